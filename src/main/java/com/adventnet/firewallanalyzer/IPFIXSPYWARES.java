/*
 * Holds the IPFIXSpywares table name and three column names, each paired with an int index from 1
 * to 3, ending with ENT_ID at 3.
 */
package com.adventnet.firewallanalyzer;

public final class IPFIXSPYWARES
{
    private IPFIXSPYWARES()
    {
    }

    public static final String TABLE = "IPFIXSpywares";

    public static final String SPY_SIG_ID = "SPY_SIG_ID";
    public static final int SPY_SIG_ID_IDX = 1;

    public static final String SPY_NAME = "SPY_NAME";
    public static final int SPY_NAME_IDX = 2;

    public static final String ENT_ID = "ENT_ID";
    public static final int ENT_ID_IDX = 3;
}
