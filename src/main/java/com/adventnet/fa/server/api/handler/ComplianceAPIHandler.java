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
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.rules.CheckPointRuleMgmtUtil;
import com.adventnet.ncm.api.RESTApiQueryUtil;
import java.util.regex.Matcher;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.i18n.I18N;
import java.util.HashSet;
import java.util.Set;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.adventnet.fa.server.rules.SonicwallRuleMgmtUtil;
import com.adventnet.fa.server.rules.SophosRuleMgmtUtil;
import com.adventnet.la.util.ProductBundle;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.rmi.RemoteException;
import org.apache.commons.lang3.ArrayUtils;
import com.adventnet.me.opmanager.server.audit.AuditUtil;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.adventnet.la.SQLGenerator;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ncm.client.util.NCMClientUtil;
import com.adventnet.ncm.util.NCMServerUtil;
import java.text.DateFormat;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.fa.server.rules.PolicyProcessorUtilityClass;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TableDatasetModel;
import java.sql.Clob;
import com.adventnet.fa.server.rules.UnusedObjectUtil;
import com.adventnet.ncm.api.NCMClientPropsUtil;
import com.adventnet.netflow.api.APIError;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Vector;
import org.json.XML;
import com.adventnet.ds.query.Range;
import com.adventnet.cli.CLISession;
import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.ComplianceGenerator;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.me.opmanager.server.util.UserUtil;
import java.net.URLDecoder;
import java.io.FileNotFoundException;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.ruleReorder.OperationUtility;
import com.adventnet.fa.server.ruleReorder.RuleDetailsUpdater;
import com.adventnet.fa.server.ruleReorder.RuleReorderManager;
import java.io.FileReader;
import org.json.JSONException;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import java.io.BufferedWriter;
import java.io.FileWriter;
import com.adventnet.cli.CLIMessage;
import com.adventnet.fa.server.rules.CiscoFirepowerRuleMgmtUtil;
import com.adventnet.fa.server.rules.FortigateRuleMgmtUtil;
import com.adventnet.fa.server.rules.FwaCLIHandler;
import com.adventnet.fa.server.rules.StormshieldRuleMgmtUtil;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.fileupload.FileItem;
import com.adventnet.la.LaUtil;
import com.adventnet.la.webclient.AddScheduleForm;
import com.adventnet.la.webclient.ScheduleUtil;
import com.adventnet.me.opmanager.server.util.XmlUtil;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import org.w3c.dom.Document;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.policyOptimization.ImpactAnalyzer;
import com.adventnet.fa.server.rules.RuleImpactAnalyzer;
import java.nio.charset.StandardCharsets;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.iam.security.UploadedFileItem;
import com.adventnet.me.opmanager.server.util.LicenseUtil;
import com.adventnet.fa.server.ruleAdministration.VyattaRuleAdminUtil;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import com.adventnet.la.RawTableModel;
import java.util.Collections;
import com.adventnet.fa.server.rules.ConfigBackupFetcherTask;
import java.io.BufferedOutputStream;
import java.util.Base64;

/**
 * Handles compliance REST calls that map device profiles to resources, and the related
 * device-detail, cache and schedule bookkeeping.
 */
/**
 * Builds the rule-reorder dashboard pieces (unresolved objects, reorder report, last generation
 * dates) and starts reorder or rule-refresh tasks, keeping per-device status in the shared
 * RuleReorderDeviceHolder keyed by rID.
 */
/**
 * API handler for compliance features. Among others it generates and sends security
 * audit and compliance reports, exports device configuration to a file, and moves
 * checkpoint property data between plain and encrypted files.
 */
/**
 * API entry points for the rule-administration screens. Each one resolves the device type from rId
 * and, when rule administration is supported for that type, returns the data together with the UI
 * metadata the editors need.
 */
// Handlers that commit and install rule-administration changes, build the request
// properties for firewall connections, and list or delete rule-administration objects.
/**
 * Request handler for compliance checks. Each method writes exactly one JSON response with
 * "result" and "message" keys.
 */
@SuppressWarnings("unchecked")
public class ComplianceAPIHandler extends DefaultApiHandler
{

    private static Logger                      LOGGER                          = Logger.getLogger(ComplianceAPIHandler.class.getName());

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

   private String[]                           keys                            = { "loginName", "password", "prompt", "enableUserName", "enablePassword", "enablePrompt", "port", "loginPrompt", "passwordPrompt", "enableUserPrompt", "enablePasswordPrompt", "command", "protocol", "deviceTypeInfo", "adminPriv", "bannerInput", "bannerPrompt", "enableCommand", "mgmtIp", "fwaServerIP",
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
            sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rID, QueryConstants.EQUAL));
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
			Criteria crit = new Criteria(new Column("Resources","DISPLAYNAME"),reqDispName,QueryConstants.EQUAL);//NO I18N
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
			crit = new Criteria(new Column("Resources","IPADDRESS"),ip,QueryConstants.EQUAL);//NO I18N
			crit = crit.and(new Criteria(new Column("Resources","PHYSICALDEVIP"),"",QueryConstants.EQUAL));//NO I18N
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
			Criteria crit = new Criteria(new Column("ConfigVersions", "VERSION_NO"),versionNo,QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("ConfigVersions", "RID"),rID,QueryConstants.EQUAL));
			crit = crit.and(new Criteria(new Column("ConfigVersions", "CONFIG_TYPE"),configType,QueryConstants.EQUAL));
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
       DataObject taskDO = DataAccess.get("TaskEngine_Task",new Criteria(new Column("TaskEngine_Task","TASK_NAME"),taskName,QueryConstants.LIKE));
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
        	 Join j = new Join("DeviceInfoProfiles","DIPCredentials",jCols,jCols,Join.INNER_JOIN);
        	 sql.addJoin(j);
        	 sql.addSelectColumn(new Column("DIPCredentials","*"));
        	 Criteria crit = new Criteria(new Column("DeviceInfoProfiles", "DIPID"), profileId, QueryConstants.EQUAL);
        	 crit = crit.and(new Criteria(new Column("DIPCredentials", "CREDENTIAL_NAME"), keyName, QueryConstants.EQUAL));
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
            sql.setCriteria(new Criteria(new Column(tableName, "RID"), rid, QueryConstants.EQUAL));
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
            Criteria apiCrit = new Criteria(new Column("FWDeviceRestAPIDetails","RID"), rid, QueryConstants.EQUAL);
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


    /* Populate Associations screen */
    private void populateValuesForAssociationScreen(HttpServletRequest request, HttpServletResponse response, Map dForm, Long selectedDIPID) throws Exception {

        selectedDIPID = setDeviceProfileDetails(selectedDIPID, dForm, false);
        Boolean showAllVdoms = wannaShowAllVdoms(selectedDIPID);
        List lhsNameHolder = new ArrayList();
        List lhsIDHolder = new ArrayList();
        List rhsNameHolder = new ArrayList();
        List rhsIDHolder = new ArrayList();
        List vdomList = FAServerUtil.getVdomDevicesList();
        dForm.put("LHSSourceIds", lhsIDHolder);
        dForm.put("LHSSourceNames", lhsNameHolder);
        dForm.put("RHSSourceNames", rhsNameHolder);
        dForm.put("RHSSourceIds", rhsIDHolder);

        /* For Association Screen */
        nonProfBasedConfiguredDevices.clear();
        nonProfBasedDDIDToIPMap.clear();
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Long userID = Long.valueOf(prop.getProperty("USERID"));
        long rIDs[] = FwUtil.getUserCompleteDeviceArray(userID);
        List supportedDeviceTypes = getCompleteSupportedDevices();
        ArrayList configuredVdoms = getConfiguredVdoms(userID, supportedDeviceTypes);
        SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
        Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN);
        Criteria supportedFormats = new Criteria(new Column("Resources", "VENDOR_TYPE"), supportedDeviceTypes.toArray(), QueryConstants.IN);
        Criteria resCrit = ridCrit.and(supportedFormats);
        if(!showAllVdoms) {
            Criteria physicalDevicesAlone = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL);
            physicalDevicesAlone = physicalDevicesAlone.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, QueryConstants.EQUAL));
            Criteria resIPCrit = new Criteria(new Column("Resources", "IPADDRESS"), configuredVdoms.toArray(), QueryConstants.IN);
            Criteria temp = physicalDevicesAlone.or(resIPCrit);
            resCrit = resCrit.and(temp);
        }

        dipToResourcesSQL.setCriteria(resCrit);
        Join join = new Join("Resources", "DIPToResourcesMapping", new String[]{"RESOURCEID"}, new String[]{"RID"}, Join.LEFT_JOIN);
        dipToResourcesSQL.addJoin(join);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
		  String[] j1Cols = {"DDID"};
		  Join j1 = new Join("DIPToResourcesMapping", "DeviceDetails", j1Cols, j1Cols, Join.LEFT_JOIN);
		  Join j2 = new Join("DeviceDetails", "DDSchedules", j1Cols, j1Cols, Join.LEFT_JOIN);
		  Join j3 = new Join("DeviceDetails", "DDNotifications", j1Cols, j1Cols, Join.LEFT_JOIN);
		  Join j4 = new Join("DeviceDetails", "ChangeMgmtSchedules", j1Cols, j1Cols, Join.LEFT_JOIN);
		  Join j5 = new Join("DeviceDetails", "ChangeMgmt2RptConfig", j1Cols, j1Cols, Join.LEFT_JOIN);
		 		  
		  dipToResourcesSQL.addJoin(j1);
		  dipToResourcesSQL.addJoin(j2);
		  dipToResourcesSQL.addJoin(j3);
		  dipToResourcesSQL.addJoin(j4);
		  dipToResourcesSQL.addJoin(j5);
	 
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DDSchedules", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DDNotifications", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmtSchedules", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));
        
        DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
        if (resourcesToDIP.isEmpty()) {
            LOGGER.log(Level.INFO, "FetchRulesAction.populateValuesForAssociationScreen() resourcesToDIP DO is EMPTY !!! ");
        } else {
            String genCompRpt = "false";
            String genConfMgmtRpt = "false";
            String fetchRules = "false";
            String showAllVdomDevs = "false";
            boolean firstTimeCheck = true;
            List splittedDOs = ((WritableDataObject) resourcesToDIP).getDataObjects();
            LOGGER.log(Level.FINE, "FetchRulesAction.populateValuesForAssociationScreen() List of splitted DO's is ::::::::::::::::: " + splittedDOs);
            for (int i = 0, size = splittedDOs.size(); i < size; i++) {
                DataObject dobj = (DataObject) splittedDOs.get(i);
                if (dobj.isEmpty()) {
                    continue;
                }

                boolean belongsTo = false;
                if (dobj.getTableNames().contains("DIPToResourcesMapping")) {
                    Long currentDIPID = (Long) dobj.getFirstValue("DIPToResourcesMapping", "DIPID");
                    belongsTo = selectedDIPID != null ? selectedDIPID.compareTo(currentDIPID) == 0 : false;
                } else {
                    /*If resources is not mapped to any profiles*/
                    String displayName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");
                    Long resourceID = (Long) dobj.getFirstValue("Resources", "RESOURCEID");
                    String ip = (String) dobj.getFirstValue("Resources", "IPADDRESS");
                    if(nonProfBasedConfiguredDevices.contains(ip)) {
                        if(vdomList.contains(ip)) {
                            Long ddid = nonProfBasedDDIDToIPMap.get(ip);
                            List associatedRIDs = FAServerUtil.getResForDDID(ddid);
                            if(associatedRIDs != null) {
                                if(!associatedRIDs.contains(resourceID)) {
                                    lhsNameHolder.add(displayName);
                                    lhsIDHolder.add(resourceID);
                                }
                            }
                        } else {
                            lhsNameHolder.add(displayName);
                            lhsIDHolder.add(resourceID);
                        }
                    } else {
                        lhsNameHolder.add(displayName);
                        lhsIDHolder.add(resourceID);
                    }
                }

                if (belongsTo) {
                    if(!showAllVdoms) {
                        Long rid = (Long)dobj.getFirstValue("Resources", "RESOURCEID");
                        String ip = (String)dobj.getFirstValue("Resources", "IPADDRESS");
                        String dispName = (String)dobj.getFirstValue("Resources", "DISPLAYNAME");

                        /* Vdom resources are listed only when they are added to the selected profile */
                        if(vdomList.contains(ip)) {
                            /* Check whether the resource is present in the profile or not */
                            SelectQuery query = new SelectQueryImpl(new Table("DeviceDetails"));
                            query.addSelectColumn(new Column("DeviceDetails","*"));
                            query.addSelectColumn(new Column("DIPToResourcesMapping","*"));
                            Join ttJoin = new Join("DeviceDetails","DIPToResourcesMapping",new String[]{"DDID"},new String[]{"DDID"},Join.INNER_JOIN);
                            Criteria crit = new Criteria(new Column("DIPToResourcesMapping", "DIPID"), selectedDIPID, QueryConstants.EQUAL);
                            crit = crit.and(new Criteria(new Column("DeviceDetails", "RID"), rid, QueryConstants.EQUAL));
                            query.addJoin(ttJoin);
                            query.setCriteria(crit);
                            DataObject doo = DataAccess.get(query);
                            if(doo.isEmpty()) {
                                continue;
                            }
                            rhsNameHolder.add(dispName);
                            rhsIDHolder.add(rid);
                        } else {
                            rhsNameHolder.add(dispName);
                            rhsIDHolder.add(rid);
                        }

                    } else {
                        String displayName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");
                        Long resourceID = (Long) dobj.getFirstValue("Resources", "RESOURCEID");
                        rhsNameHolder.add(displayName);
                        rhsIDHolder.add(resourceID);
                    }
                    if (firstTimeCheck) {
                        if (dobj.containsTable("DeviceDetails")) {
                            genCompRpt = ((Boolean) dobj.getFirstValue("DeviceDetails", "GEN_COMP_RPT")).toString();
                            genConfMgmtRpt = ((Boolean) dobj.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT")).toString();
                            fetchRules = ((Boolean) dobj.getFirstValue("DeviceDetails", "FETCH_RULES")).toString();
                            showAllVdomDevs = showAllVdoms.toString();
                            firstTimeCheck = false;
                        }
                    }
                }
            }

            LOGGER.log(Level.FINE, " FetchRulesAction Size of rhsNameHolder is :::: " + rhsNameHolder.size());
            if (rhsNameHolder.size() > 0) {
                LOGGER.log(Level.FINE, " FetchRulesAction details of rhsIDHolder is ::::::: " + rhsIDHolder);
                Row crtRow = new Row("Resources");
                crtRow.set("RESOURCEID", (Long) rhsIDHolder.get(0));
                dForm.put("schedule", "Ones");

                DataObject tempDO = resourcesToDIP.getDataObject(resourcesToDIP.getTableNames(), crtRow);
                Iterator itr = tempDO.getRows("DDSchedules");
                if (itr.hasNext()) {
                    Row ddScheduleRow = (Row) itr.next();
                    String description = (String) ddScheduleRow.get("DESCRIPTION");
                    Matcher m = p.matcher(description);
                    if (m.matches()) {
                        String day = m.group(1);
                        String hour = m.group(3);
                        String min = m.group(4);
                        dForm.put("selectedDay", day);
                        dForm.put("selectedHour", hour);
                        dForm.put("selectedMinute", min);
                        dForm.put("schedule", "Periodic");
                    }
                }
                itr = tempDO.getRows("ChangeMgmtSchedules");
                if (itr.hasNext()) {
                    Row scheduleCMRow = (Row) itr.next();
                    String description = (String) scheduleCMRow.get("DESCRIPTION");
                    Matcher m = cmPattern.matcher(description);
                    if (m.matches()) {
                        String day = m.group(1);
                        String hour = m.group(3);
                        String min = m.group(4);
                        String rptFor = m.group(5);
                        dForm.put("selectedCMDay", day);
                        dForm.put("selectedCMHour", hour);
                        dForm.put("selectedCMMinute", min);
                        dForm.put("selRptOption", rptFor);
                    }
                }
                itr = tempDO.getRows("ChangeMgmt2RptConfig");
                if (itr.hasNext()) {
                    Row cm2RptConfigRow = (Row) itr.next();
                    String rptFormat = (String) cm2RptConfigRow.get("REPORTFORMAT");
                    dForm.put("reportType", rptFormat);
                }
                itr = tempDO.getRows("DDNotifications");
                if (itr.hasNext()) {
                    Row notificationRow = (Row) itr.next();
                    String toMailId = (String) notificationRow.get("TO_ADDRESS");
                    if(toMailId != null){
                            String mailIds[] = toMailId.split("##");
                            String notiMail = mailIds[0].toString();
                            String scheduleMail = mailIds[1].toString();
                            notiMail = "-".equals(notiMail) ? "" : notiMail;
                            scheduleMail = "-".equals(scheduleMail) ? "" : scheduleMail;
                            dForm.put("NotiMailId", notiMail);
                            dForm.put("ScheduleMailId", scheduleMail);
                    }
                    String toNumber = (String) notificationRow.get("TO_NUMBER");
                    dForm.put("toNumber", toNumber);
                    String alertType = (String) notificationRow.get("ALERTTYPE");
                    dForm.put("notifyType", alertType);
                }
                dForm.put("genCompRptChecked", Boolean.valueOf(genCompRpt));
                dForm.put("genChangeMgmtRptChecked", Boolean.valueOf(genConfMgmtRpt));
                dForm.put("fetchRules", Boolean.valueOf(fetchRules));
                dForm.put("showAllVdoms", Boolean.valueOf(showAllVdomDevs));
            }
        }
    }

    public void associatePrerender(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Map resultMap = new HashMap();
        Long.valueOf(prop.getProperty("USERID"));
        Long dipId=null;
        if(request.getParameter("dipid")!=null){
        	dipId=Long.valueOf(request.getParameter("dipid"));
        }
        populateValuesForAssociationScreen(request,response,resultMap, dipId);
        resultMap.put("dipId",dipId);
        resultMap.put("isSuccess", true);
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void deleteVDOM(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String frid = request.getParameter("ddid");
        String resID = request.getParameter("rid");
        String profBasedVal = request.getParameter("isProfBased");
        Long ddid = new Long(frid);
        Long rid = new Long(resID);
        boolean isProfBased = "true".equals(profBasedVal)?true:false;
        boolean isSuccess = true;
        String statusMsg = "ImportAction.DeleteMess";
        try {
            if(isProfBased) {
                Column column = new Column("DIPToResourcesMapping", "RID");
                Criteria crt = new Criteria(column, rid, QueryConstants.EQUAL);
                FAServerUtil.getPersistence().delete(crt);

                column = new Column("DDSchedules", "RID");
                crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                column = new Column("ChangeMgmtSchedules", "RID");
                crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                column = new Column("ChangeMgmt2RptConfig", "RID");
                crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                FAServerUtil.removeResForDDID(ddid, rid);
            } else {
                SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
                sql.addSelectColumn(new Column("DeviceDetails","*"));
                sql.setCriteria(new Criteria(new Column("DeviceDetails", "DDID"), ddid, QueryConstants.EQUAL));
                DataObject doo = DataAccess.get(sql);
                Row ddRow = doo.getFirstRow("DeviceDetails");
                /* Update the excluded vdom IDs to ignore in future */
                String excludedRIDs = (String)ddRow.get("EXCLUDED_VDOMS");
                if(excludedRIDs != null) {
                    excludedRIDs = excludedRIDs + "," + resID;
                    ddRow.set("EXCLUDED_VDOMS", excludedRIDs);                        
                } else {
                    ddRow.set("EXCLUDED_VDOMS", resID);
                }
                doo.updateRow(ddRow);
                DataAccess.update(doo);
                
                Column column = new Column("DDSchedules", "RID");
                Criteria crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                column = new Column("ChangeMgmtSchedules", "RID");
                crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                column = new Column("ChangeMgmt2RptConfig", "RID");
                crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                FAServerUtil.removeResForDDID(ddid, rid);
            }
        } catch( Exception e) {
            LOGGER.log(Level.SEVERE, "Error while deleting vdom due to," ,e);
            statusMsg = "ListDC.DeleteError";
            isSuccess = false;
        }
        resultMap.put("statusMsg", bundle.getString(statusMsg));
        resultMap.put("isSuccess", isSuccess);
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void deleteDC(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Map resultMap = new HashMap();
        Long.valueOf(prop.getProperty("USERID"));

        try {
            List ids = RESTApiQueryUtil.getInstance().getAsLongList(request.getParameter("ddid"));
            ArrayList resNameList = getResourceNameList(ids);
            if ((ids != null) && (ids.size() > 0)) {

                Criteria crt = null;
                Column column = new Column("DeviceDetails", "DDID");
                for (int i = 0; i < ids.size(); i++) {
                    Criteria c = new Criteria(column, ids.get(i), QueryConstants.EQUAL);
                    if (crt == null) {
                        crt = c;
                    } else {
                        crt = crt.or(c);
                    }
                }
                if (crt != null) {
                    DataObject dobj = null;
                    try {
                        SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
                        sql.addSelectColumn(new Column("DeviceDetails","*"));
                        sql.setCriteria(crt);
                        dobj = DataAccess.get(sql);
                        Iterator itr = dobj.getRows("DeviceDetails");
                        while (itr.hasNext()) {
                            Row r = (Row) itr.next();
                            boolean complianceConfig = (Boolean) r.get("GEN_COMP_RPT");
                            Long id = (Long) r.get("RID");
                            int mode = (Integer)r.get("MODE");
                            if (complianceConfig) {
                                File f = new File(CONFIGDATA_DIR + File.separator + id.toString());
                                if (f.exists()) {
                                    File tempFile = null;
                                    File[] files = f.listFiles();
                                    int noOfFiles = files != null ? files.length : 0;
                                    for (int i = 0; i < noOfFiles; i++) {
                                        tempFile = files[i];
                                        tempFile.delete();
                                    }
                                    f.delete();
                                }
                            }
                            if (mode == 100 || mode == 1) {
                                CheckPointRuleMgmtUtil.deleteRuleMgmtApiDetails(id);
                            }
                        }
                        dobj = null;
                    }
                    catch (Exception exp) {
                        exp.printStackTrace();
                        dobj = null;
                    }
                    finally {
                        dobj = null;
                    }
                    FAServerUtil.getPersistence().delete(crt);
                    removeFromDDIDToResMap(ids);
                    resultMap.put("statusMsg", "Successfully Deleted");
                    resultMap.put("isSuccess", true);
                    FWAAudit.getInstance().addAuditDB(resNameList ,"webclient.audit.fwa.deleteRuleInfo", "webclient.audit.fwa.deleteDeviceRule", 1);
                }
            }
        }
        catch (Exception exp) {
            resultMap.put("statusMsg", "Error in updating credential profile.");
            resultMap.put("isSuccess", false);
            LOGGER.log(Level.SEVERE, "Error in deleting credential profile.", exp);
        }

        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }
    
    public void updateNotiStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        String ddId = request.getParameter("Id");
        Long id = new Long(ddId);
        Boolean newNotiStatus = false;
        String notiStatus = request.getParameter("status");
        if("true".equals(notiStatus)){
            newNotiStatus = true;
        } 
        try {
            UpdateQueryImpl uq = new UpdateQueryImpl("DDNotifications");
            Criteria crit = new Criteria(new Column("DDNotifications", "DDID"), id, QueryConstants.EQUAL);
            uq.setCriteria(crit);
            uq.setUpdateColumn("ENABLED", newNotiStatus);
            DataAccess.update(uq);
            String msg = newNotiStatus?"webclient.fwa.notification.enabled":"webclient.fwa.notification.disabled";
            resultMap.put("statusMsg", NmsUtil.GetString(msg));
            resultMap.put("isSuccess", true);
        } catch(Exception ee){
            ee.printStackTrace();
            resultMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.notification.failed"));
            resultMap.put("isSuccess", false);
        }
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

	public void deleteDIP(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// The user is looked up from the apiKey parameter; userID is parsed here but not used
		// below.
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		Map resultMap = new HashMap();
		Long userID  = Long.valueOf(prop.getProperty("USERID"));

		ArrayList profileList = null;
		try {
			List<Long> ddidToDelList = new ArrayList();
			List ids = RESTApiQueryUtil.getInstance().getAsLongList(request.getParameter("dipid"));

			// Profile names are fetched before any delete so the audit entries can still name the
			// removed profiles.
			profileList = getCredentialProfileName(ids);
			
			// If no ids are given, nothing is deleted, no response fields are set and the response
			// is an empty JSON object, but the statistic is still counted.
			if(ids != null && ids.size() > 0) {
				Criteria crt = null;
				Column column = new Column("DeviceInfoProfiles", "DIPID");

				// All requested DIPIDs are joined with OR into a single criteria, so one query
				// covers every profile.
				for(int i=0; i<ids.size(); i++){
					Criteria c = new Criteria(column, ids.get(i), QueryConstants.EQUAL);
					if(crt == null){
						crt = c;
					} else {
						crt = crt.or(c);
					}
				}
				
				if(crt != null)
				{
					SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
					sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
					sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
					String[] jCols = {"DIPID"};
					// The join type 1 makes every selected DIPToResourcesMapping row carry its
					// profile row.
					Join j1 = new Join("DIPToResourcesMapping", "DeviceInfoProfiles",jCols, jCols, Join.LEFT_JOIN);
					sql.addJoin(j1);
					sql.setCriteria(crt);
					DataObject dobj = DataAccess.get(sql);

					Long ddid = null ;
					if(!dobj.isEmpty())
					{
						// The set removes DDIDs that several mappings share before the delete
						// criteria is built.
						Set<Long> ddidSet = new HashSet();
						Criteria crit =null;
						Iterator itr = dobj.getRows("DIPToResourcesMapping");
						while(itr.hasNext())
						{
							Row ddRow = (Row)itr.next();
							ddid = (Long) ddRow.get("DDID");
							ddidSet.add(ddid);
						}
						Iterator<Long> iter = ddidSet.iterator();
						while(iter.hasNext())
						{
							ddid = iter.next();
							ddidToDelList.add(ddid);
							Criteria tempCrit = new Criteria(new Column("DeviceDetails", "DDID"),ddid,QueryConstants.EQUAL);
							if(crit == null){
								crit = tempCrit;
							} else {
								crit = crit.or(tempCrit);
							}
						}
						if(crit != null)
						{
							FAServerUtil.getPersistence().delete(crit);
						}
					}

					// The profile rows are deleted after the DeviceDetails rows found through the
					// mapping, and the DDIDs are dropped from the in-memory map only after both
					// deletes have run.
					FAServerUtil.getPersistence().delete(crt);

					/* Remove from DDID TO Resource Map*/
					removeFromDDIDToResMap(ddidToDelList);
					
					resultMap.put("statusMsg", I18N.getMsg("ncm.SharedProfileDeleteSuccess", new Object[0]));
					resultMap.put("isSuccess", true);

					/*
					 * Audit
					 */
					for(int i=0;i<profileList.size();i++) {
						String profileName = (String)profileList.get(i);
						FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteCredentialProfileData", null, "webclient.audit.fwa.deleteCridenProfile", 3, profileName);
					}
				}
			}
		} catch (Exception exp) {
			resultMap.put("statusMsg",I18N.getMsg("ncm.SharedProfileDeleteFailure", new Object[0]));
			resultMap.put("isSuccess", false);
			LOGGER.log(Level.SEVERE,"Error in deleting credential profile.",exp);
		}

		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("credential_profile_delete");
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

	public void getObjectDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		String objName = request.getParameter("objName");
		String rid = request.getParameter("rId");
		String isSRCObj = request.getParameter("isSRCObj");

		try {
			JSONObject jsonData = this.getObjectDetailsStatic(objName,rid,isSRCObj);
			params.resp.sendResponse(params.response, jsonData.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@SuppressWarnings("unchecked")
	public ArrayList getCompleteObjectDetails(String rid) throws Exception 
	{
		ArrayList objList = new ArrayList();
		Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), new Long(rid), QueryConstants.EQUAL);
		DataObject dObj = DataAccess.get("FirewallObjects", crit);
		if(!dObj.isEmpty()) {
			Iterator itr = dObj.getRows("FirewallObjects");
			while(itr.hasNext()) {
				Row r = (Row) itr.next();
				String objectName = (String) r.get("NAME");
				String objValue = (String) r.get("VALUE_IN_CONFIG");

				Map objDetail = new HashMap();
				objDetail.put("objName",objectName);

				if(objValue != null) {
					// The &nbsp; markup is turned into spaces and the " |_| " joiner into " and "
					// for display.
					objValue=objValue.replaceAll("&nbsp;", " ");
					objValue=objValue.replaceAll(" \\|_\\| ", " and ");
				} else {
					objValue = "";
				}

				// Each row gives one entry whose objDetail lists the trimmed lines of
				// VALUE_IN_CONFIG; a null value becomes a single empty line.
				String [] objs = (objValue.indexOf("<br>") > -1)?objValue.split("<br>"):objValue.split("\n");
				List grpObjList = new ArrayList();
				for(String obj :objs) {
					grpObjList.add(obj.trim());
				}
				objDetail.put("objDetail",grpObjList);
				objList.add(objDetail);
			}
		}
		return objList;
	}

	
	@SuppressWarnings("unchecked")
	public JSONObject getObjectDetailsStatic(String objName, String rid, String isSRCObj) throws Exception 
	{
		String deviceType = ComplianceAPIHandler.getDeviceTypeFor(new Long(rid));

		List objList = new ArrayList();

		String value = null;
		
		Criteria crit = new Criteria(new Column("FirewallObjects", "NAME"), objName, QueryConstants.EQUAL);
		crit = crit.and(new Criteria(new Column("FirewallObjects", "RID"), new Long(rid), QueryConstants.EQUAL));
		DataObject dObj = DataAccess.get("FirewallObjects", crit);

		// A name with no FirewallObjects row may be a service name, so it is looked up upper-cased
		// in serviceToPortMap.
		if(dObj.isEmpty() && this.serviceToPortMap != null) {
			value = this.serviceToPortMap.get(objName.toUpperCase());
		}
		
		if(!dObj.isEmpty() || value != null) 
		{
			Map objMap = new HashMap();
			String objValue = null;
			if(value != null) {
				objValue = value;
			} else {
				objValue = (String) dObj.getFirstValue("FirewallObjects", "TO_DISPLAY");

				// For Sophos devices VALUE_IN_CONFIG is shown in place of TO_DISPLAY.
				if(deviceType.equals("Sophos XG") || deviceType.equals("Sophos")){
					objValue = (String)dObj.getFirstValue("FirewallObjects", "VALUE_IN_CONFIG");
				}

				
			}
			if(objValue != null) {
				objValue = objValue.replaceAll("&nbsp;", " ");
				objValue = objValue.replaceAll(" \\|_\\| ", " and ");

				// Source port objects are shown with srcPort in place of dstPort
				if("true".equals(isSRCObj)) {
					objValue = objValue.replaceAll("dstPort", "srcPort");
				}
			} else {
				objValue = "";
			}
			// Matches lines that start with whitespace; these are read as members of the group
			// header above them.
			Pattern pat= Pattern.compile("^(\\s+)\\S+");		

			// Values saved with <br> separators are split on those, and all others are split on
			// newlines.
			String [] objs = (objValue.indexOf("<br>") > -1)?objValue.split("<br>"):objValue.split("\n");
			boolean isGroup = false;
			List grpObjList = null;
			for(String obj : objs) 
			{
				Matcher mat = pat.matcher(obj);
				// A line containing "(Group):" begins a new group; the text after ": " becomes its
				// first member, and the header, with its colons removed, becomes the key. For
				// example "Web (Group): http" gives the key "Web (Group)" with the member "http".
				if(obj.indexOf("(Group):") > -1)
				{
					grpObjList = new ArrayList();
					String[]  grpObj= obj.trim().split(": ");
					if(grpObj.length > 1 && grpObj[1] != null)
					{
						grpObjList.add(new JSONObject().put("objDet",grpObj[1].trim()));
					}
					objMap.put(grpObj[0].trim().replaceAll(":",""),grpObjList);
				}
				else if(mat.find() && grpObjList != null) 
				{
					grpObjList.add(new JSONObject().put("objDet",obj.trim()));
				}
				else 
				{
					// A line that is neither indented nor a group header ends the current group,
					// so indented lines after it are not added to that group.
					grpObjList = null;
					objList.add(new JSONObject().put("objName",obj.trim()));
				}
			}
			// Each group is added after the plain objects, as an entry whose name is the header
			// and whose subGridData lists the members; objMap is a HashMap, so groups come out in
			// no fixed order.
			Set<Map.Entry> entrySet= objMap.entrySet();
			for(Map.Entry entry:entrySet)
			{
				Map temp = new HashMap();
				temp.put("objName",entry.getKey());
				temp.put("subGridData", new JSONArray((List)entry.getValue()));
				objList.add(temp);
			}
		}

		JSONObject jsonData = new JSONObject().put("ObjDetails", objList);
		return jsonData;
	}




	private void removeFromDDIDToResMap(List ddidToDelList)
	{
		for(int i=0 ; i < ddidToDelList.size() ; i++)
		{
			Long ddid = (Long)ddidToDelList.get(i);
			FAServerUtil.removeResListForDDID(ddid);
		}
	}

	private void updateResourceIPAddress(String ip, Long resourceID) throws Exception
	{
		// The update runs only when both values are present; otherwise only a warning is logged.
		if(ip != null && resourceID != null)
		{
			UpdateQueryImpl uq = new UpdateQueryImpl("Resources");
			uq.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), resourceID, QueryConstants.EQUAL));
			uq.setUpdateColumn("IPADDRESS", new String(ip));
			DataAccess.update(uq);
			return;
		}
		LOGGER.log(Level.INFO, "WARNING: IP Address from request is NULL OR Device ID is NULL");
	}

	private void addChangeMgmtScheduledReporting(Map form, DataObject doo, HttpServletRequest request) throws Exception
	{
		List deviceNameList = new ArrayList();
		List ddIds = new ArrayList();
		String device = request.getParameter("selectedDeviceName");
		deviceNameList.add(device);
		Long frid = (Long)doo.getFirstValue("DeviceDetails", "DDID");
		ddIds.add(frid);
	}

    /**
     * Fills the form map for the device form, reading the request for isRuleAdmin, isProfBased and
     * resName. A non-null frid means one existing device or profile is being edited and its stored
     * settings are loaded. A null frid means no device is chosen yet, so the device list comes
     * from resName or from the user's assigned devices. Keys are written to both form and
     * dynaForm, which refer to the same map.
     */
    private void populateFields(Object frid, HttpServletRequest request, Map form) throws Exception {
    	Map dynaForm = form;
        String deviceName = null;
        boolean setRptFormat = false;
        Long rId = null;
        String isRuleAdmin = request.getParameter("isRuleAdmin");
        String ipAddr = null;
        String displayName = null;
        if (frid != null) {
            // frid may be of any type. It is turned into a Long through its string form, for
            // example Integer 5 becomes "5" and then 5L.
            Long id = new Long("" + frid);
            boolean isProfileBased = false;
            // An explicit isProfBased parameter takes precedence over the stored ISPROFILEBASED
            // flag.
            if (request.getParameter("isProfBased") != null) {
                isProfileBased = "true".equals(request.getParameter("isProfBased"));
            } else {
                DataObject ddDO = this.getDeviceDetailsDO(id);
                if (ddDO.containsTable("DeviceDetails")) {
                    isProfileBased = Boolean.valueOf(String.valueOf(ddDO.getFirstValue("DeviceDetails", "ISPROFILEBASED")));
                }
                if(ddDO != null)
                {
                    rId = (Long) ddDO.getFirstValue("DeviceDetails", "RID");
                }
            }
            if (isProfileBased) {
                form.put("type", "dProf");
                form.put("disableAll", "true");
                form.put("isProfileBased", "true");
            }
            Long deviceProfileID = id;
            // Profile-based entries load the profile DO. If it has a DIPToResourcesMapping row,
            // that DIPID is used for the profile details instead of frid.
            DataObject doo = !isProfileBased ? dCon.getDO(new Long("" + frid)) : dCon.getProfileDO(id, true);
            if (isProfileBased && doo.getTableNames().contains("DIPToResourcesMapping")) {
                deviceProfileID = (Long) doo.getFirstValue("DIPToResourcesMapping", "DIPID");
            }
            this.setDeviceProfileDetails(deviceProfileID, form, !isProfileBased);
            deviceName = (String) doo.getFirstValue("Resources", "RESOURCENAME");
            String dispName = (String) doo.getFirstValue("Resources", "DISPLAYNAME");
            String deviceType = (String) doo.getFirstValue("Resources", "VENDOR_TYPE");
            if ("true".equalsIgnoreCase(isRuleAdmin)) {
                dynaForm.put("protoList", populateProtoList(deviceType, true));
            } else {
                dynaForm.put("protoList", populateProtoList(deviceType, false));
            }

            // indexOf on the parser's device string is also a substring test. Either that string
            // or the API list enables the option.
            dynaForm.put("fetchRule",
                    (supportedDevicesForRules.indexOf(deviceType) > -1 || apiSupportedDevicesForRules.contains(deviceType)));
            dynaForm.put("changeMgmt",
                    (supportedDevicesForConfig.indexOf(deviceType) > -1 || apiSupportedDevicesForConfig.contains(deviceType)));
            dynaForm.put("securityAdt", true);
            // This is a substring test on a comma-separated string, not an exact match on a list
            // entry. securityAdt can end up true, a "not supported" message string, or false.
            if (!nSupportedList.contains(deviceType)) {
                dynaForm.put("securityAdt", bundle.getString("DC.NotSupported"));
            } else if (supportedDevicesForConfig.indexOf(deviceType) == -1) {
                //Priority of this should be low compared to the above if
                dynaForm.put("securityAdt", false);

            }

            String ip = (String) doo.getFirstValue("Resources", "IPADDRESS");
            dynaForm.put("selectedDeviceName", deviceName);
            dynaForm.put("deviceIP", ip);
            String cmd = this.dcp.getCommand(deviceType.trim());
            cmd = (cmd != null) ? cmd : "<Enter Valid Command>";
            dynaForm.put("command", cmd);
            // Populate Host List and Field Information
            if ("true".equalsIgnoreCase(isRuleAdmin)) {

                List vdomList = FAServerUtil.getVdomDevicesList();
                // For a VDOM device with resName given, the list shows the requested virtual
                // device rather than the stored resource.
                if (vdomList.contains(ip) && request.getParameter("resName") != null) {
                    String device = request.getParameter("resName");
                    Long vRid = (Long) com.adventnet.la.LaCacheManager.getInstance().getFirewallId(device);
                    String disName = com.adventnet.la.LaCacheManager.getInstance().getDisplayName(vRid);
                    List resourceNames = new ArrayList();
                    resourceNames.add(Arrays.asList(device, disName));
                    dynaForm.put("deviceList", resourceNames);
                } else {
                    List resourceNames = new ArrayList();
                    resourceNames.add(Arrays.asList(deviceName, dispName));
                    dynaForm.put("deviceList", resourceNames);
                }
            } else {
                List resourceNames = new ArrayList();
                resourceNames.add(Arrays.asList(deviceName, dispName));
                dynaForm.put("deviceList", resourceNames);
            }
            Map deviceNameAndType = new HashMap();
            deviceNameAndType.put(deviceName, deviceType);
            dynaForm.put("deviceVsTypeList", deviceNameAndType);


            // MODE must be non-null here, because it is unboxed through toString.
            String devRuleMode = ((Integer) doo.getFirstValue("DeviceDetails", "MODE")).toString();
            // MODE 0 maps to "file", MODE 100 to "api", and any other value to "device". For
            // example, MODE 2 gives "device".
            devRuleMode = !devRuleMode.equals("0") ? (!devRuleMode.equals("100") ? "device" : "api") : "file";
            dynaForm.put("fetchFrom", devRuleMode );
            if ("Check Point".equals(deviceType) && deviceName != null) {
                final Pattern VALID_IPV4_PATTERN = Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$", Pattern.CASE_INSENSITIVE);

                Matcher m1 = VALID_IPV4_PATTERN.matcher(deviceName);
                if(m1.matches())
                {
                    dynaForm.put( "isCPCEFSetup" , Boolean.TRUE );
                }
            }
            if(devRuleMode.equalsIgnoreCase("api"))
            {
                String webServerPath = null;
                String domain = null;
                String userName = null;
                String password = null;
                String apiToken = null;
                if("Check Point".equals(deviceType))
                {
                    Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    domain = apiProps.getProperty("domain");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                }
                else if("Sophos XG".equals(deviceType))
                {
                    Properties apiProps = SophosXGRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                }
                else if("Sophos".equals(deviceType))
                {
                    Properties apiProps = SophosRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                        if ( apiProps.containsKey( "userName" ) )
                    {
                        userName = apiProps.getProperty("userName");
                    }
                        if ( apiProps.containsKey( "password" ) )
                    {
                        password = apiProps.getProperty("password");
                    }
                    if ( apiProps.containsKey( "apiToken" ) )
                        {
                        apiToken = apiProps.getProperty("apiToken");
                        }
                }
                else if("Paloalto".equals(deviceType))
                {
                    Properties apiProps = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                    if ( apiProps.containsKey( "apiToken" ) )
                    {
                        apiToken = apiProps.getProperty("apiToken");
                    }
                }
                else if("SonicWall".equals(deviceType))
                {
                    Properties apiProps = SonicwallRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                }
                else if("FortiGate".equals(deviceType))
                {
                    Properties apiProps = SonicwallRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                }
                else if("Firepower".equals(deviceType))
                {
                    Properties apiProps = SonicwallRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    webServerPath = apiProps.getProperty("webServerPath");
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                }

                dynaForm.put( "webServerPath" , webServerPath );
                // The user name and an empty password are sent only outside rule administration.
                // The stored password is never put into the form here.
                if ( !"true".equalsIgnoreCase( isRuleAdmin ) )
                {
                    dynaForm.put( "userName" , userName );
                    dynaForm.put( "password" , "" );
                }

                // A domain of "-" or "" is treated as unset, and the key is left out.
                if(domain != null && !"-".equals(domain) && !"".equals(domain))
                {
                    dynaForm.put("domain" , domain);
                }
            }
            else if(devRuleMode.equalsIgnoreCase("device") && "Check Point".equals(deviceType))
            {
                Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                String mgmtServerIp = apiProps.getProperty("webServerPath");
                String domain = apiProps.getProperty("domain");
                String mgmtLoginUserName = apiProps.getProperty("userName");
                apiProps.getProperty("password");
                String mgmtUserName = apiProps.getProperty("keyname");
                apiProps.getProperty("value");

                dynaForm.put("mgmtServerIp", mgmtServerIp);
                if(domain != null && !"-".equals(domain))
                {
                    dynaForm.put("domain", domain);
                }
                dynaForm.put("mgmtLoginUserName", mgmtLoginUserName);
                // Both password fields are always sent empty.
                dynaForm.put("mgmtLoginPassword", "");
                dynaForm.put("mgmtUserName", mgmtUserName);
                dynaForm.put("mgmtPassword", "");
            }

            boolean fetchRules = Boolean.valueOf(String.valueOf(doo.getFirstValue("DeviceDetails", "FETCH_RULES")));
            // These casts unbox directly, so null GEN_COMP_RPT or GEN_CONF_MGMT_RPT values would
            // throw. FETCH_RULES goes through String.valueOf, so null there becomes false.
            boolean genCompRpt = (Boolean) (doo.getFirstValue("DeviceDetails", "GEN_COMP_RPT"));
            boolean genConfMgmtRpt = (Boolean) (doo.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT"));

            List deviceRuleOptions = new ArrayList();
            // In rule administration the choices are built from the CLI and API support lists.
            // Otherwise the only choice is the device's current mode.
            if ("true".equals(isRuleAdmin)) {


            	if (RuleAdministrationUtil.getInstance().cliBasedAdministrationSupportedFWList.contains(deviceType)) {
                    Map tempMap = new HashMap();
                    tempMap.put("key", "device");
                    tempMap.put("value", "CLI");

                    deviceRuleOptions.add(tempMap);
                }
            	if (RuleAdministrationUtil.getInstance().apiBasedAdministrationSupportedFWList.contains(deviceType)) {
                    Map tempMap = new HashMap();
                    tempMap.put("key", "api");
                    tempMap.put("value", "API");
                    deviceRuleOptions.add(tempMap);
                }

            } else {
                Map tempMap = new HashMap();
                tempMap.put("key", devRuleMode);
                // The option key keeps the raw mode, because it is put before this reassignment.
                // From here on devRuleMode holds a display label, so the checks below compare
                // against the label, and "API" still matches "api" ignoring case.
                devRuleMode = !devRuleMode.equals("file") ? (!devRuleMode.equals("api") ? bundle.getString("Raw.CLI") :"API" ) : bundle.getString("ImportLogFile.LocalFile");
                tempMap.put("value", devRuleMode);
                deviceRuleOptions.add(tempMap);
            }

            dynaForm.put("deviceRuleOptionList", deviceRuleOptions);
            dynaForm.put("deviceType", deviceType);
            dynaForm.put("deviceCommand", cmd);
            Map resourceIpAddress = new HashMap();
            resourceIpAddress.put(deviceName, ip);
            dynaForm.put("deviceIPs", resourceIpAddress);
            String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
            LOGGER.log(Level.FINE, " Inside PopulateValue() in EDIT MODE ::::::: DO is ::::::::::::::::   " + doo);
            boolean profileValueOverridden = (Boolean) doo.getFirstValue("DeviceDetails", "PROF_VAL_OVERWRITTEN");

            // With no credential rows and no overridden profile values, the form falls back to
            // local file import, unless the mode is api.
            if (!doo.getTableNames().contains(tableName) && ! profileValueOverridden) {
                if (!"api".equalsIgnoreCase(devRuleMode)) {
                    form.put("showFromFile", "true");
                    dynaForm.put("fetchFrom", "file");
                }
            } else {
                if (!"api".equalsIgnoreCase(devRuleMode)) {
                    dynaForm.put("fetchFrom", "device");
                }
                this.populateCredentialFields(doo, form, tableName, false);
                // The device-level credentials are populated after the profile ones. The names of
                // the overridden credentials are also collected into attributesOverwritten.
                if (isProfileBased && profileValueOverridden) {
                    //there may be some attributes which are overwritten. Populate those value to dynaform too
                    this.populateCredentialFields(doo, form, "DeviceCredentials", false);
                    Iterator itr = doo.getRows("DeviceCredentials");
                    List sb = new ArrayList();
                    while (itr.hasNext()) {
                        Row r = (Row) itr.next();
                        String key = (String) r.get("CREDENTIAL_NAME");
                        sb.add(key);
                    }
                    form.put("attributesOverwritten", sb);

                }
            }
            if (form.containsKey("mgmtIp"))
            {
                // A management IP found among the credential fields replaces the device IP shown.
                form.put("deviceIP", form.get("mgmtIp"));
            }
            dynaForm.put("schedule", "Ones");
            if (doo.getTableNames().contains("DDSchedules")) {
                String scheduleDescription = (String) doo.getFirstValue("DDSchedules", "DESCRIPTION");
                // The whole description must match, for example "Every 1 Mon 10 Hrs 30 Min", which
                // gives day 1, hour 10 and minute 30. Group 2 is not used. If there is no match,
                // the schedule stays "Ones".
                Matcher m = this.p.matcher(scheduleDescription);
                if (m.matches()) {
                    String day = m.group(1);
                    String hour = m.group(3);
                    String min = m.group(4);
                    dynaForm.put("selectedDay", day);
                    dynaForm.put("selectedHour", hour);
                    dynaForm.put("selectedMinute", min);
                    dynaForm.put("schedule", "Periodic");
                    form.put("schedule", "Periodic");
                }
            }
            form.put("fetchRules", fetchRules);
            dynaForm.put("genConfMgmtRpt", genConfMgmtRpt);
            dynaForm.put("genCompRpt", genCompRpt);

            if (doo.getTableNames().contains("DDNotifications")) {
                String toMailId = (String) doo.getFirstValue("DDNotifications", "TO_ADDRESS");
                if (toMailId != null) {
                    String[] mailIds = toMailId.split("##");
                    String notiMail = mailIds[0].toString();
                    String scheduleMail = mailIds[1].toString();

                    LOGGER.log(Level.FINE, "FetchRulesAction .... while populating...notimail-->" + notiMail + "scheduleMail-->" + scheduleMail);

                    notiMail = !"-".equals(notiMail) ? notiMail : "";
                    scheduleMail = !"-".equals(scheduleMail) ? scheduleMail : "";

                    dynaForm.put("NotiMailId", notiMail);
                    dynaForm.put("ScheduleMailId", scheduleMail);
                }

                String toNumber = (String) doo.getFirstValue("DDNotifications", "TO_NUMBER");
                dynaForm.put("toNumber", toNumber);

                String alertType = (String) doo.getFirstValue("DDNotifications", "ALERTTYPE");
                dynaForm.put("notifyType", alertType);
            }
            if (doo.getTableNames().contains("ChangeMgmtSchedules")) {
                String scheduleDescription = (String) doo.getFirstValue("ChangeMgmtSchedules", "DESCRIPTION");
                // This is the same form with a trailing report period. For example, "Every 1 Mon
                // 10 Hrs 30 Min For Previous Week" puts "Previous Week" into selRptOption.
                Matcher m = this.cmPattern.matcher(scheduleDescription);
                if (m.matches()) {
                    String day = m.group(1);
                    String hour = m.group(3);
                    String min = m.group(4);
                    String rptFor = m.group(5);
                    dynaForm.put("selectedCMDay", day);
                    dynaForm.put("selectedCMHour", hour);
                    dynaForm.put("selectedCMMinute", min);
                    dynaForm.put("selRptOption", rptFor);
                }
            }
            if (doo.getTableNames().contains("ChangeMgmt2RptConfig")) {
                String rptFormat = (String) doo.getFirstValue("ChangeMgmt2RptConfig", "REPORTFORMAT");
                dynaForm.put("reportType", rptFormat);
                setRptFormat = true;
            }

            Integer fetchMode = (Integer) doo.getFirstValue("DeviceDetails", "MODE");
            form.put("fetchMode", fetchMode.toString());

            // This runs after the checks on nSupportedList, so devices in the security audit list
            // always end with securityAdt set to true.
            if (fwaSecurityAuditSupportedDevList.contains(deviceType)){
		        dynaForm.put("securityAdt", true);
		    }

        } else {
            Long userID = getUserId(request);
            long rIDs[] = FwUtil.getUserCompleteDeviceArray(userID);
            long[] deviceRuleExistsRIDs = FwUtil.getDeviceRuleExistsResArray();

            if (request.getParameter("resName") != null) {
                String resName = request.getParameter("resName");
                String dispName = (String) FwaApiUtil.getValFromResTable("RESOURCENAME", resName, "DISPLAYNAME");
                String vendor = (String) FwaApiUtil.getValFromResTable("RESOURCENAME", resName, "VENDOR_TYPE");
                String ip = (String) FwaApiUtil.getValFromResTable("RESOURCENAME", resName, "IPADDRESS");
                Long rid = (Long) FwaApiUtil.getValFromResTable("RESOURCENAME", resName, "RESOURCEID");
                // Netfilter resources have their actual device type resolved by resource id.
                vendor = vendor.equals("Netfilter") ? getDeviceTypeFor(rid) : vendor;

                // Check Point API details are tried first. When they return null, the cached
                // webServerPath for the rid is used if present.
                Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rid);
                if(apiProps != null)
                {
                    String webServerPath = apiProps.getProperty("webServerPath");
                    dynaForm.put("webServerPath" , webServerPath);
                }
                else if(DeviceConnection.ridVsWebServerPathDetails.containsKey(rid))
                {
                    String webServerPath = DeviceConnection.ridVsWebServerPathDetails.get(rid);
                    dynaForm.put("webServerPath" , webServerPath);
                }

                ipAddr = ip;
                dynaForm.put("dispName", dispName);
                displayName = dispName;
                if ("true".equals(isRuleAdmin)) {
                    this.getResDetailsForRuleAdmin(dispName, vendor, ip, dynaForm, resName);
                } else {
                    this.getResDetails(dispName, vendor, ip, dynaForm, resName);
                }
                if ("Check Point".equals(vendor) && resName != null) {
                    final Pattern VALID_IPV4_PATTERN = Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$", Pattern.CASE_INSENSITIVE);

                    Matcher m1 = VALID_IPV4_PATTERN.matcher(resName);
                    if(m1.matches())
                    {
                        dynaForm.put( "isCPCEFSetup" , "true" );
                    }

                }

 		    List resourceNames = new ArrayList();
                resourceNames.add(Arrays.asList(resName, dispName));
                dynaForm.put("deviceList", resourceNames);
                if (fwaSecurityAuditSupportedDevList.contains(vendor)){
		    dynaForm.put("securityAdt", true);
		}

            } else {
                this.getProfileBasedDeviceRuleRIDs();
                SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
                resSQL.addSelectColumn(new Column("Resources", "*"));
                // 8 = IN, 9 = NOT IN, 0 = EQUAL
                Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8);

                if ("true".equals(isRuleAdmin)) {
                    assignedResources = assignedResources.and(new Criteria(new Column("Resources", "RESOURCEID"), deviceRuleExistsRIDs, 8));
                } else {
                    assignedResources = assignedResources.and(new Criteria(new Column("Resources", "RESOURCEID"), deviceRuleExistsRIDs, 9));
                }
                    Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", 0);
                // Physical devices are those whose PHYSICALDEVIP is empty or null. Only licensed
                // firewalls with LIC_STATUS 1 are included.
                Criteria physicalDevicesAlone = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", 0);
                Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
                physicalDevicesAlone = physicalDevicesAlone.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, 0));
                resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit).and(physicalDevicesAlone));
                DataObject resDO = DataAccess.get(resSQL);
                List resourceNames = new ArrayList();
                if (!resDO.isEmpty()) {
                    Iterator itr = resDO.getRows("Resources");
                    // The list holds every matching row, but the detail fields are filled from the
                    // first row only.
                    Row resRow = resDO.getFirstRow("Resources");
                    while (itr.hasNext()) {
                        Row r = (Row) itr.next();
                        String resName = (String) r.get("RESOURCENAME");
                        String dispName = (String) r.get("DISPLAYNAME");
                        resourceNames.add(Arrays.asList(resName, dispName));
                    }

                    if ("true".equals(isRuleAdmin)) {
                        this.getResDetailsForRuleAdmin(resRow.get("DISPLAYNAME") + "", resRow.get("VENDOR_TYPE") + "", resRow.get("IPADDRESS") + "", dynaForm, resRow.get("RESOURCENAME") + "");
                    } else {
                        this.getResDetails(resRow.get("DISPLAYNAME") + "", resRow.get("VENDOR_TYPE") + "", resRow.get("IPADDRESS") + "", dynaForm, resRow.get("RESOURCENAME") + "");
                    }
                    if ("Check Point".equals(resRow.get("VENDOR_TYPE")) && resRow.get("RESOURCENAME") != null) {
                        final Pattern VALID_IPV4_PATTERN = Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                                + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                                + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
                                + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$", Pattern.CASE_INSENSITIVE);

                        Matcher m1 = VALID_IPV4_PATTERN.matcher((String) resRow.get("RESOURCENAME"));
                        if(m1.matches())
                        {
                            dynaForm.put( "isCPCEFSetup" , "true" );
                        }

                    }

                    String vendor = (String) resRow.get("VENDOR_TYPE");
                    if (fwaSecurityAuditSupportedDevList.contains(vendor)){
		        dynaForm.put("securityAdt", true);
		    }
                }
                dynaForm.put("deviceList", resourceNames);
            }
        }
        dynaForm.put("supportedDevicesForConfig", supportedDevicesForConfig);
        dynaForm.put("supportedDevicesForRules", supportedDevicesForRules);

        // This joins the list with commas, for example "Check Point,Sophos XG,Sophos,...". The key
        // is set only if the list is non-empty.
        StringBuffer apiConfigSupportdList = null ;
        for (int count =0; count < apiSupportedDevicesForConfig.size(); count++ ) {
            if ( apiConfigSupportdList == null ) {
                apiConfigSupportdList = new StringBuffer(apiSupportedDevicesForConfig.get(count));
            } else {
                apiConfigSupportdList.append(",").append(apiSupportedDevicesForConfig.get(count));
            }
        }
        if ( apiConfigSupportdList != null ) {
            dynaForm.put("apiSupportedDevicesForConfig", apiConfigSupportdList.toString());
        }

        StringBuffer apiSupportdList = null ;
        for (int count =0; count < apiSupportedDevicesForRules.size(); count++ ) {
            if ( apiSupportdList == null ) {
                apiSupportdList = new StringBuffer(apiSupportedDevicesForRules.get(count));
            } else {
                apiSupportdList.append(",").append(apiSupportedDevicesForRules.get(count));
            }
        }
        if ( apiSupportdList != null ) {
            dynaForm.put("apiSupportedDevicesForRules", apiSupportdList.toString());
        }

        dynaForm.put("nSupportedList", nSupportedList);
        // If no report format was stored, pdf is the default.
        if (!setRptFormat) {
            dynaForm.put("reportType", "pdf");
        }
        List vdomList = FAServerUtil.getVdomDevicesList();
        int vdomListSize = vdomList.size();
        if (vdomListSize > 0) {
            List sb = new ArrayList();
            for (int i = 0; i < vdomListSize; i++) {
                String vdomIP = (String) vdomList.get(i);
                sb.add(vdomIP);
            }
            dynaForm.put("vdomDevList", sb);
        }
        // ipAddr is set only on the resName path, so in edit mode this replacement does not
        // happen. For a VDOM IP, the physical device's name and base display name replace the
        // selected ones.
        if (vdomList.contains(ipAddr)) {
            String baseDeviceName = FAServerUtil.getPhysicalDeviceName(ipAddr);
            if (baseDeviceName != null) {
                dynaForm.put("selectedDeviceName", baseDeviceName);
                displayName = getBaseDevDispName(displayName);
                dynaForm.put("dispName", displayName);
            }
        }
    }

	private void getResDetails(String dev,String vendor,String ip,Map dynaForm,String resName) {
		try {
			dynaForm.put("deviceType" , vendor);
			dynaForm.put("selectedDeviceName", resName);
			dynaForm.put("deviceIP", ip);

			// Vendors in neither parser list get no CLI option. For them "file" is always offered,
			// and "API" only when the vendor is in both API lists and the resource is not a
			// simulated "_Sim" device.
			if ( supportedDevicesForRules.indexOf(vendor)  == -1 && supportedDevicesForConfig.indexOf(vendor) == -1 ) {
				Map tempMap = new HashMap();
				tempMap.put("key", "file");
				tempMap.put("value", bundle.getString("ImportLogFile.LocalFile"));
				if(apiSupportedDevicesForRules.contains(vendor) && apiSupportedDevicesForConfig.contains(vendor)){
					List deviceRuleOptions = new ArrayList();
					if(!resName.contains("_Sim")){
						Map tempMap1 = new HashMap();
						tempMap1.put("key", "api");
						tempMap1.put("value", "API");
						deviceRuleOptions.add(tempMap1);
					}
					deviceRuleOptions.add(tempMap);
					dynaForm.put("deviceRuleOptionList", deviceRuleOptions);
				}else{
					// The JSONArray holds the single "file" option at index 0, matching the list
					// shape of the other branch.
					dynaForm.put("deviceRuleOptionList", (new JSONArray()).put(0, tempMap));
				}
				// This substring check on a comma-joined string also matches a vendor that is only
				// part of an entry. For example, "Check" matches "Check Point", and an empty
				// vendor matches everything.
				if (!nSupportedList.contains(vendor))
					dynaForm.put("securityAdt", bundle.getString("DC.NotSupported") );
			} else {
				List deviceRuleOptions = new ArrayList();
				Map tempMap = new HashMap();
				// Simulated "_Sim" resources cannot be reached over CLI or API, so they are
				// offered only local file import.
				if(!resName.contains("_Sim")){
					tempMap.put("key", "device");
					tempMap.put("value", bundle.getString("Raw.CLI"));
					deviceRuleOptions.add(tempMap);
				}
				if(apiSupportedDevicesForRules.contains(vendor) && apiSupportedDevicesForConfig.contains(vendor) && !resName.contains("_Sim")){
					tempMap = new HashMap();
					tempMap.put("key", "api");
					tempMap.put("value", "API");
					deviceRuleOptions.add(tempMap);
				}
				tempMap = new HashMap();
				tempMap.put("key", "file");
				tempMap.put("value", bundle.getString("ImportLogFile.LocalFile"));
				deviceRuleOptions.add(tempMap);
				dynaForm.put("deviceRuleOptionList", deviceRuleOptions);
				dynaForm.put("protoList", populateProtoList(vendor,false));
				dynaForm.put("cmd", dcp.getCommand(vendor.toString().trim()));

				// Only these two vendors need a command to enter a privileged mode before
				// fetching; all others get an empty string.
				dynaForm.put("enCmd","Cisco".equals(vendor) ? "enable" :"Stormshield".equals(vendor)?"cli":"");
				dynaForm.put("fetchRule", supportedDevicesForRules.indexOf(vendor)  > -1);
				dynaForm.put("changeMgmt",  supportedDevicesForConfig.indexOf(vendor) > -1);
				// The order of these puts matters because the later ones overwrite "securityAdt".
				// It ends as the not-supported text, false when config is unsupported, or true.
				dynaForm.put("securityAdt", true);
				if (!nSupportedList.contains(vendor))
					dynaForm.put("securityAdt", bundle.getString("DC.NotSupported") );
				else if ( supportedDevicesForConfig.indexOf(vendor)  == -1 )
					dynaForm.put("securityAdt", false );
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	private void getResDetailsForRuleAdmin(String dev,String vendor,String ip,Map dynaForm,String resName) {
		try {
			dynaForm.put("deviceType" , vendor);
			dynaForm.put("selectedDeviceName", resName);
			dynaForm.put("deviceIP", ip);

			List deviceRuleOptions = new ArrayList();
			Map tempMap = new HashMap();
			// getInstance() is called before the static lists are read, presumably so they are
			// populated first.
			RuleAdministrationUtil.getInstance();
			if (RuleAdministrationUtil.cliBasedAdministrationSupportedFWList.contains(vendor)) {
				tempMap.put("key", "device");
				tempMap.put("value", bundle.getString("Raw.CLI"));
				deviceRuleOptions.add(tempMap);
			}
			RuleAdministrationUtil.getInstance();
			if (RuleAdministrationUtil.apiBasedAdministrationSupportedFWList.contains(vendor)) {
				tempMap = new HashMap();
				tempMap.put("key", "api");
				tempMap.put("value", "API");
				deviceRuleOptions.add(tempMap);
			}
			dynaForm.put("deviceRuleOptionList", deviceRuleOptions);
			// The true flag selects the protocol list for rule administration rather than for rule
			// fetching.
			dynaForm.put("protoList", populateProtoList(vendor,true));
			dynaForm.put("cmd", dcp.getCommand(vendor.toString().trim()));
			dynaForm.put("enCmd", "Cisco".equals(vendor) ? "enable" : "Stormshield".equals(vendor) ? "cli" : "");

		} catch (Exception e){
			e.printStackTrace();
		}

	}

	public void getDIPDetails(FWAApiRequestParams params, HttpServletRequest request,
							  HttpServletResponse response) throws Exception {
		Map resultMap = new HashMap();
		String selectedProfile = request.getParameter("profId");
		LOGGER.log(Level.FINE," FetchRulesAction.populateDIPDetails() .... selected profile name is ::::::::::::::: "+selectedProfile);
		Long dipid = null;
		try {
			// A missing or non-numeric profId ends the request without sending any response.
			dipid = new Long(selectedProfile);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return;
		}
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
			sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
			String[] jCols = new String[] {"DIPID"};
			// All credential rows joined to the profile are returned, with the profile limited to
			// the requested DIPID.
			Join j = new Join("DeviceInfoProfiles", "DIPCredentials", jCols, jCols, Join.INNER_JOIN);
			sql.addJoin(j);
			sql.addSelectColumn(new Column("DIPCredentials", "*"));
			sql.setCriteria(new Criteria(new Column("DeviceInfoProfiles", "DIPID"), dipid, QueryConstants.EQUAL));
			DataObject dobj = DataAccess.get(sql);
			Iterator itr = dobj.getRows("DIPCredentials");
			while (itr.hasNext()) {
				Row r = (Row) itr.next();
				String name = (String) r.get("CREDENTIAL_NAME");
				String value = (String) r.get("CREDENTIAL_VALUE");
				// password values are masked before being sent to the client
				if (name.endsWith("assword") && value != null && !"".equals(value)) {
					value = "*****";
				}
				resultMap.put(name, value);
			}
		} catch (Exception dExp) {
			dExp.printStackTrace();
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

	public void addOrEditDCPreRender(FWAApiRequestParams params, HttpServletRequest request,
									 HttpServletResponse response) throws Exception {
		String ddidStr = request.getParameter("ddid");
		request.getParameter("devName");
		Long ddid = null;
		if (ddidStr != null) {
			// A non-numeric ddid throws here, before the try block, so no JSON error response is
			// sent.
			ddid = Long.valueOf(ddidStr);

		}
		Map resultMap = new HashMap();
		try {
			populateFields(ddid, request, resultMap);
			// Without a ddid this is an add, so default device-profile details are loaded into the
			// form.
			if(ddidStr == null){
				setDeviceProfileDetails(null, resultMap,true);
			}
			resultMap.put("isSuccess", true);
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.log(Level.SEVERE, "Error in updating credential.", e);
			resultMap.put("statusMsg", "Error in populating credential.");
			resultMap.put("isSuccess", false);
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}


	public void addOrEditDC(FWAApiRequestParams params, HttpServletRequest request,
							HttpServletResponse response) throws Exception {
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		Map resultMap = new HashMap();
		Map statusMap = new HashMap();
		// This throws when the API key has no user or USERID is not numeric, which stops the
		// request before any change is made.
		Long.valueOf(prop.getProperty("USERID"));
		Map paramMap = request.getParameterMap();
		Map temp = new HashMap();
		ArrayList passList = new ArrayList();
		Iterator<Map.Entry<String, String[]>> iter = paramMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String[]> entry = iter.next();
			String key = entry.getKey();
			// Only the first value of each request parameter is kept; repeated parameters are
			// dropped.
			String value = entry.getValue()[0];
			temp.put(key, value);
			if (key.endsWith("assword")) {
				passList.add(key);
			}
		}
		// masked passwords are replaced with the values stored in the selected profile
		if (request.getParameter("associatedDeviceProfileName") != null && !"-1".equals(request.getParameter("associatedDeviceProfileName"))) {
			if (passList.size() > 0) {
				String profileIdStr = request.getParameter("associatedDeviceProfileName");
				for (int k = 0; k < passList.size(); k++) {
					String keyName = (String) passList.get(k);
					if (temp.containsKey(keyName)) {
						String value = (String) temp.get(keyName);
						// Only the literal "*****" sent back by the client is swapped for the
						// stored value; an empty or newly typed password is kept as submitted.
						if (!"".equals(value) && "*****".equals(value)) {
							String dbValue = getDIPDetails(new Long(profileIdStr), keyName);
							temp.put(keyName, dbValue);
						}
					}
				}
			}
		}
		resultMap.putAll(temp);
		try {
			boolean isEdit = false;
			// An edit needs both a ddid and mode=edit; anything else is handled as an add.
			if (request.getParameter("ddid") != null && ("edit".equalsIgnoreCase(request.getParameter("mode")))) {
				handleEdit(resultMap, request);
				isEdit = true;
			} else {
				handleAdd(resultMap, request);
			}
			statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.credential.update.success"));
			statusMap.put("isSuccess", true);
			String device = request.getParameter("selectedDeviceName");
			if (isEdit) {
				FWAAudit.getInstance().putAudit(
						"webclient.audit.fwa.addRuleInfo", device,
						"webclient.audit.fwa.updateDeviceRule", 1, device);
				FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_rule_edit");
			} else {
				FWAAudit.getInstance().putAudit(
						"webclient.audit.fwa.addRuleInfo", device,
						"webclient.audit.fwa.addDeviceRule", 1, device);
				String fetchFrom = request.getParameter("fetchFrom");
				// Any fetchFrom other than "api" or "device", including none at all, is counted as
				// a file-based add.
				String propertyName = "device_rule_addwith_file";
				if("api".equals(fetchFrom)) {
					propertyName = "device_rule_addwith_api";
				}else if("device".equals(fetchFrom)){
					propertyName = "device_rule_addwith_cli";
				}
				FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
			}
		} catch (Exception e) {
			statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.credential.update.failed"));
			statusMap.put("isSuccess", false);
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(statusMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

    public void testCredential(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Properties p = new Properties();

        Map map = new HashMap();
        long rid = 0;
        boolean ruleStatusVar = false;
        boolean configStatusVar = false;
        JSONObject testOutputJson = new JSONObject();

        try {
            // Fails when the API key does not resolve to a valid user
            Long.valueOf(prop.getProperty("USERID"));
            boolean isAPiBased = false;
            if ("API".equalsIgnoreCase(request.getParameter("fetchFrom"))) {
                isAPiBased = true;
            }
            ArrayList passList = new ArrayList();
            JSONArray credList = new JSONArray();
            if (!isAPiBased) {
                for (int size = keys.length, i = 0; i < size; i++) {
                    String key = keys[i];
                    String value = request.getParameter(key);
                    if (key.endsWith("assword")) {
                        passList.add(key);
                    }
                    if (value != null) {
                        p.put(key, value);
                    }
                }
                if (request.getParameter("associatedDeviceProfileName") != null && !"-1".equals(request.getParameter("associatedDeviceProfileName")) && passList.size() > 0) {
                    String profileIdStr = request.getParameter("associatedDeviceProfileName");
                    for (int k = 0; k < passList.size(); k++) {
                        String keyName = (String) passList.get(k);
                        if (p.containsKey(keyName)) {
                            String value = (String) p.get(keyName);
                            // A masked password is replaced with the one stored in the device profile
                            if (!"".equals(value) && "*****".equals(value)) {
                                String dbValue = getDIPDetails(new Long(profileIdStr), keyName);
                                p.put(keyName, dbValue);
                            }
                        }
                    }
                }
                String deviceType = request.getParameter("devType");
                if ("Check Point".equals(deviceType)) {
                    p.remove("hostName");
                    if (request.getParameter("mgmtServerIp") != null && !"-".equals(request.getParameter("mgmtServerIp"))) {
                        p.put("hostName", request.getParameter("mgmtServerIp"));
                        p.put("mgmtServerIP", request.getParameter("mgmtServerIp"));
                    }
                    if (request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))) {
                        p.put("domain", request.getParameter("domain"));
                    }
                    if (request.getParameter("mgmtUserName") != null && !"-".equals(request.getParameter("mgmtUserName"))) {
                        p.put("mgmtUserName", request.getParameter("mgmtUserName"));
                        p.put("mgmtAdminUsernme", request.getParameter("mgmtUserName"));
                    }
                    if (request.getParameter("mgmtPassword") != null && !"-".equals(request.getParameter("mgmtPassword"))) {
                        p.put("mgmtPassword", request.getParameter("mgmtPassword"));
                        p.put("mgmtAdminPassword", request.getParameter("mgmtPassword"));
                    }

                    if (request.getParameter("mgmtLoginUserName") != null && !"-".equals(request.getParameter("mgmtLoginUserName"))) {
                        p.put("mgmtLoginUserName", request.getParameter("mgmtLoginUserName"));
                        p.put("loginName", request.getParameter("mgmtLoginUserName"));
                        p.put("loginUserName", request.getParameter("mgmtLoginUserName"));
                    }
                    if (request.getParameter("mgmtLoginPassword") != null && !"-".equals(request.getParameter("mgmtLoginPassword"))) {
                        p.put("mgmtLoginPassword", request.getParameter("mgmtLoginPassword"));
                        p.put("password", request.getParameter("mgmtLoginPassword"));
                        p.put("loginPassword", request.getParameter("mgmtLoginPassword"));
                    }
                    p.put("command", "show configuration");
                } else {
                    p.put("hostName", request.getParameter("deviceIP"));
                }
                p.put("deviceType", request.getParameter("devType"));
                p.put("enableUsername", request.getParameter("enableUserName") + "");
                String deviceName = request.getParameter("selectedDeviceName");
                if (deviceName != null) {
                    rid = (Long) LaCacheManager.getInstance().getFirewallId(deviceName);
                } else if (p.containsKey("resourceID")) {
                    rid = Long.parseLong((String) p.get("resourceID"));
                }
                p.put("resourceID", rid);
                String isRuleAdmin = null;
                if (request.getParameter("isRuleAdmin") != null) {
                    isRuleAdmin = request.getParameter("isRuleAdmin");
                    p.put("isRuleAdmin", isRuleAdmin);
                } else {
                    p.put("isRuleAdmin", "false");
                }
                map = dCon.validateCredentials(p);
                JSONObject commandsOutput = (JSONObject) map.get("commandsOutput");
                testOutputJson = commandsOutput;
                if (map.containsKey("commandsOutput")) {
                    map.remove("commandsOutput");
                }
                if (commandsOutput != null && !commandsOutput.isNull("credentialStatusStr")) {
                    String credentialStatusStr = commandsOutput.getString("credentialStatusStr");
                    map.put("credentialStatusStr", credentialStatusStr);
                }
                if (commandsOutput != null && !commandsOutput.isNull("ruleStatus")) {
                    String ruleStatus = commandsOutput.getString("ruleStatus");
                    if ("true".equalsIgnoreCase(ruleStatus)) {
                        ruleStatusVar = true;
                    }
                    map.put("ruleStatus", ruleStatus);
                }
                if (commandsOutput != null && !commandsOutput.isNull("configStatus")) {
                    String configStatus = commandsOutput.getString("configStatus");
                    if ("true".equalsIgnoreCase(configStatus)) {
                        configStatusVar = true;
                    }
                    map.put("configStatus", configStatus);
                }
                if (commandsOutput != null && !commandsOutput.isNull("ruleDetail")) {
                    JSONArray ruleDetail = commandsOutput.getJSONArray("ruleDetail");
                    map.put("ruleDetail", ruleDetail);
                }
                if (commandsOutput != null && !commandsOutput.isNull("configDetail")) {
                    JSONArray configDetail = commandsOutput.getJSONArray("configDetail");
                    map.put("configDetail", configDetail);
                }
                if (commandsOutput != null && !commandsOutput.isNull("completeRuleDetail")) {
                    JSONArray completeRuleDetail = commandsOutput.getJSONArray("completeRuleDetail");
                    map.put("completeRuleDetail", completeRuleDetail);
                }
                if (commandsOutput != null && !commandsOutput.isNull("completeConfigDetail")) {
                    JSONArray completeConfigDetail = commandsOutput.getJSONArray("completeConfigDetail");
                    map.put("completeConfigDetail", completeConfigDetail);
                }
                String isValid = (String) map.get("status");
                if ("valid".equalsIgnoreCase(isValid)) {
                    map.put("status", bundle.getString("TDC.valid"));
                    map.put("isCredentialStatus", true);
                } else {
                    map.put("status", bundle.getString("TDC.invalid"));
                    map.put("isCredentialStatus", false);
                }
                Map credentialStatus = (Map) map.get("credentialStatus");
                String[] orderedKeys = this.orderedKeys;
                if ("Check Point".equals(deviceType)) {
                    orderedKeys = this.cpOrderedKeys;
                }
                for (int i = 0; i < orderedKeys.length; i++) {
                    JSONObject row = new JSONObject();
                    String attribute = orderedKeys[i];
                    String value = (String) p.get(attribute);
                    String status = (String) credentialStatus.get(attribute);
                    if (value != null && attribute.endsWith("assword")) {
                        value = value.replaceAll(".", "*");
                    } else if (value == null || "".equals(value)) {
                        value = "&nbsp;";
                    }
                    status = status != null ? status : bundle.getString("DC.NOT_TESTED");
                    row.put("command", bundle.getString("TDC." + attribute));
                    row.put("value", value);
                    row.put("status", status);
                    credList.put(row);
                }
            } else {
                String webServerPath = request.getParameter("webServerPath");
                String domain = null;
                if (request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))) {
                    domain = request.getParameter("domain");
                }
                String userName = null;
                if (request.getParameter("userName") != null && !"-".equals(request.getParameter("userName"))) {
                    userName = request.getParameter("userName");
                }
                String password = null;
                if (request.getParameter("password") != null && !"-".equals(request.getParameter("password"))) {
                    password = request.getParameter("password");
                }
                String apiToken = null;
                if (request.getParameter("apiToken") != null && !"-".equals(request.getParameter("apiToken"))) {
                    apiToken = request.getParameter("apiToken");
                }
                p.put("webServerPath", webServerPath);
                if (userName != null) {
                    p.put("loginName", userName);
                }
                if (password != null) {
                    p.put("password", password);
                }
                if (domain != null && !"-".equals(domain) && !"".equals(domain)) {
                    p.put("domain", domain);
                }
                if (apiToken != null) {
                    p.put("apiToken", apiToken);
                }
                if (request.getParameter("isPanoramaMgd") != null) {
                    String isPanoramaMgd = request.getParameter("isPanoramaMgd");
                    p.put("isPanoramaMgd", isPanoramaMgd);
                }
                p.put("deviceType", request.getParameter("devType"));
                map = dCon.validateAPICredentials(p);
                if (map.containsKey("commandsOutput")) {
                    JSONObject commandsOutput = (JSONObject)map.remove("commandsOutput");
                    testOutputJson = commandsOutput;
                    if (commandsOutput != null && !commandsOutput.isNull("credentialStatusStr")) {
                        String credentialStatusStr = commandsOutput.getString("credentialStatusStr");
                        map.put("credentialStatusStr", credentialStatusStr);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("ruleStatus")) {
                        String ruleStatus = commandsOutput.getString("ruleStatus");
                        if ("true".equalsIgnoreCase(ruleStatus)) {
                            ruleStatusVar = true;
                        }
                        map.put("ruleStatus", ruleStatus);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("configStatus")) {
                        String configStatus = commandsOutput.getString("configStatus");
                        if ("true".equalsIgnoreCase(configStatus)) {
                            configStatusVar = true;
                        }
                        map.put("configStatus", configStatus);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("ruleDetail")) {
                        JSONArray ruleDetail = commandsOutput.getJSONArray("ruleDetail");
                        map.put("ruleDetail", ruleDetail);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("configDetail")) {
                        JSONArray configDetail = commandsOutput.getJSONArray("configDetail");
                        map.put("configDetail", configDetail);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("completeRuleDetail")) {
                        JSONArray completeRuleDetail = commandsOutput.getJSONArray("completeRuleDetail");
                        map.put("completeRuleDetail", completeRuleDetail);
                    }
                    if (commandsOutput != null && !commandsOutput.isNull("completeConfigDetail")) {
                        JSONArray completeConfigDetail = commandsOutput.getJSONArray("completeConfigDetail");
                        map.put("completeConfigDetail", completeConfigDetail);
                    }
                }
                String deviceName = request.getParameter("selectedDeviceName");
                if (deviceName != null) {
                    rid = (Long) LaCacheManager.getInstance().getFirewallId(deviceName);
                } else if (p.containsKey("resourceID")) {
                    rid = (Long) p.get("resourceID");
                }
                if (rid != 0) {
                    if (webServerPath != null && !DeviceConnection.ridVsWebServerPathDetails.containsKey(rid)) {
                        DeviceConnection.ridVsWebServerPathDetails.put(rid, webServerPath);
                    }
                }
                String isValid = (String) map.get("status");
                if ("valid".equalsIgnoreCase(isValid)) {
                    map.put("status", bundle.getString("TDC.valid"));
                    map.put("isCredentialStatus", true);
                } else {
                    map.put("status", bundle.getString("TDC.invalid"));
                    map.put("isCredentialStatus", false);
                }
                Map credentialStatus = (Map) map.get("credentialStatus");
                String[] oldDataArray = this.orderedAPIKeys;
                if ("Sophos".equals(request.getParameter("devType")) || "Paloalto".equals(request.getParameter("devType"))) {
                    if (apiToken != null) {
                        oldDataArray = this.sophosUTMOrderedAPIKeys;
                    }
                }
                oldDataArray = ArrayUtils.removeElement(oldDataArray, "isPanoramaMgd");
                for (int i = 0; i < oldDataArray.length; i++) {
                    JSONObject row = new JSONObject();
                    String attribute = oldDataArray[i];
                    String value = (String) p.get(attribute);
                    String status = (String) credentialStatus.get(attribute);
                    if (value != null && attribute.endsWith("assword")) {
                        value = value.replaceAll(".", "*");
                    } else if (value == null || "".equals(value)) {
                        value = "&nbsp;";
                    }
                    status = status != null ? status : bundle.getString("DC.NOT_TESTED");
                    row.put("command", bundle.getString("TDC." + attribute));
                    row.put("value", value);
                    row.put("status", status);
                    credList.put(row);
                }
            }
            map.put("credentialDetail", credList);

            dCon.addOrUpdateValidationJSONFile(rid, "credentialDetail", credList);
            if (map.containsKey("credentialStatusStr")) {
                dCon.addOrUpdateValidationJSONFile(rid, "credentialStatusStr", map.get("credentialStatusStr"));
                if (map.get("credentialStatusStr").equals("true")) {
                    dCon.addOrUpdateValidationJSONFile(rid, "isCommandValidationReq", Boolean.TRUE.toString());
                }
            }
            if (map.containsKey("status")) {
                dCon.addOrUpdateValidationJSONFile(rid, "status", map.get("status"));
            }
            if (map.get("errorString") != null) {
                map.put("errorString", ProductBundle.getInstance().getString("errorString"));
            }
            List devRes = (List) map.get("deviceResponse");
            if (!devRes.isEmpty()) {
                List cmd = (List) map.get("commandsExecuted");
                StringBuffer str = new StringBuffer();
                for (int i = 0; i < cmd.size(); i++) {
                    str.append(cmd.get(i));
                    if (i < devRes.size()) {
                        str.append(devRes.get(i));
                    }
                }
                map.put("deviceResponse", str.toString());
            } else {
                map.put("deviceResponse", "");
            }
        } catch (Exception e) {
            map.put("statusMsg", "Error in test credential.");
            map.put("isSuccess", false);
        }

        // Keep the raw test output when rule or config validation did not pass
        if (rid != 0 && testOutputJson != null && (!ruleStatusVar || !configStatusVar)) {
            String testConnResult = testOutputJson.toString(2);
            String dirPath = CONFIGDATA_DIR + rid;
            File resultFile = new File(dirPath);
            if (!resultFile.exists()) {
                Files.createDirectories(Paths.get(dirPath));
            }
            String outputFile  = dirPath + File.separator + "validation-result.txt";
            Files.write(Paths.get(outputFile), testConnResult.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        }
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(map);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    private void removeRow(String tableName, String columnName, Object criteria, int condition) throws DataAccessException, RemoteException {
        LOGGER.log(Level.FINE, "Parameters passed are TableName <--> " + tableName + " ColumnName <-->" + columnName + " Criteria <--> " + criteria);
        Criteria crt = new Criteria(new Column(tableName, columnName), criteria, condition);
        FAServerUtil.getPersistence().delete(crt);
    }



	private void handleEdit(Map form,HttpServletRequest request) throws Exception {
		DataObject doo = null;
		DataObject added = null;
		try {
			Map dForm = form;
			String frid = request.getParameter("ddid");
			boolean isProfileBased = "true".equals(request.getParameter("isProfBased"));
			LOGGER.log(Level.FINER, " FetchRulesAction.handleEdit() isProfileBased attribute value is ::::::: " + isProfileBased);

			Long associatedProfileID = new Long(-1);
			if(request.getParameter("associatedDeviceProfileName") != null) {
				associatedProfileID = Long.valueOf(request.getParameter("associatedDeviceProfileName"));
			}
			doo = !isProfileBased ? dCon.getDO(new Long(frid)) : dCon.getProfileDO(new Long(frid),true);
			doo = (doo != null && !doo.isEmpty()) ? doo :dCon.getDO(new Long(frid));
			LOGGER.log(Level.FINE, "DataObject is :::::::::::::: " + doo);
			boolean previouslyIsProfileBased = (Boolean) doo.getFirstValue("DeviceDetails", "ISPROFILEBASED");
			if(!previouslyIsProfileBased && isProfileBased) {
				LOGGER.log(Level.INFO, " Inside code portion of deleting and re-adding the DeviceDetails information");

				// Removing the row from DeviceDetails.
				String tableName = "DeviceDetails";
				removeRow(tableName, "DDID", new Long(frid), 0);

				// Removing the cached resource list of this ddid.
				FAServerUtil.removeResListForDDID(new Long(frid));

				handleAdd(form, request);

				// The device is added again, nothing more to edit.
				return;

			} else {

				boolean deleteAndAdd = true;
				if(isProfileBased) {
					boolean previouslyOverwritten = (boolean)doo.getFirstValue("DeviceDetails","PROF_VAL_OVERWRITTEN");
					Long previouslyAssociatedProfile = (Long)doo.getFirstValue("DIPToResourcesMapping","DIPID");

					deleteAndAdd = !(associatedProfileID.compareTo(previouslyAssociatedProfile) == 0) ? true : false;
				}

				boolean isConfigFetchReq = true;
				if(form.containsKey("isConfigFetchReq") && "false".equals(form.get("isConfigFetchReq"))){
					deleteAndAdd = false;
					isConfigFetchReq = false;
				}

				if (deleteAndAdd) {

					String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
					populateCredentialFields(doo,form,tableName,true);
					tableName = "DeviceDetails";
					removeRow(tableName, "DDID", frid, 0);

					// Removing the cached resource list of this ddid.
					FAServerUtil.removeResListForDDID(new Long(frid));

					handleAdd(form,request);

				} else if(!isConfigFetchReq) {

					Iterator dcRowsItr = doo.getRows("DeviceCredentials");
					while(dcRowsItr.hasNext()){
						Row dcRow = (Row)dcRowsItr.next();
						String name = (String)dcRow.get("CREDENTIAL_NAME");
						if(form.containsKey(name)) {
							dcRow.set("CREDENTIAL_VALUE", (String)form.get(name));
							doo.updateRow(dcRow);
						}
					}
					DataAccess.update(doo);

				}else {

					Long ddID = (Long)doo.getFirstValue("DeviceDetails", "DDID");
					String overriddenAttributes = request.getParameter("attributesOverwritten");
					LOGGER.log(Level.FINE, " Inside handleEdit() Changed attributes are " + overriddenAttributes);
					String[] arrayOfOverriddenAttributes = (overriddenAttributes!=null && !"".equals(overriddenAttributes))?overriddenAttributes.split(","):null;
					int length = -1;
					if (arrayOfOverriddenAttributes != null) {
						length = arrayOfOverriddenAttributes.length;
					}
					if(length > 0) {
						List modifiedAttributes = Arrays.asList(arrayOfOverriddenAttributes);
						Iterator dcRowsItr = doo.getRows("DeviceCredentials");
						while(dcRowsItr.hasNext()) {
							Row dcRow = (Row)dcRowsItr.next();
							String name = (String) dcRow.get("CREDENTIAL_NAME");
							if(!modifiedAttributes.contains(name)) {
								dcRowsItr.remove();
							}
						}
					} else {
						Criteria overriddenAttributesCrt = new Criteria(new Column("DeviceCredentials", "DDID"), ddID, QueryConstants.EQUAL);
						DataAccess.delete(overriddenAttributesCrt);
					}

					// --------------------------------------------Start Edit of DeviceDetails-------------------------------------------------

					Boolean genCompReport = "true".equals(request.getParameter("genCompRpt"))?Boolean.TRUE:Boolean.FALSE;
					String devType = request.getParameter("devType");
					if(genCompReport && ("SonicWall".equals(devType) && ("api".equals(request.getParameter("fetchFrom")) || "SSH".equals(request.getParameter("protocol"))) || "WatchGuard Firewall".equals(devType) && DeviceConnection.skipComplianceGeneration)) {
						// No compliance report for SonicWall fetched via API or SSH, nor for WatchGuard Firewall when skipComplianceGeneration is set
						genCompReport = false;
					}

					Boolean genConfMgmtReport = "true".equals(request.getParameter("genConfMgmtRpt"))?Boolean.TRUE:Boolean.FALSE;
					Boolean devRules = "true".equals(request.getParameter("devRules"))?Boolean.TRUE:Boolean.FALSE;
					Row ddRow = doo.getFirstRow("DeviceDetails");
					ddRow.set("GEN_COMP_RPT", genCompReport);
					ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
					ddRow.set("FETCH_RULES", devRules);
					ddRow.set("PROF_VAL_OVERWRITTEN", length > 0?Boolean.TRUE:Boolean.FALSE);
					doo.updateRow(ddRow);

					for(int i=0; i<length; i++) {
						String key = arrayOfOverriddenAttributes[i];
						key = key.trim();
						String valueFrmRequest = request.getParameter(key);
						key = "selectedProtocol".equals(key) ? "protocol" :key;

						// Look up the current value of this attribute in the DataBase
						String valueFrmDB = null;
						Row rowInDB = null;
						try {
							Row criteriaRow = new Row("DeviceCredentials");
							criteriaRow.set("DDID", ddID);
							criteriaRow.set("CREDENTIAL_NAME", key);
							rowInDB = doo.getRow("DeviceCredentials", criteriaRow);
							valueFrmDB = (rowInDB != null) ? (String)rowInDB.get("CREDENTIAL_VALUE") : null;
						} catch(DataAccessException e) {}
						// Add a missing attribute, set the value only where the request value differs from the database value
						if (valueFrmDB==null) {
							if(!"command".equalsIgnoreCase(key)) {
								Row r = new Row("DeviceCredentials");
								r.set("DDID", ddID);
								r.set("CREDENTIAL_NAME", key);
								r.set("CREDENTIAL_VALUE", valueFrmRequest);
								doo.addRow(r);
							}
						} else {
							if(key.endsWith("assword")) {
								String encryptedValue = valueFrmDB.replaceAll(".", "*"); 
								if (!encryptedValue.equals(valueFrmRequest)) {
								    rowInDB.set("CREDENTIAL_VALUE", valueFrmRequest);
								}
							} else if(!valueFrmDB.equals(valueFrmRequest.trim())) {
								rowInDB.set("CREDENTIAL_VALUE", valueFrmRequest);
							}
							doo.updateRow(rowInDB);
						}
					}

					if(form.containsKey("deviceIP")) {
						String value = form.get("deviceIP").toString();
						Row criteriaRow = new Row("DeviceCredentials");
						criteriaRow.set("DDID", ddID);
						criteriaRow.set("CREDENTIAL_NAME", "mgmtIp");
						Row rowInDB = doo.getRow("DeviceCredentials", criteriaRow);
						String valueFrmDB = (rowInDB != null) ? (String)rowInDB.get("CREDENTIAL_VALUE") : null;
						if (valueFrmDB==null) {
							Row r = new Row("DeviceCredentials");
							r.set("DDID", ddID);
							r.set("CREDENTIAL_NAME", "mgmtIp");
							r.set("CREDENTIAL_VALUE", value);
							doo.addRow(r);
						} else {
							rowInDB.set("CREDENTIAL_VALUE", value);
							doo.updateRow(rowInDB);
						}
					}
					added = DataAccess.update(doo);

					// -------------------------------------------End Edit of DeviceDetails--------------------------------------------------

					// --------------------------------------------- Add/edit details of DDSchedules ----------------------------------------
					Criteria deleteSchedule = new Criteria(new Column("DDSchedules", "DDID"), ddID, QueryConstants.EQUAL);
					DataAccess.delete(deleteSchedule);
					String schedule = request.getParameter("schedule");
					if((genCompReport || devRules) && "Periodic".equals(schedule)) {
						// Add schedule
						addSchedule(form, added);
					}
					// --------------------------------------------- End of edit/add details of DDSchedules ----------------------------------------

					// --------------------------------------------- Add/edit details of DDNotifications ----------------------------------------
					Criteria deleteNotification = new Criteria(new Column("DDNotifications", "DDID"), ddID, QueryConstants.EQUAL);
					DataAccess.delete(deleteNotification);
					Criteria deleteCM2RptCnfgSchedule = new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), ddID, QueryConstants.EQUAL);
					DataAccess.delete(deleteCM2RptCnfgSchedule);
					// Delete the ChangeMgmtSchedules entry of this device
					Criteria deleteCMSchedule = new Criteria(new Column("ChangeMgmtSchedules", "DDID"), ddID, QueryConstants.EQUAL);
					DataAccess.delete(deleteCMSchedule);
					if(genConfMgmtReport) {
						String alertType = request.getParameter("notifyType");
						populateDDNotifications(form, added, alertType);
					}
					// --------------------------------------------- End of edit/add details of DDNotifications ----------------------------------------

					// setting status
					updateStatus(added, 0, null);

					// Fetch the configuration of the selected device
					String device = request.getParameter("selectedDeviceName");
					fetchRules(added, device, form);
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			try {
				if(added != null) {
					DataAccess.update(added);
				}
			} catch(Exception exp) {
				exp.printStackTrace();
			}
		}
	}

	
	/**
	 * Method to add or edit the Device Info Profile and send the result as JSON
	 *
	 * @param params
	 * @param request
	 * @param response
	 *
	 * @throws Exception
	 */
	public void addOrEditDIP(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		Map resultMap = new HashMap();
		Long userID = Long.valueOf(prop.getProperty("USERID"));
		Long dipId = addOrEditDeviceProfile(request);
		if(dipId!=null && dipId>0) {
			resultMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.credential.update.success"));
			resultMap.put("dipId", dipId);
			resultMap.put("isSuccess", true);
			String profileName = request.getParameter("deviceInfoProfileName");
			resultMap.put("profName", profileName);
			boolean isAdd = request.getParameter("dipid") == null;
			if(isAdd) {
            	FWAAudit.getInstance().putAudit("webclient.audit.fwa.addCredentialProfileData", null, "webclient.audit.fwa.addCridenProfile", 3, profileName);
            	FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("credential_profile_add");
			} else {
            	FWAAudit.getInstance().putAudit("webclient.audit.fwa.editCredentialProfileData", null, "webclient.audit.fwa.editCridenProfile", 3, profileName);
            	FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("credential_profile_edit");
			}
		} else {
			resultMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.credential.update.failed"));
			resultMap.put("isSuccess", false);
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}


	/**
	 * Method to populate Virtual Domains in Association screen
	 *
	 * @param params
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void populateVDoms(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		Map resultMap = new HashMap();
		try{
			String dipid = request.getParameter("dipID");
			String showVdoms = request.getParameter("showVdoms");
			Long selectedDIPID = new Long(dipid);
			Long userID = getUserId(request);
			long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
			nonProfBasedConfiguredDevices.clear();
			nonProfBasedDDIDToIPMap.clear(); 
			List supportedDeviceTypes = getCompleteSupportedDevices();
			ArrayList configuredVdoms = getConfiguredVdoms(userID, supportedDeviceTypes);
			SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
			Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN);
			Criteria supportedFormats = new Criteria(new Column("Resources", "VENDOR_TYPE"), supportedDeviceTypes.toArray(), QueryConstants.IN);
			Criteria resCrit = ridCrit.and(supportedFormats);
			if("false".equals(showVdoms)) {
				Criteria physicalDevicesAlone = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL);
				physicalDevicesAlone =  physicalDevicesAlone.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, QueryConstants.EQUAL));
				Criteria resIPCrit = new Criteria(new Column("Resources", "IPADDRESS"), configuredVdoms.toArray(), QueryConstants.IN);
				Criteria temp = physicalDevicesAlone.or(resIPCrit);
				resCrit = resCrit.and(temp);
			}

			dipToResourcesSQL.setCriteria(resCrit);
			Join join = new Join("Resources", "DIPToResourcesMapping", new String[] {
						"RESOURCEID"
					}, new String[] {
					"RID"
				}, Join.LEFT_JOIN);
			dipToResourcesSQL.addJoin(join);
			dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));

			String[] j1Cols = {
				"DDID"
			};
			Join j1 = new Join("DIPToResourcesMapping", "DeviceDetails", j1Cols, j1Cols, Join.LEFT_JOIN);
			Join j2 = new Join("DeviceDetails", "DDSchedules", j1Cols, j1Cols, Join.LEFT_JOIN);
			Join j3 = new Join("DeviceDetails", "DDNotifications", j1Cols, j1Cols, Join.LEFT_JOIN);
			Join j4 = new Join("DeviceDetails", "ChangeMgmtSchedules", j1Cols, j1Cols, Join.LEFT_JOIN);
			Join j5 = new Join("DeviceDetails", "ChangeMgmt2RptConfig", j1Cols, j1Cols, Join.LEFT_JOIN);
			dipToResourcesSQL.addJoin(j1);
			dipToResourcesSQL.addJoin(j2);
			dipToResourcesSQL.addJoin(j3);
			dipToResourcesSQL.addJoin(j4);
			dipToResourcesSQL.addJoin(j5);
			dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DDSchedules", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DDNotifications", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmtSchedules", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));

			DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
			if(resourcesToDIP.isEmpty()) {
				LOGGER.log(Level.INFO, "FetchRulesAction.populateVDomsInAssociationScreen() resourcesToDIP DO is EMPTY !!! ");
				return;
			}

			List splittedDOs = ((WritableDataObject)resourcesToDIP).getDataObjects();
			LOGGER.log(Level.FINE, "FetchRulesAction.populateVDomsInAssociationScreen() List of splitted DO's is ::::::::::::::::: " + splittedDOs);
			int size = splittedDOs.size();
			List lhsNameHolder = new ArrayList();
			List lhsIDHolder = new ArrayList();
			List rhsNameHolder = new ArrayList();
			List rhsIDHolder = new ArrayList();
			List vdomList = FAServerUtil.getVdomDevicesList();
			for(int i=0; i<size; i++) {
				DataObject dobj = (DataObject)splittedDOs.get(i);
				if(dobj.isEmpty()) {
					continue;
				}

				boolean belongsTo = false;
				if(dobj.getTableNames().contains("DIPToResourcesMapping")) {
					Long currentDIPID = (Long)dobj.getFirstValue("DIPToResourcesMapping", "DIPID");
					belongsTo = (selectedDIPID != null) ? selectedDIPID.compareTo(currentDIPID)==0 : false;
					if(belongsTo) {
						if("false".equals(showVdoms)) {
							Long rid = (Long)dobj.getFirstValue("Resources","RESOURCEID");
							String ip = (String)dobj.getFirstValue("Resources","IPADDRESS");
							String dispName = (String)dobj.getFirstValue("Resources","DISPLAYNAME");
							if(vdomList.contains(ip)) {
								SelectQuery query = new SelectQueryImpl(new Table("DeviceDetails"));
								query.addSelectColumn(new Column("DeviceDetails","*"));
								query.addSelectColumn(new Column("DIPToResourcesMapping","*"));
								Join ttJoin = new Join("DeviceDetails","DIPToResourcesMapping",new String[]{"DDID"},new String[]{"DDID"},Join.INNER_JOIN);
								Criteria crit = new Criteria(new Column("DIPToResourcesMapping","DIPID"),selectedDIPID,QueryConstants.EQUAL);
								crit = crit.and(new Criteria(new Column("DeviceDetails","RID"),rid,QueryConstants.EQUAL));
								query.addJoin(ttJoin);
								query.setCriteria(crit);
								DataObject doo = DataAccess.get(query);
								if(!doo.isEmpty()){
									rhsNameHolder.add(dispName);
									rhsIDHolder.add(rid);
								}
							} else {
								rhsNameHolder.add(dispName);
								rhsIDHolder.add(rid);
							}
						} else {
							String displayName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");
							Long resourceID = (Long) dobj.getFirstValue("Resources", "RESOURCEID");
							rhsNameHolder.add(displayName);
							rhsIDHolder.add(resourceID);
						}
					}
				} else {
					String displayName = (String)dobj.getFirstValue("Resources", "DISPLAYNAME");
					Long resourceID = (Long)dobj.getFirstValue("Resources", "RESOURCEID");
					String resID = resourceID.toString();
					String ip = (String)dobj.getFirstValue("Resources", "IPADDRESS");
					if(nonProfBasedConfiguredDevices.contains(ip)) {
						// A VDom of a configured non-profile based device is listed only if its ddid is not yet associated with it
						if(vdomList.contains(ip)) {
							Long ddid = nonProfBasedDDIDToIPMap.get(ip);
							List associatedRIDs = FAServerUtil.getResForDDID(ddid);
							if(associatedRIDs != null && !associatedRIDs.contains(resourceID)) {
								lhsNameHolder.add(displayName);
								lhsIDHolder.add(resID);
							}
						} else {	
							lhsNameHolder.add(displayName);
							lhsIDHolder.add(resID);
						}
					} else {	
						lhsNameHolder.add(displayName);
						lhsIDHolder.add(resID);
					}
				}
			}
			resultMap.put("LHSSourceIds", lhsIDHolder);
			resultMap.put("LHSSourceNames", lhsNameHolder);
			resultMap.put("RHSSourceNames", rhsNameHolder);
			resultMap.put("RHSSourceIds", rhsIDHolder);
		} catch(Exception e) {
			resultMap.put("error", true);
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

    /**
     * Associates the device profile given by the dipid parameter with the selected devices
     * and writes an audit entry for each device.
     */
    public void associateDIP(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Map resultMap = new HashMap();
        Map statusMap = new HashMap();
        // The result is discarded, but a missing or non-numeric USERID still throws here and
        // aborts the request before any mapping work.
        Long.valueOf(prop.getProperty("USERID"));
        // A missing or non-numeric dipid throws NumberFormatException here, so it never reaches
        // the else branch below; only zero or negative ids get the error status.
        Long dipId = Long.valueOf( request.getParameter("dipid") );
        if( dipId!= null && dipId >0) {
            Map paramMap = request.getParameterMap();
            Map temp = new HashMap();
            // Only the first value of each request parameter is kept, so repeated parameters
            // collapse to one entry.
            Iterator iter = paramMap.entrySet().iterator();
            while(iter.hasNext()){
                Map.Entry<String,String[]> entry = (Map.Entry) iter.next();
                String key = entry.getKey();
                String value = entry.getValue()[0];
                temp.put(key,value);
            }
            resultMap.putAll( temp );

            try {
                addDeviceProfileToDeviceMapping(request, response, resultMap);
                // Success is recorded before the audit loop, so an audit failure below flips the
                // status to false even though the mapping was already written.
                statusMap.put("statusMsg","Credential Profile associated succesefully.");
                statusMap.put("isSuccess",true);
                String dipidStr = request.getParameter("dipid");
                List profileIDList = new ArrayList();
                profileIDList.add(new Long(dipidStr));
                // The audit text uses the first name returned for the single profile id.
                ArrayList profileList = getCredentialProfileName(profileIDList);
                // Each selected resource id must parse as a long, or the whole request reports an
                // error.
                String[] selectedResources = RESTApiQueryUtil.getInstance().getAsStringArray(request.getParameter("selectedDevices"));
                Map auditOperations = OpManagerServerUtil.auditOperations;
                for (int i = 0; i < selectedResources.length; i++) {
                    String rid = selectedResources[i];
                    String resourceName = (String)LaCacheManager.getInstance().getResourceName(new Long(rid));
                    Properties auditProps = new Properties();
                    auditProps.put("TIME",System.currentTimeMillis()+"");
                    auditProps.put("MOID",MODBUtil.getInstance().getMoID(resourceName)+"");
                    auditProps.put("LEVEL",3);
                    auditProps.put("OPERATIONID",auditOperations.get("webclient.audit.fwa.editCredentialProfileData")+"");
                    auditProps.put("DESCRIPTION",MessageFormat.format(NmsUtil.GetString("webclient.audit.fwa.assignCridenProfile"), profileList.get(0), resourceName));
                    AuditUtil.getInstance().auditEntry(auditProps);
                }
            }catch (Exception e){
                LOGGER.log(Level.SEVERE, "Error in associating credential profile.",e);
                statusMap.put("statusMsg","Error in associating credential profile.");
                statusMap.put("isSuccess",false);
            }
        }else{
            statusMap.put("statusMsg","Error in associating credential profile.");
            statusMap.put("isSuccess",false);
        }

        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(statusMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    /**
     * Deletes the DeviceDetails row behind every mapping of this profile and drops the cached
     * resource list for each DDID. Errors are printed and swallowed, so callers cannot tell a
     * partial cleanup from a full one.
     */
    private void removeDDIDRelatedStuffAssociatedToDIP(Long dipid){
        try{
            FAServerUtil.getVdomDevicesList();
            SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
            sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
            sql.setCriteria(new Criteria(new Column("DIPToResourcesMapping", "DIPID"), dipid, QueryConstants.EQUAL));
            DataObject doo = DataAccess.get(sql);
            Iterator itr = doo.getRows("DIPToResourcesMapping");

            Long ddid = null;
            while(itr.hasNext()) {//removing the device details of every device mapped to the profile
                Row dipToResRow = (Row)itr.next();
                ddid = (Long)dipToResRow.get("DDID");

                Criteria deleteCriteria = new Criteria(new Column("DeviceDetails", "DDID"), ddid, QueryConstants.EQUAL);
                FAServerUtil.getPersistence().delete(deleteCriteria);
                FAServerUtil.removeResListForDDID(ddid);
            }
        }catch(Exception ee){ee.printStackTrace();}
    }

    /**
     * Old device rows for the profile are removed before the new mapping is added. A cleanup
     * failure is logged and rethrown, so no new mapping is written on top of stale rows.
     */
    private void handleDIPAssociation(HttpServletRequest request, HttpServletResponse response, Map form) throws Exception {
        String dipidStr = request.getParameter("dipid");
        try {
            Long dipid = new Long(dipidStr);
            removeDDIDRelatedStuffAssociatedToDIP(dipid);
        } catch (Exception exp) {
            LOGGER.log(Level.WARNING, new StringBuilder(" Problem occurred while deleting mapping information b/w of device profile. ").toString(),
                    exp);
            throw exp;
        }
        addDeviceProfileToDeviceMapping(request, response, form);
    }

    /**
     * Removes non-profile DeviceDetails rows whose resource IP matches the IP of any selected
     * resource, so profile-based rows can replace them. Each selected entry must be a numeric
     * string.
     */
    private void deleteDDsAssocToSelResList(List selectedResourcesList){
        try{
            LaCacheManager lac = LaCacheManager.getInstance();

            // A set is used so that several resources sharing one IP produce a single criteria
            // value.
            final Set<String> ipSet = new HashSet<>();
            for (int i = 0; i < selectedResourcesList.size(); i++) {
                ipSet.add((String) lac.getResourceIp(new Long((String) selectedResourcesList.get(i))));
            }

            SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
            sql.addSelectColumn(new Column("DeviceDetails", "*"));
            String[] jCols1 = new String[] { "RID" };
            String[] jCols2 = new String[] { "RESOURCEID" };
            Join j1 = new Join("DeviceDetails","Resources",jCols1,jCols2,Join.INNER_JOIN);
            sql.addJoin(j1);
            Criteria crit = new Criteria(new Column("DeviceDetails", "ISPROFILEBASED"), Boolean.FALSE, QueryConstants.EQUAL);
            crit=crit.and(new Criteria(new Column("Resources", "IPADDRESS"), ipSet.toArray(), QueryConstants.IN));
            sql.setCriteria(crit);

            DataObject devRuleDelDO = DataAccess.get(sql);
            if (!devRuleDelDO.isEmpty()) {
                Criteria deleteCriteria=null;
                Long ddid = null;
                Iterator itr = devRuleDelDO.getRows("DeviceDetails");

                while(itr.hasNext()){
                    Row row = (Row)itr.next();
                    ddid = (Long)row.get("DDID");
                    deleteCriteria = new Criteria(new Column("DeviceDetails", "DDID"), ddid, QueryConstants.EQUAL);
                    FAServerUtil.getPersistence().delete(deleteCriteria);
                    FAServerUtil.removeResListForDDID(ddid);
                }
            }
        }catch(Exception ee){ee.printStackTrace();}
    }

    /**
     * Returns the RID of every existing profile mapping, for all profiles. On a query failure it
     * returns the ids gathered so far, often none, and no RID is then treated as already mapped.
     */
    private List getRidsInDIPToResMap(){
        List tt = new ArrayList();
        try{
            SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
            dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
            DataObject dobj = DataAccess.get(dipToResourcesSQL);
            if(!dobj.isEmpty()) {
                Iterator dipItr = dobj.getRows("DIPToResourcesMapping");
                while(dipItr.hasNext()) {
                    Row dipRow = (Row)dipItr.next();
                    tt.add((Long)dipRow.get("RID"));
                }
            }
            return tt;
        }catch(Exception ee){ee.printStackTrace(); return tt;}
    }

    /**
     * Builds, without saving, the DeviceDetails and DIPToResourcesMapping rows for the given
     * resources. Entries are parsed from strings when shdTypeCast is true, and are Long values
     * otherwise. Returns null when no row was added. Only DataAccessException is caught, so a bad
     * id or a failed cache lookup propagates.
     */
    private DataObject addNewMappingRow(List newlyAddedList,Long dipid,boolean shdTypeCast, HttpServletRequest request){
        DataObject mappingDO = new WritableDataObject();
        try{
            Boolean devRules="true".equals(request.getParameter("devRules")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean genCompReport="true".equals(request.getParameter("genCompRpt")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean genConfMgmtReport="true".equals(request.getParameter("genConfMgmtRpt")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean showAllVdoms="true".equals(request.getParameter("showAllDevNames")) ? Boolean.TRUE : Boolean.FALSE; //true when all device names are to be shown
            boolean showVdoms=showAllVdoms;

            java.util.List vdomList = FAServerUtil.getVdomDevicesList();
            LaCacheManager dd = LaCacheManager.getInstance();

            //the following HashMap stores the parent IP as key and the list of
            //the selected resource ids having that IP as value
            java.util.HashMap ipToSelectedResIDMap = new java.util.HashMap();

            List<Long> ridsInDIPToResMap = getRidsInDIPToResMap();
            List<String> handledIPList = new ArrayList<>();
            String ridsAssociated;

            Long rid=null;
            String resIP=null;
            boolean isVdom=false;
            int size = newlyAddedList.size();
            for (int i = 0; i < size; i++) {
                // A wrong shdTypeCast setting for the list contents fails with ClassCastException.
                rid = shdTypeCast ? new Long((String) newlyAddedList.get(i)) :(Long) newlyAddedList.get(i);
                resIP = (String)dd.getResourceIp(rid);
                isVdom = vdomList.contains(resIP);
                if(showVdoms) {
                    ArrayList resIDList = (ArrayList)ipToSelectedResIDMap.get(resIP);
                    if(resIDList == null) {
                        resIDList = new ArrayList();
                    }
                    resIDList.add(rid);
                    ipToSelectedResIDMap.put(resIP, resIDList);
                }
                else {
                    if (isVdom) {
                        // All resources on one vdom IP share one device row. Later selections with
                        // the same IP are skipped because the first one already mapped every RID
                        // on that IP.
                        if (handledIPList.contains(resIP)) {
                            continue;
                        }
                        Row ddRow = new Row("DeviceDetails");
                        ddRow.set("RID", rid);
                        ddRow.set("MODE", new Integer(4));
                        ddRow.set("STATUS", new Integer(0));
                        ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
                        ddRow.set("ISPROFILEBASED", Boolean.TRUE);
                        ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE);
                        ddRow.set("GEN_COMP_RPT", genCompReport);
                        ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
                        ddRow.set("FETCH_RULES", devRules);
                        mappingDO.addRow(ddRow);
                        // The value is a comma-separated list of resource ids on this IP. Each id
                        // must parse as a long. A null value fails at the split below.
                        ridsAssociated = FAServerUtil.getIPResMap(resIP);
                        LOGGER.log(Level.FINE, new StringBuilder("FetchRulesAction:addNewMappingRow()::::ridsAssociated from getIPResMap is::: ").append(ridsAssociated).toString());
                        String[] rIDs = ridsAssociated.split(",");
                        List resList = Arrays.asList(rIDs);
                        Iterator itr = resList.iterator();
                        while (itr.hasNext()) {
                            String resID = (String) itr.next();
                            Long rID = new Long(resID);
                            // A RID already mapped to any profile is left alone, so it is never
                            // mapped twice.
                            if (ridsInDIPToResMap.contains(rID)) {
                                continue;
                            }
                            Row dipToResMap = new Row("DIPToResourcesMapping");
                            dipToResMap.set("RID", rID);
                            // Every mapping row copies the DDID value carried by its device row,
                            // which links them to the same device entry.
                            dipToResMap.set("DDID", ddRow.get("DDID"));
                            dipToResMap.set("DIPID", dipid);
                            dipToResMap.set("ShowAllDev", Boolean.FALSE);
                            mappingDO.addRow(dipToResMap);
                        }
                        handledIPList.add(resIP);
                    } else {
                        Row ddRow = new Row("DeviceDetails");
                        ddRow.set("RID", rid);
                        ddRow.set("MODE", new Integer(1));
                        ddRow.set("STATUS", new Integer(0));
                        ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
                        ddRow.set("ISPROFILEBASED", Boolean.TRUE);
                        ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE);
                        ddRow.set("GEN_COMP_RPT", genCompReport);
                        ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
                        ddRow.set("FETCH_RULES", devRules);
                        mappingDO.addRow(ddRow);
                        Row dipToResMap = new Row("DIPToResourcesMapping");
                        dipToResMap.set("RID", rid);
                        dipToResMap.set("DDID", ddRow.get("DDID"));
                        dipToResMap.set("DIPID", dipid);
                        dipToResMap.set("ShowAllDev", Boolean.FALSE);
                        mappingDO.addRow(dipToResMap);
                    }
                }
            }
            // One device row per IP group, keyed on the first RID selected for that IP. For
            // example, RIDs 11 and 12 on one IP give one device row with RID 11 and two mapping
            // rows. Mode is 4 for a vdom IP and 1 otherwise.
            if(showVdoms) {
                Iterator it = ipToSelectedResIDMap.values().iterator();
                while(it.hasNext()) {
                    ArrayList resList = (ArrayList)it.next();
                    int length = resList.size();
                    Long resID = (Long)resList.get(0);
                    resIP = (String)dd.getResourceIp(resID);
                    isVdom = vdomList.contains(resIP);
                    String mode = isVdom?"4":"1";
                    Row ddRow = new Row("DeviceDetails");
                    ddRow.set("RID", resID);
                    ddRow.set("MODE", new Integer(mode));
                    ddRow.set("STATUS", new Integer(0));
                    ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
                    ddRow.set("ISPROFILEBASED", Boolean.TRUE);
                    ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE);
                    ddRow.set("GEN_COMP_RPT", genCompReport);
                    ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
                    ddRow.set("FETCH_RULES", devRules);
                    mappingDO.addRow(ddRow);
                    for(int j=0;j<length;j++) {
                        resID = (Long)resList.get(j);
                        Row dipToResMap = new Row("DIPToResourcesMapping");
                        dipToResMap.set("RID", resID);
                        dipToResMap.set("DDID", ddRow.get("DDID"));
                        dipToResMap.set("DIPID", dipid);
                        // Unlike the per-IP path, existing mappings are not checked here, and
                        // every selected RID in the group is mapped.
                        dipToResMap.set("ShowAllDev", Boolean.TRUE);
                        mappingDO.addRow(dipToResMap);
                    }
                }
            }
        }catch(DataAccessException dExp){dExp.printStackTrace();}
        return mappingDO.isEmpty() ? null : mappingDO;
    }

    /**
     * For each vdom device row, caches the RIDs mapped to its DDID. Non-vdom rows are skipped.
     * Errors are printed and swallowed.
     */
    private void populateRIDSForDDID(DataObject dobj){
        try{
            java.util.List vdomList = FAServerUtil.getVdomDevicesList();
            Iterator itr = dobj.getRows("DeviceDetails");
            LaCacheManager dd = LaCacheManager.getInstance();
            while(itr.hasNext()) {
                Row ddRow = (Row)itr.next();
                Long ddid = (Long)ddRow.get("DDID");
                Long resID = (Long)ddRow.get("RID");

                List resList = new ArrayList();

                String resIP = (String)dd.getResourceIp(resID);
                boolean isVdom = vdomList.contains(resIP);

                if(isVdom) {
                    SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
                    sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
                    sql.setCriteria(new Criteria(new Column("DIPToResourcesMapping", "DDID"), ddid, QueryConstants.EQUAL));
                    DataObject doo = DataAccess.get(sql);
                    if(!doo.isEmpty()) {
                        Iterator iter = doo.getRows("DIPToResourcesMapping");
                        while(iter.hasNext()) {
                            Row dipResMapRow = (Row)iter.next();
                            Long temp = (Long)dipResMapRow.get("RID");
                            resList.add(temp);
                        }
                    }
                    FAServerUtil.addResListForDDID(ddid,resList);
                }
            }
        }catch(Exception ee){ee.printStackTrace();}
    }

	/**
	 * adds the scheduling information for the devices in the DeviceDetails
	 * rows of the given DataObject
	 * 
	 * @param form
	 * @param dobj
	 * @throws Exception
	 */

	private void addPeriodicScheduleInformation(Map form, DataObject dobj)
			throws Exception {
		List deviceNameList = new ArrayList();
		List ddidList = new ArrayList();
		Iterator itr = dobj.getRows("DeviceDetails");
		while (itr.hasNext()) {
			Row r = (Row) itr.next();
			Long rid = (Long) r.get("RID");
			Long ddid = (Long) r.get("DDID");
			ddidList.add(ddid);
			deviceNameList.add((String) LaCacheManager.getInstance()
					.getResourceName(rid));
		}
		addSchedule(form, new WritableDataObject(), deviceNameList, ddidList);
	}

	/**
	 * populates information related to notifications for the devices in the
	 * DeviceDetails rows of the given DataObject
	 * 
	 * @param form
	 * @param dobj
	 * @param alertType
	 */
	private void populateDDNotificationsForProfile(Map form,
			DataObject dobj, String alertType) {
		List ddidList = new ArrayList();
		// The client sends the literal "undefined" when no alert type is chosen, and in that case
		// nothing is written.
		if (alertType != null && !"undefined".equals(alertType)) {
			try {
				Iterator itr = dobj.getRows("DeviceDetails");
				while (itr.hasNext()) {
					Row r = (Row) itr.next();
					Long ddid = (Long) r.get("DDID");
					ddidList.add(ddid);
				}
				populateDDNotifications(form,
						new WritableDataObject(), ddidList, alertType);
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	private void addChangeMgmtSchedulingForProfile(Map form,
			DataObject dobj, HttpServletRequest request) {
		List deviceNameList = new ArrayList();
		List ddidList = new ArrayList();
		Map dForm = form;
		int day = 0;
		String dayString = request.getParameter("selectedCMDay");
		// "-" means change management reporting is off. A null parameter reaches parseInt and
		// throws, because it is not caught here.
		if (!"-".equals(dayString)) {
			day = Integer.parseInt(dayString);
		}
		if (day > 0) {
			try {
				Iterator itr = dobj.getRows("DeviceDetails");
				while (itr.hasNext()) {
					Row r = (Row) itr.next();
					Long rid = (Long) r.get("RID");
					Long ddid = (Long) r.get("DDID");
					ddidList.add(ddid);
					deviceNameList.add((String) LaCacheManager.getInstance()
							.getResourceName(rid));
				}
				addChangeMgmtScheduledReporting(form,
						new WritableDataObject(), deviceNameList, ddidList,
						request);
			} catch (Exception ee) {
				LOGGER.log(Level.SEVERE, "Exception is:", ee);
			}
		}
	}

	private Long getRBBGID(String rbbgName) {
		try {

			SelectQueryImpl sql = new SelectQueryImpl(new Table(
					"ReportBuildingBlockGroup"));
			sql.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
			// The 0 passed to Criteria is the equality comparator, so the group is matched by
			// exact name.
			Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup",
					"RBBGNAME"), rbbgName, QueryConstants.EQUAL);
			sql.setCriteria(crit);
			DataObject rbbgDO = DataAccess.get(sql);
			Long rbbgId = (Long) rbbgDO.getFirstValue(
					"ReportBuildingBlockGroup", "RBBGID");
			return rbbgId;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		// When the lookup throws, 0 is returned in place of an id. getFirstValue returning null
		// for a missing group still comes back as null.
		return new Long(0);
	}

	/**
	 * creates one change management report schedule for the virtual domains
	 * from start to end, then continues with the next set of domains
	 */
	private void addChangeMgmtVdomSchedule(Map dynaForm,
			HttpServletRequest request, Properties scheduleProp, Long ddid,
			List vdomList, int set, int start, int end, int size,
			int scheduleLimit) throws Exception {

		String sTime = scheduleProp.getProperty("startTime");
		long startTime = Long.parseLong(sTime.trim());
		String rptFreq = scheduleProp.getProperty("repeatFrequency");
		long repeatFrequency = Long.parseLong(rptFreq.trim());

		String description = scheduleProp.getProperty("description");
		String rptFor = scheduleProp.getProperty("rptFor");
		String setNumber = Integer.toString(set);
		String scheduleName;
		// rid starts as the first domain so it is never null, but the loop overwrites it for each
		// domain before any row uses it.
		Long rid = (Long) vdomList.get(0);
		scheduleName = null;
		Long uId = getUserId(request);
		DataObject doo = DataAccess.constructDataObject();

		DataObject tIDO = new WritableDataObject();

		Row schRow = new Row("Schedule");
		// keep end within the list size
		end = ((size) > (end)) ? end : size;
		// Only the first index of a set creates the Schedule and Periodic rows, so every domain in
		// the set shares one SCHEDULE_ID and one schedule name ending in the set number.
		for (int i = start; i < end; i++) {
			if (i == start) {
				String resName = (String) LaCacheManager.getInstance()
						.getResourceName((Long) vdomList.get(i));
				scheduleName = resName + "_Vdom_ChangeMgmt_RptSchedule"
						+ setNumber;
				schRow.set("SCHEDULE_NAME", scheduleName);
				doo.addRow(schRow);

				Row pRow = new Row("Periodic");
				pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
				pRow.set("START_DATE", new Timestamp(startTime));
				pRow.set("TIME_PERIOD", new Long(repeatFrequency));
				pRow.set("UNIT_OF_TIME", "minutes");
				doo.addRow(pRow);
			}

			rid = (Long) vdomList.get(i);
			String device = (String) LaCacheManager.getInstance()
					.getResourceName(rid);
			String taskName = device + "_Scheduled_CM_RptSch";
			String profileName = device + "_Scheduled_ChangeMgmt_Report";
			String reportType = request.getParameter("reportType");

			String i18NedSubject = bundle.getString("ChangeMgmtRpt.Subject");
			StringBuffer sb = new StringBuffer();
			int j = 0;
			String result[] = {
					device,
					bundle.getString("ChangeMgmtRptFor." + rptFor)

			};
			Matcher subjectMatcher = subjectPattern.matcher(i18NedSubject);
			// Each {n} placeholder is filled in order of appearance, not by its number; a subject
			// with more than two placeholders runs past the end of result and throws.
			while (subjectMatcher.find()) {
				// appendReplacement treats '$' and '\' in the device name or label as group
				// references, so such characters change or break the subject.
				subjectMatcher.appendReplacement(sb, result[j]);
				j++;
			}
			subjectMatcher.appendTail(sb);
			String subject = sb.toString();
			try {
				Row reportConfig = new Row("ReportConfig");
				Object rcId = reportConfig.get("REPORTID");
				// Reading REPORTID on a freshly built row depends on the row holding a generated
				// value; a null here throws inside the try, and the report rows for this domain
				// are skipped.
				rcId.toString();

				reportConfig.set("USERID", uId);
				reportConfig.set("PROFILENAME", profileName);
				reportConfig.set("REPORTTYPE", "SYSTEM");
				reportConfig.set("LANGUAGE", "ENGLISH");
				reportConfig.set("DATEFORMAT", "mm.dd.yy");
				reportConfig.set("THEME", "abc");
				reportConfig.set("LOGO", "def");
				reportConfig.set("REPORTFORMAT", reportType);
				reportConfig.set("SAVEREPORTAS", profileName);

				String pattern = "yyyy-MM-dd HH:mm:ss";
				SimpleDateFormat sdf = new SimpleDateFormat(pattern);
				String formated = sdf.format(new Date());

				reportConfig.set("CREATED_ON", formated);
				String toMailId = request.getParameter("ScheduleMailId");
				LOGGER
						.log(Level.FINE,
								"FetchRulesAction .... the mailid setting in reportconfig is:::"
										+ toMailId);
				reportConfig.set("MAILID", toMailId);
				reportConfig.set("SUBJECT", subject);
				doo.addRow(reportConfig);

				Long rbbgId = getRBBGID("Change_Mgmt PDF Report");
				Row row = new Row("ReportConfigToRBBGMapping");
				row.set("REPORTID", reportConfig.get("REPORTID"));
				row.set("RBBGID", rbbgId);
				doo.addRow(row);

				String defaultFilterName = profileName + "_Default_Filter";
				Row filter = new Row("Filters");
				filter.set("FILTERNAME", defaultFilterName);
				doo.addRow(filter);

				Row exp = new Row("LAExpression");
				exp.set("TABLE_NAME", "Resources");
				exp.set("COLUMN_NAME", "RESOURCEID");
				exp.set("COMPARATOR", "=");
				exp.set("VALUE", rid.toString());
				doo.addRow(exp);

				Row f2LaExp = new Row("FilterToLAExpression");
				f2LaExp.set("EXP_ID", exp.get("EXP_ID"));
				f2LaExp.set("FILTERNAME", defaultFilterName);
				doo.addRow(f2LaExp);

				Row rcToFilter = new Row("ReportConfigToFilters");
				rcToFilter.set("FILTERNAME", defaultFilterName);
				rcToFilter.set("REPORTID", reportConfig.get("REPORTID"));
				rcToFilter.set("TYPE", "Include");
				doo.addRow(rcToFilter);

				Row rcToDefaultFilter = new Row("ReportConfigToDF");
				rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
				rcToDefaultFilter.set("REPORTID", reportConfig.get("REPORTID"));
				doo.addRow(rcToDefaultFilter);

				Row cm2RptCfg = new Row("ChangeMgmt2RptConfig");
				cm2RptCfg.set("DDID", ddid);
				cm2RptCfg.set("RID", rid);
				cm2RptCfg.set("REPORTID", reportConfig.get("REPORTID"));
				cm2RptCfg.set("REPORTFORMAT", reportType);
				doo.addRow(cm2RptCfg);

				Row cmSch = new Row("ChangeMgmtSchedules");
				cmSch.set("DDID", ddid);
				cmSch.set("RID", rid);
				cmSch.set("DESCRIPTION", description);
				cmSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
				doo.addRow(cmSch);

				// type and repCrit stay "" and 0 when rptFor matches none of the four periods.
				String type = "";
				int repCrit = 0;
				if ("Previous Week".equals(rptFor)) {
					type = "Weekly";
					repCrit = 5;
				} else if ("Last 7 Days".equals(rptFor)) {
					type = "Weekly";
					repCrit = 6;
				} else if ("Previous Month".equals(rptFor)) {
					type = "Monthly";
					repCrit = 9;
				} else if ("Last 30 Days".equals(rptFor)) {
					type = "Monthly";
					repCrit = 10;
				}

				Row tdRow = new Row("TaskDetails");
				tdRow.set("TASKNAME", taskName);
				tdRow.set("REPORTID", reportConfig.get("REPORTID"));
				tdRow.set("REPORT_CRITERIA", new Integer(repCrit));
				tdRow.set("REPORT_START_TIME", null);
				tdRow.set("REPORT_END_TIME", null);
				tdRow.set("NON_WORK_HOUR", "false");
				tdRow.set("TYPE", type);
				tdRow.set("DETAILS", description);
				doo.addRow(tdRow);

			} catch (Exception ee) {
				ee.printStackTrace();
			}

		}
		LOGGER
				.log(Level.FINE,
						"FetchRulesAction.addChangeMgmtSchedule() DataObject is :::::::::::::: "
								+ doo);
		// Every row added for this set goes in as one DataObject, so the schedule and all of its
		// report rows are saved together.
		long scheduleID = ComplianceAPIHandler.getScheduler().createSchedule(
				doo);
		LOGGER.log(Level.FINER, " scheduleID<->{0}", new Long(scheduleID));

		Row taskInput = new Row("Task_Input");
		taskInput.set(2, new Long(scheduleID));
		tIDO.addRow(taskInput);

		String taskName = "ReportWorkFlow";

		Long taskID = ComplianceAPIHandler.getTaskID(taskName);

		Row scheduledTaskRow = new Row("Scheduled_Task");

		scheduledTaskRow.set(1, Long.valueOf(scheduleID));
		scheduledTaskRow.set(2, taskID);
		scheduledTaskRow.set(7, new Integer(Integer.parseInt(System
				.getProperty("ReportTimeOut", "1500"))));
		doo.addRow(scheduledTaskRow);
		DataAccess.update(doo);

		// scheduleName stays null if start is not below end, so no Schedule row exists for this
		// call.
		ComplianceAPIHandler.getScheduler().scheduleTask(scheduleName,
				taskName, tIDO, 1, 5);

		// set is raised before nextSet is derived, so after set 0 the next call runs with set 1
		// and tempEnd is 10.
		set++;
		int nextSet = set + 1;
		int tempEnd = (nextSet * scheduleLimit);
		// Recursion stops once the next set would begin at or past size; otherwise the next set
		// covers indices set*scheduleLimit up to min(size, (set+1)*scheduleLimit). With size 12
		// and limit 5: sets 0..5 and 5..10 run, then 10..12, then tempEnd 20 exceeds size by more
		// than 5 and it stops.
		if ((tempEnd - size == scheduleLimit) || (tempEnd - size) > scheduleLimit) {

		} else {
			start = (set * scheduleLimit);
			end = (size > tempEnd) ? (tempEnd) : size;

			addChangeMgmtVdomSchedule(dynaForm, request, scheduleProp, ddid,
					vdomList, set, start, end, size, scheduleLimit);
		}
	}

	private void addChangeMgmtScheduledReporting(Map form, DataObject dObj, List deviceNameList, List ddIds,
			HttpServletRequest request) throws Exception {
		Map dynaForm = form;

		int hour = 0;
		int min = 0;
		int day = 0;

		hour = Integer.parseInt(request.getParameter("selectedCMHour"));
		min = Integer.parseInt(request.getParameter("selectedCMMinute"));
		String rptFor = request.getParameter("selRptOption");
		String dayString = request.getParameter("selectedCMDay");
		// "-" as the day means no schedule is wanted, so nothing is created.
		if ("-".equals(dayString)) {
			return;
		}

		day = Integer.parseInt(dayString);

		// When the profile mapping table is present, devices come from its rows. Otherwise they
		// come from ddIds, matched by position with deviceNameList.
		boolean isUsingProfile = dObj.getTableNames().contains("DIPToResourcesMapping");

		Calendar cal = Calendar.getInstance();
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);

		int currentMin = cal.get(Calendar.MINUTE);
		long cTime = System.currentTimeMillis();

		// Counts the whole minutes left to midnight from the current hour and minute. At 22:15
		// this gives 60 + 45 = 105. The hour-23 branch gives the same value as the general
		// formula.
		int minutesTillMidNight = -1;
		if (currentHour == 23) {
			minutesTillMidNight = 60 - currentMin;
		} else {
			minutesTillMidNight = (23 - currentHour) * 60 + (60 - currentMin);
		}

		// Repeat interval in minutes: day days, so day 1 repeats every 1440 minutes and day=3
		// every 3*1440 = 4320.
		int repeatFrequency = day == 1 ? (60 * 24) : (day * 24 * 60);
		long startTime = -1;
		if (day == 1) {
			// Once the chosen time has passed today, the first run moves to the next day:
			// minutes till midnight plus the hour and minute.
			if (currentHour > hour || (currentHour == hour && currentMin > min)) {
				startTime = cTime + (((minutesTillMidNight) * 60) + (hour * 60 * 60) + (min * 60)) * 1000;
			} else {
				Calendar.getInstance();
				int y = cal.get(Calendar.YEAR);
				int m = cal.get(Calendar.MONTH);
				int d = cal.get(Calendar.DAY_OF_MONTH);
				// Sets today's date at the chosen hour and minute. Seconds and milliseconds keep
				// their current values, because cal was read from the clock above.
				cal.set(y, m, d, hour, min);
				startTime = cal.getTimeInMillis();
			}
		} else {
			// For day > 1 the first run is midnight plus day - 1 days and the hour and minute. At
			// 22:15 for day=3, hour=2, min=30, that is 105 + 3030 minutes from now; the 1000L keeps
			// the product in long arithmetic.
			startTime = cTime + (((minutesTillMidNight) * 60) + ((((day - 1) * 24 * 60) + (hour * 60) + min) * 60)) * 1000L;
		}

		String description = "Every " + day + " Day(s)@	" + hour + " Hrs " + min + " Min For " + rptFor;

		// Each element is one device. A device with no resources from getResForDDID is scheduled
		// as a single report. Any other device goes through the per-resource path.
		Iterator itr = isUsingProfile ? dObj.getRows("DIPToResourcesMapping") : ddIds.iterator();
		int counter = 0;
		while (itr.hasNext()) {
			DataObject doo = DataAccess.constructDataObject();
			String scheduleName = null;
			String taskName = null;
			Long frid = null;
			Long rid = null;
			String device = "";
			boolean isVdom = true;
			List vdomList = new ArrayList();
			if (isUsingProfile) {
				Row mappingRow = (Row) itr.next();
				rid = (Long) mappingRow.get("RID");
				frid = (Long) mappingRow.get("DDID");
				vdomList = FAServerUtil.getResForDDID(frid);
				if (vdomList == null || vdomList.size() == 0) {
					device = (String) LaCacheManager.getInstance().getResourceName(rid);
					scheduleName = device + "_Scheduled_ChangeMgmt_Reportschedule";
					taskName = device + "_Scheduled_CM_RptSch";
					isVdom = false;

				}
			} else {
				frid = (Long) itr.next();
				vdomList = FAServerUtil.getResForDDID(frid);
				if (vdomList == null || vdomList.size() == 0) {
					// counter walks deviceNameList in step with ddIds, so the two lists must share
					// the same order. Devices on the per-resource path also increment counter
					// below.
					device = (String) deviceNameList.get(counter++);
					rid = (Long) LaCacheManager.getInstance().getFirewallId(device);
					scheduleName = device + "_Scheduled_ChangeMgmt_Reportschedule";
					taskName = device + "_Scheduled_CM_RptSch";
					isVdom = false;
				}
			}
			if (isVdom) {
				// On the profile path, checkSchedule decides whether a schedule is still needed.
				// On the ddIds path, scheduling always proceeds.
				Boolean needToSchedule = isUsingProfile ? (checkSchedule(rid, "ChangeMgmtSchedules"))
						: Boolean.TRUE;
				if (needToSchedule) {
					Properties scheduleProp = new Properties();
					scheduleProp.put("startTime", Long.toString(startTime));
					scheduleProp.put("repeatFrequency", Integer.toString(repeatFrequency));
					scheduleProp.put("description", description);
					scheduleProp.put("rptFor", rptFor);
					int scheduleLimit = 5;
					int start, end, set, size;
					start = 0;
					end = scheduleLimit;
					set = 0;
					size = vdomList.size();
					// Resources are handed over in batches of scheduleLimit (5), starting from set
					// 0 at index range 0..5.
					addChangeMgmtVdomSchedule(dynaForm, request, scheduleProp, frid, vdomList, set, start, end, size,
							scheduleLimit);

					SelectQueryImpl sql = new SelectQueryImpl(new Table("ChangeMgmt2RptConfig"));
					sql.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));
					sql.setCriteria(new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), frid, QueryConstants.EQUAL));
					DataObject dobj = DataAccess.get(sql);

					// Regenerates SQL for every report already linked to this DDID, so existing
					// report configs pick up the new schedule.
					if (!dobj.isEmpty()) {
						Iterator it = dobj.getRows("ChangeMgmt2RptConfig");
						while (it.hasNext()) {
							Row cm2RptCnfgRow = (Row) it.next();
							Long rptID = (Long) cm2RptCnfgRow.get("REPORTID");
							HashMap map = new HashMap();
							SQLGenerator sqlGen = new SQLGenerator(rptID, map);
							sqlGen.generate();
						}
					}

				}

				counter++;

			} else {
				Long uId = getUserId(request);
				String profileName = device + "_Scheduled_ChangeMgmt_Report";
				String reportType = request.getParameter("reportType");
				String i18NedSubject = bundle.getString("ChangeMgmtRpt.Subject");

				StringBuffer sb = new StringBuffer();
				int i = 0;
				// Fills {0} and {1} in the localized subject in order of appearance. A template
				// with more than two placeholders would index past the end of result.
				String result[] = { device, bundle.getString("ChangeMgmtRptFor." + rptFor) };

				Matcher subjectMatcher = subjectPattern.matcher(i18NedSubject);

				while (subjectMatcher.find()) {
					subjectMatcher.appendReplacement(sb, result[i]);
					i++;
				}

				subjectMatcher.appendTail(sb);
				String subject = sb.toString();
				// Errors for one device are logged and the loop moves on to the next device.
				try {
					Row reportConfig = new Row("ReportConfig");
					reportConfig.get("REPORTID");
					reportConfig.set("USERID", uId);
					reportConfig.set("PROFILENAME", profileName);
					reportConfig.set("REPORTTYPE", "SYSTEM");
					reportConfig.set("LANGUAGE", "ENGLISH");
					reportConfig.set("DATEFORMAT", "mm.dd.yy");
					reportConfig.set("THEME", "abc");
					reportConfig.set("LOGO", "def");
					reportConfig.set("REPORTFORMAT", reportType);
					reportConfig.set("SAVEREPORTAS", profileName);
					String pattern = "yyyy-MM-dd HH:mm:ss";
					SimpleDateFormat sdf = new SimpleDateFormat(pattern);
					String formated = sdf.format(new Date());
					reportConfig.set("CREATED_ON", formated);
					String toMailId = request.getParameter("ScheduleMailId");
					LOGGER.log(Level.FINE, "FetchRulesAction .... the mailid setting in reportconfig is:::" + toMailId);
					reportConfig.set("MAILID", toMailId);
					reportConfig.set("SUBJECT", subject);
					doo.addRow(reportConfig);

					Long rbbgId = getRBBGID("Change_Mgmt PDF Report");
					Row row = new Row("ReportConfigToRBBGMapping");
					// REPORTID and EXP_ID are read from rows before they are added. This links
					// them by the generated value that DataAccess.add later resolves into real
					// keys.
					row.set("REPORTID", reportConfig.get("REPORTID"));
					row.set("RBBGID", rbbgId);
					doo.addRow(row);

					String defaultFilterName = profileName + "_Default_Filter";
					Row filter = new Row("Filters");
					filter.set("FILTERNAME", defaultFilterName);
					doo.addRow(filter);
					Row exp = new Row("LAExpression");
					exp.set("TABLE_NAME", "Resources");
					exp.set("COLUMN_NAME", "RESOURCEID");
					exp.set("COMPARATOR", "=");
					exp.set("VALUE", rid.toString());
					doo.addRow(exp);
					Row f2LaExp = new Row("FilterToLAExpression");
					f2LaExp.set("EXP_ID", exp.get("EXP_ID"));
					f2LaExp.set("FILTERNAME", defaultFilterName);
					doo.addRow(f2LaExp);
					Row rcToFilter = new Row("ReportConfigToFilters");
					rcToFilter.set("FILTERNAME", defaultFilterName);
					rcToFilter.set("REPORTID", reportConfig.get("REPORTID"));
					rcToFilter.set("TYPE", "Include");
					doo.addRow(rcToFilter);
					Row rcToDefaultFilter = new Row("ReportConfigToDF");
					rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
					rcToDefaultFilter.set("REPORTID", reportConfig.get("REPORTID"));
					doo.addRow(rcToDefaultFilter);
					doo = DataAccess.add(doo);
					// The report id is read from the DataObject returned by add. Follow-up work
					// runs only when it is not null.
					Long reportId = (Long) doo.getFirstValue("ReportConfig", "REPORTID");
					if (reportId != null) {

						HashMap map = new HashMap();
						SQLGenerator sqlGen = new SQLGenerator(reportId, map);
						sqlGen.generate();
						Row cm2RptCfg = new Row("ChangeMgmt2RptConfig");
						cm2RptCfg.set("DDID", frid);
						cm2RptCfg.set("RID", rid);
						cm2RptCfg.set("REPORTID", reportId);
						cm2RptCfg.set("REPORTFORMAT", reportType);
						DataObject temp = DataAccess.constructDataObject();
						temp.addRow(cm2RptCfg);
						DataAccess.add(temp);
						addChangeMgmtSchedule(scheduleName, new Timestamp(startTime), new Long(repeatFrequency),
								description, rptFor, reportId, taskName, frid, rid);
					}

				} catch (Exception ee) {
					LOGGER.log(Level.SEVERE, "Exception is:", ee);
				}
			}
		}

	}

	private Row addTaskDetailsRow(String type, String details, int repCrit, String startTime, String endTime,
			String taskName, Long reportID) throws Exception {
		Row tdRow = new Row("TaskDetails");
		tdRow.set("TASKNAME", taskName);
		tdRow.set("REPORTID", reportID);
		tdRow.set("REPORT_CRITERIA", new Integer(repCrit));
		tdRow.set("REPORT_START_TIME", startTime);
		tdRow.set("REPORT_END_TIME", endTime);
		tdRow.set("NON_WORK_HOUR", "false");
		tdRow.set("TYPE", type);
		tdRow.set("DETAILS", details);
		return (tdRow);
	}
	
	private void addChangeMgmtSchedule(String scheduleName, Timestamp startDate, Long repeatTimeFrequency,
			String description, String rptFor, Long reportId, String taskName, Long frid, Long rid) {
		try {
			DataObject doo = DataAccess.constructDataObject();

			Row schRow = new Row("Schedule");
			schRow.set("SCHEDULE_NAME", scheduleName);
			doo.addRow(schRow);

			Row pRow = new Row("Periodic");
			pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
			pRow.set("START_DATE", startDate);
			pRow.set("TIME_PERIOD", repeatTimeFrequency);
			// TIME_PERIOD is in minutes, matching repeatFrequency from the caller.
			pRow.set("UNIT_OF_TIME", "minutes");
			doo.addRow(pRow);

			Row cmSch = new Row("ChangeMgmtSchedules");
			cmSch.set("DDID", frid);
			cmSch.set("RID", rid);
			cmSch.set("DESCRIPTION", description);
			cmSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
			doo.addRow(cmSch);
			Row tdRow = null;
			// TaskDetails criterion per range: Previous Week 5, Last 7 Days 6, Previous Month 9,
			// Last 30 Days 10. Any other rptFor leaves tdRow null, which is still passed to
			// addRow.
			if ("Previous Week".equals(rptFor)) {
				tdRow = addTaskDetailsRow("Weekly", description, 5, null, null, taskName, reportId);
			} else if ("Last 7 Days".equals(rptFor)) {
				tdRow = addTaskDetailsRow("Weekly", description, 6, null, null, taskName, reportId);
			}

			else if ("Previous Month".equals(rptFor)) {
				tdRow = addTaskDetailsRow("Monthly", description, 9, null, null, taskName, reportId);
			} else if ("Last 30 Days".equals(rptFor)) {
				tdRow = addTaskDetailsRow("Monthly", description, 10, null, null, taskName, reportId);
			}

			doo.addRow(tdRow);
			Row mapRow = new Row("TaskToScheduleMap");
			mapRow.set("TASKNAME", taskName);
			mapRow.set("SCHEDULENAME", scheduleName);
			doo.addRow(mapRow);

			LOGGER.log(Level.FINE, "FetchRulesAction.addChangeMgmtSchedule() DataObject is :::::::::::::: " + doo);

			// The schedule must be created first. Its id is needed for Task_Input and
			// Scheduled_Task below.
			long scheduleID = getScheduler().createSchedule(doo);
			LOGGER.log(Level.FINER, " scheduleID<->{0}", new Long(scheduleID));
			Row taskInput = new Row("Task_Input");
			taskInput.set(2, new Long(scheduleID));

			Row reportTaskInput = new Row("ReportTaskInput");
			reportTaskInput.set("INSTANCE_ID", taskInput.get("INSTANCE_ID"));
			reportTaskInput.set("REPORTID", reportId);
			DataObject tIDO = new WritableDataObject();
			tIDO.addRow(taskInput);
			tIDO.addRow(reportTaskInput);
			String taskName1 = "ReportWorkFlow";
			Long taskID = getTaskID(taskName1);

			Row scheduledTaskRow = new Row("Scheduled_Task");
			scheduledTaskRow.set(1, new Long(scheduleID));
			scheduledTaskRow.set(2, taskID);
			// The timeout is read from the ReportTimeOut system property, defaulting to 1500. A
			// non-numeric value throws here, and the error is caught and logged below.
			scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
			doo.addRow(scheduledTaskRow);
			DataAccess.update(doo);
			getScheduler().scheduleTask(scheduleName, taskName1, tIDO, 1, 5);
		} catch (Exception ee) {
			LOGGER.log(Level.SEVERE, "Exception is:", ee);
		}
	}

	private void initiateRuleFetching(DataObject mappingDO) {
		try {
			List vdomList = FAServerUtil.getVdomDevicesList();
			Iterator ddItr = mappingDO.getRows("DeviceDetails");
			List tableNames = mappingDO.getTableNames();
			LOGGER.log(Level.FINE, "FetchRulesAction ......... tableName are ::::::::::::   " + tableNames);
			while (ddItr.hasNext()) {
				Row ddRow = (Row) ddItr.next();

				// Narrows the mapping to the rows tied to this DeviceDetails row before fetching
				// rules for that device.
				DataObject specificDO = mappingDO.getDataObject(mappingDO.getTableNames(), ddRow);
				LOGGER.log(Level.FINE, "FetchRulesAction.initiateRuleFetching() .... Specific DataObject is :::: "
						+ specificDO);
				Long resourceID = (Long) ddRow.get("RID");
				String resourceName = (String) LaCacheManager.getInstance().getResourceName(resourceID);
				LOGGER.log(Level.FINE, "FetchRulesAction :::::::::::  RID IS :::::: " + resourceID
						+ " RESOURCE NAME IS :::::::: " + resourceName);
				String resIP = (String) LaCacheManager.getInstance().getResourceIp(resourceID);

				// A resource counts as a vdom device when its IP is in the vdom device list.
				boolean isVdom = vdomList.contains(resIP);
				if (isVdom) {
					Boolean showAllVdoms = ((Boolean) specificDO.getFirstValue(
							"DIPToResourcesMapping", "ShowAllDev"))
							.booleanValue();
				}
				dCon.fetchAndUpdateRules(specificDO, resourceName, true);
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}
    private void addDeviceProfileToDeviceMapping(HttpServletRequest request, HttpServletResponse response, Map form) throws Exception {
        try{
            String dipidStr = request.getParameter("dipid");
            Long dipid = new Long(dipidStr);
            String[] selectedResources =  RESTApiQueryUtil.getInstance().getAsStringArray(request.getParameter("selectedDevices")); 
            List selectedResourcesList = Arrays.asList(selectedResources);
            boolean genCompReport= "true".equals(request.getParameter("genCompRpt"));
            boolean devRules= "true".equals(request.getParameter("devRules"));
            Boolean genConfMgmtReport = "true".equals(request.getParameter("genConfMgmtRpt")) ? Boolean.TRUE : Boolean.FALSE;
            String alertType = request.getParameter("notifyType");
            
            DataObject deviceDO = null;
            LOGGER.log(Level.FINE," FetchRulesAction.addDeviceProfileToDeviceMapping() About to fetch previously mapped list !!! ");
            //Fetch the details of Resources which were prev mapped with this DIPID.
            SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
            sql.addSelectColumn(new Column("DIPToResourcesMapping","*"));
            String[] jCols = {"DDID"};
            Join j1 = new Join("DIPToResourcesMapping","DeviceDetails",jCols,jCols,Join.INNER_JOIN);
            sql.addJoin(j1);
            sql.addSelectColumn(new Column("DeviceDetails","*"));
            sql.setCriteria(new Criteria(new Column("DIPToResourcesMapping","DIPID"),dipid,QueryConstants.EQUAL));
            DataObject alreadyMappedResources = DataAccess.get(sql);
               
            
            deleteDDsAssocToSelResList(selectedResourcesList);
            

            boolean mappingAlreadyExists = !alreadyMappedResources.isEmpty(); 
            if(!mappingAlreadyExists){
                Long[] ridArray = new Long[selectedResourcesList.size()];
                for(int i=0;i<selectedResourcesList.size();i++)
                    ridArray[i] = new Long((String)selectedResourcesList.get(i));
                Criteria deleteCriteria = new Criteria(new Column("DeviceDetails","RID"),ridArray,QueryConstants.IN);
                FAServerUtil.getPersistence().delete(deleteCriteria);
                
                 //addNewMapping
              DataObject dobj = addNewMappingRow(selectedResourcesList,dipid,true,request);
              if(dobj == null){return;} 
              dobj = DataAccess.add(dobj);
              populateRIDSForDDID(dobj);
              String schedule = request.getParameter("schedule");
              if( ( genCompReport || devRules ) && "Periodic".equals(schedule) ){
                  addPeriodicScheduleInformation(form, dobj);
              }
              if( genConfMgmtReport ) {                   
                  populateDDNotificationsForProfile(form,dobj, alertType);
                  addChangeMgmtSchedulingForProfile(form, dobj, request);
              }
              initiateRuleFetching(dobj);        
                
              return;
            }
            
            //Device details whose profile values were overridden keep their own schedules and notifications
            Criteria crt = new Criteria(new Column("DeviceDetails","PROF_VAL_OVERWRITTEN"),Boolean.TRUE,QueryConstants.EQUAL);
            Iterator itr = alreadyMappedResources.getRows("DeviceDetails", crt);
            boolean overriddenDDExists = itr.hasNext();
            if(overriddenDDExists){
                List ddWithProfValuesOverridden = new ArrayList();
                List deleteScheulesForDD = new ArrayList();
                List deviceNameList = new ArrayList();
                while(itr.hasNext()){
                    Row r = (Row)itr.next();
                    Long rid = (Long) r.get("RID");
                    Long ddid = (Long)r.get("DDID");
                    deleteScheulesForDD.add(ddid);
                    ddWithProfValuesOverridden.add(rid);
                    deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
                }
                Long[] tempArray = new Long[deleteScheulesForDD.size()];
                tempArray = (Long[])deleteScheulesForDD.toArray(tempArray);
                Criteria deleteSchedulesCrt = new Criteria(new Column("DDSchedules","DDID"),tempArray,QueryConstants.IN);
                DataAccess.delete(deleteSchedulesCrt);
                String schedule = request.getParameter("schedule");
                if( ( genCompReport || devRules ) && "Periodic".equals(schedule) ){
                    addSchedule(form, new WritableDataObject(), deviceNameList, deleteScheulesForDD);
                }
                Criteria deleteNotification = new Criteria(new Column("DDNotifications","DDID"),tempArray,QueryConstants.IN);
                DataAccess.delete(deleteNotification);
                Criteria deleteCM2RptCnfgSchedule = new Criteria(new Column("ChangeMgmt2RptConfig","DDID"),tempArray,QueryConstants.IN);
                DataAccess.delete(deleteCM2RptCnfgSchedule);
                Criteria deleteCMSchedule = new Criteria(new Column("ChangeMgmtSchedules","DDID"),tempArray,QueryConstants.IN);
                DataAccess.delete(deleteCMSchedule);
                if( genConfMgmtReport){                    
                    populateDDNotifications(form, new WritableDataObject(), deleteScheulesForDD, alertType);
                    addChangeMgmtScheduledReporting(form, new WritableDataObject(), deviceNameList, deleteScheulesForDD, request);
                }
                //Remap the rest of the device details of this profile
                Criteria restOfDD = new Criteria(new Column("DeviceDetails","DDID"),tempArray,QueryConstants.NOT_IN);
                itr = alreadyMappedResources.getRows("DeviceDetails", restOfDD);
                if(itr.hasNext()){
                    List ddidsToDelete = new ArrayList();
                    deviceNameList = new ArrayList();
                    List ridsToMap = new ArrayList();
                    while(itr.hasNext()){
                        Row r = (Row)itr.next();
                        Long rid = (Long) r.get("RID");
                        Long ddid = (Long)r.get("DDID");
                        ddidsToDelete.add(ddid);
                        ridsToMap.add(rid);
                        deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
                    }
                    for(int k=0;k<ddidsToDelete.size();k++){
                        Long toRemove = (Long)ddidsToDelete.get(k);
                        FAServerUtil.removeResListForDDID(toRemove);
                    }
                    deleteSchedulesCrt = new Criteria(new Column("DeviceDetails","DDID"),tempArray,QueryConstants.NOT_IN);
                    FAServerUtil.getPersistence().delete(deleteSchedulesCrt);
                    
                    DataObject dobj = addNewMappingRow(ridsToMap,dipid,false,request);
                    dobj = DataAccess.add(dobj);
                    populateRIDSForDDID(dobj);
                    schedule = request.getParameter("schedule");
                    if( ( genCompReport || devRules ) && "Periodic".equals(schedule) ){
                        addSchedule(form, new WritableDataObject(), deviceNameList, ddidsToDelete);
                    }
                    deleteNotification = new Criteria(new Column("DDNotifications","DDID"),tempArray,QueryConstants.IN);
                    DataAccess.delete(deleteNotification);
                    deleteCM2RptCnfgSchedule = new Criteria(new Column("ChangeMgmt2RptConfig","DDID"),tempArray,QueryConstants.IN);
                    DataAccess.delete(deleteCM2RptCnfgSchedule);
                    deleteCMSchedule = new Criteria(new Column("ChangeMgmtSchedules","DDID"),tempArray,QueryConstants.IN);
                    DataAccess.delete(deleteCMSchedule);
                    if(genConfMgmtReport){                        
                        populateDDNotifications(form, new WritableDataObject(), ddidsToDelete, alertType);
                        addChangeMgmtScheduledReporting(form, new WritableDataObject(), deviceNameList, ddidsToDelete, request);
                    }
                }
                
                                    
            }
                
            //Remove all the DD mappings existing for this profile and map the selected resources again.
            else{
            
                removeDDIDRelatedStuffAssociatedToDIP(dipid);
                if(selectedResourcesList.size()>0){
                    deviceDO = addNewMappingRow(selectedResourcesList,dipid,true,request);
                    deviceDO = DataAccess.add(deviceDO);
                    populateRIDSForDDID(deviceDO);
                    LOGGER.log(Level.FINE,"FetchRulesAction.addDeviceProfileToDeviceMapping() DataObject is :::::: "+deviceDO);
                    String schedule = request.getParameter("schedule");
                    if( ( genCompReport || devRules ) && "Periodic".equals(schedule) ){
                        addPeriodicScheduleInformation(form, deviceDO);
                    }
                    if( genConfMgmtReport) {                        
                       populateDDNotificationsForProfile(form, deviceDO, alertType );
                       addChangeMgmtSchedulingForProfile(form, deviceDO, request);
                    }
                    initiateRuleFetching(deviceDO);
                }else{
                    LOGGER.log(Level.INFO," Selected Resources List size is ZERO, believe this is un-map request !!");
                }
            }   
        }catch(Exception exp){
            exp.printStackTrace();
            throw exp;
        }        
    }
    
    private Long addOrEditDeviceProfile(HttpServletRequest request){
	    Long toReturn = null;	
	    boolean shdUpdate = false;
	    Object dipPKValue = null;
	    boolean isAdd = request.getParameter("dipid") == null ;
	    Long dipid = !isAdd ? new Long(request.getParameter("dipid")).longValue() : -1L;
	    String deviceType = request.getParameter("deviceTypeInfo");
        try {
            LOGGER.log(Level.FINE," FetchRulesAction.addOrEditDeviceProfile() Value of isEdit attribute is :::: "+isAdd);

            DataObject deviceProfileDO;            
                        
            //Fetch the DIP Information           
            String profileName = request.getParameter("deviceInfoProfileName");                                                       
            String profileDesc = request.getParameter("deviceInfoProfileDesc");                                                       
            String protocolInDP = request.getParameter("protocol");
            
            deviceProfileDO = !isAdd ? dCon.getProfileDO(dipid) : new WritableDataObject();            
            Row deviceProfileRow = !isAdd ? deviceProfileDO.getFirstRow("DeviceInfoProfiles"): new Row("DeviceInfoProfiles");                        
            String profileDescriptionFrmDB = !isAdd ?  (String)deviceProfileRow.get("DESCRIPTION") : null;                        
            Integer frmDB = !isAdd?(Integer)deviceProfileDO.getFirstValue("DeviceInfoProfiles","PROTOCOL") : null;
            String protocolFrmDB =  frmDB != null ? (2 == frmDB.intValue() ? "SSH" : "TELNET") : null;                        
            if(isAdd){
                deviceProfileRow.set(2 , profileName );
                deviceProfileRow.set(3 , profileDesc );
                deviceProfileRow.set(4 , new Integer(protocolInDP != null && protocolInDP.indexOf("SSH") > -1 ? 2 : 1) );
                deviceProfileDO.addRow(deviceProfileRow);
                dipPKValue=deviceProfileRow.get(1);
            }else{                
                dipPKValue=deviceProfileRow.get(1);
                if(profileDesc != null ? !profileDesc.equals(profileDescriptionFrmDB) : profileDescriptionFrmDB != null){                                         
                    deviceProfileRow.set(3 , profileDesc );
                    deviceProfileDO.updateRow(deviceProfileRow);
                    shdUpdate=true;
                }
                if(!protocolInDP.equals(protocolFrmDB)){                                           
                    deviceProfileRow.set(4 , new Integer(protocolInDP != null && protocolInDP.indexOf("SSH") > -1 ? 2 : 1) );                    
                    deviceProfileDO.updateRow(deviceProfileRow);                                                               
                    shdUpdate = true;
                }
            }
            int size = keys.length;
            for(int i=0;i<size;i++) {
                String key = keys[i];
                String value = request.getParameter(key);
                
                if(isAdd){
                    populateDC(key,value,deviceProfileDO,dipPKValue,"DIPCredentials","DIPID" );
                }else{    
                    Row criteriaRow = new Row("DIPCredentials");
                    criteriaRow.set(1,dipPKValue);
                    criteriaRow.set(2,key);
                    Row r = deviceProfileDO.getRow("DIPCredentials",criteriaRow);
                    LOGGER.log(Level.FINE," FetchRulesAction.addOrEditDeviceProfile() Row fetched for credential :::::::::::::: "+key+" , found : "+(r != null));
                    String valueFrmDB = r != null ? (String)r.get("CREDENTIAL_VALUE") : null;
                    if( valueFrmDB == null && value != null ){
                        Row newRow = new Row("DIPCredentials");
                        newRow.set(1, dipPKValue );
                        newRow.set(2, key);
                        newRow.set(3, value);
						deviceProfileDO.addRow(newRow);
						shdUpdate = true;
                    }else if(key.endsWith("assword") ){
                        // A masked password sent back unchanged keeps the stored value
                        String encryptedValue = valueFrmDB != null ? valueFrmDB.replaceAll(".","*") : null;
                        value = ( encryptedValue != null ? ( encryptedValue.trim().equals(value) ? valueFrmDB : value ) : value );                       
                        r.set("CREDENTIAL_VALUE",value);
                        deviceProfileDO.updateRow(r);                                    
                        shdUpdate= true;
                    }else if((value != null && !value.equals(valueFrmDB)) || (value == null && valueFrmDB != null)){
                        if("isPanoramaMgd".equals(key) && !"Paloalto".equals(deviceType)){
                            deviceProfileDO.deleteRow(r);
							shdUpdate = true;
						}else{
							r.set("CREDENTIAL_VALUE",value);
                            deviceProfileDO.updateRow(r);
                            shdUpdate = true;
						}
                    }                    
                }
            }

            LOGGER.log(Level.FINE,"FetchRulesAction.addOrEditDeviceProfile() Final DO is prepared, update required ::::::::::::: "+shdUpdate);
            //Once updated or added to populate DO back
            
            deviceProfileDO = !isAdd && shdUpdate ? DataAccess.update(deviceProfileDO) : (isAdd ? DataAccess.add(deviceProfileDO) : deviceProfileDO );                
            toReturn = isAdd ? (Long)deviceProfileDO.getFirstValue("DeviceInfoProfiles","DIPID") : dipid;
        } catch (Exception exp) {
           exp.printStackTrace();
        }
        
        return toReturn;
    }
        public void listFirewalls(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
            Long userID = getUserId(request);
            Map resultMap = new HashMap();
            try{
                SelectQuery select = new SelectQueryImpl(new Table("Resources"));
                select.addSelectColumn(new Column("Resources", "*"));
                Criteria assignedResources = new Criteria (new Column("Resources","RESOURCEID"), FwUtil.getUserCompleteDeviceArray(userID), QueryConstants.IN);
                Criteria firewallAsTypeAlone = new Criteria (new Column ("Resources","RESOURCETYPE"),"Firewall",QueryConstants.EQUAL);
                Criteria licenseCrit = new Criteria( new Column("Resources", "LIC_STATUS"), new Long("1"), QueryConstants.EQUAL);
                select.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
                select.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
                Join join = new Join("Resources", "ResourcesToReportConfig", new String[]{"RESOURCEID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN);
                select.addJoin(join);
                DataObject result = DataAccess.get(select);
                List fireHash = new ArrayList();
                Iterator resourceIter = result.getRows("Resources");
                while (resourceIter.hasNext()) { 
                	HashMap device=new HashMap();
			        Row rRow = ( Row ) resourceIter.next();
                	Row reportRow = result.getFirstRow("ResourcesToReportConfig",rRow);
			        Long reportId = (Long) reportRow.get("REPORTID");
			        String resourceName = (String) rRow.get("RESOURCENAME");
			        String displayName = (String) rRow.get("DISPLAYNAME");
			        String resourceType = (String) rRow.get("RESOURCETYPE");
			        String vendorType = (String) rRow.get("VENDOR_TYPE");
			        float speed = (Float) rRow.get("BANDWIDTH");
			        String resIP = (String) rRow.get("IPADDRESS");
			        Long resourceId = (Long) rRow.get("RESOURCEID");
			        if (resourceType.equalsIgnoreCase("Firewall")) {
				         device.put("resourceId", resourceId);
				         device.put("reportId", reportId + "");
				         device.put("resourceName", resourceName);   
				         device.put("displayName", displayName);
				         device.put("resourceType", resourceType);
				         device.put("vendorType", vendorType); 
				         device.put("speed",speed+""); 
				         device.put("resIP",resIP);	  
				         fireHash.add(device);
			        }
		        }
		        resultMap.put("Resources", fireHash);
                List<String> selectedWidgetList = new ArrayList<>();
                Criteria widgetCrit = new Criteria(new Column("UserVsWidgetList","USER_ID"),userID,QueryConstants.EQUAL);
                DataObject widgetDO = DataAccess.get("UserVsWidgetList",widgetCrit);
                if(!widgetDO.isEmpty()){
                    String userWidgetList =  (String)widgetDO.getFirstValue("UserVsWidgetList","WIDGET_LIST");
                    if(!"".equals(userWidgetList.trim())){
                        String[] userWidgetArray=userWidgetList.split(",");
                        for(String widgetName:userWidgetArray)
                           selectedWidgetList.add(widgetName);
                    }
                }else{
                    selectedWidgetList.add("SANS");
                    selectedWidgetList.add("NIST");
                    selectedWidgetList.add("PCI DSS");
                    selectedWidgetList.add("ISO");
                    selectedWidgetList.add("NERC-CIP");
                    selectedWidgetList.add("SOX");
                    selectedWidgetList.add("HIPAA");
                    selectedWidgetList.add("GDPR");
                }
                if (selectedWidgetList.size()>0) {
                   resultMap.put("loadStandard", true);
                   resultMap.put("REPORT_NAME", selectedWidgetList.get(0));
                } else {
                   resultMap.put("loadStandard", false);
                   resultMap.put("REPORT_NAME", "");
                }
            } catch (Exception e) {
                LOGGER.log(Level.SEVERE,"Error: while creating DeviceCredentials Row object !!", e);
                e.printStackTrace();
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response,jsonData.toString());
        }
        public Map getDateList(long startTime, long endTime) {
            Map resultMap = new HashMap();
            LinkedHashMap map = new LinkedHashMap();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                long dayCount = 24*60*60*1000;
                String fromDateStr = "";
                String toDateStr = "";
                Calendar c = GregorianCalendar.getInstance();
                c.setTime(new Date(startTime));
                c.clear(Calendar.HOUR_OF_DAY); 
                c.clear(Calendar.MINUTE);
                c.clear(Calendar.SECOND);
                c.clear(Calendar.MILLISECOND);
                Date day = c.getTime();
		        startTime = day.getTime();
                while(startTime <= endTime) {
                    String dateStr = sdf.format(new Date(startTime));
                    if ("".equals(fromDateStr)) {
                        fromDateStr = dateStr;
                    } else {
                        toDateStr = dateStr;
                    }
                    HashMap changesMap = new HashMap();
                    changesMap.put("x",(startTime/1000));
                    changesMap.put("y",new Integer(0));
                    map.put(dateStr,changesMap);
                    startTime = startTime + dayCount;
                }
                resultMap.put("FROM_DATE",fromDateStr);
                resultMap.put("TO_DATE",toDateStr);
                resultMap.put("data",map);
                LOGGER.log(Level.FINEST,"Successfully constructed the Date Map "+map);
            }catch(Exception ex) {
                LOGGER.log(Level.SEVERE,"Exception while constructiong the Date Map "+ex);
            }
            return resultMap;
        }
    
	/**
	 * API to get the changes from config version table and give json response
	 * 
	 * @param params in FWAApiRequestParams form
	 * @param request in HttpServletRequest form
	 * @param res in HttpServletResponse form
	 * @throws java.lang.Exception
	 */
	public void getDeviceChanges(FWAApiRequestParams params,
			HttpServletRequest request, HttpServletResponse res)
			throws Exception {
		APIUtil.getInstance().getUserDetailsForKey(
				request.getParameter("apiKey"));

		String deviceId = request.getParameter("DEVICEID");
		String rbbName = "Configuration Changes"; // NO I18N

		SelectQuery select = new SelectQueryImpl(new Table("ConfigVersions"));
		select.addSelectColumn(new Column("ConfigVersions", "MODIFIED_TIME"));
		select.addSelectColumn(new Column("ConfigVersions", "CHANGED_BY"));
		select.addSelectColumn(new Column("ConfigVersions", "ANNOTATION"));
		select.addSelectColumn(new Column("ConfigVersions", "DIFF_COUNT"));
		select.addSelectColumn(new Column("ConfigVersions", "CONFIG_TYPE"));
		select.addSelectColumn(new Column("ConfigVersions", "VERSION_NO"));

		Map resultMap = new HashMap();


		if (request.getParameter("exportFWAV2WidData") != null)
		{
			String deviceType = request.getParameter("deviceType");
			if (deviceType != null && "Cisco".equals(deviceType))
			{
				Map conflictReport = loadStartuRunningConflicts(request);
				resultMap.put("ciscoStartupRunningConflicts", conflictReport);
			}
			JSONObject jsonParams = new JSONObject();
			jsonParams = reportUtil.loadReportDataDefaultJsonParams(params, request, jsonParams, res);
            JSONObject reportDataJSON = new JSONObject();
			reportDataJSON = reportUtil.loadGetReportDataDetails(jsonParams, request);

            resultMap.put("chartWidgetData", reportDataJSON);
		}

		Map reportCtxt = fwaAPIUtil.populateTimeCriteria(request, true);

		Criteria licenseCrit = new Criteria(new Column("ConfigVersions", "RID"),
				deviceId, 0).and(new Column("ConfigVersions",
				"VERSION_NO"), 1, 1);
		Criteria criteria = new Criteria(
				new Column("ConfigVersions", "MODIFIED_TIME"),
				new Date[] { (Date) reportCtxt.get("startDateObject"),
						(Date) reportCtxt.get("endDateObject") },
				14);
		select.setCriteria(licenseCrit.and(criteria));
		RelationalAPI relapi = RelationalAPI.getInstance();
		Connection conn = null;
		DataSet ds = null;
		ArrayList ruleDetails = new ArrayList();

		Map dateMap = getDateList(
				(Long) reportCtxt.get("startDateLong"),
				(Long) reportCtxt.get("endDateLong"));
		Map chartData = (Map) dateMap.get("data");

		try
		{
			conn = relapi.getConnection();
			ds = relapi.executeQuery(select, conn);
			while (ds.next())
			{
				HashMap rule = new HashMap();
				Timestamp timeSTamp = (Timestamp) ds.getValue("MODIFIED_TIME");
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date(timeSTamp.getTime());
				String dateStr = dateFormat.format(date);
				if (chartData.containsKey(dateStr))
				{
					HashMap changesMap = (HashMap) chartData.get(dateStr);
					int count = (Integer) changesMap.get("y");
					changesMap.put("y", count + 1);
				}
				rule.put("Changed_On", ds.getValue("MODIFIED_TIME"));// NO I18N
				rule.put("Changed_By", ds.getValue("CHANGED_BY"));// NO I18N
				rule.put("Changed_From", ds.getValue("ANNOTATION"));// NO I18N
				rule.put("Total_Changes", ds.getValue("DIFF_COUNT"));// NO I18N
				rule.put("Type", ds.getValue("CONFIG_TYPE"));// NO // I18N
				rule.put("VersionNo", ds.getValue("VERSION_NO"));// NO // I18N
				ruleDetails.add(rule);
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.SEVERE, "Exception is:", e); // NO I18N
		} finally
		{
			NCMServerUtil.closeDataSet(ds);
			NCMServerUtil.closeConnection(conn);
		}

		resultMap.put("gridData", ruleDetails);
		resultMap.put("FROM_DATE", reportCtxt.get("startDate"));
		resultMap.put("TO_DATE", reportCtxt.get("endDate"));
		resultMap.put("REPORT_TIME", NCMClientUtil.getInstance()
				.getFormatedDateString(System.currentTimeMillis()));

		Map chartMap = new HashMap();
		chartMap.put("Changes", chartData.values());
		resultMap.put("chartData", chartMap);

			Long ddid = getDDIDUsingResourceId(Long.parseLong(deviceId));
			if(ddid != null) {
				Criteria crit = new Criteria(new Column("DDNotifications","DDID"),ddid,0);
                DataObject dobj = DataAccess.get("DDNotifications", crit);
				if (!dobj.isEmpty())
				{
					boolean status = false;
					String toMailId = (String) dobj.getFirstValue("DDNotifications", "TO_ADDRESS");
					if(toMailId != null && !"".equals(toMailId) && !"##".equals(toMailId)) {
						String[] mailIds = toMailId.split("##");
						String notiMail = mailIds[0].toString();
						if(!"".equals(notiMail)) {
							status = true;
                        }
					}
					if (dobj.getFirstValue("DDNotifications", "TO_NUMBER") != null)
					{
						status = true;
                    }
					if (status)
					{
						boolean isEnabled = (Boolean) dobj.getFirstValue("DDNotifications", "ENABLED");
						resultMap.put("Enabled", isEnabled);
					}
				}
			}

		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("changemgmt_page"); //NO I18N

		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString(), request);
	}

	/**
	 * API to list the firewall devices assigned to the user and give json response
	 * 
	 * @param params in FWAApiRequestParams form
	 * @param request in HttpServletRequest form
	 * @param res in HttpServletResponse form
	 * @throws java.lang.Exception
	 */
	public void listDC(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) throws Exception {
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(
				request.getParameter("apiKey"));

		SelectQuery select = new SelectQueryImpl(new Table("DeviceDetails"));
		select.addSelectColumn(new Column("DeviceDetails", "DDID"));
		select.addSelectColumn(new Column("DeviceDetails", "STATUS"));
		select.addSelectColumn(new Column("DeviceDetails", "ERRORSTRING"));
		select.addSelectColumn(new Column("DeviceDetails", "LAST_UPDATED_ON"));
		select.addSelectColumn(new Column("DeviceDetails", "MODE"));
		select.addSelectColumn(new Column("DeviceDetails", "ISPROFILEBASED"));
		select.addSelectColumn(new Column("DeviceDetails", "GEN_COMP_RPT"));
		select.addSelectColumn(new Column("DeviceDetails", "GEN_CONF_MGMT_RPT"));
		select.addSelectColumn(new Column("DeviceDetails", "FETCH_RULES"));
		select.addSelectColumn(new Column("DDNotifications", "ENABLED"));
		select.addSelectColumn(new Column("FileDetails", "FILE_NAME"));
		select.addSelectColumn(new Column("Resources", "RESOURCEID"));
		select.addSelectColumn(new Column("Resources", "DISPLAYNAME"));
		select.addSelectColumn(new Column("Resources", "VENDOR_TYPE"));
		select.addSelectColumn(new Column("Resources", "RESOURCENAME"));
		select.addSelectColumn(new Column("ResourcesToReportConfig", "REPORTID"));

		Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"),
				FwUtil.getUserCompleteDeviceArray(Long.valueOf(prop.getProperty("USERID"))),8);
		Criteria firewallAsTypeAlone = new Criteria(
				new Column("Resources","RESOURCETYPE"),
		           	  "Firewall",0);
		Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"),
				new Long("1"), 0);
		select.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));

		Join join = new Join("DeviceDetails", "Resources", new String[] { "RID" },
				new String[] { "RESOURCEID" }, 2);
		select.addJoin(join);
		join = new Join("Resources", "ResourcesToReportConfig", new String[] {
				"RESOURCEID", }, new String[] { "RESOURCEID", },
				2);
		select.addJoin(join);
		join = new Join("DeviceDetails", "FileDetails", new String[] {
				"DDID", }, new String[] { "DDID", },
				1);
		select.addJoin(join);
		join = new Join("DeviceDetails", "DDNotifications", new String[] {
				"DDID", }, new String[] { "DDID", },
				1);
		select.addJoin(join);

		RelationalAPI relapi = RelationalAPI.getInstance();
		Connection conn = null;
		DataSet ds = null;
		Map resultMap = new HashMap();
		ArrayList ruleDetails = new ArrayList();
		try
		{
			conn = relapi.getConnection();
			ds = relapi.executeQuery(select, conn);
			while (ds.next())
			{
				HashMap rule = new HashMap();
				rule.put("DDID", ds.getValue("DDID"));
				rule.put("STATUS", ds.getValue("STATUS"));
				rule.put("ERRORSTRING", ds.getValue("ERRORSTRING"));
				rule.put("LAST_UPDATED_ON", ds.getValue("LAST_UPDATED_ON"));
				rule.put("MODE", ds.getValue("MODE"));
			        Integer mode = (Integer)ds.getValue("MODE");
				
   			        String vdomCount = "-";
			        boolean isVdom = false;
    			        if (mode.intValue() == 4 || mode.intValue() == 100)
    			        {
    				    isVdom = true;
                                    Long rID =  new Long(ds.getValue("RESOURCEID") + "");
                                    Long ddid = new Long(ds.getValue("DDID") + "");   
                                    List resList = FAServerUtil.getResForDDID(ddid);
                                    if (resList == null)
                                    {
                                            FAServerUtil.populateDDIDToResMap();
                                    	    resList = FAServerUtil.getResForDDID(ddid);
                                    }
                                    if(resList != null) 
                                    {
                                            List tempResList = new ArrayList();
                                            tempResList.addAll(resList);
                                            tempResList.remove(rID);
                                            int vCount = tempResList.size();
                                            vdomCount = Integer.toString(vCount);
                                            if (mode.intValue() == 100 && vCount == 0)
    			                    {
                                                //virtual firewall mode doesn't have main
                                                //device scanned. so no vdoms available for
                                                //VIRTUAL FIREWALL WILL BE NA.
    					        isVdom = false;
                                                vdomCount = "-";
    			                    }
            
                                    }
                                    
    			        }
    		
                		rule.put("virutalfw", vdomCount);
				
				
				rule.put("ISPROFILEBASED", ds.getValue("ISPROFILEBASED"));
				rule.put("GEN_COMP_RPT", ds.getValue("GEN_COMP_RPT"));
				rule.put("GEN_CONF_MGMT_RPT", ds.getValue("GEN_CONF_MGMT_RPT"));
				rule.put("FETCH_RULES", ds.getValue("FETCH_RULES"));
				rule.put("ENABLED", ds.getValue("ENABLED"));
				rule.put("FILE_NAME", ds.getValue("FILE_NAME"));
				rule.put("RESOURCEID", ds.getValue("RESOURCEID"));
				rule.put("DISPLAYNAME", ds.getValue("DISPLAYNAME"));
				rule.put("VENDOR_TYPE", ds.getValue("VENDOR_TYPE"));
				rule.put("RESOURCENAME", ds.getValue("RESOURCENAME"));
				rule.put("REPORTID", ds.getValue("REPORTID"));
				
				String deviceType = (String) rule.get("VENDOR_TYPE");
				if (nSupportedList.contains(deviceType) && (Boolean) ds.getValue("GEN_COMP_RPT"))
				{
					rule.put("showAudit", "true");// NO I18N
				}
				else
				{
					rule.put("showAudit", "false");// NO I18N
				} 

				if (fwaSecurityAuditSupportedDevList.contains(deviceType)) {
					rule.put("GEN_COMP_RPT", true);
				}
                String lastGeneratedTime = FwUtil.getLastGeneratedCompReportTime(String.valueOf((Object) ds.getValue("RESOURCEID")));
                rule.put("lastGeneratedTime", lastGeneratedTime);

                String latestDiffFile = configMgmt.getLatestConfigFile(String.valueOf((Object) ds.getValue("RESOURCEID")));
                rule.put("latestDiffFile", latestDiffFile);
                ruleDetails.add(rule);
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.SEVERE, "Exception is:", e); // NO I18N
		} finally
		{
			NCMServerUtil.closeDataSet(ds);
			NCMServerUtil.closeConnection(conn);
		}

		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_rule_page"); //NO I18N

		resultMap.put("gridData", ruleDetails);
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}
	
	public void listVDOM(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) throws Exception {

		String ddid = request.getParameter("ddid");
		Long id = new Long(""+ddid);

		boolean isProfileBased = false;
		boolean genCompRpt = false;
		boolean genCM = false;
		boolean fetchRules = false;
		int mode = 4;
		int status = 0;

		DataObject ddDO = getDeviceDetailsDO(id);
		
		if (ddDO.containsTable("DeviceDetails"))
		{
			isProfileBased = Boolean.valueOf(String.valueOf(ddDO.getFirstValue("DeviceDetails", "ISPROFILEBASED")));
			genCompRpt = Boolean.valueOf(String.valueOf(ddDO.getFirstValue("DeviceDetails", "GEN_COMP_RPT")));
			genCM = Boolean.valueOf(String.valueOf(ddDO.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT")));
			fetchRules = Boolean.valueOf(String.valueOf(ddDO.getFirstValue("DeviceDetails", "FETCH_RULES")));
			status = Integer.valueOf(String.valueOf(ddDO.getFirstValue("DeviceDetails", "STATUS")));
			mode = Integer.valueOf(String.valueOf(ddDO.getFirstValue("DeviceDetails", "MODE")));
		}

		SelectQueryImpl select = new SelectQueryImpl(new Table("Resources"));
		select.addSelectColumn(new Column("Resources", "RESOURCEID"));
		select.addSelectColumn(new Column("Resources", "DISPLAYNAME"));
		select.addSelectColumn(new Column("ResourcesToReportConfig", "REPORTID"));
		String[] jColsrid = {"RESOURCEID"};
		Join j1 = new Join("Resources", "ResourcesToReportConfig", jColsrid, jColsrid, Join.INNER_JOIN);
		select.addJoin(j1);

		Criteria crit = null;
		if(isProfileBased) {
			String[] jCols = {"RID"};
			j1 = new Join("Resources", "DIPToResourcesMapping", new String[]{"RESOURCEID"}, jCols, Join.INNER_JOIN);
			select.addJoin(j1);
			crit = new Criteria(new Column("DIPToResourcesMapping","DDID"),id,QueryConstants.EQUAL);
			select.addSelectColumn(new Column("DIPToResourcesMapping", "DIPID"));
		}
		else {
			List resList = FAServerUtil.getResForDDID(id);
                	crit = new Criteria(new Column("Resources", "RESOURCEID"), resList.toArray(), QueryConstants.IN);
		}

		if(crit != null) {
			select.setCriteria(crit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"),"", QueryConstants.NOT_EQUAL)));
		}
		else {
			select.setCriteria(new Criteria(new Column("Resources", "PHYSICALDEVIP"),"", QueryConstants.NOT_EQUAL));
		}

		RelationalAPI relapi = RelationalAPI.getInstance();
		Connection conn = null;
		DataSet ds = null;
		Map resultMap = new HashMap();
		ArrayList ruleDetails = new ArrayList();
		try
		{
			conn = relapi.getConnection();
			ds = relapi.executeQuery(select, conn);
			while (ds.next())
			{
				HashMap rule = new HashMap();
				Long rid = (Long) ds.getValue("RESOURCEID");
				String deviceType = getDeviceTypeFor(rid);
				if("Paloalto".equals(deviceType)){
					genCompRpt = false;
					fetchRules = true;
				}
				rule.put("RESOURCEID", rid);
				rule.put("DISPLAYNAME", ds.getValue("DISPLAYNAME"));
				rule.put("REPORTID", ds.getValue("REPORTID"));
				rule.put("FETCH_RULES", fetchRules);
				rule.put("GEN_COMP_RPT", genCompRpt);
				rule.put("GEN_CONF_MGMT_RPT", genCM);
				rule.put("MODE", mode);
				rule.put("STATUS", status);
				rule.put("ISPROFILEBASED", isProfileBased);
				rule.put("DDID", id);

				if(isProfileBased)
					rule.put("DIPID", ds.getValue("DIPID"));


				if (nSupportedList.contains(deviceType))
				{
					rule.put("showAudit", "true");// NO I18N
				}
				else
				{
					rule.put("showAudit", "false");// NO I18N
				}

                String lastGeneratedTime = FwUtil.getLastGeneratedCompReportTime(String.valueOf(ds.getValue("RESOURCEID")));
                rule.put("lastGeneratedTime", lastGeneratedTime != null ? lastGeneratedTime : "-");

                String latestDiffFile = configMgmt.getLatestConfigFile(String.valueOf(ds.getValue("RESOURCEID")));
                rule.put("latestDiffFile", latestDiffFile != null ? latestDiffFile : "-");

				ruleDetails.add(rule);
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.SEVERE, "Exception is:", e); // NO I18N
		} finally
		{
			NCMServerUtil.closeDataSet(ds);
			NCMServerUtil.closeConnection(conn);
		}

		resultMap.put("gridData", ruleDetails);
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

	/**
	 * API to get Device Info Profiles and give json response
	 * 
	 * @param params in FWAApiRequestParams form
	 * @param request in HttpServletRequest form
	 * @param res in HttpServletResponse form
	 * @throws java.lang.Exception
	 */
	public void listDIP(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) throws Exception {
		APIUtil.getInstance().getUserDetailsForKey(
				request.getParameter("apiKey"));

		SelectQuery select = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
		select.addSelectColumn(new Column("DeviceInfoProfiles", "DIPID"));
		select.addSelectColumn(new Column("DeviceInfoProfiles", "PROFILENAME"));
		select.addSelectColumn(new Column("DeviceInfoProfiles", "DESCRIPTION"));

		RelationalAPI relapi = RelationalAPI.getInstance();
		Connection conn = null;
		DataSet ds = null;
		Map resultMap = new HashMap();
		ArrayList profileDetails = new ArrayList();
		try
		{
			conn = relapi.getConnection();
			ds = relapi.executeQuery(select, conn);
			while (ds.next())
			{
				HashMap profile = new HashMap();
				profile.put("DIPID", ds.getValue("DIPID"));
				profile.put("PROFILENAME", ds.getValue("PROFILENAME"));
				profile.put("DESCRIPTION", ds.getValue("DESCRIPTION"));
				profileDetails.add(profile);
			}
		}
		catch (Exception e)
		{
			LOGGER.log(Level.SEVERE, "Exception is:", e); // NO I18N
		} finally
		{
			NCMServerUtil.closeDataSet(ds);
			NCMServerUtil.closeConnection(conn);
		}
		resultMap.put("gridData", profileDetails);
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("credential_profile_page"); //NO I18N
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}


	/**
	 * API to get StartuRunningReport Details and send json repsonse
	 * 
	 * @param params in FWAApiRequestParams form
	 * @param request in HttpServletRequest form
	 * @param res in HttpServletResponse form
	 * @throws java.lang.Exception
	 */
	public void getStartuRunningConflicts(FWAApiRequestParams params,
			HttpServletRequest request, HttpServletResponse res)
			throws Exception {
		Map reportCtxt = loadStartuRunningConflicts(request);
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(reportCtxt);
		params.resp.sendResponse(params.response, jsonData.toString());
	}



	/**
	 * Returns gridData, one entry per report row, for the startup versus running configuration
	 * conflict report. The device filter is applied only when DEVICEID is present.
	 */
	public HashMap loadStartuRunningConflicts(HttpServletRequest request) throws Exception{

		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		String deviceId=request.getParameter("DEVICEID");

		String rbbName="Compliance Tab Startup_Running Conflict";
		Map reportCtxt = new HashMap<String, Object>();
		reportCtxt.put("loginUserID", prop.getProperty("USERID"));
		if(deviceId!=null){
			reportCtxt.put("selResourceId", new Long(deviceId));
		}
		List<Map> resultList = (List) SQLConstructor.getReportResultList( rbbName, reportCtxt, 0);
		HashMap resultMap = new HashMap();
		ArrayList ruleDetails =new ArrayList();

		for(Map result:resultList){

			HashMap rule = new HashMap();
			// Values are read by position from the map's values(), so this relies on the report
			// row map keeping column order: changed on, changed by, total changes.
			ArrayList rs =new ArrayList(result.values());
			rule.put("Changed_On", rs.get(0));//changedOn
			rule.put("Changed_By", rs.get(1));//changedBy
			rule.put("Total_Changes", rs.get(2));//total changes
			ruleDetails.add(rule);
		}
		resultMap.put("gridData", ruleDetails);
		return resultMap;
	}

	public void getOverviewDetails(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse res) throws Exception {

		APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		String deviceId=request.getParameter("DEVICEID");
		Map resultMap = new HashMap();

		// The first entry is always the "All Policies" pseudo-policy, followed by one entry per
		// policy of the device.
		Criteria crit = new Criteria(new Column("PolicyDetails","RID"),deviceId,QueryConstants.EQUAL);
		DataObject doo = DataAccess.get("PolicyDetails",crit);
		Iterator itr = doo.getRows("PolicyDetails",crit);
		List policies = new ArrayList();
		Map policyMap = new HashMap();
		policyMap.put("POLICYID", "All Policies");
		policyMap.put("POLICYNAME", "All Policies");
		policies.add(policyMap);
		while(itr.hasNext()) {
			Row row = (Row)itr.next();
			policyMap = new HashMap();
			policyMap.put("POLICYID", ((Long)row.get("POLICYID")).toString());
			policyMap.put("POLICYNAME", (String)row.get("POLICYNAME"));
			policies.add(policyMap);
		}

		resultMap.put("policies",policies);
		List statistics = new ArrayList();
		SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
		query.addSelectColumn(new Column("ReportBuildingBlock", "*"));
		query.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));

		query.setCriteria(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), "Firewall Rules Summary Details", QueryConstants.EQUAL));
		query.addJoin(new Join("ReportBuildingBlockGroup", "ReportBuildingBlock", new String[] {"RBBGID"}, new String[] {"RBBGID"}, Join.INNER_JOIN));
		SortColumn sortCol =new SortColumn(new Column("ReportBuildingBlock","ORDERID"),true);

		query.addSortColumn(sortCol);
		DataObject rbbObj = DataAccess.get(query);

		if(!rbbObj.isEmpty()){
			String rbbName=null;
			String title=null;
			String rbbOrderId=null;
			Iterator iter = rbbObj.getRows("ReportBuildingBlock");
			while(iter.hasNext()){
				Map rbbMap = new HashMap();
				Row row = (Row)iter.next();
				rbbName = (String) row.get("RBBNAME");
				rbbOrderId = (((Long) row.get("ORDERID")).toString());
				rbbMap.put("rbbOrderId", rbbOrderId);
				title = (String) row.get("TITLE");
				// The i18n title drops the quotes around 'Any' and removes a "Count" word that
				// follows a space. The rbbName must contain "_Count", otherwise substring gets -1
				// and throws. For example, "Allowed_Rules_Count" gives "Allowed Rules".
				String rbbTitle = bundle.getString(rbbName + ".RBBTitle");
				String jsRbbTitle = rbbTitle.replaceAll("'Any'","Any");
				jsRbbTitle =jsRbbTitle.replaceAll(" (?i)Count(\\s)?"," ");
				jsRbbTitle = jsRbbTitle.trim();
				int countIndex = rbbName.indexOf("_Count");
				String reportRbb = rbbName.substring(0, countIndex);
				reportRbb=reportRbb.replaceAll("_", " ");
				rbbMap.put("rbbName", reportRbb);
				rbbMap.put("title", title);
				rbbMap.put("i18Ntitle", jsRbbTitle);
				statistics.add(rbbMap);
			}
		}

		DataObject dobj = null;
		String ip = (String) LaCacheManager.getInstance().getResourceIp(new Long(deviceId));
		boolean isVdom = false;
		List vdomList = FAServerUtil.getVdomDevicesList();
		if (vdomList.contains(ip) )
		{
			isVdom = true;
		}
		try {
			dobj = DataAccess.get("DeviceDetails", new Criteria(new Column("DeviceDetails", "RID"), deviceId, QueryConstants.EQUAL));
			// A VDOM device with no DeviceDetails row of its own falls back to the row of its base
			// device: the resource with the same IP and an empty PHYSICALDEVIP.
			if (isVdom && dobj.isEmpty())
			{
				Criteria ipCrit = new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL);
				crit = ipCrit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL));
				Long baseRID =(Long)FAServerUtil.getFromDB("Resources", crit, "RESOURCEID");
				//get configuration details
				if (baseRID != null) {
					dobj = DataAccess
							.get("DeviceDetails",
									new Criteria(new Column("DeviceDetails", "RID"),
											baseRID, QueryConstants.EQUAL));

				}
			}
}
	catch (Exception e) {
		e.printStackTrace();
	}
	resultMap.put("statistics", statistics);
	String policySupportedList = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
	String apiPolicySupportedList = FWAPolicyParserRulesLoader.getInstance().getAPIPolicyParsingSupportedDevices();
	resultMap.put("policyParsingSupportedDevices", policySupportedList+","+apiPolicySupportedList);
	// If the lookup above threw, dobj stays null and this line throws NullPointerException.
	resultMap.put("hasDeviceRule", !dobj.isEmpty());
	if (!dobj.isEmpty())
	{
		resultMap.put("deviceRuleMode", dobj.getFirstValue("DeviceDetails", "MODE"));
	}
	JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
	params.resp.sendResponse(params.response, jsonData.toString());

}


public void getpolicyOverview(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {

	// The statistics count is passed to the cache only as a side effect. In getOverviewDetails the
	// returned user details are discarded, so only the call's own side effects matter there.
	Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
	String deviceId=request.getParameter("DEVICEID");
	String rbbName=request.getParameter("rbbName");
	String policyIds = request.getParameter("policyID");
	String rbbgName="Firewall Rules Details With Pre-Defined Filters";
	boolean exportFWAV2WidData = false;
	if(request.getParameter("exportFWAV2WidData")!=null){
		exportFWAV2WidData =true;
	}
	FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_overview_page");
	// serviceToPortMap is an instance field that is cleared and then reassigned on every call, so
	// concurrent requests on one handler instance share and overwrite it.
	if(serviceToPortMap!=null){
		serviceToPortMap.clear();
	}
	String deviceType =  getDeviceTypeFor(new Long(deviceId));
	serviceToPortMap =new PolicyProcessorUtilityClass().getServiceToPortMap(deviceType);  
	Map reportCtxt = new HashMap();
	String isSearch = request.getParameter("_search");
	HashMap<String, String> searchMap=new HashMap<String, String>();
	if("true".equals(isSearch)){
		JSONArray rulesList = new JSONArray();
		String[] reqParamsVal = request.getParameterValues("filters");
		if(reqParamsVal!=null){
			try{
				JSONObject obj = new JSONObject(reqParamsVal[0]);
				rulesList = obj.getJSONArray("rules");
				for(int j=0;j<rulesList.length();j++){
					JSONObject objList= new JSONObject(String.valueOf(rulesList.get(j)));
					searchMap.put(objList.getString("field"), objList.getString("data"));
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

	String completeData = request.getParameter("completeData");
	reportCtxt.put("loginUserID",prop.getProperty("USERID"));
	// "all" is expanded to a comma-separated list of the device's policy ids. If the device has no
	// policies, the list is null and policyID is left out of the report context.
	if("all".equals(policyIds)){
		policyIds=getDevicePolicyIds(deviceId);
	}
	if(policyIds!=null){
		reportCtxt.put("policyID",policyIds);
	}
	if(deviceId!=null){
		reportCtxt.put("selResourceId",new Long(deviceId));
	}
	if(rbbgName!=null){
		reportCtxt.put("rbbgName",rbbgName);
	}
	if(completeData!=null){
		reportCtxt.put("completeData",completeData);
	}
	boolean isCheckPoint =false;
	if("Check Point".equals(deviceType)){
		isCheckPoint= true;
	}
	TableDatasetModel data = SQLConstructor.generateReport(rbbName, reportCtxt,2);
	Map resultMap = new HashMap();
	ArrayList ruleDetails =new ArrayList();
	for(Object result:data.tableData){
		HashMap rule = new HashMap();
		ArrayList rs =(ArrayList)result;
		rule.put("rulename", rs.get(2));
		if(exportFWAV2WidData){
			rule.put("rule_src", loadJsonobjDetail(rs.get(3)+"",rs.get(4)+"",deviceId));//rule src
			rule.put("rule_dst", loadJsonobjDetail(rs.get(5)+"",rs.get(6)+"",deviceId));//rule dst
			rule.put("service", loadJsonobjDetail(rs.get(9)+"",rs.get(10)+"",deviceId));
			rule.put("application", loadJsonobjDetail(rs.get(29)+"",rs.get(30)+"",deviceId));
		}
		else{
			rule.put("rule_src", findLink(rs.get(3)+"",rs.get(4)+"",deviceId));//rule src
			rule.put("rule_dst", findLink(rs.get(5)+"",rs.get(6)+"",deviceId));//rule dst
			rule.put("service", findLink(rs.get(9)+"",rs.get(10)+"",deviceId));
			rule.put("application", findLink(rs.get(29)+"",rs.get(30)+"",deviceId));				
		}
		rule.put("src_int", rs.get(7));//source interface
		rule.put("dst_int", rs.get(8));//destination interface
		rule.put("logging", rs.get(11));//logging
		rule.put("action", rs.get(12));//action
		rule.put("status", rs.get(13));//status
		rule.put("direction", rs.get(14));//direction
		rule.put("authetication", rs.get(15));//authetication
		if("Sophos XG".equals(deviceType) && rs.get(37)!=null ){
			String natData = null;
			Object value=rs.get(37) ;
			String extraData=null;
			// Column 37 may arrive as a Clob or as a String, depending on how the report returns
			// it. When it holds JSON with natObjName, that name replaces the plain nat value in
			// column 16.
			if (value instanceof Clob){
				Clob extraDataObj=(Clob) rs.get(37);
				extraData = (String) DeviceConnection.getInstance().getClobToStringValue(extraDataObj);
			} else {
				extraData = (String)rs.get(37);
			}
			if(extraData!=null){
				JSONObject obj = new JSONObject(extraData);
				if(obj.has("natObjName")){
					natData =obj.get("natObjName").toString();
				}
			}
			if(natData!=null){
				rule.put("nat", natData);//nat
			}else{
				rule.put("nat", rs.get(16));
			}
		}
		else{
			rule.put("nat", rs.get(16));//nat
		}
		rule.put("utm", rs.get(17));
		rule.put("schedule", rs.get(18));//schedule
		rule.put("schedule_timeout", rs.get(19));//schedule timeout
		rule.put("traffic_shaper", rs.get(20));//traffic shaper
		rule.put("comments", rs.get(21));//comments
		rule.put("policyname", rs.get(31));//policy name
		rule.put("Applied_On", "");
		// A non-null value in column 35 takes priority over the Sophos XG rule number in column 36
		// when forming the displayed rule name.
		String uuid = (String) rs.get(35);
		if(uuid!=null){
			rule.put("rulename", rs.get(2)+" ("+uuid+")");
		}
		else if("Sophos XG".equals(deviceType) && (rs.get(36))!=null ){
			Long ruleNumber = (Long)rs.get(36);
			rule.put("rulename", ruleNumber+" ("+rs.get(2)+")");
		}
		if(isCheckPoint){
			if(rs.get(25)!= null){
				rule.put("Track", rs.get(25));
			}
			else{
				rule.put("Track", "-");
			}
		}
		// When searching, the cells are first set to plain "short detail" text so getSearchDetails
		// can match against them. Only matching rules are re-rendered as links or JSON and kept.
		// All rows are filtered before paging, so the counts reflect the filtered set.
		if("true".equals(isSearch)){
			rule.put("rule_src", rs.get(3)+" "+rs.get(4));//rule src
			rule.put("rule_dst", rs.get(5)+" "+rs.get(6));//rule dst
			rule.put("service", rs.get(9)+" "+rs.get(10));//service
			rule.put("application", rs.get(29)+" "+rs.get(30));//application
			boolean find= new PolicyProcessorUtilityClass().getSearchDetails(rule,searchMap,rs);
			if(find){
				if(exportFWAV2WidData){
					rule.put("rule_src", loadJsonobjDetail(rs.get(3)+"",rs.get(4)+"",deviceId));//rule src
					rule.put("rule_dst", loadJsonobjDetail(rs.get(5)+"",rs.get(6)+"",deviceId));//rule dst
					rule.put("service", loadJsonobjDetail(rs.get(9)+"",rs.get(10)+"",deviceId));//service
					rule.put("application", loadJsonobjDetail(rs.get(29)+"",rs.get(30)+"",deviceId));//application
				}
				else{
					rule.put("rule_src", findLink(rs.get(3)+"",rs.get(4)+"",deviceId));//rule src
					rule.put("rule_dst", findLink(rs.get(5)+"",rs.get(6)+"",deviceId));//rule dst
					rule.put("service", findLink(rs.get(9)+"",rs.get(10)+"",deviceId));//service
					rule.put("application", findLink(rs.get(29)+"",rs.get(30)+"",deviceId));//application

				}
				ruleDetails.add(rule);
			} 
		}else{
			ruleDetails.add(rule);
		}
	}
	// Both rows and page must be numeric. A missing value throws NumberFormatException, and rows
	// of 0 throws ArithmeticException at the division below. The page count rounds up; for
	// example, 25 records at 10 rows give total 3.
	int rows=Integer.parseInt(request.getParameter("rows"));
	int recCount =ruleDetails.size();
	int total =recCount/rows;
	resultMap.put("TotalRecords",recCount);
	resultMap.put("cdCount",recCount+"");
	resultMap.put("records",recCount+"");
	if(recCount%rows!=0){
		resultMap.put("total",total+1);
	}
	else{
		resultMap.put("total",total );
	}
	String page=request.getParameter("page");
	resultMap.put("page",page);
	int pagenum=Integer.parseInt(page);
	// Pages are 1-based: page 2 with 10 rows covers indices 10 to 19. A page starting past the end
	// returns the whole list instead of an empty one. A page of 0 or less gives a negative start,
	// which makes subList throw.
	int end=pagenum*rows;
	int start= end-rows;
	List ruleData = new ArrayList();
	if(end<recCount){
		// subList is a view backed by ruleDetails, not a copy.
		ruleData = ruleDetails.subList(start, end);
		resultMap.put("data", ruleData);
	}
	else if(start<recCount){
		ruleData = ruleDetails.subList(start,recCount);
		resultMap.put("data", ruleData);
	}
	else{
		resultMap.put("data", ruleDetails);
	}
	if(exportFWAV2WidData){
		ArrayList objDetails =getCompleteObjectDetails(deviceId);
		resultMap.put("compObjectDetail", objDetails);
		String overviewrepType =request.getParameter("overviewrepType");
		if(overviewrepType!=null && overviewrepType.equalsIgnoreCase("fullExport")){
			Map statisticsMap = loadOverviewStatisticsCount(deviceId,policyIds);
			resultMap.put("statisticsList", (List)statisticsMap.get("statistics"));
		}
	}
	JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
	params.resp.sendResponse(params.response, jsonData.toString(),request);

}
/**
 * Returns the device's policy ids joined by commas, for example "3,7,9", or null when there are
 * none or the query fails.
 */
public String getDevicePolicyIds(String rId){
	String policyIds =null;

	try{
		StringBuilder pIds = new StringBuilder();
		SelectQuery sql = new SelectQueryImpl(new Table("PolicyDetails"));
		sql.addSelectColumn(new Column("PolicyDetails", "*"));
		sql.setCriteria(new Criteria(new Column("PolicyDetails", "RID"), rId, QueryConstants.EQUAL));
		DataObject dObj = DataAccess.get(sql);
		if(!dObj.isEmpty()){
			Iterator iter = dObj.getRows("PolicyDetails");
			while(iter.hasNext()){
				Row row = (Row)iter.next();
				pIds.append(((Long)row.get("POLICYID")+","));
			}
		}
		// This removes the trailing comma appended after the last id.
		if(pIds.indexOf(",")>0){
			policyIds = pIds.substring(0,pIds.length()-1);
		}
	}catch(Exception e){
		e.printStackTrace();
	}
	return policyIds;

}


/**
 * Runs each count block of the "Firewall Rules Summary Details" group in ORDERID order. When the
 * policy ids resolve to null, it returns an empty statistics list without running any report.
 */
public Map loadOverviewStatisticsCount(String deviceId,String policyIds)throws Exception{
	Map resultMap = new HashMap();
	List statistics = new ArrayList();
	StringBuilder pIds = new StringBuilder();
	Map reportCtxt = new HashMap();
	if("all".equals(policyIds)){
		policyIds=getDevicePolicyIds(deviceId);
	}
	if(policyIds!=null){
		reportCtxt.put("policyID",policyIds);
		if(deviceId!=null){
			reportCtxt.put("selResourceId",new Long(deviceId));
		}
		String rbbgName="Firewall Rules Summary Details";
		if(rbbgName!=null){
			reportCtxt.put("rbbgName",rbbgName);
		}
		reportCtxt.put("FirewallRulesStatCount",true);
		SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
		query.addSelectColumn(new Column("ReportBuildingBlock", "*"));
		query.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
		query.setCriteria(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), "Firewall Rules Summary Details", QueryConstants.EQUAL));
		query.addJoin(new Join("ReportBuildingBlockGroup", "ReportBuildingBlock", new String[] {"RBBGID"}, new String[] {"RBBGID"}, Join.INNER_JOIN));
		SortColumn sortCol =new SortColumn(new Column("ReportBuildingBlock","ORDERID"),true);
		query.addSortColumn(sortCol);
		DataObject rbbObj = DataAccess.get(query);
		if(!rbbObj.isEmpty()){
			String rbbName=null;
			String title=null;
			String rbbOrderId=null;
			Iterator iter = rbbObj.getRows("ReportBuildingBlock");
			while(iter.hasNext()){
				Map rbbMap = new HashMap();
				Row row = (Row)iter.next();
				rbbName = (String) row.get("RBBNAME");
				rbbOrderId = (((Long) row.get("ORDERID")).toString());
				rbbMap.put("rbbOrderId", rbbOrderId);
				title = (String) row.get("TITLE");
				String rbbTitle = bundle.getString(rbbName + ".RBBTitle");
				String jsRbbTitle = rbbTitle.replaceAll("'Any'","Any");
				jsRbbTitle =jsRbbTitle.replaceAll(" (?i)Count(\\s)?"," ");
				jsRbbTitle = jsRbbTitle.trim();
				int countIndex = rbbName.indexOf("_Count");
				String reportRbb = rbbName.substring(0, countIndex);
				reportRbb=reportRbb.replaceAll("_", " ");
				rbbMap.put("rbbName", reportRbb);
				rbbMap.put("title", title);
				rbbMap.put("i18Ntitle", jsRbbTitle);
				TableDatasetModel data = SQLConstructor.generateReport(rbbName, reportCtxt,2);
				for(Object result:data.tableData){
					ArrayList rs =(ArrayList)result;
					// Only the first column of the last result row is kept as Count. If the report
					// returns no rows, Count is absent.
					rbbMap.put("Count", rs.get(0));//Count
				} 
				statistics.add(rbbMap);
			}
		}


	}
	resultMap.put("statistics", statistics);
	return resultMap;
}

public void getOverviewStatisticsCount(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse res) throws Exception {

	APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
	String deviceId=request.getParameter("DEVICEID");
	String policyIds = request.getParameter("policyID");
	Map resultMap=  loadOverviewStatisticsCount(deviceId,policyIds) ;
	JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
	params.resp.sendResponse(params.response, jsonData.toString());
}
/**
 * This builds the export form of a cell: a list of JSON strings, one per "<br>"-separated name,
 * each with an objName and an objlinkAvail flag. It mirrors findLink, which builds the HTML form
 * of the same cell.
 */
private List loadJsonobjDetail(String values,String detailedValue,String devId) {
	List objectDetailList = new ArrayList();

	try {
		if("null".equals(values)|| "-".equals(values)){
			JSONObject objDet = new JSONObject();
			objDet.put("objName","-");
			objDet.put("objlinkAvail",false);
			objectDetailList.add(objDet.toString());
		}
		else{
			if(values.equalsIgnoreCase(detailedValue)){
				JSONObject objDet = new JSONObject();
				objDet.put("objName",values);
				objDet.put("objlinkAvail",false);
				objectDetailList.add(objDet.toString());
			}else{
				for(String data : values.split("<br>")){
					// Its return value is ignored, so it adds nothing to the list being built.
					getObjectDetailsStatic(data,devId,"false");
					JSONObject objDet = new JSONObject();
					objDet.put("objName",data);
					objDet.put("objlinkAvail",true);
					objectDetailList.add(objDet.toString());
				}
			}
		}
	} catch (Exception e) {
						e.printStackTrace();
	}

	return objectDetailList;
}
private String findLink(String values,String detailedValue,String devId) {
	StringBuffer sb=null;
	try {
		// A value of "null" comes from callers concatenating a null column with "", so both null
		// and "-" render as a dash.
		if("null".equals(values)|| "-".equals(values)){
			return "-";
		}else{
			// When the short and detailed forms match case-insensitively there is nothing extra to
			// link, and the value is returned as plain text.
			if(values.equalsIgnoreCase(detailedValue)){
				return  values;
			}else{
				sb =new StringBuffer();
				for(String data : values.split("<br>")){
					// The object name is embedded twice: escapeJsString guards it inside the
					// single-quoted JavaScript argument, and escapeHtml guards the visible link
					// text. The device id passes through the same JavaScript escaping.
					sb.append("<a href=\"javascript:showObjectDetails('"+escapeJsString(data)+"','','"+escapeJsString(devId)+"','false','false',this.target)\" style=\"color:blue\">"+escapeHtml(data)+"</a>");
					sb.append("<br>");
				}
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
	}

	// strip the trailing "<br>"
	return (sb!=null?sb.substring(0, sb.length()-4):"-");
}

private static String escapeJsString(String value) {
	if (value == null) {
		return "";
	}
	StringBuilder out = new StringBuilder(value.length());
	for (int i = 0; i < value.length(); i++) {
		char c = value.charAt(i);
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
			out.append(c);
		} else {
			out.append(String.format("\\u%04x", (int) c));
		}
	}
	return out.toString();
}

/**
 * Escapes the five HTML-special characters so that the text can sit inside element content or a
 * double-quoted attribute. A null value yields an empty string.
 */
private static String escapeHtml(String value) {
	if (value == null) {
		return "";
	}
	StringBuilder out = new StringBuilder(value.length());
	for (int i = 0; i < value.length(); i++) {
		char c = value.charAt(i);
		switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
		}
	}
	return out.toString();
}

    public void getDeviceUnusedDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {

        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        String deviceId = request.getParameter("DEVICEID");
        String startDate = request.getParameter("startDate");
        String endDate = request.getParameter("endDate");
        // deviceId is parsed before the null check further down, so a missing DEVICEID ends the
        // request with an exception here.
        String deviceType = getDeviceTypeFor(Long.parseLong(deviceId));
        boolean isCisco = false;
        if(deviceType.equals("Cisco")){
            isCisco = true;
    	}    	
        Map resultMap = new HashMap();
        Map reportCtxt = new HashMap();
        String completeData = request.getParameter("completeData");
        String reportId = request.getParameter("repId");
        reportCtxt.put("applyTimeCriteria","true");
        reportCtxt.put("loginUserID", prop.getProperty("USERID"));
        // Seconds are added to the request dates, so they are expected without seconds. Example:
        // "2020-01-01 10:15" gives start "2020-01-01 10:15:00" and end "...:59", which takes in
        // the whole last minute.
        reportCtxt.put("startDate", (startDate + ":00"));
        reportCtxt.put("endDate", (endDate + ":59"));
        if(deviceId != null)
        {
            reportCtxt.put("selResourceId", Long.valueOf(deviceId));        	
        }
        if(completeData !=null)
        {
        	 reportCtxt.put("completeData", completeData); 
        }
        if(reportId != null)
        {
        	 reportCtxt.put("reportId", Long.valueOf(reportId));
        }
        
        TableDatasetModel data = SQLConstructor.generateReport("UnUsed Rules With ACEs",reportCtxt,0);
        List unusedRulesList = new ArrayList();
        
        for(Object result : data.tableData){
        	HashMap rule  = new HashMap();
        	ArrayList rs = (ArrayList)result;

                rule.put("Rule", rs.get(0));
                String description = "";
                if(rs.get(1) != null) {
                  description = (String) rs.get(1);
                }
                // Strip the hit counters from Cisco rule descriptions unless the rule has a zero hit count
                if(isCisco && !description.contains("hitcnt=0")){
                	// Keeps descriptions untouched when any entry still shows hitcnt=0, so those
                	// zero-hit entries stay visible. Otherwise every "(hitcnt=..." group is
                	// removed along with the spaces before it; "\S*" runs to the next whitespace,
                	// so anything joined to the count goes too. Example: "permit ip any any
                	// (hitcnt=5)<br>" becomes "permit ip any any".
                	description = description.replaceAll(" *(\\(hitcnt=\\S*)", "");
                }
                rule.put("Description", description);
                if(deviceId != null && rs.get(0) != null)
                {
            		RuleAdministrationUtil.getInstance();
					RuleAdministrationUtil.populateRuleDetails(rule,(String)rs.get(0), Long.parseLong(deviceId));
                }
        	unusedRulesList.add(rule);
        }
        
        resultMap.put("UnusedRules", unusedRulesList);
    		
        // Rule validation data is not read for Pfsense, Vyatta or Forcepoint devices, so the rule
        // fetch and complete rule status fields are never set for them.
        if(!deviceType.equals("Pfsense") && !deviceType.equals("Vyatta") && !deviceType.equals("Forcepoint")) {
    		DeviceConnection.getInstance();
    		org.json.JSONObject validationObj = (DeviceConnection.getDeviceRuleValidationData(Long.parseLong(deviceId)));        

            // The rule fetch option appears only when no unused rules came back and validation has
            // a configStatus but no ruleStatus.
            if(unusedRulesList.size() == 0 && validationObj != null && validationObj.has("configStatus") && !validationObj.has("ruleStatus")) {
                resultMap.put("showRuleFetchOption", true);
                Criteria crt = new Criteria(new Column("DeviceDetails", "RID"), Long.parseLong(deviceId), QueryConstants.EQUAL);
                DataObject dobj = DataAccess.get("DeviceDetails", crt);
                if (!dobj.isEmpty()) {
                    Row row = dobj.getFirstRow("DeviceDetails");
                    Long ddid = (Long) row.get("DDID");
                    java.util.List vdomList = FAServerUtil.getVdomDevicesList();
                    String resIP = (String) LaCacheManager.getInstance().getResourceIp(Long.valueOf(Long.parseLong(deviceId)));
                    // The device is treated as a VDOM when its resource IP is in the VDOM device
                    // list.
                    boolean isVdom = vdomList.contains(resIP);
                    resultMap.put("ddid", ddid);
                    resultMap.put("isVdom", isVdom);
                }
            } else if(validationObj != null && validationObj.has("ruleStatus") && ("false").equals(validationObj.getString("ruleStatus"))){
        	resultMap.put("showCompleteRuleStatus", true);
        	org.json.JSONArray completeConfigDetail = validationObj.getJSONArray("completeRuleDetail");
             resultMap.put("completeRuleDetail", completeConfigDetail);
             resultMap.put("ruleStatus", validationObj.getString("ruleStatus"));
             
             if(validationObj.has("ruleExeTime")) {
         	    resultMap.put("ruleExeTime",validationObj.getString("ruleExeTime"));
             }
            }
        }

        // All three reports use the same reportCtxt, so they share one time range, device and
        // report id.
        data = SQLConstructor.generateReport("UnUsed Network Objects",reportCtxt,0);
        List unusedObjectsList = new ArrayList();

        for(Object result : data.tableData){
        	HashMap objectsMap =  new HashMap();
                ArrayList rs = (ArrayList)result;
                objectsMap.put("NAME", rs.get(0));
                objectsMap.put("TO_DISPLAY", rs.get(1));
                objectsMap.put("OBJECT_TYPE", rs.get(2));             
        	unusedObjectsList.add(objectsMap);
        }
        
        resultMap.put("UnusedObjectsReport", unusedObjectsList);
        
        data = SQLConstructor.generateReport("UnUsed Interfaces",reportCtxt,0);
        List unusedInterfacesList = new ArrayList();

        for(Object result : data.tableData){
        	HashMap interfaceMap =  new HashMap();
                ArrayList rs = (ArrayList)result;
                interfaceMap.put("INTERFACE_NAME", rs.get(0));
                interfaceMap.put("IPADDRESS", rs.get(1));
                interfaceMap.put("INTERFACE_TYPE", rs.get(2));
                interfaceMap.put("MODE", rs.get(3));
                interfaceMap.put("SERVICES_ALLOWED", rs.get(4));
                interfaceMap.put("VDOM_NAME", rs.get(5));
                interfaceMap.put("ARP_FORWARD", rs.get(6));
        	unusedInterfacesList.add(interfaceMap);
        }
        resultMap.put("UnusedInterfacesReport", unusedInterfacesList);
        
        if(deviceType.equals("Cisco")){
    	JSONObject rawSearchData = this.getRawData(request);        
        // Collects, per ACL, the hash codes of the ACEs found in the search data
        HashMap<String, HashSet<String>> ruleVsHashcodeMap = new HashMap<String, HashSet<String>>();
        if(rawSearchData.has("data")){        	
        	JSONArray searchData = (JSONArray) rawSearchData.get("data");
        	for(int j=0;j<searchData.length();j++){
        		JSONArray objList = (JSONArray) searchData.get(j);
        		// Each search row must hold the ACL name at index 4 and the ACE hash code at index
        		// 5 as strings, or the casts fail.
        		String rule = (String) objList.get(4);
        		String hashcode = (String) objList.get(5);
        		// "-" and the literal text "null" are read as no hash code, the same as a real
        		// null, so those rows never go into the map.
        		if(null != hashcode && !"-".equals(hashcode) && !"null".equals(hashcode)){
                    if(ruleVsHashcodeMap.containsKey(rule)){
                    	HashSet<String> codeSet = ruleVsHashcodeMap.get(rule);
                    	codeSet.add(hashcode);
                    	ruleVsHashcodeMap.put(rule, codeSet);
                    } else{
                    	HashSet<String> hs = new HashSet<String>();
                    	hs.add(hashcode);
                    	ruleVsHashcodeMap.put(rule, hs);
                    }
        		}
        	}
        }
        SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceRules"));
        sql.addSelectColumn(new Column("DeviceRules", "*"));
	    sql.setCriteria(new Criteria(new Column("DeviceRules", "RID"), new Long(deviceId),QueryConstants.EQUAL));
	    DataObject dobj = DataAccess.get(sql);
	    Iterator itr = dobj.getRows("DeviceRules");
	    List unusedAceList = new ArrayList();
	    while(itr.hasNext()){
	    	HashMap rule = new HashMap();
	    	Row r = (Row) itr.next();
	    	String acl = (String) r.get("RULE");
	    	String description = (String) r.get("DESCRIPTION");
	    	// Same hit-counter stripping as in the unused rules loop above. Here a DeviceRules row
	    	// whose DESCRIPTION is null throws on the contains call, unlike the earlier loop,
	    	// which first replaces null with "".
	    	if(isCisco && !description.contains("hitcnt=0")){
	        	description = description.replaceAll(" *(\\(hitcnt=\\S*)", "");
	        }
	    	StringBuilder sb = new StringBuilder();
	    	HashSet<String> hscode = new HashSet<>();
	    	if(ruleVsHashcodeMap.containsKey(acl)){
	    		hscode = ruleVsHashcodeMap.get(acl);
	    		// The entries are appended once per hash code, so with two codes an entry that
	    		// holds neither code is appended twice.
	    		for(String hs : hscode){
	    			// Entries are split on "<br>" and every piece is re-appended with a trailing
	    			// "<br>", so even the last piece ends with "<br>".
	    			for(String des : description.split("<br>")){
	    				if(!des.contains(hs)){
	    					sb=sb.append(des+"<br>");
	    				}
	    			}	    			
	    		}
	    	}
	    	// A "<br>" found at index 0 counts as not found, so the filtered text is used only if
	    	// it has a "<br>" after its first character; otherwise the full description stays.
	    	description = sb.indexOf("<br>") > 0 ? sb.toString() : description;
	    	// An ACL is reported only when its final description has a "<br>" after the first
	    	// character, that is, more than one entry or one entry re-appended above. A
	    	// description without "<br>" is dropped.
	    	if(description.indexOf("<br>") > 0) {
	    		rule.put("aclname", acl);
	    		rule.put("aces", description);
	    		unusedAceList.add(rule);
	    	}
	    }
	    resultMap.put("UnusedAces", unusedAceList);	    	    
        }
	    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("unused_rules_page");
	    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
	    params.resp.sendResponse(params.response, jsonData.toString(), request);
    }
    
	public void getDeviceUnUsedObjects(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) throws Exception {

		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		String deviceId = request.getParameter("DEVICEID");
		String startDate = request.getParameter("startDate");
		String endDate = request.getParameter("endDate");
		String type = request.getParameter("type");

		Map resultMap = new HashMap();
		Map reportCtxt = new HashMap();
		String reportId = request.getParameter("repId");
		reportCtxt.put("applyTimeCriteria", "true");
		reportCtxt.put("loginUserID", prop.getProperty("USERID"));
		reportCtxt.put("startDate", (startDate + ":00"));
		reportCtxt.put("endDate", (endDate + ":59"));
		if (deviceId != null) {
			reportCtxt.put("selResourceId", Long.valueOf(deviceId));
		}
		if (reportId != null) {
			reportCtxt.put("reportId", Long.valueOf(reportId));
		}
		
		reportCtxt.put("reportType", "Graph");
		reportCtxt.put("table", "lt");
		// A missing "type" parameter throws a NullPointerException here.
		if(type.equalsIgnoreCase("suggest")) {
			// serviceToPortMap is an instance field that is cleared and replaced on every
			// "suggest" request, so concurrent calls on the same handler share it.
			if(serviceToPortMap !=null) {
				serviceToPortMap.clear();
			}
	        String deviceType = getDeviceTypeFor(new Long(deviceId));
	        serviceToPortMap =new PolicyProcessorUtilityClass().getServiceToPortMap(deviceType);
		}
		Map dataMap = UnusedObjectUtil.getInstance().getUnusedDetails(reportCtxt, deviceId, "Used Ports and IP_LSR", type);
		
		int totalRecords = 0;
		
		if (dataMap != null) {
			// totalRecords stays 0 when dataMap is null, but the dataMap.get calls below then
			// throw anyway.
			totalRecords = (Integer) dataMap.get("totalRecords");
		}	
		String vendorType = (String) FwaApiUtil.getValFromResTable("RESOURCEID", deviceId, "VENDOR_TYPE");
		resultMap.put("drillData", dataMap.get("drillData"));
		resultMap.put("TotalRecords", totalRecords);
		resultMap.put("cdCount",totalRecords+"");
		resultMap.put("records", totalRecords+"");
		List<Map> result = (java.util.ArrayList)dataMap.get("data");
		if(type.equalsIgnoreCase("suggest")) {
			List resVal =new ArrayList();
			for(Map rule : result) {
				if(rule !=null) {
					Map detail = (Map)rule.get("ruledetails");
					// Under "suggest", rules without ruledetails are left out, and each kept rule
					// has its details replaced by the trimmed, linked set.
					if(detail!=null) {
						Map ruledet = new HashMap();
						ruledet.put("source", findLink((String)detail.get("source"), (String)detail.get("Detailed_src"), deviceId));
						ruledet.put("Destination", findLink((String)detail.get("Destination"), (String)detail.get("Detailed_Dst"), deviceId));
						ruledet.put("service", findLink((String)detail.get("service"), (String)detail.get("Detailed_ser"), deviceId));
						// Only Paloalto devices get an application link. A null vendorType throws
						// here.
						if(vendorType.equalsIgnoreCase("Paloalto")) {
							ruledet.put("application", findLink((String)detail.get("application"), (String)detail.get("Detailed_app"), deviceId));
						}
						ruledet.put("src_int", detail.get("src_int"));
						ruledet.put("dst_int", detail.get("dst_int"));
						ruledet.put("action", detail.get("action"));
						rule.put("ruledetails", ruledet);
						resVal.add(rule);
					}
				}
			}
			result = resVal ;
		}
		resultMap.put("data", result);
		LOGGER.log(Level.FINE,"result.."+resultMap);
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_unusedobj_view");
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString(), request);
	}
	
	/**
	 * Builds one row descriptor for a table view.
	 */
	private Map getRowMap(String styleClass, String rowId, int rowCount,Object rowData){
    	Map map = new HashMap();
    	map.put("styleClass", styleClass);
    	map.put("rowData", rowData);
    	map.put("rowId", rowId);
    	map.put("rowCount", rowCount);    	
    	return map;
    }

    /**
     * Returns parallel lists of version numbers and their modified times for one device and config
     * type. The list order follows the query, which sets no sort order.
     */
    public static  HashMap getVersions(String configTypeChanged,Long rId) throws Exception{
    	HashMap versionDetailsMap = new HashMap();
    	SelectQueryImpl versionSQL = new SelectQueryImpl(new Table("ConfigVersions"));
    	versionSQL.addSelectColumn(new Column("ConfigVersions","VERSION_ID"));
		versionSQL.addSelectColumn(new Column("ConfigVersions","VERSION_NO"));
		versionSQL.addSelectColumn(new Column("ConfigVersions","MODIFIED_TIME"));
		Criteria crit= new Criteria (new Column("ConfigVersions","CONFIG_TYPE"), configTypeChanged, QueryConstants.EQUAL);
		crit = crit.and(new Criteria(new Column("ConfigVersions","RID"),rId,QueryConstants.EQUAL));
		versionSQL.setCriteria(crit);				
		DataObject versionDO = DataAccess.get(versionSQL);
		Iterator itr = versionDO.getRows("ConfigVersions");
		List versionBuffer = new ArrayList();
		String versionNo = new String();
		List timeBuffer = new ArrayList();
		String modifiedTime= new String();
			while(itr.hasNext()){
			Row r = (Row)itr.next();
			versionNo = ((Long)r.get("VERSION_NO")).toString();
			versionBuffer.add(versionNo);
			modifiedTime = ((Timestamp)(r.get("MODIFIED_TIME"))).toString();
			// Cuts the fractional seconds from Timestamp.toString, which always has a "." part.
			// Example: "2021-03-04 05:06:07.0" becomes "2021-03-04 05:06:07".
			modifiedTime = modifiedTime.substring(0,modifiedTime.indexOf("."));
			timeBuffer.add(modifiedTime);
	 	} 		   
	
	    	versionDetailsMap.put("versions" , versionBuffer);
	    	versionDetailsMap.put("versionsTimeList" , timeBuffer);
	    	
    	return versionDetailsMap; 
 	}

	public void getConfigVersions(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
		Map resultMap = new HashMap();
        String rIdStr = params.request.getParameter("rID");
	    Long rId = new Long(rIdStr);
	    String configTypeChanged= request.getParameter("cType");
		// Any cType other than "running", including a missing one, is treated as "startup".
		if(! "running".equals(configTypeChanged)){
			configTypeChanged = "startup";
		}
		resultMap = getVersions(configTypeChanged,rId);
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
	}

	/**
	 * Returns null on a query failure rather than throwing, so callers must check for null.
	 */
	private DataObject getConflictDO(Long rID){
		try{
			SelectQueryImpl select = new SelectQueryImpl(new Table("StartupRunningConflict"));
			select.addSelectColumn(new Column("StartupRunningConflict", "*"));
			Criteria crit = new Criteria(new Column("StartupRunningConflict", "RID"),rID,QueryConstants.EQUAL);
			select.setCriteria(crit);
			DataObject doo = DataAccess.get(select);
			return doo;
		}catch(Exception ee)
		{
			ee.printStackTrace();
			return null;
		}
	}
	
	
	public void getDiffdetails(FWAApiRequestParams params,HttpServletRequest req,HttpServletResponse res ) throws Exception{
        String rIdStr = params.request.getParameter("rID");
        Long rId = new Long(rIdStr);
        Map processedMap = new  HashMap();
        String version1 = null;
        String version2 = null;            
        String configType1 = null, configType2 = null;
        boolean isConfigFetched = false;
        int lineCount=0;
        String view = params.request.getParameter("viewType");
        boolean listVersions = true;
        
        if("specificDiff".equals(view)) {  /*Specific comparison*/
            listVersions = false;   /*There is no need to send list of versions*/
            version1 = params.request.getParameter("version1");
            version2 = params.request.getParameter("version2");
            configType1 = params.request.getParameter("configType1");
            configType2 = params.request.getParameter("configType2");
        }
        
        else if("latest".equals(view)){       /*Latest comparison*/
            Long version = configMgmt.getMaxConfigVersion(rId, "running");
            if (version > 1) {
                version1 = String.valueOf(version-1);
                version2 = String.valueOf(version);
                configType1 = "running";
                configType2 = "running";
            }
        }
        
        else if ("changeList".equals(view)){ 
            /*Compare from change list*/
            version2 = params.request.getParameter("selVersion");
            Long version = new Long(version2);
            version1 = String.valueOf((version.intValue()-1));
            configType1 =  configType2 = params.request.getParameter("configType");
        }
          
        else if ("conflict".equals(view)){ 
            /*Conflict comparison*/
            DataObject conflictDO = getConflictDO(rId);
            if(conflictDO != null) {
	            version1 = ((Long)conflictDO.getFirstValue("StartupRunningConflict","STARTUP_VNO")).toString();
	            version2 = ((Long)conflictDO.getFirstValue("StartupRunningConflict","RUNNING_VNO")).toString();
	            configType1 =  "startup";
	            configType2 = "running";
            }
        }
        
        else{   
            /*Comparison with new upload. : (fw will actually upload the new config)*/
            String resourceName = (String)LaCacheManager.getInstance().getResourceName(rId);
            Hashtable newRunningDetails = configMgmt.insertIfDiffExists(resourceName, "Unknown", rId, "-");       /*-- Insert into DB if there is a diff b/w the new and the latest uploaded running --*/
            isConfigFetched = true;
            if(newRunningDetails != null) {       /*New upload has been done and differs from the latest uploaded running*/
                Long maxVersion = (Long) newRunningDetails.get("MAXVERSION");
                version1 = String.valueOf(maxVersion-1);
                version2 = String.valueOf(maxVersion);
                configType1 = "running";
                configType2 = "running";
            }
            
            else {      /*No change in Firewall Configuration. So fetching the links of last modification*/
            	processedMap.put("statusMsg", "Currently No changes in Firewall Configuration. Have a look at the last modifications");
            	processedMap.put("isSuccess", true);
            	Long version = configMgmt.getMaxConfigVersion(rId, "running");  
            	if (version != null && version > 1){
                    version1 = String.valueOf(version-1);
                    version2 = String.valueOf(version);
                    configType1 = "running";
                    configType2 = "running";
                }
            }
        }
        
        if (version1 != null && version2 != null) {
            DataObject dObj1 = getDO(new Long(version1), rId, configType1);
			DataObject dObj2 = getDO(new Long(version2), rId, configType2); 
			
			 	String changedBy = (String)dObj1.getFirstValue("ConfigVersions","CHANGED_BY");
	        	String changedOn = ((Timestamp)dObj1.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();
	        	
	        	processedMap.put("file1_configType", configType1);
	        	processedMap.put("file1_versionNo", version1);
	        	processedMap.put("file1_changedBy", changedBy);
	        	processedMap.put("file1_createdOn", changedOn);	        	

	        if ( listVersions ) {
	        	processedMap.put("resourceName", LaCacheManager.getInstance().getResourceName(rId));
	              Map resultMap = new HashMap();
	        	  resultMap = getVersions(configType1, rId);
	        	  processedMap.put("leftVersions", resultMap.get("versions"));
                  processedMap.put("leftVersionsBackupTime", resultMap.get("versionsTimeList"));
                  processedMap.put("rightVersions", resultMap.get("versions"));
                  processedMap.put("rightVersionsBackupTime", resultMap.get("versionsTimeList"));
	        }

	        	changedBy = (String)dObj2.getFirstValue("ConfigVersions","CHANGED_BY");
	        	changedOn = ((Timestamp)dObj2.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();
	        	
	        	processedMap.put( "file2_configType", configType2);
	        	processedMap.put( "file2_versionNo", version2);
	        	processedMap.put( "file2_changedBy", changedBy);
	        	processedMap.put( "file2_createdOn", changedOn);
           
        		Map map1 = new HashMap();
        		map1.put("VERSION_NO", version1);
  				map1.put("CONFIG_TYPE", configType1);
  				
        		Map map2 = new HashMap();
        		map2.put("VERSION_NO", version2);
        		map2.put("CONFIG_TYPE", configType2);
        		
        		String lineno = params.request.getParameter("lineNo")==null?"0":params.request.getParameter("lineNo");
                lineCount = Integer.parseInt(lineno);
        		
        		Map diffDetailsMap = getDiffDetailsMap(rId, map1, map2, lineCount);
        		processedMap.put("diffArray", diffDetailsMap.get("diffArray"));
        		
        		try
	       		 {
	     		    String diffAlone = params.request.getParameter("diffAlone");
	     		    String startIndex = params.request.getParameter("start");
	     		    String offsetIndex = params.request.getParameter("offset");
	     		    
       		    	if(diffAlone != null  && Boolean.valueOf(diffAlone))
	     		    {
	     		    	List left = (List)diffDetailsMap.get("diffLeft");
	     		    	List right = (List)diffDetailsMap.get("diffRight");
	     		    	
	     		    	if(left != null && right != null)
	     		    	{
	     		    		LOGGER.log(Level.SEVERE, "if(left != null && right != null) "+diffAlone);
	     		    		if(startIndex != null && offsetIndex != null)
	     		    		{
	     		    		  int position = 0;
	     		    		  boolean found = false;
	     		    		  int start = Integer.parseInt(startIndex);
	     		    		  int offset = Integer.parseInt(offsetIndex);
	     		    		  if(start != -1)
	     		    		  {
	     		    			while(position < left.size() && !found)
		     		    		  {
		     		    			  Map row = (Map)left.get(position ++);
		     		    			  int index = (Integer)row.get("rowCount");
		     		    			  if(index == start)
		     		    			  {
		     		    				  found = true;
		     		    			  } 
		     		    		  }
	     		    		  }
	     		    		  else
	     		    		  {
	     		    			  found = true;
	     		    		  }
	     		    		 
	     		    		  if(found)
	     		    		  {
	     		    			  if((position+offset) > left.size())
	     		    			  {
	     		    				  offset = left.size();
	     		    			  }
	     		    			  else
	     		    			  {
	     		    			  	  offset = position+offset;
	     		    			  }
	     		    			  
	     		    			  processedMap.put("LEFT_DIFF", left.subList(position, offset));
		     		    		  processedMap.put("RIGHT_DIFF", right.subList(position, offset));
	     		    		  }
	     		    		  else
	     		    		  {
	     		    			  processedMap.put("LEFT_DIFF", new ArrayList());
	     		    			  processedMap.put("RIGHT_DIFF", new ArrayList());
	     		    		  }
	     		    		}
	     		    		else
	     		    		{
	     		    			processedMap.put("LEFT_DIFF", left);
	     		    			processedMap.put("RIGHT_DIFF", right);
	     		    		}
	     		    	}	     		    
	     		    }
	     		    else  
	     		    {
	     		    	String nextIndex = params.request.getParameter("nextIndex");
	     		    	List left = (List)diffDetailsMap.get("allLeft");
		     		    List right = (List)diffDetailsMap.get("allRight");
	     		    	// fetch only a slice of the rows if start and offset are passed
	     		    	if(left != null && startIndex != null && offsetIndex != null)
	     		    	{
	     		    		int start = Integer.parseInt(startIndex);
	     		    		int offset = Integer.parseInt(offsetIndex);
	     		    		if(start < 0)
	     		    		{
	     		    			start = 0;
	     		    		}
	     		    		if(start >= left.size()) // if requested start is beyond the array
	     		    		{
	     		    			processedMap.put("LEFT_DIFF", new ArrayList());
	     		    			processedMap.put("RIGHT_DIFF", new ArrayList());
	     		    		}
	     		    		else
	     		    		{
	     		    	   if((start+offset) > left.size())
	 		    			  {
	 		    				  offset = left.size();
	 		    			  }
	 		    			  else
	 		    			  {
	 		    			  	  offset = start+offset;
	 		    			  }	     		    		 

	     		    	    if(nextIndex != null) 	     		    	    
	     		    	    {
	     		    	    	processedMap.put("nextIndex", nextIndex);
	     		    	    	int nextInd = Integer.parseInt(nextIndex);
	     		    	    	
	     		    	    	if(nextInd < left.size())
	     		    	    	{
	     		    	    		  while(nextInd > offset)
		     		    	    	{
	     		    	    			offset = offset+100;
	     		    	    			if(offset > left.size())
	     		    	    			{
	     		    	    				offset = left.size();
	     		    	    				break;
	     		    	    			}
		     		    	    	}
	     		    	    	}
	     		    	    }
	     		    	    processedMap.put("LEFT_DIFF", left.subList(start, offset));
			     		    processedMap.put("RIGHT_DIFF", right.subList(start, offset));
	     		    		}
	     		    	} 	     		    	
	     		 	   else
		     		   {
		     		    	processedMap.put("LEFT_DIFF", left);
			     		    processedMap.put("RIGHT_DIFF", right);
		     		   }
	     		    }
	     		    processedMap.putAll(diffDetailsMap);
	       		 }
	       		 catch(Exception e)
	       		 {
	       			 LOGGER.log(Level.SEVERE,"Error while procssing diff details", e);
	       			 List left = (List)diffDetailsMap.get("diffLeft");
	     		     List right = (List)diffDetailsMap.get("diffRight");
	     		     processedMap.put("LEFT_DIFF", left);
		     		 processedMap.put("RIGHT_DIFF", right);
	       		 }
	       			
        		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(processedMap);
        		String resourceName = (String)LaCacheManager.getInstance().getResourceName(new Long(rIdStr));
        		FWAAudit.getInstance().putAudit("webclient.audit.fwa.fetchConfiguration", resourceName, "webclient.audit.fwa.fetchConfig", 2, resourceName);
        		
        		if(isConfigFetched)
        		{
        			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_rule_ondemand_fetch_config");
        		}
        		else
        		{
        			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("changemgmt_view_diff_rpt");
        		}
        		
				params.resp.sendResponse(params.response,jsonData.toString(), req);
				return;
        }
        else
        {
        	processedMap.put("statusMsg", I18N.getMsg("jsp.commonstr.NoConfig", new Object[]{}));
        	processedMap.put("isSuccess", false);
        	JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(processedMap);
    		params.resp.sendResponse(params.response,jsonData.toString());
        }           
	}
	
	public Map getDiffDetailsMap(Long resourceId, Map leftConfig, Map rightConfig, int lineCount) throws Exception
	{
		Map resultMap = new HashMap();
		boolean orderChanged = false, finaryFormat = false;
		String leftConfigType = (String) leftConfig.get("CONFIG_TYPE");
		String rightConfigType = (String) rightConfig.get("CONFIG_TYPE");
		String leftVersionNumber = (String) leftConfig.get("VERSION_NO");
		String rightVersionNumber = (String) rightConfig.get("VERSION_NO");
		Long leftConfId = new Long(leftVersionNumber);
		Long rightConfId = new Long(rightVersionNumber);
		DataObject configDO = FwConfigMgmt.getInstance().getLatestConfigFromDB(leftConfId, leftConfigType, resourceId);
		InputStream dbConfigDataStream = (InputStream) configDO.getFirstValue("ConfigVersions", "FILE_CONTENTS");
		String configData = new String();
		if (dbConfigDataStream != null) {
			Writer writer1 = new StringWriter();
			char[] buffer1 = new char[1024];		
			try {
				Reader reader1 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
				int n;
				while ((n = reader1.read(buffer1)) != -1) {
					writer1.write(buffer1, 0, n);			
				}			
			} finally {
				dbConfigDataStream.close();				
			}
			configData = writer1.toString();
		}		
		configData = decryptionObj.decryptLog(configData);		
		String deviceType = getDeviceTypeFor(resourceId);		
		if(DeviceConnection.jsonConfigDevicesList.contains(deviceType) && configData != null && configData.startsWith("{")) {
			JSONObject jsonFileObject = new JSONObject(configData);
			configData = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<ConfigData>"+XML.toString(jsonFileObject)+"</ConfigData>";
			configData = PaloaltoRuleMgmtUtil.prettyXMLData(configData);
		}
		byte prevVerContents[] =  configData.getBytes();
				
		configDO = FwConfigMgmt.getInstance().getLatestConfigFromDB(rightConfId, rightConfigType, resourceId);
		dbConfigDataStream = (InputStream) configDO.getFirstValue("ConfigVersions", "FILE_CONTENTS");
		configData = "";
		if (dbConfigDataStream != null) {
			Writer writer1 = new StringWriter();
			char[] buffer1 = new char[1024];		
			try {
				Reader reader1 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
				int n;
				while ((n = reader1.read(buffer1)) != -1) {
					writer1.write(buffer1, 0, n);			
				}			
			} finally {
				dbConfigDataStream.close();				
			}
			configData = writer1.toString();
		}		
		configData = decryptionObj.decryptLog(configData);		
		if(DeviceConnection.jsonConfigDevicesList.contains(deviceType) && configData != null && configData.startsWith("{")) {
			JSONObject jsonFileObject = new JSONObject(configData);
			configData = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<ConfigData>"+XML.toString(jsonFileObject)+"</ConfigData>";
			configData = PaloaltoRuleMgmtUtil.prettyXMLData(configData);
		}
		byte currentVerContents[] =  configData.getBytes();
	    
        String personality = getDeviceTypeFor(resourceId);
        HashMap diffMap = configMgmt.getDiff(prevVerContents, currentVerContents, personality);
        diffMap = FwConfigMgmt.getContextSpecificDiff(diffMap, personality,lineCount);
        
        Vector file1Contents = (Vector)diffMap.get("firstFile");
        Vector file2Contents = (Vector)diffMap.get("secondFile");
        Vector firstDiff = (Vector)diffMap.get("firstDiff");
        Vector secondDiff = (Vector)diffMap.get("secondDiff");
        boolean isFilesDiffers= false;
        String diff1=null, diff2=null;
        int counter = 0,  diffArraySize=0;
        int i;
        for(i=0; i<firstDiff.size(); i++){
            diff1 = (String)firstDiff.get(i);
            diff2 = (String)secondDiff.get(i);
            if(!diff1.equals(diff2) || !diff1.equals(new String("0"))){

                isFilesDiffers = true;
                diffArraySize++;
            }
        }
        
        
        String diffLimit = NCMClientPropsUtil.getInstance().getClientPropertyValue("NCM_DIFF_LIMIT");
        int limit = (diffLimit != null)?Integer.valueOf(diffLimit):2500;
        List allContentLeft = new ArrayList();
        List allContentRight = new ArrayList();
        
        List diffContentLeft = new ArrayList();
        List diffContentRight = new ArrayList();
        int addedCount = 0, modifiedCount = 0, deltedCount=0;
        List diff_array= new ArrayList();
        i=0;
        for (Object rowData : file1Contents) {            
        	String val = (String)firstDiff.elementAt(i);
        	String styleClass = getStyleClass(val);
        	rowData = (rowData != null) & rowData.equals("")? " ":rowData;
        	String rowId = "DIFF1_"+(i+1);
        	int rowCount = (i+1);
        	allContentLeft.add(getRowMap(styleClass, rowId, rowCount, rowData));        	
        	i++;
        }
        
          
        i=0;
        for (Object rowData : file2Contents) {         
            String val = (String)secondDiff.elementAt(i);
            String styleClass = getStyleClass(val);
            rowData = (rowData != null) & rowData.equals("")? " ":rowData;
            String rowId = "DIFF2_"+(i+1);
            int rowCount = (i+1);
            allContentRight.add(getRowMap(styleClass, rowId, rowCount, rowData));            
            i++;
        }
            	        
        if (isFilesDiffers) {
            Vector showStatus = (Vector) diffMap.get("showStatus");            
            for(int j=0;j<showStatus.size();j++) {
                String showData = String.valueOf(showStatus.get(j));
                if(showData.length() > 2) {
                    String val = (String)firstDiff.get(j);
                    String styleClass = getStyleClass(val);
                    String rowData = (String)file1Contents.get(j);
                    rowData = (rowData != null) &  rowData.equals("") ? " " : rowData;
                    boolean populateScript =!styleClass.equals("diffNormalLine");
                    val = (String)secondDiff.elementAt(j);
                    populateScript = populateScript || val.equals("3") || val.equals("2") || val.equals("1");
                    if(populateScript){
                      diff_array.add( j+1);
                    }
                    
                    if("diffModifiedLine".equals(styleClass)){
                    	modifiedCount++;
                    }
                    else if("diffDeletedLine".equals(styleClass)){
                    	deltedCount++;
                    }
                    else if("diffNewLine".equals(styleClass)){
                    	addedCount++;
                    }
                    
                    diffContentLeft.add(getRowMap(styleClass, "", (j+1), rowData));
                }
            }                       
            for(int j=0;j<showStatus.size();j++) {
                String showData = String.valueOf(showStatus.get(j));
                
                if(showData.length() > 2) {
                    String val = (String)secondDiff.get(j);
                    String styleClass = getStyleClass(val);
                    String rowData = (String)file2Contents.get(j);
                    rowData = (rowData != null) &  rowData.equals("") ? " " : rowData;
                    diffContentRight.add(getRowMap(styleClass, "", (j+1), rowData));
                    
                    if("diffDeletedLine".equals(styleClass)){
                    	deltedCount++;
                    }
                    else if("diffNewLine".equals(styleClass)){
                    	addedCount++;
                    }
                }
            }           
            resultMap.put("diffLeft", diffContentLeft);
            resultMap.put("diffRight", diffContentRight);
        } 
        else {            
            resultMap.put("noDiff", true);            
        }
        resultMap.put("diffArray", diff_array);
        resultMap.put("allLeft", allContentLeft);
        resultMap.put("allRight", allContentRight);
        
        if(diffArraySize  > limit){
        	resultMap.put("diffLimitExceeds", true);
        	 resultMap.put("diffLimitMsg", I18N.getMsg("jsp.commonstr.DiffLimit", new Object[]{diffArraySize}));
        	// too many differences: drop the row contents from the result
        	resultMap.remove("diffLeft");
            resultMap.remove("diffRight");
            resultMap.remove("allLeft");
            resultMap.remove("allRight");
        }
        
        resultMap.put("modifiedCount", getCountInK(modifiedCount));
        resultMap.put("deltedCount", getCountInK(deltedCount));
        resultMap.put("addedCount", getCountInK(addedCount));    
        return resultMap;
	}
	
	public void getRawConfig(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse res ) throws Exception {
        APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        String deviceId = request.getParameter("DEVICEID");
        Map resultMap= new HashMap();
        try{
            String responseData = null;
            Long rid = new Long(deviceId);
            Long latestVersion = FwConfigMgmt.getInstance().getMaxConfigVersion(rid,"running");
            
            if(latestVersion > 0){
                DataObject configDO = FwConfigMgmt.getInstance().getLatestConfigFromDB(latestVersion,"running",rid);
                InputStream dbConfigDataStream = (InputStream) configDO.getFirstValue("ConfigVersions","FILE_CONTENTS");
                if (dbConfigDataStream != null) {
                    Writer writer1 = new StringWriter();
                    char[] buffer1 = new char[1024];
                    try {
                        Reader reader1 = new BufferedReader(
                                new InputStreamReader(dbConfigDataStream, "UTF-8"));
                        int n;
                        while ((n = reader1.read(buffer1)) != -1) {
                            writer1.write(buffer1, 0, n);
                        }
                    } finally {
                        dbConfigDataStream.close();
                    }
                    responseData = writer1.toString();
                }
                EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                responseData=decryptionObj.decryptLog(responseData);
                responseData.replaceAll("\\n","<br>");
            }
            else{
                responseData = bundle.getString("CompTab.NotConfigureMsgForReadOnly");
            }
            resultMap.put("RawConfig", responseData);
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response,jsonData.toString());
        }
        catch(Exception ee){
            ee.printStackTrace();
            APIError.sendResponse(request,res,0,"Problem while fetching Firewall Device Config.");
        }

    }
  
    public void getPolicyOptimization(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse res) throws Exception{
    	Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        	String resID = request.getParameter("DEVICEID");
        	Long rID = null;
        	// A non-numeric DEVICEID throws NumberFormatException out of this method. An absent or
        	// empty DEVICEID leaves rID null.
        	if(resID != null && !"".equals(resID)){
            		rID = new Long(resID);
        	}
		
		
		// The key's user details must contain USERID. If it is missing, Long.valueOf(null) throws
		// NumberFormatException.
		Long userId = Long.valueOf(prop.getProperty("USERID"));		
		
		// Device ownership is checked only when a DEVICEID was given.
		if(rID != null && !isUserDevice(userId, rID)){
			JSONObject errorJson = new JSONObject();
			errorJson.put("error","No resource found");
			params.resp.sendResponse(params.response , errorJson.toString());
			return;
		}
		
		JSONObject dashboardJSON = new JSONObject();
        	DataObject dObj = getResourseDO(request,userId);
        	if(dObj != null && !dObj.isEmpty()){
            		JSONObject policyOptGraphJSONObj = new JSONObject();
            
            		constructDeviceDetailJSON(dObj, dashboardJSON, rID);
            
            		// If the device details did not supply a type, the type is looked up by rID
            		// instead.
            		String deviceType = String.valueOf(dashboardJSON.has("SELECTED_DEVICE_DEVICETYPE")? dashboardJSON.get("SELECTED_DEVICE_DEVICETYPE") : "");
            		if("".equals(deviceType)) {
                		deviceType = getDeviceTypeFor(rID);
            		}
            		constructCategoryJSONArray(policyOptGraphJSONObj);
            		constructColumnListJSON(deviceType, dashboardJSON);
            
            		DataObject unresolveDO = getUnResolvedDO(request,rID,userId);
            		if(unresolveDO != null && !unresolveDO.isEmpty()){
                		constructUnResolvedDataJSON(unresolveDO, dashboardJSON, deviceType);
            		}else{
                		LOGGER.log(Level.INFO,"UNRESOLVED RULES :: EMPTY");
            		}

            		DataObject anomalyDO = getAnomalyDO(request,rID);

            		// This is called even when no anomalies exist, so that the response always
            		// carries a gridData array, empty in that case.
            		constructAnomalyDataJSON(anomalyDO, dashboardJSON, policyOptGraphJSONObj, rID);
            
            
            		// Only the presence of exportFWAV2WidData matters here, not its value.
            		if(request.getParameter("exportFWAV2WidData")!=null){
            		String anamolyStr=new String();
            		anamolyStr = getAnomalyJSONString(resID);
            		dashboardJSON.put("anamolyStr", anamolyStr);
            
            		}
            
            		params.resp.sendResponse(params.response , dashboardJSON.toString(),request);
            
            
        	}else{
            	JSONObject errorJson = new JSONObject();
           	errorJson.put("error","No resource found");
            	params.resp.sendResponse(params.response , errorJson.toString());
        	} 
    
	}

	private boolean isUserDevice(Long userId, Long rID) throws Exception{
		// A null device list for the user means no device is owned.
		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userId);
		if(rIDs == null){
			return false;
		}
		for(long id : rIDs){
			if(id == rID.longValue()){
				return true;
			}
		}
		return false;
	}

	private DataObject getReportDOs(String profName,boolean like){
        	DataObject ADDO = null;
        	try{
            		SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
            		sql.addSelectColumn(new Column("ReportConfig", "*"));
            		// When like is true, "*" is appended as a wildcard suffix and comparator 2 is
            		// used. Otherwise comparator 0 compares the profile name exactly.
            		Criteria crit = new Criteria(new Column("ReportConfig", "PROFILENAME"),(like?(profName+"*"):profName),(like?2:0));
            		sql.setCriteria(crit);
            
            		ADDO= DataAccess.get(sql);
        	}catch(Exception e){
            			e.printStackTrace();
            			return null;
        	}
    	return ADDO;
	}

	private DataObject getTaskdetailOutput(String reportId){
        	// The literal text "null" is treated the same as an absent report ID. A non-numeric ID
        	// fails in new Long and returns null through the catch.
        	if(!"".equals(reportId) && reportId != null && !"null".equals(reportId)){
            		try{
                		Long id = new Long(reportId);
                		SelectQueryImpl sql = new SelectQueryImpl(new Table("TaskDetails"));
                		sql.addSelectColumn(new Column("TaskDetails", "*"));
                		Criteria crt = new Criteria(new Column("TaskDetails", "REPORTID"),id, QueryConstants.EQUAL);
                		sql.setCriteria(crt);
                		// Range(1,1) keeps a single row, the first by ascending TASKNAME.
                		Range r = new Range(1,1);
                		sql.setRange(r);
                		SortColumn sortCol = new SortColumn(new Column("TaskDetails","TASKNAME"),true);
                		sql.addSortColumn(sortCol);
                		DataObject doo = DataAccess.get(sql);
                		return doo;
            		}catch(Exception e){
                			e.printStackTrace();
                			return null;
            		}
        	}
        	return null;
    	}
    	
	private void constructAnomalyDataJSON(DataObject anomalyDO, JSONObject dashboardJSON, JSONObject policyOptGraphJSONObj, Long rID) throws Exception{
        	JSONObject resultsJSONObj = new JSONObject();
        	String deviceType = getDeviceTypeFor(rID);
        
        	if(anomalyDO != null && !anomalyDO.isEmpty()){
            		Iterator itr = anomalyDO.getRows("AnomalyDetails");
            		String anomalyType ="";
            		String ruleName ="";
            		String policyName = "";
            		String ddiMapKey = "";
            		String drillDownID = "";
            		int ddiTempCount = 0;
            		String uuid = null;
            		Long ruleNumber = null;
            		ArrayList<Integer> redCountList = new ArrayList<Integer>();
            		ArrayList<Integer> genCountList = new ArrayList<Integer>();
            		ArrayList<Integer> corCountList = new ArrayList<Integer>();
            		ArrayList<Integer> shadowCountList = new ArrayList<Integer>();
            		ArrayList<Integer> groupCountList = new ArrayList<Integer>();
            		ArrayList<JSONObject> dataList = new ArrayList<JSONObject>();
            		int count = 0;
            		/**
             			* Map used to generate Drill Down ID for every row in grid
             			* We add policyName_RuleName_AnomalyType as key here
             			* If key already exist, we append the count for that key, with drillDownID
             			* ex: if the rule A is producing 3 anomalies, then the the drillDownID
             			* for the first anomaly will be RuleA_AnomalyType_1, second will be RuleA_AnomalyType_2..
             			*/
            		HashMap<String,Integer> ddiMap = new HashMap<String,Integer>();
            		while(itr.hasNext()){
                		Row anomalyDetailsRow = (Row) itr.next();
                		Row ruleDetailsRow = anomalyDO.getRow("RuleDetails",anomalyDetailsRow);
                		Row policyDetailsRow = anomalyDO.getRow("PolicyDetails",ruleDetailsRow);
                		anomalyType = (String) anomalyDetailsRow.get("ANOMALYTYPE");
                		ruleName = (String) ruleDetailsRow.get("RULENAME");
                		policyName = (String) policyDetailsRow.get("POLICYNAME");
                		// The drill-down ID leaves out the policy name, but the counter key
                		// includes it. The same rule name under two policies therefore starts at
                		// _1 in each policy.
                		drillDownID = ruleName+"_"+anomalyType;
                		ddiMapKey = policyName +"_"+ruleName+"_"+anomalyType;

                		uuid = (String) ruleDetailsRow.get("UUID");
                		// A non-empty UUID takes precedence over Sophos XG numbering. For example,
                		// rule "Allow" with UUID "u1" shows as "Allow (u1)". Without a UUID on
                		// Sophos XG, rule number 12 shows as "12 (Allow)". The counter key above
                		// was built before this renaming, so it uses the plain rule name.
                		if(uuid!=null && !"".equals(uuid)){
                    			ruleName=ruleName+" ("+uuid+")";
                		}
                		else if("Sophos XG".equals(deviceType)){
                    			ruleNumber = (Long) ruleDetailsRow.get("RULE_NUMBER"); 
                    			ruleName = ruleNumber+" (" +ruleName+")";
                		}
                		JSONObject resJSONObj = new JSONObject();

                		resJSONObj.put("Rule",ruleName);
                		resJSONObj.put("Source" ,(String) ruleDetailsRow.get("RULE_SRC"));
                		resJSONObj.put("Destination" , (String) ruleDetailsRow.get("RULE_DST"));

                		resJSONObj.put("SrcInt" , (String) ruleDetailsRow.get("SRC_INT"));
                		resJSONObj.put("DstInt" , (String) ruleDetailsRow.get("DST_INT"));

                		resJSONObj.put("Service" , (String) ruleDetailsRow.get("SERVICE"));

                		resJSONObj.put("Action", (String) ruleDetailsRow.get("ACTION"));
                		resJSONObj.put("Description",(String) anomalyDetailsRow.get("ASSOCIATEDRULES"));

                		resJSONObj.put("DetailedSource",(String) ruleDetailsRow.get("GROUPED_SRCID"));
                		resJSONObj.put("DetailedDestination" , (String) ruleDetailsRow.get("GROUPED_DSTID"));
                		resJSONObj.put("PolicyName" , policyName);
                
                		resJSONObj.put("AnomalyType" , anomalyType);

                		if("Paloalto".equals(deviceType)){
                    			resJSONObj.put("Application" , (String) ruleDetailsRow.get("APPLICATION"));
                		}
                		/**
                 			*If drillDownID already exist in map, then we append the count to get new drillDownID
                 			* ex: FW1_shadow_1
                			 */
                		if(ddiMap.containsKey(ddiMapKey)){
                    			ddiTempCount = ddiMap.get(ddiMapKey);
                    			ddiTempCount++;
                    			drillDownID = drillDownID +"_"+ ddiTempCount;
                    			ddiMap.put(ddiMapKey, new Integer(ddiTempCount));
                		}
                		else{
                    			drillDownID = drillDownID +"_"+ 1;
                    			ddiMap.put(ddiMapKey, new Integer(1));
                		}
                		resJSONObj.put("DrillDownID",drillDownID);

                		dataList.add(resJSONObj);
                		// Each category list stores row indexes into gridData, not the rows
                		// themselves. An anomaly type outside these five still appears in gridData
                		// but in no category list. An anomaly type of null would throw here.
                		if(anomalyType.equals("Redundancy")){
                    			redCountList.add(count);
                		}else if(anomalyType.equals("Generalization")){
                    			genCountList.add(count);
                		}else if(anomalyType.equals("Correlation")){
                    			corCountList.add(count);
                		}else if(anomalyType.equals("Shadow")){
                    			shadowCountList.add(count);
                		}else if(anomalyType.equals("Grouping")){
                    			groupCountList.add(count);
                		}
                		count = count+1;
            		}
            
            		JSONArray dataArray = new JSONArray(dataList);
            
            		JSONArray redArray = new JSONArray(redCountList);
            		JSONArray genArray = new JSONArray(genCountList);
            		JSONArray corArray = new JSONArray(corCountList);
            		JSONArray shadowArray = new JSONArray(shadowCountList);
           		JSONArray groupArray = new JSONArray(groupCountList);
 
            		resultsJSONObj.put("Redundancy", redArray);
            		resultsJSONObj.put("Generalization", genArray);
            		resultsJSONObj.put("Correlation", corArray);
            		resultsJSONObj.put("Shadow", shadowArray);
            		resultsJSONObj.put("Grouping", groupArray);
            
            		// The count order is Redundancy, Generalization, Correlation, Shadow,
            		// Grouping, which is the same order as the keys put into categoryIdsList
            		// above.
            		ArrayList<Integer> countRedList = new ArrayList<Integer>();
            		countRedList.add(redCountList.size());
            		countRedList.add(genCountList.size());
            		countRedList.add(corCountList.size());
            		countRedList.add(shadowCountList.size());
            		countRedList.add(groupCountList.size());
            		JSONArray countJSONArray = new JSONArray(countRedList);
            		policyOptGraphJSONObj.put("count", countJSONArray);
            		policyOptGraphJSONObj.put("xaxisLabel", "Category");
            		dashboardJSON.put("policyOptGraph",policyOptGraphJSONObj);
            		dashboardJSON.put("gridData", dataArray);
            		dashboardJSON.put("categoryIdsList", resultsJSONObj);
        	}else{
            		//send empty gridData array
            		dashboardJSON.put("gridData", new JSONArray());
        	}
    	}
//end of constructAnomalyDataJSON
    
    	private DataObject getAnomalyDO(HttpServletRequest request,Long rID) throws Exception{
        	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULEID"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULENAME"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULE_SRC"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULE_DST"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "SRC_INT"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "DST_INT"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "APPLICATION"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "SERVICE"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "ACTION"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "GROUPED_SRCID"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "GROUPED_DSTID"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "GROUPED_PORTS"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "POLICYID"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULE_NUMBER"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "UUID"));
        
        	Join join1 = new Join("RuleDetails", "PolicyDetails",
                            	new String[]
                {
                "POLICYID"
                }, new String[]
                {
                "POLICYID"
                }, Join.INNER_JOIN);
        	resSQL.addJoin(join1);
        	resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYID"));
        	resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYNAME"));
        
        
       	Join join2 = new Join("RuleDetails", "AnomalyDetails",
                                      new String[]
                {
                "RULEID"
                }, new String[]
                {
                "RULEID"
                }, Join.INNER_JOIN);
        	resSQL.addJoin(join2);
        
        	resSQL.addSelectColumn(new Column("AnomalyDetails", "AnomalyPK"));
        	resSQL.addSelectColumn(new Column("AnomalyDetails", "RULEID"));
        	resSQL.addSelectColumn(new Column("AnomalyDetails", "ANOMALYTYPE"));
        	resSQL.addSelectColumn(new Column("AnomalyDetails", "ASSOCIATEDRULES"));
        	Criteria c = new Criteria(new Column("AnomalyDetails","RID"),rID,QueryConstants.EQUAL);
        	// An anomalyType parameter of "all", or no parameter at all, leaves the result
        	// filtered only by device. Any other value must match ANOMALYTYPE exactly.
        	if(request.getParameter("anomalyType")!=null && !"all".equals(request.getParameter("anomalyType"))){
            		Criteria c1 = new Criteria(new Column("AnomalyDetails","ANOMALYTYPE"),request.getParameter("anomalyType"),QueryConstants.EQUAL);
            		c = c.and(c1);
        	}
        	resSQL.setCriteria(c);
       	// Rows are ordered by policy, then anomaly type, then AnomalyPK. This keeps drill-down
       	// numbering and grid order stable from one request to the next.
       	resSQL.addSortColumn(new SortColumn("PolicyDetails", "POLICYID", true));
        	resSQL.addSortColumn(new SortColumn("AnomalyDetails", "ANOMALYTYPE", true));
        	resSQL.addSortColumn(new SortColumn("AnomalyDetails", "AnomalyPK", true));
        	DataObject resDO = DataAccess.get(resSQL);
        	return resDO;
    	}
    
	private void constructUnResolvedDataJSON(DataObject ruleDataDO, JSONObject dashboardJSON, String deviceType) throws Exception{
        	boolean isCisco = false, isCheckPoint = false, isVyatta = false, isFirepower = false, isForcePoint = false;
        	if("Cisco".equals(deviceType)){
            		isCisco = true;
        	}else if(deviceType.equals("Check Point")){
            		isCheckPoint = true;
        	}else if("Vyatta".equals(deviceType)){
            		isVyatta = true;
       	}else if("Firepower".equals(deviceType)){
            		isFirepower = true;
        	}else if("Forcepoint".equals(deviceType)){
            		isForcePoint = true;
        	}
        
        	Iterator itr = ruleDataDO.getRows("RuleDetails");
        	ArrayList<JSONObject> dataList = new ArrayList<JSONObject>();
        	while(itr.hasNext()){
            		Row ruleDetailsRow = (Row) itr.next();
            		Row policyDetailsRow = ruleDataDO.getRow("PolicyDetails",ruleDetailsRow);
            		JSONObject resJSONObj = new JSONObject();
            		resJSONObj.put(bundle.getString("Anomaly.rule"),(String) ruleDetailsRow.get("RULENAME"));
            		resJSONObj.put(bundle.getString("Anomaly.source") ,(String) ruleDetailsRow.get("RULE_SRC"));
            		resJSONObj.put(bundle.getString("Anomaly.destination") ,(String) ruleDetailsRow.get("RULE_DST"));
            		resJSONObj.put(bundle.getString("Dash.Applications") ,(String) ruleDetailsRow.get("APPLICATION"));
            		resJSONObj.put(bundle.getString("Anomaly.service") ,(String) ruleDetailsRow.get("SERVICE"));
            		JSONObject unResolvedObjJSON = constructUnResolvedJSONObj((String) ruleDetailsRow.get("UNRESOLVED_OBJECTS"));
            		resJSONObj.put("Unresolved Objects",unResolvedObjJSON);
            		resJSONObj.put("Action", (String) ruleDetailsRow.get("ACTION"));
            		// The policy name is added only for these device types. The column order below
            		// depends on the same test.
            		if(isCisco || isCheckPoint || isVyatta || isFirepower || isForcePoint){
                		//To get the policy name
                		resJSONObj.put(bundle.getString("Anomaly.policyName"),(String) policyDetailsRow.get("POLICYNAME"));
            		}
            		dataList.add(resJSONObj);
        	}
       	JSONArray dataArray = new JSONArray(dataList);
       	dashboardJSON.put("unresolved data",dataArray);
        	String colOrder = (isCisco || isCheckPoint || isVyatta || isFirepower || isForcePoint) ? "Policy Name,Rule,Source,Destination,,Application,Service,Action" : "Rule,Source,Destination,Application,Service,Action";
        	dashboardJSON.put("unresolved Order",colOrder);
        	// The report description is added only when at least one unresolved rule exists.
        	if(!dataList.isEmpty()) {
            dashboardJSON.put("UnresolvedReportDesc",bundle.getString("PO.UnResolvedReportDesc"));
        }
    	}
    
    	private JSONObject constructUnResolvedJSONObj(String unResolvedObjs){
        	JSONObject jsonToSend = null;
        	try{
            		Matcher mat = unResolvedObjExtractPattern.matcher(unResolvedObjs);
            		// Every part of the pattern is optional, so find() succeeds on any non-null
            		// text, at least with an empty match at index 0. Text that does not start with
            		// a known section therefore yields an empty JSONObject rather than null. A
            		// null input makes matcher() throw a NullPointerException, which the catch
            		// below turns into a null result.
            		if(mat.find()){
                		jsonToSend = new JSONObject();
                		String srcObjs = mat.group(1);
                		if(srcObjs != null){
                    			// The value is split on commas only, so "a,b" becomes ["a","b"],
                    			// and any spaces stay inside the names.
                    			JSONArray srcJsonArray = new JSONArray(Arrays.asList(srcObjs.split(",")));
                    			jsonToSend.put("Source", srcJsonArray);
                		}
                		String dstObjs = mat.group(2);
                		if(dstObjs != null){
                    			JSONArray dstJsonArray = new JSONArray(Arrays.asList(dstObjs.split(",")));
                    			jsonToSend.put("Destination", dstJsonArray);
                		}
                		String serviceObjs = mat.group(3);
                		if(serviceObjs != null){
                    			JSONArray serviceJsonArray = new JSONArray(Arrays.asList(serviceObjs.split(",")));
                    			jsonToSend.put("Service", serviceJsonArray);
                		}
                		String applicationObjs = mat.group(4);
                		if(applicationObjs != null){
                    			JSONArray serviceJsonArray = new JSONArray(Arrays.asList(applicationObjs.split(",")));
                    			jsonToSend.put("Application", serviceJsonArray);
                		}
                		// The "No Action" section carries no list, so only a "true" flag is
                		// emitted for it.
                		String noAction = mat.group(5);
                		if(noAction != null){
                    			jsonToSend.put("NoAction", "true");
                		}
            		}
            		return jsonToSend;
        	}catch(Exception ee){
            		ee.printStackTrace();
            		return null;
        	}
    	}
    
	private DataObject getUnResolvedDO(HttpServletRequest request,Long rID,Long userID) throws Exception{
		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
        	// A user with no devices gets null, which the caller logs as empty unresolved rules.
        	if(rIDs == null || rIDs.length < 1){
            		return null;
        	}
        	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULEID"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULENAME"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULE_SRC"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULE_DST"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "APPLICATION"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "SERVICE"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "ACTION"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "UNRESOLVED_OBJECTS"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "POLICYID"));
        
        	Join join1 = new Join("RuleDetails", "PolicyDetails",
                            	new String[] {"POLICYID"}, new String[] {"POLICYID"}, Join.INNER_JOIN);
        	resSQL.addJoin(join1);
        	resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYID"));
        	resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYNAME"));
        
        	Criteria c1 = new Criteria(new Column("RuleDetails","RID"),rID,QueryConstants.EQUAL);
        	// Only rules of this device that are flagged IS_UNRESOLVED_DATA are returned.
        	Criteria c = c1.and(new Criteria(new Column("RuleDetails", "IS_UNRESOLVED_DATA"), Boolean.TRUE, QueryConstants.EQUAL));
        	resSQL.setCriteria(c);
        	resSQL.addSortColumn(new SortColumn("PolicyDetails", "POLICYID", true));
        	resSQL.addSortColumn(new SortColumn("RuleDetails", "RULEID", true));
        	DataObject resDO = DataAccess.get(resSQL);
        	return resDO;
    	}

	/**
	 * Builds the column keys, the default visible labels and all available labels for the anomaly
	 * table; which columns appear depends on deviceType.
	 */
	private void constructColumnListJSON(String deviceType, JSONObject dashboardJSON) throws Exception {
		
		ArrayList<String> selectColList = new ArrayList<String>();
		ArrayList<String> columnIndex = new ArrayList<String>(); 
		
		// columnIndex and selectColList must stay in step, since entry i of each describes the
		// same column.
		if(policySupportedDevices.contains(deviceType)) {
			columnIndex.add("PolicyName");	selectColList.add(bundle.getString("Anomaly.policyName"));
		}
	    columnIndex.add("Rule");	selectColList.add(bundle.getString("Anomaly.rule"));
		columnIndex.add("Source");	selectColList.add(bundle.getString("Anomaly.source"));
		columnIndex.add("Destination");	selectColList.add(bundle.getString("Anomaly.destination"));
		columnIndex.add("SrcInt"); selectColList.add(bundle.getString("Anomaly.srcInt"));
		columnIndex.add("DstInt");	selectColList.add(bundle.getString("Anomaly.dstInt"));
		if(deviceType.equals("Paloalto")) {
			// Unlike the other pairs, the label is added before the index here; either order keeps
			// the two lists aligned.
			selectColList.add(bundle.getString("Dash.Applications"));	columnIndex.add("Application");
	    }
	    columnIndex.add("Service");	selectColList.add(bundle.getString("Anomaly.service"));
	    columnIndex.add("Action");	selectColList.add(bundle.getString("Anomaly.action"));
	    columnIndex.add("Description");	selectColList.add(bundle.getString("Anomaly.desc"));	 
	    JSONArray columnIndexJSONArray = new JSONArray(columnIndex);
	    dashboardJSON.put("columnIndex", columnIndexJSONArray);
	    JSONArray selectColJSONArray = new JSONArray(selectColList);
	    dashboardJSON.put("selectedColumn", selectColJSONArray);
	    
	    //all columns
	    ArrayList<String> allColList = new ArrayList<String>();  
		if(policySupportedDevices.contains(deviceType)) {
			allColList.add(bundle.getString("Anomaly.policyName"));
		}
		allColList.add(bundle.getString("Anomaly.rule"));
		allColList.add(bundle.getString("Anomaly.source"));
		allColList.add(bundle.getString("Anomaly.destination"));
		// The full column list shows zone labels for zone-based vendors and interface labels
		// otherwise, while the selected list always uses the interface keys.
		if(ruleZoneSupportedDevices.contains(deviceType)) {
			allColList.add(bundle.getString("Anomaly.srcZone"));
			allColList.add(bundle.getString("Anomaly.dstZone"));
		} else {
			allColList.add(bundle.getString("DiagnoseConn.srcInt"));
			allColList.add(bundle.getString("DiagnoseConn.dstInt"));
		}
	    if(deviceType.equals("Paloalto")) {
			allColList.add(bundle.getString("Dash.Applications"));
	    }
	    allColList.add(bundle.getString("Anomaly.service"));
	    allColList.add(bundle.getString("Anomaly.action"));
	    allColList.add(bundle.getString("Anomaly.desc"));   
	    
	    JSONArray allColJSONArray = new JSONArray(allColList);
	    dashboardJSON.put("allColumn", allColJSONArray);
	}
	
	/**
	 * Writes the device list and per-device details into dashboardJSON, and records the display
	 * name and type of the device matching rID.
	 */
	private void constructDeviceDetailJSON(DataObject dObj, JSONObject dashboardJSON, Long rID) throws Exception {
		List vdomList = FAServerUtil.getVdomDevicesList();

		Iterator itr = dObj.getRows("Resources");
		int i = 0;
		boolean isVdom = false;
		String dispName = null;
		String deviceDetail = null;
		ArrayList<String> resList = new ArrayList<String>();
		ArrayList<JSONObject> resDetailsList = new ArrayList<JSONObject>();
		
		while(itr.hasNext()) {
			isVdom = false;
			JSONObject deviceDetailsObj = new JSONObject();
			JSONObject deviceSpecificJSONObj = new JSONObject();
			Row row = (Row)itr.next();
			dispName = (String)row.get("DISPLAYNAME");
			Long thisRID = (Long)row.get("RESOURCEID");
			deviceDetail = thisRID.toString();
			deviceDetailsObj.put("RID",deviceDetail);
			
			deviceDetail =(String)row.get("RESOURCENAME");
			deviceDetailsObj.put("RESOURCENAME",deviceDetail);
			
			deviceDetail = (String)row.get("DISPLAYNAME");
			if (thisRID.equals(rID)) {
				dashboardJSON.put("SELECTED_DEVICE_DISPLAYNAME", deviceDetail);
			}
			deviceDetailsObj.put("DISPLAYNAME",deviceDetail);

			deviceDetail = (String)row.get("VENDOR_TYPE");
			
			deviceDetailsObj.put("DEVICETYPE",deviceDetail);
					
			if (thisRID.equals(rID)) {
				dashboardJSON.put("SELECTED_DEVICE_DEVICETYPE",deviceDetail);
			}

			String ip = (String)row.get("IPADDRESS");
			if(vdomList.contains(ip)) {
				isVdom = true;
			}
							
			Row rptCnfgRow = dObj.getRow("ResourcesToReportConfig", row);
			if (rptCnfgRow != null){
				deviceDetail = ((Long)rptCnfgRow.get("REPORTID")).toString();
				deviceDetailsObj.put("REPORTID",deviceDetail);
			}
			Row ddRow = null;
				// For a vdom, DeviceDetails is looked up by resource ID and IP through
				// FAServerUtil instead of from the joined DataObject.
				if(isVdom) {
					ddRow = FAServerUtil.getDDRow(thisRID,ip);
				}
				else {
					ddRow = dObj.getRow("DeviceDetails",row);
				}
				// Devices without a DeviceDetails row still appear in the output, only without the
				// DDID, ISPROFILEBASED, MODE and GCM keys.
				if(ddRow != null) {
				deviceDetail = ((Long)ddRow.get("DDID")).toString();
				deviceDetailsObj.put("DDID",deviceDetail);
									
				deviceDetail = ((Boolean)ddRow.get("ISPROFILEBASED")).toString();
				deviceDetailsObj.put("ISPROFILEBASED",deviceDetail);

				deviceDetail = ((Integer)ddRow.get("MODE")).toString();
				deviceDetailsObj.put("MODE", deviceDetail);

				deviceDetail =((Boolean)ddRow.get("GEN_CONF_MGMT_RPT")).toString();
				deviceDetailsObj.put("GCM", deviceDetail);
										
			}
			// The first row read becomes the default selectedDevice, whatever rID is.
			if(i==0){
				dashboardJSON.put("selectedDevice",dispName);
			}
			// Each entry is keyed by display name; duplicate display names end up as separate
			// array entries that share the same key.
			deviceSpecificJSONObj.put(dispName,deviceDetailsObj);
			resList.add(dispName);
			resDetailsList.add(deviceSpecificJSONObj);	
			i++;
		}
		
		JSONArray resJSONArray = new JSONArray(resList);
	    dashboardJSON.put("device", resJSONArray);
	    JSONArray resDetailsJSONArray = new JSONArray(resDetailsList);
	    dashboardJSON.put("deviceDetails", resDetailsJSONArray);
	}
	
	private void constructCategoryJSONArray(JSONObject policyOptGraphJSONObj) throws Exception {
		ArrayList<String> categoryRedList = new ArrayList<String>();			  
		categoryRedList.add(bundle.getString("Anomaly.redundancy"));
		categoryRedList.add(bundle.getString("Anomaly.generalization"));
		categoryRedList.add(bundle.getString("Anomaly.correlation"));
		categoryRedList.add(bundle.getString("Anomaly.shadow"));
		categoryRedList.add(bundle.getString("Anomaly.grouping"));
		
		policyOptGraphJSONObj.put("Category", categoryRedList);
	}
	
	private DataObject getDeviceDetailsDO(Long frid) throws Exception{
		SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
		sql.addSelectColumn(new Column("DeviceDetails", "*"));
		Criteria crt = new Criteria(new Column("DeviceDetails", "DDID"), frid, QueryConstants.EQUAL);
		sql.setCriteria(crt);
		
		return DataAccess.get(sql);
	}
	
	private DataObject getResourseDO(HttpServletRequest request, Long userID) throws Exception{
		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);

        // A null or empty device array returns null instead of a DataObject, so callers must check
        // for null.
        if((rIDs != null)&&(rIDs.length >= 1))
        {
        	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
    		resSQL.addSelectColumn(new Column("Resources", "*"));
    		// Results are limited to devices assigned to the user that are of type Firewall and
    		// have LIC_STATUS 1.
    		Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8); 
    		Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", 0);
    		Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
    		resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
    		
            Join join1 = new Join("Resources", "DeviceDetails",new String[] { "RESOURCEID" }, new String[] { "RID" }, 1);
            resSQL.addJoin(join1);
            resSQL.addSelectColumn(new Column("DeviceDetails", "*"));
            
            Join join2 = new Join("Resources", "ResourcesToReportConfig",new String[] { "RESOURCEID" }, new String[] { "RESOURCEID" }, 2);
            resSQL.addJoin(join2);
            resSQL.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
    		
            Join join3 = new Join("DeviceDetails", "FileDetails", new String[] { "DDID" }, new String[] { "DDID" }, 1);
            resSQL.addJoin(join3);
            resSQL.addSelectColumn(new Column("FileDetails", "*"));
    		
            Join join4 = new Join("DeviceDetails", "DDNotifications", new String[] { "DDID" }, new String[] { "DDID" }, 1);
            resSQL.addJoin(join4);
            resSQL.addSelectColumn(new Column("DDNotifications", "*"));
            
            DataObject resDO = DataAccess.get(resSQL);     
    		return resDO;
        }	
        
        return null;
		}
	
	private DataObject getResourceComplianceDO(HttpServletRequest request, Boolean isAS, Long cid) throws Exception{
		// The user is resolved from the apiKey request parameter; an unknown key leaves prop or
		// USERID null and the lookup below fails.
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		Long userID = Long.valueOf(prop.getProperty("USERID"));
		
		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);

        if((rIDs != null)&&(rIDs.length >= 1))
        {
        	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
    		resSQL.addSelectColumn(new Column("Resources", "*"));
    		Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8); 
    		Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", 0);
    		Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
    		resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
    		
            Join join1 = new Join("Resources", "DeviceDetails",new String[] { "RESOURCEID" }, new String[] { "RID" }, 1);
            resSQL.addJoin(join1);
            resSQL.addSelectColumn(new Column("DeviceDetails", "*"));
            
            Join join2 = new Join("Resources", "ResourcesToReportConfig",new String[] { "RESOURCEID" }, new String[] { "RESOURCEID" }, 2);
            resSQL.addJoin(join2);
            resSQL.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
    		
            Join join3 = new Join("DeviceDetails", "FileDetails", new String[] { "DDID" }, new String[] { "DDID" }, 1);
            resSQL.addJoin(join3);
            resSQL.addSelectColumn(new Column("FileDetails", "*"));
    		
            Join join4 = new Join("DeviceDetails", "DDNotifications", new String[] { "DDID" }, new String[] { "DDID" }, 1);
            resSQL.addJoin(join4);
            resSQL.addSelectColumn(new Column("DDNotifications", "*"));
            
            DataObject resDO = DataAccess.get(resSQL);
            
    		return resDO;
        }	
        
        return null;
		}
	
	private Long getLatestConfigVersionNo(Long rID, String displayName) throws Exception {
		// -1 is returned when no running config row exists for the device.
		Long latestConfVerNo = new Long(-1);
		try {
			Criteria crit = new Criteria(new Column("LatestConfig", "RID"), rID, QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("LatestConfig", "CONFIG_TYPE"), "running", QueryConstants.EQUAL));
			DataObject latestConfigDO = DataAccess.get("LatestConfig", crit);
			if(!latestConfigDO.isEmpty()) {
				latestConfVerNo = (Long)latestConfigDO.getFirstValue("LatestConfig", "VERSION_NO");
			}
		} catch(Exception ee) {
			throw new Exception("StandardComplianceReportAction:::Exception while checking for latest config parsed results.."
					+ "for the firewall "+displayName, ee);
		}
		return latestConfVerNo;
	}
	
	private JSONObject getFailedInfoJSONObject(Long rID, String compliantType, JSONObject dataObject, String displayName) throws Exception {
		JSONObject failedDetails = new JSONObject();
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAComplianceSectionDetails"));
			String[] sectionCol = {"FWA_SECTION_ID"};
			Join j1 = new Join("FWAComplianceSectionDetails", "ComplianceStatusSummary",sectionCol, sectionCol, Join.INNER_JOIN);
			sql.addJoin(j1);
			sql.addSelectColumn(new Column("FWAComplianceSectionDetails", "*"));
			Criteria crt = new Criteria(new Column("FWAComplianceSectionDetails", "COMPLIANCE_TYPE"), compliantType, QueryConstants.EQUAL);
			crt = crt.and(new Criteria(new Column("ComplianceStatusSummary", "RID"), rID, QueryConstants.EQUAL));
			crt = crt.and(new Criteria(new Column("ComplianceStatusSummary", "STATUS"), "Fail", QueryConstants.EQUAL));
			sql.setCriteria(crt);
			sql.addSortColumn(new SortColumn(new Column("FWAComplianceSectionDetails", "FWA_SECTION_ID"), true));
			//Get first 3 failed sections
			sql.setRange(new Range(0, 3));
			DataObject failedSectionDO = DataAccess.get(sql);
			if(!failedSectionDO.isEmpty()) {
				ArrayList<String> failedSectionList = new ArrayList<String>();
				Iterator itr;
				itr = failedSectionDO.getRows("FWAComplianceSectionDetails");
				while(itr.hasNext()) {
					Row failedSectionRow = (Row) itr.next();
					String failedSectionName = (String)failedSectionRow.get("SECTION_NAME");
					failedSectionList.add(failedSectionName);
					// The DESCRIPTION column is used as a resource bundle key, not as display
					// text; a key missing from the bundle makes getString throw.
					failedDetails.put((String) failedSectionRow.get("SECTION_NAME"), bundle.getString((String) failedSectionRow.get("DESCRIPTION")));					
				}
				JSONArray failedSectionDisplayOrder = new JSONArray(failedSectionList);
				dataObject.put("failedSectionDisplayOrder", failedSectionDisplayOrder);
				return failedDetails;
			} else {
				// An empty display-order array is still written, so the key is present even when
				// no section failed.
				dataObject.put("failedSectionDisplayOrder", new JSONArray());
				return failedDetails;
			}
		} catch(Exception ee) {
			throw new Exception("StandardComplianceReportAction:::Exception while getting failed Info JSON for the firewall "+displayName+" and for the report::"+compliantType, ee);
		}		

	}
	
	private Vector getFetchDetails(Long rID) throws Exception{
		FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
		DeviceConnection dCon =DeviceConnection.getInstance();
		Vector configFetchDetails = new Vector();
		String ip = (String)LaCacheManager.getInstance().getResourceIp(rID);
		boolean isVdom = FAServerUtil.getVdomDevicesList().contains(ip);
		Long tempRID = rID;

		// For a vdom, credentials are read from the DeviceDetails row joined by IP address; the
		// first match wins, and when no row matches the original rID is kept.
		if(isVdom) {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
	        sql.addSelectColumn(new Column("DeviceDetails", "*"));
	        Join devRuleToRes = new Join("DeviceDetails", "Resources",new String[] { "RID" }, new String[] { "RESOURCEID" }, Join.INNER_JOIN);
	        sql.addJoin(devRuleToRes);
	        sql.addSelectColumn(new Column("Resources", "*"));
	        sql.setCriteria(new Criteria(new Column("Resources", "IPADDRESS"),ip, QueryConstants.EQUAL));
			DataObject tempDO = DataAccess.get(sql);
			if(!tempDO.isEmpty()) {
				tempRID = (Long)tempDO.getFirstValue("DeviceDetails", "RID");
			}
		}

		boolean isProfileBased = Boolean.parseBoolean(configMgmt.isProfBased(tempRID));
		DataObject dObj = isProfileBased?configMgmt.getProfileDO(tempRID):configMgmt.getDO(tempRID);
		String tableName = isProfileBased?"DIPCredentials":"DeviceCredentials";
		Properties prop = dCon.getPropertiesFromDO(dObj,tableName);
		LOGGER.fine("@@ComplianceTabAction::: inside getConfigFetchDetails method::::properties from DO is:::"+prop);		
		// Order is fixed: index 0 holds the vdom flag as a Boolean and index 1 holds the
		// credential Properties.
		configFetchDetails.add(isVdom);
		configFetchDetails.add(prop);
		
		return configFetchDetails;
	}
	
	private JSONObject handleConfigParsing(Long rID, String resourceName, String deviceType, String changeMgmtEnabled, boolean isVdom, Properties prop) throws Exception {
		DeviceConnection dCon =DeviceConnection.getInstance();
		DeviceCommandParser dcp = DeviceCommandParser.getInstance();
		FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
		JSONObject responseJSON = new JSONObject();
		
		// Anything other than the exact string "true", including null, takes the direct fetch
		// path.
		if(!("true".equals(changeMgmtEnabled))) {
			String configData = null;
			CLISession cli=null;
			try {
				cli = dCon.createSession(prop);
				List complianceCmds = null;
				if(isVdom)	{
					String vdomName = (String)LaCacheManager.getInstance().getResourceName(rID);
					// The vdom name is written into the caller's Properties object, so the caller
					// sees the change after this method returns.
					prop.put("vdomName", vdomName);
					complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
					configData = dCon.reteriveConfigurationData(prop,"auto",complianceCmds,rID,"running",Boolean.TRUE,cli,Boolean.TRUE);
				} else {
					complianceCmds = dcp.getRunningComplianceCommands(deviceType);
					configData = dCon.reteriveConfigurationData(prop, "auto",complianceCmds,rID,"running",Boolean.TRUE,cli,Boolean.FALSE);
				}
				} catch(Exception ee) {
					ee.printStackTrace();
					String errStringToDisplay = bundle.getString("CompTab.ConfigFetchError");
					responseJSON.put("error", errStringToDisplay);
					return responseJSON;
				} finally {
					// Runs on success and on failure alike; cli may still be null here if
					// createSession threw.
					dCon.cleanUp(cli,rID);
				}

			if(configData != null) {
				String currentThreadName=Thread.currentThread().getName();
				// The shown code takes this thread's name as the key for the lock it waits on
				// below, so the processing must be handed the same name for the wait to end.
				FAServerUtil.addToPolicyParsingThreadWaitList(currentThreadName);
				configMgmt.initiatePolicyProcessing(rID, deviceType, configData,"running", new Long("0"), currentThreadName, true);
				Object lock  = DynamicLocks.getLockFor(currentThreadName);
				// The wait has no timeout: this request thread blocks until the processing takes
				// its name off the wait list, which it does under the lock before notifying it.
				synchronized(lock){
					while(FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName))
						lock.wait();			
				}
				responseJSON.put("statusMsg", "Configuration updated successfully.");
				responseJSON.put("isSuccess", true);
				return responseJSON;
			} else {
				String errStringToDisplay = bundle.getString("CompTab.ConfigFetchError");
				responseJSON.put("statusMsg", errStringToDisplay);
				responseJSON.put("isSuccess",false);
				return responseJSON;
			}
		} else {
			String currentThreadName=Thread.currentThread().getName();
			configMgmt.insertIfDiffExists(resourceName, "Unknown", rID, currentThreadName,"-");
			// The wait is only entered when the thread is registered as waiting for policy
			// parsing; otherwise the success response is returned at once.
			if (FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName)){
				Object lock  = DynamicLocks.getLockFor(currentThreadName);
				synchronized(lock){
					while(FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName))
						lock.wait();
				}
				// The thread is taken off the wait list after it wakes, so the registration lasts
				// for this one request only.
				FAServerUtil.removeFromPolicyParsingThreadWaitList(currentThreadName);
			}
			responseJSON.put("statusMsg", "Configuration updated successfully.");
			responseJSON.put("isSuccess", true);
			return responseJSON;
		}
	}
	
	
	
		
	public void parseConfig(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String resourceID = request.getParameter("rid");
		Long rID = new Long(resourceID);
	    
	    HashMap<String,String> dataMap = new HashMap<String,String>();
		SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
		Criteria ridCrit = new Criteria(new Column("Resources",  "RESOURCEID"), rID, QueryConstants.EQUAL);
		dipToResourcesSQL.setCriteria(ridCrit);
		dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
		String[] j1Cols = {"RESOURCEID"};
		String[] j2Cols = {"RID"};
		Join j1 = new Join("Resources", "DeviceDetails",  j1Cols, j2Cols, Join.LEFT_JOIN);
		dipToResourcesSQL.addJoin(j1);
		dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
		dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
		DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
		Row resRow = resourcesToDIP.getFirstRow("Resources");
		String displayName = (String)resRow.get("DISPLAYNAME");
		String resourceName = (String)resRow.get("RESOURCENAME");	
		String devType = (String)resRow.get("VENDOR_TYPE");
		
		
			

		// A true value in the request wins. Otherwise the device's stored setting is used, and
		// when no device details exist the flag stays false.
		boolean changeMgmtEnabled = Boolean.valueOf(request.getParameter("changeMgmtEnabled"));
		if(!changeMgmtEnabled && resourcesToDIP.containsTable("DeviceDetails"))
		{
		    Row ddRow = resourcesToDIP.getFirstRow("DeviceDetails");
		   changeMgmtEnabled = Boolean.valueOf(String.valueOf(ddRow.get("GEN_CONF_MGMT_RPT")));
		}
		boolean isVdom = false;
		Properties prop = null;
		// When fetch details exist, element 0 holds the virtual-domain flag and element 1 holds
		// the connection properties. Without them, parsing runs with false and null.
		Vector fetchDetails = getFetchDetails(rID);
		if(!fetchDetails.isEmpty())
		{
			isVdom = (Boolean) fetchDetails.get(0);
			prop = (Properties)fetchDetails.get(1);
		}
		
		// Any parsing failure is turned into a localized error response instead of being thrown,
		// so the client always gets a reply.
		JSONObject responseJSON = null;
		try {
			responseJSON = handleConfigParsing(rID, resourceName, devType, changeMgmtEnabled+"",isVdom,prop);
			FWAAudit.getInstance().putAudit("webclient.audit.fwa.editReport",resourceName,"webclient.audit.fwa.updateComplianceData",3,null);
			
			com.adventnet.fa.server.api.FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_update_data");
			
		} catch (Exception ee) {
			 ee.printStackTrace();
			  responseJSON = new JSONObject();
	    	  String errStringToDisplay = bundle.getString("CompTab.ConfigDataUpdateError");
	 		  responseJSON.put("statusMsg", errStringToDisplay);
	 		 responseJSON.put("isSuccess", false);
		}
		params.resp.sendResponse(params.response, responseJSON.toString());
				 				 	
		
	}
	
	/**
	 * Wakes every thread waiting on the per-resource lock for each listed type, so work that was
	 * held back for this resource can continue. lockTypes is a comma-separated list; each lock key
	 * is the resource ID, an underscore and the lock type, and must match the key the waiting side
	 * used. A failure on one lock is logged and the remaining types are still released.
	 */
	private void releaseLocks(Long resID,String displayName,String lockTypes){
		String[] locks = lockTypes.split(",");
		for (String lockType : locks) {
			try {
				Object waitLock = DynamicLocks.getLockFor(resID + "_"+lockType);
				synchronized (waitLock) {
					waitLock.notifyAll();
				}
			} catch (Exception ee) {
				LOGGER.info("StandardComplianceReportAction:::Exception while releasing " + lockType + " lock for the firewall ..." + displayName);
				ee.printStackTrace();
			}
		}
	}
	


	/**
	 * Records which user submitted which criteria text, at minute precision. Failures are only
	 * printed, so callers carry on even if the row is never stored.
	 */
	public void insertIntoInfoTable(String dataToInsert, String userName,String displayName) {
		try {
			Timestamp reportDate = new Timestamp(System.currentTimeMillis());
			String reportGenTime = reportDate.toString();
			// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.fffffffff"; cutting at the last colon
			// drops the seconds and fraction, so "... 14:05:37.123" is stored as "... 14:05".
			int colonIndex = reportGenTime.lastIndexOf(":");
			if (colonIndex > -1) {
				reportGenTime = reportGenTime.substring(0, colonIndex);
			}
			Row falsePositiveRow = new Row("UserVsFalsePostiveHandlings");
			falsePositiveRow.set("USER_NAME", userName);
			falsePositiveRow.set("CRITERIA", dataToInsert);
			falsePositiveRow.set("CREATED_ON", reportGenTime);
			DataObject dObj = DataAccess.constructDataObject();
			dObj.addRow(falsePositiveRow);
			DataAccess.add(dObj);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	/**
	 * The steps run in a fixed order: store the parsed input, read the latest config version, then
	 * rebuild the rule details against that version. Only after that is the resource removed from
	 * the in-progress set and the policy-process waiters woken, so they see the updated rules.
	 */
	public void saveUserInput(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		boolean isAdminServer = System.getProperty("isAdminServer") != null;
		String supportedDevices = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();

		Long latestConfigVersionNo = new Long(-1);
		String resID = request.getParameter("rID");
		String displayName = request.getParameter("displayName");
		String resourceName = request.getParameter("resourceName");
		String userInput = request.getParameter("userInput");
		try {
			// A decode failure is only printed and the raw, still-encoded value is used from then
			// on.
			userInput = userInput != null ? URLDecoder.decode(userInput, "UTF-8") : null;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		String deviceType = request.getParameter("deviceType");
		Long rID = null;		
		// An absent or empty rID leaves rID null, and null is passed on to every later step.
		if (resID != null && !"".equals(resID)) {
			rID = new Long(resID);			
		}
		try {
			HashMap<String, String> userInputHashMap = csu.parseUserInput(userInput);
			csu.dumpUserInputsIntoDB(rID, userInputHashMap, deviceType, displayName);
			latestConfigVersionNo = getLatestConfigVersionNo(rID, displayName);
			// update the rule details from the new user input
			csu.updateRuleDetailsBasedOnUserInput(rID, displayName, deviceType, latestConfigVersionNo);

			FAServerUtil.removeFromCurrentUserInputProcesses(rID);
			releaseLocks(rID, displayName, "policyProcess");
			// Excluded services are applied and logged for the current user only when the client
			// flags a service change.
			if ("true".equals(request.getParameter("isServiceChanged"))) {
				String excludedServices = userInputHashMap.get("ServiceExclude");
				csu.handleExcludeServices(rID, excludedServices, displayName, false);				
				String userName = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
				insertIntoInfoTable(excludedServices, userName,displayName);
			}
			JSONObject responseJson = new JSONObject();
			responseJson.put("success", "success");
			responseJson.put("statusMsg", "User input values are updated successfully.");
			responseJson.put("isSuccess", true);
			FWAAudit.getInstance().putAudit("webclient.audit.fwa.editReport",resourceName,"webclient.audit.fwa.updateSettingsData",3,null);
			com.adventnet.fa.server.api.FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_edit_settings");
			params.resp.sendResponse(params.response, responseJson.toString());
		} catch (Exception ee) {
			ee.printStackTrace();
			// On failure the resource is still taken out of the in-progress set, so a later
			// request for it is not treated as already running.
			FAServerUtil.removeFromCurrentUserInputProcesses(rID);
			JSONObject errorJson = new JSONObject();
			String errStringToDsiplay = bundle.getString("CompTab.UserInputUpdateError");
			errorJson.put("error", errStringToDsiplay);
			errorJson.put("statusMsg", errStringToDsiplay);
			errorJson.put("isSuccess", false);
			
			params.resp.sendResponse(params.response, errorJson.toString());

		}
	}

	
	/**
	 * Builds per-standard dashboard data for one resource, limited to the given report names.
	 * Interface and service inputs are included only when the resource has stored user input. Any
	 * failure is rethrown with the device name added.
	 */
	private JSONObject constructWidgetSpecificDashBoardJSON(Long rID, String displayName, String[] complianceReportNames) throws Exception {
		JSONObject dashboardJSON = new JSONObject();
		try {
			Criteria crit = new Criteria(new Column("ComplianceUserInputs", "RID"), rID, QueryConstants.EQUAL);
			DataObject userInputDO = DataAccess.get("ComplianceUserInputs", crit);
			if (!userInputDO.isEmpty()) {
				HashMap<String, String> userInputMap = new HashMap<String, String>();
				userInputMap.put("LAN", (String) userInputDO.getFirstValue("ComplianceUserInputs", "LAN_INTERFACE"));
				userInputMap.put("WAN", (String) userInputDO.getFirstValue("ComplianceUserInputs", "WAN_INTERFACE"));
				userInputMap.put("DMZ", (String) userInputDO.getFirstValue("ComplianceUserInputs", "DMZ_INTERFACE"));
				userInputMap.put("PCI Zone", (String) userInputDO.getFirstValue("ComplianceUserInputs", "PCIZone_INTERFACE"));
				userInputMap.put("Service Allowed", (String) userInputDO.getFirstValue("ComplianceUserInputs", "SERVICES_ALLOWED"));
				JSONObject userInputJSON = new JSONObject();
				String inputInfo = null;
				List<String> inputList = null;
				JSONArray inputJSONArray = null;
				for (Map.Entry<String, String> mapEntry : userInputMap.entrySet()) {
					inputInfo = mapEntry.getValue();
					// A null column is left out of the JSON instead of appearing as an empty
					// array. A stored value of "a,b" becomes ["a","b"].
					if (inputInfo != null) {
						inputList = Arrays.asList(inputInfo.split(","));
						inputJSONArray = new JSONArray(inputList);
						userInputJSON.put(mapEntry.getKey(), inputJSONArray);
					}
				}
				dashboardJSON.put("netWorkDetails", userInputJSON);
			}
			Criteria dashboardCrit = new Criteria(new Column("ComplianceDashboardInfo", "RID"), rID, QueryConstants.EQUAL);
			dashboardCrit = dashboardCrit.and(new Criteria(new Column("ComplianceDashboardInfo", "COMPLIANCE_TYPE"), complianceReportNames, QueryConstants.IN));
			DataObject dashboardDO = DataAccess.get("ComplianceDashboardInfo", dashboardCrit);
			if (!dashboardDO.isEmpty()) {
				Row complianceDashboardDetailsRow = null;
				Iterator iter = dashboardDO.getRows("ComplianceDashboardInfo");
				while (iter.hasNext()) {
					JSONObject dataObject = new JSONObject();
					complianceDashboardDetailsRow = (Row) iter.next();
					String compliantType = (String) complianceDashboardDetailsRow.get("COMPLIANCE_TYPE");
					// Each standard is keyed by its compliance type, so a second row with the same
					// type replaces the first.
					dataObject.put("lastGenerated", "on " + (String) complianceDashboardDetailsRow.get("LAST_GENERATED"));
					dataObject.put("recommendation", (String) complianceDashboardDetailsRow.get("COMPLIANT_DESCRIPTION"));
					dataObject.put("totalCount", (String) complianceDashboardDetailsRow.get("TOTAL_COUNT"));
					dataObject.put("passCount", (String) complianceDashboardDetailsRow.get("PASS_COUNT"));
					dataObject.put("failedCount", (String) complianceDashboardDetailsRow.get("FAILED_COUNT"));
					dataObject.put("userCallCount", (String) complianceDashboardDetailsRow.get("USERCALL_COUNT"));
					dataObject.put("versionNO", (String) complianceDashboardDetailsRow.get("VERSION_NO"));

					JSONObject failedDetails = getFailedInfoJSONObject(rID, compliantType, dataObject, displayName);
					if (failedDetails != null) {
						dataObject.put("failedRules", failedDetails);
					}

					JSONObject pieDataObject = new JSONObject();
					pieDataObject.put("label", "Appeared");
					pieDataObject.put("data", (String) complianceDashboardDetailsRow.get("COMPLIANT_PERCENTAGE"));
					pieDataObject.put("color", "#D9868C");
					dataObject.put("pieData", pieDataObject);
					dashboardJSON.put(compliantType, dataObject);
				}
			}
		} catch (Exception ee) {
			throw new Exception("StandardComplianceReportAction:::Exception while constructing widget specific dashboard JSON..." + "for the firewall " + displayName, ee);
		}
		return dashboardJSON;
	}

	/**
	 * Regenerates one compliance report and answers with the refreshed dashboard for that report
	 * only.
	 */
	public void regenerate(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String supportedDevices = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
		Long latestConfigVersionNo = new Long(-1);
		Long cid = null;
		String resID = request.getParameter("rID");
		String reportID = request.getParameter("reportID");
		String displayName = request.getParameter("displayName");
		String deviceType = request.getParameter("deviceType");
		String complianceReportName = request.getParameter("reportName");
		String resourceName = request.getParameter("resourceName");
		String userInput = request.getParameter("userInput");
		try {
			userInput = userInput != null ? URLDecoder.decode(userInput, "UTF-8") : null;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		Long rID = null;
		Long rptID = null;
		// rptID is parsed only when rID is present; a present rID with a missing reportID fails
		// here, outside the try block.
		if (resID != null && !"".equals(resID)) {
			rID = new Long(resID);
			rptID = new Long(reportID);
		}
		try {
			long startTime = System.currentTimeMillis();
			JSONObject dashboardJSON = null;
			String isServiceChanged = request.getParameter("isServiceChanged");
			latestConfigVersionNo = getLatestConfigVersionNo(rID, displayName);
			String regenerateStatus = new ComplianceGenerator().regenerate(rID, displayName, complianceReportName, userInput, rptID, isServiceChanged, resourceName,
					latestConfigVersionNo, deviceType);
			LOGGER.fine("regenerateStatus::" + regenerateStatus);
			JSONObject responseJson = new JSONObject();
			// A null status adds neither "success" nor "error"; the dashboard is still sent
			// without either key.
			if (regenerateStatus != null) {
				if (regenerateStatus.equals("success")) {
					responseJson.put("success", "success");
					if ("true".equals(isServiceChanged)) {
						String userName = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
						insertIntoInfoTable(userInput, userName,displayName);
					}
				} else {
					responseJson.put("error", regenerateStatus);
				}
			}
			String[] complianceReportNames = { complianceReportName };
			dashboardJSON = constructWidgetSpecificDashBoardJSON(rID, displayName, complianceReportNames);
			dashboardJSON.put("policyParsingSupportedDevices", supportedDevices);
			dashboardJSON.put("latestConfigVersion", latestConfigVersionNo);
			dashboardJSON.put("selectedDevice", displayName);
			if (responseJson.has("success")) {
				dashboardJSON.put("success", responseJson.get("success"));
			}
			if (responseJson.has("error")) {
				dashboardJSON.put("error", responseJson.get("error"));
			}
			params.resp.sendResponse(params.response, dashboardJSON.toString());

		} catch (Exception ee) {
			ee.printStackTrace();
			JSONObject errorJson = new JSONObject();
			String errStringToDisplay = ee.getMessage();
			// Falls back to the exception's own text, and then to the localized retry message, so
			// the client always receives a non-empty error.
			if (errStringToDisplay == null) {
				errStringToDisplay = ee.toString();
				if (errStringToDisplay == null) {
					errStringToDisplay = bundle.getString("CompTab.TryAgain");
				}
			}
			errorJson.put("error", errStringToDisplay);

			params.resp.sendResponse(params.response, errorJson.toString());
		}

	}


	/**
	 * Builds the view settings for the compliance page of one resource. LOAD_REPORT is false when
	 * the resource row is missing, or when it has no device details and is not a virtual-domain
	 * device with a known ddid. In both cases ERROR_TYPE is set to CREDENTIAL_NOT_SUPPLIED.
	 */
	public void getComplianceStandards(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String supportedDevices = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
		Long latestConfigVersionNo = new Long(-1);
		Long cid = null;
		String resID = request.getParameter("rID");  		
		Long rID = null;
		if (resID != null && !"".equals(resID)) {
			rID =  new Long(resID);			
		}
		
		String ipAddress = (String)LaCacheManager.getInstance().getResourceIp(rID);

		List vdomList = FAServerUtil.getVdomDevicesList();
		boolean isVdom = vdomList.contains(ipAddress);

		SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
		Criteria ridCrit = new Criteria(new Column("Resources",  "RESOURCEID"), rID, QueryConstants.EQUAL);
		dipToResourcesSQL.setCriteria(ridCrit);
		String[] j1Cols = {"RESOURCEID"};
		String[] j2Cols = {"RID"};
		Join j1 = new Join("Resources", "DeviceDetails",  j1Cols, j2Cols, Join.LEFT_JOIN);
		dipToResourcesSQL.addJoin(j1);
		
		Join join = new Join("Resources","ResourcesToReportConfig",new String[]{ "RESOURCEID" },new String[]{ "RESOURCEID" },Join.INNER_JOIN);
		dipToResourcesSQL.addJoin(join);
		
		dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
		dipToResourcesSQL.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
		dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
		
		String displayName="";
		String resourceName="";
		// Stays -1 in the PDF links when the resource has no report config row.
		Long reportId=-1L;
		
		Map map = new HashMap();
		map.put("LOAD_REPORT", true);
		
		DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
		if(resourcesToDIP.containsTable("Resources")) {
			Row resRow = resourcesToDIP.getFirstRow("Resources");
			displayName = (String)resRow.get("DISPLAYNAME");
			resourceName = (String)resRow.get("RESOURCENAME");
			if(resourcesToDIP.containsTable("ResourcesToReportConfig")) {	
				Row reportRow = resourcesToDIP.getFirstRow("ResourcesToReportConfig");
				reportId = (Long)reportRow.get("REPORTID");
			}				
		}else {
			map.put("LOAD_REPORT", false);
			map.put("ERROR_TYPE", "CREDENTIAL_NOT_SUPPLIED");
		}
		
		map.put("displayName", displayName);
		map.put("resourceName", resourceName);
		
		boolean isDDtableAvailable = resourcesToDIP.containsTable("DeviceDetails");
		String ddid = null; 
		// The ddid lookup is tried only for virtual-domain devices without their own device
		// details row. That ddid alone is enough to continue loading.
		if(!isDDtableAvailable && isVdom) {
			ddid = FAServerUtil.getDdidForVdomRes(rID);
		} 
		if(!isDDtableAvailable && ddid == null){
			map.put("LOAD_REPORT", false);
			map.put("ERROR_TYPE", "CREDENTIAL_NOT_SUPPLIED");
		} else {			
			try {
				String displayGraph = FirewallConstants.getDisplayCompPercSetting();
				map.put("displayGraph", displayGraph);
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Calendar cal = Calendar.getInstance();
				String endDate = dateFormat.format(cal.getTime());
				map.put("todaysDate", endDate);
			// to check which widget need to be displayed
				
			Criteria widgetCrit = new Criteria(new Column("UserVsWidgetList", "USER_ID"), getUserId(request), QueryConstants.EQUAL);
			List selectedWidgetList = new ArrayList();
			List loadedWidgets = new ArrayList();
			DataObject widgetDO = DataAccess.get("UserVsWidgetList", widgetCrit);
			// A user with no stored row gets all eight standards. A stored but blank list gives no
			// widgets at all.
			if (!widgetDO.isEmpty()) {
				String userWidgetList = (String) widgetDO.getFirstValue("UserVsWidgetList", "WIDGET_LIST");
				if (!"".equals(userWidgetList.trim())) {
					String[] userWidgetArray = userWidgetList.split(",");
					for (String widgetName : userWidgetArray) {
						selectedWidgetList.add(widgetName);
					}
				}
			}else {
				selectedWidgetList.add("SANS");
				selectedWidgetList.add("NIST");
				selectedWidgetList.add("PCI DSS");
				selectedWidgetList.add("ISO");
				selectedWidgetList.add("NERC-CIP");
				selectedWidgetList.add("SOX");
				selectedWidgetList.add("HIPAA");
				selectedWidgetList.add("GDPR");
			}
			
			String pdfUrl = null;
			Map pdfUrlMap = new HashMap();
			for(Object complianceReportName : selectedWidgetList) {
				// One export link per selected standard. Parameters are joined as-is without URL
				// encoding, so names with spaces such as "PCI DSS" appear literally.
				pdfUrl = "exportReport.do?eeFwd=true&FORMAT=pdf&rpt=Compliance&compType="+complianceReportName+"&reportId="+reportId+"&rId="+resID+"&reportName="+complianceReportName+"&resourceName="+resourceName;
				pdfUrlMap.put(complianceReportName, pdfUrl);
			}			
			
			Criteria dashboardCrit = new Criteria(new Column("ComplianceDashboardInfo", "RID"), rID, QueryConstants.EQUAL);
			DataObject dashboardDO = DataAccess.get("ComplianceDashboardInfo", dashboardCrit);
			if (!dashboardDO.isEmpty()) {
				Row complianceDashboardDetailsRow = null;
				Iterator iter = dashboardDO.getRows("ComplianceDashboardInfo");
				while (iter.hasNext()) {
					JSONObject dataObject = new JSONObject();
					complianceDashboardDetailsRow = (Row) iter.next();
					String compliantType = (String) complianceDashboardDetailsRow.get("COMPLIANCE_TYPE");
					// A widget counts as loaded only when it is selected and already has dashboard
					// data for this resource.
					if(selectedWidgetList.contains(compliantType)) {
						loadedWidgets.add(compliantType);
					}
				}
			}
			
			

			map.put("pdfUrl", pdfUrlMap);
		
			map.put("selectedWidgetList", selectedWidgetList);
			map.put("loadedWidgetlist", loadedWidgets);
			
			} catch (Exception ee) {
				ee.printStackTrace();
				JSONObject errorJson = new JSONObject();
				String errStringToDisplay = ee.getMessage();
				errStringToDisplay = bundle.getString("CompTab.TryAgain");
				errorJson.put("error", errStringToDisplay);

				params.resp.sendResponse(params.response, errorJson.toString());
			}
		}	
		
   	    
		
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_view_rpt");
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(map);
		params.resp.sendResponse(params.response, jsonData.toString());
	}
      
    public void lastGen(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
        try{
            JSONObject jsonData = getlastGenReport(request);
            params.resp.sendResponse(params.response,jsonData.toString(),request);
        }catch(Exception ee){
            ee.printStackTrace();
            JSONObject errorJson = new JSONObject();
            String errStringToDisplay = ee.getMessage();
            // getMessage is often null, for example for a NullPointerException. The fallback chain
            // guarantees the client always receives a non-empty error text.
            if(errStringToDisplay==null){
                errStringToDisplay = ee.toString();
                if(errStringToDisplay==null){
                     errStringToDisplay = bundle.getString("CompTab.TryAgain");
                }
            }
            errorJson.put("error", errStringToDisplay);
            // The error path uses the two-argument sendResponse overload, while the success path
            // also passes the request.
            params.resp.sendResponse(params.response,errorJson.toString());
        }
    }


    /**
     * Builds the data for the compliance view of one resource, identified by the rID request
     * parameter. The response omits the report fields and carries LOAD_REPORT false when the
     * device has no DeviceDetails row and no VDOM DDID.
     */
    public JSONObject getlastGenReport(HttpServletRequest request) throws Exception{
        Map map = new HashMap();
        try{
            String policyParsingSupportedDevices = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
            Long latestConfigVersionNo = new Long(-1);
            Long cid = null;
            String resID = request.getParameter("rID");
            Long rID = null;
            // A missing or empty rID leaves rID null. A non-numeric value throws
            // NumberFormatException, which the outer catch absorbs.
            if(resID != null && !"".equals(resID)){
                rID = new Long(resID);
            }
            String ipAddress = (String) LaCacheManager.getInstance().getResourceIp(rID);
            List vdomList = FAServerUtil.getVdomDevicesList();
            boolean isVdom = vdomList.contains(ipAddress);

            SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
            Criteria ridCrit = new Criteria(new Column("Resources","RESOURCEID"),rID,0);
            dipToResourcesSQL.setCriteria(ridCrit);

            String[] j1Cols = { "RESOURCEID" };
            String[] j2Cols = { "RID" };
            // Resources is joined to DeviceDetails with join type 1 and to ResourcesToReportConfig
            // with type 2. Whether DeviceDetails rows appear is therefore checked below with
            // containsTable rather than assumed.
            Join j1 = new Join("Resources","DeviceDetails",j1Cols,j2Cols,1);
            dipToResourcesSQL.addJoin(j1);

            Join join = new Join("Resources", "ResourcesToReportConfig", new String[] { "RESOURCEID" }, new String[] { "RESOURCEID" }, 2);
            dipToResourcesSQL.addJoin(join);

            dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
            dipToResourcesSQL.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
            dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
            
            DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
            Row resRow = resourcesToDIP.getFirstRow("Resources");
            String displayName = (String) resRow.get("DISPLAYNAME");
            String resourceName = (String) resRow.get("RESOURCENAME");

            map.put("displayName",displayName);
            map.put("resourceName",resourceName);            
            map.put("VENDOR_TYPE",resRow.get("VENDOR_TYPE"));
            Row reportRow = resourcesToDIP.getFirstRow("ResourcesToReportConfig");
            Long reportId = (Long) reportRow.get("REPORTID");
            map.put("REPORTID",reportId);

            String ddid = null;
            boolean isDDtableAvailable = resourcesToDIP.containsTable("DeviceDetails");

            // A VDOM device can lack its own DeviceDetails row, so its DDID is looked up
            // separately. A non-VDOM device without the row gets no DDID.
            if(!isDDtableAvailable && isVdom){
                ddid = FAServerUtil.getDdidForVdomRes(rID);
            }

            // With no DeviceDetails row and no VDOM DDID, the credentials are treated as not
            // supplied and the report is not loaded.
            if(!isDDtableAvailable && ddid==null){
                map.put("LOAD_REPORT",false);
                map.put("ERROR_TYPE","CREDENTIAL_NOT_SUPPLIED");
            }else{

            if(isDDtableAvailable){
                Row ddRow = resourcesToDIP.getFirstRow("DeviceDetails");
                map.put("DDID",ddRow.get("DDID")); 
            }else{
                map.put("DDID",new Long(ddid));
            }


            String complianceReportName = request.getParameter("reportName");
            // The "PCI DSS" report is stored in the folder "PCI_DSS". Every other report name is
            // used as the folder name unchanged.
            String folderName = ("PCI DSS").equals(complianceReportName) ? "PCI_DSS": complianceReportName;
            String inputFile = CONFIGDATA_DIR+resourceName+"_JSON.txt";

            boolean isEncrypted = false;

            File fileAvil = new File(inputFile);
            if(!fileAvil.exists()){
                // The plain JSON file directly under configData takes priority. Only when it is
                // absent is the encrypted copy under configData/<rID>/<folder>/ used, and
                // isEncrypted is set only if that copy exists.
                inputFile = CONFIGDATA_DIR + rID + "" + File.separator + folderName + "" + File.separator +resourceName+"_JSON.enc";
                
                fileAvil = new File(inputFile);
                // Canonical paths resolve ".." and symbolic links, so a resourceName or reportName
                // that climbs out of this resource's directory fails this check and the read is
                // refused before any file is opened.
                if(!isInsideDir(new File(CONFIGDATA_DIR + rID), fileAvil)){
                    throw new FileNotFoundException(inputFile);
                }
                if(fileAvil.exists()){
                    isEncrypted = true;
                }    
            }
             
            // If neither file exists, this throws, the catch below swallows it, and the caller
            // gets only the fields gathered so far.
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile), "UTF8"));

            StringBuilder sb = new StringBuilder();
            try { 
                String line = br.readLine(); 
                while (line != null) { 
                    sb.append(line); 
                    sb.append("\n"); 
                    line = br.readLine(); 
                }
            } finally {
                br.close();
            }
            // Only the .enc copy goes through decryptLog. The plain file is parsed as JSON
            // directly.
            if(isEncrypted){
                String decryptStr = decryptionObj.decryptLog(sb.toString());
                map.put("resultJSONObject",new JSONObject(decryptStr));
            }else{
               map.put("resultJSONObject",new JSONObject(sb.toString()));
            }

            ArrayList<String> reportList = new ArrayList<String>();
            reportList.add(bundle.getString("CompTab.PolicyOverview"));
            reportList.add(bundle.getString("CompTab.ChangeMgmt"));
            reportList.add(bundle.getString("FireTop.Compliance"));
            reportList.add(bundle.getString("PolicyTab.Anomaly"));

            JSONArray reportsJSONArray = new JSONArray(reportList);
            map.put("reports",reportsJSONArray);
            JSONObject userInputJSON = new JSONObject();
            userInputJSON.put("netSuggest",csu.getActiveInterfaceJSONArray(rID));
            Criteria crit = new Criteria(new Column("ComplianceUserInputs","RID"),rID,0);
            DataObject userInputDO = DataAccess.get("ComplianceUserInputs",crit);
            if(!userInputDO.isEmpty()){
                HashMap<String,String> userInputMap = new HashMap<String,String>();
                userInputMap.put("LAN",(String)userInputDO.getFirstValue("ComplianceUserInputs","LAN_INTERFACE")); 
                userInputMap.put("WAN",(String)userInputDO.getFirstValue("ComplianceUserInputs","WAN_INTERFACE")); 
                userInputMap.put("DMZ",(String)userInputDO.getFirstValue("ComplianceUserInputs","DMZ_INTERFACE")); 
                userInputMap.put("PCI Zone",(String)userInputDO.getFirstValue("ComplianceUserInputs","PCIZone_INTERFACE")); 
                userInputMap.put("Service Allowed",(String)userInputDO.getFirstValue("ComplianceUserInputs","SERVICES_ALLOWED"));

                String inputInfo = null;
                List<String> inputList = null;
                JSONArray inputJSONArray = null;
                // Each stored interface or service value is a comma-separated list and is sent as
                // a JSON array under its label. A null column leaves its label out, so only
                // netSuggest is always present.
                for(Map.Entry<String,String> mapEntry : userInputMap.entrySet()){
                    inputInfo = mapEntry.getValue();
                    if(inputInfo != null){
                        inputList = Arrays.asList(inputInfo.split(","));
                        inputJSONArray = new JSONArray(inputList);
                        userInputJSON.put(mapEntry.getKey(),inputJSONArray);
                    }            
                }

            }
            map.put("netWorkDetails",userInputJSON);
        

            ArrayList<String> widgetList = new ArrayList<>();
            widgetList.add("PCI DSS");
            widgetList.add("SANS");
            widgetList.add("NIST");
            widgetList.add("ISO");
            widgetList.add("NERC-CIP");           
            widgetList.add("SOX");
            widgetList.add("HIPAA");
            widgetList.add("GDPR");
            JSONArray widgetJSONArray = new JSONArray(widgetList);        
            map.put("allWidgets",widgetJSONArray);
            map.put("filter","Fail");
            latestConfigVersionNo = getLatestConfigVersionNo(rID, displayName);
            map.put("latestConfigVersion",latestConfigVersionNo);

            String displayGraph = FirewallConstants.getDisplayCompPercSetting();
            map.put("displayGraph",displayGraph);

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();  
            String endDate = dateFormat.format(cal.getTime());
            map.put("todaysDate",endDate);            
            // The parameters are concatenated without URL encoding, so a report name containing a
            // space, such as "PCI DSS", goes into the link as it is.
            String pdfUrl = "exportReport.do?eeFwd=true&FORMAT=pdf&rpt=Compliance&compType="+complianceReportName+"&reportId="+reportId+"&rId="+resID+"&reportName="+complianceReportName+"&resourceName="+resourceName;
            map.put("pdfUrl",pdfUrl);
            map.put("policyParsingSupportedDevices",policyParsingSupportedDevices);

            map.put("isTrailLicense",false);
            }
            
        }catch(Exception e){
            e.printStackTrace();
        }
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(map);
        return jsonData;
    }

    /**
     * Returns true only when target resolves to a path strictly below base. Base itself, without a
     * trailing separator, never matches.
     */
    private static boolean isInsideDir(File base, File target) throws IOException {
        // The trailing separator stops a sibling directory sharing the prefix from matching. With
        // base "configData/12", the path "configData/123/x" does not start with "configData/12/"
        // and is rejected.
        String basePath = base.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(basePath);
    }

    public void getComplianceDashboard(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {
        final String policyParsingSupportedDevices =  FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_rpt_page");
        Long latestConfigVersionNo = new Long(-1L);
        Long cid=null;
        final String resID = request.getParameter("rID");
        String displayName = request.getParameter("displayName");
        request.getParameter("deviceType");

        Long rID =null;
        if (resID != null && !"".equals(resID)) {
            rID = Long.valueOf(resID);
        } else {
        	
        	final Long userID = getUserId(request);
	         final long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
	         final SelectQueryImpl resSQL =  new SelectQueryImpl(new Table("Resources"));
	         resSQL.addSelectColumn(new Column("Resources", "*"));
	         final Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8);
	         final Criteria firewallAsTypeAlone = new Criteria(new Column("Resources","RESOURCETYPE"),"Firewall",0);
	         final Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
	         resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
	         final Join join1 = new Join("Resources","DeviceDetails",new String[]{"RESOURCEID"},new String[]{"RID"},2);
	         resSQL.addJoin(join1);
	         resSQL.addSelectColumn(new Column("DeviceDetails","*"));
	         final Join join2 = new Join("Resources","ComplianceDashboardInfo",new String[]{"RESOURCEID"},new String[]{"RID"},2);
	         resSQL.addJoin(join2);
	         resSQL.addSelectColumn(new Column("ComplianceDashboardInfo","*"));
	         final DataObject doo = DataAccess.get(resSQL);
	         if(!doo.isEmpty()){	
	        	 final Row rw = doo.getFirstRow("ComplianceDashboardInfo");
	        	 rID = (Long)rw.get("RID");
	         }else {
	        	 DataObject obj=getDeviceDetailsDo("ruleDeviceList");
	        	 if(!obj.isEmpty()) {
	        		 Row ddRow=obj.getFirstRow("Resources");
	        		 rID = (Long)ddRow.get("RESOURCEID");
	        	 }  
	         }
           }
       

        try {
            final JSONObject dashboardJSON = new JSONObject();
            	
            final java.util.ArrayList<String> widgetList = new ArrayList<String>();
            widgetList.add ("PCI DSS");
            widgetList.add ("SANS");
            widgetList.add ("NIST");
            widgetList.add ("ISO");
            widgetList.add ("NERC-CIP");
            widgetList.add ("SOX");
            widgetList.add ("HIPAA");
            widgetList.add ("GDPR");
           
            final JSONArray widgetJSONArray    =   new JSONArray(widgetList);
            dashboardJSON.put("allWidgets", widgetJSONArray);

            final Long userID = getUserId(request);
            List<String> selectedWidgetList =   new ArrayList<String>();;
            final String selWidgetsFromRequest   =   request.getParameter("selectedWidgets");
            if(selWidgetsFromRequest != null && !"".equals(selWidgetsFromRequest.trim()))
            {
                selectedWidgetList   =   Arrays.asList(selWidgetsFromRequest.split(","));
            }
            // If user has earlier used the option, Get selected widget list from DB
            else
            {
                final Criteria widgetCrit          =   new Criteria(new Column("UserVsWidgetList","USER_ID"), userID, 0);
                final DataObject widgetDO          =   DataAccess.get("UserVsWidgetList", widgetCrit);
                if(!widgetDO.isEmpty())
                {
                    final String userWidgetList    =   (String)widgetDO.getFirstValue("UserVsWidgetList", "WIDGET_LIST");
                    if(!"".equals(userWidgetList.trim()))
                    {
                        final String userWidgetArray[]  =   userWidgetList.split(",");
                        for(final String widgetName:userWidgetArray)
                        {
                            selectedWidgetList.add(widgetName);
                        }
                    }
                }
                // All widgets are selected.
                else
                {
                    selectedWidgetList.add("SANS");
                    selectedWidgetList.add("NIST");
                    selectedWidgetList.add("PCI DSS");
                    selectedWidgetList.add("ISO");
                    selectedWidgetList.add("NERC-CIP");
                    selectedWidgetList.add("SOX");
                    selectedWidgetList.add("HIPAA");
                    selectedWidgetList.add("GDPR");

                }
            }


                final JSONArray selectedWidgetJSONArray    =   new JSONArray(selectedWidgetList);
                dashboardJSON.put("selectedWidgets", selectedWidgetJSONArray);


                LOGGER.log(Level.FINER, "Inside loading dashboard page..");
                DataObject dObj =   getResourceComplianceDO(request, false, cid);
                 // If no firewall is in managed state than Firewall not in managed state
                // page will be shown
                if(dObj == null || dObj.isEmpty()) {//Firewall with Managed state not present
                    // Check whether all are in unknown or inactive or not.
                	final boolean allFwUnmanaged = getFirewallTypeDo(request);
                    if(allFwUnmanaged) {
                        dashboardJSON.put("allFwUnmanaged", allFwUnmanaged);
                    }
                    params.resp.sendResponse(params.response, dashboardJSON.toString());
                    return;
                }
                final List vdomList = FAServerUtil.getVdomDevicesList();
                Iterator itr                =   dObj.getRows("Resources");
                int i=0;
                boolean isVdom = false;
                String dispName             =   null;
               
                String deviceDetail         =   null;
                final ArrayList<String> resList      =   new ArrayList<String>();
                final JSONObject deviceSpecificJSONObj   =   new JSONObject();
                while (itr.hasNext())
                {
                    isVdom = false;
                    final JSONObject deviceDetailsObj    =   new JSONObject();
                    final Row row        = ((Row) itr.next());
                    dispName    =   (String) row.get("DISPLAYNAME");
                    final Long thisRID           =   (Long) row.get("RESOURCEID");
                    /*If rID is null then take the first resource RID
                     *as the selected resource.
                     */
                    if(rID   ==  null)
                    {
                        rID      =   thisRID;
                        dashboardJSON.put("selectedDevice", dispName);
                    }
                    else if(thisRID.longValue()    ==  rID.longValue())
                    {
                        dashboardJSON.put("selectedDevice", dispName);
                    }
                    deviceDetail     =   thisRID.toString();
                    deviceDetailsObj.put("RID", deviceDetail);
                    deviceDetail     =   (String) row.get("RESOURCENAME");
                    deviceDetailsObj.put("RESOURCENAME", deviceDetail);
                    deviceDetail     =   (String) row.get("VENDOR_TYPE");
                    deviceDetailsObj.put("DEVICETYPE", deviceDetail);
                    final String ip = (String) row.get("IPADDRESS");
                    if(vdomList.contains(ip)) {
                      isVdom = true;
                    }
                    final Row rptCnfgRow =   dObj.getRow("ResourcesToReportConfig", row);
                    if(rptCnfgRow!=null) {
                        deviceDetail =   ((Long) rptCnfgRow.get("REPORTID")).toString();
                        deviceDetailsObj.put("REPORTID", deviceDetail);
                    }
                    Row ddRow=null;
                    if(isVdom) {
                        ddRow = FAServerUtil.getDDRow(thisRID,ip);
                    } else {
                        ddRow = dObj.getRow("DeviceDetails", row);
                    }
                    if(ddRow!=null){
                        deviceDetail =   ((Long) ddRow.get("DDID")).toString();
                        deviceDetailsObj.put("DDID", deviceDetail);
                        deviceDetail =   ((Boolean) ddRow.get("ISPROFILEBASED")).toString();
                        deviceDetailsObj.put("ISPROFILEBASED", deviceDetail);
                        deviceDetail =   ((Integer) ddRow.get("MODE")).toString();
                        deviceDetailsObj.put("MODE", deviceDetail);
                        deviceDetail =   ((Boolean) ddRow.get("GEN_CONF_MGMT_RPT")).toString();
                        deviceDetailsObj.put("GCM", deviceDetail);
                    }
                    deviceSpecificJSONObj.put(dispName, deviceDetailsObj);
                    resList.add(dispName);
                    i++;
                }
                if(displayName != null && !"".equals(displayName))
                {
                    dashboardJSON.put("selectedDevice",displayName);
                }
                final JSONArray resJSONArray    =   new JSONArray(resList);
                dashboardJSON.put("device", resJSONArray);
                dashboardJSON.put("deviceDetails", deviceSpecificJSONObj);

                final java.util.ArrayList<String> reportList = new ArrayList<String>();
                reportList.add (bundle.getString("CompTab.PolicyOverview"));
                reportList.add (bundle.getString("CompTab.ChangeMgmt"));
                reportList.add (bundle.getString("FireTop.Compliance"));
                reportList.add (bundle.getString("PolicyTab.Anomaly"));

                final JSONArray reportsJSONArray    =   new JSONArray(reportList);
                dashboardJSON.put("reports", reportsJSONArray);


                /* Construct the JSONObject which will hold
                 * the user inputs stored for the device.
                 */
                final JSONObject userInputJSON       =   new JSONObject();

                userInputJSON.put("netSuggest", csu.getActiveInterfaceJSONArray(rID));

                final Criteria crit = new Criteria(new Column("ComplianceUserInputs","RID"), rID, 0);
                final DataObject userInputDO    =   DataAccess.get("ComplianceUserInputs", crit);
                if(!userInputDO.isEmpty())
                {
                    final HashMap<String,String> userInputMap    =   new HashMap<String,String>();
                    userInputMap.put("LAN", (String)userInputDO.getFirstValue("ComplianceUserInputs","LAN_INTERFACE"));
                    userInputMap.put("WAN", (String)userInputDO.getFirstValue("ComplianceUserInputs", "WAN_INTERFACE"));
                    userInputMap.put("DMZ", (String)userInputDO.getFirstValue("ComplianceUserInputs", "DMZ_INTERFACE"));
                    userInputMap.put("PCI Zone", (String)userInputDO.getFirstValue("ComplianceUserInputs", "PCIZone_INTERFACE"));
                    userInputMap.put("Service Allowed", (String)userInputDO.getFirstValue("ComplianceUserInputs", "SERVICES_ALLOWED"));
                    String inputInfo =   null;
                    List<String> inputList   =   null;
                    JSONArray   inputJSONArray = null;
                    for(final Map.Entry<String, String> mapEntry : userInputMap.entrySet())
                    {
                        inputInfo    =   mapEntry.getValue();
                        if(inputInfo != null)
                        {
                            inputList    =   Arrays.asList(inputInfo.split(","));
                            inputJSONArray   =   new JSONArray(inputList);

                            userInputJSON.put(mapEntry.getKey(), inputJSONArray);
                        }
                    }
                }

                dashboardJSON.put("netWorkDetails", userInputJSON);

                //**construct the compliant dashboard information**/
                final Criteria dashboardCrit    =   new Criteria(new Column("ComplianceDashboardInfo","RID"), rID, 0);
                final DataObject dashboardDO   =   DataAccess.get("ComplianceDashboardInfo", dashboardCrit);

                if(!dashboardDO.isEmpty())
                {
                    Row complianceDashboardDetailsRow       =   null;

                    final Iterator iter = dashboardDO.getRows("ComplianceDashboardInfo");
                    while(iter.hasNext())
                    {
                        complianceDashboardDetailsRow           =   (Row) iter.next();
                        final String compliantType              =   (String)complianceDashboardDetailsRow.get("COMPLIANCE_TYPE");
                        if(selectedWidgetList.contains(compliantType))
                        {
                            final JSONObject dataObject             =   new JSONObject();

                            dataObject.put("lastGenerated","on "+(String)complianceDashboardDetailsRow.get("LAST_GENERATED"));
                            dataObject.put("recommendation", (String)complianceDashboardDetailsRow.get("COMPLIANT_DESCRIPTION"));
                            dataObject.put("totalCount", (String)complianceDashboardDetailsRow.get("TOTAL_COUNT"));
                            dataObject.put("passCount", (String)complianceDashboardDetailsRow.get("PASS_COUNT"));
                            dataObject.put("failedCount", (String)complianceDashboardDetailsRow.get("FAILED_COUNT"));
                            dataObject.put("userCallCount", (String)complianceDashboardDetailsRow.get("USERCALL_COUNT"));
                            dataObject.put("versionNO", (String)complianceDashboardDetailsRow.get("VERSION_NO"));

                            

                            final JSONObject failedDetails   =    getFailedInfoJSONObject(rID,compliantType,dataObject,displayName);

                            if(failedDetails != null){
                                dataObject.put("failedRules", failedDetails);
                            }

                            final JSONObject pieDataObject          =   new JSONObject();
                            pieDataObject.put("label","Appeared");
                            pieDataObject.put("data", (String)complianceDashboardDetailsRow.get("COMPLIANT_PERCENTAGE"));
                            pieDataObject.put("color","#D9868C");
                            dataObject.put("pieData",pieDataObject);

                            dashboardJSON.put(compliantType, dataObject);
                        }
                    }
                }

                latestConfigVersionNo = getLatestConfigVersionNo(rID,displayName);

                final String displayGraph = FirewallConstants.getDisplayCompPercSetting();
                dashboardJSON.put("displayGraph", displayGraph);
                dashboardJSON.put("latestConfigVersion", latestConfigVersionNo);
                dashboardJSON.put("policyParsingSupportedDevices", policyParsingSupportedDevices);
                final Map mailAttributes = FwUtil.getMailAttributes(getUserId(request));
                String serverName = null;
                String serverPort = "25";
                int mailConfigure = 1;
                if(mailAttributes != null)
                {
                    serverName = (String) mailAttributes.get("SmtpServer");
                    serverPort = (String) mailAttributes.get("SmtpServerPort");
                }
                if(serverName == null)
                {
                    mailConfigure = 0;
                }

                dashboardJSON.put("mailConfigure", mailConfigure);

                final String exportFWAV2WidData = request.getParameter("exportFWAV2WidData");
                if("true".equals(exportFWAV2WidData)){
                    final JSONObject jsonData = getlastGenReport(request);
                    dashboardJSON.put("completeDetail", jsonData);
                    final ArrayList objDetails = getCompleteObjectDetails(resID);
                    dashboardJSON.put("compObjectDetail",objDetails);

                }
                params.resp.sendResponse(params.response, dashboardJSON.toString(),request);
        }
        catch(final Exception ee)
        {
            ee.printStackTrace();
            final JSONObject errorJson    =   new JSONObject();
            String errStringToDisplay = ee.getMessage();
            if (errStringToDisplay == null){
                errStringToDisplay = ee.toString();
                if (errStringToDisplay == null){
                    errStringToDisplay = bundle.getString("CompTab.TryAgain");
                }
            }
            errorJson.put("error", errStringToDisplay);
            response.getWriter().write(errorJson.toString());
        }
    }

         public void changeWidgetView(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {
           final String policyParsingSupportedDevices =  FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
                Long latestConfigVersionNo = new Long(-1L);
                Long cid=null;
                final String resID = request.getParameter("rID");
                final String displayName = request.getParameter("displayName");


                String userInput    =   request.getParameter("userInput");
                  try{
                      userInput = (userInput != null) ? URLDecoder.decode(userInput, "UTF-8") : null;
                    }catch (final Exception ee){
                    ee.printStackTrace();
                }

                Long rID            =   null;
                Long rptID          =   null;

                if(resID != null && !"".equals(resID))
                {
                    rID =   new Long(resID);
                }

                try {
                    //**store the user choice widget list in db**/
                    final Long userID    =   getUserId(request);
                    final String selWidgetsFromRequest   =   request.getParameter("selectedWidgets");
                    if(!"true".equals(request.getAttribute("reqFrmAdmin"))){
                        final Criteria criteria = new Criteria(new Column("UserVsWidgetList", "USER_ID"),userID,QueryConstants.EQUAL);
                        DataAccess.delete(criteria);

                        final DataObject userWidgetDobj = DataAccess.constructDataObject();
                        final Row userWidgetRow         = new Row("UserVsWidgetList");
                        userWidgetRow.set("USER_ID",userID);
                        userWidgetRow.set("WIDGET_LIST",selWidgetsFromRequest);
                        userWidgetDobj.addRow(userWidgetRow);
                        DataAccess.add(userWidgetDobj);
                    }

                    final String[] selectedWidgetArray   =   selWidgetsFromRequest.split(",");
                    final ArrayList<String> selectedWidgetList   =   new ArrayList<String>();

                    for(final String selWidget  :   selectedWidgetArray)
                    {
                        selectedWidgetList.add(selWidget);
                    }



                    final JSONArray selectedWidgetJSONArray    =   new JSONArray(selectedWidgetList);

                    final JSONObject dashboardJSON      =   constructWidgetSpecificDashBoardJSON(rID,displayName,selectedWidgetArray);

                    dashboardJSON.put("selectedWidgets", selectedWidgetJSONArray);

                    // The complete list of widgets will be open to the user for editing

                    final java.util.ArrayList<String> widgetList = new ArrayList<String>();
                    widgetList.add ("PCI DSS");
                    widgetList.add ("SANS");
                    widgetList.add ("NIST");
                    widgetList.add ("ISO");
                    widgetList.add ("NERC-CIP");
                    widgetList.add ("SOX");
                    widgetList.add ("HIPAA");
                    widgetList.add ("GDPR");


                    final JSONArray widgetJSONArray    =   new JSONArray(widgetList);
                    dashboardJSON.put("allWidgets", widgetJSONArray);

                    dashboardJSON.put("loadWidgetDataOnly", "true");

                    final JSONObject userInputJSON       =   new JSONObject();

                    userInputJSON.put("netSuggest", csu.getActiveInterfaceJSONArray(rID));

                    final Criteria crit = new Criteria(new Column("ComplianceUserInputs","RID"), rID, QueryConstants.EQUAL);
                    final DataObject userInputDO    =   DataAccess.get("ComplianceUserInputs", crit);
                    if(!userInputDO.isEmpty())
                    {
                        final HashMap<String,String> userInputMap    =   new HashMap<String,String>();
                        userInputMap.put("LAN", (String)userInputDO.getFirstValue("ComplianceUserInputs","LAN_INTERFACE"));
                        userInputMap.put("WAN", (String)userInputDO.getFirstValue("ComplianceUserInputs", "WAN_INTERFACE"));
                        userInputMap.put("DMZ", (String)userInputDO.getFirstValue("ComplianceUserInputs", "DMZ_INTERFACE"));
                        userInputMap.put("PCI Zone", (String)userInputDO.getFirstValue("ComplianceUserInputs", "PCIZone_INTERFACE"));
                        userInputMap.put("Service Allowed", (String)userInputDO.getFirstValue("ComplianceUserInputs", "SERVICES_ALLOWED"));
                        String inputInfo =   null;
                        List<String> inputList   =   null;
                        JSONArray   inputJSONArray = null;
                        for(final Map.Entry<String, String> mapEntry : userInputMap.entrySet())
                        {
                            inputInfo    =   mapEntry.getValue();
                            if(inputInfo != null)
                            {
                                inputList    =   Arrays.asList(inputInfo.split(","));
                                inputJSONArray   =   new JSONArray(inputList);

                                userInputJSON.put(mapEntry.getKey(), inputJSONArray);
                            }
                        }
                    }
                    dashboardJSON.put("netWorkDetails", userInputJSON);

                    dashboardJSON.put("selectedDevice",displayName);
                    latestConfigVersionNo = getLatestConfigVersionNo(rID,displayName);

                    final String displayGraph = FirewallConstants.getDisplayCompPercSetting();
                    dashboardJSON.put("displayGraph", displayGraph);
                    dashboardJSON.put("latestConfigVersion", latestConfigVersionNo);
                    dashboardJSON.put("policyParsingSupportedDevices", policyParsingSupportedDevices);
                    final Map mailAttributes = FwUtil.getMailAttributes(getUserId(request));
                    String serverName = null;
                    String serverPort = "25";
                    int mailConfigure = 1;
                    if(mailAttributes != null)
                    {
                        serverName = (String) mailAttributes.get("SmtpServer");
                        serverPort = (String) mailAttributes.get("SmtpServerPort");
                    }
                    if(serverName == null)
                    {
                        mailConfigure = 0;
                    }
                    dashboardJSON.put("mailConfigure", mailConfigure);
                    final String resourceName = (String) LaCacheManager.getInstance().getResourceName(new Long(resID));
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editReport", resourceName, "webclient.audit.fwa.editWidget", 3, null);
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_edit_widget");

                    params.resp.sendResponse(params.response, dashboardJSON.toString());
                }
                catch(final Exception ee)
                {
                    ee.printStackTrace();
                    final JSONObject errorJson    =   new JSONObject();
                    String errStringToDisplay = ee.getMessage();
                    if (errStringToDisplay == null){
                        errStringToDisplay = ee.toString();
                        if (errStringToDisplay == null){
                            errStringToDisplay = bundle.getString("CompTab.TryAgain");
                        }
                    }
                    errorJson.put("error", errStringToDisplay);
                    params.resp.sendResponse(params.response, errorJson.toString());
                }
        }

        public void serviceExclude(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {
          final String displayName = request.getParameter("displayName");
                final String resID  =   request.getParameter("rID");
                Long rID            =   null;
                if(resID != null && !"".equals(resID))
                {
                    rID =   new Long(resID);
                }

                try {
                    final String excludedServices    =   request.getParameter("excludedServices");
                    csu.handleExcludeServices(rID, excludedServices,displayName,false);
                    final Long userID = getUserId(request);
                    final String userName    =   UserUtil.getInstance().getUserDetailsForUserId(userID+"").getProperty("USERNAME");
                    insertIntoInfoTable(excludedServices, userName,displayName);
                   final  JSONObject responseJson = new JSONObject() ;
                   responseJson.put("success", "success");
                   params.resp.sendResponse(params.response, responseJson.toString());
                }
                catch(final Exception ee)
                {
                    ee.printStackTrace();
                    final JSONObject errorJson    =   new JSONObject();
                    String errStringToDisplay = ee.getMessage();
                    if (errStringToDisplay == null){
                        errStringToDisplay = ee.toString();
                        if (errStringToDisplay == null){
                            errStringToDisplay = bundle.getString("CompTab.TryAgain");
                        }
                    }
                    errorJson.put("error", errStringToDisplay);
                    params.resp.sendResponse(params.response, errorJson.toString());
                }
        }
    
    
    /**
     * Reads the encrypted rule config saved for this device under configData/<rID>/ and decrypts
     * it into JSON. Returns null when the file is absent, unreadable, or not valid JSON after
     * decryption, so callers must handle null.
     */
    private JSONObject getConfigJSON(long rID){
	JSONObject configJSON;
        String dirPath = CONFIGDATA_DIR + rID;
        String filePath = dirPath + File.separator +  "RuleConfigJSON_"+rID+".csv";
        File file = new File(filePath);
        if (!file.exists()) {
            LOGGER.log(Level.INFO,"RULEREORDER:::Some problem in file reading");
            
            return null;
            
        } 
	
	try{
	    // The reader is never closed, including when decryption or parsing throws.
	    BufferedReader files = new BufferedReader(new FileReader(filePath));
	    StringBuilder configData = new StringBuilder();
	    String val = null;
	    // Lines are joined without separators, so the encrypted text must not depend on line
	    // breaks.
	    while((val = files.readLine()) != null) {
		configData.append(val);
	    }
	    
	    EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
	    val = decryptionObj.decryptLog(configData.toString());
	    configJSON = new JSONObject(val);
	}catch(Exception e){
	    e.printStackTrace();
	    return null;
	}
	
	return configJSON;
	
    }
    
    /**
     * Joins the saved config text of each reordered rule in ReorderDetails row order. FortiGate
     * output is wrapped in "config firewall policy" ... "end". Returns null on any failure,
     * including a missing config file.
     */
    private String exportConfig(long rID,String deviceType){
	
	DataObject dObj = ruleReorderUtilityObject.getExportDataFromReorder(rID);
	JSONObject configJSON = getConfigJSON(rID);
	try{
	    JSONObject ruleJSON = configJSON.getJSONObject("reorderedConfigJSON");
	    Iterator itr = dObj.getRows("ReorderDetails");
	    Row row = null;
	    StringBuilder resultConfig = new StringBuilder();
	    String reorderPk = null;
	  
	    if("FortiGate".equals(deviceType)){
		resultConfig.append("config firewall policy");
		resultConfig.append("\n");
	    }
	  
	    while(itr.hasNext()){
		row = (Row)itr.next();
		reorderPk = String.valueOf((Long)row.get("REORDERPK"));
		// A REORDERPK absent from ruleJSON makes get() throw, so one missing entry fails the whole
		// export.
		resultConfig.append(ruleJSON.get(reorderPk));
	    }
	    
	    if("FortiGate".equals(deviceType)){
		resultConfig.append("end");
	    }

	    return resultConfig.toString();  		
	}catch(Exception e){
	    e.printStackTrace();
	}
	
	return null;
    }
    
    
    private DataObject getUnresolvedData(long rID){
	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
	resSQL.addSelectColumn(new Column("RuleDetails", "RULEID"));
	resSQL.addSelectColumn(new Column("RuleDetails", "UNRESOLVED_OBJECTS")); 	
	// Operator 1 with null selects rows whose SRC_INT and DST_INT are not null; operator 0 is
	// equality on RID and IS_UNRESOLVED_DATA.
	Criteria c1 = new Criteria(new Column("RuleDetails", "SRC_INT"), null,QueryConstants.NOT_EQUAL);
	Criteria c2 = c1.and(new Criteria(new Column("RuleDetails", "DST_INT"),null,QueryConstants.NOT_EQUAL)) ;
	Criteria c = c2.and(new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL));
	Criteria c4=new Criteria(new Column("RuleDetails","IS_UNRESOLVED_DATA"),Boolean.TRUE,QueryConstants.EQUAL);
	c=c.and(c4);
	resSQL.setCriteria(c);	
	
	DataObject resDO = null;
	try{
	   resDO = DataAccess.get(resSQL); 
	}catch(DataAccessException e){
	    e.printStackTrace();
	    return null;
	}
	
	return resDO;
    }
    
    private void generateUnresolvedData(JSONObject dashboardJSON,long rID){
	JSONObject unresolvedJSON = new JSONObject();
	DataObject dObj = null;
	try{
	    dObj = getUnresolvedData(rID);
	    // Groups 2, 5, 8 and 11 hold the comma-separated source, destination, service and application lists
	    String PATTERN = "(SRC:::([^@]+))?(@@@)?(DST:::([^@]+))?(@@@)?(Service:::([^@]+))?(@@@)?(Application:::([^@]+))?(@@@)?";
	    Pattern R = Pattern.compile(PATTERN);
	    // Sets drop duplicates across rules; source and destination addresses share one set, so an
	    // address unresolved in both appears once.
	    HashSet<String> ips = new HashSet<String>();
	    HashSet<String> services = new HashSet<String>();
	    HashSet<String> applications = new HashSet<String>();
	    Matcher m;
	    // If the query failed, dObj is null and this throws; the catch swallows it.
	    Iterator itr = dObj.getRows("RuleDetails");
	    while(itr.hasNext()){
		Row ruleRow = (Row)itr.next();
		// A null UNRESOLVED_OBJECTS makes matcher() throw; the outer catch then leaves
		// dashboardJSON without status or UnresolvedData.
		m = R.matcher((String)ruleRow.get("UNRESOLVED_OBJECTS")); 
		m.find();
		if(m.group(2) != null)
		    ips.addAll(Arrays.asList(m.group(2).split(",")));
		if(m.group(5) != null) 
		    ips.addAll(Arrays.asList(m.group(5).split(",")));
		if(m.group(8) != null) 
		    services.addAll(Arrays.asList(m.group(8).split(",")));
		if(m.group(11) != null) 
		    applications.addAll(Arrays.asList(m.group(11).split(","))); 
	    }
	    JSONArray unresolvedIps = new JSONArray(ips);
	    unresolvedJSON.put("unresolvedIps", unresolvedIps);
	    JSONArray unresolvedServices = new JSONArray(services);
	    unresolvedJSON.put("unresolvedServices", unresolvedServices);
	    JSONArray unresolvedApplications = new JSONArray(applications);
	    unresolvedJSON.put("unresolvedApplications", unresolvedApplications);
            // The status is moved to "unresolveStart" only after all rows have parsed, and the new
            // value is what is reported back.
            rrdh.updateStatus(rID,"unresolveStart");
	    LOGGER.log(Level.INFO,"Unresolved Status::"+rrdh.getStatus(rID));
	    dashboardJSON.put("status", rrdh.getStatus(rID));
	    dashboardJSON.put("UnresolvedData", unresolvedJSON);
	    
	}catch(Exception e){
	    e.printStackTrace();
	}
	
    }
    private DataObject getReorderDetails(Long rID){
	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("ReorderDetails"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "REORDERPK"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "RULENAME"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "OLDPOSITION"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "NEWPOSITION"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "PERFIMPV"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "HITCOUNT"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "POLICYNAME"));
        
        Criteria c = new Criteria(new Column("ReorderDetails", "RID"), rID, QueryConstants.EQUAL);
	resSQL.setCriteria(c);
	// Ascending REORDERPK keeps both reports in a stable order.
	resSQL.addSortColumn(new SortColumn("ReorderDetails", "REORDERPK", true));
	DataObject resDO = null;
	try{
	    resDO = DataAccess.get(resSQL);
	}catch(DataAccessException e){
	    e.printStackTrace();
	    return null;
	}
	return resDO;
    }
    
    /**
     * Fills reorderReport (only rules with a PERFIMPV value, showing old to new position) and
     * reorderFullReport (every rule with its previous position). The policy-name column is added
     * only for Cisco, Check Point and Firepower, and selectedColumn/columnFormat must stay
     * parallel to the keys put into each row.
     */
    private void constructReorderDetails(Long rID,String deviceType,JSONObject reorderDetailsJSON){
	JSONArray firstLevelArray,secondLevelArray;
	DataObject reorderObj = getReorderDetails(rID);
	
	try{
	    Iterator itr = reorderObj.getRows("ReorderDetails");
	    // A null config throws NullPointerException on the next line; it is not caught here, so it
	    // reaches generateReorderData's catch and ReorderDetails is left unset.
	    JSONObject configJSON = getConfigJSON(rID);
	    try{
		JSONObject ruleJSON = configJSON.getJSONObject("reorderedConfigJSON");
		firstLevelArray = new JSONArray();
		secondLevelArray = new JSONArray();
		Row reorderRow=null;
		Long perfImpv=0l; 
		String reorderPk=null;
		boolean isCisco = deviceType.equals("Cisco"),isCheckPoint = deviceType.equals("Check Point"), isFirepower = deviceType.equals("Firepower");
		while(itr.hasNext()){
		    reorderRow=(Row)itr.next();
		    JSONObject singleSecJSON = new JSONObject();
		    reorderPk = String.valueOf((Long)reorderRow.get("REORDERPK"));
		    perfImpv = (Long)reorderRow.get("PERFIMPV");
		    if(perfImpv!=null){
			JSONObject singleFirstJSON = new JSONObject();
			if(isCisco || isCheckPoint || isFirepower){
			    singleFirstJSON.put(bundle.getString("Anomaly.policyName"),(String) reorderRow.get("POLICYNAME"));							        
			}
			singleFirstJSON.put("ReorderPK",reorderPk);
			String desc = null;
			// A rule without saved config gets a null Description instead of failing the report.
			if(ruleJSON.has(reorderPk))
			    desc = ruleJSON.get(reorderPk).toString();
			singleFirstJSON.put("Description",desc);
			singleFirstJSON.put(bundle.getString("Reorder.rulename"), (String)reorderRow.get("RULENAME"));
			// The HTML arrow is embedded in the value, so this column is typed "string", not
			// "int".
			singleFirstJSON.put(bundle.getString("Reorder.position"),(Long)reorderRow.get("OLDPOSITION")+"<img src=\"/apiclient/fluidicv2/img/spacer.gif\" class=\"policyArrowImg\" />"+(Long)reorderRow.get("NEWPOSITION"));
			singleFirstJSON.put(bundle.getString("Reorder.hitcount"),(Long)reorderRow.get("HITCOUNT"));
			singleFirstJSON.put(bundle.getString("Reorder.perfimpv"),perfImpv);				
			firstLevelArray.put(singleFirstJSON);
		    }
		    if(isCisco || isCheckPoint || isFirepower){
			singleSecJSON.put(bundle.getString("Anomaly.policyName"),(String) reorderRow.get("POLICYNAME"));			       
		    }
		    singleSecJSON.put("ReorderPK",reorderPk);
		    String desc = null;
		    if(ruleJSON.has(reorderPk))
			desc = ruleJSON.get(reorderPk).toString();
		    singleSecJSON.put("Description",desc);
		    singleSecJSON.put(bundle.getString("Reorder.rulename"), (String)reorderRow.get("RULENAME"));
		    singleSecJSON.put(bundle.getString("Reorder.prevpos"), (Long)reorderRow.get("OLDPOSITION"));
		    singleSecJSON.put(bundle.getString("Reorder.hitcount"), (Long)reorderRow.get("HITCOUNT"));
		    secondLevelArray.put(singleSecJSON);
		} 
		JSONObject firstLevelJSON = new JSONObject();
		firstLevelJSON.put("results", firstLevelArray);
		JSONArray selectedColumn1 = new JSONArray();
		JSONArray columnFormat1= new JSONArray();
		if(isCisco || isCheckPoint || isFirepower){
		    selectedColumn1.put(bundle.getString("Anomaly.policyName"));
		    columnFormat1.put("string");
		}
		selectedColumn1.put(bundle.getString("Reorder.rulename"));
		columnFormat1.put("string");
		selectedColumn1.put(bundle.getString("Reorder.position"));
		columnFormat1.put("string");
		selectedColumn1.put(bundle.getString("Reorder.hitcount"));
		columnFormat1.put("int");
		selectedColumn1.put(bundle.getString("Reorder.perfimpv"));
		columnFormat1.put("int");
		firstLevelJSON.put("selectedColumn",selectedColumn1);
		firstLevelJSON.put("columnFormat",columnFormat1);
		JSONObject secLevelJSON = new JSONObject();
		secLevelJSON.put("results",secondLevelArray);
		JSONArray selectedColumn2 = new JSONArray();
		JSONArray columnFormat2= new JSONArray();
		if(isCisco || isCheckPoint || isFirepower){
		    selectedColumn2.put(bundle.getString("Anomaly.policyName"));
		    columnFormat2.put("string");
		}
		selectedColumn2.put(bundle.getString("Reorder.rulename"));
		columnFormat2.put("string");
		selectedColumn2.put(bundle.getString("Reorder.prevpos"));
		columnFormat2.put("int");
		selectedColumn2.put(bundle.getString("Reorder.hitcount"));
		columnFormat2.put("int");
		secLevelJSON.put("selectedColumn",selectedColumn2);
		secLevelJSON.put("columnFormat",columnFormat2);
		reorderDetailsJSON.put("reorderReport",firstLevelJSON);
		reorderDetailsJSON.put("reorderFullReport",secLevelJSON);
	   }catch(JSONException e){
		e.printStackTrace();
	   }
		    
	}catch(DataAccessException e){
	    e.printStackTrace();
	}
	
    }
    
    private void getLastGenerationDate(JSONObject dashboardJSON,long rID){
	try{
	    SelectQueryImpl sql = new SelectQueryImpl(new Table("ReorderStatus"));	 
	    sql.addSelectColumn(new Column("ReorderStatus", "*"));	 	 
	    Criteria c = new Criteria(new Column("ReorderStatus", "RID"), rID, QueryConstants.EQUAL);
	    sql.setCriteria(c);
	    DataObject ruleObj = DataAccess.get(sql);
	    if(ruleObj == null || ruleObj.isEmpty()){
		LOGGER.log(Level.INFO,"Some problem while getting getLastGenerationDate()");
		return;	    
	    }
	    
	    Row row = ruleObj.getFirstRow("ReorderStatus");
	    // A null date column throws here; dates put before the failure stay in dashboardJSON.
	    dashboardJSON.put("lastGen", (row.get("LAST_UPDATED_ON")).toString());
	    dashboardJSON.put("startDate", (row.get("START_DATE")).toString());
            dashboardJSON.put("endDate", (row.get("END_DATE")).toString());
	    
	}catch(Exception e){
	   e.printStackTrace();
	}

    }
    
    private void generateReorderData(JSONObject dashboardJSON, long rID, String deviceType){
	
	JSONObject reorderDetailsJSON = new JSONObject();
	try{
	    constructReorderDetails(rID,deviceType,reorderDetailsJSON);
	    LOGGER.log(Level.INFO,"I am in generateReorderData");
	    dashboardJSON.put("ReorderDetails", reorderDetailsJSON);
	    getLastGenerationDate(dashboardJSON,rID);
            // The device is released from the processing holder once its report has been built, so
            // a later request can start a new reorder.
            if(rrdh.isDeviceAlreadyProcessing(rID))
                rrdh.removeDevice(rID);
	
	}catch(Exception e){
	    e.printStackTrace();
	}
	
    }
    
     /**
      * Registers the user against the device only when no status exists, so a second request never
      * replaces a running entry.
      */
     private void addDevice(String userName,long rID){
        String status = rrdh.getStatus(rID);
        if (status == null){
            rrdh.addDevice(rID, userName);
        }
   
    }
   
    
     /**
      * Hands the reorder off to RuleReorderManager and reports whatever status the holder has
      * right afterwards, which may still be an earlier one.
      */
     private void doRuleReorder(HashMap <String, Object> actionMap,JSONObject dashboardJSON,long rID,String deviceType){
        try{
            RuleReorderManager ruleReorderMgr = RuleReorderManager.getInstance();
            FACacheManager faCacheMgr = FACacheManager.getInstance();
            String displayName = faCacheMgr.getDisplayName(rID);
            ruleReorderMgr.createRuleReorderTask(rID, displayName,deviceType,actionMap);
            dashboardJSON.put("status", rrdh.getStatus(rID));
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    
    private void fetchAndUpdateRuleDetails(JSONObject dashboardJSON, long rID, String deviceType){
        try{
            // Always false here, so only the non-VDOM device row is fetched and populated.
            boolean isVdom = false;
            OperationUtility opUtil = new OperationUtility();
            Row deviceRow = opUtil.getDeviceDetailsRow(rID,isVdom);
            RuleDetailsUpdater rdu = new RuleDetailsUpdater();
            rdu.getRuleAndDoPopulate(deviceRow, rID, deviceType, isVdom, false);
            dashboardJSON.put("status", rrdh.getStatus(rID));
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    public void updateRuleReorderList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Long rID = Long.parseLong(request.getParameter("rID"));
        String deviceType = getDeviceTypeFor(rID);
        JSONObject dashboardJSON = new JSONObject();
        String userName = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
        String deviceEngaged = rrdh.isDeviceAlreadyProcessing(rID, userName);

        if(deviceEngaged != null) {
            dashboardJSON.put("statusMsg", "Already processing by someother user, " + deviceEngaged);
            dashboardJSON.put("isSuccess", false);
            dashboardJSON.put("alert", "Already processing by someother user");
            dashboardJSON.put("username", deviceEngaged);
            params.resp.sendResponse(params.response, dashboardJSON.toString());
            return;
        }

        String status = rrdh.getStatus(rID);
        Map timeCtx = fwaAPIUtil.populateTimeCriteria(request,true);
        String startDate = (deviceType.equals("Cisco")) ? "N/A": (String)timeCtx.get("startDate");
        String endDate = (deviceType.equals("Cisco")) ? "N/A": (String)timeCtx.get("endDate");
        Map resultMap = new HashMap();
        String ipAddr = (String)LaCacheManager.getInstance().getResourceIp(rID);
        boolean isVdom = FAServerUtil.getVdomDevicesList().contains(ipAddr);
        Row dd = null;
        DataObject resourcesToDIP = null;
        if(isVdom) {
            dd = FAServerUtil.getDDRow(rID, ipAddr);
        } else {
        long rIDs[] = FwUtil.getUserCompleteDeviceArray(getUserId(request));
        SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
        Criteria ridCrit = new Criteria(new Column("Resources" , "RESOURCEID"),rIDs,QueryConstants.IN).and(new Column("Resources", "RESOURCEID"), rID, 0);
        dipToResourcesSQL.setCriteria(ridCrit);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        String[] j1Cols = {"RESOURCEID"};
        String[] j2Cols = {"RID"};
        Join j1 = new Join("Resources" , "DeviceDetails" , j1Cols , j2Cols , Join.LEFT_JOIN);
        dipToResourcesSQL.addJoin(j1);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
        resourcesToDIP = DataAccess.get(dipToResourcesSQL);
        }
        boolean error = isVdom? (dd == null) :  !resourcesToDIP.containsTable("DeviceDetails");
        if(error) {
            resultMap.put("LOAD_REPORT",false);
            resultMap.put("ERROR_TYPE","CREDENTIAL_NOT_SUPPLIED");
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
            return;
        }
        Row ddRow = isVdom ? dd :  resourcesToDIP.getFirstRow("DeviceDetails");
        boolean isChangeMgmtEnable = (Boolean)ddRow.get("GEN_CONF_MGMT_RPT");
        ruleReorderUtilityObject.isReorderDataAlreadyAvailable(rID);
        boolean isUnresolvedAvailable = ruleReorderUtilityObject.isUnresolvedAvailableCheck(rID);
        int mode  = (int)ddRow.get("MODE");
        // mode 0 is file mode
        boolean devFileMode = (mode == 0);
        if((status != null) && (devFileMode) && (status.contains("fetchRuleDone"))){
            if(isUnresolvedAvailable){
                status = "unresolvedFoundNow";
            }
        }
        String statusUpdate = null;
        String urOption = request.getParameter("urOption");
        addDevice(userName, rID);
        HashMap<String, Object> actionMap = new HashMap<String, Object>();
        actionMap.put("doAnomaly", true);
        actionMap.put("checkForUnresolvedData", false);
        actionMap.put("unResolveWork", false);
        actionMap.put("startDate", startDate);
        actionMap.put("endDate", endDate);
        actionMap.put("isChangeMgmtEnable", isChangeMgmtEnable);

        if("processUnResolved".equals(urOption)){
            String ip = URLDecoder.decode(request.getParameter("ipData"), "UTF-8");
            String service = URLDecoder.decode(request.getParameter("serviceData"), "UTF-8");
            String app = URLDecoder.decode(request.getParameter("applicationData"), "UTF-8");
            JSONObject jsonIp = new JSONObject(ip);
            JSONObject jsonService =  new JSONObject(service);
            JSONObject jsonApplication = new JSONObject(app);
            actionMap.put("unResolveWork", true);
            actionMap.put("ipData", jsonIp);
            actionMap.put("serviceData", jsonService);
            actionMap.put("applicationData", jsonApplication);
            rrdh.updateStatus(rID, "unresolveDone,anomalyStart");
            doRuleReorder(actionMap, dashboardJSON, rID, deviceType);
        }
        else if("skipUnResolved".equals(urOption)){
             statusUpdate = "unresolveSkip";
             if(!isChangeMgmtEnable)
                statusUpdate = statusUpdate + ",anomalyStart";
             else{
                actionMap.put("doAnomaly", false);
                statusUpdate = statusUpdate + ",reorderStart";
             }
            rrdh.updateStatus(rID, statusUpdate);
            doRuleReorder(actionMap, dashboardJSON, rID, deviceType);
        }
        else{
            if(!isChangeMgmtEnable){
                if(!devFileMode){
                    actionMap.put("checkForUnresolvedData", true);
                    fetchAndUpdateRuleDetails(dashboardJSON, rID, deviceType);
                }
                rrdh.updateStatus(rID, "fetchRuleStart");
                doRuleReorder(actionMap, dashboardJSON, rID, deviceType);
            }
            else{
                actionMap.put("doAnomaly", false);
                rrdh.updateStatus(rID, "reorderStart");
                doRuleReorder(actionMap, dashboardJSON, rID, deviceType);
            }
        }
        if(dashboardJSON.has("status")){
            dashboardJSON.put("statusMsg", I18N.getMsg("fwa.policyReorder.started"));
            dashboardJSON.put("isSuccess", true);
            String resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.editReport", resourceName, "webclient.audit.fwa.updateUnresolvedData", 3, null);
        }
        else{
            dashboardJSON.put("statusMsg", I18N.getMsg("fwa.policyReorder.not.started"));
            dashboardJSON.put("isSuccess", false);
        }
        dashboardJSON.put("FROM_DATE", timeCtx.get("startDate"));
        dashboardJSON.put("TO_DATE", timeCtx.get("endDate"));
        params.resp.sendResponse(params.response, dashboardJSON.toString());
    }

    public void getRuleReorderList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Long rID = Long.parseLong(request.getParameter("rID"));
        Long userId = getUserId(request);
        String deviceType = getDeviceTypeFor(rID);
        JSONObject dashboardJSON = new JSONObject();
        String userName = UserUtil.getInstance().getUserDetailsForUserId(userId+"").getProperty("USERNAME");
        String deviceEngaged = rrdh.isDeviceAlreadyProcessing(rID, userName);
        if(deviceEngaged != null) {
            dashboardJSON.put("statusMsg", "Already processing by someother user, " + deviceEngaged);
            dashboardJSON.put("isSuccess", false);
            dashboardJSON.put("alert", "Already processing by someother user");
            dashboardJSON.put("username", deviceEngaged);
            params.resp.sendResponse(params.response, dashboardJSON.toString());
            return;
        }
        String status = rrdh.getStatus(rID);
        Map resultMap = new HashMap();
        String ip = (String)LaCacheManager.getInstance().getResourceIp(rID);
        boolean isVdom = FAServerUtil.getVdomDevicesList().contains(ip);
        Row dd = null;
        DataObject resourcesToDIP = null;
        if(isVdom) {
            dd = FAServerUtil.getDDRow(rID, ip);
        } else {
        long rIDs[] = FwUtil.getUserCompleteDeviceArray(userId);
        SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
        Criteria ridCrit = new Criteria(new Column("Resources" , "RESOURCEID"), rIDs, QueryConstants.IN).and(new Column("Resources", "RESOURCEID"), rID, 0);
        dipToResourcesSQL.setCriteria(ridCrit);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        String[] j1Cols = {"RESOURCEID"};
        String[] j2Cols = {"RID"};
        Join j1 = new Join("Resources" , "DeviceDetails" , j1Cols , j2Cols , Join.LEFT_JOIN);
        dipToResourcesSQL.addJoin(j1);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
        resourcesToDIP = DataAccess.get(dipToResourcesSQL);
        }
        boolean error = isVdom ? (dd == null) : !resourcesToDIP.containsTable("DeviceDetails");
        if(error) {
            resultMap.put("ERROR_TYPE","CREDENTIAL_NOT_SUPPLIED");
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
            return;
        }
        Row ddRow = isVdom ? dd : resourcesToDIP.getFirstRow("DeviceDetails");
        boolean isChangeMgmtEnable = (Boolean)ddRow.get("GEN_CONF_MGMT_RPT");
        boolean isReorderDetailsAvailable = ruleReorderUtilityObject.isReorderDataAlreadyAvailable(rID);
        boolean isUnresolvedAvailable = ruleReorderUtilityObject.isUnresolvedAvailableCheck(rID);
        int mode  = (int)ddRow.get("MODE");
        // mode 0 is file mode
        boolean devFileMode = (mode == 0);
        if((status != null) && (devFileMode) && (status.contains("fetchRuleDone"))){
            if(isUnresolvedAvailable){
                status = "unresolvedFoundNow";
            }
        }
        if (status != null) {
            if(status.equals("unresolvedFoundNow") || status.equals("unresolveStart")){
                rrdh.updateStatus(rID, "unresolveStart");
                generateUnresolvedData(dashboardJSON, rID);
            }
            else if (status.contains("reorderDone")) {
                generateReorderData(dashboardJSON, rID, deviceType);
            }
            else{
                dashboardJSON.put("status", status);
            }
        }
        else if (isReorderDetailsAvailable) {
            generateReorderData(dashboardJSON, rID, deviceType);
        }
        else if(isChangeMgmtEnable && isUnresolvedAvailable){
           addDevice(userName, rID);
           generateUnresolvedData(dashboardJSON, rID);
        }
        else{
            if(devFileMode){
                addDevice(userName, rID);
                rrdh.updateStatus(rID, "fetchRuleStart");
            }
            dashboardJSON.put("showDefaultPage", "true");
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_reorder_suggestion_rpt");
        params.resp.sendResponse(params.response, dashboardJSON.toString(), request);
    }

    public void exportConfig(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Long rID = Long.parseLong(request.getParameter("rID"));
        SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
        sql.addSelectColumn(new Column("Resources", "*"));
        long rIDs[] = FwUtil.getUserCompleteDeviceArray(getUserId(request));
        sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN).and(new Column("Resources", "RESOURCEID"), rID, 0));
        DataObject dobj = DataAccess.get(sql);

        JSONObject responseJson = new JSONObject();
        if (!dobj.containsTable("Resources")) {
            String failedString = bundle.getString("exportConfigFailedString");
            request.setAttribute("result", "failed");
            responseJson.put("statusMsg", failedString);
            responseJson.put("isSuccess", false);
            params.resp.sendResponse(params.response, responseJson.toString());
            return;
        }
        String deviceType = (String) dobj.getFirstValue("Resources", "VENDOR_TYPE");
        String displayName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");

        String config = exportConfig(rID, deviceType);
        String url = ruleReorderUtilityObject.writeIntoFile(displayName, config);
        if (url == null) {
            String failedString = bundle.getString("exportConfigFailedString");
            request.setAttribute("result", "failed");
            responseJson.put("statusMsg", failedString);
            responseJson.put("isSuccess", false);
        }
        else {
            String successString = bundle.getString("exportConfigSuccessString");
            successString = successString + "<br>" + url;
            responseJson.put("statusMsg", successString);
            responseJson.put("isSuccess", true);
        }
        params.resp.sendResponse(params.response, responseJson.toString());
    }


    public void nonServiceFalsePositive(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String displayName = request.getParameter("displayName");
        String resID = request.getParameter("rID");
        Long rID = null;
        if(resID != null && !"".equals(resID)) {
            rID = new Long(resID);
        }
        try {
            if(FAServerUtil.isComplianceGeneratingNow()) {
                try {
                    synchronized(FAServerUtil.GLOBALNONSERVICEFALSEPOSITIVELOCK) {
                        while(FAServerUtil.isComplianceGeneratingNow()) {
                            FAServerUtil.GLOBALNONSERVICEFALSEPOSITIVELOCK.wait();
                        }
                    }
                } catch(Exception lockExp) {
                    LOGGER.info("StandardComplianceReportAction:::Exception while waiting on Global Non Service Based False Positive Lock...");
                    lockExp.printStackTrace();
                    response.getWriter().write("error");
                }
            }
            synchronized (syncObj) {
                FAServerUtil.addToCurrentNonServiceFalsePositiveProcessesingList(rID);
                String excludedSectionID = request.getParameter("genericSectionID");
                String markFalsePositive = request.getParameter("markFalsePositive");
                String toUpdate = ("true".equals(markFalsePositive)) ? "UserCall" : "Fail";
                if (excludedSectionID != null) {
                    Long[] genericIDArrayToDel = {new Long(excludedSectionID)};
                    csu.deleteExcludeServicesEntriesFromSummaryTable(genericIDArrayToDel, displayName);
                    updateCheckListStatusDecider(excludedSectionID, displayName, toUpdate);
                    getUserId(request);
                    String userName = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
                    insertIntoInfoTable(excludedSectionID, userName, displayName);
                }
                FAServerUtil.removeFromCurrentNonServiceFalsePositiveProcessesingList(rID);
                JSONObject responseJson = new JSONObject();
                responseJson.put("statusMsg", "Operation failed");
                responseJson.put("isSuccess", true);
                params.resp.sendResponse(params.response, responseJson.toString());
            }
            releaseGlobalLock();
        }catch (Exception ee) {
            ee.printStackTrace();
            FAServerUtil.removeFromCurrentNonServiceFalsePositiveProcessesingList(rID);
            JSONObject responseJson = new JSONObject();
            responseJson.put("success", "success");
            responseJson.put("statusMsg", "Internal error.");
            responseJson.put("isSuccess", false);
            params.resp.sendResponse(params.response, responseJson.toString());
        }
    }

    public void getSecurityAudit(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        long[] rIDs = FwUtil.getUserCompleteDeviceArray(getUserId(request));
        Long rID = new Long(request.getParameter("rID"));

        Map resultMap = new HashMap();
        SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources")); // NO I18N
        // Both conditions are combined with and, so a row comes back only when the requested rID
        // is matched together with the user's complete device array; an empty result is reported
        // as NO_DEVICE_FOUND below.
        Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN).and(new Column("Resources", "RESOURCEID"), rID, 0); // NO I18N
        dipToResourcesSQL.setCriteria(ridCrit);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        String [] j1Cols = {"RESOURCEID"};
        String[] j2Cols = {"RID"};
        Join j1 = new Join("Resources", "DeviceDetails", j1Cols, j2Cols, Join.LEFT_JOIN);
        dipToResourcesSQL.addJoin(j1);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
        DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
        //Resources table rows
        if (resourcesToDIP.isEmpty()) {
            resultMap.put("LOAD_REPORT", false);
            resultMap.put("ERROR_TYPE", "NO_DEVICE_FOUND");
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
            return ;
        }
        Row resRow = resourcesToDIP.getFirstRow("Resources");
        String displayName = (String) resRow.get("DISPLAYNAME");
        String resourceName = (String) resRow.get("RESOURCENAME");
        String devType = (String)resRow.get("VENDOR_TYPE");
        resultMap.put("displayName", displayName);
        resultMap.put("resourceName", resourceName);
        resultMap.put("devType", devType);
        
        if ("Check Point".equalsIgnoreCase(devType)) {
        	DeviceConnection.getInstance();
            // For Check Point devices the gateway name, when one is known, replaces RESOURCENAME,
            // so every report path built below uses the gateway name. A null gateway name keeps
            // the Resources value.
            String tmpResName = DeviceConnection.getGatewayName(rID);
            if (tmpResName != null) {
            	resourceName = tmpResName;
            }
        }
        String compRptType = request.getParameter("compRptType");
        // Reports live under <home>/server/configData/<rID>/<name>_<kind>.<ext>. For example, rID
        // 42 and name fw1 give configData/42/fw1_ComplianceReport.html.
        String baseStoreDir = HOME_DIR + File.separator + "server";
        String policyReportName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_ComplianceReport.html";
        String policyReportPdfName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_ComplianceReport.pdf";
        // This relative path is what the client receives as FILE_PATH. It is built from
        // resourceName only, so it does not follow the displayName fallback used further down.
        String returnFileName = "../../server/configData/" + rID + "/" + resourceName + "_ComplianceReport.html";
        String pdfFileName = resourceName + "_ComplianceReport.pdf";
        // Any compRptType other than analyzeConfig or securityAudit, including null, keeps the
        // ComplianceReport names.
        if ("analyzeConfig".equals(compRptType)) {
            policyReportName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_ConfigAnalysisReport.html";
            returnFileName = "../../server/configData/" + rID + "/" + resourceName + "_ConfigAnalysisReport.html";
            policyReportPdfName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_ConfigAnalysisReport.pdf";
            pdfFileName = resourceName + "_ConfigAnalysisReport.pdf";
        } else if ("securityAudit".equals(compRptType)) {
            policyReportName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_SecurityAuditReport.html";
            returnFileName = "../../server/configData/" + rID + "/" + resourceName + "_SecurityAuditReport.html";
            policyReportPdfName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + resourceName + "_SecurityAuditReport.pdf";
            pdfFileName = resourceName + "_SecurityAuditReport.pdf";
        }
        // The PDF flag is set from the file on disk only; a missing PDF just leaves
        // IS_PDF_FILE_AVAILABLE and PDF_FILE_NAME out of the response.
        File testFile = new File(policyReportPdfName);
        if (testFile.exists()) {
            resultMap.put("IS_PDF_FILE_AVAILABLE", true);
            resultMap.put("PDF_FILE_NAME", pdfFileName);
        }
       try{
            // findPolicyReportFileAndSend returns the path when the file exists and null when it
            // does not.
            policyReportName = findPolicyReportFileAndSend(rID,resourceName,policyReportName,compRptType,request,response);

            if (policyReportName == null) {
                // Second attempt: the ComplianceReport file named after displayName. This runs for
                // every report type, not only the compliance one.
                policyReportName = baseStoreDir + File.separator + "configData" + File.separator + rID + File.separator + displayName + "_ComplianceReport.html";
                policyReportName = findPolicyReportFileAndSend(rID,resourceName,policyReportName,compRptType,request,response);
            }
        	if (policyReportName != null) {
             	resultMap.put("LOAD_REPORT", true);
             	resultMap.put("FILE_PATH", returnFileName);
            	// The whole HTML file is read into memory with the platform default charset and
            	// sent back in the content field.
            	resultMap.put("content",new String(Files.readAllBytes(Paths.get(policyReportName))));
                JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("security_audit_rpt_export");
                params.resp.sendResponse(params.response, jsonData.toString(),request);
                return ;
            }
            // When no report is found, the method does not return here. It goes on to the device
            // checks below, which may overwrite ERROR_TYPE.
            resultMap.put("LOAD_REPORT", false);
            resultMap.put("ERROR_TYPE", "NO_REPORT_FOUND");
       }catch(Exception e){
           e.printStackTrace();
       }
        //DeviceDetails table row
        if (!resourcesToDIP.containsTable("DeviceDetails")) {
           resultMap.put("LOAD_REPORT", false);
           resultMap.put("ERROR_TYPE", "CREDENTIAL_NOT_SUPPLIED");
           JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
           params.resp.sendResponse(params.response, jsonData.toString());
	       return ;
        }
	    Row ddRow = resourcesToDIP.getFirstRow("DeviceDetails");
	    // These casts unbox the column values directly, so a null GEN_COMP_RPT or STATUS throws
	    // here.
	    boolean genCompRpt = (Boolean) ddRow.get("GEN_COMP_RPT");
	    int status = (Integer) ddRow.get("STATUS");
	    resultMap.put("ddid", ddRow.get("DDID"));
	    resultMap.put("genCompRpt", genCompRpt);
	    resultMap.put("status", status);
            resultMap.put("gen_conf_mgmt_rpt", ddRow.get("GEN_CONF_MGMT_RPT"));
        resultMap.put("fetch_rules",ddRow.get("FETCH_RULES"));
	    // A device type is accepted if it appears either in the comma-separated nSupportedList or
	    // in fwaSecurityAuditSupportedDevList. The match is exact and case-sensitive.
	    String[] nipperDevs = nSupportedList.split(",");
	    List nipperDevList = Arrays.asList(nipperDevs);
	    DeviceConnection deviceConnection = DeviceConnection.getInstance();
	    boolean nipperInitialized = deviceConnection.isNipperInitialized();
	    // The initialization check runs before the device type check. An uninitialized engine
	    // therefore reports NIPPER_NOT_INITIALIZED even for device types that are not supported.
	    if(!nipperInitialized) {
	        resultMap.put("LOAD_REPORT", false);
	        resultMap.put("ERROR_TYPE", "NIPPER_NOT_INITIALIZED");
	        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
	        params.resp.sendResponse(params.response, jsonData.toString());
	        return;
        }
	    if (!nipperDevList.contains(devType) && !fwaSecurityAuditSupportedDevList.contains(devType)) {
	    resultMap.put("LOAD_REPORT", false);
       resultMap.put("ERROR_TYPE", "NIPPER_NOT_SUPPORTED");
       JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
       params.resp.sendResponse(params.response, jsonData.toString());
       return ;
	    }
       // Reached only when no report file exists. The map still carries LOAD_REPORT false with
       // NO_REPORT_FOUND, plus the device flags, so the client can decide what to offer.
       JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
       params.resp.sendResponse(params.response, jsonData.toString(),request);
    }
    /**
     * Sets the named boolean column to TRUE on the DeviceDetails row whose DDID equals frid.
     * Failures are printed and swallowed, so callers get no signal.
     */
    private void updateReportInDB(Long frid,String colName){
            try{
              UpdateQueryImpl updateQuery = new UpdateQueryImpl("DeviceDetails");
              updateQuery.setCriteria( new Criteria( new Column("DeviceDetails", "DDID"), frid, QueryConstants.EQUAL ) );
              updateQuery.setUpdateColumn(colName,Boolean.TRUE);
              DataAccess.update( updateQuery );
             } catch ( Exception exp ) {
                exp.printStackTrace();
             }
   }


     /**
      * Returns policyReportName unchanged if the file exists, otherwise null. Exceptions are
      * printed and then rethrown to the caller.
      */
     private String findPolicyReportFileAndSend(Long rID, String resourceName, String policyReportName,String compRptType,HttpServletRequest request,HttpServletResponse response) throws Exception{
         String returnFileName = null;
         try{
            String resourceID = rID.toString();
            // On a converted collector, resourceID is rebased by subtracting the collector start
            // ID; it is kept only when the result is positive. For example, a start ID of 1000 and
            // an rID of 1042 give 42.
            if(EnterpriseStartUpUtil.isConvertedCollector()){
                long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
                enterpriseId = Long.parseLong(resourceID) - enterpriseId;
                if(enterpriseId > 0){
                    resourceID = enterpriseId+"";
                }
            }
            File file = new File(policyReportName);
            if( !file.exists() ) {
                return null;
            }
          returnFileName  = policyReportName;
        }catch(Exception exp){
            exp.printStackTrace();
            throw exp;
        }

        return returnFileName;
     }

    /**
     * Closes the reader quietly; null is allowed and close errors are only printed.
     */
    private void closeReaderObj(BufferedReader reader) {
        try{
            if (reader != null){
                reader.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void closeWriterObj(BufferedWriter writer) {
        try{
            if (writer != null){
                writer.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Byte copy of aIn to aOut in 1 KB chunks. aOut is truncated first, and read or write errors
     * are printed rather than thrown.
     */
    private static void copy(File aIn, File aOut) {

        FileInputStream is = null;
        FileOutputStream os = null;

        try {
            is = new FileInputStream(aIn);
            os = new FileOutputStream(aOut);
            byte[] buffer = new byte[1024];
            int i;
            while ((i = is.read(buffer)) != -1) {
                os.write(buffer, 0, i);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            try {
                is.close();
                os.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Merges plain entries from checkpoint.properties into checkpoint_encrypted.properties.
     * baseLocation must end with a separator because the file names are appended directly.
     * Afterwards the plain file is left empty, and checkpoint_unencrypted.properties holds the
     * decrypted merged content.
     */
    private void loadDetailsIntoPropFile(String baseLocation) {

        try {
            String propFileLocation = baseLocation + "checkpoint.properties";
            String encFileLocation = baseLocation + "checkpoint_encrypted.properties";
            String decFileLocation = baseLocation + "checkpoint_unencrypted.properties";
            File propsFile = new File(propFileLocation);
            File encFile = new File(encFileLocation);
            File decFile = new File(decFileLocation);

            if (encFile.exists()) {
                String record = null;
                boolean needToEncrypt = false;
                EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                // The decrypted file is always recreated empty before decryption, so stale content
                // from an earlier run cannot mix into the merge.
                if (!decFile.exists()) {
                    decFile.createNewFile();
                } else {
                    decFile.delete();
                    decFile.createNewFile();
                }
                decryptionObj.decryptFile(encFile, decFile);

                boolean empty = false;
                // Only an existing zero-length properties file counts as empty. A missing file is
                // not empty, so the FileReader below throws and the whole merge stops at the outer
                // catch.
                if (propsFile.exists() && propsFile.length() == 0) {
                    empty = true;
                }
                if (!empty) {
                    BufferedReader reader = new BufferedReader(new FileReader(propFileLocation));
                    // Append mode keeps the freshly decrypted entries and adds the plain lines
                    // after them.
                    BufferedWriter writer = new BufferedWriter(new FileWriter(decFileLocation, true));
                    while (reader != null) {
                        record = reader.readLine();
                        if (record != null) {
                            writer.write(record);
                            writer.newLine();
                        } else {
                            closeReaderObj(reader);
                            reader = null;
                        }
                    }
                    writer.flush();
                    closeReaderObj(reader);
                    closeWriterObj(writer);
                    // Truncating the plain file means its entries now exist only in the encrypted
                    // file, which is why re-encryption must follow.
                    FileWriter propFileWriter = new FileWriter(propFileLocation);
                    propFileWriter.write("", 0, 0);
                    propFileWriter.flush();
                    try {
                        propFileWriter.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    needToEncrypt = true;
                }
                // The encrypted file is rebuilt from the merged decrypted file only when new lines
                // were appended; otherwise it is left as it was.
                if (needToEncrypt) {
                    encFile.delete();
                    encFile.createNewFile();
                    EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
                    encryptionObj.encryptFile(decFile, encFile);
                }
            } else {
                // First run with no encrypted file: the plain file is copied, emptied, and its
                // content encrypted into a new encrypted file.
                if (!decFile.exists()) {
                    decFile.createNewFile();
                }
                copy(propsFile, decFile);
                FileWriter propFileWriter = new FileWriter(propFileLocation);
                propFileWriter.write("", 0, 0);
                propFileWriter.flush();
                try {
                    propFileWriter.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
                encFile.createNewFile();
                encryptionObj.encryptFile(decFile, encFile);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void exportConfigTofile(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse res) throws Exception {

        String resID = request.getParameter("rID");
        Long rID = new Long(resID);
        long[] rIDs = FwUtil.getUserCompleteDeviceArray(getUserId(request));
        // Export is allowed only for a device in the user's complete device array; a null array
        // denies access.
        boolean deviceAccessible = false;
        if (rIDs != null) {
            for (long userRID : rIDs) {
                if (userRID == rID.longValue()) {
                    deviceAccessible = true;
                    break;
                }
            }
        }
        if (!deviceAccessible) {
            Map deniedMap = new HashMap();
            deniedMap.put("statusMsg", bundle.getString("exportConfigFailedString"));
            deniedMap.put("isSuccess", false);
            JSONObject deniedJson = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(deniedMap);
            params.resp.sendResponse(params.response, deniedJson.toString());
            return;
        }
        String displayName = FACacheManager.getInstance().getDisplayName(rID);
        Map resultMap  = new HashMap();
        boolean isSuccess = true;
        String statusMsg = "Successfully Updated";
        try{
            Long maxVersion = configMgmt.getMaxConfigVersion(rID,"running");
            DataObject confDo = configMgmt.getLatestConfigFromDB(maxVersion,"running",rID);
            // FILE_CONTENTS is read as a UTF-8 stream into a string. A null stream leaves
            // dbConfigData null, and nothing is written, yet the reply still says success.
            InputStream dbConfigDataStream =(InputStream) confDo.getFirstValue("ConfigVersions","FILE_CONTENTS");
            String dbConfigData = null;
            if(dbConfigDataStream != null){
                Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                try {
                    Reader reader  = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
                    int n;
                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }
                } catch(Exception ee) {
                    ee.printStackTrace();
                        statusMsg = bundle.getString("exportConfigFailedString");;
                        isSuccess = false;
                } finally {
                        dbConfigDataStream.close();
                }
                dbConfigData = writer.toString();

            }

            if(dbConfigData != null){
                EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                // Stored configuration is encrypted, so it is decrypted before being written out
                // as plain text.
                dbConfigData =decryptionObj.decryptLog(dbConfigData);
                String destDir = "";
                FileWriter fileWriter = null;
                try{
                    destDir = HOME_DIR + File.separator+"server";
                    File newTextFileDir = new File(destDir+File.separator+"configData"+File.separator+rID);
                    if(!newTextFileDir.exists())
                        newTextFileDir.mkdirs();
                    // Target is configData/<rID>/<displayName>_configuration.txt, and an existing
                    // file is overwritten.
                    destDir = destDir+File.separator+"configData"+File.separator+rID+File.separator+displayName+"_configuration.txt";
                    File newTextFile = new File(destDir);
                    fileWriter = new FileWriter(newTextFile);

                    fileWriter.write(dbConfigData);
                    fileWriter.close();
                    String successString= bundle.getString("exportConfigSuccessString");
                    // The success message shows the full server-side path after an HTML line
                    // break.
                    successString=successString+ "<br>"+destDir ;
                    statusMsg = successString;
                }catch(Exception ex){
                    statusMsg = bundle.getString("exportConfigFailedString");;
                    isSuccess = false;
                    ex.printStackTrace();
                }finally{
                    try{
                        fileWriter.close();
                    }catch(IOException ex){
                        ex.printStackTrace();
                    }
                }
            }
        }catch(Exception ee){
            LOGGER.log(Level.SEVERE, "Error due to ", ee);
            statusMsg = bundle.getString("exportConfigFailedString");;
            isSuccess = false;
        }

        resultMap.put("statusMsg",statusMsg);
        resultMap.put("isSuccess",isSuccess);
        String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
        // The audit entry and usage statistic are recorded whether the export succeeded or failed.
        FWAAudit.getInstance().putAudit("webclient.audit.fwa.exportConfiguration",resourceName,"webclient.audit.fwa.exportConfig",1,resourceName);
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_rule_export_config");
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }


	// Fetches the rules of a device on demand, stores the parsed rules and sends the result back.
	public void fetchRules(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
	{
		// A missing or non-numeric rID or ddid throws NumberFormatException here, before the try
		// block, so the caller gets no JSON response at all.
		Long rID = new Long(request.getParameter("rID"));
		Long ddid = new Long(request.getParameter("ddid"));
		StringUtils util = new StringUtils();
		Map resultMap =  new HashMap<>();
		
		// When the request says fetchRules is "false", the report entry for this ddid is updated
		// under the FETCH_RULES key before any device is contacted.
		if("false".equals(request.getParameter("fetchRules"))) {
			updateReportInDB(ddid, "FETCH_RULES");
		}
		
		String statusMsg = "Successfully Updated";
		boolean isSuccess =  true;
		boolean isVdom = "true".equals(request.getParameter("isVdom"));
		boolean isProfileBased = false;
		// An explicit isProfBased=true in the request skips the database lookup. Any other value
		// falls back to the ISPROFILEBASED flag stored for the resource.
		if( request.getParameter("isProfBased") != null && "true".equals(request.getParameter("isProfBased"))){
			isProfileBased = true;
		}else{
			SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
			Criteria ridCrit = new Criteria(new Column("Resources","RESOURCEID"), rID, QueryConstants.EQUAL);
			dipToResourcesSQL.setCriteria(ridCrit);
			String j1Cols[] = {"RESOURCEID"};
			String j2Cols[] = {"RID"};
			Join j1 = new Join("Resources", "DeviceDetails", j1Cols, j2Cols, Join.LEFT_JOIN);
			dipToResourcesSQL.addJoin(j1);
			dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
			dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
			DataObject ddDO =  DataAccess.get(dipToResourcesSQL);
			// If no DeviceDetails row joins, isProfileBased stays false. A null column value
			// becomes the string "null", which also parses to false.
			if(ddDO.containsTable("DeviceDetails")) {
				isProfileBased = Boolean.valueOf(String.valueOf(ddDO.getFirstValue("DeviceDetails","ISPROFILEBASED"))).booleanValue();
			}
		}
		try
		{
			// The data object and the credentials table name must agree. Profile-based devices
			// read DIPCredentials, all others read DeviceCredentials.
			DataObject doo = isProfileBased ?  dCon.getProfileDO( ddid , true) : dCon.getDO(ddid);
			String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials"; 
			Properties props = dCon.getPropertiesFromDO(doo,tableName);
			
			String vdomName = (String) LaCacheManager.getInstance().getResourceName(rID);
			String deviceType = getDeviceTypeFor(rID);
			// Fetchers that split per virtual domain read the vdomName property set here.
			props.put("vdomName", vdomName);

			String rules = "";
			CLISession session = null;

			// Mode "100" branches read rules through each vendor's API or stored config data, with
			// no CLI session. Check Point devices in any other mode fall through to the CLI branch
			// further down.
			if("100".equals(props.getProperty("mode")) && "Check Point".equals(deviceType)) {
				CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
				JSONObject jsonData;
				String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
				String ruleDetails = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID,false);
				// A null config leaves rules as "", so an empty rule set is parsed and stored
				// below.
				if(ruleDetails != null){
					jsonData = new JSONObject(ruleDetails);
					String tmpResName = DeviceConnection.getInstance().getGatewayName(rID);
					if(tmpResName != null) {
						resourceName = tmpResName;
					}

					String clusterName = DeviceConnection.getInstance().getClusterName(rID);
					rules = cpUtil.getCPRuleDetails(jsonData, resourceName, clusterName);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
				}
			}
			else if("100".equals(props.getProperty("mode")) && "Sophos".equals(deviceType)) {
				String ruleDetails = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
				JSONObject jsonData;
				if(ruleDetails != null){
					jsonData = new JSONObject(ruleDetails);
					rules = SophosRuleMgmtUtil.getSophosUTMRuleData(jsonData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "configStatus", "true");
				}

			}
			else if("100".equals(props.getProperty("mode")) && "Sophos XG".equals(deviceType)) {
				if(DeviceConnection.isTestingSetup) {
					rules = SophosXGRuleMgmtUtil.getSophosXGRuleData_dummy(rID);
				}
				else {
					rules = SophosXGRuleMgmtUtil.getSophosXGRuleData(rID);
				}
			}
			else if("100".equals(props.getProperty("mode")) && "Paloalto".equals(deviceType)) {
				// A virtual system keeps no config file of its own. The file is read from the base
				// device's RID and then cut down to the matching vsys.
				if(isVdom) {
					//config data file will be available in base device id
					DataObject dobj = DataAccess.get("DeviceDetails", new Criteria(new Column("DeviceDetails", "DDID"), (Object) ddid, QueryConstants.EQUAL));
					if (!dobj.isEmpty()) {
						Long baseRid = (Long) dobj.getFirstValue("DeviceDetails", "RID");
						String paloaltoVdomConfig = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(baseRid);
						// A name without "vsys" maps to the default "vsys1". A name like
						// "fw01-vsys2" keeps only the part after the last hyphen, giving "vsys2".
						if (!vdomName.contains("vsys"))
							vdomName = "vsys1";
						else if (vdomName.contains("-vsys"))
							vdomName = StringUtils.substringAfterLast(vdomName, "-");
						paloaltoVdomConfig = dCon.removePaloaltoUnwantedVsysData(paloaltoVdomConfig, vdomName);

						rules = PaloaltoRuleMgmtUtil.getPaloaltoRuleDataUsingConfigData(paloaltoVdomConfig);
					}
				}
				else {
					rules = PaloaltoRuleMgmtUtil.getPaloaltoRuleData(rID);
				}

			}else if("100".equals(props.getProperty("mode")) && "SonicWall".equals(deviceType)) {
				String ruleDetails = SonicwallRuleMgmtUtil.getSonicallConfigData(rID);
				JSONObject jsonData;
				if(ruleDetails != null){
					jsonData = new JSONObject(ruleDetails);
					rules = SonicwallRuleMgmtUtil.getSonicwallRuleData(jsonData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
				}
			}
			else if("100".equals(props.getProperty("mode")) && "FortiGate".equals(deviceType)) {
				rules = FortigateRuleMgmtUtil.getRuleData(rID, (String) LaCacheManager.getInstance().getResourceName(rID));
			}
			else if("100".equals(props.getProperty("mode")) && "Firepower".equals(deviceType)) {
				String ruleDetails = CiscoFirepowerRuleMgmtUtil.getConfigData(rID);
				JSONArray jsonData;
				if(ruleDetails != null){
					jsonData = new JSONArray(ruleDetails);
					rules = CiscoFirepowerRuleMgmtUtil.getRuleData(jsonData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
				}
			}
			else if("100".equals(props.getProperty("mode")) && "Firepower".equals(deviceType)) {
				String ruleDetails = CiscoFirepowerRuleMgmtUtil.getConfigData(rID);
				JSONArray jsonData;
				if(ruleDetails != null){
					jsonData = new JSONArray(ruleDetails);
					rules = CiscoFirepowerRuleMgmtUtil.getRuleData(jsonData);
					DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
				}
			}

			else if("Check Point".equals(deviceType)) {

				Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);

				String mgmtServerIp = apiProps.getProperty("webServerPath");
				String domain = apiProps.getProperty("domain");
				String mgmtLoginUserName = apiProps.getProperty("userName");
				String mgmtLoginPassword = apiProps.getProperty("password");
				String mgmtUserName = apiProps.getProperty("keyname");
				String mgmtPassword = apiProps.getProperty("value");

				props.setProperty("hostName",mgmtServerIp);
				if(domain != null){
					props.setProperty("domain",domain);
				}
				props.setProperty("mgmtUserName",mgmtUserName);
				props.setProperty("mgmtPassword",mgmtPassword);
				props.setProperty("loginName",mgmtLoginUserName);
				props.setProperty("password",mgmtLoginPassword);

				if(DeviceConnection.isNewCLIHandReq) {
					FwaCLIHandler.getInstance().setPromptValues(props, rID);
					session = FwaCLIHandler.getInstance().getSession(props);
				}
				else {
					session = dCon.createSession(props);
				}
				String promptToMatch = props.getProperty("enablePrompt");

				// A prompt cached for this RID takes precedence over the credentials'
				// enablePrompt, and enablePrompt is preferred over exactPrompt.
				if(dCon.ridAndPromptMap.containsKey(rID)){
					Properties promptProps = dCon.ridAndPromptMap.get(rID);
					if(promptProps.containsKey("enablePrompt")) {
						promptToMatch = promptProps.getProperty("enablePrompt");
					}else if(promptProps.containsKey("exactPrompt")) {
						promptToMatch = promptProps.getProperty("exactPrompt");
					}
				}
				List complianceCmds = dcp.getRunningComplianceCommands(deviceType);
				for(int i=0;i<complianceCmds.size();i++){
					String command = (String) complianceCmds.get(i);
					// Credentials are substituted only in commands that carry the @@user@@
					// placeholder. quoteReplacement stops a "$" or "\" in a user name or password
					// from being read as a regex group reference.
					if(command.contains("@@user@@")){
						command = command.replaceAll("@@user@@",Matcher.quoteReplacement(mgmtUserName));
						command = command.replaceAll("@@password@@",mgmtPassword == null ? null : Matcher.quoteReplacement(mgmtPassword));
						if(domain != null && !"-".equals(domain) && !"".equals(domain)){
							command = command.replaceAll("@@domain@@",Matcher.quoteReplacement(domain));
						}else{
							// With no usable domain ("-" or empty), everything from " domain "
							// onward is dropped. For example, "mgmt_cli login user u password p
							// domain @@domain@@" becomes "mgmt_cli login user u password p".
							command = util.substringBefore(command, " domain ");
						}
					}
					// The rulebase command is not sent as written. It is a template run once per
					// policy package, with @@accessLayer@@ filled in for each.
					if(command.contains("mgmt_cli show access-rulebase name")){	
						CLIMessage msg;
						if(DeviceConnection.isTestingSetup) {
							// In the testing setup, rules come from Nipper/Config_<rID>.txt under
							// server.dir. The file must hold a JSON array of rulebase objects.
							String inputFile = System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"Config_"+rID+".txt";
							BufferedReader br= new BufferedReader(new FileReader(inputFile));
							StringBuilder sb = new StringBuilder();
							try {
								String line = br.readLine();
								String lineSeparator = System.getProperty("line.separator");
								while (line != null) {
									sb.append(line);
									sb.append(lineSeparator);
									line = br.readLine();
								}
								String configdata = sb.toString();
							} finally {
								br.close();
							}
							String configData = sb.toString();
							JSONArray jsonArray =  new JSONArray(configData);
							JSONObject resultObj = new JSONObject();
							resultObj.put("ruleDetails",jsonArray);
							String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
							String tmpResName = DeviceConnection.getInstance().getGatewayName(rID);
							if(tmpResName != null) {
								resourceName = tmpResName;
							}
							String clusterName = DeviceConnection.getInstance().getClusterName(rID);
							CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
							rules = cpUtil.getCPRuleDetails(resultObj, resourceName, clusterName);
							DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
						}
						else {
							String resName = DeviceConnection.getInstance().getGatewayName(rID);
							if(resName == null) {
								resName = (String) LaCacheManager.getInstance().getResourceName(rID);
							}
							String clusterName = DeviceConnection.getInstance().getClusterName(rID);
							// Access-layer names collected here are used to map each package to
							// its layer name.
							ArrayList layerList = new ArrayList();
							String messageData;
							if(DeviceConnection.isNewCLIHandReq) {
								msg = FwaCLIHandler.getInstance().executeCommand(session, "mgmt_cli show access-layers limit 50 offset 0 details-level \"standard\" --format json", promptToMatch, false, props);
							}
							else {
								msg = dCon.executeCommand(session, "mgmt_cli show access-layers limit 50 offset 0 details-level \"standard\" --format json",">,$,#,:", Boolean.valueOf(false));
							}
							if(msg != null){
								messageData = msg.getData();
								// CLI output can carry echoed commands and prompts around the
								// JSON. Keeping only the text between the first "{" and the last
								// "}", then re-wrapping it in braces, leaves a parseable object.
								// For example, "> {\"a\":1}\n#" becomes "{\n\"a\":1\n}".
								messageData = StringUtils.substringAfter(messageData, "{");
								messageData = StringUtils.substringBeforeLast(messageData, "}");
								StringBuilder configBuilder = new StringBuilder();
								configBuilder.append("{").append("\n");
								configBuilder.append(messageData);
								configBuilder.append("\n").append("}");
								messageData = configBuilder.toString();
								JSONObject layerObj = new JSONObject(messageData);
								JSONArray layerArray = layerObj.getJSONArray("access-layers");
								for(int count = 0; count < layerArray.length(); count++){
									JSONObject layerObject = layerArray.getJSONObject(count);
									String layerName = layerObject.getString("name");
									layerList.add(layerName);
								}
							}
							if(DeviceConnection.isNewCLIHandReq) {
								msg = FwaCLIHandler.getInstance().executeCommand(session, "mgmt_cli show packages details-level \"full\" --format json", promptToMatch, false, props);
							}
							else {
								msg = dCon.executeCommand(session, "mgmt_cli show packages details-level \"full\" --format json",">,$,#,:", Boolean.valueOf(false));
							}
							if(msg != null){
								messageData = msg.getData();
								messageData = StringUtils.substringAfter(messageData, "{");
								messageData = StringUtils.substringBeforeLast(messageData, "}");
								StringBuilder configBuilder = new StringBuilder();
								configBuilder.append("{").append("\n");
								configBuilder.append(messageData);
								configBuilder.append("\n").append("}");
								messageData = configBuilder.toString();
								JSONObject layerObj = new JSONObject(messageData);
								JSONArray layerArray = layerObj.getJSONArray("packages");
								String tempCommand = command;
								JSONArray configArray = new JSONArray();
								for(int count = 0; count < layerArray.length(); count++){
									JSONObject layerObject = layerArray.getJSONObject(count);
									String layerName = layerObject.getString("name");
									// The package named "standard" always uses the "Network"
									// access layer. Other packages are resolved against the layers
									// listed above.
									if(layerName.equalsIgnoreCase("standard")) {
										layerName = "Network";
									}
									else {
										layerName = dCon.getCPAccessLayerName(layerList,layerName);
									}
									String installTarget = "";
									// installation-targets may be a single string or an array of
									// objects with a "name". Both forms end up as one
									// comma-separated list, e.g. "gw1,gw2".
									if (layerObject.has("installation-targets")) {
										Object targetObj = layerObject.get("installation-targets");
										if (targetObj instanceof String) {
											String targetName =  targetObj.toString();
											installTarget = targetName;
										} else if (targetObj instanceof JSONArray) {
											JSONArray targetArray = (JSONArray) targetObj;
											for (int tarCount = 0; tarCount < targetArray.length(); tarCount++) {
												JSONObject targetObject = targetArray.getJSONObject(tarCount);
												String targetName =  targetObject.get("name").toString();
												if (installTarget.equals("")) {
													installTarget =  targetName;
												} else {
													installTarget =  installTarget + "," + targetName ;
												}
											}
										} 
									}
									// A package with no targets yields [""], which matches neither
									// "all", the gateway name nor the cluster name, so that
									// package is skipped.
									String targetArray[] = installTarget.split(",");
									for(int tarCount = 0; tarCount < targetArray.length; tarCount++){
										String targetName = targetArray[tarCount].trim();
										// A package is fetched if any target is "all", this
										// gateway or its cluster. The break after the first match
										// keeps one package from being fetched and added twice.
										if(targetName.equalsIgnoreCase("all") || targetName.equalsIgnoreCase(resName) || (clusterName != null && targetName.equalsIgnoreCase(clusterName))){
											command = tempCommand.replaceAll("@@accessLayer@@",layerName);
											if(DeviceConnection.isNewCLIHandReq) {
												msg = FwaCLIHandler.getInstance().executeCommand(session, command, promptToMatch, false, props);
											}
											else {
												msg = dCon.executeCommand(session, command,">,$,#,:", Boolean.valueOf(false));
											}
											messageData = msg.getData();
											messageData = StringUtils.substringAfter(messageData, "{");
											messageData = StringUtils.substringBeforeLast(messageData, "}");
											configBuilder = new StringBuilder();
											configBuilder.append("{").append("\n");
											configBuilder.append(messageData);
											configBuilder.append("\n").append("}");
											messageData = configBuilder.toString();
											JSONObject configDataObj = new JSONObject(messageData);
											configArray.put(configDataObj);
											break;
										}
									}
								}
								JSONObject resultObj = new JSONObject();
								resultObj.put("ruleDetails", configArray);
								String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
								String tmpResName = DeviceConnection.getInstance().getGatewayName(rID);
								if(tmpResName != null) {
									resourceName = tmpResName;
								}
								CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
								rules = cpUtil.getCPRuleDetails(resultObj, resourceName, clusterName);
								DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID, "ruleStatus", "true");
							}

						}
					}
					else {
						// All other compliance commands, such as login, are run only for their
						// side effect on the session. Their output is ignored.
						if(DeviceConnection.isNewCLIHandReq) {
							FwaCLIHandler.getInstance().executeCommand(session, command, promptToMatch, false, props);
						}
						else {
							dCon.executeCommand(session, command,">,$,#,:", Boolean.valueOf(false));
						}
					}
				}
			}
			else if("Stormshield".equals(deviceType)){

				session = dCon.createSession(props);
				StormshieldRuleMgmtUtil sUtil = new StormshieldRuleMgmtUtil();
				List complianceCmds = dcp.getRunningComplianceCommands(deviceType);
				// Stormshield runs every compliance command in one call and builds the config from
				// the output collected per command.
				HashMap<String, String> resultMap1 = dCon.executeAllCommands(props, complianceCmds, rID, session);
				String configData = StormshieldRuleMgmtUtil.getStormshieldConfigData(resultMap1);
				rules = sUtil.getStormshieldRuleDetails(configData);

			}
			else {

				if(DeviceConnection.isNewCLIHandReq) {
					FwaCLIHandler.getInstance().setPromptValues(props, rID);
					session = FwaCLIHandler.getInstance().getSession(props);
				}
				else {
					session = dCon.createSession(props);
				}
				rules = dCon.fetchRules(props,session,isVdom);
				// Rules fetched over the CLI are reformatted with the device properties before
				// parsing.
				rules = formatRuleString(rules, props);
			}

			props.put("deviceType", deviceType);

			// The fetch-time key is the RID followed by the login name, e.g. RID 5 and user
			// "admin" give "5admin". It is refreshed before the session is closed.
			String dummyKey = rID + props.getProperty("loginName");
			LOGGER.fine("@@FetchRulesAction:::: Ondemand Rule Fetching... before closing session, updating the lastFetchTimeMap for the key:::"+dummyKey);
			FwConfigMgmt.updateConfigFetcherMap(dummyKey);

			if (session != null) {
				dCon.cleanUp(session, rID);
			}

			// The rules are parsed before the old DeviceRules rows are deleted. An exception
			// during parsing therefore leaves the stored rules untouched.
			Map rulesVsDescriptionMap = dCon.parseRules(rules, deviceType, rID);
			// All rules for this RID are replaced in full. The delete must come before updateDB,
			// otherwise the old and new rule sets would mix.
			DataAccess.delete( new Criteria(new Column("DeviceRules", "RID"),rID,QueryConstants.EQUAL));
			dCon.updateDB(rID, ddid,rulesVsDescriptionMap);

			// LAST_UPDATED_ON advances only when the fetch and the store both succeed, because any
			// exception skips this step.
			UpdateQueryImpl u = new UpdateQueryImpl("DeviceDetails");
			u.setCriteria(new Criteria(new Column("DeviceDetails","DDID"), ddid, QueryConstants.EQUAL));
			u.setUpdateColumn("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
			DataAccess.update(u);  

			resultMap.put("ddid",ddid);
			resultMap.put("rID",rID);
			resultMap.put("rules",rules);
		} 
		catch(Exception e)
		{
			// Any failure inside the try is reported as "Failed to update". In that case ddid, rID
			// and rules are left out of the response.
			LOGGER.log(Level.SEVERE,"Error due to ",e);
			isSuccess = false;
			statusMsg = "Failed to update";
		}

		// Command status is recorded from the validation data whether the fetch succeeded or not.
		JSONObject validationObj = DeviceConnection.getInstance().getDeviceRuleValidationData(rID);
		if(validationObj != null && validationObj.has("completeRuleDetail")){
			JSONArray completeConfigDetail = validationObj.getJSONArray("completeRuleDetail");
			DeviceConnection.getInstance().updateCommandStatus(rID, completeConfigDetail, "rule");
		}

		// A response is always sent from here, carrying statusMsg and isSuccess in both outcomes.
		resultMap.put("statusMsg",statusMsg);
		resultMap.put("isSuccess",isSuccess);
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_rule_ondemand_fetch_rules");

		com.adventnet.ncm.api.APIUtil apiUtil = com.adventnet.ncm.api.APIUtil.getInstance();
		JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

    public void fetchBrowseRules(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res)
            throws Exception {
        
        Long rID = new Long(request.getParameter("rID"));
        Long ddid = new Long(request.getParameter("ddid"));
        FileItem file = FwaApiUtil.getFileInputStream(request);
        Map resultMap = new HashMap();
        if(Boolean.FALSE.toString().equals(request.getParameter("fetchRules")))
        {
            updateReportInDB(ddid,"FETCH_RULES");
        }
        boolean isSuccess = true;
        String statusMsg = "Rules updated successfully.";
        try 
        {
            String fileName = file.getName();            
            String fPath = System.getProperty("java.io.tmpdir")+File.separator+fileName;
            if (!isInsideDir(new File(System.getProperty("java.io.tmpdir")), new File(fPath))) {
                throw new Exception("The file is outside target directory");
            }
            if(file != null && file.getSize() >0) {
                isSuccess = storeLocalFile(file, fPath);
            }
            Map rulesVsHash = new HashMap();
                        
            Map rulesVsDesc = dCon.fetchRulesFromFile(fPath,rulesVsHash);
            DataAccess.delete(new Criteria(new Column("DeviceRules","RID"),rID, QueryConstants.EQUAL));
            dCon.updateDB(rID, ddid, rulesVsDesc, rulesVsHash);
        } 
        catch (Exception e) 
        {
            LOGGER.log(Level.SEVERE,"Error due to ",e);
            statusMsg = e.getMessage();
            isSuccess = false;
        }
        resultMap.put("isSuccess", isSuccess);
        resultMap.put("statusMsg", statusMsg);
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());;
    }
    
    private String formatRuleString(String rules,Properties props) {
        if(rules == null) {
            return null;
        }
        String[] strs = rules.split("\n");
        int length = strs.length;

        if(length > 0) {
            StringBuffer output = new StringBuffer();
            String command = props.getProperty("command");
            if(command == null) command = "";
            String device = props.getProperty("hostName");
            String prompt = props.getProperty("enablePrompt");
            prompt = (prompt == null || "".equals(prompt))?props.getProperty("prompt"):prompt;
            output.append(device.trim());
            output.append(prompt.trim());
            output.append(command.trim());
            output.append("\n");
            String deviceType = props.getProperty("deviceType");
            if("SonicWall".equals(deviceType)) {
                output.append(strs[0]);
                output.append("\n");
            }
            for(int i = 1;i<length;i++) {
                String line = strs[i];
                if(line == null || "".equals(line)) {
                    continue;
                }
                if("WatchGuard Firewall".equals(deviceType) || "SonicWall".equals(deviceType)) {
                    output.append(line); 
                    output.append("\n");
                } else {
                    output.append(line.trim()); 
                    output.append("\n");
                }   
            }
            rules = output.toString();
        }
        return rules;
    }
    
    public void genCompRpt(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        String compRptType = request.getParameter("compRptType");
        Long rID  = new Long(request.getParameter("rID"));
        Map resultMap = new HashMap();
        try {
            String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
            String policyReportName = handleGenComplianceRequest(request, response);
            resultMap.put("isSuccess", true);
            resultMap.put("FILE_PATH", policyReportName);
            resultMap.put("resourceName", resourceName);
            resultMap.put("compRptType", compRptType);
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.generateRuleReport", resourceName, "webclient.audit.fwa.genSecurityReport", 3, resourceName);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_rule_ondemand_security_report");
            params.resp.sendResponse(params.response, jsonData.toString());            
        } catch (Exception exp) 
        {
            LOGGER.log(Level.SEVERE, "Error due to ", exp);
            resultMap.put("error", "Error while generating report.");
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());            
        }        
    }
    
    private boolean storeLocalFile(FileItem fileItem, String path) {
        boolean isSuccess = true;
        File localFile = new File(path);
        InputStream is = null;
        OutputStream os = null;
        try
        {
            is = fileItem.getInputStream();
            os = new FileOutputStream(localFile);            
            byte buff[] = new byte[8192];
            int bytesRead = 0;
            while((bytesRead = is.read(buff)) > 0)
            {
                os.write(buff,0,bytesRead);
            }
        }
        catch(Exception e) {
            isSuccess = false;
            LOGGER.log(Level.SEVERE, "Problem while saving file locally", e);
        }
        finally {
            try {                
                if(is != null) is.close();
                if(os != null) os.close();                
            }
            catch(IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    public void importConfiguration(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        Map resultMap = new HashMap();
        try 
        {
            String compRptType = request.getParameter("compRptType");
            Long rID = new Long(request.getParameter("rID"));
            
            String path = null;
            String deviceType = getDeviceTypeFor(rID);  
            String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
            
            String dirPath = CONFIGDATA_DIR + rID;
            File dirFilePath = new File(dirPath);

            if (!dirFilePath.exists()) 
            {
                dirFilePath.mkdirs();
            } 
            
            String winscpLocation = System.getProperty("winscpLocation");
            boolean isAutoFileFetch = winscpLocation != null && "Check Point".equals(deviceType);
            if(!isAutoFileFetch) {
                return;
            }
            BufferedReader errorReader = null;
            FileInputStream in =  null;
            try
            {
                long start = System.currentTimeMillis();

                String baseLocation =HOME_DIR+File.separator+"checkpoint"+File.separator;
                this.loadDetailsIntoPropFile(baseLocation);
                String propFilePath = baseLocation+"checkpoint_unencrypted.properties";

                File myFile = new File(propFilePath);
                Properties prop = new Properties();
                in = new FileInputStream(myFile);
                prop.load( in );
                in.close();

                boolean dontDelete = "true".equals(System.getProperty("dontDeleteCheckPointFiles"));

                if(!dontDelete)
                {                   
                    myFile.delete();               
                }               

                String dispName  = FACacheManager.getInstance().getDisplayName(rID);
                String uname = prop.getProperty("username_" + dispName);
                uname = uname.trim();
                String pword = prop.getProperty("password_" + dispName);
                pword = pword.trim();
                String hname = prop.getProperty("hostname_" + dispName);
                hname = hname.trim();
                String ftpPortStr = prop.getProperty("ftpport_" + dispName, "22");
                ftpPortStr = ftpPortStr.trim();
                Integer.parseInt(ftpPortStr);
                String files = "";

                if ("analyzeConfig".equals(compRptType)){
                    files = prop.getProperty("policyReportFiles_" + dispName,"objects_5_0.C,rules.C");
                } else{
                    files = prop.getProperty("AllFiles_" + dispName,"objects_5_0.C,rules.C,objects.C_41,objects.C,rulebases_5_0.fws,rulebases.fws");
                }
                files = files.trim();
                if(dontDelete)
                {
                    LOGGER.fine("Details from properties file is:::uname-->" + uname + ",pword-->******" + ",hname-->" + hname + ",ftpPortStr-->" + ftpPortStr + ",files-->" + files);
                }
                String destDir = CONFIGDATA_DIR+rID;


                // create directory if it is not existing

                File f1=new File(destDir);
                if(!f1.exists()){
                    f1.mkdir();
                }
                String[] nooffiles = files.split(",");
                String rmdir = "";
                for(int i=0;i<nooffiles.length;i++){
                    String fileName = nooffiles[i];
                    if(fileName.equals("objects_5_0.C")){    //  objects_5_0.C
                        rmdir = prop.getProperty("objs5File_Remotedir_" + dispName);
                    }else        
                    if(fileName.equals("objects.C_41")){    // objects.C_41
                        rmdir = prop.getProperty("objs41File_Remotedir_" + dispName);
                    }
                    else        
                    if(fileName.equals("objects.C")){    // objects.C
                        rmdir = prop.getProperty("objsFile_Remotedir_" + dispName);
                    }
                    else        
                    if(fileName.equals("rules.C")){    //  rules.C
                        rmdir = prop.getProperty("rulesFile_Remotedir_" + dispName);
                    }

                    else        
                    if(fileName.equals("rulebases_5_0.fws")){         //  rulebases_5_0.fws
                        rmdir = prop.getProperty("rulebase5File_Remotedir_" + dispName);
                    }
                    else        
                    if(fileName.equals("rulebases.fws")){         //  rulebases.fws
                        rmdir = prop.getProperty("rulebaseFile_Remotedir_" + dispName);
                    }

                    if(rmdir!=null){
                    rmdir = rmdir.trim();
                    String sourceFile = rmdir+"/"+fileName;

                    StringBuffer commandBuffer = new StringBuffer();
                        
                    commandBuffer.append(winscpLocation);
                    commandBuffer.append("\\winscp.exe");
                    commandBuffer.append(" ");
                    commandBuffer.append("/console");                    
                    commandBuffer.append(" ");
                    commandBuffer.append("/command");
                    commandBuffer.append(" ");
                    commandBuffer.append("\"");
                    commandBuffer.append("option batch abort");
                    commandBuffer.append("\"");                    
                    commandBuffer.append(" ");                    
                    commandBuffer.append("\"");
                    commandBuffer.append("open");
                    commandBuffer.append(" ");
                    commandBuffer.append(uname);
                    commandBuffer.append(":");
                    commandBuffer.append(pword);
                    commandBuffer.append("@");
                    commandBuffer.append(hname);
                    commandBuffer.append("\"");
                    commandBuffer.append(" ");
                    commandBuffer.append("\"");
                    commandBuffer.append("get");
                    commandBuffer.append(" ");
                    commandBuffer.append(sourceFile);
                    commandBuffer.append(" ");
                    commandBuffer.append(destDir+"\\");
                    commandBuffer.append("\"");
                    commandBuffer.append(" ");
                    commandBuffer.append("\"");
                    commandBuffer.append("exit");
                    commandBuffer.append("\"");
                    String commandToExec = commandBuffer.toString();

                    // Execute the command
                    Process scpProcess = Runtime.getRuntime().exec(commandToExec);
                    scpProcess.waitFor();
                    }
                }
                String policyReportName = dCon.generateCheckPointPolicyReport(rID, compRptType);
                long totalTimeTaken = System.currentTimeMillis() - start;
                LOGGER.info(" Total Time Taken to create checkpoint policy based report using Nipper :::::: " + totalTimeTaken);
                resultMap.put("isSuccess", true);
                resultMap.put("FILE_PATH", policyReportName);
                resultMap.put("resourceName", resourceName);
                resultMap.put("compRptType", compRptType);

                JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
                params.resp.sendResponse(params.response, jsonData.toString());

            }catch (Exception ee) 
            {
                LOGGER.log(Level.SEVERE,"Exception while fetching the files from checkpoint firewall for resource..." + resourceName,ee);
                ee.printStackTrace();
                resultMap.put("isSuccess", false);
                JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
                params.resp.sendResponse(params.response, jsonData.toString());
            }
            finally
            {
                try
                {
                    if(in !=  null)
                    {
                        in.close();
                    }
                    if(errorReader != null)
                    {
                        errorReader.close();
                    }
                }
                catch(Exception exp)
                {
                    in = null;
                    errorReader = null;
                    exp.printStackTrace();
                }
            }          

        } 
        catch (Exception exp) 
        {
            exp.printStackTrace();
            resultMap.put("isSuccess", false);
            resultMap.put("error", "Error while generating report.");
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        }
    }
    
    public void importBrowseConfiguration(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        Map resultMap = new HashMap();
        try 
        {
            String compRptType = request.getParameter("compRptType");
            Long rID = new Long(request.getParameter("rID"));
            FileItem fileItem = FwaApiUtil.getFileInputStream(request);
            String path = null;
            String deviceType = getDeviceTypeFor(rID);
            String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);

            String dirPath = CONFIGDATA_DIR + rID;
            File dirFilePath = new File(dirPath);

            if (!dirFilePath.exists()) 
            {
                dirFilePath.mkdirs();
            } 

            String winscpLocation = System.getProperty("winscpLocation");
            boolean isAutoFileFetch = winscpLocation != null && "Check Point".equals(deviceType);
            String configFile = "";
            boolean isZip = "Check Point".equals(deviceType);
            boolean isSuccess = false;
            path = isZip ? dirPath + File.separator + resourceName + "_ConfigFile.zip" : dirPath + File.separator + resourceName + "_ConfigFile.txt";
            if(fileItem != null && fileItem.getSize() >0) {
                isSuccess = storeLocalFile(fileItem, path);                
            }
            if(isSuccess)
            {
                configFile = path;
                if(this.policyParsingSupportedDevicesList.contains(deviceType))
                {
                    LOGGER.info("FetchRulesAction:::: At OnDemand Compliance for import type...before handling policy processing....");
                    String configData = dCon.getConfigDataFromFile(configFile);                    
                    configMgmt.initiatePolicyProcessing(rID,deviceType, configData, "running", new Long("0"), null,true);
                }
           }
            if(isZip) {
                FileInputStream fIn = null;
                ZipInputStream zIn = null;
                try
                {
                    fIn = new FileInputStream(new File(path));
                    zIn = new ZipInputStream(fIn);
                    ZipEntry zEntry = null;
                    while ((zEntry = zIn.getNextEntry()) != null)
                    {
                        FileOutputStream fOut = null;
                        try
                        {
                            String zipEntryName = zEntry.getName();
                            File f = new File(dirFilePath + File.separator + zipEntryName);
                            String destCanonicalPath = dirFilePath.getCanonicalPath();
                            if (!(f.getCanonicalPath().startsWith(destCanonicalPath + File.separator))) {
                                resultMap.put("isSuccess", false);
                                resultMap.put("error", "Entry is outside of the target directory");
                            } else {
                                fOut = new FileOutputStream(f);
                                int len;
                                byte[] buf = new byte[1024];
                                while ((len = zIn.read(buf)) > 0)
                                {
                                    fOut.write(buf, 0, len);
                                }
                            }
                        }
                        catch(Exception exp)
                        {
                            exp.printStackTrace();
                        }
                        finally
                        {
                            try
                            {
                                if(fOut != null)
                                {
                                    fOut.close();
                                }
                            }
                            catch(Exception exp)
                            {
                                fOut = null;
                            }
                            zIn.closeEntry();
                        }
                    }
                }
                catch(Exception exp)
                {
                    exp.printStackTrace();
                }
                finally
                {
                    try
                    {
                        if(zIn != null)
                        {
                            zIn.close();
                        }
                        if(fIn != null)
                        {
                            fIn.close();
                        }
                    }
                    catch(Exception exp)
                    {
                        exp.printStackTrace();
                        zIn = null;
                        fIn = null;
                    }
                }
            }
            String compFileName = "";
            if (compRptType != null) {
                if (dcp.nSupportedList.indexOf(deviceType)>-1) 
                {
                    compFileName = dCon.generateComplianceReport(configFile, rID, deviceType, Boolean.FALSE, compRptType);
                }
            } else {
                if (dcp.nSupportedList.indexOf(deviceType)>-1) {
                    compFileName = dCon.generateComplianceReport(configFile, rID, deviceType, Boolean.FALSE);
                }
                else if(fwaSecurityAuditSupportedDevList.contains(deviceType))
                {
                    String configData = dCon.getConfigDataFromFile(configFile);
                    compFileName = configMgmt.getFWASecurityAuditGeneratedFile(rID, deviceType, configData);
                }
            }
            if(resultMap.get("error") == null)
            {
               resultMap.put("isSuccess", true);
               resultMap.put("FILE_PATH", compFileName);
               resultMap.put("resourceName", resourceName);
               resultMap.put("compRptType", compRptType);
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());  
        }
        catch(Exception exp)
        {
            LOGGER.log(Level.SEVERE, "Error due to ",exp);
            resultMap.put("isSuccess",false);
            resultMap.put("error","Error while generating report.");
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        }
    }
    
    public void readAndSend(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        String compRptType = request.getParameter("compRptType");
        String resourceName = request.getParameter("resourceName");        
        String fileName = request.getParameter("FILE_PATH");
        FileInputStream fIn = null;
        try {
            String rptName = compRptType != null ? (compRptType.equals("analyzeConfig") ? "ConfigAnalysisReport" : "SecurityAuditReport") : "ComplianceReport";
            response.setContentType("text/html;charset=UTF-8");
            response.setHeader("Pragma", "public");
            response.setHeader("Content-Disposition", "attachment; filename=" + resourceName + "_" + rptName + ".html");
            response.setHeader("Cache-Control", "no-store,no-cache,must-revalidate");
            OutputStream out = response.getOutputStream();
            byte toRead[] = new byte[1024];
            if (!isInsideDir(new File(CONFIGDATA_DIR), new File(fileName))) {
                throw new Exception("The file is outside target directory");
            }
            fIn = new FileInputStream(fileName);
            if (fIn.available() <= 0) {
                response.setHeader("status", "error");
            }
            int bytesRead;
            while ((bytesRead = fIn.read(toRead)) > 0) {
                out.write(toRead, 0, bytesRead);
            }
        } catch (Exception exp) {
            LOGGER.log(Level.SEVERE, "Error due to ", exp);
        } finally {
            try {
                if (fIn != null) {
                    fIn.close();
                }
            } catch (Exception exp)
            {
                fIn = null;
                exp.printStackTrace();
            }
        }
    }

    /**
     * API METHOD - Get the list of existing Schedules for an Resource
     *
     * request.getParameter("rid") - Resource ID
     * **/
    public void scheduleList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        String deviceId = request.getParameter("rid");
        try
        {
            // The trailing underscore keeps one resource's prefix from matching another, e.g.
            // "_4_" does not match "_42_".
            String profnamelike = "ComplianceSTDReport_"+deviceId.trim()+"_";
            DataObject rddo = getReportDOs(profnamelike,true);
            Iterator itr = rddo.getRows("ReportConfig");
            JSONObject mainJson = new JSONObject();
            JSONObject obj = null;
            JSONArray complianceSchedule = new JSONArray();
            while(itr.hasNext())
            {
                obj = new JSONObject();
                Row row = (Row) itr.next();
                String reportName = (String) row.get("PROFILENAME");
                obj.put("Sch_Email",(String) row.get("MAILID") );
                // The profile name is "ComplianceSTDReport_<rid>_<type>"; everything after the
                // last underscore is returned as the report name, e.g.
                // "ComplianceSTDReport_42_STD1" gives "STD1".
                int startIndex = reportName.lastIndexOf("_");
                reportName = reportName.substring(startIndex + 1);
                obj.put("reportName", reportName);
                String reportid = row.get("REPORTID").toString();
                DataObject doo = getTaskdetailOutput(reportid);
                if(doo.getTableNames().size() == 0)
                {
                    continue;
                }
                String type = (doo.getTableNames().size() > 0) ? (String) doo.getFirstValue("TaskDetails","TYPE"):null;
                String details = (doo.getTableNames().size() > 0) ? (String) doo.getFirstValue("TaskDetails","DETAILS"):null;
                obj.put("Sch_Detail" , details);
                obj.put("Sch_Type" ,type);
                complianceSchedule.put(obj);
            }
            mainJson.put("complianceSchedule", complianceSchedule);
            params.resp.sendResponse(params.response,mainJson.toString());

        }
        catch(Exception ee)
        {
            LOGGER.log(Level.SEVERE,"Error due to ", ee);
        }
    }


    /* Checks whether a ReportConfig entry exists whose profile name matches profName */
    protected boolean checkReportConfig(String profName)
    {
        try
        {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
            sql.addSelectColumn(new Column("ReportConfig", "*"));
            // Comparator 2 is given the profile name followed by "*", so it is a wildcard match on
            // the prefix rather than an exact match.
            Criteria tempCrt = new Criteria(new Column("ReportConfig", "PROFILENAME"), profName + "*",QueryConstants.LIKE);
            sql.setCriteria(tempCrt);
            DataObject temp = DataAccess.get(sql);
            if(temp.containsTable("ReportConfig"))
            {
                // Only the first matching row is checked; any one row with a REPORTID counts as
                // existing.
                String reptid = temp.getFirstValue("ReportConfig", "REPORTID").toString();
                if((reptid == null) || ("".equals(reptid)))
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        catch(Exception e)
        {
            LOGGER.log(Level.SEVERE, "Error due to ", e);
            return true;
        }

        return true;
    }

    protected boolean deleteReportConfig(String profName)
    {
        try{
            // the report's schedule (addReport's task), so that it does not run again
            ScheduleUtil.deleteOldSchedules(profName + "_schtask");
            DataObject rddo = getReportDOs(profName,true);
            //delete the default filter of the profile
            Criteria crtfilt = new Criteria(new Column("Filters", "FILTERNAME"), profName + "_Default_Filter" , QueryConstants.EQUAL);
            DataAccess.delete(crtfilt);
            Iterator itr = rddo.getRows("ReportConfig");
            // Each matching ReportConfig row is deleted by its REPORTID, one delete per row.
            while(itr.hasNext())
            {
                Row row = (Row)itr.next();
                String reportid = row.get("REPORTID").toString();
                Criteria crt = new Criteria(new Column("ReportConfig", "REPORTID"), reportid, QueryConstants.EQUAL);
                DataAccess.delete(crt);
            }

        }
        catch(Exception e)
        {
            LOGGER.log(Level.SEVERE, "Error due to ", e);
            return false;
        }
        return true;
    }

    /**
     * Returns the generated REPORTID, or 0 when the insert fails.
     */
    protected long addToReportConfig(Long userId,String profileName,String mailId)
    {
        try
        {
            DataObject doo = DataAccess.constructDataObject();
            Row reportConfig = new Row("ReportConfig");
            reportConfig.set("USERID",userId);
            reportConfig.set("PROFILENAME",profileName);
            reportConfig.set("REPORTTYPE","SYSTEM");
            reportConfig.set("LANGUAGE","ENGLISH");
            reportConfig.set("DATEFORMAT","mm.dd.yy");
            reportConfig.set("THEME","abc");
            reportConfig.set("LOGO","def");
            reportConfig.set("REPORTFORMAT","PDF Format");
            reportConfig.set("SAVEREPORTAS", profileName);
            String pattern = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            String formated = sdf.format(new Date());
            reportConfig.set("CREATED_ON", formated);
            reportConfig.set("MAILID", mailId);
            reportConfig.set("SUBJECT", profileName);

            doo.addRow(reportConfig);
            doo = DataAccess.add(doo);

            // REPORTID is read from the row after DataAccess.add has run, which is when the
            // generated id is available.
            Object rcId = reportConfig.get("REPORTID");
            Long reportID= new Long(rcId.toString());
            return reportID;
        }
        catch(Exception e)
        {
            LOGGER.log(Level.SEVERE, "Error due to ", e);
            // A 0 here is still used as a report id by the callers, which go on to build mappings
            // and a schedule for it.
            return 0L;
        }
    }

    /**
     * Creates the RBBG mappings, the schedule and a default filter limited to this resource for a
     * report that already exists.
     */
    protected void addReport(HttpServletRequest request, String compReportType, String deviceId, String reportId, String profileName)
    {
        String defaultFilterName = "ComplianceSTDReport_"+deviceId+"_"+compReportType+"_Default_Filter";
        String scheduleName = "ComplianceSTDReport_"+deviceId+"_"+compReportType+"_schedule";
        String taskName = "ComplianceSTDReport_"+deviceId+"_"+compReportType+"_schtask";

        AddScheduleForm asf = new AddScheduleForm();
        asf.setProfileName(profileName);
        asf.setTaskName(taskName);
        asf.setTaskType(request.getParameter("taskType"));
        asf.setDailyHrs(request.getParameter("hourlyHrs"));
        asf.setDailyMns(request.getParameter("hourlyMns"));
        asf.setMonthDay(request.getParameter("monthDay"));
        asf.setMonthHrs(request.getParameter("monthHrs"));
        asf.setMonthMns(request.getParameter("monthMns"));
        asf.setWeekDay(request.getParameter("weekDay"));
        asf.setWeeklyHrs(request.getParameter("weeklyHrs"));
        asf.setWeeklyMns(request.getParameter("weeklyMns"));
        asf.setOnceOnlyTime(request.getParameter("onceOnlyTime"));


        try
        {
            //Mapping the scheduled report with appropriate query
            DataObject doo = DataAccess.constructDataObject();
            Row row = new Row("ReportConfigToRBBGMapping");
            row.set("REPORTID", reportId);

            // compReportType is the key into compTypes; a type missing from the map passes null to
            // getRBBGID.
            Long rbbgId = LaUtil.getRBBGID((String)compTypes.get(compReportType));
            row.set("RBBGID", rbbgId);
            doo.addRow(row);

            // also add to the holding query of all compliance queries in PDF
            Row row1 = new Row("ReportConfigToRBBGMapping");
            row1.set("REPORTID", reportId);
            Long rbbgId1 = LaUtil.getRBBGID("Compliance Queries for PDF");
            row1.set("RBBGID", rbbgId1);
            doo.addRow(row1);
            //adding the scheduling for the report
            ScheduleUtil su = new ScheduleUtil("ComplianceScheduling");
            // The schedule is created before the rows collected in doo are written, so a later
            // failure can leave a schedule without its mappings or filter.
            su.execute(asf, ""+reportId);

            //Default filter
            Row filter = new Row("Filters");
            filter.set("FILTERNAME",defaultFilterName);
            doo.addRow(filter);

            Row exp = new Row("LAExpression");
            exp.set("TABLE_NAME","Resources");
            exp.set("COLUMN_NAME","RESOURCEID");
            exp.set("COMPARATOR","=");
            exp.set("VALUE", deviceId);
            doo.addRow(exp);

            Row f2LaExp = new Row("FilterToLAExpression");
            // EXP_ID is taken from the expression row before it is written, so the link row uses
            // whatever value the row holds at this point.
            f2LaExp.set("EXP_ID", exp.get("EXP_ID") );
            f2LaExp.set("FILTERNAME",defaultFilterName);
            doo.addRow(f2LaExp);

            Row rcToFilter = new Row("ReportConfigToFilters");
            rcToFilter.set("FILTERNAME",defaultFilterName);
            rcToFilter.set("REPORTID",reportId);
            rcToFilter.set("TYPE","Include");
            doo.addRow(rcToFilter);
            Row rcToDefaultFilter = new Row("ReportConfigToDF");
            rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
            rcToDefaultFilter.set("REPORTID",reportId);
            doo.addRow(rcToDefaultFilter);
            // All the mapping, filter and expression rows are written in a single add call.
            doo = DataAccess.add(doo);

            // The profile-specific query is generated last, once the filter and mappings are
            // stored.
            FwUtil.generateProfileSpecificQuery(Long.parseLong(reportId));
        }
        catch(Exception e)
        {
            LOGGER.log(Level.SEVERE, "Error due to ", e);
        }

    }

    /**
     * API METHOD - Add Compliance Schedule.
     * HttpServletRequest:-
     *      request.getParameter("rid") - Resource ID
     *      request.getParameter("selReport") - Comma separated compliance schedule types
     *      request.getParameter("mailId") - mail ID for the report
     *  **/
    public void addReport(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        String deviceId = request.getParameter("rid");
        String reports = request.getParameter("selReport");

        String profileStartName = "ComplianceSTDReport_"+deviceId+"_";

        // selReport is a comma list, e.g. "STD1, STD2" adds two schedules; each entry is trimmed.
        String[] reportArr = reports.split(",");
        String mailId = request.getParameter("mailId");

        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_add_schedule");

        for(int i = 0; i < reportArr.length; i++)
        {
            String profileName = profileStartName + reportArr[i].trim();
            //serialise changes to the report configuration

            synchronized(OBJ1)
            {
                // Any existing config for this profile is removed before it is re-added, so a
                // repeat request replaces the schedule rather than making a second one.
                if(checkReportConfig(profileName))
                {
                    deleteReportConfig(profileName);
                }
                // A profile name containing "null", such as one built when rid is missing, stops
                // the loop; the entries after it are skipped as well.
                if(profileName.indexOf("null") >-1)
                {
                    break;
                }

                Long reportId = addToReportConfig(getUserId(request),profileName,mailId);
                addReport(request, reportArr[i].trim(), deviceId, reportId.toString(), profileName);

            }
        }
    }

    /**
     * API METHOD - Delete Compliance Schedule.
     * Input request Parameters:-
     *      request.getParameter("rid") - Resource ID
     *      request.getParameter("reportName") - Name of the schedule to be deleted
     *  **/
    public void deleteSingle(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        String deviceId = request.getParameter("rid");
        String reportname = request.getParameter("reportName");
        String reports = request.getParameter("selReport");

        String profileStartName = "ComplianceSTDReport_"+deviceId+"_";
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_delete_schedule");

        // Whatever follows the prefix in reportName is deleted, e.g. "STD1" removes
        // "ComplianceSTDReport_<rid>_STD1".
        deleteReportConfig(profileStartName+""+reportname);
    }

    /**
     * API METHOD - Edit Compliance Schedule.
     * Input request Parameters:-
     *      request.getParameter("rid") - Resource ID
     *      request.getParameter("selReport") - Compliance schedule type (STD1/STD2/..)
     *      request.getParameter("mailId") - mail ID for the report
     * **/
    public void editSave(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        String deviceId = request.getParameter("rid");
        String reportname = request.getParameter("reportName");
        String reports = request.getParameter("selReport");

        String profileStartName = "ComplianceSTDReport_"+deviceId+"_";

        String mailId = request.getParameter("mailId");
        //serialise changes to the report configuration
        synchronized(OBJ1)
        {
            // Edit works only on a schedule that already exists; if none is found, nothing is
            // created.
            if(checkReportConfig(profileStartName+""+reports))
            {
                deleteReportConfig(profileStartName+""+reports);
                Long reportId = addToReportConfig(getUserId(request),profileStartName+""+reports, mailId);
                addReport(request,reports,deviceId, reportId.toString(), profileStartName+""+reports);
            }
        }

    }

    /**
     * Returns the path of the stored HTML report if there is one; otherwise, unless setError is
     * true, generates a report from the config file of the given DDID.
     */
    private String findComplianceFileAndSend(HttpServletRequest request, HttpServletResponse response, boolean setError) throws Exception
    {
        try {
            String resourceID = request.getParameter("rID");
            if(EnterpriseStartUpUtil.isConvertedCollector()) {
                long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
                // On a converted collector the ids are offset by the collector start id; the local
                // id is used only when the difference is positive.
                enterpriseId = Long.parseLong(resourceID) - enterpriseId;

                if(enterpriseId > 0) {
                    resourceID = enterpriseId +"";
                }
            }
            String resourceName = (String) LaCacheManager.getInstance().getResourceName(new Long(resourceID));
            String reportFile =  CONFIGDATA_DIR +  resourceID +  File.separator + resourceName + "_ComplianceReport.html";
            File file = new File(reportFile);
            if(file.exists()) {
                return reportFile;
            } else {
                if(setError) {
                    // When setError is true, a missing file is an error and no new report is
                    // generated.
                    throw new Exception("Unable to locate Compliance Report");
                }

                String ddid = request.getParameter("id");

                // get ddid and configfilename
                SelectQueryImpl sql = new SelectQueryImpl(new Table("FileDetails"));
                sql.addSelectColumn(new Column("FileDetails", "*"));
                sql.setCriteria(new Criteria(new Column("FileDetails", "DDID"), new Long(ddid), QueryConstants.EQUAL));
                DataObject dobj = DataAccess.get(sql);

                String configurationFile = (String) dobj.getFirstValue("FileDetails", "CONFIG_FILE_NAME");

                // now call the function and get the compliance report
                String outputFileName = dCon.generateComplianceReport(configurationFile, new Long(resourceID));
                return outputFileName;
            }
        } catch (Exception exp) {
            LOGGER.log(Level.SEVERE, "Error due to ", exp);
            // The error is also set as a request attribute and then thrown again, so the caller
            // sees both.
            request.setAttribute("errorMsg", "Unable to locate the file");
            throw exp;
        }
    }
    
    
    private String handleGenComplianceRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String fetchType = request.getParameter("fType");
        String report = request.getParameter("report");
        boolean isVdom = "true".equals(request.getParameter("isVdom"));
        // A request for the last report short-circuits everything else, so fType is ignored and
        // the stored file is sent instead of contacting the device.
        if("last".equals(report)) {
            try {
                return findComplianceFileAndSend(request, response, true);
            } catch(Exception exp) {
                throw exp;
            }
        }
        if("auto".equals(fetchType)) {
            FileOutputStream fOut = null;
            CLISession session = null;
            Long rID = null;
            Properties props = null;
            List resList = new ArrayList<>();
            try {
                String resourceID = request.getParameter("rID");
                rID = new Long(resourceID);
                boolean isProfileBased = false;
                int mode = 0;
                Long id = null;
                if(request.getParameter("isProfBased") != null && "true".equals(request.getParameter("isProfBased"))) {
                    isProfileBased = true;
                    id = new Long(request.getParameter("frid"));
                }
                else {
                    SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
                    // For a VDOM request the lookup covers every VDOM resource of this firewall as
                    // well as the firewall itself, so the DeviceDetails row can come from any of
                    // them.
                    if(isVdom) {
                        resList = FAServerUtil.getVdomResListForRid(rID);
                    }
                    // The requested resource is always added, so the criteria never receives an
                    // empty list.
                    resList.add(rID);
                    Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), resList.toArray(), QueryConstants.IN);
                    dipToResourcesSQL.setCriteria(ridCrit);

                    String[] j1Cols = { "RESOURCEID" };
                    String[] j2Cols = { "RID" };
                    Join j1 = new Join("Resources", "DeviceDetails", j1Cols, j2Cols, Join.LEFT_JOIN);
                    dipToResourcesSQL.addJoin(j1);
                    dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
                    dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
                    DataObject ddDO = DataAccess.get(dipToResourcesSQL);
                    // If no DeviceDetails row is joined, isProfileBased stays false, id stays null
                    // and mode stays 0, so the generic fetch branch below is taken with a null id.
                    if(ddDO.containsTable("DeviceDetails")) {
                        isProfileBased = Boolean.valueOf(String.valueOf(ddDO.getFirstValue("DeviceDetails",
                                "ISPROFILEBASED")));
                        id = new Long(String.valueOf(ddDO.getFirstValue("DeviceDetails", "DDID")));
                        mode = (Integer) ddDO.getFirstValue("DeviceDetails", "MODE");
                    }
                }
                DataObject doo = isProfileBased ? dCon.getProfileDO(id, true) : dCon.getDO(id);
                List tableNames = doo.getTableNames();
                // Profile-based devices keep their credentials in DIPCredentials; otherwise
                // DeviceCredentials is read from the same data object.
                String tableName = tableNames.contains("DIPCredentials") ? "DIPCredentials"
                        : "DeviceCredentials";
                props = dCon.getPropertiesFromDO(doo, tableName);
                String deviceType = (String) props.get("deviceType");
                String compFileName = "";
                String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                

                // Mode 100 on a security-audit device builds the report from configuration data
                // collected by the vendor-specific utility, without opening a CLI session here. If
                // the type has no branch below or the utility returns null, compFileName stays the
                // empty string.
                if(fwaSecurityAuditSupportedDevList.contains(deviceType) && mode==100) {
                    String configData = null;
                    if("Paloalto".equals(deviceType)) {
                        configData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(rID);
                    } else if("Firepower".equals(deviceType)) {
                        configData = CiscoFirepowerRuleMgmtUtil.getConfigData(rID);
                    } else if("SonicWall".equals(deviceType)) {
                        configData = SonicwallRuleMgmtUtil.getSonicallConfigData(rID);
                    } else if("Sophos XG".equals(deviceType)) {
                        configData = SophosXGRuleMgmtUtil.getSophosXGConfigData(rID);
                    } else if("Check Point".equals(deviceType)) {
                        configData =  CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID, true);
                        
                    } else if ("FortiGate".equals(deviceType)) {
                        configData = FortigateRuleMgmtUtil.getConfigData(rID, (String) LaCacheManager.getInstance().getResourceName(rID), false);
                    }
                    
                    if(configData != null)
                    {
                        compFileName =  configMgmt.getFWASecurityAuditGeneratedFile(rID, deviceType, configData);
                    }
                }
                else if("Check Point".equals(deviceType) && mode==1) {
                    Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
                    String mgmtServerIp =  apiProps.getProperty("webServerPath");
                    String domain =  apiProps.getProperty("domain");
                    
                    String mgmtLoginUserName =  apiProps.getProperty("userName");
                    String mgmtLoginPassword =  apiProps.getProperty("password");
                    
                    String mgmtUserName =  apiProps.getProperty("keyname");
                    String mgmtPassword =  apiProps.getProperty("value");
                    props.setProperty("hostName", mgmtServerIp);
                    if(domain != null) {
                        props.setProperty("domain", domain);
                    }
                    props.setProperty("mgmtUserName", mgmtUserName);
                    props.setProperty("mgmtPassword", mgmtPassword);
                    props.setProperty("loginName", mgmtLoginUserName);
                    props.setProperty("password", mgmtLoginPassword);
                    
                    session = dCon.createSession(props);
                    // The prompt defaults to ">" when no enable prompt is configured.
                    String promptToMatch = props.getProperty("enablePrompt");
                    if(promptToMatch == null || "".equals(promptToMatch)) {
                        promptToMatch = ">";
                    }
                    List complianceCmds = this.dcp.getRunningComplianceCommands(deviceType);

                    if("Check Point".equals(deviceType)) {
                        StringUtils st = new StringUtils();
                        List
                            newComplianceCmds = new ArrayList();
                        for(int i = 0; i < complianceCmds.size(); i++) {
                            String command = (String) complianceCmds.get(i);
                            // Placeholders are substituted only in commands that contain @@user@@.
                            // Other commands pass through unchanged.
                            if(command.contains("@@user@@")) {
                                command = command.replaceAll("@@user@@",
                                        Matcher.quoteReplacement(mgmtUserName));
                                command = command.replaceAll(
                                        "@@password@@", Matcher.quoteReplacement(mgmtPassword));
                                // With no usable domain (null, "-" or empty), everything from "
                                // domain " onward is cut off. For example, "login user @@user@@
                                // password @@password@@ domain @@domain@@" keeps only the part up
                                // to "@@password@@", after substitution.
                                if(domain == null || "-".equals(domain) || "".equals(domain)) {
                                    command = StringUtils.substringBefore(
                                            command, " domain ");
                                }
                                else {
                                    command = command.replaceAll("@@domain@@",
                                            domain);
                                }
                            }
                            // Commands that show the access rulebase are dropped from the
                            // compliance fetch.
                            if(!command.contains("show access-rulebase ")) {
                                newComplianceCmds.add(command);
                            }
                        }
                        complianceCmds = newComplianceCmds;
                    }
                    String configData = dCon.reteriveConfigurationData(props, "auto",
                            complianceCmds, rID, "running", Boolean.FALSE, session,
                            Boolean.FALSE);
                    // Over Telnet the handler waits three seconds after retrieving the data before
                    // continuing.
                    if (props.containsKey("protocol") && "TELNET".equalsIgnoreCase(props.getProperty("protocol"))) {
                        TimeUnit.SECONDS.sleep(3);
                    }
                    if(fwaSecurityAuditSupportedDevList.contains(deviceType)) {
                        compFileName = configMgmt.getFWASecurityAuditGeneratedFile(rID, deviceType, configData);
                    }
                }
                else {
                    List complianceCmds = this.dcp.getRunningComplianceCommands(deviceType);
                    // For a VDOM the resource name is passed as vdomName, and the VDOM command set
                    // replaces the regular running-config commands.
                    if(isVdom) {
                        props.put("vdomName", resourceName);
                        complianceCmds = this.dcp.getVdomRunningComplianceCommands(deviceType);
                    }
                    session = dCon.createSession(props);
                    String configData = dCon.reteriveConfigurationData(props, fetchType, complianceCmds, rID, "running",
                            Boolean.FALSE, session, isVdom);
                    String genCM = request.getParameter("genCM");
                    // Policy processing runs here only when change management did not request the
                    // generation (genCM is not "true") and the device type supports policy
                    // parsing.
                    if(!"true".equals(genCM)&&policyParsingSupportedDevicesList.contains(deviceType)){
                        LOGGER.info( "FetchRulesAction:::: At OnDemand Compliance report for non import type...and change mgmt is not configured, before handling policy processing....");
                        configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running",new Long("0"),null, true);
                    }
                    String dirPath = CONFIGDATA_DIR + resourceID;
                    String fileName = resourceName + "_ConfigFile.txt";
                    // All types except SonicWall get the fetched text written to
                    // <resourceName>_ConfigFile.txt, and the file is overwritten rather than
                    // appended to. SonicWall reports read an .exp file at the same directory,
                    // which is not written here.
                    if(!"SonicWall".equals(deviceType)) {
                        File f = new File(dirPath, fileName);
                        if(!f.exists()) {
                            LOGGER.log(Level.INFO,
                                    " DeviceConnection: File does not exists ... creating new one .... !! ");
                            new File(dirPath).mkdirs();
                            f.createNewFile();
                        }
                        fOut = new FileOutputStream(f, false);
                        fOut.write(configData.getBytes());

                        if(fOut != null) {
                            fOut.close();
                        }
                    }
                    else {
                        dirPath = CONFIGDATA_DIR + resourceID.toString();
                        fileName = resourceName + "_ConfigFile.exp";
                    }
                    String storagePath = dirPath + File.separator + fileName;
                    String compRptType = request.getParameter("compRptType");
                    // A report type can be requested only for devices in nSupportedList. With a
                    // report type, security-audit devices get no file and compFileName stays
                    // empty.
                    if(compRptType != null) {
                        if(DeviceCommandParser.nSupportedList.indexOf(deviceType) > -1) {
                            compFileName = dCon.generateComplianceReport(storagePath,
                                    rID, compRptType);
                        }
                    }
                    else {
                        if(DeviceCommandParser.nSupportedList.indexOf(deviceType) > -1) {
                            compFileName = dCon.generateComplianceReport(storagePath,
                                    rID);
                        }
                        else if(fwaSecurityAuditSupportedDevList.contains(deviceType)) {
                            compFileName =  configMgmt.getFWASecurityAuditGeneratedFile(rID, deviceType, configData);
                        }
                    }
                }
                return compFileName;
            } catch(Exception exp) {
                exp.printStackTrace();
                request.setAttribute("errorMsg", "Unable to locate the file");
                throw exp;
            }
            finally {
                // The fetcher-map key is the resource id (taken from props when present) joined
                // with the login name. For example, 101 and "admin" give "101admin". It is
                // refreshed and the session is cleaned up whether the fetch succeeded or not.
                if(props.getProperty("resourceID") != null) {
                    rID = new Long(props.getProperty("resourceID"));
                }
                String dummyKey = rID.toString() + props.getProperty("loginName");
                LOGGER.fine(
                            "@@FetchRulesAction:::: Ondemand compliance..... before closing session, updating the lastFetchTimeMap for the key:::"
                            + dummyKey);
                FwConfigMgmt.updateConfigFetcherMap(dummyKey);
                dCon.cleanUp(session, rID);
                try {
                    if(fOut != null) {
                        fOut.close();
                    }
                }
                catch (Exception exp) {
                    fOut = null;
                    exp.printStackTrace();
                }
            }
        }else if ("file".equals(fetchType)) {
            return findComplianceFileAndSend(request, response, false);
        }
        return null;
    }
    
    
    /**
     * Wakes every thread waiting on the shared global compliance lock. notifyAll must be called
     * while holding that monitor, hence the synchronized block.
     */
    private void releaseGlobalLock()
    {
     Object waitLock = FAServerUtil.GLOBALCOMPLIANCELOCK;
                try{
    
                synchronized (waitLock) {
                    waitLock.notifyAll();
                }
                }catch(Exception ee)
                {
                  LOGGER.info("StandardComplianceReportAction:::Exception while releasing global compliance lock...");
                  ee.printStackTrace();
                }
    
        
    }
    
    
    
    /**This method is used to update the status decider of a checklist section in the FWAConfigCheckListDetails table
    * @throws Exception
    */
    private void updateCheckListStatusDecider(String excludedSectionID,String displayName, String statusDecider)throws Exception {
     try {
      UpdateQueryImpl uq = new UpdateQueryImpl("FWAConfigCheckListDetails");             
      // excludedSectionID must be numeric. Otherwise the Long conversion fails and the error is
      // rethrown with the firewall's display name.
      Criteria crit = new Criteria(new Column("FWAConfigCheckListDetails", "GENERIC_SECTION_ID"), new Long(excludedSectionID), QueryConstants.EQUAL);
      uq.setCriteria(crit);
      uq.setUpdateColumn("STATUS_DECIDER", statusDecider);
      DataAccess.update(uq);
     } catch(Exception ee) {
      throw(new Exception("StandardComplianceReportAction:::Exception while updating checklist ID status Decider in FWAConfigCheckListDetails table...for the firewall " +  displayName, ee));            
     }
    
    }
    
    // Generate HashMap from JSON string
    private HashMap<String, String> getMapfromJSON(String jsonStr){
       HashMap<String, String> map = new HashMap<String, String>();;
       try {
           JSONObject obj = new JSONObject(jsonStr);
           Iterator iter = obj.keys();
           while (iter.hasNext()){
            Object object = iter.next();
            map.put(String.valueOf(object), String.valueOf(obj.get(String.valueOf(object))));
           }
       } catch (JSONException e){
           e.printStackTrace();
       }
       return map;
    }
    
    /**
     * This method is used to store files in server side 
     * @throws Exception
     */
    public void storeFetchFiles(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception{
        Map resultMap = new HashMap();
        try{
            Map streamMap = FwaApiUtil.getFilesFromRequest(request);
            boolean isSuccess = true;
            // The upload helper may report a missing part as the string "undefined". That value
            // and zero-size files are treated as no upload.
            FileItem fileItem = !"undefined".equals(streamMap.get("rule")) ? (FileItem) streamMap.get("rule") : null;
            if (fileItem != null && fileItem.getSize() > 0) {
                
                File dir = new File(System.getProperty("java.io.tmpdir"));
                if (!dir.exists()) {
                    LOGGER.log(Level.INFO,"Creating temp folder "+dir.getPath());
                    dir.mkdirs();
                }
                String fileName = fileItem.getName();
                resultMap.put("ruleFileName", fileName);
                String filePath = System.getProperty("java.io.tmpdir") + File.separator + fileName;
                // Both paths are compared after canonicalisation, so a file name containing ".."
                // or separators that resolves outside the temp directory is rejected and isSuccess
                // becomes false.
                String canonicalTmpDir = dir.getCanonicalPath();
                String canonicalRuleFile = new File(filePath).getCanonicalPath();
                if (!canonicalRuleFile.startsWith(canonicalTmpDir + File.separator)) {
                    isSuccess = false;
                } else {
                    resultMap.put("ruleFilePath", filePath);
                    isSuccess = storeLocalFile(fileItem, filePath);
                }
            }
            String deviceName = request.getParameter("deviceName");
            Long rID = (Long) LaCacheManager.getInstance().getFirewallId(deviceName);
            String deviceType = request.getParameter("deviceType"); 
            fileItem = !"undefined".equals(streamMap.get("config")) ? (FileItem) streamMap.get("config") : null;
            if (fileItem != null && fileItem.getSize() > 0) {
                String path = null;
                String dirPath = CONFIGDATA_DIR + rID;
                File dirFilePath = new File(dirPath);
                if (!dirFilePath.exists()) {
                    dirFilePath.mkdirs();
                }
                path = dirPath + File.separator + deviceName + "_ConfigFile.txt";
                resultMap.put("configFileName",deviceName+"_ConfigFile.txt");
                String contentType = fileItem.getContentType();
                boolean isZip = false;
                // Check Point uploads are always stored as a zip. Forcepoint uploads are stored as
                // a zip unless their content type mentions xml.
                if ("Check Point".equals(deviceType) || ("Forcepoint".equals(deviceType) && !contentType.contains("xml"))) {
                    path = dirPath + File.separator + deviceName + "_ConfigFile.zip";
                    resultMap.put("configFileName",deviceName+"_ConfigFile.zip");
                    isZip = true;
                }
                // XML uploads are first written to a temp file under server/tmp and parsed. Only a
                // parseable document is moved into the config directory as _ConfigFile.xml,
                // replacing any earlier file.
                if (contentType.contains("xml")) {
                	String tmpLoc = System.getProperty("server.dir") + File.separator + "server" + File.separator + "tmp" + File.separator + "configData_" + rID + ".xml";
                	File tmp = new File (tmpLoc);
                	fileItem.write(tmp);
                	Document doc = XmlUtil.parseXML(tmp);
                	// An unparseable XML file is deleted and an invalid-profile response is sent
                	// at once, without configFileName.
                	if (doc == null) {
                		tmp.delete();
                	    resultMap.put("statusMsg",bundle.getString("Xml.Profile.Not.Valid"));
                	    resultMap.put("isSuccess",false);
                	    resultMap.remove("configFileName");
                	    JSONObject jsonObj=apiUtil.mapToJSONObject(resultMap);
                	    params.resp.sendResponse(params.response, jsonObj.toString());
                	    return;
                	}
                	path = dirPath + File.separator + deviceName + "_ConfigFile.xml";
                	// The destination must resolve inside the resource's config directory.
                	// Otherwise the temp file is removed and the method returns.
                	if (!new File(path).getCanonicalPath().startsWith(dirFilePath.getCanonicalPath() + File.separator)) {
                	    tmp.delete();
                	    return;
                	}
                	 resultMap.put("configFileName",deviceName+"_ConfigFile.xml");
                	Files.move(Paths.get(tmp.getPath()),Paths.get(path) , StandardCopyOption.REPLACE_EXISTING);
                	tmp.delete();
            	} else {
                    String canonicalDirPath = dirFilePath.getCanonicalPath();
                    File localFile = new File(path);
                    String canonicalDestinationFile = localFile.getCanonicalPath();
                    // The same containment check applies to the non-XML destination, since
                    // deviceName comes from the request.
                    if (!canonicalDestinationFile.startsWith(canonicalDirPath + File.separator)) {
                        return; 
                    }
                    InputStream is = null;
                    OutputStream os = null;
                    try {
                        is = fileItem.getInputStream();
                        os = new FileOutputStream(localFile);
                        byte[] buff = new byte[8192];
                        int bytesRead = 0;
                        // Copies in 8 KB blocks until read signals end of stream.
                        while ((bytesRead = is.read(buff)) > 0) {
                            os.write(buff, 0, bytesRead);
                        }
                    } catch (Exception e) {
                        isSuccess = false;
                        LOGGER.log(Level.SEVERE,"Problem while saving file locally",e);
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }

                            if (os != null) {
                                os.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // isSuccess reflects the rule-file check and any copy failure. An XML move is counted
            // as success.
            resultMap.put("isSuccess",isSuccess);
        }catch(Exception e){
            e.printStackTrace();
            LOGGER.log(Level.SEVERE,"Error while storing files due to, ",e);
            resultMap.put("isSuccess",false);
        }
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }
        
    /**
     * This function sends the anomaly JSON string for the requested resource
     * @throws Exception
     */
     public void loadAnomalyJSON(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception{
           // The rID parameter is passed through as text to build the anomaly JSON for that
           // resource.
           String jsonData = new String();
           String rID=request.getParameter("rID");
           jsonData = getAnomalyJSONString(rID);
           params.resp.sendResponse(params.response, jsonData.toString(), request);
    }
    
    
    
    public String getAnomalyJSONString(String deviceId) throws Exception {
    	boolean isEncrypted=false;
		StringBuffer jsonData = new StringBuffer();
		try {
			String rID = deviceId;
			String resourceName = (String) fwaAPIUtil.getValFromResTable("RESOURCEID", rID, "RESOURCENAME");
			String path = CONFIGDATA_DIR + rID ;
			String fileName = File.separator+resourceName+"_Anomaly_JSON.txt";
			File fileAvil = new File(path+fileName);
			if(!fileAvil.exists()) {
				fileName = File.separator+resourceName+"_Anomaly_JSON.enc";
				fileAvil = new File(path+fileName);
				if(fileAvil.exists()) {
					isEncrypted=true;
				}
			}

			BufferedReader file = new BufferedReader(new FileReader(path+fileName));
			String val = "";
			String lineSeparator = System.getProperty("line.separator");
			while ((val = file.readLine()) != null) {
				jsonData.append(val);
				jsonData.append(lineSeparator);
			}
			file.close();

		} catch (Exception ee) {
			ee.printStackTrace();
			JSONObject errorJson = new JSONObject();
			errorJson.put("error", ee.getMessage());
			return errorJson.toString();
		}
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_optimization_page");
		if(isEncrypted) {
			EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
			String decryptStr =  decryptionObj.decryptLog(jsonData.toString());
			return decryptStr;
		}
		return jsonData.toString();
	}
    

    
    public void getRuleMgmtScheduleList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
    {

        JSONObject json = new JSONObject();

        try {

            Object userId = util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID");

            String devName = request.getParameter("deviceName");
            String resName = request.getParameter("resName");
            String type = request.getParameter("type");
            String userDev = FwUtil.getUserDevice((String) userId);
            if(userDev==null) {
                params.resp.sendResponse(params.response, json);
                return;
            }
            SelectQueryImpl sql = new SelectQueryImpl(new Table("PolicyReportScheduleDetails"));
            sql.addSelectColumn(new Column("PolicyReportScheduleDetails","*"));
            sql.addSelectColumn(new Column("ReportConfig","*"));
            Join j = new Join("PolicyReportScheduleDetails","ReportConfig",new String[]{"REPORTID"},new String[]{"REPORTID"},Join.INNER_JOIN);
            sql.addJoin(j);
            Criteria crit1 = new Criteria(new Column("ReportConfig","USERID"),userId,QueryConstants.EQUAL);
            Criteria crit2 = new Criteria(new Column("PolicyReportScheduleDetails","DISPLAYNAME"),resName,QueryConstants.EQUAL);
            if ("unused".equalsIgnoreCase(type)) {
                Criteria crit3 = new Criteria(new Column("PolicyReportScheduleDetails","RULE_CATEGORY"),"Firewall UnUsed Object Details",QueryConstants.EQUAL);
                crit1 = crit1.and(crit2.and(crit3));
            }
            else {
                Criteria crit3 = new Criteria(new Column("PolicyReportScheduleDetails","RULE_CATEGORY"),"Firewall UnUsed Object Details",QueryConstants.NOT_EQUAL);
                crit1 = crit1.and(crit2.and(crit3));
            }
            sql.setCriteria(crit1);
            DataObject dobj = DataAccess.get(sql);
            if(!dobj.isEmpty()) {
                List schList = new ArrayList();
                Iterator itr = dobj.getRows("PolicyReportScheduleDetails");
                while (itr.hasNext()) {
                    Row r = (Row) itr.next();
                    Map sch = new HashMap();
                    sch.put("policyReportID", r.get("REPORTID"));
                    sch.put("policyID", r.get("POLICYID"));
                    sch.put("status", r.get("STATUS"));
                    sch.put("enable", r.get("ENABLE"));
                    sch.put("reportName", r.get("REPORTNAME"));
                    sch.put("displayName", devName);
                    sch.put("createdOn", r.get("CREATED_ON"));
                    sch.put("mailID", r.get("EMAIL_ID"));
                    sch.put("ruleCategory", r.get("RULE_CATEGORY"));
                    sch.put("lastGenerated", r.get("LAST_GENERATED"));
                    String schDetail = (String)r.get("SCHEDULE_DETAILS");
                    sch.put("scheduleDetails", schDetail);
                    Matcher m = p.matcher(schDetail);
                    if(m.matches()) {
                        sch.put("schDays", m.group(1));
                        sch.put("schHrs", m.group(3));
                        sch.put("schMins", m.group(4));
                    }
                    schList.add(sch);
                }
                json.put("scheduleList", util.listToJSONArray(schList));
            }
            params.resp.sendResponse(params.response, json);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public void addOrEditRuleMgmtSchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
    {

        HashMap resultMap = new HashMap(); 
        boolean isSuccess = false;
        String statusMsg = null; 

        String action = request.getParameter("action");
        String repId = request.getParameter("repId");
        Long userId = Long.parseLong(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
        try {
            if("edit".equals(action) && repId != null) {
                Criteria policyReportCrit = new Criteria(new Column("PolicyReportScheduleDetails","REPORTID"),repId,QueryConstants.EQUAL);
                DataAccess.get("PolicyReportScheduleDetails",policyReportCrit);
                compUtil.modifySchedule(Long.parseLong(repId), "delete");
            }
            String repName = request.getParameter("repName");
            Criteria profileExist = new Criteria(new Column("PolicyReportScheduleDetails","REPORTNAME"),repName,QueryConstants.EQUAL);
            DataObject dobj = DataAccess.get("PolicyReportScheduleDetails",profileExist);
            if (dobj.containsTable("PolicyReportScheduleDetails")) {
                statusMsg = bundle.getString("AddReport.NewReport.Duplicate");
            }
            else {
                Long rID = Long.parseLong(request.getParameter("rid"));
                String policyId = request.getParameter("policyID");
                String policyName = request.getParameter("policyName");
                String displayName = request.getParameter("resName");
                String rbbname = request.getParameter("rbbName");
                if ("Total Rules".equals(rbbname)) {
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_overview_add_schedule");
                }
                else if ("Firewall UnUsed Object Details".equals(rbbname)) {
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_cleanup_add_schedule");
                }
                String mailto = request.getParameter("mailto");
                String colList = request.getParameter("colList");
                Long reportId = null;
                String description = null;
                String rptDetails = addReport(request,repName,rID,policyId,userId, displayName, rbbname, colList);
                if (rptDetails != null) {
                    String[] rptDetailsArr = rptDetails.split(",");
                    reportId = new Long(rptDetailsArr[0]);
                    description = rptDetailsArr[1];
                }
                LOGGER.fine("reportid after adding the report is::::"+reportId);
                insertIntoPolicyReportScheduleDetails(repName,rbbname,mailto,reportId, displayName, policyName, policyId, colList, description);
                isSuccess = true;
                statusMsg = "edit".equals(action) ? bundle.getString("ViewPage.SuccessMess"): bundle.getString("Application.StatusMsg1");    
            }
        }
        catch (Exception e) {
            statusMsg = bundle.getString("Schedule.err");
            e.printStackTrace();
        }
        resultMap.put("isSuccess",isSuccess);
        resultMap.put("statusMsg", statusMsg);

        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }


    public void modifyRuleMgmtSchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
    {
        HashMap resultMap = new HashMap(); 
        boolean isSuccess = false;
        String statusMsg = null; 
        try {

            String rptId = request.getParameter("policyReportID");
            String status = request.getParameter("action");
            if("delete".equals(status)) {
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_overview_delete_schedule");
            }
            compUtil.modifySchedule(Long.parseLong(rptId), status);
            isSuccess = true;
            statusMsg = "successfully "+status+"d";
        }
        catch (Exception e) {
            statusMsg = bundle.getString("Action.Error");
            e.printStackTrace();
        }
        resultMap.put("isSuccess",isSuccess);
        resultMap.put("statusMsg", statusMsg);

        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    private String addReport(HttpServletRequest request, String repName, Long rID, String policyId, Long userId, String displayName, String rbbname, String colList) throws Exception 
    {
        String toReturn = null;
        try {
            Long rbbgId=null;
            boolean isUnUsedDetailsReport = false;
            if ("Firewall UnUsed Object Details".equals(rbbname)) {
                rbbgId = LaUtil.getRBBGID("UnUsed Firewall Objects");
                isUnUsedDetailsReport = true;
            }
            else {
                compUtil.createQuery(repName, rbbname, rID, policyId, colList);
                rbbgId = LaUtil.getRBBGID(repName+"_PR");
            }
            toReturn = compUtil.createAndScheduleTheReportTask(request,repName,rbbgId,rID, userId, isUnUsedDetailsReport);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toReturn;
    }

    private void insertIntoPolicyReportScheduleDetails(String reportName, String rbbname, String mailTo, Long reportId, String displayName, String policyName, String policyId, String colList, String description) throws Exception {

        try {
            DataObject doo = DataAccess.constructDataObject();
            Row schDetailsRow = new Row("PolicyReportScheduleDetails");
            schDetailsRow.set("REPORTID", reportId);
            schDetailsRow.set("REPORTNAME", reportName);
            schDetailsRow.set("DISPLAYNAME", displayName);
            schDetailsRow.set("POLICYNAME", policyName);
            schDetailsRow.set("POLICYID", policyId);
            schDetailsRow.set("RULE_CATEGORY", rbbname);
            schDetailsRow.set("EMAIL_ID", mailTo);
            schDetailsRow.set("SCHEDULE_DETAILS", description);
            schDetailsRow.set("REPORT_TYPE", "");
            schDetailsRow.set("COL_LIST",colList);
            String pattern = "yyyy-MM-dd HH:mm:ss"; 
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            String formated = sdf.format(new Date());
            schDetailsRow.set("CREATED_ON",formated);
            schDetailsRow.set("LAST_GENERATED", "-");
            schDetailsRow.set("STATUS", true);
            schDetailsRow.set("ENABLE", true);
            schDetailsRow.set("SHOW_RULE_SUMMARY", true);
            doo.addRow(schDetailsRow);
            DataAccess.add(doo);
        } catch (Exception ee) {
            throw new Exception("Problem while inserting scheduling details into PolicyReportScheduleDetails table for the report --> "+reportName, ee);
        }

    }

    public void getRuleOptimizationScheduleDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
    {
        Long resId = Long.parseLong(request.getParameter("rid"));
        params.resp.sendResponse(params.response, compUtil.getScheduleJSON(resId));
    }

    public void addordeleteOptimizationSchedule (FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception
    {

        String statusMsg = null;
        HashMap resultMap = new HashMap(); 
        boolean isSuccess = true;
        try {
            String deviceId = request.getParameter("rid");
            String profileName = "PolicyOptimizationReport_"+deviceId;
            String action = request.getParameter("action");
            Long userId = Long.parseLong(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
            String mailId = request.getParameter("mailId");
            if ("delete".equals(action)) {
                synchronized(OBJ2) {
                    deleteReportConfig(profileName);   
                }
                statusMsg = bundle.getString("Optimization.delete");
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_optimization_delete_schedule");
            }
            else if ("add".equals(action)) {
                synchronized(OBJ2) {
                    if (checkReportConfig(profileName)) {
                        deleteReportConfig(profileName);
                    }
                    Long reportId = addToReportConfig(userId,profileName,mailId);
                    compUtil.addReport(request,deviceId,reportId.toString(),profileName);
                }
                statusMsg = bundle.getString("Optimization.Success");
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_optimization_add_schedule");
            }
        }
        catch (Exception e) {
            isSuccess=false;
            statusMsg = bundle.getString("Optimization.Error");
            e.printStackTrace();
        }
        resultMap.put("statusMsg",statusMsg);
        resultMap.put("isSuccess",isSuccess);
        
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }
    
    public ArrayList getResourceNameList(List ddid)
    {
        ArrayList resoucesList  = new ArrayList();
        try
        {
            if(ddid!=null && ddid.size()>0)
            {
                Criteria crt = null;
                for(int i=0;i<ddid.size();i++)
                {
                    Criteria c = new Criteria(new Column("DeviceDetails","DDID"),ddid.get(i),QueryConstants.EQUAL);
                    if(crt==null)
                    {
                        crt = c;
                    }
                    else
                    {
                        crt = crt.or(c);
                    }
                }
                SelectQuery query = new SelectQueryImpl(new Table("DeviceDetails"));
                query.addJoin(new Join("DeviceDetails","Resources",new String []{"RID"},new String[]{"RESOURCEID"},Join.INNER_JOIN));
                query.setCriteria(crt);
                query.addSelectColumn(new Column("Resources","*"));
                DataObject dobj = DataAccess.get(query);
                if(!dobj.isEmpty())
                {
                    Iterator iter = dobj.getRows("Resources");
                    while(iter.hasNext())
                    {
                        Row row = (Row)iter.next();
                        String resourceName = (String)row.get("RESOURCENAME");
                        resoucesList.add(resourceName);
                    }
                }   
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return resoucesList;
    }
    
    public ArrayList getCredentialProfileName(List idList)
    {
        ArrayList profileList = new ArrayList();
        try
        {
       
            Long idAry [] = (Long[])idList.toArray(new Long[idList.size()]);
            Criteria crit = new Criteria(new Column("DeviceInfoProfiles","DIPID"),idAry,QueryConstants.IN);
            DataObject dobj = DataAccess.get("DeviceInfoProfiles",crit);
            if(!dobj.isEmpty())
            {
                Iterator iter = dobj.getRows("DeviceInfoProfiles");
                while(iter.hasNext())
                {
                    Row row = (Row)iter.next();
                    String resourceName = (String)row.get("PROFILENAME");
                    profileList.add(resourceName);
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return profileList;
    }

    static {
        LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    }

    public void getDDIDResourcesInfo(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response)
    {
        try {
            final HashMap<String, Object> dispName = new HashMap<String, Object>();
            final List<HashMap> devList = new ArrayList<HashMap>();
            final String deviceListType = request.getParameter("listType");
            request.getParameter("apiKey");
            final Long userID = getUserId(request);
            final long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
            SelectQueryImpl sql = null;
            final SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
            resSQL.addSelectColumn(new Column("Resources", "*"));
            final Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), (Object)rIDs, 8);
            final Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), (Object)"Firewall", 0);
            final Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), (Object)new Long("1"), 0);//NO I18l
            resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
            final DataObject doo = DataAccess.get(resSQL);
            final List vdomList = FAServerUtil.getVdomDevicesList();
            if (!doo.isEmpty()) {
                final Iterator<Row> itr = (Iterator<Row>)doo.getRows("Resources");//NO I18l                
                while(itr.hasNext()) {
                    final HashMap<String, Object> res = new HashMap<String, Object>();
                    final Row row = itr.next();
                    res.put("deviceName", row.get("DISPLAYNAME"));//NO I18l
                    res.put("resourceId", row.get("RESOURCEID"));//NO I18l
                    res.put("ipAddress", row.get("IPADDRESS"));//NO I18l
                    res.put("vendorName", row.get("VENDOR_TYPE"));//NO I18l
                    res.put("type", row.get("RESOURCETYPE"));//NO I18l
                    res.put("resourceName", row.get("RESOURCENAME"));//NO I18l
                    res.put("reportId", ComlianceScheduleUtility.getReportIdforRID((Long)row.get("RESOURCEID")));//NO I18l
                    final Boolean isChgmgmtSchEnabled = getChangeMgmtSchStatus((Long)row.get("RESOURCEID"));
                    res.put("chgmgmtSchEnabled", isChgmgmtSchEnabled.toString());//NO I18l
                    final String ip = (String)row.get("IPADDRESS");
                    if (vdomList.contains(ip)) {
                        sql = new SelectQueryImpl(new Table("DeviceDetails"));
                        sql.addSelectColumn(new Column("DeviceDetails", "*"));
                        final Join devRuleToRes = new Join("DeviceDetails", "Resources", new String[] { "RID" }, new String[] { "RESOURCEID" }, 2);//NO I18l
                        sql.addJoin(devRuleToRes);
                        sql.addSelectColumn(new Column("Resources", "*"));
                        Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), (Object)ip, 0);
                        crit = crit.and(new Criteria(new Column("DeviceDetails", "MODE"), (Object)new Integer[] { 1, 2, 100, 4 }, 8));//NO I18l
                        crit = crit.and(new Criteria(new Column("DeviceDetails", "STATUS"), (Object)new Integer(1), 0));//NO I18l
                        sql.setCriteria(crit);
                        final DataObject tempDO = DataAccess.get(sql);
                        if (!tempDO.isEmpty()) {
                            res.put("hasDevRule", true);//NO I18l
                        }
                        else {
                            res.put("hasDevRule", false);//NO I18l
                        }
                    }
                    else {
                        res.put("hasDevRule", DeviceConnection.hasDeviceRuleConfigured((Long)row.get("RESOURCEID")).toString());//NO I18l
                    }
                    res.put("mode", DeviceConnection.getModeValue((Long)row.get("RESOURCEID")).toString());//NO I18l
                    if ("Paloalto".equals(row.get("VENDOR_TYPE"))) {//NO I18l
                        res.put("isVirtualFirewall", DeviceConnection.getPaloaltoVsysData((Long)row.get("RESOURCEID")).toString());//NO I18l
                    }
                    else if ("FortiGate".equals(row.get("VENDOR_TYPE"))) {//NO I18l
                        DeviceConnection.getInstance();
                        final String versionData = DeviceConnection.getFortiVersionData((Long)row.get("RESOURCEID"));
                        if (versionData != null) {
                            res.put("firewallVersion", versionData);//NO I18l
                        }
                        res.put("isVirtualFirewall", "false");//NO I18l
                    }
                    else {
                        res.put("isVirtualFirewall", "false");//NO I18l
                    }
                    devList.add(res);
                }
                final DataObject obj = this.getDeviceDetailsDo(deviceListType);
                Row rw = null;
                if (!obj.isEmpty()) {
                    rw = obj.getFirstRow("Resources");//NO I18l
                }
                else {
                    rw = doo.getFirstRow("Resources");//NO I18l
                }
                dispName.put("selectedDevice", rw.get("RESOURCEID"));//NO I18l
            }
            else {
                final boolean fwUnManaged = this.getFirewallTypeDo(request);
                if (fwUnManaged) {
                    dispName.put("allFwUnmanaged", fwUnManaged);//NO I18l
                }
            }
            if (dispName != null) {
                devList.add(dispName);
            }
            final JSONArray jsonArray = FwJsonUtil.listToJSONArray(devList);
            ComplianceAPIHandler.LOGGER.log(Level.FINE, "jsonData " + jsonArray);//NO I18l
            params.resp.sendResponse(response, jsonArray.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DataObject getDeviceDetailsDo(final String selectedReport) {
        DataObject obj = null;
        try {
            Criteria ddCrt = null;
            if ("changeDeviceList".equals(selectedReport)) {
                ddCrt = new Criteria(new Column("DeviceDetails", "GEN_CONF_MGMT_RPT"), (Object)true, 0);
            }
            else if ("secAuditDeviceList".equals(selectedReport)) {
                ddCrt = new Criteria(new Column("DeviceDetails", "GEN_COMP_RPT"), (Object)true, 0);
            }
            else {
                final Criteria changeCrt = new Criteria(new Column("DeviceDetails", "GEN_CONF_MGMT_RPT"), (Object)true, 0);
                final Criteria secCrt = new Criteria(new Column("DeviceDetails", "GEN_COMP_RPT"), (Object)true, 0);
                ddCrt = changeCrt.or(secCrt);
            }
            final SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
            sql.addJoin(new Join("DeviceDetails", "Resources", new String[] { "RID" }, new String[] { "RESOURCEID" }, 2));
            final Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), (Object)"Firewall", 0);
            final Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), (Object)new Long("1"), 0);//NO I18l
            sql.setCriteria(ddCrt.and(firewallAsTypeAlone).and(licenseCrit));
            sql.addSelectColumn(new Column("Resources", "*"));//NO I18l
            final SortColumn sortCol = new SortColumn(new Column("DeviceDetails", "STATUS"), false);//NO I18l
            sql.addSortColumn(sortCol);
            obj = DataAccess.get(sql);
        }
        catch (Exception exp) {
            exp.printStackTrace();
        }
        return obj;
    }

    public void loadPreImpactAnalyzedListJSON(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        JSONArray dataJsonArray = new JSONArray();
        try {
            final String rID = request.getParameter("rid");//NO I18l
            final Long userID = getUserId(request);
            if (rID != null && userID != null) {
                dataJsonArray = RuleImpactAnalyzer.getRulePreImpactReportDetailsList(Long.parseLong(rID), userID);
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_page");//NO I18l        
        params.resp.sendResponse(params.response, dataJsonArray.toString());
    }

    public void getSecurityImpactReport(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {
        JSONObject resultObj = new JSONObject();
        try {
            final String impactReportId = request.getParameter("impactReportId");//NO I18l
            final String type = request.getParameter("type");//NO I18l
            final String isExport = request.getParameter("isExport");//NO I18l
            if (impactReportId != null && type != null) {
                Criteria crit = new Criteria(new Column("RulePreImpactReportDetails", "IMPACT_REPORT_ID"), (Object)Long.parseLong(impactReportId), 0);//NO I18l
                final DataObject dobj = DataAccess.get("RulePreImpactReportDetails", crit);//NO I18l
                if (!dobj.isEmpty()) {
                    final Row row = dobj.getFirstRow("RulePreImpactReportDetails");//NO I18l
                    String reportFileName = (String)row.get("REPORT_FILE_NAME");//NO I18l
                    final String reportFilePath = (String)row.get("REPORT_FILE_PATH");//NO I18l
                    String fileName = reportFilePath + File.separator + reportFileName;
                    if ("pdf".equals(type)) {//NO I18l
                        fileName = fileName.substring(0, fileName.lastIndexOf(46)) + ".pdf";//NO I18l
                    }
                    final File file = new File(fileName);
                    if (file.exists()) {
                        if ("true".equalsIgnoreCase(isExport)) {//NO I18l
                            if ("pdf".equals(type)) {//NO I18l
                                reportFileName = reportFileName.replaceAll(".enc", ".pdf");//NO I18l
                                response.setContentType("application/pdf; charset=UTF-8");//NO I18l                            
                            }
                            else {
                                reportFileName = reportFileName.replaceAll(".enc", ".html");//NO I18l
                                response.setContentType("application/html; charset=UTF-8");//NO I18l                            
                            }
                            response.setHeader("Content-Disposition", "inline; filename=\"" + reportFileName + "\";");//NO I18l
                            response.setHeader("Cache-Control", "max-age=60");//NO I18l
                            response.setHeader("Pragma", "public");//NO I18l
                            response.setDateHeader("Expires", 0L);//NO I18l
                            final OutputStream outStream = response.getOutputStream();
                            if ("pdf".equals(type)) {//NO I18l
                                outStream.write(Files.readAllBytes(Paths.get(fileName, new String[0])));
                                resultObj.put("content", (Object)new String(Files.readAllBytes(Paths.get(fileName, new String[0]))));//NO I18l
                            }
                            else {
                                outStream.write(Files.readAllBytes(Paths.get(fileName, new String[0])));
                                resultObj.put("content", (Object)new String(Files.readAllBytes(Paths.get(fileName, new String[0])), StandardCharsets.UTF_8));//NO I18l
                            }
                            return;
                        }
                        if ("pdf".equals(type)) {//NO I18l
                            resultObj.put("content", (Object)new String(Files.readAllBytes(Paths.get(fileName, new String[0]))));//NO I18l
                        }
                        else {
                            resultObj.put("content", (Object)new String(Files.readAllBytes(Paths.get(fileName, new String[0])), StandardCharsets.UTF_8));//NO I18l
                        }
                    }
                }
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        final String exportFWAV2WidData = request.getParameter("exportFWAV2WidData");//NO I18l
        if ("true".equals(exportFWAV2WidData)) {//NO I18l
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_export_rpt");//NO I18l
        }
        else {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_view_rpt");//NO I18l
        }
        params.resp.sendResponse(params.response, resultObj, request);
    }

    public void showSecurityImpactReportEditpage(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        JSONObject resultObj = new JSONObject();
        try {
            final String impactReportId = request.getParameter("impactReportId");//NO I18l
            final String rid = request.getParameter("DEVICEID");//NO I18l
            if (impactReportId != null && rid != null) {
                final JSONObject object = RuleImpactAnalyzer.getRulePreImpactReportDetails(Long.parseLong(impactReportId));
                final String deviceType = getDeviceTypeFor(new Long(rid));
                final Map impactInputMap = ImpactAnalyzer.getImpactInputDetails(rid, deviceType);
                final DataObject dobj = DataAccess.get("DeviceDetails", new Criteria(new Column("DeviceDetails", "RID"), (Object)new Long(rid), QueryConstants.EQUAL));//NO I18l 
                impactInputMap.put("policyParsingSupportedDevices", FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices());
                impactInputMap.put("hasDeviceRule", !dobj.isEmpty());//NO I18l
                if (!dobj.isEmpty()) {
                    impactInputMap.put("deviceRuleMode", dobj.getFirstValue("DeviceDetails", "MODE"));//NO I18l 
                }
                if (!object.isNull("policyName") && impactInputMap.containsKey("policyname")) {//NO I18l
                    final ArrayList policyList = (ArrayList)impactInputMap.get("policyname");//NO I18l
                    if (!policyList.contains(object.get("policyName"))) {//NO I18l
                        policyList.add(object.get("policyName"));//NO I18l
                        impactInputMap.remove("policyname");//NO I18l
                        impactInputMap.put("policyname", policyList);//NO I18l
                    }
                }
                resultObj = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(impactInputMap);
                if (!object.isNull("policyName")) {//NO I18l
                    resultObj.put("editpolicyName", object.get("policyName"));//NO I18l
                }
                final String ruleName = (String)object.get("ruleName");//NO I18l
                resultObj.put("editruleName", (Object)ruleName);//NO I18l 
                final String position = (String)object.get("rulePosition");//NO I18l
                resultObj.put("editposition", (Object)position);//NO I18l 
                final String objRepCount = (String)object.get("objRepCount");//NO I18l
                resultObj.put("editobjRepRowCount", (Object)objRepCount);//NO I18l 
                final JSONArray srcBuilder = new JSONArray();
                final JSONArray srcIprange = new JSONArray();
                final JSONArray srcNetwork = new JSONArray();
                String srcData = (String)object.get("source");//NO I18l
                if (srcData.contains(",")) {//NO I18l
                    final String[] splitArray = srcData.split(",");//NO I18l
                    for (int i = 0; i < splitArray.length; ++i) {
                        String value = splitArray[i].trim();
                        if (value.contains("-@-")) {//NO I18l
                            value = value.replaceAll("-@-", "-");//NO I18l
                            srcIprange.put((Object)value);
                        }
                        else if (value.contains("@/@")) {//NO I18l
                            value = value.replaceAll("@/@", "/");//NO I18l
                            srcNetwork.put((Object)value);
                        }
                        else {
                            srcBuilder.put((Object)value);
                        }
                    }
                }
                else if (srcData.contains("-@-")) {//NO I18l
                    srcData = srcData.replaceAll("-@-", "-");//NO I18l
                    srcIprange.put((Object)srcData);
                }
                else if (srcData.contains("@/@")) {//NO I18l
                    srcData = srcData.replaceAll("@/@", "/");//NO I18l
                    srcNetwork.put((Object)srcData);
                }
                else {
                    srcBuilder.put((Object)srcData);
                }
                resultObj.put("editsrc", (Object)srcBuilder);//NO I18l
                resultObj.put("editsrciprange", (Object)srcIprange);//NO I18l
                resultObj.put("editsrcnetwork", (Object)srcNetwork);//NO I18l
                final JSONArray dstBuilder = new JSONArray();
                final JSONArray dstIprange = new JSONArray();
                final JSONArray dstNetwork = new JSONArray();
                String dstData = (String)object.get("destination");//NO I18l
                if (dstData.contains(",")) {//NO I18l
                    final String[] dstsplitArray = dstData.split(",");//NO I18l
                    for (int j = 0; j < dstsplitArray.length; ++j) {
                        String value2 = dstsplitArray[j].trim();
                        if (value2.contains("-@-")) {//NO I18l
                            value2 = value2.replaceAll("-@-", "-");//NO I18l
                            dstIprange.put((Object)value2);
                        }
                        else if (value2.contains("@/@")) {//NO I18l
                            value2 = value2.replaceAll("@/@", "/");//NO I18l
                            dstNetwork.put((Object)value2);
                        }
                        else {
                            dstBuilder.put((Object)value2);
                        }
                    }
                    resultObj.put("editdst", (Object)dstBuilder);//NO I18l
                    resultObj.put("editdstiprange", (Object)dstIprange);//NO I18l
                    resultObj.put("editdstnetwork", (Object)dstNetwork);//NO I18l
                }
                else {
                    if (dstData.contains("-@-")) {//NO I18l
                        dstData = dstData.replaceAll("-@-", "-");//NO I18l
                        dstIprange.put((Object)dstData);
                    }
                    else if (dstData.contains("@/@")) {//NO I18l
                        dstData = dstData.replaceAll("@/@", "/");//NO I18l
                        dstNetwork.put((Object)dstData);
                    }
                    else {
                        dstBuilder.put((Object)dstData);
                    }
                    resultObj.put("editdst", (Object)dstBuilder);//NO I18l
                    resultObj.put("editdstiprange", (Object)dstIprange);//NO I18l
                    resultObj.put("editdstnetwork", (Object)dstNetwork);//NO I18l
                }
                final String srcInt = (String)object.get("srcInterface");//NO I18l
                final JSONArray srcintObj = new JSONArray();
                if (srcInt.contains(",")) {//NO I18l
                    final String[] array = srcInt.split(",");//NO I18l
                    for (int k = 0; k < array.length; ++k) {
                        srcintObj.put((Object)array[k]);
                    }
                    resultObj.put("editsrcInt", (Object)srcintObj);//NO I18l
                }
                else if (deviceType.equals("WatchGuard Firewall")) {//NO I18l
                    srcintObj.put((Object)srcInt);
                    resultObj.put("editsrcInt", (Object)srcintObj);//NO I18l
                }
                else {
                    resultObj.put("editsrcInt", (Object)srcInt);
                }
                final String dstInt = (String)object.get("dstInterface");//NO I18l
                final JSONArray dstintObj = new JSONArray();
                if (dstInt.contains(",")) {//NO I18l
                    final String[] array2 = dstInt.split(",");//NO I18l
                    for (int l = 0; l < array2.length; ++l) {
                        dstintObj.put((Object)array2[l]);
                    }
                    resultObj.put("editdstInt", (Object)dstintObj);//NO I18l
                }
                else if (deviceType.equals("WatchGuard Firewall")) {//NO I18l
                    dstintObj.put((Object)dstInt);
                    resultObj.put("editdstInt", (Object)dstintObj);//NO I18l
                }
                else {
                    resultObj.put("editdstInt", (Object)dstInt);
                }
                final String service = (String)object.get("service");//NO I18l
                final JSONArray serviceObj = new JSONArray();
                if (service.contains(",")) {//NO I18l
                    final String[] array3 = service.split(",");//NO I18l
                    for (int i2 = 0; i2 < array3.length; ++i2) {
                        serviceObj.put((Object)array3[i2]);
                    }
                    resultObj.put("editservice", (Object)serviceObj);//NO I18l
                }
                else if ("any".equalsIgnoreCase(service) || "application-default".equalsIgnoreCase(service)) {
                    resultObj.put("editservice", (Object)service);//NO I18l
                }
                else {
                    serviceObj.put((Object)service);
                    resultObj.put("editservice", (Object)serviceObj);//NO I18l
                }
                if ("Vyatta".equals(deviceType)) {//NO I18l
                    final String protocol = service.substring(0, service.indexOf(":"));//NO I18l
                    final String srcService = service.substring(service.indexOf("=") + 1, service.indexOf("#"));//NO I18l
                    final String dstService = service.substring(service.lastIndexOf("=") + 1, service.length());//NO I18l
                    resultObj.put("editprotocol", (Object)protocol);//NO I18l
                    final JSONArray srcServiceObj = new JSONArray();
                    if (srcService.contains(",")) {//NO I18l
                        final String[] array4 = srcService.split(",");//NO I18l
                        for (int i3 = 0; i3 < array4.length; ++i3) {
                            srcServiceObj.put((Object)array4[i3]);
                        }
                        resultObj.put("editsrcService", (Object)srcServiceObj);//NO I18l
                    }
                    else if ("any".equalsIgnoreCase(srcService)) {//NO I18l
                        resultObj.put("editsrcService", (Object)srcService);//NO I18l
                    }
                    else {
                        srcServiceObj.put((Object)srcService);
                        resultObj.put("editsrcService", (Object)srcServiceObj);//NO I18l
                    }
                    final JSONArray dstServiceObj = new JSONArray();
                    if (dstService.contains(",")) {//NO I18l
                        final String[] array5 = dstService.split(",");//NO I18l
                        for (int i4 = 0; i4 < array5.length; ++i4) {
                            dstServiceObj.put((Object)array5[i4]);
                        }
                        resultObj.put("editdstService", (Object)dstServiceObj);//NO I18l
                    }
                    else if ("any".equalsIgnoreCase(dstService)) {//NO I18l
                        resultObj.put("editdstService", (Object)dstService);//NO I18l
                    }
                    else {
                        dstServiceObj.put((Object)dstService);
                        resultObj.put("editdstService", (Object)dstServiceObj);//NO I18l
                    }
                    resultObj.remove("editservice");//NO I18l
                }
                final String action = (String)object.get("action");//NO I18l
                resultObj.put("editaction", (Object)action);//NO I18l 
                final String application = (String)object.get("application");//NO I18l
                final JSONArray appObj = new JSONArray();
                if (application.contains(",")) {//NO I18l
                    final String[] array6 = application.split(",");//NO I18l
                    for (int j2 = 0; j2 < array6.length; ++j2) {
                        appObj.put((Object)array6[j2]);
                    }
                    resultObj.put("editapplication", (Object)appObj);//NO I18l
                }
                else if ("any".equalsIgnoreCase(application)) {//NO I18l
                    resultObj.put("editapplication", (Object)application);//NO I18l
                }
                else {
                    appObj.put((Object)application);
                    resultObj.put("editapplication", (Object)appObj);//NO I18l
                }
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        params.resp.sendResponse(params.response, resultObj.toString());
    }

    public void deleteOrUpdateRulePreImpactReportDetails(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        JSONObject resultObj = new JSONObject();
        try {
            final String impactReportId = request.getParameter("impactReportId");//NO I18l
            if (impactReportId != null) {
                final boolean restult = RuleImpactAnalyzer.deleteOrUpdateRulePreImpactReportDetails(Long.parseLong(impactReportId));
                if (restult) {
                    resultObj.put("result", (Object)"success");//NO I18l
                    resultObj.put("msg", (Object)"Impact Report deleted successfully.");//NO I18l
                }
                else {
                    resultObj.put("result", (Object)"failure");//NO I18l
                    resultObj.put("msg", (Object)"Impact Report delete action failed.");//NO I18l
                }
            }
            else {
                resultObj.put("result", (Object)"failure");//NO I18l
                resultObj.put("msg", (Object)"Impact Report delete action failed");//NO I18l
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_delete_rpt");//NO I18l
        params.resp.sendResponse(params.response, resultObj.toString());
    }

    public static JSONArray removeDuplicateValues(final JSONArray dataArray, final ArrayList selList) {
        final JSONArray resultArray = new JSONArray();
        try {
            for (int l = 0; l < dataArray.length(); ++l) {
                final String value = dataArray.get(l).toString();
                if (!selList.contains(value)) {
                    resultArray.put((Object)value);
                }
            }
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        return resultArray;
    }
	
    public void getRuleImpactInputDetails(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse res) throws Exception{
        try {
            String rid = request.getParameter("DEVICEID");
            // new Long(rid) throws when DEVICEID is missing or not numeric. The outer catch
            // swallows that, so the caller gets no response body.
            String deviceType = this.getDeviceTypeFor(new Long(rid));
            Map impactInputMap = new HashMap();
            boolean limitExceeds = false;
            if(LicenseUtil.isEvaluationUserNew()){
                try {
                    // Evaluation users who have created 10 or more impact reports are flagged with
                    // limitExceeds. For example, a stored "10" sets the flag. A missing or
                    // unparsable counter leaves it false.
                    DataObject dobj = DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "ruleImpactCount",0));
                    if (!dobj.isEmpty()) {
                        String impactcount = (String)dobj.getFirstValue("SystemConfigurations", "CONF_VALUE");
                        int count = Integer.parseInt(impactcount);
                        if(count >= 10){
                            limitExceeds = true;
                        }
                    }
                }catch(Exception exp){exp.printStackTrace();}
            }
            else{
                // Non-evaluation users have the evaluation counter removed. If the licence later
                // reverts to evaluation, counting starts again from zero.
                try {
                    Criteria cr = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "ruleImpactCount",0);
                    DataObject dobj = DataAccess.get("SystemConfigurations", cr);
                    if (!dobj.isEmpty()) {
                        DataAccess.delete(cr);
                    }
                }catch(Exception exp){exp.printStackTrace();}
            }
            impactInputMap = ImpactAnalyzer.getImpactInputDetails(rid,deviceType);
            DataObject dobj = null;
            try{
                dobj = DataAccess.get("DeviceDetails",new Criteria(new Column("DeviceDetails", "RID"), (Object)new Long(rid), 0));
            }catch(Exception e){e.printStackTrace();}
            impactInputMap.put("policyParsingSupportedDevices", FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices()); 
            // dobj stays null if the DeviceDetails lookup throws, and the NullPointerException
            // here is caught by the outer handler. In that case no response is sent.
            impactInputMap.put("hasDeviceRule", !dobj.isEmpty());
            impactInputMap.put("limitExceeds", limitExceeds);
            if(!(dobj.isEmpty()))
            {
                impactInputMap.put("deviceRuleMode",dobj.getFirstValue("DeviceDetails", "MODE"));	
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(impactInputMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void getRuleImpactAnalysisReport(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse res) throws Exception{
        JSONObject jsonData = new JSONObject();
        try {
            Map temp = request.getParameterMap();
            Map streamMap = new HashMap();
            Iterator iter1 = temp.entrySet().iterator();
            while (iter1.hasNext()) {
                // Only the first value of each request parameter is kept. Repeated parameters drop
                // their later values.
                Map.Entry<String, String[]> entry = (Map.Entry<String, String[]>) iter1.next();
                String key = entry.getKey();
                String value = entry.getValue()[0];
                streamMap.put(key, value);
            }		    
            // A missing impactReportId marks a new report and an existing one marks an edit. This
            // choice drives usage statistics, the evaluation counter and the name check below.
            String impactReportId = (String)streamMap.get("impactReportId");
            // Logging the rule Impact analysis usage
            if(impactReportId == null){
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_add_rpt");
            }
            else{
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_impact_edit_rpt");
            }
            // Only new reports by evaluation users are counted. Edits and licensed users never
            // change the counter.
            if(LicenseUtil.isEvaluationUserNew() && impactReportId == null){
                String impactcount = "null";
                try {
                    DataObject dobj = DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "ruleImpactCount",0));
                    if (!dobj.isEmpty()) {
                        impactcount =  (String)dobj.getFirstValue("SystemConfigurations", "CONF_VALUE");
                        UpdateQuery uquery = new UpdateQueryImpl("SystemConfigurations");
                        Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "ruleImpactCount",0);
                        uquery.setCriteria(crt);
                        // CONF_VALUE is stored as text and incremented by read, parse and write.
                        // Two requests at the same time can both read the same value, so the count
                        // may end up lower than the number of reports. A non-numeric value throws,
                        // and the catch below only prints it, so the report still runs.
                        uquery.setUpdateColumn("CONF_VALUE",String.valueOf(Integer.parseInt(impactcount) + 1));
                        DataAccess.update(uquery);
                    }
                    else{
                        Row impactRow = new Row("SystemConfigurations");
                        impactRow.set("CONF_NAME","ruleImpactCount");
                        impactRow.set("CONF_VALUE","1");
                        DataObject impactObj = DataAccess.constructDataObject();
                        impactObj.addRow(impactRow);
                        DataAccess.add(impactObj);
                    }    
                }catch(Exception exp){exp.printStackTrace();}
            }
            
            boolean blkIpNotValid=false;
            try{
                File fileName=null; 
                // Only the last uploaded file in the list is kept. Earlier files in the same
                // multipart request are ignored.
                if(request.getAttribute("MULTIPART_FORM_REQUEST")!=null){
                    ArrayList<UploadedFileItem> filesList = (ArrayList)request.getAttribute("MULTIPART_FORM_REQUEST");
                    for (UploadedFileItem uploadedFileItem : filesList){
                        fileName = uploadedFileItem.getUploadedFile();
                    }
                }
                LOGGER.fine("CAH::received blacklisted ip fileName is "+fileName);
                boolean valid=false;
                String ipList=null;
                if(fileName!=null){
                    try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {

                        String line = null;
                        StringBuilder out = new StringBuilder();
                        while((line=br.readLine())!=null){
                            out.append(line+"\n");
                        }
                        ipList = out.toString();
                    }

                    if(ipList==null || "".equals(ipList)){
                        valid=false;
                    }
                    LOGGER.fine("Line received to validate is "+ipList);
                    // matches() must cover the whole string. A file with even one bad line is
                    // rejected as a whole rather than partly imported.
                    Matcher m = ipCheck.matcher(ipList);
                    if(m.matches() ){
                        valid=true;
                        java.util.logging.Logger.getLogger(ComplianceAPIHandler.class.getName()).log(Level.INFO, "valid Format supplied for BlacklistIP Import");
                    }

                    // An empty file leaves valid false and is rejected the same way as a malformed
                    // one. The exception is caught just below and only logged, so blkIpNotValid is
                    // what carries the rejection to the response.
                    if(valid==false){
                        blkIpNotValid=true;
                        throw new Exception("Invalid Format supplied for BlacklistIP Import");
                    }
                    if(ipList!=null)
                        RuleImpactAnalyzer.convertBlacklistIPTOLong(ipList);
                }
            }catch(Exception e){
                java.util.logging.Logger.getLogger(ComplianceAPIHandler.class.getName()).log(Level.SEVERE, "Invalid Format supplied for BlacklistIP Import", e);
            }
            // Analysis runs when no file was uploaded or the uploaded file passed the check. A
            // rejected file stops it and returns a failure message instead.
            if(!blkIpNotValid){
                String rid = (String)streamMap.get("DEVICEID");
                String deviceType = this.getDeviceTypeFor(new Long(rid));
                Properties prop = new Properties();
                Long userID = this.getUserId(request);
                String ruleName = (String)streamMap.get("ruleName");
                // An existing report name is accepted when an existing report is edited
                if((ruleName != null && !RuleImpactAnalyzer.checkReportNameAvailability(ruleName)) || impactReportId != null){
                    prop.setProperty("userID", String.valueOf(userID));
                    prop.setProperty("ruleName", ruleName);
                    prop.setProperty("givenRulePosition", (String)streamMap.get("position"));
                    prop.setProperty("rid", rid);
                    prop.setProperty("deviceType", deviceType);

                    if(impactReportId != null){
                        prop.setProperty("impactReportId", impactReportId);
                    }

                    String policyName = (String)streamMap.get("policyName");
                    if(policyName != null){
                        prop.setProperty("policyName", policyName);
                    }
                    String srcServiceNegate = (String)streamMap.get("srcServiceNegate");
                    if(srcServiceNegate != null){
                        prop.setProperty("srcServiceNegate", srcServiceNegate);
                    }
                    String dstServiceNegate = (String)streamMap.get("dstServiceNegate");
                    if(dstServiceNegate != null){
                        prop.setProperty("dstServiceNegate", dstServiceNegate);
                    }
                    String srcStr = (String)streamMap.get("src");
                    StringBuilder srcBuilder = new StringBuilder();
                    if(srcStr != null && !"".equals(srcStr)){
                        JSONArray json = new JSONArray(srcStr);
                        for(int i=0; i<json.length();i++){
                            srcBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                    }
                    String srcIpRangeStr = (String)streamMap.get("srciprange");
                    if(srcIpRangeStr != null && !"".equals(srcIpRangeStr)){
                        String ipRangeArr[] = srcIpRangeStr.trim().split(",");
                        for(int i=0; i<ipRangeArr.length; i++){
                            srcBuilder.append(ipRangeArr[i].replace("-","-@-")).append(",");
                        }
                    }
                    String srcNetworkStr = (String)streamMap.get("srcnetwork");
                    if(srcNetworkStr != null && !"".equals(srcNetworkStr)){
                        String ipNetArr[] = srcNetworkStr.trim().split(",");
                        for(int i=0; i<ipNetArr.length; i++){
                            srcBuilder.append(ipNetArr[i].replace("/","@/@")).append(",");
                        }
                    }
                    // Drops the single trailing comma left by the loops. If no source parts were
                    // given, givenSource is the empty string.
                    prop.setProperty("givenSource", srcBuilder.toString().replaceAll(",$",""));

                    String dstStr = (String)streamMap.get("dst");
                    StringBuilder dstBuilder = new StringBuilder();
                    if(dstStr != null && !"".equals(dstStr)){
                        JSONArray json = new JSONArray(dstStr);
                        for(int i=0; i<json.length();i++){
                            dstBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                    }
                    String dstIpRangeStr = (String)streamMap.get("dstiprange");
                    if(dstIpRangeStr != null && !"".equals(dstIpRangeStr)){
                        String ipRangeArr[] = dstIpRangeStr.trim().split(",");
                        for(int i=0; i<ipRangeArr.length; i++){
                            dstBuilder.append(ipRangeArr[i].replace("-","-@-")).append(",");
                        }
                    }
                    String dstNetworkStr = (String)streamMap.get("dstnetwork");
                    if(dstNetworkStr != null && !"".equals(dstNetworkStr)){
                        String ipNetArr[] = dstNetworkStr.trim().split(",");
                        for(int i=0; i<ipNetArr.length; i++){
                            dstBuilder.append(ipNetArr[i].replace("/","@/@")).append(",");
                        }
                    }
                    prop.setProperty("givenDestination", dstBuilder.toString().replaceAll(",$",""));
                    
                    String srcIntStr = (String)streamMap.get("srcInt");
                    if(srcIntStr != null && !"".equals(srcIntStr)){
                        StringBuilder srcIntBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(srcIntStr);
                        for(int i=0; i<json.length();i++){
                            srcIntBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenSrcInterface", srcIntBuilder.toString().replaceAll(",$",""));
                    }
                    
                    String dstIntStr = (String)streamMap.get("dstInt");
                    if(dstIntStr != null && !"".equals(dstIntStr)){
                        StringBuilder dstIntBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(dstIntStr);
                        for(int i=0; i<json.length();i++){
                            dstIntBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenDstInterface", dstIntBuilder.toString().replaceAll(",$",""));
                    }
                    
                    String serviceStr = (String)streamMap.get("service");
                    if(serviceStr != null && !"".equals(serviceStr)){
                        StringBuilder serviceBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(serviceStr);
                        for(int i=0; i<json.length();i++){
                            serviceBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenService", serviceBuilder.toString().replaceAll(",$",""));
                    }
                    String action = (String)streamMap.get("action");
                    // action is required. A missing parameter throws here and the whole request
                    // reports "Impact Execution failed with error."
                    prop.setProperty("givenAction", action.trim());
                    
                    String appStr = (String)streamMap.get("application");
                    if(appStr != null && !"".equals(appStr)){
                        StringBuilder appBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(appStr);
                        for(int i=0; i<json.length();i++){
                            appBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenApplication", appBuilder.toString().replaceAll(",$",""));
                    }
                    
                    String srcServiceStr = (String)streamMap.get("srcService");
                    if(srcServiceStr != null && !"".equals(srcServiceStr)){
                        StringBuilder serviceBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(srcServiceStr);
                        for(int i=0; i<json.length();i++){
                            serviceBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenSrcService", serviceBuilder.toString().replaceAll(",$",""));
                    }
                    
                    String dstServiceStr = (String)streamMap.get("dstService");
                    if(dstServiceStr != null && !"".equals(dstServiceStr)){
                        StringBuilder serviceBuilder = new StringBuilder();
                        JSONArray json = new JSONArray(dstServiceStr);
                        for(int i=0; i<json.length();i++){
                            serviceBuilder.append(json.get(i).toString().trim()).append(",");
                        }
                        prop.setProperty("givenDstService", serviceBuilder.toString().replaceAll(",$",""));
                    }

                    String protocol = (String)streamMap.get("protocol");
                    if(protocol != null){
                        prop.setProperty("givenProtocol", protocol.trim());
                    }

                    String objRepRowCount = (String)streamMap.get("objRepRowCount");
                    if(objRepRowCount != null){
                        prop.setProperty("givenobjRepRowCount", objRepRowCount.trim());
                    }
                    
                    String selRowCount = (String)streamMap.get("selRowCount");
                    // Any value other than "All" falls back to objRepRowCount. When both are
                    // missing, the trim throws and the request fails.
                    if("All".equals(selRowCount)){
                        prop.setProperty("givenselRowCount", selRowCount.trim());
                    }
                    else{
                        prop.setProperty("givenselRowCount", objRepRowCount.trim());
                    }

                    // If the device type is Vyatta, the service is the source and destination services joined
                    if("Vyatta".equals(deviceType)){
                        // If either part was not supplied, getProperty returns null and the
                        // literal text "null" ends up in the joined service.
                        String vyattaService = prop.getProperty("givenSrcService")+","+prop.getProperty("givenDstService");
                        prop.setProperty("givenService", vyattaService);
                    }
                    
                    RuleImpactAnalyzer.checkRuleImpact(prop);
                    jsonData.put("msg", "Impact Execution successfully completed.");
                    jsonData.put("status", "success");
                }
                else{
                    jsonData.put("msg", "Report name already available.");
                    jsonData.put("status", "failure");
                }
            }
            else{
                jsonData.put("msg", "Invalid Format supplied for BlacklistIP Import");
                jsonData.put("status", "failure");
            }
        }catch(Exception ex){
            jsonData.put("msg", "Impact Execution failed with error.");
            jsonData.put("status", "failure");
            ex.printStackTrace();
        }
        // The response is sent on every path, including failures caught above, so the client
        // always gets a status and message.
        params.resp.sendResponse(params.response, jsonData.toString());
    }
    
    private boolean getFirewallTypeDo(HttpServletRequest request )
    {
        try{
            Long userID = this.getUserId(request);
            long rIDs[] = FwUtil.getUserCompleteDeviceArray(userID);
            SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
            resSQL.addSelectColumn(new Column("Resources", "*"));
            // Operator 8 is the criteria form that takes the whole rIDs array as a list of allowed
            // ids. The query is true only when at least one assigned resource has type "Firewall".
            Criteria assignedResources = new Criteria(new Column("Resources","RESOURCEID"), rIDs, QueryConstants.IN);
            Criteria firewallAsTypeAlone = new Criteria(new Column("Resources","RESOURCETYPE"),"Firewall",QueryConstants.EQUAL);
            resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone));
            DataObject doo = DataAccess.get(resSQL);
            if(doo.isEmpty())
                return false;
            else 
                return true;
        } catch(Exception e){
            e.printStackTrace();
            // Any lookup error is treated the same as having no firewall.
            return false;
        }
    }
	

	
	public void getChangeMgmtSchDetail(
			FWAApiRequestParams params,
			HttpServletRequest request,
			HttpServletResponse res
			) throws Exception{
		JSONObject json = new JSONObject();
		try{
			String rid = request.getParameter("rid");
			Long ddid = getDDIDUsingResourceId(Long.parseLong(rid));
			Criteria crit = null;
			DataObject dobj = null;
			if(ddid != null){
				crit = new Criteria(new Column("DDNotifications", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("DDNotifications", crit);
				String scheduleMail="-";
				if(!dobj.isEmpty()){
					String toMailId=(String)dobj.getFirstValue("DDNotifications","TO_ADDRESS");
					if(toMailId!=null){
						// TO_ADDRESS holds two parts joined by "##": the notification address
						// before it and the scheduled-report address after it. For "a@x##b@y",
						// index 1 is "b@y"; for "a@x##", split drops the trailing empty part, so
						// the length is 1 and no schedule address is read.
						String[] mailIds=toMailId.split("##");
						if(mailIds.length>1){
							scheduleMail=mailIds[1].toString();
						}
					}
				}else{
					LOGGER.log(Level.INFO," DDNotifications table value is empty for rid - ::::::: "+rid);
				}
				// The "-" placeholder only marks "no schedule address found", so the client
				// receives an empty string rather than the placeholder.
				if("-".equals(scheduleMail)){
					scheduleMail = "";
				}
				json.put("ScheduleMailId",scheduleMail);
				
				//To get the existing values in the ChangeMgmtSchedules
				crit = new Criteria(new Column("ChangeMgmtSchedules", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("ChangeMgmtSchedules", crit);
				
				if(!dobj.isEmpty()){
					String scheduleDescription=(String)dobj.getFirstValue("ChangeMgmtSchedules","DESCRIPTION");
					// A null DESCRIPTION makes matcher throw, and the outer catch then skips
					// sendResponse, so no JSON reply is written. A description that does not match
					// leaves the schedule keys out of the reply entirely.
					Matcher m = cmPattern.matcher(scheduleDescription);
					if(m.matches()){
						String day=m.group(1);
						String hour=m.group(3);
						String min=m.group(4);
						String rptFor=m.group(5);
						json.put("selectedCMDay",day);
						json.put("selectedCMHour",hour);
						json.put("selectedCMMinute",min);
						json.put("selRptOption",rptFor);
					}
				}else{
					LOGGER.log(Level.INFO," ChangeMgmtSchedules table value is empty for rid - ::::::: "+rid);
				}
				//To get the existing values in the Report Type
				crit = new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("ChangeMgmt2RptConfig", crit);
				
				
				if(!dobj.isEmpty()){
					String rptFormat=(String)dobj.getFirstValue("ChangeMgmt2RptConfig","REPORTFORMAT");
					json.put("reportType",rptFormat);
				}else{
					LOGGER.log(Level.INFO," ChangeMgmt2RptConfig table value is empty for rid - ::::::: "+rid);
				}
			}else{
				LOGGER.log(Level.INFO," DeviceDetails table value is empty for rid - ::::::: "+rid);
			}
			params.resp.sendResponse(params.response, json);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void getChangeMgmtNotiDetail(
			FWAApiRequestParams params,
			HttpServletRequest request,
			HttpServletResponse res
			) throws Exception{
		JSONObject json = new JSONObject();
		try{
			String rid = request.getParameter("rid");
			Long ddid = getDDIDUsingResourceId(Long.parseLong(rid));
			Criteria crit = null;
			DataObject dobj = null;
			if(ddid != null){
				crit = new Criteria(new Column("DDNotifications", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("DDNotifications", crit);
				String notiMail="";
				if(!dobj.isEmpty()){
					String toMailId=(String)dobj.getFirstValue("DDNotifications","TO_ADDRESS");
					if(toMailId!=null){
						// An empty value or a bare "##" has no notification part; splitting "##"
						// gives a zero-length array, so indexing [0] would throw.
						if(!"".equals(toMailId) && !"##".equals(toMailId)){
							String[] mailIds=toMailId.split("##");
							notiMail=mailIds[0].toString();
						}
						json.put("NotiMailId",notiMail);
						String toNumber = (String) dobj.getFirstValue("DDNotifications", "TO_NUMBER");
						// "NO" in TO_NUMBER means no SMS number is stored and is sent to the
						// client as an empty string.
						if ("NO".equalsIgnoreCase(toNumber)) {
							toNumber = "";
						}
						json.put("toNumber", toNumber);
					}
				}else{
					LOGGER.log(Level.INFO," DDNotifications table value is empty for rid - ::::::: "+rid);
				}
			}else{
				LOGGER.log(Level.INFO," DeviceDetails table value is empty for rid - ::::::: "+rid);
			}
			params.resp.sendResponse(params.response, json);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Returns the DDID of a licensed Firewall resource (LIC_STATUS 1) that also has a
	 * ResourcesToReportConfig entry. It returns null when nothing matches or the query fails, and
	 * every caller treats null as an unknown device.
	 */
	public static Long getDDIDUsingResourceId(Long rid){
		try {
			SelectQuery select = new SelectQueryImpl(new Table("DeviceDetails"));
			select.addSelectColumn(new Column("DeviceDetails", "*"));
			Join join = new Join("DeviceDetails", "Resources", new String[] { "RID" }, new String[] { "RESOURCEID" }, Join.INNER_JOIN);
			select.addJoin(join);
			join = new Join("Resources", "ResourcesToReportConfig", new String[] { "RESOURCEID" }, new String[] { "RESOURCEID" }, Join.INNER_JOIN);
			select.addJoin(join);
			// The left joins to FileDetails and DDNotifications do not filter rows; the inner
			// joins and the criteria decide whether a DDID is found. The DDID used is taken from
			// the first row.
			join = new Join("DeviceDetails", "FileDetails", new String[] { "DDID" }, new String[] { "DDID" }, Join.LEFT_JOIN);
			select.addJoin(join);
			join = new Join("DeviceDetails", "DDNotifications", new String[] { "DDID" }, new String[] { "DDID" }, Join.LEFT_JOIN);
			select.addJoin(join);
			Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rid, QueryConstants.EQUAL);
			Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", QueryConstants.EQUAL);
			Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), QueryConstants.EQUAL);
			select.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
			DataObject doo = DataAccess.get(select);
			if(doo.isEmpty()){
				return null;
			}
			Long ddid=(Long) doo.getFirstValue("DeviceDetails","DDID");
			return ddid;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	public void setChangeMgmtSchDetail(
			FWAApiRequestParams params,
			HttpServletRequest request,
			HttpServletResponse res
			) throws Exception{
		JSONObject json = new JSONObject();
		String statusMsg = "Successfully Updated";
		Boolean isSuccess = Boolean.TRUE;
		try{
			String rid = request.getParameter("rid");
			String scheduleMailId = request.getParameter("ScheduleMailId");
			Long ddid = getDDIDUsingResourceId(Long.parseLong(rid));
			Criteria crit = null;
			DataObject dobj = null;
			if(ddid != null){
				
				// The existing schedule, default filter and report-format rows are deleted before
				// addChangeMgmtScheduledReporting writes new ones, so a device keeps at most one
				// set of them. The filter name is built from the device name, so that name must
				// match what the add step creates.
				crit = new Criteria(new Column("ChangeMgmtSchedules", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("ChangeMgmtSchedules", crit);
				
				if(!dobj.isEmpty()){
					DataAccess.delete("ChangeMgmtSchedules", crit);
				}
				
				String device = (String) LaCacheManager.getInstance().getResourceName(Long.valueOf(Long.parseLong(rid)));
				String profileName = device + "_Scheduled_ChangeMgmt_Report";
				String defaultFilterName = profileName + "_Default_Filter";
				crit = new Criteria(new Column("Filters", "FILTERNAME"), defaultFilterName, QueryConstants.EQUAL);
				dobj = DataAccess.get("Filters", crit);
				if(!dobj.isEmpty()){
					DataAccess.delete("Filters", crit);
				}
				
				crit = new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("ChangeMgmt2RptConfig", crit);
				if(!dobj.isEmpty()){
					DataAccess.delete("ChangeMgmt2RptConfig", crit);
				}
				
				Map form = request.getParameterMap();
				List deviceNameList= new ArrayList();
				deviceNameList.add(device);
				List ddidList = new ArrayList();
				ddidList.add(ddid);
				// A fresh WritableDataObject is passed in, so the add step builds its own rows and
				// does not reuse any DataObject loaded above.
				this.addChangeMgmtScheduledReporting(form,new WritableDataObject() , deviceNameList, ddidList, request);
				
				crit = new Criteria(new Column("DDNotifications", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("DDNotifications", crit);
				if(!dobj.isEmpty()){
					String toMailId=(String)dobj.getFirstValue("DDNotifications","TO_ADDRESS");
					if(toMailId!=null){
						String[] mailIds=toMailId.split("##");
						String toMail="";
						if(mailIds.length>0 && mailIds[0]!=null && !"".equals(mailIds[0])){
							toMail=mailIds[0].toString();
						}
						
						// The notification part is kept and only the schedule part after "##" is
						// replaced. With a stored "a@x##old" and a new "b@y", the result is
						// "a@x##b@y".
						String scheduleMail=toMail+"##"+scheduleMailId;
						Row row = dobj.getFirstRow("DDNotifications");
						if(scheduleMailId != null){
							String alertType = (String)row.get("ALERTTYPE");
							// ALERTTYPE is overwritten with "bothMails" only when it contains no
							// "Mail"; the combined local alertType value is never written back. A
							// null ALERTTYPE throws here.
							if(!alertType.contains("Mail")){
								alertType = "bothMails,"+alertType;
								row.set("ALERTTYPE", "bothMails");
							}
							row.set("TO_ADDRESS", scheduleMail);
						}
						dobj.updateRow(row);
						DataAccess.update(dobj);
					}else{
						String scheduleMail="##"+scheduleMailId;
						Row row = dobj.getFirstRow("DDNotifications");
						if(scheduleMailId != null){
							String alertType = (String)row.get("ALERTTYPE");
							if(!alertType.contains("Mail")){
								alertType = "bothMails,"+alertType;
								row.set("ALERTTYPE", "bothMails");
							}
							row.set("TO_ADDRESS", scheduleMail);
						}
						dobj.updateRow(row);
						DataAccess.update(dobj);
					}
				}else{
					// No notification row exists yet, so the new row has an empty notification
					// part: "##" + schedule address. scheduleMail is never null, because
					// concatenating a null address gives "##null".
					String scheduleMail="##"+scheduleMailId;
					Row row = new Row("DDNotifications");
					row.set("DDID", ddid);
					row.set("ENABLED", Boolean.TRUE);
					if(scheduleMail != null){
						row.set("ALERTTYPE", "bothMails");
						row.set("TO_ADDRESS", scheduleMail);
					}
					dobj.addRow(row);
					DataAccess.add(dobj);
				}
			}else{
				isSuccess = Boolean.FALSE;
				statusMsg = "Failed to update";
				LOGGER.log(Level.INFO," DeviceDetails table value is empty for rid - ::::::: "+rid);
			}
		}catch(Exception ex){
			isSuccess = Boolean.FALSE;
			statusMsg = "Failed to update";
			ex.printStackTrace();
		}
		json.put("isSuccess", isSuccess);
		json.put("statusMsg", statusMsg);
		// The usage counter is incremented whether or not the update succeeded.
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("changemgmt_add_schedule");
		params.resp.sendResponse(params.response, json);
	}
	
	public void setChangeMgmtNotiDetail(
			FWAApiRequestParams params,
			HttpServletRequest request,
			HttpServletResponse res
			) throws Exception{
		JSONObject json = new JSONObject();
		String statusMsg = "Successfully Updated";
		Boolean isSuccess = Boolean.TRUE;
		try{
			String rid = request.getParameter("rid");
			String notiMailId = request.getParameter("NotiMailId");
			String toNumber = request.getParameter("toNumber");
			Long ddid = getDDIDUsingResourceId(Long.parseLong(rid));
			Criteria crit = null;
			DataObject dobj = null;
			if(ddid != null){
				String newAlertType = "";
				// The alert type depends only on which parameters are present, even empty ones.
				// When both are absent the method replies with a failure and returns early, so the
				// usage counter is not incremented.
				if(notiMailId != null && toNumber != null){
					newAlertType = "bothMails,sms";
				}
				else if(notiMailId != null){
					newAlertType = "bothMails";
				}
				else if(toNumber != null){
					newAlertType = "sms";
				}else{
					LOGGER.log(Level.INFO," notiMailId and toNumber both are null - ::::::: "+rid);
					json.put("isSuccess", Boolean.FALSE);
					json.put("statusMsg", "Failed to update");
					params.resp.sendResponse(params.response, json);
					return;
				}
				crit = new Criteria(new Column("DDNotifications", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("DDNotifications", crit);
				if(!dobj.isEmpty()){
					String toMailId=(String)dobj.getFirstValue("DDNotifications","TO_ADDRESS");
					if(toMailId!=null){
						String[] mailIds=toMailId.split("##");
						String schMail="";
						
						// The existing schedule part after "##" is kept, so changing the
						// notification address leaves the scheduled-report address unchanged.
						if(mailIds.length>1 && mailIds[1] != null &&!"".equals(mailIds[1])){
							schMail=mailIds[1].toString();
						}
						Row row = dobj.getFirstRow("DDNotifications");						
						if(notiMailId != null){
							String notiMail=notiMailId+"##"+schMail;
							row.set("TO_ADDRESS", notiMail);
						}
						// ALERTTYPE is always replaced, even when only one channel is sent;
						// sending just toNumber changes a stored "bothMails" to "sms".
						row.set("ALERTTYPE", newAlertType);
						if(toNumber != null){
							row.set("TO_NUMBER",toNumber);
						}
						dobj.updateRow(row);
						DataAccess.update(dobj);
					}else{
						Row row = dobj.getFirstRow("DDNotifications");
						if(notiMailId != null){
							String notiMail=notiMailId+"##";
							row.set("TO_ADDRESS", notiMail);
						}	
						row.set("ALERTTYPE", newAlertType);
						if(toNumber != null){
							row.set("TO_NUMBER",toNumber);
						}
						dobj.updateRow(row);
						DataAccess.update(dobj);
					}
				}else{
					Row row = new Row("DDNotifications");
					row.set("DDID", ddid);
					if(notiMailId != null){
						String notiMail=notiMailId+"##";
						row.set("TO_ADDRESS", notiMail);
					}					
					row.set("ENABLED", Boolean.TRUE);
					row.set("ALERTTYPE",newAlertType);
					if(toNumber != null){
						row.set("TO_NUMBER",toNumber);
					}		
					dobj.addRow(row);
					DataAccess.add(dobj);
				}
			}else{
				LOGGER.log(Level.INFO," DeviceDetails table value is empty for rid - ::::::: "+rid);
			}
			// The row is read back after the write. Enabled is reported only when a notification
			// address or a TO_NUMBER is now stored.
			if(ddid!=null){
				crit = new Criteria(new Column("DDNotifications", "DDID"), ddid, QueryConstants.EQUAL);
				dobj = DataAccess.get("DDNotifications", crit);
				if(!dobj.isEmpty()){
					boolean status = false;
					String toMailId=(String)dobj.getFirstValue("DDNotifications","TO_ADDRESS");
					if(toMailId != null && !"".equals(toMailId) && !"##".equals(toMailId)){
						String[] mailIds=toMailId.split("##");
						String notiMail=mailIds[0].toString();
						if(!"".equals(notiMail)){
							status = true;
						}
					}
					if(dobj.getFirstValue("DDNotifications", "TO_NUMBER") != null){
						status = true;
					}
					if(status){
						// Unboxing fails if ENABLED is null, and the catch then reports a failure
						// even though the write itself succeeded.
						boolean isEnabled = (Boolean) dobj.getFirstValue("DDNotifications","ENABLED");
						json.put("Enabled",isEnabled);
					}
				}
			}
		}catch(Exception ex){
			isSuccess = Boolean.FALSE;
			statusMsg = "Failed to update";
			ex.printStackTrace();
		}
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("changemgmt_add_notification");
		json.put("isSuccess", isSuccess);
		json.put("statusMsg", statusMsg);
		params.resp.sendResponse(params.response, json);
	}
	
	
	
	
	
	/**
	 * Reads GEN_CONF_MGMT_RPT only for devices whose MODE is not 0; in every other case, including
	 * an error, it returns false.
	 */
	private boolean getChangeMgmtSchStatus(Long rid) {
		boolean isChgmgmtSchEnabled = false;
		try {
			Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), rid, QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("DeviceDetails",	"MODE"), new Integer(0), QueryConstants.NOT_EQUAL));
			DataObject dobj = DataAccess.get("DeviceDetails", crit);
			if (!dobj.isEmpty()) {
				isChgmgmtSchEnabled = (Boolean) dobj.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isChgmgmtSchEnabled;
	}

    /**
     * Returns the network or service objects of a device, along with the option and column
     * metadata for the requested objType. The response is sent only if every step succeeds.
     */
    public void getRuleAdministrationObjectDetails(FWAApiRequestParams fwaApiRequestParamsObj,HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
            // rId is required and must be numeric. A missing or malformed value throws before any
            // response is built, and the catch below then only prints the trace.
            Long rID = Long.parseLong(request.getParameter("rId"));
            String typeStr = request.getParameter("typeStr");

            Properties props = new Properties();
            props.put("rId",rID);
            props.put("type",typeStr);

            String objType = null;
            if(request.getParameter("objType") != null) {
                objType = request.getParameter("objType");
                props.put("objType",objType);

                // The statistics are counted only for these exact, case-sensitive values.
                // "NetworkObject" starts with a capital letter while "serviceObject" does not, and
                // any other objType is passed on without being counted.
                if(objType.equals("serviceObject")) {
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_serviceObj_tab");
                } else if(objType.equals("NetworkObject")) {
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_networkObj_tab");
                }
            }
            // Optional filters are copied into props only when present, so absent parameters leave
            // no key rather than a null entry.
            if(request.getParameter("actionType") != null) {
                props.put("actionType",request.getParameter("actionType"));
            }
            if(request.getParameter("serviceType") != null) {
                props.put("serviceType",request.getParameter("serviceType"));
            }
            if(request.getParameter("networkType") != null) {
                props.put("networkType",request.getParameter("networkType"));
            }
            if(request.getParameter("user") != null) {
                props.put("user",request.getParameter("user"));
            }
            if(request.getParameter("status") != null) {
                props.put("status",request.getParameter("status"));
            }
            // userID is always set, alongside rId and type, for the object lookup.
            Long userID = getUserId(request);
            props.put("userID",userID);

            String deviceType = getDeviceTypeFor(rID);
            JSONObject resultObj = new JSONObject();

            // Devices outside the supported list get only statusMsg. They get no data, modes or UI
            // parameters.
            if(RuleAdministrationUtil.getInstance().ruleAdministrationSupportedFWList.contains(deviceType)) {
                JSONArray dataList = RuleAdministrationUtil.getInstance().getRuleAdministrationObjects(props);
                resultObj.put("data", dataList);

                JSONArray supportedModes = new JSONArray();
                // CLI is the default mode. When a device supports both modes, API wins the mode
                // used for the UI parameters. supportedModes then lists "API" before "CLI".
                String mode = "CLI";

                if(RuleAdministrationUtil.getInstance().apiBasedAdministrationSupportedFWList.contains(deviceType)){
                    supportedModes.put("API");
                    mode = "API";
                }
                if(RuleAdministrationUtil.getInstance().cliBasedAdministrationSupportedFWList.contains(deviceType)){
                    supportedModes.put("CLI");
                }
                resultObj.put("supportedModes",supportedModes);

                // objType may be null here when the request did not send it.
                Properties prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,objType);
                if(prop.containsKey("allServiceTypes")){
                    resultObj.put("allServiceTypes", prop.get("allServiceTypes"));
                }

                if(prop.containsKey("typeWiseOptionsList")){
                    // Sophos service objects use single source/destination port fields instead of port ranges
                    if(deviceType.equals("Sophos") && "serviceObject".equals(objType)){
                        JSONObject serviceObjTmp = (JSONObject)prop.get("typeWiseOptionsList");
                        // The options are rebuilt from their JSON text, so the edits below apply
                        // to a copy and the object held in prop stays unchanged.
                        JSONObject serviceObj = new JSONObject(serviceObjTmp.toString());
                        if(serviceObj.has("tcp")){
                            JSONArray tcpArray = serviceObj.getJSONArray("tcp");
                            // The single port fields always come first. The remaining entries
                            // follow in their original order, minus the four range fields. For
                            // example, ["src_low","src_high","dst_low","dst_high","desc"] becomes
                            // ["sourcePort","destinationPort","desc"].
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < tcpArray.length(); i++) {
                                String param = tcpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("tcp");
                            serviceObj.put("tcp", tempArray);
                        }
                        // udp gets the same rewrite as tcp. A protocol key that is absent is left
                        // out rather than added empty.
                        if(serviceObj.has("udp")){
                            JSONArray udpArray = serviceObj.getJSONArray("udp");
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < udpArray.length(); i++) {
                                String param = udpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("udp");
                            serviceObj.put("udp", tempArray);
                        }
                        // tcpOrUdp gets the same rewrite as tcp and udp.
                        if(serviceObj.has("tcpOrUdp")){
                            JSONArray tcpOrUdpArray = serviceObj.getJSONArray("tcpOrUdp");
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < tcpOrUdpArray.length(); i++) {
                                String param = tcpOrUdpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("tcpOrUdp");
                            serviceObj.put("tcpOrUdp", tempArray);
                        }
                        resultObj.put("typeWiseOptionsList", serviceObj);
                    }else{
                        resultObj.put("typeWiseOptionsList", prop.get("typeWiseOptionsList"));
                    }
                }
                if(prop.containsKey("allNetworkTypes")){
                    resultObj.put("allNetworkTypes", prop.get("allNetworkTypes"));
                }
                if(prop.containsKey("typeWiseColumnNames")){
                    resultObj.put("typeWiseColumnNames", prop.get("typeWiseColumnNames"));
                }

                // Sophos and FortiGate both need the full interface list for the object editors.
                if(deviceType.equals("Sophos") || deviceType.equals("FortiGate")){
                    ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
                    resultObj.put("interfaceList", ifaceList);
                }

                // firewallVersion is added only when version data exists for the device.
                if(deviceType.equals("FortiGate")){
                    String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
                    if(versionData != null){
                        resultObj.put("firewallVersion", versionData);
                    }
                }
            }else{
                resultObj.put("statusMsg", "Rule Administration feature is not available for this device type.");
            }
            fwaApiRequestParamsObj.resp.sendResponse(response, resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns the rules of a device together with the rule, network and service metadata and the
     * device-specific lists a rule editor needs.
     */
    public void getRuleAdministrationRuleDetails(FWAApiRequestParams fwaApiRequestParamsObj,HttpServletRequest request, HttpServletResponse response)throws Exception {
        try{
            // rId is required and numeric. It is parsed before anything else, so a bad value ends
            // the request in the catch without a response being sent.
            Long rID = Long.parseLong(request.getParameter("rId"));
            String typeStr = request.getParameter("typeStr");

            // This counter is incremented on every call, before the device type is checked.
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_deviceRule_tab");

            Properties props = new Properties();
            props.put("rId",rID);
            props.put("type",typeStr);

            if(request.getParameter("user") != null) {
                props.put("user",request.getParameter("user"));
            }
            if(request.getParameter("status") != null) {
                props.put("status",request.getParameter("status"));
            }
            if(request.getParameter("actionType") != null) {
                props.put("actionType",request.getParameter("actionType"));
            }
            Long userID = getUserId(request);
            props.put("userID",userID);

            String deviceType = getDeviceTypeFor(rID);
            JSONObject resultObj = new JSONObject();

            if(RuleAdministrationUtil.getInstance().ruleAdministrationSupportedFWList.contains(deviceType)) {
                JSONArray dataList = RuleAdministrationUtil.getInstance().getRuleAdministrationRuleDetails(props);
                resultObj.put("data", dataList);

                JSONArray supportedModes = new JSONArray();
                String mode = "CLI";

                if(RuleAdministrationUtil.getInstance().apiBasedAdministrationSupportedFWList.contains(deviceType)){
                    supportedModes.put("API");
                    mode = "API";
                }
                if(RuleAdministrationUtil.getInstance().cliBasedAdministrationSupportedFWList.contains(deviceType)){
                    supportedModes.put("CLI");
                }
                resultObj.put("supportedModes",supportedModes);

                // Three separate UI-parameter lookups fill one response. The network and service
                // keys are renamed, for example typeWiseNetworkColumnNames and
                // typeWiseServiceColumnNames, so the later lookups do not overwrite each other's
                // entries.
                Properties prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,"ruleObject");
                if(prop.containsKey("ruleActionsList")){
                    resultObj.put("ruleActionsList", prop.get("ruleActionsList"));
                }
                if(prop.containsKey("policyActionsList")){
                    resultObj.put("policyActionsList", prop.get("policyActionsList"));
                }
                if(prop.containsKey("ruleOptions")){
                    resultObj.put("ruleOptions", prop.get("ruleOptions"));
                }

                prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,"NetworkObject");
                if(prop.containsKey("allNetworkTypes")){
                    resultObj.put("allNetworkTypes", prop.get("allNetworkTypes"));
                }
                if(prop.containsKey("typeWiseColumnNames")){
                    resultObj.put("typeWiseNetworkColumnNames", prop.get("typeWiseColumnNames"));
                }
                if(prop.containsKey("typeWiseOptionsList")){
                    resultObj.put("typeWiseNetworkOptionsList", prop.get("typeWiseOptionsList"));
                }

                prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,"serviceObject");
                if(prop.containsKey("allServiceTypes")){
                    resultObj.put("allServiceTypes", prop.get("allServiceTypes"));
                }
                if(prop.containsKey("typeWiseColumnNames")){
                    resultObj.put("typeWiseServiceColumnNames", prop.get("typeWiseColumnNames"));
                }
                if(prop.containsKey("typeWiseOptionsList")){
                    // Sophos service objects use single source/destination port fields instead of port ranges
                    if(deviceType.equals("Sophos")){
                        JSONObject serviceObjTmp = (JSONObject)prop.get("typeWiseOptionsList");
                        // The rewrite is applied to a copy, as in the object-details handler, so
                        // the options in prop are not changed.
                        JSONObject serviceObj = new JSONObject(serviceObjTmp.toString());
                        if(serviceObj.has("tcp")){
                            JSONArray tcpArray = serviceObj.getJSONArray("tcp");
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < tcpArray.length(); i++) {
                                String param = tcpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("tcp");
                            serviceObj.put("tcp", tempArray);
                        }
                        if(serviceObj.has("udp")){
                            JSONArray udpArray = serviceObj.getJSONArray("udp");
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < udpArray.length(); i++) {
                                String param = udpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("udp");
                            serviceObj.put("udp", tempArray);
                        }
                        if(serviceObj.has("tcpOrUdp")){
                            JSONArray tcpOrUdpArray = serviceObj.getJSONArray("tcpOrUdp");
                            JSONArray tempArray = new JSONArray();
                            tempArray.put("sourcePort");
                            tempArray.put("destinationPort");
                            for (int i = 0; i < tcpOrUdpArray.length(); i++) {
                                String param = tcpOrUdpArray.getString(i);
                                if(!param.equals("dst_low") && !param.equals("dst_high") && !param.equals("src_low") && !param.equals("src_high")){
                                    tempArray.put(param);
                                }
                            }
                            serviceObj.remove("tcpOrUdp");
                            serviceObj.put("tcpOrUdp", tempArray);
                        }
                        resultObj.put("typeWiseServiceOptionsList", serviceObj);
                    }else{
                        resultObj.put("typeWiseServiceOptionsList", prop.get("typeWiseOptionsList"));
                    }
                }
                // Only one device-specific block runs, chosen by an exact, case-sensitive match on
                // the device type name.
                if(deviceType.equals("Paloalto")){
                    ArrayList logProfileList = RuleAdministrationUtil.getInstance().getCompleteLogProfileObjectList(rID);
                    JSONArray logProfileArray = new JSONArray(logProfileList);
                    resultObj.put("logProfileList", logProfileArray);
                }else if(deviceType.equals("Check Point")){
                    ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
                    JSONArray policyNamesArray = new JSONArray(policyNamesList);
                    resultObj.put("policyNamesList", policyNamesArray);

                    // The gateway name is preferred. If there is none, the cached resource name
                    // for this rId is used.
                    String resourceName = DeviceConnection.getInstance().getGatewayName(rID);
                    if(resourceName == null){
                        resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
                    }
                    // The order is the resource name, then the cluster name only when one exists,
                    // and "Policy Targets" always last.
                    JSONArray policyList = new JSONArray();
                    policyList.put(resourceName);
                    String clusterName = DeviceConnection.getInstance().getClusterName(rID);
                    if(clusterName != null){
                        policyList.put(clusterName);
                    }
                    policyList.put("Policy Targets");
                    resultObj.put("policyList", policyList);
                }else if(deviceType.equals("Sophos")){
                    ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
                    resultObj.put("interfaceList", ifaceList);
                }else if(deviceType.equals("Vyatta")){
                    // Vyatta rule editing needs address, network and service groups as separate
                    // lists.
                    ArrayList addGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID, "addressGroup");
                    resultObj.put("addGrpList", addGrpList);

                    ArrayList netGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID, "networkGroup");
                    resultObj.put("netGrpList", netGrpList);

                    ArrayList srvGrpList = RuleAdministrationUtil.getInstance().getCompleteServiceObjectList(rID);
                    resultObj.put("srvGrpList", srvGrpList);

                    ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
                    ArrayList localPolicyList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID, "policyObject");
                    // Local policy objects are appended to the policy names only when both lists
                    // are non-null. Otherwise the names list is sent as it was returned.
                    if(localPolicyList != null && policyNamesList != null){
                        policyNamesList.addAll(localPolicyList);
                    }
                    JSONArray policyNamesArray = new JSONArray(policyNamesList);
                    resultObj.put("policyNamesList", policyNamesArray);
                }else if(deviceType.equals("FortiGate")){
                    ArrayList ipPoolList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID, "ipPool");
                    resultObj.put("ipPoolList", ipPoolList);

                    String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
                    if(versionData != null){
                        resultObj.put("firewallVersion", versionData);
                    }

                    ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
                    resultObj.put("interfaceList", ifaceList);
                } else if (deviceType.equals("Cisco")) {
                    // prop holds the service-object parameters at this point, so the rule-object
                    // parameters are fetched again to read logOptions.
                    prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,"ruleObject");
                    if(prop.containsKey("logOptions")) {
                        resultObj.put("logProfileList", prop.get("logOptions"));
                    }

                    ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
                    JSONArray policyNamesArray = new JSONArray(policyNamesList);
                    resultObj.put("policyNamesList", policyNamesArray);
                } else if (deviceType.equals("Firepower")) {
                    // The rule-object parameters are fetched again here because prop currently
                    // holds the service-object set.
                    prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType,mode,"ruleObject");
                    if(prop.containsKey("logOptionDetails")) {
                        resultObj.put("logOptionDetails", prop.get("logOptionDetails"));
                    }

                    JSONArray policyNamesList = RuleAdministrationUtil.getInstance().getFirepowerPolicyNamesList(rID);
                    resultObj.put("firepowerPolicyNamesList", policyNamesList);
                }
            }else{
                resultObj.put("statusMsg", "Rule Administration feature is not available for this device type.");
            }
            // This runs whether or not rule administration is supported for the device. An
            // unsupported FortiGate still gets firewallVersion next to statusMsg. For a supported
            // FortiGate, the value written in the branch above is written again from the same
            // call.
            if(deviceType.equals("FortiGate")){
                String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
                if(versionData != null){
                    resultObj.put("firewallVersion", versionData);
                }
            }

            fwaApiRequestParamsObj.resp.sendResponse(response, resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

	/**
	 * Builds the review tab payload for one resource: the review rows under "data", the object and
	 * rule option lists for its device type and mode, device specific lists, and "ddid" when one
	 * can be found.
	 */
	public void getRuleAdministrationReviewData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)throws Exception{
		try {
			JSONObject resultObj = new JSONObject();
			// A missing or non-numeric "rId" makes parseLong throw; the catch below only prints
			// the stack trace, so no response is sent.
			Long rID=Long.parseLong(request.getParameter("rId"));
			String type = null;
			if(request.getParameter("type")!= null) {
				type = request.getParameter("type");
			}
			String selMode = null;
			if(request.getParameter("mode") != null) {
				selMode = request.getParameter("mode");
			}
			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_review_tab");			
			Properties props = new Properties();
			props.put("rId", rID);
			if(type!=null) {
				props.put("type",type);
			}
			if (selMode != null) {
				props.put("mode",selMode);
			}
				Long userID = this.getUserId(request);
				props.put("userID", userID);
				JSONArray dataList = RuleAdministrationUtil.getInstance().getRuleAdministrationReviewData(props);
			String deviceType = this.getDeviceTypeFor(rID);
			String mode="CLI";
			// Device types in the API based list read their UI parameters in "API" mode; every
			// other type falls back to "CLI".
			if(RuleAdministrationUtil.getInstance().apiBasedAdministrationSupportedFWList.contains(deviceType)) {
				mode = "API";
			}

			Properties prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "NetworkObject");
			
			if(prop.containsKey("allNetworkTypes")) {
				resultObj.put("allNetworkTypes", prop.get("allNetworkTypes"));
			}
			if(prop.containsKey("typeWiseColumnNames")) {
				resultObj.put("typeWiseNetworkColumnNames", prop.get("typeWiseColumnNames"));
			}
			if(prop.containsKey("typeWiseOptionsList")) {
				resultObj.put("typeWiseNetworkOptionsList", prop.get("typeWiseOptionsList"));
			}
			

			prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "serviceObject");
			
			if(prop.containsKey("allServiceTypes")) {
				resultObj.put("allServiceTypes", prop.get("allServiceTypes"));
			}
			if(prop.containsKey("typeWiseColumnNames")) {
				resultObj.put("typeWiseServiceColumnNames", prop.get("typeWiseColumnNames"));
			}
			if(prop.containsKey("typeWiseOptionsList")) {
				// For Sophos the service options are rebuilt so each protocol list starts with
				// "sourcePort" and "destinationPort" and drops the four low/high bound entries;
				// the other device types get the list unchanged.
				if(deviceType.equals("Sophos")) {
					JSONObject serviceObjTmp = (JSONObject) prop.get("typeWiseOptionsList");
					// Works on a copy made through toString so the remove/put below never alter
					// the object held in the returned Properties, which may be reused on later
					// calls.
					JSONObject serviceObj = new JSONObject(serviceObjTmp.toString());
					if(serviceObj.has("tcp")) {
						JSONArray tcpArray = serviceObj.getJSONArray("tcp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<tcpArray.length(); i++) {
							String param = tcpArray.getString(i);
							// The four port bound fields are left out here because the two
							// combined port entries put at the head of the list stand for them;
							// every other entry keeps its original order after those two.
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						// Removing and re-adding the key swaps in the rebuilt array; put alone
						// would also replace it, so the remove only makes the swap explicit.
						serviceObj.remove("tcp");
						serviceObj.put("tcp", tempArray);
					}
					if(serviceObj.has("udp")) {
						JSONArray udpArray = serviceObj.getJSONArray("udp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<udpArray.length(); i++) {
							String param = udpArray.getString(i);
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						serviceObj.remove("udp");
						serviceObj.put("udp", tempArray);
					}
					if(serviceObj.has("tcpOrUdp")) {
						JSONArray tcpOrUdpArray = serviceObj.getJSONArray("tcpOrUdp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<tcpOrUdpArray.length(); i++) {
							String param = tcpOrUdpArray.getString(i);
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						serviceObj.remove("tcpOrUdp");
						serviceObj.put("tcpOrUdp", tempArray);
					}
					resultObj.put("typeWiseServiceOptionsList", serviceObj);
				} else {
					resultObj.put("typeWiseServiceOptionsList", prop.get("typeWiseOptionsList"));
				}
				
				
			}

			prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "ruleObject");
			
			if(prop.containsKey("ruleActionsList")) {
				resultObj.put("ruleActionsList", prop.get("ruleActionsList"));
			}
			if(prop.containsKey("policyActionsList")) {
				resultObj.put("policyActionsList", prop.get("policyActionsList"));
			}
			if(prop.containsKey("ruleOptions")) {
				resultObj.put("ruleOptions", prop.get("ruleOptions"));
			}
			if(prop.containsKey("policyOptions")) {
				resultObj.put("policyOptions", prop.get("policyOptions"));
			}
			if(prop.containsKey("ipPoolOptions")) {
				resultObj.put("ipPoolOptions", prop.get("ipPoolOptions"));
			}
				
				
			if(deviceType.equals("Paloalto")) {
				ArrayList logProfileList = RuleAdministrationUtil.getInstance().getCompleteLogProfileObjectList(rID);
				JSONArray logProfileArray = new JSONArray(logProfileList);
				resultObj.put("logProfileList", logProfileArray);			
			} else if(deviceType.equals("Check Point")){
				ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
				JSONArray policyNamesArray = new JSONArray(policyNamesList);
				resultObj.put("policyNamesList", policyNamesArray);
				// The first policy target is the gateway name, falling back to the cached resource
				// name when there is none; it may still be null if neither lookup finds a name.
				String resourceName = DeviceConnection.getInstance().getGatewayName(rID);
				if(resourceName == null){
					resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
				}
				JSONArray policyList = new JSONArray();
				policyList.put(resourceName);
				String clusterName = DeviceConnection.getInstance().getClusterName(rID);
				if(clusterName != null){
					policyList.put(clusterName);
				}
				// The fixed "Policy Targets" entry always comes last, after the optional cluster
				// name.
				policyList.put("Policy Targets");
				resultObj.put("policyList", policyList);				
			} else if(deviceType.equals("Sophos")){
				ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
				resultObj.put("interfaceList", ifaceList);
			} else if(deviceType.equals("Vyatta")){
				ArrayList addGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"addressGroup");
				resultObj.put("addGrpList", addGrpList);
				ArrayList netGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"networkGroup");
				resultObj.put("netGrpList", netGrpList);
				ArrayList srvGrpList = RuleAdministrationUtil.getInstance().getCompleteServiceObjectList(rID);
				resultObj.put("srvGrpList", srvGrpList);
				ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
				ArrayList localPolicyList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"policyObject");
				// Local policy objects are added to the policy names only when both lists are
				// non-null; if only the policy names list is null, a null list goes into the
				// JSONArray.
				if(localPolicyList != null && policyNamesList !=null) {
					policyNamesList.addAll(localPolicyList);
				}
				JSONArray policyNamesArray = new JSONArray(policyNamesList);
				resultObj.put("policyNamesList", policyNamesArray);				
			} else if(deviceType.equals("FortiGate")){
				ArrayList ipPoolList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"ipPool");
				resultObj.put("ipPoolList", ipPoolList);
				String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
				if(versionData != null){
					resultObj.put("firewallVersion", versionData);
				}
				ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
				resultObj.put("interfaceList", ifaceList);
			} else if(deviceType.equals("Cisco")){
				// Fetches the same "ruleObject" parameters already read above, this time for the
				// Cisco log options.
				prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "ruleObject");
				if(prop.containsKey("logOptions")) {
					resultObj.put("logProfileList", prop.get("logOptions"));
				}
				ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
				JSONArray policyNamesArray = new JSONArray(policyNamesList);
				resultObj.put("policyNamesList", policyNamesArray);				
			} else if(deviceType.equals("Firepower")) {
				prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "ruleObject");
				if(prop.containsKey("logOptionDetails")) {
					resultObj.put("logOptionDetails", prop.get("logOptionDetails"));
				}
				JSONArray policyNamesList = RuleAdministrationUtil.getInstance().getFirepowerPolicyNamesList(rID);
				resultObj.put("firepowerPolicyNamesList", policyNamesList);
			}
				
				resultObj.put("data", dataList);
				
				if(rID != null) {
					Long ddid = getDDIDUsingResourceId(rID);
					if(ddid != null) {
					 resultObj.put("ddid", ddid);
				   } else {
					 // No device id for this resource: for vdom devices, look up active device details by IP address
					 List vdomList = FAServerUtil.getVdomDevicesList();
					 String device = (String)LaCacheManager.getInstance().getResourceName(rID);
					 String ipAddress = LaCacheManager.getInstance().getResourceIp(device);
					 if(vdomList.contains(ipAddress)) {
						 SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
						 sql.addSelectColumn(new Column("DeviceDetails","*"));
						 Join devRuleToRes = new Join("DeviceDetails", "Resources",new String[]{"RID"},new String[]{"RESOURCEID"},Join.INNER_JOIN);
						 sql.addJoin(devRuleToRes);
						 sql.addSelectColumn(new Column("Resources","*"));
						 Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), ipAddress, QueryConstants.EQUAL);
						 // Keeps only DeviceDetails rows whose MODE is one of 1, 2, 100 or 4 and
						 // whose STATUS is 1, on top of the IP address match.
						 crit = crit.and(new Criteria(new Column("DeviceDetails","MODE"),new Integer[]{1,2,100,4},QueryConstants.IN));
						 crit = crit.and(new Criteria(new Column("DeviceDetails","STATUS"),new Integer(1),QueryConstants.EQUAL));
						 sql.setCriteria(crit);
						 DataObject tempDO = DataAccess.get(sql);
						 if(!tempDO.isEmpty()) {
						 // When several rows match, the first one returned is used; the query sets
						 // no ordering, so which row that is may vary.
						 ddid = (Long)tempDO.getFirstValue("DeviceDetails", "DDID"); 
						  resultObj.put("ddid", ddid);
						 }
					 }
					
				   }
				}

				// FortiGate already set "firewallVersion" in the device branch above; this second
				// lookup puts the same key again, so the later value wins if the two differ.
				if(deviceType.equals("FortiGate")){
					String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
					if(versionData != null){
						resultObj.put("firewallVersion", versionData);
					}
				}
				params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the change history tab payload the same way as the review tab, except that the data
	 * comes from the change history query, optionally filtered by type and numeric status, and
	 * "ddid" has no vdom fallback.
	 */
	public void getChangeHistoryData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
		try {
			Long rID=Long.parseLong(request.getParameter("rId"));
			Properties props=new Properties();
			props.put("rId",rID);

			String type = null;
			if(request.getParameter("type") != null) {
				props.put("type",request.getParameter("type"));
			}
			if(request.getParameter("status")!= null) {
				// A non-numeric "status" throws here and, through the catch below, leaves the
				// request without a response.
				int status=Integer.parseInt(request.getParameter("status"));
				props.put("status",status);
			}
			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_changeHistory_tab");
				JSONArray dataList = RuleAdministrationUtil.getInstance().getChangeHistoryData(props);
				JSONObject resultObj = new JSONObject();
			String deviceType = this.getDeviceTypeFor(rID);
			String mode="CLI";
			if(RuleAdministrationUtil.getInstance().apiBasedAdministrationSupportedFWList.contains(deviceType)) {
				mode = "API";
			}

			Properties prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "NetworkObject");
			
			if(prop.containsKey("allNetworkTypes")) {
				resultObj.put("allNetworkTypes", prop.get("allNetworkTypes"));
			}
			if(prop.containsKey("typeWiseColumnNames")) {
				resultObj.put("typeWiseNetworkColumnNames", prop.get("typeWiseColumnNames"));
			}
			if(prop.containsKey("typeWiseOptionsList")) {
				resultObj.put("typeWiseNetworkOptionsList", prop.get("typeWiseOptionsList"));
			}
			

			prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "serviceObject");
			
			if(prop.containsKey("allServiceTypes")) {
				resultObj.put("allServiceTypes", prop.get("allServiceTypes"));
			}
			if(prop.containsKey("typeWiseColumnNames")) {
				resultObj.put("typeWiseServiceColumnNames", prop.get("typeWiseColumnNames"));
			}
			if(prop.containsKey("typeWiseOptionsList")) {
				if(deviceType.equals("Sophos")) {
					JSONObject serviceObjTmp = (JSONObject) prop.get("typeWiseOptionsList");
					JSONObject serviceObj = new JSONObject(serviceObjTmp.toString());
					if(serviceObj.has("tcp")) {
						JSONArray tcpArray = serviceObj.getJSONArray("tcp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<tcpArray.length(); i++) {
							String param = tcpArray.getString(i);
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						serviceObj.remove("tcp");
						serviceObj.put("tcp", tempArray);
					}
					if(serviceObj.has("udp")) {
						JSONArray udpArray = serviceObj.getJSONArray("udp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<udpArray.length(); i++) {
							String param = udpArray.getString(i);
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						serviceObj.remove("udp");
						serviceObj.put("udp", tempArray);
					}
					if(serviceObj.has("tcpOrUdp")) {
						JSONArray tcpOrUdpArray = serviceObj.getJSONArray("tcpOrUdp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<tcpOrUdpArray.length(); i++) {
							String param = tcpOrUdpArray.getString(i);
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						serviceObj.remove("tcpOrUdp");
						serviceObj.put("tcpOrUdp", tempArray);
					}
					resultObj.put("typeWiseServiceOptionsList", serviceObj);
				} else {
					resultObj.put("typeWiseServiceOptionsList", prop.get("typeWiseOptionsList"));
				}
				
				
			}

			prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "ruleObject");
			
			if(prop.containsKey("ruleActionsList")) {
				resultObj.put("ruleActionsList", prop.get("ruleActionsList"));
			}
			if(prop.containsKey("policyActionsList")) {
				resultObj.put("policyActionsList", prop.get("policyActionsList"));
			}
			if(prop.containsKey("ruleOptions")) {
				resultObj.put("ruleOptions", prop.get("ruleOptions"));
			}
			if(prop.containsKey("policyOptions")) {
				resultObj.put("policyOptions", prop.get("policyOptions"));
			}
			if(prop.containsKey("ipPoolOptions")) {
				resultObj.put("ipPoolOptions", prop.get("ipPoolOptions"));
			}
				
				
			if(deviceType.equals("Paloalto")) {
				ArrayList logProfileList = RuleAdministrationUtil.getInstance().getCompleteLogProfileObjectList(rID);
				JSONArray logProfileArray = new JSONArray(logProfileList);
				resultObj.put("logProfileList", logProfileArray);			
			} else if(deviceType.equals("Check Point")){
				ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
				JSONArray policyNamesArray = new JSONArray(policyNamesList);
				resultObj.put("policyNamesList", policyNamesArray);
				String resourceName = DeviceConnection.getInstance().getGatewayName(rID);
				if(resourceName == null){
					resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
				}
				JSONArray policyList = new JSONArray();
				policyList.put(resourceName);
				String clusterName = DeviceConnection.getInstance().getClusterName(rID);
				if(clusterName != null){
					policyList.put(clusterName);
				}
				policyList.put("Policy Targets");
				resultObj.put("policyList", policyList);				
			} else if(deviceType.equals("Sophos")){
				ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
				resultObj.put("interfaceList", ifaceList);
			} else if(deviceType.equals("Vyatta")){
				ArrayList addGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"addressGroup");
				resultObj.put("addGrpList", addGrpList);
				ArrayList netGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"networkGroup");
				resultObj.put("netGrpList", netGrpList);
				ArrayList srvGrpList = RuleAdministrationUtil.getInstance().getCompleteServiceObjectList(rID);
				resultObj.put("srvGrpList", srvGrpList);
				ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
				ArrayList localPolicyList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"policyObject");
				if(localPolicyList != null && policyNamesList !=null) {
					policyNamesList.addAll(localPolicyList);
				}
				JSONArray policyNamesArray = new JSONArray(policyNamesList);
				resultObj.put("policyNamesList", policyNamesArray);				
			} else if(deviceType.equals("FortiGate")){
				ArrayList ipPoolList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"ipPool");
				resultObj.put("ipPoolList", ipPoolList);
				String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
				if(versionData != null){
					resultObj.put("firewallVersion", versionData);
				}
				ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
				resultObj.put("interfaceList", ifaceList);
			} else if(deviceType.equals("Firepower")) {
				prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "ruleObject");
				if(prop.containsKey("logOptionDetails")) {
					resultObj.put("logOptionDetails", prop.get("logOptionDetails"));
				}
				JSONArray policyNamesList = RuleAdministrationUtil.getInstance().getFirepowerPolicyNamesList(rID);
				resultObj.put("firepowerPolicyNamesList", policyNamesList);
			}
				
				resultObj.put("data", dataList);
				// Unlike the review tab, there is no vdom lookup here: when the resource has no
				// device id, "ddid" is left out.
				if(rID != null) {
					Long ddid = getDDIDUsingResourceId(rID);
					if(ddid != null) {
					 resultObj.put("ddid", ddid); 
				   }
				}

				if(deviceType.equals("FortiGate")){
					String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
					if(versionData != null){
						resultObj.put("firewallVersion", versionData);
					}
				}
				params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

    
    public void addOrEditRuleObjects(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{

            Long rID = Long.parseLong(request.getParameter("rId"));
            String deviceType = ComplianceAPIHandler.getDeviceTypeFor(rID);
            
            String localObjId = null;

            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_addOrUpdate_change");
            JSONObject resultObj = new JSONObject();

            if(RuleAdministrationUtil.getInstance().ruleAdministrationSupportedFWList.contains(deviceType)){
                // Only the first value of each request parameter is kept, so a parameter that is
                // repeated contributes its first occurrence only.
                Map paramMap = request.getParameterMap();
                HashMap dataMap = new HashMap();
                Iterator iter = paramMap.entrySet().iterator();

                while (iter.hasNext()) {
                    Map.Entry<String,String[]> entry = (Map.Entry) iter.next();
                    String key = entry.getKey();
                    String value = entry.getValue()[0];
                    dataMap.put(key,value);
                }
                String userName = UserUtil.getInstance().getUserDetailsForUserId(ComplianceAPIHandler.getUserId(request)+"").getProperty("USERNAME");
                dataMap.put("user", userName);
                // A deviceType sent by the client wins over the type looked up from rId.
                if(!dataMap.containsKey("deviceType")) {
                    dataMap.put("deviceType", deviceType);
                }
                // When fwaObjId is present, populateFirewallObjectValues runs before type,
                // actionType and mode are read below, so any values it writes into dataMap are the
                // ones used.
                if (dataMap.containsKey("fwaObjId")) {
                    localObjId = (String)dataMap.get("fwaObjId");
                    RuleAdministrationUtil.getInstance().populateFirewallObjectValues(dataMap);
                }
                String type = (String)dataMap.get("type");
                String actionType = (String)dataMap.get("actionType");
                String mode = (String)dataMap.get("mode");
                // The parsed Long is stored under "rID", alongside the original string entry under
                // "rId".
                if (dataMap.containsKey("rId")) {
                    dataMap.put("rID", rID);
                }
                
                if (dataMap.containsKey("fwaObjId")) {
                    // This parse throws on a non-numeric fwaObjId. The exception is caught at the
                    // end of the method, so no response is sent.
                    dataMap.put("existingObjId", Long.parseLong(request.getParameter("fwaObjId")));
                }

                // For Sophos deletes, the display name gets the uuid appended in parentheses, for
                // example "web" with uuid "abc" becomes "web (abc)". Only the first name field
                // present is changed, in the order rule, service, service group, address, address
                // group. Names that already contain "REF_" are left as they are.
                if("Sophos".equalsIgnoreCase(deviceType) && "delete".equalsIgnoreCase(actionType) && dataMap.containsKey("uuid")){

                    String uuid = (String) dataMap.get("uuid");

                    if(dataMap.containsKey("ruleName") && !dataMap.get("ruleName").toString().contains("REF_")){

                        String ruleName = dataMap.get("ruleName").toString() + " (" + uuid + ")";
                        dataMap.put("ruleName", ruleName);
                    }else if(dataMap.containsKey("serviceName") && !dataMap.get("serviceName").toString().contains("REF_")){

                        String ruleName = dataMap.get("serviceName").toString() + " (" + uuid + ")";
                        dataMap.put("serviceName", ruleName);
                    }else if(dataMap.containsKey("serviceGroupName") && !dataMap.get("serviceGroupName").toString().contains("REF_")){
                        String ruleName = dataMap.get("serviceGroupName").toString() + " (" + uuid + ")";
                        dataMap.put("serviceGroupName", ruleName);
                    }else if(dataMap.containsKey("addressName") && !dataMap.get("addressName").toString().contains("REF_")){
                        String ruleName = dataMap.get("addressName").toString() + " (" + uuid + ")";
                        dataMap.put("addressName", ruleName);
                    }else if(dataMap.containsKey("addressGroupName") && !dataMap.get("addressGroupName").toString().contains("REF_")){
                        String ruleName = dataMap.get("addressGroupName").toString() + " (" + uuid + ")";
                        dataMap.put("addressGroupName", ruleName);
                    }
                }

                JSONObject resultData = RuleAdministrationUtil.getInstance().populateAdministrationCommands(dataMap,deviceType,rID,type,actionType,mode);
                boolean result = (Boolean)resultData.get("result");
                // A localObjId returned by the command builder replaces the fwaObjId taken from
                // the request.
                if(resultData.has("localObjId")){
                    localObjId = resultData.get("localObjId").toString();
                }
                
                if(result) {

                    String name =null;

                    // The name shown to the user is picked in this order, which differs from the
                    // Sophos order above. When several name fields are present, the message may
                    // name a different object from the one the uuid was appended to.
                    if (dataMap.containsKey("serviceName")) {
                        name = (String)dataMap.get("serviceName");
                    } else if (dataMap.containsKey("serviceGroupName")) {
                    	name = (String)dataMap.get("serviceGroupName");
                    } else if (dataMap.containsKey("addressName")) {
                    	name = (String)dataMap.get("addressName");
                    } else if (dataMap.containsKey("addressGroupName")) {
                    	name = (String)dataMap.get("addressGroupName");
                    } else if (dataMap.containsKey("ruleName")) {
                    	name = (String)dataMap.get("ruleName");
                    }

                    resultObj.put("result", "success");

                    // Here type must not be null, or equals throws and the request gets no
                    // response. Any type other than "ruleObject" is reported as an object.
                    if (type.equals("ruleObject")) {
                        if (name != null) {
                            resultObj.put("statusMsg", "The requested " +"\"" + name +"\"" + " rule has been successfully added under the \"Local Rules\" tab. ");
                        } else {
                            resultObj.put("statusMsg", "The requested \"rule\" has been successfully added under the \"Local Rules\" tab. ");
                        }
                    } else {
                        if (name != null) {
                            resultObj.put("statusMsg", "The requested " +"\"" + name +"\""+ " object has been successfully added under the \"Local Objects\" tab. ");
                        } else {
                            resultObj.put("statusMsg", "The requested \"object\" has been successfully added under the \"Local Objects\" tab. ");
                        }
                    }

                    String operationName=null;
                    String description=null;
                    String extraPeram=null;

                    if (type.equals("serviceObject")){
                    	
                        if (dataMap.containsKey("serviceName")) {
                            extraPeram = (String)dataMap.get("serviceName");
                        } else if (dataMap.containsKey("serviceGroupName")) {
                            extraPeram = (String)dataMap.get("serviceGroupName");
                        }
                        if ("add".equals(actionType)) {
                            operationName = "webclient.audit.fwa.addServiceObject";
                            description = "webclient.audit.fwa.serviceObjectAdded";
                        } else if ("edit".equals(actionType)) {
                            operationName = "webclient.audit.fwa.editServiceObject";
                            description = "webclient.audit.fwa.serviceObjectEdited";
                        } else if ("delete".equals(actionType)) {
                            operationName = "webclient.audit.fwa.deleteServiceObject";
                            description = "webclient.audit.fwa.serviceObjectDeleted";
                        }
                    
                    } else if (type.equals("NetworkObject")) {
                    	
                        if (dataMap.containsKey("addressName")) {
                            extraPeram = (String)dataMap.get("addressName");
                        } else if (dataMap.containsKey("addressGroupName")) {
                            extraPeram = (String)dataMap.get("addressGroupName");
                        }
                        if ("add".equals(actionType)) {
                            operationName = "webclient.audit.fwa.addNetworkObject";
                            description = "webclient.audit.fwa.networkObjectAdded";
                        } else if ("edit".equals(actionType)) {
                            operationName = "webclient.audit.fwa.editNetworkObject";
                            description = "webclient.audit.fwa.networkObjectEdited";
                        } else if ("delete".equals(actionType)) {
                            operationName = "webclient.audit.fwa.deleteNetworkObject";
                            description = "webclient.audit.fwa.networkObjectDeleted";
                        }
                    } else if (type.equals("ruleObject")) {
                        if (dataMap.containsKey("ruleName")) {
                            extraPeram = (String)dataMap.get("ruleName");
                        }
                        if ("add".equals(actionType)) {
                            operationName = "webclient.audit.fwa.addDeviceRule";
                            description = "webclient.audit.fwa.deviceRuleAdded";
                        } else if ("edit".equals(actionType)) {
                            operationName = "webclient.audit.fwa.editDeviceRule";
                            description = "webclient.audit.fwa.deviceRuleEdited";
                        } else if ("delete".equals(actionType)) {
                            operationName = "webclient.audit.fwa.deleteDeviceRule";
                            description = "webclient.audit.fwa.deviceRuleDeleted";
                        }
                    }
                    // An audit entry is written only when type and actionType map to a known
                    // operation and a name field is present. Other combinations succeed without an
                    // audit record.
                    if (operationName!=null && description!=null && extraPeram != null) {
                        String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                        FWAAudit.getInstance().putAudit(operationName, resourceName,description, 1, extraPeram);
                    }

                    // For Cisco adds, the response tells the client which object kind was created
                    // and under which name. Group kinds are chosen by serviceType or networkType,
                    // and everything else falls back to the single-object kind.
                    if("Cisco".equalsIgnoreCase(deviceType) && "add".equals(actionType) && (type.equals("NetworkObject") || type.equals("serviceObject"))) {

                        JSONObject ciscoObjData = new JSONObject();

                        if (type.equals("serviceObject")) {
                            String serviceType = (String) dataMap.get("serviceType");

                            if ("serviceGroup".equalsIgnoreCase(serviceType)) {
                                ciscoObjData.put("type","serviceGroup");
                                ciscoObjData.put("value",(String) dataMap.get("serviceGroupName"));
                            } else {
                                ciscoObjData.put("type","serviceObject");
                                ciscoObjData.put("value",(String) dataMap.get("serviceName"));
                            }
                        } else if (type.equals("NetworkObject")) {
                            String networkType = (String) dataMap.get("networkType");
                            if ("networkGroup".equalsIgnoreCase(networkType)) {
                                ciscoObjData.put("type","netObjGroup");
                                ciscoObjData.put("value",(String) dataMap.get("addressGroupName"));
                            } else {
                                ciscoObjData.put("type","netObjType");
                                ciscoObjData.put("value",(String) dataMap.get("addressName"));
                            }
                        }

                        resultObj.put("ciscoObjData", ciscoObjData);
                    }

                } else {
                    resultObj.put("result", "failure");
                    resultObj.put("statusMsg", "Unable to add the requested \"object or rule\" under the \"Local Objects\" tab.");
                }

                // The id is returned even when the command build failed, as long as one was
                // produced. Rule ids and object ids go under different keys.
                if(localObjId != null) {
                    if("ruleObject".equals(type)) {
                        resultObj.put("localRuleObjId",localObjId);

                        // Only one of policyName or ipPoolName is echoed, depending on ruleType,
                        // and only for adds.
                        if("add".equals(actionType) && "policyObject".equalsIgnoreCase(request.getParameter("ruleType")) && request.getParameter("policyName") != null){
                            String policyName = request.getParameter("policyName");
                            resultObj.put("policyName",policyName);
                        } else if("add".equals(actionType) && "ipPool".equalsIgnoreCase(request.getParameter("ruleType")) && request.getParameter("ipPoolName") != null) {
                            String ipPoolName = request.getParameter("ipPoolName");
                            resultObj.put("ipPoolName",ipPoolName);
                        }
                    } else {
                        resultObj.put("localObjId",localObjId);
                    }
                }
                
            }else{
                // Unsupported device types get only a status message, with no "result" key.
                resultObj.put("statusMsg", "Rule Administration feature is not available for this device type.");
            }
            params.resp.sendResponse(response,resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    public void deleteLocalObjects(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
        try{

            Long rID = Long.parseLong(request.getParameter("rId"));
            String type = request.getParameter("type");
            Long localObjId = Long.parseLong(request.getParameter("localObjId"));
            boolean status = true;
            String name = null;

            // type must be present, or equals throws. Any value other than "ruleObject" deletes a
            // local firewall object.
            if(type.equals("ruleObject")) {
                Criteria Crit = new Criteria(new Column("LocalRuleDetails", "LOCAL_RULE_ID"),localObjId, QueryConstants.EQUAL);
                DataObject dobj = DataAccess.get("LocalRuleDetails", Crit);
                if(!dobj.isEmpty()) {
                    Row row = dobj.getFirstRow("LocalRuleDetails");
                    name = (String) row.get("RULENAME");
                    // A rule with a pre-impact report has its report file and report row removed
                    // before the rule itself is deleted.
                    if(row.get("IMPACT_REPORT_ID") != null) {
                        Long impactReportId = (Long) row.get("IMPACT_REPORT_ID");
                        Criteria impactCit = new Criteria(new Column("RulePreImpactReportDetails", "IMPACT_REPORT_ID"),impactReportId, QueryConstants.EQUAL);
                        DataObject impactDobj = DataAccess.get("RulePreImpactReportDetails", impactCit);
                        if(!impactDobj.isEmpty()) {
                            Row impactRow = impactDobj.getFirstRow("RulePreImpactReportDetails");
                            String reportFileName = (String)impactRow.get("REPORT_FILE_NAME");
                            String reportFilePath = (String)impactRow.get("REPORT_FILE_PATH");

                            String dirPath = HOME_DIR +File.separator+"server"+File.separator+"reports";
                            File dirFilePath = new File(dirPath);
                            String dirCanonicalPath = dirFilePath.getCanonicalPath();
                            String fileName = reportFilePath + File.separator + reportFileName;
                            File file = new File(fileName);
                            // The canonical path resolves ".." segments and symbolic links, so a
                            // stored path that escapes the reports directory is rejected before
                            // any file is touched. The trailing separator stops a sibling such as
                            // "reports2" from passing the prefix test.
                            if (!file.getCanonicalPath().startsWith(dirCanonicalPath + File.separator)) {
                                throw new Exception("The file is outside target directory");
                            }
                            // The report file is only scheduled for removal when the JVM exits,
                            // while its database row is deleted at once, so the file stays on disk
                            // for the life of the server process.
                            file.deleteOnExit();
                            DataAccess.delete("RulePreImpactReportDetails", impactCit);
                        }
                    }
                }

                status = RuleAdministrationUtil.getInstance().deleteLocalRuleDetailsData(localObjId);
            } else {
                Criteria Crit = new Criteria(new Column("LocalFirewallObjects", "LOCAL_OBJ_ID"),localObjId, QueryConstants.EQUAL);
                DataObject dobj = DataAccess.get("LocalFirewallObjects", Crit);
                if(!dobj.isEmpty()) {
                    Row row = dobj.getFirstRow("LocalFirewallObjects");
                    // name stays null when no row matches, and that null is passed to the audit
                    // call below.
                    name = (String) row.get("OBJ_NAME");
                } 
                status = RuleAdministrationUtil.getInstance().deleteLocalFirewallObjectsData(localObjId);
            }

            JSONObject resultObj = new JSONObject();
            if(status) {
                resultObj.put("result", "success");
                resultObj.put("message", "Object deleted successfully.");
                String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.deletedLocalObject", resourceName,"webclient.audit.fwa.deleteLocalObjValue", 1, name);
            } else{
                resultObj.put("result", "failure");
                resultObj.put("message", "Failed to delete.");
            }

            params.resp.sendResponse(response,resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void applyObjectChanges(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
        try{

            String newLocalObjid = null;
            Long rID = Long.parseLong(request.getParameter("rId"));

            String localObjId = request.getParameter("localObjIdList");
            String localRuleObjId = request.getParameter("localRuleObjIdList");
            String mode = request.getParameter("mode");
            String user = UserUtil.getInstance().getUserDetailsForUserId(ComplianceAPIHandler.getUserId(request)+"").getProperty("USERNAME");

            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_push_details");
            String fwUserName= "";
            boolean status = true;
            Properties props = null;
            // With no mode, props stays null and is still passed to executeAdministrationCommands.
            // In that case the later props.containsKey call throws, and the exception is only
            // printed.
            if(mode != null) {
                props = new Properties();
                long resourceId = 0;
                
                boolean isAPiBased = false;
                
                if("API".equalsIgnoreCase(request.getParameter("mode"))){
                    isAPiBased = true;
                }
                
                // For non-API mode, connection settings are copied from the request for each name
                // in keys. Parameters that are absent are skipped.
                if(!isAPiBased){
                    int size = keys.length;
                    for(int i=0; i<size; i++){
                        String key = keys[i];
                        String value = request.getParameter(key);
                        if(value != null){
                            props.put(key, value);
                        }
                    }
                    if(props.containsKey("loginName")){
                        fwUserName = (String)props.get("loginName");
                    }

                    String deviceType =  request.getParameter("devType");

                    // Check Point connects through its management server, so the request hostName
                    // is dropped. It is replaced only when mgmtServerIp is given and is not "-".
                    // Each management value is stored under every alias key listed here.
                    if("Check Point".equals(deviceType)){

                        props.remove("hostName");
                        
                        if (request.getParameter("mgmtServerIp") != null && !"-".equals(request.getParameter("mgmtServerIp"))) {
                            props.put("hostName", request.getParameter("mgmtServerIp"));
                            props.put("mgmtServerIP", request.getParameter("mgmtServerIp"));
                        }
                        if (request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))) {
                            props.put("domain", request.getParameter("domain"));
                        }
                        if (request.getParameter("mgmtUserName") != null && !"-".equals(request.getParameter("mgmtUserName"))) {
                            props.put("mgmtUserName", request.getParameter("mgmtUserName"));
                            props.put("mgmtAdminUsernme", request.getParameter("mgmtUserName"));
                        }
                        if (request.getParameter("mgmtPassword") != null && !"-".equals(request.getParameter("mgmtPassword"))) {
                            props.put("mgmtPassword", request.getParameter("mgmtPassword"));
                            props.put("mgmtAdminPassword", request.getParameter("mgmtPassword"));
                        }
                        if (request.getParameter("mgmtLoginUserName") != null && !"-".equals(request.getParameter("mgmtLoginUserName"))) {
                            props.put("mgmtLoginUserName", request.getParameter("mgmtLoginUserName"));
                            props.put("loginName", request.getParameter("mgmtLoginUserName"));
                            props.put("loginUserName", request.getParameter("mgmtLoginUserName"));
                        }
                        if (request.getParameter("mgmtLoginPassword") != null && !"-".equals(request.getParameter("mgmtLoginPassword"))) {
                            props.put("mgmtLoginPassword", request.getParameter("mgmtLoginPassword"));
                            props.put("password", request.getParameter("mgmtLoginPassword"));
                            props.put("loginPassword", request.getParameter("mgmtLoginPassword"));
                        }

                        props.put("command", "show configuration");

                    } else {
                        props.put("hostName", request.getParameter("deviceIP")); 
                    }

                    if(request.getParameter("devType") != null) {
                        props.put("deviceType", request.getParameter("devType"));
                    } else {
                        props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rID));
                    }
                    // When enableUserName is absent, the string concatenation stores the text
                    // "null" rather than omitting the key.
                    props.put("enableUsername", request.getParameter("enableUserName")+"");
                    
                    // A selected device name takes precedence over a resourceID parameter. When
                    // neither is present, resourceID is stored as 0.
                    String deviceName = request.getParameter("selectedDeviceName");
                    if(deviceName != null) {
                        resourceId = (Long)LaCacheManager.getInstance().getFirewallId(deviceName);
                    } else if(props.containsKey("resourceID")) {
                        resourceId = Long.parseLong((String) props.get("resourceID"));
                    }
                    props.put("resourceID", resourceId);

                } else{

                    String webServerPath = request.getParameter("webServerPath");
                    String domain =null;
                    if(request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))){
                        domain =  request.getParameter("domain"); 
                    }
                    String userName =null;
                    if(request.getParameter("userName") != null && !"-".equals(request.getParameter("userName"))){
                        userName =  request.getParameter("userName"); 
                    }
                    fwUserName = userName;
                    String password =null;
                    if(request.getParameter("password") != null && !"-".equals(request.getParameter("password"))){
                        password = request.getParameter("password");
                    }
                    String apiToken =null;
                    if(request.getParameter("apiToken") != null && !"-".equals(request.getParameter("apiToken"))){
                        apiToken = request.getParameter("apiToken");
                    }
                    props.put("webServerPath", webServerPath);
                    // Only the first web server path seen for a given rId is cached, and later
                    // values never overwrite it.
                    if(rID != 0 && webServerPath!=null && !DeviceConnection.ridVsWebServerPathDetails.containsKey(rID)) {
                        DeviceConnection.ridVsWebServerPathDetails.put(rID, webServerPath);
                    }

                    if(userName!= null) {
                        props.put("loginName", userName);
                    }

                    if(password!=null) {
                        props.put("password", password);
                    }

                    if(domain!=null && !"-".equals(domain) && !"".equals(domain)){
                        props.put("domain", domain);
                    }
                    
                    if(apiToken != null) {
                        props.put("apiToken", apiToken);
                    }

                   
                    if(request.getParameter("devType") != null) {
                        props.put("deviceType", request.getParameter("devType"));

                    } else{
                        String deviceType = DeviceConnection.getInstance().getDeviceType(rID);
                        if(deviceType != null) {
                            props.put("deviceType", deviceType);
                        }
                    }
                }
            }
                
                // The push order is built from both id lists, and the combined list is passed to
                // executeAdministrationCommands.
                ArrayList dataOrderList = getObjectPushDataOrder(localObjId, localRuleObjId);
                JSONObject jsonObj = RuleAdministrationUtil.getInstance().executeAdministrationCommands(props,dataOrderList,mode, rID, user);
                status = (Boolean)jsonObj.get("status");
                if(jsonObj.has("localObjId")){
                    newLocalObjid = jsonObj.get("localObjId").toString();
                }

                String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                JSONObject resultObj = new JSONObject();
                if(status) {
                    resultObj.put("result", "success");
                    String userName="";
                    if(props.containsKey("loginName")) {
                        userName = (String)props.get("loginName");
                    } else if(props.containsKey("userName")) {
                        userName = (String)props.get("userName");
                    }
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.pushActionExecuted", resourceName,"webclient.audit.fwa.pushedChanges", 1, userName);
                    resultObj.put("statusMsg", "Selected \"objects or rules\" have been successfully pushed into the device.");
                }else {
                    resultObj.put("statusMsg", "Some Object changes push action got failed in device, please check the error in the failed objects list.");
                    resultObj.put("result", "failure");
                }

                // In API mode, fwUserName becomes null when userName was absent or "-".
                if(fwUserName == null) {
                    fwUserName = "Unknown";
                }

                String source = "-";

                // If the server address lookup fails, "-" is used as the source and the config
                // fetch still runs.
                try {
                    source = FAServerUtil.getServerIPAddress();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // fetch the device configuration again after the push
                DeviceConnection.getInstance().executeConfigFetcherThread(resourceName,fwUserName,rID,source);

                if(newLocalObjid != null) {
                    resultObj.put("localObjId",newLocalObjid);
                }

                params.resp.sendResponse(response,resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

	public void commitChanges(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			final Long rId = Long.parseLong(request.getParameter("rId"));
			final String deviceType = getDeviceTypeFor(rId);

			String mode = request.getParameter("mode");


			Properties props = null;

			if(mode != null){

				props = new Properties();

				long resourceID = 0;
				boolean isAPiBased = false;

				if("API".equalsIgnoreCase(request.getParameter("mode"))){
					isAPiBased = true;
				}

				if(!isAPiBased){

					for (int i=0 , size = keys.length; i<size; i++) {
						String key = keys[i];
						String value  = request.getParameter(key);
						if(value != null){
							props.put(key , value);
						}
					}

					if("Check Point".equals(deviceType)){
						props.remove("hostName");
						if(request.getParameter("mgmtServerIp") != null && !"-".equals(request.getParameter("mgmtServerIp"))){
							props.put("hostName", request.getParameter("mgmtServerIp"));
							props.put("mgmtServerIP", request.getParameter("mgmtServerIp"));
						}
						if(request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))){
							props.put("domain", request.getParameter("domain"));
						}

						if(request.getParameter("mgmtUserName") != null && !"-".equals(request.getParameter("mgmtUserName"))){
							props.put("mgmtUserName", request.getParameter("mgmtUserName"));
							props.put("mgmtAdminUsernme", request.getParameter("mgmtUserName"));
						}
						if(request.getParameter("mgmtPassword") != null && !"-".equals(request.getParameter("mgmtPassword"))){
							props.put("mgmtPassword", request.getParameter("mgmtPassword"));
							props.put("mgmtAdminPassword", request.getParameter("mgmtPassword"));
						}
						if(request.getParameter("mgmtLoginUserName") != null && !"-".equals(request.getParameter("mgmtLoginUserName"))){
							props.put("mgmtLoginUserName", request.getParameter("mgmtLoginUserName"));
							props.put("loginName", request.getParameter("mgmtLoginUserName"));
							props.put("loginUserName", request.getParameter("mgmtLoginUserName"));
						}
						if(request.getParameter("mgmtLoginPassword") != null && !"-".equals(request.getParameter("mgmtLoginPassword"))){
							props.put("mgmtLoginPassword", request.getParameter("mgmtLoginPassword"));
							props.put("password", request.getParameter("mgmtLoginPassword"));
							props.put("loginPassword", request.getParameter("mgmtLoginPassword"));
						}
						props.put("command", "show configuration");

					}else{
						props.put("hostName", request.getParameter("deviceIP"));
					}

					if(request.getParameter("devType") != null){
						props.put("deviceType", request.getParameter("devType"));
					}else{
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}

					props.put("enableUsername", request.getParameter("enableUserName") + "");

					String deviceName = request.getParameter("selectedDeviceName");

					if(deviceName != null){
						resourceID =  (Long)LaCacheManager.getInstance().getFirewallId(deviceName);
					}else if(props.containsKey("resourceID")){
						resourceID = Long.parseLong((String)props.get("resourceID"));
					}

					props.put("resourceID", resourceID);

				}else{

					String webserverPath = request.getParameter("webServerPath");

					String domain = null;
					if(request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))){
						domain = request.getParameter("domain");
					}
					String userName = null;
					if(request.getParameter("userName") != null && !"-".equals(request.getParameter("userName"))){
						userName = request.getParameter("userName");
					}
					String password = null;
					if(request.getParameter("password") != null && !"-".equals(request.getParameter("password"))){
						password = request.getParameter("password");
					}
					String apiToken = null;
					if(request.getParameter("apiToken") != null && !"-".equals(request.getParameter("apiToken"))){
						apiToken = request.getParameter("apiToken");
					}

					props.put("webServerPath", webserverPath);
					if(userName != null){
						props.put("loginName", userName);
					}
					if(password != null){
						props.put("password", password);
					}
					if(domain != null && !"-".equals(domain) && !"".equals(domain)){
						props.put("domain", domain);
					}
					if(apiToken != null){
						props.put("apiToken", apiToken);
					}

					if(request.getParameter("devType") != null){
						props.put("deviceType", request.getParameter("devType"));
					}else{
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}
				}
			}

			String user = request.getParameter("user");

			if(user == null){
				user = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
			}

			RuleAdministrationUtil.getInstance();
			JSONObject resultObj = RuleAdministrationUtil.commitChanges(rId, deviceType, mode, props);

			if(resultObj == null){
				resultObj = new JSONObject();
				resultObj.put("result", "failure");
			}

			String resourceName = (String)LaCacheManager.getInstance().getResourceName(rId);
			FWAAudit.getInstance().putAudit("webclient.audit.fwa.paloaltoCommitChanges", resourceName, "webclient.audit.fwa.commitChanges", 1, null);

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void installPolicyChanges(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			final Long rId = Long.parseLong(request.getParameter("rId"));
			final String deviceType = getDeviceTypeFor(rId);

			String mode = request.getParameter("mode");
			String accessControl = request.getParameter("accessControl");
			String threatPrevention = request.getParameter("threatPrevention");
			String layerName = request.getParameter("layerName").replaceAll(" Network", "");
			if(layerName.equals("Network")){
				layerName = "standard";
			}

			String resourceName = (String)LaCacheManager.getInstance().getResourceName(rId);

			String tmpResName = DeviceConnection.getInstance().getGatewayName(rId);
			if(tmpResName != null) {
				resourceName = tmpResName;
			}

			HashMap dataMap = new HashMap();

			dataMap.put("accessControl", accessControl);
			dataMap.put("threatPrevention", threatPrevention);
			dataMap.put("targets", resourceName);
			dataMap.put("layerName", layerName);

			Properties props = null;

			if(mode != null){

				props = new Properties();

				long resourceID = 0;
				boolean isAPiBased = false;

				if("API".equalsIgnoreCase(request.getParameter("mode"))){
					isAPiBased = true;
				}

				if(!isAPiBased){

					for (int i=0 , size = keys.length; i<size; i++) {
						String key = keys[i];
						String value  = request.getParameter(key);
						if(value != null){
							props.put(key , value);
						}
					}

					if("Check Point".equals(deviceType)){
						props.remove("hostName");
						if(request.getParameter("mgmtServerIp") != null && !"-".equals(request.getParameter("mgmtServerIp"))){
							props.put("hostName", request.getParameter("mgmtServerIp"));
							props.put("mgmtServerIP", request.getParameter("mgmtServerIp"));
						}
						if(request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))){
							props.put("domain", request.getParameter("domain"));
						}

						if(request.getParameter("mgmtUserName") != null && !"-".equals(request.getParameter("mgmtUserName"))){
							props.put("mgmtUserName", request.getParameter("mgmtUserName"));
							props.put("mgmtAdminUsernme", request.getParameter("mgmtUserName"));
						}
						if(request.getParameter("mgmtPassword") != null && !"-".equals(request.getParameter("mgmtPassword"))){
							props.put("mgmtPassword", request.getParameter("mgmtPassword"));
							props.put("mgmtAdminPassword", request.getParameter("mgmtPassword"));
						}
						if(request.getParameter("mgmtLoginUserName") != null && !"-".equals(request.getParameter("mgmtLoginUserName"))){
							props.put("mgmtLoginUserName", request.getParameter("mgmtLoginUserName"));
							props.put("loginName", request.getParameter("mgmtLoginUserName"));
							props.put("loginUserName", request.getParameter("mgmtLoginUserName"));
						}
						if(request.getParameter("mgmtLoginPassword") != null && !"-".equals(request.getParameter("mgmtLoginPassword"))){
							props.put("mgmtLoginPassword", request.getParameter("mgmtLoginPassword"));
							props.put("password", request.getParameter("mgmtLoginPassword"));
							props.put("loginPassword", request.getParameter("mgmtLoginPassword"));
						}
						props.put("command", "show configuration");

					}else{
						props.put("hostName", request.getParameter("deviceIP"));
					}

					if(request.getParameter("devType") != null){
						props.put("deviceType", request.getParameter("devType"));
					}else{
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}

					props.put("enableUsername", request.getParameter("enableUserName") + "");

					String deviceName = request.getParameter("selectedDeviceName");

					if(deviceName != null){
						resourceID =  (Long)LaCacheManager.getInstance().getFirewallId(deviceName);
					}else if(props.containsKey("resourceID")){
						resourceID = Long.parseLong((String)props.get("resourceID"));
					}

					props.put("resourceID", resourceID);

				}else{

					String webserverPath = request.getParameter("webServerPath");

					String domain = null;
					if(request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))){
						domain = request.getParameter("domain");
					}
					String userName = null;
					if(request.getParameter("userName") != null && !"-".equals(request.getParameter("userName"))){
						userName = request.getParameter("userName");
					}
					String password = null;
					if(request.getParameter("password") != null && !"-".equals(request.getParameter("password"))){
						password = request.getParameter("password");
					}
					String apiToken = null;
					if(request.getParameter("apiToken") != null && !"-".equals(request.getParameter("apiToken"))){
						apiToken = request.getParameter("apiToken");
					}

					props.put("webServerPath", webserverPath);
					if(userName != null){
						props.put("loginName", userName);
					}
					if(password != null){
						props.put("password", password);
					}
					if(domain != null && !"-".equals(domain) && !"".equals(domain)){
						props.put("domain", domain);
					}
					if(apiToken != null){
						props.put("apiToken", apiToken);
					}

					if(request.getParameter("devType") != null){
						props.put("deviceType", request.getParameter("devType"));
					}else{
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}
				}
			}

			String user = request.getParameter("user");

			if(user == null){
				user = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
			}

			RuleAdministrationUtil.getInstance();
			JSONObject resultObj = RuleAdministrationUtil.installPolicyChanges(rId, deviceType, mode, props, dataMap);

			if(resultObj == null){
				resultObj = new JSONObject();
				resultObj.put("message", "Install policy action got failed.");
			}else{
				resultObj = new JSONObject();
				resultObj.put("message", "Install policy action successfully executed.");
			}

			FWAAudit.getInstance().putAudit("webclient.audit.fwa.installPolicyChanges", resourceName, "webclient.audit.fwa.installPolicy", 1, null);

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void generateRuleAdministrationImpactReport(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			final Long rId = Long.parseLong(request.getParameter("rId"));
			final Long localRuleId = Long.parseLong(request.getParameter("localRuleId"));

			Long impactReportId = null;

			if(request.getParameter("impactReportId") != null){
				impactReportId = Long.parseLong(request.getParameter("impactReportId"));
			}

			Long userID = getUserId(request);

			RuleAdministrationUtil.getInstance();
			impactReportId = RuleAdministrationUtil.generateImpactReport(rId, impactReportId, localRuleId, userID);

			JSONObject resultObj = new JSONObject();

			if(impactReportId != null){
				resultObj.put("result", "success");
				resultObj.put("impactReportId", impactReportId);
			}else{
				resultObj.put("result", "failure");
			}

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void createRuleAdminCleanupTask(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			String ruleAdminCleanupValue = request.getParameter("ruleAdminCleanupValue");

			boolean result = false;

			if(ruleAdminCleanupValue != null){

				RuleAdministrationUtil.getInstance();
				result = RuleAdministrationUtil.createCleanupTask(ruleAdminCleanupValue);
			}

			JSONObject resultObj = new JSONObject();


			if(result){
				resultObj.put("result", "success");
				FWAAudit.getInstance().putAudit("webclient.audit.fwa.configuredCleanupSettings", null, "webclient.audit.fwa.configureCleanupSettings", 1, null);
			}else{
				resultObj.put("result", "failure");
			}

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void getRuleAdminCleanupTaskDetails(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			Criteria Crit=new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "RuleAdminCleanupValue", QueryConstants.EQUAL);
			DataObject dobj=DataAccess.get("SystemConfigurations", Crit);
			String ruleAdminCleanupValue = null;
			if(!dobj.isEmpty()) {
				Row row=dobj.getFirstRow("SystemConfigurations");
				ruleAdminCleanupValue = (String)row.get("CONF_VALUE");
			}

			JSONObject resultObj = new JSONObject();
			resultObj.put("ruleAdminCleanupValue", ruleAdminCleanupValue);

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void getRuleBasedObjectList(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			Long rID = Long.parseLong(request.getParameter("rId"));
			String type = request.getParameter("type");
			String parentAction = request.getParameter("parentAction");
			String interfaceName  = request.getParameter("interfaceName");

			ArrayList dataList = null;

			JSONObject resultObj = new JSONObject();

			String deviceType = getDeviceTypeFor(rID);

			if("Network".equals(type)){

				if("FortiGate".equals(deviceType) && interfaceName != null ){
					RuleAdministrationUtil.getInstance();
					dataList  = RuleAdministrationUtil.getCompleteNetworkObjectList(rID , parentAction,interfaceName);
				}else{
					RuleAdministrationUtil.getInstance();
					dataList  = RuleAdministrationUtil.getCompleteNetworkObjectList(rID , parentAction);
				}

				if("Check Point".equals(deviceType)){
					RuleAdministrationUtil.getInstance();
					ArrayList ifaceList = RuleAdministrationUtil.getCompleteIfaceObjectList(rID);
					dataList.addAll(ifaceList);
				}

				JSONArray	dataArray = new JSONArray(dataList);

				resultObj.put("dataArray", dataArray);

			}else if("Service".equals(type)){

				RuleAdministrationUtil.getInstance();
				dataList  = RuleAdministrationUtil.getCompleteServiceObjectList(rID);
				JSONArray	dataArray = new JSONArray(dataList);

				resultObj.put("dataArray", dataArray);

			}else if("Application".equals(type)){

				RuleAdministrationUtil.getInstance();
				dataList  = RuleAdministrationUtil.getCompleteApplicationObjectList(rID);
				JSONArray	dataArray = new JSONArray(dataList);

				resultObj.put("dataArray", dataArray);

			}else if("Interface".equals(type)){

				if("Firepower".equals(deviceType)){

					RuleAdministrationUtil.getInstance();
					JSONArray dataList1  = RuleAdministrationUtil.getFirepowerZoneObjectList(rID);
					resultObj.put("dataArray", dataList1);

				}else{
					RuleAdministrationUtil.getInstance();
					dataList  = RuleAdministrationUtil.getCompleteIfaceObjectList(rID);

					if("Sophos XG".equals(deviceType)) {
						dataList.remove("LOCAL");
					}

					JSONArray	dataArray = new JSONArray(dataList);

					resultObj.put("dataArray", dataArray);
				}

			}else if("VPNCommunity".equals(type)){

				RuleAdministrationUtil.getInstance();
				dataList  = RuleAdministrationUtil.getCompleteVPNCommunityObjectList(rID);
				JSONArray	dataArray = new JSONArray(dataList);

				resultObj.put("dataArray", dataArray);
			}else if("LogProfile".equals(type)){
				RuleAdministrationUtil.getInstance();
				dataList  = RuleAdministrationUtil.getCompleteLogProfileObjectList(rID);
				JSONArray	dataArray = new JSONArray(dataList);

				resultObj.put("dataArray", dataArray);
			}

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void deleteFirewallObjChangeHistory(final FWAApiRequestParams params,
			final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			JSONObject resultObj = new JSONObject();

			Long objId = Long.parseLong(request.getParameter("objId"));
			Long rID = null;
			String name = null;
			Criteria Crit = new Criteria(new Column("FirewallObjChangeHistory", "OBJID"), objId, QueryConstants.EQUAL);
			DataObject dobj=DataAccess.get("FirewallObjChangeHistory", Crit);
			if(!dobj.isEmpty()) {
				Row row=dobj.getFirstRow("FirewallObjChangeHistory");
				rID = (Long)row.get("RID");
				name = (String)row.get("NAME");
			}
			RuleAdministrationUtil.getInstance();
			Boolean status =  RuleAdministrationUtil.deleteFirewallObjChangeHistory(objId);


			if(status & rID != null & name != null){
				String resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
				FWAAudit.getInstance().putAudit("webclient.audit.fwa.deletedHistoryValue", resourceName, "webclient.audit.fwa.deleteHistoryValue", 1, name);
			}

			resultObj.put("result",status.toString());

			if(status){
				resultObj.put("remarks", "The given \"object or rule\" has been successfully removed from the \"Commit\" tab. ");
			}else{
				resultObj.put("remarks", "Unable to delete the \"object or rule\" from the \"Commit\" tab.");
			}

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void paloAltoCommitChanges(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long rId = Long.parseLong(request.getParameter("rId"));
			String deviceType = getDeviceTypeFor(rId);
			String mode = request.getParameter("mode");
			String type = request.getParameter("type");
			Properties props = null;
			if (mode != null) {
				props = new Properties();
				long resourceId = 0L;
				boolean isAPiBased = false;
				if ("API".equalsIgnoreCase(request.getParameter("mode"))) {
					isAPiBased = true;
				}

				if (!isAPiBased) {
					int size = this.keys.length;
					for (int i = 0; i < size; ++i) {
						String key = this.keys[i];
						String value = request.getParameter(key);
						if (value != null)
							props.put(key, value);
					}

					props.put("hostName", request.getParameter("deviceIP"));
					if (request.getParameter("devType") != null) {
						props.put("deviceType", request.getParameter("devType"));
					} else {
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}

					props.put("enableUsername", request.getParameter("enableUserName") + "");

					String deviceName = request.getParameter("selectedDeviceName");

					if (deviceName != null)
						resourceId = ((Long) LaCacheManager.getInstance().getFirewallId(deviceName)).longValue();
					else if (props.containsKey("resourceID")) {
						resourceId = Long.parseLong((String) props.get("resourceID"));
					}

					props.put("resourceID", Long.valueOf(resourceId));
				} else {
					String webServerPath = request.getParameter("webServerPath");

					String domain = null;
					if ((request.getParameter("domain") != null) && (!("-".equals(request.getParameter("domain"))))) {
						domain = request.getParameter("domain");
					}
					String userName = null;
					if ((request.getParameter("userName") != null) && (!("-".equals(request.getParameter("userName"))))) {
						userName = request.getParameter("userName");
					}

					String password = null;
					if ((request.getParameter("password") != null) && (!("-".equals(request.getParameter("password"))))) {
						password = request.getParameter("password");
					}

					String apiToken = null;
					if ((request.getParameter("apiToken") != null) && (!("-".equals(request.getParameter("apiToken"))))) {
						apiToken = request.getParameter("apiToken");
					}

					props.put("webServerPath", webServerPath);

					if ((userName != null)) {
						props.put("loginName", userName);
					}

					if ((password != null)) {
						props.put("password", password);
					}

					if ((domain != null) && (!("-".equals(domain))) && (!("".equals(domain)))) {
						props.put("domain", domain);
					}

					if (apiToken != null) {
						props.put("apiToken", apiToken);
					}

					if (request.getParameter("devType") != null) {
						props.put("deviceType", request.getParameter("devType"));
					} else {
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}

				}
			}

			String user = request.getParameter("user");
			if (user == null) {
				user = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request) + "")
						.getProperty("USERNAME");
			}

			JSONObject resultObj = null;

			if ("getCommitScope".equals(type)) {
				String fwaUserName = null;

				if (request.getParameter("fwaUserName") != null) {
					fwaUserName = request.getParameter("fwaUserName");
					props.put("fwaUserName", fwaUserName);
				}

				RuleAdministrationUtil.getInstance();
				resultObj = RuleAdministrationUtil.getCommitScopeDetails(props, rId, deviceType, mode);

				if (fwaUserName != null) {
					JSONArray commitSummary = resultObj.getJSONArray("commitSummary");
					ArrayList dummyList = new ArrayList();
					JSONArray newCommitSummary = new JSONArray();
					JSONArray scopeListObj = new JSONArray();

					for (int i = 0; i < commitSummary.length(); ++i) {
						JSONObject changeObj = commitSummary.getJSONObject(i);
						String owner = changeObj.get("owner").toString();

						if (owner.toLowerCase().equalsIgnoreCase(fwaUserName.toLowerCase())) {
							newCommitSummary.put(changeObj);
							String scope = changeObj.get("scope").toString();
							if (!(dummyList.contains(scope))) {
								dummyList.add(scope);
								JSONObject valObj = new JSONObject();
								valObj.put("scopeText", scope);
								scopeListObj.put(valObj);
							}
						}
					}

					resultObj = new JSONObject();
					resultObj.put("commitSummary", newCommitSummary);
					resultObj.put("scopeList", scopeListObj);

					if (scopeListObj.length() == 0) {
						Properties prop = new Properties();
						prop.put("fwaUserName", fwaUserName);

						RuleAdministrationUtil.getInstance();
						String localObjId = RuleAdministrationUtil.updateCommitStatus(prop, rId);

						if (localObjId != null) {
							resultObj.put("localObjId", localObjId);
						}

						String fwUserName = "Unknown";
						if (request.getParameter("fwaUserName") != null) {
							fwUserName = request.getParameter("fwaUserName");
						}
						String source = FAServerUtil.getServerIPAddress();
						String resourceName = (String) LaCacheManager.getInstance().getResourceName(rId);

						DeviceConnection.getInstance().executeConfigFetcherThread(resourceName, fwUserName, rId,
								source);
					}
				}
			} else if ("getPreviewDiffChanges".equals(type)) {
				RuleAdministrationUtil.getInstance();
				resultObj = RuleAdministrationUtil.getPaloaloPrviewDiffChanges(props, rId, deviceType, mode);
			} else if ("validateCommitChanges".equals(type)) {
				RuleAdministrationUtil.getInstance();
				JSONArray ouputData = RuleAdministrationUtil.getPaloaloValidateCommitChanges(props, rId, deviceType,
						mode);

				resultObj = new JSONObject();
				resultObj.put("ouputData", ouputData);
			} else if ("commitChanges".equals(type)) {
				Properties inputProps = new Properties();

				if (request.getParameter("fwaUserName") != null) {
					inputProps.put("fwaUserName", request.getParameter("fwaUserName"));
				}

				if (request.getParameter("description") != null) {
					inputProps.put("description", request.getParameter("description"));
				}

				if (user != null) {
					props.put("fwaUser", user);
				}

				RuleAdministrationUtil.getInstance();
				JSONObject tempObj = RuleAdministrationUtil.getPaloaloCommitChanges(props, rId, deviceType, mode,
						inputProps);

				if (tempObj != null) {
					resultObj = new JSONObject();
					if (tempObj.has("status")) {
						String status = tempObj.get("status").toString();
						if ("true".equalsIgnoreCase(status)) {
							resultObj.put("status", true);
							resultObj.put("remarks", "Command executed successfully.");
						} else {
							resultObj.put("status", false);
							String remarksStr = (String) tempObj.get("remarks");
							String[] remarks = remarksStr.split("\n");

							StringBuilder remarksBuilder = new StringBuilder();

							for (int i = 1; i < remarks.length - 2; ++i) {
								if ((remarks[i] != null) && (!("".equals(remarks[i])))) {
									remarksBuilder.append(remarks[i]);
								}

							}

							resultObj.put("remarks", remarksBuilder.toString());
						}
					} else {
						resultObj.put("status", false);
						resultObj.put("remarks", tempObj.get("remarks"));
					}

					if (tempObj.has("localObjId")) {
						resultObj.put("localObjId", tempObj.get("localObjId"));
					}

					if ((tempObj.has("status")) && ("true".equalsIgnoreCase(tempObj.get("status").toString())))
						resultObj.put("remarks", "Command executed successfully.");
					else {
						resultObj.put("remarks", "Unable to execute the command. Commit status failed.");
					}

				}

				String fwUserName = "Unknown";
				if (request.getParameter("fwaUserName") != null) {
					fwUserName = request.getParameter("fwaUserName");
				}
				String source = FAServerUtil.getServerIPAddress();
				String resourceName = (String) LaCacheManager.getInstance().getResourceName(rId);

				DeviceConnection.getInstance().executeConfigFetcherThread(resourceName, fwUserName, rId, source);
			}

			if (resultObj == null) {
				resultObj = new JSONObject();
				resultObj.put("result", "failure");
			}

			String resourceName = (String) LaCacheManager.getInstance().getResourceName(rId);
			FWAAudit.getInstance().putAudit("webclient.audit.fwa.paloaltoCommitChanges", resourceName,
					"webclient.audit.fwa.commitChanges", 1, null);

			params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void getAuditHistoryObjectDiffDetails(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long rId = Long.parseLong(request.getParameter("rId"));
			Long objId = Long.parseLong(request.getParameter("objId"));

			RuleAdministrationUtil.getInstance();
			JSONObject resultObj = RuleAdministrationUtil.getChangeDiffDetails(objId, rId);

			if (resultObj == null) {
				resultObj = new JSONObject();
				resultObj.put("result", "failure");
			}

			params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void getcompleteObjDataById(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long rId = Long.parseLong(request.getParameter("rId"));
			Long fwaObjId = null;
			Long ruleid = null;
			JSONObject resultObj = null;
			String deviceType = getDeviceTypeFor(rId);
			String mode = "CLI";
			RuleAdministrationUtil.getInstance();
			if (RuleAdministrationUtil.apiBasedAdministrationSupportedFWList.contains(deviceType)) {
				mode = "API";
			}

			Properties props = new Properties();

			if (request.getParameter("fwaObjId") != null) {
				fwaObjId = Long.parseLong(request.getParameter("fwaObjId"));
				props.put("objId", fwaObjId);
				JSONObject existingData = RuleAdministrationUtil.populateExistingObjData(rId, "OtherObject", props);

				if (existingData.has("type")) {
					String type = existingData.get("type").toString();

					if ((type.equals("NetworkObject")) && (existingData.has("networkType"))) {
						Properties prop;
						RuleAdministrationUtil.getInstance();
						prop = RuleAdministrationUtil.getAdministrationUIParams(deviceType, mode, "NetworkObject");

						JSONObject typeWiseOptionsList = (JSONObject) prop.get("typeWiseOptionsList");

						String networkType = existingData.get("networkType").toString();

						if (typeWiseOptionsList.has(networkType)) {
							JSONArray typeWiseOptionsListArray = typeWiseOptionsList.getJSONArray(networkType);

							JSONObject typeBasedObj = new JSONObject();

							if (existingData.has("uuid")) {
								typeBasedObj.put("uuid", existingData.get("uuid").toString());
							}

							for (int i = 0; i < typeWiseOptionsListArray.length(); ++i) {
								String paramName = typeWiseOptionsListArray.get(i).toString();

								if (existingData.has(paramName))
									if ((deviceType.equals("Vyatta"))
											&& ((paramName.equals("networkDetails")) || (paramName
													.equals("addressDetails")))) {
										String objDetails = existingData.get(paramName).toString();

										if (objDetails.startsWith("[")) {
											JSONArray objDetailsObj = new JSONArray(objDetails);
											typeBasedObj.put(paramName,
													VyattaRuleAdminUtil.getFormatedValue(objDetailsObj));
										} else {
											typeBasedObj.put(paramName, objDetails);
										}
									} else {
										typeBasedObj.put(paramName, existingData.get(paramName).toString());
									}
							}

							existingData = typeBasedObj;
						}
					} else if (existingData.has("serviceType")) {
						Properties prop;
						RuleAdministrationUtil.getInstance();
						prop = RuleAdministrationUtil.getAdministrationUIParams(deviceType, mode, "serviceObject");

						JSONObject typeWiseOptionsListTmp = (JSONObject) prop.get("typeWiseOptionsList");

						JSONObject typeWiseOptionsList = new JSONObject(typeWiseOptionsListTmp.toString());

						if (deviceType.equals("Sophos")) {
							if (typeWiseOptionsList.has("tcp")) {
								JSONArray tcpArray = typeWiseOptionsList.getJSONArray("tcp");
								JSONArray tempArray = new JSONArray();
								tempArray.put("sourcePort");
								tempArray.put("destinationPort");

								for (int i = 0; i < tcpArray.length(); ++i) {
									String param = tcpArray.getString(i);
									if ((!(param.equals("dst_low"))) && (!(param.equals("dst_high")))
											&& (!(param.equals("src_low"))) && (!(param.equals("src_high")))) {
										tempArray.put(param);
									}
								}

								typeWiseOptionsList.remove("tcp");
								typeWiseOptionsList.put("tcp", tempArray);
							}

							if (typeWiseOptionsList.has("udp")) {
								JSONArray udpArray = typeWiseOptionsList.getJSONArray("udp");
								JSONArray tempArray = new JSONArray();
								tempArray.put("sourcePort");
								tempArray.put("destinationPort");

								for (int i = 0; i < udpArray.length(); ++i) {
									String param = udpArray.getString(i);
									if ((!(param.equals("dst_low"))) && (!(param.equals("dst_high")))
											&& (!(param.equals("src_low"))) && (!(param.equals("src_high")))) {
										tempArray.put(param);
									}
								}

								typeWiseOptionsList.remove("udp");
								typeWiseOptionsList.put("udp", tempArray);
							}

							if (typeWiseOptionsList.has("tcpOrUdp")) {
								JSONArray tcpOrUdpArray = typeWiseOptionsList.getJSONArray("tcpOrUdp");
								JSONArray tempArray = new JSONArray();
								tempArray.put("sourcePort");
								tempArray.put("destinationPort");

								for (int i = 0; i < tcpOrUdpArray.length(); ++i) {
									String param = tcpOrUdpArray.getString(i);
									if ((!(param.equals("dst_low"))) && (!(param.equals("dst_high")))
											&& (!(param.equals("src_low"))) && (!(param.equals("src_high")))) {
										tempArray.put(param);
									}

								}

								typeWiseOptionsList.remove("tcpOrUdp");
								typeWiseOptionsList.put("tcpOrUdp", tempArray);
							}
						}
						String serviceType = existingData.get("serviceType").toString();

						if (typeWiseOptionsList.has(serviceType)) {
							JSONArray typeWiseOptionsListArray = typeWiseOptionsList.getJSONArray(serviceType);

							JSONObject typeBasedObj = new JSONObject();

							if (existingData.has("uuid")) {
								typeBasedObj.put("uuid", existingData.get("uuid").toString());
							}

							for (int i = 0; i < typeWiseOptionsListArray.length(); ++i) {
								String paramName = typeWiseOptionsListArray.get(i).toString();

								if (existingData.has(paramName)) {
									if ((deviceType.equals("Vyatta")) && ((paramName.equals("portDetails")))) {
										String objDetails = existingData.get(paramName).toString();

										if (objDetails.startsWith("[")) {
											JSONArray objDetailsObj = new JSONArray(objDetails);
											typeBasedObj.put(paramName, VyattaRuleAdminUtil.getFormatedValue(objDetailsObj));
										} else {
											typeBasedObj.put(paramName, objDetails);
										}
									} else {
										typeBasedObj.put(paramName, existingData.get(paramName).toString());
									}
								}

							}

							existingData = typeBasedObj;
						}
					}
				}

				resultObj = new JSONObject();
				resultObj.put("completeObjData", existingData);
			} else if (request.getParameter("ruleid") != null) {
				ruleid = Long.parseLong(request.getParameter("ruleid"));
				props.put("ruleId", ruleid);
				JSONObject existingData = RuleAdministrationUtil.populateExistingObjData(rId, "ruleObject", props);

				Properties prop;
				RuleAdministrationUtil.getInstance();
				prop = RuleAdministrationUtil.getAdministrationUIParams(deviceType, mode, "ruleObject");

				JSONArray typeWiseOptionsListArray = (JSONArray) prop.get("ruleOptions");

				JSONObject typeBasedObj = new JSONObject();

				if (existingData.has("uuid")) {
					typeBasedObj.put("uuid", existingData.get("uuid").toString());
				}

				for (int i = 0; i < typeWiseOptionsListArray.length(); ++i) {
					String paramName = typeWiseOptionsListArray.get(i).toString();

					if (existingData.has(paramName)) {
						Object obj = existingData.get(paramName);

						if ((deviceType.equals("Vyatta"))
								&& ((paramName.equals("srcObjDetails")) || (paramName.equals("dstObjDetails")) || (paramName
										.equals("protocolDetails")))) {
							if (obj.toString().startsWith("[")) {
								JSONArray objDetailsObj = new JSONArray(obj.toString());
								typeBasedObj.put(paramName, VyattaRuleAdminUtil.getFormatedValue(objDetailsObj));
							} else {
								typeBasedObj.put(paramName, obj.toString());
							}
						} else {
							typeBasedObj.put(paramName, obj.toString());
						}

					}

				}

				existingData = typeBasedObj;

				resultObj = new JSONObject();
				resultObj.put("completeObjData", existingData);
			}

			if (resultObj == null) {
				resultObj = new JSONObject();
				resultObj.put("result", "failure");
			}

			params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void getCommitAuditValues(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long rID = Long.parseLong(request.getParameter("rId"));
			Properties props = new Properties();
			props.put("rId", rID);
			JSONObject resultObj = new JSONObject();
			RuleAdministrationUtil.getInstance();
			JSONArray dataList = RuleAdministrationUtil.getCommitAuditData(props);
			resultObj.put("data", dataList);
			params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void getCommitAuditObjectData(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long auditId = Long.parseLong(request.getParameter("auditId"));
			String type = request.getParameter("type");
			JSONObject resultObj = null;

			if (type.equalsIgnoreCase("previewDiff")) {
				RuleAdministrationUtil.getInstance();
				resultObj = RuleAdministrationUtil.getCommitAuditPreviewDiff(auditId);
			} else {
				RuleAdministrationUtil.getInstance();
				JSONArray changeSummary = RuleAdministrationUtil.getChangeSummaryData(auditId);
				resultObj = new JSONObject();
				resultObj.put("changeSummary", changeSummary);
			}

			if (resultObj == null) {
				resultObj = new JSONObject();
				resultObj.put("result", "failure");
			}

			params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void getRuleAdminStatus(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			String userId = (String) ((Map) APIThreadLocal.get()).get("USERID");
			boolean raStatus = false;
			if(!"0".equals(FwUtil.getRAMode(userId))){
				raStatus = true;
			}
			params.resp.sendResponse(response, new JSONObject().put("isAllowed", raStatus));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getRuleValidationStatus(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		try {
			Long rID = Long.parseLong(request.getParameter("rId"));
			Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), (Object) rID, QueryConstants.EQUAL);
			DataObject dobj = DataAccess.get("DeviceDetails", crit);
			JSONObject dataJson = new JSONObject();

			if (!dobj.isEmpty()) {
				Row deviceDetails = dobj.getFirstRow("DeviceDetails");

				if (deviceDetails.get("VALIDATION_DATA") != null) {
					String data = (String) deviceDetails.get("VALIDATION_DATA");
					dataJson = new JSONObject(data);
				}

				if (deviceDetails.get("ERRORSTRING") != null) {
					String errorStr = (String) deviceDetails.get("ERRORSTRING");
					dataJson.put("errorString", errorStr);
				}

			}
			params.resp.sendResponse(response, dataJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Checks that the selected groups and rules (not marked for delete) do not reference
	 * objects of the same device that were left unselected, and reports any such references.
	 */
	public void validateObjectChanges(FWAApiRequestParams params,  HttpServletRequest request, HttpServletResponse response) throws Exception
	{
             // Created outside the try so a response is always sent; if anything below throws, the
             // caught exception leaves this object empty or partly filled and that is what goes
             // back.
             JSONObject resultObj=new JSONObject();
	    	try
	    	{	
		   
		    	// A missing or non-numeric rId throws here, so the handler replies with an empty
		    	// JSON object rather than a result.
		    	Long rID = Long.parseLong(request.getParameter("rId"));
		    	String localObjId=request.getParameter("localObjIdList");
		    	String localRuleObjId=request.getParameter("localRuleObjIdList");
		        // Each entry is the key "TYPE-OBJ_NAME". Later lookups build the same key with a
		        // literal type ("NetworkObject" or "serviceObject"), so a match needs the stored
		        // TYPE to equal that literal exactly, with the same case.
		        ArrayList notSelObjNameList=new ArrayList();
		       
		        // Every query in this method is limited to the device given by rId.
		        Criteria crit = new Criteria(new Column("LocalFirewallObjects","RID"),rID,QueryConstants.EQUAL);
		    	
		    	// With no id list, the first query is limited only by device, so every object of
		    	// that device lands in the name list.
		    	if(localObjId!=null &&!("").equals(localObjId))
		    	{
		    		long localObjIdArray[] =toLongArray(localObjId);
		    		crit=crit.and(new Criteria(new Column("LocalFirewallObjects","LOCAL_OBJ_ID"),localObjIdArray,QueryConstants.NOT_IN));    
		    	}	
		    	
		    	// The rows collected here are the reference set that group members and rule fields
		    	// are checked against.
		    	DataObject dobj=DataAccess.get("LocalFirewallObjects",crit);
		    	if(!dobj.isEmpty())
		    	{
		    		 Iterator itr=dobj.getRows("LocalFirewallObjects");
		    		 while(itr.hasNext()) 
		    		 {
		    			 Row row=(Row) itr.next();
		    			 String objName=(String)row.get("OBJ_NAME");
		    			 String type=(String)row.get("TYPE");
		    			 notSelObjNameList.add(type+"-"+objName);
		    		 }
		    	}
	    	    	    
		    	
		    	
		    	HashMap<String,java.util.Properties> failedObjsMap=new HashMap();
		    	// If nothing was collected, both the group and rule checks are skipped and the
		    	// reply is success.
		    	if(notSelObjNameList.size()>0){
		    		if(localObjId!=null &&!("").equals(localObjId))
			    	{
			    		long localObjIdArray[]=toLongArray(localObjId);
			    		Criteria crit1=new Criteria(new Column("LocalFirewallObjects","RID"),rID,QueryConstants.EQUAL);
			    		crit1=crit1.and(new Criteria(new Column("LocalFirewallObjects","LOCAL_OBJ_ID"),localObjIdArray,QueryConstants.IN));   
			    		// Only network and service groups are read here, because only groups have
			    		// member lists to scan.
			    		crit1=crit1.and(new Criteria(new Column("LocalFirewallObjects","SUB_TYPE"),new String[]{"networkGroup","serviceGroup"},QueryConstants.IN));	
			    		crit1=crit1.and(new Criteria(new Column("LocalFirewallObjects","CHANGE_TYPE"),"delete",QueryConstants.NOT_EQUAL));
			    		DataObject dobj1=DataAccess.get("LocalFirewallObjects",crit1);
					    if(!dobj1.isEmpty())
				    	{
				    		 Iterator itr=dobj1.getRows("LocalFirewallObjects");
				    		 while(itr.hasNext()) 
				    		 {
				    			 Row row=(Row) itr.next();
				    			 String objName=(String)row.get("OBJ_NAME");
				    			 String type=(String)row.get("TYPE");
				    		 
				    			 String objAddress=(String)row.get("OBJ_ADDRESS");
				    			 // Service groups keep their member list in DETAILS, while network
				    			 // groups use OBJ_ADDRESS.
				    			 if(type.equals("serviceObject"))
				    				 objAddress=(String)row.get("DETAILS");
				    			 
				    			 if(objAddress!=null){
					    				// Members are comma separated and trimmed, so "a, b" gives
					    				// ["a", "b"]. An empty string is kept as an item, and it
					    				// will not match a stored key unless a name is empty.
					    				List<String> memList = Stream.of(objAddress.split(","))
					    	                    .map (String::trim)
					    	                    .collect(Collectors.toList());
					    				for(int i=0;i<memList.size();i++){
					    					String member=memList.get(i);
					    					if(notSelObjNameList.contains(type+"-"+member)){
					    						// Hits for the same group are joined into one entry:
					    						// members x then y give memberName "x,y".
					    						if(failedObjsMap.containsKey(objName)){
					    							java.util.Properties properties=failedObjsMap.get(objName);
					    							String memberName=(String) properties.get("memberName"); 
					    							properties.put("memberName", memberName+","+member);
					    							properties.put("type", type);
					    							failedObjsMap.put(objName, properties);
					    						}
					    						else{
					    							java.util.Properties properties= new java.util.Properties();
						    						properties.put("memberName",member);
						    						properties.put("type",type);
						    						failedObjsMap.put(objName, properties);
					    						}
					    					}
					    				}
				    				}	    	
					    		 }
				    	}
		    		}
			    	
			    	//Rule Validations
			    	if(localRuleObjId!=null &&!("").equals(localRuleObjId))
			    	{
			    		long localRuleObjIdArray[]=toLongArray(localRuleObjId);
			    		Criteria crit1=new Criteria(new Column("LocalRuleDetails","RID"),rID,QueryConstants.EQUAL);
			    		crit1=crit1.and(new Criteria(new Column("LocalRuleDetails","LOCAL_RULE_ID"),localRuleObjIdArray,QueryConstants.IN));   
			    		crit1=crit1.and(new Criteria(new Column("LocalRuleDetails","CHANGE_TYPE"),"delete",QueryConstants.NOT_EQUAL));
			    		DataObject dobj1=DataAccess.get("LocalRuleDetails",crit1);
					    if(!dobj1.isEmpty())
				    	{
				    		 Iterator itr=dobj1.getRows("LocalRuleDetails");
				    		 while(itr.hasNext()) 
				    		 {
				    			 Row row=(Row) itr.next();
				    			 String objName=(String)row.get("RULENAME");
				    			 
				    			
				    			 String ruleSrc=(String)row.get("RULE_SRC");
				    			 String policyName=(String)row.get("POLICY_NAME");
				    			 // Multi-valued rule cells hold "<br>" between values. Turning it
				    			 // into a comma lets the same split be used. The pattern has no
				    			 // regex metacharacters, so replaceAll treats it literally.
				    			 if(ruleSrc.contains("<br>"))
				    				 ruleSrc=ruleSrc.replaceAll("<br>", ",");
				    			 
				    			 String ruleDst=(String)row.get("RULE_DST");
				    			 if(ruleDst.contains("<br>"))
				    				 ruleDst=ruleDst.replaceAll("<br>", ",");
					    				
				    			
				    			 String service=(String)row.get("SERVICE");	    			 
				    			 if(service.contains("<br>"))
				    				 service=service.replaceAll("<br>", ",");	    			
				    			
				    		    // An empty field or "any" in any case names no object, so there is
				    		    // nothing to check.
				    		    if(!("").equals(ruleSrc)&&!("any").equalsIgnoreCase(ruleSrc)){
					    				// Rule sources and destinations are matched only against
					    				// network objects, and services only against service
					    				// objects.
					    				String type="NetworkObject";
					    				List<String> srcList = Stream.of(ruleSrc.split(","))
					    	                    .map (String::trim)
					    	                    .collect(Collectors.toList());
					    				for(int i=0;i<srcList.size();i++){
					    					String src=srcList.get(i);
					    					if(notSelObjNameList.contains(type+"-"+src)){
					    						// Source, destination and service hits for one rule
					    						// all add to the same memberName. Only the last
					    						// subType and policyName written are kept.
					    						if(failedObjsMap.containsKey(objName)){
					    							java.util.Properties properties=failedObjsMap.get(objName);
					    							String memberName=(String) properties.get("memberName"); 
					    							properties.put("memberName", memberName+","+src);
					    							properties.put("type", "Rule");
					    							properties.put("subType", "Source");
					    							properties.put("policyName", policyName);
					    							failedObjsMap.put(objName, properties);
					    						}
					    						else{
					    							java.util.Properties properties= new java.util.Properties();
						    						properties.put("memberName",src);
						    						properties.put("type", "Rule");
						    						properties.put("subType", "Source");
						    						properties.put("policyName", policyName);
						    						failedObjsMap.put(objName, properties);
					    						}			    						
					    					}
					    				}
				    				}
					    			if(!("").equals(ruleDst)&&!("any").equalsIgnoreCase(ruleDst)){
					    				String type="NetworkObject";
					    				List<String> dstList = Stream.of(ruleDst.split(","))
					    	                    .map (String::trim)
					    	                    .collect(Collectors.toList());
					    				for(int i=0;i<dstList.size();i++){
					    					String dst=dstList.get(i);
					    					if(notSelObjNameList.contains(type+"-"+dst)){
					    						if(failedObjsMap.containsKey(objName)){
					    							java.util.Properties properties=failedObjsMap.get(objName);
					    							String memberName=(String) properties.get("memberName"); 
					    							properties.put("memberName", memberName+","+dst);
					    							properties.put("type", "Rule");
					    							properties.put("subType", "Destination");
					    							properties.put("policyName",policyName);
					    							failedObjsMap.put(objName, properties);
					    						}
					    						else{
					    							java.util.Properties properties= new java.util.Properties();
						    						properties.put("memberName",dst);
						    						properties.put("type", "Rule");
						    						properties.put("subType", "Destination");
						    						properties.put("policyName",policyName);
						    						failedObjsMap.put(objName, properties);
					    						}
					    					}
					    				}
				    				}
					    			if(!("").equals(service)&&!("any").equalsIgnoreCase(service)){
					    				String type="serviceObject";
					    				List<String> srvList = Stream.of(service.split(","))
					    	                    .map (String::trim)
					    	                    .collect(Collectors.toList());
					    				for(int i=0;i<srvList.size();i++){
					    					String srv=srvList.get(i);
					    					if(notSelObjNameList.contains(type+"-"+srv)){
					    						if(failedObjsMap.containsKey(objName)){
					    							java.util.Properties properties=failedObjsMap.get(objName);
					    							String memberName=(String) properties.get("memberName"); 
					    							properties.put("memberName", memberName+","+srv);
					    							properties.put("type", "Rule");
					    							properties.put("subType", "Service");
					    							properties.put("policyName",policyName);
					    							failedObjsMap.put(objName, properties);
					    						}
					    						else{
					    							java.util.Properties properties= new java.util.Properties();
						    						properties.put("memberName",srv);
						    						properties.put("type", "Rule");
						    						properties.put("subType", "Service");
						    						properties.put("policyName",policyName);
						    						failedObjsMap.put(objName, properties);
					    						}
					    					}
					    				}
				    				}
					    		
				    	}
				    		}
		    	 }
		    	}
		    	
		    	
		    	
		    	StringBuilder messageBuilder=null;
		    	// The two tests are equivalent, so an empty map is the only success case.
		    	if(failedObjsMap.isEmpty()||failedObjsMap.size()==0)
		    	{
		      		resultObj.put("result", "success");	    			
		    		resultObj.put("message","Objects are validated successfully.");		    		
		    	}
		    	else
		    	{
		    		// Three lists, one per kind, so the message lists all network entries first,
		    		// then service, then rule. Order within a list follows HashMap iteration and
		    		// is not fixed.
		    		ArrayList networkObjMsgList=new ArrayList();
		    		ArrayList serviceObjMsgList=new ArrayList();
		    		ArrayList ruleObjMsgList=new ArrayList();
		    		for(Map.Entry<String,java.util.Properties> entry : failedObjsMap.entrySet()) {
		    		  // Names come from stored data and are placed into an HTML message, so they
		    		  // are escaped first.
		    		  String objectName = escapeHtml(entry.getKey());
		    		  java.util.Properties valueProps = entry.getValue();
		    		  String type=(String)valueProps.get("type");
		    		  String memberName=escapeHtml((String)valueProps.get("memberName"));
		    		  if(type.equalsIgnoreCase("NetworkObject")){
		    		   StringBuilder networkObjBuilder= new StringBuilder();
		    		   networkObjBuilder.append(memberName).append(" ").append("(Associated in").append(" ").append("\"").append(objectName).append("\"").append(" ").append("network group").append(".").append(")");
		    		   networkObjMsgList.add(networkObjBuilder.toString());
		    		  }
		    		  else if(type.equalsIgnoreCase("serviceObject")){
		        		  StringBuilder serviceObjBuilder= new StringBuilder();
		        		  serviceObjBuilder.append(memberName).append(" ").append("(Associated in").append(" ").append("\"").append(objectName).append("\"").append(" ").append("service group").append(".").append(")");
		        		  serviceObjMsgList.add(serviceObjBuilder.toString());
		        		 }
		    		  else if(type.equalsIgnoreCase("Rule")){	  
		    		   StringBuilder ruleBuilder= new StringBuilder();
		    		   String subType=(String)valueProps.get("subType");
		    		   // Every rule entry written above sets policyName, so this check passes
		    		   // whenever that key is present, even if its value is null.
		    		   if(valueProps.containsKey("policyName")) {
		    		   String policyName=escapeHtml((String)valueProps.get("policyName"));
		    		   ruleBuilder.append(memberName).append(" ").append("(Associated in").append(" ").append("\"").append(objectName).append("\"").append("(").append(policyName).append(")").append(" ").append("security rule").append(".").append(")");
		    		   }
		    		   else
		    		   ruleBuilder.append(memberName).append(" ").append("(Associated in").append(" ").append("\"").append(objectName).append("\"").append(" ").append("security rule").append(".").append(")");
		    		   ruleObjMsgList.add(ruleBuilder.toString());	    		  
		    		  } 
		    		}
		    		
		    		// An entry whose type matches none of the three kinds adds no line. If all
		    		// entries are like that, "failure" is returned with no message.
		    		if(networkObjMsgList.size()>0||serviceObjMsgList.size()>0||ruleObjMsgList.size()>0)
		    		{
		    			// Numbering runs across all three lists. For example, two network lines
		    			// and one rule line are numbered 1, 2, 3.
		    			int count=1;
		    			messageBuilder=new StringBuilder();
		    			messageBuilder.append("Below missing objects are associated to rule/object:").append("<br>");
		    			if(networkObjMsgList.size()>0){
		    				for(int i=0;i<networkObjMsgList.size();i++){
			    				messageBuilder.append("&nbsp").append(count).append(".").append(" ").append(networkObjMsgList.get(i)).append("<br>");
			    				count=count+1;
			    			}
		    			}
		    			if(serviceObjMsgList.size()>0){
		    				for(int i=0;i<serviceObjMsgList.size();i++){
			    				messageBuilder.append("&nbsp").append(count).append(".").append(" ").append(serviceObjMsgList.get(i)).append("<br>");
			    				count=count+1;
			    			}
		    			}
		    			if(ruleObjMsgList.size()>0){
		    				for(int i=0;i<ruleObjMsgList.size();i++){
			    				messageBuilder.append("&nbsp").append(count).append(".").append(" ").append(ruleObjMsgList.get(i)).append("<br>");
			    				count=count+1;
			    			}
		    			}
				    	messageBuilder.append("<br>").append("Ensure and select above mentioned objects and push the changes.");
				    	resultObj.put("message",messageBuilder.toString());
		    		}
		    		resultObj.put("result", "failure");
		      	   
		    	}
	    		}
	    	catch(Exception ex)
	    	{
	    		ex.printStackTrace();
	    	}
	        params.resp.sendResponse(response, resultObj);
	}
	
	/**
	 * Parses a comma-separated id list and trims each item, so "3, 4" gives {3, 4}. An empty or
	 * non-numeric item, as in "1,,2", makes Long.parseLong throw NumberFormatException. A null
	 * list throws as well.
	 */
	public static long[] toLongArray(String list)
    {
        String[] listArray = list.split(",");
        long[] longArray = new long[listArray.length];
        int i=0;
        for(String e : listArray)
        {
            longArray[i++] = Long.parseLong(e.trim());

        }
   return longArray;
    }

    /**
     * Checks whether a local or firewall object or rule is still referenced by other rules or
     * object groups, and responds with a failure message listing them, or with success.
     */
    public void checkObjectUsages(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception	{
    	JSONObject resultObj = new JSONObject();
    	try {
    		// rId is required. A missing or non-numeric value throws before anything else and ends
    		// in the success default below.
    		Long rID = Long.parseLong(request.getParameter("rId"));
    		String typeStr = request.getParameter("typeStr");
    		// The device type decides Sophos-specific matching further down. The code compares it
    		// with equals("Sophos") in most places, but with equalsIgnoreCase once.
    		String deviceType = getDeviceTypeFor(rID);
    		new StringUtils();
    		// Any typeStr other than "local", null included, takes the firewall-object branch.
    		if("local".equalsIgnoreCase(typeStr)) {
    			boolean isRule = false;
        		Long localObjId = null;
        		// localObjId takes precedence over localRuleId. The local branch only checks
        		// objects, so a local rule id alone leads to no check and a success response.
        		if(request.getParameter("localObjId") != null) {
        			localObjId = Long.parseLong(request.getParameter("localObjId"));
        		} else if (request.getParameter("localRuleId") != null) {
        			localObjId = Long.parseLong(request.getParameter("localRuleId"));
        			isRule = true;
        		}
        		
        		if(localObjId != null && !isRule) {
        			Criteria crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rID, QueryConstants.EQUAL);
    				crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "LOCAL_OBJ_ID"), localObjId, QueryConstants.EQUAL));
    				DataObject dobj = DataAccess.get("LocalFirewallObjects", crit);
    				if(!dobj.isEmpty()) {
    					
    					ArrayList objectList = new ArrayList();
    					ArrayList rulesList = new ArrayList();
    					
    					Row row = dobj.getFirstRow("LocalFirewallObjects");
    					String changeType = (String) row.get("CHANGE_TYPE");
    					String objNameStr = (String) row.get("OBJ_NAME");
    					String type = (String) row.get("TYPE");
    					
    					// Usages are searched only for objects whose change type is "add". An
    					// object with any other change type is always reported as unused.
    					if("add".equalsIgnoreCase(changeType)) {
    						
    						Iterator itr;
    		    			crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rID, QueryConstants.EQUAL);
    						crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), type, QueryConstants.EQUAL));
    		    			// CONTAINS is only a coarse prefilter and can match substrings of
    		    			// longer names. The exact match happens after splitting below. For
    		    			// example, "web" matches "webserver" here but is dropped later.
    		    			Criteria crt1 = new Criteria(new Column("LocalFirewallObjects","OBJ_ADDRESS"),objNameStr,QueryConstants.CONTAINS);
    		    			Criteria crt2 = new Criteria(new Column("LocalFirewallObjects","DETAILS"),objNameStr,QueryConstants.CONTAINS);
    		    			crit = crit.and(crt1.or(crt2));
    		    			dobj = DataAccess.get("LocalFirewallObjects", crit);
    		    			if(!dobj.isEmpty()) {
    							itr = dobj.getRows("LocalFirewallObjects");		
    							while(itr.hasNext()) {							
    								Row row1 = (Row) itr.next();
    								String memName = (String) row1.get("OBJ_NAME");
    								String objType = (String) row1.get("TYPE");
    								String objAddress = (String) row1.get("OBJ_ADDRESS"); 
    								// A service object keeps its members in DETAILS, while other
    								// types use OBJ_ADDRESS. A null in the chosen column throws
    								// and ends in the success default.
    								if (objType.equals("serviceObject")) {
    									objAddress = (String) row1.get("DETAILS");
    								}
    								// Local group members are stored comma separated only. A
    								// single member without a comma still yields a one-element
    								// list.
    								List<String> memList = Stream.of(objAddress.split(",")).map(String::trim).collect(Collectors.toList());
    								if(memList.contains(objNameStr) && !objectList.contains(memName)) {
                                        objectList.add(memName);
                                    }
    							}
    		    			}
    		    			
    		    			crit = new Criteria(new Column("LocalRuleDetails", "RID"), rID, QueryConstants.EQUAL);
    		    			// When the type is neither service nor network, only RID filters the
    		    			// rules. Every rule is then read, but none is added, because the
    		    			// checks below cover only those two types.
    		    			if("serviceObject".equalsIgnoreCase(type)) {
    		    				crit = crit.and(new Criteria(new Column("LocalRuleDetails", "SERVICE"), objNameStr, QueryConstants.CONTAINS));
    		    			} else if("NetworkObject".equalsIgnoreCase(type)) {
    		    				Criteria crit2 = new Criteria(new Column("LocalRuleDetails", "RULE_SRC"), objNameStr, QueryConstants.CONTAINS);
    		    	            Criteria crit3 = new Criteria(new Column("LocalRuleDetails", "RULE_DST"), objNameStr, QueryConstants.CONTAINS);
    		    	            crit = crit.and(crit2.or(crit3));
    		    			}
    		    			dobj = DataAccess.get("LocalRuleDetails", crit);
    		    			if(!dobj.isEmpty()) {
    							itr = dobj.getRows("LocalRuleDetails");	
    							while(itr.hasNext()) {
    								
    								row = (Row) itr.next();
    								String objName = (String) row.get("RULENAME");
    								String objChangeType = (String) row.get("CHANGE_TYPE");
    								
    								// Rules that are pending deletion do not count as users of the
    								// object.
    								if("delete".equalsIgnoreCase(objChangeType)) {
    									continue;
    			                    }
    								
    								String ruleSrc = (String) row.get("RULE_SRC");
    								String ruleDst = (String) row.get("RULE_DST");
    								String service = (String) row.get("SERVICE");
    								
    								if("serviceObject".equalsIgnoreCase(type)) {
                                        // Members are stored either comma separated or separated by <br>
                                        String splitCode = "<br>";
                                        if (service.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> srvList = Stream.of(service.split(splitCode)).map(String::trim).collect(Collectors.toList());
    									if(srvList.contains(objNameStr) && !rulesList.contains(objName)) {
    										rulesList.add(objName);
    									}
    								} else if("NetworkObject".equalsIgnoreCase(type)) {
                                        String splitCode = "<br>";
                                        if (ruleSrc.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> srcList = Stream.of(ruleSrc.split(splitCode)).map(String::trim).collect(Collectors.toList());
                                        splitCode = "<br>";
                                        if (ruleDst.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> dstList = Stream.of(ruleDst.split(splitCode)).map(String::trim).collect(Collectors.toList());
    				                    // A rule is listed once even when the object appears in
    				                    // both source and destination.
    				                    if(srcList.contains(objNameStr) || dstList.contains(objNameStr)) {
                                            if(!rulesList.contains(objName)) {
                                                rulesList.add(objName);
                                            }
                                        }
    								}
    							}
    		    			}
    					}
    					
    					// The message is HTML. It numbers rules first and then object groups, with
    					// one counter running across both lists.
    					if(objectList.size() > 0 || rulesList.size() > 0) {
    	                    StringBuilder messageBuilder = new StringBuilder();
    	                    messageBuilder.append("Object").append("\""+escapeHtml(objNameStr)+"\"").append(" - already used in below local Rules/Objects : ").append("<br>");
    	    
    	                    int count = 1;
    	                    if(rulesList.size() > 0) {
    	                        for(int i=0; i< rulesList.size(); i++) {
    	                            String ruleName = (String) rulesList.get(i);
    	            
    	                            messageBuilder.append("&nbsp").append(count).append(". ").append("\""+escapeHtml(ruleName)+"\"").append(" - Security rule.").append("<br>");
    	                            count++;                
    	                        }
    	                    }
    	    
    	                    if(objectList.size() > 0) {
    	                        for(int i=0; i< objectList.size(); i++) {
    	                            String objName = (String) objectList.get(i);
    	                            if("serviceObject".equalsIgnoreCase(type)) {
    	                            	messageBuilder.append("&nbsp").append(count).append(". ").append("\""+escapeHtml(objName)+"\"").append(" - service object group.").append("<br>");
    	                            } else {
    	                            	messageBuilder.append("&nbsp").append(count).append(". ").append("\""+escapeHtml(objName)+"\"").append(" - network object group.").append("<br>");
    	                            }
    	                            count++;
    	                        }
    	                    }
    	    
    	                    messageBuilder.append("<br>").append("Ensure above mentioned objects then perform delete action.");
    	                    resultObj.put("result","failure");
    	                    resultObj.put("message", messageBuilder.toString());
    	                    
    	                }
    				}
        		}
    		} else {
    			Long fwaObjId = null;
        		boolean isRule = false;
        		// ruleid takes precedence over fwaObjId and marks the check as a rule check.
        		if(request.getParameter("ruleid") != null) {
        			fwaObjId = Long.parseLong(request.getParameter("ruleid"));
        			isRule = true;
        		} else if(request.getParameter("fwaObjId") != null) {
        			fwaObjId = Long.parseLong(request.getParameter("fwaObjId"));
        		}
        		
        		JSONObject existingData = null;
        		String objNameValue = null;
        		
        		// In a revert, the name comes from the change history. For Sophos it also carries
        		// the stored JSON, tagged with the history TYPE, so the uuid and type are
        		// available.
        		if (fwaObjId != null && request.getParameter("isRevertAction") != null && "true".equalsIgnoreCase(request.getParameter("isRevertAction"))) {
    				Criteria Crit = new Criteria(new Column("FirewallObjChangeHistory", "OBJID"), fwaObjId, QueryConstants.EQUAL);
    				Crit = Crit.and(new Criteria(new Column("FirewallObjChangeHistory", "RID"), rID, QueryConstants.EQUAL));
    				DataObject dobj = DataAccess.get("FirewallObjChangeHistory", Crit);
    				if(!dobj.isEmpty())	{
    					// A null NAME throws a NullPointerException here, which ends in the
    					// success default.
    					objNameValue = dobj.getFirstValue("FirewallObjChangeHistory","NAME").toString();
    					if(deviceType.equals("Sophos") && dobj.getFirstValue("FirewallObjChangeHistory","EXISTING_DATA") != null) {
    						String existingDataStr = dobj.getFirstValue("FirewallObjChangeHistory","EXISTING_DATA").toString();
    						if(existingDataStr.startsWith("{")) {
    							String type = dobj.getFirstValue("FirewallObjChangeHistory","TYPE").toString();
    							existingData = new JSONObject(existingDataStr);
    							existingData.put("type", type);
    						}
    					}
    				}	
    			}
        		
        		if(fwaObjId != null) {
    				Properties props = new Properties();
    				// With a history name, props get objName only for a Sophos name that has no "
    				// (REF_" suffix and has a uuid. Otherwise props stay empty. Without a history
    				// name, lookup goes by objId.
    				if(objNameValue != null) {
    					if(deviceType.equals("Sophos") && !objNameValue.contains(" (REF_") && existingData != null && existingData.has("uuid")) {
    						String uuid = existingData.get("uuid").toString();
    						props.put("objName", objNameValue +" ("+uuid+")");
    					}
    				} else {
    					props.put("objId", fwaObjId);
    				}
    	    		if(isRule) {
    	    			// This call replaces any existingData read from history, so the history
    	    			// JSON only shapes props. The later type and uuid come from the returned
    	    			// data.
    	    			existingData = RuleAdministrationUtil.populateExistingObjData(rID, "ruleObject", props);
    	    		} else {
    	    			existingData = RuleAdministrationUtil.populateExistingObjData(rID, "OtherObject", props);
    	    		}
    			}
        		
        		String message = null;
        		// && binds tighter than ||. Either returned data with a "type", or a history name
        		// alone, is enough to proceed.
        		if(existingData != null && existingData.has("type") || objNameValue != null) {
        			Iterator itr;
        			String objName = null;
        			// The name is taken from the first key present, in this order: service group,
        			// service, address group, address, rule. The history name is used only as a
        			// revert fallback.
        			if(existingData != null && existingData.has("serviceGroupName")) {
        				objName = existingData.get("serviceGroupName").toString();
        			} else if(existingData != null && existingData.has("serviceName")) {
        				objName = existingData.get("serviceName").toString();
        			} else if(existingData != null && existingData.has("addressGroupName")) {
        				objName = existingData.get("addressGroupName").toString();
        			} else if(existingData != null && existingData.has("addressName")) {
        				objName = existingData.get("addressName").toString();
        			} else if(existingData != null && existingData.has("ruleName")) {
        				objName = existingData.get("ruleName").toString();
        			} else if(objNameValue != null && request.getParameter("isRevertAction") != null && "true".equalsIgnoreCase(request.getParameter("isRevertAction"))) {
        				objName = objNameValue;
        			}
        			
        			if(objName != null) {
            			
            			String tableName = "LocalFirewallObjects";
            			String objColumnName = "OBJ_NAME";
            			if(isRule) {
            				tableName = "LocalRuleDetails";
            				objColumnName = "RULENAME";
            			}

            			Criteria crit = new Criteria(new Column(tableName, "RID"), rID, QueryConstants.EQUAL);
            			// Sophos local names embed the uuid as " (uuid)", so the match is a
            			// CONTAINS on that suffix rather than an exact name.
            			if(deviceType.equals("Sophos") && existingData != null && existingData.has("uuid")) {
            				crit = crit.and(new Criteria(new Column(tableName, objColumnName), " ("+existingData.getString("uuid")+")", QueryConstants.CONTAINS));
            			} else {
            				crit = crit.and(new Criteria(new Column(tableName, objColumnName), objName, QueryConstants.EQUAL));
            			}
            			DataObject localDobj = DataAccess.get(tableName, crit);
            			// An object that already has a local copy is reported as a failure and
            			// skips the usage search.
            			if(!localDobj.isEmpty()) {
            				resultObj.put("result","failure");
    				        resultObj.put("message", escapeHtml(objName) + " - Object already available in local objects list.");
            			} else {
    					
        					ArrayList objectList = new ArrayList();
        					ArrayList rulesList = new ArrayList();
        					
        					String type = null;
        					if(existingData != null && existingData.has("type")) {
        						type = existingData.get("type").toString();
        					}
        	
        	    			crit = new Criteria(new Column("FirewallObjects", "RID"), rID, QueryConstants.EQUAL);
        					// When the type is absent or unknown, groups of every type are
        					// searched.
        					if("serviceObject".equalsIgnoreCase(type)) {
        						crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Service", QueryConstants.EQUAL));
        						crit = crit.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"), "serviceGroup", QueryConstants.EQUAL));
        					} else if("NetworkObject".equalsIgnoreCase(type)) {
        						crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", QueryConstants.EQUAL));
        						crit = crit.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"), "networkGroup", QueryConstants.EQUAL));
        					}
        					
        			    	// Sophos group members are read from TO_DISPLAY, and other devices use
        			    	// VALUE_IN_CONFIG. Both are prefiltered with CONTAINS.
        			    	if(deviceType.equals("Sophos")) {
        			    		crit = crit.and(new Criteria(new Column("FirewallObjects", "TO_DISPLAY"), objName, QueryConstants.CONTAINS));
        			    	} else {
        			    		crit = crit.and(new Criteria(new Column("FirewallObjects", "VALUE_IN_CONFIG"), objName, QueryConstants.CONTAINS));
        			    	}
        			    	
        	    			DataObject dobj = DataAccess.get("FirewallObjects", crit);
        					if(!dobj.isEmpty()) {
        						itr = dobj.getRows("FirewallObjects");		
        						while(itr.hasNext()) {							
        							Row row = (Row) itr.next();
        							String parentObj = (String) row.get("NAME");
        							String valueInConfig = (String) row.get("VALUE_IN_CONFIG"); 
        							
        							if(deviceType.equals("Sophos")) {
        			    				valueInConfig = (String) row.get("TO_DISPLAY");
        			    			}
        							
        							String uuid = (String) row.get("UUID");
        			    			if(deviceType.equals("Sophos")) {
        			    				// Sophos group names get " (uuid)" appended so they match
        			    				// the form local objects use.
        			    				parentObj = parentObj +" ("+uuid+")";
        			    			}
        							
        							String splitCode = "<br>";
                                    if (valueInConfig.contains(",")) {
                                        splitCode = ",";
                                    }
                                    List<String> netList = Stream.of(valueInConfig.split(splitCode)).map(String::trim).collect(Collectors.toList());
        							if(netList.contains(objName) && !objectList.contains(parentObj)) {
                                        objectList.add(parentObj);
                                    }
        						}
        					}
        					
        					crit = new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL);
        					String tempObjName = objName;
        					// Sophos names may end in " (REF_...)". The rule search uses the part
        					// before the last such suffix, because rule columns hold the plain
        					// name.
        					if(deviceType.equals("Sophos") && tempObjName.contains(" (REF_")) {
        						tempObjName = StringUtils.substringBeforeLast(tempObjName, " (REF_");
            				}
        					
        					if("serviceObject".equalsIgnoreCase(type)) {
        						crit = crit.and(new Criteria(new Column("RuleDetails", "SERVICE"), tempObjName, QueryConstants.CONTAINS));
        					} else if("NetworkObject".equalsIgnoreCase(type)) {
        						Criteria crit2 = new Criteria(new Column("RuleDetails", "RULE_SRC"), tempObjName, QueryConstants.CONTAINS);
        	    	            Criteria crit3 = new Criteria(new Column("RuleDetails", "RULE_DST"), tempObjName, QueryConstants.CONTAINS);
        	    	            crit = crit.and(crit2.or(crit3));
        					}
        					
        	    			DataObject dobj1 = DataAccess.get("RuleDetails", crit);
        					if(!dobj1.isEmpty()) {
        						itr = dobj1.getRows("RuleDetails");	
        						while(itr.hasNext()) {
        							
        							Row row = (Row) itr.next();
    								String parentObj = (String) row.get("RULENAME");
    								
    								String parentUuid = null;

    								JSONObject extraObj = new JSONObject();
        					    	if(deviceType.equals("Sophos")) {
        					    		// Sophos rules may store their real member lists as JSON
        					    		// in EXTRA_COLUMN, and those lists override the plain
        					    		// columns.
        					    		if(row.get("EXTRA_COLUMN") != null) {
        				        			String extraColumn = (String) row.get("EXTRA_COLUMN");
        				        			extraObj = new JSONObject(extraColumn);	
        				        		} 
        					    		
        					    		if(row.get("UUID") != null) {
        					    			parentUuid = (String) row.get("UUID");
        				        			parentObj = parentObj +" ("+parentUuid+")";
        				        		}
        					    	}
    								
        							if("serviceObject".equalsIgnoreCase(type)) {
        								String service = (String) row.get("SERVICE");
        								
        								if(deviceType.equals("Sophos") && extraObj.has("serviceList")) {
            								service = extraObj.get("serviceList").toString();
            							}
        								String splitCode = "<br>";
                                        if (service.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> srvList = Stream.of(service.split(splitCode)).map(String::trim).collect(Collectors.toList());
        								// This duplicate test checks srvList rather than
        								// rulesList, so the same rule can be added more than once.
        								if(srvList.contains(objName) && !srvList.contains(parentObj)) {
        									rulesList.add(parentObj);
        								}
        							} else if("NetworkObject".equalsIgnoreCase(type)) {
        								String ruleSrc = (String) row.get("RULE_SRC");
        								if(deviceType.equals("Sophos") && extraObj.has("sourceList")) {
            								ruleSrc = extraObj.get("sourceList").toString();
            							}
        								String ruleDst = (String) row.get("RULE_DST");
        								if(deviceType.equals("Sophos") && extraObj.has("destinationList")) {
            								ruleDst = extraObj.get("destinationList").toString();
            							}
        								
        								String splitCode = "<br>";
                                        if (ruleSrc.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> srcList = Stream.of(ruleSrc.split(splitCode)).map(String::trim).collect(Collectors.toList());
                                        
                                        splitCode = "<br>";
                                        if (ruleDst.contains(",")) {
                                            splitCode = ",";
                                        }
                                        List<String> dstList = Stream.of(ruleDst.split(splitCode)).map(String::trim).collect(Collectors.toList());
        								
        								// Source and destination are checked separately, but the
        								// rulesList guard keeps each rule at most once.
        								if(srcList.contains(objName)) {
        									if(!rulesList.contains(parentObj)) {
        										rulesList.add(parentObj);
        				                    }
        								}
        								if(dstList.contains(objName)) {
        									if(!rulesList.contains(parentObj)) {
            									rulesList.add(parentObj);
            			                    }
        								}
        							}
        						}
        					}
        					
        					// Each group found is cross-checked against its local copy. A group is
        					// dropped when its local copy is pending deletion or no longer lists
        					// the object, so pending local edits take priority.
        					if(objectList.size() > 0) {
    	    					String[] localObjArray = new String[objectList.size()];
    	    					for(int i=0; i< objectList.size(); i++) {
    	    						localObjArray[i] = (String) objectList.get(i);
    	    					}
    	    					
    	    					Criteria crit2 = new Criteria(new Column("LocalFirewallObjects", "RID"), rID, QueryConstants.EQUAL);
    	    					if("serviceObject".equalsIgnoreCase(type)) {
    	    						crit2 = crit2.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), "serviceObject", QueryConstants.EQUAL));
    	    					} else if("NetworkObject".equalsIgnoreCase(type)) {
    	    						crit2 = crit2.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), "NetworkObject", QueryConstants.EQUAL));
    	    					}
    	    					// Groups without a local copy are not returned by this query and
    	    					// stay in the list.
    	    					crit2 = crit2.and(new Criteria(new Column("LocalFirewallObjects","OBJ_NAME"), localObjArray , QueryConstants.IN));
    	    					DataObject dobj2 = DataAccess.get("LocalFirewallObjects", crit2);
    	    					if(!dobj2.isEmpty()) {
    	    						itr = dobj2.getRows("LocalFirewallObjects");		
    	    						while(itr.hasNext()) {							
    	    							Row row = (Row) itr.next(); 
    	    						
    	    							String objName1 = (String) row.get("OBJ_NAME");
    	    							String changeType = (String) row.get("CHANGE_TYPE");
    	    							if("delete".equalsIgnoreCase(changeType)) {
    	    								// Removal is by name, so every entry with that name is
    	    								// removed.
    	    								objectList.remove(objName1);
    	    							} else {
    	    								String objType = (String) row.get("TYPE");
    	    								String members = (String) row.get("OBJ_ADDRESS"); 
    	    			    				if (objType.equals("serviceObject")) {
    	    			    					members = (String) row.get("DETAILS");
    	    			    				}
    	    	    		                List<String> memList = Stream.of(members.split(",")).map(String::trim).collect(Collectors.toList());
    	    			    				if(!memList.contains(objName)) {
    	    			    					objectList.remove(objName1);
    	    								}
    	    							}
    	    						}
    	    	                }
    	    				}
        					
        					if(rulesList.size() > 0) {
        						// In a Sophos revert, a rule name that carries "(REF_...)" is
        						// reduced to the text in its last parentheses. It is then swapped
        						// for the first local rule whose name contains it, so the IN query
        						// below can match the local name.
        						if("Sophos".equalsIgnoreCase(deviceType) && request.getParameter("isRevertAction") != null && "true".equalsIgnoreCase(request.getParameter("isRevertAction"))) {
        							ArrayList newRulesList = new ArrayList();
        							for(int i=0; i< rulesList.size(); i++) {
        								String localObjName = (String) rulesList.get(i);
        								if(localObjName.contains("(REF_")) {
        									// For example, "Allow web (REF_12)" becomes "REF_12"
        									// after this step and the next.
        									localObjName = StringUtils.substringAfterLast(localObjName,"(");
        			                		localObjName = StringUtils.substringBefore(localObjName, ")");
        			                		
        			                		Criteria crit2 = new Criteria(new Column("LocalRuleDetails", "RID"), rID, QueryConstants.EQUAL);
        			                		crit2 = crit2.and(new Criteria(new Column("LocalRuleDetails","RULENAME"), localObjName , QueryConstants.CONTAINS));
        			                		DataObject dobj2 = DataAccess.get("LocalRuleDetails", crit2);
    				        				if(!dobj2.isEmpty()) {
    				        					localObjName = (String) dobj2.getFirstValue("LocalRuleDetails","RULENAME");
    				        					newRulesList.add(localObjName);
    				        				} else {
    				        					// If no local rule matches, the bare reference is
    				        					// kept. It then finds nothing in the IN query and is
    				        					// reported as is.
    				        					newRulesList.add(localObjName);
    				        				}
        								} else {
        									newRulesList.add(localObjName);
        								}
        							}
        							rulesList = newRulesList;
        						}
        						String[] localObjArray = new String[rulesList.size()];
        						for(int i=0; i< rulesList.size(); i++) {
        							localObjArray[i] = (String) rulesList.get(i);
        						}
        						
        						Criteria crit2 = new Criteria(new Column("LocalRuleDetails", "RID"), rID, QueryConstants.EQUAL);
        						// Rules with no local copy are not returned here and stay in the
        						// list. Rules whose local copy is deleted, or no longer uses the
        						// object, are removed.
        						crit2 = crit2.and(new Criteria(new Column("LocalRuleDetails","RULENAME"), localObjArray , QueryConstants.IN));
        						DataObject dobj2 = DataAccess.get("LocalRuleDetails", crit2);
        						if(!dobj2.isEmpty()) {
        							itr = dobj2.getRows("LocalRuleDetails");		
        							while(itr.hasNext()) {							
        								Row row = (Row) itr.next(); 
        							
        								String objName1 = (String) row.get("RULENAME");
        								String changeType = (String) row.get("CHANGE_TYPE");
        								if("delete".equalsIgnoreCase(changeType)) {
        									rulesList.remove(objName1);
        								} else {
        									String ruleSrc = (String) row.get("RULE_SRC");
        									String ruleDst = (String) row.get("RULE_DST");
        									String service = (String) row.get("SERVICE");
        									if("serviceObject".equalsIgnoreCase(type)) {
                                                String splitCode = "<br>";
                                                if (service.contains(",")) {
                                                    splitCode = ",";
                                                }
                                                List<String> srvList = Stream.of(service.split(splitCode)).map(String::trim).collect(Collectors.toList());
        										if(!srvList.contains(objName)) {
        											rulesList.remove(objName1);
        										}
        									} else if("NetworkObject".equalsIgnoreCase(type)) {
                                                String splitCode = "<br>";
                                                if (ruleSrc.contains(",")) {
                                                    splitCode = ",";
                                                }
                                                List<String> srcList = Stream.of(ruleSrc.split(splitCode)).map(String::trim).collect(Collectors.toList());
                        
                                                splitCode = "<br>";
                                                if (ruleDst.contains(",")) {
                                                    splitCode = ",";
                                                }
                                                List<String> dstList = Stream.of(ruleDst.split(splitCode)).map(String::trim).collect(Collectors.toList());
        			                    		if(!srcList.contains(objName) && !dstList.contains(objName)) {
        			                    			rulesList.remove(objName1);
        			                            }
        									}
        								}
        							}
        		                }
        					}
        	    			
        					// The message has the same numbered HTML layout as in the local
        					// branch.
        					if(objectList.size() > 0 || rulesList.size() > 0) {
        	                    StringBuilder messageBuilder = new StringBuilder();
        	                    messageBuilder.append("Object").append("\""+escapeHtml(objName)+"\"").append(" - already used in below Rules/Objects : ").append("<br>");
        	    
        	                    int count = 1;
        	                    if(rulesList.size() > 0) {
        	                        for(int i=0; i< rulesList.size(); i++) {
        	                            String ruleName = (String) rulesList.get(i);
        	            
        	                            messageBuilder.append("&nbsp").append(count).append(". ").append("\""+escapeHtml(ruleName)+"\"").append(" - Security rule.").append("<br>");
        	                            count++;                
        	                        }
        	                    }
        	    
        	                    if(objectList.size() > 0) {
        	                        for(int i=0; i< objectList.size(); i++) {
        	                            String objName2 = (String) objectList.get(i);
        	                            if("serviceObject".equalsIgnoreCase(type)) {
        	                            	messageBuilder.append("&nbsp").append(count).append(". ").append("\""+escapeHtml(objName2)+"\"").append(" - service object group.").append("<br>");
        	                            } else {
        	                            	messageBuilder.append("&nbsp").append(count).append(". ").append("\""+escapeHtml(objName2)+"\"").append(" - network object group.").append("<br>");
        	                            }
        	                            count++;
        	                        }
        	                    }
        	    
        	                    messageBuilder.append("<br>").append("Ensure above mentioned objects then perform delete action.");
        	                    resultObj.put("result","failure");
        	                    resultObj.put("message", messageBuilder.toString());
        	                }
            			}
            		
            		}
    			}
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any path that did not set "result" counts as success. That includes a missing object, a
		// missing object name, no usages found, and any exception swallowed above, such as a
		// non-numeric rId. A failed lookup therefore reports "success".
		if(!resultObj.has("result")) {
			resultObj.put("result","success");
            resultObj.put("message", "Objects are validated successfully.");
		}
		params.resp.sendResponse(response, resultObj);
	}

    /**
     *  This will order the deleted and added policy, rule and objects in the following order
     *  deletedRules > deletedPolicys > deletedObjectGroup > deletedObjects > addedObjects > addedObjectGroup > addedPolicys > addedRules.
     */

    /** This method returns the order in which the data have to push to the device
     * @param localObjId comma separated object / object group / policy ids
     * @param localRuleObjId comma separated rule object ids
     * @return ArrayList arranged List of entries of the form "type-id" (ruleObject, policyObject, others)
     */
    public static ArrayList getObjectPushDataOrder(String localObjId, String localRuleObjId) {
        ArrayList dataList = new ArrayList();
        try {
            List deletedPolicyList = new ArrayList();
            List deletedRuleList = new ArrayList();
            List deletedObjectList = new ArrayList();
            List deletedObjectGrpList = new ArrayList();
            List addedPolicyList = new ArrayList();
            List addedRuleList = new ArrayList();
            List addedObjectList = new ArrayList();
            List addedObjectGrpList = new ArrayList();
            List<String> localObjIdList = new ArrayList<>();
            List<String> localRuleObjIdList = new ArrayList<>();
            if (localObjId != null && !"".equals(localObjId)) {
                String[] localObjIdArray = localObjId.split(",");
                localObjIdList = Arrays.asList(localObjIdArray);
            }
            if (localRuleObjId != null && !"".equals(localRuleObjId)) {
                String[] localRuleObjIdArray = localRuleObjId.split(",");
                localRuleObjIdList = Arrays.asList(localRuleObjIdArray);
            }
            
            for(int i=0;i<localObjIdList.size();i++)
            {
                Long localObjIdValue = Long.valueOf(localObjIdList.get(i));
                RuleAdministrationUtil ruleAdminUtil = RuleAdministrationUtil.getInstance();
                JSONObject executionCommandObj = ruleAdminUtil.getExecutionCommandValue(localObjIdValue,"others");
                String changeType = executionCommandObj.get("changeType").toString();
                String subType = executionCommandObj.get("subType").toString();                
                if ("delete".equals(changeType)) {
                    if ("policyObject".equals(subType)) {
                        deletedPolicyList.add(localObjIdValue.toString());
                    } else if (subType.contains("Group")) {
                        deletedObjectGrpList.add(localObjIdValue.toString());
                    } else {
                        deletedObjectList.add(localObjIdValue.toString());
                    }
                } else {
                    if ("policyObject".equals(subType)) {
                        addedPolicyList.add(localObjIdValue.toString());
                    } else if (subType.contains("Group")) {
                        addedObjectGrpList.add(localObjIdValue.toString());
                    } else {
                        addedObjectList.add(localObjIdValue.toString());
                    }
                }                    
            }
            
            for(int i=0;i<localRuleObjIdList.size();i++)
            {
                Long localRuleIdValue = Long.valueOf(localRuleObjIdList.get(i));
                RuleAdministrationUtil ruleAdminUtil = RuleAdministrationUtil.getInstance();
                JSONObject executionCommandObj = ruleAdminUtil.getExecutionCommandValue(localRuleIdValue,"ruleObject");
                String changeType = executionCommandObj.get("changeType").toString();
                if (("delete").equals(changeType)) {
                    deletedRuleList.add(localRuleIdValue.toString());
                } else {
                    addedRuleList.add(localRuleIdValue.toString());
                }
            }
            Collections.sort(deletedPolicyList);
            Collections.sort(deletedRuleList);
            Collections.sort(deletedObjectList);
            Collections.sort(deletedObjectGrpList);
            Collections.sort(addedPolicyList);
            Collections.sort(addedRuleList);
            Collections.sort(addedObjectList);
            Collections.sort(addedObjectGrpList);

            for (int i = 0; i < deletedRuleList.size(); i++) {
                String deletedRuleId = (String) deletedRuleList.get(i);
                dataList.add("ruleObject" + "-" + deletedRuleId);
            }
            for (int i = 0; i < deletedPolicyList.size(); i++) {
                String deletedPolicyId = (String) deletedPolicyList.get(i);
                dataList.add("policyObject" + "-" + deletedPolicyId);
            }
            for (int i = 0; i < deletedObjectGrpList.size(); i++) {
                String deletedRuleId = (String) deletedObjectGrpList.get(i);
                dataList.add("others" + "-" + deletedRuleId);
            }
            for (int i = 0; i < deletedObjectList.size(); i++) {
                String deletedRuleId = (String) deletedObjectList.get(i);
                dataList.add("others" + "-" + deletedRuleId);
            }
            for (int i = 0; i < addedObjectList.size(); i++) {
                String deletedRuleId = (String) addedObjectList.get(i);
                dataList.add("others" + "-" + deletedRuleId);
            }
            for (int i = 0; i < addedObjectGrpList.size(); i++) {
                String deletedRuleId = (String) addedObjectGrpList.get(i);
                dataList.add("others" + "-" + deletedRuleId);
            }
            for (int i = 0; i < addedPolicyList.size(); i++) {
                String deletedPolicyId = (String) addedPolicyList.get(i);
                dataList.add("policyObject" + "-" + deletedPolicyId);
            }
            for (int i = 0; i < addedRuleList.size(); i++) {
                String deletedRuleId = (String) addedRuleList.get(i);
                dataList.add("ruleObject" + "-" + deletedRuleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }
    
    private JSONObject getRawData(HttpServletRequest request){
		 JSONObject jsonParams = new JSONObject();
		 JSONObject jsonData = new JSONObject();
 		 List selectedColList = new ArrayList();
 		try{
 			String startDate = request.getParameter("startDate");
 			String endDate = request.getParameter("endDate");
 			jsonParams.put(startDate,startDate);
 			jsonParams.put(endDate,endDate);
 			JSONObject reportParams = new JSONObject();
         	reportParams.put("applyTimeCriteria", "true");
         	reportParams.put("startDate", startDate);
         	reportParams.put("endDate", endDate);
         	JSONArray criterias = new JSONArray("[{\"key\":\"Rule\",\"operator\":\"isn't\",\"value\":\"null\"},{\"key\":\"Rule\",\"operator\":\"isn't\",\"value\":\"default\"}]");
         	jsonParams.put("completeData","true");
         	jsonParams.put("type", "formatted");
         	jsonParams.put("matchStatus", "AND");
         	jsonParams.put("resolvedns", "false");
         	jsonParams.put("sLogType", "1,1,1,1,1");
         	jsonParams.put("reportParams", reportParams);
         	jsonParams.put("applyTimeCriteria","true");
         	jsonParams.put("dataType","raw");
         	jsonParams.put("_search","false");
         	jsonParams.put("logFormat", "s");
         	jsonParams.put("criteria", criterias);
         	Map reportCtxt = FwaApiUtil.getInstance().getDateObj(jsonParams);
             DataObject doo = getRawDataObject(request,criterias);
             reportCtxt.put("_DO", doo);
             reportCtxt.put("SelectColumns",selectedColList);
             RawTableModel data = new RawTableModel(reportCtxt);
             jsonData = data.getResultDataJson();
             LOGGER.log(Level.FINE, "jsonData "+jsonData);
         }catch(Exception nfe){
          nfe.printStackTrace();
      }
		return jsonData;
   }
    
    private DataObject getRawDataObject(HttpServletRequest request,JSONArray criterias){
    	DataObject doo = null;
    	String resourceID = request.getParameter("DEVICEID");
    	String selectedDevices = FACacheManager.getInstance().getDisplayName(new Long(resourceID));
    	 try{
             int crtCount= criterias.length();
             doo = DataAccess.constructDataObject();
             StringBuffer batchBuffer=new StringBuffer();
             if(selectedDevices!=null){
                 HashMap displayToResName=fwaDBUtil.getAllDevices("DISPLAYNAME", "RESOURCENAME");
                 String[] deviceList=selectedDevices.split(",");
                 int size=deviceList.length;
                 if(displayToResName.size()!=size){
                     for(int i=0;i<size;i++){
                         String name=deviceList[i].trim();
                         String resName=(String)displayToResName.get(name);
                         if(resName==null) resName=name;
                         batchBuffer.append(resName);
                         if(i<size-1) batchBuffer.append(",");
                         
                           Row resRow = new Row("LAExpression");
                           resRow.set("TABLE_NAME", "Resources");
                           resRow.set("COLUMN_NAME", "DISPLAYNAME");
                           resRow.set("COMPARATOR", "is");
                           resRow.set("VALUE", resName);
                           doo.addRow(resRow);
                     }

                 }
             }
             for(int i=0;i<crtCount;i++){
                 JSONObject obj=criterias.getJSONObject(i);
                 String columnNames = obj.getString("key");
                 String con = obj.getString("operator");
                 String val = obj.getString("value");

                 if(!val.trim().equals("")){
                     try {
                           Row r = new Row("LAExpression");
                           r.set("COLUMN_NAME", columnNames);
                           r.set("TABLE_NAME", columnNames);
                           r.set("COMPARATOR", con);
                           r.set("VALUE", val);
                           doo.addRow(r);
                       } catch (DataAccessException dExp) {
                           dExp.printStackTrace();
                       }
                 }
             }
             try {
                   Row r = new Row("LAExpression");
                   r.set("COLUMN_NAME", "adv_log_srch");
                   r.set("TABLE_NAME", "adv_log_srch");
                   r.set("COMPARATOR", "is");
                   r.set("VALUE", "LOGTYPE:1:s,LOGTYPE:1:lt");
                   doo.addRow(r);
               } catch (DataAccessException dExp) {
                   dExp.printStackTrace();
               }
             batchBuffer.append("|0|SRC:2:null,|LOGTYPE:1:s");

             Row row = new Row("ReportConfigToRBBMapping");
             row.set("GENSQL", batchBuffer.toString());
             row.set("RBBNAME", "Raw_Search_Result");

             try{
                 doo.addRow(row);
             }
             catch(Exception ee){
                 ee.printStackTrace();
             }

             int sqlType = 17;
             row = new Row("ReportBuildingBlock");
             row.set("RBBNAME", "Raw_Search_Result");
             row.set("SQLSTRING", "RESOURCE:SRC:LEARNME:DST:RULE:RULE_INDEX:STATUS");
             row.set("SQLTYPE", new Integer(sqlType));
             row.set("JASPERNAME", "report22_table.jasper");
             String handlerName = "com.adventnet.la.LuceneHandler";
             String title = bundle.getString("pdf_SrchResultTitle");
             row.set("HANDLER", handlerName);
             row.set("TITLE", title);
             try{
                 doo.addRow(row);
             }
             catch(Exception ee){
                 ee.printStackTrace();
             	}
         } catch (Exception e) {
           	e.printStackTrace();
        }
    	return doo;
    }
    

    public void vyattaSaveConfigChanges(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try{
    	Long rId = Long.parseLong(request.getParameter("rId"));
    	String deviceType = this.getDeviceTypeFor(rId);
    	String mode = request.getParameter("mode");
    	Properties subProps = null;
    	if(mode != null) {
    		subProps = new Properties();
    	    String key;
    		String value;
    		int size, i;
    	    long resourceId = 0L;
    	    for(i = 0, size = keys.length; i < size; i++) {
    	        key = keys[i];
    	        value = request.getParameter(key);
    	        if(value != null) {
    		    subProps.put(key, value);
    	        }
    	    }
			subProps.put("hostName", request.getParameter("deviceIP"));
			if(request.getParameter("devType") != null) {
			    subProps.put("deviceType", request.getParameter("devType"));
			} else {
			    subProps.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
			}
			subProps.put("enableUsername", request.getParameter("enableUserName")+"");
    		String deviceName = request.getParameter("selectedDeviceName");
    		if(deviceName != null) {
    		    resourceId = (Long)LaCacheManager.getInstance().getFirewallId(deviceName);
    		} else if(subProps.containsKey("resourceID")) {
    		    resourceId = Long.parseLong((String) subProps.get("resourceID"));
    		}
    		subProps.put("resourceID", resourceId);		
    	}
        
    	String user = request.getParameter("user");
    	if (user == null) {
    	    user = UserUtil.getInstance()
    		    .getUserDetailsForUserId(this.getUserId(request) + "").getProperty("USERNAME");
    	}

		JSONObject resultObj = null;
		Properties inputProps = new Properties();

		if (request.getParameter("fwaUserName") != null) {
			inputProps.put("fwaUserName", request.getParameter("fwaUserName"));
		}
		if (request.getParameter("description") != null) {
			inputProps.put("description", request.getParameter("description"));
		}
		
		if (user != null) {
		    subProps.put("fwaUser", user);
		}

			RuleAdministrationUtil ruleAdminUtil = RuleAdministrationUtil.getInstance();
			
			JSONObject tempObj = ruleAdminUtil.vyattaSaveActionChanges(
					subProps, rId, deviceType, mode);
	    	if(tempObj != null) {
	    		resultObj = new JSONObject();
				// Vyatta implementation

				if (tempObj.has("status")) {
					String status = tempObj.get("status").toString();
					if ("true".equalsIgnoreCase(status)) {
						resultObj.put("status", true);
						resultObj.put("remarks", "Save command executed successfully.");
					} else {
						resultObj.put("status", false);						
					    String remarksStr = (String)tempObj.get("remarks");
    					String remarks[] = remarksStr.split("\n");
					    StringBuilder remarksBuilder = new StringBuilder();
					    for(int i = 1; i < remarks.length - 2; i++) {
							if(remarks[i] != null && ! "".equals(remarks[i])) {
						    	remarksBuilder.append(remarks[i]);
							}
						}
						resultObj.put("remarks", remarksBuilder.toString());
								    }
	    		} else {
	    			resultObj.put("status", false);
	    			resultObj.put("remarks", tempObj.get("remarks"));
				}

				if (tempObj.has("status")
						&& "true".equalsIgnoreCase(tempObj.get("status")
								.toString())) {
					resultObj.put("remarks", "Command executed successfully.");

				} else {
					resultObj.put("remarks",
									"Unable to execute the command. Commit status failed.");

				}
	    	}

			String fwUserName = "Unknown";
			if (request.getParameter("fwaUserName") != null) {
				fwUserName = request.getParameter("fwaUserName");
			}
			String source = FAServerUtil.getServerIPAddress();
    	String resourceName = (String) LaCacheManager.getInstance().getResourceName(rId);
    	DeviceConnection.getInstance().executeConfigFetcherThread(resourceName, fwUserName, rId, source);

		if (resultObj == null) {
			resultObj = new JSONObject();
			resultObj.put("result", "failure");
		}

		params.resp.sendResponse(response, resultObj);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    public void getRuleNameRange(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        JSONObject resultObj = new JSONObject();
        try{
	        Long rId = Long.parseLong(request.getParameter("rId"));
	        String policyName = request.getParameter("policyName");
	        String deviceType = this.getDeviceTypeFor(rId);
	        if(deviceType.equals("Vyatta") || deviceType.equals("FortiGate")) {
	        	SelectQueryImpl sql = new SelectQueryImpl(new Table("PolicyDetails"));
	        	Join ruleDetailJoin = new Join("PolicyDetails", "RuleDetails", new String[]{"POLICYID"}, new String[]{"POLICYID"}, Join.INNER_JOIN);
	            sql.addJoin(ruleDetailJoin);
	            sql.addSelectColumn(new Column("PolicyDetails", "*"));
	            sql.addSelectColumn(new Column("RuleDetails", "*"));
	            
	            Criteria crit = new Criteria(new Column("PolicyDetails", "RID"), rId, QueryConstants.EQUAL);
	            if(deviceType.equals("Vyatta")) {
	            	crit = crit.and(new Criteria(new Column("PolicyDetails", "POLICYNAME"), policyName, QueryConstants.EQUAL));
	            }
	            sql.setCriteria(crit);
	            
	            SortColumn sortCol = new SortColumn(new Column("RuleDetails", "RULENAME"), true);
	            sql.addSortColumn(sortCol);
	            
	            String maxId = "1000000";
	            if(deviceType.equals("Vyatta")) {
	            	maxId = "9999";
	            }
	            DataObject dobj = DataAccess.get(sql);
	            if(! dobj.isEmpty()) {
	            	 Iterator ruleItr = dobj.getRows("RuleDetails");
	            	 JSONArray ruleNamesList = new JSONArray();
	            	 Row ruleRow = null;
	            	 Long ruleNum = new Long(0);
	            	 while (ruleItr.hasNext()){
	            		 ruleRow = (Row) ruleItr.next();
	            		 String ruleName = (String) ruleRow.get("RULENAME");
	            		 Long ruleNumTemp = Long.parseLong(ruleName);
	            		 if(ruleNumTemp > ruleNum) {
	            			 ruleNum = ruleNumTemp;
	            		 }
	            		 ruleNamesList.put(ruleNum);
	                }
	            	 if(ruleNum != 0)
	            	 {
	            		 resultObj.put("ruleNamesList", ruleNamesList);
	            		 resultObj.put("allowedRange", (ruleNum+1)+"-"+maxId);
	            	 }
	            	 else
	            	 {
	            		 resultObj.put("ruleNamesList", ruleNamesList);
	             		 resultObj.put("allowedRange", "1-"+maxId);
	            	 }
	            }
	            else
	            {
	            	JSONArray ruleNamesList = new JSONArray();
	            	resultObj.put("ruleNamesList", ruleNamesList);
            		resultObj.put("allowedRange", "1-"+maxId);
	            }
	        }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        
       params.resp.sendResponse(response, resultObj);
    }

  public void loadAllRules(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {

    Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
    String deviceId = request.getParameter("DEVICEID");
    String rbbName = "Allowed Rules";
    String policyIds = "all";

    Map reportCtxt = new HashMap();
    reportCtxt.put("loginUserID", prop.getProperty("USERID"));

    // policyIds is fixed to "all" above, so the device's own policy ids are always looked up here.
    if ("all".equals(policyIds)) {
      policyIds = getDevicePolicyIds(deviceId);
    }
    if (policyIds != null) {
      reportCtxt.put("policyID", policyIds);
    }

    if (deviceId != null) {
      reportCtxt.put("selResourceId", Long.valueOf(deviceId));
    }

    TableDatasetModel data = SQLConstructor.generateReport(rbbName, reportCtxt, 2);

    Map resultMap = new HashMap();
    Map ruleDetails = new HashMap();
    for (Object result : data.tableData) {
      HashMap rule = new HashMap();
      ArrayList rs = (ArrayList) result;
      String rulename = (String) rs.get(2);
      // Columns 3/4, 5/6, 9/10 and 29/30 are taken as value and detail pairs; findLink's output is
      // split on "<br>" into one entry per object.
      String source = findLink(rs.get(3) + "", rs.get(4) + "", deviceId);
      String[] srcobj = source.split("<br>");
      String destination = findLink(rs.get(5) + "", rs.get(6) + "", deviceId);
      String[] dstobj = destination.split("<br>");
      String service = findLink(rs.get(9) + "", rs.get(10) + "", deviceId);
      String[] serobj = service.split("<br>");
      String application = findLink(rs.get(29) + "", rs.get(30) + "", deviceId);
      String[] appobj = application.split("<br>");
      // The rule named "default" in any case is left out of the result and of the record counts.
      if (!rulename.equalsIgnoreCase("default")) {
        rule.put("source", srcobj);
        rule.put("destination", dstobj);
        rule.put("service", serobj);
        rule.put("application", appobj);
        rule.put("src_int", rs.get(7));
        rule.put("dst_int", rs.get(8));
        rule.put("action", rs.get(12));
        // Rules are keyed by name, so a later row with the same name replaces an earlier one and
        // the count reflects distinct names only.
        ruleDetails.put(rulename, rule);
      }
    }
    int recCount = ruleDetails.size();
    resultMap.put("TotalRecords", recCount);
    resultMap.put("cdCount", recCount + "");
    resultMap.put("records", recCount + "");
    resultMap.put("data", ruleDetails);
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString(), request);
  }

  public void getFineTunePolicy(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
    Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
    String deviceId = request.getParameter("DEVICEID");
    String startDate = request.getParameter("startDate");
    String endDate = request.getParameter("endDate");
    String rulename = request.getParameter("rulename");
    Map resultMap = new HashMap();
    Map reportCtxt = new HashMap();
    String reportId = request.getParameter("repId");
    reportCtxt.put("applyTimeCriteria", "true");
    reportCtxt.put("loginUserID", prop.getProperty("USERID"));
    // The request dates carry no seconds; ":00" and ":59" widen the range to cover whole minutes
    // at both ends, e.g. "2024-01-01 10:00" to "2024-01-01 10:00:59".
    reportCtxt.put("startDate", startDate + ":00");
    reportCtxt.put("endDate", endDate + ":59");
    if (deviceId != null) {
      reportCtxt.put("selResourceId", Long.valueOf(deviceId));
    }
    if (reportId != null) {
      reportCtxt.put("reportId", Long.valueOf(reportId));
    }
    reportCtxt.put("reportType", "Graph");
    reportCtxt.put("table", "lt");
    // serviceToPortMap is an instance field replaced on every call, so concurrent requests on one
    // handler instance share and overwrite it.
    if (serviceToPortMap != null) {
      serviceToPortMap.clear();
    }
    // Throws NumberFormatException when DEVICEID is absent, even though the earlier null check on
    // deviceId allows it.
    String deviceType = getDeviceTypeFor(new Long(deviceId));// To know the deviceType of the firewall
    serviceToPortMap = new PolicyProcessorUtilityClass().getServiceToPortMap(deviceType);
    Map dataMap = UnusedObjectUtil.getInstance().getFinedResult(reportCtxt, deviceId, "Used Ports and IP_LSR", rulename);
    int totalRecords = 0;
    if (dataMap != null) {
      if (dataMap.get("msg") != null) {
        LOGGER.log(Level.FINE, "msg.." + (String) dataMap.get("msg"));
      } else {
        totalRecords = (Integer) dataMap.get("totalRecords");
        String vendorType = (String) FwaApiUtil.getValFromResTable("RESOURCEID", deviceId, "VENDOR_TYPE");
        resultMap.put("TotalRecords", totalRecords);
        resultMap.put("cdCount", totalRecords + "");
        resultMap.put("records", totalRecords + "");
        ArrayList fineTuneData = new ArrayList();
        HashMap rowValue = new HashMap();
        rowValue.put("usedsrc", dataMap.get("usedsrc"));
        rowValue.put("useddst", dataMap.get("useddst"));
        rowValue.put("usedser", dataMap.get("usedser"));
        // Application columns are reported only for Paloalto devices; vendorType must be non-null
        // or this throws.
        if (vendorType.equalsIgnoreCase("Paloalto")) {
          rowValue.put("usedapp", dataMap.get("usedapp"));
        }
        fineTuneData.add(rowValue);
        ArrayList explainTable = new ArrayList();
        rowValue = new HashMap();
        rowValue.put("header", "Source");
        String exist = findLink((String) dataMap.get("existsrc"), (String) dataMap.get("detailsrc"), deviceId);
        String[] objSplit = exist.split("<br>");
        rowValue.put("exist", objSplit);
        rowValue.put("used", dataMap.get("usedsrc"));
        rowValue.put("unused", dataMap.get("unusedsrc"));
        explainTable.add(rowValue);
        rowValue = new HashMap();
        rowValue.put("header", "Destination");
        exist = findLink((String) dataMap.get("existdst"), (String) dataMap.get("detaildst"), deviceId);
        objSplit = exist.split("<br>");
        rowValue.put("exist", objSplit);
        rowValue.put("used", dataMap.get("useddst"));
        rowValue.put("unused", dataMap.get("unuseddst"));
        explainTable.add(rowValue);
        rowValue = new HashMap();
        rowValue.put("header", "Service");
        exist = findLink((String) dataMap.get("existser"), (String) dataMap.get("detailser"), deviceId);
        objSplit = exist.split("<br>");
        rowValue.put("exist", objSplit);
        rowValue.put("used", dataMap.get("usedser"));
        rowValue.put("unused", dataMap.get("unusedser"));
        explainTable.add(rowValue);
        if (vendorType.equalsIgnoreCase("Paloalto")) {
          rowValue = new HashMap();
          rowValue.put("header", "Application");
          exist = findLink((String) dataMap.get("existapp"), (String) dataMap.get("detailapp"), deviceId);
          objSplit = exist.split("<br>");
          rowValue.put("exist", objSplit);
          rowValue.put("used", dataMap.get("usedapp"));
          rowValue.put("unused", dataMap.get("unusedapp"));
          explainTable.add(rowValue);
        }
        // The raw per-column keys are removed after being copied into explainTable and
        // fineTuneData, so the "data" object carries only the reshaped form plus whatever else the
        // lookup returned.
        dataMap.put("explainTable", explainTable);
        dataMap.put("fineTuneData", fineTuneData);
        dataMap.remove("detailsrc");
        dataMap.remove("detaildst");
        dataMap.remove("detailser");
        dataMap.remove("usedsrc");
        dataMap.remove("useddst");
        dataMap.remove("usedser");
        dataMap.remove("unusedsrc");
        dataMap.remove("unuseddst");
        dataMap.remove("unusedser");
        dataMap.remove("existsrc");
        dataMap.remove("existdst");
        dataMap.remove("existser");
        dataMap.remove("totalRecords");
      }
    }
    // Runs even when dataMap is null, in which case it throws NullPointerException. When a "msg"
    // entry was returned, dataMap is sent unchanged apart from drillData.
    resultMap.put("drillData", dataMap.get("drillData"));
    dataMap.remove("drillData");
    resultMap.put("data", dataMap);
    LOGGER.log(Level.FINE, "result.." + resultMap);
    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_fine_Tuning_view");
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString(), request);
  }

  public void saveFWAConfigScheduleProfile(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    Map resultMap = new HashMap();
    try {
      String scheduleName = request.getParameter("SCHEDULE_NAME");
      String isAddorUpdate = request.getParameter("IS_ADD");
      boolean isAdd = "true".equals(isAddorUpdate);
      // Name lookup also runs for updates, where its result is ignored; a failed lookup counts as
      // "exists" and blocks an add.
      boolean isScheduleNameExists = checkConfigBackupScheduleName(scheduleName);
      if (isAdd && isScheduleNameExists) {
        resultMap.put("statusMsg", "config backup schedule Name already exists. Please provide a different name.");
        resultMap.put("isSuccess", false);
      } else if (isAdd) {
        configBackupScheduleUtil.createConfigBackupSchedule(request);
        resultMap.put("isSuccess", true);
      } else {
        configBackupScheduleUtil.updateConfigBackupSchedule(request);
        resultMap.put("isSuccess", true);
      }
    } catch (Exception e) {
      e.printStackTrace();
      LOGGER.log(Level.SEVERE, "Error in saving config backup schedule profile ", e);
      resultMap.put("statusMsg", "Error in saving config backup schedule profile");
      resultMap.put("isSuccess", false);
    }
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString());
  }

  public void getConfigScheduleList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    Map resultMap = new HashMap();
    try {
      List scheduleList = new ArrayList();
      SelectQueryImpl versionSQL = new SelectQueryImpl(new Table("FWAConfigBackupSchedule"));
      versionSQL.addSelectColumn(new Column("FWAConfigBackupSchedule", "*"));
      DataObject versionDO = DataAccess.get(versionSQL);
      Iterator itr = versionDO.getRows("FWAConfigBackupSchedule");
      Row r;
      while (itr.hasNext()) {
        r = (Row) itr.next();
        Map scheduleMap = new HashMap();
        scheduleMap.put("sch_id", (Long) r.get("SCHEDULEID"));
        // ENABLED must be non-null in every row or the whole listing fails.
        scheduleMap.put("status", ((Boolean) r.get("ENABLED")).booleanValue());
        scheduleMap.put("schedule_name", (String) r.get("SCHEDULENAME"));
        scheduleMap.put("device_name", (String) r.get("DEVICELIST"));
        scheduleMap.put("next_run", (String) r.get("RECURRENCE_DETAILS"));
        scheduleMap.put("recurrence", (String) r.get("RECURRENCE_TYPE"));
        Long userId = (Long) r.get("USER_ID");
        // Throws when the creator's user details are missing, and the catch below then returns an
        // empty resultMap with no scheduleList.
        String userName = UserUtil.getInstance().getUserDetailsForUserId(userId + "").getProperty("USERNAME");
        scheduleMap.put("createdby", userName);
        scheduleMap.put("modifiedby", (String) r.get("LAST_MODIFIED_BY"));
        scheduleMap.put("backup_type", (String) r.get("BACKUP_TYPE"));
        scheduleList.add(scheduleMap);
      }
      resultMap.put("scheduleList", scheduleList);

    } catch (Exception e) {
      e.printStackTrace();
    }
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString());
  }

  public void updateConfigScheduleStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    Map resultMap = new HashMap();
    String schId = request.getParameter("schid");
    String action = request.getParameter("action");
    // A missing or non-numeric schid throws before the try block, so no JSON response is written.
    Long scheduleId = new Long(schId);
    boolean isDelete = false;
    if ("delete".equals(action)) {
      isDelete = true;
    }
    // Any action other than "delete" or "enable" disables the schedule.
    boolean status = "enable".equals(action);
    try {
      if (isDelete) {
        // Deleting only removes the table row; updateScheduleStatus is called only on enable or
        // disable.
        removeRow("FWAConfigBackupSchedule", "SCHEDULEID", scheduleId, 0);
      } else {
        UpdateQueryImpl u = new UpdateQueryImpl("FWAConfigBackupSchedule");
        u.setCriteria(new Criteria(new Column("FWAConfigBackupSchedule", "SCHEDULEID"), new Long(schId), QueryConstants.EQUAL));
        u.setUpdateColumn("ENABLED", status);
        DataAccess.update(u);
        // The stored ENABLED flag is updated before the scheduler is told; if this call fails the
        // row stays changed while the response reports failure.
        configBackupScheduleUtil.updateScheduleStatus(scheduleId, action);
      }
      resultMap.put("isSuccess", true);
    } catch (Exception exp) {
      exp.printStackTrace();
      resultMap.put("isSuccess", false);
    }
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString());
  }

  public void getFWAConfigScheduleprerender(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    Map resultMap = new HashMap();
    String schId = request.getParameter("SCHEDULE_ID");
    try {
      SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackupSchedule"));
      schSQL.addSelectColumn(new Column("FWAConfigBackupSchedule", "*"));
      Criteria crt = new Criteria(new Column("FWAConfigBackupSchedule", "SCHEDULEID"), Long.parseLong(schId), QueryConstants.EQUAL);
      schSQL.setCriteria(crt);
      // Join type 1 keeps a schedule that has no notification row, so the notification fields are
      // added only when that table is present in the result.
      Join join1 = new Join("FWAConfigBackupSchedule", "FWAConfigBackupNotifications", new String[]{"SCHEDULEID"}, new String[]{"SCHEDULEID"}, Join.LEFT_JOIN);
      schSQL.addJoin(join1);
      schSQL.addSelectColumn(new Column("FWAConfigBackupNotifications", "*"));
      DataObject dobj = DataAccess.get(schSQL);
      if (!dobj.isEmpty()) {
        Row row = dobj.getFirstRow("FWAConfigBackupSchedule");
        resultMap.put("ScheduleName", (String) row.get("SCHEDULENAME"));
        resultMap.put("skipMail", ((Boolean) row.get("SKIP_MAIL")).booleanValue());
        resultMap.put("scheduleType", (String) row.get("RECURRENCE_TYPE"));
        String backup_opt = (String) row.get("BACKUP_TYPE");
        if (backup_opt.contains("last")) {
          // A value containing "last" is read as a five-character prefix followed by a number,
          // e.g. "last 10" yields 10; any other value is passed through as text. A non-numeric
          // remainder throws and leaves resultMap partly filled.
          backup_opt = backup_opt.substring(5).trim();
          int opt = Integer.parseInt(backup_opt);
          resultMap.put("backup_opt", opt);

        } else {
          resultMap.put("backup_opt", backup_opt);
        }
        resultMap.put("recurrenceDetails", (String) row.get("RECURRENCE_DETAILS"));

        String selectedDevices = (String) row.get("DEVICELIST");
        // DEVICELIST is stored as one comma-separated string; a null value throws before any
        // device or notification field is set.
        List selectedDeviceList = Arrays.asList(selectedDevices.split(","));
        HashMap<String, List> deviceRuleDevicesMap = configBackupScheduleUtil.getDeviceRuleResList(selectedDeviceList, request);
        resultMap.put("remainingDeviceList", deviceRuleDevicesMap.get("remainingDeviceList"));
        resultMap.put("selectedDeviceList", deviceRuleDevicesMap.get("selectedDeviceList"));

        if (dobj.containsTable("FWAConfigBackupNotifications")) {
          Row nfRow = dobj.getFirstRow("FWAConfigBackupNotifications");
          resultMap.put("emailAddress", (String) nfRow.get("TO_ADDRESS"));
          resultMap.put("mailSubject", (String) nfRow.get("SUBJECT"));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
    params.resp.sendResponse(params.response, jsonData.toString());
  }

  public void getConfigAuditList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    List backupArray = new ArrayList();
    String devid = request.getParameter("devid");
    Long rID = new Long(devid);
    String schtype = request.getParameter("schtype");
    try {
      SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackupSchedule"));
      schSQL.addSelectColumn(new Column("FWAConfigBackupSchedule", "*"));
      Join join1 = new Join("FWAConfigBackupSchedule", "FWAConfigBackup", new String[]{"SCHEDULEID"}, new String[]{"SCHEDULEID"}, Join.LEFT_JOIN);
      schSQL.addJoin(join1);
      schSQL.addSelectColumn(new Column("FWAConfigBackup", "*"));

      Map reportCtxt = fwaAPIUtil.populateTimeCriteria(request, true);
      if (!reportCtxt.containsKey("startDateObject")) {
        String startDate = request.getParameter("startDate");
        String endDate = request.getParameter("endDate");
        // Used only when populateTimeCriteria supplied no parsed range. These values are strings,
        // so the Date casts in the BACKUP_TIME criteria below throw ClassCastException, which the
        // catch swallows and no response is sent.
        reportCtxt.put("startDateObject", startDate + ":00");
        reportCtxt.put("endDateObject", endDate + ":59");
      }
      Criteria crit = new Criteria(new Column("FWAConfigBackup", "RID"), rID, QueryConstants.EQUAL);
      // Operator 14 pairs the column with a two-element Date array as the lower and upper bounds
      // of BACKUP_TIME.
      crit = crit.and(new Criteria(new Column("FWAConfigBackup", "BACKUP_TIME"), new Date[]{(Date) reportCtxt.get("startDateObject"), (Date) reportCtxt.get("endDateObject")}, QueryConstants.BETWEEN));
      if (!"all".equalsIgnoreCase(schtype)) {
        crit = crit.and(new Criteria(new Column("FWAConfigBackupSchedule", "RECURRENCE_TYPE"), schtype, QueryConstants.EQUAL));
      }
      schSQL.setCriteria(crit);
      DataObject dobj = DataAccess.get(schSQL);
      LOGGER.fine("getConfigAuditList----------dobj:" + dobj);
      if (!dobj.isEmpty()) {
        Iterator itr = dobj.getRows("FWAConfigBackupSchedule");
        while (itr.hasNext()) {
          Row row = (Row) itr.next();
          String profile_name = (String) row.get("SCHEDULENAME");
          String changed_by = (String) row.get("LAST_MODIFIED_BY");
          Long scheduleId = (Long) row.get("SCHEDULEID");
          Criteria schcrit = new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), scheduleId, QueryConstants.EQUAL);
          Iterator itr1 = dobj.getRows("FWAConfigBackup", schcrit);
          // This check comes after getRows, so it only controls whether the rows already fetched
          // are walked.
          if (dobj.containsTable("FWAConfigBackup")) {
            while (itr1.hasNext()) {
              JSONObject resultMap = new JSONObject();
              resultMap.put("profile_name", profile_name);
              resultMap.put("changed_by", changed_by);
              Row nfRow = (Row) itr1.next();
              Long schId = (Long) nfRow.get("SCHEDULEID");
              // Stops at the first backup row whose schedule differs from the outer schedule row;
              // the rows were already filtered by SCHEDULEID, so this only guards the loop.
              if (scheduleId.compareTo(schId) != 0) {
                break;
              }

              resultMap.put("sch_id", (Long) nfRow.get("SCHEDULEID"));
              resultMap.put("versionno", (Long) nfRow.get("VERSION_NO"));
              // Unboxing throws if IS_SUCCESS is null; status mirrors hasFile as 1 or 0.
              boolean backupStatus = (Boolean) nfRow.get("IS_SUCCESS");
              if (true == backupStatus) {
                resultMap.put("hasFile", true);
                resultMap.put("status", 1);
              } else {
                resultMap.put("hasFile", false);
                resultMap.put("status", 0);
              }
              // Queried once per backup row for the same schedule and device, so the value repeats
              // across a schedule's entries.
              Long latestVersion = ConfigBackupFetcherTask.getMaxConfigVersion(schId, rID, "running");
              resultMap.put("latestVersionno", latestVersion);
              Timestamp time = (Timestamp) nfRow.get("BACKUP_TIME");
              String backupTime = String.valueOf(time);
              // Timestamp.toString ends with a fractional part of at least one digit; cutting two
              // characters drops the ".0" of a whole-second value, e.g. "2023-01-05 10:15:30.0"
              // becomes "2023-01-05 10:15:30". A value with more fractional digits keeps part of
              // them.
              backupTime = backupTime.substring(0, backupTime.length() - 2);
              resultMap.put("captured_on", backupTime);
              backupArray.add(resultMap);
            }
          }
        }
      }
      // Rows are collected in schedule order and then backup order; reversing puts the last
      // collected entry first in the response.
      Collections.reverse(backupArray);
      JSONArray resultArray = new JSONArray(backupArray);
      params.resp.sendResponse(params.response, resultArray.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Returns true if a schedule with this name exists or the lookup fails
  private boolean checkConfigBackupScheduleName(String scheduleName) {
    // A lookup failure counts as a name clash so that an add is refused rather than risking a
    // duplicate.
    try {
      Criteria crit = new Criteria(new Column("FWAConfigBackupSchedule", "SCHEDULENAME"), scheduleName, QueryConstants.EQUAL);
      DataObject doo = DataAccess.get("FWAConfigBackupSchedule", crit);
      if (doo.isEmpty()) {
        return false;
      }
      return true;
    } catch (Exception ee) {
      ee.printStackTrace();
      return true;
    }
  }

    public void downloadScheduledBackupConfig(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        Map resultMap = new HashMap();
        String schId = request.getParameter("sch_id");
        String versionno = request.getParameter("versionno");
        String deviceID = request.getParameter("deviceID");
        Long rID = new Long(deviceID);
        String deviceType = getDeviceTypeFor(new Long(deviceID));
        String displayName = request.getParameter("displayName");
        String[] xmlArray = {"Paloalto", "Pfsense", "WatchGuard Firewall", "Sophos XG"};
        List xmlFormatVendors = Arrays.asList(xmlArray);
        String[] jsonArray = {"Check Point", "Sophos"};
        List jsonFormatVendors = Arrays.asList(jsonArray);
        try {
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackup"));
            schSQL.addSelectColumn(new Column("FWAConfigBackup", "*"));
            Criteria crt =
                    new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), new Long(schId), QueryConstants.EQUAL);
            crt = crt.and(
                    new Criteria(new Column("FWAConfigBackup", "VERSION_NO"), new Long(versionno), QueryConstants.EQUAL));
            Criteria crt1 = crt.and(new Criteria(new Column("FWAConfigBackup", "RID"), rID, QueryConstants.EQUAL));
            crt1 = crt1.and(new Criteria(new Column("FWAConfigBackup", "IS_SUCCESS"), Boolean.valueOf(true), QueryConstants.EQUAL));
            schSQL.setCriteria(crt1);
            DataObject dobj = DataAccess.get(schSQL);
            LOGGER.fine("In downloadScheduledBackupConfig---------dobj:" + dobj);
            if (!dobj.isEmpty()) {
                InputStream dbConfigDataStream = (InputStream) dobj.getFirstValue("FWAConfigBackup", "FILE_CONTENTS");
                String dbConfigData = null;
                BufferedOutputStream bout = null;
                if (dbConfigDataStream != null) {
                    Writer writer = new StringWriter();
                    char[] buffer = new char[1024];
                    try {
                        Reader reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
                        int n;
                        while ((n = reader.read(buffer)) != -1) {
                            writer.write(buffer, 0, n);
                        }
                        dbConfigData = writer.toString();
                        if (dbConfigData != null) {
                            EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                            dbConfigData = decryptionObj.decryptLog(dbConfigData);
                            resultMap.put("isSuccess", true);
                            Timestamp backupTime = (Timestamp) dobj.getFirstValue("FWAConfigBackup", "BACKUP_TIME");
                            String bkTime = backupTime.toString();
                            bkTime = bkTime.substring(0, bkTime.indexOf("."));
                            String fileName =
                                    "attachment; filename=" + displayName + "_" + bkTime;
                            response.setContentLength(dbConfigData.length());
                            boolean isSonicwall = "SonicWall".equalsIgnoreCase(deviceType);
                            if (xmlFormatVendors.contains(deviceType)) {
                                response.setContentType("text/xml");
                                response.setHeader("Content-disposition", fileName + ".xml");
                            } else if (jsonFormatVendors.contains(deviceType)) {
                                response.setContentType("application/json");
                                response.setHeader("Content-disposition", fileName + ".json");
                            } else {
                                response.setContentType("text/plain");
                                if (isSonicwall) {
                                    response.setHeader("Content-disposition", fileName + ".exp");
                                } else if ("Vyatta".equals(deviceType)) {
                                    response.setHeader("Content-disposition", fileName + ".boot");
                                } else if ("HUAWEI".equals(deviceType)) {
                                    response.setHeader("Content-disposition", fileName + ".cfg");
                                } else if ("Netfilter".equals(deviceType)) {
                                    response.setHeader("Content-disposition", fileName + ".rules");
                                } else {
                                    response.setHeader("Content-disposition", fileName + ".txt");
                                }
                            }
                            // SonicWall configs fetched over SCP are sent Base64-encoded
                            if (isSonicwall) {
                                Vector fetchDetails = getFetchDetails(rID);
                                Properties prop = (Properties) fetchDetails.get(1);
                                String protocol = prop.getProperty("protocol");
                                if (protocol.indexOf("SCP") > -1) {
                                    dbConfigData = Base64.getEncoder().encodeToString(dbConfigData.getBytes());
                                }
                            }
                            bout = new BufferedOutputStream(response.getOutputStream());
                            byte[] config = dbConfigData.getBytes();
                            bout.write(config);
                            bout.flush();
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        resultMap.put("statusMsg", bundle.getString("exportConfigFailedString"));
                        resultMap.put("isSuccess", false);
                    } finally {
                        dbConfigDataStream.close();
                        if (bout != null) {
                            bout.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void getConfigBackupStatus(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        String schId = request.getParameter("sch_id");
        String versionno = request.getParameter("versionno");
        String deviceID = request.getParameter("resId");
        JSONObject dataJson = new JSONObject();
        try {
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FWAConfigBackup"));
            schSQL.addSelectColumn(new Column("FWAConfigBackup", "*"));
            Criteria crt =
                    new Criteria(new Column("FWAConfigBackup", "SCHEDULEID"), new Long(schId), QueryConstants.EQUAL);
            crt = crt.and(
                    new Criteria(new Column("FWAConfigBackup", "VERSION_NO"), new Long(versionno), QueryConstants.EQUAL));
            Criteria crt1 =
                    crt.and(new Criteria(new Column("FWAConfigBackup", "RID"), new Long(deviceID), QueryConstants.EQUAL));
            crt1 =
                    crt1.and(new Criteria(new Column("FWAConfigBackup", "IS_SUCCESS"), Boolean.valueOf(false), QueryConstants.EQUAL));
            schSQL.setCriteria(crt1);
            DataObject dobj = DataAccess.get(schSQL);
            if (!dobj.isEmpty()) {
                String data = (String) dobj.getFirstValue("FWAConfigBackup", "ERRORSTRING");
                dataJson = new JSONObject(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.resp.sendResponse(params.response, dataJson);
    }

    public void getConfigCompareDiffDetails(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        try {
            Map paramMap = request.getParameterMap();
            Map temp = new HashMap();
            Iterator iter = paramMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String[]> entry = (Map.Entry) iter.next();
                String key = entry.getKey();
                String value = entry.getValue()[0];
                temp.put(key, value);
            }
            Map data = ruleCompareObj.getScheduledBachupDiffResult(temp);
            params.resp.sendResponse(response, util.mapToJSON(data), request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRuleSuggestionListJSON(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse res)
            throws Exception {
        List dataJsonArray = new ArrayList();
        Map resultMap = new HashMap();
        try {
            String rID = request.getParameter("rid");
            Long userID = getUserId(request);
            String rpt_type = request.getParameter("rptType");
            if ((rID != null) && (userID != null)) {
                dataJsonArray = UnusedObjectUtil.getRuleSuggestionReportDetailsList(Long.parseLong(rID), userID, rpt_type);
            }
            int rows = Integer.parseInt(request.getParameter("rows"));
            int recCount = dataJsonArray.size();
            int total = recCount / rows;
            if (recCount % rows != 0) resultMap.put("total", total + 1);
            else resultMap.put("total", total);
            String page = request.getParameter("page");
            resultMap.put("page", page);
            resultMap.put("totalRecords", recCount);
            resultMap.put("cdCount", recCount);
            int pagenum = Integer.parseInt(page);
            int end = pagenum * rows;
            int start = end - rows;
            List ruleData = new ArrayList();
            if (end < recCount) {
                ruleData = dataJsonArray.subList(start, end);
                resultMap.put("data", ruleData);
            } else if (start < recCount) {
                ruleData = dataJsonArray.subList(start, recCount);
                resultMap.put("data", ruleData);
            } else {
                resultMap.put("data", dataJsonArray);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_suggest_page");
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString(), request);
    }

    public void deleteRuleSuggestionReport(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse res)
            throws Exception {
        JSONObject resultObj = new JSONObject();
        try {
            String suggestReportId = request.getParameter("suggestReportId");
            String reportName = request.getParameter("reportName");
            String rid = request.getParameter("rid");
            String rpt_type = request.getParameter("rptType");
            if ((suggestReportId != null) && (rid != null)) {
                boolean result = UnusedObjectUtil.getInstance().deleteRuleSuggestiontReportDetails(
                        Long.parseLong(suggestReportId), reportName, rid, rpt_type);
                if (result == true) {
                    resultObj.put("status", "success");
                    if (rpt_type.equalsIgnoreCase("objectusage")) {
                        resultObj.put("msg", "Object Usage Report deleted successfully.");
                    } else {
                        resultObj.put("msg", "Rule Suggestion Report deleted successfully.");
                    }
                } else {
                    resultObj.put("status", "failure");
                    if (rpt_type.equalsIgnoreCase("objectusage")) {
                        resultObj.put("msg", "Object Usage Report delete action failed.");
                    } else {
                        resultObj.put("msg", "Rule Suggestion Report delete action failed.");
                    }
                }
            } else {
                resultObj.put("status", "failure");
                if (rpt_type.equalsIgnoreCase("objectusage")) {
                    resultObj.put("msg", "Object Usage Report delete action failed.");
                } else {
                    resultObj.put("msg", "Rule Suggestion Report delete action failed");
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_suggest_delete_rpt");
        params.resp.sendResponse(params.response, resultObj.toString());
    }

    public void getRuleSuggestionReport(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        JSONObject resultObj = new JSONObject();
        BufferedReader br = null;
        try {
            String suggestReportId = request.getParameter("suggestReportId");
            String reportName = request.getParameter("reportName");
            String rid = request.getParameter("rid");
            String rpt_type = request.getParameter("rptType");
            if ((suggestReportId != null) && (rid != null)) {
                Criteria crit = new Criteria(new Column("RuleSuggestionReportDetails", "SUGGEST_REPORT_ID"),
                        Long.parseLong(suggestReportId), QueryConstants.EQUAL);
                crit = crit.and(new Criteria(new Column("RuleSuggestionReportDetails", "REPORT_NAME"), reportName, QueryConstants.EQUAL));
                crit = crit.and(new Criteria(new Column("RuleSuggestionReportDetails", "RID"), Long.parseLong(rid), QueryConstants.EQUAL));
                crit = crit.and(new Criteria(new Column("RuleSuggestionReportDetails", "REPORT_TYPE"), rpt_type, QueryConstants.EQUAL));
                DataObject dobj = DataAccess.get("RuleSuggestionReportDetails", crit);
                if (!dobj.isEmpty()) {
                    Row row = dobj.getFirstRow("RuleSuggestionReportDetails");
                    String reportFileName = (String) row.get("REPORT_FILE_NAME");
                    String reportFilePath = (String) row.get("REPORT_FILE_PATH");
                    String fileName = reportFilePath + File.separator + reportFileName;
                    LOGGER.log(Level.FINER, "Rule Suggestion report fileName :: " + fileName);
                    File file = new File(fileName);
                    if (file.exists()) {
                        br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF8"));
                        StringBuilder sb = new StringBuilder();
                        String line = br.readLine();
                        while (line != null) {
                            sb.append(line);
                            sb.append("\n");
                            line = br.readLine();
                        }
                        String decryptStr = decryptionObj.decryptLog(sb.toString());
                        resultObj = new JSONObject(decryptStr);
                        if (rpt_type.equalsIgnoreCase("objectusage")) {
                            String objectName = null;
                            if (request.getParameter("objectName") != null) {
                                objectName = request.getParameter("objectName");
                            }
                            String type = null;
                            if (request.getParameter("type") != null) {
                                type = request.getParameter("type");
                            }
                            String drilltype = null;
                            if (request.getParameter("drillRptType") != null) {
                                drilltype = request.getParameter("drillRptType");
                            }
                            String page = "0";
                            int rows = 0;
                            if (request.getParameter("rows") != null) {
                                String rowCount = request.getParameter("rows");
                                rows = Integer.parseInt(rowCount);
                            }
                            if (request.getParameter("page") != null) {
                                page = request.getParameter("page");
                            }
                            if ((objectName != null) && (type != null) && (drilltype != null)) {
                                resultObj = UnusedObjectUtil.getInstance().getObjDrill(resultObj, type, objectName, drilltype);
                            } else {
                                String top_count = "0";
                                if (request.getParameter("rowCount") != null) {
                                    top_count = request.getParameter("rowCount");
                                }
                                String viewAll = request.getParameter("viewAll");
                                String widget = null;
                                if (request.getParameter("widgetName") != null) {
                                    widget = request.getParameter("widgetName");
                                }
                                String isrefresh = request.getParameter("isRefresh");
                                Boolean refresh = Boolean.parseBoolean(isrefresh);
                                resultObj = UnusedObjectUtil.getInstance().topReport(top_count, resultObj, viewAll, widget, page, rows, refresh);
                            }
                        }
                    } else {
                        LOGGER.log(Level.INFO, "Rule Suggestion file is missing in the location:: " + reportName);
                        resultObj.put("msg", "File can not be opened");
                        resultObj.put("status", "failure");
                    }
                } else {
                    LOGGER.log(Level.INFO, "Rule Suggestion report entry in the table is missing :: " + reportName);
                    resultObj.put("msg", "File can not be opened");
                    resultObj.put("status", "failure");
                }
            }
        } catch (Exception ee) {
            LOGGER.log(Level.SEVERE, "Exception occured while view Rule Suggestion report", ee);
            ee.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String exportFWAV2WidData = request.getParameter("exportFWAV2WidData");
        if ("true".equals(exportFWAV2WidData)) {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_suggest_export_rpt");
        } else {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_suggest_view_rpt");
        }
        params.resp.sendResponse(params.response, resultObj, request);
    }

    public void generateRuleSuggestionReport(
            FWAApiRequestParams params,
            HttpServletRequest request,
            HttpServletResponse res)
            throws Exception {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        String deviceId = request.getParameter("DEVICEID");
        String startDate = request.getParameter("startDate");
        String endDate = request.getParameter("endDate");
        String reportName = request.getParameter("reportName");
        String rpt_type = request.getParameter("rptType");
        Map resultMap = new HashMap();
        boolean result = UnusedObjectUtil.getInstance().checkRSReportName(reportName, rpt_type);
        if (result == false) {
            boolean rowResult = false;
            Map reportCtxt = new HashMap();
            String reportId = request.getParameter("repId");
            reportCtxt.put("applyTimeCriteria", "true");
            reportCtxt.put("loginUserID", prop.getProperty("USERID"));
            reportCtxt.put("startDate", startDate + ":00");
            reportCtxt.put("endDate", endDate + ":59");
            if (deviceId != null) {
                reportCtxt.put("selResourceId", Long.valueOf(deviceId));
            }
            if (reportId != null) {
                reportCtxt.put("reportId", Long.valueOf(reportId));
            }
            reportCtxt.put("reportType", "Graph");
            reportCtxt.put("table", "lt");
            if (serviceToPortMap != null) {
                serviceToPortMap.clear();
            }
            String deviceType = getDeviceTypeFor(new Long(deviceId));
            serviceToPortMap = new PolicyProcessorUtilityClass().getServiceToPortMap(deviceType);
            HashMap props = new HashMap();
            props.put("RID", deviceId);
            props.put("Report_Name", reportName);
            props.put("Report_From_Time", startDate);
            props.put("Report_To_Time", endDate);
            props.put("Report_Type", rpt_type);
            props.put("User_ID", String.valueOf(prop.getProperty("USERID")));
            rowResult = UnusedObjectUtil.getInstance().handleReportGeneration(props, reportCtxt, rpt_type);
            if (rowResult == true) {
                resultMap.put("status", "success");
                if (rpt_type.equalsIgnoreCase("objectusage")) {
                    resultMap.put("msg", "Object Usage report added successfully");
                } else {
                    resultMap.put("msg", "Rule Suggestion report added successfully");
                }
            } else {
                resultMap.put("msg", "Error occured while adding report");
                resultMap.put("status", "failure");
            }
        } else {
            resultMap.put("msg", "Report name is already present");
            resultMap.put("status", "failure");
        }
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_suggest_rptgen");
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString(), request);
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
