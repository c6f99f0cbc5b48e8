/*
 * Fetches firewall configuration over the REST API under /api/sonicos, using per-device connection
 * details from the FWDeviceRestAPIDetails table, and turns the results into text other code can
 * use. testConnection and getSonicallConfigData follow the same order of calls: log in at
 * /api/sonicos/auth with an HTTP Basic header, call each endpoint listed by
 * getCompleteAPIConfigMethodDetails, then call the auth URL again. testConnection reports a status
 * for each URL. getSonicallConfigData gathers every response into one JSON document keyed by group
 * and entry name, and getSonicwallRuleData reads the access rules from a document of that shape
 * into one text line per rule. formatJsonFile repairs loosely formatted responses so they can be
 * parsed. When DeviceConnection.isTestingSetup is set, both fetch methods skip the network: one
 * returns canned success and the other reads local files.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.net.util.Base64;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless helper class: every method is static, and the only state kept between calls is
 * DeviceConnection.dummyRuleSwap, used in testing setups.
 */
public class SonicwallRuleMgmtUtil {

    private static Logger logger = Logger.getLogger(SonicwallRuleMgmtUtil.class.getName());

    /**
     * Reports, without throwing, whether the device's API is reachable, whether login works and
     * whether each endpoint answers. The result holds "complete" arrays with one entry per URL
     * tried and main arrays with only the ruleData entry, plus "true"/"false" status strings.
     */
    public static JSONObject testConnection(Properties apiProps) {
        JSONObject ouputObj = new JSONObject();

        boolean isAPIWorking = false; //whether the rest api is correct or not
        boolean loginStatus = false; //whether the credential is correct or not

        // The complete arrays collect every attempted URL, including login and logout; the config
        // array also gets non-rule endpoints, while the rule array gets only auth and ruleData
        // entries.
        JSONArray configOutputArray = new JSONArray();
        JSONArray ruleOutputArray = new JSONArray();

        // The main arrays only ever receive the ruleData endpoint result, so they hold at most one
        // entry outside the testing setup.
        JSONArray mainConfigOutputArray = new JSONArray();
        JSONArray mainRuleOutputArray = new JSONArray();

        // Both flags follow the ruleData fetch alone; failures of other endpoints never change
        // them.
        boolean fetchConfigStatus = false;
        boolean fetchRuleStatus = false;

        // Shared by every failure branch and written to both configError and ruleError; a later
        // failure overwrites an earlier message.
        String error = "";
        try {

            // Canned all-successful reply for test environments; it omits the isAPIWorking,
            // configError and ruleError keys that the live path adds.
            if (DeviceConnection.isTestingSetup) {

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
                ouputObj.put("configStatus", String.valueOf(true));

                ouputObj.put("ruleDetail", mainRuleOutputArray);
                ouputObj.put("completeRuleDetail", ruleOutputArray);
                ouputObj.put("ruleStatus", String.valueOf(true));

                ouputObj.put("credentialStatusStr", String.valueOf(true));
                return ouputObj;
            }
            // A missing webServerPath makes the StringBuilder constructor throw a
            // NullPointerException, which the catch below swallows, so the caller receives an
            // empty object.
            StringBuilder webServerPath = new StringBuilder(apiProps.getProperty("webServerPath"));
            String userName = null;
            String password = null;
            if (apiProps.containsKey("userName")) {
                userName = apiProps.getProperty("userName");
            }
            if (apiProps.containsKey("password")) {
                password = apiProps.getProperty("password");
            }
            // Without both a user name and a password no request is sent, and the reply carries
            // empty arrays with every status "false".
            if (userName != null && password != null) {

                // Basic authentication value is Base64 of "user:password" using the platform
                // default charset, e.g. "admin:pw" becomes the Base64 of those eight bytes.
                String encodedStr = userName + ":" + password;

                byte[] bytesEncoded = Base64
                  .encodeBase64(encodedStr.getBytes());

                Properties headers = new Properties();
                headers.put("Authorization", "Basic " + new String(bytesEncoded));
                headers.put("content-Type", "application/json");
                headers.put("Accept", "application/json");
                
                // first to login 
                
                String apiURL = webServerPath.toString()+"/api/sonicos/auth";
                // Login request; the numeric argument is 2 here, 1 for the data fetches and 4 for
                // the closing auth call, the same values getSonicallConfigData passes.
                String data = DownloadManager.getInstance().getURLData(apiURL, (Properties) null, headers, false, true, 2, null);

                // Each URL tried gets its own entry with "command" (the URL), "status" and "desc"
                // keys.
                JSONObject configOutput = new JSONObject();
                configOutput.put("command", apiURL);
                
                if (data != null) {
                    
                    // The login reply must be JSON with status.success; a missing key throws
                    // before any result key is written, so an empty object is returned.
                    JSONObject ruleObject = new JSONObject(data);
                    JSONObject statusObj = ruleObject.getJSONObject("status");
                    String status = statusObj.getString("success");
                        if ("true".equalsIgnoreCase(status)) {
                            configOutput.put("status", "true");
                            configOutput.put("desc", "");

                            // The login entry goes into both complete arrays but not the main
                            // ones.
                            ruleOutputArray.put(configOutput);
                            configOutputArray.put(configOutput);

                            isAPIWorking = true;
                            loginStatus = true;
                            
                            // HashMap and Properties iteration order is unspecified, so the order
                            // of entries in configOutputArray can differ between runs.
                            HashMap<String, Properties> apiMethods = getCompleteAPIConfigMethodDetails();
                            
                            for (Map.Entry<String, Properties> entry : apiMethods.entrySet()) {

                                String keyName = entry.getKey();
                                Properties props = entry.getValue();
                                Set<Map.Entry<Object, Object>> entries = props.entrySet();
                                
                                for (Map.Entry<Object, Object> propEntry : entries) {
                                    String objName = (String) propEntry.getKey();
                                    String objValue = (String) propEntry.getValue();
                                                                       
                                    apiURL=webServerPath.toString() + objValue;
                                    // The body is not parsed here; any non-null reply counts as a
                                    // successful fetch.
                                    data = DownloadManager.getInstance().getURLData(apiURL, (Properties) null, headers, false, true, 1, null);
                                    configOutput = new JSONObject();
                                    configOutput.put("command", apiURL);
                                    
                                    if (data != null) {
                                        configOutput.put("status", "true");
                                        configOutput.put("desc", "");

                                        configOutputArray.put(configOutput);

                                        // Only the ruleData entry sets the fetch statuses and
                                        // feeds the rule and main arrays.
                                        if (objName.equals("ruleData")) {
                                            fetchConfigStatus = true;
                                            fetchRuleStatus = true;
                                            ruleOutputArray.put(configOutput);
                                            mainConfigOutputArray.put(configOutput);
                                            mainRuleOutputArray.put(configOutput);
                                        }
                                    } else {
                                        // Set by any failing endpoint, so configError can carry a
                                        // message while configStatus is "true" because ruleData
                                        // succeeded.
                                        error = "API access failed.";
                                        configOutput.put("status", "false");
                                        configOutput.put("desc", error);
                                        configOutputArray.put(configOutput);

                                        if (objName.equals("ruleData")) {
                                            fetchConfigStatus = false;
                                            fetchRuleStatus = false;
                                            ruleOutputArray.put(configOutput);
                                            mainConfigOutputArray.put(configOutput);
                                            mainRuleOutputArray.put(configOutput);
                                        }

                                        // The object is already in the arrays, which hold the same
                                        // instance, so this extra URL key appears in those entries
                                        // as well.
                                        configOutput.put(apiURL, "false");
                                    }

                                }
                            }
                                             
                        // Reached only after a successful login; the outcome is recorded but
                        // changes no status flag.
                        apiURL = webServerPath.toString()+"/api/sonicos/auth";
                        data = DownloadManager.getInstance().getURLData(apiURL, (Properties) null, headers, false, true, 4, null);

                        configOutput = new JSONObject();
                        configOutput.put("command", apiURL);

                        if (data != null) {
                            statusObj = new JSONObject(data).getJSONObject("status");
                            status = statusObj.getString("success");
                            if ("true".equalsIgnoreCase(status)) {
                                configOutput.put("status", "true");
                                configOutput.put("desc", "");
                            } else {
                                configOutput.put("status", "false");
                                configOutput.put("desc", "Logout filed");
                            }

                        } else {
                            configOutput.put("status", "false");
                            configOutput.put("desc", "Logout filed");
                        }
                        
                        ruleOutputArray.put(configOutput);
                        configOutputArray.put(configOutput);
                        
                    } else {
                        //wrong credential given by the user
                        isAPIWorking = true;
                        // The server answered, so the API counts as working while
                        // credentialStatusStr stays "false".
                        error = "Login failed.";
                        configOutput.put("status", "false");
                        configOutput.put("desc", error);
                        ruleOutputArray.put(configOutput);
                        configOutputArray.put(configOutput);
                    }

                } else {
                    //Wrong IP given by the user
                    isAPIWorking = false;
                    // No reply at all to the login URL, so both the API and the credentials are
                    // reported as not working.
                    error = "API access failed.";
                    configOutput.put("status", "false");
                    configOutput.put("desc", error);
                    ruleOutputArray.put(configOutput);
                    configOutputArray.put(configOutput);

                }
            }

            // Statuses are stored as the strings "true" or "false", not as JSON booleans.
            ouputObj.put("completeConfigDetail", configOutputArray);
            ouputObj.put("configDetail", mainConfigOutputArray);
            ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
            ouputObj.put("configError", error);

            ouputObj.put("completeRuleDetail", ruleOutputArray);
            ouputObj.put("ruleDetail", mainRuleOutputArray);
            ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
            ouputObj.put("ruleError", error);

            ouputObj.put("isAPIWorking", String.valueOf(isAPIWorking));
            ouputObj.put("credentialStatusStr", String.valueOf(loginStatus));

        } catch (Exception ex) {
            // Result keys are only written once every step is done, so an exception during the
            // requests usually leaves the returned object empty.
            ex.printStackTrace();
        }
        return ouputObj;
    }

    

    /**
     * Builds the connection Properties (webServerPath, plus userName and password when stored) for
     * one device. Returns null when no row matches or any step fails.
     */
    public static Properties getRuleMgmtApiDetails(Long resourceId) {

        try {

            Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"), resourceId, QueryConstants.EQUAL);
            DataObject dObj = DataAccess.get("FWDeviceRestAPIDetails", crit);
            // No stored API details for this resource; getSonicallConfigData uses the result
            // without a null check, and its own catch then turns that into a null return.
            if (dObj.isEmpty()) {
                return null;
            }

            Row row = dObj.getRow("FWDeviceRestAPIDetails");
            // Properties is a Hashtable, so a null WEB_SERVER_PATH makes setProperty throw; the
            // catch below then returns null.
            String webServerPath = (String) row.get("WEB_SERVER_PATH");
            String userName = null;
            if (row.get("USERNAME") != null) {
                userName = (String) row.get("USERNAME");
            }

            String password = null;
            if (row.get("PASSWORD") != null) {
                password = (String) row.get("PASSWORD");
            }

            java.util.Properties props = new java.util.Properties();
            props.setProperty("webServerPath", webServerPath);
            // Credentials are added only when present; both fetch methods send no request unless
            // both keys exist.
            if (userName != null) {
                props.setProperty("userName", userName);
            }
            if (password != null) {
                props.setProperty("password", password);
            }

            return props;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

  
    /**
     * Returns a new map on each call, from group name to a Properties that maps entry name to an
     * endpoint path relative to webServerPath. Group names become the top-level keys of
     * getSonicallConfigData's document and entry names become the second level.
     */
    public static HashMap<String, Properties> getCompleteAPIConfigMethodDetails() {

        HashMap<String, Properties> apiMethods = new HashMap<String, Properties>();
        try {

            Properties ruleProps = new Properties();
            // securityPolicyDetails/ruleData is the one pair read by getSonicwallRuleData and
            // checked by testConnection.
            ruleProps.setProperty("ruleData", "/api/sonicos/access-rules/ipv4");
            apiMethods.put("securityPolicyDetails", ruleProps);

            Properties networkProps = new Properties();
            networkProps.setProperty("ipv4-networkData", "/api/sonicos/address-objects/ipv4");
            networkProps.setProperty("mac-networkData", "/api/sonicos/address-objects/mac");
            networkProps.setProperty("fqdn-networkData", "/api/sonicos/address-objects/fqdn");
            networkProps.setProperty("address-groups-ipv4", "/api/sonicos/address-groups/ipv4");
            apiMethods.put("networkDatails", networkProps);

            Properties serviceProps = new Properties();
            serviceProps.setProperty("service-objects", "/api/sonicos/service-objects");
            serviceProps.setProperty("service-groups", "/api/sonicos/service-groups");
            apiMethods.put("serviceDatails", serviceProps);

            Properties ifaceProps = new Properties();
            ifaceProps.setProperty("interfaces-ipv4", "/api/sonicos/interfaces/ipv4");
            apiMethods.put("interfaceDatails", ifaceProps);
            
            Properties zoneProps = new Properties();
            zoneProps.setProperty("zones", "/api/sonicos/zones");
            apiMethods.put("zonesDatails", zoneProps);
            

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return apiMethods;
    }

    //To get the config data from the device
    public static String getSonicallConfigData(Long rID) {
        // Stays null unless a full fetch succeeds, so null means no login, missing details, a
        // rejected login or an exception.
        String configData = null;
        try {
            //In a testing setup the config is read from local files, alternating between two versions
            if (DeviceConnection.isTestingSetup) {

                // E.g. with rID 42 this is <server.dir>/Nipper/Config_42.txt, and the alternate
                // file is Config_42.txt.1.
                String inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID + ".txt";

                // Per-device toggle: the first call stores true and reads the base file, the
                // second finds true and reads ".1" then stores false, and the third finds false
                // and reads the base file again, so reads alternate base, .1, base, .1.
                if (DeviceConnection.dummyRuleSwap == null) {
                    DeviceConnection.dummyRuleSwap = new HashMap<Long, Boolean>();
                    DeviceConnection.dummyRuleSwap.put(rID, true);
                } else if (!DeviceConnection.dummyRuleSwap.containsKey(rID)) {
                    DeviceConnection.dummyRuleSwap.put(rID, true);
                } else {
                    boolean swapStatus = DeviceConnection.dummyRuleSwap.remove(rID);
                    if (swapStatus) {
                        inputFile = inputFile + ".1";
                        DeviceConnection.dummyRuleSwap.put(rID, false);
                    } else {
                        DeviceConnection.dummyRuleSwap.put(rID, true);
                    }
                }

                // A missing file throws FileNotFoundException, which the outer catch turns into a
                // null return.
                BufferedReader br = new BufferedReader(new FileReader(inputFile));

                StringBuilder sb = new StringBuilder();
                try {

                    String line = br.readLine();
                    String lineSeparator = System.getProperty("line.separator");

                    // readLine strips line terminators, so each line is re-terminated with the
                    // system separator, including the last one.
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

            // A null result here makes getProperty throw, and the method returns null.
            Properties apiProps = getRuleMgmtApiDetails(rID);
            String webServerPath = apiProps.getProperty("webServerPath");
            boolean isApiTokenBased = false;
            
            String userName = null;
            String password = null;
            if (apiProps.containsKey("userName") && apiProps.containsKey("password")) {
                userName = apiProps.getProperty("userName");
                password = apiProps.getProperty("password");
                
                String encodedStr = userName + ":" + password;

                byte[] bytesEncoded = Base64
                  .encodeBase64(encodedStr.getBytes());

                Properties headers = new Properties();
                headers.put("Authorization", "Basic " + new String(bytesEncoded));
                headers.put("content-Type", "application/json");
                headers.put("Accept", "application/json");
                
                // first to login 
        
                String apiURL = webServerPath.toString()+"/api/sonicos/auth";
                // Login request; the reply must be JSON carrying status.success.
                String data = DownloadManager.getInstance().getURLData(apiURL, (Properties) null, headers, false, true, 2, null);

                if (data != null) {

                    JSONObject ruleObject = new JSONObject(data);
                    JSONObject statusObj = ruleObject.getJSONObject("status");
                    String status = statusObj.getString("success");
                    if ("true".equalsIgnoreCase(status)) {
                        JSONObject dataJson = new JSONObject();
                        JSONObject jsonObject;
                        HashMap<String, Properties> apiMethods = getCompleteAPIConfigMethodDetails();

                        // One JSON object per group, holding the parsed reply of each of its
                        // endpoints under the entry name.
                        for (Map.Entry<String, Properties> entry : apiMethods.entrySet()) {

                            String keyName = entry.getKey();
                            Properties props = entry.getValue();
                            jsonObject = new JSONObject();
                            Set<Map.Entry<Object, Object>> entries = props.entrySet();

                            for (Map.Entry<Object, Object> propEntry : entries) {
                                String objName = (String) propEntry.getKey();
                                String objValue = (String) propEntry.getValue();

                                apiURL = webServerPath.toString() + objValue;
                                data = DownloadManager.getInstance().getURLData(apiURL, (Properties) null, headers, false, true, 1, null);

                                if (data != null) {
                                    JSONObject object;
                                    // Strict parsing is tried first; if that fails, formatJsonFile
                                    // repairs the text. If the repaired text still fails to parse,
                                    // the outer catch makes the whole method return null.
                                    try {
                                        object = new JSONObject(data);
                                        jsonObject.put(objName, object);
                                    } catch (Exception ex) {
                                        //Send the json object in filtered format.
                                        String correctedValues = formatJsonFile(data);
                                        object = new JSONObject(correctedValues);
                                        jsonObject.put(objName, object);
                                    }
                                  }
                                else{
                                    // A failed endpoint is only logged and left out, so a group
                                    // can end up as an empty object.
                                    logger.log(Level.INFO, "API retunned null value : {0}", apiURL);
                                }
                            }

                            dataJson.put(keyName, jsonObject);

                        }

                        // Output is indented by 2 spaces and shaped like
                        // {"securityPolicyDetails":{"ruleData":{...}},"zonesDatails":{"zones":{...}},...}.
                        if (dataJson != null) {
                            configData = dataJson.toString(2);
                        }
                       

                    } else {
                        // Rejected login: configData stays null, but the closing auth call below
                        // is still made.
                        logger.log(Level.INFO, "API Login failed  : {0}", apiURL);
                    }
                    
                    // Sent whenever the login URL answered, whether or not login succeeded; its
                    // reply is ignored.
                    apiURL = webServerPath.toString()+"/api/sonicos/auth";
                    data = DownloadManager.getInstance().getURLData(apiURL, (Properties) null, headers, false, true, 4, null);

                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return configData;
    }

    //The below function will get the inputdata in json format.
    public static String getSonicwallRuleData(JSONObject jsonData) {
        // Reads securityPolicyDetails.ruleData.access_rules from the document built by
        // getSonicallConfigData and returns one line per rule, joined by "\n". Returns null when
        // there are no rules or anything fails.
        String ruleStr = null;
        try {
           
            StringBuilder ruleBuilder = null;
            // Absent or null securityPolicyDetails gives a null result; ruleData and access_rules
            // are then required, and a missing one throws and also yields null.
            if (!jsonData.isNull("securityPolicyDetails")) {
                
                JSONObject ruleDetails = jsonData.getJSONObject("securityPolicyDetails");
                JSONArray ruleNodeArray = ruleDetails.getJSONObject("ruleData").getJSONArray("access_rules");
                                                
                // Counts array positions, not rules written; it increases even for skipped
                // elements, so if element 2 lacks ipv4 the lines are numbered 1 and 3.
                Integer ruleNum=1;
                for (int i = 0; i < ruleNodeArray.length(); i++) {

                    // optJSONObject gives null for a non-object element, and isNull on it then
                    // throws, discarding every rule.
                    JSONObject valueObj = ruleNodeArray.optJSONObject(i);
                    if(!valueObj.isNull("ipv4")){
                    JSONObject ipv4Obj = valueObj.getJSONObject("ipv4");
                    String uuid = ipv4Obj.getString("uuid");
                    String action = ipv4Obj.getString("action");
                    
                    // Only "allow" is renamed, to "permit"; any other action is copied as it is.
                    if("allow".equalsIgnoreCase(action)){
                        action="permit";
                    }
                    
                    //Source object
                    StringBuilder srcStr =null;
                    // Name and group are joined with a comma when both exist, e.g. name "LAN
                    // Subnets" and group "Servers" give "LAN Subnets,Servers"; if neither exists
                    // the value becomes "Any".
                    JSONObject srcObj = ipv4Obj.getJSONObject("source").getJSONObject("address");
                    if(!srcObj.isNull("name")){
                        srcStr= new StringBuilder().append(srcObj.getString("name"));
                    }
                    if(!srcObj.isNull("group"))
                    {
                        if(srcStr==null){
                            srcStr = new StringBuilder().append(srcObj.getString("group"));
                        }
                        else{
                            srcStr.append(",").append(srcObj.getString("group"));
                        }
                    }
                    if(srcStr==null){
                        srcStr = new StringBuilder("Any");
                    }
                    
                    //Destination object
                    StringBuilder dstStr =null;
                    JSONObject dstObj = ipv4Obj.getJSONObject("destination").getJSONObject("address");
                    if(!dstObj.isNull("name")){
                        dstStr= new StringBuilder().append(dstObj.getString("name"));
                    }
                    if(!dstObj.isNull("group"))
                    {
                        if(dstStr==null){
                            dstStr = new StringBuilder().append(dstObj.getString("group"));
                        }
                        else{
                            dstStr.append(",").append(dstObj.getString("group"));
                        }
                    }
                    if(dstStr==null){
                        dstStr = new StringBuilder("Any");
                    }
                    
                    
                    //Service object
                    StringBuilder serviceStr =null;
                    // Service is read straight from "service", not from a nested "address" object
                    // as source and destination are.
                    JSONObject srvObj = ipv4Obj.getJSONObject("service");
                    if(!srvObj.isNull("name")){
                        serviceStr= new StringBuilder().append(srvObj.getString("name"));
                    }
                    if(!srvObj.isNull("group"))
                    {
                        if(serviceStr==null){
                            serviceStr = new StringBuilder().append(srvObj.getString("group"));
                        }
                        else{
                            serviceStr.append(",").append(srvObj.getString("group"));
                        }
                    }
                    if(serviceStr==null){
                        serviceStr = new StringBuilder("Any");
                    }
                    
                    // Both zone fields are required; a missing one throws and the method returns
                    // null.
                    String from =ipv4Obj.getString("from");
                    String to =ipv4Obj.getString("to");
                                                           
                    // The separator goes before every rule except the first, so there is no
                    // trailing newline.
                    if(ruleBuilder==null){
                        ruleBuilder = new StringBuilder();
                    }else{
                        ruleBuilder.append("\n");
                    }
                    
                    // Yields e.g. "1,uuid=ab12 Source=Any Destination=WAN Subnets Service=HTTPS
                    // Action=permit From=LAN To=WAN " with a trailing space.
                    ruleBuilder.append(ruleNum).append(",");
                    ruleBuilder.append("uuid=").append(uuid.toString()).append(" ");   
                    ruleBuilder.append("Source=").append(srcStr.toString()).append(" ");                    
                    ruleBuilder.append("Destination=").append(dstStr.toString()).append(" ");
                    ruleBuilder.append("Service=").append(serviceStr.toString()).append(" ");
                    ruleBuilder.append("Action=").append(action).append(" ");
                    ruleBuilder.append("From=").append(from).append(" ");
                    ruleBuilder.append("To=").append(to).append(" ");
                   
                                     }
                    else{
                        
                        // Elements without an ipv4 object produce no line but still use up a rule
                        // number.
                        logger.log(Level.INFO, "IPv4 value not found in this object  : {0}", valueObj.toString());
                    }
                    
                    ruleNum++;
                }
                
                if(ruleBuilder!=null){
                    ruleStr = ruleBuilder.toString();
                }
            }

        } catch (Exception ex) {
            // Any exception drops all lines built so far, since ruleStr is assigned only after the
            // loop.
            ex.printStackTrace();
        }

        return ruleStr;
    }

    /**
     * Line-based repair of near-JSON text: it adds missing commas between lines, drops a comma
     * that directly follows an opening bracket, and quotes bare non-numeric values. Returns
     * whatever output was built if an exception occurs.
     */
    public static String formatJsonFile(String jsonData) {
        
        
        StringBuilder outputData = new StringBuilder();
        
        try {
        StringUtils strUtils = new StringUtils();
            
        // Each line is trimmed, which also strips a trailing "\r" from CRLF input.
        String[] dataArray = jsonData.split("\n");
        String lastLineValue = "";
        boolean started = false;
       
        for(int i=0;i<dataArray.length;i++){
            String lineValue = dataArray[i].trim();
            
            // Blank lines are dropped and leave lastLineValue unchanged.
            if(!lineValue.trim().equals("")){
            
            
            // Adds a comma when neither line marks a boundary, e.g. "\"a\": 1" then "\"b\": 2"
            // become "\"a\": 1," and "\"b\": 2".
            if(started && !lastLineValue.endsWith("{") && !lastLineValue.endsWith("[") && !lastLineValue.endsWith(",") && !lineValue.startsWith(",")  && !lineValue.startsWith("}") && !lineValue.startsWith("]")){                
                outputData.append(",");              
                outputData.append("\n");
            }  else if((lastLineValue.endsWith("{") || lastLineValue.endsWith("["))  && lineValue.startsWith(",")){
                lineValue=lineValue.substring(1);
                outputData.append("\n");
            } 
            else{
                // The first kept line also takes this branch, so the output always starts with a
                // newline.
                outputData.append("\n");                
            }
            
            //Need to handle the values which dont have quotes
            
            int count =strUtils.countMatches(lineValue, ":");
            
            // Lines with more than one colon, such as URLs or times, are left untouched here.
            if(count==1){
               String valueArrayVal=StringUtils.substringAfter(lineValue, ":").trim();
               String trailingComma = "";
               // A trailing comma is set aside so the value check sees only the value, and is
               // appended again afterward.
               if (valueArrayVal.endsWith(",")) {
                   valueArrayVal = valueArrayVal.substring(0, valueArrayVal.length() - 1).trim();
                   trailingComma = ",";
               }
               
               if (!valueArrayVal.startsWith("{") && !valueArrayVal.startsWith("[") && !valueArrayVal.startsWith("\"") && !valueArrayVal.endsWith("\"")) {
                   // isNumeric accepts digits only, so "true", "-1" and "1.5" get quoted: "\"on\":
                   // true," becomes "\"on\":\"true\",", losing the space after the colon; an empty
                   // value counts as numeric and stays as it is.
                   if (!StringUtils.isNumeric(valueArrayVal)) {
                       lineValue=StringUtils.substringBefore(lineValue, ":") + ":\"" + valueArrayVal +"\"" + trailingComma;
                   }
               }
            }
            
            outputData.append(lineValue);
            
            // Holds the rewritten line, so the next comma check sees the repaired text.
            lastLineValue=lineValue;
            started=true;
           }
        }
        } catch (Exception ex){
            // On failure, the text built so far is returned instead of an error.
            ex.printStackTrace();
        }
        return outputData.toString();
    }

  
}
