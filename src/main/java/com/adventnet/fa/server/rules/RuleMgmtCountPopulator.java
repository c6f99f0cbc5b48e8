/*
 * Counts rules, objects and anomalies per device and stores them as report sections. The two
 * checkAndPopulate methods expand a group id into its member devices, sum the per-device counts
 * and pass a name-to-count map to saveCounts, which finds or creates the report's check row and
 * replaces its section rows. populateRuleMgmtStatistics keeps a separate statistics row per
 * device, and getApplicableDeviceGrpIdList finds the groups whose list names a device. Every
 * public method logs its failures instead of throwing them.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.api.util.RuleExpiryScheduleUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Keeps the counts of the rule management views of a device (or device group): one
 * FWAHealthCheckDetails row per report (OverviewReport, CleanupReport, ExpiryReport,
 * OptimizationReport, ExcludedRules) with a RuleMgmtCountDetails row per section, named as the
 * rule management alerts name them (DeviceRuleAlert), and the device's RuleMgmtStatistics row.
 */
public class RuleMgmtCountPopulator {

	private static final Logger LOGGER = Logger.getLogger(RuleMgmtCountPopulator.class.getName());
	/**
	 * Actions are lowercased before they are compared with these lists, and an action in neither
	 * list counts only toward the total.
	 */
	private static final List<String> ALLOW = Arrays.asList("accept", "allow", "permit", "pass");
	private static final List<String> DENY = Arrays.asList("deny", "drop", "reject", "block");

	/** Recounts one report of the device (a device group when isDeviceGroup is true). */
	public static void checkAndPopulateDetails(Long id, String reportName, Boolean isDeviceGroup) {
		try {
			// Boolean.TRUE.equals treats a null flag as a single device.
			boolean group = Boolean.TRUE.equals(isDeviceGroup);
			Map<String, Long> counts = new LinkedHashMap<String, Long>();
			// For a group, each member's counts are summed by key. A group with no members, or an
			// unknown report name, yields an empty map, which leaves the check row with no
			// sections.
			for (Long rid : group ? getGroupDevices(id) : Arrays.asList(id)) {
				add(counts, countsOf(rid, reportName));
			}
			saveCounts(id, group, reportName, counts);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unable to count the " + reportName + " of " + id, e);
		}
	}

	/** Recounts the excluded security rules of a device or a device group. */
	public static void checkAndPopulateExcludeRuleDetails(Long id, Boolean isDeviceGroup) {
		try {
			boolean group = Boolean.TRUE.equals(isDeviceGroup);
			long excluded = 0;
			for (Long rid : group ? getGroupDevices(id) : Arrays.asList(id)) {
				// size counts the rows fetched for each device, and these are summed, so devices
				// with 3 and 4 excluded rules give ExcludedRulesCount 7.
				excluded += DataAccess.get("ExcludedSecurityRulesDetails", new Criteria(new Column("ExcludedSecurityRulesDetails", "RID"), rid, QueryConstants.EQUAL)).size("ExcludedSecurityRulesDetails");
			}
			Map<String, Long> counts = new LinkedHashMap<String, Long>();
			counts.put("ExcludedRulesCount", excluded);
			saveCounts(id, group, "ExcludedRules", counts);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unable to count the excluded rules of " + id, e);
		}
	}

	/** The device groups whose device list holds the device. */
	public static ArrayList<Long> getApplicableDeviceGrpIdList(Long rid) {
		ArrayList<Long> groups = new ArrayList<Long>();
		try {
			// The query only narrows the candidates with a LIKE on "*"; whether a group really
			// holds the device is decided below by splitting its list.
			DataObject dobj = DataAccess.get("FWADeviceGroup", new Criteria(new Column("FWADeviceGroup", "DEVICE_LIST"), "*", QueryConstants.LIKE));
			for (Iterator itr = dobj.getRows("FWADeviceGroup"); itr.hasNext();) {
				Row row = (Row) itr.next();
				// The list is split on commas together with the spaces around them, and ids are
				// compared whole, so device 12 matches "3, 12" but not "112".
				if (Arrays.asList(((String) row.get("DEVICE_LIST")).split("\\s*,\\s*")).contains(String.valueOf(rid))) {
					groups.add((Long) row.get("GROUP_ID"));
				}
			}
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unable to find the groups of " + rid, e);
		}
		return groups;
	}

	/**
	 * The device's statistics row: "ObjectStats" counts its objects and the unused ones,
	 * "ConfigBackupStats" its stored configuration versions and the time of the latest backup.
	 */
	public static void populateRuleMgmtStatistics(Long id, String statsType) {
		try {
			// Only device rows are handled here, and IS_DEVICE_GROUP is stored and matched as the
			// string "false".
			Criteria crit = new Criteria(new Column("RuleMgmtStatistics", "ID"), id, QueryConstants.EQUAL).and(new Criteria(new Column("RuleMgmtStatistics", "IS_DEVICE_GROUP"), "false", QueryConstants.EQUAL));
			DataObject dobj = DataAccess.get("RuleMgmtStatistics", crit);
			// An existing row is updated in place, so the columns of the other statistics type
			// survive a refresh.
			Row row = dobj.isEmpty() ? new Row("RuleMgmtStatistics") : dobj.getFirstRow("RuleMgmtStatistics");
			Criteria ofDevice = new Criteria(new Column("FirewallObjects", "RID"), id, QueryConstants.EQUAL);
			if ("ObjectStats".equals(statsType)) {
				JSONObject stats = new JSONObject();
				stats.put("total", DataAccess.get("FirewallObjects", ofDevice).size("FirewallObjects"));
				// unused adds USED = 0 to the device's criteria; for example, 40 objects of which
				// 12 are unused store {"total":40,"unused":12}.
				stats.put("unused", DataAccess.get("FirewallObjects", ofDevice.and(new Criteria(new Column("FirewallObjects", "USED"), 0, QueryConstants.EQUAL))).size("FirewallObjects"));
				row.set("OBJECTS_STATS", stats.toString());
			} else if ("ConfigBackupStats".equals(statsType)) {
				JSONObject stats = new JSONObject();
				stats.put("versions", DataAccess.get("ConfigVersions", new Criteria(new Column("ConfigVersions", "RID"), id, QueryConstants.EQUAL)).size("ConfigVersions"));
				row.set("CONFIG_CHANGE_STATS", stats.toString());
				// The backup time recorded is the time of this call, not a value read from the
				// stored versions.
				row.set("LAST_CONFIG_BACKUP_TIME", System.currentTimeMillis());
			}
			// Every statsType, including an unrecognised one, refreshes UPDATED_TIME and writes
			// the row.
			row.set("UPDATED_TIME", System.currentTimeMillis());
			// isEmpty still reflects the lookup at this point because addRow has not run yet, so
			// ID and the device flag are set only on a new row.
			if (dobj.isEmpty()) {
				row.set("ID", id);
				row.set("IS_DEVICE_GROUP", "false");
				dobj.addRow(row);
			} else {
				dobj.updateRow(row);
			}
			DataAccess.update(dobj);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unable to update the " + statsType + " of " + id, e);
		}
	}

	/**
	 * Builds the section map for one device, and the LinkedHashMap's insertion order fixes the
	 * order in which the sections are written.
	 */
	private static Map<String, Long> countsOf(Long rid, String reportName) throws Exception {
		Map<String, Long> counts = new LinkedHashMap<String, Long>();
		if ("OverviewReport".equals(reportName)) {
			long total = 0, allowed = 0, denied = 0, inactive = 0, noLog = 0;
			for (Iterator itr = DataAccess.get("RuleDetails", new Criteria(new Column("RuleDetails", "RID"), rid, QueryConstants.EQUAL)).getRows("RuleDetails"); itr.hasNext();) {
				Row rule = (Row) itr.next();
				// String.valueOf turns a null ACTION into "null", which matches neither list.
				String action = String.valueOf(rule.get("ACTION")).toLowerCase();
				total++;
				allowed += ALLOW.contains(action) ? 1 : 0;
				denied += DENY.contains(action) ? 1 : 0;
				// One rule can fall into several counts: ACTION "Permit", RULE_STATUS "no" and LOG
				// "DISABLE" each add one to total, allowed, inactive and noLog.
				inactive += "No".equalsIgnoreCase((String) rule.get("RULE_STATUS")) ? 1 : 0;
				noLog += "disable".equalsIgnoreCase((String) rule.get("LOG")) ? 1 : 0;
			}
			counts.put("TotalRulesCount", total);
			counts.put("AllowedRulesCount", allowed);
			counts.put("DeniedRulesCount", denied);
			counts.put("InactiveRulesCount", inactive);
			counts.put("LoggingDisabledRulesCount", noLog);
		} else if ("CleanupReport".equals(reportName)) {
			counts.put("UnassignedInterfacesCount", (long) DeviceRuleAlert.getUnassignedCountDetails(rid, "InterfaceDetails"));
			counts.put("UnassignedObjectsCount", (long) DeviceRuleAlert.getUnassignedCountDetails(rid, "FirewallObjects"));
		} else if ("ExpiryReport".equals(reportName)) {
			ArrayList expired = RuleExpiryScheduleUtil.getInstance().getExpiryConfgiuredRules(rid, "expired", "all", false);
			// A null result from the expiry lookup counts as zero expired rules.
			counts.put("ExpiredRulesCount", expired == null ? 0L : (long) expired.size());
		} else if ("OptimizationReport".equals(reportName)) {
			// Each anomaly name becomes a section key with RulesCount appended, so Shadow becomes
			// ShadowRulesCount.
			for (String anomaly : new String[]{"Redundancy", "Generalization", "Correlation", "Shadow", "Grouping"}) {
				counts.put(anomaly + "RulesCount", (long) DeviceRuleAlert.getDeviceCountDetails(rid, anomaly));
			}
		}
		return counts;
	}

	/**
	 * Adds each count to the running total, starting missing keys at zero: {A:2} plus {A:3,B:1}
	 * gives {A:5,B:1}.
	 */
	private static void add(Map<String, Long> to, Map<String, Long> counts) {
		for (Map.Entry<String, Long> e : counts.entrySet()) {
			to.put(e.getKey(), to.getOrDefault(e.getKey(), 0L) + e.getValue());
		}
	}

	private static List<Long> getGroupDevices(Long groupId) {
		List<Long> devices = new ArrayList<Long>();
		// A null list gives no devices, entries are trimmed and blanks are skipped, so "5, ,7"
		// gives [5, 7]; a non-numeric entry throws into the caller's catch.
		String list = com.adventnet.fa.server.ResourceDetails.getGroupDevices(groupId);
		for (String id : list == null ? new String[0] : list.split(",")) {
			if (!id.trim().isEmpty()) devices.add(Long.valueOf(id.trim()));
		}
		return devices;
	}

	/** The report's check row (made when missing) gets the counts as its sections, replacing the earlier ones. */
	private static void saveCounts(Long id, boolean group, String reportName, Map<String, Long> counts) throws Exception {
		// The check row is keyed by id, the group flag as a string, and the report name, so a
		// device and a group that share an id keep separate rows.
		Criteria crit = new Criteria(new Column("FWAHealthCheckDetails", "ID"), id, QueryConstants.EQUAL)
				.and(new Criteria(new Column("FWAHealthCheckDetails", "IS_DEVICE_GROUP"), String.valueOf(group), QueryConstants.EQUAL))
				.and(new Criteria(new Column("FWAHealthCheckDetails", "REPORT_NAME"), reportName, QueryConstants.EQUAL));
		DataObject check = DataAccess.get("FWAHealthCheckDetails", crit);
		DataObject write = DataAccess.constructDataObject();
		Object checkId;
		if (check.isEmpty()) {
			Row row = new Row("FWAHealthCheckDetails");
			row.set("ID", id);
			row.set("IS_DEVICE_GROUP", String.valueOf(group));
			row.set("REPORT_NAME", reportName);
			row.set("STATUS", "done");
			write.addRow(row);
			// CHECK_ID is read from the unsaved row, and that row is written in the same
			// DataObject as the sections that refer to it.
			checkId = row.get("CHECK_ID");
		} else {
			checkId = check.getFirstValue("FWAHealthCheckDetails", "CHECK_ID");
			// The old sections are deleted before the new ones are added, so sections are replaced
			// rather than merged, and keys missing from counts disappear.
			DataAccess.delete(new Criteria(new Column("RuleMgmtCountDetails", "CHECK_ID"), checkId, QueryConstants.EQUAL));
		}
		long now = System.currentTimeMillis();
		for (Map.Entry<String, Long> e : counts.entrySet()) {
			Row row = new Row("RuleMgmtCountDetails");
			row.set("CHECK_ID", checkId);
			row.set("SECTION_NAME", e.getKey());
			// The display name is the reportDisplyName entry from the alert name map, and it falls
			// back to the key itself when either the key or that entry is missing.
			row.set("DISPLAY_SECTION_NAME", (String) DeviceRuleAlert.getAlertBasedRbbNameDetails().getOrDefault(e.getKey(), new java.util.Properties()).getOrDefault("reportDisplyName", e.getKey()));
			row.set("COUNT", e.getValue());
			row.set("UPDATED_TIME", now);
			write.addRow(row);
		}
		// Nothing from the existing check row is rewritten, so its STATUS stays as it was; only a
		// new check row gets "done".
		DataAccess.add(write);
	}
}
