/*
 * Builds groups of rules tied together by anomalies, reading every AnomalyDetails row from the DAO
 * and recording each group in the store's dependentRulesGroup (position to sorted rule IDs) and
 * positionMap (rule ID to position). A row's rule and every rule in its comma-separated RULESET go
 * into one group. That group reuses the position of any of them already grouped, or else takes the
 * next new position from 1 upward. When a rule already sits in another group, that whole group is
 * merged into the target position and its old position is removed, so position numbers can have
 * gaps.
 */
package com.adventnet.fa.server.ruleReorder;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DependentRuleGrouper {
    private RuleReorderDAO dao;
    private static final Logger LOGGER = Logger.getLogger(DependentRuleGrouper.class.getName());

    public DependentRuleGrouper(RuleReorderDAO dao) {
        this.dao = dao;
    }

    protected void groupingDependentRules() {
        LOGGER.log(Level.INFO,"Grouping depenendent rules started");
        DataObject anomalyObj = dao.getAnomalyDetailsDO();
        if (anomalyObj == null || anomalyObj.isEmpty()) {
            LOGGER.log(Level.WARNING,"@@@RuleReorder:::No anomalyData!!! ");
            return;
        }
        Iterator anomalyItr = null;
        try {
            anomalyItr = anomalyObj.getRows("AnomalyDetails");
        } catch (DataAccessException e) {
            e.printStackTrace();
        }
        Row anomalyRow;
        int position = 1;
        String [] ruleSetList;
        Long ruleId;
        String ruleSet;
        int updatePos = 0;
        Long rule2;
        while (anomalyItr.hasNext()) {
        	anomalyRow = (Row) anomalyItr.next();
            ruleId = (Long) anomalyRow.get("RULEID");
            ruleSet = (String) anomalyRow.get("RULESET");
            //Redundancy anomalies between two single rules appear twice (A with B, B with A), so only the one with the lower ruleId is kept
            if (((String) anomalyRow.get("ANOMALYTYPE")).equals("Redundancy")) {
                // Redundancy rows listing more than one rule are skipped entirely.
                if (ruleSet.contains(",")) {
                    continue;
                }
                rule2 = new Long(ruleSet);
                if (ruleId > rule2) {
                    continue;
                }
            }
            // For example, rows (1, "2") then (3, "2") give position 1 to {1, 2}; the second row
            // finds rule 2 at position 1, so rule 3 joins that group.
            updatePos = getRulePosition(ruleId, ruleSet);
            if (updatePos == 0) {
                updatePos = position;
                position++;
            }
            updateDependentRules(ruleId, updatePos);
            ruleSetList = ruleSet.split(",");
            for (String rule : ruleSetList) {
                updateDependentRules(Long.parseLong(rule), updatePos);
            }
        }
        LOGGER.log(Level.INFO,"Grouping depenendent rules done");
    }

    /**
     * Checks the row's own rule first, then the set's rules in listed order, returning the first
     * position found; 0 means none and is free because positions start at 1. An empty RULESET
     * makes Long.parseLong throw.
     */
    private static int getRulePosition(Long ruleId, String ruleSet) {
        String[] ruleSetList;
        if (ReorderRepo.repoStore.get().positionMap.containsKey(ruleId)) {
            return (int) ReorderRepo.repoStore.get().positionMap.get(ruleId);
        } else {
            Long rule = 0L;
            ruleSetList = ruleSet.split(",");
            for (String r : ruleSetList) {
                rule = Long.parseLong(r);
                if (ReorderRepo.repoStore.get().positionMap.containsKey(rule)) {
                    return (int) ReorderRepo.repoStore.get().positionMap.get(rule);
                }
            }
        }
        return 0;
    }

    /**
     * With rules 5 and 6 at position 2, updating rule 5 to position 1 moves both into group 1,
     * points both at 1 in positionMap and drops position 2.
     */
    private void updateDependentRules(Long rule, int updatePos) {
        TreeSet<Long> group;
        if (ReorderRepo.repoStore.get().dependentRulesGroup.containsKey(updatePos)) {
            group = ReorderRepo.repoStore.get().dependentRulesGroup.get(updatePos);
        } else {
            group = new TreeSet<Long>();
        }
        // A rule that is already in another group brings that whole group into this position.
        if (ReorderRepo.repoStore.get().positionMap.containsKey(rule)) {
            int oldPos = (int) ReorderRepo.repoStore.get().positionMap.get(rule);
            if (oldPos != updatePos) {
                TreeSet<Long> oldGroup = ReorderRepo.repoStore.get().dependentRulesGroup.remove(oldPos);
                if (oldGroup != null) {
                    for (Long member : oldGroup) {
                        group.add(member);
                        ReorderRepo.repoStore.get().positionMap.put(member, updatePos);
                    }
                }
            }
        }
        group.add(rule);
        ReorderRepo.repoStore.get().dependentRulesGroup.put(updatePos, group);
        ReorderRepo.repoStore.get().positionMap.put(rule, updatePos);
    }

}
