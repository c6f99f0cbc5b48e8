/*
 * Keeps the set of known contexts either in an in-memory Hashtable keyed by context-name string or
 * in a database table, and dbFlag selects which. Each public method checks the flag and then runs
 * SQL built from escaped key text or works on the Hashtable. In database mode with no
 * DatabaseOperations set, updates do nothing, getEntry and isExists return null or false, and
 * getEnumeration returns null, so setDBOperations must come first. serialize and deSerialize touch
 * only the Hashtable.
 */
package com.adventnet.snmp.snmp2.vacm;

import com.adventnet.utils.DatabaseOperations;
import com.adventnet.utils.DatabaseTableParams;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class VacmContextTable 
{

	/**
	 * Column index passed to getColumnName to find the context-name column.
	 */
	static final int CONTEXTNAME = 0;
	Hashtable contextTable = new Hashtable();
	/**
	 * setDBOperations replaces this default name with the one from the table params.
	 */
	private String tableName = "VACMCONTEXTTABLE";
	private DatabaseOperations dbOps = null;
	private DatabaseTableParams vcParams = null;
	private boolean dbFlag = false;

	VacmContextTable() {}

	/* doubles single quotes so a value can sit inside an SQL string literal */
	private static String escape(String value)
	{
		// For example a'b becomes a''b, so the quote does not end the literal early.
		return value.replace("'", "''");
	}

	public boolean addEntry(VacmContextEntry vacmContextEntry) 
	{
		boolean success = false;
		// A null entry or an entry with a null name is rejected and returns false.
		if(vacmContextEntry!=null && vacmContextEntry.getKey()!=null)
		{
			Object key = vacmContextEntry.getKey();
			if(dbFlag)
			{
				if(dbOps != null)
				{
					try 
					{
						// Database mode runs no duplicate check here: success only means the
						// insert did not throw, and an SQLException leaves false.
						String data = "INSERT INTO "+tableName+" VALUES('"+escape(key.toString())+"')";
						dbOps.updateDB(data);
						success = true;
					}
					catch(SQLException se) 
					{
					}

				}
			}
			else
			{
				// In memory, an existing key keeps its old entry and the call returns false.
				if(contextTable.get(key)==null)
				{
					contextTable.put(key, vacmContextEntry);
					success = true;
				}
			}
		}
		return success;
	}
		
    
	public void deSerialize(ObjectInputStream objectInputStream)
	{
		try
		{
			// Replaces the whole table. On failure the old table stays and only a log line is
			// written.
			contextTable=(Hashtable)objectInputStream.readObject();
		}
		catch(Exception e)
		{
			SnmpVacm.logErrorMessage("Exception occurred during serialization");
		}
	}

	private VacmContextEntry getEntry(ResultSet rs) throws SQLException
	{
		// The column is read by the name from vcParams, as the queries use.
		String tempString = rs.getString(vcParams.getColumnName(CONTEXTNAME));
		// The entry is rebuilt from the stored text with the default charset, mirroring how getKey
		// made it.
		byte [] conName = tempString.getBytes();
		return new VacmContextEntry(conName);
	}

	public VacmContextEntry getEntry(byte[] contextName) 
	{
		VacmContextEntry vcEntry = null;
		Object key = VacmContextEntry.getKey(contextName);
		if(dbFlag)
		{
			if(dbOps != null)
			{
				try 
				{
					String query = "SELECT * FROM "+tableName+" WHERE "+vcParams.getColumnName(CONTEXTNAME)+" = '"+escape(key.toString())+"'";
					ResultSet rs = dbOps.queryDB(query);
					// Only the first matching row is used, and no row leaves null.
					if(rs.next())
							vcEntry = getEntry(rs);	
					rs.close();
				} 
				catch(SQLException se) 
				{
					SnmpVacm.logErrorMessage("Exception occurred while reading the context table");
				}
			}
		}
		else
		{
			vcEntry = (VacmContextEntry)contextTable.get(key);
		}
		return vcEntry;
	}

	public Enumeration getEnumeration() 
	{
		Enumeration enumeration = null;
		if(dbFlag)
		{
			if(dbOps != null)
			{
				Vector vc = new Vector();
				try 
				{
					String query = "SELECT * FROM "+tableName;
					ResultSet rs = dbOps.queryDB(query);
					while(rs.next())
							vc.addElement(getEntry(rs));
					rs.close();
				}
				catch(SQLException se) 
				{
				}
				// An SQLException returns the rows read before it, possibly none.
				enumeration = vc.elements();
			}
		}
		else
		{
			// Enumerates the live Hashtable values rather than a snapshot.
			enumeration=contextTable.elements();
		}
		return enumeration;
	}


	public boolean isExists(VacmContextEntry vacmContextEntry) 
	{
		boolean containsKey = false;
		if(vacmContextEntry != null && vacmContextEntry.getKey()!=null)
		{
			Object key = vacmContextEntry.getKey();
			if(dbFlag)
			{
				if(dbOps != null)
				{
					ResultSet rs = null;
					try 
					{
						String query = "SELECT * FROM "+tableName+" WHERE "+vcParams.getColumnName(CONTEXTNAME)+" = '"+escape(key.toString())+"'";
						rs = dbOps.queryDB(query);
						// Any matching row counts as present.
						containsKey = rs.next();
					} 
					catch(SQLException se) 
					{
						SnmpVacm.logErrorMessage("Exception occurred while checking the context table");
					}
					finally
					{
						// Closing in finally releases the result set on both the success and the
						// failure paths.
						if(rs != null)
						{
							try { rs.close(); } catch(SQLException e) {}
						}
					}
				}
			}
			else
			{	
				containsKey=contextTable.containsKey(key);
			}
		}
		return containsKey;
	}


	public void removeAllEntries() 
	{
		if(dbFlag)
		{
			if(dbOps != null)
			{
				try 
				{
					String query = "DELETE FROM "+tableName;
					dbOps.updateDB(query);
				}
				catch(SQLException se) 
				{
				}
			}
		}
		else
		{
			contextTable.clear();
		}
	}

	public void removeEntry(VacmContextEntry vacmContextEntry) 
	{
		if(vacmContextEntry!=null)
			removeVacmContextEntry(vacmContextEntry.getKey());
	}

	public void removeEntry(byte[] contextName) 
	{
		// A null name is ignored rather than passed on as a null key.
		if(contextName!=null)
			removeVacmContextEntry(VacmContextEntry.getKey(contextName));
	}

	private void removeVacmContextEntry(Object key) 
	{
		if(dbFlag)
		{
			if(dbOps != null)
			{
				try 
				{
					String query = "DELETE FROM "+tableName+" WHERE "+vcParams.getColumnName(CONTEXTNAME)+" = '"+escape(key.toString())+"'";
					dbOps.updateDB(query);
				}
				catch(SQLException se) 
				{
					SnmpVacm.logErrorMessage("Exception occurred while removing from the context table");
				}
			}
		}
		else
		{
			contextTable.remove(key);
		}
	}

	public void serialize(ObjectOutputStream objectOutputStream)
	{
		try
		{
			objectOutputStream.writeObject(contextTable);
		}
		catch(IOException e)
		{
			SnmpVacm.logErrorMessage("Exception occurred during serialization");
		}
	}

	void setDBOperations(DatabaseOperations dbOps)
	{
		this.dbOps = dbOps;
		// The table name and column names used in every query come from these params.
		vcParams = this.dbOps.getTableParams(2);
		tableName = vcParams.getTableName();
	}

	void setV3DatabaseFlag(boolean flag)
	{
		// Changing the flag does not move entries between the Hashtable and the database.
		this.dbFlag = flag;
	}
}
