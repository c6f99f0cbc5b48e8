package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.rules.CheckPointRuleMgmtUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.adventnet.fa.server.rules.RuleImpactAnalyzer;
import com.adventnet.fa.server.rules.SophosRuleMgmtUtil;
import com.adventnet.fa.server.rules.SophosXGRuleMgmtUtil;
import com.adventnet.netflow.tablesize.TableSizeConfHandler;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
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


    public static JSONObject populateAdministrationCommands(final HashMap dataMap, final String deviceType, final Long rId, final String type, final String actionType, final String mode) {
        try {
            final JSONObject allData = getAllCommandsData(deviceType);
            final JSONObject cliData = allData.getJSONObject(mode);
            final Properties reqParams = getAdministrationUIParams(deviceType, mode, type);
            HashMap valueMap = (HashMap)dataMap.clone();
            if (deviceType.equals("Paloalto")) {
                valueMap = PaloaltoRuleAdminUtil.getInstance().getCommandValueData(reqParams, valueMap, mode, type, actionType);
            } else if (deviceType.equals("Check Point")) {
                valueMap = CheckPointRuleAdminUtil.getInstance().getCommandValueData(reqParams, valueMap, mode, type, actionType);
            } else if (deviceType.equals("Sophos XG")) {
                valueMap = SophosXGRuleAdminUtil.getInstance().getCommandValueData(reqParams, valueMap, mode, type, actionType);
            } else if (deviceType.equals("Sophos")) {
                valueMap = SophosUTMRuleAdminUtil.getInstance().getCommandValueData(reqParams, valueMap, mode, type, actionType);
            }
            JSONArray commandsList = null;
            JSONObject commandsObj = null;
            JSONArray typeBasedParamsList = null;
            if ("serviceObject".equals(type)) {
                final JSONObject serviceObj = cliData.getJSONObject("serviceObject");
                final JSONObject typeWiseOptionsList = (JSONObject) reqParams.get("typeWiseOptionsList");
                final String serviceType = (String) dataMap.get("serviceType");
                if ("add".equals(actionType)) {
                    typeBasedParamsList = typeWiseOptionsList.getJSONArray(serviceType);
                    final JSONObject addCommands = serviceObj.getJSONObject("addCommands");
                    if (mode.equals("CLI")) {
                        commandsList = addCommands.getJSONArray(serviceType);
                    } else {
                        commandsObj = addCommands.getJSONObject(serviceType);
                    }
                } else if ("edit".equals(actionType)) {
                    typeBasedParamsList = typeWiseOptionsList.getJSONArray(serviceType);
                    final JSONObject editCommands = serviceObj.getJSONObject("editCommands");
                    if (mode.equals("CLI")) {
                        commandsList = editCommands.getJSONArray(serviceType);
                    } else {
                        commandsObj = editCommands.getJSONObject(serviceType);
                    }
                } else if ("delete".equals(actionType)) {
                    if (serviceType.equals("serviceGroup")) {
                        typeBasedParamsList = new JSONArray();
                        typeBasedParamsList.put("serviceGroupName");
                    } else {
                        typeBasedParamsList = new JSONArray();
                        typeBasedParamsList.put("serviceName");
                    }
                    final JSONObject deleteCommands = serviceObj.getJSONObject("deleteCommands");
                    if (mode.equals("CLI")) {
                        commandsList = deleteCommands.getJSONArray(serviceType);
                    } else {
                        commandsObj = deleteCommands.getJSONObject(serviceType);
                    }
                }
            } else if ("NetworkObject".equals(type)) {
                final JSONObject networkObj = cliData.getJSONObject("NetworkObject");
                final JSONObject typeWiseOptionsList = (JSONObject) reqParams.get("typeWiseOptionsList");
                final String networkType = (String) dataMap.get("networkType");
                if ("add".equals(actionType)) {
                    typeBasedParamsList = typeWiseOptionsList.getJSONArray(networkType);
                    final JSONObject addCommands = networkObj.getJSONObject("addCommands");
                    if (mode.equals("CLI")) {
                        commandsList = addCommands.getJSONArray(networkType);
                    } else {
                        commandsObj = addCommands.getJSONObject(networkType);
                    }
                } else if ("edit".equals(actionType)) {
                    typeBasedParamsList = typeWiseOptionsList.getJSONArray(networkType);
                    final JSONObject editCommands = networkObj.getJSONObject("editCommands");
                    if (mode.equals("CLI")) {
                        commandsList = editCommands.getJSONArray(networkType);
                    } else {
                        commandsObj = editCommands.getJSONObject(networkType);
                    }
                } else if ("delete".equals(actionType)) {
                    if (networkType.equals("networkGroup")) {
                        typeBasedParamsList = new JSONArray();
                        typeBasedParamsList.put("addressGroupName");
                    } else {
                        typeBasedParamsList = new JSONArray();
                        typeBasedParamsList.put("addressName");
                    }
                    final JSONObject deleteCommands = networkObj.getJSONObject("deleteCommands");
                    if (mode.equals("CLI")) {
                        commandsList = deleteCommands.getJSONArray(networkType);
                    } else {
                        commandsObj = deleteCommands.getJSONObject(networkType);
                    }
                }
            } else if ("ruleObject".equals(type)) {
                final JSONObject ruleObject = cliData.getJSONObject("ruleObject");
                typeBasedParamsList = (JSONArray) reqParams.get("ruleOptions");
                if ("add".equals(actionType)) {
                    final JSONObject addCommands = ruleObject.getJSONObject("ruleAdd");
                    if (mode.equals("CLI")) {
                        commandsList = addCommands.getJSONArray("ruleAdd");
                    } else {
                        commandsObj = addCommands.getJSONObject("ruleAdd");
                    }
                } else if ("edit".equals(actionType)) {
                    final JSONObject editCommands = ruleObject.getJSONObject("ruleEdit");
                    if (mode.equals("CLI")) {
                        commandsList = editCommands.getJSONArray("ruleEdit");
                    } else {
                        commandsObj = editCommands.getJSONObject("ruleEdit");
                    }
                } else if ("delete".equals(actionType)) {
                    typeBasedParamsList = new JSONArray();
                    typeBasedParamsList.put("ruleName");
                    if (deviceType.equals("Check Point") && valueMap.containsKey("layerName")) {
                        typeBasedParamsList.put("layerName");
                    }
                    final JSONObject deleteCommands = ruleObject.getJSONObject("ruleDelete");
                    if (mode.equals("CLI")) {
                        commandsList = deleteCommands.getJSONArray("ruleDelete");
                    } else {
                        commandsObj = deleteCommands.getJSONObject("ruleDelete");
                    }
                }
            }
            if (mode.equals("CLI") && commandsList != null) {
                commandsObj = new JSONObject();
                commandsObj.put("commandsList", commandsList);
            }
            if (actionType.equals("delete")) {
                final Long existingObjId = (Long) dataMap.get("existingObjId");
                populateExistingObjData(valueMap, type, existingObjId, deviceType);
            }
            Properties localDataProps = null;
            if (deviceType.equals("Paloalto")) {
                commandsObj = PaloaltoRuleAdminUtil.getInstance().updateCommands(commandsObj, valueMap, typeBasedParamsList, mode);
                localDataProps = PaloaltoRuleAdminUtil.getInstance().getLocalTableData(valueMap, type, actionType);
            } else if (deviceType.equals("Check Point")) {
                commandsObj = CheckPointRuleAdminUtil.getInstance().updateCommands(commandsObj, valueMap, typeBasedParamsList, mode);
                localDataProps = CheckPointRuleAdminUtil.getInstance().getLocalTableData(valueMap, type, actionType);
            } else if (deviceType.equals("Sophos XG")) {
                commandsObj = SophosXGRuleAdminUtil.getInstance().updateCommands(commandsObj, valueMap, typeBasedParamsList, mode);
                if (dataMap.containsKey("protocolWithPortDetails")) {
                    valueMap.put("rawProtocolWithPortDetails", dataMap.get("protocolWithPortDetails"));
                }
                localDataProps = SophosXGRuleAdminUtil.getInstance().getLocalTableData(valueMap, type, actionType);
            } else if (deviceType.equals("Sophos")) {
                commandsObj = SophosUTMRuleAdminUtil.getInstance().updateCommands(commandsObj, valueMap, typeBasedParamsList, mode);
                localDataProps = SophosUTMRuleAdminUtil.getInstance().getLocalTableData(valueMap, type, actionType);
            }
            if (commandsObj != null && typeBasedParamsList != null) {
                JSONObject finallCommandsList = replacedCommandsList(commandsObj, valueMap, typeBasedParamsList, deviceType, mode);
                if (localDataProps != null) {
                    if (deviceType.equals("Paloalto") && "edit".equals(actionType)) {
                        if ("ruleObject".equals(type)) {
                            if (!valueMap.containsKey("ruleId") && dataMap.containsKey("ruleId")) {
                                valueMap.put("ruleId", dataMap.get("ruleId"));
                            }
                            finallCommandsList = PaloaltoRuleAdminUtil.getInstance().handleMemberDeleteCommands(rId, mode, localDataProps, finallCommandsList, dataMap);
                        } else if ("serviceObject".equals(type)) {
                            finallCommandsList = PaloaltoRuleAdminUtil.getInstance().handleMemberDeleteCommands(rId, mode, localDataProps, finallCommandsList, dataMap);
                        } else if ("NetworkObject".equals(type) && "networkGroup".equals(dataMap.get("networkType"))) {
                            finallCommandsList = PaloaltoRuleAdminUtil.getInstance().handleMemberDeleteCommands(rId, mode, localDataProps, finallCommandsList, dataMap);
                        }
                    } else if (deviceType.equals("Paloalto") && "add".equals(actionType) && valueMap.containsKey("rulePosition")) {
                        JSONArray newCommandsObjList;
                        final JSONObject ruleObject = cliData.getJSONObject("ruleObject");
                        if (mode.equals("CLI")) {
                            newCommandsObjList = new JSONArray();
                            final JSONObject reorderObj = ruleObject.getJSONObject("ruleReorder");
                            final String rulePosition = (String) valueMap.get("rulePosition");
                            final ArrayList commandList = new ArrayList();
                            if (reorderObj.has(rulePosition)) {
                                String reorderCmd;
                                final JSONArray commandArray = reorderObj.getJSONArray(rulePosition);
                                for (int k = 0; k < commandArray.length(); ++k) {
                                    reorderCmd = commandArray.get(k).toString();
                                    if (reorderCmd.contains("<@ruleName@>")) {
                                        reorderCmd = reorderCmd.replaceAll("<@ruleName@>", cliValue((String) valueMap.get("ruleName")));
                                        commandList.add(reorderCmd);
                                    }
                                }
                            }
                            // Reorder commands follow every command that creates the object
                            final JSONArray finallCommandsObjList = finallCommandsList.getJSONArray("commandsList");
                            for (int j = 0; j < finallCommandsObjList.length(); ++j) {
                                final String command = finallCommandsObjList.get(j).toString();
                                newCommandsObjList.put(command);
                                if (command.contains("set rulebase security") || command.contains("set service-group ") || command.contains("set address-group ") || command.contains("set service ")) {
                                    for (int i = 0; i < commandList.size(); ++i) {
                                        final String newCommand = (String) commandList.get(i);
                                        newCommandsObjList.put(newCommand);
                                    }
                                }
                            }
                            finallCommandsList.put("commandsList", newCommandsObjList);
                        } else {
                            newCommandsObjList = new JSONArray();
                            final JSONObject reorderObj = ruleObject.getJSONObject("ruleReorder");
                            final String rulePosition = (String) valueMap.get("rulePosition");
                            if (reorderObj.has(rulePosition)) {
                                String reorderData = reorderObj.get(rulePosition).toString();
                                if (reorderData.contains("<@ruleName@>")) {
                                    reorderData = reorderData.replaceAll("<@ruleName@>", Matcher.quoteReplacement((String) valueMap.get("ruleName")));
                                    newCommandsObjList.put(reorderData);
                                }
                            }
                            finallCommandsList.put("memberDelCommandsArray", newCommandsObjList);
                        }
                    }
                    if (deviceType.equals("Paloalto")) {
                        valueMap = PaloaltoRuleAdminUtil.getInstance().getMemberFormatedData(valueMap);
                    }
                    setRawValues(dataMap, valueMap, deviceType);
                    final JSONObject completeDataObj = getCompleteObjData(valueMap, typeBasedParamsList);
                    completeDataObj.put("rId", (Object) rId);
                    completeDataObj.put("type", (Object) type);
                    completeDataObj.put("mode", (Object) mode);
                    if (completeDataObj.has("isSubDomain")) {
                        final String isSubDomain = completeDataObj.get("isSubDomain").toString();
                        if ("true".equalsIgnoreCase(isSubDomain)) {
                        	completeDataObj.put("isSubDomain", true);
                        } else {
                        	completeDataObj.put("isSubDomain", false);
                        }
                    }
                    if (deviceType.equals("Check Point") && completeDataObj.has("ruleStatus")) {
                        final String ruleStatus = completeDataObj.get("ruleStatus").toString();
                        if ("true".equalsIgnoreCase(ruleStatus)) {
                        	completeDataObj.put("ruleStatus", true);
                        } else {
                        	completeDataObj.put("ruleStatus", false);
                        }
                    }
                    if ("Sophos".equals(deviceType)) {
                        if (valueMap.containsKey("serviceName")) {
                            localDataProps.put("objName", valueMap.get("serviceName"));
                        } else if (valueMap.containsKey("serviceGroupName")) {
                            localDataProps.put("objName", valueMap.get("serviceGroupName"));
                        } else if (valueMap.containsKey("addressName")) {
                            localDataProps.put("objName", valueMap.get("addressName"));
                        } else if (valueMap.containsKey("addressGroupName")) {
                        	localDataProps.put("objName", valueMap.get("addressGroupName"));
                        } else if (valueMap.containsKey("ruleName")) {
                            localDataProps.put("ruleName", valueMap.get("ruleName"));
                        }
                        if (dataMap.containsKey("sourcePort")) {
                        	completeDataObj.put("sourcePort", dataMap.get("sourcePort"));
                        }
                        if (dataMap.containsKey("destinationPort")) {
                        	completeDataObj.put("destinationPort", dataMap.get("destinationPort"));
                        }
                    }
                    localDataProps.put("rId", (Object)rId);
                    localDataProps.put("mode", (Object)mode);
                    localDataProps.put("executionCommands", finallCommandsList.toString());
                    localDataProps.put("completeObjData", (Object)completeDataObj.toString());
                    if ("ruleObject".equals(type)) {
                        if (dataMap.containsKey("localRuleId")) {
                            localDataProps.put("localRuleId", Long.parseLong((String)dataMap.get("localRuleId")));
                        }
                        if (dataMap.containsKey("layerName")) {
                        	localDataProps.put("policyName", dataMap.get("layerName"));
                        }
                        final HashMap tempMap = new HashMap();
                        tempMap.put("ruleSrc", "sourceList");
                        tempMap.put("ruleDst", "destinationList");
                        tempMap.put("application", "applicationList");
                        tempMap.put("service", "serviceList");
                        tempMap.put("srcIface", "fromZoneList");
                        tempMap.put("dstIface", "toZoneList");
                        final Set<String> keys = localDataProps.stringPropertyNames();
                        for (final String key : keys) {
                            if (tempMap.containsKey(key) && dataMap.containsKey(tempMap.get(key))) {
                            	localDataProps.put(key, dataMap.get(tempMap.get(key)));
                            }
                        }
                        return addOrUpdateLocalRuleDetailsData(localDataProps);
                    }
                    if (dataMap.containsKey("localObjId")) {
                        localDataProps.put("localObjId", Long.parseLong((String)dataMap.get("localObjId")));
                    }
                    if ("serviceObject".equals(type) && dataMap.containsKey("membersList")) {
                        localDataProps.put("objDetails", dataMap.get("membersList"));
                    } else if ("NetworkObject".equals(type) && dataMap.containsKey("membersList")) {
                        localDataProps.put("objAddress", dataMap.get("membersList"));
                    }
                    return addOrUpdateLocalFirewallObjectsData(localDataProps);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final JSONObject resultObj = new JSONObject();
        resultObj.put("result", false);
        return resultObj;
    }

    public static JSONObject replacedCommandsList(final JSONObject commandsObj, final HashMap valueMap, final JSONArray typeBasedParamsList, final String deviceType, final String mode) {
        final JSONObject updatedCommandsObj = new JSONObject();
        try {
            if (mode.equals("CLI")) {
                final JSONArray addCommandsList = commandsObj.getJSONArray("commandsList");
                final JSONArray commandsArray = new JSONArray();
                for (int i = 0; i < addCommandsList.length(); ++i) {
                    String command = addCommandsList.get(i).toString();
                    if (command.contains("<@")) {
                        for (int j = 0; j < typeBasedParamsList.length(); ++j) {
                            final String paramName = typeBasedParamsList.get(j).toString();
                            if (valueMap.containsKey(paramName) && !"".equals(valueMap.get(paramName))) {
                                if (deviceType.equals("Paloalto") && paramName.equalsIgnoreCase("ruleStatus")) {
                                    if ("yes".equalsIgnoreCase((String)valueMap.get(paramName))) {
                                        command = command.replaceAll("<@" + paramName + "@>", "no");
                                    } else {
                                        command = command.replaceAll("<@" + paramName + "@>", "yes");
                                    }
                                } else {
                                    // Single values go through cliValue; member lists come already formatted by the vendor helper.
                                    command = command.replaceAll("<@" + paramName + "@>", paramName.endsWith("List") ? Matcher.quoteReplacement((String) valueMap.get(paramName)) : cliValue((String) valueMap.get(paramName)));
                                }
                            } else {
                                RuleAdministrationUtil.LOGGER.info(" Value not available in valueMap, so can't replace the value : paramName : " + paramName + " , command: " + command);
                            }
                        }
                    }
                    commandsArray.put((Object)command);
                }
                updatedCommandsObj.put("commandsList", (Object)commandsArray);
            } else if (mode.equals("API")) {
                String command = commandsObj.get("data").toString();
                if (command.contains("<@")) {
                    for (int j = 0; j < typeBasedParamsList.length(); ++j) {
                        final String paramName = typeBasedParamsList.get(j).toString();
                        if (valueMap.containsKey(paramName)) {
                            if (deviceType.equals("Paloalto") && paramName.equalsIgnoreCase("ruleStatus")) {
                                if ("yes".equalsIgnoreCase((String)valueMap.get(paramName))) {
                                    command = command.replaceAll("<@" + paramName + "@>", "no");
                                } else {
                                    command = command.replaceAll("<@" + paramName + "@>", "yes");
                                }
                            } else {
                                // A value the template puts in quotes is JSON-escaped; others (numbers, member lists) are kept as given.
                                command = command.replaceAll("\"<@" + paramName + "@>\"", "\"" + jsonValue((String) valueMap.get(paramName)) + "\"").replaceAll("<@" + paramName + "@>", Matcher.quoteReplacement((String) valueMap.get(paramName)));
                            }
                        } else {
                            RuleAdministrationUtil.LOGGER.info(" Value not available in valueMap, so can't replace the value : paramName : " + paramName + " , command: " + command);
                        }
                    }
                }
                updatedCommandsObj.put("data", (Object)command);
                updatedCommandsObj.put("url", commandsObj.get("url").toString());
                if (commandsObj.has("tagValue")) {
                    updatedCommandsObj.put("tagValue", commandsObj.get("tagValue"));
                }
                if (commandsObj.has("requestType")) {
                    updatedCommandsObj.put("requestType", commandsObj.get("requestType"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return updatedCommandsObj;
    }


	 /**
	  * This adds or updates one LocalFirewallObjects row from props. Values are cast directly, so
	  * a key holding the wrong type throws ClassCastException. That exception is caught, and the
	  * call returns result false.
	  */
	 public static JSONObject addOrUpdateLocalFirewallObjectsData( Properties props )
	 {
			JSONObject resultObj = new JSONObject();
			try
			 {
				   Long rId = null ;
			       if(props.containsKey("rId"))
				   {
			    	   rId = (Long)props.get("rId");
				   }
			       
			       String objName = null ;
			       if(props.containsKey("objName"))
				   {
			    	   objName= (String)props.get("objName");
				   }
			       
			       String type = null;
			       if(props.containsKey("type"))
					  {
				    	   type= (String)props.get("type");
					  }
			       
			       String objType = null;
			       if(props.containsKey("objType"))
					  {
				    	   objType= (String)props.get("objType");
					  }
				   
			       String objAddress = null;
				   if(props.containsKey("objAddress"))
					  {
					   	objAddress= (String)props.get("objAddress");
					  }
				   
				   String protocol = null;
				   if(props.containsKey("protocol"))
					  {
					   	protocol= (String)props.get("protocol");
					  }
				   
				   String objDetails = null;
				   if(props.containsKey("objDetails"))
					  {
					   	objDetails= (String)props.get("objDetails");
					  }
				   
				   String changeType = null;
				   if(props.containsKey("changeType"))
					  {
					   	changeType= (String)props.get("changeType");
					  }
				   
				   // The time is captured once and used as ADDED_TIME, only on insert.
				   Date date = new Date();
				   long timeMilli = date.getTime();
				   
				   String executionCommands = null;
				   if(props.containsKey("executionCommands"))
					  {
					   	executionCommands= (String)props.get("executionCommands");
					  }
				   
				   String completeObjData = null;
				   if(props.containsKey("completeObjData"))
					  {
					   completeObjData= (String)props.get("completeObjData");
					  }
				   
				   String mode = null;
				   if(props.containsKey("mode"))
					  {
					   mode= (String)props.get("mode");
					  }
				   String resulstObj = null;
				   if(props.containsKey("resulstObj"))
					  {
					   resulstObj= (String)props.get("resulstObj");
					  }
				   
				   // If "localObjId" is present, this is an update of that row. Only the fields
				   // supplied in props change; null fields keep their stored value. If the key is
				   // absent, a new row is inserted.
				   if(props.containsKey("localObjId"))
				   {
					   Long localRuleId = (Long)props.get("localObjId");
					   resultObj.put("localObjId", localRuleId.toString());
					   UpdateQueryImpl updateQry = new UpdateQueryImpl("LocalFirewallObjects");
					   Criteria crit = new Criteria(new Column("LocalFirewallObjects","LOCAL_OBJ_ID"),localRuleId,QueryConstants.EQUAL);
					   updateQry.setCriteria(crit);

					   if(objName!=null)
					   {
						   updateQry.setUpdateColumn("OBJ_NAME", objName);
					   }
					   if(type!=null)
					   {
						   updateQry.setUpdateColumn("TYPE", type);
					   }
					   if(objType!=null)
					   {
						   updateQry.setUpdateColumn("SUB_TYPE", objType);
					   }
					   if(objAddress!=null)
					   {
						   updateQry.setUpdateColumn("OBJ_ADDRESS", objAddress);
					   }
					   
					   if(protocol!=null)
					   {
						   updateQry.setUpdateColumn("PROTOCOL", protocol);
					   }
					   if(objDetails!=null)
					   {
						   updateQry.setUpdateColumn("DETAILS", objDetails);
					   }
					   if(changeType!=null)
					   {
						   updateQry.setUpdateColumn("CHANGE_TYPE", changeType);
					   }
					   
					   // USER is written whenever the key exists. USER_ID is written only if
					   // getUserId finds an id for that name; otherwise the stored USER_ID keeps
					   // its old value.
					   if(props.containsKey("user"))
					   {
						   String userName = (String) props.get("user");
						   updateQry.setUpdateColumn("USER", userName);	
						   
						   Long userIdValue = getUserId(userName);
						   if(userIdValue!=null)
						   {
							   updateQry.setUpdateColumn("USER_ID", userIdValue);
						   }
						   
					   }
					   
					   if(executionCommands!=null)
					   {
						   updateQry.setUpdateColumn("EXECUTION_COMMANDS", executionCommands);
					   }
					   if(completeObjData!=null)
					   {
						   updateQry.setUpdateColumn("COMPLETE_OBJ_DATA", completeObjData);
					   }
					   if(mode!=null)
					   {
						   updateQry.setUpdateColumn("MODE", mode);
					   }
					   if(props.containsKey("status"))
					   {
						   updateQry.setUpdateColumn("STATUS", (Integer)props.get("status") );
					   }
					   if(props.containsKey("remarks"))
					   {
						   updateQry.setUpdateColumn("REMARKS", (String)props.get("remarks") );
					   }
					   
					   if(props.containsKey("reviewStatus"))
					   {
						   updateQry.setUpdateColumn("REVIEW_STATUS", (Integer)props.get("reviewStatus") );
					   }
					   if(props.containsKey("reviewedTime"))
					   {
						   updateQry.setUpdateColumn("REVIEWED_TIME", (Long)props.get("reviewedTime") );
					   }
					   if(props.containsKey("reviewedUser"))
					   {
						   updateQry.setUpdateColumn("REVIEWED_USER", (String)props.get("reviewedUser") );
					   }
					   
					   if(resulstObj!=null)
					   {
						   updateQry.setUpdateColumn("EXECUTED_COMMANDS_RESULT", resulstObj);
					   }
					   
					   DataAccess.update(updateQry);
					   resultObj.put("result", true);
				   }
				   else
				   {
			    	   String user = (String) props.get("user");
			    	   // A new row always starts with STATUS 1 and REVIEW_STATUS 0. Any "status"
			    	   // or "reviewStatus" given in props is applied only on update.
			    	   int status = 1;//default value status =1	

			    	   Row row = new Row("LocalFirewallObjects");
			    	   // The id is taken from getMaxId and set only when it is non-null and
			    	   // non-zero. If it is null or zero, LOCAL_OBJ_ID is left unset and
			    	   // "localObjId" is missing from the result.
			    	   Long maxObjId = getMaxId("LocalFirewallObjects", "LOCAL_OBJ_ID");
			    	   if(maxObjId!=null && maxObjId!=0 )
			    	   {
			    		   row.set("LOCAL_OBJ_ID", maxObjId);
			    		   resultObj.put("localObjId", maxObjId.toString()) ;

			    	   }
			    	   
			    	   row.set("RID", rId);
			    	   
			    	   row.set("OBJ_NAME", objName);
			    	   row.set("TYPE", type);
			    	   row.set("SUB_TYPE", objType);
			    	   
			    	   if(objAddress!=null)
			    	   {
			    		   row.set("OBJ_ADDRESS", objAddress);
			    	   }
			    	   
			    	   if(resulstObj!=null)
			    	   {
			    		   row.set("EXECUTED_COMMANDS_RESULT", resulstObj);
			    	   }
			    	   
			    	   if(protocol!=null)
			    	   {
			    		   row.set("PROTOCOL", protocol);
			    	   }
			    	   if(objDetails!=null)
			    	   {
			    		   row.set("DETAILS", objDetails);	   
			    	   }
			    	   // On insert, CHANGE_TYPE, USER and the command fields are set even when
			    	   // they are null. The optional fields above are set only when a value is
			    	   // given.
			    	   row.set("CHANGE_TYPE", changeType );
			    	   row.set("ADDED_TIME", timeMilli );
			    	   row.set("USER", user);	   
			    	   
			    	   Long userIdValue = getUserId(user);
					   if(userIdValue!=null)
					   {
						   row.set("USER_ID", userIdValue);
					   }
					   
			    	   row.set("EXECUTION_COMMANDS", executionCommands);
			    	   row.set("COMPLETE_OBJ_DATA", completeObjData);
			    	   row.set("MODE",mode);
			    	   row.set("STATUS", status);
			    	   // A new object always starts unreviewed, with REVIEW_STATUS 0.
			    	   row.set("REVIEW_STATUS", 0);
			    	   DataObject dataObj = DataAccess.constructDataObject();
			    	   dataObj.addRow(row);
			    	   DataAccess.add(dataObj);
			    	   resultObj.put("result", true);
				   }
			   }
			  catch(Exception ex)
			   {
				   ex.printStackTrace();
				   resultObj.put("result", false);
			   }
			  return resultObj;
	 }
	 
	 /**
	  * This deletes every row whose LOCAL_OBJ_ID equals the given id. It returns false only when
	  * the delete throws, and matching no rows still counts as success.
	  */
	 public static boolean deleteLocalFirewallObjectsData( Long localObjId )
	 {
			try
			 {
				   Criteria crit = new Criteria(new Column("LocalFirewallObjects","LOCAL_OBJ_ID"),localObjId,QueryConstants.EQUAL);
				   DataAccess.delete("LocalFirewallObjects", crit);
				   return true;
			 }
			 catch(Exception ex)
			 {
				ex.printStackTrace();
				return false;
			 }
	 }
	 
	 /**
	  * This adds or updates one LocalRuleDetails row. The key "localRuleId" selects an update, but
	  * the id is reported back under "localObjId" in both branches.
	  */
	 public static JSONObject addOrUpdateLocalRuleDetailsData( Properties props )
	 {
		   JSONObject resultObj = new JSONObject();
		   try
		   {
			   Long rId = null;
			   if(props.containsKey("rId"))
			   {
				   rId = (Long)props.get("rId");
			   }
			   
			   boolean isImpactReport = false ; 
			   
			   if(props.containsKey("isImpactReport"))
			   {
				   // Only the string "true", in any case, turns on impact report mode. getProperty
				   // returns null for a value that is not a String, so such a value leaves the
				   // flag false.
				   if("true".equalsIgnoreCase(props.getProperty("isImpactReport")))
				   {
					   isImpactReport = true ;
				   }
			   }

			   String policyName = null;
			   if (props.containsKey("policyName")) {
				   policyName = (String) props.get("policyName");
			   }
			   
			   String ruleName = null;
			   if (props.containsKey("ruleName")) {
				   ruleName= (String) props.get("ruleName");
			   }

			   // "Any" is the default, so an insert without a source still gets a value. The same
			   // default means an update without "ruleSrc" resets the column to "Any". Destination
			   // and service below follow the same rule.
			   String ruleSrc = "Any";
			   
			   if (props.containsKey("ruleSrc")) {
				   ruleSrc = (String) props.get("ruleSrc");
			   }
			   
			   String ruleDst = "Any";
			   
			   if (props.containsKey("ruleDst")) {
				   ruleDst = (String) props.get("ruleDst");
			   }
			   
			   String srcIface = null;
			   if (props.containsKey("srcIface")) {
				   srcIface = (String) props.get("srcIface");
			   }
			   String dstIface = null;
			   if (props.containsKey("dstIface")) {
				   dstIface = (String) props.get("dstIface");
			   }
			   
			   String service = "Any";
			   if (props.containsKey("service")) {
				   service = (String) props.get("service");
			   }
			   String application = null;
			   if (props.containsKey("application")) {
				   application = (String) props.get("application");
			   }			   
			   String ruleAction = null;
			   if (props.containsKey("ruleAction")) {
				   ruleAction = (String) props.get("ruleAction");
			   }
			   
			   String changeType = null;
			   if (props.containsKey("changeType")) {
				   changeType = (String) props.get("changeType");
			   }
			   
			   Date date = new Date();
			   long timeMilli = date.getTime();
			   
			   String executionCommands = null;
			   if(props.containsKey("executionCommands"))
			   {
				   executionCommands = (String)props.get("executionCommands");
			   }
			   
			   // The rule data is read from the "completeObjData" key, not a rule-specific key.
			   // When it is non-empty, it must be valid JSON, or the whole call fails with result
			   // false. Any list present in it overrides the matching ruleSrc, ruleDst, service,
			   // srcIface or dstIface value taken from props.
			   String completeRuleData = null;
			   if (props.containsKey("completeObjData")) {
				   completeRuleData = (String) props.get("completeObjData");
				   if(! "".equals(completeRuleData))
				   {
					 
						   JSONObject obj = new JSONObject(completeRuleData);

						   if(obj.has("sourceList"))
						   {
							   ruleSrc = obj.get("sourceList").toString();
						   }

						   if(obj.has("destinationList"))
						   {
							   ruleDst = obj.get("destinationList").toString();
						   }

						   if(obj.has("serviceList"))
						   {
							   service = obj.get("serviceList").toString();
						   }

						   if(obj.has("fromZoneList"))
						   {
							   srcIface = obj.get("fromZoneList").toString();
						   }
			   
						   if(obj.has("toZoneList"))
						   {
							   dstIface = obj.get("toZoneList").toString();
						   }
					   
				   }
			   }
			   
			   String resulstObj = null;
			   if(props.containsKey("resulstObj"))
			   {
				   resulstObj = (String)props.get("resulstObj");
			   }
			   
			   // mode is read without a containsKey check. A missing key gives null, which both
			   // branches skip.
			   String mode = (String)props.get("mode");
			   
			   if(props.containsKey("localRuleId"))
			   {
				   Long localRuleId = (Long)props.get("localRuleId");
				   resultObj.put("localObjId", localRuleId.toString());
				   UpdateQueryImpl updateQry = new UpdateQueryImpl("LocalRuleDetails");
				   Criteria crit = new Criteria(new Column("LocalRuleDetails","LOCAL_RULE_ID"),localRuleId,QueryConstants.EQUAL);
				   updateQry.setCriteria(crit);

				   // For an impact report update, every other column is skipped and only
				   // IMPACT_REPORT_ID below can change. Because of defaults like "Any", a normal
				   // update without the flag always writes RULE_SRC, RULE_DST and SERVICE.
				   if(policyName!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("POLICY_NAME", policyName);
				   }
				   
				   if(ruleName!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("RULENAME", ruleName);
				   }
				   
				   if(ruleSrc!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("RULE_SRC", ruleSrc);
				   }
				   if(ruleDst!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("RULE_DST", ruleDst);
				   }
				   if(srcIface!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("SRC_INT", srcIface);
				   }
				   if(dstIface!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("DST_INT", dstIface);
				   }
				   if(service!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("SERVICE", service);
				   }
				   if(application!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("APPLICATION", application);
				   }
				   if(ruleAction!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("RULE_ACTION",ruleAction);
				   }
				   if(changeType!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("CHANGE_TYPE", changeType );
				   }
				   if(props.containsKey("user") && (!isImpactReport))
				   {
					   String user = (String) props.get("user");
					   updateQry.setUpdateColumn("USER", user);
					   Long userIdValue = getUserId(user);
					   if(userIdValue!=null)
					   {
						   updateQry.setUpdateColumn("USER_ID", userIdValue);
					   }
				   }
				   if(executionCommands!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("EXECUTION_COMMANDS",executionCommands);
				   }
				   if(completeRuleData!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("COMPLETE_RULE_DATA", completeRuleData);
				   }
				   if(resulstObj!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("EXECUTED_COMMANDS_RESULT", resulstObj);
				   }
				   if(mode!=null && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("MODE", mode);
				   }
				   if(props.containsKey("status") && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("STATUS", (Integer)props.get("status") );
				   }
				   if(props.containsKey("remarks") && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("REMARKS", (String)props.get("remarks") );
				   }
				   
				   if(props.containsKey("reviewStatus") && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("REVIEW_STATUS", (Integer)props.get("reviewStatus") );
				   }
				   if(props.containsKey("reviewedTime") && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("REVIEWED_TIME", (Long)props.get("reviewedTime") );
				   }
				   if(props.containsKey("reviewedUser") && (!isImpactReport))
				   {
					   updateQry.setUpdateColumn("REVIEWED_USER", (String)props.get("reviewedUser") );
				   }
				   
				   // IMPACT_REPORT_ID is the one column written regardless of the impact report
				   // flag.
				   if(props.containsKey("impactReportId") )
				   {
					   updateQry.setUpdateColumn("IMPACT_REPORT_ID", (Long)props.get("impactReportId") );
				   }
				   
				   DataAccess.update(updateQry);
				   resultObj.put("result", true);
			   }
			   else
			   {
				   String user = (String) props.get("user");
				   int status = 1;//default value status =1
				   Row row = new Row("LocalRuleDetails");
				   // The id rule here is the same as for objects: with a null or zero id from
				   // getMaxId, LOCAL_RULE_ID stays unset and the result carries no "localObjId".
				   Long maxObjId = getMaxId("LocalRuleDetails", "LOCAL_RULE_ID");
				   if (maxObjId!=null && maxObjId != 0) {
					   row.set("LOCAL_RULE_ID", maxObjId);
					   resultObj.put("localObjId", maxObjId.toString());
				   }
				   
				   row.set("RID", rId);
				   
				   if(policyName!=null)
				   {
					   row.set("POLICY_NAME", policyName);
				   }
				   row.set("RULENAME", ruleName);
				   row.set("RULE_SRC", ruleSrc);
				   row.set("RULE_DST", ruleDst);
				   if(srcIface!=null)
				   {
					   row.set("SRC_INT", srcIface);
				   }
				   if(dstIface!=null)
				   {
					   row.set("DST_INT", dstIface);
				   }
				   row.set("SERVICE", service);
				   if(application!=null)
				   {
					   row.set("APPLICATION", application);
				   }
				   row.set("RULE_ACTION", ruleAction);
				   row.set("CHANGE_TYPE", changeType);
				   row.set("ADDED_TIME", timeMilli);
				   row.set("USER", user);
				   
				   Long userIdValue = getUserId(user);
					  if(userIdValue!=null)
					  {
						  row.set("USER_ID", userIdValue);
					  }
				   
				   row.set("EXECUTION_COMMANDS",executionCommands);
				   row.set("COMPLETE_RULE_DATA", completeRuleData);
				   if(resulstObj!=null)
				   {
					   row.set("EXECUTED_COMMANDS_RESULT", resulstObj);
				   }
				   if(mode!=null)
				   {
					   row.set("MODE", mode);
				   }
				   row.set("STATUS", status);
				   row.set("REVIEW_STATUS", 0);
				   DataObject dataObj = DataAccess.constructDataObject();
				   dataObj.addRow(row);
				   DataAccess.add(dataObj);
				   resultObj.put("result", true);
			   }
		   }
		   catch(Exception ex)
		   {
			  ex.printStackTrace();
			  resultObj.put("result", false);
		   }
		   return resultObj;
	 }
	 
	 /**
	  * This deletes rows by LOCAL_RULE_ID. It returns true even if nothing matched, and false only
	  * on an exception.
	  */
	 public static boolean deleteLocalRuleDetailsData( Long localRuleId )
	 {
			try
			 {
				   Criteria crit = new Criteria(new Column("LocalRuleDetails","LOCAL_RULE_ID"),localRuleId,QueryConstants.EQUAL);
				   DataAccess.delete("LocalRuleDetails", crit);
				   return true;
			 }
			 catch(Exception ex)
			 {
				ex.printStackTrace();
				return false;
			 }
	 }
	 
	 /**
	  * This inserts a push history row when "pushId" is absent, or updates STATUS and REMARKS on
	  * that row when it is present. It returns the push id. It returns null if an exception
	  * occurs, including an exception after the insert has already happened.
	  */
	 public static Long addOrUpdateFirewallObjPushHistory( Properties prop )
	 {
		    Long pushId = null ;
		    try
		    {
		    	Long rId = (Long)prop.get("rId");
		    	Date date = new Date();
		    	long timeMilli = date.getTime();
		    	
		    	Long configVersionId = getLatestConfigVersionValue(rId);
		    	
		    	if(prop.containsKey("pushId"))
		    	{
		    		pushId = (Long) prop.get("pushId");
		    		UpdateQueryImpl updateQry = new UpdateQueryImpl("FirewallObjPushHistory");
					Criteria crit = new Criteria(new Column("FirewallObjPushHistory","PUSH_ID"),pushId,QueryConstants.EQUAL);
					updateQry.setCriteria(crit);
					// getLatestConfigVersionValue returns -1 when the RID has no config versions
					// or the lookup fails. In that case the previous version column is left
					// unchanged on update. The insert branch below stores -1 as it is.
					if(configVersionId!=-1)
					{
						updateQry.setUpdateColumn("PREVIOUS_CONFIG_VERSION_ID", configVersionId);
					}
					
					if(prop.containsKey("status"))
					{
						updateQry.setUpdateColumn("STATUS", (Integer)prop.get("status") );
					}
					if(prop.containsKey("remarks"))
					{
						updateQry.setUpdateColumn("REMARKS", (String)prop.get("remarks") );
					}
		    		DataAccess.update(updateQry);
		    	}
		    	else
		    	{
		    		Row row = new Row("FirewallObjPushHistory");
		    		row.set("RID",rId);
		    		row.set("PUSHED_TIME", timeMilli);
		    		row.set("PREVIOUS_CONFIG_VERSION_ID",configVersionId);
		    		DataObject dataObj = DataAccess.constructDataObject();
			    	dataObj.addRow(row);
			    	DataAccess.add(dataObj);
			    	
			    	// The new row's PUSH_ID is not returned by the add, so it is read back by
			    	// matching RID and PUSHED_TIME. Two pushes for the same RID in the same
			    	// millisecond would match more than one row, and the first row returned is
			    	// taken.
			    	Criteria crit = new Criteria(new Column("FirewallObjPushHistory","RID"),rId,QueryConstants.EQUAL);
					crit = crit.and(new Criteria(new Column("FirewallObjPushHistory","PUSHED_TIME"),timeMilli,QueryConstants.EQUAL)); 
					DataObject dobj = DataAccess.get("FirewallObjPushHistory",crit);
					row = dobj.getFirstRow("FirewallObjPushHistory");
					pushId = (Long)row.get("PUSH_ID");
		    				          
		    	}
		   }
		   catch(Exception ex)
		   {
			   ex.printStackTrace();
		   }
		   return pushId ;
	 }
	 
	 public static Long getLatestConfigVersionValue( Long rId )
	 {
		 // The sentinel -1 is returned when no row matches and also when the query throws. Callers
		 // cannot tell these two cases apart.
		 Long latestConfVerID = new Long(-1);
		 try
		 {
			  SelectQueryImpl sql = new SelectQueryImpl(new Table("ConfigVersions"));
	          sql.addSelectColumn(new Column("ConfigVersions", "VERSION_ID"));
	          sql.addSelectColumn(new Column("ConfigVersions", "VERSION_NO"));
	          sql.addSelectColumn(new Column("ConfigVersions", "RID"));

	          Criteria crit = new Criteria(new Column("ConfigVersions", "RID"), rId, QueryConstants.EQUAL);

	          sql.setCriteria(crit);
	          // The sort is descending on VERSION_ID, so the first row returned is the highest
	          // version id for this RID. That id is treated as the latest version, whatever
	          // VERSION_NO says.
	          sql.addSortColumn(new SortColumn("ConfigVersions", "VERSION_ID",false)) ;

	          DataObject latestConfigDO = DataAccess.get(sql);
	          if (!latestConfigDO.isEmpty()) 
	          {
	        	  latestConfVerID = (Long)latestConfigDO.getFirstValue("ConfigVersions", "VERSION_ID");  
	          }
	          return latestConfVerID;
		 }
		 catch(Exception ex)
		 {
			 ex.printStackTrace();
		 }
		 return latestConfVerID ;
	 }


    /**
     * Writes one change-history record from the given properties. Returns true on success and
     * false if any step throws; the exception is printed, not rethrown.
     */
    public static boolean addOrUpdateFirewallObjChangeHistory(Properties props) {
        try {
            Long rId = (Long) props.get("rId");
            String deviceType = getDeviceTypeFor(rId);
            Long pushId = (Long) props.get("pushId");
            String type = (String) props.get("type");
            String changeType = (String) props.get("changeType");
            String objName = (String) props.get("objName");
            String existingRawData = null;
            if(props.containsKey("existingRawData")){
                existingRawData = (String) props.get("existingRawData");
            }
            String existingData = (String) props.get("existingData");
            String completeObjData = (String) props.get("completeObjData");
            String mode = (String) props.get("mode");
            String user = (String) props.get("user");
            String firewallUser = (String) props.get("firewallUser");
            Date date = new Date();
            long currentTime = date.getTime();
            // "reviewedTime" must be present and a Long. A missing key makes the unboxing throw,
            // and the method then returns false. The value -1 means "leave REVIEWED_TIME
            // unchanged" on update, but it is stored as given on insert.
            long reviewedTime = (Long) props.get("reviewedTime");
            String reviewedUser = (String) props.get("reviewedUser");
            String remarks = (String) props.get("remarks");
            String resulstObj = null;
            if(props.containsKey("resulstObj")){
                resulstObj = (String) props.get("resulstObj");
            }
            // If "objId" is present, the existing history row is updated and only non-null fields
            // are written. Otherwise a new row is inserted. TYPE and CHANGE_TYPE are always
            // written on update, even when null.
            if(props.containsKey("objId")){
                Long objId = (Long) props.get("objId");

                UpdateQueryImpl updateQry = new UpdateQueryImpl("FirewallObjChangeHistory");
                Criteria crit = new Criteria(new Column("FirewallObjChangeHistory", "OBJID"), objId, QueryConstants.EQUAL);
                updateQry.setCriteria(crit);
                if(objName != null){
                    updateQry.setUpdateColumn("NAME", objName);
                }
                updateQry.setUpdateColumn("TYPE", type);
                updateQry.setUpdateColumn("CHANGE_TYPE", changeType);
                if(existingRawData != null){
                    updateQry.setUpdateColumn("EXISTING_RAW_DATA", existingRawData);
                }
                if(existingData != null){
                    updateQry.setUpdateColumn("EXISTING_DATA", existingData);
                }
                if(completeObjData != null){
                    updateQry.setUpdateColumn("COMPLETE_OBJ_DATA", completeObjData);
                }
                if(mode != null){
                    updateQry.setUpdateColumn("MODE", mode);
                }
                if(user != null){
                    updateQry.setUpdateColumn("USER", user);
                    Long userIdValue = getUserId(user);
                    if(userIdValue != null){
                        updateQry.setUpdateColumn("USER_ID", userIdValue);
                    }
                }
                if(remarks != null){
                    updateQry.setUpdateColumn("REMARKS", remarks);
                }
                if(reviewedTime != -1){
                    updateQry.setUpdateColumn("REVIEWED_TIME", reviewedTime);
                }
                if(reviewedUser != null){
                    updateQry.setUpdateColumn("REVIEWED_USER", reviewedUser);
                }
                if(firewallUser != null){
                    updateQry.setUpdateColumn("FIREWALL_USER", firewallUser);
                }
                if(resulstObj != null){
                    updateQry.setUpdateColumn("EXECUTED_COMMANDS_RESULT", resulstObj);
                }
                // Paloalto rows get STATUS 0 and all other device types get STATUS 1, on both
                // update and insert.
                if("Paloalto".equals(deviceType)){
                    updateQry.setUpdateColumn("STATUS", 0);
                }else{
                    updateQry.setUpdateColumn("STATUS", 1);
                }
                DataAccess.update(updateQry);
            }else{
                // For a Sophos add with no prior data ("-"), EXISTING_DATA is replaced by {"uuid":
                // <_ref>}. This happens only when the result is a JSON array of exactly one
                // element whose "remarks" is itself a JSON object containing "_ref". In every
                // other case EXISTING_DATA stays "-".
                if("Sophos".equalsIgnoreCase(deviceType) && "add".equalsIgnoreCase(changeType) && "-".equalsIgnoreCase(existingData)){
                    JSONObject existingDataObj = new JSONObject();
                    if(resulstObj!=null && resulstObj.startsWith("[")){
                        JSONArray resultArray = new JSONArray(resulstObj);
                        if(resultArray.length()==1){
                            JSONObject restulObj = new JSONObject(resultArray.get(0).toString());
                            if(restulObj.has("remarks")){
                                String remarksStr = restulObj.get("remarks").toString();
                                if(remarksStr.startsWith("{")){
                                    JSONObject remarkObj = new JSONObject(remarksStr);
                                    if(remarkObj.has("_ref")){
                                        String uuid = remarkObj.get("_ref").toString();
                                        existingDataObj.put("uuid", uuid);
                                        existingData = existingDataObj.toString();
                                    }
                                }
                            }
                        }
                    }
                }
                Row row = new Row("FirewallObjChangeHistory");
                row.set("RID", rId);
                row.set("NAME", objName);
                row.set("PUSH_ID", pushId);
                row.set("TYPE", type);
                row.set("CHANGE_TYPE", changeType);
                if(existingRawData!=null){
                    row.set("EXISTING_RAW_DATA", existingRawData);
                }
                row.set("EXISTING_DATA", existingData);
                row.set("COMPLETE_OBJ_DATA", completeObjData);
                if(resulstObj != null){
                    row.set("EXECUTED_COMMANDS_RESULT", resulstObj);
                }
                row.set("MODE", mode);
                row.set("USER", user);
                // getUserId is called even when user is null. The USER_ID column is set only when
                // a value comes back.
                Long userIdValue = getUserId(user);
                if(userIdValue != null){
                    row.set("USER_ID", userIdValue);
                }
                // EXECUTED_TIME is set only on insert, so an update keeps the original execution
                // time.
                row.set("EXECUTED_TIME", currentTime);
                row.set("REMARKS", remarks);
                row.set("REVIEWED_TIME", reviewedTime);
                row.set("REVIEWED_USER", reviewedUser);
                if(firewallUser != null){
                    row.set("FIREWALL_USER", firewallUser);
                }
                if("Paloalto".equals(deviceType)){
                    row.set("STATUS", 0);
                }else{
                    row.set("STATUS", 1);
                }
                DataObject dataObj = DataAccess.constructDataObject();
                dataObj.addRow(row);
                DataAccess.add(dataObj);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes history rows by OBJID. Returns false only if the delete throws.
     */
    public static Boolean deleteFirewallObjChangeHistory(Long objId){
        try {
            Criteria crit = new Criteria(new Column("FirewallObjChangeHistory", "OBJID"), objId, QueryConstants.EQUAL);
            DataAccess.delete("FirewallObjChangeHistory", crit);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
    
    
    
    /**
     * Returns a subset of the stored row: rId, existingData, completeObjData, changeType and type.
     * Returns null when no row matches or on error. If more than one row matches, only the first
     * is read.
     */
    public static Properties getFirewallObjChangeHistory(Long objId) {
        try {
            Criteria crit = new Criteria(new Column("FirewallObjChangeHistory", "OBJID"), objId, QueryConstants.EQUAL);
            DataObject dobj = DataAccess.get("FirewallObjChangeHistory", crit);
            if (dobj.isEmpty()) {
                return null;
            }
            Row row = dobj.getFirstRow("FirewallObjChangeHistory");
            Long rId = (Long) row.get("RID");
            String existingData = (String) row.get("EXISTING_DATA");
            String completeObjData = (String) row.get("COMPLETE_OBJ_DATA");
            String changeType = (String) row.get("CHANGE_TYPE");
            String type = (String) row.get("TYPE");
            
            // Properties is a Hashtable, so put throws on a null value. A row with any of these
            // columns null makes this method return null.
            Properties props = new Properties();
            props.put("rId", rId);
            props.put("existingData", existingData);
            props.put("completeObjData", completeObjData);
            props.put("changeType", changeType);
            props.put("type", type);
            return props;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Runs the optional show commands, then the change commands, on an open CLI session. Returns
     * JSON with "resultArray", "status", "remarks" and, when a show command ran, "rawData". If an
     * exception escapes, the partially filled object is returned, possibly without those keys.
     */
    public static JSONObject executeAdministrationCLICommands(CLISession cli, Properties prop, JSONObject dataObj,Long rId,String deviceType,Boolean isVirtualDom){
        JSONObject resultObj = new JSONObject();
        boolean isVdom = isVirtualDom;
        boolean commandStatus = true;
        String remarks = "Successfully executed.";
        try{
            JSONArray resultObjArray = new JSONArray();
            JSONArray commandArray = dataObj.getJSONArray("commandsList");

            String promptToMatch = prop.getProperty("enablePrompt");
            // The enable prompt is preferred. The plain prompt is used when the enable prompt is
            // missing or blank.
            promptToMatch = promptToMatch != null && !"".equals(promptToMatch.trim()) ? promptToMatch :  prop.getProperty("prompt");
            CLIMessage msg = null;

            prop.getProperty("protocol");
            boolean isPaloAlto = "Paloalto".equals(deviceType);
            boolean isSonicwall = "SonicWall".equals(deviceType);
            
            JSONArray showCmdArray = null;
            // Show commands are fetched only for edit or delete, to capture the object's current
            // configuration before it is changed.
            if(!dataObj.isNull("changeType")){
                String changeType = dataObj.get("changeType").toString();
                if("edit".equals(changeType) || "delete".equals(changeType)){
                    String type = dataObj.get("type").toString();
                    String subType = dataObj.get("subType").toString();

                    JSONObject showCmdObj = getAdministrationShowCommands(deviceType, "CLI", type, subType);

                    // Paloalto and Check Point adjust the generic show commands using the request
                    // data. Other device types use them as returned.
                    if(deviceType.equals("Paloalto")){
                        PaloaltoRuleAdminUtil.getInstance();
                        showCmdObj = PaloaltoRuleAdminUtil.updateShowCommands(showCmdObj,dataObj,"CLI",type,subType);
                    }else if(deviceType.equals("Check Point")){
                        CheckPointRuleAdminUtil.getInstance();
                        showCmdObj = CheckPointRuleAdminUtil.updateShowCommands(showCmdObj,dataObj,"CLI",type,subType);
                    }
                    if(!showCmdObj.isNull("commandsList")){
                        showCmdArray = showCmdObj.getJSONArray("commandsList");
                    }

                }
            }

            // In the virtual domain branch, Check Point placeholders are not substituted and
            // outputs are not post-processed, apart from the show-output cleanup.
            if(isVdom){
                if(showCmdArray != null){
                    for(int i=0;i<showCmdArray.length();i++){
                        String command = showCmdArray.get(i).toString();
                        msg = DeviceConnection.getInstance().executeVdomCommands(cli, command, promptToMatch, prop, true);
                        // Only commands containing "show " feed rawData. With several such
                        // commands, the last one's output wins.
                        if(msg != null && command.contains("show ")){
                            String messageData = msg.getData();
                            if(deviceType.equals("Paloalto")){
                                PaloaltoRuleAdminUtil.getInstance();
                                messageData = PaloaltoRuleAdminUtil.getUpdatedCLIOutput(messageData);
                            }else if(deviceType.equals("Check Point")){
                                CheckPointRuleAdminUtil.getInstance();
                                messageData = CheckPointRuleAdminUtil.getUpdatedCLIOutput(messageData);
                            }
                            resultObj.put("rawData", messageData);
                        }
                    }
                }
                // Commands run in order and stop at the first failure. After one fails, every
                // later command is still listed, with status "false" and remarks "Not Executed",
                // so the result array always has one entry per command.
                for(int i=0;i<commandArray.length();i++){
                    String command = commandArray.get(i).toString();
                    JSONObject statusObj = new JSONObject();
                    if(commandStatus){
                        try{
                            msg = DeviceConnection.getInstance().executeVdomCommands(cli, command, promptToMatch, prop, true);
                            if(msg != null){
                                String messageData = msg.getData();
                                boolean isErrorSetup = checkMsgData(messageData);
                                if(isErrorSetup){
                                    commandStatus = false;
                                    statusObj.put("command",command);
                                    statusObj.put("status","false");
                                    statusObj.put("remarks",messageData);
                                    remarks = messageData;
                                }else{
                                    commandStatus = true;
                                    statusObj.put("command",command);
                                    statusObj.put("status","true");
                                    statusObj.put("remarks",messageData);
                                    // Unlike the non-virtual-domain branch, a successful command's
                                    // full output goes into its remarks and no "rawData" is added
                                    // per command.
                                    remarks = messageData;
                                }
                            }else{
                                commandStatus = false;
                                statusObj.put("command",command);
                                statusObj.put("status","false");
                                statusObj.put("remarks","Found null return value.");
                                remarks = "Found null return value.";
                             }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            commandStatus = false;

                            statusObj.put("command",command);
                            statusObj.put("status","false");
                            statusObj.put("remarks","Exception : "+ex.getMessage());
                            remarks = "Exception : "+ex.getMessage();
                         }
                    }else{
                        statusObj.put("command",command);
                        statusObj.put("status","false");
                        statusObj.put("remarks","Not Executed");
                    }
                    resultObjArray.put(statusObj);
                }
            }else{
                // mgmtPassword starts as "", not null. For other device types,
                // command.contains("") is always true and replace("", ...) would insert the mask
                // between every character. The masking step runs only for Check Point, so this
                // does not happen.
                String mgmtUserName,mgmtPassword="",domain=null;
                JSONArray newCommandArray,newShowCmdArray;
                // Placeholders are filled only in commands that contain "<@user@>". With no
                // domain, everything from " domain " onward is cut off, so the command runs
                // without a domain argument.
                if("Check Point".equals(deviceType)){
                    // Fill the management credential and domain placeholders into the commands
                    StringUtils sUtil = new StringUtils();
                    mgmtUserName = prop.getProperty("mgmtUserName");
                    mgmtPassword = prop.getProperty("mgmtPassword");
                    if(prop.containsKey("domain")){
                        domain = prop.getProperty("domain");
                    }
                    newCommandArray = new JSONArray();
                    for(int i = 0; i < commandArray.length(); i++){
                        String command = commandArray.get(i).toString();
                        if(command.contains("<@user@>")){
                            command = command.replace("<@user@>", mgmtUserName);
                            command = command.replace("<@password@>", mgmtPassword);
                            if(domain != null){
                                command = command.replace("<@domain@>", domain);
                            }else{
                                command = sUtil.substringBefore(command, " domain ");
                            }
                        }
                        newCommandArray.put(command);
                    }
                    commandArray = newCommandArray;

                    if(showCmdArray != null){
                        newShowCmdArray = new JSONArray();
                        for(int i=0; i<showCmdArray.length(); i++){
                            String command = showCmdArray.get(i).toString();
                            if(command.contains("<@user@>")){
                                command = command.replace("<@user@>", mgmtUserName);
                                command = command.replace("<@password@>", mgmtPassword);
                                if(domain != null){
                                    command = command.replace("<@domain@>", domain);
                                }else{
                                    command = sUtil.substringBefore(command, " domain ");
                                }
                            }
                            newShowCmdArray.put(command);
                        }
                        showCmdArray = newShowCmdArray;
                    }
                }
                if(showCmdArray != null){
                    for(int i=0;i<showCmdArray.length();i++){
                        String command = showCmdArray.get(i).toString();
                        // PaloAlto and SonicWall share the config-mode command path. Every other
                        // device type uses the generic executeCommand.
                        if(isPaloAlto || isSonicwall){
                            msg = DeviceConnection.getInstance().executePaloAltoConfigCommand(cli, command, promptToMatch, true);
                        }else{
                            msg = DeviceConnection.getInstance().executeCommand(cli, command, promptToMatch, true);
                            if("Check Point".equals(deviceType)){
                                // For Check Point there is a fixed 3-second pause after each
                                // command before the next one is sent.
                                TimeUnit.SECONDS.sleep(3L);
                            }
                        }
                        if(msg != null && command.contains("show ")){
                            String messageData = msg.getData();
                            if(deviceType.equals("Paloalto")){
                                PaloaltoRuleAdminUtil.getInstance();
                                messageData = PaloaltoRuleAdminUtil.getUpdatedCLIOutput(messageData);
                            }else if(deviceType.equals("Check Point")){
                                CheckPointRuleAdminUtil.getInstance();
                                messageData = CheckPointRuleAdminUtil.getUpdatedCLIOutput(messageData);
                            }
                            resultObj.put("rawData", messageData);
                        }
                    }
                }
                // Same run-until-first-failure rule as the virtual domain branch. Each entry's
                // "status" is the string "true" or "false", while the overall "status" written at
                // the end is a boolean.
                for(int i=0;i<commandArray.length();i++){
                    String command = commandArray.get(i).toString();
                    JSONObject statusObj = new JSONObject();
                    if(commandStatus){
                        try{
                            if(isPaloAlto || isSonicwall){
                                msg = DeviceConnection.getInstance().executePaloAltoConfigCommand(cli, command, promptToMatch, true);
                            }else{
                                msg = DeviceConnection.getInstance().executeCommand(cli, command, promptToMatch, true);
                                if("Check Point".equals(deviceType)){
                                    TimeUnit.SECONDS.sleep(3L);
                                }
                            }
                            if(msg != null){
                                String messageData = msg.getData();
                                if("Check Point".equals(deviceType)){
                                    // The password is masked in the command text before that text
                                    // goes into the per-command status, so the stored status never
                                    // carries the management password in clear.
                                    if(mgmtPassword!=null && command.contains(mgmtPassword)) {
                                        command = command.replace(mgmtPassword, "*****");
                                    }
                                    // Login and terminal-setup commands skip JSON parsing, and so
                                    // does "mgmt_cli publish". Their raw output goes straight to
                                    // checkMsgData.
                                    if(!command.contains("mgmt login ") && !command.contains("set clienv rows")){
                                        CheckPointRuleAdminUtil.getInstance();
                                        messageData = CheckPointRuleAdminUtil.getCLIOutputCommandResultValue(messageData);

                                        if(!command.contains("mgmt_cli publish")){
                                            StringBuilder sbuild=null;
                                            // This expects the command output, after
                                            // getCLIOutputCommandResultValue, to be a JSON object.
                                            // If it is not, the exception is caught below and the
                                            // command is marked failed with "Exception : " plus
                                            // the message.
                                            JSONObject tempObj = new JSONObject(messageData);
                                            if(!tempObj.isNull("message")){
                                                sbuild = new StringBuilder();
                                                sbuild.append(tempObj.get("message").toString());

                                                // Only one list is reported, checked in this order:
                                                // warnings, then blocking-errors, then errors. If a
                                                // reply holds more than one, only the first one
                                                // found in that order appears in the remarks.
                                                if(tempObj.has("warnings")){
                                                    JSONArray array = tempObj.getJSONArray("warnings");
                                                    for(int count=0;count<array.length();count++){
                                                        // The heading is written before the first item only.
                                                        // Items are numbered from 1, for example "<br>
                                                        // 1) text".
                                                        if(count==0){
                                                            sbuild.append("<br>").append("Waring List:");
                                                        }
                                                        JSONObject warningObj = array.getJSONObject(count);
                                                        if(warningObj.has("message")){
                                                            sbuild.append("<br>     ").append(count+1).append(") ").append(warningObj.get("message").toString());
                                                        }else {
                                                            sbuild.append("<br>     ").append(count+1).append(") ").append(warningObj.toString());
                                                        }
                                                    }
                                                }else if(tempObj.has("blocking-errors")){
                                                    JSONArray array = tempObj.getJSONArray("blocking-errors");
                                                    for(int count=0;count<array.length();count++){
                                                        if(count==0){
                                                            sbuild.append("<br>").append("blocking errors List:");
                                                        }
                                                        JSONObject warningObj = array.getJSONObject(count);
                                                        if(warningObj.has("message")){
                                                            sbuild.append("<br>     ").append(count+1).append(") ").append(warningObj.get("message").toString());
                                                        }else {
                                                            sbuild.append("<br>     ").append(count+1).append(") ").append(warningObj.toString());
                                                        }
                                                    }
                                                }else if(tempObj.has("errors")){
                                                    JSONArray array = tempObj.getJSONArray("errors");
                                                    for(int count=0;count<array.length();count++){
                                                        if(count==0){
                                                            sbuild.append("<br>").append("errors List:");
                                                        }
                                                        JSONObject warningObj = array.getJSONObject(count);
                                                        if(warningObj.has("message")){
                                                            sbuild.append("<br>     ").append(count+1).append(") ").append(warningObj.get("message").toString());
                                                        }else {
                                                            sbuild.append("<br>     ").append(count+1).append(") ").append(warningObj.toString());
                                                        }
                                                    }
                                                }
                                                // Any message other than "OK" sends "mgmt_cli
                                                // discard" and then waits 3 seconds before the next
                                                // command.
                                                if(!"OK".equals(tempObj.get("message").toString())){
                                                    DeviceConnection.getInstance().executeCommand(cli, "mgmt_cli discard", promptToMatch, true);
                                                    TimeUnit.SECONDS.sleep(3L);
                                                }
                                            }else if(!tempObj.isNull("uid")){
                                                sbuild = new StringBuilder();
                                                sbuild.append("Command executed successfully.");
                                            }else if(!tempObj.isNull("message") && "OK".equals(tempObj.get("message").toString())){
                                                sbuild = new StringBuilder();
                                                sbuild.append("Command executed successfully.");
                                            }else{
                                                DeviceConnection.getInstance().executeCommand(cli, "mgmt_cli discard", promptToMatch, true);
                                                TimeUnit.SECONDS.sleep(3L);
                                            }
                                            if(sbuild!=null){
                                                messageData = sbuild.toString();
                                            }
                                        }
                                    }
                                }
                                // Success is decided only by matching the output against the
                                // configured error phrases, not by a device return code. Output
                                // with none of the phrases counts as success.
                                boolean isErrorSetup = checkMsgData(messageData);
                                if(isErrorSetup){
                                    commandStatus = false;
                                    statusObj.put("command",command);
                                    statusObj.put("status","false");
                                    statusObj.put("remarks",messageData);
                                    remarks = messageData;
                                }else{
                                    commandStatus = true;
                                    statusObj.put("command",command);
                                    statusObj.put("status","true");
                                    // On success the remarks hold "Success" and the output is
                                    // stored under the entry's "rawData". The overall remarks
                                    // still take the last command's output.
                                    statusObj.put("remarks","Success");
                                    remarks = messageData;
                                    statusObj.put("rawData", remarks);
                                }
                            }else{
                                commandStatus = false;
                                statusObj.put("command",command);
                                statusObj.put("status","false");
                                statusObj.put("remarks","Found null return value.");
                                remarks = "Found null return value.";
                             }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            commandStatus = false;

                            statusObj.put("command",command);
                            statusObj.put("status","false");
                            statusObj.put("remarks","Exception : "+ex.getMessage());
                            remarks = "Exception : "+ex.getMessage();
                         }
                    }else{
                        statusObj.put("command",command);
                        statusObj.put("status","false");
                        statusObj.put("remarks","Not Executed");
                    }
                    resultObjArray.put(statusObj);
                }
            }

            // The overall status is the last command's outcome. Since execution stops at the first
            // failure, false means some command failed, and true means all commands ran without a
            // matched error.
            resultObj.put("resultArray", resultObjArray);
            resultObj.put("status", commandStatus);
            resultObj.put("remarks", remarks);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return resultObj;
    }

    /**
     * Case-insensitive substring match against each configured error phrase. Returns true on the
     * first hit. Null input, or a failure while matching, returns false, which callers read as no
     * error.
     */
    public static boolean checkMsgData(String msgData){
        try{
            for (int k = 0; k < ruleAdministrationErrorsList.size(); k++) {
                String error = ruleAdministrationErrorsList.get(k).toLowerCase();
                if (msgData.toLowerCase().contains(error)) {
                    return true;
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the IPADDRESS of the matching Resources row, or null when there is none or the
     * lookup throws.
     */
    private static String getFirewallIP(Long rID)
    {
        String ipAdd = null;
        try
        {
            DataObject resDO = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCEID"), rID, QueryConstants.EQUAL));
            if (!resDO.isEmpty())
            {
                ipAdd = (String) resDO.getFirstValue("Resources", "IPADDRESS");
            }
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }
        return ipAdd;
    }

    // Device types are matched by exact, case-sensitive names.



	
	
	/**
	 * Calling Administration method in concern FW based Call and getting result for Admin Commands
	 * @param apiProps  Api props related to each fw
	 * @return result of the administration API call, empty if the device type is not supported
	 */
	public static JSONObject executeAdministrationAPICommands(Properties apiProps,JSONObject dataObj,Long rId,String deviceType) {
    	 
    	JSONObject resultObj = new JSONObject();  
    	StringUtils strUtilObj = new StringUtils();
    	
        try {
        	
        	// Unsupported device types skip all work, so the caller receives the empty resultObj
        	// rather than an error.
        	if(apiBasedSupportedFWList.contains(deviceType))
        	{
		        
		        JSONObject showCmdObj = null;     
		        // The show commands are built only for "edit" and "delete"; for any other change
		        // type, or a missing or null changeType, showCmdObj stays null and is passed to
		        // the device call as null.
		        if(!dataObj.isNull("changeType")) {
		        	
		        	String changeType = dataObj.get("changeType").toString();
		        	if("edit".equals(changeType) || "delete".equals(changeType))
		            {
			            // For edit and delete, "type" and "subType" must be present in dataObj; a
			            // missing key throws, the exception is caught below, and an empty result
			            // is returned.
			            String type = dataObj.get("type").toString(); 
			        	String subType = dataObj.get("subType").toString(); 
			        	
			        	// The generic show commands are fetched first and then refined per device
			        	// with values from dataObj, so the refinement must run after this lookup.
			        	showCmdObj = getAdministrationShowCommands(deviceType, "API", type, subType);
			        	
						if(deviceType.equals("Paloalto")){
							PaloaltoRuleAdminUtil paloAdminUtil =  PaloaltoRuleAdminUtil.getInstance();
							showCmdObj = paloAdminUtil.updateShowCommands(showCmdObj, dataObj, "API", type, subType);
						}else if(deviceType.equals("Check Point")){
							CheckPointRuleAdminUtil checkPointAdminUtil =  CheckPointRuleAdminUtil.getInstance();
							showCmdObj = checkPointAdminUtil.updateShowCommands(showCmdObj, dataObj, "API", type, subType);
						} else if(deviceType.equals("Sophos XG")) {
							SophosXGRuleAdminUtil sophosXGAdminUtil = SophosXGRuleAdminUtil.getInstance();
							showCmdObj = sophosXGAdminUtil.updateShowCommands(showCmdObj, dataObj, "API", type, subType);
						}
						else if(deviceType.equals("Sophos")){
							// An existing uuid in dataObj is never overwritten; one is derived
							// from the name only when the name holds "REF_".
							if(!dataObj.has("uuid") && dataObj.has("name"))
							{
								String name = dataObj.get("name").toString();
					        	if(name.contains("REF_"))
					        	{
					        		// Takes the text between the last "(" and the last ")", e.g.
					        		// "Web (REF_abc)" gives "REF_abc". If the name has no "(", the
					        		// first call returns an empty string, so the stored uuid is
					        		// empty.
					        		String uuid = strUtilObj.substringAfterLast(name, "(");
					        		uuid = strUtilObj.substringBeforeLast(uuid, ")");
					        		dataObj.put("uuid", uuid);
					        	}
							}
							
							SophosUTMRuleAdminUtil sophosAdminUtil =  SophosUTMRuleAdminUtil.getInstance();
							showCmdObj = sophosAdminUtil.updateShowCommands(showCmdObj, dataObj, "API", type, subType);
						}
		            }	
		        }
		        
		        
		        // The device call runs for edit, delete and every other change type, so it must
		        // accept a null showCmdObj.
		        if(deviceType.equals("Paloalto")){
		        	resultObj = PaloaltoRuleMgmtUtil.executeAdministrationAPICall(apiProps, rId, dataObj, showCmdObj);
		        }else if(deviceType.equals("Check Point")){
		        	resultObj = CheckPointRuleMgmtUtil.executeAdministrationAPICall(apiProps, rId, dataObj, showCmdObj);
		        } else if(deviceType.equals("Sophos XG")) {
		        	resultObj = SophosXGRuleMgmtUtil.executeAdministrationAPICall(apiProps, rId, dataObj, showCmdObj);
		        }
		        else if(deviceType.equals("Sophos")){
		        	resultObj = SophosRuleMgmtUtil.executeAdministrationAPICall(apiProps, rId, dataObj, showCmdObj);
		        }
        	}
        	
        }catch(Exception ex)
        {
        	ex.printStackTrace();
        }
        
        return resultObj;
    }	
	
	
	/**
	 * Method to Get Complete Object Data for Edit & Delete Operation
	 */
	public static JSONObject getCompleteObjData(HashMap valueMap,JSONArray typeBasedParamsList)
	{
		JSONObject completeObjData = new JSONObject();
		try {
			
			for(int i=0;i<typeBasedParamsList.length();i++)
			{
				String param = typeBasedParamsList.get(i).toString();
				if(valueMap.containsKey(param))
				{
					completeObjData.put(param, valueMap.get(param));
				}
			}
			// uuid is always carried over when present, even if it is not in the parameter list,
			// so edits and deletes can refer to the stored object.
			if(valueMap.containsKey("uuid"))
			{
				completeObjData.put("uuid", valueMap.get("uuid"));
			}
			
			// Only one type key is copied. When valueMap holds both, serviceType wins and
			// networkType is dropped.
			if(valueMap.containsKey("serviceType"))
			{
				completeObjData.put("serviceType", valueMap.get("serviceType"));
			}
			else if(valueMap.containsKey("networkType"))
			{
				completeObjData.put("networkType", valueMap.get("networkType"));
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return completeObjData;
	}


	
	/**
	 * Method to get Existing Rule Data or Object Data 
	 */
	public static void populateExistingObjData(HashMap valueMap,String type,Long existingObjId,String deviceType) {
		
	try {	
			StringUtils strUtilObj = new StringUtils();
			if(type.equals("ruleObject"))
			{
				// 0: equality comparison
				Criteria crit = new Criteria(new Column("RuleDetails", "RULEID"),existingObjId, QueryConstants.EQUAL);
				// Only the first matching row is used.
				DataObject dobj = DataAccess.get("RuleDetails", crit);
				if(!dobj.isEmpty())
				{
					Row row = dobj.getFirstRow("RuleDetails");
					
					String ruleName = (String)row.get("RULENAME");
	    			// Stored lists use "<br>" as the separator and are turned into comma lists for
	    			// the form, e.g. "a<br>b" gives "a,b". RULE_SRC, RULE_DST and SERVICE must be
	    			// non-null, or toString throws and the rest of the map is left unfilled.
	    			String sourceList = row.get("RULE_SRC").toString().replaceAll("<br>", ",");
	    			String destinationList = row.get("RULE_DST").toString().replaceAll("<br>", ",");
	    			String serviceList = row.get("SERVICE").toString().replaceAll("<br>", ",");
	    			String action = (String)row.get("ACTION");
	    			String uuid = (String)row.get("UUID");
	    			String comments = (String)row.get("COMMENTS");	
	    			
	    			if(deviceType.equals("Check Point"))
	    			{
	    				Long policyid = (Long)row.get("POLICYID");
		    			String policyName = RuleAdministrationUtil.getPolicyName(policyid);
		    			// Falls back to the layer name "Network" when no policy name is found for
		    			// the rule's POLICYID.
		    			if(policyName!=null)
		    			{
		    				valueMap.put("layerName",policyName);	
		    			}
		    			else
		    			{
		    				valueMap.put("layerName","Network");	
		    			}
		    			
		    			
		    			String extraColumn = (String)row.get("EXTRA_COLUMN");
		    			if(extraColumn!=null)
		    			{
		    				// EXTRA_COLUMN holds JSON. Its source, destination, service and action
		    				// values replace the column values read above, so these assignments
		    				// must run before the puts after this device branch.
		    				JSONObject extraObj = new JSONObject(extraColumn);
		    				
		    				if(!extraObj.isNull("vpnNameList")) {
		    					StringBuilder vpnNameList = null;
		    					JSONArray vpnNameListArray = extraObj.getJSONArray("vpnNameList");
		    					for(int count=0;count<vpnNameListArray.length();count++)
		    					{
		    						String vpnName = vpnNameListArray.get(count).toString();
		    						// Joins the VPN names with commas, e.g. ["a","b"] gives "a,b".
		    						// An empty array adds no key.
		    						if(vpnNameList==null)
		    						{
		    							vpnNameList = new StringBuilder(vpnName);
		    						}
		    						else
		    						{
		    							vpnNameList.append(",").append(vpnName);
		    						}
		    					
		    					}
		    					if(vpnNameList!=null)
		    					{
		    						valueMap.put("vpnNamesList", vpnNameList.toString());
		    					}
		    				}
		    				
		    				if(!extraObj.isNull("installOn"))
		    				{
		    					valueMap.put("installOn",extraObj.get("installOn").toString());	
		    				}
		    				if(!extraObj.isNull("logProfileName"))
		    				{
		    					valueMap.put("logProfileName",extraObj.get("logProfileName").toString());	
		    				}
		    				if(!extraObj.isNull("logStart"))
		    				{
		    					valueMap.put("logStart",extraObj.get("logStart").toString());	
		    				}
		    				if(!extraObj.isNull("logEnd"))
		    				{
		    					valueMap.put("logEnd",extraObj.get("logEnd").toString());	
		    				}
		    				if(!extraObj.isNull("sourceList"))
		    				{
		    					sourceList = extraObj.get("sourceList").toString();	
		    				}
		    				if(!extraObj.isNull("destinationList"))
		    				{
		    					destinationList = extraObj.get("destinationList").toString();	
		    				}
		    				if(!extraObj.isNull("serviceList"))
		    				{
		    					serviceList = extraObj.get("serviceList").toString();	
		    				}
		    				if(!extraObj.isNull("actualActionType"))
		    				{
		    					action = extraObj.get("actualActionType").toString();	
		    				}
		    			}
		    			
		    			String log = (String)row.get("LOG");
	    				// trackType is set only when logging is enabled; "Log" needs LOG_LEVEL to
	    				// equal "Accounting", ignoring case.
	    				if("enable".equalsIgnoreCase(log))
	    				{
	    					valueMap.put("trackAccounting","true");	
	    					if(row.get("LOG_LEVEL")!= null && "Accounting".equalsIgnoreCase((String)row.get("LOG_LEVEL"))) {
	    						valueMap.put("trackType", "Log");
	    					} else {
	    						valueMap.put("trackType", "None");
	    					}
	    					
	    				}
	    				else
	    				{
	    					valueMap.put("trackAccounting","false");		
	    				}

	    			}
	    			else if(deviceType.equals("Sophos")){
	    				String extraColumn = (String)row.get("EXTRA_COLUMN");
		    			if(extraColumn!=null)
		    			{
		    				JSONObject extraObj = new JSONObject(extraColumn);
		    				
		    				if(!extraObj.isNull("actualActionType"))
		    				{
		    					action = extraObj.get("actualActionType").toString();	
		    				}
		    			}
		    			String log = (String)row.get("LOG");
	    				if("enable".equalsIgnoreCase(log))
	    				{
	    					valueMap.put("logStatus","true");	
	    				}
	    				else
	    				{
	    					valueMap.put("logStatus","false");		
	    				}
	    			}
	    			
	    			// These common keys are written after the device branches, so any values taken
	    			// from EXTRA_COLUMN are the ones stored.
	    			valueMap.put("ruleName", ruleName);
	    			valueMap.put("sourceList", sourceList);
	    			valueMap.put("destinationList", destinationList);
	    			valueMap.put("serviceList", serviceList);
	    			valueMap.put("action",action);
	    			
	    			if(uuid!=null)
	    			{
	    				valueMap.put("uuid",uuid);
	    			}
	    			if(comments!=null)
	    			{
	    				// The key is written with a trailing space, and readers must use that
	    				// exact key.
	    				valueMap.put("ruleDescription ", comments);
	    			}
	    			if(row.get("APPLICATION")!=null)
	    			{
	    				String applicationList = row.get("APPLICATION").toString().replaceAll("<br>", ",");
	    				valueMap.put("applicationList",applicationList);
	    			}
	    			if(row.get("SRC_INT")!=null)
	    			{
	    				String fromZoneList = row.get("SRC_INT").toString().replaceAll("<br>", ",");
	    				valueMap.put("fromZoneList",fromZoneList);
	    			}
	    			if(row.get("DST_INT")!=null)
	    			{
	    				String toZoneList = row.get("DST_INT").toString().replaceAll("<br>", ",");
	    				valueMap.put("toZoneList",toZoneList);
	    			}
	    			// SRC_ZONE and DST_ZONE are applied after SRC_INT and DST_INT, so when both
	    			// are set the zone columns win for fromZoneList and toZoneList.
	    			if(row.get("SRC_ZONE")!=null)
	    			{
	    				String fromZoneList = row.get("SRC_ZONE").toString().replaceAll("<br>", ",");
	    				valueMap.put("fromZoneList",fromZoneList);
	    			}
	    			if(row.get("DST_ZONE")!=null)
	    			{
	    				String toZoneList = row.get("DST_ZONE").toString().replaceAll("<br>", ",");
	    				valueMap.put("toZoneList",toZoneList);
	    			}
	    			
	    				
				}
			}
			else
			{	
				Criteria crit = new Criteria(new Column("FirewallObjects", "OBJID"),existingObjId, QueryConstants.EQUAL);
				DataObject dobj = DataAccess.get("FirewallObjects", crit);
				if(!dobj.isEmpty())
				{
					Row row = dobj.getFirstRow("FirewallObjects");					
					String objType = (String)row.get("OBJECT_TYPE");	 
	    			String objName = (String)row.get("NAME");
	    			String uuid = (String)row.get("UUID");
	    			if(uuid!=null)
	    			{
	    				valueMap.put("uuid",uuid);
	    			}
	    			String subType=(String)row.get("SUB_TYPE");
	    				    			
	    			if("Service".equals(objType))
	    			{     
						// Sophos XG services are handled in their own branch below. A service with
						// a null PROTOCOL is treated as a service group.
						if(row.get("PROTOCOL")!=null && !deviceType.equals("Sophos XG"))
						{
							String protocol =(String)row.get("PROTOCOL");
							// A protocol containing both tcp and udp is classed as "tcp", since
							// tcp is checked first.
							if(protocol.toLowerCase().contains("tcp"))
							{
								valueMap.put("serviceName",objName);
								valueMap.put("serviceType","tcp");
							}
							else if(protocol.toLowerCase().contains("udp"))
							{
								valueMap.put("serviceName",objName);
								valueMap.put("serviceType","udp");
							}
		    	    		
							String valueInConfig =(String)row.get("VALUE_IN_CONFIG");
							
							if(deviceType.equals("Paloalto"))
			    			{
								String srcPort = null;
					    		String dstPort = null;
					    		
					    		// Expects VALUE_IN_CONFIG as, e.g., "TCP srcPort=10 to 20,
					    		// dstPort=80". After the "TCP " prefix is removed, this gives
					    		// sourcePort "10-20" and destinationPort "80". When UDP appears
					    		// anywhere, the UDP prefix is removed instead.
					    		if (valueInConfig.contains("TCP ") || valueInConfig.contains("UDP ")) {
					    			String protocolStr = "TCP";
					    			if (valueInConfig.contains("UDP ")) {
					    				protocolStr = "UDP";
					    			}
					    			valueInConfig = valueInConfig.replaceAll(protocolStr + " ", "").trim();
					    			
					    			if (valueInConfig.contains("srcPort")) {
					    				if(valueInConfig.contains(",")){
					    					// With a comma present, the source port ends at the
					    					// first comma. Without one, it runs to the end of the
					    					// text.
					    					srcPort = strUtilObj.substringBetween(valueInConfig, "srcPort=", ",").trim();
						    				if(srcPort.contains(" to ")){
						    					srcPort = srcPort.replaceAll(" to ", "-");
						    				}
					    				}
					    				else{
					    					srcPort = strUtilObj.substringAfter(valueInConfig, "srcPort=").trim();
						    				if(srcPort.contains(" to ")){
						    					srcPort = srcPort.replaceAll(" to ", "-");
						    				}
					    				}
					    			}
					    			if (valueInConfig.contains("dstPort")) {
					    				dstPort = strUtilObj.substringAfter(valueInConfig, "dstPort=").trim();
					    				if(dstPort.contains(" to ")){
			    	    					dstPort = dstPort.replaceAll(" to ", "-");
			    	    				}
					    			}
					    			
					    			if(srcPort!=null){
					    				valueMap.put("sourcePort",srcPort);
					    			}
					    			if(dstPort!=null){
					    				valueMap.put("destinationPort",dstPort);
					    			}
					    		}
			    			}
							else if(deviceType.equals("Check Point"))
			    			{
								String servicePort = null;
					    		if (valueInConfig.contains("TCP ")) {
					    			servicePort = strUtilObj.substringAfter(valueInConfig, "TCP ").trim();
					    		}
					    		else if (valueInConfig.contains("UDP ")) {
					    			servicePort = strUtilObj.substringAfter(valueInConfig, "UDP ").trim();
					    		}
					    		
					    		if(servicePort!=null){
					    			// A range "100-200" stays "100-200", and "80-80" becomes "80".
					    			// A value with no "-" gives an empty end port, so it is stored
					    			// as "80-" form unless the start is also empty.
					    			String startPort = strUtilObj.substringBefore(servicePort, "-").trim();
					    			String endPort = strUtilObj.substringAfter(servicePort, "-").trim();
					    			if(startPort.equals(endPort))
					    			{
					    				valueMap.put("servicePort", startPort);
					    			}
					    			else
					    			{
					    				valueMap.put("servicePort", startPort+"-"+endPort);
					    			}
					    		}
			    			}
						}
						/* Sophos XG Port */
						else if(row.get("PROTOCOL")!=null && deviceType.equals("Sophos XG")){
							valueMap.put("serviceName",objName);
							String protocol =(String)row.get("PROTOCOL");
							String valueInConfig =(String)row.get("VALUE_IN_CONFIG");
							// Any protocol containing tcp or udp gets the single type "tcpOrUdp",
							// with the port details built from VALUE_IN_CONFIG.
							if(protocol.toLowerCase().contains("tcp") || protocol.toLowerCase().contains("udp") || protocol.toLowerCase().contains("tcp,udp"))
							{
								valueMap.put("serviceType","tcpOrUdp");
								SophosXGRuleAdminUtil sophosXGAdminUtil = SophosXGRuleAdminUtil.getInstance();
								JSONArray serviceDataArray = sophosXGAdminUtil.getFormattedServiceData(valueInConfig);
								valueMap.put("portDetails",serviceDataArray.toString());
							}
						}
	    				else
	    				{
	    					valueMap.put("serviceGroupName", objName);
	    					// Group members are kept with "<br>" separators here, the opposite of
	    					// the comma conversion used for network groups. For Sophos, TO_DISPLAY
	    					// replaces the members when it is set.
	    					String membersList = row.get("VALUE_IN_CONFIG").toString().replaceAll(",", "<br>");
	    					if("Sophos".equals(deviceType)) {
	   		            		 if(row.get("TO_DISPLAY") != null) {
	   			            		 membersList = row.get("TO_DISPLAY").toString().replaceAll(",", "<br>");
	   			            	 }
	   		            	 }
	    					valueMap.put("membersList", membersList);
	    					
	    				}      	
	    			}
					else
					{
						String valueInConfig =(String)row.get("VALUE_IN_CONFIG");
				    	String IpSubnet = null;
				    	String IpSubnetMask = null;
				    	String startIP = null;
				    	String endIP = null;
				    	String ipHost = null;
				    	String ipList = null;
				    	String fqdnValue = null;
	    					 
				    	
					    // Each recognised SUB_TYPE sets addressName, or addressGroupName for
					    // groups, together with networkType. An unknown or null subType adds only
					    // the uuid.
					    if (subType!=null && subType.equals("ipNetMask")) {    						    						    							
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);
							valueMap.put("IpNetMask", valueInConfig);    									    						
						}
						else if (subType!=null && subType.equals("fqdnValue")) {    						    						    							
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);
							valueMap.put("fqdnValue", valueInConfig);    									    						
						}	
				    	else if (subType!=null && subType.equals("ipRange")) {    						    						    							
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);
							// startIP and endIP are never assigned in this method, so ipRange
							// stores null for both.
							valueMap.put("startIP", startIP);
							valueMap.put("endIP", endIP);   									    						
						}
						else if (subType!=null && subType.equals("ipNetwork")) {    						    						    							
							valueMap.put("addressName", objName);
							String ipSubnet = (String)row.get("SUBNET");
							String ipSubnetMask = (String)row.get("SUBNET_MASK");
							valueMap.put("networkType", subType);
							valueMap.put("IpSubnet", ipSubnet);
							valueMap.put("IpSubnetMask", ipSubnetMask);    									    						
						}
						else if (subType!=null && subType.equals("ipHost")) {    						    						    							
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);
							valueMap.put("IpHost", valueInConfig);   									    						
						}
						else if (subType!=null && subType.equals("domain")) {    						    						    							
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);    									    						
						}
						else if (subType!=null && "ipList".equals(subType)) {  
							ipList = valueInConfig.replaceAll("<br>", ",");
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);
							valueMap.put("ipList", ipList);    									    						
						} 
						else if(subType!=null && subType.equals("networkGroup"))
						{
							valueMap.put("addressGroupName", objName);
							valueMap.put("networkType", subType);
							String membersList = valueInConfig.replaceAll("<br>",",");
							if("Sophos".equals(deviceType)) {
		   		            		 if(row.get("TO_DISPLAY") != null) {
		   			            		 membersList = row.get("TO_DISPLAY").toString().replaceAll(",", "<br>");
		   			            	 }
		   		            	 }
							valueMap.put("membersList", membersList);
						}
						
						// The locals checked here are set only for ipList, so for Check Point this
						// block changes nothing, and for Sophos XG it only re-sets the ipList
						// values already stored.
						if(deviceType.equals("Check Point"))
		    			{
							if(ipHost!=null)
					    	{
					    		valueMap.put("networkType", "ipHost");
								valueMap.put("ipHost", ipHost);
					    	}
					    	else if(startIP!=null && endIP!=null)
					    	{
					    		valueMap.put("networkType", "ipRange");
					    		valueMap.put("startIP", startIP);
								valueMap.put("endIP", endIP);
					    	}
					    	else if(IpSubnet!=null && IpSubnetMask!=null)
					    	{
					    		valueMap.put("networkType", "ipNetwork");
					    		valueMap.put("IpSubnet", IpSubnet);
								valueMap.put("IpSubnetMask", IpSubnetMask);
					    	}
		    			} 
						else if(deviceType.equals("Sophos XG"))
		    			{
							if(ipHost!=null)
					    	{
					    		valueMap.put("networkType", "ipHost");
								valueMap.put("ipHost", ipHost);
					    	}
					    	else if(startIP!=null && endIP!=null)
					    	{
					    		valueMap.put("networkType", "ipRange");
					    		valueMap.put("startIP", startIP);
								valueMap.put("endIP", endIP);
					    	}
					    	else if(IpSubnet!=null && IpSubnetMask!=null)
					    	{
					    		valueMap.put("networkType", "ipNetwork");
					    		valueMap.put("IpSubnet", IpSubnet);
								valueMap.put("IpSubnetMask", IpSubnetMask);
					    	}
					    	else if(ipList!=null)
					    	{
					    		valueMap.put("networkType", "ipList");
								valueMap.put("ipList", ipList);
					    	}
					    	else if(fqdnValue!=null)
					    	{
					    		valueMap.put("networkType", "fqdnValue");
								valueMap.put("fqdnValue", fqdnValue);
					    	}
		    			}
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}


	public static JSONObject executeAdministrationCommands(Properties prop, ArrayList dataOrderList, String mode, Long rId, String reviewedUser) {
		JSONObject jsonObj = new JSONObject();
		CLISession cli = null;
		boolean outputStatus = false;
		Long pushId = null;
		try {
			String deviceType = getDeviceTypeFor(rId);
			Properties props = new Properties();
			props.put("rId", rId);
			// The push history row is created before any command runs so every successful change
			// logged below shares this one pushId.
			pushId = RuleAdministrationUtil.addOrUpdateFirewallObjPushHistory(props);
			Date date = new Date();
			// Captured once, so all successful changes in this call share the same reviewedTime,
			// while failures stamp their own current time.
			long timeMilli = date.getTime();
			if ("CLI".equals(mode)) {
				// A CLI session is opened only for CLI mode and reused for every entry; it is
				// closed in the finally block even when a command throws.
				cli = DeviceConnection.getInstance().createSession(prop);
			}
			// Entries run in list order and the loop does not stop on a failed entry; the returned
			// status reflects only the last entry processed, or false if any exception escapes.
			for (int i = 0; i < dataOrderList.size(); i++) {
				String objOrderIdStr = (String) dataOrderList.get(i);
				// Each entry must be "<type>-<id>"; the id after the first hyphen is parsed as a
				// Long, so a missing hyphen or non-numeric id throws and aborts the remaining
				// entries.
				Long localObjId = Long.valueOf(objOrderIdStr.split("-")[1]);
				String objType = objOrderIdStr.split("-")[0];
				JSONObject executionCommandObj = null;
				executionCommandObj = getExecutionCommandValue(localObjId, objType);
				String commandMode = executionCommandObj.get("mode").toString();
				String type = executionCommandObj.get("type").toString();
				String subType = null;
				if (executionCommandObj.has("subType")) {
					subType = executionCommandObj.getString("subType");
				}
				// Commands stored for a different mode are not sent; they are recorded as failed
				// with a remark naming the stored mode.
				if (mode.equals(commandMode)) {
					JSONObject resulstObj = null;
					JSONArray executedResults = new JSONArray();
					if ("API".equals(commandMode)) {
						if ("Sophos".equals(deviceType)) {
							// For Sophos the stored command is rewritten before sending, using
							// this map of objects added earlier.
							executionCommandObj = getUpdatedSophosUTMObjCommand(executionCommandObj, type, subType, rId);
						}
						resulstObj = executeAdministrationAPICommands(prop, executionCommandObj, rId, deviceType);
						executedResults.put(resulstObj);
						resulstObj.put("mode", commandMode);
						String changeType = executionCommandObj.getString("changeType");
						boolean status = false;
						if (resulstObj.has("status")) {
							status = resulstObj.getBoolean("status");
						}
						// After a successful Sophos add, the device's "_ref" is cached under
						// "name-type" along with the time it was added, so later commands can
						// refer to the new object.
						if ("Sophos".equals(deviceType) && resulstObj.has("remarks") && "add".equals(changeType) && status) {
							String remarks = resulstObj.get("remarks").toString();
							JSONObject resultObj = new JSONObject(remarks);
							if (resultObj.has("_ref") && resultObj.has("name")) {
								String uuid = resultObj.getString("_ref");
								String name = resultObj.getString("name");
								date = new Date();
								long currHrMillis = date.getTime();
								JSONObject valueObj = new JSONObject();
								valueObj.put("uuid", uuid);
								valueObj.put("currHrMillis", currHrMillis);
								sophosUTMNewlyAddedObjDetails.put(name + "-" + type, valueObj);
							}
						}
					} else {
						resulstObj = RuleAdministrationUtil.executeAdministrationCLICommands(cli, prop, executionCommandObj,rId, deviceType,false);
						executedResults = resulstObj.getJSONArray("resultArray");
						resulstObj.put("mode", commandMode);
					}
					if (resulstObj != null) {
						// Status is read only after errorHandlingChanges, so its adjustments
						// decide whether the change is treated as applied.
						resulstObj = errorHandlingChanges(resulstObj);
						outputStatus = resulstObj.getBoolean("status");
						if (outputStatus) {
							// props is reused across iterations, so keys set by an earlier
							// successful entry stay in it unless overwritten here.
							RuleAdministrationUtil.setChangeHistoryReqValues(rId,localObjId,type,props);
							String remarks = resulstObj.get("remarks").toString();
							props.setProperty("remarks", remarks);
							props.setProperty("resulstObj", executedResults.toString());
							props.put("rId", rId);
							props.put("pushId", pushId);
							props.put("reviewedUser", reviewedUser);
							props.put("reviewedTime", timeMilli);
							if (prop.containsKey("loginName")) {
								props.put("firewallUser", prop.getProperty("loginName"));
							} else if (prop.containsKey("userName")) {
								props.put("firewallUser", prop.getProperty("userName"));
							}
							if (!resulstObj.isNull("rawData")) {
								String existingRawData = resulstObj.get("rawData").toString();
								props.setProperty("existingRawData",
										existingRawData);
							}
							// Local pending data is deleted only when the change history row was
							// written, so a failed history write leaves the entry to be retried.
							boolean result = RuleAdministrationUtil.addOrUpdateFirewallObjChangeHistory(props);
							if (result) {
								if (type.equals("ruleObject")) {
									RuleAdministrationUtil.deleteLocalRuleDetailsData(localObjId);
								} else {
									RuleAdministrationUtil.deleteLocalFirewallObjectsData(localObjId);
								}
							}
						} else {
							// Failure replaces props with a fresh object, dropping rId and pushId
							// for any later successful entry until they are set again.
							props = new Properties();
							String remarks = resulstObj.get("remarks").toString();
							// Status 3 with reviewStatus 1 marks the local entry as reviewed but
							// failed; the same values are used when the mode does not match.
							props.put("status", new Integer(3));
							props.put("remarks", remarks);
							props.put("reviewStatus", new Integer(1));
							props.put("reviewedUser", reviewedUser);
							date = new Date();
							long currentTime = date.getTime();
							props.put("reviewedTime", currentTime);
							props.setProperty("resulstObj", executedResults.toString());
							if (type.equals("ruleObject")) {
								props.put("localRuleId", localObjId);
								RuleAdministrationUtil.addOrUpdateLocalRuleDetailsData(props);
							} else {
								props.put("localObjId", localObjId);
								RuleAdministrationUtil.addOrUpdateLocalFirewallObjectsData(props);
							}
							outputStatus = false;
						}
					}
				} else { 
				
					// Here updating data for failure
					LOGGER.log(Level.INFO,"RuleAdministrationUtil ..... Mode values are different so we are skiping this command execution :::: ");
					String remarks = "Selected mode and created command mode both are different, please use " + commandMode + " mode to proceed further.";
					JSONArray newResultArray = new JSONArray();
					// API commands carry "url" and "data" and are shown as one "url/data" line;
					// otherwise each CLI command in commandsList gets its own failed result.
					if (executionCommandObj.has("data") && executionCommandObj.has("url")) {
						String data = executionCommandObj.get("data").toString();
						String url = executionCommandObj.get("url").toString();
						JSONObject resultObj = new JSONObject();
						resultObj.put("command", url + "/" + data);
						resultObj.put("remarks", remarks);
						resultObj.put("status", false);
						newResultArray.put(resultObj);
					} else {
						JSONArray commandArray = executionCommandObj.getJSONArray("commandsList");
						for (int count = 0; count < commandArray.length(); count++) {
							String command = commandArray.get(count).toString();
							JSONObject resultObj = new JSONObject();
							resultObj.put("command", command);
							resultObj.put("remarks", remarks);
							resultObj.put("status", false);
							newResultArray.put(resultObj);
						}
					}
					props = new Properties();
					props.put("status", new Integer(3));
					props.put("remarks", remarks);
					props.put("reviewStatus", new Integer(1));
					props.put("reviewedUser", reviewedUser);
					props.setProperty("resulstObj", newResultArray.toString());
					date = new Date();
					long currentTime = date.getTime();
					props.put("reviewedTime", currentTime);
					if (type.equals("ruleObject")) {
						props.put("localRuleId", localObjId);
						RuleAdministrationUtil.addOrUpdateLocalRuleDetailsData(props);
					} else {
						props.put("localObjId", localObjId);
						RuleAdministrationUtil.addOrUpdateLocalFirewallObjectsData(props);
					}
					outputStatus = false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			outputStatus = false;
		} finally {
			try {
				if (cli != null) {
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		jsonObj.put("status", outputStatus);
		// Reported only if the push history row was created; the value comes from the change
		// history recorded under this push.
		if (pushId != null) {
			String localObjId = RuleAdministrationUtil.getFirewallObjChangeHistoryData(pushId);
			if (localObjId != null) {
				jsonObj.put("localObjId", localObjId);
			}
		}
		return jsonObj;
	}

	public static Properties getExistingCliCredentials(Long rId) {
		Properties props = new Properties();
		try {
			boolean isProfileBased = false;
			// isProfBased may return null, which is treated as not profile based.
			String temp = FwConfigMgmt.getInstance().isProfBased(rId);
			if (temp != null) {
				Boolean isProfTemp = Boolean.valueOf(temp);
				isProfileBased = isProfTemp;
			}
			// Profile based devices read credentials from DIPCredentials, others from
			// DeviceCredentials.
			DataObject dObj = isProfileBased ? FwConfigMgmt.getInstance().getProfileDO(rId) : FwConfigMgmt.getInstance().getDO(rId);
			String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
			props = DeviceConnection.getInstance().getPropertiesFromDO(dObj, tableName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return props;
	}

	/**
	 * Returns null if the row cannot be read or EXECUTION_COMMANDS is not valid JSON; callers
	 * dereference the result directly.
	 */
	public static JSONObject getExecutionCommandValue(Long objId, String type) {
		JSONObject jsonObj = null;
		try {
			Criteria crit = null;
			String tableName = "";
			if (type.equals("ruleObject")) {
				tableName = "LocalRuleDetails";
				crit = new Criteria(new Column(tableName, "LOCAL_RULE_ID"), objId, QueryConstants.EQUAL);
			} else {
				tableName = "LocalFirewallObjects";
				crit = new Criteria(new Column(tableName, "LOCAL_OBJ_ID"), objId, QueryConstants.EQUAL);
			}
			DataObject dobj = DataAccess.get(tableName, crit);
			Row row = dobj.getFirstRow(tableName);
			String executionCommand = (String) row.get("EXECUTION_COMMANDS");
			String mode = (String) row.get("MODE");
			String changeType = (String) row.get("CHANGE_TYPE");
			String name = null, typeStr = null;
			String subType = null;

			if (type.equals("ruleObject")) {
				name = (String) row.get("RULENAME");
				typeStr = "ruleObject";
				// Rule entries have no TYPE or SUB_TYPE columns, so fixed values are used.
				subType = "ruleShow";
			} else {
				name = (String) row.get("OBJ_NAME");
				typeStr = (String) row.get("TYPE");
				subType = (String) row.get("SUB_TYPE");
			}
			jsonObj = new JSONObject(executionCommand);
			jsonObj.put("mode", mode);
			jsonObj.put("changeType", changeType);
			jsonObj.put("name", name);
			jsonObj.put("type", typeStr);
			jsonObj.put("subType", subType);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsonObj;
	}

    /**
     * Builds the JSON description of an existing rule or firewall object,
     * looked up by id or name for the given device.
     */
    public static JSONObject populateExistingObjData(Long rId,String type,Properties props) {
        JSONObject dataObj = null;
        try{
            new StringUtils();
            // The device type chooses the naming rules and output keys below. It is compared with
            // equals(), so a null device type makes the objName branch throw.
            String deviceType = getDeviceTypeFor(rId);
            
            if(type.equals("ruleObject")){
                //Fetching the Rule Details for the Device.
                Criteria crit = null;                
                // ruleId wins over objId, and objId wins over objName. If none of the three keys
                // is present, crit stays null, nothing is queried, and the method returns null.
                if(props.containsKey("ruleId")){
                    Long ruleId = (Long) props.get("ruleId");
                    crit = new Criteria(new Column("RuleDetails","RULEID"),ruleId,QueryConstants.EQUAL);
                }else if(props.containsKey("objId")){
                    Long ruleId = (Long) props.get("objId");
                    crit = new Criteria(new Column("RuleDetails","RULEID"),ruleId,QueryConstants.EQUAL);
                }else if(props.containsKey("objName")){
                    String objName = (String) props.get("objName");
                    // A Sophos object name may carry its UUID in the last pair of parentheses, as
                    // in "web (abc-1)". Only the text between the last "(" and the last ")" is
                    // kept, here "abc-1", and the lookup switches to the UUID column.
                    if(deviceType.equals("Sophos") && objName.contains("(") && objName.contains(")")){
                        objName = StringUtils.substringAfterLast(objName, "(");
                        objName = StringUtils.substringBeforeLast(objName, ")");
                        crit = new Criteria(new Column("RuleDetails","UUID"),objName,QueryConstants.EQUAL);
                    }                    
                    else{                        
                        crit = new Criteria(new Column("RuleDetails","RULENAME"),objName,QueryConstants.EQUAL);
                    }
                }
                if(crit != null){
                    // Every lookup is narrowed to the given rId, so a name or id is only matched
                    // among that device's rows.
                    crit = crit.and(new Criteria(new Column("RuleDetails","RID"),rId,QueryConstants.EQUAL));
                    DataObject dobj = DataAccess.get("RuleDetails",crit);
                    if(!dobj.isEmpty()){
                        dataObj = new JSONObject();
                        dataObj.put("type",type);
                        // Only the first matching row is used. If several rules on the device
                        // share a name, the rest are ignored.
                        Row row = dobj.getFirstRow("RuleDetails");
                        String ruleName = (String) row.get("RULENAME");
                        // Stored list columns separate entries with "<br>"; the JSON output joins
                        // them with commas instead, so "a<br>b" becomes "a,b". These three columns
                        // are read with toString(), which assumes they are never null.
                        String sourceList = row.get("RULE_SRC").toString().replaceAll("<br>",",");
                        String destinationList = row.get("RULE_DST").toString().replaceAll("<br>",",");
                        String serviceList = row.get("SERVICE").toString().replaceAll("<br>",",");
                        String action = (String) row.get("ACTION");
                        String uuid = null;
                        if(row.get("UUID") != null){
                            uuid = (String) row.get("UUID");
                        }
                        // This undoes the split above: for Sophos the UUID is put back as "name
                        // (uuid)". The returned name can then be passed back in as objName and
                        // still resolve to the same rule.
                        if("Sophos".equalsIgnoreCase(deviceType) && uuid != null){
                            ruleName = ruleName+" ("+uuid+")";
                        }
                        dataObj.put("ruleName",ruleName);
                        dataObj.put("sourceList",sourceList);
                        dataObj.put("destinationList",destinationList);
                        dataObj.put("serviceList",serviceList);
                        if(row.get("APPLICATION") != null){
                            String applicationList = row.get("APPLICATION").toString().replaceAll("<br>",",");
                            dataObj.put("applicationList",applicationList);
                        }                        
                        // Check Point needs a layer name. When the policy id has no name,
                        // "Network" is sent. The stored permit and deny values are renamed to
                        // Accept and Drop; any other action passes through unchanged.
                        if("Check Point".equals(deviceType)){
                            Long policyid = (Long) row.get("POLICYID");
                            String policyName = RuleAdministrationUtil.getPolicyName(policyid);
                            if(policyName != null){
                                dataObj.put("layerName", policyName);
                            }else{
                                dataObj.put("layerName", "Network");
                            }
                            if("permit".equalsIgnoreCase(action)){
                                action = "Accept";
                            }else if("deny".equalsIgnoreCase(action)){
                                action = "Drop";
                            }
   
                        }
                        dataObj.put("action",action);                        
                        if(row.get("SRC_INT") != null){
                            String fromZoneList = row.get("SRC_INT").toString().replaceAll("<br>",",");
                            dataObj.put("fromZoneList",fromZoneList);
                        }
                        if(row.get("DST_INT") != null){
                            String toZoneList = row.get("DST_INT").toString().replaceAll("<br>",",");
                            dataObj.put("toZoneList",toZoneList);
                        }
                        if(row.get("POLICYID") != null){
                           Long policyId = (Long) row.get("POLICYID");
                           dataObj.put("policyId",policyId);
                        }
                        // The same LOG column is published under different keys and formats per
                        // device. Sophos gets logStatus as "true" or "false", Sophos XG gets the
                        // raw value as logStatus, and every other device gets the raw value as
                        // log.
                        if(row.get("LOG") != null){
                            if("Sophos".equals(deviceType)){
                               String logStatus = "false";
                               if("enable".equalsIgnoreCase((String)row.get("LOG"))){
                                   logStatus = "true";
                               }
                               dataObj.put("logStatus",logStatus);
                            }else if("Sophos XG".equals(deviceType)){
                                dataObj.put("logStatus",(String)row.get("LOG"));
                            }else {
                                dataObj.put("log",(String)row.get("LOG"));
                            }                        
                            
                            
                        }
                        // RULE_STATUS is stored as yes or no. Check Point gets a boolean, Sophos
                        // XG gets "enable" or "disable", Sophos gets the strings "true" or
                        // "false", and every other device gets the stored value in lower case.
                        if(row.get("RULE_STATUS") != null){
                            String ruleStatus = (String) row.get("RULE_STATUS");
                            if("Check Point".equals(deviceType)){
                                if("yes".equalsIgnoreCase(ruleStatus)){
                                    dataObj.put("ruleStatus",true);
                                }else {
                                    dataObj.put("ruleStatus",false);
                                }
                            }else if("Sophos XG".equals(deviceType)){                                
                                if("yes".equalsIgnoreCase(ruleStatus)){
                                    dataObj.put("ruleStatus","enable");
                                }else {
                                    dataObj.put("ruleStatus","disable");
                                }
                            }else if("Sophos".equals(deviceType)){
                                if("yes".equalsIgnoreCase(ruleStatus)){
                                    dataObj.put("ruleStatus","true");
                                }else {
                                    dataObj.put("ruleStatus","false");
                                }
                            }else {
                                dataObj.put("ruleStatus",ruleStatus.toLowerCase());
                            }
                        }
                        if(row.get("SCHEDULE") != null){
                            dataObj.put("schedule",(String) row.get("SCHEDULE"));
                        }
                        if(row.get("SCHEDULE_TIMEOUT") != null){
                            dataObj.put("scheduleTimeOut",(String) row.get("SCHEDULE_TIMEOUT"));
                        }
                        if(row.get("COMMENTS") != null){
                            dataObj.put("ruleDescription",(String) row.get("COMMENTS"));
                        }
                        if(row.get("USER_GROUP") != null){
                            dataObj.put("userGroup",(String) row.get("USER_GROUP"));
                        }
                        if(row.get("RULE_TYPE") != null){
                            dataObj.put("ruleType",(String) row.get("RULE_TYPE"));
                        }
                        if(row.get("LOG_LEVEL") != null){
                            dataObj.put("logLevel",(String) row.get("LOG_LEVEL"));
                        }
                        if(row.get("LOG_INTERVAL") != null){
                            dataObj.put("logInterval",(String) row.get("LOG_INTERVAL"));
                        }
                        if(row.get("INTERFACE") != null){
                            dataObj.put("interfaceName",(String) row.get("INTERFACE"));
                        }
                        if(row.get("PROTOCOL") != null){
                            dataObj.put("protocol",(String) row.get("PROTOCOL"));
                        }
                        // SRC_ZONE and DST_ZONE are written after SRC_INT and DST_INT. When both
                        // are present, the zone columns overwrite fromZoneList and toZoneList.
                        if(row.get("SRC_ZONE") != null){
                            dataObj.put("fromZoneList",(String) row.get("SRC_ZONE"));
                        }
                        if(row.get("DST_ZONE") != null){
                            dataObj.put("toZoneList",(String) row.get("DST_ZONE"));
                        }
                        if(row.get("RULE_NUMBER") != null && !"0".equals(row.get("RULE_NUMBER"))){
                            dataObj.put("ruleNumber",(Long) row.get("RULE_NUMBER"));
                        }
                        if(row.get("UUID") != null){
                            dataObj.put("uuid",(String) row.get("UUID"));
                        }
                        // EXTRA_COLUMN holds a JSON object string. A value that does not parse
                        // throws, and the catch below then makes the whole method return null,
                        // even though dataObj was already partly built.
                        if(row.get("EXTRA_COLUMN") != null){
                            String extraColumn = (String) row.get("EXTRA_COLUMN");
                            JSONObject extraObj = new JSONObject(extraColumn);
                            if(extraObj.has("vpnNameList")){
                                StringBuilder vpnNameList = null;
                                JSONArray vpnNameListArray = extraObj.getJSONArray("vpnNameList");
                                // This joins the VPN names with commas, for example ["v1","v2"]
                                // becomes "v1,v2". When the array is empty, no vpnNamesList key is
                                // written.
                                for(int count=0;count<vpnNameListArray.length();count++){
                                    String vpnName = vpnNameListArray.get(count).toString();
                                    if(vpnNameList == null){
                                        vpnNameList = new StringBuilder(vpnName);
                                    }else{
                                        vpnNameList.append(",").append(vpnName);
                                    }
                                }
                                if(vpnNameList != null){
                                    dataObj.put("vpnNamesList",vpnNameList.toString());
                                }
                            }
                            if(extraObj.has("installOn")){
                                dataObj.put("installOn",extraObj.get("installOn").toString());
                            }
                            if(extraObj.has("logProfileName")){
                                dataObj.put("logProfileName",extraObj.get("logProfileName").toString());
                            }
                            if(extraObj.has("logStart")){
                                dataObj.put("logStart",extraObj.get("logStart").toString());
                            }
                            if(extraObj.has("logEnd")){
                                dataObj.put("logEnd",extraObj.get("logEnd").toString());
                            }
                            // For Sophos devices, actualActionType replaces the action set
                            // earlier, including any action taken from the row.
                            if(("Sophos XG".equals(deviceType) || "Sophos".equals(deviceType)) && extraObj.has("actualActionType")){                                
                                dataObj.put("action",extraObj.get("actualActionType").toString());
                            }
                            // When the list entries in EXTRA_COLUMN are present and not JSON null,
                            // they replace the "<br>"-joined lists taken from the row columns
                            // above.
                            if(!extraObj.isNull("sourceList")){
                                sourceList = extraObj.get("sourceList").toString();
                                dataObj.put("sourceList",sourceList);
                            }
                            if(!extraObj.isNull("destinationList")){
                                destinationList = extraObj.get("destinationList").toString();
                                dataObj.put("destinationList",destinationList);
                            }
                            if(!extraObj.isNull("serviceList")){
                                serviceList = extraObj.get("serviceList").toString();
                                dataObj.put("serviceList",serviceList);
                            }
                        }
                        // trackAccounting is derived from LOG for every device type. trackType is
                        // only set when logging is enabled: "Log" for the Accounting level, and
                        // "None" for any other level.
                        String log = (String)row.get("LOG");
                        if("enable".equalsIgnoreCase(log)){
                            dataObj.put("trackAccounting","true");
                            if(row.get("LOG_LEVEL") != null && "Accounting".equalsIgnoreCase((String)row.get("LOG_LEVEL"))){
                                dataObj.put("trackType","Log");
                            }else{
                                dataObj.put("trackType","None");
                            }
                        }else {
                            dataObj.put("trackAccounting","false");
                        }
                    }
                }
            }
            else{
                //Fetching the Object Details for the Device.
                Criteria crit = null;
                if(props.containsKey("objId")){
                    Long objId = (Long) props.get("objId");
                    crit = new Criteria(new Column("FirewallObjects","OBJID"),objId,QueryConstants.EQUAL);
                }else if(props.containsKey("objName")){
                    String objName = (String) props.get("objName");
                    // This uses the same "name (uuid)" convention as for rules. Only Sophos
                    // devices get this treatment, and only when both parentheses are present; any
                    // other name is matched on NAME as given.
                    if(deviceType.equals("Sophos") && objName.contains("(") && objName.contains(")")){
                        objName = StringUtils.substringAfterLast(objName, "(");
                        objName = StringUtils.substringBeforeLast(objName, ")");
                        crit = new Criteria(new Column("FirewallObjects","UUID"),objName,QueryConstants.EQUAL);
                    }
                    else{
                        crit = new Criteria(new Column("FirewallObjects","NAME"),objName,QueryConstants.EQUAL);
                    }
                }
                if(crit != null){
                    crit = crit.and(new Criteria(new Column("FirewallObjects","RID"),rId,QueryConstants.EQUAL));
                    DataObject dobj = DataAccess.get("FirewallObjects",crit);
                    if(!dobj.isEmpty()){
                        dataObj = new JSONObject();
                        Row row = dobj.getFirstRow("FirewallObjects");
                        String objName = (String) row.get("NAME");
                        String objType = (String) row.get("OBJECT_TYPE");
                        String toDisplay = (String) row.get("TO_DISPLAY");
                        String comments = (String) row.get("COMMENTS");
                        String subType = null;
                        if(row.get("SUB_TYPE") != null){
                            subType = (String) row.get("SUB_TYPE");
                        }
                        String uuid = null;
                        if(row.get("UUID") != null){
                            uuid = (String) row.get("UUID");
                        }
                        // This rebuilds the "name (uuid)" form so the returned name can be sent
                        // back as objName and found again by UUID.
                        if("Sophos".equals(deviceType) && uuid != null){
                            objName = objName+" ("+uuid+")";
                        }
                        // Any OBJECT_TYPE other than "Service", including null, is treated as a
                        // network object.
                        if("Service".equals(objType)){
                            dataObj.put("type", "serviceObject");
                            dataObj.put("serviceDescription", comments);
                            if(subType != null && subType.equalsIgnoreCase("serviceGroup")){
                                dataObj.put("serviceGroupName", objName);
                            }else{
                                dataObj.put("serviceName", objName);
                            }                            
                            
                            String valueInConfig = (String) row.get("VALUE_IN_CONFIG");  
                            // Port details are only derived for tcp, udp and tcpOrUdp services.
                            // Each device type reads them from a different source.
                            if(subType != null && (subType.equals("tcp") || subType.equals("udp") || subType.equals("tcpOrUdp"))){
                                dataObj.put("serviceType",subType);
                                if("Paloalto".equals(deviceType)){
                                    String srcPort = null;
                                    // Paloalto keeps ports inside VALUE_IN_CONFIG after
                                    // "srcPort=". The text up to the next comma is kept, and " to
                                    // " becomes "-". For example, "srcPort=10 to 20,dstPort=80"
                                    // gives "10-20".
                                    if(valueInConfig != null && valueInConfig.contains("srcPort=")){
                                        srcPort = StringUtils.substringAfter(valueInConfig,"srcPort=");
                                        if(srcPort.contains(",")){
                                            srcPort = StringUtils.substringBefore(srcPort,",");
                                            if(srcPort.contains(" to ")){
                                                srcPort = srcPort.replaceAll(" to ", "-");
                                            }
                                        }else if(srcPort.contains(" to ")){
                                            srcPort = srcPort.replaceAll(" to ", "-");
                                        }
                                    }
                                    if(srcPort != null){
                                        dataObj.put("sourcePort", srcPort);
                                    }

                                    String dstPort = null;
                                    // The destination port is parsed the same way, from the text
                                    // after "dstPort=". For example, "dstPort=80 to 90" gives
                                    // "80-90".
                                    if(valueInConfig != null && valueInConfig.contains("dstPort=")){
                                        dstPort = StringUtils.substringAfter(valueInConfig,"dstPort=");
                                        if(dstPort.contains(",")){
                                            dstPort = StringUtils.substringBefore(dstPort,",");
                                            if(dstPort.contains(" to ")){
                                                dstPort = dstPort.replaceAll(" to ", "-");
                                            }
                                        }else if(dstPort.contains(" to ")){
                                            dstPort = dstPort.replaceAll(" to ", "-");
                                        }
                                    }
                                    if(dstPort != null){
                                        dataObj.put("destinationPort", dstPort);
                                    }
                                }else if("Check Point".equals(deviceType)){
                                    // Check Point stores the port after "UDP " or "TCP ". A range
                                    // whose two ends are equal is collapsed, so "TCP 80-80" gives
                                    // "80", while "TCP 80-90" stays "80-90".
                                    String servicePort = null;
                                    if(subType.equals("udp")){
                                        if(valueInConfig != null && valueInConfig.contains("UDP ")){
                                            servicePort = StringUtils.substringAfter(valueInConfig,"UDP ");
                                            if(servicePort.contains("-")){
                                                String tempStrtPort = StringUtils.substringBefore(servicePort, "-");
                                                String tempEndPort = StringUtils.substringAfter(servicePort, "-");
                                                if(tempStrtPort.equalsIgnoreCase(tempEndPort)){
                                                    servicePort = tempStrtPort;
                                                }
                                            }
                                        }
                                    }else if(subType.equals("tcp")){
                                        if(valueInConfig != null && valueInConfig.contains("TCP ")){
                                            servicePort = StringUtils.substringAfter(valueInConfig,"TCP ");
                                            if(servicePort.contains("-")){
                                                String tempStrtPort = StringUtils.substringBefore(servicePort, "-");
                                                String tempEndPort = StringUtils.substringAfter(servicePort, "-");
                                                if(tempStrtPort.equalsIgnoreCase(tempEndPort)){
                                                    servicePort = tempStrtPort;
                                                }
                                            }
                                        }
                                    }
                                    if(servicePort != null){
                                        dataObj.put("servicePort", servicePort);
                                    }
                                }else if("Sophos".equals(deviceType)){
                                    //SRC ports
                                    String src_low = "1"; 
                                    // When SRC_PORT or DST_PORT is null, Sophos falls back to the
                                    // full port range 1 to 65535 for both the low and high bounds.
                                    String src_high = "65535";
                                    String dst_low = "1";
                                    String dst_high = "65535";
                                    String sourcePort = "1-65535";
                                    String destinationPort = "1-65535";
                                    
                                    String srcPort = (String) row.get("SRC_PORT");
                                    if(srcPort != null){                                        
                                        sourcePort = srcPort;
                                        // "10-20" splits into low "10" and high "20". A single
                                        // port such as "80" sets low and high to the same value. A
                                        // value ending in "-" would leave no second element to
                                        // read.
                                        if(srcPort.contains("-")){
                                            String[] portArray = srcPort.split("-");
                                            src_low = portArray[0];
                                            src_high = portArray[1];
                                        }else{
                                            src_low = srcPort;
                                            src_high = srcPort;
                                        }
                                    }
                                    //DST ports
                                    String dstPort = (String) row.get("DST_PORT");
                                    if(dstPort != null){
                                        destinationPort = dstPort;
                                        if(dstPort.contains("-")){
                                            String[] portArray = dstPort.split("-");
                                            dst_low = portArray[0];
                                            dst_high = portArray[1];
                                        }else{
                                            dst_low = dstPort;
                                            dst_high = dstPort;
                                        }
                                    }
                                    dataObj.put("src_low", src_low);
                                    dataObj.put("src_high",src_high);
                                    dataObj.put("dst_low",dst_low);
                                    dataObj.put("dst_high",dst_high);
                                    dataObj.put("sourcePort",sourcePort);
                                    dataObj.put("destinationPort",destinationPort);
                                }
                            }else if (subType != null && subType.equals("serviceGroup")) {
                                dataObj.put("serviceType",subType);
                                // VALUE_IN_CONFIG is read without a null check here, so it has to
                                // be present for service groups. For Sophos, the TO_DISPLAY member
                                // names replace it.
                                String membersList = valueInConfig.replaceAll("<br>", ",");
                                if("Sophos".equals(deviceType) && row.get("TO_DISPLAY") != null){
                                    membersList = row.get("TO_DISPLAY").toString().replaceAll("<br>", ",");
                                }
                                dataObj.put("membersList", membersList);
                            }
                            // Sophos XG gets the TO_DISPLAY text as protocolWithPortDetails
                            // instead of the parsed port fields.
                            if("Sophos XG".equals(deviceType)){
                                dataObj.put("protocolWithPortDetails", toDisplay);
                            }
                        }else{
                            dataObj.put("type", "NetworkObject");
                            dataObj.put("addressDescription", comments);
                            // The group check ignores case. The networkType branches below compare
                            // exactly, so a differently cased "networkGroup" gets a group name but
                            // no members list.
                            if(subType != null && subType.equalsIgnoreCase("networkGroup")){
                                dataObj.put("addressGroupName", objName);
                            }else{
                                dataObj.put("addressName", objName);
                            }
                            
                            String valueInConfig = (String) row.get("VALUE_IN_CONFIG");                          
                            if(subType != null && subType.equals("ipNetMask")){                            
                                dataObj.put("networkType",subType);
                                dataObj.put("IpNetMask",valueInConfig);
                            }else if (subType != null && subType.equals("fqdnValue")) {
                                dataObj.put("networkType",subType);
                                dataObj.put("fqdnValue",valueInConfig);
                            }else if(subType != null && subType.equals("ipRange")){
                                String startIP = (String) row.get("START_IP");                                 
                                String endIP = (String) row.get("END_IP");                                 
                                dataObj.put("networkType",subType);
                                dataObj.put("startIP",startIP);
                                dataObj.put("endIP",endIP);
                            }else if(subType != null && subType.equals("ipNetwork")){
                                String ipSubnet = (String) row.get("SUBNET");
                                String ipSubnetMask = (String) row.get("SUBNET_MASK");                                
                                dataObj.put("networkType",subType);
                                dataObj.put("IpSubnet",ipSubnet);
                                dataObj.put("IpSubnetMask",ipSubnetMask);
                            }else if(subType != null && subType.equals("ipHost")){                                              
                                dataObj.put("networkType",subType);
                                dataObj.put("IpHost",valueInConfig);
                            }else if (subType != null && subType.equals("domain")){
                                dataObj.put("networkType",subType);
                            }else if (subType != null && subType.equals("ipList")) {
                                dataObj.put("networkType",subType);
                                // ipList and networkGroup read VALUE_IN_CONFIG without a null
                                // check, so it has to be present for these subtypes.
                                dataObj.put("ipList", valueInConfig.replaceAll("<br>",","));
                            }else if(subType != null && subType.equals("networkGroup")){
                                dataObj.put("networkType",subType);
                                String membersList = valueInConfig.replaceAll("<br>", ",");
                                // For Sophos, the TO_DISPLAY member names replace the raw
                                // VALUE_IN_CONFIG members when TO_DISPLAY is present.
                                if("Sophos".equals(deviceType) && row.get("TO_DISPLAY") != null){
                                    membersList = row.get("TO_DISPLAY").toString().replaceAll("<br>", ",");
                                }
                                dataObj.put("membersList", membersList);
                            }                             
                            
                        }
                        if(row.get("INTERFACE_NAME") != null){
                            dataObj.put("interfaceName",(String) row.get("INTERFACE_NAME"));
                        }
                        if(row.get("PROTOCOL") != null){
                            dataObj.put("protocol",(String) row.get("PROTOCOL"));
                        }
                        // Group members are turned into comma lists for valueInConfig. All other
                        // subtypes pass through as stored.
                        if(row.get("VALUE_IN_CONFIG") != null){
                            if(subType != null && (subType.equals("networkGroup") || subType.equals("serviceGroup"))){
                                dataObj.put("valueInConfig",row.get("VALUE_IN_CONFIG").toString().replaceAll("<br>", ","));
                            }else{
                                dataObj.put("valueInConfig",(String) row.get("VALUE_IN_CONFIG"));
                            }
                        }
                        // These generic column copies run for every object type. They can
                        // overwrite values set in the subtype branches above with the same row
                        // values.
                        if(row.get("SUBNET") != null){
                            dataObj.put("IpSubnet",(String) row.get("SUBNET"));
                        }
                        if(row.get("SUBNET_MASK") != null){
                            dataObj.put("IpSubnetMask",(String) row.get("SUBNET_MASK"));
                        }
                        if(row.get("START_IP") != null){
                            dataObj.put("startIP",(String) row.get("START_IP"));
                        }
                        if(row.get("END_IP") != null){
                            dataObj.put("endIP",(String) row.get("END_IP"));
                        }
                        if(row.get("EXTERNAL_IP") != null){
                            dataObj.put("externalIp",(String) row.get("EXTERNAL_IP"));
                        }
                        if(row.get("EXTERNAL_PORT") != null){
                            dataObj.put("externalPort",(String) row.get("EXTERNAL_PORT"));
                        }
                        if(row.get("MAPPED_IP") != null){
                            dataObj.put("mappedIp",(String) row.get("MAPPED_IP"));
                        }
                        if(row.get("MAPPED_PORT") != null){
                            dataObj.put("mappedPort",(String) row.get("MAPPED_PORT"));
                        }
                        // toDisplay is filled from VALUE_IN_CONFIG, not from the TO_DISPLAY
                        // column. Groups get the comma-joined form.
                        if(row.get("VALUE_IN_CONFIG") != null){
                            if(subType != null && (subType.equals("networkGroup") || subType.equals("serviceGroup"))){
                                dataObj.put("toDisplay", row.get("VALUE_IN_CONFIG").toString().replaceAll("<br>", ","));
                            }else{
                                dataObj.put("toDisplay", (String) row.get("VALUE_IN_CONFIG"));
                            }      
                        }
                        // For Sophos XG, a non-null COMMENTS value is written again into the
                        // matching description key. The earlier put already used the same value.
                        if(row.get("COMMENTS") != null && "Sophos XG".equals(deviceType)){
                            if("Service".equals(objType)){
                                dataObj.put("serviceDescription",(String) row.get("COMMENTS"));
                            }else {
                                dataObj.put("addressDescription",(String) row.get("COMMENTS"));
                            }                            
                        }
                        // serviceType or networkType is set from SUB_TYPE once more, for every
                        // subtype. This covers subtypes that no branch above handled.
                        if(row.get("OBJECT_TYPE") != null){     
                            String objectType = (String) row.get("OBJECT_TYPE");
                            dataObj.put("objectType",objectType);
                            if(row.get("SUB_TYPE") != null){
                               if(objectType.equals("Service")){
                                   dataObj.put("serviceType",(String) row.get("SUB_TYPE"));  
                               }else{
                                   dataObj.put("networkType",(String) row.get("SUB_TYPE"));  
                               }     
                            }
                        } 
                        if(row.get("UUID") != null){     
                            dataObj.put("uuid",(String) row.get("UUID")); 
                        }
                    }
                }
            }
        }catch(Exception ex){ex.printStackTrace();}
        return dataObj;
    }




    /**
     * Fills props with change-history fields for one pending local rule or object; objId selects
     * the row and rId is passed on for the existing-data lookup.
     */
    public static void setChangeHistoryReqValues(Long rId, Long objId, String type, Properties props) {
        try {
            Criteria crit = null;
            String tableName = "";
            // Any type other than "ruleObject" is read from LocalFirewallObjects, and there "type"
            // is overwritten with the row's TYPE column.
            if(type.equals("ruleObject")){
                tableName = "LocalRuleDetails";
                crit = new Criteria(new Column(tableName, "LOCAL_RULE_ID"), objId, QueryConstants.EQUAL);
                DataObject dobj = DataAccess.get(tableName, crit);
                // If no row matches, row is null and the exception is printed and swallowed,
                // leaving props partly filled.
                Row row = dobj.getFirstRow(tableName);

                props.setProperty("type", type);
                String objName = (String) row.get("RULENAME");
                props.setProperty("objName", objName);

                String changeType = (String) row.get("CHANGE_TYPE");
                // Properties rejects null values, so a null CHANGE_TYPE ends the method here after
                // only some keys are set.
                props.setProperty("changeType", changeType);
                String existingData = "-";
                // Existing data is looked up only for edits and deletes; adds and a null result
                // keep "-".
                if (changeType.equals("edit") || changeType.equals("delete")) {
                    JSONObject existingDataObj = populateExistingObjData(rId, type, props);
                    if (existingDataObj != null) {
                        existingData = existingDataObj.toString();
                    }
                }
                props.setProperty("existingData", existingData);

                String completeObjData = (String) row.get("COMPLETE_RULE_DATA");
                props.setProperty("completeObjData", completeObjData);

                String mode = (String) row.get("MODE");
                props.setProperty("mode", mode);

                String user = (String) row.get("USER");
                props.setProperty("user", user);

            }else{

                tableName = "LocalFirewallObjects";
                crit = new Criteria(new Column(tableName, "LOCAL_OBJ_ID"), objId, QueryConstants.EQUAL);
                DataObject dobj = DataAccess.get(tableName, crit);
                Row row = dobj.getFirstRow(tableName);

                String objName =(String) row.get("OBJ_NAME");
                props.setProperty("objName", objName);

                String typeStr =(String) row.get("TYPE");
                props.setProperty("type", typeStr);

                String changeType =(String) row.get("CHANGE_TYPE");
                props.setProperty("changeType", changeType);

                String existingData = "-";
                if(changeType.equals("edit") || changeType.equals("delete")){
                    JSONObject existingDataObj = populateExistingObjData(rId, type, props);
                    if(existingDataObj != null){
                        existingData = existingDataObj.toString();
                    }
                }
                props.setProperty("existingData", existingData);

                String existingRawData = "-";
                props.setProperty("existingRawData", existingRawData);

                String completeObjData =(String) row.get("COMPLETE_OBJ_DATA");
                props.setProperty("completeObjData", completeObjData);

                String mode = (String) row.get("MODE");
                props.setProperty("mode", mode);

                String user = (String) row.get("USER");
                props.setProperty("user", user);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Normalises a command result into a resultArray plus an overall status and remarks; on any
     * exception the object built so far is returned, possibly empty.
     */
    public static JSONObject errorHandlingChanges(JSONObject resulstObj){
        JSONObject newResultObj = new JSONObject();
        try{
            // A missing or JSON-null mode counts as "CLI", so CLI parsing is the default path.
            String mode = "CLI";

            if(!resulstObj.isNull("mode")){
                mode = resulstObj.get("mode").toString();
            }
            if("CLI".equals(mode)){
                JSONArray newResultArray = new JSONArray();
                JSONArray resultArray = resulstObj.getJSONArray("resultArray");

                String errorMesssage = "";
                boolean isErrorSetup = false;

                for(int i=0; i<resultArray.length(); i++){

                    boolean isErrorFound = false;
                    JSONObject resultObj = resultArray.getJSONObject(i);
                    String remarks = resultObj.get("remarks").toString();
                    // rawData, when present, replaces remarks as the text searched for errors and
                    // is removed from the entry before it is returned.
                    if(resultObj.has("rawData")){
                        remarks = resultObj.get("rawData").toString();
                    }
                    String affectedError = "";

                    // The first listed error found in the remarks wins; list order decides which
                    // error is reported when several match.
                    for(int k=0; k<ruleAdministrationErrorsList.size(); k++){

                        if(remarks.toLowerCase().contains(ruleAdministrationErrorsList.get(k).toLowerCase())){
                            isErrorFound = true;
                            isErrorSetup = true;
                            affectedError = ruleAdministrationErrorsList.get(k).toLowerCase();
                            break;
                        }
                    }

                    StringBuilder remarksStr = null;
                    if(isErrorFound){

                        // Only the lines from the first one naming the matched error up to a
                        // "[edit]" line are kept; a later line naming the same error restarts the
                        // buffer, so only the last such block survives.
                        String[] remarksArray = remarks.split("\\n");

                        boolean errorStarted = false;

                        for(int j=0; j<remarksArray.length; j++){
                            String errorMsg = remarksArray[j];

                            if(errorMsg.toLowerCase().contains(affectedError)){
                                errorStarted = true;
                                remarksStr = new StringBuilder();
                                remarksStr.append(errorMsg.trim());

                            }else if(errorStarted){

                                if(errorMsg.trim().equals("[edit]")){
                                    errorStarted = false;
                                }else{
                                    remarksStr.append("\n").append(errorMsg.trim());
                                }
                            }
                        }
                    }

                    if(isErrorFound){
                        // remarksStr is non-null here because isErrorFound was set only when the
                        // whole remarks contained the error text, so at least one line matched;
                        // the search is case-insensitive on both sides.
                        errorMesssage = remarksStr.toString();
                        resultObj.put("remarks", remarksStr.toString());
                        resultObj.put("status", false);
                    }else{
                        resultObj.put("remarks", remarks);
                        resultObj.put("status", true);
                    }

                    if(resultObj.has("rawData")){
                        resultObj.remove("rawData");
                    }
                    newResultArray.put(resultObj);
                }

                newResultObj.put("resultArray", newResultArray);

                if(!isErrorSetup){
                    newResultObj.put("status", true);
                    newResultObj.put("remarks", "Command executed successfully.");

                }else{
                    newResultObj.put("status", false);
                    // When several entries fail, the overall remarks carry only the last failing
                    // entry's message, while each entry keeps its own remarks.
                    newResultObj.put("remarks", errorMesssage);
                }

            }else if(!resulstObj.isNull("memberDelCmdStatus")){

                String memOutput = resulstObj.get("memberDelCmdStatus").toString();
                JSONArray newResultArray = new JSONArray(memOutput);
                // The literal string "resulstObj" is appended as a plain element, so the loop
                // below must type-check each element; a String entry is neither JSONObject nor
                // JSONArray and is skipped.
                newResultArray.put("resulstObj");
                newResultObj.put("resultArray", newResultArray);

                boolean isErrorSetup = false;
                String errorMesssage = "";

                for(int i=0; i<newResultArray.length(); i++){
                    Object obj = newResultArray.get(i);

                    if(obj instanceof JSONObject){
                        JSONObject resultObj = (JSONObject)obj;

                        boolean status = resultObj.getBoolean("status");
                        if(!status){
                            isErrorSetup = true;
                            errorMesssage = resultObj.get("remarks").toString();
                        }

                    }else if(obj instanceof JSONArray){

                        JSONArray tempArray = (JSONArray)obj;

                        for(int j=0; j<tempArray.length(); j++){
                            JSONObject resultObj = tempArray.getJSONObject(j);
                            boolean status = resultObj.getBoolean("status");
                            if(!status){
                                isErrorSetup = true;
                                errorMesssage = resultObj.get("remarks").toString();
                            }
                        }
                    }
                }

                if(!isErrorSetup){
                    newResultObj.put("status", true);
                    newResultObj.put("remarks", "Command executed successfully.");

                }else{
                    newResultObj.put("status", false);
                    newResultObj.put("remarks", errorMesssage);
                }

            }else{
                // The input object is returned as is, not copied, so the rawData put below writes
                // into the caller's object.
                newResultObj = resulstObj;
            }

            if(!resulstObj.isNull("rawData")){
                String rawData = resulstObj.get("rawData").toString();
                newResultObj.put("rawData", rawData);
            }

        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return newResultObj;
    }

    /**
     * Lists objects for one rId: "local" reads pending changes from LocalFirewallObjects, any
     * other type reads FirewallObjects; errors are printed and the rows collected so far are
     * returned.
     */
    public static JSONArray getRuleAdministrationObjects(Properties filterProps){
        JSONArray netObjArray = new JSONArray();
        try{
            String typeStr = (String)filterProps.get("type");
            String objType = (String)filterProps.get("objType");
            Long rId = (Long)filterProps.get("rId");
            // The device type is resolved once up front and steers member formatting and
            // per-vendor fields for every row.
            String deviceType=getDeviceTypeFor(rId);

            if("local".equals(typeStr)){
                SelectQueryImpl sql = new SelectQueryImpl(new Table("LocalFirewallObjects"));
                Criteria crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rId, QueryConstants.EQUAL);

                // Any objType other than "serviceObject" is treated as a network object; the
                // stored TYPE values are "serviceObject" and "NetworkObject".
                if(objType.equals("serviceObject")){
                    crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), "serviceObject", QueryConstants.EQUAL));

                    if(filterProps.containsKey("serviceType")){

                        String serviceType = (String)filterProps.get("serviceType");
                        // Comma-separated filters become IN lists, e.g. "ipList,networkGroup"
                        // yields two SUB_TYPE values; no trimming is done, so spaces after commas
                        // become part of a value.
                        String[] srcObjArray = serviceType.split(",");
                        crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "SUB_TYPE"), srcObjArray, QueryConstants.IN));
                    }
                }else{

                    crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), "NetworkObject", QueryConstants.EQUAL));
                    if(filterProps.containsKey("networkType")){

                        String networkType = (String)filterProps.get("networkType");
                        String[] networkObjArray = networkType.split(",");
                        crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "SUB_TYPE"), networkObjArray, QueryConstants.IN));
                    }
                }

                if(filterProps.containsKey("userID")){
                    Long userID = (Long) filterProps.get("userID");
                    crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "USER_ID"), userID, QueryConstants.EQUAL));
                }

                if(filterProps.containsKey("user")){
                    String user = (String)filterProps.get("user");
                    String[] userArray = user.split(",");
                    crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "USER"), userArray, QueryConstants.IN));
                }
                if(filterProps.containsKey("status")){

                    String status = (String)filterProps.get("status");
                    // Each status must parse as an integer, e.g. "1,2" gives {1, 2}; a non-numeric
                    // entry throws and the result comes back empty.
                    String[] statusArray = status.split(",");
                    Integer[] statusIntArray = new Integer[statusArray.length];
                    for(int count=0; count<statusArray.length; count++){
                        statusIntArray[count] = Integer.parseInt(statusArray[count]);
                    }
                    crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "STATUS"), statusIntArray, QueryConstants.IN));
                }
                if(filterProps.containsKey("actionType")){

                    String actionType = (String)filterProps.get("actionType");
                    crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "CHANGE_TYPE"), actionType, QueryConstants.EQUAL));
                }

                sql.addSelectColumn(new Column("LocalFirewallObjects", "*"));
                // Sorted by LOCAL_OBJ_ID descending so that the newest pending changes come first.
                sql.addSortColumn(new SortColumn("LocalFirewallObjects", "LOCAL_OBJ_ID", false));
                sql.setCriteria(crit);

                DataObject dobj = DataAccess.get(sql);

                if(!dobj.isEmpty()){

                    Iterator itr = dobj.getRows("LocalFirewallObjects");

                    while(itr.hasNext()){
                        Row row = (Row) itr.next();
                        Long localObjId = (Long) row.get("LOCAL_OBJ_ID");
                        String objName =(String) row.get("OBJ_NAME");
                        String type =(String) row.get("TYPE");
                        String subType =(String) row.get("SUB_TYPE");
                        String objAddress =(String) row.get("OBJ_ADDRESS");
                        String protocol =(String) row.get("PROTOCOL");
                        String details =(String) row.get("DETAILS");
                        String changeType =(String) row.get("CHANGE_TYPE");

                        Long addedTime = (Long) row.get("ADDED_TIME");
                        String user = (String) row.get("USER");
                        String executionCommands = (String) row.get("EXECUTION_COMMANDS");
                        String completeObjData = (String) row.get("COMPLETE_OBJ_DATA");
                        String mode = (String) row.get("MODE");

                        Integer status = (Integer) row.get("STATUS");
                        String remarks = (String) row.get("REMARKS");
                        String executedCommandsResult = (String) row.get("EXECUTED_COMMANDS_RESULT");

                        // Member lists are reformatted per vendor only when the stored details
                        // look like member markup, a "members." key or a JSON array.
                        if("Paloalto".equals(deviceType) && details != null && details.contains("<member>")){

                            PaloaltoRuleAdminUtil.getInstance();
                            details = PaloaltoRuleAdminUtil.getMemberFormatedData(details);
                        }else if("Check Point".equals(deviceType) && details != null && (details.contains("members.") || details.startsWith("["))){
                            CheckPointRuleAdminUtil.getInstance();
                            details = CheckPointRuleAdminUtil.getMemberFormatedData(details, "membersList");
                        }
                        JSONObject dataObj = new JSONObject();
                        dataObj.put("localObjId", localObjId);
                        dataObj.put("objName", objName);
                        dataObj.put("type", type);
                        dataObj.put("subType", subType);
                        dataObj.put("changeType", changeType);
                        // The shared SimpleDateFormat is not thread-safe, so concurrent calls can
                        // produce garbled times; a null ADDED_TIME throws and ends the listing.
                        dataObj.put("addedTime", localSimpleDateFormat.format(new Date(addedTime)));
                        dataObj.put("user", user);

                        // "-" marks an empty stored value and is skipped instead of being parsed
                        // as JSON.
                        if(executionCommands != null && !"-".equals(executionCommands)){

                            JSONObject executionCmdObj  = new JSONObject(executionCommands);
                            dataObj.put("executionCommands", executionCmdObj);
                        }

                        if(executedCommandsResult != null && !"-".equals(executedCommandsResult)){

                            JSONArray executedCommandsResultObj  = new JSONArray(executedCommandsResult);
                            dataObj.put("executedCommandsResult", executedCommandsResultObj);
                        }

                        if(completeObjData != null && !"-".equals(completeObjData)){

                            JSONObject comObjData  = new JSONObject(completeObjData);
                            dataObj.put("completeObjData", comObjData);
                        }
                        dataObj.put("mode", mode);
                        dataObj.put("status", status);
                        dataObj.put("remarks", remarks);
                        // Service objects expose protocol and details; network objects expose only
                        // the address.
                        if(objType.equals("serviceObject")){
                            dataObj.put("protocol",protocol);
                            dataObj.put("details",details);

                        }else{
                            dataObj.put("objAddress",objAddress);
                        }
                        netObjArray.put(dataObj);


                    }
                }

            }else{

                // The live table stores OBJECT_TYPE as "Service" or "Network", unlike the local
                // table's type names.
                Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, QueryConstants.EQUAL);

                if(objType.equals("serviceObject")){
                    crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Service", QueryConstants.EQUAL));

                    if(filterProps.containsKey("serviceType")){

                        String serviceType = (String)filterProps.get("serviceType");
                        String[] srcObjArray = serviceType.split(",");
                        crit = crit.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"), srcObjArray, QueryConstants.IN));
                    }
                }else{
                    crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", QueryConstants.EQUAL));
                    if(filterProps.containsKey("networkType")){

                        String networkType = (String)filterProps.get("networkType");
                        String[] networkObjArray = networkType.split(",");
                        crit = crit.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"), networkObjArray, QueryConstants.IN));
                    }
                }

                DataObject dobj = DataAccess.get("FirewallObjects", crit);

                if(!dobj.isEmpty()){

                    Iterator itr = dobj.getRows("FirewallObjects");

                    while(itr.hasNext()){
                        Row row = (Row) itr.next();
                        Long fwaObjId = (Long) row.get("OBJID");
                        String objName =(String) row.get("NAME");
                        String subType =(String) row.get("SUB_TYPE");
                        String objAddress =(String) row.get("VALUE_IN_CONFIG");
                        String comments =(String) row.get("COMMENTS");
                        String toDisplay =(String) row.get("TO_DISPLAY");
                        String srcPort =(String) row.get("SRC_PORT");
                        String dstPort =(String) row.get("DST_PORT");

                        String uuid =(String) row.get("UUID");
                        String interfaceName =(String) row.get("INTERFACE_NAME");

                        JSONObject dataObj = new JSONObject();
                        dataObj.put("fwaObjId",fwaObjId);
                        dataObj.put("objName",objName);
                        dataObj.put("subType",subType);

                        if(uuid != null){
                            dataObj.put("uuid", uuid);
                        }
                        if(objType.equals("serviceObject")){
                            dataObj.put("type", "serviceObject");
                            // For live services SUB_TYPE doubles as the protocol and
                            // VALUE_IN_CONFIG as the details.
                            dataObj.put("protocol",subType);
                            dataObj.put("details",objAddress);
                            dataObj.put("serviceDescription",comments);


                            if("Check Point".equals(deviceType)){

                                if(dstPort != null){
                                    dataObj.put("servicePort", dstPort);
                                }
                            }else if("Paloalto".equals(deviceType) || "Sophos".equals(deviceType)){
                                if(srcPort != null){
                                    dataObj.put("sourcePort", srcPort);
                                }
                                if(dstPort != null){

                                    dataObj.put("destinationPort", dstPort);
                                }
                                if("Sophos".equals(deviceType)){
                                    if(subType.equals("serviceGroup")){
                                        // Sophos groups show members from TO_DISPLAY with commas
                                        // turned into line breaks, e.g. "a,b" becomes "a<br>b"; a
                                        // null TO_DISPLAY throws.
                                        dataObj.put("details", toDisplay.replaceAll(",", "<br>"));
                                    }
                                }
                            }else if("Sophos XG".equals(deviceType)){

                                if(dstPort != null){
                                    JSONArray dataArray  = null;
                                    try {
                                        // A DST_PORT that is not a JSON array leaves portDetails
                                        // null, and put with a null value drops that key instead
                                        // of failing the row.
                                        dataArray = new JSONArray(dstPort);
                                    }catch (Exception exp){
                                        exp.printStackTrace();
                                    }
                                    dataObj.put("portDetails", dataArray);
                                }
                                dataObj.put("protocolWithPortDetails",toDisplay);
                            }

                        }else{
                            dataObj.put("type", "NetworkObject");

                            if("ipList".equals(subType)){
                                objAddress = objAddress.replaceAll("<br>",",");
                            }

                            dataObj.put("objAddress", objAddress);
                            dataObj.put("addressDescription",comments);
                            if("Sophos".equals(deviceType)){

                                if(interfaceName != null && !"".equals(interfaceName)){
                                    dataObj.put("interfaceName", interfaceName);
                                }
                                if(subType.equals("networkGroup")){
                                    dataObj.put("objAddress", toDisplay.replaceAll(",", "<br>"));
                                }
                            }
                        }

                        // Sophos names get the UUID appended, e.g. "web (abc)", so objects sharing
                        // a name stay distinguishable.
                        if("Sophos".equals(deviceType) && uuid != null){

                            dataObj.put("objName", objName+" ("+uuid+")");
                        }
                        netObjArray.put(dataObj);
                    }
                }
            }

        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return netObjArray;
    }


    /**
     * Builds one JSON record per rule for the rId in filterProps. When "type" is "local", it reads
     * pending LocalRuleDetails rows and applies the optional userID, user, actionType and status
     * filters. For any other type, including a missing one, it reads RuleDetails rows for rId, and
     * the other filters are ignored. Any exception is printed, and the records built up to that
     * point are still returned.
     */
    public static JSONArray getRuleAdministrationRuleDetails(Properties filterProps)
    {
        JSONArray netObjArray = new JSONArray();
        try {
            String typeStr = (String) filterProps.get("type");
            // rId and userID must be stored as Long values. Any other type causes a
            // ClassCastException, which the catch at the end turns into an empty result.
            Long rId = (Long)filterProps.get("rId");
            // The device type is looked up once per call and compared against literal names below,
            // so the comparisons are exact and case-sensitive.
            String deviceType = getDeviceTypeFor(rId);
            
            if ("local".equals(typeStr)){
                SelectQueryImpl sql = new SelectQueryImpl(new Table("LocalRuleDetails"));
                Criteria crit = new Criteria(new Column("LocalRuleDetails", "RID"), rId, QueryConstants.EQUAL);
                if (filterProps.containsKey("userID")){
                    Long userID = (Long)filterProps.get("userID");
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "USER_ID"), userID, QueryConstants.EQUAL));
                }
                if (filterProps.containsKey("user")) {
                    String user = (String) filterProps.get("user");
                    // A comma-separated list is split into an array, for example "u1,u2" gives two
                    // values. The list is not trimmed, so "u1, u2" keeps a leading space on the
                    // second value.
                    String[] userArray = user.split(",");
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "USER"), userArray, QueryConstants.IN));
                }

                if (filterProps.containsKey("actionType"))
                {
                    String actionType = (String)filterProps.get("actionType");
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "CHANGE_TYPE"), actionType, QueryConstants.EQUAL));
                }
                if (filterProps.containsKey("status")){
                    String status = (String)filterProps.get("status");
                    // Each comma-separated status must be a plain integer, for example "1,3" gives
                    // [1, 3]. A space or an empty part, as in "1,,3", throws
                    // NumberFormatException, and the method then returns an empty array.
                    String[] statusArray = status.split(",");
                    Integer[] statusIntArray = new Integer[statusArray.length];
                    for(int count = 0; count < statusArray.length ; count++){
                        statusIntArray[count] = Integer.parseInt(statusArray[count]);
                    }
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "STATUS"), statusIntArray, QueryConstants.IN));
                }

                sql.addSelectColumn(new Column("LocalRuleDetails", "*"));
                // Newest local rules come first, in descending LOCAL_RULE_ID order.
                sql.addSortColumn(new SortColumn("LocalRuleDetails","LOCAL_RULE_ID",false));
                sql.setCriteria(crit);
                DataObject dobj = DataAccess.get(sql);
                if (!(dobj.isEmpty())) {
                    Iterator itr = dobj.getRows("LocalRuleDetails");
                    while (itr.hasNext()) {
                        Row row = (Row) itr.next();

                        Long localRuleId = (Long)row.get("LOCAL_RULE_ID");
                        String policyName = "";
                        if(row.get("POLICY_NAME") != null){
                            policyName = (String)row.get("POLICY_NAME");
                        }
                        String ruleName = (String)row.get("RULENAME");
                        String ruleSrc = (String)row.get("RULE_SRC");
                        String ruleDst = (String)row.get("RULE_DST");
                        String srcInt = "";
                        if(row.get("SRC_INT") != null){
                            srcInt = (String)row.get("SRC_INT");
                        }
                        String dstIface = "";
                        if(row.get("DST_INT") != null){
                            dstIface = (String)row.get("DST_INT");
                        }
                        String service = (String)row.get("SERVICE");
                        String application = "";
                        if(row.get("APPLICATION") != null){
                            application = (String)row.get("APPLICATION");
                        }
                        String ruleAction = (String)row.get("RULE_ACTION");
                        String changeType = (String)row.get("CHANGE_TYPE");
                        Long addedTime = (Long)row.get("ADDED_TIME");
                        String user = (String)row.get("USER");
                        String executionCommands = (String)row.get("EXECUTION_COMMANDS");
                        String completeObjData = (String)row.get("COMPLETE_RULE_DATA");
                        String mode = (String)row.get("MODE");
                        Integer status = (Integer)row.get("STATUS");
                        String remarks = (String)row.get("REMARKS");
                        String executedCommandsResult = (String)row.get("EXECUTED_COMMANDS_RESULT");
                        Long impactReportId = (Long)row.get("IMPACT_REPORT_ID");

                        JSONObject dataObj = new JSONObject();
                        dataObj.put("localRuleId", localRuleId);
                        dataObj.put("policyName", policyName);
                        dataObj.put("ruleName", ruleName);
                        // Comma-separated lists are turned into HTML line breaks for display, for
                        // example "h1,h2" becomes "h1<br>h2". String.replaceAll takes a regex, but
                        // a single comma has no special meaning in one.
                        dataObj.put("ruleSrc", ruleSrc.replaceAll(",", "<br>"));
                        dataObj.put("ruleDst", ruleDst.replaceAll(",", "<br>"));
                        dataObj.put("srcInt", srcInt.replaceAll(",", "<br>"));
                        dataObj.put("dstIface", dstIface.replaceAll(",", "<br>"));
                        dataObj.put("service", service.replaceAll(",", "<br>"));
                        dataObj.put("application", application);
                        dataObj.put("ruleAction", ruleAction);
                        dataObj.put("changeType", changeType);
                        // ADDED_TIME is read as epoch milliseconds and formatted in the JVM's
                        // default time zone, for example 0 becomes "1970-01-01 00:00:00" in UTC.
                        dataObj.put("addedTime", localSimpleDateFormat.format(new Date(addedTime)));
                        dataObj.put("impactReportId", impactReportId);
                        dataObj.put("user", user);
                        // "-" in these columns means there is nothing to show, so the key is left
                        // out rather than parsed. Any other non-null text must be valid JSON. A
                        // parse failure is caught at the end of the method, and the array then
                        // returns only the rows already added.
                        if(executionCommands != null && !"-".equals(executionCommands)){
                            JSONObject executionCmdObj = new JSONObject(executionCommands);
                            dataObj.put("executionCommands", executionCmdObj);
                        }
                        if(executedCommandsResult != null && !"-".equals(executedCommandsResult)){
                            JSONArray executedCommandsResultObj = new JSONArray(executedCommandsResult);
                            dataObj.put("executedCommandsResult", executedCommandsResultObj);
                        }
                        // COMPLETE_RULE_DATA is parsed without the null and "-" check applied to
                        // the other JSON columns, so every local rule row must hold a JSON object
                        // here.
                        JSONObject comObjData = new JSONObject(completeObjData);
                        // For Sophos devices the rule name is copied into the stored rule data
                        // only when that data has no "ruleName" key of its own, so a name already
                        // present in the stored data is kept as it is.
                        if(deviceType.equals("Sophos") && !comObjData.has("ruleName")){
                            comObjData.put("ruleName",ruleName);
                        }
                        dataObj.put("completeObjData",comObjData);
                        dataObj.put("mode", mode);
                        dataObj.put("status", status);
                        dataObj.put("remarks", remarks);

                        // Finally adding the the JSON Object to JSON Array
                        netObjArray.put(dataObj);

                    }
                }
            }else {
                Criteria crit = new Criteria(new Column("RuleDetails", "RID"), rId, QueryConstants.EQUAL);
                DataObject dobj = DataAccess.get("RuleDetails", crit);

                if (!(dobj.isEmpty())) {
                    Iterator itr = dobj.getRows("RuleDetails");
                    while (itr.hasNext()) {
                        Row row = (Row) itr.next();

                        Long ruleid = (Long)row.get("RULEID");
                        Long policyid = (Long)row.get("POLICYID");
                        // The policy name is looked up once for every row, so a query that returns
                        // many rules makes one lookup per rule.
                        String policyName = getPolicyName(policyid);
                        String ruleName = (String)row.get("RULENAME");
                        String ruleSrc = (String)row.get("RULE_SRC");
                        String ruleDst = (String)row.get("RULE_DST");
                        String srcInt = "";
                        String dstIface = "";

                        // The interface column takes priority. The zone column is used only when
                        // no interface is stored. If neither is present, the value stays empty so
                        // that the replaceAll below has a string to work on.
                        if (row.get("SRC_INT") != null) {
                            srcInt = (String) row.get("SRC_INT");
                        } else if (row.get("SRC_ZONE") != null) {
                            srcInt = (String) row.get("SRC_ZONE");
                        }

                        if (row.get("DST_INT") != null) {
                            dstIface = (String) row.get("DST_INT");
                        } else if (row.get("DST_ZONE") != null) {
                            dstIface = (String) row.get("DST_ZONE");
                        }

                        String service = (String)row.get("SERVICE");
                        String application = "";
                        if(row.get("APPLICATION") != null){
                            application = (String)row.get("APPLICATION");
                        }
                        // For RuleDetails the action column is ACTION, not RULE_ACTION as in the
                        // local table, and EXTRA_COLUMN may still override it below.
                        String ruleAction = (String)row.get("ACTION");
                        String comments = (String)row.get("COMMENTS");
                        String ruleStatus = null;
                        if(row.get("RULE_STATUS")!=null) {
                            ruleStatus = (String) row.get("RULE_STATUS");
                        }
                        String log = null;
                        if(row.get("LOG")!=null){
                            log = (String) row.get("LOG");
                        }

                        String uuid = null;
                        if(row.get("UUID")!=null)
                        {
                            uuid = (String) row.get("UUID");
                        }
                        StringBuilder vpnNameList = null;
                        String logProfileName = null;
                        String logStart = null;
                        String logEnd = null;
                        String installOn = null;

                        // EXTRA_COLUMN holds a JSON object. When it has "actualActionType",
                        // "sourceList", "destinationList" or "serviceList", that value replaces
                        // the plain column read above. If the JSON cannot be parsed, the exception
                        // is caught below and the rows not yet processed are dropped.
                        if (row.get("EXTRA_COLUMN") != null) {
                            String extraColumn = (String) row.get("EXTRA_COLUMN");
                            JSONObject extraObj = new JSONObject(extraColumn);
                            if (extraObj.has("vpnNameList")) {
                                JSONArray vpnNameListArray = extraObj.getJSONArray("vpnNameList");
                                // The vpnNameList JSON array is joined into one comma-separated
                                // string, for example ["a","b"] becomes "a,b". An empty array
                                // leaves vpnNameList null, so no "vpnNameList" key is written.
                                for (int count = 0; count < vpnNameListArray.length(); count++) {
                                    String vpnName = vpnNameListArray.get(count).toString();
                                    if (vpnNameList == null) {
                                        vpnNameList = new StringBuilder(vpnName);
                                    } else {
                                        vpnNameList.append(",").append(vpnName);
                                    }
                                }
                            }
                            if (extraObj.has("installOn")) {
                                installOn = extraObj.get("installOn").toString();
                            }
                            if (extraObj.has("logProfileName")) {
                                logProfileName = extraObj.get("logProfileName").toString();
                            }
                            if (extraObj.has("logStart")) {
                                logStart = extraObj.get("logStart").toString();
                            }
                            if (extraObj.has("logEnd")) {
                                logEnd = extraObj.get("logEnd").toString();
                            }
                            if (extraObj.has("actualActionType")) {
                                ruleAction = extraObj.get("actualActionType").toString();
                            }
                            if (extraObj.has("sourceList")) {
                                ruleSrc = extraObj.get("sourceList").toString();
                            }
                            if (extraObj.has("destinationList")) {
                                ruleDst = extraObj.get("destinationList").toString();
                            }
                            if (extraObj.has("serviceList")) {
                                service = extraObj.get("serviceList").toString();
                            }
                        }

                        // Paloalto: lower-case the case-insensitive keyword values
                        if (deviceType.equals("Paloalto")) {
                            if ("Any".equalsIgnoreCase(ruleSrc)) {
                                ruleSrc = ruleSrc.toLowerCase();
                            }
                            if ("Any".equalsIgnoreCase(ruleDst)) {
                                ruleDst = ruleDst.toLowerCase();
                            }
                            if ("Any".equalsIgnoreCase(srcInt)) {
                                srcInt = srcInt.toLowerCase();
                            }
                            if ("Any".equalsIgnoreCase(dstIface)) {
                                dstIface = dstIface.toLowerCase();
                            }
                            if ("Any".equalsIgnoreCase(service)) {
                                service = service.toLowerCase();
                            }
                            if ("Any".equalsIgnoreCase(application)) {
                                application = application.toLowerCase();
                            }
                            if ("allow".equalsIgnoreCase(ruleAction) || "deny".equalsIgnoreCase(ruleAction) || "drop".equalsIgnoreCase(ruleAction)) {
                                ruleAction = ruleAction.toLowerCase();
                            }
                            if ("Any".equalsIgnoreCase(application)) {
                                application = application.toLowerCase();
                            }
                            if ("yes".equalsIgnoreCase(ruleStatus) || "no".equalsIgnoreCase(ruleStatus)) {
                                ruleStatus = ruleStatus.toLowerCase();
                            }
                            if ("yes".equalsIgnoreCase(logStart) || "no".equalsIgnoreCase(logStart)) {
                                logStart = logStart.toLowerCase();
                            }
                            if ("yes".equalsIgnoreCase(logEnd) || "no".equalsIgnoreCase(logEnd)) {
                                logEnd = logEnd.toLowerCase();
                            }
                        }

                        JSONObject dataObj = new JSONObject();
                        dataObj.put("ruleid", ruleid);
                        dataObj.put("policyName", policyName);
                        dataObj.put("ruleName", ruleName);
                        dataObj.put("ruleSrc", ruleSrc.replaceAll(",", "<br>"));
                        dataObj.put("ruleDst", ruleDst.replaceAll(",", "<br>"));
                        dataObj.put("srcInt", srcInt.replaceAll(",", "<br>"));
                        dataObj.put("dstIface", dstIface.replaceAll(",", "<br>"));
                        dataObj.put("service", service.replaceAll(",", "<br>"));
                        dataObj.put("application", application);
                        dataObj.put("ruleAction", ruleAction);
                        dataObj.put("ruleDescription", comments);
                        // Check Point maps LOG into two keys. "enable" gives trackAccounting
                        // "true", and trackType is "Log" only when LOG_LEVEL is "Accounting"; any
                        // other or missing level gives "None". Every other LOG value, including
                        // null, gives trackAccounting "false".
                        if (deviceType.equals("Check Point")) {

                            if("enable".equalsIgnoreCase(log)) {
                                dataObj.put("trackAccounting", "true");
                                if(row.get("LOG_LEVEL")!=null && "Accounting".equalsIgnoreCase((String)row.get("LOG_LEVEL"))) {
                                    dataObj.put("trackType","Log");
                                }
                                else {
                                    dataObj.put("trackType","None");
                                }
                            } else {
                                dataObj.put("trackAccounting", "false");
                            }
                        }
                        else if(deviceType.equals("Sophos"))
                        {
                            // For Sophos, the UUID is appended to the displayed name, for example
                            // "Rule1 (abc)". The LOG text is turned into "true" or "false" only
                            // when a UUID exists. Without a UUID, the raw LOG value is passed on
                            // unchanged.
                            if(uuid!= null) {
                                dataObj.put("ruleName", ruleName + " (" + uuid + ")");
                                if("enable".equalsIgnoreCase(log))
                                {
                                log = "true";
                                }else{
                                log = "false";
                                }

                            }
                        }

                        // Both Sophos device types report LOG under "logStatus"; all other devices
                        // use "log". If log is null, neither key is written.
                        if(log!=null){ // log event (true/false) check
                            if(!deviceType.equals("Sophos XG") && !deviceType.equals("Sophos"))
                            {
                                dataObj.put("log", log);
                            }
                            else
                            {
                                dataObj.put("logStatus", log);
                            }
                        }
                        // The same RULE_STATUS text is written in a form that depends on the
                        // device. Check Point gets a boolean, Sophos XG gets "enable" or
                        // "disable", and Sophos gets the strings "true" or "false". In each case
                        // only "Yes", ignoring case, counts as on, and any other value counts as
                        // off. Other devices get the stored text as it is.
                        if(deviceType.equals("Check Point") && ruleStatus!= null)
                        {
                            if(ruleStatus.equalsIgnoreCase("Yes")){
                                dataObj.put("ruleStatus", true);
                            }
                            else
                            {
                                dataObj.put("ruleStatus", false);
                            }
                        }
                        else if(deviceType.equals("Sophos XG") && ruleStatus!= null)
                        {
                            if(ruleStatus.equalsIgnoreCase("Yes")){
                                dataObj.put("ruleStatus", "enable");
                            }
                            else
                            {
                                dataObj.put("ruleStatus", "disable");
                            }
                        }
                        else if(deviceType.equals("Sophos") && ruleStatus!= null)
                        {
                            if(ruleStatus.equalsIgnoreCase("Yes")){
                                dataObj.put("ruleStatus", "true");
                            }
                            else
                            {
                                dataObj.put("ruleStatus", "false");
                            }
                        }
                        else if(ruleStatus!=null){
                            dataObj.put("ruleStatus", ruleStatus);
                        }
                        if(uuid != null){
                            dataObj.put("uuid", uuid);
                        }
                        if (vpnNameList != null) {
                            dataObj.put("vpnNameList", vpnNameList.toString());
                        }
                        if (logProfileName != null) {
                            dataObj.put("logProfileName", logProfileName);
                        }
                        if (logStart != null) {
                            dataObj.put("logStart", logStart);
                        }
                        if (logEnd != null) {
                            dataObj.put("logEnd", logEnd);
                        }
                        if(installOn != null){
                            dataObj.put("installOn", installOn);
                        }
                        netObjArray.put(dataObj);
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return netObjArray;
    }

    /**
     * Returns pending local changes for rId: first the firewall objects, then, unless the type
     * filter excludes them, the local rules. Both kinds are written in the same record shape. The
     * status, userID and mode filters apply to both queries. A failure part way through is
     * printed, and the records built so far are kept.
     */
    public static JSONArray getRuleAdministrationReviewData(Properties filterProps) {
        JSONArray netObjArray = new JSONArray();
        try {
            Long rId = (Long)filterProps.get("rId");
            SelectQueryImpl sql = new SelectQueryImpl(new Table("LocalFirewallObjects"));
            Criteria crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rId, QueryConstants.EQUAL);

            if (filterProps.containsKey("status")){

                String status = (String)filterProps.get("status");
                String[] statusArray = status.split(",");
                Integer[] statusIntArray = new Integer[statusArray.length];
                for(int count = 0; count < statusArray.length ; count++){
                    statusIntArray[count] = Integer.parseInt(statusArray[count]);
                }
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "STATUS"), statusIntArray, QueryConstants.IN));
            }
            if (filterProps.containsKey("userID")){
                Long userID = (Long)filterProps.get("userID");
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "USER_ID"), userID, QueryConstants.EQUAL));
            }
            if (filterProps.containsKey("type")){
                String typeStr = (String)filterProps.get("type");
                String[] typeArray = typeStr.split(",");
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), typeArray, QueryConstants.IN));
            }
            if (filterProps.containsKey("mode")){
                String mode = (String)filterProps.get("mode");
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "MODE"), mode, QueryConstants.EQUAL));
            }

            sql.addSelectColumn(new Column("LocalFirewallObjects", "*"));
            // Newest objects come first, in descending LOCAL_OBJ_ID order.
            sql.addSortColumn(new SortColumn("LocalFirewallObjects","LOCAL_OBJ_ID",false));
            sql.setCriteria(crit);
            DataObject dobj = DataAccess.get(sql);

            if (!(dobj.isEmpty())) {
                Iterator itr = dobj.getRows("LocalFirewallObjects");
                while (itr.hasNext()) {
                    Row row = (Row) itr.next();

                    Long localObjId = (Long)row.get("LOCAL_OBJ_ID");

                    String objName = (String)row.get("OBJ_NAME");
                    String type = (String)row.get("TYPE");
                    String changeType = (String)row.get("CHANGE_TYPE");
                    Long addedTime = (Long)row.get("ADDED_TIME");
                    String user = (String)row.get("USER");
                    String executionCommands = (String)row.get("EXECUTION_COMMANDS");
                    String completeObjData = (String)row.get("COMPLETE_OBJ_DATA");
                    String mode = (String)row.get("MODE");
                    Integer status = (Integer)row.get("STATUS");
                    String remarks = (String)row.get("REMARKS");
                    String executedCommandsResult = (String)row.get("EXECUTED_COMMANDS_RESULT");

                    JSONObject dataObj = new JSONObject();
                    dataObj.put("localObjId", localObjId);
                    dataObj.put("objName", objName);
                    dataObj.put("type", type);
                    dataObj.put("changeType", changeType);
                    dataObj.put("addedTime", localSimpleDateFormat.format(new Date(addedTime)));
                    dataObj.put("user", user);
                    if(executionCommands != null && !"-".equals(executionCommands)){
                        JSONObject executionCmdObj = new JSONObject(executionCommands);
                        dataObj.put("executionCommands", executionCmdObj);
                    }
                    if(executedCommandsResult != null && !"-".equals(executedCommandsResult)){
                        JSONArray executedCommandsResultObj = new JSONArray(executedCommandsResult);
                        dataObj.put("executedCommandsResult", executedCommandsResultObj);
                    }
                    // Unlike the rule query in the other method, empty or "-" object data is
                    // skipped rather than parsed, so the "completeObjData" key may be missing from
                    // a record.
                    if(completeObjData != null && !"-".equals(completeObjData)){
                        JSONObject comObjData = new JSONObject(completeObjData);
                        dataObj.put("completeObjData",comObjData);
                    }
                    dataObj.put("mode", mode);
                    dataObj.put("status", status);
                    dataObj.put("remarks", remarks);


                    // Finally adding the the JSON Object to JSON Array
                    netObjArray.put(dataObj);

                    }
                }

            String typeStr = null;
            if (filterProps.containsKey("type")){
                typeStr = (String)filterProps.get("type");
            }
            // Local rules are added after the local objects whenever no "type" filter is given, or
            // when the filter text contains "ruleObject" anywhere. Because contains() is used, a
            // filter such as "address,ruleObject" returns both kinds, and one of only object types
            // skips the rules entirely.
            if((typeStr == null) || ((typeStr != null) && (typeStr.contains("ruleObject")))){
                // The criteria built for LocalFirewallObjects are replaced here, not extended,
                // because the second query reads a different table. The "type" filter is
                // deliberately not reapplied, since every row from this table is labelled
                // "ruleObject".
                crit = new Criteria(new Column("LocalRuleDetails", "RID"), rId, QueryConstants.EQUAL);
                if (filterProps.containsKey("status")){

                    String status = (String)filterProps.get("status");
                    String[] statusArray = status.split(",");
                    Integer[] statusIntArray = new Integer[statusArray.length];
                    for(int count = 0; count < statusArray.length ; count++){
                        statusIntArray[count] = Integer.parseInt(statusArray[count]);
                    }
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "STATUS"), statusIntArray, QueryConstants.IN));
                }
                if (filterProps.containsKey("userID")){
                    Long userID = (Long)filterProps.get("userID");
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "USER_ID"), userID, QueryConstants.EQUAL));
                }
                if (filterProps.containsKey("mode")){
                    String mode = (String)filterProps.get("mode");
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "MODE"), mode, QueryConstants.EQUAL));
                }

                // Unlike the object query, this one has no sort column. Rule records therefore
                // follow the order in which the rows come back, after all the object records,
                // which are in descending LOCAL_OBJ_ID order.
                dobj = DataAccess.get("LocalRuleDetails", crit);
                if (!(dobj.isEmpty())) {
                    Iterator itr = dobj.getRows("LocalRuleDetails");
                    while (itr.hasNext()) {
                        Row row = (Row) itr.next();

                        Long localRuleId = (Long)row.get("LOCAL_RULE_ID");

                        String ruleName = (String)row.get("RULENAME");
                        String changeType = (String)row.get("CHANGE_TYPE");
                        // Rule rows carry no TYPE column, so they are given the fixed type
                        // "ruleObject". This lets the caller treat them like the object rows
                        // above, and it matches the text tested when deciding whether to run this
                        // query.
                        String type = "ruleObject";
                        Long addedTime = (Long)row.get("ADDED_TIME");
                        String user = (String)row.get("USER");
                        String executionCommands = (String)row.get("EXECUTION_COMMANDS");
                        String completeRuleData = (String)row.get("COMPLETE_RULE_DATA");
                        String mode = (String)row.get("MODE");
                        Integer status = (Integer)row.get("STATUS");
                        String remarks = (String)row.get("REMARKS");
                        String executedCommandsResult = (String)row.get("EXECUTED_COMMANDS_RESULT");

                        JSONObject dataObj = new JSONObject();
                        // Rule fields are written under the object key names ("localObjId",
                        // "objName", "completeObjData") so both tables produce records of the same
                        // shape in one array. A local object id and a local rule id can hold the
                        // same number, so only "type" tells the two apart.
                        dataObj.put("localObjId", localRuleId);
                        dataObj.put("objName", ruleName);
                        dataObj.put("type", type);
                        dataObj.put("changeType", changeType);
                        dataObj.put("addedTime", localSimpleDateFormat.format(new Date(addedTime)));
                        dataObj.put("user", user);
                        if(executionCommands != null && !"-".equals(executionCommands)){
                            JSONObject executionCmdObj = new JSONObject(executionCommands);
                            dataObj.put("executionCommands", executionCmdObj);
                        }
                        if(executedCommandsResult != null && !"-".equals(executedCommandsResult)){
                            JSONArray executedCommandsResultObj = new JSONArray(executedCommandsResult);
                            dataObj.put("executedCommandsResult", executedCommandsResultObj);
                        }
                        if(completeRuleData != null && !"-".equals(completeRuleData)){
                            JSONObject comObjData = new JSONObject(completeRuleData);
                            dataObj.put("completeObjData",comObjData);
                        }
                        dataObj.put("mode", mode);
                        dataObj.put("status", status);
                        dataObj.put("remarks", remarks);

                        // Finally adding the the JSON Object to JSON Array
                        netObjArray.put(dataObj);
                    }
                }
            }
            }catch (Exception ex){
            ex.printStackTrace();
        }
        return netObjArray;
    }

		

	/**
	 * Returns the change history of one device (rId), newest OBJID first; the optional type filter
	 * takes one value or a comma separated list, and status is matched exactly.
	 */
	public static JSONArray getChangeHistoryData(Properties filterProps) {
		JSONArray objArray = new JSONArray();
		try {
			// rId is cast, not converted, so the property must hold a Long; a missing rId gives a
			// null criteria value.
			Long rId = (Long) filterProps.get("rId");
			SelectQueryImpl sql = new SelectQueryImpl(new Table("FirewallObjChangeHistory"));
			Criteria crit = new Criteria(new Column("FirewallObjChangeHistory", "RID"), rId, QueryConstants.EQUAL);
			if (filterProps.containsKey("type")) {
				String typeStr = (String) filterProps.get("type");
				String[] typeArray = typeStr.split(",");// Type can be present with comma separataed values or single value
				crit = crit.and(new Criteria(new Column("FirewallObjChangeHistory", "TYPE"), typeArray, QueryConstants.IN));
			}
			if (filterProps.containsKey("status")) {
				// status must be stored as an Integer object; a String value fails the cast and
				// the whole result is empty.
				int status = (Integer) filterProps.get("status");
				crit = crit.and(new Criteria(new Column("FirewallObjChangeHistory", "STATUS"), status, QueryConstants.EQUAL));
			}
			sql.addSelectColumn(new Column("FirewallObjChangeHistory", "*"));
			sql.addSortColumn(new SortColumn("FirewallObjChangeHistory", "OBJID", false));
			sql.setCriteria(crit);
			DataObject dobj = DataAccess.get(sql);
			if (!dobj.isEmpty()) {
				Iterator itr = dobj.getRows("FirewallObjChangeHistory");
				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					Long objId = (Long) row.get("OBJID");
					String objName = (String) row.get("NAME");
					String type = (String) row.get("TYPE");
					String changeType = (String) row.get("CHANGE_TYPE");
					String existingData = (String) row.get("EXISTING_DATA");
					String completeObjData = (String) row.get("COMPLETE_OBJ_DATA");
					String executedCommandsResult = (String) row.get("EXECUTED_COMMANDS_RESULT");
					String mode = (String) row.get("MODE");
					String user = (String) row.get("USER");
					Long executedTime = (Long) row.get("EXECUTED_TIME");
					String reviewedUser = (String) row.get("REVIEWED_USER");
					String firewallUser = (String) row.get("FIREWALL_USER");
					JSONObject dataObj = new JSONObject();
					dataObj.put("objId", objId);
					dataObj.put("objName", objName);
					dataObj.put("type", type);
					dataObj.put("changeType", changeType);
					// "-" marks a column with no JSON content, so it and null are left out of the
					// output instead of being parsed.
					if (completeObjData != null && !"-".equals(completeObjData)) {
						JSONObject comObjData = new JSONObject(completeObjData);
						dataObj.put("completeObjData", comObjData);
					}
					if (existingData != null && !"-".equals(existingData)) {
						JSONObject existingObjData = new JSONObject(existingData);
						dataObj.put("existingData", existingObjData);
					}
					if (executedCommandsResult != null && !"-".equals(executedCommandsResult)) {
						JSONArray resultObjData = new JSONArray(executedCommandsResult);
						dataObj.put("executedCommandsResult", resultObjData);
					}
					dataObj.put("mode", mode);
					dataObj.put("user", user);
					// executedTime must be non-null; a null value throws while unboxing and ends
					// the loop with the rows read so far.
					dataObj.put("executedTime", localSimpleDateFormat.format(new Date(executedTime)));
					dataObj.put("reviewedUser", reviewedUser);
					dataObj.put("firewallUser", firewallUser);
					objArray.put(dataObj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return objArray;
	}

	/**
	 * Returns the name of the first PolicyDetails row matching policyId, or null when none matches
	 * or the lookup fails.
	 */
	public static String getPolicyName(Long policyId) {
		String policyName = null;
		try {
			Criteria crit = new Criteria(new Column("PolicyDetails", "POLICYID"), policyId, QueryConstants.EQUAL);
			DataObject dobj = DataAccess.get("PolicyDetails", crit);
			if (!dobj.isEmpty()) {
				Row row = dobj.getFirstRow("PolicyDetails");
				policyName = (String) row.get("POLICYNAME");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return policyName;
	}

	/**
	 * When both prop and mode are null, mode is looked up from rId; if prop is given but mode is
	 * null, mode.equals below throws and the method returns null.
	 */
	public static JSONObject executePushCommands(Properties prop, Long rId, String deviceType, String mode) {
		CLISession cli = null;
		JSONObject resultObj = null;
		try {
			if (prop == null && mode == null) {
				mode = getModeValue(rId);
			}
			if (mode.equals("CLI")) {
				// For Check Point over CLI, connection properties are built from the stored API
				// details, mapping webServerPath to hostName and the keyname/value pair to
				// mgmtUserName/mgmtPassword.
				if (prop == null && "Check Point".equals(deviceType)) {
					Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rId);
					String mgmtServerIp = apiProps.getProperty("webServerPath");
					String domain = apiProps.getProperty("domain");
					String mgmtLoginUserName = apiProps.getProperty("userName");
					String mgmtLoginPassword = apiProps.getProperty("password");
					String mgmtUserName = apiProps.getProperty("keyname");
					String mgmtPassword = apiProps.getProperty("value");
					prop = new Properties();
					prop.setProperty("hostName", mgmtServerIp);
					prop.setProperty("domain", domain);
					prop.setProperty("mgmtUserName", mgmtUserName);
					prop.setProperty("mgmtPassword", mgmtPassword);
					prop.setProperty("loginName", mgmtLoginUserName);
					prop.setProperty("password", mgmtLoginPassword);                    
				}
				// The session is opened before the push commands are read, so it is closed in the
				// finally block even if the command lookup or execution fails.
				cli = DeviceConnection.getInstance().createSession(prop);
			} else {
				// Only Paloalto, Check Point and Sophos XG are resolved here; any other device
				// type reaches the API executor with prop still null.
				if (prop == null) {
					if ("Paloalto".equals(deviceType)) {
						prop = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
					} else if ("Check Point".equals(deviceType)) {
						prop = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rId);
					} else if("Sophos XG".equals(deviceType)){
						prop = SophosXGRuleMgmtUtil.getRuleMgmtApiDetails(rId);
					}
				}
			}
			// A null result here (no pushType for this mode, or a lookup failure) is passed on
			// unchanged to the executor.
			JSONObject pushCommands = getPushCommands(rId, deviceType, mode);
			if (mode.equals("CLI")) {
				resultObj = executeAdministrationCLICommands(cli, prop, pushCommands, rId, deviceType, false);
			} else {
				resultObj = executeAdministrationAPICommands(prop, pushCommands, rId, deviceType);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Closing the session is guarded separately so a failure while closing cannot hide the
			// result already computed.
			try {
				if (cli != null) {
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		return resultObj;
	}

	/**
	 * Collects the pushCommands, getCommitScope, previewChanges, validateCommit and showJobs
	 * entries for the given mode; a missing key throws and the method returns null.
	 */
	public static JSONObject getPushCommands(Long rId, String deviceType, String mode) {
		JSONObject pushCommands = new JSONObject();
		try {
			JSONObject allData = getAllCommandsData(deviceType);
			JSONObject cliData = allData.getJSONObject(mode);
			JSONObject ruleObject = cliData.getJSONObject("ruleObject");
			// A missing or JSON-null pushType means this device and mode define no push step, and
			// callers get null.
			if (ruleObject.isNull("pushType")) {
				return null;
			}
			JSONObject pushTypePbj = ruleObject.getJSONObject("pushType");
			// CLI definitions hold each step as an array of command lines, while API definitions
			// hold each step as an object, so the two branches read the same five keys with
			// different getters.
			if ("CLI".equals(mode)) {
				JSONArray pushCommandsArray = pushTypePbj.getJSONArray("pushCommands");
				pushCommands.put("pushCommands", pushCommandsArray);
				JSONArray getCommitScope = pushTypePbj.getJSONArray("getCommitScope");
				pushCommands.put("getCommitScope", getCommitScope);
				JSONArray previewChanges = pushTypePbj.getJSONArray("previewChanges");
				pushCommands.put("previewChanges", previewChanges);
				JSONArray validateCommit = pushTypePbj.getJSONArray("validateCommit");
				pushCommands.put("validateCommit", validateCommit);
				JSONArray showJobs = pushTypePbj.getJSONArray("showJobs");
				pushCommands.put("showJobs", showJobs);
			} else {
				JSONObject pushCommandsObj = pushTypePbj.getJSONObject("pushCommands");
				pushCommands.put("pushCommands", pushCommandsObj);
				JSONObject getCommitScope = pushTypePbj.getJSONObject("getCommitScope");
				pushCommands.put("getCommitScope", getCommitScope);
				JSONObject previewChanges = pushTypePbj.getJSONObject("previewChanges");
				pushCommands.put("previewChanges", previewChanges);
				JSONObject validateCommit = pushTypePbj.getJSONObject("validateCommit");
				pushCommands.put("validateCommit", validateCommit);
				JSONObject showJobs = pushTypePbj.getJSONObject("showJobs");
				pushCommands.put("showJobs", showJobs);
			}
			return pushCommands;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/*
	 * Method to revert the given objectId, device type, Rule Id, mode=CLI/API
	 */
	public static boolean revertObjectChange(Long objId, String deviceType, Long rId, String mode, String user) {
		try {
			Properties props = getFirewallObjChangeHistory(objId);
			if (props != null) {
				// The device id stored with the history entry overrides the rId passed in.
				rId = (Long) props.get("rId");
				String existingData = (String) props.get("existingData");
				String changeType = (String) props.get("changeType");
				if ("delete".equals(changeType) || "edit".equals(changeType)) {
					JSONObject dataObj = new JSONObject(existingData);
					dataObj.put("rId", rId);
					dataObj.put("mode", mode);
					// deviceType must be non-null here; each vendor helper rewrites the stored
					// data into the request needed to undo the change, including the changeType
					// read below.
					if(deviceType.equals("Paloalto")) {
						PaloaltoRuleAdminUtil.getInstance();
						dataObj = PaloaltoRuleAdminUtil.updatedRevertHandlingJsonObject(dataObj, changeType);
					} else if (deviceType.equals("Check Point")) {
						CheckPointRuleAdminUtil.getInstance();
						dataObj = CheckPointRuleAdminUtil.updatedRevertHandlingJsonObject(dataObj, changeType);
					} else if(deviceType.equals("Sophos XG")) {
						SophosXGRuleAdminUtil.getInstance();
						dataObj = SophosXGRuleAdminUtil.updatedRevertHandlingJsonObject(dataObj, changeType);
					}
					// type and changeType are read from the rewritten data, not from the history
					// row.
					HashMap dataMap = jsonToHashMapConvertor(dataObj);
					String type = (String) dataMap.get("type");
					String actionType = (String) dataMap.get("changeType");
					dataMap.put("user", user);
					populateAdministrationCommands(dataMap, deviceType, rId, type, actionType, mode);
					// true means the revert commands were populated; it does not reflect their
					// result.
					return true;
				} else {
					LOGGER.info("@@RuleAdministrationUtil:::: Revert not supported for this changeType " + changeType + " , objId = " + objId);
				}
			} else {
				LOGGER.info("@@RuleAdministrationUtil:::: Revert not supported because retunned object data is null , objId = " + objId);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Copies only the top-level keys; nested JSON objects and arrays are kept as JSON values. An
	 * object with no keys makes names() null, which is caught and yields null.
	 */
	public static HashMap jsonToHashMapConvertor(JSONObject dataObj) {
		try {
			HashMap dataMap = new HashMap();
			for (int i = 0; i < dataObj.names().length(); i++) {
				String key = dataObj.names().get(i).toString();
				dataMap.put(key, dataObj.get(key));
			}
			return dataMap;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads a local properties file to build a change request and optionally revert or push it.
	 */
	public static void dummyTestingMethod() {
		try {
			HashMap dataMap = new HashMap();
			InputStream input = new FileInputStream("D:\\wpack\\OPMUNIFIED_FWA_RULE_ADMINISTRATION_BRANCH\\OpManager\\conf\\dummyData.props");
			Properties props = new Properties();
			props.load(input);
			String deviceType = null;
			if (props.containsKey("deviceType")) {
				deviceType = props.getProperty("deviceType");
			}
			String type = null;
			if (props.containsKey("type")) {
				type = props.getProperty("type");
			}
			String actionType = null;
			if (props.containsKey("actionType")) {
				actionType = props.getProperty("actionType");
			}
			String mode = null;
			if (props.containsKey("mode")) {
				mode = props.getProperty("mode");
			}
			String user = null;
			if (props.containsKey("user")) {
				user = props.getProperty("user");
				dataMap.put("user", user);
			}
			if (props.containsKey("isRevert") && "true".equals(props.getProperty("isRevert"))) {
				String objId = props.getProperty("objId");
				String rId = props.getProperty("rId");
				boolean result = revertObjectChange(Long.parseLong(objId), deviceType, Long.parseLong(rId), mode, user);
				if (result && props.containsKey("isPushReq") && "true".equals(props.getProperty("isPushReq"))) {
					Criteria crit = null;
					String tableName = "";
					String columnName = "";
					// type must be set when isPushReq is true, else this throws.
					if (type.equals("ruleObject")) {
						tableName = "LocalRuleDetails";
						columnName = "LOCAL_RULE_ID";
					} else {
						tableName = "LocalFirewallObjects";
						columnName = "LOCAL_OBJ_ID";
					}
					DataObject dobj = DataAccess.get(tableName, (Criteria) null);
					ArrayList localObjList = new ArrayList();
					if (!dobj.isEmpty()) {
						Iterator itr = dobj.getRows(tableName);
						while (itr.hasNext()) {
							Row dcRow = (Row) itr.next();
							Long localObjId = (Long) dcRow.get(columnName);
							localObjList.add(localObjId.toString());
						}
						// The push runs only when the local table has at least one row; the
						// collected id list is not passed on.
						executePushCommands(null, Long.parseLong(rId), deviceType, mode);
					}
				}
				return;
			}
			// The request kind is chosen by the first key present: serviceType, then networkType,
			// otherwise a rule.
			if (props.containsKey("serviceType")) {
				String serviceType = null;
				serviceType = props.getProperty("serviceType");
				dataMap.put("serviceType", serviceType);
				String serviceName = null;
				if (props.containsKey("serviceName")) {
					serviceName = props.getProperty("serviceName");
					dataMap.put("serviceName", serviceName);
				}
				String serviceGroupName = null;
				if (props.containsKey("serviceGroupName")) {
					serviceGroupName = props.getProperty("serviceGroupName");
					dataMap.put("serviceGroupName", serviceGroupName);
				}
				String serviceDescription = null;
				if (props.containsKey("serviceDescription")) {
					serviceDescription = props.getProperty("serviceDescription");
					dataMap.put("serviceDescription", serviceDescription);
				}
				String membersList = null;
				if (props.containsKey("membersList")) {
					membersList = props.getProperty("membersList");
					dataMap.put("membersList", membersList);
				}
				String protocolWithPortDetails = null;
				if (props.containsKey("protocolWithPortDetails")) {
					protocolWithPortDetails = props.getProperty("protocolWithPortDetails");
					// Each entry has the form protocol@@@srcPort@@@dstPort, for example
					// "tcp@@@any@@@443"; fewer than three parts throws.
					String[] protoArray = protocolWithPortDetails.split(",");
					JSONArray objArray = new JSONArray();
					for (int i = 0; i < protoArray.length; i++) {
						String protoStr = protoArray[i];
						String[] protoStrArray = protoStr.split("@@@");
						JSONObject obj = new JSONObject();
						obj.put("protocol", protoStrArray[0]);
						obj.put("srcPort", protoStrArray[1]);
						obj.put("dstPort", protoStrArray[2]);
						objArray.put(obj);
					}
					dataMap.put("protocolWithPortDetails", objArray);
				}
			} else if (props.containsKey("networkType")) {
				String networkType = null;
				networkType = props.getProperty("networkType");
				dataMap.put("networkType", networkType);
				String addressName = null;
				if (props.containsKey("addressName")) {
					addressName = props.getProperty("addressName");
					dataMap.put("addressName", addressName);
				}
				String addressGroupName = null;
				if (props.containsKey("addressGroupName")) {
					addressGroupName = props.getProperty("addressGroupName");
					dataMap.put("addressGroupName", addressGroupName);
				}
				String addressDescription = null;
				if (props.containsKey("addressDescription")) {
					addressDescription = props.getProperty("addressDescription");
					dataMap.put("addressDescription", addressDescription);
				}
				String membersList = null;
				if (props.containsKey("membersList")) {
					membersList = props.getProperty("membersList");
					dataMap.put("membersList", membersList);
				}
				String startIP = null;
				if (props.containsKey("startIP")) {
					startIP = props.getProperty("startIP");
					dataMap.put("startIP", startIP);
				}
				String endIP = null;
				if (props.containsKey("endIP")) {
					endIP = props.getProperty("endIP");
					dataMap.put("endIP", endIP);
				}
				String IpNetMask = null;
				if (props.containsKey("IpNetMask")) {
					IpNetMask = props.getProperty("IpNetMask");
					dataMap.put("IpNetMask", IpNetMask);
				}
				String fqdnValue = null;
				if (props.containsKey("fqdnValue")) {
					fqdnValue = props.getProperty("fqdnValue");
					dataMap.put("fqdnValue", fqdnValue);
				}
				String ipList = null;
				if (props.containsKey("ipList")) {
					ipList = props.getProperty("ipList");
					dataMap.put("ipList", ipList);
				}
				String IpHost = null;
				if (props.containsKey("IpHost")) {
					IpHost = props.getProperty("IpHost");
					dataMap.put("IpHost", IpHost);
				}
				String isSubDomain = null;
				if (props.containsKey("isSubDomain")) {
					isSubDomain = props.getProperty("isSubDomain");
					// Any value other than "true" in any case is stored as false.
					if ("true".equalsIgnoreCase(isSubDomain)) {
						dataMap.put("isSubDomain", true);
					} else {
						dataMap.put("isSubDomain", false);
					}
				}
				String IpSubnet = null;
				if (props.containsKey("IpSubnet")) {
					IpSubnet = props.getProperty("IpSubnet");
					dataMap.put("IpSubnet", IpSubnet);
				}
				String IpSubnetMask = null;
				if (props.containsKey("IpSubnetMask")) {
					IpSubnetMask = props.getProperty("IpSubnetMask");
					dataMap.put("IpSubnetMask", IpSubnetMask);
				}
			} else {
				String ruleName = null;
				if (props.containsKey("ruleName")) {
					ruleName = props.getProperty("ruleName");
					dataMap.put("ruleName", ruleName);
				}
				String fromZoneList = null;
				if (props.containsKey("fromZoneList")) {
					fromZoneList = props.getProperty("fromZoneList");
					dataMap.put("fromZoneList", fromZoneList);
				}
				String toZoneList = null;
				if (props.containsKey("toZoneList")) {
					toZoneList = props.getProperty("toZoneList");
					dataMap.put("toZoneList", toZoneList);
				}
				String sourceList = null;
				if (props.containsKey("sourceList")) {
					sourceList = props.getProperty("sourceList");
					dataMap.put("sourceList", sourceList);
				}
				String destinationList = null;
				if (props.containsKey("destinationList")) {
					destinationList = props.getProperty("destinationList");
					dataMap.put("destinationList", destinationList);
				}
				String applicationList = null;
				if (props.containsKey("applicationList")) {
					applicationList = props.getProperty("applicationList");
					dataMap.put("applicationList", applicationList);
				}
				String serviceList = null;
				if (props.containsKey("serviceList")) {
					serviceList = props.getProperty("serviceList");
					dataMap.put("serviceList", serviceList);
				}
				String action = null;
				if (props.containsKey("action")) {
					action = props.getProperty("action");
					dataMap.put("action", action);
				}
				String logStatus = null;
				if (props.containsKey("logStatus")) {
					logStatus = props.getProperty("logStatus");
					dataMap.put("logStatus", logStatus);
				}
				String logProfileName = null;
				if (props.containsKey("logProfileName")) {
					logProfileName = props.getProperty("logProfileName");
					dataMap.put("logProfileName", logProfileName);
				}
				String logStart = null;
				if (props.containsKey("logStart")) {
					logStart = props.getProperty("logStart");
					dataMap.put("logStart", logStart);
				}
				String logEnd = null;
				if (props.containsKey("logEnd")) {
					logEnd = props.getProperty("logEnd");
					dataMap.put("logEnd", logEnd);
				}
				String ruleDescription = null;
				if (props.containsKey("ruleDescription")) {
					ruleDescription = props.getProperty("ruleDescription");
					dataMap.put("ruleDescription", ruleDescription);
				}
				String ruleStatus = null;
				if (props.containsKey("ruleStatus")) {
					ruleStatus = props.getProperty("ruleStatus");
					dataMap.put("ruleStatus", ruleStatus);
				}
				String trackAccounting = null;
				if (props.containsKey("trackAccounting")) {
					trackAccounting = props.getProperty("trackAccounting");
					dataMap.put("trackAccounting", trackAccounting);
				}
				String trackType = null;
				if (props.containsKey("trackType")) {
					trackType = props.getProperty("trackType");
					dataMap.put("trackType", trackType);
				}
			}

			Long rId = Long.parseLong(props.getProperty("rId"));
			JSONObject resultObj = populateAdministrationCommands(dataMap, deviceType, rId, type, actionType, mode);
			// populateAdministrationCommands must return an object with a boolean result key,
			// otherwise this throws.
			boolean result = (boolean) resultObj.get("result");
			if (result && props.containsKey("isPushReq") && "true".equals(props.getProperty("isPushReq"))) {
				Criteria crit = null;
				String tableName = "";
				String columnName = "";
				boolean isRuleChange = false;
				if (type.equals("ruleObject")) {
					tableName = "LocalRuleDetails";
					columnName = "LOCAL_RULE_ID";
					isRuleChange = true;
				} else {
					tableName = "LocalFirewallObjects";
					columnName = "LOCAL_OBJ_ID";
				}
				DataObject dobj = DataAccess.get(tableName, (Criteria) null);
				ArrayList localObjList = new ArrayList();
				if (!dobj.isEmpty()) {
					Iterator itr = dobj.getRows(tableName);
					while (itr.hasNext()) {
						Row dcRow = (Row) itr.next();
						Long localObjId = (Long) dcRow.get(columnName);
						localObjList.add(localObjId + "");
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    private static String cliValue(String value)
    {
        // Each command goes to the device as one line, so a line break inside a value would split
        // it into an extra command; such values are rejected instead.
        if(value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            throw new IllegalArgumentException("Line breaks are not allowed in command values");
        }
        // Backslashes are doubled before quotes are escaped, so a value ending in \ cannot swallow
        // the closing quote the template puts around it. quoteReplacement then stops replaceAll
        // from reading $ or \ in the value as group references. Example: a"b becomes a\"b.
        return Matcher.quoteReplacement(value.replace("\\", "\\\\").replace("\"", "\\\""));
    }
    
    private static String jsonValue(String value)
    {
        // JSONObject.quote escapes the value and wraps it in quotes; the outer pair is cut off
        // because the template already supplies its own. The result is passed through
        // quoteReplacement for use as a replaceAll replacement.
        String quoted = JSONObject.quote(value);
        return Matcher.quoteReplacement(quoted.substring(1, quoted.length() - 1));
    }
    
    /**
     * Returns the VENDOR_TYPE of the first Resources row for the id. Returns null if there is no
     * row or the lookup fails, so callers must handle a null device type.
     */
    private static String getDeviceTypeFor(Long rID)
    {
        String toReturn=null;
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
            sql.addSelectColumn(new Column("Resources", "*"));
            sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rID, QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get(sql);
            toReturn = (String)dobj.getFirstValue("Resources", "VENDOR_TYPE");
            }
        catch (Exception exp){
            exp.printStackTrace();
            toReturn  = null;
        }
        return toReturn;
    }
    
    /**
     * Only Paloalto is handled; any other device type returns null without contacting the device.
     * Any exception also yields null.
     */
    public static JSONObject commitChanges(Long rId, String deviceType, String mode, Properties credentialProps)
    {
        try {
            
            if(!deviceType.equals("Paloalto")) {
                return null;
            }
            
            return executePushCommands(credentialProps, rId, deviceType, mode);
        } 
        catch (final Exception exp) {
            exp.printStackTrace();
            return null;
        }
        
    }
    
    /**
     * Builds and runs the install-policy commands for a Check Point device in CLI or API mode. A
     * CLI session opened here is always closed in finally. Returns null on failure or for other
     * device types.
     */
    public static JSONObject installPolicyChanges(Long rId, String deviceType, String mode, Properties credentialProps, HashMap dataMap)
    {
        CLISession cli = null;
        JSONObject resultObj = null;
        try {
            // The mode is read from DeviceDetails only when neither credentials nor a mode was
            // given. If getModeValue returns null, the equals call below throws and the method
            // returns null.
            if(credentialProps == null && mode == null) {
                mode = getModeValue(rId);
            }
            if(mode.equals("CLI")) {
                // With no credentials supplied, the Check Point management login and API key pair
                // are loaded from stored details. They are mapped onto the property names the CLI
                // session and the placeholder step below expect.
                if(credentialProps == null && "Check Point".equals(deviceType)) {
                    Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    String mgmtServerIp = apiProps.getProperty("webServerPath");
                    String domain = apiProps.getProperty("domain");
                    String mgmtLoginUserName = apiProps.getProperty("userName");
                    String mgmtLoginPassword = apiProps.getProperty("password");
                    String mgmtUserName = apiProps.getProperty("keyname");
                    String mgmtPassword = apiProps.getProperty("value");
                    
                    credentialProps = new Properties();
                    credentialProps.setProperty("hostName", mgmtServerIp);
                    credentialProps.setProperty("domain", domain);
                    credentialProps.setProperty("mgmtUserName", mgmtUserName);
                    credentialProps.setProperty("mgmtPassword", mgmtPassword);
                    credentialProps.setProperty("loginName", mgmtLoginUserName);
                    credentialProps.setProperty("password", mgmtLoginPassword);
                }
                cli = DeviceConnection.getInstance().createSession(credentialProps);
            }
            else {
                
                // In API mode the stored API details become the credentials. For other vendors
                // they stay null.
                if(credentialProps == null) {
                    if("Paloalto".equals(deviceType)) {
                        credentialProps = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    } else if("Check Point".equals(deviceType)) {
                        credentialProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rId);
                    }
                    
                }
            }
            // Only Check Point is handled past this point. For other devices resultObj stays null,
            // but any CLI session is still closed.
            if(deviceType.equals("Check Point"))
            {
                JSONObject allData = getAllCommandsData(deviceType);
                JSONObject cliData = allData.getJSONObject(mode);
                JSONObject ruleObject = cliData.getJSONObject("ruleObject");
                JSONObject pushTypePbj = ruleObject.getJSONObject("pushType");
                
                // These values are substituted into the commands below. A missing accessControl
                // entry makes cliValue throw, which aborts the install.
                String accessControl = (String) dataMap.get("accessControl");
                String threatPrevention = (String) dataMap.get("threatPrevention");
                String targets = (String) dataMap.get("targets");
                String layerName = (String) dataMap.get("layerName");
                
                if("CLI".equals(mode)) {
                    
                    StringUtils wordUtil = new StringUtils();
                    String mgmtUserName = credentialProps.getProperty("mgmtUserName");
                    String mgmtPassword = credentialProps.getProperty("mgmtPassword");
                    String domain = null;
                    if(credentialProps.containsKey("domain")) {
                        domain = credentialProps.getProperty("domain");
                    }
                    JSONArray installPolicyCmdArray = pushTypePbj.getJSONArray("installPolicy");
                    JSONArray newCommandArray = new JSONArray();
                    for(int i = 0; i < installPolicyCmdArray.length(); i++) 
                    {
                        String command = installPolicyCmdArray.get(i).toString();
                        // Login placeholders are filled only in commands that contain <@user@>.
                        // Management credentials are inserted without cliValue escaping.
                        if(command.contains("<@user@>")) {
                            command = command.replaceAll("<@user@>", Matcher.quoteReplacement(mgmtUserName));
                            command = command.replaceAll("<@password@>", Matcher.quoteReplacement(mgmtPassword));
                            if(domain != null) {
                                command = command.replaceAll("<@domain@>", Matcher.quoteReplacement(domain));
                            }
                            else {
                                // With no domain, everything from " domain " onward is dropped, so
                                // the command logs in without a domain argument.
                                command = StringUtils.substringBefore(command, " domain ");
                            }
                        }
                        // Policy values go through cliValue so quotes, backslashes and $ in names
                        // cannot break the command line. Only the first target is emitted, as
                        // targets.1.
                        if(command.contains("<@accessControl@>")) {
                            command = command.replaceAll("<@accessControl@>", cliValue(accessControl));
                            command = command.replaceAll("<@threatPrevention@>", cliValue(threatPrevention));
                            command = command.replaceAll("<@targets@>", "targets.1 \""+cliValue(targets)+"\"");
                            command = command.replaceAll("<@layerName@>", cliValue(layerName));
                        }
                        newCommandArray.put(command);
                    }
                    
                    JSONObject pushCommands = new JSONObject();
                    pushCommands.put("commandsList", newCommandArray);
                    resultObj = executeAdministrationCLICommands(cli, credentialProps, pushCommands, rId, deviceType, false);
                }
                else 
                {
                    // API mode sends one request: the JSON body template in "data" posted to
                    // "url".
                    JSONObject tempCommands = pushTypePbj.getJSONObject("installPolicy");
                    JSONObject pushCommands = new JSONObject();
                    String command = tempCommands.get("data").toString();
                    // Values are JSON-escaped so a quote in a policy name cannot end the JSON
                    // string early. targets becomes a one-element JSON array.
                    if(command.contains("<@accessControl@>")) {
                        command = command.replaceAll("<@accessControl@>", jsonValue(accessControl));
                        command = command.replaceAll("<@threatPrevention@>", jsonValue(threatPrevention));
                        command = command.replaceAll("<@targets@>", "[ \""+jsonValue(targets)+"\" ]");
                        command = command.replaceAll("<@layerName@>", jsonValue(layerName));
                    }
                    pushCommands.put("data", command);
                    pushCommands.put("url", tempCommands.get("url").toString());
                    
                    resultObj = executeAdministrationAPICommands(credentialProps, pushCommands, rId, deviceType);
                }
            }     
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
        finally
        {
            try{
                if(cli != null)
                {
                  DeviceConnection.getInstance().closeSession(cli, rId);  
                }
            }
            catch(Exception exp)
            {
                exp.printStackTrace();
            }
        }
        return resultObj;
    }
    
    /**
     * Loads a local rule and returns its fields as Properties for impact analysis. Returns null if
     * the rule is missing or the load fails.
     */
    public static Properties getLocalRuleDetailsValues(Long localRuleId)
    {
        Properties props =null;
        try
        {
            Criteria crit = new Criteria(new Column("LocalRuleDetails", "LOCAL_RULE_ID"), localRuleId, QueryConstants.EQUAL);
            DataObject dobj = DataAccess.get("LocalRuleDetails", crit);
            if(!dobj.isEmpty())
            {
                Row row = dobj.getFirstRow("LocalRuleDetails");
                Long rid = (Long) row.get("RID");
                String policyName = (String) row.get("POLICY_NAME");
                String ruleName = (String) row.get("RULENAME");
                String givenSource = (String) row.get("RULE_SRC");
                String givenDestination = (String) row.get("RULE_DST");
                String givenSrcInterface = (String) row.get("SRC_INT");
                String givenDstInterface = (String) row.get("DST_INT");
                String givenService = (String) row.get("SERVICE");
                String givenApplication = (String) row.get("APPLICATION");
                String givenAction = (String) row.get("RULE_ACTION");
                String completeRuleData = (String) row.get("COMPLETE_RULE_DATA");
                
                props = new Properties();
                
                props.setProperty("rid", rid.toString());
                if(policyName != null) {
                    props.setProperty("policyName", policyName);
                }
                props.setProperty("ruleName", ruleName);
                if(givenSource != null) {
                    props.setProperty("givenSource", givenSource);
                }
                else {
                    props.setProperty("givenSource", "any");
                }
                if(givenDestination != null) {
                    props.setProperty("givenDestination", givenDestination);
                }
                else {
                    props.setProperty("givenDestination", "any");
                }
                if(givenSrcInterface != null) {
                    props.setProperty("givenSrcInterface", givenSrcInterface);
                }
                else {
                    props.setProperty("givenSrcInterface", "any");
                }
                if(givenDstInterface != null) {
                    props.setProperty("givenDstInterface", givenDstInterface);
                }
                else {
                    props.setProperty("givenDstInterface", "any");
                }
                if(givenService != null) {
                    props.setProperty("givenService", givenService);
                }
                else {
                    props.setProperty("givenService", "any");
                }
                if(givenApplication != null) {
                    props.setProperty("givenApplication", givenApplication);
                }
                else {
                    props.setProperty("givenApplication", "any");
                }
                
                String deviceType = getDeviceTypeFor(rid);
                
                // Actions are normalised to permit or deny. For Sophos, anything other than accept
                // becomes deny. For Check Point, only Drop and Accept are mapped and other actions
                // pass through as they are. A null action on other vendors throws at toLowerCase.
                if("Sophos".equals(deviceType) || "Sophos XG".equals(deviceType)) {
                    if("accept".equalsIgnoreCase(givenAction)) {
                        givenAction = "permit";
                    }
                    else {
                        givenAction = "deny";
                    }
                }
                else if("Check Point".equals(deviceType)) {
                
                    if("Drop".equals(givenAction)) {
                        givenAction = "deny";
                    }
                    else if("Accept".equals(givenAction)){
                        givenAction = "permit";
                    }
                }
                props.setProperty("givenAction", givenAction.toLowerCase());
                
                // A null device type, for example when no Resources row exists, makes setProperty
                // throw, so the method returns null.
                props.setProperty("deviceType", deviceType);
                
                if(completeRuleData != null && !"".equals(completeRuleData)) {
                    JSONObject obj = new JSONObject(completeRuleData);
                    if(obj.has("rulePosition")) {
                        String rulePosition = obj.get("rulePosition").toString();
                        // Only "top" sets a position, and it becomes 1. Any other value leaves
                        // rulePosition unset.
                        if(rulePosition.equalsIgnoreCase("top")) {
                            props.setProperty("rulePosition", "1");
                        }
                    }
                }
                // Strips the last " (REF..." suffix from each comma-separated member. Example:
                // "Web (REF_1),LAN" becomes "Web,LAN". The other fields keep the "any" defaults
                // set above.
                if("Sophos".equals(deviceType)) {
                    
                    StringUtils stutil = new StringUtils();
                    
                    // Strip the " (REF..." suffix from each member name
                    if(givenSource != null) {
                        String[] memArray = givenSource.split(",");
                        StringBuilder sbuilder = null;
                        for(int m=0; m < memArray.length; m++ ) {
                            if(sbuilder == null) {
                                sbuilder = new StringBuilder();
                            }
                            else {
                                sbuilder.append(",");
                            }
                            String member = memArray[m]; 
                            if(member.contains(" (REF")) {
                                member = stutil.substringBeforeLast(member, " (REF");
                            }
                            sbuilder.append(member);
                        
                        }
                        if(sbuilder != null) {
                            props.setProperty("givenSource", sbuilder.toString());
                        }
                    }
                    if(givenDestination != null) {
                        String[] memArray = givenDestination.split(",");
                        StringBuilder sbuilder = null;
                        for(int m=0; m < memArray.length; m++ ) {
                            if(sbuilder == null) {
                                sbuilder = new StringBuilder();
                            }
                            else {
                                sbuilder.append(",");
                            }
                            String member = memArray[m];
                           
                            if(member.contains(" (REF")) {
                                member = stutil.substringBeforeLast(member, " (REF");
                            }
                           sbuilder.append(member);
                        
                        }
                        if(sbuilder != null) {
                            props.setProperty("givenDestination", sbuilder.toString());
                        }
                    }
                    if(givenService != null) {
                        String[] memArray = givenService.split(",");
                        StringBuilder sbuilder = null;
                        for(int m=0; m < memArray.length; m++ ) {
                            if(sbuilder == null) {
                                sbuilder = new StringBuilder();
                            }
                            else {
                                sbuilder.append(",");
                            }
                            String member = memArray[m];
                            
                            if(member.contains(" (REF")) {
                                member = stutil.substringBeforeLast(member, " (REF");
                            }
                            sbuilder.append(member);
                        
                        }
                        if(sbuilder != null) {
                            props.setProperty("givenService", sbuilder.toString());
                        }
                    }
                }
            }
            
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        
        return props;
    }
    
    /**
     * Returns the newest impact report id for the device and rule name, because results are sorted
     * with IMPACT_REPORT_ID descending. Returns null when none exists.
     */
    public static Long getImpactReportID(Long rId,String ruleName)
    {
        try
        {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("RulePreImpactReportDetails"));
            sql.addSelectColumn(new Column("RulePreImpactReportDetails", "*"));
            sql.addSortColumn(new SortColumn("RulePreImpactReportDetails", "IMPACT_REPORT_ID", false));
            Criteria crit = new Criteria(new Column("RulePreImpactReportDetails", "RID"), rId, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("RulePreImpactReportDetails", "RULE_NAME"), ruleName, QueryConstants.EQUAL));
            sql.setCriteria(crit);
            DataObject dobj = DataAccess.get(sql);
            if(dobj.isEmpty())
            {
              return null;  
            }
            Row row = dobj.getFirstRow("RulePreImpactReportDetails");
            return (Long) row.get("IMPACT_REPORT_ID");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Runs impact analysis for a local rule, then reads back the newest report id and links it to
     * the local rule. If the rule cannot be loaded, props is null and the method returns null.
     */
    public static Long generateImpactReport(Long rId,Long impactReportId,Long localRuleId,Long userID)
    {
        try
        {
           Properties props = getLocalRuleDetailsValues(localRuleId);
           props.setProperty("userID", userID.toString());
           if(props.containsKey("rulePosition")) {
               props.setProperty("givenRulePosition", props.getProperty("rulePosition"));
           }
           else {
               // A rule position of 0 is used when the rule was not placed at the top.
               props.setProperty("givenRulePosition", "0");
           }
           props.setProperty("givenselRowCount", "10");
           if( impactReportId != null ) {
               props.setProperty("impactReportId",impactReportId.toString());
           }
           
           RuleImpactAnalyzer.checkRuleImpact(props);
           
           // The report id is read again after the analysis, because checkRuleImpact does not
           // return it.
           impactReportId = getImpactReportID(rId,props.getProperty("ruleName"));
          
           if(impactReportId == null) {
               return null;
           }
           Properties localDataProps = new Properties();
           localDataProps.put("rId", rId);
           localDataProps.put("localRuleId", localRuleId);
           localDataProps.put("impactReportId", impactReportId);
           localDataProps.put("isImpactReport", "true");
           
           addOrUpdateLocalRuleDetailsData(localDataProps);
           
           return impactReportId;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Recreates the daily cleanup schedule. Any existing task and schedule with this name are
     * deleted first, so repeated calls leave a single schedule.
     */
    public static boolean createCleanupTask(String ruleAdminCleanupValue)
    {
        try
        {
            Criteria crit = new Criteria(new Column("TaskEngine_Task", "TASK_NAME"), "RuleAdminDataCleanupTask", QueryConstants.EQUAL);
            DataObject dobj = DataAccess.get("TaskEngine_Task", crit);
            if(!dobj.isEmpty()) {
                DataAccess.delete(crit);
            }
            crit = new Criteria(new Column("Schedule", "SCHEDULE_NAME"), "RuleAdminDataCleanupTask", QueryConstants.EQUAL);
            dobj = DataAccess.get("Schedule", crit);
            if(!dobj.isEmpty()) {
                DataAccess.delete(crit);
            }
          
             
            DataObject dataObj = DataAccess.constructDataObject();
                     
            Row taskEngine_Task = new Row("TaskEngine_Task");
            taskEngine_Task.set("TASK_NAME", "RuleAdminDataCleanupTask");
            taskEngine_Task.set("CLASS_NAME", "com.adventnet.fa.server.ruleAdministration.RuleAdminDataCleanupTask");
            dataObj.addRow(taskEngine_Task);
                     
            Row schedule_Row = new Row("Schedule");
            schedule_Row.set("SCHEDULE_NAME", "RuleAdminDataCleanupTask");
            dataObj.addRow(schedule_Row);
            
            Row periodic_Row = new Row("Periodic");
            // The generated SCHEDULE_ID and TASK_ID are copied from rows in the same DataObject.
            // They must be added to the DataObject in this order so the single update links them.
            periodic_Row.set("SCHEDULE_ID", schedule_Row.get("SCHEDULE_ID"));
            periodic_Row.set("TIME_PERIOD", new Long(24));
            periodic_Row.set("UNIT_OF_TIME", "hours");
            long time = TableSizeConfHandler.getInstance().getNextRuntime();
            periodic_Row.set("START_DATE", new Timestamp(time));
            dataObj.addRow(periodic_Row);
            
            Row schTask = new Row("Scheduled_Task");
            schTask.set("SCHEDULE_ID", schedule_Row.get("SCHEDULE_ID"));
            schTask.set("TASK_ID", taskEngine_Task.get("TASK_ID"));
            schTask.set("OFFSET_MS", Integer.valueOf(0));
            // Runs every 24 hours, starting at the next runtime given by the table-size handler.
            schTask.set("SCHEDULE_MODE", Integer.valueOf(3));
            dataObj.addRow(schTask);
                     
            Row task_input = new Row("Task_Input");
            task_input.set("SCHEDULE_ID", schedule_Row.get("SCHEDULE_ID"));
            task_input.set("TASK_ID", taskEngine_Task.get("TASK_ID"));
            task_input.set("SCHEDULE_TIME", new Timestamp(time));
            dataObj.addRow(task_input);

            DataAccess.update(dataObj);
            
            // The configuration value is saved only after the schedule update has succeeded.
            FirewallConstants.updateConfValue("RuleAdminCleanupValue", ruleAdminCleanupValue);
            return true;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
    
    /**
     * Maps DeviceDetails MODE 1 to CLI and 100 to API. Any other value, a missing row or an error
     * returns null.
     */
    public static String getModeValue(Long rId)
    {
        String modeValue = null;
        try
        {
            Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), rId, QueryConstants.EQUAL);
            DataObject dobj = DataAccess.get("DeviceDetails", crit);
            if(!dobj.isEmpty())
            {
                Row row = dobj.getFirstRow("DeviceDetails");
                int mode = (Integer) row.get("MODE");
                if(mode == 1)
                {
                   modeValue = "CLI";
                }
                else if(mode == 100)
                {
                   modeValue = "API";
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return modeValue;
    }
    
    /**
     * Adds display names to dataMap for the object referenced by fwaObjId. A non-numeric fwaObjId
     * or rId throws and is only logged, leaving dataMap unchanged.
     */
    public static void populateFirewallObjectValues(HashMap dataMap)
    {
        try
        {
            Long fwaObjId = Long.parseLong((String)dataMap.get("fwaObjId")); 
            String type = (String) dataMap.get("type");
            String deviceType = null;
            if(dataMap.containsKey("rId")) 
            {
                Long rId = Long.parseLong((String) dataMap.get("rId"));
                deviceType = getDeviceTypeFor(rId);
            }
            
            if(fwaObjId != null)
            {
                if("ruleObject".equals(type))
                {
                    Criteria crit = new Criteria(new Column("RuleDetails", "RULEID"), fwaObjId, QueryConstants.EQUAL);
                    DataObject dobj = DataAccess.get("RuleDetails", crit);
                    if(!dobj.isEmpty())
                    {
                        Row row = dobj.getFirstRow("RuleDetails");
                        String ruleName = (String)row.get("RULENAME");
                        // Sophos names get " (uuid)" appended so that identically named objects
                        // can be told apart.
                        if("Sophos".equals(deviceType)) {
                            String uuid = (String) row.get("UUID");
                            ruleName = ruleName+" (" +uuid+")";
                        }
                        dataMap.put("ruleName", ruleName);
                    }
                }
                else
                {
                    Criteria crit = new Criteria(new Column("FirewallObjects", "OBJID"), fwaObjId, QueryConstants.EQUAL);
                    DataObject dobj = DataAccess.get("FirewallObjects", crit);
                    if(!dobj.isEmpty())
                    {
                        Row row = dobj.getFirstRow("FirewallObjects");
                        String objName = (String)row.get("NAME");
                        String subType = (String)row.get("SUB_TYPE");
                        if("Sophos".equals(deviceType)) {
                            String uuid = (String) row.get("UUID");
                            objName = objName+" (" +uuid+")";
                        }
                        if("serviceObject".equals(type))
                        {
                            if("serviceGroup".equals(subType))
                            {
                                dataMap.put("serviceGroupName", objName);
                            }
                            else
                            {
                                dataMap.put("serviceName", objName);
                            }
                        }
                        else
                        {
                            if("networkGroup".equals(subType))
                            {
                                dataMap.put("addressGroupName", objName);
                            }
                            else
                            {
                                dataMap.put("addressName", objName);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Collects unique network object names from device and local objects, skipping "-". For Sophos
     * XG IP groups, only host, network and range subtypes are included. On error, whatever has
     * been gathered so far is returned.
     */
    public static ArrayList getCompleteNetworkObjectList(Long rId, String parentAction)
    {
        ArrayList netObjArray = new ArrayList();
        try {
            String deviceType = getDeviceTypeFor(rId);
            
            Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", QueryConstants.EQUAL));
            
            if(("Sophos XG".equals(deviceType) && "IpGroup".equalsIgnoreCase(parentAction))) {
                crit = crit.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"), new String[]{"ipHost", "ipNetwork", "ipRange"}, QueryConstants.IN));
            }
            DataObject dobj = DataAccess.get("FirewallObjects", crit);
            if(!dobj.isEmpty())
            {
               Iterator itr = dobj.getRows("FirewallObjects");
                while(itr.hasNext())
                {
                    Row row = (Row) itr.next();
                    String name = (String)row.get("NAME");
                    if("Sophos".equals(deviceType)) {
                        String uuid = (String) row.get("UUID");
                        name = name + " ("+uuid+")";
                    }
                    // contains is a linear scan, so deduplication takes quadratic time in the
                    // number of objects.
                    if(!netObjArray.contains(name) && !"-".equals(name)) {
                        netObjArray.add(name);
                    }
                }
            }
            crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rId, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), "NetworkObject", QueryConstants.EQUAL));
            
            if(("Sophos XG".equals(deviceType) && "IpGroup".equalsIgnoreCase(parentAction))) {
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "SUB_TYPE"), new String[]{"ipHost", "ipNetwork", "ipRange"}, QueryConstants.IN));
            }
            dobj = DataAccess.get("LocalFirewallObjects", crit);
            if(!dobj.isEmpty())
            {
                Iterator itr = dobj.getRows("LocalFirewallObjects");
                while(itr.hasNext())
                {
                    Row row = (Row) itr.next();
                    // Local names are not given the Sophos UUID suffix, so a local object with the
                    // same base name as a device object is listed separately.
                    String name = (String)row.get("OBJ_NAME");
                    if(!netObjArray.contains(name) && !"-".equals(name)) {
                        netObjArray.add(name);
                    }
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return netObjArray;
    }

    

    /**
     * Returns the distinct service object names for device rId. It merges FirewallObjects rows of
     * type "Service" with LocalFirewallObjects rows of type "serviceObject". Duplicates and the
     * placeholder "-" are dropped, and the first occurrence keeps its place. On any exception the
     * names gathered so far are returned, so the caller may get a partial list, never null.
     */
    public static ArrayList getCompleteServiceObjectList(Long rId) {
        ArrayList serviceObjArray = new ArrayList();
        try {
        			String deviceType = getDeviceTypeFor(rId);
                Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, QueryConstants.EQUAL);
                crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Service", QueryConstants.EQUAL));
                DataObject dobj = DataAccess.get("FirewallObjects", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("FirewallObjects");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("NAME");
                        
                    // Sophos names get their UUID appended, for example "HTTP" with uuid "u1"
                    // becomes "HTTP (u1)". Two objects with the same name therefore stay separate
                    // entries. A null UUID becomes the text "null".
                    if("Sophos".equals(deviceType))
						{
							String uuid = (String) row.get("UUID");		
							name += " ("+uuid+")";
						}
                        // The "-" check runs after the UUID suffix is appended. A Sophos row named
                        // "-" is therefore kept as "- (uuid)".
                        if (!serviceObjArray.contains(name) && !"-".equals(name)) {
                            serviceObjArray.add(name);
                        }
                    }
                }
                
                // Local firewall service objects
                
                crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rId, QueryConstants.EQUAL);
                // Local objects are added without a UUID suffix, even on Sophos devices.
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), "serviceObject", QueryConstants.EQUAL));
                dobj = DataAccess.get("LocalFirewallObjects", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("LocalFirewallObjects");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("OBJ_NAME");
                        if (!serviceObjArray.contains(name) && !"-".equals(name)) {
                            serviceObjArray.add(name);
                        }
                    }
                }
            }
           
        catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return serviceObjArray;
    }
   
    

    /**
     * Returns the distinct application object names for rId, leaving out "-". For Paloalto devices
     * the APPNAME values of FWAPolicyApp are added as well. That query has no RID filter, so those
     * names are the same for every Paloalto device. On exception the names gathered so far are
     * returned.
     */
    public static ArrayList getCompleteApplicationObjectList(Long rId) {
        ArrayList appObjArray = new ArrayList();
        try {
            Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Application", QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get("FirewallObjects", crit);
            if (!dobj.isEmpty()) {
                Iterator itr = dobj.getRows("FirewallObjects");
                while (itr.hasNext()) {
                    Row row = (Row)itr.next();
                    String name = (String)row.get("NAME");
                    if (!appObjArray.contains(name) && !"-".equals(name)) {
                        appObjArray.add(name);
                    }
                }
            }

            //Below code is to add Predefined Application Objects of Paloalto
            String deviceType = getDeviceTypeFor(rId);
            // This throws if getDeviceTypeFor returns null. The exception is caught below, so the
            // predefined applications are silently skipped.
            if (deviceType.equals("Paloalto")) {
                // Operator 1 together with a null value is used here to select rows whose APPNAME
                // is set.
                crit = new Criteria(new Column("FWAPolicyApp", "APPNAME"), null, QueryConstants.NOT_EQUAL);
                dobj = DataAccess.get("FWAPolicyApp", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("FWAPolicyApp");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("APPNAME");
                        if (!appObjArray.contains(name) && !"-".equals(name)) {
                            appObjArray.add(name);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return appObjArray;
    }
    
    
    /**
     * Returns the distinct interface alias names for rId, leaving out "-". On Sophos devices only
     * interfaces that have an IP address are listed, and each name carries its UUID in the form
     * "name (uuid)". On exception the names gathered so far are returned.
     */
    public static ArrayList getCompleteIfaceObjectList(Long rId) {
        ArrayList ifaceObjArray = new ArrayList();
        try {
        	  String deviceType = getDeviceTypeFor(rId);
                Criteria crit = new Criteria(new Column("InterfaceDetails", "RID"), rId, QueryConstants.EQUAL);
                
                if("Sophos".equals(deviceType))
                {
                	 crit = crit.and(new Criteria(new Column("InterfaceDetails", "IPADDRESS"), null, QueryConstants.NOT_EQUAL));
                }
                DataObject dobj = DataAccess.get("InterfaceDetails", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("InterfaceDetails");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("ALIAS_NAME");
                        
                        if("Sophos".equals(deviceType))
						{
							String uuid = (String) row.get("UUID");		
							name += " ("+uuid+")";
						}
                        if (!ifaceObjArray.contains(name) && !"-".equals(name)) {
                            ifaceObjArray.add(name);
                        }
                    }
                }
            }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return ifaceObjArray;
    }
    
    
    /**
     * Returns the distinct VPN community names stored for rId in FirewallObjects, leaving out "-".
     * The list is empty when nothing matches or the query fails.
     */
    public static ArrayList getCompleteVPNCommunityObjectList(Long rId) {
        ArrayList vpnArray = new ArrayList();
        try {
                Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, QueryConstants.EQUAL);
                crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "VPNCommunity", QueryConstants.EQUAL));
                DataObject dobj = DataAccess.get("FirewallObjects", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("FirewallObjects");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("NAME");
                        if (!vpnArray.contains(name) && !"-".equals(name)) {
                            vpnArray.add(name);
                        }
                    }
                }
            }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return vpnArray;
    }
    
    
    /**
     * Returns the distinct log profile names stored for rId in FirewallObjects, leaving out "-".
     * The list is empty when nothing matches or the query fails.
     */
    public static ArrayList getCompleteLogProfileObjectList(Long rId) {
        ArrayList logProfileArray = new ArrayList();
        try {
                Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, QueryConstants.EQUAL);
                crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "LogProfile", QueryConstants.EQUAL));
                DataObject dobj = DataAccess.get("FirewallObjects", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("FirewallObjects");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("NAME");
                        if (!logProfileArray.contains(name) && !"-".equals(name)) {
                            logProfileArray.add(name);
                        }
                    }
                }
            }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return logProfileArray;
    }
    
    
    /**
     * Overwrites entries in valueMap with the matching entries from rawMap. A key is copied only
     * when both maps already contain it, so no new keys are ever added to valueMap. For Sophos
     * devices the UUID-based fields are copied as well. The maps are modified in place and errors
     * are only printed.
     */
    public static void setRawValues(HashMap rawMap, HashMap valueMap, String deviceType) {
    	try {
    		if (valueMap.containsKey("membersList") && rawMap.containsKey("membersList")) {
                valueMap.put("membersList", rawMap.get("membersList"));
            }
            if (valueMap.containsKey("fromZoneList") && rawMap.containsKey("fromZoneList")) {
                valueMap.put("fromZoneList", rawMap.get("fromZoneList"));
            }
            if (valueMap.containsKey("toZoneList") && rawMap.containsKey("toZoneList")) {
                valueMap.put("toZoneList", rawMap.get("toZoneList"));
            }
            if (valueMap.containsKey("sourceList") && rawMap.containsKey("sourceList")) {
                valueMap.put("sourceList", rawMap.get("sourceList"));
            }
            if (valueMap.containsKey("destinationList") && rawMap.containsKey("destinationList")) {
                valueMap.put("destinationList", rawMap.get("destinationList"));
            }
            if (valueMap.containsKey("applicationList") && rawMap.containsKey("applicationList")) {
                valueMap.put("applicationList", rawMap.get("applicationList"));
            }
            if (valueMap.containsKey("serviceList") && rawMap.containsKey("serviceList")) {
                valueMap.put("serviceList", rawMap.get("serviceList"));
            }
            if (valueMap.containsKey("logProfileName") && rawMap.containsKey("logProfileName")) {
                valueMap.put("logProfileName", rawMap.get("logProfileName"));
            }
            if (valueMap.containsKey("vpnNamesList") && rawMap.containsKey("vpnNamesList")) {
                valueMap.put("vpnNamesList", rawMap.get("vpnNamesList"));
            }
            if (valueMap.containsKey("protocolWithPortDetails") && rawMap.containsKey("protocolWithPortDetails")) {
                valueMap.put("protocolWithPortDetails", rawMap.get("protocolWithPortDetails"));
            }
            
            // The lists shared with the fixed keys above, such as membersList and sourceList, get
            // copied a second time here. Copying the same value twice gives the same result.
            if("Sophos".equals(deviceType)){
	            String paramValue;
	            for(int i=0;i<sophosUuidBasedParamsList.size();i++)
	            {
	            	paramValue = sophosUuidBasedParamsList.get(i);
	            	 if (valueMap.containsKey(paramValue) && rawMap.containsKey(paramValue)) {
	                     valueMap.put(paramValue, rawMap.get(paramValue));
	                 }
	            }
            }
        }
    	catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    /**
     * Returns the distinct policy names for rId in first-seen order. Unlike the other list
     * methods, this one returns null, not an empty list, when there are no rows or the query
     * fails. Callers must check for null.
     */
    public static ArrayList getPolicyNamesList(Long rId) {
        ArrayList policyNamesList = null;
        try {
            Criteria crit = new Criteria(new Column("PolicyDetails", "RID"), rId, QueryConstants.EQUAL);
            DataObject doo = DataAccess.get("PolicyDetails", crit);
            if (!doo.isEmpty()) {
                Iterator itr = doo.getRows("PolicyDetails");
                while (itr.hasNext()) {
                    Row row = (Row)itr.next();
                    String policyName = (String)row.get("POLICYNAME");
                    if (policyNamesList == null) {
                        policyNamesList = new ArrayList();
                    }
                    if (policyNamesList.contains(policyName)) continue;
                    policyNamesList.add(policyName);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return policyNamesList;
    }


	/**
	 * Collects the pending commit changes for rId, grouped by scope: policy-and-objects,
	 * device-and-network and shared-object. The result holds "commitSummary", which lists each
	 * change tagged with its scope, and "scopeList", which lists the scopes that have changes.
	 * When there are no changes at all, updateCommitStatus is called and its id is added as
	 * "localObjId". On exception the last intermediate result, possibly null, is returned instead.
	 * A CLI session opened here is always closed in finally.
	 */
	public static JSONObject getCommitScopeDetails(Properties prop, Long rId, String deviceType, String mode)
	{
		CLISession cli = null;
		JSONObject resultObj = null;
		try
		{
			// The mode is looked up only when both prop and mode are null. If prop is given but
			// mode is null, the mode.equals call below throws a NullPointerException, which is
			// caught.
			if(prop == null && mode == null)
			{
				mode = getModeValue(rId);
			}
			
			if(mode.equals("CLI"))
			{
				// In CLI mode prop is passed to createSession as is, even if it is null. The API
				// connection details are loaded only in API mode.
				cli = DeviceConnection.getInstance().createSession(prop);				
			}
			
			else if(prop == null)
			{
				prop = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
			}					
			
			JSONObject pushCommands = getPushCommands(rId, deviceType, mode);

			JSONArray commitSummary = new JSONArray();
			ArrayList scopeList = new ArrayList();
			
			if(mode.equals("CLI"))
			{
				JSONArray getCommitScope = pushCommands.getJSONArray("getCommitScope");
				
				JSONObject tempObj = new JSONObject();
				tempObj.put("commandsList", getCommitScope);
				resultObj = executeAdministrationCLICommands(cli, prop, tempObj, rId, deviceType, false);
				
				JSONArray resultArray = resultObj.getJSONArray("resultArray");
				
				for(int i=0;i<resultArray.length();i++)
				{
					JSONObject jsonObject = resultArray.getJSONObject(i);
					String command = jsonObject.get("command").toString();
					String remarks = jsonObject.get("remarks").toString();
					if(jsonObject.has("rawData")){
						remarks = jsonObject.get("rawData").toString();
					}
					
					// Every "show config list" command excludes two of the three scopes. The scope
					// that is not excluded tells which scope each change in its output belongs to.
					if(command.contains("show config list"))
					{
						PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
						JSONArray changeSummaryArray = ruleObj.getCommitScopeDetailsForCli(remarks);
						
						// Both device-and-network and shared-object are excluded here, so this
						// output holds the policy-and-objects changes.
						if(command.contains("device-and-network excluded") && command.contains("shared-object excluded"))
						{
							for(int k=0;k<changeSummaryArray.length();k++)
							{
								JSONObject changeObj = changeSummaryArray.getJSONObject(k);
								changeObj.put("scope", "policy-and-objects");
								commitSummary.put(changeObj);
								// A scope is listed once, and only if it has at least one change.
								if(!scopeList.contains("policy-and-objects"))
								{
									scopeList.add("policy-and-objects");
								}
							}
						}
						
						else if(command.contains("policy-and-objects excluded") && command.contains("shared-object excluded"))
						{
							for(int k=0;k<changeSummaryArray.length();k++)
							{
								JSONObject changeObj = changeSummaryArray.getJSONObject(k);
								changeObj.put("scope", "device-and-network");
								commitSummary.put(changeObj);
								if(!scopeList.contains("device-and-network"))
								{
									scopeList.add("device-and-network");
								}
							}
						}
						
						else if(command.contains("policy-and-objects excluded") && command.contains("device-and-network excluded"))
						{
							for(int k=0;k<changeSummaryArray.length();k++)
							{
								JSONObject changeObj = changeSummaryArray.getJSONObject(k);
								changeObj.put("scope", "shared-object");
								commitSummary.put(changeObj);
								if(!scopeList.contains("shared-object"))
								{
									scopeList.add("shared-object");
								}
							}				
						}
					}
				}
			}
			
			else if(mode.equals("API"))
			{
				// In API mode each scope has its own request under getCommitScope. A scope whose
				// output is missing or null adds nothing.
				JSONObject getCommitScope = pushCommands.getJSONObject("getCommitScope");
				
				JSONObject policyAndObjects = getCommitScope.getJSONObject("policy-and-objects");
				resultObj = executeAdministrationAPICommands(prop, policyAndObjects, rId, deviceType);
				if(resultObj !=null && !resultObj.isNull("completeOutput"))
				{
					String completeOutput = resultObj.get("completeOutput").toString();
					PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
					JSONArray changeSummaryArray = ruleObj.getCommitScopeDetailsForAPI(completeOutput);
					
					for(int k=0;k<changeSummaryArray.length();k++)
					{
						JSONObject changeObj = changeSummaryArray.getJSONObject(k);
						changeObj.put("scope", "policy-and-objects");
						commitSummary.put(changeObj);
						if(!scopeList.contains("policy-and-objects"))
						{
							scopeList.add("policy-and-objects");
						}
					}
				}
				
				JSONObject deviceAndNetwork = getCommitScope.getJSONObject("device-and-network");
				resultObj = executeAdministrationAPICommands(prop, deviceAndNetwork, rId, deviceType);
				if(resultObj !=null && !resultObj.isNull("completeOutput"))
				{
					String completeOutput = resultObj.get("completeOutput").toString();
					PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
					JSONArray changeSummaryArray = ruleObj.getCommitScopeDetailsForAPI(completeOutput);
					
					for(int k=0;k<changeSummaryArray.length();k++)
					{
						JSONObject changeObj = changeSummaryArray.getJSONObject(k);
						changeObj.put("scope", "device-and-network");
						commitSummary.put(changeObj);
						if(!scopeList.contains("device-and-network"))
						{
							scopeList.add("device-and-network");
						}
					}
				}
				
				JSONObject sharedObject = getCommitScope.getJSONObject("shared-object");
				resultObj = executeAdministrationAPICommands(prop, sharedObject, rId, deviceType);
				if(resultObj !=null && !resultObj.isNull("completeOutput"))
				{
					String completeOutput = resultObj.get("completeOutput").toString();
					PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
					JSONArray changeSummaryArray = ruleObj.getCommitScopeDetailsForAPI(completeOutput);
					
					for(int k=0;k<changeSummaryArray.length();k++)
					{
						JSONObject changeObj = changeSummaryArray.getJSONObject(k);
						changeObj.put("scope", "shared-object");
						commitSummary.put(changeObj);
						if(!scopeList.contains("shared-object"))
						{
							scopeList.add("shared-object");
						}
					}
				}
			}
			
			// The intermediate result is replaced here, so the CLI or API output is not returned
			// to the caller.
			resultObj = new JSONObject();			
			JSONArray scopeListObj = new JSONArray();
			for(int i=0;i<scopeList.size();i++)
			{
				String scopeName = (String)scopeList.get(i);
				JSONObject valObj =  new JSONObject();
				valObj.put("scopeText",scopeName);
				scopeListObj.put(valObj);			
			} 
			
			// If no scope has changes, there is nothing to commit, and the commit status is
			// updated right away.
			if(scopeListObj.length() == 0){
				String localObjId = updateCommitStatus(prop, rId);
				if(localObjId != null){
					resultObj.put("localObjId", localObjId);	
				}
			}
			
			resultObj.put("commitSummary", commitSummary);
			resultObj.put("scopeList", scopeListObj);
			return resultObj;
		}
		catch (Exception ex) {
            ex.printStackTrace();
        }
		finally
		{
			try
			{
				if(cli != null)
				{
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
		}
		return resultObj;
	}
	
	/**
	 * Returns the preview diff of the candidate configuration against the saved configuration for
	 * rId. In CLI mode the result holds "changeSummaryArray" taken from the "show config diff"
	 * output. If no such command ran, the raw CLI result is returned instead. In API mode both
	 * configurations are fetched and PaloaltoRuleAdminUtil compares them. Either configuration may
	 * be null if its request gives no output. The mode and prop rules, and the session cleanup,
	 * work as in getCommitScopeDetails.
	 */
	public static JSONObject getPaloaloPrviewDiffChanges(Properties prop, Long rId, String deviceType, String mode)
	{
		CLISession cli = null;
		JSONObject resultObj = null;
		try
		{
			if(prop == null && mode == null)
			{
				mode = getModeValue(rId);
			}
			
			if(mode.equals("CLI"))
			{
				cli = DeviceConnection.getInstance().createSession(prop);				
			}
			else if(prop == null)
			{
				prop = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
			}						
			
			JSONObject pushCommands = getPushCommands(rId, deviceType, mode);

			JSONArray commitSummary = new JSONArray();
			ArrayList scopeList = new ArrayList();
			
			if(mode.equals("CLI"))
			{
				JSONArray previewChanges = pushCommands.getJSONArray("previewChanges");
				JSONObject tempObj = new JSONObject();
				tempObj.put("commandsList", previewChanges);
				resultObj = executeAdministrationCLICommands(cli, prop, tempObj, rId, deviceType, false);
				
				JSONArray resultArray = resultObj.getJSONArray("resultArray");
				for(int i=0;i<resultArray.length();i++)
				{
					JSONObject jsonObject = resultArray.getJSONObject(i);
					String command = jsonObject.get("command").toString();
					String remarks = jsonObject.get("remarks").toString();
					if(jsonObject.has("rawData")){
						remarks = jsonObject.get("rawData").toString();
					}
					
					if(command.contains("show config diff"))
					{
						PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
						JSONArray changeSummaryArray = ruleObj.getCommitPreviewDiffDetailsForCli(remarks);
						// If more than one diff command ran, only the output of the last one is
						// kept.
						resultObj = new JSONObject();
						resultObj.put("changeSummaryArray", changeSummaryArray);
					}
				}
			}
			
			else if(mode.equals("API"))
			{
				JSONObject previewChanges = pushCommands.getJSONObject("previewChanges");
				
				JSONObject getSavedConfig = previewChanges.getJSONObject("show-saved-config");
				resultObj = executeAdministrationAPICommands(prop, getSavedConfig, rId, deviceType);
				String savedConfig = null;
				if(resultObj !=null && !resultObj.isNull("completeOutput"))
				{
					savedConfig = resultObj.get("completeOutput").toString();
				}
				
				JSONObject getCandiateConfig = previewChanges.getJSONObject("show-candidate-config");
				resultObj = executeAdministrationAPICommands(prop, getCandiateConfig, rId, deviceType);
				String candiateConfig =  null;
				if(resultObj !=null && !resultObj.isNull("completeOutput"))
				{
					candiateConfig = resultObj.get("completeOutput").toString();
				}
				
				PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
				resultObj = ruleObj.getCommitPreviewDiffDetailsForApi(savedConfig, candiateConfig, deviceType);
			}
			return resultObj;
		}
		catch (Exception ex) 
        {
            ex.printStackTrace();
        }
		finally
		{
			try
			{
				if(cli != null)
				{
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
		}
		return resultObj;
	}


	public static JSONArray getPaloaloValidateCommitChanges(Properties prop, Long rId, String deviceType, String mode)
	{
		CLISession cli = null;
		JSONArray outputJsonArray = null;
		JSONObject resultObj = null;
		try {
			if(prop == null && mode == null) {
				mode = RuleAdministrationUtil.getModeValue(rId);
			}
			String remarks = null;
			if(mode.equals("CLI")) {
				cli = DeviceConnection.getInstance().createSession(prop);
			}
			else if(prop == null) {
				prop = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
			}
			JSONObject pushCommands = RuleAdministrationUtil.getPushCommands(rId, deviceType, mode);
			JSONArray commandsList = new JSONArray();
			List<Properties> resultPropsList = new ArrayList<Properties>();
			if(mode.equals("CLI")) {

				JSONArray validateCommit = pushCommands.getJSONArray("validateCommit");
				JSONObject tempObj = new JSONObject();
				tempObj.put("commandsList", validateCommit);
				resultObj = RuleAdministrationUtil.executeAdministrationCLICommands(cli, prop, tempObj,
						rId, deviceType, false);
				JSONArray resultArray = resultObj.getJSONArray("resultArray");

				int jobId = 0;
				for (int i = 0; i < resultArray.length(); i++) {
					JSONObject jsonObject = resultArray.getJSONObject(i);
					String command = jsonObject.get("command").toString();
					remarks = jsonObject.get("remarks").toString();
					if(jsonObject.has("rawData")) {
						remarks = jsonObject.get("rawData").toString();
					}
					if(command.contains("validate partial")) {
						jobId = PaloaltoRuleAdminUtil.getInstance().getValidateCommitJobIdForCli(remarks);
					}
				}
				if(jobId != 0) {
					// give the device time to finish the validation job before polling it
					TimeUnit.SECONDS.sleep(20);
					JSONArray showJobs = pushCommands.getJSONArray("showJobs");
					commandsList = new JSONArray();
					for(int i=0; i<showJobs.length(); i++) {
						String command = showJobs.get(i).toString();

						if(command.contains("show jobs id ")) {
							command = command.replaceAll("<@jobId@>", String.valueOf(jobId));
						}
						commandsList.put(command);
					}
					tempObj = new JSONObject();
					tempObj.put("commandsList", commandsList);
					resultObj = RuleAdministrationUtil.executeAdministrationCLICommands(cli, prop, tempObj, rId, 
							deviceType, false);
					resultArray = resultObj.getJSONArray("resultArray");
					for (int i = 0; i < resultArray.length(); i++) {
						JSONObject jsonObject = resultArray.getJSONObject(i);
						String command = jsonObject.get("command").toString();
						remarks = jsonObject.get("rawData").toString();
						if(command.contains("show jobs id ")) {
							resultObj = new JSONObject();
							resultObj = PaloaltoRuleAdminUtil.getInstance().getValidateCommitForCli(remarks);
						}
					}
				}

			}
			else if(mode.equals("API")) {
				JSONObject validateCommit = pushCommands.getJSONObject("validateCommit");
				resultObj = RuleAdministrationUtil.executeAdministrationAPICommands(prop, validateCommit, rId, deviceType);
				int jobId = 0;
				if(resultObj != null && !resultObj.isNull("completeOutput")) {

					String output = resultObj.get("completeOutput").toString();
					jobId = PaloaltoRuleAdminUtil.getInstance().getValidateCommitJobIdForApi(output);
				}
				if(jobId != 0) {
					TimeUnit.SECONDS.sleep(20);

					JSONObject showJobs = pushCommands.getJSONObject("showJobs");
					String data = showJobs.get("data").toString();

					data = data.replaceAll("<@jobId@>", String.valueOf(jobId));
					showJobs.remove("showJobs");
					showJobs.put("data", data);
					resultObj = new JSONObject();
					resultObj = RuleAdministrationUtil.executeAdministrationAPICommands(prop, showJobs, rId, deviceType);
					if(resultObj != null && !resultObj.isNull("completeOutput")) {

						String output = resultObj.get("completeOutput").toString();
						resultObj = PaloaltoRuleAdminUtil.getInstance().getValidateCommitForApi(output);
					}
				}
			}

			if(resultObj != null) {
				JSONArray keys = resultObj.names();
				outputJsonArray = new JSONArray();
				for (int i = 0; i < keys.length(); ++i) {
					String key = keys.get(i).toString();
					String value = resultObj.get(key).toString();
					JSONObject valObj = new JSONObject();
					valObj.put("key", key);
					valObj.put("value", value);
					outputJsonArray.put(valObj);
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			try {
				if(cli != null) {
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			}
			catch(Exception exp) {
				exp.printStackTrace();
			}
		}
		return outputJsonArray;
	}


	public static JSONObject getPaloaloCommitChanges(Properties prop, Long rId, String deviceType, String mode, Properties inputProps)
	{
		CLISession cli = null;
		JSONObject resultObj = null;
		try {

			if(prop == null && mode == null) {
				mode = RuleAdministrationUtil.getModeValue(rId);
			}
			String remarks =null;
			if(mode.equals("CLI")) {
				cli = DeviceConnection.getInstance().createSession(prop);
			}
			else if(prop == null) {
				prop = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
			}
			JSONObject pushCommands = RuleAdministrationUtil.getPushCommands(rId, deviceType, mode);
			JSONArray commandsList = new JSONArray();
			List<Properties> resultPropsList = new ArrayList<Properties>();
			JSONObject commitAuditObj = null;
			String fwaUserName = null;
			if (inputProps.containsKey("fwaUserName")){
				fwaUserName = (String) inputProps.get("fwaUserName");
			}

			if(mode.equals("CLI")) {
				commitAuditObj = getPaloaltoCommitAuditValues(prop, cli, mode, rId, fwaUserName);
				JSONArray commitCommands = pushCommands.getJSONArray("pushCommands");
				commandsList = new JSONArray();
				for(int i=0; i<commitCommands.length(); i++) {
					String command = commitCommands.get(i).toString();

					if(command.contains("commit ")) {
						if (inputProps.containsKey("fwaUserName")){
							command = command.replaceAll("<@fwaUserName@>", cliValue((String) inputProps.get("fwaUserName")));
						} else {
							command = command.replaceAll(" partial admin <@fwaUserName@>", "");
						}
						if (inputProps.containsKey("description")){
							command = command.replaceAll("<@description@>", cliValue((String) inputProps.get("description")));
						} else {
							command = command.replaceAll("description \"<@description@>\"", "");
						}
					}
					commandsList.put(command);
				}
				JSONObject tempObj = new JSONObject();
				tempObj.put("commandsList", commandsList);
				resultObj = RuleAdministrationUtil.executeAdministrationCLICommands(cli, prop, tempObj, rId, deviceType, false);
				JSONArray resultArray = resultObj.getJSONArray("resultArray");

				int jobId = 0;
				for (int i = 0; i < resultArray.length(); i++) {
					JSONObject jsonObject = resultArray.getJSONObject(i);
					String command = jsonObject.get("command").toString();
					remarks = jsonObject.get("remarks").toString();
					if(jsonObject.has("rawData")) {
						remarks = jsonObject.get("rawData").toString();
					}
					if(command.contains("commit ")) {
						resultObj = jsonObject;
						int status = 0;
						if (resultObj.has("rawData")) {
							String rawData = resultObj.get("rawData").toString();
							if(rawData.contains("Configuration committed successfully")) {
								String localObjId = updateCommitStatus(inputProps, rId);
								if(localObjId != null) {
									resultObj.put("localObjId", localObjId);
								}
								status = 1;
							}
						}
						
						// skip the echoed command line and the trailing prompt lines of the raw output
						String remarksStr = (String) (resultObj.get("rawData"));
						String[] remarksArray = remarksStr.split("\n");
						StringBuilder remarksBuilder= new StringBuilder();
						for(int count = 1 ; count<remarksArray.length-2; count++) {
							if(remarksArray[count] != null && !"".equals( remarksArray[count])) {
								remarksBuilder.append(remarksArray[count]).append("<br>");
							}
						}
						resultObj.put("remarks", remarksBuilder.toString());
						if(commitAuditObj != null) {
							commitAuditObj.put("status", status);
							commitAuditObj.put("commitOutput", remarksBuilder.toString());
						}
					}
				}
				
			}
			else if(mode.equals("API")) {
				commitAuditObj = getPaloaltoCommitAuditValues(prop, cli, mode, rId, fwaUserName);
				JSONObject commitCmd = pushCommands.getJSONObject("pushCommands");
				String command = commitCmd.get("data").toString();
				if (fwaUserName != null ){
					command = command.replaceAll("<@fwaUserName@>", (String) inputProps.get("fwaUserName"));
				} else {
					command = command.replaceAll("<partial><admin><<@fwaUserName@>></<@fwaUserName@>></admin></partial>", "");
				}
				
				commitCmd.remove("data");
				commitCmd.put("data", command);
				resultObj = executeAdministrationAPICommands(prop, commitCmd, rId, deviceType);
				int jobId = 0;
				if(resultObj != null && !resultObj.isNull("completeOutput")) {

					String output = resultObj.get("completeOutput").toString();
					jobId = PaloaltoRuleAdminUtil.getInstance().getValidateCommitJobIdForApi(output);
				}
				if(jobId != 0) {
					TimeUnit.SECONDS.sleep(20);
					JSONObject showJobs = pushCommands.getJSONObject("showJobs");
					String data = showJobs.get("data").toString();

					data = data.replaceAll("<@jobId@>", String.valueOf(jobId));
					showJobs.remove("showJobs");
					showJobs.put("data", data);
					resultObj = new JSONObject();
					resultObj = RuleAdministrationUtil.executeAdministrationAPICommands(prop, showJobs, rId, deviceType);
					String output = resultObj.get("completeOutput").toString();
					Properties resultProps = PaloaltoRuleAdminUtil.getInstance().getCommitStatusForApi(output);
					int status = 0;
					if(resultProps.get("progressStatus") != null && resultProps.get("resultStatus") != null && resultProps.get("statusVal") != null ) {
						boolean progressStatus = (boolean) resultProps.get("progressStatus");
						boolean resultStatus = (boolean) resultProps.get("resultStatus");
						boolean statusVal = (boolean) resultProps.get("statusVal");
						String commitOutput = null;
						if (progressStatus && resultStatus && statusVal) {
							String localObjId = updateCommitStatus(inputProps, rId);
							if(localObjId != null) {
								resultObj.put("localObjId", localObjId);
							}
							status = 1;
							
							if (resultProps.get("details") != null) {
								resultObj.put("remarks", (String) resultProps.get("details") );
								commitOutput = (String) resultProps.get("details") ;
							} else {
								resultObj.put("remarks", "Unable to execute the command. Commit status failed.");
								commitOutput = "Unable to execute the command. Commit status failed.";
							}
						} else {
							resultObj.put("status", "false");
							if (!resultStatus || !statusVal) {
								if (resultProps.get("details") != null) {
									resultObj.put("remarks", (String) resultProps.get("details") );
									commitOutput = (String) resultProps.get("details") ;
								} else {
									resultObj.put("remarks", "Unable to execute the command. Commit status failed.");
									commitOutput = "Unable to execute the command. Commit status failed.";
								}
							}
						}
						if (commitAuditObj != null) {
							commitAuditObj.put("status", status);
							commitAuditObj.put("commitOutput", commitOutput);
						}
					} else {
						commitAuditObj.put("status", status);
						if (resultProps.get("details") != null) {
							commitAuditObj.put("commitOutput", (String) resultProps.get("details"));
						} else {
							commitAuditObj.put("commitOutput", "Unable to execute the command. Commit status failed.");
						}
					}
				}

			}
			if (commitAuditObj != null && commitAuditObj.has("status") && commitAuditObj.has("commitOutput") && commitAuditObj.has("commitAuditProps") && commitAuditObj.has("commitSummary")) {
				commitAuditTempObj = commitAuditObj;
				// store the commit audit details in the background
				Thread paloaltoCommitAuditValThread = new Thread(
						new Runnable(){
							public void run() {
								if(commitAuditTempObj != null && commitAuditTempObj.has("status") && commitAuditTempObj.has("commitOutput") && commitAuditTempObj.has("commitAuditProps") && commitAuditTempObj.has("commitSummary")) {
									populatePaloaltoCommitAuditValues(commitAuditTempObj);
								}

							}
						}
						);
				paloaltoCommitAuditValThread.start();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			try {
				if(cli != null) {
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			}
			catch(Exception exp) {
				exp.printStackTrace();
			}
		}
		return resultObj;
	}

	public static String getRuleName(Long ruleId) {
		try {
			Criteria crit = new Criteria(new Column("RuleDetails", "RULEID"), ruleId, QueryConstants.EQUAL);
			DataObject dobj = DataAccess.get("RuleDetails", crit);
			if (dobj.isEmpty()) {
				return null;
			}
			Row row = dobj.getFirstRow("RuleDetails");
			return (String) row.get("RULENAME");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

    // Change diffs for a firewall object, commit status rows, and the commit audit values of
    // Palo Alto devices (assembled and stored).



	/**
	 * Builds an old/new text diff for one pending object change on device rId, or returns null
	 * when the change has no history, no matching columns or fails.
	 */
	public static JSONObject getChangeDiffDetails(Long objId, Long rId)  {

		JSONObject resultObj = null;

		try {
			String deviceType = getDeviceTypeFor(rId);
			String mode = "CLI";

			RuleAdministrationUtil.getInstance();
			// Devices in this list use the API column layout, and all others use the CLI layout,
			// so the list picks which UI params are read below.
			if( apiBasedAdministrationSupportedFWList.contains(deviceType)) {
				mode = "API";
			}

			StringUtils utilInst = new StringUtils();

			Properties props = getFirewallObjChangeHistory(objId);
			if(props != null) {
				String existingDataStr = (String)props.get("existingData");
				String completeObjDataStr = (String)props.get("completeObjData");
				String changeType = (String)props.get("changeType");
				String type = (String)props.get("type");
				String subType = null;

				JSONObject existingData = null;
				JSONObject completeObjData = null;

				// For an "add" there is no prior state, so existingData stays null and only the
				// new side is shown; an empty or "-" string also counts as no prior state.
				if(existingDataStr != null && !"".equals(existingDataStr) && !"-".equals(existingDataStr) && !"add".equalsIgnoreCase(changeType)) {
					existingData = new JSONObject(existingDataStr);
					// On Sophos the object name carries a " (REF_...)" suffix, e.g. "web (REF_x)"
					// becomes "web", so both sides compare by the plain name.
					if("Sophos".equals(deviceType)) {
						String objName = null;
						String keyName = null;
						if(existingData.has("serviceName")) {
							objName = existingData.get("serviceName").toString();
							keyName = "serviceName";
						} else if(existingData.has("serviceGroupName")) {
							objName = existingData.get("serviceGroupName").toString();
							keyName = "serviceGroupName";
						} else if(existingData.has("addressName")) {
							objName = existingData.get("addressName").toString();
							keyName = "addressName";
                        } else if(existingData.has("addressGroupName")) {
							objName = existingData.get("addressGroupName").toString();
							keyName = "addressGroupName";
                        }
						// Only the first name key found is cleaned, checked in the order service,
						// service group, address, address group.
						if(objName != null && objName.contains("REF_")) {
							objName = utilInst.substringBeforeLast(objName," (REF_");
							existingData.put(keyName, objName);
						}
					}
					// subType picks the column set used below, so a NetworkObject without
					// "networkType" or a serviceObject without "serviceType" throws and the method
					// returns null.
					if(type.equals("NetworkObject")) {
						subType = existingData.get("networkType").toString();
					} else if(type.equals("serviceObject")) {
						subType = existingData.get("serviceType").toString();
					}

					// Position and description fields are dropped so they never appear as
					// differences.
					if (existingData.has("rulePosition")) {
						existingData.remove("rulePosition");
					}
					if (existingData.has("ruleDescription")) {
						existingData.remove("ruleDescription");
					}
					if (existingData.has("serviceDescription")) {
						existingData.remove("serviceDescription");
					}
					if (existingData.has("addressDescription")) {
						existingData.remove("addressDescription");
					}

					// Each comma-separated list has a " (REF..." suffix cut from every member,
					// e.g. "a (REF_1),b" becomes "a,b". An empty list splits to one empty member
					// and is stored back as "".
					if("Sophos".equals(deviceType)) {
						if(existingData.has("membersList")) {
							String membersList = existingData.getString("membersList");
							String[] memArray = membersList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								existingData.put("membersList", sbuilder.toString());
							}
						}
						if(existingData.has("sourceList")) {
							String sourceList = existingData.getString("sourceList");
							String[] memArray = sourceList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								existingData.put("sourceList", sbuilder.toString());
							}
						}
						if(existingData.has("destinationList")) {
							String destinationList = existingData.getString("destinationList");
							String[] memArray = destinationList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								existingData.put("destinationList", sbuilder.toString());
							}
						}
						if(existingData.has("serviceList")) {
							String serviceList = existingData.getString("serviceList");
							String[] memArray = serviceList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								existingData.put("serviceList", sbuilder.toString());
							}
						}
					}
				}

				// The new side is cleaned the same way as the old side so both show matching
				// names. Here the descriptions are removed before the list cleanup, and again
				// below for all devices.
				if(completeObjDataStr != null && !"".equals(completeObjDataStr) && !"-".equals(completeObjDataStr)) {
					completeObjData = new JSONObject(completeObjDataStr);
					if("Sophos".equals(deviceType)) {
						String objName = null;
						String keyName = null;
						if(completeObjData.has("serviceName")) {
							objName = completeObjData.get("serviceName").toString();
							keyName = "serviceName";
						} else if(completeObjData.has("serviceGroupName")) {
							objName = completeObjData.get("serviceGroupName").toString();
							keyName = "serviceGroupName";
						} else if(completeObjData.has("addressName")) {
							objName = completeObjData.get("addressName").toString();
							keyName = "addressName";
                        } else if(completeObjData.has("addressGroupName")) {
							objName = completeObjData.get("addressGroupName").toString();
							keyName = "addressGroupName";
                        }
						if(objName != null && objName.contains("REF_")) {
							objName = utilInst.substringBeforeLast(objName," (REF_");
							completeObjData.put(keyName, objName);
						}

						if(completeObjData.has("serviceDescription")) {
							completeObjData.remove("serviceDescription");
						}
						if(completeObjData.has("ruleDescription")) {
							completeObjData.remove("ruleDescription");
						}

						if(completeObjData.has("membersList")) {
							String membersList = completeObjData.getString("membersList");
							String[] memArray = membersList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								completeObjData.put("membersList", sbuilder.toString());
							}
						}
						if(completeObjData.has("sourceList")) {
							String sourceList = completeObjData.getString("sourceList");
							String[] memArray = sourceList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								completeObjData.put("sourceList", sbuilder.toString());
							}
						}
						if(completeObjData.has("destinationList")) {
							String destinationList = completeObjData.getString("destinationList");
							String[] memArray = destinationList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								completeObjData.put("destinationList", sbuilder.toString());
							}
						}
						if(completeObjData.has("serviceList")) {
							String serviceList = completeObjData.getString("serviceList");
							String[] memArray = serviceList.split(",");
							StringBuilder sbuilder = null;
							for(int m = 0; m < memArray.length; m++) {
								if(sbuilder == null) {
									sbuilder = new StringBuilder();
								} else {
									sbuilder.append(",");
								}
								String member = memArray[m];
								if (member.contains(" (REF")) {
									member = utilInst.substringBeforeLast(member," (REF");
								}
								sbuilder.append(member);
							}
							if(sbuilder != null) {
								completeObjData.put("serviceList", sbuilder.toString());
							}
						}
					}

					// When both sides exist, the subType read here from the new data replaces the
					// one read from the old data.
					if(type.equals("NetworkObject")) {
						subType = completeObjData.get("networkType").toString();
					} else if(type.equals("serviceObject")) {
						subType = completeObjData.get("serviceType").toString();
					}

					if (completeObjData.has("rulePosition")) {
						completeObjData.remove("rulePosition");
					}
					if (completeObjData.has("ruleDescription")) {
						completeObjData.remove("ruleDescription");
					}
					if (completeObjData.has("serviceDescription")) {
						completeObjData.remove("serviceDescription");
					}
					if (completeObjData.has("addressDescription")) {
						completeObjData.remove("addressDescription");
					}
				}

				RuleAdministrationUtil.getInstance();
				Properties prop = getAdministrationUIParams(deviceType, mode, type);

				JSONArray columnsArray = null;
				// Network and service objects take their columns from the subType entry, and rules
				// use "ruleOptions". Any other type leaves columnsArray null and gives no diff.
				if(subType != null && (type.equals("NetworkObject") || type.equals("serviceObject"))) {
					JSONObject typeWiseOptionsList = (JSONObject) prop.get("typeWiseOptionsList");
					columnsArray = typeWiseOptionsList.getJSONArray(subType);
				} else if(type.equals("ruleObject")) {
					columnsArray = (JSONArray) prop.get("ruleOptions");
				}

				// Only the listed columns are compared, in the order of columnsArray, so fields
				// missing from that list never show in the diff.
				if(columnsArray != null && (existingData != null || completeObjData != null)) {
					StringBuilder oldChange = null;
					StringBuilder newChange = null;
					for(int i=0; i < columnsArray.length(); i++) {
						String paramName = columnsArray.get(i).toString();
						if(existingData != null && existingData.has(paramName)) {
							if(oldChange == null) {
								oldChange = new StringBuilder();
							} else {
								oldChange.append("\n");
							}
							String value = existingData.get(paramName).toString();
							// Line breaks stored as "<br>" are shown as commas, and any case of
							// "any" is shown as "any", so formatting alone does not create a
							// difference.
							if(value.contains("<br>")) {
								value = value.replaceAll("<br>", ",");
							}
							if(value.equalsIgnoreCase("any")) {
								value = value.toLowerCase();
							}
							// Each entry has the form "name : \tvalue", one per line.
							oldChange.append(paramName).append(" : ").append("\t").append(value);
						}
						if(completeObjData != null && completeObjData.has(paramName)) {
							if(newChange == null) {
								newChange = new StringBuilder();
							} else {
								newChange.append("\n");
							}
							String value = completeObjData.get(paramName).toString();
							if(value.contains("<br>")) {
								value = value.replaceAll("<br>", ",");
							}
							if(value.equalsIgnoreCase("any")) {
								value = value.toLowerCase();
							}
							newChange.append(paramName).append(" : ").append("\t").append(value);
						}
					}

					// An "add", or a change with no old text, gets an empty old side. A "delete",
					// or a change with no new text, gets an empty new side. This way both strings
					// passed on are never null.
					if(oldChange != null || newChange != null) {
						if(oldChange != null && !"add".equals(changeType)) {
							if(newChange == null || "delete".equals(changeType)) {
								newChange = new StringBuilder("");
							}
						} else {
							oldChange = new StringBuilder("");
						}
						PaloaltoRuleAdminUtil.getInstance();
						resultObj = PaloaltoRuleAdminUtil.getCommitPreviewDiffDetailsForApi(oldChange.toString(), newChange.toString(), deviceType);
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return resultObj;
	}
	
	/**
	 * Marks every pending change (STATUS 0) of device rId as committed (STATUS 1), limited to one
	 * user when "fwaUserName" is given. Returns the affected OBJIDs joined by commas, or null when
	 * there are none or on error.
	 */
	public static String updateCommitStatus(Properties inputProps, Long rId) {

		String resultStr = null;

		StringBuilder sb = null;

		try {
			Criteria crit = new Criteria(new Column("FirewallObjChangeHistory","RID"), rId, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("FirewallObjChangeHistory","STATUS"), new Integer(0), QueryConstants.EQUAL));

			if(inputProps.containsKey("fwaUserName")) {
				String fwaUserName = (String)inputProps.get("fwaUserName");
				crit = crit.and(new Criteria(new Column("FirewallObjChangeHistory","FIREWALL_USER"), fwaUserName, QueryConstants.EQUAL));
			}

			// The IDs are read before the update with the same criteria, so the list names exactly
			// the rows that get changed.
			DataObject dobj = DataAccess.get("FirewallObjChangeHistory", crit);

			if(!dobj.isEmpty()) {
                Iterator itr =  dobj.getRows("FirewallObjChangeHistory");
                while (itr.hasNext()) {
                    Row row = (Row) itr.next();
                    Long objId = (Long)row.get("OBJID");

					if(sb == null) {
						sb = new StringBuilder();
					} else {
						sb.append(",");
					}
					sb.append(objId);
                }

				if(sb != null) {
					resultStr = sb.toString();
				}

				// Reusing crit keeps the update limited to the rows listed above.
				UpdateQueryImpl updateQry = new UpdateQueryImpl("FirewallObjChangeHistory");
				updateQry.setCriteria(crit);
				updateQry.setUpdateColumn("STATUS", new Integer(1));
				DataAccess.update(updateQry);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}

		return resultStr;
	}

	/**
	 * Collects commit audit data. It returns "commitAuditProps" and, when known, "commitSummary".
	 * On error it returns whatever was filled in before the failure.
	 */
	public static JSONObject getPaloaltoCommitAuditValues(Properties prop, CLISession cli, String mode, Long rId, String fwaUserName) {
		JSONObject resultObject = new JSONObject();
		try {
			String deviceType = getDeviceTypeFor(rId);

			String firewalluser = null;
			JSONObject diffObject = null;
			JSONObject commitScopeObject = null;
			if(mode.equalsIgnoreCase("API")) {
				RuleAdministrationUtil.getInstance();
				diffObject = getPaloaloPrviewDiffChanges(prop, rId, deviceType, mode);

				JSONObject apiObject = new JSONObject();
				// Only these diff keys are copied, with their names kept as they are, because
				// readers look them up by exactly these strings.
				if(diffObject.has("diffLeft")) { apiObject.put("diffLeft", diffObject.get("diffLeft")); }
				if(diffObject.has("diffRight")) { apiObject.put("diffRight", diffObject.get("diffRight")); }
				if(diffObject.has("addedCount")) { apiObject.put("addedCount", diffObject.get("addedCount")); }
				if(diffObject.has("deltedCount")) { apiObject.put("deltedCount", diffObject.get("deltedCount")); }
				if(diffObject.has("modifiedCount")) { apiObject.put("modifiedCount", diffObject.get("modifiedCount")); }
				diffObject = apiObject;

				// API mode prefers "userName" and falls back to "loginName". CLI mode uses only
				// "loginName".
				firewalluser = prop.getProperty("userName");
				if(firewalluser == null) {
					firewalluser = prop.getProperty("loginName");
				}

				RuleAdministrationUtil.getInstance();
				commitScopeObject = getCommitScopeDetails(prop, rId, deviceType, mode);
			} else {
				firewalluser = prop.getProperty("loginName");

				// With a live CLI session the diff and scope come from running commands on the
				// device. Without one they are built the same way as in API mode.
				if(cli != null) {
					JSONObject pushCommands = getPushCommands(rId, deviceType, mode);

					JSONArray previewChanges = pushCommands.getJSONArray("previewChanges");
					JSONObject tempObj = new JSONObject();
					tempObj.put("commandsList", previewChanges);
					JSONObject resultObj = executeAdministrationCLICommands(cli, prop, tempObj, rId, deviceType, false);

					JSONArray resultArray = resultObj.getJSONArray("resultArray");
					for(int i=0; i<resultArray.length(); i++) {
						JSONObject jsonObject = resultArray.getJSONObject(i);
						String command = jsonObject.get("command").toString();
						String remarks = jsonObject.get("remarks").toString();
						if(jsonObject.has("rawData")) {
							remarks = jsonObject.get("rawData").toString();
						}
						// Only the output of the "show config diff" command fills diffObject. If
						// several such commands run, the last one wins.
						if (command.contains("show config diff")) {
							PaloaltoRuleAdminUtil.getInstance();
							JSONArray changeSummaryArray = PaloaltoRuleAdminUtil.getCommitPreviewDiffDetailsForCli(remarks);

							diffObject = new JSONObject();
							diffObject.put("changeSummaryArray", changeSummaryArray);
						}
					}
					
					JSONArray commitSummary = new JSONArray();

					JSONArray getCommitScope = pushCommands.getJSONArray("getCommitScope");
					tempObj = new JSONObject();
					tempObj.put("commandsList", getCommitScope);
					resultObj = executeAdministrationCLICommands(cli, prop, tempObj, rId, deviceType, false);

					resultArray = resultObj.getJSONArray("resultArray");
					for(int i=0; i<resultArray.length(); i++) {
						JSONObject jsonObject = resultArray.getJSONObject(i);
						String command = jsonObject.get("command").toString();
						String remarks = jsonObject.get("remarks").toString();
						if(jsonObject.has("rawData")) {
							remarks = jsonObject.get("rawData").toString();
						}
						if (command.contains("show config list")) {
							PaloaltoRuleAdminUtil.getInstance();
							JSONArray changeSummaryArray = PaloaltoRuleAdminUtil.getCommitScopeDetailsForCli(remarks);

							// The scope is taken from which two of the three areas the command
							// excludes. Output from any other exclusion pattern is dropped.
							if(command.contains("device-and-network excluded") && command.contains("shared-object excluded")) {
								for(int k=0; k<changeSummaryArray.length(); k++) {
									JSONObject changeObj = changeSummaryArray.getJSONObject(k);
									changeObj.put("scope", "policy-and-objects");
									commitSummary.put(changeObj);
								}
							} else if(command.contains("policy-and-objects excluded") && command.contains("shared-object excluded")) {
								for(int k=0; k<changeSummaryArray.length(); k++) {
									JSONObject changeObj = changeSummaryArray.getJSONObject(k);
									changeObj.put("scope", "device-and-network");
									commitSummary.put(changeObj);
								}
							} else if(command.contains("policy-and-objects excluded") && command.contains("device-and-network excluded")) {
								for(int k=0; k<changeSummaryArray.length(); k++) {
									JSONObject changeObj = changeSummaryArray.getJSONObject(k);
									changeObj.put("scope", "shared-object");
									commitSummary.put(changeObj);
								}
							}
						}
					}
					
					commitScopeObject = new JSONObject();
					commitScopeObject.put("commitSummary", commitSummary);
				} else {
					RuleAdministrationUtil.getInstance();
					diffObject = getPaloaloPrviewDiffChanges(prop, rId, deviceType, mode);

					RuleAdministrationUtil.getInstance();
					commitScopeObject = getCommitScopeDetails(prop, rId, deviceType, mode);
				}
			}

			Properties dataProps = new Properties();
			dataProps.put("rId", rId);
			dataProps.put("mode", mode);
			if(prop.containsKey("fwaUser")) {
				dataProps.put("fwaUser", prop.get("fwaUser"));
			}
			if(firewalluser != null) {
				dataProps.put("firewallUser", firewalluser);
			}
			if(diffObject != null) {
				dataProps.put("diffDetails", diffObject.toString());
			}
			resultObject.put("commitAuditProps", dataProps);

			if(commitScopeObject != null && commitScopeObject.has("commitSummary")) {
				JSONArray commitSummary = commitScopeObject.getJSONArray("commitSummary");
				// When a user is given, only summary entries whose owner matches that user,
				// ignoring case, are kept. Every entry must have an "owner" field or the method
				// fails.
				if(fwaUserName != null) {
					ArrayList firewallUserList = new ArrayList();

					JSONArray newCommitSummary = new JSONArray();
					for(int i=0; i<commitSummary.length(); i++) {
						JSONObject changeObj = commitSummary.getJSONObject(i);
						String owner = changeObj.get("owner").toString();
						if(owner.toLowerCase().equalsIgnoreCase(fwaUserName.toLowerCase())) {
							newCommitSummary.put(changeObj);
						}
					}
					commitSummary = newCommitSummary;
				}
				resultObject.put("commitSummary", commitSummary);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return resultObject;
	}

	/**
	 * Stores one commit audit row and then one change summary row per commitSummary entry. Expects
	 * "status" as an Integer, "commitOutput" as a String and "commitAuditProps" as a JSONObject.
	 */
	public static void populatePaloaltoCommitAuditValues(JSONObject commitAuditObj) {
		try {
			int status = (Integer)commitAuditObj.get("status");
			String commitOutput = (String)commitAuditObj.get("commitOutput");

			JSONObject commitAuditProps = (JSONObject)commitAuditObj.get("commitAuditProps");
			// Status and output are added to the audit props so they are stored with the audit
			// row.
			commitAuditProps.put("status", status);
			commitAuditProps.put("commitOutput", commitOutput);

			Long auditId = populateCommitAuditTable(commitAuditProps);

			// A null or zero audit id is taken to mean the audit row was not stored, so no summary
			// rows are written.
			if(auditId != null && auditId != 0) {
				// Each entry needs name, scope, type, action, owner and otherAdmins. A missing key
				// throws and stops the remaining entries.
				JSONArray commitSummary = (JSONArray)commitAuditObj.get("commitSummary");
				for(int i=0; i<commitSummary.length(); i++) {
					JSONObject summaryObj = (JSONObject)commitSummary.get(i);

					Properties summaryProps = new Properties();
					summaryProps.put("auditId",auditId);
					summaryProps.put("objName",summaryObj.get("name").toString());
					summaryProps.put("scope",summaryObj.get("scope").toString());
					summaryProps.put("type",summaryObj.get("type").toString());
					// The operation is stored in lower case, and "otherAdmins" is stored as the
					// previous owner.
					summaryProps.put("operation",summaryObj.get("action").toString().toLowerCase());
					summaryProps.put("owner",summaryObj.get("owner").toString());
					summaryProps.put("previousOwner",summaryObj.get("otherAdmins").toString());

					populateChangeSummary(summaryProps);
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Inserts one CommitAudit row built from the optional keys in prop and returns its id. Returns
	 * 0 if no id could be allocated, and null if the insert failed. Each key is cast to a fixed
	 * type, so a value of another type (such as an Integer "rId") throws and yields null.
	 */
	public static Long populateCommitAuditTable(JSONObject prop) {
		Long auditId = null;
		try {
			Row row = new Row("CommitAudit"); //No I18N
			auditId = getMaxId("CommitAudit", "AUDIT_ID"); //No I18N
			if (auditId == 0) {
				return auditId;
			}
			row.set("AUDIT_ID", auditId); //No I18N

			if (prop.has("rId")) {
				row.set("RID", (Long) prop.get("rId")); //No I18N
			}
			if (prop.has("commitOutput")) {
				String commitOutput = (String) prop.get("commitOutput");
				// Newlines are stored as "<br>", so readers get HTML line breaks and not the raw
				// text.
				row.set("COMMIT_OUTPUT", commitOutput.replaceAll("\n", "<br>")); //No I18N
			}
			if (prop.has("mode")) {
				row.set("MODE", (String) prop.get("mode")); //No I18N
			}
			if (prop.has("status")) {
				row.set("STATUS", (Integer) prop.get("status")); //No I18N
			}
			// EXECUTED_TIME is epoch milliseconds taken at insert time, not supplied by the
			// caller.
			Date date = new Date();
			long currentTime = date.getTime();
			row.set("EXECUTED_TIME", currentTime); //No I18N
			if (prop.has("fwaUser")) {
				String fwaUser = (String) prop.get("fwaUser");
				row.set("FWA_USER", fwaUser); //No I18N
				// USER_ID is set only when fwaUser resolves to a login; FWA_USER is stored either
				// way.
				Long userIdValue = getUserId(fwaUser);
				if(userIdValue != null){
					row.set("USER_ID", userIdValue);
				}
			}
			if (prop.has("firewallUser")) {
				row.set("FIREWALL_USER", (String) prop.get("firewallUser")); //No I18N
			}
			if (prop.has("diffDetails")) {
				row.set("DIFF_DETAILS",(String) prop.get("diffDetails")); //No I18N
			}
			DataObject dataObj = DataAccess.constructDataObject();
			dataObj.addRow(row);
			DataAccess.add(dataObj);
		} catch (Exception ex) {
			ex.printStackTrace();
			auditId = null;
		}
		return auditId;
	}

	/**
	 * Inserts one ChangeSummary row from the optional keys in prop. Returns false when no id could
	 * be allocated or the insert threw. Values must already be of the cast types, e.g. "auditId"
	 * must be a Long and not a String.
	 */
	public static boolean populateChangeSummary(Properties prop) {
		try {
			Row row = new Row("ChangeSummary"); //No I18N
			Long changeId = getMaxId("ChangeSummary", "CHANGE_OBJ_ID"); //No I18N
			if (changeId == 0) {
				return false;
			}
			row.set("CHANGE_OBJ_ID", changeId); //No I18N
			if (prop.containsKey("auditId")) { //No I18N
				row.set("AUDIT_ID", (Long) prop.get("auditId")); //No I18N
			}
			if (prop.containsKey("objName")) {//No I18N
				row.set("OBJECT_NAME", (String) prop.get("objName")); //No I18N
			}

			if (prop.containsKey("scope")) { //No I18N
				row.set("SCOPE", (String) prop.get("scope")); //No I18N
			}
			if (prop.containsKey("type")) { //No I18N
				row.set("TYPE", (String) prop.get("type")); //No I18N
			}
			if (prop.containsKey("operation")) { //No I18N
				row.set("OPERATIONS", (String) prop.get("operation")); //No I18N
			}
			if (prop.containsKey("owner")) { //No I18N
				row.set("OWNER", (String) prop.get("owner")); //No I18N
			}
			if (prop.containsKey("previousOwner")) { //No I18N
				row.set("PREVIOUS_OWNER", (String) prop.get("previousOwner")); //No I18N
			}
			DataObject dataObj = DataAccess.constructDataObject();
			dataObj.addRow(row);
			DataAccess.add(dataObj);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the next id to use: the highest value of columnName plus one, or 1 for an empty
	 * table. It returns 0 only when the query throws, which callers treat as failure. For example,
	 * a highest AUDIT_ID of 41 gives 42. Two concurrent callers can read the same maximum and get
	 * the same id.
	 */
	public static Long getMaxId(String tableName, String columnName) {
		Long maxid = new Long(0);
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
			sql.addSelectColumn(new Column(tableName, "*")); //No I18N
			// Sorts descending so that the first row holds the largest value.
			sql.addSortColumn(new SortColumn(tableName, columnName, false));
			DataObject dobj = DataAccess.get(sql);
			if (!dobj.isEmpty()) {
				maxid = (Long) dobj.getFirstValue(tableName, columnName) + 1;
			} else {
				maxid++;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return maxid;
	}

	/**
	 * Lists the CommitAudit rows for filterProps "rId", newest AUDIT_ID first. On any error it
	 * returns whatever was collected so far, possibly an empty array.
	 */
	public static JSONArray getCommitAuditData(Properties filterProps) {
		JSONArray objArray = new JSONArray();
		try {
			Long rId = (Long) filterProps.get("rId");
			SelectQueryImpl sql = new SelectQueryImpl(new Table("CommitAudit"));
			sql.addSelectColumn(new Column("CommitAudit", "AUDIT_ID")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "RID")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "COMMIT_OUTPUT")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "MODE")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "STATUS")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "EXECUTED_TIME")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "FWA_USER")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "FIREWALL_USER")); //No I18N

			Criteria crit = new Criteria(new Column("CommitAudit", "RID"), rId, QueryConstants.EQUAL);//No I18N
			sql.setCriteria(crit);
			sql.addSortColumn(new SortColumn("CommitAudit", "AUDIT_ID", false)); //No I18N
			DataObject dobj = DataAccess.get(sql);
			if (!dobj.isEmpty()) {
				Iterator itr = dobj.getRows("CommitAudit"); //No I18N
				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					Long auditId = (Long) row.get("AUDIT_ID"); //No I18N
					String commitOutput = (String) row.get("COMMIT_OUTPUT"); //No I18N
					String mode = (String) row.get("MODE"); //No I18N
					// Unboxing to int throws on a null STATUS; that stops the loop, and the rows
					// read so far are returned.
					int status = (Integer) row.get("STATUS");
					Long executedTime = (Long) row.get("EXECUTED_TIME");
					String fwaUser = (String) row.get("FWA_USER");
					String firewallUser = (String) row.get("FIREWALL_USER");
					JSONObject dataObj = new JSONObject();
					dataObj.put("auditId", auditId); //No I18N
					dataObj.put("commitOutput", commitOutput); //No I18N
					dataObj.put("mode", mode);
					dataObj.put("status", status);
					// The shared SimpleDateFormat is not thread-safe; concurrent calls can garble
					// this output.
					dataObj.put("executedTime",localSimpleDateFormat.format(new Date(executedTime))); //No I18N
					dataObj.put("fwaUser", fwaUser); //No I18N
					dataObj.put("firewallUser", firewallUser); //No I18N
					objArray.put(dataObj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return objArray;
	}
	
	/**
	 * Returns the stored DIFF_DETAILS for one audit parsed as JSON. Returns null when there is no
	 * such row, no diff, unreadable text or invalid JSON.
	 */
	public static JSONObject getCommitAuditPreviewDiff(Long auditId) {
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("CommitAudit"));
			sql.addSelectColumn(new Column("CommitAudit", "AUDIT_ID")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "RID")); //No I18N
			sql.addSelectColumn(new Column("CommitAudit", "DIFF_DETAILS")); //No I18N
			Criteria crit = new Criteria(new Column("CommitAudit", "AUDIT_ID"), auditId, QueryConstants.EQUAL);//No I18N
			sql.setCriteria(crit);
			DataObject dobj = DataAccess.get(sql);
			if (!dobj.isEmpty()) {
				Row row = dobj.getFirstRow("CommitAudit");
				if(row.get("DIFF_DETAILS") == null){
					return null;
				}
				// The column is read back as a stream and decoded as UTF-8 before parsing.
				InputStream diffDetailsStream = (InputStream)row.get("DIFF_DETAILS");
				String diffDetails = IOUtils.toString(diffDetailsStream,StandardCharsets.UTF_8.name());
				return new JSONObject(diffDetails);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Lists the ChangeSummary rows for one audit; the JSON keys differ from the column names, e.g.
	 * OPERATIONS becomes "action" and PREVIOUS_OWNER becomes "otherAdmins".
	 */
	public static JSONArray getChangeSummaryData(Long auditId) {
		JSONArray objArray = new JSONArray();
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ChangeSummary")); //No I18N
			sql.addSelectColumn(new Column("ChangeSummary", "*")); //No I18N
			Criteria crit = new Criteria(new Column("ChangeSummary", "AUDIT_ID"), auditId, QueryConstants.EQUAL); //No I18N
			sql.setCriteria(crit);
			DataObject dobj = DataAccess.get(sql);
			if (!dobj.isEmpty()) {
				Iterator itr = dobj.getRows("ChangeSummary"); //No I18N
				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					Long changeObjId = (Long) row.get("CHANGE_OBJ_ID"); //No I18N
					String name = (String) row.get("OBJECT_NAME"); //No I18N
					String scope = (String) row.get("SCOPE"); //No I18N
					String type = (String) row.get("TYPE"); //No I18N
					String action = (String) row.get("OPERATIONS"); //No I18N
					String owner = (String) row.get("OWNER"); //No I18N
					String otherAdmins = (String) row.get("PREVIOUS_OWNER"); //No I18N
					JSONObject dataObj = new JSONObject();
					dataObj.put("changeObjId", changeObjId); //No I18N
					dataObj.put("auditId", auditId); //No I18N
					dataObj.put("name", name); //No I18N
					dataObj.put("scope", scope); //No I18N
					dataObj.put("type", type); //No I18N
					dataObj.put("action", action); //No I18N
					dataObj.put("owner", owner); //No I18N
					dataObj.put("otherAdmins", otherAdmins); //No I18N
					objArray.put(dataObj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return objArray;
	}

	/**
	 * Looks up USER_ID by AaaLogin NAME; returns null on no match or on any error.
	 */
	public static Long getUserId(String loginName) {
		try {
			Criteria crit = new Criteria(new Column("AaaLogin", "NAME"), loginName, QueryConstants.EQUAL);
			DataObject aaaLoginDO = DataAccess.get("AaaLogin", crit);
			if(!aaaLoginDO.isEmpty()) {
				Row row = aaaLoginDO.getFirstRow("AaaLogin");
				return (Long) row.get("USER_ID");
			}
			return (Long) aaaLoginDO.getRow("AaaLogin").get(2);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the OBJIDs recorded for pushId as a comma-separated string, e.g. "12,15,20", or null
	 * when none exist or on error.
	 */
	public static String getFirewallObjChangeHistoryData(Long pushId) {
		try {
			Criteria crit = new Criteria(new Column("FirewallObjChangeHistory", "PUSH_ID"), pushId, QueryConstants.EQUAL);
			DataObject dobj = DataAccess.get("FirewallObjChangeHistory", crit);
			if(dobj.isEmpty()) {
				return null;
			}
			Iterator itr = dobj.getRows("FirewallObjChangeHistory");
			StringBuilder sb = null;
			while (itr.hasNext()) {
				Row row = (Row) itr.next();
				Long changeObjId = (Long) row.get("OBJID"); //No I18N
				if (sb == null) {
					sb = new StringBuilder();
				} else {
					sb.append(",");
				}
				sb.append(changeObjId);
			}
			if (sb == null) {
				return null;
			} else {
				return sb.toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
   
	/**
	 * Adds "ruleid", and "policyName" when one resolves, to rule for the named rule of rid; leaves
	 * rule unchanged when nothing matches.
	 */
	public static void populateRuleDetails(HashMap rule, String ruleName, Long rid) {
		try {
			Criteria crit = new Criteria(new Column("RuleDetails", "RID"), rid, QueryConstants.EQUAL);//No I18N
			String deviceType = getDeviceTypeFor(rid);
			// Sophos XG rules given as a number are matched on the rule number
			if("Sophos XG".equals(deviceType) && NumberUtils.isNumber(ruleName)) { //No I18N
				crit = crit.and(new Criteria(new Column("RuleDetails", "RULE_NUMBER"), ruleName, QueryConstants.EQUAL));//No I18N
			} else {
				crit = crit.and(new Criteria(new Column("RuleDetails", "RULENAME"), ruleName, QueryConstants.EQUAL));//No I18N
			}
			DataObject dobj = DataAccess.get("RuleDetails", crit);
			if (!dobj.isEmpty()) {
				Row row = dobj.getFirstRow("RuleDetails");
				Long ruleid = (Long) row.get("RULEID");
				rule.put("ruleid", ruleid);
				Long policyId = (Long) row.get("POLICYID");
				if(policyId != null) {
					String policyName = getPolicyName(policyId);
					if(policyName != null) {
						rule.put("policyName", policyName);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Rewrites member names in the command's "data" into UUIDs: a name added earlier in this
	 * session is resolved through sophosUTMNewlyAddedObjDetails, any other name through
	 * FirewallObjects for rId. Members starting with "REF_" pass through unchanged. A name found
	 * in neither place is dropped from the list. Any exception is printed and commandObj is
	 * returned as it stands at that point.
	 */
	private static JSONObject getUpdatedSophosUTMObjCommand(JSONObject commandObj, String type, String subType, Long rId) {
		try {
			if (("serviceObject".equals(type) && "serviceGroup".equals(subType) || ("NetworkObject".equals(type) && "networkGroup".equals(subType))) //No I18N
					&& commandObj.has("data") && !"".equals(commandObj.get("data").toString())) { //No I18N
				String dataStr = commandObj.get("data").toString();
				JSONObject data = new JSONObject(dataStr);
				if (data.has("members")) { //No I18N
					JSONArray members = data.getJSONArray("members"); //No I18N
					JSONArray newMemList = new JSONArray();
					for (int i = 0; i < members.length(); i++) {
						String member = members.getString(i);
						// Keys in sophosUTMNewlyAddedObjDetails are "<name>-<type>", e.g. member
						// "web" with type "serviceObject" looks up "web-serviceObject".
						if (!member.startsWith("REF_") && (sophosUTMNewlyAddedObjDetails.containsKey(member + "-" + type))) {
							JSONObject valueObj = sophosUTMNewlyAddedObjDetails.get(member + "-" + type); //No I18N
							String uuid = valueObj.getString("uuid"); //No I18N
							newMemList.put(uuid);
						} else if (!member.startsWith("REF_")) { //No I18N
							Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, QueryConstants.EQUAL);// No I18N
							if(type.equals("serviceObject")) {
								crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Service", QueryConstants.EQUAL)); //No I18N
							} else {
								crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", QueryConstants.EQUAL)); //No I18N
							}
							// The name is trimmed for the lookup, but the cache lookup above uses
							// the untrimmed member.
							crit = crit.and(new Criteria(new Column("FirewallObjects", "NAME"), member.trim(), QueryConstants.EQUAL));// No I18N
							DataObject dobj = DataAccess.get("FirewallObjects", crit);//NO I18N
							if(!dobj.isEmpty()){
								Row row = dobj.getFirstRow("FirewallObjects");//No I18N
								String uuid = (String) row.get("UUID");//No I18N
								newMemList.put(uuid);
							} 
						} else {
							newMemList.put(member);
						}
					}
					data.remove("members");//No I18N
					data.put("members", newMemList); //No I18N
				}
				// "data" may arrive as a JSON string; it is always written back here as a parsed
				// JSONObject.
				commandObj.remove("data");//No I18N
				commandObj.put("data", data);//No I18N
			} else if ("ruleObject".equals(type)) { //No I18N
				// Only a "data" value whose text starts with "{" is parsed, so an array or plain
				// string is left untouched.
				if (commandObj.has("data") && !"".equals(commandObj.get("data").toString()) && commandObj.get("data").toString().startsWith("{")) { //No I18N
					JSONObject data = new JSONObject(commandObj.get("data").toString());
					if (data.has("destinations")) { //No I18N
						JSONArray destinations = data.getJSONArray("destinations"); //No I18N
						JSONArray newMemList = new JSONArray();
						for (int i = 0; i < destinations.length(); i++) {
							String member = destinations.getString(i);
							// Rule destinations and sources are network objects, so the cache key
							// uses the "NetworkObject" suffix whatever the rule's own type is.
							if (!member.startsWith("REF_")
									&& (sophosUTMNewlyAddedObjDetails.containsKey(member + "-" + "NetworkObject"))) //No I18N
							{
								JSONObject valueObj = sophosUTMNewlyAddedObjDetails.get(member + "-" + "NetworkObject"); //No I18N
								String uuid = valueObj.getString("uuid"); //No I18N
								newMemList.put(uuid);
							} else if (!member.startsWith("REF_")) { //No I18N
								Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, QueryConstants.EQUAL); //No I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", QueryConstants.EQUAL)); //No I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "NAME"), member.trim(), QueryConstants.EQUAL));// No I18N
								DataObject dobj = DataAccess.get("FirewallObjects", crit);//NO I18N
								if(!dobj.isEmpty()){
									Row row = dobj.getFirstRow("FirewallObjects");//No I18N
									String uuid = (String) row.get("UUID");//No I18N
									newMemList.put(uuid);
								} 
							}
							else {
								newMemList.put(member);
							}
						}
						data.remove("destinations");//No I18N
						data.put("destinations", newMemList); //No I18N
					}
					if (data.has("services")) { //No I18N
						JSONArray services = data.getJSONArray("services"); //No I18N
						JSONArray newMemList = new JSONArray();
						for (int i = 0; i < services.length(); i++) {
							String member = services.getString(i);
							if (!member.startsWith("REF_")
									&& (sophosUTMNewlyAddedObjDetails.containsKey(member + "-" + "serviceObject"))) //No I18N
							{
								JSONObject valueObj = sophosUTMNewlyAddedObjDetails.get(member + "-" + "serviceObject"); //No I18N
								String uuid = valueObj.getString("uuid"); //No I18N
								newMemList.put(uuid);
							} else if (!member.startsWith("REF_")) { //No I18N
								Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, QueryConstants.EQUAL); //No I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Service", QueryConstants.EQUAL));// NO I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "NAME"), member.trim(), QueryConstants.EQUAL));// No I18N
								DataObject dobj = DataAccess.get("FirewallObjects", crit);//NO I18N
								if(!dobj.isEmpty()){
									Row row = dobj.getFirstRow("FirewallObjects");//No I18N
									String uuid = (String) row.get("UUID");//No I18N
									newMemList.put(uuid);
								} 
							} else {
								newMemList.put(member);
							}
						}
						data.remove("services");//No I18N
						data.put("services", newMemList); //No I18N
						commandObj.remove("data");//No I18N
						commandObj.put("data", data);//No I18N
					}
					if (data.has("sources")) { //No I18N
						JSONArray sources = data.getJSONArray("sources"); //No I18N
						JSONArray newMemList = new JSONArray();
						for (int i = 0; i < sources.length(); i++) {
							String member = sources.getString(i);
							if (!member.startsWith("REF_")
									&& (sophosUTMNewlyAddedObjDetails.containsKey(member + "-" + "NetworkObject"))) //No I18N
							{
								JSONObject valueObj = sophosUTMNewlyAddedObjDetails.get(member + "-" + "NetworkObject"); //No I18N
								String uuid = valueObj.getString("uuid"); //No I18N
								newMemList.put(uuid);
							} else if (!member.startsWith("REF_")) { //No I18N
								Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, QueryConstants.EQUAL); //No I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", QueryConstants.EQUAL)); //No I18N
								crit = crit.and(new Criteria(new Column("FirewallObjects", "NAME"), member.trim(), QueryConstants.EQUAL));// No I18N
								DataObject dobj = DataAccess.get("FirewallObjects", crit);//NO I18N
								if(!dobj.isEmpty()){
									Row row = dobj.getFirstRow("FirewallObjects");//No I18N
									String uuid = (String) row.get("UUID");//No I18N
									newMemList.put(uuid);
								} 
							} else {
								newMemList.put(member);
							}
						}
						data.remove("sources");//No I18N
						data.put("sources", newMemList); //No I18N
					}
					// Writes "data" back even when none of destinations, services or sources was
					// present, which turns a string payload into a JSONObject.
					commandObj.remove("data");//No I18N
					commandObj.put("data", data);//No I18N
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return commandObj;
	}
	
	/**
	 * Summarises service entries by protocol, e.g. "TCP srcPort=1 to 5,dstPort=80 |_| UDP
	 * dstPort=53". Entries of other protocols are ignored. Returns "" for null or an empty array;
	 * on error it returns "" because outputData is only filled after the loop.
	 */
	public static String getSophosXGServiceDetails(JSONArray serviceObj) {
		StringBuilder outputData = new StringBuilder();
		try {
			if (serviceObj != null) {
				StringBuilder tcpBuilder = null;
				StringBuilder udpBuilder = null; 
				for (int i = 0; i < serviceObj.length(); i++) {
					boolean isSrcAvailable = false;
					JSONObject obj = new JSONObject(serviceObj.get(i).toString());
					String protocol = obj.get("protocol").toString(); //No I18N
					String dstPort = null;
					String srcPort = null;
					if(obj.has("dstPort")) { //No I18N
						dstPort = obj.get("dstPort").toString(); //No I18N
						// Every "-" in a range is turned into " to ", e.g. "1000-2000" becomes
						// "1000 to 2000".
						if(dstPort.contains("-")) { //No I18N
							dstPort = dstPort.replaceAll("-"," to ");  //No I18N	
						}
					}
					if(obj.has("srcPort")) { //No I18N
						srcPort = obj.get("srcPort").toString(); //No I18N
						if(srcPort.contains("-")) { //No I18N
							srcPort = srcPort.replaceAll("-"," to ");  //No I18N	
						}
					}
					if(protocol.equalsIgnoreCase("TCP")){ //No I18N
						if (tcpBuilder == null) {
							tcpBuilder = new StringBuilder().append("TCP ");
						} else {
							// Several entries of the same protocol are joined with " and " after a
							// single "TCP " prefix.
							tcpBuilder.append(" and "); //No I18N
						}
						if(srcPort != null) {
							tcpBuilder.append("srcPort=").append(srcPort); //No I18N
							isSrcAvailable = true;
						}
						if(dstPort != null) {
							// The comma is added only when a source port was written, so a
							// destination port alone has no leading separator.
							if(isSrcAvailable) {
								tcpBuilder.append(","); //No I18N
							}
							tcpBuilder.append("dstPort=").append(dstPort); //No I18N
						}
					} else if(protocol.equalsIgnoreCase("UDP")) { //No I18N
						if(udpBuilder == null) {
							udpBuilder = new StringBuilder().append("UDP "); //No I18N
						} else {
							udpBuilder.append(" and "); //No I18N
						}
						if(srcPort != null) {
							udpBuilder.append("srcPort=").append(srcPort); //No I18N
							isSrcAvailable = true;
						}
						if(dstPort != null) {
							if(isSrcAvailable) {
								udpBuilder.append(",");
							}
							udpBuilder.append("dstPort=").append(dstPort); //No I18N
						}
					}
				}
				if(tcpBuilder != null && udpBuilder != null) {
					outputData.append(tcpBuilder.toString()).append(" |_| ").append(udpBuilder.toString());
				}else if(tcpBuilder != null) {
					outputData.append(tcpBuilder.toString());
				} else if(udpBuilder != null) {
					outputData.append(udpBuilder.toString());	
				}
			}
		} catch(Exception ex){
			ex.printStackTrace();
		}
		return outputData.toString();
	}

    /** A FortiGate interface's network objects: the device's on that interface (or on any) and the local ones. */
    public static ArrayList getCompleteNetworkObjectList(Long rId, String parentAction, String interfaceName)
    {
        ArrayList netObjArray = new ArrayList();
        try {
            Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", QueryConstants.EQUAL));
            for (Iterator itr = DataAccess.get("FirewallObjects", crit).getRows("FirewallObjects"); itr.hasNext();) {
                Row row = (Row) itr.next();
                String iface = (String) row.get("INTERFACE_NAME");
                String name = (String) row.get("NAME");
                if ((iface == null || "any".equalsIgnoreCase(iface) || interfaceName.equals(iface)) && !netObjArray.contains(name) && !"-".equals(name)) {
                    netObjArray.add(name);
                }
            }
            crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rId, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), "NetworkObject", QueryConstants.EQUAL));
            for (Iterator itr = DataAccess.get("LocalFirewallObjects", crit).getRows("LocalFirewallObjects"); itr.hasNext();) {
                String name = (String) ((Row) itr.next()).get("OBJ_NAME");
                if (!netObjArray.contains(name) && !"-".equals(name)) {
                    netObjArray.add(name);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return netObjArray;
    }

    /** The names of the Firepower device's access policies. */
    public JSONArray getFirepowerPolicyNamesList(Long rId) throws Exception
    {
        JSONArray names = new JSONArray();
        for (Iterator itr = DataAccess.get("PolicyDetails", new Criteria(new Column("PolicyDetails", "RID"), rId, QueryConstants.EQUAL)).getRows("PolicyDetails"); itr.hasNext();) {
            names.put(((Row) itr.next()).get("POLICYNAME"));
        }
        return names;
    }

    /** The security zones the Firepower device's rules name (source and destination). */
    public static JSONArray getFirepowerZoneObjectList(Long rId) throws Exception
    {
        java.util.LinkedHashSet<String> zones = new java.util.LinkedHashSet<String>();
        for (Iterator itr = DataAccess.get("RuleDetails", new Criteria(new Column("RuleDetails", "RID"), rId, QueryConstants.EQUAL)).getRows("RuleDetails"); itr.hasNext();) {
            Row row = (Row) itr.next();
            for (String col : new String[]{"SRC_ZONE", "DST_ZONE"}) {
                if (row.get(col) == null) continue;
                for (String zone : row.get(col).toString().split("<br>|,")) {
                    if (!zone.trim().isEmpty() && !"any".equalsIgnoreCase(zone.trim())) zones.add(zone.trim());
                }
            }
        }
        return new JSONArray(zones);
    }

    /** Vyatta keeps the changes made in its session by its push step (commit and save). */
    public JSONObject vyattaSaveActionChanges(Properties prop, Long rId, String deviceType, String mode)
    {
        return executePushCommands(prop, rId, deviceType, mode);
    }
}
