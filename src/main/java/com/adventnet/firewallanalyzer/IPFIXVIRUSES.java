/*
 * Holds the IPFIXViruses table name and three column names, each paired with an int index from 1
 * to 3, ending with ENT_ID at 3.
 */
package com.adventnet.firewallanalyzer;

public final class IPFIXVIRUSES
{
    private IPFIXVIRUSES()
    {
    }

    public static final String TABLE = "IPFIXViruses";

    public static final String VIRUS_SIG_ID = "VIRUS_SIG_ID";
    public static final int VIRUS_SIG_ID_IDX = 1;

    public static final String VIRUS_NAME = "VIRUS_NAME";
    public static final int VIRUS_NAME_IDX = 2;

    public static final String ENT_ID = "ENT_ID";
    public static final int ENT_ID_IDX = 3;

}
