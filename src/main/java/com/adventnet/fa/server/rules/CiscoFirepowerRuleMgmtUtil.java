/*
 * Logs in to a device's REST management API for a bearer token, schedules a full configuration
 * export, polls the export job until it reports success, and downloads the resulting zip.
 * testConnection runs that sequence once and returns a JSON report of each request's outcome.
 * getConfigData runs it for a stored device, records each step's progress in the device's
 * validation JSON file, unzips the download and returns the text of full_config.txt. Both read the
 * webServerPath, userName and password keys that getRuleMgmtApiDetails produces, and both get the
 * token through getLoginSessionID. getRuleData separately turns a JSON array of rule entries into
 * one text line per access rule. When DeviceConnection.isTestingSetup is set, the first two skip
 * the network and return canned or file-based data.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.calvodex.opmanager.server.servicepack.UnzipUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All methods are static and the class keeps no per-call state in fields, so each call builds its
 * own headers, arrays and result.
 */
public class CiscoFirepowerRuleMgmtUtil {

    private static Logger logger = Logger.getLogger(CiscoFirepowerRuleMgmtUtil.class.getName());

    /**
     * Runs login, export, polling and download once and returns a JSON summary, not the
     * configuration itself. Each request appends a command/status/desc object to
     * configOutputArray. The rule keys are filled from the same arrays, flags and error as the
     * config keys, so outside testing setup ruleStatus always equals configStatus. Every flag is
     * stored as the string true or false, not as a boolean.
     */
    public static JSONObject testConnection(Properties apiProps)
    {
        JSONObject ouputObj = new JSONObject();
        boolean isAPIWorking = false;
        boolean loginStatus = false;
        // configOutputArray collects every request's entry in order, while mainConfigOutputArray
        // receives only the download step. The two rule arrays are filled only in testing setup.
        JSONArray configOutputArray = new JSONArray();
        JSONArray ruleOutputArray = new JSONArray();
        JSONArray mainConfigOutputArray = new JSONArray();
        JSONArray mainRuleOutputArray = new JSONArray();
        boolean fetchConfigStatus = false;
        boolean fetchRuleStatus = false;
        // error keeps only the most recent failure text. It stays empty when every request
        // answered but the job never reached SUCCESS.
        String error = "";
        try {

            // In testing setup, the same single success entry goes into all four arrays and is
            // returned without any request. This path sets no isAPIWorking, configError or
            // ruleError key.
            if(DeviceConnection.isTestingSetup){
                JSONObject json = new JSONObject();
                json.put("command", "testing command");
                json.put("status", "true");
                json.put("desc", "");

                configOutputArray.put(json);
                mainConfigOutputArray.put(json);
                ruleOutputArray.put(json);
                mainRuleOutputArray.put(json);

                ouputObj.put("completeConfigDetail", configOutputArray);
                ouputObj.put("configDetail", mainConfigOutputArray);
                ouputObj.put("configStatus",String.valueOf(true));
                ouputObj.put("ruleDetail", mainRuleOutputArray);
                ouputObj.put("completeRuleDetail", ruleOutputArray);
                ouputObj.put("ruleStatus",String.valueOf(true));
                ouputObj.put("credentialStatusStr",String.valueOf(true));

                return ouputObj;
            }

            // userName and password stay null when their keys are absent, and org.json's put with
            // a null value removes the key, so the token request then simply omits that field.
            String webServerPath = apiProps.getProperty("webServerPath");
            String userName = null, password = null;

            if(apiProps.containsKey("userName")){
                userName = apiProps.getProperty("userName");
            }
            if(apiProps.containsKey("password")){
                password = apiProps.getProperty("password");
            }

            // API to generate token

            JSONObject postJsonData = new JSONObject();
            postJsonData.put("grant_type","password");
            postJsonData.put("username",userName);
            postJsonData.put("password",password);

            // Headers
            Properties headers = new Properties();
            headers.put("Content-Type","application/json");
            headers.put("Accept","application/json");

            // The full token URL is both the request target and the command text recorded in the
            // first status entry.
            String apiPath = new StringBuilder(webServerPath).append("/api/fdm/latest/fdm/token").toString();
            String sessionID = getLoginSessionID(postJsonData, headers, apiPath);

            JSONObject configOutput = new JSONObject();
            configOutput.put("command", apiPath);

            String objRefId = null;
            // A null session ID covers a failed request, an empty reply and a reply without
            // access_token, since getLoginSessionID maps all of them to null. All three are
            // reported here as Login failed.
            if(sessionID != null){
                // login successfull

                configOutput.put("status", "true");
                configOutput.put("desc", "");
                configOutputArray.put(configOutput);
                isAPIWorking = true;
                loginStatus = true;

                // export config
                postJsonData = new JSONObject();
                postJsonData.put("configExportType","FULL_EXPORT");
                postJsonData.put("type","scheduleconfigexport");
                postJsonData.put("doNotEncrypt","true");
                postJsonData.put("diskFileName","fwaExportConfig");

                // The bearer header is added to the same Properties object, so every later request
                // in this method carries it.
                headers.put("Authorization", "Bearer "+sessionID);
                apiPath = webServerPath+"/api/fdm/latest/action/configexport";
                // A non-null reply only shows that the request was answered. The diskFileName echo
                // checked below decides whether the export was actually scheduled.
                String data = DownloadManager.getInstance().getData(apiPath,headers,2,postJsonData.toString());

                configOutput = new JSONObject();
                configOutput.put("command", apiPath);

                if(data != null){
                    configOutput.put("status", "true");
                    configOutput.put("desc", "");
                    configOutputArray.put(configOutput);

                    JSONObject exportStatus = new JSONObject(data);
                    if(exportStatus.has("diskFileName") && "fwaExportConfig".equalsIgnoreCase(exportStatus.get("diskFileName").toString())){
                        // export config ran successfull

                        fetchConfigStatus = false;
                        fetchRuleStatus = false;
                        boolean status = false;

                        // Polls the job list at most 10 times and sleeps 20 seconds after each
                        // attempt that finds no success, including the last one. A job that never
                        // succeeds therefore costs about 10 × 20 = 200 seconds plus request time,
                        // and adds up to 10 polling entries to configOutputArray.
                        for (int i = 0; i < 10; i++) {
                            apiPath = webServerPath+"/api/fdm/latest/jobs/configexportstatus";

                            data = DownloadManager.getInstance().getData(apiPath, headers, 1, null);

                            configOutput = new JSONObject();
                            configOutput.put("command", apiPath);

                            if(data != null){
                                configOutput.put("status", "true");
                                configOutput.put("desc", "");
                                configOutputArray.put(configOutput);

                                JSONObject exportConfigStatus = new JSONObject(data);
                                // Only a reply with an items array is searched. A reply without it
                                // counts as a failed attempt and records the error.
                                if(exportConfigStatus.has("items")){
                                    JSONArray exportStatusArray = new JSONArray(exportConfigStatus.get("items").toString());
                                    for (int j = 0; j < exportStatusArray.length(); j++) {
                                        JSONObject dataObj = exportStatusArray.getJSONObject(j);
                                        // A job matches only when its name is Config Export and
                                        // its file is fwaExportConfig.zip, compared without case.
                                        // Jobs for other files are passed over, and a matching job
                                        // that is not yet SUCCESS leaves status false so the loop
                                        // polls again.
                                        if(dataObj.has("jobName") && dataObj.has("diskFileName") && "Config Export".equalsIgnoreCase(dataObj.get("jobName").toString()) && "fwaExportConfig.zip".equalsIgnoreCase( dataObj.get("diskFileName").toString() ) ){
                                            String exportStatusStr = dataObj.get("status").toString();
                                            if("SUCCESS".equalsIgnoreCase(exportStatusStr)){
                                                //Export Successfull
                                                status = true;
                                                // The job id is kept for the per-job request made
                                                // after the download.
                                                objRefId = dataObj.get("id").toString();
                                                // This break leaves only the item loop. The status
                                                // check below is what ends the polling loop.
                                                break;
                                            }
                                        }
                                    }
                                }
                                else{
                                    // export config json file not found
                                    error = "fetch config/rule api execution failed.";
                                    configOutput.put("status", "false");
                                    configOutput.put("desc", error);
                                    configOutputArray.put(configOutput);
                                }
                            }
                            else{
                                // export config json file not found
                                error = "fetch config/rule api execution failed.";
                                configOutput.put("status", "false");
                                configOutput.put("desc", error);
                                configOutputArray.put(configOutput);
                            }

                            if(status){
                                break;
                            }
                            TimeUnit.SECONDS.sleep(20);
                        }

                        // If all 10 attempts end without success, no download is tried and both
                        // fetch flags stay false.
                        if(status){
                            // config export status is success
                            apiPath = webServerPath+"/api/fdm/latest/action/downloadconfigfile/fwaExportConfig.zip";
                            // Only the download reply's nullness is checked here. Its content is
                            // neither kept nor parsed, because this method only reports whether
                            // each request worked.
                            String configData = DownloadManager.getInstance().getData(apiPath,headers,1,null);

                            configOutput = new JSONObject();
                            configOutput.put("command", apiPath);

                            if(configData != null){
                                // export json file downloaded successfully

                                fetchConfigStatus = true;
                                fetchRuleStatus = true;

                                // The request on the single job by id runs only after a successful
                                // download. Its reply is assigned to data but not examined, and it
                                // records no status entry.
                                if(objRefId != null) {
                                    apiPath = webServerPath + "/api/fdm/v5/jobs/configexportstatus/" + objRefId;
                                    data = DownloadManager.getInstance().getData(apiPath, headers, 4, null);
                                }

                                configOutput.put("status", "true");
                                configOutput.put("desc", "");
                                configOutputArray.put(configOutput);

                                // Only the download step reaches mainConfigOutputArray, so
                                // configDetail and ruleDetail hold at most one entry.
                                mainConfigOutputArray.put(configOutput);
                            }
                            else{
                                error = "fetch config/rule api execution failed.";
                                configOutput.put("status", "false");
                                configOutput.put("desc", error);
                                configOutputArray.put(configOutput);
                                mainConfigOutputArray.put(configOutput);
                            }
                        }
                    }
                    else{
                        error = "fetch config/rule api execution failed.";
                        configOutput.put("status", "false");
                        configOutput.put("desc", error);
                        configOutputArray.put(configOutput);

                        fetchConfigStatus = false;
                        fetchRuleStatus = false;
                    }
                }
                else{
                    error = "fetch config/rule api execution failed.";
                    configOutput.put("status", "false");
                    configOutput.put("desc", error);
                    configOutputArray.put(configOutput);

                    fetchConfigStatus = false;
                    fetchRuleStatus = false;
                }
            }
            else{
                configOutput.put("status", "false");
                loginStatus = false;
                fetchConfigStatus = false;
                fetchRuleStatus = false;
                isAPIWorking = false;
                error = "Login failed.";
                configOutput.put("desc", error);
                configOutputArray.put(configOutput);
            }

            // completeRuleDetail and ruleDetail reuse the config arrays, and ruleError repeats the
            // same last error text.
            ouputObj.put("completeConfigDetail", configOutputArray);
            ouputObj.put("configDetail", mainConfigOutputArray);
            ouputObj.put("configStatus",String.valueOf(fetchConfigStatus));
            ouputObj.put("configError",error);
            ouputObj.put("completeRuleDetail", configOutputArray);
            ouputObj.put("ruleDetail", mainConfigOutputArray);
            ouputObj.put("ruleStatus",String.valueOf(fetchRuleStatus));
            ouputObj.put("ruleError",error);
            ouputObj.put("isAPIWorking",String.valueOf(isAPIWorking));
            ouputObj.put("credentialStatusStr",String.valueOf(loginStatus));

        }
        catch(Exception ex){
            // Restoring the interrupt flag lets callers see that the sleep between polls was
            // interrupted. Because the keys are only put at the end, an exception before that
            // point returns an empty JSON object.
            if(ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            ex.printStackTrace();
        }

        return ouputObj;
    }

    /**
     * Sends the credential JSON to the given URL and returns the access_token field as a string.
     * Callers pass the full token URL here despite the parameter name. A null reply, a non-JSON
     * reply and a reply without access_token all yield null, since the exception from parsing or
     * from get is caught here.
     */
    public static String getLoginSessionID(JSONObject postJsonData, Properties headers, String webServerPath){

        String sessionId = null;
        try {

            String data = DownloadManager.getInstance().getData(webServerPath, headers,2,postJsonData.toString());
            if(data != null){
                JSONObject retrievedData = new JSONObject(data);
                sessionId = retrievedData.get("access_token").toString();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return (sessionId);
    }

    /**
     * Looks up the stored REST details for one resource ID and copies them into Properties under
     * webServerPath, userName and password. Columns that are null are left out rather than stored,
     * so callers test for them with containsKey. Returns null both when no row exists and when the
     * lookup throws.
     */
    public static Properties getRuleMgmtApiDetails(Long resourceId){

        try{
            Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"), resourceId, QueryConstants.EQUAL);
            DataObject dObj = DataAccess.get("FWDeviceRestAPIDetails",crit);

            if(dObj.isEmpty()){
                return null;
            }

            Row row = dObj.getRow("FWDeviceRestAPIDetails");
            // The three column values are cast to String, so a non-string stored value makes the
            // cast throw, and the method then returns null.
            String webServerPath = (String) row.get("WEB_SERVER_PATH");
            String userName = (String) row.get("USERNAME");
            String password = (String) row.get("PASSWORD");

            Properties props = new Properties();
            if(webServerPath != null){
                props.setProperty("webServerPath",webServerPath);
            }
            if(userName != null){
                props.setProperty("userName",userName);
            }
            if(password != null){
                props.setProperty("password",password);
            }

            return props;
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Fetches the full configuration for device rID and returns the text of full_config.txt after
     * a successful unzip. A failure before the download leaves the result null. Unlike
     * testConnection, progress is written into the device's validation JSON file under
     * completeConfigDetail, one entry per URL in apiCmdList. Each entry moves to progress before
     * its request and to true or false after it. Outside testing setup, the stored detail is
     * finally passed to updateCommandStatus under the label Config, whatever the outcome.
     */
    public static String getConfigData(Long rID){

        String configData = null;
        try{
            // The zip and its extracted files go in a per-device directory formed by appending the
            // ID directly to CONFIGDATA_DIR, so ID 42 gives CONFIGDATA_DIR followed by 42. Any
            // separator between the two must come from the constant.
            String dirPath = PureFirewallConstants.CONFIGDATA_DIR+rID.toString();
            File dirPathFile = new File(dirPath);
            String storagePath = dirPath+ File.separator+"fwaExportConfig.zip";

            // In testing setup the config is read from server.dir/Nipper/Config_<rID>.txt, with
            // the platform line separator appended after each line. The early return skips both
            // the validation file and the final updateCommandStatus call.
            if(DeviceConnection.isTestingSetup){
                String inputFile = System.getProperty("server.dir")+ java.io.File.separator+"Nipper"+java.io.File.separator+"Config_"+rID+".txt";
                BufferedReader br = new BufferedReader(new FileReader(inputFile));

                StringBuilder sb = new StringBuilder();
                try {
                    String line = br.readLine();
                    String lineSeparator = System.getProperty("line.separator");

                    while (line != null) {
                        sb.append(line);
                        sb.append(lineSeparator);
                        line = br.readLine();
                    }
                } finally {
                    br.close();
                }
                configData = sb.toString();
                return configData;
            }

            // When no stored details exist, apiProps is null and the next call throws. The catch
            // below then leaves configData null, and the final status update still runs.
            Properties apiProps = CiscoFirepowerRuleMgmtUtil.getRuleMgmtApiDetails(rID);

            String webServerPath = apiProps.getProperty("webServerPath");
            String userName = null, password = null;

            if(apiProps.containsKey("userName")){
                userName = apiProps.getProperty("userName");
            }
            if(apiProps.containsKey("password")){
                password = apiProps.getProperty("password");
            }

            // List order fixes each step's index in the status array: 0 token, 1 export, 2 export
            // status, 3 download, 4 status of one job. The job id for step 4 is appended later.
            ArrayList apiCmdList = new ArrayList();
            apiCmdList.add(webServerPath + "/api/fdm/latest/fdm/token");
            apiCmdList.add(webServerPath+"/api/fdm/latest/action/configexport");
            apiCmdList.add(webServerPath+"/api/fdm/latest/jobs/configexportstatus");
            apiCmdList.add(webServerPath+"/api/fdm/latest/action/downloadconfigfile/fwaExportConfig.zip");
            apiCmdList.add(webServerPath+"/api/fdm/v5/jobs/configexportstatus/");

            // The returned array is written to the file together with configStatus progress before
            // any request is made. Later code reads entries 0 to 4 from it, so it must hold one
            // entry per URL in apiCmdList.
            JSONArray complianceCmdsArray = DeviceConnection.getInstance().getCommandsArrayWithStatus(apiCmdList);

            //updating compliance command data
            DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
            DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"configStatus","progress");

            // Entry 0 is marked in progress, and its command text is set to the token URL just
            // before the login request.
            JSONObject configCmdData = complianceCmdsArray.getJSONObject(0);
            configCmdData.put("status","progress");
            configCmdData.put("command",apiCmdList.get(0).toString());
            complianceCmdsArray.put(0,configCmdData);
            DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);

            // API to generate token
            JSONObject postJsonData = new JSONObject();
            postJsonData.put("grant_type","password");
            postJsonData.put("username",userName);
            postJsonData.put("password",password);

            // Headers
            Properties headers = new Properties();
            headers.put("Content-Type","application/json");
            headers.put("Accept","application/json");

            String sessionID = getLoginSessionID(postJsonData, headers, apiCmdList.get(0).toString());
            String objRefId = null;

            if(sessionID != null){
                //Login successfull
                configCmdData = complianceCmdsArray.getJSONObject(0);
                configCmdData.put("status","true");
                complianceCmdsArray.put(0,configCmdData);
                DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);

                configCmdData = complianceCmdsArray.getJSONObject(1);
                configCmdData.put("status","progress");
                complianceCmdsArray.put(1,configCmdData);
                DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);

                // export config
                postJsonData = new JSONObject();
                postJsonData.put("configExportType","FULL_EXPORT");
                postJsonData.put("type","scheduleconfigexport");
                postJsonData.put("doNotEncrypt","true");
                postJsonData.put("diskFileName","fwaExportConfig");

                headers.put("Authorization", "Bearer "+sessionID);

                String data = DownloadManager.getInstance().getData(apiCmdList.get(1).toString(),headers,2,postJsonData.toString());

                if(data != null){

                    JSONObject exportStatus = new JSONObject(data);
                    // configCmdData still refers to entry 1 here, so the success mark lands on the
                    // export step.
                    if(exportStatus.has("diskFileName") && "fwaExportConfig".equalsIgnoreCase(exportStatus.get("diskFileName").toString())){
                        // export config ran successfull

                        configCmdData.put("status","true");
                        complianceCmdsArray.put(1,configCmdData);
                        DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);

                        boolean status = false;
                        // Uses the same 10 attempts and 20-second sleeps as testConnection. Entry
                        // 2 is set to progress at the start of every attempt and to true or false
                        // after it, so a failed attempt followed by a retry shows progress again.
                        for (int i = 0; i < 10; i++) {
                            configCmdData = complianceCmdsArray.getJSONObject(2);
                            configCmdData.put("status","progress");
                            complianceCmdsArray.put(2,configCmdData);
                            DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);

                            data = DownloadManager.getInstance().getData(apiCmdList.get(2).toString(), headers, 1, null);

                            if(data != null){
                                configCmdData.put("status","true");
                                complianceCmdsArray.put(2,configCmdData);
                                DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);

                                JSONObject exportConfigStatus = new JSONObject(data);
                                if(exportConfigStatus.has("items")){
                                    JSONArray exportStatusArray = new JSONArray(exportConfigStatus.get("items").toString());
                                    for (int j = 0; j < exportStatusArray.length(); j++) {
                                        JSONObject dataObj = exportStatusArray.getJSONObject(j);
                                        // A job matches only when both the job name and the file
                                        // name fit, compared without case. A matching job that is
                                        // still running leaves status false, and the loop waits
                                        // and polls again.
                                        if(dataObj.has("jobName") && dataObj.has("diskFileName") && "Config Export".equalsIgnoreCase(dataObj.get("jobName").toString()) && "fwaExportConfig.zip".equalsIgnoreCase( dataObj.get("diskFileName").toString() ) ){
                                            String exportStatusStr = dataObj.get("status").toString();
                                            if("SUCCESS".equalsIgnoreCase(exportStatusStr)){
                                                //Export Successfull
                                                status = true;
                                                objRefId = dataObj.get("id").toString();
                                                // This break exits only the item loop. The status
                                                // check after the item loop ends the polling.
                                                break;
                                            }
                                        }
                                    }
                                }
                                else{
                                    // export config json file not found
                                    configCmdData.put("status","false");
                                    configCmdData.put("desc","Command not executed properly.");
                                    complianceCmdsArray.put(2,configCmdData);
                                    DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
                                }
                            }
                            else{
                                // export config json file not found
                                configCmdData.put("status","false");
                                configCmdData.put("desc","found null value");
                                complianceCmdsArray.put(2,configCmdData);
                                DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
                            }

                            if(status){
                                break;
                            }
                            TimeUnit.SECONDS.sleep(20);
                        }

                        // After the loop, configCmdData is entry 2, so this confirms the status
                        // step before entry 3 starts.
                        if(status){
                            // config export status is success
                            configCmdData.put("status","true");
                            complianceCmdsArray.put(2,configCmdData);
                            DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);

                            configCmdData = complianceCmdsArray.getJSONObject(3);
                            configCmdData.put("status","progress");
                            complianceCmdsArray.put(3,configCmdData);
                            DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);

                            // This overload saves the reply to storagePath. Success is judged by
                            // that file existing, not by the returned string, which stays in
                            // configData only until a successful unzip replaces it.
                            configData = DownloadManager.getInstance().getData(apiCmdList.get(3).toString(), headers,1,null, true, storagePath);
                            File tmpFile = new File(storagePath);
                            if(tmpFile.exists()){

                                // export json file downloaded successfully
                                configCmdData.put("status","true");
                                complianceCmdsArray.put(3,configCmdData);
                                DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);

                                // Entry 4 is touched only when a job id was found. Its command
                                // text is rewritten to include the id, and it is marked true
                                // whatever the reply, since data is not checked.
                                if(objRefId != null) {

                                    configCmdData = complianceCmdsArray.getJSONObject(4);
                                    configCmdData.put("status","progress");
                                    configCmdData.put("command",apiCmdList.get(4)+"/"+objRefId);
                                    complianceCmdsArray.put(4,configCmdData);
                                    DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);

                                    data = DownloadManager.getInstance().getData(apiCmdList.get(4)+"/"+objRefId, headers, 4, null);

                                    configCmdData.put("status","true");
                                    complianceCmdsArray.put(4,configCmdData);
                                    DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
                                }

                                // The zip is extracted into the device directory. On success the
                                // zip is deleted, full_config.txt is read line by line with the
                                // platform separator after each line, and that text file is
                                // deleted too.
                                boolean unzipSuccess = UnzipUtility.getInstance().unzip(storagePath,dirPathFile.getAbsolutePath());

                                if(unzipSuccess){
                                    tmpFile.delete();
                                    String inputFile = dirPath+ File.separator+"full_config.txt";
                                    BufferedReader br = new BufferedReader(new FileReader(inputFile));

                                    StringBuilder sb = new StringBuilder();
                                    try {
                                        String line = br.readLine();
                                        String lineSeparator = System.getProperty("line.separator");

                                        while (line != null) {
                                            sb.append(line);
                                            sb.append(lineSeparator);
                                            line = br.readLine();
                                        }
                                    } finally {
                                        br.close();
                                    }
                                    configData = sb.toString();
                                    tmpFile= new File(inputFile);
                                    tmpFile.delete();

                                }
                                else {
                                    // On a failed unzip, entry 3, already marked true, is turned
                                    // back to false, and configData keeps the value returned by
                                    // the download call.
                                    configCmdData.put("status", "false");
                                    configCmdData.put("desc", "Proper config file not downloaded. zip extraction failed with error.");
                                    complianceCmdsArray.put(3, configCmdData);
                                    DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
                                }
                            }
                            else{
                                // If no file exists at storagePath after the download, entry 3 is
                                // marked false and no unzip is tried.
                                configCmdData.put("status","false");
                                configCmdData.put("desc","found null value.");
                                complianceCmdsArray.put(3,configCmdData);
                                DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
                            }
                        }
                        else{
                            // Reached when 10 polls find no successful job. Entry 2 is left false
                            // with an in-processing message, and no download is attempted.
                            configCmdData.put("status","false");
                            configCmdData.put("desc","Command execution is in processing state.");
                            complianceCmdsArray.put(2,configCmdData);
                            DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
                        }
                    }
                    else{
                        // configCmdData still points at entry 1 here, so the export step is marked
                        // false when the diskFileName echo does not match. The same happens below
                        // when the export request returns null.
                        configCmdData.put("status","false");
                        configCmdData.put("desc","found null value");
                        complianceCmdsArray.put(1,configCmdData);
                        DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
                    }
                }
                else{
                    configCmdData.put("status","false");
                    configCmdData.put("desc","found null value");
                    complianceCmdsArray.put(1,configCmdData);
                    DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
                }
            }
            else{
                // On login failure, configCmdData is still entry 0 from before the request, so
                // only the token step is marked false. Entries 1 to 4 keep their initial values.
                configCmdData.put("status","false");
                configCmdData.put("desc","found null value");
                complianceCmdsArray.put(0,configCmdData);
                DeviceConnection.getInstance().addOrUpdateValidationJSONFile(rID,"completeConfigDetail",complianceCmdsArray);
            }

        }
        catch(Exception ex){
            // Restoring the interrupt flag keeps an interrupted polling sleep visible to callers.
            // Execution then falls through to the status update below.
            if(ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            ex.printStackTrace();
        }

        // Runs after every non-testing path, including exceptions. The stored completeConfigDetail
        // is reread from the validation file and handed to updateCommandStatus under Config, so
        // whatever was last written there is what gets recorded.
        JSONObject validationObj = DeviceConnection.getInstance().getDeviceRuleValidationData(rID);
        if(validationObj != null && validationObj.has("completeConfigDetail")) {
            JSONArray completeConfigDetail = validationObj.getJSONArray("completeConfigDetail");
            DeviceConnection.getInstance().updateCommandStatus(rID, completeConfigDetail, "Config");
        }
        return configData;
    }

    /**
     * Turns an array of entries, each holding an index and a data object, into text with one line
     * per access rule, joined by newlines. Entries without data, or whose data.type is not
     * accessrule in any case, are skipped. Returns null when no entry qualifies, or when parsing
     * throws, for example on a rule without name or ruleAction; one bad rule therefore nulls the
     * whole result rather than being skipped.
     */
    public static String getRuleData(JSONArray dataJson)
    {
        String ruleStr = null;
        try {
            StringBuilder ruleBuilder = null;
            new StringUtils();
            for (int i = 0; i < dataJson.length(); i++) {
                JSONObject mainObject = dataJson.getJSONObject(i);
                if (!mainObject.has("data")) {
                    continue;
                }
                JSONObject object = mainObject.getJSONObject("data");

                String type = object.get("type").toString();
                if (!type.equalsIgnoreCase("accessrule")) {
                    continue;
                }

                // The rule number is the entry's own zero-based index plus one, so index 0 prints
                // as rule 1. Skipped entries leave gaps, because the number comes from the data,
                // not from a counter.
                int index = mainObject.getInt("index") + 1;
                String ruleName = index + "";
                String name = object.get("name").toString();

                // Each list field is reduced to its members' name values joined by commas. An
                // absent or empty field leaves the builder null, which later prints as Any. For
                // sourceNetworks [{name: inside-net}, {name: dmz-net}] the result is
                // inside-net,dmz-net.
                StringBuilder source = null;
                if (object.has("sourceNetworks")) {
                    JSONArray sourceNetworks = object.getJSONArray("sourceNetworks");
                    for (int k = 0; k < sourceNetworks.length(); k++) {
                        JSONObject srcObject = sourceNetworks.getJSONObject(k);
                        String nameObj = srcObject.get("name").toString();
                        if (source == null) {
                            source = new StringBuilder(nameObj);
                        } else {
                            // append returns the same builder, so the reassignment keeps the one
                            // builder.
                            source = source.append(",").append(nameObj);
                        }
                    }
                }

                StringBuilder dst = null;
                if (object.has("destinationNetworks")) {
                    JSONArray destinationNetworks = object.getJSONArray("destinationNetworks");
                    for (int k = 0; k < destinationNetworks.length(); k++) {
                        JSONObject srcObject = destinationNetworks.getJSONObject(k);
                        String nameObj = srcObject.get("name").toString();
                        if (dst == null) {
                            dst = new StringBuilder(nameObj);
                        } else {
                            dst = dst.append(",").append(nameObj);
                        }
                    }
                }

                StringBuilder srcPort = null;
                if (object.has("sourcePorts")) {
                    JSONArray sourcePorts = object.getJSONArray("sourcePorts");
                    for (int k = 0; k < sourcePorts.length(); k++) {
                        JSONObject srcObject = sourcePorts.getJSONObject(k);
                        String nameObj = srcObject.get("name").toString();
                        if (srcPort == null) {
                            srcPort = new StringBuilder(nameObj);
                        } else {
                            srcPort = srcPort.append(",").append(nameObj);
                        }
                    }
                }

                StringBuilder dstPort = null;
                if (object.has("destinationPorts")) {
                    JSONArray destinationPorts = object.getJSONArray("destinationPorts");
                    for (int k = 0; k < destinationPorts.length(); k++) {
                        JSONObject srcObject = destinationPorts.getJSONObject(k);
                        String nameObj = srcObject.get("name").toString();
                        if (dstPort == null) {
                            dstPort = new StringBuilder(nameObj);
                        } else {
                            dstPort = dstPort.append(",").append(nameObj);
                        }
                    }
                }

                // sourceZones and destinationZones supply the From and To fields of the output
                // line.
                StringBuilder sourceIface = null;
                if (object.has("sourceZones")) {
                    JSONArray sourceZones = object.getJSONArray("sourceZones");
                    for (int k = 0; k < sourceZones.length(); k++) {
                        JSONObject srcObject = sourceZones.getJSONObject(k);
                        String nameObj = srcObject.get("name").toString();
                        if (sourceIface == null) {
                            sourceIface = new StringBuilder(nameObj);
                        } else {
                            sourceIface = sourceIface.append(",").append(nameObj);
                        }
                    }
                }

                StringBuilder dstIface = null;
                if (object.has("destinationZones")) {
                    JSONArray destinationZones = object.getJSONArray("destinationZones");
                    for (int k = 0; k < destinationZones.length(); k++) {
                        JSONObject srcObject = destinationZones.getJSONObject(k);
                        String nameObj = srcObject.get("name").toString();
                        if (dstIface == null) {
                            dstIface = new StringBuilder(nameObj);
                        } else {
                            dstIface = dstIface.append(",").append(nameObj);
                        }
                    }
                }

                String ruleAction = object.get("ruleAction").toString();

                // A newline is added before every rule except the first, so the text has no
                // trailing newline. Each line still ends with one space.
                if (ruleBuilder == null) {
                    ruleBuilder = new StringBuilder();
                } else {
                    ruleBuilder.append("\n");
                }
                String uuid = null;

                if (object.has("id")) {
                    uuid = object.get("id").toString();
                }

                // Example: index 2, name Allow-Web, id abc, sources inside-net, destinationPorts
                // HTTP and HTTPS, ruleAction PERMIT, sourceZones inside_zone, and no other lists.
                // This gives 3,name=Allow-Web uuid=abc Source=inside-net Destination=Any
                // sourcePorts=Any destinationPorts=HTTP,HTTPS Action=PERMIT From=inside_zone
                // To=Any followed by a space.
                ruleBuilder.append(ruleName).append(",").append("name=").append(name.toString()).append(" ");
                ruleBuilder.append("uuid=").append(uuid.toString()).append(" ");

                if (source == null) {
                    ruleBuilder.append("Source=").append("Any").append(" ");
                } else {
                    ruleBuilder.append("Source=").append(source.toString()).append(" ");
                }
                if (dst == null) {
                    ruleBuilder.append("Destination=").append("Any").append(" ");
                } else {
                    ruleBuilder.append("Destination=").append(dst.toString()).append(" ");
                }
                if (srcPort == null) {
                    ruleBuilder.append("sourcePorts=").append("Any").append(" ");
                } else {
                    ruleBuilder.append("sourcePorts=").append(srcPort.toString()).append(" ");
                }
                if (dstPort == null) {
                    ruleBuilder.append("destinationPorts=").append("Any").append(" ");
                } else {
                    ruleBuilder.append("destinationPorts=").append(dstPort.toString()).append(" ");
                }
                ruleBuilder.append("Action=").append(ruleAction).append(" ");
                if (sourceIface == null) {
                    ruleBuilder.append("From=").append("Any").append(" ");
                } else {
                    ruleBuilder.append("From=").append(sourceIface.toString()).append(" ");
                }
                if (dstIface == null) {
                    ruleBuilder.append("To=").append("Any").append(" ");
                } else {
                    ruleBuilder.append("To=").append(dstIface.toString()).append(" ");
                }
            }
            // ruleBuilder is created only for the first qualifying rule, so its being null here
            // means no access rule was found and null is returned.
            if (ruleBuilder != null) {
                ruleStr = ruleBuilder.toString();
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        return ruleStr;
    }
}
