/*
 * Gives the Evt_Trend_Hour table name and nine columns indexed 1 to 9. Its first column is ETHID,
 * and indices 2 to 9 use the same column strings as EVT_TREND_DAY and EVT_TREND_MONTH.
 */
package com.adventnet.firewallanalyzer;

public final class EVT_TREND_HOUR {
	
	private EVT_TREND_HOUR() {
	}
	
	public static final String TABLE = "Evt_Trend_Hour";
	
	public static final String ETHID = "ETHID";
	
	public static final int ETHID_IDX = 1;
	
	/**
	 * All three EVT_TREND classes use HOUROFDAY at index 2, whereas the EVT_COUNT and EVT_VS_CLI
	 * classes use HOUR at that index.
	 */
	public static final String HOUROFDAY = "HOUROFDAY";
	
	public static final int HOUROFDAY_IDX = 2;
	
	public static final String RID = "RID";
	
	public static final int RID_IDX = 3;
	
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
	
	public static final String EVENT_COUNT = "EVENT_COUNT";
	
	public static final int EVENT_COUNT_IDX = 9;
	
}
