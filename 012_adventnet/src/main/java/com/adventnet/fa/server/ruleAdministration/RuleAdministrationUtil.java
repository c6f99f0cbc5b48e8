package com.adventnet.fa.server.ruleAdministration;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the static vendor lists and settings for firewall rule administration, loads the
 * rule administration command definitions from a JSON file, and provides lookups for UI
 * parameters and show commands.
 */
public class RuleAdministrationUtil {

    private static final Logger LOGGER = Logger.getLogger(RuleAdministrationUtil.class.getName());

    private static List<String> cliBasedSupportedFWList = Arrays.asList("Paloalto", "Check Point", "Cisco");
    private static List<String> apiBasedSupportedFWList = Arrays.asList("Paloalto", "Check Point","Sophos XG","Sophos");
    private static List<String> sophosUuidBasedParamsList = Arrays.asList("serviceName","serviceGroupName","addressName","addressGroupName","interfaceName","destinationList","serviceList","sourceList","membersList","IpSubnetMask");
    private static RuleAdministrationUtil rau = null;
    /**
     * Public, mutable and not thread-safe. These lists are filled by setRuleAdministrationData and
     * are read directly by other code.
     */
    public static ArrayList ruleAdministrationSupportedFWList = new ArrayList();
    public static ArrayList apiBasedAdministrationSupportedFWList = new ArrayList();
    public static ArrayList cliBasedAdministrationSupportedFWList = new ArrayList();
    public static ArrayList apiBasedReorderSupportedFWList = new ArrayList();
    public static ArrayList cliBasedReorderSupportedFWList = new ArrayList();
    public static ArrayList apiBasedPushSupportedFWList = new ArrayList();
    public static ArrayList cliBasedPushSupportedFWList = new ArrayList();
    public static HashMap<String,JSONObject> completeDeviceCmdsMap = new HashMap();
    /**
     * SimpleDateFormat is not thread-safe, so a single shared static instance must not be used
     * from several threads at once.
     */
    private static SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Built once at class load from the "server.home" system property, so that property must be
     * set before this class is first used. If it is unset, the path begins with the text "null".
     */
    private static String fileLoc = System.getProperty("server.home")+File.separator+"server"+File.separator+"conf"+File.separator+"FirewallRuleAdministrationCommands.json";
    private static List<String> ruleAdministrationErrorsList = Arrays.asList(" cannot be deleted because of references from",
            "invalid syntax.", "object doesn't exist", "Locked for editing by", "Invalid parameter for",
            "Validation failed", " not found", "Incomplete word", "Validation Error", "validation failed",
            "Operation failed.", "is Invalid", "Operation could not be performed", "Authentication Failure",
            "is referenced by other objects");
    private static JSONObject commitAuditTempObj = null;
    public static HashMap<String,JSONObject> sophosUTMNewlyAddedObjDetails = new HashMap();

    public static void main(String args[]){

        try {
            getAdministrationUIParams("Paloalto", "API", "serviceObject");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Synchronized so the file is parsed only once. The lists above are filled as a side effect of
     * the first call, so they stay empty until getInstance has run.
     */
    public synchronized static RuleAdministrationUtil getInstance() {
        if (rau == null) {
            rau = new RuleAdministrationUtil();
        }
        return rau;
    }

    private RuleAdministrationUtil() {
        LOGGER.info("@@RuleAdministrationUtil:::: Before Parsing FirewallRuleAdministrationCommands.json file...");
        long start = System.currentTimeMillis();
        setRuleAdministrationData();
        long totalTimeTaken = System.currentTimeMillis() - start;
        LOGGER.info("@@RuleAdministrationUtil:::: Finished Parsing FirewallRuleAdministrationCommands.json file....time taken is::" + totalTimeTaken);
    }

    /**
     * Runs once from the private constructor. It appends each vendor's name to the capability
     * lists, so calling it again would add duplicate names. If the file is missing or malformed,
     * the error is only printed, and every list stays empty or partly filled up to the entry that
     * failed.
     */
    private void setRuleAdministrationData(){

        LOGGER.info("@@RuleAdministrationUtil:::setRuleAdministrationData method::::: Before Parsing FirewallRuleAdministrationCommands.json file...");
        InputStream is = null;
        try {
            is = new FileInputStream(fileLoc);
            String fileContent = IOUtils.toString(is, "UTF-8");
            JSONArray ruleObjArray = new JSONArray(fileContent);
            for (int i = 0; i < ruleObjArray.length(); i++) {
                JSONObject ruleDevicObj = ruleObjArray.getJSONObject(i);
                String vendorName = ruleDevicObj.get("vendorName").toString();
                // Every vendor is listed here, even one with neither a "CLI" nor an "API" section.
                ruleAdministrationSupportedFWList.add(vendorName);
                // isNull is true both for an absent key and for an explicit JSON null, so either
                // one means the vendor has no CLI support.
                if (!ruleDevicObj.isNull("CLI")) {
                    cliBasedAdministrationSupportedFWList.add(vendorName);
                    JSONObject ruleMainObj = ruleDevicObj.getJSONObject("CLI");
                    // A CLI section without "ruleObject" throws here. That aborts the loop, so
                    // later vendors are never registered.
                    JSONObject ruleObj = ruleMainObj.getJSONObject("ruleObject");
                    if (!ruleObj.isNull("ruleReorder")) {
                        cliBasedReorderSupportedFWList.add(vendorName);
                    }
                    if (!ruleObj.isNull("pushType")) {
                        JSONObject pushObject = ruleObj.getJSONObject("pushType");
                        // Push support needs "pushCommands" inside "pushType". A "pushType" entry
                        // on its own does not add the vendor.
                        if (!pushObject.isNull("pushCommands")) {
                            cliBasedPushSupportedFWList.add(vendorName);
                        }
                    }
                }
                if (!ruleDevicObj.isNull("API")) {
                    apiBasedAdministrationSupportedFWList.add(vendorName);
                    JSONObject ruleMainObj = ruleDevicObj.getJSONObject("API");
                    JSONObject ruleObj = ruleMainObj.getJSONObject("ruleObject");
                    if (!ruleObj.isNull("ruleReorder")) {
                        apiBasedReorderSupportedFWList.add(vendorName);
                    }
                    if (!ruleObj.isNull("pushType")) {
                        JSONObject pushObject = ruleObj.getJSONObject("pushType");
                        if (!pushObject.isNull("pushCommands")) {
                            apiBasedPushSupportedFWList.add(vendorName);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    
    /**
     * Returns the vendor's whole entry from the commands file, matched exactly and
     * case-sensitively on "vendorName". The first match is cached in completeDeviceCmdsMap, so
     * edits to the file after that are not seen until restart. A miss is not cached and rereads
     * the file on every call. Unknown vendors and read or parse failures return null.
     */
    public static JSONObject getAllCommandsData(String deviceType){
        JSONObject cmdsObj = null;
        InputStream is = null;
        try {
            // The containsKey check and the put are not synchronized, so two threads asking for
            // the same new vendor may both read the file. Each stores the same kind of parsed
            // entry, and the later put wins.
            if(!completeDeviceCmdsMap.containsKey(deviceType)){
                is = new FileInputStream(fileLoc);
                String fileContent = IOUtils.toString(is,"UTF-8");
                JSONArray ruleObjArray = new JSONArray(fileContent);
                for (int i = 0; i < ruleObjArray.length(); i++) {
                    JSONObject ruleDevicObj = ruleObjArray.getJSONObject(i);
                    String vendorName = ruleDevicObj.get("vendorName").toString();
                    if(vendorName.equals(deviceType)){
                        completeDeviceCmdsMap.put(deviceType, ruleDevicObj);
                        cmdsObj = ruleDevicObj;
                        // Only the first entry with a matching vendorName is used, so a duplicate
                        // vendor entry further down the file is ignored here.
                        break;
                    }
                }
            }else{
                cmdsObj = completeDeviceCmdsMap.get(deviceType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            try{
                if(is != null){
                    is.close();
                }
            }catch(Exception ex){ ex.printStackTrace(); }
        }
        return cmdsObj;
    }
    
    public static Properties getAdministrationUIParams(String deviceType,String mode,String type){
        Properties props = null;
        try {
            JSONObject allData = getAllCommandsData(deviceType);
            // allData is null when the vendor is not found, so isNull throws a
            // NullPointerException here. That exception is caught below, and the method returns
            // null.
            if(!allData.isNull(mode)){
                // Props is created only once the mode exists. Callers therefore get null for an
                // unknown vendor or mode, but an empty Properties object for an unrecognised type.
                props = new Properties();
                JSONObject modeData = allData.getJSONObject(mode);
                if("serviceObject".equals(type)){
                    JSONObject serviceObj = modeData.getJSONObject("serviceObject");
                    //All ServiceTypes
                    JSONArray allServiceTypes = serviceObj.getJSONArray("allServiceTypes");
                    props.put("allServiceTypes", allServiceTypes);
                    //typeWiseOptionsList
                    JSONObject typeWiseOptionsList = serviceObj.getJSONObject("typeWiseOptionsList");
                    props.put("typeWiseOptionsList", typeWiseOptionsList);
                    //typeWiseColumnNames
                    JSONObject typeWiseColumnNames = serviceObj.getJSONObject("typeWiseColumnNames");
                    props.put("typeWiseColumnNames", typeWiseColumnNames);
                }else if("NetworkObject".equals(type)){
                    JSONObject networkObj = modeData.getJSONObject("NetworkObject");
                    //All NetworkTypes
                    JSONArray allNetworkTypes = networkObj.getJSONArray("allNetworkTypes");
                    props.put("allNetworkTypes", allNetworkTypes);
                    //typeWiseOptionsList
                    JSONObject typeWiseOptionsList = networkObj.getJSONObject("typeWiseOptionsList");
                    props.put("typeWiseOptionsList", typeWiseOptionsList);
                    //typeWiseColumnNames
                    JSONObject typeWiseColumnNames = networkObj.getJSONObject("typeWiseColumnNames");
                    props.put("typeWiseColumnNames", typeWiseColumnNames);
                }else if("ruleObject".equals(type)){
                    JSONObject ruleObject = modeData.getJSONObject("ruleObject");
                    //Supported Rule Actions
                    JSONArray ruleActionsList = ruleObject.getJSONArray("ruleActionsList");
                    props.put("ruleActionsList", ruleActionsList);
                    //Supported Rule Options
                    JSONArray ruleOptions = ruleObject.getJSONArray("ruleOptions");
                    props.put("ruleOptions", ruleOptions);
                }else{
                    LOGGER.info("Given rule administration type is not avialable for this deviceType:"+deviceType+" , mode:"+mode+" type:"+type);
                }
            }else{
                LOGGER.info("Rule administration Commands are not avialable for this deviceType:"+deviceType+" , mode:"+mode+" type:"+type);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return props;
    }
    
    public static JSONObject getAdministrationShowCommands(String deviceType,String mode,String type,String subType){
        JSONObject resultObj = null;
        try {
            JSONObject allData = getAllCommandsData(deviceType);
            // getJSONObject throws when the mode key is absent, so an unknown mode returns null
            // rather than an empty object.
            JSONObject modeData = allData.getJSONObject(mode);
            if("serviceObject".equals(type)){
                // This empty object is replaced on the next line, and a missing "showCommands" key
                // throws before resultObj is reassigned. The caught exception then leaves this
                // empty object as the return value.
                resultObj = new JSONObject();
                JSONObject obj = modeData.getJSONObject("serviceObject");
                resultObj = obj.getJSONObject("showCommands");
            }else if("NetworkObject".equals(type)){
                resultObj = new JSONObject();
                JSONObject obj = modeData.getJSONObject("NetworkObject");
                resultObj = obj.getJSONObject("showCommands");
            }else if("ruleObject".equals(type)){
                resultObj = new JSONObject();
                JSONObject obj = modeData.getJSONObject("ruleObject");
                resultObj = obj.getJSONObject("showCommands");
            }else{
                LOGGER.info("Given rule administration type is not avialable for this deviceType:"+deviceType+" , mode:"+mode+" type:"+type);
            }
            // When subType is absent, the whole showCommands object for the type is returned
            // unchanged instead of null.
            if(resultObj != null  && !resultObj.isNull(subType)){
                // CLI show commands are a list of commands; API ones are a nested object
                if("CLI".equals(mode)){
                    JSONArray commandsList = resultObj.getJSONArray(subType);
                    // CLI results are wrapped under "commandsList" so that both modes return a
                    // JSONObject.
                    resultObj = new JSONObject();
                    resultObj.put("commandsList", commandsList);
                }else{
                    resultObj = resultObj.getJSONObject(subType);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObj;
    }

}
