/*
 * Names the AnomalyRuleDetails table and its two columns. The value of ANOMALYPK is written in
 * mixed case as AnomalyPK.
 */
package com.adventnet.firewallanalyzer;

public final class ANOMALYRULEDETAILS {
    private ANOMALYRULEDETAILS () {
    }

    public static final String TABLE = "AnomalyRuleDetails";
        public static final String ANOMALYPK = "AnomalyPK";
    public static final int ANOMALYPK_IDX = 1;
	public static final String RULEID = "RULEID";
    public static final int RULEID_IDX = 2;

}
