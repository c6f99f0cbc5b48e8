package com.adventnet.firewallanalyzer;

/**
 * Column Definitions for the table Bw_Trend_Day
*/
public final class BW_TREND_DAY
{
	/**
	 * Private constructor so this constants holder is never instantiated.
	 */
	private BW_TREND_DAY() {;}
	public static final String TABLE = "Bw_Trend_Day";

	/**
	 * Row id at index 1 shifts every column one place from the Bw_Pro trend tables: here RID is 3
	 * and TOTAL_BYTES is 17.
	 */
	public static final String BWDTID = "BWDTID";
	public static final int BWDTID_IDX = 1;
	public static final String HOUROFDAY = "HOUROFDAY";
	public static final int HOUROFDAY_IDX = 2;
	/**
		* ReportID from BW_BYTES table
	 */
	public static final String RID = "RID";
	public static final int RID_IDX = 3;
	/**
		* FK to IPList
	 */
	public static final String SRC_ID = "SRC_ID";
	public static final int SRC_ID_IDX = 4;
	/**
		* FK to AUTHUSERS
	 */
	public static final String USER_ID = "USER_ID";
	public static final int USER_ID_IDX = 5;
	/**
		* Source data
	 */
	public static final String SRC = "SRC";
	public static final int SRC_IDX = 6;
	/**
		* User of this source.
	 */
	public static final String USER = "USER";
	public static final int USER_IDX = 7;
	/**
	 * PROTOCOL_ID and PG_ID carry no description here; in Bw_Trend_Hour the same columns are keys
	 * into DP_Protocol and DP_ProtocolGroup.
	 */
	public static final String PROTOCOL_ID = "PROTOCOL_ID";
	public static final int PROTOCOL_ID_IDX = 8;
	/**
		* Protocol data
	 */
	public static final String PROTOCOL = "PROTOCOL";
	public static final int PROTOCOL_IDX = 9;
	public static final String PG_ID = "PG_ID";
	public static final int PG_ID_IDX = 10;
	/**
		* ProtocolGroup name
	 */
	public static final String PROTOCOL_GROUP = "PROTOCOL_GROUP";
	public static final int PROTOCOL_GROUP_IDX = 11;
	/**
		* #Indicates Duration (in Datapurge-(hrs) & LIVE-(mins) )
	 */
	public static final String DURATION = "DURATION";
	/**
	 * The DURATION unit depends on mode: hours under Datapurge, minutes under LIVE, so 2 means 2
	 * hours or 2 minutes.
	 */
	public static final int DURATION_IDX = 12;
	/**
		* Number of requests
	 */
	public static final String REQUEST_COUNT = "REQUEST_COUNT";
	public static final int REQUEST_COUNT_IDX = 13;
	/**
		* Indicates BW Type
	 */
	public static final String BWUSAGETYPE = "BWUSAGETYPE";
	public static final int BWUSAGETYPE_IDX = 14;
	/**
		* Bytes Downloaded
	 */
	public static final String BYTES_INBOUND = "BYTES_INBOUND";
	public static final int BYTES_INBOUND_IDX = 15;
	/**
		* Bytes Uploaded
	 */
	public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
	public static final int BYTES_OUTBOUND_IDX = 16;
	/**
		* Total bytes
	 */
	public static final String TOTAL_BYTES = "TOTAL_BYTES";
	public static final int TOTAL_BYTES_IDX = 17;

}
