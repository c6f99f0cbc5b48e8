/*
 * Holds the IPFIXAttacks table name and three column names, each paired with an int index from 1
 * to 3, ending with ENT_ID at 3.
 */
package com.adventnet.firewallanalyzer;

public final class IPFIXATTACKS
{
    private IPFIXATTACKS()
    {
    }

    public static final String TABLE = "IPFIXAttacks";

    public static final String ATTACK_SIG_ID = "ATTACK_SIG_ID";
    public static final int ATTACK_SIG_ID_IDX = 1;

    public static final String ATTACK_NAME = "ATTACK_NAME";
    public static final int ATTACK_NAME_IDX = 2;

    public static final String ENT_ID = "ENT_ID";
    public static final int ENT_ID_IDX = 3;
}
