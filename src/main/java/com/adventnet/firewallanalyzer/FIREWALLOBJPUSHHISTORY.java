package com.adventnet.firewallanalyzer;

/**
 * Data dictionary definition of the FirewallObjPushHistory table. PUSH_ID is its primary key and
 * has the same column name as PUSH_ID in FirewallObjChangeHistory.
 */
public final class FIREWALLOBJPUSHHISTORY
{

	/** TABLE column name. Holds table name
	 */
	public static final String TABLE = "FirewallObjPushHistory";

	/** PUSH_ID column name. holds the primary key .
	 */
	public static final String PUSH_ID = "PUSH_ID";

	/** PUSH_ID index @field_type : long 
	 */
	public static final int PUSH_ID_IDX = 1;

	/** RID column name. holds resource id
	 */
	public static final String RID = "RID";

	/** RID index @field_type : long 
	 */
	public static final int RID_IDX = 2;

	/** PUSHED_TIME column name. holds pushed time
	 */
	public static final String PUSHED_TIME = "PUSHED_TIME";

	/** PUSHED_TIME index @field_type : long 
	 */
	public static final int PUSHED_TIME_IDX = 3;

	/** PREVIOUS_CONFIG_VERSION_ID column name. holds PREVIOUS VERSION ID
	 */
	public static final String PREVIOUS_CONFIG_VERSION_ID = "PREVIOUS_CONFIG_VERSION_ID";

	/** PREVIOUS_CONFIG_VERSION_ID index @field_type : long 
	 */
	public static final int PREVIOUS_CONFIG_VERSION_ID_IDX = 4;

	/** STATUS column name. status
	 */
	public static final String STATUS = "STATUS";

	/** STATUS index @field_type : String 
	 */
	public static final int STATUS_IDX = 5;

	/** REMARKS column name. remarks
	 */
	public static final String REMARKS = "REMARKS";

	/** REMARKS index @field_type : String 
	 */
	public static final int REMARKS_IDX = 6;

	/**
	 * Private so this holder of constants is never instantiated.
	 */
	private FIREWALLOBJPUSHHISTORY() 
 {
		//empty method
	}
}
