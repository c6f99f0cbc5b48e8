/*
 * Names the Priorities table and its four columns, each with a position from 1 to 4 in declaration
 * order; no instances can be created.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : Priorities.
 */
public final class PRIORITIES
{

  private PRIORITIES()
  {
  }


  public static final String TABLE = "Priorities";

  
  public static final String PRIORITY_ID = "PRIORITY_ID";
  public static final int PRIORITY_ID_IDX = 1;
  
  public static final String PRIORITY = "PRIORITY";
  /**
   * PRIORITY (position 2) is a separate column from PRIORITY_ID (position 1).
   */
  public static final int PRIORITY_IDX = 2;
  
  public static final String PRIORITY_NAME = "PRIORITY_NAME";
  public static final int PRIORITY_NAME_IDX = 3;
  
  public static final String DESCRIPTION = "DESCRIPTION";
  public static final int DESCRIPTION_IDX = 4;
  

};
