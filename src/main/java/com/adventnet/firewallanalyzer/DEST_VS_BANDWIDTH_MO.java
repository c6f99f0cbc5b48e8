/*
 * Names the Dest_Vs_Bandwidth_Mo table and its fourteen columns, pairing each column name with an
 * index that runs from 1 to 14 without gaps. The layout matches DEST_VS_BANDWIDTH_YEAR column for
 * column, except that the first column is DBM_ID here and DBY_ID there.
 */
package com.adventnet.firewallanalyzer;

public final class DEST_VS_BANDWIDTH_MO {
	
	/**
	 * The only constructor is private, so no instance can be made outside this class and the class
	 * serves only as a holder of constants.
	 */
	private DEST_VS_BANDWIDTH_MO() {
	}
	
	public static final String TABLE = "Dest_Vs_Bandwidth_Mo";
	
	/**
	 * Every String and int here is a compile-time constant, so Java copies its value into each
	 * class that reads it, and that class sees a change only after it is recompiled.
	 */
	public static final String DBM_ID = "DBM_ID";
	public static final int DBM_ID_IDX = 1;
	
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
	public static final int DST_CNTRYID_IDX = 14;
	
}
