package com.adventnet.firewallanalyzer;

/**
 * Data dictionary definition of the FirewallObjectsGroup table. MEMBERS holds the member list as
 * given in the config file, and the DETAILED_MEMBER_* columns hold the resolved details for each
 * member.
 */
public final class FIREWALLOBJECTSGROUP
{

	/** TABLE column name. Holds the table name.
	 */
	public static final String TABLE = "FirewallObjectsGroup";

	/** OBJGROUPID column name. holds Object group id
	 */
	public static final String OBJGROUPID = "OBJGROUPID";

	/** OBJGROUPID index @field_type : long 
	 */
	public static final int OBJGROUPID_IDX = 1;

	/** RID column name. holds Resource id
	 */
	public static final String RID = "RID";

	/** RID index @field_type : long 
	 */
	public static final int RID_IDX = 2;

	/** NAME column name. holds Object name
	 */
	public static final String NAME = "NAME";

	/** NAME index @field_type : String 
	 */
	public static final int NAME_IDX = 3;

	/** INTERFACE_NAME column name. holds the Interface name
	 */
	public static final String INTERFACE_NAME = "INTERFACE_NAME";

	/** INTERFACE_NAME index @field_type : String 
	 */
	public static final int INTERFACE_NAME_IDX = 4;

	/** MEMBERS column name. Holds the members information present from the config file.
	 */
	public static final String MEMBERS = "MEMBERS";

	/** MEMBERS index @field_type : String 
	 */
	public static final int MEMBERS_IDX = 5;

	/** DETAILED_MEMBER_INFO column name. Holds Detailed member information like name, networkinfo, etc.,
	 */
	public static final String DETAILED_MEMBER_INFO = "DETAILED_MEMBER_INFO";

	/** DETAILED_MEMBER_INFO index @field_type : String 
	 */
	public static final int DETAILED_MEMBER_INFO_IDX = 6;

	/** DETAILED_MEMBER_NETWORK_INFO column name. details
	 */
	public static final String DETAILED_MEMBER_NETWORK_INFO = "DETAILED_MEMBER_NETWORK_INFO";

	/** DETAILED_MEMBER_NETWORK_INFO index @field_type : String 
	 */
	public static final int DETAILED_MEMBER_NETWORK_INFO_IDX = 7;

	/** DETAILED_MEMBER_SUBNET_MASK column name. Holds the member subnet mask
	 */
	public static final String DETAILED_MEMBER_SUBNET_MASK = "DETAILED_MEMBER_SUBNET_MASK";

	/** DETAILED_MEMBER_SUBNET_MASK index @field_type : String 
	 */
	public static final int DETAILED_MEMBER_SUBNET_MASK_IDX = 8;

	/** DETAILED_MEMBER_IPRANGE column name. member IPRange
	 */
	public static final String DETAILED_MEMBER_IPRANGE = "DETAILED_MEMBER_IPRANGE";

	/** DETAILED_MEMBER_IPRANGE index @field_type : String 
	 */
	public static final int DETAILED_MEMBER_IPRANGE_IDX = 9;

	/** DETAILED_MEMBER_IPRANGE_ID column name. Holds the member IPRange object reference
	 */
	public static final String DETAILED_MEMBER_IPRANGE_ID = "DETAILED_MEMBER_IPRANGE_ID";

	/** DETAILED_MEMBER_IPRANGE_ID index @field_type : long 
	 */
	public static final int DETAILED_MEMBER_IPRANGE_ID_IDX = 10;

	/** COMMENTS column name. holds the additional comments if the object.
	 */
	public static final String COMMENTS = "COMMENTS";

	/** COMMENTS index @field_type : String 
	 */
	public static final int COMMENTS_IDX = 11;

	/** TYPE column name. type
	 */
	public static final String TYPE = "TYPE";

	/** TYPE index @field_type : String 
	 */
	public static final int TYPE_IDX = 12;

	/** EXTRA_COLUMN column name. Extra column to insert the values which doesnt have many members.
	 */
	public static final String EXTRA_COLUMN = "EXTRA_COLUMN";

	/** EXTRA_COLUMN index @field_type : String 
	 */
	public static final int EXTRA_COLUMN_IDX = 13;

	/**
	 * Private so this holder of constants is never instantiated. EXTRA_COLUMN at index 13 is the
	 * highest position in this table.
	 */
	private FIREWALLOBJECTSGROUP() 
 {
		//empty method
	}
}
