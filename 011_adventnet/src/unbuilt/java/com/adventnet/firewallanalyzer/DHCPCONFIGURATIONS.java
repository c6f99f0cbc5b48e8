/*
 * Holds the table name DHCPConfigurations and its three column names, each paired with a position
 * index from 1 to 3; the private constructor keeps the class from being instantiated.
 */
package com.adventnet.firewallanalyzer;

public final class DHCPCONFIGURATIONS {
	
	private DHCPCONFIGURATIONS() {
	}
	
	public static final String TABLE = "DHCPConfigurations";
	
	public static final String DCID = "DCID";
	
	public static final int DCID_IDX = 1;
	
	public static final String SERVER = "SERVER";
	
	public static final int SERVER_IDX = 2;
	
	public static final String RESOURCES = "RESOURCES";
	
	public static final int RESOURCES_IDX = 3;
	
}
