/*
 * Builds a map from destination IP keys (arr[3], split on commas) to DestPort entries for a rule
 * record array, and merges further records into it. An update either merges into an existing key's
 * DestPort or adds a new one, then regroups the map with this thread's Grouper.
 */
package com.adventnet.fa.server.policyOptimization;

import java.util.LinkedHashMap;

public class DestinationIP {
	LinkedHashMap<String, DestPort> destMap;

	public DestinationIP(LinkedHashMap<String, DestPort> map) {
		destMap = new LinkedHashMap<>(map);
	}

	public DestinationIP(String arr[]) {
		destMap = new LinkedHashMap<>();
		if (arr[3].contains(",")) {
			for (String val : arr[3].split(",")) {
				// Every split key gets its own DestPort built from the same whole array, so they
				// all carry the same ports from arr[5].
				destMap.put(val, new DestPort(arr));
			}
		} else {
			destMap.put((arr[3]), new DestPort(arr));
		}
	}

	public static DestinationIP updateDestIp(DestinationIP p, String arr[]) {
		if (arr[3].contains(",")) {
			String origDestIp = arr[3];
			for (String val : arr[3].split(",")) {
				arr[3] = val;
				singleDestIpUpdate(p, arr);
			}
			// Restores arr[3] so later levels see the full comma list, as DestPort.updateDestPort
			// restores arr[5].
			arr[3]=origDestIp;
		} else {
			singleDestIpUpdate(p, arr);
		}
		// Regrouping runs once after all keys are applied; groupingDestIp reads a first entry,
		// which the updates above always provide.
		p.destMap = Grouper.grouperStore.get().groupingDestIp(p.destMap);
		return p;
	}

	public static DestinationIP singleDestIpUpdate(DestinationIP p, String arr[]) {
		if (p.destMap.containsKey(arr[3])) {
			DestPort t = DestPort.updateDestPort(p.destMap.get(arr[3]), arr);
			p.destMap.put(arr[3], t);
		} else {
			p.destMap.put(arr[3], new DestPort(arr));
		}
		return p;
	}
}
