/*
 * Names the FWAAToResources table and its two columns, RID at position 1 and FAA_ID at position 2,
 * the same FAA_ID position as in FWAATOCOLLECTORS.
 */
package com.adventnet.firewallanalyzer;

public final class FWAATORESOURCES
{
    private FWAATORESOURCES() {
    }

    public static final String TABLE = "FWAAToResources";

    public static final String RID = "RID";

    public static final int RID_IDX = 1;

    public static final String FAA_ID = "FAA_ID";

    public static final int FAA_ID_IDX = 2;

}
