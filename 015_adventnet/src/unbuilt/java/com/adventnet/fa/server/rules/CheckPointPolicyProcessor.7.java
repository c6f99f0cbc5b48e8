package com.adventnet.fa.server.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckPointPolicyProcessor implements PolicyProcessor {

    private String resourceName = null;
    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
    private HashMap<String, String> interfaceVsZoneMap = null;
    private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
    private LinkedHashMap<String, InterfaceDetails> zoneDetailsObjMap = null;
    private LinkedHashMap<String, NetworkObject> netObjMap = null;
    private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
    private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
    private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
    private ArrayList<String> netObjList = null;
    private ArrayList<String> serviceObjList = null;
    private ArrayList<String> allInterfaces = null;
    private HashMap<String, String> netObjInfoMap = null;
    private ArrayList<String> allObjects = null;
    private HashMap<String, String> serviceObjInfoMap = null;
    private HashSet<String> unResolvedObjectsSet = null;
    private Set<String> usedObjects = null;
    private LinkedHashMap<String, ArrayList<String>> netObjGroupMemberDetailsMap = null;
    private LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;
    private HashMap<String, Long> policyNameVsIDMap = null;
    private LinkedHashMap<String, ScheduleObject> schObjMap = null;
    private HashMap<String, String> serviceToPortMap = null;
    private boolean hasUnknownPorts = false;
    private Set<String> usedInterfaces = null;
    private ArrayList<Pattern> portExtractPatternList = null;
    public HashSet<String> unknownPorts = null;
    private HashSet<String> unFoundDstInterfaceSet = null;
    private HashSet<String> unFoundSrcInterfaceSet = null;
    private HashMap vpnDataList = new HashMap<>();
    private HashMap securityAuditDataMap = null;
    HashMap<String, String> weeklyMap = null;

    private static Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");
    private String getUnQuoteVal(String val) {
        return val.replace("\"", "");
    }

    /*
     * Extracts the port info for one service object having one or more service members. A member may carry a protocol name.
     * It sets hasUnknownPorts to true if any unknown port comes up while processing. If ignoreConstruct is true, it does not
     * build the proto and port string and returns an empty String. It fills the given protoVsSRCPortSet and protoVsDSTPortSet
     * and collects the protocols in the given protoSetFromService.
     * If any exception occurs while extracting the port info, it throws an exception.
     */
    private String extractPortInfo(String service, String detailedService, HashMap<String, HashSet<String>> protoVsSRCPortSet, HashMap<String, HashSet<String>> protoVsDSTPortSet, String resourceName, String deviceType, boolean ignoreConstruct, HashSet<String> protoSetFromService) throws Exception {
        // Both output maps are cleared first, so the caller's maps hold only this service's ports.
        // Recursive calls from getPortNumber and getServiceDetails pass fresh maps, so they never
        // clear the maps of an outer call.
        protoVsSRCPortSet.clear();
        protoVsDSTPortSet.clear();
        try {
            // A service with no definition text is recorded as unknown in unResolvedObjectsSet and
            // unknownPorts, and yields an empty port string rather than an exception.
            if (detailedService == null || "".equals(detailedService)) {
                //unknown object
                hasUnknownPorts = true;
                unResolvedObjectsSet.add(service);
                unknownPorts.add(service);
                return "";
            } else {
                int matchedpatternIndex = -1;
                ArrayList matcherInfo = null;
                // Splits a port expression into a start port in group 1 and an optional end port
                // after " to " in group 3. For example "1024 to 2048" gives group 1 "1024" and
                // group 3 "2048".
                Pattern portSplit = Pattern.compile("([^\\s]*)( to ([^.]*))?");
                // The current protocol is kept across members and elements. An element that
                // matches without a protocol group files its ports under the last protocol seen.
                // This is null if none has been seen yet.
                String currentProtocol = null;
                String[] memberArray = detailedService.split("\n");
                for (String member : memberArray) {
                    member = member.trim();
                    // Only a bracket after the first character is unwrapped. A member that starts
                    // with "(" is left as it is.
                    if (member.indexOf("(") > 0) {
                        member = getDataFromBracket(member);
                    }

                    String[] protocolPortsArray = member.split("\\|_\\|");
                    ArrayList<String> protocolPortsList = new ArrayList(Arrays.asList(protocolPortsArray));
                    for (String protocolPortData : protocolPortsList) {
                        protocolPortData = protocolPortData.trim();
                        // An element joined with " and " is matched on its own, so one line can
                        // add ports under several protocols.
                        String[] protocolMemberElements = protocolPortData.split(" and ");
                        for (String protocolMemberElement : protocolMemberElements) {
                            matcherInfo = getTheMatchedPattern(protocolMemberElement);
                            if (matcherInfo == null) {
                                // Any element that matches none of the patterns aborts the whole
                                // service. The catch below wraps this with vendor context.
                                throw new Exception("Problem while matching the portExtract Patterns for the line:::" + protocolPortData + " of service object::: " + service + " that have the data as:::" + detailedService + " for the firewall::: " + resourceName + " of Check Point Firewall Vendor..");
                            }
                            // The index is the 1-based position of the matching pattern in
                            // portExtractPatternList. The branches below depend on that list's
                            // order, so reordering the list changes how every element is read.
                            matchedpatternIndex = (int) matcherInfo.get(0);
                            Matcher mat = (Matcher) matcherInfo.get(1);
                            String protocol = mat.group(1); //first group as protocol
                            if (protocol != null) {
                                protocol = protocol.trim().toUpperCase();
                                protoSetFromService.add(protocol);
                                currentProtocol = protocol;
                            }
                            String srcPortInfo = null;
                            String dstPortInfo = null;
                            if (matchedpatternIndex == 1) { // protocol with source and destination ports
                                srcPortInfo = mat.group(2);
                                dstPortInfo = mat.group(3);
                                if (srcPortInfo != null) {
                                    srcPortInfo = srcPortInfo.trim();
                                    // A source value found in anyList becomes the full range
                                    // "1-65535".
                                    if (policyProcessorUtilityObject.anyList.contains(srcPortInfo.toLowerCase())) {
                                        srcPortInfo = "1-65535";
                                    } else {
                                        Matcher m = portSplit.matcher(srcPortInfo);
                                        // The result of find() is not checked. The pattern can
                                        // match an empty string, so group 1 may be empty rather
                                        // than absent.
                                        m.find();
                                        if (!policyProcessorUtilityObject.isDigit(m.group(1))) {
                                            // A named start port is resolved through
                                            // getPortNumber. An unknown name comes back as the
                                            // name itself and is also recorded as unknown.
                                            String portNumber = getPortNumber(m.group(1), currentProtocol);
                                            srcPortInfo = portNumber;
                                        } else {
                                            srcPortInfo = m.group(1);
                                        }
                                        if (m.group(3) != null) {
                                            if (!policyProcessorUtilityObject.isDigit(m.group(3))) {
                                                String portNumber = getPortNumber(m.group(3), currentProtocol);
                                                if (portNumber != null) {
                                                    // A range is written as "start-end". For example
                                                    // "1024 to 2048" becomes "1024-2048".
                                                    srcPortInfo = srcPortInfo + "-" + portNumber;
                                                } else {
                                                    srcPortInfo = portNumber;
                                                }
                                            } else {
                                                srcPortInfo = srcPortInfo + "-" + m.group(3);
                                            }
                                        }
                                    }
                                    // Ports collect per protocol in a set, so a repeated port is
                                    // stored once.
                                    HashSet<String> tempSRCPortSet = protoVsSRCPortSet.get(currentProtocol);
                                    if (tempSRCPortSet == null) {
                                        tempSRCPortSet = new HashSet<String>();
                                    }
                                    tempSRCPortSet.add(srcPortInfo);
                                    protoVsSRCPortSet.put(currentProtocol, tempSRCPortSet);
                                }
                                if (dstPortInfo != null) {
                                    dstPortInfo = dstPortInfo.trim();
                                    // This is the same normalization as for source ports: an
                                    // any-word becomes "1-65535" and names are resolved to
                                    // numbers.
                                    if (policyProcessorUtilityObject.anyList.contains(dstPortInfo.toLowerCase())) {
                                        dstPortInfo = "1-65535";
                                    } else {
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
                                    HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.add(dstPortInfo);
                                    protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                                }
                            } else if (matchedpatternIndex == 2) { // protocol with ICMP type and optional code
                                String icmpType = mat.group(2);
                                String icmpCode = mat.group(3);

                                dstPortInfo = icmpType.trim(); //original type
                                // The ICMP type name is turned into its number through the ICMP
                                // lookup. If the name is unknown, the name is kept and recorded as
                                // unknown.
                                dstPortInfo = getPortNumber(dstPortInfo, "ICMP"); //convert to number

                                if (icmpCode != null) {
                                    icmpCode = icmpCode.trim();
                                    // The code is appended after a slash. For example, type 3 with
                                    // code 1 gives "3/1".
                                    dstPortInfo = dstPortInfo + "/" + icmpCode;
                                }
                                HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                if (tempDSTPortSet == null) {
                                    tempDSTPortSet = new HashSet<String>();
                                }
                                tempDSTPortSet.add(dstPortInfo);
                                protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                            } else if (matchedpatternIndex == 3) {

                                // protocol with no port details
                                Pattern isTCPUDPSCTPAnyPattern = Pattern.compile("Any\\s+(TCP|UDP|SCTP)");
                                Matcher matcher = isTCPUDPSCTPAnyPattern.matcher(protocolMemberElement); // matched against the whole element rather than the parent pattern's groups
                                // Any TCP, UDP or SCTP covers every port in both directions. Any
                                // other no-port protocol gets only the destination marker "Any".
                                if (matcher.matches()) { // Any TCP/UDP/SCTP: all source and destination ports
                                    HashSet<String> tempSRCPortSet = protoVsSRCPortSet.get(currentProtocol);
                                    if (tempSRCPortSet == null) {
                                        tempSRCPortSet = new HashSet<String>();
                                    }
                                    tempSRCPortSet.add("1-65535");
                                    protoVsSRCPortSet.put(currentProtocol, tempSRCPortSet);
                                    HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.add("1-65535");
                                    protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                                } else {
                                    HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.add("Any");
                                    protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                                }

                            } else if (matchedpatternIndex == 4) { // protocol with a service value and no port details
                                String protoService = mat.group(2);
                                HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                if (tempDSTPortSet == null) {
                                    tempDSTPortSet = new HashSet<String>();
                                }
                                if (protoService != null) {
                                    protoService = protoService.trim();
                                    tempDSTPortSet.add(protoService);
                                }
                                protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                            } else if (matchedpatternIndex == 5) { // service name without protocol, resolved through serviceToPortMap
                                String protoService = mat.group(1);
                                // A bare service name is expanded from serviceToPortMap. Its ports
                                // are merged per protocol under the protocols of that definition,
                                // not under currentProtocol.
                                HashMap<String, HashSet<String>> serviceMap = getServiceDetails(protoService);
                                if (serviceMap == null) {
                                    hasUnknownPorts = true;
                                    unResolvedObjectsSet.add(protoService);
                                    unknownPorts.add(protoService);
                                } else {
                                    for (String key : serviceMap.keySet()) {
                                        HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(key);
                                        if (tempDSTPortSet == null) {
                                            tempDSTPortSet = new HashSet<String>();
                                        }
                                        tempDSTPortSet.addAll(serviceMap.get(key));
                                        protoVsDSTPortSet.put(key, tempDSTPortSet);
                                    }
                                }
                            }
                        }
                    }
                }

                // When ignoreConstruct is true, only the maps and the protocol set are filled.
                // getPortNumber and getServiceDetails use this mode.
                if (ignoreConstruct == false) {
                    HashSet<String> dstPortSet = null;
                    HashSet<String> srcPortSet = null;
                    String completePortInfo = null;
                    StringBuilder servicePortBuilder = new StringBuilder();
                    StringBuilder protocolPortBuilder = new StringBuilder();
                    String tempValue = null; //used in constructProtocolSpecificPorts

                    for (String proto : protoVsDSTPortSet.keySet()) {
                        dstPortSet = protoVsDSTPortSet.get(proto);
                        // Source ports are removed as they are paired with destination ports. The
                        // second loop then sees only protocols that have source ports and no
                        // destination ports.
                        srcPortSet = protoVsSRCPortSet.remove(proto);
                        // Each protocol produces "PROTO:dstPort=...#srcPort=...#" and the
                        // protocols are joined with "&&". For example
                        // "TCP:dstPort=80#srcPort=Any#&&UDP:dstPort=53#srcPort=Any#". Port order
                        // inside a set follows HashSet iteration.
                        completePortInfo = constructProtocolSpecificPorts(dstPortSet, srcPortSet, protocolPortBuilder, tempValue);
                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }

                    for (String proto : protoVsSRCPortSet.keySet()) {
                        srcPortSet = protoVsSRCPortSet.get(proto);
                        completePortInfo = constructProtocolSpecificPorts(null, srcPortSet, protocolPortBuilder, tempValue);
                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }
                    // The trailing "&&" is dropped. If no protocol was collected, the builder is
                    // empty when this is called.
                    return policyProcessorUtilityObject.removeLastDelimeter(servicePortBuilder, "&&");
                } else { //only want to fill protoset info
                    return "";
                }
            }
        } catch (Exception ee) {
            // Every failure, including the pattern mismatch above, is rethrown with the service
            // name and its text, keeping the cause.
            throw new Exception("Problem while matching the portExtract Patterns for the service object " + service + " having the data:: " + detailedService + " for the firewall::: " + resourceName + " of " + deviceType + " Vendor..", ee);
        }
    }

    //get the data from inside the bracket
    private String getDataFromBracket(String member) throws Exception {
        Matcher mat = bracketExtractPattern.matcher(member);
        // The pattern is greedy up to the last "(", so only the last bracketed part is returned. A
        // member with no closing bracket is returned unchanged.
        if (mat.matches()) {
            member = mat.group(1);
        }
        return member;
    }

    //get the matched pattern from the portExtractPatternList
    private ArrayList getTheMatchedPattern(String protocolPortData) {
        // The result holds the 1-based pattern index at position 0 and the successful Matcher at
        // position 1. The first pattern that matches the whole string wins, and null means nothing
        // matched.
        ArrayList matcherInfo = new ArrayList();
        int i = 1;
        for (Pattern pat : portExtractPatternList) {
            Matcher mat = pat.matcher(protocolPortData);
            if (mat.matches()) {
                matcherInfo.add(i);
                matcherInfo.add(mat);
                return matcherInfo;
            }
            i++;
        }
        return null;
    }

    //get protocol specific port number from serviceToPortMap
    private String getPortNumber(String service, String protocol) {
        // Names are looked up upper-cased, so the lookup is case-insensitive as long as the map
        // keys are upper-case.
        String upperService = service.toUpperCase();
        if ("ICMP".equals(protocol)) {
            String icmpTypeNumber = policyProcessorUtilityObject.getICMPType(upperService);
            if (icmpTypeNumber != null) {
                return icmpTypeNumber;
            }
        } else {
            if (serviceToPortMap.containsKey(upperService)) {
                String toReturn = serviceToPortMap.get(upperService);
                HashMap<String, HashSet<String>> tt1 = new HashMap<String, HashSet<String>>();
                HashMap<String, HashSet<String>> tt2 = new HashMap<String, HashSet<String>>();
                HashSet<String> tt3 = new HashSet<String>();
                try {
                    // The map entry is parsed in protocol-set-only mode. A parse failure is only
                    // printed, leaving tt3 empty, so the service falls through to the unknown case
                    // below.
                    extractPortInfo(upperService, toReturn, tt1, tt2, resourceName, "Check Point Firewall", true, tt3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first protocol from the set is used, and that is whichever one HashSet
                // iteration yields first. Ports under other protocols of the same service are
                // ignored here.
                for (String proto : tt3){
                    String portNumber = "";
                    try {
                        portNumber = policyProcessorUtilityObject.convertHashSetToString(tt2.get(proto));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return portNumber;
                }
            }
        }
        hasUnknownPorts = true;
        unResolvedObjectsSet.add(service);
        unknownPorts.add(service);
        // Returning the name keeps it visible in the port string, while the flag and both sets
        // mark it as unresolved.
        return service; //unknown service: the name is returned as is
    }

    //get the service details from serviceToPortMap
    private HashMap getServiceDetails(String defaultService) {
        HashMap<String, HashSet<String>> serviceMap = null;
        String upperService = defaultService.toUpperCase();
        if (serviceToPortMap.containsKey(upperService)) {
            String toReturn = serviceToPortMap.get(upperService);
            HashMap<String, HashSet<String>> tt1 = new HashMap<String, HashSet<String>>();
            serviceMap = new HashMap<String, HashSet<String>>();
            HashSet<String> tt3 = new HashSet<String>();
            try {
                // The ports land directly in serviceMap keyed by protocol. If parsing fails, the
                // exception is only printed and a partly filled or empty map is returned, not
                // null.
                extractPortInfo(upperService, toReturn, tt1, serviceMap, resourceName, "Check Point Firewall", true, tt3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return serviceMap; //this will return null if the serviceToPortMap does not contain the given service other wise contains the proper information.
    }

    //construct protocol specific information for the servcie member.
    private String constructProtocolSpecificPorts(HashSet<String> dstPortSet, HashSet<String> srcPortSet, StringBuilder protocolPortBuilder, String tempValue) throws Exception {
        // One builder is shared by every protocol in the calling loop, so it must be reset on each
        // call.
        protocolPortBuilder.setLength(0); //clear the values left from the previous use
        if (dstPortSet != null && !dstPortSet.isEmpty()) {
            protocolPortBuilder.append("dstPort=");
            Iterator<String> itr = dstPortSet.iterator();
            while (itr.hasNext()) {
                protocolPortBuilder.append(itr.next());
                protocolPortBuilder.append(",");
            }
            // The tempValue parameter is used only as scratch space. Assigning to it does not
            // reach the caller.
            tempValue = removeLastDelimeter(protocolPortBuilder, ",");
            protocolPortBuilder.setLength(0);
            protocolPortBuilder.append(tempValue);
            protocolPortBuilder.append("#");
        } else {
            // A protocol without destination ports is written as "dstPort=Any#". The same applies
            // to source ports below.
            protocolPortBuilder.append("dstPort=Any#");
        }
        if (srcPortSet != null && !srcPortSet.isEmpty()) {
            protocolPortBuilder.append("srcPort=");
            Iterator<String> itr = srcPortSet.iterator();
            while (itr.hasNext()) {
                protocolPortBuilder.append(itr.next());
                protocolPortBuilder.append(",");
            }
            tempValue = removeLastDelimeter(protocolPortBuilder, ",");
            protocolPortBuilder.setLength(0);
            protocolPortBuilder.append(tempValue);
            protocolPortBuilder.append("#");
        } else {
            protocolPortBuilder.append("srcPort=Any#");
        }
        return protocolPortBuilder.toString();
    }

    //cut the builder's content at the last occurrence of the delimiter
    private String removeLastDelimeter(StringBuilder protocolPortBuilder, String delimeter) throws Exception {
        // This cuts at the last occurrence of the delimiter, not just a trailing one. If the
        // delimiter is absent, lastIndexOf returns -1 and substring throws.
        return protocolPortBuilder.substring(0, protocolPortBuilder.lastIndexOf(delimeter));
    }

    @Override
    public void cleanupMemory() {
        netObjMap = null;
        serviceObjMap = null;
        policyObjMap = null;
        schObjMap = null;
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
        vpnDataList = null;
        securityAuditDataMap = null;
        weeklyMap = null;
    }
}
