package com.adventnet.firewallanalyzer;

/**
 * Column Definitions for the table Attack_Vs_Cli_Hr
*/
public final class ATTACK_VS_CLI_HR
{
	/**
	 * Private constructor so this constants holder is never instantiated.
	 */
	private ATTACK_VS_CLI_HR() {;}
	public static final String TABLE = "Attack_Vs_Cli_Hr";

	/**
		* Unique ID for every row
	 */
	public static final String AVCT_ID = "AVCT_ID";
	/**
	 * Indexes are 1-based and must stay in table column order; this table shares the exact layout
	 * of Attack_Vs_Cli_Dy.
	 */
	public static final int AVCT_ID_IDX = 1;
	/**
	 * HOUR keeps the same name as in the Dy, Mo and Year tables so shared query code works on all
	 * of them.
	 */
	public static final String HOUR = "HOUR";
	public static final int HOUR_IDX = 2;
	/**
		* ID used for differentiating different modules.
	 */
	public static final String RID = "RID";
	public static final int RID_IDX = 3;
	/**
		* Foreign key to IPLIST table
	 */
	public static final String SRC_ID = "SRC_ID";
	public static final int SRC_ID_IDX = 4;
	/**
		* Foreign key to IPLIST table
	 */
	public static final String DEST_ID = "DEST_ID";
	public static final int DEST_ID_IDX = 5;
	/**
		* Source IP of the attack
	 */
	public static final String SRC = "SRC";
	public static final int SRC_IDX = 6;
	/**
		* Destination IP of the attack
	 */
	public static final String DEST = "DEST";
	public static final int DEST_IDX = 7;
	/**
		* Foreign key to Dp_Priority table
	 */
	public static final String PRIORITY_ID = "PRIORITY_ID";
	public static final int PRIORITY_ID_IDX = 8;
	/**
		* Attack that occurred
	 */
	public static final String ATTACK = "ATTACK";
	public static final int ATTACK_IDX = 9;
	/**
		* Protocol of the attack
	 */
	public static final String PROTOCOL = "PROTOCOL";
	public static final int PROTOCOL_IDX = 10;
	/**
		* Number of requests doing the attack
	 */
	public static final String REQUEST_COUNT = "REQUEST_COUNT";
	public static final int REQUEST_COUNT_IDX = 11;
	/**
		* Datapurge : 0 - TCP; 1 - UDP
		* LIVE : 0 - BLOCKED; 1 - DETECTION
	 */
	public static final String SUBTYPE = "SUBTYPE";
	/**
	 * The meaning of a SUBTYPE value depends on mode: 0 is TCP under Datapurge but BLOCKED under
	 * LIVE.
	 */
	public static final int SUBTYPE_IDX = 12;
	/**
	 * STATUS holds index 13, between SUBTYPE and MSG; shifting it would shift every later index.
	 */
	public static final String STATUS = "STATUS";
	public static final int STATUS_IDX = 13;
	/**
		* Datapurge : Server Message of the attack
	 */
	public static final String MSG = "MSG";
	public static final int MSG_IDX = 14;
	/**
		* Foreign key to Dp_Country Table
	 */
	public static final String SRC_CNTRYID = "SRC_CNTRYID";
	public static final int SRC_CNTRYID_IDX = 15;
	/**
		* Foreign key to Dp_Country Table
	 */
	public static final String DST_CNTRYID = "DST_CNTRYID";
	public static final int DST_CNTRYID_IDX = 16;

}
