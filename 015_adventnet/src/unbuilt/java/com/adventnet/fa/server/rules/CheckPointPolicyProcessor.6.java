package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckPointPolicyProcessor implements PolicyProcessor {

    private static final Logger LOGGER = Logger.getLogger(CheckPointPolicyProcessor.class.getName());

    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
    private HashMap<String, String> interfaceVsZoneMap = null;
    private boolean hasInterfaceVsZoneMap = false;
    // LinkedHashMap to store the objects according to the policy
    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
    private ArrayList<String> allObjects = null;
    private HashSet<String> unResolvedObjectsSet = null;
    private Set<String> usedObjects = null;
    // this is to store the PolicyName vs its object Id
    private HashMap<String, Long> policyNameVsIDMap = null;
    private boolean hasUnknownPorts = false;
    private Set<String> usedInterfaces = null;
    private HashSet<String> unFoundDstInterfaceSet = null;
    private HashSet<String> unFoundSrcInterfaceSet = null;
    private boolean isInDebugMode = false;

    /**
     * This method is to populate the parsed policies into the DataBase.
     *
     * @param policyObjMap Policy vs RuleObject
     * @param rID the rID
     * @param deviceType the deviceType
     * @param resourceName the resourceName
     * @throws Exception if any Exception
     */
    private void populatePolicyInfoIntoDB(LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID, String deviceType, String resourceName) throws Exception {
        try {
            LOGGER.fine("populating Policy Details...");
            DataObject dObj = DataAccess.constructDataObject();
            Iterator<String> itr = policyObjMap.keySet().iterator();
            String policyName = null;
            Row policyDetailsRow = null;
            while (itr.hasNext()) {
                policyName = itr.next();
                policyDetailsRow = new Row("PolicyDetails");
                policyDetailsRow.set("POLICYNAME", policyName);
                policyDetailsRow.set("RID", rID);
                LOGGER.log(Level.FINE, " CheckPointPolicyProcessor :::: PolicyDetails ROW is :::::::: {0} ", policyDetailsRow);
                dObj.addRow(policyDetailsRow);
            }
            // Rows are written only for a real device id. When rID is 0 the data object is built
            // and then dropped, and policyNameVsIDMap is not updated.
            if (rID != 0) {
                DataAccess.add(dObj);
                // this method is to again get the objects from DB and set a map for the above inserted rows
                policyProcessorUtilityObject.updatePolicyDetailsMap(dObj, rID, resourceName, policyNameVsIDMap);
            }
        } catch (Exception exp) {
            throw new Exception("Problem while populating Policy Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
        }
    }

    /**
     * This method is to populate the parsed rules into the DataBase.
     *
     * @param doo: DataObject
     * @param policyObjMap: LinkedHashMap
     * @param rID: Long
     * @param deviceType: String
     * @param resourceName: String
     * @throws Exception if any Exception
     */
    private void populateRuleInfoIntoDB(DataObject doo, LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID, String deviceType, String resourceName) throws Exception {
        RuleObject currentRuleObj = null;
        HashSet<String> srcUnResolved = new HashSet<>();
    HashSet<String> dstUnResolved = new HashSet<>();
    HashSet<String> serviceUnResolved = new HashSet<>();
        try {
            LOGGER.fine("populating Rule Details...");
            String[] srcDetails = null;
            String[] dstDetails = null;
            String[] serviceDetails = null;
            String temp = null;
            String policyObjName = null;
            String ipIDRangeStr = null;
            String service = null;
            String port_info = null;
            String vpnName = null;
            String vpnNameStr = null;
            String installOn = null;
            String actualActionType = null;
            Criteria policyIDCrit = null;
            HashMap<String, HashSet<String>> protoVsSRCPortSet = new HashMap<>();
            HashMap<String, HashSet<String>> protoVsDSTPortSet = new HashMap<>();
            HashSet<String> protoSetFromService = new HashSet<>();
            String[] vpnArray;
            RuleObject ruleObj;
            Vector<RuleObject> ruleObjList = null;
            LOGGER.log(Level.FINER, "policyObjMap is:::" + policyObjMap);
            for (Map.Entry<String, Vector<RuleObject>> entry : policyObjMap.entrySet()) {
                policyObjName = entry.getKey();
                Long policyID = policyNameVsIDMap.get(policyObjName);
                // If a policy was not stored by populatePolicyInfoIntoDB, its id is looked up in
                // the database by RID and name.
                if (policyID == null) {
                        policyIDCrit = new Criteria(new Column("PolicyDetails", "RID"), rID, 0);
                        policyIDCrit = policyIDCrit.and(new Criteria(new Column("PolicyDetails", "POLICYNAME"), policyObjName, 0));
                        DataObject dObj = DataAccess.get("PolicyDetails", policyIDCrit);
                        if (!dObj.isEmpty()) {
                            policyID = (Long) dObj.getFirstValue("PolicyDetails", "POLICYID");
                        }
                }
                ruleObjList = entry.getValue();
                // A rule row needs a policy id, so the whole policy is skipped when none is found.
                // With rID 0 the rules are still built with a null POLICYID, and the policy name
                // goes into EXTRA_COLUMN further down.
                if (policyID == null && rID != 0) {
                    continue;
                }
                // a new pass for each rule of a policy
                for (RuleObject ruleObj1 : ruleObjList) {
                    ruleObj = ruleObj1;
                    currentRuleObj = ruleObj;
                    // The per-rule buffers and the shared unresolved set are reset here. Without
                    // this, names from the previous rule would leak into this rule's
                    // UNRESOLVED_OBJECTS.
                    protoSetFromService.clear();
                    hasUnknownPorts = false;
                    unResolvedObjectsSet.clear();
                    srcUnResolved.clear();
                    dstUnResolved.clear();
                    serviceUnResolved.clear();
                    srcDetails = null;
                    dstDetails = null;
                    serviceDetails = null;
                    String src = ruleObj.getSrcAddr();
                    String dst = ruleObj.getDstAddr();
                    String srcZone = ruleObj.getSrcZone();
                    String dstZone = ruleObj.getDstZone();
                    String ruleNumber = ruleObj.getRulenumber();
                    String uid = ruleObj.getUuid();
                    Row ruleDetailsRow = new Row("RuleDetails");
                    ruleDetailsRow.set("RID", rID);
                    ruleDetailsRow.set("POLICYID", policyID);
                    ruleDetailsRow.set("RULENAME", ruleObj.getName());
                    if (uid != null) {
                        ruleDetailsRow.set("UUID", uid);
                    }
                    if (ruleNumber != null) {
                        // Long.parseLong throws on a non-numeric rule number. The exception aborts
                        // the whole pass through the outer catch.
                        ruleDetailsRow.set("RULE_NUMBER", Long.parseLong(ruleNumber));
                    }
                    if (src != null) {
                        src = src.trim();
                        String unQuoteSRC = getUnQuoteVal(src);
                        // The any-check compares the unquoted value in lower case, so quoted
                        // spellings such as "Any" in quotes also count as any.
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
                                if (temp != null) {
                                    temp = temp.replace("<br>", "\n");
                                    temp = temp.replace("&nbsp;", " ");
                                }
                                ipIDRangeStr = srcDetails[5];
                                if (ipIDRangeStr != null && !"null".equals(ipIDRangeStr)) {
                                    if (!"".equals(ipIDRangeStr.trim())) {
                                        ruleDetailsRow.set("GROUPED_SRCID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));
                                    }
                                }
                                ruleDetailsRow.set("SRCID_RANGE", ipIDRangeStr);
                                // This unconditional set overrides the guarded set above, so
                                // GROUPED_SRCID is always taken from toGroup, even for a blank
                                // range or the text "null".
                                ruleDetailsRow.set("GROUPED_SRCID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));
                            }
                        }
                    }
                    //Resolution FOR SRC
                    srcUnResolved.addAll((HashSet<String>) (unResolvedObjectsSet.clone()));
                    unResolvedObjectsSet.clear();
                    if (dst != null) {
                        dst = dst.trim();
                        String unQuoteDst = getUnQuoteVal(dst);
                        if (policyProcessorUtilityObject.anyList.contains(unQuoteDst.toLowerCase())) {
                            ruleDetailsRow.set("RULE_DST", "Any");
                            ruleDetailsRow.set("DETAILED_DST", "Any");
                            ruleDetailsRow.set("DSTID_RANGE", "Any");
                            // The any-destination case stores "all" as the grouped id, unlike the
                            // source side, which stores "Any".
                            ruleDetailsRow.set("GROUPED_DSTID", "all");

                        } else {
                            // Destination host(same as source)
                            dstDetails = getMembersRelatedInfoForDB(dst, rID, "Network", true);
                            if (dstDetails != null) {
                                // set converted ip's to GUI | RULE_DST : 10.20.60.71<br>10.20.60.72
                                ruleDetailsRow.set("RULE_DST", dstDetails[0]);
                                temp = dstDetails[1];
                                ruleDetailsRow.set("DETAILED_DST", temp);
                                // replacing <br> from parser with a newline
                                if (temp != null) {
                                    temp = temp.replace("<br>", "\n");
                                    temp = temp.replace("&nbsp;", " ");
                                }
                                // do format to get range and set range(not the name)
                                ipIDRangeStr = dstDetails[5];
                                if (ipIDRangeStr != null && !"null".equals(ipIDRangeStr)) {
                                    if (!"".equals(ipIDRangeStr.trim())) {
                                        ruleDetailsRow.set("GROUPED_DSTID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));
                                    }
                                }
                                ruleDetailsRow.set("DSTID_RANGE", ipIDRangeStr);
                            }
                        }
                    }
                    //Resolution FOR DST
                    dstUnResolved.addAll((HashSet<String>) (unResolvedObjectsSet.clone()));
                    unResolvedObjectsSet.clear();
                    // SRC and DST Interface details
                    ruleDetailsRow.set("SRC_INT", srcZone);
                    ruleDetailsRow.set("DST_INT", dstZone);
                    usedInterfaces.add(srcZone);
                    usedInterfaces.add(dstZone);
                    // SRC_ZONE => srcZone(based on SRC_INT), same for dstZone
                    if (hasInterfaceVsZoneMap) {
                        if (interfaceVsZoneMap.containsKey(srcZone)) {
                            srcZone = interfaceVsZoneMap.get(srcZone);
                        }
                        if (interfaceVsZoneMap.containsKey(dstZone)) {
                            dstZone = interfaceVsZoneMap.get(dstZone);
                        }
                    }
                    ruleDetailsRow.set("SRC_ZONE", srcZone);
                    ruleDetailsRow.set("DST_ZONE", dstZone);
                    //DIRECTION BASED ON SRC_ZONE or DST_ZONE: INBOUND, OUTBOUND or NONE
                    String direction = null;
                    // A WAN source makes the rule inbound, and that check wins over the
                    // destination. Any other combination leaves DIRECTION null.
                    if ("WAN".equals(srcZone)) {
                        direction = "inbound";
                    } else if ("WAN".equals(dstZone)) {
                        direction = "outbound";
                    }
                    ruleDetailsRow.set("DIRECTION", direction);
                    // This repeats the any-check after stripping every quote, not just the outer
                    // ones, so embedded quotes also match. It changes only the display columns,
                    // not the range columns.
                    if (src != null && dst != null) {
                        src = src.replace("\"", "");
                        src = src.trim();
                        dst = dst.replace("\"", "");
                        dst = dst.trim();
                        if (policyProcessorUtilityObject.anyList.contains(src.trim().toLowerCase())) {
                            ruleDetailsRow.set("RULE_SRC", "Any");
                            ruleDetailsRow.set("DETAILED_SRC", "Any");
                        }
                        if (policyProcessorUtilityObject.anyList.contains(dst.trim().toLowerCase())) {
                            ruleDetailsRow.set("RULE_DST", "Any");
                            ruleDetailsRow.set("DETAILED_DST", "Any");
                        }
                    }
                    String status = ruleObj.getStatus();
                    ruleDetailsRow.set("RULE_STATUS", status);
                    String schedule = ruleObj.getSchedule();
                    ruleDetailsRow.set("SCHEDULE", schedule);
                    String ruleAction = ruleObj.getAction();
                    service = ruleObj.getService();

                    if (service != null) {
                        service = service.trim();
                        String unQuoteService = getUnQuoteVal(service);
                        if (policyProcessorUtilityObject.anyList.contains(unQuoteService.toLowerCase())) {
                            // In case RULE_SERVICE is Any then take service port_info as any
                            ruleDetailsRow.set("SERVICE", "Any");
                            ruleDetailsRow.set("DETAILED_SERVICE", "Any");
                            ruleDetailsRow.set("PORT_INFO", "Any:dstPort=Any#srcPort=Any#");
                            ruleDetailsRow.set("GROUPED_PORTS", "Any:dstPort=Any#srcPort=Any#");
                            temp = "Any";
                        } else {
                            serviceDetails = getMembersRelatedInfoForDB(service, rID, "Service", true);
                            // serviceDetails is indexed without a null check, unlike the source
                            // and destination paths. temp.trim() below likewise assumes index 1 is
                            // non-null.
                            String tempService = serviceDetails[0];
                            ruleDetailsRow.set("SERVICE", tempService);
                            temp = serviceDetails[1];
                            //SERVICE ANY
                            temp = temp.trim();
                            String unQuoteVal = getUnQuoteVal(temp);
                            if (policyProcessorUtilityObject.anyList.contains(unQuoteVal.toLowerCase())) {
                                ruleDetailsRow.set("DETAILED_SERVICE", "Any");
                                ruleDetailsRow.set("PORT_INFO", "Any:dstPort=Any#srcPort=Any#");
                                ruleDetailsRow.set("GROUPED_PORTS", "Any:dstPort=Any#srcPort=Any#");
                            } else {

                                ruleDetailsRow.set("DETAILED_SERVICE", temp);
                                if (temp != null) {
                                    temp = temp.replace("<br>", "\n");
                                    temp = temp.replace("&nbsp;", " ");
                                }
                                port_info = extractPortInfo(service, temp, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, "Check Point Firewall", false, protoSetFromService);
                                ruleDetailsRow.set("PORT_INFO", port_info);
                                // When port extraction yields nothing or "any", the grouped ports
                                // fall back to parsing the detailed service text itself.
                                if ("".equals(port_info) || "any".equalsIgnoreCase(port_info)) {
                                    ruleDetailsRow.set("GROUPED_PORTS", getPortInfo(temp));
                                } else {
                                    ruleDetailsRow.set("GROUPED_PORTS", policyProcessorUtilityObject.portGroup(port_info));
                                }
                            }
                        }
                        String cklServices = null;
                        //IF the rule is enabled and its action is not deny then calculate the CHECKLIST_SERVICE here
                        if (!"deny".equals(ruleAction) && "Yes".equals(status)) {
                            try {
                                cklServices = policyProcessorUtilityObject.getAllowedChecklistServices((String) ruleDetailsRow.get("PORT_INFO"));
                                ruleDetailsRow.set("CHECKLIST_SERVICE", cklServices);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // store vpn,installOn,actualActionType details
                    JSONObject extraColumnData = null;
                    vpnName = ruleObj.getVPNName();
                    if (vpnName != null) {
                        if (extraColumnData == null) {
                            extraColumnData = new JSONObject();
                        }
                        JSONArray vpnObjArray = new JSONArray();
                        // The VPN names come as a comma-separated list. Each one that is a known
                        // object is also recorded as used.
                        vpnArray = vpnName.split(",");
                        for (int count = 0; count < vpnArray.length; count++) {
                            vpnNameStr = vpnArray[count];
                            vpnObjArray.put(vpnNameStr);
                            if (allObjects.contains(vpnNameStr)) {
                                usedObjects.add(vpnNameStr);
                                addToUsedObjectsList(vpnNameStr);
                            }
                        }
                        extraColumnData.put("vpnNameList", vpnObjArray);
                    }
                    installOn = ruleObj.getInstallOnValue();
                    if (installOn != null) {
                        if (extraColumnData == null) {
                            extraColumnData = new JSONObject();
                        }
                        extraColumnData.put("installOn", installOn);
                    }
                    actualActionType = ruleObj.getActualActionTypeValue();
                    if (actualActionType != null) {
                        if (extraColumnData == null) {
                            extraColumnData = new JSONObject();
                        }
                        extraColumnData.put("actualActionType", actualActionType);
                    }
                    // EXTRA_COLUMN is written only if at least one of the VPN, install-on or
                    // action-type values exists.
                    if (extraColumnData != null) {
                        ruleDetailsRow.set("EXTRA_COLUMN", extraColumnData.toString());
                    }
                    //Resolution for Service
                    serviceUnResolved.addAll((HashSet<String>) (unResolvedObjectsSet.clone()));
                    unResolvedObjectsSet.clear();
                    String unResolvedObjects = policyProcessorUtilityObject.getFinalUnResolvedObjs(srcUnResolved, dstUnResolved, serviceUnResolved);
                    ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects);
                    ruleDetailsRow.set("LOG", ruleObj.getLog());
                    if (ruleObj.getLogLevel() != null) {
                        ruleDetailsRow.set("LOG_LEVEL", ruleObj.getLogLevel());
                    }
                    if (ruleAction == null) {
                        // A missing action is flagged as unresolved. "@@@" separates it when other
                        // unresolved names already exist, giving for example "x,@@@No Action", and
                        // otherwise the value is just "No Action".
                        unResolvedObjects = ((unResolvedObjects != null) && !("".equals(unResolvedObjects))) ? unResolvedObjects + ",@@@No Action" : "No Action";
                        ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects);
                    }
                    ruleDetailsRow.set("ACTION", ruleAction);
                    ruleDetailsRow.set("COMMENTS", ruleObj.getRuleComment());
                    // In debug mode, rules with a blank source or destination interface are
                    // collected by their source or destination value for later reporting.
                    if (isInDebugMode) {
                        String tempSrcInt = (String) ruleDetailsRow.get("SRC_INT");
                        String tempDstInt = (String) ruleDetailsRow.get("DST_INT");
                        if (tempDstInt == null || "".equals(tempDstInt.trim())) {
                            unFoundDstInterfaceSet.add((String) ruleDetailsRow.get("RULE_DST"));
                        }
                        if (tempSrcInt == null || "".equals(tempSrcInt.trim())) {
                            unFoundSrcInterfaceSet.add((String) ruleDetailsRow.get("RULE_SRC"));
                        }
                    }
                    // set ANY_FLAGS
                    String srcVal = (String) ruleDetailsRow.get("RULE_SRC");
                    String dstVal = (String) ruleDetailsRow.get("RULE_DST");
                    String serviceVal = (String) ruleDetailsRow.get("SERVICE");
                    String unResolvedVal = (String) ruleDetailsRow.get("UNRESOLVED_OBJECTS");
                    if ("Any".equals(srcVal) || "All".equals(srcVal)) {
                        ruleDetailsRow.set("ANY_SRC", Boolean.TRUE);
                    }
                    if ("Any".equals(dstVal) || "All".equals(dstVal)) {
                        ruleDetailsRow.set("ANY_DST", Boolean.TRUE);
                    }
                    // Besides Any and All, the protocol-wide "Any TCP" and "Any UDP" also count as
                    // an any service.
                    if ("Any".equals(serviceVal) || "All".equals(serviceVal) || "Any TCP".equals(serviceVal) || "Any UDP".equals(serviceVal)) {
                        ruleDetailsRow.set("ANY_SERVICE", Boolean.TRUE);
                    }
                    if (unResolvedVal != null && !("".equals(unResolvedVal.trim()))) {
                        ruleDetailsRow.set("IS_UNRESOLVED_DATA", Boolean.TRUE);
                    }
                    // With rID 0 the JSON extra data is overwritten by the policy name.
                    if (rID == 0) {
                        ruleDetailsRow.set("EXTRA_COLUMN", policyObjName);
                    }
                    LOGGER.log(Level.FINE, " CheckPointPolicyProcessor :::: RuleDetails ROW is :::::::: {0} ", ruleDetailsRow);
                    synchronized (policyProcessorUtilityObject.ruleDetailsAutoGenKeyLock) {

                        // Key generation runs under a lock shared through the utility object, so
                        // concurrent processors cannot be handed the same RULEID. The RULEID read
                        // below relies on this call having filled it in.
                        DataAccess.generateValues(ruleDetailsRow);
                    }
                    doo.addRow(ruleDetailsRow);
                    // a length of 1 without groups means the value is Any
                    String[] srcGrps = null;
                    String[] dstGrps = null;
                    String[] serviceGrps = null;
                    int srcGrpLen = 1;
                    int dstGrpLen = 1;
                    int serviceGrpLen = 1;
                    int maxLength;
                    String srcGrpStr = null;
                    String dstGrpStr = null;
                    String serviceGrpStr = null;
                    if (srcDetails != null) {
                        srcGrpStr = srcDetails[0];
                        // The first detail entry holds the member names joined by "<br>".
                        // Splitting on that marker gives one mapping row per member.
                        srcGrps = srcGrpStr.split("<br>");
                        srcGrpLen = srcGrps.length;
                    }
                    if (dstDetails != null) {
                        dstGrpStr = dstDetails[0];
                        dstGrps = dstGrpStr.split("<br>");
                        dstGrpLen = dstGrps.length;
                    }
                    if (serviceDetails != null) {
                        serviceGrpStr = serviceDetails[0];
                        serviceGrps = serviceGrpStr.split("<br>");
                        serviceGrpLen = serviceGrps.length;
                    }
                    // The rule fans out into as many mapping rows as its longest list. For
                    // example, 3 sources, 1 destination and 2 services give 3 rows. Row k takes
                    // the k-th entry of each list that is long enough and leaves the other columns
                    // unset.
                    maxLength = srcGrpLen > dstGrpLen ? (srcGrpLen > serviceGrpLen ? srcGrpLen : serviceGrpLen) : (dstGrpLen > serviceGrpLen ? dstGrpLen : serviceGrpLen);
                    Row ruleVsDetailsRow = null;
                    // The mapping rows are tied to the generated RULEID, so this read must come
                    // after generateValues.
                    Object ruleID = ruleDetailsRow.get("RULEID");
                    //Adding RULEID-SRC-DST-SERVICE to Mapping Table (RuleToObjOneToNMapping)
                    LOGGER.log(Level.FINER, "the ruleID from doo is::::" + ruleID);
                    String srcElement = null;
                    String dstElement = null;
                    String serviceElement = null;
                    for (int k = 0; k < maxLength; k++) {
                        ruleVsDetailsRow = new Row("RuleToObjOneToNMapping");
                        ruleVsDetailsRow.set("RULEID", ruleID);
                        if (k < srcGrpLen) {
                            // A null group array with length 1 means that side was Any or was
                            // never resolved, so the mapping row stores the literal "Any" instead
                            // of indexing into the array.
                            if (srcGrpLen == 1 && srcGrps == null) {
                                ruleVsDetailsRow.set("RULE_SRC", "Any");
                            } else {
                                srcElement = srcGrps[k];
                                ruleVsDetailsRow.set("RULE_SRC", srcElement);
                            }
                        }
                        if (k < dstGrpLen) {
                            if (dstGrpLen == 1 && dstGrps == null) {
                                ruleVsDetailsRow.set("RULE_DST", "Any");
                            } else {
                                dstElement = dstGrps[k];
                                ruleVsDetailsRow.set("RULE_DST", dstElement);
                            }
                        }
                        if (k < serviceGrpLen) {
                            if (serviceGrpLen == 1 && serviceGrps == null) {
                                ruleVsDetailsRow.set("SERVICE", "Any");
                            } else {
                                serviceElement = serviceGrps[k];
                                ruleVsDetailsRow.set("SERVICE", serviceElement);
                            }
                        }
                        synchronized (policyProcessorUtilityObject.ruleObjMappingAutoGenKeyLock) {

                            // This uses a separate shared lock for the mapping table's generated
                            // keys, which keeps it independent of the lock used for RuleDetails.
                            DataAccess.generateValues(ruleVsDetailsRow);
                        }
                        doo.addRow(ruleVsDetailsRow);
                    }
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            // The failing rule is dumped before the exception is rethrown, so the rule at fault
            // can be identified.
            policyProcessorUtilityObject.printRuleObjDetails(currentRuleObj);
            throw new Exception("Problem while populating Rule Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
        }
    }

}
