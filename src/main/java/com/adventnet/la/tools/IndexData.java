package com.adventnet.la.tools;

import com.adventnet.db.api.RelationalAPI;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * This class indexes raw logs
 * 
 */

public class IndexData
{
	private BufferedWriter logout=null;	
	private String os = (System.getProperty("os.name")).toLowerCase();
	private String homeDir=System.getProperty("jboss.home.dir",System.getProperty("user.dir"));
	private Connection con=null;
	private String separator=File.separator;

	private String dbType;
	private boolean isSqlServer2000=false;
	
	private String indexPath;
	private String tempIndexPath;
	private String dataDirLocation;

	private String username="";
	private String password="";
	private String dbServer="";
	private boolean isWinAuth = false;
	private int numDays = -1;

	private int progress = 0;
	private String message = "";

	private boolean isOffline = true;

	private static boolean status = false;

	private boolean isI18N = false;

	/**
	 * Maps Host Ids with Windows Event Log Types.  
	 * 1 Host has pre-Windows 2008 event logs
	 * 2 Host has Windows 2008 event logs
	 */
	private HashMap<Long, Integer> hostTypes = new HashMap<Long, Integer>();

	/**
	 * Indexes on the first 255 characters of String columns.
	 * If a table already has one of them, useIndex is set while indexing that table.
	 */
	private List indexes = Arrays.asList(new String[]{"Comp_EventLog_CIDX2","EventLog_CIDX3","Comp_SysLog_CIDX6","SysLog_CIDX1"});

	/**
	 * Class constructor
	 * @param isOffline - Indexing performed in online mode or in offline mode
	 * 					  online - indexing performed from the running application.
	 * 					  offline - indexing performed from command prompt.
	 */ 	
	public IndexData (boolean isOffline)
	{
		// The log is written to the working directory and overwritten on each run. Online and
		// offline runs use separate files.
		String s=(isOffline)?"IndexDataOffline.log":"IndexDataOnline.log";
		try 
		{
			String fileName = s;
			logout=new BufferedWriter(new FileWriter(fileName));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		this.isOffline = isOffline;
			
		// The connection must come first, because dbType and con are used by the index-path,
		// data-directory and version lookups that follow.
		initConnection();
		setIndexLocation();
		setDataDirLocation();
		isI18N = getLanguage();
	}

	/**
	 * initializes the local variable 'con'
	 */
	private void initConnection()
	{
        	/*Connection to fetch data*/
	        try
	        {
			dbType=getActiveDBServer();
			if(isOffline)
			{
				con = ConnectionUtil.getConnection(dbType);

	        			username = ConnectionUtil.getUserName();
       				password = ConnectionUtil.getPassword();

				/* To get the server name of the MSSQL server the application is connected to */
				if("mssql".equals(dbType))
		        		{
			        		String[] tmp = ConnectionUtil.getConnectionURL().split(":");
	                	dbServer = tmp[3].substring(2);
	       				tmp = tmp[4].split(";");
	                	// Starts at 1 to skip the port in front of the first ';'. "Domain"
	                	// switches bcp to trusted login, and "instance" turns "host" into
	                	// "host\X".
	                	for(int i=1; i<tmp.length; i++)
	               		{
		                		String[] tmp1 = tmp[i].split("=");
		                		if("Domain".equals(tmp1[0]))
		                		{
		                			isWinAuth = true;
		                		}
						else if("instance".equals(tmp1[0]))
		                		{
							dbServer += "\\"+tmp1[1];
		                		}
	               		}
		        		}
		  		}	
		  		else
		  		{
		  				con=RelationalAPI.getInstance().getConnection();
		  		}

		  	Statement stmt=null;

			/* To detect SQL Server 2000, which needs TOP based paging */
			if(!"mysql".equals(dbType))
			{
				try
				{
					stmt=con.createStatement();
					ResultSet rs=stmt.executeQuery("select @@version");
					while(rs.next()){
					String version = rs.getString(1);
					// The @@version text begins with "Microsoft", so a real match is never at
					// index 0. That is why > 0 is enough here.
					if(version.indexOf("SQL Server 2000") > 0)
					{
						isSqlServer2000 = true;
					}
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
				finally{
					try{ if(stmt!=null){ stmt.close(); } }
					catch(SQLException sql){} finally { stmt = null;}
				}
			}
		}
        	catch (Exception e)
        	{
           	e.printStackTrace();
        	}
	}

	/**
	 * Sets the server name of the MSSQL server the application is connected to
	 * @param dbServer - server name of the MSSQL server
	 */
	public void setDbServer(String dbServer){
		this.dbServer = dbServer;
	}

	/**
	 * Sets the Windows authentication status the application to be used for connecting to MSSQL server
	 * @param isWinAuth - windows authentication status
	 */
	public void setWinAuth(boolean isWinAuth){
		this.isWinAuth = isWinAuth;
	}

	/**
	 * Sets the username to be used for connecting to MSSQL server
	 * @param username - user name
	 */
	public void setUserName(String username){
		this.username = username;
	}

	/**
	 * Sets the password to be used for connecting to MSSQL server
	 * @param password - password
	 */
	public void setPassword(String password){
		this.password = password;
	}

	/**
	 * Returns if indexing is got started or not
	 * @return boolean status of indexing
	 */
	public static boolean isIndexing(){
		return status;
	}

	/**
	 * Returns indexing progress
	 * @return int progress of indexing
	 */
	public int getProgress(){
		return progress;
	}

	/**
	 * Returns the message of indexing progress
	 * @return String message of indexing progress
	 */
	public String getMessage(){
		return message;
	}

	/**
	 * Returns the Host operating system on which application is installed
	 * @return string os
	 */
	public String getOs(){
		return os;
	}

	/**
	 * Sets number of days of logs to be indexed
	 */
	public void setNumDays(int numDays){
		this.numDays = numDays;
	}

	/**
	 * Returns the type of database used
	 * @return string database type
	 */
	public String getDbType(){
		return dbType;
	}

	/**
	 * Returns the logs count
	 * @return long logs count
	 */
	 public long getCount()
	 {
		long count=0;
		Statement stmt=null;
		ResultSet rs=null;
		ArrayList tableList=new ArrayList();

		try
		{
			stmt=con.createStatement();
			// Only the lookup tables of SysLog and EventLog are counted. Their row counts are
			// summed into one total.
			rs=stmt.executeQuery("Select LOOKUP_TABLENAME from FAMetaTable where TABLE_NAME in ('SysLog', 'EventLog')");
			while(rs.next())
			{
				tableList.add(rs.getString(1));
			}
		} 
	    catch (Exception e)
    	{
			writeToLog("Exception while executing query."+e.getMessage());
		} 
	    finally
    	{
			try{ if(stmt!=null){ stmt.close(); } } catch(SQLException sql){} 
			stmt = null;
		}

		Iterator iterator=tableList.iterator();
		while(iterator.hasNext())
		{
			String tableName = (String)iterator.next();
			try
			{
				stmt=con.createStatement();
				rs=stmt.executeQuery("Select count(*) from "+tableName);
				while(rs.next())
				{
					count=count+rs.getLong(1);

				}
			} 
	        catch (Exception e)
        	{
				writeToLog("Exception while getting Count "+e.getMessage()); 
				e.printStackTrace();
			} 
	        finally
        	{
				try{ if(stmt!=null){ stmt.close(); } } catch(SQLException sql){} stmt = null;
			}
		}

		return count;
	}

	/**
	 * Sets the index directory path to a local variable
	 */
	public void setIndexLocation()
	{
		Statement stmt=null;		
		try
		{
			stmt=con.createStatement();
			ResultSet rs=stmt.executeQuery("select CONF_VALUE from IndexConfigurations where CONF_NAME='indexPath'");
       			while(rs.next())
       			{
				indexPath=rs.getString(1);
			}
			// The stored value "indexes" stands for the default location under
			// homeDir/server/default.
			if("indexes".equals(indexPath))
			{
				indexPath=homeDir+separator+"server"+separator+"default"+separator+"indexes";
			}

			// Indexing writes into the "migrated" subdirectory first. moveIndex later moves it
			// into indexPath.
			tempIndexPath=indexPath+separator+"migrated";
		} 
	    catch (Exception e)
    	{
			writeToLog("\nException while getting Count "+e.getMessage()); 
			e.printStackTrace();
		} 
	    finally
    	{
			try{ if(stmt!=null){ stmt.close(); } } catch(SQLException sql){} stmt = null;
		}
	}

	/**
	 * Returns the index directory path
	 * @return String index directory path
	 */
	public String getIndexLocation(){
		return indexPath;
	}

	/**
	 * Sets the data directory path to a local variable
	 */
	public void setDataDirLocation(){
		// The MySQL data directory is read so main can warn when it sits on a different drive than
		// the index. Other databases get an empty string.
		if("mysql".equals(dbType))
		{
			Statement stmt=null;
			try
			{
				stmt=con.createStatement();
				ResultSet rs = stmt.executeQuery("show variables like 'datadir'");
				while(rs.next()){
					dataDirLocation = rs.getString(2);
					}
			} 
		    catch (Exception e)
	    	{
				writeToLog("\nException while getting Datadir "+e.getMessage()); 
				e.printStackTrace();
			} 
		    finally
	    	{
				try{ if(stmt!=null){ stmt.close(); } } catch(SQLException sql){} stmt = null;
			}
		}
		else
		{
			dataDirLocation = "";
		}
	}

	/**
	 * Returns the data directory path
	 * @return String data directory path
	 */
	public String getDataDirLocation(){
		return dataDirLocation;
	}

	/**
	 * Returns the number of log tables to be indexed
	 * @return int log tables count
	 */
	public int getTableCount()
	{
		// Starts at 1 so that a failed query still gives a nonzero total to divide progress by.
		int tableCount=1;
		Statement stmt=null;
		try
		{
			stmt=con.createStatement();			
			Calendar cal=new GregorianCalendar();
			SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd 00:00:00");
			String curDate=df.format(cal.getTime());
			// Counts split tables (TABLE_NAME different from LOOKUP_TABLENAME) whose END_TIME
			// falls before today's midnight. This matches the offline table selection in
			// startIndex, so progress can be compared against it.
			String query = "select count(*) from FAMetaTable where TABLE_NAME in ('Comp_EventLog', 'EventLog', 'Comp_SysLog', 'SysLog') and END_TIME < '"+curDate+"'"+
							" and TABLE_NAME not like LOOKUP_TABLENAME";
			if(numDays > 0)
			{
				// numDays > 0 adds a lower bound of midnight numDays days ago. The default -1
				// leaves no lower bound.
				cal.add(Calendar.DATE, -1 * numDays);				
				String limitDate = df.format(cal.getTime());
				query = "select count(*) from FAMetaTable where TABLE_NAME in ('Comp_EventLog', 'EventLog', 'Comp_SysLog', 'SysLog') and END_TIME < '"+curDate+"'"+
						" and END_TIME > '"+limitDate+"' and TABLE_NAME not like LOOKUP_TABLENAME";
			}
			ResultSet rs=stmt.executeQuery(query);
	       	while(rs.next()){
			tableCount = rs.getInt(1);				
			}
		} 
	    catch(Exception e){
			e.printStackTrace();
		} 
	    finally
	    {
			try{ if(stmt!=null){ stmt.close(); } } catch(SQLException sql){} stmt = null;
		} 
		return tableCount;
	}

	/**
	 * Main method for starting indexing
	 */
	public void startIndex()
	{
		// Static, so isIndexing reports a run from any instance in this JVM.
		status = true;
		ArrayList tableList=new ArrayList();
		ArrayList baseTableList=new ArrayList();
		String query=null;
		Statement stmt=null;
		writeToLog("Start Time:"+System.currentTimeMillis());
		//collecting tables to be indexed.
		try{
			stmt=con.createStatement();			
			Calendar cal=new GregorianCalendar();
			SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd 00:00:00");
			String curDate=df.format(cal.getTime());
			ResultSet rs;
			if(isOffline){
				query = "select LOOKUP_TABLENAME, TABLE_NAME from FAMetaTable where TABLE_NAME in ('Comp_EventLog', 'EventLog', 'Comp_SysLog', 'SysLog') and END_TIME < '"+curDate+"'"+
							" and TABLE_NAME not like LOOKUP_TABLENAME";
				if(numDays > 0)
				{
					cal.add(Calendar.DATE, -1 * numDays);				
					String limitDate = df.format(cal.getTime());
					query = "select LOOKUP_TABLENAME, TABLE_NAME from FAMetaTable where TABLE_NAME in ('Comp_EventLog', 'EventLog', 'Comp_SysLog', 'SysLog') and END_TIME < '"+curDate+"'"+
							" and END_TIME > '"+limitDate+"' and TABLE_NAME not like LOOKUP_TABLENAME";
				}
			}
			else
			{
                // Online mode picks the opposite set from offline: tables still open past today's
                // midnight, plus base tables whose TABLE_NAME matches their lookup name.
                query = "select LOOKUP_TABLENAME, TABLE_NAME from FAMetaTable where TABLE_NAME in ('Comp_EventLog', 'EventLog', 'Comp_SysLog', 'SysLog') and "+
							"(END_TIME > '"+curDate+"' or TABLE_NAME like LOOKUP_TABLENAME)";
			}
			writeToLog("Look up query: "+query);
			rs=stmt.executeQuery(query);
			while(rs.next()){
				tableList.add(rs.getString(1));
				baseTableList.add(rs.getString(2));
			}				
			writeToLog("Tables to be processed: "+tableList.toString());
		} catch(Exception e){
			e.printStackTrace();
		} finally {
			try{ if(stmt!=null){ stmt.close(); } } catch(SQLException sql){} stmt = null;
		}

        Iterator iterator=tableList.iterator();
	// i keeps baseTableList aligned with tableList, because both were filled from the same result
	// row.
	int i=0;
        while(iterator.hasNext())
        {
			String tableName = (String)iterator.next();
			writeToLog("Processing table: "+tableName);
			writeToLog("Table Start time : " + System.currentTimeMillis());
			message = "Indexing table "+tableName;
			query= null;
			if("mysql".equals(dbType))
			{
				// DATE() yields "yyyy-mm-dd", which queryOutMysqlData splices back into
				// UNIX_TIMESTAMP('date 00:00:00').
				String dayColumn = "DATE(FROM_UNIXTIME(TIMESTAMP/1000))";
				query = "select "+tableName+".HOST_ID, COUNT(*)," + dayColumn + " as DAY, DNS_NAME, HostDetails.TYPE from "+tableName+
				" inner join Hosts on Hosts.HOST_ID = "+tableName+".HOST_ID inner join HostDetails on HostDetails.HOST_ID = Hosts.HOST_ID ";
				if(tableName.startsWith("EventLog")){
					query = query + "where (EVENTID not in (552,560,576,592,593,595,617,618,619,672,675,676,677,680,681,682,683)) and "+
					"(EVENTID not between 512 and 520) and (EVENTID not between 528 and 540) and "+
					"(EVENTID not between 562 and 568) and (EVENTID not between 624 and 666) and "+
					"(EVENTID not between 609 and 612) and (EVENTID not between 4608 and 4612) and"+
					" (EVENTID not in (4614,4615,4616,4624,4625,4634,4648,4656,4672,4688,4689,4691,4705,4706,4713,4714,4715,4719,4720,4768,4771,4772)) and "+
					"(EVENTID not between 4658 and 4664) and (EVENTID not between 4722 and 4762) and "+
					"(EVENTID not between 4776 and 4779) ";
				}
				query = query+"group by HOST_ID, DAY order by DAY";
				executeQuery(query,tableName,(String)baseTableList.get(i),0);				
			}
			else
			{
                // Shifts the epoch-millisecond TIMESTAMP by the server's current UTC offset before
                // taking the day, so days follow the server's local time. Style 102 gives
                // "yyyy.mm.dd", which is the text later parsed with "yy.MM.dd".
                String dayColumn = "CONVERT(VARCHAR(20), DATEADD(ss, cast (TIMESTAMP as bigint)/1000+(DATEDIFF(ss,GETUTCDATE(),GETDATE())),'19700101'), 102)";
                if(tableName.startsWith("EventLog")){
                    query = "select "+tableName+".HOST_ID, COUNT(*)," + dayColumn + ", DNS_NAME, HostDetails.TYPE from "+tableName+" inner join Hosts on Hosts.HOST_ID = "+tableName+
		                ".HOST_ID inner join HostDetails on HostDetails.HOST_ID = Hosts.HOST_ID where (EVENTID not in (552,560,576,592,593,595,617,618,619,672,675,676,677,680,681,682,683)) "+
                        "and (EVENTID not between 512 and 520) and (EVENTID not between 528 and 540) and (EVENTID not between 562 and 568) and (EVENTID not between 624 and 666) "+
                        "and (EVENTID not between 609 and 612) and (EVENTID not between 4608 and 4612) and (EVENTID not in (4614,4615,4616,4624,4625,4634,4648,4656,4672,4688,4689,"+
                        "4691,4705,4706,4713,4714,4715,4719,4720,4768,4771,4772)) and (EVENTID not between 4658 and 4664) and (EVENTID not between 4722 and 4762) and "+
                        "(EVENTID not between 4776 and 4779) group by "+tableName+".HOST_ID, "+dayColumn+", DNS_NAME, HostDetails.TYPE order by "+dayColumn;
                    executeQuery(query,tableName,(String)baseTableList.get(i),1);                    
                }
                else
                {
                    query = "select "+tableName+".HOST_ID, COUNT(*)," + dayColumn + ", DNS_NAME, HostDetails.TYPE from "+tableName+" inner join Hosts on Hosts.HOST_ID = "+tableName+
                        ".HOST_ID inner join HostDetails on HostDetails.HOST_ID = Hosts.HOST_ID group by "+tableName+".HOST_ID, "+dayColumn+", DNS_NAME, HostDetails.TYPE order by "+dayColumn;
                    executeQuery(query,tableName,(String)baseTableList.get(i),0);
                }
            }
			message = "Completed indexing table "+tableName;
			
			// Only split tables are dropped after indexing, together with their FAMetaTable row.
			// Base tables are kept.
			if(!tableName.equals(baseTableList.get(i))){
				try{
					stmt = con.createStatement();
					stmt.execute("drop table "+tableName);
					stmt.execute("delete from FAMetaTable where LOOKUP_TABLENAME =  '"+tableName+"'");
				} catch(Exception e) { 
					e.printStackTrace(); 
				} finally {
					try { if(stmt!=null){ stmt.close(); } } catch(SQLException sql){} stmt = null;
				}
			}
			i++;
			writeToLog("Table End time : " + System.currentTimeMillis());
			// The number of tables finished so far, to be compared with getTableCount.
			progress = i;
		}
		// The new index is built under tempIndexPath and moved into indexPath only after every
		// table is done.
		moveIndex();
		
		// File.delete removes a directory only when it is empty. Delete status is logged so
		// leftovers can be seen.
		File file = new File(indexPath+separator+"hot"+separator+"temp");
		if(file.exists())
		{
			boolean tempdel=file.delete();
			writeToLog("TEMP DIR Delete Status"+tempdel);
		}
		
		file = new File(tempIndexPath+separator+"hot");
		file.delete();
	  
		file = new File(tempIndexPath);
		boolean del=file.delete();
		
		writeToLog("Temp Index Dir Delete Status"+del);
		writeToLog("End Time:"+System.currentTimeMillis());
		status = false;
	}
	
	/** 
	 * Queries the log counts of a table per host and day and batch indexes the queried data
	 * @param query - Query to get host id and the number of logs of a host for a day
	 * @param tableName - Table Name
	 * @param baseTableName - Base table name
	 * @param osType - Type for Windows Event Logs to which the query is related. 
	 * 			values : 0 for Syslogs and Compliance computers. 
	 *                       1 for Old Non-Windows 2008 Event Logs.
     *                       2 for Windows 2008 Event Logs.
	 */
	private void executeQuery(String query,String tableName,String baseTableName, int osType)
	{
		Statement stmt=null;
		ArrayList hostDetailList=new ArrayList();
		BufferedWriter writer = null;
		File hostsFile = new File(homeDir+separator+"tools"+separator+"hosts.txt");
		boolean useIndex=false;

		try{
			stmt=con.createStatement();
			writeToLog("Table query : "+ query);
			ResultSet rs=stmt.executeQuery(query);
			writer = new BufferedWriter(new FileWriter(hostsFile));

			while(rs.next())
			{
				long hostId=rs.getLong(1);
				int count=rs.getInt(2);
				String day=rs.getString(3);
				String hostName = rs.getString(4);
				String hostType = rs.getString(5);
				// One line per host-day, in the form "hostId,count,day,hostName,hostType". The
				// file is rewritten for every table, and its row order is what line and offset in
				// batchIndex refer to.
				writer.write(hostId+","+count+","+day.toString()+","+hostName+","+hostType);
				writer.newLine();
				writeToLog(hostId+","+count+","+day.toString()+","+hostName+","+hostType);
				hostDetailList.add(new HostDetails(hostId, count, day, hostName, hostType));
			}

			/*
			 * Check if table already has index on first 255 characters of String columns
			 */ 
			 if("mysql".equals(dbType))
			 {
				rs = stmt.executeQuery("show index from "+tableName);
				while(rs.next())
				{	
					String keyName = rs.getString("Key_name");
					if(indexes.contains(keyName))
					{
						useIndex=true;
						break;
					}
				}
			 }
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
		finally
    	{
			try{ if(stmt!=null){ stmt.close(); stmt=null;} } catch(Exception sql){} 
			try{ if(writer!=null){ writer.close(); } } catch(IOException io){}
		}

		// Removes exported files left from an earlier table before this table's exports are
		// written into the same tools directory.
		clearFiles();		
		
		Iterator iterator=hostDetailList.iterator(); 
        while(iterator.hasNext())
		{
			HostDetails details = (HostDetails)iterator.next();
			// One export per 10000 rows of a host-day. Example: count 25000 runs cnt = 0, 10000,
			// 20000. A count of 0 runs no export.
			for(int cnt = 0; cnt < details.getCount(); cnt+=10000)
			{
				BufferedWriter writer2 = null;
				try 
				{
					// Opened in append mode, so each 10000-row chunk of a host-day adds one more
					// day line to the same time file.
					FileWriter fstream2 = new FileWriter(homeDir+separator+"tools"+separator+"time_"+details.getHostId()+"_"+details.getDay().toString()+".txt", true);
					writer2 = new BufferedWriter(fstream2);
					writer2.write(details.getDay().toString());
					writer2.newLine();
				} 
				catch (IOException ie) {}
				finally
				{
					try{ if(writer2!=null){ writer2.close(); } } catch(IOException io){}
				}			
		
				if("mysql".equals(dbType))
					queryOutMysqlData(baseTableName,tableName,details.getHostId(),details.getHostType(),details.getDay().toString(),cnt, useIndex);
				else{
					int evtType = 0;
					if (osType > 0)
					{
					       // The host's event log type is looked up once per host and cached in
					       // hostTypes for the whole run. The SOURCE of its first Security row
					       // decides it: "Microsoft-Windows-Security-Auditing" gives 2, anything
					       // else gives 1. A host with no Security rows stays 0 and is not cached.
					       if(!hostTypes.containsKey(details.getHostId())){
					    	   stmt = null;
							try{
								stmt=con.createStatement();
								ResultSet rs=stmt.executeQuery("select top 1 SOURCE from "+tableName+" where HOST_ID = "+details.getHostId()+" and TYPE = 'Security'");
					                        while(rs.next())
								{
									String type = rs.getString(1);
									if("Microsoft-Windows-Security-Auditing".equalsIgnoreCase(type)) {
									    hostTypes.put(details.getHostId(), 2);
									    evtType = 2; 
									}
									else
									{
									    hostTypes.put(details.getHostId(), 1);
									    evtType = 1;
									}
								} 
							} catch(Exception e){
								e.printStackTrace();
							} finally {
								try{ if(stmt!=null){ stmt.close(); } } catch(SQLException sql){} stmt = null;
							} 
					       }
					       else{
					       		evtType = hostTypes.get(details.getHostId());
					       }
					}
					if(isSqlServer2000){
						// The last chunk of a host-day may be shorter than 10000, and the
						// TOP-based paging needs its exact size. Example: count 25000, cnt 20000
						// gives 5000. Without this the inner TOP 5000 descending step would pick
						// the wrong rows.
						int selectCount=(details.getCount() - cnt > 10000)?10000:(details.getCount() - cnt);
						queryOutMssqlData2000(baseTableName,tableName,details.getHostId(),details.getHostType(),details.getDay().toString(),cnt,evtType,selectCount);
					} else {
						queryOutMssqlData(baseTableName,tableName,details.getHostId(),details.getHostType(),details.getDay().toString(),cnt,evtType);
					}
				}			
			}			
		}
        writeToLog("HOSTTYPES:"+hostTypes);
		// Host-days are grouped so that each batchIndex call covers at least 50000 logs where
		// possible. line is the first row of hosts.txt in the group and offset is how many rows it
		// spans, in the same order the rows were written.
		int runningCount = 0;
		int line = 0;
		int offset = 0;
		iterator=hostDetailList.iterator(); 
        while(iterator.hasNext())
		{
			HostDetails details = (HostDetails)iterator.next();
			runningCount += details.getCount();
			offset++;		
			// Example: counts 30000, 25000, 10000 call batchIndex(0,2) once the total reaches
			// 55000. The final call after the loop is batchIndex(2,1).
			if(runningCount >= 50000)
			{
				batchIndex(line, offset);
				line += offset;
				runningCount = 0;
				offset = 0;
			}			
		}
		// Indexes whatever is left below the 50000 threshold. This runs even when offset is 0, for
		// example when the query returned no rows.
		batchIndex(line, offset);
		clearFiles();
		if(hostsFile.exists())
			hostsFile.delete();
	}

	/**
	 * Queries logs data for the mentioned host and day from MySQL database to a file
	 * @param base - Base table name
	 * @param split - corresponding split table name
	 * @param hostId - host id of the host. 
	 * @param date - data has to be fetched for this day
	 * @param cnt - the offset from which 10000 records to be fetched.
	 */
        private void queryOutMysqlData(String base, String split, long hostId,String hostType,String date, int cnt, boolean useIndex)
        {
		Statement stmt=null;
        try
		{
            stmt=con.createStatement();
            String cd = homeDir+separator+"tools"+separator;
            
            /*
             * Required to avoid handling special character such as \n as a directory
             */
             if(os.startsWith("windows"))
             {
				// replaceAll treats its arguments as regex and replacement text. Here each '\'
				// becomes "\\", so Windows paths keep their backslashes inside the MySQL string
				// literal for INTO OUTFILE.
				cd = cd.replaceAll(separator+separator,separator+separator+separator+separator);			
             }            
			
                	String fileSuffix = hostId+"_"+date+"_"+cnt;
			// MySQL "limit offset, count": the same chunk window as the ROW_NUMBER paging used on
			// SQL Server.
			String limitString = " limit "+cnt+", 10000";
	                String msgFile = cd+"msg_"+fileSuffix+".txt";
        	        String fieldFile = cd+"field_"+fileSuffix+".txt";
                	String msgQuery="";
			String fieldQuery="";

		    if("Comp_EventLog".equals(base)){
				String indexString = "";
				if(useIndex & false)
					 indexString = " force index(Comp_EventLog_CIDX2) ";
		    	    msgQuery="select MESSAGE into outfile '"+msgFile+"' fields terminated by ',' lines terminated by '<-->' from "+split+indexString+" where HOST_ID="+hostId+
				    	" and TIMESTAMP between UNIX_TIMESTAMP('"+date+" 00:00:00')*1000 and UNIX_TIMESTAMP('"+date+" 23:59:59')*1000 "+limitString;
				// Compliance event rows get a fixed severity of 4 for the listed EVENTIDs and for
				// 529-537, and 3 for all others. The type is always 'security'.
				fieldQuery="select TIMESTAMP, EVENTID, case when EVENTID in (539,675,676,677,680,681,4625,4771,4772,4773,4777) then 4 when EVENTID between 529 and 537 then 4 else 3 end, 'security', "+
						"SOURCE, USER_NAME, DOMAIN, CLIENT, '-', '-', '-', '-', '-', '-', '-' into outfile '"+fieldFile+"' fields terminated by '<-->' lines terminated by '<__>' from "+split+indexString+
                	    " where HOST_ID="+hostId+" and TIMESTAMP between UNIX_TIMESTAMP('"+date+" 00:00:00')*1000 and UNIX_TIMESTAMP('"+date+" 23:59:59')*1000 "+limitString;
		    }
                    else if("EventLog".equals(base)){
				String indexString = "";
				if(useIndex & false)
	                 	     indexString = " force index(EventLog_CIDX3) ";
	           	msgQuery="select MESSAGE into outfile '"+msgFile+"' fields terminated by ',' lines terminated by '<-->' from "+split+indexString+" where HOST_ID="+hostId+" and (EVENTID not in (552,560,576,592,593,595,617,618,619,672,675,676,677,680,681,682,683)) and "+
					"(EVENTID not between 512 and 520) and (EVENTID not between 528 and 540) and (EVENTID not between 562 and 568) and (EVENTID not between 624 and 666) and "+
					"(EVENTID not between 609 and 612) and (EVENTID not between 4608 and 4612) and EVENTID not in (4614,4615,4616,4624,4625,4634,4648,4656,4672,4688,4689,4691,"+
					"4705,4706,4713,4714,4715,4719,4720,4768,4771,4772) and (EVENTID not between 4658 and 4664) and (EVENTID not between 4722 and 4762) and "+
					"(EVENTID not between 4776 and 4779) and TIMESTAMP between UNIX_TIMESTAMP('"+date+" 00:00:00')*1000 and UNIX_TIMESTAMP('"+date+" 23:59:59')*1000 "+limitString;
	        	    // Severity text maps to numbers: Error 0, Warning 1, Information 2, Success 3,
	        	    // anything else 4. The '-' columns keep the field count the same for every
	        	    // event source.
	        	    fieldQuery="select TIMESTAMP, EVENTID, case when SEVERITY='Error' then 0 when SEVERITY='Warning' then 1 when SEVERITY='Information' then 2 when SEVERITY='Success' then 3 else 4 end, "+
				"TYPE, SOURCE, '-', '-', '-', '-', '-', '-', '-', '-', '-', '-' into outfile '"+fieldFile+"' fields terminated by '<-->' lines terminated by '<__>' from "+split+indexString+
				" where HOST_ID="+hostId+" and (EVENTID not in (552,560,576,592,593,595,617,618,619,672,675,676,677,680,681,682,683)) and (EVENTID not between 512 and 520) and "+
				"(EVENTID not between 528 and 540) and (EVENTID not between 562 and 568) and (EVENTID not between 624 and 666) and (EVENTID not between 609 and 612) and "+
				"(EVENTID not between 4608 and 4612) and EVENTID not in (4614,4615,4616,4624,4625,4634,4648,4656,4672,4688,4689,4691,4705,4706,4713,4714,4715,4719,4720,4768,"+
				"4771,4772) and (EVENTID not between 4658 and 4664) and (EVENTID not between 4722 and 4762) and (EVENTID not between 4776 and 4779) and "+
				"TIMESTAMP between UNIX_TIMESTAMP('"+date+" 00:00:00')*1000 and UNIX_TIMESTAMP('"+date+" 23:59:59')*1000 "+limitString;
                }
				else if("SysLog".equals(base)){
					String indexString = "";
					if(useIndex & false)
	                                     indexString = " force index(SysLog_CIDX1) ";
                			msgQuery="select MESSAGE into outfile '"+msgFile+"' fields terminated by ',' lines terminated by '<-->' from "+split+indexString+" where HOST_ID="+hostId+
                                	" and TIMESTAMP between UNIX_TIMESTAMP('"+date+" 00:00:00')*1000 and UNIX_TIMESTAMP('"+date+" 23:59:59')*1000 "+limitString;

                			// Cisco hosts get seven '-' placeholders while other syslog hosts get
                			// three, so the field-file column count depends on hostType.
                			if("Cisco Device".equals(hostType)) {
                        	    		fieldQuery="select TIMESTAMP, case when SEVERITY='Emergency' then 0 when SEVERITY='Alert' then 1 when SEVERITY='Critical' then 2 when SEVERITY='Error' then 3 when "+
						   	"SEVERITY='Warning' then 4 when SEVERITY='Notice' then 5 when SEVERITY='Information' then 6 else 7 end, FACILITY, SOURCE, '-', '-', '-', '-', '-', '-', "+
						   	"'-' into outfile '"+fieldFile+"' fields terminated by '<-->' lines terminated by '<__>' from "+split+indexString+" where HOST_ID="+hostId+" and TIMESTAMP "+
						   	"between UNIX_TIMESTAMP('"+date+" 00:00:00')*1000 and UNIX_TIMESTAMP('"+date+" 23:59:59')*1000 "+limitString;							
                			} else {
                        	    		fieldQuery="select TIMESTAMP, case when SEVERITY='Emergency' then 0 when SEVERITY='Alert' then 1 when SEVERITY='Critical' then 2 when SEVERITY='Error' "+
			            			"then 3 when SEVERITY='Warning' then 4 when SEVERITY='Notice' then 5 when SEVERITY='Information' then 6 else 7 end, FACILITY, SOURCE, '-', '-', '-' "+
							"into outfile '"+fieldFile+"' fields terminated by '<-->' lines terminated by '<__>' from "+split+indexString+" where HOST_ID="+hostId+
							" and TIMESTAMP between UNIX_TIMESTAMP('"+date+" 00:00:00')*1000 and UNIX_TIMESTAMP('"+date+" 23:59:59')*1000 "+limitString;							
                			}
				}else if("Comp_SysLog".equals(base)){
					String indexString = "";
					if(useIndex & false)
	                                     indexString = " force index(Comp_SysLog_CIDX6) ";
	           	msgQuery="select MESSAGE into outfile '"+msgFile+"' fields terminated by ',' lines terminated by '<-->' from "+split+indexString+" where HOST_ID="+hostId+
                	    " and SYSTEM_TIME between '"+date+" 00:00:00' and '"+date+" 23:59:59' "+limitString;
        	        fieldQuery="select TIMESTAMP, case when SEVERITY='Emergency' then 0 when SEVERITY='Alert' then 1 when SEVERITY='Critical' then 2 when SEVERITY='Error' then 3 when "+
				   "SEVERITY='Warning' then 4 when SEVERITY='Notice' then 5 when SEVERITY='Information' then 6 else 7 end, FACILITY, SOURCE, USER_NAME, CLIENT, TYPE_SEVERITY, "+
				   "TYPE_FACILITY, TYPE_SOURCE, FIELD1, FIELD2 into outfile '"+fieldFile+"' fields terminated by '<-->' lines terminated by '<__>' from "+split+indexString+
                	           " where HOST_ID="+hostId+" and TIMESTAMP between UNIX_TIMESTAMP('"+date+" 00:00:00')*1000 and UNIX_TIMESTAMP('"+date+" 23:59:59')*1000 "+limitString;
		}
  
			writeToLog(msgQuery);	
	                stmt.execute(msgQuery);

			writeToLog(fieldQuery);
        	        stmt.execute(fieldQuery);
        } catch(SQLException sqle){
            sqle.printStackTrace();
        } finally {
            try{ if(stmt!=null){ stmt.close(); stmt=null;} }catch(Exception sql){} 
        }
	}

	/**
	 * Queries logs data for the mentioned host and day from MSSQL database to a file
	 * @param base - Base table name
	 * @param split - corresponding split table name
	 * @param hostId - host id of the host. 
	 * @param date - data has to be fetched for this day
	 * @param cnt - the offset from which 10000 records to be fetched.
	 * @param osType	- 1 for Old Non-Windows 2008 Event Logs.
     *                  - 2 for Windows 2008 Event Logs.
	 */
	private void queryOutMssqlData(String base,String split,long hostId,String hostType,
                        String date, int cnt,int osType)
    {
        // bcp is launched through "cmd /C", so this export path only works on Windows.
        String bcp="cmd /C "+homeDir+"\\mysql\\bin\\bcp ";
		// Password login quotes the password and passes it with -P, and runScript masks it before
		// logging. Windows authentication uses -T instead and sends no credentials.
		String params = " -c -S "+dbServer+" -U "+username+" -P \""+password+"\"";
		if(isWinAuth)
			params=" -T -c -S "+dbServer;
        String cd=homeDir+separator+"tools"+separator;
        
        /*
         * Required to avoid handling special character such as \n as a directory
         */
        cd = cd.replaceAll(separator+separator,separator+separator+separator+separator);
             
        String fileSuffix = hostId+"_"+date+"_"+cnt;
        String msgFile = cd+"msg_"+fileSuffix+".txt";
	    String fieldFile = cd+"field_"+fileSuffix+".txt";
	    String evtWhere="";
		
	    // osType 1 and 2 each exclude their own EVENTID set. Any other value, including 0 for
	    // syslog and compliance tables, adds no EVENTID filter.
	    switch (osType)
	    {
	        	case 1: evtWhere = " and (EVENTID not in (552,560,576,592,593,595,617,618,619,672,675,676,677,680,681,682,683)) and "+
		                    			"(EVENTID not between 512 and 520) and (EVENTID not between 528 and 540) and (EVENTID not between 562 and 568) and (EVENTID not between 624 and 666) and "+
		                                "(EVENTID not between 609 and 612) ";
		    	    	break;
		        case 2: evtWhere = " and (EVENTID not between 4608 and 4612) and EVENTID not in (4614,4615,4616,4624,4625,4634,4648,4656,4672,4688,4689,4691,"+
		                                "4705,4706,4713,4714,4715,4719,4720,4768,4771,4772) and (EVENTID not between 4658 and 4664) and (EVENTID not between 4722 and 4762) and "+
		                                "(EVENTID not between 4776 and 4779) ";
		    	    	break;
		        default: evtWhere ="";
		    }
		
		/* 
		 * In win events timestamp is stored as number of milliseconds elapsed since 1970/01/01 00:00:00
		 */				
		long start=0;
		long end=0;
		try
		{
			// SimpleDateFormat takes a year with more than two digits literally, so "2011.05.03"
			// parses to that exact year. If parsing fails, start and end stay 0.
			Date cdate = new SimpleDateFormat("yy.MM.dd").parse(date);
			start = cdate.getTime();
			// 86399999 ms is one day minus 1 ms. An inclusive BETWEEN from start to end therefore
			// covers 00:00:00.000 through 23:59:59.999 of that day.
			end = start+86399999;
		}
		catch(ParseException e){
			e.printStackTrace();
		}

		if("Comp_EventLog".equals(base)) {
        	    // ROW_NUMBER pages the rows: rownum in (cnt, cnt+10000] is the current chunk.
        	    // Example: cnt 10000 selects rows 10001..20000 ordered by ELID.
        	    runScript(bcp+" \"select MESSAGE from (select ROW_NUMBER() over (ORDER BY ELID) as rownum, MESSAGE from eventlog.dbo."+split+" where HOST_ID="+hostId+
				 	" and TIMESTAMP between "+start+" and "+end+") as temp where rownum > "+cnt+" and rownum <= "+(cnt+10000)+"\" queryout "+msgFile+params+" -r \"<-->\"");
		}
		else if("SysLog".equals(base)){
		    runScript(bcp+" \"select MESSAGE from (select ROW_NUMBER() over (ORDER BY TIMESTAMP) as rownum, MESSAGE from eventlog.dbo."+split+" where HOST_ID="+hostId+
		    		  " and TIMESTAMP between "+start+"  and "+end+" "+evtWhere+" ) as temp where rownum > "+cnt+" and rownum <= "+(cnt+10000)+"\" queryout "+
		    		  msgFile+params+" -r \"<-->\"");
		}
		else{
        		runScript(bcp+" \"select MESSAGE from (select ROW_NUMBER() over (ORDER BY ELID) as rownum, MESSAGE from eventlog.dbo."+split+" where HOST_ID="+hostId+
            	  	" and TIMESTAMP between "+start+" and "+end+" "+evtWhere+" ) as temp where rownum > "+cnt+" and rownum <= "+(cnt+10000)+"\" queryout "+
					msgFile+params+" -r \"<-->\"");
		}

		String selectCols ="TIMESTAMP, EVENTID, case when SEVERITY='Error' then 0 when SEVERITY='Warning' then 1 when SEVERITY='Information' then 2 when SEVERITY='Success'"+
				   " then 3 else 4 end, TYPE, SOURCE, '-', '-', '-', '-', '-', '-', '-', '-', '-', '-' ";
		if("Comp_EventLog".equals(base))
		    selectCols ="TIMESTAMP, EVENTID, case when EVENTID in (539,675,676,677,680,681,4625,4771,4772,4773,4777) then '4' when EVENTID between 529 "+
				    	"and 537 then '4' else '3' end, 'security', SOURCE, USER_NAME, DOMAIN, CLIENT, '-', '-', '-', '-', '-', '-', '-' ";
		else if("Comp_SysLog".equals(base))
		    selectCols ="TIMESTAMP, case when SEVERITY='Emergency' then 0 when SEVERITY='Alert' then 1 when SEVERITY='Critical' then 2 when SEVERITY='Error' "+
				    	"then 3 when SEVERITY='Warning' then 4 when SEVERITY='Notice' then 5 when SEVERITY='Information' then 6 else 7 end, FACILITY, SOURCE, "+
				  		"USER_NAME, CLIENT, TYPE_SEVERITY, TYPE_FACILITY, TYPE_SOURCE, FIELD1, FIELD2 ";
		else if("SysLog".equals(base)){
			if("Cisco Device".equals(hostType)) {
                selectCols = "TIMESTAMP, case when SEVERITY='Emergency' then 0 when SEVERITY='Alert' then 1 when SEVERITY='Critical' then 2 when SEVERITY='Error' "+
                			"then 3 when SEVERITY='Warning' then 4 when SEVERITY='Notice' then 5 when SEVERITY='Information' then 6 else 7 end, FACILITY, SOURCE"+
					", '-', '-', '-', '-', '-', '-', '-' ";
			} else {
				selectCols = "TIMESTAMP, case when SEVERITY='Emergency' then 0 when SEVERITY='Alert' then 1 when SEVERITY='Critical' then 2 when SEVERITY='Error'"+
		 			   " then 3 when SEVERITY='Warning' then 4 when SEVERITY='Notice' then 5 when SEVERITY='Information' then 6 else 7 end, FACILITY, SOURCE"+
					", '-', '-', '-' ";
			}
		}
		if("Comp_EventLog".equals(base)){
		    runScript(bcp+"\"select "+selectCols+" from (select ROW_NUMBER() over (order by ELID) as rownum, * from eventlog.dbo."+split+" where HOST_ID="+hostId+
				    	" and TIMESTAMP between "+start+" and "+end+") as temp where rownum > "+cnt+" and rownum <= "+(cnt+10000)+"\" queryout "+fieldFile+params+
						" -t \"<-->\" -r \"<__>\"");
		}
		else if("SysLog".equals(base)){
		    runScript(bcp+" \"select "+selectCols+" from (select ROW_NUMBER() over (ORDER BY TIMESTAMP) as rownum, * from eventlog.dbo."+split+" where HOST_ID="+hostId+
		    		  " and TIMESTAMP between "+start+"  and "+end+" ) as temp where rownum > "+cnt+" and rownum <= "+(cnt+10000)+"\" queryout "+fieldFile+params+
		    		  " -t \"<-->\" -r \"<__>\"");
		}
		else{
        	    runScript(bcp+"\"select "+selectCols+" from (select ROW_NUMBER() over (order by ELID ) as rownum, * from eventlog.dbo."+split+" where HOST_ID="+hostId+evtWhere+
				 	" and TIMESTAMP between "+start+" and "+end+") as temp where rownum > "+cnt+" and rownum <= "+(cnt+10000)+" \" queryout "+fieldFile+params+
					" -t \"<-->\" -r \"<__>\"");
		}
	}

	/**
	 * Queries logs data for the mentioned host and day from SQL Server 2000 database to a file
	 * @param base - Base table name
	 * @param split - corresponding split table name
	 * @param hostId - host id of the host. 
	 * @param date - data has to be fetched for this day
	 * @param cnt - the offset from which 10000 records to be fetched.
	 * @param osType	- 1 for Old Non-Windows 2008 Event Logs.
     *                  - 2 for Windows 2008 Event Logs.
	 * @param selectCount - numbers of records to be fetched.
	 */
	private void queryOutMssqlData2000(String base,String split,long hostId,String hostType,
                        String date, int cnt, int osType, int selectCount)
    {
	String bcp="cmd /C "+homeDir+"\\mysql\\bin\\bcp ";

	String params = " -c -S "+dbServer+" -U "+username+" -P \""+password+"\"";
	if(isWinAuth)
		params=" -T -c -S "+dbServer;

        String cd=homeDir+separator+"tools"+separator;
        
        /*
         * Required to avoid handling special character such as \n as a directory
         */
        cd = cd.replaceAll(separator+separator,separator+separator+separator+separator);
        
                
        String fileSuffix = hostId+"_"+date+"_"+cnt;
        String msgFile = cd+"msg_"+fileSuffix+".txt";
        String fieldFile = cd+"field_"+fileSuffix+".txt";
        String evtWhere="";
		
        switch (osType)
        {
        	case 1: evtWhere = " and (EVENTID not in (552,560,576,592,593,595,617,618,619,672,675,676,677,680,681,682,683)) and "+
                    			"(EVENTID not between 512 and 520) and (EVENTID not between 528 and 540) and (EVENTID not between 562 and 568) and (EVENTID not between 624 and 666) and "+
                                "(EVENTID not between 609 and 612) ";
	    	    	break;
	        case 2: evtWhere = " and (EVENTID not between 4608 and 4612) and EVENTID not in (4614,4615,4616,4624,4625,4634,4648,4656,4672,4688,4689,4691,"+
	                                "4705,4706,4713,4714,4715,4719,4720,4768,4771,4772) and (EVENTID not between 4658 and 4664) and (EVENTID not between 4722 and 4762) and "+
	                                "(EVENTID not between 4776 and 4779) ";
	    	    	break;
	        default: evtWhere ="";
        }
		
		/* 
		 * In win events timestamp is stored as number of milliseconds elapsed since 1970/01/01 00:00:00
		 */		
		long start=0;
		long end=0;
		
		try
		{
			Date cdate = new SimpleDateFormat("yy.MM.dd").parse(date);
			start = cdate.getTime();
			end = start+86399999;
		}
		catch(ParseException e){
			e.printStackTrace();
		}

		if("Comp_EventLog".equals(base)) {
            // SQL Server 2000 paging without ROW_NUMBER works in three steps. It takes the first
            // cnt+10000 rows by TIMESTAMP, then the last selectCount of those, then puts them back
            // in ascending order. Example: count 25000, cnt 20000 gives TOP 30000 (25000 exist),
            // then TOP 5000 descending, which is rows 20001..25000.
            runScript(bcp+" \"select MESSAGE from (select TOP "+selectCount+" * from (select TOP "+(cnt+10000)+" MESSAGE, TIMESTAMP from eventlog.dbo."+split+" where HOST_ID="+hostId+
        		" and TIMESTAMP between "+start+" and "+end+" order by TIMESTAMP) as temp order by TIMESTAMP desc) as temp2 order by TIMESTAMP\" queryout "+msgFile+
        		params+" -r \"<-->\"");
        }
        else{
            runScript(bcp+" \"select MESSAGE from (select TOP "+selectCount+" * from (select TOP "+(cnt+10000)+" MESSAGE, TIMESTAMP from eventlog.dbo."+split+
            	" where HOST_ID="+hostId+" and TIMESTAMP between "+start+" and "+end+" "+evtWhere+"order by TIMESTAMP) as temp order by TIMESTAMP desc) as temp2 "+
            	"order by TIMESTAMP\" queryout "+msgFile+params+" -r \"<-->\"");
        }

        String selectCols ="TIMESTAMP, EVENTID, case when SEVERITY='Error' then 0 when SEVERITY='Warning' then 1 when SEVERITY='Information' then 2 when SEVERITY='Success'"+
                			" then 3 else 4 end, TYPE, SOURCE, '-', '-', '-', '-', '-', '-', '-', '-', '-', '-' ";
        
        if("Comp_EventLog".equals(base)) {
            selectCols ="TIMESTAMP, EVENTID, case when EVENTID in (539,675,676,677,680,681,4625,4771,4772,4773,4777) then '4' when EVENTID between 529 "+
			    	"and 537 then '4' else '3' end, 'security', SOURCE, USER_NAME, DOMAIN, CLIENT, '-', '-', '-', '-', '-', '-', '-' ";
		}
        else if("Comp_SysLog".equals(base)) {
            selectCols ="TIMESTAMP, case when SEVERITY='Emergency' then 0 when SEVERITY='Alert' then 1 when SEVERITY='Critical' then 2 when SEVERITY='Error' "+
                    	"then 3 when SEVERITY='Warning' then 4 when SEVERITY='Notice' then 5 when SEVERITY='Information' then 6 else 7 end, FACILITY, SOURCE, USER_NAME, "+
                    	"CLIENT, TYPE_SEVERITY, TYPE_FACILITY, TYPE_SOURCE, FIELD1, FIELD2 ";
		}
        else if("SysLog".equals(base)) {            
			if("Cisco Device".equals(hostType)) {
	                selectCols = "TIMESTAMP, case when SEVERITY='Emergency' then 0 when SEVERITY='Alert' then 1 when SEVERITY='Critical' then 2 when SEVERITY='Error' "+
        				"then 3 when SEVERITY='Warning' then 4 when SEVERITY='Notice' then 5 when SEVERITY='Information' then 6 else 7 end, FACILITY, SOURCE"+
        				", '-', '-', '-', '-', '-', '-', '-' ";
			} else {
				selectCols = "TIMESTAMP, case when SEVERITY='Emergency' then 0 when SEVERITY='Alert' then 1 when SEVERITY='Critical' then 2 when SEVERITY='Error'"+
 				  		" then 3 when SEVERITY='Warning' then 4 when SEVERITY='Notice' then 5 when SEVERITY='Information' then 6 else 7 end, FACILITY, SOURCE"+
        				", '-', '-', '-' ";
			}
        }
        
        if("Comp_EventLog".equals(base)) {
            runScript(bcp+"\"select "+selectCols+" from (select TOP "+selectCount+" * from (select TOP "+(cnt+10000)+" * from eventlog.dbo."+split+" where HOST_ID="+hostId+
                " and TIMESTAMP between "+start+" and "+end+" order by TIMESTAMP) as temp order by TIMESTAMP desc) as temp2 order by TIMESTAMP\" queryout "+fieldFile+params+
                " -t \"<-->\" -r \"<__>\"");
        }
        else{
            runScript(bcp+"\"select "+selectCols+" from (select TOP "+selectCount+" * from (select TOP "+(cnt+10000)+" * from eventlog.dbo."+split+" where HOST_ID="+hostId+
                    evtWhere+" and TIMESTAMP between "+start+" and "+end+" order by TIMESTAMP) as temp order by TIMESTAMP desc) as temp2 "+
                    "order by TIMESTAMP\" queryout "+fieldFile+params+" -t \"<-->\" -r \"<__>\"");
        }
    }

	/**
     * Invokes the script to move the one index
     */
	private void moveIndex()
	{
		String cd=homeDir+separator+"tools"+separator;	
		if(os.startsWith("windows"))
		{
			cd=cd.replaceAll(separator+separator,separator+separator+separator+separator);
			// Moves the finished index from tempIndexPath to indexPath.
			runScript("cmd /c "+cd+"moveIndex.bat \""+tempIndexPath+"\" \""+indexPath+"\"");
		}
		else
		{
			runScript("sh "+cd+"moveIndex.sh "+tempIndexPath+" "+indexPath);
		}
	}

	/**
	 * Invokes the script to do batch Indexing
	 * @param line - used for offset
	 * @param offset - used as limit while querying host id and host count combination
	 */
	private void batchIndex(int line, int offset)
	{
		String cd=homeDir+separator+"tools"+separator;	
		if(os.startsWith("windows"))
		{
			// Windows paths are quoted so that spaces survive cmd. isI18N is passed to the script
			// as the last argument.
			runScript("cmd /c "+cd+"batchIndex.bat "+dbType+" \""+tempIndexPath+"\" "+line+" "+offset+" \""+homeDir+"\" "+isI18N);			
		}
		else
		{
			runScript("sh "+cd+"batchIndex.sh "+dbType+" "+tempIndexPath+" "+line+" "+offset+" "+homeDir+" "+isI18N);
		}
	}

	/**
     * Invokes the script to clear files generated during previous indexing iterations
     */
	private void clearFiles()
	{
		String cd=homeDir+separator+"tools"+separator;	
		if(os.startsWith("windows"))
		{	
			runScript("cmd  /c "+cd+"clearFiles.bat "+cd);	
		}
		else
		{
			runScript("sh "+cd+"clearFiles.sh "+cd);
		}
	}

	/**
	 * Invokes scripts according to the command specified
	 * @param command - script and it's arguments to be executed
	 */
	public void runScript(String command)
	{
		// the database password is masked before the command is logged
		writeToLog("Command to execute : "+command.replace("-P \""+password+"\"", "-P \"****\""));

		try
		{
			Runtime rt=Runtime.getRuntime();
			Process proc = rt.exec(command);
			// Both the stdout and stderr pipes are drained on their own threads. A child that
			// fills either pipe would otherwise block, and waitFor would never return.
			StreamGobbler errorGobbler=new StreamGobbler(proc.getErrorStream(),"ERROR");
			StreamGobbler outputGobbler = new StreamGobbler(proc.getInputStream(),"OUTPUT");
			errorGobbler.start();
			outputGobbler.start();
			// Waits for the script to exit before the caller goes on. The export, index and move
			// steps depend on this ordering.
			int exitVal=proc.waitFor();
			writeToLog("ExitValue: " + exitVal);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns the type of database used
	 * @return String database type
	 */
	private String getActiveDBServer() throws Exception
	{
		String type = "";
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

		docBuilder.setEntityResolver(new EntityResolver() 
		{
			public InputSource resolveEntity(String publicId, String systemId) {

				// if not exists create in current directory
				try {
					// Every external DTD the datasource file refers to is served from an empty
					// local "localhost.dtd", so parsing never reaches out for it. createNewFile
					// leaves an existing file alone and only creates one when it is missing.
					new File("localhost.dtd").createNewFile();
					return new InputSource(new FileInputStream("localhost.dtd"));
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		});
		
		String dsfile = homeDir +separator +"server"+separator;
		dsfile = dsfile + "default"+separator+"conf"+separator+"datasource-configuration.xml";
		Document doc = docBuilder.parse(dsfile);
		NodeList adapter = doc.getElementsByTagName("adapter");
		// Only the first "adapter" element is read, and its name attribute becomes dbType. If
		// there is no such element, item(0) is null and the NPE surfaces in initConnection's
		// catch.
		Element element = (Element)adapter.item(0);
		type = element.getAttribute("name");
		return type;
	}

	/**
	 * Utility method - writes a message into the log file
	 * @param msg - message to be logged
	 */
    private void writeToLog(String msg) {
        try{
        	// Flushed after each message so the log can be followed while indexing runs. Write
        	// errors are ignored.
        	logout.write(msg);
			logout.newLine();
			logout.flush();
		}catch(IOException e){
			//do nothing.
		}
   	}

	/**
     * Closes exisiting DB connection and the log file
     */
	public void closeConnection(){
		try{
			if(con != null)
				con.close();
			if(logout != null)
				logout.close();	
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * C O N S O L E  P R O G R A M
     */
	public static void main(String[] args)
	{
		IndexData data=null;
		try{
			/*
			 * Takes input from console
			 */ 	
			BufferedReader in=new BufferedReader(new InputStreamReader(System.in));
			/* Instantiating offline IndexData */
			data=new IndexData(true);
			/* Fetching count of number of events to be indexed */
			long count=data.getCount();
			System.out.println("Number of logs to be indexed : "+count);

			/* Estimating time required for indexing */
			int t = (int)count/3600000;
			if(t > 0){
				System.out.println("Estimated time for indexing : "+(t+1)+ " hours");
			}else{			
				System.out.println("Estimated time for indexing : "+(count/60000)+ " minutes");
			}
        
			/* Estimating disk space required for indexing */
			int space = (int) ((count * (0.4))/1048576) + 1;
			String unit = "GB";
			System.out.println("Estimated Disk Space required for indexing : "+space+" "+unit);
			/* Fetching index path */		
			System.out.println("Your Default Indexing Location : "+data.getIndexLocation());
			System.out.println("Please ensure sufficient diskspace is available for indexing in the aforementioned location.");

			if("mysql".equals(data.getDbType()))
			{
				String indexLocation = data.getIndexLocation();
				String dataDirLocation = data.getDataDirLocation();
				
				/*
				 *  Issue a warning if the data directory of mysql server is not found in the same drive as index path
				 */
				if(data.getOs().startsWith("windows"))
				{
					String indexDrive = indexLocation.substring(0, indexLocation.indexOf('\\'));
					String dataDrive = dataDirLocation.substring(0, dataDirLocation.indexOf('\\'));
					if(!indexDrive.equals(dataDrive)) {
						System.out.println("Data directory for the mysql database is present at : "+dataDirLocation);
						System.out.println("Warning! Data directory and the default index location are different.");
					}
				}
				else
				{
					String indexDrive = indexLocation.substring(0, indexLocation.indexOf('/',1));
					String dataDrive = dataDirLocation.substring(0, dataDirLocation.indexOf('/',1));
					if(!indexDrive.equals(dataDrive)){
						System.out.println("Data directory for the mysql database is present at : "+dataDirLocation);
						System.out.println("Warning! Data directory and the default index location are different.");
					}
				}
			}

			/* 
			 * Allow user to change index location
			 */
			System.out.println("Would you like to change the indexing location to a different directory [y/n]?");
			// readLine returns null at end of input, which is not "y", so indexing goes ahead.
			String resp=in.readLine();
			if("y".equalsIgnoreCase(resp))	
			{
				System.out.println("To Change Indexing Location :");
				System.out.println("\t\t 1. Login to the application at http://localhost:8400 ");
				System.out.println("\t\t 2. Update the 'Raw Logs Indexing Directory ' field to the new location\n");
				System.out.println("\t\t 3. Copy index files present(if any) in the old location to the new location ");
				// Exits without indexing so the location can be changed in the application first.
				System.exit(0);
			}
			/* Starts indexing */
			data.startIndex();
			/* Clears db connection */
			data.closeConnection();
			/* Stops db server */
			data.stopDBServer();
		}catch (Exception e){
			e.printStackTrace();
			if(data != null)
				data.closeConnection();
		}
	}
	/**
	 * Shuts down the bundled DB
	 */
	public void stopDBServer()
	{
		try {
			ConnectionUtil.shutDownDB();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the language used by the application
	 * @return true if the installed language is not English, false otherwise
	 */
	private boolean getLanguage()
	{
		String fileName = homeDir + File.separator +"server"+ File.separator+"default"+File.separator + "conf" + File.separator + "install_lang.txt";
		File file = new File(fileName);
		String installedLang = "en";
		if(file.exists())
		{
			FileInputStream fi = null;
			Properties installProp = new Properties();
			try {
				fi = new FileInputStream(file);
				installProp.load(fi);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if(fi != null) {
						fi.close();
					}
				} catch (Exception e) {
				}
			}
			// A missing "language" key, or no install_lang.txt at all, means English. Any other
			// value turns on I18N indexing.
			installedLang = (String)installProp.get("language");
			if(installedLang == null)
				installedLang="en";
		}
		installedLang = installedLang.toLowerCase();
		return !"en".equals(installedLang);			
	}

	/**
	 * Class which gives minumum required deatils of a host
	 */
	class HostDetails
	{
		/**
		 * One row of the per-host-per-day count query: count is the number of logs that host has
		 * for that day.
		 */
		private long hostId;
		private int count;
		private String day;
		private String hostName;
		private String hostType;

		/**
		 *Class Constructor.
		 *@param hostId long value of the host ID.
		 *@param count int value of the Number of logs of this host for a day.
		 *@param day Day of the logs 
		 *@param hostName Host name of the host
		 *@param hostType Type of the host 
		 */		
		public HostDetails(long hostId, int count, String day, String hostName, String hostType)
		{
			this.hostId = hostId;
			this.count = count;
			this.day = day;
			this.hostName = hostName;
			this.hostType = hostType;
		}
		
		/**
		 *Returns the host id
		 *@return long Host Id
		 */
		public long getHostId()
		{
			return hostId;
		}

		/**
		 *Returns the Number of logs of this host
		 *@return int Host count
		 */
		public int getCount(){
			return count;
		}

		/**
		 *Returns the day of the logs of this host
		 *@return String Day of the logs
		 */
		public String getDay(){
			return day;
		}

		/**
		 *Returns the host name of the host
		 *@return String host name 
		 */
		public String getHostName(){
			return hostName;
		}

		/**
		 *Returns the host type of the host
		 *@return String host type
		 */
		public String getHostType(){
			return hostType;
		}
	}

	/**
	 * Class to read console outputs of executed script
	 */
	class StreamGobbler extends Thread
	{
		/**
		 * Each line read from the stream is written to the shared log with a prefix, so script
		 * output and errors stay with the run.
		 */
		InputStream is;
		String type;

		/**
	  	 * Constructor
		 * @param is - Input Stream
		 * @param type - Error/output
		 */
		StreamGobbler(InputStream is, String type)
		{
			this.is=is;
			this.type=type;
		}
		
		/**
		 * Writes the error/output from the script's stream into log file
		 */
		public void run()
		{
			try
			{
				InputStreamReader isr=new InputStreamReader(is);
				BufferedReader br=new BufferedReader(isr);
				String line=null;
				while((line=br.readLine())!=null)
				{
					writeToLog(type+">"+line);	
				}
			}
			catch(IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
	}
}
