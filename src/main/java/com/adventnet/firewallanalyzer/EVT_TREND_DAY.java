/*
 * Names the Evt_Trend_Day table and nine columns indexed 1 to 9. It matches EVT_TREND_HOUR and
 * EVT_TREND_MONTH at every index except 1, where the column is ETDID here, ETHID in the hourly
 * class and ETMID in the monthly one.
 */
package com.adventnet.firewallanalyzer;

public final class EVT_TREND_DAY {
	
	private EVT_TREND_DAY() {
	}
	
	public static final String TABLE = "Evt_Trend_Day";
	
	public static final String ETDID = "ETDID";
	
	public static final int ETDID_IDX = 1;
	
	public static final String HOUROFDAY = "HOUROFDAY";
	
	public static final int HOUROFDAY_IDX = 2;
	
	public static final String RID = "RID";
	
	public static final int RID_IDX = 3;
	
	/**
	 * SRC_ID and SRC are separate columns at indices 4 and 6, with USER_ID placed between them at
	 * 5; USER_ID and USER are split the same way, at 5 and 7.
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
	
	public static final String EVENT_COUNT = "EVENT_COUNT";
	
	public static final int EVENT_COUNT_IDX = 9;
	
}
