/*
 * Names the FWAAToCollectors table and its two columns, CID at position 1 and FAA_ID at position
 * 2.
 */
package com.adventnet.firewallanalyzer;

public final class FWAATOCOLLECTORS
{
    private FWAATOCOLLECTORS() {
    }

    public static final String TABLE = "FWAAToCollectors";

    public static final String CID = "CID";

    public static final int CID_IDX = 1;

    public static final String FAA_ID = "FAA_ID";

    public static final int FAA_ID_IDX = 2;

}
