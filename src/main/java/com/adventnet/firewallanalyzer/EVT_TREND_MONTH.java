/*
 * Names the Evt_Trend_Month table and nine columns indexed 1 to 9, with ETMID first. The other
 * eight names and indices are the same as in the other two EVT_TREND classes.
 */
package com.adventnet.firewallanalyzer;

public final class EVT_TREND_MONTH {
	
	private EVT_TREND_MONTH() {
	}
	
	public static final String TABLE = "Evt_Trend_Month";
	
	public static final String ETMID = "ETMID";
	
	public static final int ETMID_IDX = 1;
	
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
	
	/**
	 * At 9, EVENT_COUNT_IDX is the last index, so a column added to this class would take 10.
	 */
	public static final String EVENT_COUNT = "EVENT_COUNT";
	
	public static final int EVENT_COUNT_IDX = 9;
	
}
