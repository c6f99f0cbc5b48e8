package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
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

public class RuleAdministrationUtil
{
    /**
     * A single formatter shared by all calls, producing the text "yyyy-MM-dd HH:mm:ss" used for
     * every addedTime value.
     */
    private static SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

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
                Criteria crit = new Criteria(new Column("LocalRuleDetails", "RID"), rId, 0);
                if (filterProps.containsKey("userID")){
                    Long userID = (Long)filterProps.get("userID");
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "USER_ID"), userID, 0));
                }
                if (filterProps.containsKey("user")) {
                    String user = (String) filterProps.get("user");
                    // A comma-separated list is split into an array, for example "u1,u2" gives two
                    // values. The list is not trimmed, so "u1, u2" keeps a leading space on the
                    // second value.
                    String[] userArray = user.split(",");
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "USER"), userArray, 8));
                }

                if (filterProps.containsKey("actionType"))
                {
                    String actionType = (String)filterProps.get("actionType");
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "CHANGE_TYPE"), actionType, 0));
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
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "STATUS"), statusIntArray, 8));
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
                Criteria crit = new Criteria(new Column("RuleDetails", "RID"), rId, 0);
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
            Criteria crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rId, 0);

            if (filterProps.containsKey("status")){

                String status = (String)filterProps.get("status");
                String[] statusArray = status.split(",");
                Integer[] statusIntArray = new Integer[statusArray.length];
                for(int count = 0; count < statusArray.length ; count++){
                    statusIntArray[count] = Integer.parseInt(statusArray[count]);
                }
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "STATUS"), statusIntArray, 8));
            }
            if (filterProps.containsKey("userID")){
                Long userID = (Long)filterProps.get("userID");
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "USER_ID"), userID, 0));
            }
            if (filterProps.containsKey("type")){
                String typeStr = (String)filterProps.get("type");
                String[] typeArray = typeStr.split(",");
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), typeArray, 8));
            }
            if (filterProps.containsKey("mode")){
                String mode = (String)filterProps.get("mode");
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "MODE"), mode, 0));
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
                crit = new Criteria(new Column("LocalRuleDetails", "RID"), rId, 0);
                if (filterProps.containsKey("status")){

                    String status = (String)filterProps.get("status");
                    String[] statusArray = status.split(",");
                    Integer[] statusIntArray = new Integer[statusArray.length];
                    for(int count = 0; count < statusArray.length ; count++){
                        statusIntArray[count] = Integer.parseInt(statusArray[count]);
                    }
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "STATUS"), statusIntArray, 8));
                }
                if (filterProps.containsKey("userID")){
                    Long userID = (Long)filterProps.get("userID");
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "USER_ID"), userID, 0));
                }
                if (filterProps.containsKey("mode")){
                    String mode = (String)filterProps.get("mode");
                    crit = crit.and(new Criteria(new Column("LocalRuleDetails", "MODE"), mode, 0));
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





}
