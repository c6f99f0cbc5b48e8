/*
 * Names the ExcludedSecurityRulesDetails table and its five columns as string constants matching
 * their identifiers, and gives each column a 1-based index, EXCLUDEDRULE_ID at 1 through
 * EXCLUDED_TIME at 5.
 */
package com.adventnet.firewallanalyzer;

public final class EXCLUDEDSECURITYRULESDETAILS
{
  public static final String TABLE="ExcludedSecurityRulesDetails";
  public static final String EXCLUDEDRULE_ID="EXCLUDEDRULE_ID";
  public static final String RID="RID";
  public static final String TRACK_ID="TRACK_ID";
  public static final String EXCLUDED_BY="EXCLUDED_BY";
  public static final String EXCLUDED_TIME="EXCLUDED_TIME";
  public static final int EXCLUDEDRULE_ID_IDX=1;
  public static final int RID_IDX=2;
  public static final int TRACK_ID_IDX=3;
  public static final int EXCLUDED_BY_IDX=4;
  public static final int EXCLUDED_TIME_IDX=5;

  /**
   * Cannot be instantiated.
   */
  private EXCLUDEDSECURITYRULESDETAILS()
  {
  }

}
