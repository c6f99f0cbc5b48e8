/*
 * Merges one rule's services into a map of SourceIP entries keyed by values[4], creating an entry
 * or updating the existing one through SourceIP.updateSourceIp.
 */
package com.adventnet.fa.server.policyOptimization;

import com.adventnet.fa.server.policyOptimizationHelper.Helper;

import java.util.LinkedHashMap;

public class Protocol {

	private static void singleProtocolUpdate(String[] values,
			LinkedHashMap<String, SourceIP> db) {
		if (db.containsKey(values[4])) {
			SourceIP temp = SourceIP.updateSourceIp(db.get(values[4]), values);
			db.put(values[4], temp);
		} else
			db.put(values[4], new SourceIP(values));
	}

	public static void updateProtocol(String[] values,
			LinkedHashMap<String, SourceIP> db) {
		// An "&&"-joined field is handled one service at a time, with values[5] reset to null
		// between them.
		if (values[4].contains("&&")) {
			for (String val : values[4].split("&&")) {
				values[4] = val;
				values = Helper.getInstance().extractService(values);
				singleProtocolUpdate(values, db);
				values[5] = null;
			}
		} else {
			values = Helper.getInstance().extractService(values);
			singleProtocolUpdate(values, db);
		}
	}
}
