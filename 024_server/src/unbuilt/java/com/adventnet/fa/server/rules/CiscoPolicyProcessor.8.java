package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts the parsed policies of one Cisco firewall into RuleDetails rows and
 * RuleToObjOneToNMapping rows; the maps and sets held in the fields are filled elsewhere before
 * populateRuleInfoIntoDB runs, which dereferences them without null checks.
 */
public class CiscoPolicyProcessor implements PolicyProcessor {

    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
    private HashMap<String, String> protocolObjInfoMap = null;
    private HashMap<String, String> icmpObjInfoMap = null;
    private HashMap<String, Long> policyNameVsIDMap = null;
    private HashMap<String, String> aclInterfaceConfigMap = null ;
    private HashMap<String, String> interfaceVsZoneMap = null ;
    private HashMap<String, Integer> interfaceVsSecurityLevel = null ;
    private HashSet<String> vpnACLs = null;
    private HashSet<String> siteToSiteVPNACLs = null;
    private ArrayList<long[]> vpnIPPoolDetails = null;
    
    private HashSet<String> unIdentifiedIPList = null;
    private HashSet<String> unIdentifiedIPIDList = null;

    /**
     * Logging Stuffs..
     */
    private static final Logger LOGGER = Logger.getLogger(CiscoPolicyProcessor.class.getName());
    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;

    /**
     * Pre-compiled pattern that picks the source and destination service
     * objects out of a rule service..
     */
    private static Pattern srcAndDstObjExtractPatternFromRuleService = Pattern.compile("^Source:(\\S+)\\s*(?:and\\s+Destination:(\\S+))?");

    // Some variables required for debugging purpose..
    private HashSet<String> unFoundDstInterfaceSet = null;
    private HashSet<String> unFoundSrcInterfaceSet = null;

    // Just to check whether FA should run in the debugMode..
    private boolean isInDebugMode = false;
    private boolean hasInterfaceVsZoneMap = false;
    private boolean hasUnknownPorts = false;
    private HashSet<String> unResolvedObjectsSet = null;

    // To store all the details abt the rules..
    HashMap<String, String> ruleDetailsDataMap = null;
    
    /**
     * Handles the task of populating rule details into the DataBase.
     *
     * @param doo RID DataObject.
     * @param policyObjMap LinkedHashMap<String,Vector<RuleObject>>, keeps track of all the policies (key) and their corresponding rules (value) for the given firewall with RID.
     * @param rID resource id of the firewall.
     * @param deviceType - Vendor of the firewall.
     * @param resourceName - resourceName of the firewall.
     * @exception Exception This method throws an exception "Problem while
     * populating Rule Details into DB for the firewall + resourceName" if any exception
     * is encountered during populating the the Rule Details into the DB,
     */
    private void populateRuleInfoIntoDB( DataObject doo, LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID,
            String deviceType, String resourceName ) throws Exception {
        RuleObject currentRuleObj = null;
        HashSet<String> srcUnResolved = new HashSet<String>();
        HashSet<String> dstUnResolved = new HashSet<String>();
        HashSet<String> serviceUnResolved = new HashSet<String>();
        HashMap <String, HashSet<String>> protoVsSRCPortSet = null;
        HashMap <String, HashSet<String>> protoVsDSTPortSet = null;
        try {
            LOGGER.fine("populating Rule Details..." + resourceName);
            // Derives the RULE_DETAILS information for each rule and populates them
            // to the table..
            ruleDetailsDataMap = new HashMap<String, String> ();
            protoVsSRCPortSet = new HashMap <String, HashSet<String>> ();
            protoVsDSTPortSet = new HashMap <String, HashSet<String>> ();
            HashSet<String> protoSetFromService = new HashSet<String> ();
            boolean isNAT = false;
            StringBuilder zoneBuilder = new StringBuilder();
            StringBuilder serviceBuilder = new StringBuilder();
            StringBuilder protoBuilder = new StringBuilder();
            HashSet<String> dstPortSet = new HashSet<String>();
            HashSet<String> srcInterface = new HashSet<String>();
            HashSet<String> srcZone = new HashSet<String>();
            HashSet<String> dstInterface = new HashSet<String>();
            HashSet<String> dstZone = new HashSet<String>();
            boolean isVPNRule = false;
            boolean isAnySRC = false,isAnyDST = false, isAnyService = false;
            boolean hasExplicitDenyRule = false;

            // Populates the RULE_DETAILS information for all the FW rules in
            // the form of rows and adds it to the dataObject..
            for (Map.Entry<String, Vector<RuleObject>> entry : policyObjMap.entrySet()) {
                // The flag is reset per policy because updatePolicyDetailsNotes is decided once
                // per policy after all its rules are seen.
                hasExplicitDenyRule = false;
                String policyObjName = entry.getKey();
                String appliedOnInterface = null;
                String appliedDirection = null;
                // The in-memory map is tried first; only a miss costs a DataAccess lookup by RID
                // and POLICYNAME, and a policy with no ID at all is skipped entirely.
                Long policyID = policyNameVsIDMap.get(policyObjName);
                if (policyID == null) {
                    Criteria policyIDCrit = new Criteria(new Column("PolicyDetails", "RID"), rID, 0);
                    policyIDCrit = policyIDCrit.and(new Criteria(new Column("PolicyDetails", "POLICYNAME"), policyObjName, 0));
                    DataObject dObj = DataAccess.get("PolicyDetails", policyIDCrit);
                    if (!dObj.isEmpty()) {
                        policyID = (Long) dObj.getFirstValue("PolicyDetails", "POLICYID");
                    }
                }
                Vector<RuleObject> ruleObjList = entry.getValue();
                if (policyID != null) {
                    if (aclInterfaceConfigMap != null) {
                        String policyInterfaceConfigDetails = aclInterfaceConfigMap.get(policyObjName);
                        if (policyInterfaceConfigDetails != null) {
                            // Config details look like "1:in,2:outside"; both parts are optional,
                            // so either group can come back null and the rule keeps a null
                            // direction or interface.
                            Pattern p = Pattern.compile("(?:1:(in|out),)?(?:2:(\\S+))?");
                            Matcher m = p.matcher(policyInterfaceConfigDetails);
                            if (m.find()) {
                                appliedDirection = m.group(1);
                                appliedOnInterface = m.group(2);
                                appliedOnInterface = appliedOnInterface!=null?appliedOnInterface.trim():null;
                            }
                        }
                    }
                    // One-based position of the rule inside its policy, used as the rule name when
                    // the rule has none.
                    int i = 1;
                    for (RuleObject ruleObj : ruleObjList) {
                        // All per-rule scratch sets, builders and flags are reused across rules,
                        // so each must be cleared here or values leak from the previous rule into
                        // this row.
                        protoSetFromService.clear();
                        currentRuleObj = ruleObj;
                        hasUnknownPorts = false;
                        unResolvedObjectsSet.clear();
                        srcUnResolved.clear();
                        dstUnResolved.clear();                        
                        serviceUnResolved.clear();
                        isNAT = false;
                        isVPNRule = false;
                        isAnySRC = false;
                        isAnyDST = false;
                        isAnyService = false;
                        String []srcDetails = null;
                        String []dstDetails = null;
                        String []serviceDetails = null;
                        srcInterface.clear();
                        srcZone.clear();
                        dstInterface.clear();
                        dstZone.clear();
                        dstPortSet.clear();
                        protoSetFromService.clear();
                        zoneBuilder.setLength(0);
                        serviceBuilder.setLength(0);
                        protoBuilder.setLength(0);

                        Row ruleDetailsRow = new Row("RuleDetails");
                        ruleDetailsRow.set("RID", rID);
                        ruleDetailsRow.set("POLICYID", policyID);
                        String ruleName = ruleObj.getName();
                        ruleName = (ruleName != null && !"".equals(ruleName.trim()))? ruleName: ""+i;
                        ruleDetailsRow.set("RULENAME", ruleName);
                        ruleDetailsRow.set("INTERFACE", appliedOnInterface);                        
                        String ruleType = ruleObj.getType();
                        String src = ruleObj.getSrcAddr();
                        String srcIPIDRange = ruleObj.getSrcIPIDRange();
                        String srcIPIDRangeStr = null;
                        String ruleSrc = src;
                        // A precomputed IP-ID range on the rule object wins over looking up the
                        // named network object.
                        if (srcIPIDRange != null) {
                            srcIPIDRangeStr = srcIPIDRange;
                            ruleDetailsRow.set("RULE_SRC", src);
                            ruleDetailsRow.set("DETAILED_SRC", src);
                            ruleDetailsRow.set("SRCID_RANGE", srcIPIDRange);
                        } else if (src != null) {
                            srcDetails = getObjectDetails(src, rID, "Network");
                            if (srcDetails != null) {
                                ruleSrc = srcDetails[0];
                                ruleDetailsRow.set("RULE_SRC", ruleSrc);
                                String temp = srcDetails[1];
                                ruleDetailsRow.set("DETAILED_SRC", temp);
                                if (temp != null) {
                                    temp = temp.replace("<br>", "\n");
                                    temp = temp.replace("&nbsp;", " ");
                                }
                                // Index 5 of the object details holds the IP-ID range; the literal
                                // string "null" is treated the same as a missing value.
                                srcIPIDRangeStr = srcDetails[5];
                                if(srcIPIDRangeStr == null || srcIPIDRangeStr.equals("null") || "".equals(srcIPIDRangeStr.trim())){//checking if we found range string from the object details
                                    //we didn't get anything from details so lets go ahead and find from here
                                    if(ruleSrc != null && policyProcessorUtilityObject.anyList.contains(ruleSrc.toLowerCase())){
                                        srcIPIDRangeStr = "Any";
                                    } else if(policyProcessorUtilityObject.matchPattern(ruleSrc, "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")){
                                        long ipNumber = IPRange.getIPNumber(ruleSrc);
                                        // A single host becomes a one-address range, for example
                                        // an address whose IP number is N gives "N-N".
                                        srcIPIDRangeStr = ""+ipNumber+"-"+""+ipNumber;
                                        
                                    } else{
                                        // Neither an Any keyword nor a dotted IPv4 address, so the
                                        // source is recorded as unresolved for the
                                        // UNRESOLVED_OBJECTS column.
                                        unResolvedObjectsSet.add(src);
                                    }
                                }
                                
                                ruleDetailsRow.set("SRCID_RANGE", srcIPIDRangeStr);
                            } else if(policyProcessorUtilityObject.matchPattern(ruleSrc, "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")){
                                ruleDetailsRow.set("RULE_SRC", src);
                                ruleDetailsRow.set("DETAILED_SRC", src);
                                long ipNumber = IPRange.getIPNumber(src);
                                srcIPIDRangeStr = ipNumber+"-"+ipNumber;
                                ruleDetailsRow.set("SRCID_RANGE", srcIPIDRangeStr);
                            }
                        }
                        if (srcIPIDRangeStr != null) {
                            ruleDetailsRow.set("GROUPED_SRCID",policyProcessorUtilityObject.toGroup(srcIPIDRangeStr));
                        }

                        // unResolvedObjectsSet is shared by the source, destination and service
                        // steps; it is copied and cleared after each so the three lists stay
                        // apart.
                        srcUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();

                        boolean appliedIn = false;
                        String thisInterfaceZone = null;
                        if(hasInterfaceVsZoneMap) {
                            thisInterfaceZone = interfaceVsZoneMap.get(appliedOnInterface);
                        }

                        // An ACL bound inbound fixes the source side to the bound interface, so no
                        // per-address interface lookup is done; the branches below are checked in
                        // this order and only the first match applies.
                        if ("in".equals(appliedDirection)) {
                            appliedIn = true;
                            ruleDetailsRow.set("SRC_INT", appliedOnInterface);
                            ruleDetailsRow.set("SRC_ZONE", thisInterfaceZone);
                        } else if (vpnACLs.contains(policyObjName) && appliedOnInterface == null) {
                            isVPNRule = true;
                            ruleDetailsRow.set("SRC_ZONE", "LAN");
                        } else if (siteToSiteVPNACLs.contains(policyObjName) && appliedOnInterface == null) {
                            isVPNRule = true;
                            // An unbound site-to-site VPN ACL is retyped, which also keeps it out
                            // of the ACEForNAT branch further down.
                            ruleType = "LanToLanVPN";
                        }else if(ruleSrc != null && policyProcessorUtilityObject.anyList.contains(ruleSrc.toLowerCase())) {
                            ruleDetailsRow.set("RULE_SRC", "Any");
                            ruleDetailsRow.set("SRC_INT", "Any");
                            ruleDetailsRow.set("SRC_ZONE", "Any");
                            isAnySRC = true;
                        }
                        else if (srcIPIDRangeStr != null && !"null".equals(srcIPIDRangeStr) && !"".equals(srcIPIDRangeStr)) {        //No I18N
                            String srcZoneStr = null;
                            // Ranges are comma separated and each part may hold several IDs joined
                            // by " && "; every ID is resolved to an interface on its own.
                            String []ipIDArray = srcIPIDRangeStr.split(",");        //No I18N
                            for(String ipID : ipIDArray){
                                String[]srcIPIDArray = ipID.split(" && ");  //No I18N
                                for (String srcipID : srcIPIDArray) {
                                    // Interface lookup order: a physical interface IP, then the
                                    // routing tables, then the VPN pool, and finally the default
                                    // static route.
                                    String srcInterfaceStr = getInterfaceUsingPhysicalIP(srcipID);
                                    if(srcInterfaceStr == null) {
                                        srcInterfaceStr = getInterfaceUsingRoutingTables(appliedOnInterface, srcipID);
                                    }
                                    if(srcInterfaceStr == null){ //No Interface found even with the Routing tables
                                        //check whether its a VPN IP
                                        if(policyProcessorUtilityObject.isIPInRange(srcipID,vpnIPPoolDetails)){
                                            srcZoneStr = "LAN";        //No I18N
                                        }
                                        else{
                                            // Addresses found only through the default route are
                                            // recorded as unidentified for later reporting.
                                            srcInterfaceStr = getFromDefaultStaticRoute();
                                            unIdentifiedIPList.add(ruleSrc);
                                            unIdentifiedIPIDList.add(convertIpIDToIP(srcipID));
                                        }
                                    }
                                    if(srcInterfaceStr != null){
                                        // Once an interface is known, the zone comes only from the
                                        // interface-to-zone map, which overrides a LAN zone set
                                        // for an earlier VPN address.
                                        srcZoneStr = null;
                                        if(hasInterfaceVsZoneMap) {
                                            srcZoneStr = interfaceVsZoneMap.get(srcInterfaceStr);
                                        }
                                    }
                                    // A null interface or zone may be added here;
                                    // converSetToString is left to handle it.
                                    srcInterface.add(srcInterfaceStr);
                                    srcZone.add(srcZoneStr);
                                }
                            }
                            String srcIntToBeInDB = policyProcessorUtilityObject.converSetToString(srcInterface);
                            String srcZoneToBeInDB = policyProcessorUtilityObject.converSetToString(srcZone);
                            ruleDetailsRow.set("SRC_INT", srcIntToBeInDB);
                            ruleDetailsRow.set("SRC_ZONE", srcZoneToBeInDB);

                        }
                        System.currentTimeMillis();
                        String dst = ruleObj.getDstAddr();
                        String dstIPIDRange = ruleObj.getDstIPIDRange();
                        String tmpService = ruleObj.getService();
                        // A rule with no destination but a service has the service moved into the
                        // destination slot, on the rule object as well, so later reads see the
                        // shifted values.
                        if (dst == null && tmpService != null) {
                            ruleObj.setDstAddr(tmpService);
                            ruleObj.setService(null);
                            dst = tmpService;
                        }
                        String dstIPIDRangeStr = null;
                        String ruleDst = dst;
                        if (dstIPIDRange != null) {
                            ruleDetailsRow.set("RULE_DST", dst);
                            ruleDetailsRow.set("DETAILED_DST", dst);
                            ruleDetailsRow.set("DSTID_RANGE", dstIPIDRange);
                            dstIPIDRangeStr = dstIPIDRange;
                        } else if (dst != null) {
                            dstDetails = getObjectDetails(dst, rID, "Network");
                            if (dstDetails != null) {
                                ruleDst = dstDetails[0];
                                ruleDetailsRow.set("RULE_DST", ruleDst);
                                String temp = dstDetails[1];
                                ruleDetailsRow.set("DETAILED_DST", temp);
                                if (temp != null) {
                                    temp = temp.replace("<br>", "\n");
                                    temp = temp.replace("&nbsp;", " ");
                                }
                                dstIPIDRangeStr = dstDetails[5];
                                if(dstIPIDRangeStr == null || dstIPIDRangeStr.equals("null") || "".equals(dstIPIDRangeStr.trim())){//checking if we found range string from the object details
                                    //we didn't get anything from details so lets go ahead and find from here
                                    if(ruleDst != null && policyProcessorUtilityObject.anyList.contains(ruleDst.toLowerCase())){
                                        dstIPIDRangeStr = "Any";
                                    } else if(policyProcessorUtilityObject.matchPattern(ruleDst, "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")){
                                        long ipNumber = IPRange.getIPNumber(ruleDst);
                                        dstIPIDRangeStr = ""+ipNumber+"-"+""+ipNumber;
                                    } else{
                                        unResolvedObjectsSet.add(dst);
                                    }
                                }
                                ruleDetailsRow.set("DSTID_RANGE", dstIPIDRangeStr);
                            } else if(policyProcessorUtilityObject.matchPattern(ruleDst, "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")){
                                    ruleDetailsRow.set("RULE_DST", dst);
                                    ruleDetailsRow.set("DETAILED_DST", dst);
                                    long ipNumber = IPRange.getIPNumber(dst);
                                    dstIPIDRangeStr = ""+ipNumber+"-"+""+ipNumber;
                                    ruleDetailsRow.set("DSTID_RANGE", dstIPIDRangeStr);
                            }
                        }
                        // Unlike GROUPED_SRCID, this is set even when the range is null.
                        ruleDetailsRow.set("GROUPED_DSTID",policyProcessorUtilityObject.toGroup(dstIPIDRangeStr));

                        dstUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();
                        
                        thisInterfaceZone = null;
                        if(hasInterfaceVsZoneMap) {
                            thisInterfaceZone = interfaceVsZoneMap.get(appliedOnInterface);
                        }

                        // Mirror of the inbound case: an outbound ACL fixes the destination side
                        // to the bound interface.
                        if ("out".equals(appliedDirection)) {
                            ruleDetailsRow.set("DST_INT", appliedOnInterface);
                            ruleDetailsRow.set("DST_ZONE", thisInterfaceZone);
                        } else if (!isVPNRule && appliedOnInterface == null && ruleType.equals("extended")) {
                            ruleType = "ACEForNAT";
                            ruleDetailsRow.set("SRC_INT", null);
                            ruleDetailsRow.set("SRC_ZONE", null);
                        } else if(ruleDst != null && policyProcessorUtilityObject.anyList.contains(ruleDst.toLowerCase())) {
                            ruleDetailsRow.set("RULE_DST", "Any");
                            ruleDetailsRow.set("DST_INT", "Any");
                            ruleDetailsRow.set("DST_ZONE", "Any");
                            isAnyDST = true;
                        } else if (dstIPIDRangeStr != null  && !"null".equals(dstIPIDRangeStr) && !"".equals(dstIPIDRangeStr)) {     //No I18N
                            String dstZoneStr = null;
                            String []ipIDArray = dstIPIDRangeStr.split(",");
                            for(String ipID : ipIDArray){
                                String[]dstIPIDArray = ipID.split(" && ");      //No I18N
                                for (String dstipID : dstIPIDArray) {
                                    String dstInterfaceStr = getInterfaceUsingPhysicalIP(dstipID);
                                    if(dstInterfaceStr == null) {
                                        dstInterfaceStr = getInterfaceUsingRoutingTables(appliedOnInterface, dstipID);
                                    }
                                    if(dstInterfaceStr == null){  //No Interface found even with the Routing tables
                                        //check whether its a VPN IP
                                        if(policyProcessorUtilityObject.isIPInRange(dstipID,vpnIPPoolDetails)){
                                            dstZoneStr = "LAN";     //No I18N
                                        }
                                        else{
                                            dstInterfaceStr = getFromDefaultStaticRoute();
                                            unIdentifiedIPList.add(ruleDst);
                                            unIdentifiedIPIDList.add(convertIpIDToIP(dstipID));
                                        }
                                    }
                                    if(dstInterfaceStr != null){
                                        dstZoneStr = null;
                                        if(hasInterfaceVsZoneMap) {
                                            dstZoneStr = interfaceVsZoneMap.get(dstInterfaceStr);
                                        }
                                    }
                                    dstInterface.add(dstInterfaceStr);
                                    dstZone.add(dstZoneStr);
                                }
                            }
                            String dstIntToBeInDB = policyProcessorUtilityObject.converSetToString(dstInterface);
                            String dstZoneToBeInDB = policyProcessorUtilityObject.converSetToString(dstZone);
                            ruleDetailsRow.set("DST_INT", dstIntToBeInDB);
                            ruleDetailsRow.set("DST_ZONE", dstZoneToBeInDB);
                        }
 
                        // The Any check is repeated on the raw, trimmed names so RULE_SRC,
                        // RULE_DST and their detailed columns read Any even when an earlier branch
                        // took precedence.
                        if (src != null && dst != null) {
                            src = src.trim();
                            dst = dst.trim();
                            if (policyProcessorUtilityObject.anyList.contains(src.toLowerCase())) {
                                ruleDetailsRow.set("RULE_SRC", "Any");
                                ruleDetailsRow.set("DETAILED_SRC", "Any");
                                isAnySRC = true;
                            }
                            if (policyProcessorUtilityObject.anyList.contains(dst.toLowerCase())){
                                ruleDetailsRow.set("RULE_DST", "Any");
                                ruleDetailsRow.set("DETAILED_DST", "Any");
                                isAnyDST = true;
                            }

                            // Traffic from a WAN zone counts as inbound, traffic into a WAN zone
                            // as outbound, and the direction stays null when neither side is WAN.
                            String direction = srcZone.contains("WAN")?"inbound":(dstZone.contains("WAN")?"outbound":null);	//No I18N
                            ruleDetailsRow.set("DIRECTION", direction);
                        }
                        if (isNAT) {
                            ruleDetailsRow.set("NAT", "enable");
                        }

                        String status = ruleObj.getStatus();
                        // Any status other than "inactive", including null, counts as enabled.
                        status = "inactive".equals(status)?"No":"Yes";
                        ruleDetailsRow.set("RULE_STATUS", status);
                        String ruleProtocol = ruleObj.getProtocol();
                        if (ruleProtocol != null) {
                            if (protocolObjInfoMap.containsKey(ruleProtocol)) {
                                // A protocol object expands to a comma-separated upper-case list,
                                // for example "icmp<br>tcp" gives "ICMP,TCP".
                                String []protocolDetailsArray = getObjectDetails(ruleProtocol, rID, "Protocol");
                                String protoDetails = protocolDetailsArray[1]; // possibly something like icmpecho<br>icmp-unreach     No I18N
                                String []protoDetailsArray = protoDetails.split("<br>");        //No I18N
                                for(String protocol: protoDetailsArray) {
                                    protoBuilder.append(protocol.toUpperCase());
                                    protoBuilder.append(",");                                   //No I18N
                                }
                                ruleProtocol = policyProcessorUtilityObject.removeLastChar(protoBuilder, protoBuilder.length());
                            } else if(icmpObjInfoMap.containsKey(ruleProtocol)) {
                                // An ICMP type name given as the protocol is moved into the
                                // service slot so it is looked up as an ICMP service below.
                                ruleObj.setService(ruleProtocol);
                                ruleProtocol = "ICMP";                              //No I18N
                            } else {
                                ruleProtocol = ruleProtocol.toUpperCase();
                            }
                            ruleDetailsRow.set("PROTOCOL", ruleProtocol);
                        } else {
                            ruleDetailsRow.set("PROTOCOL", "Any");              //No I18N
                            ruleProtocol = "Any";
                        }

                        String ruleAction = ruleObj.getAction();
                        String service = ruleObj.getService();

                        if (service != null) {
                            String temp = null;
                            // A service such as "Source:obj1 and Destination:obj2" names separate
                            // source- and destination-port objects; the destination part is
                            // optional.
                            Matcher mat = srcAndDstObjExtractPatternFromRuleService.matcher(service);
                            if(mat.matches()){
                                try {
                                    String srcObj = mat.group(1);
                                    String dstObj = mat.group(2);
                                    serviceDetails = getObjectDetails(srcObj, rID, "Service");
                                    String detailedSRCObj = serviceDetails[1];
                                    // The source object's details are written as destination
                                    // ports, so they are relabelled to be read as source ports.
                                    detailedSRCObj = detailedSRCObj.replaceAll("dstPort", "srcPort");
                                    detailedSRCObj = detailedSRCObj.replaceAll("<br>","\n");                //No I18N
                                    detailedSRCObj = detailedSRCObj.replaceAll("&nbsp"," " );               //No I18N
                                    extractPortInfo(srcObj, detailedSRCObj, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, "Cisco", true, protoSetFromService);          //No I18N
                                    // TCP and UDP ports are merged into one set; the UDP set is
                                    // added into the TCP set stored in the map, changing that map
                                    // entry.
                                    HashSet<String> srcPorts = protoVsSRCPortSet.get("TCP");        //No I18N
                                    if(srcPorts!=null && protoVsSRCPortSet.get("UDP") != null) {    //No I18N
                                        srcPorts.addAll(protoVsSRCPortSet.get("UDP"));      //No I18N
                                    } else if(srcPorts == null) {
                                        srcPorts = protoVsSRCPortSet.get("UDP");        //No I18N
                                    }
                                    if(dstObj != null) {
                                        serviceDetails = getObjectDetails(dstObj, rID, "Service");
                                        String detailedDSTObj = serviceDetails[1];
                                        detailedDSTObj = detailedDSTObj.replaceAll("<br>","\n");            //No I18N
                                        detailedDSTObj = detailedDSTObj.replaceAll("&nbsp"," ");            //No I18N
                                        extractPortInfo(dstObj, detailedDSTObj, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, "Cisco", true, protoSetFromService);        //No I18N
                                        // dstPortSet is replaced by a set held in the map, so the
                                        // later clear() at the start of the next rule empties that
                                        // map entry; it can also become null when neither TCP nor
                                        // UDP ports exist.
                                        dstPortSet = protoVsDSTPortSet.get("TCP");          //No I18N
                                        if(dstPortSet!=null && protoVsDSTPortSet.get("UDP") != null) {      //No I18N
                                            dstPortSet.addAll(protoVsDSTPortSet.get("UDP"));        //No I18N
                                        } else if(dstPortSet == null) {
                                            dstPortSet = protoVsDSTPortSet.get("UDP");          //No I18N
                                        }
                                    }
                                    else{
                                        // With no destination object the destination ports are
                                        // Any.
                                        dstPortSet.add("Any");
                                    }
                                    temp = getDetailedServiceFromSrcAndDstObjects(ruleProtocol, srcPorts, dstPortSet);
                                    ruleDetailsRow.set("SERVICE", service);
                                    ruleDetailsRow.set("DETAILED_SERVICE", temp);
                                    temp = temp.replace("<br>","\n");   //No I18N
                                    temp = temp.replace("&nbsp;", " "); //No I18N
                                    String port_info = getGroupedSrcAndDstPortsWithProtocols(ruleProtocol, srcPorts, dstPortSet);
                                    ruleDetailsRow.set("PORT_INFO", port_info);
                                    // Ports are grouped only when extractPortInfo did not flag an
                                    // unknown port for this rule.
                                    if(!hasUnknownPorts) {
                                        ruleDetailsRow.set("GROUPED_PORTS", policyProcessorUtilityObject.portGroup(port_info));
                                    }
                                } catch (Exception ee) {
                                    throw new Exception(
                                            "Problem while dealing with src and dst service objects for the service::" + service + " for the firewall::: " + resourceName + " of Cisco Vendor..", ee);        //No I18N
                                }
                            }
                            else {
                                if (ruleProtocol.contains("ICMP")) { 				//No I18N
                                    serviceDetails = getObjectDetails(service,rID,"ICMP"); 		//No I18N
                                } else {
                                    serviceDetails = getObjectDetails(service, rID, "Service");
                                }

                                ruleDetailsRow.set("SERVICE", serviceDetails[0]);
                                temp = serviceDetails[1];
                                if(ruleProtocol.equals("TCP")||ruleProtocol.equals("UDP")) {
                                    temp = modifyServiceObjDetailsBasedOnProtocol(temp, ruleProtocol);
                                }
                                ruleDetailsRow.set("DETAILED_SERVICE", temp);
                                if (temp != null) {
                                    temp = temp.replace("<br>","\n");   //No I18N
                                    temp = temp.replace("&nbsp;", " "); //No I18N
                                }
                                String port_info = extractPortInfo(service , temp, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, "Cisco", false, protoSetFromService);		//No I18N
                                ruleDetailsRow.set("PORT_INFO",port_info);
                                if(!hasUnknownPorts) {
                                    ruleDetailsRow.set("GROUPED_PORTS", policyProcessorUtilityObject.portGroup(port_info));
                                }

                                //Override protocol with TCP,UDP or ICMP.. If the protocol is not available/it is Any in the Rule
                                if(ruleProtocol.equals("Any") && !protoSetFromService.isEmpty()) {
                                    ruleDetailsRow.set("PROTOCOL",policyProcessorUtilityObject.convertHashSetToString(protoSetFromService));
                                }
                            }

                        } 
                        else if (ruleProtocol != null && !"Any".equals(ruleProtocol)) {
                            String srcPorts = ruleObj.getSrcPort();
                            String dstPorts = ruleObj.getDstPort();
                            if (srcPorts == null && dstPorts == null) {
                                // A protocol with no ports means every port of that protocol, for
                                // example "Any TCP"; IP with no ports means any service.
                                String serviceNameinBig = "Any " + ruleProtocol;
                                if("IP".equals(ruleProtocol)) {
                                    ruleDetailsRow.set("SERVICE","Any");
                                    ruleDetailsRow.set("DETAILED_SERVICE","Any");
                                    ruleDetailsRow.set("PORT_INFO","Any:dstPort=Any#srcPort=Any#");
                                    ruleDetailsRow.set("GROUPED_PORTS","Any:dstPort=Any#srcPort=Any#");
                                    isAnyService = true;
                                } else {
                                    ruleDetailsRow.set("SERVICE", serviceNameinBig);
                                    ruleDetailsRow.set("DETAILED_SERVICE", serviceNameinBig);
                                    ruleDetailsRow.set("PORT_INFO",ruleProtocol+":dstPort=Any#srcPort=Any#");
                                    ruleDetailsRow.set("GROUPED_PORTS",ruleProtocol+":dstPort=Any#srcPort=Any#");
                                }

                            } else {
                                // Builds a service string per protocol joined by " |_| ", for
                                // example protocols "TCP,UDP" with port "eq 80" give "TCP eq 80
                                // |_| UDP eq 80".
                                String []protoDetailsArray = ruleProtocol.split(",");       //No I18N+
                                for(String protocol: protoDetailsArray){
                                    boolean srcPortExists = false;
                                    serviceBuilder.append(protocol);
                                    serviceBuilder.append(" ");                      //No I18N+
                                    if (srcPorts != null) {
                                        srcPortExists = true;
                                        srcPorts = srcPorts.trim();
                                        serviceBuilder.append(srcPorts);
                                    }
                                    if (dstPorts != null) {
                                        dstPorts = dstPorts.trim();
                                        if (srcPortExists) {
                                            serviceBuilder.append(",");                 //No I18N+
                                        }
                                        serviceBuilder.append(dstPorts);
                                    }
                                    serviceBuilder.append(" |_| ");          //No I18N+
                                }
                                service = serviceBuilder.substring(0, serviceBuilder.lastIndexOf(" |_| "));    //No I18N+
                                ruleDetailsRow.set("SERVICE", service);
                                ruleDetailsRow.set("DETAILED_SERVICE", service);
                                String port_info = extractPortInfo(service, service, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, deviceType, false, protoSetFromService);
                                ruleDetailsRow.set("PORT_INFO",port_info);
                                if(!hasUnknownPorts) {
                                    ruleDetailsRow.set("GROUPED_PORTS", policyProcessorUtilityObject.portGroup(port_info));
                                }
                            }
                        } else {
                            ruleDetailsRow.set("SERVICE","Any");
                            ruleDetailsRow.set("DETAILED_SERVICE","Any");
                            ruleDetailsRow.set("PORT_INFO","Any:dstPort=Any#srcPort=Any#");
                            ruleDetailsRow.set("GROUPED_PORTS","Any:dstPort=Any#srcPort=Any#");
                            isAnyService = true;
                        }
                        String cklServices = null;

                        // Checklist services are worked out only for enabled rules that do not
                        // deny; a failure there is printed and does not stop the row from being
                        // written.
                        if(!"deny".equals(ruleAction) && "Yes".equals(status)) { //Checklist service for only enabled rules which allow traffic..               //No I18N
                            try {
                                cklServices = policyProcessorUtilityObject.getAllowedChecklistServices((String)ruleDetailsRow.get("PORT_INFO"));
                                ruleDetailsRow.set("CHECKLIST_SERVICE", cklServices);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        serviceUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();

                        String unResolvedObjects =  policyProcessorUtilityObject.getFinalUnResolvedObjs(srcUnResolved, dstUnResolved, serviceUnResolved);
                        ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects);

                        String logStatus = ruleObj.getLog();
                        logStatus = "log".equals(logStatus) ? "enable" : "disable";     //No I18N+
                        ruleDetailsRow.set("LOG", logStatus);
                        //Assigning log level here..
                        String logLevelValue =  getLogLevelValue(ruleObj.getLogLevel());
                        ruleDetailsRow.set("LOG_LEVEL", logLevelValue);
                        ruleDetailsRow.set("LOG_INTERVAL", ruleObj.getLogInterval());
                        ruleDetailsRow.set("ACTION", ruleAction);
                        ruleDetailsRow.set("SCHEDULE", ruleObj.getSchedule());
                        ruleDetailsRow.set("AUTHETICATION", ruleObj.getUserGroup());
                        ruleDetailsRow.set("COMMENTS", ruleObj.getRuleComment());
                        ruleDetailsRow.set("RULE_TYPE", ruleType);

                        // Webtype and standard ACLs carry no source address of their own, so the
                        // source is shown as Any; webtype rules are also treated as
                        // LAN-to-outbound.
                        if("webtype".equals(ruleType) || "standard".equals(ruleType))
                        {         
                            ruleDetailsRow.set("RULE_SRC", "Any");
                            ruleDetailsRow.set("DETAILED_SRC", "Any");
                            if("webtype".equals(ruleType)){
                                ruleDetailsRow.set("SRC_ZONE", "LAN");
                                ruleDetailsRow.set("DIRECTION", "outbound");
                            }
                        }
                        String url = ruleObj.getURL();
                        // A URL rule always points at the WAN zone.
                        if (url != null) {
                            ruleDetailsRow.set("DST_ZONE", "WAN");
                            ruleDetailsRow.set("URL", url);
                        }
                        
                        if(isInDebugMode && appliedOnInterface != null) {
                            String tempSrcInt = (String)ruleDetailsRow.get("SRC_INT");
                            String tempDstInt = (String) ruleDetailsRow.get("DST_INT");
                            String tempRuleType = (String) ruleDetailsRow.get("RULE_TYPE");
                            if("extended".equals(tempRuleType)) {  // NOI18N
                                if((tempDstInt == null || "".equals(tempDstInt.trim()))) {
                                    unFoundDstInterfaceSet.add((String)ruleDetailsRow.get("RULE_DST") );
                                }
                                if(tempSrcInt == null || "".equals(tempSrcInt.trim())) {
                                    unFoundSrcInterfaceSet.add((String)ruleDetailsRow.get("RULE_SRC") );
                                }
                            }
                        }
                        
                        // A policy counts as having an explicit deny once any rule is not an
                        // extended rule on a bound interface, the interface has no or zero
                        // security level, or the rule denies Any to Any for any service; otherwise
                        // notes are written for the policy after its last rule.
                        if(!hasExplicitDenyRule && "extended".equals(ruleType) && appliedOnInterface != null ) { // Explicit Deny Rule in ACL            //No I18N
                            Integer securityLevel = interfaceVsSecurityLevel.get(appliedOnInterface);
                            if(securityLevel == null || securityLevel == 0 || (isAnySRC && isAnyDST && isAnyService && "deny".equals(ruleAction))){                         //No I18N
                                hasExplicitDenyRule = true;
                            }
                        } else{
                            hasExplicitDenyRule = true;
                        }

                        String srcVal = (String)ruleDetailsRow.get("RULE_SRC");
                        String dstVal = (String)ruleDetailsRow.get("RULE_DST");
                        String serviceVal = (String) ruleDetailsRow.get("SERVICE");
                        String unResolvedVal = (String)ruleDetailsRow.get("UNRESOLVED_OBJECTS");
                        
                        if("Any".equals(srcVal) || "All".equals(srcVal)){
                            ruleDetailsRow.set("ANY_SRC", Boolean.TRUE);
                        }
                        if("Any".equals(dstVal) || "All".equals(dstVal)){
                            ruleDetailsRow.set("ANY_DST", Boolean.TRUE);
                        }
                        if("Any".equals(serviceVal) ||  "All".equals(serviceVal) || "Any TCP".equals(serviceVal) || "Any UDP".equals(serviceVal)){
                            ruleDetailsRow.set("ANY_SERVICE", Boolean.TRUE);
                        }
                        if(unResolvedVal != null && !"".equals(unResolvedVal.trim())) {
                            ruleDetailsRow.set("IS_UNRESOLVED_DATA", Boolean.TRUE);
                        }

                        LOGGER.log(Level.FINER, " CiscoPolicyProcessor :::: RuleDetails ROW is :::::::: {0} ", ruleDetailsRow);

                        // Key generation is serialized on a shared lock because several firewalls
                        // may be processed at the same time.
                        synchronized(policyProcessorUtilityObject.ruleDetailsAutoGenKeyLock) {
                            DataAccess.generateValues(ruleDetailsRow);
                        }
                        doo.addRow(ruleDetailsRow);

                        // For the RULES vs GROUP computation..
                        String[] srcGrps = null;
                        String[] dstGrps = null;
                        String[] serviceGrps = null;
                        String srcGrpStr = null;
                        String dstGrpStr = null;
                        String serviceGrpStr = null;
                        if (srcDetails != null) {
                            srcGrpStr = srcDetails[0];
                        }
                        if (dstDetails != null) {
                            dstGrpStr = dstDetails[0];
                        }
                        if (serviceDetails != null) {
                            serviceGrpStr = serviceDetails[0];
                        }
                        int srcGrpLen=1, dstGrpLen=1, serviceGrpLen=1;

                        if(srcGrpStr != null) {
                            // Grouped object names are joined by "<br>"; one mapping row is
                            // written per member, up to the longest of the three lists, for
                            // example 3 sources, 1 destination and 2 services give 3 rows.
                            srcGrps = srcGrpStr.split("<br>");                  //No I18N+
                            srcGrpLen = srcGrps.length;
                        }
                        if(dstGrpStr != null) {
                            dstGrps = dstGrpStr.split("<br>");                  //No I18N+
                            dstGrpLen = dstGrps.length;
                        }
                        if(serviceGrpStr != null) {
                            serviceGrps = serviceGrpStr.split("<br>");                  //No I18N+
                            serviceGrpLen = serviceGrps.length;
                        }
                        int maxLength = srcGrpLen > dstGrpLen?(srcGrpLen > serviceGrpLen? srcGrpLen: serviceGrpLen):(dstGrpLen > serviceGrpLen?dstGrpLen:serviceGrpLen);

                        Object RULEID = ruleDetailsRow.get("RULEID");
                        String srcElement = null, dstElement = null, serviceElement = null;
                        for(int k = 0; k < maxLength; k++) {
                            Row ruleVsDetailsRow = new Row("RuleToObjOneToNMapping");
                            ruleVsDetailsRow.set("RULEID", RULEID);
                            if (k < srcGrpLen) {
                                // With no object details the single row takes the final value from
                                // the rule row.
                                if ((srcGrpLen == 1) && (srcGrps == null)) {
                                    ruleVsDetailsRow.set("RULE_SRC", srcVal);
                                } else {
                                    srcElement = srcGrps[k];
                                    ruleVsDetailsRow.set("RULE_SRC", srcElement);
                                }
                            }
                            if(k < dstGrpLen) {
                                if ((dstGrpLen == 1) && (dstGrps == null)) {
                                    ruleVsDetailsRow.set("RULE_DST", dstVal);
                                } else {
                                    dstElement = dstGrps[k];
                                    ruleVsDetailsRow.set("RULE_DST", dstElement);
                                }
                            }
                            if(k < serviceGrpLen) {
                                if ((serviceGrpLen == 1) && (serviceGrps == null)) {
                                    ruleVsDetailsRow.set("SERVICE", serviceVal);
                                } else {
                                    serviceElement = serviceGrps[k];
                                    ruleVsDetailsRow.set("SERVICE", serviceElement);
                                }
                            }
                            synchronized(policyProcessorUtilityObject.ruleObjMappingAutoGenKeyLock) {
                                DataAccess.generateValues(ruleVsDetailsRow);
                            }
                            doo.addRow(ruleVsDetailsRow);
                        }
                        
                        i++;
                    }
                    if (!hasExplicitDenyRule) {
                        updatePolicyDetailsNotes(policyID, appliedOnInterface);
                    }
                }
            }
        } catch (Exception exp) {
            // The failing rule is dumped before the error is rethrown with the firewall name
            // attached.
            policyProcessorUtilityObject.printRuleObjDetails(currentRuleObj);
            throw new Exception("Problem while populating Rule Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
        protoVsSRCPortSet = null;
        protoVsDSTPortSet = null;
    }    
}
