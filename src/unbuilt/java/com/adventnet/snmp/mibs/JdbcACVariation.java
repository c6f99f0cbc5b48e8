/*
 * Variation of an agent-capabilities module that reads each value from a database table instead of
 * holding it. Every getter builds a query on the table named by the module's table prefix plus
 * "ACVTABLE", selects the row by ACMNAME and ACVNAME, and reads one column. Nothing is cached, so
 * every call runs a new query and overwrites the shared queryString and rs fields.
 */
package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcACVariation extends ACVariation implements Serializable
{
	String moduleName = null;
	/**
	 * This field hides the inherited name, so ACVariation code that reads its own name field sees
	 * a different value than getName here.
	 */
	String name = null;
	String acmName = null;
	String queryString = null;
	String tableName = "";
	ResultSet rs = null;
	JdbcMibOperations jMibOps = null;

	JdbcACVariation(){}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. O'Brien
	 * becomes O''Brien; null stays null.
	 */
	private static String quote(String value)
	{
		if (value == null) return null;
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\'') sb.append('\'');
			sb.append(c);
		}
		return sb.toString();
	}

	JdbcACVariation(String moduleName, String acmName, String name, JdbcMibOperations jMibOps)
	{
		this.moduleName = moduleName;
		this.name = name;
		this.acmName = acmName;
		this.jMibOps = jMibOps;		
		// The module-specific prefix is fetched once here and reused in every query.
		this.tableName = jMibOps.getTableName(moduleName);
	}

	/**
	 * Returns -1 when no row matches or the stored text is the literal "null"; otherwise the
	 * access text is mapped to an int through accessTable.
	 */
	public int getAccess()
	{
		try
		{
			queryString = "SELECT ACCSS FROM "+tableName+"ACVTABLE"+" WHERE ACMNAME='"+quote(acmName)+"'"+" AND ACVNAME='"+quote(name)+"'";
			rs = jMibOps.executeQuery(queryString);
			int result=-1;
		
			if (rs.next())
			{	
				String temp = rs.getString("ACCSS");
				if (!temp.equals("null"))
				{
					result = ((Integer)jMibOps.accessTable.get(temp)).intValue();
				}
			}
			return result;
		}
		catch (SQLException sqlexp)
		{sqlexp.printStackTrace(); return -1;}
	}
	
	public Vector getCreationObjects()
	{
		Vector result = new Vector();

		try
		{
			queryString = "SELECT CREAOBJ FROM "+tableName+"ACVTABLE"+" WHERE ACMNAME='"+quote(acmName)+"'"+" AND "+" ACVNAME='"+quote(name)+"'";
			rs = jMibOps.executeQuery(queryString);
			if (rs.next())
			{
				// '[', ',' and ']' are all delimiters, so "[a, b]" yields "a" and " b"; the space
				// after the comma is kept.
				StringTokenizer st = new StringTokenizer(rs.getString("CREAOBJ"),"[,]");
				while (st.hasMoreTokens()) result.addElement(st.nextToken());
				return result;
			}
		}
		catch (SQLException sqlexp)
		{sqlexp.printStackTrace();}

		return result;
	}

	public String getDefVal()
	{
		try
		{	
			queryString = "SELECT DEFVAL FROM "+tableName+"ACVTABLE"+" WHERE ACMNAME='"+quote(acmName)+"'"+" AND ACVNAME='"+quote(name)+"'";
			rs = jMibOps.executeQuery(queryString);
		
			if (rs.next())
			{
				String result = rs.getString("DEFVAL");
				if (!result.equals("null")) return result;
			}
		}
		catch (SQLException sqlexp)
		{sqlexp.printStackTrace();}
	
		// The empty string stands for both a missing row and a stored "null".
		return "";
	}

	public String getDescription()
	{
		try
		{	
			queryString = "SELECT DESCR FROM "+tableName+"ACVTABLE"+" WHERE ACMNAME='"+quote(acmName)+"'"+" AND ACVNAME='"+quote(name)+"'";
			rs = jMibOps.executeQuery(queryString);
		
			if (rs.next())
			{	
				String result = rs.getString("DESCR");
				// Two stored characters are mapped back to '#' and a single quote before the text
				// is returned.
				if (!result.equals("null")) return result.replace('\226','#').replace('\310', '\'');
			}
		}
		catch (SQLException sqlexp)
		{sqlexp.printStackTrace();}
		
		return "";
	}

	public String getName() {return name;}

	public LeafSyntax getSyntax()
	{
		try
		{	
			queryString = "SELECT SYNT FROM "+tableName+"ACVTABLE"+" WHERE ACMNAME='"+quote(acmName)+"'"+" AND ACVNAME='"+quote(name)+"'";
			rs = jMibOps.executeQuery(queryString);
		
			if (rs.next())
			{	
				String result = rs.getString("SYNT");
				// Each call returns a new syntax object built from the stored syntax text.
				if (!result.equals("null")) return new JdbcLeafSyntax(moduleName, result, jMibOps);
			}
		}
		catch (SQLException sqlexp)
		{sqlexp.printStackTrace();}
		
		return null;
	}
	
	public LeafSyntax getWriteSyntax()
	{
		try
		{
			queryString = "SELECT WRITESYNT FROM "+tableName+"ACVTABLE"+" WHERE ACMNAME='"+quote(acmName)+"'"+" AND ACVNAME='"+quote(name)+"'";
			rs = jMibOps.executeQuery(queryString);
				
			if (rs.next())
			{	
				String result = rs.getString("WRITESYNT");
				if (!result.equals("null")) return new JdbcLeafSyntax(moduleName, result,jMibOps);
			}
		}
		catch (SQLException sqlexp)
		{sqlexp.printStackTrace();}

		return null;
	}

	/**
	 * Returns the stored access text unmapped, or "" where getAccess would return -1.
	 */
	String printAccess()
	{
		try
		{
			queryString = "SELECT ACCSS FROM "+tableName+"ACVTABLE"+" WHERE ACMNAME='"+quote(acmName)+"'"+" AND ACVNAME='"+quote(name)+"'";
			rs = jMibOps.executeQuery(queryString);

			if (rs.next())
			{
				String result = rs.getString("ACCSS");
				if (!result.equals("null")) return result;
			}
		}
		catch (SQLException sqlexp)
		{sqlexp.printStackTrace();}

		return "";
	}
}
