/*
 * Answers whether a request path is one of a fixed set of exact path strings. A single lazily
 * created instance fills a shared static set once, from its private constructor, and then seals it
 * as unmodifiable. isForAdmin then only reads that set, so callers first obtain the object through
 * getInstance and then ask about each path.
 */
package com.adventnet.la.enterprise;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**Class to validate Admin URIs.
 * 
 */
public class AdminURIList {
	/**
	 * The single shared instance, which stays null until the first getInstance call creates it.
	 */
	private static AdminURIList adminURIList	= null;
	/**
	 * Static and shared by every caller. It stays null until populateUriList runs and then holds a
	 * read-only view of the filled HashSet.
	 */
	private static Set<String> uriSet			= null;

	/**
	 * Private, so getInstance is the only way to build the object. Because isForAdmin is an
	 * instance method, any caller reaching it has already passed through here, so the set is
	 * always filled by then.
	 */
	private AdminURIList() {
		populateUriList();
	}

	/**
	 * synchronized on a static method locks the class object. Two threads making the first call at
	 * the same moment therefore cannot each build an instance and refill the set. Later calls
	 * still take the lock but only return the stored instance.
	 */
	public synchronized static AdminURIList getInstance() {
		if (adminURIList == null) {
			adminURIList = new AdminURIList();
		}
		return adminURIList;
	}

	/**
	 * Builds the set from a fresh HashSet, storing each path exactly as written, including case
	 * and slashes. Lookups later match only identical strings: "/api/json/admin/viewLogs" is
	 * found, but "/api/json/admin/viewlogs" or "/api/json/admin/viewLogs/" is not.
	 */
	private void populateUriList() {
		uriSet	= new HashSet<>();
		//API URIs
		uriSet.add("/api/json/admin/GetMailServerSettings");
		uriSet.add("/api/json/admin/GetSMSServerSettings");
		uriSet.add("/api/json/admin/displaySingleSignonDetails");
		uriSet.add("/api/json/admin/GetRebrandDetails");
		uriSet.add("/api/json/admin/SubmitQuery");
		uriSet.add("/api/json/admin/getUserDetails");
		uriSet.add("/api/json/admin/licenseDetails");
		uriSet.add("/api/json/admin/getLanguageSettings");
		uriSet.add("/api/json/admin/viewLogs");
		uriSet.add("/api/json/admin/GetThreadDump");
		uriSet.add("/api/json/admin/createSIF");
		uriSet.add("/api/json/admin/GetOpManagerSettings");
		uriSet.add("/api/json/admin/getSMSGatewayConfiguration");
		uriSet.add("/api/json/admin/getSystemPerformanceStatus");
		uriSet.add("/api/json/admin/configureSMSServerSettings");
		uriSet.add("/api/json/admin/saveSingleSignonDetails");
		uriSet.add("/api/json/admin/disableSingleSignon");
		uriSet.add("/api/json/admin/rebrandOpManager");
		uriSet.add("/api/json/admin/updateOpManagerSettings");
		uriSet.add("/api/json/admin/regenerateAPIKey");
		uriSet.add("/api/json/admin/updateLanguageSettings");
		// This path was already added a few lines above. HashSet.add returns false and leaves the
		// set unchanged, so it is still counted once.
		uriSet.add("/api/json/admin/getLanguageSettings");
		uriSet.add("/api/json/admin/changePassword");
		uriSet.add("/api/json/admin/deleteUser");
		uriSet.add("/api/json/admin/sendSupportMail");
		uriSet.add("/api/json/admin/sendSIF");
		uriSet.add("/api/json/admin/generateQuote");
		uriSet.add("/api/json/admin/GetSystemInformation");
		uriSet.add("/api/json/admin/closeAdforUser");
		// Paths containing "/v2/" are separate strings from the unversioned forms, so each version
		// has to be listed on its own to match.
		uriSet.add("/api/json/v2/admin/updateContactDetails");
		uriSet.add("/api/json/v2/admin/addUser");
		uriSet.add("/api/json/v2/admin/updateUserConfiguration");
		uriSet.add("/api/json/v2/admin/testMail");
		uriSet.add("/api/json/v2/admin/ConfigureMailServerSettings");
		uriSet.add("/api/json/v2/admin/addOrUpdatePasswordPolicy");
		uriSet.add("/api/json/v2/admin/getPasswordPolicy");
		uriSet.add("/api/json/v2/admin/assignNewPassword");
		
		// Diagnostic URIs
		uriSet.add("/api/json/diagnostics/getSMSettings");
		uriSet.add("/api/json/diagnostics/updateSMSettings");
		uriSet.add("/api/json/diagnostics/getDataCollectionRateStats");
		uriSet.add("/api/json/diagnostics/getDataCollectionFailureStats");
		uriSet.add("/api/json/diagnostics/getSystemOverview");
		uriSet.add("/api/json/diagnostics/getHardwareInfo");
		uriSet.add("/api/json/diagnostics/getPolledDataInfo");
		uriSet.add("/api/json/diagnostics/getWidgetsPerDashBoard");
		uriSet.add("/api/json/diagnostics/getRealTimeGraphAssociation");
		uriSet.add("/api/json/diagnostics/getSystemCpuUtilization");
		uriSet.add("/api/json/diagnostics/getSystemMemoryUtilization");
		uriSet.add("/api/json/diagnostics/getFlowRateStats");
		uriSet.add("/api/json/diagnostics/getCurrentBuildNumber");
		uriSet.add("/api/json/diagnostics/getActiveRunningQueries");
		uriSet.add("/api/json/diagnostics/getTop10DevicesWithMonitorCount");
		uriSet.add("/api/json/diagnostics/getDatabaseStatistics");
		uriSet.add("/api/json/diagnostics/getDataCollectionFailureReason");
		uriSet.add("/api/json/diagnostics/downloadSupportAnalysisData");
		uriSet.add("/api/json/diagnostics/getSystemInfoStatus");
		uriSet.add("/api/json/diagnostics/getHprofFileList");

		uriSet.add("/api/json/dashboard/getUserNotification");
		uriSet.add("/api/json/dashboard/hideNotifications");
		uriSet.add("/api/json/snapshot/getSnapshotList");
		
		uriSet.add("/api/json/snapshot/resetCustomSnapConfig");

		uriSet.add("/api/json/nfausers/getAllUsers");

		uriSet.add("/api/json/nfaadmin/getRadiusSettings");
		uriSet.add("/api/json/nfaadmin/getCurrentTimeZone");
		// Repeats the previous entry, and the same path is added once more a few lines below. Only
		// the first add has any effect, and every later add leaves the set as it was.
		uriSet.add("/api/json/nfaadmin/getCurrentTimeZone");
		uriSet.add("/api/json/nfaadmin/confRadiusSettings");

		uriSet.add("/api/json/nfaadmin/getCurrentTimeZone");
		uriSet.add("/api/json/nfaadmin/changePassword");
		
		uriSet.add("/api/json/fwaenterprise/getCollectorDetails");
		uriSet.add("/api/json/fwaenterprise/getCollectorList");
		uriSet.add("/api/json/fwaenterprise/updateCollectorDetails");
		uriSet.add("/api/json/fwaenterprise/getResourcesList");
		uriSet.add("/api/json/fwaenterprise/getFWAInventoryDeviceList");
		uriSet.add("/api/json/fwaenterprise/handleCollector");
		uriSet.add("/api/json/fwasettings/getFWAAvailabilityAlert");
		uriSet.add("/api/json/fwasettings/addAvailabilityAlert");
		uriSet.add("/api/json/fwasettings/handleAvailabilityAlert");
		uriSet.add("/api/json/fwasettings/manageFirewall");
		uriSet.add("/api/json/fwasettings/deleteFirewall");
		uriSet.add("/api/json/fwasettings/setFWAUserConfiguration");
		uriSet.add("/api/json/fwasettings/getFWAUserConfiguration");
		uriSet.add("/api/json/fwasettings/setRawConfigData");
		uriSet.add("/api/json/fwasettings/getRawConfigData");
		// A versioned path under a different prefix than the admin ones. Membership depends only
		// on the full string, not on any segment inside it.
		uriSet.add("/api/json/v2/fwadashboard/getDeviceGroup");
		uriSet.add("/api/json/v2/fwadashboard/addOrUpdateDeviceGroup");
		uriSet.add("/api/json/v2/fwadashboard/editOrDeleteDeviceGroup");
		
		uriSet.add("/api/json/fwaglobal/setLogLevel");
		uriSet.add("/api/json/fwaglobal/getLogLevel");
		uriSet.add("/api/json/admin/registerLicense");
		
		uriSet.add("/api/json/device/unManageFireWalls");
		
		uriSet.add("/api/json/ncmsettings/getSSHSettings");
		uriSet.add("/api/json/ncmsettings/updateSSHSettings");
		
		uriSet.add("/api/json/admin/getSubscriptionLicenseDetails");
		uriSet.add("/api/json/admin/requestASFRenewal");
		uriSet.add("/api/json/admin/updateMenuAlignment");
		
		uriSet.add("/api/json/reports/getReportsData");
		uriSet.add("/api/json/reports/getAuditReportFilters");
		uriSet.add("/api/json/device/getDeviceCategories");
		uriSet.add("/api/json/device/getDeviceListForFilter");
		
		uriSet.add("/api/json/privacy/getAllPIIDetails");
		uriSet.add("/api/json/privacy/searchPIIModuleList");
		uriSet.add("/api/json/privacy/getModuleData");
		uriSet.add("/api/json/privacy/updatePIIValues");
		uriSet.add("/api/json/admin/importSSLCertificate");
		uriSet.add("/api/json/admin/getSSLCertificateData");
		uriSet.add("/api/json/admin/importCertificateForURL");
		uriSet.add("/api/json/admin/importTrustedCertificates");
		uriSet.add("/api/json/admin/createCSR");
		uriSet.add("/api/json/admin/enableSSLWithSelfSignedCerts");
		
		
		uriSet.add("/api/json/admin/updateSSLState");
		uriSet.add("/api/json/admin/getAliasesFromKeystore");
		uriSet.add("/api/json/admin/getDomainList");
		uriSet.add("/api/json/admin/addDomain");
		uriSet.add("/api/json/admin/getDomainDetails");
		uriSet.add("/api/json/admin/deleteDomain");
		uriSet.add("/api/json/admin/updateDomainDetails");
		uriSet.add("/api/json/admin/addDomainselGroups");
		uriSet.add("/api/json/admin/modifyDomainSelGroups");
		uriSet.add("/api/json/admin/deleteDomainSelGroups");
		uriSet.add("/api/json/admin/updateSelDomainDetails");
		uriSet.add("/api/json/admin/getDomainSelGrpDetails");
		
		uriSet.add("/api/json/admin/getAPIKey");
		
		uriSet.add("/api/json/admin/addFirewallRule");
		
		uriSet.add("/api/json/admin/generatexlsfile");
		uriSet.add("/api/json/admin/getQuickLinksContents");
		uriSet.add("/api/json/admin/getTabs");
		uriSet.add("/api/json/admin/updateTabs");
		uriSet.add("/api/json/admin/restoreTabs");
		uriSet.add("/api/json/admin/getQuoteModules");
		uriSet.add("/api/json/admin/hideQuickLinkForPage");
		uriSet.add("/api/json/privacy/getModulesAssociatedToType");
		uriSet.add("/api/json/admin/updateJvmHeapSize");
		uriSet.add("/api/json/admin/getRecentUserCommunityDiscussions");
		uriSet.add("/api/json/admin/getDBInfo");
		uriSet.add("/api/json/admin/getInstalledPatchDetails");

		uriSet.add("/api/json/admin/getPostgresMigrationStatus"); 
		uriSet.add("/api/json/admin/getPostgresMigrationDetails"); 
		
		uriSet.add("/api/json/admin/listUsers");
		uriSet.add("/api/json/admin/deleteUsers");
		uriSet.add("/api/json/admin/getNewFeatures");
		uriSet.add("/api/json/admin/getMessagesForPage");
		
		// Replaces the field with an unmodifiable view of the filled set. Any later add or remove
		// through uriSet throws UnsupportedOperationException. Since the mutable HashSet is no
		// longer held in any field, the contents stay fixed once the constructor finishes.
		uriSet = Collections.unmodifiableSet(uriSet);
	}

	public boolean isForAdmin(String uri) {
		// Uses the HashSet's hash lookup, so a check takes constant time on average whatever the
		// list size. Matching is exact, so a path carrying a query string, a trailing slash or
		// different case returns false. A null argument also returns false, because no null was
		// ever added.
		return uriSet.contains(uri);
	}
}
