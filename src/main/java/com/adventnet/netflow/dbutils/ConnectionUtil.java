/*
 * Loads database settings from server.home/conf/database_params.conf into public static fields and
 * opens a JDBC connection, starting the database through a vendor adapter when the first attempt
 * fails. getConnection sets dbserver through getDBServerInfo, fills driver, url, username and
 * password through parseDSFile, and keeps the result in the shared static conn. The server type
 * comes from substrings of the url property. checkDBType maps that type to the DBTYPE codes, and
 * getDropTblQuery uses those codes to pick a drop statement. All state is static, so each
 * getConnection call overwrites it for every caller.
 */
package com.adventnet.netflow.dbutils;

import com.adventnet.db.adapter.DBAdapter;
import com.zoho.framework.utils.crypto.CryptoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ConnectionUtil {

	/**
	 * Set by setAllParams from the properties file; a field keeps its previous value when its key
	 * is absent.
	 */
	public static String driver;
	public static String dbserver;
	public static String connectionURL;
	public static String username;
	public static String password;
	public static String characterEncoding;
	public static String seperator = File.separator;
	/**
	 * Holds the connection most recently opened by getConnection.
	 */
	public static Connection conn;

	public static DBAdapter dbAdapter;
        
        /**
         * Codes returned by checkDBType, which returns -1 for an unrecognised type.
         */
        public static final short DBTYPE_PSQL = 0;
        public static final short DBTYPE_MSSQL = 1;
        public static final short DBTYPE_MYSQL = 2;
        public static final short DBTYPE_VECTOR = 3;
        
        public static final String ALTERTABLE = "ALTER TABLE ";
        public static final String ENABLETRIGALL = " ENABLE TRIGGER USER ";
        public static final String DISABLETRIGALL = " DISABLE TRIGGER USER ";
        public static final String DROPTABLE = "DROP TABLE IF EXISTS ";

        /**
         * For MSSQL the drop statement is TABLEEXISTS + name + TABLEXTYPE + name, because a plain
         * DROP TABLE IF EXISTS is not used there.
         */
        public static final String TABLEEXISTS = "if exists ( select * from sysobjects where name like '";
        public static final String TABLEXTYPE = "' and xtype='u') drop table ";
        
	public static Connection getConnection() throws Exception {
            
		// dbserver is read first so the fallback below can choose the matching adapter.
		dbserver = getDBServerInfo();
		parseDSFile();
		try {
			Class.forName(driver);
			conn = DriverManager.getConnection(connectionURL, username, password);
		} catch (Exception e) { // if exception is thrown, make DB started else connect
			System.out.println("Database not started. .........");
			e.printStackTrace();
			// If connecting fails, the adapter for the detected server starts the database and the
			// connection is tried once more; a second failure propagates to the caller.
			dbAdapter = getDBAdapter(ConnectionUtil.dbserver);
			dbAdapter.setUpDB(connectionURL, username, password);
			// Gives the newly started server a second before the retry.
			Thread.sleep(1000);
			Class.forName(driver);
			conn = DriverManager.getConnection(connectionURL, username, password);
		}
		return conn;
	}

	/**
	 * Reads server.home/conf/database_params.conf. Errors are printed and then thrown to the
	 * caller. A null password becomes an empty string.
	 */
	public static void parseDSFile() throws Exception {

	    FileInputStream fstream = null; 

	    try {

	        String serverhome = System.getProperty("server.home");  
	        String path = serverhome + File.separator + "conf" + File.separator	+ "database_params.conf";
	        fstream = new FileInputStream(path);

	        Properties dbParam = new Properties();
	        dbParam.load(fstream);
	        setAllParams(dbParam);
	        if (password == null) {
	            password = "";
	        }


	    } catch (Exception err) {
	        System.out.println(" " + err.getMessage());
	        throw err;
	    } finally {
	        try {
	            fstream.close();
	        } catch (Exception e) {	        	
	            e.printStackTrace();
	        }
	    }
	}

	/**
	 * Only keys present in the file overwrite the static fields; a non-blank password is decrypted
	 * with CryptoUtil mode 2, while a blank or whitespace-only one is stored unchanged.
	 */
	private static void setAllParams(Properties prop) throws Exception {

		if (prop.containsKey("drivername")) {
			driver = prop.getProperty("drivername");
		}

		if (prop.containsKey("username")) {
			username = prop.getProperty("username");
		}

		if (prop.containsKey("password")) {
			password = prop.getProperty("password");
			if (password != null && password.trim().length() > 0) {
				password = CryptoUtil.decrypt(password, 2);
			}
		}
		if (prop.containsKey("url")) {
			connectionURL = prop.getProperty("url");
		}
	}

	public static String getCharacterEncoding() {
		return characterEncoding;
	}

	public static String getUserName() {
		return username;
	}

	public static String getPassword() {
		return password;
	}

	public static String getConnectionURL() {
        return connectionURL;
    }

	public static String getDriverName() {
		return driver;
	}

	/**
	 * Returns the "ConnectionURL" entry of the given map, or null when the map has no such key.
	 */
	public static String getConnectionURL(Map connectionProps) {
		return (String)connectionProps.get("ConnectionURL");
	}


	/**
	 * The class name defaults to the MySQL adapter, and only "postgres" and "mssql" select
	 * another, so null or unknown values get MySQL. The adapter is created with its no-argument
	 * constructor through the context class loader and is also stored in the static dbAdapter.
	 */
	public static DBAdapter getDBAdapter(String dbserver) throws Exception{
		String dbAdapterClassName = "com.adventnet.db.adapter.mysql.MysqlDBAdapter";
		
		if("postgres".equals(dbserver)){
    		dbAdapterClassName = "com.adventnet.db.adapter.postgres.PostgresDBAdapter";
    	}
		// This if/else changes the name only for "mysql" or "mssql", so a "postgres" choice made
		// just above is kept.
		if("mysql".equals(dbserver)){
    		dbAdapterClassName = "com.adventnet.db.adapter.mysql.MysqlDBAdapter";
    	}else if("mssql".equals(dbserver)){
             dbAdapterClassName = "com.adventnet.db.adapter.mssql.MssqlDBAdapter";  
        }
		dbAdapter = (DBAdapter)Thread.currentThread().getContextClassLoader().loadClass(dbAdapterClassName).newInstance();
		return dbAdapter;
	}

	/**
	 * Returns "mysql" unless the url property names another server; read errors are printed, not
	 * thrown.
	 */
	public static String getDBServerInfo() {

		String dbType = "mysql";
		
		String separator = File.separator;
        String dsconf =null;
        File nfHome = new File(System.getProperty("server.home"));
        dsconf  = nfHome + separator + "conf" + separator + "database_params.conf";
                
        try {

            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            // Resolve any external DTD to an empty local file instead of looking it up
            docBuilder.setEntityResolver(new EntityResolver() { 
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    try {
                    	File f = new File("localhost.dtd");
                        f.createNewFile();
                    	return new InputSource(new FileInputStream("localhost.dtd"));
                    } catch (Exception e){
                    	e.printStackTrace();
                        return null;
                    }
                }
            });
            dbType = getDBType(dsconf);

        } catch (Exception ex) {
        	ex.printStackTrace();
        } 
        return dbType;
    }
	public static String getDBType(String path) throws Exception{
		
		String dbType = "mysql";
		 FileInputStream fstream = null;
		 try{
			 fstream = new FileInputStream(path);
			 Properties prop = new Properties();
			 prop.load(fstream);
			 String dbURL="";
			 if(prop.containsKey("url"))
			  {
			    dbURL = prop.getProperty("url");
			  }
			 if(dbURL.indexOf("sqlserver") != -1)
				 dbType = "mssql";
			 else if(dbURL.indexOf("postgres") != -1)
				 dbType="postgres";
			 }catch(Exception e){
			    e.printStackTrace();		    
			  }
			  finally{
			    if(fstream != null)
			      fstream.close();
			   }
			return dbType;
	}
	
	/**
	 * A null or empty argument falls back to reading the configuration file; other names match
	 * case-insensitively, and unknown ones give -1.
	 */
	public static int checkDBType(String dbtype){
	    if( dbtype == null || dbtype.equalsIgnoreCase("")){
	        return checkDBType();
	    }
	    if( "mssql".equalsIgnoreCase(dbtype)){
	   	return DBTYPE_MSSQL;
	    }
	    else if( "postgres".equalsIgnoreCase(dbtype)){
	   	return DBTYPE_PSQL;
	    }else if("mysql".equalsIgnoreCase(dbtype)){
	    	return DBTYPE_MYSQL;
	    }
	    else{
	   	return -1;
	    }		
	}
	    
	public static int checkDBType(){
	    String dbServer = getDBServerInfo();
	    if( "mssql".equalsIgnoreCase(dbServer)){
	   	return DBTYPE_MSSQL;
	    }
	    else if( "postgres".equalsIgnoreCase(dbServer)){
	   	return DBTYPE_PSQL;
	    }else if("mysql".equalsIgnoreCase(dbServer)){
                return DBTYPE_MYSQL;
	    }else{
	   	return -1;
	    }
	}
        
        /**
         * Example: ("T1", DBTYPE_MSSQL) gives "if exists ( select * from sysobjects where name
         * like 'T1' and xtype='u') drop table T1", and any other code gives "DROP TABLE IF EXISTS
         * T1".
         */
        public static String getDropTblQuery(String tableName, int dbtypeval)
        {
            if(dbtypeval == DBTYPE_MSSQL)
                return TABLEEXISTS+tableName+TABLEXTYPE+tableName;
            else
                return DROPTABLE+tableName;
        }
        
}
