/*
 * Names the ManualUserIPConfigurations table and its four columns, each column name paired with
 * its 1-based position from MUICID at 1 to MODULE_ID at 4; the private constructor blocks
 * instances.
 */
package com.adventnet.firewallanalyzer;

public final class MANUALUSERIPCONFIGURATIONS{

    private MANUALUSERIPCONFIGURATIONS(){}


	// TableName
	public static final String TABLE =  "ManualUserIPConfigurations"  ;
	
	public static final String MUICID = "MUICID";	///No I18N
	public static final int MUICID_IDX = 1;
	
	public static final String SERVER = "SERVER";	///No I18N
	public static final int SERVER_IDX = 2;
	
	public static final String RESOURCES = "RESOURCES";	///No I18N
	public static final int RESOURCES_IDX = 3;
	
	public static final String MODULE_ID = "MODULE_ID";	///No I18N
	public static final int MODULE_ID_IDX = 4;
	
	
}
