/*
 * Serves one module-compliance definition from database tables whose names start with the prefix
 * passed in as tableName. Name and OIDs are fixed at construction, while description, reference
 * and status are read on each call from the ACMCTABLE row whose OID equals the numbered OID.
 * Modules come from MCMTABLE rows, and each one is wrapped in a JdbcModuleComplianceModule that
 * shares this instance's operations object and prefix. Every query result is stored in the shared
 * rs field, so each call replaces the result set of the one before.
 */
package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

class JdbcModuleCompliance extends ModuleCompliance implements Serializable
{
	String mcName;
	String oid;
	String oidStr;
	/**
	 * Prefix put in front of every table name in the queries, so a prefix P gives PACMCTABLE and
	 * PMCMTABLE.
	 */
	String tableName=null;
	JdbcMibOperations jMibOps=null;
	/**
	 * Replaced by each getMCModules call and empty until then.
	 */
	Vector mcModules=new Vector();
	ResultSet rs=null;

	JdbcModuleCompliance(String mcName, String oid, String oidStr,
		JdbcMibOperations jMibOps, String tableName)
	{
		this.mcName=mcName;
		this.oid=oid;
		this.oidStr=oidStr;
		this.jMibOps=jMibOps;
		this.tableName=tableName;
	}

	JdbcModuleCompliance()
	{
	}

	/**
	 * Finds the ACMCTABLE row by numbered OID, not by name, and returns null when no row matches
	 * or the query throws.
	 */
	public String getDescription()
	{
		String descr=null;
		String 	query=null;
		try
		{
			query=new StringBuffer("SELECT DESCR FROM ").append(tableName).append("ACMCTABLE WHERE OID='")
				.append(oid).append("'").toString();
			rs=jMibOps.executeQuery(query);
			if(rs.next())
			{
				descr=rs.getString("DESCR");
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return descr;
	}

	/**
	 * Matches on the module name alone, quoted by quoteLiteral, and not on mcName; returns null
	 * when no row exists or the query fails.
	 */
	public ModuleComplianceModule getMCModule(String modName)
	{
		JdbcModuleComplianceModule mcMod = null;
		String 	query=null;
		try
		{
			query=new StringBuffer("SELECT MCMNAME FROM ").append(tableName).append("MCMTABLE WHERE MCMNAME='")
				.append(quoteLiteral(modName)).append("'").toString();
			rs=jMibOps.executeQuery(query);
			if(rs.next())
			{
				// Only the row's existence is checked here; the new module's constructor runs a
				// further query to load its groups and objects.
				mcMod = new JdbcModuleComplianceModule(mcName,modName,jMibOps,tableName);
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return mcMod;
	}

	/**
	 * Swaps in a fresh vector before reading rows, so a failure partway through returns the
	 * modules collected so far; each row's module runs its own loading query when it is built.
	 */
	public Vector getMCModules()
	{
		String modName=null;
		String 	query=null;
		JdbcModuleComplianceModule mcMod=null;
		try
		{
			query=new StringBuffer("SELECT MCMNAME FROM ").append(tableName).append("MCMTABLE WHERE MCNAME='")
				.append(mcName).append("'").toString();
			rs=jMibOps.executeQuery(query);
			mcModules=new Vector();
			while(rs.next())
			{
				modName=rs.getString("MCMNAME");
				mcMod=new JdbcModuleComplianceModule(mcName,modName,jMibOps,tableName);
				mcModules.addElement(mcMod);
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return mcModules;
	}

	public String getName()
	{
		return mcName;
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
	 * Unlike getDescription and getStatus, returns an empty string rather than null when no row
	 * matches or the query fails.
	 */
	public String getReference()
	{
		String reference=""; // No I18N
		String 	query=null;
		try
		{
			query=new StringBuffer("SELECT REF FROM ").append(tableName).append("ACMCTABLE WHERE OID='")
				.append(oid).append("'").toString();
			rs=jMibOps.executeQuery(query);
			if(rs.next())
			{
				reference=rs.getString("REF");
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return reference;
	}

	public String getStatus()
	{
		String status=null;
		String 	query=null;
		try
		{
			query=new StringBuffer("SELECT STAT FROM ").append(tableName).append("ACMCTABLE WHERE OID='")
				.append(oid).append("'").toString();
			rs=jMibOps.executeQuery(query);
			if(rs.next())
			{
				status=rs.getString("STAT");
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}		
		return status;
	}

	public String toString() 
	{
		return mcName;
	}

	/**
	 * Doubles each apostrophe so the value can sit inside a single-quoted SQL literal, e.g. a'b
	 * becomes a''b; null is returned as null.
	 */
	private static String quoteLiteral(String value)
	{
		if(value == null)
		{
			return null;
		}
		StringBuffer sb=new StringBuffer(value.length());
		for(int i=0;i<value.length();i++)
		{
			char c=value.charAt(i);
			if(c == '\'')
			{
				sb.append('\'');
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
