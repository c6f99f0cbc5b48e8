/*
 * Defines the RuleMgmtCountDetails table and its seven columns as string constants, each paired
 * with a 1-based index in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class RULEMGMTCOUNTDETAILS
{
  public static final String TABLE="RuleMgmtCountDetails";
  public static final String COUNT_ID="COUNT_ID";
  public static final String CHECK_ID="CHECK_ID";
  public static final String SECTION_NAME="SECTION_NAME";
  public static final String DISPLAY_SECTION_NAME="DISPLAY_SECTION_NAME";
  public static final String COUNT="COUNT";
  public static final String UPDATED_TIME="UPDATED_TIME";
  public static final String EXTRA_COLUMN="EXTRA_COLUMN";
  public static final int COUNT_ID_IDX=1;
  public static final int CHECK_ID_IDX=2;
  public static final int SECTION_NAME_IDX=3;
  public static final int DISPLAY_SECTION_NAME_IDX=4;
  /**
   * COUNT_IDX is the index of the COUNT column, 5, not a count of columns; the table has seven,
   * ending with EXTRA_COLUMN at 7.
   */
  public static final int COUNT_IDX=5;
  public static final int UPDATED_TIME_IDX=6;
  public static final int EXTRA_COLUMN_IDX=7;

  private RULEMGMTCOUNTDETAILS()
  {
  }

}
