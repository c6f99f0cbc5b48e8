/*
 * Names the AnomalyFilters table and its eighteen columns as string constants. Each _IDX int gives
 * the column's position, counted from 1 in declaration order. The first column, AF_ID, is also a
 * column name in the AF2Criteria, AFToMailSettings, AFToRBB, AFToScriptSettings, AFToSmsSettings
 * and AnomalyAudit classes of this package.
 */
package com.adventnet.firewallanalyzer;

public final class ANOMALYFILTERS {
    /**
     * The constructor is private, so this class of constants alone is never instantiated.
     */
    private ANOMALYFILTERS () {
    }

    public static final String TABLE = "AnomalyFilters";
        /**
         * AF_ID is at position 1 here, but at position 2 in ANOMALYAUDIT, so each table's own _IDX
         * constant has to be used.
         */
        public static final String AF_ID = "AF_ID";
    public static final int AF_ID_IDX = 1;
	public static final String FILTER_NAME = "FILTER_NAME";
    public static final int FILTER_NAME_IDX = 2;
	public static final String NOTIFICATION_METHOD = "NOTIFICATION_METHOD";
    public static final int NOTIFICATION_METHOD_IDX = 3;
	public static final String HITS = "HITS";
    public static final int HITS_IDX = 4;
	public static final String CRITICALITY = "CRITICALITY";
    public static final int CRITICALITY_IDX = 5;
	public static final String OWNER_NAME = "OWNER_NAME";
    public static final int OWNER_NAME_IDX = 6;
	public static final String REPORT_TYPE = "REPORT_TYPE";
    public static final int REPORT_TYPE_IDX = 7;
	public static final String SUB_REPORT_TYPE = "SUB_REPORT_TYPE";
    public static final int SUB_REPORT_TYPE_IDX = 8;
	public static final String SUB_CRITERIA_TYPE = "SUB_CRITERIA_TYPE";
    public static final int SUB_CRITERIA_TYPE_IDX = 9;
	public static final String CONDI = "CONDI";
    public static final int CONDI_IDX = 10;
	public static final String SUM_THRESHOLD = "SUM_THRESHOLD";
    public static final int SUM_THRESHOLD_IDX = 11;
	/**
	 * SUM_THRESHOLD and SUM_THRESHOLD_UNIT sit at neighbouring positions 11 and 12.
	 */
	public static final String SUM_THRESHOLD_UNIT = "SUM_THRESHOLD_UNIT";
    public static final int SUM_THRESHOLD_UNIT_IDX = 12;
	public static final String TIME_THRESHOLD = "TIME_THRESHOLD";
    public static final int TIME_THRESHOLD_IDX = 13;
	public static final String QUERY_INTERVAL = "QUERY_INTERVAL";
    public static final int QUERY_INTERVAL_IDX = 14;
	public static final String NOTI_FREQUENCY = "NOTI_FREQUENCY";
    public static final int NOTI_FREQUENCY_IDX = 15;
	public static final String QUERY = "QUERY";
    public static final int QUERY_IDX = 16;
	public static final String ENABLED = "ENABLED";
    public static final int ENABLED_IDX = 17;
	/**
	 * This is the last column, so 18 is the highest position in this table.
	 */
	public static final String ADV_NOTIFIER = "ADV_NOTIFIER";
    public static final int ADV_NOTIFIER_IDX = 18;

}
