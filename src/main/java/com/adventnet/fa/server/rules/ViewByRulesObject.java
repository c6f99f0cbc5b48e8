/*
 * Holds one rule's row for the report as plain fields that callers fill one at a time through the
 * setters. Nothing is computed here, so the counts stay at zero and the map and array stay null
 * until a caller sets them.
 */
package com.adventnet.fa.server.rules;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * One risky rule of the risky-rules report's "view by rules": its grid values, the risk sections
 * it falls into and how many of them there are at each risk level.
 */
public class ViewByRulesObject {

	/**
	 * Set only by the constructor and has no getter, so nothing outside the class can read it.
	 */
	private final String uniqueName;
	private String policyName;
	private String ruleName;
	private HashMap ruleDetailsMap;
	private JSONArray ruleRiskSecListArray;
	/**
	 * These start at zero, and the setters store any value given without checking it against the
	 * section array.
	 */
	private int criticalCount, highCount, mediumCount, lowCount, attCount;

	public ViewByRulesObject(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	public String getPolicyName() { return policyName; }
	public void setPolicyName(String policyName) { this.policyName = policyName; }
	public String getRuleName() { return ruleName; }
	public void setRuleName(String ruleName) { this.ruleName = ruleName; }
	/**
	 * Returns the stored map itself, so a caller's changes to it show in this object.
	 */
	public HashMap getRuleDetailsMap() { return ruleDetailsMap; }
	public void setRuleDetailsMap(HashMap ruleDetailsMap) { this.ruleDetailsMap = ruleDetailsMap; }
	public JSONArray getRuleRiskSecListArray() { return ruleRiskSecListArray; }
	public void setRuleRiskSecListArray(JSONArray ruleRiskSecListArray) { this.ruleRiskSecListArray = ruleRiskSecListArray; }
	public int getCriticalCount() { return criticalCount; }
	public void setCriticalCount(int criticalCount) { this.criticalCount = criticalCount; }
	public int getHighCount() { return highCount; }
	public void setHighCount(int highCount) { this.highCount = highCount; }
	public int getMediumCount() { return mediumCount; }
	public void setMediumCount(int mediumCount) { this.mediumCount = mediumCount; }
	public int getLowCount() { return lowCount; }
	public void setLowCount(int lowCount) { this.lowCount = lowCount; }
	public int getAttCount() { return attCount; }
	public void setAttCount(int attCount) { this.attCount = attCount; }
}
