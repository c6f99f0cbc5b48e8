/*
 * Names the DeviceDetails table and its fourteen columns, each column string equal to its field
 * name and paired with an index from 1 to 14. Nothing here can be instantiated or changed at run
 * time; it holds only constant values.
 */
package com.adventnet.firewallanalyzer;

public final class DEVICEDETAILS {
	
	/**
	 * The private constructor is the only constructor, so no code outside this class can create an
	 * instance.
	 */
	private DEVICEDETAILS() {
	}
	
	public static final String TABLE = "DeviceDetails";
	
	/**
	 * DDID is the same column string as in DEVICECREDENTIALS, DEVICERULES and
	 * DIPTORESOURCESMAPPING, so any code that matches these tables by column name depends on the
	 * strings staying identical.
	 */
	public static final String DDID = "DDID";
	
	public static final int DDID_IDX = 1;
	
	public static final String RID = "RID";
	
	public static final int RID_IDX = 2;
	
	public static final String MODE = "MODE";
	
	public static final int MODE_IDX = 3;
	
	public static final String STATUS = "STATUS";
	
	public static final int STATUS_IDX = 4;
	
	public static final String ERRORSTRING = "ERRORSTRING";
	
	public static final int ERRORSTRING_IDX = 5;
	
	public static final String TIMEINTERVAL = "TIMEINTERVAL";
	
	public static final int TIMEINTERVAL_IDX = 6;
	
	public static final String LAST_UPDATED_ON = "LAST_UPDATED_ON";
	
	public static final int LAST_UPDATED_ON_IDX = 7;
	
	public static final String ISPROFILEBASED = "ISPROFILEBASED";
	
	public static final int ISPROFILEBASED_IDX = 8;
	
	public static final String PROF_VAL_OVERWRITTEN = "PROF_VAL_OVERWRITTEN";
	
	public static final int PROF_VAL_OVERWRITTEN_IDX = 9;
	
	public static final String GEN_COMP_RPT = "GEN_COMP_RPT";
	
	public static final int GEN_COMP_RPT_IDX = 10;
	
	public static final String GEN_CONF_MGMT_RPT = "GEN_CONF_MGMT_RPT";
	
	public static final int GEN_CONF_MGMT_RPT_IDX = 11;
	
	public static final String FETCH_RULES = "FETCH_RULES";
	
	public static final int FETCH_RULES_IDX = 12;
	
	public static final String EXCLUDED_VDOMS = "EXCLUDED_VDOMS";
	
	public static final int EXCLUDED_VDOMS_IDX = 13;
	
	/**
	 * At 14, VALIDATION_DATA_IDX is the last index, so a column added after it would take 15 to
	 * keep the sequence unbroken.
	 */
	public static final String VALIDATION_DATA = "VALIDATION_DATA";
	
	public static final int VALIDATION_DATA_IDX = 14;
	
}
