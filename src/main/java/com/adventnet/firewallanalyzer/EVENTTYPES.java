/*
 * Gives the EventTypes table name and two columns, EVENTTYPE_ID at index 1 and EVENT_TYPE at index
 * 2.
 */
package com.adventnet.firewallanalyzer;

public final class EVENTTYPES {
	
	private EVENTTYPES() {
	}
	
	public static final String TABLE = "EventTypes";
	
	public static final String EVENTTYPE_ID = "EVENTTYPE_ID";
	
	public static final int EVENTTYPE_ID_IDX = 1;
	
	public static final String EVENT_TYPE = "EVENT_TYPE";
	
	public static final int EVENT_TYPE_IDX = 2;
	
}
