/*
 * Holds the IPFIXApplications table name and four column names, each paired with an int index from
 * 1 to 4 in declaration order, with ENT_ID last at 4.
 */
package com.adventnet.firewallanalyzer;

public final class IPFIXAPPLICATIONS
{
    private IPFIXAPPLICATIONS()
    {
    }

    public static final String TABLE = "IPFIXApplications";

    public static final String APPLICATION_ID = "APPLICATION_ID";
    public static final int APPLICATION_ID_IDX = 1;

    public static final String APPLICATION_NAME = "APPLICATION_NAME";
    public static final int APPLICATION_NAME_IDX = 2;

    public static final String APPLICATION_CAT = "APPLICATION_CAT";
    public static final int APPLICATION_CAT_IDX = 3;

    public static final String ENT_ID = "ENT_ID";
    public static final int ENT_ID_IDX = 4;
}
