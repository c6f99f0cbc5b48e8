/*
 * Defines the FWAvailabilityAlert table name and its eleven column names as string constants equal
 * to their identifiers, with a 1-based position for each column in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class FWAVAILABILITYALERT
{
  public static final String TABLE="FWAvailabilityAlert";
  public static final String FAA_ID="FAA_ID";
  public static final String USER_ID="USER_ID";
  public static final String TO_ADDRESS="TO_ADDRESS";
  public static final String TO_NUMBER="TO_NUMBER";
  public static final String LOCATION="LOCATION";
  public static final String TIME_INTERVAL="TIME_INTERVAL";
  public static final String ENABLED="ENABLED";
  public static final String CONTENT="CONTENT";
  public static final String SUBJECT="SUBJECT";
  public static final String ALERTTYPE="ALERTTYPE";
  public static final String BACKTONORMAL="BACKTONORMAL";
  /**
   * Indexes start at 1, not 0, and follow declaration order: FAA_ID is 1 and BACKTONORMAL is 11,
   * so a name inserted mid-list means renumbering every later index.
   */
  public static final int FAA_ID_IDX=1;
  public static final int USER_ID_IDX=2;
  public static final int TO_ADDRESS_IDX=3;
  public static final int TO_NUMBER_IDX=4;
  public static final int LOCATION_IDX=5;
  public static final int TIME_INTERVAL_IDX=6;
  public static final int ENABLED_IDX=7;
  public static final int CONTENT_IDX=8;
  public static final int SUBJECT_IDX=9;
  public static final int ALERTTYPE_IDX=10;
  public static final int BACKTONORMAL_IDX=11;

  /**
   * Private constructor blocks instances.
   */
  private FWAVAILABILITYALERT()
  {
  }

}
