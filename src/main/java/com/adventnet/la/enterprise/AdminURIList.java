/*
 * Keeps a fixed set of request paths that only an administrator may reach, and answers whether a
 * given path is in that set. The first call to getInstance builds the single instance, and its
 * constructor fills the static set once and then wraps it read-only. isForAdmin then checks a path
 * against the set by exact string equality, so callers must get the instance before they ask. No
 * method adds or removes paths after construction.
 */
package com.adventnet.la.enterprise;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * URI that can be accessed only by admin with login rights
 */
public class AdminURIList {

    /**
     * Lazily created shared instance; getInstance is its only writer and holds the class lock
     * while it checks and assigns, so two first callers cannot build two instances.
     */
    private static AdminURIList adminURIList = null;
    /**
     * Static, yet filled by the instance constructor; it stays null until getInstance first runs,
     * and is replaced by an unmodifiable view at the end of populateUriList.
     */
    private static Set<String> uriSet = null;

    /**
     * Private so that getInstance alone creates the object; the set is filled during construction,
     * so no lookup can happen before the first getInstance call.
     */
    private AdminURIList(){
        this.populateUriList();
    }

    /**
     * Synchronized on the class so the null check and the assignment happen as one step; every
     * later call still takes the lock and returns the same object.
     */
    public synchronized static AdminURIList getInstance() {
        if (adminURIList == null) {
            adminURIList = new AdminURIList();
        }
        return adminURIList;
    }

    /**
     * Builds a HashSet, adds every admin-only path, then switches the field to a read-only view.
     * Paths are stored exactly as written, including case, version segment and the absence of a
     * trailing slash, because isForAdmin compares whole strings.
     */
    private void populateUriList() {
        // A new set is built on each call, but the constructor is the only caller and runs once
        // through getInstance.
        uriSet = new HashSet<>();
        // Some paths are added more than once in this list, such as getCurrentTimeZone and
        // getLanguageSettings; the set keeps a single copy, so it holds fewer distinct entries
        // than there are add calls.
        uriSet.add("/api/json/admin/GetMailServerSettings");
        uriSet.add("/api/json/admin/isMailServerConfigured");
        uriSet.add("/api/json/admin/GetSMSServerSettings");
        uriSet.add("/api/json/admin/GetRebrandDetails");
        uriSet.add("/api/json/admin/SubmitQuery");
        uriSet.add("/api/json/admin/getUserDetails");
        uriSet.add("/api/json/admin/licenseDetails");
        uriSet.add("/api/json/admin/getBasicLicenseDetails");
        uriSet.add("/api/json/admin/getLanguageSettings");
        uriSet.add("/api/json/admin/viewLogs");
        uriSet.add("/api/json/admin/GetThreadDump");
        uriSet.add("/api/json/admin/createSIF");
        uriSet.add("/api/json/admin/GetOpManagerSettings");

        // General
        uriSet.add("/api/json/v2/admin/updateDebugLoggingSettings");

        // SMS Server
        uriSet.add("/api/json/admin/getSMSGatewayConfiguration");

        uriSet.add("/api/json/admin/getSystemPerformanceStatus");

        uriSet.add("/api/json/admin/configureSMSServerSettings");
        uriSet.add("/api/json/admin/rebrandOpManager");
        uriSet.add("/api/json/admin/updateOpManagerSettings");
        uriSet.add("/api/json/admin/regenerateAPIKey");
        uriSet.add("/api/json/admin/updateLanguageSettings");
        uriSet.add("/api/json/admin/getLanguageSettings");
        uriSet.add("/api/json/admin/changePassword");
        uriSet.add("/api/json/admin/deleteUser");
        uriSet.add("/api/json/admin/sendSupportMail");
        uriSet.add("/api/json/admin/sendSIF");
        uriSet.add("/api/json/admin/GetSystemInformation");
        uriSet.add("/api/json/admin/closeAdforUser");
        uriSet.add("/api/json/admin/updateContactDetails");
        // v2 paths are separate entries: /api/json/v2/admin/addUser matches, but
        // /api/json/admin/addUser would match only if it were listed on its own.
        uriSet.add("/api/json/v2/admin/addUser");
        uriSet.add("/api/json/v2/admin/updateUserConfiguration");
        uriSet.add("/api/json/v2/admin/testMail");
        uriSet.add("/api/json/v2/admin/ConfigureMailServerSettings");
        uriSet.add("/api/json/v2/admin/addOAuthProvider");
        uriSet.add("/api/json/v2/admin/updateOAuthProvider");
        uriSet.add("/api/json/v2/admin/deleteOAuthProvider");
        uriSet.add("/api/json/v2/admin/getOAuthProvider");
        uriSet.add("/api/json/v2/admin/listOAuthProvider");
        uriSet.add("/api/json/v2/admin/addOrUpdatePasswordPolicy");
        uriSet.add("/api/json/v2/admin/getPasswordPolicy");
        uriSet.add("/api/json/v2/admin/assignNewPassword");
        // Admin-only status is not tied to the admin prefix; these diagnostics paths, and the
        // dashboard, snapshot, firewall and settings paths further down, count only because they
        // are listed here.
        uriSet.add("/api/json/diagnostics/getSMSettings");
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
        uriSet.add("/api/json/diagnostics/getHprofFileList");


        uriSet.add("/api/json/dashboard/getUserNotification");
        uriSet.add("/api/json/dashboard/hideNotifications");
        uriSet.add("/api/json/snapshot/getSnapshotList");
        uriSet.add("/api/json/snapshot/resetCustomSnapConfig");
        // A path matches only as a whole string, so /api/json/nfausers/getAllUsers/ with a
        // trailing slash, or with a query string appended, makes isForAdmin return false.
        uriSet.add("/api/json/nfausers/getAllUsers");
        uriSet.add("/api/json/nfaadmin/getRadiusSettings");
        uriSet.add("/api/json/nfaadmin/getCurrentTimeZone");
        uriSet.add("/api/json/nfaadmin/getCurrentTimeZone");
        uriSet.add("/api/json/nfaadmin/confRadiusSettings");
        uriSet.add("/api/json/nfaadmin/getCurrentTimeZone");
        // The same endpoint name under different prefixes needs its own entry: this changePassword
        // and the one under /api/json/admin/ are two distinct strings in the set.
        uriSet.add("/api/json/nfaadmin/changePassword");

        uriSet.add("/api/json/fwaenterprise/getCollectorDetails");
        uriSet.add("/api/json/fwaenterprise/getCollectorList");
        uriSet.add("/api/json/fwaenterprise/updateCollectorDetails");
        uriSet.add("/api/json/fwaenterprise/getFWAInventoryDeviceList");
        uriSet.add("/api/json/fwaenterprise/handleCollector");
        uriSet.add("/api/json/fwaenterprise/getFWACentralID");
        uriSet.add("/api/json/fwaenterprise/editCollector");
        uriSet.add("/api/json/fwasettings/getFWAAvailabilityAlert");
        uriSet.add("/api/json/fwasettings/addAvailabilityAlert");
        uriSet.add("/api/json/fwasettings/handleAvailabilityAlert");
        uriSet.add("/api/json/fwasettings/manageFirewall");
        uriSet.add("/api/json/fwasettings/deleteFirewall");
        uriSet.add("/api/json/fwasettings/setFWAUserConfiguration");
        uriSet.add("/api/json/fwasettings/getFWAUserConfiguration");
        uriSet.add("/api/json/fwasettings/setRawConfigData");
        uriSet.add("/api/json/fwasettings/getRawConfigData");

        // Device group and log level paths follow the same whole-path rule; listing a path here is
        // the only step that makes isForAdmin report it as admin-only.
        uriSet.add("/api/json/v2/fwadashboard/getDeviceGroup");
        uriSet.add("/api/json/v2/fwadashboard/addOrUpdateDeviceGroup");
        uriSet.add("/api/json/v2/fwadashboard/editOrDeleteDeviceGroup");
        uriSet.add("/api/json/fwaglobal/setLogLevel");
        uriSet.add("/api/json/fwaglobal/getLogLevel");
        uriSet.add("/api/json/admin/registerLicense");

        uriSet.add("/api/json/device/unManageFireWalls");
        uriSet.add("/api/json/ncmsettings/getSSHSettings");
        uriSet.add("/api/json/ncmsettings/updateSSHSettings");
        uriSet.add("/api/json/ncmsettings/getSCPDetails");
        uriSet.add("/api/json/ncmsettings/updateSCPDetails");
        uriSet.add("/api/json/admin/updateMenuAlignment");

        //Audit Report
        uriSet.add("/api/json/reports/getReportsData");
        uriSet.add("/api/json/reports/getAuditReportFilters");
        uriSet.add("/api/json/reports/getAuditReports");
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
        uriSet.add("/api/json/admin/restartOpManagerForHTTPS");
        // domain management
        uriSet.add("/api/json/admin/getDomainList");
        uriSet.add("/api/json/admin/addDomain");
        uriSet.add("/api/json/admin/getDomainDetails");
        uriSet.add("/api/json/admin/deleteDomain");
        uriSet.add("/api/json/admin/updateDomainDetails");
        // HashSet.contains compares with String.equals, so case matters: a request for
        // /api/json/admin/adddomainselgroups would not match this entry.
        uriSet.add("/api/json/admin/addDomainselGroups");
        uriSet.add("/api/json/admin/modifyDomainSelGroups");
        uriSet.add("/api/json/admin/deleteDomainSelGroups");
        uriSet.add("/api/json/admin/updateSelDomainDetails");
        uriSet.add("/api/json/admin/getDomainSelGrpDetails");

        uriSet.add("/api/json/admin/getAPIKey");
        uriSet.add("/api/json/admin/addFirewallRule");
        uriSet.add("/api/json/admin/generatexlsfile");
        // quick links
        uriSet.add("/api/json/admin/getQuickLinksContents");
        uriSet.add("/api/json/admin/getTabs");
        uriSet.add("/api/json/admin/updateTabs");
        uriSet.add("/api/json/admin/restoreTabs");
        uriSet.add("/api/json/admin/hideQuickLinkForPage");
        // JVM heap size
        uriSet.add("/api/json/privacy/getModulesAssociatedToType");
        uriSet.add("/api/json/admin/updateJvmHeapSize");
        uriSet.add("/api/json/admin/getRecentUserCommunityDiscussions");
        // Database Information
        uriSet.add("/api/json/admin/getDBInfo");
        uriSet.add("/api/json/admin/getInstalledPatchDetails");
        uriSet.add("/api/json/admin/listUsers");
        uriSet.add("/api/json/admin/deleteUsers");
        uriSet.add("/api/json/admin/getNewFeatures");
        uriSet.add("/api/json/admin/getMessagesForPage");
        uriSet.add("/api/json/dashboard/clearUserNotification");
        uriSet.add("/api/json/admin/addSMSSettings");
        uriSet.add("/api/json/admin/getInBuiltSMSGateways");
        uriSet.add("/api/json/admin/getSMSSettings");
        uriSet.add("/api/json/admin/resetSMSSettings");
        uriSet.add("/api/json/admin/testSMS");
        uriSet.add("/api/json/admin/updateBannerDetailsForUser");
        // Failover Server
        uriSet.add("/api/json/v2/admin/listFailOverDetails");
        uriSet.add("/api/json/admin/updateFailOverDetails");
        uriSet.add("/api/json/admin/deleteFailOverDetails");
        uriSet.add("/api/json/admin/validateFos");
        uriSet.add("/api/json/admin/getFosDetails");
        uriSet.add("/api/json/admin/updateFosDetails");
        uriSet.add("/api/json/admin/configureFos");
        uriSet.add("/api/json/admin/getMessagesForPage");
        
        // Role management
        uriSet.add("/api/json/v2/admin/listRoles");
        // The section comments only group entries for reading; the set keeps no order or grouping,
        // and moving an add call between sections changes nothing for isForAdmin.
        uriSet.add("/api/json/v2/admin/listPermissions");
        uriSet.add("/api/json/v2/admin/createRole");
        uriSet.add("/api/json/v2/admin/getUsersInRole");
        uriSet.add("/api/json/v2/admin/getRoleDefinition");
        uriSet.add("/api/json/v2/admin/deleteRole");
        uriSet.add("/api/json/v2/admin/updateRole");
        
        //TFA
        uriSet.add("/api/json/admin/getTFAConfig");
        uriSet.add("/api/json/admin/configureTFA");
        uriSet.add("/api/json/admin/resetTOTPSecret");
        uriSet.add("/api/json/admin/tfaEmailValidation");
        uriSet.add("/api/json/admin/disableTFA");

        //SAML
        uriSet.add("/api/json/admin/getSPDetails");
        uriSet.add("/api/json/admin/generateSPCertificate");
        uriSet.add("/api/json/admin/configureIDPDetails");
        uriSet.add("/api/json/admin/getIDPDetails");
        uriSet.add("/api/json/admin/updateSAMLAuth");
        uriSet.add("/api/json/admin/downloadSPCertificate");
        uriSet.add("/api/json/admin/testSAMLConnection");

        //SMTP
        uriSet.add("/api/json/admin/deleteSecondaryMailServer");
        uriSet.add("/api/json/admin/updateUIInfoMessage");

        //Rest API
        uriSet.add("/api/json/admin/updateRestAPIAccess");
        uriSet.add("/api/json/admin/regenerateMobileApiKey");

        //Server settings
        uriSet.add("/api/json/nfaadmin/updateServerSettings");
        uriSet.add("/api/json/nfaadmin/getServerSettings");
        uriSet.add("/api/json/admin/getPGMigrateStatus");
        
        //ScheduleBackup
        uriSet.add("/api/json/admin/GetScheduleBackupInfo");
        uriSet.add("/api/json/admin/configureScheduleBackup");
        uriSet.add("/api/json/admin/disableScheduleBackup");
        uriSet.add("/api/json/admin/getScheduleBackupReports");
        uriSet.add("/api/json/admin/exportScheduleBackupReports");
        
        //Proxy Settings
        uriSet.add("/api/json/admin/GetProxyServerSettings");
        // A new path must be added before the unmodifiableSet line below; an add placed after it
        // would throw UnsupportedOperationException during construction.
        uriSet.add("/api/json/admin/ConfigureProxyServerSettings");
        uriSet.add("/api/json/admin/UpdateProxyServerSettings");
        
        
        // Once the field points to an unmodifiable view, any add or remove through uriSet throws
        // UnsupportedOperationException; the original HashSet is reachable only through that view,
        // so the contents stay fixed after this method returns.
        uriSet = Collections.unmodifiableSet(uriSet);
    }

    /**
     * Returns true only for an exact, case-sensitive match against the stored paths; anything else
     * gives false, including a null uri or a path with an extra prefix or suffix. It relies on the
     * constructor having filled uriSet, which holds for any instance obtained through getInstance.
     */
    public boolean isForAdmin(String uri) {
        return uriSet.contains(uri);
    }
}
