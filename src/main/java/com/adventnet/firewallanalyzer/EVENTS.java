/*
 * Names the Events table and four columns indexed 1 to 4. EVENTTYPE_ID is index 4 here and index 1
 * in EVENTTYPES, and the column string is the same in both classes.
 */
package com.adventnet.firewallanalyzer;

public final class EVENTS {
	
	private EVENTS() {
	}
	
	public static final String TABLE = "Events";
	
	public static final String EVENT_ID = "EVENT_ID";
	
	public static final int EVENT_ID_IDX = 1;
	
	public static final String CODE = "CODE";
	
	public static final int CODE_IDX = 2;
	
	public static final String DESCRIPTION = "DESCRIPTION";
	
	public static final int DESCRIPTION_IDX = 3;
	
	public static final String EVENTTYPE_ID = "EVENTTYPE_ID";
	
	public static final int EVENTTYPE_ID_IDX = 4;
	
}
