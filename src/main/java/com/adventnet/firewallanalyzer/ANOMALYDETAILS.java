/*
 * Names the AnomalyDetails table and its six columns as string constants. Each _IDX int gives the
 * column's position, counted from 1.
 */
package com.adventnet.firewallanalyzer;

public final class ANOMALYDETAILS {
    private ANOMALYDETAILS () {
    }

    public static final String TABLE = "AnomalyDetails";
        /**
         * Unlike the other column constants, this value is AnomalyPK in mixed case, not the
         * upper-case form of the constant's name.
         */
        public static final String ANOMALYPK = "AnomalyPK";
    public static final int ANOMALYPK_IDX = 1;
	public static final String RID = "RID";
    public static final int RID_IDX = 2;
	public static final String RULEID = "RULEID";
    public static final int RULEID_IDX = 3;
	public static final String ANOMALYTYPE = "ANOMALYTYPE";
    public static final int ANOMALYTYPE_IDX = 4;
	public static final String ASSOCIATEDRULES = "ASSOCIATEDRULES";
    public static final int ASSOCIATEDRULES_IDX = 5;
	public static final String RULESET = "RULESET";
    public static final int RULESET_IDX = 6;

}
