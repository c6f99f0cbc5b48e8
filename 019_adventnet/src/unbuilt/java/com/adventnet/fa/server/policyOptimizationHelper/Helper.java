/*
 * Normalises firewall rule fields into string arrays and merges port or address lists into numeric
 * ranges. Service strings of the form protocol:dstPort=X#srcPort=Y are split by the shared pattern
 * R for extractService, serviceToArrayList and toGroupServicesInstance. Range lists go through
 * toGroupIP, which deduplicates, sorts with SortComparator and merges with groupingSet and
 * canGroup, so every range must be written low-high. The class has no instance fields, and
 * getInstance hands out one shared object.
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

public class Helper {
	/**
	 * Group 1 is the protocol before the colon, group 3 the destination port value and group 6 the
	 * source port value; both port parts are optional, so those groups can be null, and
	 * "tcp:dstPort=80#srcPort=1024" gives tcp, 80 and 1024.
	 */
	static final String PATTERN = "([^:]+):(?:(dstPort)=([^#]+))?(#)?(?:(srcPort)=([^#]+))?";
	static final Pattern R = Pattern.compile(PATTERN);
	private static Helper helper;
	public static synchronized Helper getInstance() {
		if (helper==null) {
			helper = new Helper();
		}
		return helper;
	}
	private Helper() {
		
	}
	
	/**
	 * Index 4 becomes the protocol and the ports go to indexes 5 and 6: if any element is already
	 * null those slots are overwritten, otherwise the ports are inserted, so a six-field row from
	 * convertFormat(Row, Loader) grows to eight with the action last. A service with no colon
	 * makes find fail and group throw IllegalStateException.
	 */
	public String[] extractService(String [] rule) {
        ArrayList<String> values = new ArrayList<String>(Arrays.asList(rule));
        String service = values.get(4);
        final Matcher m = R.matcher(service);
        m.find();
        values.set(4,m.group(1) );
        if(values.contains(null)) {
   		 	values.set(5,m.group(3) );
   		 	values.set(6,m.group(6) );
   	   }
   	   else {
			values.add(5,m.group(3) );
			values.add(6,m.group(6) );
   	   }
        String[] result = new String[values.size()];
        return (String[]) values.toArray(result);
	 }
	
	/**
	 * Returns protocol, destination port and source port, with null for a missing port:
	 * "udp:dstPort=53" gives [udp, 53, null].
	 */
	public ArrayList<String> serviceToArrayList(String service) {
		final Matcher m = R.matcher(service);
		m.find();
		ArrayList <String> singleList = new ArrayList<String>();
		singleList.add(m.group(1) );
		singleList.add(m.group(3) );
		singleList.add(m.group(6) );
		return singleList;
	}
	
	/**
	 * Builds rule id, policy key, sources, destinations, sorted services and action, all passed
	 * through replace. Cisco rules are keyed by POLICYID, other types by source and destination
	 * interfaces joined with "$". Each call also records the rule name in load.ruleIDMap; a null
	 * text column makes replace throw NullPointerException.
	 */
	public String[] convertFormat(Row ruleRow, Loader load) {
		String [] values = new String [6];
		values[0] = ((Long)ruleRow.get("RULEID")).toString();
		if(load.deviceType.equals("Cisco")) {
			values[1] = ((Long)ruleRow.get("POLICYID")).toString();
		}else {
			values[1] = replace((String)ruleRow.get("SRC_INT")) + "$" + replace((String)ruleRow.get("DST_INT"));
		}
		values[2] = replace((String)ruleRow.get("GROUPED_SRCID"));
		values[3] = replace((String)ruleRow.get("GROUPED_DSTID"));
		values[4] = replace((String)ruleRow.get("GROUPED_PORTS"));
		values[4] = sortPort(values[4]);
		values[5] = replace((String)ruleRow.get("ACTION"));
		load.ruleIDMap.put(values[0], (String)ruleRow.get("RULENAME"));
		return values;
	}
	
	/**
	 * A TreeSet removes duplicates and orders the services as plain strings, and substring(2)
	 * drops the leading "&&"; the order is lexicographic, so dstPort=443 sorts before dstPort=80.
	 * A value without "&&" is returned unchanged.
	 */
	public String sortPort(String ports) {
		if(ports.contains("&&")) {
            Set<String> portSet = new TreeSet<>(Arrays.asList(ports.split("&&")));
            ports = "";
            for(String port:portSet) {
            	ports += ("&&" + port);
            }
            ports = ports.substring(2,ports.length());
		}
		return ports;
	}
	
	public String [] convertFormat(String rule) {
		rule = replace(rule);
		String [] values = rule.split(";");
		return values;
	}

	/**
	 * Every occurrence of each wildcard spelling, anywhere in the value, becomes "all", so later
	 * steps only test for "all".
	 */
	String replace(String val) {
		val = val.replace("*", "all");
		val = val.replace("ALL", "all");
		val = val.replace("All", "all");
		val = val.replace("any", "all");
		val = val.replace("ANY", "all");
		val = val.replace("Any", "all");
		return val;
	}

	public String join(Set<?> set, String separator) {
		Iterator<?> itr = set.iterator();
		return join(itr, separator);
	}

	/**
	 * A null separator adds nothing between elements, and null elements are skipped while their
	 * separators stay: [a, null, b] with "," gives "a,,b".
	 */
	public String join(Iterator<?> iterator, String separator) {
		// handle null, zero and one elements before building a buffer
		if (iterator == null) {
			return null;
		}
		if (!iterator.hasNext()) {
			return "";
		}
		Object first = iterator.next();
		if (!iterator.hasNext()) {
			return first.toString();
		}

		// two or more elements
		StringBuilder buf = new StringBuilder(256); // Java default is 16, probably too small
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
		return new Helper().toGroupIP(value);
		
	}
	
	/**
	 * The TreeSet keeps all services of one protocol adjacent, so each protocol yields one
	 * [protocol, merged destination ports, merged source ports] list. An empty set makes first()
	 * throw NoSuchElementException. A missing port is appended as the text "null", and ports must
	 * otherwise be low-high ranges.
	 */
	public ArrayList<ArrayList> toGroupServicesInstance(TreeSet<String> services){
		ArrayList <ArrayList> resultSet = new ArrayList <ArrayList>();
		ArrayList<String> firstService = serviceToArrayList(services.first());
		String changeProtocol = firstService.get(0);
		StringBuilder srcPort = new StringBuilder();
		StringBuilder dstPort = new StringBuilder();
		for(String service:services) {
			ArrayList<String> singleService = serviceToArrayList(service);
			// The port buffers are cleared after each protocol is emitted, so ports of earlier
			// protocols do not reach the following protocol.
			if(!changeProtocol.equals(singleService.get(0))) {
				String sourcePort = toGroupIPInstance(srcPort.substring(0,srcPort.length()-1));
				String destinationPort = toGroupIPInstance(dstPort.substring(0,dstPort.length()-1));
				ArrayList<String> groupedProtocol = new ArrayList <String>();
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
		String sourcePort = toGroupIPInstance(srcPort.substring(0,srcPort.length()-1));
		String destinationPort = toGroupIPInstance(dstPort.substring(0,dstPort.length()-1));
		ArrayList<String> groupedProtocol = new ArrayList <String>();
		groupedProtocol.add(changeProtocol);
		groupedProtocol.add(destinationPort);
		groupedProtocol.add(sourcePort);
		resultSet.add(groupedProtocol);
		
		return resultSet;
	}
	
	/**
	 * Any "all" entry makes the result "all". Otherwise "5-9,1-3,4-4,1-3" is deduplicated to 1-3,
	 * 4-4 and 5-9, which touch end to end and merge to "1-9".
	 */
	public String toGroupIP(String value) {
		if(value == null) {
			return null;
		}
		String [] values = value.split(",");
		List<String> valsToProcess = Arrays.asList(values);
		TreeSet <String> tree = new TreeSet<>(valsToProcess);
		if(tree.contains("all")) {
			tree.clear();
			return "all";
		}
		ArrayList<String> result = new ArrayList<>(tree);
		Collections.sort(result,new SortComparator());
		result = groupingSet(result);
		StringBuilder sb = new StringBuilder();
		 for (String s : result)
		 {
			 sb.append(s);
			 sb.append(",");
		 }	
		String res = sb.substring(0, sb.length()-1);
		return res;
	}
	
	/**
	 * Orders ranges by low bound, then high bound, as longs. Only 1 or -1 is returned, with ties
	 * on both bounds giving -1; duplicate strings were already removed by toGroupIP.
	 */
	class SortComparator implements Comparator<String> {
		public int compare(String a, String b) {
			String [] arr1 = a.split("-");
			String [] arr2 = b.split("-");
			if(Long.valueOf(arr1[0]) > Long.valueOf(arr2[0]))
				return 1;
			else if(Long.valueOf(arr1[0]).longValue() == Long.valueOf(arr2[0]).longValue()) {
				if(Long.valueOf(arr1[1]) > Long.valueOf(arr2[1]))
					return 1;
				else{
					return -1;
				}
			}
			else{
				return -1;
			}
		}
	}
	
	/**
	 * Keeps a running range val1 and swaps it for its merged form in result whenever the next
	 * range overlaps or touches it. The list must be non-empty and sorted by low bound: [1-5,
	 * 4-10, 11-12, 20-25] gives [1-12, 20-25].
	 */
	public ArrayList<String> groupingSet(ArrayList<String> list){
		Iterator<String>  itr = list.iterator();
		String val1 = itr.next();
		ArrayList<String> result = new ArrayList <>();
		result.add(val1);
		String [] set1 = new String[2],set2 = new String[2];
		String min = "",max = "";
		while(itr.hasNext()) {
			String val2 = itr.next();
			if(canGroup(val1,val2)) {
				result.remove(val1);
				set1 = val1.split("-");
				set2 = val2.split("-");
				min = (Long.valueOf(set1[0]) < Long.valueOf(set2[0]))? set1[0]:set2[0];
				max = (Long.valueOf(set1[1]) > Long.valueOf(set2[1]))? set1[1]:set2[1];
				val1 = min + "-" + max;
			}
			else {
				val1=val2;
			}
			result.add(val1);
		}
		return result;
	}
	
	/**
	 * True when the ranges overlap or are adjacent: 1-5 and 6-9 give 5+1 >= 6 and 1 <= 9.
	 */
	private boolean canGroup(String oldValue,String newValue) {
		long min1 = Long.valueOf((oldValue.split("-"))[0]),max1 = Long.valueOf((oldValue.split("-"))[1]);
		long min2 = Long.valueOf((newValue.split("-"))[0]),max2 = Long.valueOf((newValue.split("-"))[1]);
		if((max1+1)>= min2 && min1<=max2)
			return true;
		return false;
	}
}
