/*
 * Names the AFToSmsSettings table and its two columns as constants, with AF_ID at position 1 and
 * SMSSETTINGSID at position 2.
 */
package com.adventnet.firewallanalyzer;

public final class AFTOSMSSETTINGS {
    private AFTOSMSSETTINGS () {
    }

    public static final String TABLE = "AFToSmsSettings";
        public static final String AF_ID = "AF_ID";
    public static final int AF_ID_IDX = 1;
	public static final String SMSSETTINGSID = "SMSSETTINGSID";
    public static final int SMSSETTINGSID_IDX = 2;

}
