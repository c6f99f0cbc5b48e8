/*
 * Holds the table name ExcludeRulesFromRiskSections and, for each of its seven columns, a name
 * constant paired with an _IDX position. The positions run from 1 to 7 in declaration order with
 * no gaps.
 */
package com.adventnet.firewallanalyzer;

/**
 * This class provides the string constants which helps to get the excluded riskyrules details 
 * from the ExcludeRulesFromRiskSections table in fwa database.
 */
public final class EXCLUDERULESFROMRISKSECTIONS {
    /**
     * Private and empty, so with the final modifier the class can't be instantiated or extended,
     * and only its static constants are used.
     */
    private EXCLUDERULESFROMRISKSECTIONS() {
    }
    
    public static final String TABLE = "ExcludeRulesFromRiskSections";
    
    public static final String EXCLUDED_RISKYRULE_ID = "EXCLUDED_RISKYRULE_ID";
    public static final int EXCLUDED_RISKYRULE_ID_IDX = 1;
    
    public static final String TYPE = "TYPE";
    public static final int TYPE_IDX = 2;
    
    public static final String EXCLUDED_BY = "EXCLUDED_BY";
    public static final int EXCLUDED_BY_IDX = 3;
    
    public static final String RISKSECTIONNAME = "RISKSECTIONNAME";
    public static final int RISKSECTIONNAME_IDX = 4;
    
    public static final String SEVERITY = "SEVERITY";
    public static final int SEVERITY_IDX = 5;
    public static final String POLICYNAME = "POLICYNAME";
    public static final int POLICYNAME_IDX = 6;
    public static final String RULENAME = "RULENAME";
public static final int RULENAME_IDX = 7;
}
