/*
 * Holds the FWAHealthCheckDetails table name and its seven column names as string constants, each
 * with a 1-based index that follows declaration order so the two lists stay aligned.
 */
package com.adventnet.firewallanalyzer;

public final class FWAHEALTHCHECKDETAILS
{
  public static final String TABLE="FWAHealthCheckDetails";
  public static final String CHECK_ID="CHECK_ID";
  public static final String ID="ID";
  public static final String IS_DEVICE_GROUP="IS_DEVICE_GROUP";
  public static final String REPORT_NAME="REPORT_NAME";
  public static final String DISPLAY_NAME="DISPLAY_NAME";
  public static final String STATUS="STATUS";
  public static final String REMARKS="REMARKS";
  /**
   * CHECK_ID takes index 1 and REMARKS takes 7; no column uses 0.
   */
  public static final int CHECK_ID_IDX=1;
  public static final int ID_IDX=2;
  public static final int IS_DEVICE_GROUP_IDX=3;
  public static final int REPORT_NAME_IDX=4;
  public static final int DISPLAY_NAME_IDX=5;
  public static final int STATUS_IDX=6;
  public static final int REMARKS_IDX=7;

  private FWAHEALTHCHECKDETAILS()
  {
  }

}
