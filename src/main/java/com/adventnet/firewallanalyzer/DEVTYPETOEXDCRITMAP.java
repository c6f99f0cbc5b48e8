/*
 * Gives the DevTypeToExdCritMap table name and its two columns, CRIT_ID at index 1 and VENDOR_TYPE
 * at index 2.
 */
package com.adventnet.firewallanalyzer;

public final class DEVTYPETOEXDCRITMAP {
	
	private DEVTYPETOEXDCRITMAP() {
	}
	
	public static final String TABLE = "DevTypeToExdCritMap";
	
	public static final String CRIT_ID = "CRIT_ID";
	
	public static final int CRIT_ID_IDX = 1;
	
	public static final String VENDOR_TYPE = "VENDOR_TYPE";
	
	public static final int VENDOR_TYPE_IDX = 2;
	
}
