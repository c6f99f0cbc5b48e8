/*
 * Represents a NOTIFICATION-TYPE read from the module's prefixed OGNGNTTABLE, keyed by its
 * numbered OID. Name, module name and OIDs are held from construction, while description, object
 * list, reference and status are queried on each call. getObjects takes the raw bracketed NAME
 * value from getObjectNames, then trims and splits it itself.
 */
package com.adventnet.snmp.mibs;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcNotificationType extends NotificationType
{
	String moduleName=null;
	String name=null;
	String status=null;
	String description=null;
	String reference=null;
	String oid=null;
	String objects=null;
	String oidStr=null;
	String tableName="";
	String queryString=null;
	ResultSet rs=null;
	JdbcMibOperations jMibOps=null;

	public JdbcNotificationType()
	{
	}

	public JdbcNotificationType(String moduleName, String name, String oid, String oidStr,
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
	 * Turns characters with codes 150 and 200 back into '#' and an apostrophe before returning;
	 * returns null when no row matches or the query fails.
	 */
	public String getDescription()
	{
		try
		{
			queryString=new StringBuffer("SELECT DESCR FROM ").append(tableName).append("OGNGNTTABLE WHERE OID='").append(oid).
				append("'").toString(); // No I18N	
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

	public String getModuleName()
	{
		return moduleName;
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
	 * Returns the NAME column unchanged, brackets included, or null when no row matches or the
	 * query fails.
	 */
	public String getObjectNames()
	{
		try
		{
			queryString=new StringBuffer("SELECT NAME FROM ").append(tableName).append("OGNGNTTABLE WHERE OID='").
				append(oid).append("'").toString(); // No I18N	
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				return rs.getString("NAME"); 	
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return null;
	}

	/**
	 * Drops the first and last characters and splits on commas only, so "[a,b]" gives a and b,
	 * while "[a, b]" keeps the leading space in " b".
	 */
	public Vector getObjects()
	{
		Vector objVect=new Vector();
		String objName=null;
		StringTokenizer st=null;	
		String objNames=getObjectNames();
		// strip the enclosing brackets before splitting
		st=new StringTokenizer(objNames.substring(1,objNames.length()-1),",");
		while(st.hasMoreTokens())
		{
			objName=st.nextToken();
			objVect.addElement(objName);
		}
		return objVect;
	}

	/**
	 * Returns null rather than an empty string when nothing is found, unlike the reference getter
	 * of JdbcObjectGroup.
	 */
	public String getReference()
	{
		try
		{
			queryString=new StringBuffer("SELECT REF FROM ").append(tableName).append("OGNGNTTABLE WHERE OID='").append(oid).
				append("'").toString(); // No I18N	
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				return rs.getString("REF"); 	
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return null;
	}

	public String getStatus()
	{
		try
		{
			queryString=new StringBuffer("SELECT STAT FROM ").append(tableName).append("OGNGNTTABLE WHERE OID='").append(oid).
				append("'").toString(); // No I18N	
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
