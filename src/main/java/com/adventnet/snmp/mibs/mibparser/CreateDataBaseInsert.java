/*
 * Creates, fills, probes and drops the database tables that hold parsed MIB modules. Each SQL
 * statement goes through the SAS client when SnmpAPI has one, and otherwise through a JDBC
 * Statement on MIBParser's connection. Each module gets its own set of tables, named by a prefix
 * such as MODULE3 followed by a name from tableNames, while MODULETABLE is shared and records
 * which prefix each module owns. delete leaves the freed prefix in tableSequence. create, when
 * given a non-empty Temp, takes that prefix or the next free one into modName, and insertValues
 * writes it into the MODULETABLE row.
 */
package com.adventnet.snmp.mibs.mibparser;

import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SASClient;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.utils.SnmpUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

public class CreateDataBaseInsert
{
  /**
   * Reloaded from SnmpAPI at the start of most methods; when it is non-null, statements go through
   * it instead of JDBC.
   */
  SASClient         sas = null;
  /**
   * Column types handed out by getFieldData; the constructor replaces them with Oracle types for
   * database 2.
   */
  String uniqueData = "TEXT";
  String veryTinyData = "VARCHAR(30)";
  String tinyData = "VARCHAR(128)";
  String mediumData = "TEXT";
  String longData = "TEXT";
  int maxConnection = 0;
  /**
   * Every Statement made by maxConnection, kept so that older ones can be closed once too many
   * pile up.
   */
  Vector stmts = new Vector();
  /**
   * Table-name prefix for the module being stored, such as MODULE3; it stays empty until create
   * runs with a non-empty Temp.
   */
  String modName = "";
  Connection con = null;
  Statement stmt = null;
  ResultSet rs = null;
  String queryString = null;
  /**
   * Prefix freed by delete, returned by the next getTableSequence call and cleared by create after
   * use.
   */
  String tableSequence = "";

  MibOperations mibOps = null;

  /**
   * Shared across modules, so these names get no prefix; delete removes only the module's row from
   * them.
   */
  public static String[]   commonTableNames = { "MODULETABLE" };

  public static String[][] commonFieldNames = { { "MODULENAME", "RESOLVED","OTHERROOTNODES","TABLENAME", "FILENAME"} };

  /**
   * Per-module tables, whose real name is the prefix plus this name, for example MODULE3NODETABLE.
   * fieldNames[i] lists the columns of tableNames[i], so the two arrays must stay in the same
   * order.
   */
  public static String[] tableNames = { "MODULEIDTYTABLE","UNITTABLE","TRAPTABLE","TCTABLE",
                                        "DEPENDANCYTABLE","NODETABLE","OBJECTTYPETABLE","SEQTABLE",
                                        "OGNGNTTABLE","RANGELISTTABLE",
                                        "ACMCTABLE","ACVTABLE",
                                        "ACMTABLE",
                                        "MCMTABLE" };


  public static String[][] fieldNames = {
        { "MODULENAME", "MODIDTYNAME", "LUPDATED", "ORG", "CONTINFO", "DESCR", "REVITEM", "OID" },//Module IDTy
        { "MODULENAME", "OID", "UNITVAL" },//unit
        { "MODULETRAPNAME", "ENTERPRISES", "VARIABLES", "DESCR", "REF", "TRAPTYPE" },//Trap
        { "MODULETCNAME", "DISPHINT", "STAT", "DESCR", "REF", "TYPE" },//TC
        { "DEPENDANTMODULENAME", "IMPORTEDNODES" },//Dependancy
        { "OID", "NODENAME", "MACROTYPE" },//Node
        { "OID", "SYNT", "ACCSS", "STAT", "DESCR", "REF", "DEFVAL" },//Object TYpe
        { "SEQID", "SEQVAL" },//Seq
        { "OID", "NAME", "STAT", "DESCR", "REF" },//OG NG NT
        { "OID", "RANGE", "ENUM"},//Range List
        { "OID", "PDTREL", "STAT", "DESCR", "REF", "ACMMCMNAME" },//ACMC
        { "ACMNAME", "ACVNAME", "SYNT", "WRITESYNT", "ACCSS", "CREAOBJ", "DEFVAL", "DESCR"},//ACV
        { "ACMNAME", "SUPPORTS", "ACVINCLUDES", "ACVNAME"},//ACM
        { "MCNAME", "MCMNAME", "MANDATORYGP", "GRPOBJ"}};//MCM

  /**
   * Each column name in fieldNames should appear in one of these five lists. getFieldData returns
   * null for a name that doesn't, and create then leaves that column out.
   */
  String[] longText = { "DESCR", "SEQVAL", "ENUM", "GRPOBJ", "UNITVAL","FILENAME" };

  String[] uniqueText = { "REVITEM", "OID", "REF"};

  String[] tinyText = { "MODULENAME","TABLENAME", "MODIDTYNAME", "LUPDATED", "MODULETRAPNAME", "MODULETCNAME",
                          "DISPHINT", "TYPE", "DEPENDANTMODULENAME", "NODENAME", "ACMMCMNAME",
                          "ACMNAME", "ACVNAME", "MCMNAME", "MCNAME", "SUPPORTS", "SEQID", "SYNT",
                          "WRITESYNT" };

  String[] veryTinyText =  {"RESOLVED","TRAPTYPE","STAT","ACCSS","MACROTYPE"};
  String[] mediumText = {"OTHERROOTNODES","ORG","CONTINFO","ENTERPRISES","VARIABLES","IMPORTEDNODES","DEFVAL","CREAOBJ",
                         "RANGE","PDTREL","ACVINCLUDES","MANDATORYGP","NAME"};

  CreateDataBaseInsert(MibOperations mibOperations)
  {
    mibOps = mibOperations;
    // database 2 uses Oracle column types
    if(mibOperations.getDatabaseName() == 2)
    {
      veryTinyData = "VARCHAR2(30)";
      tinyData = "VARCHAR2(128)";
      uniqueData = "VARCHAR2(1400)";
      longData = "LONG";
      mediumData = "VARCHAR2(500)";
    } 
    // When there is no SAS client and loading from the database is on, a missing connection is
    // only logged, and the object is still built.
    con = MIBParser.conn;
    if(SnmpAPI.getSASClient() == null)
	{
		if(mibOperations.isLoadFromDatabase())
		{
			if(con == null)
			{
				MIBParser.printLogMessage(SnmpUtils.getString("connection not established:"),1);
				return;
			}
		}

	}
  }


  /**
   * Builds one CREATE TABLE per entry of tName, using the columns from the matching row of fName,
   * and skips tables that already exist. A non-empty Temp sets modName to the prefix from
   * getTableSequence and clears tableSequence so the next module gets a fresh one. An empty Temp
   * keeps the current modName. Any failure is printed and rethrown unchecked.
   */
  public void create(String[] tName, String[][] fName, String Temp)
  {
    sas = SnmpAPI.getSASClient();
    try
    {
      String fieldStringQuery ;
      int length = tName.length;
      String data = null;
      String Name = null;
      if(!Temp.equals(""))
      {
        modName = getTableSequence();
        tableSequence = "";
      }
      for( int i = 0; i < length; i++)
      {
        fieldStringQuery = " ";  //Stores the field definitions for a particular table

        Name = tName[i];      //Given Name of the table

        String[] tempArr = fName[i];
        for( int x = 0; x < tempArr.length; x++)
        {
          Object fieldString = tempArr[x];      //Name For which the data base name is given
          data = getFieldData((String)fieldString);//Retrieves the Data Type of particular fieldNamess
          if(data != null)
          {
            // Each column adds "NAME  TYPE ,". For example, OID then NODENAME gives " OID  TEXT
            // ,NODENAME  VARCHAR(128) ,".
            fieldStringQuery = new StringBuffer().append(fieldStringQuery).append(fieldString).append("  ").append(data).append(" ,").toString();
          }
        }
        if(ifExists(new StringBuffer().append(modName).append(Name).toString()) == false)
        {
          // Dropping the last two characters removes the trailing " ,", so the example becomes
          // CREATE TABLE prefix+name(  OID  TEXT ,NODENAME  VARCHAR(128) ).
          String sql = new String(new StringBuffer().append("CREATE TABLE ").append(modName).append(Name).append("( ").append(fieldStringQuery.substring(0, (fieldStringQuery.length() - 2))).append(" )").toString());
		        if(sas != null)
        		{
        			sas.updateDB(sql);
        		}
        		else
        		{
          	executeUpdate(sql);
		        }
        }
      }
    }
    catch( Exception lll)
    {
      System.out.println(lll);
      throw new RuntimeException(lll);
    }
  }


  /**
   * Drops each per-module table of the named module and removes its MODULETABLE row. The stored
   * TABLENAME, from "MODULE" on, is kept in tableSequence so the next create reuses that prefix.
   * When the lookup gives an empty name, the existence checks and drops use the bare table names.
   */
  void delete(String Name)
  {
    sas = SnmpAPI.getSASClient();
    int length = 0;
    String sql = "";
    try
    {
      String name = getTableName(Name);

      if(name != null && !name.equals(""))
      {
        int loc = name.indexOf("MODULE");
        if(loc != -1)
        {
          tableSequence = name.substring(loc);
        }
      }
      length = tableNames.length;
      for( int i = 0; i < length; i++)
      {
        if(ifExists(new StringBuffer().append(name).append(tableNames[i]).toString()) == true)
        {
          sql = new String(new StringBuffer().append("DROP TABLE ").append(name).append(tableNames[i]).toString());
		        if(sas != null)
        		{
        			sas.updateDB(sql);
        		}
        		else
        		{
          		executeUpdate(sql);
		        }
        }
      }
      length = commonTableNames.length;

      for( int i = 0; i < length; i++)
      {
        if(ifExists(commonTableNames[i]) == true)
        {
          // escapeLiteral doubles any apostrophe in the name, so the value stays one SQL string
          // literal.
          sql = new StringBuffer().append("DELETE from ").append(commonTableNames[i]).append(" where MODULENAME ='").append(escapeLiteral(Name)).append("'").toString();
		        if(sas != null)
        		{
        			sas.updateDB(sql);
        		}
        		else
        		{
          		executeUpdate(sql);
		        }
        }
      }
    }
    catch( Exception tp)
    {
      throw new RuntimeException(tp);
    }
  }




  /**
   * Uses the SAS client when SnmpAPI has one, else a fresh Statement from maxConnection. It is
   * synchronized so calls on one instance do not build statements or touch stmts at the same time.
   */
  synchronized ResultSet executeQuery(String sql) throws SQLException
  {
    ResultSet resultSet = null;
    sas = SnmpAPI.getSASClient();
    if(sas == null)
    {
      resultSet = this.maxConnection().executeQuery(sql);
    }
    else
    {
      resultSet = sas.queryDB(sql);
    }
    return resultSet;
  }

  synchronized void executeUpdate(String sql) throws SQLException
  {
    sas = SnmpAPI.getSASClient();
    if(sas == null)
    {
      this.maxConnection().executeUpdate(sql);
    }
    else
    {
      sas.updateDB(sql);
    }
  }

  /**
   * Closes the shared connection taken from MIBParser.conn; any failure, including a null
   * connection, is only printed.
   */
  void finish()
  {
    try
    {
      con.close();
    }
    catch( Exception ex)
    {
      ex.printStackTrace();
    }
  }



  /**
   * The lists are checked in the order unique, tiny, very tiny, medium, long, and the first match
   * wins. For example, OID gives uniqueData and DESCR gives longData, while an unknown name gives
   * null.
   */
  String getFieldData(String name)
  {
   
    for( int i = 0; i < uniqueText.length; i++)
    {//For Unique fieldName
      if(uniqueText[i].equals(name) == true)
      {
        return uniqueData;
      }
    }

    for( int i = 0; i < tinyText.length; i++)
    {//For Tiny fieldName
      if(tinyText[i].equals(name) == true)
      {
        return tinyData;
      }
    }
      for( int i = 0; i < veryTinyText.length; i++)
    {//For Very Tiny fieldName
        if(veryTinyText[i].equals(name) == true)
        {
            return veryTinyData;
        }
    }

    for( int i = 0; i < mediumText.length; i++)
    {//For medium fieldName
      if(mediumText[i].equals(name) == true)
      {
        return mediumData;
      }
    }
    for( int i = 0; i < longText.length; i++)
    {//For long fieldName
      if(longText[i].equals(name) == true)
      {
        return longData;
      }
    }

    return null;
  }


  /**
   * Returns the TABLENAME stored for the module, or an empty string when there is no row or the
   * query throws SQLException.
   */
  String getTableName(String moduleName)
  {
    SASClient tempSas = SnmpAPI.getSASClient();
    String queryString = new StringBuffer().append("SELECT TABLENAME FROM MODULETABLE WHERE MODULENAME='").append(escapeLiteral(moduleName)).append("'").toString();
    ResultSet resultSet = null;
    String tblName = "";
    try
    {
      if(tempSas != null)
      {
        resultSet = tempSas.queryDB(queryString);
      }
      else
      {
        resultSet = executeQuery(queryString);
      }
      if(resultSet.next())
      {
        tblName = resultSet.getString("TABLENAME");
      }
    }
    catch( SQLException sqlEx)
    {
    }
    return tblName;
  }

  /**
   * Returns tableSequence when delete has left one in it. Otherwise it scans every TABLENAME for
   * the highest number after "MODULE" and returns the next prefix. A query failure is swallowed
   * and still yields a MODULE prefix.
   */
  String getTableSequence()
  {
    if(tableSequence == null || tableSequence.equals(""))
    {
      long sequence = 0;
      sas = SnmpAPI.getSASClient();
      queryString = "SELECT TABLENAME FROM MODULETABLE";
      try
      {
        if(sas != null)
        {
          rs = sas.queryDB(queryString);
        }
        else
        {
          rs = executeQuery(queryString);
        }
        String s = "";
        long loc = 0;
        while(rs.next())
        {
          s = rs.getString("TABLENAME");
          // Table names are expected to look like MODULE<n>, and the 6 skips the word "MODULE".
          // For example, "MODULE12" gives 12, so the next prefix is "MODULE13". A name that does
          // not parse is skipped, and the scan goes on.
          try
          {
            loc = Long.parseLong(s.substring(6, s.length()));
          }
          catch( RuntimeException ne)
          {
            continue;
          }
          if( loc > sequence)
          {
            sequence = loc;
          }
        }
        sequence = sequence + 1;
      }
      catch( Exception le)
      {
      }
      // On an empty table, or when no row parses, this gives "MODULE1", because the
      // sequence starts at 0 and 1 is added.
      return new StringBuffer().append("MODULE").append(sequence).toString();
    }
    else
    {
      return tableSequence;
    }
  }

  /**
   * Probes a table by selecting from it, and any SQLException counts as the table being missing.
   * It uses the sas field as last set by the caller rather than asking SnmpAPI again.
   */
  boolean ifExists(String s)
  {
    try
    {
      String tempstr = new StringBuffer().append("SELECT * FROM ").append(s).toString();
      if(sas != null)
        sas.queryDB(tempstr);
      else
        executeQuery(tempstr);
    }
    catch( SQLException sqlEx)
    {
      return false;
    }
    return true;
  }



  /**
   * Rows in itms are split on '$' and the values in each row on '#'. Empty values are kept, so
   * each value stays in its own column.
   */
  void insertValues(String s1, String itms)
  {
    sas = SnmpAPI.getSASClient();
    StringTokenizer stringToken = null;
    try
    {
      // StringTokenizer drops empty tokens, so "$$" or a trailing "$" adds no empty row.
      stringToken = new StringTokenizer(itms, "$");
      String token = "";
      String fieldString = "";
      while(stringToken.hasMoreTokens())
      {
        token = stringToken.nextToken();
        String[] vals = token.split("#", -1);
        fieldString = "";
        for( int v = 0; v < vals.length; v++)
        {
          fieldString = new StringBuffer().append(fieldString).append("'").append(escapeLiteral(vals[v])).append("'").append(",").toString();
        }
        // Removes the last comma; for example, "IF-MIB#1#" gives 'IF-MIB','1',''.
        fieldString = fieldString.substring(0, (fieldString.length() - 1));
        // A failed row is dropped silently so the remaining rows are still inserted.
        try
        {
          String sql = new StringBuffer().append("INSERT INTO  ").append(s1).append("  VALUES").append("(").append(fieldString).append(" )").toString();

          // MODULETABLE rows get two more values appended: modName fills TABLENAME and the text
          // 'null' fills FILENAME, the last two of the five columns in commonFieldNames.
          if(s1.equals("MODULETABLE"))
            sql = new StringBuffer().append("INSERT INTO  ").append(s1).append("  VALUES").append("(").append(fieldString).append(",'").append(modName).append("','null')").toString();
          if(sas != null)
		        {
      			  sas.updateDB(sql);
		        }
      		  else
      		  {
        		executeUpdate(sql);
      		}
        }
        catch( SQLException lf)
        {
        }
      }
    }
    catch( Exception le)
    {
      le.printStackTrace();
    }
  }

   /**
    * Returns true when MODULETABLE has a row for the module. With neither SAS nor a connection it
    * falls back to MIBParser.conn, and if that is null too it logs and returns false. An
    * SQLException, such as a missing MODULETABLE, is logged and also gives false.
    */
   public boolean isExist(String moduleName) 
   {
	  sas = SnmpAPI.getSASClient();
   	  boolean b = false;
  	  try 
  	 {
    		String sql = new StringBuffer().append("SELECT RESOLVED FROM MODULETABLE WHERE MODULENAME='").append(escapeLiteral(moduleName)).append("'").toString();
    		if(sas == null && con == null )
    		{
      			if( MIBParser.conn == null )
      			{
        			MIBParser.printLogMessage(SnmpUtils.getString("Connection not established:"),1);
        			return b;
      			}
      			else 
      			{
        				con = MIBParser.conn;
      			}
    		}
   		if(sas != null)
		{
			rs = sas.queryDB(sql);
		}
		else
		{
      		rs = executeQuery(sql);  //execute the query
		}
   		if (rs.next()) 
   		{
 	  		b = true;
 		}
    		return b;
    	  } 
    catch(SQLException sqlEx) 
    {
       MIBParser.printLogMessage(new StringBuffer().append(SnmpUtils.getString("Table does not exist: Creating table for :")).append(" ").append(moduleName).toString(),1);
    }
    return b;
   }


  /**
   * Doubles each apostrophe so the value can sit inside a single-quoted SQL literal; for example,
   * it's becomes it''s. A null value stays null.
   */
  private static String escapeLiteral(String value)
  {
    if(value == null)
    {
      return null;
    }
    StringBuffer buf = new StringBuffer();
    for( int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if(c == '\'')
      {
        buf.append('\'');
      }
      buf.append(c);
    }
    return buf.toString();
  }

  /**
   * Creates a new Statement on con for each query or update and records it in stmts. Once more
   * than 500 are recorded, a pass closes and removes older entries before the new one is made. If
   * createStatement throws, the previous stmt is returned.
   */
  Statement maxConnection()
  {
    try
    {
      maxConnection = stmts.size();

      if(maxConnection > 500)
      {
        for( int i = 0; i < maxConnection - 400; i++)
        {
          try
          {
            Statement tempStmt = (Statement) stmts.elementAt(i);
            tempStmt.close();
            stmts.removeElement(tempStmt);
            tempStmt = null;
          }
          catch( Exception ei)
          {
          }
        }
        maxConnection = maxConnection - 400;
      }
      stmt = con.createStatement();
      stmts.addElement(stmt);
    }
    catch( SQLException kk)
    {
    }
    return stmt;
  }

}
