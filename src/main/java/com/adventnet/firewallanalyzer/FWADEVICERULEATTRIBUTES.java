package com.adventnet.firewallanalyzer;

/**
 * Holds the table and column names of FWADeviceRuleAttributes, each with its one-based column
 * position; it cannot be instantiated.
 */
public final class FWADEVICERULEATTRIBUTES{

    private FWADEVICERULEATTRIBUTES()
    {
    }

    public static final java.lang.String TABLE = "FWADeviceRuleAttributes";

    public static final java.lang.String RULE_ATTRIBUTE_ID = "RULE_ATTRIBUTE_ID";

    /**
     * The table index position for the column RULE_ATTRIBUTE_ID
     */
    public static final int RULE_ATTRIBUTE_ID_IDX = 1;

    public static final java.lang.String ATTRIBUTE_INFO_ID = "ATTRIBUTE_INFO_ID";

    /**
     * The table index position for the column ATTRIBUTE_INFO_ID
     */
    public static final int ATTRIBUTE_INFO_ID_IDX = 2;

    public static final java.lang.String NAME = "NAME";

    /**
     * The table index position for the column NAME
     */
    public static final int NAME_IDX = 3;

    public static final java.lang.String GROUP = "GROUP";

    /**
     * The table index position for the column GROUP
     */
    public static final int GROUP_IDX = 4;
}
