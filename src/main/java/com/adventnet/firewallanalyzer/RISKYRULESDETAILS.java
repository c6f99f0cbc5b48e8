/*
 * Holds the RiskyRulesDetails table name and its four column names as constants, each paired with
 * an index from 1. RISKYRULE_ID has the same column name as in AssociatedRuleRisks.
 */
package com.adventnet.firewallanalyzer;

public final class RISKYRULESDETAILS
{
    public static final String TABLE = "RiskyRulesDetails";
    
    public static final String RISKYRULE_ID = "RISKYRULE_ID";
    public static final int RISKYRULE_ID_IDX = 1;
    
    public static final String RID = "RID";
    public static final int RID_IDX = 2;
    
    public static final String TRACK_ID = "TRACK_ID";
    public static final int TRACK_ID_IDX = 3;
    
    public static final String MAX_RISK_VALUE = "MAX_RISK_VALUE";
    public static final int MAX_RISK_VALUE_IDX = 4;
    
    private RISKYRULESDETAILS()
    {
    }
}
