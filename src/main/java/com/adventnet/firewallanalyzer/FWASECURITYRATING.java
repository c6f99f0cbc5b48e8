/*
 * Supplies the table name and column names of the FWASecurityRating table as constants, so code
 * can refer to it without repeating string literals. Each column name is paired with an _IDX
 * constant giving its 1-based position. The class holds no state, and its private constructor
 * keeps it from being instantiated outside itself.
 */
package com.adventnet.firewallanalyzer;

public final class FWASECURITYRATING
{
	private FWASECURITYRATING()
	{
	}

	/**
	 * This is the mixed-case table name, which is spelled differently from the upper-case class
	 * name.
	 */
	public static final String TABLE = "FWASecurityRating";

	public static final String RATING_ID = "RATING_ID";
	/**
	 * Positions run consecutively in declaration order, from 1 here to 12 for
	 * PREVIOUS_VERSION_SCORES.
	 */
	public static final int    RATING_ID_IDX = 1;

	public static final String ID = "ID";
	public static final int    ID_IDX = 2;

	public static final String IS_DEVICE_GROUP = "IS_DEVICE_GROUP";
	public static final int    IS_DEVICE_GROUP_IDX = 3;

	public static final String SECURITY_SCORE = "SECURITY_SCORE";
	public static final int    SECURITY_SCORE_IDX = 4;

	public static final String BASELINE_SCORE = "BASELINE_SCORE";
	public static final int    BASELINE_SCORE_IDX = 5;

	public static final String REGULATORY_SCORE = "REGULATORY_SCORE";
	public static final int    REGULATORY_SCORE_IDX = 6;

	public static final String DIMENSION_SCORES = "DIMENSION_SCORES";
	public static final int    DIMENSION_SCORES_IDX = 7;

	public static final String DIMENSION_WEIGHTS = "DIMENSION_WEIGHTS";
	public static final int    DIMENSION_WEIGHTS_IDX = 8;

	public static final String RAW_INPUT_COUNTS = "RAW_INPUT_COUNTS";
	public static final int    RAW_INPUT_COUNTS_IDX = 9;

	public static final String CALCULATED_TIME = "CALCULATED_TIME";
	public static final int    CALCULATED_TIME_IDX = 10;

	public static final String CONFIG_VERSION_ID = "CONFIG_VERSION_ID";
	public static final int    CONFIG_VERSION_ID_IDX = 11;

	public static final String PREVIOUS_VERSION_SCORES = "PREVIOUS_VERSION_SCORES";
	public static final int    PREVIOUS_VERSION_SCORES_IDX = 12;

}
