/*
 * Names the FWSimulator table and its three columns, VENDOR_TYPE, SRC_RANGE and STATUS, at
 * positions 1 to 3.
 */
package com.adventnet.firewallanalyzer;

public final class FWSIMULATOR
{
    private FWSIMULATOR() {
    }

    public static final String TABLE = "FWSimulator";

    public static final String VENDOR_TYPE = "VENDOR_TYPE";

    public static final int VENDOR_TYPE_IDX = 1;

    public static final String SRC_RANGE = "SRC_RANGE";

    public static final int SRC_RANGE_IDX = 2;

    public static final String STATUS = "STATUS";

    public static final int STATUS_IDX = 3;

}
