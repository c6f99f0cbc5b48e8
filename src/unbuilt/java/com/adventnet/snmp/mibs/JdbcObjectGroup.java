/*
 * Represents an OBJECT-GROUP stored in the module's prefixed OGNGNTTABLE and identified by its
 * numbered OID. Each descriptive getter runs its own query against that row and returns a fallback
 * when the row is missing or the query fails. The fallback is null for description, status and
 * objects, and an empty string for reference.
 */
package com.adventnet.snmp.mibs;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcObjectGroup extends ObjectGroup
{
	String queryString=null;
	ResultSet rs=null;
	String moduleName=null;
	String oid=null;
	String name=null;
	String tableName="";
	String oidStr=null;
	JdbcMibOperations jMibOps=null;

	JdbcObjectGroup(String moduleName, String name, String oid, String oidStr,
							JdbcMibOperations jMibOps)
	{
		this.moduleName=moduleName;
		this.name=name;
		this.oid=oid;
		this.jMibOps=jMibOps;
		this.tableName=jMibOps.getTableName(moduleName);
		this.oidStr=oidStr; 
	}

	/**
	 * Converts characters with codes 150 and 200 back to '#' and an apostrophe before returning.
	 */
	public String getDescription()
	{
		try
		{
			queryString=new StringBuffer("SELECT DESCR FROM ").append(tableName).append("OGNGNTTABLE WHERE OID='").
				append(oid).append("'").toString(); // No I18N
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				String descr=rs.getString("DESCR"); // No I18N	
				descr=descr.replace((char)150,'#');
				descr=descr.replace((char)200,'\'');
				return descr;
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return null;
	}

	public String getName()
	{
		return name;
	}

	public String getNumberedOIDString()
	{
		return oid;
	}

	public String getOIDString()
	{
		return oidStr;
	}

	/**
	 * Splits NAME on brackets, commas and spaces together, so "[a, b]" yields a and b with no
	 * padding; returns null rather than an empty vector when no row matches.
	 */
	public Vector getObjects()
	{
		Vector vObjects=null;
		StringTokenizer st=null;
		try
		{
			queryString=new StringBuffer("SELECT NAME FROM ").append(tableName).append("OGNGNTTABLE WHERE OID ='").
				append(oid).append("'").toString(); // No I18N
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				vObjects=new Vector();
				String str=rs.getString("NAME"); // No I18N	
				st=new StringTokenizer(str,"[, ]");
				while(st.hasMoreTokens())
				{
					vObjects.addElement(st.nextToken());
				}
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}	
		return vObjects;
	}

	/**
	 * Treats both a SQL null and the literal text "null" as missing, so the result is never null:
	 * an empty string is returned in those cases and when no row is found.
	 */
	public String getReference()
	{
		String reference=""; // No I18N
		try
		{
			queryString=new StringBuffer("SELECT REF FROM ").append(tableName).append("OGNGNTTABLE WHERE OID='").
				append(oid).append("'").toString(); // No I18N	
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				reference=rs.getString("REF"); 	
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		if(reference == null || reference.equals("null"))	// No I18N
		{
			reference = "";
		}
		return reference;
	}

	public String getStatus()
	{
		try
		{
			queryString=new StringBuffer("SELECT STAT FROM ").append(tableName).append("OGNGNTTABLE WHERE OID='").
				append(oid).append("'").toString(); // No I18N
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				return rs.getString("STAT"); // No I18N
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return null;
	}

	public String toString()
	{
		return name;
	}
}
