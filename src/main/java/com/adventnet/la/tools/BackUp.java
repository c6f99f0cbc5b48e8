/*
 * Backs up a relational database into one zip file, driven by a Swing wizard that offers a
 * whole-database backup, a configuration-only backup, or configuration plus a chosen number of
 * days of data. The constructor opens the connection and loads shared lookup state: SCHAR columns,
 * the patch time, AF_ID to RBBNAME pairs and column metadata. process("init") opens the log,
 * prepares the backup directory, the table list and backup_info.xml, then builds the window. Start
 * runs preBackUp, which trims tableNames for the chosen option, then process(), which dumps
 * tables, zips the files and cleans up. Most tables are dumped with SELECT ... INTO OUTFILE, and
 * insertQueryTables are written as INSERT statements with stored report SQL rewritten toward SQL
 * Server syntax.
 */
package com.adventnet.la.tools;

import com.adventnet.la.util.EncryptionAPI;

import java.awt.Color;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class BackUp extends JFrame {
	
	/**
	 * Shared JDBC connection. Each retry path in dumpTable, faDumpTable and configDataDump
	 * replaces it by calling getConnection again, and process() closes it at the end.
	 */
	private Connection conn = null; 
	private String separator = File.separator;
	/**
	 * Set by initBackup from the backupDir system property; every dump file, backup_info.xml and
	 * the zip itself are placed here.
	 */
	private String backupDir = null;
	/**
	 * Built once in initBackup; endBackup writes the zip under this name, and getBackupFileName
	 * returns it unchanged once it is set.
	 */
	private String backupFileName = null;
	/**
	 * UTF-8 writer on logs/BackUp.log, created in initBackup. It is still null while the
	 * constructor runs, so the constructor's logging is skipped.
	 */
	private BufferedWriter logout = null;
	/**
	 * Starts as every table from ConnectionUtil; preBackUp removes excluded tables, startBackup
	 * dumps the remainder with INTO OUTFILE, and endBackup appends insertQueryTables before naming
	 * the zip entries.
	 */
	private List tableNames = null ;
	private String dbserver = null;
	/**
	 * Defaults to true and is reset by getConnection, which sets it only when the configured
	 * DBName equals "mysql". It chooses the SQL dialect of every query built here.
	 */
	private boolean isMySQL = true;
	private String dbname = "unknown";
	/**
	 * Gates both the table dumps in startBackup and the .sql entries added to the zip in
	 * endBackup.
	 */
	private boolean dbbackupstatus = true;
	/**
	 * Set to false whenever a dump method has to reconnect and retry; callers read it through
	 * getDBHealthStatus.
	 */
	private boolean dbhealthstatus = true;
	/**
	 * Chooses between the two table lists in the constructor and the two sets of texts in the
	 * wizard; it is false unless changed.
	 */
	private boolean isEventLog = false;
	/**
	 * Data tables dropped from the backup when only configurations are chosen.
	 */
	private String otherDataTables[];
	/**
	 * Temporary tables that preBackUp always excludes, whatever option is chosen.
	 */
	private String[] tmpTables =  {};
	/**
	 * Retry counter shared by all dump methods, and static, so it spans instances. Each failed
	 * query increments it, and a dump method entered with a value of 3 or more throws. dumpTable
	 * resets it to 1 after a completed dump.
	 */
	private static int attempt = 1;
	/**
	 * Tables written as INSERT statements by dumpTable rather than by OUTFILE. preBackUp removes
	 * them from tableNames so that no table is dumped both ways. Order matters: AnomalyFilters
	 * comes before ReportBuildingBlock, so anomaly time criteria are known before the
	 * building-block rows that reuse them.
	 */
	private List insertQueryTables = null;
	/**
	 * Maps a table name to its SCHAR column names, joined with '$' when a table has several.
	 */
	private Hashtable scharTable = null;
	/**
	 * Matches an interval label such as "15 Mins": group 1 is the count and group 2 the unit word.
	 */
	private Pattern timePattern = null;
	/**
	 * Captures the parenthesised "hour between" clause of a lowercased anomaly filter query; the
	 * second pattern also requires a following group by, as in building-block queries.
	 */
	private Pattern anomalyTimeCriteria = null;
	private Pattern anomalyRBBTimeCriteria = null;
	/**
	 * Words that handleMssqlKeys wraps in square brackets when they are followed by a space.
	 */
	private List mssqlKeys = null;
	/**
	 * Renames a select alias, looked up in lower case, before it is written back, so "file"
	 * becomes FileName.
	 */
	private HashMap mssqlAlias = null;
	/**
	 * Maps an ORDER BY alias found in a CR query to the expression that parseSelectClause adds to
	 * the select list when that alias is not already selected.
	 */
	private HashMap orderByVsCol = null;
	/**
	 * RBB name to time criterion. It is filled while AnomalyFilters rows are converted and read
	 * back when the matching ReportBuildingBlock anomaly rows are converted.
	 */
	private HashMap anomalyTimeCrit = null;
	/**
	 * AF_ID to RBBNAME, loaded from AFToRBB in the constructor; it links an anomaly filter row to
	 * its building block.
	 */
	private HashMap afToRbbMap = null;
	private EncryptionAPI enc = null;
	/**
	 * Numeric value from the first SystemConfigurations row whose name ends in PatchTime;
	 * appendDummy compares it with the 14-digit stamp in split table names.
	 */
	private long patchTime = 0;
	/**
	 * Name prefixes of split tables that receive an extra constant column when their stamp is
	 * older than patchTime.
	 */
	private String migAlteredTables[] = {"Rules_Vs_Pro", "AbsoluteRules","rules_vs_pro", "absoluterules"};
	/**
	 * Matches split table names of the form base_part_14digits. Group 1 is the base, found by
	 * backtracking, and group 2 is the stamp: "Rules_Vs_Pro_x_12345678901234" gives "Rules_Vs_Pro"
	 * and "12345678901234".
	 */
	private Pattern splitTablesPattern = null;
	/**
	 * Base table name to the result metadata of its _hr table. appendColumn uses it to pad older
	 * split tables up to the current column count.
	 */
	private Map tableVsColumnCnt= null;
	String osname = System.getProperty("os.name", "Windows");
	

	/**
	 * Fills the fixed table lists and patterns, then queries the database for SCHAR columns, the
	 * patch time, the AFToRBB pairs and, for MySQL, reference column metadata. Any exception in
	 * that block is printed and skips the rest of the loading, leaving the later maps as they
	 * were.
	 */
	public BackUp()
    {
    	afToRbbMap = new HashMap();
    	timePattern = Pattern.compile("(\\d+)\\s+(\\S+)");
    	anomalyTimeCriteria = Pattern.compile(".*(\\(\\s*hour between.*\\)).*");
    	anomalyRBBTimeCriteria = Pattern.compile(".*(\\(\\s*hour between.*\\))\\s*group\\s*by.*");
    	// isEventLog still holds its field value here, so this picks the data-table list for the
    	// run.
    	if(isEventLog)
    	{
    		String[] temp = {"LAAlertAudit", "AlertAudit_Hr_Trend"};
    		otherDataTables = temp;
    	}
    	else
    	{
    		String[] temp = {"LAAlertAudit", "AnomalyAudit", "Live_Report_Hr", "Live_Report_Dy", "Live_Report_Day", "Live_Report_Mo", "Live_Report_Month", "Live_Report_Year", "MgmtRecords"};
    		otherDataTables = temp;
    	}
    	insertQueryTables = new ArrayList();
    	insertQueryTables.add("AnomalyFilters");
    	insertQueryTables.add("RBBGraphOptions");
    	insertQueryTables.add("ReportBuildingBlock");
    	insertQueryTables.add("ReportBuildingBlockGroup");
    	insertQueryTables.add("ReportBuildingBlockColumn");
    	insertQueryTables.add("ReportBuildingBlockParams");
    	insertQueryTables.add("InterfaceInfo");
    	insertQueryTables.add("ImportedLogs");
    	insertQueryTables.add("FAMetaTable");
    	insertQueryTables.add("DeviceCredentials");
    	insertQueryTables.add("DIPCredentials");
    	insertQueryTables.add("MailServerSettings");
    	insertQueryTables.add("FWAvailabilityAlert");
    	insertQueryTables.add("NotificationFilters");
    	insertQueryTables.add("CloudRepository");
    	
    	// Appends more insert-syntax tables when the installed language is not English; it runs
    	// before SCHAR tables are added below.
    	addI18Ntables(); // includes a lot more of I18N tables
    	
    	scharTable = new Hashtable();
    	
    	mssqlKeys = new ArrayList();
    	
    	mssqlKeys.add("User");
    	mssqlKeys.add("USER");
    	mssqlKeys.add("Rule");
    	mssqlKeys.add("RULE");
    	mssqlKeys.add("FILE");
    	mssqlKeys.add("file");
    	
    	if(!isEventLog)
    	{
    		String[] tmp = {"Bw_Pro_DOW_Trend_Tmp","Bw_Pro_Hr_Trend_Tmp","Evt_Vs_Pri_DOW_Trend_Tmp","Evt_Vs_Pri_Hr_Trend_Tmp","FirewallRecords_Tmp",
    						"Live_Report_Hr_Tmp","Live_Report_Dy_Tmp", "Live_Report_Mo_Tmp", "Live_Report_Year_Tmp", "VPN_Hr_Trend_Tmp"};
    		tmpTables = tmp;
    	}
    	anomalyTimeCrit = new HashMap();
    	
    	mssqlAlias = new HashMap();
    	mssqlAlias.put("file", "FileName");
    	
    	orderByVsCol = new HashMap();
    	orderByVsCol.put("time", "HOUR");
    	orderByVsCol.put("total_bytes","SUM(TOTAL_BYTES)") ;
    	orderByVsCol.put("bytes_sent", "SUM(BYTES_OUTBOUND)");
    	orderByVsCol.put("bytes_received", "SUM(BYTES_INBOUND)");
    	orderByVsCol.put("duration", "SUM(DURATION)");
    	orderByVsCol.put("requestcount", "SUM(REQUEST_COUNT)");
    	orderByVsCol.put("eventcount","SUM(EVENT_COUNT)");
    	
    	// The wizard's main panel, created here because initComponents adds to it and wraps it in
    	// a scroll pane.
    	backUpPanel = new JPanel(new GridLayout(11, 1, 0, 0));
    	
		// Used by dumpTable to encrypt each INSERT line of SCHAR tables.
		enc = EncryptionAPI.getEncryptionObj();
		ResultSet rs = null;
		Statement stmt = null;
		String query = null;
    	try
    	{
    		splitTablesPattern = Pattern.compile("(\\w*)_\\S+_(\\d{14})");
    		
    		// getConnection also decides dbserver and isMySQL, which the queries below depend on.
    		conn = getConnection();
    		
    		stmt = conn.createStatement();
    		
    		query = "SELECT TableDetails.TABLE_NAME, ColumnDetails.COLUMN_NAME from TableDetails inner join ColumnDetails on TableDetails.TABLE_ID=ColumnDetails.TABLE_ID and ColumnDetails.DATA_TYPE='SCHAR'";
        	
    		rs = stmt.executeQuery(query);
        	
        	while(rs.next())
        	{
        		String table = rs.getString("TABLE_NAME");
        		String col = rs.getString("COLUMN_NAME");
        		// Hashtable.put returns the earlier value, so a table listed with columns A then B
        		// is stored as "B$A", which dumpTable splits on '$'.
        		String prevValue = (String)scharTable.put(table, col);
        		if(prevValue != null)
        		{
        			scharTable.put(table, col + "$" + prevValue);
        		}
        		// A table with any SCHAR column must be dumped through dumpTable so its values can
        		// be decrypted and the row encrypted; adding it here also keeps it out of the
        		// OUTFILE pass.
        		if(!insertQueryTables.contains(table))
        		{
        			insertQueryTables.add(table);
        		}
        	}
        	
        	query = "SELECT CONF_VALUE from SystemConfigurations where CONF_NAME like '%PatchTime'";
        	rs = stmt.executeQuery(query);
        	// Only the first matching row counts. A non-numeric value throws here and skips the
        	// AFToRBB and metadata loading below.
        	if(rs.next())
        	{
        		patchTime = Long.parseLong(rs.getString("CONF_VALUE"));
        	}
        	
        	query = "SELECT AF_ID, RBBNAME from AFToRBB";
        	rs = stmt.executeQuery(query);
        	while(rs.next())
        	{
        		// Assumes the driver returns AF_ID as a Long; queryConvertion later looks it up
        		// with a Long taken from AnomalyFilters.
        		Long afid = (Long)rs.getObject("AF_ID");
        		String rbbname = rs.getString("RBBNAME");
        		afToRbbMap.put(afid, rbbname);
        	}
        	
        	if(isMySQL)
        	{
        		String tableWithNewClmn[] ={"protocol_bandwidth", "user_vs_protocol", "vpn_evt_vs_pro"} ;
        		tableVsColumnCnt = new HashMap();

        		for(int i = 0; i < tableWithNewClmn.length; i++)
        		{
        			// Only the metadata is needed, so one row is enough; each table's metadata is
        			// kept keyed by its base name.
        			query = "select * from " + tableWithNewClmn[i] + "_hr limit 1" ;	
        			rs = stmt.executeQuery(query);
        			tableVsColumnCnt.put(tableWithNewClmn[i], rs.getMetaData());
        		}
        	}
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	finally
    	{
    		// Closes the statement and the last result set; errors while closing are ignored.
    		try
    		{
    			if(stmt != null)
    			{
    				stmt.close();		
    			}
    			if (rs != null)
    			{
    				rs.close();
    			}
    		}
    		catch (Exception e)
    		{
    			//Nothing to handle...
    		}
    	}
	}
    	
	// I18N changes goes inside this method..
    private void addI18Ntables()
    {
    	// The language file lives at server.home/server/conf/install_lang.txt. If it is missing or
    	// unreadable, the exception leaves insertQueryTables unchanged.
    	String installLang = System.getProperty("server.home") + File.separator + "server" + File.separator + "conf" + File.separator + "install_lang.txt";
    	InputStream is = null;
    	try
    	{
    		is = new FileInputStream(installLang);
			Properties prop = new Properties();
    		prop.load(is);
    		String lang = prop.getProperty("language");
    		// A missing language key gives null, which is not "en", so the extra tables are added
    		// too.
    		if(! "en".equalsIgnoreCase(lang))
    		{
    			insertQueryTables.add("Filters");
    			insertQueryTables.add("ReportConfig");
    			insertQueryTables.add("ReportConfigToDF");
    			insertQueryTables.add("ReportConfigToFilters");
    			insertQueryTables.add("UserToFilters");
    			insertQueryTables.add("ReportConfigToRBBMapping");
    			insertQueryTables.add("ReportConfigToRBBPMapping");
    			insertQueryTables.add("FilterToLAExpression");
    			insertQueryTables.add("Bookmark");
    			insertQueryTables.add("FAArchivedFiles");
    			insertQueryTables.add("PathInfo");
    			insertQueryTables.add("IndexConfigurations");
    			insertQueryTables.add("IndexFileDetails");
    			insertQueryTables.add("SysLogServerSettings");
    			insertQueryTables.add("SyslogCollectors");
    			insertQueryTables.add("AFToRBB");
    			insertQueryTables.add("AlertNote");
    			insertQueryTables.add("ScriptSettings");
    			insertQueryTables.add("MailSettings");
    			insertQueryTables.add("SystemConfigurations");
    			insertQueryTables.add("TaskDetails");
    			insertQueryTables.add("TaskToScheduleMap");
    			insertQueryTables.add("Schedule");
    			insertQueryTables.add("DeviceInfoProfiles");
    			insertQueryTables.add("UserResourceView");
    			insertQueryTables.add("Collectors");
    			insertQueryTables.add("CollectorToURVMapping");
    		}
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		try
    		{
    			// logout is null when this runs from the constructor, so the messages are only
    			// printed through printStackTrace.
    			if(logout != null)
    			{
    				logout.write("Error:"+e.getMessage());
    				logout.write("ERROR: Error while finding locale, so the I18N tables were not updated in list insertQueryTables");
    			}
    		}
    		catch(IOException ioe)
    		{
    		}
    	}
    	finally
    	{
    		try
    		{
    			if(is != null)
    			{
    				is.close();
    			}
    		}
    		catch(IOException ioe)
    		{
    			ioe.printStackTrace();
    		}
    	}
    }
    
    /**
     * Returns the live list, so changes made by a caller affect the backup itself.
     */
    public List getInsertQueryTables()
    {
    	return this.insertQueryTables;
    }
    public Hashtable getSCharTable()
    {
    	return this.scharTable;
    }
	/**
	 * First stage, run from main: prepares files and metadata, then builds the wizard. The
	 * argument is not read.
	 */
	public void process(String argument) throws Exception 
	{
		try
		{
			initBackup();
			
			initComponents();
		}	
		catch(Exception e)
		{
			throw e;
		}
    }
	/**
	 * Second stage, run when Start is clicked after preBackUp. The finally block removes
	 * backup_info.xml and ConfigVersions.txt, shuts down the database, closes the connection and
	 * log, and ends the JVM when the separateJVM property is "true".
	 */
	public void process() throws Exception 
	{	
		try
		{
			startBackup();		

			endBackup();
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			deleteAllTempFiles();		
			
			System.out.println("\n");
								
			ConnectionUtil.shutDownDB();
			
			System.out.println("\nBackup process is completed successfully.\n\nBackup data file is " +backupDir + File.separator + backupFileName);
        	
        	if(conn != null)
        	{
        		if(!conn.isClosed()) 
        			conn.close();
        	}
        	if(logout != null)
        	{
        		logout.flush();
            	logout.close();
        	}
        	
        	String killJVM = System.getProperty("separateJVM", "false");
        	if("true".equals(killJVM))
        	{
        		System.exit(0);       		
        	}
		}
	}
	public boolean getDBHealthStatus()
	{
		return dbhealthstatus;
	}
	/**
	 * Every table name known to ConnectionUtil; preBackUp later removes the ones not dumped by
	 * OUTFILE.
	 */
	private List getAllTables() throws Exception
	{       
		return ConnectionUtil.getTableList();
	}	

	/**
	 * The order of steps matters: the log must be open before getBackupDir writes to it.
	 * tableNames must exist before createBuildInfoXml counts it, and createBuildInfoXml sets
	 * dbname before getBackupFileName uses it in the file name.
	 */
	protected void initBackup() throws Exception
	{
		try
		{
			System.out.println("Starting....");
			
			File file = new File(System.getProperty("server.home") + File.separator + "logs" + File.separator + "BackUp.log");
	        logout = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),"UTF8"));		
			
			backupDir = getBackupDir();
			
			// getBackupDir already creates a missing directory; this check repeats it for paths
			// that exist but are not directories.
			if(!new File(backupDir).isDirectory())
			{
				new File(backupDir).mkdirs();
			}
						
			String build_number = getBuildNumber();
			
			tableNames = getAllTables();

			createBuildInfoXml(build_number);

			backupFileName = getBackupFileName(build_number);
			
			System.out.println("backup filename is: "+backupFileName);
			
			logout.write("\t\t\t\t Firewall Analyzer ["+ build_number+"] backup log\n");
			logout.write("\t\t\t*************************************************************\n");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}			
	}
	/**
	 * Removes from tableNames every table that the OUTFILE pass must skip for the chosen option.
	 * These are lookup tables listed in FAMetaTable under metaTableCrit, the temporary tables and
	 * the insert-syntax tables. With whole-database backup, only lookup tables of FirewallRecords
	 * and SquidRecords, plus the fixed lists, are excluded.
	 */
	protected void preBackUp()
	{

		System.out.println("\n\nPreparing to take backup of the database........\n\n");
		ArrayList unWantedTables = new ArrayList();
		ArrayList lowerUnWantedTables = new ArrayList();
		
		// Default criterion for whole-database backup: exclude the lookup tables whose TABLE_NAME
		// is FirewallRecords or SquidRecords.
		String metaTableCrit = " where TABLE_NAME='FirewallRecords' or TABLE_NAME='SquidRecords'";
		
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			stmt = conn.createStatement();
			// getSelectedObjects on a radio button returns null when it is not selected, so this
			// branch runs only for the configuration-only option.
			Object configObj[] = onlyConfig.getSelectedObjects();
			if(configObj != null)
			{
				logout.write("\nBackup Type ::::::: Only Configurations");
				for(int i = 0; i < otherDataTables.length; i++)
				{
					unWantedTables.add(otherDataTables[i]);
					lowerUnWantedTables.add(otherDataTables[i].toLowerCase());
				}
				// With an empty criterion the FAMetaTable query below returns every lookup table,
				// so all of them are excluded.
				metaTableCrit = "";	
				
				if(isEventLog)
				{
					rs = stmt.executeQuery("select CURRENTBATCHEND from SeqGenState where SEQNAME='LAAlertAudit.AuditID'");
					if(rs.next())
					{
						stmt.execute("update SeqGenState set CURRENTBATCHEND = '300' where SEQNAME='LAAlertAudit.AuditID'");
					}
					rs.close();
					
					stmt.execute("update SystemConfigurations set CONF_VALUE = '300' where CONF_NAME='AlertStatusId'");			
				}
			}
			
			Object configDataObj[] = configAndData.getSelectedObjects();
			// Configurations plus N days: the criterion grows from the coarsest table granularity
			// to the finest, depending on N.
			if(configDataObj != null)
			{
				String selectedDays = selDays.getText();
				logout.write("\nBackup Type ::::::: Configurations and "+selectedDays+" days of data");
				
				if(!isEventLog){
					// A value that does not parse falls back to 365 days. The Start button has
					// already rejected anything that is not an integer of at least 1.
					int days = 365;
					try
					{
						days = Integer.parseInt(selectedDays);
					}
					catch(NumberFormatException e)
					{
						days = 365;
					}
					
					// Worked cases: N=120 excludes only _Year_ lookup tables that ended more than
					// 120 days ago. N=30 excludes all _Year tables and the _Mo_ tables older than
					// 30 days. N=3 excludes _Year and _Mo tables and the _Dy_ tables older than 3
					// days. N=1 excludes every _Year, _Mo and _Dy table.
					if(days > 90)
					{
						if(isMySQL)
						{
							// MySQL date arithmetic; the other branch uses the SQL Server form
							// GETDATE() minus a day count.
							metaTableCrit += " or (LOOKUP_TABLENAME LIKE '%_Year_%' and END_TIME < (DATE_SUB(now(), INTERVAL "+selectedDays+" DAY)))";
						}
						else
						{
							metaTableCrit += " or (LOOKUP_TABLENAME LIKE '%_Year_%' and END_TIME < (GETDATE() - "+selectedDays+"))";
						}					
					}
					else
					{
						metaTableCrit += " or TABLE_NAME LIKE '%_Year'";
	
						if(days > 7)
						{
							if(isMySQL)
							{
								metaTableCrit += " or (LOOKUP_TABLENAME LIKE '%_Mo_%' and END_TIME < (DATE_SUB(now(), INTERVAL "+selectedDays+" DAY)))";
							}
							else
							{
								metaTableCrit += " or (LOOKUP_TABLENAME LIKE '%_Mo_%' and END_TIME < (GETDATE() - "+selectedDays+"))";
							}						
						}
						else
						{
							metaTableCrit += " or TABLE_NAME LIKE '%_Mo'";
							if(days > 1)
							{
								if(isMySQL)
								{
									metaTableCrit += " or (LOOKUP_TABLENAME LIKE '%_Dy_%' and END_TIME < (DATE_SUB(now(), INTERVAL "+selectedDays+" DAY)))";
								}
								else
								{
									metaTableCrit += " or (LOOKUP_TABLENAME LIKE '%_Dy_%' and END_TIME < (GETDATE() - "+selectedDays+"))";
								}								
							}
							else
							{
								metaTableCrit += " or TABLE_NAME LIKE '%_Dy'";
							}						
						}
					}
				}
				// Event-log variant: the criterion is replaced by a plain END_TIME cutoff that
				// skips rows whose END_TIME is zero.
				if(isEventLog)
				{
					metaTableCrit = "";
					try
					{
						 int days = Integer.parseInt(selectedDays);
						 if(isMySQL){
							 metaTableCrit = " where END_TIME < (DATE_SUB(now(), INTERVAL "+selectedDays+" DAY)) and END_TIME!=0";
						 }else
							 metaTableCrit = " where END_TIME < GETDATE() - "+selectedDays +" and END_TIME!='1970-01-01 00:00:00'";
					}
					catch(NumberFormatException e)
					{
					}
					
					String maxAudit = "";
					rs = stmt.executeQuery("select max(AUDIT_ID) as maxAudit from LAAlertAudit");
					if(rs.next())
					{
						maxAudit = rs.getString("maxAudit");
						if(maxAudit == null)
						{
							maxAudit = "300";
						}
					}
					rs.close();
					
					rs = stmt.executeQuery("select CURRENTBATCHEND from SeqGenState where SEQNAME='LAAlertAudit.AuditID'");
					if(rs.next())
					{
					}
					rs.close();
				}		
			}
			// metaTableCrit either starts with " where" or is empty, so it can be appended
			// straight to the table name.
			rs = stmt.executeQuery("select LOOKUP_TABLENAME from FAMetaTable" + metaTableCrit);
        	while(rs.next())
        	{
        		unWantedTables.add(rs.getString("LOOKUP_TABLENAME"));
        		lowerUnWantedTables.add(rs.getString("LOOKUP_TABLENAME").toLowerCase());
        	}
        	rs.close();
        	
        	for(int i = 0; i < tmpTables.length; i++)
        	{
        		unWantedTables.add(tmpTables[i]);
        		lowerUnWantedTables.add(tmpTables[i].toLowerCase());
        	}
        	
        	// Insert-syntax tables are dumped by dumpTable, so they are removed from the OUTFILE
        	// list here.
        	for(int i = 0; i < insertQueryTables.size(); i++)
        	{
        		unWantedTables.add(insertQueryTables.get(i));
        		lowerUnWantedTables.add(insertQueryTables.get(i).toString().toLowerCase());
        	}
        	
        	logout.write("\nunWantedTables ::::::: "+unWantedTables);
        	
        	logout.write("\nLowerUnWantedTables ::::::: "+lowerUnWantedTables);
        	
        	// Both spellings are removed so a match is found whichever letter case getTableList
        	// returns for a name.
        	tableNames.removeAll(unWantedTables);
        	tableNames.removeAll(lowerUnWantedTables);
        	
        	logout.write("\nTables to be backed up using OUTFILE ::::::: "+tableNames);
        	logout.write("\nTables to be backed up using INSERT query syntax ::::::: "+insertQueryTables);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(stmt != null)
				{
					stmt.close();		
				}
				if (rs != null) 
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				//Nothing to handle...
			}
		}
	}
	/**
	 * Dumps every remaining table with faDumpTable, then each insert-syntax table with dumpTable,
	 * then ConfigVersions as text. Only errors whose message contains "firewall.table_" are
	 * tolerated; any other error ends the backup.
	 */
	protected void startBackup() throws Exception
	{		
		logout.write(" Backup process started....\n ");
		logout.write("Going to take backup of the database\n");
		
		if(dbbackupstatus)
		{
			System.out.println("\n\nPlease wait! Database backup is in Progress..........");
			System.out.println("0-----------------------50------------------------100(%)");

			boolean dumpConfigData = true;
			try{
				// ConfigVersions is written separately by configDataDump, so its lowercase name is
				// removed from the OUTFILE list; List.remove returns false rather than throwing
				// when the name is absent.
				tableNames.remove("configversions");
			}catch(Exception ee){
				dumpConfigData = false;
			}
			int len = tableNames.size();
			
			// at least 1, so that fewer than 50 tables do not divide by zero
			int divider = Math.max(1, len / 50);
							
			for(int i=0; i<len; i++)
			{
				if(i % divider == 0)
				{
					System.out.print("=");
				}
				try
				{
					logout.write(tableNames.get(i)+"\n");
					faDumpTable(tableNames.get(i).toString());					
				}
				catch(Exception e)
				{
					e.printStackTrace();
					if(e.getMessage() != null && e.getMessage().indexOf("firewall.table_") >= 0)
					{
						//This is considered as an acceptable exception of not available table.
					}
					else
					{
						throw e;
					}
				}
			}

			logout.write("insertQueryTables:: "+insertQueryTables);
			logout.write("scharTable:: "+scharTable);
			
			// The second pass runs in insertQueryTables order, which puts AnomalyFilters before
			// ReportBuildingBlock.
			len = insertQueryTables.size();
			
			for(int i=0; i<len; i++)
			{
				try
				{
					logout.write(insertQueryTables.get(i)+"\n");
					dumpTable(insertQueryTables.get(i).toString());
				}
				catch(Exception e)
				{
					e.printStackTrace();
					if(e.getMessage() != null && e.getMessage().indexOf("firewall.table_") >= 0)
					{
						//This is considered as an acceptable exception of not available table.
					}
					else
					{
						throw e;
					}
				}
			}
			
			if(dumpConfigData){
				configDataDump();
			}
		}
		System.out.println("");
	}
	/**
	 * Writes the zip named backupFileName into backupDir, holding backup_info.xml, one .sql entry
	 * for each listed table, and ConfigVersions.txt. addToZip opens each path, so a file that does
	 * not exist throws and aborts the zip; the finally block still closes the stream.
	 */
	protected void endBackup() throws Exception
	{
		logout.write("Compressing backup file\n");
		String server = System.getProperty("server.home");
	
		ZipOutputStream zipout = new ZipOutputStream(new FileOutputStream(backupDir + separator + backupFileName));
		try
		{
		addToZip(zipout, backupDir + separator + "backup_info.xml");
		
		// After this, tableNames holds both kinds of table, so the zip loop below names a .sql
		// entry for each.
		for(int i = 0; i < insertQueryTables.size(); i++)
		{
			tableNames.add(insertQueryTables.get(i));
		}
		// The stored letter case of these two names differs between Linux and other systems, so
		// the OS name chooses which spelling to add.
		if(osname.startsWith("Lin"))
		{
			tableNames.add("ReportBuildingBlock_mysqlFormat");
			tableNames.add("AnomalyFilters_mysqlFormat");
		}
		else
		{
			tableNames.add("reportbuildingblock_mysqlFormat");
			tableNames.add("anomalyfilters_mysqlFormat");
		}

		if(dbbackupstatus)
		{
			int len = tableNames.size();
			for(int i=0; i<len; i++)
			{
				addToZip(zipout, backupDir + separator + tableNames.get(i).toString() + ".sql");
			}
			addToZip(zipout, backupDir + separator + "ConfigVersions.txt");
	
		}	
		
		}
		finally
		{
			zipout.close();
		}
	}
	/**
	 * The first call finds the server type in persistence-configurations.xml and caches it in
	 * dbserver; later calls, such as the retries, reconnect to the same server. A missing
	 * configuration file throws.
	 */
	private Connection getConnection() throws Exception 
	{	
		String separator = File.separator;
		String dsfile = System.getProperty("server.home") + separator + "conf" + separator;
		dsfile += "Persistence" + separator + "persistence-configurations.xml" ;
		if(dbserver == null)
		{
			if(new File(dsfile).isFile())
			{
				dbserver = getActiveDBServer();
				// Any DBName other than "mysql" is treated as the non-MySQL dialect throughout.
				isMySQL = "mysql".equals(dbserver) ? true : false;
				return ConnectionUtil.getConnection(dbserver);
			}
			throw new Exception("Data Source file not found : "+dsfile);
		}
		else
		{
			return ConnectionUtil.getConnection(dbserver);
		}
	}
	private void deleteAllTempFiles() throws Exception
	{
		// File.delete returns false rather than throwing when a file is missing, so cleanup goes
		// on after a partial run.
		new File(backupDir + separator + "backup_info.xml").delete();
		new File(backupDir + separator + "ConfigVersions.txt").delete();
		int len=0;
		if(tableNames != null)
		{
			len = tableNames.size();
		}
	}
	/**
	 * Copies one file into the zip in 1 KB chunks. The entry name is only the file's base name, so
	 * the archive is flat. A missing file throws FileNotFoundException after the entry has been
	 * opened.
	 */
	private void addToZip(ZipOutputStream zipout, String file) throws Exception
	{		
		ZipEntry ent = new ZipEntry(new File(file).getName());
		zipout.putNextEntry(ent);

		FileInputStream fileReader = new FileInputStream(new File(file));
		try
		{
			int i=0, j=0, len=0;
			
			byte[] data = new byte[1024];
			
			while(true)
			{
				// read returns -1 at end of file, which ends the loop; a zero-length file writes
				// an empty entry.
				len = fileReader.read(data);
				if(len < 0)
					break;
				zipout.write(data, 0, len);
				j++;
			}
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			fileReader.close();
		}
	}
	private HashMap getMetaData(String table_name)
	{		
		// LinkedHashMap keeps columns in the order they were put, which dumpTable relies on when
		// it builds select lists from keySet(); values are read as column sizes.
		HashMap hash = new LinkedHashMap();
		PreparedStatement stmt = null;
		try
		{
			ResultSet rs = stmt.executeQuery();
			if(rs.next())
			{
				rs = stmt.executeQuery();
				while(rs.next())
				{
					hash.put(rs.getString(1), rs.getString(2));
				}
			}
		}
		catch(Exception e)
		{
			//Do Nothing
		}
		finally
		{
			if(stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch(Exception e)
				{
					//NOthing
				}
			}
		}
		
		return hash;		
	}

	/**
	 * Writes one table as an INSERT script: a header line naming the columns, then one "(values);"
	 * line per row, encrypted for SCHAR tables. The select depends on the table: SCHAR columns are
	 * decrypted, building blocks are tagged by QUERYTYPE, and report parameters and the meta table
	 * are filtered. A failing query reconnects and retries through attempt.
	 */
	private void dumpTable(String table) throws Exception
	{
		logout.write("Extracting info from table in dumpTable " + table +"\n");
		
		// Two failed tries already made for some table end the chain here instead of retrying
		// again.
		if(attempt >= 3)
		{
			throw new Exception("Unable to get the data from [" + table + "] table");
		}

		// For a MySQL source, "AnomalyFilters" becomes AnomalyFilters_mysqlFormat.sql in
		// backupDir.
		String filename = backupDir + separator + table + "_"+dbserver+"Format.sql";

		filename = filename.replace("\\", "\\\\");
		if(!"ReportBuildingBlock".equalsIgnoreCase(table) && "AnomalyFilters".equalsIgnoreCase(table))
		{
		}
		
		HashMap metadata = getMetaData(table);
		List scharColList = null;
		String query = "SELECT * FROM " + table;
		
		// For SCHAR tables the select list is built from metadata. Each SCHAR column is replaced
		// by an expression that decrypts it with AES_DECRYPT and wraps the plain text in the text
		// of an SQL Server encryptbykey call, so the output column already holds a SQL expression
		// rather than a quoted string.
		if(scharTable.containsKey(table))
		{
			logout.write("Inside SCHAR Handling........ \n");
			String temp = (String)scharTable.get(table);
			scharColList = new ArrayList();
			String[] scharCol = temp.split("\\$");
			
			String selectCol = null;
			Iterator iter = metadata.keySet().iterator();
			while(iter.hasNext())
			{
				if(selectCol != null)
				{
					selectCol = selectCol + "," + iter.next();
				}
				else
				{
					selectCol = (String)iter.next();
				}
			}
			for(int i = 0; i < scharCol.length; i++)
			{
				logout.write("\nModified decrypt query from Mickey to MLite... \n");
				String replacement = "concat( \"encryptbykey(key_guid('ZOHO_SYMM_KEY'), N'\", AES_DECRYPT(" + scharCol[i] + ",'AES_KEY_PLACEHOLDER'),\"')\" ) as " + scharCol[i];
				selectCol = selectCol.replace(scharCol[i], replacement);
				// Columns in scharColList are later written without format() and without N''
				// quoting, because their value is already SQL text.
				scharColList.add(scharCol[i]);
			}
			query = "SELECT " + selectCol + " FROM " + table;
			logout.write("scharColList:: "+scharColList + "\n");
			logout.write("Query after replacing SCHAR Columns........" + query + "\n");
		}
		else if(table.equalsIgnoreCase("ReportBuildingBlock"))
		{
			Iterator iter = metadata.keySet().iterator();
			String selectCol = "";
			while(iter.hasNext())
			{
				String colName = (String)iter.next();
				if(colName.equals("ORDERID"))
				{
					// Removing through the iterator also drops ORDERID from metadata, so the size
					// lookups below see the same columns as the select.
					iter.remove();
				}
				else
				{
					selectCol = selectCol + table + "." + colName + ",";
				}
			}
			
			String query1 = "SELECT " + selectCol + "'CR' as QUERYTYPE FROM " + table + " where (ReportBuildingBlock.RBBNAME like '% Table%' or ReportBuildingBlock.RBBNAME like '% Graph%') and (ReportBuildingBlock.RBBNAME NOT like 'Event Distribution Graph')";
			String query2 = "SELECT " + selectCol + "'ANOMALY' as QUERYTYPE FROM " + table + " where ReportBuildingBlock.RBBNAME like '%_anomaly'";
			String query3 = "SELECT " + selectCol + "'ADVSRCH' as QUERYTYPE FROM " + table + " inner join ReportConfigToRBBGMapping on ReportBuildingBlock.RBBGID=ReportConfigToRBBGMapping.RBBGID inner join ReportConfig on ReportConfigToRBBGMapping.REPORTID=ReportConfig.REPORTID where ReportConfig.REPORTTYPE='FW_SEARCH'";
			query = query1 + " UNION ALL " + query2 + " UNION ALL " + query3;
		}
		else if(table.equalsIgnoreCase("RBBGraphOptions"))
		{
			// Keeps only graph options of the same Table, Graph and _anomaly blocks that the
			// ReportBuildingBlock query keeps.
			query = "select * from " + table + " where ("+table+".RBBNAME like '% Table%' or "+table+".RBBNAME like '% Graph%' or "+table+".RBBNAME like '%_anomaly') and ("+table+".RBBNAME NOT like 'Event Distribution Graph')";
		}
		else if(table.equalsIgnoreCase("ReportBuildingBlockParams"))
		{
			String selectCol = null;
			Iterator iter = metadata.keySet().iterator();
			while(iter.hasNext())
			{
				if(selectCol != null)
				{
					selectCol = selectCol + "," + table + "." + iter.next();
				}
				else
				{
					selectCol = table + "." + iter.next();
				}
			}
			// Only parameters of blocks that belong, through their group, to an FW_SEARCH report
			// are kept.
			query = "SELECT " + selectCol + " FROM " + table + " inner join ReportBuildingBlock on ReportBuildingBlock.RBBNAME=ReportBuildingBlockParams.RBBNAME inner join ReportBuildingBlockGroup on ReportBuildingBlockGroup.RBBGID = ReportBuildingBlock.RBBGID inner join ReportConfigToRBBGMapping on ReportConfigToRBBGMapping.RBBGID = ReportBuildingBlockGroup.RBBGID inner join ReportConfig on ReportConfig.REPORTID = ReportConfigToRBBGMapping.REPORTID where ReportConfig.REPORTTYPE='FW_SEARCH'";
		}
		else if(table.equalsIgnoreCase("FAMetaTable"))
		{
			int days = 365;
			String metaTableCrit = " where LOOKUP_TABLENAME NOT LIKE 'FirewallRecords_%' and LOOKUP_TABLENAME NOT LIKE 'SquidRecords_%'";
			Object configDataObj[] = configAndData.getSelectedObjects();
			if(configDataObj != null)
			{
				try
				{
					String selectedDays = selDays.getText();
					days = Integer.parseInt(selectedDays);
					if(isMySQL)
					{
						metaTableCrit += " and END_TIME > (DATE_SUB(now(), INTERVAL "+selectedDays+" DAY))";
					}
					else
					{
						metaTableCrit += " and END_TIME > GETDATE() - "+selectedDays;			
					}
				}
				catch(NumberFormatException e)
				{
					days = 365;
				}
			}
			if(days <= 90)
			{
				metaTableCrit += " and LOOKUP_TABLENAME NOT LIKE '%_Year_%'";
			}
			if(days <= 7)
			{
				metaTableCrit += " and LOOKUP_TABLENAME NOT LIKE '%_Mo_%'";
			}
			if(days <= 1)
			{
				metaTableCrit += " and LOOKUP_TABLENAME NOT LIKE '%_Dy_%'";
			}
			query = query + metaTableCrit;
		} 
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			stmt = conn.prepareStatement(query);
			rs = stmt.executeQuery();
		}
		catch(Exception ex)
		{			
			// Retry path: attempt rises, the connection is replaced and the same table is dumped
			// again. Starting from 1, a first failure makes it 2 and recurses; a second makes it
			// 3, and the nested call then throws at the limit check.
			attempt++;
			logout.write("Failed to execute Query...Attempt No ==> "+attempt+"\n");
			System.out.println("ERROR = *"+ex.getMessage()+"*");
			conn = getConnection();
			dumpTable(table);
			dbhealthstatus = false;
			return;
		}
		
		ResultSetMetaData metaData = rs.getMetaData();
		
		int colCount = metaData.getColumnCount();
		int max_col_size = 0;
		BufferedWriter out = null;
		try
		{			
			// isBeforeFirst is false for an empty result, so the method returns before creating
			// any file; the finally block still closes the statement.
			if(!rs.isBeforeFirst())
			{
				return;
			}
			StringBuffer buffer = new StringBuffer();

			if(table.equalsIgnoreCase("ReportBuildingBlock"))
			{
				// QUERYTYPE is the last selected column; it is left out of the INSERT column list
				// and the values, and the rows go into ReportBuildingBlock_tmp.
				colCount--;

				buffer.append("INSERT INTO "+ table + "_tmp (");
			}
			else
			{
				buffer.append("INSERT INTO "+table+" (");
			}
			// Auto-increment columns are left out of the header. Column 1 is written unless it is
			// one, and in the loop a column is written without a leading comma when the column
			// before it was skipped. Columns ID(auto), NAME, VALUE give "(NAME,VALUE)".
			if(!metaData.isAutoIncrement(1))
	        {
				buffer.append(metaData.getColumnName(1));

	        }
			for (int i = 1; i < colCount; i++) 
			{
				if(metaData.isAutoIncrement(i))
				{
					buffer.append(metaData.getColumnName(i+1));
				}
				else
				{
					buffer.append("," + metaData.getColumnName(i+1));
				}
            }			
			buffer.append(") VALUES\n");
			String header = buffer.toString();
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename), "UTF8"));
			out.write(header);

			buffer = new StringBuffer();
			
			while(rs.next())
			{
				buffer.append("(");
				// Mirrors the header: a column that is auto-increment is skipped, and the ", "
				// separator is written only when the column before it was not skipped.
				for(int i = 0; i < colCount; i++) 
				{
					if(!metaData.isAutoIncrement(i+1))
					{
						if(i > 0 && !metaData.isAutoIncrement(i))
						{
							buffer.append(", ");
						}
						
						Object value = null;
						if("timestamp".equalsIgnoreCase(metaData.getColumnTypeName(i+1)))
						{
							// A timestamp that the driver cannot read is written as the epoch
							// text, and the error is logged.
							try{
							value = rs.getObject(i+1);
							}catch(Exception e){
								value = "1970-01-01 00:00:00";
								logout.write("\n"+e.getMessage());
							}
						}
						else{
							value = rs.getObject(i+1);
						}
						if(value == null)
						{
							// Null dates become the epoch literal for MySQL and -1 otherwise; any
							// other null becomes the SQL keyword NULL.
							if("timestamp".equalsIgnoreCase(metaData.getColumnTypeName(i+1)) || "datetime".equalsIgnoreCase(metaData.getColumnTypeName(i+1)))
							{
								if(isMySQL)
								{
									buffer.append("'1970-01-01 00:00:00'");
								}
								else
								{
									buffer.append("-1");
								}
							}
							else
							{
								buffer.append("NULL");
							}
						}
						else
						{
							String colData = null;
							
							if(value instanceof Clob)
							{
						    	logout.write("\nInside Handling Clob Value..");
								
								Clob clob = (Clob)value;
								// Assumes the driver returns a BufferedReader. readLine drops line
								// terminators, so a multi-line CLOB is joined into one line, and
								// an empty CLOB becomes the text NULL.
								BufferedReader read = (BufferedReader)clob.getCharacterStream();
								String tmp =read.readLine(); 
								while( tmp!= null)
								{
									if(colData == null)
									{
										colData = tmp;
									}
									else
									{
										colData = colData + tmp;
									}
									tmp = read.readLine();
								}

								if(colData == null)
								{
									colData = "NULL";
								}
							}
							else
							{
								colData = value.toString();
							}
					 
							// isTextColumn also counts datetime and timestamp, so date values are
							// quoted like strings.
							if(isTextColumn((metaData.getColumnTypeName(i+1)) ))
							{
								String colName = metaData.getColumnName(i+1);
								// Stored report SQL is rewritten to the target dialect using this
								// row's QUERYTYPE; if the conversion throws, the original text is
								// kept and the dump goes on.
								if("SQLSTRING".equals(colName) && table.equalsIgnoreCase("ReportBuildingBlock"))
								{
									String queryType = (String)rs.getObject("QUERYTYPE");
									try
									{
										colData = queryConvertion(rs, queryType, colData);
									}
									catch(Exception e)
									{
										logout.write("\nErr while converting query: " + colData);
										logout.write("\nProceed to next query");
									}
								}
								else if ("QUERY".equals(colName) && table.equalsIgnoreCase("AnomalyFilters"))
								{
									try
									{
										colData = queryConvertion(rs, "ANOMALY", colData);
									}
									catch(Exception e)
									{
										logout.write("\nProceed to next query");
									}
								}

								if(scharColList == null || !scharColList.contains(colName))
								{
								    colData = format(colData);
								}

								try
								{
									// The size comes from getMetaData's map; a missing or
									// non-numeric entry gives 0, which turns truncation off.
									max_col_size = Integer.parseInt(metadata.get(colName).toString());
								}
								catch(Exception e)
								{
									max_col_size = 0;	
								}
								
								// Sizes of 4000 or more count as unbounded. With a size of 10 and
								// 15 characters of escaped text, the value is cut to 9 characters.
								// It is shortened one more each time it ends in a backslash or
								// quote, so an escape or a doubled quote is not left half cut.
								if(max_col_size > 0 && max_col_size < 4000 && colData.length() > max_col_size)
								{
									max_col_size = max_col_size - 1;
									colData = colData.substring(0, max_col_size);
									while(colData.endsWith("\\") || colData.endsWith("'") || colData.endsWith("''"))
									{
										max_col_size = max_col_size - 1;
										colData = colData.substring(0, max_col_size);
									}
									
								}
								
								// SCHAR values are written unquoted; every other text value is
								// written as an N'' Unicode literal.
								if(scharColList != null && scharColList.contains(colName))
								{
									buffer.append(colData);
								}
								else
								{
									buffer.append("N'"+ colData + "'");
								}
							}
							else if("bit".equalsIgnoreCase(metaData.getColumnTypeName(i+1)) || "tinyint".equalsIgnoreCase(metaData.getColumnTypeName(i+1)))
							{
								// Booleans arrive as "true" or "false"; "false" becomes 0 and any
								// other text becomes 1.
								if("false".equals(colData))
								{
									buffer.append("0");
								}
								else
								{
									buffer.append("1");
								}
							}
							else
							{
								buffer.append(colData);
							}
						}
					}
				}

				buffer.append(");\n");
				// The header is the file's first line and each row is one line after it; SCHAR
				// tables' rows are written encrypted by enc.encryptLog.
				if(scharTable.containsKey(table))
				{
					out.write(enc.encryptLog(buffer.toString()) + "\n");
				}
				else
				{
					out.write(buffer.toString());
				}
				
				// Each row is flushed to the file as it is read, so memory holds one row at a
				// time.
				buffer = new StringBuffer();
			}
			rs.close();
		}	
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			if(out != null)
			{
				out.close();
			}
			stmt.close();			
		}
		// Reached only after a full dump, so the next table starts with a fresh retry budget.
		attempt = 1;		
	}
	/**
	 * Dumps one table to table.sql through the server's SELECT ... INTO OUTFILE. The column list
	 * comes from describing the table, with nullable columns wrapped in IFNULL(col,'') and certain
	 * empty values replaced. A dummy value and filler columns are appended for older split tables.
	 * Both the describe and the export retry through attempt on failure.
	 */
	private void faDumpTable(String table) throws Exception
	{
		logout.write("\nExtracting info from table in faDumpTable "+table);
		if(attempt >= 3)
		{
			throw new Exception("Unable to get the data from [" + table + "] table");
		}
		
		PreparedStatement dstmt = null;
		if(isMySQL)
		{
			dstmt = conn.prepareStatement("desc "+table);						
		}
		else
		{
			dstmt = conn.prepareStatement("sp_columns " + table);	
		}
		
		ResultSet rs = null;
		
		String query = null;
		
		try
		{
			rs = dstmt.executeQuery();
			
			String filename = backupDir + separator + table + ".sql";
	
			// The path is embedded in a double-quoted SQL string where a backslash is an escape,
			// so C:\backup is written as C:\\backup.
			filename = filename.replace("\\", "\\\\");
			String colName ="";
			// Starts at 1 and counts each plainly listed column; appendColumn compares it with the
			// _hr reference column count.
			int clmnCount = 1;
			while(rs.next())
			{
				colName = rs.getString(1);
				
				// Empty USER values and empty AaaContactInfo EMAILID values are exported as a
				// single space rather than an empty field.
				if(colName.equals("USER") || (table.equalsIgnoreCase("AaaContactInfo") && colName.equals("EMAILID")) )
				{
					query = query + ", IF("+colName+"='',' '," + colName + ")";
					continue;					
				}
				
				if(table.equalsIgnoreCase("MgmtRecords") && colName.equals("SRC"))
				{
					query = query + ", IF("+colName+"='','-'," + colName + ")";
					continue;
				}

				if(colName.equals("PHYSICALDEVIP") && table.equalsIgnoreCase("Resources"))
				{
					query = query + ", (CASE WHEN("+colName+"='') THEN ' ' ELSE IFNULL("+ colName +",'') END)";
					continue;
				}
				
				if(query != null)
				{
					// When the third describe column reads as true, the column is wrapped so a
					// NULL is exported as an empty string; the first column opens the Select.
					colName = rs.getBoolean(3) ? ", IFNULL("+colName+",'')" : ", " + colName;
				}
				else
				{
					query = "Select ";
					colName = rs.getBoolean(3) ? "IFNULL("+colName+",'')" : colName;
				}
				query = query + colName;
				clmnCount++;
			}
			// Split tables of the migAlteredTables kinds older than patchTime get a constant 0
			// appended as an extra column.
			if(appendDummy(table))
			{
				query = query + ",0";
			}
			query = appendColumn(table, query, clmnCount);
			// ESCAPED BY '' turns escaping off, so fields are separated only by '|**|' and rows
			// end with '|**|**|' plus CRLF. The server process writes the file, so backupDir must
			// be writable by the database server.
			query = query + " FROM "+table+" INTO OUTFILE \""+filename+"\" FIELDS ESCAPED BY '' TERMINATED BY '|**|' LINES TERMINATED BY '|**|**|\r\n'";
		}
		catch(Exception ex)
		{
			// Same retry scheme as dumpTable: reconnect, increment attempt and start the table
			// over, up to the limit checked on entry.
			attempt++;
			System.out.println("ERROR = *"+ex.getMessage()+"*");
			conn = getConnection();
			faDumpTable(table);
			dbhealthstatus = false;
			return;
		}
		finally
		{
			if(rs != null)
			{
				rs.close();
			}
			dstmt.close();
		}
		
		PreparedStatement stmt = null;
		
		if(isMySQL)
		{
			
		}
		
		try
		{
			stmt = conn.prepareStatement(query);
			// INTO OUTFILE returns no rows; executing it is what writes the file.
			stmt.executeQuery();
		}
		catch(Exception ex)
		{
			attempt++;
			System.out.println("ERROR = *"+ex.getMessage()+"*");
			conn = getConnection();
			faDumpTable(table);
			dbhealthstatus = false;
			return;
		}
	}
/**
 * Exports ConfigVersions to ConfigVersions.txt the same way faDumpTable exports tables, but with
 * '|&&|' between fields and '|&&|&&|' plus LF between rows, and without the special-column and
 * padding handling. Failures retry through attempt.
 */
private void configDataDump() throws Exception
{
    logout.write("Creating txt file for ConfigVersions Data");
	
	if(attempt >= 3)
	{
		throw new Exception("Unable to get the data and create txt file for ConfigVersions Table");
	}
	
	PreparedStatement dstmt = null;
	if(isMySQL)
	{
		dstmt = conn.prepareStatement("desc ConfigVersions");						
	}
	else
	{
		dstmt = conn.prepareStatement("sp_columns ConfigVersions");	
	}
	
	ResultSet rs = null;
	
	String query = null;
	
	try
	{
		rs = dstmt.executeQuery();
		
		String filename = backupDir + separator + "ConfigVersions.txt";

		filename = filename.replace("\\", "\\\\");
		
		while(rs.next())
		{			
			String colName = rs.getString(1);
			if(query != null)
			{
				colName = rs.getBoolean(3) ? ", IFNULL("+colName+",'')" : ", " + colName;
			}
			else
			{
				query = "Select ";
				colName = rs.getBoolean(3) ? "IFNULL("+colName+",'')" : colName;
			}
			query = query + colName;
		}
		query = query + " FROM ConfigVersions INTO OUTFILE \""+filename+"\" FIELDS ESCAPED BY '' TERMINATED BY '|&&|' LINES TERMINATED BY '|&&|&&|\n'";
	}
	catch(Exception ex)
	{
		attempt++;
		System.out.println("ERROR = *"+ex.getMessage()+"*");
		conn = getConnection();
		configDataDump();
		dbhealthstatus = false;
		return;
	}
	finally
	{
		if(rs != null)
		{
			rs.close();
		}
	}
	
	PreparedStatement stmt = null;
	
	if(isMySQL)
	{
		stmt = conn.prepareStatement(query);
	}
	else
	{
		stmt = conn.prepareStatement(query);
	}
	
	try
	{
		stmt.executeQuery();
	}
	catch(Exception ex)
	{
		attempt++;
		System.out.println("ERROR = *"+ex.getMessage()+"*");
		conn = getConnection();
		configDataDump();
		dbhealthstatus = false;
		return;
	}
}
	/**
	 * Decides which values dumpTable quotes, escapes and truncates; datetime and timestamp count
	 * as text here.
	 */
	private static boolean isTextColumn(String columnType)
	{
		boolean flag = false;

		if("varchar".equalsIgnoreCase(columnType) || "nvarchar".equalsIgnoreCase(columnType) )
		{
			flag = true;
		}
		else if("char".equalsIgnoreCase(columnType) || "nchar".equalsIgnoreCase(columnType) )
		{
			flag = true;
		}
		else if("text".equalsIgnoreCase(columnType) || "ntext".equalsIgnoreCase(columnType))
		{
			flag = true;
		}
		else if("datetime".equalsIgnoreCase(columnType) || "timestamp".equalsIgnoreCase(columnType))
		{
			flag = true;
		}
		
		return flag;
		
	}
	private static boolean isNTextColumn(String columnType)
	{
		boolean flag = false;

		 if("text".equalsIgnoreCase(columnType) || "ntext".equalsIgnoreCase(columnType))
		{
			flag = true;
		}
		
		return flag;
		
	}

	/**
	 * For a MySQL source, rewrites a stored report query toward SQL Server. It rebuilds the select
	 * list and GROUP BY and replaces anomaly time windows. It wraps HAVING and time buckets in
	 * inline views, maps date functions, turns LIMIT into TOP and brackets reserved words.
	 * queryType is CR, ANOMALY or ADVSRCH.
	 */
	private String  queryConvertion(ResultSet rs, String queryType, String colData)
	{
		StringBuffer query = new StringBuffer("");
		if(isMySQL)
		{
			String rbbname = null;
			try{
				// Rows without a readable RBBNAME, as with AnomalyFilters, leave rbbname null,
				// which selects the filter branch below.
				rbbname = (String)rs.getObject("RBBNAME");
				if(rbbname.endsWith("_LSR"))
				{
					return colData;
				}
			}catch(Exception e){
				rbbname = null;
			}

			if("ADVSRCH".equals(queryType))
			{
				// Advanced-search queries also swap INET_ATON(DEST) for DEST_ID, LOCATE for
				// PATINDEX and LENGTH for LEN.
				colData = colData.replaceAll("INET_ATON\\(DEST\\)", "DEST_ID");
				if(colData.indexOf("LOCATE(") != -1)
				{
					colData = handleLocateFn(colData);
				}
				colData = colData.replaceAll("LENGTH\\(", "LEN(");
			}
			
			query = new StringBuffer(colData);			
			String lowerQuery = colData.toLowerCase();
			// Takes the first "select " and the first " from "; if either is missing, substring
			// throws and the caller keeps the original text.
			int selectIndex = lowerQuery.indexOf("select ");
			int fromIndex = lowerQuery.indexOf(" from ");
			String selClause = query.substring(selectIndex+7, fromIndex).trim();
			String orderClause = null;			
			if("CR".equals(queryType))
			{
				// For CR queries the ORDER BY target is the text between " order by " and " desc
				// ".
				int orderIndex = lowerQuery.indexOf(" order by ");
				int descIndex = lowerQuery.indexOf(" desc ");
				if(orderIndex != -1 && descIndex != -1)
				{
					orderClause = query.substring(orderIndex+10, descIndex).trim();
				}
			}
			
			ArrayList newSelCols = new ArrayList();
			ArrayList newAlias = new ArrayList();
			ArrayList newGroupBy = new ArrayList();

			try
			{			
				parseSelectClause(selClause, orderClause, newSelCols, newAlias, newGroupBy, queryType);

				String groupByStr = "";
				String selCols = "";

				// Rebuilds the select list as "col as alias", leaving the alias out where
				// parseSelectClause found none.
				for(int i=0; i< newSelCols.size(); i++)
				{
					if(i != 0)
					{
						selCols = selCols + " , " + newSelCols.get(i);
					}
					else
					{
						selCols = selCols + (String)newSelCols.get(i);
					}

					String temp = (String)newAlias.get(i);
					if(temp != null)
					{
						selCols = selCols + " as " + temp;
					}
				}

				query.replace(selectIndex+7, fromIndex, selCols);
				lowerQuery = query.toString().toLowerCase();
				int startIndex = lowerQuery.lastIndexOf(" group by ");				

				// The existing GROUP BY list, up to HAVING, ORDER BY or LIMIT, is replaced by the
				// non-aggregate select columns. If none of those follow, replace throws and the
				// catch keeps the select-list rewrite.
				if(startIndex != -1)
				{
					if(newGroupBy.size() > 0)
					{
						for(int i = 0; i < newGroupBy.size(); i++)
						{
							if(i != 0)
							{
								groupByStr = groupByStr + ", " + newGroupBy.get(i) + " " ;
							}
							else
							{
								groupByStr = newGroupBy.get(i) + " ";
							}
						}

						int endIndex = lowerQuery.lastIndexOf(" having ");
						if(endIndex == -1)
						{
							endIndex = lowerQuery.lastIndexOf(" order by ");
						}
						if(endIndex == -1)
						{
							endIndex = lowerQuery.lastIndexOf(" limit ");
						}
						query.replace(startIndex + 10, endIndex, groupByStr);			
					}
				}
			}
			catch(Exception e)
			{
				System.out.println("Err when I parse select fields to list them in group by: " + query);
				e.printStackTrace();
			}
			String newTimeCrit = "";
			// Filter rows compute a new window from TIME_THRESHOLD and QUERY_INTERVAL and store it
			// under their building block's name. Building-block rows reuse that stored window, so
			// the filter must be converted first.
			if("ANOMALY".equals(queryType))
			{
				lowerQuery = query.toString().toLowerCase();
				
				Matcher m = null;
				if(rbbname == null)
				{
					m = anomalyTimeCriteria.matcher(lowerQuery);
					try
					{
						String threshold = (String)rs.getObject("TIME_THRESHOLD");
						String interval = (String)rs.getObject("QUERY_INTERVAL");
						newTimeCrit = getAnomalyCrit(threshold, interval);

						Long afid = (Long)rs.getObject("AF_ID");
						anomalyTimeCrit.put(afToRbbMap.get(afid), newTimeCrit);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					m = anomalyRBBTimeCriteria.matcher(lowerQuery);
					newTimeCrit = (String)anomalyTimeCrit.get(rbbname);
				}
						
				if(m != null)
				{
					if(m.matches())
					{
						String timeCrit = m.group(1);
						
						int startIndex = lowerQuery.lastIndexOf("hour between");

						// Steps back one character for "(hour between" and two for "( hour
						// between", so the replacement starts at the opening parenthesis.
						startIndex = (lowerQuery.charAt(startIndex-1) == '(') ? startIndex-1 : startIndex-2; 
						
						query.replace(startIndex, startIndex + timeCrit.length(), newTimeCrit);
					}
				}

				lowerQuery = query.toString().toLowerCase();
				int havingIndex = lowerQuery.lastIndexOf(" having ");				

				// HAVING becomes an outer WHERE: "select a, count(*) c from t group by a having c
				// > 5" becomes "select * from (select a, count(*) c from t group by a) as
				// inLineView where c > 5".
				if(havingIndex != -1)
				{
					String subQuery = query.substring(0, havingIndex);
					String newQuery =  "select * from (" + subQuery + ") as inLineView where " + query.substring(havingIndex+8);
					query = new StringBuffer(newQuery);
				}
				
				lowerQuery = query.toString().toLowerCase();

				if(rbbname != null)
				{
					int start = 0;
					int end = 0;
					boolean inLineView = true;
					boolean groupByInLine = true;

					if(lowerQuery.startsWith("select concat("))
					{
						start = lowerQuery.indexOf("concat(");
						end = lowerQuery.indexOf(" as ", start);
						// The '$' marks are replaced by the single character after "hour(hour)/",
						// so "hour(hour)/4" gives CEILING(DATEPART(hour,HOUR)/4.0)*4; only one
						// digit is read.
						String concatEquiv = "((CONVERT(varchar(10),HOUR,121)) +  ' ' + CAST((CEILING(DATEPART(hour,HOUR)/$.0)*$) as varchar(2)))+':00:00'"; 
						int ind = lowerQuery.indexOf("hour(hour)/");
						char c = lowerQuery.charAt(ind+11);
						concatEquiv = concatEquiv.replace('$', c);
						query.replace(start, end, concatEquiv);

						groupByInLine = false;
					}
					else if(lowerQuery.startsWith("select date(hour)"))
					{
						String temp = query.toString();
						temp = temp.replaceAll(" Date\\(HOUR\\) ", " CONVERT(varchar(10),HOUR,121) ");
						query = new StringBuffer(temp);
					}
					else if(lowerQuery.startsWith("select week(hour)"))
					{
						String temp = query.toString();
						temp = temp.replaceAll(" WEEK\\(HOUR\\) ", " (DATEPART(wk, HOUR)-1) ");
						query = new StringBuffer(temp);
					}
					else if(lowerQuery.startsWith("select (ceil(week(hour)"))
					{
						String temp = query.toString();
						temp = temp.replaceAll(" \\(CEIL\\(WEEK\\(HOUR\\)/2\\)\\*2\\) ", " (CEILING((DATEPART(wk, HOUR)-1)/2.0)*2) ");
						query = new StringBuffer(temp);
					}					
					else if(lowerQuery.startsWith("select date_format(hour"))
					{
						newAlias.remove(0);
						String temp = query.toString();
						temp = temp.replaceAll(" DATE_FORMAT\\(HOUR ,\\s*%b\\s*\\) ", " SUBSTRING(DATENAME(m,HOUR),1,3) ");
						query = new StringBuffer(temp);
					}					
					else if(lowerQuery.startsWith("select hour(hour)"))
					{						
						groupByInLine = false;
					}					
					else
					{
						inLineView = false;
					}

					// Wraps the query so totals are summed per bucket: "select alias0, sum(alias1)
					// as alias1 from (...) as inLineView group by Time order by Time". The inner
					// part is cut at GROUP BY for concat and hour buckets, and at ORDER BY
					// otherwise.
					if(inLineView)
					{												
						lowerQuery = query.toString().toLowerCase();
						
						int endIndex = -1;
						
						if(!groupByInLine)
						{
							endIndex = lowerQuery.lastIndexOf(" group by ");
						}
						else
						{
							endIndex = lowerQuery.lastIndexOf(" order by ");
						}

						if(endIndex != -1)
						{
							String subQuery = query.substring(0, endIndex);
							String newQuery = "select " + newAlias.get(0) + ", sum(" + newAlias.get(1) + ") as " + newAlias.get(1) + " from (" + subQuery + ") as inLineView group by Time order by Time" ;
							query = new StringBuffer(newQuery);
						}
					}
				}
				int hourIndex = query.indexOf("HOUR(HOUR) ");
				while(hourIndex != -1)
				{
					// Replaces the ten characters of HOUR(HOUR) and keeps the trailing space that
					// was matched.
					query.replace(hourIndex, hourIndex+10, "DATEPART(hh,HOUR)");
					hourIndex = query.indexOf("HOUR(HOUR) ");
				}

				int DOWIndex = query.indexOf("DAYOFWEEK(HOUR)");
				while(DOWIndex != -1)
				{
					query.replace(DOWIndex, DOWIndex+15, "DATEPART(weekday,HOUR)");
					DOWIndex = query.indexOf("DAYOFWEEK(HOUR)");
				}

			}

			lowerQuery = query.toString().toLowerCase();
			// The LIMIT clause is dropped and TOP is inserted after the six-letter select keyword:
			// 10 for anomaly building blocks, 25 for anomaly filters and 5 for every other query,
			// whatever the original limit was.
			int limitIndex = lowerQuery.lastIndexOf(" limit ");
			if(limitIndex != -1)
			{
				query.delete(limitIndex, query.length());			
				if("ANOMALY".equals(queryType))
				{
					if(rbbname != null)
					{					
						query.insert(6, " top 10");
					}
					else
					{
						query.insert(6, " top 25");
					}
				}
				else
				{
					query.insert(6, " top 5");
				}				
			}

			handleMssqlKeys(query);
		}
		return query.toString();

	}


	/**
	 * Brackets each listed word when a space follows it, so "where User = 'x'" becomes "where
	 * [User] = 'x'". The search resumes two characters past the old word end, beyond the inserted
	 * brackets. Matching is case-sensitive, hence the paired spellings in mssqlKeys.
	 */
	public void handleMssqlKeys(StringBuffer query)
	{
		for(int i = 0; i <  mssqlKeys.size(); i++)
		{
			String key = (String)mssqlKeys.get(i);

			int ind = query.indexOf(key + " ");
			while(ind != -1)
			{
				query.replace(ind, ind+key.length(), "[" + mssqlKeys.get(i) + "]");
				ind = query.indexOf(mssqlKeys.get(i) + " ", ind + key.length() + 2);
			}
		}
	}	

	/**
	 * Fills three parallel lists: select expressions, aliases (null when there is none) and GROUP
	 * BY columns. Clauses that start with CONCAT( or HOUR(HOUR) are split on " as " and the next
	 * comma, with sum( reduced to (, and add nothing to GROUP BY. Other clauses are split per
	 * column.
	 */
	private void parseSelectClause(String selClause, String orderClause, ArrayList newSelCols, ArrayList newAlias, ArrayList newGroupBy, String queryType) throws Exception
	{
		String temp1;
		String alias;
		selClause = selClause.trim();
		selClause = selClause.replaceAll("\"", "");
		if(selClause.startsWith("CONCAT(") || selClause.startsWith("HOUR(HOUR)"))
		{
			String col;
			int startIndex = 0;
			int endIndex = 0;

			// "CONCAT(a,b) as Time, sum(x) as Cnt" gives the columns "CONCAT(a,b)" and " (x)" with
			// aliases "Time" and "Cnt"; the comma inside CONCAT is skipped because the search
			// starts at " as ".
			do
			{
				endIndex = selClause.indexOf(" as ", startIndex);
				col = selClause.substring(startIndex, endIndex);
				col = col.replace("sum(", "(");
				newSelCols.add(col);

				startIndex = endIndex+4;
				endIndex = selClause.indexOf(',',startIndex);
				if(endIndex != -1)
				{
					col = selClause.substring(startIndex, endIndex);
				}
				else
				{
					col = selClause.substring(startIndex);
				}
				newAlias.add(col);

				startIndex = endIndex + 1;
			}
			while(endIndex != -1);
		}
		else
		{	
			String temp[];
			
			if("ADVSRCH".equals(queryType))
			{
				temp = splitByAs(selClause);
			}
			else
			{
				temp = selClause.split(",");
			}

			for(int i = 0; i < temp.length; i++)
			{
				String splitterStr = "$$$";

				temp1 = temp[i].trim();
				// The alias is the text after the last " as ", otherwise after the last run of
				// spaces; with neither, the "$$$" regex cannot match, so the whole item is kept as
				// one column.
				if(temp1.lastIndexOf(" as ") != -1)
				{
					splitterStr = " as ";
				}
				else if(temp1.lastIndexOf(' ') != -1)
				{
					splitterStr = "\\s+";
				}
				String[] ele = temp1.split(splitterStr);
				newSelCols.add(ele[0]);
				if(ele.length > 1)
				{
					alias = ele[ele.length-1];
					temp1 = (String)mssqlAlias.get(alias.toLowerCase());
					if(temp1 != null)
					{
						alias = temp1;
					}
					newAlias.add(alias);
				}
				else
				{
					newAlias.add(null);
				}
				if(!isAggrFunc(ele[0].toLowerCase()))
				{
					// "(CASE WHEN " is 11 characters, so "(CASE WHEN PROTO='6' THEN ..." groups by
					// PROTO. A CASE with no '=' in an advanced search that uses PATINDEX groups by
					// REQUEST.
					if(ele[0].startsWith("(CASE "))
					{
						String var = ele[0];
						int end = var.indexOf('=');
						if(end != -1)
						{
							String field = var.substring(11, end);
							newGroupBy.add(field.trim());
						}
						else if("ADVSRCH".equals(queryType))
						{							
							if(var.indexOf("PATINDEX(") != -1)
							{
								newGroupBy.add("REQUEST");
							}
						}
					}
					else
					{
						newGroupBy.add(ele[0]);
					}
				}
			}
			
		}
		// An ORDER BY alias that is not selected is added from orderByVsCol: 'time' adds HOUR to
		// the select list and to GROUP BY, while total_bytes adds SUM(TOTAL_BYTES) without
		// grouping, since it is an aggregate.
		if(orderClause != null)
		{
			orderClause = orderClause.replaceAll("\"", "");
			if(!newAlias.contains(orderClause))
			{
				String colName = (String)orderByVsCol.get(orderClause.replaceAll("\'", "").toLowerCase());
				if(colName != null)
				{
					newSelCols.add(colName);
					newAlias.add(orderClause);
					if(!isAggrFunc(colName.toLowerCase()))
					{
						newGroupBy.add(colName);
					}
				}
			}
		}
	}

	/**
	 * Splits only at commas that follow an " as ", so commas inside function arguments stay. It
	 * marks each such comma with '$' and splits on ",$": "LOCATE(a,b) as L, SRC as S" gives
	 * "LOCATE(a,b) as L" and " SRC as S".
	 */
	private String[] splitByAs(String selClause)
	{
		StringBuffer str = new StringBuffer(selClause);
		int start = 0;
		int mid = str.indexOf(" as ", 0);
		int end = str.indexOf(",", mid);
		
		while((end != -1) && (mid != -1))
		{
			str = str.insert(end+1, "$");
			start = end+2;			
			mid = str.indexOf(" as ", start);
			if(mid != -1)
			{
				end = str.indexOf(",", mid);
			}
		}
		
		return str.toString().split(",\\$");
	}

	/**
	 * Turns LOCATE(x, y) into PATINDEX('%'+x+'%', y) by wrapping everything before the first comma
	 * of each call.
	 */
	private String handleLocateFn(String ele)
	{
		ele = ele.replaceAll("LOCATE\\(","PATINDEX(");
		StringBuffer buf = new StringBuffer(ele);
		int start = buf.indexOf("PATINDEX(", 0);
		while(start != -1)
		{
			start = start + 9;
			buf = buf.insert(start, "'%'+");
			start = buf.indexOf(",", start);
			buf = buf.insert(start, "+'%'");
			start = buf.indexOf("PATINDEX(", start);
		}
		return buf.toString();
	}
	/**
	 * Expects lowercased input; only count, max, min and sum are treated as aggregates.
	 */
	private boolean isAggrFunc(String ele)
	{
		if (ele.startsWith("count(") || ele.startsWith("max(") || ele.startsWith("min(") || ele.startsWith("sum("))
		{
			return true;
		}
		return false;
	}
	/**
	 * Builds a "HOUR BETWEEN" window from the threshold label and the polling interval given in
	 * seconds as period. With "1 Hour" and "15 Mins", period is 900, so in the DATEADD form the
	 * window ends 15 minutes ago and starts (900+3600)/60 = 75 minutes ago. For 2 or 6 hours, an
	 * interval over 1800 seconds gives a window ending now. An unknown label returns null.
	 */
	private String getAnomalyCrit(String timeUnit, String interval)
	{
		String tTimeCriteria=null;
		if(timeUnit.equals("1 Hour"))
		{
			long period = getTimeLong(interval)/1000;
			String endTime, startTime;
			if(isMySQL)
			{
				endTime = "DATEADD(MINUTE, -"+period/60+" , GETDATE())";
				startTime = "DATEADD(MINUTE, -"+(period+3600)/60+" , GETDATE())";
			}
			else
			{
				endTime = "DATE_SUB(NOW(), INTERVAL "+period+" SECOND)" ;
				startTime = "DATE_SUB(NOW(), INTERVAL "+period+(3600)+" SECOND)";
			}
			tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
		}
		else if(timeUnit.equals("2 Hours"))
		{
			long period = getTimeLong(interval)/1000;
			String endTime, startTime;
			if(period > 30*60)
			{
				if(isMySQL)
				{
					tTimeCriteria = "(HOUR BETWEEN DATEADD(HOUR, -2, GETDATE()) AND GETDATE())";
				}
				else
				{
					tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 2 HOUR) AND NOW())";
				}
			}
			else
			{
				if(isMySQL)
				{
					endTime = "DATEADD(MINUTE, -"+period/60+" , GETDATE())";
					startTime = "DATEADD( MINUTE, -"+(period+7200)/60+" , GETDATE())";
				}
				else
				{
					endTime = "DATE_SUB(NOW(), INTERVAL "+period+" SECOND)" ;
					startTime = "DATE_SUB(NOW(), INTERVAL "+period+(7200)+" SECOND)";
				}
				tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
			}

		}
		else if(timeUnit.equals("6 Hours"))
		{
			long period = getTimeLong(interval)/1000;
			String endTime, startTime;
			if(period > 30*60 )
			{
				if(isMySQL)
				{
					tTimeCriteria = "(HOUR BETWEEN DATEADD(HOUR, -6, GETDATE()) AND GETDATE())";
				}
				else
				{
					tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 6 HOUR) AND NOW())";
				}
			}
			else
			{
				if(isMySQL)
				{
					endTime = "DATEADD(MINUTE, - "+period/60+" , GETDATE())";
					startTime = "DATEADD(MINUTE, -"+(period+21600)/60+" , GETDATE())";
				}
				else
				{
					endTime = "DATE_SUB(NOW(), INTERVAL "+period+" SECOND)" ;
					startTime = "DATE_SUB(NOW(), INTERVAL "+period+(21600)+" SECOND)";
				}			
				tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";

			}
		}
		else if(timeUnit.equals("12 Hours"))
		{
			if(isMySQL)
			{
				tTimeCriteria = "(HOUR BETWEEN DATEADD(HOUR, -12, GETDATE()) AND GETDATE())";
			}
			else
			{
				tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 12 HOUR) AND NOW())";
			}
		}
		else if(timeUnit.equals("1 Day"))
		{
			if(isMySQL)
			{
				tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -1 , GETDATE()) AND GETDATE())";
			}
			else
			{
				tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 1 DAY) AND NOW())";
			}
		}
		else if(timeUnit.equals("7 Days"))
		{
			if(isMySQL)
			{
				tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -7, GETDATE()) AND GETDATE())";
			}
			else
			{
				tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 7 DAY) AND NOW())";
			}
		}
		else if(timeUnit.equals("14 Days"))
		{
			if(isMySQL)
			{
				tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -14, GETDATE()) AND GETDATE())";
			}
			else
			{
				tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 14 DAY) AND NOW())";
			}
		}
		else if(timeUnit.equals("30 Days"))
		{
			if(isMySQL)
			{
				tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -30, GETDATE()) AND GETDATE())";
			}
			else
			{
				tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 30 DAY) AND NOW())";
			}
		}
		else if(timeUnit.equals("This Week"))
		{
			if(isMySQL)
			{
				tTimeCriteria = "(HOUR BETWEEN CONVERT(VARCHAR(10),DATEADD(DAY, -(DATEPART(dw,GETDATE())-1), GETDATE()),120)+' 00:00:00' AND GETDATE())";
			}
			else
			{
				tTimeCriteria = "(HOUR BETWEEN CONCAT(DATE(SUBDATE(now(),DAYOFWEEK(now())-1)),\" 00:00:00\") AND NOW())";
			}
		}
		else if(timeUnit.equals("This Month"))
		{
			if(isMySQL)
			{
				tTimeCriteria = "(HOUR BETWEEN CONVERT(VARCHAR(10),DATEADD(DAY, -(DATEPART(dd,GETDATE())-1), GETDATE()),120)+' 00:00:00' AND GETDATE())";
			}
			else
			{
				tTimeCriteria = "(HOUR BETWEEN CONCAT(DATE(SUBDATE(now(),DAYOFMONTH(now())-1)),\" 00:00:00\") AND NOW())";
			}
		}
		
		return tTimeCriteria;
	}
	/**
	 * Converts an interval label to milliseconds: "15 Mins" gives 15*60*1000 = 900000 and "2
	 * Hours" gives 7200000. A label that does not match the pattern, or has an unknown unit, gives
	 * 0.
	 */
	private long getTimeLong(String unit)
	{
		Matcher m = timePattern.matcher(unit);
		long result = 0;
		if(m.matches())
		{
			int number = Integer.parseInt(m.group(1));
			String string = m.group(2);
			if(string.indexOf("Min") > -1)
			{
				result = number * 60 * 1000L;
			}
			else if(string.indexOf("Hour") > -1)
			{
				result = number * 3600 * 1000L;
			}
			else if(string.indexOf("Day") > -1)
			{
				result = number * 86400 * 1000L;
			}
		}
		return result;
	}

	
	/**
	 * Escapes text for a single-quoted SQL literal: quotes are doubled, CR and LF become the
	 * two-character sequences \r and \n, and NUL characters are dropped. "it's" followed by a
	 * newline becomes it''s\n.
	 */
	private static String format(String colData)
	{
		StringBuffer buffer = new StringBuffer();
		StringCharacterIterator iterator = new StringCharacterIterator(colData);
		char character =  iterator.current();
		while (character != CharacterIterator.DONE )
		{
			if (character == '\'')
			{
				buffer.append( "''" );
			}
			else if (character == '\r')
			{
				buffer.append( "\\r" );
			}
			else if (character == '\n')
			{
				buffer.append( "\\n" );
			}
			else if (character == 0)
			{
			}
			else 
			{
				buffer.append(character);
			}
			character = iterator.next();
		}
		return buffer.toString();
	}
	/**
	 * Writes backup_info.xml with the backup time, database name, source type, build number and
	 * table count. The count is taken before preBackUp removes any tables. It also sets dbname,
	 * which getBackupFileName uses, so it must run first.
	 */
	private void createBuildInfoXml(String build_number) throws Exception
	{		
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();			
		Document document = docBuilder.newDocument();
			
		Element root = document.createElement("backup-info");
		document.appendChild(root);			
			
		Element backup_date = document.createElement("backup-date");
		backup_date.appendChild(document.createTextNode(new Date().toString()));
		root.appendChild(backup_date);
		
		dbname = ConnectionUtil.getDataBase();		
		Element db = document.createElement("database");
		db.appendChild(document.createTextNode(this.dbname));
		root.appendChild(db);
		
		Element srcDB = document.createElement("source-dbtype");
		srcDB.appendChild(document.createTextNode(this.dbserver));
		root.appendChild(srcDB);

		Element build_num = document.createElement("build-number");
		build_num.appendChild(document.createTextNode(build_number));
		root.appendChild(build_num);		
		
		Element number_of_table = document.createElement("number-of-table");
		number_of_table.appendChild(document.createTextNode(tableNames.size()+""));
		root.appendChild(number_of_table);
		
		String build_info = backupDir + separator + "backup_info.xml";
		// createNewFile prints true when it made the file and false when the file already existed;
		// either way the transform below overwrites it.
		System.out.println("[ creating backup_info.xml ] : "+new File(build_info).createNewFile());			
		
		Source xmlSource = new DOMSource(document);
		Result result = new StreamResult(new FileOutputStream(build_info));
	
		// Write the DOM document to the file
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(xmlSource, result);
	}
	/**
	 * Gives backup_<dbname>_<build>_database_<MM_dd_yyyy_HH_mm>.data at the first call; once
	 * backupFileName is set, later calls return that name.
	 */
	public String getBackupFileName(String build_number) throws Exception
	{
		if(backupFileName == null)
		{
			String date = new SimpleDateFormat("MM_dd_yyyy_HH_mm").format(new Date());
			
			return "backup_" + this.dbname + "_" + build_number + "_database_"+date+".data";
		}
		else
		{
			return this.backupFileName;
		}
    }
	/**
	 * Requires the backupDir system property, since trim on a missing value throws. The values
	 * "\backup" and "/backup" mean server.home/backup. A missing directory is created and logged,
	 * so logout must already be open.
	 */
	private String getBackupDir() throws Exception
    {
        String backupDir = System.getProperty("backupDir").trim();

		if("\\backup".equals(backupDir) || "/backup".equals(backupDir))
        {
			backupDir = System.getProperty("server.home") + File.separator + "backup";
        }
	
        	if(!new File(backupDir).exists())
        	{
	        	logout.write("backupDir " + backupDir + " does not exists. Going to create directory");
	        	new File(backupDir).mkdirs();
	        	logout.write("\nbackupDir " + backupDir + " created");
        	}
        
        return backupDir;
    }
	/**
	 * Adds a directory tree to an open zip, recursing into subdirectories, and returns the same
	 * stream. A missing directory adds nothing. Entry names start at the first "fileAttachments",
	 * else "custom", else "inlineimages" in the path; a path containing none makes substring
	 * throw.
	 */
	public ZipOutputStream zipDirectory(String dir, ZipOutputStream zos) throws Exception 
	{

		File d = new File(dir);
		if(!d.exists()){
			System.out.println("Exiting $^$%^&$%^&$%^");
			return zos;
		}
		if (!d.isDirectory())
			throw new IllegalArgumentException("Compress: not a directory:  " + dir);
		String[] entries = d.list();
		byte[] buffer = new byte[4096]; // Create a buffer for copying
		int len = entries.length;
		for (int i = 0; i < len; i++) { // for each entry in the directory
			File f = new File(d, entries[i]);
			System.out.println("File added to zip " + f);
			if (f.isDirectory()) {
				zipDirectory(f.getPath(), zos); // recurse
				continue; // Go on to the next file or directory
			}
			else 
			{
				FileInputStream in = new FileInputStream(f); 
				try 
				{
					String absolutePath = f.getPath();
					int startIndx = absolutePath.indexOf("fileAttachments");
					if(startIndx == -1)
					{
						startIndx = absolutePath.indexOf("custom");
					}
					if(startIndx == -1)
					{
						startIndx = absolutePath.indexOf("inlineimages");
					}
					String subStr = absolutePath.substring(startIndx);
					ZipEntry entry = new ZipEntry(subStr);
					zos.putNextEntry(entry);
					int bytes_read;
					while ((bytes_read = in.read(buffer)) != -1)
						zos.write(buffer, 0, bytes_read);
				}
				catch (Exception e) 
				{
					throw e;
				}
				finally
				{
					in.close(); // Always close the input stream
				}
			}
		}
		return zos;
	}
	public static String getActiveDBServer() throws Exception
	{
		String separator = File.separator;
		
		String conf_path = System.getProperty("server.home") + separator + "conf" + separator;
		conf_path += "Persistence" + separator + "persistence-configurations.xml" ;
		
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
		// Any DTD the configuration refers to is resolved to an empty localhost.dtd created in the
		// working directory, so parsing does not need the real DTD.
		docBuilder.setEntityResolver(new EntityResolver()
				{
					public InputSource resolveEntity(String publicId, String systemId)
					{
						try
						{
							new File("localhost.dtd").createNewFile();
									
							return new InputSource(new FileInputStream("localhost.dtd"));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						return null;
					}
				});
		
		Document doc = docBuilder.parse(new FileInputStream(conf_path));
		
		String dbName = "";
		// Returns the value of the last configuration element named DBName, or the empty string
		// when none exists.
		NodeList configList = doc.getElementsByTagName("configuration");
		for(int i = 0; i < configList.getLength(); i++)
		{
			Element ele = (Element)configList.item(i);
			if("DBName".equals(ele.getAttribute("name")))
			{
				dbName = ele.getAttribute("value");
			}
		}
		return dbName;
	}
	/**
	 * Reads buildnumber from troubleshooting/build.properties. A read failure is only printed, but
	 * a missing key leaves null, and trim then throws a NullPointerException.
	 */
	public static String getBuildNumber() throws Exception
	{		
		String buildFile = System.getProperty("server.home") + File.separator + "troubleshooting" + File.separator + "build.properties";

		FileInputStream fi = null;
		Properties buildProp = new Properties();
		try
		{
			fi = new FileInputStream(new File(buildFile));
			buildProp.load(fi);
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(fi != null)fi.close();
			}
			catch(Exception e)
			{
			}
		}

		String buildNumber = (String)buildProp.get("buildnumber");

		System.out.println("Build Number from Installation :::::"+ buildNumber);
		
		return buildNumber.trim();
	}
	private String getDBSize() 
	{		  
		String sizeGB = "-1";
		BufferedReader buff = null;
		Statement stmt = null;
		String strSizeBytes = null;
		long sizeBytes = 0;
		DecimalFormat twoDigit = new DecimalFormat("0.00");
		try
		{			
			stmt = conn.createStatement();

			if("mysql".equals(dbserver))
			{
				ResultSet rs = stmt.executeQuery("show variables like 'datadir'");
				String path = "";
				if(rs.next())
				{
					path = (String)rs.getObject("Value");
				}
				rs.close();
				String temp = null;				
				
				Process pro = null;
				Runtime.getRuntime();
				boolean flag = false;
				logout.write("Data dir path ::::: "+path);
				
				String[] dirPaths =new String[2];
				dirPaths[0] = path + "\\firewall";
				dirPaths[1] = path + "\\ibdata1";

				long totalBytes = 0;
				if(osname.startsWith("Win"))
				{				
					
					for(int i= 0;i<2;i++){						
						buff = new BufferedReader(new InputStreamReader(pro.getInputStream()));
						temp = buff.readLine();
						while(temp.indexOf(" bytes") == -1)
						{	
							temp = buff.readLine();
							strSizeBytes = temp;
						}
									
						if(strSizeBytes == null)
						{
							buff = new BufferedReader(new InputStreamReader(pro.getInputStream()));
							strSizeBytes = buff.readLine();
						}
	
						strSizeBytes = strSizeBytes.trim();
	
						Pattern p = Pattern.compile("\\s*\\d*\\D*([0-9,]*).*");
	
						Matcher m = p.matcher(strSizeBytes);
	
						m.matches();
	
						strSizeBytes = m.group(1);
						strSizeBytes = strSizeBytes.replaceAll(",", "");
						strSizeBytes = strSizeBytes.replace('.', ' ');
						strSizeBytes = strSizeBytes.replaceAll(" ","");
	
						totalBytes = Long.parseLong(strSizeBytes);
						sizeBytes += totalBytes;
					}

				}
				else if(osname.startsWith("Lin"))
				{					
					buff = new BufferedReader(new InputStreamReader(pro.getInputStream()));
					temp = buff.readLine();
					strSizeBytes = "";
						
					while(temp != null)
					{
						strSizeBytes = temp;
						temp = buff.readLine();
					}
					String[] values = strSizeBytes.split("\\s+");
					if(values.length > 0)
					{
						sizeBytes = Long.parseLong(values[0]);
					}
					
				}
			}
			else if("mssql".equals(dbserver))
			{
				// SQL Server: sp_helpfile reports the first file's size as "N KB"; 524288 KB
				// becomes 536870912 bytes, which formats as 0.50 GB below.
				ResultSet rs = stmt.executeQuery("exec sp_helpfile");
				if(rs.next())
				{
					strSizeBytes = (String)rs.getObject("size");
				}
				rs.close();

				Pattern p = Pattern.compile("(\\d+) KB");
				Matcher m = p.matcher(strSizeBytes);
				m.matches();
				strSizeBytes = m.group(1);
				sizeBytes = Long.parseLong(strSizeBytes);
				sizeBytes*=1024;
			}
			
			// Bytes are shown as gigabytes with two decimals; any failure above returns "-1".
			sizeGB = twoDigit.format(sizeBytes / (1024d * 1024 * 1024));
			
			logout.write("\nDatabase size(GB) ::::::::: "+sizeGB);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			sizeGB = "-1";
			System.out.println("Error while calculating Free disk Space, read line : "+strSizeBytes);
		}
		finally
		{
			try
			{
				if(stmt != null)
				{
					stmt.close();
				}
				if(buff != null)
				{
					buff.close();
				}				
			}
			catch(Exception e)
			{
				buff = null;
			}
		}
		
		return sizeGB;
	}
	/**
	 * Returns the SYS_DATA_WINDOW timestamp from DataManagementTiming, or "32" when there is no
	 * such row or the query fails.
	 */
	private String getDWS() throws Exception
	{
		String dws = "32";
                Statement stmt = null;
                ResultSet rs= null;
                try
		{
                        stmt = conn.createStatement();
                        rs = stmt.executeQuery("select TIMESTAMP from DataManagementTiming where TIMER_NAME='SYS_DATA_WINDOW'");
                        if(rs.next())
                        {
                                dws = rs.getString("TIMESTAMP");
                        }
                }catch(Exception e)
                {
                        System.out.println("Error while getting data window size : "+e);
                        e.printStackTrace();
                }
                finally
                {
                        if(rs != null) {rs.close();}
                        if(stmt != null) {stmt.close();}
                }
                return dws;
	}
	
	/**
	 * True only for a split table whose name matches splitTablesPattern, starts with one of
	 * migAlteredTables and has a 14-digit stamp below patchTime. With patchTime 20000000000000,
	 * "Rules_Vs_Pro_x_10000000000000" gives true.
	 */
	private boolean appendDummy(String tableName)
	{
		Matcher m = splitTablesPattern.matcher(tableName);
		boolean result = false;
		if(m.matches())
		{
			for(int i = 0 ; i < migAlteredTables.length ; i++)
			{
				if(tableName.startsWith(migAlteredTables[i]))
				{
					try
					{
						long splittedTime = Long.parseLong(m.group(2));
						result = (splittedTime < patchTime ? true : false);
						return result;
					}
					catch (NumberFormatException e) 
					{
						e.printStackTrace();
						return false;
					}
				}
			}
		}
		return result;
		
	}
	/**
	 * Pads an OUTFILE select for a split table whose base name has _hr reference metadata. For
	 * each reference column past count it adds 'N/A' when the name contains APP and '' otherwise.
	 * With count 11 and 12 reference columns, only column 12 is padded.
	 */
	private String appendColumn(String tableName,String query, int count)
	{
		try{
		Matcher m = splitTablesPattern.matcher(tableName);
		if(m.matches())
		{
				String table = m.group(1).toLowerCase();
			
			if(tableVsColumnCnt.get(table) != null)
			{	
				ResultSetMetaData tableMetaData = (ResultSetMetaData)tableVsColumnCnt.get(table);
				int newColumn = tableMetaData.getColumnCount()-count;
				if(newColumn > 0)
				{
						for(int i=count+1 ; i <=tableMetaData.getColumnCount(); i++)
						{
							String columnName = tableMetaData.getColumnName(i); 
								if(columnName.indexOf("APP") > -1)
								query = query+",'N/A'";
								else
						query = query+",''";
					}
				}
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		return query;
	}
	/**
	 * Rough estimate from the size text: "0.50" gives round(0.5*120) = 60 Mins; "2.40" gives
	 * round(2.4)*2 = 4 Hrs.
	 */
	private String getEstimatedTime(String dbSize)
	{
		String estimatedTime = "";
		if(dbSize.startsWith("0.")) //DB size is less than 1GB
		{
			long timeInMin = Math.round(Double.parseDouble(dbSize) * 120); 
			estimatedTime = timeInMin + " Mins";
		}
		else  //DB size is more than 1GB
		{
			long timeInHr = Math.round(Double.parseDouble(dbSize)) * 2;
			estimatedTime = timeInHr + " Hrs";
		}
		return estimatedTime;
	}
	
	private JPanel backUpPanel;
	private JLabel dbTypeLabel;
	private JTextArea dbSizeDesc;
	private JRadioButton onlyConfig;
	private JTextArea onlyConfigDesc;
	private JRadioButton configAndData;
	private JTextArea configAndDataDesc;
	private JLabel selDaysLabel;
	private JTextField selDays;
	private JRadioButton entireData;
	private JTextArea entireDataDesc;
	private JButton startButton;
	
	/**
	 * Builds the wizard. Three radio buttons stay exclusive through their own listeners rather
	 * than a ButtonGroup, and the days field shows only for configuration plus days.
	 * Whole-database backup is selected at start. The database size is measured while the window
	 * is being built.
	 */
	private void initComponents() throws Exception
	{
		dbTypeLabel = new JLabel();
		dbSizeDesc = new JTextArea(3, 6);
		onlyConfig = new JRadioButton();
		onlyConfigDesc = new JTextArea();
		configAndData = new JRadioButton();
		configAndDataDesc = new JTextArea();
		selDaysLabel = new JLabel();
		selDays = new JTextField(4);
		entireData = new JRadioButton();
		entireDataDesc = new JTextArea();
		startButton = new JButton();
		
		setTitle("Backup Database");
		
		backUpPanel.setBorder(BorderFactory.createTitledBorder("Backup Database Setup Wizard"));
				
		dbTypeLabel.setLocation((int)dbTypeLabel.getLocation().getX()  , (int)dbTypeLabel.getLocation().getY() + 60);
		String dbType = "mssql".equals(dbserver) ? "SQL Server" : "Mysql Server";
		dbTypeLabel.setText("Data is retrieved from "+dbType);
		backUpPanel.add(dbTypeLabel);
		dbTypeLabel.setBounds(30, 40, 300, 20);
		
		// Queries the database for its size now, so opening the wizard waits on that query.
		String dbSize = getDBSize();
		String estimatedTime = getEstimatedTime(dbSize);		
		String dbString = "mssql".equals(dbserver) ? "SQL Server" : "Mysql Server";
		dbSizeDesc.setLocation((int)dbSizeDesc.getLocation().getX()  , (int)dbSizeDesc.getLocation().getY() + 60);
		dbSizeDesc.setText("The size of the " +dbString+" database to be backedup is approximately "+dbSize+" GB. This will take approximately "+estimatedTime+" to backup the whole database.\nPlease select any one the options  to start backup the process");
		dbSizeDesc.setLineWrap(true);
		dbSizeDesc.setEditable(false);
		dbSizeDesc.setDisabledTextColor(Color.BLACK);
		backUpPanel.add(dbSizeDesc);
		dbSizeDesc.setBounds(30, 80, 335, 65);
		
		entireData.setLocation((int)entireData.getLocation().getX(), (int)entireData.getLocation().getY() + 60);
		entireData.setText("Backup whole database");
		backUpPanel.add(entireData);
		// Each option's listener clears the other two and hides or shows the days field, because
		// no ButtonGroup links them.
		entireData.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onlyConfig.setSelected(false);
				configAndData.setSelected(false);
				entireData.setSelected(true);
				selDaysLabel.setVisible(false);
				selDays.setVisible(false);
				
			}
		});
		
		entireDataDesc.setLocation((int)entireDataDesc.getLocation().getX(), (int)entireDataDesc.getLocation().getY() + 60);
		if(isEventLog)
		{
			entireDataDesc.setText("Backup the configuration & setting (i.e) Hosts/Applications added, Report/Alert Profiles created etc. and all the data.\nEstimated time approximately "+estimatedTime);
		}
		else
		{
			entireDataDesc.setText("Backup the configuration & setting of Firewall and Proxy devices added, Report/Alert Profiles created etc. and all the data.\nEstimated time approximately "+estimatedTime);
		}
		entireDataDesc.setLineWrap(true);
		entireDataDesc.setEditable(false);
		entireDataDesc.setDisabledTextColor(Color.BLACK);
		backUpPanel.add(entireDataDesc);
		entireData.setSelected(true);
		
		onlyConfig.setLocation((int)onlyConfig.getLocation().getX(), (int)onlyConfig.getLocation().getY() + 60);
		onlyConfig.setText("Backup only Configurations");
		backUpPanel.add(onlyConfig);
		onlyConfig.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onlyConfig.setSelected(true);
				configAndData.setSelected(false);
				entireData.setSelected(false);
				selDaysLabel.setVisible(false);
				selDays.setVisible(false);
			}
		});
		
		onlyConfigDesc.setLocation((int)onlyConfigDesc.getLocation().getX(), (int)onlyConfigDesc.getLocation().getY() + 60);
		if(isEventLog)
		{
			onlyConfigDesc.setText("Backup the configuration & setting (i.e) Hosts/Applications added, Report/Alert Profiles created etc.\nEstimated time approximately 2-3 mins");
		}
		else
		{
			onlyConfigDesc.setText("Backup the configuration & setting of Firewall and Proxy devices added, Report/Alert Profiles created etc.\nEstimated time approximately 2-3 mins");
		}
		onlyConfigDesc.setLineWrap(true);
		onlyConfigDesc.setEditable(false);
		onlyConfigDesc.setDisabledTextColor(Color.BLACK);
		onlyConfigDesc.setSelectionStart(133);
		onlyConfigDesc.setSelectionStart(141);
		onlyConfigDesc.setSelectionColor(Color.RED);
		backUpPanel.add(onlyConfigDesc);
		
		configAndData.setLocation((int)configAndData.getLocation().getX(), (int)configAndData.getLocation().getY() + 60);
		configAndData.setText("Backup Configurations & Selected days data");
		backUpPanel.add(configAndData);
		configAndData.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onlyConfig.setSelected(false);
				configAndData.setSelected(true);
				entireData.setSelected(false);
				selDaysLabel.setVisible(true);
				selDays.setVisible(true);
			}
		});
		
		configAndDataDesc.setLocation((int)configAndDataDesc.getLocation().getX(), (int)configAndDataDesc.getLocation().getY() + 60);
		if(isEventLog)
		{
			configAndDataDesc.setText("Backup the configuration & setting (i.e) Hosts/Applications added, Report/Alert Profiles created etc. and the selected\nnumber of days of data.\nEstimated time approximately ");
		}
		else
		{
			configAndDataDesc.setText("Backup the configuration & setting of Firewall and Poxy devices added, Report/Alert Profiles created etc. and the selected number of days of data.\nEstimated time approximately ");
		}
		configAndDataDesc.setLineWrap(true);
		configAndDataDesc.setEditable(false);
		configAndDataDesc.setDisabledTextColor(Color.BLACK);
		backUpPanel.add(configAndDataDesc);
		
		selDaysLabel.setLocation((int)selDaysLabel.getLocation().getX(), (int)selDaysLabel.getLocation().getY() + 60);
		selDaysLabel.setText("Please enter no. of days : ");
		this.add(selDaysLabel);
		selDaysLabel.setBounds(45, 425, 150, 20);
		selDaysLabel.setVisible(false);
		selDays.setLocation((int)selDays.getLocation().getX(), (int)selDays.getLocation().getY() + 60);
		this.add(selDays);
		selDays.setBounds(215, 425, 40, 20);
		selDays.setVisible(false);
		
		startButton.setLocation((int)startButton.getLocation().getX(), (int)startButton.getLocation().getY() + 60);
		startButton.setText("Start backup >>");
		this.add(startButton);
		startButton.setBounds(30, 450, 130, 20);
		
		startButton.addMouseListener(new java.awt.event.MouseAdapter()
		{
			// The day count must be an integer of at least 1 before anything runs. preBackUp must
			// come before process() because it trims tableNames. The backup then runs on the event
			// thread after the window is disposed, and its exceptions are only printed.
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				if(configAndData.isSelected())
				{
					String errMsg = "Please enter a valid number of days";
					try
					{
						int days = Integer.parseInt(selDays.getText());
						if(days < 1)
						{
							errMsg = "Please enter a positive number of days";
							throw new NumberFormatException();
						}
					}
					catch(NumberFormatException e)
					{	
						JOptionPane.showMessageDialog(null, errMsg, "Alert", JOptionPane.WARNING_MESSAGE);
						return;
					}
				}
				preBackUp();
				dispose();
				try
				{
				 	process();
				}
				catch(Exception e)
				{
					System.out.println(e);
				}
			}  		
		});
		
		JScrollPane jsp = new JScrollPane(backUpPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.add(jsp);

		pack();
	}
	/**
	 * Entry point: the constructor connects and loads lookup data, process("init") prepares files
	 * and builds the wizard, and the frame is shown; closing it ends the JVM.
	 */
	public static void main(String[] args) throws Exception
	{
		BackUp obj = new BackUp();
		try
		{
			obj.process("init");
			obj.setLocation(300,150);
			obj.setSize(550,520);
			obj.setVisible(true);
			obj.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}	
}
