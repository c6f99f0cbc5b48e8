/*
 * Holds the CleanupAuditDetails table name and its nine column names as string constants. Each
 * name is paired with an _IDX number from 1 to 9 in declaration order, so query code can refer to
 * a column by name or by position without literals. The private constructor prevents creating
 * instances.
 */
package com.adventnet.firewallanalyzer;

public final class CLEANUPAUDITDETAILS {
	
	public static final String TABLE= "CleanupAuditDetails";
    public static final String RID="RID";
    public static final int RID_IDX=1;

    public static final String USERID="USERID";
    public static final int USERID_IDX=2;

    public static final String CRIT_TIME="CRIT_TIME";
    public static final int CRIT_TIME_IDX=3;

    public static final String TYPE="TYPE";
    public static final int TYPE_IDX=4;

    public static final String CLEANUP_STARTTIME="CLEANUP_STARTTIME";
    public static final int CLEANUP_STARTTIME_IDX=5;

    public static final String CLEANUP_ENDTIME="CLEANUP_ENDTIME";
    public static final int CLEANUP_ENDTIME_IDX=6;

    public static final String OLDCONFIG_DATE="OLDCONFIG_DATE";
    public static final int OLDCONFIG_DATE_IDX=7;

    public static final String LATESTCONFIG_DATE="LATESTCONFIG_DATE";
    public static final int LATESTCONFIG_DATE_IDX=8;

    public static final String STATUS="STATUS";
    public static final int STATUS_IDX=9;

    private CLEANUPAUDITDETAILS (){

    }

}
