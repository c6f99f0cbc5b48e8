package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ComlianceScheduleUtility;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.ComplianceUtil;
import com.adventnet.fa.server.api.util.ConfigBackupScheduleUtil;
import com.adventnet.fa.server.api.util.FWAReportUtil;
import com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil;
import com.adventnet.fa.server.ruleReorder.RuleReorderDeviceHolder;
import com.adventnet.fa.server.ruleReorder.RuleReorderUtilityClass;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.server.rules.RuleComparisonDiffUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.taskengine.Scheduler;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

    private static final Logger                LOGGER                          = Logger.getLogger(ComplianceAPIHandler.class.getName());

    private static final java.lang.Object      OBJ1                            = new Object();
    private static final java.lang.Object      OBJ2                            = new Object();
    private static final Integer               REST_API                        = new Integer(100);

  static Map                                 compTypes;
    private EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();

    FWAReportUtil                               reportUtil                 = FWAReportUtil.getInstance();
    private static final String                IPADDRESS_PATTERN_TO_MATCH      = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    private static final String                CONFIGDATA_DIR                  = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server" + File.separator + "configData" + File.separator;
    private static final String                HOME_DIR                        = ITOMFosUtil.getInstance().getSharedPathOrHomeDir();
    APIUtil                                    apiUtil                         = APIUtil.getInstance();
    FwaApiDBUtil                               fwaDBUtil                       = FwaApiDBUtil.getInstance();
    FwaApiUtil                                 fwaAPIUtil                      = FwaApiUtil.getInstance();
    private Pattern                            unResolvedObjExtractPattern     = Pattern.compile("(?:SRC:::([^@@@]+))?(?:(?:@@@)?DST:::([^@@@]+))?(?:(?:@@@)?Service:::([^@@@]+))?(?:(?:@@@)?Application:::([^@@@]+))?(?:(?:@@@)?(No Action))?");

   private String[]                           keys                            = { "loginName", "password", "prompt", "enableUserName", "enablePassword", "enablePrompt", "port", "loginPrompt", "passwordPrompt", "enableUserPrompt", "enablePasswordPrompt", "protocol", "deviceTypeInfo", "adminPriv", "bannerInput", "bannerPrompt", "enableCommand", "mgmtIp", "fwaServerIP",
            "timeout", "isPanoramaMgd", "gatewayName", "preExeCmd", "clusterName" };
    String[]                                   orderedKeys                     = { "protocol", "port", "loginName", "password", "prompt", "loginPrompt", "passwordPrompt", "enableUserPrompt", "enableUsername", "enablePasswordPrompt", "enablePassword", "enablePrompt" };

   String[]                                   cpOrderedKeys                   = { "protocol", "port", "loginUserName", "loginPassword", "prompt", "mgmtServerIP", "mgmtAdminUsernme", "mgmtAdminPassword", "domain" };

   String[]                                   orderedAPIKeys                  = { "webServerPath", "loginName", "password", "LoginStatus", "isPanoramaMgd" };
    String[]                                   sophosUTMOrderedAPIKeys         = { "webServerPath", "apiToken", "LoginStatus" };

   private ArrayList<String>                  nonProfBasedConfiguredDevices   = new ArrayList<String>();

   private HashMap<String, Long>              nonProfBasedDDIDToIPMap         = new HashMap<String, Long>();

   String                                     nSupportedList                  = "3COM,Check Point,Unknown (WELF),Netscreen Native,WatchGuard Firewall";

  String                                     policyParsingSupportedDevArray  = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
    /**
     * A null supported-devices string gives an empty list rather than failing at construction.
     */
    List<String>                               policyParsingSupportedDevicesList = policyParsingSupportedDevArray != null ? new ArrayList<String>(Arrays.asList(policyParsingSupportedDevArray.split(","))) : new ArrayList<String>();

   /**
    * Parses schedules such as "Every 2 Days 10 Hrs 30 Min" into count, unit, hours and minutes;
    * exactly single spaces are required.
    */
   Pattern                                    p                               = Pattern.compile("Every\\s([\\d]+)\\s([^\\s]+)\\s([\\d]+)\\sHrs\\s([\\d]+)\\sMin");

   /**
    * Same layout as p but allows any whitespace and needs a trailing "For <period>", for example
    * "Every 1 Week 9 Hrs 0 Min For Previous Week".
    */
   Pattern                                    cmPattern                       = Pattern.compile("Every\\s+([\\d]+)\\s+([^\\s]+)\\s+([\\d]+)\\s+Hrs\\s+([\\d]+)\\s+Min\\s+For\\s+(.*)");

  private String                             rptFor[]                        = { "Previous Week", "Last 7 Days", "Previous Month", "Last 30 Days" };
    
    /**
     * Captures numeric placeholders such as {0} or {12} in a subject template.
     */
    Pattern                                    subjectPattern                  = Pattern.compile("\\{(\\d+)\\}");

  private String                             typeSeparator                   = "|_|";

    private final byte[]                       syncObj                         = new byte[0];
  private RuleReorderUtilityClass            ruleReorderUtilityObject        = RuleReorderUtilityClass.getInstance();
    private RuleReorderDeviceHolder            rrdh                            = RuleReorderDeviceHolder.getInstance();

  DeviceConnection                           dCon                            = DeviceConnection.getInstance();
    DeviceCommandParser                        dcp                             = DeviceCommandParser.getInstance();
    FwConfigMgmt                               configMgmt                      = FwConfigMgmt.getInstance();
    EncryptionAPI                              encryptionObj                   = EncryptionAPI.getEncryptionObj();
    String                                     supportedDevicesForRules        = dcp.getSupportedDevForRules();
    String                                     supportedDevicesForConfig       = dcp.getSupportedDevicesForConfig();
    String                                     supportedDevicesForTFTP         = dcp.getSupportedDevForTFTP();
    String                                     supportedDevicesForSCP          = dcp.getSupportedDevForSCP();
   /**
    * Requires each IPv4 address to end with a newline, so text without a trailing newline does not
    * match as a whole.
    */
   private Pattern                            ipCheck                         = Pattern.compile("((?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\n)+");

   List<String>                               apiSupportedDevicesForRules     = Arrays.asList(new String[] { "Check Point", "Sophos XG", "Sophos", "Paloalto", "SonicWall", "FortiGate", "Firepower" });
    List<String>                               apiSupportedDevicesForConfig    = Arrays.asList(new String[] { "Check Point", "Sophos XG", "Sophos", "Paloalto", "SonicWall", "FortiGate", "Firepower" });
    List<String>                               policySupportedDevices          = Arrays.asList(new String[] { "Cisco", "Check Point", "Firepower", "Vyatta", "Netfilter", "Forcepoint" });
   List<String>                               ruleZoneSupportedDevices        = Arrays.asList(new String[] { "Paloalto", "SRX Log Format", "SonicWall", "HUAWEI", "Netscreen Native" });
    ComlianceScheduleUtility                   csu                             = ComlianceScheduleUtility.getInstance();
   private ComplianceUtil                     compUtil                        = ComplianceUtil.getInstance();
    private ConfigBackupScheduleUtil           configBackupScheduleUtil        = ConfigBackupScheduleUtil.getInstance();
   private RuleComparisonDiffUtil             ruleCompareObj                  = RuleComparisonDiffUtil.getInstance();
   private HashMap<String, String>            serviceToPortMap                = new HashMap<String, String>();
   String[]                                   fwaSecurityAuditSupportedDev    = new String[] { "Paloalto", "Sophos XG", "Cisco", "Firepower", "SonicWall", "Check Point", "FortiGate" };
    List<String>                               fwaSecurityAuditSupportedDevList = Arrays.asList(fwaSecurityAuditSupportedDev);

  static {
        // Maps each short compliance name to its query-group title; lookups need the key exactly,
        // for example "PCI DSS" with a space.
        compTypes = new HashMap();
        compTypes.put("PCI DSS", "PCI-DSS Compliance Queries");
        compTypes.put("SANS", "SANS Compliance Queries");
        compTypes.put("NIST", "NIST Compliance Queries");
        compTypes.put("ISO", "ISO Compliance Queries");
        compTypes.put("NERC-CIP", "NERC-CIP Compliance Queries");
        compTypes.put("SOX", "SOX Compliance Queries");
        compTypes.put("HIPAA", "HIPAA Compliance Queries");
        compTypes.put("GDPR", "GDPR Compliance Queries");
    }

  public static Scheduler                    scheduler                       = null;

  /**
   * Builds the device-type list shown in the profile UI from the comma-separated config-supported
   * string; an empty string gives one empty-string entry, not an empty list.
   */
  private List getCompleteSupportedDevices() {
        List supportedDeviceTypes = new ArrayList();
        String[] ruleDevs = supportedDevicesForRules.split(",");
        String[] configDevs = supportedDevicesForConfig.split(",");
        String[] nipperDevs = nSupportedList.split(",");
        List ruleDevList = Arrays.asList(ruleDevs);
        Arrays.asList(nipperDevs);
        String devType = "";
        // Both branches add the device type, so the result is every entry of
        // supportedDevicesForConfig in its own order, duplicates included; ruleDevs and nipperDevs
        // do not change the result.
        for (int i = 0; i < configDevs.length; i++) {
            devType = configDevs[i];
            if (ruleDevList.contains(devType)) {
                supportedDeviceTypes.add(devType);
            } else {//Only config retrieval devices
                supportedDeviceTypes.add(devType);
            }
        }
        return supportedDeviceTypes;
    }

  //Device Info Profile Add/Edit UI
    public void dipPrerender(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
        // getProperty throws a NullPointerException if the apiKey has no user details; the parsed
        // USERID is unused, but a missing or non-numeric value makes this call throw.
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Map resultMap = new HashMap();
        Long.valueOf(prop.getProperty("USERID"));
        String isRuleAdmin = request.getParameter("isRuleAdmin");
       String dipid = request.getParameter("dipid");
        // With a dipid the stored name, description and credentials are loaded for editing;
        // passwords come back blank.
        if (dipid != null) {
            DataObject profileInfo = dCon.getProfileDO(new Long(dipid));
            String profileName = (String) profileInfo.getFirstValue("DeviceInfoProfiles", "PROFILENAME");
            String profileDesc = (String) profileInfo.getFirstValue("DeviceInfoProfiles", "DESCRIPTION");
            resultMap.put("profileName", profileName);
            resultMap.put("profileDesc", profileDesc);
           this.populateCredentialFields(profileInfo, resultMap, "DIPCredentials");
        }
       List supportedDeviceTypes = this.getCompleteSupportedDevices();
        // Rule-admin mode lists only the rule-administration firewalls, but the per-device details
        // below are still built for the full supported list.
        if ("true".equals(isRuleAdmin)) {
            RuleAdministrationUtil.getInstance();
            resultMap.put("deviceTypes", RuleAdministrationUtil.ruleAdministrationSupportedFWList);
        } else {
            resultMap.put("deviceTypes", supportedDeviceTypes);
        }
        // Each device type is also a top-level key in resultMap, holding its command, enable
        // command and protocol list, so a device named like profileName or profiles would
        // overwrite that entry.
        for (Object dev : supportedDeviceTypes) {
            Map devDetail = new HashMap();
            devDetail.put("cmd", dcp.getCommand(dev.toString().trim()));
            devDetail.put("enCmd", "Cisco".equals(dev) ? "enable" : "");
            devDetail.put("protoList", this.populateProtoList(dev, false));
            resultMap.put(dev, devDetail);
        }
       List profiles = new ArrayList();
       //Get all DIPProfiles
        try {
            SelectQuery profileList = new SelectQueryImpl(new Table("DeviceInfoProfiles"));//No I18N
            profileList.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
           DataObject dobj = DataAccess.get(profileList);
            Iterator itr = dobj.getRows("DeviceInfoProfiles");
            while (itr.hasNext()) {
                Row r = (Row) itr.next();
                String profileName = (String) r.get("PROFILENAME");
                profiles.add(profileName);
            }
        } catch (Exception dExp) {
            dExp.printStackTrace();
        }
        resultMap.put("profiles", profiles);
       JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }
 /**
  * Returns the protocol and port choices offered for a vendor; any exception is printed and the
  * list built so far is returned.
  */
 private JSONArray populateProtoList(Object dev, boolean isRuleAdmin) {
        JSONArray protocolList = new JSONArray();
        JSONObject protocolObj = null;
        String vendor = dev.toString();
        try {
           // Matching uses substrings, so order matters: a vendor name containing more than one
           // token takes the first branch that matches. Check Point is matched exactly.
           if (vendor.indexOf("WatchGuard") > -1) {
                protocolObj = new JSONObject();
                // In rule-admin mode file-transfer variants such as TFTP and SCP are left out,
                // because only the plain login protocol is offered.
                if (!isRuleAdmin) {
                    protocolObj.put("protocol", "SSH - TFTP");
                    protocolObj.put("port", "4118");
                    protocolList.put(protocolObj);
                }
                protocolObj = new JSONObject();
                protocolObj.put("protocol", "SSH");
                protocolObj.put("port", "4118");
                protocolList.put(protocolObj);
            }//Sonic Wall
            else if (vendor.indexOf("Sonic") > -1) {
                protocolObj = new JSONObject();
                if (!isRuleAdmin) {
                    protocolObj.put("protocol", "SSH - SCP");
                    protocolObj.put("port", "22");
                    protocolList.put(protocolObj);
                }
                protocolObj = new JSONObject();
                protocolObj.put("protocol", "SSH");
                protocolObj.put("port", "22");
                protocolList.put(protocolObj);
            } else if (vendor.indexOf("Palo") > -1) {
                protocolObj = new JSONObject();
                if (isRuleAdmin) {
                    protocolObj.put("protocol", "SSH");
                } else {
                    protocolObj.put("protocol", "SSH - SCP");
                }
                protocolObj.put("port", "22");
                protocolList.put(protocolObj);
            } else if (vendor.indexOf("HUA") > -1 || vendor.indexOf("Vya") > -1) {//HUAWEI and VYATTA
                protocolObj = new JSONObject();
                protocolObj.put("protocol", "SSH");
                protocolObj.put("port", "22");
                protocolList.put(protocolObj);
                if (!isRuleAdmin) {
                    protocolObj = new JSONObject();
                    protocolObj.put("protocol", "SSH - TFTP");
                    protocolObj.put("port", "22");
                   protocolList.put(protocolObj);
                }
            } else if ("Check Point".equals(vendor)) {
                protocolObj = new JSONObject();
                protocolObj.put("protocol", "SSH");
                protocolObj.put("port", "22");
                protocolList.put(protocolObj);
                protocolObj = new JSONObject();
                protocolObj.put("protocol", "TELNET");
                protocolObj.put("port", "23");
                protocolList.put(protocolObj);
            } else {//all other supported devices
                protocolObj = new JSONObject();
                protocolObj.put("protocol", "SSH");
                protocolObj.put("port", "22");
                protocolList.put(protocolObj);
                protocolObj = new JSONObject();
                protocolObj.put("protocol", "TELNET");
                protocolObj.put("port", "23");
                protocolList.put(protocolObj);
                // indexOf on the comma-separated string matches substrings, so a vendor whose name
                // is contained in another listed name is also treated as supported.
                if (supportedDevicesForTFTP.indexOf(vendor) > -1 && !isRuleAdmin) {
                    protocolObj = new JSONObject();
                    protocolObj.put("protocol", "SSH - TFTP");
                    protocolObj.put("port", "22");
                    protocolList.put(protocolObj);
                    protocolObj = new JSONObject();
                    protocolObj.put("protocol", "TELNET - TFTP");
                    protocolObj.put("port", "23");
                    protocolList.put(protocolObj);
                }
                if (supportedDevicesForSCP.indexOf(vendor) > -1 && !isRuleAdmin) {
                    protocolObj = new JSONObject();
                    protocolObj.put("protocol", "SSH - SCP");
                    protocolObj.put("port", "22");
                    protocolList.put(protocolObj);
                }
               }
        } catch (Exception e) {
            e.printStackTrace();
        }
       return protocolList;
    }

  private void populateCredentialFields(DataObject doo, Map map, String tableName) throws Exception {
        this.populateCredentialFields(doo, map, tableName, false);
    }

  /**
   * Copies each credential row of tableName into map as name to value. Outside save mode password
   * values are blanked so they are not returned to the client.
   */
  private void populateCredentialFields(DataObject doo, Map map, String tableName, boolean isSaveMode) throws Exception {
        Iterator itr = doo.getRows(tableName);
        while (itr.hasNext()) {
            Row dcrow = (Row) itr.next();
            String key = (String) dcrow.get("CREDENTIAL_NAME");
            String value = (String) dcrow.get("CREDENTIAL_VALUE");
            // Rows without a credential name are skipped because the name becomes the map key.
            if (key == null) {
                continue;
            }
            // The value is masked for password keys so secrets never reach the log.
            LOGGER.log(Level.FINER, "FetchRulesAction.populateCredentialFields() . KEY IS :::::: " + key + "  VALUE frm DB IS ::::::: " + (key.endsWith("assword") ? "******" : value));
         // Any key ending in "assword" covers password, enablePassword, loginPassword and
         // mgmtAdminPassword; the suffix skips case on the first letter.
         if (key.endsWith("assword")) {
                if (!isSaveMode) {//passwords are not sent back outside save mode
                    value = "";
                }
            } else if ("protocol".equals(key)) {
                LOGGER.log(Level.INFO, "Selected Protocol for configuration fetching:::::: " + value);
                // The protocol is also stored under selectedProtocol so the UI can preselect it;
                // the plain key is still put below.
                map.put("selectedProtocol", value);
            }
            map.put(key, value);
        }
    }

  /**
   * Fills dForm with parallel name and id lists for the profile select box and returns the id to
   * preselect, -1 for None.
   */
  private Long setDeviceProfileDetails(Long dipid, Map dForm, boolean setNoneAsSelected) throws DataAccessException {
        //Get the profiles list for populating select box in UI
        SelectQuery deviceInfoProfileSQL = new SelectQueryImpl(new Table("DeviceInfoProfiles"));//No I18N
        deviceInfoProfileSQL.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
       DataObject deviceProfilesDO = DataAccess.get(deviceInfoProfileSQL);
        boolean selectFirst = dipid == null;
        Long associatedProfileID = null;
        List idHolder = new ArrayList();//contains DIP ids from DIP table
       List nameHolder = new ArrayList();//contains DIP name
        // With no profiles the lists hold only the None placeholder with id -1 and the method
        // returns null, even when setNoneAsSelected is false.
        if (deviceProfilesDO.isEmpty()) {
            LOGGER.log(Level.FINE, "FetchRulesAction.populateValuesForAssociationScreen() DeviceInfoProfiles DO is EMPTY");
            nameHolder.add(" --" + NmsUtil.GetString("webclient.admin.devices.None") + "-- ");//No I18N
            idHolder.add(-1l);
            dForm.put("deviceInfoProfileNameList", nameHolder);//NO I18N
            dForm.put("deviceInfoProfileIDList", idHolder);//NO I18N
           return null;
        }
        // The None placeholder goes first so it lines up with id -1 at index 0 of idHolder; the
        // two lists must stay the same length and order.
        if (setNoneAsSelected) {
            nameHolder.add(" --" + NmsUtil.GetString("webclient.admin.devices.None") + "-- ");//No I18N
            idHolder.add(-1l);
        }
       Iterator itr = deviceProfilesDO.getRows("DeviceInfoProfiles");
        while (itr.hasNext()) {
            Row dipRow = (Row) itr.next();
            Long id = (Long) dipRow.get("DIPID");
            String name = (String) dipRow.get("PROFILENAME");
            if (!selectFirst) {
                // Keeps the last row whose DIPID equals dipid, so a duplicate id resolves to the
                // later row; rows that do not match leave the previous value.
                associatedProfileID = (dipid != null && id.compareTo(dipid) == 0) ? id : associatedProfileID;//NO I18N
            }
            idHolder.add(id);
            nameHolder.add(name);
        }
       // Precedence is None first, then the profile matching dipid, then the first profile. When
       // dipid is given but matches no row, the result is null.
       Long deviceInfoProfileID = setNoneAsSelected ? -1l : (!selectFirst ? associatedProfileID : (Long) idHolder.get(0));
        dForm.put("deviceInfoProfileNameList", nameHolder);//NO I18N
        dForm.put("deviceInfoProfileIDList", idHolder);//NO I18N
        dForm.put("associatedDeviceProfileName", deviceInfoProfileID);//NO I18N
        return deviceInfoProfileID;
    }

  private Boolean wannaShowAllVdoms(Long selectedDIPID) throws Exception {
        SelectQuery dipToResourcesSQL = new SelectQueryImpl(new Table("DIPToResourcesMapping"));//No I18N
        Criteria dipCriteria = new Criteria(new Column("DIPToResourcesMapping", "DIPID"), selectedDIPID, QueryConstants.EQUAL);//No I18N
        dipToResourcesSQL.setCriteria(dipCriteria);
        dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
       DataObject dobj = DataAccess.get(dipToResourcesSQL);
        if (dobj.isEmpty()) {
            LOGGER.log(Level.INFO, "FetchRulesAction.wannaShowAllVdoms() dobj is EMPTY !!! ");
            return false;
        }
        // Gives the ShowAllDev flag of the first mapping row for this profile; it may be null if
        // the column is null. A profile with no mapping gives false.
        Boolean showAllVdoms = (Boolean) dobj.getFirstValue("DIPToResourcesMapping", "ShowAllDev");//NO I18N
        return showAllVdoms;
    }

  //Get configured VDOMS
   private ArrayList getConfiguredVdoms(Long userID, List supportedDeviceTypes) throws Exception {
        ArrayList<String> configuredVdoms = new ArrayList<String>();
        long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
        //Get the devices from RESOURCE,DD table
        SelectQuery ddToResSQL = new SelectQueryImpl(new Table("Resources"));//No I18N
       Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN);
        Criteria supportedFormats = new Criteria(new Column("Resources", "VENDOR_TYPE"), supportedDeviceTypes.toArray(), QueryConstants.IN);
        Criteria resCrit = ridCrit.and(supportedFormats);
        ddToResSQL.setCriteria(resCrit);
        Join join = new Join("Resources", "DeviceDetails", new String[] { "RESOURCEID" }, new String[] { "RID" }, Join.INNER_JOIN);
        ddToResSQL.addJoin(join);
        ddToResSQL.addSelectColumn(new Column("Resources", "*"));
        ddToResSQL.addSelectColumn(new Column("DeviceDetails", "*"));
       DataObject resourcesToDD = DataAccess.get(ddToResSQL);
        // No matching device gives an empty list, and the non-profile fields are left untouched.
        if (resourcesToDD.isEmpty()) {
           return configuredVdoms;
        } else {
            Iterator itr = resourcesToDD.getRows("Resources");
            while (itr.hasNext()) {
                Row resRow = (Row) itr.next();
                String ipAddress = (String) resRow.get("IPADDRESS");
                configuredVdoms.add(ipAddress);
            }
            itr = resourcesToDD.getRows("DeviceDetails");
            while (itr.hasNext()) {
                Row ddRow = (Row) itr.next();
                Boolean isProfBased = (Boolean) ddRow.get("ISPROFILEBASED");
                // Unboxing throws a NullPointerException if ISPROFILEBASED is null in a row.
                if (!isProfBased) {//Non profile based device ip
                    Long rid = (Long) ddRow.get("RID");
                    Long ddid = (Long) ddRow.get("DDID");
                    String ip = (String) LaCacheManager.getInstance().getResourceIp(rid);
                    // These instance fields are only ever added to and are never cleared, so
                    // repeated calls on the same handler accumulate earlier results; the map keeps
                    // the last DDID per IP.
                    this.nonProfBasedConfiguredDevices.add(ip);
                    this.nonProfBasedDDIDToIPMap.put(ip, ddid);
                }
            }
        }
       return configuredVdoms;
    }
	
}
