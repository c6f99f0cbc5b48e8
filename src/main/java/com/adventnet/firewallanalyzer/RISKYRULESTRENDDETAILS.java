/*
 * Names the RiskyRulesTrendDetails table and nine columns, pairing each name with a position from
 * 1 to 9 in declaration order.
 */
package com.adventnet.firewallanalyzer;

/**
 * This class provides the string constants which helps to get the risk score details 
 * from the RiskyRulesTrendDetails table in fwa database.
 */
public final class RISKYRULESTRENDDETAILS{    
    
    public static final String TABLE = "RiskyRulesTrendDetails";
    
    public static final String TYPE = "TYPE";
    public static final int TYPE_IDX = 1;
    
    public static final String GEN_TIME = "GEN_TIME";
    public static final int GEN_TIME_IDX = 2;
    
    public static final String TOTALRISK_COUNT = "TOTALRISK_COUNT";
    public static final int TOTALRISK_COUNT_IDX = 3;
    
    /**
     * The five CRITICAL, HIGH, MEDIUM, LOW and ATTENTION _COUNT columns take consecutive positions
     * 4 to 8, between TOTALRISK_COUNT at 3 and TOTALRULES at 9.
     */
    public static final String CRITICAL_COUNT = "CRITICAL_COUNT";
    public static final int CRITICAL_COUNT_IDX = 4;
    public static final String HIGH_COUNT = "HIGH_COUNT";
    public static final int HIGH_COUNT_IDX = 5;
    public static final String MEDIUM_COUNT = "MEDIUM_COUNT";
    public static final int MEDIUM_COUNT_IDX = 6;
    public static final String LOW_COUNT = "LOW_COUNT";
    public static final int LOW_COUNT_IDX = 7;
    public static final String ATTENTION_COUNT = "ATTENTION_COUNT";
    public static final int ATTENTION_COUNT_IDX = 8;
    
    public static final String TOTALRULES= "TOTALRULES";
    public static final int TOTALRULES_IDX = 9;
    
    /**
     * This private constructor comes after the constants, but it still prevents instantiation, and
     * the column positions don't depend on where it sits.
     */
    private RISKYRULESTRENDDETAILS(){
    }    
   
}
