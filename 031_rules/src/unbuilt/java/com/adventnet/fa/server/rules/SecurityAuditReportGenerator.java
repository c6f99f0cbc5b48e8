/*
 * Builds an HTML security audit report for one firewall resource from parsed configuration data
 * held in a shared map. The run step calls three methods in a fixed order. getAuditProcessedData
 * checks each vendor checklist entry against that map and writes a result map per section, plus
 * severity counts, back into it. populateDeviceConfigData turns the network and service object
 * maps into Properties rows under object_conf_* keys. generateSecurityAuditHtmlFile decrypts a
 * template, rewrites it line by line from those keys and writes the finished file, so it must run
 * after the other two.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.nms.util.NmsUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance keeps per-run state in its fields and in the caller's dataMap, which it changes in
 * place. Two generators should therefore not share one dataMap while running.
 */
public class SecurityAuditReportGenerator implements Runnable{
    /**
     * This is both the input and the output of the audit. The constructor keeps the caller's
     * reference, so section results, severity counts and object_conf_* tables are added to the
     * caller's own map.
     */
    private HashMap dataMap = null;
    private static final Logger LOGGER = Logger.getLogger(SecurityAuditReportGenerator.class.getName());
    /**
     * Used in the report text, the output file name and the default output folder.
     */
    String resourceName = null;
    /**
     * Selects the vendor checklist and fills the <vendor> template token and the report convention
     * table.
     */
    String deviceType = null;
    /**
     * Each element is a JSONObject describing one check, with keys such as sectionName, fwaRating,
     * isSuccessCase, actionCheck and actionCheckValueDataType.
     */
    JSONArray checkListArray = new JSONArray();
    /**
     * Optional output directory. When it is non-null, it replaces the default reports folder.
     */
    String path = null;
    /**
     * These initial empty maps are overwritten in the constructor with the values from dataMap, so
     * they become null when dataMap lacks the key. Some readers test for null; the service lookups
     * rely on their own catch blocks instead.
     */
    private LinkedHashMap<String, ServiceObject> serviceObjMap = new LinkedHashMap<String, ServiceObject>();
    private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = new LinkedHashMap();
    private HashMap<String, String> serviceToPortMap = new HashMap<String, String>();
    private LinkedHashMap<String, NetworkObject> netObjMap = new LinkedHashMap();
    private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = new LinkedHashMap();
    /**
     * Fixed column order for checklist tables. Headers are emitted in this order for each key
     * present in tableColumnNameDetails, while cells come from the row lists in their own order.
     * The row builders therefore add values in this same sequence: ruleName through ruleAction for
     * rules, then snmpTrapName through version for SNMP.
     */
    private static String[] columnList = {"ruleName","source","destination","service","srcIface","dstIface","ruleAction","logStatus","rulestatus","snmpTrapName","snmpServerName","manager","community","version","vpnName","vpnAlgorithms","vpnEncryption","interfaceName","interfaceIp","interfaceType","interfaceStatus"};
    
    
    /**
     * The object maps belong to each instance, so every generator reads only its own data.
     * dataMap must carry serviceObjMap, serviceObjGroupMap, serviceToPortMap, netObjMap and
     * netObjGroupMap.
     */
    public SecurityAuditReportGenerator(String resourceName, HashMap dataMap, String deviceType, String path){
        // The objects are taken out of dataMap here. Because the casts are unchecked, a value of
        // the wrong type fails only when it is later read as the declared type.
        LOGGER.info("@@SecurityAuditReportGenerator:::: going for security audit report generation...for resource:"+resourceName);
        this.dataMap = dataMap;
        this.resourceName = resourceName;
        this.deviceType = deviceType;
        // The checklist is fetched once per instance. Every later audit step walks this array, not
        // dataMap.
        checkListArray = SecurityAuditUtilityClass.getVendorSecurityAuditCheckList(deviceType);
        // Unchecked casts. A missing key leaves the field null rather than failing here.
        this.serviceObjMap = (LinkedHashMap<String, ServiceObject>) dataMap.get("serviceObjMap");
        this.serviceObjGroupMap = (LinkedHashMap<String, FirewallGroupObject>) dataMap.get("serviceObjGroupMap");
        this.serviceToPortMap = (HashMap<String, String>) dataMap.get("serviceToPortMap");
        this.netObjMap = (LinkedHashMap<String, NetworkObject>) dataMap.get("netObjMap");
        this.netObjGroupMap = (LinkedHashMap<String, FirewallGroupObject>) dataMap.get("netObjGroupMap");
        this.path = path;
    }
    
    /**
     * The three steps each catch their own exceptions, so a failure part-way through one step
     * still lets the next step run with whatever was written to dataMap so far.
     */
    @Override
    public void run(){
        try {
            LOGGER.fine("SecurityAuditReportGenerator------------------dataMap:"+dataMap);
            
            getAuditProcessedData();
            
            populateDeviceConfigData();
            
            generateSecurityAuditHtmlFile();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For every checklist entry, builds a map and stores it in dataMap under the entry's
     * sectionName. The map holds the failing data under sectionName, plus fwaRating, commandToShow
     * and tableColumnNameDetails, and a boolean whose key is the entry's isSuccessCase text.
     * checkToShow later reads that boolean under the key "show", so a section can appear in the
     * report only when its isSuccessCase is "show" and the check found something.
     */
    public void getAuditProcessedData(){
        int criticalCount = 0;
        int highCount = 0;
        int mediumCount = 0;
        int lowCount = 0;
        int infoCount = 0;
        try {
            // Any exception inside this loop is caught once, outside it. A bad entry, such as a
            // non-numeric fwaRating, stops all remaining entries and leaves the five count keys
            // unset in dataMap.
            for(int i = 0; i < checkListArray.length(); i++){
                boolean countInc = false;
                JSONObject objects = checkListArray.getJSONObject(i);
                HashMap dataProcessedMap = new HashMap();
                String isDataProcessreq = objects.getString("isDataProcessingReq");
                // Names the dataMap key that holds the raw data this check inspects. An empty
                // string is used when the entry has no such field.
                String dataAvailableIn = (objects.has("dataAvailableIn")) ? objects.getString("dataAvailableIn") : "";
                String sectionName = objects.getString("sectionName");
                String fwaRating = objects.getString("fwaRating");
                int rating = Integer.parseInt(fwaRating);
                String commandToShow = (objects.has("commandToShow")) ? objects.getString("commandToShow") : null;
                String isSuccessCase = objects.getString("isSuccessCase");
                JSONObject tableColumnNameDetails  = new JSONObject();
                if(objects.has("tableColumnNameDetails")){
                    tableColumnNameDetails = objects.getJSONObject("tableColumnNameDetails");
                }
                // This branch handles entries that need no processing, and only those whose
                // actionCheckValueDataType is JSONObject; other types leave the section absent
                // from dataMap. It compares the dataMap string under actionParamKeyNames with
                // actionCheck's value under the same key. For example, with key k, dataMap
                // k="enable" and actionCheck {"k":"enable"}, the check succeeds and
                // dataMap[dataAvailableIn] becomes the section data.
                if("false".equals(isDataProcessreq)){
                    boolean isJsonObject = "JSONObject".equals(objects.getString("actionCheckValueDataType"));
                    if(isJsonObject){
                        String actionKey = objects.getString("actionParamKeyNames");
                        JSONObject actionCheck = objects.getJSONObject("actionCheck");
                        String checkVal = (String) dataMap.get(actionKey);
                        String actionVal = actionCheck.getString(actionKey);
                        // A missing dataMap value counts as no match, so the section is stored as
                        // not successful.
                        if(checkVal != null && checkVal.equals(actionVal)){
                            dataProcessedMap.put(sectionName, dataMap.get(dataAvailableIn));
                            dataProcessedMap.put("fwaRating", fwaRating);
                            dataProcessedMap.put(isSuccessCase, true);
                            dataProcessedMap.put("commandToShow", commandToShow);
                            // Only this branch omits an empty tableColumnNameDetails.
                            // getTableOrCommandString tests for that key before commandToShow, so
                            // leaving it out lets the command text be shown instead of an empty
                            // table.
                            if(!tableColumnNameDetails.isEmpty()){
                                dataProcessedMap.put("tableColumnNameDetails", tableColumnNameDetails);
                            }
                            dataMap.put(sectionName, dataProcessedMap);
                            countInc = true;
                        }else{
                            dataProcessedMap.put(isSuccessCase, false);
                            dataMap.put(sectionName, dataProcessedMap);
                        }
                    }
                }else{
                    // In this branch, actionCheckValueDataType selects how actionCheck is read. An
                    // array is a list of values to look for in rules or SNMP entries, an Integer
                    // is a threshold, and an object holds VPN algorithm and encryption lists.
                    String actionCheckValueDataType = objects.getString("actionCheckValueDataType");
                    String criteriaOperation = objects.getString("criteriaOperation");
                    if("JSONArray".equals(actionCheckValueDataType)){
                        JSONArray actionCheckArray = objects.getJSONArray("actionCheck");
                        // Returns a list of row lists, one per offending rule or SNMP entry. An
                        // empty list means the check found nothing.
                        List ruleDataList = getValidatedData(actionCheckArray, criteriaOperation, sectionName, dataAvailableIn);
                        if(!ruleDataList.isEmpty()){
                            dataProcessedMap.put(sectionName, ruleDataList);
                            dataProcessedMap.put("fwaRating", fwaRating);
                            dataProcessedMap.put(isSuccessCase, true);
                            dataProcessedMap.put("commandToShow", commandToShow);
                            // This key is always stored here, even when it is empty. Such a
                            // section therefore renders through the table path, never through
                            // commandToShow.
                            dataProcessedMap.put("tableColumnNameDetails", tableColumnNameDetails);
                            dataMap.put(sectionName, dataProcessedMap);
                            countInc = true;
                        }else{
                            dataProcessedMap.put(isSuccessCase, false);
                            dataMap.put(sectionName, dataProcessedMap);
                        }
                    }else if("Integer".equals(actionCheckValueDataType)){
                        boolean pass = false;
                        String timeout = (String) dataMap.get(dataAvailableIn);
                        int checkVal = 0;
                        if(timeout != null){
                            // A non-numeric value throws here. The outer catch then ends the whole
                            // checklist loop.
                            checkVal = Integer.parseInt(timeout);
                            int actionVal = objects.getInt("actionCheck");
                            switch(criteriaOperation){
                                case "greaterThan":
                                    if(checkVal > actionVal){
                                        pass = true;
                                    }
                                    break;
                                case "lessThan":
                                    break;
                                case "in":
                                    break;
                                case "betweenRange":
                                    break;
                            }
                        }
                        if(pass){
                            dataProcessedMap.put(sectionName, checkVal);
                            dataProcessedMap.put("fwaRating", fwaRating);
                            dataProcessedMap.put(isSuccessCase, true);
                            dataProcessedMap.put("commandToShow", commandToShow);
                            dataProcessedMap.put("tableColumnNameDetails", tableColumnNameDetails);
                            dataMap.put(sectionName, dataProcessedMap);
                            countInc = true;
                        }else{
                            dataProcessedMap.put(isSuccessCase, false);
                            dataMap.put(sectionName, dataProcessedMap);
                        }
                    }
                    else if("JSONObject".equals(actionCheckValueDataType)){
                        List vpnDataList = new ArrayList();
                        JSONObject actionCheckObj = objects.getJSONObject("actionCheck");
                        JSONArray vpnAlgo = actionCheckObj.getJSONArray("vpnAlgorithms");
                        JSONArray vpnEnc = actionCheckObj.getJSONArray("vpnEncryption");
                        // A null map makes the for statement throw. The outer catch then stops all
                        // remaining checklist entries.
                        HashMap<String, Properties> map = (HashMap<String, Properties>)dataMap.get(dataAvailableIn);
                        for(Entry entry : map.entrySet()){
                            String key = (String)entry.getKey();
                            Properties valProp = (Properties)entry.getValue();
                            String algo = valProp.getProperty("vpnAlgorithms");
                            String enc = valProp.getProperty("vpnEncryption");
                            // The original encryption text is kept for display, because enc is
                            // overwritten next with the combined string used only for matching.
                            String encToAdd = enc;
                            // Joining both fields lets each vpnEncryption entry match text in
                            // either field.
                            enc = algo+","+enc;
                            boolean vpnPass = false;
                            List vpnList = new ArrayList();
                            for (int k = 0; k < vpnAlgo.length(); k++) {
                                if(algo.contains((String) vpnAlgo.get(k))){
                                    // Each reported VPN becomes a row of name, algorithm and
                                    // encryption, matching the vpnName, vpnAlgorithms and
                                    // vpnEncryption columns.
                                    vpnList.add(key);
                                    vpnList.add(algo);
                                    vpnList.add(encToAdd);
                                    vpnPass = true;
                                    break;
                                }
                            }
                            // The encryption scan runs only when no algorithm matched, so each VPN
                            // is added at most once.
                            if(!vpnPass){
                                for (int j = 0; j < vpnEnc.length(); j++) {
                                    if(enc.contains((String) vpnEnc.get(j))){
                                        vpnList.add(key);
                                        vpnList.add(algo);
                                        vpnList.add(encToAdd);
                                        break;
                                    }
                                }
                            }
                            if(!vpnList.isEmpty()){
                                vpnDataList.add(vpnList);
                            }
                        }
                        
                        if(!vpnDataList.isEmpty()){
                            dataProcessedMap.put(sectionName, vpnDataList);
                            dataProcessedMap.put("fwaRating", fwaRating);
                            dataProcessedMap.put(isSuccessCase, true);
                            dataProcessedMap.put("commandToShow", commandToShow);
                            dataProcessedMap.put("tableColumnNameDetails", tableColumnNameDetails);
                            dataMap.put(sectionName, dataProcessedMap);
                            countInc = true;
                        }else{
                            dataProcessedMap.put(isSuccessCase, false);
                            dataMap.put(sectionName, dataProcessedMap);
                        }
                    }
                }
                // Only successful findings are counted. Rating 5 counts as critical, 4 as high, 3
                // as medium and 2 as low; every other value, including 1 or 0, counts as info.
                if(countInc){
                    if(rating == 5){
                        criticalCount++;
                    }else if(rating == 4){
                        highCount++;
                    }else if(rating == 3){
                        mediumCount++;
                    }else if(rating == 2){
                        lowCount++;
                    }else{
                        infoCount++;
                    }
                }
                countInc = false;
            }
            // Stored as strings because the HTML step casts these values to String for token
            // replacement.
            dataMap.put("criticalCount", String.valueOf(criticalCount));
            dataMap.put("highCount", String.valueOf(highCount));
            dataMap.put("mediumCount", String.valueOf(mediumCount));
            dataMap.put("lowCount", String.valueOf(lowCount));
            dataMap.put("infoCount", String.valueOf(infoCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Chooses the data source by section name. The two SNMP sections test community strings from
     * dataMap[dataAvailableIn]; every other section tests firewall rules from policyObjMap.
     */
    public List getValidatedData(JSONArray actionCheckArray, String criteriaOperation, String sectionName, String dataAvailableIn){
        List returnList = new ArrayList();
        if("weakSnmpCommunityString".equals(sectionName) || "weakSnmpTraps".equals(sectionName)){
            returnList = validateSnmpDataCheckList(actionCheckArray,criteriaOperation, dataAvailableIn, sectionName);
        }else{
            returnList = validateRuleDataCheckList(actionCheckArray, criteriaOperation);
        }
        return returnList;
    }
    
    /**
     * Walks policyObjMap, which maps a policy name to its rules. For each rule that is not deny
     * and whose status maps to "Yes", it resolves the services to ports. The rule is reported when
     * any of them hits actionCheckArray. Each reported row has seven strings in columnList order.
     */
    public List validateRuleDataCheckList(JSONArray actionCheckArray, String criteriaOperation){
        List returnList = new ArrayList();
        LinkedHashMap<String, Vector<RuleObject>> policyObjMap = (LinkedHashMap<String, Vector<RuleObject>>)dataMap.get("policyObjMap");
        try {
            // A null policyObjMap throws here. The exception is caught and an empty list is
            // returned, so the section counts as passed.
            for(Entry<String, Vector<RuleObject>> entry : policyObjMap.entrySet()){
                String policyObjName = entry.getKey();
                Vector<RuleObject> ruleObjList = entry.getValue();
                for(RuleObject ruleObj : ruleObjList){
                    String ruleName = ruleObj.getName();
                    String ruleAction = ruleObj.getAction();
                    // The mapping is reversed: a status of "yes" gives "No", and the rule is
                    // skipped. Any other value, including null, gives "Yes", and the rule is
                    // checked.
                    String status = "yes".equals(ruleObj.getStatus()) ? "No" : "Yes";
                    String src = ruleObj.getSrcAddr();
                    String dst = ruleObj.getDstAddr();
                    String service = ruleObj.getService();
                    String srcIface = ruleObj.getSrcInt();
                    String dstIface = ruleObj.getDstInt();
                    // For "application-default", the application value replaces the service.
                    // Resolution and display then use that name.
                    if(service.equals("application-default")){
                        service = ruleObj.getApplication();
                    }
                    List ruleDataList = new ArrayList();
                    ruleDataList.add(ruleName);
                    ruleDataList.add(src);
                    ruleDataList.add(dst);
                    ruleDataList.add(service);
                    ruleDataList.add(srcIface);
                    ruleDataList.add(dstIface);
                    ruleDataList.add(ruleAction);
                    // Deny rules are never reported. The comparison ignores case, so "DENY" is
                    // skipped too.
                    if(!"deny".equalsIgnoreCase(ruleAction)){
                        if("Yes".equalsIgnoreCase(status)){
                            String serviceDetails = getServiceDetails(service);
                            // A true result means the rule allows a service listed in the
                            // checklist, which is what gets reported.
                            boolean serviceFail = validateServiceDataCheckList(actionCheckArray, criteriaOperation, serviceDetails);
                            if(serviceFail){
                                returnList.add(ruleDataList);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnList;
    }
    
    /**
     * serviceDetails is the comma-separated output of getServiceDetails. Each check value first
     * matches a token exactly, such as "any" or "23". Otherwise it is compared as a port against
     * every all-digit token. With "or", the method returns on the first hit. failStatus is never
     * reset, so any other operation also returns true once any check has matched; it just examines
     * every check.
     */
    private boolean validateServiceDataCheckList(JSONArray actionCheckArray, String criteriaOperation, String serviceDetails){
        List serviceList = Arrays.asList(serviceDetails.split(","));
        boolean isOr = "or".equals(criteriaOperation);
        boolean failStatus = false;
        try {
            for (int i = 0; i < actionCheckArray.length(); i++) {
                // Each check element must be a JSON string. Any other type throws, and the result
                // found so far is returned.
                String check = (String) actionCheckArray.get(i);
                if(serviceList.contains(check)){
                    failStatus = true;
                }else{
                    String[] servList = serviceDetails.split(",");
                    for(String s : servList){
                        // Only tokens made entirely of digits reach the port comparison, so text
                        // such as a protocol name is matched only by exact equality.
                        if(s.matches("[0-9]+") && checkServicePort(s, check)){
                            failStatus = true;
                        }
                    }
                }
                if(failStatus && isOr){
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return failStatus;
    }
    
    /**
     * Both arguments are either a single port "N" or a range "A to B". For a range, the minimum is
     * the text before the first space and the maximum is the text after the last space. For
     * example, service 25 with check "20 to 30" gives 20 <= 25 <= 30, so it returns true. Service
     * 25 with check 80 differs, so it returns false.
     */
    private boolean checkServicePort(String service, String check){
        try {
            int minCheck = 0, maxCheck =0;
            boolean ischeckRange = false;
            if(check.contains(" to ")){
                minCheck = Integer.parseInt(check.substring(0,check.indexOf(" ")));
                maxCheck = Integer.parseInt(check.substring(check.lastIndexOf(" "), check.length()).trim());
                ischeckRange = true;
            }
            int portcheck = (!ischeckRange) ? Integer.parseInt(check.trim()) : 0;
            // A service range hits a check range when either end of the service lies inside the
            // check range. It hits a single check port when that port lies inside the service
            // range. For example, service "10 to 500" against check "20 to 30" has neither 10 nor
            // 500 inside 20..30, so it returns false.
            if(service.contains(" to ")){
                int minService = Integer.parseInt(service.substring(0,service.indexOf(" ")));
                int maxService = Integer.parseInt(service.substring(service.lastIndexOf(" "), service.length()).trim());
                if(ischeckRange && (minService >= minCheck && minService <= maxCheck)){
                    return true;
                }
                if (ischeckRange && (maxService >= minCheck && maxService <= maxCheck)) {
                    return true;
                }
                if (!ischeckRange && (portcheck >= minService && portcheck <= maxService)) {
                    return true;
                }
                return false;
            }else{
                // Service text that is neither a range nor all digits falls through to false. A
                // parse failure is also caught and returns false.
                if(service.matches("[0-9]+")){
                    int port = Integer.parseInt(service);
                    if (ischeckRange && (port >= minCheck && port <= maxCheck)) {
                        return true;
                    }
                    if(port != portcheck){
                        return false;
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Expands each comma-separated service name into port text, and every piece ends with a comma.
     * "any" is kept literally so checks can list it. Names are looked up first in
     * serviceToPortMap, then in the service objects, then in the service groups. Unknown names
     * pass through unchanged, so a check can still match them exactly.
     */
    public String getServiceDetails(String service){
        StringBuilder serviceDetails = new StringBuilder();
        try {
            String[] servList = service.split(",");
            for(String srv : servList){
                if("any".equalsIgnoreCase(srv)){
                    serviceDetails.append("any,");
                }else if(serviceToPortMap.containsKey(srv)){
                    String port = serviceToPortMap.get(srv);
                    // The rewrites turn the port text into comma-separated tokens. The last
                    // pattern replaces every space and underscore with a comma, so "x dstPort=80"
                    // becomes "x,80", and a range "1 to 9" becomes "1,to,9".
                    port = port.replaceAll(" dstPort=", ",");
                    port = port.replaceAll(" and", ",");
                    port = port.replaceAll(" |_| ", ",");
                    serviceDetails.append(port+",");
                }else if(serviceObjMap.containsKey(srv)){
                    serviceDetails.append(getServiceObjectDetails(srv)+",");
                }else if(serviceObjGroupMap.containsKey(srv)){
                    FirewallGroupObject groupObj = serviceObjGroupMap.get(srv);
                    String members = groupObj.getMembers();
                    serviceDetails.append(getServiceObjectGroupDetails(members)+",");
                }else{
                    serviceDetails.append(srv+",");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceDetails.toString();
    }
    
    /**
     * Appends the destination port, then the source port, each followed by a comma. A null port is
     * added as the text "null". A name missing from serviceObjMap throws, is caught, and returns
     * an empty string.
     */
    private String getServiceObjectDetails(String srvObj) {
        StringBuilder detail = new StringBuilder();
        try {
            ServiceObject obj = serviceObjMap.get(srvObj);
            detail.append(obj.getDSTPort()+","+obj.getSRCPort()+",");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail.toString();
    }
    
    /**
     * Expands group members recursively. Each member is resolved first as a service object, then
     * as a nested group. Members that are neither are dropped, unlike in getServiceDetails. Group
     * membership must not form a cycle, because each nested group is expanded by a further call
     * with no record of groups already visited.
     */
    private String getServiceObjectGroupDetails(String members) {
        StringBuilder detail = new StringBuilder();
        try {
            String[] memList = members.split(",");
            for(String mem : memList){
                if(serviceObjMap.containsKey(mem)){
                    detail.append(getServiceObjectDetails(mem));
                }else if(serviceObjGroupMap.containsKey(mem)){
                    FirewallGroupObject groupObj = serviceObjGroupMap.get(mem);
                    String membersList = groupObj.getMembers();
                    detail.append(getServiceObjectGroupDetails(membersList)+",");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail.toString();
    }
    
    /**
     * dataMap[dataAvailableIn] maps each SNMP entry name to Properties. Entries whose community
     * string fails the checklist criteria are reported. For weakSnmpCommunityString, a row holds
     * community and version. Otherwise it holds name, server, manager, community and version,
     * matching the snmpTrapName to version columns in columnList. A null map is caught and gives
     * an empty list.
     */
    public List validateSnmpDataCheckList(JSONArray actionCheckArray, String criteriaOperation, String dataAvailableIn, String sectionName){
        List returnDataList = new ArrayList();
        HashMap<String, Properties> snmpTrapMap = (HashMap<String, Properties>) dataMap.get(dataAvailableIn);
        try {
            for(Entry entry : snmpTrapMap.entrySet()){
                List returnList = new ArrayList();
                String snmpName = (String) entry.getKey();
                Properties prop = (Properties) entry.getValue();
                String community = prop.getProperty("community");
                String version = prop.getProperty("version");
                boolean commPass = true;
                // A false result means the community string is weak, which is the case reported.
                commPass = checkCommunityString(actionCheckArray, criteriaOperation, community);
                if(!commPass){
                    if("weakSnmpCommunityString".equals(sectionName)){
                        returnList.add(community);
                        returnList.add(version);
                    }else{
                        returnList.add(snmpName);
                        returnList.add(prop.getProperty("snmpServerName"));
                        returnList.add(prop.getProperty("manager"));
                        returnList.add(community);
                        returnList.add(version);
                    }
                }
                if(!returnList.isEmpty()){
                    returnDataList.add(returnList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnDataList;
    }
    
    /**
     * Each criterion object may hold several keys. Unknown keys leave the result unchanged, and
     * the first failing criterion returns false at once. A non-String value fails the
     * cast, which is caught, and the result so far is returned.
     */
    public boolean checkCommunityString(JSONArray actionCheckArray, String criteriaOperation, String community){
        // Every known key must pass, whatever criteriaOperation holds. For example, with criteria
        // [{"minimumLength":"8"},{"containsNumbers":"true"}], the community "public" has length 6,
        // which is less than 8, so the method returns false before the digit test runs.
        boolean commPass = true;
        boolean isOr = "or".equals(criteriaOperation);
        try {
            for (int i = 0; i < actionCheckArray.length(); i++) {
                JSONObject critObj = actionCheckArray.getJSONObject(i);
                Iterator<String> keys = critObj.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    String value = (String)critObj.get(key);
                    switch(key){
                        case "minimumLength":
                            commPass = checkMinimunLength(community, value);
                            break;
                        case "containsUppercase":
                            commPass = checkRegexMatch(community, "[A-Z]", value);
                            break;
                        case "containsLowercase":
                            commPass = checkRegexMatch(community, "[a-z]", value);
                            break;
                        case "containsNumbers":
                            commPass = checkRegexMatch(community, "[0-9]", value);
                            break;
                        case "containsNonAlphanumeric":
                            commPass = checkRegexMatch(community, "[^0-9a-zA-Z]", value);
                            break;
                    }
                    if(!commPass){
                        return commPass;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }        
        return commPass;
    }
    
    /**
     * Fails only when the community is shorter than value. A null value means a minimum of 0 and a
     * null community passes. A non-numeric value is caught and passes. For example, "abc" with "4"
     * gives 3 < 4, so it returns false.
     */
    public boolean checkMinimunLength(String community, String value){
        try {
            int len = (value != null) ? Integer.parseInt(value) : 0;
            if(community != null && community.length() < len){
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    
    /**
     * Passes only when the community contains at least one character of the class and value is
     * exactly "true". Any other value fails the check whatever the community holds. A null
     * community throws inside the matcher, which is caught and returns false.
     */
    public boolean checkRegexMatch(String community, String rx, String value){
        try {
            Pattern pattern = Pattern.compile(rx);
            Matcher matcher = pattern.matcher(community);
            if(!matcher.find() || !"true".equals(value)){
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    //Method to populate all the data related to device-configurations so that it can be sent to the HTML for displaying
    private void populateDeviceConfigData(){
        try {
            HashMap networkDataList = new HashMap();
            if(dataMap.containsKey("networkDataList")){
                networkDataList = (HashMap)dataMap.get("networkDataList");
            }
            HashMap serviceObjDataList = new HashMap();
            if(dataMap.containsKey("serviceObjDataList")){
                serviceObjDataList = (HashMap)dataMap.get("serviceObjDataList");
            }
            HashMap servicGrpDataList = new HashMap();
            if(dataMap.containsKey("servicGrpDataList")){
                servicGrpDataList = (HashMap)dataMap.get("servicGrpDataList");
            }
            // Groups are added before single objects. A name present in both maps therefore ends
            // up with the object's row, because the second put replaces the first.
            if((netObjGroupMap != null) && (!netObjGroupMap.isEmpty())){
                for (Entry<String, FirewallGroupObject> entry : netObjGroupMap.entrySet()) {
                    String objName = entry.getKey();
                    FirewallGroupObject groupObj = entry.getValue();
                    String members = groupObj.getMembers();
                    String subType = "-";
                    if(groupObj.getSubType()!=null){
                        subType = groupObj.getSubType();
                    }
                    Properties props = new Properties();
                    props.setProperty("name", objName);
                    props.setProperty("type", subType);
                    // Properties rejects null values, so a group with null members throws. The
                    // single catch then skips every remaining object, including the service
                    // tables.
                    props.setProperty("address", members);
                    networkDataList.put(objName, props);
                }
            }
            if((netObjMap != null) && (!netObjMap.isEmpty())){
                for (Entry<String, NetworkObject> entry : netObjMap.entrySet()) {
                    String objName = entry.getKey();
                    NetworkObject netObj = entry.getValue();
                    String valueInConfig = netObj.getValueInConf();
                    String subType = "-";
                    if(netObj.getSubType()!=null){
                        subType = netObj.getSubType();
                    }
                    Properties props = new Properties();
                    props.setProperty("name", objName);
                    props.setProperty("type", subType);
                    // valueInConfig is the object's address text as shown in the report.
                    props.setProperty("address", valueInConfig);
                    networkDataList.put(objName, props);
                }
            }
            if(networkDataList.size()>0) {
                dataMap.put("object_conf_net_address", networkDataList);
            }
            if((serviceObjMap != null) && (!serviceObjMap.isEmpty())){
                for (Entry<String, ServiceObject> entry : serviceObjMap.entrySet()) {
                    String objName = entry.getKey();
                    ServiceObject serviceObj = entry.getValue();
                    String subType = "-";
                    if(serviceObj.getSubType()!=null){
                        subType = serviceObj.getSubType();
                    }
                    // The port text is "srcPort=a, dstPort=b" when both ports are set, "dstPort=b"
                    // or "srcPort=a" when one is set, and "-" when neither is.
                    String port = "-";
                    String srcPort = serviceObj.getSRCPort();
                    String dstPort = serviceObj.getDSTPort();
                    if(srcPort!= null){
                        port = "srcPort="+srcPort;
                    }
                    if(dstPort!= null){
                        if(!port.equalsIgnoreCase("-")){
                            port = port+", dstPort="+dstPort;
                        }else{
                            port = "dstPort="+dstPort;
                        }
                        
                    }
                    Properties props = new Properties();
                    props.setProperty("name", objName);
                    props.setProperty("protocol", subType);
                    props.setProperty("port", port);
                    serviceObjDataList.put(objName, props);
                }
            }
            if(serviceObjDataList.size()>0) {
                dataMap.put("object_conf_service_object", serviceObjDataList);
            }
            if((serviceObjGroupMap != null) && (!serviceObjGroupMap.isEmpty())){
                for (Entry<String, FirewallGroupObject> entry : serviceObjGroupMap.entrySet()) {
                    String objName = entry.getKey();
                    FirewallGroupObject groupObj = entry.getValue();
                    String members = groupObj.getMembers();
                    Properties props = new Properties();
                    props.setProperty("name", objName);
                    props.setProperty("details", members);
                    servicGrpDataList.put(objName, props);
                }
            }
            if(servicGrpDataList.size()>0){
                dataMap.put("object_conf_service_group", servicGrpDataList);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //Method to check whether the HTML section is to be show or not
    private boolean checkToShow(String key){
        try {
            if(!dataMap.containsKey(key)){
                return false;
            }
            boolean show = false;
            HashMap processedMap = (HashMap)dataMap.get(key);
                show = (boolean)processedMap.get("show");
            return show;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    //Method to check whether the HTML device configuration section is to be show or not
    private boolean checkToShowDeviceConfig(String key){
        try {
            if(!dataMap.containsKey(key)){
                return false;
            }
            if(Properties.class.isInstance(dataMap.get(key))){
                Properties prop = (Properties)dataMap.get(key);
                if(!prop.isEmpty()){
                    return true;
                }
            }
            else{
                HashMap map = (HashMap)dataMap.get(key);
                if(!map.isEmpty()){
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    //Method to remove the HideClass line attribute from the HTML file if that section is to be shown
    private String removeHideClass(String line, String idText, int sectionCount, StringUtils su, String link){
        try {
            line = line.replaceAll(idText, "");
            line = line.replaceAll(" hideClass", "");
            line = line.replaceAll("hideClass", "");
            if(link != null){
                if(line.contains(link)){
                    line = su.replace(line, "${"+link+"}", String.valueOf(sectionCount));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }
    //Method that returns table or command for particular section in HTML to be displayed
    private String getTableOrCommandString(String codeVal, ResourceBundle rb){
        
        StringBuilder line = new StringBuilder();
        String tdOpentag = "<td align=\"left\"><font size=\"3\">";
        String tdClosingtag = "</font></td>";
        try {
            boolean show = checkToShow(codeVal);
            if(show){
                HashMap processedMap = (HashMap)dataMap.get(codeVal);
                if(processedMap.containsKey("tableColumnNameDetails")){
                    JSONObject tableColumnNameDetails = (JSONObject)processedMap.get("tableColumnNameDetails");
                    if(!tableColumnNameDetails.isEmpty()){
                        line.append("<table class=\"dataTableClass\" border=\"1\" width=\"90%\" style=\"font-family: \"Trebuchet MS\", Arial, Helvetica, sans-serif;border-collapse: collapse;margin-left: 20px;width: 80%;\">").append("\n");
                        line.append("<tr>").append("\n");
                        // Headers follow columnList order for keys present in the details. Each
                        // label is the resource text named by the details value.
                        for(int i=0; i<columnList.length; i++){
                            String key = (String) columnList[i];
                            if(tableColumnNameDetails.has(key)){
                                String col = tableColumnNameDetails.getString(key);
                                line.append("<th align=\"left\"><strong><font size=\"4\">").append(rb.getString(col).trim()).append("</font></strong></th>").append("\n");
                            }
                        }
                        line.append("</tr>").append("\n");
                        // The section data must be a list of string lists, as built by the rule,
                        // SNMP and VPN checks.
                        List dataList = (List)processedMap.get(codeVal);
                        ListIterator iterator = dataList.listIterator();
                        while(iterator.hasNext()){
                            List valueList = (List)iterator.next();
                            ListIterator valItr = valueList.listIterator();
                            line.append("<tr>").append("\n");
                            int count = 0;
                            // Each row is cut to as many cells as there are detail keys. For
                            // example, a seven-value rule row with four detail keys shows only
                            // name, source, destination and service.
                            while(valItr.hasNext() && count < tableColumnNameDetails.length()){
                                String value = (String) valItr.next();
                                value = value.trim();
                                // Comma-separated values are split into one escaped line per part
                                // inside a single cell.
                                if(value.contains(",")){
                                    line.append(tdOpentag);
                                    for(String obj : value.split(",")){
                                        // Names of known network or service objects become in-page
                                        // anchors "#name". drawTableForUsers gives the matching
                                        // object rows the same id.
                                        boolean link = checkForObjectLink(obj);
                                        String objText = StringEscapeUtils.escapeHtml4(obj);
                                        if(link){
                                            String href = "<a href=\"#"+objText+"\">"+objText+"</a>";
                                            line.append(href).append("<br>");
                                        }else{
                                            line.append(objText).append("<br>");
                                        }
                                    }
                                    line.append(tdClosingtag);
                                }else{
                                    boolean link = checkForObjectLink(value);
                                    String valueText = StringEscapeUtils.escapeHtml4(value);
                                    if(link){
                                        String href = "<a href=\"#"+valueText+"\">"+valueText+"</a>";
                                        line.append(tdOpentag).append(href).append(tdClosingtag).append("\n");
                                    }else{
                                        line.append(tdOpentag).append(valueText).append(tdClosingtag).append("\n");
                                    }
                                }
                                count++;
                            }
                            line.append("</tr>").append("\n");
                        }
                        line.append("</table>").append("<br>");
                    }
                }else if(processedMap.containsKey("commandToShow")){
                    String command = (String)processedMap.get("commandToShow");
                    if(command != null){
                        line = line.append("<p><b>"+command+"</b></p>");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line.toString();
    }
    //Method that draws the table for device configurations to be sent to the HTML to be displayed
    private String drawTable(Properties prop, ResourceBundle rb){
        StringBuilder line = new StringBuilder();
        String tdOpentag = "<td align=\"left\"><font size=\"3\">";
        String tdClosingtag = "</font></td>";
        try {
            if((prop != null) & (!prop.isEmpty())){
                line.append("<table class=\"dataTableClass\" border=\"1\" width=\"90%\" style=\"font-family: \"Trebuchet MS\", Arial, Helvetica, sans-serif;border-collapse: collapse;margin-left: 20px;width: 80%;\">").append("\n");
                line.append("<tr>").append("\n");
                Set<String> keys = prop.stringPropertyNames();
                for(String key : keys){
                    line.append("<th align=\"left\"><strong><font size=\"4\">").append(rb.getString(key).trim()).append("</font></strong></th>").append("\n");
                }
                line.append("</tr>").append("\n");
                line.append("<tr>").append("\n");
                for(String key : keys){
                    line.append(tdOpentag).append(StringEscapeUtils.escapeHtml4(prop.getProperty(key))).append(tdClosingtag).append("\n");
                }
                line.append("</tr>").append("\n");
                line.append("</table>").append("<br>");
            }else{
                line = line.append("<p>This section is not configured</p>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line.toString();
    }
    //Method that checks whether the object is to be linked or not of that value
    private boolean checkForObjectLink(String value){
        try {
            if(((netObjMap != null) && (!netObjMap.isEmpty())) && (netObjMap.containsKey(value))){
                return true;
            }
            if(((netObjGroupMap != null) && (!netObjGroupMap.isEmpty())) && (netObjGroupMap.containsKey(value))){
                return true;
            }
            if(((serviceObjMap != null) && (!serviceObjMap.isEmpty())) && (serviceObjMap.containsKey(value))){
                return true;
            }
            if(((serviceObjGroupMap != null) && (!serviceObjGroupMap.isEmpty())) && (serviceObjGroupMap.containsKey(value))){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    //Method that returns table for particular section in HTML to be displayed
    private String drawTableForUsers(HashMap<String, Properties> map, ResourceBundle rb, List<String> keys, List<String> valueKeys){
        StringBuilder line = new StringBuilder();
        String tdOpentag = "<td align=\"left\"><font size=\"3\">";
        String tdClosingtag = "</font></td>";
        try {
            if((map != null) && (!map.isEmpty()) && (!map.values().isEmpty())){
                line.append("<table class=\"dataTableClass\" border=\"1\" width=\"90%\" style=\"font-family: \"Trebuchet MS\", Arial, Helvetica, sans-serif;border-collapse: collapse;margin-left: 20px;width: 80%;\">").append("\n");
                line.append("<tr>").append("\n");
                for(String i18n : keys){
                    line.append("<th align=\"left\"><strong><font size=\"4\">").append(rb.getString(i18n).trim()).append("</font></strong></th>").append("\n");
                }
                line.append("</tr>").append("\n");
                for(Properties prop : map.values()){
                    StringBuilder valueRow = new StringBuilder();
                    valueRow.append("<tr>").append("\n");
                    for(String key : valueKeys){
                        String name = prop.getProperty(key);
                        // A row gets an id only when a cell value is both a key of this map and a
                        // known object. For example, a net object row keyed "hostA" whose "name"
                        // is "hostA" becomes <tr id="hostA">, which is the anchor target used by
                        // the audit tables.
                        if(map.containsKey(name)){
                            boolean hasLink = checkForObjectLink(name);
                            if(hasLink){
                                // Only the first qualifying value names the row. Replacing the
                                // first four characters swaps the plain "<tr>" for the tagged one.
                                if(valueRow.indexOf("id=") < 0){
                                    valueRow = valueRow.replace(0, 4, "<tr id=\""+StringEscapeUtils.escapeHtml4(name)+"\">");
                                }
                            }
                        }
                        valueRow.append(tdOpentag).append(StringEscapeUtils.escapeHtml4(prop.getProperty(key))).append(tdClosingtag).append("\n");
                    }
                    valueRow.append("</tr>").append("\n");
                    line.append(valueRow);
                }
                line.append("</table>").append("<br>");
            }else{
                line = line.append("<p>This section is not configured</p>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line.toString();
    }
    
    /**
     * Reads the template from server.home/server/conf and decrypts it, then processes it one line
     * at a time. Each line is matched against markers in a fixed order: secLink_, devLink_,
     * content_, table_, then the text markers, and finally the global tokens. The result is
     * written as UTF-8 to the reports folder, or to path when it is set. Counters decide visible
     * section numbering, and <number> receives the count of shown security sections.
     */
    private void generateSecurityAuditHtmlFile(){
        boolean result = false;
        BufferedReader reader = null;
        BufferedWriter writer = null;
        // The instance serves only to call the static replace method. That method replaces every
        // occurrence and returns the line unchanged when the search text is absent.
        StringUtils su = new StringUtils();
        try {
            ProductBundle bundle = ProductBundle.getInstance();
            ResourceBundle rb = bundle.getBundle();
            HashMap replaceMap = new HashMap();
            replaceMap.put("productName", bundle.getRebrandingString("ProductName"));
            replaceMap.put("firewallName", StringEscapeUtils.escapeHtml4(resourceName));
            // Report time uses day-month-year with 24-hour time, while the <date> token later uses
            // Date.toString, so the two can differ in format.
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            String dateValue = dateFormat.format(date);
            replaceMap.put("repGenTime", dateValue);
            HashMap summaryMap = new HashMap();
            summaryMap.put("securitySummary", rb.getString("securitySummary"));
            summaryMap.put("aboutreportSummary", rb.getString("aboutreportSummary"));
            // A fixed two-row legend explaining the command and <> conventions. It is inserted
            // where a temp- line names aboutreportconvtable.
            StringBuilder reportConvention = new StringBuilder();
            String tdOpentag = "<td align=\"left\"><font size=\"3\">";
            String tdClosingtag = "</font></td>";
            reportConvention.append("<table class=\"dataTableClass\" border=\"1\" width=\"90%\" style=\"font-family: \"Trebuchet MS\", Arial, Helvetica, sans-serif;border-collapse: collapse;margin-left: 20px;width: 80%;\">").append("\n");
            reportConvention.append("<tr>").append("\n");
            reportConvention.append("<th align=\"left\"><strong><font size=\"4\">").append(rb.getString("reportConvention").trim()).append("</font></strong></th>").append("\n");
            reportConvention.append("<th align=\"left\"><strong><font size=\"4\">").append(rb.getString("reportDesc").trim()).append("</font></strong></th>").append("\n");
            reportConvention.append("</tr>").append("\n");
            reportConvention.append("<tr>").append("\n");
            reportConvention.append(tdOpentag).append("command").append(tdClosingtag).append("\n");
            reportConvention.append(tdOpentag).append("tells the ").append(deviceType).append(" command to be used").append(tdClosingtag).append("\n");
            reportConvention.append("</tr>").append("\n");
            reportConvention.append("<tr>").append("\n");
            reportConvention.append(tdOpentag).append("<>").append(tdClosingtag).append("\n");
            reportConvention.append(tdOpentag).append("tells the ").append(deviceType).append(" command option to be entered").append(tdClosingtag).append("\n");
            reportConvention.append("</tr>").append("\n");
            reportConvention.append("</table>").append("<br>");
            summaryMap.put("aboutreportconvtable", reportConvention);
            String templateFileStr = System.getProperty("server.home")+File.separator+"server"+File.separator+"conf"+File.separator+"SecurityAuditTemplate.html";
            File templateFile = new File(templateFileStr);
            // When the template is missing, the method only logs and no file is written.
            if(templateFile.exists()){
                EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                String outputHtmlData = decryptionObj.decryptLog(new String(Files.readAllBytes(Paths.get(templateFileStr))));
			    // Splitting on runs of line breaks drops blank lines. Each marker must therefore
			    // sit on a single template line, because every line is rewritten on its own.
			    String[] htmlDataArray = outputHtmlData.split("[\\r\\n]+");
                StringBuilder ouputStr = new StringBuilder();
                // All four counters start at 1 and are increased before use, so the first shown
                // section is numbered 2. For example, three shown security sections leave
                // sectionCount at 4, and <number> becomes 3.
                int sectionCount = 1;
                int secContentNumber = 1;
                int devcontentNumber = 1;
                int devLinkNumber = 1;
                for(int dcount=0; dcount < htmlDataArray.length; dcount++){
                    String line = htmlDataArray[dcount];
                    // Security section link: the id after secLink_ names a checklist section. It
                    // becomes visible, with ${contentLinkNumber} filled, only when checkToShow is
                    // true; otherwise it keeps hideClass.
                    if(line.contains("id=\"secLink_")){
                        String idValue = StringUtils.substringBetween(line, "id=\"secLink_", "\"").trim();
                        boolean show = checkToShow(idValue);
                        if(show){
                            String idText = "id=\"secLink_"+idValue+"\" ";
                            sectionCount++;
                            String linkNumber = "contentLinkNumber";
                            line = removeHideClass(line, idText, sectionCount, su, linkNumber);
                        }
                    }else if(line.contains("id=\"devLink_")){
                        String idValue = StringUtils.substringBetween(line, "id=\"devLink_", "\"").trim();
                        boolean show = checkToShowDeviceConfig(idValue);
                        if(show){
                            String idText = "id=\"devLink_"+idValue+"\" ";
                            devLinkNumber++;
                            String linkNumber = "devLinkNumber";
                            line = removeHideClass(line, idText, devLinkNumber, su, linkNumber);
                        }
                    }else if(line.contains("id=\"content_")) {
                        String idValue = StringUtils.substringBetween(line, "id=\"content_", "\"").trim();
                        // GEN.DEVCONF marks device configuration content, which only loses
                        // hideClass and increases devcontentNumber. Other content lines are
                        // security sections that use secContentNumber.
                        if(line.contains("GEN.DEVCONF")){
                            boolean show = checkToShowDeviceConfig(idValue);
                            if(show){
                                devcontentNumber++;
                                line = line.replaceAll("hideClass", "");
                            }
                        }else{
                            boolean show = checkToShow(idValue);
                            if(show){
                                String idText = "id=\"content_"+idValue+"\" ";
                                secContentNumber++;
                                line = removeHideClass(line, idText, secContentNumber, su, null);
                            }
                        }
                    }else if(line.contains("id=\"table_")){
                        String idValue = StringUtils.substringBetween(line, "id=\"table_", "\"").trim();
                        List i18nkey = new ArrayList();
                        List valueKeys = new ArrayList();
                        if("auth_sett_users".equals(idValue)){
                            String[] i18n = {"username","AlertList.Col2","ReportSettings.pwd"};
                            String[] valkey = {"userName","profileName","password"};
                            i18nkey = Arrays.asList(i18n);
                            valueKeys = Arrays.asList(valkey);
                            // The value under each listed id must be a HashMap of name to
                            // Properties. A different type throws, and the single catch abandons
                            // the report.
                            HashMap map = (HashMap)dataMap.get(idValue);
                            line = drawTableForUsers(map, rb, i18nkey, valueKeys);
                        }else if("name_resol_sett".equals(idValue)){
                            String[] i18n = {"ManualDNS.TableCol2","primaryServerIp","secondaryServerIp","InfLive.Col2"};
                            String[] valkey = {"dnsName","primaryServerIp","secondaryServerIp","interface"};
                            i18nkey = Arrays.asList(i18n);
                            valueKeys = Arrays.asList(valkey);
                            HashMap map = (HashMap)dataMap.get(idValue);
                            line = drawTableForUsers(map, rb, i18nkey, valueKeys);
                        }else if("snmpTrapDataList".equals(idValue)){
                            String[] i18n = {"securityAudit.fwa.snmpTrapName","securityAudit.fwa.snmpServerName","securityAudit.fwa.manager","ReportSettings.comm","ReportSettings.version"};
                            String[] valkey = {"snmpTrapName","snmpServerName","manager","community","version"};
                            i18nkey = Arrays.asList(i18n);
                            valueKeys = Arrays.asList(valkey);
                            HashMap map = (HashMap)dataMap.get(idValue);
                            line = drawTableForUsers(map, rb, i18nkey, valueKeys);
                        }else if("object_conf_net_address".equals(idValue)){
                            String[] i18n = {"objName","TYPE","Intranet.Address"};
                            String[] valkey = {"name","type","address"};
                            i18nkey = Arrays.asList(i18n);
                            valueKeys = Arrays.asList(valkey);
                            HashMap map = (HashMap)dataMap.get(idValue);
                            line = drawTableForUsers(map, rb, i18nkey, valueKeys);
                        }else if("object_conf_service_group".equals(idValue)){
                            String[] i18n = {"objName","DeviceDetails.Detail"};
                            String[] valkey = {"name","details"};
                            i18nkey = Arrays.asList(i18n);
                            valueKeys = Arrays.asList(valkey);
                            HashMap map = (HashMap)dataMap.get(idValue);
                            line = drawTableForUsers(map, rb, i18nkey, valueKeys);
                        }else if("object_conf_service_object".equals(idValue)){
                            String[] i18n = {"objName","Protocol_Name","SysLogViewer.Port"};
                            String[] valkey = {"name","protocol","port"};
                            i18nkey = Arrays.asList(i18n);
                            valueKeys = Arrays.asList(valkey);
                            HashMap map = (HashMap)dataMap.get(idValue);
                            line = drawTableForUsers(map, rb, i18nkey, valueKeys);
                        }else if("interfaceList".equals(idValue)){
                            String[] i18n = {"INTERFACE_NAME","securityAudit.fwa.interfaceIp","securityAudit.fwa.interfaceType","status"};
                            String[] valkey = {"interfaceName","interfaceIp","interfaceType","interfaceStatus"};
                            i18nkey = Arrays.asList(i18n);
                            valueKeys = Arrays.asList(valkey);
                            HashMap map = (HashMap)dataMap.get(idValue);
                            line = drawTableForUsers(map, rb, i18nkey, valueKeys);
                        }else{
                            Properties prop = (Properties)dataMap.get(idValue);
                            if((prop != null) && (!prop.isEmpty())){
                                line = drawTable(prop, rb);
                            }
                        }
                    }else if (!line.contains("finding_") && !line.contains("impact_") && !line.contains("recomm_")) {
                        // The id must be a resource key. The line becomes that text followed by
                        // the section table or command. The section name is whatever follows
                        // code_; for example, "rule_code_anyService" reads section anyService. An
                        // id not in the bundle leaves the template line as it is.
                        if(line.contains("code_")){
                            String codeVal = StringUtils.substringBetween(line, "id=\"", "\"").trim();
                            if(rb.containsKey(codeVal)){
                                line = "<p>"+rb.getString(codeVal)+"</p><br>";
                                String sec = codeVal.substring(codeVal.indexOf("code_")+5);
                                String recommOut = getTableOrCommandString(sec, rb);
                                line = line+recommOut;
                            }
                        }else if(line.contains("command_")){
                            String commVal = StringUtils.substringBetween(line, "id=\"", "\"").trim();
                            if(rb.containsKey(commVal)){
                                line = "<p>"+rb.getString(commVal)+"</p><br>";
                                String sec = commVal.substring(commVal.indexOf("command_")+8);
                                HashMap processedMap = (HashMap)dataMap.get(sec);
                                if(processedMap != null){
                                    if(processedMap.containsKey("commandToShow")){
                                        String command = (String) processedMap.get("commandToShow");
                                        if(command != null){
                                            line = line + "<br><p><b>" + command
                                                    + "</b></p>";
                                        }
                                    }
                                }
                            }
                        }
                        else if(line.contains("intro_gen")){
                            String introVal = StringUtils.substringBetween(line, "id=\"", "\"").trim();
                            if(rb.containsKey(introVal)){
                                line = "<p>"+rb.getString(introVal)+"</p><br>";
                            }
                        }
                        else if(line.contains("${")) {
                            String dollarValue = StringUtils.substringBetween(line, "${", "}");
                            if("seccontentNumber".equals(dollarValue)){
                                line = su.replace(line, "${" + dollarValue + "}", String.valueOf(secContentNumber));
                            }else if("devcontentNumber".equals(dollarValue)){
                                line = su.replace(line, "${" + dollarValue + "}", String.valueOf(devcontentNumber));
                            }else{
                                if(replaceMap.containsKey(dollarValue.trim())){
                                    line = su.replace(line, "${" + dollarValue + "}", (String)replaceMap.get(dollarValue.trim()));
                                }
                            }
                        }else if(line.contains("id=\"temp-")){
                            String idValue = StringUtils.substringBetween(line, "id=\"temp-", "\"").trim();
                            if(summaryMap.containsKey(idValue)){
                                line = "<p>"+summaryMap.get(idValue)+"</p>";
                            }
                        }   
                    }else{
                        // Setting line to idVal and then replacing idVal leaves only the resource
                        // text inside the paragraph.
                        String idVal = StringUtils.substringBetween(line, "id=\"", "\"").trim();
                        if(rb.containsKey(idVal)){
                            line = idVal;
                            line = "<p>"+su.replace(line, idVal, rb.getString(idVal))+"</p>";
                        }
                    }
                    // Only the first I18N(...) key on a line is resolved through NmsUtil.GetString
                    // and trimmed.
                    if(line.contains("I18N(")){
                        String keyValue = StringUtils.substringBetween(line, "I18N(", ")");
                        String value = NmsUtil.GetString(keyValue).trim();
                        line = su.replace(line, "I18N("+keyValue+")", value);
                    }
                    if(line.contains("<device>")){
                        // The resource name is HTML-escaped and quoted for replaceAll, so $ or \
                        // in it stays literal rather than being read as a group reference.
                        line = line.replaceAll("<device>", Matcher.quoteReplacement(StringEscapeUtils.escapeHtml4(resourceName)));
                    }
                    if(line.contains("<vendor>")){
                        line = line.replaceAll("<vendor>", deviceType);
                    }
                    if(line.contains("<date>")){
                        line = line.replaceAll("<date>", date.toString());
                    }
                    // The counts come from getAuditProcessedData as strings.
                    if(line.contains("<criticalcount>")){
                        line = line.replaceAll("<criticalcount>", (String)dataMap.get("criticalCount"));
                    }
                    if(line.contains("<highcount>")){
                        line = line.replaceAll("<highcount>", (String)dataMap.get("highCount"));
                    }
                    if(line.contains("<mediumcount>")){
                        line = line.replaceAll("<mediumcount>", (String)dataMap.get("mediumCount"));
                    }
                    if(line.contains("<lowcount>")){
                        line = line.replaceAll("<lowcount>", (String)dataMap.get("lowCount"));
                    }
                    if(line.contains("<infocount>")){
                        line = line.replaceAll("<infocount>", (String)dataMap.get("infoCount"));
                    }
                    ouputStr.append(line).append("\n");
                }
                // Runs of whitespace become hyphens; for example, "Core Firewall 2" gives
                // "Core-Firewall-2_ComplianceReport.html". The default folder name keeps the
                // resource name unchanged.
                String fileName = resourceName.replaceAll("\\s+", "-") + "_ComplianceReport.html";
                String filePath = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server"+File.separator+"reports"+File.separator+"SecurityAudit"+File.separator+resourceName;
                if(path != null){
                    filePath = path;
                 }
                File outputFolder =  new File (filePath);
                // The result of mkdirs is not checked. If the folder still cannot be created,
                // opening the stream throws and the catch reports it.
                if (!outputFolder.exists()) {
                    outputFolder.mkdirs();
                }
                String htmlOutput = ouputStr.toString();
                // Replaced only after the loop, because sectionCount reaches its final value only
                // once every line has been read.
                if(htmlOutput.contains("<number>")){
                    htmlOutput = htmlOutput.replaceAll("<number>", String.valueOf(sectionCount - 1));
                }
                // "UTF8" is an accepted Java charset alias. Closing the writer in finally flushes
                // the buffered text to the file.
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath+File.separator+fileName), "UTF8"));
                writer.write(htmlOutput);
                LOGGER.info("@@SecurityAuditReportGenerator:::: finished security audit report generation...for resource:"+resourceName);
            }else{
                LOGGER.log(Level.INFO, "Template File ={0} is not available.", templateFileStr);
            }   
        }        
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            // The reader is never assigned, so only the writer is actually closed here.
            try {
                if(reader != null) {
                    reader.close();
                }
                if(writer != null) {
                    writer.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
