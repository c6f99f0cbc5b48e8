package com.adventnet.fa.server.ruleAdministration;
import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.rules.CheckPointRuleMgmtUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.adventnet.fa.server.rules.RuleImpactAnalyzer;
import com.adventnet.netflow.tablesize.TableSizeConfHandler;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.regex.Matcher;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleAdministrationUtil 
{    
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
            sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rID, 0));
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
            
            JSONObject resultObj = executePushCommands(credentialProps, rId, deviceType, mode);
            
            return resultObj;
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
                            command = command.replaceAll("<@user@>", mgmtUserName);
                            command = command.replaceAll("<@password@>", mgmtPassword);
                            if(domain != null) {
                                command = command.replaceAll("<@domain@>", domain);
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
            Criteria crit = new Criteria(new Column("LocalRuleDetails", "LOCAL_RULE_ID"), localRuleId, 0);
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
            Criteria crit = new Criteria(new Column("RulePreImpactReportDetails", "RID"), rId, 0);
            crit = crit.and(new Criteria(new Column("RulePreImpactReportDetails", "RULE_NAME"), ruleName, 0));
            sql.setCriteria(crit);
            DataObject dobj = DataAccess.get(sql);
            if(dobj.isEmpty())
            {
              return null;  
            }
            Row row = dobj.getFirstRow("RulePreImpactReportDetails");
            Long impactReportId = (Long) row.get("IMPACT_REPORT_ID");
            return impactReportId;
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
            Criteria crit = new Criteria(new Column("TaskEngine_Task", "TASK_NAME"), "RuleAdminDataCleanupTask", 0);
            DataObject dobj = DataAccess.get("TaskEngine_Task", crit);
            if(!dobj.isEmpty()) {
                DataAccess.delete(crit);
            }
            crit = new Criteria(new Column("Schedule", "SCHEDULE_NAME"), "RuleAdminDataCleanupTask", 0);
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
            Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), rId, 0);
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
                    Criteria crit = new Criteria(new Column("RuleDetails", "RULEID"), fwaObjId, 0);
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
                    Criteria crit = new Criteria(new Column("FirewallObjects", "OBJID"), fwaObjId, 0);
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
            
            Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, 0);
            crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Network", 0));
            
            if(("Sophos XG".equals(deviceType) && "IpGroup".equalsIgnoreCase(parentAction))) {
                crit = crit.and(new Criteria(new Column("FirewallObjects", "SUB_TYPE"), new String[]{"ipHost", "ipNetwork", "ipRange"}, 8));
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
            crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rId, 0);
            crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), "NetworkObject", 0));
            
            if(("Sophos XG".equals(deviceType) && "IpGroup".equalsIgnoreCase(parentAction))) {
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "SUB_TYPE"), new String[]{"ipHost", "ipNetwork", "ipRange"}, 8));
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
}
