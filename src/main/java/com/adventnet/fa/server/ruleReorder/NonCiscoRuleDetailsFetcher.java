/*
 * Loads per-rule hit counts for one device over a date range into the current thread's
 * ReorderRepo. fetchRuleDetails must run first: it picks an AbsoluteRules table from the range and
 * keeps the DAO's DataSet in ds, which generateHitCount then walks row by row. Each row's rule
 * name is resolved through ruleNameMap to a Rule in ruleMap, whose hit count is set. The policy's
 * entry in policyCount gets the row position of the last rule with a non-zero count.
 */
package com.adventnet.fa.server.ruleReorder;

import com.adventnet.ds.query.DataSet;
import com.adventnet.la.LaUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

public class NonCiscoRuleDetailsFetcher extends RuleDetailsFetcher {
	private RuleReorderDAO dao;
	/**
	 * Filled by fetchRuleDetails and closed at the end of generateHitCount, so one fetch serves
	 * one hit-count pass.
	 */
	private DataSet ds;
	private String startDate;
	private String endDate;

	public NonCiscoRuleDetailsFetcher(RuleReorderDAO dao, HashMap<String, Object> dateMap) {
		this.dao = dao;
		this.startDate = (String) dateMap.get("startDate");
		this.endDate = (String) dateMap.get("endDate");
		
	}

	public void fetchRuleDetails() {
		try {
			// The bounds are extended in place, so the IllegalStateException message in
			// generateHitCount shows them with the added ":00" suffix.
			startDate += ":00";
			endDate += ":00";
			String extenstion = LaUtil.getInstance().getTableExtension(startDate, endDate);
			String tableName ="AbsoluteRules_"+extenstion ;
			// On any failure ds stays null and generateHitCount then fails the reorder.
			ds = dao.getHitCountDetailsDS(tableName);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void generateHitCount() {
		Long ruleID = null;
		Rule rule = null;
		int hc = 0;
		
			int policyCount = 0, pcIncr = 0;
			boolean test = false;
			if (test) { // dummy HitCount Generation
				Random ranNum = new Random();
				Set<String> ruleMapSet = ReorderRepo.repoStore.get().ruleNameMap.keySet();
				int hitZero = 0;
				for (String policy : ruleMapSet) {
					ruleID = ReorderRepo.repoStore.get().ruleNameMap.get(policy);
					rule = ReorderRepo.repoStore.get().ruleMap.get(ruleID);
					if (hitZero == 2) {
						hc = 0;
						hitZero = 0;
					} else {
						hc = ranNum.nextInt(ruleMapSet.size() + 50);
						hitZero++;
					}
					rule.setHitCount(hc);
					pcIncr++;
					if (hc != 0) {
						policyCount = pcIncr;
					}
					ReorderRepo.repoStore.get().ruleMap.put(ruleID, rule);
				}
				ReorderRepo.repoStore.get().policyCount.put(rule.getPolicyId(), new Integer(policyCount));
			} else {
				if (ds == null) {
					throw new IllegalStateException("No hit count details fetched from " + startDate + " to " + endDate);
				}
				try {
					while (ds.next()) {
						// Columns are read by position in the DAO's select order (RID, RULENAME,
						// summed COUNT); each RULENAME must be a key of ruleNameMap so that rule
						// is non-null below.
						ruleID = ReorderRepo.repoStore.get().ruleNameMap.get(ds.getAsString(2));
						rule = ReorderRepo.repoStore.get().ruleMap.get(ruleID);
						// The summed count arrives as a Long and is narrowed to int for the Rule.
						hc = ds.getAsLong(3).intValue();
						rule.setHitCount(hc);
						pcIncr++;
						if (hc != 0) {
							// pcIncr is the 1-based row number in rule-name order, so policyCount
							// ends as the position of the last hit rule; e.g. counts 5, 0, 3, 0
							// give 3.
							policyCount = pcIncr;
						}
						ReorderRepo.repoStore.get().ruleMap.put(ruleID, rule);
					}
					// Only the policy of the last row is stored, so this assumes all rows belong
					// to one policy; with no rows no rule was hit, and each policy's count is 0.
					if (rule != null) {
						ReorderRepo.repoStore.get().policyCount.put(rule.getPolicyId(), new Integer(policyCount));
					} else {
						for (Rule r : ReorderRepo.repoStore.get().ruleMap.values()) {
							ReorderRepo.repoStore.get().policyCount.put(r.getPolicyId(), new Integer(0));
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					try {
						// Runs whether the loop finished or a SQLException stopped it early.
						ds.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		
	}

}
