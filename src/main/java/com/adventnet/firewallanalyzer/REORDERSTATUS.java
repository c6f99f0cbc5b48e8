/*
 * Names the ReorderStatus table and its four columns, numbered 1 to 4.
 */
package com.adventnet.firewallanalyzer;

public final class REORDERSTATUS
{
	private REORDERSTATUS ()
	{
	}

	public static final String TABLE = "ReorderStatus";
	/**
	 * RID is the first column here, at position 1, whereas REORDERDETAILS has it at 2.
	 */
	public static final String RID = "RID";
	public static final int RID_IDX = 1;
	public static final String LAST_UPDATED_ON = "LAST_UPDATED_ON";
	public static final int LAST_UPDATED_ON_IDX = 2;
	public static final String START_DATE = "START_DATE";
	public static final int START_DATE_IDX = 3;
	public static final String END_DATE = "END_DATE";
	public static final int END_DATE_IDX = 4;
}
