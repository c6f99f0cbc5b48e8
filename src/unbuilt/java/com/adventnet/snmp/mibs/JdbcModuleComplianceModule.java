/*
 * Represents one module clause of a compliance statement, identified by compliance name and module
 * name. Construction immediately reads GRPOBJ from the prefixed MCMTABLE row and parses it into
 * ordered name lists for objects and groups, plus name-keyed tables of MCObject and MCGroup. After
 * that, the per-name getters only read those tables. Mandatory groups are queried again on every
 * call instead. The no-argument constructor skips loading, so its lists and tables stay empty.
 */
package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcModuleComplianceModule extends ModuleComplianceModule
							implements Serializable
{
	String mcName=null;
	String modName=null;
	String tableName=null;
	ResultSet rs=null;
	JdbcMibOperations jMibOps=null;
	Vector objects=new Vector();
	Vector groups=new Vector();
	/**
	 * Keyed by object name: a repeated name replaces the earlier entry here, while the objects
	 * vector keeps both copies of the name.
	 */
	Hashtable objectTable=new Hashtable();
	Hashtable groupTable=new Hashtable();

	JdbcModuleComplianceModule()
	{
	}

	JdbcModuleComplianceModule(String mcName, String modName, 
		JdbcMibOperations jMibOps, String tableName)
	{
		this.mcName=mcName;
		this.modName=modName;
		this.jMibOps=jMibOps;
		this.tableName=tableName;
		initGroupObjects();
	}

	/**
	 * Returns null for any name that initGroupObjects did not load.
	 */
	public String getGroupDescr(String name)
	{
		String descr=null;
		MCGroup mcGp=(MCGroup)groupTable.get(name);
		if(mcGp!=null)
		{
			descr=mcGp.getDescription();
		}
		return descr;
	}

	public Vector getGroups()
	{
		return groups;
	}

	/**
	 * Splits MANDATORYGP on spaces, commas and square brackets, so "[g1, g2]" yields g1 and g2;
	 * returns null when there are no tokens or the query fails.
	 */
	public Vector getMandatoryGroups()
	{
		String mandatoryGroups=null;
		String query=null;
		Vector vect=null;
		StringTokenizer st=null;
		try
		{
			query=new StringBuffer("SELECT MANDATORYGP FROM ").append(tableName)
				.append("MCMTABLE WHERE MCNAME='").append(mcName).append("'")
				.append(" AND MCMNAME='").append(modName).append("'").toString();
			rs=jMibOps.executeQuery(query);
			if(rs.next())
			{
				mandatoryGroups=rs.getString("MANDATORYGP");
			}
			st=new StringTokenizer(mandatoryGroups," ,][");

			if(st.countTokens() > 0)
			{
				vect=new Vector();
				while(st.hasMoreTokens())
				{
					vect.addElement(st.nextToken());
				}
			}

		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}	
		return vect;
	}

	public String getName()
	{
		return modName;
	}

	/**
	 * Like the other object getters, returns null when the name has no parsed entry.
	 */
	public String getObjectDescr(String name)
	{
		String att=null;
		MCObject mcObj=(MCObject)objectTable.get(name);
		if(mcObj!=null)
		{
			att=mcObj.getDescription();
		}
		return att;
	}

	public String getObjectMinAccess(String name)
	{
		String att=null;
		MCObject mcObj=(MCObject)objectTable.get(name);
		if(mcObj!=null)
		{
			att=mcObj.getMinAccess();
		}
		return att;
	}

	public String getObjectSyntax(String name)
	{
		String att=null;
		MCObject mcObj=(MCObject)objectTable.get(name);
		if(mcObj!=null)
		{
			att=mcObj.getSyntax();
		}
		return att;
	}

	public String getObjectWriteSyntax(String name)
	{
		String att=null;
		MCObject mcObj=(MCObject)objectTable.get(name);
		if(mcObj!=null)
		{
			att=mcObj.getWriteSyntax();
		}
		return att;
	}

	public Vector getObjects()
	{
		return objects;
	}

	/**
	 * The per-name getters rely on this having run; the constructor calls it once, and any later
	 * call appends the same names to objects and groups again.
	 */
	void initGroupObjects()
	{
		String grpObj=null;
		String query=null;
		String st1=null;
		MCGroup mcGp=null;
		MCObject mcObj=null;
		StringTokenizer st=null;
		StringTokenizer st2Tok=null;
		String objName=null;
		String objSyntax=null;
		String objWriteSyntax=null;
		String objMinAccess=null;
		String objDescr=null;
		String gpName=null;
		String gpDescr=null;
		try
		{
			query=new StringBuffer("SELECT GRPOBJ FROM ").append(tableName).append("MCMTABLE WHERE MCNAME='").append(mcName).
				append("' AND MCMNAME='").append(modName).append("'").toString();
			rs=jMibOps.executeQuery(query);
			if(rs.next())
			{
				grpObj=rs.getString("GRPOBJ");
			}
			// entries are separated by '@'; an object entry has 5 '+'-separated fields, a group entry 2
			st=new StringTokenizer(grpObj,"@");
			while(st.hasMoreTokens())
			{
				st1=st.nextToken();
				st2Tok=new StringTokenizer(st1,"+");
				// Only entries with exactly five or two fields are kept and any other count is
				// skipped; with exactly five tokens the inner loop runs once. For example,
				// n1+s+w+a+d@g1+gd yields object n1 and group g1.
				if(st2Tok.countTokens()==5)
				{
					while(st2Tok.hasMoreTokens())
					{
						objName=st2Tok.nextToken();
						objSyntax=st2Tok.nextToken();
						objWriteSyntax=st2Tok.nextToken();
						objMinAccess=st2Tok.nextToken();
						objDescr=st2Tok.nextToken();
						objects.addElement(objName);
						mcObj=new MCObject(objName,objSyntax,objWriteSyntax,objMinAccess,objDescr);
						objectTable.put(objName,mcObj);
					}
				}
				else if(st2Tok.countTokens()==2)
				{
					while(st2Tok.hasMoreTokens())
					{
						gpName=st2Tok.nextToken();
						gpDescr=st2Tok.nextToken();
						groups.addElement(gpName);
						mcGp=new MCGroup(gpName,gpDescr);
						groupTable.put(gpName,mcGp);
					}
				}
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
		}
	}

	public String toString()
	{
		return modName;
	}
}
