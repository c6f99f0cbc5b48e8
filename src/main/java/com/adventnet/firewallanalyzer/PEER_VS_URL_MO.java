/*
 * Names the Peer_Vs_Url_Mo table and its 15 columns, each column-name string matching its
 * identifier and paired with a position from 1 to 15. Its first column is PUM_ID. The fourteen
 * columns after it keep the same names and positions as in the other three Peer_Vs_Url classes. A
 * value edited here reaches other classes only once they are recompiled, because the literals are
 * inlined.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : Peer_Vs_Url_Mo.
 */
public final class PEER_VS_URL_MO
{

  private PEER_VS_URL_MO()
  {
  }


  public static final String TABLE = "Peer_Vs_Url_Mo";

  
  public static final String PUM_ID = "PUM_ID";
  public static final int PUM_ID_IDX = 1;
  
  public static final String HOUR = "HOUR";
  public static final int HOUR_IDX = 2;
  
  public static final String RID = "RID";
  public static final int RID_IDX = 3;
  
  public static final String SRC_ID = "SRC_ID";
  public static final int SRC_ID_IDX = 4;
  
  public static final String SRC = "SRC";
  public static final int SRC_IDX = 5;
  
  public static final String USER_ID = "USER_ID";
  public static final int USER_ID_IDX = 6;
  
  public static final String USER = "USER";
  public static final int USER_IDX = 7;
  
  public static final String DEST_ID = "DEST_ID";
  public static final int DEST_ID_IDX = 8;
  
  public static final String DEST = "DEST";
  public static final int DEST_IDX = 9;
  
  public static final String PEER_ID = "PEER_ID";
  public static final int PEER_ID_IDX = 10;
  
  public static final String URL = "URL";
  public static final int URL_IDX = 11;
  
  public static final String REQUEST_COUNT = "REQUEST_COUNT";
  public static final int REQUEST_COUNT_IDX = 12;
  
  public static final String DURATION = "DURATION";
  public static final int DURATION_IDX = 13;
  
  public static final String TOTAL_BYTES = "TOTAL_BYTES";
  /**
   * TOTAL_BYTES and BWUSAGETYPE close the column list at 14 and 15. A column appended after them
   * would take position 16 without shifting any existing index.
   */
  public static final int TOTAL_BYTES_IDX = 14;
  
  public static final String BWUSAGETYPE = "BWUSAGETYPE";
  public static final int BWUSAGETYPE_IDX = 15;
  

};
