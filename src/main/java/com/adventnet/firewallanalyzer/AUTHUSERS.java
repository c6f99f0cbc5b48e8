package com.adventnet.firewallanalyzer;

/**
 * Column Definitions for the table AuthUsers
*/
public final class AUTHUSERS
{
	/**
	 * Private constructor so this constants holder is never instantiated; indexes below are
	 * 1-based.
	 */
	private AUTHUSERS() {;}
	public static final String TABLE = "AuthUsers";

	/**
		* Unique ID for every row
	 */
	public static final String AUTHUSER_ID = "AUTHUSER_ID";
	/**
	 * Other tables refer to this row through their USER_ID columns.
	 */
	public static final int AUTHUSER_ID_IDX = 1;
	/**
		* Username of the user
	 */
	public static final String USERNAME = "USERNAME";
	public static final int USERNAME_IDX = 2;

}
