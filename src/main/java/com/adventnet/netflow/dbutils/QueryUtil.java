/*
 * Reads database connection settings from XML files under the server.home system property.
 * getDBDetails parses conf/NetFlow/database_params.conf into the static dbHash table under the
 * keys CONURL, DRIVER, USER and PASSWORD. getMssqlConn then opens a JDBC connection from those
 * entries, so getDBDetails must have run first in the same JVM. getDBServerInfo reads
 * conf/NetFlow/datasource-configuration.xml on its own and returns the database type named by its
 * first adapter element.
 */
package com.adventnet.netflow.dbutils;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
Util for getting db details.
*/
public class QueryUtil
{
    /**
     * Loads the settings with the argument "mssql" and swallows any failure, which leaves dbHash
     * as it was.
     */
    public void QueryUtil()
    {
            try
            {
                getDBDetails("mssql");
            }catch(Exception exp)
            {
            }
            
    }
    /**
     * getDBDetails writes this table and getMssqlConn reads it; each successful load overwrites
     * all four keys.
     */
    private static Hashtable dbHash=new Hashtable();
    public static void getDBDetails(String serverType)throws Exception
    {
        
        String separator = File.separator;
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        // keep external entities and DTDs out of the config parse
        docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
        
        // If server.home is unset, string concatenation makes the path start with "null", and the
        // isFile check below then fails.
        String dbfile = System.getProperty("server.home") + separator + "conf";
        dbfile=dbfile + separator +"NetFlow" + separator+"database_params.conf";
        if (!new File(dbfile).isFile())
        {
            throw new Exception("datasource file not found ["+dbfile+"]");
        }
        Document doc = docBuilder.parse(new File(dbfile));
        // Only the first element of each tag is read. A missing connection-url or driver-class
        // element, or one with no text, makes this line or the next throw, and keys stored before
        // that point stay in the table.
        Node connection_tag = doc.getElementsByTagName("connection-url").item(0);
        String connectionUrl= connection_tag.getFirstChild().getNodeValue();
        dbHash.put("CONURL",connectionUrl);
        
        Node driver_class = doc.getElementsByTagName("driver-class").item(0);
        String driverClass= driver_class.getFirstChild().getNodeValue();
        dbHash.put("DRIVER",driverClass);
        
        Node user_tag = doc.getElementsByTagName("user-name").item(0);
        // An empty user-name element is stored as an empty string rather than failing, and the
        // password below is handled the same way.
        if (user_tag.getFirstChild()!=null)
        {
                dbHash.put("USER",user_tag.getFirstChild().getNodeValue());
        
        }
        else
        {
                dbHash.put("USER","");
        }
        Node pwd_tag = doc.getElementsByTagName("password").item(0);
        if (pwd_tag.getFirstChild()!=null)
        {
                dbHash.put("PASSWORD",pwd_tag.getFirstChild().getNodeValue());
        }
        else
        {
                dbHash.put("PASSWORD","");
        }
    }

    /**
     * Returns null when no connection can be made, including when getDBDetails has not filled
     * dbHash, because the exception is only printed.
     */
    public static Connection getMssqlConn() 
    {
        Connection con=null;
        
        try
        {
            
                String driverName=(String)dbHash.get("DRIVER");
                String url=(String)dbHash.get("CONURL");
                String username=(String)dbHash.get("USER");
                String password=(String)dbHash.get("PASSWORD");
                // Loading the driver class named in the config lets it register with DriverManager
                // before getConnection runs.
                Class.forName(driverName);
                con = DriverManager.getConnection(url, username, password);
                
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return con;
    }
    
    /**
     * Any failure, such as a missing file or no adapter element, is printed and leaves the default
     * "mysql" as the result.
     */
    public static String getDBServerInfo(){
        //default value in case of exception
        String dbType = "mysql";
        String separator = File.separator;
        String dsconf = System.getProperty("server.home") + separator + "conf" +separator + "NetFlow";
        dsconf = dsconf + separator + "datasource-configuration.xml";
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            // Every external entity the file refers to resolves to the local file localhost.dtd in
            // the working directory, which is created empty first if it does not exist, so no DTD
            // is fetched from elsewhere.
            docBuilder.setEntityResolver(new EntityResolver()
            {
                public InputSource resolveEntity(String publicId, String systemId)
                {
                    try
                    {
                        new File("localhost.dtd").createNewFile();
                        return new InputSource(new FileInputStream("localhost.dtd"));
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        return null;
                    }
                }

            });
            Document doc = docBuilder.parse(dsconf);
            NodeList adapter = doc.getElementsByTagName ("adapter");
            Element element = (Element)adapter.item(0);
            dbType = element.getAttribute("name");
            System.out.println("The DB Type obtained from the datasource configuration is " + dbType );
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }
        return dbType;
            
    
   }
}
