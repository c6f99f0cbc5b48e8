package com.adventnet.firewallanalyzer;

/**
 * Data dictionary definition of the Filters2Criteria table. It links an NF_ID to a CRIT_ID, one
 * pair per row.
 */
public final class FILTERS2CRITERIA
{

	/** TABLE column name. Holds table name
	 */
	public static final String TABLE = "Filters2Criteria";

	/** NF_ID column name. Holds Filter ID
	 */
	public static final String NF_ID = "NF_ID";

	/** NF_ID index @field_type : long 
	 */
	public static final int NF_ID_IDX = 1;

	/** CRIT_ID column name. Holds Criteria ID
	 */
	public static final String CRIT_ID = "CRIT_ID";

	/** CRIT_ID index @field_type : long 
	 */
	public static final int CRIT_ID_IDX = 2;

	/**
	 * Private so this holder of constants is never instantiated.
	 */
	private FILTERS2CRITERIA() 
 {
		//empty method
	}
}
