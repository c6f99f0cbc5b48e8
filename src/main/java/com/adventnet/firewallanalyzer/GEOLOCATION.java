/*
 * Names the GeoLocation table and its five columns, COUNTRY_ID to LONGITUDE, at positions 1 to 5
 * in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class GEOLOCATION
{
    private GEOLOCATION() {
    }

    public static final String TABLE = "GeoLocation";

    public static final String COUNTRY_ID = "COUNTRY_ID";

    public static final int COUNTRY_ID_IDX = 1;

    public static final String COUNTRY_CODE = "COUNTRY_CODE";

    public static final int COUNTRY_CODE_IDX = 2;

    public static final String COUNTRY_NAME = "COUNTRY_NAME";

    public static final int COUNTRY_NAME_IDX = 3;

    /**
     * LATITUDE and LONGITUDE are separate, adjacent columns at positions 4 and 5.
     */
    public static final String LATITUDE = "LATITUDE";

    public static final int LATITUDE_IDX = 4;

    public static final String LONGITUDE = "LONGITUDE";

    public static final int LONGITUDE_IDX = 5;

}
