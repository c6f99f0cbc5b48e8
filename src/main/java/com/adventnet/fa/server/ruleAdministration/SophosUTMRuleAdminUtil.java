/*
 * Turns firewall object and rule edits into request data for a Sophos UTM API and into flat
 * records describing each change, and parses those records back into port fields.
 * getCommandValueData normalises the caller's value map in place: list-valued fields become
 * quoted, comma-joined strings, and missing rule fields get defaults. updateCommands then fills a
 * command template (request body, URL, request type) from that map, and getLocalTableData
 * summarises the same map as Properties. getFormattedServiceData reverses the "objDetails" text
 * that getLocalTableData builds for services. Every method acts only in "API" mode where it takes
 * a mode. Every method catches and prints its own exceptions instead of throwing them, so callers
 * get a partial, unchanged or null result on failure.
 */
package com.adventnet.fa.server.ruleAdministration;

import java.util.HashMap;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SophosUTMRuleAdminUtil
{
    /**
     * Lazily created shared instance. All the working methods are static, so the instance carries
     * no state of its own.
     */
    private static SophosUTMRuleAdminUtil sru = null;
    
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized  SophosUTMRuleAdminUtil getInstance()
    {
        if(sru==null)
        {
            sru = new SophosUTMRuleAdminUtil();
        }
        return sru;
    }

    /**
     * Rewrites dataMap in place and returns the same map, so the caller's map sees the changes
     * too. Any other mode, type or actionType leaves the map untouched. A null mode throws inside
     * the try, and the exception is printed; the map comes back unchanged. A failure part-way
     * through the loops keeps the entries already rewritten. Values read for list fields are cast
     * to String, so they must already be strings.
     */
    public static HashMap getCommandValueData(Properties reqParams,HashMap dataMap,String mode,String type,String actionType)   
    {      
        try
        {  
            if(mode.equals("API"))
            {   
                
                if("serviceObject".equals(type))
                {  
                    if("add".equals(actionType) || "edit".equals(actionType))
                    {
                        // reqParams must carry "typeWiseOptionsList" as a JSONObject that maps
                        // each service type to the array of parameter names that type uses.
                        JSONObject typeWiseOptionsList = (JSONObject)reqParams.get("typeWiseOptionsList");
                        String serviceType = null;
                        // The service type picks which parameter list applies, so dataMap needs
                        // "serviceType" for any parameter to be processed.
                        if(dataMap.containsKey("serviceType"))
                        {
                            serviceType = (String) dataMap.get("serviceType");
                        }
                        JSONArray typeBasedParamsList = typeWiseOptionsList.getJSONArray(serviceType);
                        
                        for(int i=0;i<typeBasedParamsList.length();i++)
                        {  
                            String param = typeBasedParamsList.getString(i);
                            // Only parameters named in the type's list and present in the map are
                            // touched. Other map entries pass through as they are.
                            if(dataMap.containsKey(param))
                            {
                                if("membersList".equals(param))
                                {
                                    // A member list such as "http,https" becomes "\"http\"
                                    // ,\"https\" " via getSophosUTMMembers.
                                    String members = (String) dataMap.get(param);
                                    dataMap.put(param, getSophosUTMMembers(members));
                                }
                                else
                                {
                                    dataMap.put(param, dataMap.get(param));
                                }
                            }         
                        }
                    }
                }
                else if("NetworkObject".equals(type))
                {
                    if("add".equals(actionType) || "edit".equals(actionType))
                    {
                        // Same handling as the service branch, except that the parameter list is
                        // keyed by the map's "networkType".
                        JSONObject typeWiseOptionsList = (JSONObject)reqParams.get("typeWiseOptionsList");
                        String networkType = null;
                        if(dataMap.containsKey("networkType"))
                        {
                            networkType = (String) dataMap.get("networkType"); 
                        }

                        JSONArray typeBasedParamsList = typeWiseOptionsList.getJSONArray(networkType);    
                        for(int i=0;i<typeBasedParamsList.length();i++)
                        {  
                            String param = typeBasedParamsList.getString(i);
                            if(dataMap.containsKey(param))
                            {
                                if("membersList".equals(param))
                                {
                                    String members = (String) dataMap.get(param);
                                    dataMap.put(param, getSophosUTMMembers(members));
                                }
                                else
                                {
                                    dataMap.put(param, dataMap.get(param));
                                }
                            }         
                        }
                    }
                }
                else if("ruleObject".equals(type))
                {
                    if("add".equals(actionType) || "edit".equals(actionType))
                    {                      
                        // For rules, the parameter names come from a flat "ruleOptions" JSONArray
                        // in reqParams instead of a per-type lookup.
                        JSONArray ruleOptions = (JSONArray)reqParams.get("ruleOptions");
                        for(int i=0;i<ruleOptions.length();i++)
                        {  
                            String param = ruleOptions.getString(i);
                            if(dataMap.containsKey(param))
                            {                               
                                // Each of the three rule list fields holds comma-separated names.
                                // Each is quoted the same way as object member lists.
                                if("sourceList".equals(param) || "destinationList".equals(param) || "serviceList".equals(param))
                                {  
                                    String members = (String) dataMap.get(param);
                                    dataMap.put(param, getSophosUTMMembers(members));
                                }
                                else
                                {
                                    dataMap.put(param, dataMap.get(param));
                                }
                            }
                            else
                            {  
                                // Rule fields absent from the map get defaults: the rule is
                                // enabled with the string "true", and source, destination and
                                // service fall back to "Any". These defaults are stored unquoted,
                                // because getSophosUTMMembers only runs for values that were
                                // supplied.
                                if("ruleStatus".equals(param))
                                {
                                    dataMap.put(param,"true");
                                }
                                else if("sourceList".equals(param) || "destinationList".equals(param))
                                {  
                                    String srcOrDst = "Any";
                                    dataMap.put(param,srcOrDst);
                                }
                                else if("serviceList".equals(param))
                                {
                                    String src = "Any";
                                    dataMap.put(param, src);                            
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception ex)
        {              
            ex.printStackTrace();
        }
                
        return dataMap;
    } 
    
    /**
     * Splits on commas and wraps each name in double quotes followed by a space, joining with
     * commas. For "a,b", the first pass creates the builder and adds "\"a\" ". The second pass
     * adds "," then "\"b\" ", giving "\"a\" ,\"b\" ". Names are not trimmed, so spaces around
     * commas stay inside the quotes. An empty string yields "\"\" ". members must be non-null: the
     * split would fail and the return line would then dereference a builder that was never
     * created.
     */
    public static String getSophosUTMMembers(String members)
    {  
        StringBuilder memBuilder = null;
        try
        {
            String memberArray[] = members.split(",");
            for(int j=0;j<memberArray.length;j++)
            {
                String memberName = memberArray[j];
                // The builder is created on the first name, so the comma separator is added only
                // before the second and later names.
                if(memBuilder == null)
                {
                    memBuilder = new StringBuilder();
                }
                else
                {
                    memBuilder.append(",");
                }
                memBuilder.append("\"").append(memberName).append("\" ");                    

            }   
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return  memBuilder.toString();
    }
    
    /**
     * Builds a new JSONObject with "data", "url" and, when present, "requestType" taken from the
     * template commandsObj; the template itself is not modified. Outside "API" mode, the result is
     * an empty object. If an exception occurs, whatever keys were already copied are returned.
     * typeBasedParamsList names the parameters the template may reference.
     */
    public static JSONObject updateCommands(JSONObject commandsObj,HashMap valueMap,JSONArray typeBasedParamsList,String mode)
    {
        JSONObject updatedCommandsObj = new JSONObject();
        try
        {      
            StringUtils utils = new StringUtils();
            if(mode.equals("API"))
            { 
                String command = commandsObj.getString("data");

                // Templates mark substitution points as "<@name@>", so templates without that
                // marker skip the cleanup.
                if(command.contains("<@"))
                {
                    // Strip comment placeholders for descriptions that were not supplied
                    for(int j=0;j<typeBasedParamsList.length();j++)
                    {
                        String paramName = typeBasedParamsList.getString(j);
                        // Only description parameters missing from valueMap are stripped.
                        // Placeholders for supplied values are left in the data unchanged here.
                        // For example, with no serviceDescription,
                        // "{\"name\":\"web\",\"comment\":\"<@serviceDescription@>\"}" becomes
                        // "{\"name\":\"web\"}".
                        if(!valueMap.containsKey(paramName))
                        {
                            if(paramName.equals("serviceDescription"))
                            {
                                command = command.replaceAll(",\"comment\":\"<@serviceDescription@>\"", "");
                            }
                            else if(paramName.equals("addressDescription"))
                            {
                                command = command.replaceAll(",\"comment\":\"<@addressDescription@>\"", "");
                            }
                            else if(paramName.equals("ruleDescription"))
                            {
                                // The rule pattern has no leading comma, unlike the service and
                                // address patterns, so only the field itself is removed from the
                                // rule body.
                                command = command.replaceAll("\"comment\":\"<@ruleDescription@>\"", "");
                            }
                        }
                    }                    
                }
                updatedCommandsObj.put("data",command);
                // The URL's "<@uuid@>" placeholder is filled from the map's "uuid". That value
                // must be a String, and it is used as a regex replacement, so "$" or "\\" in it
                // would be read specially. Without a uuid, the URL is copied verbatim.
                if(valueMap.containsKey("uuid"))
                {
                    updatedCommandsObj.put("url",commandsObj.getString("url").replaceAll("<@uuid@>",(String)valueMap.get("uuid")));
                }
                else
                {
                    updatedCommandsObj.put("url",commandsObj.getString("url"));
                }
                if(commandsObj.has("requestType"))
                {
                    updatedCommandsObj.put("requestType", commandsObj.get("requestType"));
                }
            }            
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return updatedCommandsObj;       
    }        
    
    /**
     * Summarises one change as Properties keyed for a local record: type, change type, user,
     * object name/type and details or address. Properties rejects null values, so a missing "user"
     * or name ends the method in the catch. The props gathered so far are then returned. An
     * unrecognised type returns null, whereas a failure returns the partial props.
     */
    public static Properties getLocalTableData(HashMap valueMap,String type,String actionType)
    {
        Properties props = new Properties();
        try
        {
            props.put("type",type);
            props.put("changeType", actionType);
            props.put("user", (String)valueMap.get("user"));
            if("serviceObject".equals(type))
            {
                String objType = null;
                String protocol = null;
                if(valueMap.containsKey("serviceType"))
                {
                    objType = (String)valueMap.get("serviceType");
                    props.put("objType",objType);
                }
                
                // A group entry overrides any objType set just above with "serviceGroup" and
                // returns early with its member list as details. No port details are built for
                // groups.
                if(valueMap.containsKey("serviceGroupName"))
                {
                    props.put("objType","serviceGroup");
                    props.put("objName", valueMap.get("serviceGroupName"));
                    if(valueMap.containsKey("membersList"))
                    {
                        props.put("objDetails", valueMap.get("membersList"));
                    }
                    return props;
                }                                     
                props.put("objName", valueMap.get("serviceName"));
                
                String srcPortLow = (String)valueMap.get("src_low");
                String srcPortHign = (String)valueMap.get("src_high");
                String dstPortLow = (String)valueMap.get("dst_low");
                String dstPortHigh = (String)valueMap.get("dst_high");                
                StringBuilder objDetails = new StringBuilder();
                
                // The protocol label is chosen case-insensitively. A missing or any other service
                // type falls to "TCPUDP".
                if("tcp".equalsIgnoreCase(objType))
                {
                    objDetails.append("TCP ");
                }
                else if("udp".equalsIgnoreCase(objType))
                {
                    objDetails.append("UDP ");
                }
                else
                {
                    objDetails.append("TCPUDP ");
                }
                
                // Equal low/high ports print as one value, otherwise as a range. For tcp with
                // source 1024–65535 and destination 80, the details become "TCP srcPort=1024 to
                // 65535,dstPort=80", the format getFormattedServiceData parses. All four port
                // values must be present, or the comparison fails and the catch returns props
                // without "objDetails".
                if(srcPortLow.equalsIgnoreCase(srcPortHign))
                {    
                    objDetails.append("srcPort=").append(srcPortLow).append(",");
                }
                else
                {
                    objDetails.append("srcPort=").append(srcPortLow).append(" to ").append(srcPortHign).append(",");
                }
                if(dstPortLow.equalsIgnoreCase(dstPortHigh))
                {
                    objDetails.append("dstPort=").append(dstPortLow);
                }
                else
                {
                    objDetails.append("dstPort=").append(dstPortLow).append(" to ").append(dstPortHigh);
                }
                props.put("objDetails", objDetails.toString());                
                return props;
            }
            else if("NetworkObject".equals(type))
            {   
                String objType = null;
                if(valueMap.containsKey("networkType"))
                {
                    objType = (String)valueMap.get("networkType");
                    props.put("networkType", objType);
                    props.put("objType", objType);
                }
                // Address groups are recorded as "networkGroup" with their member list, overriding
                // the objType set from networkType.
                if(valueMap.containsKey("addressGroupName"))
                {
                    props.put("objName", valueMap.get("addressGroupName"));
                    if(valueMap.containsKey("membersList"))
                    {
                        props.put("objDetails", valueMap.get("membersList"));
                    }
                    props.put("objType", "networkGroup");
                    return props;
                }
                props.put("objName", valueMap.get("addressName"));
                if(objType != null && !"delete".equals(actionType))
                {
                    props.put("objType", objType);
                    if("ipRange".equals(objType) && valueMap.containsKey("startIP") && valueMap.containsKey("endIP"))
                    {
                        String startIP = (String)valueMap.get("startIP");
                        String endIP = (String)valueMap.get("endIP");
                        props.put("objAddress", startIP+"-"+endIP);
                        return props;
                    }
                    else if("ipHost".equals(objType) && valueMap.containsKey("ipHost"))
                    {
                        String ipHost = (String)valueMap.get("ipHost");
                        props.put("objAddress", ipHost);
                        return props;
                    }
                    else if("fqdnValue".equals(objType) && valueMap.containsKey("fqdnValue"))
                    {
                        String fqdnValue = (String)valueMap.get("fqdnValue");
                        props.put("objAddress", fqdnValue);
                        return props;
                    }
                    else if("ipNetwork".equals(objType) && valueMap.containsKey("IpSubnet") && valueMap.containsKey("IpSubnetMask"))
                    {
                        String ipSubnet = (String)valueMap.get("IpSubnet");                        
                        String ipSubnetMask = (String)valueMap.get("IpSubnetMask");
                        props.put("objAddress",ipSubnet+"/"+ipSubnetMask);
                        return props;
                    }
                }
                return props;
            }
            else if("ruleObject".equals(type))
            {                
                // Each rule field is copied only if present, because Properties cannot hold null.
                // List fields keep whatever form the map holds, such as the quoted output of
                // getCommandValueData.
                if(valueMap.containsKey("ruleName"))
                {    
                    props.put("ruleName", valueMap.get("ruleName"));
                }
                if(valueMap.containsKey("sourceList"))
                {
                    props.put("ruleSrc", valueMap.get("sourceList"));
                }
                if(valueMap.containsKey("destinationList"))
                {
                    props.put("ruleDst", valueMap.get("destinationList"));
                }
                if(valueMap.containsKey("serviceList"))
                {
                    props.put("service", valueMap.get("serviceList"));
                }
                if(valueMap.containsKey("action"))
                {
                    props.put("ruleAction", valueMap.get("action"));
                }
                return props;
            }
            return null;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return props;
    }
    
    /**
     * Mutates and returns the same showCmdObj. The "data" string is treated as the URL template,
     * and the filled result is stored under "url". A dataObj without "uuid" throws inside the try,
     * so the object comes back without a new URL. type and subType do not affect the result.
     */
    public static JSONObject updateShowCommands(JSONObject showCmdObj,JSONObject dataObj,String mode,String type,String subType)
    {
        try
        {
            if(mode.equals("API"))
            {  
                String url = showCmdObj.getString("data");
                url = url.replaceAll("<@uuid@>",dataObj.getString("uuid"));
                showCmdObj.put("url",url);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }     
        return showCmdObj;    
    }
    
    /**
     * Parses the "objDetails" text built by getLocalTableData back into
     * src_low/src_high/dst_low/dst_high. A single port fills both low and high. A null input
     * returns null, and text with neither port label returns an empty object.
     */
    public static JSONObject getFormattedServiceData(String serviceDetails)
    {
        try
        {
            JSONObject dataObj = new JSONObject();
            StringUtils utils = new StringUtils();
            // After these removals, "TCPUDP srcPort=1" becomes "TCPsrcPort=1", because "UDP "
            // matches inside "TCPUDP ". The leftover prefix does not matter, since values are read
            // after "srcPort=".
            serviceDetails = serviceDetails.replaceAll("TCP ","");
            serviceDetails = serviceDetails.replaceAll("UDP ","");            
            serviceDetails = serviceDetails.replaceAll("TCPUDP ","");
            // With both ports present, the text is split on commas. An element mentioning srcPort
            // gives the source range, and any other element is read as the destination. "TCP
            // srcPort=1024 to 65535,dstPort=80" yields src 1024/65535 and dst 80/80.
            if(serviceDetails.contains("srcPort") && serviceDetails.contains("dstPort"))
            {
                String portArray[] = serviceDetails.split(",");
                for(int i=0;i<portArray.length;i++)
                {
                    String portDetails = portArray[i];
                    if(portDetails.contains("srcPort"))
                    {
                        // substringAfter returns an empty string when the label is missing, so a
                        // malformed element gives empty port values instead of an error.
                        String srcPortData = utils.substringAfter(portDetails, "srcPort=");
                        if(srcPortData.contains(" to "))
                        {
                            dataObj.put("src_low", utils.substringBefore(srcPortData, " to "));
                            dataObj.put("src_high", utils.substringAfter(srcPortData, " to "));
                        }
                        else
                        {
                            dataObj.put("src_low", srcPortData);
                            dataObj.put("src_high", srcPortData);
                        }
                    }
                    else
                    {
                        String dstPortData = utils.substringAfter(portDetails, "dstPort=");
                        if(dstPortData.contains(" to "))
                        {
                            dataObj.put("dst_low", utils.substringBefore(dstPortData, " to "));
                            dataObj.put("dst_high", utils.substringAfter(dstPortData, " to "));
                        }
                        else
                        {
                            dataObj.put("dst_low", dstPortData);
                            dataObj.put("dst_high", dstPortData);
                        }
                    }
                }
            }
            else if(serviceDetails.contains("srcPort"))
            {
                String srcPortData = utils.substringAfter(serviceDetails, "srcPort=");
                // With only one port label, anything after a following comma is cut off so that
                // only this port's value is parsed.
                if(srcPortData.contains(","))
                {
                    srcPortData = utils.substringBefore(srcPortData, ",");
                }
                if(srcPortData.contains(" to "))
                {
                    dataObj.put("src_low", utils.substringBefore(srcPortData, " to "));
                    dataObj.put("src_high", utils.substringAfter(srcPortData, " to "));
                }
                else
                {
                    dataObj.put("src_low", srcPortData);
                    dataObj.put("src_high", srcPortData);
                }
            }
            else if(serviceDetails.contains("dstPort"))
            {
                String dstPortData = utils.substringAfter(serviceDetails, "dstPort=");
                if(dstPortData.contains(","))
                {
                    dstPortData = utils.substringBefore(dstPortData, ",");
                }
                if(dstPortData.contains(" to "))
                {
                    dataObj.put("dst_low", utils.substringBefore(dstPortData, " to "));
                    dataObj.put("dst_high", utils.substringAfter(dstPortData, " to "));
                }
                else
                {
                    dataObj.put("dst_low", dstPortData);
                    dataObj.put("dst_high", dstPortData);
                }
            }
            return dataObj;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }
}
