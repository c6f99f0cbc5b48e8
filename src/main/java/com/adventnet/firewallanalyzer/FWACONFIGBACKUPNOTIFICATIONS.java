/*
 * Holds the FWAConfigBackupNotifications table name and its five column names, each with an _IDX
 * constant numbering them from 1 in declared order.
 */
package com.adventnet.firewallanalyzer;

public final class FWACONFIGBACKUPNOTIFICATIONS
{
    /**
     * Private; the class only carries constants.
     */
    private  FWACONFIGBACKUPNOTIFICATIONS()
    {
    }

    public static final String TABLE = "FWAConfigBackupNotifications";
    public static final String SCHEDULEID = "SCHEDULEID";
    public static final int SCHEDULEID_IDX = 1;
    public static final String TO_ADDRESS = "TO_ADDRESS";
    public static final int TO_ADDRESS_IDX = 2;
    public static final String SUBJECT = "SUBJECT";
    public static final int SUBJECT_IDX = 3;
    public static final String ENABLED = "ENABLED";
    public static final int ENABLED_IDX = 4;
    public static final String ALERTTYPE = "ALERTTYPE";
    public static final int ALERTTYPE_IDX = 5;

}
