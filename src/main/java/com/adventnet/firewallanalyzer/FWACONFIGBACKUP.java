/*
 * Holds the FWAConfigBackup table name and its nine column names, each paired with an _IDX
 * constant numbering the columns from 1 in declared order, from VERSION_ID at 1 to ERRORSTRING at
 * 9.
 */
package com.adventnet.firewallanalyzer;

public final class FWACONFIGBACKUP
{
    /**
     * Private so the class, which only carries constants, cannot be instantiated.
     */
    private  FWACONFIGBACKUP()
    {
    }

    public static final String TABLE = "FWAConfigBackup";
    public static final String VERSION_ID = "VERSION_ID";
    public static final int VERSION_ID_IDX = 1;
    public static final String SCHEDULEID = "SCHEDULEID";
    public static final int SCHEDULEID_IDX = 2;
    public static final String VERSION_NO = "VERSION_NO";
    public static final int VERSION_NO_IDX = 3;
    public static final String RID = "RID";
    public static final int RID_IDX = 4;
    public static final String FILE_CONTENTS = "FILE_CONTENTS";
    public static final int FILE_CONTENTS_IDX = 5;
    public static final String CONFIG_TYPE = "CONFIG_TYPE";
    public static final int CONFIG_TYPE_IDX = 6;
    public static final String BACKUP_TIME = "BACKUP_TIME";
    public static final int BACKUP_TIME_IDX = 7;
    public static final String IS_SUCCESS = "IS_SUCCESS";
    public static final int IS_SUCCESS_IDX = 8;
    public static final String ERRORSTRING = "ERRORSTRING";
    public static final int ERRORSTRING_IDX = 9;

}
