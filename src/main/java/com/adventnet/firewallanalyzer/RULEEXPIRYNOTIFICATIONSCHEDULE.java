/*
 * Names the RuleExpiryNotificationSchedule table and its eight columns as string constants, each
 * paired with its 1-based position, from SCHEDULEID at 1 to SUBJECT at 8.
 */
package com.adventnet.firewallanalyzer;

public final class RULEEXPIRYNOTIFICATIONSCHEDULE{

    private RULEEXPIRYNOTIFICATIONSCHEDULE(){}


	// TableName
	public static final String TABLE =  "RuleExpiryNotificationSchedule"  ;
	
	/**
	 * These are compile-time constants that javac inlines into callers, so a changed name or index
	 * only reaches code that is recompiled.
	 */
	public static final String SCHEDULEID = "SCHEDULEID";	///No I18N
	public static final int SCHEDULEID_IDX = 1;
	
	public static final String RID = "RID";	///No I18N
	public static final int RID_IDX = 2;
	
	public static final String POLICYNAME = "POLICYNAME";	///No I18N
	public static final int POLICYNAME_IDX = 3;
	
	public static final String RULENAME = "RULENAME";	///No I18N
	public static final int RULENAME_IDX = 4;
	
	public static final String SCHEDULED_TIME = "SCHEDULED_TIME";	///No I18N
	public static final int SCHEDULED_TIME_IDX = 5;
	
	public static final String SCHEDULED_DAYS = "SCHEDULED_DAYS";	///No I18N
	public static final int SCHEDULED_DAYS_IDX = 6;
	
	public static final String TO_ADDRESS = "TO_ADDRESS";	///No I18N
	public static final int TO_ADDRESS_IDX = 7;
	
	public static final String SUBJECT = "SUBJECT";	///No I18N
	public static final int SUBJECT_IDX = 8;
	
	
}
