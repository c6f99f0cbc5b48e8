package com.adventnet.fa.server.rules;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a parsed firewall policy export held in instance maps into database rows; call
 * processResultsAndPopulateIntoDB only after every map, list and set field has been set, since the
 * populate methods dereference them without null checks.
 */
public class CheckPointPolicyProcessor implements PolicyProcessor {
    private static final Logger LOGGER;

    static {
        LOGGER = Logger.getLogger(CheckPointPolicyProcessor.class.getName());
    }

    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
    private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
    private LinkedHashMap<String, NetworkObject> netObjMap = null;
    private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
    private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
    private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
    private ArrayList<String> zoneList = null;
    private ArrayList<String> allInterfaces = null;
    private HashMap<String, String> netObjInfoMap = null;
    private ArrayList<String> allObjects = null;
    private HashMap<String, String> serviceObjInfoMap = null;
    private Set<String> usedObjects = null;
    private LinkedHashMap<String, ScheduleObject> schObjMap = null;
    private Set<String> usedInterfaces = null;
    public HashSet<String> unknownPorts = null;


    /**
     * Builds a map from object uid to its comments, name and type, flattened from the
     * objects-dictionary of every entry in ruleDetails and then from unusedObjects. The first
     * entry stored for a uid wins, so members met inside a group shadow a later top-level entry
     * with the same uid. Any parse error is printed and the partly filled map is still returned.
     */
    private HashMap getObjectDictionaryValues(JSONObject configJsonObj) {
        HashMap<String, Properties> dataMap = new HashMap<>();
        try {

            JSONArray configArray = configJsonObj.getJSONArray("ruleDetails");
            for (int i = 0; i < configArray.length(); i++) {

                JSONObject jsonData = configArray.getJSONObject(i);
                if (jsonData.has("objects-dictionary")) {

                    JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
                    for (int j = 0; j < dataArray.length(); j++) {
                        JSONObject dataJson = (JSONObject) dataArray.get(j);
                        String comments = "";
                        if (!dataJson.isNull("comments")) {
                            comments = dataJson.get("comments").toString();
                        }
                        String name = dataJson.get("name").toString();
                        String type = dataJson.get("type").toString();
                        String uid = dataJson.get("uid").toString();
                        Properties props = new Properties();
                        props.setProperty("comments", comments);
                        props.setProperty("name", name);
                        props.setProperty("type", type);
                        // Members of a group inherit the comments of the enclosing group, not
                        // their own, because comments are read from dataJson rather than from the
                        // member.
                        if ((type.equals("group") || type.equals("service-group")) && dataJson.has("members")) {

                            JSONArray memArray = dataJson.getJSONArray("members");
                            for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
                                Object memObj = memArray.get(tempCount);
                                // Members given as plain strings (bare uids) are skipped; only
                                // object members carry the name and type needed for an entry.
                                if (memObj instanceof JSONObject) {
                                    JSONObject memObjValue = (JSONObject) memObj;
                                    String newUid = memObjValue.get("uid").toString();
                                    String newComments = "";
                                    if (!dataJson.isNull("comments")) {
                                        newComments = dataJson.get("comments").toString();
                                    }
                                    String newType = memObjValue.get("type").toString();
                                    String newName = memObjValue.get("name").toString();
                                    Properties newProps = new Properties();
                                    newProps.setProperty("comments", newComments);
                                    newProps.setProperty("name", newName);
                                    newProps.setProperty("type", newType);
                                    if (!dataMap.containsKey(newUid)) {
                                        dataMap.put(newUid, newProps);
                                    }
                                }

                            }

                        }
                        if (dataJson.has("groups")) {

                            JSONArray groupArray = dataJson.getJSONArray("groups");
                            for (int count = 0; count < groupArray.length(); count++) {

                                JSONObject dataObj = groupArray.getJSONObject(count);

                                if (dataObj.has("members")) {
                                    JSONArray memArray = dataObj.getJSONArray("members");
                                    for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
                                        Object memObj = memArray.get(tempCount);
                                        if (memObj instanceof JSONObject) {
                                            JSONObject memObjValue = (JSONObject) memObj;
                                            String newUid = memObjValue.get("uid").toString();
                                            String newComments = "";
                                            if (!dataJson.isNull("comments")) {
                                                newComments = dataJson.get("comments").toString();
                                            }
                                            String newType = memObjValue.get("type").toString();
                                            String newName = memObjValue.get("name").toString();
                                        }

                                    }
                                }

                                // Each entry of groups is recorded under its own uid with the
                                // parent object's comments. The member loop above only reads
                                // values and stores nothing.
                                String newUid = dataObj.get("uid").toString();
                                String newComments = "";
                                if (!dataJson.isNull("comments")) {
                                    newComments = dataJson.get("comments").toString();
                                }
                                String newType = dataObj.get("type").toString();
                                String newName = dataObj.get("name").toString();
                                Properties newProps = new Properties();
                                newProps.setProperty("comments", newComments);
                                newProps.setProperty("name", newName);
                                newProps.setProperty("type", newType);

                                if (!dataMap.containsKey(newUid)) {
                                    dataMap.put(newUid, newProps);
                                }

                            }
                            if (dataJson.has("members")) {
                                JSONArray memArray = dataJson.getJSONArray("members");
                                for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
                                    Object memObj = memArray.get(tempCount);
                                    if (memObj instanceof JSONObject) {
                                        JSONObject memObjValue = (JSONObject) memObj;
                                        String newUid = memObjValue.get("uid").toString();
                                        String newComments = "";
                                        if (!dataJson.isNull("comments")) {
                                            newComments = dataJson.get("comments").toString();
                                        }
                                        String newType = memObjValue.get("type").toString();
                                        String newName = memObjValue.get("name").toString();
                                        Properties newProps = new Properties();
                                        newProps.setProperty("comments", newComments);
                                        newProps.setProperty("name", newName);
                                        newProps.setProperty("type", newType);
                                        if (!dataMap.containsKey(newUid)) {
                                            dataMap.put(newUid, newProps);
                                        }
                                    }

                                }
                            }
                        }
                        // Put after the member loops, so a member with the same uid as its
                        // container keeps the member's properties.
                        if (!dataMap.containsKey(uid)) {
                            dataMap.put(uid, props);
                        }

                        // zoneList must already exist; security zones are gathered here with
                        // duplicates dropped, keeping first-seen order.
                        if ("security-zone".equals(type)) {
                            if (!zoneList.contains(name)) {
                                zoneList.add(name);
                            }
                        }
                    }
                }

            }
            // Unused objects are optional. When present, objects is required, and a missing key
            // throws and ends the whole method with what was collected so far.
            if (!configJsonObj.isNull("unusedObjects")) {
                JSONObject unusedObject = configJsonObj.getJSONObject("unusedObjects");
                JSONArray dataArray = unusedObject.getJSONArray("objects");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataJson = (JSONObject) dataArray.get(i);
                    String type = dataJson.get("type").toString();
                    String name = dataJson.get("name").toString();
                    String uid = dataJson.get("uid").toString();
                    // Null here, unlike the empty string used for dictionary objects, so unused
                    // objects with no comments get no comments property at all.
                    String comments = null;
                    if (!dataJson.isNull("comments")) {
                        comments = dataJson.get("comments").toString();
                    }
                    if ((type.equals("group") || type.equals("service-group")) && dataJson.has("members")) {
                        JSONArray memArray = dataJson.getJSONArray("members");
                        for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
                            Object memObj = memArray.get(tempCount);
                            if (memObj instanceof JSONObject) {
                                JSONObject memObjValue = (JSONObject) memObj;
                                String newUid = memObjValue.get("uid").toString();
                                String newComments = "";
                                if (!dataJson.isNull("comments")) {
                                    newComments = dataJson.get("comments").toString();
                                }
                                String newType = memObjValue.get("type").toString();
                                String newName = memObjValue.get("name").toString();
                                Properties newProps = new Properties();
                                newProps.setProperty("comments", newComments);
                                newProps.setProperty("name", newName);
                                newProps.setProperty("type", newType);

                                if (!dataMap.containsKey(newUid)) {
                                    dataMap.put(newUid, newProps);
                                }
                            }

                        }
                    }
                    Properties props = new Properties();
                    if (comments != null) {
                        props.setProperty("comments", comments);
                    }
                    props.setProperty("name", name);
                    props.setProperty("type", type);
                    if (!dataMap.containsKey(uid)) {
                        dataMap.put(uid, props);
                    }
                    if ("security-zone".equals(type)) {
                        if (!zoneList.contains(name)) {
                            zoneList.add(name);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataMap;
    }

    @Override
    public void processResultsAndPopulateIntoDB(Long rID, String deviceType, String resourceName) {
        try {
            DataObject doo = DataAccess.constructDataObject();
            populateInterfaceDetailsIntoDB(rID, interfaceDetailsObjMap, deviceType, resourceName);
            populateNetworkObjectsDataIntoDB(doo, rID, netObjMap, deviceType, resourceName);
            populateServiceObjectsDataIntoDB(doo, rID, serviceObjMap, deviceType, resourceName);
            populateScheduleObjectsDataIntoDB(doo, rID, schObjMap, deviceType, resourceName);
            DataAccess.add(doo);
            doo = DataAccess.constructDataObject();
            populateObjectsGroup(doo, netObjGroupMap, rID, deviceType, resourceName, "Network");
            populateObjectsGroup(doo, serviceObjGroupMap, rID, deviceType, resourceName, "Service");
            DataAccess.add(doo);
            populatePolicyInfoIntoDB(policyObjMap, rID, deviceType, resourceName);

            doo = DataAccess.constructDataObject();
            populateRuleInfoIntoDB(doo, policyObjMap, rID, deviceType, resourceName);

            DataAccess.add(doo);
            // unknownPorts is only logged here; it is not written to the database.
            LOGGER.log(Level.INFO, " ### Services for which ports are not resolved ### " + unknownPorts);
            policyProcessorUtilityObject.updateObjectsWithUsageInfo(rID, deviceType, resourceName, usedObjects);
            policyProcessorUtilityObject.updateInterfaceDetailsWithUsageInfo(rID, deviceType, resourceName, usedInterfaces);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Interfaces are committed in a DataObject of their own, separate from the caller's batches,
     * and any failure is printed and swallowed rather than rethrown.
     */
    private void populateInterfaceDetailsIntoDB(Long rID, LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap, String deviceType, String resourceName) throws Exception {
        try {
            DataObject doo = DataAccess.constructDataObject();
            if (interfaceDetailsObjMap != null && !interfaceDetailsObjMap.isEmpty()) {
                LOGGER.fine("populating Interface Details.....");
                String objName = null;
                InterfaceDetails interfaceDetailsObj = null;
                for (Map.Entry<String, InterfaceDetails> entry : interfaceDetailsObjMap.entrySet()) {
                    interfaceDetailsObj = entry.getValue();

                    objName = interfaceDetailsObj.getInterfaceName();
                    // allInterfaces must already exist; every interface name is appended,
                    // duplicates included.
                    allInterfaces.add(objName);
                    String ip = interfaceDetailsObj.getIP();
                    String interfaceZone = interfaceDetailsObj.getInterfaceZone();

                    if (ip != null && !"".equals(ip) && !"null".equals(ip)) {
                        ip = ip.replaceAll(" ", "/");
                    }

                    Row interfaceDetailsRow = new Row("InterfaceDetails");
                    interfaceDetailsRow.set("RID", rID);
                    interfaceDetailsRow.set("INTERFACE_NAME", objName);
                    if (ip != null) {
                        interfaceDetailsRow.set("IPADDRESS", ip);
                    }
                    // Without a zone, the interface name doubles as the alias and
                    // INTERFACE_NETWORK_ZONE stays unset.
                    if (interfaceZone != null && !"".equals(interfaceZone)) {
                        interfaceDetailsRow.set("ALIAS_NAME", interfaceZone);
                        interfaceDetailsRow.set("INTERFACE_NETWORK_ZONE", interfaceZone);
                    } else {
                        interfaceDetailsRow.set("ALIAS_NAME", objName);
                    }
                    doo.addRow(interfaceDetailsRow);

                }

                // Rows are built but not stored when rID is 0. A null rID throws on unboxing and
                // is then swallowed by the catch.
                if (rID != 0) {
                    DataAccess.add(doo);
                }
            } else {
                LOGGER.info("No Interfaces Found.....");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds one FirewallObjects row and one ObjectToChildOneToNMapping row per network object to
     * the caller's doo, without committing. Any failure is rethrown with the firewall and vendor
     * named, which aborts the caller's whole sequence.
     */
    private void populateNetworkObjectsDataIntoDB(DataObject doo, Long rID, LinkedHashMap<String, NetworkObject> netObjMap, String deviceType, String resourceName) throws Exception {
        try {
            if (netObjMap != null && !netObjMap.isEmpty()) {
                LOGGER.fine("populating Network Objects.....");
                NetworkObject netObj = null;
                String[] minMaxID = null;
                for (Map.Entry<String, NetworkObject> entry : netObjMap.entrySet()) {
                    // The map key, not netObj.getName(), is what netObjInfoMap, allObjects and the
                    // mapping row's NAME use; the two can differ.
                    String objName = entry.getKey();
                    netObj = entry.getValue();

                    String subnet = netObj.getSubnet();
                    String subnetMask = netObj.getSubnetMask();
                    String startIP = netObj.getStartIP();
                    String endIP = netObj.getEndIP();
                    String ipRange = netObj.getIPRange();
                    String ipIDRange = netObj.getIPRangeID();
                    String netObjType = netObj.getNetworkObjType();
                    String uid = netObj.getUuid();
                    String comment = netObj.getComment();
                    String subType = null;
                    if (netObj.getSubType() != null) {
                        subType = netObj.getSubType();
                    }

                    String value = null;

                    if (subnet != null && subnetMask != null) {
                        value = subnet + "/" + subnetMask;
                    } else if (startIP != null && endIP != null) {
                        value = startIP + "-" + endIP;
                    }

                    Row networkObjRow = new Row("FirewallObjects");
                    networkObjRow.set("RID", rID);
                    networkObjRow.set("NAME", netObj.getName());
                    if (uid != null) {
                        networkObjRow.set("UUID", uid);
                    }
                    // VPN communities store only their name and skip every address column.
                    if ("VPNCommunity".equals(netObjType)) {
                        networkObjRow.set("VALUE_IN_CONFIG", netObj.getName());
                        networkObjRow.set("TO_DISPLAY", netObj.getName());
                        networkObjRow.set("OBJECT_TYPE", "VPNCommunity");
                    } else {
                        if (value == null) {
                            value = netObj.getValueInConf();
                        }
                        networkObjRow.set("VALUE_IN_CONFIG", value);

                        // The subnet is recomputed from mask and address before it is stored.
                        // SUBNETWORK_ID is the numeric form of that network address, and is set
                        // only when a network could be derived.
                        subnet = IPRange.getNetwork(subnetMask, subnet);
                        if (subnet != null) {
                            networkObjRow.set("SUBNET", subnet);
                            networkObjRow.set("SUBNETWORK_ID", String.valueOf(IPRange.getIPNumber(subnet)));
                        }
                        if (subnetMask != null) {
                            networkObjRow.set("SUBNET_MASK", subnetMask);
                        }
                        networkObjRow.set("START_IP", startIP);
                        networkObjRow.set("END_IP", endIP);
                        // The range id is expected as "min-max"; a value without a hyphen makes
                        // index 1 throw, which aborts the whole batch through the catch below.
                        if (startIP != null && ipIDRange != null) {
                            minMaxID = ipIDRange.split("-");
                            networkObjRow.set("STARTIP_ID", minMaxID[0]);
                            networkObjRow.set("ENDIP_ID", minMaxID[1]);
                        }
                        if (ipRange != null) {
                            networkObjRow.set("IP_RANGE", ipRange);
                        }
                        if (ipIDRange != null) {
                            networkObjRow.set("IPRANGE_ID", ipIDRange);
                        }
                        networkObjRow.set("OBJECT_TYPE", "Network");
                        networkObjRow.set("TO_DISPLAY", value);
                        if (subType != null) {
                            networkObjRow.set("SUB_TYPE", subType);
                        }
                        if (comment != null) {
                            networkObjRow.set("COMMENTS", comment);
                        }
                    }
                    // For VPN communities the value stored here can be null, because the value
                    // fallback applies only on the other branch.
                    netObjInfoMap.put(objName, value);
                    LOGGER.log(Level.FINE, " CheckPointPolicyProcessor :::: FirewallObjects ROW is :::::::: {0} ", networkObjRow);
                    // Key generation is serialized on a lock shared through
                    // policyProcessorUtilityObject so that concurrent processors do not draw the
                    // same OBJID. It must run before OBJID is read just below.
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(networkObjRow);
                    }
                    doo.addRow(networkObjRow);
                    Object objID = networkObjRow.get("OBJID");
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
                    // allObjects must already exist; it receives every object name, network and
                    // service alike, in insertion order.
                    allObjects.add(objName);
                }
            } else {
                LOGGER.info("No Network Objects Found.....");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while populating Network Objects Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }

    /**
     * Same pattern as for network objects: two rows per service go into the caller's doo, and
     * errors are rethrown with context.
     */
    private void populateServiceObjectsDataIntoDB(DataObject doo, Long rID, LinkedHashMap<String, ServiceObject> serviceObjMap, String deviceType, String resourceName) throws Exception {
        try {
            if (serviceObjMap != null && !serviceObjMap.isEmpty()) {
                LOGGER.fine("populating Service Objects.....");
                String objName = null;
                ServiceObject serviceObj = null;
                for (Map.Entry<String, ServiceObject> entry : serviceObjMap.entrySet()) {
                    objName = entry.getKey();
                    serviceObj = entry.getValue();
                    String protocol = serviceObj.getProtocol();
                    String startport = serviceObj.getServiceStartPort();
                    String endport = serviceObj.getServiceEndPort();
                    String objType = serviceObj.getServiceObjType();
                    String uid = serviceObj.getUuid();
                    String comment = serviceObj.getComment();
                    String subType = null;
                    if (serviceObj.getSubType() != null) {
                        subType = serviceObj.getSubType();
                    }
                    String portDetails = null;

                    // Protocol matching is case-sensitive. A TCP or UDP range of 0-0 means any
                    // port, for example "Any TCP", while 80 to 80 gives "TCP 80-80". Other
                    // protocols get a bare "start-end", which reads "null-null" when both ports
                    // are missing.
                    if ("TCP".equals(protocol)) {
                        if ("0".equals(startport) && "0".equals(endport)) {
                            portDetails = "Any TCP";
                        } else {
                            portDetails = "TCP " + startport + "-" + endport;
                        }
                    } else if ("UDP".equals(protocol)) {
                        if ("0".equals(startport) && "0".equals(endport)) {
                            portDetails = "Any UDP";
                        } else {
                            portDetails = "UDP " + startport + "-" + endport;
                        }
                    } else {
                        portDetails = startport + "-" + endport;
                    }

                    Row serviceObjRow = new Row("FirewallObjects");
                    serviceObjRow.set("RID", rID);
                    serviceObjRow.set("NAME", serviceObj.getName());
                    serviceObjRow.set("PROTOCOL", protocol);
                    serviceObjRow.set("VALUE_IN_CONFIG", portDetails);
                    serviceObjRow.set("OBJECT_TYPE", "Service");
                    serviceObjRow.set("TO_DISPLAY", portDetails);
                    if (comment != null) {
                        serviceObjRow.set("COMMENTS", comment);
                    }
                    if (serviceObj.getDSTPort() != null) {
                        serviceObjRow.set("DST_PORT", serviceObj.getDSTPort());
                    }
                    if (subType != null) {
                        serviceObjRow.set("SUB_TYPE", subType);
                    }
                    if (uid != null) {
                        serviceObjRow.set("UUID", uid);
                    }
                    // Keyed by the object's own name, while allObjects below uses the map key;
                    // lookups that assume the two agree can miss.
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
                    // Same shared lock as the network mapping rows; the mapping row needs the
                    // OBJID generated just above.
                    synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                        DataAccess.generateValues(objToChildOneToNMapRow);
                    }
                    doo.addRow(objToChildOneToNMapRow);
                    allObjects.add(objName);
                }
            } else {
                LOGGER.info("No Service Objects Found.....");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while populating Service Objects Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }

}
