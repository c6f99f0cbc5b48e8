/*
 * Names the HttpStatusCode table and its three columns, HTTP_ID, CODE and DESCRIPTION, at
 * positions 1 to 3.
 */
package com.adventnet.firewallanalyzer;

public final class HTTPSTATUSCODE
{
    private HTTPSTATUSCODE() {
    }

    public static final String TABLE = "HttpStatusCode";

    /**
     * HTTP_ID is position 1 here but 10 in both HTTP_VS_URL classes.
     */
    public static final String HTTP_ID = "HTTP_ID";

    public static final int HTTP_ID_IDX = 1;

    public static final String CODE = "CODE";

    public static final int CODE_IDX = 2;

    public static final String DESCRIPTION = "DESCRIPTION";

    public static final int DESCRIPTION_IDX = 3;

}
