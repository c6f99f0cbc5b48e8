package com.adventnet.utils;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * <p>Represents one particular table that is going to be created in the database, by the
 * classes that need to access the database.<br>
 * Eg: A table of users with user name and password fields follow:<br>
 * <code>String[][] userTable = {{"userNameKey","username"},
 *					{"passwordKey","password"}}</code><br>
 * Class that wants to create this table should have something like this in it,
 * <code>String[] userTypeKeys =  {"userNameKey", "passwordKey"} ;</code><br>
 * <code>String[] userTypeValues = {"SQL_COMPAT_CHAR_20 NOT_NULL", "SQL_COMPAT_TEXT"} ;</code><br>
 * <code>String[][] userTypesArray =
 * {{userTypeKeys[0],userTypeValues[0]},
 * {userTypeKeys[1],userTypeValues[1]}};</code>
 * </p>
 */
public class DatabaseTableParams
{
	/**
	 * Each row of v3DbTables and v3DbTypes is a {key, value} pair; the arrays are held by
	 * reference, so the setters change the caller's arrays too.
	 */
	String[][] v3DbTables=null;
	String[][] v3DbTypes=null;
	String v3DbTableKey = null;
	String v3DbTableName = null;
	String databaseProductName = null;
	/**
	 * Creates an instance with the passed parameters.
	 * @param tablekey The suitable key that refers to the table
	 * @param dbtables The database Table whose values need to be set
	 * @param dbtypes The database requirement values needs to be set
	 * @in the inparams:tableKey,dbtables,dbtypes
	 */
	public DatabaseTableParams(String tablekey,String [][] dbtables,
						String [][] dbtypes)
	{
		v3DbTables=dbtables;
		v3DbTypes=dbtypes;
		v3DbTableKey = tablekey;
		// The table name starts out as the key until setTableName replaces it.
		v3DbTableName = tablekey;
	}
	/**
	 * Creates an instance with the passed parameters and the
	 * name of the database product being used.
	 * @param tablekey The suitable key that refers to the table
	 * @param dbtables The database Table whose values need to be set
	 * @param dbtypes The database requirement values needs to be set
	 * @param productName The name of the database
	 * @in the inparams:tableKey,dbtables,dbtypes,productName
	 *
	 */
	public DatabaseTableParams(String tablekey,String [][] dbtables,
			String [][] dbtypes,String productName)
	{
		v3DbTables=dbtables;
		v3DbTypes=dbtypes;
		v3DbTableKey = tablekey;
		v3DbTableName = tablekey;
		databaseProductName = productName;
			
	}
	/**
	 * Returns the column name corresponding to the passed index.
	 * @param index The index at which the column name needs to be obtained
	 * @in the inparam:index
	 * @return <code>String</code>
	 * @out Outparam:index
	 */
	public String getColumnName(int index)
	{
	  // Index lookups read column 1 directly, with no bounds check.
	  return v3DbTables[index][1];
	}
	/**
	 * Returns the column name corresponding to the passed key.
	 * @param columnkey The key for which the column name needs to be obtained
	 * @in the inparam:columnkey
	 * @return <code>String</code>
	 * @out Outparam:columnkey
	 */
	public String getColumnName(String columnkey)
	{
	  String columnname=null;
	  for(int i=0; i < v3DbTables.length; i++)
	    {	if (v3DbTables[i][0].equals(columnkey)){columnname=v3DbTables[i][1];} }
		if(databaseProductName != null) {
			// For PostgreSQL the name is lower-cased, e.g. "UserName" becomes "username"; every
			// other product gets it as stored.
			if (databaseProductName.equalsIgnoreCase("POSTGRESQL")) {
				return columnname == null ? null : columnname.toLowerCase();
			}
		else{
		return columnname;

			}
		}
		return columnname;
	}
	/**
	 * Returns the type of the column corresponding to the
	 * passed index.
	 * @param index The index at which the column type needs to be obtained
	 * @in the inparam:index
	 * @return <code>String</code>
	 * @out out from the base:result
	 */
	public String getColumnType(int index)
	{
	  return v3DbTypes[index][1];
	}
	/**
	 * Returns the type of the column corresponding
	 * to the passed key.
	 * @param columnkey The key at which the column type needs to be obtained
	 * @in the inparam:columnkey
	 * @return <code>String</code>
	 * @out out from the base:columntype
	 */
	public String getColumnType(String columnkey)
	{
	  String columntype=null;
	  for(int i=0;i<v3DbTypes.length;i++)
	    {  if(v3DbTypes[i][0].equals(columnkey)){columntype=v3DbTypes[i][1];} }
	  return columntype;
	}

	/**
	 * Returns the keys corresponding to the column names
	 * being used.
	 * And the keys correspond to the variable names that can be used in the code.
	 * @return <code>Enumeration</code>
	 * @out out from the base:vtemp
	 */
	public Enumeration getKeys()
	{
		Vector vtemp = new Vector();
		for (int i = 0; i <v3DbTables.length; i++)
			vtemp.addElement(v3DbTables[i][0]);
		return vtemp.elements();
	}
	
	/**
	 * Returns the key used for the particular table. And the 
	 * key correspond to the name that can be used to refer
	 * to the name of the table.
	 * @return <code>String</code>
	 * @out Outparam:V3DbTableKey
	 *  @see #setTableName
	 */
	public String getTableKey()
	{
		return v3DbTableKey;
	}
	

	/**
	 * Returns the table name being used. If the table name is 
	 * specified by means of the <code>setTableName()</code> method,
	 * returns that name; otherwise the table key is returned.
	 * @return <code>String</code>
	 * @out Outparam:V3DbTableName
	 */
	public String getTableName() {
		return v3DbTableName;
	}
	
	/**
	 * Sets the name of the column value to the particular key provided.
	 * @param key The name whose value needs to be set
	 * @param value The column value that needs to be stored for the specified key
	 */
	//This is used as in this table, the first column is always key
	//and the second column is the value for the key
	public void setColumnName(String key,String value)
	{
	  for(int i=0;i<v3DbTables.length;i++)
	    {  if(v3DbTables[i][0].equals(key)){v3DbTables[i][1]=value;break;} }
	}
	/**
	 * Sets the type of the table column value to the particular
	 * key provided.
	 * @param key The name whose value needs to be set
	 * @param value The column type value that needs to be stored
	 *	for the specified key
	 */
	//This is used as in this table, the first column is always key
	//and the second column is the value for the key
	public void setColumnType(String key,String value)
	{
	  for(int i=0;i<v3DbTypes.length;i++)
	    {  if(v3DbTypes[i][0].equals(key)){v3DbTypes[i][1]=value;break;} }
	}
	
	/**
	 * Sets a name for the table being used. By default, the
	 * name used for the table key also is used for the table
	 * name. This method can change that.
	 * @param name The name of the table
	 * @in the inparam:name
	 */
	public void setTableName(String name) {
		v3DbTableName = name;
	}
	
}
