/*
 * Gives the DeviceInfoProfiles table name and four columns indexed 1 to 4, with DIPID first;
 * DIPCREDENTIALS and DIPTORESOURCESMAPPING also use the column string DIPID at index 1.
 */
package com.adventnet.firewallanalyzer;

public final class DEVICEINFOPROFILES {
	
	private DEVICEINFOPROFILES() {
	}
	
	public static final String TABLE = "DeviceInfoProfiles";
	
	public static final String DIPID = "DIPID";
	
	public static final int DIPID_IDX = 1;
	
	public static final String PROFILENAME = "PROFILENAME";
	
	public static final int PROFILENAME_IDX = 2;
	
	public static final String DESCRIPTION = "DESCRIPTION";
	
	public static final int DESCRIPTION_IDX = 3;
	
	public static final String PROTOCOL = "PROTOCOL";
	
	public static final int PROTOCOL_IDX = 4;
	
}
