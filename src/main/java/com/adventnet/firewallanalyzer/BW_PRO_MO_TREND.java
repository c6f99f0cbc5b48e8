package com.adventnet.firewallanalyzer;

/**
 * Column Definitions for the table Bw_Pro_Mo_Trend
*/
public final class BW_PRO_MO_TREND
{
	/**
	 * Private constructor so this constants holder is never instantiated.
	 */
	private BW_PRO_MO_TREND() {;}
	public static final String TABLE = "Bw_Pro_Mo_Trend";

	/**
		* Month data, it's a PK
	 */
	public static final String MONTH = "MONTH";
	/**
	 * Indexes are 1-based; MONTH and RID both belong to the primary key, at the same position as
	 * DAYOFWEEK and HOUROFDAY in the sibling tables.
	 */
	public static final int MONTH_IDX = 1;
	/**
		* PK
	 */
	public static final String RID = "RID";
	public static final int RID_IDX = 2;
	/**
		* FK to IPList Table
	 */
	public static final String SRC_ID = "SRC_ID";
	/**
	 * Every key column has a readable value stored beside it; both must be written together.
	 */
	public static final int SRC_ID_IDX = 3;
	/**
		* FK to AUTHUSERS
	 */
	public static final String USER_ID = "USER_ID";
	public static final int USER_ID_IDX = 4;
	/**
		* Source IP
	 */
	public static final String SRC = "SRC";
	public static final int SRC_IDX = 5;
	/**
		* #Indicates User
	 */
	public static final String USER = "USER";
	public static final int USER_IDX = 6;
	/**
		* FK to DP_PROTOCOL
	 */
	public static final String PROTOCOL_ID = "PROTOCOL_ID";
	public static final int PROTOCOL_ID_IDX = 7;
	/**
		* Protocol data
	 */
	public static final String PROTOCOL = "PROTOCOL";
	public static final int PROTOCOL_IDX = 8;
	/**
		* FK to DP_PROTOCOLGROUP
	 */
	public static final String PG_ID = "PG_ID";
	public static final int PG_ID_IDX = 9;
	/**
		* ProtocolGroup name
	 */
	public static final String PROTOCOL_GROUP = "PROTOCOL_GROUP";
	public static final int PROTOCOL_GROUP_IDX = 10;
	/**
		* #Indicates Duration (in minutes)
	 */
	public static final String DURATION = "DURATION";
	/**
	 * DURATION is in minutes here, whatever the mode.
	 */
	public static final int DURATION_IDX = 11;
	/**
		* Number of requests
	 */
	public static final String REQUEST_COUNT = "REQUEST_COUNT";
	public static final int REQUEST_COUNT_IDX = 12;
	/**
		* Indicates BW Type
	 */
	public static final String BWUSAGETYPE = "BWUSAGETYPE";
	public static final int BWUSAGETYPE_IDX = 13;
	/**
		* Bytes Received
	 */
	public static final String BYTES_INBOUND = "BYTES_INBOUND";
	public static final int BYTES_INBOUND_IDX = 14;
	/**
		* Bytes Uploaded
	 */
	public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
	public static final int BYTES_OUTBOUND_IDX = 15;
	/**
		* Total bytes
	 */
	public static final String TOTAL_BYTES = "TOTAL_BYTES";
	/**
	 * TOTAL_BYTES is stored with the inbound and outbound counts, not worked out when the table is
	 * read.
	 */
	public static final int TOTAL_BYTES_IDX = 16;

}
