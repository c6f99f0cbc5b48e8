/*
 * Talks to a firewall XML API over HTTP, where each request is a single URL whose reqxml parameter
 * carries a Login element followed by the request body. API details stored per device feed the
 * configuration and rule fetches, which use a stored encrypted password when there is one and
 * otherwise the plain password encoded by encodePassword. getSophosXGConfigData joins the replies
 * for the entities listed by getCompleteAPIConfigMethodDetails into one XML document,
 * getSophosXGRuleData flattens security policies into numbered text lines, and
 * executeAdministrationAPICall fills command templates and judges the reply. The _dummy variants
 * read files under the server's Nipper folder.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SophosXGRuleMgmtUtil {

	/**
	 * Reports true only when the reply's Status text equals "Authentication Successful", ignoring
	 * case. A null reply, a reply with neither tag, or any exception gives false.
	 */
	public static boolean testConnection(Properties apiProps) {
		boolean status = false;
		String data = null;
		try {
			String userName = null;
			String password = null;

			SophosXGRuleMgmtUtil sophosUtil = new SophosXGRuleMgmtUtil();
			StringBuilder webServerPathBuilder = new StringBuilder(apiProps.getProperty("webServerPath"));
			userName = apiProps.getProperty("userName");
			password = apiProps.getProperty("password");
			webServerPathBuilder.append("/webconsole/APIController?reqxml=<Request><Login>");
			webServerPathBuilder.append("<Username>").append(userName).append("</Username>");
			webServerPathBuilder.append("<Password>").append(encodePassword(password)).append("</Password>");
			webServerPathBuilder.append("</Login></Request>");

			data = DownloadManager.getInstance().getURLData(webServerPathBuilder.toString(),(Properties)null,null,false,false);
			if(data !=null){
				DocumentBuilder dBuilder = XmlUtil.getSafeDocumentBuilder();
				InputSource inputSource = new InputSource(new StringReader(data));
				Document doc = dBuilder.parse(inputSource);
				doc.getDocumentElement().normalize();

				String statusMsg = null;
				// Uppercase Status is tried first, and the lowercase form is the fallback.
				if(doc.getElementsByTagName("Status").item(0)!=null){
					statusMsg = doc.getElementsByTagName("Status").item(0).getTextContent();
				}
				else{
					statusMsg = doc.getElementsByTagName("status").item(0).getTextContent();
				}
				if("Authentication Successful".equalsIgnoreCase(statusMsg)){
					status = true;					
				}
			}
			else{
				status = false;
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return status;
	}

	/**
	 * Logs in, requests the User list, and returns the Password text of the first User whose
	 * Username equals the login name ignoring case; it returns null when there is no reply, no
	 * such user, or an error.
	 */
	public static String getEncryptedPassword(Properties apiProps) {
		String encryptedPassword = null;
		try {
			String userName = null;
			String password = null;

			SophosXGRuleMgmtUtil sophosUtil = new SophosXGRuleMgmtUtil();
			StringBuilder webServerPathBuilder = new StringBuilder(apiProps.getProperty("webServerPath"));
			userName = apiProps.getProperty("userName");
			password = apiProps.getProperty("password");
			webServerPathBuilder.append("/webconsole/APIController?reqxml=<Request><Login>");
			webServerPathBuilder.append("<Username>").append(userName).append("</Username>");
			webServerPathBuilder.append("<Password>").append(password).append("</Password>");
			webServerPathBuilder.append("</Login><Get><User></User></Get></Request>");

			String data = DownloadManager.getInstance().getURLData(webServerPathBuilder.toString(),(Properties)null,null,false,false);
			if(data !=null){
				DocumentBuilder dBuilder = XmlUtil.getSafeDocumentBuilder();
				InputSource inputSource = new InputSource(new StringReader(data));
				Document doc = dBuilder.parse(inputSource);
				doc.getDocumentElement().normalize();

				NodeList nList = doc.getElementsByTagName("User");
				for (int i = 0; i < nList.getLength(); i++)  { 
					Node node = nList.item(i); 
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element eElement = (Element)node; 
						String userNameStr = null;
						if(eElement.getElementsByTagName("Username").item(0)!=null){
							userNameStr = eElement.getElementsByTagName("Username").item(0).getTextContent();
							if(userName.equalsIgnoreCase(userNameStr)){
								String passwordStr = eElement.getElementsByTagName("Password").item(0).getTextContent();
								if(passwordStr!=null){
									encryptedPassword = passwordStr;
								}
								else{
									encryptedPassword = null;
								}
								// The first matching user ends the search.
								return encryptedPassword;
							}
						}
					}
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	// Get API Details
	public static Properties getRuleMgmtApiDetails(Long resourceId) {
		try {
			// comparator 0: equal
			Criteria crit = new Criteria( new Column("FWDeviceRestAPIDetails", "RID") , resourceId, QueryConstants.EQUAL );
			DataObject dObj = DataAccess.get("FWDeviceRestAPIDetails", crit);
			// A device with no API row gives null.
			if(dObj.isEmpty()) {
				return null;
			}
			Row row = dObj.getRow("FWDeviceRestAPIDetails");
			String webServerPath = (String)row.get("WEB_SERVER_PATH");
			String userName = (String)row.get("USERNAME");
			String password = (String)row.get("PASSWORD");
			String encryptedPassword = null;
			// VALUE holds the stored encrypted password, and when it is present the fetch methods
			// log in with it instead of the plain password.
			if(row.get("VALUE")!=null){
				encryptedPassword = (String)row.get("VALUE");
			}
			// Only non-null columns become properties, so callers test presence with containsKey.
			Properties props = new Properties();
			if(webServerPath!=null) {
				props.setProperty("webServerPath", webServerPath);
			}
			if(userName!=null) {
				props.setProperty("userName", userName);
			}
			if(password!=null) {
				props.setProperty("password", password);
			}
			if(encryptedPassword!=null) {
				props.setProperty("encryptedPassword", encryptedPassword);
			}
			return props;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}


	/**
	 * Maps each section of the assembled configuration to the API entity names fetched for it.
	 * There are seven sections: CompleteInterfaceDetails has five entities and each other section
	 * has one. Because the map is a HashMap, sections appear in hash order, not the order in which
	 * they were added.
	 */
	public static HashMap<String,ArrayList> getCompleteAPIConfigMethodDetails() {
		HashMap<String,ArrayList> apiMethods = new HashMap<String,ArrayList>();
		try{

			ArrayList ruleAPiList = new ArrayList();
			ruleAPiList.add("SecurityPolicy");
			apiMethods.put("CompleteSecurityPolicyDetails", ruleAPiList);

			ArrayList ifaceList = new ArrayList();
			ifaceList.add("Interface");
			ifaceList.add("VLAN");
			ifaceList.add("BridgePair");
			ifaceList.add("LAG");
			ifaceList.add("Alias");			
			apiMethods.put("CompleteInterfaceDetails", ifaceList);

			ArrayList networkObjects = new ArrayList();
			networkObjects.add("IPHost");
			apiMethods.put("CompleteNetworkObjectDetails", networkObjects);

			ArrayList networkObjectGrp = new ArrayList();
			networkObjectGrp.add("IPHostGroup");
			apiMethods.put("CompleteNetworkObjectGroupDetails", networkObjectGrp);
			
			ArrayList serviceObjects = new ArrayList();
			serviceObjects.add("Services");
			apiMethods.put("CompleteServicesDetails", serviceObjects);

			ArrayList serviceObjectGrp = new ArrayList();
			serviceObjectGrp.add("ServiceGroup");
			apiMethods.put("CompleteServiceGroupDetails", serviceObjectGrp);

			ArrayList zoneList = new ArrayList();
			zoneList.add("Zone");
			apiMethods.put("CompleteZoneDetails", zoneList);

		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return apiMethods;
	}		

	public static String getSophosXGConfigData(Long rID) {
		String configData = null;
		try{
			// With no API details apiProps is null, the lookups below throw, and the method
			// returns null.
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String webServerPath = null;
			String userName = null;
			String password = null;
			boolean  isEncryptedCase = false;

			webServerPath = apiProps.getProperty("webServerPath");
			userName = apiProps.getProperty("userName");
			// A stored encrypted password is sent as is with passwordform="encrypt", while the
			// plain one is escaped and encoded first.
			if(apiProps.containsKey("encryptedPassword")){
				password = apiProps.getProperty("encryptedPassword");
				isEncryptedCase = true;
			}
			else{
				password = apiProps.getProperty("password");				
			}
			StringBuilder webServerPathBuilder = new StringBuilder(webServerPath);
			webServerPathBuilder.append("/webconsole/APIController?reqxml=<Request><Login>");
			webServerPathBuilder.append("<Username>").append(userName).append("</Username>");
			if(isEncryptedCase){
				webServerPathBuilder.append("<Password passwordform=\"encrypt\">");
			}else{
				webServerPathBuilder.append("<Password>");
			}
			webServerPathBuilder.append(isEncryptedCase ? password : encodePassword(password)).append("</Password>");
			// APIVALUE marks the spot where each entity request is inserted into the shared login
			// URL.
			webServerPathBuilder.append("</Login><Get>APIVALUE</Get></Request>");	
			
			HashMap<String,ArrayList> apiMethods = getCompleteAPIConfigMethodDetails();
			StringBuilder sBuilder = null;
			boolean anyData = false;
			for (Map.Entry<String, ArrayList> entry : apiMethods.entrySet()) {
				String keyName = entry.getKey();
				ArrayList apiList = entry.getValue();
				// The XML declaration and the XGConfigData root are opened only once, on the first
				// section.
				if(sBuilder==null){
					sBuilder = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\n").append("<XGConfigData>");
				}
				sBuilder.append("\n").append("<").append(keyName).append(">").append("\n");
				for(int k=0;k<apiList.size();k++){
					String apiMethodName = (String)apiList.get(k);
					// Each entity's reply is wrapped in an element named after the entity plus
					// Details, so Zone becomes ZoneDetails.
					String customKeyName = apiMethodName + "Details";
					String apiURL = webServerPathBuilder.toString();
					// The placeholder is replaced by an empty element for the entity, such as
					// <Zone></Zone>.
					apiURL = apiURL.replaceAll("APIVALUE", "<"+apiMethodName+"></"+apiMethodName+">");
					// getAPIData returns null when the reply has no element of the entity's name,
					// so that entity is left out while its section wrapper is still written.
					String data = getAPIData(apiURL,apiMethodName);
					if(data!=null){
						// drop the first five lines of the response
						for(int lcount=0;lcount<5;lcount++){
							// Each pass drops the text up to and including the next newline. When
							// fewer newlines remain, indexOf returns -1 and substring(0) keeps the
							// text unchanged.
							data=data.substring(data.indexOf('\n')+1);
						}
						// The closing Response tag becomes the closing entity-Details tag to match
						// the opening tag appended just before the data.
						data = data.replaceAll("</Response>","</"+customKeyName+">");
						sBuilder.append("\n").append("<").append(customKeyName).append(">").append("\n").append(data);
						anyData = true;
					}
				}
				sBuilder.append("\n").append("</").append(keyName).append(">").append("\n");
			}// For loop Ends here
			// null is returned unless at least one entity produced data, so a device that answers
			// nothing gives null rather than empty wrappers.
			if(sBuilder==null || !anyData){
				return configData;
			}
			sBuilder.append("</XGConfigData>");
			return sBuilder.toString();
			
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return configData;

	} // getSophosXGConfigData ends here


	/**
	 * Test variant that reads Config_<rID>.txt from the Nipper folder; for each rID the calls
	 * alternate: the first reads the base file, the second reads the name with .1 appended, the
	 * third reads the base file again, and so on.
	 */
	public static String getSophosXGConfigData_dummy(Long rID) {

		String configData = null;
		try{
			String inputFile = System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"Config_" + rID + ".txt";

			// The alternation flags live in a static map on DeviceConnection that is created on
			// first use.
			if(DeviceConnection.dummyRuleSwap==null) {
				DeviceConnection.dummyRuleSwap = new HashMap<Long,Boolean>();
				DeviceConnection.dummyRuleSwap.put(rID,true);
			}
			else if(!DeviceConnection.dummyRuleSwap.containsKey(rID)) {
				DeviceConnection.dummyRuleSwap.put(rID,true);
			}
			else {
				// remove returns the stored flag, which is then put back inverted.
				boolean swapStatus = DeviceConnection.dummyRuleSwap.remove(rID);
				if(swapStatus) {
					inputFile = inputFile + ".1";
					DeviceConnection.dummyRuleSwap.put(rID, false);
				}
				else {
					DeviceConnection.dummyRuleSwap.put(rID, true);
				}
			}

			BufferedReader br = new BufferedReader(new FileReader(inputFile));
			StringBuilder sb = new StringBuilder();
			try {
				String line = br.readLine();
				// Every line is joined again with the platform separator, so the result ends with
				// one even when the file does not.
				String lineSeparator = System.getProperty("line.separator");
				while (line != null) {
					sb.append(line);
					sb.append(lineSeparator);
					line = br.readLine();
				}
			} 
			finally {
				br.close();
			}

			configData = sb.toString();

		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return configData;
	}

	/**
	 * Returns the raw reply only when it parses as XML and contains at least one element named
	 * nodeName; otherwise, including on a parse error, it returns null.
	 */
	public static String getAPIData(String apiURL, String nodeName) {
		String data = null;
		try{
			StringUtils strUtils = new StringUtils();
			String dataValue = DownloadManager.getInstance().getURLData(apiURL,(Properties)null,null,false,false);
			if(dataValue==null){
				return data;
			}
			DocumentBuilder dBuilder = XmlUtil.getSafeDocumentBuilder();		
			InputSource inputSource = new InputSource(new StringReader(dataValue));
			Document doc = dBuilder.parse(inputSource);
			doc.getDocumentElement().normalize();

			NodeList nList = doc.getElementsByTagName(nodeName);
			// An empty NodeList means the entity is absent from the reply.
			if(nList.getLength()<=0){
				return data;
			}			
			data = dataValue;
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return data;

	}

	/**
	 * Fetches the security policies and writes each as one line "n,Source=… Destination=…
	 * Service=… Action=… ", numbered from 1 and joined by newlines; the result is null when there
	 * are no policies or on any error.
	 */
	public static String getSophosXGRuleData(Long rID) {

		String data = null;
		try{
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String webServerPath = null;
			String userName = null;
			String password = null;
			boolean  isEncryptedCase = false;

			webServerPath = apiProps.getProperty("webServerPath");
			userName = apiProps.getProperty("userName");
			if(apiProps.containsKey("encryptedPassword")){
				password = apiProps.getProperty("encryptedPassword");
				isEncryptedCase = true;
			}
			else{
				password = apiProps.getProperty("password");				
			}
			StringBuilder webServerPathBuilder = new StringBuilder(webServerPath);
			webServerPathBuilder.append("/webconsole/APIController?reqxml=<Request><Login>");
			webServerPathBuilder.append("<Username>").append(userName).append("</Username>");
			if(isEncryptedCase){
				webServerPathBuilder.append("<Password passwordform=\"encrypt\">");
			}else{
				webServerPathBuilder.append("<Password>");
			}
			webServerPathBuilder.append(isEncryptedCase ? password : encodePassword(password)).append("</Password>");
			webServerPathBuilder.append("</Login><Get><SecurityPolicy></SecurityPolicy></Get></Request>");			
			String dataValue = DownloadManager.getInstance().getURLData(webServerPathBuilder.toString(),(Properties)null,null,false,false);
			if(dataValue == null){
				return data;
			}
			DocumentBuilder dBuilder = XmlUtil.getSafeDocumentBuilder();		

			InputSource inputSource = new InputSource(new StringReader(dataValue));
			Document doc = dBuilder.parse(inputSource);
			doc.getDocumentElement().normalize();

			NodeList nList = doc.getElementsByTagName("SecurityPolicy");
			// Renaming the reply root to XGRuleData gives the same shape that the dummy file has,
			// and the renamed text is parsed a second time for the loop below.
			if(nList.getLength()>0){
				dataValue = dataValue.replaceAll("<Response ", "<XGRuleData ");
				dataValue = dataValue.replaceAll("</Response>", "</XGRuleData>");
			}

			inputSource = new InputSource(new StringReader(dataValue));
			Document document = dBuilder.parse(inputSource);
			nList = document.getElementsByTagName("XGRuleData");

			Integer ruleNum = 1;
			StringBuilder ruleBuilder = null;
			for (int temp = 0; temp < nList.getLength(); temp++) {
				Node node = nList.item(temp);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element eElement = (Element) node;
					NodeList ruleNode = eElement.getElementsByTagName("SecurityPolicy");
					for(int l=0;l<ruleNode.getLength();l++){
						Node childNode = ruleNode.item(l);
						if (childNode.getNodeType() == Node.ELEMENT_NODE) {
							Element childElement = (Element) childNode;
							String ruleName = childElement.getElementsByTagName("Name").item(0).getTextContent();
							String action = null;
							if(childElement.getElementsByTagName("Action").item(0)!=null){
								action = childElement.getElementsByTagName("Action").item(0).getTextContent();
							}
							// Only Accept, in any case, maps to permit, and every other value,
							// including a missing Action, becomes deny.
							if("Accept".equalsIgnoreCase(action)){
								action = "permit";
							}else{
								action = "deny";
							}
							StringBuilder service = null;
							// Service names under the first Services element are joined by commas,
							// so HTTP and HTTPS give "HTTP,HTTPS", and no Service children give
							// Any; sources and destinations are built the same way from Network
							// children.
							NodeList serviceList = childElement.getElementsByTagName("Services");
							Node serviceNode = serviceList.item(0);
							if (serviceNode != null && serviceNode.getNodeType() == Node.ELEMENT_NODE){
								Element serviceElement = (Element)serviceNode;
								NodeList serviceNodeList = serviceElement.getElementsByTagName("Service");
								for(int m=0;m<serviceNodeList.getLength();m++){
									String zoneName = serviceNodeList.item(m).getTextContent();;
									if(service==null){
										service = new StringBuilder().append(zoneName);
									}else{
										service.append(",").append(zoneName);
									}
								}
							}
							if(service==null){
								service = new StringBuilder().append("Any");
							}

							StringBuilder src =null;
							NodeList srcList = childElement.getElementsByTagName("SourceNetworks");
							Node srcNode = srcList.item(0);
							if (srcNode != null && srcNode.getNodeType() == Node.ELEMENT_NODE){
								Element srcElement = (Element)srcNode;
								NodeList srcNodeList = srcElement.getElementsByTagName("Network");
								for(int m=0;m<srcNodeList.getLength();m++){
									String zoneName = srcNodeList.item(m).getTextContent();;
									if(src==null){
										src = new StringBuilder().append(zoneName);
									}else{
										src.append(",").append(zoneName);
									}
								}
							}
							if(src==null){
								src = new StringBuilder().append("Any");
							}
							StringBuilder dst = null;
							// The destination list is read like the source list and has its own
							// Any default.
							NodeList dstList = childElement.getElementsByTagName("DestinationNetworks");
							Node dstNode = dstList.item(0);
							if (dstNode != null && dstNode.getNodeType() == Node.ELEMENT_NODE){
								Element dstElement = (Element) dstNode; 
								NodeList dstNodeList = dstElement.getElementsByTagName("Network");
								for(int m=0;m<dstNodeList.getLength();m++){
									String zoneName = dstNodeList.item(m).getTextContent();;
									if(dst==null){
										dst = new StringBuilder().append(zoneName);
									}else{
										dst.append(",").append(zoneName);
									}
								}
							}
							if(dst==null){
								dst = new StringBuilder().append("Any");
							}
							// A newline goes before every line except the first, so the output has
							// no trailing newline.
							if(ruleBuilder==null){
								ruleBuilder = new StringBuilder();
							}
							else{
								ruleBuilder.append("\n");
							}
							// For example, policy 1 with source LAN, no destinations and service
							// HTTP accepted gives "1,Source=LAN Destination=Any Service=HTTP
							// Action=permit ", with a trailing space after every field.
							ruleBuilder.append(ruleNum).append(",").append("Source=").append(src.toString()).append(" ");
							ruleBuilder.append("Destination=").append(dst.toString()).append(" ");
							ruleBuilder.append("Service=").append(service.toString()).append(" ");
							ruleBuilder.append("Action=").append(action).append(" ");
							ruleNum++;
						}
					}
				}
			}
			if(ruleBuilder!=null){
				data = ruleBuilder.toString();
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return data;
	} // getSophosXGRuleData ends here


	/**
	 * Reads Rules_<rID>.txt from the Nipper folder; the file must already have an XGRuleData root,
	 * and its policies are formatted exactly as getSophosXGRuleData formats them.
	 */
	public static String getSophosXGRuleData_dummy(Long rID) {

		String data = null;
		try{
			String inputFile = System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"Rules_" + rID + ".txt";
			BufferedReader br = new BufferedReader(new FileReader(inputFile));

			StringBuilder sb = new StringBuilder();
			try {
				String line = br.readLine();

				String lineSeparator = System.getProperty("line.separator");	        

				while (line != null) {
					sb.append(line);
					sb.append(lineSeparator);
					line = br.readLine();
				}
			} 
			finally {
				br.close();
			}


			InputSource inputSource = new InputSource(new StringReader(sb.toString()));
			DocumentBuilder dBuilder = XmlUtil.getSafeDocumentBuilder();
			// No root rename happens here, and the file is parsed once with no alternation between
			// files.
			Document document = dBuilder.parse(inputSource);
			NodeList nList = document.getElementsByTagName("XGRuleData");

			Integer ruleNum = 1;
			StringBuilder ruleBuilder = null;
			for (int temp = 0; temp < nList.getLength(); temp++) {
				Node node = nList.item(temp);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element eElement = (Element) node;
					NodeList ruleNode = eElement.getElementsByTagName("SecurityPolicy");
					for(int l=0;l<ruleNode.getLength();l++){
						Node childNode = ruleNode.item(l);
						if (childNode.getNodeType() == Node.ELEMENT_NODE) {
							Element childElement = (Element) childNode;
							String ruleName = childElement.getElementsByTagName("Name").item(0).getTextContent();
							String action = null;
							if(childElement.getElementsByTagName("Action").item(0)!=null){
								action = childElement.getElementsByTagName("Action").item(0).getTextContent();
							}
							if("Accept".equalsIgnoreCase(action)){
								action = "permit";
							}else{
								action = "deny";
							}
							StringBuilder service = null;
							NodeList serviceList = childElement.getElementsByTagName("Services");
							Node serviceNode = serviceList.item(0);
							if (serviceNode != null && serviceNode.getNodeType() == Node.ELEMENT_NODE){
								Element serviceElement = (Element)serviceNode;
								NodeList serviceNodeList = serviceElement.getElementsByTagName("Service");
								for(int m=0;m<serviceNodeList.getLength();m++){
									String zoneName = serviceNodeList.item(m).getTextContent();;
									if(service==null){
										service = new StringBuilder().append(zoneName);
									}else{
										service.append(",").append(zoneName);
									}
								}
							}
							if(service==null){
								service = new StringBuilder().append("Any");
							}

							StringBuilder src =null;
							NodeList srcList = childElement.getElementsByTagName("SourceNetworks");
							Node srcNode = srcList.item(0);
							if (srcNode != null && srcNode.getNodeType() == Node.ELEMENT_NODE){
								Element srcElement = (Element)srcNode;
								NodeList srcNodeList = srcElement.getElementsByTagName("Network");
								for(int m=0;m<srcNodeList.getLength();m++){
									String zoneName = srcNodeList.item(m).getTextContent();;
									if(src==null){
										src = new StringBuilder().append(zoneName);
									}else{
										src.append(",").append(zoneName);
									}
								}
							}
							if(src==null){
								src = new StringBuilder().append("Any");
							}
							StringBuilder dst = null;
							NodeList dstList = childElement.getElementsByTagName("DestinationNetworks");
							Node dstNode = dstList.item(0);
							if (dstNode != null && dstNode.getNodeType() == Node.ELEMENT_NODE){
								Element dstElement = (Element) dstNode; 
								NodeList dstNodeList = dstElement.getElementsByTagName("Network");
								for(int m=0;m<dstNodeList.getLength();m++){
									String zoneName = dstNodeList.item(m).getTextContent();;
									if(dst==null){
										dst = new StringBuilder().append(zoneName);
									}else{
										dst.append(",").append(zoneName);
									}
								}
							}
							if(dst==null){
								dst = new StringBuilder().append("Any");
							}
							if(ruleBuilder==null){
								ruleBuilder = new StringBuilder();
							}
							else{
								ruleBuilder.append("\n");
							}
							ruleBuilder.append(ruleNum).append(",").append("Source=").append(src.toString()).append(" ");
							ruleBuilder.append("Destination=").append(dst.toString()).append(" ");
							ruleBuilder.append("Service=").append(service.toString()).append(" ");
							ruleBuilder.append("Action=").append(action).append(" ");
							ruleNum++;
						}
					}
				}
			}
			if(ruleBuilder!=null){
				data = ruleBuilder.toString();
			}
		}		
		catch(Exception ex){
			ex.printStackTrace();
		}
		return data;
	}

    /**
     * This fills the login block and the webServerPath placeholders into a command template and
     * sends it, optionally running a show command first and storing its raw reply. It returns
     * command, status and remarks, with the password masked in the command.
     */
    public static JSONObject executeAdministrationAPICall(final Properties apiProps, final Long rId, final JSONObject dataObj, final JSONObject showCmdObj)
    {
        JSONObject resultObj = new JSONObject();
        try {
            // Defaults reported when the call cannot be completed; replaced below on a reply.
            resultObj.put("status", false);
            resultObj.put("remarks", (Object) "Unable to execute the command.");
            // url and data are required, because getString throws when either is missing and the
            // default failure result is then returned.
            String data = dataObj.getString("data");
            String url = dataObj.getString("url");
            String webServerPath = apiProps.getProperty("webServerPath");
            String userName = apiProps.getProperty("userName");
            // The login name is used only when userName is absent.
            if (userName == null && apiProps.containsKey("loginName")) {
                userName = apiProps.getProperty("loginName");
            }
            String password = null;
            boolean isEncryptedCase = false;
            if (apiProps.containsKey("encryptedPassword")) {
                password = apiProps.getProperty("encryptedPassword");
                isEncryptedCase = true;
            }
            else {
                password = apiProps.getProperty("password");
                // The plain password is escaped and URL-encoded, and this encoded text is also
                // what gets masked in the reported command.
                password = encodePassword(password);
            }
            // This builds only the Login element. The template supplies the surrounding Request
            // and the action, through the <@loginString@> placeholder.
            StringBuilder webServerPathBuilder = new StringBuilder("<Login>");
            webServerPathBuilder.append("<Username>").append(userName).append("</Username>");
            if (isEncryptedCase) {
                webServerPathBuilder.append("<Password passwordform=\"encrypt\">");
            }
            else {
                webServerPathBuilder.append("<Password>");
            }
            webServerPathBuilder.append(password).append("</Password>");
            webServerPathBuilder.append("</Login>");
            if (showCmdObj != null) {
                String showUrl = showCmdObj.getString("url");
                showUrl = showUrl.replaceAll("<@webServerPath@>", webServerPath);
                String showData = showCmdObj.getString("data");
                showData = showData.replaceAll("<@loginString@>", webServerPathBuilder.toString());
                // A literal '#' would end the query at a URL fragment, so it is sent as %23.
                showData = showData.replaceAll("#", "%23");
                // The show reply is stored raw under rawData before the main command is sent; a
                // null reply leaves no rawData key, since put with null removes it.
                final String dataValue = DownloadManager.getInstance().getURLData(showUrl + showData, (Properties) null, null, false, false);
                resultObj.put("rawData", (Object) dataValue);
            }
            url = url.replaceAll("<@webServerPath@>", webServerPath);
            data = data.replaceAll("<@loginString@>", webServerPathBuilder.toString());
            // The same '#' escaping is applied to the main command so the whole request reaches
            // the device.
            data = data.replaceAll("#", "%23");
            final String dataValue = DownloadManager.getInstance().getURLData(url + data, (Properties) null, null, false, false);
            if (dataValue != null) {
                StringBuilder result = null;
                try {
                    // The default "*" matches any child of Response when reading Status and
                    // InvalidParams.
                    String tagValue = "*";
                    // A tagValue narrows the lookup to one child of Response, so tagValue
                    // SecurityPolicy reads //Response/SecurityPolicy/Status.
                    if (dataObj.has("tagValue")) {
                        tagValue = dataObj.getString("tagValue");
                    }
                    final XPath xPath = XPathFactory.newInstance().newXPath();
                    final DocumentBuilder responseBuilder = XmlUtil.getSafeDocumentBuilder();
                    final Document responseDoc = responseBuilder.parse(new InputSource(new StringReader(dataValue)));
                    final Node rootNode = responseDoc.getDocumentElement();
                    // The first Status text becomes the result. Each InvalidParams entry is
                    // appended below it as a numbered line separated by <br>.
                    NodeList nodeList = (NodeList)xPath.compile("//Response/" + tagValue + "/Status/text()").evaluate(rootNode, XPathConstants.NODESET);
                    if (nodeList.getLength() > 0) {
                        result = new StringBuilder(nodeList.item(0).getNodeValue());
                    }
                    nodeList = (NodeList)xPath.compile("//Response/" + tagValue + "/InvalidParams/Params/text()").evaluate(rootNode, XPathConstants.NODESET);
                    if (nodeList.getLength() > 0) {
                        if (result == null) {
                            result = new StringBuilder();
                        }
                        // For example, Status "Operation failed" with params Name and Zone gives
                        // "Operation failed<br>InvalidParams:<br>1) Name<br>2) Zone".
                        result.append("<br>").append("InvalidParams").append(":");
                        for (int k = 0; k < nodeList.getLength(); ++k) {
                            final String invalidParams = nodeList.item(k).getNodeValue();
                            result.append("<br>").append(k + 1).append(") ").append(invalidParams);
                        }
                    }
                }
                catch (Exception exp) {
                    // A reply that is not XML is caught here so its raw text can still be judged
                    // below.
                    exp.printStackTrace();
                }
                String output = "";
                if (result == null) {
                    // When no Status could be read, the whole raw reply is used as the remarks.
                    result = new StringBuilder(dataValue);
                }
                output = result.toString();
                String apiPath = url + data;
                // replace works on literal text, so every occurrence of the password as it was
                // sent is masked.
                apiPath = apiPath.replace(password, "******");
                // Failure is decided by substring checks on the output. Matching is case-sensitive
                // except for the Error/error pair, and a leading space is required before "failed"
                // and "Failure".
                if (output.contains("Trying to update default entities which are not editable.") || output.contains("Error") || output.contains("error") || output.contains(" failed") || output.contains(" Failure") || output.contains("is Invalid")) {
                    resultObj.put("command", (Object) apiPath);
                    resultObj.put("status", false);
                    resultObj.put("remarks", (Object) result.toString());
                }
                else {
                    resultObj.put("command", (Object) apiPath);
                    resultObj.put("status", true);
                    resultObj.put("remarks", (Object) result.toString());
                }
            }
            else {
                String apiPath = url + data;
                // Even when the reply is empty, the password is masked in the command that is
                // reported.
                apiPath = apiPath.replace(password, "******");
                resultObj.put("command", (Object) apiPath);
                resultObj.put("status", false);
                resultObj.put("remarks", (Object) "Empty data returned.");
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObj;
    }

    /** The password as the XML API reads it from the URL: XML-escaped, then URL-encoded. */
    private static String encodePassword(String password) throws java.io.UnsupportedEncodingException {
        // The ampersand is escaped first so the entities added later are not escaped again: a<b&c
        // becomes a&lt;b&amp;c and then a%26lt%3Bb%26amp%3Bc.
        return URLEncoder.encode(password.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"), StandardCharsets.UTF_8.name());
    }
}
