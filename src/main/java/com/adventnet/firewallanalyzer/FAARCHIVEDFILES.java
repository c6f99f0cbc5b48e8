package com.adventnet.firewallanalyzer;

/**
 * Data dictionary definition of the FAArchivedFiles table. One row describes one archived file;
 * START_TIME and ARCHIVED_TIME describe the interval, while LOG_STARTTIME and LOG_ENDTIME hold the
 * oldest and newest timestamps found inside the log.
 */
public final class FAARCHIVEDFILES
{

	/** TABLE column name. Holds table name
	 */
	public static final String TABLE = "FAArchivedFiles";

	/** AFID column name. holds Id of the details.
	 */
	public static final String AFID = "AFID";

	/** AFID index @field_type : long 
	 */
	public static final int AFID_IDX = 1;

	/** RID column name. holds Vendors id of the Log.
	 */
	public static final String RID = "RID";

	/** RID index @field_type : long 
	 */
	public static final int RID_IDX = 2;

	/** FILE_NAME column name. Archived file  name
	 */
	public static final String FILE_NAME = "FILE_NAME";

	/** FILE_NAME index @field_type : String 
	 */
	public static final int FILE_NAME_IDX = 3;

	/** START_TIME column name. Starting time of the period
	 */
	public static final String START_TIME = "START_TIME";

	/** START_TIME index @field_type : long 
	 */
	public static final int START_TIME_IDX = 4;

	/** ARCHIVED_TIME column name. Arichived Time for the interval
	 */
	public static final String ARCHIVED_TIME = "ARCHIVED_TIME";

	/** ARCHIVED_TIME index @field_type : long 
	 */
	public static final int ARCHIVED_TIME_IDX = 5;

	/** SIZE column name. Size of the file
	 */
	public static final String SIZE = "SIZE";

	/** SIZE index @field_type : long 
	 */
	public static final int SIZE_IDX = 6;

	/** IMPORTED column name. To indicate the imported status of the file
	 */
	public static final String IMPORTED = "IMPORTED";

	/** IMPORTED index @field_type : boolean 
	 */
	public static final int IMPORTED_IDX = 7;

	/** STATUS column name. moved to archive/ReIndex/ReImport/deleted..
	 */
	public static final String STATUS = "STATUS";

	/** STATUS index @field_type : String 
	 */
	public static final int STATUS_IDX = 8;

	/** TABLE_NAME column name. The table name to which the log is to be inserted
	 */
	public static final String TABLE_NAME = "TABLE_NAME";

	/** TABLE_NAME index @field_type : String 
	 */
	public static final int TABLE_NAME_IDX = 9;

	/** LOG_STARTTIME column name. Stores the oldest Time stamp present in the archived log.
	 */
	public static final String LOG_STARTTIME = "LOG_STARTTIME";

	/** LOG_STARTTIME index @field_type : long 
	 */
	public static final int LOG_STARTTIME_IDX = 10;

	/** LOG_ENDTIME column name. Stores the most recent time stamp present in the archived log.
	 */
	public static final String LOG_ENDTIME = "LOG_ENDTIME";

	/** LOG_ENDTIME index @field_type : long 
	 */
	public static final int LOG_ENDTIME_IDX = 11;

	/** INDEXALL_STATUS column name. Status of the indexall operation
	 */
	public static final String INDEXALL_STATUS = "INDEXALL_STATUS";

	/** INDEXALL_STATUS index @field_type : int 
	 */
	public static final int INDEXALL_STATUS_IDX = 12;

	/**
	 * Private so this holder of constants is never instantiated. INDEXALL_STATUS at index 12 is
	 * the highest position in this table.
	 */
	private FAARCHIVEDFILES() 
 {
		//empty method
	}
}
