/*
 * Holds the FWAConfigBackupSchedule table name and its ten column names, each paired with an _IDX
 * constant numbering the columns from 1 in declared order, from SCHEDULEID at 1 to SKIP_MAIL at
 * 10.
 */
package com.adventnet.firewallanalyzer;

public final class FWACONFIGBACKUPSCHEDULE
{
    /**
     * Private so the class, which only carries constants, cannot be instantiated.
     */
    private  FWACONFIGBACKUPSCHEDULE()
    {
    }

    public static final String TABLE = "FWAConfigBackupSchedule";
    public static final String SCHEDULEID = "SCHEDULEID";
    public static final int SCHEDULEID_IDX = 1;
    public static final String USER_ID = "USER_ID";
    public static final int USER_ID_IDX = 2;
    public static final String SCHEDULENAME = "SCHEDULENAME";
    public static final int SCHEDULENAME_IDX = 3;
    public static final String DEVICELIST = "DEVICELIST";
    public static final int DEVICELIST_IDX = 4;
    public static final String RECURRENCE_TYPE = "RECURRENCE_TYPE";
    public static final int RECURRENCE_TYPE_IDX = 5;
    public static final String RECURRENCE_DETAILS = "RECURRENCE_DETAILS";
    public static final int RECURRENCE_DETAILS_IDX = 6;
    public static final String LAST_MODIFIED_BY = "LAST_MODIFIED_BY";
    public static final int LAST_MODIFIED_BY_IDX = 7;
    public static final String BACKUP_TYPE = "BACKUP_TYPE";
    public static final int BACKUP_TYPE_IDX = 8;
    public static final String ENABLED = "ENABLED";
    public static final int ENABLED_IDX = 9;
    public static final String SKIP_MAIL = "SKIP_MAIL";
    public static final int SKIP_MAIL_IDX = 10;

}
