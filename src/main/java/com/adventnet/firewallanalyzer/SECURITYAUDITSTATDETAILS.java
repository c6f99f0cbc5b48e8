/*
 * Holds the SecurityAuditStatDetails table name and its column names as string constants, each
 * paired with an index that counts from 1 in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class SECURITYAUDITSTATDETAILS
{
    private SECURITYAUDITSTATDETAILS() {}

    public static final String TABLE = "SecurityAuditStatDetails";

    public static final String SA_ID = "SA_ID";
    public static final int SA_ID_IDX = 1;

    public static final String RID = "RID";
    public static final int RID_IDX = 2;

    public static final String GEN_TIME = "GEN_TIME";
    public static final int GEN_TIME_IDX = 3;

    public static final String TOTAL_COUNT = "TOTAL_COUNT";
    public static final int TOTAL_COUNT_IDX = 4;

    /**
     * The five severity counts take consecutive indexes 5 through 9, directly after TOTAL_COUNT at
     * 4; the constants themselves do not link the total to the per-severity values.
     */
    public static final String CRITICAL_COUNT = "CRITICAL_COUNT";
    public static final int CRITICAL_COUNT_IDX = 5;

    public static final String HIGH_COUNT = "HIGH_COUNT";
    public static final int HIGH_COUNT_IDX = 6;

    public static final String MEDIUM_COUNT = "MEDIUM_COUNT";
    public static final int MEDIUM_COUNT_IDX = 7;

    public static final String LOW_COUNT = "LOW_COUNT";
    public static final int LOW_COUNT_IDX = 8;

    public static final String INFORMATIONAL_COUNT = "INFORMATIONAL_COUNT";
    public static final int INFORMATIONAL_COUNT_IDX = 9;

}
