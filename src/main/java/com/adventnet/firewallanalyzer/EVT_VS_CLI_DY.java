/*
 * Names the Evt_Vs_Cli_Dy table and its seventeen columns, each column string equal to its field
 * name and paired with an index from 1 to 17. EVT_VS_CLI_HR has exactly the same columns and
 * indices, so only the TABLE string tells the two apart. The class has a private constructor and
 * holds only compile-time constants.
 */
package com.adventnet.firewallanalyzer;

public final class EVT_VS_CLI_DY {
	
	private EVT_VS_CLI_DY() {
	}
	
	public static final String TABLE = "Evt_Vs_Cli_Dy";
	
	public static final String EVCT_ID = "EVCT_ID";
	
	public static final int EVCT_ID_IDX = 1;
	
	public static final String HOUR = "HOUR";
	
	public static final int HOUR_IDX = 2;
	
	public static final String RID = "RID";
	
	public static final int RID_IDX = 3;
	
	/**
	 * Indices 4 to 7 follow the same order as in the EVT_TREND classes, SRC_ID, USER_ID, SRC,
	 * USER, though here they come after HOUR and RID and not after HOUROFDAY.
	 */
	public static final String SRC_ID = "SRC_ID";
	
	public static final int SRC_ID_IDX = 4;
	
	public static final String USER_ID = "USER_ID";
	
	public static final int USER_ID_IDX = 5;
	
	public static final String SRC = "SRC";
	
	public static final int SRC_IDX = 6;
	
	public static final String USER = "USER";
	
	public static final int USER_IDX = 7;
	
	public static final String PRIORITY_ID = "PRIORITY_ID";
	
	public static final int PRIORITY_ID_IDX = 8;
	
	/**
	 * PORT, EVENT_CODE, EVENT_TYPE and MSG at indices 9 to 12 do not appear in the EVT_COUNT or
	 * EVT_TREND classes; they push EVENT_COUNT back to index 13.
	 */
	public static final String PORT = "PORT";
	
	public static final int PORT_IDX = 9;
	
	public static final String EVENT_CODE = "EVENT_CODE";
	
	public static final int EVENT_CODE_IDX = 10;
	
	public static final String EVENT_TYPE = "EVENT_TYPE";
	
	public static final int EVENT_TYPE_IDX = 11;
	
	public static final String MSG = "MSG";
	
	public static final int MSG_IDX = 12;
	
	public static final String EVENT_COUNT = "EVENT_COUNT";
	
	public static final int EVENT_COUNT_IDX = 13;
	
	public static final String DURATION = "DURATION";
	
	public static final int DURATION_IDX = 14;
	
	/**
	 * The byte columns take indices 15 to 17 here but 6 to 8 in the EVT_COUNT classes, so index
	 * constants cannot be reused from one family of classes to another.
	 */
	public static final String BYTES_INBOUND = "BYTES_INBOUND";
	
	public static final int BYTES_INBOUND_IDX = 15;
	
	public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
	
	public static final int BYTES_OUTBOUND_IDX = 16;
	
	public static final String TOTAL_BYTES = "TOTAL_BYTES";
	
	public static final int TOTAL_BYTES_IDX = 17;
	
}
