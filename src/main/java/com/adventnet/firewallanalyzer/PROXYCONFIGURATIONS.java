/*
 * Names the ProxyConfigurations table and its three columns, PCID, SERVER and RESOURCES, at
 * positions 1 to 3.
 */
package com.adventnet.firewallanalyzer;

public final class PROXYCONFIGURATIONS
{
	private PROXYCONFIGURATIONS ()
	{
	}

	public static final String TABLE = "ProxyConfigurations";
	public static final String PCID = "PCID";
	public static final int PCID_IDX = 1;
	public static final String SERVER = "SERVER";
	public static final int SERVER_IDX = 2;
	public static final String RESOURCES = "RESOURCES";
	public static final int RESOURCES_IDX = 3;
}
