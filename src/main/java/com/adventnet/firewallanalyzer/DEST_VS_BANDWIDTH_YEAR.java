/*
 * Names the Dest_Vs_Bandwidth_Year table and its fourteen columns, each column string paired with
 * an index from 1 to 14. Apart from DBY_ID in first place, the names and indices are the same as
 * in DEST_VS_BANDWIDTH_MO, so a column placed at a given index means the same column in both
 * classes.
 */
package com.adventnet.firewallanalyzer;

public final class DEST_VS_BANDWIDTH_YEAR {
	
	private DEST_VS_BANDWIDTH_YEAR() {
	}
	
	public static final String TABLE = "Dest_Vs_Bandwidth_Year";
	
	public static final String DBY_ID = "DBY_ID";
	/**
	 * The indices start at 1 and each later one is one higher, so inserting a column in the middle
	 * means renumbering every index after it.
	 */
	public static final int DBY_ID_IDX = 1;
	
	public static final String HOUR = "HOUR";
	public static final int HOUR_IDX = 2;
	
	public static final String RID = "RID";
	public static final int RID_IDX = 3;
	
	public static final String DEST_ID = "DEST_ID";
	public static final int DEST_ID_IDX = 4;
	
	public static final String DEST = "DEST";
	public static final int DEST_IDX = 5;
	
	public static final String USER_ID = "USER_ID";
	public static final int USER_ID_IDX = 6;
	
	public static final String USER = "USER";
	public static final int USER_IDX = 7;
	
	public static final String REQUEST_COUNT = "REQUEST_COUNT";
	public static final int REQUEST_COUNT_IDX = 8;
	
	public static final String DURATION = "DURATION";
	public static final int DURATION_IDX = 9;
	
	public static final String BYTES_INBOUND = "BYTES_INBOUND";
	public static final int BYTES_INBOUND_IDX = 10;
	
	public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
	public static final int BYTES_OUTBOUND_IDX = 11;
	
	public static final String TOTAL_BYTES = "TOTAL_BYTES";
	public static final int TOTAL_BYTES_IDX = 12;
	
	public static final String BWUSAGETYPE = "BWUSAGETYPE";
	public static final int BWUSAGETYPE_IDX = 13;
	
	public static final String DST_CNTRYID = "DST_CNTRYID";
	/**
	 * At 14, this is the highest index and equals the number of columns.
	 */
	public static final int DST_CNTRYID_IDX = 14;
	
}
