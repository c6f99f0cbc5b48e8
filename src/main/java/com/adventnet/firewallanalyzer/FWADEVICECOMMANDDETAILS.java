/*
 * Holds the table name FWADeviceCommandDetails with its four column names and their 1-based
 * positions, for use in place of literal strings; the private constructor means the class has no
 * instances.
 */
package com.adventnet.firewallanalyzer;

public final class FWADEVICECOMMANDDETAILS{

    private FWADEVICECOMMANDDETAILS()
    {
    }

    public static final java.lang.String TABLE = "FWADeviceCommandDetails";

    public static final java.lang.String COMMAND_DETAILS_ID = "COMMAND_DETAILS_ID";

    /**
     * The table index position for the column COMMAND_DETAILS_ID
     */
    public static final int COMMAND_DETAILS_ID_IDX = 1;

    public static final java.lang.String DEVICE_TYPE = "DEVICE_TYPE";

    /**
     * The table index position for the column DEVICE_TYPE
     */
    public static final int DEVICE_TYPE_IDX = 2;
    
    public static final java.lang.String ERROR_MESSAGE = "ERROR_MESSAGE";
    
    /**
     * Positions run in column order, so ERROR_MESSAGE is 3 and MULTI_PROMPT_ACTION is 4.
     */
    public static final int ERROR_MESSAGE_IDX = 3;
    public static final java.lang.String MULTI_PROMPT_ACTION = "MULTI_PROMPT_ACTION";
    
    public static final int MULTI_PROMPT_ACTION_IDX = 4;
}
