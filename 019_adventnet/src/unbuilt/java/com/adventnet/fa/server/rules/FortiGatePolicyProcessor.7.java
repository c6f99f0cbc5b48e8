package com.adventnet.fa.server.rules;

import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FortiGatePolicyProcessor implements PolicyProcessor {
    private String resourceName = null;
    private HashMap<String, String> serviceToPortMap = null;
    private HashMap<String, String> interfaceVsZoneMap = null;
    private HashMap<String, String> interfaceVsIPAddrMap = null;
    private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
    private ArrayList<String> allInterfaces = null;
    private static final Logger LOGGER = Logger.getLogger(FortiGatePolicyProcessor.class.getName());
    private static Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");
    private static ArrayList<Pattern> portExtractPatternList = null;
    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
    public HashSet<String> unknownPorts = null;
    private boolean hasInterfaceVsZoneMap = false;
    private boolean hasUnknownPorts = false;
    private HashSet<String> unResolvedObjectsSet = null;
 
    /**
     * Parses one service definition into protocol-to-port sets and, unless ignoreConstruct is set,
     * returns them as "PROTO:dstPort=...#srcPort=...#" blocks joined by "&&", such as
     * "TCP:dstPort=80,443#srcPort=Any#&&UDP:dstPort=53#srcPort=Any#". Both port maps are cleared
     * first, so callers must pass fresh or reusable maps, never ones they still need.
     * protoSetFromService is only added to and never cleared here. It collects every protocol
     * seen, in upper case.
     */
    private String extractPortInfo(String service, String detailedService, HashMap<String, HashSet<String>> protoVsSRCPortSet, HashMap<String, HashSet<String>> protoVsDSTPortSet, String resourceName, String deviceType, boolean ignoreConstruct, HashSet<String> protoSetFromService) throws Exception {
        protoVsSRCPortSet.clear();
        protoVsDSTPortSet.clear();
        try {
            // An empty or null definition cannot be resolved. The service name is recorded as
            // unresolved and unknown, and "" is returned instead of a port string.
            if (detailedService == null || "".equals(detailedService)) {
                hasUnknownPorts = true;
                unResolvedObjectsSet.add(service);
                unknownPorts.add(service);
                return "";
            } else {
                int matchedpatternIndex = -1;
                ArrayList matcherInfo = null;
                Pattern portSplit = Pattern.compile("([^\\s]*)( to ([^.]*))?");
                String currentProtocol = null;
                // A definition may span several lines. Each line may hold members separated by
                // "|_|", and each member may hold elements joined by " and ".
                String[] memberArray = detailedService.split("\n");

                for (String member : memberArray) {
	
                    member = member.trim();
                    // Only a bracket after the first character triggers extraction. A line that
                    // starts with "(" is kept whole.
                    if (member.indexOf("(") > 0) {
                        member = getDataFromBracket(member);
                    }
                    String[] protocolPortsArray = member.split("\\|_\\|");
                    ArrayList<String> protocolPortsList = new ArrayList<String>(Arrays.asList(protocolPortsArray));

                    for (String protocolPortData : protocolPortsList) {

                        protocolPortData = protocolPortData.trim();
                        String[] protocolMemberElements = protocolPortData.split(" and ");
                        // currentProtocol is carried across elements, lines and members. An
                        // element whose pattern yields no protocol group files its ports under the
                        // last protocol seen before it.
                        for (String protocolMemberElement : protocolMemberElements) {
                            matcherInfo = getTheMatchedPattern(protocolMemberElement);
                            // Every element must match one of the port extract patterns. One
                            // unmatched element aborts the whole service with an exception.
                            if (matcherInfo == null) {
                                throw new Exception("Problem while matching the portExtract Patterns for the line:::" 
                                     + protocolPortData + " of service object::: " + service +" that have the data as:::" + detailedService + " for the firewall::: " + resourceName + " of Fortigate Vendor..");
                            }
                            matchedpatternIndex = (Integer) matcherInfo.get(0);
                            Matcher mat = (Matcher) matcherInfo.get(1);

                            String protocol = mat.group(1);
                            if (protocol != null) {
                                protocol = protocol.trim().toUpperCase();
                                protoSetFromService.add(protocol);
                                currentProtocol = protocol;
                            }

                            String srcPortInfo = null, dstPortInfo = null;

                            // The branch indexes are the 1-based positions in
                            // portExtractPatternList. Reordering that list changes which branch
                            // handles each element.
                            if (matchedpatternIndex == 1) {

                                srcPortInfo = mat.group(2);
                                dstPortInfo = mat.group(3);
                                if (srcPortInfo != null) {
                                    srcPortInfo = srcPortInfo.trim();
                                    // Any keyword from anyList widens the port to the full range
                                    // "1-65535".
                                    if (policyProcessorUtilityObject.anyList.contains(srcPortInfo.toLowerCase())) {
                                        srcPortInfo = "1-65535";
                                    } else {
                                        // portSplit splits "a to b" into group 1 "a" and group 3
                                        // "b". A named port such as a service name is resolved
                                        // through getPortNumber. A range is joined with "-", so
                                        // "1000 to 2000" becomes "1000-2000".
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
                                                    // When the upper bound names a service, its resolved
                                                    // value is appended after "-".
                                                    srcPortInfo = srcPortInfo + "-" + portNumber;
                                                } else {
                                                    srcPortInfo = portNumber;
                                                }
                                            } else {
                                                srcPortInfo = srcPortInfo + "-" + m.group(3);
                                            } // End of else for third group of port data given under source port
                                        } // End of if for third group of port data given under source port
                                    } // End of else srcPort not containing the ANY keyword
                                    HashSet<String> tempSRCPortSet = protoVsSRCPortSet.get(currentProtocol);
                                    if (tempSRCPortSet == null) {
                                        tempSRCPortSet = new HashSet<String>();
                                    }
                                    tempSRCPortSet.add(srcPortInfo);
                                    protoVsSRCPortSet.put(currentProtocol, tempSRCPortSet);
                                } // End of if for extracting the source port portion of the rule
                        
                                // Destination ports follow the same rules as source ports: any
                                // becomes "1-65535", names are resolved, and "a to b" becomes
                                // "a-b".
                                if (dstPortInfo != null) { // If destination port is not null
                                    dstPortInfo = dstPortInfo.trim();
                                    if (policyProcessorUtilityObject.anyList.contains(dstPortInfo.toLowerCase())) {
                                        dstPortInfo = "1-65535";
                                    } else { // Else of if condition to check the presence of any in the destination Port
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
                                            } // End of else for third group of port data given under destination port
                                        } // End of if for third group of port data given under destination port
                                    } // End of else containing destination ANY port keyword
                                    HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.add(dstPortInfo);
                                    protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                                } // End of if for extracting the destination port portions
                            } else if (matchedpatternIndex == 2) { // ICMP TYPE matching pattern
                                String icmpType = mat.group(2);
                                String icmpCode = mat.group(3);
                                dstPortInfo = icmpType.trim();
                                dstPortInfo = getPortNumber(dstPortInfo, "ICMP");
                                if (icmpCode != null) {
                                    icmpCode = icmpCode.trim();
                                    dstPortInfo = dstPortInfo + "/" + icmpCode;
                                }
                                HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                if (tempDSTPortSet == null) {
                                    tempDSTPortSet = new HashSet<String>();
                                }
                                tempDSTPortSet.add(dstPortInfo);
                                protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);

                            } else if (matchedpatternIndex == 3) { // PROTO Pattern
                                // "Any TCP", "Any UDP" or "Any SCTP" opens the full range on both
                                // sides. Any other protocol-only element records a literal "Any"
                                // destination.
                                Pattern isTCPUDPSCTPAnyPattern = Pattern.compile("Any\\s+(TCP|UDP|SCTP)");
                                Matcher matcher = isTCPUDPSCTPAnyPattern.matcher(protocolMemberElement);
                                if (matcher.matches()) {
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
                            } else if (matchedpatternIndex == 4) { // PROTO Value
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
                            } else if (matchedpatternIndex == 5) {

                                String protoService = mat.group(1);
                                HashMap<String, HashSet<String>> serviceMap = getServiceDetails(protoService);
                                if (serviceMap == null) {
                                    hasUnknownPorts = true;
                                    unResolvedObjectsSet.add(protoService);
                                    unknownPorts.add(protoService);
                                    return "";
                                }
                                for (String key : serviceMap.keySet()) {
                                    HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(key);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.addAll(serviceMap.get(key));
                                    protoVsDSTPortSet.put(key, tempDSTPortSet);
                                }
                            }
                        } // End of looping for each data given in protocolPortData, which is split by and keyword
                    } // End of looping for each element of one line split by |_|
                } // End of looping for the lines of the detailed service
                if (!ignoreConstruct) {
                    HashSet<String> dstPortSet = null, srcPortSet = null;
                    String completePortInfo = null;
                    StringBuilder servicePortBuilder = new StringBuilder();
                    StringBuilder protocolPortBuilder = new StringBuilder();
                    String tempValue = null;
                    // Source sets are removed while walking the destination protocols. The second
                    // loop therefore only emits protocols that have source ports but no
                    // destination ports, and each protocol appears once.
                    for (String proto : protoVsDSTPortSet.keySet()) {

                        dstPortSet = protoVsDSTPortSet.get(proto);
                        srcPortSet = protoVsSRCPortSet.remove(proto);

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

                    // This relies on at least one "&&" having been appended. With no protocols at
                    // all, the builder is empty and lastIndexOf returns -1.
                    return policyProcessorUtilityObject.removeLastDelimeter(servicePortBuilder, "&&");
                }
            } // End of else post check for null or ""
        } catch (Exception ee) {
            // Every failure, including those from nested lookups, is rethrown with the service,
            // its raw definition and the firewall name attached.
            throw new Exception("Problem while matching the portExtract Patterns for the service object " + service +" having the data:: " + detailedService + " for the firewall::: " + resourceName + "" + " of " + deviceType + " Vendor..", ee);
        }
        return "";
    }

    /**
     * Expands a predefined service name into a protocol-to-destination-ports map. The name is
     * matched upper-cased. It returns null when the name is not in serviceToPortMap. A parse error
     * is only printed, and the map filled up to that point is still returned.
     */
    private HashMap getServiceDetails(String defaultService) {

        HashMap<String, HashSet<String>> serviceMap = null;
        String upperService = defaultService.toUpperCase();
        if (serviceToPortMap.containsKey(upperService)) {
            String toReturn = serviceToPortMap.get(upperService);
            HashMap<String, HashSet<String>> protoVsSRCPortSet = new HashMap<String, HashSet<String>>();
            serviceMap = new HashMap<String, HashSet<String>>();
            HashSet<String> protoSetFromService = new HashSet<String>();
            try {
                // serviceMap is passed as the destination map, so it is filled in place. Source
                // ports go into a local map that is discarded.
                FortiGatePolicyProcessor.this.extractPortInfo(upperService, toReturn, protoVsSRCPortSet, serviceMap, FortiGatePolicyProcessor.this.resourceName, "Fortigate", true, protoSetFromService);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return serviceMap;
        }

        return null;
    }

    /**
     * Turns a named port into its number or numbers. For ICMP, the name is looked up as an ICMP
     * type. Otherwise, it is expanded through serviceToPortMap.
     */
    private String getPortNumber(String service, String protocol) {
        String upperService = service.toUpperCase();
        if ("ICMP".equals(protocol)) {
            String icmpTypeNumber = policyProcessorUtilityObject.getICMPType(upperService);
            if (icmpTypeNumber != null) {
                return icmpTypeNumber;
            }
        }
        else if (serviceToPortMap.containsKey(upperService)) {
            String toReturn = serviceToPortMap.get(upperService);
            HashMap<String, HashSet<String>> protoVsSRCPortSet = new HashMap<String, HashSet<String>>();
            HashMap<String, HashSet<String>> protoVsDSTPortSet = new HashMap<String, HashSet<String>>();
            HashSet<String> protoSetFromService = new HashSet<String>();
            try {
                this.extractPortInfo(upperService, toReturn, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, "FortiGate", true, protoSetFromService);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first protocol from the HashSet is used, and its destination ports are
            // joined into one string. Which protocol comes first is not fixed when a service lists
            // several.
            for (String proto : protoSetFromService) {
                String portNumber = "";
                try {
                    portNumber = policyProcessorUtilityObject.convertHashSetToString(protoVsDSTPortSet.get(proto));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return portNumber;
            }
        }
        // This point is reached for unknown names, and for ICMP names without a type number. The
        // name is recorded as unresolved and returned unchanged, so it ends up in the port string
        // as written.
        hasUnknownPorts = true;
        unResolvedObjectsSet.add(service);
        unknownPorts.add(service);
        return service;

    }

    /**
     * Builds "dstPort=a,b#srcPort=c#" for one protocol. An empty or null set becomes "Any", so a
     * null destination set gives "dstPort=Any#srcPort=...#". The shared builder is reset on entry.
     * tempValue is only scratch space and is not returned to the caller.
     */
    private String constructProtocolSpecificPorts(HashSet<String> dstPortSet, HashSet<String> srcPortSet, StringBuilder protocolPortBuilder, String tempValue) throws Exception {
        Iterator<String> itr;
        protocolPortBuilder.setLength(0);
        if(dstPortSet != null && !dstPortSet.isEmpty())
        {
          protocolPortBuilder.append("dstPort=");
          itr = dstPortSet.iterator();
          
          while(itr.hasNext())
          {
              protocolPortBuilder.append(itr.next());
              protocolPortBuilder.append(",");
          }
          // The trailing comma is trimmed. Then the builder is rebuilt from the trimmed text
          // before "#" is added.
          tempValue = FortiGatePolicyProcessor.this.removeLastDelimeter(protocolPortBuilder, ",");
          protocolPortBuilder.setLength(0);
          protocolPortBuilder.append(tempValue);
          protocolPortBuilder.append("#");
        }
        else
            protocolPortBuilder.append("dstPort=Any#");
        if(srcPortSet != null && !srcPortSet.isEmpty())
        {
          protocolPortBuilder.append("srcPort=");
          itr = srcPortSet.iterator();
          
          while(itr.hasNext())
          {
              protocolPortBuilder.append(itr.next());
              protocolPortBuilder.append(",");
          }
          tempValue = FortiGatePolicyProcessor.this.removeLastDelimeter(protocolPortBuilder, ",");
          protocolPortBuilder.setLength(0);
          protocolPortBuilder.append(tempValue);
          protocolPortBuilder.append("#");
        }
        else
            protocolPortBuilder.append("srcPort=Any#");
        
        return protocolPortBuilder.toString();
    }

    /**
     * Returns the text before the last occurrence of the delimiter. The builder must contain the
     * delimiter, otherwise substring receives -1 and throws.
     */
    private String removeLastDelimeter(StringBuilder protocolPortBuilder, String delimeter) throws Exception {
        return protocolPortBuilder.substring(0, protocolPortBuilder.lastIndexOf(delimeter));
    }

    /**
     * Because the leading ".*" is greedy, the content of the last bracket pair is kept, and the
     * member must end with ")". For example, "X (TCP/80)" gives "TCP/80". A member that does not
     * match is returned unchanged.
     */
    private String getDataFromBracket(String member) throws Exception {
        Matcher mat = bracketExtractPattern.matcher(member);
        if (mat.matches()) {
            member = mat.group(1);
        }
        return member;
    }
    /**
     * Patterns are tried in list order and the first full match wins. The result is a two-element
     * list of the index and the matcher, or null if no pattern matches.
     */
    private ArrayList getTheMatchedPattern(String protocolPortData) {
        ArrayList matcherInfo = new ArrayList();
        int i = 1;
        // Returns the 1-based index of the first matching pattern together with its matcher
        for (Pattern pat : portExtractPatternList) {

            Matcher mat2 = pat.matcher(protocolPortData);
            if (mat2.matches()) {
                matcherInfo.add(i);
                matcherInfo.add(mat2);
                return matcherInfo;
            }
            i++;
        }
        return null;
    }
    /**
     * Writes one InterfaceDetails row per interface and adds them all in a single DataAccess.add
     * call. As side effects, it fills allInterfaces with the interface names and
     * interfaceVsIPAddrMap with alias-to-address entries. An empty or null map writes nothing.
     */
    private void populateInterfaceDetailsIntoDB(Long rID, LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap, String deviceType, String resourceName) throws Exception {
        DataObject doo = null;
        Row interfaceDetailsRow = null;
        try {
            doo = DataAccess.constructDataObject();
            if (interfaceDetailsObjMap != null && !interfaceDetailsObjMap.isEmpty()) {
                LOGGER.fine("populating Interface Details.....");
                String objName = null;
                InterfaceDetails interfaceDetailsObj = null;

                for (Map.Entry<String, InterfaceDetails> entry : interfaceDetailsObjMap.entrySet()) {
                    objName = entry.getKey();
                    interfaceDetailsObj = entry.getValue();
                    // The map key is overwritten. The stored name comes from the object itself.
                    objName = interfaceDetailsObj.getInterfaceName();
                    String aliasName = interfaceDetailsObj.getAliasName();
                    // Without an alias, the interface name stands in. The zone and IP maps are
                    // keyed by this value.
                    aliasName = aliasName != null ? aliasName : objName;
                    allInterfaces.add(objName);
                    interfaceDetailsRow = new Row("InterfaceDetails");

                    interfaceDetailsRow.set("RID", rID);
                    interfaceDetailsRow.set("INTERFACE_NAME", objName);
                    interfaceDetailsRow.set("ALIAS_NAME", aliasName);
                    if (hasInterfaceVsZoneMap) {
                        interfaceDetailsRow.set("INTERFACE_NETWORK_ZONE", FortiGatePolicyProcessor.this.interfaceVsZoneMap.get(aliasName));
                    }

                    String vdomName = interfaceDetailsObj.getVdomName();
                    interfaceDetailsRow.set("VDOM_NAME", vdomName);
                    if (vdomName != null && !"root".equals(vdomName)) {
                        interfaceDetailsRow.set("INTERFACE_TYPE", "logical");
                    } else {
                        interfaceDetailsRow.set("INTERFACE_TYPE", "physical");
                    }

                    String servicesAllowed = interfaceDetailsObj.getAllowAccess();
                    if (servicesAllowed != null) {
                        // The space-separated allowaccess list is stored comma-separated, so "ping
                        // https ssh" becomes "ping,https,ssh". Repeated spaces produce empty
                        // entries.
                        String[] servicesArray = servicesAllowed.split(" ");
                        int servicesCount = servicesArray.length;
                        String service = null;
                        StringBuffer servicesBuffer = new StringBuffer();
                        for (int i = 0; i < servicesCount; i++) {
                            service = servicesArray[i];
                            service = service.trim();
                            servicesBuffer.append(service);
                            if (i < servicesCount - 1) {
                                servicesBuffer.append(",");
                            }
                        }
                        servicesAllowed = servicesBuffer.toString();
                    }
                    interfaceDetailsRow.set("SERVICES_ALLOWED", servicesAllowed);
                    String ip = interfaceDetailsObj.getIP();
                    if (ip != null && !"".equals(ip) && !"null".equals(ip)) {
                        ip = ip.replaceAll(" ", "/");
                        interfaceVsIPAddrMap.put(aliasName, ip);
                    }
                    interfaceDetailsRow.set("IPADDRESS", ip);
                    String status = interfaceDetailsObj.getStatus();
                    // Only an explicit "down" marks the interface inactive. A null or any other
                    // status counts as active.
                    status = "down".equals(status) ? "No" : "Yes";
                    interfaceDetailsRow.set("ACTIVE", status);
                    interfaceDetailsRow.set("LOG", interfaceDetailsObj.getLogging());
                    interfaceDetailsRow.set("INTERFACE_TYPE", interfaceDetailsObj.getType());
                    interfaceDetailsRow.set("MODE", interfaceDetailsObj.getMode());
                    interfaceDetailsRow.set("ARP_FORWARD", interfaceDetailsObj.getArpForwardStatus());

                    LOGGER.log(Level.FINE, " FortigatePolicyProcessor :::: InterfaceDetails ROW is :::::::: {0} ", interfaceDetailsRow);
                    doo.addRow(interfaceDetailsRow);
                }
                DataAccess.add(doo);
            }
            else{
                LOGGER.info("No Interfaces Found.....");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while populating Interface Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }
}
