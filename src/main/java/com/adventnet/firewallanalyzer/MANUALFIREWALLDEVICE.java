/*
 * Names the ManualFirewallDevice table and its twelve columns, each as a name string followed by
 * an int position. Positions run 1 through 12 in declaration order, so a new column would take 13
 * unless the existing ones are renumbered together.
 */
package com.adventnet.firewallanalyzer;

/**
 * This class provides the string constants which helps in retrieving the Manually 
 * added resource details from the table ManualFirewallDevice in the fwa database 
 * */

public final class MANUALFIREWALLDEVICE {
    /**
     * Empty private constructor; together with final it blocks instantiation and subclassing.
     */
    private MANUALFIREWALLDEVICE() {
    }
    
    public static final String TABLE = "ManualFirewallDevice";
    
    /**
     * MANUAL_DEVICE_ID is position 1, the first column; every name constant here carries a column
     * string identical to its own field name.
     */
    public static final String MANUAL_DEVICE_ID = "MANUAL_DEVICE_ID";
    
    public static final int MANUAL_DEVICE_ID_IDX = 1;
    
    /**
     * RESOURCENAME also exists in RESOURCES with the same position 2, but the two constants belong
     * to different tables and nothing in the code links them.
     */
    public static final String RESOURCENAME = "RESOURCENAME";
    
    public static final int RESOURCENAME_IDX = 2;
    
    public static final String DEVICE_IP = "DEVICE_IP";
    
    public static final int DEVICE_IP_IDX = 3;
    
    public static final String DEVICE_VENDOR = "DEVICE_VENDOR";
    
    public static final int DEVICE_VENDOR_IDX = 4;
    
    public static final String DEVICE_RULE_STATUS = "DEVICE_RULE_STATUS";
    
    public static final int DEVICE_RULE_STATUS_IDX = 5;
    
    public static final String DEVICE_RULE_MODE = "DEVICE_RULE_MODE";
    
    public static final int DEVICE_RULE_MODE_IDX = 6;
    
    public static final String ADDED_TIME = "ADDED_TIME";
    
    public static final int ADDED_TIME_IDX = 7;
    
    public static final String ADDED_BY = "ADDED_BY";
    
    public static final int ADDED_BY_IDX = 8;
    
    public static final String UPDATED_TIME = "UPDATED_TIME";
    
    public static final int UPDATED_TIME_IDX = 9;
    
    public static final String UPDATED_BY = "UPDATED_BY";
    
    public static final int UPDATED_BY_IDX = 10;
    
    public static final String CURRENT_STATUS = "CURRENT_STATUS";
    
    public static final int CURRENT_STATUS_IDX = 11;    
    
    public static final String REMARKS = "REMARKS";
    
    public static final int REMARKS_IDX = 12;    
        
}
