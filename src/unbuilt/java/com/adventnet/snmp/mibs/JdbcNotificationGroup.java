/*
 * Represents a NOTIFICATION-GROUP read from the module's prefixed OGNGNTTABLE. Name and OIDs come
 * from the constructor. Description, member names, reference and status are each fetched per call
 * from the row whose OID equals the numbered OID. getNotifications builds on getNotificationNames,
 * which removes the brackets around the stored list.
 */
package com.adventnet.snmp.mibs;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcNotificationGroup extends NotificationGroup
{
	String moduleName=null;
	String name=null;
	String oid=null;
	String oidStr=null;
	String queryString=null;
	ResultSet rs=null;
	JdbcMibOperations jMibOps=null;
	String tableName="";

	JdbcNotificationGroup(String moduleName, String name, String oid, String oidStr,
							JdbcMibOperations jMibOps)
	{
		this.moduleName=moduleName;
		this.name=name;
		this.oid=oid;
		this.jMibOps=jMibOps;
		this.tableName=jMibOps.getTableName(moduleName);
		this.oidStr=oidStr; 
	}

	JdbcNotificationGroup()
	{
	}

	/**
	 * Returns null when no row matches or the query throws; getReference and getStatus follow the
	 * same rule.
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
				return rs.getString("DESCR"); // No I18N	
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

	/**
	 * Returns an empty string when no row matches or the query fails, which makes getNotifications
	 * return an empty vector. The first and last characters of NAME are dropped, so "[a,b]"
	 * becomes "a,b".
	 */
	public String getNotificationNames()
	{
		try
		{
			queryString=new StringBuffer("SELECT NAME FROM ").append(tableName).append("OGNGNTTABLE WHERE OID='").
				append(oid).append("'").toString(); // No I18N	
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				String ntNames=rs.getString("NAME"); // No I18N	
				// strip the enclosing brackets
				return ntNames.substring(1,ntNames.length()-1);
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return "";
	}

	/**
	 * Splits on commas only, so spaces after commas stay in the names: "a, b" gives "a" and " b".
	 */
	public Vector getNotifications()
	{
		Vector ntVect=new Vector();
		String ntName=null;
		StringTokenizer st=null;
		String ntNames=getNotificationNames();
		st=new StringTokenizer(ntNames,",");
		while(st.hasMoreTokens())
		{
			ntName=st.nextToken();
			ntVect.addElement(ntName);
		}
		return ntVect;
	}

	public String getNumberedOIDString()
	{
		return oid;
	}

	public String getOIDString()
	{
		return oidStr;
	}

	public String getReference()
	{
		try
		{
			queryString=new StringBuffer("SELECT REF FROM ").append(tableName).append("OGNGNTTABLE WHERE OID='").
				append(oid).append("'").toString(); // No I18N	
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
