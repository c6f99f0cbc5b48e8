/*
 * Names the PolicyReportScheduleDetails table and its 17 columns, pairing each column-name string
 * with a position from 1 to 17 in declaration order. The values are compile-time constants inlined
 * into the classes that use them. The private constructor leaves only static access.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : PolicyReportScheduleDetails.
 */
public final class POLICYREPORTSCHEDULEDETAILS
{

  private POLICYREPORTSCHEDULEDETAILS()
  {
  }


  public static final String TABLE = "PolicyReportScheduleDetails";

  
  public static final String REPORTID = "REPORTID";
  public static final int REPORTID_IDX = 1;
  
  public static final String REPORTNAME = "REPORTNAME";
  public static final int REPORTNAME_IDX = 2;
  
  public static final String DISPLAYNAME = "DISPLAYNAME";
  public static final int DISPLAYNAME_IDX = 3;
  
  public static final String POLICYNAME = "POLICYNAME";
  /**
   * POLICYNAME (4) comes before POLICYID (5) here, the reverse of PolicyDetails, where POLICYID is
   * 1 and POLICYNAME is 2. Swapping the two classes' indices would select the wrong column.
   */
  public static final int POLICYNAME_IDX = 4;
  
  public static final String POLICYID = "POLICYID";
  public static final int POLICYID_IDX = 5;
  
  public static final String RULE_CATEGORY = "RULE_CATEGORY";
  public static final int RULE_CATEGORY_IDX = 6;
  
  public static final String CRITERIA = "CRITERIA";
  /**
   * CRITERIA and CRITERIA_ORAL are separate columns at 7 and 8.
   */
  public static final int CRITERIA_IDX = 7;
  
  public static final String CRITERIA_ORAL = "CRITERIA_ORAL";
  public static final int CRITERIA_ORAL_IDX = 8;
  
  public static final String EMAIL_ID = "EMAIL_ID";
  public static final int EMAIL_ID_IDX = 9;
  
  public static final String SCHEDULE_DETAILS = "SCHEDULE_DETAILS";
  public static final int SCHEDULE_DETAILS_IDX = 10;
  
  public static final String REPORT_TYPE = "REPORT_TYPE";
  public static final int REPORT_TYPE_IDX = 11;
  
  public static final String CREATED_ON = "CREATED_ON";
  public static final int CREATED_ON_IDX = 12;
  
  public static final String LAST_GENERATED = "LAST_GENERATED";
  public static final int LAST_GENERATED_IDX = 13;
  
  public static final String COL_LIST = "COL_LIST";
  public static final int COL_LIST_IDX = 14;
  
  public static final String STATUS = "STATUS";
  public static final int STATUS_IDX = 15;
  
  public static final String ENABLE = "ENABLE";
  public static final int ENABLE_IDX = 16;
  
  public static final String SHOW_RULE_SUMMARY = "SHOW_RULE_SUMMARY";
  /**
   * SHOW_RULE_SUMMARY is the last column, so 17 is both its position and the count of columns
   * declared.
   */
  public static final int SHOW_RULE_SUMMARY_IDX = 17;
  

};
