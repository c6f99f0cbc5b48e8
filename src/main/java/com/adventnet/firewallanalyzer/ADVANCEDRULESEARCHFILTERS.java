/*
 * Holds the AdvancedRuleSearchFilters table name and its nine column names as string constants.
 * Each column name is paired with an _IDX constant that counts from 1 in declaration order, so
 * callers can refer to a column by name or by position.
 */
package com.adventnet.firewallanalyzer;

public final class ADVANCEDRULESEARCHFILTERS{
  /**
   * The private constructor keeps this constants holder from being instantiated.
   */
  private ADVANCEDRULESEARCHFILTERS(){}
  public static final String TABLE="AdvancedRuleSearchFilters";
  public static final String FILTER_ID="FILTER_ID";
  public static final int FILTER_ID_IDX=1;
  public static final String ID="ID";
  public static final int ID_IDX=2;
  public static final String IS_DEVICE_GROUP="IS_DEVICE_GROUP";
  public static final int IS_DEVICE_GROUP_IDX=3;
  public static final String FILTER_NAME="FILTER_NAME";
  public static final int FILTER_NAME_IDX=4;
  public static final String FILTER_DESC="FILTER_DESC";
  public static final int FILTER_DESC_IDX=5;
  public static final String LAST_UPDATED_BY="LAST_UPDATED_BY";
  public static final int LAST_UPDATED_BY_IDX=6;
  public static final String LAST_UPDATED_TIME="LAST_UPDATED_TIME";
  public static final int LAST_UPDATED_TIME_IDX=7;
  public static final String CRITERIA_DATA="CRITERIA_DATA";
  public static final int CRITERIA_DATA_IDX=8;
  public static final String PROPS_DATA="PROPS_DATA";
  public static final int PROPS_DATA_IDX=9;

}
