/*
 * Holds the Http_Vs_Url_Year table name and the same eighteen columns, in the same order, as
 * HTTP_VS_URL_MO, except that the first column is HUY_ID instead of HUM_ID. Because the indexes
 * match position for position, a constant such as URL_IDX names the same position, 11, in both
 * holders.
 */
package com.adventnet.firewallanalyzer;

public final class HTTP_VS_URL_YEAR
{
    private HTTP_VS_URL_YEAR()
    {
    }

    /**
     * Upper-casing this string gives the class name, but the reverse does not hold, so the exact
     * mixed-case text must be taken from here.
     */
    public static final String TABLE = "Http_Vs_Url_Year";

    public static final String HUY_ID = "HUY_ID";
    /**
     * Only this first column's name differs from the other holder; its index stays 1.
     */
    public static final int HUY_ID_IDX = 1;

    public static final String HOUR = "HOUR";
    public static final int HOUR_IDX = 2;

    public static final String RID = "RID";
    public static final int RID_IDX = 3;

    public static final String SRC_ID = "SRC_ID";
    public static final int SRC_ID_IDX = 4;

    public static final String SRC = "SRC";
    public static final int SRC_IDX = 5;

    public static final String USER_ID = "USER_ID";
    public static final int USER_ID_IDX = 6;

    public static final String USER = "USER";
    public static final int USER_IDX = 7;

    public static final String DEST_ID = "DEST_ID";
    public static final int DEST_ID_IDX = 8;

    public static final String DEST = "DEST";
    public static final int DEST_IDX = 9;

    public static final String HTTP_ID = "HTTP_ID";
    public static final int HTTP_ID_IDX = 10;

    public static final String URL = "URL";
    public static final int URL_IDX = 11;

    public static final String METHOD = "METHOD";
    public static final int METHOD_IDX = 12;

    public static final String REQUEST_COUNT = "REQUEST_COUNT";
    public static final int REQUEST_COUNT_IDX = 13;

    public static final String DURATION = "DURATION";
    public static final int DURATION_IDX = 14;

    public static final String BYTES_INBOUND = "BYTES_INBOUND";
    public static final int BYTES_INBOUND_IDX = 15;

    public static final String BYTES_OUTBOUND = "BYTES_OUTBOUND";
    public static final int BYTES_OUTBOUND_IDX = 16;

    public static final String TOTAL_BYTES = "TOTAL_BYTES";
    public static final int TOTAL_BYTES_IDX = 17;

    public static final String BWUSAGETYPE = "BWUSAGETYPE";
    public static final int BWUSAGETYPE_IDX = 18;
}
