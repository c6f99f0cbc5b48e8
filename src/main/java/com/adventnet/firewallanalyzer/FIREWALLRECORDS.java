/*
 * Holds the name of the FirewallRecords table and, for each of its 50 columns, a String constant
 * with the column name and an int constant with a position. The positions run from 1 to 50 in
 * declaration order with no gaps, so each name and its _IDX partner are read as a pair. Every
 * String constant equals its own field name, for example LRID holds "LRID". All members are
 * compile-time constants, so their values are copied into each class that uses them, and that
 * class must be rebuilt before it sees an edited value.
 */
package com.adventnet.firewallanalyzer;

public final class FIREWALLRECORDS
{
    /**
     * The private constructor, together with the final class, keeps the class from being
     * instantiated or extended, so members are only reached as FIREWALLRECORDS.NAME.
     */
    private FIREWALLRECORDS() {
    }

    /**
     * The table name is in mixed case while the class name is all capitals, so code that matches
     * table names by exact string must use this value rather than the class name.
     */
    public static final String TABLE = "FirewallRecords";

    public static final String LRID = "LRID";

    /**
     * Positions start at 1, not 0; code that uses them against a zero-based array must subtract
     * one, so LRID_IDX 1 maps to slot 0.
     */
    public static final int LRID_IDX = 1;

    public static final String RESOURCE = "RESOURCE";

    public static final int RESOURCE_IDX = 2;

    public static final String LOG_FORMAT = "LOG_FORMAT";

    public static final int LOG_FORMAT_IDX = 3;

    public static final String FW_TYPE = "FW_TYPE";

    public static final int FW_TYPE_IDX = 4;

    public static final String USER = "USER";

    public static final int USER_IDX = 5;

    /**
     * TIME at position 6 and STARTTIME at position 42 are two separate columns, each with its own
     * position.
     */
    public static final String TIME = "TIME";

    public static final int TIME_IDX = 6;

    public static final String PROTOCOL = "PROTOCOL";

    public static final int PROTOCOL_IDX = 7;

    public static final String LEARNME = "LEARNME";

    public static final int LEARNME_IDX = 8;

    public static final String PRI = "PRI";

    public static final int PRI_IDX = 9;

    public static final String TYPE = "TYPE";

    public static final int TYPE_IDX = 10;

    public static final String SUBTYPE = "SUBTYPE";

    public static final int SUBTYPE_IDX = 11;

    public static final String SRC = "SRC";

    public static final int SRC_IDX = 12;

    public static final String SRCNAME = "SRCNAME";

    public static final int SRCNAME_IDX = 13;

    public static final String SRC_PORT = "SRC_PORT";

    public static final int SRC_PORT_IDX = 14;

    public static final String DST = "DST";

    public static final int DST_IDX = 15;

    public static final String DSTNAME = "DSTNAME";

    public static final int DSTNAME_IDX = 16;

    public static final String DST_PORT = "DST_PORT";

    public static final int DST_PORT_IDX = 17;

    public static final String DURATION = "DURATION";

    public static final int DURATION_IDX = 18;

    public static final String REQUEST = "REQUEST";

    public static final int REQUEST_IDX = 19;

    public static final String OP = "OP";

    public static final int OP_IDX = 20;

    public static final String STATUS = "STATUS";

    public static final int STATUS_IDX = 21;

    public static final String FILENAME = "FILENAME";

    public static final int FILENAME_IDX = 22;

    public static final String SENT = "SENT";

    public static final int SENT_IDX = 23;

    public static final String RCVD = "RCVD";

    public static final int RCVD_IDX = 24;

    public static final String SRC_INT = "SRC_INT";

    public static final int SRC_INT_IDX = 25;

    public static final String DST_INT = "DST_INT";

    public static final int DST_INT_IDX = 26;

    public static final String HTTPSTATUS = "HTTPSTATUS";

    public static final int HTTPSTATUS_IDX = 27;

    public static final String RULE = "RULE";

    public static final int RULE_IDX = 28;

    public static final String EVENT_CODE = "EVENT_CODE";

    public static final int EVENT_CODE_IDX = 29;

    public static final String EVENT_TYPE = "EVENT_TYPE";

    public static final int EVENT_TYPE_IDX = 30;

    public static final String MSG = "MSG";

    public static final int MSG_IDX = 31;

    public static final String VPN = "VPN";

    public static final int VPN_IDX = 32;

    public static final String GATEWAY = "GATEWAY";

    public static final int GATEWAY_IDX = 33;

    public static final String VIRUS = "VIRUS";

    public static final int VIRUS_IDX = 34;

    /**
     * The same string CATEGORY is also declared in FIREWALLWIDGETASSOCIATION, where its position
     * is 3 rather than 35, so the constant must be qualified with the right class.
     */
    public static final String CATEGORY = "CATEGORY";

    public static final int CATEGORY_IDX = 35;

    public static final String POLICY_ID = "POLICY_ID";

    public static final int POLICY_ID_IDX = 36;

    /**
     * SRC_ID and DST_ID at 37 and 38 are apart from SRC and DST at 12 and 15; the HTTP_VS_URL
     * classes spell the destination pair DEST and DEST_ID, so a column name copied between these
     * classes must be checked.
     */
    public static final String SRC_ID = "SRC_ID";

    public static final int SRC_ID_IDX = 37;

    public static final String DST_ID = "DST_ID";

    public static final int DST_ID_IDX = 38;

    public static final String TRAN_IP = "TRAN_IP";

    public static final int TRAN_IP_IDX = 39;

    public static final String TRAN_PORT = "TRAN_PORT";

    public static final int TRAN_PORT_IDX = 40;

    public static final String PIX_LOG_ID = "PIX_LOG_ID";

    public static final int PIX_LOG_ID_IDX = 41;

    public static final String STARTTIME = "STARTTIME";

    public static final int STARTTIME_IDX = 42;

    public static final String FROM_EMAIL = "FROM_EMAIL";

    public static final int FROM_EMAIL_IDX = 43;

    public static final String TO_EMAIL = "TO_EMAIL";

    public static final int TO_EMAIL_IDX = 44;

    public static final String MAIL_SUBJECT = "MAIL_SUBJECT";

    public static final int MAIL_SUBJECT_IDX = 45;

    public static final String GROUP_VPN = "GROUP_VPN";

    public static final int GROUP_VPN_IDX = 46;

    public static final String SRC_CNTRYID = "SRC_CNTRYID";

    public static final int SRC_CNTRYID_IDX = 47;

    public static final String DST_CNTRYID = "DST_CNTRYID";

    public static final int DST_CNTRYID_IDX = 48;

    public static final String CLOUD_NAME = "CLOUD_NAME";

    public static final int CLOUD_NAME_IDX = 49;

    public static final String CLOUD_CAT = "CLOUD_CAT";

    /**
     * CLOUD_CAT_IDX is the highest position, 50; a column appended after it would take 51 and
     * leave every existing position as it is, while one inserted earlier would shift every later
     * _IDX value by one.
     */
    public static final int CLOUD_CAT_IDX = 50;

}
