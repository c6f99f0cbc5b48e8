/*
 * Names the ExcludeRulesFromRiskSections table and its nine columns as string constants, and gives
 * each column a 1-based position that follows the declaration order, so code can address a column
 * by name or by index.
 */
package com.adventnet.firewallanalyzer;

public final class EXCLUDERULESFROMRISKSECTIONS
{
  public static final String TABLE="ExcludeRulesFromRiskSections";
  public static final String EXCLUDED_RISKYRULE_ID="EXCLUDED_RISKYRULE_ID";
  public static final String ID="ID";
  public static final String TYPE="TYPE";
  public static final String DEV_DISPLAYNAME="DEV_DISPLAYNAME";
  public static final String EXCLUDED_BY="EXCLUDED_BY";
  public static final String RISKSECTIONNAME="RISKSECTIONNAME";
  public static final String SEVERITY="SEVERITY";
  public static final String POLICYNAME="POLICYNAME";
  public static final String RULENAME="RULENAME";
  /**
   * Positions run 1 to 9, with EXCLUDED_RISKYRULE_ID first and RULENAME, at 9, last.
   */
  public static final int EXCLUDED_RISKYRULE_ID_IDX=1;
  public static final int ID_IDX=2;
  public static final int TYPE_IDX=3;
  public static final int DEV_DISPLAYNAME_IDX=4;
  public static final int EXCLUDED_BY_IDX=5;
  public static final int RISKSECTIONNAME_IDX=6;
  public static final int SEVERITY_IDX=7;
  public static final int POLICYNAME_IDX=8;
  public static final int RULENAME_IDX=9;

  private EXCLUDERULESFROMRISKSECTIONS()
  {
  }

}
