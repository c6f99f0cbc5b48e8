/*
 * Answers MODULE-IDENTITY questions for one MIB module by querying its MODULEIDTYTABLE, whose name
 * starts with the prefix that getTableName returns for the module. Only the OID strings are kept
 * from construction. Name, organization, contact, description, last-updated and revision data are
 * read again on every call, and because the queries have no WHERE clause the first row is used.
 * getRevisions and getRevisionDescription both go through getRevisionItems, which rebuilds its
 * table from REVITEM each time. All queries share the rs and queryString fields.
 */
package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcModuleIdentity extends ModuleIdentity implements Serializable
{
	String moduleName=null;
	String name=null;
	String lastUpdated=null;
	String organization=null;
	String contactInfo=null;
	String description=null;
	String oidStr=null;
	String numOid=null;
	ResultSet rs=null;
	Hashtable revItems=null;
	String queryString=null;
	String tableName="";
	JdbcMibOperations jMibOps=null;

	public JdbcModuleIdentity(String moduleName, String name, JdbcMibOperations jMibOps, String numOid, String oidStr)
	{	
		this.name=name;
		this.moduleName=moduleName;
		this.jMibOps=jMibOps;
		// Resolves the table prefix once, at construction, through the operations object.
		this.tableName=jMibOps.getTableName(moduleName);
		this.oidStr=oidStr;
		this.numOid=numOid;
        }

	public String getContactInfo()
	{
		String contactInfo=null;
		try
		{
			queryString=new StringBuffer("SELECT CONTINFO FROM ").append(tableName).append("MODULEIDTYTABLE ").toString();
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				contactInfo=rs.getString("CONTINFO"); // No I18N	
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return contactInfo;
	}

	public String getDescription()
	{
		String description=null;
		try
		{
			queryString=new StringBuffer("SELECT DESCR FROM ").append(tableName).append("MODULEIDTYTABLE ").toString();
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				description=rs.getString("DESCR"); // No I18N	
				// Maps characters with codes 150 and 200 in the stored text back to '#' and an
				// apostrophe.
				description=description.replace((char)150,'#');
				description=description.replace((char)200,'\'');
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return description;
	}

	public String getLastUpdated()
	{
		String lastUpdated=null;
		try
		{
			queryString=new StringBuffer("SELECT LUPDATED FROM ").append(tableName).append("MODULEIDTYTABLE ").toString();
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				lastUpdated=rs.getString("LUPDATED"); // No I18N
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return lastUpdated;
	}

	/**
	 * Reads MODIDTYNAME from the database instead of returning the name given to the constructor;
	 * the local variable hides the moduleName field.
	 */
	public String getName()
	{
		String moduleName=null;
		try
		{
			queryString=new StringBuffer("SELECT MODIDTYNAME FROM ").append(tableName).append("MODULEIDTYTABLE ").toString();
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				moduleName=rs.getString("MODIDTYNAME"); // No I18N	
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return moduleName;
	}

	public String getNumberedOIDString()
	{
		return numOid;
	}

	public String getOIDString()
	{
		return oidStr;
	}

	public String getOrganization()
	{
		String organization=null;
		try
		{
			queryString=new StringBuffer("SELECT ORG FROM ").append(tableName).append("MODULEIDTYTABLE ").toString();
			rs=jMibOps.executeQuery(queryString);
			if(rs.next())
			{
				organization=rs.getString("ORG"); // No I18N	
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return organization;
	}

	/**
	 * Rebuilds the whole revision table on each call, so every lookup costs one query.
	 */
	public String getRevisionDescription(String revItem)
	{
		Hashtable revTab=getRevisionItems();
		String revDescr=null;
		if(revTab != null)
		{
			revDescr=(String)revTab.get(revItem);
		}		
		return revDescr;
	}

	/**
	 * Pairs tokens across all rows: "r1|d1|r2|d2" gives r1 to d1 and r2 to d2, and an unpaired
	 * last token such as r3 in "r1|d1|r3" is dropped. A repeated revision keeps the last
	 * description read, and the result is an empty table when no rows come back.
	 */
	public Hashtable getRevisionItems()
	{
		Hashtable revTab=null;
		try
		{
			revTab=new Hashtable();
			String item=null;
			String descr=null;
			String str=null;
			StringTokenizer st=null;
			queryString=new StringBuffer("SELECT REVITEM FROM ").append(tableName).append("MODULEIDTYTABLE ").toString();
			rs=jMibOps.executeQuery(queryString);
			while(rs.next())
			{
				// REVITEM holds alternating revision and description tokens separated by '|'
				str=rs.getString("REVITEM");
				st=new StringTokenizer(str,"|");
				while(st.hasMoreTokens())
				{
					item=st.nextToken();
					descr=null;
					if(st.hasMoreTokens())
					descr=st.nextToken();
					if(item != null && descr != null)
					{
						revTab.put(item,descr);
					}
				}
			}	
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
		return revTab;
	}

	/**
	 * Returns the revision keys in Hashtable enumeration order, which need not match their order
	 * in REVITEM.
	 */
	public Vector getRevisions()
	{
		Hashtable revTab=null;
		Vector revs=null;
		String rev=null;
		Enumeration revEnum=null;
		revTab=getRevisionItems();
		if(revTab != null)
		{
			revs=new Vector();
			revEnum=revTab.keys();
			while(revEnum.hasMoreElements())
			{
				rev=(String)revEnum.nextElement();
				revs.addElement(rev);
			}
		}
		return revs;
	}

	/**
	 * Calls getName, so printing this object issues a database query.
	 */
	public String toString()
	{
		return getName();
	}

}
