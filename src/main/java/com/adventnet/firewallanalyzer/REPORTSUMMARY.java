/*
 * Names the ReportSummary table and its eighteen columns, pairing each upper-case string, equal to
 * its field name, with a position from 1 to 18 in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class REPORTSUMMARY
{
	/**
	 * Private, so the class is never instantiated and only its static constants are used.
	 */
	private REPORTSUMMARY ()
	{
	}

	public static final String TABLE = "ReportSummary";
	/**
	 * DAY comes first and RID second, so RID_IDX is 2 here, as in the PROTOCOL_BANDWIDTH classes,
	 * but 1 in REORDERSTATUS.
	 */
	public static final String DAY = "DAY";
	public static final int DAY_IDX = 1;
	public static final String RID = "RID";
	public static final int RID_IDX = 2;
	public static final String REQUEST_COUNT = "REQUEST_COUNT";
	public static final int REQUEST_COUNT_IDX = 3;
	public static final String HIT_COUNT = "HIT_COUNT";
	public static final int HIT_COUNT_IDX = 4;
	public static final String DURATION = "DURATION";
	public static final int DURATION_IDX = 5;
	public static final String ERROR_COUNT = "ERROR_COUNT";
	public static final int ERROR_COUNT_IDX = 6;
	/**
	 * EVENT_COUNT at 7 is followed by eight more _EVENT_COUNT columns, EMERGENCY through DEBUG, at
	 * positions 8 to 15.
	 */
	public static final String EVENT_COUNT = "EVENT_COUNT";
	public static final int EVENT_COUNT_IDX = 7;
	public static final String EMERGENCY_EVENT_COUNT = "EMERGENCY_EVENT_COUNT";
	public static final int EMERGENCY_EVENT_COUNT_IDX = 8;
	public static final String ALERT_EVENT_COUNT = "ALERT_EVENT_COUNT";
	public static final int ALERT_EVENT_COUNT_IDX = 9;
	public static final String CRITICAL_EVENT_COUNT = "CRITICAL_EVENT_COUNT";
	public static final int CRITICAL_EVENT_COUNT_IDX = 10;
	public static final String ERROR_EVENT_COUNT = "ERROR_EVENT_COUNT";
	public static final int ERROR_EVENT_COUNT_IDX = 11;
	public static final String WARNING_EVENT_COUNT = "WARNING_EVENT_COUNT";
	public static final int WARNING_EVENT_COUNT_IDX = 12;
	public static final String NOTIFICATION_EVENT_COUNT = "NOTIFICATION_EVENT_COUNT";
	public static final int NOTIFICATION_EVENT_COUNT_IDX = 13;
	public static final String INFO_EVENT_COUNT = "INFO_EVENT_COUNT";
	public static final int INFO_EVENT_COUNT_IDX = 14;
	public static final String DEBUG_EVENT_COUNT = "DEBUG_EVENT_COUNT";
	public static final int DEBUG_EVENT_COUNT_IDX = 15;
	/**
	 * The three byte columns close the list at 16 to 18, so TOTAL_BYTES_IDX is the highest index.
	 */
	public static final String BYTES_INBOUND = "BYTES_INBOUND";
	public static final int BYTES_INBOUND_IDX = 16;
	public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
	public static final int BYTES_OUTBOUND_IDX = 17;
	public static final String TOTAL_BYTES = "TOTAL_BYTES";
	public static final int TOTAL_BYTES_IDX = 18;
}
