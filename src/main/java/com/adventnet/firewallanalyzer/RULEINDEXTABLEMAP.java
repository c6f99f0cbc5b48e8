/*
 * Holds the RuleIndexTableMap table name and its four column names, each paired with a position
 * from 1 to 4.
 */
package com.adventnet.firewallanalyzer;

public final class RULEINDEXTABLEMAP{
  private RULEINDEXTABLEMAP(){}
  public static final String TABLE="RuleIndexTableMap";
  public static final String MAP_ID="MAP_ID";
  public static final int MAP_ID_IDX=1;
  /**
   * A column named RID also appears in RuleIPIndex and RulePortIndex.
   */
  public static final String RID="RID";
  public static final int RID_IDX=2;
  public static final String TABLE_TYPE="TABLE_TYPE";
  public static final int TABLE_TYPE_IDX=3;
  public static final String TABLE_NAME="TABLE_NAME";
  public static final int TABLE_NAME_IDX=4;

}
