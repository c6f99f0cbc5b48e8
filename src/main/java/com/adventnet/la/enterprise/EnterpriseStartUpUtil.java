/*
 * Registers a distributed server with its Admin Server and records what comes back in the install
 * directory's enterprise.txt. main reads the install path and an optional "converted" flag.
 * getStartID then loads enterprise.txt and, for server type "DS", calls registerWithAdminServer,
 * which first adds a sequence-generator mapping to customer-config.xml and then posts a query
 * built from local files to the Admin Server's Register servlet. The reply's startIDRange is
 * written back as "server.startidrange" through saveStartIDInEntepriseTxtFile. The static flag and
 * start ID kept here are read later by ExtendedLongSequenceGenerator.
 */
package com.adventnet.la.enterprise;

import HTTPClient.CookieModule;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.tools.update.installer.UpdateManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.Random;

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
 * This Class Does the following,
 * 1. Loads the enterprise.txt file 
 * 2. Registers with the Admin Server
 * 3. Obtains a startIDRange from the Admin Server
 * 4. Populates the startIDRange value as "server.startidrange" property in enterprise.txt file.
 * 
 */

public class EnterpriseStartUpUtil {

	/**
	 * Stays -1 until a registration gets a start ID from the reply or from an existing
	 * server.startidrange entry.
	 */
	private static long collectorStartID = -1;


	/**
	 * Set by main or by the public three-argument registerWithAdminServer; sent as the convDS
	 * query value and read by ExtendedLongSequenceGenerator.
	 */
	private static boolean isConverted = false; 

	/**
	 * Checks the startID and populates in enterprise.txt file
	 * 
	 * @param installDirLoc installable location
	 */	

	public static void getStartID(String installDirLoc){

		File enterpriseFileLoc = new File(installDirLoc,"enterprise.txt");
		// printUsage ends the JVM, so each failed check here stops the start-up and nothing after
		// it runs.
		if(!enterpriseFileLoc.exists()){
			printUsage("Unable to find 'enterprise.txt' file in location " + installDirLoc );
		}

		// Null when the file could not be read or holds no entries, in which case the start-up
		// stops with a message.
		Properties eProps = getInstallProperties(enterpriseFileLoc);
		if(eProps == null){
			printUsage("Unable to read 'enterprise.txt' file in location " + installDirLoc );
		}
		String serverType = eProps.getProperty("server.type");

		// Only "DS" registers; "AS", any other value and a missing server.type all end the process
		// with a message.
		if( "DS".equals(serverType)){
			Properties registerProps = registerWithAdminServer(eProps,installDirLoc);
			// A DBTypeMsg entry in the reply means the Admin Server rejected the registration; the
			// message is saved as the error entry in enterprise.txt and the process exits.
			String errorMsg = (String)registerProps.getProperty("DBTypeMsg");
			if( errorMsg != null ){
				registerProps.put("error",errorMsg);
				saveStartIDInEntepriseTxtFile(registerProps,enterpriseFileLoc,"error");
				printUsage(errorMsg);
				return;
			}
			String startID = registerProps.getProperty("startIDRange");
			if (startID == null ) {

				// The private registerWithAdminServer stores a caught exception under "error" in
				// eProps, not in the returned properties, so that exception is the reason unless
				// the server's reply itself carried an "error" entry.
				Object exc = registerProps.get("error");
				if ( exc == null && eProps.get("error") instanceof Exception ) {
					exc = eProps.get("error");
				}
				String reason = "Unable to register and obtain start-id";
				if ( exc != null ) {
					reason = exc.toString();
				}
				registerProps.put("error",reason);
				saveStartIDInEntepriseTxtFile(registerProps,enterpriseFileLoc,"error");
				StringBuffer sb = new StringBuffer();
				sb.append("Unable to connect with the Admin Server on given port and protocol." +
				" Kindly ensure the following");
				sb.append("\n");
				sb.append("1. Admin Server is accessible on given port and protocol.\n");
				sb.append("2. Is Admin Server behind Proxy-Server ? If so, has those details" +
				" been configured ?\n");	
				printUsage(sb.toString());
			}
			// On success the error entry is removed so that the save below also drops any old
			// "error=" line from the file.
			registerProps.put("server.startidrange",startID);
			registerProps.remove("error");
			
			saveStartIDInEntepriseTxtFile(registerProps,enterpriseFileLoc,"server.startidrange");
			// printUsage exits with status -1 on this path as well.
			printUsage("Successfully registered with the AdminServer");
		} else if( "AS".equals(serverType) ){
			printUsage("Not a Distributed Server. Quitting !!");
		} else {
			printUsage("UnKnown Server Type encountered. Quitting !!");
		}
	}

		/**
		 * Adds a SeqGenTypeVsClass configuration to server.home/conf/customer-config.xml only when
		 * none exists, mapping INTEGER and BIGINT to sequence generator classes, and writes the
		 * document back to the same file; any failure is printed and ignored.
		 */
		private static void updateCustomerConfig(){
		PrintWriter printWriter = null; 
		String confpath = System.getProperty("server.home")+File.separator+ "conf"+File.separator+"customer-config.xml";
		Document doc = null;
		try{
		DocumentBuilderFactory dbfactory=DocumentBuilderFactory.newInstance();
		
		dbfactory.setValidating(false);
		DocumentBuilder builder=dbfactory.newDocumentBuilder();
		File file = new File(confpath); 
		doc=builder.parse(file); 
		
		doc = builder.parse(file); 		
		XPathFactory xPathfactory = XPathFactory.newInstance();
		XPath xpath = xPathfactory.newXPath();
		XPathExpression expr = xpath.compile("//configuration [@name = 'SeqGenTypeVsClass']");
		NodeList nl = (NodeList)expr.evaluate(doc, XPathConstants.NODESET);
		if(nl == null || nl.getLength() == 0){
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
			// The DTD file name is carried over as the doctype system id because the transformer
			// output would otherwise have no doctype.
			String dtdName = null;
       
			DocumentType docType =doc.getDoctype();
			if(docType != null )
			{   
				dtdName = getDTDName(docType.getSystemId());
			}


			TransformerFactory fac = TransformerFactory.newInstance();
			Transformer trans = fac.newTransformer();
			trans.setOutputProperty(OutputKeys.INDENT, "yes");
			trans.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
           
			
			if(dtdName != null )
			{
				trans.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,dtdName);
			}
        
			DOMSource domSource = new DOMSource(doc.getDocumentElement());
			StreamResult result = new StreamResult(file.toURI().getPath());
		
			trans.transform(domSource, result);
			}
		
		}catch(Exception ex){
			ex.printStackTrace();
		}
   }
   /**
    * Reduces a system id to a relative DTD reference: from the last "../" when there is one,
    * otherwise the part after the last "/" (or "\" when no "/" exists). For example,
    * "conf/a/../../dtd/x.dtd" gives "../dtd/x.dtd" and "/opt/conf/x.dtd" gives "x.dtd".
    */
   private static String getDTDName(
         String fileName)
   {
     
      int index=fileName.lastIndexOf("../");
      if (index >= 0 )
      {
         fileName = fileName.substring(index);
         return fileName;
      }
      index=fileName.lastIndexOf("/");
      if ( index < 0 )
      {
         index=fileName.lastIndexOf("\\");
      }
      if (index >= 0 )
      {
         fileName= fileName.substring(index+1);
      }
     return fileName;
   }

	/**
	 * Returns null both when the file can't be read and when it holds no entries, so callers test
	 * for null instead of catching.
	 */
	public static Properties getInstallProperties(File enterpriseTxtFile) {
		Properties eProps = new Properties();
		try(FileInputStream fIn = new FileInputStream(enterpriseTxtFile)){
			eProps.load(fIn);
		}catch(Exception exp){
			exp.printStackTrace();
		}
		return eProps.size() > 0 ? eProps : null;
	}

	/**
	 * Records the converted flag before delegating, so it reaches both the convDS query value and
	 * later sequence generation.
	 */
	public static Properties registerWithAdminServer(Properties eProps, String productHome, boolean isConvertedCollector){
		EnterpriseStartUpUtil.isConverted = isConvertedCollector;
		return registerWithAdminServer( eProps,  productHome);
	}

	/**
	 * Register with the Admin Server 
	 * 
	 * @param productHome product home directory location
	 * @return Properties containing the error or the startIDRange received from the Admin Server
	 */

	private static Properties registerWithAdminServer(Properties eProps, String productHome){

		// Holds the Admin Server's reply; it stays empty on a non-200 status or an exception, and
		// callers then find no startIDRange.
		Properties returnedProps = new Properties();
		String s1 = eProps.getProperty("adminserver.hostname");
		String s2 = eProps.getProperty("adminserver.webserver.port");

		BufferedOutputStream bufferedoutputstream = null;
		HTTPResponse rsp = null;
		try{
			// Runs before any network call, so the generator mapping is written even when the
			// registration fails.
			updateCustomerConfig();
			String context = eProps.getProperty("context","fw");
			String webPort = eProps.getProperty("webserver.port","8500");
			String webProtocol = eProps.getProperty("webserver.protocol","http");
			String useHttps = "https".equals(webProtocol)? "true" : "false"; 	

			String adminWebProtocol = eProps.getProperty("adminserver.webserver.protocol","http");
			String dnsName =eProps.getProperty("CollectorIP");

			String serverId =eProps.getProperty("adminserver.id");


			String regId = getRegId(); 

			// Without a CollectorIP entry, the local host name is sent as dName.
			if(dnsName == null || dnsName.trim().length() == 0){
				InetAddress iAddress = InetAddress.getLocalHost();
				dnsName = iAddress.getHostName();
			}
			CookieModule.setCookiePolicyHandler(null);

			String s3 = adminWebProtocol +"://" + s1 + ":" +s2 +"/servlet/Register";
			String s4 ="?action=register&webServerPort=" + webPort + "&https="+useHttps+"&dName="+dnsName;

			String buildParam ="&buildNumber=" + getBuildNumber(productHome)+ "&regId="+ regId ;
			String completeURL = s3+s4+buildParam;
			//Include Database Type in Query String.
			completeURL += "&dbType="+getDatabaseType(productHome);
			completeURL += "&convDS="+isConverted;
			if ( serverId != null ) {
				completeURL += "&serverId="+serverId;
			}

			// Patch details are sent only when fixes_id.properties has a non-blank unique_id;
			// without a ../Patch directory the version stays null and is sent as the text "null".
			String patchIssueIds = getCustomPatchIssueIDs();
			String collectorPatchVersion = null;
			if(patchIssueIds != null){
				String ppmDir = System.getProperty("user.dir") + File.separator + ".." + File.separator + "Patch";
				File ppmfile = new File(ppmDir);
				if(ppmfile.exists()){
					UpdateManager um = new UpdateManager("conf", System.getProperty("user.dir") + File.separator + "..");
					collectorPatchVersion = um.getCurrentServicePackVersion();
				}
				completeURL += "&patchVersion="+collectorPatchVersion;
				completeURL += "&patchIssueIds="+patchIssueIds;	
			}
			File localhostDtd = new File(productHome + File.separator + "localhost.dtd");
			if(localhostDtd.exists()){
				localhostDtd.delete();
			}
			HTTPBaseUtil baseUtil=HTTPBaseUtil.getInstance();
			String proxyHost=eProps.getProperty("proxy.host");
			// An empty proxy.host counts as no proxy; otherwise the proxy is set on the connection
			// and the server is told through prox=true.
			if(proxyHost !=null && !"".equals(proxyHost)){
				baseUtil.setProxyToHttpConnection(eProps);
				completeURL += "&prox=true";
			}
			HTTPConnection conn =baseUtil.getHTTPConnection(completeURL);
			// Only the path and query of the URL are posted, because the connection already
			// targets the host and port.
			rsp = conn.Post(new URL(completeURL).getFile());
			if(rsp.getStatusCode() == 200) {

				// The response body is parsed as properties text, so keys such as startIDRange,
				// DBTypeMsg and adminserver.id come back as plain entries.
				returnedProps.load(rsp.getInputStream());

				// Only the encrypted form of the random registration id is stored, as UID in
				// enterprise.txt.
				returnedProps.put("UID",AuthUtil.encryptString(regId));
				saveStartIDInEntepriseTxtFile(returnedProps,new File(productHome,"enterprise.txt"),"UID"); 
				if ( returnedProps.containsKey("adminserver.id") ) {
					saveStartIDInEntepriseTxtFile(returnedProps,new File(productHome,"enterprise.txt"),"adminserver.id");
				}
			}
			else{
				System.out.println("WARNING: EnterpriseStartUpUtil.registerWithAdminServer() Unable to Register with Admin Server .......... ");
			}
			// When the reply has no start ID, an earlier saved server.startidrange becomes the
			// collector start ID.
			String startID = returnedProps.getProperty("startIDRange");
			if(startID != null){
				collectorStartID = Long.parseLong(startID);
			}else if(eProps.getProperty("server.startidrange") != null){
				collectorStartID = Long.parseLong(eProps.getProperty("server.startidrange"));
			}
		}catch (Exception exception)
		{
			exception.printStackTrace();
			// The exception goes into the caller's eProps, not the returned properties; getStartID
			// looks for it there.
			eProps.put("error",exception);
		}	

		return returnedProps; 
	}

	/**
	 * Builds a 32-character upper-case hex string from 16 bytes of SecureRandom output, two
	 * characters per byte.
	 */
	private static String getRegId(){ 

		byte[] bytes = new byte[16];
		StringBuilder buffer = new StringBuilder();

		Random rand = new SecureRandom();

		rand.nextBytes(bytes);

		for(int i=0; i<bytes.length; i++){
			byte tVar1;   
			byte tVar2;

			// The masks keep each nibble within 0..15 despite Java's signed bytes. For example,
			// byte 0xA7 gives 10 and 7, which append "A" then "7".
			tVar1 = (byte)((bytes[i] & 0xF0) >> 4) ;
			tVar2 = (byte) (bytes[i] & 0x0F) ;

			if(tVar1 < 10){
				buffer.append((char)('0' + tVar1));
			}
			else{
				buffer.append((char)('A' + (tVar1-10)));
			}

			if(tVar2 <10){
				buffer.append((char)('0' + tVar2));
			}
			else{
				buffer.append((char)('A' + (tVar2-10)));
			}

		}
		return buffer.toString();
	}



	/**
	 * Same as the four-argument form with no extra key to delete.
	 */
	public static void saveStartIDInEntepriseTxtFile(Properties installProps, File destinationFile, String key) {
		saveStartIDInEntepriseTxtFile(installProps, destinationFile, key, null);
	}

	/**
	 * Saves the startIDRange received from the AdminServer in the enterprise.txt property file
	 * 
	 * @param installProps properties loaded from the enterprise.txt file
	 * @param destinationFile enterprise.txt file to which properties needs to be saved
	 * @param key property name which needs to be saved
	 */	

	public static void saveStartIDInEntepriseTxtFile(Properties installProps, File destinationFile, String key, String deleteKey) {
		// Rewrites the file line by line in memory, replaces or appends one key, and then
		// overwrites the file; read and write failures are printed and leave the file as it was
		// before the write.
		BufferedReader envPropReader = null;
		FileOutputStream fOut = null;
		boolean add = true;


		//Remove error and isDeleted from enterprise.txt file
		boolean execludeErrorTag = installProps.get("error") ==null;
		// "error=" and "isDeleted=" lines are dropped unless installProps carries those keys, so a
		// successful save also clears an old error.
		boolean excludeDelTag = installProps.get("isDeleted") == null;


		try{
			envPropReader = new BufferedReader(new FileReader(destinationFile));
			StringBuffer buffer = new StringBuffer();
			String line = null;

			while ( (line=envPropReader.readLine()) != null){
				// A line is also dropped when it contains deleteKey anywhere.
				if(!((execludeErrorTag && line.indexOf("error=") != -1) || (excludeDelTag && line.indexOf("isDeleted=") != -1)
				|| (deleteKey != null && line.indexOf(deleteKey) != -1))){

					// The match is by substring, so every line containing the key text, not only
					// its own "key=" line, is replaced with the new key=value.
					if(line.indexOf(key) != -1){   																			  
						line = key+"="+installProps.getProperty(key);
						add = false;						
					} 

					buffer.append(line);
					buffer.append("\n");
				}
			}
			// When no line held the key, it is appended at the end.
			if(add){															
				buffer.append(key+"="+installProps.getProperty(key));
				buffer.append("\n");
			}

			// getBytes uses the platform default charset, and the output stream truncates the file
			// before writing.
			byte contents[] = (buffer.toString()).getBytes();
			fOut=new FileOutputStream(destinationFile);
			fOut.write(contents);

		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			try {
				if(envPropReader != null){
					envPropReader.close();
				}
			} catch (Exception exp) {
				//Ignored
				envPropReader = null;
			}
			try {
				if(fOut != null){
					fOut.close();
				}
			} catch (Exception exp) {
				//Ignored
				fOut = null;
			}
		} 
	}

	/**
	 * Ends the JVM with status -1 after printing, whatever the message.
	 */
	private static void printUsage(String msg){
		System.out.println(msg);
		System.exit(-1);
	}

	public static void main(String args[]) {
		// Accepts one or two arguments: the product home, plus "converted" to mark a converted
		// collector.
		if(args.length == 0 || args.length > 2) {
			String sList = "Usage: java EnterpriseStartUpUtil <Product Home Directory>";
			printUsage(sList);
		}
		String installDirLoc = args[0];
		if(args.length >= 2 && "converted".equals(args[1]) ){
			isConverted = true;
		}		
		getStartID(installDirLoc);
	}

	/** 
	 * Reads the 'html/About.properties' file in the product home directory 
	 * and returns the build number present in that file.
	 * @return java.lang.String - the build number
	 * 
	 */

	public static String getBuildNumber(String productHome) {

		// Returns the BUILD_NUMBER value, null when that key is absent, or an empty string when
		// the file can't be read.
		String buildFile = productHome + File.separator + "html" + File.separator+ "About.properties" ;
		FileInputStream fi = null;

		Properties buildProp = new Properties();
		try { 
			fi = new FileInputStream(new File(buildFile));
			buildProp.load(fi);
			return (String)buildProp.get("BUILD_NUMBER");

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try{fi.close();}catch(Exception ee){ee.printStackTrace();}

		}

		return new String();

	}

	/**
	 * Reads the database type from the 'conf/database_params.conf' file.
	 * @param productHome product home directory
	 * @return the database type
	 * @throws Exception
	 */

	public static String getDatabaseType(String productHome) throws Exception{

		String separator = File.separator;

		String dbName = null;		
		FileInputStream fi = null;
		String dbConfFile = productHome + separator +"conf"+separator+"database_params.conf";
		try {
			File file = new File(dbConfFile);
			Properties dbProp = new Properties();
			fi = new FileInputStream(dbConfFile);
			dbProp.load(fi);
			// A missing databasename entry or an unreadable file lands in the catch block, and
			// null is returned.
			dbName = dbProp.getProperty("databasename").trim().toLowerCase();
		}catch(Exception e){

			e.printStackTrace();

		}finally{
			try{fi.close();}catch(Exception exp){fi = null;}

		}
		return dbName;
	}

	public static boolean isConvertedCollector() {
		return EnterpriseStartUpUtil.isConverted;
	}

	/**
	 * Returns -1 until a registration in this JVM has set it.
	 */
	public static long getCollectorStartID(){

		return collectorStartID;
	}

	public static String getHostName() {

		// Returns an empty string when the local host name can't be resolved.
		String hName = "";
		try {
			hName = InetAddress.getLocalHost().getHostName();

		} catch (Exception e) { }

		return hName;
	}

	/**
	 * Reads unique_id from server.home/conf/JarTracker/fixes_id.properties and returns null when
	 * the file is absent, the value is blank or reading fails.
	 */
	private static String getCustomPatchIssueIDs(){

		String issueIdsString = null;
		Properties fixIdProperties = new Properties();
		FileReader fReader = null;
		try{
			File fixesIdFile = new File(System.getProperty("server.home") + File.separator+"conf"+ File.separator+"JarTracker"+ File.separator+"fixes_id.properties");
			if(fixesIdFile.exists()){
				fReader = new FileReader(fixesIdFile);
				fixIdProperties.load(fReader);
				String issueIdsStr = fixIdProperties.getProperty("unique_id","");
				if(issueIdsStr.trim().length() != 0 ){ 
					issueIdsString = issueIdsStr;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				if(fReader != null)
					fReader.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return issueIdsString;
	}

}
