package com.adventnet.firewallanalyzer;

/**
 * Column Definitions for the table Cache_Vs_Cli_Hr
*/
public final class CACHE_VS_CLI_HR
{
	/**
	 * Private constructor so this constants holder is never instantiated.
	 */
	private CACHE_VS_CLI_HR() {;}
	public static final String TABLE = "Cache_Vs_Cli_Hr";

	/**
		* ID used to uniquely identify a row in table
	 */
	public static final String CUH_ID = "CUH_ID";
	/**
	 * Only the id column name differs from Cache_Vs_Cli_Dy (CUH_ID versus CUD_ID); every index
	 * matches.
	 */
	public static final int CUH_ID_IDX = 1;
	public static final String HOUR = "HOUR";
	public static final int HOUR_IDX = 2;
	/**
		* ID used for differentiating different modules.
	 */
	public static final String RID = "RID";
	public static final int RID_IDX = 3;
	/**
		* Foreign key to IPLIST Table
	 */
	public static final String SRC_ID = "SRC_ID";
	public static final int SRC_ID_IDX = 4;
	/**
		* Source IP address of the host
	 */
	public static final String SRC = "SRC";
	public static final int SRC_IDX = 5;
	/**
		* FK to AuthUsers Table
	 */
	public static final String USER_ID = "USER_ID";
	public static final int USER_ID_IDX = 6;
	/**
		* Username of the user
	 */
	public static final String USER = "USER";
	public static final int USER_IDX = 7;
	/**
	 * DEST_ID and DEST carry no description; they sit between USER and CACHE_ID at indexes 8 and
	 * 9.
	 */
	public static final String DEST_ID = "DEST_ID";
	public static final int DEST_ID_IDX = 8;
	public static final String DEST = "DEST";
	public static final int DEST_IDX = 9;
	/**
		* ID of cache URL field mapped to CACHEURL table
	 */
	public static final String CACHE_ID = "CACHE_ID";
	public static final int CACHE_ID_IDX = 10;
	/**
		* Actual cache URL string
	 */
	public static final String URL = "URL";
	public static final int URL_IDX = 11;
	/**
		* Denotes the number of requests
	 */
	public static final String REQUEST_COUNT = "REQUEST_COUNT";
	public static final int REQUEST_COUNT_IDX = 12;
	/**
		* Denotes the duration of browsing in minutes.
	 */
	public static final String DURATION = "DURATION";
	public static final int DURATION_IDX = 13;
	/**
		* Total bytes downloaded by particular user
	 */
	public static final String TOTAL_BYTES = "TOTAL_BYTES";
	public static final int TOTAL_BYTES_IDX = 14;
	/**
	 * BWUSAGETYPE is the last column, at index 15, unlike its place in the bandwidth tables.
	 */
	public static final String BWUSAGETYPE = "BWUSAGETYPE";
	public static final int BWUSAGETYPE_IDX = 15;

}
