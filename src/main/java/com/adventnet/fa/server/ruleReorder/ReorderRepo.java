package com.adventnet.fa.server.ruleReorder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeSet;

/**
 * Working state of one reorder run; each thread gets its own instance through repoStore, so the
 * maps need no locking.
 */
public class ReorderRepo {

	protected LinkedHashMap<Long, Rule> ruleMap; //Contains all the rule details (policyId,name,complexity score,etc..)
	protected LinkedHashMap<String, Long> ruleNameMap; // ruleName, ruleId
	protected HashMap<Long, Integer> positionMap; // ruleId and Index
	/**
	 * Filled by generateHitCount and read by populateDataIntoDB for percentage improvement.
	 */
	protected LinkedHashMap<Long, Integer> policyCount; // policyId and position of the last rule that has a non-zero hit count
	/*
	 *  representation of dependent rules
	 *  key is the representative of a group of dependent rules
	 *  value is the treeSet of all the ruleId of the dependent rules.
	 */
	protected LinkedHashMap<Integer, TreeSet<Long>> dependentRulesGroup; 


	/**
	 * One repository is kept per thread.
	 * 
	 */
	static ThreadLocal<ReorderRepo> repoStore = new ThreadLocal<ReorderRepo>() {             
		// Each thread's repo lives until the thread ends; RuleReorderer clears it at each run's start.
		protected synchronized ReorderRepo initialValue() { 
			return new ReorderRepo();                      
		}
	};

	ReorderRepo() {   
		this.ruleMap = new LinkedHashMap<Long, Rule>();
		this.ruleNameMap = new LinkedHashMap<String, Long>();
		this.positionMap = new HashMap<Long, Integer>();
		this.policyCount = new LinkedHashMap<Long, Integer>();
		this.dependentRulesGroup = new LinkedHashMap<Integer, TreeSet<Long>>(); 
	}
}
