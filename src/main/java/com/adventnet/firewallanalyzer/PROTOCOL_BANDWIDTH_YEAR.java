/*
 * Names the Protocol_Bandwidth_Year table and its fifteen columns, each paired with its position
 * from 1; the first column is PBY_ID and the rest match the other PROTOCOL_BANDWIDTH classes.
 */
package com.adventnet.firewallanalyzer;

public final class PROTOCOL_BANDWIDTH_YEAR
{
	/**
	 * Private, so the class is never instantiated and serves only as a holder of constants.
	 */
	private PROTOCOL_BANDWIDTH_YEAR ()
	{
	}

	/**
	 * TABLE is mixed case, while every column string is upper case and equal to its field name.
	 */
	public static final String TABLE = "Protocol_Bandwidth_Year";
	public static final String PBY_ID = "PBY_ID";
	public static final int PBY_ID_IDX = 1;
	public static final String RID = "RID";
	public static final int RID_IDX = 2;
	public static final String PROTOCOL_ID = "PROTOCOL_ID";
	public static final int PROTOCOL_ID_IDX = 3;
	public static final String HOUR = "HOUR";
	public static final int HOUR_IDX = 4;
	public static final String REQUEST_COUNT = "REQUEST_COUNT";
	public static final int REQUEST_COUNT_IDX = 5;
	public static final String DURATION = "DURATION";
	public static final int DURATION_IDX = 6;
	public static final String BYTES_INBOUND = "BYTES_INBOUND";
	public static final int BYTES_INBOUND_IDX = 7;
	public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
	public static final int BYTES_OUTBOUND_IDX = 8;
	public static final String TOTAL_BYTES = "TOTAL_BYTES";
	public static final int TOTAL_BYTES_IDX = 9;
	public static final String REAL_IN = "REAL_IN";
	public static final int REAL_IN_IDX = 10;
	public static final String REAL_OUT = "REAL_OUT";
	public static final int REAL_OUT_IDX = 11;
	public static final String APP_NAME = "APP_NAME";
	public static final int APP_NAME_IDX = 12;
	public static final String APP_CAT = "APP_CAT";
	public static final int APP_CAT_IDX = 13;
	public static final String CLOUD_NAME = "CLOUD_NAME";
	public static final int CLOUD_NAME_IDX = 14;
	public static final String CLOUD_CAT = "CLOUD_CAT";
	/**
	 * CLOUD_CAT_IDX is 15, the highest position, matching the fifteen columns the class lists.
	 */
	public static final int CLOUD_CAT_IDX = 15;
}
