/*
 * Names the DIPCredentials table and three columns indexed 1 to 3; this matches DEVICECREDENTIALS
 * except that the first column is DIPID instead of DDID.
 */
package com.adventnet.firewallanalyzer;

public final class DIPCREDENTIALS {
	
	private DIPCREDENTIALS() {
	}
	
	public static final String TABLE = "DIPCredentials";
	
	public static final String DIPID = "DIPID";
	
	public static final int DIPID_IDX = 1;
	
	public static final String CREDENTIAL_NAME = "CREDENTIAL_NAME";
	
	public static final int CREDENTIAL_NAME_IDX = 2;
	
	public static final String CREDENTIAL_VALUE = "CREDENTIAL_VALUE";
	
	public static final int CREDENTIAL_VALUE_IDX = 3;
	
}
