package com.adventnet.firewallanalyzer;

/** This class represents the datadictionary definition of ExcludeRuleCriteria table.
 * 
 */
public final class EXCLUDERULECRITERIA
{

	/** TABLE column name. holds table name
	 */
	public static final String TABLE = "ExcludeRuleCriteria";

	/** CRIT_ID column name. holds primary id of ExcludeRule
	 */
	public static final String CRIT_ID = "CRIT_ID";

	/** CRIT_ID index @field_type : long 
	 */
	public static final int CRIT_ID_IDX = 1;

	/** SEQUENCE column name. holds the order in which the critera should be processed
	 */
	public static final String SEQUENCE = "SEQUENCE";

	/** SEQUENCE index @field_type : long 
	 */
	public static final int SEQUENCE_IDX = 2;

	/** OPERATOR column name. holds operator to be used
	 */
	public static final String OPERATOR = "OPERATOR";

	/** OPERATOR index @field_type : String 
	 */
	public static final int OPERATOR_IDX = 3;

	/** CRIT_CONDITION column name. holds condition to be used
	 */
	public static final String CRIT_CONDITION = "CRIT_CONDITION";

	/** CRIT_CONDITION index @field_type : String 
	 */
	public static final int CRIT_CONDITION_IDX = 4;

	/** CRITERIA column name. holds criteria to be used
	 */
	public static final String CRITERIA = "CRITERIA";

	/** CRITERIA index @field_type : String 
	 */
	public static final int CRITERIA_IDX = 5;

	/**
	 * Private so this holder of constants is never instantiated. Rows share CRIT_ID with
	 * ExcludeRule, and SEQUENCE orders the several criteria that one rule can hold.
	 */
	private EXCLUDERULECRITERIA() 
 {
		//empty method
	}
}
