/*
 * Runs one complete rule reorder for a reorder id, entirely inside the constructor. It first
 * clears the shared per-thread ReorderRepo. It then scores every rule's complexity from
 * RuleDetails, groups dependent rules, and computes hit counts with a Cisco or non-Cisco fetcher.
 * After that it assigns final positions, writes the results through OperationUtility and exports
 * the config, then clears the repo again. The steps share state only through the repo's maps:
 * ruleMap, ruleNameMap, positionMap, dependentRulesGroup and policyCount. Each step reads what
 * earlier steps filled in, so the order of calls must be kept.
 */
package com.adventnet.fa.server.ruleReorder;

import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.internal.SequenceGeneratorRepository;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Starting point for Rule Reordering.
 */
public class RuleReorderer {
    /**
     * True only when deviceType equals "Cisco" exactly. It selects the hit-count fetcher, the
     * policy-count adjustment and how rule names are keyed.
     */
    private boolean isCisco;
    private Long rID;
    private ReorderRepo repo;
    private RuleReorderDAO dao;
    private OperationUtility opUtil;
    private DependentRuleGrouper ruleGrouper;
    private DeviceDetailsFetcher ddf;
    /**
     * Passed to the non-Cisco fetcher; its "isChangeMgmtEnable" entry is also handed to the
     * export.
     */
    private HashMap<String, Object> dateMap;
    private static final Logger LOGGER = Logger.getLogger(RuleReorderer.class.getName());

    static {
        // Runs once, when the class loads, to prepare sequence values for the ReorderDetails
        // table; a failure is only printed and the class still loads.
        try{
	    TableDefinition td = MetaDataUtil.getTableDefinitionByName("ReorderDetails");
	    SequenceGeneratorRepository.initGeneratorValues(td);
	}catch(Exception e1){
	    e1.printStackTrace();
	}

    }

    /**
     * Initialise the RuleReorderer
     * 
     * @param rid
     * @param deviceType
     * @param dateMap
     */
    public RuleReorderer(final Long rid, String deviceType,HashMap<String,Object> dateMap) {
        // A null deviceType throws NullPointerException here, and the comparison is
        // case-sensitive.
        if(deviceType.equals("Cisco")){
          isCisco = true;
        }else{
          isCisco = false;
        }
        this.rID = rid;
        this.ddf = new DeviceDetailsFetcher(rID);
        this.dateMap=dateMap;
         // The cast allows null, so a map without this key passes null on to generateConfig.
         Boolean isChangeMgmtEnable=(Boolean)dateMap.get("isChangeMgmtEnable");
        
        LOGGER.log(Level.INFO, "\n****************************\n\n\n\n");
        // The repo comes from a per-thread store (repoStore.get()); it is cleared first, as an
        // earlier run on this thread may have failed before its own cleanUp.
        this.repo = ReorderRepo.repoStore.get();
        this.cleanUp();
        this.dao = new RuleReorderDAO(this.rID);
        this.opUtil = new OperationUtility();

        this.ruleGrouper = new DependentRuleGrouper(this.dao);
        LOGGER.log(Level.INFO, "Start generateComplexity");
        // generateComplexity must run first, because it fills ruleMap and ruleNameMap, which
        // grouping, hit counting and ordering read.
        this.generateComplexity();
        LOGGER.log(Level.INFO, "End generateComplexity");
        LOGGER.log(Level.INFO, "Start groupingDependentRules");
        this.groupingDependentRules();
        LOGGER.log(Level.INFO, "End groupingDependentRules");
        LOGGER.log(Level.INFO, "Start calculateHitCount");
        this.calculateHitCount();
        LOGGER.log(Level.INFO, "End calculateHitCount");
        LOGGER.log(Level.INFO, "Start finalOrderingProcess");
        this.finalOrderingProcess();
        LOGGER.log(Level.INFO, "End finalOrderingProcess");
        LOGGER.log(Level.INFO, "Start populateDataIntoDB");
        // Runs after finalOrderingProcess, so the stored data reflects the new positions.
        this.opUtil.populateDataIntoDB(this.rID);
        LOGGER.log(Level.INFO, "End populateDataIntoDB");

        LOGGER.log(Level.INFO, "Start exportJSON");
        new ExportRuleReorder().generateConfig(this.rID, deviceType,isChangeMgmtEnable);
        LOGGER.log(Level.INFO, "End exportJSON");

        this.cleanUp();

    }

    /**
     * Empties the five repo collections but keeps the repo object itself, which stays in its
     * per-thread store.
     */
    private void cleanUp() {
        repo.dependentRulesGroup.clear();
        repo.policyCount.clear();
        repo.positionMap.clear();
        repo.ruleMap.clear();
        repo.ruleNameMap.clear();
    }

    /**
     * Assigns final positions from 1 upward by walking ruleMap after OperationUtility.sortRules. A
     * rule outside any dependency group simply takes the next position. A grouped rule is preceded
     * by every not-yet-placed member of its group that sorts before it in the group's TreeSet. For
     * example, with group {5, 9, 12} and rule 12 reached first, 5, 9 and 12 get three consecutive
     * positions, and 5 and 9 are skipped when met later.
     */
    private void finalOrderingProcess() {
        final LinkedHashMap<Long, Rule> ruleMap = ReorderRepo.repoStore.get().ruleMap;
        final HashMap<Long, Integer> positionMap = ReorderRepo.repoStore.get().positionMap;
        final LinkedHashMap<Integer, TreeSet<Long>> dependentRulesGroup = ReorderRepo.repoStore.get().dependentRulesGroup;
        final LinkedHashMap<Long, Integer> policyCount = ReorderRepo.repoStore.get().policyCount;

        if (this.isCisco) {
            // For Cisco devices the policy counts are adjusted before sorting, using ruleMap in
            // the order generateComplexity built.
            this.updateCiscoPolicyCount(policyCount, ruleMap);
        }
        OperationUtility.sortRules(ruleMap);

        final LinkedHashMap<Long, Rule> resultMap = new LinkedHashMap<>();

        final LinkedList<Long> rules = new LinkedList<Long>();
        final Set<Long> ruleSet = ruleMap.keySet();
        final Set<Long> dependentRulesSet = positionMap.keySet();

        int incr = 1;
        TreeSet<Long> values;
        Rule updateRule;
        int pos;
        for (final Long ruleID : ruleSet) {
            updateRule = ruleMap.get(ruleID);
            if (rules.contains(ruleID)) {
                continue;
            }
            if (!dependentRulesSet.contains(ruleID)) {
                rules.add(ruleID);
                updateRule.setCurPosition(incr++);
                resultMap.put(ruleID, updateRule);
                continue;
            }
            // Rules of the same dependency group that precede this rule are placed before it
            pos = positionMap.get(ruleID);
            // positionMap maps a rule id to its group key in dependentRulesGroup; every group
            // member must also be in ruleMap, otherwise setCurPosition below throws
            // NullPointerException.
            values = dependentRulesGroup.get(pos);
            for (final Long v : values) {
                if (ruleID.equals(v)) {
                    rules.add(ruleID);
                    updateRule = ruleMap.get(ruleID);
                    updateRule.setCurPosition(incr++);
                    resultMap.put(ruleID, updateRule);
                    break;
                } else if (rules.contains(v)) {
                    continue;
                }
                rules.add(v);
                updateRule = ruleMap.get(v);
                updateRule.setCurPosition(incr++);
                resultMap.put(v, updateRule);
            }
        }
        // Replaces the contents of the shared map in place, so its iteration order becomes the new
        // position order for populateDataIntoDB and anyone else holding the same map.
        ReorderRepo.repoStore.get().ruleMap.clear();
        ReorderRepo.repoStore.get().ruleMap.putAll(resultMap);

    }

    /**
     * Walks the rules in map order and keeps one counter per run of rules. It restarts at 1
     * whenever a policy id has no policyCount entry yet, and otherwise keeps counting. A first
     * rule with zero hits stores 0, otherwise 1. Each later rule with non-zero hits stores its
     * 1-based index in the run; for example, hit counts 7, 3, 0, 2 leave 4. The counter is not
     * reset for a policy already in the map, so this relies on each policy's rules being
     * contiguous.
     */
    private void updateCiscoPolicyCount(final LinkedHashMap<Long, Integer> policyCount, final LinkedHashMap<Long, Rule> ruleMap) {
        final Set<Long> ruleSet = ruleMap.keySet();
        Long policyID = 0L;
        int hcIncr = 0;
        Rule updateRule;
        int hitCount;
        for (final Long ruleID : ruleSet) {
            updateRule = ruleMap.get(ruleID);
            policyID = updateRule.getPolicyId();
            hitCount = updateRule.getHitCount();
            hcIncr++;
            if (policyCount.containsKey(policyID)) {
                if (hitCount != 0) {
                    policyCount.put(policyID, hcIncr);
                }
            } else {
                hcIncr = 1;
                // From the policy which having 0 hit count value should has
                // pushed as 0 hit count policy always.
                if (hitCount == 0) {
                    policyCount.put(policyID, 0);
                } else {
                    policyCount.put(policyID, 1);
                }
            }
        }
    }

    /**
     * Grouping the dependent rules
     */
    private void groupingDependentRules() {
        this.ruleGrouper.groupingDependentRules();
    }

    /**
     * Calculating the hit count of the rules.
     */
    private void calculateHitCount() {
        RuleDetailsFetcher rdf;
        // The fetcher reads rule details before generating hit counts, and that order is required.
        if (isCisco) {
            rdf = new CiscoRuleDetailsFetcher(rID, ddf);
        } else {
            rdf = new NonCiscoRuleDetailsFetcher(dao,dateMap);
        }
        rdf.fetchRuleDetails();
        rdf.generateHitCount();
    }

    /**
     * calculates ruleMap complexity
     */
    private void generateComplexity() {
        // With no rule rows the method logs a warning and returns, leaving ruleMap empty, so the
        // later steps work on nothing.
        final DataObject ruleObj = this.dao.getRuleDetailsDO();
        if (ruleObj == null || ruleObj.isEmpty()) {
            RuleReorderer.LOGGER.log(Level.WARNING, "@@@RuleReorder:::Unable to load data from ruledetails table !!! ");
            return;
        }
        Iterator<?> ruleItr = null;
        try {
            ruleItr = ruleObj.getRows("RuleDetails");
            Row ruleRow = null;
            Row policyRow = null;
            // Position is the 1-based order in which the rows are returned, recorded as each
            // rule's starting position.
            int position = 1;
            while (ruleItr.hasNext()) {
                ruleRow = (Row) ruleItr.next();
                // Takes the PolicyDetails row linked to this rule inside the same data object; if
                // there is none, reading POLICYNAME below throws NullPointerException.
                policyRow = ruleObj.getRow("PolicyDetails", ruleRow);
                this.generateComplexityPerRule(ruleRow, policyRow, position++);
            }

        } catch (final DataAccessException e) {
            e.printStackTrace();
            // Read failures abort the whole constructor, so no ordering, storage or export
            // happens.
            throw new IllegalStateException("Unable to read rule details for reorder", e);
        }
    }

    /**
     * computing rule complexity per rule
     * 
     * @param ruleRow
     * @param policyRow
     * @param pos
     */
    private void generateComplexityPerRule(final Row ruleRow, final Row policyRow, final int pos) {
        // Complexity is the sum of the source address, destination address and service
        // complexities computed by OperationUtility.
        int totalComplex = this.opUtil.complexForIp((String) ruleRow.get("DETAILED_SRC"));
        totalComplex += this.opUtil.complexForIp((String) ruleRow.get("DETAILED_DST"));
        totalComplex += this.opUtil.complexForService((String) ruleRow.get("GROUPED_PORTS"));
        final Long ruleID = (Long) ruleRow.get("RULEID");
        final String ruleName = (String) ruleRow.get("RULENAME");
        final Long policyID = (Long) ruleRow.get("POLICYID");
        final String policyName = (String) policyRow.get("POLICYNAME");
        // Rules are keyed by RULEID, so a repeated id keeps only the last row.
        repo.ruleMap.put(ruleID, new Rule(policyID, policyName, ruleID, ruleName, totalComplex, pos));
        // Cisco keys use "policyName$ruleName", so equal rule names in different policies stay
        // separate. Other devices key by rule name alone, where a repeated name keeps the last
        // rule id.
        if(isCisco)
          repo.ruleNameMap.put(policyName+"$"+ruleName, ruleID);
        else
          repo.ruleNameMap.put(ruleName, ruleID);
    }
}
