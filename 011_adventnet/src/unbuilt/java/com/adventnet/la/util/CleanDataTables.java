/*
 * Command-line utility that empties a database by dropping tables and, for most of them,
 * recreating them from their own definitions. main reads connection settings from a properties
 * file into a four-element array holding url, driver class, user and password. It then calls
 * cleanMetaTableEntries to drop the lookup tables named in FAMetaTable, and cleanDBTableList to
 * work through a text file of table names or LIKE patterns. Each public cleaning method opens and
 * closes its own JDBC connection, while dropAndCreateTable reuses the caller's Statement. For the
 * EventLog product, the DataManagementTiming timestamp is reset to 0 after the list is handled.
 */
package com.adventnet.la.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class CleanDataTables 
{
	
	/**
	 * This method is used to clean the tables in the database.
	 *  
	 */
	public static void cleanDBTableList(File tableListFile, String [] dbDetail, String productName) 
	{

		// dbDetail must hold at least four entries in the order filled by getDatabaseDetails;
		// these reads sit outside the try block, so a shorter array throws straight to the caller.
		String url              = dbDetail[0];
		String driver           = dbDetail[1];
		String userName         = dbDetail[2];
		String password         = dbDetail[3];
		String tableName = null;
		BufferedReader in = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try{
			// Instantiating the driver class makes it register with DriverManager; a null driver
			// entry throws here and lands in the catch below, so nothing is dropped.
			Class.forName(driver.trim()).newInstance();			
			conn = DriverManager.getConnection(url,userName,password);
			stmt = conn.createStatement();
			System.out.println("Started dropping "+productName+" DataTables");
			in = new BufferedReader(new FileReader(tableListFile));
			// Each line is one entry: a pattern starting with %, a plain table name, or a blank or
			// #-prefixed line that is skipped.
			while((tableName = in.readLine()) != null) 
			{
				if(tableName != null) 
				{
					tableName = tableName.trim();
					if(tableName.startsWith("%")) 
					{
						// The pattern is used as a LIKE filter, so %Log matches every table whose
						// name ends in Log; each match is then dropped and recreated.
						String tableQuery = "show tables like '"+tableName+"'";
						stmt.execute(tableQuery);
						rs = stmt.getResultSet();
						// Names are gathered first because dropAndCreateTable runs new queries on
						// the same Statement, which closes this result set.
						List tableList = new ArrayList();
						while(rs.next()) {
							tableName = (String)(rs.getObject(1)); 
							tableList.add(tableName);
						}
						if(tableList != null) 
						{
							int size = tableList.size();
							for(int i = 0; i < size; i++)
							{
								String dropTable = (String)tableList.get(i);
								dropAndCreateTable(dropTable,stmt);
							}
						}
						// A pattern line is never also treated as a literal table name.
						continue;
					}
					if(!tableName.equals("") && !tableName.startsWith("#")) 
					{
						dropAndCreateTable(tableName,stmt);
					}
				}				
			}
			// This is reached only if no exception escaped the loop; a failed pattern query skips
			// the reset.
			if(productName.equals("EventLog"))
			{
				String query = "update DataManagementTiming SET TIMESTAMP = 0";
				updateCruncherState(query,conn,stmt);
			}			
	    }catch(Exception e) {
	    	System.out.println(e.getMessage());
            e.printStackTrace();
        }
		finally
        {
            try
            {
                // Closing stops at the first close that throws, and the remaining resources are
                // left as they are.
                if(in!=null){in.close();}
                if(rs!=null){rs.close();}
        		if(stmt!=null){stmt.close();}
                if(conn!=null){conn.close();}
            }catch(Exception ex){}
        }
	}
	
	/**
	 * This method is used to drop the tables and create them again
	 * 
	 */
	private static void dropAndCreateTable(String tableName,Statement stmt)
	{
		// SHOW CREATE TABLE returns the name in column 1 and the full CREATE statement in column
		// 2; that statement is captured before the drop so the table can be rebuilt empty with the
		// same definition.
		String query1 = "show create table "+tableName;
		String query2 = "drop table if exists "+tableName;
		String query3 = null;
		ResultSet rs = null;
		try
		{
			// Any failure here, such as an unknown table, goes to the catch below, so the drop and
			// the recreate are both skipped.
			stmt.execute(query1);
			rs = stmt.getResultSet();
			while(rs.next())
			{
				query3 = (String)(rs.getObject(2));
			}
			stmt.execute(query2);
			System.out.println("Dropped table "+tableName);
			// Names containing _20 are dropped but not recreated: Events_2010 stays gone, while
			// Events is rebuilt.
			if(tableName.indexOf("_20") == -1)
			{
				if(query3 != null)
				{
					stmt.execute(query3);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
	    }
		finally 
        {
			try
            {	          	
                if(rs!=null){rs.close();}                    
            }catch(Exception e){}
        }		
	}
	
	/**
	 * This method is used to reset the DataManagementTiming timestamp to 0
	 * 
	 */
	private static void updateCruncherState(String query,Connection con, Statement stmt)
	{
		try
		{
			// A new Statement is created from con and used instead of the one passed in; any
			// failure is printed and not rethrown, so the caller goes on to its cleanup.
			stmt = con.createStatement();
			stmt.execute(query);
			System.out.println("Finally CruncherState has been updated.");		
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * This method is used to clean the Meta Tables.
	 * 
	 */
	public static void cleanMetaTableEntries(String [] dbDetail) 
	{

		String url              = dbDetail[0];
		String driver           = dbDetail[1];
		String userName         = dbDetail[2];
		String password         = dbDetail[3];
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			Class.forName(driver.trim()).newInstance();
			conn = DriverManager.getConnection(url,userName,password);			
			stmt =  conn.createStatement();
			// Each matching row names a lookup table that is dropped and, unlike the list-driven
			// tables, never recreated.
			String query = "select LOOKUP_TABLENAME from FAMetaTable where START_INDEX !=0 and END_INDEX !=-1";
			stmt.execute(query);
			rs = stmt.getResultSet();
			// collect the names first, executing a drop on the same statement closes the result set
			List tableList = new ArrayList();
			while(rs.next())
			{
				String tableName = (String)(rs.getObject(1)); 
				tableName = tableName.trim();
				tableList.add(tableName);
			}
			for(int i = 0; i < tableList.size(); i++)
			{
				String tableName = (String)tableList.get(i);
				String dropQuery = "drop table if exists "+tableName;
				stmt.execute(dropQuery);
	            System.out.println("Dropped table "+tableName);                
			}
		} catch (Exception e)
		{			
			// Only the message is printed, with no stack trace; the finally block still closes rs,
			// stmt and conn.
			System.out.println(e.getMessage());
        }		
        finally
        {
        	 try
            {
            	if(rs!=null){rs.close();}
                if(stmt!=null){stmt.close();}
                if(conn!=null){conn.close();}                    
            }catch(Exception e){}
        }
	}	
	
	
	/**
	 * This method is used to read the provided database properties file.
	 * Returns Properties
	 */
	private static Properties getDBProperies(File dbConfFile) 
	{
		Properties dbProp = new Properties();
		FileInputStream fi = null;
	    // If the file cannot be opened or parsed, the exception is only printed and an empty
	    // Properties object is returned.
	    try
	    {
	    	fi = new FileInputStream (dbConfFile);
	    	dbProp.load (fi);
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    }
	    finally 
	    {
	    	try 
	    	{
	    		if (fi != null)
	    			fi.close();
        	} 
	    	catch (Exception ee)
	    	{
	    		ee.printStackTrace();
	    	}
        }
		return dbProp;
	}

	
	/**
	 * This method is used to get the database connection details from the database properties file
	 */
	private static String []  getDatabaseDetails(File dbFile) 
	{
		// Slots stay null if dbFile is missing. If url, drivername or username is absent, trim
		// throws, which leaves that slot and every later one null.
		String [] dbDetail = new String[4];
		String url = null;
		String driver = null;
		String user = null;
		String pass = null;
		try
		{			
			if(dbFile.exists()) 
			{
				Properties dbProp = getDBProperies(dbFile); 
				url = dbProp.getProperty("url");
				driver = dbProp.getProperty("drivername");
				user = dbProp.getProperty("username");
				pass = dbProp.getProperty("password");
				dbDetail[0] = url.trim();
				dbDetail[1] = driver.trim(); 
				dbDetail[2] = user.trim(); 
				// The password is stored untrimmed, so spaces around it in the file become part of
				// it.
				dbDetail[3] = pass;
			}
		} 
		catch (Exception ee){
			System.out.println(ee.getMessage());
		}
		return dbDetail;
	}
	
	/**
	 * usage of main() method
	 */
	public static void usage()
	{
		System.out.println("USAGE: CleanDataTables <droptables.txt> <databaseFile> <productName>");
		System.exit(1);
	}
	
	
	
	/**
	 * main() method gives the starting point to run this utility.
	 * -> <droptables.txt> location of the file, which has the list of tables that has to be dropped.
	 * -> <databaseFile> location of the database properties file. 
	 */
	public static void main(String args[])
	{
		// With fewer than three arguments, usage exits with status 1; any extra arguments are
		// ignored.
		if(args.length < 3 )
			usage();
		try
		{			
			String tableList = args[0];  //droptables.txt
			String dbConFile = args[1];  //database properties file
			String product = args[2];  
			String [] dbDetail = new String[4];
			File dbFile = new File(dbConFile);
			// If the properties file is missing, dbDetail stays four nulls, and both cleaning
			// steps fail on the null driver and only print an error.
			if(dbFile.exists()) {
				dbDetail = getDatabaseDetails(dbFile);
			}			
			File tableFile = new File(tableList);
			// Meta lookup tables are dropped before the list file is processed; a missing list
			// file exits with status 1 without touching the database.
			if(tableFile.exists()) {
				cleanMetaTableEntries(dbDetail);
				cleanDBTableList(tableFile, dbDetail,product);
			}
			else {
				System.out.println("droptables.txt file does not exists");
				System.exit(1);			
			}
			
		} catch (Exception ee){
			System.out.println(ee.getMessage());
		}	
	}

}
