/*
 * Names the RulePreImpactReportDetails table and its seventeen columns as constants. Each column
 * name is paired with an index from 1 to 17 in declaration order, so a column can be referred to
 * either by name or by position without repeating string literals. The private constructor leaves
 * the class as a holder of constants only.
 */
package com.adventnet.firewallanalyzer;

public final class RULEPREIMPACTREPORTDETAILS {

	/**
	 * The table name, in mixed case, while each column constant's value is the upper-case column
	 * name itself.
	 */
	public static final String TABLE = "RulePreImpactReportDetails";
	public static final String IMPACT_REPORT_ID = "IMPACT_REPORT_ID";
	/**
	 * Indexes start at 1 and follow column order, so inserting a column in the middle means
	 * renumbering every later _IDX constant.
	 */
	public static final int IMPACT_REPORT_ID_IDX=1;
	public static final String REPORT_NAME = "REPORT_NAME";
	public static final int REPORT_NAME_IDX=2;
	public static final String RID = "RID";
	public static final int RID_IDX=3;
	public static final String RULE_NAME = "RULE_NAME";
	public static final int RULE_NAME_IDX=4;
	public static final String POLICY_NAME = "POLICY_NAME";
	public static final int POLICY_NAME_IDX=5;
	public static final String POSITION = "POSITION";
	public static final int POSITION_IDX=6;
	public static final String SOURCE = "SOURCE";
	public static final int SOURCE_IDX=7;
	public static final String DESTINATION = "DESTINATION";
	public static final int DESTINATION_IDX=8;
	public static final String SRC_INTERFACE = "SRC_INTERFACE";
	public static final int SRC_INTERFACE_IDX=9;
	public static final String DST_INTERFACE = "DST_INTERFACE";
	public static final int DST_INTERFACE_IDX=10;
	public static final String SERVICE = "SERVICE";
	public static final int SERVICE_IDX=11;
	public static final String APPLICATION = "APPLICATION";
	public static final int APPLICATION_IDX=12;
	public static final String ACTION = "ACTION";
	public static final int ACTION_IDX=13;
	public static final String REPORT_FILE_NAME = "REPORT_FILE_NAME";
	public static final int REPORT_FILE_NAME_IDX=14;
	public static final String REPORT_FILE_PATH = "REPORT_FILE_PATH";
	public static final int REPORT_FILE_PATH_IDX=15;
	public static final String REPORT_GEN_TIME = "REPORT_GEN_TIME";
	public static final int REPORT_GEN_TIME_IDX=16;
	public static final String USER_ID = "USER_ID";
	public static final int USER_ID_IDX=17;

	/**
	 * Private and empty, so the class cannot be instantiated.
	 */
	private RULEPREIMPACTREPORTDETAILS(){
	}
}
