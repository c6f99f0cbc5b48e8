/*
 * Names the AdToResourceMapping table and its nine columns, pairing each column name string with
 * an int giving its 1-based position, from AD_ID at 1 through MODULE_ID at 9.
 */
package com.adventnet.firewallanalyzer;

public final class ADTORESOURCEMAPPING{

    /**
     * Private so this constant holder cannot be instantiated.
     */
    private ADTORESOURCEMAPPING(){}


	// TableName
	public static final String TABLE =  "AdToResourceMapping"  ;
	
	public static final String AD_ID = "AD_ID";	///No I18N
	public static final int AD_ID_IDX = 1;
	
	public static final String RESOURCES = "RESOURCES";	///No I18N
	public static final int RESOURCES_IDX = 2;
	
	public static final String EXCLUDEUSERS = "EXCLUDEUSERS";	///No I18N
	public static final int EXCLUDEUSERS_IDX = 3;
	
	public static final String LAST_UPDATE_TIME = "LAST_UPDATE_TIME";	///No I18N
	public static final int LAST_UPDATE_TIME_IDX = 4;
	
	public static final String ERROR_MESSAGE = "ERROR_MESSAGE";	///No I18N
	public static final int ERROR_MESSAGE_IDX = 5;
	
	/**
	 * ISAUTHENTICATION, ISFAILED and ISDISABLED sit at 6, 7 and 8; a column inserted before them
	 * would require renumbering each later index.
	 */
	public static final String ISAUTHENTICATION = "ISAUTHENTICATION";	///No I18N
	public static final int ISAUTHENTICATION_IDX = 6;
	
	public static final String ISFAILED = "ISFAILED";	///No I18N
	public static final int ISFAILED_IDX = 7;
	
	public static final String ISDISABLED = "ISDISABLED";	///No I18N
	public static final int ISDISABLED_IDX = 8;
	
	public static final String MODULE_ID = "MODULE_ID";	///No I18N
	public static final int MODULE_ID_IDX = 9;
	
	
}
