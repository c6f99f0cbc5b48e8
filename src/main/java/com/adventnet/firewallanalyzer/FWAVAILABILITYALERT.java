/*
 * Names the FWAvailabilityAlert table and gives each of its 10 columns a String name and a
 * position from 1 to 10, held as constants in a class that cannot be instantiated.
 */
package com.adventnet.firewallanalyzer;

public final class FWAVAILABILITYALERT
{
    private FWAVAILABILITYALERT() {
    }

    public static final String TABLE = "FWAvailabilityAlert";

    /**
     * FAA_ID is position 1 here but 2 in FWAATOCOLLECTORS and FWAATORESOURCES, which use the same
     * column name.
     */
    public static final String FAA_ID = "FAA_ID";

    public static final int FAA_ID_IDX = 1;

    public static final String USER_ID = "USER_ID";

    public static final int USER_ID_IDX = 2;

    public static final String TO_ADDRESS = "TO_ADDRESS";

    public static final int TO_ADDRESS_IDX = 3;

    public static final String TO_NUMBER = "TO_NUMBER";

    public static final int TO_NUMBER_IDX = 4;

    public static final String LOCATION = "LOCATION";

    public static final int LOCATION_IDX = 5;

    public static final String TIME_INTERVAL = "TIME_INTERVAL";

    public static final int TIME_INTERVAL_IDX = 6;

    public static final String ENABLED = "ENABLED";

    public static final int ENABLED_IDX = 7;

    public static final String CONTENT = "CONTENT";

    public static final int CONTENT_IDX = 8;

    public static final String SUBJECT = "SUBJECT";

    public static final int SUBJECT_IDX = 9;

    public static final String ALERTTYPE = "ALERTTYPE";

    public static final int ALERTTYPE_IDX = 10;

}
