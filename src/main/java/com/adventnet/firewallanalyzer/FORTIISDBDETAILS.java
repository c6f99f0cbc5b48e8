/*
 * Names the FortiISDBDetails table and its four columns, pairing each column name with its 1-based
 * position from ISDB_ID at 1 to SERVICE_DETAILS at 4; the private constructor blocks instances.
 */
package com.adventnet.firewallanalyzer;

public final class FORTIISDBDETAILS {

	public static final String ISDB_ID = "ISDB_ID" ;
	public static final int ISDB_ID_IDX = 1 ; //relation table column in 1

	public static final String TABLE = "FortiISDBDetails" ;

	public static final String SERVICE_NUMBER = "SERVICE_NUMBER" ;
	public static final int SERVICE_NUMBER_IDX = 2 ;

	public static final String SERVICE_NAME = "SERVICE_NAME" ;
	public static final int SERVICE_NAME_IDX = 3 ;

	public static final String SERVICE_DETAILS = "SERVICE_DETAILS" ;
	public static final int SERVICE_DETAILS_IDX = 4 ;
	
	private FORTIISDBDETAILS (){		
	}
}
