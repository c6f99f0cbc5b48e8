/*
 * Holds the FWARiskSection table name and its four column names as constants, each paired with an
 * index numbered from 1. The private constructor prevents instantiation.
 */
package com.adventnet.firewallanalyzer;

public final class FWARISKSECTION
{
    public static final String TABLE = "FWARiskSection";
    
    public static final String RISK_ID = "RISK_ID";
    public static final int RISK_ID_IDX = 1;
    
    public static final String RISKNAME = "RISKNAME";
    public static final int RISKNAME_IDX = 2;
    
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final int DESCRIPTION_IDX = 3;
    
    public static final String LEVEL = "LEVEL";
    public static final int LEVEL_IDX = 4;
    
    private FWARISKSECTION()
    {
    }
}
