/*
 * Reads database connection settings from a properties file and splits the connection URL into
 * server, port and database name. The DBType system property chooses between an MSSQL layout and a
 * slash-separated layout. getConstraint returns one value per call, and getConstraints fills a map
 * with all of them. Both load the file through getDBProperies, and getConstraints catches its own
 * errors and returns whatever entries it reached. main only checks the argument count.
 */
package com.adventnet.la.util;

import com.zoho.framework.utils.crypto.CryptoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Logger;

public class ResourceCheckerUtil {

	private static final Logger LOGGER = Logger.getLogger(ResourceCheckerUtil.class.getName());
	private static final String WEB_SERVICE_NAME = "Catalina";
	/**
	 * Read once at class load. DBType defaults to mysql, so only an explicit "mssql" selects the
	 * MSSQL parsing.
	 */
	private static boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));

	private static void usage() {
		System.out.println(
				"USAGE: ResourceCheckerUtil <AbsolutePath of server.xml> <AbsolutePath of database_params.conf> <firewall/eventlog>");
		// 1. ServerXml, 2. DB Conf File, 3 productName
		System.exit(1);
	}

	/**
	 * Returns "" when the file is missing, the read property is absent or the constraint name is
	 * unknown. For characterEncoding this returns the url itself, not the named property.
	 */
	public static String getConstraint(String dbConFile, String productName, String constraintName) {
		String url = null;
		String resultString = "";
		String xmlParserName = "";
		if ("ConnectionUrl".equals(constraintName) || "DBPort".equals(constraintName)
				|| "serverName".equals(constraintName) || "DBName".equals(constraintName)) {
			// Port, server and database name all come out of the url property. An unknown
			// constraint name leaves the key empty, so the lookup finds nothing.
			xmlParserName = "url";
		} else if ("userName".equals(constraintName)) {
			xmlParserName = "username";
		} else if ("password".equals(constraintName)) {
			xmlParserName = "password";
		} else if ("characterEncoding".equals(constraintName)) {
			xmlParserName = "url";
		} else if ("DriverClass".equals(constraintName)) {
			xmlParserName = "drivername";
		}

		try {
			File dbFile = new File(dbConFile);
			if (dbFile.exists()) {
				Properties dbProp = getDBProperies(dbFile);
				url = dbProp.getProperty(xmlParserName);
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}

		if (url != null) {
			if ("DBPort".equals(constraintName)) {
				if (isMssql) {
					resultString = url.substring(url.lastIndexOf(":") + 1, url.indexOf(";"));
				} else {
					resultString = url.substring(url.lastIndexOf(":") + 1, url.lastIndexOf("/"));
				}
			} else if ("serverName".equals(constraintName)) {
				// With the same MySQL URL, this gives "h", the text between "//" and the last
				// colon.
				resultString = url.substring(url.indexOf("//") + 2, url.lastIndexOf(":"));
			} else if ("userName".equals(constraintName) || "password".equals(constraintName)
					|| "ConnectionUrl".equals(constraintName) || "DriverClass".equals(constraintName)
					|| "characterEncoding".equals(constraintName)) {
				resultString = url;
			} else if ("DBName".equals(constraintName)) {
				if (isMssql) {
					resultString = url.substring(url.lastIndexOf("=") + 1);
				} else {
					// With the same URL, "d?x=y" is cut at the '?' to give "d".
					resultString = url.substring(url.lastIndexOf("/") + 1);
					int ques = resultString.indexOf("?");
					if (ques > 0) {
						resultString = resultString.substring(0, ques);
					}
				}
			}
		}
		return resultString;

	}

	/**
	 * On a read failure this returns the Properties loaded so far, which may be empty. It never
	 * returns null.
	 */
	private static Properties getDBProperies(File dbConfFile) {
		Properties dbProp = new Properties();
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(dbConfFile);
			dbProp.load(fi);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				if (fi != null)
					fi.close();
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		return dbProp;
	}

	public static HashMap getConstraints(String dbConFile, String productName) {
		HashMap DBParams = new HashMap();
		try {
			String connectionUrl = "";
			String driverName = "";
			String userName = "";
			String passwrd = "";
			File dbFile = new File(dbConFile);
			if (dbFile.exists()) {
				Properties dbProp = getDBProperies(dbFile);
				connectionUrl = dbProp.getProperty("url");
				driverName = dbProp.getProperty("drivername");
				userName = dbProp.getProperty("username");
				passwrd = dbProp.getProperty("password");
			}
			// If the file is missing, connectionUrl stays "" and the split below runs past the
			// array bounds. That exception is caught, so only DBUrl is in the returned map.
			DBParams.put("DBUrl", connectionUrl);
			if (isMssql) {
				String[] url = connectionUrl.split(":");
				DBParams.put("DBServer", url[3].substring(2));

				url = url[4].split("/");
				DBParams.put("DBPort", url[0]);

				url = url[1].split(";");
				DBParams.put("DBName", url[0]);

				for (int i = 1; i < url.length; i++) {
					String[] params = url[i].split("=");
					if ("Domain".equals(params[0])) {
						DBParams.put("Domain", params[1]);
					} else if ("instanceName".equals(params[0])) {
						// The instanceName is appended to the server already stored with a
						// backslash between them. The order of parameters does not matter because
						// the server was stored earlier.
						DBParams.put("DBServer", DBParams.get("DBServer") + "\\" + params[1]);
					}
				}
			} else {
				String[] url = connectionUrl.split(":");
				DBParams.put("DBServer", url[2].substring(url[2].lastIndexOf("/") + 1));
				String[] tmpUrl = url[3].split("/");
				DBParams.put("DBPort", tmpUrl[0]);
				String dbname = tmpUrl[1];
				int ques = dbname.indexOf("?");
				if (ques > 0) {
					dbname = dbname.substring(0, ques);
				}
				DBParams.put("DBName", dbname);
			}
			DBParams.put("DBDriver", driverName);
			DBParams.put("DBUser", userName);
			// The stored password passes through CryptoUtil.decrypt before it is placed in the
			// map.
			DBParams.put("DBPass", CryptoUtil.decrypt(passwrd, 2));
		} catch (Exception ee) {
			System.out.println(ee.getMessage());
			ee.printStackTrace();
		}
		return DBParams;
	}

	public static void main(String[] args) {
		// With fewer than three arguments, usage() exits with status 1. Otherwise the program
		// exits with 0.
		if (args.length < 3) {
			usage();
		}
		System.exit(0);
	}
}
