package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the track of a device's rules (RuleTrackInfo) in step with its parsed rules: a rule seen
 * for the first time is added as available, a tracked rule no longer parsed becomes unavailable
 * (RULE_AVAILABILITY 0), one that comes back available again. The track id of a rule is what its
 * exclusions and risk rows refer to, so a rule keeps its id across parses.
 */
public class RuleChangeUtil {

	private static final Logger LOGGER = Logger.getLogger(RuleChangeUtil.class.getName());
	private static RuleChangeUtil instance = null;

	public static synchronized RuleChangeUtil getInstance() {
		if (instance == null) {
			instance = new RuleChangeUtil();
		}
		return instance;
	}

	/** Brings RuleTrackInfo of the device in line with its RuleDetails; false when that fails. */
	public synchronized boolean checkAndPopulateRuleTrackInfoValues(Long rID, Long versionNo) {
		try {
			Map<String, String[]> parsed = getParsedRules(rID);
			long now = System.currentTimeMillis();
			DataObject track = DataAccess.get("RuleTrackInfo", new Criteria(new Column("RuleTrackInfo", "RID"), rID, QueryConstants.EQUAL));
			Set<String> tracked = new HashSet<String>();
			for (Iterator itr = track.getRows("RuleTrackInfo"); itr.hasNext();) {
				Row row = (Row) itr.next();
				String key = row.get("POLICY_NAME") + "\n" + row.get("RULE_NAME");
				tracked.add(key);
				Integer availability = parsed.containsKey(key) ? 1 : 0;
				if (!availability.equals(row.get("RULE_AVAILABILITY"))) {
					row.set("RULE_AVAILABILITY", availability);
					row.set("LAST_UPDATED_TIME", now);
					track.updateRow(row);
				}
			}
			for (Map.Entry<String, String[]> rule : parsed.entrySet()) {
				if (!tracked.contains(rule.getKey())) {
					Row row = new Row("RuleTrackInfo");
					row.set("RID", rID);
					row.set("POLICY_NAME", rule.getValue()[0]);
					row.set("RULE_NAME", rule.getValue()[1]);
					row.set("ADDED_TIME", now);
					row.set("LAST_UPDATED_TIME", now);
					row.set("RULE_AVAILABILITY", 1);
					track.addRow(row);
				}
			}
			DataAccess.update(track);
			return true;
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unable to track the rules of rid " + rID + " (version " + versionNo + ")", e);
			return false;
		}
	}

	/**
	 * A rule whose policy was renamed keeps its track: a tracked rule that is unavailable under its
	 * old policy name while a parsed rule of the same name has no track of its own takes that
	 * policy name, so its exclusions and history stay with it.
	 */
	public static void updateModifiedPolicyName(Long rID, String deviceType) {
		try {
			Map<String, String[]> parsed = getParsedRules(rID);
			DataObject track = DataAccess.get("RuleTrackInfo", new Criteria(new Column("RuleTrackInfo", "RID"), rID, QueryConstants.EQUAL));
			Set<String> tracked = new HashSet<String>();
			for (Iterator itr = track.getRows("RuleTrackInfo"); itr.hasNext();) {
				Row row = (Row) itr.next();
				tracked.add(row.get("POLICY_NAME") + "\n" + row.get("RULE_NAME"));
			}
			Map<String, String> untrackedByRule = new HashMap<String, String>();
			for (Map.Entry<String, String[]> rule : parsed.entrySet()) {
				if (!tracked.contains(rule.getKey())) {
					untrackedByRule.put(rule.getValue()[1], rule.getValue()[0]);
				}
			}
			boolean changed = false;
			for (Iterator itr = track.getRows("RuleTrackInfo"); itr.hasNext();) {
				Row row = (Row) itr.next();
				String newPolicy = Integer.valueOf(0).equals(row.get("RULE_AVAILABILITY")) ? untrackedByRule.remove(row.get("RULE_NAME")) : null;
				if (newPolicy != null) {
					row.set("POLICY_NAME", newPolicy);
					row.set("RULE_AVAILABILITY", 1);
					row.set("LAST_UPDATED_TIME", System.currentTimeMillis());
					track.updateRow(row);
					changed = true;
				}
			}
			if (changed) {
				DataAccess.update(track);
			}
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unable to follow renamed policies of rid " + rID + " (" + deviceType + ")", e);
		}
	}

	/** The device's parsed rules by "policy\nrule": {policy name, rule name}. */
	private static Map<String, String[]> getParsedRules(Long rID) throws Exception {
		SelectQueryImpl sql = new SelectQueryImpl(new Table("RuleDetails"));
		sql.addSelectColumn(new Column("RuleDetails", "*"));
		sql.addSelectColumn(new Column("PolicyDetails", "*"));
		sql.addJoin(new Join("RuleDetails", "PolicyDetails", new String[]{"POLICYID"}, new String[]{"POLICYID"}, Join.INNER_JOIN));
		sql.setCriteria(new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL));
		DataObject rules = DataAccess.get(sql);
		Map<String, String[]> parsed = new HashMap<String, String[]>();
		for (Iterator itr = rules.getRows("RuleDetails"); itr.hasNext();) {
			Row rule = (Row) itr.next();
			String policy = (String) rules.getRow("PolicyDetails", rule).get("POLICYNAME");
			String name = (String) rule.get("RULENAME");
			parsed.put(policy + "\n" + name, new String[]{policy, name});
		}
		return parsed;
	}
}
