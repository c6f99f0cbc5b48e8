/*
 * Names the RuleExpiryScheduleDetails table and its ten columns as string constants matching their
 * identifiers, and gives each column a 1-based index in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class RULEEXPIRYSCHEDULEDETAILS
{
  public static final String TABLE="RuleExpiryScheduleDetails";
  public static final String REPORTID="REPORTID";
  public static final String RID="RID";
  public static final String REPORTNAME="REPORTNAME";
  public static final String RULE_CATEGORY="RULE_CATEGORY";
  public static final String EMAIL_ID="EMAIL_ID";
  public static final String SCHEDULE_DETAILS="SCHEDULE_DETAILS";
  public static final String CREATED_ON="CREATED_ON";
  public static final String LAST_GENERATED="LAST_GENERATED";
  public static final String STATUS="STATUS";
  public static final String ISDEVICEGROUP="ISDEVICEGROUP";
  /**
   * Positions follow declaration order: REPORTID is 1, CREATED_ON 7, LAST_GENERATED 8 and
   * ISDEVICEGROUP 10; none starts from 0.
   */
  public static final int REPORTID_IDX=1;
  public static final int RID_IDX=2;
  public static final int REPORTNAME_IDX=3;
  public static final int RULE_CATEGORY_IDX=4;
  public static final int EMAIL_ID_IDX=5;
  public static final int SCHEDULE_DETAILS_IDX=6;
  public static final int CREATED_ON_IDX=7;
  public static final int LAST_GENERATED_IDX=8;
  public static final int STATUS_IDX=9;
  public static final int ISDEVICEGROUP_IDX=10;

  /**
   * Private constructor blocks creating instances from outside the class.
   */
  private RULEEXPIRYSCHEDULEDETAILS()
  {
  }

}
