/*
 * Loads delimited data files into database tables. It uses PostgreSQL COPY through the driver's
 * CopyManager, or the MSSQL bcp command-line tool, depending on the database type read from the DB
 * params file. A singleton built at class load parses that file into static settings (server,
 * port, database, credentials, auth mode), and every bcp command builder reads those settings
 * afterwards. The MSSQL loaders spawn bcp processes and scan or drain their output, some on
 * background threads that also delete the data file when no error string appears. It also offers a
 * bcp self-test, a bulk deactivation of polled data by ID range, and a command-line entry point.
 */
package com.me.opmanager.server.util;

import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.opmanager.server.audit.DataCollectionAudit;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.me.opmanager.server.util.RelationalMailServer;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.opm.util.DBParamsParser;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.postgresql.copy.CopyManager;
import org.postgresql.core.BaseConnection;

/**
 * All state is static, so the singleton and any extra instance built by main share the same
 * settings, and the latest init overwrites them.
 */
public class DBDumpUtil {

    /**
     * init replaces this default with BULKCOPY_COLUMN_SEPERATOR or "^", so "," survives only when
     * init throws before reaching that step.
     */
    public static String COLUMN_SEPERATOR = ",";
    /**
     * Default row terminator used by main: "\r\n" when os.name contains "windows" in any case,
     * otherwise "\n".
     */
    public static final String ROW_SEPERATOR = System
            .getProperty("os.name")
            .toLowerCase()
            .contains("windows") ? "\r\n" : "\n";
    public static final String LOADDATAPREFIX = "LOAD DATA LOCAL INFILE ";
    public static final String FIELDS = " FIELDS TERMINATED BY ";
    public static final String ROWS = " LINES TERMINATED BY ";
    public static final String INTOTABLE = " INTO TABLE ";
    public static final String POSTGRESQL = "POSTGRESQL";
    public static final String MSSQL = "MSSQL";
    public static final String PROPERTY_SEPERATOR = "#opmpp#";
    public static final String PROPERTY_COLUMN_SEPERATOR = "#opmp#";

    private static DBDumpUtil dbDumpUtilOne = null;
    private static String cmdToExec = "cmd /c";
    /**
     * True when the JDBC URL contains "Domain="; it makes every bcp command use the trusted -T
     * switch instead of -U/-P credentials.
     */
    private static boolean isWinAuthType = false;
    /**
     * Host part of the JDBC URL, later suffixed with the file separator and the instance name when
     * the instance is non-null; passed to bcp as -S.
     */
    private static String serverName = "";
    private static int dbPort = -1;
    private static String dbName = "";
    private static String userName = "";
    private static String password = "";
    private static String instanceName = "";
    /**
     * Once any reader thread sets this, no later missing-bcp line raises another event or mail for
     * the rest of the run.
     */
    private static volatile boolean is_no_BCP_alert_raised = false;
    private static String databaseType = "";
    /**
     * Set only by main; it routes logging to stdout/stderr, suppresses the missing-bcp alert and
     * drops the -r row terminator from bcp commands.
     */
    private static boolean isStandAloneDump = false;

    static {
        // Built at class load, so the params file is parsed before any caller can reach the
        // instance.
        dbDumpUtilOne = new DBDumpUtil();
    }

    public static DBDumpUtil getInstance() {
        return dbDumpUtilOne;
    }

    /**
     * Each construction re-runs init, which re-reads the params file and overwrites the shared
     * static settings.
     */
    private DBDumpUtil() {
        init();
    }

    private void init() {
        try {
            final File paramsFile = new File(FileConstants.DBPARAMS_CONF);
            DBParamsParser params = DBParamsParser.getInstance(paramsFile);
            databaseType = params.getDatabaseName();
            instanceName = params.getInstanceName();
            userName = params.getUserName();
            password = params.getPassword();
            dbPort = params.getPort();
            String url = params.getURL();

            String parameters[] = url.split("/");
            serverName = parameters[2];
            if (serverName.contains(":")) {
                String[] splitparam = serverName.split(":");
                serverName = splitparam[0];
            }
            // Dropping everything after the first ";" turns "db;Domain=X" into "db".
            String dbarument[] = parameters[3].split(";");
            dbName = dbarument[0];

            // The match is case-sensitive, so only the exact text "Domain=" switches on Windows
            // authentication.
            if (url.indexOf("Domain=") != -1) {
                isWinAuthType = true;
            }
            else {
                isWinAuthType = false;
            }

            // Column separator for bulk copy files, configurable through BULKCOPY_COLUMN_SEPERATOR
            if (NmsUtil.getParameter("BULKCOPY_COLUMN_SEPERATOR") != null) {
                COLUMN_SEPERATOR = NmsUtil.getParameter("BULKCOPY_COLUMN_SEPERATOR");
            }
            else {
                COLUMN_SEPERATOR = "^";
            }
        }
        catch (Exception x) {
            // Failures are only printed: fields keep whatever was assigned before the exception,
            // and the steps below still run.
            x.printStackTrace();
        }
        // With host "db01" and instance "INST" on Windows this yields "db01\INST"; a null instance
        // leaves the host unchanged.
        serverName = instanceName == null ? serverName : serverName
                + File.separator + instanceName;
        // An empty string keeps the non-Windows-auth command builders from appending the text
        // "null" after -P.
        if (password == null) {
            password = "";
        }
        String osName = System.getProperty("os.name");
        // OS names containing "95" or "98" switch the shell prefix to command.com.
        if ((osName.indexOf("95") >= 0) || (osName.indexOf("98") >= 0)) {
            cmdToExec = "command.com /c ";
        }
    }

        /**
         * Loads an archive file with PostgreSQL COPY or bcp, records the row count with the audit
         * for the probe and lookup table, and reports whether any rows arrived.
         */
        public boolean dumpArchiveDataToDB(
                String dataFileName, String tableName, String lookupTableName, String probeID)
                throws Exception {
           
            int rowsUpdated = 0;
                // Every type other than POSTGRESQL, not only MSSQL, is loaded through bcp.
                if (databaseType.equals(POSTGRESQL)) {
                        rowsUpdated = loadPGSQLArchive(dataFileName, tableName);
                }
               else {
                        rowsUpdated = loadMSSQLArchive(dataFileName, tableName);
                }
                // This point is reached only when the loader returns normally; loader exceptions
                // propagate before anything is audited or logged.
                DataCollectionAudit.getInstance().addDiagnosticsFileRowDetails(probeID, lookupTableName, rowsUpdated);
                DistributedLogManager.archive.log("ARCHIVE PROCESSING : Archive data file : "+ dataFileName +" with "+rowsUpdated+" number of rows dumped into CS archive table : "+ tableName, 2);
           
                // A load of zero rows counts as not dumped even when no error occurred.
                boolean dumped = (rowsUpdated != 0);
                return dumped;
        }
	
		/**
		 * Streams the file into the table with a plain COPY, so the file must be in PostgreSQL's
		 * default text format (tab-delimited, \N for null).
		 */
		private int loadPGSQLArchive(String dataFileName, String tableName) throws Exception { 
			FileInputStream filestream = null;
	        try{
				filestream = new FileInputStream(dataFileName);
				// The cast works only for a PostgreSQL driver connection; anything else throws
				// ClassCastException, which the catch turns into the generic failure.
				CopyManager cm = new CopyManager((BaseConnection)getConnection());
				// copyIn returns the row count as a long, narrowed here to int.
				return (int)cm.copyIn("COPY " + tableName + " FROM STDIN", filestream);
			}
			catch(Exception e) {
				// Every failure, including a missing file or a rejected row, surfaces with this
				// same message; the underlying exception is not attached.
				throw new Exception("Dump Failed : Exception occured during bulk copy");
			}
			finally{
				if(filestream != null){
					try{
						filestream.close();
					}
					catch(IOException e){}
				}
			}
		}
		

    /**
     * Runs the archive bcp command and parses its stdout for the copied-row count; a bcp error
     * line becomes an exception.
     */
    private int loadMSSQLArchive(String dataFileName, String tableName)
            throws Exception {
        int rowsUpdated = 0;
        BufferedReader in = null;
        String command = getBCPCommand(dataFileName, tableName);
        // The greedy pattern replaces everything from " -P " up to the last " -b" with asterisks
        // so the logged command hides the password; trusted-auth commands have no -P and are
        // logged unchanged.
        DistributedLogManager.archive.log("Executing : "+command.replaceAll(" -P .* -b", " -P ***** -b"), 2);
        Process p = Runtime.getRuntime().exec(command);
        try {
            in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String c = null;
            // A line such as "2500 rows copied." yields 2500.
            Pattern pattern = Pattern.compile("([\\d]+) rows copied");
            Matcher m = null;
            while ((c = in.readLine()) != null) {
                DistributedLogManager.archive.log(c+System.getProperty("line.separator"), 2);
                // The remaining output is drained into the log before throwing, so the whole bcp
                // report is kept.
                if(c.contains("Error =")) {
                	while ((c = in.readLine()) != null) {
                		DistributedLogManager.archive.log(c+System.getProperty("line.separator"), 2);
                	}
                	throw new Exception("Dump Failed : Bcp Encountered error Strings ");
                }
                m = pattern.matcher(c);
                // Each match overwrites the count, so the last "rows copied" line wins.
                if (m.find()) {
                    rowsUpdated = Integer.parseInt(m.group(1));
                }
            }
        }
        catch (IOException ioex) {
            // A read failure is only printed, and the method returns the count parsed so far.
            ioex.printStackTrace();
        }
        finally {
        	if (in != null) {
				try {
					in.close();
				}
				catch (Exception e) {
				}
			}
        	if(p != null)
        		p.destroy();
        }
        return rowsUpdated;
    }

    /**
     * Example result: <BCP_EXE> db.dbo.T in "file" -S db01\INST,1433 -U u -P p -b 1000 -h
     * "TABLOCK" -a 65535 -c, meaning 1000-row batches, a table lock hint, packet size 65535 and
     * character mode.
     */
    private String getBCPCommand(String dataFileName, String tableName) {
        StringBuilder cmd = new StringBuilder(FileConstants.BCP_EXE+" ");
        cmd.append(dbName).append(".dbo.").append(tableName).append(" in \"")
        .append(dataFileName).append("\" -S ").append(serverName).append(",")
        .append(dbPort);
        if(isWinAuthType) {
            cmd.append(" -T ").append(" -b 1000 -h \"TABLOCK\" -a 65535 -c");
        }
        else {
        	cmd.append(" -U ").append(userName).append(" -P ").append(password)
            .append(" -b 1000 -h \"TABLOCK\" -a 65535 -c");
        }
        return cmd.toString();
    }

    /**
     * Loads the Data into the specified Table through Bulk Copy.
     * @param filePath FilePath Location from where the Datas will be loaded into tables.
     * @param tableName isLoaded table name
     * @param fieldTerm Field delimiter.
     * @param fmtFile format file which contains metadata of the file to be loaded into table.
     * @return isloaded
     */
    public boolean loadDataFromFile(String filePath, String tableName, String fieldTerm, String rowTerm, String fmtFile,
    		String errFile) {
    	// Same as the longer overload with deleteFile set to true, so the data file is removed
    	// after a load judged successful.
    	return loadDataFromFile(filePath, tableName, fieldTerm, rowTerm, fmtFile, errFile, true);
    }
    /**
     * Loads the Data into the specified Table through Bulk Copy.
     * @param filePath FilePath Location from where the Datas will be loaded into tables.
     * @param tableName isLoaded table name
     * @param fieldTerm Field delimiter.
     * @param fmtFile format file which contains metadata of the file to be loaded into table.
     * @return isloaded
     */
    public boolean loadDataFromFile(String filePath, String tableName,
            String fieldTerm,String rowTerm, String fmtFile, String errFile, boolean deleteFile) {
        boolean isloaded = false;
        OpManagerLogger.printLog(4, "Debug ::: FilePath : "+filePath+" | tableName : "+tableName);
        // The comparisons are exact and case-sensitive; any other database type returns false
        // without loading anything.
        if (databaseType.equals(POSTGRESQL)) {
            isloaded = loadPSqlTable(filePath, tableName,
                    fieldTerm, deleteFile);
        }
        else if (databaseType.equals(MSSQL)) {
            isloaded = loadMSSqlTable(filePath, tableName,
                    fieldTerm, rowTerm, fmtFile, errFile, deleteFile);
        }
        return isloaded;
    }

	/**
	 * Copies the file into the table with the given delimiter; the row terminator, format file and
	 * error file are not used for PostgreSQL.
	 */
	private boolean loadPSqlTable(String filePath, String tableName, String fieldTerm, boolean deleteFile) {
        FileReader filereader = null;
        boolean err = false;
        try {
        filereader = new FileReader(filePath);
        CopyManager cm = new CopyManager((BaseConnection)getConnection());
        // PostgreSQL requires the COPY delimiter to be a single one-byte character, so a separator
        // like "^" works but a multi-character one makes COPY fail.
        cm.copyIn("COPY " + tableName + " FROM STDIN WITH DELIMITER '" + fieldTerm + "'", filereader);
        if (isStandAloneDump) {
            System.out.println("DBDumpUtil.loadPSqlTable Loaded Table :"
                    + tableName);
        }
        else {
            OpManagerLogger.SQLLOG.log(	"DBDumpUtil.loadPSqlTable Loaded Table :"
                            + tableName + ". FileName: " + filePath, 1);
        }
        return true;
        }
        catch (Exception nex) {
            nex.printStackTrace();
            err = true;
            OpManagerLogger.SQLLOG
                    .log(" Exception while Loading Table"
                            + tableName + " exception is "+
                            nex.getMessage(), 1);
           return false;
        }
        finally {
            if (filereader != null) {
                try {
                	filereader.close();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The file is deleted only when no exception occurred; this runs after the try block's
            // return value is already fixed.
            if(!err && deleteFile) {
                deleteFile(filePath); 
            }
        }
    }

	/**
	 * Uses the pooled connection when a pool instance exists, and otherwise opens a fresh one
	 * through createConnection.
	 */
	private Connection getConnection() {
        Connection connection = ConnectionPool.getInstance() != null ? ConnectionPool.getInstance().getConnection() : createConnection();
        return connection;
	}

    /**
     * Runs bcp through cmd.exe and waits for its exit code. File deletion is left to the output
     * reader thread, which decides from error strings rather than from the exit code.
     */
    private boolean loadMSSqlTable(String filePath, String tableName,
            String fieldTerm, String rowTerm, String fmtFile, String errFile, boolean deleteFile) {
        Process p = null;
        try {
            String cmdToEx = getMSSqlCmdToExec(filePath, tableName,
                    fieldTerm, rowTerm, fmtFile, errFile);
            if (isStandAloneDump) {
                System.err.println("BCP dump for the table : " + tableName+ filePath);
            }
            else {
                OpManagerLogger.SQLLOG.log(	"BCP dump for the table " + tableName
                                + " in file " + filePath, 1);
            }

            // Wrapping the whole command in an extra pair of quotes lets cmd /C strip only those
            // outer quotes and keep the quoted bcp path and file path intact.
            String[] command = { "CMD", "/C", "\"" + cmdToEx + "\"" };
            ProcessBuilder probuilder = new ProcessBuilder(command);
            // Relative paths in the bcp command, such as a format file, resolve against AIM_ROOT.
            probuilder.directory(new File(NmsUtil.AIM_ROOT));
            // Merging stderr into stdout lets a single reader thread see every error line and
            // keeps the process from blocking on an unread pipe.
            probuilder.redirectErrorStream(true);
            p = probuilder.start();
            printProcess(p.getInputStream(), filePath, deleteFile);
            // The method can return while the reader thread is still logging and before the file
            // is deleted.
            if (p.waitFor() != 0) {
                return false;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reads a process's output on a new thread, logs each line, raises a missing-bcp alert when
     * needed, and deletes the file afterwards if no error string was seen.
     */
    public void printProcess(final InputStream inpStr, final String fileName, final boolean deleteFile) {
        Thread thread = new Thread() {

            @Override
            public void run() {
                BufferedReader br = null;
                boolean errorInCopy = false;
                try {
                    br = new BufferedReader(new InputStreamReader(inpStr));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        // This is the shell's message when the bcp executable cannot be found.
                        if (line.contains("is not recognized as an internal or external command")) {
                            errorInCopy = true;
                            if (!is_no_BCP_alert_raised && !isStandAloneDump) {
                                is_no_BCP_alert_raised = true;
                                String productName = "OpManager";
                                String errMessage =  NmsUtil.GetString("weblcient.sqlcopy.errormsg");
                                OpManagerServerUtil.generateEvent(productName,OpManagerUtil.getInstance().getCriticalSeverity(),
                                		"OpManager_SqlCopyErr", productName, errMessage, "OpManager_SqlCopyErr", productName, productName+" Error");
                                // Without mail server settings the event is still raised and only
                                // the missing configuration is logged.
                                Properties mailPrp = RelationalMailServer.getInstance().getMailServerSettings(1);
                                if (mailPrp == null) {
                                    OpManagerLogger.printLog(
                                    		4, "Mail Server settings is not configured");
                                }
                                else {
                                    try {
                                        String emailSubject = NmsUtil.GetString("webclient.bulkcopy.errormsg");
                                        String fromEmailId = mailPrp.getProperty("fromemailid");
                                        String mailId = mailPrp.getProperty("emailid");
                                        // The emailid property may hold several addresses
                                        // separated by commas.
                                        OpManagerUtil.getInstance().sendMail(errMessage,
                                                    null, null,null, emailSubject,
                                                    mailId.split(","), fromEmailId, "");
                                    }
                                    catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                            // Reading stops here, so this line and any later output are not
                            // logged; the stream is still closed after the loop.
                            break;
                        }
                        else if (line.contains("Error =")
                        		|| line.contains("NativeError") || line.contains("Invalid character value for cast specification") ||
                        		line.contains("Unexpected EOF encountered in BCP") || line.contains("BCP copy in failed") ||
                        		line.contains("A valid table name is required")) {
                        	// Other bcp error strings only mark the copy as failed; reading and
                        	// logging continue.
                        	errorInCopy = true;
                        }

                        if (isStandAloneDump) {
                            System.err.println(line); 
                        }
                        else {
                           OpManagerLogger.SQLLOG.log(line, 1);
                        }
                    }
                    closeStream(inpStr);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    try {
                        // Deletion is skipped after any matched error string, and also after an
                        // exception thrown before the loop ends without one.
                        if (!errorInCopy && deleteFile) {
                           deleteFile(fileName); 
                        }
                        if(br != null) {
                        	br.close();
                        }
                    }
                    catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    private void closeStream(InputStream inpStr) {
    	try {
			if (inpStr != null)  {
				inpStr.close();
			}
    	}
    	catch (Exception x) {
			x.printStackTrace();
		}
    }
    
    /**
     * Deletes the file only when its canonical path has no ".." and starts with the canonical
     * server.home path; otherwise it logs and returns. With server.home "/srv/app",
     * "/srv/app/state/x.dat" is deleted but "/tmp/x.dat" is skipped.
     */
    public void deleteFile(String fileName) {
        try {
            File f = new File(fileName);
			if (f.getCanonicalPath().contains("..")
					|| !(f.getCanonicalPath().startsWith(new File(System.getProperty("server.home")).getCanonicalPath()))) {
				OpManagerLogger.printLog(1, "Delete operation Skipped, since filepath is invalid/outof scope ");
            	return;
			}
            if (f.exists()) {
                f.delete();
            }
        }
    	catch (Exception x) {
			x.printStackTrace();
		}
    }

    /**
     * to disable all the probe pds in the central
     * @param probeRange 
     * */
    public void disableProbePDsInCentral(Long probeRange) {
        Statement stmt = null;
        try {
            stmt = getConnection().createStatement();
            // Marks the IDs from probeRange through probeRange+9999999999 inclusive, so
            // 20000000000 covers up to 29999999999. A null probeRange fails when it is unboxed,
            // and the update is skipped through the catch.
            stmt.executeUpdate("UPDATE "+
                    "PolledData SET ACTIVE='false' WHERE "+
                    "ID BETWEEN "+ probeRange +" AND " +
                               (probeRange+9999999999L));
        }
       catch (Exception e) {
            e.printStackTrace();
        }
       finally {
            if (stmt != null) {
            	try {
					stmt.close();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
            }
        }
    }
    
    /**
     * Builds a bcp queryout command that runs "use <db>; SELECT CURRENT_TIMESTAMP" and writes the
     * result to filePath, authenticating like the other builders but without a port.
     */
    public String getTestBCPCmd(String filePath) {
    	
    	StringBuilder query = new StringBuilder();
    	query.append("\""+FileConstants.BCP_EXE+"\" \"use "+dbName+"; SELECT CURRENT_TIMESTAMP\" queryout \""+filePath+"\"");
		if (isWinAuthType) {
			query.append(" -S " + serverName + " -T");
		}
	 	else {
			query.append(" -S " + serverName + " -U " + userName + " -P " + password);
		}	
		query.append(" -c");
		
		return query.toString();
    }
    
    /**
     * Runs the test bcp command and returns its output under "CmdOutput" and "true"/"false" under
     * "FileCreated", using the output file's existence as proof that bcp reached the database.
     */
    public Map<String, String> executeTestBCPCmd() {
    	OpManagerLogger.printLog(4,"::::::::::::::::::: BCP Test Run Start :::::::::::::::::::");
    	Map<String, String> bcpOutputMap = new HashMap<String, String>();
        String bcpOutFilePath = PureUtils.rootDir + "TestBCPCmd.csv";
        File bcpOutFile = new File(bcpOutFilePath);
        // A stale file from an earlier run is removed first, so its presence afterwards can only
        // come from this run.
        if (bcpOutFile.exists()) {
        	boolean deleted = bcpOutFile.delete();
        	if(!deleted) {
        		OpManagerLogger.printLog(4, "bcpOutFile : "+bcpOutFilePath+" already exists and unable to delete it.");
        	}
        }
    	BufferedReader in = null;
    	Process p = null;
    	String bcpQuery = getTestBCPCmd(bcpOutFilePath);
        try{
        	// The command is wrapped in an outer pair of quotes for cmd /c, for the same
        	// quote-stripping reason as in loadMSSqlTable.
        	p = Runtime.getRuntime().exec("cmd /c \"" + bcpQuery + "\"");
            in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = null;
            StringBuilder cmdOutput = new StringBuilder();
            while ((line = in.readLine()) != null) {
                OpManagerLogger.printLog(4, line);
                cmdOutput.append(line).append("\n");
            }
            bcpOutputMap.put("CmdOutput", cmdOutput.toString());
            if(!bcpOutFile.exists()) {
            	OpManagerLogger.printLog(4, "bcpOutFile : "+bcpOutFilePath+" has not been created.");
            	bcpOutputMap.put("FileCreated", "false");
            }
            else {
            	bcpOutputMap.put("FileCreated", "true");
            	// The test file is removed after the check, so no output file is left behind.
            	boolean deleted = bcpOutFile.delete();
            	if(deleted) {
            		OpManagerLogger.printLog(4, "bcpOutFile : "+bcpOutFilePath+" deleted successfully.");
            	}
            }
        }
       catch(Exception ex)
        {
    	 // On failure the map holds FileCreated=false and may lack CmdOutput; the finally block
    	 // still runs before this return.
    	 bcpOutputMap.put("FileCreated", "false");
    	   OpManagerLogger.printLog(4, ex.getMessage());
          return bcpOutputMap;
        }
        finally {
           if(p != null)
        	   p.destroy();
           OpManagerLogger.printLog(2,"::::::::::::::::::: BCP Test Run End :::::::::::::::::::");
        }
        return bcpOutputMap;
    }

    /**
     * Internal Method.
     * @param filePath data file path
     * @param tableName table name
     * @param fieldTerm field terminator
     * @param rowTerm row terminator
     * @param errFile error file
     * @return command to execute
     * */
	private String getMSSqlCmdToExec(String filePath, String tableName,
            String fieldTerm, String rowTerm, String fmtfile, String errFile) {
		// Builds the bcp command for loadMSSqlTable. For fieldTerm "^" and rowTerm "\n" it ends
		// with -m 20000 -c -t "^" -r "\n"; the errFile argument does not appear in the result.
		StringBuilder query = new StringBuilder();
		query.append("\""+FileConstants.BCP_EXE+"\" " + dbName + ".dbo." + tableName + " in \""+filePath+"\"");
        if (isWinAuthType) {
			query.append(" -S " + serverName + " -T ");
        }
	 	else {
			query.append(" -S " + serverName + " -U " + userName + " -P " + password);
		}	
		// bcp tolerates up to 20000 rejected rows before aborting the load.
		query.append(" -m 20000");
		// A format file replaces the character-mode and terminator switches, so fieldTerm and
		// rowTerm are ignored.
		if (fmtfile != null) {
			query.append("  -f "+fmtfile);
		}
		else {
			query.append(" -c -t \""+ fieldTerm+"\"");
	        // Standalone runs never pass -r, so bcp uses its own default row terminator.
	        if (!isStandAloneDump && rowTerm != null) {
	            query.append(" -r \""+rowTerm+"\"");
	        }
		}
		return query.toString();
	}

    /**
     * Loads the data file into the table through BCP, with a per-thread error log.
     * @param filePath
     * @param tableName
     * @param fieldTerm
     * @param rowTerm
     * @param fmtFile
     * @param errorLog
     * @return successMessage
     * */
    public boolean loadMSSqlTableFromFile(String filePath, String tableName,
            String fieldTerm, String rowTerm, String fmtFile, String errorLog) {
        // Runs bcp directly without a shell, drains both output streams, and reports success only
        // for exit code 0.
        Process p = null;
        int pexitVal = -1;
        try {

            // The error file name gets the current thread's name as a prefix, so thread "Worker-3"
            // with "bcp.err.log" writes "Worker-3_bcp.err.log" and concurrent loads do not share a
            // file.
            String cmdToEx = getMSSqlCmdToExec1(filePath, tableName,
                    fieldTerm, rowTerm, fmtFile, (Thread.currentThread().getName()+"_"+errorLog));
            p = Runtime.getRuntime().exec(cmdToEx);
            
            // Both pipes are drained on their own threads so bcp cannot block on a full buffer
            // while waitFor is pending.
            printProcess1(p.getErrorStream());
            printProcess1(p.getInputStream());
            pexitVal = p.waitFor();
            if (pexitVal != 0) {
                return Boolean.FALSE;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
    
    /**
     * Reads a stream to its end on a new thread and discards every line; a null stream ends the
     * thread at once.
     */
    public void printProcess1(final InputStream inpStr) {
        Thread thread = new Thread() {

            @Override
            public void run() {
                BufferedReader br = null;
                try {
                	if (inpStr == null) {
                		return;
                	}
                    br = new BufferedReader(new InputStreamReader(inpStr));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                    	//Do not print any thing here during normal operation because it bloats bcp.err.log
                    	line = "";
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    try {
                    	if (br != null) {
                    		br.close();
                    	}
                    }
                    catch (Exception x) {
                    	x.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }
    
    /**
     * Unlike getMSSqlCmdToExec, this leaves the bcp path and the terminators unquoted, omits -m,
     * and adds an error file.
     */
    private String getMSSqlCmdToExec1(String filePath, String tableName,
            String fieldTerm, String rowTerm, String fmtfile, String errFile) { 
    	StringBuilder query = new StringBuilder();
		query.append(FileConstants.BCP_EXE+" " + dbName
				+ ".dbo." + tableName + " in \""+filePath+"\"");
        if (isWinAuthType) {
			query.append(" -S " + serverName + " -T ");
        }
	 	else {
			query.append(" -S " + serverName + " -U " + userName + " -P " + password);
		}	
		if (fmtfile != null) {
			query.append("  -f "+fmtfile);
		}
		else {
			query.append(" -c -t "+ fieldTerm+" -r "+rowTerm);
		}
		if(errFile != null) {
			// The error file path is relative, so it resolves to the logs folder beside the bcp
			// process's working directory.
			query.append(" -e .."+File.separator+"logs"+File.separator+errFile);
		}
		return query.toString();
    }

    
    /**
     * Opens a direct JDBC connection from a fresh read of the params file. Exceptions are printed
     * rather than thrown, and a connection opened before a failure is closed.
     */
    public Connection createConnection() {
    	Connection dbCon = null;
    	try {
			DBParamsParser dbParser =  DBParamsParser.getInstance(new File(FileConstants.DBPARAMS_CONF));
			String dbType = dbParser.getDatabaseName();
			// A case-insensitive POSTGRESQL match loads the driver class named in the params file;
			// every other type loads the jTDS driver.
			if(dbType.equalsIgnoreCase("POSTGRESQL")) {
				Class.forName(dbParser.getDriverName());
			}
			else {
				Class.forName("net.sourceforge.jtds.jdbc.Driver");
			}
			dbCon = DriverManager.getConnection(dbParser.getURL(),
											 			 dbParser.getUserName(),
														 dbParser.getPassword());
			// Auto-commit makes each statement, such as the PolledData update, take effect without
			// an explicit commit.
			dbCon.setAutoCommit(true);
    	}
    	catch(Exception e){
			e.printStackTrace();
				try {
					if (dbCon != null) {
						dbCon.close();
					}
				}
		catch (SQLException sqe) {
			sqe.printStackTrace();
			}
		}
		return dbCon;
    }
    
    /**
     * Command-line loader: args are file, table, and optional field and row terminators.
     */
    public static void main(String[] args) {
        try {
            final  String fileName = args[0];
            final String tableName = args[1];
            String fieldTerm = null;
            String rowTerm = null;
            // Set before constructing the instance, so all later logging goes to the console and
            // the missing-bcp alert is suppressed.
            isStandAloneDump = true;
            try {
                fieldTerm = args[2];
                rowTerm = args[3];
            }
            catch (ArrayIndexOutOfBoundsException x) {
                // Unless both terminators are given, both fall back to the defaults; a field
                // terminator given alone is replaced as well.
                fieldTerm = COLUMN_SEPERATOR;
                rowTerm = ROW_SEPERATOR;
            }
            // This second instance re-runs init and overwrites the shared static settings before
            // loading with "sqlerr.txt" as the error file name.
            new DBDumpUtil().loadDataFromFile(fileName, tableName,fieldTerm,rowTerm, null, "sqlerr.txt");
        }
        catch (Exception x) {
            System.out.println("Exception :: "+x.getMessage());
            // Fewer than two arguments make args[0] or args[1] throw, which ends up here and
            // prints this usage text.
            System.out.println("usage ==>DBDump.bat fileName tableName fieldTerminator<OPTIONAL> rowTerminator<OPTIONAL>");
            System.out.println("Example ==>DBDump.bat state\\discovery\\ManagedObject_1234.dat ManagedObject $opm$ 0x0A");
        }
    }
}
