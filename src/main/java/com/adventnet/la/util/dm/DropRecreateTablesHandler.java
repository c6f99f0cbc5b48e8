/*
 * Process handler that empties listed tables by running a configured set of SQL statements for
 * each one, recreating the tables from a cached CREATE TABLE text with AUTO_INCREMENT set one past
 * a saved value. For each table it reads that saved value from the task config, keyed by the
 * matching column name, and skips tables that have none. Before the statements are filled by
 * replaceVariables, the process parameters tableName and columnName are overwritten with the
 * current table and the next id; the finally block puts the original lists back. The CREATE TABLE
 * text comes from "show create table" and is cached statically per table name for all instances.
 */
package com.adventnet.la.util.dm;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.util.QueryUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DropRecreateTablesHandler extends DMProcessHandler 
{
	
	
	private static final Logger LOGGER = Logger.getLogger(DropRecreateTablesHandler.class.getName());
	
	private int count=0;		
	/**
	 * Shared by every handler instance and keyed by table name; no code here removes entries, so
	 * the first text fetched for a table is reused from then on.
	 */
	private static HashMap createTableCache = new HashMap();	
	private static int dropCount = 5;
	
	private RelationalAPI rapi=null; 
	
	public DropRecreateTablesHandler()
	{
		 rapi = RelationalAPI.getInstance();
	}
	
	
	protected void executeUpdate(LinkedHashMap queries) throws Exception
	{
		LOGGER.log(Level.FINE,"Entering process [{0}]", config.getName());
		count=0;
		Connection con = null;
		ResultSet rs = null;
		Statement stmt = null;
		String lowerSql = null;
		String createTableSyntax = null;
		String autoIncValue = null;
		
		// 'tableName' and 'columnName' hold ':'-separated table names and their matching auto-increment column names
		String tableNames = (String)config.getParameter("tableName");
		String autoIncColumnNames = (String)config.getParameter("columnName");
		
		String tableName = null;
		String autoIncColumnName = null;
		
			
		try
		{
			con = rapi.getConnection();
			
			stmt = con.createStatement();
			
			// Tables and columns pair by index: "A:B" with "idA:idB" pairs A with idA; fewer
			// columns than tables throws ArrayIndexOutOfBoundsException.
			String tables[] = tableNames.split(":");
			String columns[] = autoIncColumnNames.split(":");
			
			int totTables = tables.length;
			
			for(int tn=0;tn<totTables;tn++)
			{		   			
			  tableName= tables[tn];
			  autoIncColumnName = columns[tn];
			  // Read from the owning task's config, not this process config.
			  autoIncValue = (String)taskConfig.getParameter(autoIncColumnName);
			  
			  if (autoIncValue!=null)
			  {
				  	// Overwritten so replaceVariables substitutes the current table and the next
				  	// id, for example saved "41" becomes "42".
				  	config.setParameter("tableName",tableName);					
					config.setParameter("columnName",getAutoIncrementValue(autoIncValue));
					Iterator itr=queries.keySet().iterator();
						
					while(itr.hasNext())
					{
						String sql=(String)itr.next();
						Vector params=(Vector)queries.get(sql);
						sql=replaceVariables(sql, params);
						if(sql==null) continue;
						lowerSql=sql.toLowerCase();
						
						// A "show create" statement is not run as written; it only loads the cache
						// for the current table, so it has to come before the drop in the ordered
						// queries map.
						if(lowerSql.indexOf("show create")>=0 )
						{
							getCreateTableSyntx(tableName, con, stmt);
							continue;
						}
						
						if(lowerSql.indexOf("drop table")>=0 )
						{
							QueryUtil.executeUpdate("Dropping and Re-Creating Tablet tables",stmt,sql);
							continue;
						}
						
						if(lowerSql.indexOf("truncate table")>=0 ||lowerSql.indexOf("alter table")>=0)
						{
							QueryUtil.executeUpdate("Dropping and Re-Creating Tablet tables",stmt,sql);
							continue;
						}
						if(lowerSql.indexOf("dbcc checkident")>=0)
						{
							QueryUtil.executeUpdate("Updating the AUTO_INCREMENT..IDENTITY value for Tablet tables",stmt,sql);
							continue;
						}
						// A statement that matches none of the keywords is treated as the recreate
						// step: its own text is ignored and the cached create text plus the
						// AUTO_INCREMENT clause runs instead. Without cached text the break skips
						// this table's remaining statements and the loop moves to the next table.
						createTableSyntax = (String)createTableCache.get(tableName);
						if(createTableSyntax!= null)
						{
							StringBuffer sb=new StringBuffer(createTableSyntax);
							sb.append( " AUTO_INCREMENT= ");
							sb.append( getAutoIncrementValue(autoIncValue) );
							QueryUtil.executeUpdate("Dropping and Re-Creating Tablet tables",stmt,sb.toString());
						}
						else
						{
							LOGGER.log(Level.WARNING,"Inside check createTableSyntax == null.Evasive action Required");
							break;
						}                                 
					}
			   }else
			   {
				  LOGGER.log(Level.FINER,"DropRecreateTablesHandler: Do Not Drop this table {0}  ",new Object[]{tableName});
			   }				
			}
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			throw exp;
		}
		finally
		{
			// Restored in finally so the '.'-separated lists come back even when a statement
			// throws.
			config.setParameter("tableName",tableNames);	
			config.setParameter("columnName",autoIncColumnNames);
			try{
				if(rs!=null)		rs.close();						
				if(stmt!=null)	stmt.close();						
				if(con!=null)		con.close();			
			}
			catch(Exception exp)
			{
				rs=null;
				stmt=null;
				con=null;
			}
		}
	}
	
	
	
	private String getAutoIncrementValue(String value) 
	{
		// Non-numeric input is logged at FINE and returned unchanged; "41" returns "42".
		String finalValue = value;
		try{
			long longVal = Long.parseLong(value);
			finalValue = (longVal+1L)+"";
		}
		catch(NumberFormatException nfe)
		{
			LOGGER.log(Level.FINE,"Exception while Calculating the AUTO_INCREMENT value ",nfe);
		}
		return finalValue;
	}


	private String getCreateTableSyntx(String tableName, Connection con, Statement stmt) 
	{
		String createSyntax= (String)createTableCache.get(tableName);
		if (createSyntax != null)
		{
			return createSyntax;
		}
		
		ResultSet rs = null;
		try{
			String sql = "show create table " + tableName ;
			rs = QueryUtil.executeQuery("Dropping and Re-Creating Tablet tables",stmt, sql);
			while(rs.next())
			{
			 	// The create statement is read from column 2 of the last row returned.
			 	createSyntax= rs.getString(2);
			}
		}
		catch(Exception exp)
		{
			// Errors are only printed, so the method returns null, nothing is cached, and a later
			// call tries again.
			exp.printStackTrace();
		}
		finally
		{

			try{
				if(rs!=null)		rs.close();						
			}
			catch(Exception exp)
			{
				rs=null;
			}

		}
		// setParameter ignores null, so a failed fetch leaves any earlier createTblQuery value in
		// place.
		config.setParameter("createTblQuery", createSyntax);
		if (createSyntax != null)
		{
			createTableCache.put(tableName, createSyntax);
		}
		
		return createSyntax;
	}

}
