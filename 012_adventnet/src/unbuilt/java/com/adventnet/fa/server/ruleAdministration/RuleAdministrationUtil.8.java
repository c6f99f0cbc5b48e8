package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleAdministrationUtil {

    private static SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());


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

}
