/*
 * Lists the RiskAnalysisScheduleDetails table and its six columns as string constants, each paired
 * with a 1-based index in declaration order, from REPORTID at 1 to ISDEVICEGROUP at 6.
 */
package com.adventnet.firewallanalyzer;

public final class RISKANALYSISSCHEDULEDETAILS
{
  public static final String TABLE="RiskAnalysisScheduleDetails";
  public static final String REPORTID="REPORTID";
  public static final String RID="RID";
  public static final String REPORTFORMAT="REPORTFORMAT";
  public static final String EMAIL_ID="EMAIL_ID";
  public static final String SCHEDULE_DETAILS="SCHEDULE_DETAILS";
  public static final String ISDEVICEGROUP="ISDEVICEGROUP";
  public static final int REPORTID_IDX=1;
  public static final int RID_IDX=2;
  public static final int REPORTFORMAT_IDX=3;
  public static final int EMAIL_ID_IDX=4;
  public static final int SCHEDULE_DETAILS_IDX=5;
  public static final int ISDEVICEGROUP_IDX=6;

  /**
   * Private constructor; the class serves only as a holder of its static constants.
   */
  private RISKANALYSISSCHEDULEDETAILS()
  {
  }

}
