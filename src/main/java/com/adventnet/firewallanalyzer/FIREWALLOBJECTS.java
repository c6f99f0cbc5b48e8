package com.adventnet.firewallanalyzer;

/**
 * Data dictionary definition of the FirewallObjects table. Each of SUBNET, START_IP, END_IP and
 * IP_RANGE is followed by an *_ID column typed long that holds an object reference.
 */
public final class FIREWALLOBJECTS
{

	/** TABLE column name. Holds table name
	 */
	public static final String TABLE = "FirewallObjects";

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

	/** INTERFACE_NAME column name. holds interface name
	 */
	public static final String INTERFACE_NAME = "INTERFACE_NAME";

	/** INTERFACE_NAME index @field_type : String 
	 */
	public static final int INTERFACE_NAME_IDX = 4;

	/** PROTOCOL column name. holds Protocol
	 */
	public static final String PROTOCOL = "PROTOCOL";

	/** PROTOCOL index @field_type : String 
	 */
	public static final int PROTOCOL_IDX = 5;

	/** VALUE_IN_CONFIG column name. holds the value of the object if exists.
	 */
	public static final String VALUE_IN_CONFIG = "VALUE_IN_CONFIG";

	/** VALUE_IN_CONFIG index @field_type : String 
	 */
	public static final int VALUE_IN_CONFIG_IDX = 6;

	/** SUBNET column name. holds the network subnet
	 */
	public static final String SUBNET = "SUBNET";

	/** SUBNET index @field_type : String 
	 */
	public static final int SUBNET_IDX = 7;

	/** SUBNET_MASK column name. holds the network subnet mask
	 */
	public static final String SUBNET_MASK = "SUBNET_MASK";

	/** SUBNET_MASK index @field_type : String 
	 */
	public static final int SUBNET_MASK_IDX = 8;

	/** SUBNETWORK_ID column name. holds the Object reference
	 */
	public static final String SUBNETWORK_ID = "SUBNETWORK_ID";

	/** SUBNETWORK_ID index @field_type : long 
	 */
	public static final int SUBNETWORK_ID_IDX = 9;

	/** START_IP column name. holds the starting IP address for Range.
	 */
	public static final String START_IP = "START_IP";

	/** START_IP index @field_type : String 
	 */
	public static final int START_IP_IDX = 10;

	/** STARTIP_ID column name. holds the Object reference
	 */
	public static final String STARTIP_ID = "STARTIP_ID";

	/** STARTIP_ID index @field_type : long 
	 */
	public static final int STARTIP_ID_IDX = 11;

	/** END_IP column name. holds the ending IP address for the Range.
	 */
	public static final String END_IP = "END_IP";

	/** END_IP index @field_type : String 
	 */
	public static final int END_IP_IDX = 12;

	/** ENDIP_ID column name. holds the Object reference.
	 */
	public static final String ENDIP_ID = "ENDIP_ID";

	/** ENDIP_ID index @field_type : long 
	 */
	public static final int ENDIP_ID_IDX = 13;

	/** IP_RANGE column name. holds the entire IP range info
	 */
	public static final String IP_RANGE = "IP_RANGE";

	/** IP_RANGE index @field_type : String 
	 */
	public static final int IP_RANGE_IDX = 14;

	/** IPRANGE_ID column name. holds the Object reference.
	 */
	public static final String IPRANGE_ID = "IPRANGE_ID";

	/** IPRANGE_ID index @field_type : long 
	 */
	public static final int IPRANGE_ID_IDX = 15;

	/** EXTERNAL_IP column name. holds the external address.
	 */
	public static final String EXTERNAL_IP = "EXTERNAL_IP";

	/** EXTERNAL_IP index @field_type : String 
	 */
	public static final int EXTERNAL_IP_IDX = 16;

	/** EXTERNAL_PORT column name. holds the external port.
	 */
	public static final String EXTERNAL_PORT = "EXTERNAL_PORT";

	/** EXTERNAL_PORT index @field_type : long 
	 */
	public static final int EXTERNAL_PORT_IDX = 17;

	/** MAPPED_IP column name. holds the mapped_ip.
	 */
	public static final String MAPPED_IP = "MAPPED_IP";

	/** MAPPED_IP index @field_type : String 
	 */
	public static final int MAPPED_IP_IDX = 18;

	/** MAPPED_PORT column name. holds the mapped_port.
	 */
	public static final String MAPPED_PORT = "MAPPED_PORT";

	/** MAPPED_PORT index @field_type : long 
	 */
	public static final int MAPPED_PORT_IDX = 19;

	/** TO_DISPLAY column name. toggle value 0-false,1-true
	 */
	public static final String TO_DISPLAY = "TO_DISPLAY";

	/** TO_DISPLAY index @field_type : boolean 
	 */
	public static final int TO_DISPLAY_IDX = 20;

	/** COMMENTS column name. holds values given by the user
	 */
	public static final String COMMENTS = "COMMENTS";

	/** COMMENTS index @field_type : String 
	 */
	public static final int COMMENTS_IDX = 21;

	/** OBJECT_TYPE column name. indicates the object type.
	 */
	public static final String OBJECT_TYPE = "OBJECT_TYPE";

	/** OBJECT_TYPE index @field_type : String 
	 */
	public static final int OBJECT_TYPE_IDX = 22;

	/** SUBSETS column name. subsets.
	 */
	public static final String SUBSETS = "SUBSETS";

	/** SUBSETS index @field_type : long 
	 */
	public static final int SUBSETS_IDX = 23;

	/** SUPERSETS column name. supersets
	 */
	public static final String SUPERSETS = "SUPERSETS";

	/** SUPERSETS index @field_type : long 
	 */
	public static final int SUPERSETS_IDX = 24;

	/** OVERLAPPED column name. holds overlapped object id's
	 */
	public static final String OVERLAPPED = "OVERLAPPED";

	/** OVERLAPPED index @field_type : String 
	 */
	public static final int OVERLAPPED_IDX = 25;

	/** USED column name. Holds value 0-false and 1-true
	 */
	public static final String USED = "USED";

	/** USED index @field_type : boolean 
	 */
	public static final int USED_IDX = 26;

	/** EXTRA_COLUMN2 column name. to distinguish between network and host
	 */
	public static final String EXTRA_COLUMN2 = "EXTRA_COLUMN2";

	/** EXTRA_COLUMN2 index @field_type : String 
	 */
	public static final int EXTRA_COLUMN2_IDX = 27;

	/** UUID column name. holds the UUID for Sonicwall NetObjects


	unique id to map Network Objects with its members
	 */
	public static final String UUID = "UUID";

	/** UUID index @field_type : String 
	 */
	public static final int UUID_IDX = 28;

	/**
	 * SUB_TYPE column name. Index 29 comes after UUID_IDX 28, and SRC_PORT and DST_PORT follow at
	 * 30 and 31, so the indexes stay gapless.
	 */
	public static final String SUB_TYPE = "SUB_TYPE";

	/** SUB_TYPE index @field_type : String 
	 */
	public static final int SUB_TYPE_IDX = 29;
	

	/** SRC_PORT column name. holds the SRC Port.

	 */
	public static final String SRC_PORT = "SRC_PORT";

	/** SRC_PORT index @field_type : String 
	 */
	public static final int SRC_PORT_IDX = 30;
	
	/** DST_PORT column name. holds the Dst Port.

	 */
	public static final String DST_PORT = "DST_PORT";

	/** DST_PORT index @field_type : String 
	 */
	public static final int DST_PORT_IDX = 31;
	
	/**
	 * Private so this holder of constants is never instantiated. DST_PORT_IDX 31 is the highest
	 * position in this table.
	 */
	private FIREWALLOBJECTS() 
	 {
			//empty method
    }
}
