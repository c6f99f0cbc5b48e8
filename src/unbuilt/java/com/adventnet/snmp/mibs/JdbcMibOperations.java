/*
 * Keeps an in-memory view of MIB modules whose definitions are stored in database tables, and
 * answers node, trap, syntax and OID lookups over the modules it has loaded. Each module's rows
 * live in tables named by a per-module prefix read from MODULETABLE. Every query goes through
 * executeQuery or executeUpdate, which use the SAS client when SnmpAPI supplies one and a JDBC
 * Statement otherwise. loadJdbcMibModules gathers a module's dependency closure and keeps the
 * dependencies whose names the module really uses. It rewrites placeholder root OIDs to real ones
 * and adds one JdbcMibModule per kept name to moduleVector, which the lookup methods then scan in
 * order. Several fields, among them moduleName, queryString and rs, are shared between methods as
 * working state.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.MIBConstants;
import com.adventnet.snmp.mibs.mibparser.MIBParser;
import com.adventnet.snmp.snmp2.SASClient;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.utils.SnmpUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A utility class which holds details about the MibModules and
 * its operations
 */

class JdbcMibOperations extends MibOperations implements Serializable,MIBConstants
{

    /**
     * JDBC connection used when no SAS client exists; it stays null when the SAS client made the
     * connection or the one-argument constructor was used.
     */
    Connection con = null;
    /**
     * Scratch text for the last query built; many methods overwrite it, so it carries no meaning
     * between calls.
     */
    String queryString = null;
	/**
	 * Name of the module being loaded, set by loadJdbcMibModules; checkRootNode, getMibTrap and
	 * resolveRootFromDependencyModule build their table names from it rather than from a
	 * parameter.
	 */
	String moduleName = null;
    /**
     * Shared result-set slot reused by many methods; methods that read it in a loop finish reading
     * before calling anything that reassigns it, as getAllDependents does before recursing.
     */
    ResultSet rs = null;
    /**
     * Statement most recently created by maxConnection or by the JDBC constructor; executeQuery
     * declares its own local variable of the same name.
     */
    Statement stmt = null;
    /**
     * Loaded MibModule objects; its order is the search order of every lookup method, so the first
     * module holding a name or OID wins.
     */
    Vector moduleVector = new Vector();
    /**
     * Names gathered for the current load: the requested module first, then its dependencies in
     * discovery order, later filtered by loadJdbcMibModules.
     */
    Vector tempModuleVector = new Vector();
    /**
     * File names whose multiple-revision handling getRevisionModule has already done.
     */
    Vector fileNameVector = new Vector();
    /**
     * Cache filled by getMultipleRevisionModuleNames and emptied by setMultipleRevision.
     */
    Vector revisionModuleNames = new Vector();
    Vector sequenceObjectNames = new Vector();
    Vector sequenceSyntaxNames = new Vector();
    /**
     * Module name to file name, filled by put and re-keyed by getRevisionModule when a module
     * takes its revision name.
     */
    Hashtable allModules = new Hashtable();
    /**
     * Reverse of stdNodeOID, from OID string to standard node name; initializeStdNodes fills both,
     * and they must be kept in step.
     */
    Hashtable stdNode = new Hashtable();
    /**
     * Standard node names to dotted OIDs; resolveRootNodes uses these as real root OIDs without a
     * query, and names found here are never treated as needed imports.
     */
    Hashtable stdNodeOID = new Hashtable();
    /**
     * Filled by initializeStdNodes, like the other lookup tables below it.
     */
    Hashtable macroTable = new Hashtable();
    Hashtable typeHashtable = new Hashtable();
    Hashtable accessTable = new Hashtable();
    Hashtable enumTable = new Hashtable();
    Hashtable rangeTable = new Hashtable();
    Hashtable equivNameTable = new Hashtable();
    /**
     * Suffixes of the per-module tables whose OID column updateOID rewrites; each is appended to
     * the module's table prefix.
     */
    String [] OIDTable =   {"NODETABLE","OBJECTTYPETABLE","OGNGNTTABLE","RANGELISTTABLE","ACMCTABLE","MODULEIDTYTABLE","UNITTABLE"};
    /**
     * Keyed by strings that the unload methods match against module names; this class only clears
     * or removes entries.
     */
    Hashtable cache = new Hashtable();
    /**
     * Module name to table prefix, filled by getTableName; entries are dropped on unload and on
     * revision renaming, so the next lookup queries MODULETABLE again.
     */
    Hashtable tableHash = new Hashtable();
	/**
	 * Re-read from SnmpAPI on every executeQuery and executeUpdate, so it holds the current SAS
	 * client rather than the one seen at construction.
	 */
	SASClient sas = null;
    /**
     * Module names separated by spaces or '|', as parsed by getMultipleRevisionModuleNames.
     */
    String multipleRevision = "";
    /**
     * Space-separated names of the modules loaded along with the requested one, rebuilt by each
     * loadJdbcMibModules.
     */
    String importedModules = "";
	MibOperations mibOps=null;
    /**
     * Set by isResolved when a module has no MODULETABLE row; loadJdbcMibModules reads it and
     * clears it right after that call.
     */
    boolean moduleNotExist = false;
	int maxConnection=0;
	/**
	 * Every Statement opened by maxConnection, oldest first, so pruning can close the oldest ones.
	 */
	Vector stmts=new Vector();
	/**
	 * Guards setResolved so that a module's roots are resolved again at most once per pass.
	 */
	boolean resolvingAgain = false;

	/**
	 * Only fills the in-memory tables; no connection is opened here, so con stays null.
	 */
	JdbcMibOperations(MibOperations mibOps)
    {
		this.mibOps=mibOps;
        initializeStdNodes();
    }
    
	/**
	 * Opens the database through the SAS client when SnmpAPI provides one, otherwise by loading
	 * the JDBC driver class by name and connecting with the given URL and credentials. Any
	 * failure, including a missing driver class, is rethrown as a MibException carrying the
	 * exception's text.
	 */
	JdbcMibOperations(String db_driver,String url,String user,String pwd,MibOperations mibOps) throws com.adventnet.snmp.mibs.MibException
	{
		try
		{
			sas = SnmpAPI.getSASClient();    
			if(sas != null)
				sas.connectDB(db_driver,url,user,pwd);
			else
			{
				// Class.forName loads the driver class so DriverManager can find a driver for the
				// URL in getConnection.
				Class.forName(db_driver);
				con = DriverManager.getConnection(url,user,pwd);
				stmt = con.createStatement();
				printLogMessage(SnmpUtils.getString("connection established:"),1);
			}
			this.mibOps=mibOps;
	        // Runs on the SAS path as well, since lookups depend on the standard-node, type and
	        // access tables.
	        initializeStdNodes();
		    }
			catch(Exception e)
			{
				throw new MibException(e.toString());
			}
	}

    
    
	/**
	 * True only when the module and each dependency returned by getDependentFileNames are marked
	 * resolved or have no MODULETABLE row at all, both of which isResolved reports as true.
	 * Dependencies whose node table cannot be queried are not checked.
	 */
	boolean allModulesResolved( String moduleName )
	{
		Vector fileNames = getDependentFileNames(moduleName);
		// getDependentFileNames returns a fresh Vector, so appending the module itself changes no
		// shared list.
		fileNames.addElement(moduleName);
		int size = fileNames.size();
		for(int i=0; i<size; i++)
		{
			if(!isResolved((String)(fileNames.elementAt(i))))
			{
				return false;
			}
		}
		return true;
	}

	
	/** Checks nodeName is root node or not.
		@return boolean
	*/
	boolean checkRootNode(String nodeName)
	{
		try
		{
			// Looks in the node table of the module held in the moduleName field; any SQL error,
			// such as a missing table, gives false.
			ResultSet resultSet = executeQuery("SELECT NODENAME FROM "+getTableName(moduleName)+"NODETABLE WHERE NODENAME ='"+escapeQuotes(nodeName) +"'");
			if(resultSet.next())
			{
				return true;
			}
		}
		catch(SQLException e)
		{
		}
		return false;
	}

    /**
     * Deletes through MIBParser each module on the multiple-revision list, then every module whose
     * MODULETABLE name contains REVISION; a failed delete is ignored so the rest still run.
     */
    void deleteMultipleModule ()
    {
		Vector moduleNames = getMultipleRevisionModuleNames();
		int size = moduleNames.size();
		String moduleName="";
		for(int i=0; i<size; i++)
		{
			moduleName =(String)moduleNames.elementAt(i);
			try
			{
				MIBParser.delete(moduleName,mibOps);
			}
			catch(Exception e)
			{
			}
		}
		try
		{
			queryString = "SELECT MODULENAME FROM MODULETABLE WHERE MODULENAME LIKE '%REVISION%'";
			rs = executeQuery(queryString);
			while(rs.next())
			{
				moduleName = rs.getString("MODULENAME");
				MIBParser.delete(moduleName,mibOps);
			}
		}
		catch(SQLException e)
		{
		}
    }

    
    /**
     * Splits on commas and spaces, so "A, B" and "A B" both delete A and then B.
     */
    void dropTables(String tableNames)
    {
        StringTokenizer stk = new StringTokenizer(tableNames,", ");
        String table_name = "";
        while(stk.hasMoreTokens())
        {
            table_name = stk.nextToken();
            MIBParser.delete(table_name,mibOps);
        }
    }
    
	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. it's
	 * becomes it''s. A null value becomes the text "null" through String.valueOf, and a string
	 * without a quote is returned unchanged.
	 */
	private static String escapeQuotes(String value)
	{
		String s = String.valueOf(value);
		if(s.indexOf('\'') == -1)
			return s;
		StringBuffer buf = new StringBuffer(s.length() + 8);
		for(int i=0; i<s.length(); i++)
		{
			char c = s.charAt(i);
			if(c == '\'')
				buf.append('\'');
			buf.append(c);
		}
		return buf.toString();
	}

	/**
	 * Asks SnmpAPI for the SAS client on each call: with none, it runs the query on a new
	 * Statement from maxConnection, otherwise it forwards the text to the SAS client. It is
	 * synchronized on this object together with executeUpdate and getTableName.
	 */
	synchronized ResultSet executeQuery(String sqlQuery) throws SQLException
	{
         java.sql.ResultSet rs = null;
         java.sql.Statement stmt = null;
		 sas = SnmpAPI.getSASClient();
         if(sas==null)
	 	 {
	 		 // Each query gets its own Statement, so result sets still being read by callers stay
	 		 // open until maxConnection prunes their Statement.
	 		 stmt=maxConnection();
	 		 rs = stmt.executeQuery(sqlQuery);
	     }
         else
         {
	 		 rs = sas.queryDB(sqlQuery); 
	 		}
        return rs;   
	}
    
	/**
	 * Same routing as executeQuery; the update count is discarded.
	 */
	synchronized void executeUpdate(String sqlQuery) throws SQLException
	{
        sas = SnmpAPI.getSASClient();
		if(sas==null)
	 	 {
	 		 Statement stmt=maxConnection();
	 		 stmt.executeUpdate(sqlQuery);
	     }
         else
         {
	 		 sas.updateDB(sqlQuery); 
	 		}
	}
    /**
     * Walks tempModuleVector as a queue: each call adds the unseen dependencies of one module,
     * then recurses on the element after it. With A importing B and C, and B importing D, the list
     * grows [A] to [A,B,C] to [A,B,C,D], and calls run for A, B, C and D. Names already listed are
     * skipped, so cycles end; an SQL error stops the walk at that module.
     */
    void getAllDependents( String moduleName )
    {
        // Taken before the add below; loadJdbcMibModules places the first name beforehand, so the
        // first call finds it at index 0.
        int tempModuleIndex = tempModuleVector.indexOf(moduleName);
        try
        {
			if(!tempModuleVector.contains(moduleName))
            tempModuleVector.addElement(moduleName);
            queryString = "SELECT DEPENDANTMODULENAME FROM "+getTableName(moduleName)+"DEPENDANCYTABLE";
            rs = executeQuery(queryString);
            String depModuleName = "";
			while (rs.next())
			{
                depModuleName =  rs.getString("DEPENDANTMODULENAME");
				if(!tempModuleVector.contains(depModuleName))
		        tempModuleVector.addElement(depModuleName);
			}
			tempModuleIndex++;
			if(tempModuleIndex < tempModuleVector.size())
			getAllDependents((String)tempModuleVector.elementAt(tempModuleIndex));
        }
        catch(SQLException e)
        {
        }
    }

    /*
      This method is used to calculate all the successive dependants
     */

    Vector allMods = new Vector();
    /**
     * Adds to allMods each dependency of moduleName that the module really uses, then recurses
     * into every dependency. A dependency counts as used when one of its imported names, other
     * than a well-known TC or standard node, appears as a NODENAME in the module's node table, as
     * an object SYNT or as a token of any DEFVAL. Nothing in this class clears allMods, so names
     * from earlier loads remain.
     */
    private void getAllSuccessiveDependents( String moduleName )
    {
        Vector dependentModuleNames = new Vector();
        Vector fileNames = new Vector();
        String depModuleName = "";
        String importednodes = "";
        String searchString;
        String queryString2 = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        
        String queryString1 = "SELECT * FROM "+getTableName(moduleName)+"DEPENDANCYTABLE";
        try
        {
            rs1 = executeQuery(queryString1);
			int flag=0;
            while (rs1.next())
            {
				depModuleName = rs1.getString("DEPENDANTMODULENAME");
                importednodes = rs1.getString("IMPORTEDNODES");
                // IMPORTEDNODES holds '|'-separated names, e.g. "|ifIndex|ifDescr|" yields ifIndex
                // and ifDescr; StringTokenizer skips the empty pieces between bars.
                StringTokenizer stk = new StringTokenizer(importednodes, "|");
                while(stk.hasMoreTokens())
                {
                    searchString = stk.nextToken();
                    // Standard names and well-known TCs need no module, so they never make a
                    // dependency needed.
                    if(MIBParser.wellKnownTCs.containsKey(searchString) || stdNodeOID.containsKey(searchString))
                    {
                        continue;
                    }

                    queryString2 = "SELECT NODENAME FROM "+getTableName(moduleName)+"NODETABLE WHERE NODENAME='"+escapeQuotes(searchString)+"'";
					rs2 = executeQuery(queryString2);
                    if(rs2.next())
                    {
						// One match is enough to mark the dependency as used, so the break leaves
						// the loop over imported names.
						flag=1;
                        break;
                    }

                    queryString2 = "SELECT SYNT FROM "+getTableName(moduleName)+"OBJECTTYPETABLE WHERE SYNT='"+escapeQuotes(searchString)+"'";
                    rs2 = executeQuery(queryString2);
                    if(rs2.next())
                    {
						flag=1;
                        break;
                    }
					
					// The fetch is unfiltered because a DEFVAL may name the node among other text;
					// it is split on '|', ',', '[' and ']' and each piece is compared exactly,
					// e.g. "[x,y]" gives x and y.
					queryString2 = "SELECT DEFVAL FROM "+getTableName(moduleName)+"OBJECTTYPETABLE";
                    rs2 = executeQuery(queryString2);
					String temp=null;
					while(rs2.next())
					{
						temp=rs2.getString("DEFVAL");
						if(temp == null || temp.equals("null"))
								continue;
					    StringTokenizer defValTokenizer= new StringTokenizer(temp,"|,][");
						while(defValTokenizer.hasMoreTokens())
						{
							// This break ends only the tokenizer loop; the row loop and the loop
							// over imported names keep going with flag already set.
							if((defValTokenizer.nextToken()).equals(searchString))
							{
								flag=1;
								break;
							}
						}

					}
                }//end of while
				  // flag is cleared after use, so the next dependency row starts unmarked.
				  if(flag==1)
                {
					if(! allMods.contains(depModuleName))
                    allMods.addElement(depModuleName);
					flag=0;
                }
				// Recursing makes the check transitive: used dependencies of a dependency are also
				// added to allMods.
				getAllSuccessiveDependents(depModuleName);
            }//end of while rs
        }//end of try
        catch(SQLException e)
		{
        }
    }
    /**
     * Null unless the JDBC constructor opened the connection itself.
     */
    Connection getConnection()
    {
        return con;
    }
    
    /**
     * Lists the dependencies recorded for fileName, keeping only those whose node table can be
     * queried; the list is empty if the dependency table itself cannot be read.
     */
    Vector  getDependentFileNames(String fileName ) 
    {
        Vector  dependentFileNames = new Vector ();
        String  dependantName1 = "";
        ResultSet rs1 = null;
        String queryString1 ="SELECT DEPENDANTMODULENAME FROM "+getTableName(fileName)+"DEPENDANCYTABLE";
        try
        {
            rs1 = executeQuery(queryString1);
            while (rs1.next())
            {
                dependantName1 = rs1.getString("DEPENDANTMODULENAME");// dependant file Name
                String queryString2 ="SELECT * FROM "+getTableName(dependantName1)+"NODETABLE";
				try
				{
					// skip dependants whose node table cannot be queried
					executeQuery(queryString2);
				}
				catch(SQLException e)
				{
					continue;
				}
                dependentFileNames.addElement(dependantName1);
             }//end of rs
        }//end of try
        catch(SQLException e)
        {
        }
        return dependentFileNames;
    }
  
    /**
     * Maps each node of macro type OTR (an OBJECT-TYPE according to macroTable) to the SYNT of its
     * OBJECTTYPETABLE row, matched by OID; a node without such a row maps to its own OID. An SQL
     * error ends the scan and returns what was collected.
     */
    Hashtable getEntryTable(String  moduleName)
    {
		String tableName=getTableName(moduleName);
        Hashtable entryTable = new Hashtable();
        ResultSet rs1  = null;
        queryString = "SELECT OID, NODENAME FROM "+tableName+"NODETABLE WHERE MACROTYPE='OTR'";
        try
        {
            // Outer rows are read from rs while inner lookups use rs1, so the loop's cursor is not
            // replaced.
            rs = executeQuery(queryString);
            String oid = "";
            String oidOfName = "";
            while(rs.next())
            {
                String seqName = rs.getString("NODENAME");
                oid = rs.getString("OID");
                queryString = "SELECT SYNT FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+escapeQuotes(oid)+"'";
                rs1 = executeQuery(queryString);
                if(rs1.next())
                {
                    oidOfName = rs1.getString("SYNT");
                    oid = oidOfName;
                }
                entryTable.put(seqName,oid);
            }
        }
        catch(SQLException sq)
        {
        }
        return entryTable;
    }
    public MibModule getMibModule( JdbcMibNode jdbcNode )
    {
        return getMibModule(jdbcNode.moduleName);
    }
    
    /**
     * Returns MibModule whose name is specified.
     *
     *@param moduleName Name of the mibmodule
     */
    public MibModule getMibModule( String moduleName )
    {
        // Matches on each module's toString() and returns the first equal one, or null when no
        // loaded module matches.
        int size = moduleVector.size();
        for( int i=0; i<size; i++)
        {
            MibModule mibModule = (MibModule)moduleVector.elementAt(i);
            if(mibModule.toString().equals(moduleName))
                return mibModule;
        }
        return null;
    }
    
    /**
     * Returns an Enumeration of currently loaded MIB module names.
     */
    public Enumeration getMibModuleNames()
    {
        Vector moduleNames = new Vector();
        int size = moduleVector.size();
        String moduleName = "";
        for( int i=0; i<size; i++)
        {
            moduleName = ((MibModule)moduleVector.elementAt(i)).getName();
            moduleNames.addElement(moduleName);
        }
        return moduleNames.elements();
    }

    /**
     * Returns an Enumeration of currently loaded MibModules.
     */
    public Enumeration getMibModules()
    {
        // Returns an enumeration over a copy of moduleVector, so loading or unloading afterward
        // does not change what the caller walks.
        Vector loadedMibModules = new Vector();
        int size = moduleVector.size();
        for( int i=0; i<size; i++)
        {
            MibModule mibModule = (MibModule)moduleVector.elementAt(i);
            loadedMibModules.addElement(mibModule);
        }
        return loadedMibModules.elements();
    }


    /** 
     * Returns the MibNode specified by the OID.
     * Both numeric OID and DisplayString OID supported.
     * @return MibNode
     */
    public MibNode getMibNode( SnmpOID oid )
    {
        // Two passes over all modules: the two-argument lookup with true is tried on every module
        // before the one-argument lookup is tried on any. A first-pass hit in a later module
        // therefore beats a second-pass hit in an earlier one.
        int moduleSize = moduleVector.size();
        JdbcMibModule jdbcModule = null;
		MibNode node=null;
		for(int i=0; i<moduleSize; i++)
		{
			jdbcModule = (JdbcMibModule)moduleVector.elementAt(i);
			node = jdbcModule.getMibNode(oid,true); 
			if(node != null)
					 return node;
		}
	
		for(int i=0; i<moduleSize; i++)
		{
			jdbcModule = (JdbcMibModule)moduleVector.elementAt(i);
			 node = jdbcModule.getMibNode(oid); 
			if(node != null)
					 return node;
		}
        return null;
    }

    /** 
     * Returns the node specified by its numbered OID string.
     * ie,the OID is a String of the form .n.n.n where
     * each of n's are sequences of digits. There should
     * not be a white space anywhere in this
     * string.
     * @return MibNode     
     */
    public MibNode getMibNode( String nodeName )
    {
        MibModule mibModule = null;
        int moduleSize = moduleVector.size();
        // The first module in moduleVector with a node for the name wins.
        for(int i = 0; i < moduleSize; i++)
        {
            mibModule = (MibModule)moduleVector.elementAt(i);
            MibNode node = mibModule.getMibNode(nodeName);
            if(node != null)
            return node;
        }
        return null;
    } 
    /** 
     *Returns mibnode given node name and module name
     */
    public MibNode getMibNode( String nodeName, String moduleName )
    {
        // Null when that module is not loaded; other modules are not searched.
        MibModule mibModule = getMibModule(moduleName); 
        if(mibModule == null)
            return null;
        return mibModule.getMibNode(nodeName);
    } 
	 
    /**
     * Returns the node specified by OID, OID being a vector of
     * Strings. This method can be used to get a leaf node also.
     * Eg.v[0] = iso; v[1] = 3; v[2] = 5; v[3] = 7; v[4]= 5; v[5] = 9;
     * v[6] = 5;
     *
     * @param v A vector of OID's corresponding to Module identity type  
     */
    public MibNode getMibNode( Vector v )
    {
        MibModule mibModule = null;
        MibNode result = null;
        int moduleSize = moduleVector.size();
		MibNode node;
        // Stops at the first module that returns a node; null when moduleVector is empty or no
        // module matches.
        for(int i = 0; i < moduleSize; i++)
        {
            mibModule = (MibModule)moduleVector.elementAt(i);
            node = mibModule.getMibNode(v);
			 
            if(node != null)
            {
                 result = node;
                break;
            }
        }
        return result;
    } 


    /**
     * 
     *
     * @param oid SnmpOID of the enterprise that generated the trap.
     * @param generictype Type of the generic trap
     * @param specificType Type of the specific trap
     * @return MibTrap given enterprise and generic and specific traps
     */
    public MibTrap getMibTrap( SnmpOID oid, int generictype, int specificType)
    {
        // Stays null when oid is null, when no loaded node matches it, or when the trap table has
        // no matching row.
        JdbcMibTrap trap = null;
        if ( oid != null )
        {
            MibNode node = getMibNode(oid.toString());
            if(node != null)
            {
                String enterprise = node.getLabel();
                int trapNumber = generictype;
                // In SNMPv1, generic trap 6 is enterpriseSpecific, so the specific number
                // identifies the trap: generic 6 with specific 3 looks up TRAPTYPE '3', while
                // generic 2 looks up '2'.
                if( generictype == 6 )
                {
                    trapNumber = specificType;
                }
                try
                {
					// Uses the trap table of the module in the moduleName field, the one last
					// passed to loadJdbcMibModules, not that of the module owning the node.
					queryString="SELECT MODULETRAPNAME FROM "+getTableName(moduleName)+"TRAPTABLE WHERE "+
                        " ENTERPRISES='"+escapeQuotes(enterprise)+"' AND TRAPTYPE='"+trapNumber+"'";
                    rs = executeQuery(queryString);
                    if(rs.next() )
                    {
                        String trapName = rs.getString("MODULETRAPNAME");
                        trap = new JdbcMibTrap(moduleName,trapName,this);
                    }
                }
                catch(SQLException e )
                {
                    e.printStackTrace();
                }   
            }
        }
	return trap;
    }

	public int getModuleSize()
    {
        return moduleVector.size();
    }
    public String getMultipleRevision()
    {
        return multipleRevision;
    }
    /**
     * Built from the multipleRevision string and cached in revisionModuleNames, so a non-empty
     * cache is returned without parsing again. Names whose definition lookup throws are skipped,
     * and each name is kept only once.
     */
    Vector getMultipleRevisionModuleNames()
    {
		if(isMultipleRevision())
		{
			if( revisionModuleNames.size() > 0 )
			{
				return revisionModuleNames;
			}
			String names = getMultipleRevision();
			String moduleName1;
			Vector moduleNames1 = new Vector();
			// Splits on spaces and '|', so "A|B C" gives A, B and C.
			StringTokenizer stk = new StringTokenizer(names," |");
			while(stk.hasMoreTokens())
			{
				moduleName1 = stk.nextToken();
				try
				{
					String moduleName3 = getModuleNameDefinition(moduleName1);
					if(!revisionModuleNames.contains(moduleName3))
					revisionModuleNames.addElement(moduleName3);
				}
				catch(Exception e)
				{
				}
			}
		}
		return revisionModuleNames;
    }

    /** 
     * Returns the node whose OID specified is nearest to the first 
     * matched node
     *
     * @return MibNode given the OID
     */
    public MibNode getNearestNode( SnmpOID snmpOID )
    {
        // Drops the last arc until some node matches: when .1.3.6.1.2.1.1.1.0 has no node, it
        // tries .1.3.6.1.2.1.1.1, then .1.3.6.1.2.1.1, and so on.
        if(snmpOID == null )
        {
            return null;
        }
        MibNode node = getMibNode(snmpOID);
        if(node == null )
        {
            String oid = snmpOID.toString();
            int dotIndex = oid.lastIndexOf(".");
            // A string such as ".1" has its last dot at index 0, so the climb stops there and the
            // null node is returned.
            if ( dotIndex > 1 )
            {
                oid = oid.substring(0,dotIndex);
                SnmpOID snOID = null;
                try
                {
                     snOID = new SnmpOID(oid);
                }
                catch(Exception e )
                {
                    return null;
                }
                return getNearestNode(snOID);
            }
        }
        return node;
    } 

	/**
     *
     * Returns Vector of nodes as indicated by names.
     */
    public Vector getNodesFromNames( Vector nodeNames )
    {
        // Names with no loaded node are skipped, so the result can be shorter than the input and
        // no longer lines up with it by index.
        int size = nodeNames.size();
        Vector nodes = new Vector();
        for(int i=0; i<size ; i++)
        {
            String name = (String)nodeNames.elementAt(i);
            MibNode tnode = getMibNode(name);
            if(tnode != null )
            {
                nodes.addElement(tnode);
            }
        }
        return nodes;
    }
    /**
     * Returns the set of nodes for the names as found in the String.
     * This is useful in specifying a set of nodes related to an
     * expression .
     *
     * @return Vector - Vector of MibNodes given their names
     */
    public Vector getNodesFromString( String line )
    {
        // Splits on commas and spaces, e.g. "sysDescr, sysUpTime" gives two names; unknown names
        // are skipped.
        StringTokenizer tokenizer = new StringTokenizer(line, ", ");
        int   n = tokenizer.countTokens();
        MibNode node = null;
        Vector v = new Vector();
        for(int i=0; i<n; i++)
        {
            node = getMibNode(tokenizer.nextToken());
            if(node != null)
            {
                v.addElement(node);
            }
        } 
        return v;
    } 

    /**
     * Returns the NotificationType given its number OID, numberOID 
     * being of the form .1.3.4.5.6
     *
     * @param snmpOID numbered OID of the NotificationType
     * @return NotificationType given it numberedOID 
     */
    public NotificationType getNotificationType( SnmpOID snmpOID )
    {
        NotificationType notificationType = null;
        // Compares the dotted string form with the numbered OID of each notification type, module
        // by module; the first exact match is returned, otherwise null.
        String oid = snmpOID.toString();
        if(oid != null)
        {
            JdbcMibModule jmodule = null;
            // JdbcNotificationType Iterator:
            Enumeration jnIterator = null;
            int moduleSize = moduleVector.size();
            for(int i=0; i<moduleSize; i++)
            {
                jmodule = (JdbcMibModule)moduleVector.elementAt(i);
                if ( jmodule != null )
                {
                    jnIterator = jmodule.getDefinedNotificationTypes();
                    while ( jnIterator.hasMoreElements() )
                    {
                        notificationType = (JdbcNotificationType) jnIterator.nextElement();
                        String numberedOID = notificationType.getNumberedOIDString();
                        if( oid.equals(numberedOID) )
                        {
                            return notificationType;
                        }
                        // Cleared so that a non-matching last candidate is not returned after the
                        // loops end.
                        notificationType = null;
                    }
                }
            }
        }
        return notificationType;  
    }

    /**
     * If the module's file was handled before, only the loaded module is removed. Otherwise, when
     * the file carries multiple revisions, the old module is swapped for the revision-named one,
     * and allModules, tableHash and the MODULETABLE row move to the new name. revertBack is called
     * on every path.
     */
    void getRevisionModule(String moduleName)
    {
        String fileName = (String)allModules.get(moduleName);
		MibModule mibModule=getMibModule(moduleName);
        if(fileNameVector.contains(fileName))
        {
            moduleVector.removeElement(mibModule);//old module
            revertBack();
            return;
        }
        if(checkMultipleRevision(fileName))
        {
            // Recording the file first sends a later call for the same file down the early path
            // above.
            fileNameVector.addElement(fileName);
            moduleVector.removeElement(mibModule);//old module
            String revisionModuleName = getRevisionModuleName(moduleName);
            MibModule revisionModule=getMibModule(revisionModuleName);//module with the revision name
            if(revisionModuleName != null)
            {
                if(revisionModule != null)
                    moduleVector.addElement(revisionModule);
				allModules.remove(moduleName);
                allModules.put(revisionModuleName,fileName);
                // The cached prefix of the old name is dropped; after the rename below,
                // getTableName finds the row again under the new name.
                tableHash.remove(moduleName);
                updateModuleRevisionName(moduleName,revisionModuleName);
            }
        }
        revertBack();
    }

    /**
     * Fills sequenceObjectNames and sequenceSyntaxNames from the SEQVAL of one SEQTABLE row, so it
     * must be called before the two getters below. Both lists are replaced first, so a missing row
     * or an SQL error leaves them empty.
     */
    void getSequenceNameAndType(String sequenceNumber, String module_name)
    {
        sequenceObjectNames = new Vector();
        sequenceSyntaxNames = new Vector();
        queryString = "SELECT SEQVAL FROM "+getTableName(module_name)+"SEQTABLE WHERE SEQID='"+escapeQuotes(sequenceNumber)+"'";
        try
        {
            rs = executeQuery(queryString);
            String seq = "";
            if(rs.next())
            {
                seq = rs.getString("SEQVAL");
                // SEQVAL holds '|'-separated name+syntax pairs split at the first '+':
                // "ifIndex+INTEGER|ifDescr+DisplayString" gives names ifIndex and ifDescr with
                // syntaxes INTEGER and DisplayString. A piece without '+' is skipped.
                StringTokenizer stk = new StringTokenizer(seq,"|");
                int m = 0;
                while(stk.hasMoreTokens())
                {
                    seq = stk.nextToken();
                    m = seq.indexOf("+");
                    if(m != -1)
                    {
                        sequenceObjectNames.addElement(seq.substring(0,m));
                        sequenceSyntaxNames.addElement(seq.substring(m+1,seq.length()));
                    }
                }
            }
        }
        catch(SQLException sq)
        {
        }
    }
    /**
     * Returns the list filled by the last getSequenceNameAndType call.
     */
    Vector getSequenceObjectNames()
    {
        return sequenceObjectNames;
    }
    Vector getSequenceSyntaxNames()
    {
        return sequenceSyntaxNames;
    }


    
    /**
     * Returns the SnmpOID corresponding to the input OID.
     * Both numeric OID and DisplayString OID supported.
     * @param OID OID of the node whose SnmpOid is needed.
     * @return Actual OID from which database search has to commence. 
     */
	public com.adventnet.snmp.snmp2.SnmpOID getSnmpOID(String OID)
    {
        if (OID == null || OID.equals(""))
            return null;
        // A relative OID is placed under mib-2, e.g. "system.1" becomes ".1.3.6.1.2.1.system.1".
        if ( !OID.startsWith(".") )
        {
            OID = ".1.3.6.1.2.1."+OID;
        }
        MibNode node = null;
        SnmpOID snmpOID = null;
        int size = moduleVector.size();

        for( int i=0; i<size; i++ )
        {
            MibModule mibModule = (MibModule)moduleVector.elementAt(i);
            snmpOID = mibModule.getSnmpOID(OID);
            if( snmpOID != null && snmpOID.toString() != null)
            {
                return snmpOID;
            }
        }

        // With no modules loaded, the text is parsed by SnmpOID directly.
        if(moduleVector.size() == 0)
        {
            snmpOID = new SnmpOID(OID);
            if( snmpOID != null && snmpOID.toString() != null)
            {
                return snmpOID;
            }
        }
        // Fallback: walks the arcs from the right, collecting numeric arcs into tempOID until the
        // first named arc. That prefix is looked up as a node, and its numbered OID is put in
        // front of the collected suffix. For ".1.3.6.1.2.1.sysDescr.0" it collects ".0", looks up
        // ".1.3.6.1.2.1.sysDescr" and appends ".0" to that node's numbered OID.
        long number = 0;
        String tempOID = "";
        int index = 0;
        while(true)
        {
            index = OID.lastIndexOf(".");
            // Reached when every arc is numeric: ".1.3" gives up "3", then "1", leaving an empty
            // string with no dot, so the result is null.
            if( index == -1 )
                return null;
            String compNumber = OID.substring(index+1,OID.length());
            OID = OID.substring(0,index);
            try
            {
                // The parse only tests whether the arc is numeric; the text itself goes into
                // tempOID, so "007" stays "007".
                number = Long.parseLong(compNumber);
                tempOID = "."+compNumber+tempOID;
            }
            catch(NumberFormatException e)
            {
                node = getMibNode(OID+"."+compNumber);
                if(node != null)
                {
                    String numberedOID = node.getNumberedOIDString();
                    return new SnmpOID(numberedOID+tempOID);
                }
                return null;
            }
        }
    }
	
	
    /**
     * @return LeafSyntax of the syntax name of the node
     */
    public LeafSyntax getSyntaxByName( String name )
    {
        if(name != null && !name.equals(""))
        {
            int size = moduleVector.size();
            String moduleName = "";
            // Well-known TCs and names not in typeHashtable are searched module by module, first
            // as an object SYNT, which yields a JdbcLeafSyntax for that object's OID, then as a TC
            // name, which yields a JdbcMibTC. A well-known TC that no loaded module uses gives
            // null, since the base-type branch below is not reached for it.
            if(MIBParser.wellKnownTCs.containsKey(name) || !typeHashtable.containsKey(name))
            {
                for( int i=0; i<size; i++)
                {
                    moduleName = ((MibModule)moduleVector.elementAt(i)).getName();
                    try
                    {
                        queryString="SELECT OID FROM "+getTableName(moduleName)+"OBJECTTYPETABLE WHERE SYNT='"+escapeQuotes(name)+"'";
                        rs = executeQuery(queryString);
                        if(rs.next())
                        {
                            return new JdbcLeafSyntax(moduleName,rs.getString("OID"),this);
                        }
                        queryString="SELECT MODULETCNAME FROM "+getTableName(moduleName)+"TCTABLE WHERE MODULETCNAME='"+escapeQuotes(name)+"'";
                        rs = executeQuery(queryString);
                        if(rs.next())
                        {
                            return new JdbcMibTC(moduleName,name,this);
                        }
                    }
                    catch(SQLException e)
                    {
                        // An SQL error in one module is printed, and the search moves on to the
                        // next module.
                        e.printStackTrace();
                    }
                }
            }
            else if(typeHashtable.containsKey(name) )
                return new JdbcLeafSyntax("",name,this);
        }
        return null;
    }




    /**
     * Turns a module name into the prefix of its tables and caches hits in tableHash. An unknown
     * module or an SQL error gives "", which is not cached, so callers then build bare names such
     * as "NODETABLE" and the next call queries again. A stored "null" text is returned but also
     * not cached.
     */
    synchronized String getTableName(String moduleName)
    {

        if(tableHash.containsKey(moduleName))
            return (String)tableHash.get(moduleName);

        String querystr = "SELECT TABLENAME FROM MODULETABLE WHERE MODULENAME='"+escapeQuotes(moduleName)+"'";
        ResultSet resultSet = null;
        String tableName = "";
        try
        {
            resultSet = executeQuery(querystr);
            if(resultSet.next())
                tableName = resultSet.getString("TABLENAME");
        }
        catch(SQLException e) { }
		   if ( !tableName.equals("") && !tableName.equals("null") )
				   tableHash.put(moduleName,tableName);
        return tableName;
    }
    


    
	 void initializeStdNodes()
    {
        // Standard OID tree roots; resolveRootNodes uses these values directly as the real OIDs of
        // roots with these names.
        stdNodeOID.put("ccitt", ".0");
        stdNodeOID.put("iso", ".1");
        stdNodeOID.put("joint-iso-ccitt", ".2");
        stdNodeOID.put("org", ".1.3");
        stdNodeOID.put("dod", ".1.3.6");
        stdNodeOID.put("internet", ".1.3.6.1");
        stdNodeOID.put("directory", ".1.3.6.1.1");
        stdNodeOID.put("mgmt", ".1.3.6.1.2");
        stdNodeOID.put("experimental", ".1.3.6.1.3");
        stdNodeOID.put("private", ".1.3.6.1.4");
        stdNodeOID.put("snmpV2", ".1.3.6.1.6");
        stdNodeOID.put("enterprises", ".1.3.6.1.4.1");
        stdNodeOID.put("mib-2", ".1.3.6.1.2.1");
        stdNodeOID.put("snmpDomains", ".1.3.6.1.6.1");
        stdNodeOID.put("snmpProxys", ".1.3.6.1.6.2");
        stdNodeOID.put("snmpModules", ".1.3.6.1.6.3");
        stdNodeOID.put("security", ".1.3.6.1.5");
        stdNodeOID.put("transmission", ".1.3.6.1.2.1.10");
        stdNodeOID.put("zeroDotZero", ".0.0");

        //Generating Reverse stdNodeOID table
    
        stdNode.put(".0", "ccitt");
        stdNode.put(".1", "iso");
        stdNode.put(".2", "joint-iso-ccitt");
        stdNode.put(".1.3", "org");
        stdNode.put(".1.3.6", "dod");
        stdNode.put( ".1.3.6.1", "internet");
        stdNode.put(".1.3.6.1.1", "directory"); 
        stdNode.put( ".1.3.6.1.2", "mgmt");
        stdNode.put(".1.3.6.1.3", "experimental"); 
        stdNode.put(".1.3.6.1.4", "private");
        stdNode.put(".1.3.6.1.6", "snmpV2"); 
        stdNode.put( ".1.3.6.1.4.1", "enterprises");
        stdNode.put(".1.3.6.1.2.1", "mib-2");
        stdNode.put(".1.3.6.1.6.1", "snmpDomains");
        stdNode.put(".1.3.6.1.6.2", "snmpProxys");
        stdNode.put(".1.3.6.1.6.3", "snmpModules");
        stdNode.put(".1.3.6.1.5", "security");
        stdNode.put( ".1.3.6.1.2.1.10", "transmission");
        stdNode.put(".0.0", "zeroDotZero");

        // Access values
        accessTable.put("not-accessible",new Integer(0));
        // Access clause keywords mapped to fixed integer codes.
        accessTable.put("read-only",new Integer(0xAAAA));
        accessTable.put("read-write",new Integer(0xAAAA + 16));
        accessTable.put("write-only",new Integer(0xAAAB));
        accessTable.put("read-create",new Integer(0xAABC));
        accessTable.put("accessible-for-notify",new Integer(1));

        // Short codes held in MACROTYPE columns, mapped to macro names; three codes share
        // OBJECT-TYPE, and OTR is the one getEntryTable selects.
        macroTable.put("OT","OBJECT-TYPE");
        macroTable.put("OTT","OBJECT-TYPE");
        macroTable.put("OTR","OBJECT-TYPE");
        macroTable.put("MC","MODULE-COMPLIANCE");
        macroTable.put("NG","NOTIFICATION-GROUP");
        macroTable.put("OG","OBJECT-GROUP");
        macroTable.put("OIDTY","OBJECT-IDENTITY");
        macroTable.put("MODIDTY","MODULE-IDENTITY"); 
        macroTable.put("OID","OBJECT IDENTIFIER");
        macroTable.put("AC","AGENT-CAPABILITIES"); 
        macroTable.put("NT","NOTIFICATION-TYPE"); 
		
        //TAGS                                                                          
        typeHashtable.put("OCTET STRING", "0x04");
        // Type names mapped to hex tag strings; each textual convention carries the tag of the
        // base type that equivNameTable gives it, e.g. DisplayString and OCTET STRING both map to
        // 0x04.
        typeHashtable.put("IpAddress", "0x40");
        typeHashtable.put("Opaque", "0x44");
		typeHashtable.put("NetworkAddress","0x40");
        typeHashtable.put("BIT STRING", "0x03");
        typeHashtable.put("BITS", "0x04");
        typeHashtable.put("INTEGER","0x02");
        typeHashtable.put("Integer32","0x02");
        typeHashtable.put("Unsigned32","0x42");
        typeHashtable.put("Gauge","0x42");
        typeHashtable.put("Gauge32","0x42");
        typeHashtable.put("Counter","0x41");
        typeHashtable.put("Counter32","0x41");
        typeHashtable.put("TimeTicks","0x43");
        typeHashtable.put("Counter64","0x46");
        typeHashtable.put("OBJECT IDENTIFIER","0x06");
		typeHashtable.put("TimeStamp","0x43");
		typeHashtable.put("TimeInterval","0x02");
		typeHashtable.put("DisplayString","0x04");
		typeHashtable.put("PhysAddress","0x04");
		typeHashtable.put("MacAddress","0x04");
		typeHashtable.put("DateAndTime","0x04");
		typeHashtable.put("RowStatus","0x02");
		typeHashtable.put("StorageType","0x02");
		typeHashtable.put("TruthValue","0x02");
		typeHashtable.put("TestAndIncr","0x02");
		typeHashtable.put("AutonomousType","0x06");
		typeHashtable.put("VariablePointer","0x06");
		typeHashtable.put("RowPointer","0x06");
		typeHashtable.put("TDomain","0x06");
		typeHashtable.put("ObjectName","0x06");
		typeHashtable.put("ObjectSyntax","0x06");
		typeHashtable.put("TAddress","0x04");
		//tag ends

		//Mapping equivalent names
		equivNameTable.put("TimeStamp","TimeTicks");
		// Each textual convention listed here maps to the base type it is built on, e.g. RowStatus
		// to INTEGER.
		equivNameTable.put("TimeInterval","INTEGER");
		equivNameTable.put("DisplayString","OCTET STRING");
		equivNameTable.put("PhysAddress","OCTET STRING");
		equivNameTable.put("MacAddress","OCTET STRING");
		equivNameTable.put("DateAndTime","OCTET STRING");
		equivNameTable.put("RowStatus","INTEGER");
		equivNameTable.put("StorageType","INTEGER");
		equivNameTable.put("TruthValue","INTEGER");
		equivNameTable.put("TestAndIncr","INTEGER");
		equivNameTable.put("AutonomousType","OBJECT IDENTIFIER");
		equivNameTable.put("VariablePointer","OBJECT IDENTIFIER");
		equivNameTable.put("RowPointer","OBJECT IDENTIFIER");
		equivNameTable.put("TDomain","OBJECT IDENTIFIER");
		equivNameTable.put("ObjectName","OBJECT IDENTIFIER");
		equivNameTable.put("ObjectSyntax","OBJECT IDENTIFIER");
		equivNameTable.put("TAddress","OCTET STRING");

		//storing enum values
		enumTable.put("RowStatus","active,1,notInService,2,notReady,3,createAndGo,4, createAndWait,5,destroy,6");
		// Enumerations are stored as alternating label,value text, e.g. TruthValue is
		// "true,1,false,2".
		enumTable.put("StorageType","other,1,volatile,2,nonVolatile,3,permanent,4,readOnly,5");
		enumTable.put("TruthValue","true,1,false,2");

		//storing range
		rangeTable.put("DisplayString","0,255");
		// Ranges are stored as min,max pairs, one pair per allowed range, so DateAndTime
		// "8,8,11,11" allows 8 and 11 only; for string types the bounds are sizes, for numeric
		// types values.
		rangeTable.put("MacAddress","6,6");
		rangeTable.put("DateAndTime","8,8,11,11");
		rangeTable.put("TAddress","1,255");
		rangeTable.put("INTEGER","-2147483648,2147483647");
		rangeTable.put("Integer32","-2147483648,2147483647");
		rangeTable.put("Unsigned32","0,4294967295");
		rangeTable.put("Gauge","0,4294967295");
		rangeTable.put("Gauge32","0,4294967295");
		rangeTable.put("Counter","0,4294967295");
		rangeTable.put("Counter32","0,4294967295");
		rangeTable.put("TimeTicks","0,4294967295");
		rangeTable.put("Counter64","0,9223372036854775807");
    }
    
    
    
     /**
      * True when MODULETABLE has a row for the name; an SQL error counts as absent.
      */
     boolean isExist(String  mimModule_Name)
    {
        String qrString = "SELECT MODULENAME FROM MODULETABLE WHERE MODULENAME='"+escapeQuotes(mimModule_Name)+"'";
        return isExists(qrString);
    }
    
    
    /**
     * Any returned row means true; an SQL error, such as a missing table, gives false.
     */
    boolean isExists(String queryString1)
    {
        try
        {
            rs=executeQuery(queryString1);
            if(rs.next())
            return true;
        }
        catch(SQLException e)
        {
        }
        return false;
    }
    


  
    /**
     * allMods is filled by getAllSuccessiveDependents, which must run first for the current load.
     */
    boolean isNeededToImport(String moduleName)
    {
        if(allMods.contains(moduleName))
        return true;
        return false;
    }
    
    /**
     * True when RESOLVED reads 'true' after trimming, and also when the module has no MODULETABLE
     * row, in which case moduleNotExist is set so the caller can tell the two apart. Any other
     * value or an SQL error gives false.
     */
    boolean isResolved(String moduleNames)
    {
        String qrstring = "SELECT RESOLVED FROM MODULETABLE WHERE MODULENAME='"+escapeQuotes(moduleNames)+"'";
        String tmp;
        try
        {
            rs=executeQuery(qrstring);
            if(rs.next())
            {
                tmp = rs.getString("RESOLVED");
                tmp = tmp.trim();
                if(tmp.equals("true"))
                return true;
            }
            else
            {
                    // The flag stays set until a caller clears it; loadJdbcMibModules clears it
                    // only on the branch that consumes it.
                    moduleNotExist = true;
                    return true;
            }
        }
        catch(SQLException e)
        {
        }
        return false;
    }
    



    /**
     * Loads a module with the dependencies it really uses. Order matters: the module is unloaded
     * first, getAllDependents fills tempModuleVector, and getAllSuccessiveDependents fills
     * allMods. Only then is the list filtered and resolved, since the filter reads allMods and
     * root resolution reads the moduleName field set here.
     */
    public void loadJdbcMibModules(String mibModulename) throws com.adventnet.snmp.mibs.MibException, IOException ,FileNotFoundException
    {
        moduleName=mibModulename;
        // A fresh list for each load, so names from an earlier load are not carried into this one.
        tempModuleVector = new Vector();
        unloadMibModule(moduleName);
		if(!tempModuleVector.contains(moduleName))
		tempModuleVector.addElement(moduleName);
        getAllDependents(moduleName);
		getAllSuccessiveDependents(moduleName);
		int size = tempModuleVector.size();
		String currentName = "";
		for(int i=0; i< size; i++)
		{
			currentName = (String)tempModuleVector.elementAt(i);
			// The requested module at index 0 is always considered; the others stay only if
			// allMods marks them as used.
			if( i == 0 || isNeededToImport(currentName) )
			{
				if(!isResolved(currentName))
				{
					try
					{
						// An SQL error while fixing root OIDs aborts the load as a MibException.
						resolveRootNodes(currentName);
					}catch(SQLException e){ throw new MibException(e.toString()); }
				}
				else if (moduleNotExist)
				{
					// A name with no MODULETABLE row is dropped; size and i step back, so the
					// element that slid into this slot is checked next.
					tempModuleVector.removeElement(currentName);
					size--;
					i--;
					moduleNotExist=false;
				}
			}
			else
			{
                // An unused dependency is dropped with the same index step-back.
                tempModuleVector.removeElement(currentName);
                size--;
                i--;
			}
		}
        int moduleSize = tempModuleVector.size();
        int i = 0;
        importedModules = "";
        String def = "";

        for( i = 0; i < moduleSize; i++)
        {
            // One module object per kept name; names already in moduleVector, such as a dependency
            // loaded earlier, are not added twice.
            MibModule mibModule = new JdbcMibModule((String)tempModuleVector.elementAt(i),this);
			int jmodSize = moduleVector.size();
			boolean repeated = false;
			for(int j = 0; j< jmodSize; j++)
			{
				if( ( (MibModule)moduleVector.elementAt(j)).getName().equals(mibModule.getName()))
				{
					repeated = true;
					break;
				}
			}
			if(!repeated)
            moduleVector.addElement(mibModule);
            // Index 0 is the requested module itself and is left out, so kept names A, B and C
            // give importedModules "B C".
            if( i != 0 )
            {
                def = mibModule.getName();
                importedModules = importedModules+def+ " ";
            }
        }

        // A second JdbcMibModule for the requested module carries the importedModules string; it
        // replaces the entry added above and ends up at the end of moduleVector.
        MibModule mibMod  = new JdbcMibModule(((String)tempModuleVector.elementAt(0)),this);
        importedModules = importedModules.trim();
        ((JdbcMibModule)mibMod).importedModules = importedModules;
        MibModule module;
        String name = mibMod.getName();
        int jmodSize = moduleVector.size();
        for( int n = 0 ; n < jmodSize; n++ )
        {
            module = (MibModule) moduleVector.elementAt(n);
            if ( module.getName().equals(name))
            {
                moduleVector.removeElement(module);
                moduleVector.addElement(mibMod);
            }
        }
        // Revision renaming waits until the module and its dependencies are resolved.
        if( isMultipleRevision() && allModulesResolved(moduleName) )
        {
            getRevisionModule(moduleName);
        }
    }

    /**
     * Hands out a new Statement and records it in stmts. When more than 500 are recorded, the
     * oldest size minus 400 are closed: 501 closes 101 and leaves 400 before the new one is added.
     * Closing a Statement also closes its ResultSet, so a result set kept too long can be closed
     * under its reader. If createStatement fails, the previously created Statement is returned.
     */
    Statement maxConnection()
	{
		try
		{	
			maxConnection=stmts.size();
			if(maxConnection>500)
			{
			for(int i=0;i<maxConnection-400;i++)
			{
				try
				{
					Statement st=null;
					st =(Statement)stmts.elementAt(0);
					stmts.removeElement(st);
					st.close();
					st=null;
				}
				catch (Exception e) {}
			}
			maxConnection=maxConnection-400;
			}
			stmt=con.createStatement();
            stmts.addElement(stmt);
		}catch(SQLException e){}
		return stmt;
		
	}

    
    /**
     * Records the module's file both in allModules and in MODULETABLE.FILENAME; an SQL error is
     * printed, and the in-memory entry is kept.
     */
    void put(String moduleName,String data)
    {
        allModules.put(moduleName,data);
        String queryString = "UPDATE MODULETABLE SET FILENAME='"+escapeQuotes(data)+"' WHERE MODULENAME='"+escapeQuotes(moduleName)+"'";
        try
        {
            executeUpdate(queryString);
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
    }
	
	/**
	 * Finds the first dependency whose IMPORTEDNODES contains the node, reads the node's OID from
	 * that dependency's node table, and rewrites the placeholder subtree .oidValue (e.g. .-2) of
	 * the module in the moduleName field to it. Ancestors are then added through updateImportOID.
	 * Nothing changes when no dependency lists the node or the dependency lacks it.
	 */
	void resolveRootFromDependencyModule(String nodeName,int oidValue)throws SQLException
	{
		String depModuleName;
		String oid;
		// The pattern depends on each name being wrapped in bars, so a search for ifIndex does not
		// match ifIndexExt.
		ResultSet rs1 = executeQuery("SELECT DEPENDANTMODULENAME FROM "+getTableName(moduleName)+"DEPENDANCYTABLE WHERE IMPORTEDNODES LIKE '%|"+escapeQuotes(nodeName)+"|%'");
		if(rs1.next())
		{
			depModuleName=rs1.getString("DEPENDANTMODULENAME");
			ResultSet rs2 = executeQuery("SELECT OID FROM "+getTableName(depModuleName)+"NODETABLE WHERE NODENAME='"+escapeQuotes(nodeName)+"'");
			if(rs2.next())
			{
				oid=rs2.getString("OID");
				// When the dependency's own OID still carries a placeholder, the dependency is
				// resolved first. This module's roots are then resolved again, which writes the
				// real OID of this root, so the placeholder OID read above is not used.
				if(oid.indexOf("-")!=-1)
				{
					resolveRootNodes(depModuleName);
					resolveRootNodes(moduleName);
					return;
				}
				updateOID(moduleName,oid,new Integer(oidValue--).toString());
				updateImportOID(moduleName,oid,nodeName);
			}
		}

	}

    /**
     * Gives the module's placeholder OIDs real values: the k-th name in OTHERROOTNODES owns the
     * subtree .-k, which is rewritten from a standard node, from this module's own node table or
     * from the dependency that exports the name. With roots "|enterprises|", every .-1.x becomes
     * .1.3.6.1.4.1.x. A null name returns at once; a module without a MODULETABLE row goes
     * straight to setResolved.
     */
    void resolveRootNodes( String moduleName ) throws SQLException
    {
        String oid = null;
        String nameStr = null;
        // Starts at -1 and is decremented once per root name in every branch, so placeholders
        // follow the order in which the names are listed.
        int oidValue = -1;
		if(moduleName == null )
			return;
        rs = executeQuery("SELECT OTHERROOTNODES FROM MODULETABLE WHERE MODULENAME='"+escapeQuotes(moduleName)+"'");
        if( rs.next() )
        {
			nameStr = rs.getString("OTHERROOTNODES");
            StringTokenizer stk = new StringTokenizer(rs.getString("OTHERROOTNODES"),"|");
            while( stk.hasMoreTokens() )
            {
				nameStr = stk.nextToken();
                oid = (String)stdNodeOID.get(nameStr);
                if( oid != null )
                {
                    // A standard root is also entered as a row in the module's node table through
                    // updateImportOID unless already present; the ancestor climb there stops at
                    // once for standard names.
                    updateOID(moduleName,oid,new Integer(oidValue--).toString());
                    updateImportOID(moduleName,oid,nameStr);
                }
                else
                {
					// A root defined in this module only needs its subtree renumbered under its
					// own recorded OID; no import row is added.
					ResultSet rs1 = executeQuery("SELECT OID FROM "+getTableName(moduleName)+"NODETABLE WHERE NODENAME='"+escapeQuotes(nameStr)+"'");
					if(rs1.next())
					{
						oid=rs1.getString("OID");
						updateOID(moduleName,oid,new Integer(oidValue--).toString());
					}
					else
	                {
						// The root is neither standard nor defined here, so its OID is taken from
						// the module it is imported from. oidValue is passed by value, so it is
						// advanced here for the next root.
						resolveRootFromDependencyModule(nameStr,oidValue--);
					}
                }
		    }		
        }
		// setResolved runs this method again once if any ".-" OID is left, and marks the module
		// resolved only when none is left.
		setResolved(moduleName);
    
    }
    

    /**
     * The new list clears the cached names, after which every module on it, and every module whose
     * name contains REVISION, is deleted from the database.
     */
    public void setMultipleRevision( String names )
    {
        multipleRevision = names;
        revisionModuleNames.removeAllElements();
        deleteMultipleModule();
    }
    
    void setResolved(String moduleNames1)throws SQLException
    {
		// Placeholder OIDs start with ".-", so any such row means a root is still unresolved.
		ResultSet rs1 = executeQuery("SELECT * FROM "+getTableName(moduleNames1)+"NODETABLE WHERE OID LIKE '.-%'");
		if(rs1.next())
		{
			if(resolvingAgain)
				return;
			resolvingAgain=true;
			try
			{
				resolveRootNodes(moduleNames1);
			}
			finally
			{
				resolvingAgain=false;
			}
			return;
		}
        executeUpdate("UPDATE MODULETABLE SET RESOLVED='true' WHERE MODULENAME='"+escapeQuotes(moduleNames1)+"'");
    }

    /**
     * Removes all the currently loaded MibModules from memory.
     */
    public void unloadAllMibModules()
    {
        // Clears in-memory state only; allModules, allMods and the database tables are kept.
        cache.clear();
        moduleVector.removeAllElements();
		tableHash.clear();
    }

    /**
     *Removes MibModule from memory.
     *
     *@param mibModul1 MibModule which is to be removed
     */
    public boolean unloadMibModule(MibModule mibModul1)
    {
        String moduleName = "";
        moduleName = mibModul1.getName();

        // Matching is by substring, so unloading X-MIB also drops cache keys that merely contain
        // it, such as those of X-MIB-EXT.
        Enumeration tableLists = cache.keys();
        while ( tableLists.hasMoreElements() )
        {
            String tableName = (String)tableLists.nextElement();
            if(tableName.indexOf(moduleName) != -1)
            {
                cache.remove(tableName);
            }
        }
				String name = mibModul1.getName();
				tableHash.remove(name);
        // Returns whether the module object was in moduleVector.
        return moduleVector.removeElement(mibModul1);
    }


    /**
     *Removes MibModule from memory.
     *
     *@param moduleName Name of the MibModule to be unloaded
     */
    public MibModule unloadMibModule(String moduleName)
    {
        String tableName = "";

        Enumeration tableLists = cache.keys();
        while ( tableLists.hasMoreElements() )
        {
            tableName = (String)tableLists.nextElement();
            if(tableName.indexOf(moduleName) != -1)
            {
                cache.remove(tableName);
            }
        }
        // Null when the name is not loaded; the cache and tableHash entries are dropped either
        // way.
        MibModule mibModul1 = getMibModule(moduleName);
		tableHash.remove(moduleName);
        moduleVector.removeElement(mibModul1);
        return mibModul1;
    }
    
    /**
     * Adds importNode at oid to the module's node table if missing, then climbs one arc at a time,
     * copying each ancestor found in a loaded module into this module and appending it to
     * OTHERROOTNODES. The climb stops at a standard name, at .0, at an ancestor already present,
     * or when no dot remains. Nothing is done for "iso" or for names already in the node table of
     * the module in the moduleName field.
     */
    void updateImportOID(String moduleName, String oid, String importNode )
    {
        String query;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        String nodeName = importNode;
        String tableName = getTableName(moduleName);
		if(checkRootNode(nodeName))
			return;
		if (nodeName.equals("iso"))
			return;
        try
        {
            query = "SELECT OID FROM "+tableName+"NODETABLE WHERE OID='"+escapeQuotes(oid)+"'";
            rs1 = executeQuery(query);
            if(rs1.next())
            {
                // Node already present;
            }
            else
            {
                query="SELECT OID FROM "+tableName+"NODETABLE WHERE OID='"+escapeQuotes(oid)+"'";
				if(isExists(query))
					return;
                query =   "INSERT INTO "+tableName+"NODETABLE  VALUES ('"+escapeQuotes(oid)+"','"+escapeQuotes(nodeName)+"'"+" , 'OID')";
				// This insert goes through the SAS client held in the field when one was last
				// seen, without the fresh lookup done by executeUpdate.
				if(sas!=null)
					sas.updateDB(query);
				else
				executeUpdate(query);
            }

            // The climb starts at the parent, e.g. after .1.3.6.1.4.1.9.2 comes .1.3.6.1.4.1.9.
            oid = oid.substring(0,oid.lastIndexOf("."));

            while( (nodeName != null) && ( !(stdNodeOID.containsKey(nodeName)) ) && (!oid.equals(".0")) )
            {
                int modSize = moduleVector.size();
                for( int i=0; i<modSize; i++)
                {
                    String moduleName1 = ((MibModule)moduleVector.elementAt(i)).getName();
                    query="SELECT NODENAME, OID FROM "+getTableName(moduleName1)+"NODETABLE WHERE OID='"+escapeQuotes(oid)+"'";
                    rs2 = executeQuery(query);
                    if(rs2.next())
                    {
                        String name = rs2.getString("NODENAME");
                        if ( name != null )
                        {
                            String str2 = (String)name;
                            String str1 = (String)oid;
							// If the ancestor found is a standard node, the loop condition ends
							// the climb after this insert.
							nodeName=str2;
							if(isExists("SELECT OID FROM "+getTableName(moduleName)+"NODETABLE WHERE OID='"+escapeQuotes(str1)+"'"))
							{
								return;
							}
                            executeUpdate("INSERT INTO "+getTableName(moduleName)+"NODETABLE  VALUES ('"+escapeQuotes(str1)+"','"+escapeQuotes(nodeName)+"' , 'OID' )");
                            updateOtherRootNodes( moduleName,nodeName );
                            break;
						}
                    }
                }
                // When no loaded module knows an ancestor, nodeName is unchanged and the climb
                // goes on until the dots run out.
                if ( oid.lastIndexOf(".") == -1 )
                return ;
                oid = oid.substring(0,oid.lastIndexOf("."));
            }//end of while
        }
        catch(SQLException e)
		{
        }      
    }


    /**
     * Renames the MODULETABLE row only; the per-module tables keep their prefix, since TABLENAME
     * is unchanged.
     */
    void updateModuleRevisionName ( String oldName, String newName )
    {
        String qrString ="UPDATE MODULETABLE  SET MODULENAME ='"+escapeQuotes(newName)+"' WHERE MODULENAME='"+escapeQuotes(oldName)+"'";
        try
        {
            executeUpdate(qrString);
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Renames a subtree in every table listed in OIDTable: rows equal to .oldOID or below it get
     * modifiedOID in place of that prefix. With oldOID "-1" and modifiedOID ".1.3.6.1.4.1",
     * ".-1.9.2" becomes ".1.3.6.1.4.1.9.2" and ".-1" becomes ".1.3.6.1.4.1". An SQL error, such as
     * a table the module lacks, skips that table only.
     */
    void updateOID( String moduleName, String modifiedOID, String oldOID )
    {
        String oidTable_Name = "";
        String oldOIDtemp = "";
        String modifiedOIDtemp = modifiedOID;
        String query;
        for(int i = 0; i < OIDTable.length; i++ )
        {
            oidTable_Name = getTableName( moduleName)+OIDTable[i];
            // The trailing ".%" keeps .-1 from also matching .-10 and its subtree.
            query = "SELECT OID FROM "+oidTable_Name+" WHERE OID='."+escapeQuotes(oldOID)+"' OR OID LIKE '."+escapeQuotes(oldOID)+".%'";
            if(OIDTable[i].equals("MODULEIDTYTABLE") || OIDTable[i].equals("UNITTABLE") )
            {     
                query = "SELECT OID FROM "+oidTable_Name+" WHERE OID='."+escapeQuotes(oldOID)+"' OR OID LIKE '."+escapeQuotes(oldOID)+".%'" ;//it is '.' not '.'+_moduleName+'.'
            }

            ResultSet rs1 = null;
            try
            {
                rs1 = executeQuery(query);
                while ( rs1.next() )
                {
                    oldOIDtemp = (String)rs1.getString("OID");
                    // Cuts the leading dot and oldOID and keeps the rest of the OID with its
                    // leading dot, which is empty for the root row itself.
                    StringBuffer tempOID = new StringBuffer(oldOIDtemp.substring(oldOID.length()+1));
					modifiedOIDtemp=modifiedOID;
                    tempOID.insert(0,modifiedOIDtemp.toString());
                    query = "UPDATE "+oidTable_Name+" SET OID='"+escapeQuotes(tempOID.toString())+"' WHERE OID='"+escapeQuotes(oldOIDtemp)+"'";
                    executeUpdate(query);
                }
            }
            catch(SQLException e) {}
        }
    }
    /**
     * Appends importNode wrapped in bars, so "|a|" becomes "|a||b|"; StringTokenizer skips the
     * empty piece between the doubled bars. A null column value becomes the text "null" first.
     */
    void updateOtherRootNodes(String moduleName, String importNode)
    {
		String otherRootNodes;
        ResultSet rs = null;
        try
        {
            String query = "SELECT OTHERROOTNODES FROM MODULETABLE WHERE MODULENAME='"+escapeQuotes(moduleName)+"'";
            rs = executeQuery(query);
			if(rs.next())
            {
				otherRootNodes= new StringBuffer(String.valueOf(rs.getString("OTHERROOTNODES"))).append("|").append(importNode).append("|").toString();
				executeUpdate("UPDATE MODULETABLE SET OTHERROOTNODES ='"+escapeQuotes(otherRootNodes)+"' WHERE MODULENAME='"+escapeQuotes(moduleName)+"'");
            }
        }
        catch(SQLException e)
        {
        }
    }
}
