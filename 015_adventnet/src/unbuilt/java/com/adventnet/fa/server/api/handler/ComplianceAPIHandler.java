package com.adventnet.fa.server.api.handler;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.rules.SophosXGRuleMgmtUtil;
import com.adventnet.la.util.MultiMemberGZIPInputStream;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.WritableDataObject;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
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
       Long deviceInfoProfileID = setNoneAsSelected ? Long.valueOf(-1l) : (!selectFirst ? associatedProfileID : (Long) idHolder.get(0));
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
	



    private DataObject addDetails(Map dynaForm, HttpServletRequest request) throws Exception {
        DataObject doo = null;
        try {
            doo = DataAccess.constructDataObject();
            String device = request.getParameter("selectedDeviceName");
            String ipAddress = LaCacheManager.getInstance().getResourceIp(device);
            List vdomList = FAServerUtil.getVdomDevicesList();
            boolean isVdom = vdomList.contains(ipAddress);
            String frmRequest = request.getParameter("deviceIP");
            String gatewayName = null;
            if (request.getParameter("gatewayName") != null) {
                gatewayName = request.getParameter("gatewayName");
                dynaForm.put("gatewayName", gatewayName);
            }
            String clusterName = null;
            if (request.getParameter("clusterName") != null) {
                clusterName = request.getParameter("clusterName");
                dynaForm.put("clusterName", clusterName);
            }
            Boolean isPanoramaMgd = null;
            if (request.getParameter("isPanoramaMgd") != null) {
                if ("true".equalsIgnoreCase(request.getParameter("isPanoramaMgd"))) {
                    isPanoramaMgd = true;
                } else {
                    isPanoramaMgd = false;
                }
            }

            Long id = (Long) LaCacheManager.getInstance().getFirewallId(device);
            String deviceType = getDeviceTypeFor(id);
            if (frmRequest != null && !frmRequest.equals(ipAddress)) {
                dynaForm.put("mgmtIp", frmRequest);
            }

            if ("true".equals(request.getParameter("isProfBased"))) {
                // Long.valueOf throws on a missing or non-numeric profile id, so the null fallback
                // on the next line never applies. A value of -1 means no profile is selected and
                // the normal fetch runs.
                Long deviceProfileSelected = Long.valueOf(request.getParameter("associatedDeviceProfileName"));
                deviceProfileSelected = deviceProfileSelected != null ? deviceProfileSelected : -1L;
                if (deviceProfileSelected.compareTo(Long.valueOf(-1L)) != 0) {
                    return handleImportOfDeviceProfile(id, deviceProfileSelected, dynaForm, request, isVdom, ipAddress);
                }
            }
            String fetchFrom = request.getParameter("fetchFrom");
            String fetchModeStr = request.getParameter("fetchMode");
            Boolean genCompReport = "true".equals(request.getParameter("genCompRpt")) ? Boolean.TRUE : Boolean.FALSE;
            // SonicWall fetched through the API or over SSH never generates a compliance report,
            // and WatchGuard skips it when DeviceConnection.skipComplianceGeneration is set.
            if (genCompReport && ("SonicWall".equals(deviceType) && ("api".equals(fetchFrom) || "SSH".equals(request.getParameter("protocol"))) || "WatchGuard Firewall".equals(deviceType) && DeviceConnection.skipComplianceGeneration)) {
                genCompReport = false;
            }
            Boolean genConfMgmtReport = "true".equals(request.getParameter("genConfMgmtRpt")) ? Boolean.TRUE : Boolean.FALSE;
            LOGGER.log(Level.FINE, " FetchRulesAction :: Value of GEN_COMP_RPT is :::::: " + genCompReport);
            Boolean devRules = "true".equals(request.getParameter("devRules")) ? Boolean.TRUE : Boolean.FALSE;
            int fetchMode = new Integer(request.getParameter("fetchMode") != null ? request.getParameter("fetchMode") : "1");
            // Only a "device" fetch keeps the requested mode, and a VDOM device is forced to mode
            // 4. Any other source gets mode 0 (file import), unless the next check turns it into
            // the REST API mode.
            fetchMode = "device".equals(fetchFrom) ? isVdom ? 4 : fetchMode : 0;

            // a fetch mode of 100 is treated as a REST API fetch as well
            if ("api".equals(fetchFrom) || "100".equals(fetchModeStr)) {
                fetchMode = REST_API;
                fetchFrom = "api";
            }

            Row fetchRules = new Row("DeviceDetails");
            fetchRules.set("RID", id);
            fetchRules.set("MODE", new Integer(fetchMode));
            fetchRules.set("STATUS", new Integer(0));
            fetchRules.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
            // nSupportedList is a comma-joined string, so contains() does a substring match. A
            // device type that is part of a listed name would pass too, while fetchRules splits
            // the list and checks for exact names.
            if (genCompReport && nSupportedList.contains(deviceType)) {
                fetchRules.set("GEN_COMP_RPT", genCompReport);
            } else {
                fetchRules.set("GEN_COMP_RPT", Boolean.valueOf(false));
            }
            fetchRules.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
            fetchRules.set("FETCH_RULES", devRules);
            LOGGER.log(Level.FINE, " FetchRulesAction :::: DeviceDetails ROW is :::::::: {0} ", fetchRules);

            boolean rptProfileAdded = false;
            doo.addRow(fetchRules);
            // DDID is read before DataAccess.add, so the child rows take whatever value the row
            // holds at that point, and the DataObject links them to the parent when it is added.
            Object fk = fetchRules.get("DDID");

            if ("device".equals(fetchFrom)) {
                String hostname = request.getRemoteHost();
                Row r = new Row("FileDetails");
                r.set("DDID", fk);
                r.set("HOSTNAME", hostname);

                String file = null;
                if (fetchMode == 2) {
                    file = (String) dynaForm.get("ruleFileName");
                    if (file != null && !"".equals(file)) {
                        r.set("FILE_NAME", file);
                    }
                    doo.addRow(r);
                } else if (fetchMode == 3) {
                    file = (String) dynaForm.get("configFileName");
                    if (file != null && !"".equals(file)) {
                        r.set("CONFIG_FILE_NAME", file);
                    }
                    doo.addRow(r);
                }

                // Each request parameter named in keys is stored through populateDC under the
                // DeviceDetails key.
                int size = keys.length;
                String value = null;
                for (int i = 0; i < size; i++) {
                    String key = keys[i];
                    value = request.getParameter(key);
                    // && binds tighter than ||, so "mgmtIp" always comes from the form, and a
                    // password field comes from the form only when the request sent an
                    // all-asterisk mask.
                    if (key.endsWith("assword") && value != null && value.matches("\\*+") || "mgmtIp".equals(key)) {
                        // masked passwords and the management IP are taken from the form
                        value = (String) dynaForm.get(key);
                    }
                    populateDC(key, value, doo, fk);
                }
                // DataAccess.add returns the persisted object. Later reads such as DDID must use
                // that returned object.
                doo = DataAccess.add(doo);
                String vdomRIDs = "";
                if (isVdom) {
                    Long ddid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
                    List vdomRIDList = FAServerUtil.getResForDDID(ddid);
                    // If the in-memory VDOM map has no entry for the new DDID, it is reloaded once
                    // and the lookup is repeated. The result is not used afterwards.
                    if (vdomRIDList == null) {
                        FAServerUtil.populateMemoryDetails();
                        vdomRIDList = FAServerUtil.getResForDDID(ddid);
                    }
                }
                if (genConfMgmtReport) {
                    String alertType = request.getParameter("notifyType");
                    populateDDNotifications(dynaForm, doo, alertType);
                }
                if ("Check Point".equals(deviceType)) {
                    String mgmtServerIp = request.getParameter("mgmtServerIp");
                    String mgmtUserName = request.getParameter("mgmtUserName");
                    String mgmtPassword = request.getParameter("mgmtPassword");
                    String mgmtLoginUserName = request.getParameter("mgmtLoginUserName");
                    String mgmtLoginPassword = request.getParameter("mgmtLoginPassword");
                    String domain = null;
                    if (request.getParameter("domain") != null) {
                        domain = request.getParameter("domain");
                    }
                    Properties props = new Properties();
                    // A domain of "-" or an empty string is treated as no domain.
                    if (domain != null && !"-".equals(domain) && !"".equals(domain)) {
                        props.setProperty("domain", domain);
                    }
                    if (mgmtLoginUserName != null) {
                        props.setProperty("userName", mgmtLoginUserName);
                    }
                    if (mgmtLoginPassword != null) {
                        props.setProperty("password", mgmtLoginPassword);
                    }
                    if (mgmtUserName != null) {
                        props.setProperty("keyName", mgmtUserName);
                    }
                    if (mgmtPassword != null) {
                        props.setProperty("value", mgmtPassword);
                    }
                    if (mgmtServerIp != null) {
                        props.setProperty("webServerPath", mgmtServerIp);
                    }
                    populateFWDeviceRestAPIDetails(id, props);
                }
            } else if ("api".equals(fetchFrom)) {
                if (gatewayName != null) {
                    populateDC("gatewayName", gatewayName, doo, fk);
                }
                if (clusterName != null) {
                    populateDC("clusterName", clusterName, doo, fk);
                }
                if (isPanoramaMgd != null) {
                    populateDC("isPanoramaMgd", isPanoramaMgd + "", doo, fk);
                }

                doo = DataAccess.add(doo);

                if (isVdom) {
                    Long ddid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
                    List vdomRIDList = FAServerUtil.getResForDDID(ddid);
                    if (vdomRIDList == null) {
                        FAServerUtil.populateMemoryDetails();
                        vdomRIDList = FAServerUtil.getResForDDID(ddid);
                    }
                }
                String webServerPath = request.getParameter("webServerPath");
                String userName = request.getParameter("userName");
                String password = request.getParameter("password");
                String domain = null;
                String keyName = null;
                String value = null;
                String apiToken = null;
                if ("Check Point".equals(deviceType)) {
                    domain = request.getParameter("domain");
                } else if ("Sophos XG".equals(deviceType)) {
                    Properties apiProps = new Properties();
                    apiProps.setProperty("webServerPath", webServerPath);
                    apiProps.setProperty("userName", userName);
                    apiProps.setProperty("password", password);
                    // Sophos XG stores an encrypted password in the keyName/value pair. If
                    // encryption returns null, no key is stored.
                    value = SophosXGRuleMgmtUtil.getEncryptedPassword(apiProps);
                    if (value != null) {
                        keyName = "EncryptedPassword";
                    }
                } else if ("Sophos".equals(deviceType) || "Paloalto".equals(deviceType)) {
                    apiToken = request.getParameter("apiToken");
                    if (apiToken != null) {
                        keyName = "apiToken";
                        value = apiToken;
                    }
                }
                Properties props = new Properties();
                if (webServerPath != null) {
                    props.setProperty("webServerPath", webServerPath);
                }
                if (domain != null && !"-".equals(domain) && !"".equals(domain)) {
                    props.setProperty("domain", domain);
                }
                if (userName != null) {
                    props.setProperty("userName", userName);
                }
                if (password != null) {
                    props.setProperty("password", password);
                }
                if (keyName != null) {
                    props.setProperty("keyName", keyName);
                }
                if (value != null) {
                    props.setProperty("value", value);
                }
                populateFWDeviceRestAPIDetails(id, props);
                if (genConfMgmtReport) {
                    String alertType = request.getParameter("notifyType");
                    populateDDNotifications(dynaForm, doo, alertType);
                }
            } else {
                String hostname = request.getRemoteHost();
                Row r = new Row("FileDetails");
                r.set("DDID", fk);
                r.set("HOSTNAME", hostname);
                String file = (String) dynaForm.get("ruleFileName");
                if (file != null) {
                    r.set("FILE_NAME", file);
                }

                file = (String) dynaForm.get("configFileName");
                if (file != null) {
                    r.set("CONFIG_FILE_NAME", file);
                }
                doo.addRow(r);
                doo = DataAccess.add(doo);
            }
        } catch (Exception dExp) {
            LOGGER.log(Level.INFO, " Error: Unable to add the DO.");
            dExp.printStackTrace();
            throw dExp;
        }
        return doo;
    }

    /**
     * status 1 marks success and -1 marks failure. The row is updated only in the DataObject, not
     * persisted here, and a null DataObject is only logged.
     */
    private void updateStatus(DataObject doo, int status, String error) {
        if (doo == null) {
            LOGGER.log(Level.INFO, "Error: Passed DataObject to updateStatus() is NULL");
            return;
        }
        try {
            Row fRInfo = doo.getFirstRow("DeviceDetails");
            fRInfo.set("STATUS", new Integer(status));
            if (error != null) {
                fRInfo.set("ERRORSTRING", error);
            }
            fRInfo.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
            doo.updateRow(fRInfo);
        } catch (DataAccessException dExp) {
            dExp.printStackTrace();
        }
    }

    /**
     * Schedules a single device by wrapping its name and its DeviceDetails DDID in one-element
     * lists.
     */
    private void addSchedule(Map form, DataObject doo) throws Exception {
        List deviceNameList = new ArrayList();
        List ddIds = new ArrayList();
        String device = (String) form.get("selectedDeviceName");
        deviceNameList.add(device);

        Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
        ddIds.add(frid);
        addSchedule(form, doo, deviceNameList, ddIds);
    }

    /**
     * Returns the VENDOR_TYPE of the Resources row whose RESOURCEID equals rID. The criteria
     * constant 0 is the equality comparator. Any failure returns null.
     */
    public static String getDeviceTypeFor(Long rID) {
        String toReturn = null;
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
            sql.addSelectColumn(new Column("Resources", "*"));
            sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rID, 0));
            DataObject dobj = DataAccess.get(sql);
            toReturn = (String) dobj.getFirstValue("Resources", "VENDOR_TYPE");

        } catch (Exception exp) {
            exp.printStackTrace();
            toReturn = null;
        }
        return toReturn;
    }

    /**
     * Dispatches on the stored MODE: 1 and 4 for a live device fetch, 2 and 3 for device file
     * modes, 0 for uploaded files, and 100 for the REST API. Any exception records status -1 with
     * the exception message.
     */
    private void fetchRules(DataObject doo, String device, Map form) {
        String devType = (String) form.get("devType");
        Row fetchRulesInfo = null;
        try {
            fetchRulesInfo = doo.getFirstRow("DeviceDetails");
            Integer mode = (Integer) fetchRulesInfo.get("MODE");
            // Mode 1 and 4 do not set the status here. The profile flag depends on whether a
            // DIPToResourcesMapping row was added.
            if (mode.intValue() == 1 || mode.intValue() == 4) {
                boolean isProfileBased = doo != null ? doo.getTableNames().contains("DIPToResourcesMapping") : false;
                LOGGER.log(Level.FINE, " FetchRulesAction.fetchRules() Value of isProfileBased is :::::: " + isProfileBased);
                if (isProfileBased) {
                    dCon.fetchAndUpdateRules(doo, device + typeSeparator + devType, true);
                } else {
                    dCon.fetchAndUpdateRules(doo, device + typeSeparator + devType);
                }
            } else if (mode.intValue() == 2) {
                dCon.fetchAndUpdateRules(doo, device + typeSeparator + devType);
                updateStatus(doo, 1, null);
            } else if (mode.intValue() == 3) {
                dCon.fetchAndUpdateRules(doo, device + typeSeparator + devType);
                updateStatus(doo, 1, null);
            } else if (mode.intValue() == 0) {
                Map dynaForm = form;
                boolean ruleFileImport = false;
                boolean configFileImport = false;
                String path = null;
                String loc = null;
                if (dynaForm.get("ruleFilePath") != null && !"".equals(dynaForm.get("ruleFilePath"))) {
                    loc = (String) dynaForm.get("ruleFilePath");
                    // The fetch location is built as device|_|type|_|path, with typeSeparator
                    // between the parts.
                    loc = device + typeSeparator + devType + typeSeparator + loc;
                    ruleFileImport = true;
                }
                if (dynaForm.get("configFileName") != null && !"".equals(dynaForm.get("configFileName"))) {
                    String file = (String) dynaForm.get("configFileName");
                    Long rID = (Long) doo.getFirstValue("DeviceDetails", "RID");
                    File dirPath = new File(CONFIGDATA_DIR + rID);

                    path = dirPath + File.separator + file;
                    // The uploaded name must resolve to a path inside CONFIGDATA_DIR/<rID>/.
                    // Otherwise an IOException is thrown, which makes the whole fetch fail with
                    // status -1.
                    if (!new File(path).getCanonicalPath().startsWith(dirPath.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid config file name: " + file);
                    }
                    configFileImport = true;
                    if (loc == null) {
                        loc = device + typeSeparator + devType;
                    }
                    if ("Check Point".equals(devType)) { // extract the archive entries into the device's config directory
                        
                        FileInputStream fIn = null;
                        ZipInputStream zIn = null;
                        try {
                            fIn = new FileInputStream(new File(path));
                            zIn = new ZipInputStream(fIn);
                            ZipEntry zEntry = null;
                            // Each zip entry is written into the config directory only if its
                            // canonical path stays inside that directory. Other entries are
                            // skipped, and a failure on one entry does not stop the remaining
                            // ones.
                            while ((zEntry = zIn.getNextEntry()) != null) {
                                FileOutputStream fOut = null;
                                try {
                                    String zipEntryName = zEntry.getName();
                                    File f = new File(dirPath + File.separator + zipEntryName);
                                    String dirCanonicalPath = dirPath.getCanonicalPath();
                                    if (f.getCanonicalPath().startsWith(dirCanonicalPath + File.separator)) {
                                        fOut = new FileOutputStream(f);
                                        byte[] buf = new byte[1024];
                                        int len;
                                        while ((len = zIn.read(buf)) > 0) {
                                            fOut.write(buf, 0, len); //unzipping and writing
                                        }
                                    }
                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                } finally {
                                    try {
                                        if (fOut != null) {
                                            fOut.close();
                                        }
                                    } catch (Exception exp) {
                                        fOut = null;
                                    }
                                    // The entry is closed in finally so that getNextEntry moves on
                                    // even after an entry fails.
                                    zIn.closeEntry();
                                }
                            }
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        } finally {
                            try {
                                if (zIn != null) {
                                    zIn.close();
                                }
                                if (fIn != null) {
                                    fIn.close();
                                }
                            } catch (Exception exp) {
                                exp.printStackTrace();
                                zIn = null;
                                fIn = null;
                            }                            
                        }
                    } else if ("Forcepoint".equals(devType)) {
                        // For Forcepoint, an upload that is not XML is treated as a zip holding
                        // backup.gz. That file is extracted and decompressed into a file named
                        // "backup" in the same directory.
                        boolean check = file != null && !file.endsWith("xml");
                        if (check) { // a non-xml file is an archive holding backup.gz
                            if (extractFileFromZip(path, dirPath.getAbsolutePath(), "backup.gz")) {
                                File tmpFile = new File(path);
                                tmpFile.deleteOnExit();
                                MultiMemberGZIPInputStream in = null;
                                FileInputStream gzFileIn = null;
                                OutputStream out = null;
                                try {

                                    File inputGZFile = new File(dirPath.getAbsolutePath() + File.separator + "backup.gz");
                                    gzFileIn = new FileInputStream(inputGZFile);
                                    in = new MultiMemberGZIPInputStream(gzFileIn);
                                    File tempZipFile = new File(dirPath.getAbsolutePath() + File.separator + "backup");
                                    out = new FileOutputStream(tempZipFile);
                                    String destDir = tempZipFile.getCanonicalPath();
                                    // only decompress when the input lies in the destination directory
                                    if (inputGZFile.getCanonicalPath().startsWith(destDir.substring(0, destDir.lastIndexOf("/") + 1))) {
                                        byte[] buf = new byte[1024];
                                        int len;
                                        while ((len = in.read(buf)) > 0) //unzipping and writing            
                                        {
                                            out.write(buf, 0, len);
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                } finally {
                                    try {
                                        // The upload and backup.gz are only marked for deletion at
                                        // JVM exit. A second deleteOnExit call on the upload adds
                                        // nothing.
                                        tmpFile.deleteOnExit();
                                        tmpFile = new File(dirPath.getAbsolutePath() + File.separator + "backup.gz");
                                        tmpFile.deleteOnExit();
                                        // If opening a stream failed, in or out is null here, and
                                        // the resulting exception is caught and printed.
                                        if (in == null && gzFileIn != null) {
                                            gzFileIn.close();
                                        }
                                        in.close();
                                        out.close();
                                    } catch (Exception ee) {
                                        ee.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                Row fdRow = doo.getFirstRow("FileDetails");
                // path stays null when no config file was given, so CONFIG_FILE_NAME is then
                // cleared. getFirstRow assumes a FileDetails row exists.
                fdRow.set("CONFIG_FILE_NAME", path);
                doo.updateRow(fdRow);

                fdRow = doo.getFirstRow("DeviceDetails");
                if (ruleFileImport) {
                    fdRow.set("FETCH_RULES", Boolean.TRUE);
                }
                String[] nipperDevs = nSupportedList.split(",");
                List nipperDevList = Arrays.asList(nipperDevs);
                // Here the supported list is split, so a config import turns the compliance report
                // on only for an exact vendor name.
                if (configFileImport && nipperDevList.contains(devType)) {
                    fdRow.set("GEN_COMP_RPT", Boolean.TRUE);
                }
                doo.updateRow(fdRow);
                // The flags are persisted before the fetch starts so that the fetch sees them.
                doo = DataAccess.update(doo);
                dCon.fetchAndUpdateRules(doo, loc);
                updateStatus(doo, 1, null);
            } else if (mode.intValue() == REST_API.intValue()) {
                Long rID = (Long) fetchRulesInfo.get("RID");
                String deviceType = getDeviceTypeFor(rID);
                // Only these vendors support a REST fetch. Any other vendor is left with its
                // status unchanged.
                if ("Check Point".equals(deviceType) || "Sophos XG".equals(deviceType) || "Sophos".equals(deviceType) || "Paloalto".equals(deviceType) || "SonicWall".equals(deviceType) || "FortiGate".equals(deviceType) || "Firepower".equals(deviceType)) {
                    dCon.fetchAndUpdateRules(doo, device + typeSeparator + devType, true);
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            updateStatus(doo, -1, exp.getMessage());
        }
    }

	
	public void handleAdd(Map form, HttpServletRequest request) throws Exception {
		DataObject added = addDetails(form, request);
		boolean genCompReport = "true".equals(request.getParameter("genCompRpt"));
		boolean devRules = "true".equals(request.getParameter("devRules"));
		String schedule = request.getParameter("schedule");
		// A schedule is added only for periodic runs that generate a report or device rules.
		if((genCompReport || devRules) && "Periodic".equals(schedule)){
			addSchedule(form, added);
		}
		// Status is reset before the fetch so the fetch starts from status 0.
		updateStatus(added, 0, null);
		String device = request.getParameter("selectedDeviceName");
		boolean isConfigFetchReq = true;
		// Fetching is skipped only when the form explicitly holds the string "false"; a missing
		// key means fetch.
		if(form.containsKey("isConfigFetchReq") && "false".equals(form.get("isConfigFetchReq"))){
			isConfigFetchReq = false;
		}
		if(isConfigFetchReq){
			fetchRules(added, device, form);
		}
	}

		
	
	// For a VDOM device, returns the display name of the resource with the same IP and no physical device IP.
	private String getBaseDevDispName(String reqDispName){
		try{
			Criteria crit = new Criteria(new Column("Resources","DISPLAYNAME"),reqDispName,0);//NO I18N
			DataObject doo = DataAccess.get("Resources",crit);//NO I18N
			if(doo.isEmpty()){
				return reqDispName;
			}
			// Only the first matching row's IP is used when several resources share the display
			// name.
			String ip = (String)doo.getFirstValue("Resources","IPADDRESS");//NO I18N
			List vdomList = FAServerUtil.getVdomDevicesList();
			if(!vdomList.contains(ip)){
				return reqDispName;//not a VDOM device, so the name is returned as such
			}
			// The base device shares the VDOM's IP but has an empty PHYSICALDEVIP; if none
			// matches, the requested name is kept.
			crit = new Criteria(new Column("Resources","IPADDRESS"),ip,0);//NO I18N
			crit = crit.and(new Criteria(new Column("Resources","PHYSICALDEVIP"),"",0));//NO I18N
			doo = DataAccess.get("Resources",crit);//NO I18N
			if(doo.isEmpty()){
				return reqDispName;
			}
			return (String)doo.getFirstValue("Resources","DISPLAYNAME");//NO I18N
		}
		catch(Exception ee){
			ee.printStackTrace();
		}
		return reqDispName;
		
	}
	
	private Object[] getProfileBasedDeviceRuleRIDs(){
		ResultSet rs =  null;
		Connection con = null;
		// Closed in the finally block; the catch path falls through to the final return, so any
		// SQL failure yields null just like a null result set.
		Statement stmt = null;
		try{
			// Grouping by IPADDRESS returns each IP once, even when several resources with that IP
			// are mapped in DIPToResourcesMapping.
			String query = "Select IPADDRESS from Resources inner join DIPToResourcesMapping on Resources.RESOURCEID=DIPToResourcesMapping.RID group by Resources.IPADDRESS";//NO I18N
			RelationalAPI relAPI = RelationalAPI.getInstance();
			con = relAPI.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			List<String> dipToIPList = new ArrayList<String>();
			if(rs != null){
				while(rs.next()){
					String ipAddress = rs.getString(1);
					dipToIPList.add(ipAddress);
				}
				return dipToIPList.toArray();
			}
			else{
				// Reached only when executeQuery returns null; a query with no rows still returns
				// an empty array.
				LOGGER.log(Level.FINE,"FetchRulesAction.getProfileBasedDeviceRuleRIDs() ResultSet is empty..returning null...");//NO I18N
				return null;
			}
		}
		catch(Exception ee){
			ee.printStackTrace();
		}
		finally{
			try{
				if(rs != null){
					rs.close();
				}
				if(con != null){
					con.close();
				}
				if(stmt != null){
					stmt.close();
				}
			}
			catch(Exception ee){
				ee.printStackTrace();
			}
		}
		return null;
	}
	private void populateProtocolInformation(Map dForm){
		List protocolList = new ArrayList();
		protocolList.add("TELNET");
		protocolList.add("SSH");
		
		dForm.put("protocolList", protocolList);//NO I18N
		dForm.put("supportedDevicesForTFTP", supportedDevicesForTFTP);
		dForm.put("supportedDevicesForSCP", supportedDevicesForSCP);
	}
	

	/**
	 * creates periodic schedules for the given devices; a device without
	 * virtual domains gets a record in the DDSchedules table, a device with
	 * virtual domains is scheduled in sets of its domains
	 */
	private void addSchedule(Map dynaForm, DataObject doo, List deviceNameList,
			List ddIds) throws Exception {
		int day = Integer.parseInt((String) dynaForm.get("selectedDay"));
		int hour = Integer.parseInt((String) dynaForm.get("selectedHour"));
		int min = Integer.parseInt((String) dynaForm.get("selectedMinute"));
		boolean isUsingProfile = doo.getTableNames().contains(
				"DIPToResourcesMapping");
		Calendar cal = Calendar.getInstance();
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		int currentMin = cal.get(Calendar.MINUTE);
		long cTime = System.currentTimeMillis();
		int minutesTillMidNight = -1;
		// minutesTillMidNight counts whole minutes from the current minute; at 23:40 it is 20, and
		// at 10:15 it is (23-10)*60+45 = 825.
		if (currentHour == 23) {
			minutesTillMidNight = (60 - currentMin);
		} else {
			minutesTillMidNight = (23 - currentHour) * 60 + (60 - currentMin);
		}

		// The period is day days: day 1 repeats every 1440 minutes, day 3 every 3*1440 = 4320.
		int repeatFrequency = (day == 1) ? 1440
				: (day * 24 * 60);
		long startTime = -1;
		if (day == 1) {
			// If that time has already passed today, the first run is tomorrow at hour:min, found
			// by adding the minutes to midnight.
			if (currentHour > hour || (currentHour == hour && currentMin > min)) {
				startTime = cTime
						+ ((minutesTillMidNight * 60) + (hour * 60 * 60) + (min * 60))
						* 1000;// converting into milliseconds
			} else {
				// The returned Calendar is discarded, so cal is still the instance read above, and
				// only the date and time fields are reset.
				Calendar.getInstance();
				int y = cal.get(Calendar.YEAR);
				int m = cal.get(Calendar.MONTH);
				int d = cal.get(Calendar.DAY_OF_MONTH);
				// Seconds and milliseconds are left at the current time, since set(y, m, d, h,
				// min) leaves them unchanged.
				cal.set(y, m, d, hour, min);
				startTime = cal.getTimeInMillis();
			}
		} else {
			// When day is greater than 1, the first run falls day - 1 days after midnight tonight,
			// at hour:min.
			startTime = cTime + ((minutesTillMidNight * 60) + ((((day - 1) * 24 * 60) + (hour * 60) + min) * 60))
					* 1000L; // if day > 1
		}
		// With a profile, the rows come from DIPToResourcesMapping and ddIds is not read; without
		// one, ddIds and deviceNameList must line up index for index.
		Iterator itr = isUsingProfile ? doo.getRows("DIPToResourcesMapping")
				: ddIds.iterator();
		int counter = 0;

		while (itr.hasNext()) {
			DataObject schDO = DataAccess.constructDataObject();
			String scheduleName = null;
			Long frid = null;
			Long rid = null;
			boolean isVdom = true;
			List vdomList = new ArrayList();
			String description = "";
			if (isUsingProfile) {
				Row mappingRow = (Row) itr.next();
				rid = (Long) mappingRow.get("RID");
				frid = (Long) mappingRow.get("DDID");
				vdomList = FAServerUtil.getResForDDID(frid);
				if (vdomList == null || vdomList.size() == 0) {
					String device = (String) LaCacheManager.getInstance()
							.getResourceName(rid);
					scheduleName = device + "_Schedule";
					isVdom = false;
				}
			} else {
				frid = ((Long) itr.next());
				vdomList = FAServerUtil.getResForDDID(frid);
				if (vdomList == null || vdomList.size() == 0) {
					// counter only moves ahead for devices without virtual domains here, but it
					// also moves ahead below for each domain device. Mixed lists can therefore
					// skip names in deviceNameList.
					String device = (String) deviceNameList.get(counter++);
					rid = (Long) LaCacheManager.getInstance().getFirewallId(
							device);
					scheduleName = device + "_Schedule";
					isVdom = false;

				}
			}
			if (isVdom) {
				// In profile mode a schedule is only added when checkSchedule allows it; in direct
				// mode it is always added.
				Boolean needToSchedule = isUsingProfile ? checkSchedule(rid,
						"DDSchedules") : Boolean.TRUE;
				if (needToSchedule) {
					description = "Every " + day + " Day(s)@\t" + hour
							+ " Hrs " + min + " Min";
					Properties scheduleProp = new Properties();
					scheduleProp
							.put("startTime", Long.toString(startTime));
					scheduleProp.put("repeatFrequency",
							Integer.toString(repeatFrequency));
					scheduleProp.put("description", description);
					// Virtual domains are grouped five to a schedule, starting with set 0 over
					// indices 0 to 5.
					int scheduleLimit = 5;
					int start = 0;
					int end = scheduleLimit;
					int set = 0;
					int size = vdomList.size();
					addVdomSchedule(scheduleProp, frid, vdomList, set, start,
							end, size, scheduleLimit);
				}
				counter++;
			} else { // for General Devices
				Row schRow = new Row("Schedule");
				schRow.set("SCHEDULE_NAME", scheduleName);
				schDO.addRow(schRow);

				Row pRow = new Row("Periodic");
				pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
				pRow.set("START_DATE", new Timestamp(startTime));
				pRow.set("TIME_PERIOD", new Long(repeatFrequency));
				schDO.addRow(pRow);

				description = "Every " + day + " Day(s)@\t" + hour + " Hrs "
						+ min + " Min";
				Row frSch = new Row("DDSchedules");

				frSch.set("DDID", frid);

				frSch.set("RID", rid);
				frSch.set("DESCRIPTION", description);
				frSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
				schDO.addRow(frSch);

				LOGGER.log(Level.FINE,
						"FetchRulesAction.addSchedule() DataObject is :::::::::::::: "
								+ schDO);
				long scheduleID = getScheduler().createSchedule(schDO);
				Row taskInput = new Row("Task_Input");
				// Task_Input and Scheduled_Task are filled by column index, not by name; the
				// second column holds the schedule id.
				taskInput.set(2, new Long(scheduleID));
				DataObject tIDO = new WritableDataObject();
				tIDO.addRow(taskInput);

				String taskName = "RFWorkFlow";
				Long taskID = getTaskID(taskName);

				Row scheduledTaskRow = new Row("Scheduled_Task");

				scheduledTaskRow.set(1, Long.valueOf(scheduleID));
				scheduledTaskRow.set(2, taskID);
				// The task timeout is read from the ReportTimeOut system property, defaulting to
				// 1500; a non-numeric value throws NumberFormatException.
				scheduledTaskRow.set(7, new Integer(Integer.parseInt(System
						.getProperty("ReportTimeOut", "1500"))));
				schDO.addRow(scheduledTaskRow);
				DataAccess.update(schDO);
				getScheduler().scheduleTask(scheduleName, taskName, tIDO, 1, 5);
			}
		}
	}

        public static Long getUserId(HttpServletRequest request){ 
            Properties prop =com.adventnet.me.opmanager.server.api.APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
            return Long.valueOf(prop.getProperty("USERID"));    
        }

	/**
	 * Looks up one version row by number, device and config type. It returns null on failure and
	 * an empty DataObject when nothing matches.
	 */
	public static DataObject getDO(Long versionNo,Long rID,String configType) {
		try{
			SelectQueryImpl select = new SelectQueryImpl(new Table("ConfigVersions"));
			select.addSelectColumn(new Column("ConfigVersions", "*"));
			Criteria crit = new Criteria(new Column("ConfigVersions", "VERSION_NO"),versionNo,0);
			crit = crit.and(new Criteria(new Column("ConfigVersions", "RID"),rID,0));
			crit = crit.and(new Criteria(new Column("ConfigVersions", "CONFIG_TYPE"),configType,0));
			select.setCriteria(crit);
			DataObject doo = DataAccess.get(select);
			return doo;
		}catch(Exception ee)
		{
			ee.printStackTrace();
			return null;
		}
	}

    public static String getStyleClass(String val){
		String styleClass = "diffNormalLine";
		if(val.equals("3"))
		{
			 styleClass = "diffModifiedLine";
		}
		else
		{
			 if(val.equals("2"))
			 {
			       styleClass = "diffDeletedLine"; 
			 }
			 else
			 {
			       if(val.equals("1"))
			       {
			           styleClass = "diffNewLine";
			       }
			 }
		}
		return styleClass;
    }

	public static String getCountInK(int count){
		if(count > 1000){
			return ((count/1000))+"K";
		}
		return count+"";
	}

         public static Scheduler getScheduler() throws Exception{
              // The scheduler bean is looked up on first use and then reused from the static
              // field.
              if(scheduler==null){
                scheduler = (Scheduler) BeanUtil
                    .lookup("Scheduler");
              }
                    return scheduler;
          }

    public static Long getTaskID(String taskName) throws Exception {
       DataObject taskDO = DataAccess.get("TaskEngine_Task",new Criteria(new Column("TaskEngine_Task","TASK_NAME"),taskName,2));
       Long taskID =null;
       // Only the first matching task row is read. Its value at column index 1 is returned, or
       // null when no task has that name.
       Row taskEngTaskRow = taskDO.getRow("TaskEngine_Task",(Row) null);
       if(taskEngTaskRow != null) {
         taskID =(Long) taskEngTaskRow.get(1);
       }
       return taskID;
    }

    /** This methods returns the crediential value for the provided key name and profile ID
     * @param profileId DIPID
     * @param keyName Key value
     * @return Credentials value
     */
    public static String getDIPDetails(Long profileId,String keyName){
        String returnValue = "";
        try
        {
        	 SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
        	 sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
        	 sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
        	 String[] jCols = {"DIPID"};
        	 Join j = new Join("DeviceInfoProfiles","DIPCredentials",jCols,jCols,2);
        	 sql.addJoin(j);
        	 sql.addSelectColumn(new Column("DIPCredentials","*"));
        	 Criteria crit = new Criteria(new Column("DeviceInfoProfiles", "DIPID"), profileId, 0);
        	 crit = crit.and(new Criteria(new Column("DIPCredentials", "CREDENTIAL_NAME"), keyName, 0));
        	 sql.setCriteria(crit);
        	 DataObject dobj = DataAccess.get(sql);
        	 Iterator itr = dobj.getRows("DIPCredentials");
        	 while (itr.hasNext()){
        		 Row r = (Row) itr.next();
        		 returnValue = (String) r.get("CREDENTIAL_VALUE");
        	 }
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Returns TRUE when the table has no row for the RID, and also when the lookup fails, so an
     * error reads the same as "no schedule".
     */
    private Boolean checkSchedule(Long rid,String tableName){
        try{
            SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
            sql.addSelectColumn(new Column(tableName, "*"));
            sql.setCriteria(new Criteria(new Column(tableName, "RID"), rid, 0));
            DataObject dobj = DataAccess.get(sql);
            if(dobj.isEmpty()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }catch(Exception exp){exp.printStackTrace(); return Boolean.TRUE;}
    }

    /**
     * Creates one schedule for the vdoms at positions start to end-1 of vdomList, then recurses
     * for the next block of scheduleLimit entries. For example, with size 25 and limit 10,
     * starting from set 0 with start 0 and end 10, the calls cover 0-9, 10-19 and 20-24, and the
     * third call returns. startTime and repeatFrequency must be numeric properties, or parsing
     * throws.
     */
    private void addVdomSchedule(Properties scheduleProp, Long ddid, List vdomList, int set, int start, int end, int size, int scheduleLimit) throws Exception {
            DataObject schDO=null;
            String scheduleName=null,resName=null;
            long scheduleID=0;

            String sTime = scheduleProp.getProperty("startTime");
            long startTime = Long.parseLong(sTime.trim());
            String rptFreq = scheduleProp.getProperty("repeatFrequency");
            long repeatFrequency = Long.parseLong(rptFreq.trim());
            String description = scheduleProp.getProperty("description");
            String setNumber = Integer.toString(set);

            Row schRow=null;
            // An empty vdomList throws here before anything is written.
            Long rid = (Long)vdomList.get(0);

            schDO = DataAccess.constructDataObject();
            schRow = new Row("Schedule");
            // Clamps end so the last, shorter block does not run past the list.
            end = (size > end)? end : size;

            for(int i = start;i < end; i++) {

                if(i == start) {

                    resName = (String)LaCacheManager.getInstance().getResourceName((Long)vdomList.get(i));
                    // The schedule is named after the first vdom of the block plus the block
                    // number, so each block gets a distinct name.
                    scheduleName = resName + "_vdom_schedule" + setNumber;
                    schRow.set("SCHEDULE_NAME", scheduleName);
                    schDO.addRow(schRow);

                    Row pRow = new Row("Periodic");
                    // The Periodic and DDSchedules rows take SCHEDULE_ID from the schedule row so
                    // they all belong to one schedule.
                    pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
                    pRow.set("START_DATE", new Timestamp(startTime));
                    pRow.set("TIME_PERIOD", new Long(repeatFrequency));
                    schDO.addRow(pRow);
                }

                Row frSch = new Row("DDSchedules");
                frSch.set("DDID",ddid);
                frSch.set("RID", (Long)vdomList.get(i));
                frSch.set("DESCRIPTION",description);
                frSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
                schDO.addRow(frSch);
            }

            LOGGER.log(Level.FINE, new StringBuilder("FetchRulesAction.addVdomSchedule() DataObject is :::::::::::::: ").append(schDO).toString());
            scheduleID = getScheduler().createSchedule(schDO);

            Row taskInput = new Row("Task_Input");
            taskInput.set(2, (new Long(scheduleID)));
            DataObject tIDO = new WritableDataObject();
            tIDO.addRow(taskInput);
            String taskName="RFWorkFlow";
            Long taskID = getTaskID(taskName);

            Row scheduledTaskRow = new Row("Scheduled_Task");
            scheduledTaskRow.set(1, Long.valueOf(scheduleID));
            scheduledTaskRow.set(2, taskID);
            // Timeout comes from the ReportTimeOut system property, 1500 when unset. A non-numeric
            // value throws.
            scheduledTaskRow.set(7,  new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))) );
            schDO.addRow(scheduledTaskRow);
            DataAccess.update(schDO);
            // Scheduling happens only after the rows are stored by DataAccess.update.
            getScheduler().scheduleTask(scheduleName,taskName,tIDO,1,5);
            // set now counts the blocks done, and tempEnd is the end of the block after the next
            // one. For example, with set 0, limit 10 and size 25: set becomes 1 and tempEnd is 20.
            // Since 20 - 25 is below 10, the next block is 10 to 20.
            set += 1;

            int nextSet = set + 1;
            int tempEnd = nextSet * scheduleLimit;

        // schedule the next set of vdoms while some remain
        if(tempEnd - size == scheduleLimit || tempEnd - size > scheduleLimit) {
            return;
        }

        // The next block starts where this one ended when start was set*limit. Its end is capped
        // at size.
        start = set * scheduleLimit;
        end = (size > tempEnd)? tempEnd:size;
        addVdomSchedule(scheduleProp, ddid, vdomList,set,start,end,size,scheduleLimit);
    }

	/**
	 * Registers configuration change notifications for the device held in doo.
	 */
	private void populateDDNotifications(Map form, DataObject doo, String alertType) 
	{
		try
		{
			List ddIds = new ArrayList();
			// Notifications are registered only for a real alert type; null or the string
			// "undefined" skips them.
			if(alertType !=null && !"undefined".equals(alertType))
			{
				Long frid = (Long)doo.getFirstValue("DeviceDetails", "DDID");
				ddIds.add(frid);
				DataObject ddDO_wr = new WritableDataObject();
				populateDDNotifications(form, ddDO_wr, ddIds, alertType);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Credentials default to the DeviceCredentials table, keyed by DDID.
	 */
	private void populateDC(String key, Object value, DataObject doo, Object fk) {
		String tableName = "DeviceCredentials"; String columnName = "DDID";
		populateDC(key, value, doo, fk, tableName, columnName);
	}

	/**
	 *
	 * @param rid
	 * @param deviceProfileSelected
	 * @param dynaForm
	 * @param request
	 * @param isVdom
	 * @param ip
	 * @return DataObject
	 */
	private DataObject handleImportOfDeviceProfile(Long rid, Long deviceProfileSelected, Map dynaForm, HttpServletRequest request, Boolean isVdom, String ip)
	{

		DataObject toReturn = null;
		try{
			toReturn = new WritableDataObject();

			String overriddenAttributes = request.getParameter("attributesOverwritten");
			LOGGER.log(Level.FINE," FetchRulesAction.handleImportOfDeviceProfile(), Changed attributes are {0}", overriddenAttributes);
			String [] arrayOfOverriddenAttributes = (overriddenAttributes!=null && !"".equals(overriddenAttributes))?overriddenAttributes.split(","):null;
			// The value is -1 when no attributes are listed, so the copy loop below does not run
			// and isOverRidden stays false.
			int length = (arrayOfOverriddenAttributes!=null)?arrayOfOverriddenAttributes.length:-1;
			LOGGER.log(Level.FINE," FetchRulesAction.handleImportOfDeviceProfile() LENGTH IS :::::::::::::: {0} ",length);
			boolean isOverRidden = (length >0 )?true:false;
			boolean isVirtualFW = isVdom.booleanValue();
			// Virtual firewalls are saved with MODE 4 and all others with MODE 1.
			int fetchMode = (isVirtualFW)?4:1;
			Row dDetails = new Row("DeviceDetails");
			dDetails.set("RID", rid);
			dDetails.set("MODE", new Integer(fetchMode));
			dDetails.set("STATUS", new Integer(0));
			dDetails.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
			dDetails.set("ISPROFILEBASED", Boolean.TRUE);
			dDetails.set("PROF_VAL_OVERWRITTEN",(isOverRidden)?Boolean.TRUE:Boolean.FALSE);

			// Explicit defaults keep GEN_COMP and notification values in DeviceDetails from being null

			Boolean genCompReport = ("true".equals(request.getParameter("genCompRpt")))?Boolean.TRUE:Boolean.FALSE;
			Boolean genConfMgmtReport = ("true".equals(request.getParameter("genConfMgmtRpt")))?Boolean.TRUE:Boolean.FALSE;
			Boolean devRules = ("true".equals(request.getParameter("devRules")))?Boolean.TRUE:Boolean.FALSE;
			LOGGER.log(Level.FINE, " FetchRulesAction :: Value of GEN_COMP_RPT is :::::: "+genCompReport);
			LOGGER.log(Level.FINE, " FetchRulesAction :: Value of genConfMgmtReport is :::::: "+genConfMgmtReport);

			dDetails.set("GEN_COMP_RPT", genCompReport);
			dDetails.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
			dDetails.set("FETCH_RULES", devRules);
			// DeviceDetails is inserted on its own first so that its DDID exists before the
			// mapping and credential rows that refer to it are built.
			DataObject toReturnData = new WritableDataObject();
			toReturnData.addRow(dDetails);
			DataAccess.add(toReturnData);

			List resList = new ArrayList();
			if(isVirtualFW)
			{
				// DDID is read back from the row after DataAccess.add, on the assumption that the
				// insert has filled in the generated key; before the insert it would not be set.
				Long ddid =(Long)dDetails.get("DDID");
				resList = FAServerUtil.getResForDDID(ddid);
				// A null result means the DDID is not in the cached map yet, so the map is rebuilt
				// once and the lookup is tried again.
				if(resList == null)
				{
					FAServerUtil.populateDDIDToResMap();
					resList = FAServerUtil.getResForDDID(ddid);
				}
			}
			else
			{
				resList.add(rid);
			}

			Iterator itr = resList.iterator();
			while(itr.hasNext())
			{
				Long rID = (Long) itr.next();
				Row dipToResMap = new Row("DIPToResourcesMapping");
				dipToResMap.set("RID", rID);
				dipToResMap.set("DDID", dDetails.get("DDID"));
				dipToResMap.set("DIPID", deviceProfileSelected);
				dipToResMap.set("ShowAllDev", Boolean.FALSE);
				toReturn.addRow(dipToResMap);
			}

			Long associatedProfileID = new Long(-1);
			if(request.getParameter("associatedDeviceProfileName") != null)
			{
				associatedProfileID = Long.valueOf(request.getParameter("associatedDeviceProfileName"));
			}
			for (int i =0 ;i < length;i++ )
			{
				String name = arrayOfOverriddenAttributes[i];
				String value = request.getParameter(name);
				// A password field that comes back as the five-asterisk mask was not edited, so
				// the stored value is copied from the associated profile; with no associated
				// profile (-1) the mask itself is saved.
				if (name.endsWith("assword") && "*****".equals(value) && associatedProfileID != -1)
				{
					value = getDIPDetails(associatedProfileID, name);
				}

				// The command attribute is never stored as a credential row.
				if(!"command".equalsIgnoreCase(name))
				{
					Row dc = new Row("DeviceCredentials");
					dc.set("DDID", dDetails.get("DDID"));
					dc.set("CREDENTIAL_NAME",name);
					dc.set("CREDENTIAL_VALUE",value);
					toReturn.addRow(dc);
				}
			}

			// The management IP from the form is saved as one more credential row named mgmtIp.
			if(dynaForm.containsKey("mgmtIp"))
			{
				String value = dynaForm.get("mgmtIp").toString();
				Row dc = new Row("DeviceCredentials");
				dc.set("DDID", dDetails.get("DDID"));
				dc.set("CREDENTIAL_NAME","mgmtIp");
				dc.set("CREDENTIAL_VALUE",value);
				toReturn.addRow(dc);
			}

			DataAccess.add(toReturn);
			// The DeviceDetails row is added only after DataAccess.add, so it is not inserted a
			// second time but can still be read back through getFirstValue by
			// populateDDNotifications and the virtual firewall lookup below.
			toReturn.addRow(dDetails);

			// Notifications are set up only when configuration management reports were requested.
			if(genConfMgmtReport)
			{
				String alertType = request.getParameter("notifyType");
				populateDDNotifications(dynaForm, toReturn, alertType);
			}

			if(isVirtualFW)
			{
				Long ddid =(Long)toReturn.getFirstValue("DeviceDetails", "DDID");
				List vdomRIDList = FAServerUtil.getResForDDID(ddid);
				if(vdomRIDList == null)
				{
					FAServerUtil.populateDDIDToResMap();
					vdomRIDList = FAServerUtil.getResForDDID(ddid);
				}
			}
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			throw new RuntimeException(exp);
		}
		return toReturn;
	}

    /**
     * Inserts a new FWDeviceRestAPIDetails row for rid, or rewrites the existing one. Keys missing
     * from props are simply not set on insert. On update the same missing keys clear the stored
     * column to null.
     */
    public void populateFWDeviceRestAPIDetails(Long rid, Properties props){
        try{
            String webServerPath = null, domain = null, userName = null, password = null, keyName = null, value = null;
            if (props.containsKey("webServerPath")) {
                webServerPath = props.getProperty("webServerPath");
            }
            if (props.containsKey("domain")) {
                domain = props.getProperty("domain");
            }
            if (props.containsKey("userName")) {
                userName = props.getProperty("userName");
            }
            if (props.containsKey("password")) {
                password = props.getProperty("password");
            }
            if (props.containsKey("keyName")) {
                keyName = props.getProperty("keyName");
            }
            if (props.containsKey("value")) {
                value = props.getProperty("value");
            }
            Criteria apiCrit = new Criteria(new Column("FWDeviceRestAPIDetails","RID"), rid, 0);
            DataObject apiDobj = DataAccess.get("FWDeviceRestAPIDetails", apiCrit);
            if(apiDobj.isEmpty()){
                Row apiRow = new Row("FWDeviceRestAPIDetails");
                apiRow.set("RID", rid);
                if(webServerPath != null){
                    apiRow.set("WEB_SERVER_PATH", webServerPath);
                }
                // "-" and an empty domain both mean no domain, so DOMAIN_NAME is left unset.
                if(domain != null && !"-".equals(domain) && !"".equals(domain)){
                    apiRow.set("DOMAIN_NAME", domain);
                }
                if(userName != null){
                    apiRow.set("USERNAME", userName);
                }
                if(password != null){
                    apiRow.set("PASSWORD", password);
                }
                if(keyName != null){
                    apiRow.set("KEYNAME", keyName);
                }
                if(value != null){
                    apiRow.set("VALUE", value);
                }
                apiDobj.addRow(apiRow);
                DataAccess.add(apiDobj);
            } else{
                // Only one row per rid is expected. getRow returns the first matching row.
                Row softMRow = apiDobj.getRow("FWDeviceRestAPIDetails");
                // WEB_SERVER_PATH is written unconditionally. A missing key overwrites the stored
                // path with null.
                softMRow.set("WEB_SERVER_PATH", webServerPath);
                if(domain != null && !"-".equals(domain) && !"".equals(domain)){
                    softMRow.set("DOMAIN_NAME", domain);
                } else{
                    softMRow.set("DOMAIN_NAME", null);
                }
                if(userName != null){
                    softMRow.set("USERNAME", userName);
                } else{
                    softMRow.set("USERNAME", null);
                }
                if(password != null){
                    softMRow.set("PASSWORD", password);
                } else{
                    softMRow.set("PASSWORD", null);
                }
                if(keyName != null){
                    softMRow.set("KEYNAME", keyName);
                } else{
                    softMRow.set("KEYNAME", null);
                }
                if(value != null){
                    softMRow.set("VALUE", value);
                } else{
                    softMRow.set("VALUE", null);
                }
                apiDobj.updateRow(softMRow);
                DataAccess.update(apiDobj);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Extracts the first zip entry whose name ends with the given file name.
     *
     * @param zipFilePath file path of the zip file
     * @param destDir output Directory to extract
     * @param fileNameToSearch file name suffix to match
     * @return true if a matching entry was extracted
     */
    private static boolean extractFileFromZip(String zipFilePath, String destDir, String fileNameToSearch) {
        boolean fileExtracted = false;
        File dir = new File(destDir);
        // create output directory if it doesn't exist
        if(!dir.exists()) dir.mkdirs();
        FileInputStream fis = null;
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        //buffer for read and write data to file
        byte[] buffer = new byte[1024];
        try {
            fis = new FileInputStream(zipFilePath);
            zis = new ZipInputStream(fis);
            ZipEntry ze = null;
            String canonicalDestinationDirPath = dir.getCanonicalPath();

            while ((ze = zis.getNextEntry()) != null) {
                String fileName = ze.getName();
                if(fileName.endsWith(fileNameToSearch)) {
                    File newFile = new File(destDir + File.separator + fileNameToSearch);
                    String canonicalDestinationFile = newFile.getCanonicalPath();
                    if (!canonicalDestinationFile.startsWith(canonicalDestinationDirPath + File.separator)) {
                        throw new Exception("Entry is outside of the target directory : " + fileName);
                    }
                    fos = new FileOutputStream(newFile);

                    int len;
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    fileExtracted = true;
                    break;
                } else {
                    zis.closeEntry();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileExtracted;
    }

	/**
	 * populates information related to notifications for the given device ids
	 * 
	 * @param form
	 * @param doo
	 * @param ddIds
	 * @param alertType
	 */
	private void populateDDNotifications(Map form, DataObject doo,
			List ddIds, String alertType) {

		try {
			Map dynaForm = form;
			String notiMail = (String) dynaForm.get("NotiMailId");
			String scheduleMail = (String) dynaForm.get("ScheduleMailId");
			String toNo = (String) dynaForm.get("toNumber");
			String mailIds = null;
			Boolean enabled = Boolean.FALSE;
			// Matching is by substring and case-sensitive, so an alertType can turn on both mail
			// and sms.
			if (alertType.indexOf("Mail") > -1) {
				LOGGER
						.log(
								Level.FINE,
								" FetchRulesAction .... inside alertype is mail::::{0} ",
								alertType);
				// An empty address is stored as "-" so that TO_ADDRESS always has two parts around
				// "##". ENABLED is true only when a notification address is present.
				if (notiMail == null || "".equals(notiMail)) {
					notiMail = "-";
				} else {
					enabled = Boolean.TRUE;
				}
				if (scheduleMail == null || "".equals(scheduleMail)) {
					scheduleMail = "-";
				}
				LOGGER
						.log(Level.FINE,
								"FetchRulesAction .... the notimail is mail::::"
										+ notiMail + "####schedulemail is:::"
										+ scheduleMail);
				mailIds = notiMail + "##" + scheduleMail;
			}
			if (alertType.indexOf("sms") > -1) {
				toNo = (toNo == null || "".equals(toNo)) ? "-" : toNo;
			}
			// When the type has no "sms" and toNumber is null, !"-".equals(null) is true, so rows
			// are still written with a null number.
			if (mailIds != null || !"-".equals(toNo)) {
				Iterator itr = ddIds.iterator();
				while (itr.hasNext()) {
					Long ddID = (Long) itr.next();
					Row ddNotify = new Row("DDNotifications");
					ddNotify.set("DDID", ddID);
					ddNotify.set("TO_ADDRESS", mailIds);
					ddNotify.set("TO_NUMBER", toNo);
					ddNotify.set("ENABLED", enabled);
					ddNotify.set("ALERTTYPE", alertType);
					doo.addRow(ddNotify);
				}
				DataAccess.add(doo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private void populateDC(String key,Object value, DataObject doo,Object fk, String tableName,String columnName){
        if(value == null){return;}
        try{
            Row devCrd = new Row( tableName );
            devCrd.set( columnName , fk );
            devCrd.set("CREDENTIAL_NAME" , key);
            devCrd.set( "CREDENTIAL_VALUE" , value );
            doo.addRow(devCrd);
        }catch(Exception exp){
            LOGGER.log(Level.INFO,"Error: while creating DeviceCredentials Row object !!");
            exp.printStackTrace();
        }
    }

    /** The devices a view covers: the device itself, or the devices of the device group. */
    public static Long[] getDeviceRIDArray(String id, boolean isDeviceGroup) {
        if (!isDeviceGroup) {
            return new Long[]{Long.valueOf(id)};
        }
        String list = com.adventnet.fa.server.ResourceDetails.getGroupDevices(Long.valueOf(id));
        List<Long> rids = new ArrayList<Long>();
        for (String rid : list == null ? new String[0] : list.split(",")) {
            if (!rid.trim().isEmpty()) rids.add(Long.valueOf(rid.trim()));
        }
        return rids.toArray(new Long[0]);
    }

    /** Router types whose rules are fetched as a firewall's are (the policy optimization helper names them). */
    public static List<String> deviceRuleSupportedRouterDevices = Arrays.asList("Cisco Router");

    private static ComplianceAPIHandler instance = null;

    /** The handler the other handlers use for adding a device's rule settings. */
    public static synchronized ComplianceAPIHandler getInstance() {
        if (instance == null) {
            instance = new ComplianceAPIHandler();
        }
        return instance;
    }
}
