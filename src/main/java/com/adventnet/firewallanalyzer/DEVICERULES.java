/*
 * Names the DeviceRules table and seven columns indexed 1 to 7 without gaps, in a class that
 * cannot be instantiated.
 */
package com.adventnet.firewallanalyzer;

public final class DEVICERULES {
	
	private DEVICERULES() {
	}
	
	public static final String TABLE = "DeviceRules";
	
	public static final String DRID = "DRID";
	
	public static final int DRID_IDX = 1;
	
	public static final String RID = "RID";
	
	public static final int RID_IDX = 2;
	
	/**
	 * DDID has index 3 here but index 1 in DEVICEDETAILS, so a column name shared between tables
	 * does not mean a shared index; each table's own index constant has to be used.
	 */
	public static final String DDID = "DDID";
	
	public static final int DDID_IDX = 3;
	
	public static final String RULE = "RULE";
	
	public static final int RULE_IDX = 4;
	
	public static final String RULEHASH = "RULEHASH";
	
	public static final int RULEHASH_IDX = 5;
	
	public static final String DESCRIPTION = "DESCRIPTION";
	
	public static final int DESCRIPTION_IDX = 6;
	
	public static final String NOHITCOUNTDESC = "NOHITCOUNTDESC";
	
	public static final int NOHITCOUNTDESC_IDX = 7;
	
}
