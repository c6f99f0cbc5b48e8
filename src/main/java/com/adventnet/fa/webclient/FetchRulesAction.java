/*
 * Handles the firewall-rule and compliance screens as one Struts action. perform reads the mode,
 * type and importType request values and passes each request to a handler. The handlers fetch
 * rules over a CLI session, build or send compliance and policy reports, export a stored
 * configuration, or save devices, device profiles and the links between them. Saving a device
 * writes DeviceDetails with its credential, file, notification and schedule rows, and fetchRules
 * or initiateRuleFetching then hands the stored object to DeviceConnection. Schedules are built as
 * Schedule and Periodic rows, registered through the task-engine Scheduler and bound to a named
 * task. The constructor caches parser singletons and supported-device lists, and two instance
 * collections of non-profile devices are refilled by getConfiguredVdoms and read by the
 * association-screen builders that call it.
 */
package com.adventnet.fa.webclient;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.apache.struts.action.Action;
import org.w3c.dom.Document;
import com.adventnet.cli.CLISession;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.SQLGenerator;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.taskengine.Scheduler;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.upload.FormFile;

/**
 * One instance holds the cached parser and connection singletons, the device lists worked out at
 * construction, and the per-request scratch collections used by the association screens. Every
 * request reaches it through perform.
 */
public class FetchRulesAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());
    /**
     * Credential attribute names used as form fields and as CREDENTIAL_NAME values. addDetails
     * stores one DeviceCredentials row per name whose form value is non-null.
     * addOrEditDeviceProfile does the same with DIPCredentials. handleImportOfDeviceProfile
     * ignores any overridden attribute name that is not in this list.
     */
    private String[] keys = {"loginName", "password", "prompt", "enableUserName", "enablePassword", "enablePrompt", "port", "loginPrompt", "passwordPrompt", "enableUserPrompt", "enablePasswordPrompt", "command", "protocol", "deviceTypeInfo", "adminPriv", "bannerInput", "bannerPrompt", "enableCommand"};
    /**
     * The four report-period choices. Their labels are looked up as "Device.Rule." plus the value.
     * addChangeMgmtSchedule and addChangeMgmtVdomSchedule map each one to a TaskDetails type and
     * criterion. The option loops read exactly four entries by index, so the array must hold at
     * least four.
     */
    private String[] rptFor = {"Previous Week", "Last 7 Days", "Previous Month", "Last 30 Days"};
    private DeviceConnection dCon = null;
    private DeviceCommandParser dcp = null;
    private FwConfigMgmt configMgmt = null;
    /**
     * Joins a device name to its type ("FW1|_|Cisco") and a name to its IP in the deviceIPs
     * string, and ends each type-to-command entry. addDetails, addSchedule and
     * addChangeMgmtScheduledReporting cut selectedDeviceName at the first occurrence. A value that
     * lacks it makes that substring call throw.
     */
    private String typeSeparator = "|_|";
    /**
     * Placed between a device type and its command in the deviceTypeToCmd string, as in
     * "Cisco|:|cmd|_|".
     */
    private String typeCommand = "|:|";
    private EncryptionAPI encryptionObj = null;
    /**
     * IPs of devices that have a DeviceDetails row not based on a profile. getConfiguredVdoms
     * clears nothing itself; the two association-screen builders clear this list and the map below
     * before calling it. The list can hold the same IP more than once.
     */
    private ArrayList<String> nonProfBasedConfiguredDevices = new ArrayList<String>();
    /**
     * Maps a device IP to the DDID of its non-profile DeviceDetails row. When several rows share
     * an IP, the last one read by getConfiguredVdoms wins. The association screens use it to find
     * which vdom resources that DDID already covers.
     */
    private HashMap<String, Long> nonProfBasedDDIDToIPMap = new HashMap<String, Long>();
    // Schedule text such as "Every <n> <unit> <hours> Hrs <minutes> Min"
    Pattern p = Pattern.compile("Every\\s([\\d]+)\\s([^\\s]+)\\s([\\d]+)\\sHrs\\s([\\d]+)\\sMin");
    // Same schedule text followed by "For <target>"
    Pattern cmPattern = Pattern.compile("Every\\s+([\\d]+)\\s+([^\\s]+)\\s+([\\d]+)\\s+Hrs\\s+([\\d]+)\\s+Min\\s+For\\s+(.*)");
    /**
     * Comma-separated device-type lists filled by the constructor from DeviceCommandParser.
     * getCompleteSupportedDevices splits them on "," with no trimming, and populateFields and
     * populateProtocolInformation copy them into the form.
     */
    String supportedDevicesForRules = "";
    String supportedDevicesForConfig = "";
    String supportedDevicesForTFTP = "";
    String supportedDevicesForSCP = "";
    /**
     * Third list intersected in getCompleteSupportedDevices. Only types named here, in the rules
     * list and in the config list become supportedDeviceTypes. It is also sent to the form as
     * nSupportedList.
     */
    String nSupportedList = "Cisco,3COM,Check Point,FortiGate,Unknown (WELF),Netscreen Native,WatchGuard Firewall,Netfilter,SonicWall";
    /**
     * Evaluated once per instance. A device type must appear here before an uploaded or fetched
     * configuration is passed to initiatePolicyProcessing.
     */
    List<String> policyParsingSupportedDevicesList = Arrays.asList(FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices().split(","));
    /**
     * Filled once by the constructor. It drives the VENDOR_TYPE IN criteria of the association
     * queries and the device-type dropdown of the profile screens.
     */
    ArrayList supportedDeviceTypes = new ArrayList();
    String ruleString = null;
    /**
     * Matches "{n}" placeholders in the change-management subject text. The subject builders
     * replace matches strictly in order of appearance with the device name and then the period
     * label, so the digit inside the braces is not used to pick the value.
     */
    Pattern subjectPattern = Pattern.compile("\\{(\\d+)\\}");
    ResourceBundle bundle = ProductBundle.getInstance().getBundle();
    private Document document;

    /**
     * Order matters. getCompleteSupportedDevices reads supportedDevicesForRules and
     * supportedDevicesForConfig, so it must run after both are set. Because it appends to
     * supportedDeviceTypes, calling it again would add duplicate types.
     */
    public FetchRulesAction() {
        dCon = DeviceConnection.getInstance();
        dcp = DeviceCommandParser.getInstance();
        configMgmt = FwConfigMgmt.getInstance();
        encryptionObj = EncryptionAPI.getEncryptionObj();
        supportedDevicesForRules = dcp.getSupportedDevForRules();
        supportedDevicesForConfig = dcp.getSupportedDevicesForConfig();
        supportedDevicesForTFTP = dcp.getSupportedDevForTFTP();
        supportedDevicesForSCP = dcp.getSupportedDevForSCP();
        getCompleteSupportedDevices();
    }

    /**
     * Routes the request by its mode and type parameters to the matching handler
     * and returns the forward for it.
     */
    @Override
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Forwards returned here are "success", "dProf", "new", "mapDIP", "toComplianceTab" or
        // null. A null forward is used where the handler has already written the response body,
        // such as report downloads and AJAX text.
        ActionForward actForward = null;
        DataObject added = null;
        try {
            DynaActionForm dynaForm = (DynaActionForm) form;
            String mode = request.getParameter("mode");
            String type = request.getParameter("type");
            String frid = request.getParameter("id");
            // A multipart upload posts its mode as the form property importMode rather than a
            // request parameter, so that property is used when "mode" is absent.
            mode = mode!=null ? mode : (String) dynaForm.get("importMode");
            String importType = request.getParameter("importType");
			String compRptType = request.getParameter("compRptType");
            if ("disableEmail".equals(mode)) {
                // ddId must be a number. Otherwise new Long throws outside the inner try, the
                // outer catch prints it, and the request ends on the "new" forward instead of
                // "success".
                Long ddIdToDisable = new Long(request.getParameter("ddId"));
				LOGGER.log(Level.FINE, " FetchRulesAction .... inside disbale email notification for ddid::::{0} ", ddIdToDisable);
                try {
                    UpdateQueryImpl uq = new UpdateQueryImpl("DDNotifications");
                    Criteria crit = new Criteria(new Column("DDNotifications", "DDID"), ddIdToDisable, QueryConstants.EQUAL);
                    uq.setCriteria(crit);

                    // Turns off every DDNotifications row of that DDID. A failed update is only
                    // printed, and the caller still gets "success".
                    uq.setUpdateColumn("ENABLED", Boolean.FALSE);
                    DataAccess.update(uq);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                actForward = mapping.findForward("success");
                return actForward;
            }
            // Device-profile requests. Any mode other than add, save or edit opens a blank profile
            // form, with the protocol list, the names of existing profiles, the type-to-command
            // string and adminPriv set to "Yes".
            if ("dProf".equals(type)) {
                if (!"add".equals(mode) && !"save".equals(mode)) {
                    if ("edit".equals(mode)) {
                        handleDeviceProfileEdit(request, response, form);
                        return mapping.findForward("dProf");
                    }
                    populateProtocolInformation(dynaForm);
                    setProfileNameList(request);
                    getDevTypeToCmd(dynaForm, supportedDeviceTypes);
                    dynaForm.set("supportedDeviceTypes", supportedDeviceTypes);
                    dynaForm.set("adminPriv", "Yes");
                    return mapping.findForward("dProf");
                }
                // add and save both go through handleProfileAddOrEdit. The flag tells it whether
                // to insert a new profile or update the one named by the dipid parameter.
                boolean add = "add".equals(mode);
                return handleProfileAddOrEdit(request, response, form, mapping, add);
            }

            // With type "map", add links a device profile to the selected devices. Any other type
            // adds a single device configuration through handleAdd.
            if ("add".equals(mode)) {
                if ("map".equals(type)) {
                    addDeviceProfileToDeviceMapping(request, response, form);
                    actForward = mapping.findForward("success");
                    return actForward;
                }
                handleAdd(form, request);
                actForward = mapping.findForward("success");
                return actForward;
            }

            // save edits an existing device configuration. handleEdit catches its own errors, so
            // this branch forwards to "success" even when the edit failed.
            if ("save".equals(mode)) {
                handleEdit(form, request);
                actForward = mapping.findForward("success");
                return actForward;
            }
            String resID;
            if ("edit".equals(mode)) {
                if ("map".equals(type)) {
                    handleEditForDIPAssociation(request, response, form);
                    actForward = mapping.findForward("success");
                    return actForward;
                }
                // In edit mode the DDID comes from "frid", not from "id" read earlier.
                // populateFields then fills the form from the stored rows.
                frid = request.getParameter("frid");
                request.setAttribute("mode", "edit");
                request.setAttribute("frid", frid);
                if ("true".equals(request.getParameter("isProfBased"))) {
                    request.setAttribute("isProfBased", "true");
                }
                populateFields(frid, request, form);
                return mapping.findForward("new");

            }

            if ("view".equals(mode)) {
                String isFrmCompTab = request.getParameter("frmCompTab");
                // The compliance tab sends frmCompTab together with fetchRules=false when rule
                // fetching was off for the device. The flag is switched on in DeviceDetails before
                // the fetch.
                if(isFrmCompTab != null && "false".equals(request.getParameter("fetchRules"))){
                   this.updateReportInDB(request, "FETCH_RULES");
                }
                // Rule import from a file. The uploaded file is stored under the temp directory,
                // and rules with their hashes are read from it. Every DeviceRules row of the
                // resource is deleted before updateDB, so the resource ends up with only the
                // file's rules. With no upload, ruleFile stays null and is passed on as such.
                if ("Rules".equals(importType)) {
                    Long rID = new Long((String) dynaForm.get("resID"));
                    frid = (String) dynaForm.get("ddid");
                    Long id = new Long(frid);
                    FormFile file = (FormFile) dynaForm.get("ruleFileName");
                    String ruleFile = null;

                    if (file != null && file.getFileSize() > 0) {
                        ruleFile = storeFile(file);
                    }

					Map rulesVsHash = new HashMap();
                    Map rulesVsDesc = dCon.fetchRulesFromFile(ruleFile,rulesVsHash);
                    DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, QueryConstants.EQUAL));
			        dCon.updateDB(rID, id, rulesVsDesc,rulesVsHash);
                    actForward = mapping.findForward("success");
                    return actForward;
                }
                // Live fetch. Credentials come from DIPCredentials when the device uses a profile,
                // otherwise from DeviceCredentials. A CLI session is opened, the rules are fetched
                // and reformatted, and the text goes into the form for editing.
                frid = request.getParameter("id");
                resID = request.getParameter("rid");
                boolean isProfileBased = "true".equals(request.getParameter("isProfBased"));
                boolean isVdom = "true".equals(request.getParameter("isVdom"));

                Long id = new Long(frid);
                DataObject doo = isProfileBased ? dCon.getProfileDO(id, true) : dCon.getDO(id);
                String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
                Properties props = dCon.getPropertiesFromDO(doo, tableName);
                Long rid = new Long(resID);
                // vdomName is always the resource name of rid. isVdom decides whether fetchRules
                // uses it.
                String vdomName = (String) LaCacheManager.getInstance().getResourceName(rid);
                getDeviceTypeFor(rid);
                props.put("vdomName", vdomName);
                CLISession session = dCon.createSession(props);
                String rules = dCon.fetchRules(props, session, isVdom);
                // formatRuleString replaces the first line of the raw output with a host, prompt
                // and command header and drops blank lines.
                rules = formatRuleString(rules, props);
                ((DynaActionForm) form).set("ruleString", rules);
                // A resourceID property stored with the credentials takes precedence over the rid
                // parameter for the fetcher-map key and the session cleanup.
                if (props.getProperty("resourceID") != null) {
                    rid = new Long(props.getProperty("resourceID"));
                }
                // The key is the resource ID followed by the login name, so resource 12 with login
                // "admin" gives "12admin". handleGenComplianceRequest builds the same key.
                String dummyKey = rid.toString() + props.getProperty("loginName");
                LOGGER.fine("@@FetchRulesAction:::: Ondemand Rule Fetching... before closing session, updating the lastFetchTimeMap for the key:::" + dummyKey);
                FwConfigMgmt.updateConfigFetcherMap(dummyKey);

				// The map is updated before the session is released. If fetchRules throws, control
				// jumps to the outer catch and neither step runs.
				dCon.cleanUp(session, rid);//session removal happens here
				actForward = mapping.findForward("new");
                return actForward;

            } else if ("udr".equals(mode)) {
                // Stores rule text edited on the screen back into DeviceRules, then shows the same
                // page with a status message.
                updateRules(request, response, form);
                actForward = mapping.findForward("new");
                return actForward;
            } else if ("load".equals(mode)) {
                // AJAX call. populateDIPDetails writes the profile credentials straight to the
                // response, hence the null forward.
                dynaForm = (DynaActionForm) form;
                populateDIPDetails(request, response, dynaForm);
                actForward = mapping.findForward(null);
                return actForward;
            } else if ("loadVdoms".equals(mode)) {
                // AJAX call returning the associated and available device lists for a profile as
                // one delimited string.
                dynaForm = (DynaActionForm) form;
                populateVDomsInAssociationScreen(request, response, dynaForm);
                actForward = mapping.findForward(null);
                return actForward;
            } else if ("genCompRpt".equals(mode)) {

				// From the compliance tab with genCompRpt=false, GEN_COMP_RPT is switched on in
				// DeviceDetails first.
				String isFrmCompTab = request.getParameter("frmCompTab");
				if(isFrmCompTab != null && "false".equals(request.getParameter("genCompRpt"))){
				   this.updateReportInDB(request, "GEN_COMP_RPT");
				}
                try {
                    // Configuration import. Unless an automatic Check Point transfer is set up,
                    // the report is built from an uploaded file; otherwise the files are pulled
                    // from the device with WinSCP.
                    if ("Configuration".equals(importType)) {
						String path = null;
                        Long rID = new Long((String) dynaForm.get("resID"));
                        long enterpriseId = 0;
                        // RES_ID in converted collectors is taken relative to the collector start ID
						if(EnterpriseStartUpUtil.isConvertedCollector())
                        {
                            // With a collector start ID of 1000, resID 1012 becomes 12. If the
                            // difference is zero or negative, the original ID is kept.
                            enterpriseId = com.adventnet.la.enterprise.EnterpriseStartUpUtil.getCollectorStartID();
                            enterpriseId = rID - enterpriseId;
                            if(enterpriseId > 0)
                            {
                                rID = new Long(enterpriseId);
                            }
                        }
                        String deviceType = getDeviceTypeFor(rID);
                        String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                        // Per-resource folder <server.dir>/server/configData/<rID>. It is created
                        // on demand and holds the stored configuration, the extracted files and
                        // the reports.
                        String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID;
                        File dirFilePath = new File(dirPath);
                        if (!dirFilePath.exists()) {
                            dirFilePath.mkdirs();
                        }

                        String winscpLocation = System.getProperty("winscpLocation");
                        // Automatic fetching needs both the winscpLocation system property and the
                        // Check Point type. Any other combination takes the upload path.
                        boolean isAutoFileFetch = (winscpLocation != null && "Check Point".equals(deviceType));
                        if (!isAutoFileFetch) {
							// A Check Point upload is kept as <name>_ConfigFile.zip and extracted
							// next to itself; any other type is kept as <name>_ConfigFile.txt.
							boolean isZip = "Check Point".equals(deviceType) ? true : false;
                            path = isZip ? dirPath + File.separator + resourceName + "_ConfigFile.zip" : dirPath + File.separator + resourceName + "_ConfigFile.txt";
                            FormFile file = (FormFile) dynaForm.get("configFileName");
                            String configFile = null;
                            // The upload overwrites the stored file. Policy processing runs on the
                            // text read back from that file, as version 0 of the running
                            // configuration.
                            if (file != null && file.getFileSize() > 0) {
                                configFile = storeFile(file, path);
								if(policyParsingSupportedDevicesList.contains(deviceType)){
									LOGGER.info("FetchRulesAction:::: At OnDemand Compliance for import type...before handling policy processing....");
									String configData = dCon.getConfigDataFromFile(configFile);
									configMgmt.initiatePolicyProcessing(rID, deviceType,configData, "running", new Long("0"),null,true);
								}
                            }
                            // The extraction reads the zip at path even when nothing was uploaded
                            // in this request. If no such file exists, the FileNotFoundException
                            // is printed and the report step still runs.
                            if (isZip) {
                                FileInputStream fIn = null;
                                ZipInputStream zIn = null;

                                try {
                                    fIn = new FileInputStream(new File(path));
                                    zIn = new ZipInputStream(fIn);
                                    ZipEntry zEntry = null;
                                    // closeEntry sits in the finally block, so the stream moves
                                    // past an entry even when the entry is skipped by continue or
                                    // its copy fails.
                                    while ((zEntry = zIn.getNextEntry()) != null) {
                                        FileOutputStream fOut = null;
                                        try {
                                            String zipEntryName = zEntry.getName();
                                            File outFile = new File(dirPath + File.separator + zipEntryName);
                                            // skip entries that would be written outside the target directory
                                            if (!outFile.getCanonicalPath().startsWith(dirFilePath.getCanonicalPath() + File.separator)) {
                                                continue;
                                            }
                                            fOut = new FileOutputStream(outFile);
                                            byte[] buf = new byte[1024];
                                            int len;
                                            // Copies the current entry in 1 KB chunks. read
                                            // returns -1 at the end of the entry, which stops the
                                            // loop.
                                            while ((len = zIn.read(buf)) > 0) {
                                                fOut.write(buf, 0, len);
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
                            }
                            // A non-null compRptType selects the report variant. configFile is
                            // null when no file was uploaded in this request.
                            String compFileName = "";
                            if(compRptType != null){
                              compFileName = dCon.generateComplianceReport(configFile, rID, deviceType, Boolean.FALSE,compRptType);
                            }else{
                              compFileName = dCon.generateComplianceReport(configFile, rID, deviceType, Boolean.FALSE);
                            }

                            // Sent as an HTML attachment. readAndSend names it from the resource
                            // name and the report type.
                            readAndSend(compFileName, resourceName, response,compRptType);
                            actForward = mapping.findForward(null);
                            return actForward;
                        }

                        // The admin server asks for a report already built. The file name follows
                        // the type: "analyzeConfig" gives _ConfigAnalysisReport.html,
                        // "securityAudit" gives _SecurityAuditReport.html, and anything else gives
                        // _ComplianceReport.html. A missing file throws, which leads to the
                        // "failure" forward.
                        boolean isFrmAdminServer = "true".equals(request.getParameter("nipperRptReqFrmAdminServer"));
						if (isFrmAdminServer) {
							String baseStoreDir = System.getProperty("server.dir")+ File.separator + "server";
							String policyReportName = baseStoreDir+ File.separator + "configData" + File.separator+ rID+ File.separator + resourceName+ "_ComplianceReport.html";
							if ("analyzeConfig".equals(compRptType)) {
								policyReportName = baseStoreDir+ File.separator + "configData" + File.separator+ rID+ File.separator + resourceName+ "_ConfigAnalysisReport.html";
							} else if ("securityAudit".equals(compRptType)) {
								policyReportName = baseStoreDir+ File.separator + "configData" + File.separator+ rID+ File.separator + resourceName+ "_SecurityAuditReport.html";
							}
							findPolicyReportFileAndSend(rID, resourceName,policyReportName, compRptType, request, response);
							actForward = mapping.findForward(null);
							return actForward;
						}

                        // Automatic Check Point path. The connection details come from the
                        // properties merged by loadDetailsIntoPropFile, each wanted file is copied
                        // with WinSCP, and the policy report is built from the copies.
                        BufferedReader errorReader = null;
						FileInputStream in = null;
						try {
							long start = System.currentTimeMillis();
							String homeDir = System.getProperty("server.dir");
							String baseLocation = homeDir+ File.separator+"checkpoint"+File.separator ;
							// After this call checkpoint_unencrypted.properties holds every
							// record, old and new, and is read just below.
							loadDetailsIntoPropFile(baseLocation);

							String propFilePath = baseLocation +"checkpoint_unencrypted.properties";
							File myFile = new File(propFilePath);
							Properties prop = new Properties();
							in = new FileInputStream(myFile);
							prop.load(in);
							in.close();
							// delete the checkpoint_unencrypted.properties file unless asked to keep it
							boolean dontDelete = "true".equals(System.getProperty("dontDeleteCheckPointFiles"));
							if (!dontDelete) {
								myFile.delete();
							}
							// Each property name ends with the device display name, so a device
							// shown as "FW1" reads "username_FW1", "password_FW1" and so on. A
							// missing user, password or host entry throws on trim. The catch below
							// then logs it, and control falls through to
							// handleGenComplianceRequest.
							String dispName = FACacheManager.getInstance().getDisplayName(rID);
							String uname = prop.getProperty("username_"+dispName);
							uname = uname.trim();
							String pword = prop.getProperty("password_"+dispName);
							pword = pword.trim();
							String hname = prop.getProperty("hostname_"+dispName);
							hname = hname.trim();
							String ftpPortStr = prop.getProperty("ftpport_"+dispName,"22");
							ftpPortStr = ftpPortStr.trim();
							// The port defaults to "22" and is parsed only as a check. A
							// non-numeric value throws into the same catch.
							Integer.parseInt(ftpPortStr);
							String files = "";
							// analyzeConfig needs only the two files in policyReportFiles_<name>,
							// default "objects_5_0.C,rules.C". Other types read AllFiles_<name>,
							// whose default lists six files.
							if("analyzeConfig".equals(compRptType)){
							   files = prop.getProperty("policyReportFiles_"+dispName,"objects_5_0.C,rules.C");
							}else{
							   files = prop.getProperty("AllFiles_"+dispName,"objects_5_0.C,rules.C,objects.C_41,objects.C,rulebases_5_0.fws,rulebases.fws");
							}
							files = files.trim();

							if(dontDelete){
								LOGGER.fine("Details from properties file is:::uname-->"+uname+",pword-->****"+",hname-->"+hname+",ftpPortStr-->"+ftpPortStr+",files-->"+files);
							}
							String destDir = homeDir+File.separator+"server" + File.separator+"configData" + File.separator +rID;
								File f1 = new File(destDir);
								if (!f1.exists()) {
									f1.mkdir();
								}
							// Each of the six known file names has its own remote-directory
							// property. When the lookup gives null, no transfer is started for
							// that name.
							String[] nooffiles = files.split(",");
							String fileName = "";
							String rmdir = "";
							for(int i=0;i<nooffiles.length;i++){
								fileName = nooffiles[i];
								if(fileName.equals("objects_5_0.C")){
									rmdir = prop.getProperty("objs5File_Remotedir_"+dispName);
								}else if(fileName.equals("objects.C_41")){
									rmdir = prop.getProperty("objs41File_Remotedir_"+dispName);
								}else if(fileName.equals("objects.C")){
									rmdir = prop.getProperty("objsFile_Remotedir_"+dispName);
								}else if(fileName.equals("rules.C")){
									rmdir = prop.getProperty("rulesFile_Remotedir_"+dispName);
								}else if(fileName.equals("rulebases_5_0.fws")){
									rmdir = prop.getProperty("rulebase5File_Remotedir_"+dispName);
								}else if(fileName.equals("rulebases.fws")){
									rmdir = prop.getProperty("rulebaseFile_Remotedir_"+dispName);
								}
								if(rmdir != null){
									rmdir = rmdir.trim();
									String sourceFile = rmdir + "/" + fileName;
									StringBuffer commandBuffer = new StringBuffer();
									commandBuffer.append(winscpLocation);
									commandBuffer.append("\\winscp.exe /console /command \"option batch abort\" \"open ");
									commandBuffer.append(uname);
									commandBuffer.append(":");
									commandBuffer.append(pword);
									commandBuffer.append("@");
									commandBuffer.append(hname);
									commandBuffer.append("\" \"get ");
									commandBuffer.append(sourceFile);
									commandBuffer.append(" ");
									commandBuffer.append(destDir + "\\");
									commandBuffer.append("\" \"exit\"");

									String commandToExec = commandBuffer.toString();
									// waitFor blocks until each transfer ends, so the files are
									// copied one after another and all copies finish before the
									// report is built. The exit code is not read.
									Process scpProcess = Runtime.getRuntime().exec(commandToExec);
									scpProcess.waitFor();
								}
							}
							// generateCheckPointPolicyReport builds the report for this resource
							// and type from the files copied above and returns its path.
							String policyReportName = dCon.generateCheckPointPolicyReport(rID,compRptType);
							long totalTimeTaken =  System.currentTimeMillis() - start;
							LOGGER.info(" Total Time Taken to create checkpoint policy based report using Nipper :::::: "+totalTimeTaken);
							readAndSend(policyReportName, resourceName, response,compRptType);
							actForward = mapping.findForward(null);
							return actForward;
						} catch (Exception ee) {
							// After this catch nothing returns, so a failed automatic fetch ends
							// in handleGenComplianceRequest below.
							LOGGER.info("Exception while fetching the files from checkpoint firewall for resource..." + resourceName);
							ee.printStackTrace();
						}finally{
							try{
							if(in != null){
								in.close();
							}
							if(errorReader != null){
								errorReader.close();
							}
							}catch(Exception exp){
								in = null;
								errorReader = null;
								exp.printStackTrace();
							}
						}
                    }

					// Every genCompRpt request that is not a Configuration import ends here, as
					// does an automatic fetch that failed.
					handleGenComplianceRequest(request, response);
					actForward = mapping.findForward(null);
					return actForward;
				} catch (Exception exp) {
					// Any exception from the report path, including those passed on by the
					// find-and-send helpers, gives the "failure" forward.
					actForward = mapping.findForward("failure");
					return actForward;
				}

            }else if("exportConfig".equals(mode)){
                // Export of the latest running configuration. The stored text is decrypted and
                // written to <configData>/<rID>/<displayName>_configuration.txt, and the response
                // gets a localized message with that path.
                response.setContentType("text/html");
                PrintWriter responseWriter = response.getWriter();
                String displayName = request.getParameter("displayName");
                resID = request.getParameter("resID");
                Long rID = new Long(resID);
                Long maxVersion = null;
                try{
                    // The highest version of the "running" configuration is exported.
                    // getLatestConfigFromDB loads that version's row.
                    maxVersion = configMgmt.getMaxConfigVersion(rID, "running");
                    DataObject confDo = configMgmt.getLatestConfigFromDB(maxVersion,"running",rID);
                    InputStream dbConfigDataStream = (InputStream)confDo.getFirstValue("ConfigVersions","FILE_CONTENTS");
                    String dbConfigData = null;
                    // With no stored content, dbConfigData stays null, no file is written, and the
                    // method returns with an empty response body.
                    if(dbConfigDataStream!=null){
                        Writer writer = new StringWriter();
                        char[] buffer = new char[1024];
                        try {
                        // The stored content is read as UTF-8 in 1 KB character chunks into a
                        // StringWriter.
                        Reader reader = new BufferedReader(new InputStreamReader(dbConfigDataStream,"UTF-8"));
                        int n;
                        while ((n = reader.read(buffer)) != -1) {
                             writer.write(buffer, 0, n);
                        }
                        }catch(Exception ee){
                            ee.printStackTrace();
                            String failedString = bundle.getString("exportConfigFailedString");
                            responseWriter.write(failedString);
                            request.setAttribute("result", "failed");
                        }finally{
                            dbConfigDataStream.close();
                        }
                        dbConfigData = writer.toString();
                    }
                if(dbConfigData!=null){
		    // The stored text is encrypted, so it is passed through decryptLog before it is
		    // written out.
		    EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                    String decryptedConfig = decryptionObj.decryptLog(dbConfigData);
		    FileWriter fileWriter = null;
                    try{
                        String homeDir = System.getProperty("server.dir");
                        String destDir = homeDir+File.separator+"server" + File.separator+"configData" + File.separator +rID;
                        File newTextFileDir = new File(destDir);
                        if (!newTextFileDir.exists()) {
                            newTextFileDir.mkdirs();
                        }
                        destDir = destDir + File.separator +displayName+ "_configuration.txt";
                        File newTextFile = new File(destDir);
                        // displayName comes from the request. A name containing separators or ".."
                        // could resolve outside the resource folder, so the canonical-path check
                        // throws in that case, and the catch below writes the failure message.
                        if (!newTextFile.getCanonicalPath().startsWith(newTextFileDir.getCanonicalPath() + File.separator)) {
                            throw new IOException("Export file is outside the configuration directory: " + destDir);
                        }
                        fileWriter = new FileWriter(newTextFile);
                        fileWriter.write(decryptedConfig);
                        fileWriter.close();
                        String successString = bundle.getString("exportConfigSuccessString");
                        successString = successString + "<br>" +destDir;
                        responseWriter.write(successString);
                        request.setAttribute("result", "success");
                        return mapping.findForward(null);
                    }catch(Exception ex){
                        String failedString = bundle.getString("exportConfigFailedString");
                        responseWriter.write(failedString);
                        request.setAttribute("result", "failed");
                        ex.printStackTrace();
                    }finally{
                        try{
                         if (fileWriter != null) {
                             fileWriter.close();
                         }
                        }catch(IOException ex){
                            ex.printStackTrace();
                        }
                    }
                }
                return mapping.findForward(null);
                }catch(Exception ee){
                    ee.printStackTrace();
                    String failedString = bundle.getString("exportConfigFailedString");
                    responseWriter.write(failedString);
                    request.setAttribute("result", "failed");
                }
            }else if("map".equals(type)){

				// The profile-to-device association screen, with lists filled from the database,
				// schedule dropdowns, report-period options and "pdf" as the default report
				// format.
				populateValuesForAssociationScreen(request, response, form);
				this.initializeScheduleValues(dynaForm);
				this.initializeCMScheduleValues(dynaForm);
                List timeCritOptions = new ArrayList();
                List timeCritOptionsLabel = new ArrayList();
                for (int j = 0; j < 4; j++) {
                    String tt = rptFor[j];
                    timeCritOptions.add(tt);
                    timeCritOptionsLabel.add(bundle.getString("Device.Rule." + tt));
                }
                dynaForm.set("rptingOptions", timeCritOptions);
                dynaForm.set("rptingOptionsLabel", timeCritOptionsLabel);
				dynaForm.set("reportType", "pdf");
                actForward = mapping.findForward("mapDIP");
                return actForward;
			}else{
				// Default: a blank device form, with the profile dropdown preset to "NONE". When a
				// displayName is given, that device is preselected and the compliance tab view is
				// used.
				populateFields(null, request, form);
				this.setDeviceProfileDetails(null, (DynaActionForm)form, true);
				frid = request.getParameter("displayName");
				if(frid != null){
				   actForward = mapping.findForward("toComplianceTab");
			       return actForward;
				}
			}
        } catch (Exception exp) {
            // An error in any branch is printed here. updateStatus only logs, because added is
            // null, and the request falls through to the "new" forward.
            exp.printStackTrace();
            updateStatus(added, -1, exp.getMessage());
        }finally{
            try{
                if(added!=null){
                    DataAccess.update(added);
                }
            }catch(Exception exp){
                 exp.printStackTrace();
            }
        }
        return mapping.findForward("new");
    }

	/**
	* loadDetailsIntoPropFile - moves the records of checkpoint.properties into
	* checkpoint_encrypted.properties (through checkpoint_unencrypted.properties) and empties checkpoint.properties.
	* @param baseLocation directory prefix of the property files
	*/
	private void loadDetailsIntoPropFile(String baseLocation) {
		try {
			
			// checkpoint.properties is the plain input file that is emptied on each run.
			// checkpoint_encrypted.properties keeps the accumulated records, and
			// checkpoint_unencrypted.properties is the working plaintext copy that perform reads.
			String propFileLocation =  baseLocation+ "checkpoint.properties";
			String encFileLocation = baseLocation + "checkpoint_encrypted.properties";				
			String decFileLocation = baseLocation + "checkpoint_unencrypted.properties";
			
			File propsFile = new File(propFileLocation);
			File encFile = new File(encFileLocation);			
			File decFile = new File(decFileLocation);
			
			// checkpoint_encrypted.properties exists 
	
			if(encFile.exists())
			{
				// needToEncrypt becomes true only when new records were appended. Otherwise the
				// encrypted file is left as it is.
				boolean needToEncrypt = false;
				EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
				// decFile persists the decrypt contents
				if (!decFile.exists())	// if the file don't exist
					decFile.createNewFile();
				else
				{
					decFile.delete();
					decFile.createNewFile();	
				}
				// The decrypted copy is written to a freshly created file, so no stale plaintext
				// is carried over.
				decryptionObj.decryptFile(encFile,decFile);
	
				// empty is true only when checkpoint.properties exists with length 0. A missing
				// file counts as not empty, and opening it then throws into the outer catch. In
				// that case the plaintext copy holds only the decrypted records and the encrypted
				// file stays unchanged.
				boolean empty = false;	
				if (propsFile.exists())
					empty = (propsFile.length() == 0);
	
				if(!empty)
				{
					BufferedReader reader = new BufferedReader(new FileReader(propFileLocation));
					// Opened in append mode, so the new records follow the decrypted ones. For a
					// key that appears in both, Properties.load keeps the later value, which is
					// the newer one.
					BufferedWriter writer = new BufferedWriter(new FileWriter(decFileLocation,true));
					String record;
	
					// The loop ends by setting reader to null at end of file after closing it. The
					// closeReaderObj call after the loop is then a no-op.
					while(reader != null)
					{
						record = reader.readLine();
						if(record != null)
						{
							writer.write(record);
							writer.newLine();
						}
						else
						{
							closeReaderObj(reader);
							reader = null;
						}	
					}
					writer.flush();
					closeReaderObj(reader);
					closeWriterObj(writer);
	
					// making checkpoint.properties empty
					FileWriter propFileWriter = new FileWriter(propFileLocation);  
					// Opening a FileWriter without append truncates checkpoint.properties. Writing
					// nothing leaves it at length 0, so the next call skips the merge.
					propFileWriter.write("", 0, 0);
					propFileWriter.flush();
					try
					{
						propFileWriter.close();
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					needToEncrypt = true;
				}
				// The combined plaintext is encrypted into a freshly created encrypted file,
				// replacing the old one.
				if(needToEncrypt)	// add the new records to checkpoint_encrypted.properties
				{
					encFile.delete();
					encFile.createNewFile();
					EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
					encryptionObj.encryptFile(decFile,encFile);
				}
			}	
			else	// encrypted file don't exist. it's a new file.
			{
				// First run: the plain records become the whole plaintext copy and are then
				// encrypted into a new encrypted file.
				if (!decFile.exists())	// if the file don't exist
				{
					decFile.createNewFile();
				}
	
				// copying contents of checkpoint.properties into checkpoint_unencrypted.properties
				copy(propsFile, decFile);
				// making checkpoint.properties empty
				FileWriter propFileWriter = new FileWriter(propFileLocation);  
				// Truncates checkpoint.properties, as in the branch above, so the same records are
				// not read twice.
				propFileWriter.write("", 0, 0);
				propFileWriter.flush();
				try
				{
					propFileWriter.close();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
				encFile.createNewFile();
				encryptionObj.encryptFile(decFile,encFile);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Closes a reader if it is not null and prints any failure instead of passing it on.
	 */
	private void closeReaderObj(BufferedReader reader)
	{
		try
		{
			if (reader != null)
				reader.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Closes a writer if it is not null and prints any failure instead of passing it on.
	 */
	private void closeWriterObj(BufferedWriter writer)
	{
		try
		{
			if(writer != null)
				writer.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Copies the file in 1 KB chunks. FileOutputStream truncates the target first, so the target
	 * ends up holding only the source bytes.
	 */
	private static void copy(File propsFile, File decFile) {
		FileInputStream is=null;
		FileOutputStream os=null;

		try {
		    is = new FileInputStream(propsFile);
		    os = new FileOutputStream(decFile);
		    byte[] b = new byte[1024];
		    int i;
		    while ((i =is.read(b)) != -1) 
		    {
		        os.write(b, 0, i);
		    }
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		finally {
		      try{
		    	  is.close(); 
		    	  os.close();
		      }
		      catch(Exception ex)
		      {	 
		    	  ex.printStackTrace();
		      }
		 }
	}
	/**
	 * Keeps each type from the rules list that is also in the config list and in nSupportedList,
	 * in the order of the rules list. With rules "Cisco,Netfilter,Foo" and config "Cisco,Foo",
	 * only Cisco is kept: Netfilter is missing from config and Foo from nSupportedList. Matching
	 * is exact, so a type with a surrounding space is dropped.
	 */
	private void getCompleteSupportedDevices(){
		String[] ruleDevs = supportedDevicesForRules.split(",");
		String[] configDevs = supportedDevicesForConfig.split(",");
		String[] nipperDevs = nSupportedList.split(",");
	
		List configDevList = Arrays.asList(configDevs);
		List nipperDevList = Arrays.asList(nipperDevs);
	
		String devType = "";
		
		for(int i=0;i<ruleDevs.length;i++){
			devType = ruleDevs[i];
			if(configDevList.contains(devType) && nipperDevList.contains(devType))
				supportedDeviceTypes.add(devType);
		}
	
	}
	/**
	* getDevTypeToCmd - method to fetch the Device Type with its Respective Command. 
	*  Iterate through the supported list and get the command for each deviceType
	* @param dynaForm
	* @param supportedDeviceTypes
	*/

	private void getDevTypeToCmd(DynaActionForm dynaForm,ArrayList supportedDeviceTypes){

		// For types [Cisco, SonicWall] with commands cmdA and cmdB this sets
		// "Cisco|:|cmdA|_|SonicWall|:|cmdB|_|". A type with no command is written as "null",
		// because of string concatenation.
		String devType = "";
		String cmd = "";
		
		StringBuffer deviceTypeToCommand = new StringBuffer();
		int length = supportedDeviceTypes.size();
		for(int i=0;i<length;i++){
			devType = (String)supportedDeviceTypes.get(i);
			cmd = dcp.getCommand(devType.trim());
			deviceTypeToCommand.append(devType+typeCommand+cmd+typeSeparator); 
		}
		dynaForm.set("deviceTypeToCmd",deviceTypeToCommand.toString());
	}

	/**
	 * The edited rule text is parsed for its device type, the resource's DeviceRules rows are
	 * replaced, and LAST_UPDATED_ON is stamped. The outcome goes to the "status" request
	 * attribute, and dName is set in both cases.
	 */
	private void updateRules(HttpServletRequest request, HttpServletResponse response, ActionForm form)
	{
		
		String dName = request.getParameter("dName"); 
		try
		{
			String id = request.getParameter("frid");
			String deviceType = request.getParameter("deviceType");
			String rules = (String)((DynaActionForm) form).get("ruleString");
			String resourceId = request.getParameter("rid");
            
			Long frid = new Long(id);
			Long rID = new Long(resourceId);
			// Parsing happens before the delete. A parse failure therefore leaves the old rules in
			// place and reports "Updated Failed".
			Map rulesVsDescriptionMap = dCon.parseRules(rules,deviceType,rID);
			
			DataAccess.delete(new Criteria(new Column("DeviceRules","RID"),rID,QueryConstants.EQUAL));
			
			dCon.updateDB(rID,frid,rulesVsDescriptionMap);
			
			
			UpdateQueryImpl u = new UpdateQueryImpl("DeviceDetails");
			u.setCriteria(new Criteria(new Column("DeviceDetails", "DDID"), frid, QueryConstants.EQUAL));
			u.setUpdateColumn("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
			DataAccess.update(u);
			
			request.setAttribute("status", "Successfully Updated");
		}	
		catch(Exception exp)
		{
			exp.printStackTrace();
			request.setAttribute("status", "Updated Failed");
		}
		request.setAttribute("dName",dName);
	}
		
		/**
		 * Sets the boolean column colName to TRUE on the DeviceDetails row whose DDID is the "id"
		 * parameter. The callers pass FETCH_RULES or GEN_COMP_RPT. A bad id is printed and
		 * recorded as a failed status.
		 */
		private void updateReportInDB(HttpServletRequest request, String colName)
		{
		try
		{
			String id = request.getParameter("id");
			Long frid = new Long(id);
				UpdateQueryImpl u = new UpdateQueryImpl("DeviceDetails");
				u.setCriteria(new Criteria(new Column("DeviceDetails", "DDID"), frid, QueryConstants.EQUAL));
				u.setUpdateColumn(colName, Boolean.TRUE);
				DataAccess.update(u);
			}	
			catch(Exception exp)
			{
				exp.printStackTrace();
			request.setAttribute("status", "Updated Failed");
			}
		}
	
		/**
		 * Request parameters choose the source of the report. report=last sends only an existing
		 * file, fType=auto fetches the running configuration live, and fType=file uses the stored
		 * report or rebuilds it from the stored configuration. Anything else gets a
		 * Compliance_Error header.
		 */
		private void handleGenComplianceRequest(HttpServletRequest request, HttpServletResponse response) throws Exception
		{
		String fetchType = request.getParameter("fType");
		String frid = request.getParameter("id");
		String report = request.getParameter("report");
		boolean isVdom = "true".equals(request.getParameter("isVdom"));
		// Missing files are not rebuilt on this path. The exception goes back to perform, which
		// forwards to "failure".
		if("last".equals(report))
        {
			try{
				findComplianceFileAndSend(request, response, true);
				return;
			}catch(Exception exp){
				throw exp;
			}
		}
		if("auto".equals(fetchType))
        {
		FileOutputStream fOut = null;
		CLISession session = null;
		Long rID = null;
		Properties props = null;	
		try
        {
		 	boolean isProfileBased = "true".equals(request.getParameter("isProfBased"));
            Long id = new Long(frid);
            
            // The credential table follows what the loaded object contains rather than the
            // isProfBased flag, so a profile lookup that also holds DeviceCredentials rows still
            // reads DIPCredentials.
            DataObject doo = isProfileBased ? dCon.getProfileDO(id, true):dCon.getDO(id);
            List tableNames = doo.getTableNames();
            String tableName = tableNames.contains("DIPCredentials") ? "DIPCredentials" : "DeviceCredentials";
            props = dCon.getPropertiesFromDO(doo,tableName);
            
            //get devicetype
    		String deviceType = (String)props.get("deviceType");
    		// The running-configuration commands depend on the device type. A vdom uses its own
    		// command set and also gets vdomName set to the resource name.
    		List complianceCmds = dcp.getRunningComplianceCommands(deviceType);

            String resourceID =request.getParameter("resID");
            rID = new Long(resourceID);
            String resourceName = (String )LaCacheManager.getInstance().getResourceName(rID);
            if(isVdom)
            {
            	props.put("vdomName", resourceName);
            	complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
            }

            session = dCon.createSession(props);
            // Reads the running configuration through the open session with the "auto" fetch type
            // and the report flag FALSE. The returned text is both processed and stored below.
            String configData = dCon.reteriveConfigurationData(props, fetchType, complianceCmds, rID, "running", Boolean.FALSE,session, isVdom);
             
            String genCM = request.getParameter("genCM");
            // Policy processing happens here only when the request does not carry genCM=true.
            if(!"true".equals(genCM)){
				if(policyParsingSupportedDevicesList.contains(deviceType))
				{
					LOGGER.info("FetchRulesAction:::: At OnDemand Compliance report for non import type...and change mgmt is not configured, before handling policy processing....");
					configMgmt.initiatePolicyProcessing(rID,deviceType, configData, "running", new Long("0"),null,true);                                                           
				}
            }	    
            

             // The text is stored under jboss.server.home.dir, not server.dir, as
             // configData/<resID>/<resourceName>_ConfigFile.txt. Any earlier content is
             // overwritten, because the stream opens without append.
             String dirPath=System.getProperty("jboss.server.home.dir")+File.separator+"configData"+File.separator+resourceID;
             String fileName = resourceName+"_"+"ConfigFile.txt";  
             String storagePath=dirPath+File.separator+fileName;
				File f = new File(dirPath,fileName);
				if (!f.exists())
	    		{
	    			LOGGER.log(Level.INFO," DeviceConnection: File does not exists ... creating new one .... !! ");
	    			new File (dirPath).mkdirs();
	         		f.createNewFile();
	     		}
				fOut = new FileOutputStream(f,false);	
				fOut.write(configData.getBytes());
				if(fOut != null)
				{
					fOut.close();
				}

			String compRptType = request.getParameter("compRptType");
			String compFileName="";
			// The report variants share the stored configuration path. compRptType picks the
			// overload.
			if(compRptType != null){
				compFileName = dCon.generateComplianceReport(storagePath,rID,compRptType);
			}
			else{
            	compFileName = dCon.generateComplianceReport(storagePath,rID);
			}
            readAndSend(compFileName,resourceName,response,compRptType);
				
			// Variant reports are deleted once sent. The plain compliance report is kept, so
			// report=last and fType=file can send it again later.
			if(compRptType != null){
				File compRptFile = new File(compFileName);
				compRptFile.delete();
			}
		}
		catch(Exception exp)
		{
			// Marks the error for the page and passes the exception up to perform, whose catch
			// gives the "failure" forward.
			exp.printStackTrace();
			request.setAttribute("errorMsg", "Unable to locate the file");
			throw exp;
		}
		finally
        {
			// Runs whether or not the fetch worked. It builds the same resource-plus-login key as
			// the live rule fetch, records the fetch time, and releases the CLI session.
			if(props.getProperty("resourceID")!=null){
				rID = new Long(props.getProperty("resourceID"));
			}
			String dummyKey=rID.toString()+props.getProperty("loginName");
			LOGGER.fine("@@FetchRulesAction:::: Ondemand compliance..... before closing session, updating the lastFetchTimeMap for the key:::"+dummyKey);
			FwConfigMgmt.updateConfigFetcherMap(dummyKey);
        	dCon.cleanUp(session,rID);
	
        	try
    		{
        		if(fOut != null)
        			fOut.close();
    		}
    		catch(Exception exp)
    		{
    			fOut = null;
    			exp.printStackTrace();
    		}
		}
	  }
	else if("file".equals(fetchType))
	{
		// Sends the saved compliance report and rebuilds it from the stored configuration when it
		// is missing.
		findComplianceFileAndSend(request,response,false);
	}
	else
	{
		response.setHeader("Compliance_Error", "Problem: Unable to process the request type.");
	}
 }
		
	/**
	 * This method is used to find the compliance report file and send to the client
	 * @param  request
	 * @param  response
	 * @param  isLast, if this is true, while locating the file if it not found, an exception is 
	 *						thrown, else the compliance report is generated again from the stored configuration file
	 */
	private void findComplianceFileAndSend(HttpServletRequest request, HttpServletResponse response, boolean isLast) throws Exception
	{
		// isLast=true makes a missing report an error. Otherwise the report is rebuilt from the
		// CONFIG_FILE_NAME stored in FileDetails for the DDID given as "id".
		try
        {
			String resourceID =request.getParameter("resID");
			// Converted collectors use an ID relative to the collector start, as in perform. The
			// adjusted ID is used both for the name lookup and for the folder.
			if(EnterpriseStartUpUtil.isConvertedCollector()){
				long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
				enterpriseId = Long.parseLong(resourceID) - enterpriseId;
				if(enterpriseId > 0)
					resourceID = enterpriseId+"";
			}
            String resourceName = (String )LaCacheManager.getInstance().getResourceName(new Long (resourceID));
		  	// The report path is
		  	// <server.dir>/server/configData/<resourceID>/<resourceName>_ComplianceReport.html.
		  	String reportFile = System.getProperty("server.dir")+File.separator+"server"+File.separator+"configData"+File.separator+resourceID+File.separator+resourceName+"_ComplianceReport.html";
  		  	File file = new File(reportFile);
    	    if(file.exists())
  		  	{
			    readAndSend(reportFile,resourceName,response,null);
		  	}
		  	else
		  	{
				if(isLast) throw new Exception("Unable to locate Compliance Report");
				String ddid = request.getParameter("id");
                SelectQueryImpl sql = new SelectQueryImpl(new Table("FileDetails"));
                sql.addSelectColumn(new Column("FileDetails","*"));
                sql.setCriteria(new Criteria(new Column("FileDetails","DDID"), new Long(ddid),QueryConstants.EQUAL));
				DataObject dobj = DataAccess.get(sql);
                // The stored configuration path is passed to the two-argument report builder, and
                // the result is sent like a saved report.
                String configurationFile = (String) dobj.getFirstValue("FileDetails","CONFIG_FILE_NAME");
				String outputFileName = dCon.generateComplianceReport(configurationFile,new Long (resourceID));
				readAndSend(outputFileName,resourceName,response,null);
			}
		}
		catch(Exception exp)
        {
			exp.printStackTrace();
			request.setAttribute("errorMsg", "Unable to locate the file");
			throw exp;
		}
	}

	/**
	* This method is used to find the policy report file and send to the client
	* @param rID
	* @param resourceName
	* @param policyReportName
	* @param compRptType
	* @param request 
	* @param response
	*/
	private void findPolicyReportFileAndSend(Long rID, String resourceName, String policyReportName, String compRptType, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// Sends an already built policy report. A missing file throws, errorMsg is set, and the
		// exception is passed up so perform forwards to "failure".
		try
        {
			String resourceID =rID.toString();
			if(EnterpriseStartUpUtil.isConvertedCollector()){
				long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
				enterpriseId = Long.parseLong(resourceID) - enterpriseId;
				if(enterpriseId > 0)
					resourceID = enterpriseId+"";
			}
			File file = new File(policyReportName);
    	    if(file.exists())
  		  	{
			    readAndSend(policyReportName,resourceName,response, compRptType);
		  	}
		  	else
		  	{
				throw new Exception("Unable to locate Policy Report");
			}
		}
		catch(Exception exp)
        {
			exp.printStackTrace();
			request.setAttribute("errorMsg", "Unable to locate the file");
			throw exp;
	    }
	}

	/**
	 * This method reads the given file and writes to the outputstream brought from response
	 * @param  fileName
	 * @param  resourceName
	 * @param  response
	 * @param  compRptType
	 */
	private void readAndSend(String fileName,String resourceName, HttpServletResponse response, String compRptType)
	{
  		// Headers are set before the file is opened. If the file cannot be opened, the error is
  		// printed and the client gets the headers with an empty body.
  		FileInputStream fIn=null;
		try
		{
			// A null type names the download ComplianceReport, "analyzeConfig" names it
			// ConfigAnalysisReport, and any other value names it SecurityAuditReport. For resource
			// "FW1" and a null type the file is "FW1_ComplianceReport.html".
			String rptName = (compRptType!=null)?(compRptType.equals("analyzeConfig")?"ConfigAnalysisReport":"SecurityAuditReport"):"ComplianceReport";
			response.setContentType("text/html;charset=UTF-8");
			response.setHeader("Pragma", "public");
			response.setHeader("Content-Disposition","attachment; filename="+resourceName+"_"+rptName+".html");
			response.setHeader("Cache-Control","no-store,no-cache,must-revalidate");
			OutputStream out = response.getOutputStream();
			byte []toRead = new byte[1024];
			
			int read;
			fIn = new FileInputStream(fileName);
			// available() of zero marks an empty report with a "status: error" header. The copy
			// loop then sends nothing.
			if(fIn.available() <=0)
			{
				response.setHeader("status","error");

			}
			while((read = (fIn.read(toRead))) >0)
			{
				out.write(toRead, 0, read);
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
				if(fIn != null)
				fIn.close();
			}
			catch(Exception e)
			{
				fIn = null;
				e.printStackTrace();
			}
		}
		return;
	}

	/**
	* method to return the schedule values for the given type
	* (1 - days, 2 - hours, 4 - days with a leading "-", others - minutes)
	* @param type
	* @return list of values
	*/
	private List getScheduleFieldValue(int type)
	{
		// Type 1 gives the 31 strings "1" to "31". Type 4 gives "-" followed by the same 31
		// values, 32 in all. Type 2 gives "0" to "23". Any other type gives the six values "0",
		// "10", … "50".
		List toReturn = new ArrayList();
		int startIndex = -1;
		int endIndex = -1;
		if(type == 1)
		{
			startIndex = 1;
			endIndex = 32;
		}
		else if(type == 4)
		{
			toReturn.add("-");
			endIndex = 32;
			startIndex = 1;
		}
		else if(type == 2)
		{
			startIndex = 0;
			endIndex = 24;
		}
		else
		{
			// Minutes are offered only in steps of 10, so a stored schedule minute not in this
			// list has no matching option.
			for(int i = 0; i < 6; i++)
			{
				toReturn.add("" + (i*10));
			}
			return toReturn;
		}

		for(int i = startIndex; i < endIndex; i++)
			toReturn.add("" + i);
		return toReturn;
	}


	/**
	* method to add the values to DynaActionForm for Schedules
	* @param DynaActionForm
	* @return DynaActionForm
	*/
	private DynaActionForm initializeScheduleValues(DynaActionForm dynaForm)
	{
		// The periodic fetch schedule has days 1 to 31, hours 0 to 23 and minutes in steps of 10.
		dynaForm.set("availableDays", getScheduleFieldValue(1));
		dynaForm.set("availableHours", getScheduleFieldValue(2));
		dynaForm.set("availableMinutes", getScheduleFieldValue(3));
		return dynaForm;
	}

	/**
	* method to add the values to DynaActionForm for Change Management Schedules
	* @param DynaActionForm
	* @return DynaActionForm
	*/
	public DynaActionForm initializeCMScheduleValues(DynaActionForm dynaForm)
	{
		// The change-management day list starts with "-". Choosing it makes
		// addChangeMgmtScheduledReporting and addChangeMgmtSchedulingForProfile schedule nothing.
		dynaForm.set("availableCMDays", getScheduleFieldValue(4));
		dynaForm.set("availableCMHours", getScheduleFieldValue(2));
		dynaForm.set("availableCMMinutes", getScheduleFieldValue(3));
		return dynaForm;
	}

	/**
	 * Saves the profile, then picks the next screen. Requests from the pop-up return to it with
	 * status attributes, forwardTo=associate opens the association screen for the profile, and the
	 * rest go to the profile list.
	 */
	private ActionForward handleProfileAddOrEdit(HttpServletRequest request, HttpServletResponse response, 
													ActionForm form, ActionMapping mapping, boolean add) throws Exception
	{
		DynaActionForm dynaForm = (DynaActionForm)form;
		// Returns the new DIPID only for a successful add. Edits and failed saves return null.
		Long dipid = addOrEditDeviceProfile(request, response, form, add);
		
		LOGGER.log(Level.FINE," FetchRulesAction .... inside add portion of device profile ... !! ");
		if(dipid != null && add)
		{
			// The association screen reads this attribute when no dipid parameter is present, so a
			// newly added profile is preselected there.
			request.setAttribute("dipid", dipid+"");
		}

		// request coming from the device profile pop-up
		String fromPopUp = request.getParameter("pm");
		// The pop-up receives the new profile name and ID so it can add them to the opener's
		// dropdown. "if" is passed through unchanged.
		if("true".equals(fromPopUp))
		{
			if("true".equals(request.getParameter("if")))
			{
				request.setAttribute("if","true");
			}
			LOGGER.log(Level.FINE," FetchRulesAction.handleProfileAddOrEdit() ProfileID is :::::::::: {0} ", dipid);
			request.setAttribute("status", "added");
			request.setAttribute("profileName", (String)dynaForm.get("deviceInfoProfileName"));
			request.setAttribute("profileID", dipid);
			getDevTypeToCmd(dynaForm,supportedDeviceTypes);
			dynaForm.set("supportedDeviceTypes",supportedDeviceTypes);
			return mapping.findForward("dProfPopUp");
		}
		String forwardTo = request.getParameter("forwardTo");
		if("associate".equals(forwardTo))
		{
			populateValuesForAssociationScreen(request,response,form);
			initializeScheduleValues(dynaForm);
			initializeCMScheduleValues(dynaForm);
			String tt = null;
			List timeCritOptions = new ArrayList();
			List timeCritOptionsLabel = new ArrayList();
			for (int j=0;j< 4;j++) 
			{ 
				tt = rptFor[j];
				timeCritOptions.add(tt);
				timeCritOptionsLabel.add(bundle.getString("Device.Rule."+tt));
			}
			dynaForm.set("rptingOptions", timeCritOptions);
			dynaForm.set("rptingOptionsLabel", timeCritOptionsLabel);
			dynaForm.set("reportType","pdf");
			return mapping.findForward("mapDIP");
		}
		return mapping.findForward("listDIP");
	}

    /**
     * Builds and saves the DeviceDetails row with its FileDetails and credential rows, plus vdom,
     * notification and change-management data. It returns the saved object, or the object built by
     * handleImportOfDeviceProfile when a profile is chosen. Errors are printed and passed on.
     */
    private DataObject addDetails(ActionForm form, HttpServletRequest request) throws Exception {
        DataObject doo = null;
        try {
            DynaActionForm dynaForm = (DynaActionForm) form;

            doo = DataAccess.constructDataObject();
            // "FW1|_|Cisco" becomes "FW1". The cached IP and firewall ID are looked up by that
            // name.
            String device = (String) dynaForm.get("selectedDeviceName");
            device = device.substring(0, device.indexOf(typeSeparator));
            // The device is treated as a vdom host when its cached IP is in the vdom device list.
            String ipAddress = LaCacheManager.getInstance().getResourceIp(device);

            List vdomList = FAServerUtil.getVdomDevicesList();
            boolean isVdom = vdomList.contains(ipAddress);
            String frmRequest = (String) dynaForm.get("deviceIP");
            Long id = (Long) LaCacheManager.getInstance().getFirewallId(device);

            // An IP typed into the form that differs from the cached one updates both the cache
            // and Resources.IPADDRESS before anything else is saved.
            if (!frmRequest.equals(ipAddress)) {
                LaCacheManager.getInstance().updateIpToResource(frmRequest, device);
                updateResourceIPAddress(frmRequest, id);
            }

            if ("true".equals(request.getParameter("isProfBased"))) {
                Long deviceProfileSelected = (Long) dynaForm.get("associatedDeviceProfileName");
                // A missing profile choice counts as -1, meaning none. Any other value stores the
                // device as profile-based, and the credential and file rows below are skipped.
                deviceProfileSelected = deviceProfileSelected != null ? deviceProfileSelected.longValue() : -1L;
                if (deviceProfileSelected.compareTo(-1L) != 0) {
                    return handleImportOfDeviceProfile(id, deviceProfileSelected, dynaForm, request, isVdom, ipAddress);
                }
            }
            // Below String will have either File Mode or Device Mode.
            String fetchFrom = (String) dynaForm.get("fetchFrom");
            // The request parameter replaces the form value. When it is absent, fetchFrom is null
            // and the file branch below is taken.
            fetchFrom = request.getParameter("temp_fetchFrom");
            // This tells whether the comparison file need to be generated or not.
            Boolean genCompReport = "true".equals(request.getParameter("genCompRpt")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean genConfMgmtReport = "changeMgmt".equals(request.getParameter("genConfMgmtRpt")) ? Boolean.TRUE : Boolean.FALSE;
            LOGGER.log(Level.FINE, " FetchRulesAction :: Value of GEN_COMP_RPT is :::::: " + genCompReport);
            Boolean devRules = "true".equals(request.getParameter("devRules")) ? Boolean.TRUE : Boolean.FALSE;
            // fetchMode must be a number, otherwise this throws. With fetchFrom "device" a vdom
            // host forces mode 4, other devices keep the submitted mode, and file imports become
            // mode 0. fetchRules later reads 1 or 4 as live fetch, 2 as a rule file, 3 as a
            // configuration file and 0 as a file import.
            int fetchMode = new Integer(request.getParameter("fetchMode")).intValue();
            // We need to set the below flag, in case Multi vdom detected
            fetchMode = "device".equals(fetchFrom) ? isVdom ? 4 : fetchMode : 0;

            // creating the DeviceDetails Row
            Row fetchRules = new Row("DeviceDetails");
            // The new row starts with STATUS 0 and the three feature flags from the request.
            // handleAdd and fetchRules update STATUS later.
            fetchRules.set("RID", id);
            fetchRules.set("MODE", new Integer(fetchMode)); // No I18N
            fetchRules.set("STATUS", new Integer(0));
            fetchRules.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
            // If need to generate the comparison file, set the flag as TRUE , otherwise FALSE
            fetchRules.set("GEN_COMP_RPT", genCompReport);
            fetchRules.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);

            fetchRules.set("FETCH_RULES", devRules);
            LOGGER.log(Level.FINE, " FetchRulesAction :::: DeviceDetails ROW is :::::::: {0} ", fetchRules);
            boolean rptProfileAdded = false;

            // Adding the details of the user entered device to the DeviceDetails table
            doo.addRow(fetchRules);
            // The DDID value of the unsaved row is reused as the foreign key of the rows below, so
            // they are saved together with it in one add.
            Object fk = fetchRules.get("DDID");
            // Adding the details of the user entered device to the FileDetails table
            if ("device".equals(fetchFrom)) {
                // FileDetails records the requesting host. In device mode it is added only for
                // mode 2 (rule file) or mode 3 (configuration file).
                String hostname = request.getRemoteHost();
                Row r = new Row("FileDetails");
                r.set("DDID", fk);
                r.set("HOSTNAME", hostname);
                FormFile file = null;
                if (fetchMode == 2) {
                    file = (FormFile) dynaForm.get("ruleFile");
                    if (file.getFileSize() > 0) {
                        r.set("FILE_NAME", file.getFileName());
                    }
                    doo.addRow(r);
                } else if (fetchMode == 3) {
                    file = (FormFile) dynaForm.get("configFile");
                    if (file.getFileSize() > 0) {
                        r.set("CONFIG_FILE_NAME", file.getFileName());
                    }
                    doo.addRow(r);
                }

                // Adding user entered Credentials to the DeviceCredentials table
                int size = keys.length;

                // One DeviceCredentials row per attribute in keys. populateDC skips null form
                // values, so blank strings are still stored.
                for (int i = 0; i < size; i++) {
                    String key = keys[i];
                    String value = (String) dynaForm.get(key);

                    populateDC(key, value, doo, fk);
                }

                // The add gives the generated DDID, which the vdom mapping and the
                // change-management rows need.
                doo = DataAccess.add(doo);


                /*
                 * If the Multi VDOM is detected, then the resource IDs of the
                 * associated VDOM resources have to be added for the new DDID
                 */
                String vdomRIDs = "";
                // getIPResMap returns the comma-separated IDs of every resource on the IP, for
                // example "12,13,14". They are stored as the resource list of the new DDID, which
                // addSchedule later schedules as one group.
                if (isVdom) {
                    Long ddid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
                    vdomRIDs = FAServerUtil.getIPResMap(ipAddress);
                    String[] temp = vdomRIDs.split(",");
                    List vdomRIDList = new ArrayList();

                    for (int j = 0; j < temp.length; j++) {
                        String tt = temp[j];
                        Long resourceID = new Long(tt);
                        vdomRIDList.add(resourceID);
                    }
                    FAServerUtil.addResListForDDID(ddid, vdomRIDList);
                }

                // Notifications and the change-management report schedule are set up only in
                // device mode. A file import stores neither.
                if(genConfMgmtReport) {
                    String alertType = request.getParameter("notifyType");
                    populateDDNotifications(form, doo, alertType);
                    addChangeMgmtScheduledReporting(form, doo, request);
                }
            } else {
                // File import: a FileDetails row with the rule and configuration file names when
                // they were uploaded, and no credentials.
                String hostname = request.getRemoteHost();
                Row r = new Row("FileDetails");
                r.set("DDID", fk);
                r.set("HOSTNAME", hostname);
                FormFile file = (FormFile) dynaForm.get("ruleFileName");

                if (file != null && (file.getFileSize() > 0)) {
                    r.set("FILE_NAME", file.getFileName());
                }

                file = (FormFile) dynaForm.get("configFileName");

                if (file != null && (file.getFileSize() > 0)) {
                    r.set("CONFIG_FILE_NAME", file.getFileName());
                }

                doo.addRow(r);
                doo = DataAccess.add(doo);
            }

        } catch (Exception dExp) {
            // Logged, printed and passed on, so handleAdd and the callers above it stop.
            LOGGER.log(Level.INFO, " Error: Unable to add the DO.");
            dExp.printStackTrace();
            throw dExp;
        }
        return doo;
    }

    /**
     * Returns the first RBBGID whose RBBGNAME equals the given name. Any exception during the
     * lookup gives 0.
     */
    private Long getRBBGID(String rbbgName) {
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
            sql.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
            Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), rbbgName, QueryConstants.EQUAL);
            sql.setCriteria(crit);
            DataObject rbbgDO = DataAccess.get(sql);
            Long rbbgId = (Long) rbbgDO.getFirstValue("ReportBuildingBlockGroup", "RBBGID");
            return rbbgId;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return new Long(0L);
    }

    /**
     * A null IP or ID only logs a warning. Otherwise Resources.IPADDRESS of that resource is
     * updated in place.
     */
    private void updateResourceIPAddress(String ip, Long resourceID) throws Exception {
        if ((ip == null) || (resourceID == null)) {
            LOGGER.log(Level.INFO, "WARNING: IP Address from request is NULL OR Device ID is NULL");
            return;
        }
        UpdateQueryImpl uq = new UpdateQueryImpl("Resources");
        uq.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), resourceID, QueryConstants.EQUAL));
        uq.setUpdateColumn("IPADDRESS", new String(ip));
        DataAccess.update(uq);
    }

    /**
     * Stores a profile-based fetch: a DeviceDetails row flagged ISPROFILEBASED, one
     * DIPToResourcesMapping row per resource, and credential rows only for attributes the user
     * overrode. Exceptions are printed and passed on, so the caller never gets an unsaved or
     * partly built object.
     */
    private DataObject handleImportOfDeviceProfile(Long rid, Long deviceProfileSelected, DynaActionForm dynaForm, HttpServletRequest request, Boolean isVdom, String ip) {
        // Everything is built in one WritableDataObject and saved with a single add. Notifications
        // and change-management schedules are added afterwards, because they need the generated
        // DDID.
        DataObject toReturn = null;
        try {
            toReturn = new WritableDataObject();
            String overriddenAttributes = request.getParameter("attributesOverwritten");

            LOGGER.log(Level.FINE, " FetchRulesAction.handleImportOfDeviceProfile(), Changed attributes are {0}", overriddenAttributes);
            String[] arrayOfOverriddenAttributes = null;
            // "loginName,password" gives two names and marks the row PROF_VAL_OVERWRITTEN. A null
            // or empty parameter gives length -1, so the override loop does nothing and the flag
            // is FALSE.
            arrayOfOverriddenAttributes = overriddenAttributes != null && !"".equals(overriddenAttributes) ? overriddenAttributes.split(",") : null;
            int length = arrayOfOverriddenAttributes != null ? arrayOfOverriddenAttributes.length : -1;

            LOGGER.log(Level.FINE, " FetchRulesAction.handleImportOfDeviceProfile() LENGTH IS :::::::::::::: {0} ", Integer.valueOf(length));

            boolean isOverRidden = length > 0;
            boolean isVirtualFW = isVdom;
            // A vdom host is stored with MODE 4, and any other profile-based device with MODE 1.
            int fetchMode = isVirtualFW ? 4 : 1;

            Row dDetails = new Row("DeviceDetails");
            dDetails.set("RID", rid);
            dDetails.set("MODE", new Integer(fetchMode));
            dDetails.set("STATUS", new Integer(0));
            dDetails.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
            dDetails.set("ISPROFILEBASED", Boolean.TRUE);
            dDetails.set("PROF_VAL_OVERWRITTEN", isOverRidden ? Boolean.TRUE : Boolean.FALSE);
            Boolean genCompReport = "true".equals(request.getParameter("genCompRpt")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean genConfMgmtReport = "changeMgmt".equals(request.getParameter("genConfMgmtRpt")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean devRules = "true".equals(request.getParameter("devRules")) ? Boolean.TRUE : Boolean.FALSE;
            LOGGER.log(Level.FINE, " FetchRulesAction :: Value of GEN_COMP_RPT is :::::: " + genCompReport);
            LOGGER.log(Level.FINE, " FetchRulesAction :: Value of genConfMgmtReport is :::::: " + genConfMgmtReport);
            dDetails.set("GEN_COMP_RPT", genCompReport);
            dDetails.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
            dDetails.set("FETCH_RULES", devRules);
            toReturn.addRow(dDetails);


            /*
             * Need to add a new row in DIPToResourcesMapping table for each VDOM, in case of isVdom = true.
             * */
            List resList = new ArrayList();
            // For a vdom host every resource on the IP gets a mapping row that shares the one
            // DDID. Otherwise only the selected resource is mapped.
            if (isVirtualFW) {
                String ridsAssociated = FAServerUtil.getIPResMap(ip);
                LOGGER.log(Level.FINE, "FetchRulesAction:handleImportOfDeviceProfile()::::ridsAssociated from getIPResMap is::: " + ridsAssociated);
                String[] rIDs = ridsAssociated.split(",");
                resList = Arrays.asList(rIDs);
            } else {
                resList.add(rid.toString());
            }

            Iterator itr = resList.iterator();
            while (itr.hasNext()) {
                String resID = (String) itr.next();
                Long rID = new Long(resID);
                Row dipToResMap = new Row("DIPToResourcesMapping");
                dipToResMap.set("RID", rID);
                dipToResMap.set("DDID", dDetails.get("DDID"));
                dipToResMap.set("DIPID", deviceProfileSelected);
                dipToResMap.set("ShowAllDev", Boolean.FALSE);
                toReturn.addRow(dipToResMap);

            }
            // Only names listed in keys become DeviceCredentials rows, holding the form value for
            // that name.
            for (int i = 0; i < length; i++) {

                String name = arrayOfOverriddenAttributes[i];
                if (!Arrays.asList(keys).contains(name)) {
                    LOGGER.log(Level.INFO, "FetchRulesAction.handleImportOfDeviceProfile() ignoring unknown credential attribute {0}", name);
                    continue;
                }
                String value = (String) dynaForm.get(name);
                Row dc = new Row("DeviceCredentials");
                dc.set("DDID", dDetails.get("DDID"));
                dc.set("CREDENTIAL_NAME", name);
                dc.set("CREDENTIAL_VALUE", value);
                toReturn.addRow(dc);
            }

            toReturn = DataAccess.add(toReturn);
            if(genConfMgmtReport) {
                String alertType = request.getParameter("notifyType");
                populateDDNotifications(dynaForm, toReturn, alertType);
                addChangeMgmtScheduledReporting(dynaForm, toReturn, request);
            }

            // The DDID's resource list is registered again from the IP, as in addDetails.
            // addSchedule reads it to decide between a single schedule and a vdom group.
            if (isVirtualFW) {
                Long ddid = (Long) toReturn.getFirstValue("DeviceDetails", "DDID");

                String vdomRIDs = FAServerUtil.getIPResMap(ip);

                String[] temp = vdomRIDs.split(",");
                List vdomRIDList = new ArrayList();

                for (int j = 0; j < temp.length; j++) {
                    String tt = temp[j];
                    Long resourceID = new Long(tt);
                    vdomRIDList.add(resourceID);
                }

                FAServerUtil.addResListForDDID(ddid, vdomRIDList);

            }
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new RuntimeException(exp);
        }
        return toReturn;
    }

    /**
     * Shortcut that writes a DeviceCredentials row keyed by DDID.
     */
    private void populateDC(String key, Object value, DataObject doo, Object fk) {
        String tableName = "DeviceCredentials";
        String columnName = "DDID";

        populateDC(key, value, doo, fk, tableName, columnName);

    }

    /**
     * A null value adds nothing and only logs. A failure while building the row is printed, and
     * that credential is left out.
     */
    private void populateDC(String key, Object value, DataObject doo, Object fk, String tableName, String columnName) {

        if (value == null) {
            LOGGER.log(Level.INFO, "Error: Value argument is NULL !!");
            return;
        }
        try {
            Row devCrd = new Row(tableName);
            devCrd.set(columnName, fk);
            devCrd.set("CREDENTIAL_NAME", key);
            devCrd.set("CREDENTIAL_VALUE", value);
            doo.addRow(devCrd);
        } catch (Exception exp) {
            LOGGER.log(Level.INFO, "Error: while creating DeviceCredentials Row object !!");
            exp.printStackTrace();
        }
    }

    private void populateDDNotifications(ActionForm form, DataObject doo, String alertType) {

        DynaActionForm dynaForm = (DynaActionForm) form;

        try {
            List ddIds = new ArrayList();
            // A null alert type, or the literal "undefined" sent by the page, means no
            // notification is stored.
            if (alertType == null || "undefined".equals(alertType)) {
                return;
            }
            Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
            ddIds.add(frid);
            populateDDNotifications(form, new WritableDataObject(), ddIds, alertType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one DDNotifications row per DDID with the same addresses, number, alert type and
     * ENABLED flag, and saves them with one add. Errors are printed.
     */
    private void populateDDNotifications(ActionForm form, DataObject doo, List ddIds, String alertType) {

        DynaActionForm dynaForm = (DynaActionForm) form;

        try {

            String notiMail = (String) dynaForm.get("NotiMailId");

            String scheduleMail = (String) dynaForm.get("ScheduleMailId");
            String toNo = (String) dynaForm.get("toNumber");
            String mailIds = null;

            Boolean enabled = Boolean.FALSE;
            // For mail alerts TO_ADDRESS is "<notification mail>##<schedule mail>", with "-" for a
            // blank part. ENABLED is TRUE only when a notification address was given. A blank
            // notification and a schedule address S give "-##S" with ENABLED FALSE.
            if (alertType.indexOf("Mail") > -1) {
                LOGGER.log(Level.FINE, " FetchRulesAction .... inside alertype is mail::::{0} ", alertType);
                if ((notiMail == null || "".equals(notiMail))) {
                    notiMail = "-";
                } else {
                    enabled = Boolean.TRUE;
                }
                scheduleMail = ((scheduleMail == null || "".equals(scheduleMail)) ? "-" : scheduleMail);

                LOGGER.log(Level.FINE, "FetchRulesAction .... the notimail is mail::::" + notiMail + "####schedulemail is:::" + scheduleMail);

                mailIds = notiMail + "##" + scheduleMail;

            }
            // For SMS alerts a blank number is stored as "-".
            if (alertType.indexOf("sms") > -1) {
                toNo = ((toNo == null || "".equals(toNo)) ? "-" : toNo);
            }

            if ((mailIds != null) || toNo != "-") {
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

    private void populateCredentialFields(DataObject doo, ActionForm form, String tableName) throws Exception {
        populateCredentialFields(doo, form, tableName, false);
    }

    /**
     * Copies each stored credential into the form field of the same name. Display mode shows
     * passwords as one "*" per character. Save mode resolves what the user submitted against the
     * database, so callers that delete and re-add the device get the actual values rather than the
     * masks.
     */
    private void populateCredentialFields(DataObject doo, ActionForm form, String tableName, boolean isSaveMode) throws Exception {
        DynaActionForm dynaForm = (DynaActionForm) form;
        Iterator itr = doo.getRows(tableName);   // Gets the credentials pertaining to specific device.
        while (itr.hasNext()) {
            Row dcrow = (Row) itr.next();
            String key = (String) dcrow.get("CREDENTIAL_NAME");
            String value = (String) dcrow.get("CREDENTIAL_VALUE");
            // Rows without a name are skipped, since the name is used as the form property.
            if (key == null) {
                continue;
            }
            String valueFrmRequest = (String) dynaForm.get(key);
            LOGGER.log(Level.FINE, "FetchRulesAction.populateCredentialFields() . KEY IS :::::: " + key + "  VALUE frm DB IS ::::::: " + (key.endsWith("assword") ? "****" : value) + " and value in request is ::::::: " + (key.endsWith("assword") ? "****" : valueFrmRequest));
            // Names ending in "assword" cover both password and enablePassword. Stored "abc"
            // becomes "***" for display. On save, a form value of "***" keeps "abc", and any other
            // value replaces it.
            if (key.endsWith("assword")) {
                if (isSaveMode) {
                    String encryptedValue = value.replaceAll(".", "*");
                    String frmRequest = (String) dynaForm.get(key);
                    value = encryptedValue.equals(frmRequest) ? value : frmRequest;
                } else {
                    value = value.replaceAll(".", "*");
                }
            } else {
                // The stored protocol also preselects selectedProtocol. On save, a request value
                // that differs wins.
                if ("protocol".equals(key)) {
                    value = !isSaveMode ? value : value.equals(valueFrmRequest) ? value : valueFrmRequest;
                    dynaForm.set("selectedProtocol", value);
                } else if (isSaveMode) {
                    // On save every other credential takes the form value as submitted.
                    value = valueFrmRequest;
                }
            }
            LOGGER.log(Level.FINE, "FetchRulesAction.populateCredentialFields() Finally KEY IS :::::: " + key + " VALUE is ::::::::::: " + (key.endsWith("assword") ? "****" : value));
            dynaForm.set(key, value);
        }
    }

    /**
     * Builds the one-device case, with the name cut from selectedDeviceName and the DDID from the
     * object, and delegates to the list form.
     */
    private void addSchedule(ActionForm form, DataObject doo) throws Exception {
        DynaActionForm dynaForm = (DynaActionForm) form;
        List deviceNameList = new ArrayList();
        List ddIds = new ArrayList();
        String device = (String) dynaForm.get("selectedDeviceName");
        device = device.substring(0, device.indexOf(typeSeparator));
        deviceNameList.add(device);

        Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
        ddIds.add(frid);
        addSchedule(form, doo, deviceNameList, ddIds);
    }

    /**
     * Creates one periodic RFWorkFlow schedule per plain device, or one per group of five
     * resources for a vdom DDID. The start time and period come from the day, hour and minute
     * fields.
     */
    private void addSchedule(ActionForm form, DataObject doo, List deviceNameList, List ddIds) throws Exception {
        DynaActionForm dynaForm = (DynaActionForm) form;

        int day = Integer.parseInt((String) dynaForm.get("selectedDay"));
        int hour = Integer.parseInt((String) dynaForm.get("selectedHour"));
        int min = Integer.parseInt((String) dynaForm.get("selectedMinute"));

        // A DataObject that carries mapping rows means profile mode, where the loop walks those
        // rows. Callers that pass an empty object walk ddIds instead.
        boolean isUsingProfile = doo.getTableNames().contains("DIPToResourcesMapping");

        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMin = cal.get(Calendar.MINUTE);
        long cTime = System.currentTimeMillis();

        // Whole minutes to the next midnight. At 14:20 this is 9*60 + 40 = 580, and at 23:45 it is
        // 15.
        int minutesTillMidNight = -1;
        if (currentHour == 23) {
            minutesTillMidNight = 60 - (currentMin); // less than or equal to 59

        } else {
            minutesTillMidNight = ((23 - currentHour) * 60) + (60 - currentMin);

        }
        // The period is in minutes: day days, so day 1 gives 1440 and day 3 gives 3*1440 = 4320.
        int repeatFrequency = day == 1 ? 24 * 60 : day * 24 * 60; // in min

        long startTime = -1;
        long y, m, d;
        // For a daily run whose time has already passed, the first run is tomorrow at hour:min,
        // counted from the next midnight. Otherwise it is today at hour:min, set on the current
        // calendar, which keeps the current seconds.
        if (day == 1) {
            if (currentHour > hour || (currentHour == hour && currentMin > min)) {

                // At 20:00 for a daily 08:30 run, this is 240 + 480 + 30 = 750 minutes from now.
                startTime = ((cTime) + ((minutesTillMidNight * 60 + hour * 60 * 60 + min * 60) * 1000)); // system time + secs rem

            } else {

                Calendar.getInstance();
                y = cal.get(Calendar.YEAR);
                m = cal.get(Calendar.MONTH);
                d = cal.get(Calendar.DAY_OF_MONTH);

                // The date stays today and only hour and minute change, so the current seconds and
                // milliseconds carry over into the start time.
                cal.set((int) y, (int) m, (int) d, hour, min);
                startTime = cal.getTimeInMillis();

            }
        } else {
            // For multi-day periods the first run is day - 1 days after the next midnight, at
            // hour:min. At 14:20 for day 3 at 02:30, that is 580 + 2880 + 150 = 3610 minutes.
            startTime = (cTime) + ((minutesTillMidNight * 60 + ((day - 1) * 24 * 60 + hour * 60 + min) * 60) * 1000L); // system time + secs rem

        }

        Iterator itr = isUsingProfile ? doo.getRows("DIPToResourcesMapping") : ddIds.iterator();

        // counter indexes deviceNameList. It advances once per entry in both the device and vdom
        // branches, so names stay aligned with ddIds.
        for (int counter = 0; itr.hasNext();) {
            DataObject schDO = DataAccess.constructDataObject();
            String scheduleName = null;
            Long frid = null;
            Long rid = null;
            boolean isVdom = true;
            List vdomList = new ArrayList();
            String description = "";
            String device = null;

            if (isUsingProfile) { //Using Profile
                Row mappingRow = (Row) itr.next();
                rid = (Long) mappingRow.get("RID");
                frid = (Long) mappingRow.get("DDID");

                // Need to check whether the selection made is a device/vdom
                vdomList = FAServerUtil.getResForDDID(frid);
                // A DDID with no resource list is a single device, scheduled as
                // "<device>_Schedule". A DDID with a list is a vdom group, handled by
                // addVdomSchedule.
                if (vdomList == null) {
                    device = (String) LaCacheManager.getInstance().getResourceName(rid);
                    scheduleName = device + "_Schedule";
                    isVdom = false;
                }
            } else {
                frid = (Long) itr.next();
                vdomList = FAServerUtil.getResForDDID(frid);
                if (vdomList == null) {
                    device = (String) deviceNameList.get(counter++);
                    rid = (Long) LaCacheManager.getInstance().getFirewallId(device);
                    scheduleName = device + "_Schedule";
                    isVdom = false;
                }
            }
            if (isVdom) {
                // In profile mode several mapping rows share the vdom DDID, and a group is
                // scheduled only while its RID has no DDSchedules row. Outside profile mode the
                // group is always scheduled.
                Boolean needToSchedule = isUsingProfile ? checkSchedule(rid, "DDSchedules") : Boolean.TRUE;
                if (needToSchedule) {
                    description = "Every " + day + " Day(s)@\t" + hour + " Hrs " + min + " Min";
                    Properties scheduleProp = new Properties();
                    scheduleProp.put("startTime", Long.toString(startTime));
                    scheduleProp.put("repeatFrequency", Integer.toString(repeatFrequency));
                    scheduleProp.put("description", description);

                    // at most scheduleLimit resources go into one schedule
                    int scheduleLimit = 5;
                    int start = 0;
                    int end = scheduleLimit;    // if resources < limit, then size should be used
                    int set = 0; //used in creating another schedule if size>limit
                    int size = vdomList.size(); //indicates the total number of resources
                    // Starts the five-resource chunking at set 0, covering resources 0 up to 5.
                    addVdomSchedule(scheduleProp, frid, vdomList, set, start, end, size, scheduleLimit);
                }
                counter++;
            } else {

                // The Schedule, Periodic and DDSchedules rows share the generated SCHEDULE_ID, and
                // createSchedule returns it. The Periodic row here gets no UNIT_OF_TIME, unlike
                // addChangeMgmtSchedule, which sets "minutes".
                Row schRow = new Row("Schedule");
                schRow.set("SCHEDULE_NAME", scheduleName);
                schDO.addRow(schRow);

                Row pRow = new Row("Periodic");
                pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
                pRow.set("START_DATE", new Timestamp(startTime));
                pRow.set("TIME_PERIOD", new Long(repeatFrequency));
                schDO.addRow(pRow);

                description = "Every " + day + " Day(s)@\t" + hour + " Hrs " + min + " Min";

                Row frSch = new Row("DDSchedules");
                frSch.set("DDID", frid);
                frSch.set("RID", rid);
                frSch.set("DESCRIPTION", description);
                frSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
                schDO.addRow(frSch);

                LOGGER.log(Level.FINE, "FetchRulesAction.addSchedule() DataObject is :::::::::::::: " + schDO);

                long scheduleID = getScheduler().createSchedule(schDO);

                // Column 2 of the task input row holds the schedule ID returned above.
                Row taskInput = new Row("Task_Input");
                taskInput.set(2, new Long(scheduleID));

                DataObject tIDO = new WritableDataObject();
                tIDO.addRow(taskInput);

                // ScheduledTask
                String taskName = "RFWorkFlow";
                // The Scheduled_Task row links the schedule ID to the RFWorkFlow task ID. Column 7
                // takes ReportTimeOut, which defaults to "1500".
                Long taskID = getTaskID(taskName);
                Row scheduledTaskRow = new Row("Scheduled_Task");
                scheduledTaskRow.set(1, new Long(scheduleID));
                scheduledTaskRow.set(2, taskID);
                scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
                schDO.addRow(scheduledTaskRow);
                DataAccess.update(schDO);
                // The task is bound by schedule name, so the name must match the Schedule row
                // saved above.
                getScheduler().scheduleTask(scheduleName, taskName, tIDO, 1, 5);
            }
        }
    }

    /**
     * Builds one schedule for vdomList entries from start up to end, then calls itself for the
     * next chunk of scheduleLimit. With 12 resources and a limit of 5, it makes "<first
     * name>_vdom_schedule0" for entries 0–4, schedule1 for 5–9 and schedule2 for 10–11.
     */
    private void addVdomSchedule(Properties scheduleProp, Long ddid, List vdomList, int set, int start, int end, int size, int scheduleLimit) throws Exception {
        String sTime = scheduleProp.getProperty("startTime");
        long startTime = Long.parseLong(sTime.trim());
        String rptFreq = scheduleProp.getProperty("repeatFrequency");
        long repeatFrequency = Long.parseLong(rptFreq.trim());
        String description = scheduleProp.getProperty("description");
        String setNumber = Integer.toString(set);

        Long rid = (Long) vdomList.get(0);

        String scheduleName = null;
        
        //DataObject should be created before the loop
        DataObject schDO = DataAccess.constructDataObject();
        Row schRow = new Row("Schedule");
        // Clamps end to the list size, so the last chunk may be short.
        end = (size > end) ? end : size;
        for (int i = start; i < end; i++) {
            // The first resource of the chunk names the schedule and adds the Schedule and
            // Periodic rows. Every resource in the chunk gets a DDSchedules row that points at
            // that one schedule.
            if (i == start) {
                String resName = (String) LaCacheManager.getInstance().getResourceName((Long) vdomList.get(i));
                scheduleName = resName + "_vdom_schedule" + setNumber;
                      
                schRow.set("SCHEDULE_NAME", scheduleName);
                schDO.addRow(schRow);
        
                Row pRow = new Row("Periodic");
                pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
                pRow.set("START_DATE", new Timestamp(startTime));
                pRow.set("TIME_PERIOD", new Long(repeatFrequency));
                schDO.addRow(pRow);
            }
            Row frSch = new Row("DDSchedules");
            frSch.set("DDID", ddid);
            frSch.set("RID", (Long) vdomList.get(i));
            frSch.set("DESCRIPTION", description);
            frSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
            schDO.addRow(frSch);
        }

        LOGGER.log(Level.FINE, "FetchRulesAction.addVdomSchedule() DataObject is :::::::::::::: " + schDO);

        // The same createSchedule, Task_Input and Scheduled_Task steps as the single-device path
        // in addSchedule, once per chunk.
        long scheduleID = getScheduler().createSchedule(schDO);

        Row taskInput = new Row("Task_Input");
        taskInput.set(2, new Long(scheduleID));

        DataObject tIDO = new WritableDataObject();
        tIDO.addRow(taskInput);

        // ScheduledTask
        String taskName = "RFWorkFlow";
        Long taskID = getTaskID(taskName);
        Row scheduledTaskRow = new Row("Scheduled_Task");
        scheduledTaskRow.set(1, new Long(scheduleID));
        scheduledTaskRow.set(2, taskID);
        scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
        schDO.addRow(scheduledTaskRow);
        DataAccess.update(schDO);
        getScheduler().scheduleTask(scheduleName, taskName, tIDO, 1, 5);

        set++;
        int nextSet = set + 1;
        int tempEnd = nextSet * scheduleLimit;
        // tempEnd is the end of the chunk after next. With size 12, after set 1 tempEnd is 15 and
        // 15 - 12 = 3 < 5, so one more chunk follows. After set 2 tempEnd is 20, 20 - 12 = 8 > 5,
        // so it stops. With size 10, after set 1 the difference is exactly 5, which also stops.
        if ((tempEnd - size == scheduleLimit) || (tempEnd - size) > scheduleLimit) {
            //No resources are left for another schedule
        } else {

            start = set * scheduleLimit;
            end = (size > tempEnd) ? tempEnd : size;
            addVdomSchedule(scheduleProp, ddid, vdomList, set, start, end, size, scheduleLimit);
        }

    }

    /**
     * TRUE when the table has no row for the RID, meaning a schedule is still needed. A failed
     * query also gives TRUE.
     */
    private Boolean checkSchedule(Long rid, String tableName) {
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
            sql.addSelectColumn(new Column(tableName, "*"));
            sql.setCriteria(new Criteria(new Column(tableName, "RID"), rid, QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get(sql);
            if (dobj.isEmpty()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return Boolean.TRUE;
    }

    /**
     * This method creates a default schedule, default filter with the default exp and adds expr to filter, filters to reportconfig,
     * adds ChangeMgmt2RptConfig saves these to DB and then generates reports.
     * @param form
     * @param doo
     * @param request
     * @throws Exception
     */
    private void addChangeMgmtScheduledReporting(ActionForm form, DataObject doo, HttpServletRequest request) throws Exception {
        // Builds the one-device case, with the name cut from selectedDeviceName and the DDID from
        // the object, and delegates to the list form.
        DynaActionForm dynaForm = (DynaActionForm) form;


        List deviceNameList = new ArrayList();
        List ddIds = new ArrayList();

        String device = (String) dynaForm.get("selectedDeviceName");
        device = device.substring(0, device.indexOf(typeSeparator));
        deviceNameList.add(device);

        Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
        ddIds.add(frid);
        addChangeMgmtScheduledReporting(form, doo, deviceNameList, ddIds, request);

    }

    /**
     * For each DDID it creates a change-management report configuration and its schedule. A plain
     * device gets one report through addChangeMgmtSchedule. A vdom group gets chunks of five
     * through addChangeMgmtVdomSchedule, and report SQL is generated for every report linked to
     * the DDID.
     */
    private void addChangeMgmtScheduledReporting(ActionForm form, DataObject dObj, List deviceNameList, List ddIds, HttpServletRequest request) throws Exception {

        DynaActionForm dynaForm = (DynaActionForm) form;

        int day = 0;
        int hour = Integer.parseInt((String) dynaForm.get("selectedCMHour"));
        int min = Integer.parseInt((String) dynaForm.get("selectedCMMinute"));
        String rptFor = (String) dynaForm.get("selRptOption");
        
        String dayString = (String) dynaForm.get("selectedCMDay");
        // The "-" day option means no change-management report, so nothing is created.
        if ("-".equals(dayString)) {
            return;
        }
        day = Integer.parseInt(dayString);

        boolean isUsingProfile = dObj.getTableNames().contains("DIPToResourcesMapping");

        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMin = cal.get(Calendar.MINUTE);
        long cTime = System.currentTimeMillis();

        int minutesTillMidNight = -1;
        if (currentHour == 23) {
            minutesTillMidNight = 60 - (currentMin); // less than or equal to 59

        } else {
            minutesTillMidNight = ((23 - currentHour) * 60) + (60 - currentMin);

        }
        // The period and first start are worked out exactly as in addSchedule.
        int repeatFrequency = day == 1 ? 24 * 60 : day * 24 * 60; // in min

        long startTime = -1;
        long y, m, d;
        if (day == 1) {
            if (currentHour > hour || (currentHour == hour && currentMin > min)) {

                startTime = ((cTime) + ((minutesTillMidNight * 60 + hour * 60 * 60 + min * 60) * 1000)); // system time + secs rem

            } else {

                Calendar.getInstance();
                y = cal.get(Calendar.YEAR);
                m = cal.get(Calendar.MONTH);
                d = cal.get(Calendar.DAY_OF_MONTH);

                cal.set((int) y, (int) m, (int) d, hour, min);
                startTime = cal.getTimeInMillis();

            }
        } else {
            startTime = (cTime) + ((minutesTillMidNight * 60 + ((day - 1) * 24 * 60 + hour * 60 + min) * 60) * 1000L); // system time + secs rem

        }

        // Day 1 at 8:30 for "Last 7 Days" gives "Every 1 Day(s)@\t8 Hrs 30 Min For Last 7 Days".
        // cmPattern reads it back as day "1", hour "8", minute "30" and period "Last 7 Days", with
        // "Day(s)@" taken as the unit.
        String description = "Every " + day + " Day(s)@\t" + hour + " Hrs " + min + " Min" + " For " + rptFor;

        Iterator itr = isUsingProfile ? dObj.getRows("DIPToResourcesMapping") : ddIds.iterator();

        for (int counter = 0; itr.hasNext();) {
            DataObject doo = DataAccess.constructDataObject();
            String scheduleName = null;
            String taskName = null;
            Long frid = null;
            Long rid = null;
            String device = "";
            boolean isVdom = true;
            List vdomList = new ArrayList();

            if (isUsingProfile) { //Using Profile
                Row mappingRow = (Row) itr.next();
                rid = (Long) mappingRow.get("RID");
                frid = (Long) mappingRow.get("DDID");
                vdomList = FAServerUtil.getResForDDID(frid);
                // A DDID with no resource list is a single device, named
                // "<device>_Scheduled_ChangeMgmt_Reportschedule" with task
                // "<device>_Scheduled_CM_RptSch".
                if (vdomList == null) {
                    device = (String) LaCacheManager.getInstance().getResourceName(rid);
                    scheduleName = device + "_Scheduled_ChangeMgmt_Reportschedule";
                    taskName = device + "_Scheduled_CM_RptSch";
                    isVdom = false;
                }
            } else {
                frid = (Long) itr.next();
                vdomList = FAServerUtil.getResForDDID(frid);
                if (vdomList == null) {
                    device = (String) deviceNameList.get(counter++);
                    rid = (Long) LaCacheManager.getInstance().getFirewallId(device);
                    scheduleName = device + "_Scheduled_ChangeMgmt_Reportschedule";
                    taskName = device + "_Scheduled_CM_RptSch";
                    isVdom = false;
                }
            }

            if (isVdom) {
                // In profile mode a vdom group is handled only while its RID has no
                // ChangeMgmtSchedules row. Other calls always handle it.
                Boolean needToSchedule = isUsingProfile ? checkSchedule(rid, "ChangeMgmtSchedules") : Boolean.TRUE;

                if (needToSchedule) {
                    Properties scheduleProp = new Properties();
                    scheduleProp.put("startTime", Long.toString(startTime));
                    scheduleProp.put("repeatFrequency", Integer.toString(repeatFrequency));
                    scheduleProp.put("description", description);
                    scheduleProp.put("rptFor", rptFor);

                    // at most scheduleLimit resources go into one schedule
                    int scheduleLimit = 5;
                    int start = 0;
                    int end = scheduleLimit;    // if resources < limit, then size should be used
                    int set = 0; //used in creating another schedule if size>limit
                    int size = vdomList.size(); //indicates the total number of resources
                    addChangeMgmtVdomSchedule(dynaForm, request, scheduleProp, frid, vdomList, set, start, end, size, scheduleLimit);  //creation of ChangeMgmtSchedule is here

                    //Now generate the LA for every report mapped to this device
                    SelectQueryImpl sql = new SelectQueryImpl(new Table("ChangeMgmt2RptConfig"));
                    // After the chunked reports are saved, report SQL is generated for every
                    // ChangeMgmt2RptConfig row of the DDID, including rows created just now.
                    sql.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));
                    sql.setCriteria(new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), frid, 0));
                    DataObject dobj = DataAccess.get(sql);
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
            } else {//When a device and not a vdom is selected
                // The report is owned by the USER_ID stored in the session.
                HttpSession session = request.getSession();
                Long uId = (Long) session.getAttribute("USER_ID");

                String profileName = device + "_Scheduled_ChangeMgmt_Report";
                String reportType = (String)dynaForm.get("reportType");

                String i18NedSubject = bundle.getString("ChangeMgmtRpt.Subject");
                StringBuffer sb = new StringBuffer();
                int i = 0;
                String[] result = new String[]{device, bundle.getString("ChangeMgmtRptFor." + rptFor)};
                // With a subject text "{0} changes for {1}", device FW1 and period label L, the
                // subject becomes "FW1 changes for L". Only two values exist, so only the first
                // two placeholders are filled.
                Matcher subjectMatcher = subjectPattern.matcher(i18NedSubject);
                while (subjectMatcher.find()) {
                  subjectMatcher.appendReplacement(sb, result[i]);
                  i++;
                }
                subjectMatcher.appendTail(sb);
                String subject = sb.toString();
                try {

                    // ReportConfig rows get fixed SYSTEM, ENGLISH, date, theme and logo values.
                    // The format, recipient and subject come from the form.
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
                    String toMailId = (String) dynaForm.get("ScheduleMailId");
                    LOGGER.log(Level.FINE,"FetchRulesAction .... the mailid setting in reportconfig is:::" + toMailId );
                    reportConfig.set("MAILID", toMailId);
                    reportConfig.set("SUBJECT", subject);

                    doo.addRow(reportConfig);
                    // The report is tied to the "Change_Mgmt Across All Devices" group. A failed
                    // lookup gives group ID 0.
                    Long rbbgId = getRBBGID("Change_Mgmt Across All Devices");
                    //To map R and P we use ReportConfigToRBBGMapping table
                    Row row = new Row("ReportConfigToRBBGMapping");
                    row.set("REPORTID", reportConfig.get("REPORTID"));
                    row.set("RBBGID", rbbgId);
                    doo.addRow(row);

                    //Now the Filters for P

                    String defaultFilterName = profileName + "_Default_Filter";

                    // The default filter is "<device>_Scheduled_ChangeMgmt_Report_Default_Filter",
                    // linked both as an Include filter and as the default filter.
                    Row filter = new Row("Filters");
                    filter.set("FILTERNAME", defaultFilterName);
                    doo.addRow(filter);

                    //create and add default expr
                    Row exp = new Row("LAExpression");
                    // The filter's only expression is Resources.RESOURCEID = rid, so the report
                    // covers this device alone.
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

                    //add the default filter
                    Row rcToDefaultFilter = new Row("ReportConfigToDF");
                    rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
                    rcToDefaultFilter.set("REPORTID", reportConfig.get("REPORTID"));
                    doo.addRow(rcToDefaultFilter);

                    // One add saves the report, mapping, filter and expression rows together. The
                    // generated REPORTID is read back from the returned object.
                    doo = DataAccess.add(doo); //Save the new row to all the tables

                    Long reportId = (Long) doo.getFirstValue("ReportConfig", "REPORTID");

                    //reportid generated  for the created report .Now generate the LA
                    if (reportId != null) {
                        //Create las here
                        HashMap map = new HashMap();
                        // Report SQL is generated before the ChangeMgmt2RptConfig link and the
                        // schedule are saved.
                        SQLGenerator sqlGen = new SQLGenerator(reportId, map);    
                        sqlGen.generate();    

                        //Now add the row to CHNGMgmt2RPtCnfg Table
                        Row cm2RptCfg = new Row("ChangeMgmt2RptConfig");
                        cm2RptCfg.set("DDID", frid);
                        cm2RptCfg.set("RID", rid);
                        cm2RptCfg.set("REPORTID", reportId);
                        cm2RptCfg.set("REPORTFORMAT", reportType);
                        DataObject temp = DataAccess.constructDataObject();
                        temp.addRow(cm2RptCfg);
                        DataAccess.add(temp);

                        // The schedule is created after the report exists, because its task input
                        // refers to the report ID.
                        addChangeMgmtSchedule(scheduleName, new Timestamp(startTime), new Long(repeatFrequency), description, rptFor, reportId, taskName, frid, rid);
                    }
                } catch (Exception ee) {
                    // A failure for one device is printed, and the loop goes on with the next
                    // DDID.
                    ee.printStackTrace();
                }
            }
        }
    }


    //   method to add ChangeMgmt Scheduled Task
    private void addChangeMgmtSchedule(
        String scheduleName,
        java.sql.Timestamp startDate,
        Long repeatTimeFrequency,
        String description,
        String rptFor,
        Long reportId,
        String taskName,
        Long frid,
        Long rid) {

        // Creates and saves the schedule for one change-management report. It stores Schedule,
        // Periodic in minutes, ChangeMgmtSchedules, TaskDetails and TaskToScheduleMap rows, then
        // binds ReportWorkFlow to the schedule with a task input naming the report. Errors are
        // printed.
        try {

            DataObject doo = DataAccess.constructDataObject();
            // Add a row in Schedule table
            Row schRow = new Row("Schedule");
            schRow.set("SCHEDULE_NAME", scheduleName);
            doo.addRow(schRow);

            // Add row in Periodic table
            Row pRow = new Row("Periodic");
            pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
            pRow.set("START_DATE", startDate);
            pRow.set("TIME_PERIOD", repeatTimeFrequency);
            // TIME_PERIOD is the repeat frequency in minutes, for example 1440 for a daily report.
            pRow.set("UNIT_OF_TIME", "minutes");
            doo.addRow(pRow);

            // Add row in ChangeMgmtSchedules table
            Row cmSch = new Row("ChangeMgmtSchedules");
            cmSch.set("DDID", frid);
            cmSch.set("RID", rid);
            cmSch.set("DESCRIPTION", description);
            cmSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
            doo.addRow(cmSch);

            // Add row in TaskDetails table
            Row tdRow = null;
            // The period choice selects the TaskDetails type and the REPORT_CRITERIA value:
            // Previous Week gives Weekly with 5, Last 7 Days Weekly with 6, Previous Month Monthly
            // with 9, and Last 30 Days Monthly with 10.
            if ("Previous Week".equals(rptFor)) {
                tdRow = addTaskDetailsRow("Weekly", description, 5, null, null, taskName, reportId);
            } else if ("Last 7 Days".equals(rptFor)) {
                tdRow = addTaskDetailsRow("Weekly", description, 6, null, null, taskName, reportId);
            } else if ("Previous Month".equals(rptFor)) {
                tdRow = addTaskDetailsRow("Monthly", description, 9, null, null, taskName, reportId);
            } else if ("Last 30 Days".equals(rptFor)) {
                tdRow = addTaskDetailsRow("Monthly", description, 10, null, null, taskName, reportId);
            }
            doo.addRow(tdRow);

            // Add row in TaskToScheduleMap table
            Row mapRow = new Row("TaskToScheduleMap");
            // Records the per-device task name against the schedule name.
            mapRow.set("TASKNAME", taskName);
            mapRow.set("SCHEDULENAME", scheduleName);
            doo.addRow(mapRow);
            
            LOGGER.log(Level.FINE,"FetchRulesAction.addChangeMgmtSchedule() DataObject is :::::::::::::: "+doo);

            // The schedule and its detail rows are saved by createSchedule, which returns the
            // generated schedule ID.
            long scheduleID = getScheduler().createSchedule(doo);
            LOGGER.log(Level.FINER, " scheduleID<->{0}", new Long(scheduleID));

            Row taskInput = new Row("Task_Input");
            taskInput.set(2, new Long(scheduleID));

            // Add a row in ReportTaskInput table
            Row reportTaskInput = new Row("ReportTaskInput");
            // The report input reuses the INSTANCE_ID of the unsaved task-input row, so both rows
            // belong to one task input.
            reportTaskInput.set("INSTANCE_ID", taskInput.get("INSTANCE_ID"));
            reportTaskInput.set("REPORTID", reportId);

            DataObject tIDO = new WritableDataObject();
            tIDO.addRow(taskInput);
            tIDO.addRow(reportTaskInput);


            // The scheduled task runs ReportWorkFlow. The per-device task name is kept only in
            // TaskToScheduleMap and TaskDetails.
            String taskName1 = "ReportWorkFlow";

            Long taskID = getTaskID(taskName1);

            Row scheduledTaskRow = new Row("Scheduled_Task");
            scheduledTaskRow.set(1, Long.valueOf(scheduleID));
            scheduledTaskRow.set(2, taskID);
            scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
            doo.addRow(scheduledTaskRow);
            DataAccess.update(doo);

            getScheduler().scheduleTask(scheduleName, taskName1, tIDO, 1, 5);

        }//try

        catch (Exception ee) {
            ee.printStackTrace();
        }

    }

    //   method to add ChangeMgmt VDOM Scheduled Task
    private void addChangeMgmtVdomSchedule(
        DynaActionForm dynaForm,
        HttpServletRequest request,
        Properties scheduleProp,
        Long ddid,
        List vdomList,
        int set,
        int start,
        int end,
        int size,
        int scheduleLimit) throws Exception {
        // Same chunking as addVdomSchedule, with five resources per schedule, but every resource
        // gets its own report configuration and filter. All rows of a chunk are saved with one
        // update, and the report IDs are left for the caller's SQL generation.
        String sTime = scheduleProp.getProperty("startTime");
        long startTime = Long.parseLong(sTime.trim());
        String rptFreq = scheduleProp.getProperty("repeatFrequency");
        long repeatFrequency = Long.parseLong(rptFreq.trim());
        String description = scheduleProp.getProperty("description");
        String rptFor = scheduleProp.getProperty("rptFor");
        String setNumber = Integer.toString(set);
        // rid is replaced in the loop by each resource of the chunk.
        Long rid = (Long) vdomList.get(0);
        String scheduleName = null;
        HttpSession session = request.getSession();
        Long uId = (Long) session.getAttribute("USER_ID");

        // One DataObject per chunk holds all of its report, mapping and schedule rows. One task
        // input per chunk is bound below.
        DataObject doo = DataAccess.constructDataObject();
        DataObject tIDO = new WritableDataObject();
        Row schRow = new Row("Schedule");

        // end value should not be greater than the size of the list
        end = (size > end) ? end : size;

        for (int i = start; i < end; i++) {

            // The first resource of the chunk names the shared schedule
            // "<name>_Vdom_ChangeMgmt_RptSchedule<set>" and adds its Schedule and Periodic rows.
            if (i == start) {
                String resName = (String) LaCacheManager.getInstance().getResourceName((Long) vdomList.get(i));

                scheduleName = resName + "_Vdom_ChangeMgmt_RptSchedule" + setNumber;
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

            String device = (String) LaCacheManager.getInstance().getResourceName(rid);
            // The per-resource names follow the single-device path: task
            // "<device>_Scheduled_CM_RptSch" and profile "<device>_Scheduled_ChangeMgmt_Report".
            String taskName = device + "_Scheduled_CM_RptSch";
            String profileName = device + "_Scheduled_ChangeMgmt_Report";
            String reportType = (String) dynaForm.get("reportType");
            String i18NedSubject = bundle.getString("ChangeMgmtRpt.Subject");
            StringBuffer sb = new StringBuffer();
            int j = 0;
            // The subject is built as in the single-device path, with the resource's name as the
            // first value.
            String[] result = {device, bundle.getString("ChangeMgmtRptFor." + rptFor)};
            Matcher subjectMatcher = subjectPattern.matcher(i18NedSubject);
            while (subjectMatcher.find()) {
                subjectMatcher.appendReplacement(sb, result[j]);
                j++;
            }
            subjectMatcher.appendTail(sb);
            String subject = sb.toString();


            try {

                // The rows of one resource are added to the shared object. An exception skips the
                // rest of that resource's rows and goes on with the next one.
                Row reportConfig = new Row("ReportConfig");
                Object rcId = reportConfig.get("REPORTID");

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
                String toMailId = (String) dynaForm.get("ScheduleMailId");
                LOGGER.log(Level.FINE, "FetchRulesAction .... the mailid setting in reportconfig is:::" + toMailId);
                reportConfig.set("MAILID", toMailId);
                reportConfig.set("SUBJECT", subject);
                doo.addRow(reportConfig);

                Long rbbgId = getRBBGID("Change_Mgmt Across All Devices");

                Row row = new Row("ReportConfigToRBBGMapping");

                row.set("REPORTID", reportConfig.get("REPORTID"));
                row.set("RBBGID", rbbgId);
                doo.addRow(row);

                String defaultFilterName = profileName + "_Default_Filter";

                //populating the filter table with default values
                //Inserting filterName
                Row filter = new Row("Filters");
                filter.set("FILTERNAME", defaultFilterName);
                doo.addRow(filter);

                // insert LAExpressions
                Row exp = new Row("LAExpression");
                exp.set("TABLE_NAME", "Resources");
                exp.set("COLUMN_NAME", "RESOURCEID");
                exp.set("COMPARATOR", "=");
                exp.set("VALUE", rid.toString());
                doo.addRow(exp);

                // insert FilterToLAExpression
                Row f2LaExp = new Row("FilterToLAExpression");
                f2LaExp.set("EXP_ID", exp.get("EXP_ID"));
                f2LaExp.set("FILTERNAME", defaultFilterName);
                doo.addRow(f2LaExp); //populating the filter table completed

                // populating other values of the reportconfig

                Row rcToFilter = new Row("ReportConfigToFilters");
                rcToFilter.set("FILTERNAME", defaultFilterName);
                rcToFilter.set("REPORTID", reportConfig.get("REPORTID"));
                rcToFilter.set("TYPE", "Include");
                doo.addRow(rcToFilter);

                Row rcToDefaultFilter = new Row("ReportConfigToDF");
                rcToDefaultFilter.set("FILTERNAME", defaultFilterName);
                rcToDefaultFilter.set("REPORTID", reportConfig.get("REPORTID"));
                doo.addRow(rcToDefaultFilter);

                // Add row in ChangeMgmt2RptConfig table
                Row cm2RptCfg = new Row("ChangeMgmt2RptConfig");
                // Unlike the single-device path, the report link is saved in the same object as
                // the report itself.
                cm2RptCfg.set("DDID", ddid);
                cm2RptCfg.set("RID", rid);
                cm2RptCfg.set("REPORTID", reportConfig.get("REPORTID"));
                cm2RptCfg.set("REPORTFORMAT", reportType);
                doo.addRow(cm2RptCfg);


                // Add row in ChangeMgmtSchedules table
                Row cmSch = new Row("ChangeMgmtSchedules");
                // Every resource gets its own ChangeMgmtSchedules row pointing at the shared
                // SCHEDULE_ID.
                cmSch.set("DDID", ddid);
                cmSch.set("RID", rid);
                cmSch.set("DESCRIPTION", description);
                cmSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
                doo.addRow(cmSch);

                // Add row in TaskDetails table
                String type = "";
                // The same period-to-type and criterion mapping as addChangeMgmtSchedule, written
                // out here. An unknown period leaves an empty type and criterion 0.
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
            }//try
            catch (Exception ee) {
                ee.printStackTrace();
            }
        } //for
        
        LOGGER.log(Level.FINE,"FetchRulesAction.addChangeMgmtSchedule() DataObject is :::::::::::::: "+doo);

        // One createSchedule call covers the whole chunk.
        long scheduleID = getScheduler().createSchedule(doo);
        LOGGER.log(Level.FINER, " scheduleID<->{0}", new Long(scheduleID));

        // This task input carries only the schedule ID. No ReportTaskInput or TaskToScheduleMap
        // rows are written on this path.
        Row taskInput = new Row("Task_Input");
        taskInput.set(2, new Long(scheduleID));
        tIDO.addRow(taskInput);

        String taskName = "ReportWorkFlow";

        Long taskID = getTaskID(taskName);

        Row scheduledTaskRow = new Row("Scheduled_Task");

        scheduledTaskRow.set(1, Long.valueOf(scheduleID));
        scheduledTaskRow.set(2, taskID);
        scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
        doo.addRow(scheduledTaskRow);

        // Saves the report rows and the Scheduled_Task row before scheduleTask binds
        // ReportWorkFlow to the chunk's schedule name.
        DataAccess.update(doo);

        getScheduler().scheduleTask(scheduleName, taskName, tIDO, 1, 5);

        ++set;
        int nextSet = set + 1;
        int tempEnd = nextSet * scheduleLimit;

        // schedule the next set of devices, if any remain
        if (((tempEnd - size) != scheduleLimit) && ((tempEnd - size) <= scheduleLimit)) {
            // Same test as in addVdomSchedule. With 7 resources, after set 1 tempEnd is 10 and 10
            // - 7 = 3, so entries 5 and 6 form the second chunk. After set 2 the difference is 8,
            // which stops.
            start = set * scheduleLimit;
            end = size > tempEnd ? tempEnd : size;
            addChangeMgmtVdomSchedule(dynaForm, request, scheduleProp, ddid, vdomList, set, start, end, size, scheduleLimit);
        }
    } //addChangeMgmtVdomSchedule


    //   method to add a row to TaskDetails Table
    private Row addTaskDetailsRow(
        String type,
        String details,
        int repCrit,
        String startTime,
        String endTime,
        String taskName,
        Long reportID) throws Exception {

        // Builds the TaskDetails row without adding it. NON_WORK_HOUR is the string "false", not a
        // Boolean.
        Row tdRow = new Row("TaskDetails");
        tdRow.set("TASKNAME", taskName);
        tdRow.set("REPORTID", reportID);
        tdRow.set("REPORT_CRITERIA", new Integer(repCrit));
        tdRow.set("REPORT_START_TIME", startTime);
        tdRow.set("REPORT_END_TIME", endTime);
        tdRow.set("NON_WORK_HOUR", "false");
        tdRow.set("TYPE", type);
        tdRow.set("DETAILS", details);

        return tdRow;
    } //addTaskDetailsRow

    //   update status of a devicedetails row
    private void updateStatus(DataObject doo, int status, String error) {
        // Changes only the in-memory DeviceDetails row of the object; nothing here writes to the
        // database. A null object only logs. A null error leaves ERRORSTRING as it was.
        if (doo == null) {
            LOGGER.log(Level.INFO, "Error: Passed DataObject to updateStatus() is NULL");
            return;
        }
        try {
            // STATUS values used here are 0 when saved, 1 when a file-based fetch is handed off,
            // and -1 on error.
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
     * Starts the first fetch for a saved configuration, based on DeviceDetails.MODE. Modes 1 and 4
     * fetch live, 2 uses an uploaded rule file, 3 an uploaded configuration file, and 0 a file
     * import of either kind. Any error sets STATUS -1 with the exception message.
     */
    private void fetchRules(DataObject doo, String device, ActionForm form)
    {
        Row fetchRulesInfo = null;
        try
        {
            fetchRulesInfo = doo.getFirstRow("DeviceDetails");
            Integer mode = (Integer) fetchRulesInfo.get("MODE");
            
            // A live fetch passes a profile flag when the object carries mapping rows. STATUS is
            // not changed here for modes 1 and 4.
            if(mode.intValue() == 1 || mode.intValue() == 4)
            {
            	boolean isProfileBased = doo != null ? doo.getTableNames().contains("DIPToResourcesMapping") : false;

            	LOGGER.log(Level.FINE, " FetchRulesAction.fetchRules() Value of isProfileBased is :::::: " + isProfileBased);
            	
        		if(isProfileBased) {
        			dCon.fetchAndUpdateRules(doo, device, true);
        		}
        		else {
        			dCon.fetchAndUpdateRules(doo, device);
        		}
            }
            else if(mode.intValue() == 2)
            {
                DynaActionForm dynaForm = (DynaActionForm) form;
                FormFile file = (FormFile) dynaForm.get("ruleFile");
                int size = file == null ? 0 : file.getFileSize();
                String loc = null;                
                // The stored file path is appended to the device value. With selectedDeviceName
                // "FW1|_|Cisco" and a file saved in the temp directory, fetchAndUpdateRules gets
                // "FW1|_|Cisco|_|<tmpdir>/rules.txt".
                if(file != null && size > 0)
                {
                    loc = storeFile(file);
                    loc = device + typeSeparator + loc;
                    dCon.fetchAndUpdateRules(doo, loc);                      
                }
                else
                {
                    dCon.fetchAndUpdateRules(doo, device);
                }
                // STATUS 1 is set only in memory after the hand-off to fetchAndUpdateRules.
                updateStatus(doo, 1, null);
            }
            else if(mode.intValue() == 3)
            {
                DynaActionForm dynaForm = (DynaActionForm) form;                
                FormFile file = (FormFile) dynaForm.get("configFile");
                int size = file == null ? 0 : file.getFileSize();
                // Without an uploaded file the stored FileDetails row is left alone, and the fetch
                // runs with the device value alone.
                if(file != null && size > 0)
                {
                    Long rID = (Long) doo.getFirstValue("DeviceDetails", "RID");
                    String deviceType = getDeviceTypeFor(rID);
                    String deviceName = FACacheManager.getInstance().getDisplayName(rID);
                    
                    String dirPath = System.getProperty("server.dir") + File.separator +
                    "server" +  File.separator + "configData" + File.separator + rID;
                    
                    File dirFilePath = new File(dirPath);
                    if (!dirFilePath.exists()) {
                    	dirFilePath.mkdirs();
                    }
                    
                    file.getFileName();
                    // The configuration is kept as <configData>/<rID>/<display
                    // name>_ConfigFile.txt, or as a .zip for Check Point, which is then extracted
                    // in place.
                    String path = dirPath + File.separator + deviceName + "_ConfigFile.txt";
                    
                    boolean isZip = false;
                    if ("Check Point".equals(deviceType)) {
                    	path = dirPath + File.separator + deviceName + "_ConfigFile.zip";
                    	isZip = true;
                    }
                    
                    // The returned path is ignored. The path built above is stored in FileDetails
                    // even when writing failed.
                    storeFile(file, path);                    
                    if (isZip) {
                    	FileInputStream fIn = null;
                    	ZipInputStream zIn = null;
                    	try {
                    		fIn = new FileInputStream(new File(path));
                    		zIn = new ZipInputStream(fIn);
                    		ZipEntry zEntry = null;
                    		while((zEntry = zIn.getNextEntry()) != null) {
                    			FileOutputStream fOut = null;
                    			try {
		                    		String zipEntryName = zEntry.getName();
		                    		File outFile = new File(dirPath + File.separator + zipEntryName);
		                    		// Skip entries that would be written outside the config directory
		                    		if (!outFile.getCanonicalPath().startsWith(dirFilePath.getCanonicalPath() + File.separator)) {
		                    			continue;
		                    		}
		                    		fOut = new FileOutputStream(outFile);
		                    		int len; byte[] buf  = new byte[1024];
		                    		while((len = zIn.read(buf)) > 0) {
		                    			fOut.write(buf, 0, len);
		                    		}
                    			}
                    			catch (Exception exp) {
                    				exp.printStackTrace();
                    			}
	                    		finally {
	                    			try {
	                    				if (fOut != null) {
	                    					fOut.close();
	                    				}
	                    			}
	                    			catch (Exception exp) {
	                    				fOut = null;
	                    			}
	                    			zIn.closeEntry();
	                    		}
                    		}//End of while loop
                    	}
                    	catch (Exception exp) {
                    		exp.printStackTrace();
                    	}
            			finally {
            				try {
	                    		if(zIn != null) {
	                    			zIn.close();
	                    		}
	                    		if (fIn != null) {
	                    			fIn.close();
	                    		}
            				}
            				catch (Exception exp) {
            					exp.printStackTrace();
            					zIn = null;
            					fIn = null;
            				}
                    	}
                    }
                    
                    // Both rows are saved before the fetch, so the fetch finds the new file path
                    // and GEN_COMP_RPT set to TRUE.
                    Row fdRow = doo.getFirstRow("FileDetails");
                    fdRow.set("CONFIG_FILE_NAME", path);
                    doo.updateRow(fdRow);
                    
                    fdRow = doo.getFirstRow("DeviceDetails");
                    fdRow.set("GEN_COMP_RPT", Boolean.TRUE);
                    doo.updateRow(fdRow); 
                    doo = DataAccess.update(doo);
                }
                // fetchAndUpdateRules gets the device value only. The configuration file reaches
                // it through FileDetails.
                dCon.fetchAndUpdateRules(doo, device);
                updateStatus(doo, 1, null);
            }
            else if(mode.intValue() == 0)
            {
                DynaActionForm dynaForm = (DynaActionForm) form;                
                FormFile file = (FormFile) dynaForm.get("ruleFileName");
                int size = file == null ? 0 : file.getFileSize();
                                
                boolean ruleFileImport = false, configFileImport = false;
                String path = null;
                String loc = null;
                
                // A rule file adds its stored path to the device value, as in mode 2, and sets
                // FETCH_RULES.
                if(file != null && size > 0)
                {
                    loc = storeFile(file);
                    loc = device + typeSeparator + loc;
                    ruleFileImport = true;
                }
                
                file = (FormFile) dynaForm.get("configFileName");
                size = file == null ? 0 : file.getFileSize();
                if(file != null && size > 0)
                {
                    configFileImport = true;
                    // Without a rule file, loc is the device value alone. With neither upload, loc
                    // stays null when it is passed on.
                    if(loc == null)
                    {
                        loc = device;
                    }
                    Long rID = (Long) doo.getFirstValue("DeviceDetails", "RID");
                    String deviceType = getDeviceTypeFor(rID);
                    String deviceName = FACacheManager.getInstance().getDisplayName(rID);
                    String dirPath = System.getProperty("server.dir") + File.separator +
                    "server" +  File.separator + "configData" + File.separator + rID;
                    
                    File dirFilePath = new File(dirPath);
                    if (!dirFilePath.exists()) {
                    	dirFilePath.mkdirs();
                    }
                    
                    file.getFileName();
                    // Stored as in mode 3, with the same zip extraction for Check Point.
                    path = dirPath + File.separator + deviceName + "_ConfigFile.txt";
                    
                    boolean isZip = false;
                    if ("Check Point".equals(deviceType)) {
                    	path = dirPath + File.separator + deviceName + "_ConfigFile.zip";
                    	isZip = true;
                    }
                    
                    storeFile(file, path);                    
                    if (isZip) {
                    	FileInputStream fIn = null;
                    	ZipInputStream zIn = null;
                    	try {
                    		fIn = new FileInputStream(new File(path));
                    		zIn = new ZipInputStream(fIn);
                    		ZipEntry zEntry = null;
                    		while((zEntry = zIn.getNextEntry()) != null) {
                    			FileOutputStream fOut = null;
                    			try {
		                    		String zipEntryName = zEntry.getName();
		                    		File outFile = new File(dirPath + File.separator + zipEntryName);
		                    		// Skip entries that would be written outside the config directory
		                    		if (!outFile.getCanonicalPath().startsWith(dirFilePath.getCanonicalPath() + File.separator)) {
		                    			continue;
		                    		}
		                    		fOut = new FileOutputStream(outFile);
		                    		int len; byte[] buf  = new byte[1024];
		                    		while((len = zIn.read(buf)) > 0) {
		                    			fOut.write(buf, 0, len);
		                    		}
                    			}
                    			catch (Exception exp) {
                    				exp.printStackTrace();
                    			}
	                    		finally {
	                    			try {
	                    				if (fOut != null) {
	                    					fOut.close();
	                    				}
	                    			}
	                    			catch (Exception exp) {
	                    				fOut = null;
	                    			}
	                    			zIn.closeEntry();
	                    		}
                    		}//End of while loop
                    	}
                    	catch (Exception exp) {
                    		exp.printStackTrace();
                    	}
            			finally {
            				try {
	                    		if(zIn != null) {
	                    			zIn.close();
	                    		}
	                    		if (fIn != null) {
	                    			fIn.close();
	                    		}
            				}
            				catch (Exception exp) {
            					exp.printStackTrace();
            					zIn = null;
            					fIn = null;
            				}
                    	}
                    }
                }
                
                // CONFIG_FILE_NAME is set even without a configuration upload, and then becomes
                // null.
                Row fdRow = doo.getFirstRow("FileDetails");
                fdRow.set("CONFIG_FILE_NAME", path);
                doo.updateRow(fdRow);
                
                fdRow = doo.getFirstRow("DeviceDetails");
                if(ruleFileImport)
                {
                    fdRow.set("FETCH_RULES", Boolean.TRUE);
                }
                if(configFileImport)
                {
                    fdRow.set("GEN_COMP_RPT", Boolean.TRUE);
                }
                doo.updateRow(fdRow);                
                // The flags and file path are saved before the fetch starts.
                doo = DataAccess.update(doo);
                
                dCon.fetchAndUpdateRules(doo, loc);
                updateStatus(doo, 1, null);
            }
        }
        catch(Exception exp)
        {
            // The failure is recorded on the in-memory row only. A caller that saves the object
            // afterwards persists it.
            exp.printStackTrace();
            updateStatus(doo, -1, exp.getMessage());
        }
    }
    
    /**
     * Reads Resources.VENDOR_TYPE for the resource ID. Errors are printed and give null.
     */
    private String getDeviceTypeFor(Long rID)
    {
        String toReturn = null;
        try
        {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
            sql.addSelectColumn(new Column("Resources", "*"));
            sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rID, 
                    QueryConstants.EQUAL));            
            
            DataObject dobj = DataAccess.get(sql);
            toReturn = (String) dobj.getFirstValue("Resources", "VENDOR_TYPE");
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
            toReturn = null;
        }
        return toReturn;
    }
    
    private String storeFile(FormFile file)
    {
        String fileName = file.getFileName();
        // Keep only the base name so the upload stays inside the temp directory
        fileName = fileName != null ? new File(fileName).getName() : fileName;
        // The upload goes to <java.io.tmpdir>/<base name>. A second upload with the same name
        // overwrites the first.
        String fPath = System.getProperty("java.io.tmpdir") + File.separator + fileName;
        return storeFile(file, fPath);
    }
    
    /**
     * Copies the upload to fPath in 8 KB chunks, creating the file if needed and overwriting any
     * old content. It returns fPath whether or not the copy worked; errors are only printed.
     */
    private String storeFile(FormFile file, String fPath)
    {
        InputStream is = null;
        OutputStream os = null;
        try
        {
            file.getFileName();
            file.getFileSize();
           
            File localFile = new File(fPath);
            if(!localFile.exists())
            {
            	localFile.createNewFile();
            }
            is = file.getInputStream();
            os = new FileOutputStream(localFile);
            
            byte[] buff = new byte[8*1024];
            int bytesRead = 0;
            while((bytesRead = is.read(buff)) > 0)
            {
                os.write(buff, 0, bytesRead);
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
                if(is != null)
                {
                    is.close();
                }
                if(os != null)
                {
                    os.close();
                }
            }
            catch(Exception exp)
            {
                exp.printStackTrace();
            }
        }
        return fPath;
    }
    
    //Method to edit the attributes of the device
    private void handleEdit(ActionForm form, HttpServletRequest request) throws Exception
    {
    	// The object saved by the in-place edit. The finally block saves it once more after the
    	// status and fetch steps change it.
    	DataObject added = null;
		try
		{
			DynaActionForm dForm = (DynaActionForm) form;
			String frid = request.getParameter("frid");
			boolean isProfileBased = "true".equals(request.getParameter("isProfBased"));
			
			LOGGER.log(Level.FINER, " FetchRulesAction.handleEdit() isProfileBased attribute value is ::::::: "+isProfileBased);
			
			Long associatedProfileID = (Long) ((DynaActionForm) form).get("associatedDeviceProfileName");
			
			// frid is the DDID. When the profile lookup finds nothing, for example because the
			// device was not profile-based before, the plain device lookup is used instead.
			DataObject ref = !isProfileBased ? dCon.getDO(new Long(frid)) : dCon.getProfileDO(new Long(frid),true);
			
			ref = ref != null && !ref.isEmpty() ? ref : dCon.getDO(new Long(frid));

			// Neither lookup found the configuration. The exception goes to the catch below and is
			// only printed.
			if(ref == null || ref.isEmpty())
			{
				LOGGER.log(Level.INFO, " Unable to fetch the details. Status of isProfileBased is ::: "+isProfileBased+" and associatedProfileID is "+associatedProfileID);
				
				throw new Exception("Unable to fetch details");
			}
			
			LOGGER.log(Level.FINE, "DataObject is :::::::::::::: "+ref);
			
			// To check whether, previously, the device is working under profile or not
			boolean previouslyIsProfileBased = (Boolean) ref.getFirstValue("DeviceDetails", "ISPROFILEBASED");
			
			// If device is previously not profile based and now it is profile based,then delete and add the device details & profile details
			if(!previouslyIsProfileBased && isProfileBased) {
				LOGGER.log(Level.INFO, " Inside code portion of deleting and re-adding the DeviceDetails information");
				// Device moving onto a profile. The form is filled with resolved values, the old
				// DeviceDetails row and its vdom list are removed, and handleAdd stores it as new.
				populateCredentialFields(ref, form, "DIPCredentials",true);
				removeRow("DeviceDetails", "DDID", new Long(frid), 0);
				FAServerUtil.removeResListForDDID(new Long(frid));
				handleAdd(form,request);
				return;
			}
			
			// Delete-and-add is the default. Only a profile-based device that keeps the same
			// profile is updated in place.
			boolean deleteAndAdd = true;
			
			if(isProfileBased) {
				((Boolean) ref.getFirstValue("DeviceDetails", "PROF_VAL_OVERWRITTEN")).booleanValue();
				
				// Compared against the profile chosen in the form. A different profile means
				// re-adding the device.
				Long previouslyAssociatedProfile = (Long) ref.getFirstValue("DIPToResourcesMapping", "DIPID");
				deleteAndAdd = associatedProfileID.compareTo(previouslyAssociatedProfile) != 0;
			}
			
			if(deleteAndAdd) {
				// Rebuild path. Save-mode values go into the form first, because the stored rows
				// they come from are deleted next. A profile device loses only its mapping rows; a
				// plain device loses its DeviceDetails row.
				String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
				populateCredentialFields(ref, form, tableName,true);
				
				tableName = isProfileBased ? "DIPToResourcesMapping" : "DeviceDetails";
				removeRow(tableName, "DDID", frid, 0);
				FAServerUtil.removeResListForDDID(new Long(frid));
				handleAdd(form,request);
			}
			else {
				// In-place path. Only overridden credentials, flags, schedules and notifications
				// change; the DDID stays the same.
				Long ddID = (Long) ref.getFirstValue("DeviceDetails", "DDID");
				String overriddenAttributes = request.getParameter("attributesOverwritten");

				LOGGER.log(Level.FINE, " Inside handleEdit() Changed attributes are "+overriddenAttributes);
				
				String[] arrayOfOverriddenAttributes = (overriddenAttributes != null && !"".equals(overriddenAttributes)) ? overriddenAttributes.split(",") : null;
				int length = arrayOfOverriddenAttributes != null ? arrayOfOverriddenAttributes.length : -1;
				
				// With overrides, DeviceCredentials rows whose name is not listed are dropped from
				// ref. Without overrides, every DeviceCredentials row of the DDID is deleted from
				// the database.
				if (length > 0) {
					// Remove those credential attributes that are not selected as editable from the DataObject 'ref'
					List modifiedAttributes = Arrays.asList(arrayOfOverriddenAttributes); // Convert String array to list
					Iterator dcRowsItr = ref.getRows("DeviceCredentials");
					while(dcRowsItr.hasNext()) {
						Row dcRow = (Row) dcRowsItr.next();
						String name = (String) dcRow.get("CREDENTIAL_NAME");
						if(!modifiedAttributes.contains(name)) {
							dcRowsItr.remove();
						}
					}					
				}
				else {
					// Delete all the credential values for device.
					Criteria overriddenAttributesCrt = new Criteria(new Column("DeviceCredentials","DDID"),ddID,QueryConstants.EQUAL);
					DataAccess.delete(overriddenAttributesCrt);
				}
				
				Boolean genCompReport = "true".equals(request.getParameter("genCompRpt")) ?  Boolean.TRUE : Boolean.FALSE;
				Boolean genConfMgmtReport = "changeMgmt".equals(request.getParameter("genConfMgmtRpt")) ?  Boolean.TRUE : Boolean.FALSE;
	            Boolean devRules = "true".equals(request.getParameter("devRules")) ?  Boolean.TRUE : Boolean.FALSE;

				// The DeviceDetails flags are set again from the request, and PROF_VAL_OVERWRITTEN
				// follows whether any attribute is listed.
				Row ddRow = ref.getFirstRow("DeviceDetails");
				ddRow.set("GEN_COMP_RPT", genCompReport);
				ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
				ddRow.set("FETCH_RULES", devRules);
				ddRow.set("PROF_VAL_OVERWRITTEN", length > 0 ? Boolean.TRUE : Boolean.FALSE);
				
				ref.updateRow(ddRow);

				// The value is read from the form under the listed name, and the form's
				// "selectedProtocol" is then stored as the "protocol" credential.
				for (int i = 0; i < length; i++)
				{
					String key = arrayOfOverriddenAttributes[i];
					key = key.trim();
					
					String valueFrmRequest = (String) dForm.get(key);
					key = "selectedProtocol".equals(key) ? "protocol" : key;
					String valueFrmDB = null;
					Row rowInDB = null;
					try
					{
						// Finds the stored row by DDID and name. A lookup error leaves valueFrmDB
						// null, so a new row is added.
						Row criteriaRow = new Row("DeviceCredentials");
						criteriaRow.set("DDID", ddID);
						criteriaRow.set("CREDENTIAL_NAME", key);						
						rowInDB = ref.getRow("DeviceCredentials", criteriaRow);
						valueFrmDB = (rowInDB != null ? (String) rowInDB.get("CREDENTIAL_VALUE") : null);
					}
					catch (DataAccessException dExp)
					{
					}
					if (valueFrmDB == null)
					{
						Row r = new Row("DeviceCredentials");
						r.set("DDID", ddID);
						r.set("CREDENTIAL_NAME", key);
						r.set("CREDENTIAL_VALUE", valueFrmRequest);
						ref.addRow(r);
					}
					else
					{
						// A stored password is replaced only when the request value differs from
						// the stored value with its "." characters turned into "*".
						if (key.endsWith("assword"))
						{
							String encryptedValue = valueFrmDB.replace(".", "*");
							if (!encryptedValue.equals(valueFrmRequest))
							{
								rowInDB.set("CREDENTIAL_VALUE", valueFrmRequest);
							}
						}
						else if (!valueFrmDB.equals(valueFrmRequest.trim()))
						{
							// Other credentials change when the trimmed request value differs from
							// the stored one. The untrimmed value is what gets written.
							rowInDB.set("CREDENTIAL_VALUE", valueFrmRequest);
						}
						ref.updateRow(rowInDB);
					}
				}
					
				added = DataAccess.update(ref);
					
				// The fetch schedules of the DDID are always deleted and rebuilt only when the
				// form asks for a periodic schedule with compliance or rule fetching on.
				Criteria deleteSchedule = new Criteria(new Column("DDSchedules", "DDID"), ddID, QueryConstants.EQUAL);
				DataAccess.delete(deleteSchedule);
					
				String schedule = (String) ((DynaActionForm) form).get("schedule");
				
				if((genCompReport || devRules) && "Periodic".equals(schedule)) { 
					addSchedule(form, added);
				}
				// Notifications and change-management reports and schedules are always cleared,
				// then rebuilt from the form when change management is on.
				Criteria deleteNotification = new Criteria(new Column("DDNotifications", "DDID"), ddID, QueryConstants.EQUAL);
				DataAccess.delete(deleteNotification);
	                
				Criteria deleteCM2RptCnfgSchedule = new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), ddID, QueryConstants.EQUAL);
				DataAccess.delete(deleteCM2RptCnfgSchedule);
	
				Criteria deleteCMSchedule = new Criteria(new Column("ChangeMgmtSchedules", "DDID"), ddID, QueryConstants.EQUAL);
				DataAccess.delete(deleteCMSchedule);
				
				if(genConfMgmtReport) {
					String alertType = (String) ((DynaActionForm) form).get("notifyType");
					populateDDNotifications(form, added, alertType); 

					addChangeMgmtScheduledReporting(form, added, request);
				}
	                
				updateStatus(added, 0, null);
				String device = (String) ((DynaActionForm) form).get("selectedDeviceName");
				// After the edit the device is fetched again, just as after an add.
				fetchRules(added, device, form);
			}
		}
		catch (Exception exp)
		{
			// Errors are printed and not passed on, so the save request in perform still forwards
			// to "success".
			exp.printStackTrace();
		}
		finally
		{
			try
			{
				if (added != null)
				{
					DataAccess.update(added);
				}
			}
			catch (Exception exp)
			{
				exp.printStackTrace();
			}
		}
    }

    /**
     * Deletes the rows of tableName whose column matches criteria using the given comparator code,
     * through the FAServerUtil persistence handle.
     */
    private void removeRow(String tableName, String columnName, Object criteria, int condition)
            throws DataAccessException, RemoteException {
        LOGGER.log(Level.FINE,
                "Parameters passed are TableName <--> "
                + tableName
                + " ColumnName <-->"
                + columnName
                + " Criteria <--> "
                + criteria);
        Criteria crt = new Criteria(new Column(tableName, columnName), criteria, condition);
        FAServerUtil.getPersistence().delete(crt);
    }

    /**
     * Saves the configuration, adds the fetch schedule when the form asks for a periodic schedule
     * with compliance or rule fetching on, marks STATUS 0 and starts the first fetch.
     */
    private void handleAdd(ActionForm form, HttpServletRequest request) throws Exception {
        DataObject added = addDetails(form, request);
        boolean genCompReport = "true".equals(request.getParameter("genCompRpt"));
        boolean devRules = "true".equals(request.getParameter("devRules"));
        String schedule = (String) ((DynaActionForm) form).get("schedule");
        if ((genCompReport || devRules) && "Periodic".equals(schedule)) {
            addSchedule(form, added);
        }
        updateStatus(added, 0, null);
        String device = (String) ((DynaActionForm) form).get("selectedDeviceName");
        fetchRules(added, device, form);
    }

    /**
     * With a frid, fills the form from a stored configuration for editing. Without one, lists the
     * user's licensed physical firewalls for a new configuration. Both paths then set the shared
     * lists, schedules, report options and vdom IPs.
     */
    private void populateFields(Object frid, HttpServletRequest request, ActionForm form) throws Exception {
        DynaActionForm dynaForm = (DynaActionForm) form;
        String deviceName = null;
        boolean setRptFormat = false;
        if (frid != null) {
            Long id = new Long("" + frid);
            boolean isProfileBased = "true".equals(request.getParameter("isProfBased"));
            if (isProfileBased) {
                request.setAttribute("type", "dProf");
                request.setAttribute("disableAll", "true");
                request.setAttribute("isProfileBased", "true");
            }
            Long deviceProfileID = id;
            // In profile mode frid is a DDID, and the DIPID comes from its mapping row so the
            // profile dropdown shows it selected. In plain mode the dropdown starts at "NONE".
            DataObject doo = !isProfileBased
                    ? dCon.getDO(new Long("" + frid))
                    : dCon.getProfileDO(id, true);
            if (isProfileBased && doo.getTableNames().contains("DIPToResourcesMapping")) {
                deviceProfileID = (Long) doo.getFirstValue("DIPToResourcesMapping", "DIPID");
            }
            setDeviceProfileDetails(deviceProfileID, (DynaActionForm) form, !isProfileBased);
            deviceName = (String) doo.getFirstValue("Resources", "RESOURCENAME");
            String dispName = (String) doo.getFirstValue("Resources", "DISPLAYNAME");
            String deviceType = (String) doo.getFirstValue("Resources", "VENDOR_TYPE");
            String ip = (String) doo.getFirstValue("Resources", "IPADDRESS");
            // Edit mode offers only this device, as "name|_|type", together with its IP and
            // command. A type with no known command shows "<Enter Valid Command>".
            String deviceNameWithType = deviceName + typeSeparator + deviceType;
            dynaForm.set("deviceName", deviceNameWithType);
            dynaForm.set("selectedDeviceName", deviceNameWithType);
            dynaForm.set("deviceIP", ip);
            String cmd = dcp.getCommand(deviceType.trim());
            cmd = cmd != null ? cmd : "<Enter Valid Command>";
            dynaForm.set("command", cmd);
            List<String> resourceNames = new ArrayList<String>();
            resourceNames.add(dispName);
            dynaForm.set("deviceList", resourceNames);
            List<String> deviceNameAndType = new ArrayList<String>();
            deviceNameAndType.add(deviceNameWithType);
            dynaForm.set("deviceVsTypeList", deviceNameAndType);
            // MODE 0 counts as a file import, and any other mode as a device fetch. Only that one
            // option is offered, with its localized label.
            String devRuleMode = ((Integer) doo.getFirstValue("DeviceDetails", "MODE")).toString();
            devRuleMode = devRuleMode.equals("0") ? "file" : "device";
            dynaForm.set("fetchFrom", devRuleMode);
            List<String> deviceRuleOptions = new ArrayList<String>();
            deviceRuleOptions.add(devRuleMode);
            dynaForm.set("deviceRuleOptionList", deviceRuleOptions);
            devRuleMode = devRuleMode.equals("file")
                    ? bundle.getString("ImportLogFile.LocalFile")
                    : bundle.getString("Raw.RESOURCE");
            List<String> deviceRuleLabelOptions = new ArrayList<String>();
            deviceRuleLabelOptions.add(devRuleMode);
            dynaForm.set("deviceRuleOptionLabelList", deviceRuleLabelOptions);
            StringBuffer deviceTypeToCommand = new StringBuffer();
            deviceTypeToCommand.append(deviceType + typeCommand + cmd + typeSeparator);
            dynaForm.set("deviceTypeToCmd", deviceTypeToCommand.toString());
            StringBuffer resourceIpAddress = new StringBuffer();
            resourceIpAddress.append(deviceName + typeSeparator + ip + ",");
            dynaForm.set("deviceIPs", resourceIpAddress.toString());
            String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
            LOGGER.log(
                    Level.FINE,
                    " Inside PopulateValue() in EDIT MODE ::::::: DO is ::::::::::::::::   " + doo);
            boolean profileValueOverridden = (Boolean) doo.getFirstValue("DeviceDetails", "PROF_VAL_OVERWRITTEN");
            // No credential rows and no overrides means the device was set up from files, so the
            // file view is shown.
            if (!doo.getTableNames().contains(tableName) && !profileValueOverridden) {
                request.setAttribute("showFromFile", "true");
                dynaForm.set("fetchFrom", "file");
            } else {
                dynaForm.set("fetchFrom", "device");
                populateCredentialFields(doo, form, tableName);
                // A profile device with overrides also loads the device-level rows over the
                // profile values and lists their names, for example "loginName,port", as
                // attributesOverwritten.
                if (isProfileBased && profileValueOverridden) {
                    populateCredentialFields(doo, form, "DeviceCredentials");
                    Iterator itr = doo.getRows("DeviceCredentials");
                    StringBuffer sb = null;
                    while (itr.hasNext()) {
                        Row r = (Row) itr.next();
                        String key = (String) r.get("CREDENTIAL_NAME");
                        sb = sb == null ? new StringBuffer(key) : sb.append("," + key);
                    }
                    if (sb != null) {
                        request.setAttribute("attributesOverwritten", sb.toString());
                    }
                }
            }
            // The schedule is "Ones" unless a DDSchedules description parses. "Every 3 Day(s)@\t2
            // Hrs 30 Min" gives day 3, hour 2 and minute 30, and switches the form to "Periodic".
            dynaForm.set("schedule", "Ones");
            request.setAttribute("schedule", "Ones");
            if (doo.getTableNames().contains("DDSchedules")) {
                String scheduleDescription = (String) doo.getFirstValue("DDSchedules", "DESCRIPTION");
                Matcher m = p.matcher(scheduleDescription);
                if (m.matches()) {
                    String day = m.group(1);
                    String hour = m.group(3);
                    String min = m.group(4);
                    dynaForm.set("selectedDay", day);
                    dynaForm.set("selectedHour", hour);
                    dynaForm.set("selectedMinute", min);
                    dynaForm.set("schedule", "Periodic");
                    request.setAttribute("schedule", "Periodic");
                }
            }
            // "fre" and "gcm" are passed as "t". gcm also loads the stored notification and
            // change-management settings.
            if ("t".equals(request.getParameter("fre"))) {
                request.setAttribute("fre", "true");
            }
            if ("t".equals(request.getParameter("gcm"))) {
                dynaForm.set("genConfMgmtRpt", "changeMgmt");

                if (doo.getTableNames().contains("DDNotifications")) {
                    // Stored as "<notification mail>##<schedule mail>", with "-" for an empty entry
                    String toMailId = (String) doo.getFirstValue("DDNotifications", "TO_ADDRESS");
                    if (toMailId != null) {
                        // "-##S" gives an empty notification address and S as the schedule
                        // address.
                        String[] mailIds = toMailId.split("##");
                        String notiMail = mailIds[0].toString();
                        String scheduleMail = mailIds[1].toString();
                        LOGGER.log(Level.FINE, "FetchRulesAction .... while populating...notimail-->" + notiMail + "scheduleMail-->" + scheduleMail);
                        notiMail = !"-".equals(notiMail) ? notiMail : "";
                        scheduleMail = !"-".equals(scheduleMail) ? scheduleMail : "";
                        dynaForm.set("NotiMailId", notiMail);
                        dynaForm.set("ScheduleMailId", scheduleMail);
                    }
                    String toNumber = (String) doo.getFirstValue("DDNotifications", "TO_NUMBER");
                    dynaForm.set("toNumber", toNumber);
                    String alertType = (String) doo.getFirstValue("DDNotifications", "ALERTTYPE");
                    dynaForm.set("notifyType", alertType);
                }
                if (doo.getTableNames().contains("ChangeMgmtSchedules")) {
                    String scheduleDescription = (String) doo.getFirstValue("ChangeMgmtSchedules", "DESCRIPTION");
                    // Parsed with cmPattern, as in the example at addChangeMgmtScheduledReporting.
                    // A description that does not match leaves the fields untouched.
                    Matcher m = cmPattern.matcher(scheduleDescription);
                    if (m.matches()) {
                        String day = m.group(1);
                        String hour = m.group(3);
                        String min = m.group(4);
                        String rptFor = m.group(5);
                        dynaForm.set("selectedCMDay", day);
                        dynaForm.set("selectedCMHour", hour);
                        dynaForm.set("selectedCMMinute", min);
                        dynaForm.set("selRptOption", rptFor);
                    }
                }
                if (doo.getTableNames().contains("ChangeMgmt2RptConfig")) {
                    String rptFormat = (String) doo.getFirstValue("ChangeMgmt2RptConfig", "REPORTFORMAT");
                    dynaForm.set("reportType", rptFormat);
                    setRptFormat = true;
                }
            }
            Integer fetchMode = (Integer) doo.getFirstValue("DeviceDetails", "MODE");
            request.setAttribute("fetchMode", fetchMode.toString());
        } else {
            Long userID = (Long) request.getSession().getAttribute("USER_ID");
            // New mode. The resources come from the user's device IDs, limited to RESOURCETYPE
            // "Firewall", LIC_STATUS 1 and an empty or null PHYSICALDEVIP, meaning physical
            // devices.
            long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
            // IP addresses, not resource IDs, of devices already mapped to a profile. A non-null
            // result adds the IP criterion below.
            Object[] existingProfileIPs = getProfileBasedDeviceRuleRIDs();
            SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
            resSQL.addSelectColumn(new Column("Resources", "*"));
            Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8);
            Criteria firewallAsTypeAlone =
                    new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", 0);
            Criteria physicalDevicesAlone = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", 0);
            Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
            physicalDevicesAlone =
                    physicalDevicesAlone.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, 0));
            if (existingProfileIPs != null) {
                // Leave out devices whose IP is already mapped to a device profile
                Criteria alreadyProfileExistDevs =
                        new Criteria(new Column("Resources", "IPADDRESS"), existingProfileIPs, 9);
                resSQL.setCriteria(assignedResources
                        .and(firewallAsTypeAlone)
                        .and(licenseCrit)
                        .and(physicalDevicesAlone)
                        .and(alreadyProfileExistDevs));
            } else {
                resSQL.setCriteria(
                        assignedResources.and(firewallAsTypeAlone).and(licenseCrit).and(physicalDevicesAlone));
            }
            DataObject resDO = DataAccess.get(resSQL);
            Iterator itr = resDO.getRows("Resources");
            List<String> resNameAndType = new ArrayList<String>();
            StringBuffer resourceIpAddress = new StringBuffer();
            List<String> resourceNames = new ArrayList<String>();
            StringBuffer deviceTypeToCommand = new StringBuffer();
            boolean firstTime = true;
            // Without a displayName the first row is selected. With one, a vdom display name is
            // first turned into its physical device's name, and only the row with that display
            // name is selected.
            String reqDispName = request.getParameter("displayName");
            if (reqDispName != null) {
                reqDispName = getBaseDevDispName(reqDispName);
                firstTime = false;
            }
            // Every row is added to the lists; only the selected row also sets the form's device,
            // IP and command.
            while (itr.hasNext()) {
                Row r = (Row) itr.next();
                String resName = (String) r.get("RESOURCENAME");
                String dispName = (String) r.get("DISPLAYNAME");
                resourceNames.add(dispName);
                String type = (String) r.get("VENDOR_TYPE");
                String ip = (String) r.get("IPADDRESS");
                resourceIpAddress.append(resName + typeSeparator + ip + ",");
                String cmd = dcp.getCommand(type.trim());
                cmd = cmd != null ? cmd : "<Enter Valid Command>";
                String resNameWithType = resName + typeSeparator + type;
                resNameAndType.add(resNameWithType);
                deviceTypeToCommand.append(type + typeCommand + cmd + typeSeparator);
                // Select the first device, or the one matching the requested display name
                if (!firstTime && ((reqDispName == null) || !dispName.equals(reqDispName))) {
                    continue;
                }
                firstTime = false;
                dynaForm.set("deviceName", resNameWithType);
                dynaForm.set("selectedDeviceName", resNameWithType);
                dynaForm.set("deviceIP", ip);
                request.setAttribute("ipAddress", ip);
                dynaForm.set("command", cmd);
            }
            dynaForm.set("deviceList", resourceNames);
            dynaForm.set("deviceVsTypeList", resNameAndType);
            dynaForm.set("deviceTypeToCmd", deviceTypeToCommand.toString());
            dynaForm.set("deviceIPs", resourceIpAddress.toString());
            List<String> deviceRuleOptions = new ArrayList<String>();
            deviceRuleOptions.add("device");
            deviceRuleOptions.add("file");
            dynaForm.set("deviceRuleOptionList", deviceRuleOptions);
            List<String> deviceRuleLabelOptions = new ArrayList<String>();
            deviceRuleLabelOptions.add(bundle.getString("Raw.RESOURCE"));
            deviceRuleLabelOptions.add(bundle.getString("ImportLogFile.LocalFile"));
            dynaForm.set("deviceRuleOptionLabelList", deviceRuleLabelOptions);
            dynaForm.set("fetchFrom", "device");
        }
        dynaForm.set("supportedDevicesForConfig", supportedDevicesForConfig);
        dynaForm.set("supportedDevicesForRules", supportedDevicesForRules);
        dynaForm.set("nSupportedList", nSupportedList);
        populateProtocolInformation(dynaForm);
        initializeScheduleValues(dynaForm);
        initializeCMScheduleValues(dynaForm);
        List<String> timeCritOptions = new ArrayList<String>();
        List<String> timeCritOptionsLabel = new ArrayList<String>();
        for (int j = 0; j < 4; j++) {
            String tt = rptFor[j];
            timeCritOptions.add(tt);
            timeCritOptionsLabel.add(bundle.getString("Device.Rule." + tt));
        }
        dynaForm.set("rptingOptions", timeCritOptions);
        dynaForm.set("rptingOptionsLabel", timeCritOptionsLabel);
        if (!setRptFormat) {
            dynaForm.set("reportType", "pdf");
        }
        // The vdom IPs are joined with commas, so [A, B] gives "A,B". The form property is set
        // only when the list is not empty.
        List vdomList = FAServerUtil.getVdomDevicesList();
        int vdomListSize = vdomList.size();
        if (vdomListSize > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < vdomListSize; i++) {
                String vdomIP = (String) vdomList.get(i);
                sb.append(vdomIP);
                if (i != (vdomListSize - 1)) {
                    sb.append(",");
                }
            }
            dynaForm.set("vdomDevList", sb.toString());
        }
    }

    /**
     * Returns the display name of the physical device sharing the vdom's IP, meaning the resource
     * on that IP with an empty PHYSICALDEVIP. Any name that is not a vdom, any failed lookup and
     * any error return the input unchanged.
     */
    private String getBaseDevDispName(String reqDispName) {
        try {
            Criteria crit = new Criteria(new Column("Resources", "DISPLAYNAME"), reqDispName, QueryConstants.EQUAL);
            DataObject doo = DataAccess.get("Resources", crit);
            if (doo.isEmpty()) {
                return reqDispName;
            }
            String ip = (String) doo.getFirstValue("Resources", "IPADDRESS");
            List vdomList = FAServerUtil.getVdomDevicesList();
            if (!vdomList.contains(ip)) {
                return reqDispName;
            }
            crit = new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL));
            doo = DataAccess.get("Resources", crit);
            if (doo.isEmpty()) {
                return reqDispName;
            }
            return (String) doo.getFirstValue("Resources", "DISPLAYNAME");
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return reqDispName;
    }

    /**
     * Runs plain SQL for the distinct IPs of resources that have a DIPToResourcesMapping row. An
     * empty result gives a zero-length array, and an error gives null.
     */
    private Object[] getProfileBasedDeviceRuleRIDs() {
        ResultSet rs = null;
        Connection con = null;
        Statement stmt = null;
        try {
            String query =
                    "Select IPADDRESS from Resources inner join DIPToResourcesMapping on Resources.RESOURCEID=DIPToResourcesMapping.RID group by Resources.IPADDRESS";
            RelationalAPI relAPI = RelationalAPI.getInstance();
            con = relAPI.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query);
            List<String> dipToIPList = new ArrayList<String>();
            if (rs != null) {
                while (rs.next()) {
                    String ipAddress = rs.getString(1);
                    dipToIPList.add(ipAddress);
                }
                return dipToIPList.toArray();
            } else {
                LOGGER.log(
                        Level.FINE,
                        "FetchRulesAction.getProfileBasedDeviceRuleRIDs() ResultSet is empty..returning null...");
                return null;
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            return null;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (con != null) {
                    con.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Offers TELNET and SSH and passes the TFTP and SCP device lists to the form.
     */
    private void populateProtocolInformation(DynaActionForm dForm) {
        List<String> protocolList = new ArrayList<String>();
        protocolList.add("TELNET");
        protocolList.add("SSH");
        dForm.set("protocolList", protocolList);
        dForm.set("supportedDevicesForTFTP", supportedDevicesForTFTP);
        dForm.set("supportedDevicesForSCP", supportedDevicesForSCP);
    }

    /**
     * Fills the profile dropdown. With no profiles it offers only "--NONE--" as -1 and sets no
     * selection. setNoneAsSelected adds "--NONE--" first and selects -1. Otherwise a null dipid
     * selects the first profile, and any other value selects the matching ID, or null if none
     * matches. With profiles 7 and 9 and dipid 9, 9 is selected.
     */
    private void setDeviceProfileDetails(Long dipid, DynaActionForm dForm, boolean setNoneAsSelected)
            throws DataAccessException {
        SelectQueryImpl deviceInfoProfileSQL = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
        deviceInfoProfileSQL.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
        DataObject deviceProfilesDO = DataAccess.get(deviceInfoProfileSQL);
        boolean selectFirst = dipid == null;
        Long associatedProfileID = null;
        List<Long> idHolder = new ArrayList<Long>();
        List<String> nameHolder = new ArrayList<String>();
        if (deviceProfilesDO.isEmpty()) {
            LOGGER.log(Level.FINE, "FetchRulesAction.populateValuesForAssociationScreen() DeviceInfoProfiles DO is EMPTY");
            nameHolder.add(" --NONE-- ");
            idHolder.add(-1L);
            dForm.set("deviceInfoProfileNameList", nameHolder);
            dForm.set("deviceInfoProfileIDList", idHolder);
            return;
        } else if (setNoneAsSelected) {
            nameHolder.add(" --NONE-- ");
            idHolder.add(-1L);
        }
        Iterator itr = deviceProfilesDO.getRows("DeviceInfoProfiles");
        while (itr.hasNext()) {
            Row dipRow = (Row) itr.next();
            Long id = (Long) dipRow.get("DIPID");
            String name = (String) dipRow.get("PROFILENAME");
            if (!selectFirst) {
                associatedProfileID = dipid != null && (id.compareTo(dipid) == 0) ? id : associatedProfileID;
            }
            idHolder.add(id);
            nameHolder.add(name);
        }
        Long deviceInfoProfileID =
                setNoneAsSelected
                        ? -1L
                        : (selectFirst
                                ? (Long) idHolder.get(0)
                                : associatedProfileID);
        dForm.set("deviceInfoProfileNameList", nameHolder);
        dForm.set("deviceInfoProfileIDList", idHolder);
        dForm.set("associatedDeviceProfileName", deviceInfoProfileID);
        LOGGER.log(
                Level.FINE,
                " FetchRulesAction.setDeviceProfileDetails() .... Selected device name is ::::: {0}",
                deviceInfoProfileID);
    }
    
	/**
	 * Maps the selected resources to a device profile and refreshes schedules and notifications.
	 * @param request instance of HttpServletRequest
	 * @param response instance of HttpServletResponse
	 * @param form instance of ActionForm
	 * @throws Exception
	 */
	private void addDeviceProfileToDeviceMapping(HttpServletRequest request, HttpServletResponse response, ActionForm form) throws Exception {
		// Three cases are handled. On a first mapping the selected devices get new profile-based
		// rows. When a device carries overrides, the overridden rows are kept and their schedules
		// rebuilt. Without overrides, the profile's rows are removed and rebuilt from the
		// selection. Errors are printed and passed on.
		try {
			DynaActionForm dForm = (DynaActionForm) form;
			String dipidStr = request.getParameter("dipid");
			Long dipid = new Long(dipidStr);

			// The selected device IDs arrive as strings, which is why addNewMappingRow is told to
			// convert them.
			String[] selectedResources = (String[])dForm.get("selectedDevices");
			List selectedResourcesList  = Arrays.asList(selectedResources);
			boolean genCompReport = "true".equals(request.getParameter("genCompRpt"));
			boolean devRules = "true".equals(request.getParameter("devRules"));
			
			Boolean genConfMgmtReport = ("changeMgmt".equals(request.getParameter("genConfMgmtRpt"))) ? Boolean.TRUE : Boolean.FALSE;
			
			String alertType = request.getParameter("notifyType");

            LOGGER.log(Level.FINE, " FetchRulesAction.addDeviceProfileToDeviceMapping() About to fetch previously mapped list !!! ");
            
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
			sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
			String [] jCols = {"DDID"};
			Join j1 = new Join("DIPToResourcesMapping", "DeviceDetails", jCols, jCols, Join.INNER_JOIN);
			sql.addJoin(j1);
			sql.addSelectColumn(new Column("DeviceDetails", "*"));
			sql.setCriteria(new Criteria( new Column("DIPToResourcesMapping", "DIPID"), dipid, QueryConstants.EQUAL ));
			// All current mappings of this profile, joined with their DeviceDetails rows. An empty
			// result means the first mapping.
			DataObject alreadyMappedResources = DataAccess.get(sql);
			//delete all DD based rules already fetched for the devices in the selectedResourceList
			deleteDDsAssocToSelResList(selectedResourcesList);
			boolean mappingAlreadyExists = !(alreadyMappedResources.isEmpty());
			
			//If no DP is mapped to devices selected..its 1st time of DP mapping
			if( !mappingAlreadyExists ){ //1st time DP mapping...code path
				//delete device details of the selected devices

				Long	ridArray [] =  new Long [selectedResourcesList.size() ]; 
				for (int i=0 ; i < selectedResourcesList.size() ; i++){
					ridArray[i] = new Long( (String)selectedResourcesList.get(i) );
				}
				Criteria deleteCriteria = new Criteria(new Column("DeviceDetails", "RID"), ridArray, QueryConstants.IN);
				// Any DeviceDetails row left on the selected resource IDs is deleted before the
				// new profile rows are built.
				FAServerUtil.getPersistence().delete(deleteCriteria);
				
				// A null result means no rows were built, so nothing is saved or scheduled.
				DataObject dobj = addNewMappingRow(selectedResourcesList, dipid, true, request); 	
				if(dobj == null){
					return;
				}
				dobj = DataAccess.add(dobj);
				// After the add, the vdom resource list of each new DDID is rebuilt from its
				// mapping rows.
				populateRIDSForDDID(dobj);
				String schedule = (String)((DynaActionForm)form).get("schedule");				
				if( (genCompReport || devRules) && "Periodic".equals(schedule) ) {
					addPeriodicScheduleInformation(form, dobj);
				}
				
				if(genConfMgmtReport){
					populateDDNotificationsForProfile(form, dobj, alertType);
					addChangeMgmtSchedulingForProfile(form, dobj, request);
				}
				//ready to initate
				initiateRuleFetching(dobj);				
			}
			else{
				//the profile condition is that profile values are already overwritten on a device
				Criteria crt = new Criteria( new Column("DeviceDetails", "PROF_VAL_OVERWRITTEN"),  Boolean.TRUE,  QueryConstants.EQUAL );
				// Rows of this profile whose profile values were overridden on the device.
				Iterator itr = alreadyMappedResources.getRows("DeviceDetails", crt);
				boolean overriddenDDExists =  itr.hasNext();

				//already DD exist based on this profile, and profile values have been overriden on the same..
				if( overriddenDDExists ){
					List ddWithProfValuesOverridden = new ArrayList();
					List deleteScheulesForDD = new ArrayList();
					List deviceNameList = new ArrayList(); //this will be used to populate schedule information for these devices

					while( itr.hasNext() ){
						Row r = (Row)itr.next();
						Long rid = (Long) r.get("RID");
						Long ddid = (Long) r.get("DDID");
						// The overridden DDIDs are kept. Only their fetch schedules, notifications
						// and change-management setup are rebuilt from the form.
						deleteScheulesForDD.add(ddid);
						ddWithProfValuesOverridden.add(rid);
						deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
					}

	 				Long tempArray [] =  new Long [deleteScheulesForDD.size() ];
					tempArray = (Long [])deleteScheulesForDD.toArray (tempArray);
					
					Criteria deleteSchedulesCrt = new Criteria( new Column("DDSchedules",  "DDID"),  tempArray, QueryConstants.IN );
					DataAccess.delete(deleteSchedulesCrt);
					
					
					String schedule = (String)((DynaActionForm)form).get("schedule");
					if( (genCompReport || devRules) && "Periodic".equals(schedule) ) {
						// An empty WritableDataObject makes addSchedule walk the DDID list with
						// the matching device names.
						addSchedule(form, new WritableDataObject(), deviceNameList, deleteScheulesForDD );
					}
					
					Criteria deleteNotification = new Criteria( new Column("DDNotifications",  "DDID"),  tempArray, QueryConstants.IN );
					DataAccess.delete(deleteNotification);

                    Criteria deleteCM2RptCnfgSchedule = new Criteria( new Column("ChangeMgmt2RptConfig",  "DDID"),  tempArray, QueryConstants.IN );
                    DataAccess.delete(deleteCM2RptCnfgSchedule);

                    Criteria deleteCMSchedule = new Criteria( new Column("ChangeMgmtSchedules",  "DDID"),  tempArray, QueryConstants.IN );
                    DataAccess.delete(deleteCMSchedule);

					
					if(genConfMgmtReport){
						populateDDNotifications(form, new WritableDataObject(), deleteScheulesForDD, alertType);
						addChangeMgmtScheduledReporting(form, new WritableDataObject(), deviceNameList, deleteScheulesForDD, request);
					}

					//on remaining DD, remapping
					Criteria restOfDD = new Criteria( new Column("DeviceDetails", "DDID"),  tempArray, QueryConstants.NOT_IN );
					itr = alreadyMappedResources.getRows("DeviceDetails", restOfDD);
					
					if( itr.hasNext() ){

						List ddidsToDelete = new ArrayList();
						deviceNameList = new ArrayList();
						List ridsToMap = new ArrayList(); 
											
						while( itr.hasNext() ){
							Row r = (Row)itr.next();
							Long rid = (Long) r.get("RID");
							Long ddid = (Long) r.get("DDID");
							ddidsToDelete.add(ddid);
							ridsToMap.add(rid);
							deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
						}

						//remove the resList kept for each DDID
						for (int k =0 ; k < ddidsToDelete.size(); k++){
							Long toRemove = (Long)ddidsToDelete.get(k);
							FAServerUtil.removeResListForDDID(toRemove);
						}
						
						deleteSchedulesCrt = new Criteria( new Column("DeviceDetails", "DDID"),  tempArray, QueryConstants.NOT_IN );
						FAServerUtil.getPersistence().delete(deleteSchedulesCrt);
						
						// The resource IDs here come from stored rows as Longs, so no conversion
						// is asked for.
						DataObject dobj = addNewMappingRow(ridsToMap, dipid, false, request);	
						dobj = DataAccess.add(dobj); 
						populateRIDSForDDID(dobj);
						
						schedule = (String)((DynaActionForm)form).get("schedule");
						if( (genCompReport || devRules) && "Periodic".equals(schedule) ) {
							addSchedule(form, new WritableDataObject(), deviceNameList, ddidsToDelete );
						}
						
						deleteNotification = new Criteria( new Column("DDNotifications",  "DDID"),  tempArray, QueryConstants.IN );
						DataAccess.delete(deleteNotification);

                        deleteCM2RptCnfgSchedule = new Criteria( new Column("ChangeMgmt2RptConfig",  "DDID"),  tempArray, QueryConstants.IN );
                        DataAccess.delete(deleteCM2RptCnfgSchedule);

                        deleteCMSchedule = new Criteria( new Column("ChangeMgmtSchedules",  "DDID"),  tempArray, QueryConstants.IN );
                        DataAccess.delete(deleteCMSchedule);
			
						if(genConfMgmtReport){
							populateDDNotifications(form, new WritableDataObject(), ddidsToDelete, alertType);
							addChangeMgmtScheduledReporting(form, new WritableDataObject(), deviceNameList, ddidsToDelete, request);
						}
					}
				}
				else{	// no ddid overriden					 
					// No overrides. Every DeviceDetails row of the profile is removed, and the
					// selection is mapped again from scratch.
					removeDDIDRelatedStuffAssociatedToDIP(dipid); 
					if( selectedResourcesList.size() > 0 ){
				
						DataObject dobj = addNewMappingRow(selectedResourcesList, dipid, true, request);
					   	dobj = DataAccess.add(dobj);
					   	populateRIDSForDDID(dobj);
                        LOGGER.log(Level.FINE, "FetchRulesAction.addDeviceProfileToDeviceMapping() DataObject is :::::: "+dobj);
					   	String schedule = (String)((DynaActionForm)form).get("schedule");
					   	if( (genCompReport || devRules) && "Periodic".equals(schedule) ) {
													        			
					        addPeriodicScheduleInformation(form, dobj);
					   	}				
					   	
					   	if(genConfMgmtReport){
					   		populateDDNotificationsForProfile(form, dobj, alertType);
							addChangeMgmtSchedulingForProfile(form, dobj, request);
						}
					   	
					  //ready to initiate
					   	initiateRuleFetching(dobj);					
					}
					else{	//selectedResourcesList size is Zero, believe this is an un-map request

                        LOGGER.log(Level.INFO, " Selected Resources List size is ZERO, believe this is un-map request !!");

					}
				}
			}
		}
		catch(Exception exp) {
			exp.printStackTrace();
			throw exp;
		}

	}
	
	
	/**
	 * Collects the IPs of the selected resources, then deletes each non-profile DeviceDetails row
	 * on those IPs and drops its vdom list. Errors are printed.
	 */
	private void deleteDDsAssocToSelResList(List selectedResourcesList) 
	{
		try{
			LaCacheManager lac = LaCacheManager.getInstance();
			Set<String> ipSet = new HashSet<String>();
			for (int i=0; i < selectedResourcesList.size() ;i++ ){
				ipSet.add((String)lac.getResourceIp( new Long((String)selectedResourcesList.get(i)) ));
			}							
			
			
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
			sql.addSelectColumn(new Column("DeviceDetails", "*"));
			String [] jCols1 = {"RID"};
			String [] jCols2 = {"RESOURCEID"};
			Join j1 = new Join("DeviceDetails", "Resources", jCols1, jCols2, Join.INNER_JOIN);
			sql.addJoin(j1);
			Criteria crit = new Criteria(new Column("DeviceDetails", "ISPROFILEBASED"), Boolean.FALSE, QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("Resources", "IPADDRESS"), ipSet.toArray(), QueryConstants.IN));
			sql.setCriteria(crit);
			
			DataObject devRuleDelDO = DataAccess.get(sql);
			if( !devRuleDelDO.isEmpty() ){
				//delete the non profile based DeviceDetails rows of the IPs of the selected resources
				Criteria deleteCriteria = null;
				Long ddid = null;
				Iterator itr = devRuleDelDO.getRows("DeviceDetails");
				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					ddid = (Long) row.get("DDID");
					deleteCriteria = new Criteria(new Column("DeviceDetails", "DDID"), ddid, QueryConstants.EQUAL);
					FAServerUtil.getPersistence().delete(deleteCriteria);
					FAServerUtil.removeResListForDDID(ddid);
				}	
			}
		}
		catch(Exception ee){
			ee.printStackTrace();
		}
	}
	
    /**
     * Deletes the DeviceDetails row behind every mapping row of the profile and drops its vdom
     * list. A vdom DDID shared by several mapping rows is deleted once per row. Errors are
     * printed.
     */
    private void removeDDIDRelatedStuffAssociatedToDIP(Long dipid) {
    	try {
			FAServerUtil.getVdomDevicesList();
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
			sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
			sql.setCriteria(new Criteria( new Column("DIPToResourcesMapping", "DIPID"), dipid, QueryConstants.EQUAL ));

			DataObject doo = DataAccess.get(sql);
			Iterator itr = doo.getRows("DIPToResourcesMapping");
			Row dipToResRow=null;
			Long ddid=null;
			Criteria deleteCriteria; 
			while(itr.hasNext()){
				dipToResRow = (Row)itr.next();
				ddid = (Long)dipToResRow.get("DDID");
				
				deleteCriteria = new Criteria(new Column("DeviceDetails", "DDID"), ddid, QueryConstants.EQUAL);
				FAServerUtil.getPersistence().delete(deleteCriteria);
				FAServerUtil.removeResListForDDID(ddid);			
			}			
    	}
    	catch (Exception ee){
    		ee.printStackTrace();
    	}
	}
    
    /**
     * For each new DeviceDetails row on a vdom IP, the DDID's resource list is set to the RIDs in
     * its mapping rows. Rows on other IPs are left alone.
     */
    private void populateRIDSForDDID(DataObject dobj ) {
		try {
			List vdomList = FAServerUtil.getVdomDevicesList();
			Iterator itr = dobj.getRows("DeviceDetails");
			while (itr.hasNext()) {
				Row ddRow = (Row)itr.next();
				Long ddid = (Long)ddRow.get("DDID");
				Long resID = (Long)ddRow.get("RID");
				List resList = new ArrayList();
				String resIP = (String)LaCacheManager.getInstance().getResourceIp(resID);
				boolean isVdom = vdomList.contains(resIP);
				if(isVdom) {
					SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
					sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
					sql.setCriteria(new Criteria( new Column("DIPToResourcesMapping", "DDID"), ddid, QueryConstants.EQUAL ));

					DataObject doo = DataAccess.get(sql);
					if(!doo.isEmpty()) {
						Iterator iter = doo.getRows("DIPToResourcesMapping");
						while(iter.hasNext()) {
							Row dipResMapRow = (Row)iter.next();
							Long temp = (Long) dipResMapRow.get("RID");
							resList.add(temp);
						}
					}
					FAServerUtil.addResListForDDID(ddid, resList); 
				}
			}
		}
		catch (Exception ee) {
				ee.printStackTrace();
		}
        
    	}

    /**
     * Turns the saved DeviceDetails rows into DDID and name lists. The empty WritableDataObject
     * makes addSchedule walk those lists.
     */
    private void addPeriodicScheduleInformation(ActionForm form, DataObject dobj) throws Exception {
    	
    	List deviceNameList = new ArrayList();
    	List ddidList = new ArrayList();
    	
    	Iterator itr = dobj.getRows("DeviceDetails");
    	
    	while(itr.hasNext()){
    		Row r = (Row)itr.next();
    		Long rid = (Long) r.get("RID");
    		Long ddid = (Long) r.get("DDID");
    		ddidList.add(ddid);
    		deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
    	}
    	
        addSchedule(form, new WritableDataObject(), deviceNameList, ddidList );
    }
    
    
    /**
     * The "-" day option, or an unparsable day, leaves day at 0 and schedules nothing. Otherwise
     * the same lists are built as for the periodic schedule. Errors are printed.
     */
    private void addChangeMgmtSchedulingForProfile(ActionForm form, DataObject dobj, HttpServletRequest request){
    	    	
    	List deviceNameList = new ArrayList();
    	List ddidList = new ArrayList();
    	
    	DynaActionForm dForm = (DynaActionForm) form;
    	int day = 0;
    	String dayString = (String)dForm.get("selectedCMDay");
    	if(! "-".equals(dayString) ){
    		day = Integer.parseInt(dayString);
    	}
    	if( day > 0){
    		try{
    			Iterator itr = dobj.getRows("DeviceDetails");
    			while(itr.hasNext()){
    				Row r = (Row)itr.next();
    				Long rid = (Long) r.get("RID");
    				Long ddid = (Long) r.get("DDID");
    				ddidList.add(ddid);
    				deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
    			}
    			addChangeMgmtScheduledReporting(form, new WritableDataObject(), deviceNameList, ddidList, request);
    		}
    		catch(Exception ee){
    			ee.printStackTrace();
    		}
    	}
    }
    
    /**
     * Builds the DDID list from the saved rows and adds the same notification to each one, unless
     * the alert type is null or "undefined".
     */
    private void populateDDNotificationsForProfile(ActionForm form, DataObject dobj, String alertType){
    	
    	DynaActionForm dynaForm = (DynaActionForm) form;
		 
		List ddidList = new ArrayList();
		
		if(alertType!=null && !"undefined".equals(alertType)){
			try{
				Iterator itr = dobj.getRows("DeviceDetails");
				while(itr.hasNext()){
					Row r = (Row)itr.next();
					Long ddid = (Long) r.get("DDID");
					ddidList.add(ddid);
				}
				populateDDNotifications(form, new WritableDataObject(), ddidList, alertType);
			}
			catch(Exception ee){
				ee.printStackTrace();
			}
		}
    }

	/**
	 * Builds unsaved DeviceDetails and DIPToResourcesMapping rows for a profile, using the flags
	 * in the request. shdTypeCast means the list holds strings from the form. A caught data-access
	 * error is printed and leaves the rows built so far. An empty result gives null.
	 */
	private DataObject addNewMappingRow(List newlyAddedList,Long dipid,boolean shdTypeCast,HttpServletRequest request)
    {
    	DataObject mappingDO = new WritableDataObject();
		try
		{
			Boolean devRules = "true".equals(request.getParameter("devRules"))? Boolean.TRUE : Boolean.FALSE;
			Boolean genCompReport = "true".equals(request.getParameter("genCompRpt"))? Boolean.TRUE : Boolean.FALSE;
			Boolean genConfMgmtReport = "changeMgmt".equals(request.getParameter("genConfMgmtRpt"))? Boolean.TRUE : Boolean.FALSE;
		    Boolean showAllVdoms = "true".equals(request.getParameter("showAllDevNames"))? Boolean.TRUE : Boolean.FALSE;
		    boolean showVdoms = showAllVdoms.booleanValue();
		    List vdomList = FAServerUtil.getVdomDevicesList();
		    HashMap<String,ArrayList> ipToSelectedResIDMap = new HashMap<String,ArrayList>();
		    // All RIDs mapped to any profile, read before any rows are added here. The vdom branch
		    // uses it to skip resources mapped elsewhere.
		    List<Long> ridsInDIPToResMap = getRidsInDIPToResMap();
		    List<String> handledIPList = new ArrayList<String>();
			int size = newlyAddedList.size();
    	    for(int i=0; i<size; i++)
        	{
        		Long rid = shdTypeCast?  new Long((String)newlyAddedList.get(i)) : (Long)newlyAddedList.get(i);
        		String resIP = (String)LaCacheManager.getInstance().getResourceIp(rid);
        		boolean isVdom = vdomList.contains(resIP);
        		// With showAllDevNames, the selected IDs are only grouped by IP here, and the rows
        		// are built after the loop.
        		if( showVdoms )
        		{
        			ArrayList resIDList = ipToSelectedResIDMap.get(resIP);
        			if(resIDList == null)
        			{
        				resIDList = new ArrayList();
        			}
        			resIDList.add(rid);
        			ipToSelectedResIDMap.put(resIP,resIDList);
        		}
        		else if( isVdom )
        		{
        			// One DeviceDetails row per vdom IP, with MODE 4, on the first selected
        			// resource of that IP. Every resource on the IP that is not yet mapped gets a
        			// mapping row. With "12,13,14" on the IP and 14 already mapped, the rows map
        			// 12 and 13.
        			if( !handledIPList.contains(resIP) )
        			{
        				Row ddRow = new Row("DeviceDetails");
	        			ddRow.set("RID", rid);
    	    			ddRow.set("MODE", new Integer(4));
        				ddRow.set("STATUS", new Integer(0)); //No I18N
        				ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis())); //No I18N
        				ddRow.set("ISPROFILEBASED", Boolean.TRUE); //No I18N
        				ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE); //No I18N
        				ddRow.set("GEN_COMP_RPT", genCompReport); //No I18N
        				ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport); //No I18N
        				ddRow.set("FETCH_RULES", devRules); //No I18N
        				mappingDO.addRow(ddRow);
        				String ridsAssociated = FAServerUtil.getIPResMap(resIP);
        				LOGGER.log(Level.FINE, "FetchRulesAction:addNewMappingRow()::::ridsAssociated from getIPResMap is::: "+ridsAssociated);
		   				String rIDs[] = ridsAssociated.split(",");
		   				List resList = Arrays.asList(rIDs);
		   				Iterator itr = resList.iterator();
   		   				while(itr.hasNext())
   		   				{
				    		String resID = (String)itr.next();
				    		Long rID = new Long(resID);
				    		if(!ridsInDIPToResMap.contains(rID))
				    		{
			    				Row dipToResMap = new Row("DIPToResourcesMapping");
			    				dipToResMap.set("RID", rID);
				   				dipToResMap.set("DDID", ddRow.get("DDID"));
			    				dipToResMap.set("DIPID", dipid);
			    				dipToResMap.set("ShowAllDev", Boolean.FALSE);
			    				mappingDO.addRow(dipToResMap);
			    			}
		   				}
   		   				handledIPList.add(resIP);
        			}
        		}
        		else
        		{
	    			// Any other device gets its own MODE 1 row and one mapping row.
	    			Row ddRow = new Row("DeviceDetails");
    				ddRow.set("RID", rid);
        			ddRow.set("MODE", new Integer(1));
        			ddRow.set("STATUS", new Integer(0)); //No I18N
        			ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis())); //No I18N
        			ddRow.set("ISPROFILEBASED", Boolean.TRUE); //No I18N
        			ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE); //No I18N
        			ddRow.set("GEN_COMP_RPT", genCompReport); //No I18N
        			ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport); //No I18N
        			ddRow.set("FETCH_RULES", devRules); //No I18N
	    			mappingDO.addRow(ddRow);

    				Row dipToResMap = new Row("DIPToResourcesMapping");
    				dipToResMap.set("RID", rid);
	   				dipToResMap.set("DDID", ddRow.get("DDID"));
    				dipToResMap.set("DIPID", dipid);
    				dipToResMap.set("ShowAllDev", Boolean.FALSE);
    				mappingDO.addRow(dipToResMap);
    			}
        	}
        	if( showVdoms )
        	{
        		// One row per IP group, on its first selected resource, with MODE 4 for a vdom IP
        		// and 1 otherwise. Only the selected resources are mapped, and they are flagged
        		// ShowAllDev. The groups come out in HashMap order.
        		Iterator it = ipToSelectedResIDMap.values().iterator();
	        	while(it.hasNext())
    	    	{
        	    	ArrayList resList = (ArrayList) it.next();
        	    	int length = resList.size();
        	    	Long resID = (Long)resList.get(0);
        	    	String resIP = (String)LaCacheManager.getInstance().getResourceIp(resID);
        	    	boolean isVdom = vdomList.contains(resIP);

	        		String mode = isVdom ? "4" : "1";

	    			Row ddRow = new Row("DeviceDetails");
    				ddRow.set("RID", resID);
        			ddRow.set("MODE", new Integer(mode));
        			ddRow.set("STATUS", new Integer(0)); //No I18N
        			ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis())); //No I18N
        			ddRow.set("ISPROFILEBASED", Boolean.TRUE); //No I18N
        			ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE); //No I18N
        			ddRow.set("GEN_COMP_RPT", genCompReport); //No I18N
        			ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport); //No I18N
        			ddRow.set("FETCH_RULES", devRules); //No I18N
	    			mappingDO.addRow(ddRow);
        	    	for(int j=0; j<length; j++)
        	    	{
		    			resID = (Long)resList.get(j);
		    			Row dipToResMap = new Row("DIPToResourcesMapping");
    					dipToResMap.set("RID", resID);
	    				dipToResMap.set("DDID", ddRow.get("DDID"));
    					dipToResMap.set("DIPID", dipid);
    					dipToResMap.set("ShowAllDev", Boolean.TRUE);
    					mappingDO.addRow(dipToResMap);
        	    	}
            	}

        	}
        }
        catch(DataAccessException dExp)
        {
        	dExp.printStackTrace();
        }
        return mappingDO.isEmpty() ? null : mappingDO;
    }

	/**
	 * Returns the RID of every DIPToResourcesMapping row, across all profiles and with repeats. An
	 * error gives the list built so far.
	 */
	private List getRidsInDIPToResMap()
	{
		List<Long> tt = new ArrayList<Long>();
		try
		{
				SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
				dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping","*"));
				DataObject dobj = DataAccess.get(dipToResourcesSQL);
				if( !dobj.isEmpty() )
				{
					Iterator dipItr = dobj.getRows("DIPToResourcesMapping");
					while(dipItr.hasNext())
					{
						Row dipRow = (Row)dipItr.next();
						tt.add((Long)dipRow.get("RID"));
					}
				}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		return tt;
	}

    /**
     * Starts a profile-based fetch for each DeviceDetails row, passing the slice of the mapping
     * object related to that row. Errors stop the loop and are printed.
     */
    private void initiateRuleFetching(DataObject mappingDO)
    {
		try
		{
			List vdomList = FAServerUtil.getVdomDevicesList();
		    Iterator ddItr = mappingDO.getRows("DeviceDetails");
		    List tableNames = mappingDO.getTableNames();
		    LOGGER.log(Level.FINE,"FetchRulesAction ......... tableName are ::::::::::::   " +tableNames);
		    while(ddItr.hasNext())
			{
		    	 Row ddRow = (Row)ddItr.next();
		    	 // getDataObject slices out the rows tied to this DeviceDetails row, so each fetch
		    	 // sees only its own mappings.
		    	 DataObject specificDO = mappingDO.getDataObject(mappingDO.getTableNames(),ddRow);
		    	 LOGGER.log(Level.FINE,"FetchRulesAction.initiateRuleFetching() .... Specific DataObject is :::: " + specificDO);
		    	 Long resourceID = (Long)ddRow.get("RID");
		    	 String resourceName = (String)LaCacheManager.getInstance().getResourceName(resourceID);
		    	 LOGGER.log(Level.FINE,"FetchRulesAction :::::::::::  RID IS :::::: " + resourceID + " RESOURCE NAME IS :::::::: " + resourceName);
		    	 String resIP = (String)LaCacheManager.getInstance().getResourceIp(resourceID);
		    	 boolean isVdom = vdomList.contains(resIP);
		    	 if( isVdom )
		    	 {
		    		 Boolean showAllVdoms = (Boolean)specificDO.getFirstValue("DIPToResourcesMapping","ShowAllDev");
		    		 boolean showVdoms = showAllVdoms.booleanValue();
		    	 }
		    	 dCon.fetchAndUpdateRules(specificDO,resourceName,true);
			}
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
    }

    private void handleEditForDIPAssociation(HttpServletRequest request, HttpServletResponse response, ActionForm form) throws Exception
    {
    	// The profile's current DeviceDetails rows are removed first, then the selection is mapped
    	// again as a new association. A removal failure is logged and passed on, and no mapping is
    	// attempted.
    	String dipidStr = request.getParameter("dipid");

    	try
    	{
    		Long dipid = new Long(dipidStr);
    		removeDDIDRelatedStuffAssociatedToDIP(dipid);
    	}
    	catch(Exception exp)
    	{
    		LOGGER.log(Level.WARNING," Problem occurred while deleting mapping information b/w of device profile. ",exp);
    		throw exp;
    	}
    	addDeviceProfileToDeviceMapping(request, response, form);
    }

    private String formatRuleString(String rules,Properties props)
    {
    	// Returns null for null input. Otherwise the first output line is replaced by host, prompt
    	// and command, and the other lines are trimmed with blank ones dropped. With hostName
    	// "fw1", enablePrompt "#" and command "cmd", the header is "fw1#cmd". An empty
    	// enablePrompt falls back to "prompt".
    	if(rules == null)
    	{
    		return null;
    	}
    	String []strs = rules.split("\n");
        int length = strs.length;
        if(length > 0)
        {
	        StringBuffer output = new StringBuffer();
			String command = props.getProperty("command");
			String device = props.getProperty("hostName");
			String prompt = props.getProperty("enablePrompt");
			prompt = (prompt != null && !"".equals(prompt)) ? prompt : props.getProperty("prompt");

			output.append(device.trim()).append(prompt.trim()).append(command.trim()).append("\n");
	    	for(int i=1; i<length; i++)
		    {
	    		String line = strs[i];
	       		if(line != null && !"".equals(line))
	       		{
	       			output.append(line.trim()).append("\n");
	       		}
		    }
		    rules = output.toString();
    	}
        return rules;
    }

    /**
     * Writes the profile's credentials to the response as "name=value,name=value" from a join of
     * DeviceInfoProfiles and DIPCredentials. A non-numeric profId prints the error and writes
     * nothing.
     */
    private void populateDIPDetails(HttpServletRequest request, HttpServletResponse response, DynaActionForm dForm)
    {
    	StringBuffer sb = new StringBuffer();
        String selectedProfile = request.getParameter("profId");
        LOGGER.log(Level.FINE," FetchRulesAction.populateDIPDetails() .... selected profile name is ::::::::::::::: " + selectedProfile);
    	Long dipid = null;
        try
        {
        	dipid = new Long(selectedProfile);
        }
        catch(NumberFormatException nfe)
        {
        	nfe.printStackTrace();
        	return;
        }
        try
        {
        	SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
        	sql.addSelectColumn(new Column("DeviceInfoProfiles","*"));
        	String []jCols = new String[]{"DIPID"};
			Join j = new Join("DeviceInfoProfiles", "DIPCredentials", jCols, jCols, Join.INNER_JOIN);
			sql.addJoin(j);
			sql.addSelectColumn(new Column("DIPCredentials","*"));
			sql.setCriteria(new Criteria(new Column("DeviceInfoProfiles","DIPID"),dipid,QueryConstants.EQUAL));
        	DataObject dobj = DataAccess.get(sql);
        	Iterator itr = dobj.getRows("DIPCredentials");
        	boolean hasRows = itr.hasNext();
        	 while(hasRows)
        	{
        		Row r =(Row)itr.next();
        		String name = (String)r.get("CREDENTIAL_NAME");
        		String value = (String)r.get("CREDENTIAL_VALUE");
        		sb.append(name).append("=").append(value);
        		hasRows = itr.hasNext();
        		if(hasRows)
        		{
        			sb.append(",");
        		}
        	}
 			PrintWriter out = response.getWriter();
	 		String responseString =sb.toString();
 			out.println(responseString);
        }
        catch(Exception dExp)
        {
        	dExp.printStackTrace();
        }
    }

    /**
     * The AJAX form of the association lists. It returns comma-terminated names and IDs of devices
     * mapped to the profile and of devices still free, followed by the flag inverted for the page
     * toggle.
     */
    private void populateVDomsInAssociationScreen(HttpServletRequest request, HttpServletResponse response, ActionForm form) throws Exception
    {
    	String dipid = request.getParameter("dipID");
    	String showVdoms = request.getParameter("showVdoms");
    	Long selectedDIPID = new Long(dipid);
 	    Long userID= (Long)request.getSession().getAttribute("USER_ID");
  		long rIDs[] = FwUtil.getUserCompleteDeviceArray( userID );
        // The two instance collections are cleared and then refilled by getConfiguredVdoms, which
        // must run before the loop below reads them.
        nonProfBasedConfiguredDevices.clear();
        nonProfBasedDDIDToIPMap.clear();
        ArrayList configuredVdoms = getConfiguredVdoms(userID);
		SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
		Criteria ridCrit = new Criteria(new Column("Resources","RESOURCEID"),rIDs,QueryConstants.IN);
		Criteria supportedFormats = new Criteria(new Column("Resources","VENDOR_TYPE"),supportedDeviceTypes.toArray(),QueryConstants.IN);
		Criteria resCrit = ridCrit.and(supportedFormats);

		// When showVdoms is "true", the resources are narrowed to physical devices plus resources
		// whose IP already has any configuration.
		if("true".equals(showVdoms))
		{
			Criteria physicalDevicesAlone = new Criteria(new Column("Resources","PHYSICALDEVIP"),"",QueryConstants.EQUAL);
			physicalDevicesAlone = physicalDevicesAlone.or(new Criteria(new Column("Resources","PHYSICALDEVIP"),null,QueryConstants.EQUAL));
	        Criteria resIPCrit = new Criteria(new Column("Resources","IPADDRESS"),configuredVdoms.toArray(),QueryConstants.IN);
        	Criteria temp = physicalDevicesAlone.or(resIPCrit);
        	resCrit = resCrit.and(temp);
		}
        dipToResourcesSQL.setCriteria(resCrit);
        // Every resource row is joined left to its mapping, DeviceDetails, schedule, notification
        // and change-management rows, so unmapped resources still appear.
        Join join = new Join("Resources", "DIPToResourcesMapping",new String[]{"RESOURCEID"}, new String[]{"RID"}, Join.LEFT_JOIN);
        dipToResourcesSQL.addJoin(join);
     	dipToResourcesSQL.addSelectColumn(new Column("Resources","*"));
		dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping","*"));
		String[] j1Cols = new String[]{"DDID"};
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
		dipToResourcesSQL.addSelectColumn(new Column("Resources","*"));
		dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping","*"));
		dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails","*"));
		dipToResourcesSQL.addSelectColumn(new Column("DDSchedules","*"));
		dipToResourcesSQL.addSelectColumn(new Column("DDNotifications","*"));
		dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmtSchedules","*"));
		dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmt2RptConfig","*"));
		DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
		if(resourcesToDIP.isEmpty())
        {
                LOGGER.log(Level.INFO,"FetchRulesAction.populateVDomsInAssociationScreen() resourcesToDIP DO is EMPTY !!! ");
                return;
        }
		// The joined result is split into one DataObject per resource row, so each one carries a
		// single resource with its related rows.
		List splittedDOs = ((WritableDataObject)resourcesToDIP).getDataObjects();
		LOGGER.log(Level.FINE,"FetchRulesAction.populateVDomsInAssociationScreen() List of splitted DO's is ::::::::::::::::: " +splittedDOs);
		int size = splittedDOs.size();
		StringBuffer devNames = new StringBuffer();
		String rhsNameHolder = "";
		String rhsIDHolder = "";
		String lhsNameHolder="";
		String lhsIDHolder="";
		List vdomList = FAServerUtil.getVdomDevicesList();
		for(int i=0; i<size; i++)
		{
			DataObject dobj = (DataObject)splittedDOs.get(i);
			if( !dobj.isEmpty() )
		    {
		    	boolean belongsTo = false;
		    	if( dobj.getTableNames().contains("DIPToResourcesMapping") )
		    	{
		    		Long currentDIPID = (Long)dobj.getFirstValue("DIPToResourcesMapping","DIPID");
		    		// Only mappings of the selected profile go to the associated side. Resources
		    		// mapped to another profile appear on neither side.
		    		belongsTo = selectedDIPID != null? selectedDIPID.compareTo(currentDIPID)==0 : false ;
		    		if(belongsTo)
	    			{
	    				if("true".equals(showVdoms))
		    			{
	    					Long rid = (Long)dobj.getFirstValue("Resources","RESOURCEID");
		    				String ip = (String)dobj.getFirstValue("Resources","IPADDRESS");
		    				String dispName = (String)dobj.getFirstValue("Resources","DISPLAYNAME");
		    				// A vdom resource shows as associated only when a DeviceDetails row of
		    				// this profile sits on its own RID. The other vdoms of that row's
		    				// group are left out.
		    				if( vdomList.contains(ip) )
		    				{
		    					SelectQuery query = new SelectQueryImpl(new Table("DeviceDetails"));
		    					query.addSelectColumn(new Column("DeviceDetails","*"));
		    					query.addSelectColumn(new Column("DIPToResourcesMapping","*"));
		    					Join ttJoin = new Join("DeviceDetails","DIPToResourcesMapping",new String[]{"DDID"},new String[]{"DDID"},Join.INNER_JOIN);
		    					Criteria crit = new Criteria(new Column("DIPToResourcesMapping","DIPID"),selectedDIPID,QueryConstants.EQUAL);
		    					crit = crit.and(new Criteria(new Column("DeviceDetails","RID"),rid,QueryConstants.EQUAL));
		    					query.addJoin(ttJoin);
		    					query.setCriteria(crit);
		    					DataObject doo = DataAccess.get(query);
		    					if( !doo.isEmpty() )
		    					{
		    						rhsNameHolder = rhsNameHolder + dispName + ",";
		    						rhsIDHolder = rhsIDHolder + rid.toString() + ",";
		    					}
		    				}
		    				else
		    				{
		    					rhsNameHolder = rhsNameHolder + dispName + ",";
		    					rhsIDHolder = rhsIDHolder + rid.toString() + ",";
		    				}
		    			}
		    			else
		    			{
	    					String displayName = (String)dobj.getFirstValue("Resources","DISPLAYNAME");
	    					Long resourceID = (Long)dobj.getFirstValue("Resources","RESOURCEID");
	    					rhsNameHolder = rhsNameHolder + displayName + ",";
	    					rhsIDHolder = rhsIDHolder + resourceID.toString() + ",";

		    			}
	    			}
	   	      	}
	   	      	else
	   	      	{
	   	      		String displayName = (String)dobj.getFirstValue("Resources","DISPLAYNAME");
	   	      		Long resourceID = (Long)dobj.getFirstValue("Resources","RESOURCEID");
	   	      		String resID = resourceID.toString();
	   	      		String ip = (String)dobj.getFirstValue("Resources","IPADDRESS");
	   	      		// A free resource on an IP with a non-profile configuration is listed only
	   	      		// when its IP is a vdom IP and the configured DDID's resource list exists and
	   	      		// lacks it. A non-vdom device on such an IP is always listed.
	   	      		if(nonProfBasedConfiguredDevices.contains(ip))
		    		{
		    			if(vdomList.contains(ip))
		    			{
		    				Long ddid = nonProfBasedDDIDToIPMap.get(ip);
		    				List associatedRIDs = FAServerUtil.getResForDDID(ddid);
		    				if(associatedRIDs != null && !associatedRIDs.contains(resourceID))
		    				{
		    					lhsNameHolder = lhsNameHolder + displayName + ",";
								lhsIDHolder = lhsIDHolder + resID + ",";
		    				}
		    			}
		    			else
		    			{
		    				lhsNameHolder = lhsNameHolder + displayName + ",";
							lhsIDHolder = lhsIDHolder + resID + ",";
		    			}
		    		}
		    		else
		    		{
		    			lhsNameHolder = lhsNameHolder + displayName + ",";
						lhsIDHolder = lhsIDHolder + resID + ",";
		    		}
	   	      	}
	   	  	}
		}

 		PrintWriter out = response.getWriter();
 		// "true" becomes "false", and anything else becomes "true".
 		showVdoms = "true".equals(showVdoms) ? "false" : "true";
 		// associated names@@@associated ids@@@available names@@@available ids@@@toggled showVdoms flag
 		String responseString = rhsNameHolder + "@@@" + rhsIDHolder + "@@@" + lhsNameHolder + "@@@" + lhsIDHolder + "@@@" + showVdoms;
 		out.println(responseString);
    }

	private void populateValuesForAssociationScreen(HttpServletRequest request, HttpServletResponse response,
			ActionForm form) throws Exception {
		// Fills the server-rendered association screen. It lists devices mapped to the chosen
		// profile on the right and free devices on the left, and for the first mapped device it
		// loads the saved schedule, report, notification and flag settings.
		DynaActionForm dForm = (DynaActionForm) form;

		// dipid is taken from the request parameter, else from the request
		// attribute, else from the form
		String dipid = request.getParameter("dipid");
		Long dipidFrmDForm = (Long) dForm.get("associatedDeviceProfileName");
		dipid = (dipid == null || "".equals(dipid)) ? ((String) request.getAttribute("dipid")) : dipid;
		// With no dipid parameter or attribute, the form's profile is used. If that is null too,
		// setDeviceProfileDetails selects the first profile, which is then read back from the
		// form.
		dipid = ((dipid == null) && (dipidFrmDForm != null)) ? dipidFrmDForm.toString() : dipid;
		boolean selectFirst = ((dipid == null) || ("".equals(dipid)));

		Long selectedDIPID = (selectFirst) ? null : new Long(dipid);
		setDeviceProfileDetails(selectedDIPID, dForm, false);

		// when no dipid was given, take the one chosen into the form
		selectedDIPID = (selectedDIPID == null) ? (Long) dForm.get("associatedDeviceProfileName") : selectedDIPID;

		// checkbox to show the vdoms
		Boolean showAllVdoms = wannaShowAllVdoms(selectedDIPID);

		// IDs that will be associated or disassociated with selectedDIPID
		List lhsNameHolder = new ArrayList();
		List lhsIDHolder = new ArrayList();
		List rhsNameHolder = new ArrayList();
		List rhsIDHolder = new ArrayList();

		List vdomList = FAServerUtil.getVdomDevicesList();

		// The lists go into the form before they are filled. The form holds the same list objects,
		// so the additions below still show on the page.
		dForm.set("LHSSourceIds", lhsIDHolder);
		dForm.set("LHSSourceNames", lhsNameHolder);
		dForm.set("RHSSourceNames", rhsNameHolder);
		dForm.set("RHSSourceIds", rhsIDHolder);

		Long userID = (Long) request.getSession().getAttribute("USER_ID");
		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);

		nonProfBasedConfiguredDevices.clear();
		nonProfBasedDDIDToIPMap.clear();

		// Fills the two instance collections read in the loop below.
		ArrayList configuredVdoms = getConfiguredVdoms(userID);

		SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
		Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN);

		// check for supported device types
		Criteria supportedFormats = new Criteria(new Column("Resources", "VENDOR_TYPE"),
				supportedDeviceTypes.toArray(), QueryConstants.IN);
		Criteria resCrit = ridCrit.and(supportedFormats);

		if (!showAllVdoms) {
			// right hand side should show FG-100 only if it is the physical
			// device
			Criteria physicalDevicesAlone = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "",
					QueryConstants.EQUAL);
			physicalDevicesAlone = physicalDevicesAlone
					.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, QueryConstants.EQUAL));

			// right hand side should show VDOM0 alone if it is profile based
			Criteria resIPCrit = new Criteria(new Column("Resources", "IPADDRESS"), configuredVdoms.toArray(),
					QueryConstants.IN);

			Criteria temp = physicalDevicesAlone.or(resIPCrit);

			resCrit = resCrit.and(temp);
		}
		dipToResourcesSQL.setCriteria(resCrit);

		// Join to get the rowset with all/associated devices details with their
		// credentials,device type if present
		Join join = new Join("Resources", "DIPToResourcesMapping", new String[] { "RESOURCEID" },
				new String[] { "RID" }, Join.LEFT_JOIN);
		dipToResourcesSQL.addJoin(join);
		dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
		dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
		String[] j1Cols = { "DDID" };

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
			LOGGER.log(Level.INFO,
					"FetchRulesAction.populateValuesForAssociationScreen() resourcesToDIP DO is EMPTY !!! ");
			return;
		}

		String genCompRpt = "false";
		String genConfMgmtRpt = "false";
		String fetchRules = "false";
		String showAllVdomDevs = "false";
		boolean firstTimeCheck = true;

		List splittedDOs = ((WritableDataObject) resourcesToDIP).getDataObjects();
		LOGGER.log(Level.FINE,
				"FetchRulesAction.populateValuesForAssociationScreen() List of splitted DO's is ::::::::::::::::: "
						+ splittedDOs);

		int size = splittedDOs.size();
		for (int i = 0; i < size; i++) {
			DataObject dobj = (DataObject) splittedDOs.get(i);
			if (dobj.isEmpty()) {
				continue;
			}

			boolean belongsTo = false;
			if (dobj.getTableNames().contains("DIPToResourcesMapping")) {
				// The selected DIPID
				Long currentDIPID = (Long) dobj.getFirstValue("DIPToResourcesMapping", "DIPID");
				belongsTo = (selectedDIPID != null) ? (selectedDIPID.compareTo(currentDIPID) == 0) : false;
				if (belongsTo) {
					if (!showAllVdoms) {
						Long rid = (Long) dobj.getFirstValue("Resources", "RESOURCEID");
						String ip = (String) dobj.getFirstValue("Resources", "IPADDRESS");
						String dispName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");
						if (vdomList.contains(ip)) {
							SelectQuery query = new SelectQueryImpl(new Table("DeviceDetails"));
							query.addSelectColumn(new Column("DeviceDetails", "*"));
							query.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
							Join ttJoin = new Join("DeviceDetails", "DIPToResourcesMapping", new String[] { "DDID" },
									new String[] { "DDID" }, Join.INNER_JOIN);
							Criteria crit = new Criteria(new Column("DIPToResourcesMapping", "DIPID"), selectedDIPID,
									QueryConstants.EQUAL);
							crit = crit.and(new Criteria(new Column("DeviceDetails", "RID"), rid, QueryConstants.EQUAL));
							query.addJoin(ttJoin);
							query.setCriteria(crit);

							DataObject doo = DataAccess.get(query);
							if (doo.isEmpty()) {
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
					// The feature checkboxes are set from the first associated resource that has a
					// DeviceDetails row.
					if (firstTimeCheck) {
						// gen curr conf mgmt check
						if (dobj.containsTable("DeviceDetails")) {
							genCompRpt = ((Boolean) dobj.getFirstValue("DeviceDetails", "GEN_COMP_RPT")).toString();
							genConfMgmtRpt = ((Boolean) dobj.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT"))
									.toString();
							fetchRules = ((Boolean) dobj.getFirstValue("DeviceDetails", "FETCH_RULES")).toString();
							showAllVdomDevs = showAllVdoms.toString();
							firstTimeCheck = false;
						}
					}
				}
			}
			// devices without a profile mapping go to the left hand side
			else {
				String displayName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");
				Long resourceID = (Long) dobj.getFirstValue("Resources", "RESOURCEID");
				String ip = (String) dobj.getFirstValue("Resources", "IPADDRESS");

				if (nonProfBasedConfiguredDevices.contains(ip)) {
					if (vdomList.contains(ip)) {
						Long ddid = nonProfBasedDDIDToIPMap.get(ip);
						List associatedRIDs = FAServerUtil.getResForDDID(ddid);
						// A free vdom resource is listed only when the configured DDID's resource
						// list exists and does not already hold it.
						if (associatedRIDs != null) {
							if (!associatedRIDs.contains(resourceID)) {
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
		}

		LOGGER.log(Level.FINE, " FetchRulesAction Size of rhsNameHolder is :::: " + rhsNameHolder.size());
		if (rhsNameHolder.size() > 0) {
			LOGGER.log(Level.FINE, " FetchRulesAction details of rhsIDHolder is ::::::: " + rhsIDHolder);
			Row crtRow = new Row("Resources");
			// The saved settings are read from the related rows of the first associated resource
			// only.
			crtRow.set("RESOURCEID", (Long) rhsIDHolder.get(0));

			dForm.set("schedule", "Ones");
			request.setAttribute("schedule", "Ones");
			DataObject tempDO = resourcesToDIP.getDataObject(resourcesToDIP.getTableNames(), crtRow);
			Iterator itr = tempDO.getRows("DDSchedules");
			// schedule related decissions
			if (itr.hasNext()) {
				Row ddScheduleRow = (Row) itr.next();
				String description = (String) ddScheduleRow.get("DESCRIPTION");

				// Parsed as in populateFields. A non-matching description keeps the "Ones"
				// schedule.
				Matcher m = p.matcher(description);

				if (m.matches()) {
					String day = m.group(1);
					String hour = m.group(3);
					String min = m.group(4);
					dForm.set("selectedDay", day);
					dForm.set("selectedHour", hour);
					dForm.set("selectedMinute", min);
					dForm.set("schedule", "Periodic");
					request.setAttribute("schedule", "Periodic");
				}
			}
			// conf mgmt report schedule related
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
					dForm.set("selectedCMDay", day);
					dForm.set("selectedCMHour", hour);
					dForm.set("selectedCMMinute", min);
					dForm.set("selRptOption", rptFor);
				}

			}

			// conf mgmt report configuration
			itr = tempDO.getRows("ChangeMgmt2RptConfig");
			if (itr.hasNext()) {
				Row cm2RptConfigRow = (Row) itr.next();
				String rptFormat = (String) cm2RptConfigRow.get("REPORTFORMAT");
				dForm.set("reportType", rptFormat);
			}
			// notification related
			itr = tempDO.getRows("DDNotifications");
			if (itr.hasNext()) {
				Row notificationRow = (Row) itr.next();
				String toMailId = (String) notificationRow.get("TO_ADDRESS");
				if (toMailId != null) {
					// Split as in populateFields: "-" parts become empty fields.
					String[] mailIds = toMailId.split("##");
					String notiMail = mailIds[0].toString();
					String scheduleMail = mailIds[1].toString();
					notiMail = (!"-".equals(notiMail)) ? notiMail : "";
					scheduleMail = (!("-".equals(scheduleMail))) ? scheduleMail : "";
					dForm.set("NotiMailId", notiMail);
					dForm.set("ScheduleMailId", scheduleMail);
				}
				String toNumber = (String) notificationRow.get("TO_NUMBER");
				dForm.set("toNumber", toNumber);
				String alertType = (String) notificationRow.get("ALERTTYPE");
				dForm.set("notifyType", alertType);
			}
			// These attributes are set only when at least one device is associated.
			request.setAttribute("genCompRptChecked", genCompRpt);
			request.setAttribute("genChangeMgmtRptChecked", genConfMgmtRpt);
			request.setAttribute("fetchRules", fetchRules);
			request.setAttribute("showAllVdoms", showAllVdomDevs);
		}
	}

	/**
	 * Returns the IP of every supported resource of the user that has a DeviceDetails row, with
	 * repeats. As it goes, it records the IP and DDID of each non-profile row in the instance
	 * collections, which the caller must have cleared first.
	 */
	private ArrayList getConfiguredVdoms(Long userID) throws Exception {

		ArrayList configuredVdoms = new ArrayList();

		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);

		SelectQueryImpl ddToResSQL = new SelectQueryImpl(new Table("Resources"));

		Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN);
		// check for supported device types
		Criteria supportedFormats = new Criteria(new Column("Resources", "VENDOR_TYPE"),
				supportedDeviceTypes.toArray(), QueryConstants.IN);
		Criteria resCrit = ridCrit.and(supportedFormats);

		ddToResSQL.setCriteria(resCrit);
		Join join = new Join("Resources", "DeviceDetails", new String[] { "RESOURCEID" }, new String[] { "RID" },
				Join.INNER_JOIN);
		ddToResSQL.addJoin(join);
		ddToResSQL.addSelectColumn(new Column("Resources", "*"));
		ddToResSQL.addSelectColumn(new Column("DeviceDetails", "*"));
		DataObject resourcesToDD = DataAccess.get(ddToResSQL);
		if (!resourcesToDD.isEmpty()) {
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
				if (!isProfBased) {
					Long rid = (Long) ddRow.get("RID");
					Long ddid = (Long) ddRow.get("DDID");
					String ip = (String) LaCacheManager.getInstance().getResourceIp(rid);
					nonProfBasedConfiguredDevices.add(ip);
					nonProfBasedDDIDToIPMap.put(ip, ddid);
				}
			}
		}
		return configuredVdoms;
	}

	/**
	 * Reads ShowAllDev from the first mapping row of the profile. A profile with no mappings gives
	 * FALSE.
	 */
	private Boolean wannaShowAllVdoms(Long selectedDIPID) throws Exception {
		SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
		Criteria dipCriteria = new Criteria(new Column("DIPToResourcesMapping", "DIPID"), selectedDIPID,
				QueryConstants.EQUAL);
		dipToResourcesSQL.setCriteria(dipCriteria);
		dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
		DataObject dobj = DataAccess.get(dipToResourcesSQL);
		if (dobj.isEmpty()) {
			LOGGER.log(Level.INFO, "FetchRulesAction.wannaShowAllVdoms() dobj is EMPTY !!! ");
			return Boolean.FALSE;
		}
		Boolean showAllVdoms = (Boolean) dobj.getFirstValue("DIPToResourcesMapping", "ShowAllDev");
		return showAllVdoms;
	}

	/**
	 * Fills the form with the details of the device profile whose dipid is
	 * given in the request, for editing it.
	 * 
	 * @param request
	 * @param response
	 * @param form
	 * @throws Exception
	 */
	private void handleDeviceProfileEdit(HttpServletRequest request, HttpServletResponse response, ActionForm form)
			throws Exception {

		// The profile named by dipid is loaded. Its name, description and credentials go into the
		// form, with passwords masked, for editing.
		DynaActionForm dynaForm = (DynaActionForm) form;
		String dipid = request.getParameter("dipid");
		request.setAttribute("mode", "edit");
		DataObject profileInfo = dCon.getProfileDO(new Long(dipid));
		request.setAttribute("dipid", dipid);

		// get protocols, selected and not selected with display name
		populateProtocolInformation(dynaForm);

		// set all the profile details to form
		String profileName = (String) profileInfo.getFirstValue("DeviceInfoProfiles", "PROFILENAME");
		String profileDesc = (String) profileInfo.getFirstValue("DeviceInfoProfiles", "DESCRIPTION");
		dynaForm.set("deviceInfoProfileName", profileName);
		if (profileDesc != null) {
			dynaForm.set("deviceInfoProfileDesc", profileDesc);
		}
		// get credential details
		populateCredentialFields(profileInfo, form, "DIPCredentials");

		getDevTypeToCmd(dynaForm, supportedDeviceTypes);
		dynaForm.set("supportedDeviceTypes", supportedDeviceTypes);

	}

	/**
	 * Sets "createdProfileNameList" to the comma-joined names, such as "P1,P2". With no profiles
	 * the attribute is not set. Errors are printed.
	 */
	private void setProfileNameList(HttpServletRequest request) {
		try {
			SelectQueryImpl profileList = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
			profileList.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
			DataObject dobj = DataAccess.get(profileList);
			Iterator itr = dobj.getRows("DeviceInfoProfiles");
			StringBuffer sb = null;
			while (itr.hasNext()) {
				Row r = (Row) itr.next();
				String profileName = (String) r.get("PROFILENAME");
				sb = (sb == null) ? new StringBuffer(profileName) : sb.append("," + profileName);
			}
			if (sb != null) {
				request.setAttribute("createdProfileNameList", sb.toString());
			}
		} catch (Exception dExp) {
			dExp.printStackTrace();
		}

	}

    /**
     * Inserts a profile with all credential rows, or updates the description, protocol and
     * credentials of the one named by dipid. It returns the new DIPID after an add, and null after
     * an edit or any printed error.
     */
    private Long addOrEditDeviceProfile(HttpServletRequest request, HttpServletResponse response, ActionForm form, boolean isAdd) {
        Long toReturn = null;
        boolean shdUpdate = false;
        Row deviceProfileRow = null;
        String profileDescriptionFrmDB = null;
        Integer frmDB = null;
        String protocolFrmDB = null;
        Object dipPKValue = null;
        DynaActionForm dForm = (DynaActionForm) form;
        try {
            LOGGER.log(Level.FINE, " FetchRulesAction.addOrEditDeviceProfile() Value of isEdit attribute is :::: " + isAdd);
            String profileName = (String) dForm.get("deviceInfoProfileName");
            String profileDesc = (String) dForm.get("deviceInfoProfileDesc");
            String protocolInDP = (String) dForm.get("protocol");
            // -1 is only a placeholder for adds. Edits parse the dipid parameter.
            Long dipid = (!isAdd) ? new Long(request.getParameter("dipid")) : -1;
            DataObject deviceProfileDO = (!isAdd) ? dCon.getProfileDO(dipid) : new WritableDataObject();
            deviceProfileRow = (!isAdd) ? deviceProfileDO.getFirstRow("DeviceInfoProfiles") : new Row("DeviceInfoProfiles");
            profileDescriptionFrmDB = (!isAdd) ? (String) deviceProfileRow.get("DESCRIPTION") : null;
            frmDB = (Integer) ((!isAdd) ? deviceProfileDO.getFirstValue("DeviceInfoProfiles", "PROTOCOL") : null);
            // The stored PROTOCOL of 2 reads as "SSH", and any other stored value as "TELNET".
            protocolFrmDB = (frmDB != null) ? ((2 == frmDB.intValue()) ? "SSH" : "TELNET") : null;
            if (isAdd) {
                // Columns are set by position: 2 is the name, 3 the description and 4 the
                // protocol.
                deviceProfileRow.set(2, profileName);
                deviceProfileRow.set(3, profileDesc);
                //1 for Telnet, 2 for SSH.
                deviceProfileRow.set(4, (protocolInDP != null && protocolInDP.indexOf("SSH") > -1) ? Integer.valueOf(2) : Integer.valueOf(1));
                deviceProfileDO.addRow(deviceProfileRow);
                // The DIPID value of the unsaved row is reused as the foreign key of the
                // credential rows, so one add saves them all together.
                dipPKValue = deviceProfileRow.get(1);
            } else {
                dipPKValue = deviceProfileRow.get(1);
                // The description changes when one side is null and the other is not, or when the
                // texts differ.
                if (((profileDesc != null) ? (!profileDesc.equals(profileDescriptionFrmDB)) : (profileDescriptionFrmDB != null))) {
                    deviceProfileRow.set(3, profileDesc);
                    deviceProfileDO.updateRow(deviceProfileRow);
                    shdUpdate = true;
                }
                // The form protocol counts as SSH when it contains "SSH", and as TELNET otherwise.
                if (!protocolInDP.equals(protocolFrmDB)) {
                    deviceProfileRow.set(4, (protocolInDP != null && protocolInDP.indexOf("SSH") > -1) ? Integer.valueOf(2) : Integer.valueOf(1));
                    deviceProfileDO.updateRow(deviceProfileRow);
                    shdUpdate = true;
                }
            }
            int size = keys.length;
            for (int i = 0; i < size; i++) {
                String key = keys[i];
                String value = (String) dForm.get(key);
                if (isAdd) {
                    populateDC(key, value, deviceProfileDO, dipPKValue, "DIPCredentials", "DIPID");
                } else {
                    Row criteriaRow = new Row("DIPCredentials");
                    criteriaRow.set(1, dipPKValue);
                    criteriaRow.set(2, key);
                    Row r = deviceProfileDO.getRow("DIPCredentials", criteriaRow);
                    // password rows are not written to the log
                    LOGGER.log(Level.FINE, " FetchRulesAction.addOrEditDeviceProfile() Row is :::::::::::::: " + (key.endsWith("assword") ? key : r));
                    String valueFrmDB = (r != null) ? (String) r.get("CREDENTIAL_VALUE") : null;
                    if (valueFrmDB == null && "".equals(valueFrmDB) && value != null) {
                        Row newRow = new Row("DIPCredentials");
                        newRow.set(1, dipPKValue);
                        newRow.set(2, key);
                        newRow.set(3, value);
                        deviceProfileDO.addRow(newRow);
                        shdUpdate = true;
                    } else {
                        if (key.endsWith("assword")) {
                            // the form shows stored passwords masked; an unchanged mask keeps the stored value
                            String encryptedValue = (valueFrmDB != null) ? valueFrmDB.replaceAll(".", "*") : null;
                            value = (encryptedValue != null) ? ((encryptedValue.trim().equals(value)) ? valueFrmDB : value) : value;
                            r.set("CREDENTIAL_VALUE", value);
                            deviceProfileDO.updateRow(r);
                            shdUpdate = true;
                        } else {
                            // Other credentials are written when the value changed, including a
                            // change to or from null.
                            if ((value != null && !value.equals(valueFrmDB)) || (value == null && valueFrmDB != null)) {
                                r.set("CREDENTIAL_VALUE", value);
                                deviceProfileDO.updateRow(r);
                                shdUpdate = true;
                            }
                        }
                    }
                }
            }
            LOGGER.log(Level.FINE, "FetchRulesAction.addOrEditDeviceProfile() Final profile row is ::::::::::::: " + deviceProfileRow);
            // An edit with no changes makes no database call. An add saves everything at once, and
            // the generated DIPID is read back for the caller.
            deviceProfileDO = ((!isAdd) && shdUpdate) ? DataAccess.update(deviceProfileDO) : (isAdd ? DataAccess.add(deviceProfileDO) : deviceProfileDO);
            toReturn = (isAdd) ? (Long) deviceProfileDO.getFirstValue("DeviceInfoProfiles", "DIPID") : null;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return toReturn;
    }

    /**
     * Shared by all instances and looked up on first use.
     */
    public static Scheduler scheduler = null;

    /**
     * The first call looks up the "Scheduler" bean through BeanUtil. Later calls return the cached
     * one.
     */
    public static Scheduler getScheduler() throws Exception {
        if (scheduler == null) {
            scheduler = (Scheduler) BeanUtil.lookup("Scheduler");
        }
        return scheduler;
    }

    /**
     * Looks up TaskEngine_Task rows with a LIKE match on the name and returns column 1 of the
     * first row, or null when none matches.
     */
    public Long getTaskID(String taskName) throws Exception {
        DataObject taskDO = DataAccess.get("TaskEngine_Task", new Criteria(new Column("TaskEngine_Task", "TASK_NAME"), taskName, QueryConstants.LIKE));
        Long taskID = null;
        Row taskEngTaskRow = taskDO.getRow("TaskEngine_Task", (Row) null);
        if (taskEngTaskRow != null) {
            taskID = (Long) taskEngTaskRow.get(1);
        }
        return taskID;
    }
}
