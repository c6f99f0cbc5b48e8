package com.adventnet.firewallanalyzer;

/**
 * Holds the table and column names of FWADeviceCMDAttributes, each with its one-based column
 * position; it cannot be instantiated.
 */
public final class FWADEVICECMDATTRIBUTES{

    private FWADEVICECMDATTRIBUTES()
    {
    }

    public static final java.lang.String TABLE = "FWADeviceCMDAttributes";

    public static final java.lang.String CMD_ATTRIBUTE_ID = "CMD_ATTRIBUTE_ID";

    /**
     * The table index position for the column CMD_ATTRIBUTE_ID
     */
    public static final int CMD_ATTRIBUTE_ID_IDX = 1;

    public static final java.lang.String COMMAND_DETAILS_ID = "COMMAND_DETAILS_ID";

    /**
     * The table index position for the column COMMAND_DETAILS_ID
     */
    public static final int COMMAND_DETAILS_ID_IDX = 2;

    public static final java.lang.String NAME = "NAME";

    /**
     * The table index position for the column NAME
     */
    public static final int NAME_IDX = 3;

    public static final java.lang.String VALUE = "VALUE";

    /**
     * The table index position for the column VALUE
     */
    public static final int VALUE_IDX = 4;
}
