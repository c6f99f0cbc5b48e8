/*
 * Names the RuleMgmtStatistics table and its thirteen columns as string constants spelled like
 * their identifiers, with a 1-based index per column following the declaration order. The class is
 * final with a private constructor, so only static values live here.
 */
package com.adventnet.firewallanalyzer;

public final class RULEMGMTSTATISTICS
{
  public static final String TABLE="RuleMgmtStatistics";
  public static final String STATS_ID="STATS_ID";
  public static final String ID="ID";
  public static final String IS_DEVICE_GROUP="IS_DEVICE_GROUP";
  public static final String RULES_STATS="RULES_STATS";
  public static final String OBJECTS_STATS="OBJECTS_STATS";
  public static final String UNASSIGNED_STATS="UNASSIGNED_STATS";
  public static final String RISK_STATS="RISK_STATS";
  public static final String AUDIT_STATS="AUDIT_STATS";
  public static final String RULE_CHANGE_STATS="RULE_CHANGE_STATS";
  public static final String CONFIG_CHANGE_STATS="CONFIG_CHANGE_STATS";
  public static final String LAST_CONFIG_BACKUP_TIME="LAST_CONFIG_BACKUP_TIME";
  public static final String UPDATED_TIME="UPDATED_TIME";
  public static final String EXTRA_COLUMN="EXTRA_COLUMN";
  /**
   * STATS_ID is 1 and EXTRA_COLUMN closes at 13, after LAST_CONFIG_BACKUP_TIME at 11 and
   * UPDATED_TIME at 12.
   */
  public static final int STATS_ID_IDX=1;
  public static final int ID_IDX=2;
  public static final int IS_DEVICE_GROUP_IDX=3;
  /**
   * The seven _STATS columns sit together at indexes 4 through 10, from RULES_STATS to
   * CONFIG_CHANGE_STATS.
   */
  public static final int RULES_STATS_IDX=4;
  public static final int OBJECTS_STATS_IDX=5;
  public static final int UNASSIGNED_STATS_IDX=6;
  public static final int RISK_STATS_IDX=7;
  public static final int AUDIT_STATS_IDX=8;
  public static final int RULE_CHANGE_STATS_IDX=9;
  public static final int CONFIG_CHANGE_STATS_IDX=10;
  public static final int LAST_CONFIG_BACKUP_TIME_IDX=11;
  public static final int UPDATED_TIME_IDX=12;
  public static final int EXTRA_COLUMN_IDX=13;

  private RULEMGMTSTATISTICS()
  {
  }

}
