/*
 * Gives the DServers table name and four columns indexed 1 to 4 in a class that cannot be
 * instantiated. Each column string is the same as its field name.
 */
package com.adventnet.firewallanalyzer;

public final class DSERVERS {
	
	private DSERVERS() {
	}
	
	public static final String TABLE = "DServers";
	
	public static final String DSERVER_ID = "DSERVER_ID";
	
	public static final int DSERVER_ID_IDX = 1;
	
	public static final String DSERVER_NAME = "DSERVER_NAME";
	
	public static final int DSERVER_NAME_IDX = 2;
	
	public static final String DSERVER_IP = "DSERVER_IP";
	
	public static final int DSERVER_IP_IDX = 3;
	
	public static final String STATUS = "STATUS";
	
	public static final int STATUS_IDX = 4;
	
}
