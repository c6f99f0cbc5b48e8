/*
 * Names the DIPToResourcesMapping table and four columns indexed 1 to 4, with DIPID, RID and DDID
 * being the same column strings used by other classes here.
 */
package com.adventnet.firewallanalyzer;

public final class DIPTORESOURCESMAPPING {
	
	private DIPTORESOURCESMAPPING() {
	}
	
	public static final String TABLE = "DIPToResourcesMapping";
	
	public static final String DIPID = "DIPID";
	
	public static final int DIPID_IDX = 1;
	
	public static final String RID = "RID";
	
	public static final int RID_IDX = 2;
	
	public static final String DDID = "DDID";
	
	public static final int DDID_IDX = 3;
	
	/**
	 * This is the only column string in these classes that differs from its field name in case, so
	 * code comparing names case-sensitively has to use ShowAllDev exactly.
	 */
	public static final String SHOWALLDEV = "ShowAllDev";
	
	public static final int SHOWALLDEV_IDX = 4;
	
}
