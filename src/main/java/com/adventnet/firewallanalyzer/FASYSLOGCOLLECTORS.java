package com.adventnet.firewallanalyzer;

/** This class represents the datadictionary definition of FASyslogCollectors table.
 * 
 */
public final class FASYSLOGCOLLECTORS
{

	/** TABLE column name. Holds table name
	 */
	public static final String TABLE = "FASyslogCollectors";

	/** SYSLOGCOLLECTOR_ID column name. holds primary id
	 */
	public static final String SYSLOGCOLLECTOR_ID = "SYSLOGCOLLECTOR_ID";

	/** SYSLOGCOLLECTOR_ID index @field_type : integer 
	 */
	public static final int SYSLOGCOLLECTOR_ID_IDX = 1;

	/** DSERVER_ID column name. holds Server primary key
	 */
	public static final String DSERVER_ID = "DSERVER_ID";

	/** DSERVER_ID index @field_type : integer 
	 */
	public static final int DSERVER_ID_IDX = 2;

	/** PORT column name. holds port number that the syslog collector listens on
	 */
	public static final String PORT = "PORT";

	/** PORT index @field_type : String 
	 */
	public static final int PORT_IDX = 3;

	/** SYSLOGSERVERNAME column name. holds syslog server name
	 */
	public static final String SYSLOGSERVERNAME = "SYSLOGSERVERNAME";

	/** SYSLOGSERVERNAME index @field_type : String 
	 */
	public static final int SYSLOGSERVERNAME_IDX = 4;

	/** STATUS column name. holds status of syslog collector
	 */
	public static final String STATUS = "STATUS";

	/** STATUS index @field_type : boolean 
	 */
	public static final int STATUS_IDX = 5;

	/**
	 * Private so this holder of constants is never instantiated. PORT is typed String here, not a
	 * number.
	 */
	private FASYSLOGCOLLECTORS() 
 {
		//empty method
	}
}
