/*
 * Names the MgmtRecords table and its 13 columns as string constants, each with a matching
 * position from 1 to 13 in declaration order. The private constructor blocks instantiation.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : MgmtRecords.
 */
public final class MGMTRECORDS
{

  private MGMTRECORDS()
  {
  }


  public static final String TABLE = "MgmtRecords";

  
  public static final String MGMTID = "MGMTID";
  public static final int MGMTID_IDX = 1;
  
  public static final String HOUR = "HOUR";
  public static final int HOUR_IDX = 2;
  
  public static final String RID = "RID";
  public static final int RID_IDX = 3;
  
  public static final String USER_ID = "USER_ID";
  /**
   * USER_ID (4) and USER (5) come before SRC_ID (6) and SRC (7) here. The Peer_Vs_Url tables use
   * the reverse order, with SRC columns at 4 and 5 and USER columns at 6 and 7, so positions
   * differ for the same names.
   */
  public static final int USER_ID_IDX = 4;
  
  public static final String USER = "USER";
  public static final int USER_IDX = 5;
  
  public static final String SRC_ID = "SRC_ID";
  public static final int SRC_ID_IDX = 6;
  
  public static final String SRC = "SRC";
  public static final int SRC_IDX = 7;
  
  public static final String MSG = "MSG";
  public static final int MSG_IDX = 8;
  
  public static final String COMMAND = "COMMAND";
  public static final int COMMAND_IDX = 9;
  
  public static final String MODE = "MODE";
  public static final int MODE_IDX = 10;
  
  public static final String TYPE = "TYPE";
  public static final int TYPE_IDX = 11;
  
  public static final String COUNT = "COUNT";
  public static final int COUNT_IDX = 12;
  
  public static final String STATUS = "STATUS";
  public static final int STATUS_IDX = 13;
  

};
