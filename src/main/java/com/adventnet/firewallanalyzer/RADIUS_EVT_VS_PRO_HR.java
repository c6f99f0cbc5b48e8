/*
 * Names the Radius_Evt_Vs_Pro_Hr table and its seventeen columns, numbered 1 to 17 in declaration
 * order, identical to the other RADIUS_EVT_VS_PRO classes except for TABLE.
 */
package com.adventnet.firewallanalyzer;

public final class RADIUS_EVT_VS_PRO_HR
{
	/**
	 * Private constructor: the class cannot be instantiated and is used only for its constants.
	 */
	private RADIUS_EVT_VS_PRO_HR ()
	{
	}

	public static final String TABLE = "Radius_Evt_Vs_Pro_Hr";
	public static final String REPHR = "REPHR";
	public static final int REPHR_IDX = 1;
	public static final String HOUR = "HOUR";
	public static final int HOUR_IDX = 2;
	public static final String RID = "RID";
	public static final int RID_IDX = 3;
	/**
	 * SRC_ID, USER_ID and PROTOCOL_ID each sit directly before a column of the same stem, SRC,
	 * USER and PROTOCOL, across positions 4 to 9.
	 */
	public static final String SRC_ID = "SRC_ID";
	public static final int SRC_ID_IDX = 4;
	public static final String SRC = "SRC";
	public static final int SRC_IDX = 5;
	public static final String USER_ID = "USER_ID";
	public static final int USER_ID_IDX = 6;
	public static final String USER = "USER";
	public static final int USER_IDX = 7;
	public static final String PROTOCOL_ID = "PROTOCOL_ID";
	public static final int PROTOCOL_ID_IDX = 8;
	public static final String PROTOCOL = "PROTOCOL";
	public static final int PROTOCOL_IDX = 9;
	/**
	 * REQUEST_COUNT and the byte and packet columns take positions 10 to 14, leaving SESSION_TIME,
	 * OPERATION and SESSIONID at 15 to 17.
	 */
	public static final String REQUEST_COUNT = "REQUEST_COUNT";
	public static final int REQUEST_COUNT_IDX = 10;
	public static final String BYTES_INBOUND = "BYTES_INBOUND";
	public static final int BYTES_INBOUND_IDX = 11;
	public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
	public static final int BYTES_OUTBOUND_IDX = 12;
	public static final String PACKETS_INBOUND = "PACKETS_INBOUND";
	public static final int PACKETS_INBOUND_IDX = 13;
	public static final String PACKETS_OUTBOUND = "PACKETS_OUTBOUND";
	public static final int PACKETS_OUTBOUND_IDX = 14;
	public static final String SESSION_TIME = "SESSION_TIME";
	public static final int SESSION_TIME_IDX = 15;
	public static final String OPERATION = "OPERATION";
	public static final int OPERATION_IDX = 16;
	public static final String SESSIONID = "SESSIONID";
	public static final int SESSIONID_IDX = 17;
}
