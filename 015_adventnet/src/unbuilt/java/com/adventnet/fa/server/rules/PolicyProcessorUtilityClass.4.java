package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PolicyProcessorUtilityClass {

    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(PolicyProcessorUtilityClass.class.getName());
    private Vector<ChecklistServiceObject> checkListServices = new Vector<>();
    private java.util.ArrayList<Pattern> servicePatternList = new java.util.ArrayList<>();
    public HashMap<String, String> prioritiesMap = new HashMap<>();
    private Pattern groupPortPattern = Pattern.compile("([^:]+):(?:(dstPort)=([^#]+))?(#)?(?:(srcPort)=([^#]+))?");
    
    /**
     * Marks the given object names as used for the firewall
     *
     * @param rID Long
     * @param deviceType String
     * @param resourceName String
     * @param usedObjects Set<String>
     * @throws Exception
     */
    public void updateObjectsWithUsageInfo(Long rID, String deviceType, String resourceName, Set<String> usedObjects) throws Exception {
        try {
            Object[] usedObjs = usedObjects.toArray();
            UpdateQueryImpl uq = new UpdateQueryImpl("FirewallObjects");
            // 8: IN, 0: EQUAL
            Criteria crit = new Criteria(new Column("FirewallObjects", "NAME"), usedObjs, 8);
            crit = crit.and(new Criteria(new Column("FirewallObjects", "RID"), rID, 0));
            uq.setCriteria(crit);
            // Usage is only ever set to 1 here; nothing in this class resets it.
            uq.setUpdateColumn("USED", new Integer(1));
            DataAccess.update(uq);
        } catch (Exception ee) {
            throw new Exception("Problem while Updating Network Objects with Usage status for the firewall " + resourceName + " of " + deviceType + " Vendor..", ee);
        }
    }

    /**
     * Marks the given interfaces in InterfaceDetails as used for the firewall
     *
     * @param rID Long
     * @param deviceType String
     * @param resourceName String
     * @param usedInterfaces Set<String>
     * @throws Exception
     */
    public void updateInterfaceDetailsWithUsageInfo(Long rID, String deviceType, String resourceName, Set<String> usedInterfaces) throws Exception {
        try {
            Object[] usedInts = usedInterfaces.toArray();
            UpdateQueryImpl uq = new UpdateQueryImpl("InterfaceDetails");
            // Interfaces are matched on ALIAS_NAME, not on their plain name.
            Criteria crit = new Criteria(new Column("InterfaceDetails", "ALIAS_NAME"), usedInts, 8);
            crit = crit.and(new Criteria(new Column("InterfaceDetails", "RID"), rID, 0));
            uq.setCriteria(crit);
            uq.setUpdateColumn("USED", new Integer(1));
            DataAccess.update(uq);
        } catch (Exception ee) {
            throw new Exception("Problem while Updating Network Objects with Usage status for the firewall " + resourceName + " of " + deviceType + " Vendor..", ee);
        }
    }

    /**
     * load priorities from DB and stores them in prioritiesMap keyed by lower-case priority name.
     */
    private void loadPriorities() {

        try {
            Table ent = new Table("Priorities");
            SelectQuery selectquery = new SelectQueryImpl(ent);
            Column selectAtt = new Column("Priorities", "*");
            selectquery.addSelectColumn(selectAtt);
            DataObject prioritiesDO = DataAccess.get(selectquery);
            // An empty table leaves prioritiesMap unchanged, and callers then get null priorities.
            if (prioritiesDO.isEmpty()) {
                LOGGER.log(Level.WARNING, "Unable to load Priorities from DB ");
                return;
            }

            // Gets rows of particular table name.
            Iterator priDoItr = prioritiesDO.getRows("Priorities");
            Row priRow = null;
            while (priDoItr.hasNext()) {

                priRow = (Row) priDoItr.next();
                // Keys are stored in lower case so lookups in getPriorityFrmMem ignore case. A
                // later row with the same lower-case name overwrites the earlier one.
                prioritiesMap.put(((String) priRow.get("PRIORITY_NAME")).toLowerCase(), (String) priRow.get("PRIORITY"));
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public String getPriorityFrmMem(String name) {
        try {
            name = name.toLowerCase();
            // An exact lower-case name wins; otherwise the first stored priority name found inside
            // the given name is used. HashMap order makes that choice arbitrary when several names
            // match. A null name is caught and null is returned.
            if (prioritiesMap.containsKey(name)) {
                return prioritiesMap.get(name);
            }
            String key = null;
            String value = null;
            for (Map.Entry<String, String> entry : prioritiesMap.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
                if (name.indexOf(key) > -1) {
                    return value;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    public String getAllowedChecklistServices(String detailedService) {
        StringBuilder allowedChecklist = new StringBuilder();
        HashSet<String> checkListSet = new HashSet<>();
        HashSet<String> portSet = new HashSet<>();
        HashSet<String> eqProtoSet = new HashSet<>();
        HashSet<String> notEqProtoSet = new HashSet<>();
        HashSet<String> nonCheckProtoSet = new HashSet<>();
        HashSet<String> anyProtoSet = new HashSet<>();
        String[] detailedServiceArray = detailedService.split("&&");

        for (String service : detailedServiceArray) {
            service = service.trim();
            getPortProtocolDetails(service, portSet, eqProtoSet, notEqProtoSet, nonCheckProtoSet, anyProtoSet);
        }

        if (!portSet.isEmpty()) {
            String[] serPortArray = portSet.toArray(new String[0]);
            for (String serPort : serPortArray) {
                confirmWithCheckListPorts(serPort.trim(), checkListSet);
            }
        }
        if (!eqProtoSet.isEmpty()) {
            String[] serProtoArray = eqProtoSet.toArray(new String[0]);
            for (String serProto : serProtoArray) {
                confirmWithCheckListProtocols(serProto.trim(), checkListSet);
            }
        }
        if (!nonCheckProtoSet.isEmpty()) {
            // "comparator" marks ports given with operators that are not resolved against single
            // checklist ports.
            checkListSet.add("comparator");
        }
        if (!anyProtoSet.isEmpty()) {
            // "any" on tcp, udp or ip opens every checklist service. Only these protocol names are
            // checked, so any other value in this set adds just "any".
            if (anyProtoSet.contains("tcp") || anyProtoSet.contains("udp") || anyProtoSet.contains("ip")) {
                checkListSet.addAll(getAllCheckListServices());
            } else {
                checkListSet.add("any");
            }
        }
        // A negated protocol can match every checklist service, so all of them are listed as
        // allowed.
        if (!notEqProtoSet.isEmpty()) {
            checkListSet.addAll(getAllCheckListServices());
        }

        // HashSet order is not fixed, so the order of names in the comma list can change from one
        // call to the next.
        List<String> list = new ArrayList<String>(checkListSet);
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String serv = list.get(i);
                allowedChecklist.append(serv.trim());
                if (i != (size - 1)) {
                    allowedChecklist.append(",");
                }
            }
        }
        checkListSet = null;
        portSet = null;
        eqProtoSet = null;
        notEqProtoSet = null;
        nonCheckProtoSet = null;
        anyProtoSet = null;
        return allowedChecklist.toString();
    }

    public HashSet<String> getAllCheckListServices() {
        HashSet<String> allCheckListServices = new HashSet<String>();
        for (ChecklistServiceObject cso : checkListServices) {
            String serviceName = cso.getCKLServiceName();
            serviceName = serviceName.toLowerCase();
            allCheckListServices.add(serviceName.trim());
        }
        return allCheckListServices;
    }

    /* each service pattern is matched against the service;
     * group(3) of a matching pattern holds the ports
     */
    private void getPortProtocolDetails(String service, HashSet<String> portSet, HashSet<String> eqProtoSet, HashSet<String> notEqProtoSet, HashSet<String> nonCheckProtoSet, HashSet<String> anyProtoSet) {
        int size = servicePatternList.size();
        for (int i = 0; i < size; i++) {
            Pattern servicePattern = servicePatternList.get(i);
            Matcher mat = servicePattern.matcher(service);
            boolean isPatternMatched = mat.find();
            if (isPatternMatched) {
                // Group 3 of a matching service pattern holds a comma-separated port list. Numbers
                // and "a-b" ranges are compared with checklist ports. "any" widens the result to
                // all services. Other tokens, such as "<80" or "!=22", go to nonCheckProtoSet.
                String[] portArray = mat.group(3).split(",");
                for (String ports : portArray) {
                    boolean isNumber = isDigit(ports.trim());
                    if (isNumber || ports.matches("\\d+-\\d+")) {
                        portSet.add(ports);
                    } else {
                        if (ports.equalsIgnoreCase("any")) {
                            anyProtoSet.add(ports.toLowerCase());
                        } else {
                            nonCheckProtoSet.add(ports);
                        }
                    }
                }
            } else {
                // With no port pattern matched, the whole service text is treated as a protocol
                // name. This runs once for each pattern that fails, so one service can land in
                // eqProtoSet as well as in portSet.
                if (service.equalsIgnoreCase("any")) {
                    anyProtoSet.add("any");
                } else {
                    eqProtoSet.add(service);
                }
            }
        }
    }

    private HashSet<String> confirmWithCheckListProtocols(String inputProtocol, HashSet<String> serviceSet) {
        try {
            String[] protocolArray;
            List<String> protoList;
            String serviceName, stdProtocols;
            ChecklistServiceObject cso;

            for (int i = 0; i < checkListServices.size(); i++) {
                cso = checkListServices.get(i);
                serviceName = cso.getCKLServiceName();//Service
                stdProtocols = cso.getStdProtocols();//protocols
                serviceName = serviceName.toLowerCase();
                inputProtocol = inputProtocol.toLowerCase();
                // Services already in the set are skipped, so every pass over the ports and
                // protocols adds each name at most once.
                if (serviceSet.contains(serviceName)) {
                    continue;
                }
                protocolArray = stdProtocols.split(",");
                protoList = Arrays.asList(protocolArray);
                // Protocol names are matched exactly against the split list; spaces after commas
                // in stdProtocols stop a match.
                if (protoList.contains(inputProtocol)) {
                    serviceSet.add(serviceName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceSet;
    }

    private HashSet<String> confirmWithCheckListPorts(String inputPort, HashSet<String> serviceSet) {
        try {
            String[] portArray, tcpudpArr, portRangeArr;
            String serviceName, stdPorts, custPorts, inPort;
            char rsChar, reChar;
            List<String> portList;
            int port;
            int lessPortValue, greaterPortValue;
            ChecklistServiceObject cso;
            for (int i = 0; i < checkListServices.size(); i++) {
                cso = checkListServices.get(i);
                serviceName = cso.getCKLServiceName();//Service
                stdPorts = cso.getStdPorts();//ports
                custPorts = cso.getCustPorts();//ports
                serviceName = serviceName.toLowerCase();
                if (serviceSet.contains(serviceName)) {
                    continue;
                }
                // x11 and high services are checked against their custom ports, a comma list of
                // "min-max" ranges. Each entry needs a dash, or portRangeArr[1] throws. The
                // exception is caught below, and the scan of the remaining services stops there.
                if (serviceName.indexOf("x11") >= 0 || serviceName.indexOf("high") >= 0) {
                    portArray = custPorts.split(",");
                    for (String custRange : portArray) {
                        portRangeArr = custRange.split("-");
                        int minPort = Integer.parseInt(portRangeArr[0].trim());
                        int maxPort = Integer.parseInt(portRangeArr[1].trim());
                        if (inputPort.indexOf("-") > -1) {
                            tcpudpArr = inputPort.split("-");
                            String rStart = tcpudpArr[0];
                            String rEnd = tcpudpArr[1];
                            rsChar = rStart.charAt(0);
                            reChar = rEnd.charAt(0);
                            // A range whose ends are not numeric cannot be compared, so it is
                            // recorded as "comparator".
                            if (!Character.isDigit(rsChar) || !Character.isDigit(reChar)) {
                                serviceSet.add("comparator");
                            } else {
                                int lowerPort = Integer.parseInt(rStart);
                                int upperPort = Integer.parseInt(rEnd);
                                boolean isMatched = false;
                                // These four tests are true whenever the input range and the
                                // custom range overlap at all. Example: input 6000-6010 against
                                // 6005-6063 matches on the upper port.
                                if (lowerPort >= minPort && lowerPort <= maxPort) {
                                    isMatched = true;
                                } else if (upperPort >= minPort && upperPort <= maxPort) {
                                    isMatched = true;
                                } else if (minPort >= lowerPort && minPort <= upperPort) {
                                    isMatched = true;
                                } else if (maxPort >= lowerPort && maxPort <= upperPort) {
                                    isMatched = true;
                                }
                                if (isMatched) {
                                    serviceSet.add(serviceName);
                                    break;
                                }
                            }

                        } else {
                            inPort = inputPort;
                            // A "<" or ">" prefix is stripped and the port is compared as an exact
                            // value inside the range; the direction of the operator is ignored on
                            // this path.
                            if (inputPort.startsWith("<") || inputPort.startsWith(">")) {
                                inPort = inputPort.substring(1);
                            } else if (inputPort.startsWith("!=")) {
                                serviceSet.add(serviceName);
                                continue;
                            }
                            port = Integer.parseInt(inPort);
                            if (port >= minPort && port <= maxPort) {
                                serviceSet.add(serviceName);
                            }
                        }
                    }
                } else {

                    portArray = stdPorts.split(",");
                    portList = Arrays.asList(portArray);
                    // Splitting an empty stdPorts gives one empty string; such services have no
                    // standard ports and are skipped.
                    if (portList.size() == 1 && "".equals(portList.get(0))) {
                        continue;
                    }
                    if (inputPort.indexOf("-") >= 0) {
                        portRangeArr = inputPort.split("-");
                        String rStart = portRangeArr[0].trim();
                        String rEnd = portRangeArr[1].trim();
                        rsChar = rStart.charAt(0);
                        reChar = rEnd.charAt(0);
                        if (!Character.isDigit(rsChar) || !Character.isDigit(reChar)) {
                            serviceSet.add("comparator");
                        } else {
                            int miPort = Integer.parseInt(rStart);
                            int maPort = Integer.parseInt(rEnd);
                            for (String port1 : portArray) {
                                // Every entry in stdPorts must be an integer, or parseInt throws
                                // and the checklist scan stops at the catch.
                                port = Integer.parseInt(port1);
                                if (port >= miPort && port <= maPort) {
                                    serviceSet.add(serviceName);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (inputPort.startsWith("<")) {
                            inPort = inputPort.substring(1);
                            lessPortValue = Integer.parseInt(inPort);
                            for (String stdPort : portArray) {
                                port = Integer.parseInt(stdPort);
                                // "<N" matches when any standard port is at or below N, so the
                                // comparison also accepts N itself.
                                if (port <= lessPortValue) {
                                    serviceSet.add(serviceName);
                                    break;
                                }
                            }
                        } else if (inputPort.startsWith(">")) {
                            inPort = inputPort.substring(1);
                            greaterPortValue = Integer.parseInt(inPort);
                            for (String stdPort : portArray) {
                                port = Integer.parseInt(stdPort);
                                if (port >= greaterPortValue) {
                                    serviceSet.add(serviceName);
                                    break;
                                }
                            }
                        } else if (inputPort.startsWith("!=")) {
                            serviceSet.add(serviceName);
                        } else {
                            // An exact match compares strings, so "080" does not match "80".
                            if (portList.contains(inputPort)) {
                                serviceSet.add(serviceName);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceSet;
    }
         
    /**
     * checks for entry of given object name in FirewallObjects table and fills its
     * subnet, subnet mask, IP range and IP range id into netObjMetaData
     *
     * @param rID
     * @param objName
     * @param netObjMetaData
     * @return true if the object was found
     */
    public boolean getNetworkObjectDataFromDB(Long rID, String objName, String netObjMetaData[]) throws Exception {
        Criteria detailsCrit = new Criteria(new Column("FirewallObjects", "RID"), rID, 0);
        detailsCrit = detailsCrit.and(new Criteria(new Column("FirewallObjects", "NAME"), objName, 0));
        DataObject doo = DataAccess.get("FirewallObjects", detailsCrit);
        if (!doo.isEmpty()) {
            // When several rows match, getFirstValue takes the first one. The array needs at least
            // four slots.
            netObjMetaData[0] = (String) doo.getFirstValue("FirewallObjects", "SUBNET");
            netObjMetaData[1] = (String) doo.getFirstValue("FirewallObjects", "SUBNET_MASK");
            netObjMetaData[2] = (String) doo.getFirstValue("FirewallObjects", "IP_RANGE");
            netObjMetaData[3] = (String) doo.getFirstValue("FirewallObjects", "IPRANGE_ID");
            return true;
        }
        return false;
    }

    /**
     * group the given port ranges.
     *
     * @param value String contains port ranges
     * @return string in group format
     */
    public String portGroup(String value) {
        String res = "";
        String protocol = "";
        for (String portDetails : value.split("&&")) {
            // The pattern reads "PROTO:dstPort=...#srcPort=...". Groups 3 and 6 are the port
            // lists, and either is null when its part is missing. find() is called without
            // checking the result, so input with no colon makes group(1) throw
            // IllegalStateException.
            Matcher m = groupPortPattern.matcher(portDetails);
            m.find();
            // anything other than TCP, UDP, ICMP or a protocol number is kept as it is
            if (!m.group(1).equals("TCP") && !m.group(1).equals("UDP") && !m.group(1).equals("ICMP") && !m.group(1).matches("\\d+")) {
                protocol = portDetails;
            } else {
                // Both port lists are passed to toGroupPort. If either is missing, the null value
                // fails in split.
                protocol = m.group(1) + ":dstPort=" + this.toGroupPort(m.group(3)) + "#srcPort=" + this.toGroupPort(m.group(6)) + "#";
            }
            res = res + "&&" + protocol;
        }
        if (res != null && res != "") {
            // Drops the leading "&&" that the loop puts before every entry, including the first.
            res = res.substring(2, res.length());
        }
        return res;
    }

    /**
     * to group list of port range
     *
     * @param value String contains port ranges
     * @return grouped ports with common delimiter comma
     */
    private String toGroupPort(String value) {
        String[] values = value.split(",");
        String res = "";
        for (int i = 0; i < values.length; i++) {
            // "Any" or "dynamic" anywhere in the list makes the whole port set "Any", and the
            // values after it are not examined.
            if (values[i].equals("Any") || values[i].equals("dynamic")) {
                return "Any";
            }
            // A colon range such as "20:30" is rewritten as "20-30", the form that toGroup and
            // canGroup parse.
            if (values[i].contains(":")) {
                String[] port = values[i].split(":");
                values[i] = port[0] + "-" + port[1];
            }
            if (!values[i].contains("-")) {
                // A single port becomes a one-port range, "80" to "80-80", so every value has a
                // start and an end for grouping.
                values[i] = values[i] + "-" + values[i];
            } else {
                // A range starting at 0 or 1 and ending at 65535 covers all ports and is reported
                // as "Any".
                if (values[i].matches("(0|1)-65535")) {
                    return "Any";
                }
            }
            res = res + "," + values[i];
        }
        // Removes the leading comma added by the loop. An empty value here would make substring(1)
        // throw.
        res = res.substring(1, res.length());
        return toGroup(res);
    }

    /**
     * perform grouping operation of ports and ranges.
     *
     * @param value contains port numbers with comma separated
     * @return grouped string
     */
    public String toGroup(String value) {
        if (value == null) {
            return null;
        }
        String[] values = value.split(",");
        List<String> vals = Arrays.asList(values);
        ArrayList<String> valsToProcess = removeUnWantedValuesFromList(vals);
        if (!valsToProcess.isEmpty()) {
            // The TreeSet removes duplicates first; its string order is then replaced by the
            // numeric order of TreeSortComparator.
            TreeSet<String> tree = new TreeSet<>(valsToProcess);
            // A single "Any" or "dynamic" entry absorbs every other port, so the whole group
            // becomes "Any".
            if (tree.contains("Any") || tree.contains("dynamic")) {
                tree.clear();
                return "Any";
            } else {
                ArrayList<String> result = new ArrayList<>(tree);
                Collections.sort(result, new TreeSortComparator());
                result = groupingSet(result);
                StringBuilder sb = new StringBuilder();
                for (String s : result) {
                    sb.append(s);
                    sb.append(",");
                }
                // Drops the trailing comma; the list is not empty at this point, so the string has
                // at least one character.
                String res = sb.substring(0, sb.length() - 1);
                return res;
            }
        } else {
            return null;
        }
    }

    /**
     * perform grouping operation of ports and ranges.
     *
     * @param values contains port ranges
     * @return grouped string
     */
    public String toGroup(ArrayList<String> values) {
        if (values == null) {
            return null;
        }
        values = removeUnWantedValuesFromList(values);
        if (!values.isEmpty()) {
            TreeSet<String> tree = new TreeSet<>(values);
            ArrayList<String> result = new ArrayList<>(tree);
            Collections.sort(result, new TreeSortComparator());
            result = groupingSet(result);
            StringBuilder sb = new StringBuilder();
            for (String s : result) {
                sb.append(s);
                sb.append(",");
            }
            String res = sb.substring(0, sb.length() - 1);
            return res;
        } else {
            return null;
        }

    }

    /**
     * execute grouping operation for the nodes in the sorted list.
     *
     * @param list contains sorted list of port ranges
     * @return ArrayList containing grouped ranges
     */
    public ArrayList<String> groupingSet(ArrayList<String> list) {
        // The list must be sorted by start port (see TreeSortComparator) and hold only "start-end"
        // strings; an empty list makes the first next() throw NoSuchElementException.
        Iterator<String> itr = list.iterator();
        String val2;
        String val1 = itr.next();
        ArrayList<String> result = new ArrayList<>();
        result.add(val1);
        String[] set1 = new String[2];
        String[] set2 = new String[2];
        String min = "";
        String max = "";
        while (itr.hasNext()) {
            val2 = itr.next();
            if (canGroup(val1, val2)) {
                // The last added value is taken out and replaced by the widened range, so a run of
                // mergeable values ends up as one entry. Example: "1-3","2-5","6-8" gives "1-8".
                result.remove(val1);
                set1 = val1.split("-");
                set2 = val2.split("-");
                min = (Long.parseLong(set1[0])) < (Long.parseLong(set2[0])) ? set1[0] : set2[0];
                max = (Long.parseLong(set1[1])) > (Long.parseLong(set2[1])) ? set1[1] : set2[1];
                val1 = min + "-" + max;
            } else {
                val1 = val2;
            }
            result.add(val1);
        }
        return result;
    }

    /**
     * verify whether the given ranges overlap or are adjacent, so they can be grouped.
     *
     * @param oldValue contains old value to be compared
     * @param newValue contains new value to be compared
     * @return true if the ranges can be grouped
     */
    private boolean canGroup(String oldValue, String newValue) {
        long min1 = Long.parseLong(oldValue.split("-")[0]);
        long max1 = Long.parseLong(oldValue.split("-")[1]);
        long min2 = Long.parseLong(newValue.split("-")[0]);
        long max2 = Long.parseLong(newValue.split("-")[1]);
        // Two ranges merge when they overlap or touch: "1-5" and "6-9" pass because 5 + 1 >= 6,
        // while "1-5" and "7-9" stay apart. The check assumes oldValue starts no later than
        // newValue, which the sorted input gives.
        return (max1 + 1 >= min2 && min1 <= max2);
    }

    class TreeSortComparator implements Comparator<String> {

        @Override
        public int compare(String a, String b) {
            // Compares by start port, then by end port, as numbers, so "9-9" sorts before "10-10"
            // even though a string sort would reverse them. It never returns 0, even for equal
            // values; the callers pass it only through a TreeSet, so duplicates are already gone.
            String[] arr1 = a.split("-");
            String[] arr2 = b.split("-");
            if ((Long.parseLong(arr1[0])) > (Long.parseLong(arr2[0]))) {
                return 1;
            } else {
                if ((Long.parseLong(arr1[0])) == (Long.parseLong(arr2[0]))) {
                    if ((Long.parseLong(arr1[1])) > (Long.parseLong(arr2[1]))) {
                        return 1;
                    } else {
                        return -1;
                    }
                } else {
                    return -1;
                }
            }
        }
    }    
    
    /**
     * Deletes the page entry from the config check list status table for the given parameters
     * @param rid
     * @param genericSectionID
     * @throws Exception
     */
    public void deleteConfigCheckListEntry(Long rid, Long genericSectionID) throws Exception {
        Criteria crit = new Criteria(new Column("ConfigCheckListStatusSummary", "RID"), rid, 0);
        crit = crit.and(new Criteria(new Column("ConfigCheckListStatusSummary", "GENERIC_SECTION_ID"), genericSectionID, 0));        
        // Deletes every summary row for this RID and section, whatever the version.
        DataAccess.delete(crit);
    }
    
    /**
     * Adds the page entry to the config check list status table for the given parameters
     * @param rid
     * @param genericSectionID
     * @param data
     * @param status
     * @param versionNo
     * @throws Exception
     */
    public void addConfigCheckListEntry(Long rid, Long genericSectionID, String data, String status, Long versionNo) throws Exception {
        // Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.fffffffff" in the server's local time,
        // stored as text.
        String parsedOn = new Timestamp(System.currentTimeMillis()).toString();
        DataObject dObj = DataAccess.constructDataObject();
        Row configCheckListStatusSummaryRow = new Row("ConfigCheckListStatusSummary");
        configCheckListStatusSummaryRow.set("RID", rid);
        configCheckListStatusSummaryRow.set("GENERIC_SECTION_ID", genericSectionID);
        configCheckListStatusSummaryRow.set("DATA", data);
        configCheckListStatusSummaryRow.set("STATUS", status);
        configCheckListStatusSummaryRow.set("VERSION_NO", versionNo);
        configCheckListStatusSummaryRow.set("LAST_GENERATED", parsedOn);
        dObj.addRow(configCheckListStatusSummaryRow);
        DataAccess.add(dObj);
    }
}
