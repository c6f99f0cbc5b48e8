package com.adventnet.fa.server.rules;

import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.la.util.IPRange;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Pattern;

public class CiscoPolicyProcessor implements PolicyProcessor {

    private NetworkObject currentNetworkObject = null;
    private String currentNATObjName = null;
    private ServiceObject currentServiceObject = null;
    private InterfaceDetails currentInterfaceDetailsObject = null;
    private FirewallGroupObject currentGroupObject = null;
    private String currentServiceProtocol = null;
    private String currentPolicyName = null;
    private String currentACEComment = null;//ACE-ACL Comments are written after remarks keyword. One comment for one ACE.

    private LinkedHashMap<String, NetworkObject> netObjMap = null;
    private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
    private LinkedHashMap<String, ServiceObject> icmpObjMap = null;
    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
    private HashMap<String, String> nameObjMap = null;
    private ArrayList<String> netObjList = null;
    private ArrayList<String> serviceObjList = null;
    private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> protoObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> icmpObjGroupMap = null;
    private Set<String> usedObjects = null;
    private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
    private HashMap<String, String> aclInterfaceConfigMap = null;
    private HashMap<String, String> interfaceAliasVsOriginalNamesMap = null;
    private HashMap<String, Integer> interfaceVsSecurityLevel = null;
    private Set<String> usedInterfaces = null;
    private List<String> wanInterfaceList = null;
    private HashMap<String, ArrayList<String[]>> staticNATConfig = null;
    private HashMap<String, ArrayList<String[]>> dynamicGlobalNATConfig = null;
    private HashMap<String, TreeMap<Integer, Set<String>>> dynamicLocalNATConfig = null;
    private HashMap<String, TreeMap<Integer, Set<String>>> dynamicOutsideNATLocalConfig = null;

    private HashMap<String, String> staticRouteTable = null;
    private HashMap<String, Long> defaultStaticRouteTable = null;

    private static byte completeSubnetAddr[] = {-1, -1, -1, -1};

    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
    private HashMap<String, String> portOperatorMap = null;
    private HashSet<String> nonAppliedPolicySet = null;

    /**
     * Parses one configuration line against the rules of one kind (parserRuleType) and folds the
     * captured fields from resultMap into this processor's state. Returns true only if some rule
     * matched. It also returns false when a name-defining rule matched but its name key was
     * absent. Several branches depend on state left by earlier lines: the current object, group,
     * policy, NAT object or ACE comment. Lines must therefore be fed in configuration order.
     */
    private boolean executeParserRuleList(String data, Vector<FirewallPolicyParserRule> parserRules, String parserRuleType, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {
        boolean patternMatched = false;
        for (FirewallPolicyParserRule rule : parserRules) {
            String expression = rule.getRegex();
            ArrayList<FirewallPolicyParserRuleAttribute> attributes = rule.getAttributes();
            Pattern pattern = rule.getPattern();
            patternMatched = policyProcessorUtilityObject.executeParserRule(data, expression, attributes, pattern, resultMap);
            if (patternMatched) {//Break after first match.
                String objName = null;
                if (parserRuleType.equals("ruleObjElements")) {
                    boolean isRuleCommentConfigLine = false;
                    RuleObject ruleObj = new RuleObject();
                    String aclType = "extended";
                    // resultMap is a LinkedHashMap, so keys come back in the order the rule
                    // inserted them. The port and mask cases below rely on that. An operator or
                    // range start must be seen before its value or range end, and an address
                    // before its mask.
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        String tmp = null;
                        String subnet = null;
                        switch (key) {
                            case POLICYNAME:
                                currentPolicyName = value;
                                break;
                            case RULENAME:
                                ruleObj.setName(value);
                                break;
                            case RULECOMMENT:
                                currentACEComment = value;
                                isRuleCommentConfigLine = true;
                                break;
                            case ACTION:
                                ruleObj.setAction(value);
                                break;
                            case ACLTYPE:
                                aclType = value;
                                break;
                            default:
                                break;
                        }
                        // The first switch handles keys common to every ACL type. The second part
                        // then dispatches on aclType, which starts as "extended" and is replaced
                        // if an ACLTYPE key appears. Keys seen before ACLTYPE in iteration order
                        // are therefore handled under the "extended" rules. A remark line
                        // (RULECOMMENT) skips all field handling.
                        if (aclType != null && !isRuleCommentConfigLine) {
                            ruleObj.setType(aclType);
                            if (aclType.equals("extended")) {
                                switch (key) {
                                    case PROTOCOL:
                                        // A protocol token may be the name of a service object or
                                        // service object group. Names already registered in
                                        // serviceObjList are stored as the service, and anything
                                        // else is treated as a raw protocol. The object must
                                        // therefore be defined before the ACL line that uses it.
                                        if (serviceObjList.contains(value)) {
                                            ruleObj.setService(value);
                                        } else {
                                            ruleObj.setProtocol(value);
                                        }
                                        break;
                                    case PROTOCOLOBJ:
                                        if (serviceObjList.contains(value)) {
                                            ruleObj.setService(value);
                                        } else {
                                            ruleObj.setProtocol(value);
                                        }
                                        break;
                                    case PROTOCOLOBJGRP:
                                        if (serviceObjList.contains(value)) {
                                            ruleObj.setService(value);
                                        } else {
                                            ruleObj.setProtocol(value);
                                        }
                                        break;
                                    case ANYSRC:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case SRCNETWORK:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case SRCADDR:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case SRCOBJ:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case SRCOBJGRP:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case USERGRPASSRC:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case USERASSRC:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case USEROBJGRPASSRC:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case SRCNETWORKMASK:
                                        subnet = ruleObj.getSrcAddr();
                                        if (subnet != null) {
                                            String network = IPRange.getNetwork(value, subnet);
                                            long[] minMaxIPLong = IPRange.getMinMaxLong(network, value);
                                            if (minMaxIPLong != null) {
                                                String ipRangeIDDBVal = minMaxIPLong[0] + "-" + minMaxIPLong[1];
                                                ruleObj.setSrcIPIDRange(ipRangeIDDBVal);
                                            }
                                            value = subnet + "/" + value;
                                            ruleObj.setSrcAddr(value);
                                        }
                                        break;
                                    // Stores the mapped operator symbol from portOperatorMap.
                                    // SRCPORT then joins it with the port, so operator "eq" and
                                    // port 80 become "srcPort" + mapped operator + "80". An
                                    // operator with no entry in the map yields null, and the
                                    // following SRCPORT is then dropped.
                                    case SRCPORTOPERATOR://It will be encountered first
                                        ruleObj.setSrcPort(portOperatorMap.get(value.toLowerCase()));
                                        break;
                                    case SRCPORT:
                                        tmp = ruleObj.getSrcPort();
                                        if (tmp != null) {
                                            value = "srcPort" + tmp + value;
                                            ruleObj.setSrcPort(value);
                                        }
                                        break;
                                    case SRCPORTFROM://Range encountered first
                                        ruleObj.setSrcPort(value);
                                        break;
                                    case SRCPORTTO://Range encountered second
                                        tmp = ruleObj.getSrcPort();
                                        if (tmp != null) {
                                            // Example: a range from 1024 to 2048 becomes
                                            // "srcPort=1024 to 2048".
                                            value = "srcPort=" + tmp + " to " + value;
                                            ruleObj.setSrcPort(value);
                                        }
                                        break;
                                    case SRCSERVICEOBJGRP:
                                        // A source service-object-group key that names a known
                                        // network object is treated as the destination address.
                                        // Otherwise it is recorded as the service, prefixed with
                                        // "Source:".
                                        if (netObjList.contains(value)) {
                                            ruleObj.setDstAddr(value);
                                        } else {
                                            ruleObj.setService("Source:" + value);
                                        }
                                        break;
                                    case ICMPVALUE:
                                        // Keywords captured in this slot (log, time-range,
                                        // inactive) are not ICMP types and are left out. Otherwise
                                        // the protocol is upper-cased and prefixed, for example
                                        // "ICMP echo". This assumes PROTOCOL was set earlier on
                                        // this rule.
                                        tmp = ruleObj.getProtocol();
                                        if (!(value.equals("log") || value.equals("time-range") || value.equals("inactive"))) {
                                            value = tmp.toUpperCase() + " " + value;
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    case ICMPOBJECT:
                                        // Object and object-group tokens in this position are
                                        // ambiguous. Names known as network objects or groups
                                        // become the destination, and anything else becomes the
                                        // service.
                                        if (netObjList.contains(value)) {
                                            ruleObj.setDstAddr(value);
                                        } else {
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    case ICMPOBJECTGROUP:
                                        if (netObjList.contains(value)) {
                                            ruleObj.setDstAddr(value);
                                        } else {
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    //DST
                                    case ANYDST:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DSTNETWORK: //Value can be Host IP or SubNet IP
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DSTADDR:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DSTOBJ:
                                        if (netObjList.contains(value)) {
                                            ruleObj.setDstAddr(value);
                                        } else {
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    case DSTOBJGRP:
                                        if (netObjList.contains(value)) {
                                            ruleObj.setDstAddr(value);
                                        } else {
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    case USERGRPASDST:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case USERASDST:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case USEROBJGRPASDST:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DSTNETWORKMASK:
                                        subnet = ruleObj.getDstAddr();
                                        if (subnet != null) {
                                            String network = IPRange.getNetwork(value, subnet);
                                            long[] minMaxIPLong = IPRange.getMinMaxLong(network, value);
                                            if (minMaxIPLong != null) {
                                                String ipRangeIDDBVal = minMaxIPLong[0] + "-" + minMaxIPLong[1];
                                                ruleObj.setDstIPIDRange(ipRangeIDDBVal);
                                            }
                                            value = subnet + "/" + value;
                                            ruleObj.setDstAddr(value);
                                        }
                                        break;
                                    case DSTPORTOPERATOR: //It will be encountered first
                                        value = portOperatorMap.get(value.toLowerCase());
                                        ruleObj.setDstPort(value);
                                        break;
                                    case DSTPORT:
                                        tmp = ruleObj.getDstPort();
                                        // Unlike the source side, there is no null check here. If
                                        // no operator was captured first, the text "null" ends up
                                        // inside the port string.
                                        value = "dstPort" + tmp + value;
                                        ruleObj.setDstPort(value);
                                        break;
                                    case DSTPORTFROM://Range encountered
                                        ruleObj.setDstPort(value);
                                        break;
                                    case DSTPORTTO://Range encountered second
                                        tmp = ruleObj.getDstPort();
                                        if (tmp!=null) {
                                            value = "dstPort=" + tmp + " to " + value;
                                            ruleObj.setDstPort(value);
                                        }
                                        break;
                                    case DSTSERVICEOBJGRP:
                                        // When a source service group was already recorded, the
                                        // destination group is appended. The result reads like
                                        // "Source:A and Destination:B".
                                        tmp = ruleObj.getService();
                                        if (tmp != null) {
                                            value = tmp + " and Destination:" + value;
                                            ruleObj.setService(value);
                                        } else {
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    case LOGGING:
                                        ruleObj.setLog(value);
                                        break;
                                    case LOGSTATUS:
                                        // "default" logging is expanded to an explicit log flag
                                        // with interval 300 and level notifications. "disable"
                                        // clears the log flag, and other values leave it
                                        // unchanged.
                                        if (value.equalsIgnoreCase("default")) {
                                            ruleObj.setLog("log");
                                            ruleObj.setLogInterval("300");
                                            ruleObj.setLogLevel("notifications");
                                        } else if (value.equalsIgnoreCase("disable")) {
                                            ruleObj.setLog(null);
                                        }
                                        break;
                                    case LOGLEVEL:
                                        ruleObj.setLogLevel(value);
                                        break;
                                    case LOGINTERVAL:
                                        ruleObj.setLogInterval(value);
                                        break;
                                    case SCHEDULE:
                                        ruleObj.setSchedule(value);
                                        break;
                                    case INACTIVE:
                                        ruleObj.setStatus(value);
                                        break;
                                }
                                continue;
                            }
                            // Web-type ACLs carry only a destination server, URL and port. The
                            // protocol is always stored as tcp whatever value the key holds.
                            if (aclType.equals("webtype")) {
                                switch (key) {
                                    case WEBTYPEPROTO:
                                        ruleObj.setProtocol("tcp");
                                        break;
                                    case ANYDESTSERVER:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERIP:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNETWORK:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNAME:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNETWORKMASK:
                                        subnet = ruleObj.getDstAddr();
                                        if (subnet != null) {
                                            String network = IPRange.getNetwork(value, subnet);
                                            long[] minMaxIPLong = IPRange.getMinMaxLong(network, value);
                                            if (minMaxIPLong != null) {
                                                String ipRangeIDDBVal = minMaxIPLong[0] + "-" + minMaxIPLong[1];
                                                ruleObj.setDstIPIDRange(ipRangeIDDBVal);
                                            }
                                            value = subnet + "/" + value;
                                            ruleObj.setDstAddr(value);
                                        }
                                        break;
                                    case ANYURL:
                                        ruleObj.setURL(value);
                                        break;
                                    case URL:
                                        ruleObj.setURL(value);
                                        break;
                                    case OPERATOR: //It will be encountered first
                                        value = portOperatorMap.get(value.toLowerCase());
                                        ruleObj.setDstPort(value);
                                        break;
                                    case PORT:
                                        tmp = ruleObj.getDstPort();
                                        if (tmp != null && value != null) {
                                            value = "dstPort" + tmp + value;
                                            ruleObj.setDstPort(value);
                                        }
                                        break;
                                    case FROMPORT: //Range encountered
                                        ruleObj.setDstPort(value);
                                        break;
                                    case TOPORT: //Range encountered second
                                        tmp = ruleObj.getDstPort();
                                        if (tmp != null && value != null) {
                                            value = "dstPort=" + tmp + " to " + value;
                                            ruleObj.setDstPort(value);
                                        }
                                        break;
                                    default:
                                        break;
                                    case LOGGING:
                                        ruleObj.setLog(value);
                                        break;
                                    case LOGSTATUS:
                                        // This branch sets only the interval and level for
                                        // "default"; it does not set the log flag as the extended
                                        // branch does.
                                        if (value.equalsIgnoreCase("default")) {
                                            ruleObj.setLogInterval("300");
                                            ruleObj.setLogLevel("notifications");
                                        } else if (value.equalsIgnoreCase("disable")) {
                                            ruleObj.setLog(null);
                                        }
                                        break;
                                    case LOGLEVEL:
                                        ruleObj.setLogLevel(value);
                                        break;
                                    case LOGINTERVAL:
                                        ruleObj.setLogInterval(value);
                                        break;
                                    case SCHEDULE:
                                        ruleObj.setSchedule(value);
                                        break;
                                    case INACTIVE:
                                        ruleObj.setStatus(value);
                                        break;
                                }
                                continue;
                            }
                            // Standard ACLs record only the destination address keys; every other
                            // key is ignored.
                            if (aclType.equals("standard")) {
                                switch (key) {
                                    case ANYDESTSERVER:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERIP:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNETWORK:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNAME:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNETWORKMASK:
                                        subnet = ruleObj.getDstAddr();
                                        if (subnet != null) {
                                            String network = IPRange.getNetwork(value, subnet);
                                            long[] minMaxIPLong = IPRange.getMinMaxLong(network, value);
                                            if (minMaxIPLong != null) {
                                                String ipRangeIDDBVal = minMaxIPLong[0] + "-" + minMaxIPLong[1];
                                                ruleObj.setDstIPIDRange(ipRangeIDDBVal);
                                            }
                                            value = subnet + "/" + value;
                                            ruleObj.setDstAddr(value);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                continue;
                            }
                        }
                    }

                    // The rule is appended to its policy's list. The remove and put moves the
                    // policy to the end of the LinkedHashMap, so iteration order follows the most
                    // recently extended policy. The pending remark is attached to this rule and
                    // then cleared, so a remark applies to exactly one following ACE.
                    if (!isRuleCommentConfigLine) {
                        Vector<RuleObject> ruleObjList = policyObjMap.remove(currentPolicyName);
                        if (ruleObjList == null) {
                            ruleObjList = new Vector<RuleObject>();
                        }
                        ruleObj.setRuleComment(currentACEComment);
                        ruleObjList.add(ruleObj);
                        currentACEComment = null;//Re-init to collect the next ACE comment
                        policyObjMap.put(currentPolicyName, ruleObjList);
                        // A policy seen before any access-group line binds it is marked as not
                        // applied. Removal from this set is not done here.
                        if (!aclInterfaceConfigMap.containsKey(currentPolicyName)) {
                            nonAppliedPolicySet.add(currentPolicyName);
                        }
                    }
                } else if (parserRuleType.equals("netObjName")) {//Network Object Name
                    // Starts a network object definition. The object becomes the target for
                    // following "netObjElements" lines until another name line arrives. Repeated
                    // definitions reuse the existing object instead of creating a duplicate.
                    NetworkObject netObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.NETOBJNAME);
                    if (objName == null) {
                        return false;
                    }
                    netObj = netObjMap.get(objName);
                    if (netObj == null) {
                        netObj = new NetworkObject(objName);
                        netObjMap.put(objName, netObj);
                        netObjList.add(objName);
                    }
                    currentNetworkObject = netObj;
                } else if (parserRuleType.equals("netObjElements")) {//Net Obj Elements
                    String subnet = null;
                    // Uses the object from the last "netObjName" or "nameObjectElements" line. An
                    // element line with no preceding name line would dereference null.
                    NetworkObject netObj = currentNetworkObject;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case STARTIP:
                                netObj.setStartIP(value);
                                break;
                            case ENDIP:
                                netObj.setEndIP(value);
                                String minIP = netObj.getStartIP();
                                // The IP range is set from start and end only when no range exists
                                // yet, so the first computed range is kept.
                                if (minIP != null && netObj.getIPRange() == null) {
                                    netObj.setIPRange(minIP + "-" + value);//For Extended mapping, where ip range is not available, start and end ips comes as ip range in model.
                                    netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(minIP, value));
                                }
                                break;
                            case SUBNET:
                                // A subnet given as a name rather than an IP is resolved through
                                // the name table. The name is also recorded as used. An unknown
                                // name resolves to null.
                                if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                    usedObjects.add(value);
                                    value = nameObjMap.get(value);
                                }
                                subnet = value;
                                break;
                            case SUBNETMASK:
                                // Relies on SUBNET having been iterated before SUBNETMASK in this
                                // same line.
                                netObj.setSubnet(subnet);
                                netObj.setSubnetMask(value);
                                policyProcessorUtilityObject.setIPAndIPIDInNetObj(value, subnet, netObj);
                                break;
                            case SINGLEIP:
                                String completeNetwork = java.net.InetAddress.getByAddress(completeSubnetAddr).getHostAddress();
                                netObj.setSubnet(value);
                                netObj.setSubnetMask(completeNetwork);
                                policyProcessorUtilityObject.setIPAndIPIDInNetObj(completeNetwork, value, netObj);
                                break;
                            case COMMENT:
                                netObj.setComment(value);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("serviceObjName")) {//Service Object Name
                    ServiceObject serviceObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.SERVICEOBJNAME);
                    if (objName == null) {
                        return false;
                    }
                    serviceObj = serviceObjMap.get(objName);
                    if (serviceObj == null) {
                        serviceObj = new ServiceObject(objName);
                        serviceObjMap.put(objName, serviceObj);
                        serviceObjList.add(objName);
                    }
                    currentServiceObject = serviceObj;
                } else if (parserRuleType.equals("serviceObjElements")) {//Service Elements
                    // Element lines apply to the service object set by the most recent
                    // "serviceObjName" line.
                    ServiceObject serviceObj = currentServiceObject;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case PROTOCOL:
                                serviceObj.setProtocol(value);
                                break;
                            case COMMENT:
                                serviceObj.setComment(value);
                                break;
                            case SRCOPERATOR:
                                serviceObj.setSRCPortOperator(value);
                                break;
                            case SRCPORTVALUE:
                                serviceObj.setSRCPort(value);
                                break;
                            case DSTOPERATOR:
                                serviceObj.setDSTPortOperator(value);
                                break;
                            case DSTPORTVALUE:
                                serviceObj.setDSTPort(value);
                                break;
                            case SRCRANGESTR:
                                serviceObj.setSRCPortRangeStr(value);
                                break;
                            case SRCRANGESTART:
                                serviceObj.setSrcStartPort(value);
                                break;
                            case SRCRANGEEND:
                                serviceObj.setSrcEndPort(value);
                                break;
                            case DSTRANGESTR:
                                serviceObj.setDSTPortRangeStr(value);
                                break;
                            case DSTRANGESTART:
                                serviceObj.setDstStartPort(value);
                                break;
                            case DSTRANGEEND:
                                serviceObj.setDstEndPort(value);
                                break;
                            case PROTOCOLSERVICE:
                                serviceObj.setService(value);
                                break;
                            case ICMPTYPE:
                                serviceObj.setICMPType(value);
                                break;
                            case ICMPCODE:
                                // A code is appended to an already captured type as "type code".
                                // Without a type it becomes null.
                                String icmpType = serviceObj.getICMPType();
                                icmpType = icmpType != null ? icmpType + " " + value : null;
                                serviceObj.setICMPType(icmpType);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("netObjGroupName")) {//Group Name
                    FirewallGroupObject groupObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.NETOBJGROUPNAME);
                    if (objName == null) {
                        return false;
                    }
                    groupObj = netObjGroupMap.get(objName);
                    if (groupObj == null) {
                        groupObj = new FirewallGroupObject(objName);
                        netObjGroupMap.put(objName, groupObj);
                        netObjList.add(objName);
                    }
                    currentGroupObject = groupObj;
                } else if (parserRuleType.equals("netObjGroupElements")) {//Group Elements
                    // Group element lines apply to the group from the most recent group-name line
                    // of any kind, because currentGroupObject is shared by all group types.
                    FirewallGroupObject groupObj = currentGroupObject;
                    String subnet = "";
                    String members = null;
                    String tempObjectName = null;
                    NetworkObject netObj = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case COMMENT:
                                groupObj.setComment(value);
                                break;
                            case SUBNET:
                                if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                    usedObjects.add(value);
                                    value = nameObjMap.get(value);
                                }
                                subnet = value;
                                break;
                            case SUBNETMASK://It comes after subnet. So it can be used to form object name like IP/NetMask
                                // Inline subnet or host members are built in a scratch object
                                // under the fixed key "fwaCreatedCustomObject". It is renamed
                                // after the loop, so only one inline member per line is supported.
                                netObj = netObjMap.get("fwaCreatedCustomObject");//No I18N
                                if (netObj == null) {
                                    netObj = new NetworkObject("fwaCreatedCustomObject");//No I18N
                                    netObjMap.put("fwaCreatedCustomObject", netObj);//No I18N
                                }
                                tempObjectName = subnet + "/" + value;
                                netObj.setSubnet(subnet);
                                netObj.setSubnetMask(value);
                                policyProcessorUtilityObject.setIPAndIPIDInNetObj(value, subnet, netObj);
                                break;
                            case SINGLEIP://Host member, object name is formed like IP/255.255.255.255
                                if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                    usedObjects.add(value);
                                    value = nameObjMap.get(value);
                                }
                                netObj = netObjMap.get("fwaCreatedCustomObject");//No I18N
                                if (netObj == null) {
                                    netObj = new NetworkObject("fwaCreatedCustomObject");//No I18N
                                    netObjMap.put("fwaCreatedCustomObject", netObj);//No I18N
                                }
                                tempObjectName = value + "/255.255.255.255";
                                String completeNetwork = java.net.InetAddress.getByAddress(completeSubnetAddr).getHostAddress();
                                netObj.setSubnet(value);
                                netObj.setSubnetMask(completeNetwork);
                                policyProcessorUtilityObject.setIPAndIPIDInNetObj(completeNetwork, value, netObj);
                                break;
                            case MEMBERS:
                                // Members are accumulated as a comma-separated list on top of what
                                // the group already holds. Group lines can therefore repeat and
                                // keep adding.
                                members = groupObj.getMembers();
                                members = members != null ? members + "," + value : value;
                                break;
                        }
                    }
                    // Moves the scratch object to its final name and appends that name to the
                    // member list. The scratch key must not survive, or the next inline member
                    // would overwrite the same object.
                    if (tempObjectName != null) {//Custom object creation - when group is ad-hoc and single host objects, network objects are mentioned along with group
                        tempObjectName = "fwaCreatedCustomObject" + "_" + tempObjectName;
                        //Replace ip and netmask with fictious object shifting ref to custom object
                        netObj = netObjMap.remove("fwaCreatedCustomObject");//No I18N
                        netObj.setFWACreatedStatus(true); //Custom netobj created for single host/subnet objects.
                        netObjMap.put(tempObjectName, netObj);
                        members = groupObj.getMembers();
                        members = members != null ? members + "," + tempObjectName : tempObjectName;
                        tempObjectName = null;
                    }
                    groupObj.setMembers(members);
                    groupObj.setType("Network");//No I18N
                } else if (parserRuleType.equals("protocolObjGroupName")) {
                    FirewallGroupObject groupObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.PROTOOBJGROUPNAME);
                    if (objName == null) {
                        return false;
                    }
                    // Protocol groups are not added to serviceObjList or netObjList, so ACL tokens
                    // naming them are stored as protocols.
                    groupObj = protoObjGroupMap.get(objName);
                    if (groupObj == null) {
                        groupObj = new FirewallGroupObject(objName);
                        protoObjGroupMap.put(objName, groupObj);
                    }
                    currentGroupObject = groupObj;
                } else if (parserRuleType.equals("protocolObjGroupElements")) {
                    String members = null;
                    FirewallGroupObject groupObj = currentGroupObject;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case PROTOCOLOBJECTGROUPCOMMENT:
                                groupObj.setComment(value);
                                break;
                            case PROTO:
                                // Numeric protocol values are converted to a protocol name first,
                                // and all members are stored upper-cased.
                                value = policyProcessorUtilityObject.isDigit(value) ? policyProcessorUtilityObject.getIPProtocol(value) : value;
                                value = value.toUpperCase();
                                members = groupObj.getMembers();
                                members = members != null ? members + "," + value : value;
                                break;
                            case MEMBERS:
                                members = groupObj.getMembers();
                                members = members != null ? members + "," + value : value;
                                break;
                        }
                    }
                    groupObj.setMembers(members);
                    groupObj.setType("Protocol");//No I18N
                } else if (parserRuleType.equals("serviceObjGroupName")) {
                    FirewallGroupObject groupObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.SERVICEOBJGROUPNAME);
                    // The protocol given on the service group's name line, if any, applies to
                    // every bare port member of that group until the next group name line.
                    currentServiceProtocol = resultMap.get(FWAEnumConstants.ParserKeys.SERVICEOBJPROTOCOL);
                    if (objName == null) {
                        return false;
                    }
                    groupObj = serviceObjGroupMap.get(objName);
                    if (groupObj == null) {
                        groupObj = new FirewallGroupObject(objName);
                        serviceObjGroupMap.put(objName, groupObj);
                        serviceObjList.add(objName);
                    }
                    currentGroupObject = groupObj;
                } else if (parserRuleType.equals("serviceObjGroupElements")) {
                    String members = null;
                    String tempObjectName = null;
                    String protocol = null;
                    String startPort = null;
                    String endPort = null;
                    FirewallGroupObject groupObj = currentGroupObject;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    ServiceObject serviceObj = null;
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        //Service Port Object creation - defered check, when group is ad-hoc
                        if (currentServiceProtocol != null && (key == FWAEnumConstants.ParserKeys.SERVICEPORT || key == FWAEnumConstants.ParserKeys.PORTRANGE)) {
                            value = key == FWAEnumConstants.ParserKeys.PORTRANGE ? value.replaceAll(" ", " to ") : value;//Range String with ' ' is replaced with required ' to ' string
                            String serviceObjectName = "fwaCreatedCustomObject";//No I18N
                            serviceObj = serviceObjMap.get(serviceObjectName);
                            if (serviceObj == null) {
                                serviceObj = new ServiceObject(serviceObjectName);
                                serviceObjMap.put(serviceObjectName, serviceObj);
                            }
                            tempObjectName = value;
                            serviceObj.setProtocol(currentServiceProtocol);
                            if (value != null) {
                                if (key == FWAEnumConstants.ParserKeys.SERVICEPORT) {//A single service port sets the DST port, a range sets the DST range.
                                    serviceObj.setDSTPortOperator("eq");
                                    serviceObj.setDSTPort(value);
                                } else {
                                    serviceObj.setDSTPortRangeStr("range");//No I18N
                                    String[] portRangeArr = value.split(" to ");//No I18N
                                    serviceObj.setDstStartPort(portRangeArr[0]);
                                    serviceObj.setDstEndPort(portRangeArr[1]);
                                }
                            }
                        } else if (key == FWAEnumConstants.ParserKeys.PROTOCOL) {
                            String serviceObjectName = "fwaCreatedCustomObject";//No I18N
                            serviceObj = serviceObjMap.get(serviceObjectName);
                            if (serviceObj == null) {
                                serviceObj = new ServiceObject(serviceObjectName);
                                serviceObjMap.put(serviceObjectName, serviceObj);
                            }
                            // A per-member protocol starts a new scratch service object. The
                            // following port, ICMP and service keys of the line extend its name,
                            // for example "TCP srcPort=1 to 2 and dstPort=80" when the mapped
                            // operator is "=".
                            value = value.toUpperCase();
                            tempObjectName = value;
                            protocol = value;
                            serviceObj.setProtocol(value);
                        } else if (key == FWAEnumConstants.ParserKeys.COMMENT) {
                            groupObj.setComment(value);
                        } else if (key == FWAEnumConstants.ParserKeys.MEMBERS) {
                            members = groupObj.getMembers();
                            members = members != null ? members + "," + value : value;
                        } else if (serviceObj != null) {
                            switch (key) {
                                case PROTOCOLSERVICE:
                                    tempObjectName = protocol + " " + value;
                                    serviceObj.setService(value);
                                    break;
                                case ICMPTYPE:
                                    tempObjectName = protocol + " " + value;
                                    serviceObj.setICMPType(value);
                                    break;
                                case ICMPCODE:
                                    tempObjectName = tempObjectName + " " + value;
                                    String icmpType = serviceObj.getICMPType();
                                    value = icmpType != null ? icmpType + " " + value : null;
                                    serviceObj.setICMPType(value);
                                    break;
                                case SRCOPERATOR://It will be encountered first
                                    value = portOperatorMap.get(value.toLowerCase());
                                    serviceObj.setSRCPortOperator(value);
                                    tempObjectName = tempObjectName + " srcPort" + value; //No I18N
                                    break;
                                case SRCPORTVALUE:
                                    serviceObj.setSRCPort(value);
                                    tempObjectName = tempObjectName + value;
                                    break;
                                case SRCRANGESTR:
                                    serviceObj.setSRCPortRangeStr(value);
                                    tempObjectName = tempObjectName + " srcPort="; //No I18N
                                    break;
                                case SRCRANGESTART:
                                    startPort = value;
                                    serviceObj.setSrcStartPort(value);
                                    break;
                                case SRCRANGEEND:
                                    endPort = value;
                                    tempObjectName = tempObjectName + startPort + " to " + endPort; //No I18N
                                    serviceObj.setSrcEndPort(value);
                                    break;
                                case DSTOPERATOR:
                                    value = portOperatorMap.get(value.toLowerCase());
                                    serviceObj.setDSTPortOperator(value);
                                    // "and" joins the destination part only when a source port
                                    // part is already in the name.
                                    tempObjectName = tempObjectName != null && tempObjectName.indexOf("srcPort") > -1 ? tempObjectName + " and dstPort" + value : tempObjectName + " dstPort" + value; //No I18N
                                    break;
                                case DSTPORTVALUE:
                                    tempObjectName = tempObjectName + value;
                                    serviceObj.setDSTPort(value);
                                    break;
                                case DSTRANGESTR:
                                    serviceObj.setDSTPortRangeStr(value);
                                    tempObjectName = tempObjectName != null && tempObjectName.indexOf("srcPort") > -1 ? tempObjectName + " and dstPort=" : tempObjectName + " dstPort="; //No I18N
                                    break;
                                case DSTRANGESTART:
                                    startPort = value;
                                    serviceObj.setDstStartPort(value);
                                    break;
                                case DSTRANGEEND:
                                    endPort = value;
                                    tempObjectName = tempObjectName + (startPort + " to " + endPort); //No I18N
                                    serviceObj.setDstEndPort(value);
                                    break;
                            }
                        }
                    }
                    if (tempObjectName != null) {
                        //Custom object creation - object name format for ad-hoc group - "fwaCreatedCustomObject.." + "_protocol". Protocol is added only when the group has one, to form a unique name.
                        tempObjectName = currentServiceProtocol != null ? "fwaCreatedCustomObject" + "_" + tempObjectName + "_" + currentServiceProtocol : "fwaCreatedCustomObject" + "_" + tempObjectName;
                        //Rename the temporary custom object to its final name
                        serviceObj = serviceObjMap.remove("fwaCreatedCustomObject");//No I18N
                        serviceObj.setFWACreatedStatus(true); //Custom service object created for service port members.
                        serviceObjMap.put(tempObjectName, serviceObj);
                        members = groupObj.getMembers();
                        members = members != null ? members + "," + tempObjectName : tempObjectName;
                        tempObjectName = null;
                    }
                    groupObj.setMembers(members);
                    groupObj.setType("Service");//No I18N
                } else if (parserRuleType.equals("icmpObjGroupName")) {
                    FirewallGroupObject groupObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.ICMPOBJGROUPNAME);
                    if (objName == null) {
                        return false;
                    }
                    groupObj = icmpObjGroupMap.get(objName);
                    if (groupObj == null) {
                        groupObj = new FirewallGroupObject(objName);
                        icmpObjGroupMap.put(objName, groupObj);
                    }
                    currentGroupObject = groupObj;
                } else if (parserRuleType.equals("icmpObjGroupElements")) {
                    String members = null;
                    String tempObjectName = null;
                    FirewallGroupObject groupObj = currentGroupObject;
                    ServiceObject serviceObj = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    //ICMP type member name format - prefixed by ICMP followed by type value - ICMP ICMPType
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case ICMPOBJECTGROUPCOMMENT:
                                groupObj.setComment(value);
                                break;
                            case ICMPTYPE:
                                // ICMP type members use a separate map, icmpObjMap, under the same
                                // scratch key. Each becomes an "ICMP <type>" object named with the
                                // "fwaCreatedCustomObject_" prefix.
                                serviceObj = icmpObjMap.get("fwaCreatedCustomObject");//No I18N
                                if (serviceObj == null) {
                                    serviceObj = new ServiceObject("fwaCreatedCustomObject");//No I18N
                                    icmpObjMap.put("fwaCreatedCustomObject", serviceObj);//No I18N
                                }
                                tempObjectName = "ICMP " + value; //No I18N
                                serviceObj.setProtocol("ICMP");
                                serviceObj.setICMPType(value);
                                break;
                            case MEMBERS:
                                members = groupObj.getMembers();
                                members = members != null ? members + "," + value : value;
                                break;
                        }
                    }
                    if (tempObjectName != null) {
                        tempObjectName = "fwaCreatedCustomObject" + "_" + tempObjectName;//No I18N
                        //Rename the temporary custom object to its final name
                        serviceObj = icmpObjMap.remove("fwaCreatedCustomObject");//No I18N
                        serviceObj.setFWACreatedStatus(true); //Custom service object created for ICMP type members.
                        icmpObjMap.put(tempObjectName, serviceObj);
                        members = groupObj.getMembers();
                        members = members != null ? members + "," + tempObjectName : tempObjectName;
                        tempObjectName = null;
                    }
                    groupObj.setMembers(members);
                    groupObj.setType("ICMP");//No I18N
                } else if (parserRuleType.equals("asaInterfaceName")) {
                    InterfaceDetails interfaceDetailsObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.INTERFACEPHYSICALNAME);
                    if (objName == null) {
                        return false;
                    }
                    interfaceDetailsObj = interfaceDetailsObjMap.get(objName);
                    if (interfaceDetailsObj == null) {
                        interfaceDetailsObj = new InterfaceDetails(objName);
                        interfaceDetailsObjMap.put(objName, interfaceDetailsObj);
                    }
                    currentInterfaceDetailsObject = interfaceDetailsObj;
                } else if (parserRuleType.equals("asaInterfaceElements")) {
                    InterfaceDetails interfaceDetailsObj = currentInterfaceDetailsObject;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case SHUTDOWN:
                                interfaceDetailsObj.setStatus(value);
                                break;
                            case INTERFACENAME:
                                // The alias is mapped back to the physical name for later IP
                                // lines. The display name becomes "physical (alias)".
                                String ifName = interfaceDetailsObj.getInterfaceName();
                                interfaceAliasVsOriginalNamesMap.put(value, ifName);
                                ifName = ifName + " (" + value + ")";
                                interfaceDetailsObj.setInterfaceName(ifName);
                                interfaceDetailsObj.setAliasName(value);
                                break;
                            case SECURITYLEVEL:
                                interfaceDetailsObj.setSecurityLevel(value);
                                break;
                            case IPADD:
                                interfaceDetailsObj.setIP(value);
                                break;
                            case SPEED:
                                interfaceDetailsObj.setSpeed(value);
                                break;
                            case DUPLEX:
                                interfaceDetailsObj.setDuplex(value);
                                break;
                            case INTERFACEDESC:
                                interfaceDetailsObj.setInterfaceDesc(value);
                                break;
                            case VLAN:
                                interfaceDetailsObj.setVdomName(value);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("pixInterfaceDetails")) {
                    InterfaceDetails interfaceDetailsObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.INTERFACEPHYSICALNAME);
                    if (objName == null) {
                        return false;
                    }
                    interfaceDetailsObj = interfaceDetailsObjMap.get(objName);
                    if (interfaceDetailsObj == null) {
                        interfaceDetailsObj = new InterfaceDetails(objName);
                        interfaceDetailsObjMap.put(objName, interfaceDetailsObj);
                    }
                    currentInterfaceDetailsObject = interfaceDetailsObj;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case INTERFACENAME:
                                String ifName = interfaceDetailsObj.getInterfaceName();
                                interfaceAliasVsOriginalNamesMap.put(value, ifName);
                                ifName = ifName + " (" + value + ")";
                                interfaceDetailsObj.setInterfaceName(ifName);
                                interfaceDetailsObj.setAliasName(value);
                                break;
                            case SECURITYLEVEL:
                                interfaceDetailsObj.setSecurityLevel(value);
                                break;
                            case SHUTDOWN:
                                interfaceDetailsObj.setStatus(value);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("pixInterfaceIPDetails")) {
                    // PIX IP lines refer to interfaces by alias. If the alias was never declared,
                    // the line is rejected with false.
                    String aliasName = resultMap.get(FWAEnumConstants.ParserKeys.INTERFACENAME);
                    String origName = interfaceAliasVsOriginalNamesMap.get(aliasName);
                    InterfaceDetails interfaceDetailsObj = null;
                    if (origName == null) {
                        return false;
                    }
                    interfaceDetailsObj = interfaceDetailsObjMap.get(origName);
                    String net = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.IPADDRESS) {
                            net = value;
                            interfaceDetailsObj.setIP(value);
                        } else if (key == FWAEnumConstants.ParserKeys.IPNETWORKMASK && net != null) {
                            value = net + "/" + value;
                            interfaceDetailsObj.setIP(value);
                        }
                    }
                } else if (parserRuleType.equals("aclInterfaceConfigDetails")) {
                    String tempPolicyName = "";
                    String tmpValue = "";
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.POLICYNAME) {
                            tempPolicyName = value;
                        } else if (key == FWAEnumConstants.ParserKeys.DIRECTION) {
                            // The direction is encoded with the tag "1:" and the interface with
                            // "2:", for example "1:in,2:outside". Later bindings of the same
                            // policy replace earlier ones.
                            tmpValue = "1" + ":" + value;
                        } else if (key == FWAEnumConstants.ParserKeys.INTERFACE) {
                            usedInterfaces.add(value);
                            value = "2" + ":" + value;
                            tmpValue = tmpValue != null ? tmpValue + "," + value : value;
                            aclInterfaceConfigMap.put(tempPolicyName, tmpValue);
                        }
                    }
                } else if (parserRuleType.equals("defaultStaticRouteDetails")) {
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    String interfaceName = null;
                    // If no metric is captured, -1 is stored.
                    String metric = "-1";
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.INTERFACENAME) {
                            interfaceName = value;
                        } else if (key == FWAEnumConstants.ParserKeys.METRIC) {
                            metric = value;
                        }
                    }
                    defaultStaticRouteTable.put(interfaceName, new Long(metric));
                } else if (parserRuleType.equals("staticRouteDetails")) {
                    String interfaceName = null;
                    String networkIP = null;
                    String networkMask = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.INTERFACENAME) {
                            interfaceName = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NETWORKIP) {
                            if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                usedObjects.add(value);
                                value = nameObjMap.get(value);
                            }
                            networkIP = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NETWORKMASK) {
                            networkMask = value;
                        }
                    }
                    // Each static route adds a numeric "min-max" range to the comma-separated list
                    // for its interface. A name resolved through the name table must already be
                    // defined.
                    String network = IPRange.getNetwork(networkMask, networkIP);
                    long[] minMaxIPLong = IPRange.getMinMaxLong(network, networkMask);
                    String routingIPs = staticRouteTable.remove(interfaceName);
                    routingIPs = routingIPs != null ? routingIPs + "," + minMaxIPLong[0] + "-" + minMaxIPLong[1] : minMaxIPLong[0] + "-" + minMaxIPLong[1];
                    staticRouteTable.put(interfaceName, routingIPs);
                } else if (parserRuleType.equals("nameObjectElements")) {
                    NetworkObject netObj = null;
                    String ip = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        // The name line carries the IP before the name, and the IP must be seen
                        // first. The name becomes a host network object with an all-ones mask, and
                        // that object becomes current for later element lines.
                        if (key == FWAEnumConstants.ParserKeys.SINGLEIP) {
                            ip = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NETOBJNAME) {
                            nameObjMap.put(value, ip);
                            netObj = netObjMap.get(value);
                            if (netObj == null) {
                                netObj = new NetworkObject(value);
                                netObjMap.put(value, netObj);
                                netObjList.add(value);
                            }
                            currentNetworkObject = netObj;
                            String completeNetwork = java.net.InetAddress.getByAddress(completeSubnetAddr).getHostAddress();
                            netObj.setSubnet(ip);
                            netObj.setSubnetMask(completeNetwork);
                            String network = IPRange.getNetwork(completeNetwork, ip);
                            long[] minMaxIPLong = IPRange.getMinMaxLong(network, completeNetwork);
                            if (minMaxIPLong != null) {
                                String ipRangeIDDBVal = "" + minMaxIPLong[0] + "-" + "" + minMaxIPLong[1];
                                netObj.setIPRangeID(ipRangeIDDBVal);
                                String ipRangeDBVal = IPRange.convertAddr(minMaxIPLong[0]) + "-" + IPRange.convertAddr(minMaxIPLong[1]);
                                netObj.setIPRange(ipRangeDBVal);
                            }
                        } else if (key == FWAEnumConstants.ParserKeys.COMMENT) {
                            netObj.setComment(value);
                        }
                    }
                } else if (parserRuleType.equals("staticNATConfigDetails")) {
                    String fromInterface = null;
                    String toInterface = null;
                    String translatedIP = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case FROMINTERFACE:
                                fromInterface = value;
                                break;
                            case TOINTERFACE:
                                toInterface = value;
                                break;
                            case TRANSLATEDIP:
                                translatedIP = value;
                                break;
                            case ORIGINALIPNETMASK:
                                // Static NAT entries are keyed by the translated IP as a
                                // one-address numeric range "n-n". Each key holds a list of [from,
                                // to] interface pairs.
                                long translatedIPNumber = IPRange.getIPNumber(translatedIP);
                                String tranIP = translatedIPNumber + "-" + translatedIPNumber;//No I18N
                                ArrayList<String[]> natDetailsList = staticNATConfig.get(tranIP);
                                if (natDetailsList == null) {
                                    natDetailsList = new ArrayList<String[]>();
                                    staticNATConfig.put(tranIP, natDetailsList);
                                }
                                String[] natDetails = new String[2];
                                natDetails[0] = fromInterface;
                                natDetails[1] = toInterface;
                                natDetailsList.add(natDetails);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("dynamicNATConfigDetails")) {
                    String toInterface = null;
                    String fromInterface = null;
                    String dynamicNatRuleID = null;
                    String translatedIP = null;
                    boolean isDynamicNATLocal = false;
                    ArrayList<String[]> globalNATDetailsList = null;
                    String[] globalNATDetails = null;
                    //PAT entry does not have net mask. If net mask is present, then it should be treated as subnet network and treated as a pool.
                    Set<FWAEnumConstants.ParserKeys> st = resultMap.keySet();
                    Iterator<FWAEnumConstants.ParserKeys> itr = st.iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case FROMINTERFACE:
                                fromInterface = value;
                                break;
                            case TOINTERFACE:
                                toInterface = value;
                                break;
                            case TRANSLATEDIP:
                                translatedIP = value;
                                // Without a netmask the translated IP is a single address stored
                                // as "n-n". With a mask, TRANSLATEDIPNETMASK records the whole
                                // subnet instead.
                                if (!st.contains(FWAEnumConstants.ParserKeys.TRANSLATEDIPNETMASK)) {
                                    long tranIPLong = IPRange.getAddrLong(translatedIP);
                                    globalNATDetailsList = dynamicGlobalNATConfig.get(dynamicNatRuleID);
                                    if (globalNATDetailsList == null) {
                                        globalNATDetailsList = new ArrayList<String[]>();
                                    }
                                    globalNATDetails = new String[2];
                                    globalNATDetails[0] = toInterface;
                                    globalNATDetails[1] = tranIPLong + "-" + tranIPLong;
                                    globalNATDetailsList.add(globalNATDetails);
                                    dynamicGlobalNATConfig.put(dynamicNatRuleID, globalNATDetailsList);
                                }
                                break;
                            case DYNAMICNATGLOBAL:
                                isDynamicNATLocal = false;
                                break;
                            case DYNAMICNATLOCAL:
                                isDynamicNATLocal = true;
                                break;
                            case NATRULEID:
                                dynamicNatRuleID = value;
                                if (isDynamicNATLocal) {
                                    boolean outsideNAT = st.contains("outsideNAT");
                                    TreeMap<Integer, Set<String>> localNATConfigInterfaceDetailsMap = null;
                                    if (outsideNAT) {
                                        localNATConfigInterfaceDetailsMap = dynamicOutsideNATLocalConfig.get(dynamicNatRuleID);
                                        if (localNATConfigInterfaceDetailsMap == null) {
                                            localNATConfigInterfaceDetailsMap = new TreeMap<Integer, Set<String>>();
                                            dynamicOutsideNATLocalConfig.put(dynamicNatRuleID, localNATConfigInterfaceDetailsMap);
                                        }
                                    } else {
                                        localNATConfigInterfaceDetailsMap = dynamicLocalNATConfig.get(dynamicNatRuleID);
                                        if (localNATConfigInterfaceDetailsMap == null) {
                                            localNATConfigInterfaceDetailsMap = new TreeMap<Integer, Set<String>>();
                                            dynamicLocalNATConfig.put(dynamicNatRuleID, localNATConfigInterfaceDetailsMap);
                                        }
                                    }
                                    // Local NAT sources are grouped by the interface's security
                                    // level, kept sorted by the TreeMap.
                                    Integer secLevel = interfaceVsSecurityLevel.get(fromInterface);
                                    Set<String> setOfInterfaces = localNATConfigInterfaceDetailsMap.get(secLevel);
                                    if (setOfInterfaces == null) {
                                        setOfInterfaces = new HashSet<String>();
                                        localNATConfigInterfaceDetailsMap.put(secLevel, setOfInterfaces);
                                    }
                                    setOfInterfaces.add(fromInterface);
                                }
                                break;
                            case TRANSLATEDIPNETMASK:
                                String tranIPNetwork = IPRange.getNetwork(value, translatedIP);
                                long[] array = IPRange.getMinMaxLong(tranIPNetwork, value);
                                globalNATDetailsList = dynamicGlobalNATConfig.get(dynamicNatRuleID);
                                if (globalNATDetailsList == null) {
                                    globalNATDetailsList = new ArrayList<String[]>();
                                }
                                globalNATDetails = new String[2];
                                globalNATDetails[0] = toInterface;
                                globalNATDetails[1] = array[0] + "-" + array[1];
                                globalNATDetailsList.add(globalNATDetails);
                                dynamicGlobalNATConfig.put(dynamicNatRuleID, globalNATDetailsList);
                                break;
                            case TRANSLATEDIPPOOL:
                                // A pool captured as "start-end" is stored as the numeric range of
                                // both ends.
                                String[] trannIPPool = value.split("-");
                                long tranIPPoolMin = IPRange.getAddrLong(trannIPPool[0]);
                                long tranIPPoolMax = IPRange.getAddrLong(trannIPPool[1]);
                                globalNATDetailsList = dynamicGlobalNATConfig.get(dynamicNatRuleID);
                                if (globalNATDetailsList == null) {
                                    globalNATDetailsList = new ArrayList<String[]>();
                                }
                                globalNATDetails = new String[2];
                                globalNATDetails[0] = toInterface;
                                globalNATDetails[1] = tranIPPoolMin + "-" + tranIPPoolMax;
                                globalNATDetailsList.add(globalNATDetails);
                                dynamicGlobalNATConfig.put(dynamicNatRuleID, globalNATDetailsList);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("natObjName")) {//NAT Object Name
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.NATTEDNETWORKOBJ) {
                            usedObjects.add(value);
                            // Remembers the object named on the NAT object line. The next source
                            // NAT line consumes and clears it.
                            currentNATObjName = value;
                        }
                    }
                } else if (parserRuleType.equals("asaSourceNATConfigDetails")) {
                    String natSRCInterface = null;
                    String natDSTInterface = null;
                    Set<FWAEnumConstants.ParserKeys> st = resultMap.keySet();
                    Iterator<FWAEnumConstants.ParserKeys> itr = st.iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.NATSRCINTERFACE) {
                            natSRCInterface = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NATDSTINTERFACE) {
                            natDSTInterface = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NATTEDNETWORKINFO) {
                            if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                usedObjects.add(value);
                            }
                        }
                    }
                    // The object's addresses are added to the NAT pool only when the NAT points to
                    // a WAN interface.
                    if (currentNATObjName != null && wanInterfaceList != null && wanInterfaceList.contains(natDSTInterface)) {
                        updateNATIPPoolWithNetworkObjDetails(currentNATObjName);
                    }
                    currentNATObjName = null;
                } else if (parserRuleType.equals("asaMultiNATConfigDetails")) {
                    String natObjName = null;
                    String natSRCInterface = null;
                    String natDSTInterface = null;
                    Set<FWAEnumConstants.ParserKeys> st = resultMap.keySet();
                    Iterator<FWAEnumConstants.ParserKeys> itr = st.iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.NATTEDNETWORKOBJ) {
                            usedObjects.add(value);
                            natObjName = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NATSRCINTERFACE) {
                            natSRCInterface = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NATDSTINTERFACE) {
                            natDSTInterface = value;
                        } else if (key == FWAEnumConstants.ParserKeys.SRCORIGNETWORKOBJ) {
                            if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                usedObjects.add(value);
                            }
                        } else if (key == FWAEnumConstants.ParserKeys.DSTORIGNETWORKOBJ) {
                            if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                usedObjects.add(value);
                            }
                        } else if (key == FWAEnumConstants.ParserKeys.DSTNATTEDNETWORKOBJ) {
                            if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                usedObjects.add(value);
                            }
                        }
                    }
                    if (wanInterfaceList != null && wanInterfaceList.contains(natDSTInterface)) {
                        updateNATIPPoolWithNetworkObjDetails(natObjName);
                    }
                }
                break;
            }
        }
        return patternMatched;
    }
}
