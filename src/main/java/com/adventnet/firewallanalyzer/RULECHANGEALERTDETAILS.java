/*
 * Defines the RuleChangeAlertDetails table and its five columns as string constants, with a
 * 1-based index for each column in declaration order, RULE_ALERT_ID at 1 to EXTRA_COLUMN at 5.
 */
package com.adventnet.firewallanalyzer;

public final class RULECHANGEALERTDETAILS
{
  public static final String TABLE="RuleChangeAlertDetails";
  public static final String RULE_ALERT_ID="RULE_ALERT_ID";
  public static final String PROFILE_ID="PROFILE_ID";
  public static final String TRACK_ID="TRACK_ID";
  public static final String PRIORITY="PRIORITY";
  public static final String EXTRA_COLUMN="EXTRA_COLUMN";
  public static final int RULE_ALERT_ID_IDX=1;
  public static final int PROFILE_ID_IDX=2;
  public static final int TRACK_ID_IDX=3;
  public static final int PRIORITY_IDX=4;
  public static final int EXTRA_COLUMN_IDX=5;

  private RULECHANGEALERTDETAILS()
  {
  }

}
