/*
 * Names the AFToMailSettings table and its two columns as constants, with AF_ID at position 1 and
 * MAILSETTINGSID at position 2.
 */
package com.adventnet.firewallanalyzer;

public final class AFTOMAILSETTINGS {
    private AFTOMAILSETTINGS () {
    }

    public static final String TABLE = "AFToMailSettings";
        public static final String AF_ID = "AF_ID";
    public static final int AF_ID_IDX = 1;
	public static final String MAILSETTINGSID = "MAILSETTINGSID";
    public static final int MAILSETTINGSID_IDX = 2;

}
