package com.adventnet.firewallanalyzer;

/**
 * Holds the table and column names of FWARuleCommands, each with its one-based position from 1 to
 * 5; the class cannot be instantiated.
 */
public final class FWARULECOMMANDS{

    private FWARULECOMMANDS()
    {
    }

    public static final java.lang.String TABLE = "FWARuleCommands";

    public static final java.lang.String COMMAND_ID = "COMMAND_ID";

    /**
     * The table index position for the column COMMAND_ID
     */
    public static final int COMMAND_ID_IDX = 1;

    public static final java.lang.String COMMAND_DETAILS_ID = "COMMAND_DETAILS_ID";

    /**
     * The table index position for the column COMMAND_DETAILS_ID
     */
    public static final int COMMAND_DETAILS_ID_IDX = 2;

    public static final java.lang.String TYPE = "TYPE";

    /**
     * The table index position for the column TYPE
     */
    public static final int TYPE_IDX = 3;

    public static final java.lang.String IS_MAIN_COMMAND = "IS_MAIN_COMMAND";

    /**
     * The table index position for the column IS_MAIN_COMMAND
     */
    public static final int IS_MAIN_COMMAND_IDX = 4;

    public static final java.lang.String COMMAND = "COMMAND";

    /**
     * The table index position for the column COMMAND
     */
    public static final int COMMAND_IDX = 5;
}
