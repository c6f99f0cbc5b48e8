/*
 * Reads the active rules of one rule set from RuleDetails, checks each row against the rules
 * stored before it, and writes every finding as AnomalyDetails and AnomalyRuleDetails rows.
 * loadRules drives the run. Rows come back sorted, and each time values[1] changes, clearDB
 * snapshots the finished group's anomaly, generalization, correlation and grouping maps into
 * wholeDB and resets the shared repository. populateIntoDB then turns the snapshots into rows of
 * one DataObject, constructJSON hands off to the JSON task, and clearMemory drops the helpers, so
 * a loader needs initValues again before another run.
 */
package com.adventnet.fa.server.policyOptimization;

import com.adventnet.db.persistence.SequenceGenerator;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.policyOptimizationHelper.Helper;
import com.adventnet.fa.server.policyOptimizationHelper.JSONConstructor;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.internal.SequenceGeneratorRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Loader {

	/**
	 * Set by loadRules before either query runs; both queries filter RuleDetails by it and every
	 * AnomalyDetails row stores it as RID.
	 */
	Long rID = null;
	public String deviceType = null;
	private JSONConstructor jsonConstructor = null;
	private Helper helper = null;
	private Repository repo = null;
	private Anomaly anomaly = null;
	/**
	 * Fetched per run for AnomalyDetails.AnomalyPK; each AnomalyDetails row takes one nextValue,
	 * which its AnomalyRuleDetails rows share.
	 */
	SequenceGenerator gen = null;
	public LinkedHashMap<String, String> ruleIDMap = null;
	/**
	 * Group key (values[1]) to four map copies in fixed order: removal anomalies, generalizations,
	 * correlations, grouping; populateIntoDB reads them by index.
	 */
	LinkedHashMap<String, ArrayList<LinkedHashMap>> wholeDB = null;
	/**
	 * Rule ids flagged in the current group; grouping candidates containing any of them are
	 * dropped, and clearDB empties it at each group change.
	 */
	TreeSet<String> anomalySet = null;

	private static final Logger LOGGER = Logger.getLogger(Loader.class
			.getName());

	/**
	 * ruleIDMap, anomalySet, rID and deviceType survive this, but helper and repo become null, so
	 * a second loadRules on this instance needs initValues first.
	 */
	public void clearMemory() {
		repo = null;
		anomaly = null;
		Anomaly.anomalyStore.remove();
		Grouper.grouperStore.remove();
		helper = null;
		jsonConstructor = null;
		wholeDB = null;
	}

	public void initValues() {
		helper = Helper.getInstance();
		repo = Repository.getInstance();
		anomaly = Anomaly.anomalyStore.get();
		jsonConstructor = JSONConstructor.getInstance();
		wholeDB = new LinkedHashMap<String, ArrayList<LinkedHashMap>>();
		ruleIDMap = new LinkedHashMap<String, String>();
		anomalySet = new TreeSet<String>();
	}

	public Loader() {
		initValues();
	}

	public void loadRules(Long rID, String deviceType)
			throws DataAccessException {
		anomalySet.clear();
		ruleIDMap.clear();
		gen = SequenceGeneratorRepository.get("AnomalyDetails.AnomalyPK");
		this.rID = rID;
		this.deviceType = deviceType;
		LOGGER.log(Level.INFO, "@@@Loader:::Connection DB to get data!!!");
		DataObject ruleObj = null;
		// deviceType must be non-null; only the exact string "Cisco" picks the policy-ordered
		// query, any other value the interface-ordered one.
		if (deviceType.equals("Cisco"))
			ruleObj = getCiscoRuleDetailsDO();
		else
			ruleObj = getRuleDetailsDO();
		// With no rows or a failed query the run ends here, without storing rows, building JSON or
		// calling clearMemory.
		if (ruleObj == null || ruleObj.isEmpty()) {
			LOGGER.log(Level.WARNING,
					"@@@Loader:::Unable to load Priorities from DB!!! ");
			return;
		}
		Iterator ruleItr = ruleObj.getRows("RuleDetails");
		// The first row only seeds the repository as a SourceIP (or several, via splitInitial) and
		// a UniqueRule; it is never checked for anomalies, since no rule precedes it.
		Row ruleRow = (Row) ruleItr.next();
		String[] values = helper.convertFormat(ruleRow, this);
		LOGGER.log(Level.INFO,
				"@@@Loader::: Loading data from DB is started!!! ");

		// values is reassigned from extractService, so the clone restores the raw row before the
		// UniqueRule is built from it.
		String[] cloneValues = values.clone();
		if (values[4].contains("&&")) {
			repo.splitInitial(values[4].split("&&"), values);
		} else {
			values = helper.extractService(values);
			repo.repoDBStore.get().put(values[4], new SourceIP(values));
		}
		values = cloneValues;
		repo.repoNonAnomalyStore.get().put(values[0], new UniqueRule(values));
		String lastRule = values[0];
		boolean isAnomalyFlag = false;
		String change = values[1];
		while (ruleItr.hasNext()) {
			ruleRow = (Row) ruleItr.next();
			values = helper.convertFormat(ruleRow, this);
			// A new values[1] closes the previous group, saving its findings under the old key
			// before the repository is reset; if a key reappears later, wholeDB.put replaces its
			// earlier snapshot.
			if (!change.equals(values[1])) {
				clearDB(change, lastRule);
				change = values[1];
			}
			cloneValues = values.clone();
			// isAnomaly writes values[4] and values[5] on the multi-service path, hence the clone
			// taken just before.
			isAnomalyFlag = isAnomaly(values);
			// Only rules not flagged as removal anomalies join the repository that later rows are
			// compared against; a rule id already stored keeps its first UniqueRule.
			if (!isAnomalyFlag) {
				values = cloneValues.clone();
				Protocol.updateProtocol(values, repo.repoDBStore.get());
				if (!repo.repoNonAnomalyStore.get()
						.containsKey(values[0])) {
					values = cloneValues;
					repo.repoNonAnomalyStore.get().put(values[0],
							new UniqueRule(values));
				}
			}
			lastRule = values[0];
		}
		// The loop never closes the last group, so it is saved here.
		clearDB(change, lastRule);
		populateIntoDB(wholeDB);
		LOGGER.log(Level.INFO, "BEGIN OF JSON CONSTRUCTION");
		constructJSON();
		LOGGER.log(Level.INFO, "END OF JSON CONSTRUCTION");
		clearMemory();
	}

	/**
	 * Returns true only when the rule is a removal anomaly: for one service when extractAnomaly
	 * gives "yes", for "&&"-joined services only when every part does. Example: parts giving "yes"
	 * then "no" set both flag and isCorrelated, so the result is false.
	 */
	private boolean isAnomaly(String[] values) {
		boolean flag = false;
		String[] cloneValues = values.clone();
		String isAnomaly = null;
		boolean isCorrelated = false;
		if (values[4].contains("&&")) {
			for (String service : values[4].split("&&")) {
				values[4] = service;
				values = helper.extractService(values);
				cloneValues = values.clone();
				isAnomaly = anomaly.isAnomaly(values, repo);
				isAnomaly = extractAnomaly(isAnomaly, cloneValues);
				values[5] = null;
				if (isAnomaly == null) {
					isCorrelated = true;
				} else if ("no".equals(isAnomaly)) {
					flag = true;
					isCorrelated = true;
				}
			}
			// If some part found a generalization or correlation while a removal anomaly was
			// stored for this rule, that anomaly is withdrawn and each rule set in it is paired
			// with this rule as a grouping candidate.
			if (flag && repo.repoAnomalyStore.get().containsKey(values[0])) {
				String value = repo.repoAnomalyStore.get()
						.get(values[0]);
				String newKey = "";
				String newValue = "";
				for (String diffGen : value.split(" and ")) {
					String ruleID = diffGen.split("@")[0];
					newKey = ruleID + "," + values[0];
					newValue = "";
					if (!repo.repoGroupingMapStore.get().containsKey(newKey)) {
						// Example: a stored "4,9@Shadow" for rule 12 gives newKey "4,9,12", len 3,
						// so newValue holds values[7] three times, one action per rule as
						// updateGroupingMap expects.
						int len = newKey.split(",").length;
						for (int i = 0; i < len; i++)
							newValue = newValue + "," + values[7];
						newValue = newValue.substring(1, newValue.length());
						repo.repoGroupingMapStore.get().put(newKey, newValue);
					}
				}
				repo.repoAnomalyStore.get().remove(values[0]);
				// The rule is no longer an anomaly unless a part also recorded a generalization or
				// correlation for it.
				if (!repo.repoGenAnomalyStore.get().containsKey(values[0])
						&& !repo.repoCorAnomalyStore.get().containsKey(values[0]))
					anomalySet.remove(values[0]);
			}
			// isCorrelated is set by any part that did not end as "yes", so one such part keeps
			// the rule out of the anomaly result.
			return !isCorrelated;
		}
		// Single service: both "no" (generalization or correlation recorded) and null (nothing
		// recorded) let the rule join the repository.
		values = helper.extractService(values);
		cloneValues = values.clone();
		isAnomaly = anomaly.isAnomaly(values, repo);
		isAnomaly = extractAnomaly(isAnomaly, cloneValues);
		if (isAnomaly == null)
			return false;
		else if ("no".equals(isAnomaly))
			return false;
		return true;
	}

	/**
	 * Turns the raw verdict into "yes" (exact removal anomaly recorded), "no" (generalization or
	 * correlation recorded) or null (nothing recorded), filling the stores and anomalySet on the
	 * way. A "yes" without an exact match in remList is downgraded and rechecked as "no".
	 */
	private String extractAnomaly(String isAnomaly, String[] values) {
		if (isAnomaly == null)
			return null;
		String result = null;
		if ("yes".equals(isAnomaly)) {
			String temp = anomaly.isExactEntireRule(anomaly.remList,
					values, 1);
			if (temp != null) {
				result = "yes";
				repo.repoAnomalyStore.get().put(values[0], temp);
				anomalySet.add(values[0]);
			} else {
				isAnomaly = "no";
			}
		}
		if ("no".equals(isAnomaly)) {
			if (!anomaly.genList.isEmpty()) {
				String temp = anomaly.isExactEntireRule(anomaly.genList,
						values, 2);
				if (temp != null) {
					result = "no";
					String genAlone = "";
					// For a part tagged Reverse, each rule in its rule set gets
					// values[0]+"@Redundancy" under its own id, so the stored finding reads that
					// rule as redundant because of this one; the text is appended with " and "
					// unless already present.
					if (temp.contains("Reverse")) {
						for (String diffGen : temp.split(" and ")) {
							String[] splitAnomaly = diffGen.split("@");
							if (splitAnomaly[1].contains("Reverse")) {
								for (String rule : splitAnomaly[0].split(",")) {
									String currentValue = values[0]
											+ "@Redundancy";
									if (repo.repoGenAnomalyStore.get()
											.containsKey(rule)) {
										String oldVal = repo.repoGenAnomalyStore
												.get().get(rule);
										if (!oldVal.contains(currentValue)) {
											oldVal = oldVal + " and "
													+ currentValue;
											repo.repoGenAnomalyStore
													.get()
													.put(rule,
															oldVal);
										}
									} else {
										repo.repoGenAnomalyStore
												.get()
												.put(rule,
														currentValue);
									}
									anomalySet.add(rule.trim());
								}
							} else {
								// Other parts collect with a leading " and ", which substring(5)
								// below strips; example: " and 3@Generalization" becomes
								// "3@Generalization".
								genAlone = genAlone + " and " + diffGen;
							}
						}
					} else {
						repo.repoGenAnomalyStore.get().put(values[0],
								temp);
						anomalySet.add(values[0]);
					}
					if (genAlone.contains("and")) {
						genAlone = genAlone.substring(5, genAlone.length());
						repo.repoGenAnomalyStore.get().put(values[0],
								genAlone);
						anomalySet.add(values[0]);
					}
				}
			}
			if (!anomaly.corList.isEmpty()) {
				// Correlation uses isExactRule with mode 3 and runs even when a generalization was
				// found, so one rule can be in both stores.
				String temp = anomaly.isExactRule(anomaly.corList,
						values, 3);
				if (temp != null) {
					result = "no";
					repo.repoCorAnomalyStore.get().put(values[0],
							temp);
					anomalySet.add(values[0]);
				}
			}
		}
		anomaly.clearMemory();
		return result;
	}

	/**
	 * Must run while repo and anomalySet still hold the finished group, since finalGroupingProcess
	 * reads both and they are emptied at the end. A generalization stored for a final catch-all
	 * rule (all sources, destinations and services) is discarded first.
	 */
	private void clearDB(String intface, String lastRule) {
		if (repo.repoNonAnomalyStore.get().containsKey(lastRule)
				&& isLastRule(repo.repoNonAnomalyStore.get().get(
						lastRule)))
			repo.repoGenAnomalyStore.get().remove(lastRule);
		ArrayList<LinkedHashMap> temp = new ArrayList<LinkedHashMap>();
		// Copies, so later changes to the live store maps do not reach the snapshot.
		temp.add(new LinkedHashMap(repo.repoAnomalyStore.get()));
		temp.add(new LinkedHashMap(repo.repoGenAnomalyStore.get()));
		temp.add(new LinkedHashMap(repo.repoCorAnomalyStore.get()));
		// Runs after the three anomaly copies and before the grouping copy, which therefore holds
		// the labelled groups.
		finalGroupingProcess(repo);
		temp.add(new LinkedHashMap(repo.repoGroupingMapStore.get()));
		wholeDB.put(intface, temp);
		repo.clearMemory();
		anomalySet.clear();
	}

	/**
	 * Every row goes into one DataObject written by a single DataAccess.add; a DataAccessException
	 * is printed and the method returns normally. dObj is set here, so the populate methods work
	 * only within this call.
	 */
	public void populateIntoDB(
			LinkedHashMap<String, ArrayList<LinkedHashMap>> wholeDB) {
		Set<String> keySet = wholeDB.keySet();
		try {
			dObj = DataAccess.constructDataObject();
			for (String key : keySet) {
				ArrayList<LinkedHashMap> temp = wholeDB.get(key);
				// Indexes follow clearDB's order: the first three maps share the "ruleset@type"
				// format, the fourth holds grouping labels.
				populateAnomaly(temp.get(0));
				populateAnomaly(temp.get(1));
				populateAnomaly(temp.get(2));
				populateGroupingSet(temp.get(3));

			}
			dObj = DataAccess.add(dObj);

		} catch (DataAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Links pk to every id in the comma-separated ruleset and then to rule itself, one
	 * AnomalyRuleDetails row each; each id must parse as a long.
	 */
	public void populateAnomalyRuleDetails(Object pk, String ruleset, String rule) {
		for (String key : ruleset.split(",")) {
			Row anomalyRuleRow = new Row("AnomalyRuleDetails");
			anomalyRuleRow.set("AnomalyPK", pk);
			anomalyRuleRow.set("RULEID", new Long(key));
			try {
				dObj.addRow(anomalyRuleRow);
			} catch (DataAccessException e) {
				e.printStackTrace();
			}

		}
		Row anomalyRuleRow = new Row("AnomalyRuleDetails");
		anomalyRuleRow.set("AnomalyPK", pk);
		anomalyRuleRow.set("RULEID", new Long(rule));
		try {
			dObj.addRow(anomalyRuleRow);
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
	}

	static {
		// Runs once at class load so the AnomalyDetails key generator fetched in loadRules has its
		// values set; a failure is only printed.
		try {
			TableDefinition td = MetaDataUtil
					.getTableDefinitionByName("AnomalyDetails");
			SequenceGeneratorRepository.initGeneratorValues(td);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	DataObject dObj = null;

	public void constructJSON() {
		jsonConstructor.createJSONConstructionTask(this.rID, this.deviceType);
	}

	/**
	 * Each value is one or more "ruleset@type" parts joined by " and "; each part with a non-empty
	 * rule set becomes one row. Example: key "12" with "5,7@Shadow" gives RULESET "5,7", type
	 * Shadow, text naming rule 12 shadowed by the sorted names of 5 and 7, and detail rows for 5,
	 * 7 and 12.
	 */
	public void populateAnomaly(LinkedHashMap<String, String> anomalySet) {
		Set<String> keySet = anomalySet.keySet();
		String[] value = new String[2];
		Object pk = null;

		for (String key : keySet) {
			for (String split : anomalySet.get(key).split(" and ")) {
				value = split.split("@");
				if (!value[0].equals("")) {
					pk = gen.nextValue();
					Row anomalyRow = new Row("AnomalyDetails");
					anomalyRow.set("AnomalyPK", pk);
					anomalyRow.set("RID", rID);
					anomalyRow.set("RULEID", new Long(key));
					anomalyRow.set("ANOMALYTYPE", value[1]);
					anomalyRow
							.set("ASSOCIATEDRULES",
									anomalyDesc(key, value[1],
											getRulename(value[0])));
					anomalyRow.set("RULESET", value[0]);
					try {
						dObj.addRow(anomalyRow);
					} catch (DataAccessException e) {
						e.printStackTrace();
					}

					populateAnomalyRuleDetails(pk, value[0], key);
				}
			}
		}
	}

	/**
	 * Each key is a rule set sharing one action, its value the field they differ in. The key is
	 * sorted as strings, its last id becomes RULEID and the rest RULESET; example: "9,10,3" sorts
	 * to "10,3,9", giving RULEID 9 and RULESET "10,3".
	 */
	public void populateGroupingSet(LinkedHashMap<String, String> groupingSet) {
		Set<String> keySet = groupingSet.keySet();
		String ruleID = "";
		int len = 0;
		Object pk = null;
		for (String key : keySet) {
			key = getReqOrder(key);
			len = key.split(",").length;
			ruleID = key.split(",")[len - 1];
			pk = gen.nextValue();
			Row anomalyRow = new Row("AnomalyDetails");
			anomalyRow.set("AnomalyPK", pk);
			anomalyRow.set("RID", rID);
			anomalyRow.set("RULEID", new Long(ruleID));
			anomalyRow.set("ANOMALYTYPE", "Grouping");
			anomalyRow.set("ASSOCIATEDRULES",
					grpDesc(getRulename(key), groupingSet.get(key)));

			key = removeLastKey(ruleID, key);
			anomalyRow.set("RULESET", key);
			try {
				dObj.addRow(anomalyRow);
			} catch (DataAccessException e) {
				e.printStackTrace();
			}
			populateAnomalyRuleDetails(pk, key, ruleID);
		}
	}

	/**
	 * Sorts as strings, not numbers, and collapses duplicate ids.
	 */
	private String getReqOrder(String key) {
		TreeSet<String> tree = new TreeSet<String>(Arrays.asList(key
				.split(",")));
		key = "";
		for (String t : tree)
			key = key + "," + t;
		return key.substring(1, key.length());
	}

	/**
	 * A single-id key equal to ruleID comes back unchanged.
	 */
	private String removeLastKey(String ruleID, String key) {
		if (!ruleID.equals(key)) {
			ruleID = "," + ruleID;
			key = key.replace(ruleID, "");
		}
		return key;
	}

	/**
	 * Any type other than Redundancy, Shadow or Generalization is worded as a correlation.
	 */
	public String anomalyDesc(String ruleid, String type, String ruleName) {
		String res = "";
		ruleid = ruleid.trim();
		if (type.equals("Redundancy")) {
			res += "Rule " + getName(ruleid)
					+ " is redundant because of rule " + ruleName;
		} else if (type.equals("Shadow")) {
			res += "Rule " + getName(ruleid) + " is shadowed by rule "
					+ ruleName;
		} else if (type.equals("Generalization")) {
			res += "Rule " + getName(ruleid)
					+ " is generalization of rule " + ruleName;
		} else {
			res += "Rule " + getName(ruleid) + " is correlated to rule "
					+ ruleName;
		}
		return res;
	}

	public String getName(String r) {
		return ruleIDMap.get(r);
	}

	/**
	 * Looks each id up in ruleIDMap and joins the names in sorted order, so the text need not
	 * follow the id order.
	 */
	public String getRulename(String rule) {
		TreeSet<String> rules = new TreeSet<String>();
		if (rule.contains(",")) {
			for (String r : rule.split(",")) {
				rules.add(getName(r));
			}
		} else
			rules.add(getName(rule));
		rule = helper.join(rules, ",");
		return rule;
	}

	public String grpDesc(String ruleName, String grpType) {
		ruleName = "Rule " + ruleName + " can be grouped by grouping "
				+ grpType;
		return ruleName;
	}

	/**
	 * values needs at least six entries.
	 */
	public void printLOG(String[] values) {
		LOGGER.log(Level.INFO, "{0}\t{1}\t{2}\t{3}\t{4}\t{5}\n", new Object[] {
				values[0], values[1], values[2], values[3], values[4],
				values[5] });
	}

	/**
	 * Iterates a copy because updateGroupingMap removes keys from the live map; afterwards the
	 * live map holds only the labelled groups built in result.
	 */
	private void finalGroupingProcess(Repository repo) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>(
				repo.repoGroupingMapStore.get());
		LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
		Set<String> keySet = map.keySet();
		for (String key : keySet) {
			updateGroupingMap(key, map.get(key), repo, result);
		}
		repo.repoGroupingMapStore.get().clear();
		repo.repoGroupingMapStore.get().putAll(result);
	}

	private void updateGroupingMap(String rules, String actions,
			Repository repo, LinkedHashMap<String, String> result) {
		// A candidate touching any rule flagged in this group is dropped.
		if (isUnEvenCase(rules)) {
			repo.repoGroupingMapStore.get().remove(rules);
			return;
		}
		String[] arr1 = rules.split(",");
		String[] arr2 = arr1;
		String[] action = actions.split(",");
		int len = arr1.length;
		TreeSet<String> diffSrcList = new TreeSet<String>();
		TreeSet<String> diffDstList = new TreeSet<String>();
		TreeSet<String> diffPortList = new TreeSet<String>();
		int type = 0;
		// Each pair i<j with the same action is compared. Example: rules "3,5,8" with actions
		// "allow,allow,deny" compare only 3 and 5; if they differ just in source IP, result gets
		// "3,5" labelled "source ips".
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < len; j++) {
				if (i < j && action[i].equals(action[j])) {
					type = getDiffField(
							repo.repoNonAnomalyStore.get().get(arr1[i]),
							repo.repoNonAnomalyStore.get().get(arr2[j]));
					if (type == 1) {
						diffSrcList.add(arr1[i]);
						diffSrcList.add(arr1[j]);
					} else if (type == 2) {
						diffDstList.add(arr1[i]);
						diffDstList.add(arr1[j]);
					} else if (type == 3) {
						diffPortList.add(arr1[i]);
						diffPortList.add(arr1[j]);
					}
				}
			}

		}
		// A rule can land in more than one list; an equal joined key from another candidate
		// overwrites the earlier label.
		if (!diffSrcList.isEmpty())
			result.put(helper.join(diffSrcList, ","), "source ips");
		if (!diffDstList.isEmpty())
			result.put(helper.join(diffDstList, ","), "destination ips");
		if (!diffPortList.isEmpty())
			result.put(helper.join(diffPortList, ","), "services");
		repo.repoGroupingMapStore.get().remove(rules);
	}

	// 1 = only source differs, 2 = only destination, 3 = only service; 0 otherwise
	private int getDiffField(UniqueRule rule1, UniqueRule rule2) {
		// Compares src_ip, dest_ip and portInfo; identical rules also give 0.
		int result = 0;
		int count = 0;
		if (rule1.src_ip.length() != rule2.src_ip.length()
				|| !rule1.src_ip.equals(rule2.src_ip)) {
			count++;
			result = 1;
		}
		if (rule1.dest_ip.length() != rule2.dest_ip.length()
				|| !rule1.dest_ip.equals(rule2.dest_ip)) {
			count++;
			result = 2;
		}
		if (rule1.portInfo.length() != rule2.portInfo.length()
				|| !rule1.portInfo.equals(rule2.portInfo)) {
			count++;
			result = 3;
		}
		if (count > 1)
			return 0;
		else
			return result;
	}

	/**
	 * Reads anomalySet, so it only reflects the current group before clearDB empties it.
	 */
	boolean isUnEvenCase(String ruleid) {
		for (String rule : ruleid.split(",")) {
			if (anomalySet.contains(rule))
				return true;
		}
		return false;
	}

	/**
	 * Only the first service entry is checked, and all three of its elements must be "all".
	 */
	private boolean isLastRule(UniqueRule rule) {
		return (rule.src_ip.equals("all") && rule.dest_ip.equals("all")
				&& rule.service.get(0).get(0).equals("all")
				&& rule.service.get(0).get(1).equals("all") && rule.service
				.get(0).get(2).equals("all"));
	}

	/**
	 * Active, resolved rows of rule set rID with both interfaces set, ordered by POLICYID then
	 * RULEID; interface columns are not selected. Returns null on query failure, which loadRules
	 * treats as no data.
	 */
	private DataObject getCiscoRuleDetailsDO() {
		SelectQuery dbQuery = new SelectQueryImpl(Table.getTable("RuleDetails"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "RULEID"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "RULENAME"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "POLICYID"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "GROUPED_SRCID"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "GROUPED_DSTID"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "GROUPED_PORTS"));

		dbQuery.addSelectColumn(new Column("RuleDetails", "ACTION"));

		Criteria c1 = new Criteria(new Column("RuleDetails",
				"SRC_INT"), null, QueryConstants.NOT_EQUAL);
		Criteria c2 = c1.and(new Criteria(new Column("RuleDetails",
				"DST_INT"), null, QueryConstants.NOT_EQUAL));

		Criteria c3 = c2.and(new Criteria(new Column("RuleDetails",
				"RULE_STATUS"), "Yes", QueryConstants.EQUAL));
		Criteria c = c3.and(new Criteria(new Column("RuleDetails",
				"RID"), rID, QueryConstants.EQUAL));

		Criteria c4 = new Criteria(new Column("RuleDetails",
				"IS_UNRESOLVED_DATA"), false, QueryConstants.EQUAL);
		c = c4.and(c);

		dbQuery.setCriteria(c);
		dbQuery.addSortColumn(new SortColumn("RuleDetails",
				"POLICYID", true));
		dbQuery.addSortColumn(new SortColumn("RuleDetails",
				"RULEID", true));

		try {
			return DataAccess.get(dbQuery);
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Like the Cisco query, but also drops rows whose SRC_INT or DST_INT is "Any", selects both
	 * interface columns and orders by SRC_INT, DST_INT, RULEID.
	 */
	private DataObject getRuleDetailsDO() {
		SelectQuery dbQuery = new SelectQueryImpl(Table.getTable("RuleDetails"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "RULEID"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "RULENAME"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "SRC_INT"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "DST_INT"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "GROUPED_SRCID"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "GROUPED_DSTID"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "GROUPED_PORTS"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "ACTION"));

		Criteria c1 = new Criteria(new Column("RuleDetails",
				"SRC_INT"), null, QueryConstants.NOT_EQUAL);
		Criteria c2 = c1.and(new Criteria(new Column("RuleDetails",
				"DST_INT"), null, QueryConstants.NOT_EQUAL));

		Criteria c3 = c2.and(new Criteria(new Column("RuleDetails",
				"RULE_STATUS"), "Yes", QueryConstants.EQUAL));
		Criteria c = c3.and(new Criteria(new Column("RuleDetails",
				"RID"), rID, QueryConstants.EQUAL));

		Criteria c4 = new Criteria(new Column("RuleDetails",
				"IS_UNRESOLVED_DATA"), false, QueryConstants.EQUAL);
		c = c4.and(c);
		Criteria c6 = new Criteria(new Column("RuleDetails",
				"SRC_INT"), "Any", QueryConstants.NOT_EQUAL);
		Criteria c7 = c6.and(new Criteria(new Column("RuleDetails",
				"DST_INT"), "Any", QueryConstants.NOT_EQUAL));
		c = c7.and(c);

		dbQuery.setCriteria(c);
		dbQuery.addSortColumn(new SortColumn("RuleDetails",
				"SRC_INT", true));
		dbQuery.addSortColumn(new SortColumn("RuleDetails",
				"DST_INT", true));
		dbQuery.addSortColumn(new SortColumn("RuleDetails",
				"RULEID", true));
		try {
			return DataAccess.get(dbQuery);
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

}
