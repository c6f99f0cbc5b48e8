/*
 * Names the LocalFirewallObjects table and its 21 columns as compile-time constants. Each
 * column-name string is spelled the same as its constant and is paired with an int position
 * counting from 1 in declaration order. Because static final literals are inlined into the classes
 * that read them, a changed value takes effect elsewhere only after those classes are recompiled.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : LocalFirewallObjects.
 */
public final class LOCALFIREWALLOBJECTS
{

  /**
   * The only constructor is private and empty, so the class holds nothing but static constants and
   * cannot be instantiated from outside.
   */
  private LOCALFIREWALLOBJECTS()
  {
  }


  public static final String TABLE = "LocalFirewallObjects";

  
  public static final String LOCAL_OBJ_ID = "LOCAL_OBJ_ID";
  /**
   * Positions run from 1 to 21 with no gaps, so a column inserted between existing ones would
   * shift every later index by one; for example, USER_ID_IDX would move from 21 to 22.
   */
  public static final int LOCAL_OBJ_ID_IDX = 1;
  
  public static final String RID = "RID";
  public static final int RID_IDX = 2;
  
  public static final String OBJ_NAME = "OBJ_NAME";
  public static final int OBJ_NAME_IDX = 3;
  
  public static final String TYPE = "TYPE";
  public static final int TYPE_IDX = 4;
  
  public static final String SUB_TYPE = "SUB_TYPE";
  public static final int SUB_TYPE_IDX = 5;
  
  public static final String OBJ_ADDRESS = "OBJ_ADDRESS";
  public static final int OBJ_ADDRESS_IDX = 6;
  
  public static final String PROTOCOL = "PROTOCOL";
  public static final int PROTOCOL_IDX = 7;
  
  public static final String DETAILS = "DETAILS";
  public static final int DETAILS_IDX = 8;
  
  public static final String CHANGE_TYPE = "CHANGE_TYPE";
  public static final int CHANGE_TYPE_IDX = 9;
  
  public static final String ADDED_TIME = "ADDED_TIME";
  public static final int ADDED_TIME_IDX = 10;
  
  public static final String USER = "USER";
  public static final int USER_IDX = 11;
  
  public static final String EXECUTION_COMMANDS = "EXECUTION_COMMANDS";
  public static final int EXECUTION_COMMANDS_IDX = 12;
  
  public static final String COMPLETE_OBJ_DATA = "COMPLETE_OBJ_DATA";
  public static final int COMPLETE_OBJ_DATA_IDX = 13;
  
  public static final String EXECUTED_COMMANDS_RESULT = "EXECUTED_COMMANDS_RESULT";
  public static final int EXECUTED_COMMANDS_RESULT_IDX = 14;
  
  public static final String MODE = "MODE";
  public static final int MODE_IDX = 15;
  
  public static final String STATUS = "STATUS";
  public static final int STATUS_IDX = 16;
  
  public static final String REMARKS = "REMARKS";
  public static final int REMARKS_IDX = 17;
  
  public static final String REVIEW_STATUS = "REVIEW_STATUS";
  public static final int REVIEW_STATUS_IDX = 18;
  
  public static final String REVIEWED_TIME = "REVIEWED_TIME";
  public static final int REVIEWED_TIME_IDX = 19;
  
  public static final String REVIEWED_USER = "REVIEWED_USER";
  public static final int REVIEWED_USER_IDX = 20;
  
  public static final String USER_ID = "USER_ID";
  public static final int USER_ID_IDX = 21;
  

};
