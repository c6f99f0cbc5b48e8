package com.adventnet.firewallanalyzer;

/**
 * This class provides the string constants which helps to get the POLICYOPTIMIZATIONDETAILS details
 * from the PolicyOptimizationDetails table in fwa database.
 */
public final class POLICYOPTIMIZATIONDETAILS {
    /**
     * No instances are needed, because the class only exposes the table name and its column
     * constants.
     */
    private POLICYOPTIMIZATIONDETAILS() {
    }
    public static final String TABLE = "PolicyOptimizationDetails";
    
    /**
     * Positions run 1 to 6. RID is at 2 in this table but at 1 or 3 in others, so never reuse
     * another table's RID_IDX.
     */
    public static final String OPTIMIZATION_ID = "OPTIMIZATION_ID";
    public static final int  OPTIMIZATION_ID_IDX = 1;
    
    public static final String RID = "RID";
    public static final int  RID_IDX = 2;
    
    public static final String POLICY_NAME = "POLICY_NAME";
    public static final int  POLICY_NAME_IDX = 3;
    
    public static final String DRILL_DOWN_ID = "DRILL_DOWN_ID";
    public static final int  DRILL_DOWN_ID_IDX = 4;
    
    public static final String DATA= "DATA";
    public static final int  DATA_IDX = 5;    
        
    public static final String DESCRIPTION= "DESCRIPTION";    
    public static final int  DESCRIPTION_IDX = 6;
        
}
