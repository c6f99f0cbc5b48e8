/*
 * Classifies how a new rule overlaps rules already stored in a per-thread Repository tree. The
 * rule arrives as a String array whose fields 2 to 7 hold source, destination, service,
 * destination port, source port and action. The tree is keyed by service, then source, source
 * port, destination and destination port. isAnomaly walks that tree one level per stage. Each
 * stage snapshots four result lists (equal, stored covers new, new covers stored, partial
 * overlap), clears them, and extends every surviving '#'-joined path with the keys matched at the
 * next level, ending as service#srcIp#srcPort#destIp#destPort#ruleIDs. isExactRule and
 * isExactEntireRule then label those rule IDs using the nonanomaly copy that isAnomaly loads; all
 * state sits in instance fields, hence one instance per thread via anomalyStore.
 */
package com.adventnet.fa.server.policyOptimization;

import com.adventnet.fa.server.policyOptimizationHelper.Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class Anomaly {

	/**
	 * Working copy of the repository's non-anomaly rules keyed by rule ID; isAnomaly reloads it on
	 * every call and clearMemory sets it to null, so isExactRule, isExactEntireRule and their
	 * helpers only work between those two calls.
	 */
	LinkedHashMap<String, UniqueRule> nonanomaly;
	/**
	 * Result lists of '#'-joined key paths: genList when the new value covers the stored key,
	 * remList when the stored key covers the new value, bothList when they are equal, corList when
	 * they only partly overlap.
	 */
	ArrayList<String> genList;
	ArrayList<String> remList;
	ArrayList<String> corList;
	ArrayList<String> bothList;
	/**
	 * Scratch lists holding one map node's keys sorted by relation, filled by isSubsetIp,
	 * keyAllChecking and valueAllCase, read by subsetUpdate or isDestPortSubset, and emptied by
	 * tempClear after each matched path.
	 */
	ArrayList<String> tempgenList;
	ArrayList<String> tempremList;
	ArrayList<String> tempcorList;
	ArrayList<String> tempbothList;
	/**
	 * Set when one item of a comma-separated field matches nothing; it is not reset between
	 * stages, so it keeps demoting later combinations until clearMemory or initValues.
	 */
	boolean unEven;
	/**
	 * Set together with unEven when a stored key covers the new value; from then on
	 * isDestPortSubset files every match as correlated.
	 */
	boolean isCorrelated;
	String isRemovable;

	ThreadLocal<ArrayList<String>> anomalyBothList = new ThreadLocal<ArrayList<String>>() {
		protected synchronized ArrayList<String> initialValue() {
			return new ArrayList<String>();
		}
	};

	/**
	 * Empties the existing lists rather than replacing them, drops the nonanomaly copy and leaves
	 * isRemovable at "no"; isAnomaly calls this on every null return, while after a non-null
	 * return the results stay in the lists until the caller calls it.
	 */
	public void clearMemory() {
		genList.clear();
		remList.clear();
		corList.clear();
		bothList.clear();
		tempgenList.clear();
		tempremList.clear();
		tempcorList.clear();
		tempbothList.clear();
		nonanomaly = null;
		isRemovable = null;
		isCorrelated = false;
		unEven = false;
		isRemovable = "no";
	}

	/**
	 * One instance per thread, created on the first get(); the constructor is private, so this is
	 * the only way to obtain one.
	 */
	static ThreadLocal<Anomaly> anomalyStore = new ThreadLocal<Anomaly>() {
		protected synchronized Anomaly initialValue() {
			return new Anomaly();
		}
	};

	private Anomaly() {
		initValues();
	}
	/**
	 * Replaces every list with a new empty one, unlike clearMemory, which empties the lists
	 * already held; nonanomaly is left unchanged.
	 */
	public void initValues(){
	    genList=new ArrayList<String>();
	    remList=new ArrayList<String>();
	    corList=new ArrayList<String>();
	    bothList=new ArrayList<String>();
	    tempgenList=new ArrayList<String>();
	    tempremList=new ArrayList<String>();
	    tempcorList=new ArrayList<String>();
	    tempbothList=new ArrayList<String>();
	    isCorrelated=false;
	    unEven=false;
	    isRemovable="no";
	}
	
	/**
	 * Runs five stages in order: service, source, source port, destination, destination port.
	 * Returns null as soon as a stage matches nothing. Otherwise returns "yes" when remList or
	 * bothList ends with a full path, and "no" when only generalizing or correlated paths remain.
	 */
	public String isAnomaly(String val[], Repository repo) {
		String cloneVal[] = val.clone();
		// db is the tree root keyed by service; its nodes are reached through sourceIPMap,
		// srcPortMap, destMap and destPortMap in that order.
		LinkedHashMap<String, SourceIP> db = (LinkedHashMap) repo.repoDBStore.get();
		// A shallow clone: the map is new, but the UniqueRule values are the repository's own
		// objects.
		nonanomaly = (LinkedHashMap<String, UniqueRule>) repo.repoNonAnomalyStore.get().clone();
		// This stage appends to the lists as they stand, so they must be empty on entry.
		String res = isProtocolAnomaly(db, val);
		if (res == null) {
			clearMemory();
			return null;
		}
		// Snapshot in the fixed order both, rem, gen, cor; the next stage reads each position as
		// type 1 to 4, so clear() must come after the snapshot.
		ArrayList temp = cloneArrayList();
		clear();
		res = isSrcIpAnomaly(db, val, temp);
		if (res == null) {
			clearMemory();
			return null;
		}
		// Deduplicates at the cost of list order; paths repeat when several items of a
		// comma-separated field reach the same key.
		removeDuplicate();
		// The stage just run overwrote one array slot with the last item of a split value;
		// restoring from the clone gives the next stage the original fields.
		val = cloneVal.clone();
		temp = cloneArrayList();
		clear();
		res = isSrcPortAnomaly(db, val, temp);
		if (res == null) {
			clearMemory();
			return null;
		}
		removeDuplicate();
		val = cloneVal.clone();

		temp = cloneArrayList();
		clear();
		res = isDestIpAnomaly(db, val, temp);
		if (res == null) {
			clearMemory();
			return null;
		}
		removeDuplicate();
		val = cloneVal.clone();

		temp = cloneArrayList();
		clear();
		res = isDestPortAnomaly(db, val, temp);
		if (res == null) {
			clearMemory();
			return null;
		}
		// Equal paths count as removable too, so a rule identical to a stored one yields "yes".
		remList.addAll(bothList);
		removeDuplicate();
		if (!remList.isEmpty()) {
			isRemovable = "yes";
		}
		return isRemovable;
	}

	/* check for protocol based anomaly */
	private String isProtocolAnomaly(LinkedHashMap<String, SourceIP> db, String[] values) {
		// Matches the service field against top-level keys. A stored "all" covers any new service
		// (remList), and an equal key goes to bothList. A new "all" covers every stored key
		// (genList); null means no service overlaps.
		String result = null;
		if (db.containsKey("all")) {
			remList.add("all");
			result = "Success";
		}
		if (db.containsKey(values[4])) // values[4] contains the
		// service name
		{
			bothList.add(values[4]);
			result = "Success";
			// With "all" on both sides the stored "all" is equal rather than covering, so it
			// leaves remList and every other service becomes a generalization.
			if (values[4].equals("all")) {
				remList.clear();
				genList.addAll(db.keySet());
				genList.remove("all");
			}
		} else if (values[4].equals("all")) {
			genList.addAll(db.keySet());
			result = "Success";
		}
		return result;
	}

	/**
	 * For a comma-separated destination, runs singleDestIpAnomaly once per item with values[3]
	 * overwritten and banks each successful item's lists in finalList before the next item. It
	 * then merges them back, failing only if no item matched. Example: "1-5,50-60" where only 1-5
	 * matches sets unEven and still succeeds.
	 */
	private String isDestIpAnomaly(LinkedHashMap<String, SourceIP> db, String[] values, ArrayList<ArrayList<String>> list) {
		String res = "";
		if (values[3].contains(",")) {
			ArrayList<ArrayList<String>> finalList = createArrayList();
			boolean result = false;
			String[] ips = values[3].split(",");
			for (String singleIp : ips) {
				values[3] = singleIp;
				res = singleDestIpAnomaly(db, values, list);
				if (res != null) {
					finalList = appendList(finalList);
					// The single* methods judge success by whether the four lists are non-empty,
					// so leftovers from the previous item would hide a miss.
					clear();
					result = true;
				} else {
					// A failing item left the lists empty, so there is nothing to clear here.
					unEven = true;
				}
			}
			if (result) {
				moveToOriginalList(finalList);
				res = "Success";
			} else {
				res = null;
			}
		} else {
			res = singleDestIpAnomaly(db, values, list);
		}

		if (res == null) {
			return res;
		}
		return res;
	}

	/**
	 * count is the position in the previous stage's snapshot (1 both, 2 rem, 3 gen, 4 cor) and
	 * becomes the type that subsetUpdate combines with each destination key's relation.
	 */
	private String singleDestIpAnomaly(LinkedHashMap<String, SourceIP> db, String[] values, ArrayList<ArrayList<String>> list) {
		int count = 1;
		ArrayList<String> details = new ArrayList<String>();
		details.add("destIp");
		details.add(values[3]);
		for (Iterator<ArrayList<String>> it = list.iterator(); it.hasNext();) {
			ArrayList<String> temp = it.next();
			if (!temp.isEmpty()) {
				subsetUpdate(db, details, temp, count);
			}
			count++;
		}
		// The lists were cleared before this call, so any entry means this value matched at least
		// one path.
		if (bothList.isEmpty() && remList.isEmpty() && genList.isEmpty()
				&& corList.isEmpty()) {
			return null;
		}
		return "Success";
	}

	/**
	 * Same per-item splitting as isDestIpAnomaly, applied to the source field values[2].
	 */
	private String isSrcIpAnomaly(LinkedHashMap<String, SourceIP> db,
			String[] values, ArrayList<ArrayList<String>> list) {
		String res = "";
		if (values[2].contains(",")) {
			ArrayList<ArrayList<String>> finalList = createArrayList();
			boolean result = false;
			String[] ips = values[2].split(",");
			for (String singleIp : ips) {
				values[2] = singleIp;
				res = singleSrcIpAnomaly(db, values, list);
				if (res != null) {
					finalList = appendList(finalList);
					clear();
					result = true;
				} else {
					unEven = true;
				}
			}
			if (result) {
				moveToOriginalList(finalList);
				res = "Success";
			} else {
				res = null;
			}
		} else {
			res = singleSrcIpAnomaly(db, values, list);
		}

		if (res == null) {
			return res;
		}
		return res;
	};

	/**
	 * At this stage the snapshot paths are bare service keys, which subsetUpdate looks up directly
	 * in db.
	 */
	private String singleSrcIpAnomaly(LinkedHashMap<String, SourceIP> db,
			String[] values, ArrayList<ArrayList<String>> list) {
		int count = 1;
		ArrayList<String> details = new ArrayList<String>();
		details.add("srcIp");
		details.add(values[2]);
		for (Iterator<ArrayList<String>> it = list.iterator(); it.hasNext();) {
			ArrayList<String> temp = it.next();
			if (!temp.isEmpty()) {
				subsetUpdate(db, details, temp, count);
			}
			count++;
		}
		if (bothList.isEmpty() && remList.isEmpty() && genList.isEmpty()
				&& corList.isEmpty()) {
			return null;
		}
		return "Success";
	}

	/**
	 * Per-item splitting for the source port field values[6].
	 */
	private String isSrcPortAnomaly(LinkedHashMap<String, SourceIP> db,
			String[] values, ArrayList<ArrayList<String>> list) {
		String res = "";
		if (values[6].contains(",")) {
			ArrayList<ArrayList<String>> finalList = createArrayList();
			boolean result = false;
			String[] ports = values[6].split(",");
			for (String singlePort : ports) {
				values[6] = singlePort;
				res = singleSrcPortAnomaly(db, values, list);
				if (res != null) {
					finalList = appendList(finalList);
					clear();
					result = true;
				} else {
					unEven = true;
				}
			}
			if (result) {
				moveToOriginalList(finalList);
				res = "Success";
			} else {
				res = null;
			}
		} else {
			res = singleSrcPortAnomaly(db, values, list);
		}

		if (res == null) {
			return res;
		}
		return res;
	}

	private String singleSrcPortAnomaly(LinkedHashMap<String, SourceIP> db,
			String[] values, ArrayList<ArrayList<String>> list) {
		int count = 1;
		ArrayList<String> details = new ArrayList<String>();
		details.add("srcPort");
		details.add(values[6]);
		for (Iterator<ArrayList<String>> it = list.iterator(); it.hasNext();) {
			ArrayList<String> temp = it.next();
			if (!temp.isEmpty()) {
				subsetUpdate(db, details, temp, count);
			}
			count++;
		}
		if (bothList.isEmpty() && remList.isEmpty() && genList.isEmpty()
				&& corList.isEmpty()) {
			return null;
		}
		return "Success";
	}

	/**
	 * Per-item splitting for the destination port field values[5], the last stage.
	 */
	private String isDestPortAnomaly(LinkedHashMap<String, SourceIP> db,
			String[] values, ArrayList<ArrayList<String>> list) {
		String res = "";
		if (values[5].contains(",")) {
			ArrayList<ArrayList<String>> finalList = createArrayList();
			boolean result = false;
			String[] destPort = values[5].split(",");
			for (String singlePort : destPort) {
				values[5] = singlePort;
				res = singleDestPortAnomaly(db, values, list);
				if (res != null) {
					finalList = appendList(finalList);
					clear();
					result = true;
				} else {
					unEven = true;
				}
			}
			if (result) {
				moveToOriginalList(finalList);
				res = "Success";
			} else {
				res = null;
			}
		} else {
			res = singleDestPortAnomaly(db, values, list);
		}
		if (res == null) {
			return res;
		}
		return res;
	}

	/**
	 * Unlike the other stages this uses isDestPortSubset, which also appends the rule-ID field
	 * stored at the destination-port level.
	 */
	private String singleDestPortAnomaly(LinkedHashMap<String, SourceIP> db,
			String[] values, ArrayList<ArrayList<String>> list) {
		int count = 1;
		for (Iterator<ArrayList<String>> it = list.iterator(); it.hasNext();)// iterating
		// list
		// containing
		// srcip,srcport
		// destip
		// to
		// get
		// different
		// destport
		{
			ArrayList<String> temp = it.next();
			if (!temp.isEmpty()) {
				isDestPortSubset(db, values[5], temp, count);
			}
			count++;
		}
		if (bothList.isEmpty() && remList.isEmpty() && genList.isEmpty()
				&& corList.isEmpty()) {
			return null;
		}
		return "Success";
	}

	/**
	 * The four lists sit in the order both, rem, gen, cor, the same order used by appendList,
	 * moveToOriginalList and cloneArrayList.
	 */
	private ArrayList<ArrayList<String>> createArrayList() {
		ArrayList<ArrayList<String>> finalList = new ArrayList<ArrayList<String>>();
		ArrayList<String> newBoth = new ArrayList<String>();
		ArrayList<String> newRem = new ArrayList<String>();
		ArrayList<String> newGen = new ArrayList<String>();
		ArrayList<String> newCor = new ArrayList<String>();
		finalList.add(newBoth);
		finalList.add(newRem);
		finalList.add(newGen);
		finalList.add(newCor);
		return finalList;
	}

	/**
	 * Adds the current lists to the accumulator position by position; the set calls store back the
	 * same list objects they read.
	 */
	private ArrayList<ArrayList<String>> appendList(
			ArrayList<ArrayList<String>> list) {
		ArrayList<String> temp = new ArrayList<String>();
		temp = list.get(0);
		temp.addAll(bothList);
		list.set(0, temp);

		temp = list.get(1);
		temp.addAll(remList);
		list.set(1, temp);

		temp = list.get(2);
		temp.addAll(genList);
		list.set(2, temp);

		temp = list.get(3);
		temp.addAll(corList);

		list.set(3, temp);
		return list;
	}

	private void moveToOriginalList(ArrayList<ArrayList<String>> finalList) {
		bothList.addAll(finalList.get(0));
		remList.addAll(finalList.get(1));
		genList.addAll(finalList.get(2));
		corList.addAll(finalList.get(3));
	}

	/**
	 * For each path service#srcIp#srcPort#destIp, sorts the keys of its destPortMap against the
	 * new port. It appends path#key#the first element of that key's value list, which isExactRule
	 * and isExactEntireRule later read as field 5, comma-separated rule IDs. Types combine as in
	 * subsetUpdate, except that a set isCorrelated forces every match to correlated.
	 */
	private void isDestPortSubset(LinkedHashMap<String, SourceIP> db,
			String value, ArrayList<String> temp, int type) {
		for (int i = 0; i < temp.size(); i++) {
			String arr[] = temp.get(i).split("#");
			LinkedHashMap<String, ArrayList> tempDestPortMap = db.get(arr[0])
					.sourceIPMap.get(arr[1]).srcPortMap.get(arr[2]).destMap
							.get(arr[3]).destPortMap;
			String res = isSubsetIp(tempDestPortMap, value);
			if (res != null)
			{
				if (unEven) {
					if (!tempbothList.isEmpty()) {
						type = 3;
					}
					if (!tempremList.isEmpty()) {
						type = 4;
						isCorrelated = true;
					}
				}
				if (isCorrelated) {
					type = 4;
				}
				if (type == 1 && !tempbothList.isEmpty()) {
					for (int k = 0; k < tempbothList.size(); k++) {
						bothList.add(temp.get(i) + "#" + tempbothList.get(k)
								+ "#" + tempDestPortMap.get(tempbothList.get(k))
										.get(0));
						// When the node also holds "all", a second entry keeps the matched key but
						// takes the first element stored under "all".
						if (tempDestPortMap.containsKey("all")) {
							bothList.add(temp.get(i) + "#" + tempbothList.get(k)
									+ "#" + tempDestPortMap.get("all").get(0));
						}
					}

				}
				if (type == 2 && !tempbothList.isEmpty()) {
					for (int k = 0; k < tempbothList.size(); k++) {
						remList.add(temp.get(i) + "#" + tempbothList.get(k)
								+ "#" + tempDestPortMap.get(tempbothList.get(k))
										.get(0));
						if (tempDestPortMap.containsKey("all")) {
							remList.add(temp.get(i) + "#" + tempbothList.get(k)
									+ "#" + tempDestPortMap.get("all").get(0));
						}
					}

				}
				if (type == 3 && !tempbothList.isEmpty()) {
					for (int k = 0; k < tempbothList.size(); k++) {
						genList.add(temp.get(i) + "#" + tempbothList.get(k)
								+ "#" + tempDestPortMap.get(tempbothList.get(k))
										.get(0));
						if (tempDestPortMap.containsKey("all")) {
							genList.add(temp.get(i) + "#" + tempbothList.get(k)
									+ "#" + tempDestPortMap.get("all").get(0));
						}
					}

				}
				if ((type == 1 || type == 2) && !tempremList.isEmpty()) {
					for (int k = 0; k < tempremList.size(); k++) {
						remList.add(temp.get(i) + "#" + tempremList.get(k) + "#"
								+ tempDestPortMap.get(tempremList.get(k)).get(0));
						if (tempDestPortMap.containsKey("all")) {
							remList.add(temp.get(i) + "#" + tempremList.get(k)
									+ "#" + tempDestPortMap.get("all").get(0));
						}
					}

				}
				if ((type == 1 || type == 3) && !tempgenList.isEmpty()) {
					for (int k = 0; k < tempgenList.size(); k++) {
						genList.add(temp.get(i) + "#" + tempgenList.get(k) + "#"
								+ tempDestPortMap.get(tempgenList.get(k)).get(0));
						if (tempDestPortMap.containsKey("all")) {
							genList.add(temp.get(i) + "#" + tempgenList.get(k)
									+ "#" + tempDestPortMap.get("all").get(0));
						}
					}

				}
				if (type == 4 && !tempbothList.isEmpty()) {
					for (int k = 0; k < tempbothList.size(); k++) {
						corList.add(temp.get(i) + "#" + tempbothList.get(k) + "#"
								+ tempDestPortMap.get(tempbothList.get(k)).get(0));
						if (tempDestPortMap.containsKey("all")) {
							corList.add(temp.get(i) + "#" + tempbothList.get(k)
									+ "#" + tempDestPortMap.get("all").get(0));
						}
					}

				}
				if ((type == 2 || type == 4) && !tempgenList.isEmpty()) {
					for (int k = 0; k < tempgenList.size(); k++) {
						corList.add(temp.get(i) + "#" + tempgenList.get(k) + "#"
								+ tempDestPortMap.get(tempgenList.get(k)).get(0));
						if (tempDestPortMap.containsKey("all")) {
							corList.add(temp.get(i) + "#" + tempgenList.get(k)
									+ "#" + tempDestPortMap.get("all").get(0));
						}
					}

				}
				if ((type == 3 || type == 4) && !tempremList.isEmpty()) {
					for (int k = 0; k < tempremList.size(); k++) {
						corList.add(temp.get(i) + "#" + tempremList.get(k) + "#"
								+ tempDestPortMap.get(tempremList.get(k)).get(0));
						if (tempDestPortMap.containsKey("all")) {
							corList.add(temp.get(i) + "#" + tempremList.get(k)
									+ "#" + tempDestPortMap.get("all").get(0));
						}
					}

				}
				if (!tempcorList.isEmpty()) {
					for (int k = 0; k < tempcorList.size(); k++) {
						corList.add(temp.get(i) + "#" + tempcorList.get(k) + "#"
								+ tempDestPortMap.get(tempcorList.get(k)).get(0));
						if (tempDestPortMap.containsKey("all")) {
							corList.add(temp.get(i) + "#" + tempcorList.get(k)
									+ "#" + tempDestPortMap.get("all").get(0));
						}
					}

				}
				tempClear();
			}
		}
	}

	/**
	 * details names the level and carries the new value; each path is split on '#' to walk db down
	 * to that level's map, whose keys isSubsetIp sorts into the temp lists. The path's type and
	 * each key's relation then combine: equal at every level stays both; equal or narrower stays
	 * rem; equal or wider stays gen; any mix or partial overlap becomes cor.
	 */
	private void subsetUpdate(LinkedHashMap<String, SourceIP> db,
			ArrayList<String> details, ArrayList<String> temp, int type) {
		for (int i = 0; i < temp.size(); i++) {
			String arr[] = temp.get(i).split("#");
			String res = null;
			// At the source stage the whole path is one service key, so temp.get(i) is used
			// instead of arr[0].
			if (details.get(0).equals("srcIp")) {
				res = isSubsetIp(db.get(temp.get(i)).sourceIPMap,
						details.get(1));
			}
			if (details.get(0).equals("srcPort")) {
				res = isSubsetIp(db.get(arr[0]).sourceIPMap.get(arr[1]).srcPortMap,
						details.get(1));
			}
			if (details.get(0).equals("destIp")) {
				res = isSubsetIp(
						db.get(arr[0]).sourceIPMap.get(arr[1]).srcPortMap
								.get(arr[2]).destMap,
						details.get(1));
			}
			// Worked case: a path from remList (type 2) with an equal key (tempbothList) or a
			// covering key (tempremList) stays in remList as path#key, but one with a narrower key
			// (tempgenList) moves to corList.
			if (res != null){
				// With unEven set, a path with any equal key is demoted to gen and one with a
				// covering key to cor; the second test wins when both hold.
				if (unEven) {
					if (!tempbothList.isEmpty()) {
						type = 3;
					}
					if (!tempremList.isEmpty()) {
						type = 4;
						isCorrelated = true;
					}
				}
				
				if (type == 1 && !tempbothList.isEmpty()) {
					for (int k = 0; k < tempbothList.size(); k++) {
						bothList.add(temp.get(i) + "#" + tempbothList.get(k));
					}
				}
				if (type == 2 && !tempbothList.isEmpty()) {
					for (int k = 0; k < tempbothList.size(); k++) {
						remList.add(temp.get(i) + "#" + tempbothList.get(k));
					}
				}
				if (type == 3 && !tempbothList.isEmpty()) {
					for (int k = 0; k < tempbothList.size(); k++) {
						genList.add(temp.get(i) + "#" + tempbothList.get(k));
					}
				}
				if ((type == 1 || type == 2) && !tempremList.isEmpty()) {
					for (int k = 0; k < tempremList.size(); k++) {
						remList.add(temp.get(i) + "#" + tempremList.get(k));
					}
				}
				if ((type == 1 || type == 3) && !tempgenList.isEmpty()) {
					for (int k = 0; k < tempgenList.size(); k++) {
						genList.add(temp.get(i) + "#" + tempgenList.get(k));
					}
				}
				if (type == 4 && !tempbothList.isEmpty()) {
					for (int k = 0; k < tempbothList.size(); k++) {
						corList.add(temp.get(i) + "#" + tempbothList.get(k));
					}
				}
				if ((type == 2 || type == 4) && !tempgenList.isEmpty()) {
					for (int k = 0; k < tempgenList.size(); k++) {
						corList.add(temp.get(i) + "#" + tempgenList.get(k));
					}
				}
				if ((type == 3 || type == 4) && !tempremList.isEmpty()) {
					for (int k = 0; k < tempremList.size(); k++) {
						corList.add(temp.get(i) + "#" + tempremList.get(k));
					}
				}
				if (!tempcorList.isEmpty()) {
					for (int k = 0; k < tempcorList.size(); k++) {
						corList.add(temp.get(i) + "#" + tempcorList.get(k));
					}
				}
				tempClear();
			}
		}
	}

	/**
	 * Sorts map keys against a port like isSubsetIp but without its early stop. A value counts as
	 * a name when it has no '-' and is not all digits. Names are compared only for equality or for
	 * a new "all", which makes every key a generalization.
	 */
	public String isSubsetPort(LinkedHashMap map, String port) {
		Iterator i = map.entrySet().iterator();
		boolean flag = false;
		boolean isString = isString(port);
		while (i.hasNext()) {
			Map.Entry e = (Map.Entry) i.next();
			String key = (String) e.getKey();
			if (isString || isString(key)) {
				if (key.equals(port)) {
					tempbothList.add(key);
					flag = true;
				} else if (port.equals("all")) {
					tempgenList.add(key);
					flag = true;
				} else if (port.equals("all")) {
					tempremList.add(key);
					flag = true;
				}
			} else if (!isString && !isString(key)) {
				if (key.equals(port)) {
					tempbothList.add(key);
					flag = true;
				} else if (isContain(port, key, "1")) {
					tempgenList.add(key);
					flag = true;
				} else if (isContain(key, port, "1")) {
					tempremList.add(key);
					flag = true;
				} else if (isCorrelated(key, port)) {
					tempcorList.add(key);
					flag = true;
				}
			}
		}
		if (!flag) {
			return null;
		}
		return "Success";
	}

	/**
	 * A new "all" covers every key, so all go to tempgenList except a first key that is itself
	 * "all", which counts as equal; the first next() needs a non-empty map.
	 */
	String valueAllCase(LinkedHashMap map, String ip) {
		Iterator<?> i = map.entrySet().iterator();
		Map.Entry e = (Map.Entry) i.next();// checking first key
		String key = (String) e.getKey();
		if (key.equals(ip)) {
			tempbothList.add(key);
		} else {
			tempgenList.add(key);
		}
		while (i.hasNext()) {
			e = (Map.Entry) i.next();
			key = (String) e.getKey();
			tempgenList.add(key);
		}
		return "Success";

	}

	/**
	 * Sorts only the first key of a node: a stored "all" covers the new value, and range keys are
	 * examined only when their upper bound reaches the new lower bound. Example: key 10-20, new
	 * 15-30 are neither equal nor nested, but 15 lies in 10-20, so the key goes to tempcorList.
	 */
	public boolean keyAllChecking(String key, String ip) {
		boolean flag = false;
		if (key.equals("all")) {
			tempremList.add(key);
			flag = true;
		} else if (key.equals(ip)) {
			tempbothList.add(key);
			flag = true;
		} else if (isInitial(ip, key)) {
			if (isContain(ip, key, "1")) {
				tempgenList.add(key);
				flag = true;
			} else if (isContain(key, ip, "1")) {
				tempremList.add(key);
				flag = true;
			} else if (isCorrelated(key, ip)) {
				tempcorList.add(key);
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Walks the keys in map order, stopping at the first key whose lower bound exceeds the new
	 * upper bound, so keys after it are never examined. Returns null when no key was sorted, in
	 * which case the temp lists are untouched.
	 */
	public String isSubsetIp(LinkedHashMap map, String ip) {
		if (ip.equals("all")) {
			return valueAllCase(map, ip);
		} else {
			// Quick reject: unless the node holds "all", the span from the first key's lower bound
			// to the last key's upper bound must overlap the new range.
			if (!isPossible(map, ip)) {
				return null;
			}
			boolean flag = false, breakPoint = false, block = false;
			Iterator<?> i = map.entrySet().iterator();

			Map.Entry e = (Map.Entry) i.next();// checking first key
			String key = (String) e.getKey();
			flag = keyAllChecking(key, ip);
			// A first key that covers the new value, "all" included, sets block, so every later
			// key is sorted without the isInitial test.
			if (flag && !tempremList.isEmpty()) {
				block = true;
			}
			while (i.hasNext()) {
				e = (Map.Entry) i.next();
				key = (String) e.getKey();
				if (key.equals(ip)) {
					tempbothList.add(key);
					flag = true;
					continue;
				} else if (block || isInitial(ip, key)) {
					block = true;
					if (isFinal(ip, key)) {
						break;
					}
					if (isContain(ip, key, "1")) {
						tempgenList.add(key);
						flag = true;
					} else if (isContain(key, ip, "1")) {
						tempremList.add(key);
						flag = true;
					} else if (isCorrelated(key, ip)) {
						tempcorList.add(key);
						flag = true;
					}
				}
			}
			if (!flag)
			{
				return null;
			}
			return "Success";
		}
	}

	/**
	 * True when key starts after value ends, e.g. key 40-50 against value 10-30.
	 */
	boolean isFinal(String value, String key) {
		return Long.valueOf(key.split("-")[0]) > Long.valueOf(value.split("-")[1]);
	}

	/**
	 * True when key ends at or after value starts; key 1-5 against value 10-30 is false, so such a
	 * key is passed over.
	 */
	boolean isInitial(String value, String key) {
		return Long.valueOf(key.split("-")[1]) >= Long.valueOf(
						value.split("-")[0]);
	}

	/**
	 * For keys 1-5, 8-9, 20-30 the span is 1-30; overlap is tested both ways because isCorrelated
	 * alone misses a span lying strictly inside value.
	 */
	boolean isPossible(LinkedHashMap map, String value) {
		if (map.containsKey("all")) {
			return true;
		}
		List<String> keySet = new ArrayList<String>(map.keySet());
		String mapKey = (keySet.get(0)).split("-")[0] + "-"
				+ (keySet.get(keySet.size() - 1)).split("-")[1];
		return isCorrelated(mapKey, value) || isCorrelated(value, mapKey);
	}

	/**
	 * An operand containing "all" always correlates; otherwise this checks only whether an
	 * endpoint of ip2 lies inside ip1.
	 */
	private boolean isCorrelated(String ip1, String ip2) {
		if (ip1.contains("all") || ip2.contains("all")) {
			return true;
		}
		return isContain(ip1, ip2, "2");
	}

	/**
	 * Values are "min-max" ranges parsed as long. Type "1" asks whether oldValue wholly contains
	 * newValue (1-10 contains 3-5). Any other type asks whether an endpoint of newValue falls
	 * inside oldValue: 1-10 and 8-20 yes, but 1-10 and 0-20 no, so callers test both orders.
	 */
	private boolean isContain(String oldValue, String newValue, String type) {
		if (oldValue.equals("all"))// if
		// oldvalue=all,then
		// it'll contain
		// newvalue
		{
			return true;
		}
		if (newValue.equals("all")) {
			return false;
		}
		long min1 = Long.valueOf(oldValue.split("-")[0]);
		long max1 = Long.valueOf(oldValue.split("-")[1]);
		long min2 = Long.valueOf(newValue.split("-")[0]);
		long max2 = Long.valueOf(newValue.split("-")[1]);
		if (type.equals("1")) {
			return (min1 <= min2 && max1 >= max2);
		}
		return ((min1 <= min2 && min2 <= max1)
				|| (min1 <= max2 && max2 <= max1));
	}

	private void clear() {
		remList.clear();
		bothList.clear();
		corList.clear();
		genList.clear();
	}

	private void tempClear() {
		tempbothList.clear();
		tempgenList.clear();
		tempremList.clear();
		tempcorList.clear();
	}

	/**
	 * Reassigns each field, although removeIndividual returns the same list object it was given.
	 */
	private void removeDuplicate() {
		bothList = removeIndividual(bothList);
		remList = removeIndividual(remList);
		genList = removeIndividual(genList);
		corList = removeIndividual(corList);

	}

	/**
	 * After deduplication the order follows HashSet iteration, not insertion.
	 */
	private ArrayList<String> removeIndividual(ArrayList<String> list) {
		HashSet<String> duplicate = new HashSet<String>(list);
		list.clear();
		list.addAll(duplicate);
		return list;
	}

	/**
	 * Shallow copies, so the next stage can clear and refill the live lists while iterating these.
	 */
	private ArrayList cloneArrayList() {
		ArrayList cloneFinal = new ArrayList<ArrayList<String>>();
		ArrayList<String> cloneBoth = (ArrayList<String>) bothList.clone();
		ArrayList<String> cloneRem = (ArrayList<String>) remList.clone();
		ArrayList<String> cloneGen = (ArrayList<String>) genList.clone();
		ArrayList<String> cloneCor = (ArrayList<String>) corList.clone();

		cloneFinal.add(cloneBoth);
		cloneFinal.add(cloneRem);
		cloneFinal.add(cloneGen);
		cloneFinal.add(cloneCor);
		return cloneFinal;
	}

	/**
	 * "80" and "1-5" count as numeric; "all" or any name counts as a string.
	 */
	boolean isString(String value) {
		if (value.contains("-")) {
			return false;
		}
		return !value.matches("\\d+");
	}

	/**
	 * Gathers every rule ID from field 5 of the paths, comma-split and deduplicated, and keeps
	 * those that truly overlap the new rule. An overlapping rule whose action differs from the new
	 * one, with one side "deny", is reported as ID@Correlation; any other is merged with the new
	 * rule in the repository grouping map. Returns the reports joined by " and ", or null.
	 */
	public String isExactRule(ArrayList<String> list, String values[], int method) {
		String result = null;
		TreeSet<String> action = new TreeSet<String>();
		values[7] = values[7].trim();
		Set<String> finalList = new TreeSet<>();
		HashSet<String> processSet = new HashSet<String>();
		for (String rules : list) {
			processSet.addAll(Arrays.asList(rules.split("#")[5].split(",")));
		}
		String ruleID = null;
		for (Iterator iterator = processSet.iterator(); iterator.hasNext();) {
			ruleID = (String) iterator.next();
			result = isNotDisjoint(ruleID, values);
			if (result != null) {
				action.add(values[7]);
				action.add(result);
				// Two distinct actions leave two set elements; equal actions collapse to one, and
				// "deny" must be one of the pair.
				if (action.size() == 2 && action.contains("deny")) {
					finalList.add(ruleID + "@Correlation");
				} else {
					updateGrouping(values[0], values[7].trim(), ruleID);
				}
				action.clear();
			}
		}
		if (finalList.isEmpty()) {
			return null;
		}
		return Helper.getInstance().join(finalList, " and ");
	}

	/**
	 * Labels rule IDs by relation under method: 1 means stored covers new, 2 means new covers
	 * stored, others mean overlap. Each distinct ID field is handled once. A field with several
	 * IDs is narrowed to those overlapping the new rule; IDs qualifying alone are reported
	 * individually and the rest are tested together by specialExactRule. Failing paths go to
	 * corList with the ID field rewritten.
	 */
	public String isExactEntireRule(ArrayList<String> list, String values[], int method) {
		String result;
		String listString = "";
		TreeSet<String> action = new TreeSet<>();
		action.add(values[7].trim());
		Set<String> finalList = new TreeSet<>();
		boolean isCor = false;
		HashSet<String> processSet = new HashSet<String>();
		for (String rules : list) {
			listString = "";
			String ruleID = rules.split("#")[5];
			if (processSet.contains(ruleID)) {
				continue;
			}
			processSet.add(ruleID);
			result = "";
			boolean isContainsComma = false;
			if (ruleID.contains(",")) {
				isContainsComma = true;
				// Actions of all overlapping IDs enter action here, including IDs later reported
				// on their own.
				for (String splitRule : ruleID.split(",")) {
					result = isNotDisjoint(splitRule, values);
					if (result !=null) {
						listString = listString + "," + splitRule;
						action.add(result);
					}
				}
				// A group none of whose parts overlaps the new rule gives no anomaly; otherwise the
				// leading comma is removed from the joined IDs.
				if (listString.equals("")) {
					continue;
				}
				listString = listString.substring(1, listString.length());
				// Several IDs overlap: each that qualifies alone is reported with its own type,
				// and the rest are re-joined into listString.
				if (listString.contains(",")) {
					boolean splCase = false;
					String allRules[] = listString.split(",");
					listString = "";
					for (String singleRule : allRules) {
						result = isExactRule(singleRule, values, method);
						if (result != null) {
							String type=getAnomalyType(singleRule, values[7], method);
							finalList.add(singleRule+"@"+type);
							splCase = true;
						}
						else
						{
							listString=listString+","+singleRule;
						}
					}
					if(!listString.equals("")){
						
						listString=listString.substring(1,listString.length());
						// Only one ID remains, so it falls through to the single-rule check below
						// with the path's ID field replaced by it.
						if(!listString.contains(","))
						{
							isContainsComma=false;
							rules=rules.replace(ruleID,listString);
							ruleID=listString;
							listString="";
						}
						else if (specialExactRule(listString, values, method)) {
							// The IDs reported alone had added their actions to action, so the set
							// is rebuilt from the new action and the remaining IDs' actions only.
							if (splCase) {
								action.clear();
								action.add(values[7]);
								for (String r : listString.split(",")) {
									UniqueRule uni = nonanomaly.get(r);
									action.add(uni.condn);
								}
							}
							action.add(values[7]);
						}
						else 
						{
							// The remaining IDs together fail the test, so the path, its ID field
							// reduced to them, is kept as correlated and gets no label.
							isCor=true;
							corList.add(rules.replace(ruleID,listString));
							listString = "";
						}
					}
				}
				else{
					// Exactly one ID overlapped; it continues as a single-rule case.
					isContainsComma=false;
					rules=rules.replace(ruleID,listString);
					ruleID=listString;
					listString="";
					
				}
				
			}
			// isExactRule returns the new action for an ID missing from nonanomaly, so such an ID
			// still gets a label.
			if (!isContainsComma) {
				result = isExactRule(ruleID, values, method);
				if (result != null) {
					listString = ruleID;
					action.add(result);
				} else {
					isCor = true;
					corList.add(rules);
				}
			}
			String type = null;
			if (!listString.equals("")) {
				// With method 1, a stored "deny" against any other new action gives Shadow, and
				// equal actions give Redundancy; other methods give Generalization or Reverse
				// instead.
				if (action.size() == 2 && action.contains("deny")) {
					if (method == 1) {
						type = "Shadow";
					} else {
						type = "Generalization";
					}
				} else {
					if (method == 1) {
						type = "Redundancy";
					} else {
						type = "Reverse";
					}
				}
			}
			// Reset to the new action alone for the next path.
			action.clear();
			action.add(values[7].trim());
			if (type == null) {
				continue;
			}
			listString = listString.trim() + "@" + type;
			finalList.add(listString.trim());
		}
		// corList received entries, so all four lists are deduplicated.
		if (isCor) {
			removeDuplicate();
		}
		if (finalList.isEmpty()) {
			return null;
		}
		return Helper.getInstance().join(finalList, " and ");
	}

	/**
	 * Same mapping as the end of isExactEntireRule, applied to one stored rule's action; the rule
	 * must be present in nonanomaly.
	 */
	private String getAnomalyType(String rule,String currentAction,int method){
		UniqueRule unique = nonanomaly.get(rule);
		Set<String> actions = new TreeSet<>();
		actions.add(currentAction);
		actions.add(unique.condn);
		if (actions.size() == 2 && actions.contains("deny")) {
			if (method == 1) {
				return "Shadow";
			} else {
				return "Generalization";
			}
		} else {
			if (method == 1) {
				return "Redundancy";
			} else {
				return "Reverse";
			}
		}
		
	}
	/**
	 * Merges several stored rules into one: their source and destination values are joined with
	 * commas, their portInfo entries split on "&&" and collected sorted, and the results regrouped
	 * through Helper. The merged rule is then checked like a single rule: method 1 needs it to
	 * cover the new rule, method 2 to be covered by it, other methods only to overlap.
	 */
	private boolean specialExactRule(String rules, String values[], int method) {
		StringBuilder srcIp = new StringBuilder();
		StringBuilder destIp = new StringBuilder();
		TreeSet<String> service = new TreeSet<>();
		for (String rule : rules.split(",")) {
			UniqueRule unique = nonanomaly.get(rule);
			srcIp.append(unique.src_ip);
			srcIp.append(",");
			destIp.append(unique.dest_ip);
			destIp.append(",");
			for (String s : unique.portInfo.split("&&")) {
				service.add(s);
			}
		}
		Helper helper = Helper.getInstance();
		String source = helper
				.toGroupIPInstance(srcIp.substring(0, srcIp.length() - 1));
		String destination = helper
				.toGroupIPInstance(destIp.substring(0, destIp.length() - 1));

		ArrayList<ArrayList> services = helper.toGroupServicesInstance(service);
		if (method == 1) {
			if (!(containsALLRule(source, values[2]))
					|| !(containsALLRule(destination, values[3]))
					|| !(containServiceRem(services, values))) {
				return false;
			}
		} else if (method == 2) {
			if (!(containsALLRule(values[2], source))
					|| !(containsALLRule(values[3], destination))
					|| !(containService(values, services))) {
				return false;
			}
		} else {
			if (!(isCorrelatedIp(source, values[2]))
					|| !(isCorrelatedIp(destination, values[3]))
					|| !(isCorrelatedService(services, values))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the stored action when the rule overlaps the new one on source, destination and some
	 * service entry, else null; unknown IDs give null. The cheap span checks run first, the
	 * item-by-item checks only after they pass.
	 */
	private String isNotDisjoint(String rule, String values[]) {
		if (!nonanomaly.containsKey(rule)) {
			return null;
		}
		UniqueRule unique = nonanomaly.get(rule);
		if (!canGoFurther(unique.src_ip, values[2])) {
			return null;
		}
		if (!canGoFurther(unique.dest_ip, values[3])) {
			return null;
		}
		if (!canGoService(unique.service, values)) {
			return null;
		}
		if (!(isCorrelatedIp(unique.src_ip, values[2]))
				|| !(isCorrelatedIp(unique.dest_ip, values[3]))
				|| !(isCorrelatedService(unique.service, values))) {
			return null;
		}
		return unique.condn;

	}

	/**
	 * Each service entry is [service, destination port, source port]. True when some entry's
	 * service matches (either side "all", or equal) and both its port spans overlap the new ports.
	 */
	private boolean canGoService(ArrayList<ArrayList> newService,
			String values[]) {
		for (ArrayList<String> tempNew : newService) {
			if (tempNew.get(0).equals("all") || values[4].equals("all")
					|| values[4].equals(tempNew.get(0))) {
				if (!canGoFurther(tempNew.get(1), values[5])
						|| !canGoFurther(tempNew.get(2), values[6])) {
					continue;
				}
			} else {
				continue;
			}
			return true;
		}
		return false;
	}

	/**
	 * Collapses a comma list to one span from its first item's lower bound to its last item's
	 * upper bound ("1-5,10-20" becomes "1-20"), then tests overlap both ways; "all" on either side
	 * passes.
	 */
	boolean canGoFurther(String value1, String value2) {
		if ("all".equals(value1) || "all".equals(value2)) {
			return true;
		}
		if (value1.contains(",")) {
			String splitValue1[] = value1.split(",");
			value1 = splitValue1[0].split("-")[0]
					+ "-"
					+ splitValue1[splitValue1.length - 1].split("-")[1];
		}
		if (value2.contains(",")) {
			String splitValue2[] = value2.split(",");
			value2 = splitValue2[0].split("-")[0]
					+ "-"
					+ splitValue2[splitValue2.length - 1].split("-")[1];
		}
		return (isCorrelated(value1, value2) || isCorrelated(value2, value1));
	}

	/**
	 * Records that currentRule shares a group with the stored IDs. An existing key is re-keyed
	 * with the new ID and action appended. Otherwise a key is built from the stored IDs and
	 * currentRule in TreeMap string order, actions joined in the same order: stored "5" with
	 * "deny" plus current "12" with "accept" gives key "12,5", value "accept,deny".
	 */
	private void updateGrouping(String currentRule, String action, String rules) {
		Repository repo = Repository.getInstance();
		TreeMap<String, String> groupList = new TreeMap<>();
		if (repo.repoGroupingMapStore.get().containsKey(rules)) {
			String oldActions = repo.repoGroupingMapStore.get().get(rules);
			repo.repoGroupingMapStore.get().remove(rules);
			repo.repoGroupingMapStore.get().put(rules + "," + currentRule,
					oldActions + "," + action);
		} else {
			for (String rule : rules.split(",")) {
				UniqueRule unique = nonanomaly.get(rule);
				groupList.put(rule, unique.condn);
			}
			groupList.put(currentRule, action);
			Iterator<Map.Entry<String, String>> itr = groupList.entrySet()
					.iterator();
			Map.Entry<String, String> entry = itr.next();
			String groupedRule = entry.getKey();
			String groupedStatus = entry.getValue();
			while (itr.hasNext()) {
				entry = itr.next();
				groupedRule = groupedRule + "," + entry.getKey();
				groupedStatus = groupedStatus + "," + entry.getValue();
			}
			repo.repoGroupingMapStore.get().put(groupedRule, groupedStatus);
		}

	}

	/**
	 * Method 1 needs the stored rule to cover the new one on source, destination and service,
	 * method 2 the reverse, other methods only overlap. Returns the stored action, null on
	 * failure, or the new action for an ID missing from nonanomaly.
	 */
	private String isExactRule(String rule, String values[], int method) {
		if (!nonanomaly.containsKey(rule)) {
			return values[7];
		}
		UniqueRule unique = nonanomaly.get(rule);
		if (method == 1) {
			if (!(containsALLRule(unique.src_ip, values[2]))
					|| !(containsALLRule(unique.dest_ip, values[3]))
					|| !(containServiceRem(unique.service, values))) {
				return null;
			}
		} else if (method == 2) {
			if (!(containsALLRule(values[2], unique.src_ip))
					|| !(containsALLRule(values[3], unique.dest_ip))
					|| !(containService(values, unique.service))) {
				return null;
			}
		} else if (!(isCorrelatedIp(unique.src_ip, values[2]))
				|| !(isCorrelatedIp(unique.dest_ip, values[3]))
				|| !isCorrelatedService(unique.service, values)) {
			return null;
		}
		return unique.condn;

	}

	/**
	 * Same entry matching as canGoService, but ports are compared item by item with isCorrelatedIp
	 * instead of as spans.
	 */
	private boolean isCorrelatedService(ArrayList<ArrayList> newService,
			String[] values) {
		for (ArrayList<String> tempNew : newService) {
			if (tempNew.get(0).equals("all") || values[4].equals("all")
					|| values[4].equals(tempNew.get(0))) {
				if (!isCorrelatedIp(tempNew.get(1), values[5])
						|| !isCorrelatedIp(tempNew.get(2), values[6])) {
					continue;
				}
			} else {
				continue;
			}
			return true;
		}
		return false;
	}

	/**
	 * With commas on either side, true when any pair of items overlaps, e.g. "1-5,40-50" and
	 * "45-60" through 40-50; single values match on "all", equality, or overlap tested both ways.
	 */
	private boolean isCorrelatedIp(String oldValues, String newValues) {
		if (oldValues.contains(",") || newValues.contains(",")) {
			for (String oldValue : oldValues.split(",")) {
				for (String newValue : newValues.split(",")) {
					if (isCorrelatedIp(oldValue, newValue)) {
						return true;
					}
				}
			}
		} else {
			if (oldValues.equals("all") || newValues.equals("all")) {
				return true;
			}
			// Equality is checked before any parsing, so identical values match even when they are
			// not ranges.
			if (oldValues.equals(newValues)) {
				return true;
			}
			return isContain(oldValues, newValues, "2")
					|| isContain(newValues, oldValues, "2");
		}

		return false;
	}

	/**
	 * True when every comma item of valueTwo equals or lies inside some item of valueOne:
	 * "1-10,20-30" contains "2-5,25-26" but not "2-5,40-50", failing at 40-50. "all" in valueOne
	 * covers anything; "all" in valueTwo is covered by nothing else.
	 */
	private boolean containsALLRule(String valueOne, String valueTwo) {
		if (valueOne.equals("all")) {
			return true;
		}
		if (valueTwo.equals("all")) {
			return false;
		}
		boolean flag = false, res = false;
		for (String str2 : valueTwo.split(",")) {
			flag = false;
			for (String str1 : valueOne.split(",")) {
				// Once flag is set, the remaining items of valueOne are skipped for this str2.
				if (!flag) {
					if (str1.equals(str2)) {
						flag = true;
					} else {
						flag = isContain(str1, str2, "1");
					}
				}
			}
			if (flag) {
				res = true;
				continue;
			}
			return false;
		}
		return res;

	}

	/**
	 * True when some stored entry covers the new service: its service is "all" or equal to the new
	 * one, and both its port values contain the new ports; a new "all" matches only a stored
	 * "all".
	 */
	private boolean containServiceRem(ArrayList<ArrayList> newService,
			String[] values) {
		for (ArrayList<String> tempNew : newService) {
			if (tempNew.get(0).equals("all") || values[4].equals(tempNew.get(0))) {
				if (!containsALLRule(tempNew.get(1), values[5])
						|| !containsALLRule(tempNew.get(2), values[6])) {
					continue;
				}
			} else {
				continue;
			}
			return true;
		}
		return false;
	}

	/**
	 * The reverse of containServiceRem: the new service, or "all", and the new ports must contain
	 * some stored entry.
	 */
	private boolean containService(String[] values,
			ArrayList<ArrayList> oldService) {
		for (ArrayList<String> tempOld : oldService) {
			if (values[4].equals("all") || values[4].equals(tempOld.get(0))) {
				if (!containsALLRule(values[5], tempOld.get(1))
						|| !containsALLRule(values[6], tempOld.get(2))) {
					continue;
				}
			} else {
				continue;
			}
			return true;
		}
		return false;
	}

}
