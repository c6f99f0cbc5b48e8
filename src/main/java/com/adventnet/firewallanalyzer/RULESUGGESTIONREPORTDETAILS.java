package com.adventnet.firewallanalyzer;

/**
 * Holds the RuleSuggestionReportDetails table name and its ten column names, each paired with an
 * _IDX constant numbering the columns from 1 in declared order, from SUGGEST_REPORT_ID at 1 to
 * USER_ID at 10.
 */
public final class RULESUGGESTIONREPORTDETAILS
{
    /**
     * Private so the class, which only carries constants, cannot be instantiated.
     */
    private  RULESUGGESTIONREPORTDETAILS()
    {
    }

    public static final String TABLE = "RuleSuggestionReportDetails";
    public static final String SUGGEST_REPORT_ID = "SUGGEST_REPORT_ID";
    public static final int SUGGEST_REPORT_ID_IDX = 1;
    public static final String REPORT_NAME = "REPORT_NAME";
    public static final int REPORT_NAME_IDX = 2;
    public static final String RID = "RID";
    public static final int RID_IDX = 3;
    public static final String STATUS = "STATUS";
    public static final int STATUS_IDX = 4;
    public static final String REPORT_FILE_NAME = "REPORT_FILE_NAME";
    public static final int REPORT_FILE_NAME_IDX = 5;
    public static final String REPORT_FILE_PATH = "REPORT_FILE_PATH";
    public static final int REPORT_FILE_PATH_IDX = 6;
    public static final String REPORT_FROM_TIME = "REPORT_FROM_TIME";
    public static final int REPORT_FROM_TIME_IDX = 7;
    public static final String REPORT_TO_TIME = "REPORT_TO_TIME";
    public static final int REPORT_TO_TIME_IDX = 8;
    public static final String REPORT_GEN_TIME = "REPORT_GEN_TIME";
    public static final int REPORT_GEN_TIME_IDX = 9;
    public static final String USER_ID = "USER_ID";
    public static final int USER_ID_IDX = 10;

}
