package com.adventnet.firewallanalyzer;

/**
 * Column Definitions for the table Attack_Vs_Cli_Dy
*/
public final class ATTACK_VS_CLI_DY
{
	/**
	 * Private constructor so this holder of column-name constants is never instantiated.
	 */
	private ATTACK_VS_CLI_DY() {;}
	public static final String TABLE = "Attack_Vs_Cli_Dy";

	/**
		* Unique ID for every row
	 */
	public static final String AVCT_ID = "AVCT_ID";
	/**
	 * Column indexes are 1-based and follow the table's column order; every _IDX must change
	 * together if a column is added, removed or moved.
	 */
	public static final int AVCT_ID_IDX = 1;
	/**
	 * HOUR has no description here; its name is shared with the Hr, Mo and Year variants, so code
	 * can read any of the four tables with the same column names.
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
	 * SUBTYPE values mean different things depending on mode: the same 0 is TCP under Datapurge
	 * but BLOCKED under LIVE, so readers must know which mode wrote the row.
	 */
	public static final int SUBTYPE_IDX = 12;
	/**
	 * STATUS sits between SUBTYPE and MSG at index 13; no value set is stated for it.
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
