/*
 * Gives the DeviceCredentials table name and three columns indexed 1 to 3. Columns 2 and 3 have
 * the same names and indices as in DIPCREDENTIALS; only the first column differs.
 */
package com.adventnet.firewallanalyzer;

public final class DEVICECREDENTIALS {
	
	private DEVICECREDENTIALS() {
	}
	
	public static final String TABLE = "DeviceCredentials";
	
	public static final String DDID = "DDID";
	public static final int DDID_IDX = 1;
	
	public static final String CREDENTIAL_NAME = "CREDENTIAL_NAME";
	public static final int CREDENTIAL_NAME_IDX = 2;
	
	public static final String CREDENTIAL_VALUE = "CREDENTIAL_VALUE";
	public static final int CREDENTIAL_VALUE_IDX = 3;
	
}
