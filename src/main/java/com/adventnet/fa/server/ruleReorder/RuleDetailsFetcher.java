/*
 * Two-step contract for hit data: fetchRuleDetails must run before generateHitCount.
 */
package com.adventnet.fa.server.ruleReorder;

public abstract class RuleDetailsFetcher {
	public abstract void fetchRuleDetails();
	public abstract void generateHitCount();
}
