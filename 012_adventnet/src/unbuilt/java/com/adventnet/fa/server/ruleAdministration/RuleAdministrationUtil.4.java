package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleAdministrationUtil {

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
                Criteria crit = new Criteria(new Column("FirewallObjChangeHistory", "OBJID"), objId, 0);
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
            Criteria crit = new Criteria(new Column("FirewallObjChangeHistory", "OBJID"), objId, 0);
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
            Criteria crit = new Criteria(new Column("FirewallObjChangeHistory", "OBJID"), objId, 0);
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
            DataObject resDO = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCEID"), rID, 0));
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
}
