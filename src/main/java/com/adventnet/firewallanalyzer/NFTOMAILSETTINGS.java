/*
 * Names the NFToMailSettings table and its two columns, NF_ID at position 1 and MAILSETTINGSID at
 * position 2.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : NFToMailSettings.
 */
public final class NFTOMAILSETTINGS
{

  private NFTOMAILSETTINGS()
  {
  }


  public static final String TABLE = "NFToMailSettings";

  
  public static final String NF_ID = "NF_ID";
  public static final int NF_ID_IDX = 1;
  
  public static final String MAILSETTINGSID = "MAILSETTINGSID";
  public static final int MAILSETTINGSID_IDX = 2;
  

};
