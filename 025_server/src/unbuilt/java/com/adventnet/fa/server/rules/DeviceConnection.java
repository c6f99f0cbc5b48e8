package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLIResourceManager;
import com.adventnet.cli.CLISession;
import com.adventnet.cli.util.CLILogMgr;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

public class DeviceConnection {

	private static final Logger LOGGER = Logger.getLogger(DeviceConnection.class.getName());

	String[]				prompts							= { "$", ">", "#", "%", ":" };

	// rule parsing supported devices (comma separated string)
	String					policyParsingSupportedDevArray	= FWAPolicyParserRulesLoader.getInstance()
	                                                            .getPolicyParsingSupportedDevices();

	ArrayList<String>		policyParsingSupportedDevList	= null;

	public static ArrayList<String> apiPolicyParsingSupportedDevList = null;

	private static DeviceConnection											dv			= null;
	private DeviceCommandParser												dcp			= null;

	/**
	 * Groups are name, an optional ",0x<hash>" part and the description up to the line end. For
	 * example, "r1,0xab12,permit tcp any" gives name "r1", hash "ab12" and description "permit tcp
	 * any". "r1,permit any" leaves group 3 null.
	 */
	private Pattern													p			= Pattern.compile("([^\\,]+)(,0x([^\\,]+))?,([^\\n]+)");

	/**
	 * Group 1 is the access-list name and group 2 the text from "line" onward, for entries whose
	 * hit count is zero.
	 */
	private Pattern													noHitRulesDescPattern	= Pattern
	                                                                                                .compile("access-list\\s([^\\s]+)\\s(line(.)*hitcnt=0\\).*)");

	private Timer													timer		= null;

	private int														sessionOpened	= 0, sessionclosed = 0;

	private HashMap<Long, Integer>									deviceSessionCountMap;

	private String													baseStoreDir	= System.getProperty("server.dir") + File.separator + "server";

	private static String											command			= System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "nipper";
	private boolean													nipperInitialized;

	private String													from;
	private String													mailHost;
	private String													mailPort;
	private String													user;
	private String													password;
	private String													tls;
	private String													smsPort;

	private String													runningConfig;
	private String													startupConfig;

	private SimpleDateFormat										format			= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private EncryptionAPI											encryptionObj	= null;

	private DNSResolverThread dnsThread = DNSResolverThread.getInstance();
	
	private HashMap<Long, HashMap>  ridVsNoHitRulesDescMap = new HashMap<Long,HashMap>();
	private static boolean debug = false;
	
	/**
	 * Records per session whether enable mode is active.
	 */
	private HashMap<CLISession, Boolean> sessionVsEnableStatusMap = new HashMap<CLISession, Boolean>();

	static {
		// Runs once when the class loads, before any session can be created.
		CLIResourceManager.getInstance().setMaxConnections(10);
		CLIResourceManager.getInstance().setSystemWideMaxConnections(0);
		// CLI debug logging is switched on through the FWA_CLI_DEBUG system property
		debug = "true".equals(System.getProperty("FWA_CLI_DEBUG"));
		CLILogMgr.setDebugOption(debug);
	}

	private DeviceConnection() {
		from = "firewallreport@localdomain.com";
		mailHost = "smtp";
		mailPort = "25";
		user = null;
		password = null;
		tls = "no";
		smsPort = "COM1";
		runningConfig = null;
		startupConfig = null;
		nipperInitialized = false;
		dcp = DeviceCommandParser.getInstance();
		encryptionObj = EncryptionAPI.getEncryptionObj();
		deviceSessionCountMap = new HashMap<Long, Integer>();
		timer = new Timer();
		intializeNipper();
		// Split on bare commas with no trimming, so "A, B" yields "A" and " B".
		if (policyParsingSupportedDevArray != null) {
			policyParsingSupportedDevList = new ArrayList<String>(Arrays.asList(policyParsingSupportedDevArray.split(",")));
		}
		// This static list is rebuilt whenever the constructor runs, which getInstance limits to
		// once.
		apiPolicyParsingSupportedDevList = new ArrayList<String>();
		apiPolicyParsingSupportedDevList.add("Check Point");
		apiPolicyParsingSupportedDevList.add("Sophos XG");
		apiPolicyParsingSupportedDevList.add("Sophos");
		apiPolicyParsingSupportedDevList.add("Paloalto");

	}

	/**
	 * The first call builds the instance, which reads the database through intializeNipper, so
	 * data access must be ready by then.
	 */
	public static synchronized DeviceConnection getInstance() {
		if (dv == null) {
			dv = new DeviceConnection();
		}
		return dv;
	}
	
	public void setEnableModeStatus(CLISession cli, Boolean status){
		sessionVsEnableStatusMap.put(cli, status);
	}
	

	/**
	 * On non-Windows systems, the tool path comes from the nipperLocation row and replaces the
	 * static default command for all callers. A missing row or a database error leaves it
	 * uninitialized. Windows keeps the default path and counts as initialized.
	 */
	public void intializeNipper() {
		nipperInitialized = false;
		String os = System.getProperty("os.name");
		if (os == null) {
			nipperInitialized = false;
			return;
		}
		os = os.toLowerCase();

		if (os.indexOf("windows") == -1) {
			try {
				SelectQueryImpl sql = new SelectQueryImpl(new Table("SystemConfigurations"));
				sql.addSelectColumn(new Column("SystemConfigurations", "*"));
				sql.setCriteria(new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "nipperLocation", 0));
				DataObject dobj = DataAccess.get(sql);
				if (!dobj.isEmpty()) {
					command = (String) dobj.getFirstValue("SystemConfigurations", "CONF_VALUE");
					nipperInitialized = true;
				}
			}
			catch (DataAccessException dExp) {
				nipperInitialized = false;
				dExp.printStackTrace();
			}
		}
		else {
			nipperInitialized = true;
		}

	}

	public boolean isNipperInitialized() {
		return nipperInitialized;
	}

	/**
	 * Returns null for null properties. Otherwise the map always holds commandsExecuted,
	 * deviceResponse and credentialStatus, plus status, and errorString on failure, telling the
	 * caller which credential fields were judged right or wrong.
	 */
	public Map validateCredentials(Properties prop) {

		if (prop == null) {
			LOGGER.log(Level.WARNING, "Error: Properties object is NULL.So return.");
			return null;
		}

		String deviceType = (String) prop.get("deviceType");
		
		Map responseMap = new HashMap();
		Map credentialStatus = new HashMap();

		List sentCommands = new ArrayList();
		responseMap.put("commandsExecuted", sentCommands);

		List deviceResponse = new ArrayList();
		responseMap.put("deviceResponse", deviceResponse);
		responseMap.put("credentialStatus", credentialStatus);

		// Check Point devices use their own field names, so every status update below picks the
		// name set by device type.
		String[] keys = new String[] { "protocol", "hostName", "loginName", "password", "prompt", "loginPrompt", "passwordPrompt", "port" };
		if ("Check Point".equals(deviceType)) {
			keys = new String[] { "mgmtServerIP", "loginUserName", "loginPassword", "mgmtAdminUsernme", "mgmtAdminPassword", "domain", "port", "protocol", "prompt", "command" };
		}

		CLISession cli = null;
		try {
			cli = createSession(prop);

			updateCredentialStatus(keys, "true", credentialStatus);
			LOGGER.fine("DODO: Created Session .......");

		}
		catch (Exception exp) {
			// Messages are matched by substring and only the first matching branch applies, so the
			// order of these checks decides which fields are reported as wrong.
			String errorMsg = exp.getMessage();
			if (errorMsg.contains("Unable to connect")) {
				updateCredentialStatus(new String[] { "protocol" }, "false", credentialStatus);
			}
			else if (errorMsg.contains("exception during logging in Connection refused") || errorMsg.contains("exception during logging in Connection timed out")) {
				updateCredentialStatus(new String[] { "port" }, "false", credentialStatus);
				updateCredentialStatus(new String[] { "protocol" }, "true", credentialStatus);
			}
			else if (errorMsg.contains("Exception in login")) {
				if ("Check Point".equals(deviceType)) {
					updateCredentialStatus(new String[] { "loginUserName", "loginPassword", }, "false", credentialStatus);
					updateCredentialStatus(new String[] { "protocol", "port" }, "true", credentialStatus);

				}
				else {
					updateCredentialStatus(new String[] { "loginName", "password", }, "false", credentialStatus);
					updateCredentialStatus(new String[] { "protocol", "port" }, "true", credentialStatus);
				}

			}
			else if (errorMsg.contains("Login Parameter incorrect")) {

				updateCredentialStatus(new String[] { "prompt" }, "false", credentialStatus);
				if ("Check Point".equals(deviceType)) {
					updateCredentialStatus(new String[] { "protocol", "port", "loginUserName", "loginPassword" }, "true", credentialStatus);
				}
				else {
					updateCredentialStatus(new String[] { "protocol", "port", "loginName", "password" }, "true", credentialStatus);
				}

			}
			else {
				updateCredentialStatus(keys, "false", credentialStatus);
			}

			responseMap.put("status", "failure");
			responseMap.put("errorString", "TDC.ErrorString1");
			responseMap.put("exception", exp);
			return responseMap;
		}

		CLIMessage msg = null;

		try {
			String enableCmd = prop.getProperty("enableCommand");
			// An enableCommand that is empty or only whitespace means the device needs no enable
			// mode.
			boolean isEnableMode = (enableCmd != null && !"".equals(enableCmd.trim())) ? true : false;
			LOGGER.fine(" ValidateCredentials::::isEnableMode is:::::::" + isEnableMode);
			if (isEnableMode) {
				keys = new String[] { "enableUsername", "enablePassword", "enablePrompt", "enableUserPrompt", "enablePasswordPrompt" };
				if (!enterEnableMode(cli, prop, responseMap)) {
					updateCredentialStatus(keys, "false", credentialStatus);
					responseMap.put("status", "failure");
					responseMap.put("errorString", "TDC.ErrorString2");
					return responseMap;
				}
				else {
					updateCredentialStatus(keys, "true", credentialStatus);
				}
			}

			// Any failure while sending the test commands marks the login, enable and command
			// fields as false together, since the cause cannot be narrowed down.
			try {
				List vdomList = FAServerUtil.getVdomDevicesList();
				String ip = (String) prop.get("hostName");
				boolean isVdom = vdomList.contains(ip);

				JSONObject commandsOutput = sendCommandForTestConnection(cli, prop, deviceType, isVdom);
				responseMap.put("commandsOutput", commandsOutput);

			}
			catch (Exception exp) {
				responseMap.put("status", "failure");
				responseMap.put("errorString", "TDC.ErrorString3");

				keys = new String[] { "loginName", "password", "enableUsername", "enablePassword", "enablePrompt", "enableUserPrompt", "enablePasswordPrompt", "command" };
				if ("Check Point".equals(deviceType)) {
					keys = new String[] { "mgmtServerIP", "loginUserName", "loginPassword", "mgmtAdminUsernme", "mgmtAdminPassword", "domain", "port", "protocol", "prompt", "command" };
				}
				updateCredentialStatus(keys, "false", credentialStatus);

				return responseMap;
			}

			String rules = msg != null ? msg.getData() : "null";

			String cmd = (String) prop.getProperty("command");

			sentCommands.add(cmd);

			// The device type's invalid-command text is a comma-separated list of markers. Any one
			// marker found anywhere in the output marks the command as rejected.
			String invalidCmdMsg = dcp.getInvalidCmdMsg(deviceType);
			boolean validOutput = true;
			if (invalidCmdMsg != null) {
				String[] errorString = invalidCmdMsg.split(",");
				int size = (errorString != null) ? errorString.length : -1;
				String tempString = null;
				for (int i = 0; i < size; i++) {
					tempString = errorString[i];
					if (rules.indexOf(tempString) >= 0) {
						validOutput = false;
						break;
					}
				}
			}

			// The device's error text is added to deviceResponse before throwing, so the caller
			// still sees it. The outer catch then marks only "command" as false.
			if (!validOutput) {
				rules = trimString(cmd, rules);
				deviceResponse.add(rules);
				throw new Exception(" Problem while executing command :::" + cmd);
			}

			updateCredentialStatus(new String[] { "command" }, "true", credentialStatus);
			responseMap.put("status", "valid");

			if (cmd != null && rules != null) {
				rules = trimString(cmd, rules);
				int length = rules.length();

				// Long output is shortened to its first 150 and last 100 characters with a marker
				// between them. A 1000-character reply keeps characters 0 to 149 and 900 to 999.
				// Output of 400 characters or fewer is kept whole.
				if (length > 400) {
					StringBuffer sb = new StringBuffer();
					sb.append(rules.substring(0, 150));
					sb.append("\n ............ \n");
					sb.append(rules.substring((length - 100), length));
					rules = sb.toString();
				}
			}

			deviceResponse.add(rules);

		}
		catch (Exception exp) {
			exp.printStackTrace();
			updateCredentialStatus(new String[] { "command" }, "false", credentialStatus);

			responseMap.put("status", "failure");
			responseMap.put("exception", exp);
			responseMap.put("errorString", "Error while executing the given command !!");

			return responseMap;
		}
		finally {
			try {
				closeSession(cli, null);
			}
			catch (Exception exp) {
				exp.printStackTrace();
			}
		}

		return responseMap;
	}

	/**
	 * For profile-based devices, the row data is reloaded with the profile credentials joined in.
	 * Device-level credentials are joined only when PROF_VAL_OVERWRITTEN is true. An empty result
	 * or any failure keeps the passed-in DataObject.
	 */
	public void fetchAndUpdateRules(DataObject doo, String hostName, boolean isProfileBased) throws Exception {
		if (isProfileBased) {
			try {
				Row deviceDetailsRow = doo.getFirstRow("DeviceDetails");
				Long rid = (Long) deviceDetailsRow.get("RID");
				boolean overridden = ((Boolean) deviceDetailsRow.get("PROF_VAL_OVERWRITTEN")).booleanValue();

				SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
				sql.addSelectColumn(new Column("Resources", "*"));
				sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rid, 0));
				String[] jCols = new String[] { "RID" };
				Join j1 = new Join("Resources", "DIPToResourcesMapping", new String[] { "RESOURCEID" }, jCols, 2);
				sql.addJoin(j1);
				sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));

				String[] jCols2 = new String[] { "DDID" };
				Join j2 = new Join("DIPToResourcesMapping", "DeviceDetails", jCols2, jCols2, 2);
				sql.addJoin(j2);
				sql.addSelectColumn(new Column("DeviceDetails", "*"));

				String[] jCols3 = new String[] { "DIPID" };
				Join j3 = new Join("DIPToResourcesMapping", "DeviceInfoProfiles", jCols3, jCols3, 2);
				sql.addJoin(j3);
				sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));

				String[] jCols4 = new String[] { "DIPID" };
				Join j4 = new Join("DeviceInfoProfiles", "DIPCredentials", jCols4, jCols4, 2);
				sql.addJoin(j4);
				sql.addSelectColumn(new Column("DIPCredentials", "*"));

				if (overridden) {
					String[] jCols5 = new String[] { "DDID" };
					Join j5 = new Join("DeviceDetails", "DeviceCredentials", jCols5, jCols5, 2);
					sql.addJoin(j5);
					sql.addSelectColumn(new Column("DeviceCredentials", "*"));
				}
				DataObject dobj = DataAccess.get(sql);
				if (dobj.isEmpty()) {
					LOGGER.log(Level.INFO, "DeviceConnection ..... DataObject is EMPTY while trying to fetch details ... for :::: " +hostName);
				}
				else {
					doo = dobj;

				}
			} catch (Exception exp) {
				exp.printStackTrace();
			}

		}
		fetchAndUpdateRules(doo, hostName);
	}

	/**
	 * The fetch runs one second later on the shared Timer thread, while STATUS 0 is written and
	 * persisted here right away. Timer runs its tasks one after another on that single thread, so
	 * a slow fetch delays the next one.
	 */
	public void fetchAndUpdateRules(DataObject doo, String hostName) throws Exception {
		if (doo == null) {
			return;
		}

		try {
			FetcherTask ft = new FetcherTask(doo, hostName);
			timer.schedule(ft, 1000L);
			Row deviceDetails = doo.getFirstRow("DeviceDetails");
			deviceDetails.set("STATUS", new Integer(0));
			doo.updateRow(deviceDetails);
			DataAccess.update(doo);
		}
		catch (Exception exp) {
			exp.printStackTrace();
			throw exp;
		}
	}

	/**
	 * Throws when the device returns nothing or the output contains any invalid-command marker;
	 * otherwise the output is parsed against rulesVsHash.
	 */
	public Map fetchFromDevice(Properties prop, Long rid, Map rulesVsHash,CLISession cli,Boolean isVirDom) throws Exception {
		Map rulesVsDescriptionMap = null;
		try {
			String rules = fetchRules(prop,cli,isVirDom);
			if (rules == null) {
				throw new Exception("Unable to obtaine rules from device:::" + rid);
			}

			String deviceType = (String) prop.get("deviceType");
			
			String invalidCmdMsg = dcp.getInvalidCmdMsg(deviceType);
			boolean validOutput = true;
			if (invalidCmdMsg != null) {
				String[] errorString = invalidCmdMsg.split(",");
				int size = (errorString != null) ? errorString.length : -1;
				String tempString = null;
				for (int i = 0; i < size; i++) {
					tempString = errorString[i];
					if (rules.indexOf(tempString) >= 0) {
						validOutput = false;
						break;
					}
				}
			}

			if (!validOutput) {
				throw new Exception("Invalid Command provided for fetching rules/access control list for rid ::"+rid);
			}

			rulesVsDescriptionMap = parseRules(rules,deviceType,rulesVsHash,rid);
			return rulesVsDescriptionMap;
		}
		catch (Exception exp) {
			exp.printStackTrace();
			throw exp;
		}
	}

	/**
	 * Reads the same local rules file as the testing branch of fetchRules.
	 */
	public String fetchRules_dummy(Properties prop, CLISession cli,Boolean isVirtualDom) throws Exception {
		String rid=prop.getProperty("resourceID");
		String inputFile = System.getProperty("server.dir") +File.separator+"Nipper"+File.separator+"Rules_"+ rid +".txt";
        BufferedReader br = new BufferedReader(new FileReader(inputFile));
        StringBuilder sb = new StringBuilder();
        try {
            String line = br.readLine();
            String lineSeparator=System.getProperty("line.separator");
            
            while (line != null) {
              sb.append(line);
              sb.append(lineSeparator);
              line = br.readLine();
            }
            sb.toString();
        } finally {
        	br.close();
        }
    	return sb.toString();
		
	}
	
	public static HashMap<Long,Boolean> dummyRuleSwap = null; 
	/**
	 * Static switch that affects every caller of fetchRules in this JVM.
	 */
	public static boolean isTestingSetup= false;


	/**
	 * In a testing setup, rules come from Nipper/Rules_<resourceID>.txt and the session and
	 * virtual-domain flag are ignored. Lines are rejoined with the platform line separator.
	 */
	public String fetchRules(Properties prop, CLISession cli,Boolean isVirtualDom) throws Exception {
	
		// in a testing setup the rules are read from a local file instead of the device
		if(isTestingSetup) {
			String rid=prop.getProperty("resourceID");
			String inputFile = System.getProperty("server.dir") +File.separator+"Nipper"+File.separator+"Rules_"+ rid +".txt";
	        BufferedReader br = new BufferedReader(new FileReader(inputFile));
	        StringBuilder sb = new StringBuilder();
	        try {
	            String line = br.readLine();
	            String lineSeparator=System.getProperty("line.separator");
	            
	            while (line != null) {
	              sb.append(line);
	              sb.append(lineSeparator);
	              line = br.readLine();
	            }
	            sb.toString();
	        } finally {
	        	br.close();
	        }
	    	return sb.toString();
			
		}
		
		if (prop == null) {
			return null;
		}
		String deviceType = (String) prop.get("deviceType");
		String device = (String) prop.get("hostName");
		
		String toReturn = null;
		try {
			String enableCmd = prop.getProperty("enableCommand");
			boolean isEnableMode = (enableCmd != null && !"".equals(enableCmd.trim())) ? true : false;

			LOGGER.fine(" Inside fetchRules Method::::isEnableMode is:::::::" + isEnableMode);

			// Enable mode is entered only for a non-blank enableCommand. A failure returns null,
			// which fetchFromDevice turns into an exception.
			if (isEnableMode) {
				if (!enterEnableMode(cli, prop, null)) {
					LOGGER.info("Error: Unable to ENTER ENABLE MODE ");
					return null;
				}
			}

			CLIMessage msg = sendCommand(cli, prop, deviceType,isVirtualDom);

			toReturn = msg != null ? msg.getData() : null;
			return toReturn;
		}
		catch (Exception exp) {
			throw exp;
		}
	}

	/**
	 * The first line must pass validate or the import is rejected. Every later line that does not
	 * match p is skipped without error. Hashes are stored without their "0x" prefix.
	 */
	public Map fetchRulesFromFile(String location, Map rulesVsHash) throws Exception {
		Map rulesVsDescriptionMap = new HashMap();
		BufferedReader bRead = null;
		FileReader fRead = null;

		try {
			File f = new File(location);
			fRead = new FileReader(f);
			bRead = new BufferedReader(fRead);
			String line = null;
			line = bRead.readLine();

			if (!validate(line, rulesVsDescriptionMap,rulesVsHash)) {
				throw new Exception("Invalid Format supplied for RulesFile Import");
			}

			while ((line = bRead.readLine()) != null) {
				Matcher m = p.matcher(line);

				if (m.matches()) {
					String name = m.group(1);
					String hash = m.group(3);
					String description = m.group(4);

					if (hash != null) {
						rulesVsHash.put(name, hash);
					}
					populateRulesDescMap(name,description,rulesVsDescriptionMap);
				}
			}

		}
		catch (Exception exp) {
			exp.printStackTrace();
			throw exp;
		}
		finally {
			try {
				if (fRead != null) {
					fRead.close();
				}
				if (bRead != null) {
					bRead.close();
				}
			}
			catch (Exception exp) {
				exp.printStackTrace();
				fRead = null;
				bRead = null;
			}
		}
		return rulesVsDescriptionMap;
	}

}
