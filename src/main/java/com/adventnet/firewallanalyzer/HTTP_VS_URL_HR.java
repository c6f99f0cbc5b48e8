/*
 * Names the Http_Vs_Url_Hr table and gives each of its 18 columns a String name and a position
 * from 1 to 18. Apart from the first column, HUH_ID here against HUD_ID in HTTP_VS_URL_DY, both
 * classes declare the same names at the same positions. So an edit to one column list should be
 * made in both, or the shared positions 2 to 18 will no longer line up.
 */
package com.adventnet.firewallanalyzer;

public final class HTTP_VS_URL_HR
{
    private HTTP_VS_URL_HR() {
    }

    public static final String TABLE = "Http_Vs_Url_Hr";

    /**
     * HUH_ID is the only column whose name differs from HTTP_VS_URL_DY, where position 1 is
     * HUD_ID.
     */
    public static final String HUH_ID = "HUH_ID";

    public static final int HUH_ID_IDX = 1;

    public static final String HOUR = "HOUR";

    public static final int HOUR_IDX = 2;

    /**
     * RID is position 3 here, as in HTTP_VS_URL_DY, but 1 in FWAATORESOURCES and 2 in
     * FWDEVICERESTAPIDETAILS.
     */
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

    /**
     * HTTP_ID is position 10 here but 1 in HTTPSTATUSCODE, so the position must come from the
     * class in use.
     */
    public static final String HTTP_ID = "HTTP_ID";

    public static final int HTTP_ID_IDX = 10;

    public static final String URL = "URL";

    public static final int URL_IDX = 11;

    public static final String METHOD = "METHOD";

    public static final int METHOD_IDX = 12;

    /**
     * REQUEST_COUNT and DURATION are positions 13 and 14; the byte columns follow at 15 to 17.
     */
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

    /**
     * BWUSAGETYPE takes the last position, 18; a column appended after it would take 19 in this
     * class only, unless HTTP_VS_URL_DY is extended the same way.
     */
    public static final String BWUSAGETYPE = "BWUSAGETYPE";

    public static final int BWUSAGETYPE_IDX = 18;

}
