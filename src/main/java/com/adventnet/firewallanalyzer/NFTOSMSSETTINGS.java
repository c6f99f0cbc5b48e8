/*
 * Names the NFToSmsSettings table and its two columns, NF_ID at position 1 and SMSSETTINGSID at
 * position 2.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : NFToSmsSettings.
 */
public final class NFTOSMSSETTINGS
{

  private NFTOSMSSETTINGS()
  {
  }


  public static final String TABLE = "NFToSmsSettings";

  
  public static final String NF_ID = "NF_ID";
  public static final int NF_ID_IDX = 1;
  
  public static final String SMSSETTINGSID = "SMSSETTINGSID";
  public static final int SMSSETTINGSID_IDX = 2;
  

};
