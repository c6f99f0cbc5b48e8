/*
 * Names the RuleChangeAlertProfiles table and its four columns as string constants, each paired
 * with a 1-based index, PROFILE_ID at 1 through UPDATED_BY at 4.
 */
package com.adventnet.firewallanalyzer;

public final class RULECHANGEALERTPROFILES
{
  public static final String TABLE="RuleChangeAlertProfiles";
  public static final String PROFILE_ID="PROFILE_ID";
  public static final String PROFILE_NAME="PROFILE_NAME";
  public static final String RID="RID";
  public static final String UPDATED_BY="UPDATED_BY";
  public static final int PROFILE_ID_IDX=1;
  public static final int PROFILE_NAME_IDX=2;
  public static final int RID_IDX=3;
  public static final int UPDATED_BY_IDX=4;

  private RULECHANGEALERTPROFILES()
  {
  }

}
