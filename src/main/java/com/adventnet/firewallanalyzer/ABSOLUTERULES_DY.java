/*
 * Names the AbsoluteRules_Dy table and its seven columns as string constants. Each _IDX int gives
 * that column's position, counted from 1, and the positions match those in ABSOLUTERULES_HR, _MO
 * and _YEAR.
 */
package com.adventnet.firewallanalyzer;

public final class ABSOLUTERULES_DY {
    /**
     * The constructor is private, so this class of constants alone is never instantiated.
     */
    private ABSOLUTERULES_DY () {
    }

    public static final String TABLE = "AbsoluteRules_Dy";
        public static final String ARID = "ARID";
    public static final int ARID_IDX = 1;
	public static final String RID = "RID";
    public static final int RID_IDX = 2;
	public static final String HOUR = "HOUR";
    public static final int HOUR_IDX = 3;
	public static final String TYPE = "TYPE";
    public static final int TYPE_IDX = 4;
	public static final String RULENAME = "RULENAME";
    public static final int RULENAME_IDX = 5;
	public static final String COUNT = "COUNT";
    public static final int COUNT_IDX = 6;
	public static final String TOTAL_BYTES = "TOTAL_BYTES";
    public static final int TOTAL_BYTES_IDX = 7;

}
