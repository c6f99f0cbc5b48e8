/*
 * Lists the RuleTrackInfo table and its nine columns as string constants, each paired with a
 * 1-based index that follows the order of the names.
 */
package com.adventnet.firewallanalyzer;

public final class RULETRACKINFO
{
  public static final String TABLE="RuleTrackInfo";
  public static final String TRACK_ID="TRACK_ID";
  public static final String RID="RID";
  public static final String RULE_NAME="RULE_NAME";
  public static final String POLICY_NAME="POLICY_NAME";
  public static final String ADDED_TIME="ADDED_TIME";
  public static final String LAST_UPDATED_TIME="LAST_UPDATED_TIME";
  public static final String LAST_RULE_HIT_TIME="LAST_RULE_HIT_TIME";
  public static final String RULE_AVAILABILITY="RULE_AVAILABILITY";
  public static final String EXTRA_COLUMN="EXTRA_COLUMN";
  /**
   * TRACK_ID is 1 and EXTRA_COLUMN is 9; the three _TIME columns ADDED_TIME, LAST_UPDATED_TIME and
   * LAST_RULE_HIT_TIME take 5, 6 and 7.
   */
  public static final int TRACK_ID_IDX=1;
  public static final int RID_IDX=2;
  public static final int RULE_NAME_IDX=3;
  public static final int POLICY_NAME_IDX=4;
  public static final int ADDED_TIME_IDX=5;
  public static final int LAST_UPDATED_TIME_IDX=6;
  public static final int LAST_RULE_HIT_TIME_IDX=7;
  public static final int RULE_AVAILABILITY_IDX=8;
  public static final int EXTRA_COLUMN_IDX=9;

  private RULETRACKINFO()
  {
  }

}
