/*
 * Holds the ExcludeRulesFromRiskSections table name and its column names as string constants. Each
 * name is paired with an _IDX number, running from 1 to 8 in declaration order, so callers can
 * name a column or its position without literals. The private constructor blocks instantiation.
 */
package com.adventnet.firewallanalyzer;

public final class EXCLUDERULESFROMRISKSECTIONS {
    public static final String TABLE= "ExcludeRulesFromRiskSections";
    public static final String EXCLUDED_RISKYRULE_ID="EXCLUDED_RISKYRULE_ID";
    public static final int EXCLUDED_RISKYRULE_ID_IDX=1;

    public static final String TYPE="TYPE";
    public static final int TYPE_IDX=2;

    public static final String DEV_DISPLAYNAME="DEV_DISPLAYNAME";
    public static final int DEV_DISPLAYNAME_IDX=3;

    public static final String EXCLUDED_BY="EXCLUDED_BY";
    public static final int EXCLUDED_BY_IDX=4;

    public static final String RISKSECTIONNAME="RISKSECTIONNAME";
    public static final int RISKSECTIONNAME_IDX=5;

    public static final String SEVERITY="SEVERITY";
    public static final int SEVERITY_IDX=6;

    public static final String POLICYNAME="POLICYNAME";
    public static final int POLICYNAME_IDX=7;

    public static final String RULENAME="RULENAME";
    public static final int RULENAME_IDX=8;

    private EXCLUDERULESFROMRISKSECTIONS (){

    }

}
