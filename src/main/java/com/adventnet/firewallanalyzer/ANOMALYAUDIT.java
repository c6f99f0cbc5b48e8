/*
 * Names the AnomalyAudit table and its ten columns as string constants. Each _IDX int gives the
 * column's position from 1, so OWNERNAME, the last column, is at position 10.
 */
package com.adventnet.firewallanalyzer;

public final class ANOMALYAUDIT {
    /**
     * The constructor is private, so this class of constants alone is never instantiated.
     */
    private ANOMALYAUDIT () {
    }

    public static final String TABLE = "AnomalyAudit";
        public static final String AUDIT_ID = "AUDIT_ID";
    public static final int AUDIT_ID_IDX = 1;
	/**
	 * AF_ID at position 2 carries the same column name as the first column of AnomalyFilters.
	 */
	public static final String AF_ID = "AF_ID";
    public static final int AF_ID_IDX = 2;
	public static final String NOTIFIEDTIME = "NOTIFIEDTIME";
    public static final int NOTIFIEDTIME_IDX = 3;
	public static final String TYPE = "TYPE";
    public static final int TYPE_IDX = 4;
	public static final String SOURCE = "SOURCE";
    public static final int SOURCE_IDX = 5;
	public static final String STATUS = "STATUS";
    public static final int STATUS_IDX = 6;
	public static final String CRITICALITY = "CRITICALITY";
    public static final int CRITICALITY_IDX = 7;
	public static final String ERROR_DETAILS = "ERROR_DETAILS";
    public static final int ERROR_DETAILS_IDX = 8;
	public static final String RECORD_COLUMN = "RECORD_COLUMN";
    public static final int RECORD_COLUMN_IDX = 9;
	public static final String OWNERNAME = "OWNERNAME";
    public static final int OWNERNAME_IDX = 10;

}
