/*
 * Reads a firewall's JSON configuration export into in-memory models of interfaces, network and
 * service objects, groups and per-policy access rules, then writes those models as database rows.
 * The export is either passed in directly or loaded and decrypted from the latest stored running
 * version. startParsing must run first: it fills the name-keyed maps that
 * processResultsAndPopulateIntoDB only reads. The population steps depend on each other: objects
 * fill the display-value maps that groups and rules resolve members through, and policy rows
 * supply the IDs that rule rows reference. A shared scratch set collects unresolved names per
 * group and per rule part, and cleanupMemory releases all state afterwards.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance carries the whole cycle for a single resource: the constructor loads lookup tables,
 * startParsing fills the maps, processResultsAndPopulateIntoDB turns them into rows, and
 * cleanupMemory drops them. Nothing here synchronizes access to the maps and scratch sets below,
 * so concurrent calls on one instance would interleave their updates. Only key generation is
 * synchronized, on lock objects of the shared utility instance.
 */
public class CheckPointPolicyProcessor implements PolicyProcessor {

    private static final Logger LOGGER = Logger.getLogger(CheckPointPolicyProcessor.class.getName());
    /**
     * Resource ID of the device. It keys the DeviceDetails query, the stored config lookup, the
     * interface and unused-object fetches, and the RID column of every row written.
     */
    private Long rID = null;
    private String resourceName = null;
    /**
     * JSON configuration text. When the constructor receives null, startParsing loads the latest
     * stored running version, decrypts it and puts the result here.
     */
    private String configData = null;
    private Long versionNo = null;
    /**
     * Copied from the DeviceDetails MODE column in startParsing. With a DeviceDetails row present,
     * 0 stops parsing at once. A value of 1 selects the CLI-based fetch of interfaces and unused
     * objects. Any other value, or no DeviceDetails row at all (which leaves the default 0),
     * selects the other fetch calls.
     */
    private int fetchMode = 0 ;

    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
    /**
     * Interface name to zone name, used by populateRuleInfoIntoDB to translate a rule's zones into
     * SRC_ZONE and DST_ZONE. hasInterfaceVsZoneMap is true only when this map is non-null and
     * non-empty, and lookups are skipped otherwise.
     */
    private HashMap<String, String> interfaceVsZoneMap = null;
    private boolean hasInterfaceVsZoneMap = false;
    private EncryptionAPI decryptionObj = null;
    /**
     * Vendor label used only in the messages of exceptions thrown by startParsing.
     */
    private String deviceType = "Check Point";
    /**
     * Interfaces keyed by interface name, in the order the fetch returned them. Each becomes one
     * InterfaceDetails row.
     */
    private LinkedHashMap<String,InterfaceDetails> interfaceDetailsObjMap = null;
    /**
     * Zone name to the interface declared in that zone. When several interfaces share a zone, the
     * later one replaces the earlier. Security-zone network objects take their address from this
     * entry.
     */
    private LinkedHashMap<String,InterfaceDetails> zoneDetailsObjMap = null;
    /**
     * Object models keyed by name. Insertion order is kept, and the populate methods iterate in
     * that order, so rows are written in configuration order.
     */
    private LinkedHashMap<String,NetworkObject> netObjMap = null;
    /**
     * Network groups by name, whose members string holds the comma-joined member names.
     * populateObjectsGroup fills netObjInfoMap and netObjGroupMemberDetailsMap group by group in
     * this map's order. A group nested in another therefore resolves fully only when it comes
     * earlier here.
     */
    private LinkedHashMap<String,FirewallGroupObject> netObjGroupMap = null;
    private LinkedHashMap<String,ServiceObject> serviceObjMap = null;
    private LinkedHashMap<String,FirewallGroupObject> serviceObjGroupMap = null;
    /**
     * Policy name to its rules in parse order. setRuleData appends to these lists.
     * populatePolicyInfoIntoDB writes one PolicyDetails row per key, and populateRuleInfoIntoDB
     * writes one RuleDetails row per element.
     */
    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
    /**
     * Names already turned into models. Group parsing checks these lists before building a model
     * from a member entry, so an object parsed earlier from the dictionary is not replaced by the
     * thinner member data.
     */
    private ArrayList<String> netObjList = null;
    private ArrayList<String> serviceObjList = null;
    /**
     * Names of security-zone dictionary entries, filled by getObjectDictionaryValues before any
     * rule is read. A rule source or destination whose name is in this list also goes into the
     * rule's zone list.
     */
    private ArrayList<String> zoneList = null;
    /**
     * Zone name to the names of the interfaces declared in that zone.
     */
    private HashMap<String,ArrayList> ifaceDetailsInZone = null;
    private ArrayList<String> allInterfaces = null;
    /**
     * Object or group name to the display text written as TO_DISPLAY. It is filled while network
     * rows are written and read by getMembersRelatedInfoForDB to describe group and rule members.
     * serviceObjInfoMap plays the same part for services.
     */
    private HashMap<String, String> netObjInfoMap = null;
    /**
     * Names of every object and group that got a FirewallObjects row. A rule member counts as used
     * only if it appears here.
     */
    private ArrayList<String> allObjects = null;
    private HashMap<String, String> serviceObjInfoMap = null;
    /**
     * Scratch set of names that could not be resolved, shared by getMembersRelatedInfoForDB,
     * extractPortInfo and getPortNumber. Callers clear it before each group and each rule, and
     * copy it out after each source, destination or service pass. It never carries names from one
     * item into the next.
     */
    private HashSet<String> unResolvedObjectsSet = null;
    /**
     * Names referenced by written rules, including members reached through nested groups. The set
     * is handed to updateObjectsWithUsageInfo at the end of population.
     */
    private Set<String> usedObjects = null;
    /**
     * Network group name to four comma-joined lists, in this order: subnets, masks, IP ranges and
     * IP ID ranges of its members. getNetworkSpecificValuesFromObjectsTable reads it when a group
     * is a member of another group or of a rule.
     */
    private LinkedHashMap<String, ArrayList<String>> netObjGroupMemberDetailsMap = null;
    /**
     * Group name to a copy of the names left unresolved while that group was written. A rule that
     * uses the group inherits these names and the group name itself.
     */
    private LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;
    /**
     * Policy name to the POLICYID of its PolicyDetails row, filled by updatePolicyDetailsMap after
     * the policy rows are added.
     */
    private HashMap<String, Long> policyNameVsIDMap = null;

    /**
     * Predefined service name in upper case to a port description in the same text form that
     * extractPortInfo parses. It resolves service names that have no object of their own.
     */
    private HashMap<String, String> serviceToPortMap = null;
    /**
     * Set whenever a port or service name cannot be resolved. populateRuleInfoIntoDB resets it for
     * each rule.
     */
    private boolean hasUnknownPorts = false;

    private Set<String> usedInterfaces = null;

    /**
     * The five port patterns in the order getTheMatchedPattern tries them. The first full match
     * wins, and its 1-based position selects the branch in extractPortInfo, so reordering this
     * list changes which branch handles a line.
     */
    private ArrayList<Pattern> portExtractPatternList = null;
    /**
     * Every unresolved service or port name across all rules, logged once after the rules are
     * written.
     */
    public HashSet<String> unknownPorts = null;

    /**
     * Filled only in debug mode. It holds the RULE_DST and RULE_SRC values of rules whose
     * destination or source interface is blank.
     */
    private HashSet<String> unFoundDstInterfaceSet = null;
    private HashSet<String> unFoundSrcInterfaceSet = null;

    private boolean isInDebugMode = false;

    /**
     * Captures the text inside the last bracketed pair of a string that ends with ')'. For
     * "web(TCP 80-80)" it yields "TCP 80-80". For "a(x)(y)" the greedy prefix makes it yield "y".
     */
    private static Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");

    /**
     * Pattern 1: an optional "name(Group): " prefix, an optional protocol keyword, then optional
     * srcPort= (ending at a comma) and dstPort= parts. Every part is optional, so it also matches
     * an empty string. "TCP dstPort=80" gives protocol TCP and destination 80, while "TCP 80"
     * fails here and falls through to pattern 4.
     */
    private static Pattern tcpudpsctpicmpPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?((?i)tcp|udp|sctp|icmp|ip)?\\s*(?:srcPort=([^\\,]+)(?:\\,)?)?(?:dstPort=([^\\,]+))?");

    /**
     * Pattern 2: an icmp or icmp6 keyword, a type token and an optional code token, such as "icmp
     * 3 4". Group 1 is the keyword, group 2 the type and group 3 the code.
     */
    private static Pattern icmpPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?(?i)(icmp|icmp6)\\s+(\\S+)(?:\\s+(\\S+))?");

    /**
     * Pattern 3: the word Any followed by one token, such as "Any TCP". That token is group 1 and
     * so becomes the protocol.
     */
    private static Pattern anyProtocolExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?Any\\s+(\\S+)");

    /**
     * Pattern 4: colon-free text before the last whitespace-separated token is group 1, and that
     * token is group 2. "TCP 80-80" gives protocol TCP and port text 80-80.
     */
    private static Pattern otherProtocolPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?([^:]+)\\s+(\\S+)");

    /**
     * Pattern 5: a single token without whitespace, such as a bare predefined service name. Its
     * group 1 serves both as the protocol and as the name looked up in serviceToPortMap.
     */
    private static Pattern justAServiceExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?(\\S+)");

    public CheckPointPolicyProcessor(Long rID, String resourceName, String configData, Long versionNo) {
        // getLevel returns null when the level is inherited, and the standard levels are all
        // positive. Debug mode therefore turns on only for Level.ALL or a custom negative level
        // set directly on this logger.
        Level loggerLevel = LOGGER.getLevel();
        if(loggerLevel != null && loggerLevel.intValue() < 0) { //debug mode check
            isInDebugMode  = true;
        }

        this.rID = rID;
        this.resourceName = resourceName;
        this.configData = configData;
        this.versionNo = versionNo;

        // The collections must exist before anything fills them, so initialize runs ahead of the
        // lookups below.
        initialize();

        policyProcessorUtilityObject = PolicyProcessorUtilityClass.getInstance();

        decryptionObj = EncryptionAPI.getDecryptionObj();
        // Prefers the resource-specific map held by the utility and queries the database only when
        // that returns null.
        interfaceVsZoneMap = PolicyProcessorUtilityClass.getResourceSpecificInterfaceVsZoneMap(rID);
        if(interfaceVsZoneMap == null) {
            interfaceVsZoneMap = policyProcessorUtilityObject.populateInterfaceVsZoneMapFromDB(rID);
        }
        serviceToPortMap = policyProcessorUtilityObject.getServiceToPortMap("Check Point Firewall");
        if(interfaceVsZoneMap != null && !interfaceVsZoneMap.isEmpty()) {
            hasInterfaceVsZoneMap = true;
        }

        // The patterns are added in the fixed order that the branch indexes 1 to 5 in
        // extractPortInfo rely on.
        portExtractPatternList = new ArrayList<Pattern>();
        portExtractPatternList.add(tcpudpsctpicmpPortExtractPattern);
        portExtractPatternList.add(icmpPortExtractPattern);
        portExtractPatternList.add(anyProtocolExtractPattern);
        portExtractPatternList.add(otherProtocolPortExtractPattern);
        portExtractPatternList.add(justAServiceExtractPattern);

        serviceToPortMap = policyProcessorUtilityObject.getServiceToPortMap("Check Point Firewall");


    }

    /**
     * Creates every collection empty. The numbers passed are initial capacities only and do not
     * limit size.
     */
    private void initialize() {
        interfaceDetailsObjMap = new LinkedHashMap<String, InterfaceDetails>(25);
        zoneDetailsObjMap = new LinkedHashMap<String, InterfaceDetails>(25);
        netObjMap = new LinkedHashMap<String, NetworkObject>(50);
        netObjGroupMap = new LinkedHashMap<String, FirewallGroupObject>(50);
        serviceObjMap = new LinkedHashMap<String, ServiceObject>(50);
        serviceObjGroupMap = new LinkedHashMap<String, FirewallGroupObject>(50);
        policyObjMap = new LinkedHashMap<String, Vector<RuleObject>>(25);
        netObjList = new ArrayList<String>(30);
        serviceObjList = new ArrayList<String>(30);
        zoneList =  new ArrayList<>();
        ifaceDetailsInZone = new HashMap<String,ArrayList>();
        allInterfaces = new ArrayList<String>();
        netObjInfoMap = new HashMap<String, String>(50);
        allObjects = new ArrayList<String>(100);
        serviceObjInfoMap = new HashMap<String, String>(50);
        unResolvedObjectsSet = new HashSet<String>();
        usedObjects = new HashSet<String>(100);
        netObjGroupMemberDetailsMap = new LinkedHashMap<String, ArrayList<String>>(50);
        objGroupUnResolvedMembers = new LinkedHashMap<String,HashSet<String>>();
        policyNameVsIDMap = new HashMap<String, Long>();

        usedInterfaces = new HashSet<String>();
        unknownPorts = new HashSet<String>();

        unFoundDstInterfaceSet = new HashSet<String>();
        unFoundSrcInterfaceSet = new HashSet<String>();

    }

    /**
     * Loads the configuration and fills the in-memory models. It must run before
     * processResultsAndPopulateIntoDB, which only reads what this method leaves in the maps.
     */
    @Override
    public void startParsing() {
        try{
            FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
            // Reads the device's fetch mode first: a mode of 0 means nothing is parsed, and later
            // steps choose their fetch call by this mode.
            Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), rID, QueryConstants.EQUAL);
            DataObject dobj = DataAccess.get("DeviceDetails", crit);

            if(!dobj.isEmpty()){
                Row ddRow = dobj.getRow("DeviceDetails");
                // The cast expects MODE to hold an Integer. Without a DeviceDetails row this block
                // is skipped, and fetchMode stays 0 without returning.
                this.fetchMode = (Integer) ddRow.get("MODE");
                if(this.fetchMode == 0){
                    return;
                }
            }

            // Only a configuration taken from the stored running version is decrypted below. Text
            // passed to the constructor is parsed as given.
            if(configData == null) {
                // Takes the highest stored version of the running config for this resource and
                // reads its FILE_CONTENTS stream. A missing stream ends parsing with an exception
                // that the outer catch wraps.
                Long maxVersion = confMgmt.getMaxConfigVersion(rID, "running");
                DataObject confDo = confMgmt.getLatestConfigFromDB(maxVersion, "running", rID);
                InputStream dbConfigDataStream = (InputStream)confDo.getFirstValue("ConfigVersions", "FILE_CONTENTS");
                if(dbConfigDataStream == null){
                    throw new Exception ("Unable to Parse the Config as no Config exists...." + 
                            "for the firewall " + resourceName + " of " + deviceType + " Vendor...");
                }

                Reader reader = null;
                Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                try {
                    reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
                    int n;
                    // Copies the stream as UTF-8 in chunks of up to 1024 characters until read
                    // returns -1.
                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }
                    configData = writer.toString();
                }
                finally{
                    // Decryption sits in the finally block, so it runs once the copy ends, whether
                    // or not the copy finished. The closes follow, and their failures are only
                    // printed.
                    configData = decryptionObj.decryptLog(configData);
                    try{
                        if(reader != null){
                            reader.close();
                        }
                        dbConfigDataStream.close();
                        writer.close();
                    }
                    catch(Exception ee){
                        ee.printStackTrace();
                    }
                }

            }
            if(configData != null) {
                // The order of these calls matters. Interfaces come first because security-zone
                // objects read zoneDetailsObjMap, and plain objects precede groups so group
                // parsing can skip known members. Rule parsing builds the uid map and zone list it
                // needs. Unused objects come last and are added into the same maps.
                JSONObject configJson = new JSONObject(configData);
                parseAndProcessInterfaceDetails(configJson);
                parseAndProcessNetworkObjects(configJson);
                parseAndProcessNetworkObjectGroups(configJson);
                parseAndProcessServiceObjects(configJson);
                parseAndProcessServiceObjectGroups(configJson);
                parseAndProcessPolicyObjects(configJson);
			    populateUnUsedObjects();
            }


        }catch(Exception ex){
            ex.printStackTrace();
            throw new RuntimeException("Problem while parsing the config for the firewall " + resourceName + " of " + deviceType + " Vendor..", ex);
        }

    }

    /**
     * Builds one InterfaceDetails per interface returned by the gateway fetch, storing its address
     * as "ip/mask". Interfaces that declare a specific security zone also get their zone
     * membership recorded. Any exception, including a missing key, is printed and ends the loop,
     * keeping the interfaces read so far.
     */
    private void parseAndProcessInterfaceDetails(JSONObject ruleJson) throws Exception{
        try{
			JSONArray ifaceArray = null;
			// Mode 1 fetches interface data through the CLI call, and every other mode uses the
			// other fetch call. A null array leaves the interface and zone maps empty.
			if(this.fetchMode == 1 ){
                ifaceArray = CheckPointRuleMgmtUtil.getCPGatewayIfaceDetailsFromCli(rID,resourceName);
			}else{
                ifaceArray = CheckPointRuleMgmtUtil.getCPGatewayIfaceDetails(rID,resourceName);
            }
            if(ifaceArray != null){
               for(int k =0 ; k< ifaceArray.length() ; k++) {
                JSONObject ifaceJson = (JSONObject)ifaceArray.get(k);
       
                // getString throws when a key is absent. Each interface must carry the IPv4
                // address, mask, name and security-zone fields, or reading stops at it.
                String ipAddr = ifaceJson.getString("ipv4-address");
                String netMask = ifaceJson.getString("ipv4-network-mask");
                String name = ifaceJson.getString("name");
       
                InterfaceDetails interfaceDetailsObj = new InterfaceDetails(name);
                interfaceDetailsObj.setIP(ipAddr  + "/" + netMask);
                interfaceDetailsObj.setMask(netMask);
       
                String secZone = ifaceJson.getString("security-zone");
                // Only the string "true" counts as a zone flag. The specific-zone name then
                // becomes both alias and zone; otherwise the interface name is its own alias.
                if("true".equals(secZone)){
                    JSONObject zoneSettings = ifaceJson.getJSONObject("security-zone-settings");
                    String zoneName = zoneSettings.getString("specific-zone");
                    interfaceDetailsObj.setAliasName(zoneName);
                    interfaceDetailsObj.setInterfaceZone(zoneName);
       
                    // Appends the interface to its zone's list, creating the list for the first
                    // interface of a zone.
                    if(ifaceDetailsInZone.containsKey(zoneName)){
                        ArrayList ifaceList = ifaceDetailsInZone.get(zoneName);
                        ifaceList.add(name);
                        ifaceDetailsInZone.remove(zoneName);
                        ifaceDetailsInZone.put(zoneName,ifaceList);
                    }
       
                    else{
                        ArrayList ifaceList = new ArrayList();
                        ifaceList.add(name);
                        ifaceDetailsInZone.put(zoneName,ifaceList);
                    }
       
       
                    // A zone shared by several interfaces keeps only the last one here.
                    zoneDetailsObjMap.put(zoneName, interfaceDetailsObj);
                }
                else{
                    interfaceDetailsObj.setAliasName(name);
                }
       
                interfaceDetailsObjMap.put(name, interfaceDetailsObj);
                
               }
	    }
       }
       catch(Exception ex){
           ex.printStackTrace();
       }
    }

    /**
     * Turns each address-like entry of objects-dictionary into a NetworkObject keyed by name,
     * choosing fields by type: dns-domain, security-zone, address ranges, network or host. Groups
     * and services are ignored here and handled by later passes over the same array. getString
     * throws on a missing key and the catch ends the loop, so an entry lacking type, name,
     * comments or uid stops all entries after it.
     */
    private void parseAndProcessNetworkObjects(JSONObject jsonData) {
        try{
            JSONArray dataArray =  jsonData.getJSONArray("objects-dictionary");
            for(int i=0; i<dataArray.length(); i++){
                JSONObject dataJson = (JSONObject)dataArray.get(i);
                String type = dataJson.getString("type");
                String name = dataJson.getString("name");
                String comments = dataJson.getString("comments");
                // The value is discarded. The call throws, and so ends the loop, when the uid key
                // is absent.
                dataJson.getString("uid");

                NetworkObject netObj = new NetworkObject(name);
                netObj.setComment(comments);
                netObj.setNetworkObjType("Network");

                if("dns-domain".equals(type)){
                    netObj.setValueInConf(name);
                    netObj.setMembers(name);
                    netObjMap.put(name, netObj);
                    netObjList.add(name);
                }
                else if("security-zone".equals(type)){
                    if(zoneDetailsObjMap.containsKey(name)){
                        InterfaceDetails ifaceObj = zoneDetailsObjMap.get(name);
                        String ipAndMask = ifaceObj.getIP();
                        String ipArray[] = ipAndMask.split("/");
                        netObj.setValueInConf(ipAndMask);
                        netObj.setSubnet(ipArray[0]);
                        netObj.setSubnetMask(ipArray[1]);
                        // setIPAndIPIDInNetObj takes the mask before the address.
                        policyProcessorUtilityObject.setIPAndIPIDInNetObj(ipArray[1], ipArray[0], netObj);
                        netObjMap.put(name, netObj);
                        netObjList.add(name);
                    }
                    else{
                        netObj.setValueInConf(name);
                        netObj.setMembers(name);
                        netObjMap.put(name, netObj);
                        netObjList.add(name);
                    }
                }
                else if("address-range".equals(type) || "multicast-address-range".equals(type)){
                    String startIP = dataJson.getString("ipv4-address-first");
                    String endIP = dataJson.getString("ipv4-address-last");
                    netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(startIP,endIP));
                    netObj.setValueInConf(startIP + "-" + endIP);
                    netObj.setStartIP(startIP);
                    netObj.setEndIP(endIP);
                    netObj.setIPRange(startIP + "-" + endIP);
                    netObjMap.put(name, netObj);
                    netObjList.add(name);
                }
                else if("network".equals(type)){
                    // A network stores its subnet and mask. Its IP range and ID range are built
                    // from the subnet address alone, as "subnet-subnet".
                    String subnet = dataJson.getString("subnet4");
                    String subnetMask = dataJson.getString("subnet-mask");
                    netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(subnet, subnet));
                    netObj.setIPRange(subnet + "-" +subnet);
                    netObj.setValueInConf(subnet + "/" + subnetMask);
                    netObj.setSubnet(subnet);
                    netObj.setSubnetMask(subnetMask);
                    netObjMap.put(name, netObj);
                    netObjList.add(name);
                }
                else if("host".equals(type)){
                    // A host gets no start, end or subnet, so populateNetworkObjectsDataIntoDB
                    // falls back to its value in config, the bare address.
                    String ipAddress = dataJson.getString("ipv4-address");
                    if(ipAddress != null){
                        netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(ipAddress, ipAddress));
                        netObj.setIPRange(ipAddress + "-" + ipAddress);
                        netObj.setValueInConf(ipAddress);
                        netObj.setMembers(ipAddress);
                        netObjMap.put(name, netObj);
                        netObjList.add(name);
                    }
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Creates a FirewallGroupObject for each group entry whose members are not null, recording the
     * comma-joined member names. A member not already known by name becomes a NetworkObject built
     * from whatever address fields the member entry carries. A group can thus refer to objects
     * that never appear as top-level dictionary entries.
     */
    public void parseAndProcessNetworkObjectGroups(JSONObject jsonData){
        try{
            JSONArray dataArray =  jsonData.getJSONArray("objects-dictionary");
            for(int i=0; i<dataArray.length(); i++) {
                JSONObject dataJson = (JSONObject)dataArray.get(i);
                String type = dataJson.getString("type");
                if ("group".equals(type) && !dataJson.isNull("members")){
                    String name = dataJson.getString("name");
                    FirewallGroupObject groupObj = new FirewallGroupObject(name);

                    StringBuffer membersData = null;
                    JSONArray membersArray =  dataJson.getJSONArray("members");
                    for(int k = 0; k < membersArray.length(); k++){
                        JSONObject memberJson = (JSONObject)membersArray.get(k);
                        String memberName = memberJson.getString("name");
                        // A member seen before keeps its earlier model and is only added to the
                        // member list.
                        if(!netObjList.contains(memberName)){
                            String memComments = memberJson.getString("comments");
                            memberJson.getString("uid");

                            NetworkObject netObj = new NetworkObject(memberName);
                            netObj.setComment(memComments);

                            // Field precedence for a new member: an address range, then a subnet
                            // with mask, then a single address. Failing all three, the member name
                            // itself becomes its value.
                            if(!memberJson.isNull("ipv4-address-first") && !memberJson.isNull("ipv4-address-last")){
                                String memStartIP = memberJson.getString("ipv4-address-first");
                                String memEndIP = memberJson.getString("ipv4-address-last");
                                netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(memStartIP, memEndIP));
                                netObj.setValueInConf(memStartIP + "-" + memEndIP);
                                netObj.setStartIP(memStartIP);
                                netObj.setEndIP(memEndIP);
                                netObj.setIPRange(memStartIP + "-" + memEndIP);
                                netObjMap.put(memberName, netObj);
                                netObjList.add(memberName);
                            }
                            else if(!memberJson.isNull("subnet4") && !memberJson.isNull("subnet-mask")){
                                String memSubnet = memberJson.getString("subnet4");
                                String memSubnetMask = memberJson.getString("subnet-mask");
                                netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(memSubnet, memSubnet));
                                netObj.setIPRange(memSubnet + "-" + memSubnet);
                                netObj.setValueInConf(memSubnet + "/" + memSubnetMask);
                                netObj.setSubnet(memSubnet);
                                netObj.setSubnetMask(memSubnetMask);
                                netObjMap.put(memberName, netObj);
                                netObjList.add(memberName);
                            }
                            else if(!memberJson.isNull("ipv4-address")){
                                String memIpAddress = memberJson.getString("ipv4-address");
                                netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(memIpAddress, memIpAddress));
                                netObj.setIPRange(memIpAddress + "-" + memIpAddress);
                                netObj.setValueInConf(memIpAddress);
                                netObjMap.put(memberName, netObj);
                                netObjList.add(memberName);
                            }
                            else{
                                netObj.setValueInConf(memberName);
                                netObjMap.put(memberName, netObj);
                                netObjList.add(memberName);
                            }
                        }

                        // Member names are joined with commas, so members a and b give "a,b".
                        // getMembersRelatedInfoForDB later splits on the same comma.
                        if(membersData == null) {
                            membersData = new StringBuffer().append(memberName);
                        }
                        else {
                            membersData.append(",").append(memberName);
                        }

                    }

                    groupObj.setMembers(membersData.toString());
                    String comments = dataJson.getString("comments");
                    groupObj.setType("Network");
                    groupObj.setComment(comments);
                    netObjGroupMap.put(name, groupObj);
                    // Listing the group name as known stops a later group that contains this group
                    // from building a plain object for it.
                    if(!netObjList.contains(name)){
                        netObjList.add(name);
                    }

                }
            }
        }

        catch(Exception ex){
            ex.printStackTrace();
        }

    }



    /**
     * Creates a ServiceObject with start and end ports for each service entry of
     * objects-dictionary. The port field may be a single value, ">N" for N through 65535, or "<N"
     * for 0 through N. For "> 1024" the trimmed text after ">" gives start 1024 and end 65535.
     * Types without a port field get 0 and 0. An absent name, type, comments, uid or required port
     * ends the loop.
     */
    private void parseAndProcessServiceObjects(JSONObject jsonData) {
        try{
            StringUtils su = new StringUtils();
            JSONArray dataArray =  jsonData.getJSONArray("objects-dictionary");
            for(int i=0; i<dataArray.length(); i++){
                JSONObject dataJson = (JSONObject)dataArray.get(i);
                String type = dataJson.getString("type");
                String name = dataJson.getString("name");
                String comments = dataJson.getString("comments");
                dataJson.getString("uid");

                if("service-tcp".equals(type)){
                    String protoVal = "TCP";
                    String port = dataJson.getString("port");
                    ServiceObject serviceObj = new ServiceObject(name);
                    serviceObj.setServiceObjType("Service");
                    serviceObj.setComment(comments);
                    serviceObj.setProtocol(protoVal);
                    if(port.startsWith(">")){
                        port = su.substringAfter(port, ">").trim();
                        serviceObj.setServiceStartPort(port);
                        serviceObj.setServiceEndPort("65535");

                    }
                    else if(port.startsWith("<")){
                        port = su.substringAfter(port, "<").trim();
                        serviceObj.setServiceStartPort("0");
                        serviceObj.setServiceEndPort(port);
                    }
                    else {
                        serviceObj.setServiceStartPort(port);
                        serviceObj.setServiceEndPort(port);
                    }
                    // Both ends are defaulted to 0 only when neither was set.
                    if(serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
                        serviceObj.setServiceStartPort("0");
                        serviceObj.setServiceEndPort("0");
                    }
				    serviceObjMap.put(name, serviceObj);
                    serviceObjList.add(name);
                }
                else if("service-udp".equals(type)){
                    String protoVal = "UDP";
                    String port = dataJson.getString("port");
                    ServiceObject serviceObj = new ServiceObject(name);
                    serviceObj.setServiceObjType("Service");
                    serviceObj.setComment(comments);
                    serviceObj.setProtocol(protoVal);
                    if(port.startsWith(">")){
                        port = su.substringAfter(port, ">").trim();
                        serviceObj.setServiceStartPort(port);
                        serviceObj.setServiceEndPort("65535");
                    }
                    else if(port.startsWith("<")){
                        port = su.substringAfter(port, "<").trim();
                        serviceObj.setServiceStartPort("0");
                        serviceObj.setServiceEndPort(port);
                    }
                    else {
                        serviceObj.setServiceStartPort(port);
                        serviceObj.setServiceEndPort(port);
                    }
                    if(serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
                        serviceObj.setServiceStartPort("0");
                        serviceObj.setServiceEndPort("0");
                    }
                    serviceObjMap.put(name, serviceObj);
                    serviceObjList.add(name);
                }
                else if("service-sctp".equals(type)){
                    String protoVal = "SCTP";
                    String port = dataJson.getString("port");
                    ServiceObject serviceObj = new ServiceObject(name);
                    serviceObj.setServiceObjType("Service");
                    serviceObj.setComment(comments);
                    serviceObj.setProtocol(protoVal);
                    serviceObj.setServiceStartPort(port);
                    serviceObj.setServiceEndPort(port);
                    if(serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
                        serviceObj.setServiceStartPort("0");
                        serviceObj.setServiceEndPort("0");
                    }
                    serviceObjMap.put(name, serviceObj);
                    serviceObjList.add(name);
                }
                else if("CpmiGtpMmV0Service".equals(type) || "CpmiGtpMmV1Service".equals(type) || "CpmiGtpService".equals(type) || "CpmiGtpV1Service".equals(type)){
                    String port = dataJson.getString("port");

                    ServiceObject serviceObj = new ServiceObject(name);
                    serviceObj.setServiceObjType("Service");
                    serviceObj.setComment(comments);
                    if(port.startsWith(">")){
                        port = su.substringAfter(port, ">").trim();
                        serviceObj.setServiceStartPort(port);
                        serviceObj.setServiceEndPort("65535");
                    }
                    else if(port.startsWith("<")){
                        port = su.substringAfter(port, "<").trim();
                        serviceObj.setServiceStartPort("0");
                        serviceObj.setServiceEndPort(port);
                    }
                    else {
                        serviceObj.setServiceStartPort(port);
                        serviceObj.setServiceEndPort(port);
                    }
                    if(serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
                        serviceObj.setServiceStartPort("0");
                        serviceObj.setServiceEndPort("0");
                    }
                    serviceObjMap.put(name, serviceObj);
                    serviceObjList.add(name);
                }

                else if("service-other".equals(type) || "service-icmp".equals(type) || "service-icmp6".equals(type) || "service-rpc".equals(type)){
                    ServiceObject serviceObj = new ServiceObject(name);
                    serviceObj.setServiceObjType("Service");
                    serviceObj.setComment(comments);

                    if(serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
                        serviceObj.setServiceStartPort("0");
                        serviceObj.setServiceEndPort("0");
                    }
                    serviceObjMap.put(name, serviceObj);
                    serviceObjList.add(name);
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Follows the same flow as the network group pass, but for service-group entries. Unknown
     * members become ServiceObjects without protocol; a member with a port uses it as both start
     * and end, and one without gets 0 and 0. Each group records its comma-joined member names.
     */
    public void parseAndProcessServiceObjectGroups(JSONObject jsonData){
        try{
            JSONArray dataArray =  jsonData.getJSONArray("objects-dictionary");
            for(int i=0; i<dataArray.length(); i++) {
                JSONObject dataJson = (JSONObject)dataArray.get(i);
                String type = dataJson.getString("type");
                // A group whose members field is null or missing gets no group object at all.
                if ("service-group".equals(type) && !dataJson.isNull("members")){
                    String name = dataJson.getString("name");
                    FirewallGroupObject groupObj = new FirewallGroupObject(name);

                    StringBuffer membersData = null;
                    JSONArray membersArray =  dataJson.getJSONArray("members");
                    for(int k = 0; k < membersArray.length(); k++){
                        JSONObject memberJson = (JSONObject)membersArray.get(k);
                        String memberName = memberJson.getString("name");
                        if(!serviceObjList.contains(memberName)){
                            String memComments = memberJson.getString("comments");
                            memberJson.getString("uid");

                            ServiceObject serviceObj = new ServiceObject(memberName);
                            serviceObj.setServiceObjType("Service");
                            serviceObj.setComment(memComments);

                            if(!memberJson.isNull("port")){
                                String memPort = memberJson.getString("port");
                                serviceObj.setServiceStartPort(memPort);
                                serviceObj.setServiceEndPort(memPort);
                            }

                            if(serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
                                serviceObj.setServiceStartPort("0");
                                serviceObj.setServiceEndPort("0");
                            }
                            serviceObjMap.put(memberName, serviceObj);
                            serviceObjList.add(memberName);
                        }

                        if(membersData == null) {
                            membersData = new StringBuffer().append(memberName);
                        }
                        else {
                            membersData.append(",").append(memberName);
                        }

                    }
                    String comments = dataJson.getString("comments");
                    groupObj.setMembers(membersData.toString());
                    groupObj.setType("Service");
                    groupObj.setComment(comments);
                    serviceObjGroupMap.put(name, groupObj);
                    if(!serviceObjList.contains(name)){
                        serviceObjList.add(name);
                    }

                }
            }
        }

        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Walks the rulebase array. An entry with its own rulebase is a section whose name becomes the
     * policy of its rules; any other entry is a rule under the current policy. The current policy
     * starts as "<resource>_Policy" and then stays at the last section name read. For resource X
     * and [r1, section A{r2}, r3], r1 goes to "X_Policy", while r2 and r3 both go to A.
     */
    public void parseAndProcessPolicyObjects(JSONObject jsonData){
        String defaultPolicyName = resourceName + "_Policy";
		String policyName = defaultPolicyName;
        try{
            // Built before any rule is read, and it also fills zoneList, which setRuleData needs
            // to tell zone names apart from addresses.
            HashMap uidMap = getObjectDictionaryValues(jsonData);
            JSONArray dataArray =  jsonData.getJSONArray("rulebase");
            // The cached resource name is what install-on targets are compared with in
            // setRuleData.
            String resName = (String)LaCacheManager.getInstance().getResourceName(rID);
            for(int i=0; i<dataArray.length(); i++) {
                JSONObject dataJson = (JSONObject)dataArray.get(i);
                if(!dataJson.isNull("rulebase")) {
                    JSONArray ruleArray =  dataJson.getJSONArray("rulebase");
                    for(int k = 0; k < ruleArray.length(); k++){
                        JSONObject ruleJson = (JSONObject)ruleArray.get(k);
                        // The name is read inside the loop over a section's rules, so a section
                        // with an empty rulebase does not change the current policy.
                        policyName = dataJson.getString("name");
                        setRuleData(ruleJson,uidMap,policyName,resName);
                    }

                }
                else{
                    setRuleData(dataJson,uidMap,policyName,resName);
                }


            }
        }

        catch(Exception ex){
            ex.printStackTrace();
        }
    }

	/**
	 * Turns one access-rule entry into a RuleObject and appends it to its policy's list; other
	 * entry types are ignored. Rule fields hold uids, each resolved through uidMap to the
	 * dictionary entry's name, and uids missing from the map are dropped. A rule is kept only when
	 * it is installed on "Policy Targets" or on this resource and its action uid is in the map.
	 */
	private void setRuleData(JSONObject dataJson,HashMap uidMap,String policyName,String resName){
		try{
		    String type = dataJson.getString("type");
		    if("access-rule".equals(type)){
			String actionUid = dataJson.getString("action");
			// One matching install-on target is enough: a case-insensitive match on "Policy
			// Targets" or the resource's cached name makes the rule apply, and later targets do
			// not undo that.
			JSONArray installOnAry = dataJson.getJSONArray("install-on");
			boolean isApplicableRule = false;
			for(int l = 0 ; l < installOnAry.length() ; l++) {
				String uidData = installOnAry.get(l).toString();
				if(uidMap.containsKey(uidData)){
				Properties props = (Properties)uidMap.get(uidData);
				String installedTarget = props.getProperty("name");
				if(installedTarget.equalsIgnoreCase("Policy Targets") || installedTarget.equalsIgnoreCase(resName)){
					isApplicableRule = true;
				}
				}
			}
			if(uidMap.containsKey(actionUid) && isApplicableRule){
                Properties props = (Properties)uidMap.get(actionUid);
                String action = props.getProperty("name");
                // Only Drop and Accept are mapped, to deny and permit. Any other action name is
                // stored as the dictionary gives it.
                if("Drop".equals(action)){
                    action = "deny";
                }
                else if("Accept".equals(action)){
                    action = "permit";
                }
                String comments = dataJson.getString("comments");
                StringBuilder dstBuilder = null;
                StringBuilder dstZoneBuilder = null; 
                JSONArray dstArray = dataJson.getJSONArray("destination");
                // Names are joined with commas in array order. A name that is also a known zone
                // goes into the zone list too, so destinations Z1 (a zone) and H1 give address
                // "Z1,H1" and zone "Z1".
                for(int k = 0 ; k < dstArray.length() ; k++) {
                    String dstUidData = dstArray.get(k).toString();
                    if(uidMap.containsKey(dstUidData)){
                        props = (Properties)uidMap.get(dstUidData);
                        String dstname = props.getProperty("name");
                        if(zoneList.contains(dstname)){
                            if(dstZoneBuilder == null) {
                                dstZoneBuilder = new StringBuilder().append(dstname);
                            }
                           else {
                                    dstZoneBuilder.append(",").append(dstname);
                           }
                        }
                        if(dstBuilder == null) {
                            dstBuilder = new StringBuilder().append(dstname);
                        }
                        else {
                            dstBuilder.append(",").append(dstname);
                        }

                    }
                }
                // Only the exact string "true" counts as enabled; any other value gives status No.
                String ruleStatus = dataJson.getString("enabled");
                if("true".equals(ruleStatus)){
                    ruleStatus="Yes";
                }
                else {
                    ruleStatus="No";
                }

                String ruleName = null;
                // An absent or empty name falls back to the rule-number. The trim check below also
                // covers a name made only of spaces.
                if(dataJson.isNull("name") || dataJson.getString("name").equals("")){
					ruleName = dataJson.getString("rule-number");
                }else{
					ruleName = dataJson.getString("name");
				}
                
                if(ruleName == null || ruleName.trim().equals("")){
                    ruleName = dataJson.getString("rule-number");
                }
				// rule-number is required even when the rule has a name, because
				// populateRuleInfoIntoDB parses it as the numeric RULE_NUMBER.
				String ruleNum = dataJson.getString("rule-number");

                StringBuilder serviceBuilder = null; 
                JSONArray serviceArray = dataJson.getJSONArray("service");
                for(int k = 0 ; k < serviceArray.length() ; k++) {
                    String serviceUidData = serviceArray.get(k).toString();
                    if(uidMap.containsKey(serviceUidData)){
                        props = (Properties)uidMap.get(serviceUidData);
                        String servicename = props.getProperty("name");
                        if(serviceBuilder == null) {
                            serviceBuilder = new StringBuilder().append(servicename);
                        }
                        else {
                            serviceBuilder.append(",").append(servicename);
                        }

                    }
                }
                StringBuilder srcBuilder = null;
                StringBuilder srcZoneBuilder = null;
                // Sources are collected the same way as destinations, with zone names also copied
                // into the source zone list.
                JSONArray srcArray = dataJson.getJSONArray("source");
                for(int k = 0 ; k < srcArray.length() ; k++) {
                    String srcUidData = srcArray.get(k).toString();
                    if(uidMap.containsKey(srcUidData)){
                        props = (Properties)uidMap.get(srcUidData);
                        String srcname = props.getProperty("name");
                        if(zoneList.contains(srcname)){
                            if(srcZoneBuilder == null) {
                                srcZoneBuilder = new StringBuilder().append(srcname);
                            }
                            else {
                                srcZoneBuilder.append(",").append(srcname);
                            }
                        }
                        if(srcBuilder == null) {
                            srcBuilder = new StringBuilder().append(srcname);
                        }
                        else {
                            srcBuilder.append(",").append(srcname);
                        }

                    }
                }
                // Logging is enabled only when the track type uid resolves to the name "Log". Any
                // other track, or an unknown uid, leaves it disabled.
                String logStatus = "disable";
                JSONObject logObj = dataJson.getJSONObject("track");
                String uidType = logObj.getString("type");
                if(uidMap.containsKey(uidType)){
                    props = (Properties)uidMap.get(uidType);
                    String logname = props.getProperty("name");
                    if("Log".equals(logname)){
                        logStatus = "enable";
                    }
                }

                boolean accountingStatus = false;
                // The accounting flag is optional, and only the string "true" sets the Accounting
                // log level.
                if(!logObj.isNull("accounting") && "true".equals(logObj.getString("accounting"))){
                    accountingStatus = true;
                }
                RuleObject ruleObj = new RuleObject();
                ruleObj.setName(ruleName);
				ruleObj.setRulenumber(ruleNum);
                // Unset addresses, zones and services stay null on the RuleObject.
                // populateRuleInfoIntoDB then skips resolving them and writes Any for them in the
                // mapping rows.
                if(srcBuilder != null){
                    ruleObj.setSrcAddr(srcBuilder.toString());
                }
                if(dstBuilder != null){
                    ruleObj.setDstAddr(dstBuilder.toString());
                }
                if(srcZoneBuilder != null){
                    ruleObj.setSrcZone(srcZoneBuilder.toString());
                }
                if(dstZoneBuilder != null){
                    ruleObj.setDstZone(dstZoneBuilder.toString());
                }
                if(serviceBuilder != null){
                    ruleObj.setService(serviceBuilder.toString());
                }
                ruleObj.setLog(logStatus);
                if(accountingStatus){
                    ruleObj.setLogLevel("Accounting");
                }
                ruleObj.setStatus(ruleStatus);
                ruleObj.setAction(action);
                ruleObj.setRuleComment(comments);

                // Removing and re-putting an existing key moves that policy to the end of the
                // LinkedHashMap's order. Policies are therefore written in the order of their most
                // recently added rule.
                if(policyObjMap.containsKey(policyName)){
                    Vector<RuleObject>  ruleObjList = policyObjMap.remove(policyName);
                    ruleObjList.add(ruleObj);
                    policyObjMap.put(policyName, ruleObjList);
                }
                else{
                    Vector<RuleObject>  ruleObjList = new Vector<RuleObject> ();
                    ruleObjList.add(ruleObj);
                    policyObjMap.put(policyName, ruleObjList);
                }

            }
		    }
	}
	catch(Exception ex){
            ex.printStackTrace();
        }

	}

	/**
	 * Maps each dictionary entry's uid to Properties holding its name, type and comments; when a
	 * uid repeats, the first entry wins. It also collects security-zone names into zoneList
	 * without duplicates. A missing key ends the loop, and the method returns what was mapped so
	 * far.
	 */
	private HashMap getObjectDictionaryValues(JSONObject jsonData){
        HashMap<String,Properties> dataMap = new HashMap();
        try{
            JSONArray dataArray =  jsonData.getJSONArray("objects-dictionary");
            for(int i=0; i<dataArray.length(); i++){
                JSONObject dataJson = (JSONObject)dataArray.get(i);
		String comments = dataJson.getString("comments");
		String name = dataJson.getString("name");
		String type = dataJson.getString("type");
		String uid = dataJson.getString("uid");
		Properties props = new Properties();
		props.setProperty("comments",comments);
		props.setProperty("name",name);
		props.setProperty("type",type);
		if(!dataMap.containsKey(uid)){
			dataMap.put(uid,props);
		}
		if("security-zone".equals(type) && (!zoneList.contains(name))){
			zoneList.add(name);
		}

	    }
	}
	catch(Exception ex){
            ex.printStackTrace();
        }
	return dataMap;

  }


    /**
     * Writes the parsed models in dependency order: interfaces, objects, groups, policies, rules
     * and finally usage flags. Group rows need the display values that object population puts into
     * the info maps. Rule rows need those values, the allObjects names and the policy IDs. Any
     * exception is printed and stops the remaining steps, and nothing here rolls back add calls
     * already made.
     */
    @Override
    public void processResultsAndPopulateIntoDB(Long rID, String deviceType, String resourceName) {
        try{
            DataObject doo = DataAccess.constructDataObject();

            // Interface rows are committed inside populateInterfaceDetailsIntoDB with their own
            // DataObject. Network and service object rows share doo and are added together.
            populateInterfaceDetailsIntoDB(rID, interfaceDetailsObjMap, deviceType, resourceName);
            populateNetworkObjectsDataIntoDB(doo, rID, netObjMap, deviceType, resourceName);
            populateServiceObjectsDataIntoDB(doo, rID, serviceObjMap, deviceType, resourceName);
            DataAccess.add(doo);

            doo = DataAccess.constructDataObject();

            // Network groups are written before service groups into the same DataObject. Each
            // group type looks up members only in its own info map.
            populateObjectsGroup(doo, netObjGroupMap, rID, deviceType, resourceName, "Network");
            populateObjectsGroup(doo, serviceObjGroupMap, rID, deviceType, resourceName, "Service");
            DataAccess.add(doo);

            // Commits the PolicyDetails rows on their own and fills policyNameVsIDMap, which the
            // rule step below reads.
            populatePolicyInfoIntoDB(policyObjMap, rID, deviceType, resourceName);

            doo = DataAccess.constructDataObject();
            populateRuleInfoIntoDB(doo, policyObjMap, rID, deviceType, resourceName);
            DataAccess.add(doo);

            LOGGER.log(Level.INFO, " ### Services for which ports are not resolved ### "+unknownPorts);

            // usedObjects and usedInterfaces are complete only after every rule has been
            // processed, so the usage updates come last.
            policyProcessorUtilityObject.updateObjectsWithUsageInfo(rID, deviceType, resourceName, usedObjects);
            policyProcessorUtilityObject.updateInterfaceDetailsWithUsageInfo(rID, deviceType, resourceName, usedInterfaces);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Adds one InterfaceDetails row per parsed interface and commits them in one add call,
     * recording every name in allInterfaces. Exceptions are printed and not passed on, so a
     * failure here does not stop object population.
     */
    private void populateInterfaceDetailsIntoDB(Long rID, LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap, 
                                                                                String deviceType, String resourceName) throws Exception{
        try{
            DataObject doo = DataAccess.constructDataObject();
            if(interfaceDetailsObjMap != null && !interfaceDetailsObjMap.isEmpty()){
                LOGGER.fine("populating Interface Details.....");
                String objName = null;
                InterfaceDetails interfaceDetailsObj = null;
                for(Map.Entry<String, InterfaceDetails> entry : interfaceDetailsObjMap.entrySet()){
                    interfaceDetailsObj = entry.getValue();
                    objName = interfaceDetailsObj.getInterfaceName();
                    allInterfaces.add(objName);
                    String ip = interfaceDetailsObj.getIP();
                    String interfaceZone = interfaceDetailsObj.getInterfaceZone();
                    if(ip != null && !"".equals(ip) && !"null".equals(ip)){
                        ip = ip.replaceAll(" ", "/");
                    }

                    Row interfaceDetailsRow = new Row("InterfaceDetails");
                    interfaceDetailsRow.set("RID", rID);
                    interfaceDetailsRow.set("INTERFACE_NAME", objName);
                    if( ip != null) {
                        interfaceDetailsRow.set("IPADDRESS", ip);
                    }
                    // Only interfaces with a zone get ALIAS_NAME and INTERFACE_NETWORK_ZONE, both
                    // set to the zone name.
                    if( interfaceZone != null && !"".equals(interfaceZone)) {
                        interfaceDetailsRow.set("ALIAS_NAME", interfaceZone);
                        interfaceDetailsRow.set("INTERFACE_NETWORK_ZONE", interfaceZone);
                    }


                    doo.addRow(interfaceDetailsRow);
                }

                DataAccess.add(doo);

            }
            else{
                LOGGER.info("No Interfaces Found.....");
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Adds one FirewallObjects row and one matching ObjectToChildOneToNMapping row per network
     * object to the caller's DataObject. It records each object's display value in netObjInfoMap
     * and its name in allObjects for later group and rule resolution. Failures are rethrown
     * wrapped with the resource name.
     */
    private void populateNetworkObjectsDataIntoDB(DataObject doo, Long rID, LinkedHashMap<String, NetworkObject> netObjMap, 
                                                                            String deviceType, String resourceName) throws Exception{
        try{
            if(netObjMap != null && !netObjMap.isEmpty()){
                LOGGER.fine("populating Network Objects.....");
                String objName = null;
                NetworkObject netObj = null;
                String subnet = null;
                String subnetMask = null;
                String startIP = null;
                String endIP = null;
                String ipRange = null;
                String ipIDRange = null;
                String value = null;
                String[] minMaxID = null;
                Row networkObjRow = null;

                for(Map.Entry<String, NetworkObject> entry : netObjMap.entrySet()){
                    objName = entry.getKey();
                    netObj = entry.getValue();                    
                    subnet = netObj.getSubnet();
                    subnetMask = netObj.getSubnetMask();
                    startIP = netObj.getStartIP();
                    endIP = netObj.getEndIP();
                    ipRange = netObj.getIPRange();
                    ipIDRange = netObj.getIPRangeID();
                    netObj.getNetworkObjType();

                    // Value precedence: "subnet/mask" when both are set, else "start-end" for
                    // ranges, else the object's value in config. The last case covers hosts,
                    // domains and zones without an interface.
                    if(subnet != null && subnetMask != null){
                        value = subnet + "/" + subnetMask;
                    }
                    else if(startIP != null && endIP != null){
                        value = startIP + "-" + endIP ;
                    }
                    else{
                        value = null;
                    }

                    networkObjRow = new Row("FirewallObjects");
                    networkObjRow.set("RID", rID);
                    networkObjRow.set("NAME", netObj.getName());
                    if (value == null) {
                        value = netObj.getValueInConf();
                    }
                    networkObjRow.set("VALUE_IN_CONFIG", value);
                    // SUBNET and SUBNETWORK_ID are derived through IPRange from the mask and
                    // subnet. Both are left unset when getNetwork returns null.
                    subnet = IPRange.getNetwork(subnetMask, subnet);
                    if(subnet != null){
                        networkObjRow.set("SUBNET", subnet);
                        networkObjRow.set("SUBNETWORK_ID", String.valueOf(IPRange.getIPNumber(subnet)));
                    }
                    if(subnetMask != null){
                        networkObjRow.set("SUBNET_MASK", subnetMask );
                    }
                    networkObjRow.set("START_IP", startIP);
                    networkObjRow.set("END_IP", endIP);
                    // STARTIP_ID and ENDIP_ID come from splitting the ID range on "-". Only
                    // objects with a start IP, that is ranges, get them.
                    if(startIP != null && ipIDRange != null){
                        minMaxID = ipIDRange.split("-");
                        networkObjRow.set("STARTIP_ID", minMaxID[0]);
                        networkObjRow.set("ENDIP_ID", minMaxID[1]);
                    }
                    if(ipRange != null){
                        networkObjRow.set("IP_RANGE", ipRange);
                    }
                    if(ipIDRange != null){
                        networkObjRow.set("IPRANGE_ID", ipIDRange);
                    }
                    networkObjRow.set("OBJECT_TYPE", "Network");
                    networkObjRow.set("TO_DISPLAY", value);

                    netObjInfoMap.put(objName, value);

                    LOGGER.log(Level.FINE, " CheckPointPolicyProcessor :::: FirewallObjects ROW is :::::::: {0} ", networkObjRow);
                    // Generating the key inside the shared lock fills OBJID before addRow, so the
                    // child mapping row below can refer to it. The same lock object guards
                    // FirewallObjects key generation in every method here.
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(networkObjRow);
                    }
                    doo.addRow(networkObjRow);
                    Object objID = networkObjRow.get("OBJID");

                    // A plain object maps to a single child row whose details are its own value.
                    // LINK_NEEDED is No because it nests no group.
                    Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
                    objToChildOneToNMapRow.set("RID", rID);
                    objToChildOneToNMapRow.set("OBJID", objID);
                    objToChildOneToNMapRow.set("NAME", objName);
                    objToChildOneToNMapRow.set("OBJECT_DETAILS", value);
                    objToChildOneToNMapRow.set("LINK_NEEDED", "No");


                    synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                        DataAccess.generateValues(objToChildOneToNMapRow);
                    }

                    doo.addRow(objToChildOneToNMapRow);

                    allObjects.add(objName);

                }

            }
            else{
                LOGGER.info("No Network Objects Found.....");
            }
        }
        catch(Exception exp){
            throw new Exception("Problem while populating Network Objects "
                    + "Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }

    /**
     * Uses the same row pattern as network objects, with a port description as the value. TCP and
     * UDP give "TCP 80-80" style text, or "Any TCP" or "Any UDP" when both ends are 0. Every other
     * protocol, or none, gives a bare "start-end" such as "0-0". The text goes to VALUE_IN_CONFIG,
     * TO_DISPLAY and serviceObjInfoMap, from where extractPortInfo later parses it.
     */
    private void populateServiceObjectsDataIntoDB(DataObject doo, Long rID, LinkedHashMap<String, ServiceObject> serviceObjMap, 
                                                                            String deviceType, String resourceName) throws Exception{
        try{
            if(serviceObjMap != null && !serviceObjMap.isEmpty()){

                LOGGER.fine("populating Service Objects.....");

                String objName = null;
                ServiceObject serviceObj = null;
                String protocol = null;
                String startport = null;
                String endport = null;
                String portDetails = null;

                Row serviceObjRow = null;

                for(Map.Entry<String, ServiceObject> entry : serviceObjMap.entrySet()){
                    objName = entry.getKey();
                    serviceObj = entry.getValue();
                    protocol = serviceObj.getProtocol();
                    startport = serviceObj.getServiceStartPort();
                    endport = serviceObj.getServiceEndPort();
                    serviceObj.getServiceObjType();

                    if("TCP".equals(protocol)){
                        if("0".equals(startport) && "0".equals(endport)){
                            portDetails = "Any" + " " + "TCP";
                        }
                        else{
                            portDetails = "TCP" + " " + startport + "-" + endport;
                        }
                    }
                    else if("UDP".equals(protocol)){
                        if("0".equals(startport) && "0".equals(endport)){
                            portDetails = "Any" + " " + "UDP";
                        }
                        else{
                            portDetails = "UDP" + " " + startport + "-" + endport;
                        }
                    }
                    else{
                        portDetails = startport + "-" + endport;
                    }

                    serviceObjRow = new Row("FirewallObjects");
                    serviceObjRow.set("RID", rID);
                    serviceObjRow.set("NAME", serviceObj.getName());
                    serviceObjRow.set("PROTOCOL", protocol);
                    serviceObjRow.set("VALUE_IN_CONFIG", portDetails);

                    serviceObjRow.set("OBJECT_TYPE", "Service");
                    serviceObjRow.set("TO_DISPLAY", portDetails);

                    // Keyed by the object's own name, which is how group and rule members find
                    // this port text.
                    serviceObjInfoMap.put(serviceObj.getName(), portDetails);


                    LOGGER.log(Level.FINE, " CheckPointPolicyProcessor :::: FirewallObjects ROW is :::::::: {0} ", serviceObjRow);
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(serviceObjRow);
                    }
                    doo.addRow(serviceObjRow);

                    Object objID = serviceObjRow.get("OBJID");

                    Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
                    objToChildOneToNMapRow.set("RID", rID);
                    objToChildOneToNMapRow.set("OBJID", objID);
                    objToChildOneToNMapRow.set("NAME", serviceObj.getName());
                    objToChildOneToNMapRow.set("OBJECT_DETAILS", portDetails);
                    objToChildOneToNMapRow.set("LINK_NEEDED", "No");


                    synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                        DataAccess.generateValues(objToChildOneToNMapRow);
                    }

                    doo.addRow(objToChildOneToNMapRow);

                    allObjects.add(objName);
                }

            }
            else{
                LOGGER.info("No Service Objects Found.....");
            }
        }
        catch(Exception exp){
            throw new Exception("Problem while populating Service Objects "
                    + "Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }


    /**
     * Writes one FirewallObjects row per group of the given type, plus one child mapping row per
     * member. Members are resolved through getMembersRelatedInfoForDB with forRuleInfo false, so
     * nothing is marked as used here. A group's display value enters the info map only when its
     * own row is built. A group listing another group therefore resolves it fully only if that
     * group was written earlier in map order.
     */
    private void populateObjectsGroup(DataObject doo, LinkedHashMap<String, FirewallGroupObject> objGroupMap, Long rID, 
                            String deviceType, String resourceName, String objectGroupType) throws Exception{
        String objName = "";
        try{
            LOGGER.fine("populating "+objectGroupType+" Objects Groups.....");
            if(objGroupMap != null && !objGroupMap.isEmpty()){
                String members;
                FirewallGroupObject groupObj;
                String objGroupType;
                String objGroupName;
                String[] results = null;
                String memberDetails = null;
                String memberSubNetworkDetails = null;
                String memberSubnetMaskDetails = null;
                String memberIPRangeDetails = null;
                String memberIDDetails = null;
                Row firewallObjRow = null;
                for(Map.Entry<String, FirewallGroupObject> entry : objGroupMap.entrySet()){

                    // The scratch set is per group, so clearing it first keeps one group's
                    // unresolved names out of the next.
                    unResolvedObjectsSet.clear();//empty the list each time a new obj group is processed
                    objName = entry.getKey();
                    groupObj = entry.getValue();
                    members = groupObj.getMembers();
                    objGroupType = groupObj.getType();
                    objGroupName  = groupObj.getName();
                    results = null;
                    if(members != null){
                        results = getMembersRelatedInfoForDB(members, rID, objGroupType, false);

                         if(!unResolvedObjectsSet.isEmpty()){
                            // Stored as a clone because the scratch set is cleared again for the
                            // next group and for every rule.
                            HashSet<String> toMemorize = (HashSet<String>) unResolvedObjectsSet.clone();
                            objGroupUnResolvedMembers.put(objName, toMemorize);
                        }
                    }

                    memberDetails = null;
                    memberSubNetworkDetails = null;
                    memberSubnetMaskDetails = null;
                    memberIPRangeDetails = null;
                    memberIDDetails = null;
                    if(results != null){
                        // From here members is the "<br>"-joined name list rather than the
                        // comma-joined one, and VALUE_IN_CONFIG and the split below use it. For
                        // members a and b it is "a<br>b".
                        members = results[0];
                        memberDetails = results[1];

                        // Network groups also keep their members' subnet, mask, range and ID
                        // lists. That lets them stand in for a plain object when nested in a rule
                        // or another group.
                        if(objGroupType.equals("Network")){
                            memberSubNetworkDetails = results[2];
                            memberSubnetMaskDetails = results[3];
                            memberIPRangeDetails = results[4];
                            memberIDDetails = results[5];

                            ArrayList <String> objGroupMemberDetails = new ArrayList<String>();
                            objGroupMemberDetails.add(memberSubNetworkDetails);
                            objGroupMemberDetails.add(memberSubnetMaskDetails);
                            objGroupMemberDetails.add(memberIPRangeDetails);
                            objGroupMemberDetails.add(memberIDDetails);

                            if(objGroupType.equals("Network")){
                                netObjGroupMemberDetailsMap.put(objName, objGroupMemberDetails);
                            }
                        }
                    }

                    firewallObjRow = new Row("FirewallObjects");
                    firewallObjRow.set("RID", rID);
                    firewallObjRow.set("NAME", objGroupName);


                    if(objGroupType.equals("Network")){
                        firewallObjRow.set("INTERFACE_NAME", groupObj.getInterfaceName());
                        firewallObjRow.set("VALUE_IN_CONFIG", members);
                        firewallObjRow.set("SUBNET", memberSubNetworkDetails);
                        firewallObjRow.set("SUBNET_MASK", memberSubnetMaskDetails);
                        firewallObjRow.set("IP_RANGE", memberIPRangeDetails);
                        firewallObjRow.set("IPRANGE_ID", memberIDDetails);
                        firewallObjRow.set("OBJECT_TYPE", "Network");
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("TO_DISPLAY", memberDetails);

                        // The group's display value may contain "<br>", which is how
                        // getMembersRelatedInfoForDB later recognizes a member as a group.
                        netObjInfoMap.put(objGroupName, memberDetails);
                    }
                    else if(objGroupType.equals("Service")){
                        firewallObjRow.set("VALUE_IN_CONFIG", members);
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("OBJECT_TYPE", "Service");
                        firewallObjRow.set("TO_DISPLAY", memberDetails);

                        serviceObjInfoMap.put(objGroupName, memberDetails);
                    }

                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(firewallObjRow);
                    }

                    doo.addRow(firewallObjRow);
                    Long objID = (Long) firewallObjRow.get("OBJID");

                    String [] ObjGrps = null;
                    if(members != null){
                        // One child row per member name. LINK_NEEDED is Yes when the member is
                        // itself a group in the same map, marking a nested group.
                        ObjGrps = members.split("<br>");


                        for(String objElement : ObjGrps){
                            objElement = objElement != null ? objElement.replace("<br>", "\n") : objElement;
                            Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
                            objToChildOneToNMapRow.set("RID", rID);
                            objToChildOneToNMapRow.set("OBJID", objID);
                            objToChildOneToNMapRow.set("NAME", objGroupName);
                            objToChildOneToNMapRow.set("OBJECT_DETAILS", objElement);

                            if (objGroupMap.containsKey(objElement)) {
                                    objToChildOneToNMapRow.set("LINK_NEEDED", "Yes");
                            } else {
                                    objToChildOneToNMapRow.set("LINK_NEEDED", "No");
                            } 

                            synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                                DataAccess.generateValues(objToChildOneToNMapRow);
                            }
                            doo.addRow(objToChildOneToNMapRow);

                        }
                    }

                    // Group names join allObjects too, so a rule that uses a group marks it as
                    // used.
                    allObjects.add(objName);
                }
            }
        }
        catch(Exception exp){
            throw new Exception("Problem while populating "+objectGroupType+" Objects Groups "
                    + "Details with group name as::"+objName+" into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }

    /**
     * Resolves a comma-separated member list against the in-memory models and returns six strings:
     * member names joined by "<br>", display details joined by "<br>", and, for Network only,
     * comma-joined subnets, masks, IP ranges and ID ranges. Names it cannot resolve go into
     * unResolvedObjectsSet. With forRuleInfo true, known members and their nested group members
     * are marked as used. For Service, the four network slots stay null.
     */
    private String[] getMembersRelatedInfoForDB(String members, Long rID, String objGroupType, boolean forRuleInfo) throws Exception{
        String [] results = new String[6];

        try{
            StringBuilder memberBuffer = new StringBuilder();
            StringBuilder memberDetailsBuffer = new StringBuilder();
            StringBuilder memberSubNetworkDetailsBuffer = new StringBuilder();
            StringBuilder memberSubNetMaskDetailsBuffer = new StringBuilder();
            StringBuilder memberIPRangeDetailsBuffer = new StringBuilder();
            StringBuilder memberIPIDDetailsBuffer = new StringBuilder();
            String value = null;
            String temp = null;
            int length = 0;

            String [] membersArray = members.split(",");

            for(String member : membersArray){
                // Quotes are removed and spaces trimmed, so a quoted member with surrounding
                // spaces is looked up by its bare name.
                member = member.replace("\"", "");
                member = member.trim();

                if(member!=null) {

                    if(allObjects.contains(member) && forRuleInfo){
                        usedObjects.add(member);
                        addToUsedObjectsList(member);
                    }

                    memberBuffer.append(member);

                    HashMap<String, String> objInfoMap = null;
                    // Any and All, in any case, are their own values. Every other member is looked
                    // up in the info map of its type, which is filled while objects and groups are
                    // written.
                    if(!member.equalsIgnoreCase("Any") && !member.equalsIgnoreCase("All")){
                        if("Network".equals(objGroupType)){
                            objInfoMap = netObjInfoMap;
                        }
                        else if("Service".equals(objGroupType)){
                            objInfoMap = serviceObjInfoMap;
                        }
                        value = objInfoMap.get(member);
                    }
                    else{
                        value = member;
                    }


                    // A value with "<br>" after its first character is a group's detail list. It
                    // is written as "name(Group): " followed by the lines, each later line padded
                    // with as many spaces as that prefix has characters. Member g1 with value
                    // "a(1)<br>b(2)" gives "g1(Group): a(1)<br>", then eleven spaces and "b(2)".
                    if(value != null && value.indexOf("<br>")>0 ){
                        temp = member + "(Group): ";
                        memberDetailsBuffer.append(temp);
                        length = temp.length();
                        String spaceString = "";
                        for(int k=0;k<length;k++){
                            spaceString = spaceString + " ";
                        }
                        String[] valArray = value.split("<br>");

                        int valLength = valArray.length;

                        for(int j=0;j<valLength;j++){
                            temp = valArray[j];

                            memberDetailsBuffer.append(temp);
                            if(j<(valLength-1)) {
                                memberDetailsBuffer.append("<br>");
                                memberDetailsBuffer.append(spaceString);
                            }
                        }

                    }
                    else if(value != null &&!member.equals(value)){
                        memberDetailsBuffer.append(member);
                        memberDetailsBuffer.append("(");
                        memberDetailsBuffer.append(value);
                        memberDetailsBuffer.append(")");
                    }
                    else if("Service".equals(objGroupType)){
                        String defaultServiceObj = serviceToPortMap.get(member.toUpperCase());
                        if(defaultServiceObj != null){
                            memberDetailsBuffer.append(defaultServiceObj);
                        }
                        else{
                            unResolvedObjectsSet.add(member);
                            memberDetailsBuffer.append(member);
                        }
                    }
                    else{
                        memberDetailsBuffer.append(member);
                    }

                    if(objGroupType.equals("Network")){
                        // Network metadata comes only from netObjMap or
                        // netObjGroupMemberDetailsMap. When neither knows the member, the
                        // utility's getIPNumber is asked to read it as a literal address. A null
                        // result, or one equal to the member, marks it unresolved.
                        String [] networkObjMetaData = getNetworkSpecificValuesFromObjectsTable(member, rID, objGroupType);

                        // A rule using a group inherits the names left unresolved when that group
                        // was written, plus the group name itself.
                        if(forRuleInfo && objGroupUnResolvedMembers.containsKey(member)){
                            unResolvedObjectsSet.addAll(objGroupUnResolvedMembers.get(member));
                            unResolvedObjectsSet.add(member);
                        }
                        if(networkObjMetaData != null){
                            temp = networkObjMetaData[0];
                            memberSubNetworkDetailsBuffer.append(temp);
                            memberSubNetworkDetailsBuffer.append(",");

                            temp = networkObjMetaData[1];
                            memberSubNetMaskDetailsBuffer.append(temp);
                            memberSubNetMaskDetailsBuffer.append(",");

                            temp = networkObjMetaData[2];
                            memberIPRangeDetailsBuffer.append(temp);
                            memberIPRangeDetailsBuffer.append(",");

                            temp = networkObjMetaData[3];
                            // A member with metadata but no ID range is unresolved and adds
                            // nothing to the ID list, so that list can be shorter than the other
                            // three.
                            if(temp == null  || "null".equals(temp) || "".equals(temp.trim())){
                                unResolvedObjectsSet.add(member);
                            }
                            else{
                                memberIPIDDetailsBuffer.append(temp);
                                memberIPIDDetailsBuffer.append(",");
                            }
                        }
                        else{
                            String ipIDRangeStr = policyProcessorUtilityObject.getIPNumber(member);
                            if(ipIDRangeStr == null  || member.equals(ipIDRangeStr)){
                                unResolvedObjectsSet.add(member);
                            }
                            else{
                                memberIPIDDetailsBuffer.append(ipIDRangeStr);
                                memberIPIDDetailsBuffer.append(",");
                            }

                        }
                    }

                    // Every member, resolved or not, is followed by a "<br>" in both lists, so
                    // slots 0 and 1 stay aligned member by member.
                    memberBuffer.append("<br>");
                    memberDetailsBuffer.append("<br>");
                }
            }
            // removeLastDelimeter drops the trailing separator left by the loop, so members a and
            // b give "a<br>b".
            results[0] = policyProcessorUtilityObject.removeLastDelimeter(memberBuffer, "<br>");
            results[1] = policyProcessorUtilityObject.removeLastDelimeter(memberDetailsBuffer, "<br>");
            if(objGroupType.equals("Network")){
                results[2] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetworkDetailsBuffer, ",");
                results[3] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetMaskDetailsBuffer, ",");
                results[4] = policyProcessorUtilityObject.removeLastDelimeter(memberIPRangeDetailsBuffer, ",");
                results[5] = policyProcessorUtilityObject.removeLastDelimeter(memberIPIDDetailsBuffer, ",");
            }
        }
        catch(Exception ee){
            ee.printStackTrace();
            throw ee;
        }
        return results;
    }

    /**
     * Marks every member of the named group as used and recurses into members that are groups in
     * the same map. Network groups are checked first, then service groups; a name that is neither
     * does nothing. Nesting is followed to any depth, with no record of groups already visited.
     */
    private void addToUsedObjectsList(String memberObj){
        FirewallGroupObject group;
        String groupMembers;
        LinkedHashMap<String,FirewallGroupObject> objGroupInfoMap = null;
        try{

            if(netObjGroupMap.containsKey(memberObj)){
                objGroupInfoMap = netObjGroupMap;
            }
            else if(serviceObjGroupMap.containsKey(memberObj)){
                objGroupInfoMap = serviceObjGroupMap;
            }
            if(objGroupInfoMap != null){
                group = objGroupInfoMap.get(memberObj);
                groupMembers = group.getMembers();

                // A members string with a comma after its first character is split on commas;
                // otherwise the whole string is one member name.
                if(groupMembers != null && groupMembers.indexOf(",")>0){
                    String [] membersArr = groupMembers.split(",");
                    for(String mem : membersArr){
                        if(mem != null){
                            usedObjects.add(mem);

                            if(objGroupInfoMap.containsKey(mem)){
                                addToUsedObjectsList(mem);
                            }
                        }
                    }
                }
                else if(groupMembers != null){
                   usedObjects.add(groupMembers);

                   if(objGroupInfoMap.containsKey(groupMembers)){
                       addToUsedObjectsList(groupMembers);
                   }
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }



    /**
     * Returns subnet, mask, IP range and ID range for a name. Plain objects come from netObjMap;
     * other names use the lists recorded for network groups. The result is null when neither map
     * knows the name. Only the in-memory maps are read.
     */
    private String [] getNetworkSpecificValuesFromObjectsTable(String objName, Long rID, String objType) throws Exception{

        String [] objMetaData = new String [4];
        LinkedHashMap<String, ArrayList<String>> objGroupMemberDetailsMap = null;

        try{

            if(objType.equals("Network")){
                NetworkObject netObj = netObjMap.get(objName);
                if(netObj != null){
                    objMetaData[0] = netObj.getSubnet();
                    objMetaData[1] = netObj.getSubnetMask();
                    objMetaData[2] = netObj.getIPRange();
                    objMetaData[3] = netObj.getIPRangeID();

                    return objMetaData;
                }
                objGroupMemberDetailsMap = netObjGroupMemberDetailsMap;

            }

            ArrayList<String> tempObjGrpDetails = objGroupMemberDetailsMap.get(objName);

            if (tempObjGrpDetails == null) {
                return null;
            }
            objMetaData[0] = tempObjGrpDetails.get(0);
            objMetaData[1] = tempObjGrpDetails.get(1);
            objMetaData[2] = tempObjGrpDetails.get(2);
            objMetaData[3] = tempObjGrpDetails.get(3);

        }
        catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }

        return objMetaData;

    }

    /**
     * Adds one PolicyDetails row per policy name and commits them in a single add.
     */
    private void populatePolicyInfoIntoDB(LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID, 
                                                                String deviceType, String resourceName) throws Exception{

        try{
            LOGGER.fine("populating Policy Details...");
            DataObject dObj = DataAccess.constructDataObject();
            Row policyDetailsRow;
            String policyName;

            for (Iterator<String> itr = policyObjMap.keySet().iterator(); itr.hasNext();) {
                policyName = itr.next();

                policyDetailsRow = new Row("PolicyDetails");
                policyDetailsRow.set("POLICYNAME", policyName);
                policyDetailsRow.set("RID", rID);

                LOGGER.log(Level.FINE, " CheckPointPolicyProcessor :::: PolicyDetails ROW is :::::::: {0} ", policyDetailsRow);
                dObj.addRow(policyDetailsRow);

            }
            DataAccess.add(dObj);

            // Gives the added DataObject to updatePolicyDetailsMap, which fills policyNameVsIDMap
            // so that rules can be linked by POLICYID.
            policyProcessorUtilityObject.updatePolicyDetailsMap(dObj, rID, resourceName, policyNameVsIDMap);
        }
        catch(Exception exp){
            throw new Exception("Problem while populating Policy Details into DB for the firewall " + resourceName + 
                    " of " + deviceType + " Vendor..", exp);
        }
    }

    /**
     * Builds one RuleDetails row per rule, plus one RuleToObjOneToNMapping row per position of its
     * source, destination and service lists, all into the caller's DataObject. Source, destination
     * and service are resolved in turn. After each part the scratch set is copied into a per-part
     * set and cleared, so unresolved names go to the right part. Any exception, including a
     * non-numeric rule-number, aborts the whole step.
     */
    private void populateRuleInfoIntoDB(DataObject doo, LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID, 
                                                                String deviceType, String resourceName) throws Exception{
        Vector<RuleObject> ruleObjList;
        RuleObject ruleObj = null, currentRuleObj = null;
        String src, dst, status, service, ruleAction, schedule;
        String tempSrcInt, tempDstInt;
        String srcZone, dstZone, direction;
        String[] srcDetails = null, dstDetails = null, serviceDetails = null;
        String srcElement, dstElement, serviceElement, ruleNumber, port_info, cklServices;
        Row ruleVsDetailsRow, ruleDetailsRow;
        String temp = null;
        String[] srcGrps = null, dstGrps = null, serviceGrps = null;
	    String srcVal; String dstVal;
        String unResolvedVal; String serviceVal;
        int srcGrpLen = 1, dstGrpLen = 1, serviceGrpLen = 1, maxLength;
	HashSet<String> srcUnResolved = new HashSet<String>();
	HashSet<String> dstUnResolved = new HashSet<String>();
	HashSet<String> serviceUnResolved = new HashSet<String>();

        Object ruleID;
        String policyObjName;
        Long policyID;
        String srcGrpStr, dstGrpStr, serviceGrpStr, ipIDRangeStr;
        HashMap<String, HashSet<String>> protoVsSRCPortSet = new HashMap<String, HashSet<String>>();
        HashMap<String, HashSet<String>> protoVsDSTPortSet = new HashMap<String, HashSet<String>>();
        HashSet<String> protoSetFromService = new HashSet<String>();

        try{
            LOGGER.fine("populating Rule Details...");
            temp = null;
            src = null;
            dst = null;
            policyID = null;
            ruleVsDetailsRow = null;
            ruleDetailsRow = null;

            LOGGER.log(Level.FINER, "policyObjMap is:::"+policyObjMap);
            for(Map.Entry<String, Vector<RuleObject>> entrySet : policyObjMap.entrySet()){

                policyObjName = entrySet.getKey();
                // The ID comes from the map filled by populatePolicyInfoIntoDB, with a
                // PolicyDetails query by resource and name as fallback. When neither finds one,
                // every rule of that policy is skipped.
                policyID = policyNameVsIDMap.get(policyObjName);

                if(policyID == null){
                    Criteria policyIDCrit = new Criteria(new Column("PolicyDetails", "RID"), rID, QueryConstants.EQUAL);
                    policyIDCrit = policyIDCrit.and(new Criteria(new Column("PolicyDetails", "POLICYNAME"), policyObjName, QueryConstants.EQUAL));

                    DataObject dObj = DataAccess.get("PolicyDetails", policyIDCrit);
                    if(!dObj.isEmpty()){
                        policyID = (Long) dObj.getFirstValue("PolicyDetails", "POLICYID");
                    }
                }

                ruleObjList = entrySet.getValue();

                if(policyID != null){

                    for(RuleObject ruleObj_i : ruleObjList){

                        ruleObj = ruleObj_i;

                        currentRuleObj = ruleObj;

                        // These sets and the hasUnknownPorts flag are shared by all rules of all
                        // policies, so they are reset here for each rule.
                        protoSetFromService.clear();

                        hasUnknownPorts = false;
                        unResolvedObjectsSet.clear();//empty the list each time a new rule is processed
                        srcUnResolved.clear();
                        dstUnResolved.clear();
                        serviceUnResolved.clear();

                        srcDetails = null;
                        dstDetails = null;
                        serviceDetails = null;
                        src = ruleObj.getSrcAddr();
                        dst = ruleObj.getDstAddr();
                        srcZone = ruleObj.getSrcZone();
                        dstZone = ruleObj.getDstZone();
			            ruleNumber = ruleObj.getRulenumber();   

                        ruleDetailsRow = new Row("RuleDetails");
                        ruleDetailsRow.set("RID", rID);
                        ruleDetailsRow.set("POLICYID", policyID);
                        ruleDetailsRow.set("RULENAME", ruleObj.getName());
			            if(ruleNumber != null){
                            // rule-number must be a decimal integer string. parseLong throws
                            // otherwise, and the outer catch aborts the step.
                            ruleDetailsRow.set("RULE_NUMBER", Long.parseLong(ruleNumber));
		                }
                        
                        if (src != null) {
                            src = src.trim();
                            String unQuoteSRC = getUnQuoteVal(src);


                            // A source that, without quotes and in lower case, is an entry of the
                            // utility's anyList is stored as Any in all four source columns. Any
                            // other source is resolved member by member.
                            if (policyProcessorUtilityObject.anyList.contains(unQuoteSRC.toLowerCase())) {
                                ruleDetailsRow.set("RULE_SRC", "Any");
                                ruleDetailsRow.set("DETAILED_SRC", "Any");
                                ruleDetailsRow.set("SRCID_RANGE", "Any");
                                ruleDetailsRow.set("GROUPED_SRCID", "Any");
                            } else {

                                srcDetails = getMembersRelatedInfoForDB(src, rID, "Network", true);

                                if (srcDetails != null) {
                                    ruleDetailsRow.set("RULE_SRC", srcDetails[0]);

                                    temp = srcDetails[1];
                                    ruleDetailsRow.set("DETAILED_SRC", temp);
                                    if(temp!=null){
                                        temp = temp.replace("<br>", "\n");
                                        temp = temp.replace("&nbsp;", " ");
                                    }

                                    // Slot 5 holds the comma-joined IP ID ranges. SRCID_RANGE
                                    // takes it as is, and GROUPED_SRCID takes its toGroup form.
                                    ipIDRangeStr = srcDetails[5];

                                    if(ipIDRangeStr != null && !"null".equals(ipIDRangeStr) && !"".equals(ipIDRangeStr.trim())){
                                        ruleDetailsRow.set("GROUPED_SRCID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));
                                    }

                                    ruleDetailsRow.set("SRCID_RANGE", ipIDRangeStr);
                                    ruleDetailsRow.set("GROUPED_SRCID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));

                                }
                            }
                        }

				    // Whatever the source pass left unresolved moves to srcUnResolved, and the
				    // scratch set is cleared so the destination pass starts empty.
				    srcUnResolved.addAll((HashSet<String>) unResolvedObjectsSet.clone());
                                unResolvedObjectsSet.clear();


                        if (dst != null) {
                            dst = dst.trim();
                            String unQuoteDst = getUnQuoteVal(dst);
                            if (policyProcessorUtilityObject.anyList.contains(unQuoteDst.toLowerCase())) {
                                ruleDetailsRow.set("RULE_DST", "Any");
                                ruleDetailsRow.set("DETAILED_DST", "Any");
                                ruleDetailsRow.set("DSTID_RANGE", "Any");
                                // An Any destination gets "all" as GROUPED_DSTID.
                                ruleDetailsRow.set("GROUPED_DSTID", "all");

                            } else {

                                // Destinations resolve the same way as sources, filling RULE_DST,
                                // DETAILED_DST and the destination ID columns.
                                dstDetails = getMembersRelatedInfoForDB(dst, rID, "Network", true);

                                if (dstDetails != null) {
                                    ruleDetailsRow.set("RULE_DST", dstDetails[0]);

                                    temp = dstDetails[1];
                                    ruleDetailsRow.set("DETAILED_DST", temp);
                                    if(temp!=null){
                                        temp = temp.replace("<br>", "\n");
                                        temp = temp.replace("&nbsp;", " ");
                                    }

                                    ipIDRangeStr = dstDetails[5];
                                    if(ipIDRangeStr != null && !"null".equals(ipIDRangeStr) && !"".equals(ipIDRangeStr.trim())){
                                        ruleDetailsRow.set("GROUPED_DSTID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));
                                    }
                                    ruleDetailsRow.set("DSTID_RANGE", ipIDRangeStr);

                                }
                            }
                        }
			    dstUnResolved.addAll((HashSet<String>) unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();


                        // SRC_INT and DST_INT keep the zone names from the rule, and the same
                        // names, null included, are marked as used interfaces. SRC_ZONE and
                        // DST_ZONE get the interfaceVsZoneMap translation when it has an entry.
                        ruleDetailsRow.set("SRC_INT", srcZone);
                        ruleDetailsRow.set("DST_INT", dstZone);
                        usedInterfaces.add(srcZone);
                        usedInterfaces.add(dstZone);
                        if(hasInterfaceVsZoneMap){
                            if(interfaceVsZoneMap.containsKey(srcZone)){
                                srcZone = interfaceVsZoneMap.get(srcZone);
                            }
                            if(interfaceVsZoneMap.containsKey(dstZone)){
                                dstZone = interfaceVsZoneMap.get(dstZone);
                            }
                        }
                        ruleDetailsRow.set("SRC_ZONE", srcZone);
                        ruleDetailsRow.set("DST_ZONE", dstZone);
                        //direction is derived from the WAN zone
                        direction = ("WAN".equals(srcZone)) ? "inbound" : ("WAN".equals(dstZone)) ? "outbound" : null;
                        // A source zone of WAN makes the rule inbound, and a destination zone of
                        // WAN makes it outbound. When both are WAN the source check wins; with no
                        // WAN zone, DIRECTION is null.
                        ruleDetailsRow.set("DIRECTION", direction);

                        // A second Any check on the quote-stripped strings, applied only when both
                        // source and destination are set.
                        if (src != null && dst != null) {
                            src = src.replace("\"","");
                            src = src.trim();
                            dst = dst.replace("\"","");
                            dst = dst.trim();
                            if(policyProcessorUtilityObject.anyList.contains(src.trim().toLowerCase())){
                                ruleDetailsRow.set("RULE_SRC", "Any");
                                ruleDetailsRow.set("DETAILED_SRC", "Any");
                            }
                            if(policyProcessorUtilityObject.anyList.contains(dst.trim().toLowerCase())){
                                ruleDetailsRow.set("RULE_DST", "Any");
                                ruleDetailsRow.set("DETAILED_DST", "Any");
                            }
                        }

                        status = ruleObj.getStatus();
                        ruleDetailsRow.set("RULE_STATUS", status);
                        schedule = ruleObj.getSchedule();
                        ruleDetailsRow.set("SCHEDULE", schedule);

                        ruleAction = ruleObj.getAction();

                        service = ruleObj.getService();

                        if (service != null) {
                            service = service.trim();
                            String unQuoteService = getUnQuoteVal(service);
                            // An Any service is stored with a fixed port text meaning any
                            // destination and any source port.
                            if (policyProcessorUtilityObject.anyList.contains(unQuoteService.toLowerCase())) {
                                ruleDetailsRow.set("SERVICE", "Any");
                                ruleDetailsRow.set("DETAILED_SERVICE", "Any");
                                ruleDetailsRow.set("PORT_INFO", "Any:dstPort=Any#srcPort=Any#");
                                ruleDetailsRow.set("GROUPED_PORTS", "Any:dstPort=Any#srcPort=Any#");
                                temp = "Any";
                            }  else {

                                // Slot 0 holds the "<br>"-joined service names and slot 1 the
                                // details that extractPortInfo parses. A detail list that reduces
                                // to Any is treated like an Any service.
                                serviceDetails = getMembersRelatedInfoForDB(service, rID, "Service", true);

                                String tempService = serviceDetails[0];

                                ruleDetailsRow.set("SERVICE", tempService);
                                temp = serviceDetails[1];
                                temp = temp.trim();
                                String unQuoteVal = getUnQuoteVal(temp);

                                if (policyProcessorUtilityObject.anyList.contains(unQuoteVal.toLowerCase())) {
                                    ruleDetailsRow.set("DETAILED_SERVICE", "Any");
                                    ruleDetailsRow.set("PORT_INFO", "Any:dstPort=Any#srcPort=Any#");
                                    ruleDetailsRow.set("GROUPED_PORTS", "Any:dstPort=Any#srcPort=Any#");
                                } else {
                                    ruleDetailsRow.set("DETAILED_SERVICE", temp);
                                    // Turning "<br>" into line breaks lets extractPortInfo take
                                    // each member, and each line of a group's details, as one
                                    // line. "&nbsp;" becomes a space.
                                    if(temp!=null){
                                        temp = temp.replace("<br>", "\n");
                                        temp = temp.replace("&nbsp;", " ");
                                    }

                                    // For a service web shown as "web(TCP 80-80)", the port text
                                    // comes out as "TCP:dstPort=80-80#srcPort=Any#". Several
                                    // protocols are joined by "&&".
                                    port_info = extractPortInfo(service,temp,protoVsSRCPortSet,protoVsDSTPortSet,resourceName,
                                            "Check Point Firewall",false,protoSetFromService);

                                    ruleDetailsRow.set("PORT_INFO", port_info);
                                    // An empty port text falls back to getPortInfo, which rebuilds
                                    // a TCP-only text from the bracketed values.
                                    if(!"".equals(port_info)){
                                        ruleDetailsRow.set("GROUPED_PORTS", policyProcessorUtilityObject.portGroup(port_info));
                                    }
                                    else{
                                        ruleDetailsRow.set("GROUPED_PORTS", getPortInfo(temp));
                                    }

                                }

                            }

                            cklServices = null;
                            // Checklist services are computed only for enabled rules that do not
                            // deny. A failure there is printed, and the rule is still written.
                            if (!"deny".equals(ruleAction) && "Yes".equals(status)) {
                                try {
                                    cklServices = policyProcessorUtilityObject.getAllowedChecklistServices((String) ruleDetailsRow.get("PORT_INFO"));
                                    ruleDetailsRow.set("CHECKLIST_SERVICE", cklServices);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }


			    serviceUnResolved.addAll((HashSet<String>) unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();

			    // The utility combines the unresolved names of the three parts. A rule without an
			    // action gets "No Action" added, so "web" becomes "web,@@@No Action", and an empty
			    // list becomes "No Action".
			    String unResolvedObjects = policyProcessorUtilityObject.getFinalUnResolvedObjs(srcUnResolved, dstUnResolved , serviceUnResolved);
                        ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects);
                        ruleDetailsRow.set("LOG", ruleObj.getLog());
                        if(ruleObj.getLogLevel() != null){
                            ruleDetailsRow.set("LOG_LEVEL", ruleObj.getLogLevel());
                        }


			    if(ruleAction == null){
                            unResolvedObjects = unResolvedObjects != null && !"".equals(unResolvedObjects) ? unResolvedObjects + ",@@@No Action" : "No Action";
                            ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects );
                        }

	
                        ruleDetailsRow.set("ACTION", ruleAction);

			    ruleDetailsRow.set("COMMENTS", ruleObj.getRuleComment());

			    // In debug mode only, a rule with a blank interface has its RULE_DST or RULE_SRC
			    // value recorded.
			    if(isInDebugMode){
                            tempSrcInt = (String) ruleDetailsRow.get("SRC_INT");
                            tempDstInt = (String) ruleDetailsRow.get("DST_INT");

                            if(tempDstInt == null || "".equals(tempDstInt.trim())){
                                unFoundDstInterfaceSet.add((String) ruleDetailsRow.get("RULE_DST"));
                            }

                            if(tempSrcInt == null || "".equals(tempSrcInt.trim())){
                                unFoundSrcInterfaceSet.add((String) ruleDetailsRow.get("RULE_SRC"));
                            }
                        }

                        srcVal = (String) ruleDetailsRow.get("RULE_SRC");
                        dstVal = (String) ruleDetailsRow.get("RULE_DST");
                        serviceVal = (String) ruleDetailsRow.get("SERVICE");
                        unResolvedVal = (String) ruleDetailsRow.get("UNRESOLVED_OBJECTS");

                        // The Any flags compare the final column values. They hold both for Any
                        // rules and for resolved lists that come out as Any or All.
                        if("Any".equals(srcVal) || "All".equals(srcVal)){
                            ruleDetailsRow.set("ANY_SRC", Boolean.TRUE);
                        }
                        if("Any".equals(dstVal) || "All".equals(dstVal)){
                            ruleDetailsRow.set("ANY_DST", Boolean.TRUE);
                        }
                        if("Any".equals(serviceVal) || "All".equals(serviceVal) || "Any TCP".equals(serviceVal) || "Any UDP".equals(serviceVal)){
                            ruleDetailsRow.set("ANY_SERVICE", Boolean.TRUE);
                        }

                        if(unResolvedVal != null && !"".equals(unResolvedVal.trim())){
                            ruleDetailsRow.set("IS_UNRESOLVED_DATA", Boolean.TRUE);
                        }
                        LOGGER.log(Level.FINE, " CheckPointPolicyProcessor :::: RuleDetails ROW is :::::::: {0} ", ruleDetailsRow);

                        // RULEID is generated under the shared lock before addRow, so every
                        // mapping row below can refer to it.
                        synchronized (policyProcessorUtilityObject.ruleDetailsAutoGenKeyLock) {
                            DataAccess.generateValues(ruleDetailsRow);
                        }
                        doo.addRow(ruleDetailsRow);

                        srcGrps = null;
                        dstGrps = null;
                        serviceGrps = null;
                        srcGrpLen = 1;
                        dstGrpLen = 1;
                        serviceGrpLen = 1;

                        // Each part with resolved details is split back into member names. A part
                        // that was Any or absent keeps a null array and counts as length 1.
                        if(srcDetails != null){
                            srcGrpStr = srcDetails[0];
                            srcGrps = srcGrpStr.split("<br>");
                            srcGrpLen = srcGrps.length;
                        }
                        if(dstDetails != null ){
                            dstGrpStr = dstDetails[0];
                            dstGrps = dstGrpStr.split("<br>");
                            dstGrpLen = dstGrps.length;
                        }
                        if(serviceDetails != null){
                            serviceGrpStr = serviceDetails[0];
                            serviceGrps = serviceGrpStr.split("<br>");
                            serviceGrpLen = serviceGrps.length;
                        }

                        // maxLength is the largest of the three member counts.
                        maxLength = (srcGrpLen > dstGrpLen) ? (srcGrpLen > serviceGrpLen) ? srcGrpLen : serviceGrpLen :
                                (dstGrpLen > serviceGrpLen) ? dstGrpLen :
                                serviceGrpLen;

                        ruleID = ruleDetailsRow.get("RULEID");
                        LOGGER.log(Level.FINER, "the ruleID from doo is::::"+ruleID);
                        srcElement = null;
                        dstElement = null;
                        serviceElement = null;

                        // Row k gets the k-th source, destination and service where that part has
                        // one; a part without details gets Any in row 0 only. With two sources,
                        // three destinations and an Any service, the rows are (s1, d1, Any), (s2,
                        // d2, none) and (none, d3, none).
                        for(int k=0; k< maxLength ; k++){
                            ruleVsDetailsRow = new Row("RuleToObjOneToNMapping");
                            ruleVsDetailsRow.set("RULEID", ruleID);

                            if(k < srcGrpLen){
                                if (srcGrpLen == 1 && srcGrps == null) {
                                    ruleVsDetailsRow.set("RULE_SRC", "Any");
                                } else {
                                    srcElement = srcGrps[k];
                                    ruleVsDetailsRow.set("RULE_SRC", srcElement);
                                }
                            }
                            if(k < dstGrpLen){
                                if (dstGrpLen == 1 && dstGrps == null)  {
                                    ruleVsDetailsRow.set("RULE_DST", "Any");
                                } else {
                                    dstElement = dstGrps[k];
                                    ruleVsDetailsRow.set("RULE_DST", dstElement);
                                }
                            }
                            if(k < serviceGrpLen){
                                if (serviceGrpLen == 1 && serviceGrps == null) {
                                    ruleVsDetailsRow.set("SERVICE", "Any");
                                }else {
                                    serviceElement = serviceGrps[k];
                                    ruleVsDetailsRow.set("SERVICE", serviceElement);
                                }
                            }

                            synchronized (policyProcessorUtilityObject.ruleObjMappingAutoGenKeyLock) {
                                DataAccess.generateValues(ruleVsDetailsRow);
                            }
                            doo.addRow(ruleVsDetailsRow);
                        }

                    }

                }
            }
        }
        catch(Exception exp){
            // The rule being processed when the failure happened is printed before the wrapped
            // exception is thrown.
            exp.printStackTrace();
            policyProcessorUtilityObject.printRuleObjDetails(currentRuleObj);

            throw new Exception("Problem while populating Rule Details into DB for the firewall " + resourceName + 
                        " of " + deviceType + " Vendor..", exp);
        }
    }

    private String getUnQuoteVal(String val){
        return val.replace("\"", "");
    }

    /**
     * Parses a detailed service text, one member per line, into protocol-to-port-set maps. Unless
     * ignoreConstruct is true, it renders them as "PROTO:dstPort=...#srcPort=...#" entries joined
     * by "&&". Each line is reduced to the text in its last brackets, split on "|_|" and " and ",
     * and each piece is matched against the five port patterns. With ignoreConstruct true, or an
     * empty text, the result is an empty string.
     */
    private String extractPortInfo(String service, String detailedService, HashMap<String, HashSet<String>> protoVsSRCPortSet, HashMap<String, HashSet<String>> protoVsDSTPortSet, 
            String resourceName, String deviceType, boolean ignoreConstruct, HashSet<String> protoSetFromService) throws Exception{

        String currentProtocol = null;
        String completePortInfo, dstPortInfo, srcPortInfo;

        HashSet<String> dstPortSet, srcPortSet;

        String [] memberArray;
        String [] protocolPortsArray;
        ArrayList<String> protocolPortsList;
        String  protoService, icmpType, icmpCode, tempValue;
        HashSet<String> tempSRCPortSet, tempDSTPortSet;
	String [] protocolMemberElements;

	// Both maps are cleared before parsing, so callers that are themselves filling maps, such as
	// getPortNumber and getServiceDetails, pass fresh ones.
	protoVsSRCPortSet.clear();
        protoVsDSTPortSet.clear();

        try{
            if(detailedService != null && !"".equals(detailedService)){

                Matcher mat;
                int matchedpatternIndex = -1;
                ArrayList matcherInfo = null;


                // Splits a port text such as "5000 to 8000" into 5000 and 8000. A lone value
                // leaves the second part null.
                Pattern portSplit = Pattern.compile("([^\\s]*)( to ([^.]*))?");

                memberArray = detailedService.split("\n");

                for (String member : memberArray) {
                    member = member.trim();

                    // Only a "(" after the first character triggers bracket extraction. A line
                    // that ends after its brackets, such as "grp(Group): http", does not match and
                    // keeps its group prefix, which the patterns then skip.
                    if (member.indexOf("(") > 0) {
                        member = getDataFromBracket(member);
                    }

                    protocolPortsArray = member.split("\\|_\\|");
                    protocolPortsList = new ArrayList<String>(Arrays.asList(protocolPortsArray));
                    for (String protocolPortData : protocolPortsList) {
                        protocolPortData = protocolPortData.trim();

                        protocolMemberElements = protocolPortData.split(" and ");
                        for(String protocolMemberElement : protocolMemberElements){

                            matcherInfo = getTheMatchedPattern(protocolMemberElement);
                            // A piece that no pattern matches aborts the whole service with an
                            // exception naming the line, the service and the resource.
                            if (matcherInfo == null) {
                                throw new Exception("Problem while matching the portExtract " + 
                                        "Patterns for the line:::" + protocolPortData + " of service object::: " + service + " that have the data as:::" + detailedService + " for the firewall::: " + resourceName + " of Check Point Firewall Vendor..");
                            }
                            matchedpatternIndex = (Integer) matcherInfo.get(0);
                            mat = (Matcher) matcherInfo.get(1);

                            //without a protocol in the element, currentProtocol keeps the previous one
                            String protocol = mat.group(1);
                            // The protocol is upper-cased and recorded for the rule. Before any
                            // element names one, currentProtocol is null, and ports are filed
                            // under the null key. For pattern 5, group 1 is the service name
                            // itself, so that name becomes the protocol.
                            if (protocol != null) {
                                protocol = protocol.trim().toUpperCase();
                                protoSetFromService.add(protocol);
                                currentProtocol = protocol;
                            }

                            srcPortInfo = null;
                            dstPortInfo = null;

                            if (matchedpatternIndex == 1) {//tcpudpsctpicmpPortExtractPattern
                                srcPortInfo = mat.group(2);
                                dstPortInfo = mat.group(3);
                                if (srcPortInfo != null) {
                                    srcPortInfo = srcPortInfo.trim();
                                    // A port given as any becomes the full range 1-65535.
                                    // Otherwise a named port is resolved through getPortNumber,
                                    // and a "from to to" pair becomes "from-to", so "5000 to 8000"
                                    // gives "5000-8000".
                                    if (policyProcessorUtilityObject.anyList.contains(srcPortInfo.toLowerCase())) {
                                        srcPortInfo = "1-65535";
                                    } else {//patterns like srcPort=5000 to 8000
                                        Matcher m = portSplit.matcher(srcPortInfo);
                                        m.find();
                                        if (!policyProcessorUtilityObject.isDigit(m.group(1))) {
                                            String portNumber = getPortNumber(m.group(1), currentProtocol);
                                            srcPortInfo = portNumber;
                                        } else {
                                            srcPortInfo = m.group(1);
                                        }

                                        if (m.group(3) != null) {
                                            if (!policyProcessorUtilityObject.isDigit(m.group(3))) {
                                                String portNumber = getPortNumber(m.group(3), currentProtocol);
                                                if (portNumber != null) {
                                                    srcPortInfo = srcPortInfo + "-" + portNumber;
                                                } else {
                                                    srcPortInfo = portNumber;
                                                }

                                            } else {
                                                srcPortInfo = srcPortInfo + "-" + m.group(3);
                                            }
                                        }
                                    }
                                    // Ports accumulate in one set per protocol, so a port listed
                                    // twice appears once.
                                    tempSRCPortSet = protoVsSRCPortSet.get(currentProtocol);
                                    if (tempSRCPortSet == null) {
                                        tempSRCPortSet = new HashSet<String>();
                                    }
                                    tempSRCPortSet.add(srcPortInfo);
                                    protoVsSRCPortSet.put(currentProtocol, tempSRCPortSet);
                                }

                                if (dstPortInfo != null) {
                                    dstPortInfo = dstPortInfo.trim();

                                    if (policyProcessorUtilityObject.anyList.contains(dstPortInfo.toLowerCase())) {
                                        dstPortInfo = "1-65535";
                                    } else {//patterns like dstPort=5000 to 8000
                                        // Destination ports follow the same any, name and range
                                        // handling as source ports above.
                                        Matcher m = portSplit.matcher(dstPortInfo);
                                        m.find();
                                        if (!policyProcessorUtilityObject.isDigit(m.group(1))) {
                                            String portNumber = getPortNumber(m.group(1), currentProtocol);
                                            dstPortInfo = portNumber;
                                        } else {
                                            dstPortInfo = m.group(1);
                                        }

                                        if (m.group(3) != null) {
                                            if (!policyProcessorUtilityObject.isDigit(m.group(3))) {
                                                String portNumber = getPortNumber(m.group(3), currentProtocol);
                                                if (portNumber != null) {
                                                    dstPortInfo = dstPortInfo + "-" + portNumber;
                                                } else {
                                                    dstPortInfo = portNumber;
                                                }

                                            } else {
                                                dstPortInfo = dstPortInfo + "-" + m.group(3);
                                            }
                                        }
                                    }

                                    tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.add(dstPortInfo);
                                    protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                                }

                            } else if (matchedpatternIndex == 2) {//icmpPortExtractPattern
                                // ICMP type names are turned into numbers through getPortNumber
                                // with protocol ICMP, and a code is appended after "/". A type
                                // mapped to T with code C gives "T/C", while an unmapped type is
                                // kept as written and marked unresolved. The set is filed under
                                // currentProtocol, which this pattern sets to ICMP or ICMP6.
                                icmpType = mat.group(2);
                                icmpCode = mat.group(3);
                                dstPortInfo = icmpType.trim();
                                dstPortInfo = getPortNumber(dstPortInfo, "ICMP");
                                if (icmpCode != null) {
                                    icmpCode = icmpCode.trim();
                                    dstPortInfo = dstPortInfo + "/" + icmpCode;
                                }



                                tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                if (tempDSTPortSet == null) {
                                    tempDSTPortSet = new HashSet<String>();
                                }
                                tempDSTPortSet.add(dstPortInfo);
                                protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);

                            } else if (matchedpatternIndex == 3) {//anyProtocolExtractPattern

                                // "Any TCP", "Any UDP" or "Any SCTP" means every source and
                                // destination port of that protocol. Any other "Any X" only adds
                                // Any as a destination for protocol X.
                                Pattern isTCPUDPSCTPAnyPattern = Pattern.compile("Any\\s+(TCP|UDP|SCTP)");
                                Matcher matcher = isTCPUDPSCTPAnyPattern.matcher(protocolMemberElement);
                                if (matcher.matches()) {
                                    tempSRCPortSet = protoVsSRCPortSet.get(currentProtocol);
                                    if (tempSRCPortSet == null) {
                                        tempSRCPortSet = new HashSet<String>();
                                    }
                                    tempSRCPortSet.add("1-65535");
                                    protoVsSRCPortSet.put(currentProtocol, tempSRCPortSet);

                                    tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.add("1-65535");
                                    protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);

                                } else {
                                    tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.add("Any");
                                    protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                                }

                            } else if (matchedpatternIndex == 4) {//otherProtocolPortExtractPattern
                                // Pattern 4's second group, such as 80-80 in "TCP 80-80", is added
                                // as a destination port text as is, without resolving names.
                                protoService = mat.group(2);

                                tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                if (tempDSTPortSet == null) {
                                    tempDSTPortSet = new HashSet<String>();
                                }
                                if (protoService != null) {
                                    protoService = protoService.trim();
                                    tempDSTPortSet.add(protoService);
                                }
                                protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);

                            } else if (matchedpatternIndex == 5) {//justAServiceExtractPattern
                                protoService = mat.group(1);

                                //predefined service: its ports are resolved through serviceToPortMap
                                HashMap<String, HashSet<String>> serviceMap = getServiceDetails(protoService);
                                // The ports of a known name are merged under each protocol its
                                // mapped text lists. An unknown name is marked unresolved and
                                // recorded as an unknown port. This includes a bare "0-0" from a
                                // service without protocol, unless it is a key of
                                // serviceToPortMap.
                                if (serviceMap != null) {

                                    for (String key : serviceMap.keySet()) {
                                        tempDSTPortSet = protoVsDSTPortSet.get(key);
                                        if (tempDSTPortSet == null) {
                                            tempDSTPortSet = new HashSet<String>();
                                        }
                                        tempDSTPortSet.addAll(serviceMap.get(key));
                                        protoVsDSTPortSet.put(key, tempDSTPortSet);
                                    }
                                } else {
                                    hasUnknownPorts = true;
                                    unResolvedObjectsSet.add(protoService);
                                    unknownPorts.add(protoService);
                                }
                            }
                        }
                    }
                }

                // Destination protocols come first, and each removes its source set, so the second
                // loop only adds protocols that have source ports alone. With TCP destination 80
                // and UDP destination 53, the result holds "TCP:dstPort=80#srcPort=Any#" and
                // "UDP:dstPort=53#srcPort=Any#" joined by "&&", in the map's iteration order.
                if(!ignoreConstruct){
                    dstPortSet = null;
                    srcPortSet = null;
                    completePortInfo = null;

                    StringBuilder servicePortBuilder = new StringBuilder();
                    StringBuilder protocolPortBuilder = new StringBuilder();
                    tempValue = null;

                    for(String proto : protoVsDSTPortSet.keySet()){
                        dstPortSet = protoVsDSTPortSet.get(proto);
                        srcPortSet = protoVsSRCPortSet.remove(proto);
                        completePortInfo = constructProtocolSpecificPorts(dstPortSet, srcPortSet, protocolPortBuilder, tempValue);
                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }
                    for(String proto : protoVsSRCPortSet.keySet()){
                        srcPortSet = protoVsSRCPortSet.get(proto);
                        completePortInfo = constructProtocolSpecificPorts(null, srcPortSet, protocolPortBuilder, tempValue);
                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }

                    return policyProcessorUtilityObject.removeLastDelimeter(servicePortBuilder, "&&");

                }

            }
            else{
                // An empty detailed text means the service has no port data, so the service name
                // itself is recorded as unresolved.
                hasUnknownPorts = true;
                unResolvedObjectsSet.add(service);
                unknownPorts.add(service);
            }
        }
        catch(Exception ee){
            throw new Exception("Problem while matching the portExtract "
                    + "Patterns for the service object " + service + " having the data:: " + detailedService + 
                    " for the firewall::: " + resourceName + " of " + deviceType + " Vendor..", ee);
        }

        return "";
    }

    /**
     * Returns the text in the last brackets when the whole string ends with ')', and the input
     * unchanged otherwise.
     */
    private String getDataFromBracket(String member)  throws Exception{
        Matcher mat = bracketExtractPattern.matcher(member);
        if(mat.matches()){
            member = mat.group(1);
        }

        return member;
    }

    /**
     * Tries the patterns in list order with a full match. It returns the 1-based index and the
     * Matcher of the first pattern that matches, or null. The Matcher comes back already matched,
     * so its groups can be read directly.
     */
    private ArrayList getTheMatchedPattern(String protocolPortData) {
        ArrayList matcherInfo = new ArrayList();

        Matcher mat;
        int i = 1;
        for (Pattern pat : portExtractPatternList) {

            mat = pat.matcher(protocolPortData);
            if (mat.matches()) {
                matcherInfo.add(i);
                matcherInfo.add(mat);
                return matcherInfo;
            }
            i++;
        }

        return null;
    }

    /**
     * Resolves a port or service name to port text. ICMP names go to the utility's getICMPType.
     * Other names found in serviceToPortMap are parsed by extractPortInfo in collect-only mode,
     * and the destination ports of one collected protocol are returned. When nothing resolves,
     * including a known name whose text yields no protocol, the name is marked unresolved and
     * returned unchanged.
     */
    private String getPortNumber(String service, String protocol) {
        String upperService = service.toUpperCase();

        if ("ICMP".equals(protocol)) {
            String icmpTypeNumber = policyProcessorUtilityObject.getICMPType(upperService);
            if (icmpTypeNumber != null) {
                return icmpTypeNumber;
            }
        } else if (serviceToPortMap.containsKey(upperService)) {
            String toReturn = serviceToPortMap.get(upperService);

            // Fresh maps are needed because extractPortInfo clears the maps it is given, while the
            // caller's maps are still being filled.
            HashMap<String, HashSet<String>> tt1 = new HashMap<String, HashSet<String>>();
            HashMap<String, HashSet<String>> tt2 = new HashMap<String, HashSet<String>>();
            HashSet<String> tt3 = new HashSet<String>();

            try {
                extractPortInfo(upperService, toReturn, tt1, tt2, resourceName, "Check Point Firewall", true, tt3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loop returns on its first element, so only one protocol's ports are used, taken
            // in the set's iteration order.
            for (String proto : tt3) {
                String portNumber = "";
                try {
                    portNumber = policyProcessorUtilityObject.convertHashSetToString(tt2.get(proto));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return portNumber;
            }
        }

        hasUnknownPorts = true;
        unResolvedObjectsSet.add(service);
        unknownPorts.add(service);

        return service;
    }

    /**
     * For a name in serviceToPortMap, returns the protocol-to-destination-port map that
     * extractPortInfo collects from its mapped text. Any other name gives null. Source ports from
     * that text go into a separate map that is not returned.
     */
    private HashMap getServiceDetails(String defaultService) {
        HashMap<String, HashSet<String>> serviceMap = null;

        String upperService = defaultService.toUpperCase();
        if (serviceToPortMap.containsKey(upperService)) {
            String toReturn = serviceToPortMap.get(upperService);
            HashMap<String, HashSet<String>> tt1 = new HashMap<String, HashSet<String>>();
            serviceMap = new HashMap<String, HashSet<String>>();
            HashSet<String> tt3 = new HashSet<String>();

            try {
                extractPortInfo(upperService, toReturn, tt1, serviceMap, resourceName, "Check Point Firewall", true, tt3);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return serviceMap;
    }

    /**
     * Renders one protocol's port sets as "dstPort=a,b#srcPort=c#", writing Any for an empty or
     * null set. Destination 80 with no source gives "dstPort=80#srcPort=Any#". The builder is
     * reset on entry so it can be reused across protocols, ports follow the sets' iteration order,
     * and tempValue only holds intermediate text.
     */
    private String constructProtocolSpecificPorts(HashSet<String> dstPortSet, HashSet<String> srcPortSet, 
                                                    StringBuilder protocolPortBuilder, String tempValue) throws Exception{

        Iterator<String> itr ;
        protocolPortBuilder.setLength(0);

        if( dstPortSet != null && !dstPortSet.isEmpty()){
            protocolPortBuilder.append("dstPort=");

            for(itr = dstPortSet.iterator(); itr.hasNext();){
                protocolPortBuilder.append(itr.next());
                protocolPortBuilder.append(",");
            }

            // Keeps everything before the last comma, dropping the one the loop appended, then
            // adds the "#" terminator.
            tempValue = removeLastDelimeter(protocolPortBuilder, ",");
            protocolPortBuilder.setLength(0);
            protocolPortBuilder.append(tempValue);
            protocolPortBuilder.append("#");
        }
        else{
            protocolPortBuilder.append("dstPort=Any#");
        }

        if( srcPortSet != null && !srcPortSet.isEmpty()){
            protocolPortBuilder.append("srcPort=");

            for(itr = srcPortSet.iterator(); itr.hasNext();){
                protocolPortBuilder.append(itr.next());
                protocolPortBuilder.append(",");
            }

            tempValue = removeLastDelimeter(protocolPortBuilder, ",");
            protocolPortBuilder.setLength(0);
            protocolPortBuilder.append(tempValue);
            protocolPortBuilder.append("#");
        }
        else{
            protocolPortBuilder.append("srcPort=Any#");
        }

        return protocolPortBuilder.toString();

    }

    /**
     * Returns the text before the last occurrence of the delimiter. The builder must contain it,
     * since substring throws for a negative end.
     */
    private String removeLastDelimeter(StringBuilder protocolPortBuilder, String delimeter) throws Exception{
        return protocolPortBuilder.substring(0, protocolPortBuilder.lastIndexOf(delimeter));

    }

    /**
     * Drops the references to the parse state once population is done. A later parse or populate
     * call on this instance would meet null fields, so this is the last call made on an instance.
     */
    @Override
    public void cleanupMemory() {
        netObjMap = null;
        serviceObjMap = null;
        policyObjMap = null;
        netObjGroupMap = null;
        serviceObjGroupMap = null;
        netObjInfoMap = null;
        serviceObjInfoMap = null;
        netObjList = null;
        serviceObjList = null;

        netObjGroupMemberDetailsMap = null;

        allObjects = null;
        allInterfaces = null;
        usedObjects = null;

        usedInterfaces = null;

        interfaceDetailsObjMap = null;
        zoneDetailsObjMap = null;
        interfaceVsZoneMap = null;

        unFoundDstInterfaceSet = null;
        unFoundSrcInterfaceSet = null;

        unknownPorts = null;
        policyNameVsIDMap = null;
        unResolvedObjectsSet = null;
        objGroupUnResolvedMembers = null;

    }

    /**
     * Adds objects that the gateway reports as unused into the same maps as the parsed ones, so
     * they also get rows. Mode 1 fetches them through the CLI and other modes through the other
     * call. Address and service types are read as in the dictionary passes, but comments are
     * optional here. put replaces a same-named object parsed earlier. Any exception is printed and
     * ends the loop.
     */
    private void populateUnUsedObjects(){
		try{
	        // Its return value is not used.
	        CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
            StringUtils su = new StringUtils();
	        JSONObject unusedObject = null;
			if(this.fetchMode == 1 ){
				unusedObject = CheckPointRuleMgmtUtil.getUnUsedObjectsFromCli(rID);
		   	}else{
				unusedObject = CheckPointRuleMgmtUtil.getUnUsedObjects(rID);
        	}

			if(unusedObject != null){
			JSONArray dataArray =  unusedObject.getJSONArray("objects");

			for(int i=0; i<dataArray.length(); i++){ 
			  JSONObject dataJson = (JSONObject)dataArray.get(i);
			  String type = dataJson.getString("type");
			  String name = dataJson.getString("name");
			  // Comments are optional here, unlike in the dictionary passes: a null value leaves
			  // the object's comment unset.
			  String comments = dataJson.isNull("comments")?null:dataJson.getString("comments");
			  if("dns-domain".equals(type) || "security-zone".equals(type)){
                NetworkObject netObj = new NetworkObject(name);
                netObj.setValueInConf(name);
                netObj.setMembers(name);
				netObj.setNetworkObjType("Network");
                netObjMap.put(name, netObj);
                netObjList.add(name);
			  }else if("address-range".equals(type) || "multicast-address-range".equals(type)){
                NetworkObject netObj = new NetworkObject(name);
                String startIP = dataJson.getString("ipv4-address-first");
                String endIP = dataJson.getString("ipv4-address-last");
                netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(startIP,endIP));
                netObj.setValueInConf(startIP + "-" + endIP);
                netObj.setStartIP(startIP);
                netObj.setEndIP(endIP);
                netObj.setIPRange(startIP + "-" + endIP);
				netObj.setNetworkObjType("Network");
                netObjMap.put(name, netObj);
                netObjList.add(name);
                      
			  }else if("network".equals(type)){
                NetworkObject netObj = new NetworkObject(name);
                String subnet = dataJson.getString("subnet4");
                String subnetMask = dataJson.getString("subnet-mask");
                netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(subnet, subnet));
                netObj.setIPRange(subnet + "-" +subnet);
                netObj.setValueInConf(subnet + "/" + subnetMask);
                netObj.setSubnet(subnet);
                netObj.setSubnetMask(subnetMask);
				netObj.setNetworkObjType("Network");
                netObjMap.put(name, netObj);
                netObjList.add(name);
			  }else if("host".equals(type)){
                NetworkObject netObj = new NetworkObject(name);
                String ipAddress = dataJson.getString("ipv4-address");
                if(ipAddress != null){
                  netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(ipAddress, ipAddress));
                  netObj.setIPRange(ipAddress + "-" + ipAddress);
                  netObj.setValueInConf(ipAddress);
                  netObj.setMembers(ipAddress);
				  netObj.setNetworkObjType("Network");
                  netObjMap.put(name, netObj);
                  netObjList.add(name);
                                 
				  }
			  }

			  if("service-tcp".equals(type)){
                String protoVal = "TCP";
                String port = dataJson.getString("port");
                ServiceObject serviceObj = new ServiceObject(name);
                serviceObj.setServiceObjType("Service");
                if(comments != null){
                  serviceObj.setComment(comments);
                }
                serviceObj.setProtocol(protoVal);
                if(port.startsWith(">")){
                  port = su.substringAfter(port, ">").trim();
                  serviceObj.setServiceStartPort(port);
                  serviceObj.setServiceEndPort("65535");
                }
                else if(port.startsWith("<")){
                  port = su.substringAfter(port, "<").trim();
                  serviceObj.setServiceStartPort("0");
                  serviceObj.setServiceEndPort(port);
                }
                else {
                  serviceObj.setServiceStartPort(port);
                  serviceObj.setServiceEndPort(port);
                }
                serviceObjMap.put(name, serviceObj);
                serviceObjList.add(name);
			
			  }else if("service-udp".equals(type)){
                String protoVal = "UDP";
                String port = dataJson.getString("port");
                ServiceObject serviceObj = new ServiceObject(name);
                serviceObj.setServiceObjType("Service");
                if(comments != null){
                  serviceObj.setComment(comments);
                }
                serviceObj.setProtocol(protoVal);
                if(port.startsWith(">")){
                  port = su.substringAfter(port, ">").trim();
                  serviceObj.setServiceStartPort(port);
                  serviceObj.setServiceEndPort("65535");
                }
                else if(port.startsWith("<")){
                  port = su.substringAfter(port, "<").trim();
                  serviceObj.setServiceStartPort("0");
                  serviceObj.setServiceEndPort(port);
                }
                else {
                  serviceObj.setServiceStartPort(port);
                  serviceObj.setServiceEndPort(port);
                }
                serviceObjMap.put(name, serviceObj);
                serviceObjList.add(name);
			  }else if("service-sctp".equals(type)){
                String protoVal = "SCTP";
                String port = dataJson.getString("port");
                ServiceObject serviceObj = new ServiceObject(name);
                serviceObj.setServiceObjType("Service");
                if(comments != null){
                  serviceObj.setComment(comments);
                }
                serviceObj.setProtocol(protoVal);
                if(port.startsWith(">")){
                  port = su.substringAfter(port, ">").trim();
                  serviceObj.setServiceStartPort(port);
                  serviceObj.setServiceEndPort("65535");
                }
                else if(port.startsWith("<")){
                  port = su.substringAfter(port, "<").trim();
                  serviceObj.setServiceStartPort("0");
                  serviceObj.setServiceEndPort(port);
                }
                else {
                  serviceObj.setServiceStartPort(port);
                  serviceObj.setServiceEndPort(port);
                            
                }
                serviceObjMap.put(name, serviceObj);
                serviceObjList.add(name);
                                
			  }else if("CpmiGtpMmV0Service".equals(type) || "CpmiGtpMmV1Service".equals(type) || "CpmiGtpService".equals(type) || "CpmiGtpV1Service".equals(type)){
                String port = dataJson.getString("port");

                ServiceObject serviceObj = new ServiceObject(name);
                serviceObj.setServiceObjType("Service");
                if(comments != null){
                  serviceObj.setComment(comments);
                }
                if(port.startsWith(">")){
                  port = su.substringAfter(port, ">").trim();
                  serviceObj.setServiceStartPort(port);
                  serviceObj.setServiceEndPort("65535");
                }
                else if(port.startsWith("<")){
                  port = su.substringAfter(port, "<").trim();
                  serviceObj.setServiceStartPort("0");
                  serviceObj.setServiceEndPort(port);
                }
                else {
                  serviceObj.setServiceStartPort(port);
                  serviceObj.setServiceEndPort(port);
                }

                serviceObjMap.put(name, serviceObj);
                serviceObjList.add(name);
                                
                                
			  }else if("service-other".equals(type) || "service-icmp".equals(type) || "service-icmp6".equals(type) || "service-rpc".equals(type)){
                ServiceObject serviceObj = new ServiceObject(name);
                serviceObj.setServiceObjType("Service");
                if(comments != null){
                  serviceObj.setComment(comments);
                }
                // These types carry no port, so both ends are set to 0, written later as "0-0".
                serviceObj.setServiceStartPort("0");
                serviceObj.setServiceEndPort("0");

                serviceObjMap.put(name, serviceObj);
                serviceObjList.add(name);
			  }else if("group".equals(type)){
                // An unused network group becomes a plain object whose value is its own name, not
                // a group with members.
                NetworkObject netObj = new NetworkObject(name);
                netObj.setValueInConf(name);
                netObj.setMembers(name);
				netObj.setNetworkObjType("Network");
                netObjMap.put(name, netObj);
                netObjList.add(name);
			  }else if("service-group".equals(type)){
                ServiceObject serviceObj = new ServiceObject(name);
                serviceObj.setServiceObjType("Service");
                if(comments != null){
                  serviceObj.setComment(comments);
                }
                // An unused service group becomes a service with Any as both ends and no protocol,
                // which populateServiceObjectsDataIntoDB writes as "Any-Any".
                serviceObj.setServiceStartPort("Any");
                serviceObj.setServiceEndPort("Any");
                serviceObjMap.put(name, serviceObj);
                serviceObjList.add(name);
			  }
	        }
	      }
	    }
	    catch(Exception ex){
            ex.printStackTrace();
        }
	}

	/**
	 * Builds a fallback port text from a detailed service text. For each line, the part after the
	 * first colon is searched for bracketed text, which becomes a destination port entry; a line
	 * without brackets gives 0-0. Every entry is labelled TCP, so lines "web(80-80)" and "dns"
	 * give "TCP:dstPort=80-80,0-0#srcPort=Any#".
	 */
	private String getPortInfo(String data){
		StringBuilder portData = new StringBuilder("");
		StringUtils su = new StringUtils();
		try{
			String[] dataAry = data.split("\n");
			for(int i=0 ;i < dataAry.length ;i++){
				if(i == 0){
					portData.append("TCP:dstPort=");
				}
				String portInfo = dataAry[i];
				if(portInfo.contains(":")){
					portInfo = su.substringAfter(portInfo, ":");
				}
				if(portInfo.contains("(") && portInfo.contains(")")){
					portInfo = su.substringBetween(portInfo,"(",")");
					portData.append(portInfo);
				}else{
					portData.append("0-0");
				}

				if(i == dataAry.length-1){
					portData.append("#srcPort=Any#");
				}else{
					portData.append(",");
				}
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	return portData.toString();
	}

	/**
	 * The telnet, SNMP, HTTP, SSH, user access, NTP and syslog hooks of the interface all throw
	 * UnsupportedOperationException. This device's configuration is read only through
	 * startParsing.
	 */
	@Override
    public void parseAndProcessTelnetConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder resultBuilder) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
	
	@Override
    public void parseAndProcessSnmpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

	@Override
    public void parseAndProcessHttpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

	@Override
    public void parseAndProcessSSHConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

	@Override
    public void parseAndProcessUserAccessConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

	@Override
    public void parseAndProcessNTPConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

	@Override
	public void parseAndProcessSyslogLoggingConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
	
}
