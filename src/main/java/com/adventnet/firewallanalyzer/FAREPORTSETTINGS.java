package com.adventnet.firewallanalyzer;

/** This class represents the datadictionary definition of FAReportSettings table.
 * 
 */
public final class FAREPORTSETTINGS
{

	/** TABLE column name. Holds table name
	 */
	public static final String TABLE = "FAReportSettings";

	/** RID column name. holds Device Settings id for different devices
	 */
	public static final String RID = "RID";

	/** RID index @field_type : integer 
	 */
	public static final int RID_IDX = 1;

	/** RBBGID column name. holds Resource type id.
	 */
	public static final String RBBGID = "RBBGID";

	/** RBBGID index @field_type : long 
	 */
	public static final int RBBGID_IDX = 2;

	/** TIME_INTERVAL column name. holds Interval between Rule Based Notifications
	 */
	public static final String TIME_INTERVAL = "TIME_INTERVAL";

	/** TIME_INTERVAL index @field_type : long 
	 */
	public static final int TIME_INTERVAL_IDX = 3;

	/** SNMPID column name. holds User id for user who logged in
	 */
	public static final String SNMPID = "SNMPID";

	/** SNMPID index @field_type : integer 
	 */
	public static final int SNMPID_IDX = 4;

	/** DIPID column name. holds User id for user who logged in
	 */
	public static final String DIPID = "DIPID";

	/** DIPID index @field_type : integer 
	 */
	public static final int DIPID_IDX = 5;

	/** ENABLED column name. holds flag for managed device
	 */
	public static final String ENABLED = "ENABLED";

	/** ENABLED index @field_type : boolean 
	 */
	public static final int ENABLED_IDX = 6;

	/**
	 * Private so this holder of constants is never instantiated. The *_IDX values run 1 to 6 in
	 * declaration order.
	 */
	private FAREPORTSETTINGS() 
 {
		//empty method
	}
}
