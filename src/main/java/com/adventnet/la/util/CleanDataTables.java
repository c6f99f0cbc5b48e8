package com.adventnet.la.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** The class <Code> CleanDataTables </Code>  is responsible for cleaning 
 *  the tables which are present in DataBase and the tables to be cleaned 
 *  are mentioned as Table names, one per line, in the table list file
 *
 */

public class CleanDataTables 
{
    private static final Logger LOGGER = Logger.getLogger(CleanDataTables.class.getName());    
    /**
     * This method takes the tableNames mentioned in the file, one per line,
     * drops and recreates each of them in database and then resets the cruncher state
     *
     * @param tableListFile containing tables to be cleaned, one per line
     */
    public static void cleanDBTableList(File tableListFile,String[] dbDetail,String productName)
    {

	String url = dbDetail[0];
	String driver = dbDetail[1];
	String userName = dbDetail[2];
	String password = dbDetail[3];
	String tableName=null;
	
	
        BufferedReader in = null;
        Connection conn = null;
	Statement stmt = null;
        ResultSet rset = null;
        try {
            // The driver class is loaded by name before the connection is opened, so DriverManager
            // can find a driver registered by that class; surrounding spaces in the configured
            // name are trimmed first.
            Class.forName(driver.trim()).newInstance();
	    //Get a Connection object with the specified Connection parameters
            conn = DriverManager.getConnection(url, userName, password);
            stmt = conn.createStatement();
	    System.out.println("Started dropping "+productName+" DataTables");
            in = new BufferedReader ( new FileReader( tableListFile ));
            while( ( tableName =  in.readLine()) != null )
            {
                if(tableName != null)
                {
                    tableName=tableName.trim();
                    // Blank lines and lines starting with "#" are skipped, so the list file may
                    // hold comments.
                    if(tableName.length() != 0 &&  !tableName.startsWith("#"))
                    {
                        // The saved CREATE TABLE text is read before the drop, because after the
                        // drop there is nothing left to describe; the second column of the result
                        // holds that statement.
                        String query = "show create table "+tableName;
                        String Query = "drop table if exists "+tableName;
	                String indexquery=null;
	                // A new Statement is made for this query, so rset here belongs to a different
	                // Statement from the one used for the drop; that Statement is closed once the
	                // result has been read.
	                rset = getResultSet(query,conn,stmt,null);
		        // If the table does not exist the query fails, the error is printed and a null
		        // result comes back; nothing is read and the table is left as it is, as a table
		        // whose definition could not be read is not dropped.
		        while(rset != null && rset.next())
		        {
		             indexquery=(String)rset.getObject(2);
		        }
		        if(rset != null){
		            rset.getStatement().close();
		        }
		        if(indexquery == null){
		            continue;
		        }
		        stmt.execute(Query);
	                System.out.println(tableName+" dropped");
	                
	    			// recreate the dropped table from its saved definition
	    			if (indexquery != null)
	    			{
	    				// Recreating from the saved definition leaves an empty table with the same
	    				// columns and indexes, so the net effect of drop and create is to empty
	    				// it.
	    				stmt.execute(indexquery);
	    			}        
	            }
	        }
            }

            // The pointer reset runs only after every listed table has been handled; for
            // "EventLog" a different table is reset instead of CruncherState.
            String query = "update CruncherState SET CRUNCHER_POINTER = 0";     
            if (productName.equals("EventLog"))             
            query = "update DataManagementTiming SET TIMESTAMP = 0";
            updateCruncherState(query,conn,stmt);  
        }catch(Exception e)
        {

            System.out.println(e.getMessage());
            e.printStackTrace();
	}finally{
            try{
                // Each resource is closed in reverse order of use, but one close that throws skips
                // the rest, as they share one try.
                if(in != null){
                    in.close();
                }
                if(rset != null){
                    rset.close();
                }
                if(stmt != null){
                    stmt.close();
                }
                if(conn != null){
                    conn.close();
                }
            }catch(Exception ee){}
        }
    }

    /**
     * Any failure is printed and the incoming rs is returned as it was, which is null at every
     * call site here, so callers must be ready for null.
     */
    private static ResultSet getResultSet(String query,Connection con,Statement stmt,ResultSet rs)
    {
		try
		{
		    stmt = con.createStatement();
	            stmt.execute(query);
                    rs =  stmt.getResultSet();
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
		return rs;
    }
    
    private static void updateCruncherState(String query,Connection con,Statement stmt)
    {
		try
		{
		    stmt = con.createStatement();
	   		stmt.execute(query);
	   		stmt.close();
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
    }
    
    /**
     * This method drops the tables named in the metaTable, except the default ones
     *
     * @param dbDetail url, driver, user name and password of the database
     */
    public static void cleanMetaTableEntries(String[] dbDetail) {
    	
	String url = dbDetail[0];
	String driver = dbDetail[1];
	String userName = dbDetail[2];
	String password = dbDetail[3];
		
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        try {
            Class.forName(driver.trim()).newInstance();
	    //Get a Connection object with the specified Connection parameters
            conn = DriverManager.getConnection(url, userName, password);
            stmt = conn.createStatement();
            String tableMETA = null;
            // Every table named in MetaTable is dropped except the five default record tables
            // listed below, which must survive a clean.
            String query = "select LOOKUP_TABLENAME from MetaTable";  
            List defaultMETA = new ArrayList();
            defaultMETA.add("FirewallRecords");
            defaultMETA.add("SquidRecords");
            defaultMETA.add("RadiusRecords");
            defaultMETA.add("EventLog");
            defaultMETA.add("SysLog");
            rset =  getResultSet(query,conn,stmt,rset);
            while(rset.next())
			{
	            tableMETA = (String)rset.getObject(1);
	            // The null check guards contains; a null entry simply falls through and is skipped
	            // by the next check.
	            if (tableMETA != null)
	            if (defaultMETA.contains(tableMETA)) {continue;}
	            if(tableMETA != null)
	            		{
		                tableMETA=tableMETA.trim();
	        				if(tableMETA.length() != 0 &&  !tableMETA.startsWith("#"))
	        				{
	        					// Unlike the listed data tables, these are dropped and not
	        					// recreated.
	        					String Query = "drop table if exists "+tableMETA;
	        					stmt.execute(Query);
	        					System.out.println(tableMETA+" MetaTable entry dropped");
	        				}
	            		}
      		}
        }catch(Exception e)
        {
            System.out.println(e.getMessage());
	}finally{
            try{
                if(rset != null)
                {
                    rset.getStatement().close();
                    rset.close();
                }
                if(stmt != null)
                {
                    stmt.close();
                }
                if(conn != null)
                {
                    conn.close();
                }
            }catch(Exception ee){}
        }
    }

    /**
     *     
        * This Method will return the DataBaseDetails
     *
     * @param dbFile databaseFile
     */    
       private static String[] getDatabaseDetails(File dbFile)
       {

               // On any parse failure or a missing element the error is printed and the tool
               // exits; without a datasources element the entries stay null.
               String[] dbDetail = new String[4];
	       String url = null;
	       String driver =null;
	       String user=null;
	       String pass=null;
	       FileReader reader = null;

	try{	
	           Document doc=null;
	           DocumentBuilderFactory documentbuilderfactory = DocumentBuilderFactory.newInstance();
	           // External entities and external DTDs are switched off so parsing the database file
	           // never reads other files or network resources.
	           documentbuilderfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	           documentbuilderfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	           documentbuilderfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	           DocumentBuilder documentbuilder = documentbuilderfactory.newDocumentBuilder();
	           reader = new FileReader(dbFile);
	           doc = documentbuilder.parse(new InputSource(reader));

		Element rootNode = doc.getDocumentElement();
	           rootNode.normalize();
	           Element rootElement = rootNode;	
	           // Only the first "datasources" element is read; the first child node of each field
	           // element is taken as its text.
	           NodeList nodes = doc.getElementsByTagName("datasources");
		   int dslength = nodes.getLength();
		
		if(dslength != 0)
		{
			Node localNode = nodes.item(0);
	 	
			if (localNode.getNodeType() == Node.ELEMENT_NODE)
			{
		  	      Element localElement = (Element) localNode;
	                      	//getting the url details of database
	                      	NodeList urlList = localElement.getElementsByTagName("connection-url");
	                      	Element urlElement = (Element)urlList.item(0);
	                      	NodeList textUrlList = urlElement.getChildNodes();
	                      	Node n1 = (textUrlList.item(0));
	                      	url = ((n1.getNodeValue()).trim());
	
	                      	//getting the driver-class details
	                      	NodeList driverList = localElement.getElementsByTagName("driver-class");
	                      	Element driverElement = (Element)driverList.item(0);
	                      	NodeList textDriverList = driverElement.getChildNodes();
	                      	Node n2 = (textDriverList.item(0));
	                      	driver = ((n2.getNodeValue()).trim());
	
	                      	//getting the user-name details
	                      	NodeList userList =localElement.getElementsByTagName("user-name");
	                      	Element userElement = (Element)userList.item(0);
	                      	NodeList textUserList = userElement.getChildNodes();
	                      	Node n3 = (textUserList.item(0));
	                      	user = ((n3.getNodeValue()).trim());
	
	                      	////getting the password details
	                      	NodeList passList =localElement.getElementsByTagName("password");
	                      	Element passElement = (Element)passList.item(0);
	                      	NodeList textPassList = passElement.getChildNodes();
	                      	// An empty password element has no child node, so the password becomes
	                      	// an empty string rather than causing an exception.
	                      	if (textPassList.getLength()!=0)
	                      	{
	                
		                    	Node n4 = (textPassList.item(0));
		                    	pass = ((n4.getNodeValue()).trim());
	    		      	}
	                      	else
	                      	{
	                           	pass="";
	                     	}
			}
	               }
	               dbDetail[0] = url;
                       dbDetail[1] = driver;
                       dbDetail[2] = user;
                       dbDetail[3] = pass;
               }catch(Exception ee){System.out.println("Unable to read database details: "+ee); System.exit(1);}
               finally{
                   try{
                       if(reader != null){
                           reader.close();
                       }
                   }catch(Exception ee){}
               }
		return dbDetail;
   }  



    /**
     * Logs the command line usage and exits
     */
    public static void usage() {
        LOGGER.log(Level.SEVERE,
        "USAGE: CleanDataTables <droptables.txt> <databaseFile> <productName>");
        System.exit(1);
    }

    /**
     * Cleans the meta table entries and the listed data tables
     */
    public static void main (String[] args) {
        // usage exits the JVM, so fewer than three arguments never reach the lines below.
        if(args.length < 3) {
            usage();
        }
        try {
            String tableList = args[0];
            String dbConFile = args[1];
            String product = args[2];
            String[] dbDetail = new String[4];
            File dbFile=new File(dbConFile);;
            if (dbFile.exists())
            {
                     // If the database file is absent the array keeps four nulls and the clean
                     // methods fail when loading the driver.
                     dbDetail = getDatabaseDetails(dbFile);
            }
            File tableFile=new File(tableList);
            if (tableFile.exists())
            {
           	  // MetaTable entries are dropped before the listed tables are emptied.
           	  cleanMetaTableEntries(dbDetail);
                  cleanDBTableList(tableFile,dbDetail,product);
            }
            else
            {
                    System.out.println("droptables.txt file does not exists");
                    System.exit(1);
            }
        }catch(Exception ee){System.out.println(ee.getMessage());}
    }

}
