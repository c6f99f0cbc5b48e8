/*
 * Names the RiskyRulesCountDetails table and its ten columns as string constants, spelled as their
 * identifiers, and pairs each column with a 1-based index in the same order as the names.
 */
package com.adventnet.firewallanalyzer;

public final class RISKYRULESCOUNTDETAILS
{
  public static final String TABLE="RiskyRulesCountDetails";
  public static final String ID="ID";
  public static final String ISDEVICEGROUP="ISDEVICEGROUP";
  public static final String GEN_TIME="GEN_TIME";
  public static final String TOTALRISK_COUNT="TOTALRISK_COUNT";
  public static final String CRITICAL_COUNT="CRITICAL_COUNT";
  public static final String HIGH_COUNT="HIGH_COUNT";
  public static final String MEDIUM_COUNT="MEDIUM_COUNT";
  public static final String LOW_COUNT="LOW_COUNT";
  public static final String ATTENTION_COUNT="ATTENTION_COUNT";
  public static final String TOTALRULES="TOTALRULES";
  /**
   * Indexes run 1 to 10: ID is 1, the six count columns from TOTALRISK_COUNT to ATTENTION_COUNT
   * take 4 through 9, and TOTALRULES is 10.
   */
  public static final int ID_IDX=1;
  public static final int ISDEVICEGROUP_IDX=2;
  public static final int GEN_TIME_IDX=3;
  public static final int TOTALRISK_COUNT_IDX=4;
  public static final int CRITICAL_COUNT_IDX=5;
  public static final int HIGH_COUNT_IDX=6;
  public static final int MEDIUM_COUNT_IDX=7;
  public static final int LOW_COUNT_IDX=8;
  public static final int ATTENTION_COUNT_IDX=9;
  public static final int TOTALRULES_IDX=10;

  private RISKYRULESCOUNTDETAILS()
  {
  }

}
