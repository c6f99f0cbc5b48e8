package com.adventnet.firewallanalyzer;

/**
 * Data dictionary definition of the FirewallObjChangeHistory table. One row records a single
 * object change; PUSH_ID has the same column name as the key of FirewallObjPushHistory. USER is
 * typed long while USER_ID, added last at 19, holds the user id.
 */
public final class FIREWALLOBJCHANGEHISTORY
{

	/** TABLE column name. Holds table name
	 */
	public static final String TABLE = "FirewallObjChangeHistory";

	/** OBJID column name. holds Object id of an Object.
	 */
	public static final String OBJID = "OBJID";

	/** OBJID index @field_type : long 
	 */
	public static final int OBJID_IDX = 1;

	/** RID column name. holds Resource id of the Object.
	 */
	public static final String RID = "RID";

	/** RID index @field_type : long 
	 */
	public static final int RID_IDX = 2;

	/** NAME column name. Holds Object name
	 */
	public static final String NAME = "NAME";

	/** NAME index @field_type : String 
	 */
	public static final int NAME_IDX = 3;

	/** PUSH_ID column name. holds the time at which the modification was done in firewall
	 */
	public static final String PUSH_ID = "PUSH_ID";

	/** PUSH_ID index @field_type : long 
	 */
	public static final int PUSH_ID_IDX = 4;

	/** TYPE column name. holds type of object
	 */
	public static final String TYPE = "TYPE";

	/** TYPE index @field_type : String 
	 */
	public static final int TYPE_IDX = 5;

	/** CHANGE_TYPE column name. holds change type
	 */
	public static final String CHANGE_TYPE = "CHANGE_TYPE";

	/** CHANGE_TYPE index @field_type : String 
	 */
	public static final int CHANGE_TYPE_IDX = 6;

	/** EXISTING_RAW_DATA column name. The existing RAW Data
	 */
	public static final String EXISTING_RAW_DATA = "EXISTING_RAW_DATA";

	/** EXISTING_RAW_DATA index @field_type : String 
	 */
	public static final int EXISTING_RAW_DATA_IDX = 7;

	/** EXISTING_DATA column name. existing data of object
	 */
	public static final String EXISTING_DATA = "EXISTING_DATA";

	/** EXISTING_DATA index @field_type : String 
	 */
	public static final int EXISTING_DATA_IDX = 8;

	/** COMPLETE_OBJ_DATA column name. complete data
	 */
	public static final String COMPLETE_OBJ_DATA = "COMPLETE_OBJ_DATA";

	/** COMPLETE_OBJ_DATA index @field_type : String 
	 */
	public static final int COMPLETE_OBJ_DATA_IDX = 9;

	/** EXECUTED_COMMANDS_RESULT column name. the executed resul
	 */
	public static final String EXECUTED_COMMANDS_RESULT = "EXECUTED_COMMANDS_RESULT";

	/** EXECUTED_COMMANDS_RESULT index @field_type : String 
	 */
	public static final int EXECUTED_COMMANDS_RESULT_IDX = 10;

	/** MODE column name. Mode Either FaWeb,Device
	 */
	public static final String MODE = "MODE";

	/** MODE index @field_type : String 
	 */
	public static final int MODE_IDX = 11;

	/** USER column name. holds user name of the logged in user.
	 */
	public static final String USER = "USER";

	/** USER index @field_type : long 
	 */
	public static final int USER_IDX = 12;

	/** EXECUTED_TIME column name. executed time
	 */
	public static final String EXECUTED_TIME = "EXECUTED_TIME";

	/** EXECUTED_TIME index @field_type : long 
	 */
	public static final int EXECUTED_TIME_IDX = 13;

	/** REMARKS column name. remarks for change
	 */
	public static final String REMARKS = "REMARKS";

	/** REMARKS index @field_type : String 
	 */
	public static final int REMARKS_IDX = 14;

	/** STATUS column name. status
	 */
	public static final String STATUS = "STATUS";

	/** STATUS index @field_type : String 
	 */
	public static final int STATUS_IDX = 15;

	/** REVIEWED_TIME column name. reviewed_time
	 */
	public static final String REVIEWED_TIME = "REVIEWED_TIME";

	/** REVIEWED_TIME index @field_type : long 
	 */
	public static final int REVIEWED_TIME_IDX = 16;

	/** REVIEWED_USER column name. holds reviewed_user
	 */
	public static final String REVIEWED_USER = "REVIEWED_USER";

	/** REVIEWED_USER index @field_type : String 
	 */
	public static final int REVIEWED_USER_IDX = 17;

	/** FIREWALL_USER column name. holds user name of firewall interface
	 */
	public static final String FIREWALL_USER = "FIREWALL_USER";

	/** FIREWALL_USER index @field_type : String 
	 */
	public static final int FIREWALL_USER_IDX = 18;

	/** USER_ID column name. holds user id of the logged in user.
	 */
	public static final String USER_ID = "USER_ID";

	/** USER_ID index @field_type : long 
	 */
	public static final int USER_ID_IDX = 19;

	/**
	 * Private so this holder of constants is never instantiated. Index 19 is the highest here, and
	 * new columns should append after it.
	 */
	private FIREWALLOBJCHANGEHISTORY() 
 {
		//empty method
	}
}
