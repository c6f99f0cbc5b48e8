/*
 * Names the FWAPolicyApp table and gives each of its 12 columns a String name and a position from
 * 1 to 12 in declaration order. The class holds only compile-time constants behind a private
 * constructor.
 */
package com.adventnet.firewallanalyzer;

public final class FWAPOLICYAPP
{
    private FWAPOLICYAPP() {
    }

    public static final String TABLE = "FWAPolicyApp";

    public static final String APP_ID = "APP_ID";

    public static final int APP_ID_IDX = 1;

    public static final String APPNAME = "APPNAME";

    public static final int APPNAME_IDX = 2;

    public static final String SUBCATEGORY = "SUBCATEGORY";

    public static final int SUBCATEGORY_IDX = 3;

    public static final String DEFAULT_PORTS = "DEFAULT_PORTS";

    public static final int DEFAULT_PORTS_IDX = 4;

    /**
     * VENDOR_TYPE is position 5 here and position 1 in FWSIMULATOR, which declares a column of the
     * same name.
     */
    public static final String VENDOR_TYPE = "VENDOR_TYPE";

    public static final int VENDOR_TYPE_IDX = 5;

    public static final String RISK_LEVEL = "RISK_LEVEL";

    public static final int RISK_LEVEL_IDX = 6;

    /**
     * USED_BY_MALWARE through PRONE_TO_MISUSE take the five consecutive positions 7 to 11; nothing
     * in this class says what type of value those columns hold.
     */
    public static final String USED_BY_MALWARE = "USED_BY_MALWARE";

    public static final int USED_BY_MALWARE_IDX = 7;

    public static final String ABLE_TO_TRANSFER_FILE = "ABLE_TO_TRANSFER_FILE";

    public static final int ABLE_TO_TRANSFER_FILE_IDX = 8;

    public static final String HAS_KNOWN_VULNERABILITY = "HAS_KNOWN_VULNERABILITY";

    public static final int HAS_KNOWN_VULNERABILITY_IDX = 9;

    public static final String TUNNELS_OTHER_APPLICATION = "TUNNELS_OTHER_APPLICATION";

    public static final int TUNNELS_OTHER_APPLICATION_IDX = 10;

    public static final String PRONE_TO_MISUSE = "PRONE_TO_MISUSE";

    public static final int PRONE_TO_MISUSE_IDX = 11;

    /**
     * ALIAS_NAME takes the last position, 12; a column added after it would take 13.
     */
    public static final String ALIAS_NAME = "ALIAS_NAME";

    public static final int ALIAS_NAME_IDX = 12;

}
