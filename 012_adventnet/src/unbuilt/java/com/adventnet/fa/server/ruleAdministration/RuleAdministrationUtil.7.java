package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.Properties;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleAdministrationUtil
{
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
                    crit = new Criteria(new Column("RuleDetails","RULEID"),ruleId,0);
                }else if(props.containsKey("objId")){
                    Long ruleId = (Long) props.get("objId");
                    crit = new Criteria(new Column("RuleDetails","RULEID"),ruleId,0);
                }else if(props.containsKey("objName")){
                    String objName = (String) props.get("objName");
                    // A Sophos object name may carry its UUID in the last pair of parentheses, as
                    // in "web (abc-1)". Only the text between the last "(" and the last ")" is
                    // kept, here "abc-1", and the lookup switches to the UUID column.
                    if(deviceType.equals("Sophos") && objName.contains("(") && objName.contains(")")){
                        objName = StringUtils.substringAfterLast(objName, "(");
                        objName = StringUtils.substringBeforeLast(objName, ")");
                        crit = new Criteria(new Column("RuleDetails","UUID"),objName,0);
                    }                    
                    else{                        
                        crit = new Criteria(new Column("RuleDetails","RULENAME"),objName,0);
                    }
                }
                if(crit != null){
                    // Every lookup is narrowed to the given rId, so a name or id is only matched
                    // among that device's rows.
                    crit = crit.and(new Criteria(new Column("RuleDetails","RID"),rId,0));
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
                    crit = new Criteria(new Column("FirewallObjects","OBJID"),objId,0);
                }else if(props.containsKey("objName")){
                    String objName = (String) props.get("objName");
                    // This uses the same "name (uuid)" convention as for rules. Only Sophos
                    // devices get this treatment, and only when both parentheses are present; any
                    // other name is matched on NAME as given.
                    if(deviceType.equals("Sophos") && objName.contains("(") && objName.contains(")")){
                        objName = StringUtils.substringAfterLast(objName, "(");
                        objName = StringUtils.substringBeforeLast(objName, ")");
                        crit = new Criteria(new Column("FirewallObjects","UUID"),objName,0);
                    }
                    else{
                        crit = new Criteria(new Column("FirewallObjects","NAME"),objName,0);
                    }
                }
                if(crit != null){
                    crit = crit.and(new Criteria(new Column("FirewallObjects","RID"),rId,0));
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
    
}
