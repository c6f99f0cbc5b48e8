/*
 * Holds one rule's policy, name, complexity score, hit count and its positions before and after
 * reordering. compareTo orders rules by policy ID ascending, then hit count descending, then
 * complexity score ascending.
 */
package com.adventnet.fa.server.ruleReorder;

/*
 * Rule is the model which holds the entire data pertaining to that rule
 */
public class Rule implements Comparable<Rule> {

	private Long policyId;
	private String policyName;
	private Long ruleId;
	private String ruleName;
	private int complexityScore;
	private int hitCount;
	private int prevPosition;
	/**
	 * hitCount and curPosition stay 0 until their setters run.
	 */
	private int curPosition;

	public Rule(Long policyId, String policyName, Long ruleId, String ruleName, int complexityScore, int prevPos) {
		this.policyId = policyId;
		this.policyName = policyName;
		this.ruleId = ruleId;
		this.ruleName = ruleName;
		this.complexityScore = complexityScore;
		this.prevPosition = prevPos;
	}
	
	protected void setHitCount(int hitCount) {
		this.hitCount = hitCount;
	}
	
	protected void setCurPosition(int curPosition) {
		this.curPosition = curPosition;
	}
	
	public Long getPolicyId() {
		return policyId;
	}
	
	public String getPolicyName() {
		return policyName;
	}
	
	public int getPrevPosition() {
		return prevPosition;
	}
	
	public int getCurPosition() {
		return curPosition;
	}
	
	public Long getRuleId() {
		return ruleId;
	}

	public String getRuleName() {
		return ruleName;
	}
	
	public int getComplexityScore() {
		return complexityScore;
	}
	
	public int getHitCount() {
		return hitCount;
	}

	/**
	 * Example: in the same policy a rule with 5 hits sorts before one with 2 (returns -1); at
	 * equal hits the lower complexity score comes first. 0 is returned only when policy, hits and
	 * score all match, so ruleId never breaks ties.
	 */
	@Override
	public int compareTo(Rule secondRule) {
		
		if (!this.policyId.equals(secondRule.policyId)) 
			return (this.policyId - secondRule.policyId > 0? 1: -1);
		
		else if (this.hitCount != secondRule.hitCount) { 
			return ((this.hitCount - secondRule.hitCount < 0) ? 1 : -1);
		
		}else if (this.complexityScore != secondRule.complexityScore) { 
			return (this.complexityScore - secondRule.complexityScore > 0 ? 1 : -1);
			
		}else	
			return 0;
	}

	@Override
	public String toString() {
		return ruleId + "::\t" + policyId + "::" + hitCount + "::" + complexityScore + "::" + ruleName + "::" + prevPosition + "::"
				+ curPosition;
	}
	
}
