/*
 * Names the AF2Criteria table and its two columns, with AF_ID at position 1 and CRIT_ID at
 * position 2.
 */
package com.adventnet.firewallanalyzer;

public final class AF2CRITERIA {
    private AF2CRITERIA () {
    }

    public static final String TABLE = "AF2Criteria";
        public static final String AF_ID = "AF_ID";
    public static final int AF_ID_IDX = 1;
	public static final String CRIT_ID = "CRIT_ID";
    public static final int CRIT_ID_IDX = 2;

}
