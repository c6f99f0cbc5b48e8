/*
 * Holds the RulePortIndex table name and its seven column names, each paired with a position from
 * 1 to 7. Positions 1 to 4 match RuleIPIndex, with PORT_ID in place of IP_ID. The extra PROTOCOL
 * column moves the start and end port columns to positions 6 and 7.
 */
package com.adventnet.firewallanalyzer;

public final class RULEPORTINDEX{
  private RULEPORTINDEX(){}
  public static final String TABLE="RulePortIndex";
  public static final String PORT_ID="PORT_ID";
  public static final int PORT_ID_IDX=1;
  public static final String RID="RID";
  public static final int RID_IDX=2;
  public static final String RULEID="RULEID";
  public static final int RULEID_IDX=3;
  public static final String TYPE="TYPE";
  public static final int TYPE_IDX=4;
  public static final String PROTOCOL="PROTOCOL";
  public static final int PROTOCOL_IDX=5;
  public static final String START_PORT="START_PORT";
  public static final int START_PORT_IDX=6;
  public static final String END_PORT="END_PORT";
  public static final int END_PORT_IDX=7;

}
