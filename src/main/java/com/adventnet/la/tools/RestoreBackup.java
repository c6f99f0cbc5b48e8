/*
 * Restores a database from a backup archive whose path is the single command-line argument. The
 * archive is unpacked into its own folder, and the build number recorded in backup_info.xml is
 * compared with the installed build. Only when they match does restoreDatabase run its fixed
 * sequence: disable foreign-key checks, set the report tables aside and empty every table, load
 * each extracted .sql file (as INSERT statements over JDBC, or with the bulk-copy tool), merge the
 * saved report rows back, re-enable the checks and remove the extracted files. The constructor
 * sets the connection settings, log writer, backup folder and database type, and every step shares
 * them; static fields carry the outcome to callers of the getters.
 */
package com.adventnet.la.tools;

import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.tools.update.installer.JarExtractor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.StringCharacterIterator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class RestoreBackup {
	private BufferedWriter logout 		= null;
	/**
	 * main sets this to true only after restoreDatabase returns. restoreDatabase itself sets it to
	 * false on both its success path and its failure path.
	 */
	private static boolean dataRestoreState 	= false;
	private static String  errString 	= "";
	/**
	 * Stays -1 until a restore completes, when it becomes 0. setErrorCode can overwrite it
	 * together with errString.
	 */
	private static int errorCode 	 	= -1;
	private static String dbType 		= "";
	private Connection con  		= null;
	/**
	 * Opened by name around the inserts of tables listed in scharTable when the server is SQL
	 * Server, and closed once each such file is loaded.
	 */
	private static String symmKeyName 	= "ZOHO_SYMM_KEY";
	private static String certificateName 	= "ZOHO_CERT";
	/**
	 * Chooses the branch in copyNativeSqls. At false, the report rows are merged back; at true,
	 * only SQLSTRING is copied over.
	 */
	private boolean isEventLog 		= false;

	private String separator		= File.separator;
	private String back_dir 		= "";
	/**
	 * Matches split table names made of a word, an underscore and 14 digits. For example,
	 * "Events_12345678901234" gives group 1 = "Events", which serves as the base table whose
	 * layout the split table copies.
	 */
	private Pattern splitTablesPattern	= null;
	private HashMap dbparams 		= new HashMap();
	private String dbserver 	 	= null;
	private String dbname 			= null;
	private String dbuser 			= null;
	private String dbpass 			= null;
	/**
	 * Column list of ReportBuildingBlock, built by deleteTableData and read by copyNativeSqls. It
	 * stays null if building that list failed.
	 */
	private String rbbColumns		= null;
	/**
	 * True only when the system property isWinAuthType is "true". The bulk-copy command then uses
	 * a trusted connection (-T) in place of a user and password.
	 */
	private boolean isWinAuthType = false;
	/**
	 * Tables whose .sql file holds INSERT statements; all other .sql files go through the
	 * bulk-copy tool.
	 */
	private List insertQueryTables;
	/**
	 * Its keys name the tables whose backup lines are encrypted and must be read through
	 * readLine's decrypting path.
	 */
	private Hashtable scharTable;
	private EncryptionAPI dec = null;
	private BackUp backup = null;

	//For Backing Reports
	private String[] backupTables				= {"RBBGraphOptions","ReportBuildingBlock","ReportBuildingBlockParams","ReportBuildingBlockGroup"};
	/**
	 * The tables that copyNativeSqls refills from their saved copies; the group table is only read
	 * there to remap ids.
	 */
	private String[] nativeTables				= {"RBBGraphOptions","ReportBuildingBlock","ReportBuildingBlockParams"};

	/**
	 * Every setup step shares one try block. If a step throws, the stack trace is printed and the
	 * fields set after that step keep their initial values.
	 */
	public RestoreBackup(String filename) {
		try {
			backup = new BackUp();
			insertQueryTables = backup.getInsertQueryTables();
			scharTable = backup.getSCharTable();
			dec = EncryptionAPI.getDecryptionObj();
			// The archive's own directory. For "/data/bk/full.zip" it is "/data/bk", and the
			// extracted files are written to and later deleted from here.
			back_dir = new File(filename).getAbsoluteFile().getParent();
			// Read from the persistence configuration. The code branches on "mysql", "mssql" and
			// "postgres".
			dbType = getActiveDBServer();
			splitTablesPattern = Pattern.compile("(\\w+)_\\d{14}");
			isWinAuthType = Boolean.getBoolean("isWinAuthType");

			if ("mssql".equals(dbType)) {
				// Host, database, user and password are only needed for the bulk-copy command
				// line, which is built only for SQL Server.
				setDBParams();
			}

			String logDir = System.getProperty("server.home")+File.separator+"logs";
			if( ! new File(logDir).exists()){
				new File(logDir).mkdirs();
			}
			// FileOutputStream is opened without append, so each run starts a fresh
			// RestoreBackup.log.
			logout= new BufferedWriter(new OutputStreamWriter(new FileOutputStream(System.getProperty("server.home") + File.separator + "logs" + File.separator + "RestoreBackup.log"),"UTF8")) ;
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
		}
	}

	/**
	 * Expects exactly one argument naming an existing file; anything else only prints a message. A
	 * build mismatch shuts the database down and exits with status 1 without touching any data.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length == 1 && new File(args[0]).isFile() ){		
			RestoreBackup rbkp = new RestoreBackup(args[0]);
			// Extraction has to come first, because backup_info.xml, which the build check reads,
			// comes out of the archive.
			rbkp.deCompressData(args[0]);
			if(rbkp.isBuildCompatible()){
				rbkp.restoreDatabase(args[0]);
				dataRestoreState = true;
			}
			else{
				ConnectionUtil.shutDownDB();
				System.exit(1);
			}
		}
		else{
			System.out.println( "File not found : "+((args.length==1)?args[0]:"" ));
		}
	}

	/**
	 * Fills the SQL Server connection values used on the bulk-copy command line. If no details are
	 * returned, those fields stay null.
	 */
	private void  setDBParams() throws Exception{
		dbparams = ChangeDBServer.getDBDetails("mssql");
		if ( dbparams != null ){
			dbserver = (String)dbparams.get("HOST");
			if (dbparams.get("INSTANCE") != null)
			{
				String instanceName = (String)dbparams.get("INSTANCE");
				// Produces the server\instance form. For example, HOST "db1" and INSTANCE
				// "SQLEXPRESS" give "db1\SQLEXPRESS" for the -S argument.
				dbserver = dbserver + "\\" + instanceName ;
			}
			dbname = (String)dbparams.get("DATABASE");
			dbuser = (String)dbparams.get("USER");
			dbpass = (String)dbparams.get("PASSWORD");
			// A missing password becomes "", so the argument array handed to Runtime.exec never
			// holds a null element.
			if( dbpass == null ) dbpass="";
		}
	}

	/**
	 * Compatible only on exact string equality, with only the backup's build number trimmed. Any
	 * exception, such as a missing file or element, is logged and leads to false.
	 */
	private boolean isBuildCompatible() throws Exception { 
		try
		{
			Hashtable build_info = getBuildInfo(back_dir+separator+"backup_info.xml");
			String backUpBuild = build_info.get("build_number").toString().trim();
			String installBuild = BackUp.getBuildNumber();

			if( backUpBuild.equals(installBuild) ) {
				return true;
			}
			else{
				System.out.println("Backup build "+backUpBuild+" is not compatible with installation build "+installBuild);
				logout.write("\nBackup build "+backUpBuild+"is not compatible with existing build "+installBuild+"\n");
			}
		}
		catch(Exception e)
		{
			logout.write("\nException while checking build compatibility "+e.getMessage());
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Any failure prints and logs the message, closes the log and calls System.exit(1). The order
	 * matters: checks are disabled before deletion, and the report merge runs after the load but
	 * before checks are re-enabled.
	 */
	private void restoreDatabase(String backup_file) throws Exception {
		try
		{
			System.out.println(" Working before getting connection ");

			con = ConnectionUtil.getConnection(dbType);
			// deleteTableData removes the names of existing saved report copies from this list,
			// which keeps those tables from being emptied.
			List tables = ConnectionUtil.getTableList();

			System.out.println("\n\nPlease wait ! Deleting table data in Progress..");
			System.out.println("0-----------------------50------------------------100(%)");
			// With foreign-key checks off, tables can be emptied in list order and reloaded before
			// the rows they reference.
			fkCheck(tables,false);

			Thread.sleep(4000);
			deleteTableData(tables);

			System.out.println("\n\nPlease wait ! Restoring in Progress...................");
			restoreTableData(tables);
			Thread.sleep(4000);
			copyNativeSqls();
			fkCheck(tables,true);
			System.out.println("\n deleting temp files.....");
			// Removes only the extracted .sql files and backup_info.xml, and moves
			// ConfigVersions.txt aside. The folder itself stays.
			deleteDir(new File(back_dir));
			
			errString = "Data restored successfully";
			errorCode = 0;
			dataRestoreState = false;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			dataRestoreState = false;
			System.out.println("Unable to restore database : "+e.getMessage());
			logout.write("\n"+e.getMessage()+"\n");

			if (logout != null) {
				logout.close();
			}
			System.exit(1);
		}
		finally
		{
			ConnectionUtil.shutDownDB();
			if ( logout != null ) {
				logout.close();
			}
			if ( con != null ) {
				con.close();
			}
		}
	}

	/**
	 * On SQL Server it remaps the saved report rows to the restored group ids, merges the saved
	 * and restored rows, renumbers the params and drops the work tables. With isEventLog set, it
	 * only copies SQLSTRING back by RBBNAME. Either way it finally inserts three migration flags
	 * and commits.
	 */
	private void copyNativeSqls() throws Exception{
		Statement stmt = null;
		try {

			stmt = con.createStatement();
			// the report copies (ReportBuildingBlock_tmp1) are made by deleteTableData's MSSQL branch only
			if(!isEventLog){
				if("mssql".equals(dbType)){
				// Joins on RBBGNAME between the restored groups and the saved copy of the old
				// groups. A saved row pointing at old group id 7 gets the id now held by the group
				// of the same name.
				stmt.execute("update ReportBuildingBlock_tmp1 set ReportBuildingBlock_tmp1.RBBGID=ReportBuildingBlockGroup.RBBGID from ReportBuildingBlockGroup, ReportBuildingBlockGroup_mssql where ReportBuildingBlockGroup.RBBGNAME=ReportBuildingBlockGroup_mssql.RBBGNAME and ReportBuildingBlock_tmp1.RBBGID=ReportBuildingBlockGroup_mssql.RBBGID");

				// ORDERID is left out of the copy, so the identity column of
				// ReportBuildingBlock_tmp1 gives the appended rows new values.
				rbbColumns = rbbColumns.replace("ORDERID,", "");
				stmt.execute("insert into ReportBuildingBlock_tmp1 ( "+rbbColumns+" ) select "+rbbColumns+" from ReportBuildingBlock_tmp");
				String newTable;
				for(int i=0; i<nativeTables.length ;i++){
					newTable = nativeTables[i]+"_"+dbType;
					if(nativeTables[i].equals("ReportBuildingBlock")){
						newTable =nativeTables[i]+"_tmp1";
						stmt.execute("insert into "+nativeTables[i] +" select * from "+newTable);
					}else if(nativeTables[i].equals("ReportBuildingBlockParams")){
						// The params from the saved copy and the restored table are merged in a
						// work table. An identity column then renumbers RBBPID from 1, so 3 saved
						// plus 2 restored rows get RBBPID 1 to 5 before the table is truncated and
						// reloaded.
						stmt.execute("CREATE TABLE ReportBuildingBlockParams_Temp ( \"RBBPID\" bigint DEFAULT NULL, \"RBBNAME\" nvarchar(250) NOT NULL, \"PARAMSQL\" ntext)");
						stmt.execute("insert into ReportBuildingBlockParams_Temp (RBBNAME,PARAMSQL) select RBBNAME,PARAMSQL from "+newTable);
						stmt.execute("insert into ReportBuildingBlockParams_Temp (RBBNAME,PARAMSQL) select RBBNAME,PARAMSQL from ReportBuildingBlockParams");
						stmt.execute("alter table ReportBuildingBlockParams_Temp ADD TEMPID bigint IDENTITY NOT NULL");
						stmt.execute("update ReportBuildingBlockParams_Temp SET RBBPID=TEMPID");
						stmt.execute("alter table ReportBuildingBlockParams_Temp DROP COLUMN TEMPID");
						stmt.execute("IF EXISTS(SELECT * FROM sysobjects WHERE name='ReportBuildingBlockParams') TRUNCATE TABLE ReportBuildingBlockParams");
						stmt.execute("INSERT INTO ReportBuildingBlockParams SELECT * FROM ReportBuildingBlockParams_Temp");
						stmt.execute("IF EXISTS(SELECT * FROM sysobjects WHERE name='ReportBuildingBlockParams_Temp') DROP TABLE ReportBuildingBlockParams_Temp");
					}else
					{
						stmt.execute("insert into "+nativeTables[i] +" select * from "+newTable);
					}
				}

				if("mssql".equals(dbType)){
					stmt.execute("IF EXISTS(select * from sysobjects where name='ReportBuildingBlock_tmp') DROP TABLE ReportBuildingBlock_tmp");
					stmt.execute("IF EXISTS(select * from sysobjects where name='ReportBuildingBlock_tmp1') DROP TABLE ReportBuildingBlock_tmp1");
				}else{
					stmt.execute("drop table if exists ReportBuildingBlock_tmp");
					stmt.execute("drop table if exists ReportBuildingBlock_tmp1");
				}
				}
			}else{
				if("mysql".equals(dbType) ){
					stmt.execute("update ReportBuildingBlock,ReportBuildingBlock_mysql set ReportBuildingBlock.SQLSTRING=ReportBuildingBlock_mysql.SQLSTRING where ReportBuildingBlock.RBBNAME=ReportBuildingBlock_mysql.RBBNAME");
					stmt.execute("drop table if exists ReportBuildingBlock_mysql");
				}
				else if ("mssql".equals(dbType) ){
					stmt.execute("update ReportBuildingBlock set ReportBuildingBlock.SQLSTRING=ReportBuildingBlock_mssql.SQLSTRING from ReportBuildingBlock,ReportBuildingBlock_mssql where ReportBuildingBlock.RBBNAME=ReportBuildingBlock_mssql.RBBNAME");
					stmt.execute("IF EXISTS(select * from sysobjects where name='ReportBuildingBlock_mssql') DROP TABLE ReportBuildingBlock_mssql");

					// Resets these timers to the epoch text; for the timer rows, this happens only
					// where the stored value is '0'.
					stmt.execute("update FAMetaTable set END_TIME='1970-01-01 00:00:00' where LOOKUP_TABLENAME=TABLE_NAME");
					stmt.execute("update DataManagementTiming set TIMESTAMP='1970-01-01 00:00:00' where TIMER_NAME in ('COMP_SYS_TIMER','EVT_HOUR_TIMER','SYS_HOUR_TIMER') and TIMESTAMP='0'");
				}
			}
			// Flags for the migrations to run after the restore
			stmt.execute("insert into SystemConfigurations values ('DatabaseMigration','true')");
			stmt.execute("insert into SystemConfigurations values ('regenerateSQL','true')");
			stmt.execute("insert into SystemConfigurations values ('ConfigVersionsMigration','true')");
			// Auto-commit was turned off by the earlier steps on this connection, so nothing here
			// lasts without this commit.
			con.commit();

		} catch (Exception e) {
			e.printStackTrace();
			logout.write("\n"+e.getMessage());
			// Rethrown so restoreDatabase reports the failure and exits.
			throw e;
		} finally {
			if(stmt != null) stmt.close();
		}
	}

	// This method is used to dump data from the backup file
	// to the database 
	private void restoreTableData(List tables) throws Exception 
	{
		// A comma-separated list of tables whose failed rows are skipped one by one. Entries are
		// not trimmed: "A, B,,C" gives "A", " B" and "C", so " B" never matches table "B".
		String tmp = System.getProperty("sdp.restore.error.ignoretables");
		Vector error_tables = null;
		if(tmp != null)
		{
			System.out.println("Error Tables : "+tmp);
			String[] tables_tmp = tmp.split(",");
			int size = tables_tmp.length;
			error_tables = new Vector(size);
			for(int i=0;i<size;i++)
			{
				if((tables_tmp[i].trim()).equals("")) continue;
				error_tables.add(tables_tmp[i]);
			}
		}

		Statement stmt = null;
		String header  = null;
		String line    = null;
		int i          = 0;
		int size       = 0;
		String fileName = null,tableName=null, file = null ;
		BufferedReader in  = null;
		FileOutputStream fos = null;

		try
		{	

			con.setAutoCommit(false);
			stmt = con.createStatement ();
			// Receives the bulk-copy tool's output. The stream is opened with append set to false,
			// so each run overwrites it.
			fos = new FileOutputStream(System.getProperty("server.home")+File.separator+"logs"+File.separator+"dbDump.log",false);

			System.out.println("0-----------------------50------------------------100(%)");

			size = tables.size();
			int div = Math.max(1, size/50);				// A progress mark is printed after every div files

			// Files are loaded in the order listFiles returns them, which File does not guarantee.
			File[] files = new File(back_dir).listFiles();
			for(i=0; i<files.length;i++)
			{
				fileName = files[i].getName();

				if(fileName.endsWith("_mysqlformat.sql")) continue;

				file = back_dir+File.separator+fileName;
				if(!new File(file).exists())
				{
					logout.write("\nFile not found : "+fileName );
					continue;
				}
				// Anything that is not a .sql file, such as backup_info.xml, is skipped.
				if(!fileName.endsWith(".sql"))continue;

				// The table name is the file name without its extension; "Events.sql" loads into
				// "Events".
				tableName = fileName.substring(0,fileName.lastIndexOf("."));				

				// In this format, the first line is a statement prefix, and each later line
				// becomes one statement when appended to it.
				if( insertQueryTables.contains( tableName ) ) 
				{				
					logout.write("\nDumping file "+fileName+" into table "+tableName+" using insert query syntax");
					in = new BufferedReader(new InputStreamReader(new FileInputStream(file),"UTF-8"));
					header = in.readLine();
					line = "";
					boolean encrypted = scharTable.containsKey(tableName);
					// Counted in characters of the rows read. A batch is sent once more than this
					// many have been queued.
					long buffer_size = 10240;	// Executing the queries in batch when the batch size reaches this buffer_size

					// An empty file has no prefix, so nothing is loaded and only the progress mark
					// is updated.
					if (header == null)
					{
						in.close();
						if((i+1)%div == 0) System.out.print("=");
						continue;
					} 				
				
					line = readLine(in,encrypted);
					
					long size_bytes = (line == null) ? 0 : line.length();
					Statement stmtSym = null;
					try {
						if (encrypted && "mssql".equals(dbType)) {
							stmtSym = con.createStatement();
							String query = "OPEN SYMMETRIC KEY " + symmKeyName + " DECRYPTION BY CERTIFICATE "
									+ certificateName;
							stmtSym.execute(query);
						}
						// Rows of tables on the ignore list run one at a time, so a failing row
						// only prints its error and the next row still runs.
						if (error_tables != null && error_tables.contains(tableName)) {
							if ("mssql".equals(dbType)) {
								// Query is not executed in batch order to continue the
								// process. Otherwise it will fail at executeBatch();
								while (line != null) {
									// Strips NUL characters and adds a newline. For SQL Server,
									// replaceCRTF then turns escaped tab, CR and LF sequences back
									// into real characters.
									line = replaceUnwantedChar(line);
									try {
										stmt.executeUpdate(header + replaceCRTF(line));
									} catch (Exception e) {
										// We do not have to printStackTrace for Errors while
										// Executing this table's Insert Query
										System.out.println("Error ignored = " + e.getMessage());
									}
									line = readLine(in,encrypted);
								}
							} else {
								while (line != null) {
									line = replaceUnwantedChar(line);
									try {
										// Drops the N prefix from string literals that follow a
										// comma for servers other than SQL Server.
										stmt.executeUpdate(header + line.replaceAll(", N'", ", '"));
									} catch (Exception e) {
										System.out.println("Error ignored = " + e.getMessage());
									}
									line = readLine(in, encrypted);
								}
							}
							con.commit();
						} else {
							if ("mssql".equals(dbType)) {
								while (line != null) {
									line = replaceUnwantedChar(line);
									stmt.addBatch(header + replaceCRTF(line));
									// The size is checked after queuing and includes the current
									// line. With 4000-character rows, the total reaches 12000 at
									// the third row, so a batch of three runs, is committed and
									// the count returns to 0.
									if (size_bytes > buffer_size) {
										stmt.executeBatch();
										con.commit();
										size_bytes = 0;
									}
									
									line = readLine(in,encrypted);
									if(line != null) size_bytes += line.length();
								}
							} else {
								while (line != null) {
									line = replaceUnwantedChar(line);
									stmt.addBatch(header + line.replaceAll(", N'", ", '"));
									if (size_bytes > buffer_size) {
										stmt.executeBatch();
										con.commit();
										size_bytes = 0;
									}
									
									line = readLine(in,encrypted);
									if(line != null) size_bytes += line.length();
								}
							}
						}
					} catch (Exception ex) {
						// A failure abandons the rest of this file. Statements already queued are
						// still sent below when size_bytes is above 0.
						logout.write("\nException while executing the query QUERY = " + header + line + ex);
					}finally {
						if (stmtSym != null) {
							stmtSym.close();
						}
					}
					
					// Sends the last partial batch. Ignore-list tables are skipped here because
					// their rows have already run one at a time.
					if((error_tables == null || !error_tables.contains(tableName))&& size_bytes > 0) {
						try {
							stmt.executeBatch();
							con.commit();
						} catch (Exception ex) {
							logout.write("\nException while executing the query QUERY = "+header + line + ex);
						}
					}
					// The key is closed after every encrypted file, and errors while closing are
					// ignored.
					if (encrypted && "mssql".equals(dbType)) {
						stmtSym = null;
						try {
							stmtSym = con.createStatement();
							String query = "CLOSE SYMMETRIC KEY " + symmKeyName;
							stmtSym.execute(query);
						} catch (Exception e) {
							// ignore exception
						} finally {
							if (stmtSym != null) {
								stmtSym.close();
							}
						}
					}
					in.close();
					if((i+1)%div == 0) System.out.print("=");
				}				
				else
				{  
					try
					{
						logout.write("\nDumping file "+fileName+" into table "+tableName+" using bcp.exe");
						// A split table such as "Events_12345678901234" may not exist yet, so it
						// is first created from its base table's definition.
						if(tableName.indexOf("_") != -1)
						{
							Matcher m = splitTablesPattern.matcher(tableName);
							if(m.matches())
							{
								String baseTableName = m.group(1);
								// Creating the split table from the base table's definition
								stmt.executeUpdate(constructQuery(tableName,baseTableName));

								logout.write("\nCreated splitted table "+ tableName);
							}
						}
						con.commit();
						String[] command = null;
						if(!isWinAuthType){
							// Field terminator |**|, row terminator |**|**| plus newline, rejected
							// rows to logs\datainerr.txt, character mode, identity values kept
							// (-E). The relative .\bin and .\logs paths resolve against the
							// working directory.
							command = new String[] {".\\bin\\bcp.exe", dbname+".dbo."+tableName, "in", back_dir+"\\"+fileName, "-S", dbserver, "-U", dbuser, "-P", dbpass, "-t", "|**|", "-r", "|**|**|\\n", "-e", ".\\logs\\datainerr.txt", "-c", "-E", "-q"};
						}else{
							command = new String[] {".\\bin\\bcp.exe", dbname+".dbo."+tableName, "in", back_dir+"\\"+fileName, "-S", dbserver, "-T", "-t", "|**|", "-r", "|**|**|\\n", "-e", ".\\logs\\datainerr.txt", "-c", "-E", "-q"};
						}
						fos.write(new String("Dumping to table "+tableName+"\n").getBytes());
						executeCommand(command,fos);
					}catch(Exception e){							
						// A failed table is logged and skipped, and the loop goes on to the next
						// file.
						logout.write("\nError while dumping table "+tableName+". I skip this and proceed further");
						e.printStackTrace();
					}
					if((i+1)%div == 0) System.out.print("=");					
				}
			}

			if ( stmt != null ) {
				stmt.close();
			}      
		} 
		catch (Exception e){
			logout.write("\n"+e);
			throw e;
		}
		finally
		{
			if(fos != null)
			{
				try{
					fos.close();
				}
				catch(Exception e){}
			}
		}
	}

	/**
	 * Encrypted files are read through EncryptionAPI.readEncryptedLine and each line is decrypted.
	 * At end of input null is returned without decrypting.
	 */
	private String readLine(BufferedReader in, boolean enc) throws IOException {
		String line = null;
		if (enc) {
			line = EncryptionAPI.readEncryptedLine(in);
			if (line != null) {
				line = dec.decryptLog(line);
			}
		} else {
			line = in.readLine();
		}
		return line;
	}

	/**
	 * Copies the child's standard output byte by byte into fos until it ends. Failures are logged
	 * and printed, not thrown.
	 */
	private void executeCommand(String[] command,FileOutputStream fos)throws Exception{

		BufferedReader in      = null;
		try {
			Process p = Runtime.getRuntime().exec(command);

			in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			int c;
			while ((c  = in.read()) != -1){
				fos.write(c);
			}
		}
		catch(Exception ex) {
			logout.write("\nError while executing query to import sql file into database");
			ex.printStackTrace();
		} finally {
			if(in != null) {
				try{
					in.close();
				}catch(Exception e) {}
			}
		}

	}

	/**
	 * Runtime.exec splits this single string on whitespace, so no argument inside it may contain a
	 * space.
	 */
	private void executeCommand(String command,FileOutputStream fos)throws Exception{

		BufferedReader in      = null;
		try {
			Process p = Runtime.getRuntime().exec(command);

			in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			int c;
			while ((c  = in.read()) != -1){
				fos.write(c);
			}
		}
		catch(Exception ex) {
			logout.write("\nError while executing query to import sql file into database");
			ex.printStackTrace();
		} finally {
			if(in != null) {
				try{
					in.close();
				}catch(Exception e) {}
			}
		}

	}

	/**
	 * Picks a schema by column text in the query: ",HOST_ID," wins over ",EVENTID,", and otherwise
	 * the syslog-style layout is used. Both commas are required, so a first or last column does
	 * not match. Other database types get "".
	 */
	private String getArchiveQuery(String tableName, String query) throws Exception {

		String archiveQuery = "";

		boolean hId = (query.indexOf(",HOST_ID,") != -1);
		boolean evtId = (query.indexOf(",EVENTID,") != -1);

		if( "mysql".equals(dbType) ) {
			if (hId) {
				archiveQuery = "CREATE TABLE IF NOT EXISTS `" + tableName + "` (`ELID` bigint(19) NOT NULL default '0',"
						+ "`HOST_ID` BIGINT NOT NULL default '', `TIMESTAMP` varchar(25) NOT NULL default '', `EVENTID` int(10) NOT NULL default '0',"
						+ " `SEVERITY` varchar(50) NOT NULL default '', `TYPE` varchar(50) NOT NULL default '', "
						+ "`SOURCE` varchar(100) NOT NULL default '', `MESSAGE` text, `SYSTEM_TIME` timestamp NOT NULL default CURRENT_TIMESTAMP on update CURRENT_TIMESTAMP)";
			} else if (evtId) {
				archiveQuery = "CREATE TABLE IF NOT EXISTS `" + tableName + "` (`HOST_NAME` varchar(75) NOT NULL default '',"
						+ " `TIMESTAMP` varchar(25) NOT NULL default '', `EVENTID` int(10) NOT NULL default '0',"
						+ " `SEVERITY` varchar(50) NOT NULL default '', `TYPE` varchar(50) NOT NULL default '',"
						+ " `SOURCE` varchar(100) NOT NULL default '', `MESSAGE` text, `SYSTEM_TIME` timestamp NOT NULL default CURRENT_TIMESTAMP on update CURRENT_TIMESTAMP)";
			} else {
				archiveQuery = "CREATE TABLE IF NOT EXISTS `"+tableName+"` (`HOST_NAME` varchar(75) NOT NULL default '',"
						+" `TIMESTAMP` varchar(25) NOT NULL default '', `SEVERITY` varchar(250) NOT NULL default '',"
						+" `FACILITY` varchar(250) NOT NULL default '', `SOURCE` varchar(250) NOT NULL default '',"
						+" `MESSAGE` varchar(250) default NULL, `SYSTEM_TIME` timestamp NOT NULL default CURRENT_TIMESTAMP on update CURRENT_TIMESTAMP)";
			}
		}

		else if("mssql".equals(dbType))
		{
			if (hId) {
				archiveQuery ="if not exists (select * from sysobjects where name='"+ tableName	+ "' and xtype='U') CREATE TABLE " 
						+ tableName + " (ELID bigint default '0' NOT NULL ,"
						+ " HOST_ID bigint DEFAULT  '0' NOT NULL , TIMESTAMP varchar(25) DEFAULT  '' NOT NULL ,"
						+ " EVENTID int DEFAULT  '0' NOT NULL , SEVERITY varchar (50) DEFAULT  '' NOT NULL ,"
						+ " TYPE varchar (50) DEFAULT  '' NOT NULL , SOURCE varchar (100) DEFAULT  '' NOT NULL ,"
						+ " MESSAGE varchar(8000)  ,"
						+ " SYSTEM_TIME DATETIME  DEFAULT  GETDATE() NOT NULL)";
			} else if (evtId) {
				archiveQuery = "if not exists (select * from sysobjects where name='"+tableName+"' and xtype='U')"
						+ " CREATE TABLE " + tableName
						+ " (HOST_NAME varchar (75) DEFAULT  '' NOT NULL,"
						+ " TIMESTAMP varchar (25) DEFAULT  '' NOT NULL,"
						+ " EVENTID int DEFAULT  '0' NOT NULL,"
						+ " SEVERITY varchar (50) DEFAULT  '' NOT NULL,"
						+ " TYPE varchar (50) DEFAULT  '' NOT NULL,"
						+ " SOURCE varchar (100) DEFAULT  '' NOT NULL,"
						+ " MESSAGE varchar(8000),"
						+ " SYSTEM_TIME DATETIME  DEFAULT  GETDATE() NOT NULL)";
			} else {
				archiveQuery ="if not exists (select * from sysobjects where name='"+tableName+"' and xtype='U') CREATE TABLE "+tableName
						+" (HOST_NAME varchar (75) DEFAULT  '' NOT NULL, TIMESTAMP varchar (25) DEFAULT  '' NOT NULL,"
						+" SEVERITY varchar (250) DEFAULT  '' NOT NULL, FACILITY varchar (250) DEFAULT  '' NOT NULL,"
						+" SOURCE varchar (250) DEFAULT  '' NOT NULL, MESSAGE varchar (8000),"
						+" SYSTEM_TIME DATETIME  DEFAULT  GETDATE() NOT NULL)";
			}
		
		}
		return archiveQuery;
	}

	/**
	 * On MySQL the split table copies the base with CREATE TABLE LIKE. On SQL Server a guarded
	 * CREATE TABLE is rebuilt from sp_columns and sp_helpindex, then passed to
	 * BackUp.handleMssqlKeys before use.
	 */
	private String constructQuery(String splitTable, String baseTable) throws Exception{
		Statement stmt1 =  null;
        Statement stmt2 =  null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
		String finalQuery = "";

		if( "mysql".equals(dbType) ) 
		{
			finalQuery = "create table if not exists "+splitTable+" like "+baseTable;
		}
		else if( "mssql".equals(dbType) ) 
		{
			StringBuffer resultQuery = new StringBuffer("");
			try
			{
				stmt1 = con.createStatement();
				rs1 = stmt1.executeQuery("exec sp_columns "+baseTable);
				resultQuery.append("if not exists (select * from sysobjects where name='"+splitTable+"' and xtype='U') BEGIN CREATE TABLE "+splitTable+" ( ");
				while(rs1.next())
				{
					String columnName = "";
					String columnType = "";
					String columnSize = "";
					String defaultValue = "";
					String nullable = "";	

					// sp_columns positions: 4 is the column name, 6 the type name, 7 the
					// precision, 11 the nullable flag and 13 the default.
					columnName = (String)rs1.getObject(4) +" ";
					columnType = (String)rs1.getObject(6) +" ";
					String lowerColumnType = columnType.toLowerCase();
					// Sizes are left off for int, datetime and ntext types. Name "MSG", type
					// "nvarchar", precision 250 and nullable 0 give "MSG nvarchar (250) NOT NULL,
					// ".
					if((lowerColumnType.indexOf("int") == -1) && (lowerColumnType.indexOf("datetime") == -1) && (lowerColumnType.indexOf("ntext") == -1))
					{
						columnSize = "("+ ((Integer)rs1.getObject(7)).intValue()+") ";
					}

					int tempInt =((Integer)rs1.getObject(11)).intValue();
					if(tempInt == 0)
					{
						nullable = "NOT NULL";
					}
					String tempStr = (String)rs1.getObject(13);
					if(tempStr != null)
					{
						defaultValue = "DEFAULT "+tempStr+" ";
					}
					resultQuery.append(columnName+columnType+columnSize+defaultValue+nullable+", ");
				}
				resultQuery.append(" ); ");
				stmt1.close();
				rs1.close();

				stmt2 = con.createStatement();
				rs2 = stmt2.executeQuery("exec sp_helpindex "+baseTable);
				while(rs2.next())
				{
					String indexName = "";
					String indexValue = "";

					indexName = (String)rs2.getObject(1);
					indexValue = (String)rs2.getObject(3);

					if(indexName.indexOf("PK") != -1)
					{
						// Each column ends in ", ", so placing the primary key just before " );"
						// yields valid column-list syntax.
						resultQuery.insert(resultQuery.indexOf(" );"), "PRIMARY KEY ("+indexValue+")");
					}
					else
					{
						// Other indexes keep their original names and follow the CREATE TABLE
						// inside the same BEGIN...END block.
						resultQuery.append( "CREATE INDEX " +indexName +" ON "+splitTable +" ( " +indexValue +" );");
					}
				}
				resultQuery.append(" END");
				stmt2.close();
				rs2.close();

			}
			catch(Exception e)
			{
				logout.write("\nException Executing the constructed SQL  ::  \n"+resultQuery);
				throw e;
			} finally {
				try {
					if (stmt1 != null){
						stmt1.close();
					}
					if (stmt2 != null){
						stmt2.close();
					}
					if(rs1 != null){
						rs1.close();
					}
					if (rs2 != null){
						rs2.close();
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			backup.handleMssqlKeys(resultQuery);
			logout.write("\n" + resultQuery+"\n");
			finalQuery = resultQuery.toString();
		}
		return finalQuery;
	}

	/**
	 * The patterns match a backslash followed by t, r or n, so the four characters a, \, t, b
	 * become a, tab, b. Errors leave the text as it was.
	 */
	private String replaceCRTF(String data) throws Exception
	{
		try {
			data = data.replaceAll("\\\\t", "\t");
			data = data.replaceAll("\\\\r", "\r");
			data = data.replaceAll("\\\\n", "\n");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	private void deleteDir(File file) throws Exception{
		File[] files = file.listFiles();

		for(int i = 0; i < files.length; i++ ) {

			// Any name with ".sql" after its first character is deleted, including "a.sql.bak"; a
			// bare ".sql" is kept.
			if(files[i].getName().indexOf(".sql") > 0){
				files[i].delete();
			}
			else if(files[i].getName().equals("backup_info.xml")){
				files[i].delete();
			}
			else if(files[i].getName().equals("ConfigVersions.txt")){

				String defaultBkupDir =System.getProperty("server.home")+separator+"ConfigVersionsBackup";
				File configVersionsFile = new File(defaultBkupDir);
				if( ! configVersionsFile.exists()){
					configVersionsFile.mkdirs();
				}

				String defaultConfigVersionsBkupfile =defaultBkupDir+separator+"ConfigVersions.txt";
				// An existing ConfigVersions.txt in the installation folder is never overwritten.
				// The extracted copy is deleted only after it has been copied there.
				if(! new File(defaultConfigVersionsBkupfile).exists())
				{
					try{
						File srcFile = files[i];
						File dstFile = new File(defaultConfigVersionsBkupfile);
						if(dstFile.createNewFile()){
							InputStream in = new FileInputStream(srcFile);
							OutputStream out = new FileOutputStream(dstFile);
							byte[] buf = new byte[1024];
							int len;
							while ((len = in.read(buf)) > 0){
								out.write(buf, 0, len);
							}
							in.close();
							out.close();
							srcFile.delete();
						}else{
							logout.write("can't create file under installation directory..");
						}
					}
					catch(Exception ee){ee.printStackTrace();}
				}
				else{
					logout.write("As ConfigVersions file exists...Restoring backup from the installation directory itself...");
				}
			}
		}
	}

	/**
	 * Switches foreign-key enforcement for MySQL, SQL Server and PostgreSQL; other types are left
	 * unchanged. Errors are logged, not thrown, so the restore carries on either way.
	 */
	private void fkCheck(List tables,boolean enable) throws Exception{
		Statement stmt = null;
		logout.write("\nFK Check "+enable+"\n");
		try{
			stmt = con.createStatement();
			if ("mysql".equals(dbType)) {
				if (enable) {
					stmt.execute("set SESSION FOREIGN_KEY_CHECKS = 1");
				} else {
					stmt.execute("set SESSION FOREIGN_KEY_CHECKS = 0");
				}
			} else if ("mssql".equals(dbType)) {
				String keyword = enable ? " CHECK":" NOCHECK";
				stmt.executeUpdate("exec sp_MSforeachtable 'ALTER TABLE ? "+keyword+" CONSTRAINT ALL'");
			} else if ("postgres".equals(dbType)) {
				// The replica role stops triggers from firing, including those that enforce
				// foreign keys in PostgreSQL.
				stmt.execute("set session_replication_role = " + (enable ? "default" : "replica"));
			}
		}catch (Exception e) {
			logout.write("\nException while enable/disable Foreign keys\n"+e.getMessage()+"\n");
		} finally {
			if (stmt != null) stmt.close();
		}
	}

	//Creating copies of the report tables if not exists, then deleting the data of all tables

	private void deleteTableData(List deleteTablesList) throws Exception 
	{

		String str = null;

		Statement stmt = null;

		boolean flag = false;

		try {
			// Auto-commit stays off from here on, so the copies and deletes only take effect at
			// the commit below.
			con.setAutoCommit(false);
			stmt = con.createStatement();
			try {
				for (int i = 0; i < backupTables.length; i++) {
					String newTable = backupTables[i] + "_" + dbType;
					// A saved copy from an earlier run is kept. Taking it off the list also stops
					// the delete loop below from emptying it.
					if (deleteTablesList.contains(newTable)) {
						deleteTablesList.remove(newTable);
						logout.write("\nDatabase already has " + newTable
								+ " table. So i keep them intact\n");
					} else {
						if ("mssql".equals(dbType)) {
							stmt.execute("if not exists (select * from sysobjects where name='"+ newTable+ "' and xtype='U') select * into " + newTable+ " from " + backupTables[i]);
						} else if ("mysql".equals(dbType)) {
							stmt.execute("create table if not exists "+ newTable + " like "+ backupTables[i]);
							stmt.execute("insert into " + newTable + " (select * from "+backupTables[i] + ")");
						}
					}
				}

			} catch (Exception e) {
				logout.write("Error while creating _mssql tables: "+ e.getMessage());
				e.printStackTrace();
			}

			// the report copies use MSSQL's identity insert; a failed statement would end a PostgreSQL transaction
			if("mssql".equals(dbType)) try{
				String query1 = constructQuery("ReportBuildingBlock_tmp","ReportBuildingBlock");
				// constructQuery writes the column as " ORDERID bigint ", so this exact text is
				// turned into an identity column.
				query1 = query1.replace(" ORDERID bigint "," ORDERID bigint identity ");
				stmt.executeUpdate(query1);

				String query = constructQuery("ReportBuildingBlock_tmp1","ReportBuildingBlock");		
				query = query.replace(" ORDERID bigint "," ORDERID bigint identity ");
				stmt.executeUpdate(query);

				// Column names come back in ColumnDetails row order, which the LinkedHashMap
				// keeps. For example, "RBBID,RBBNAME,ORDERID" is joined in that order.
				HashMap metadata = getMetaData("ReportBuildingBlock");
				String selectCol=null;
				Iterator iter  = metadata.keySet().iterator();
				while(iter.hasNext()){
					if(selectCol !=null){
						selectCol =selectCol+","+iter.next();
					}else{
						selectCol =(String)iter.next();
					}
				}

				// Identity insert lets the saved ORDERID values go in unchanged. The select *
				// relies on the saved copy having its columns in the same order as that list.
				stmt.execute("SET IDENTITY_INSERT ReportBuildingBlock_tmp1 on");

				stmt.execute("insert into ReportBuildingBlock_tmp1 ( "+selectCol+" ) select * from ReportBuildingBlock_mssql");

				stmt.execute("SET IDENTITY_INSERT ReportBuildingBlock_tmp1 off");

				rbbColumns = selectCol;
			}
			catch (Exception e){
				logout.write("\nException while creating or inserting data into ReportBuildingBlock_tmp1 table : "+ e.getMessage());
			}


			int size = deleteTablesList.size();
			int divider = Math.max(1, size/50);				// A progress mark is printed after every divider tables
			// Tables are emptied from the end of the list backwards. With 120 tables the divider
			// is 2, so a mark is printed at every even index.
			for (int i = size - 1; i >= 0; i--) 
			{
				if((i)%divider == 0) System.out.print("=");

				str = "delete from " + deleteTablesList.get(i);

				logout.write("Deleting table " +deleteTablesList.get(i) +" \n");
				try {
					stmt.executeUpdate(str);
				} catch (SQLException e) {
					logout.write(e.getMessage() + " : " + str + "\n");
					flag = true;
				}
			}

			con.commit();
			if (flag) {
				System.out.println("Error occured while deletion of all table");
				System.out.println(" data please see the error log");
			}
		} 
		catch (Exception e) {
			// Errors here are only logged, so restoreDatabase still goes on to load the data.
			logout.write("\n"+e);
		} 
		finally {

			if (stmt != null) stmt.close();
		}
	}

	/**
	 * Reads the first element of each of four tags; a missing tag throws, which isBuildCompatible
	 * reports as incompatible.
	 */
	private Hashtable getBuildInfo(String backup_info) throws Exception 
	{
		Hashtable hash = new Hashtable(4);
		if(new File(backup_info).isFile())
		{

			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			// The backup file comes from outside, so external entities are not resolved
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(backup_info);

			NodeList nodelist = doc.getElementsByTagName("backup-date");
			System.out.println("");
			System.out.println("*************************************************************");
			System.out.println("\t Backpup data  : " + nodelist.item(0).getFirstChild().getNodeValue());
			hash.put("backup_date",nodelist.item(0).getFirstChild().getNodeValue());

			nodelist = doc.getElementsByTagName("database");
			System.out.println("\t Database name : " + nodelist.item(0).getFirstChild().getNodeValue());
			hash.put("database",nodelist.item(0).getFirstChild().getNodeValue());

			nodelist = doc.getElementsByTagName("number-of-table");
			System.out.println("\t Total Tables  : " + nodelist.item(0).getFirstChild().getNodeValue());
			hash.put("no_of_tables",nodelist.item(0).getFirstChild().getNodeValue());

			nodelist = doc.getElementsByTagName("build-number");
			System.out.println("\t Build Number  : " + nodelist.item(0).getFirstChild().getNodeValue());
			hash.put("build_number",nodelist.item(0).getFirstChild().getNodeValue());

			System.out.println("*************************************************************");
			System.out.println("");
		}
		else{
			throw new Exception("backup-info.xml not found : "+backup_info);
		}
		return hash;
	}

	private String getActiveDBServer() throws Exception
	{
		String separator  = File.separator ;
		String conf_path = System.getProperty("server.home") + separator + "conf" + separator;
		conf_path = conf_path +  "Persistence"+separator+"persistence-configurations.xml";

		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
		// Any external DTD is swapped for a local file named localhost.dtd in the working
		// directory. The file is created empty if absent, so the configuration parses without
		// reaching the DTD's source.
		docBuilder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId)
			{
				try{
					new File("localhost.dtd").createNewFile();
					return new InputSource(new FileInputStream("localhost.dtd"));
				}
				catch(Exception e){
					e.printStackTrace();
				}
				return null;
			}				
		});
		Document doc = docBuilder.parse(new FileInputStream(conf_path));
		NodeList configList = doc.getElementsByTagName("configuration");
		String dbName = "";
		// When several configuration elements are named DBName, the last one wins; with none, ""
		// is returned.
		for(int i=0;i<configList.getLength();i++){
			Element ele = (Element)configList.item(i);
			if("DBName".equals(ele.getAttribute("name"))){
				dbName = ele.getAttribute("value");
			}
		}
		return dbName;
	}
	/**
	 * Drops NUL characters and adds a trailing newline. "ab", NUL, "c" becomes "abc\n", and an
	 * empty string becomes "\n".
	 */
	private static String replaceUnwantedChar(String data) {
		StringBuffer buffer = new StringBuffer();
		try {
			StringCharacterIterator iterator = new StringCharacterIterator(data);
			char character =  iterator.current();
			while (character != StringCharacterIterator.DONE) {
				if (character != (char) 0) {
					buffer.append(character);
				}
				character = iterator.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		buffer.append("\n");
		return buffer.toString();
	}

	private void deCompressData(String filename) throws Exception{

		logout.write("\nExtracting backup file");
		File backupFile = new File(filename);
		System.out.println("Please wait extracting backup file");
		// back_dir is the archive's parent, so this normally exists already and the call changes
		// nothing.
		new File(back_dir).mkdir();
		JarExtractor.extract(backupFile, new File(back_dir));

	}


	public static boolean isDataRestored(){	return dataRestoreState;}

	public static String getErrorString(){return errString;}

	public static int getErrorCode(){return errorCode;}

	public static void setErrorCode(int ec,String es) {	errorCode = ec;	errString = es;}

	private HashMap getMetaData(String table_name)
	{
		// Maps each column name to its MAX_SIZE text in row order. The map stays empty on any
		// error or an unknown table, and deleteTableData's column list then fails.
		HashMap hash = new LinkedHashMap();
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			stmt = con.prepareStatement("SELECT TABLE_ID FROM TableDetails where TABLE_NAME = '"+table_name+"'");

			rs = stmt.executeQuery();
			if ( rs.next() )
			{
				String tableId = rs.getString(1);
				rs.close();
				stmt.close();
				stmt = con.prepareStatement("SELECT COLUMN_NAME, MAX_SIZE FROM ColumnDetails where TABLE_ID = '"+tableId+"'");				
				rs = stmt.executeQuery();
				while ( rs.next() )
				{
					hash.put(rs.getString(1),rs.getString(2));					
				}
			}
		}
		catch (Exception e) {

		}
		finally
		{
			if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
			if( rs != null ) try{ rs.close();}catch(Exception e){}
		}
		return hash;
	}

}
