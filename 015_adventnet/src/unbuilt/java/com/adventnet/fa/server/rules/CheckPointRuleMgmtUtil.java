/*
 * Fetches firewall policy data for one resource from a management server, through its JSON web API
 * or, in the *FromCli and *UsingCli methods, through a management CLI session. Each REST flow
 * reads the stored connection details for the resource, posts a login to get a session id, sends
 * later calls with that id in a header and posts logout at the end. Raw configuration files are
 * read by running shell scripts on the device as server tasks, polling each task until it ends,
 * base64-decoding its output and writing it under the resource's config directory. Discovered file
 * paths are cached per device name in a static map. When the DeviceConnection testing flag is set,
 * the rule fetch and the connection test return local fixture data instead of calling the server.
 */
package com.adventnet.fa.server.rules;

import HTTPClient.Codecs;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.cli.MaxConnectionException;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckPointRuleMgmtUtil
{
    private static final Logger LOGGER = Logger.getLogger(CheckPointRuleMgmtUtil.class.getName());

    /**
     * Cache from device name to a Properties that maps names from cpConfigFilesList to the paths
     * found on that device. The two download methods fill it and getCpFilePathData reads it.
     * Nothing in this class removes entries, so a device's paths are found once per process. A
     * discovery that finds nothing stores null, and because getCpFilePathData then returns null,
     * the next download for that device runs discovery again.
     */
    private static HashMap<String, Properties> cpFilePathMap = new HashMap<String, Properties>();
    /**
     * Configuration file names fetched by the download methods, in this order. Each name serves
     * three purposes: it is the find pattern on the device, the key into a device's cached path
     * properties, and the file name under which the downloaded copy is saved.
     */
    private static List<String> cpConfigFilesList = Arrays.asList("objects.C", "objects.C_41", "objects_5_0.C", "rules.C", "rulebases.fws", "rulebases_5_0.fws");

    /**
     * Line-count threshold for file downloads. A file with at most this many lines is fetched
     * whole with cat. A longer file is fetched in sed ranges of this many lines, one task per
     * range.
     */
    private static int fileLineRangeCount = 10000;
    /**
     * Bound on task polling. A polling loop stops once (polls * 5) / 60, in integer division,
     * exceeds this value. With 2 that happens on the 36th poll, because 36*5/60 = 3 while 35*5/60
     * = 2. That is about three minutes of 5-second sleeps.
     */
    private static int maxWaitTime = 2;

    /**
     * Matches a whole dotted IPv4 address whose octets are each 0 to 255. [01]?\d\d? covers 0-199
     * and also accepts leading zeros such as 010; 2[0-4]\d covers 200-249; 25[0-5] covers 250-255.
     * An octet of 256 therefore fails, and the ^ and $ anchors reject any surrounding text.
     */
    private static final String IPADDRESS_PATTERN_TO_MATCH =
        "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

    /**
     * Manual entry point that runs one complete REST session against a fixed server. It logs in,
     * then fetches the Network access rulebase, the gateways and servers, and the full call list
     * from getConfigurationFieldList. Each result is written as indented JSON to a local file,
     * then the session is logged out and the JVM exits.
     */
    public static void main(String args[]) throws Exception
    {
        String webServerPath = "https://192.168.141.93/web_api/";
        JSONObject postJsonData = new JSONObject();
        postJsonData.put("user", "admin");
        postJsonData.put("password", "<password>");

        Properties headers = new Properties();
        headers.put("Content-Type", "application/json");

        // The login URL is the base path, which already ends with the API prefix and a slash,
        // followed by "login". A null session id skips every later step, logout included.
        String sessionID = getLoginSessionID(postJsonData, headers, webServerPath + "login");
        if (sessionID != null) {
            postJsonData = new JSONObject();
            postJsonData.put("name", "Network");
            postJsonData.put("details-level", "full");
            postJsonData.put("use-object-dictionary", "true");
            postJsonData.put("limit", "10000");

            // The session id has to be in the headers before any call other than login. The same
            // headers object is reused for the rulebase, gateways and logout calls below.
            headers.put("X-chkp-sid", sessionID);
            JSONObject ruleDetails = fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "show-access-rulebase");
            String jsonLocation = "D:\\dev\\CheckpointSupport\\OpManager\\bin" + File.separator + "ruleData1.json";
            if (ruleDetails != null) {
                WriteJsonData(ruleDetails,jsonLocation);
            }
            // The rulebase request body, with its name, details-level, dictionary flag and limit,
            // is sent unchanged to show-gateways-and-servers.
            JSONObject interFaceDetails = fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "show-gateways-and-servers");
            if (interFaceDetails != null) {
                String interFaceDetailsLocation = "D:\\dev\\CheckpointSupport\\OpManager\\bin" + File.separator + "interFaceDetails.json";
                WriteJsonData(interFaceDetails,interFaceDetailsLocation);
            }

            // getConfigurationFileData builds its own headers from the session id, so the headers
            // object above is not used for these calls. Their URLs are the same base path followed
            // by each command name.
            JSONObject configDetails = getConfigurationFileData(sessionID, webServerPath); 
            jsonLocation = "D:\\dev\\CheckpointSupport\\OpManager\\bin" + File.separator + "configData1.json";
            if (configDetails != null) {
                WriteJsonData(configDetails,jsonLocation);
            }
            // Logout posts an empty body with the session headers; its reply is ignored.
            postJsonData = new JSONObject();
            fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "logout");
        }
        // System.exit ends the JVM whether or not other threads are still running.
        System.exit(0);
    }

    /**
     * Posts the credentials to the login URL and returns the "sid" field of the JSON reply. It
     * returns null when no data comes back, when the reply is not a JSON object, or when "sid" is
     * missing, because each of those cases ends in the catch. Every other REST method here needs
     * this value for its session header.
     */
    public static String getLoginSessionID(JSONObject postJsonData, Properties headers, String webServerPath)
    {
        String sessionId = null;
        try {
            String data = DownloadManager.getInstance().getURLData(webServerPath, postJsonData, headers);
            if (data != null) {
                JSONObject retrievedData = new JSONObject(data);
                sessionId = retrievedData.get("sid").toString();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return sessionId;
    }

    /**
     * Generic POST helper. It sends the body and headers to the full URL and parses the reply as
     * one JSON object. Any exception, or a reply with no data, yields null, which callers treat as
     * failure. Logout, publish and discard also go through this method, with the result ignored.
     */
    public static JSONObject fetchCheckPointRuleDetails(JSONObject postJsonData, Properties headers, String webServerPath)
    {
        JSONObject ruleObject = null;
        try {
            String data = DownloadManager.getInstance().getURLData(webServerPath, postJsonData, headers);
            if (data != null) {
                ruleObject = new JSONObject(data);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return ruleObject;
    }

    /**
     * Collects the access rulebases of the policy packages installed on this resource, plus the
     * unused-objects list, and returns them as JSON text with 2-space indentation. isConfigFetch
     * only chooses the progress keys: completeConfigDetail/configStatus/"Config", or
     * completeRuleDetail/ruleStatus/"rule". Progress is an array of {command, status, desc}
     * entries handed to DeviceConnection after each change. Slot 0 is login, slot 1 is
     * show-packages, then one slot per fetched rulebase and one for show-unused-objects. The
     * result is null when login or show-packages fails.
     */
    public static String fetchCheckPointRuleDetails(Long rID, boolean isConfigFetch)
    {
        String configData = null;
        String typeStr = "completeConfigDetail";
        String statusStr = "configStatus";
        String isConifOrRule = "Config";
        if(!isConfigFetch)
        {
            typeStr = "completeRuleDetail";
            statusStr = "ruleStatus";
            isConifOrRule = "rule";
        }
        try {
            // In testing mode the result comes from a local fixture and no progress is recorded.
            // The return inside the try also skips the status update that follows the try block.
            if(DeviceConnection.isTestingSetup){
                String inputFile = System.getProperty("server.dir") +File.separator+"Nipper"+
                    File.separator+"Config_" + rID+".txt";
                // Alternates fixtures per rID. The first call finds no entry, stores true and
                // reads Config_<rID>.txt. The second finds true, stores false and reads the ".1"
                // file. The third finds false, stores true and reads the base file again, so
                // successive calls switch between the two fixtures.
                if(DeviceConnection.dummyRuleSwap == null){
                    DeviceConnection.dummyRuleSwap = new HashMap<Long, Boolean>();
                    DeviceConnection.dummyRuleSwap.put(rID,true);
                }else if(!DeviceConnection.dummyRuleSwap.containsKey(rID)){
                    DeviceConnection.dummyRuleSwap.put(rID,true);
                }else{
                    // remove returns the stored Boolean, which is unboxed here; the containsKey
                    // check above guarantees an entry exists.
                    boolean swapStatus =  DeviceConnection.dummyRuleSwap.remove(rID);
                    if(swapStatus){
                        inputFile = inputFile + ".1";
                        DeviceConnection.dummyRuleSwap.put(rID,false);
                    }else{
                        DeviceConnection.dummyRuleSwap.put(rID,true);
                    }
                }
                BufferedReader br = new BufferedReader(new FileReader(inputFile));
                StringBuilder sb = new StringBuilder();

                try
                {
                    String line = br.readLine();
                    // readLine strips each line ending, so every line is rejoined with the
                    // platform separator. A file with CRLF endings therefore ends up with LF
                    // endings on a Unix-like host.
                    String lineSeparator = (String)System.getProperty("line.separator");
                    while (line != null) {
                        sb.append(line);
                        sb.append(lineSeparator);
                        line = br.readLine();
                    }
                }finally
                {
                    br.close();
                }

                // Parsing and re-serializing with an indent of 2 checks that the fixture is a
                // single JSON object and gives it the same layout as a live result.
                JSONObject resultObj = new JSONObject(sb.toString());

                configData = resultObj.toString(2);
                return configData;
            }
            // When the resource has no stored row this is null. The getProperty call then throws,
            // the catch below leaves configData null, and the status update after the try still
            // runs.
            Properties apiProps = getRuleMgmtApiDetails(rID);
            String webServerPath = apiProps.getProperty("webServerPath");
            String domain = null;
            // A domain of "-" stands for no domain. The check below also skips an empty domain, so
            // only a real value is added to the login body.
            if (apiProps.containsKey("domain") && !"-".equals( apiProps.getProperty("domain") ))
            {
                domain = apiProps.getProperty("domain");
            }
            String userName = apiProps.getProperty("userName");
            String password = apiProps.getProperty("password");

            JSONObject postJsonData = new JSONObject();
            postJsonData.put("user", userName);
            postJsonData.put("password", password);
            if (domain != null && !"-".equals(domain)&& !"".equals(domain)) {
                postJsonData.put("domain", domain);
            }

            Properties headers = new Properties();
            headers.put("Content-Type", "application/json");
            // The stored path is the server base. Adding "/web_api/" lets each call URL be formed
            // as this string plus a command name.
            webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();

            // Slot 0 stands for the login step and records the API base path as its command. It
            // starts as "pending" and is switched to "true" or "false" once the login result is
            // known.
            JSONArray complianceCmdsArray = new JSONArray();
            JSONObject dataObj = new JSONObject();
            dataObj.put("command",webServerPath);
            dataObj.put("status","pending");
            dataObj.put("desc","");
            complianceCmdsArray.put(0,dataObj);

            DeviceConnection dCon = DeviceConnection.getInstance();
            dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);

            // Marks the whole fetch as in progress before any network call is made.
            dCon.addOrUpdateValidationJSONFile(rID, statusStr, "progress");


            String sessionID = getLoginSessionID(postJsonData, headers, webServerPath + "login");
            if (sessionID != null) {

                dataObj.put("status", "true");
                complianceCmdsArray.put(0, dataObj);
                dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);

                // Layer names are gathered so that package names other than "standard" can be
                // mapped to access-layer names. The request asks for 50 layers from offset 0 and
                // is not paged further, so only those names are available for the mapping.
                ArrayList layerList = new ArrayList();
                postJsonData = new JSONObject();
                postJsonData.put("limit", "50");
                postJsonData.put("offset", "0");
                postJsonData.put("details-level", "standard");

                headers.put("X-chkp-sid", sessionID);
                String apiPath = webServerPath + "show-access-layers";
                JSONObject layerObjData = fetchCheckPointRuleDetails(postJsonData, headers, apiPath);
                if (layerObjData != null) {
                    // getJSONArray throws when the reply has no access-layers key. That exception
                    // ends the whole fetch in the outer catch.
                    JSONArray layerArray = layerObjData.getJSONArray("access-layers");
                    for (int count = 0; count < layerArray.length(); count++) {
                        JSONObject layerObject = layerArray.getJSONObject(count);
                        String layerName = layerObject.getString("name");
                        layerList.add(layerName);
                    }
                }

                postJsonData = new JSONObject();
                postJsonData.put("details-level", "full");

                headers.put("X-chkp-sid", sessionID);
                apiPath = webServerPath + "show-packages";

                dataObj = new JSONObject();
                dataObj.put("command",apiPath);
                dataObj.put("status","pending");
                dataObj.put("desc","");
                complianceCmdsArray.put(1,dataObj);
                dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);

                // The gateway name is taken from DeviceConnection first and falls back to the
                // cached resource name. clusterName may be null, and the target check below allows
                // for that.
                String resName = dCon.getGatewayName(rID);
                if(resName == null){
                    resName = (String)LaCacheManager.getInstance().getResourceName(rID);
                }
                String clusterName = dCon.getClusterName(rID);

                // Slot 1 was written as pending just above, so a failure here leaves a visible
                // pending-then-false step for show-packages.
                JSONObject layerObj = fetchCheckPointRuleDetails(postJsonData, headers, apiPath);
                if (layerObj != null) {
                    JSONArray layerArray = layerObj.getJSONArray("packages");

                    dataObj.put("status", "true");
                    complianceCmdsArray.put(1, dataObj);
                    dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);


                    JSONObject resultObj = new JSONObject();
                    JSONArray configArray = new JSONArray();
                    // Slots 0 and 1 are taken, so rulebase slots start at 2. The counter grows
                    // only when a package's rulebase is requested, so slots stay contiguous.
                    int cmdCount = 2;
                    for (int count = 0; count < layerArray.length(); count++) {
                        JSONObject layerObject = layerArray.getJSONObject(count);
                        String layerName = layerObject.getString("name");
                        // The package named "standard" is served by the layer named "Network".
                        // Other package names are resolved against layerList by DeviceConnection.
                        if (layerName.equalsIgnoreCase("standard")) {
                            layerName = "Network";
                        }else{
                            layerName = dCon.getCPAccessLayerName(layerList, layerName);
                        }

                        // installation-targets arrives either as one string or as an array of
                        // objects with a name. Both forms become one comma-separated string; for
                        // example, targets named gw1 and clusterA give "gw1,clusterA".
                        String installTarget = "";
                        if(layerObject.has("installation-targets"))
                        {
                            Object targetObj = layerObject.get("installation-targets");
                            if(targetObj instanceof java.lang.String)
                            {
                                installTarget = targetObj.toString();
                            }else if(targetObj instanceof org.json.JSONArray){
                                JSONArray targetArray = (JSONArray)targetObj;
                                for (int tarCount = 0; tarCount < targetArray.length(); tarCount++) {
                                    JSONObject targetObject = targetArray.getJSONObject(tarCount);
                                    String targetName = targetObject.get("name").toString();
                                    if(installTarget.equals("")){
                                        installTarget = targetName;
                                    }else{
                                        installTarget = installTarget + "," + targetName;
                                    }
                                }
                            }
                        }

                        // Each target is trimmed and compared, ignoring case, with "all", the
                        // gateway name and the cluster name. The first match fetches the rulebase
                        // once and the break ends the scan, so a package that names both the
                        // gateway and its cluster is fetched a single time.
                        String[] targetArray = installTarget.split(",");
                        for (int tarCount = 0; tarCount < targetArray.length; tarCount++) {
                            String targetName = targetArray[tarCount].trim();
                            if(targetName.equalsIgnoreCase("all") || targetName.equalsIgnoreCase(resName) ||
                               (clusterName != null && targetName.equalsIgnoreCase(clusterName)))
                            {
                                postJsonData = new JSONObject();
                                postJsonData.put("name", layerName);
                                postJsonData.put("details-level", "full");
                                postJsonData.put("use-object-dictionary", "true");
                                // Requests up to 10000 rulebase entries in one call, with the
                                // object dictionary that getObjectDictionaryValues later reads to
                                // turn uids into names. The request is not paged further.
                                postJsonData.put("limit", "10000");

                                headers.put("X-chkp-sid", sessionID);

                                dataObj = new JSONObject();
                                dataObj.put("command",webServerPath + "show-access-rulebase");
                                dataObj.put("status","pending");
                                dataObj.put("desc","");
                                complianceCmdsArray.put(cmdCount,dataObj);
                                dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);

                                // A successful reply is appended to configArray in package order.
                                // A null reply still uses its slot, which is marked false with a
                                // description, and cmdCount moves on either way.
                                JSONObject ruleDetails = fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "show-access-rulebase");
                                if(ruleDetails != null){
                                    configArray.put(ruleDetails);
                                    dataObj.put("status","true");
                                    complianceCmdsArray.put(cmdCount,dataObj);
                                    dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);

                                }else{
                                    dataObj.put("status","false");
                                    dataObj.put("desc","Found null value.");
                                    complianceCmdsArray.put(cmdCount,dataObj);
                                    dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);
                                }
                                cmdCount++;
                                break;
                            }
                        }
                    }
                    // The array may be empty when no package targets this resource; the
                    // unused-objects call is still made.
                    resultObj.put("ruleDetails",configArray);

                    if(configArray != null){
                        postJsonData = new JSONObject();
                        postJsonData.put("details-level", "full");
                        // Asks for up to 500 unused objects in one call.
                        postJsonData.put("limit", "500");

                        dataObj = new JSONObject();
                        dataObj.put("command",webServerPath + "show-unused-objects");
                        dataObj.put("status","pending");
                        dataObj.put("desc","");
                        complianceCmdsArray.put(cmdCount,dataObj);
                        dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);

                        JSONObject unusedObjects = fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "show-unused-objects");
                        if(unusedObjects != null){

                            resultObj.put("unusedObjects", unusedObjects);
                            dataObj.put("status","true");
                            complianceCmdsArray.put(cmdCount,dataObj);
                            dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);

                        }else{
                            dataObj.put("status","false");
                            dataObj.put("desc","Found null value.");
                            complianceCmdsArray.put(cmdCount,dataObj);
                            dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);
                        }
                    }
                    // configData is assigned only here, so it stays null unless show-packages
                    // returned data.
                    configData = resultObj.toString(2);

                }else{
                    
                    // The show-packages step keeps slot 1 and is marked failed with a description.
                    dataObj.put("status", "false");
                    dataObj.put("desc","Found null value.");
                    complianceCmdsArray.put(1, dataObj);
                    dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);
                }
                // Logout runs after both the success and the failure branch of show-packages, but
                // not when login failed, since then there is no session.
                postJsonData = new JSONObject();
                fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "logout");
            }else{
                // A failed login keeps the pending slot-0 entry but flips it to false, so the
                // recorded array holds just that one step.
                dataObj.put("status", "false");
                dataObj.put("desc","Found null value.");
                complianceCmdsArray.put(0, dataObj);
                dCon.addOrUpdateValidationJSONFile(rID, typeStr, complianceCmdsArray);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after the try whether the fetch succeeded or threw, but not after the testing-mode
        // return. It reads back the stored validation data and passes the array under typeStr to
        // updateCommandStatus with "Config" or "rule".
        DeviceConnection dCon = DeviceConnection.getInstance();
        JSONObject validationObj = dCon.getDeviceRuleValidationData(rID);
        if(validationObj != null && validationObj.has(typeStr)){
            JSONArray completeConfigDetail = validationObj.getJSONArray(typeStr);

            dCon.updateCommandStatus(rID,completeConfigDetail,isConifOrRule);
        }
        return configData;
    }

    /**
     * Logs in, posts show-unused-objects with an empty body, so no limit or detail level is sent,
     * and logs out. It returns null when login fails, when the resource has no stored details, or
     * when the call returns nothing.
     */
    public static JSONObject getUnUsedObjects(Long rID)
    {
        JSONObject unusedObjJson = null;
        try {
            Properties apiProps = getRuleMgmtApiDetails(rID);
            String webServerPath = apiProps.getProperty("webServerPath");
            String domain = null;
            if (apiProps.containsKey("domain") && !"-".equals( apiProps.getProperty("domain") ))
            {
                domain = apiProps.getProperty("domain");
            }
            String userName = apiProps.getProperty("userName");
            String password = apiProps.getProperty("password");

            JSONObject postJsonData = new JSONObject();
            postJsonData.put("user", userName);
            postJsonData.put("password", password);
            if (domain != null && !"-".equals(domain)&& !"".equals(domain)) {
                postJsonData.put("domain", domain);
            }

            Properties headers = new Properties();
            headers.put("Content-Type", "application/json");
            webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();

            String sessionID = getLoginSessionID(postJsonData, headers, webServerPath + "login");
            if (sessionID != null) {
                postJsonData = new JSONObject();

                headers.put("X-chkp-sid", sessionID);
                unusedObjJson = fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "show-unused-objects");
                postJsonData = new JSONObject();
                fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "logout");
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return unusedObjJson;
    }

    /**
     * Tests the stored credentials and returns a JSON summary. It holds per-command entries
     * {command, status, desc} and "true"/"false" strings for login, config fetch, rule fetch and
     * API health. The live path logs in, lists layers and packages, and requests one rulebase per
     * package. The config and rule keys share the same arrays, flags and error text. If an
     * exception occurs, the object is returned as filled so far.
     */
    public static JSONObject testConnection(Properties apiProps)
    {
        JSONObject ouputObj = new JSONObject();
        try{
            // Testing mode returns before any network call. One synthetic entry is placed in all
            // four arrays, and isAPIWorking and the error keys are left out.
            if(DeviceConnection.isTestingSetup){
                JSONArray configOutputArray = new JSONArray();

                JSONArray mainConfigOutputArray = new JSONArray();

                JSONArray mainRuleOutputArray = new JSONArray();
                JSONArray ruleOutputArray = new JSONArray();


                JSONObject json = new JSONObject();
                json.put("command","testing command");
                json.put("status","true");
                json.put("desc","");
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

            JSONArray configOutputArray = new JSONArray();
            JSONArray mainConfigOutputArray = new JSONArray();

            boolean fetchConfigStatus = false;
            boolean fetchRuleStatus = false;
            boolean isAPIWorking = false;
            boolean loginStatus = false;
            String error = "";

            new CheckPointRuleMgmtUtil();

            String webServerPath = apiProps.getProperty("webServerPath");
            String domain = null;
            if (apiProps.containsKey("domain") && !"-".equals( apiProps.getProperty("domain") ))
            {
                domain = apiProps.getProperty("domain");
            }
            String userName = apiProps.getProperty("userName");
            String password = apiProps.getProperty("password");

            JSONObject postJsonData = new JSONObject();
            postJsonData.put("user", userName);
            postJsonData.put("password", password);
            if (domain != null && !"-".equals(domain)&& !"".equals(domain)) {
                postJsonData.put("domain", domain);
            }

            Properties headers = new Properties();
            headers.put("Content-Type", "application/json");
            webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();

            // The full login URL becomes the command of the first entry.
            String apiPath = webServerPath + "login";
            String sessionID = getLoginSessionID(postJsonData, headers, apiPath);

            // The login entry goes only into configOutputArray. So configDetail and ruleDetail
            // list only the rulebase calls, while the complete* keys also start with the login
            // entry.
            JSONObject configOutput = new JSONObject();
            configOutput.put("command",apiPath);

            if (sessionID != null) {
                configOutput.put("status","true");
                configOutput.put("desc","");
                configOutputArray.put(configOutput);

                isAPIWorking = true;
                loginStatus = true;
                
                ArrayList layerList = new ArrayList();
                postJsonData = new JSONObject();
                postJsonData.put("limit", "50");
                postJsonData.put("offset", "0");
                postJsonData.put("details-level", "standard");

                headers.put("X-chkp-sid", sessionID);
                apiPath = webServerPath + "show-access-layers";
                JSONObject layerObjData = fetchCheckPointRuleDetails(postJsonData, headers, apiPath);
                if (layerObjData != null) {
                    JSONArray layerArray = layerObjData.getJSONArray("access-layers");
                    for (int count = 0; count < layerArray.length(); count++) {
                        JSONObject layerObject = layerArray.getJSONObject(count);
                        String layerName = layerObject.getString("name");
                        layerList.add(layerName);
                    }
                }

                postJsonData = new JSONObject();
                postJsonData.put("details-level", "full");

                headers.put("X-chkp-sid", sessionID);
                apiPath = webServerPath + "show-packages";
                JSONObject layerObj = fetchCheckPointRuleDetails(postJsonData, headers, apiPath);
                // A failed package call is handled as an empty list. The loop then does nothing
                // and both fetch flags stay false.
                JSONArray layerArray = layerObj != null ? layerObj.getJSONArray("packages") : new JSONArray();
                // Unlike the rule fetch, this loop does not filter by install target: every
                // package's rulebase is requested.
                for (int count = 0; count < layerArray.length(); count++) {
                    JSONObject layerObject = layerArray.getJSONObject(count);
                    String layerName = layerObject.getString("name");
                    if (layerName.equalsIgnoreCase("standard")) {
                        layerName = "Network";
                    }else{
                        DeviceConnection dCon = DeviceConnection.getInstance();
                        layerName = dCon.getCPAccessLayerName(layerList, layerName);

                    }

                    postJsonData = new JSONObject();
                    postJsonData.put("name", layerName);
                    postJsonData.put("details-level", "full");
                    postJsonData.put("use-object-dictionary", "true");
                    postJsonData.put("limit", "10000");

                    headers.put("X-chkp-sid", sessionID);
                    apiPath = webServerPath + "show-access-rulebase";
                    JSONObject ruleDetails = fetchCheckPointRuleDetails(postJsonData, headers, apiPath);

                    configOutput = new JSONObject();
                    configOutput.put("command",apiPath);
                    // Each package overwrites both fetch flags, so after the loop they describe
                    // the last package's request. For example, a failure on the first package
                    // followed by a success on the second ends with configStatus "true".
                    if(ruleDetails != null)
                    {
                        configOutput.put("status","true");
                        configOutput.put("desc","");
                        fetchConfigStatus = true;
                        fetchRuleStatus = true;
                    }else{
                        error = "fetch config/rule api execution failed.";
                        configOutput.put("status","false");
                        configOutput.put("desc",error);
                        fetchConfigStatus = false;
                        fetchRuleStatus = false;
                    }
                    // The same entry object is added to both arrays, so the complete and main
                    // lists stay in step for rulebase calls.
                    configOutputArray.put(configOutput);
                    mainConfigOutputArray.put(configOutput);
                }
                // Logout reuses the headers that carry the session id; its reply is ignored.
                postJsonData = new JSONObject();
                fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "logout");

            }else{
                // On login failure the single entry is marked false with "Login failed.", and all
                // four flags are false.
                configOutput.put("status","false");
                loginStatus = false;

                fetchConfigStatus = false;
                fetchRuleStatus = false;
                isAPIWorking = false;

                error = "Login failed.";
                configOutput.put("desc",error);
                configOutputArray.put(configOutput);
            }

            // The flags are stored as strings, and the same arrays and error text back both the
            // config and the rule keys.
            ouputObj.put("completeConfigDetail", configOutputArray);
            ouputObj.put("configDetail", mainConfigOutputArray);
            ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
            ouputObj.put("configError", error);

            ouputObj.put("completeRuleDetail", configOutputArray);
            ouputObj.put("ruleDetail", mainConfigOutputArray);
            ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
            ouputObj.put("ruleError", error);

            ouputObj.put("isAPIWorking", String.valueOf(isAPIWorking));
            ouputObj.put("credentialStatusStr", String.valueOf(loginStatus));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return ouputObj;
    }

    /**
     * Builds the list of read calls that getConfigurationFileData runs. Each entry is a Properties
     * with apiCall (the command name), postJsonData (the body), headers (one shared object
     * carrying the session id) and data (the key under which the reply is stored). The values are
     * not all strings, so readers use get with casts; getProperty returns null for a non-String
     * value. Several entries share one body object, so changing one entry's body changes the
     * others.
     */
    public static ArrayList getConfigurationFieldList(String sessionID)
    {
        ArrayList configFieldList = new ArrayList();
        try {
            JSONObject postJsonData = new JSONObject();
            Properties headers = new Properties();
            headers.put("Content-Type", "application/json");
            headers.put("X-chkp-sid", sessionID);

            /*Object*/
            Properties InterFaceProps = new Properties();
            // The gateways-and-servers call sends an empty body.
            postJsonData = new JSONObject();
            InterFaceProps.put("apiCall","show-gateways-and-servers");
            InterFaceProps.put("postJsonData",postJsonData);
            InterFaceProps.put("headers",headers);
            InterFaceProps.put("data","InterfaceDetails");
            configFieldList.add(InterFaceProps);

            Properties policyProps = new Properties();
            postJsonData = new JSONObject();
            postJsonData.put("details-level", "full");
            policyProps.put("apiCall","show-packages");
            policyProps.put("postJsonData",postJsonData);
            policyProps.put("headers",headers);
            policyProps.put("data","PolicyPackages");
            configFieldList.add(policyProps);

            Properties  ruleProps = new Properties();
            postJsonData = new JSONObject();
            postJsonData.put("name", "Network");
            postJsonData.put("details-level", "full");
            postJsonData.put("use-object-dictionary", "true");
            postJsonData.put("limit", "10000");
            ruleProps.put("apiCall","show-access-rulebase");
            ruleProps.put("postJsonData",postJsonData);
            ruleProps.put("headers",headers);
            ruleProps.put("data","RuleDetails");
            configFieldList.add(ruleProps);
      
            Properties natProps = new Properties();
            postJsonData = new JSONObject();
            postJsonData.put("details-level", "full");
            postJsonData.put("use-object-dictionary", "true");
            natProps.put("apiCall","show-nat-rulebase");
            natProps.put("postJsonData",postJsonData);
            natProps.put("headers",headers);
            natProps.put("data","NATDetails");
            configFieldList.add(natProps);
            
            /* Misc Objects */
            Properties  tcpSrvProps= new Properties();
            postJsonData = new JSONObject();
            postJsonData.put("details-level", "full");
            tcpSrvProps.put("apiCall","show-services-tcp");
            tcpSrvProps.put("postJsonData",postJsonData);
            tcpSrvProps.put("headers",headers);
            tcpSrvProps.put("data","TCPServices");
            configFieldList.add(tcpSrvProps);
    
            // No new body is made here: this entry and the ICMP entry below reuse the TCP services
            // body object.
            Properties  udpSrvProps= new Properties();
            udpSrvProps.put("apiCall","show-services-udp");
            udpSrvProps.put("postJsonData",postJsonData);
            udpSrvProps.put("headers",headers);
            udpSrvProps.put("data","UDPServices");
            configFieldList.add(udpSrvProps);
    
            Properties  icmpSrvProps= new Properties();
            icmpSrvProps.put("apiCall","show-services-icmp");
            icmpSrvProps.put("postJsonData",postJsonData);
            icmpSrvProps.put("headers",headers);
            icmpSrvProps.put("data","ICMPServices");
            configFieldList.add(icmpSrvProps);
            
            Properties  icmpSixSrvProps= new Properties();
            // A fresh empty body is created for ICMPv6, so this call sends no details-level.
            icmpSixSrvProps.put("apiCall","show-services-icmp6");
            postJsonData = new JSONObject();
            icmpSixSrvProps.put("postJsonData",postJsonData);
            icmpSixSrvProps.put("headers",headers);
            icmpSixSrvProps.put("data","ICMP6Services");
            configFieldList.add(icmpSixSrvProps);
            
            // The SCTP body is shared with the "other services" entry below.
            Properties sctpSrvProps = new Properties();
            postJsonData = new JSONObject();
            postJsonData.put("details-level", "full");
            sctpSrvProps.put("apiCall","show-services-sctp");
            sctpSrvProps.put("postJsonData",postJsonData);
            sctpSrvProps.put("headers",headers);
            sctpSrvProps.put("data","SCTPServices");
            configFieldList.add(sctpSrvProps);
    
            Properties  otherSrvProps = new Properties();
            otherSrvProps.put("apiCall","show-services-other");
            otherSrvProps.put("postJsonData",postJsonData);
            otherSrvProps.put("headers",headers);
            otherSrvProps.put("data","OtherServices");
            configFieldList.add(otherSrvProps);
            
            Properties  srvGrpProps = new Properties();
            postJsonData = new JSONObject();
            postJsonData.put("details-level", "full");
            srvGrpProps.put("apiCall","show-service-groups");
            srvGrpProps.put("postJsonData",postJsonData);
            srvGrpProps.put("headers",headers);
            srvGrpProps.put("data","ServiceGroups");
            configFieldList.add(srvGrpProps);

            /*General Objects*/

            Properties  hostObjProps = new Properties();
            // This body object is shared by the hosts, networks, groups, address ranges, multicast
            // ranges, groups-with-exclusion and simple-gateway entries.
            postJsonData = new JSONObject();
            postJsonData.put("details-level", "full");
            hostObjProps.put("apiCall","show-hosts");
            hostObjProps.put("postJsonData",postJsonData);
            hostObjProps.put("headers",headers);
            hostObjProps.put("data","HostObjects");
            configFieldList.add(hostObjProps);

            Properties networkObjProps = new Properties();
            networkObjProps.put("apiCall","show-networks");
            networkObjProps.put("postJsonData",postJsonData);
            networkObjProps.put("headers",headers);
            networkObjProps.put("data","NetworkObjects");
            configFieldList.add(networkObjProps);

            Properties grpObjProps = new Properties();
            grpObjProps.put("apiCall","show-groups");
            grpObjProps.put("postJsonData",postJsonData);
            grpObjProps.put("headers",headers);
            grpObjProps.put("data","GroupObjects");
            configFieldList.add(grpObjProps);

            Properties  addRangeObjProps = new Properties();
            addRangeObjProps.put("apiCall","show-address-ranges");
            addRangeObjProps.put("postJsonData",postJsonData);
            addRangeObjProps.put("headers",headers);
            addRangeObjProps.put("data","AddressRangeObjects");
            configFieldList.add(addRangeObjProps);  
                    
            Properties  multiAddRangeObjProps = new Properties();
            multiAddRangeObjProps.put("apiCall","show-multicast-address-ranges");
            multiAddRangeObjProps.put("postJsonData",postJsonData);
            multiAddRangeObjProps.put("headers",headers);
            multiAddRangeObjProps.put("data","MulticastAddressRangeObjects");
            configFieldList.add(multiAddRangeObjProps);
            
            Properties  grpExclusionObjProps = new Properties();
            grpExclusionObjProps.put("apiCall","show-groups-with-exclusion");
            grpExclusionObjProps.put("postJsonData",postJsonData);
            grpExclusionObjProps.put("headers",headers);
            grpExclusionObjProps.put("data","GroupWithExclusionObjects");
            configFieldList.add(grpExclusionObjProps);
            
            Properties  simpleGatewayObjProps = new Properties();
            simpleGatewayObjProps.put("apiCall","show-simple-gateways");
            simpleGatewayObjProps.put("postJsonData",postJsonData);
            simpleGatewayObjProps.put("headers",headers);
            simpleGatewayObjProps.put("data","SimpleGatewayObjects");
            configFieldList.add(simpleGatewayObjProps);
    
            Properties  securityZoneObjProps = new Properties();
            securityZoneObjProps.put("apiCall","show-security-zones");
            // Security zones get a fresh empty body.
            postJsonData = new JSONObject();
            securityZoneObjProps.put("postJsonData",postJsonData);
            securityZoneObjProps.put("headers",headers);
            securityZoneObjProps.put("data","SecurityZoneObjects");
            configFieldList.add(securityZoneObjProps);

            Properties  timeObjProps = new Properties();
            timeObjProps.put("apiCall","show-times");
            // This body is shared by the times, time-groups and access-roles entries.
            postJsonData = new JSONObject();
            postJsonData.put("details-level", "full");
            timeObjProps.put("postJsonData",postJsonData);
            timeObjProps.put("headers",headers);
            timeObjProps.put("data","TimeObjects");
            configFieldList.add(timeObjProps);
            
            Properties  timeGrpObjProps = new Properties();
            timeGrpObjProps.put("apiCall","show-time-groups");
            timeGrpObjProps.put("postJsonData",postJsonData);
            timeGrpObjProps.put("headers",headers);
            timeGrpObjProps.put("data","TimeGroupObjects");
            configFieldList.add(timeGrpObjProps);
            
            Properties  accessRoleObjProps = new Properties();
            accessRoleObjProps.put("apiCall","show-access-roles");
            accessRoleObjProps.put("postJsonData",postJsonData);
            accessRoleObjProps.put("headers",headers);
            accessRoleObjProps.put("data","AccessRoleObjects");
            configFieldList.add(accessRoleObjProps);
    
            Properties  dynamicObjProps = new Properties();
            // Dynamic objects get a fresh empty body.
            postJsonData = new JSONObject();
            dynamicObjProps.put("apiCall","show-dynamic-objects");
            dynamicObjProps.put("postJsonData",postJsonData);
            dynamicObjProps.put("headers",headers);
            dynamicObjProps.put("data","DynamicObjects");
            configFieldList.add(dynamicObjProps);
    
            Properties  truestedCliObjProps = new Properties();
            // This body is shared by the trusted-clients and DNS-domains entries.
            postJsonData = new JSONObject();
            postJsonData.put("details-level", "full");
            truestedCliObjProps.put("apiCall","show-trusted-clients");
            truestedCliObjProps.put("postJsonData",postJsonData);
            truestedCliObjProps.put("headers",headers);
            truestedCliObjProps.put("data","TrustedClientObjects");
            configFieldList.add(truestedCliObjProps);
    
            Properties  dnsDomainObjProps = new Properties();
            dnsDomainObjProps.put("apiCall","show-dns-domains");
            dnsDomainObjProps.put("postJsonData",postJsonData);
            dnsDomainObjProps.put("headers",headers);
            dnsDomainObjProps.put("data","DNSDomainObjects");
            configFieldList.add(dnsDomainObjProps);
    
            Properties  opsecAppObjProps = new Properties();
            // OPSEC applications get a fresh empty body.
            postJsonData = new JSONObject();
            opsecAppObjProps.put("apiCall","show-opsec-applications");
            opsecAppObjProps.put("postJsonData",postJsonData);
            opsecAppObjProps.put("headers",headers);
            opsecAppObjProps.put("data","OPSECApplicationObjects");
            configFieldList.add(opsecAppObjProps);
        }catch(Exception ex){
            // An exception stops adding entries; the entries added so far are still returned.
            ex.printStackTrace();
        }
        return configFieldList;
    }

    /**
     * Runs each entry from getConfigurationFieldList in list order against webServerPath plus
     * apiCall, so webServerPath must end with the API prefix and a slash. Each parsed reply is
     * stored under the entry's data key. A call that returns nothing leaves its key absent, and an
     * exception stops the loop and returns what was gathered so far.
     */
    public static JSONObject getConfigurationFileData(String sessionID, String webServerPath)
    {
        JSONObject configObject = new JSONObject();
        try {
            ArrayList configFieldList = getConfigurationFieldList(sessionID);
            for (int i = 0; i < configFieldList.size(); i++) {
                Properties props = (Properties)configFieldList.get(i);
                String apiCall = (String)props.get("apiCall");
                JSONObject postJsonData = (JSONObject)props.get("postJsonData");
                Properties headers = (Properties)props.get("headers");
                String data = (String)props.get("data");

                // Uses the body and headers stored in the entry; the headers already carry the
                // session id.
                String receivedData = DownloadManager.getInstance().getURLData(webServerPath+apiCall, postJsonData, headers);
                if (receivedData != null) {
                    JSONObject ruleObject = new JSONObject(receivedData);
                    configObject.put(data,ruleObject);
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return configObject;
    }

    /**
     * Writes jsonObj as JSON text indented by 2 spaces, replacing any existing file. FileWriter
     * encodes with the platform default charset. Returns false if serialization, writing or
     * closing fails.
     */
    public static boolean WriteJsonData(JSONObject jsonObj, String filePath)
    {
        boolean status = true;
        FileWriter fw = null;
        try {
            String jsonStr = jsonObj.toString(2);
            File file = new File(filePath);
            fw = new FileWriter(file); 
            fw.write(jsonStr);
        }
        catch(Exception ex)
        {
            status = false;
            ex.printStackTrace();
        }finally
        {
            try{
                if(fw != null) fw.close();
            }catch(Exception ex){
                status = false;
                ex.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Reads the FWDeviceRestAPIDetails row for the resource. Non-null columns are copied to
     * properties named webServerPath, domain, userName, password, keyname and value, and a domain
     * of "-" or "" is left out. Returns null when no row matches or the lookup throws. The CLI
     * methods use keyname/value for the management login command and userName/password for the CLI
     * session.
     */
    public static Properties getRuleMgmtApiDetails(Long resourceId){
        try{

            Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"),resourceId, 0);
            DataObject dObj = (DataObject)DataAccess.get("FWDeviceRestAPIDetails", crit);
            if(dObj.isEmpty()){
                return null;
            }
            Row row = dObj.getRow("FWDeviceRestAPIDetails");
            String webServerPath = (String)row.get("WEB_SERVER_PATH");
            String domain = (String)row.get("DOMAIN_NAME");
            String userName = (String)row.get("USERNAME");
            String password = (String)row.get("PASSWORD");
            String keyname = (String)row.get("KEYNAME");
            String value = (String)row.get("VALUE");

            Properties  props = new Properties();
            if(webServerPath != null){
                props.setProperty("webServerPath", webServerPath);
            }
            if (domain != null && !"-".equals(domain)&& !"".equals(domain)) {
                props.setProperty("domain", domain);
            }
            if(userName != null){
                props.setProperty("userName", userName);
            }
            if(password != null){
                props.setProperty("password", password);
            }
            if(keyname != null){
                props.setProperty("keyname", keyname);
            }
            if(value != null){
                props.setProperty("value", value);
            }
            return props;
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the stored API details for the resource, after a lookup confirms a row exists.
     * Errors are printed and swallowed, so the caller cannot tell whether the delete happened.
     */
    public static  void  deleteRuleMgmtApiDetails(Long resourceId){
        try{
            Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"),resourceId, 0);
            DataObject dObj = (DataObject)DataAccess.get("FWDeviceRestAPIDetails", crit);
            if(!dObj.isEmpty()){
                DataAccess.delete(crit);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Turns the JSON built by the rID-based rule fetch into text, one line per applicable access
     * rule, in rulebase order. A uid dictionary gathered from all rulebase replies resolves
     * action, target, source, destination and service uids to names. A top-level rulebase entry is
     * either a container with a nested rulebase array, walked one level deep, or a rule itself.
     * Returns null when no line was produced or when jsonDetails lacks ruleDetails.
     */
    public String getCPRuleDetails(JSONObject jsonDetails,String resourceName, String clusterName){
        LOGGER.log(Level.INFO,"resourceName=" + resourceName + ", clusterName=" + clusterName);
        String ruleStr = null;
        try{
            JSONArray configArray = jsonDetails.getJSONArray("ruleDetails");
            // The dictionary is built once for the whole document, so a rule in one reply can
            // resolve uids defined in another reply.
            HashMap uidMap = getObjectDictionaryValues(jsonDetails);
            StringBuilder ruleBuilder = null;

            for (int count = 0; count < configArray.length(); count++) {
                JSONObject configJson = configArray.getJSONObject(count);
                JSONArray dataArray = configJson.getJSONArray("rulebase");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataJson = (JSONObject) dataArray.get(i);
                    // isNull is true both for a missing key and for a JSON null, so entries
                    // without a nested rulebase are treated as rules.
                    if(!dataJson.isNull("rulebase")){
                         JSONArray ruleArray = dataJson.getJSONArray("rulebase");
                         for (int k = 0; k < ruleArray.length(); k++) {
                            // dataJson is rebound to the inner rule; the container entry is not
                            // used after this point.
                            dataJson = (JSONObject)ruleArray.get(k);
                            StringBuilder ruleBuild = getRuleString(dataJson,uidMap,resourceName,clusterName);
                            if(ruleBuild != null){
                                // The builder is created lazily, so a document with no applicable
                                // rules yields null rather than an empty string.
                                if(ruleBuilder == null) ruleBuilder = new StringBuilder();
                                ruleBuilder.append(ruleBuild);
                            }
                         }
                    }else{
                        StringBuilder ruleBuild = getRuleString(dataJson,uidMap,resourceName,clusterName);
                        if(ruleBuild != null){
                            if(ruleBuilder == null) ruleBuilder = new StringBuilder();
                            ruleBuilder.append(ruleBuild);
                        }
                    }
                }
            }
            if(ruleBuilder != null){
                ruleStr = ruleBuilder.toString();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return ruleStr;
    }

    /**
     * Builds the line for one rule. It returns null when the entry is not an access-rule, when no
     * install-on target applies, when the action uid is not in the dictionary, or when any step
     * throws. A target applies if its dictionary name is "Policy Targets", the resource name or
     * the cluster name, ignoring case and with the given names trimmed. Example output:
     * "<uid>,ruleName=Allow-Web Source=Net1,Net2 Destination=Srv1 Service=http Action=permit"
     * followed by a newline.
     */
    private StringBuilder getRuleString(JSONObject dataJson, HashMap uidMap,String resourceName,String clusterName){
        StringBuilder ruleBuilder = null;
        try{
            String type = dataJson.getString("type");
            if ("access-rule".equals(type)) {
                String actionUid = dataJson.getString("action");
                JSONArray installOnAry = dataJson.getJSONArray("install-on");
                boolean isApplicableRule = false;
                // The loop keeps going after a match, logging each target. Target uids missing
                // from the dictionary are skipped without effect.
                for(int l=0;l < installOnAry.length();l++){
                    String uidData = installOnAry.get(l).toString();
                    if (uidMap.containsKey(uidData)) {
                        Properties props = (Properties)uidMap.get(uidData);
                        String installedTarget = props.getProperty("name");
                        LOGGER.log(Level.INFO,"installedTarget=" + installedTarget);
                        if(installedTarget.equalsIgnoreCase("Policy Targets") ||
                                    installedTarget.equalsIgnoreCase(resourceName.trim()) || (clusterName != null && installedTarget.equalsIgnoreCase(clusterName.trim()))){
                                isApplicableRule = true;
                                LOGGER.log(Level.INFO,"Rule Applicable");
                        }else{
                            LOGGER.log(Level.INFO,"Rule not Applicable");
                        }
                    }
                }
                if (uidMap.containsKey(actionUid) && isApplicableRule) {
                    Properties props = (Properties)uidMap.get(actionUid);
                    String action = props.getProperty("name");
                    // Only the exact names "Drop" and "Accept" are translated to deny and permit.
                    // Any other action name, such as "Reject", is written as it is.
                    if("Drop".equals(action)){
                        action = "deny";
                    }else if("Accept".equals(action)){
                        action = "permit";
                    }

                    StringBuilder dstBuilder = null;
                    JSONArray dstArray = dataJson.getJSONArray("destination");
                    for (int k = 0; k < dstArray.length(); k++) {
                        String dstUidData = dstArray.get(k).toString();
                        // Uids missing from the dictionary are left out. The resolved names appear
                        // in array order, joined by commas with no spaces.
                        if (uidMap.containsKey(dstUidData)) {
                            props = (Properties)uidMap.get(dstUidData);
                            String dstname = props.getProperty("name");
                            if(dstBuilder == null){
                                dstBuilder = new StringBuilder().append(dstname);
                            }else{
                                dstBuilder.append(",").append(dstname);
                            }
                        }
                    }
                    String ruleName = null;
                    // A missing, null or empty name falls back to the rule number, so an unnamed
                    // rule number 7 gets ruleName=7. getInt throws when rule-number is absent, and
                    // the catch then returns null for this rule.
                    if (!dataJson.isNull("name") && !dataJson.getString("name").equals("")){
                        ruleName = dataJson.getString("name");
                    }

                    Integer ruleNum = dataJson.getInt("rule-number");
                    if ((ruleName == null) || (ruleName.trim().equals(""))){
                        ruleName = ruleNum.toString();
                    }

                    StringBuilder serviceBuilder = null;

                    JSONArray serviceArray = dataJson.getJSONArray("service");
                    for (int k = 0; k < serviceArray.length(); k++) {
                        String serviceUidData = serviceArray.get(k).toString();
                        if (uidMap.containsKey(serviceUidData)) {
                            props = (Properties)uidMap.get(serviceUidData);
                            String servicename = props.getProperty("name");
                            if(serviceBuilder == null){
                                serviceBuilder  = new StringBuilder().append(servicename);
                            }else{
                                serviceBuilder.append(",").append(servicename);
                            }
                        }
                    }
                    StringBuilder srcBuilder = null;
                    JSONArray srcArray = dataJson.getJSONArray("source");
                    for (int k = 0; k < srcArray.length(); k++) {
                        String srcUidData = srcArray.get(k).toString();
                        if (uidMap.containsKey(srcUidData)) {
                            props = (Properties)uidMap.get(srcUidData);
                            String srcname = props.getProperty("name");
                            if(srcBuilder == null){
                                srcBuilder = new StringBuilder().append(srcname);
                            }else{
                                srcBuilder.append(",").append(srcname);
                            }
                        }
                    }

                    String uid = dataJson.getString("uid");
                    // Layout: the rule uid, a comma, then space-separated key=value fields and a
                    // newline. Names are written as they are, without quoting.
                    ruleBuilder = new StringBuilder();
                    ruleBuilder.append(uid).append(",");
                    ruleBuilder.append("ruleName=").append(ruleName).append(" ");
                    ruleBuilder.append("Source=").append(srcBuilder.toString()).append(" ");
                    ruleBuilder.append("Destination=").append(dstBuilder.toString()).append(" ");
                    ruleBuilder.append("Service=").append(serviceBuilder.toString()).append(" ");
                    ruleBuilder.append("Action=").append(action).append(" ");
                    ruleBuilder.append("\n");
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            ruleBuilder = null;
        }
        return ruleBuilder;
    }

    /**
     * Builds a map from uid to a Properties holding name, type and comments, drawn from each
     * reply's objects-dictionary; replies without one are skipped. When a uid appears in more than
     * one reply, the first entry is kept. An entry missing name, type or uid throws and ends the
     * whole scan, returning what was gathered so far. Missing or null comments become "".
     */
    private HashMap getObjectDictionaryValues(JSONObject configJsonObj){
        HashMap<String, Properties> dataMap = new HashMap<String, Properties>();
        try{

            JSONArray configArray = configJsonObj.getJSONArray("ruleDetails");
            for (int i = 0; i < configArray.length(); i++) {
                JSONObject jsonData = configArray.getJSONObject(i);
                if(jsonData.has("objects-dictionary"))
                {
                    JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
                    for (int j = 0; j < dataArray.length(); j++) {
                        JSONObject dataJson = (JSONObject)dataArray.get(j);
                        String comments = "";
                        if (!dataJson.isNull("comments")) {
                            comments = dataJson.get("comments").toString();
                        }
                        String name = dataJson.get("name").toString();
                        String type = dataJson.get("type").toString();
                        String uid = dataJson.get("uid").toString();
                        Properties props = new Properties();
                        props.setProperty("comments", comments);
                        props.setProperty("name", name);
                        props.setProperty("type", type);
                        if(!dataMap.containsKey(uid))
                        dataMap.put(uid,props);
                    }
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return dataMap;
    }


    //Nipper related method
    public static boolean downloadCPConfigFiles(Long rID,String deviceName)
    {
        // Downloads each file in cpConfigFilesList that has a known path on deviceName and saves
        // it under CONFIGDATA_DIR plus rID. Paths come from the static cache or, on a miss, from a
        // discovery pass in a new session; a second login happens only when the cache supplied the
        // paths. Returns false when no paths are known, login fails, a download returns null, a
        // save fails or anything throws. Otherwise it returns true, even when none of the listed
        // files had a path.
        try {
            
            Properties cpConfigFilePathProps = getCpFilePathData(deviceName);
            String sessionID = null;
            String webServerPath = null;
            // On a cache miss, the discovery result is stored even when it is null, which makes
            // the next call run discovery again.
            if (cpConfigFilePathProps == null) {
                Properties apiProps = getRuleMgmtApiDetails(rID);
                webServerPath = apiProps.getProperty("webServerPath");
                String domain = null;
                if (apiProps.containsKey("domain") && !"-".equals(apiProps.getProperty("domain")))
                {
                    domain = apiProps.getProperty("domain");
                }
                String userName = apiProps.getProperty("userName");
                String password = apiProps.getProperty("password");
                
                JSONObject postJsonData = new JSONObject();
                postJsonData.put("user", userName);
                postJsonData.put("password", password);
                if (domain != null && !"-".equals(domain) && !"".equals(domain)) {
                    postJsonData.put("domain", domain);
                }
                
                Properties headers = new Properties();
                headers.put("Content-Type", "application/json");
                webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();
                sessionID = getLoginSessionID(postJsonData, headers, webServerPath + "login");
                if (sessionID != null) {
                    cpConfigFilePathProps = getCpFilePathDetails(sessionID, webServerPath, deviceName);
                    cpFilePathMap.put(deviceName, cpConfigFilePathProps);
                }else{
                    LOGGER.log(Level.INFO, "Session id creation is failed for RID ="+rID);
                } 
            }else{
                LOGGER.log(Level.INFO, "Checkpoint config fie path details already available in memory for RID ="+rID +", Device name="+deviceName);
            }
            
            // Null here means either no listed file was found on the device or the login for
            // discovery failed.
            if(cpConfigFilePathProps == null) return false;
            // sessionID is null at this point only when the paths came from the cache, so this
            // block logs in to get a session for the downloads.
            if (sessionID == null) {
                Properties apiProps = getRuleMgmtApiDetails(rID);
                webServerPath = apiProps.getProperty("webServerPath");
                String domain = null;
                if (apiProps.containsKey("domain") && !"-".equals(apiProps.getProperty("domain")))
                {
                    domain = apiProps.getProperty("domain");
                }
                String userName = apiProps.getProperty("userName");
                String password = apiProps.getProperty("password");
                
                JSONObject postJsonData = new JSONObject();
                postJsonData.put("user", userName);
                postJsonData.put("password", password);
                if (domain != null && !"-".equals(domain) && !"".equals(domain)) {
                    postJsonData.put("domain", domain);
                }
                
                Properties headers = new Properties();
                headers.put("Content-Type", "application/json");
                webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();
                sessionID = getLoginSessionID(postJsonData, headers, webServerPath + "login");
                if (sessionID == null) {
                    return false;
                }
            }
            // Files are fetched in cpConfigFilesList order. If one download or save fails the loop stops
            // and the method returns false after logout, and files saved before it stay on disk.
            boolean downloadStatus = true;
            for(int i=0;i < cpConfigFilesList.size();i++)
            {
                String fileName = (String)cpConfigFilesList.get(i);
                // Files with no discovered path are skipped without affecting the result.
                if(cpConfigFilePathProps.containsKey(fileName))
                {
                    String filePath = (String)cpConfigFilePathProps.getProperty(fileName);
                    StringBuilder fileData = downloadCPConfigFile(sessionID, webServerPath, deviceName, filePath);
                    if(fileData == null){
                        downloadStatus = false;
                        break;
                    }
                    //save fileData
                    String dirPath = PureFirewallConstants.CONFIGDATA_DIR+rID;
                    try{
                        saveConfigForNipper(fileData.toString(),dirPath,fileName);
                    }catch(RuntimeException saveEx){
                        downloadStatus = false;
                        break;
                    }
                }
            }
            /*Delete session*/
            if(sessionID != null){
                // Logout builds its own headers, because the login headers were local to the
                // earlier blocks.
                JSONObject postJsonData = new JSONObject();
                Properties headers = new Properties();
                headers.put("Content-Type", "application/json");
                headers.put("X-chkp-sid", sessionID);
                fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "logout");
            }
            return downloadStatus;
        }
        catch(Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Reads one file from deviceName through the management server. It first runs "wc -l" to count
     * lines, then a single "cat" when the count is within fileLineRangeCount, or a series of "sed
     * -n start,endp" ranges for longer files. Each script runs as a task whose base64
     * responseMessage is decoded with the platform charset. Returns null when the count or any
     * part cannot be fetched. The path is single-quoted before it goes into each script.
     */
    public static StringBuilder downloadCPConfigFile(String sessionID, String webServerPath, String deviceName, String filePath)
    {
        StringBuilder dataBuilder = null;
        try{
            StringUtils sUtil = new StringUtils();

            Properties headers = new Properties();
            headers.put("Content-Type", "application/json");
            headers.put("X-chkp-sid", sessionID);
            File myFile = new File(filePath);

            JSONObject postJsonData = new JSONObject();
            // The script name uses only the final name component of the path; the full path is
            // used in the script itself.
            postJsonData.put("script-name", "Find File Size - " + myFile.getName());
            // Single quoting passes the path to wc as one literal argument, even if it contains
            // spaces or shell metacharacters.
            postJsonData.put("script", "wc -l " + quoteShellArgument(filePath));
            postJsonData.put("targets", deviceName);

            String taskId =  executeCPScript(webServerPath, headers, postJsonData);
            LOGGER.log(Level.INFO, "Goint to get size of  ===> "+filePath + " and json data ===> "+postJsonData.toString());
            if (taskId != null) {
                String encryptedValue = getTaskOutputValues(webServerPath, sessionID, taskId);
                if (encryptedValue != null) {
                    String data = new String(Codecs.base64Decode(encryptedValue));
                    String[] lines=data.split("\\r?\\n");
                    // wc -l prints the count, a space and then the path, so "12345 <path>" gives
                    // "12345". Only the first output line is read.
                    String fileCountData = lines[0];
                    String countStr = sUtil.substringBefore(fileCountData," ").trim();
                    // A non-numeric first token, such as an error message, leaves dataBuilder
                    // null, so the method returns null.
                    if(NumberUtils.isNumber(countStr))
                    {
                        int totalCount = Integer.parseInt(countStr);
                        // A file of exactly fileLineRangeCount lines still takes the single-cat
                        // path.
                        if(totalCount <= fileLineRangeCount)
                        {
                            postJsonData = new JSONObject();
                            postJsonData.put("script-name", "Get File - " + myFile.getName());
                            postJsonData.put("script", "cat " + quoteShellArgument(filePath));
                            postJsonData.put("targets", deviceName);
                            LOGGER.log(Level.INFO, "Goint to download file  ===> "+filePath + " and json data ===> "+postJsonData.toString());

                            taskId =  executeCPScript(webServerPath, headers, postJsonData);
                            if (taskId != null) {
                                encryptedValue = getTaskOutputValues(webServerPath, sessionID, taskId);
                                if (encryptedValue != null) {
                                    String dataValue = new String(Codecs.base64Decode(encryptedValue));
                                    if(dataBuilder == null) dataBuilder = new StringBuilder();
                                    dataBuilder.append(dataValue);
                                }
                            }else{
                                LOGGER.log(Level.INFO, "File download got failed ===> "+filePath + " and json data ===> "+postJsonData.toString());
                            }

                            // Returns null when the cat task could not be started or its output
                            // was not returned.
                            return dataBuilder;
                        }
                        // Range walk for 25000 lines: parts cover 1-10000, 10001-20000 and
                        // 20001-25000. The remaining count goes 25000, 15000, 5000, -5000, and the
                        // loop ends. For 20000 lines, two parts cover 1-10000 and 10001-20000, and
                        // the count reaches 0.
                        int startId = 1;
                        int endId = fileLineRangeCount;
                        int partNum = 1;
                        while(totalCount > 0)
                        {
                            //download file content  fileLineRangeCount by fileLineRangeCount
                            postJsonData = new JSONObject();
                            postJsonData.put("script-name", "Get File - " + myFile.getName()+" - part - "+partNum);
                            // startId and endId are plain integers and the path is quoted, so the
                            // script reads "sed -n 10001,20000p '<path>'".
                            postJsonData.put("script", "sed -n "+startId+","+endId+"p "+quoteShellArgument(filePath));
                            postJsonData.put("targets", deviceName);
                            LOGGER.log(Level.INFO, "Goint to download file  ===> "+filePath + " and json data ===> "+postJsonData.toString());

                            taskId =  executeCPScript(webServerPath, headers, postJsonData);
                            if (taskId != null) {
                                encryptedValue = getTaskOutputValues(webServerPath, sessionID, taskId);
                                // A literal "null" string counts as failure, like a real null. Any
                                // failed part discards all earlier parts by returning null.
                                if (encryptedValue != null && !"null".equals(encryptedValue)) {
                                    String dataValue = new String(Codecs.base64Decode(encryptedValue));
                                    if(dataBuilder == null) dataBuilder = new StringBuilder();
                                    // A newline is appended after each part's output.
                                    dataBuilder.append(dataValue).append("\n");  
                                    
                                    totalCount = totalCount - fileLineRangeCount;
                                    startId = endId + 1;
                                    if(totalCount < fileLineRangeCount)
                                    {
                                        int diff = totalCount%fileLineRangeCount;
                                        endId = endId + diff;
                                    }else{
                                        endId = endId + fileLineRangeCount;
                                    }

                                    partNum++;
                                }else{
                                    return null;
                                }
                            }else{
                                LOGGER.log(Level.INFO, "File download got failed ===> "+filePath + " and json data ===> "+postJsonData.toString());
                                return null;
                            }
                        }

                    }
                }
            }else{
                // Reached when the count task could not be started; the method then returns null.
                LOGGER.log(Level.INFO, "File download got failed ===> "+filePath + " and json data ===> "+postJsonData.toString());
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return dataBuilder;
    }

    /**
     * Returns the cached path properties for the device, or null when none are cached or when a
     * null result was stored.
     */
    public static Properties getCpFilePathData(String deviceName)
    {
        Properties props = null;
        try {
            if(cpFilePathMap.containsKey(deviceName)){
                props = cpFilePathMap.get(deviceName);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return props;
    }

    public static Properties getCpFilePathDetails(String sessionID, String webServerPath,String deviceName)
    {
        Properties props = null;
        try {
            StringUtils sU = new StringUtils();

            for(int i=0;i < cpConfigFilesList.size();i++)
            {
                String fileName = (String)cpConfigFilesList.get(i);

                Properties headers = new Properties();
                headers.put("Content-Type", "application/json");
                headers.put("X-chkp-sid", sessionID);

                JSONObject postJsonData = new JSONObject();
                postJsonData.put("script-name", "Find File - " + fileName);
                // The file name goes into the find command unquoted; the names in
                // cpConfigFilesList hold no spaces or glob characters other than the dot.
                postJsonData.put("script", "ls -lt `find / -name " +fileName +"`");
                postJsonData.put("targets", deviceName);

                String taskId =  executeCPScript(webServerPath, headers, postJsonData);
                if (taskId != null) {
                    String encryptedValue = getTaskOutputValues(webServerPath, sessionID, taskId);
                    if (encryptedValue != null) {
                        String data = new String(Codecs.base64Decode(encryptedValue));
                        // Only the first line is used, so when several copies exist, older matches
                        // are ignored.
                        String[] lines=data.split("\\r?\\n");
                        String recentFileData = lines[0].trim();
                        // When find matches nothing, ls runs with no arguments and lists its
                        // working directory, whose first line is the "total" summary. Such output
                        // is skipped, so no path is recorded for that name.
                        if(!recentFileData.contains("total ")){
                            // For a line ending in "... 5120 <time> /some/dir/rules.C", the text
                            // after the last space is "/some/dir/rules.C".
                            String filePath = sU.substringAfterLast(recentFileData," ").trim();
                            if(filePath != null){
                                if(props == null) props = new Properties();
                                props.setProperty(fileName, filePath);
                            }
                        }
                    }
                }else{
                    LOGGER.log(Level.INFO, "Task id null while getting file information of ===> "+fileName + " and json data ===> "+postJsonData.toString());
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return props;
    }

    /**
     * Posts the script body to run-script and returns the task-id of the first task in the reply.
     * Returns null when no data arrives or the reply lacks tasks, so callers check for null before
     * polling.
     */
    public static String executeCPScript(String webServerPath, Properties headers, JSONObject postJsonData)
    {
        try {
          LOGGER.log(Level.INFO, "We are going to execute script with below details : "+postJsonData.toString());
          String data = DownloadManager.getInstance().getURLData(webServerPath + "run-script", postJsonData, headers);
          if (data != null) {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray taskArray = jsonObject.getJSONArray("tasks");
            JSONObject taskObject = taskArray.getJSONObject(0);
            String taskId = taskObject.getString("task-id");
            return taskId;
          }else{
            LOGGER.log(Level.INFO, "Task id creation is failed");
          } 
        }catch(Exception ex){
          ex.printStackTrace();
        }
        return null;
    }

    /**
     * Polls show-task for one task and returns the responseMessage (base64 text) of its first
     * task-details entry. This happens when the status is succeeded, succeeded with warnings or
     * partially succeeded, ignoring case; otherwise it returns null. After the first query the
     * thread sleeps 10 seconds whatever the reply says. If that first status contains "progress",
     * the task is queried again every 5 seconds up to the maxWaitTime bound.
     */
    public static String getTaskOutputValues(String webServerPath, String sessionID, String taskId)
    {
        try {
            
            Properties headers = new Properties();
            headers.put("Content-Type", "application/json");
            headers.put("X-chkp-sid", sessionID);

            JSONObject postJsonData = new JSONObject();
            postJsonData.put("task-id", taskId);
            postJsonData.put("details-level", "full");

            String data = DownloadManager.getInstance().getURLData(webServerPath + "show-task", postJsonData, headers);
            // The sleep comes after the query, so the status checked next is the one read before
            // the pause. A task reported in progress is then queried again at once.
            TimeUnit.SECONDS.sleep(10);
            if (data == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(data);
            JSONArray taskArray = jsonObject.getJSONArray("tasks");
            JSONObject taskObject = taskArray.getJSONObject(0);

            String taskStatus = taskObject.getString("status");
            if(taskStatus.contains("progress"))
            {
                int waitTime = 0;
                // The loop ends on no data, on a status without "progress", or after 36 polls. The
                // status at that moment decides the result, so a task still in progress at the
                // limit yields null.
                while(true)
                {
                    data = DownloadManager.getInstance().getURLData(webServerPath + "show-task", postJsonData, headers);
                    if (data == null) {
                        break;
                    }
                    jsonObject = new JSONObject(data);
                    taskArray = jsonObject.getJSONArray("tasks");
                    taskObject = taskArray.getJSONObject(0);
                    taskStatus = taskObject.getString("status");
                    if(!taskStatus.contains("progress")){
                        break;
                    }
                    TimeUnit.SECONDS.sleep(5);
                    waitTime++;
                    if((waitTime * 5)/60 > maxWaitTime){
                        break;
                    }
                }
            }
            // Status names are compared whole, so a status such as "failed" falls through to the
            // null return.
            if ("succeeded".equalsIgnoreCase(taskStatus) || "succeeded with warnings".equalsIgnoreCase(taskStatus) || "partially succeeded".equalsIgnoreCase(taskStatus)) {
                JSONArray taskDetailsArray = taskObject.getJSONArray("task-details");
                JSONObject taskDetailsObject = taskDetailsArray.getJSONObject(0);
                String taskData = taskDetailsObject.getString("responseMessage");
                return taskData;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Writes configData to dirPath/fileName, creating the directory and the file when missing and
     * replacing any existing contents. getBytes uses the platform default charset. Any failure is
     * printed and rethrown as a RuntimeException, which the callers treat as a failed download.
     */
    private static void saveConfigForNipper(String configData,String dirPath,String fileName)
    {
        FileOutputStream fOut = null;
        try {
            File f = new File(dirPath, fileName);
            if (!f.exists()) {
                File dirFile = new File(dirPath);
                dirFile.mkdirs();
                f.createNewFile();
            }
            fOut = new FileOutputStream(f, false);
            fOut.write(configData.getBytes());
            // The stream is closed here and again in finally. FileOutputStream's close has no
            // effect on an already closed stream, so the second close is harmless.
            if (fOut != null) fOut.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }finally{
            try{
                if (fOut != null) fOut.close();
            }catch(Exception ex){
                fOut = null;
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns this gateway's interfaces through show-simple-gateway, looked up by the name
     * DeviceConnection holds for rID or, failing that, resourceName. A reply with a top-level
     * interfaces array is used directly. A reply with an objects list is searched for an object
     * whose name equals resourceName, ignoring case. Result: null when login or the call fails, an
     * empty array when neither shape holds interfaces.
     */
    public static JSONArray getCPGatewayIfaceDetails(long rID,String resourceName){
        JSONArray ifaceArray = null;
        try{
            Properties apiProps = getRuleMgmtApiDetails(rID);
            String webServerPath = apiProps.getProperty("webServerPath");
            String domain = null;
            if (apiProps.containsKey("domain") && !"-".equals( apiProps.getProperty("domain") ))
            {
                domain = apiProps.getProperty("domain");
            }
            String userName = apiProps.getProperty("userName");
            String password = apiProps.getProperty("password");

            JSONObject postJsonData = new JSONObject();
            postJsonData.put("user", userName);
            postJsonData.put("password", password);
            if (domain != null && !"-".equals(domain)&& !"".equals(domain)) {
                postJsonData.put("domain", domain);
            }

            Properties headers = new Properties();
            headers.put("Content-Type", "application/json");
            webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();

            String sessionID = getLoginSessionID(postJsonData, headers, webServerPath + "login");
            if (sessionID != null) {
                DeviceConnection dCon = DeviceConnection.getInstance();
                String tmpResName = dCon.getGatewayName(rID);
                if(tmpResName == null) tmpResName = resourceName;

                postJsonData = new JSONObject();
                postJsonData.put("name", tmpResName);
                postJsonData.put("details-level", "full");
                headers.put("X-chkp-sid", sessionID);
                JSONObject gatewayDetails = fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "show-simple-gateway");

                if(gatewayDetails != null){
                    ifaceArray = new JSONArray();
                    if(gatewayDetails.has("interfaces"))
                        ifaceArray = gatewayDetails.getJSONArray("interfaces");
                    else if(gatewayDetails.has("objects")){
                        JSONArray objArray = gatewayDetails.getJSONArray("objects");
                        for (int i = 0; i < objArray.length(); i++) {
                            JSONObject obj = objArray.getJSONObject(i);
                            String name = obj.getString("name");
                            // The comparison uses resourceName rather than the looked-up gateway
                            // name.
                            if(resourceName.toLowerCase().equals(name.toLowerCase()) && obj.has("interfaces"))
                            {
                                ifaceArray = obj.getJSONArray("interfaces");
                                break;
                            }
                        }
                    }
                }
                postJsonData = new JSONObject();
                fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "logout");
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return ifaceArray;
    }
    //Now using CLI
    public static JSONObject getUnUsedObjectsFromCli(Long rID)
    {
        // Gets unused objects through a CLI session to the management host. Device credentials
        // come from the resource's DeviceDetails and credentials table, with host, login name and
        // password replaced by the stored API details. The commands are the management login using
        // keyname/value, "set clienv rows 0" and show unused-objects as JSON. The session is
        // cleaned up in finally. Returns null when there is no DeviceDetails row, no data, or any
        // exception.
        JSONObject unusedObjJson = null;
        try {
            Properties apiProps = getRuleMgmtApiDetails(rID);
            // The stored webServerPath is used here as the CLI host name.
            String mgmtServerIp = apiProps.getProperty("webServerPath");
            String domain = null;
            if (apiProps.containsKey("domain") && !"-".equals( apiProps.getProperty("domain") ))
            {
                domain = apiProps.getProperty("domain");
            }
            String mgmtLoginUserName = apiProps.getProperty("userName");
            String mgmtLoginPassword = apiProps.getProperty("password");

            String mgmtUserName = apiProps.getProperty("keyname");
            String mgmtPassword = apiProps.getProperty("value");

            DeviceConnection dCon = DeviceConnection.getInstance();
            DeviceCommandParser.getInstance();

            Criteria crit = new Criteria(new Column("DeviceDetails", "RID"),rID, 0);
            DataObject devRuleDO = (DataObject)DataAccess.get("DeviceDetails", crit);
            if(!devRuleDO.isEmpty())
            {
                // ISPROFILEBASED chooses between the profile DataObject and the device's own
                // DataObject as the credential source.
                Long ddid = (Long)devRuleDO.getFirstValue("DeviceDetails", "DDID");
                boolean isProfileBased = (Boolean)devRuleDO.getFirstValue("DeviceDetails", "ISPROFILEBASED");

                DataObject doo = isProfileBased ? dCon.getProfileDO(ddid,true) : dCon.getDO(ddid);
                List tableNames = doo.getTableNames();
                // DIPCredentials is used when the DataObject holds that table, otherwise
                // DeviceCredentials.
                String tableName = tableNames.contains("DIPCredentials") ? "DIPCredentials" : "DeviceCredentials";
                Properties props = dCon.getPropertiesFromDO(doo,tableName);

                //set parent management system details..
                props.setProperty("hostName", mgmtServerIp);
                props.setProperty("loginName", mgmtLoginUserName);
                props.setProperty("password", mgmtLoginPassword);

                CLISession cli = null;
                // With the new CLI handler, prompt values for rID are set on props before the
                // session is opened; otherwise DeviceConnection opens the session itself.
                if(DeviceConnection.isNewCLIHandReq) {
                    FwaCLIHandler.getInstance();
                    FwaCLIHandler.setPromptValues(props, rID);
                    cli = FwaCLIHandler.getInstance().getSession(props);
                }else {
                    cli = dCon.createSession(props);
                }

                List complianceCmds = new ArrayList();
                // Both values are placed in the command unquoted. The domain is added only when it
                // is not "-" and not empty.
                StringBuilder loginCommand = new StringBuilder("mgmt login user ").append(mgmtUserName).append(" password ").append(mgmtPassword);
                if (domain != null && !"-".equals(domain)&& !"".equals(domain)) {
                    loginCommand.append(" domain ").append(domain);
                }
                complianceCmds.add(loginCommand.toString());
                complianceCmds.add("set clienv rows 0");
                
                complianceCmds.add("mgmt show unused-objects --format json");
                try{
                // All three commands go in one call, and the text returned has to parse as a
                // single JSON object.
                String data = dCon.reteriveConfigurationData(props, "auto", complianceCmds, rID, "running", Boolean.FALSE,cli,Boolean.FALSE);
                
                if(data != null){
                    unusedObjJson = new JSONObject(data);
                }
                
                }finally{
                    // cleanUp releases the session even when parsing the reply throws.
                    dCon.cleanUp(cli, rID);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return unusedObjJson;
    }

    /**
     * CLI counterpart of the REST interface lookup. The gateway is named directly by resourceName
     * in double quotes, without consulting the name DeviceConnection holds. Reply shapes are
     * handled as in the REST version: a top-level interfaces array, or a matching entry in
     * objects. The result is null on failure and an empty array when no interfaces are found.
     */
    public static JSONArray getCPGatewayIfaceDetailsFromCli(long rID,String resourceName){
        JSONArray ifaceArray = null;
        try{
            Properties apiProps = getRuleMgmtApiDetails(rID);
            String mgmtServerIp = apiProps.getProperty("webServerPath");
            String domain = null;
            if (apiProps.containsKey("domain") && !"-".equals( apiProps.getProperty("domain") ))
            {
                domain = apiProps.getProperty("domain");
            }
            String mgmtLoginUserName = apiProps.getProperty("userName");
            String mgmtLoginPassword = apiProps.getProperty("password");

            String mgmtUserName = apiProps.getProperty("keyname");
            String mgmtPassword = apiProps.getProperty("value");

            DeviceConnection dCon = DeviceConnection.getInstance();
            DeviceCommandParser.getInstance();

            Criteria crit = new Criteria(new Column("DeviceDetails", "RID"),rID, 0);
            DataObject devRuleDO = (DataObject)DataAccess.get("DeviceDetails", crit);
            if(!devRuleDO.isEmpty())
            {
                Long ddid = (Long)devRuleDO.getFirstValue("DeviceDetails", "DDID");
                boolean isProfileBased = (Boolean)devRuleDO.getFirstValue("DeviceDetails", "ISPROFILEBASED");

                DataObject doo = isProfileBased ? dCon.getProfileDO(ddid,true) : dCon.getDO(ddid);
                List tableNames = doo.getTableNames();
                String tableName = tableNames.contains("DIPCredentials") ? "DIPCredentials" : "DeviceCredentials";
                Properties props = dCon.getPropertiesFromDO(doo,tableName);

                //set parent management system details..
                props.setProperty("hostName", mgmtServerIp);
                props.setProperty("loginName", mgmtLoginUserName);
                props.setProperty("password", mgmtLoginPassword);

                CLISession cli = null;
                if(DeviceConnection.isNewCLIHandReq) {
                    FwaCLIHandler.getInstance();
                    FwaCLIHandler.setPromptValues(props, rID);
                    cli = FwaCLIHandler.getInstance().getSession(props);
                }else {
                    cli = dCon.createSession(props);
                }

                List complianceCmds = new ArrayList();
                StringBuilder loginCommand = new StringBuilder("mgmt login user ").append(mgmtUserName).append(" password ").append(mgmtPassword);
                if (domain != null && !"-".equals(domain)&& !"".equals(domain)) {
                    loginCommand.append(" domain ").append(domain);
                }
                complianceCmds.add(loginCommand.toString());
                complianceCmds.add("set clienv rows 0");
                complianceCmds.add("mgmt show simple-gateway name \"" + resourceName + "\" details-level \"full\" --format json");
                try{
                String data = dCon.reteriveConfigurationData(props, "auto", complianceCmds, rID, "running", Boolean.FALSE,cli,Boolean.FALSE);
                if(data != null){
                    JSONObject gatewayDetails = new JSONObject(data);
                    if(gatewayDetails != null){
                        // The parsed object is never null here, so a reply without either key
                        // yields an empty array.
                        ifaceArray = new JSONArray();
                        if(gatewayDetails.has("interfaces"))
                            ifaceArray = gatewayDetails.getJSONArray("interfaces");
                        else if(gatewayDetails.has("objects")){
                            JSONArray objArray = gatewayDetails.getJSONArray("objects");
                            for (int i = 0; i < objArray.length(); i++) {
                                JSONObject obj = objArray.getJSONObject(i);
                                String name = obj.getString("name");
                                if(resourceName.toLowerCase().equals(name.toLowerCase()) && obj.has("interfaces"))
                                {
                                    ifaceArray = obj.getJSONArray("interfaces");
                                    break;
                                }
                            }
                        }
                    }
                }
                }finally{
                    dCon.cleanUp(cli,rID);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return ifaceArray;
    }

    /**
     * CLI counterpart of the file download that works on the caller's session: no login, logout or
     * cleanup happens here, so the caller owns the session. Paths come from the same per-device
     * cache or from CLI discovery. Returns false when no paths are known, a download returns null,
     * or a save throws into the outer catch; files saved before that stay on disk. Returns true
     * even when none of the listed files had a path.
     */
    public static boolean downloadCPConfigFilesUsingCli(Long rID, String deviceName,CLISession session,String promptToMatch,String protocol)
    {
        try {
            Properties cpConfigFilePathProps = getCpFilePathData(deviceName);
            if (cpConfigFilePathProps == null) {
                cpConfigFilePathProps = getCpFilePathDetailsUsingCli(session, deviceName, promptToMatch,protocol);
                cpFilePathMap.put(deviceName, cpConfigFilePathProps);
            }
            if(cpConfigFilePathProps != null) {
                for(int i=0;i < cpConfigFilesList.size();i++)
                {
                    String fileName = (String)cpConfigFilesList.get(i);
                    if(cpConfigFilePathProps.containsKey(fileName))
                    {
                        String filePath = (String)cpConfigFilePathProps.getProperty(fileName);
                        StringBuilder fileData = downloadCPConfigFileUsingCli(session, promptToMatch, deviceName, filePath,protocol);
                        // The first file that fails ends the method at once; later files are not
                        // tried.
                        if(fileData == null) return false;
                        //save fileData
                        String dirPath = PureFirewallConstants.CONFIGDATA_DIR+rID;
                        // CONFIGDATA_DIR is joined directly to rID, as in the REST download.
                        saveConfigForNipper(fileData.toString(),dirPath,fileName);
                    }
                }
                return true;
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * CLI counterpart of file discovery. Each name is searched with a run-script command carrying
     * the same ls/find script, and the task output is decoded and parsed the same way. Returns
     * file name to path, or null when nothing was found.
     */
    public static Properties getCpFilePathDetailsUsingCli(CLISession session,String deviceName, String promptToMatch,String protocol)
    {
        Properties props = null;
        try {
            StringUtils sU = new StringUtils();

            for(int i=0;i < cpConfigFilesList.size();i++)
            {
                String fileName = (String)cpConfigFilesList.get(i);

                StringBuilder command = new StringBuilder("mgmt run-script script-name \"Find File - ").append(fileName).append("\"");
                command.append(" script ").append("\"ls -lt `find / -name ").append(fileName).append("`\"");
                command.append(" targets ").append("\"").append(deviceName).append("\"");
                command.append(" --format json");

                // A starting retry count of 1 allows two reruns of the script command. The task
                // poll below starts at 0, which allows four restarts.
                String taskId = executeCPScriptUsingCli(session, command.toString(), promptToMatch,protocol,1);

                if (taskId != null) {
                    String encryptedValue = getTaskOutputValuesUsingCli(session, promptToMatch, taskId,protocol,0);
                    if (encryptedValue != null) {
                        String data = new String(Codecs.base64Decode(encryptedValue));
                        String[] lines=data.split("\\r?\\n");
                        String recentFileData = lines[0].trim();

                        if(!recentFileData.contains("total ")){
                            String filePath = sU.substringAfterLast(recentFileData," ").trim();
                            if(filePath != null){
                                if(props == null) props = new Properties();
                                props.setProperty(fileName, filePath);
                            }
                        }
                    }
                }else{
                    LOGGER.log(Level.INFO, "Find file action got failed for file ===> "+fileName + ", command  ==> "+ command);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return props;
    }

    /**
     * Runs a run-script CLI command and returns its task-id. If the output does not parse as JSON
     * with tasks, it waits 20 seconds and reruns the whole command, which submits the script
     * again, until retryCount reaches 3. Starting at 0 allows up to three reruns; starting at 1
     * allows two. In the last attempt the id is taken from the raw text between "task-id" : " and
     * the next ", so "task-id" : "ab12", gives ab12.
     */
    public static String executeCPScriptUsingCli(CLISession session, String command, String promptToMatch,String protocol,int retryCount)
    {
        try {
            StringUtils sU = new StringUtils();
            CLIMessage msg = null;
            // A null command returns null at once without touching the session.
            if(command == null) return null;
            String data = executeCommand(session,command,promptToMatch,protocol);
            if(data == null){
                LOGGER.log(Level.INFO, "Task id creation is failed");
                return null;
            }
            String taskId = null;

            try{
                JSONObject jsonObject = new JSONObject(data);
                JSONArray taskArray = jsonObject.getJSONArray("tasks");
                JSONObject taskObject = taskArray.getJSONObject(0);
                taskId = taskObject.getString("task-id");
            }catch(Exception ex){
                ex.printStackTrace();
                if(retryCount < 3){
                    retryCount++;
                    LOGGER.log(Level.INFO, "Going retry command ==> "+command+", retryCount ==> "+retryCount);
                    TimeUnit.SECONDS.sleep(20);
                    taskId = executeCPScriptUsingCli(session,command,promptToMatch,protocol,retryCount);
                }else{
                    // Fallback used only once retries are spent; when no task-id marker appears,
                    // taskId stays null.
                    if(data.contains("\"task-id\"")){
                        taskId = sU.substringBetween(data,"\"task-id\" : \"","\",");
                    }
                }
            }
            return taskId;
        }catch(Exception ex){
          ex.printStackTrace();
        }
        return null;
    }

    /**
     * Sends one command through the session and returns its output rewrapped as "{", a newline,
     * the text between the first "{" and the last "}", a newline and "}". If
     * checkCommandOutputStatus reports that the prompt was not reached, up to 10 empty messages
     * are sent to collect the rest of the output. Each collected piece has its last two line
     * fragments cut off before it is appended. Send exceptions are logged and rethrown; a null
     * session returns null.
     */
    private static String executeCommand(CLISession session,String command, String promptToMatch,String protocol) throws Exception
    {
        LOGGER.fine("*** inside execute cmd...cmd is-->" + command +
            "@@nd promptToMatch is:::" + promptToMatch);
        if (session == null) {
            LOGGER.warning("Error in executeCommand(), CLISession is NULL");
            return null;
        }
        CLIMessage msg = null;
        try {
            msg = new CLIMessage(command);
            msg.setRequestTimeout(0);
            // A promptToMatch containing commas is split into a list of prompts, any of which ends
            // the read; otherwise it is used as a single prompt.
            if (promptToMatch.indexOf(",") > -1)
            {
                String[] promptToMatchList = promptToMatch.split(",");
                msg.setCLIPromptList(promptToMatchList);
            } else
            {
                msg.setCLIPrompt(promptToMatch);
            }
            msg = session.syncSend(msg);
        }
        catch(MaxConnectionException mExp) {
            LOGGER.warning("Error: MaxConnectionException while executing command .... ");
            mExp.printStackTrace();
            throw mExp;
        } catch (Exception exp) {
            LOGGER.warning("Error: Exception while executig command ::" + command);
            exp.printStackTrace();
            throw exp;
        }

        if (msg != null) {
            // Only a TELNET session waits 3 seconds before the output is read.
            if ("TELNET".equalsIgnoreCase(protocol))
            {
                TimeUnit.SECONDS.sleep(3);
            }
            String data = msg.getData();
            boolean commandStatis = DeviceConnection.getInstance().checkCommandOutputStatus(data, promptToMatch);
                if (!commandStatis)
                {
                    LOGGER.log(Level.INFO, " Partial config data downloaded, promot valyue ==> "+promptToMatch +" , Command >> "+command);
                    StringUtils sU = new StringUtils();
                    for (int tempCount = 0; tempCount < 10; tempCount++)
                    {
                        LOGGER.log(Level.INFO, " Going to execute temp dummy commnd, retry count ==> "+ (tempCount+1));
                        msg = new CLIMessage("");
                        msg.setRequestTimeout(0);
                        if(promptToMatch.indexOf(",") > -1)
                        {
                            String[] promptToMatchList = promptToMatch.split(",");
                            msg.setCLIPromptList(promptToMatchList);
                        }
                        else
                        {
                            msg.setCLIPrompt(promptToMatch);
                        }
                        msg = session.syncSend( msg );

                        String tempData = msg.getData();
                        commandStatis = DeviceConnection.getInstance().checkCommandOutputStatus(tempData, promptToMatch);
                        if(tempData != null){
                            // A piece that does not start with a quote is treated as a
                            // continuation of a responseMessage value and gets the key prefix, so
                            // the reflow below can join its wrapped lines. The prefixed text is
                            // what gets appended to data.
                            if(!tempData.trim().startsWith("\"")){
                                tempData = "\"responseMessage\" : \"" +tempData;
                            }
                            if(tempData.contains("\"responseMessage\" :")){
                                String tempStr = sU.substringBetween(tempData,"\"responseMessage\" : \"" ,"\"");
                                if(tempStr != null){
                                    tempData = getCPUpdatedCLIOutput(tempData);
                                }
                            }
                            // Each substringBeforeLast call drops the text after the last newline.
                            // Two calls remove the final two line fragments, for example
                            // "a\nb\nprompt" becomes "a". Text with no newline is left unchanged.
                            tempData = sU.substringBeforeLast(tempData,"\n");
                            tempData = sU.substringBeforeLast(tempData,"\n");
                            data = data + tempData;
                        }
                        // The loop stops as soon as a collected piece reaches the prompt;
                        // otherwise it gives up after 10 empty messages.
                        if(commandStatis)
                        {
                            LOGGER.log(Level.INFO, " Temp dummy commnd contains prompt end value, so we are break the loop..");
                            break;
                        }
                    }
                }
            StringUtils sU = new StringUtils();
            // Example: "cmd\n{ \"tasks\" : [] }\nprompt>" keeps " \"tasks\" : [] " and is returned
            // as "{\n \"tasks\" : [] \n}". Output with no "{" becomes "{\n\n}", an empty object,
            // on which the callers' tasks lookup throws.
            data = sU.substringAfter(data,"{");
            data = sU.substringBeforeLast(data,"}");
            StringBuilder configBuilder = new StringBuilder("{");
            configBuilder.append("\n");
            configBuilder.append(data);
            configBuilder.append("\n");
            configBuilder.append("}");
            data = configBuilder.toString();

            // A 3-second pause follows each command, so every CLI call takes at least that long.
            TimeUnit.SECONDS.sleep(3);
            return data;
        }
        return null;
    }

    /**
     * CLI counterpart of task polling. It queries show task, and while the status contains
     * "progress" it re-queries every 5 seconds up to the maxWaitTime bound. A parse error or
     * missing key restarts the whole method after 20 seconds while retryCount is below 4, so a
     * start at 0 allows four restarts and a start at 1 allows three. Unlike the REST version, it
     * does not sleep 10 seconds after the first query.
     */
    public static String getTaskOutputValuesUsingCli(CLISession session, String promptToMatch, String taskId,String protocol,int retryCount)
    {
        try {

            StringBuilder command = new StringBuilder("mgmt show task task-id ").append("\"").append(taskId).append("\"");
            command.append(" details-level ").append("\"full\"");
            command.append(" --format json");

            String data = executeCommand(session,command.toString(),promptToMatch,protocol);
            if(data == null) return null;

            try{

                JSONObject jsonObject = new JSONObject(data);
                JSONArray taskArray = jsonObject.getJSONArray("tasks");
                JSONObject taskObject = taskArray.getJSONObject(0);

                String taskStatus = taskObject.getString("status");
                if(taskStatus.contains("progress"))
                {
                    int waitTime = 0;
                    while(true)
                    {
                        data = executeCommand(session,command.toString(),promptToMatch,protocol);

                        if (data == null) {
                            break;
                        }
                        jsonObject = new JSONObject(data);
                        taskArray = jsonObject.getJSONArray("tasks");
                        taskObject = taskArray.getJSONObject(0);
                        taskStatus = taskObject.getString("status");
                        if(!taskStatus.contains("progress")){
                            break;
                        }
                        TimeUnit.SECONDS.sleep(5);
                        waitTime++;
                        if((waitTime * 5)/60 > maxWaitTime){
                            break;
                        }
                    }
                }
                // The same three success statuses as the REST version unlock the responseMessage;
                // anything else returns null.
                if ("succeeded".equalsIgnoreCase(taskStatus) || "succeeded with warnings".equalsIgnoreCase(taskStatus) || "partially succeeded".equalsIgnoreCase(taskStatus)) {
                    JSONArray taskDetailsArray = taskObject.getJSONArray("task-details");
                    JSONObject taskDetailsObject = taskDetailsArray.getJSONObject(0);
                    String taskData = taskDetailsObject.getString("responseMessage");
                    return taskData;
                }
            }catch(Exception ex){
                ex.printStackTrace();
                if(retryCount < 4){
                    LOGGER.log(Level.INFO, "Going retry to get task command ==> "+command +", retryCount ==> "+retryCount);
                    TimeUnit.SECONDS.sleep(20);
                    retryCount++;
                    return getTaskOutputValuesUsingCli(session,promptToMatch,taskId,protocol,retryCount);
                }
            }
        }catch(Exception ex){
          ex.printStackTrace();
        }
        return null;
    }

    /**
     * CLI counterpart of the single-file download: a wc -l count, then one cat or a series of sed
     * ranges of fileLineRangeCount lines, using the same range walk as the REST version. Script
     * commands start with retry count 0 and task polls with 1. Returns null when the count or any
     * part fails; the path is single-quoted inside the double-quoted script argument.
     */
    public static StringBuilder downloadCPConfigFileUsingCli(CLISession session, String promptToMatch,String deviceName, String filePath,String protocol)
    {
        StringBuilder dataBuilder = null;
        try{
            StringUtils sUtil = new StringUtils();
            File myFile = new File(filePath);

            StringBuilder command = new StringBuilder("mgmt run-script script-name \"Find File Size - ").append(myFile.getName()).append("\"");
            command.append(" script ").append("\"wc -l ").append(quoteShellArgument(filePath)).append("\"");
            command.append(" targets ").append("\"").append(deviceName).append("\"");
            command.append(" --format json");

            String taskId = executeCPScriptUsingCli(session, command.toString(), promptToMatch,protocol,0);
            if (taskId != null) {
                String encryptedValue = getTaskOutputValuesUsingCli(session, promptToMatch, taskId,protocol,1);
                if (encryptedValue != null) {
                    String data = new String(Codecs.base64Decode(encryptedValue));
                    String[] lines=data.split("\\r?\\n");
                    String fileCountData = lines[0];
                    String countStr = sUtil.substringBefore(fileCountData," ").trim();
                    if(NumberUtils.isNumber(countStr))
                    {
                        int totalCount = Integer.parseInt(countStr);
                        if(totalCount <= fileLineRangeCount)
                        {
                            command = new StringBuilder("mgmt run-script script-name \"Get File - ").append(myFile.getName()).append("\"");
                            command.append(" script ").append("\"cat ").append(quoteShellArgument(filePath)).append("\"");
                            command.append(" targets ").append("\"").append(deviceName).append("\"");
                            command.append(" --format json");

                            taskId = executeCPScriptUsingCli(session, command.toString(), promptToMatch,protocol,0);
                            if (taskId != null) {

                                encryptedValue = getTaskOutputValuesUsingCli(session,promptToMatch, taskId,protocol,1);
                                if (encryptedValue != null) {
                                    String dataValue = new String(Codecs.base64Decode(encryptedValue));
                                    if(dataBuilder == null) dataBuilder = new StringBuilder();
                                    dataBuilder.append(dataValue);
                                }
                                // Returns the file text, or null when the cat task ran but its
                                // output could not be read.
                                return dataBuilder;
                            }else{
                                LOGGER.log(Level.INFO, "Get file action is failed for file ==> "+filePath+ ", command ==> "+command);
                            }
                            return dataBuilder;
                        }
                        int startId = 1;
                        int endId = fileLineRangeCount;
                        int partNum = 1;
                        while(totalCount > 0)
                        {
                            //download file content  fileLineRangeCount by fileLineRangeCount
                            command = new StringBuilder("mgmt run-script script-name \"Get File - ").append(myFile.getName()).append("- part - ").append(partNum).append("\"");
                            // Builds a sed range script such as "sed -n 1,10000p '<path>'" inside
                            // the double-quoted script argument.
                            command.append(" script ").append("\"sed -n ").append(startId).append(",").append(endId).append("p ").append(quoteShellArgument(filePath)).append("\"");
                            command.append(" targets ").append("\"").append(deviceName).append("\"");
                            command.append(" --format json");

                            taskId = executeCPScriptUsingCli(session, command.toString(), promptToMatch,protocol,0);

                            if (taskId != null) {
                               
                                encryptedValue = getTaskOutputValuesUsingCli(session,promptToMatch, taskId,protocol,1);

                                // A literal "null" counts as failure here too, and a failed part
                                // discards all earlier parts.
                                if (encryptedValue != null && !"null".equals(encryptedValue)) {
                                    String dataValue = new String(Codecs.base64Decode(encryptedValue));
                                    if(dataBuilder == null) dataBuilder = new StringBuilder();
                                    dataBuilder.append(dataValue).append("\n");

                                    totalCount = totalCount - fileLineRangeCount;
                                    startId = endId + 1;
                                    // Same end-of-range step as the REST download: the last range
                                    // ends at the counted line.
                                    if(totalCount < fileLineRangeCount)
                                    {
                                        int diff = totalCount%fileLineRangeCount;
                                        endId = endId + diff;
                                    }else{
                                        endId = endId + fileLineRangeCount;
                                    }
                                    partNum++;
                                }else{
                                    return null;
                                }
                            }else{
                                LOGGER.log(Level.INFO, "Get file action is failed for file ==> "+filePath+ ", command ==> "+command);
                                return null;
                            }
                        }
                    }
                }
            }else{
                // Reached when the count task could not be started; the method then returns null.
                LOGGER.log(Level.INFO, "Find file action is failed for file ==> "+filePath+ ", command ==> "+command);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return dataBuilder;
    }

    //This method for testing propose only.
    /*Configuration & Rule details*/
    public static String fetchCheckPointRuleDetails_dummy(Long rID)
    {
        // Reads the same alternating fixture as the testing branch of the rID-based rule fetch,
        // but returns the raw text without re-indenting it. Returns null when the fixture cannot
        // be read.
        String configData = null;
        try
        {
            // The fixture lives under the directory named by the server.dir system property; the
            // alternation below matches the live method's testing branch.
            String inputFile = System.getProperty("server.dir") +File.separator+"Nipper"+
                File.separator+"Config_" + rID+".txt";
            if(DeviceConnection.dummyRuleSwap == null){
                DeviceConnection.dummyRuleSwap = new HashMap<Long, Boolean>();
                DeviceConnection.dummyRuleSwap.put(rID,true);
            }else if(!DeviceConnection.dummyRuleSwap.containsKey(rID)){
                DeviceConnection.dummyRuleSwap.put(rID,true);
            }else{
                boolean swapStatus =  DeviceConnection.dummyRuleSwap.remove(rID);
                if(swapStatus){
                    inputFile = inputFile + ".1";
                    DeviceConnection.dummyRuleSwap.put(rID,false);
                }else{
                    DeviceConnection.dummyRuleSwap.put(rID,true);
                }
            }
            BufferedReader br = new BufferedReader(new FileReader(inputFile));

            StringBuilder sb = new StringBuilder();
            try
            {
                String line = br.readLine();
                String lineSeparator = (String)System.getProperty("line.separator");
                while (line != null) {
                    sb.append(line);
                    sb.append(lineSeparator);
                    line = br.readLine();
                }
            }finally
            {
                br.close();
            }

            configData =  sb.toString();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return configData;
    }
    //This method for testing propose only.
    /*NIPPER DATA COLLECT*/
    public static boolean downloadCPConfigFiles_dummy(Long rid,String deviceName)
    {
        try
        {
           for(int i=0;i < cpConfigFilesList.size();i++)
            {
                String fileName = System.getProperty("server.dir") +File.separator+"Nipper"+File.separator+rid+"_"+
                              cpConfigFilesList.get(i);
                File file = new File(fileName);
                if(file.exists()){
                    BufferedReader br = new BufferedReader(new FileReader(fileName));

                    StringBuilder sb = new StringBuilder();
                    try
                    {
                        String line = br.readLine();
                        String lineSeparator = (String)System.getProperty("line.separator");
                        while (line != null) {
                            sb.append(line);
                            sb.append(lineSeparator);
                            line = br.readLine();
                        }
                    }finally
                    {
                        br.close();
                    }
                    String dirPath = PureFirewallConstants.CONFIGDATA_DIR+rid;
                    saveConfigForNipper(sb.toString(),dirPath,cpConfigFilesList.get(i));
                }
           }
            return true;
        }
        catch(Exception ex){
            ex.printStackTrace();
            return false;
        }
    }
    //This method for testing propose only.
    /*NIPPER DATA COLLECT*/
    public static boolean downloadCPConfigFilesUsingCli_dummy(Long rID, String deviceName,CLISession session,String promptToMatch,String protocol)
    {
        // Same fixture copy as the non-CLI version: the session, prompt and protocol are not used.
        // Returns true unless reading or saving throws.
        try {
            for(int i=0;i < cpConfigFilesList.size();i++)
            {
                String fileName = System.getProperty("server.dir") +File.separator+"Nipper"+File.separator+rID+"_"+
                              cpConfigFilesList.get(i);
                File file = new File(fileName);
                if(file.exists()){
                    BufferedReader br = new BufferedReader(new FileReader(fileName));

                    StringBuilder sb = new StringBuilder();
                    try
                    {
                        String line = br.readLine();
                        String lineSeparator = (String)System.getProperty("line.separator");
                        while (line != null) {
                            sb.append(line);
                            sb.append(lineSeparator);
                            line = br.readLine();
                        }
                    }finally
                    {
                        br.close();
                    }
                    String dirPath = PureFirewallConstants.CONFIGDATA_DIR+rID;
                    saveConfigForNipper(sb.toString(),dirPath,cpConfigFilesList.get(i));
                }
            }
            return true;
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return false;
    }
    //This method for testing propose only.
    /*Gateway Iface */
    public static JSONArray getCPGatewayIfaceDetails_dummy(long rID,String resourceName){
      // Returns the interfaces array from the fixture <rID>-simple-gateway.txt. Returns null when
      // the file cannot be read or has no interfaces key; resourceName is not consulted.
      JSONArray ifaceArray = null;
        try{
        String inputFile = System.getProperty("server.dir") +File.separator+"Nipper"+
                File.separator+rID +"-simple-gateway.txt";
		
		BufferedReader br = new BufferedReader(new FileReader(inputFile));
    
        StringBuilder sb = new StringBuilder();
		try
		{
			String line = br.readLine();
			String lineSeparator = (String)System.getProperty("line.separator");
			while (line != null) {
				sb.append(line);
				sb.append(lineSeparator);
				line = br.readLine();
			}
		}finally
		{
			br.close();
		}
        // The fixture has to hold one JSON object whose interfaces key is an array.
        JSONObject gatewayDetails = new JSONObject(sb.toString());
        if(gatewayDetails != null){
            ifaceArray = new JSONArray();
            ifaceArray = gatewayDetails.getJSONArray("interfaces");
        }
        
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return ifaceArray;
    }
    //This method for testing propose only.
    /*Gateway Iface */
    public static JSONArray getCPGatewayIfaceDetailsFromCli_dummy(long rID,String resourceName){
        // Same fixture read as the non-CLI test version, returning the interfaces array or null.
        JSONArray ifaceArray = null;
        try{
            String inputFile = System.getProperty("server.dir") +File.separator+"Nipper"+
                    File.separator+rID +"-simple-gateway.txt";
            BufferedReader br = new BufferedReader(new FileReader(inputFile));

            StringBuilder sb = new StringBuilder();
            try
            {
                String line = br.readLine();
                String lineSeparator = (String)System.getProperty("line.separator");
                while (line != null) {
                    sb.append(line);
                    sb.append(lineSeparator);
                    line = br.readLine();
                }
            }
            finally
            {
                br.close();
            }

            JSONObject gatewayDetails = new JSONObject(sb.toString());
            if(gatewayDetails != null){
                ifaceArray = new JSONArray();
                ifaceArray = gatewayDetails.getJSONArray("interfaces");
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return ifaceArray;
    }
    //This method for testing propose only.
    /*Unused Objects*/
    public static JSONObject getUnUsedObjects_dummy(Long rID)
    {
        // Returns the fixture <rID>-unused-objects.txt parsed as one JSON object, or null when it
        // cannot be read or parsed.
        JSONObject unusedObjJson = null;
       
		try {
            String inputFile = System.getProperty("server.dir") +File.separator+"Nipper"+
                File.separator+rID+"-unused-objects.txt";
            
			BufferedReader br = new BufferedReader(new FileReader(inputFile));
      
            StringBuilder sb = new StringBuilder();
            try
            {
				String line = br.readLine();
				String lineSeparator = (String)System.getProperty("line.separator");
				while (line != null) {
					sb.append(line);
					sb.append(lineSeparator);
					line = br.readLine();
				}
            }finally
            {
				br.close();
            }
            unusedObjJson = new JSONObject(sb.toString());
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return unusedObjJson;
    }
    //This method for testing propose only.
    /*Unused Objects*/
    public static JSONObject getUnUsedObjectsFromCli_dummy(Long rID)
    {
        // Same unused-objects fixture as the non-CLI test version.
        JSONObject unusedObjJson = null;
        try {
            String inputFile = System.getProperty("server.dir") +File.separator+"Nipper"+
                    File.separator+rID+"-unused-objects.txt";

            BufferedReader br = new BufferedReader(new FileReader(inputFile));

            StringBuilder sb = new StringBuilder();
            try
            {
                String line = br.readLine();
                String lineSeparator = (String)System.getProperty("line.separator");
                while (line != null) {
                    sb.append(line);
                    sb.append(lineSeparator);
                    line = br.readLine();
                }
            }finally
            {
                br.close();
            }
            unusedObjJson = new JSONObject(sb.toString());
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return unusedObjJson;
    }

    /* Please use this method for implementing administration commands
     * Rule Disable/Enable, Rule Delete, Rule Copy, Policy Install
     */
    public static JSONObject executeAdministrationAPICall(Properties apiProps,Long rId,JSONObject dataObj,JSONObject showCmdObj)
    {
        // Runs one administrative write call in its own session: login, an optional show call
        // whose reply is kept under rawData, the main call, a discard if the main call failed,
        // then publish and logout. dataObj and showCmdObj each hold a JSON body string under data
        // and a URL under url, where <@webServerPath@> stands for the stored base path. The result
        // carries command, a boolean status and remarks.
        JSONObject resultObj = new JSONObject();
        try {
            String data = dataObj.getString("data");
            String url = dataObj.getString("url");
            
            String webServerPath = apiProps.getProperty("webServerPath");
            String tempWebServerPath = webServerPath;
            String userName = apiProps.getProperty("userName");
            // userName falls back to loginName, so property sets using either key name work here.
            if(userName == null){
                userName = apiProps.getProperty("loginName");
            }
            String password = apiProps.getProperty("password");
            String domain = null;
            // The domain is read as stored; the login body check below skips "-" and "".
            if (apiProps.containsKey("domain"))
            {
                domain = apiProps.getProperty("domain");
            }

            // The placeholder becomes the base path without the API prefix, so a stored URL has to
            // carry it, e.g. "<@webServerPath@>/web_api/set-access-rule" becomes the base path
            // followed by "/web_api/set-access-rule".
            url = url.replaceAll("<@webServerPath@>",webServerPath);
            /*Login*/
            JSONObject postJsonData = new JSONObject();
            postJsonData.put("user", userName);
            postJsonData.put("password", password);
            if (domain != null && !"-".equals(domain)&& !"".equals(domain)) {
                postJsonData.put("domain", domain);
            }
            Properties headers = new Properties();
            headers.put("Content-Type", "application/json");
            webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();

            String sessionID = getLoginSessionID(postJsonData, headers, webServerPath + "login");
            if (sessionID != null) {

                headers.put("X-chkp-sid", sessionID);

                /*show command*/
                if(showCmdObj != null){
                    String showData = showCmdObj.getString("data");
                    String showUrl = showCmdObj.getString("url");
                    // tempWebServerPath keeps the base path from before the API prefix was added,
                    // so the show URL is expanded the same way as the main one.
                    showUrl = showUrl.replaceAll("<@webServerPath@>",tempWebServerPath);
                    postJsonData = new JSONObject(showData);
                    // org.json removes a key when put is given null, so a failed show call leaves
                    // rawData absent.
                    JSONObject showDetails = fetchCheckPointRuleDetails(postJsonData, headers, showUrl);
                    resultObj.put("rawData",showDetails);
                }
                /*method call*/
                postJsonData = new JSONObject(data);
                JSONObject ruleDetails = fetchCheckPointRuleDetails(postJsonData, headers, url);
                // isNull is true for a missing key, so success needs a non-null uid or task-id in
                // the reply; remarks then becomes "Success".
                if(ruleDetails != null && (!ruleDetails.isNull("uid") || !ruleDetails.isNull("task-id"))){
                    String result = "Success";
                    resultObj.put("command",url);
                    resultObj.put("status",true);
                    if((resultObj.isNull("remarks"))){
                        resultObj.put("remarks",result);
                    }
                }else if(ruleDetails != null && !ruleDetails.isNull("message") && "OK".equals(ruleDetails.getString("message"))){
                    // A reply whose message is "OK" also counts as success, and its whole JSON
                    // text becomes the remarks.
                    String result = ruleDetails.toString();
                    resultObj.put("command",url);
                    resultObj.put("status",true);
                    if((resultObj.isNull("remarks"))){
                        resultObj.put("remarks",result);
                    }
                }else{
                    /*Discard*/
                    JSONObject discardJsonData = new JSONObject();
                    // Discarding drops this session's pending changes before the publish below, so
                    // a failed change is not published.
                    fetchCheckPointRuleDetails(discardJsonData, headers, webServerPath + "discard");

                    if(ruleDetails != null && !ruleDetails.isNull("message")){

                        // Example: message "Validation failed" with one error "Name already used"
                        // gives "Validation failed:<br>1) Name already used. (error)<br>".
                        // Warnings, errors and blocking errors are each numbered from 1, and an
                        // entry without a message is written as its JSON text.
                        StringBuilder stringBuilder = new StringBuilder(ruleDetails.getString("message"));
                        if(!ruleDetails.isNull("warnings") || !ruleDetails.isNull("errors") || !ruleDetails.isNull("blocking-errors")) {
                            stringBuilder.append(":").append("<br>");
                            if(!ruleDetails.isNull("warnings"))
                            {
                                JSONArray errorArray = ruleDetails.getJSONArray("warnings");
                                for(int i=0;i < errorArray.length();i++){
                                    JSONObject obj = errorArray.getJSONObject(i);
                                    if(!obj.isNull("message")){
                                        stringBuilder.append(i+1).append(") ").append(obj.getString("message")).append(".").append(" (warning)").append("<br>");
                                    }else{
                                        stringBuilder.append(i+1).append(") ").append(obj.toString()).append(".").append("<br>");
                                    }
                                }
                            }
                            if(!ruleDetails.isNull("errors"))
                            {
                                JSONArray errorArray = ruleDetails.getJSONArray("errors");
                                for(int i=0;i < errorArray.length();i++){
                                    JSONObject obj = errorArray.getJSONObject(i);
                                    if(!obj.isNull("message")){
                                        stringBuilder.append(i+1).append(") ").append(obj.getString("message")).append(".").append(" (error)").append("<br>");
                                    }else{
                                        stringBuilder.append(i+1).append(") ").append(obj.toString()).append(".").append("<br>");
                                    }
                                }
                            }
                            if(!ruleDetails.isNull("blocking-errors"))
                            {
                                JSONArray errorArray = ruleDetails.getJSONArray("blocking-errors");
                                for(int i=0;i < errorArray.length();i++){
                                    JSONObject obj = errorArray.getJSONObject(i);
                                    if(!obj.isNull("message")){
                                        stringBuilder.append(i+1).append(") ").append(obj.getString("message")).append(".").append(" (blocking-error)").append("<br>");
                                    }else{
                                        stringBuilder.append(i+1).append(") ").append(obj.toString()).append(".").append("<br>");
                                    }
                                }
                            }
                        }
                        resultObj.put("remarks",stringBuilder.toString());
                    }else{
                        // A null reply, or one without a message, gets a fixed remark.
                        resultObj.put("remarks","Empty data returned.");
                    }
                    resultObj.put("command",url);
                    resultObj.put("status",false);
                }
                //Publish
                postJsonData = new JSONObject();
                // Publish runs after both the success and the discard paths; its reply is ignored.
                fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "publish");

                /*Logout*/
                postJsonData = new JSONObject();
                fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "logout");
            }else{
                // On login failure the command is the base path with the API prefix.
                resultObj.put("command",webServerPath);
                resultObj.put("status",false);
                String result = "Login failed! Please check the entered credentials.";
                resultObj.put("remarks",result);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObj;
    }

    /**
     * Rejoins a responseMessage value that CLI output wrapped over several lines. Each line is
     * trimmed, and lines are normally joined with newlines. Once a line starts with
     * "responseMessage" : and does not end with ", the following lines are appended directly until
     * one ends with ",. Example: lines "responseMessage" : "abc, def, ghi", and "x" : 1 give
     * "responseMessage" : "abcdefghi", a newline, then "x" : 1.
     */
    public static String getCPUpdatedCLIOutput(String inputValue){
        StringBuilder sb = new StringBuilder();
        try {
            String[] lines=inputValue.split("\\r?\\n");
            boolean isNextLineReq = true;
            for(int k=0; k < lines.length; k++)
            {
                String line = lines[k].trim();

                // The newline is added before a line, not after, so the first line never gets one,
                // and lines inside a wrapped value are glued together.
                if(k != 0 && isNextLineReq) sb.append("\n");

                if(line.startsWith("\"responseMessage\" :") && !line.endsWith("\",")){
                    isNextLineReq = false;
                }

                // A line that starts and ends the value on its own keeps isNextLineReq true, so
                // ordinary one-line values are unaffected.
                if(!isNextLineReq && line.endsWith("\",")){
                    isNextLineReq = true;
                }

                sb.append(line);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Wraps value in single quotes for the device shell, turning each embedded quote into '\''
     * (close the quote, an escaped quote, reopen). For example, a'b becomes 'a'\''b'.
     */
    private static String quoteShellArgument(String value)
    {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
