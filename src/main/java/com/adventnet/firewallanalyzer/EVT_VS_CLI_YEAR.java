package com.adventnet.firewallanalyzer;

/** This class represents the datadictionary definition of Evt_Vs_Cli_Year table.
 * 
 */
public final class EVT_VS_CLI_YEAR
{
    /**
     * Private so this holder of constants is never instantiated. Its column names and *_IDX values
     * match EVT_VS_CLI_MO one for one, so code written for one table can use the same positions on
     * the other.
     */
    private EVT_VS_CLI_YEAR()
    {
        //empty constructor
    }

    /** TABLE column name. Holds table name
     */
    public static final String TABLE = "Evt_Vs_Cli_Year";

    /** EVCT_ID column name. holds Primary key of report.
     */
    public static final String EVCT_ID = "EVCT_ID";

    /** EVCT_ID index @field_type : long 
     */
    public static final int EVCT_ID_IDX = 1;

    /** HOUR column name. holds month part of date
     */
    public static final String HOUR = "HOUR";

    /** HOUR index @field_type : long 
     */
    public static final int HOUR_IDX = 2;

    /** RID column name. holds integer  field of table.
     */
    public static final String RID = "RID";

    /** RID index @field_type : long 
     */
    public static final int RID_IDX = 3;

    /** SRC_ID column name. holds long  field of table.
     */
    public static final String SRC_ID = "SRC_ID";

    /** SRC_ID index @field_type : long 
     */
    public static final int SRC_ID_IDX = 4;

    /** USER_ID column name. holds integer  field of table.
     */
    public static final String USER_ID = "USER_ID";

    /** USER_ID index @field_type : long 
     */
    public static final int USER_ID_IDX = 5;

    /** SRC column name. holds long   field of table.
     */
    public static final String SRC = "SRC";

    /** SRC index @field_type : long 
     */
    public static final int SRC_IDX = 6;

    /** USER column name. holds integer  field of table.
     */
    public static final String USER = "USER";

    /** USER index @field_type : long 
     */
    public static final int USER_IDX = 7;

    /** PRIORITY_ID column name. holds Priority id for different events.
     */
    public static final String PRIORITY_ID = "PRIORITY_ID";

    /** PRIORITY_ID index @field_type : integer 
     */
    public static final int PRIORITY_ID_IDX = 8;

    /** PORT column name. holds Port.
     */
    public static final String PORT = "PORT";

    /** PORT index @field_type : integer 
     */
    public static final int PORT_IDX = 9;

    /** EVENT_CODE column name. holds EventCode.
     */
    public static final String EVENT_CODE = "EVENT_CODE";

    /** EVENT_CODE index @field_type : String 
     */
    public static final int EVENT_CODE_IDX = 10;

    /** EVENT_TYPE column name. holds Event type.
     */
    public static final String EVENT_TYPE = "EVENT_TYPE";

    /** EVENT_TYPE index @field_type : String 
     */
    public static final int EVENT_TYPE_IDX = 11;

    /** MSG column name. Holds Log message.
     */
    public static final String MSG = "MSG";

    /** MSG index @field_type : long 
     */
    public static final int MSG_IDX = 12;

    /** EVENT_COUNT column name. Holds Event count.
     */
    public static final String EVENT_COUNT = "EVENT_COUNT";

    /** EVENT_COUNT index @field_type : long 
     */
    public static final int EVENT_COUNT_IDX = 13;

    /**
     * DURATION column name. Index 14, the same position as in EVT_VS_CLI_MO.
     */
    public static final String DURATION = "DURATION";

    /** DURATION index @field_type : long 
     */
    public static final int DURATION_IDX = 14;

    /**
     * BYTES_INBOUND column name. Index 15, the same as in EVT_VS_CLI_MO.
     */
    public static final String BYTES_INBOUND = "BYTES_INBOUND";

    /** BYTES_INBOUND index @field_type : long 
     */
    public static final int BYTES_INBOUND_IDX = 15;

    /**
     * BYTES_OUTBOUND column name. Index 16, the same as in EVT_VS_CLI_MO.
     */
    public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";

    /** BYTES_OUTBOUND index @field_type : long 
     */
    public static final int BYTES_OUTBOUND_IDX = 16;

    /**
     * TOTAL_BYTES column name. Last index at 17; a change here must be made in EVT_VS_CLI_MO as
     * well, or the two tables stop lining up.
     */
    public static final String TOTAL_BYTES = "TOTAL_BYTES";

    /** TOTAL_BYTES index @field_type : long 
     */
    public static final int TOTAL_BYTES_IDX = 17;

}
