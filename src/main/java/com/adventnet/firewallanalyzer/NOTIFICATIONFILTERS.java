/*
 * Names the NotificationFilters table and its 13 columns, pairing each column-name string with a
 * position from 1 to 13 in declaration order. The constant values are inlined into callers at
 * compile time, and the private constructor prevents instances.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : NotificationFilters.
 */
public final class NOTIFICATIONFILTERS
{

  private NOTIFICATIONFILTERS()
  {
  }


  public static final String TABLE = "NotificationFilters";

  
  /**
   * NF_ID is the first column here and is also the first column of NFToMailSettings,
   * NFToScriptSettings and NFToSmsSettings, each at position 1.
   */
  public static final String NF_ID = "NF_ID";
  public static final int NF_ID_IDX = 1;
  
  public static final String FILTER_NAME = "FILTER_NAME";
  public static final int FILTER_NAME_IDX = 2;
  
  public static final String NOTIFICATION_METHOD = "NOTIFICATION_METHOD";
  public static final int NOTIFICATION_METHOD_IDX = 3;
  
  public static final String HITS = "HITS";
  public static final int HITS_IDX = 4;
  
  public static final String CRITICALITY = "CRITICALITY";
  public static final int CRITICALITY_IDX = 5;
  
  public static final String OWNER_NAME = "OWNER_NAME";
  public static final int OWNER_NAME_IDX = 6;
  
  public static final String THRESHOLD = "THRESHOLD";
  public static final int THRESHOLD_IDX = 7;
  
  public static final String MULTIPLE = "MULTIPLE";
  public static final int MULTIPLE_IDX = 8;
  
  public static final String MATCH_ALL = "MATCH_ALL";
  public static final int MATCH_ALL_IDX = 9;
  
  public static final String PERIOD = "PERIOD";
  public static final int PERIOD_IDX = 10;
  
  public static final String ENABLED = "ENABLED";
  public static final int ENABLED_IDX = 11;
  
  public static final String ADV_NOTIFIER = "ADV_NOTIFIER";
  public static final int ADV_NOTIFIER_IDX = 12;
  
  public static final String FILTER_TYPE = "FILTER_TYPE";
  /**
   * FILTER_TYPE is the last column, so 13 is the highest position in this class.
   */
  public static final int FILTER_TYPE_IDX = 13;
  

};
