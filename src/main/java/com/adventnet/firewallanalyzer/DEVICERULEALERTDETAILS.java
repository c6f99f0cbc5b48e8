/*
 * Holds only constants: the DeviceRuleAlertDetails table name and its five column names, each
 * paired with an index constant numbered from 1 in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class DEVICERULEALERTDETAILS {

	/**
	 * Private and empty, so the class can't be instantiated; callers use its static fields
	 * directly.
	 */
	private DEVICERULEALERTDETAILS() {
	}

	public static final String TABLE = "DeviceRuleAlertDetails";

	public static final String RID = "RID";
	public static final int RID_IDX = 1;

	public static final String DDID = "DDID";
	public static final int DDID_IDX = 2;

	public static final String TEMPLATEID = "TEMPLATEID";
	public static final int TEMPLATEID_IDX = 3;

	public static final String TEMPLATE_TYPE = "TEMPLATE_TYPE";
	public static final int TEMPLATE_TYPE_IDX = 4;

	public static final String CATEGORY = "CATEGORY";
	public static final int CATEGORY_IDX = 5;
}
