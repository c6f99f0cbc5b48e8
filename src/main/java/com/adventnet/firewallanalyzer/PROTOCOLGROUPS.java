/*
 * Names the ProtocolGroups table and its four columns, each column string paired with a position
 * counted from 1.
 */
package com.adventnet.firewallanalyzer;

public final class PROTOCOLGROUPS
{
	private PROTOCOLGROUPS ()
	{
	}

	public static final String TABLE = "ProtocolGroups";
	public static final String PG_ID = "PG_ID";
	public static final int PG_ID_IDX = 1;
	public static final String PROTOCOL_GROUP = "PROTOCOL_GROUP";
	public static final int PROTOCOL_GROUP_IDX = 2;
	/**
	 * COLOR sits at position 3 here, whereas PROTOCOLS places it at 4.
	 */
	public static final String COLOR = "COLOR";
	public static final int COLOR_IDX = 3;
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final int DESCRIPTION_IDX = 4;
}
