/*
 * Names the AFToRBB table and its two columns, with AF_ID at position 1 and RBBNAME at position 2.
 */
package com.adventnet.firewallanalyzer;

public final class AFTORBB {
    private AFTORBB () {
    }

    public static final String TABLE = "AFToRBB";
        public static final String AF_ID = "AF_ID";
    public static final int AF_ID_IDX = 1;
	public static final String RBBNAME = "RBBNAME";
    public static final int RBBNAME_IDX = 2;

}
