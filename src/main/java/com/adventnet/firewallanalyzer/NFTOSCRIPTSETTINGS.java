/*
 * Names the NFToScriptSettings table and its two columns, NF_ID at position 1 and SCRIPTID at
 * position 2.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : NFToScriptSettings.
 */
public final class NFTOSCRIPTSETTINGS
{

  private NFTOSCRIPTSETTINGS()
  {
  }


  public static final String TABLE = "NFToScriptSettings";

  
  public static final String NF_ID = "NF_ID";
  public static final int NF_ID_IDX = 1;
  
  public static final String SCRIPTID = "SCRIPTID";
  public static final int SCRIPTID_IDX = 2;
  

};
