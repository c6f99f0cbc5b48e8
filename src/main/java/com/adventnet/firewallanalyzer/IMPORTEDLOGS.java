/*
 * Holds the ImportedLogs table name and its 23 column names as string constants, each paired with
 * an int index running from 1 to 23 in declaration order. Every member is a compile-time constant,
 * so its value is copied into each class that refers to it, and a change takes effect only after
 * those classes are rebuilt.
 */
package com.adventnet.firewallanalyzer;

public final class IMPORTEDLOGS
{
    private IMPORTEDLOGS()
    {
    }

    public static final String TABLE = "ImportedLogs";

    public static final String IL_ID = "IL_ID";
    /**
     * The indexes are consecutive from 1, so a column inserted between others would need every
     * later index renumbered to keep that sequence.
     */
    public static final int IL_ID_IDX = 1;

    public static final String FILE_NAME = "FILE_NAME";
    public static final int FILE_NAME_IDX = 2;

    public static final String LOCATION = "LOCATION";
    public static final int LOCATION_IDX = 3;

    public static final String LOG_TYPE = "LOG_TYPE";
    public static final int LOG_TYPE_IDX = 4;

    public static final String REMOTE_CLIENT = "REMOTE_CLIENT";
    public static final int REMOTE_CLIENT_IDX = 5;

    public static final String IMPORTED_TIME = "IMPORTED_TIME";
    public static final int IMPORTED_TIME_IDX = 6;

    public static final String SIZE = "SIZE";
    public static final int SIZE_IDX = 7;

    public static final String RECORDS = "RECORDS";
    public static final int RECORDS_IDX = 8;

    public static final String TIME_TAKEN = "TIME_TAKEN";
    public static final int TIME_TAKEN_IDX = 9;

    public static final String TIME_INTERVAL = "TIME_INTERVAL";
    public static final int TIME_INTERVAL_IDX = 10;

    public static final String PROTOCOL = "PROTOCOL";
    public static final int PROTOCOL_IDX = 11;

    public static final String STATUS = "STATUS";
    public static final int STATUS_IDX = 12;

    public static final String MESSAGE = "MESSAGE";
    public static final int MESSAGE_IDX = 13;

    public static final String RECORD_MARKER = "RECORD_MARKER";
    public static final int RECORD_MARKER_IDX = 14;

    public static final String REMOTE_HOSTNAME = "REMOTE_HOSTNAME";
    public static final int REMOTE_HOSTNAME_IDX = 15;

    public static final String REMOTE_USERNAME = "REMOTE_USERNAME";
    public static final int REMOTE_USERNAME_IDX = 16;

    /**
     * This constant holds only the column name text, not any stored value of that column.
     */
    public static final String REMOTE_PASSWORD = "REMOTE_PASSWORD";
    public static final int REMOTE_PASSWORD_IDX = 17;

    public static final String REMOTE_DIR = "REMOTE_DIR";
    public static final int REMOTE_DIR_IDX = 18;

    public static final String LAST_MODIFIED_TIME = "LAST_MODIFIED_TIME";
    public static final int LAST_MODIFIED_TIME_IDX = 19;

    public static final String HEADER = "HEADER";
    public static final int HEADER_IDX = 20;

    /**
     * STARTDATE and ENDDATE take the adjacent positions 21 and 22.
     */
    public static final String STARTDATE = "STARTDATE";
    public static final int STARTDATE_IDX = 21;

    public static final String ENDDATE = "ENDDATE";
    public static final int ENDDATE_IDX = 22;

	/**
	 * This line is indented with a tab, unlike the others, which changes only layout; its index 23
	 * continues the sequence after ENDDATE at 22.
	 */
	public static final String FTPPORT = "FTPPORT";
    public static final int FTPPORT_IDX = 23;
}
