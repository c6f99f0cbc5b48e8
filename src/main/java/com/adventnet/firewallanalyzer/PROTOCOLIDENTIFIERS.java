/*
 * Names the ProtocolIdentifiers table and its four columns, each paired with a position counted
 * from 1.
 */
package com.adventnet.firewallanalyzer;

public final class PROTOCOLIDENTIFIERS
{
	private PROTOCOLIDENTIFIERS ()
	{
	}

	public static final String TABLE = "ProtocolIdentifiers";
	public static final String PI_ID = "PI_ID";
	public static final int PI_ID_IDX = 1;
	public static final String NAME = "NAME";
	public static final int NAME_IDX = 2;
	/**
	 * PROTOCOL_ID is the third column here, not the first as in PROTOCOLS.
	 */
	public static final String PROTOCOL_ID = "PROTOCOL_ID";
	public static final int PROTOCOL_ID_IDX = 3;
	public static final String REGEX = "REGEX";
	public static final int REGEX_IDX = 4;
}
