/*
 * Holds the LatestConfig table name and three column names, each paired with an int index from 1
 * to 3 in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class LATESTCONFIG
{
    private LATESTCONFIG()
    {
    }

    public static final String TABLE = "LatestConfig";

    public static final String RID = "RID";
    public static final int RID_IDX = 1;

    public static final String VERSION_NO = "VERSION_NO";
    public static final int VERSION_NO_IDX = 2;

    public static final String CONFIG_TYPE = "CONFIG_TYPE";
    public static final int CONFIG_TYPE_IDX = 3;
}
