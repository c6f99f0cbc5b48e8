package com.adventnet.fa.server.rules;

import com.adventnet.la.util.pe.Attribute;
import com.adventnet.la.util.pe.ParserRule;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns fetched firewall rule text into maps from rule name to description lines, and builds
 * device connection properties from a DataObject.
 */
public class DeviceConnection {
    private static final Logger LOGGER = Logger.getLogger(DeviceConnection.class.getName());

    private DeviceCommandParser dcp = null;
    //Matches lines of the form name[,0xhash],description
    private Pattern p = Pattern.compile("([^\\,]+)(,0x([^\\,]+))?,([^\\n]+)");
    //Matches an access-list line of the show command output whose hit count is 0
    //and captures the access-list name and the rest of the line.
    private Pattern noHitRulesDescPattern= Pattern.compile("access-list\\s([^\\s]+)\\s(line(.)*hitcnt=0\\).*)");

    /**
     * Holds, per rule ID, the zero-hit access-list lines from the latest Cisco or Firepower parse.
     */
    private HashMap<Long, HashMap> ridVsNoHitRulesDescMap = new HashMap<Long, HashMap>();

    private Map parseRules(String rules, String deviceType, Map rulesVsHash, Long rid) throws Exception{
        // deviceType must not be null here, because equals is called on it.
        boolean isCisco=(deviceType.equals("Cisco")||"Firepower".equals(deviceType));
        Map rulesVsDescriptionMap = new HashMap();
        HashMap noHitRulesVsDescMap = new HashMap();
        if("WatchGuard Firewall".equals(deviceType))
        {
            populateRuleForWatchguard(rules,rulesVsDescriptionMap);
            return rulesVsDescriptionMap;
        }
        if ("HUAWEI".equals(deviceType)) 
        {
            populateRuleForHuawei(rules,rulesVsDescriptionMap);
            return rulesVsDescriptionMap;
        }
        if ("Check Point".equals(deviceType)) 
        {
            Map configs = fetchRulesFromFileforCheckPoint(rules,rulesVsHash);
            return configs;
        }
        if("Sophos".equals(deviceType)|| "Sophos XG".equals(deviceType)){
            Map configs = fetchRulesFromFileforCheckPoint(rules,rulesVsHash);
            return configs;
        }

        // Returns null when no parser configuration exists for the type, unlike the branches
        // above.
        Map configs = dcp.getConfigForType(deviceType);                
        if(configs == null) {
            LOGGER.warning("Error: Unable to fetch parser configurations for device type "+deviceType);
            return null;
        }
        
        ParserRule rnPR = (ParserRule) configs.get("rnp");
        ParserRule rdPR = (ParserRule) configs.get("rdp");
        Vector<ParserRule> rdPRSet = (Vector<ParserRule>) configs.get("rdpSet");

        if(rdPRSet != null ){
            parseRulesWithMultipleDesc(rules, rnPR, rdPRSet, rulesVsDescriptionMap);
            return rulesVsDescriptionMap;
        }
        Pattern ruleNamePattern = rnPR.getPattern();
        Pattern ruleDescPattern = null;
        if (rdPR != null) {
            ruleDescPattern =  rdPR.getPattern();
        }
        
        String[] rulesArray = rules.split("\n");
        int length = rulesArray.length;
        String str = null;
        Matcher m = null;
        String ruleName = null;
        boolean matches = false;
        boolean descriptionMatches = false;
        for (int i = 0; i < length; i++) {
            str = rulesArray[i];
            if(str == null) {
                continue;
            }
            str = str.trim();
            m = ruleNamePattern.matcher(str);
            matches = m.matches();
            
            // Attribute 0 is the rule name. For Cisco and Firepower, later groups are the rule
            // hash and go into rulesVsHash. For other types they are concatenated, with no
            // separator, into one description.
            if (matches) {//Rule name line
                
                ArrayList list = rnPR.getAttributes();
                int size = list.size();
                StringBuffer ruleDescription = new StringBuffer();
                String value = null;
                for (int j = 0; j < size; j++) {
                    Attribute atr = (Attribute) list.get(j);
                    atr.getGroupName();
                    value = m.group(atr.getGroupNumber().intValue());
                    if (value != null) {
                        if (j == 0) {
                            ruleName = value;
                            // Registering the name with a null description makes the rule appear
                            // even if no description follows.
                            populateRulesDescMap(ruleName, null, rulesVsDescriptionMap);
                            continue;
                        } else if (isCisco) {
                            String ruleHash = m.group(atr.getGroupNumber().intValue());
                            LOGGER.log(Level.FINE,"ruleHash in netflow is {0} its name is : {1} ",new Object[]{ruleHash,ruleName});
                            rulesVsHash.put(ruleName, ruleHash);
                            continue;
                        } else {
                            String desc = m.group(atr.getGroupNumber().intValue());
                            ruleDescription.append(desc);
                        }
                    }
                }
                populateRulesDescMap(ruleName, ruleDescription.toString(), rulesVsDescriptionMap);
            } else if (ruleDescPattern != null){ //Rule Description line
                m = ruleDescPattern.matcher(str);
                descriptionMatches = m.matches();
                if (descriptionMatches) {
                    ArrayList list = rdPR.getAttributes();
                    int attrbuteListSize = (list!=null)?list.size():0;
                    if(attrbuteListSize == 1){
                        String description = m.group(((Attribute)list.get(0)).getGroupNumber().intValue());                    
                        populateRulesDescMap(ruleName, description, rulesVsDescriptionMap);
                    } else if(attrbuteListSize > 1){
                        // With several attributes, groups 1 and 2 are always read as name and
                        // description, whatever group numbers the attributes declare.
                        String name = m.group(1); //hack used since there are multiple description patterns in singlerule and capturing same name 
                        String description = m.group(2);                    
                        populateRulesDescMap(name, description, rulesVsDescriptionMap);
                        if (isCisco) {
                            populateNoHitRulesDescMap(str,noHitRulesVsDescMap); //capture the hit count rules line from rule description
                        }
                    }else {
                        LOGGER.info("WARNING: ERROR CONDITION AttributeList size is NOT 1 OR 2 !!");
                    }                    
                }
            } else { //No Rule Description only ruleName
                if (deviceType.equals("Netscreen Native")) {
                    continue;
                }
                // Outside Netscreen Native, any unmatched line except "next" and "end" becomes a
                // description of the last rule name seen. Lines before the first name are dropped.
                if (ruleName != null && str != null && (!"next".equals(str) && !"end".equals(str))) {
                    populateRulesDescMap(ruleName, str.trim(), rulesVsDescriptionMap);
                }
            }
        }
        // Replaces any earlier no-hit map for this rid. Non-Cisco types store an empty map. The
        // early-return branches above never reach this point.
        ridVsNoHitRulesDescMap.put(rid, noHitRulesVsDescMap);
        return rulesVsDescriptionMap;
    }

    private void populateRuleForWatchguard(String rules,Map rulesVsDescriptionMap)
    { 
       int ruleNamePos = 0,i=0;
       // Everything before the first "Index" header is dropped. The input must contain "Index",
       // since indexOf would give -1 and substring(-1) throws.
       rules=rules.substring(rules.indexOf("Index"));
        String[] rulesArray = rules.split("\n");
        String[] header=null;
        String value = null;
        String line= null;
        List<Integer> position=new ArrayList<Integer>();
        LinkedHashMap<String, String> ruleData= new LinkedHashMap();
        for(i=0;i<rulesArray.length;i++)
        {
        // Lines of two characters or fewer are skipped. Every other line has its last two
        // characters cut off before any column slicing.
        if(rulesArray[i].length() > 2 ) 
            line=(rulesArray[i].substring(0,rulesArray[i].length()-2));
            else
            continue;
        
           if(line.indexOf("Index") > -1)
           {
            header=line.split("\\s+");ruleNamePos=line.indexOf(" Name")+1;
            for(int h=0;h<header.length;h++)
            {
              // Each column's start offset is where its header word first appears in the header
              // line. Data lines are sliced at these offsets, so they must line up with the
              // header.
              position.add(line.indexOf(header[h]));
            }
           }
           else 
           {
               value = null;
               if(line.matches("^\\d+.*"))
               {
               if(!ruleData.isEmpty())
                populateDescMap(ruleData,rulesVsDescriptionMap);
                for(int l=0;l<position.size();l++)
                 {
                     if(l==0)
                     {
                        if(position.get(l+1)< line.length())
                        value=line.substring(position.get(l),position.get(l+1)).trim();
                     }
                     else if(l==position.size()-1)
                     {
                        if(position.get(l) < line.length())
                        value=line.substring(position.get(l)).trim();
                     }
                    else
                    {
                    if(position.get(l+1)< line.length())
                    {
                    // Middle columns are sliced from one character before their header offset. A
                    // leading space means the value starts cleanly at its column. Otherwise the
                    // previous column's text ran past its boundary, and the overflow is moved back
                    // into that column.
                    value=line.substring(position.get(l)-1, position.get(l+1));
                    if(value.matches("\\s.*"))
                    value=value.trim();
                    else
                    {
                        // The overflow is split at the first occurrence of the previous value's
                        // first four characters. If that text is not found, the split falls at the
                        // first run of whitespace instead. The previous value must hold at least
                        // four characters.
                        String ch=(ruleData.get(header[l-1])).substring(0,4);
                        if(value.indexOf(ch) > -1)
                        {
                           ruleData.put(header[l-1],(ruleData.get(header[l-1]))+value.substring(1, value.indexOf(ch)).trim());
                           value= value.substring(value.indexOf(ch)).trim();
                        }
                        else if(value.matches("^\\S+\\s+\\S+.*"))
                        {
                            Pattern p=Pattern.compile("^(\\S+)\\s+(\\S+.*)");
                            Matcher m=p.matcher(value.substring(1));
                            if(m.find())
                            {
                                ruleData.put(header[l-1],(ruleData.get(header[l-1]))+m.group(1).trim());
                                value= m.group(2).trim();
                            }
                        }
                    }
                    }
                    }
                    ruleData.put(header[l], value) ;
                 }
                }
                 else if(line.matches("^\\s+.*"))
                 {
                    for(int p=0;p<position.size();p++)
                    {
                        if(p==position.size()-1)
                        value=line.substring(position.get(p)).trim();
                        else
                        value=line.substring(position.get(p),position.get(p+1)).trim();
                       if(value.length() > 0 && ruleData.get(header[p])!=null )
                       ruleData.put(header[p],ruleData.get(header[p])+","+value);
                      }
                 } 
               // The final rule has no following digit-led line to flush it, so it is stored here.
               if(i==rulesArray.length-1)
                   populateDescMap(ruleData,rulesVsDescriptionMap);
            }
          }

    } 
           /**
            * The "Name" column becomes the map key, and every other non-empty column becomes a
            * "column=value" entry in column order. ruleData is cleared so the caller can reuse it
            * for the next rule.
            */
           private void populateDescMap(HashMap<String,String> ruleData,Map rulesVsDescriptionMap)
{   
            List temp=new ArrayList();
            rulesVsDescriptionMap.put(ruleData.remove("Name"),temp);
            final Set<String> entry = ruleData.keySet();
            for(final String key : entry) 
             {
             if(ruleData.get(key) == null || "".equals(ruleData.get(key))) {

             }else{   
             temp.add(key+"="+ruleData.get(key));
             }
             }
             ruleData.clear();
    
}
    private void populateRuleForHuawei(String rules,Map rulesVsDescriptionMap)
    { 
       int i=0;
        rules=rules.substring(rules.indexOf("RULE ID"));
        String[] rulesArray = rules.split("\n");
        String[] header=null,data=null;
        String line= null;
        LinkedHashMap<String, String> ruleData= new LinkedHashMap();
        for(i=0;i<rulesArray.length;i++)
        {
        if(rulesArray[i].length() > 2 ) 
        line=(rulesArray[i].substring(0,rulesArray[i].length()));
        else
        continue;
        
           if(line.indexOf("RULE ID") > -1)
           {
            // Splitting on two or more spaces keeps multi-word titles such as "RULE ID" and "RULE
            // NAME" whole. Each data line must not have more cells than the header, because
            // data[l] is stored under header[l].
            header=line.split("\\s\\s+");
           }
           else 
           {   
               data=line.split("\\s\\s+");
               if(!ruleData.isEmpty()){
                populateDescMapHuawei(ruleData,rulesVsDescriptionMap);}
                for(int l=0;l<data.length;l++)
                 {
                   ruleData.put(header[l],data[l].trim()) ;
                 }
               if(i==rulesArray.length-1)
                   populateDescMapHuawei(ruleData,rulesVsDescriptionMap);
            }
          }
    }
           /**
            * Same contract as populateDescMap, but the map key comes from "RULE NAME".
            */
           private void populateDescMapHuawei(HashMap<String,String> ruleData,Map rulesVsDescriptionMap){   
            List temp=new ArrayList();
            rulesVsDescriptionMap.put(ruleData.remove("RULE NAME"),temp);
            final Set<String> entry = ruleData.keySet();
            for(final String key : entry) 
             {
              if(ruleData.get(key) == null || "".equals(ruleData.get(key))) {

              }else{  
              temp.add(key+"="+ruleData.get(key));
              }
             }
             ruleData.clear(); 
    }


    /**
     * This method is called only if <code>rdPRSet != null</code>
     * @param rules
     * @param rnPR
     * @param rdPRSet
     * @param rulesVsDescriptionMap
     */
     private void parseRulesWithMultipleDesc(String rules, ParserRule rnPR, Vector<ParserRule> rdPRSet, Map rulesVsDescriptionMap) {
        Pattern ruleNamePattern = rnPR.getPattern();
        String[] rulesArray= rules.split("\n");
        Pattern ruleNamePatternSonicWall = Pattern.compile("\\d+");
        String ruleName = null;
        List ruleDesc = new ArrayList();
        HashMap<String,String> resultMap =  new HashMap<String,String>();
        for(String rule : rulesArray){
            // find() is used rather than matches(), so the name pattern may match anywhere in the
            // line.
            Matcher mat = ruleNamePattern.matcher(rule);
            boolean matches = mat.find();
            if(matches){
                resultMap.clear();                
                ArrayList list = rnPR.getAttributes();
                for (int i = 0; i < list.size(); i++) {
                    Attribute atr = (Attribute) list.get(i);
                    String groupName = atr.getGroupName();
                    String value = mat.group(atr.getGroupNumber().intValue());  
                    resultMap.put(groupName, value);                             
                }
                String data = resultMap.get("ruleName");
                if(data!=null){                   
                    if(data.contains("index")){
                        // For example, "policy1; index=1" becomes "policy1".
                        data = data.replaceAll("\\;\\sindex.*", "");//To handle those conditions which have rule names like (policynam1; index=1) to display only rule name
                    }                  
                    data = data.trim().replaceAll("\"", "");
                    // A repeated name appends this line's ruleConfigLine to the current rule. A
                    // new name, or any name containing a digit, closes the current rule and starts
                    // another. In that case the config text on the name line itself is not kept,
                    // and a rule name seen twice replaces its earlier list.
                    if(data.equals(ruleName)&&!ruleNamePatternSonicWall.matcher(data).find()){//This condition deals with addition of rule description to hashmap and this works only if multiple rule descriptions                                      
                        if(ruleName != null){                            
                            data = resultMap.get("ruleConfigLine");
                            data = data.trim();
                            ruleDesc.add(data);
                        } 
                    }
                    else{//This condition works for change in rule name                        
                        if(ruleName != null){
                            rulesVsDescriptionMap.put(ruleName, ruleDesc);
                            ruleDesc = new ArrayList();
                        }                       
                        ruleName = data;
                    }
                }
            }
            else if(ruleName != null){// This else works if the line is multiple description if condition at rdPRSet != null
                String ruleDescStr = executeParserRuleList(rule, rdPRSet);
                if(ruleDescStr != null){
                    ruleDescStr =  ruleDescStr.trim();
                    // A lone closing brace is stored as "};".
                    if(ruleDescStr.equals("}")){
                        ruleDesc.add("};");
                    }
                    else{
                        ruleDesc.add(ruleDescStr);
                    }
                }
            }                    
        }
        // Earlier rules are stored even with an empty list. The last rule is stored only if it
        // collected at least one description.
        if(ruleName != null&& !ruleDesc.isEmpty()){
            rulesVsDescriptionMap.put(ruleName, ruleDesc);
        }
    }
    /**
     * This method executes all the rules inside the vector and returns the string 
     * when first pattern is successfully matched with the input  
     * @param ruleConfigLine
     * @param rdPRSet
     * @return String
     */ 
    private String executeParserRuleList(String ruleConfigLine, Vector<ParserRule> rdPRSet){
        // Patterns are tried in vector order, and the first non-null capture wins, so order in
        // rdPRSet matters.
        for(ParserRule pr: rdPRSet){
            String expression = pr.getRegex();       
            ArrayList attributes = pr.getAttributes();
            Pattern pattern = pr.getPattern();
            String parseResult = executeParserRule(ruleConfigLine,expression, attributes, pattern);
            if(parseResult != null)
                return parseResult;
        }
        return null;
    }
    
    /**
     * Only the group of the first attribute is returned. The regex is compiled here only when the
     * rule has no precompiled pattern.
     */
    private String executeParserRule(String ruleConfigLine, String expression, ArrayList groups, Pattern pattern ){
        if(pattern == null){
            pattern = Pattern.compile(expression);            
        }
        Matcher m = pattern.matcher(ruleConfigLine);
        boolean found = m.find();
        if(found){
            Attribute attr = (Attribute) groups.get(0);
            attr.getGroupName();
            String result = m.group(attr.getGroupNumber().intValue());
            if(result != null)
                return result;
        }        
        return null;
    }
        
    private void populateNoHitRulesDescMap(String str,HashMap noHitRulesVsDescMap) {
        Matcher noHitMatcher = noHitRulesDescPattern.matcher(str);
        if(noHitMatcher.matches()) {
            String noHitRuleName=noHitMatcher.group(1);
            String ruleDesc=noHitMatcher.group(2);
            if(noHitRuleName!=null) {
                List rd = (List)noHitRulesVsDescMap.get(noHitRuleName);
                if(rd==null) {
                    rd = new ArrayList();
                    noHitRulesVsDescMap.put(noHitRuleName, rd);
                }
                if(ruleDesc!=null) {LOGGER.fine("Adding norule desc............................. "+ruleDesc);
                    rd.add(ruleDesc.trim());
                }
            }
        }
    }
    
    /**
     * Creates the list on first sight of a name. Null names are ignored, and null descriptions
     * only ensure that the list exists.
     */
    private void populateRulesDescMap(String ruleName, String description, Map rulesVsDescriptionMap) {
        if(ruleName!=null) {
            List rd = (List)rulesVsDescriptionMap.get(ruleName);
            if(rd==null) {
                rd = new ArrayList();
                rulesVsDescriptionMap.put(ruleName, rd);
            }
            if(description!=null) {
                rd.add(description.trim());
            }
        }
    }
    /**
     * For example, "allow_web,0x1f,permit tcp any" stores hash "1f" and description "permit tcp
     * any" under "allow_web". "allow_web,permit tcp any" records no hash. Returns false for empty
     * or non-matching lines.
     */
    private boolean validate(String line, Map rulesVsDescriptionMap,Map rulesVsHash) {
        if(line == null || "".equals(line)) {
            return false;
        }
        Matcher m = p.matcher(line);
        if (m.matches()) {
            String name = m.group(1);
            String hash = m.group(3);
            String description = m.group(4);
            if(hash!=null)
                rulesVsHash.put(name,hash);
            populateRulesDescMap(name, description, rulesVsDescriptionMap);
            return true;
        }
        return false;
    }
    
    public Properties getPropertiesFromDO(DataObject doo) throws Exception {
        return getPropertiesFromDO(doo, "DeviceCredentials");
    }
    
    public Properties getPropertiesFromDO(DataObject doo, String tableName) throws Exception {
        Properties toReturn = new Properties();
        List tableNames = doo.getTableNames();
        if(tableNames.contains("Resources")) {
            String device = (String)doo.getFirstValue("Resources", "IPADDRESS");
            toReturn.put("hostName", device);
            String type = (String)doo.getFirstValue("Resources", "VENDOR_TYPE");
            toReturn.put("deviceType", type);
            String resName = (String)doo.getFirstValue("Resources", "RESOURCENAME");
            toReturn.put("resourceName", resName);
        }
        Iterator itr = doo.getRows(tableName);
        while(itr.hasNext()) {
            Row dcRow = (Row)itr.next();
            String key = (String)dcRow.get("CREDENTIAL_NAME");
            String value = (String)dcRow.get("CREDENTIAL_VALUE");
            if(key != null && value != null) {
                toReturn.put(key,value);
            }
        }
        // When the profile is overridden, DeviceCredentials rows are applied again, so they
        // replace values read from tableName. DeviceDetails must supply PROF_VAL_OVERWRITTEN
        // whenever DeviceCredentials is present, because the Boolean is unboxed.
        Boolean profileOverridden=doo.getTableNames().contains("DeviceCredentials")? (Boolean) doo.getFirstValue("DeviceDetails", "PROF_VAL_OVERWRITTEN") : Boolean.FALSE;
        if(profileOverridden){
          itr = doo.getRows("DeviceCredentials");     
            while (itr.hasNext()) {
                Row dcRow = (Row) itr.next();
                String key = (String) dcRow.get("CREDENTIAL_NAME");
                String value = (String) dcRow.get("CREDENTIAL_VALUE");
                if (key != null && value != null) {
                    toReturn.put(key, value);
                }
            }
        }
        if(tableNames.contains("DeviceDetails")) {
            // These DeviceDetails columns must be non-null, because they are cast and converted
            // with toString.
            String genCompRpt = ((Boolean)doo.getFirstValue("DeviceDetails", "GEN_COMP_RPT")).toString();
            toReturn.put("genCompRpt", genCompRpt);
            String genConfMgmtReport = ((Boolean)doo.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT")).toString();
            toReturn.put("genConfMgmtReport", genConfMgmtReport);
            String fetchRules = ((Boolean)doo.getFirstValue("DeviceDetails", "FETCH_RULES")).toString();
            toReturn.put("fetchRules", fetchRules);
            
            Long rID = (Long)doo.getFirstValue("DeviceDetails", "RID");
            toReturn.setProperty("resourceID", rID.toString());
            
            Long ddID = (Long)doo.getFirstValue("DeviceDetails", "DDID");
            // DDID is stored as a Long, so Properties.getProperty("DDID") returns null and callers
            // must use get.
            toReturn.put("DDID", ddID);

            Integer mode = (Integer)doo.getFirstValue("DeviceDetails", "MODE");
            String ddMode = Integer.toString(mode);
            toReturn.put("mode",ddMode);            
        }
        if(tableNames.contains("DDNotifications"))
        {
            String toMailId = (String) doo.getFirstValue("DDNotifications", "TO_ADDRESS");
            String toNo = (String) doo.getFirstValue("DDNotifications", "TO_NUMBER");
            String alertType = (String) doo.getFirstValue("DDNotifications", "ALERTTYPE");
            String enabled = ((Boolean)doo.getFirstValue("DDNotifications", "ENABLED")).toString();
            toReturn.put("toMailId",toMailId);
            toReturn.put("toNo",toNo);
            toReturn.put("alertType",alertType);
            toReturn.put("enableNotify",enabled);
        }
        // A credential named "mgmtIp" takes precedence over the resource IPADDRESS as hostName.
        if(toReturn.containsKey("mgmtIp")) {
            toReturn.put("hostName",(String)toReturn.get("mgmtIp"));
        }
        return toReturn;
    }

}
