/*
 * Talks to a Check Point management server to read access rules, gateway interfaces, unused
 * objects and the raw firewall configuration files, and to run one administration change, either
 * by HTTP calls to its web API or by mgmt commands over a CLI session. Every web API flow follows
 * the same order: look up stored credentials by resource ID, post them to login to get a session
 * ID, send that ID as the X-chkp-sid header on the following calls, then log out. Configuration
 * files are found on the gateway by run-script tasks, whose base64 output is polled through
 * show-task. They are then fetched whole or in line ranges and saved under the server
 * configuration directory. Located file paths are cached per device name in a static map that both
 * the web API and the CLI download flows use. Two instance methods turn rulebase JSON into one
 * text line per applicable rule, and the _dummy methods read the same kinds of data from local
 * files instead of the device.
 */
package com.adventnet.fa.server.rules;

import HTTPClient.Codecs;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLISession;
import com.adventnet.cli.MaxConnectionException;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only getCPRuleDetails and its helpers are instance methods, and they touch no fields, so a
 * caller can create an instance just for one call; everything else is static.
 */
public class CheckPointRuleMgmtUtil {

	private static final Logger LOGGER = Logger.getLogger(CheckPointRuleMgmtUtil.class.getName());
	/**
	 * Cache from device name to the Properties of located configuration files (list name to remote
	 * path), used by both download flows. Entries are added on a cache miss and nothing in this
	 * class removes them, so paths found once are reused for later downloads of the same device. A
	 * stored null value counts as a miss in getCpFilePathData.
	 */
	private static HashMap<String, Properties> cpFilePathMap = new HashMap<String, Properties>();
	/**
	 * The six configuration file names searched for on the gateway, in the order they are located
	 * and downloaded. Each name is also the file name used when the copy is saved locally, and the
	 * suffix of the <rID>_<name> input files read by the _dummy methods.
	 */
	private static List<String> cpConfigFilesList = Arrays.asList("objects.C","objects.C_41","objects_5_0.C","rules.C","rulebases.fws","rulebases_5_0.fws");
	/**
	 * Line threshold and chunk size for downloads: a file of at most this many lines is read with
	 * one cat task, a longer one with sed tasks of this many lines each.
	 */
	private static int fileLineRangeCount = 10000;
	/**
	 * Polling bound in minutes for the show-task loops, compared against waitTime*5/60 in integer
	 * arithmetic. With 2, the loop goes on after its 35th five-second pause (175/60 = 2) and stops
	 * after the 36th (180/60 = 3), about three minutes beyond the first 10-second pause.
	 */
	private static int maxWaitTime = 2; 

	/**
	 * Stand-alone driver that runs one web API session by hand: log in, fetch the Network access
	 * rulebase and the gateways-and-servers list, fetch the full configuration set, write each
	 * result as indented JSON to a local file, log out and end the JVM.
	 */
	public static void main(String args[]) throws Exception{

		String webServerPath = "https://203.0.113.10/web_api/";
		JSONObject postJsonData = new JSONObject();
		postJsonData.put("user", "admin");
		postJsonData.put("password","<password>");

		Properties headers = new Properties();
		headers.put("Content-Type","application/json");

		// Here the base path already ends with /web_api/, so the command name is appended
		// directly; the library methods that take a resource ID add that suffix themselves.
		String sessionID = getLoginSessionID(postJsonData, headers, webServerPath+"login"); 

		if(sessionID != null) {
			postJsonData = new JSONObject();
			postJsonData.put("name", "Network");
			postJsonData.put("details-level", "full");
			postJsonData.put("use-object-dictionary", "true");
			// Every call after login must carry the session ID in this header; the same headers
			// object is reused for all later calls in main.
			headers.put("X-chkp-sid", sessionID);
			// The rulebase reply is written only when non-null, and the gateways request below
			// reuses this same body, including its name and details-level fields.
			JSONObject ruleDetails = fetchCheckPointRuleDetails(postJsonData, headers, webServerPath+"show-access-rulebase");

			String jsonLocation = "D:\\Alex\\CheckpointSupport\\OpManager\\bin"+File.separator+"ruleData1.json";
			if(ruleDetails !=null) {

				WriteJsonData(ruleDetails, jsonLocation);	
			}

			//show-gateways-and-servers
			JSONObject interFaceDetails = fetchCheckPointRuleDetails(postJsonData, headers, webServerPath+"show-gateways-and-servers");

			if(interFaceDetails !=null) {
				String interFaceDetailsLocation = "D:\\Alex\\CheckpointSupport\\OpManager\\bin"+File.separator+"interFaceDetails.json";
				WriteJsonData(interFaceDetails, interFaceDetailsLocation);	

			}
			// getConfigurationFileData builds its own headers from the session ID and appends each
			// command name to the given path, so it needs the path that already has the /web_api/
			// suffix.
			JSONObject configDetails = getConfigurationFileData(sessionID,webServerPath);

			jsonLocation = "D:\\Alex\\CheckpointSupport\\OpManager\\bin"+File.separator+"configData1.json";
			if(configDetails !=null) {
				WriteJsonData(configDetails, jsonLocation);	
			}

			postJsonData = new JSONObject();
			// Logout takes an empty body and its reply is ignored.
			fetchCheckPointRuleDetails(postJsonData, headers, webServerPath+"logout");
		}
		System.exit(0);
	}

	/**
	 * Posts the credentials JSON to the login URL given as webServerPath and returns the sid field
	 * of the reply. Returns null when no reply text comes back, when the reply is not JSON, or
	 * when it has no sid (get throws and is caught). Callers treat null as a failed login and skip
	 * all session calls.
	 */
	public static String getLoginSessionID(JSONObject postJsonData,Properties headers,String webServerPath){
		String sessionId = null;
		try {
			String data = DownloadManager.getInstance().getURLData(webServerPath, postJsonData, headers);
			if(data != null) {
				JSONObject retrievedData = new JSONObject(data);
				sessionId = retrievedData.get("sid").toString();
			}

		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return sessionId;
	}

	/**
	 * Generic POST helper behind every web API command here, including logout, discard and
	 * publish. It sends the body and headers to the full command URL and parses the reply into a
	 * JSONObject. Any failure, or no reply text, yields null, so callers can't tell a transport
	 * error from an unparsable reply.
	 */
	public static JSONObject fetchCheckPointRuleDetails(JSONObject postJsonData,Properties headers,String webServerPath){
		JSONObject ruleObject = null;
		try {
			String data = DownloadManager.getInstance().getURLData(webServerPath, postJsonData, headers);
			if(data!=null) {
				ruleObject = new JSONObject(data);
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return ruleObject;
	}

	/** The rule comparison asks for the configuration fetch; this generation fetches one way. */
	public static String fetchCheckPointRuleDetails(Long rID, boolean isConfigFetch){
		return fetchCheckPointRuleDetails(rID);
	}

	/**
	 * Fetches the access rulebase of the layer named Network for one resource and returns it as
	 * JSON text, or null when credentials are missing, login fails or the fetch fails. Each call
	 * opens and closes its own session.
	 */
	public static String fetchCheckPointRuleDetails(Long rID){
		String configData = null;
		try {
			// getRuleMgmtApiDetails returns null when the resource has no stored row; the
			// getProperty call below then throws, and the outer catch turns that into a null
			// result.
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String webServerPath = apiProps.getProperty("webServerPath"); 
			String domain          = null;
			// A domain stored as "-" means no domain, so the login body then carries no domain
			// key.
			if(apiProps.containsKey("domain") && ! "-".equals(apiProps.getProperty("domain"))){
				domain  = apiProps.getProperty("domain");
			}
			String userName      = apiProps.getProperty("userName");
			String password      = apiProps.getProperty("password");

			JSONObject postJsonData = new JSONObject();
			postJsonData.put("user", userName);
			postJsonData.put("password", password);
			if(domain != null && !"-".equals(domain)) {
				postJsonData.put("domain", domain);
			}
			Properties headers = new Properties();
			headers.put("Content-Type","application/json");
			// The stored path holds only the server base; appending /web_api/ gives the prefix for
			// every command, so a stored base P posts login to P/web_api/login and logout to
			// P/web_api/logout.
			webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();
			String sessionID = getLoginSessionID(postJsonData, headers, webServerPath+"login"); 

			if(sessionID != null) {
				postJsonData = new JSONObject();
				// getCPRuleDetails resolves rule fields through the objects-dictionary array of
				// such a reply, so the dictionary option must stay in this body.
				postJsonData.put("name", "Network");
				postJsonData.put("details-level", "full");
				postJsonData.put("use-object-dictionary", "true");
				headers.put("X-chkp-sid", sessionID);
				JSONObject ruleDetails = fetchCheckPointRuleDetails(postJsonData, headers, webServerPath+"show-access-rulebase");

				if(ruleDetails !=null) {
					// toString(2) indents by two spaces. With no reply, the method still logs out
					// and returns null.
					configData = ruleDetails.toString(2);
				}
				postJsonData = new JSONObject();
				fetchCheckPointRuleDetails(postJsonData, headers, webServerPath+"logout");
			}

		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return configData;
	}

	/**
	 * Returns the raw JSON reply of show-unused-objects, requested in a session of its own, or
	 * null when credentials, login or the request fail.
	 */
	public static JSONObject getUnUsedObjects(Long rID){
		JSONObject unusedObjJson = null;
		try {
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String webServerPath = apiProps.getProperty("webServerPath"); 
			String domain          = null;
			if(apiProps.containsKey("domain") && ! "-".equals(apiProps.getProperty("domain"))){
				domain  = apiProps.getProperty("domain");
			}
			String userName      = apiProps.getProperty("userName");
			String password      = apiProps.getProperty("password");

			JSONObject postJsonData = new JSONObject();
			postJsonData.put("user", userName);
			postJsonData.put("password", password);
			if(domain != null && !"-".equals(domain)) {
				postJsonData.put("domain", domain);
			}
			Properties headers = new Properties();
			headers.put("Content-Type","application/json");
			webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();
			String sessionID = getLoginSessionID(postJsonData, headers, webServerPath+"login"); 

			if(sessionID != null) {
				postJsonData = new JSONObject();
				headers.put("X-chkp-sid", sessionID);
				// show-unused-objects is sent with an empty body, and its parsed reply is returned
				// as it is.
				unusedObjJson = fetchCheckPointRuleDetails(postJsonData, headers, webServerPath+"show-unused-objects");
				postJsonData = new JSONObject();
				fetchCheckPointRuleDetails(postJsonData, headers, webServerPath+"logout");
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return unusedObjJson;
	}

	/**
	 * Tries a login with the properties passed in directly (webServerPath, userName, password and
	 * optional domain) and returns true only when a session ID comes back. Any exception leaves
	 * the result false.
	 */
	public static boolean testConnection(Properties apiProps){

		boolean status = false;
		try {
			new CheckPointRuleMgmtUtil();
			String webServerPath = apiProps.getProperty("webServerPath"); 
			String domain          = null;
			if(apiProps.containsKey("domain") && ! "-".equals(apiProps.getProperty("domain"))){
				domain  = apiProps.getProperty("domain");
			}
			String userName      = apiProps.getProperty("userName");
			String password      = apiProps.getProperty("password");

			JSONObject postJsonData = new JSONObject();
			postJsonData.put("user", userName);
			postJsonData.put("password", password);
			if(domain != null && !"-".equals(domain)) {
				postJsonData.put("domain", domain);
			}
			Properties headers = new Properties();
			headers.put("Content-Type","application/json");
			webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();
			String sessionID = getLoginSessionID(postJsonData, headers, webServerPath+"login"); 

			// Only the login result decides the status; the logout that follows does not affect
			// it.
			if(sessionID != null) {
				status = true;
				postJsonData = new JSONObject();
				fetchCheckPointRuleDetails(postJsonData, headers, webServerPath+"logout");
			}
			else {
				status = false;
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}

		return status;
	}

	/**
	 * Builds, in a fixed order, one descriptor per web API read needed for a full configuration
	 * snapshot: 26 Properties objects. Each holds the command name (apiCall), the request body
	 * (postJsonData), the headers, and the key (data) under which getConfigurationFileData files
	 * the reply. Nothing is sent here; the list is only a plan.
	 */
	public static ArrayList getConfigurationFieldList(String sessionID){

		ArrayList configFieldList = new ArrayList();
		try {
			JSONObject postJsonData = new JSONObject();
			Properties headers = new Properties();
			headers.put("Content-Type","application/json");
			// A single headers object carrying the session ID is shared by all descriptors, so a
			// change to it affects every request in the list.
			headers.put("X-chkp-sid", sessionID);

			Properties InterFaceProps = new Properties();
			postJsonData = new JSONObject();
			InterFaceProps.put("apiCall", "show-gateways-and-servers");
			// Properties is a Hashtable, so non-String values such as this JSONObject can be
			// stored with put. They must be read back with get, because getProperty returns null
			// for non-String values.
			InterFaceProps.put("postJsonData", postJsonData);
			InterFaceProps.put("headers", headers);
			InterFaceProps.put("data", "InterfaceDetails");
			configFieldList.add(InterFaceProps);

			Properties policyProps = new Properties();
			postJsonData = new JSONObject();
			postJsonData.put("details-level", "full");
			policyProps.put("apiCall", "show-packages");
			policyProps.put("postJsonData", postJsonData);
			policyProps.put("headers", headers);
			policyProps.put("data", "PolicyPackages");
			configFieldList.add(policyProps);


			Properties ruleProps = new Properties();
			postJsonData = new JSONObject();
			postJsonData.put("name", "Network");
			postJsonData.put("details-level", "full");
			postJsonData.put("use-object-dictionary", "true");
			ruleProps.put("apiCall", "show-access-rulebase");
			ruleProps.put("postJsonData", postJsonData);
			ruleProps.put("headers", headers);
			ruleProps.put("data", "RuleDetails");
			configFieldList.add(ruleProps);

			Properties natProps = new Properties();
			postJsonData = new JSONObject();
			postJsonData.put("details-level", "full");
			postJsonData.put("use-object-dictionary", "true");
			natProps.put("apiCall", "show-nat-rulebase");
			natProps.put("postJsonData", postJsonData);
			natProps.put("headers", headers);
			natProps.put("data", "NATDetails");
			configFieldList.add(natProps);

			Properties tcpSrvProps = new Properties();
			postJsonData = new JSONObject();
			postJsonData.put("details-level", "full");
			tcpSrvProps.put("apiCall", "show-services-tcp");
			tcpSrvProps.put("postJsonData", postJsonData);
			tcpSrvProps.put("headers", headers);
			tcpSrvProps.put("data", "TCPServices");
			configFieldList.add(tcpSrvProps);

			// The UDP and ICMP descriptors reuse the body created for TCP, so all three send
			// details-level full. Any later change to that object would reach all three.
			Properties udpSrvProps = new Properties();
			udpSrvProps.put("apiCall", "show-services-udp");
			udpSrvProps.put("postJsonData", postJsonData);
			udpSrvProps.put("headers", headers);
			udpSrvProps.put("data", "UDPServices");
			configFieldList.add(udpSrvProps);

			Properties icmpSrvProps = new Properties();
			icmpSrvProps.put("apiCall", "show-services-icmp");
			icmpSrvProps.put("postJsonData", postJsonData);
			icmpSrvProps.put("headers", headers);
			icmpSrvProps.put("data", "ICMPServices");
			configFieldList.add(icmpSrvProps);

			Properties icmpSixSrvProps = new Properties();
			icmpSixSrvProps.put("apiCall", "show-services-icmp6");
			// show-services-icmp6 gets a fresh empty body, so it is sent without details-level.
			postJsonData = new JSONObject();
			icmpSixSrvProps.put("postJsonData", postJsonData);
			icmpSixSrvProps.put("headers", headers);
			icmpSixSrvProps.put("data", "ICMP6Services");
			configFieldList.add(icmpSixSrvProps);

			Properties sctpSrvProps = new Properties();
			postJsonData = new JSONObject();
			postJsonData.put("details-level", "full");
			sctpSrvProps.put("apiCall", "show-services-sctp");
			sctpSrvProps.put("postJsonData", postJsonData);
			sctpSrvProps.put("headers", headers);
			sctpSrvProps.put("data", "SCTPServices");
			configFieldList.add(sctpSrvProps);

			Properties otherSrvProps = new Properties();
			otherSrvProps.put("apiCall","show-services-other");
			// The other-services read reuses the SCTP body with details-level full.
			otherSrvProps.put("postJsonData", postJsonData);
			otherSrvProps.put("headers", headers);
			otherSrvProps.put("data", "OtherServices");
			configFieldList.add(otherSrvProps);

			Properties srvGrpProps = new Properties();
			postJsonData = new JSONObject();
			postJsonData.put("details-level", "full");
			srvGrpProps.put("apiCall", "show-service-groups");
			srvGrpProps.put("postJsonData", postJsonData);
			srvGrpProps.put("headers", headers);
			srvGrpProps.put("data", "ServiceGroups");
			configFieldList.add(srvGrpProps);

			Properties hostObjProps = new Properties();
			postJsonData = new JSONObject();
			postJsonData.put("details-level", "full");
			hostObjProps.put("apiCall", "show-hosts");
			hostObjProps.put("postJsonData", postJsonData);
			hostObjProps.put("headers", headers);
			hostObjProps.put("data", "HostObjects");
			configFieldList.add(hostObjProps);

			Properties networkObjProps = new Properties();
			networkObjProps.put("apiCall", "show-networks");
			// Networks, groups, address ranges, multicast ranges, groups with exclusion and simple
			// gateways all reuse the hosts body created above.
			networkObjProps.put("postJsonData", postJsonData);
			networkObjProps.put("headers", headers);
			networkObjProps.put("data", "NetworkObjects");
			configFieldList.add(networkObjProps);

			Properties grpObjProps = new Properties();
			grpObjProps.put("apiCall", "show-groups");
			grpObjProps.put("postJsonData", postJsonData);
			grpObjProps.put("headers", headers);
			grpObjProps.put("data", "GroupObjects");
			configFieldList.add(grpObjProps);

			Properties addRangeObjProps = new Properties();
			addRangeObjProps.put("apiCall", "show-address-ranges");
			addRangeObjProps.put("postJsonData", postJsonData);
			addRangeObjProps.put("headers", headers);
			addRangeObjProps.put("data", "AddressRangeObjects");
			configFieldList.add(addRangeObjProps);

			Properties multiAddRangeObjProps = new Properties();
			multiAddRangeObjProps.put("apiCall", "show-multicast-address-ranges");
			multiAddRangeObjProps.put("postJsonData", postJsonData);
			multiAddRangeObjProps.put("headers", headers);
			multiAddRangeObjProps.put("data", "MulticastAddressRangeObjects");
			configFieldList.add(multiAddRangeObjProps);

			Properties grpExclusionObjProps = new Properties();
			grpExclusionObjProps.put("apiCall", "show-groups-with-exclusion");
			grpExclusionObjProps.put("postJsonData", postJsonData);
			grpExclusionObjProps.put("headers", headers);
			grpExclusionObjProps.put("data", "GroupWithExclusionObjects");
			configFieldList.add(grpExclusionObjProps);

			Properties simpleGatewayObjProps = new Properties();
			simpleGatewayObjProps.put("apiCall", "show-simple-gateways");
			simpleGatewayObjProps.put("postJsonData", postJsonData);
			simpleGatewayObjProps.put("headers", headers);
			simpleGatewayObjProps.put("data", "SimpleGatewayObjects");
			configFieldList.add(simpleGatewayObjProps);

			Properties securityZoneObjProps = new Properties();
			securityZoneObjProps.put("apiCall", "show-security-zones");
			// Security zones get an empty body. The next body, with details-level full, is shared
			// by time objects, time groups and access roles.
			postJsonData = new JSONObject();
			securityZoneObjProps.put("postJsonData", postJsonData);
			securityZoneObjProps.put("headers", headers);
			securityZoneObjProps.put("data", "SecurityZoneObjects");
			configFieldList.add(securityZoneObjProps);

			Properties timeObjProps = new Properties();
			timeObjProps.put("apiCall", "show-times");
			postJsonData = new JSONObject();
			postJsonData.put("details-level", "full");
			timeObjProps.put("postJsonData", postJsonData);
			timeObjProps.put("headers", headers);
			timeObjProps.put("data", "TimeObjects");
			configFieldList.add(timeObjProps);

			Properties timeGrpObjProps = new Properties();
			timeGrpObjProps.put("apiCall", "show-time-groups");
			timeGrpObjProps.put("postJsonData", postJsonData);
			timeGrpObjProps.put("headers", headers);
			timeGrpObjProps.put("data", "TimeGroupObjects");
			configFieldList.add(timeGrpObjProps);

			Properties accessRoleObjProps = new Properties();
			accessRoleObjProps.put("apiCall", "show-access-roles");
			accessRoleObjProps.put("postJsonData", postJsonData);
			accessRoleObjProps.put("headers", headers);
			accessRoleObjProps.put("data", "AccessRoleObjects");
			configFieldList.add(accessRoleObjProps);

			Properties dynamicObjProps = new Properties();
			// Dynamic objects get an empty body.
			postJsonData = new JSONObject();
			dynamicObjProps.put("apiCall", "show-dynamic-objects");
			dynamicObjProps.put("postJsonData", postJsonData);
			dynamicObjProps.put("headers", headers);
			dynamicObjProps.put("data", "DynamicObjects");
			configFieldList.add(dynamicObjProps);

			Properties truestedCliObjProps = new Properties();
			postJsonData = new JSONObject();
			postJsonData.put("details-level", "full");
			truestedCliObjProps.put("apiCall", "show-trusted-clients");
			truestedCliObjProps.put("postJsonData", postJsonData);
			truestedCliObjProps.put("headers", headers);
			truestedCliObjProps.put("data", "TrustedClientObjects");
			configFieldList.add(truestedCliObjProps);

			Properties dnsDomainObjProps = new Properties();
			dnsDomainObjProps.put("apiCall", "show-dns-domains");
			// DNS domains reuse the trusted-clients body with details-level full.
			dnsDomainObjProps.put("postJsonData", postJsonData);
			dnsDomainObjProps.put("headers", headers);
			dnsDomainObjProps.put("data", "DNSDomainObjects");
			configFieldList.add(dnsDomainObjProps);


			Properties opsecAppObjProps = new Properties();
			// OPSEC applications get an empty body.
			postJsonData = new JSONObject();
			opsecAppObjProps.put("apiCall", "show-opsec-applications");
			opsecAppObjProps.put("postJsonData", postJsonData);
			opsecAppObjProps.put("headers", headers);
			opsecAppObjProps.put("data", "OPSECApplicationObjects");
			configFieldList.add(opsecAppObjProps);

		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return configFieldList;
	}

	/**
	 * Runs every descriptor from getConfigurationFieldList in order and collects the replies into
	 * one JSON object keyed by each descriptor's data name; for example, the show-hosts reply
	 * lands under HostObjects. webServerPath must already end with /web_api/. A null reply leaves
	 * its key out. An exception, such as a reply that is not JSON, ends the loop and returns the
	 * keys gathered so far.
	 */
	public static JSONObject getConfigurationFileData(String sessionID,String webServerPath){

		JSONObject configObject = new JSONObject();
		try {
			ArrayList configFieldList = getConfigurationFieldList(sessionID);

			for(int i=0;i<configFieldList.size();i++) {

				Properties  props = (Properties)configFieldList.get(i);
				String apiCall = (String)props.get("apiCall");
				JSONObject postJsonData = (JSONObject)props.get("postJsonData");
				Properties headers = (Properties)props.get("headers");
				String data = (String)props.get("data");
				String receivedData = DownloadManager.getInstance().getURLData(webServerPath+apiCall, postJsonData, headers);

				if(receivedData !=null) {
					JSONObject ruleObject = new JSONObject(receivedData);
					configObject.put(data, ruleObject);
				}
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}

		return configObject;
	}

	/**
	 * Writes the object as JSON indented by two spaces to filePath, replacing any existing file.
	 * Returns false when serializing, opening, writing or closing fails. FileWriter creates no
	 * parent folders, so a missing folder makes the write fail.
	 */
	public static boolean WriteJsonData(JSONObject jsonObj, String filePath) {

		boolean status = true;
		FileWriter fw = null;
		try {
			String jsonStr = jsonObj.toString(2); 
			File file = new File(filePath);
			fw = new FileWriter(file);
			fw.write(jsonStr);

		} catch (Exception ex) {
			status = false;
			ex.printStackTrace(); 
		} finally {
			try {
				if (fw != null) {
					fw.close();
				}
			} catch (Exception ex) {
				status = false;
				ex.printStackTrace();
			}
		}
		return status;

	}


	/**
	 * Reads the FWDeviceRestAPIDetails row whose RID matches and copies its columns into
	 * Properties under the keys the callers use: webServerPath, domain, userName, password,
	 * keyname and value. A null column leaves its key absent rather than set to an empty string.
	 */
	public static Properties getRuleMgmtApiDetails(Long resourceId){
		try{
			Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"),resourceId,QueryConstants.EQUAL);
			DataObject dObj = DataAccess.get("FWDeviceRestAPIDetails", crit);
			// No matching row, or any exception below, gives callers null instead of Properties.
			if(dObj.isEmpty()){
				return null;
			}
			Row row = dObj.getRow("FWDeviceRestAPIDetails");
			String webServerPath = (String)row.get("WEB_SERVER_PATH");
			String domain = (String)row.get("DOMAIN_NAME");
			String userName = (String)row.get("USERNAME");
			String password = (String)row.get("PASSWORD");
			String keyname  = (String)row.get("KEYNAME");
			String value = (String)row.get("VALUE");
			Properties props = new Properties();
			if(webServerPath != null){
				props.setProperty("webServerPath", webServerPath);
			}
			if(domain != null){
				props.setProperty("domain", domain);
			}
			if(userName != null){
				props.setProperty("userName", userName);
			}
			if(password != null){
				props.setProperty("password", password);
			}
			if(keyname != null){
				props.setProperty("keyname", keyname);
			}
			if(value != null){
				props.setProperty("value", value);
			}
			return props;

		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Deletes the FWDeviceRestAPIDetails rows for the resource; the lookup first skips the delete
	 * call when no row exists. Failures are only printed.
	 */
	public static void deleteRuleMgmtApiDetails(Long resourceId){
		try{
			Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"),resourceId,QueryConstants.EQUAL);
			DataObject dObj = DataAccess.get("FWDeviceRestAPIDetails", crit);
			if(!dObj.isEmpty()){
				// The same criteria used for the lookup select the rows to delete.
				DataAccess.delete(crit);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Turns a show-access-rulebase reply into text with one line per applicable access rule, using
	 * the reply's own objects-dictionary to turn uids into names. The top-level rulebase array may
	 * hold rules directly, or sections that hold rules under a nested rulebase; both are handled,
	 * one level deep. Returns null when no rule yields a line or when the reply has no rulebase
	 * array.
	 */
	public String getCPRuleDetails(JSONObject jsonData,String resourceName) {

		String ruleStr = null;
		try {
			// The uid map comes from this same reply, so names resolve only against objects that
			// the reply lists.
			HashMap uidMap = getObjectDictionaryValues(jsonData);
			JSONArray dataArray = jsonData.getJSONArray("rulebase");

			StringBuilder ruleBuilder = null;
			for(int i=0;i<dataArray.length();i++) {
				JSONObject dataJson = (JSONObject)dataArray.get(i);
				// An entry with no nested rulebase is treated as a rule itself; getRuleString
				// ignores it unless its type is access-rule.
				if(dataJson.isNull("rulebase")) {
					StringBuilder ruleBuild = getRuleString(dataJson, uidMap, resourceName);
					if(ruleBuild != null) {
						if(ruleBuilder == null) {
							ruleBuilder = new StringBuilder();
						}//No I18N
						ruleBuilder.append(ruleBuild);
					}
					continue;

				}
				JSONArray ruleArray = dataJson.getJSONArray("rulebase");
				for(int k=0;k<ruleArray.length();k++) {
					JSONObject ruleJson =  (JSONObject)ruleArray.get(k);
					StringBuilder ruleBuild = getRuleString(ruleJson, uidMap, resourceName);
					if(ruleBuild != null) {
						if(ruleBuilder == null) {
							ruleBuilder = new StringBuilder();
						}//No I18N
						ruleBuilder.append(ruleBuild);
					}
				}

			}
			if(ruleBuilder != null) {
				ruleStr =  ruleBuilder.toString();
			}
		}catch(Exception ex) {

			ex.printStackTrace();
		}	

		return ruleStr;
	}

	/**
	 * Builds the text line for one rule, or returns null when the rule doesn't apply. A rule
	 * counts only if its type is access-rule, it has a name field, at least one install-on uid
	 * resolves to Policy Targets or to resourceName (case ignored), and its action uid resolves.
	 * Source, destination and service uids are resolved to names and joined with commas; uids
	 * missing from the map are skipped.
	 */
	private StringBuilder getRuleString(JSONObject dataJson,HashMap uidMap,String resourceName) {

		StringBuilder ruleBuilder = null;
		try {
			String type = dataJson.getString("type");
			// Rules whose name field is absent or JSON null are skipped here, before any other
			// check.
			if("access-rule".equals(type) && !dataJson.isNull("name")) {
				String actionUid = dataJson.getString("action");
				JSONArray installOnAry = dataJson.getJSONArray("install-on");
				boolean isApplicableRule = false;
				// Every install-on entry is checked; one match is enough, and the flag is never
				// reset to false.
				for(int l=0;l<installOnAry.length();l++) {
					String uidData = installOnAry.get(l).toString();					
					if(uidMap.containsKey(uidData)) {
						Properties props = (Properties)uidMap.get(uidData);
						String installedTarget = props.getProperty("name");
						if(installedTarget.equalsIgnoreCase("Policy Targets") || installedTarget.equalsIgnoreCase(resourceName)){
							isApplicableRule = true;
						}	
					}
				}
				// An action uid missing from the map drops the rule, just as a rule with no
				// matching install-on target is dropped.
				if(uidMap.containsKey(actionUid) && isApplicableRule) {
					Properties props = (Properties)uidMap.get(actionUid);
					String action = props.getProperty("name");
					// Only the names Drop and Accept are translated, to deny and permit; any other
					// action name is written as it stands.
					if("Drop".equals(action)){
						action = "deny";
					}
					else if("Accept".equals(action)){
						action = "permit";
					}
					StringBuilder dstBuilder = null;
					JSONArray dstArray = dataJson.getJSONArray("destination");
					// Example: destination uids [u1, u2, u3], where u2 is absent from the map and
					// u1 and u3 name Web and DB, give Destination=Web,DB.
					for(int k=0;k<dstArray.length();k++) {
						String dstUidData = dstArray.get(k).toString();
						if(uidMap.containsKey(dstUidData)) {
							props = (Properties)uidMap.get(dstUidData);
							String dstname = props.getProperty("name");
							if(dstBuilder == null) {
								dstBuilder = new StringBuilder().append(dstname);
							}//No I18N
							else {
								dstBuilder.append(",").append(dstname);//No I18N
							}
						}
					}
					String ruleName = null;
					// An empty name falls back to the rule number, so a nameless rule number 7
					// gives a line that starts with "7,".
					if(!dataJson.isNull("name") && !(dataJson.getString("name").equals(""))){
						ruleName = dataJson.getString("name");
					}
					if(ruleName == null || ruleName.trim().equals("")){
						ruleName = dataJson.get("rule-number").toString();
					}
					String ruleNum = dataJson.get("rule-number").toString();
					StringBuilder serviceBuilder = null;
					JSONArray serviceArray = dataJson.getJSONArray("service");
					for(int k=0;k<serviceArray.length();k++) {
						String serviceUidData = serviceArray.get(k).toString();
						if(uidMap.containsKey(serviceUidData)) {
							props = (Properties)uidMap.get(serviceUidData);
							String servicename = props.getProperty("name");
							if(serviceBuilder == null) {
								serviceBuilder = new StringBuilder().append(servicename);
							}
							else {
								serviceBuilder.append(",").append(servicename);
							}
						}
					}

					StringBuilder srcBuilder = null;
					JSONArray srcArray = dataJson.getJSONArray("source");
					for(int k=0;k<srcArray.length();k++) {
						String srcUidData = srcArray.get(k).toString();
						if(uidMap.containsKey(srcUidData)) {
							props = (Properties)uidMap.get(srcUidData);
							String srcname = props.getProperty("name");
							if(srcBuilder == null) {
								srcBuilder = new StringBuilder().append(srcname);
							}
							else {
								srcBuilder.append(",").append(srcname);
							}
						}
					}
					// The line reads name,Source=a,b Destination=c Service=d Action=permit, then a
					// space and a newline. Example: rule Allow-Web from Net-A to Web on https with
					// Accept gives "Allow-Web,Source=Net-A Destination=Web Service=https
					// Action=permit". If source, destination or service resolved no name at all,
					// its builder is still null, toString throws, and the catch returns null, so
					// that rule yields no line.
					ruleBuilder = new StringBuilder(); 	
					ruleBuilder.append(ruleName).append(",").append("Source=").append(srcBuilder.toString()).append(" ");//No I18N
					ruleBuilder.append("Destination=").append(dstBuilder.toString()).append(" ");//No I18N
					ruleBuilder.append("Service=").append(serviceBuilder.toString()).append(" ");//No I18N
					ruleBuilder.append("Action=").append(action).append(" ").append("\n");//No I18N
				}

			}
		}catch(Exception ex) {
			ex.printStackTrace();
			ruleBuilder = null;
		}	
		return ruleBuilder;
	}

	/**
	 * Maps each objects-dictionary entry's uid to Properties holding its comments, name and type.
	 * For a duplicate uid the first entry wins. If an entry lacks any of the four fields,
	 * getString throws and the map built up to that entry is returned; a reply without
	 * objects-dictionary gives an empty map.
	 */
	private HashMap getObjectDictionaryValues(JSONObject jsonData) {
		HashMap<String, Properties> dataMap = new HashMap<String, Properties>();
		try {
			JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
			for(int i=0;i<dataArray.length();i++) {
				JSONObject dataJson = (JSONObject)dataArray.get(i);
				String comments = dataJson.getString("comments");
				String name = dataJson.getString("name");
				String type = dataJson.getString("type");
				String uid = dataJson.getString("uid");
				Properties props = new Properties();
				props.setProperty("comments",comments);
				props.setProperty("name",name);
				props.setProperty("type",type);
				if(!dataMap.containsKey(uid)) {
					dataMap.put(uid, props);
				}
			}

		}catch(Exception ex) {
			ex.printStackTrace();	
		}

		return dataMap;

	}

	/**
	 * Downloads the configuration files of one gateway through the web API and saves them under
	 * server.dir/server/configData/<rID>/. File paths come from the per-device cache, or on a miss
	 * from a search run on the gateway in a session that is then reused for the downloads; on a
	 * cache hit a new session is opened. Returns true only when every located file was fetched and
	 * saved.
	 */
	public static boolean downloadCPConfigFiles(Long rID,String deviceName) {
		try{
			Properties cpConfigFilePathProps = getCpFilePathData(deviceName);
			String sessionID = null;
			String webServerPath = null;
			// Cache miss: log in, search the gateway for the six files and store the result under
			// the device name.
			if(cpConfigFilePathProps == null) {
				Properties apiProps = getRuleMgmtApiDetails(rID);
				webServerPath = apiProps.getProperty("webServerPath"); 
				String domain          = null;
				if(apiProps.containsKey("domain") && ! "-".equals(apiProps.getProperty("domain"))){
					domain  = apiProps.getProperty("domain");
				}
				String userName      = apiProps.getProperty("userName");
				String password      = apiProps.getProperty("password");
				JSONObject postJsonData = new JSONObject();
				postJsonData.put("user", userName);
				postJsonData.put("password", password);
				if(domain != null && !"-".equals(domain)) {
					postJsonData.put("domain", domain);
				}
				Properties headers = new Properties();
				headers.put("Content-Type","application/json");//No I18N
				webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();
				sessionID = getLoginSessionID(postJsonData, headers, webServerPath+"login");//No I18N
				if(sessionID != null) {
					cpConfigFilePathProps = getCpFilePathDetails(sessionID,webServerPath,deviceName);	
					// The stored value may be null when no file was found; getCpFilePathData then
					// reports a miss, so the next call searches again.
					cpFilePathMap.put(deviceName,cpConfigFilePathProps);
				}
				else {
					LOGGER.log(Level.INFO, "Session id creation is failed for RID ="+rID);
				}

			}
			else {
				LOGGER.log(Level.INFO, "Checkpoint config fie path details already available in memory for RID ="+rID+", Device name="+deviceName);
			}
			// No located paths, either from a failed login or from a search that found nothing,
			// means nothing to download.
			if(cpConfigFilePathProps == null) {
				return false;
			}
			// sessionID is still null here only on a cache hit, because a miss without a session
			// has already returned false above; the cached paths still need a session for the
			// downloads.
			if(sessionID == null){
				Properties apiProps = getRuleMgmtApiDetails(rID);
				webServerPath = apiProps.getProperty("webServerPath"); 
				String domain          = null;
				if(apiProps.containsKey("domain") && ! "-".equals(apiProps.getProperty("domain"))){
					domain  = apiProps.getProperty("domain");
				}
				String userName      = apiProps.getProperty("userName");
				String password      = apiProps.getProperty("password");
				JSONObject postJsonData = new JSONObject();
				postJsonData.put("user", userName);
				postJsonData.put("password", password);
				if(domain != null && !"-".equals(domain)) {
					postJsonData.put("domain", domain);
				}
				Properties headers = new Properties();
				headers.put("Content-Type","application/json");//No I18N
				webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();
				sessionID = getLoginSessionID(postJsonData, headers, webServerPath+"login");//No I18N
				if(sessionID == null){
					return false;	
				}				
			}			
			//Download configuration files
			for(int i=0;i<cpConfigFilesList.size();i++ ){
				// Files are handled in list order, and only those the search located; a name with
				// no path is skipped without counting as a failure.
				String fileName = cpConfigFilesList.get(i);
				if(cpConfigFilePathProps.containsKey(fileName)){
					String filePath = cpConfigFilePathProps.getProperty(fileName);
					StringBuilder fileData = downloadCPConfigFile(sessionID,webServerPath,deviceName,filePath);
					// One failed file aborts the remaining downloads, logs out and returns false.
					if(fileData == null){
						logoutCPSession(webServerPath,sessionID);
						return false;
					}
					//Save config file
					String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData"+File.separator+rID;
					// The copy is written as server.dir/server/configData/<rID>/<list name>, so
					// the local name is the list entry, not the remote file name. A save failure
					// is rethrown after logging out, and the outer catch then returns false.
					try {
						saveConfigForNipper(fileData.toString(),dirPath,fileName);
					} catch(RuntimeException saveEx) {
						logoutCPSession(webServerPath,sessionID);
						throw saveEx;
					}

				}
			}
			logoutCPSession(webServerPath,sessionID);
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;

	}  

	/**
	 * Fetches one remote file as text through run-script tasks on the gateway: first wc -l to
	 * count lines, then either one cat task or a series of sed range tasks. Each task's output
	 * comes back base64-encoded in its responseMessage and is decoded here. Returns null when the
	 * count is not a number or a task fails; an exception after some parts were read returns those
	 * parts.
	 */
	public static StringBuilder downloadCPConfigFile(String sessionID,String webServerPath,String deviceName,String filePath) {
		StringBuilder dataBuilder = null;
		try{

			StringUtils su = new StringUtils();

			Properties headers = new Properties();
			headers.put("Content-Type","application/json");//No I18N
			// run-script calls use these headers; the show-task calls build their own from
			// sessionID.
			headers.put("X-chkp-sid", sessionID);

			File myFile = new File(filePath); 

			//Execute wc -l to get the line count of the file
			JSONObject postJsonData = new JSONObject();
			// The script name shows only the file's last path element, while the script itself
			// gets the full path.
			postJsonData.put("script-name", "Find File Size - "+myFile.getName());
			// quoteShellArg single-quotes the path so spaces or quotes in it stay one argument to
			// wc.
			postJsonData.put("script", "wc -l "+quoteShellArg(filePath));
			postJsonData.put("targets", deviceName);
			// A null task id skips everything below, and the method returns null.
			String taskId = executeCPScript(webServerPath, headers , postJsonData);
			String encryptedValue = null;
			if(taskId != null) {
				encryptedValue = getTaskOutputValues(webServerPath,sessionID,taskId);
				if(encryptedValue != null) {

					// new String decodes the bytes with the platform default charset.
					String data = new String(Codecs.base64Decode(encryptedValue));
					String [] fileCountArray = data.split("\\r?\\n");
					String fileCountData = fileCountArray[0];//wc -l data
					// wc -l prints the count, a space and the path, as in "12345 /dir/rules.C", so
					// the text before the first space is the count, 12345.
					String countStr = StringUtils.substringBefore(fileCountData, " ").trim();//Splitting data based on space
					// Output that does not start with a number leaves dataBuilder null, and the
					// method returns null.
					if(NumberUtils.isNumber(countStr)) {
						int totalCount = Integer.parseInt(countStr);
						// A file of at most fileLineRangeCount lines is fetched with a single cat
						// task and returned without an extra newline; if that task fails, the
						// method falls through and returns null.
						if(totalCount <= fileLineRangeCount) {
							postJsonData = new JSONObject();
							postJsonData.put("script-name", "Get File - "+myFile.getName());
							postJsonData.put("script", "cat "+quoteShellArg(filePath));
							postJsonData.put("targets", deviceName);
							taskId = executeCPScript(webServerPath, headers , postJsonData);
							encryptedValue = null;
							if(taskId != null) {
								encryptedValue = getTaskOutputValues(webServerPath,sessionID,taskId);
								if(encryptedValue != null) {
									String dataValue = new String(Codecs.base64Decode(encryptedValue));
									if(dataBuilder == null) {
										dataBuilder = new StringBuilder();
									}
									dataBuilder.append(dataValue);  
									return dataBuilder;
								}
							}
						}
						else {
							//Large files are fetched in parts of fileLineRangeCount lines
							int startId = 1;
							int endId = fileLineRangeCount;
							int partNum = 1;
							while(totalCount > 0){
								postJsonData = new JSONObject();
								postJsonData.put("script-name", "Get File - "+myFile.getName()+" - part - "+partNum);
								// sed -n A,Bp prints only lines A to B, so each task returns one
								// slice of the file.
								postJsonData.put("script", "sed -n "+startId+","+endId+"p "+quoteShellArg(filePath));
								postJsonData.put("targets", deviceName);

								taskId = executeCPScript(webServerPath, headers , postJsonData);
								if(taskId == null) {
									return null;
								}
								encryptedValue = getTaskOutputValues(webServerPath,sessionID,taskId);
								// Any failed part aborts the whole file with null, dropping the
								// parts already read; a literal "null" string is treated as no
								// output.
								if(encryptedValue == null||"null".equals(encryptedValue)) {
									return null;
								}
								String dataValue = new String(Codecs.base64Decode(encryptedValue));
								if(dataBuilder == null) {
									dataBuilder = new StringBuilder();
								}
								// Each part gets a trailing newline, unlike the single cat case.
								dataBuilder.append(dataValue).append("\n");//No I18N
								totalCount = totalCount - fileLineRangeCount;
								startId = endId+1;
								// When less than a full chunk remains, the next range is shortened
								// to the lines left; for 20000 lines, part 2 leaves 0, diff is 0
								// and the loop ends.
								if(totalCount < fileLineRangeCount) {
									int diff = totalCount%fileLineRangeCount;
									endId = endId + diff;
								}
								else{
									endId = endId + fileLineRangeCount;
								}
								partNum = partNum + 1;
							}
						}
					}
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return dataBuilder;
		}
		return dataBuilder;
	}

	/**
	 * Wraps a value in single quotes for a POSIX shell and turns each embedded single quote into
	 * '\'' (close quote, escaped quote, reopen), so a'b becomes 'a'\''b'.
	 */
	private static String quoteShellArg(String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/**
	 * Posts logout with the session header; the reply is ignored, so a failed logout is silent.
	 */
	private static void logoutCPSession(String webServerPath,String sessionID) {
		Properties headers = new Properties();
		headers.put("Content-Type","application/json");
		headers.put("X-chkp-sid", sessionID);
		fetchCheckPointRuleDetails(new JSONObject(), headers, webServerPath+"logout");
	}

	/**
	 * Returns the cached file paths for the device, or null when the device is not cached or its
	 * cached value is null.
	 */
	public static Properties getCpFilePathData(String deviceName){
		Properties props = null;
		try{
			if(cpFilePathMap.containsKey(deviceName)) {
				props = cpFilePathMap.get(deviceName);
			}	
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return props;
	}



	/**
	 * Locates each of the six configuration files on the gateway by running one find-and-list
	 * script per name, and records the first listed path. Names that are not found, or whose task
	 * fails, are left out, and the result is null when none is found. Each name whose task starts
	 * costs at least the 10-second pause in getTaskOutputValues.
	 */
	public static Properties getCpFilePathDetails(String sessionID,String webServerPath,String deviceName) {
		Properties props = null;
		try{
			StringUtils su = new StringUtils();
			for(int i=0;i<cpConfigFilesList.size();i++){	
				String fileName = cpConfigFilesList.get(i);
				Properties headers = new Properties();
				headers.put("Content-Type","application/json");//No I18N
				headers.put("X-chkp-sid", sessionID);  
				JSONObject postJsonData = new JSONObject();
				//ls -lt to locate the file, most recently modified first
				postJsonData.put("script-name", "Find File - "+fileName);
				// ls -lt sorts the paths that find prints by modification time, newest first, so
				// line one describes the most recently changed copy. When find prints nothing, ls
				// lists the current directory instead, and its first line starts with total, which
				// the check below rejects.
				postJsonData.put("script", "ls -lt `find / -name "+fileName+"`");
				postJsonData.put("targets", deviceName);

				String taskId = executeCPScript(webServerPath, headers , postJsonData);
				String encryptedValue = null;
				if(taskId != null) {
					encryptedValue = getTaskOutputValues(webServerPath,sessionID,taskId);
					if(encryptedValue != null) {
						String data = new String(Codecs.base64Decode(encryptedValue));
						String [] fileCountArray = data.split("\\r?\\n");
						// Only the first output line is used; when several copies are found, the
						// older ones are ignored.
						String recentFileData = fileCountArray[0].trim();//recent modified rules file details
						if(!recentFileData.contains("total ")){
							// The last space-separated field of an ls -l line is the path, so a
							// listing line ending in /dir/objects.C yields /dir/objects.C.
							String filePath = StringUtils.substringAfterLast(recentFileData, " ").trim();
							if(filePath != null) {
								if(props == null) {
									props = new Properties();
								}
								props.setProperty(fileName,filePath);
							}	
						}
					}
				}
			}	
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return props;
	}

	/**
	 * Starts a script on the targets named in the body via run-script and returns the task-id of
	 * the first task in the reply. Returns null when there is no reply, the reply has no tasks, or
	 * anything throws.
	 */
	public static String executeCPScript(String webServerPath,Properties headers,JSONObject postJsonData){
		try{
			LOGGER.log(Level.INFO, "We are going to execute script with below details : "+postJsonData.toString());
			String data = DownloadManager.getInstance().getURLData(webServerPath+"run-script", postJsonData ,headers);//No I18N
			String taskId = null;
			if(data != null) {
				JSONObject jsonObject = new JSONObject(data);
				JSONArray taskArray = jsonObject.getJSONArray("tasks");//No I18N
				// Only the first element of tasks is read.
				JSONObject taskObject = taskArray.getJSONObject(0);
				taskId = taskObject.getString("task-id");//No I18N
				return taskId;
			}
			LOGGER.log(Level.INFO, "Task id creation is failed");
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return null;	
	}


	/**
	 * Waits for a run-script task and returns its output text. It queries show-task once, pauses
	 * 10 seconds, and while the status contains progress re-queries every 5 seconds within the
	 * maxWaitTime bound. Only the statuses succeeded, succeeded with warnings and partially
	 * succeeded (case ignored) return the first task-details entry's responseMessage. Any other
	 * final status, or a missing reply, gives null.
	 */
	public static String getTaskOutputValues(String webServerPath,String sessionID,String taskId) {
		try{
			Properties headers = new Properties();
			headers.put("Content-Type","application/json");//No I18N
			headers.put("X-chkp-sid", sessionID);
			JSONObject postJsonData = new JSONObject();
			postJsonData.put("task-id", taskId);
			postJsonData.put("details-level", "full");
			String data = DownloadManager.getInstance().getURLData(webServerPath+"show-task", postJsonData ,headers);//No I18N
			// Every call spends at least these 10 seconds, even for a task that has already
			// finished.
			TimeUnit.SECONDS.sleep(10);

			if(data == null){
				return null;
			}
			else{
				JSONObject jsonObject = new JSONObject(data);
				JSONArray taskArray = jsonObject.getJSONArray("tasks");//No I18N
				JSONObject taskObject = taskArray.getJSONObject(0);
				String taskStatus = taskObject.getString("status");//No I18N
				if(taskStatus.contains("progress")) {
					int waitTime = 0;
					// Each pass re-reads the status; a null reply ends polling with the last
					// status seen, and so does a status without progress.
					do{
						data = DownloadManager.getInstance().getURLData(webServerPath+"show-task", postJsonData ,headers);//No I18N
						if(data == null){
							break;
						}
						else{
							jsonObject = new JSONObject(data);
							taskArray = jsonObject.getJSONArray("tasks");//No I18N
							taskObject = taskArray.getJSONObject(0);
							taskStatus = taskObject.getString("status");//No I18N
							if(taskStatus.contains("progress") == false) {
								break;
							}
							else{
								TimeUnit.SECONDS.sleep(5);//For waiting some time in each loop until the task completion
								waitTime = waitTime+1; 
							}
						}
					}while(waitTime*5/60 <= maxWaitTime);
				}
				// A status that still contains progress after the time limit falls through to
				// return null.
				if("succeeded".equalsIgnoreCase(taskStatus) || "succeeded with warnings".equalsIgnoreCase(taskStatus) || "partially succeeded".equalsIgnoreCase(taskStatus)){
					JSONArray taskDetailsArray = taskObject.getJSONArray("task-details");//No I18N
					JSONObject taskDetailsObject = taskDetailsArray.getJSONObject(0);
					return taskDetailsObject.getString("responseMessage");//No I18N
				}
			}
		}catch(Exception ex){
			// The InterruptedException from a sleep clears the thread's interrupt flag; setting it
			// again lets callers up the stack still see the interrupt.
			if(ex instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			ex.printStackTrace();
		}
		return null;

	}


	/**
	 * Writes configData to dirPath/fileName, creating the folder and the file when missing and
	 * replacing any earlier content. Bytes use the platform default charset. Any failure is
	 * printed and rethrown as a RuntimeException, which downloadCPConfigFiles catches to log out
	 * before failing.
	 */
	private static void saveConfigForNipper(String configData,String dirPath,String fileName) {
		FileOutputStream fOut = null;
		try {
			String ruleFileName = fileName;

			File f = new File(dirPath, ruleFileName);
			if (!f.exists()) {
				File dir = new File(dirPath);
				dir.mkdirs();
				f.createNewFile();

			}
			// append false truncates an existing file, so a new download fully replaces the
			// previous copy.
			fOut = new FileOutputStream(f, false);

			fOut.write(configData.getBytes());

			if (fOut != null) {
				fOut.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		} finally {
			try {
				if (fOut != null) {
					fOut.close();
				}
			} catch (Exception exp) {
				fOut = null;
				exp.printStackTrace();
			}
		}
	}

	/**
	 * Returns the interfaces array of the simple gateway named resourceName, read through
	 * show-simple-gateway in a session of its own. Null means no credentials, no session or no
	 * reply.
	 */
	public static JSONArray getCPGatewayIfaceDetails(long rID,String resourceName) {
		JSONArray ifaceArray = null;
		try {
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String webServerPath = apiProps.getProperty("webServerPath"); 
			String domain          = null;
			if(apiProps.containsKey("domain") && ! "-".equals(apiProps.getProperty("domain"))){
				domain  = apiProps.getProperty("domain");
			}
			String userName      = apiProps.getProperty("userName");
			String password      = apiProps.getProperty("password");

			JSONObject postJsonData = new JSONObject();
			postJsonData.put("user", userName);
			postJsonData.put("password", password);
			if(domain != null && !"-".equals(domain)) {
				postJsonData.put("domain", domain);
			}
			Properties headers = new Properties();
			headers.put("Content-Type","application/json");
			webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();
			String sessionID = getLoginSessionID(postJsonData, headers, webServerPath+"login"); 

			if(sessionID != null) {
				postJsonData = new JSONObject();
				postJsonData.put("name", resourceName);
				postJsonData.put("details-level", "full");
				headers.put("X-chkp-sid", sessionID);
				JSONObject gatewayDetails = fetchCheckPointRuleDetails(postJsonData, headers, webServerPath+"show-simple-gateway");
				if(gatewayDetails != null){
					// An empty array is assigned first. If the reply has no interfaces key,
					// getJSONArray throws before the second assignment, and the caught exception
					// leaves that empty array as the result.
					ifaceArray = new JSONArray();
					ifaceArray = gatewayDetails.getJSONArray("interfaces");
				}
				postJsonData = new JSONObject();
				fetchCheckPointRuleDetails(postJsonData, headers, webServerPath+"logout");
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return ifaceArray;

	}

	/**
	 * Gets the unused-objects list over a CLI session instead of the web API. The device's stored
	 * CLI properties are loaded, then host, login name and password are replaced with the
	 * management server values. Once the session opens, the commands log into the management API
	 * with the keyname and value credentials and request the unused-objects listing as JSON.
	 * Returns null if the resource has no DeviceDetails row or any step fails.
	 */
	public static JSONObject getUnUsedObjectsFromCli(Long rID){
		JSONObject unusedObjJson = null;
		try {
			Properties apiProps = getRuleMgmtApiDetails(rID);
			// In this path the stored web server path is used as the CLI host name.
			String mgmtServerIp = apiProps.getProperty("webServerPath");
			String domain          = null;
			if(apiProps.containsKey("domain") && ! "-".equals(apiProps.getProperty("domain"))){
				domain  = apiProps.getProperty("domain");
			}
			String mgmtLoginUserName      = apiProps.getProperty("userName");
			String mgmtLoginPassword      = apiProps.getProperty("password");
			String mgmtUserName      = apiProps.getProperty("keyname");
			String mgmtPassword  = apiProps.getProperty("value");


			DeviceConnection dCon = DeviceConnection.getInstance();
			DeviceCommandParser devCom = DeviceCommandParser.getInstance();

			Criteria crit = new Criteria(new Column("DeviceDetails", "RID"),rID,QueryConstants.EQUAL);
			DataObject devRuleDO = DataAccess.get("DeviceDetails", crit);
			CLISession cli = null;

			if(!devRuleDO.isEmpty()){
				Long ddid = (Long)devRuleDO.getFirstValue("DeviceDetails", "DDID");
				boolean isProfileBased = (Boolean)devRuleDO.getFirstValue("DeviceDetails", "ISPROFILEBASED");
				// Profile-based devices read their credentials from the profile DataObject, others
				// from the device's own.
				DataObject doo=isProfileBased?dCon.getProfileDO(ddid,true):dCon.getDO(ddid);
				List tableNames = doo.getTableNames();
				// Credential properties come from DIPCredentials when that table is present,
				// otherwise from DeviceCredentials.
				String tableName = tableNames.contains("DIPCredentials")?"DIPCredentials":"DeviceCredentials";

				Properties props = dCon.getPropertiesFromDO(doo, tableName);
				props.setProperty("hostName",mgmtServerIp);
				props.setProperty("loginName",mgmtLoginUserName);
				props.setProperty("password",mgmtLoginPassword);

				cli = dCon.createSession(props);
				try {
				List complianceCmds = new ArrayList();
				// The mgmt login line carries the keyname and value pair, separate from the CLI
				// login credentials set above; a domain, when present and not "-", is appended.
				StringBuilder loginCommand = new StringBuilder("mgmt login user ").append(mgmtUserName).append(" password ").append(mgmtPassword);
				if(domain != null){
					loginCommand.append(" domain ").append(domain);
				}
				complianceCmds.add(loginCommand.toString());
				// set clienv rows 0 is sent so the listing is not split into pages.
				complianceCmds.add("set clienv rows 0");

				complianceCmds.add("mgmt show unused-objects --format json");
				// The text returned for these commands is parsed as one JSON object; a non-JSON
				// result throws and the method returns null.
				String data = dCon.reteriveConfigurationData(props, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli, Boolean.FALSE);
				if(data != null){
					unusedObjJson = new JSONObject(data);
				}
				} finally {
					// The session is cleaned up once created, even when an exception occurs.
					dCon.cleanUp(cli, rID);
				}
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}
		return unusedObjJson;
	}


	/**
	 * CLI counterpart of getCPGatewayIfaceDetails. The session setup matches
	 * getUnUsedObjectsFromCli, but the commands ask for the named simple gateway in full detail,
	 * and the method returns its interfaces array.
	 */
	public static JSONArray getCPGatewayIfaceDetailsFromCli(long rID,String resourceName){
		JSONArray ifaceArray = null;
		try {
			Properties apiProps = getRuleMgmtApiDetails(rID);
			String mgmtServerIp = apiProps.getProperty("webServerPath");
			String domain          = null;
			if(apiProps.containsKey("domain") && ! "-".equals(apiProps.getProperty("domain"))){
				domain  = apiProps.getProperty("domain");
			}
			String mgmtLoginUserName      = apiProps.getProperty("userName");
			String mgmtLoginPassword      = apiProps.getProperty("password");
			String mgmtUserName      = apiProps.getProperty("keyname");
			String mgmtPassword  = apiProps.getProperty("value");


			DeviceConnection dCon = DeviceConnection.getInstance();
			DeviceCommandParser devCom = DeviceCommandParser.getInstance();

			Criteria crit = new Criteria(new Column("DeviceDetails", "RID"),rID,QueryConstants.EQUAL);
			DataObject devRuleDO = DataAccess.get("DeviceDetails", crit);
			CLISession cli = null;

			if(!devRuleDO.isEmpty()){
				Long ddid = (Long)devRuleDO.getFirstValue("DeviceDetails", "DDID");
				boolean isProfileBased = (Boolean)devRuleDO.getFirstValue("DeviceDetails", "ISPROFILEBASED");
				DataObject doo=isProfileBased?dCon.getProfileDO(ddid,true):dCon.getDO(ddid);
				List tableNames = doo.getTableNames();
				String tableName = tableNames.contains("DIPCredentials")?"DIPCredentials":"DeviceCredentials";

				Properties props = dCon.getPropertiesFromDO(doo, tableName);
				props.setProperty("hostName",mgmtServerIp);
				props.setProperty("loginName",mgmtLoginUserName);
				props.setProperty("password",mgmtLoginPassword);

				cli = dCon.createSession(props);
				try {
				List complianceCmds = new ArrayList();
				StringBuilder loginCommand = new StringBuilder("mgmt login user ").append(mgmtUserName).append(" password ").append(mgmtPassword);
				if(domain != null){
					loginCommand.append(" domain ").append(domain);
				}
				complianceCmds.add(loginCommand.toString());
				complianceCmds.add("set clienv rows 0");

				// resourceName goes inside double quotes, so a name with spaces stays one
				// argument.
				complianceCmds.add("mgmt show simple-gateway name \""+resourceName+"\" details-level \"full\" --format json");
				String data = dCon.reteriveConfigurationData(props, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli, Boolean.FALSE);
				if(data !=null){
					JSONObject gatewayDetails = new JSONObject(data);
					if(gatewayDetails != null){
						ifaceArray = new JSONArray();
						ifaceArray = gatewayDetails.getJSONArray("interfaces");
					}
				}
				} finally {
					dCon.cleanUp(cli, rID);
				}
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}
		return ifaceArray;
	}


	/**
	 * CLI counterpart of downloadCPConfigFiles, using a session the caller owns, and paths from
	 * the same per-device cache. Returns true once every located file is fetched and saved.
	 * Returns false on the first failed file, when no file was located, or on an exception,
	 * including a save failure.
	 */
	public static boolean downloadCPConfigFilesUsingCli(Long rID,String deviceName,CLISession session,String promptToMatch,String protocol) {
		try{
			Properties cpConfigFilePathProps = getCpFilePathData(deviceName);
			if(cpConfigFilePathProps == null) {
				cpConfigFilePathProps = getCpFilePathDetailsUsingCli(session,deviceName,promptToMatch,protocol);	
				// The search result is cached even when null; getCpFilePathData treats a null
				// value as a miss, so the next call searches again.
				cpFilePathMap.put(deviceName,cpConfigFilePathProps);
			}
			if(cpConfigFilePathProps != null) {
				//Download configuration files
				for(int i=0;i<cpConfigFilesList.size();i++ ){
					String fileName = cpConfigFilesList.get(i);
					if(cpConfigFilePathProps.containsKey(fileName)){

						String filePath = cpConfigFilePathProps.getProperty(fileName);
						StringBuilder fileData = downloadCPConfigFileUsingCli(session,promptToMatch,deviceName,filePath,protocol);
						// No logout happens here, since the session belongs to the caller.
						if(fileData == null){
							return false;
						}
						//Save config file
						String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData"+File.separator+rID;
						// The copy goes to server.dir/server/configData/<rID>/<list name>; a save
						// failure throws out of the loop into the catch, which returns false.
						saveConfigForNipper(fileData.toString(),dirPath,fileName);
					}
				}
				return true;
			}
			else{
				return false;
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}


	/**
	 * CLI counterpart of getCpFilePathDetails. The same ls -lt over find script is sent as a mgmt
	 * run-script command, and the first listed path per name is kept.
	 */
	public static Properties getCpFilePathDetailsUsingCli(CLISession session,String deviceName,String promptToMatch,String protocol) {
		Properties props = null;
		try{
			StringUtils su = new StringUtils();
			for(int i=0;i<cpConfigFilesList.size();i++){	
				String fileName = cpConfigFilesList.get(i);

				// For objects.C the command reads: mgmt run-script script-name "Find File -
				// objects.C" script "ls -lt `find / -name objects.C`" targets "<device>" --format
				// json.
				StringBuilder command = new StringBuilder("mgmt run-script script-name \"Find File - ").append(fileName).append("\"");//No I18N
				command.append(" script ").append("\"ls -lt `find / -name ").append(fileName).append("`\"");//No I18N
				command.append(" targets ").append("\"").append(deviceName).append("\"");//No I18N
				command.append(" --format json");//No I18N
				String taskId = executeCPScriptUsingCli(session,command.toString(),promptToMatch,protocol);
				String encryptedValue = null;
				if(taskId != null) {
					encryptedValue = getTaskOutputValuesUsingCli(session,promptToMatch,taskId,protocol);
					if(encryptedValue != null) {
						String data = new String(Codecs.base64Decode(encryptedValue));
						String [] fileCountArray = data.split("\\r?\\n");
						String recentFileData = fileCountArray[0].trim();//recent modified rules file details
						if(!recentFileData.contains("total ")){
							String filePath = StringUtils.substringAfterLast(recentFileData, " ").trim();
							if(filePath != null) {
								if(props == null) {
									props = new Properties();
								}
								props.setProperty(fileName,filePath);
							}	
						}
					}
				}
			}	
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return props;
	}


	/**
	 * Sends a run-script command over the CLI session and returns the first task's task-id from
	 * its JSON reply. Returns null for a null command, no reply, or a reply without tasks.
	 */
	public static String executeCPScriptUsingCli(CLISession session, String command,String promptToMatch,String protocol)
	{	
		String data = null;
		try{
			CLIMessage msg = null;
			if (command == null)
			{
				return null;
			}
			data = executeCommand(session,command,promptToMatch,protocol);
			if (data == null)
			{
				LOGGER.log(Level.INFO, "Task id creation is failed");
				return null;
			}		
			JSONObject jsonObject = new JSONObject(data);
			JSONArray taskArray = jsonObject.getJSONArray("tasks");//No I18N
			JSONObject taskObject = taskArray.getJSONObject(0);
			return taskObject.getString("task-id");//No I18N

		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return null;	
	}


	/**
	 * Sends one command over the session, waits for the prompt and returns the reply trimmed to
	 * its JSON object. Returns null when the session is null or no message comes back. Send
	 * failures are logged and rethrown to the caller.
	 */
	private static String executeCommand(CLISession session, String command,String promptToMatch,String protocol) throws Exception
	{
		LOGGER.fine("*** inside execute cmd...cmd is-->"+command+"@@nd promptToMatch is:::"+promptToMatch);
		String data = null;
		if (session == null)
		{ 
			LOGGER.warning("Error in executeCommand(), CLISession is NULL");
			return null;
		}
		CLIMessage msg = null;
		try
		{
			msg = new CLIMessage(command);
			msg.setRequestTimeout(0);

			// A comma in promptToMatch splits it into a prompt list; for example, "#,>" gives the
			// two prompts # and >.
			if(promptToMatch.indexOf(",") > -1){ // String is with comma
				String[] promptToMatchList = promptToMatch.split(",");
				msg.setCLIPromptList(promptToMatchList);
			}else{ // String is without comma
				msg.setCLIPrompt(promptToMatch);
			}			

			// A null message from syncSend makes the method return null below.
			msg = session.syncSend(msg);
		}
		catch(MaxConnectionException mExp)
		{
			LOGGER.warning("Error: MaxConnectionException while executing command .... ");
			mExp.printStackTrace();
			throw mExp;
		}
		catch (Exception exp)
		{
			LOGGER.warning("Error: Exception while executig command ::"+command);
			exp.printStackTrace();
			throw exp;
		}
		if (msg != null)
		{
			// Over TELNET there is a 3-second pause before the data is read.
			if("TELNET".equalsIgnoreCase(protocol)){
				TimeUnit.SECONDS.sleep(3);
			}
			data = msg.getData();	
			StringUtils su = new StringUtils();
			//Keep only the outermost JSON object of the response
			data = StringUtils.substringAfter(data, "{");
			// Text before the first { (such as the echoed command) and after the last } (such as
			// the next prompt) is dropped, and the braces are put back. For example, a reply of
			// cmd, {"a":1}, prompt gives {"a":1} on its own lines. With no brace at all, the
			// result is an empty object, and the callers' tasks lookup then throws.
			data = StringUtils.substringBeforeLast(data, "}");

			StringBuilder configBuilder = new StringBuilder("{").append("\n").append(data).append("\n").append("}");//No I18N
			data = configBuilder.toString();
			return data;
		}
		return null;
	}



	/**
	 * CLI counterpart of getTaskOutputValues. It uses the same 10-second pause, the same 5-second
	 * polling bound and the same success statuses, with show task sent as a mgmt command.
	 */
	public static String getTaskOutputValuesUsingCli(CLISession session,String promptToMatch,String taskId,String protocol) {
		try{
			StringBuilder command = new StringBuilder("mgmt show task task-id ").append("\"").append(taskId).append("\"");//No I18N
			command.append(" details-level ").append("\"full\"");//No I18N
			command.append(" --format json");//No I18N
			String data = executeCommand(session,command.toString(),promptToMatch,protocol);
			TimeUnit.SECONDS.sleep(10);

			if(data == null){
				return null;
			}
			else{
				JSONObject jsonObject = new JSONObject(data);
				JSONArray taskArray = jsonObject.getJSONArray("tasks");//No I18N
				JSONObject taskObject = taskArray.getJSONObject(0);
				String taskStatus = taskObject.getString("status");//No I18N
				if(taskStatus.contains("progress")) {
					int waitTime = 0;
					do{
						data = executeCommand(session,command.toString(),promptToMatch,protocol);
						if(data == null){
							break;
						}
						else{
							jsonObject = new JSONObject(data);
							taskArray = jsonObject.getJSONArray("tasks");//No I18N
							taskObject = taskArray.getJSONObject(0);
							taskStatus = taskObject.getString("status");//No I18N
							if(taskStatus.contains("progress") == false) {
								break;
							}
							else{
								TimeUnit.SECONDS.sleep(5);//For waiting some time in each loop until the task completion
								waitTime = waitTime+1; 
							}
						}
					}while(waitTime*5/60 <= maxWaitTime);
				}
				if("succeeded".equalsIgnoreCase(taskStatus) || "succeeded with warnings".equalsIgnoreCase(taskStatus) || "partially succeeded".equalsIgnoreCase(taskStatus)){
					JSONArray taskDetailsArray = taskObject.getJSONArray("task-details");//No I18N
					JSONObject taskDetailsObject = taskDetailsArray.getJSONObject(0);
					return taskDetailsObject.getString("responseMessage");//No I18N
				}
			}
		}catch(Exception ex){
			if(ex instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * CLI counterpart of downloadCPConfigFile. It uses the same wc -l count, single cat or sed
	 * ranges of fileLineRangeCount lines, base64 decoding and null on failure, with each script
	 * sent as a mgmt run-script command.
	 */
	public static StringBuilder downloadCPConfigFileUsingCli(CLISession session,String promptToMatch,String deviceName,String filePath,String protocol) {
		StringBuilder dataBuilder = null;
		try{

			StringUtils su = new StringUtils();
			File myFile = new File(filePath); 

			//Execute wc -l to get the line count of the file
			StringBuilder command = new StringBuilder("mgmt run-script script-name \"Find File Size - ").append(myFile.getName()).append("\"");//No I18N
			// The single-quoted path sits inside the double-quoted script argument of the mgmt
			// command.
			command.append(" script ").append("\"wc -l ").append(quoteShellArg(filePath)).append("\"");//No I18N
			command.append(" targets ").append("\"").append(deviceName).append("\"");//No I18N
			command.append(" --format json");//No I18N

			String taskId = executeCPScriptUsingCli(session,command.toString(),promptToMatch,protocol);

			String encryptedValue = null;
			if(taskId != null) {
				encryptedValue = getTaskOutputValuesUsingCli(session,promptToMatch,taskId,protocol);
				if(encryptedValue != null) {

					String data = new String(Codecs.base64Decode(encryptedValue));
					String [] fileCountArray = data.split("\\r?\\n");
					String fileCountData = fileCountArray[0];//wc -l data
					String countStr = StringUtils.substringBefore(fileCountData, " ").trim();//Splitting data based on space

					if(NumberUtils.isNumber(countStr)) {
						int totalCount = Integer.parseInt(countStr);
						if(totalCount <= fileLineRangeCount) {
							command = new StringBuilder("mgmt run-script script-name \"Get File - ").append(myFile.getName()).append("\"");//No I18N
							command.append(" script ").append("\"cat ").append(quoteShellArg(filePath)).append("\"");//No I18N
							command.append(" targets ").append("\"").append(deviceName).append("\"");//No I18N
							command.append(" --format json");//No I18N

							taskId = executeCPScriptUsingCli(session,command.toString(),promptToMatch,protocol);

							encryptedValue = null;
							if(taskId != null) {
								encryptedValue = getTaskOutputValuesUsingCli(session,promptToMatch,taskId,protocol);
								if(encryptedValue != null) {
									String dataValue = new String(Codecs.base64Decode(encryptedValue));
									if(dataBuilder == null) {
										dataBuilder = new StringBuilder();
									}
									dataBuilder.append(dataValue);  
									return dataBuilder;
								}
							}
						}
						else {
							//Large files are fetched in parts of fileLineRangeCount lines
							int startId = 1;
							int endId = fileLineRangeCount;
							int partNum = 1;
							while(totalCount > 0){

								// The part label is joined without a space before the dash; it
								// only affects the task's script name.
								command = new StringBuilder("mgmt run-script script-name \"Get File - ").append(myFile.getName()).append("- part - ").append(partNum).append("\"");//No I18N
								command.append(" script ").append("\"sed -n ").append(startId).append(",").append(endId).append("p ").append(quoteShellArg(filePath)).append("\"");//No I18N
								command.append(" targets ").append("\"").append(deviceName).append("\"");//No I18N
								command.append(" --format json");//No I18N

								taskId = executeCPScriptUsingCli(session,command.toString(),promptToMatch,protocol);
								if(taskId == null) {
									return null;
								}
								encryptedValue = getTaskOutputValuesUsingCli(session,promptToMatch,taskId,protocol);
								if(encryptedValue == null||"null".equals(encryptedValue)) {
									return null;
								}
								String dataValue = new String(Codecs.base64Decode(encryptedValue));
								if(dataBuilder == null) {
									dataBuilder = new StringBuilder();
								}
								dataBuilder.append(dataValue).append("\n");//No I18N
								totalCount = totalCount - fileLineRangeCount;
								startId = endId+1;
								if(totalCount < fileLineRangeCount) {
									int diff = totalCount%fileLineRangeCount;
									endId = endId + diff;
								}
								else{
									endId = endId + fileLineRangeCount;
								}
								partNum = partNum + 1;
							}
						}
					}
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return dataBuilder;
		}
		return dataBuilder;
	}

	/**
	 * Reads rule text for rID from server.dir/Nipper/Config_<rID>.txt, or from its .1 sibling,
	 * instead of the device. Returns null if the file can't be read.
	 */
	public static String fetchCheckPointRuleDetails_dummy(Long rID){
		String configData = null;
		try {
			String inputFile = System.getProperty("server.dir") + File.separator + "Nipper"+File.separator+"Config_"+rID+".txt";

			//Alternates between Config_<rID>.txt and Config_<rID>.txt.1 on each call
			if(DeviceConnection.dummyRuleSwap == null){
				DeviceConnection.dummyRuleSwap = new HashMap();
				DeviceConnection.dummyRuleSwap.put(rID, true);
			}
			else{
				if(!DeviceConnection.dummyRuleSwap.containsKey(rID)){
					DeviceConnection.dummyRuleSwap.put(rID, true);
				}
				else{
					// Per rID, the first call stores true and reads the base file. The second
					// removes true, reads the .1 file and stores false. The third reads the base
					// file again and stores true. The flag map is a static field of
					// DeviceConnection, so all callers share it.
					boolean swapStatus =(boolean)DeviceConnection.dummyRuleSwap.remove(rID);
					if(swapStatus){
						inputFile = inputFile+".1";
						DeviceConnection.dummyRuleSwap.put(rID, false);
					}
					else{
						DeviceConnection.dummyRuleSwap.put(rID, true);
					}
				}
			}
			// Lines are joined with the platform line separator, which is added after the last
			// line too.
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

			} finally {
				br.close();
			}
			configData = sb.toString();

		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return configData;
	}

	/**
	 * Copies each <rID>_<name> file for the six names from server.dir/Nipper into the
	 * configuration folder under its plain name, skipping names that have no file; deviceName is
	 * not used. Returns false if a read or save throws, leaving the files before it already
	 * copied.
	 */
	public static boolean downloadCPConfigFiles_dummy(Long rID,String deviceName) {
		try{

			//Download configuration files
			for(int i=0;i<cpConfigFilesList.size();i++ ){
				String fileName = System.getProperty("server.dir") + File.separator + "Nipper"+File.separator+rID+"_"+cpConfigFilesList.get(i);
				File file = new File(fileName);
				if(!file.exists()){
					continue;
				}
				BufferedReader br = new BufferedReader(new FileReader(fileName));
				StringBuilder sb = new StringBuilder();
				try {
					String line = br.readLine();
					String lineSeparator = System.getProperty("line.separator");

					while (line != null) {
						sb.append(line);
						sb.append(lineSeparator);
						line = br.readLine();
					}

				} finally {
					br.close();
				}
				//Save config file

				String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData"+File.separator+rID;
				saveConfigForNipper(sb.toString(),dirPath,cpConfigFilesList.get(i));
			}

			return true;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;

	} 

	/**
	 * Performs the same copy as downloadCPConfigFiles_dummy; the device name and session arguments
	 * are not used.
	 */
	public static boolean downloadCPConfigFilesUsingCli_dummy(Long rID,String deviceName,CLISession session,String promptToMatch,String protocol) {
		try{
			for(int i=0;i<cpConfigFilesList.size();i++ ){
				String fileName = System.getProperty("server.dir") + File.separator + "Nipper"+File.separator+rID+"_"+cpConfigFilesList.get(i);
				File file = new File(fileName);
				if(!file.exists()){
					continue;
				}
				BufferedReader br = new BufferedReader(new FileReader(fileName));
				StringBuilder sb = new StringBuilder();
				try {
					String line = br.readLine();
					String lineSeparator = System.getProperty("line.separator");

					while (line != null) {
						sb.append(line);
						sb.append(lineSeparator);
						line = br.readLine();
					}

				} finally {
					br.close();
				}
				//Save config file

				String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData"+File.separator+rID;
				saveConfigForNipper(sb.toString(),dirPath,cpConfigFilesList.get(i));
			}

			return true;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}




	/**
	 * Reads server.dir/Nipper/<rID>-simple-gateway.txt as a simple-gateway reply and returns its
	 * interfaces array. As in getCPGatewayIfaceDetails, a reply without interfaces yields an empty
	 * array; an unreadable or non-JSON file yields null. resourceName is not used.
	 */
	public static JSONArray getCPGatewayIfaceDetails_dummy(long rID,String resourceName) {
		JSONArray ifaceArray = null;
		try {
			String inputFile = System.getProperty("server.dir") + File.separator + "Nipper"+File.separator+rID+"-simple-gateway.txt";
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

			} finally {
				br.close();
			}
			JSONObject gatewayDetails = new JSONObject(sb.toString());
			if(gatewayDetails != null){
				ifaceArray = new JSONArray();
				ifaceArray = gatewayDetails.getJSONArray("interfaces");
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}
		return ifaceArray;

	}



	/**
	 * Reads the same file and gives the same result as getCPGatewayIfaceDetails_dummy.
	 */
	public static JSONArray getCPGatewayIfaceDetailsFromCli_dummy(long rID,String resourceName){
		JSONArray ifaceArray = null;
		try {

			String inputFile = System.getProperty("server.dir") + File.separator + "Nipper"+File.separator+rID+"-simple-gateway.txt";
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

			} finally {
				br.close();
			}
			JSONObject gatewayDetails = new JSONObject(sb.toString());
			if(gatewayDetails != null){
				ifaceArray = new JSONArray();
				ifaceArray = gatewayDetails.getJSONArray("interfaces");
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}
		return ifaceArray;
	}

	/**
	 * Reads server.dir/Nipper/<rID>-unused-objects.txt and parses it as the unused-objects reply;
	 * returns null if the file is missing or not JSON.
	 */
	public static JSONObject getUnUsedObjects_dummy(Long rID){
		JSONObject unusedObjJson = null;
		try {
			String inputFile = System.getProperty("server.dir") + File.separator + "Nipper"+File.separator+rID+"-unused-objects.txt";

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

			} finally {
				br.close();
			}
			unusedObjJson = new JSONObject(sb.toString());

		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return unusedObjJson;
	}


	/**
	 * Reads the same file and gives the same result as getUnUsedObjects_dummy.
	 */
	public static JSONObject getUnUsedObjectsFromCli_dummy(Long rID){
		JSONObject unusedObjJson = null;
		try {
			String inputFile = System.getProperty("server.dir") + File.separator + "Nipper"+File.separator+rID+"-unused-objects.txt";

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

			} finally {
				br.close();
			}
			unusedObjJson = new JSONObject(sb.toString());

		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return unusedObjJson;
	}

    /**
     * Runs one change request through the web API and returns a result holding command (the URL
     * called), status, remarks and, when a show request was given, rawData. Order: log in;
     * optionally run the show request and keep its reply; run the change; on failure discard and
     * collect the server's messages; then publish and log out. dataObj and showCmdObj each carry a
     * JSON body string under data and a URL under url. An exception leaves whatever was set so
     * far.
     */
    public static JSONObject executeAdministrationAPICall(Properties apiProps,Long rId,JSONObject dataObj,JSONObject showCmdObj)
    {
        JSONObject resultObj = new JSONObject();
        try {
            String data = dataObj.getString("data");
            String url = dataObj.getString("url");
            
            String webServerPath = apiProps.getProperty("webServerPath");
            // The base without /web_api/ is kept for the show URL, because webServerPath is
            // extended below.
            String tempWebServerPath = webServerPath;
            String userName = apiProps.getProperty("userName");
            // Falls back to loginName when the properties hold no userName, so device-style
            // properties work too.
            if(userName == null){
                userName = apiProps.getProperty("loginName");
            }
            String password = apiProps.getProperty("password");
            String domain = null;
            if (apiProps.containsKey("domain"))
            {
                domain = apiProps.getProperty("domain");
            }

            // The <@webServerPath@> placeholder in the URL is replaced by the stored base path, so
            // a template such as <@webServerPath@>/web_api/add-host points at this server.
            url = url.replaceAll("<@webServerPath@>",webServerPath);
            /*Login*/
            JSONObject postJsonData = new JSONObject();
            postJsonData.put("user", userName);
            postJsonData.put("password", password);
            // Unlike the other logins in this class, an empty domain is also left out.
            if (domain != null && !"-".equals(domain)&& !"".equals(domain)) {
                postJsonData.put("domain", domain);
            }
            Properties headers = new Properties();
            headers.put("Content-Type", "application/json");
            webServerPath = new StringBuilder(webServerPath).append("/web_api/").toString();

            String sessionID = getLoginSessionID(postJsonData, headers, webServerPath + "login");
            if (sessionID != null) {

                headers.put("X-chkp-sid", sessionID);

                /*show command*/
                if(showCmdObj != null){
                    String showData = showCmdObj.getString("data");
                    String showUrl = showCmdObj.getString("url");
                    showUrl = showUrl.replaceAll("<@webServerPath@>",tempWebServerPath);
                    // The show body is parsed from its data string; invalid JSON throws, and the
                    // partly filled result is returned.
                    postJsonData = new JSONObject(showData);
                    JSONObject showDetails = fetchCheckPointRuleDetails(postJsonData, headers, showUrl);
                    // A failed show request gives null, and JSONObject.put with null removes the
                    // key, so rawData is then absent.
                    resultObj.put("rawData",showDetails);
                }
                /*method call*/
                postJsonData = new JSONObject(data);
                JSONObject ruleDetails = fetchCheckPointRuleDetails(postJsonData, headers, url);
                // A reply with a uid or a task-id counts as success, for example an add call that
                // returns the new object's uid, or a call that returns a task.
                if(ruleDetails != null && (!ruleDetails.isNull("uid") || !ruleDetails.isNull("task-id"))){
                    String result = "Success";
                    resultObj.put("command",url);
                    resultObj.put("status",true);
                    if((resultObj.isNull("remarks"))){
                        resultObj.put("remarks",result);
                    }
                }else if(ruleDetails != null && !ruleDetails.isNull("message") && "OK".equals(ruleDetails.getString("message"))){
                    // A reply whose message is exactly OK also counts as success, and its full
                    // text becomes the remark.
                    String result = ruleDetails.toString();
                    resultObj.put("command",url);
                    resultObj.put("status",true);
                    if((resultObj.isNull("remarks"))){
                        resultObj.put("remarks",result);
                    }
                }else{
                    /*Discard*/
                    JSONObject discardJsonData = new JSONObject();
                    // On failure, discard is sent before the publish below.
                    fetchCheckPointRuleDetails(discardJsonData, headers, webServerPath + "discard");

                    if(ruleDetails != null && !ruleDetails.isNull("message")){

                        // The remark starts with the reply's message. If warnings, errors or
                        // blocking-errors exist, a colon and <br> follow, then numbered lines from
                        // each list in that order, tagged (warning), (error) or (blocking-error),
                        // with numbering restarting at 1 per list. For example, message Validation
                        // failed with one error Name taken gives "Validation failed:<br>1) Name
                        // taken. (error)<br>".
                        StringBuilder stringBuilder = new StringBuilder(ruleDetails.getString("message"));
                        if(!ruleDetails.isNull("warnings") || !ruleDetails.isNull("errors") || !ruleDetails.isNull("blocking-errors")) {
                            stringBuilder.append(":").append("<br>");
                            if(!ruleDetails.isNull("warnings"))
                            {
                                JSONArray errorArray = ruleDetails.getJSONArray("warnings");
                                for(int i=0;i < errorArray.length();i++){
                                    JSONObject obj = errorArray.getJSONObject(i);
                                    if(!obj.isNull("message")){
                                        // An entry without a message is shown as its raw JSON,
                                        // without a tag.
                                        stringBuilder.append(i+1).append(") ").append(obj.getString("message")).append(".").append(" (warning)").append("<br>");
                                    }else{
                                        stringBuilder.append(i+1).append(") ").append(obj.toString()).append(".").append("<br>");
                                    }
                                }
                            }
                            if(!ruleDetails.isNull("errors"))
                            {
                                JSONArray errorArray = ruleDetails.getJSONArray("errors");
                                for(int i=0;i < errorArray.length();i++){
                                    JSONObject obj = errorArray.getJSONObject(i);
                                    if(!obj.isNull("message")){
                                        stringBuilder.append(i+1).append(") ").append(obj.getString("message")).append(".").append(" (error)").append("<br>");
                                    }else{
                                        stringBuilder.append(i+1).append(") ").append(obj.toString()).append(".").append("<br>");
                                    }
                                }
                            }
                            if(!ruleDetails.isNull("blocking-errors"))
                            {
                                JSONArray errorArray = ruleDetails.getJSONArray("blocking-errors");
                                for(int i=0;i < errorArray.length();i++){
                                    JSONObject obj = errorArray.getJSONObject(i);
                                    if(!obj.isNull("message")){
                                        stringBuilder.append(i+1).append(") ").append(obj.getString("message")).append(".").append(" (blocking-error)").append("<br>");
                                    }else{
                                        stringBuilder.append(i+1).append(") ").append(obj.toString()).append(".").append("<br>");
                                    }
                                }
                            }
                        }
                        resultObj.put("remarks",stringBuilder.toString());
                    }else{
                        resultObj.put("remarks","Empty data returned.");
                    }
                    resultObj.put("command",url);
                    resultObj.put("status",false);
                }
                //Publish
                postJsonData = new JSONObject();
                // Publish runs after both success and failure, and logout after it; both replies
                // are ignored.
                fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "publish");

                /*Logout*/
                postJsonData = new JSONObject();
                fetchCheckPointRuleDetails(postJsonData, headers, webServerPath + "logout");
            }else{
                // On a failed login, the command is the API prefix ending in /web_api/.
                resultObj.put("command",webServerPath);
                resultObj.put("status",false);
                String result = "Login failed! Please check the entered credentials.";
                resultObj.put("remarks",result);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObj;
    }

    /**
     * Variant that takes a list of rulebase replies under ruleDetails; each line starts with the
     * rule's uid, and rules installed on clusterName also apply. uids resolve against the
     * dictionaries of all replies merged, so a rule in one reply can use an object listed in
     * another. When two replies list the same uid, the later reply's entry wins, because putAll
     * replaces existing keys.
     */
    public String getCPRuleDetails(JSONObject jsonDetails,String resourceName, String clusterName){
        LOGGER.log(Level.INFO,"resourceName=" + resourceName + ", clusterName=" + clusterName);
        String ruleStr = null;
        try{
            JSONArray configArray = jsonDetails.getJSONArray("ruleDetails");
            HashMap uidMap = new HashMap();
            for (int count = 0; count < configArray.length(); count++) {
                uidMap.putAll(getObjectDictionaryValues(configArray.getJSONObject(count)));
            }
            StringBuilder ruleBuilder = null;

            for (int count = 0; count < configArray.length(); count++) {
                JSONObject configJson = configArray.getJSONObject(count);
                JSONArray dataArray = configJson.getJSONArray("rulebase");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataJson = (JSONObject) dataArray.get(i);
                    // Sections with a nested rulebase are walked one level deep; any other entry
                    // is treated as a rule.
                    if(!dataJson.isNull("rulebase")){
                         JSONArray ruleArray = dataJson.getJSONArray("rulebase");
                         for (int k = 0; k < ruleArray.length(); k++) {
                            dataJson = (JSONObject)ruleArray.get(k);
                            StringBuilder ruleBuild = getRuleString(dataJson,uidMap,resourceName,clusterName);
                            if(ruleBuild != null){
                                if(ruleBuilder == null) ruleBuilder = new StringBuilder();
                                ruleBuilder.append(ruleBuild);
                            }
                         }
                    }else{
                        StringBuilder ruleBuild = getRuleString(dataJson,uidMap,resourceName,clusterName);
                        if(ruleBuild != null){
                            if(ruleBuilder == null) ruleBuilder = new StringBuilder();
                            ruleBuilder.append(ruleBuild);
                        }
                    }
                }
            }
            if(ruleBuilder != null){
                ruleStr = ruleBuilder.toString();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return ruleStr;
    }

    /**
     * Applies the same applicability and resolution rules as the three-argument getRuleString,
     * with these differences. The rule needs no name field, clusterName is a further accepted
     * install-on target, and names are trimmed before comparing. The line also begins with the
     * rule's uid and labels the name with ruleName=.
     */
    private StringBuilder getRuleString(JSONObject dataJson, HashMap uidMap,String resourceName,String clusterName){
        StringBuilder ruleBuilder = null;
        try{
            String type = dataJson.getString("type");
            if ("access-rule".equals(type)) {
                String actionUid = dataJson.getString("action");
                JSONArray installOnAry = dataJson.getJSONArray("install-on");
                boolean isApplicableRule = false;
                for(int l=0;l < installOnAry.length();l++){
                    String uidData = installOnAry.get(l).toString();
                    if (uidMap.containsKey(uidData)) {
                        Properties props = (Properties)uidMap.get(uidData);
                        String installedTarget = props.getProperty("name");
                        LOGGER.log(Level.INFO,"installedTarget=" + installedTarget);
                        // A null resourceName throws on trim, which the catch turns into no line
                        // for that rule; clusterName may be null and is then ignored.
                        if(installedTarget.equalsIgnoreCase("Policy Targets") ||
                                    installedTarget.equalsIgnoreCase(resourceName.trim()) || (clusterName != null && installedTarget.equalsIgnoreCase(clusterName.trim()))){
                                isApplicableRule = true;
                                LOGGER.log(Level.INFO,"Rule Applicable");
                        }else{
                            LOGGER.log(Level.INFO,"Rule not Applicable");
                        }
                    }
                }
                if (uidMap.containsKey(actionUid) && isApplicableRule) {
                    Properties props = (Properties)uidMap.get(actionUid);
                    String action = props.getProperty("name");
                    if("Drop".equals(action)){
                        action = "deny";
                    }else if("Accept".equals(action)){
                        action = "permit";
                    }

                    StringBuilder dstBuilder = null;
                    JSONArray dstArray = dataJson.getJSONArray("destination");
                    for (int k = 0; k < dstArray.length(); k++) {
                        String dstUidData = dstArray.get(k).toString();
                        if (uidMap.containsKey(dstUidData)) {
                            props = (Properties)uidMap.get(dstUidData);
                            String dstname = props.getProperty("name");
                            if(dstBuilder == null){
                                dstBuilder = new StringBuilder().append(dstname);
                            }else{
                                dstBuilder.append(",").append(dstname);
                            }
                        }
                    }
                    String ruleName = null;
                    if (!dataJson.isNull("name") && !dataJson.getString("name").equals("")){
                        ruleName = dataJson.getString("name");
                    }

                    // getInt requires rule-number to be numeric. A missing or non-numeric value
                    // throws and drops the rule, whereas the three-argument version only uses
                    // toString.
                    Integer ruleNum = dataJson.getInt("rule-number");
                    if ((ruleName == null) || (ruleName.trim().equals(""))){
                        ruleName = ruleNum.toString();
                    }

                    StringBuilder serviceBuilder = null;

                    JSONArray serviceArray = dataJson.getJSONArray("service");
                    for (int k = 0; k < serviceArray.length(); k++) {
                        String serviceUidData = serviceArray.get(k).toString();
                        if (uidMap.containsKey(serviceUidData)) {
                            props = (Properties)uidMap.get(serviceUidData);
                            String servicename = props.getProperty("name");
                            if(serviceBuilder == null){
                                serviceBuilder  = new StringBuilder().append(servicename);
                            }else{
                                serviceBuilder.append(",").append(servicename);
                            }
                        }
                    }
                    StringBuilder srcBuilder = null;
                    JSONArray srcArray = dataJson.getJSONArray("source");
                    for (int k = 0; k < srcArray.length(); k++) {
                        String srcUidData = srcArray.get(k).toString();
                        if (uidMap.containsKey(srcUidData)) {
                            props = (Properties)uidMap.get(srcUidData);
                            String srcname = props.getProperty("name");
                            if(srcBuilder == null){
                                srcBuilder = new StringBuilder().append(srcname);
                            }else{
                                srcBuilder.append(",").append(srcname);
                            }
                        }
                    }

                    // A rule without a uid throws here and yields no line.
                    String uid = dataJson.getString("uid");
                    ruleBuilder = new StringBuilder();
                    // Example: a rule with uid U, an empty name, rule number 4, resolved source S,
                    // destination D and service P, and action Drop gives "U,ruleName=4 Source=S
                    // Destination=D Service=P Action=deny", then a space and a newline.
                    ruleBuilder.append(uid).append(",");
                    ruleBuilder.append("ruleName=").append(ruleName).append(" ");
                    ruleBuilder.append("Source=").append(srcBuilder.toString()).append(" ");
                    ruleBuilder.append("Destination=").append(dstBuilder.toString()).append(" ");
                    ruleBuilder.append("Service=").append(serviceBuilder.toString()).append(" ");
                    ruleBuilder.append("Action=").append(action).append(" ");
                    ruleBuilder.append("\n");
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            ruleBuilder = null;
        }
        return ruleBuilder;
    }

}
