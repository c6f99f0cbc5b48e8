/*
 * Names the RuleChangeHistory table and its thirteen columns as string constants spelled like
 * their identifiers, and gives each column a 1-based index in declaration order. The class is
 * final with a private constructor, so it exists only as a holder of these static values.
 */
package com.adventnet.firewallanalyzer;

public final class RULECHANGEHISTORY
{
  public static final String TABLE="RuleChangeHistory";
  public static final String CHANGE_ID="CHANGE_ID";
  public static final String RID="RID";
  public static final String TRACK_ID="TRACK_ID";
  public static final String RULE_NAME="RULE_NAME";
  public static final String POLICY_NAME="POLICY_NAME";
  public static final String RULE_DETAILS="RULE_DETAILS";
  public static final String PREVIOUS_RULE_DETAILS="PREVIOUS_RULE_DETAILS";
  public static final String UPDATED_TIME="UPDATED_TIME";
  public static final String CHANGE_TYPE="CHANGE_TYPE";
  public static final String CHANGE_DESCRIPTION="CHANGE_DESCRIPTION";
  public static final String CHANGED_BY="CHANGED_BY";
  public static final String VERSION_NO="VERSION_NO";
  public static final String EXTRA_COLUMN="EXTRA_COLUMN";
  /**
   * Indexes count 1 to 13 with no gaps, CHANGE_ID at 1 and EXTRA_COLUMN at 13, so reordering the
   * names without renumbering would break the pairing.
   */
  public static final int CHANGE_ID_IDX=1;
  public static final int RID_IDX=2;
  public static final int TRACK_ID_IDX=3;
  public static final int RULE_NAME_IDX=4;
  public static final int POLICY_NAME_IDX=5;
  public static final int RULE_DETAILS_IDX=6;
  public static final int PREVIOUS_RULE_DETAILS_IDX=7;
  public static final int UPDATED_TIME_IDX=8;
  public static final int CHANGE_TYPE_IDX=9;
  public static final int CHANGE_DESCRIPTION_IDX=10;
  public static final int CHANGED_BY_IDX=11;
  public static final int VERSION_NO_IDX=12;
  public static final int EXTRA_COLUMN_IDX=13;

  private RULECHANGEHISTORY()
  {
  }

}
