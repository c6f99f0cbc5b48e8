/*
 * Names the Protocol_Bandwidth_Dy table and its fifteen columns, pairing each column string, which
 * equals its field name, with a position numbered 1 through 15 in declaration order. The HR, MO
 * and YEAR classes repeat the same columns at the same positions, differing only in the table name
 * and the first column's name.
 */
package com.adventnet.firewallanalyzer;

public final class PROTOCOL_BANDWIDTH_DY
{
	private PROTOCOL_BANDWIDTH_DY ()
	{
	}

	public static final String TABLE = "Protocol_Bandwidth_Dy";
	public static final String PBD_ID = "PBD_ID";
	public static final int PBD_ID_IDX = 1;
	/**
	 * RID is at position 2 here, but at 3 in the RADIUS_EVT_VS_PRO classes and at 1 in
	 * REORDERSTATUS.
	 */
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
	public static final int CLOUD_CAT_IDX = 15;
}
