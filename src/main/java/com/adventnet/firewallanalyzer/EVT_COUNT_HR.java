/*
 * Gives the Evt_Count_Hr table name and eight columns indexed 1 to 8 without gaps. Each column
 * string and index matches EVT_COUNT_DY, EVT_COUNT_MO and EVT_COUNT_YEAR, so changing a column
 * here without changing the others would break that match.
 */
package com.adventnet.firewallanalyzer;

public final class EVT_COUNT_HR {
	
	private EVT_COUNT_HR() {
	}
	
	public static final String TABLE = "Evt_Count_Hr";
	
	public static final String EVTCOUNT_ID = "EVTCOUNT_ID";
	
	public static final int EVTCOUNT_ID_IDX = 1;
	
	public static final String HOUR = "HOUR";
	
	public static final int HOUR_IDX = 2;
	
	public static final String RID = "RID";
	
	public static final int RID_IDX = 3;
	
	public static final String PRIORITY_ID = "PRIORITY_ID";
	
	public static final int PRIORITY_ID_IDX = 4;
	
	/**
	 * EVENT_COUNT sits at index 5 here, unlike the EVT_TREND classes where it is index 9.
	 */
	public static final String EVENT_COUNT = "EVENT_COUNT";
	
	public static final int EVENT_COUNT_IDX = 5;
	
	public static final String BYTES_INBOUND = "BYTES_INBOUND";
	
	public static final int BYTES_INBOUND_IDX = 6;
	
	public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
	
	public static final int BYTES_OUTBOUND_IDX = 7;
	
	public static final String TOTAL_BYTES = "TOTAL_BYTES";
	
	public static final int TOTAL_BYTES_IDX = 8;
	
}
