package com.adventnet.firewallanalyzer;

/**
 * Data dictionary definition of the Evt_Vs_Pri_DOW_Trend table. DAYOFWEEK takes index 1 where the
 * hour and month trend tables put HOUROFDAY and MONTH; RID through EVENT_COUNT keep indexes 2 to 8
 * in all three.
 */
public final class EVT_VS_PRI_DOW_TREND
{

	/** TABLE column name. holds Table name.
	 */
	public static final String TABLE = "Evt_Vs_Pri_DOW_Trend";

	/** DAYOFWEEK column name. holds integer  field of table.
	 */
	public static final String DAYOFWEEK = "DAYOFWEEK";

	/** DAYOFWEEK index @field_type : integer 
	 */
	public static final int DAYOFWEEK_IDX = 1;

	/** RID column name. holds integer  field of table.
	 */
	public static final String RID = "RID";

	/** RID index @field_type : long 
	 */
	public static final int RID_IDX = 2;

	/** SRC_ID column name. holds long  field of table.
	 */
	public static final String SRC_ID = "SRC_ID";

	/** SRC_ID index @field_type : long 
	 */
	public static final int SRC_ID_IDX = 3;

	/** USER_ID column name. holds integer  field of table.
	 */
	public static final String USER_ID = "USER_ID";

	/** USER_ID index @field_type : long 
	 */
	public static final int USER_ID_IDX = 4;

	/** SRC column name. holds long   field of table.
	 */
	public static final String SRC = "SRC";

	/** SRC index @field_type : long 
	 */
	public static final int SRC_IDX = 5;

	/** USER column name. holds integer  field of table.
	 */
	public static final String USER = "USER";

	/** USER index @field_type : long 
	 */
	public static final int USER_IDX = 6;

	/** PRIORITY_ID column name. holds Priority id for different events.
	 */
	public static final String PRIORITY_ID = "PRIORITY_ID";

	/** PRIORITY_ID index @field_type : integer 
	 */
	public static final int PRIORITY_ID_IDX = 7;

	/** EVENT_COUNT column name. holds Event count.
	 */
	public static final String EVENT_COUNT = "EVENT_COUNT";

	/** EVENT_COUNT index @field_type : integer 
	 */
	public static final int EVENT_COUNT_IDX = 8;

	/**
	 * Private so this holder of constants is never instantiated.
	 */
	private EVT_VS_PRI_DOW_TREND() 
 {
		//empty method
	}
}
