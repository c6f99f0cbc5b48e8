package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.persistence.DataAccess;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());

    private static final String CONFIGDATA_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server" + File.separator + "configData" + File.separator;
    private static final String HOME_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir();    

    List<String> policyParsingSupportedDevicesList = policyParsingSupportedDevArray != null ? new ArrayList<String>(Arrays.asList(policyParsingSupportedDevArray.split(","))) : new ArrayList<String>();

    DeviceConnection dCon = DeviceConnection.getInstance();
    DeviceCommandParser dcp = DeviceCommandParser.getInstance();
    FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();    
    
    List<String> fwaSecurityAuditSupportedDevList = Arrays.asList(fwaSecurityAuditSupportedDev);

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
            if(file != null && file.getSize() >0) {
                isSuccess = storeLocalFile(file, fPath);
            }
            Map rulesVsHash = new HashMap();
                        
            Map rulesVsDesc = dCon.fetchRulesFromFile(fPath,rulesVsHash);
            DataAccess.delete(new Criteria(new Column("DeviceRules","RID"),rID, 0));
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
}
