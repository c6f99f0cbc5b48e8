/*
 * Reads database connection settings from a params file into a string-keyed map, adding a domain
 * and a host\instance server name only when the DBType system property is mssql; main only checks
 * the argument count.
 */
package com.adventnet.la.util;

import com.adventnet.opm.util.DBParamsParser;

import java.io.File;
import java.util.HashMap;

public class ResourceCheckerUtil {
	
	 /**
	  * Read once at class load; an unset DBType falls back to mysql, so the flag is then false.
	  */
	 private static boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql")) ;

	
	private static void usage() {
		System.out.println("USAGE: ResourceCheckerUtil <AbsolutePath of server.xml> <AbsolutePath of database_params.conf> <firewall/eventlog>");
		System.exit(1);
	}
	public static HashMap getConstraints(String dbConFile, String productName) {
		  
		HashMap DBParams = new HashMap();
		
		try {	
			DBParamsParser dbp = DBParamsParser.getInstance(new File(dbConFile));
			DBParams.put("DBUrl", dbp.getURL());
			DBParams.put("DBServer", dbp.getDbHost());
			DBParams.put("DBPort", String.valueOf(dbp.getPort()));
			DBParams.put("DBName", dbp.getDBName());
			DBParams.put("DBDriver", dbp.getDriverName());
			DBParams.put("DBUser", dbp.getUserName());
			DBParams.put("DBPass", dbp.getPassword());
			
			if (isMssql) {
				if(dbp.getDomainName()!=null && !dbp.getDomainName().isEmpty()) {
					DBParams.put("Domain", dbp.getDomainName());
				}
				// SQL Server named instances are addressed as host\instance
				if (dbp.getInstanceName()!=null && !dbp.getInstanceName().isEmpty() ) {
					DBParams.put("DBServer", DBParams.get("DBServer") + "\\" + dbp.getInstanceName());
				}
			}

    	}catch(Exception ee) {
    		ee.printStackTrace();
    	}

		
		// After a failure the map holds only the entries put before it, possibly none, since the
		// exception is printed and not thrown.
		return DBParams;
    }

	public static void main(String[] args) {

		if(args.length < 3) {
			usage();
		}
		// Reached only with three or more arguments, because usage exits with status 1.
		System.exit(0);
	}

}
