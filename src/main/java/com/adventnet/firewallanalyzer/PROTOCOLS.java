/*
 * Names the Protocols table and its four columns, each paired with a position counted from 1.
 */
package com.adventnet.firewallanalyzer;

public final class PROTOCOLS
{
	private PROTOCOLS ()
	{
	}

	public static final String TABLE = "Protocols";
	public static final String PROTOCOL_ID = "PROTOCOL_ID";
	public static final int PROTOCOL_ID_IDX = 1;
	public static final String PROTOCOL_NAME = "PROTOCOL_NAME";
	public static final int PROTOCOL_NAME_IDX = 2;
	/**
	 * PROTOCOL_GROUP also appears in PROTOCOLGROUPS, but at position 2 there.
	 */
	public static final String PROTOCOL_GROUP = "PROTOCOL_GROUP";
	public static final int PROTOCOL_GROUP_IDX = 3;
	public static final String COLOR = "COLOR";
	public static final int COLOR_IDX = 4;
}
