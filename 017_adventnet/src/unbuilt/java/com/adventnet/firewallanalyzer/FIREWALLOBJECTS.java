/*
 * Holds the name of the FirewallObjects table and its 35 columns as string constants. Each column
 * name is paired with an int constant giving its 1-based position. Callers can then refer to a
 * column by name or by index without spelling either out. The class has no state or behaviour.
 */
package com.adventnet.firewallanalyzer;

/**
 * All members are compile-time constants, so javac copies their values into every class that uses
 * them; after editing a value, recompile those callers too.
 */
public final class FIREWALLOBJECTS{

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private FIREWALLOBJECTS(){}


	// TableName
	public static final String TABLE =  "FirewallObjects"  ;
	
	/**
	 * Positions start at 1, not 0, and each index is one more than the one before, up to 35 for
	 * ENDTIME.
	 */
	public static final String OBJID = "OBJID";	///No I18N
	public static final int OBJID_IDX = 1;
	
	public static final String RID = "RID";	///No I18N
	public static final int RID_IDX = 2;
	
	public static final String NAME = "NAME";	///No I18N
	public static final int NAME_IDX = 3;
	
	public static final String INTERFACE_NAME = "INTERFACE_NAME";	///No I18N
	public static final int INTERFACE_NAME_IDX = 4;
	
	public static final String PROTOCOL = "PROTOCOL";	///No I18N
	public static final int PROTOCOL_IDX = 5;
	
	public static final String VALUE_IN_CONFIG = "VALUE_IN_CONFIG";	///No I18N
	public static final int VALUE_IN_CONFIG_IDX = 6;
	
	public static final String SUBNET = "SUBNET";	///No I18N
	public static final int SUBNET_IDX = 7;
	
	public static final String SUBNET_MASK = "SUBNET_MASK";	///No I18N
	public static final int SUBNET_MASK_IDX = 8;
	
	public static final String SUBNETWORK_ID = "SUBNETWORK_ID";	///No I18N
	public static final int SUBNETWORK_ID_IDX = 9;
	
	public static final String START_IP = "START_IP";	///No I18N
	public static final int START_IP_IDX = 10;
	
	/**
	 * STARTIP_ID, ENDIP_ID and IPRANGE_ID drop the underscore that START_IP, END_IP and IP_RANGE
	 * keep, so use the constants rather than retyping these names.
	 */
	public static final String STARTIP_ID = "STARTIP_ID";	///No I18N
	public static final int STARTIP_ID_IDX = 11;
	
	public static final String END_IP = "END_IP";	///No I18N
	public static final int END_IP_IDX = 12;
	
	public static final String ENDIP_ID = "ENDIP_ID";	///No I18N
	public static final int ENDIP_ID_IDX = 13;
	
	public static final String IP_RANGE = "IP_RANGE";	///No I18N
	public static final int IP_RANGE_IDX = 14;
	
	public static final String IPRANGE_ID = "IPRANGE_ID";	///No I18N
	public static final int IPRANGE_ID_IDX = 15;
	
	public static final String EXTERNAL_IP = "EXTERNAL_IP";	///No I18N
	public static final int EXTERNAL_IP_IDX = 16;
	
	public static final String EXTERNAL_PORT = "EXTERNAL_PORT";	///No I18N
	public static final int EXTERNAL_PORT_IDX = 17;
	
	public static final String MAPPED_IP = "MAPPED_IP";	///No I18N
	public static final int MAPPED_IP_IDX = 18;
	
	public static final String MAPPED_PORT = "MAPPED_PORT";	///No I18N
	public static final int MAPPED_PORT_IDX = 19;
	
	public static final String TO_DISPLAY = "TO_DISPLAY";	///No I18N
	public static final int TO_DISPLAY_IDX = 20;
	
	public static final String COMMENTS = "COMMENTS";	///No I18N
	public static final int COMMENTS_IDX = 21;
	
	public static final String OBJECT_TYPE = "OBJECT_TYPE";	///No I18N
	public static final int OBJECT_TYPE_IDX = 22;
	
	public static final String SUBSETS = "SUBSETS";	///No I18N
	public static final int SUBSETS_IDX = 23;
	
	public static final String SUPERSETS = "SUPERSETS";	///No I18N
	public static final int SUPERSETS_IDX = 24;
	
	public static final String OVERLAPPED = "OVERLAPPED";	///No I18N
	public static final int OVERLAPPED_IDX = 25;
	
	public static final String USED = "USED";	///No I18N
	public static final int USED_IDX = 26;
	
	/**
	 * Inserting a column here or anywhere above would shift every later index, such as UUID from
	 * 28 to 29, so each index after an insertion must be renumbered.
	 */
	public static final String EXTRA_COLUMN2 = "EXTRA_COLUMN2";	///No I18N
	public static final int EXTRA_COLUMN2_IDX = 27;
	
	public static final String UUID = "UUID";	///No I18N
	public static final int UUID_IDX = 28;
	
	public static final String SUB_TYPE = "SUB_TYPE";	///No I18N
	public static final int SUB_TYPE_IDX = 29;
	
	public static final String SRC_PORT = "SRC_PORT";	///No I18N
	public static final int SRC_PORT_IDX = 30;
	
	public static final String DST_PORT = "DST_PORT";	///No I18N
	public static final int DST_PORT_IDX = 31;
	
	public static final String DAYSOFWEEK = "DAYSOFWEEK";	///No I18N
	public static final int DAYSOFWEEK_IDX = 32;
	
	public static final String TIME = "TIME";	///No I18N
	public static final int TIME_IDX = 33;
	
	public static final String STARTTIME = "STARTTIME";	///No I18N
	public static final int STARTTIME_IDX = 34;
	
	/**
	 * ENDTIME is the last column, and its index 35 equals the number of columns listed.
	 */
	public static final String ENDTIME = "ENDTIME";	///No I18N
	public static final int ENDTIME_IDX = 35;
	
	
}
