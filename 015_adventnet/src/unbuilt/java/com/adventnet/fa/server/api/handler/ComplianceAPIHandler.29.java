package com.adventnet.fa.server.api.handler;

import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.rules.CheckPointRuleMgmtUtil;
import com.adventnet.fa.server.rules.CiscoFirepowerRuleMgmtUtil;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FortigateRuleMgmtUtil;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.adventnet.fa.server.rules.SonicwallRuleMgmtUtil;
import com.adventnet.fa.server.rules.SophosXGRuleMgmtUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.taskengine.Scheduler;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

public class ComplianceAPIHandler extends DefaultApiHandler {
    
    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());

    APIUtil apiUtil = APIUtil.getInstance();
    /**
     * The comma-separated list of device types that support policy parsing; when the source array
     * is null the list is empty, so no device gets policy processing.
     */
    List<String> policyParsingSupportedDevicesList=policyParsingSupportedDevArray != null ? new ArrayList<>(Arrays.asList(policyParsingSupportedDevArray.split(","))) : new ArrayList<>();

    DeviceConnection dCon = DeviceConnection.getInstance();
    DeviceCommandParser dcp = DeviceCommandParser.getInstance();
    FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
    
    // Firewall vendor types supported for the security audit feature
    List<String> fwaSecurityAuditSupportedDevList = Arrays.asList(fwaSecurityAuditSupportedDev);
    
    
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
                    Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), resList.toArray(), 8);
                    dipToResourcesSQL.setCriteria(ridCrit);

                    String[] j1Cols = { "RESOURCEID" };
                    String[] j2Cols = { "RID" };
                    Join j1 = new Join("Resources", "DeviceDetails", j1Cols, j2Cols, 1);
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
                        configData = FortigateRuleMgmtUtil.getConfigData(rID);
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
                                        mgmtUserName);
                                command = command.replaceAll(
                                        "@@password@@", mgmtPassword);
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
      Criteria crit = new Criteria(new Column("FWAConfigCheckListDetails", "GENERIC_SECTION_ID"), new Long(excludedSectionID), 0);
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

    private static final String CONFIGDATA_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server" + File.separator
            + "configData" + File.separator;

    public static Scheduler scheduler;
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
}
