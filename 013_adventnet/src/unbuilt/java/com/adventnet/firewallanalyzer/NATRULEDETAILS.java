/*
 * Holds the NATRuleDetails table name together with each column name and its 1-based position,
 * from NATRULE_ID at 1 to DESCRIPTION at 16, so callers can refer to columns by constant rather
 * than by literal. The private constructor keeps the class from being instantiated, so it serves
 * only as a holder of constants.
 */
package com.adventnet.firewallanalyzer;

public final class NATRULEDETAILS {
	public static final String TABLE = "NATRuleDetails";
	public final static String NATRULE_ID = "NATRULE_ID";
	public final static int NATRULE_ID_IDX = 1; // relation table column in 1
	public final static String RID = "RID";
	/**
	 * Each _IDX value must stay in step with its column's position, so inserting or reordering a
	 * column means renumbering every later index.
	 */
	public final static int RID_IDX = 2;
	public final static String NATRULE_NAME = "NATRULE_NAME";
	public final static int NATRULE_NAME_IDX = 3;
	public final static String SRC_INTF = "SRC_INTF";
	public final static int SRC_INTF_IDX = 4;
	public final static String DST_INTF = "DST_INTF";
	public final static int DST_INTF_IDX = 5;
	public final static String SRC_IP = "SRC_IP";
	public final static int SRC_IP_IDX = 6;
	public final static String MAPPED_SRC_IP = "MAPPED_SRC_IP";
	public final static int MAPPED_SRC_IP_IDX = 7;
	public final static String DST_IP = "DST_IP";
	public final static int DST_IP_IDX = 8;
	public final static String MAPPED_DST_IP = "MAPPED_DST_IP";
	public final static int MAPPED_DST_IP_IDX = 9;
	public final static String TYPE = "TYPE";
	public final static int TYPE_IDX = 10;
	public final static String RULE_STATUS = "RULE_STATUS";
	public final static int RULE_STATUS_IDX = 11;
	public final static String SRC_PORT = "SRC_PORT";
	public final static int SRC_PORT_IDX = 12;
	public final static String MAPPED_SRC_PORT = "MAPPED_SRC_PORT";
	public final static int MAPPED_SRC_PORT_IDX = 13;
	public final static String DST_PORT = "DST_PORT";
	public final static int DST_PORT_IDX = 14;
	public final static String MAPPED_DST_PORT = "MAPPED_DST_PORT";
	public final static int MAPPED_DST_PORT_IDX = 15;
	public final static String DESCRIPTION = "DESCRIPTION";
	public final static int DESCRIPTION_IDX = 16;
	
	private NATRULEDETAILS (){
		
	}
}
