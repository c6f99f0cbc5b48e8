/*
 * Turns firewall rule rows and service strings into comparable string arrays, and merges port
 * ranges for policy optimization. convertFormat builds one six-element array per rule: id, a
 * device-specific grouping key, source, destination, sorted services and action. Wildcard words
 * are normalized to "all", and the rule name is recorded in the loader. extractService and
 * serviceToArrayList split a service of the form protocol:dstPort=…#srcPort=… into its parts.
 * toGroupServicesInstance groups services by protocol and, through toGroupIP, SortComparator,
 * groupingSet and canGroup, merges overlapping or adjacent "low-high" ranges.
 */
package com.adventnet.fa.server.policyOptimizationHelper;

import com.adventnet.fa.server.policyOptimization.Loader;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class Helper declares several utility methods which is widely used across the application.
 */

public class Helper {

    /**
     * Group 1 is the protocol up to the first colon, group 3 the dstPort value up to '#', and
     * group 6 the srcPort value; both port parts are optional. "tcp:dstPort=80-80#srcPort=1-65535"
     * gives "tcp", "80-80" and "1-65535".
     */
    static final String PATTERN = "([^:]+):(?:(dstPort)=([^#]+))?(#)?(?:(srcPort)=([^#]+))?";
    public static final Pattern R = Pattern.compile(PATTERN);

    private static Helper helper;
    
    public static synchronized Helper getInstance() {
        
        if (helper == null) {
            helper = new Helper();
        }

        return helper;
    }

    private Helper() {
    }

    public String[] extractService(String[] rule) {

        ArrayList<String> values = new ArrayList<>(Arrays.asList(rule));
        Matcher m = R.matcher(values.get(4));

        // Values carrying "$" (the MikroTik extra fields) can contain colons. The alternate
        // pattern lets group 1 run to the last colon before the first '#', so those fields stay in
        // the protocol part.
        if (values.get(4).contains("$")) {
            String s = "([^#]+):(?:(dstPort)=([^#]+))?(#)?(?:(srcPort)=([^#]+))?";
            Pattern pat = Pattern.compile(s);
            m = pat.matcher(values.get(4));
        }

        // The result of find is not checked, so the value must match; group() throws otherwise.
        m.find();

        values.set(4, m.group(1));
        // Tests whether any element is null. Without nulls, the ports are inserted at 5 and 6 and
        // the action shifts to index 7, giving eight elements. With a null, slots 5 and 6 are
        // overwritten, which needs at least seven elements.
        if (values.contains(null)) {
            values.set(5, m.group(3));
            values.set(6, m.group(6));
        } else {
            values.add(5, m.group(3));
            values.add(6, m.group(6));
        }
        String[] result = new String[values.size()];
        return values.toArray(result);
    }

    public ArrayList<String> serviceToArrayList(String service) {

        Matcher m = R.matcher(service);
        if (service.contains("$")) {
            String s1 = "([^#]+):(?:(dstPort)=([^#]+))?(#)?(?:(srcPort)=([^#]+))?";
            Pattern pat = Pattern.compile(s1);
            m = pat.matcher(service);
        }
        m.find();
        ArrayList<String> singleList = new ArrayList<>();
        singleList.add(m.group(1));
        singleList.add(m.group(3));
        singleList.add(m.group(6));

        return singleList;
    }

    public String[] convertFormat(Row ruleRow, Loader load) {

        String values[] = new String[6];
        values[0] = ((Long) ruleRow.get("RULEID")).toString();
        //Values in same index will get Grouped.
        if (load.deviceType.equals("Cisco") || load.deviceType.equals("Vyatta") || load.deviceType.equals("Check Point") || load.deviceType.equals("Netfilter") || load.deviceType.equals("Forcepoint") || load.deviceType.equals("Cisco Meraki") || load.deviceType.equals("Cisco Router")) {
            values[1] = ((Long) ruleRow.get("POLICYID")).toString();
        } else if (load.deviceType.equals("MikroTik")) {
            values[1] = ((Long) ruleRow.get("POLICYID")).toString() + "$" + (replace((String) ruleRow.get("SRC_INT"))) + "$" + (replace((String) ruleRow.get("DST_INT")));
        } else if (load.deviceType.equals("Paloalto")) {
            values[1] = (replace((String) ruleRow.get("SRC_INT"))) + "$" + (replace((String) ruleRow.get("DST_INT"))) + "$" + (replace((String) ruleRow.get("USER_GROUP")));
        } else {
            values[1] = (replace((String) ruleRow.get("SRC_INT"))) + "$" + (replace((String) ruleRow.get("DST_INT")));
        }
        values[2] = replace((String) ruleRow.get("GROUPED_SRCID"));
        values[3] = replace((String) ruleRow.get("GROUPED_DSTID"));
        values[4] = replace((String) ruleRow.get("GROUPED_PORTS"));
        values[4] = sortPort(values[4]);
        values[5] = replace((String) ruleRow.get("ACTION"));

        if (load.deviceType.equals("MikroTik")) {
            String ExtraColumn = (String) ruleRow.get("EXTRA_COLUMN");
            // Runs after sortPort, so the MikroTik header values are appended to each
            // already-sorted service.
            values[4] = MikroTikSortPort(values[4], ExtraColumn);
        }

        load.ruleIDMap.put(values[0], (String) ruleRow.get("RULENAME"));
        return values;
    }

    /**
     * Splits on "&&", removes duplicates, sorts as text and rejoins. "udp:a&&tcp:b&&tcp:b" becomes
     * "tcp:b&&udp:a". Null or single-service values come back unchanged.
     */
    public String sortPort(String ports) {

        if (ports != null) {
            if (ports.contains("&&")) {
                Set<String> portSet = new TreeSet<>(Arrays.asList(ports.split("&&")));
                ports = "";
                for (String port : portSet) {
                    ports = ports + "&&" + port;
                }
                ports = ports.substring(2, ports.length());
            }
        }

        return ports;
    }

    public String MikroTikSortPort(String ports, String ExtraColumn) {

        String addressList = null;
        String connectionMark = null;
        String tcpFlag = null;
        String icmpOption = null;
        String connectionState = null;
        String layer7Protocol = null;
        String jumpTarget = null;
        String chain = null;
        String headerName;
        String headerValue;
        // Reads "name":"value" pairs from the extra column. Eight known headers are collected, and
        // each missing one becomes "NA".
        String headerRegex = "\"([^\"]+)\":\"([^\"]+)\"";
        Pattern pat = Pattern.compile(headerRegex);

        if (ExtraColumn != null) {
            Matcher mat = pat.matcher(ExtraColumn);
            while (mat.find()) {
                headerName = mat.group(1);
                headerValue = mat.group(2);

                if (headerName.equals("jump-target")) {
                    jumpTarget = headerValue;
                }
                if (headerName.equals("connection-mark")) {
                    connectionMark = headerValue;
                }
                if (headerName.equals("connection-state")) {
                    connectionState = headerValue;
                }
                if (headerName.equals("tcp-flags")) {
                    tcpFlag = headerValue;
                }
                if (headerName.equals("icmp-options")) {
                    icmpOption = headerValue;
                }
                if (headerName.equals("address-list")) {
                    addressList = headerValue;
                }
                if (headerName.equals("chain")) {
                    chain = headerValue;
                }
                if (headerName.equals("layer7Protocol")) {
                    layer7Protocol = headerValue;
                }
            }
        }
        // Fixed order: jump-target, connection-mark, connection-state, tcp-flags, icmp-options,
        // address-list, chain, layer7Protocol. Only "chain":"forward" gives
        // "NA$NA$NA$NA$NA$NA$forward$NA".
        String values = ((jumpTarget == null) ? "NA" : jumpTarget) + "$" + ((connectionMark == null) ? "NA" : connectionMark) + "$" + ((connectionState == null) ? "NA" : connectionState) + "$" + ((tcpFlag == null) ? "NA" : tcpFlag) + "$" + ((icmpOption == null) ? "NA" : icmpOption) + "$" + ((addressList == null) ? "NA" : addressList) + "$" + ((chain == null) ? "NA" : chain) + "$" + ((layer7Protocol == null) ? "NA" : layer7Protocol);

        Pattern pattern = Pattern.compile("([^\"]+):dstPort=([^\"]+)#srcPort=([^\"]+)");

        // Each service becomes protocol$<values>:dstPort=X#srcPort=Y. A service without both port
        // parts fails the pattern: it is left out of the multi-service result, and a single one
        // becomes empty. ports must be non-null to reach the second branch.
        if (ports != null && ports.contains("&&")) {
            Set<String> portSet = new TreeSet<>(Arrays.asList(ports.split("&&")));
            ports = "";
            for (String port : portSet) {
                Matcher matcher = pattern.matcher(port);
                if (matcher.find()) {
                    ports = ports + "&&" + (matcher.group(1)) + "$" + values + ":dstPort=" + (matcher.group(2)) + "#srcPort=" + (matcher.group(3));
                }
            }
            ports = ports.substring(2, ports.length());
        } else if (!ports.contains("&&")) {
            String temp = new String();
            Matcher matcher = pattern.matcher(ports);
            if (matcher.find()) {
                temp = (matcher.group(1)) + "$" + values + ":dstPort=" + (matcher.group(2)) + "#srcPort=" + (matcher.group(3));
            }
            ports = temp;
        }

        return ports;
    }

    public String[] convertFormat(String rule) {

        rule = replace(rule);
        String values[] = rule.split(";");
        return values;
    }

    /**
     * Works on substrings anywhere in the value, not on whole tokens; "*" also becomes "all".
     */
    String replace(String val) {

        if (val != null) {
            val = val.replace("*", "all");
            val = val.replace("ALL", "all");
            val = val.replace("All", "all");
            val = val.replace("any", "all");
            val = val.replace("ANY", "all");
            val = val.replace("Any", "all");
        }
        return val;
    }

    public String join(Set<?> set, String separator) {

        Iterator<?> itr = set.iterator();
        return join(itr, separator);
    }

    /**
     * A null iterator gives null, and an empty one gives "". A single element is returned via
     * toString. Null elements add nothing, and a null separator joins without one.
     */
    public String join(Iterator<?> iterator, String separator) {

        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return "";
        }
        final Object first = iterator.next();
        if (!iterator.hasNext()) {
            return first.toString();
        }

        final StringBuilder buf = new StringBuilder(256);
        if (first != null) {
            buf.append(first);
        }

        while (iterator.hasNext()) {
            if (separator != null) {
                buf.append(separator);
            }
            Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }
        return buf.toString();
    }

    public String toGroupIPInstance(String value) {

        // toGroupIP reads no fields, so a fresh instance gives the same result as the shared one.
        return new Helper().toGroupIP(value);
    }

    /**
     * Expects a non-empty set sorted by protocol. Whenever the protocol changes, the ports
     * collected so far are merged and emitted. The port buffers are then cleared, so each group
     * holds only its own ports.
     */
    public ArrayList<ArrayList> toGroupServicesInstance(TreeSet<String> services) {

        // Each entry is [protocol, merged destination ranges, merged source ranges]. Services
        // sorted as text keep each protocol's strings contiguous, so each protocol yields one
        // entry. Example: tcp 80-80/1-100, tcp 81-90/50-200 and udp 53-53/1-65535 give
        // ["tcp","80-90","1-200"] and ["udp","53-53","1-65535"].
        ArrayList<ArrayList> resultSet = new ArrayList<>();
        ArrayList<String> firstService = serviceToArrayList(services.first());
        String changeProtocol = firstService.get(0);
        StringBuilder srcPort = new StringBuilder();
        StringBuilder dstPort = new StringBuilder();

        String sourcePort;
        String destinationPort;
        ArrayList<String> groupedProtocol;
        ArrayList<String> singleService;

        for (String s : services) {
            singleService = serviceToArrayList(s);
            if (!changeProtocol.equals(singleService.get(0))) {
                // The trailing comma left by the append loop is cut before merging.
                sourcePort = toGroupIPInstance(srcPort.substring(0, srcPort.length() - 1));
                destinationPort = toGroupIPInstance(dstPort.substring(0, dstPort.length() - 1));
                groupedProtocol = new ArrayList<>();
                groupedProtocol.add(changeProtocol);
                groupedProtocol.add(destinationPort);
                groupedProtocol.add(sourcePort);
                resultSet.add(groupedProtocol);
                changeProtocol = singleService.get(0);
                srcPort.setLength(0);
                dstPort.setLength(0);
            }
            dstPort.append(singleService.get(1));
            dstPort.append(",");
            srcPort.append(singleService.get(2));
            srcPort.append(",");
        }

        sourcePort = toGroupIPInstance(srcPort.substring(0, srcPort.length() - 1));
        destinationPort = toGroupIPInstance(dstPort.substring(0, dstPort.length() - 1));
        groupedProtocol = new ArrayList<>();
        groupedProtocol.add(changeProtocol);
        groupedProtocol.add(destinationPort);
        groupedProtocol.add(sourcePort);
        resultSet.add(groupedProtocol);

        return resultSet;
    }

    /**
     * Every entry must have the form "low-high". Duplicates are removed as text, and "all"
     * anywhere short-circuits to "all".
     */
    public String toGroupIP(String value) {

        if (value == null) {
            return null;
        }

        ArrayList<String> result;
        String res;
        String[] values = value.split(",");
        List<String> valsToProcess = Arrays.asList(values);
        TreeSet<String> tree = new TreeSet<>(valsToProcess);

        if (tree.contains("all")) {
            tree.clear();
            return "all";
        }
        // Sort the set
        result = new ArrayList<>(tree);
        Collections.sort(result, new SortComparator());

        // Merge overlapping or adjacent ranges
        result = groupingSet(result);
        StringBuilder sb = new StringBuilder();
        for (String s : result) {
            sb.append(s);
            sb.append(",");
        }
        res = sb.substring(0, sb.length() - 1);

        return res;
    }

    /**
     * Orders "low-high" strings numerically, by low bound and then by high bound, so "9-20" comes
     * before "10-15" although "10-15" sorts first as text. It never returns 0; exact duplicates
     * were already removed by the TreeSet.
     */
    class SortComparator implements Comparator<String> {

        @Override
        public int compare(String a, String b) {
            String[] arr1 = a.split("-");
            String[] arr2 = b.split("-");

            if (Long.valueOf(arr1[0]) > Long.valueOf(arr2[0])) {
                return 1;
            } else if (Long.valueOf(arr1[0]).equals(Long.valueOf(arr2[0]))) {
                if (Long.valueOf(arr1[1]) > Long.valueOf(arr2[1])) {
                    return 1;
                } else {
                    return -1;
                }
            }
            return -1;
        }
    }

    /**
     * Walks ranges sorted by low bound, holding the current merged range in val1 and replacing the
     * last added entry whenever the next range joins it. ["1-5","4-10","12-15"] gives
     * ["1-10","12-15"], since 10+1 < 12. The list must be non-empty.
     */
    public ArrayList<String> groupingSet(ArrayList<String> list) {

        Iterator<String> itr = list.iterator();
        ArrayList<String> result;
        String val2, val1 = itr.next(), min, max;
        result = new ArrayList<>();
        result.add(val1);
        String[] set1 = new String[2];
        String[] set2 = new String[2];
        min ="";
        max=""; 

        while (itr.hasNext()) {
            val2 = itr.next();
            if (canGroup(val1, val2)) {
                result.remove(val1);
                set1 = val1.split("-");
                set2 = val2.split("-");
                min = (Long.valueOf(set1[0]) < Long.valueOf(set2[0])) ? set1[0] : set2[0];
                max = (Long.valueOf(set1[1]) > Long.valueOf(set2[1])) ? set1[1] : set2[1];
                val1 = min + "-" + max;
            } else {
                val1 = val2;
            }
            result.add(val1);
        }
        return result;
    }

    private boolean canGroup(String oldValue, String newValue) { 
        
        long min1 = Long.valueOf(oldValue.split("-")[0]);
        long max1 = Long.valueOf(oldValue.split("-")[1]);
        long min2 = Long.valueOf(newValue.split("-")[0]);
        long max2 = Long.valueOf(newValue.split("-")[1]);

        // True when the ranges overlap or touch: 1-5 and 6-8 merge because 5+1 >= 6, while 1-5 and
        // 7-8 stay separate.
        return (max1 + 1 >= min2) && (min1 <= max2);
    }
}
