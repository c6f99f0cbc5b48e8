/*
 * Gives the StandardAlertDetails table name and five column names, each paired with a position
 * from 1 to 5 in the order declared.
 */
package com.adventnet.firewallanalyzer;

/**
 * This table provide column names for StandardAlertDetails
 *
 */
public final class STANDARDALERTDETAILS {

    /**
     * Empty private constructor, so this final class serves only as a holder of static constants.
     */
    private STANDARDALERTDETAILS(){
    }
    
    public static final String TABLE = "StandardAlertDetails";
    
    public static final String RID = "RID";
    public static final int RID_IDX = 1;
    
    public static final String COMPLIANCE_TYPE = "COMPLIANCE_TYPE";
    public static final int COMPLIANCE_TYPE_IDX = 2;
    
    public static final String CONDITION = "CONDITION";
    public static final int CONDITION_IDX = 3;
    
    public static final String PERCENTAGE_VALUE = "PERCENTAGE_VALUE";
    public static final int PERCENTAGE_VALUE_IDX = 4;
    
    public static final String PRIORITY = "PRIORITY";
    public static final int PRIORITY_IDX = 5;    

}
