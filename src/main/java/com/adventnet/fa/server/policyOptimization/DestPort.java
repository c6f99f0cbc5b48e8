package com.adventnet.fa.server.policyOptimization;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Maps a destination port key (a "min-max" range or "all") to a two-element list: comma-joined
 * rule names and their matching statuses.
 */
public class DestPort {
	LinkedHashMap<String, ArrayList> destPortMap;

	public DestPort(LinkedHashMap<String, ArrayList> map) {
		destPortMap = new LinkedHashMap<>(map);
	}

	/**
	 * Reads the rule from arr[0], destination ports from arr[5] and status from arr[7]; every
	 * split port shares the same info list instance.
	 */
	public DestPort(String arr[]) {
		destPortMap = new LinkedHashMap<>();
		ArrayList<String> info = new ArrayList<>();
		info.add(arr[0]);// rule array
		info.add(arr[7]);// rule status

		if (arr[5].contains("all")) {
			destPortMap.put(arr[5], info);
		} else if (arr[5].contains(",")) {
			for (String val : arr[5].split(",")) {
				destPortMap.put(val, info);
			}
		} else {
			destPortMap.put((arr[5]), info);
		}
	}

	public static DestPort updateDestPort(DestPort p, String arr[]) {
		// Any value containing "all" replaces every existing port entry, because "all" covers all
		// ranges.
		if (arr[5].contains("all")) {
			ArrayList<String> info = new ArrayList<>();
			info.add(arr[0]);// rule array
			info.add(arr[7]);// rule status
			p.destPortMap.clear();
			p.destPortMap.put("all", info);
			return p;
		}

		if (arr[5].contains(",")) {
			String ports = arr[5];
			for (String val : ports.split(",")) {
				// Temporarily overwrites arr[5] in the caller's array; the original list is
				// restored after this loop.
				arr[5] = val;
				updateDestPort(p, arr);
			}
			arr[5] = ports;
			//Sort after split
			p.destPortMap = Grouper.grouperStore.get().groupingDestPort(p.destPortMap);
		}else if (p.destPortMap.containsKey(arr[5])) {
			ArrayList<String> info = p.destPortMap.get(arr[5]);
			ArrayList<String> temp = new ArrayList<>();
			temp.add(arr[0]);
			temp.add(arr[7]);
			// Merges the incoming rule and status into the existing entry for the same port key.
			info = Grouper.grouperStore.get().getUpdateRules(info, temp);
			p.destPortMap.put(arr[5], info);
		} else {
			ArrayList<String> info = new ArrayList<>();
			info.add(arr[0]);// rule array
			info.add(arr[7]);// rule status
			p.destPortMap.put(arr[5], info);
			// Regroup after inserting a new destination port
			p.destPortMap = Grouper.grouperStore.get().groupingDestPort(p.destPortMap);
		}

		return p;
	}

}
