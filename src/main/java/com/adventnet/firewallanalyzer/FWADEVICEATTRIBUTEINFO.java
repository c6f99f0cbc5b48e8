/*
 * Holds the table name FWADeviceAttributeInfo and its four column names, each paired with a
 * 1-based position, so callers can refer to columns without literal strings; the private
 * constructor stops the class from being instantiated.
 */
package com.adventnet.firewallanalyzer;

public final class FWADEVICEATTRIBUTEINFO{

    private FWADEVICEATTRIBUTEINFO()
    {
    }

    public static final java.lang.String TABLE = "FWADeviceAttributeInfo";

    public static final java.lang.String ATTRIBUTE_INFO_ID = "ATTRIBUTE_INFO_ID";

    /**
     * The table index position for the column ATTRIBUTE_INFO_ID
     */
    public static final int ATTRIBUTE_INFO_ID_IDX = 1;

    public static final java.lang.String COMMAND_DETAILS_ID = "COMMAND_DETAILS_ID";

    /**
     * The table index position for the column COMMAND_DETAILS_ID
     */
    public static final int COMMAND_DETAILS_ID_IDX = 2;
    
    public static final java.lang.String TYPE = "TYPE";
    
    /**
     * TYPE follows the two ID columns, so its position is 3.
     */
    public static final int TYPE_IDX = 3;
    
    public static final java.lang.String REG_EXPRESSION = "REG_EXPRESSION";
    
    public static final int REG_EXPRESSION_IDX = 4;
}
