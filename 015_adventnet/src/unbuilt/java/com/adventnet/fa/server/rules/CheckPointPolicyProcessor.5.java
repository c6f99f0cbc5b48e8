package com.adventnet.fa.server.rules;

import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Turns parsed Check Point schedule objects and object groups into FirewallObjects and
 * ObjectToChildOneToNMapping rows. The lookup maps and sets it fills are read by later steps to
 * resolve member names.
 */
public class CheckPointPolicyProcessor implements PolicyProcessor {

    private static final Logger LOGGER = Logger.getLogger(CheckPointPolicyProcessor.class.getName());

    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
    private LinkedHashMap<String, NetworkObject> netObjMap = null;
    private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
    private HashMap<String, String> netObjInfoMap = null;
    private ArrayList<String> allObjects = null;
    private HashMap<String, String> serviceObjInfoMap = null;
    private HashSet<String> unResolvedObjectsSet = null;
    private Set<String> usedObjects = null;
    private LinkedHashMap<String, ArrayList<String>> netObjGroupMemberDetailsMap = null;
    private LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;
    private LinkedHashMap<String, ScheduleObject> schObjMap = null;
    private HashMap<String, String> serviceToPortMap = null;

    /**
     * Adds one FirewallObjects row and one mapping row for each schedule. Does nothing beyond
     * logging when the map is null or empty, and wraps any failure with the resource name and
     * vendor.
     */
    private void populateScheduleObjectsDataIntoDB(DataObject doo, Long rID, LinkedHashMap<String, ScheduleObject> schObjMap, String deviceType, String resourceName) throws Exception {
        try {
            if ((schObjMap != null) && !(schObjMap.isEmpty())) {
                LOGGER.fine("populating schedule Objects.....");
                ScheduleObject schObj = null;
                for (Iterator<Map.Entry<String, ScheduleObject>> it = schObjMap.entrySet().iterator(); it.hasNext();) {
                    final Map.Entry<String, ScheduleObject> entry = it.next();
                    final String objName = entry.getKey();
                    schObj = entry.getValue();
                    final String daysOfWeek = schObj.getDaysOfWeek();
                    String daysOfMonth = schObj.getDaysOfMonth();
                    String type = schObj.getScheduleObjType();

                    String valueInConf = schObj.getValueInConf();
                    Row schObjRow = new Row("FirewallObjects");
                    schObjRow.set("RID", rID);
                    schObjRow.set("NAME", schObj.getName());
                    // A non-recurring schedule stores real start and end timestamps. Its display
                    // text is reformatted but not expanded per day.
                    if ("non-recurring".equals(type)) {
                        if (!valueInConf.contains("<br>")) {
                            String startTime = schObj.getStartTime();
                            String endTime = schObj.getEndTime();
                            Date date = new Date(startTime);
                            Timestamp startTime1 = new Timestamp(date.getTime());
                            date = new Date(endTime);
                            Timestamp endTime1 = new Timestamp(date.getTime());
                            schObjRow.set("STARTTIME", startTime1);
                            schObjRow.set("ENDTIME", endTime1);
                            if ((startTime != null) && (endTime != null)) {
                                // "@" separates date from time in this config text, so it is shown
                                // as a space.
                                valueInConf = valueInConf.replaceAll("@", " ");
                                schObjRow.set("VALUE_IN_CONFIG", valueInConf);
                                schObjRow.set("TO_DISPLAY", valueInConf);
                            } else {
                                valueInConf = valueInConf.replaceAll(",", "<br>");
                                schObjRow.set("VALUE_IN_CONFIG", valueInConf);
                                schObjRow.set("TO_DISPLAY", valueInConf);
                            }
                        } else {
                            valueInConf = valueInConf.replaceAll(",", "<br>");
                            schObjRow.set("VALUE_IN_CONFIG", valueInConf);
                            schObjRow.set("TO_DISPLAY", valueInConf);
                        }
                        schObjRow.set("SUB_TYPE", "onetime");
                    } else {
                        String toDisplay = "";
                        schObjRow.set("SUB_TYPE", "recurring");
                        if ("weekly".equals(type)) {
                            final String[] week = daysOfWeek.split(",");
                            String[] confVal = valueInConf.split(",");
                            for (int i = 0; i < week.length; i++) {
                                String weekStr = week[i];
                                for (int j = 0; j < confVal.length; j++) {
                                    // Every listed day is paired with every time range. For
                                    // example, days "Mon,Tue" and times "9-10,14-15" give four
                                    // lines: "Mon 9-10", "Mon 14-15", "Tue 9-10" and "Tue 14-15".
                                    toDisplay = toDisplay + weekStr + " " + confVal[j] + "<br>";
                                }
                            }
                        } else if ("monthly".equals(type)) {
                            final String[] week = daysOfMonth.split(",");
                            String[] confVal = valueInConf.split(",");
                            for (int i = 0; i < week.length; i++) {
                                String weekStr = week[i];
                                for (int j = 0; j < confVal.length; j++) {
                                    toDisplay = toDisplay + weekStr + " " + confVal[j] + "<br>";
                                }
                            }
                        } else {
                            toDisplay = toDisplay + "daily";
                            for (String time : valueInConf.split(",")) {
                                toDisplay = toDisplay + " " + time + "<br>";
                            }
                        }
                        // Drops the trailing "<br>" that the loops above always append, so
                        // "a<br>b<br>" becomes "a<br>b".
                        toDisplay = !"".equals(toDisplay) ? toDisplay.substring(0, toDisplay.lastIndexOf("<br>")) : toDisplay;
                        schObjRow.set("VALUE_IN_CONFIG", toDisplay);
                        schObjRow.set("TO_DISPLAY", toDisplay);
                    }
                    schObjRow.set("OBJECT_TYPE", "Schedule");
                    LOGGER.log(Level.FINE, "PaloaltoPolicyProcessor :::: schObjRow ROW is :::::::: {0} ", schObjRow);
                    // Key generation is serialized on a shared lock so that concurrent processors
                    // do not get the same OBJID.
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(schObjRow);
                    }
                    doo.addRow(schObjRow);
                    // OBJID exists only after generateValues has run, so the mapping row must be
                    // built after that call.
                    Object objID = schObjRow.get("OBJID");
                    Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
                    objToChildOneToNMapRow.set("RID", rID);
                    objToChildOneToNMapRow.set("OBJID", objID);
                    objToChildOneToNMapRow.set("NAME", objName);
                    // For recurring schedules this is the untouched config string, while the
                    // object row holds the expanded day and time text.
                    objToChildOneToNMapRow.set("OBJECT_DETAILS", valueInConf);
                    objToChildOneToNMapRow.set("LINK_NEEDED", "No");
                    synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                        DataAccess.generateValues(objToChildOneToNMapRow);
                    }
                    doo.addRow(objToChildOneToNMapRow);
                    // allObjects is what getMembersRelatedInfoForDB checks to mark objects as
                    // used, so objects must be populated before rule members are resolved.
                    allObjects.add(objName);
                }
            } else {
                LOGGER.info("No schedule Objects Found.....");
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new Exception("Problem while populating Schedule Objects Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }

    /**
     * Adds one FirewallObjects row per group and one mapping row per member. Unresolved members
     * are recorded per group, and display details are cached so that later groups and rules can
     * expand this group.
     */
    private void populateObjectsGroup(DataObject doo, LinkedHashMap<String, FirewallGroupObject> objGroupMap, Long rID, String deviceType, String resourceName, String objectGroupType) throws Exception {
            String objName = "";
        try {
            LOGGER.fine("populating " + objectGroupType + " Objects Groups.....");
            if ((objGroupMap != null) && !(objGroupMap.isEmpty())) {
                
                for (Iterator<Map.Entry<String, FirewallGroupObject>> it = objGroupMap.entrySet().iterator(); it.hasNext();) {
                    // The unresolved set is a shared field reused for every group, so it is
                    // emptied here to keep one group's unresolved members from leaking into the
                    // next group's record.
                    unResolvedObjectsSet.clear();
                    final Map.Entry<String, FirewallGroupObject> entry = it.next();objName = entry.getKey();
                    final FirewallGroupObject groupObj = entry.getValue();
                    String members = groupObj.getMembers();
                    String objGroupType = groupObj.getType();
                    String objGroupName = groupObj.getName();
                    String uid = groupObj.getUuid();
                    String[] results = null;
                    if (members != null) {
                        // The call fills the shared unresolved set as a side effect; the set is
                        // only read back right after it.
                        results = getMembersRelatedInfoForDB(members, rID, objGroupType, false);
                        if(!unResolvedObjectsSet.isEmpty()){
                            // The set is copied because the shared instance is cleared on the next
                            // iteration; storing it directly would leave every entry pointing at
                            // the same, later emptied set.
                            HashSet<String> toMemorize = (HashSet) unResolvedObjectsSet.clone();
                            objGroupUnResolvedMembers.put(objName, toMemorize);
                        }
                    }
                    String memberDetails = null;
                    String memberSubNetworkDetails = null;
                    String memberSubnetMaskDetails = null;
                    String memberIPRangeDetails = null;
                    String memberIDDetails = null;
                    String subType = null;
                    if (groupObj.getSubType() != null) {
                        subType = groupObj.getSubType();
                    }
                    if (results != null) {
                        members = results[0];
                        memberDetails = results[1];
                        if (objGroupType.equals("Network")) {
                            memberSubNetworkDetails = results[2];
                            memberSubnetMaskDetails = results[3];
                            memberIPRangeDetails = results[4];
                            memberIDDetails = results[5];
                            ArrayList<String> objGroupMemberDetails = new ArrayList();
                            objGroupMemberDetails.add(memberSubNetworkDetails);
                            objGroupMemberDetails.add(memberSubnetMaskDetails);
                            objGroupMemberDetails.add(memberIPRangeDetails);
                            objGroupMemberDetails.add(memberIDDetails);
                            if (objGroupType.equals("Network")) {
                                // Details are stored under the group key so that a later group or
                                // rule naming this group as a member can reuse its subnet, mask,
                                // range and ID lists. Lookups only find groups processed earlier
                                // in the map's insertion order.
                                netObjGroupMemberDetailsMap.put(objName, objGroupMemberDetails);
                            }
                        }
                    }
                    Row firewallObjRow = new Row("FirewallObjects");
                    firewallObjRow.set("RID", rID);
                    firewallObjRow.set("NAME", objGroupName);

                    if (objGroupType.equals("Network")) {
                        firewallObjRow.set("INTERFACE_NAME", groupObj.getInterfaceName());
                        firewallObjRow.set("VALUE_IN_CONFIG", members);
                        firewallObjRow.set("SUBNET", memberSubNetworkDetails);
                        firewallObjRow.set("SUBNET_MASK", memberSubnetMaskDetails);
                        firewallObjRow.set("IP_RANGE", memberIPRangeDetails);
                        firewallObjRow.set("IPRANGE_ID", memberIDDetails);
                        firewallObjRow.set("OBJECT_TYPE", "Network");
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        // Cached under the group name so that any group or rule listing this name
                        // as a member shows its expanded details.
                        netObjInfoMap.put(objGroupName, memberDetails);
                    } else if (objGroupType.equals("Service")) {
                        firewallObjRow.set("VALUE_IN_CONFIG", members);
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("OBJECT_TYPE", "Service");
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        serviceObjInfoMap.put(objGroupName, memberDetails);
                    }
                    if (subType != null) {
                        firewallObjRow.set("SUB_TYPE", subType);
                    }

                    if (uid != null) {
                        firewallObjRow.set("UUID", uid);
                    }
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(firewallObjRow);
                    }
                    doo.addRow(firewallObjRow);
                    Long objID = (Long) firewallObjRow.get("OBJID");
                    String[] ObjGrps = null;
                    if (members != null) {
                        // After resolution, members are "<br>"-joined names, so each resulting
                        // piece becomes one child mapping row.
                        ObjGrps = members.split("<br>");
                        for (String objElement : ObjGrps) {
                            objElement = (objElement != null) ? objElement.replace("<br>", "\n") : objElement;
                            Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
                            objToChildOneToNMapRow.set("RID", rID);
                            objToChildOneToNMapRow.set("OBJID", objID);
                            objToChildOneToNMapRow.set("NAME", objGroupName);
                            objToChildOneToNMapRow.set("OBJECT_DETAILS", objElement);
                            // A member that is itself a group in the same map is flagged so the
                            // display can link to it.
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
                    allObjects.add(objName);
                }
            }
        } catch (Exception exp) {
            // The group name reached so far is included so the failing group can be identified.
            throw new Exception("Problem while populating " + objectGroupType + " Objects Groups Details with group name as::" + objName + " into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }

    /**
     * Splits a comma list of member names, strips quotes and spaces, and builds display and
     * address lists. Members it cannot resolve go into the shared unresolved set. With forRuleInfo
     * set, known objects and their nested group members are also recorded as used.
     */
    private String[] getMembersRelatedInfoForDB(String members, Long rID, String objGroupType, boolean forRuleInfo) throws Exception {
        String[] results = new String[6];
        try {
            StringBuilder memberBuffer = new StringBuilder();
            StringBuilder memberDetailsBuffer = new StringBuilder();
            StringBuilder memberSubNetworkDetailsBuffer = new StringBuilder();
            StringBuilder memberSubNetMaskDetailsBuffer = new StringBuilder();
            StringBuilder memberIPRangeDetailsBuffer = new StringBuilder();
            StringBuilder memberIPIDDetailsBuffer = new StringBuilder();
            String value = null;
            String temp = null;
            int length = 0;
            String[] membersArray = members.split(",");
            for (String member : membersArray) {
                member = member.replace("\"", "");
                member = member.trim();
                if (member != null) {
                    if(allObjects.contains(member) && forRuleInfo){
                        usedObjects.add(member);
                        addToUsedObjectsList(member);
                    }
                    memberBuffer.append(member);
                    HashMap<String, String> objInfoMap = null;
                    // "Any" and "All" are kept as their own value; since value equals member, they
                    // are shown as plain names.
                    if (!member.equalsIgnoreCase("Any") && !member.equalsIgnoreCase("All")) {
                        if ("Network".equals(objGroupType)) {
                            objInfoMap = netObjInfoMap;
                        } else if ("Service".equals(objGroupType)) {
                            objInfoMap = serviceObjInfoMap;
                        }
                        value = objInfoMap.get(member);
                    } else {
                        value = member;
                    }
                    // Only a value holding "<br>" after its first character is treated as a
                    // multi-line group expansion. A value starting with "<br>" falls through to
                    // the single-value branches.
                    if ((value != null) && (value.indexOf("<br>") > 0)) {
                        temp = member + "(Group): ";
                        memberDetailsBuffer.append(temp);
                        length = temp.length();
                        String spaceString = "";
                        // The padding lines up each continuation line under the first member. For
                        // example, member "web" gives the prefix "web(Group): " of length 12, so
                        // later lines get 12 spaces.
                        for (int k = 0; k < length; k++) {
                            spaceString += " ";
                        }
                        String[] valArray = value.split("<br>");
                        int valLength = valArray.length;
                        for (int j = 0; j < valLength; j++) {
                            temp = valArray[j];
                            memberDetailsBuffer.append(temp);
                            if (j < (valLength - 1)) {
                                memberDetailsBuffer.append("<br>");
                                memberDetailsBuffer.append(spaceString);
                            }
                        }
                    } else if ((value != null) && (!member.equals(value))) {
                        memberDetailsBuffer.append(member).append("(").append(value).append(")");
                    } else {
                        if ("Service".equals(objGroupType)) {
                            // Names not defined in the config are looked up among default services
                            // by their upper-case form before being counted as unresolved.
                            String defaultServiceObj = serviceToPortMap.get(member.toUpperCase());
                            if (defaultServiceObj != null) {
                                memberDetailsBuffer.append(defaultServiceObj);
                            } else {
                                unResolvedObjectsSet.add(member);
                                memberDetailsBuffer.append(member);
                            }
                        } else {
                            memberDetailsBuffer.append(member);
                        }
                    }
                    if (objGroupType.equals("Network")) {
                        String[] networkObjMetaData = getNetworkSpecificValuesFromObjectsTable(member, rID, objGroupType);
                        // When building rule info, a nested group that had unresolved members
                        // passes them on, and the group name itself is also marked unresolved.
                        if(forRuleInfo && objGroupUnResolvedMembers.containsKey(member)){
                            unResolvedObjectsSet.addAll(objGroupUnResolvedMembers.get(member));
                            unResolvedObjectsSet.add(member);
                        }
                        if (networkObjMetaData != null) {
                            temp = networkObjMetaData[0];
                            memberSubNetworkDetailsBuffer.append(temp).append(",");
                            temp = networkObjMetaData[1];
                            memberSubNetMaskDetailsBuffer.append(temp).append(",");
                            temp = networkObjMetaData[2];
                            memberIPRangeDetailsBuffer.append(temp).append(",");
                            temp = networkObjMetaData[3];
                            // A member whose IP range ID is null, the text "null" or blank is
                            // marked unresolved, and nothing is added to the ID list for it.
                            if (temp == null || "null".equals(temp) || "".equals(temp.trim())) {
                                unResolvedObjectsSet.add(member);
                            } else {
                                memberIPIDDetailsBuffer.append(temp).append(",");
                            }
                        } else {
                            String ipIDRangeStr = policyProcessorUtilityObject.getIPNumber(member);
                            // If getIPNumber returns the member text unchanged, it is treated the
                            // same as no conversion, so the member is recorded as unresolved.
                            if (ipIDRangeStr == null || member.equals(ipIDRangeStr)) {
                                unResolvedObjectsSet.add(member);
                            } else {
                                memberIPIDDetailsBuffer.append(ipIDRangeStr).append(",");
                            }
                        }
                    }
                    memberBuffer.append("<br>");
                    memberDetailsBuffer.append("<br>");
                }
            }
            // Result layout: 0 is the member names joined by "<br>", 1 is their display details,
            // and 2 to 5 are the subnet, mask, IP range and range ID lists joined by ",". Slots 2
            // to 5 stay null for non-Network types.
            results[0] = policyProcessorUtilityObject.removeLastDelimeter(memberBuffer, "<br>");
            results[1] = policyProcessorUtilityObject.removeLastDelimeter(memberDetailsBuffer, "<br>");
            if (objGroupType.equals("Network")) {
                results[2] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetworkDetailsBuffer, ",");
                results[3] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetMaskDetailsBuffer, ",");
                results[4] = policyProcessorUtilityObject.removeLastDelimeter(memberIPRangeDetailsBuffer, ",");
                results[5] = policyProcessorUtilityObject.removeLastDelimeter(memberIPIDDetailsBuffer, ",");
            }
        } catch(Exception ee) {
            ee.printStackTrace();
            throw ee;
        }
        return results;
    }
 
    /**
     * Marks every member of a named group as used and walks into members that are themselves
     * groups in the same map. A member list without a comma after its first character is taken as
     * one whole member.
     */
    private void addToUsedObjectsList(String memberObj){
        LinkedHashMap<String, FirewallGroupObject> objGroupInfoMap = null;
        try{
            if(netObjGroupMap.containsKey(memberObj)){
                objGroupInfoMap = netObjGroupMap;
            }
            else if(serviceObjGroupMap.containsKey(memberObj)){
                objGroupInfoMap = serviceObjGroupMap;
            }
            if(objGroupInfoMap != null){
                FirewallGroupObject group = objGroupInfoMap.get(memberObj);
                String groupMembers = group.getMembers();
                if(groupMembers != null && groupMembers.indexOf(",")>0){
                    String[] membersArr = groupMembers.split(",");
                    for(String mem:membersArr){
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
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }
    
    /**
     * Returns subnet, mask, IP range and range ID for a plain network object, falls back to the
     * details stored for an already processed network group, and returns null when the name is in
     * neither.
     */
    private String[] getNetworkSpecificValuesFromObjectsTable(String objName, Long rID, String objType) throws Exception {
        String[] objMetaData = new String[4];
        LinkedHashMap<String, ArrayList<String>> objGroupMemberDetailsMap = null;
        try{
            if (objType.equals("Network")) {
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
            if(tempObjGrpDetails == null){
                return null;
            }
            objMetaData[0] = tempObjGrpDetails.get(0);
            objMetaData[1] = tempObjGrpDetails.get(1);
            objMetaData[2] = tempObjGrpDetails.get(2);
            objMetaData[3] = tempObjGrpDetails.get(3);
            return objMetaData;
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }
    
}
