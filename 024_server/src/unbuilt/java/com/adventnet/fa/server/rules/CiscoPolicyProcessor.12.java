package com.adventnet.fa.server.rules;
import com.adventnet.la.util.EncryptionAPI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CiscoPolicyProcessor implements PolicyProcessor {
    private NetworkObject currentNetworkObject = null;
    private ServiceObject currentServiceObject = null;
    private InterfaceDetails currentInterfaceDetailsObject = null;
    private FirewallGroupObject currentGroupObject = null;
    private Long rID = null;
    private String resourceName = null;
    private Long versionNo = null;
    private LinkedHashMap<String, NetworkObject> netObjMap = null;
    private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
    private LinkedHashMap<String, ServiceObject> icmpObjMap = null;
    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
    private HashMap<String, String> nameObjMap = null;
    private HashMap<String, String> netObjInfoMap = null;
    private HashMap<String, String> serviceObjInfoMap = null;
    private HashMap<String, String> protocolObjInfoMap = null;
    private HashMap<String, String> icmpObjInfoMap = null;
    private ArrayList<String> netObjList = null;
    private ArrayList<String> serviceObjList = null;
    private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> protoObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> icmpObjGroupMap = null;
    private ArrayList<String> allObjects = null;
    private Set<String> usedObjects = null;
    private HashMap<String, Long> policyNameVsIDMap = null;
    private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
    private HashMap<String, String> aclInterfaceConfigMap = null;
    private HashMap<String, String> interfaceAliasVsOriginalNamesMap = null;
    private HashMap<String, String> interfaceVsZoneMap = null;
    private HashMap<String, String> interfaceVsIPAddrMap = null;
    private HashMap<String, Integer> interfaceVsSecurityLevel = null;
    private ArrayList<String> allInterfaces = null;
    private Set<String> usedInterfaces = null;
    private List<String> wanInterfaceList = null;
    private HashMap<String, ArrayList<String[]>> staticNATConfig = null;
    private HashMap<String, ArrayList<String[]>> dynamicNATConfig = null;
    private HashMap<String, ArrayList<String[]>> dynamicGlobalNATConfig = null;
    private HashMap<String, TreeMap<Integer, Set<String>>> dynamicLocalNATConfig = null;
    private HashMap<String, TreeMap<Integer, Set<String>>> dynamicOutsideNATLocalConfig = null;
    private ArrayList<String> natIPPool = null;
    private HashMap<String, String> staticRouteTable = null;
    private HashMap<String, Long> defaultStaticRouteTable = null;
    private EncryptionAPI decryptionObj = null;
    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
    private FirewallPolicyFormat fpf = null;
    private static Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");
    private ArrayList<Pattern> portExtractPatternList = null;
    private HashMap<String, String> portOperatorMap = null;
    private HashMap<String, String> serviceToPortMap = null;

    private HashSet<String> unFoundDstInterfaceSet = null;
    private HashSet<String> unFoundSrcInterfaceSet = null;
    private HashSet<String> nonAppliedPolicySet = null;
    public HashSet<String> unknownPorts = null;
    private boolean hasUnknownPorts = false;
    
    private HashSet<String> vpnACLs = null;
    private HashSet<String> siteToSiteVPNACLs = null;
    private HashMap<String, String> groupPolicyVsACLMap = null;
    private HashMap<String, String> ipPoolMap = null;
    private ArrayList<String> vpnIPPoolList = null;
    private ArrayList<long[]> vpnIPPoolDetails = null;
    
    private HashSet<String> unIdentifiedIPList = null;
    private HashSet<String> unIdentifiedIPIDList = null;

    private HashSet<String> unResolvedObjectsSet = null;
    
    private LinkedHashMap<String, ArrayList<String>> netObjGroupMemberDetailsMap = null;
    // Key --> Object Group which has Unresolved Members; Value: HashSet of Objects which has Unresolved Values
    private LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;

    /**
     * Parses the port details of a service object into per-protocol source and destination port sets
     * and, unless ignoreConstruct is set, builds the combined port string for all protocols.
     */
    private String extractPortInfo(String service, String detailedService, HashMap<String, HashSet<String>> protoVsSRCPortSet, HashMap<String, HashSet<String>> protoVsDSTPortSet, String resourceName, String deviceType, boolean ignoreConstruct, HashSet<String> protoSetFromService) throws Exception{
        // Both output maps are cleared on entry, so anything the caller put in them is lost and
        // they hold only this service's ports on return, even when the method throws.
        protoVsSRCPortSet.clear();
        protoVsDSTPortSet.clear();
        try {
            if (detailedService != null && !"".equals(detailedService)){
                String protocol = null;
                String srcPortInfo = null;
                String dstPortInfo = null;
                int matchedpatternIndex = -1;
                ArrayList matcherInfo = null;
                // Splits a port token such as "1000 to 2000" into group 1 (start) and group 3
                // (end); a lone port leaves group 3 null.
                Pattern portSplit = Pattern.compile("([^\\s]*)( to ([^.]*))?");   
                // Each line of the detailed service is one member; a member may carry several
                // protocol/port entries joined by "|_|".
                String[] memberArray = detailedService.split("\n");
                for (String member: memberArray){
                    member = member.trim();
                    // Only a bracket after the first character is unwrapped; a member that starts
                    // with "(" is kept as is.
                    if (member.indexOf("(") > 0){
                        member = getDataFromBracket(member);
                    }
                    String[] protocolPortsArray = member.split("\\|_\\|");
                    ArrayList<String> protocolPortsList = new ArrayList<String>(Arrays.asList(protocolPortsArray));
                    for(String protocolPortData: protocolPortsList){
                        protocolPortData = protocolPortData.trim();
                        // The returned index is 1-based and follows the order of
                        // portExtractPatternList, so the switch cases below depend on that list's
                        // order.
                        matcherInfo = getTheMatchedPattern(protocolPortData);
                            if (matcherInfo != null){
                                 matchedpatternIndex = ((Integer)(matcherInfo.get(0))).intValue();
                                 Matcher mat = (Matcher)(matcherInfo.get(1));
                                 // Protocol names are upper-cased so that entries differing only
                                 // in case share one key in the port maps.
                                 protocol = mat.group(1).toUpperCase();
                                 protocol = protocol.trim();
                                 protoSetFromService.add(protocol);
                                 srcPortInfo = null;
                                 dstPortInfo = null;
                                 switch(matchedpatternIndex){
                                    // Case 1 carries an operator and port for both source and
                                    // destination; either pair may be absent, and then that side
                                    // is skipped.
                                    case 1:
                                            String srcPortOperator = mat.group(2); 
                                         srcPortInfo = mat.group(3);
                                         String dstPortOperator = mat.group(4);
                                         dstPortInfo = mat.group(5);
                                         if (srcPortInfo != null && srcPortOperator != null){
                                             srcPortInfo = srcPortInfo.trim();
                                             srcPortOperator = srcPortOperator.trim();
                                             Matcher m=portSplit.matcher(srcPortInfo);
                                             m.find();
                                             // A named port is resolved through getPortNumber; if
                                             // the name is not known, the name itself comes back
                                             // and is recorded as an unknown port.
                                             if(!policyProcessorUtilityObject.isDigit(m.group(1))){
                                                 String portNumber = getPortNumber(m.group(1),protocol);
                                                 srcPortInfo = portNumber;
                                             }else{
                                                 srcPortInfo = m.group(1);
                                             }

                                             // For a range end, a null resolution replaces the
                                             // whole value with null, so the range is dropped from
                                             // the set rather than stored half-resolved.
                                             if(m.group(3) != null){
                                                if(!policyProcessorUtilityObject.isDigit(m.group(3))){
                                                    String portNumber = getPortNumber(m.group(3),protocol);
                                                    if (portNumber != null){
                                                        srcPortInfo += "-" + portNumber;
                                                    }else{
                                                        srcPortInfo = portNumber;
                                                    }
                                                }else{
                                                    srcPortInfo += "-" + m.group(3);
                                                }
                                             }
                                            HashSet<String> tempSRCPortSet = protoVsSRCPortSet.get(protocol);
                                            if (tempSRCPortSet == null){
                                                    tempSRCPortSet = new HashSet<String>();
                                            }
                                            if(srcPortInfo != null){
                                                // "<" becomes the range below the port, for example
                                                // "< 1024" gives "1-1023"; a non-numeric value keeps
                                                // the operator as a prefix instead.
                                                if (srcPortOperator.equals("<")){
                                                    try{
                                                        int srcPort = Integer.parseInt(srcPortInfo);
                                                        srcPort--;
                                                        srcPortInfo = "1-"+srcPort;
                                                    }catch (NumberFormatException nfe){
                                                        srcPortInfo = srcPortOperator+srcPortInfo;
                                                    }
                                                    tempSRCPortSet.add(srcPortInfo);
                                                }else if(srcPortOperator.equals(">")){
                                                    try{
                                                        int srcPort =Integer.parseInt(srcPortInfo);
                                                        srcPort++;
                                                        srcPortInfo = srcPort+"-65535";
                                                    }catch (NumberFormatException nfe){
                                                        srcPortInfo = srcPortOperator+srcPortInfo;
                                                    }
                                                    tempSRCPortSet.add(srcPortInfo);
                                                }else if(srcPortOperator.equals("!=")){
                                                       try{
                                                            int srcPort =Integer.parseInt(srcPortInfo);
                                                            srcPort--;
                                                            srcPortInfo = "1-"+srcPort;
                                                            tempSRCPortSet.add(srcPortInfo);
                                                            // Adding 2 steps from one below the port to one
                                                            // above it.
                                                            srcPort+=2; 
                                                            srcPortInfo = srcPort+"-65535";
                                                            tempSRCPortSet.add(srcPortInfo);
                                                       }catch (NumberFormatException nfe){
                                                           srcPortInfo = srcPortOperator+srcPortInfo;
                                                           tempSRCPortSet.add(srcPortInfo);
                                                       }
                                                }else{
                                                    // "=" keeps the bare port; any other operator is
                                                    // stored as a prefix on the port text.
                                                    srcPortInfo = srcPortOperator.equals("=") ? srcPortInfo : srcPortOperator + srcPortInfo;
                                                    tempSRCPortSet.add(srcPortInfo);
                                                }
                                            }
                                            // The set is put back even when nothing was added, so
                                            // the protocol still shows up as a key with an empty
                                            // source set.
                                            protoVsSRCPortSet.put(protocol, tempSRCPortSet);
                                         }
                                         // The destination side follows the same rules as the
                                         // source side above, including the range handling and the
                                         // null drop.
                                         if (dstPortInfo != null && dstPortOperator != null){
                                             dstPortOperator = dstPortOperator.trim();
                                             dstPortInfo = dstPortInfo.trim();
                                             Matcher m=portSplit.matcher(dstPortInfo);
                                             m.find();
                                             if(!policyProcessorUtilityObject.isDigit(m.group(1))){
                                                     String portNumber = getPortNumber(m.group(1),protocol);
                                                     dstPortInfo = portNumber;
                                             }else{
                                                     dstPortInfo = m.group(1);
                                             }

                                             if(m.group(3) != null){
                                                if(!policyProcessorUtilityObject.isDigit(m.group(3))){
                                                    String portNumber = getPortNumber(m.group(3),protocol);
                                                    if (portNumber != null){
                                                        dstPortInfo += "-" + portNumber;
                                                    }else{
                                                        dstPortInfo = portNumber;
                                                    }
                                                }else{
                                                    dstPortInfo += "-" + m.group(3);
                                                }
                                             }
                                            HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(protocol);
                                            if (tempDSTPortSet == null){
                                                    tempDSTPortSet = new HashSet<String>();
                                            }
                                            if(dstPortInfo != null){
                                                if (dstPortOperator.equals("<")){
                                                    try{
                                                        int dstPort = Integer.parseInt(dstPortInfo);
                                                        dstPort--;
                                                        dstPortInfo = "1-"+dstPort;
                                                    }catch (NumberFormatException nfe){
                                                        dstPortInfo = dstPortOperator+dstPortInfo;
                                                    }
                                                    tempDSTPortSet.add(dstPortInfo);
                                                }else if(dstPortOperator.equals(">")){
                                                    try{
                                                        int dstPort = Integer.parseInt(dstPortInfo);
                                                        dstPort++;
                                                        dstPortInfo =dstPort+"-65535";
                                                    }catch (NumberFormatException nfe){
                                                        dstPortInfo = dstPortOperator+dstPortInfo;
                                                    }
                                                    tempDSTPortSet.add(dstPortInfo);
                                                }else if(dstPortOperator.equals("!=")){
                                                   try{
                                                        int dstPort = Integer.parseInt(dstPortInfo);
                                                        dstPort--;
                                                        dstPortInfo = "1-"+dstPort;
                                                        tempDSTPortSet.add(dstPortInfo);
                                                        dstPort+=2;
                                                        dstPortInfo = dstPort+"-65535";
                                                        tempDSTPortSet.add(dstPortInfo);
                                                   }catch(NumberFormatException nfe){
                                                        dstPortInfo = dstPortOperator+dstPortInfo;
                                                        tempDSTPortSet.add(dstPortInfo);
                                                   }
                                                }else{
                                                    dstPortInfo =  dstPortOperator.equals("=") ? dstPortInfo:dstPortOperator+dstPortInfo;
                                                    tempDSTPortSet.add(dstPortInfo);
                                                }
                                            }
                                            protoVsDSTPortSet.put(protocol, tempDSTPortSet);
                                         }
                                            break;
                                    // Case 2 is ICMP: the type is mapped through the ICMP table
                                    // and stored as the destination value; the code in group 3 is
                                    // read but not used.
                                    case 2:
                                            String icmpType = mat.group(2);
                                            String icmpCode = mat.group(3);
                                            dstPortInfo = icmpType.trim();
                                            dstPortInfo = getPortNumber(dstPortInfo, "ICMP");
                                            HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(protocol);
                                            if (tempDSTPortSet == null){
                                               tempDSTPortSet = new HashSet<String>();
                                            }
                                            tempDSTPortSet.add(dstPortInfo);                                               
                                            protoVsDSTPortSet.put(protocol, tempDSTPortSet);
                                            break;
                                    // Case 3 records a protocol with no port restriction as
                                    // destination "Any".
                                    case 3:
                                            tempDSTPortSet = protoVsDSTPortSet.get(protocol);
                                            if (tempDSTPortSet == null){
                                                   tempDSTPortSet = new HashSet<String>();
                                            }
                                            tempDSTPortSet.add("Any");
                                            protoVsDSTPortSet.put(protocol, tempDSTPortSet);
                                            break;
                                    // Case 4 adds dstPortInfo, which was reset to null earlier in
                                    // this pass, so a null entry goes into the set.
                                    case 4:
                                            String protoService = mat.group(2);
                                            tempDSTPortSet = protoVsDSTPortSet.get(protocol);
                                            if (tempDSTPortSet == null){
                                                tempDSTPortSet = new HashSet<String>();
                                            }
                                            if(protoService != null){
                                                protoService = protoService.trim();
                                                tempDSTPortSet.add(dstPortInfo);
                                            }
                                            protoVsDSTPortSet.put(protocol,tempDSTPortSet);
                                            break;
                                 }
                            } else{
                                // A line that matches none of the patterns stops the whole
                                // service; the outer catch wraps this with the service and device
                                // details.
                                throw new Exception("Problem while matching the portExtract Patterns for the line:::"+protocolPortData+" of service object::: "+service+" that have the data as:::"+detailedService+" for the firewall::: "+resourceName+" of Cisco Vendor..");
                            }
                        }
                 }
                // With ignoreConstruct set, only the port maps and protocol set are filled;
                // getPortNumber uses this to look up a named service without building strings.
                if (!ignoreConstruct){
                    HashSet<String> dstPortSet = null;
                    HashSet<String> srcPortSet = null;
                    String completePortInfo = null;
                    StringBuilder servicePortBuilder = new StringBuilder();
                    StringBuilder protocolPortBuilder = new StringBuilder();
                    String tempValue = null;
                    // Protocols with destination ports are written first; each one removes its
                    // source set, so the second loop sees only protocols that have source ports
                    // alone.
                    for (String proto: protoVsDSTPortSet.keySet()){
                        dstPortSet = protoVsDSTPortSet.get(proto);
                        srcPortSet = protoVsSRCPortSet.remove(proto);
                        // Each protocol yields "PROTO:dstPort=...#srcPort=...#", joined by "&&",
                        // for example "TCP:dstPort=80#srcPort=Any#&&UDP:dstPort=53#srcPort=Any#"
                        // before the trailing "&&" is removed.
                        completePortInfo = constructProtocolSpecificPorts(dstPortSet, srcPortSet, protocolPortBuilder, tempValue);
                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }

                    for (String proto: protoVsSRCPortSet.keySet()){
                        srcPortSet = protoVsSRCPortSet.get(proto);
                        completePortInfo = constructProtocolSpecificPorts(null, srcPortSet, protocolPortBuilder, tempValue);
                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }
                    return policyProcessorUtilityObject.removeLastDelimeter(servicePortBuilder,"&&");
                } else {
                    return "";
                }
            } else {
                // An empty or null detail string marks the service as unresolved and unknown and
                // yields an empty port string instead of an error.
                hasUnknownPorts =true;
                unResolvedObjectsSet.add(service);
                unknownPorts.add(service);
                return "";
            }
        } catch (Exception ee){
            throw new Exception("Problem while matching the portExtract Patterns for the service object "+service+" having the data:: "+detailedService+" for the firewall::: "+resourceName+" of "+deviceType+" Vendor..",ee);
        }
    }

    /**
     * The shared builder is cleared first and reused; tempValue is only scratch space, so whatever
     * the caller passes for it is ignored.
     */
    private String constructProtocolSpecificPorts(HashSet<String> dstPortSet, HashSet<String> srcPortSet, StringBuilder protocolPortBuilder, String tempValue) throws Exception{
        protocolPortBuilder.setLength(0);
        Iterator<String> itr = null;
        if(dstPortSet != null && !dstPortSet.isEmpty()){
            protocolPortBuilder.append("dstPort=");
            itr = dstPortSet.iterator();
            while(itr.hasNext()){
                protocolPortBuilder.append(itr.next());
                protocolPortBuilder.append(",");
            }
            // Removes the trailing comma left by the loop before the "#" separator is added.
            tempValue = policyProcessorUtilityObject.removeLastChar(protocolPortBuilder, protocolPortBuilder.length());
            protocolPortBuilder.setLength(0);
            protocolPortBuilder.append(tempValue);
            protocolPortBuilder.append("#");
        } else{ 
            // A missing or empty set is written as "Any", so the result always contains both the
            // dstPort and srcPort fields.
            protocolPortBuilder.append("dstPort=Any");
            protocolPortBuilder.append("#");
        }

       if(srcPortSet != null && !srcPortSet.isEmpty()){
            protocolPortBuilder.append("srcPort=");
            itr = srcPortSet.iterator();
            while(itr.hasNext()){
                protocolPortBuilder.append(itr.next());
                protocolPortBuilder.append(",");
            }
            tempValue = policyProcessorUtilityObject.removeLastChar(protocolPortBuilder, protocolPortBuilder.length());
            protocolPortBuilder.setLength(0);
            protocolPortBuilder.append(tempValue);
            protocolPortBuilder.append("#");
        }else{
            protocolPortBuilder.append("srcPort=Any");
            protocolPortBuilder.append("#");
        }
        return protocolPortBuilder.toString();
    }

    /**
     * Resolves a named port or ICMP type to its number for the given protocol; on any failure the
     * original name is returned and recorded as an unknown port.
     */
    private String getPortNumber(String service, String protocol){
        String toReturn = null;
        String upperService = service.toUpperCase();
        // For ICMP only the ICMP type table is used; the general service map is not checked.
        if("ICMP".equals(protocol)){
            String icmpTypeNumber = policyProcessorUtilityObject.getICMPType(upperService);
            if (icmpTypeNumber != null){
                return icmpTypeNumber;
            }
        }else{
            if (serviceToPortMap.containsKey(upperService)){
                toReturn = serviceToPortMap.get(upperService);
               HashMap<String, HashSet<String>> tt1 = new HashMap<String, HashSet<String>>();
               HashMap<String, HashSet<String>> tt2 = new HashMap<String, HashSet<String>>();
               HashSet<String> tt3 = new HashSet<String>();
                try {
                    // The service's definition is parsed recursively with ignoreConstruct set, so
                    // it fills tt2 and tt3 without building a port string.
                    extractPortInfo(upperService, toReturn, tt1, tt2, resourceName, "Cisco", true, tt3);
                } catch (Exception e) {
                     e.printStackTrace();
                }
                // A number is returned only when the named service defines the asked-for protocol;
                // otherwise the lookup falls through and counts as unknown.
                for (String proto: tt3){
                    if (proto.equals(protocol)){
                        String portNumber ="";
                        try {
                            // All destination ports of that protocol are merged into one string,
                            // so a name with several ports yields them all.
                            portNumber = policyProcessorUtilityObject.convertHashSetToString(tt2.get(proto));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return portNumber;
                    }   
                }
            }
        }
        // Reached for unknown names and for names with no matching protocol; the original name is
        // returned so callers still have a value to show.
        hasUnknownPorts =true;
        unResolvedObjectsSet.add(service);
        unknownPorts.add(service);
        return service;
    }

    /**
     * Get the data within the parenthesis(brackets) of the input string
     * @param member whose data needs to be obtained within the brackets.
     * @return data within the brackets given the string- member.
     */
    private String getDataFromBracket(String member) throws Exception{
        // The pattern is greedy up to the last "(", so for nested brackets only the innermost last
        // group is taken; input without brackets is returned unchanged.
        Matcher mat = bracketExtractPattern.matcher(member);
        if(mat.matches()){
             member = mat.group(1);
        }               
        return member;
    }

    /**
     * Get the Matching Pattern for the corresponding
     * @param protocolPortData
     * @return ArrayList with the MatchedPatternIndex which is Needed to get the Matched Data for the Corresponding data given PortdetailsData
     */
    private ArrayList getTheMatchedPattern(String protocolPortData){
        // The result holds the 1-based pattern index and then the Matcher, whose groups are
        // already filled by find().
        ArrayList matcherInfo = new ArrayList();
        int i = 1;
        for (Pattern pat: portExtractPatternList){
            Matcher mat = pat.matcher(protocolPortData);
            // find() is used, not matches(), so a pattern may match part of the line; the first
            // pattern in list order that matches wins.
            if(mat.find()){
                matcherInfo.add(Integer.valueOf(i));
                matcherInfo.add(mat);
                return matcherInfo;
            }
            i++;
        }
        return null;
    }

    @Override
    public void cleanupMemory(){
        currentNetworkObject = null;
        currentServiceObject = null;
        currentInterfaceDetailsObject = null;
        currentGroupObject = null;
        rID = null;
        versionNo = null;
       
        netObjMap=null;
        
        serviceObjMap=null;
        icmpObjMap=null;
        
        policyObjMap=null;
        
        netObjGroupMemberDetailsMap = null;
        
        netObjInfoMap = null;
        serviceObjInfoMap = null;
        protocolObjInfoMap = null;
        icmpObjInfoMap = null;
        
        netObjList=null;
        serviceObjList=null;
       
        netObjGroupMap = null; // Contains all NetworkObject and Group with NetworkObject Names 
        protoObjGroupMap = null; // Contains all Protocol Object Group Names  
        serviceObjGroupMap = null;
        icmpObjGroupMap = null;
        allObjects = null; // Contains All the NetworkObject and ServiceObject
        usedObjects = null; // Contains all the Used NetworkObject and ServiceObject
        nameObjMap = null;
       
       
        policyNameVsIDMap = null;
       
        interfaceDetailsObjMap = null;
                
        aclInterfaceConfigMap = null;
        interfaceAliasVsOriginalNamesMap = null;
        interfaceVsZoneMap = null;
        interfaceVsIPAddrMap = null;
        interfaceVsSecurityLevel = null;
        allInterfaces = null;
        usedInterfaces = null;
        wanInterfaceList = null;
        staticNATConfig = null;
        dynamicNATConfig = null;
        dynamicGlobalNATConfig = null;
        dynamicLocalNATConfig = null;
        dynamicOutsideNATLocalConfig = null;
        natIPPool = null;
        staticRouteTable = null;
        defaultStaticRouteTable = null;
       
       netObjGroupMemberDetailsMap = null;

        decryptionObj = null;
        
        fpf = null;
        
        portExtractPatternList = null;
        portOperatorMap = null;
        serviceToPortMap = null;
        unFoundSrcInterfaceSet = null;
        unFoundDstInterfaceSet = null;
        nonAppliedPolicySet = null;
        unknownPorts = null;
        
        vpnACLs = null;
        siteToSiteVPNACLs = null;
        groupPolicyVsACLMap = null;
        ipPoolMap = null;
        vpnIPPoolList = null;
        vpnIPPoolDetails = null;
        
        unIdentifiedIPList = null;
        unIdentifiedIPIDList = null;
        
        unResolvedObjectsSet = null;
        objGroupUnResolvedMembers = null;
    }
}
