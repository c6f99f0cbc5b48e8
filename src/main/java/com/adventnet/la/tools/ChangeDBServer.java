/*
 * Switches the server's database backend among MySQL, PostgreSQL and SQL Server, either through a
 * console wizard or by handing control to ChangeDBServerGUI. The wizard fills the public static
 * connection fields, probes the server with isDBServerRunning, rewrites the database_params
 * configuration with updateDBConfigFile and then creates the database with createDB. Every method
 * reads these shared statics, so dbType and the connection fields must be set before any query,
 * probe or rewrite is called. When the chosen type differs from the active one in
 * persistence-configurations.xml, per-database variant files named with a _<db> suffix are renamed
 * into place, persistence XML and jars are patched, and the previous type is recorded in
 * tools/olddb.txt.
 */
package com.adventnet.la.tools;

import com.adventnet.tools.update.installer.JarCompressor;
import com.adventnet.tools.update.installer.JarExtractor;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.regex.Matcher;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ChangeDBServer {

	/**
	 * Shared mutable state that the wizard or the GUI sets and that every URL builder, query and
	 * file rewrite reads; the defaults describe a local MySQL on port 33335.
	 */
	public static String dbType = "mysql";
	public static String dbServerName = "localhost";
	/**
	 * Read only by executeBCPQuery as the bcp -S argument; for SQL Server the wizard sets it to
	 * the host or to host\instance.
	 */
	public static String dbBcpServerName = "localhost";
	/**
	 * An empty string means no named instance; the URL builders compare against "" and append
	 * ";instance=" only otherwise.
	 */
	public static String dbInstanceName = "";
	public static String dbPort = "33335";
	public static String dbName = "eventlog";
	public static boolean isWindowsAuthentication = false;
	public static String domainName = "";
	public static String dbUserName = "root";
	public static String dbPassword="";

	private static String osName = System.getProperty("os.name");
	/**
	 * A substring test on os.name, so "Windows 10" matches; it selects the .bat or .sh extension
	 * used by every script rename.
	 */
	private static boolean isWindows = osName.contains("indows");
	private static String fileExt = isWindows ? ".bat" : ".sh";
	public static String serverDir = System.getProperty("server.home");
	/**
	 * The default "fw" selects the firewall set of files, the 33336 default port and its own URL
	 * parameters; any other value selects the event-log set.
	 */
	public static String context = System.getProperty("Context", "fw");

	private static String separator = File.separator;
	/**
	 * Opened by update, or lazily by updateDBConfigFile, and closed at the end of
	 * updateDBConfigFile; getPort writes to it, so it must be open before a port is parsed.
	 */
	private static PrintWriter log = null;

	/**
	 * Exactly "--console" (trimmed) runs the text wizard; any other single argument or no argument
	 * starts the GUI, and two or more arguments do nothing.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length == 1) {
			if ("--console".equals(args[0].trim())) {
				(new ChangeDBServer()).update();
				// update catches its own exceptions, so the process exits with status 0 even when
				// the wizard quit early or logged an error.
				System.exit(0);
			} else {
				ChangeDBServerGUI.main(args);
			}
		} else if (args.length == 0) {
			ChangeDBServerGUI.main(args);
		}
	}

	/**
	 * Returns either the fixed success message or the exception text produced by executeQuery,
	 * which reports failures as text and does not throw them.
	 */
	public static String createDB() throws Exception {
		String dbCreateResult = executeQuery("create database " + quoteIdentifier(dbName));
		// The success message "Database successfully created !!!" has "success" at index 9, so it
		// passes the > 0 test; the bulk-copy option is then set only in the "fw" context.
		if ((dbCreateResult.indexOf("success") > 0) && "fw".equals(context)) {
			enableBulkCopyDBParameter();
		}

		return dbCreateResult;
	}
	
	
	/**
	 * Updating the database parameter to perform the Bulk copy inside SQL Server.
	 */
	
	private static void enableBulkCopyDBParameter() {
		try {
			// The database name is passed to the procedure as a string argument, so it is quoted
			// as a literal and not as an identifier: o'x becomes 'o''x'.
			String bulkCopyQuery = "EXEC sp_dboption " + quoteLiteral(dbName) + ", 'select into/bulkcopy', 'TRUE'";
			executeQuery(bulkCopyQuery);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Wraps a name in the dialect's delimiters and doubles the closing delimiter so the name
	 * cannot end early: for mssql a]b becomes [a]]b], for mysql a`b becomes `a``b`, and any other
	 * type uses ANSI double quotes.
	 */
	private static String quoteIdentifier(String name) {
		if ("mssql".equals(dbType)) {
			return "[" + name.replace("]", "]]") + "]";
		} else if ("mysql".equals(dbType)) {
			return "`" + name.replace("`", "``") + "`";
		}
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	private static String quoteLiteral(String value) {
		// A standard SQL literal with embedded quotes doubled: it's becomes 'it''s'.
		return "'" + value.replace("'", "''") + "'";
	}

	/**
	 * Connects at server level with no database in the URL (mysql and postgres end at "/"), so
	 * CREATE DATABASE can run before the database exists. The result is text, not an exception:
	 * the fixed success message or the failure's message. For an unrecognised dbType the URL stays
	 * null and getConnection fails, so its message is returned.
	 */
	private static String executeQuery(String query) throws Exception {
		String message = "Database successfully created !!!";
		String dbUrl = null;
		Connection conn = null;
		Statement stmt = null;
		try {
			if ("mssql".equals(dbType)) {
				dbUrl = "jdbc:jtds:sqlserver://" + dbServerName + ":"
						+ dbPort;
				if (isWindowsAuthentication) {
					dbUrl += ";Domain=" + domainName;
				}
				if (!"".equals(dbInstanceName))
					dbUrl += ";instance=" + dbInstanceName;
				// Loading the class registers the driver with DriverManager before getConnection
				// is called.
				Class.forName("net.sourceforge.jtds.jdbc.Driver");
			} else if ("mysql".equals(dbType)) {
				dbUrl = "jdbc:mysql://" + dbServerName + ":" + dbPort + "/";
				Class.forName("org.gjt.mm.mysql.Driver");
			} else if ("postgres".equals(dbType)) {
				dbUrl = "jdbc:postgresql://" + dbServerName + ":" + dbPort
						+ "/";
				Class.forName("org.postgresql.Driver");
			}
			conn = DriverManager.getConnection(dbUrl, dbUserName,
					dbPassword);
			stmt = conn.createStatement();
			stmt.executeUpdate(query);
		}
		catch (Exception e) {
			// Driver loading, connection and SQL failures all become the returned message; the
			// finally block still runs before the return.
			message = e.getMessage();
			return message;
		}
		finally {
			if (conn != null && !conn.isClosed()) {
				stmt.close();
				conn.close();
			}
		}
		return message;
	}

	/**
	 * Returns "yes" if a connection opens with the current fields, otherwise a readable diagnosis
	 * picked from substrings of the exception message. update checks only for "yes". Class.forName
	 * sits outside the try, so a missing driver class is thrown to the caller instead of becoming
	 * a message.
	 */
	public static String isDBServerRunning() throws Exception {
		String isRunning = "yes";
		String dbUrl = null;
		if ("mssql".equals(dbType)) {
			dbUrl = "jdbc:jtds:sqlserver://" + dbServerName + ":" + dbPort;
			if (isWindowsAuthentication) {
				dbUrl += ";Domain=" + domainName;
			}
			if (!"".equals(dbInstanceName))
				dbUrl += ";instance=" + dbInstanceName;
			Class.forName("net.sourceforge.jtds.jdbc.Driver");
		} else if ("mysql".equals(dbType)) {
			dbUrl = "jdbc:mysql://" + dbServerName + ":" + dbPort + "/";
			Class.forName("org.gjt.mm.mysql.Driver");
		} else if ("postgres".equals(dbType)) {
			dbUrl = "jdbc:postgresql://" + dbServerName + ":" + dbPort + "/";
			Class.forName("org.postgresql.Driver");
		}
		Connection conn = null;
		try {
			conn = DriverManager.getConnection(dbUrl, dbUserName,
					dbPassword);
		} catch (Exception e) {
			System.out.println("--------------------------------------------------");
			System.out.println(e.getMessage());
			System.out.println("--------------------------------------------------");
			// The tests run in order: "refused" (case-sensitive), then "access denied", "port out
			// of range" and "unknownhost" on the lower-cased message. Each needs an index above 0,
			// so a match at position 0 falls through to the next test or to the raw message.
			if (e.getMessage().indexOf("refused") > 0) {
				if ("mssql".equals(dbType)) {
					isRunning = "Connection refused  exception is thrown by SQL server when it is unable to connect to the server. \n"
							+ "There may be a number of reasons why this could happen:\n\n"
							+ "1)  The server name is misspelled or the port number is incorrect. \n"
							+ "2)  SQL Server is not configured to use TCP/IP. Either enable TCP/IP from SQL Server's Network Utility app. \n"
							+ "3)  There is a firewall blocking port 1433 on the server. To check whether TCP/IP is enabled and \n"
							+ "the port is not blocked you can use \"telnet <server_host> 1433\"\n";
				} else {
					isRunning = "Please verify the following\n\n"
							+ "1)  Please check the "
							+ dbType
							+ " server is running or not\n"
							+ "2)  The server name is misspelled or the port number is incorrect.\n"
							+ "3)  If the "
							+ dbType
							+ " server is remote machine may be the firewall blocking the port number you have entered\n"
							+ "4)  If none of the root causes matches please contact your system administrator";
				}
			} else if (e.getMessage().toLowerCase().indexOf("access denied") > 0) {
				isRunning = "Access denied :-( please check the User name and password";
			} else if (e.getMessage().toLowerCase().indexOf("port out of range") > 0 ) {
				isRunning = "Out of range :-( Invalid port number";
			} else if (e.getMessage().toLowerCase().indexOf("unknownhost") > 0 ) {
				isRunning = "Unknown Host "+dbServerName+" : Please check the server name you have entered";
			} else {
				isRunning = e.getMessage();
			}
		}
		finally {
			if (conn != null && !conn.isClosed()) {
				conn.close();
			}
		}

		return isRunning;
	}

	/**
	 * Text wizard flow: open logs/changedbserver.log (overwritten), show the menu, read the
	 * answers into the shared statics, probe the server, rewrite the configuration, create the
	 * database. Any answer outside the listed choices, including end of input, quits after logging
	 * the exit.
	 */
	private void update() {
		int iteration = 0;
		try {

			//Creating log file
			String dirLoc = serverDir + File.separator + "logs";
			// The logs directory must exist before the FileOutputStream below can create the log
			// file.
			if(!(new File(dirLoc)).exists()){
				(new File(dirLoc)).mkdirs();
			}
			File changelog = new File(dirLoc + File.separator
					+ "changedbserver.log");
			// Autoflush is on, so each println reaches the file at once.
			log = new PrintWriter(new FileOutputStream(changelog), true);
			log.println("************************************************************");
			log.println("		 DB Server Setup wizard Error Log");
			log.println("************************************************************");
			log.println("");
			BufferedReader in = new BufferedReader(new InputStreamReader(
					System.in));
			System.out
			.println("************************************************************");
			System.out.println("		 DB Server Setup wizard");
			System.out
			.println("************************************************************");
			System.out.println("");
			System.out.println("	 1) Setup POSTGRES Server");
			System.out.println("	 2) Setup MYSQL Server");
			iteration++;
			String command;
			if (isWindows) {
				System.out.println("	 3) Setup MSSQL Server");
				System.out.println("	 4) Quit");
				System.out.print("		Go to [1/2/3/4] : ");
				command = in.readLine();
				// readLine returns null at end of input; null is left untrimmed and fails every
				// comparison below, so it takes the quit branch.
				if(command!=null) command=command.trim();
				// SQL Server is offered only on Windows, as option 3; "4", a blank line or a typo
				// all quit.
				if (!"1".equals(command) && !"2".equals(command)
						&& !"3".equals(command)) {
					log.println("Exit [selecting option 4]");
					return;
				}
			} else {
				System.out.println("	 3) Quit");
				System.out.print("		Go to [1/2/3] : ");
				command = in.readLine();
				if(command!=null) command=command.trim();
				if (!"1".equals(command) && !"2".equals(command)) {
					log.println("Exit [selecting option 3]");
					return;
				}
			}
			// Only "1", "2" or, on Windows, "3" get past the filter, so the else branch always
			// means mssql.
			if ("1".equals(command)) {
				dbType = "postgres";
			} else if ("2".equals(command)) {
				dbType = "mysql";
			} else {
				dbType = "mssql";
			}
			System.out.println("");
			String authType = "";
			if ("mssql".equals(dbType)) {
				System.out.println("	 1) Windows Authentication");
				System.out.println("	 2) SQL Server Authentication");
				System.out.print("		Go to [1/2] : ");
				authType = in.readLine();
				if(authType!=null) authType=authType.trim();
				System.out.print("	Host Name : ");
				dbServerName = in.readLine();
				System.out.print("	Instance Name : ");
				dbInstanceName = in.readLine();
				System.out.print("	Port : ");
				dbPort = in.readLine();
				System.out.print("	Database Name : ");
				dbName = in.readLine();
				// Only "1" turns on Windows authentication; any other answer leaves the flag at
				// its initial false. Only the domain answer is trimmed.
				if ("1".equals(authType)) {
					isWindowsAuthentication = true;
					System.out.print("	Domain Name : ");
					domainName = in.readLine();
					domainName = domainName.trim();
				}
				System.out.print("	User Name : ");
				dbUserName = in.readLine();
				System.out.print("	Password : ");
				dbPassword = in.readLine();
				// Host db1 with instance SQLEXPRESS gives db1\SQLEXPRESS; with no instance the
				// host alone is used.
				dbBcpServerName = "".equals(dbInstanceName) ? dbServerName
						: (dbServerName + "\\" + dbInstanceName);
			} else if ("mysql".equals(dbType)) {
				System.out.println("Configuration of MySql DataBase\n");
				System.out.print("	Host Name : ");
				dbServerName = in.readLine();
				System.out.print("	Port : ");
				dbPort = in.readLine();
				System.out.print("	Database Name : ");
				dbName = in.readLine();
				System.out.print("	User Name : ");
				dbUserName = in.readLine();
				System.out.print("	Password : ");
				dbPassword = in.readLine();
			} else {
				System.out.println("Configuration of Postgres DataBase\n");
				System.out.print("	Host Name : ");
				dbServerName = in.readLine();
				System.out.print("	Port : ");
				dbPort = in.readLine();
				System.out.print("	Database Name : ");
				dbName = in.readLine();
				System.out.print("	User Name : ");
				dbUserName = in.readLine();
				System.out.print("	Password : ");
				dbPassword = in.readLine();
			}
			System.out
			.println("Going to check & start DB Server ");
			// The probe result is only printed; the wizard goes on to write the configuration and
			// create the database even when the server is not available.
			String running = isDBServerRunning();
			System.out
			.println("Started DB Server ");
			if (!"yes".equals(running)) {
				System.out.println("");
				System.out.println("DB Server status : [ Not Available ]");
			} else {
				System.out.println("");
				System.out.println("DB Server status : [ Available ]");
			}

			log.println("Setting up " + dbType.toUpperCase() + " Server");
			// updateDBConfigFile closes the shared log when it finishes; the finally block below
			// closes it again, which has no effect on an already closed PrintWriter.
			updateDBConfigFile();
			System.out.println("---- Creating Database------");
			// Prints whatever createDB returns, the success message or the error text.
			System.out.println(createDB());
			System.out.println("----------------------------");
			System.out.println(dbType.toUpperCase() + " Sever configuration added successfully");
		} catch (Exception e) {
			e.printStackTrace();
			log.println(e.getMessage());
		} finally {
			if (log != null) {
				log.flush();
				log.close();
			}
		}
	}

	/**
	 * Reads connection details back from the configuration of the given type: the active type
	 * lives in database_params.conf, any other in database_params_<type>.conf. A LinkedHashMap
	 * keeps insertion order, so HOST, PORT, DATABASE and the optional mssql keys come before USER
	 * and PASSWORD.
	 */
	public static HashMap getDBDetails(String serverType) throws Exception {		
		String separator = File.separator;
		HashMap hash = new LinkedHashMap();
		String dbfile = serverDir + separator + "conf" + separator
		+ "database_params";
		String activeDB = getActiveDBName();
		if (activeDB.equals(serverType)) {
			dbfile += ".conf";
		} else {
			dbfile += "_" + serverType + ".conf";
		}

		if (!(new File(dbfile)).isFile()) {
			throw new Exception("database configuration file not found ["
					+ dbfile + "]");
		}
		FileInputStream fi = null;
		Properties dbParamsProp = new Properties();
		try {
			fi = new FileInputStream(new File(dbfile));
			dbParamsProp.load(fi);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				if(fi != null)fi.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		// Parse host, port and database from the connection url
		String connectionUrl = dbParamsProp.getProperty("url");
		if ("mysql".equals(serverType) || "postgres".equals(serverType)) {
			String[] tmp = connectionUrl.split(":");
			hash.put("HOST",tmp[2].substring(2));
			tmp = tmp[3].split("/");
			hash.put("PORT", tmp[0]);
			String dbname = tmp[1];
			int ques = dbname.indexOf("?");
			if(ques > 0) dbname = dbname.substring(0,ques);
			hash.put("DATABASE",dbname);
		} else if ("mssql".equals(serverType)) {
			String[] tmp = connectionUrl.split(":");
			hash.put("HOST",tmp[3].substring(2));
			tmp = tmp[4].split(";");
			hash.put("PORT", tmp[0]);
			for(int i = 1; i < tmp.length; i++){
				String[] tmp1 = tmp[i].split("=");
				if("DatabaseName".equals(tmp1[0])){
					hash.put("DATABASE", tmp1[1]);
				}
				else if("Domain".equals(tmp1[0])){
					hash.put("DOMAIN_NAME", tmp1[1]);
				}
				else if("instance".equals(tmp1[0])){
					hash.put("INSTANCE", tmp1[1]);
				}
			}
		}
		hash.put("USER", dbParamsProp.getProperty("username"));
		hash.put("PASSWORD", dbParamsProp.getProperty("password"));
		return hash;
	}

	/**
	 * Writes the shared statics into the configuration of dbType. Needs a non-blank host and an
	 * existing target file, and throws otherwise. It builds a JDBC URL with the database name and
	 * context parameters, then replaces the first url=, username= and password= lines, keeping
	 * every other line. When the type changes it switches the persistence configuration, swaps the
	 * variant files and records the old type.
	 */
	public static void updateDBConfigFile() throws Exception {
		// Opens the shared log when no earlier call has, so getPort can write to it.
		if (log == null) {
			log = new PrintWriter(new FileOutputStream(serverDir
					+ File.separator + "logs" + File.separator
					+ "changedbserver.log"), true);
		}
		// Read before any persistence file is rewritten; it decides which configuration file to
		// edit and whether a backend switch follows.
		String activeDB = getActiveDBName();

		// Set the server host name & port
		if (dbServerName == null || dbServerName.trim().equals("")) {
			throw new Exception("Invalid host name!!!");
		} else {
			// A non-numeric port falls back to a default; for example an empty string with mssql
			// gives 1433.
			int port_number = getPort();

			String separator = File.separator;
			String dbfile = serverDir + separator + "conf" + separator
			+ "database_params";
			// A type that is already active is edited in the live database_params.conf; otherwise
			// its parked copy database_params_<type>.conf is edited, and renameFile moves it into
			// place later.
			if (activeDB.equals(dbType)) {
				dbfile += ".conf";
			} else {
				dbfile += "_" + dbType + ".conf";
			}

			if (!(new File(dbfile)).isFile()) {
				throw new Exception("database configuration file not found ["
						+ dbfile + "]");
			}

			String connection_url = null;
			if ("mysql".equals(dbType)) {
				String extraParams="?useUnicode=false&characterEncoding=ISO-8859-1&jdbcCompliantTruncation=false&zeroDateTimeBehavior=round";
				connection_url = "jdbc:mysql://" + dbServerName + ":" + port_number + "/" + dbName ;
				if ("fw".equals(context)) {					
					connection_url += extraParams;
				} else {
					connection_url += "?useUnicode=false&characterEncoding=ISO-8859-1&zeroDateTimeBehavior=convertToNull";
				}				
			} else if ("postgres".equals(dbType)) {
				connection_url = "jdbc:postgresql://" + dbServerName + ":"
				+ port_number + "/" + dbName;
				if ("fw".equals(context)) {					
					connection_url += "?charSet=UTF-8&stringtype=unspecified";
				} else {
					connection_url += "?stringtype=unspecified";
				}	
			} else if ("mssql".equals(dbType)) {
				connection_url = "jdbc:jtds:sqlserver://" + dbServerName + ":" + port_number;
				connection_url += ";DatabaseName=" + dbName;
				if (isWindowsAuthentication) {
					connection_url += ";Domain=" + domainName;
				}
				if (!"".equals(dbInstanceName))
					connection_url += ";instance=" + dbInstanceName;
			}

			FileOutputStream dbOutFile = null;
			try {
				String dbParams = readPropertyFile(dbfile);
				// "." does not match a line break, so each pattern replaces only the rest of its
				// first matching line; quoteReplacement keeps any $ or \ in the URL or password
				// literal.
				dbParams = dbParams.replaceFirst("url=.*", Matcher.quoteReplacement("url="
						+ connection_url));
				dbParams = dbParams.replaceFirst("username=.*", Matcher.quoteReplacement("username="
						+ dbUserName));
				dbParams = dbParams.replaceFirst("password=.*", Matcher.quoteReplacement("password="
						+ dbPassword));
				dbOutFile = new FileOutputStream(new File(dbfile));
				// The file is truncated and rewritten from the string using the platform default
				// charset.
				dbOutFile.write(dbParams.getBytes());
				dbOutFile.close();
			} catch (Exception e) {
				System.out.println("Exception while updating database params file " + e);
				e.printStackTrace();
				throw e;
			}
			finally {
				if(dbOutFile != null)dbOutFile.close();
			}
			// The persistence XML is rewritten first, but the renames below use activeDB as
			// captured earlier, so the old type still labels the files being parked.
			if (!dbType.equals(activeDB)) {
				updatePersistenceConfFile();
				if(!"fw".equals(context)){
					updateEventLogXmlConfFiles(activeDB);
				}		
				else{
					updateFirewallXmlConfFiles(activeDB);
					
					// A DSN is created only when switching to SQL Server in the "fw" context.
					if ("mssql".equals(dbType)) {
						configureODBCForBCP();
					}
					
				}
				createOldDBInfoFile(activeDB);
			}
		}
		log.flush();
		log.close();
	}

	/**
	 * Replaces tools/olddb.txt with a single olddb=<type> line for getOldDBInfo to read back;
	 * errors are printed and not thrown.
	 */
	public static void createOldDBInfoFile(String activeDB) {
		PrintWriter pWriter = null;
		File dbFile = new File(serverDir + separator + "tools" + separator + "olddb.txt");
		try {
			if (dbFile.exists()) {				
				dbFile.delete();
			}
			pWriter = new PrintWriter(new FileWriter(dbFile), true);
			pWriter.write("olddb=" + activeDB );
		} catch(Exception e)
		{
			e.printStackTrace();
		}finally {
			if (pWriter != null) {
				pWriter.close();
			}
		}
	}

	/**
	 * Returns null when tools/olddb.txt is absent; otherwise the olddb property, which is also
	 * null if the key is missing or the load failed.
	 */
	public static String getOldDBInfo() {
		String oldDB = null;
		File dbFile = new File(serverDir + separator + "tools" + separator + "olddb.txt");
		if (dbFile.exists()) {
			FileInputStream fi = null;
			Properties dbProp = new Properties();
			try {
				fi = new FileInputStream(dbFile);
				dbProp.load(fi);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if(fi != null)fi.close();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			oldDB = (String) dbProp.get("olddb");
			System.out.println("Old Database Name..........:" + oldDB);
		}
		return oldDB;


	}
	/**
	 * Reads the whole file line by line and appends "\n" after each line, so CRLF endings become
	 * LF and the result always ends in a newline. Reading stops once the buffered stream reports
	 * no available bytes. On a read error the message is printed and null is returned.
	 */
	public static String readPropertyFile(String propertyFile) throws Exception {
		DataInputStream infile = null;
		String params = null;
		try {
			infile = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(propertyFile))));
			StringBuffer paramsBuffer = new StringBuffer();
			while (infile.available() != 0) {
				paramsBuffer.append(infile.readLine() + "\n");
			}
			infile.close();
			params = paramsBuffer.toString();
		} catch (Exception e) {
			System.out.println("Exception while reading the propert file " + e);
			e.printStackTrace();
			return params;
		}
		finally {
			if(infile != null)infile.close();
		}
		return params;
	}


	/**
	 * Inserts a backslash before each backslash it finds by searching forward from the last
	 * insertion point; for example a\b becomes a\\b.
	 */
	public String escapeBackslash(String str) throws Exception {
		StringBuffer s = new StringBuffer(str);
		int i = 0;
		int index = 0;
		for (i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\') {
				index = s.indexOf("\\", index);
				if (index < 0) {
					break;
				}
				s.insert(index, '\\');
				index += 2;
			}
		}
		return s.toString();
	}

	/**
	 * Parses dbPort. If that fails, it logs the message and falls back to 1433 for mssql, or to
	 * 33336 in the "fw" context and 33335 elsewhere. The initial assignment is always overwritten
	 * on both paths.
	 */
	private static int getPort() throws Exception {
		int port = "fw".equals(context) ? 33336 : 33335;
		try {
			port = Integer.parseInt(dbPort);
		} catch (Exception e) {
			log.println(e.getMessage());
			if ("mssql".equals(dbType)) {
				port = 1433;
			} else {
				port = "fw".equals(context) ? 33336 : 33335;
			}
		}

		return port;
	}

	/**
	 * Returns the value attribute of the last configuration element named DBName in
	 * conf/Persistence/persistence-configurations.xml, or "" if there is none.
	 */
	public static String getActiveDBName() throws Exception {
		String separator = File.separator;
		String conf_path = serverDir + separator + "conf" + separator;
		conf_path += "Persistence" + separator
		+ "persistence-configurations.xml";

		DocumentBuilderFactory docFactory = DocumentBuilderFactory
		.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
		docBuilder.setEntityResolver(new EntityResolver() {
			// Answers every external entity request with an empty localhost.dtd created in the
			// working directory, so the declared DTD is never fetched; createNewFile leaves an
			// existing file as it is.
			public InputSource resolveEntity(String publicId, String systemId) {
				InputSource source = null;
				try {
					(new File("localhost.dtd")).createNewFile();
					source = new InputSource(new FileInputStream(
					"localhost.dtd"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return source;
			}
		});
		Document doc = docBuilder.parse(new FileInputStream(conf_path));
		NodeList configList = doc.getElementsByTagName("configuration");
		Element ele;
		String dbName = "";
		for (int i = 0; i < configList.getLength(); i++) {
			ele = (Element) configList.item(i);
			if ("DBName".equals(ele.getAttribute("name"))) {
				dbName = ele.getAttribute("value");
			}
		}
		return dbName;
	}

	/**
	 * For each of the three persistence files that exists, sets DBName and DSAdapter to dbType and
	 * StartDBServer to true for mysql and postgres or false for mssql, then rewrites the file
	 * indented. Files that are missing are skipped.
	 */
	private static void updatePersistenceConfFile() throws Exception {
		String separator = File.separator;
		String fileName, conf_path, tmpFilename;
		String[] persistFiles = {
				"persistence-configurations.xml",
				"persistence-configurations_as.xml",
		"persistence-configurations_ds.xml" };
		int fiLength = persistFiles.length;
		for (int j = 0; j < fiLength; j++) {
			tmpFilename = persistFiles[j];
			fileName = "";
			conf_path = serverDir + separator + "conf" + separator
			+ "Persistence" + separator;
			fileName = tmpFilename;
			File conf_file = new File(conf_path + fileName);
			if (conf_file.exists()) {
				DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();
				DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
				docBuilder.setEntityResolver(new EntityResolver() {
					public InputSource resolveEntity(String publicId,
							String systemId) {
						InputSource source = null;
						try {
							(new File("localhost.dtd")).createNewFile();
							source = new InputSource(new FileInputStream(
							"localhost.dtd"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						return source;
					}
				});
				Document doc = docBuilder.parse(new FileInputStream(conf_file));
				NodeList configList = doc.getElementsByTagName("configuration");

				Element ele;
				for (int i = 0; i < configList.getLength(); i++) {
					ele = (Element) configList.item(i);
					if ("DBName".equals(ele.getAttribute("name"))) {
						ele.setAttribute("value", dbType);
					} else if ("StartDBServer".equals(ele.getAttribute("name"))) {
						if ("mysql".equals(dbType) || "postgres".equals(dbType)) {
							ele.setAttribute("value", "true");
						} else if ("mssql".equals(dbType)) {
							ele.setAttribute("value", "false");
						}
					} else if ("DSAdapter".equals(ele.getAttribute("name"))) {
						ele.setAttribute("value", dbType);
					}
				}
				TransformerFactory transformerFactory = TransformerFactory
				.newInstance();
				Transformer transformer = transformerFactory.newTransformer();
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				StreamResult result = new StreamResult(conf_file);
				DOMSource source = new DOMSource(doc);
				// The transform writes back over the same file that was parsed, replacing its
				// contents.
				transformer.transform(source, result);

			}
		}
	}

	/**
	 * Backend switch for the "fw" context. For a mysql or postgres target, bin scripts are swapped
	 * with copies under bin/dbscript. Then, for every target, the configuration files are swapped
	 * by suffix, two XML files inside FirewallService.jar are swapped, and DBType is updated. The
	 * first exception is printed and skips every later step.
	 */
	private static void updateFirewallXmlConfFiles(String activeDB) {
		String newDBServer = dbType;
		String oldDBServer = activeDB;
		
		String bin_path = serverDir + separator + "bin" + separator;
		String dbs_path = serverDir + separator + "bin" + separator + "dbscript"+ separator;
		String home_conf = serverDir + separator + "conf" + separator;
		String server_conf = serverDir + separator + "server" + separator+ "conf" + separator;
		String lib_path = serverDir + separator + "lib" + separator;

		String la_path = serverDir + separator + "conf" + separator+ "LogAnalyzer" + separator;
		String fa_path = serverDir + separator + "conf" + separator+ "FirewallAnalyzer" + separator;

		try {
			if ("mysql".equals(newDBServer)) {
				// Rename the setCommonEnv file 
				renameDiffFolderFiles(bin_path, dbs_path, "setCommonEnv", newDBServer, "postgres", fileExt);

				//Rename the File in bin Folder 
				renameDiffFolderFiles(bin_path, dbs_path, "startDB",  newDBServer, "postgres", fileExt);
				renameDiffFolderFiles(bin_path, dbs_path, "stopDB",   newDBServer, "postgres", fileExt);
				renameDiffFolderFiles(bin_path, dbs_path, "UpdateManager",   newDBServer, "postgres", fileExt);

			} else if ("postgres".equals(newDBServer)) {
				// Rename the setCommonEnv file 
				renameDiffFolderFiles(bin_path, dbs_path, "setCommonEnv", newDBServer, "mysql", fileExt);
				
				//Rename the File in bin Folder 
				renameDiffFolderFiles(bin_path, dbs_path, "startDB",  newDBServer, "mysql", fileExt);
				renameDiffFolderFiles(bin_path, dbs_path, "stopDB",   newDBServer, "mysql", fileExt);
				renameDiffFolderFiles(bin_path, dbs_path, "UpdateManager",   newDBServer, "mysql", fileExt);
			}
			
			
			
			// Rename the wrapper.conf file  
			renameFile(oldDBServer,newDBServer,  server_conf+ "wrapper", ".conf");
			
			// Rename the Database_params file  
			renameFile(oldDBServer,newDBServer, home_conf+ "database_params", ".conf");
			
			//Rename the report-configuration file in LogAnalyzer in Conf folder
			renameFile(oldDBServer,newDBServer, la_path+"report-configuration", ".xml");
			
			//Rename the AdvancedSearch in FirewallAnalyzer in Conf folder
			renameFile(oldDBServer,newDBServer, fa_path+ "AdvancedSearch", ".xml");	
			
			//Rename the reportconfigurations in FirewallAnalyzer in Conf folder
			renameFile(oldDBServer,newDBServer, fa_path+ "reportconfigurations", ".xml");	
			
			//Rename the SearchGroups in FirewallAnalyzer in Conf folder
			renameFile(oldDBServer, newDBServer, fa_path+ "SearchGroups", ".xml");			
			
			//Rename the SearchViews in FirewallAnalyzer in Conf folder
			renameFile(oldDBServer, newDBServer, fa_path+ "SearchViews", ".xml");							
			String tempDir = serverDir + separator + "FirewallService";
			
			ArrayList fileList = new ArrayList();
			fileList.add(tempDir +separator+"conf" + separator + "DataManagement");
			fileList.add(tempDir +separator+"conf" + separator + "Autonumberfix");		
			
			updateJars(oldDBServer, newDBServer, fileList, lib_path+ "FirewallService.jar",tempDir);	
			
			updateDBTypeValue();
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Acts only when the target type's copy exists in dstDir: the current file moves out under
	 * moveDB's name and the copy takes its place. The renameTo results are not checked.
	 */
	private static void renameDiffFolderFiles(String srcDir, String dstDir, String fileName, String currentDB, String moveDB, String fileExt) throws Exception  {
		File currentFile, backupFile, moveFile;
		currentFile = new File(srcDir + fileName + fileExt);
		backupFile = new File(dstDir + fileName + "_" + currentDB + fileExt);	
		moveFile= new File(dstDir + fileName + "_" + moveDB + fileExt);		
		if (backupFile.exists()) {
			currentFile.renameTo(moveFile);
			backupFile.renameTo(currentFile);
			}	
	}
	
	/**
	 * Replaces the first DBType= line in conf/system_properties.conf with dbType. A missing file
	 * is reported by a printed exception, and the method returns true on every path.
	 */
	private static boolean updateDBTypeValue() {
		File sysFile;			
		String sysProp = serverDir + separator + "conf" + separator+ "system_properties.conf";
		FileOutputStream sysOutFile = null;
		try {
			sysFile = new File(sysProp);
			if(sysFile.exists()) {
				String sysProperties= readPropertyFile(sysProp);			
				sysProperties = sysProperties.replaceFirst("DBType=.*","DBType="+dbType);
				sysOutFile = new FileOutputStream(new File(sysProp));
				sysOutFile.write(sysProperties.getBytes());
				sysOutFile.close();
				return true;			
			}
			else {
				throw new Exception("system_properties.conf file not found");
			}
			
		}catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if(sysOutFile != null)sysOutFile.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * Runs bin/createDSN through cmd /c with "-DBType mssql"; it neither waits for the process nor
	 * reads its output.
	 */
	private static void configureODBCForBCP(){
		String[] odbcConnectStr = {"cmd", "/c", serverDir + separator + "bin" + separator + "createDSN", "-DBType", "mssql"};
		Process p;
		try {
			p = Runtime.getRuntime().exec(odbcConnectStr);			
			} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Backend switch outside the "fw" context: it swaps the run and setCommonEnv scripts,
	 * wrapper.conf, both report-configuration files and database_params.conf by suffix, then
	 * startDB and stopDB, then SysDataManagement.xml inside EventLogService.jar. The first
	 * exception is printed and skips the rest.
	 */
	private static void updateEventLogXmlConfFiles(String activeDB) {

		String newDBServer = dbType;
		String oldDBServer = activeDB;
		String bin_path = serverDir + separator + "bin" + separator;
		String conf_path = serverDir + separator + "conf" + separator;
		String la_path = serverDir + separator + "conf" + separator+ "LogAnalyzer" + separator;
		String sa_path = serverDir + separator + "conf" + separator+ "EventLogAnalyzer" + separator;
		String lib_path = serverDir + separator + "lib" + separator;
		String server_conf = serverDir + separator + "server" + separator+ "conf" + separator;
		try {

			renameFile(oldDBServer,newDBServer, bin_path+ "run", fileExt);
			renameFile(oldDBServer,newDBServer, bin_path+ "setCommonEnv", fileExt);
			renameFile(oldDBServer,newDBServer, server_conf+ "wrapper", ".conf");

			renameFile(oldDBServer,newDBServer, la_path+ "report-configuration", ".xml");
			renameFile(oldDBServer,newDBServer, sa_path+ "report-configuration", ".xml");

			renameFile(oldDBServer,newDBServer, conf_path + "database_params", ".conf");


			// Parking the old scripts first frees the base names; the new type's copies then move
			// in only if they exist, otherwise the base name stays absent.
			swapFile(oldDBServer, bin_path + "startDB", fileExt, true);
			swapFile(oldDBServer, bin_path + "stopDB", fileExt, true);
			swapFile(newDBServer, bin_path + "startDB", fileExt, false);
			swapFile(newDBServer, bin_path + "stopDB", fileExt, false);
			String tempDir = serverDir + separator + "EventLogService";	
			ArrayList fileList = new ArrayList();
			fileList.add(tempDir +separator+"conf" + separator + "SysDataManagement");	
			updateJars(oldDBServer, newDBServer, fileList, lib_path+ "EventLogService.jar",tempDir);

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}	

	// Moves the current file aside with the old DB suffix and activates the new DB's copy.
	private static void renameFile(String oldDBServer, String newDBServer,	String filePath, String fileExtension) throws Exception {
		// Example: old mysql, new postgres, path .../wrapper with .conf: wrapper.conf becomes
		// wrapper_mysql.conf, then wrapper_postgres.conf becomes wrapper.conf. If the new copy is
		// missing, the base name is left empty; renameTo failures are ignored.
		File fileObj = new File(filePath+ fileExtension);
		if (fileObj.exists()) {
			fileObj.renameTo(new File(filePath + "_"+ oldDBServer	+ fileExtension));
		}	
		
		fileObj = new File(filePath + "_"+ newDBServer	+ fileExtension);
		
		if (fileObj.exists()) {
			fileObj.renameTo(new File(filePath + fileExtension));
		}	
	}

	/**
	 * One half of renameFile, picked by the flag: true parks the base file under dbServer's
	 * suffix, false moves dbServer's copy onto the base name.
	 */
	private static void swapFile(String dbServer,String filePath, String fileExtension, boolean newDB) throws Exception {

		if (newDB) {
			File fileObj = new File(filePath + fileExtension);
			if (fileObj.exists()) {
				fileObj.renameTo(new File(filePath + "_" + dbServer	+ fileExtension));
			}
		}
		else {
			File fileObj = new File(filePath + "_" + dbServer+ fileExtension);
			if (fileObj.exists()) {
				fileObj.renameTo(new File(filePath + fileExtension));
			}
		}
	}

	/**
	 * Extracts the jar into tempDirPath, swaps each listed XML variant there, packs the directory
	 * back over the same jar, then deletes the directory with rd or rm and waits for it. The
	 * listed paths must lie under tempDirPath, for example
	 * .../FirewallService/conf/DataManagement, with .xml added. Nothing happens if the jar is
	 * absent.
	 */
	private static void updateJars(String oldDBServer, String newDBServer, ArrayList fileList, String jarPath, String tempDirPath) throws Exception{
		File jarFile = new File(jarPath);
		if (jarFile.exists()) {
			JarExtractor.extract(new File(jarPath), new File(tempDirPath));
			for(int i=0; i< fileList.size(); i++) {
				renameFile(oldDBServer,newDBServer, (String)fileList.get(i), ".xml");
			}
			JarCompressor.compress(new File(tempDirPath),
					new File(jarPath));
			if (isWindows) {
				Runtime.getRuntime().exec(new String[] {"cmd", "/c", "rd", "/s", "/q", tempDirPath}).waitFor();
			}
			else {
				Runtime.getRuntime().exec(new String[] {"rm", "-rf", tempDirPath}).waitFor();
			}
		}
	}

	/**
	 * Reads the Type attribute of the first Product element in the license XML under lib; any
	 * failure, including a missing file or element, leaves "Trial Edition".
	 */
	public static String getLicenseType(){
		String licenseType="Trial Edition";
		try {
			String separator = File.separator;
			String license_path = serverDir + separator + "lib" + separator+ "AdventNetLicense.xml";

			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(new FileInputStream(license_path));
			licenseType = ((Element)doc.getElementsByTagName("Product").item(0)).getAttribute("Type");
		} catch(Exception e ){
		}

		return licenseType;
	}

	/**
	 * Needs both bcp.exe and bcp.rll in serverDir/bin, but runs bin\bcp.exe relative to the
	 * working directory. An empty first output line from "bcp -?" produces the native-client
	 * message; an exception while running still returns "BCP OK".
	 */
	public static String checkBCPFiles(){
		String bcpError =  "BCP OK";
		String binDir = serverDir+File.separator+"bin"+File.separator;
		File bcpexe = new File(binDir+"bcp.exe");
		File bcprll = new File(binDir+"bcp.rll");
		if(bcpexe.exists() && bcprll.exists()){
			BufferedReader in = null;
			try{
				Process p = Runtime.getRuntime().exec("cmd /c bin\\bcp.exe -?");		 
				in = new BufferedReader(new InputStreamReader(p.getInputStream()));
				String bcpOut = in.readLine();
				if(bcpOut == null) {
					bcpError =  "You are trying to configure SQL Server 2005 or above version,\n to support the same please download and install the SQL Native Client.\n Cick on OK for further information";
				}
			} catch(Exception e){

			}finally{
				if(in != null){
					try{
						in.close();
					}catch(Exception e){}	
				}
			}
		}else{
			bcpError = "Please copy the bcp.exe and bcp.rll from the SQL Server \ninstallation to "+serverDir+"\\bin folder";
		}
		System.out.println("BCP Error..............:"+bcpError);
		return bcpError;
	}

	/**
	 * Runs a bcp queryout that writes query.out in the working directory in character mode, using
	 * -T with Windows authentication or -U/-P otherwise. The returned text is stdout joined
	 * without line breaks, and any failure gives "".
	 */
	private static String executeBCPQuery(String query){
		String output = "";
		String commandToExecute = "cmd /c bin\\bcp.exe \""+query+"\" queryout query.out -S "+dbBcpServerName+" -c";
		commandToExecute += isWindowsAuthentication ? " -T" : (" -U "+dbUserName+" -P \""+dbPassword+"\"");
		BufferedReader in = null;
		try{
			Process p = Runtime.getRuntime().exec(commandToExecute);		 
			in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line = "";
			while ((line = in.readLine()) != null) {
				output += line;
			}
		}catch(Exception e){		
		}finally{
			if(in != null){
				try{
					in.close();
				}catch(Exception e){}	
			}
		}

		return output;
	}

	/**
	 * Any bcp output that mentions "Named Pipes" yields the remote-connection advice; anything
	 * else counts as "BCP OK".
	 */
	public static String checkBCPQuery(){
		String queryOut = executeBCPQuery("select * from INFORMATION_SCHEMA.Tables");
		return queryOut.indexOf("Named Pipes") != -1 ? "Please enable the option Using both TCP/IP and named pipes in Remote Connections.\n For more information click on OK" : "BCP OK";
	}

	public static String getLanguague(){
		String language = "us_english";
		// bcp writes query.out to the working directory while the read below uses serverDir, so
		// both name the same file only when the process runs from serverDir.
		executeBCPQuery("select @@language");
		BufferedReader br = null;
		try{
			br = new BufferedReader(new FileReader(new File(serverDir+File.separator+"query.out")));
			if(br != null){
				// The first line of the output file is taken as the language; an empty file gives
				// null and a read failure keeps "us_english".
				language = br.readLine();
			}
		}catch(Exception e){

		}finally{
			if(br != null){
				try{
					br.close();
				}catch(Exception e){}
			}		
		}
		return language;
	}

	/**
	 * Creates a SQL Server login with a bracket-quoted name and a literal password, then adds it
	 * to the sysadmin role. executeQuery reports errors as returned text that is discarded here,
	 * so the second statement runs even if the first fails.
	 */
	public static void createUser(String newUser, String newPwd) {
		try {
			executeQuery("CREATE LOGIN [" + newUser.replace("]", "]]") + "] WITH PASSWORD=" + quoteLiteral(newPwd) + ", DEFAULT_LANGUAGE=us_english");		
			executeQuery("SP_ADDSRVROLEMEMBER " + quoteLiteral(newUser) + ", 'sysadmin'");			
		} catch (Exception e) {						
			e.printStackTrace();
		}	
	}	

}
