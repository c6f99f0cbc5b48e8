/*
 * Names the OPMToFWAMapping table and its two columns, MOID at position 1 and RESOURCEID at
 * position 2.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : OPMToFWAMapping.
 */
public final class OPMTOFWAMAPPING
{

  private OPMTOFWAMAPPING()
  {
  }


  public static final String TABLE = "OPMToFWAMapping";

  
  public static final String MOID = "MOID";
  public static final int MOID_IDX = 1;
  
  public static final String RESOURCEID = "RESOURCEID";
  public static final int RESOURCEID_IDX = 2;
  

};
