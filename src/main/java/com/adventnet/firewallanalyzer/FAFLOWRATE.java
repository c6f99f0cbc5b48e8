package com.adventnet.firewallanalyzer;

/** This class represents the datadictionary definition of FAFlowRate table.
 * 
 */
public final class FAFLOWRATE
{

	/** TABLE column name. Holds table name
	 */
	public static final String TABLE = "FAFlowRate";

	/** ID column name. holds the serial number of the entry
	 */
	public static final String ID = "ID";

	/** ID index @field_type : long 
	 */
	public static final int ID_IDX = 1;

	/** COLLECTIONTIME column name. holds the  time at which the rate was collected
	 */
	public static final String COLLECTIONTIME = "COLLECTIONTIME";

	/** COLLECTIONTIME index @field_type : long 
	 */
	public static final int COLLECTIONTIME_IDX = 2;

	/** INCOMINGRATE column name. holds The rate of flow
	 */
	public static final String INCOMINGRATE = "INCOMINGRATE";

	/** INCOMINGRATE index @field_type : String 
	 */
	public static final int INCOMINGRATE_IDX = 3;

	/** PROCESSEDRATE column name. holds the rate at which the incoming flows stored in a temporary table , gets processed and inserted into actual tables.
	 */
	public static final String PROCESSEDRATE = "PROCESSEDRATE";

	/** PROCESSEDRATE index @field_type : String 
	 */
	public static final int PROCESSEDRATE_IDX = 4;

	/**
	 * Private so this holder of constants is never instantiated. INCOMINGRATE and PROCESSEDRATE
	 * are typed String, so the rates are kept as text, not as numbers.
	 */
	private FAFLOWRATE() 
 {
		//empty method
	}
}
