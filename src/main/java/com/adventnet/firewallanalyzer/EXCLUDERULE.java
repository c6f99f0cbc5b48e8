package com.adventnet.firewallanalyzer;

/** This class represents the datadictionary definition of ExcludeRule table.
 * 
 */
public final class EXCLUDERULE
{

	/** TABLE column name. hold table name
	 */
	public static final String TABLE = "ExcludeRule";

	/** CRIT_ID column name. stores criteria id(primary key)
	 */
	public static final String CRIT_ID = "CRIT_ID";

	/** CRIT_ID index @field_type : integer 
	 */
	public static final int CRIT_ID_IDX = 1;

	/** CRITERIA_NAME column name. store display name for exclude rule
	 */
	public static final String CRITERIA_NAME = "CRITERIA_NAME";

	/** CRITERIA_NAME index @field_type : String 
	 */
	public static final int CRITERIA_NAME_IDX = 2;

	/** CREATED_BY column name. stores the user who created the exclude rule
	 */
	public static final String CREATED_BY = "CREATED_BY";

	/** CREATED_BY index @field_type : String 
	 */
	public static final int CREATED_BY_IDX = 3;

	/** ENABLE column name. stores enabled or disabled for exclude rule
	 */
	public static final String ENABLE = "ENABLE";

	/** ENABLE index @field_type : String 
	 */
	public static final int ENABLE_IDX = 4;

	/** DESCRIPTION column name. holds description for the exclude rule
	 */
	public static final String DESCRIPTION = "DESCRIPTION";

	/** DESCRIPTION index @field_type : String 
	 */
	public static final int DESCRIPTION_IDX = 5;

	/**
	 * Private so this holder of constants is never instantiated. CRIT_ID here has the same column
	 * name as CRIT_ID in ExcludeRuleCriteria, though the typed note there says long and here says
	 * integer.
	 */
	private EXCLUDERULE() 
 {
		//empty method
	}
}
