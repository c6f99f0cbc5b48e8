package com.adventnet.fa.server.rules;
import com.adventnet.fa.server.FWAEnumConstants.ParserKeys;
import com.adventnet.la.util.IPRange;
import com.adventnet.la.util.ProductBundle;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Parses the Cisco configuration sections for IP pools, tunnel groups, DAP records, SNMP, HTTP and
 * telnet. The fields fpf, policyProcessorUtilityObject and the maps and sets must be set before
 * any parse method runs, because none of them is created here.
 */
public class CiscoPolicyProcessor implements PolicyProcessor {

    ResourceBundle bundle = ProductBundle.getInstance().getBundle();
    private Long rID = null;
    private String deviceType = "Cisco";
    private String resourceName = null;
    private Long versionNo = null;
    private HashMap<String, String> nameObjMap = null;
    private Set<String> usedObjects = null;
    private HashSet<String> vpnACLs = null;
    private HashSet<String> siteToSiteVPNACLs = null;
    private HashMap<String, String> groupPolicyVsACLMap = null;
    private HashMap<String, String> ipPoolMap = null;
    private ArrayList<String> vpnIPPoolList = null;
    private static final Logger LOGGER = Logger.getLogger(CiscoPolicyProcessor.class.getName());

    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
    private FirewallPolicyFormat fpf = null;

    /**
     * Escapes the five HTML-special characters so that configuration text can be put inside the
     * HTML markup built below. A null input returns null.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Builds ipPoolMap from pool name to a "min-max" numeric range. This must run before
     * parseAndProcessTunnelGroupConfig, which looks pools up in that map.
     */
    public void parseAndProcessIPPoolConfig(String configData,LinkedHashMap<ParserKeys, String> parseResults) throws Exception {
    BufferedReader reader = null;
        try {
            String startExpression = fpf.getIPPoolConfigStartExpression();
            Pattern startPattern = fpf.getIPPoolConfigStartPattern();
            // The search includes the leading newline so that only a command at the start of a
            // line matches. Because the substring starts at that newline, the first line read is
            // empty.
            int startIndex = configData.indexOf("\nip local pool ");
            if (startIndex > -1) {
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;
                boolean matches = false;
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    LOGGER.log(Level.FINER,"IP Pool config line..."+strLine);
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    // Only the first line that matches the start pattern opens a block. The break
                    // after the inner loop means only one block is processed.
                    if (matches) {
                        Vector<FirewallPolicyParserRule> ipPoolConfigPR = fpf.getIPPoolConfigParserRules();
                        String strToProcess = strLine;
                        Iterator<ParserKeys> itr = null;                        
                        // Parsing runs one line behind reading: strToProcess holds the previous
                        // line and strLine the look-ahead. An empty result from the rules ends the
                        // block.
                        while ((strLine = reader.readLine()) != null) {
                            String ipPoolName = null;
                            String ipPoolStart = null;
                            String ipPoolEnd = null;
                            long minIPID = 0;
                            long maxIPID = 0;
                            // This fills parseResults for the current line. The branches below
                            // read its keys in map order, so the start IP has to come before the
                            // end IP and the mask.
                            executeParserRuleListAndGetResultMap(strToProcess, ipPoolConfigPR, parseResults);
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if(key == ParserKeys.IPPOOLNAME){
                                    ipPoolName = value;                                    
                                }
                                else if(key == ParserKeys.IPPOOLSTARTIP){
                                    // a non-IP value is an object name; resolve it
                                    if(!policyProcessorUtilityObject.checkForValidIP(value)){
                                        // Object names used by the pool are recorded in
                                        // usedObjects, and the name is replaced by its address
                                        // from nameObjMap.
                                        usedObjects.add(value);
                                        value = nameObjMap.get(value);
                                    }                                    
                                    ipPoolStart = value;                             
                                    
                                }
                                else if(key == ParserKeys.IPPOOLENDIP && ipPoolStart != null){
                                    if(!policyProcessorUtilityObject.checkForValidIP(value)){
                                        usedObjects.add(value);
                                        value = nameObjMap.get(value);
                                    }                                    
                                    ipPoolEnd = value;                                    
                                }
                                else if(key == ParserKeys.IPPOOLMASK && ipPoolStart != null){
                                    // The mask gives the network range. An explicit end IP
                                    // overrides the range maximum. For example, a minimum of 100
                                    // and an end of 200 are stored as "100-200".
                                    String network =IPRange.getNetwork(value,ipPoolStart);
                                    long[] minMaxIPLong = IPRange.getMinMaxLong(network,value);
                                    minIPID = minMaxIPLong[0];
                                    maxIPID = ipPoolEnd != null ? IPRange.getIPNumber(ipPoolEnd) : minMaxIPLong[1];                                    
                                    String ipRangeDBVal = minIPID+"-"+maxIPID;        
                                    ipPoolMap.put(ipPoolName,ipRangeDBVal);
                                }
                            }
                            if (parseResults.isEmpty()) {
                              break;                  
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
        } catch (Exception exp) {
             throw new Exception("Problem while processing Site to Site VPN config for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader != null) reader.close();
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }

    /**
     * Sorts the ACLs of group policies into site-to-site and other VPN sets, and collects the
     * ranges of the address pools used. It depends on groupPolicyVsACLMap and ipPoolMap being
     * filled already.
     */
    public void parseAndProcessTunnelGroupConfig(String configData, LinkedHashMap<ParserKeys, String> parseResults) throws Exception{
        BufferedReader reader = null;
        try {
            String startExpression = fpf.getTunnelGroupStartExpression();
            Pattern startPattern = fpf.getTunnelGroupStartPattern();
            int startIndex = configData.indexOf("\ntunnel-group ");
            if (startIndex > -1) {
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;
                boolean matches = false;
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        Vector<FirewallPolicyParserRule> tunnelGroupPR = fpf.getTunnelGroupConfigParserRules();
                        String strToProcess = strLine;                        
                        String currentTunnelType = null;
                        Iterator<ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            executeParserRuleListAndGetResultMap(strToProcess, tunnelGroupPR, parseResults);
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if(key == ParserKeys.TUNNELTYPE){
                                    currentTunnelType = value;                                    
                                }
                                else if(key == ParserKeys.GROUPPOLICYNAME && currentTunnelType != null){
                                    String tunnelACL = groupPolicyVsACLMap.get(value);
                                    if(tunnelACL != null){
                                        // The "ipsec-l2l" type marks a site-to-site tunnel. Any
                                        // other type counts as remote-access VPN.
                                        if(currentTunnelType.equals("ipsec-l2l")){
                                            siteToSiteVPNACLs.add(tunnelACL);
                                        }
                                        else{
                                            vpnACLs.add(tunnelACL);
                                        }                     
                                    }                               
                                }
                                else if(key == ParserKeys.VPNADDRPOOL){
                                    // Adds the stored "min-max" range of the named pool. A pool
                                    // missing from ipPoolMap adds null.
                                    String ipPool = ipPoolMap.get(value);
                                    vpnIPPoolList.add(ipPool);                                    
                                }
                            }
                            if (parseResults.isEmpty()) {
                              break;                  
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Site to Site VPN config for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader != null) reader.close();
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }

    /**
     * Adds every ACL referenced by a dynamic-access-policy-record block to vpnACLs.
     */
    public void parseAndProcessDAPRecordConfig(String configData, LinkedHashMap<ParserKeys, String> parseResults) throws Exception{
        BufferedReader reader = null;
        try {                               
            String startExpression = fpf.getDAPRecordStartExpression();
            Pattern startPattern = fpf.getDAPRecordStartPattern();
            int startIndex = configData.indexOf("\ndynamic-access-policy-record ");
            if (startIndex > -1) {
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;
                boolean matches = false;
                while ((strLine = reader.readLine()) != null) {
                    // The rules are fetched again for every line read, but only the first matching
                    // block uses them.
                    Vector<FirewallPolicyParserRule> dapRecordPR = fpf.getDAPRecordConfigParserRules();
                    strLine = strLine.trim();
                    Iterator<ParserKeys> itr = null;
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;                        
                        while ((strLine = reader.readLine()) != null) {
                            executeParserRuleListAndGetResultMap(strToProcess, dapRecordPR, parseResults);
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if(key == ParserKeys.DAPRECORDACL){
                                    vpnACLs.add(value);
                                }
                            }
                            if (parseResults.isEmpty()) {
                              break;                  
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Site to Site VPN config for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader != null) reader.close();
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }

    @Override
    public void parseAndProcessSnmpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);
        String snmpCommunityStr = null;
        String snmpCommunityConfigLine = null;
        BufferedReader reader = null;
        try {
            int startIndex = configData.indexOf("\nsnmp-server ");
            if (startIndex > -1) {
                String startExpression = fpf.getSNMPConfigStartExpression();
                Pattern startPattern = fpf.getSNMPConfigStartPattern();
                boolean matches = false;
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;

                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;                        
                        Vector<FirewallPolicyParserRule> snmpConfigPR = fpf.getSNMPConfigParserRules();
                        Iterator<ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            // Here, unlike in the IP pool and tunnel group methods, the look-ahead
                            // line is trimmed before it becomes strToProcess.
                            strLine = strLine.trim();
                            executeParserRuleListAndGetResultMap(strToProcess, snmpConfigPR, parseResults);
                            if (parseResults.isEmpty()) {
                              break;                  
                            }

                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                switch (key) {
                                    case SNMPSERVERCONFIGLINE:
                                        sb.append("<strong>"+escapeHtml(value)+"</strong>");
                                        break;
                                    case SNMPACCESSCONFIGLINE:
                                        sb.append("<strong>"+escapeHtml(value)+"</strong>");
                                        break;
                                    case SNMPCOMMUNITYCONFIGLINE:
                                        // The community line is held back and written only when a
                                        // community value follows it in the same result. Otherwise
                                        // the line is dropped.
                                        snmpCommunityConfigLine = escapeHtml(value);
                                        break;
                                    case SNMPCOMMUNITY:
                                        snmpCommunityStr = value;
                                        if (snmpCommunityStr != null && snmpCommunityConfigLine != null) {
                                            sb.append("<strong>"+snmpCommunityConfigLine+"</strong>");
                                        }
                                        break;
                                    case SNMPMISCELLANEOUS:
                                        sb.append(escapeHtml(value));
                                        break;
                                }
                                // A break is added after every key, including ones that wrote
                                // nothing. Only the final trailing break is removed below.
                                sb.append("<br>");
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
            Long genericSectionID = new Long(4L);
            String snmpServerData = policyProcessorUtilityObject.removeLastDelimeter(sb, "<br>");
            String status = null;
            // When no SNMP text was found, the stored text is the bundle message and the status
            // passes.
            if(snmpServerData == null || "".equals(snmpServerData.trim())){
                snmpServerData = bundle.getString("SNMP_NOT_CONFIGURED");
                status = "Pass";
            }
            else{
                // the default "public" community fails the check
                status = (snmpServerData.indexOf("public") > 0) ? "Fail":"Pass";          
            }
            // The old entry is deleted before the new one is added, so each resource and version
            // keeps a single entry for this section.
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID,genericSectionID,snmpServerData,status,versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        finally{
            try{
                if ( reader != null){
                    reader.close();
                }
            }
            catch(Exception ee){
                ee.printStackTrace();
            }
        }
    }

    @Override
    public void parseAndProcessHttpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);
        String httpServerStatus = null;
        String httpServerConfigLine = null;
        BufferedReader reader = null;
        try {                               
            int startIndex = configData.indexOf("\nhttp server ");                    
            if (startIndex > -1) {               
                String startExpression = fpf.getHTTPConfigStartExpression();
                Pattern startPattern = fpf.getHTTPConfigStartPattern();
                boolean matches = false;
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;                        
                        Vector<FirewallPolicyParserRule> httpConfigPR = fpf.getHTTPConfigParserRules();
                        Iterator<ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            executeParserRuleListAndGetResultMap(strToProcess, httpConfigPR, parseResults);
                            if (parseResults.isEmpty()) {
                              break;                  
                            }
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if(key == ParserKeys.HTTPACCESSCONFIGLINE){
                                    sb.append(escapeHtml(value));
                                }
                                else if(key == ParserKeys.HTTPSERVERCONFIGLINE){
                                    // The server line is kept until the status arrives so that the
                                    // status word inside it can be bolded. Without a status, the
                                    // line is not shown.
                                    httpServerConfigLine = escapeHtml(value);  
                                }
                                else if(key == ParserKeys.HTTPSERVERSTATUS){
                                    httpServerStatus = escapeHtml(value);
                                    if (httpServerConfigLine != null && httpServerStatus != null) {
                                        // The status is used as a regular expression by
                                        // replaceAll, and every occurrence in the line is wrapped.
                                        httpServerConfigLine = httpServerConfigLine.replaceAll(httpServerStatus, "<strong>"+httpServerStatus+"</strong>");                                
                                        sb.append(httpServerConfigLine);
                                    }
                                }
                                sb.append("<br>");
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
            Long genericSectionID = new Long(1L);
            String httpServerData = policyProcessorUtilityObject.removeLastDelimeter(sb, "<br>");
            String status = null;
            if(httpServerData == null || "".equals(httpServerData.trim())){
                httpServerData = bundle.getString("HTTP_NOT_CONFIGURED");
                status = "Pass";
            }
            else{
                String defaultStatus = getDefaultCheckListItemStatus(genericSectionID);    
                // When "enable" appears after the first character, the section gets the configured
                // default status instead of "Pass".
                status = (httpServerData != null && httpServerData.indexOf("enable") > 0) ? defaultStatus : "Pass";                
            }
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID,genericSectionID,httpServerData,status,versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        finally{
            try{
                if ( reader != null){
                    reader.close();
                }
            }
            catch(Exception ee){
                ee.printStackTrace();
            }
        }
    }

    @Override
    public void parseAndProcessTelnetConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);
        BufferedReader reader = null;
        try {                    
            int startIndex = configData.indexOf("\ntelnet ");
            if (startIndex > -1) {
                String startExpression = fpf.getTelnetConfigStartExpression();
                Pattern startPattern = fpf.getTelnetConfigStartPattern();
                boolean matches = false;
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;                        
                        Vector<FirewallPolicyParserRule> telnetConfigPR = fpf.getTelnetConfigParserRules();
                        Iterator<ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            executeParserRuleListAndGetResultMap(strToProcess, telnetConfigPR, parseResults);
                            if (parseResults.isEmpty()) {
                              break;                  
                            }
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if(key == ParserKeys.TELNETACCESSCONFIGLINE){
                                    sb.append(escapeHtml(value));
                                }
                                sb.append("<br>");
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
            Long genericSectionID = new Long(2L);
            String telnetServerData = policyProcessorUtilityObject.removeLastDelimeter(sb, "<br>");
            // Text that is only whitespace counts as no data.
            boolean dataExists = (telnetServerData == null || "".equals(telnetServerData.trim()))? false:true;
            String statusIfData = getDefaultCheckListItemStatus(genericSectionID);
            String statusToBeInDB = null;

            if(dataExists){
                statusToBeInDB = statusIfData;
            }
            else{
                telnetServerData = bundle.getString("TELNET_NOT_CONFIGURED");
                statusToBeInDB = "Pass";
            }
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID,genericSectionID,telnetServerData,statusToBeInDB,versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        finally{
            try{
                if ( reader != null){
                    reader.close();
                }
            }
            catch(Exception ee){
                ee.printStackTrace();
            }
        }
    }
}
