/*
 * Names the PolicyDetails table and its six columns, each paired with a position from 1 to 6 in
 * declaration order; the private constructor prevents instances.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : PolicyDetails.
 */
public final class POLICYDETAILS
{

  private POLICYDETAILS()
  {
  }


  public static final String TABLE = "PolicyDetails";

  
  public static final String POLICYID = "POLICYID";
  /**
   * POLICYID is position 1 here but 5 in PolicyReportScheduleDetails.
   */
  public static final int POLICYID_IDX = 1;
  
  public static final String POLICYNAME = "POLICYNAME";
  public static final int POLICYNAME_IDX = 2;
  
  public static final String RID = "RID";
  public static final int RID_IDX = 3;
  
  public static final String POLICYTYPE = "POLICYTYPE";
  public static final int POLICYTYPE_IDX = 4;
  
  public static final String NOTE = "NOTE";
  public static final int NOTE_IDX = 5;
  
  public static final String NON_EXPLICIT_DENY_INTERFACE = "NON_EXPLICIT_DENY_INTERFACE";
  public static final int NON_EXPLICIT_DENY_INTERFACE_IDX = 6;
  

};
