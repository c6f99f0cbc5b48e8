/*
 * Holds the AssociatedRuleRisks table name and its two column names as constants, each column
 * paired with an index numbered from 1.
 */
package com.adventnet.firewallanalyzer;

public final class ASSOCIATEDRULERISKS
{
    public static final String TABLE = "AssociatedRuleRisks";
    
    public static final String RISKYRULE_ID = "RISKYRULE_ID";
    public static final int RISKYRULE_ID_IDX = 1;
    
    public static final String ASSOCIATED_RISKID = "ASSOCIATED_RISKID";
    public static final int ASSOCIATED_RISKID_IDX = 2;
    
    private ASSOCIATEDRULERISKS()
    {
    }
}
