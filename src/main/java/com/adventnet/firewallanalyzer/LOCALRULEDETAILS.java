/*
 * Names the LocalRuleDetails table and its 25 columns, each as a string constant spelled like its
 * identifier and paired with a position from 1 to 25 in declaration order. Many column names match
 * those in LocalFirewallObjects, from CHANGE_TYPE through REVIEWED_USER and USER_ID, but sit at
 * different positions. The constants are inlined at compile time, so callers must be recompiled to
 * see a change.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : LocalRuleDetails.
 */
public final class LOCALRULEDETAILS
{

  /**
   * The private constructor leaves the class usable only through its static fields.
   */
  private LOCALRULEDETAILS()
  {
  }


  public static final String TABLE = "LocalRuleDetails";

  
  public static final String LOCAL_RULE_ID = "LOCAL_RULE_ID";
  public static final int LOCAL_RULE_ID_IDX = 1;
  
  public static final String RID = "RID";
  public static final int RID_IDX = 2;
  
  public static final String POLICY_NAME = "POLICY_NAME";
  public static final int POLICY_NAME_IDX = 3;
  
  public static final String RULENAME = "RULENAME";
  public static final int RULENAME_IDX = 4;
  
  public static final String RULE_SRC = "RULE_SRC";
  public static final int RULE_SRC_IDX = 5;
  
  public static final String RULE_DST = "RULE_DST";
  public static final int RULE_DST_IDX = 6;
  
  public static final String SRC_INT = "SRC_INT";
  public static final int SRC_INT_IDX = 7;
  
  public static final String DST_INT = "DST_INT";
  public static final int DST_INT_IDX = 8;
  
  public static final String SERVICE = "SERVICE";
  public static final int SERVICE_IDX = 9;
  
  public static final String APPLICATION = "APPLICATION";
  public static final int APPLICATION_IDX = 10;
  
  public static final String RULE_ACTION = "RULE_ACTION";
  public static final int RULE_ACTION_IDX = 11;
  
  public static final String CHANGE_TYPE = "CHANGE_TYPE";
  /**
   * CHANGE_TYPE is position 12 here but 9 in LocalFirewallObjects, so an index from one class
   * cannot be used for the same-named column of the other.
   */
  public static final int CHANGE_TYPE_IDX = 12;
  
  public static final String ADDED_TIME = "ADDED_TIME";
  public static final int ADDED_TIME_IDX = 13;
  
  public static final String USER = "USER";
  public static final int USER_IDX = 14;
  
  public static final String EXECUTION_COMMANDS = "EXECUTION_COMMANDS";
  public static final int EXECUTION_COMMANDS_IDX = 15;
  
  public static final String COMPLETE_RULE_DATA = "COMPLETE_RULE_DATA";
  public static final int COMPLETE_RULE_DATA_IDX = 16;
  
  public static final String EXECUTED_COMMANDS_RESULT = "EXECUTED_COMMANDS_RESULT";
  public static final int EXECUTED_COMMANDS_RESULT_IDX = 17;
  
  public static final String MODE = "MODE";
  public static final int MODE_IDX = 18;
  
  public static final String STATUS = "STATUS";
  public static final int STATUS_IDX = 19;
  
  public static final String REMARKS = "REMARKS";
  public static final int REMARKS_IDX = 20;
  
  public static final String REVIEW_STATUS = "REVIEW_STATUS";
  public static final int REVIEW_STATUS_IDX = 21;
  
  public static final String REVIEWED_TIME = "REVIEWED_TIME";
  public static final int REVIEWED_TIME_IDX = 22;
  
  public static final String REVIEWED_USER = "REVIEWED_USER";
  public static final int REVIEWED_USER_IDX = 23;
  
  /**
   * IMPACT_REPORT_ID has no counterpart in LocalFirewallObjects; it takes position 24 between
   * REVIEWED_USER (23) and USER_ID (25), which is why USER_ID ends at 25 here rather than at 24.
   */
  public static final String IMPACT_REPORT_ID = "IMPACT_REPORT_ID";
  public static final int IMPACT_REPORT_ID_IDX = 24;
  
  public static final String USER_ID = "USER_ID";
  public static final int USER_ID_IDX = 25;
  

};
