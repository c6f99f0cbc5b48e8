package com.adventnet.firewallanalyzer;

/**
 * This class provides the string constants which helps in retrieving the schedule data 
 * for the risk report from the RiskAnalysisScheduleDetails table in the fwa database
 */
public final class RISKANALYSISSCHEDULEDETAILS {
    /**
     * The private constructor stops instantiation; only the constants below are meant to be used.
     */
    private RISKANALYSISSCHEDULEDETAILS (){
	}
    
    public static final String TABLE                = "RiskAnalysisScheduleDetails";
    /**
     * Positions run 1 to 5. REPORTID is first and RID second, so RID_IDX here differs from the
     * tables where RID comes first or third.
     */
    public static final String REPORTID             = "REPORTID";
    public static final int REPORTID_IDX            = 1;
    public static final String RID                  = "RID";
    public static final int RID_IDX                 = 2;
    public static final String REPORTFORMAT         = "REPORTFORMAT";
    public static final int REPORTFORMAT_IDX        = 3;
    public static final String EMAIL_ID             = "EMAIL_ID";
    public static final int EMAIL_ID_IDX            = 4;
    public static final String SCHEDULE_DETAILS     = "SCHEDULE_DETAILS";
    public static final int SCHEDULE_DETAILS_IDX    = 5;

}
