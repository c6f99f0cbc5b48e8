/*
 * Names the AFToScriptSettings table and its two columns as constants, with AF_ID at position 1
 * and SCRIPTID at position 2.
 */
package com.adventnet.firewallanalyzer;

public final class AFTOSCRIPTSETTINGS {
    private AFTOSCRIPTSETTINGS () {
    }

    public static final String TABLE = "AFToScriptSettings";
        public static final String AF_ID = "AF_ID";
    public static final int AF_ID_IDX = 1;
	public static final String SCRIPTID = "SCRIPTID";
    public static final int SCRIPTID_IDX = 2;

}
