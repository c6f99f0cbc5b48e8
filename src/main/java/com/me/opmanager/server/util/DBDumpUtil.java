/*
 * Bulk-loads delimited files into database tables. For PostgreSQL it uses the driver's COPY FROM
 * STDIN on a pooled or newly opened connection; otherwise it runs the bcp tool as a child process
 * and reads its output for row counts or error text. The single instance, built in a static block,
 * reads server, port, database, credentials and authentication mode from the database parameters
 * file into static fields that every command builder uses. Archive loads return row counts and
 * feed a diagnostics audit. General loads return success and can delete the source file
 * afterwards.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.postgresql.copy.CopyManager;
import org.postgresql.core.BaseConnection;

public class DBDumpUtil
{
	/**
	 * Not final: init replaces it with BULKCOPY_COLUMN_SEPERATOR or "^", and main uses it as the
	 * default field terminator.
	 */
	public static String COLUMN_SEPERATOR = ",";
    /**
     * The host OS line ending, which main uses as the default row terminator.
     */
    public static final String ROW_SEPERATOR = System.getProperty("os.name").toLowerCase().contains("windows") ? "\r\n" : "\n";

    public static final String LOADDATAPREFIX = "LOAD DATA LOCAL INFILE ";
    public static final String FIELDS = " FIELDS TERMINATED BY ";
    public static final String ROWS = " LINES TERMINATED BY ";
    public static final String INTOTABLE = " INTO TABLE ";
    public static final String POSTGRESQL = "POSTGRESQL";
    public static final String MSSQL = "MSSQL";

    public static final String PROPERTY_SEPERATOR = "#opmpp#";
    public static final String PROPERTY_COLUMN_SEPERATOR = "#opmp#";

    private static DBDumpUtil dbDumpUtilOne = null;
    /**
     * Shell prefix that getShellCommand splits on whitespace. init switches it on Windows 95 and
     * 98.
     */
    private static String cmdToExec = "cmd /c";
    private static boolean isWinAuthType;

    private static String serverName = "";
    private static int dbPort = -1;
    private static String dbName = "";
    private static String userName = "";
    private static String password = "";
    private static String instanceName = "";
    /**
     * Volatile because separate output-reading threads check and set it. It limits the missing-bcp
     * event and mail to once per process.
     */
    private static volatile boolean is_no_BCP_alert_raised = false; //No I18N
    private static String databaseType = "";
	/**
	 * Set only by main. It sends messages to the console instead of the SQL log, suppresses the
	 * event and mail, and leaves out the -r row terminator.
	 */
	private static boolean isStandAloneDump = false;
    public static DBDumpUtil getInstance()
    {
        return dbDumpUtilOne;
    }

    /**
     * Built at class load. A failure inside init only prints a stack trace: fields set before it
     * keep their values, and the rest keep their defaults.
     */
    static
    {
        dbDumpUtilOne = new DBDumpUtil();
    }

    private DBDumpUtil()
    {
        init();
    }

    private void init()
    {
        try
        {
        	File paramsFile = new File(FileConstants.DBPARAMS_CONF);
        
    		DBParamsParser params = DBParamsParser.getInstance(paramsFile);
    		databaseType = params.getDatabaseName();
    		instanceName = params.getInstanceName();
    		userName = params.getUserName();
    		password = params.getPassword();
    		dbPort = params.getPort();
            String url = params.getURL();
            String[] parameters = url.split("/");
             
            serverName = parameters[2];
            
            // The port is cut off the host. dbPort is appended again only in getBCPCommand.
            if(serverName.contains(":"))
            {
            	String[] splitparam = serverName.split(":");
            	serverName = splitparam[0];
            }           
            
            String[] dbarument  = parameters[3].split(";");
            dbName = dbarument[0];
            // A Domain= parameter anywhere in the URL selects Windows authentication, so bcp
            // commands use -T instead of -U and -P.
            if(url.indexOf("Domain=")!=-1)
            {
            	isWinAuthType = true;
            }
            else
            {
            	isWinAuthType = false;
            }
            if(NmsUtil.getParameter("BULKCOPY_COLUMN_SEPERATOR") != null)
        	{
        		COLUMN_SEPERATOR = NmsUtil.getParameter("BULKCOPY_COLUMN_SEPERATOR");
        	}
        	else
        	{
        		COLUMN_SEPERATOR	= "^";
        	}
        }
        catch (Exception x)
        {
            x.printStackTrace();
        }
        // Runs even after a failed parse. Host dbhost with instance SQLEXPRESS becomes
        // dbhost\SQLEXPRESS on Windows; File.separator gives "/" elsewhere.
        serverName = instanceName == null ? serverName : serverName + File.separator + instanceName;
        if(password==null)
        {
        	password = "";
        }
         
        String osName = System.getProperty("os.name");
        
        if (osName.indexOf("95") >= 0 || osName.indexOf("98") >= 0)
        {
            cmdToExec = "command.com /c ";
                        
        }
    }
	
    /**
     * Any databaseType other than POSTGRESQL goes to bcp. The count is recorded in the audit
     * before returning, so zero rows are recorded too and count as not dumped.
     */
    public boolean dumpArchiveDataToDB(String dataFileName,String tableName,String lookupTableName,String probeID) throws Exception //No I18N
	{
	  	int rowsUpdated = 0;
    	if(databaseType.equals(POSTGRESQL))
    		rowsUpdated = loadPGSQLArchive(dataFileName,tableName);
    	else
    		rowsUpdated = loadMSSQLArchive(dataFileName,tableName);
    		
                                                      
    	DataCollectionAudit.getInstance().addDiagnosticsFileRowDetails(probeID, lookupTableName, rowsUpdated);
	  	 
        DistributedLogManager.archive.log( "ARCHIVE PROCESSING : Archive data file : "+dataFileName+" with "+rowsUpdated+" number of rows dumped into CS archive table : "+tableName, 2);
        
        boolean dumped = (rowsUpdated != 0);

        return dumped;
	}
    
    private int loadPGSQLArchive(String dataFileName,String tableName) throws Exception
    {
    	FileInputStream filestream = null;
        try
        {
          	filestream = new FileInputStream(dataFileName); 
        	// copyIn reads the file in COPY's default text format, which is tab separated, and
        	// returns the number of rows copied, narrowed here to int.
        	CopyManager cm = new CopyManager((BaseConnection) getConnection());
            return (int) cm.copyIn("COPY "+tableName+" FROM STDIN",filestream ); //No I18N            
        }
        catch(Exception e)
        {
        	// Every failure, from opening the file to the copy itself, is logged and replaced by a
        	// generic exception that does not carry the cause.
        	DistributedLogManager.archive.fail("Error while registering for monitor events : ", e );
        	throw new Exception("Dump Failed : Exception occured during bulk copy");
        }
        finally
        {
        	if(filestream!=null)
			{
        		try
				{
					filestream.close();
				}
				catch(IOException e)
				{
				}
			}
        }
    }
    
    private int loadMSSQLArchive(String dataFileName,String tableName) throws Exception
    {
    	int rowsUpdated = 0;
    	BufferedReader in = null;
        List<String> cmdList =  getBCPCommand(dataFileName,tableName);
        String command = "";
        // The join skips the element after any argument containing -P. With Windows authentication
        // there is no -P, so nothing is skipped; cmdList itself is passed unchanged.
        Iterator<String> it = cmdList.iterator();
        while(it.hasNext())
        {
        	String st = it.next();
        	command = command+" "+st;
        	// the value following -P is the password and is kept out of the log
        	if(st.contains("-P"))
        	{
        		it.next();
        	}
        }
        DistributedLogManager.archive.log("Executing : "+command, 2); //No I18N
        // Started without a shell and without merging stderr, so only stdout is read below.
        ProcessBuilder processBuilder = new ProcessBuilder(cmdList);
        Process p = processBuilder.start();
        try
    	{
    		in = new BufferedReader(new InputStreamReader(p.getInputStream()));
    		String c = null;
    		// bcp prints lines such as "1000 rows copied." Each match overwrites rowsUpdated, so
    		// the last one wins: 1000 followed by 2450 leaves 2450.
    		Pattern pattern = Pattern.compile("([\\d]+) rows copied"); //No I18N
    		while((c = in.readLine()) != null)
    		{
    			DistributedLogManager.archive.log(c+System.getProperty("line.separator"), 2);
    			// On the first "Error =" line, the rest of the output is drained into the log and
    			// the load fails. finally still closes the reader and destroys the process.
    			if(c.contains("Error ="))//No I18N
    			{
    				DistributedLogManager.archive.fail("Dump Failed : Bcp Encountered error Strings \n", null);
    				DistributedLogManager.archive.log(c+System.getProperty("line.separator"), 2);
    				while((c = in.readLine()) != null)
    				{
    					DistributedLogManager.archive.log(c+System.getProperty("line.separator"), 2);
    				}
    				throw new Exception("Dump Failed : Bcp Encountered error Strings ");
    			}
    			Matcher m = pattern.matcher(c);
    			if(m.find())
    			{
    				 rowsUpdated = Integer.parseInt(m.group(1));
    			}
            }       	
    	}
    	catch(IOException ioex)
    	{
    		// A read failure is only logged, so the count matched up to that point is returned.
    		DistributedLogManager.archive.fail("Error while dumping ", ioex);
    		ioex.printStackTrace();
    	}
    	finally
    	{
    		if (in != null)
    		{
    			try
    			{
    				in.close();
    			}
    			catch(Exception e){}
    		}
    		if(p != null)
			{               		
				// The process is destroyed once its output ends, without waiting for an exit code.
				// Success is judged from the output text alone.
				p.destroy();
			}
    	}
        
        return rowsUpdated;
    }
    
    /**
     * Builds the bcp "in" arguments: the qualified table, the data file in quotes, the server with
     * its port after a comma, then credentials or -T. It adds -b for batches of 1000 rows, -h for
     * the TABLOCK hint, -a for 65535-byte packets, and -c for character mode with bcp's default
     * terminators.
     */
    private List getBCPCommand(String dataFileName,String tableName)
    {
    	  String bb = FileConstants.BCP_EXE;
		  List<String> cmdList1 = new ArrayList<String>();
		  cmdList1.add(bb);
          cmdList1.add(dbName+".dbo."+tableName); //No I18N
  		  cmdList1.add("in"); //No I18N
  		  cmdList1.add("\""+dataFileName+"\""); //No I18N
  		  cmdList1.add("-S"); //No I18N
  		  cmdList1.add(serverName+","+dbPort); //No I18N
  		  if (isWinAuthType)
  		  {
  				cmdList1.add("-T"); //No I18N
  		  }
  		  else
  		  {
  				cmdList1.add("-U"); //No I18N
  				cmdList1.add(userName);
  				cmdList1.add("-P"); //No I18N
  				cmdList1.add(password);
  		  }
  		  cmdList1.add("-b"); //No I18N
  		  cmdList1.add("1000"); //No I18N
  		  cmdList1.add("-h"); //No I18N
		  cmdList1.add("\"TABLOCK\""); //No I18N
  		  cmdList1.add("-a"); //No I18N
  		  cmdList1.add("65535"); //No I18N
  		  cmdList1.add("-c"); //No I18N
		  return cmdList1; 
    }
    
    
    /**
     * Deletes the file after a successful load.
     */
    public boolean loadDataFromFile(String filePath,String tableName,String fieldTerm,String rowTerm, String fmtFile, String errFile)
    {
    	return loadDataFromFile(filePath, tableName, fieldTerm, rowTerm, fmtFile, errFile, true);
    }
    
    public boolean loadDataFromFile(String filePath,String tableName,String fieldTerm,String rowTerm, String fmtFile, String errFile, boolean deleteFile)
    {
    	
    	boolean isloaded = false;
		
		OpManagerLogger.printLog(4, "Debug ::: FilePath : "+filePath+" | tableName : "+tableName);  //No I18N
    	
    	// A databaseType that is neither POSTGRESQL nor MSSQL loads nothing and returns false.
    	if(databaseType.equals(POSTGRESQL))
    		isloaded = loadPSqlTable(filePath, tableName, fieldTerm, deleteFile);
    	else if(databaseType.equals(MSSQL))
    		isloaded = loadMSSqlTable(filePath, tableName,fieldTerm,rowTerm,fmtFile,errFile, deleteFile);
    	return isloaded;
    }
    private boolean loadPSqlTable(String filePath,String tableName,String fieldTerm, boolean deleteFile) //No I18N
    {
    	FileReader filereader = null;
    	boolean err = false;
        try
        {
          	filereader = new FileReader(filePath); 
        	CopyManager cm = new CopyManager((BaseConnection) getConnection());
            // fieldTerm goes inside single quotes as COPY's DELIMITER, so it must be a single
            // character that PostgreSQL accepts.
            cm.copyIn("COPY "+tableName+" FROM STDIN WITH DELIMITER '"+fieldTerm+"'",filereader ); //No I18N 
            if (isStandAloneDump)
            {
            	System.out.println("DBDumpUtil.loadPSqlTable Loaded Table :"+tableName);
            }
            else
            {
            	OpManagerLogger.SQLLOG.log("DBDumpUtil.loadPSqlTable Loaded Table :"+tableName+". FileName: "+filePath, 1);
            }
            
    
            return true;
        }
        catch(Exception nex)
        {
        	nex.printStackTrace();
        	err = true;
        	OpManagerLogger.SQLLOG.log(" Exception while Loading Table"+tableName+" exception is "+nex.getMessage(),1);
        	return false;
        }
        finally
        {
        	if(filereader!=null)
			{
				try
				{
					filereader.close();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			// err stays false only when copyIn returned normally. So the file is deleted only
			// after a successful load, and only when deleteFile is set.
			if(!err && deleteFile)
        	{
        		deleteFile(filePath);
        	}
        }
    }
    
	private Connection getConnection()
	{
		// Uses a pooled connection when a pool exists. Otherwise createConnection opens a new one,
		// which can be null if opening fails.
		return (ConnectionPool.getInstance()!=null) ? ConnectionPool.getInstance().getConnection() : createConnection();
	}
    private List<String> getShellCommand(String command)
    {
    	// "cmd /c" becomes ["cmd", "/c"], and then the whole bcp line is added as one quoted
    	// argument for the shell to run.
    	List<String> cmdList = new ArrayList<String>(Arrays.asList(cmdToExec.trim().split("\\s+")));
    	cmdList.add("\"" + command + "\"");
    	return cmdList;
    }

    private boolean loadMSSqlTable(String filePath,String tableName,String fieldTerm,String rowTerm, String fmtFile, String errFile, boolean deleteFile)
    {
          Process p = null;
		  try
		  { 
              // The exe path, table, file and terminators are joined into a single command line.
              // It runs through the shell in AIM_ROOT, with stderr merged into stdout.
              String cmdToEx = getMSSqlCmdToExec(filePath,tableName,fieldTerm,rowTerm,fmtFile,errFile); //No I18N
              if (isStandAloneDump)
              {
            	  System.err.println("BCP dump for the table : "+tableName+filePath);
              }
              else
              {
            	  OpManagerLogger.SQLLOG.log("BCP dump for the table "+tableName+" in file "+filePath, 1); //No I18N
              }
             
              ProcessBuilder probuilder = new ProcessBuilder(getShellCommand(cmdToEx)); 
              probuilder.directory(new File(NmsUtil.AIM_ROOT));
              probuilder.redirectErrorStream(true);
              p = probuilder.start();
				   
			  // printProcess reads the output on its own thread and decides whether to delete the
			  // file. The return value only reflects bcp's exit code, whatever errors the reader
			  // thread saw.
			  printProcess(p.getInputStream(),filePath,deleteFile);
			  return p.waitFor() == 0;
          }
          catch (Exception e)
          {
        	  e.printStackTrace();
              
          }
          return false;
          
    }	
	
    /**
     * Starts a thread that logs each bcp output line and marks the copy as failed when it sees
     * known error texts. After the stream ends, it deletes the file only when no error was seen
     * and deleteFile is set.
     */
    public void printProcess(final InputStream inpStr, final String fileName, final boolean deleteFile) //No I18N
    {
        new Thread()
        {
            public void run()
            {
            	BufferedReader br = null;
            	boolean errorInCopy = false;
                try
                {
                	 //Strings on which it should be check for success
                    //Error occurs when the bcp_exe application is not added to the path.
                  
                    br = new BufferedReader(new InputStreamReader(inpStr));
                    String line = null;
                    while ((line = br.readLine()) != null)
                    {
                    	// Reading stops at this line. The first occurrence per process, outside
                    	// standalone runs, raises a critical event and, if a mail server is
                    	// configured, mails its recipients.
                    	if ((line.contains("is not recognized as an internal or external command"))) //No I18N
                    	{
                    		errorInCopy = true;
                    		if(is_no_BCP_alert_raised == false && !isStandAloneDump){ //No I18N
                    			is_no_BCP_alert_raised = true;
                    			String productName = "OpManager";
                    			String errMessage = NmsUtil.GetString("weblcient.sqlcopy.errormsg"); //No I18N
                    			OpManagerServerUtil.generateEvent(productName, OpManagerUtil.getInstance().getCriticalSeverity(),"OpManager_SqlCopyErr", productName, errMessage, "OpManager_SqlCopyErr", productName, productName+" Error"); //No I18N
                    			Properties mailPrp = RelationalMailServer.getInstance().getMailServerSettings(1);
                	            if(mailPrp == null)
                	            {
                	            	OpManagerLogger.printLog(4,"Mail Server settings is not configured"); // No I18N
                	            }
                	            else
                	            {
                	                try 
	                	            {
	                	            	String emailSubject = NmsUtil.GetString("webclient.bulkcopy.errormsg");
	                	                String fromEmailId = mailPrp.getProperty("fromemailid"); //No I18N
	                	                String mailId = mailPrp.getProperty("emailid"); //No I18N
	                	                // emailid may hold several addresses separated by commas.
	                	                OpManagerUtil.getInstance().sendMail(errMessage, null, null, null, emailSubject, mailId.split(","), fromEmailId, ""); //No I18N
	                	            }
	                	            catch(Exception ex)
	                	            {
	                	            	ex.printStackTrace();
	                	            }
                	            }
                    		}
                    		break;
                    	}
                    	// These texts mark a failed or partial copy. Reading continues so that the
                    	// rest of the output is still logged.
                    	if(line.contains("Error =")|| line.contains("NativeError")|| line.contains("Invalid character value for cast specification") ||   //No I18N //No I18N //No I18N
                    		(line.contains("Unexpected EOF encountered in BCP")) || line.contains("BCP copy in failed") || (line.contains("A valid table name is required"))) //No I18N
                    	{
                    		errorInCopy = true;
                    	}
                    	if (isStandAloneDump)
                    	{
                    		System.err.println(line);
                    	}
                    	else
                    	{
                    		OpManagerLogger.SQLLOG.log(line, 1);
                    	}
                    }
                   	closeStream(inpStr);
                }
                catch (Exception e)
                {
                	e.printStackTrace();
                }
                finally //Deleting file after bcp is successful.. 
                {
                	try
					{
						if(!errorInCopy && deleteFile)
						{
							deleteFile(fileName);
						}
						if (br != null)
						{
							br.close();
						}
					}
					catch(Exception exc)
					{
						exc.printStackTrace();
					}
                }
            }
        }
        .start();
    }
    
    private void closeStream(InputStream inpStr)
    {
        try
        {
            if (inpStr != null)
            {
                inpStr.close();
            }
        }
        catch (Exception x)
        {
            x.printStackTrace();
        }
    }

    public void deleteFile(String fileName)
    {
        try
        {
        	// Deletes only when the canonical path lies under server.home; any other path is
        	// skipped with a log line. If server.home is unset, new File(null) throws and nothing
        	// is deleted. A missing file is ignored.
        	File f = new File(fileName);
        	//Security Checking -- Starts
        	if ( f.getCanonicalPath().contains("..") || (!f.getCanonicalPath().startsWith(new File(System.getProperty("server.home")).getCanonicalPath())) )
            {
               OpManagerLogger.printLog(1,"Delete operation Skipped, since filepath is invalid/outof scope ");
               return;
            }
        	//Securiy Checking -- Ends
        	if(f.exists())
        	{
        		f.delete();
        	}
        }
        catch (Exception x)
        {
            x.printStackTrace();
        }
    }

    public void disableProbePDsInCentral(Long probeRange)
    {
        Statement stmt = null;
        try
        {
            stmt = getConnection().createStatement();
            // Deactivates PolledData rows whose ID lies in the inclusive range from probeRange to
            // probeRange + 9999999999, e.g. 20000000000 through 29999999999. A null probeRange
            // throws on unboxing and is caught.
            stmt.executeUpdate("UPDATE PolledData SET ACTIVE='false' WHERE ID BETWEEN " + probeRange + " AND " + (probeRange + 9999999999L)); //No I18N
        }
        catch (Exception e)
        {                         
            e.printStackTrace();
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ex)
                {
                	ex.printStackTrace();
                }
            }
           
        }
    }
    
    /**
     * Builds a bcp queryout run that writes a one-row timestamp query into filePath. The server is
     * given without a port.
     */
    public List<String> getTestBCPCmd(String filePath) {
		
		List<String> query = new ArrayList<String>();
		
		
		query.add(FileConstants.BCP_EXE);
		query.add("use "+dbName+"; SELECT CURRENT_TIMESTAMP"); //NO I18N
		query.add("queryout"); //No I18N
		query.add(filePath);
		
		if ( isWinAuthType ){
			query.add("-S"); //No I18N
			query.add(serverName); //No I18N
			query.add("-T"); //No I18N
        } else {
        	query.add("-S"); //No I18N
        	query.add(serverName); //No I18N
        	query.add("-U"); //No I18N
        	query.add(userName); //No I18N
        	query.add("-P"); //No I18N
        	query.add(password); //No I18N
        }
		
		query.add("-c"); //No I18N
		
		return query;
	}
	
    /**
     * Reports the test's output lines under CmdOutput and whether the output file appeared under
     * FileCreated ("true" or "false"). A leftover file from before is deleted first, and a failure
     * to delete it is only logged.
     */
    public Map<String, String> executeTestBCPCmd() {
    	OpManagerLogger.printLog(4,"::::::::::::::::::: BCP Test Run Start :::::::::::::::::::"); //NO I18N
    	Map<String, String> bcpOutputMap = new HashMap<String, String>();
    	
    	String bcpOutFilePath = PureUtils.rootDir + "TestBCPCmd.csv"; //NO I18N
		File bcpOutFile = new File(bcpOutFilePath);
    	
		if (bcpOutFile.exists()) {
			
			boolean deleted = bcpOutFile.delete();
			
			if (!deleted) {
				OpManagerLogger.printLog(4,"bcpOutFile : "+bcpOutFilePath + " already exists and unable to delete it." ); //NO I18N
			}
			
		}
		
    	BufferedReader in = null;
    	
    	Process p = null;
	
		List<String> bcpQuery= getTestBCPCmd(bcpOutFilePath);
		
		try {
			
			ProcessBuilder pb = new ProcessBuilder(bcpQuery);
			p = pb.start();
			in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			
			String line = null;
			StringBuilder cmdOutput = new StringBuilder();
			// readLine returns null once bcp closes stdout. The exit code is not read.
			while ((line = in.readLine()) != null) {
				OpManagerLogger.printLog(4,line);
				cmdOutput.append(line).append("\n");
			}
			bcpOutputMap.put("CmdOutput", cmdOutput.toString()); //NO I18N
			
			if (!bcpOutFile.exists()) {
				OpManagerLogger.printLog(4,"bcpOutFile : "+bcpOutFilePath + " has not been created." ); //No I18N
				bcpOutputMap.put("FileCreated", "false"); //NO I18N
			} else {
				bcpOutputMap.put("FileCreated", "true"); //NO I18N
				
				boolean deleted = bcpOutFile.delete();
				
				if(deleted) {
					OpManagerLogger.printLog(4,"bcpOutFile : "+bcpOutFilePath + " deleted successfully." ); //NO I18N
				}
			}
		} catch(Exception ex) {
			// After an exception, CmdOutput may be missing from the map.
			bcpOutputMap.put("FileCreated", "false"); //No I18N
			OpManagerLogger.printLog(4,ex.getMessage());
    	} finally {
    		if(p != null) {    
    			p.destroy();
    		}
    		OpManagerLogger.printLog(2,"::::::::::::::::::: BCP Test Run End :::::::::::::::::::"); //NO I18N
    	}
    	
    	return bcpOutputMap;
	}
	
	
	/**
	 * Builds one shell command line: the quoted exe path, the server without port, and -m 20000 so
	 * bcp fails only after 20000 row errors. Then it adds either a format file (-f) or character
	 * mode with a quoted field terminator and, except in standalone runs, a quoted row terminator.
	 */
	private String getMSSqlCmdToExec(String filePath, String tableName, String fieldTerm, String rowTerm, String fmtfile, String errFile)
	{
		StringBuilder query = new StringBuilder();
		query.append("\"" + FileConstants.BCP_EXE + "\" "+dbName+".dbo."+tableName+" in \""+filePath+"\"");
		if ( isWinAuthType )
		{
			query.append(" -S "+serverName+" -T "); //No I18N
		}
        else
        {
            query.append(" -S "+serverName+" -U "+userName+" -P "+password); //No I18N
        }
		query.append(" -m 20000");
		if(fmtfile != null)
		{
			query.append("  -f "+fmtfile); //No I18N
		}
		else
		{
			query.append(" -c -t \"" + fieldTerm + "\""); //No I18N
			if(!isStandAloneDump && rowTerm != null)
			{
				query.append(" -r \"" + rowTerm + "\""); //No I18N
			}
		}
		return query.toString();
	}
	
	
    /**
     * Runs through the shell from the current directory, with the calling thread's name prefixed
     * to the error log name: thread pool-1-thread-3 and errors.log give
     * pool-1-thread-3_errors.log. Both output streams are drained on their own threads so bcp
     * cannot block on a full pipe.
     */
    public boolean loadMSSqlTableFromFile(String filePath,String tableName,String fieldTerm,String rowTerm, String fmtFile, String errorLog)
    {
       
    	Process p = null;
        int pexitVal = -1;
    	try
    	{
			String cmdToEx = getMSSqlCmdToExec1(filePath,tableName,fieldTerm,rowTerm,fmtFile,Thread.currentThread().getName()+"_"+errorLog);
			ProcessBuilder pb = new ProcessBuilder(getShellCommand(cmdToEx));
			p = pb.start();
		
			printProcess1(p.getErrorStream());
			printProcess1(p.getInputStream());
			
			pexitVal = p.waitFor();
    	}			
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		return Boolean.FALSE;
    	}
    	return pexitVal == 0;
    }

    /**
     * Reads and discards a stream until it ends, then closes it. A null stream ends the thread at
     * once.
     */
    public void printProcess1(final InputStream inpStr) //No I18N
    {
        new Thread()
        {
            public void run()
            {
            	BufferedReader br = null;
                try
                {
                	if(inpStr==null)
                	{
                		return;
                	}
                    br = new BufferedReader(new InputStreamReader(inpStr));
                    String line = null;
                    while ((line = br.readLine()) != null)
                    {
                    }
                    
                }
                catch (Exception e)
                {
                	e.printStackTrace();
                }
                finally
                {
                	try
					{
						if (br != null)
						{
							br.close();
						}
					}
					catch(Exception exc)
					{
						exc.printStackTrace();
					}
                }
            }
        }
        .start();
    }

	/**
	 * Unlike getMSSqlCmdToExec, the exe path and terminators are not quoted and there is no -m
	 * limit. -e writes rejected rows to ../logs/errFile, relative to the working directory.
	 */
	private String getMSSqlCmdToExec1(String filePath,String tableName, String fieldTerm, String rowTerm, String fmtfile, String errFile)
	{
		StringBuilder query = new StringBuilder();
		query.append(FileConstants.BCP_EXE+" "+dbName+".dbo."+tableName+" in \""+filePath+"\"");
		if ( isWinAuthType )
		{
			query.append(" -S "+serverName+" -T "); //No I18N
		}
        else
        {
            query.append(" -S "+serverName+" -U "+userName+" -P "+password); //No I18N
        }
		if(fmtfile != null)
		{
			query.append("  -f "+fmtfile); //No I18N
		}
		else
		{
			query.append(" -c -t "+ fieldTerm +" -r "+ rowTerm); //No I18N
		}
		if(errFile != null)
		{	
			query.append(" -e .."+File.separator+"logs"+File.separator+errFile); //No I18N
		}
		return query.toString();
	}
 
    /**
     * Opens a standalone connection from the parameters file with auto-commit on. It loads the
     * driver named there for PostgreSQL and the jTDS driver otherwise. Failures are printed, and
     * when opening fails the result is null.
     */
    public Connection createConnection() {
		Connection dbCon = null;
		try {
			DBParamsParser dbParser = DBParamsParser
					.getInstance(new File(FileConstants.DBPARAMS_CONF));
			String dbType = dbParser.getDatabaseName();
			if (dbType.equalsIgnoreCase("POSTGRESQL")) { //No I18N
				Class.forName(dbParser.getDriverName());
			} else {
				Class.forName("net.sourceforge.jtds.jdbc.Driver");
	    	}
			dbCon = DriverManager.getConnection(dbParser.getURL(),
					dbParser.getUserName(), dbParser.getPassword());
			dbCon.setAutoCommit(true);
			
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (dbCon != null) {
					dbCon.close();
				}
			} catch (SQLException sqe) {
				sqe.printStackTrace();
			}
		}
		return dbCon;
	}
    
    /**
     * The file and table are required. If arr[2] or arr[3] is missing, both terminators fall back
     * to COLUMN_SEPERATOR and ROW_SEPERATOR, even when arr[2] was given. A missing file or table
     * prints the usage text.
     */
    public static void main(String [] arr)
    {
    	try
    	{
    		String fileName = arr[0];
    		String tableName = arr[1];
    		String fieldTerm = null;
    		String rowTerm;
    		// Set before the new instance is built, so the load logs to the console and raises no
    		// alert. The constructor runs init again.
    		DBDumpUtil.isStandAloneDump = true;
    		try
    		{
    			fieldTerm = arr[2];
    			rowTerm = arr[3];
    		} catch (ArrayIndexOutOfBoundsException x)
    		{
    			fieldTerm = DBDumpUtil.COLUMN_SEPERATOR;
    			rowTerm = DBDumpUtil.ROW_SEPERATOR;
    		}
    		new DBDumpUtil().loadDataFromFile(fileName, tableName, fieldTerm , rowTerm, null, "sqlerr.txt");
		} catch (Exception x)
		{
			System.out.println("Exception :: "+x.getMessage());
			System.out.println("usage ==>DBDump.bat fileName tableName fieldTerminator<OPTIONAL> rowTerminator<OPTIONAL>");
			System.out.println("Example ==>DBDump.bat state\\discovery\\ManagedObject_1234.dat ManagedObject $opm$ 0x0A");
		}
    }
}
