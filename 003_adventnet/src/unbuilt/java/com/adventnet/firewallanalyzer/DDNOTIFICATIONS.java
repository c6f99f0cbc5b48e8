/*
 * Holds the name of the DDNotifications table and of its six columns, each column string spelled
 * exactly like its constant, with a matching 1-based position per column.
 */
package com.adventnet.firewallanalyzer;

public final class DDNOTIFICATIONS
{
  public static final String TABLE="DDNotifications";
  public static final String DDID="DDID";
  public static final String TO_ADDRESS="TO_ADDRESS";
  public static final String TO_NUMBER="TO_NUMBER";
  public static final String ENABLED="ENABLED";
  public static final String ALERTTYPE="ALERTTYPE";
  public static final String CHANGE_TYPE="CHANGE_TYPE";
  public static final int DDID_IDX=1;
  public static final int TO_ADDRESS_IDX=2;
  public static final int TO_NUMBER_IDX=3;
  public static final int ENABLED_IDX=4;
  public static final int ALERTTYPE_IDX=5;
  public static final int CHANGE_TYPE_IDX=6;

  /**
   * Private constructor keeps the class from being instantiated.
   */
  private DDNOTIFICATIONS()
  {
  }

}
