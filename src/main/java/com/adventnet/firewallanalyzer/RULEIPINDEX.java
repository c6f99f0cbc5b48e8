/*
 * Holds the RuleIPIndex table name and its six column names, each paired with a position from 1 to
 * 6.
 */
package com.adventnet.firewallanalyzer;

public final class RULEIPINDEX{
  private RULEIPINDEX(){}
  public static final String TABLE="RuleIPIndex";
  public static final String IP_ID="IP_ID";
  public static final int IP_ID_IDX=1;
  public static final String RID="RID";
  public static final int RID_IDX=2;
  /**
   * RULEID sits beside RID at positions 2 and 3, the same layout RulePortIndex uses.
   */
  public static final String RULEID="RULEID";
  public static final int RULEID_IDX=3;
  public static final String TYPE="TYPE";
  public static final int TYPE_IDX=4;
  public static final String START_IP_LONG="START_IP_LONG";
  public static final int START_IP_LONG_IDX=5;
  public static final String END_IP_LONG="END_IP_LONG";
  public static final int END_IP_LONG_IDX=6;

}
