/*
 * Holds a fixed set of REST API request paths and answers whether a given path is in it.
 * getInstance lazily builds the one instance under a lock; its constructor fills the static set
 * with literal paths from many modules (admin, diagnostics, dashboard, firewall settings, reports,
 * privacy, SSL, SAML and more) and then wraps it read-only. isForAdmin is a plain exact lookup, so
 * a path counts as admin here only if it is written out in full below, whatever its segment names
 * say.
 */
package com.adventnet.la.enterprise;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdminURIList {

    /**
     * Null until the first getInstance call creates it.
     */
    private static AdminURIList adminURIList = null;

    /**
     * Static, but filled by the instance constructor; it is only populated once getInstance has
     * run, which is how isForAdmin is reached.
     */
    private static Set<String> uriSet = null;

    private AdminURIList() {
        populateUriList();
    }

    /**
     * Synchronized so concurrent first calls still construct and fill the set only once.
     */
    public static synchronized AdminURIList getInstance() {
        if (adminURIList == null) {
            adminURIList = new AdminURIList();
        }
        return adminURIList;
    }

    /**
     * Builds a new mutable set, adds each literal path and finally replaces it with a read-only
     * view.
     */
    private void populateUriList() {
        uriSet = new HashSet<String>();

        uriSet.add("/api/json/admin/GetMailServerSettings");
        uriSet.add("/api/json/admin/isMailServerConfigured");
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
        // The /v2/ segment is part of the key, so this entry does not match the same name under
        // /api/json/admin/.
        uriSet.add("/api/json/v2/admin/updateDebugLoggingSettings");
        uriSet.add("/api/json/admin/getSMSGatewayConfiguration");
        uriSet.add("/api/json/admin/getSystemPerformanceStatus");
        uriSet.add("/api/json/admin/configureSMSServerSettings");
        uriSet.add("/api/json/admin/saveSingleSignonDetails");
        uriSet.add("/api/json/admin/disableSingleSignon");
        uriSet.add("/api/json/admin/rebrandOpManager");
        uriSet.add("/api/json/admin/updateOpManagerSettings");
        uriSet.add("/api/json/admin/regenerateAPIKey");
        uriSet.add("/api/json/admin/updateLanguageSettings");
        // Already added above; adding the same string to a set again changes nothing.
        uriSet.add("/api/json/admin/getLanguageSettings");
        uriSet.add("/api/json/admin/changePassword");
        uriSet.add("/api/json/admin/deleteUser");
        uriSet.add("/api/json/admin/sendSupportMail");
        uriSet.add("/api/json/admin/sendSIF");
        uriSet.add("/api/json/admin/GetSystemInformation");
        uriSet.add("/api/json/admin/closeAdforUser");
        uriSet.add("/api/json/v2/admin/updateContactDetails");
        uriSet.add("/api/json/v2/admin/addUser");
        uriSet.add("/api/json/v2/admin/updateUserConfiguration");
        uriSet.add("/api/json/v2/admin/testMail");
        uriSet.add("/api/json/v2/admin/ConfigureMailServerSettings");
        uriSet.add("/api/json/v2/admin/addOrUpdatePasswordPolicy");
        uriSet.add("/api/json/v2/admin/getPasswordPolicy");
        uriSet.add("/api/json/v2/admin/assignNewPassword");


        //SystemDiagnostics
        uriSet.add("/api/json/diagnostics/getSMSettings");
        // Diagnostics routes are matched by the same exact lookup, so isForAdmin returns true for
        // them too.
        uriSet.add("/api/json/diagnostics/updateSMSettings");
        uriSet.add("/api/json/diagnostics/getSystemOverview");
        uriSet.add("/api/json/diagnostics/getHardwareInfo");
        uriSet.add("/api/json/diagnostics/getWidgetsPerDashBoard");
        uriSet.add("/api/json/diagnostics/getRealTimeGraphAssociation");
        uriSet.add("/api/json/diagnostics/getSystemCpuUtilization");
        uriSet.add("/api/json/diagnostics/getSystemMemoryUtilization");
        uriSet.add("/api/json/diagnostics/getFlowRateStats");
        uriSet.add("/api/json/diagnostics/getCurrentBuildNumber");
        uriSet.add("/api/json/diagnostics/getActiveRunningQueries");
        uriSet.add("/api/json/diagnostics/getDatabaseStatistics");
        uriSet.add("/api/json/diagnostics/downloadSupportAnalysisData");
        uriSet.add("/api/json/diagnostics/getSystemInfoStatus");
        uriSet.add("/api/json/diagnostics/getMssqlServerAndDatabaseDetails");
        uriSet.add("/api/json/diagnostics/generateAndGetThreadDumps");
        uriSet.add("/api/json/diagnostics/getMostExecutedQueries");
        uriSet.add("/api/json/diagnostics/enableOrDisableQueryStore");
        uriSet.add("/api/json/diagnostics/getQueryStoreStatus");
        uriSet.add("/api/json/diagnostics/getMssqlCpuUtilization");
        uriSet.add("/api/json/diagnostics/getMssqlMemoryUtilization");
        uriSet.add("/api/json/diagnostics/getTopMonitorsByInstanceCount");
        uriSet.add("/api/json/diagnostics/getCacheStatistics");

        //Dashboard
        uriSet.add("/api/json/dashboard/getUserNotification");
        uriSet.add("/api/json/dashboard/hideNotifications");

        // Snapshot Upload
        uriSet.add("/api/json/snapshot/getSnapshotList");
        uriSet.add("/api/json/snapshot/resetCustomSnapConfig");

        // NFA Global Users
        uriSet.add("/api/json/nfausers/getAllUsers");
        uriSet.add("/api/json/nfaadmin/getRadiusSettings");
        uriSet.add("/api/json/nfaadmin/getCurrentTimeZone");
        // Repeats of getCurrentTimeZone here and below are absorbed by the set; one entry results.
        uriSet.add("/api/json/nfaadmin/getCurrentTimeZone");
        uriSet.add("/api/json/nfaadmin/confRadiusSettings");
        uriSet.add("/api/json/nfaadmin/getCurrentTimeZone");
        uriSet.add("/api/json/nfaadmin/changePassword");

        // FWA Global Users
        uriSet.add("/api/json/fwaenterprise/getCollectorDetails");
        // Firewall collector and inventory routes, listed individually; a new route under this
        // prefix is not matched until it is added.
        uriSet.add("/api/json/fwaenterprise/getCollectorList");
        uriSet.add("/api/json/fwaenterprise/updateCollectorDetails");
        uriSet.add("/api/json/fwaenterprise/getResourcesList");
        uriSet.add("/api/json/fwaenterprise/getFWAInventoryDeviceList");
        uriSet.add("/api/json/fwaenterprise/handleCollector");

        // FWA Global Settings
        uriSet.add("/api/json/fwasettings/getFWAAvailabilityAlert");
        uriSet.add("/api/json/fwasettings/addAvailabilityAlert");
        uriSet.add("/api/json/fwasettings/handleAvailabilityAlert");
        uriSet.add("/api/json/fwasettings/manageFirewall");
        uriSet.add("/api/json/fwasettings/deleteFirewall");
        uriSet.add("/api/json/fwasettings/setFWAUserConfiguration");
        uriSet.add("/api/json/fwasettings/getFWAUserConfiguration");
        uriSet.add("/api/json/fwasettings/setRawConfigData");
        uriSet.add("/api/json/fwasettings/getRawConfigData");

        //FWA DeviceGrouping
        uriSet.add("/api/json/v2/fwadashboard/getDeviceGroup");
        uriSet.add("/api/json/v2/fwadashboard/addOrUpdateDeviceGroup");
        uriSet.add("/api/json/v2/fwadashboard/editOrDeleteDeviceGroup");

        // Debug Log Level
        uriSet.add("/api/json/fwaglobal/setLogLevel");
        uriSet.add("/api/json/fwaglobal/getLogLevel");

        //REST API FOR REGISTERLICENSE
        uriSet.add("/api/json/admin/registerLicense");

        //REST API FOR UNMANAGEFIREWALL
        uriSet.add("/api/json/device/unManageFireWalls");

        //SSH Settings
        uriSet.add("/api/json/ncmsettings/getSSHSettings");
        uriSet.add("/api/json/ncmsettings/updateSSHSettings");
        uriSet.add("/api/json/ncmsettings/getSCPDetails");
        uriSet.add("/api/json/ncmsettings/updateSCPDetails");
        uriSet.add("/api/json/admin/updateMenuAlignment");

        //Reports
        uriSet.add("/api/json/reports/getReportsData");
        uriSet.add("/api/json/reports/getAuditReportFilters");
        uriSet.add("/api/json/reports/getAuditReports");

        //Privacy Management
        uriSet.add("/api/json/privacy/getAllPIIDetails");
        uriSet.add("/api/json/privacy/searchPIIModuleList");
        uriSet.add("/api/json/privacy/getModuleData");
        uriSet.add("/api/json/privacy/updatePIIValues");

        //SSL Certificates
        uriSet.add("/api/json/admin/importSSLCertificate");
        uriSet.add("/api/json/admin/getSSLCertificateData");
        uriSet.add("/api/json/admin/importCertificateForURL");
        uriSet.add("/api/json/admin/importTrustedCertificates");
        uriSet.add("/api/json/admin/createCSR");
        uriSet.add("/api/json/admin/enableSSLWithSelfSignedCerts");
        uriSet.add("/api/json/admin/updateSSLState");
        uriSet.add("/api/json/admin/getAliasesFromKeystore");

        //MSP Admin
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

        //generateXLSfileForRules
        uriSet.add("/api/json/admin/generatexlsfile");

        //quicklinks
        uriSet.add("/api/json/admin/getQuickLinksContents");
        uriSet.add("/api/json/admin/getTabs");
        uriSet.add("/api/json/admin/updateTabs");
        uriSet.add("/api/json/admin/restoreTabs");
        uriSet.add("/api/json/admin/hideQuickLinkForPage");
        //Privacy Settings
        uriSet.add("/api/json/privacy/getModulesAssociatedToType");
        
        // JVM Max heap Size
        uriSet.add("/api/json/admin/updateJvmHeapSize");
        //User Community
        uriSet.add("/api/json/admin/getRecentUserCommunityDiscussions");
        
        //DBInfo
        uriSet.add("/api/json/admin/getDBInfo");
        //ServicePack Info
        uriSet.add("/api/json/admin/getInstalledPatchDetails");
        //ManageUser
        uriSet.add("/api/json/admin/listUsers");
        uriSet.add("/api/json/admin/deleteUsers");
        uriSet.add("/api/json/admin/getNewFeatures");
        uriSet.add("/api/json/admin/getMessagesForPage");
        
        //UserNotification
        uriSet.add("/api/json/dashboard/clearUserNotification");
        
        //SMS Settings
        uriSet.add("/api/json/admin/addSMSSettings");
        uriSet.add("/api/json/admin/getInBuiltSMSGateways");
        uriSet.add("/api/json/admin/getSMSSettings");
        uriSet.add("/api/json/admin/resetSMSSettings");
        uriSet.add("/api/json/admin/testSMS");
        
        //SingleSignon
        uriSet.add("/api/json/admin/fetchSingleSignonDetails");
        uriSet.add("/api/json/admin/testSingleSignon");
        
        //Banner Details
        uriSet.add("/api/json/admin/updateBannerDetailsForUser");
        
        //FailOver-Heartbeat
        uriSet.add("/api/json/v2/admin/listFailOverDetails");
        uriSet.add("/api/json/admin/updateFailOverDetails");
        uriSet.add("/api/json/admin/deleteFailOverDetails");
      
        //FailOver
        uriSet.add("/api/json/admin/validateFos");
        uriSet.add("/api/json/admin/getFosDetails");
        uriSet.add("/api/json/admin/updateFosDetails");
        uriSet.add("/api/json/admin/configureFos");
   
        //language
        uriSet.add("/api/json/admin/getMessagesForPage");
        
        //Roles and TFA
        uriSet.add("/api/json/v2/admin/listRoles");
        uriSet.add("/api/json/v2/admin/listPermissions");
        uriSet.add("/api/json/v2/admin/createRole");
        uriSet.add("/api/json/v2/admin/getUsersInRole");
        uriSet.add("/api/json/v2/admin/getRoleDefinition");
        uriSet.add("/api/json/v2/admin/deleteRole");
        uriSet.add("/api/json/v2/admin/updateRole");
        uriSet.add("/api/json/admin/getTFAConfig");
        uriSet.add("/api/json/admin/configureTFA");
        uriSet.add("/api/json/admin/resetTOTPSecret");
        uriSet.add("/api/json/admin/tfaEmailValidation");
        
        
        // SAML SP config
        uriSet.add("/api/json/admin/getSPDetails");
        uriSet.add("/api/json/admin/generateSPCertificate");
        uriSet.add("/api/json/admin/configureIDPDetails");
        uriSet.add("/api/json/admin/getIDPDetails");
        uriSet.add("/api/json/admin/updateSAMLAuth");
        uriSet.add("/api/json/admin/downloadSPCertificate");
        uriSet.add("/api/json/admin/testSAMLConnection");
        
        uriSet.add("/api/json/admin/deleteSecondaryMailServer");
        uriSet.add("/api/json/admin/updateUIInfoMessage");

        // Replaces the field with a read-only view, so any later add or remove through uriSet
        // throws UnsupportedOperationException.
        uriSet = Collections.unmodifiableSet(uriSet);
    }

    /**
     * Exact, case-sensitive string match: a trailing slash, a query string or different letter
     * case gives false, and so does a null uri.
     */
    public boolean isForAdmin(String uri) {
        return uriSet.contains(uri);
    }
}
