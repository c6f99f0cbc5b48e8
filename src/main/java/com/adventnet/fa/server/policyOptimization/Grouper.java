/*
 * Merges neighbouring numeric ranges, written "min-max" or "all", at each level of a nested rule
 * tree: source IP to SrcPort, source port to DestinationIP, destination IP to DestPort, and
 * destination port to a rule/status list pair. Each grouping method sorts a copy of its map, walks
 * the keys in that order, and joins two neighbours when their ranges touch and their child maps
 * share equal keys. The canGroup methods pass results through instance fields (leftovers per side
 * plus the shared part), which callers read right after the call, so calls must not interleave.
 * grouperStore gives each thread its own instance of this scratch state.
 */
package com.adventnet.fa.server.policyOptimization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class Grouper {

	/**
	 * Scratch for canGroupSrcPort: source-port entries left only on the first side, only on the
	 * second, and shared by both.
	 */
	LinkedHashMap<String, DestinationIP> srcPort1 = null;
	LinkedHashMap<String, DestinationIP> srcPort2 = null;
	LinkedHashMap<String, DestinationIP> grpSrcPort = null;

	/**
	 * Same three roles for canGroupDestIp, keyed by destination IP.
	 */
	LinkedHashMap<String, DestPort> dest1 = null;
	LinkedHashMap<String, DestPort> dest2 = null;
	LinkedHashMap<String, DestPort> grpDest = null;

	/**
	 * Same three roles for canGroupDestPort; destPortMap is the working copy sorted by
	 * groupingDestPort.
	 */
	LinkedHashMap<String, ArrayList> destPort1 = null;
	LinkedHashMap<String, ArrayList> destPort2 = null;
	LinkedHashMap<String, ArrayList> grpDestPort = null;
	LinkedHashMap<String, ArrayList> destPortMap = null;

	LinkedHashMap<String, DestPort> destIpMap = null;

	LinkedHashMap<String, DestinationIP> srcPortMap = null;

	LinkedHashMap<String, SrcPort> srcIpMap = null;

	/**
	 * Buffer used by Sort to place an "all" entry ahead of the rest; emptied before Sort returns.
	 */
	LinkedHashMap sortingResult = null;

	/**
	 * Run at the end of each map grouping so the next call starts with empty scratch maps.
	 */
	void clearAll() {
		clearSrcPort();
		clearDestIp();
		clearDestPort();
	}

	void clearSrcPort() {
		srcPort1.clear();
		srcPort2.clear();
		grpSrcPort.clear();
	}

	void clearDestIp() {
		dest1.clear();
		dest2.clear();
		grpDest.clear();
	}

	void clearDestPort() {
		destPort1.clear();
		destPort2.clear();
		grpDestPort.clear();
	}

	Grouper() {
		srcPort1 = new LinkedHashMap<>();
		srcPort2 = new LinkedHashMap<>();
		grpSrcPort = new LinkedHashMap<>();

		dest1 = new LinkedHashMap<>();
		dest2 = new LinkedHashMap<>();
		grpDest = new LinkedHashMap<>();

		destPort1 = new LinkedHashMap<>();
		destPort2 = new LinkedHashMap<>();
		grpDestPort = new LinkedHashMap<>();
		sortingResult = new LinkedHashMap<>();
		destPortMap = new LinkedHashMap<>();

		destIpMap = new LinkedHashMap<>();

		srcPortMap = new LinkedHashMap<>();

		srcIpMap = new LinkedHashMap<>();
	}

	/**
	 * All methods mutate the fields above, so each thread uses its own instance through this
	 * store.
	 */
	static ThreadLocal<Grouper> grouperStore = new ThreadLocal<Grouper>() {
		protected synchronized Grouper initialValue() {
			return new Grouper();
		}
	};

	// Single level Destination port values
	public LinkedHashMap<String, ArrayList> groupingDestPort(LinkedHashMap<String, ArrayList> map) {
		// Joins consecutive touching port ranges. For keys visited in the order 10-20, 21-30,
		// 40-50: 20+1 >= 21, so the first two become 10-30 with merged rules; 30+1 < 40, so 40-50
		// stays.
		String key1, key2;
		ArrayList val1, val2;
		// An "all" key absorbs the map: only that entry and its rule list are kept.
		if (map.containsKey("all")) {
			ArrayList a = map.get("all");
			map.clear();
			map.put("all", a);
			return map;
		}
		destPortMap.clear();
		destPortMap.putAll(map);
		destPortMap = Sort(destPortMap);
		Iterator<Map.Entry<String, ArrayList>> it = destPortMap.entrySet().iterator();
		// The map must be non-empty, or next() throws NoSuchElementException.
		Map.Entry<String, ArrayList> first = it.next();
		key1 = first.getKey();
		val1 = first.getValue();
		// The caller's map is rebuilt in place and also returned.
		map.clear();
		map.put(key1, val1);
		while (it.hasNext()) {
			Map.Entry<String, ArrayList> entry = it.next();
			key2 = entry.getKey();
			val2 = entry.getValue();
			if (canGroupPortValues(key1, key2)) {
				// Combine rules and their status
				ArrayList<String> tempval = getUpdateRules(val1, val2);
				// Create Group key i.e., Port value
				String tempkey = groupPort(key1, key2);
				map.remove(key1);
				map.put(tempkey, tempval);
				// Carrying the merged key forward lets a run of touching ranges keep growing into
				// one entry.
				key1 = tempkey;
				val1 = tempval;
			} else {
				map.put(key2, val2);
				key1 = key2;
				val1 = val2;
			}
		}
		return map;
	}

	/**
	 * Two neighbouring destination IPs merge only if their ranges touch and they share at least
	 * one equal port key. The shared ports move to the merged key, and ports held by one side only
	 * stay under that side's original key.
	 */
	public LinkedHashMap<String, DestPort> groupingDestIp(LinkedHashMap<String, DestPort> map) {
		String key1, key2;
		DestPort val1, val2;
		destIpMap.clear();
		destIpMap.putAll(map);

		destIpMap = Sort(destIpMap);

		Iterator<Map.Entry<String, DestPort>> it = destIpMap.entrySet().iterator();

		Map.Entry<String, DestPort> first = it.next();
		key1 = first.getKey();
		val1 = first.getValue();

		map.clear();
		map.put(key1, val1);

		while (it.hasNext()) {
			Map.Entry<String, DestPort> entry = it.next();
			key2 = entry.getKey();
			val2 = entry.getValue();
			String ipCheck = canGroupIP(key1, key2);
			if (ipCheck != null && canGroupDestPort(val1, val2)) {
				String tempkey = groupPort(key1, key2);
				// No leftovers on either side, so the key1 entry is replaced wholesale.
				if (destPort1.isEmpty() && destPort2.isEmpty()) {
					map.remove(key1);
					map.put(tempkey, new DestPort(grpDestPort));
				} else {
					// key2 has not been added to map yet, so its leftovers are added here and
					// removing it changes nothing.
					if (!destPort1.isEmpty())
						map.put(key1, new DestPort(destPort1));
					else
						map.remove(key1);

					if (!destPort2.isEmpty())
						map.put(key2, new DestPort(destPort2));
					else
						map.remove(key2);

					// The merged key can equal an existing key; for 1-5 and 3-4 it is 1-5. The
					// shared ports are then added into that entry's port map.
					if (map.containsKey(tempkey)) {
						LinkedHashMap<String, ArrayList> modify = map.get(tempkey).destPortMap;
						modify.putAll(grpDestPort);
						map.put(tempkey, new DestPort(modify));
					} else {
						map.put(tempkey, new DestPort(grpDestPort));
					}
				}
				key1 = tempkey;
				// The next neighbour is compared only against the ports the merged pair shared.
				val1 = new DestPort(grpDestPort);
			} else {
				map.put(key2, val2);
				key1 = key2;
				val1 = val2;
			}
		}
		// Merged keys were appended at the end, so the map is sorted again.
		map = Sort(map);
		clearAll();
		return map;
	}

	/**
	 * Port ranges must touch, and the DestinationIP children must share an equal IP that has ports
	 * in common. The merged key comes from groupIp, so a full 0-65535 range stays numeric.
	 */
	public LinkedHashMap<String, DestinationIP> groupingSrcPort(LinkedHashMap<String, DestinationIP> map) {
		String key1, key2;
		DestinationIP val1, val2;
		srcPortMap.clear();
		srcPortMap.putAll(map);

		srcPortMap = Sort(srcPortMap);

		Iterator<Map.Entry<String, DestinationIP>> it = srcPortMap.entrySet().iterator();

		Map.Entry<String, DestinationIP> first = it.next();
		key1 = first.getKey();
		val1 = first.getValue();

		map.clear();
		map.put(key1, val1);

		while (it.hasNext()) {
			Map.Entry<String, DestinationIP> entry = it.next();
			key2 = entry.getKey();
			val2 = entry.getValue();
			String ipCheck = canGroupIP(key1, key2);
			if (canGroupPortValues(key1, key2) && canGroupDestIp(val1, val2)) {
				String tempkey = groupIp(key1, key2);
				if (dest1.isEmpty() && dest2.isEmpty()) {
					map.remove(key1);
					map.put(tempkey, new DestinationIP(grpDest));
				} else {
					if (!dest1.isEmpty())
						map.put(key1, new DestinationIP(dest1));
					else
						map.remove(key1);

					if (!dest2.isEmpty())
						map.put(key2, new DestinationIP(dest2));
					else
						map.remove(key2);

					if (map.containsKey(tempkey)) {
						LinkedHashMap<String, DestPort> modify = map.get(tempkey).destMap;
						modify.putAll(grpDest);
						map.put(tempkey, new DestinationIP(modify));
					} else {
						map.put(tempkey, new DestinationIP(grpDest));
					}
				}
				key1 = tempkey;
				val1 = new DestinationIP(grpDest);
			} else {
				map.put(key2, val2);
				key1 = key2;
				val1 = val2;
			}
		}
		map = Sort(map);
		clearAll();
		return map;
	}

	/**
	 * Top level: same pattern for source IP ranges, whose SrcPort children are compared with
	 * canGroupSrcPort.
	 */
	public LinkedHashMap<String, SrcPort> groupingSrcIp(LinkedHashMap<String, SrcPort> map) {
		String key1, key2;
		SrcPort val1, val2;
		srcIpMap.clear();
		srcIpMap.putAll(map);

		srcIpMap = Sort(srcIpMap);

		Iterator<Map.Entry<String, SrcPort>> it = srcIpMap.entrySet().iterator();

		Map.Entry<String, SrcPort> first = it.next();
		key1 = first.getKey();

		val1 = first.getValue();

		map.clear();
		map.put(key1, val1);

		while (it.hasNext()) {
			Map.Entry<String, SrcPort> entry = it.next();
			key2 = entry.getKey();
			val2 = entry.getValue();
			String ipCheck = canGroupIP(key1, key2);
			if (ipCheck != null && canGroupSrcPort(val1, val2)) {
				String tempkey = groupIp(key1, key2);
				if (srcPort1.isEmpty() && srcPort2.isEmpty()) {
					map.remove(key1);
					map.put(tempkey, new SrcPort(grpSrcPort));
				} else {
					if (!srcPort1.isEmpty())
						map.put(key1, new SrcPort(srcPort1));
					else
						map.remove(key1);

					if (!srcPort2.isEmpty())
						map.put(key2, new SrcPort(srcPort2));
					else
						map.remove(key2);

					if (map.containsKey(tempkey)) {
						LinkedHashMap<String, DestinationIP> modify = map.get(tempkey).srcPortMap;
						modify.putAll(grpSrcPort);
						map.put(tempkey, new SrcPort(modify));
					} else {
						map.put(tempkey, new SrcPort(grpSrcPort));
					}
				}
				key1 = tempkey;
				val1 = new SrcPort(grpSrcPort);
			} else {
				map.put(key2, val2);
				key1 = key2;
				val1 = val2;
			}
		}
		map = Sort(map);
		clearAll();
		return map;
	}

	/**
	 * Compares every pair of source-port keys. Loops run over the original maps, so the sorted
	 * copies can change inside the loop. Returns true when at least one pair was shared.
	 */
	boolean canGroupSrcPort(SrcPort val1, SrcPort val2) {
		clearSrcPort();
		srcPort1.putAll(val1.srcPortMap);
		srcPort2.putAll(val2.srcPortMap);

		srcPort1 = Sort(srcPort1);
		srcPort2 = Sort(srcPort2);
		Iterator<String> it1 = val1.srcPortMap.keySet().iterator();
		while (it1.hasNext()) {
			Object h1 = it1.next();
			Iterator<String> it2 = val2.srcPortMap.keySet().iterator();
			while (it2.hasNext()) {
				Object h2 = it2.next();
				if (isEqual(h1.toString(), h2.toString())
						&& canGroupDestIp(val1.srcPortMap.get(h1.toString()), val2.srcPortMap.get(h2.toString()))) {

					// canGroupDestIp just reset and refilled dest1, dest2 and grpDest, so they
					// describe only this pair.
					if (dest1.isEmpty() && dest2.isEmpty()) {
						grpSrcPort.put(h1.toString(), new DestinationIP(grpDest));
						srcPort1.remove(h1);
						srcPort2.remove(h2);
					} else {
						grpSrcPort.put(h1.toString(), new DestinationIP(grpDest));
						if (dest1.isEmpty()) {
							srcPort1.remove(h1);
						} else {
							srcPort1.put(h1.toString(), new DestinationIP(dest1));
						}
						if (dest2.isEmpty()) {
							srcPort2.remove(h2);
						} else {
							srcPort2.put(h2.toString(), new DestinationIP(dest2));
						}
					}
				}
			}
		}
		if (!grpSrcPort.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Same as canGroupSrcPort one level down, with canGroupDestPort filling destPort1, destPort2
	 * and grpDestPort for each pair.
	 */
	boolean canGroupDestIp(DestinationIP val1, DestinationIP val2) {
		clearDestIp();
		dest1.putAll(val1.destMap);
		dest2.putAll(val2.destMap);
		dest1 = Sort(dest1);
		dest2 = Sort(dest2);
		Iterator<String> it1 = val1.destMap.keySet().iterator();
		while (it1.hasNext()) {
			Object h1 = it1.next();
			Iterator<String> it2 = val2.destMap.keySet().iterator();
			while (it2.hasNext()) {
				Object h2 = it2.next();
				if (isEqual(h1.toString(), h2.toString())
						&& canGroupDestPort(val1.destMap.get(h1.toString()), val2.destMap.get(h2.toString()))) {

					if (destPort1.isEmpty() && destPort2.isEmpty()) {
						grpDest.put(h1.toString(), new DestPort(grpDestPort));
						dest1.remove(h1);
						dest2.remove(h2);
					} else {
						grpDest.put(h1.toString(), new DestPort(grpDestPort));
						if (destPort1.isEmpty()) {
							dest1.remove(h1);
						} else {
							dest1.put(h1.toString(), new DestPort(destPort1));
						}
						if (destPort2.isEmpty()) {
							dest2.remove(h2);
						} else {
							dest2.put(h2.toString(), new DestPort(destPort2));
						}
					}
				}
			}
		}
		if (!grpDest.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Equal port keys merge their rules. For {80-80, 443-443} against {80-80}, grpDestPort gets
	 * 80-80, destPort1 keeps 443-443, and destPort2 ends empty.
	 */
	boolean canGroupDestPort(DestPort val1, DestPort val2) {
		clearDestPort();
		destPort1.putAll(val1.destPortMap);
		destPort2.putAll(val2.destPortMap);
		destPort1 = Sort(destPort1);
		destPort2 = Sort(destPort2);
		Iterator<String> it1 = val1.destPortMap.keySet().iterator();
		while (it1.hasNext()) {
			Object one = it1.next();
			Iterator<String> it2 = val2.destPortMap.keySet().iterator();
			while (it2.hasNext()) {
				Object two = it2.next();
				if (isEqual(one.toString(), two.toString())) {
					// Merge Rules & Status
					ArrayList<String> update = getUpdateRules(destPort1.get(one), destPort2.get(one));

					grpDestPort.put(one.toString(), update);
					destPort1.remove(one);
					destPort2.remove(two);
				}
			}
		}
		if (!grpDestPort.isEmpty()) {
			return true;
		}
		return false;
	}

	boolean isEqual(String ip1, String ip2) {
		if (ip1.equals(ip2)) {
			return true;
		} else
			return false;
	}

	// "3" if either side is "all", "1" if the ranges overlap or touch, otherwise canGroupRule's result
	private String canGroupIP(String ip1, String ip2) {
		// Keys other than "all" must be "min-max", or the split index fails. Ranges touch when
		// one's max+1 reaches the other's min; for 1-5 and 6-9, 5+1 >= 6 and 1 <= 9 give "1".
		long min1, max1, min2, max2;
		if (ip1.equals("all") || ip2.equals("all")) {
			return "3";
		} else {
			min1 = Long.valueOf(ip1.split("-")[0]);
			max1 = Long.valueOf(ip1.split("-")[1]);

			min2 = Long.valueOf(ip2.split("-")[0]);
			max2 = Long.valueOf(ip2.split("-")[1]);

			if (((max1 + 1) >= min2 && min1 <= max2) || ((max2 + 1) >= min1 && min2 <= max1)) {
				return "1";
			} else {
				return canGroupRule(min1 - 1, min2 - 1, max1 + 1, max2 + 1);
			}
		}
	}

	/**
	 * Whatever the inputs, null is returned, so canGroupIP yields null for ranges that neither
	 * overlap nor touch.
	 */
	private String canGroupRule(long min1, long min2, long max1, long max2) {
		long count;
		if (((max1 + 1) >= min2 && min1 <= max2) || ((max2 + 1) >= min1 && min2 <= max1)) {
			String ip1 = String.valueOf(min1) + "-" + String.valueOf(max1);
			String ip2 = String.valueOf(min2) + "-" + String.valueOf(max2);
			String groupIp = groupIp(ip1, ip2);

			count = Long.valueOf(groupIp.split("-")[1]) - Long.valueOf(groupIp.split("-")[0]);
		}
		return null;
	}

	String groupIp(String ip1, String ip2) {
		return groupValues(ip1, ip2);
	}

	/**
	 * Takes the smaller min and the larger max: 10-20 and 15-30 give 10-30. Gaps are not checked,
	 * since 1-2 and 8-9 give 1-9, so callers test adjacency first.
	 */
	String groupValues(String val1, String val2) {
		if (!val1.equals("all") && !val2.equals("all")) {
			String min = Long.valueOf(val1.split("-")[0]) < Long.valueOf(val2.split("-")[0]) ? val1.split("-")[0]
					: val2.split("-")[0];
			String max = Long.valueOf(val1.split("-")[1]) > Long.valueOf(val2.split("-")[1]) ? val1.split("-")[1]
					: val2.split("-")[1];

			return min + "-" + max;
		} else {
			return "all";
		}
	}

	/**
	 * A port range spanning 0-65535 becomes "all", which groupingDestPort treats as absorbing
	 * every other port.
	 */
	String groupPort(String key1, String key2) {
		String grpPort = groupValues(key1, key2);
		if (grpPort.equals("0-65535")) {
			return "all";
		} else {
			return grpPort;
		}
	}

	/**
	 * Both lists go into a TreeMap keyed by rule, so rules come out in string order, and a rule in
	 * both lists keeps list2's status. For ["r2,r1","A,B"] and ["r3","C"] the result is
	 * ["r1,r2,r3","B,A,C"]. At least one rule is needed for the first next().
	 */
	public ArrayList<String> getUpdateRules(ArrayList<String> list1, ArrayList<String> list2) {
		ArrayList<String> update = new ArrayList<>();
		String rule1, rule2, groupedRule, groupedStatus;

		TreeMap<String, String> groupList = groupRuleStatus(list1);
		groupList.putAll(groupRuleStatus(list2));

		Iterator<Map.Entry<String, String>> itr = groupList.entrySet().iterator();
		Map.Entry<String, String> entry = itr.next();

		groupedRule = entry.getKey();
		groupedStatus = entry.getValue();

		while (itr.hasNext()) {
			entry = itr.next();
			groupedRule = groupedRule + "," + entry.getKey();
			groupedStatus = groupedStatus + "," + entry.getValue();
		}

		rule1 = groupRule(list1.get(0)); // Sorted, comma-separated rule list
		rule2 = groupRule(list2.get(0));

		update.add(groupedRule);
		update.add(groupedStatus);

		Repository repo = Repository.getInstance();

		// Only one old key is removed: list1's sorted rule string if present, otherwise list2's.
		// The merged entry is then stored.
		if (repo.repoGroupingMapStore.get().containsKey(rule1)) {
			repo.repoGroupingMapStore.get().remove(rule1);
		} else {
			repo.repoGroupingMapStore.get().remove(rule2);
		}
		repo.repoGroupingMapStore.get().put(groupedRule, groupedStatus);

		return update;
	}

	/**
	 * Rules and statuses are parallel comma lists paired by position; a status list shorter than
	 * its rule list throws.
	 */
	TreeMap<String, String> groupRuleStatus(ArrayList<String> list) {
		TreeMap<String, String> temp = new TreeMap<>();

		String rule = list.get(0);
		String status = list.get(1);
		String rules[], flags[];

		if (rule.contains(",")) {
			rules = rule.split(",");
			flags = status.split(",");
			for (int i = 0; i < rules.length; i++) {
				temp.put(rules[i], flags[i]);
			}
		} else {
			temp.put(rule, status);
		}
		return temp;
	}

	/**
	 * Same touch test as canGroupIP, on ints. 80-80 and 81-90 pass; 80-80 and 82-90 fail, since 81
	 * < 82 and 82 > 80.
	 */
	Boolean canGroupPortValues(String key1, String key2) {
		int min1, max1, min2, max2;
		if (key1.equals("all") || key2.equals("all")) {
			return true;
		} else {
			min1 = Integer.valueOf(key1.split("-")[0]);
			max1 = Integer.valueOf(key1.split("-")[1]);

			min2 = Integer.valueOf(key2.split("-")[0]);
			max2 = Integer.valueOf(key2.split("-")[1]);

			if (((max1 + 1) >= min2 && min1 <= max2) || ((max2 + 1) >= min1 && min2 <= max1)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sorts a comma list as strings and drops duplicates, so r10 comes before r2. A single rule is
	 * returned unchanged.
	 */
	String groupRule(String rule) {
		String rules[];
		TreeSet<String> ruleSet = new TreeSet<>();
		if (rule.contains(",")) {
			rules = rule.split(",");
			ruleSet.addAll(Arrays.asList(rules));
			Object arr[] = ruleSet.toArray();
			rule = arr[0].toString();
			for (int i = 1; i < arr.length; i++) {
				rule = rule + "," + arr[i].toString();
			}
		}
		return rule;
	}

	/**
	 * Puts any "all" entry first, then the rest in ValueComparator order, and refills and returns
	 * the same map object.
	 */
	LinkedHashMap Sort(LinkedHashMap map) {
		if (map.containsKey("all")) {
			sortingResult.put("all", map.get("all"));
			map.remove("all");
		}
		ValueComparator bvc = new ValueComparator(map);
		TreeMap<String, String> sorted_map = new TreeMap(bvc);

		sorted_map.putAll(map);
		sortingResult.putAll(sorted_map);
		map.clear();
		map.putAll(sortingResult);
		sortingResult.clear();
		return map;
	}
}
