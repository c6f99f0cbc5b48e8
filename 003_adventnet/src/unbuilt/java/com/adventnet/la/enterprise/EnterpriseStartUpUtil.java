/*
 * Registers a distributed server with an admin server over HTTP and records the outcome in a
 * properties-style file under the product home. main parses the arguments, and getStartID reads
 * enterprise.txt and checks server.type. For a distributed server it calls
 * registerWithAdminServer, then rewrites the file through saveStartIDInEntepriseTxtFile.
 * registerWithAdminServer builds POST parameters from the build number, the database type and
 * patch data, posts them with identity headers to /servlet/Register, and loads the reply body as
 * properties. Static flags are set before a registration and read during it, so the public
 * overload and main must set them first. Each branch of getStartID ends by printing a message and
 * exiting with status -1.
 */
package com.adventnet.la.enterprise;

import HTTPClient.CookieModule;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;

import com.adventnet.me.itom.framework.ITOMSecurityUtil;
import com.adventnet.tools.update.installer.UpdateManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class holds the utilities needed to obtain the Start ID of the
 * Distributed Server and to register the current Distributed Server with the
 * Admin Server.
 */
public class EnterpriseStartUpUtil {
/**
 * Parsed from the startIDRange returned by the admin server, or else from the value already in the
 * file; stays -1 until a registration made outside a startup check finds one.
 */
private static long collectorStartID = -1;
 /**
  * Sent to the admin server as convDS; set from main's "converted" argument or from the public
  * registerWithAdminServer overload.
  */
 private static boolean isConverted = false;
 /**
  * Set by the public overload; while true, a successful registration is not merged into
  * server.home/enterprise.txt through saveProps.
  */
 private static boolean isFrmUtil = false;
 /**
  * Set in getStartID when the admin protocol is https; it selects the two-argument
  * getHTTPConnection call.
  */
 private static boolean isInstallation = false;
  /**
   * This function registers the Distributed Server with the Admin Server and
   * writes the obtained Start ID in "enterprise.txt" file. The JVM exits with
   * the resulting message.
   * 
   * 
   * @param location
   *            Product installation directory location of the Distributed
   *            Server
   */
  public static void getStartID(String location) {
    File enterpriseFileLoc = new File(location,"enterprise.txt");

    // printUsage exits the JVM, so the lines after it run only when the file exists.
    if (!enterpriseFileLoc.exists()) {
      printUsage("Unable to find 'enterprise.txt' file in location " + location);
    }

    // getInstallProperties returns null both for an unreadable file and for one with no entries.
    Properties eProps = getInstallProperties(enterpriseFileLoc);
    if (eProps == null) {
      printUsage("Unable to read 'enterprise.txt' file in location " + location);
    }
    String serverType = eProps.getProperty("server.type");

    if ("DS".equals(serverType)) {
      // registration process and ID initialization
      String adminWebProtocol = eProps.getProperty("adminserver.webserver.protocol");
      // adminserver.webserver.protocol must be present here, because equals is called on the value
      // itself.
      if(adminWebProtocol.equals("https")){
    	  isInstallation = true;
      }
      Properties registerProps = registerWithAdminServer(eProps, location);
      
      // errMsg is set when neither adminserver.id nor commProp was configured, or when the reply
      // lacked ColCommID; it is written under the error key before exiting.
      String errorMsg = registerProps.getProperty("errMsg");
      if (errorMsg != null) {
        registerProps.put("error", errorMsg);
        saveStartIDInEntepriseTxtFile(registerProps, enterpriseFileLoc, "error");
        printUsage(errorMsg);
        return;
      }
      String startID = registerProps.getProperty("startIDRange");
      // A missing startIDRange means registration failed: the stored exception text, or a generic
      // reason, is written as error and printUsage exits with connection hints.
      if (startID == null) {
        Object exc = registerProps.get("error");
        String reason = exc != null ? exc.toString()
            : "Unable to register and obtain start-id";
        registerProps.put("error", reason);
        saveStartIDInEntepriseTxtFile(registerProps, enterpriseFileLoc, "error");
        StringBuffer sb = new StringBuffer() ;
        sb.append("Unable to connect with the Admin Server on given port and protocol. Kindly ensure the following");
       	sb.append("\n");
        sb.append("1. Admin Server is accessible on given port and protocol.\n");
        sb.append("2. Is Admin Server behind Proxy-Server ? If so, has those details been configured ?\n");
        printUsage(sb.toString());
      }
      // Reached only with a non-null startID; removing error makes the save drop any stale error=
      // line, because its exclusion flag is true only when error is absent.
      registerProps.put("startIDRange", startID);
      registerProps.remove("error");
      saveStartIDInEntepriseTxtFile(registerProps, enterpriseFileLoc, "startIDRange");
      printUsage("Successfully registered with the AdminServer");

    } else if ("AS".equals(serverType)) {
      printUsage("Not a Distributed Server. Quitting !!");
    } else {
      printUsage("UnKnown Server Type encountered. Quitting !!");
    }
  }
  
 /**
  * Adds a SeqGenTypeVsClass configuration element, with INTEGER and BIGINT generator classes, to
  * server.home/conf/customer-config.xml only when no such element exists, then writes the document
  * back over the same file; exceptions are printed and not rethrown.
  */
 private static void updateCustomerConfig(){
   PrintWriter printWriter = null;
    String confpath = System.getProperty("server.home")+File.separator+"conf"+File.separator+"customer-config.xml";
    Document doc = null;
    try
    {
      DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
      dbfactory.setValidating(false);
      DocumentBuilder builder = dbfactory.newDocumentBuilder();
      File file = new File(confpath);
      doc = builder.parse(file);
      doc = builder.parse(file);
      XPathFactory xPathfactory = XPathFactory.newInstance();
      XPath xpath = xPathfactory.newXPath();
      // Matches a configuration element at any depth whose name attribute equals
      // SeqGenTypeVsClass.
      XPathExpression expr = xpath.compile("//configuration [@name = \'SeqGenTypeVsClass\']");
      NodeList nl = (NodeList)expr.evaluate(doc,XPathConstants.NODESET);
      if((nl ==  null) || (nl.getLength() == 0)){
        Element confEle = doc.createElement("configuration");
        confEle.setAttribute("name","SeqGenTypeVsClass");
        confEle.setAttribute("value","");
        Element integerEle = doc.createElement("property");
        integerEle.setAttribute("name","INTEGER");
        integerEle.setAttribute("value","com.adventnet.me.opmanager.server.mfw.ExtendedIntegerSequenceGenerator");
        confEle.appendChild(integerEle);
        Element longEle = doc.createElement("property");
        longEle.setAttribute("name","BIGINT");
        longEle.setAttribute("value","com.adventnet.la.enterprise.ExtendedLongSequenceGenerator");
        confEle.appendChild(longEle);
        doc.getDocumentElement().appendChild(confEle);
        // The DOCTYPE system id is cut down by getDTDName; for example,
        // "file:/opt/conf/dtd/data.dtd" becomes "data.dtd" in the rewritten file.
        String dtdName = null;
        DocumentType docType = doc.getDoctype();
        if(docType != null)
        {
        dtdName = getDTDName(docType.getSystemId());
        }
        TransformerFactory fac = TransformerFactory.newInstance();
        Transformer trans = fac.newTransformer();
        trans.setOutputProperty(OutputKeys.INDENT, "yes");
        trans.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
        if(dtdName != null) 
        {
        trans.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM ,dtdName);
        }
        // Only the root element is serialized, so the DOCTYPE comes from the DOCTYPE_SYSTEM output
        // property set above, not from the document node.
        DOMSource domSource = new DOMSource(doc.getDocumentElement());
        StreamResult result = new StreamResult(file.toURI().getPath());
        trans.transform(domSource,result);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
 }
 
  /**
   * Keeps a relative path from the last "../" onward, so "file:/x/../../dtd/a.dtd" gives
   * "../dtd/a.dtd". Otherwise it strips everything up to the last "/", or the last backslash when
   * there is no slash, so "C:\conf\a.dtd" gives "a.dtd". A name without separators comes back
   * unchanged.
   */
  private static String getDTDName(String fileName)
  {
    int index = fileName.lastIndexOf("../");
    if(index >= 0)
    {
      fileName = fileName.substring(index);
      return fileName;
    }
    index = fileName.lastIndexOf("/");
    if(index < 0)
    {
      index = fileName.lastIndexOf("\\");
    }
    if(index >= 0)
    {
      fileName = fileName.substring(index+1);
    }
    return fileName;
  }

  /**
   * Loads the file as Java properties, printing any read failure; a missing, unreadable or empty
   * file returns null, never an empty Properties.
   */
  public static Properties getInstallProperties(File enterpriseTxtFile) {
    Properties eProps = new Properties();
    FileInputStream fIn = null;
    try {
      fIn = new FileInputStream(enterpriseTxtFile);
      eProps.load(fIn);
    } catch (Exception exp) {
    	exp.printStackTrace();
    } finally {
      try {
        if (fIn != null) {
          fIn.close();
        }
      } catch (Exception exp) {
        exp.printStackTrace();
      }
    }
    return eProps.size() > 0 ? eProps : null;
  }

  /**
   * This Function invokes the registration process with the Admin Server.
   * 
   * @param eProps
   *            the key-value pair of "enterprise.txt" file
   * @param productHome
   *            directory location of the Server
   * @param isConvertedCollector
   *            whether the collector is a converted one
   * @return Properties returned by the Admin Server, with the CommId key on
   *         success.
   * 
   */
  public static Properties registerWithAdminServer(Properties eProps,
      String productHome, boolean isConvertedCollector) {
    // These static flags are never reset, so they stay in effect for later calls in the same JVM.
    isConverted = isConvertedCollector;
    isFrmUtil = true;
    return registerWithAdminServer(eProps, productHome);
  }

  /**
   * Returns the admin server's reply plus UID and CommId, or the markers errMsg, unableToRegister
   * or error. Exceptions do not escape: each one is printed and stored under error in both eProps
   * and the result.
   */
  private static Properties registerWithAdminServer(Properties eProps,
      String productHome) {
    Properties returnedProps = new Properties();

    String adminHostname = eProps.getProperty("adminserver.hostname");
    String adminWebPort = eProps.getProperty("adminserver.webserver.port");
    // Defaults to false; when true, the patch parameters are not sent and collectorStartID is left
    // unchanged.
    boolean startupCheck = Boolean.parseBoolean(eProps.getProperty("startupCheck","false"));
    InputStream instream = null;
    BufferedOutputStream bufferedOutputStream = null;
    try {

      String webPort = eProps.getProperty("webserver.port");
      String webProtocol = eProps.getProperty("webserver.protocol");
      String useHttps = "https".equals(webProtocol) ? "true" : "false";
      String adminWebProtocol = eProps.getProperty("adminserver.webserver.protocol");
      String dnsName = eProps.getProperty("CollectorIP");
      String serverId = null;
      // A blank or absent CollectorIP falls back to the local host name, which is sent as the
      // dName header.
      if (dnsName == null || dnsName.trim().length() == 0) {
        InetAddress iAddress = InetAddress.getLocalHost();
        dnsName = iAddress.getHostName();
      }
      // adminserver.id triggers the customer-config update and is sent as the serverId header,
      // which takes precedence over commProp below.
      if(eProps.containsKey("adminserver.id")){
        updateCustomerConfig();
        serverId = eProps.getProperty("adminserver.id");
    }
      

      
      CookieModule.setCookiePolicyHandler(null);
      String registerUrl = adminWebProtocol + "://" + adminHostname + ":" + adminWebPort
          + "/servlet/Register";
      
      ArrayList<NVPair> params = new ArrayList<NVPair>();
      params.add(new NVPair("action", "register"));
      params.add(new NVPair("webServerPort", webPort));
      params.add(new NVPair("https", useHttps));
      params.add(new NVPair("buildNumber", getBuildNumber(productHome)));
      params.add(new NVPair("dbType", getDatabaseType(productHome)));
      params.add(new NVPair("convDS", String.valueOf(isConverted)));
      // Patch fields are added only when fixes_id.properties holds a non-blank unique_id;
      // patchVersion stays null unless a Patch directory exists one level above user.dir.
      if(!startupCheck){
      String patchIssueIds = getCustomPatchIssueIDs();

      String collectorPatchVersion = null;
      if(patchIssueIds != null)
      {
    	  String ppmDir = System.getProperty("user.dir")+File.separator+".."+File.separator+"Patch";
		  File ppmfile = new File(ppmDir);
		  if(ppmfile.exists()){
			  // An UpdateManager is built before the static version lookup on the next line; the
			  // instance itself is not kept.
			  new UpdateManager("conf", System.getProperty("user.dir")+File.separator+"..");
			  collectorPatchVersion = UpdateManager.getCurrentServicePackVersion();
		  }
    	  
        params.add(new NVPair("patchVersion",collectorPatchVersion));
        params.add(new NVPair("patchIssueIds",patchIssueIds));
      }
      }

      File localhostDtd = new File(productHome + File.separator + "localhost.dtd");
      if (localhostDtd.exists()) {
        localhostDtd.delete();
      }
      
      //Creates the HttpUtil instance
      HTTPBaseUtil baseUtil = HTTPBaseUtil.getInstance();
      String proxyHost = eProps.getProperty("proxy.host");
      // A non-empty proxy.host applies the proxy settings from eProps to the connection utility
      // and flags the request with prox=true.
      if(proxyHost != null && !"".equals(proxyHost)){
    	  baseUtil.setProxyToHttpConnection(eProps);
          params.add(new NVPair("prox", "true"));
      }
      
      ArrayList<NVPair> headers = new ArrayList<NVPair>();
      if (serverId != null) {
        headers.add(new NVPair("serverId",serverId));
      } else if(eProps.getProperty("commProp") != null){
        headers.add(new NVPair("commProp",eProps.getProperty("commProp")));
      } else {
       // The request is still sent without either identity header; getStartID reports this errMsg
       // ahead of any start ID.
       returnedProps.put("errMsg", "EEStarupUtil Invalid Request");
      }
      // A fresh random key, lower-cased, goes out as regId and comes back in the result as UID.
      String uId = ITOMSecurityUtil.getInstance().getSecureRandomKey().toLowerCase();
      headers.add(new NVPair("regId", uId));
      headers.add(new NVPair("dName",dnsName));
      
      HTTPConnection conn = null;
      if(isInstallation){
          conn = baseUtil.getHTTPConnection(registerUrl,isInstallation);
      }
	  else{
          conn = baseUtil.getHTTPConnection(registerUrl);
      }

          HTTPResponse rsp = conn.Post(new URL(registerUrl).getFile(), 						 params.toArray(new NVPair[0]),
 						 headers.toArray(new NVPair[0]));

      // Only status 200 loads the body as properties; any other status just marks
      // unableToRegister, so the result has no startIDRange.
      if (rsp.getStatusCode() == 200) {
        returnedProps.load(rsp.getInputStream());
        returnedProps.put("UID", uId);
        // ColCommID is required: without it errMsg is set, even though the body properties were
        // already loaded.
        if(rsp.getHeader("ColCommID") != null)
              {
        returnedProps.put("CommId",rsp.getHeader("ColCommID"));
        if(!isFrmUtil){
        saveProps(returnedProps);
        }
            }
        else{
        returnedProps.put("errMsg", "EEStarupUtil ColCommId is null");
        }   
      } else {
        returnedProps.put("unableToRegister", "true");
        System.out.println("WARNING: EnterpriseStartUpUtil.registerWithAdminServer() Unable to Register with Admin Server .......... ");
      }
      // Prefers the admin server's startIDRange and falls back to eProps; for example, a reply of
      // "startIDRange=500000" sets 500000. A value that is not a number is handled by the catch
      // below.
      if(!startupCheck){
      String startID = returnedProps.getProperty("startIDRange");
      if(startID != null)
      {
        collectorStartID = Long.parseLong(startID);
      }
      else if(eProps.getProperty("startIDRange")!= null)
      {
        collectorStartID = Long.parseLong(eProps.getProperty("startIDRange"));
      }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      eProps.put("error", exception);
      returnedProps.put("error", exception);
    }
    return returnedProps;
  }

  	// Save the obtained startid in enterprise.txt file. First check whether the line to be overwritten exists if not append it.
  public static void saveStartIDInEntepriseTxtFile(Properties installProps,
      File destinationFile, String key) {
	  // Delegates with no extra key to delete.
	  saveStartIDInEntepriseTxtFile(installProps,destinationFile,key,null);
  }
  
  /**
   * Rewrites the file line by line. It drops lines containing error= unless installProps has
   * error, lines containing isDeleted= unless installProps has isDeleted, and any line containing
   * deleteKey. Each line containing key as a substring becomes key=value, and the pair is appended
   * when none matched. For example, "server.type=DS" and "error=x" saved with startIDRange=1000
   * and no error give "server.type=DS" then "startIDRange=1000".
   */
  public static void saveStartIDInEntepriseTxtFile(Properties installProps,
	      File destinationFile, String key,String deleteKey) {

    BufferedReader envPropReader = null;
    FileOutputStream fOut = null;
    boolean add = true;
    boolean execludeErrorTag =  installProps.get("error")== null;
    boolean excludeDelTag = installProps.get("isDeleted")== null;
    try {

      envPropReader = new BufferedReader(new FileReader(destinationFile));

      StringBuffer buffer = new StringBuffer();
      String line = null;
      while((line = envPropReader.readLine()) != null )
      {
          if((execludeErrorTag && line.indexOf("error=") != -1) || (excludeDelTag && line.indexOf("isDeleted=") != -1) || ((deleteKey != null) && (line.indexOf(deleteKey) != -1))){
            continue;
            }
          if(line.indexOf(key) != -1){
              line = key+"="+installProps.getProperty(key);
              add = false;
          }
        buffer.append(line);
        buffer.append("\n");
      }
      if(add){
          buffer.append(key+"="+installProps.getProperty(key));
          buffer.append("\n");
      }

      // The file is reopened for writing only after the whole read succeeds, so a read failure
      // leaves its contents untouched; the bytes use the platform default charset.
      byte[] contents = buffer.toString().getBytes();
      fOut = new FileOutputStream(destinationFile);
      fOut.write(contents);
    } catch (Exception exp) {
    	exp.printStackTrace();
    } finally {
      try {
        if (envPropReader != null) {
          envPropReader.close();
        }
      } catch (Exception exp) {
        envPropReader = null;
      }
      try {
        if (fOut != null) {
          fOut.close();
        }
      } catch (Exception exp) {
    	  fOut = null;
      }
    }
  }

  /**
   * Every call ends the JVM with status -1, including the success message in getStartID.
   */
  private static void printUsage(String msg) {
    System.out.println(msg);
    System.exit(-1);
  }

  public static void main(String[] args) {

    // Accepts one or two arguments; a second argument equal to "converted" sets isConverted before
    // registration.
    if (args.length == 0 || args.length > 2) {
      String useage = "Usage: java EnterpriseStartUpUtil <Product Home Directory>";
      printUsage(useage);
    }

    String installDirLoc = args[0];
    if(args.length >= 2){
     if("converted".equals(args[1]))
     {
       isConverted = true;
     }
    }
    getStartID(installDirLoc);
  }

  
  /**
   * $APP_HOME/html/About.properties consists about product details.
   * @return the BUILD_NUMBER value, or an empty string if it cannot be read
   */
  public static String getBuildNumber(String productHome)
  {
	  	// Reads BUILD_NUMBER from productHome/html/About.properties; it returns null if the key is
	  	// absent and an empty string if the file cannot be read.
	  	String fs = File.separator;
	    String buildFile = productHome+fs+"html"+fs+"About.properties";
	    FileInputStream fi = null;
	    Properties buildProp = new Properties();
	    try
	    {
	        fi = new FileInputStream(new File(buildFile));
	        buildProp.load(fi);
	        String build = (String) buildProp.get("BUILD_NUMBER");
	        return build;
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	    finally
	    {
	    	try
	    	{
	    		fi.close();
	    	}
	    	catch(Exception ee)
	    	{
	    		ee.printStackTrace();
	    	}
	    }
	    return new String();
	}
  
  /**
   * Read DB type from database_params.conf
   * @return the lower-cased database name, or null if it cannot be read
   * @throws Exception
   */
  public static String getDatabaseType( String productHome) throws Exception
  {
	  // Returns databasename trimmed and lower-cased, so " MySQL " becomes "mysql". Failures are
	  // caught inside, so callers get null rather than an exception.
	  String fs = File.separator;
	  String dbName = null;
	  FileInputStream fi = null;
	  String dbConfFile = productHome+fs+"conf"+fs+"database_params.conf";
	  try
	  	{
		  	new File(dbConfFile);
		  	Properties dbProp = new Properties();
		  	fi = new FileInputStream(dbConfFile);
		  	dbProp.load(fi);
		  	dbName = dbProp.getProperty("databasename").trim().toLowerCase();
	  	}
	  catch(Exception e)
	  	{
		  e.printStackTrace();
	  	}
	  finally
	  	{
		  try
		  	{
			  if(fi != null)
			  {
				  fi.close();
			  }
		  	}
		  catch(Exception exp)
		  	{
			  	fi = null;
		  	}
	  	}
	  return dbName;
	}
  
  		public static boolean isConvertedCollector()
		{
			return isConverted;
		}
		/**
		 * Stays -1 until a registration or fallback sets it.
		 */
		public static long getCollectorStartID()
		{
			return collectorStartID;
		}
		/**
		 * Returns an empty string when the local host lookup fails.
		 */
		public static String getHostName()
		{
                String hName = "";
			try
			{
				hName = InetAddress.getLocalHost().getHostName();
			}
			catch(Exception e)
			{
			}
			return hName;
		}
                
                /**
                 * Returns unique_id from server.home/conf/JarTracker/fixes_id.properties. It
                 * returns null when the file is absent, when the value is blank, or when reading
                 * fails.
                 */
                private static String getCustomPatchIssueIDs()
                {   
                    String issueIdsString = null;
                    Properties fixIdProperties = new Properties();
                    FileReader fReader = null;
                    try
                    {
                        File fixesIdFile = new File(System.getProperty("server.home")+File.separator+"conf"+File.separator+ "JarTracker"+File.separator+"fixes_id.properties");

                        if(fixesIdFile.exists())
                            {
                            fReader = new FileReader(fixesIdFile);
                            fixIdProperties.load(fReader);
                            String issueIdsStr = fixIdProperties.getProperty("unique_id","");
                            if(issueIdsStr.trim().length() != 0)
                            {
                                issueIdsString = issueIdsStr;
                            }
                            
                        }
                        
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        try
                        {
                            if(fReader != null)
                            {
                                fReader.close();
                            }
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    return issueIdsString;
                }
	  /**
	   * Overlays installProps on server.home/enterprise.txt and writes it back with
	   * Properties.store. That rewrites the whole file in escaped key=value form with a timestamp
	   * comment, dropping the original comments and order. If the read fails, nothing is written.
	   */
	  private static void saveProps(Properties installProps){
		        FileInputStream fi = null;
		   		FileOutputStream fo = null;
		   		try{
				   fi = new FileInputStream(System.getProperty("server.home")+"/enterprise.txt");
				   Properties prop = new Properties();
				   prop.load(fi);
				   prop.putAll(installProps);
				   fo = new FileOutputStream(System.getProperty("server.home")+"/enterprise.txt");
				   prop.store(fo,null);
				   
		   		}
		   		catch(Exception e)
		   		{
		   			e.printStackTrace();
		   		} 
		   		finally
		   		{
		   			try
		   			{
		   				if(fi != null)
		   				fi.close();
		   				if(fo != null)
		   				fo.close();
		   			}
		   			catch(Exception e)
		   			{
		   				e.printStackTrace();
		   			}
		   		}	   	
	  }
}
