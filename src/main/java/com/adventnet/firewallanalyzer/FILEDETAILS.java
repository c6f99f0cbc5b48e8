package com.adventnet.firewallanalyzer;

/** This class represents the datadictionary definition of FileDetails table.
 * 
 */
public final class FILEDETAILS
{

	/** TABLE column name. Holds table name
	 */
	public static final String TABLE = "FileDetails";

	/** DDID column name. Holds the daily device id
	 */
	public static final String DDID = "DDID";

	/** DDID index @field_type : long 
	 */
	public static final int DDID_IDX = 1;

	/** HOSTNAME column name. Holds the name of the resource
	 */
	public static final String HOSTNAME = "HOSTNAME";

	/** HOSTNAME index @field_type : String 
	 */
	public static final int HOSTNAME_IDX = 2;

	/** FILE_NAME column name. Holds the name of the file
	 */
	public static final String FILE_NAME = "FILE_NAME";

	/** FILE_NAME index @field_type : String 
	 */
	public static final int FILE_NAME_IDX = 3;

	/** CONFIG_FILE_NAME column name. used in cisco pix for doing configuration backup.
	 */
	public static final String CONFIG_FILE_NAME = "CONFIG_FILE_NAME";

	/** CONFIG_FILE_NAME index @field_type : String 
	 */
	public static final int CONFIG_FILE_NAME_IDX = 4;

	/**
	 * Private so this holder of constants is never instantiated.
	 */
	private FILEDETAILS() 
 {
		//empty method
	}
}
