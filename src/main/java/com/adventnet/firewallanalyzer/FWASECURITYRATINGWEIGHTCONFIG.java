/*
 * Supplies the FWASecurityRatingWeightConfig table name and its five column names as constants,
 * each paired with a 1-based position, in the same form as the rating table's constants.
 */
package com.adventnet.firewallanalyzer;

public final class FWASECURITYRATINGWEIGHTCONFIG
{
	private FWASECURITYRATINGWEIGHTCONFIG()
	{
	}

	public static final String TABLE = "FWASecurityRatingWeightConfig";

	public static final String WEIGHT_CONFIG_ID = "WEIGHT_CONFIG_ID";
	/**
	 * Positions run from 1 here to 5 for UPDATED_TIME, in declaration order.
	 */
	public static final int    WEIGHT_CONFIG_ID_IDX = 1;

	public static final String SECURITY_SCORE_WEIGHT = "SECURITY_SCORE_WEIGHT";
	public static final int    SECURITY_SCORE_WEIGHT_IDX = 2;

	public static final String BASELINE_SCORE_WEIGHT = "BASELINE_SCORE_WEIGHT";
	public static final int    BASELINE_SCORE_WEIGHT_IDX = 3;

	public static final String REGULATORY_SCORE_WEIGHT = "REGULATORY_SCORE_WEIGHT";
	public static final int    REGULATORY_SCORE_WEIGHT_IDX = 4;

	public static final String UPDATED_TIME = "UPDATED_TIME";
	public static final int    UPDATED_TIME_IDX = 5;

}
