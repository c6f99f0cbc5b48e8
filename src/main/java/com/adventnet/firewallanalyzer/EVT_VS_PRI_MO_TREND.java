package com.adventnet.firewallanalyzer;

/**
 * Data dictionary definition of the Evt_Vs_Pri_Mo_Trend table. MONTH is index 1; the other columns
 * share names and indexes 2 to 8 with the hour and day-of-week trend tables.
 */
public final class EVT_VS_PRI_MO_TREND
{

	/** TABLE column name. Holds table name
	 */
	public static final String TABLE = "Evt_Vs_Pri_Mo_Trend";

	/** MONTH column name. holds month part of date
	 */
	public static final String MONTH = "MONTH";

	/** MONTH index @field_type : long 
	 */
	public static final int MONTH_IDX = 1;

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

	/** PRIORITY_ID column name. holds Vendors new field.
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
	private EVT_VS_PRI_MO_TREND() 
 {
		//empty method
	}
}
