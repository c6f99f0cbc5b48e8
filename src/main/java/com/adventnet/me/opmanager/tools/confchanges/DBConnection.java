/*
 * Opens JDBC connections from database parameter files read through DBParamsParser. It can use the
 * default DBPARAMS_CONF file, or a file named by a directory and file name, given directly or
 * taken from a ConfNode. A single lazily created instance opens a default connection in its
 * constructor and keeps it in conn. getStatement reuses that connection and reopens it when it is
 * null, while getDBConnection(path, fileName) overwrites conn with whatever it opens. Both
 * connection paths switch SQL Server setups to the jTDS driver and rebuild the URL from its first
 * "/" onward.
 */
package com.adventnet.me.opmanager.tools.confchanges;

import com.adventnet.nms.tools.confchanges.ConfNode;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.opm.util.DBParamsParser;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import jdbc.CreateWebNmsDB;

public class DBConnection {

    /**
     * Shared by the constructor, getDBConnection(path, fileName) and getStatement; it stays null
     * if the default connection could not be opened.
     */
    private  Connection conn = null;
    /**
     * Created on the first getInstance call, which also opens the default connection.
     */
    private static DBConnection dbConnection=null;
    private  CreateWebNmsDB nmsDB=null;
    
    private DBConnection() {
        conn = getDatabaseConnection();
    }

    public static DBConnection getInstance() {
        if (dbConnection == null) {
            dbConnection = new DBConnection();
        }
        return dbConnection;
    }
    /**
     * Loads parameters from path + separator + fileName, connects with them and stores the result
     * in conn, so later getStatement calls use this connection. Returns null when the file cannot
     * be parsed or any step throws.
     */
    public  Connection getDBConnection(String path, String fileName) throws Exception {
        System.out.println("DBConnection");
        try {
            DBParamsParser parser = initDBParams(path + File.separator+fileName);
            if(parser == null){
                return null;
            }
            String url = parser.getURL();
            String driverName = parser.getDriverName();
            String userName = parser.getUserName();
            String passWord = parser.getPassword();

            java.util.Properties p = new java.util.Properties();
            p.setProperty("user", userName);  
            // Properties is a Hashtable and rejects null values, so a missing password is sent as
            // an empty string.
            if(passWord==null)
            {
              passWord="";
            }
            p.setProperty("password", passWord);
            String dbType = parser.getDatabaseName();
            if(dbType.equalsIgnoreCase("MSSQL")) {
            driverName = "net.sourceforge.jtds.jdbc.Driver";
                url ="jdbc:jtds:sqlserver:"+url.substring(url.indexOf("/"),url.length());
            }

            // The driver is instantiated and asked to connect directly, without DriverManager; by
            // the JDBC contract Driver.connect returns null when it does not accept the URL.
            conn = ((Driver)Class.forName(driverName).newInstance()).connect(url, p);

            return conn;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * The node's "path" attribute gives the directory and its name gives the file; any failure
     * yields null.
     */
    public  Connection getDBConnection(ConfNode node) {
        try {
            String path = node.getAttribute("path");
            String fileName = node.getName();
            return getDBConnection(path, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the database name from the default parameter file, or returns null if the file cannot
     * be read.
     */
    public String getDatabaseType(){
        try {
            DBParamsParser dbParser = DBParamsParser.getInstance(new File(FileConstants.DBPARAMS_CONF));
            return dbParser.getDatabaseName();
        }
        catch (Exception ec) {
            System.out.println("Unable to find the database type");
            ec.printStackTrace();
            return null;
        }
    }


    /**
     * Opens a connection from the default parameter file with auto-commit on. Only "MySQL" and
     * "postgresql" (case-insensitive) use the configured driver and URL; any other type is treated
     * as SQL Server through jTDS with the URL rewritten.
     */
    public Connection getDatabaseConnection() {
           Connection dbCon = null;
           try {
                DBParamsParser dbParser = DBParamsParser.getInstance(new File(FileConstants.DBPARAMS_CONF));
                String dbType = dbParser.getDatabaseName();
                String url = dbParser.getURL();

                                if (dbType.equalsIgnoreCase("MySQL") || dbType.equalsIgnoreCase("postgresql"))
                                {
                    Class.forName(dbParser.getDriverName());
              }
              else {
                  Class.forName("net.sourceforge.jtds.jdbc.Driver");
                  url ="jdbc:jtds:sqlserver:"+url.substring(url.indexOf("/"),url.length());
              }


                dbCon = DriverManager.getConnection(url, dbParser.getUserName(), dbParser.getPassword());

                        dbCon.setAutoCommit(true);
                        return(dbCon);
                                }
           catch(Exception e) {
            System.err.println("Error while trying to obtain the connection "+e.getMessage());
            e.printStackTrace();
            // If the connection was opened but a later step failed, it is closed and null is
            // returned; if closing fails, the unclosed connection is returned instead.
            try {
                if(dbCon != null)
                    dbCon.close();
                        return(null);
                        }
              catch(SQLException sqe) {
                System.err.println("Error has occurred while closing the database connecion ");
                return(dbCon);
            }
         }
 }



        public void stopMysql() {
            CreateWebNmsDB.stopMysqld();
        }		  

    /**
     * Returns null on any parse failure, which getDBConnection treats as "no connection".
     */
    private DBParamsParser initDBParams(String fileName) {
        try {
            return DBParamsParser.getInstance(new File(fileName));
        } catch (Exception e) {
            System.out.println("Error in connecting database" + e.getMessage());
            e.printStackTrace();        
        }
        return null;
    }
    
    /**
     * Reopens the default connection when conn is null, then creates a new Statement on it.
     */
    public  Statement getStatement() throws SQLException {
        if (conn == null) {
            conn = getDatabaseConnection();
        }
        return conn.createStatement();
    }

    public String getDatabaseName() {
	    String dbName = "";
	    try {
		    String filepath = FileConstants.CONF_DIR;
		    DBParamsParser parser = DBParamsParser.getInstance(new File(FileConstants.DBPARAMS_CONF));
		    dbName = parser.getURL().split("/")[3];
		    dbName = dbName.replace("?", "_").split("_")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbName;
    }
}
