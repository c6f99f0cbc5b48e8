/*
 * Names the ReorderDetails table and its eight columns, each string equal to its field name and
 * numbered 1 to 8 in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class REORDERDETAILS
{
	private REORDERDETAILS ()
	{
	}

	public static final String TABLE = "ReorderDetails";
	public static final String REORDERPK = "REORDERPK";
	public static final int REORDERPK_IDX = 1;
	public static final String RID = "RID";
	public static final int RID_IDX = 2;
	public static final String POLICYNAME = "POLICYNAME";
	public static final int POLICYNAME_IDX = 3;
	public static final String RULENAME = "RULENAME";
	public static final int RULENAME_IDX = 4;
	/**
	 * OLDPOSITION and NEWPOSITION are adjacent columns at 5 and 6, followed by PERFIMPV and
	 * HITCOUNT at 7 and 8.
	 */
	public static final String OLDPOSITION = "OLDPOSITION";
	public static final int OLDPOSITION_IDX = 5;
	public static final String NEWPOSITION = "NEWPOSITION";
	public static final int NEWPOSITION_IDX = 6;
	public static final String PERFIMPV = "PERFIMPV";
	public static final int PERFIMPV_IDX = 7;
	public static final String HITCOUNT = "HITCOUNT";
	public static final int HITCOUNT_IDX = 8;
}
