/*
 * Holds string constants naming the HAFirewallsMapping table and its eight columns, each column
 * paired with an integer index that follows declaration order from 1 to 8.
 */
package com.adventnet.firewallanalyzer;

public final class HAFIREWALLSMAPPING 
{
	/**
	 * A private constructor with a final class means no instance or subclass can exist, so only
	 * the static constants are used.
	 */
	private HAFIREWALLSMAPPING(){}
	public static final String TABLE = "HAFirewallsMapping";
	public static final String HA_ID = "HA_ID";
	public static final int HA_ID_IDX = 1;
	public static final String HA_DISPLAYNAME = "HA_DISPLAYNAME";
	public static final int HA_DISPLAYNAME_IDX = 2;
	/**
	 * Each _IDX value is one-based, starting at 1 rather than 0.
	 */
	public static final String PRIMARY_DEVICEID ="PRIMARY_DEVICEID";
	public static final int PRIMARY_DEVICEID_IDX = 3; 
	public static final String SECONDARY_DEVICEID  = "SECONDARY_DEVICEID";
	public static final int SECONDARY_DEVICEID_IDX = 4;
	public static final String PRIMARY_STATUS =  "PRIMARY_STATUS";
	public static final int PRIMARY_STATUS_IDX = 5;
	public static final String SECONDARY_STATUS = "SECONDARY_STATUS";
	public static final int SECONDARY_STATUS_IDX =6;
	public static final String PRIMARY_LAST_PKT_TIME = "PRIMARY_LAST_PKT_TIME";
	public static final int PRIMARY_LAST_PKT_TIME_IDX = 7;
	public static final String SECONDARY_LAST_PKT_TIME = "SECONDARY_LAST_PKT_TIME";
	public static final int SECONDARY_LAST_PKT_TIME_IDX = 8;
}
