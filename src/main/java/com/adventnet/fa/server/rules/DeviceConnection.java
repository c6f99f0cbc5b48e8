/*
 * Connects to firewall devices over Telnet or SSH through the CLI library and runs per-type
 * command lists from DeviceCommandParser. It turns the replies into DeviceRules rows, encrypted
 * configuration versions and reports from an external tool. One shared instance (getInstance)
 * holds the state: session enable flags, open-session counts per resource id, no-hit descriptions
 * passed from parseRules to updateDB, and the last running and startup texts. A caller opens a
 * session with createSession, may call enterEnableMode, runs commands, and must release it through
 * closeSession or cleanUp. Scheduled fetches run as FetcherTask on the instance's timer and end by
 * writing the device STATUS.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLIMessage;
import com.adventnet.cli.CLIResourceManager;
import com.adventnet.cli.CLISession;
import com.adventnet.cli.MaxConnectionException;
import com.adventnet.cli.transport.CLIProtocolOptions;
import com.adventnet.cli.transport.ConnectException;
import com.adventnet.cli.transport.LoginException;
import com.adventnet.cli.transport.TelnetProtocolOptionsImpl;
import com.adventnet.cli.transport.ssh.SshProtocolOptionsImpl;
import com.adventnet.cli.util.CLILogMgr;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallStatusNotifier;
import com.adventnet.fa.server.lc.V9Template;
import com.adventnet.fa.server.ruleReorder.RuleReorderDeviceHolder;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.pe.Attribute;
import com.adventnet.la.util.pe.ParserRule;
import com.adventnet.me.opmanager.rebrand.RebrandingUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.net.URLCodec;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;


public class DeviceConnection {

	private static final Logger LOGGER = Logger.getLogger(DeviceConnection.class.getName());

	/**
	 * Default prompt endings for Telnet logins. createSession appends a configured banner prompt
	 * to this array when it is missing. The instance is shared, so an appended prompt stays in the
	 * array for every later Telnet session.
	 */
	String[]				prompts							= { "$", ">", "#", "%", ":" };

	// rule parsing supported devices (comma separated string)
	String					policyParsingSupportedDevArray	= FWAPolicyParserRulesLoader.getInstance()
	                                                            .getPolicyParsingSupportedDevices();

	/**
	 * Built in the constructor by splitting policyParsingSupportedDevArray on commas; it stays
	 * null when the loader gave null. Policy processing starts only for device types found here or
	 * in apiPolicyParsingSupportedDevList.
	 */
	ArrayList<String>		policyParsingSupportedDevList	= null;

	/**
	 * Static list that the constructor refills with four fixed device types whose policies come
	 * from API data. FetcherTask and checkInConfigurationData consult it together with
	 * policyParsingSupportedDevList.
	 */
	public static ArrayList<String> apiPolicyParsingSupportedDevList = null;

	/** Set at start (system property isNewCLIHandReq): device sessions go through FwaCLIHandler. */
	public static boolean isNewCLIHandReq = false;

	/** The prompts FwaCLIHandler found on each device's session, by resource id. */
	public static HashMap<Long, Properties> ridAndPromptMap = new HashMap<Long, Properties>();

	/** The REST API path of each device whose API details are stored, by resource id. */
	public static HashMap<Long, String> ridVsWebServerPathDetails = new HashMap<Long, String>();

	/** Devices whose API gives the configuration as JSON (shown as XML). */
	public static List<String> jsonConfigDevicesList = Arrays.asList("SonicWall", "Sophos XG", "Check Point");

	/**
	 * The one instance returned by getInstance. All callers share it, so every instance field
	 * below behaves as process-wide state.
	 */
	private static DeviceConnection											dv			= null;
	/**
	 * Source of every per-device-type setting used here: rule and compliance command lists, key
	 * command indexes, prompts, timeouts, error markers and parser rules.
	 */
	private DeviceCommandParser												dcp			= null;

	/**
	 * Rule-file line format name[,0xhash],description. Group 1 is the name, group 3 the optional
	 * hash after 0x, and group 4 the rest of the line. For 'acl1,0xab12,permit any' the groups are
	 * 'acl1', 'ab12' and 'permit any'. For 'acl1,permit tcp,udp' group 3 is null and group 4 is
	 * 'permit tcp,udp'.
	 */
	private Pattern													p			= Pattern.compile("([^\\,]+)(,0x([^\\,]+))?,([^\\n]+)");

	private Pattern													noHitRulesDescPattern	= Pattern
	                                                                                                .compile("access-list\\s([^\\s]+)\\s(line(.)*hitcnt=0\\).*)");

	/**
	 * java.util.Timer runs its tasks on one background thread, so the FetcherTasks scheduled by
	 * fetchAndUpdateRules run one after another and never in parallel with each other.
	 */
	private Timer													timer		= null;

	/**
	 * Running totals of opened and closed sessions; they appear only in log lines.
	 */
	int													sessionOpened	= 0, sessionclosed = 0;

	/**
	 * Open-session count per resource id, with 0 as the id of sessions opened without one.
	 * createSession adds one and closeSession subtracts one, each under a lock on this map.
	 * getFWACLIStatus treats a count above zero as a busy device.
	 */
	HashMap<Long, Integer>									deviceSessionCountMap;

	/**
	 * Base folder for per-device data: configData/<rid> below it holds configuration copies, the
	 * validation JSON and the generated report HTML.
	 */
	private String													baseStoreDir	= System.getProperty("server.dir") + File.separator + "server";

	/**
	 * Path of the external report tool started by the generate methods. On non-Windows systems
	 * intializeNipper replaces it with the stored nipperLocation value. The field is static, so
	 * the replacement holds for every later report.
	 */
	private static String											command			= System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "nipper";
	/**
	 * Set by intializeNipper; when false, both report generators return null without running the
	 * tool.
	 */
	private boolean													nipperInitialized;

	private String													from;
	private String													mailHost;
	private String													mailPort;
	private String													user;
	private String													password;
	private String													tls;
	private String													smsPort;

	/**
	 * The last running and last startup configuration stored by checkInConfigurationData.
	 * FetcherTask diffs the two after checking in both, so for one device the startup check-in has
	 * to follow the running one.
	 */
	private String													runningConfig;
	private String													startupConfig;

	private SimpleDateFormat										format			= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Encrypts configuration text before it goes into ConfigVersions.FILE_CONTENTS;
	 * getFortiVersionData uses it to decrypt the stored text again.
	 */
	private EncryptionAPI											encryptionObj	= null;

	private DNSResolverThread dnsThread = DNSResolverThread.getInstance();
	
	/**
	 * No-hit rule descriptions per resource id. parseRules stores the map it builds, and the next
	 * updateDB for that id removes it and writes it out, so each stored map is used at most once.
	 */
	private HashMap<Long, HashMap>  ridVsNoHitRulesDescMap = new HashMap<Long,HashMap>();
	/**
	 * Copy of the FWA_CLI_DEBUG system property, read once at class load; it also turns on extra
	 * prompt logging in createSession.
	 */
	private static boolean debug = false;
	
	/**
	 * Whether each open session is already in enable mode. createSession records false, and
	 * FetcherTask marks true after successful command batches. closeSession drops the entry, and
	 * enterEnableMode returns at once when the flag is true.
	 */
	HashMap<CLISession, Boolean> sessionVsEnableStatusMap = new HashMap<CLISession, Boolean>();

	static {
		// Limits the CLI library's resource manager to 10 connections and sets its system-wide
		// limit to 0, once for the whole class.
		CLIResourceManager.getInstance().setMaxConnections(10);
		CLIResourceManager.getInstance().setSystemWideMaxConnections(0);
		// CLI debug logging is switched on through the FWA_CLI_DEBUG system property
		debug = "true".equals(System.getProperty("FWA_CLI_DEBUG"));
		CLILogMgr.setDebugOption(debug);
	}

	/**
	 * Fills defaults and collaborators for the shared instance; besides getInstance, only main
	 * calls it. It runs a database query through intializeNipper, so the persistence layer must be
	 * up before the first getInstance call.
	 */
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
		if (policyParsingSupportedDevArray != null) {
			// 'A,B,C' becomes [A, B, C]. Entries are not trimmed, so 'A, B' yields ' B' with its
			// leading space, and that entry then does not equal any device type.
			policyParsingSupportedDevList = new ArrayList<String>(Arrays.asList(policyParsingSupportedDevArray.split(",")));
		}
		// Replaced on every construction, which with the singleton means once per process outside
		// main.
		apiPolicyParsingSupportedDevList = new ArrayList<String>();
		apiPolicyParsingSupportedDevList.add("Check Point");
		apiPolicyParsingSupportedDevList.add("Sophos XG");
		apiPolicyParsingSupportedDevList.add("Sophos");
		apiPolicyParsingSupportedDevList.add("Paloalto");

	}

	/**
	 * Lazily creates the shared instance; synchronized so that concurrent first calls all receive
	 * the same object.
	 */
	public static synchronized DeviceConnection getInstance() {
		if (dv == null) {
			dv = new DeviceConnection();
		}
		return dv;
	}
	
	/**
	 * Lets a caller record that a session has or has not entered enable mode, so a later
	 * enterEnableMode call either skips the enable sequence or runs it.
	 */
	public void setEnableModeStatus(CLISession cli, Boolean status){
		sessionVsEnableStatusMap.put(cli, status);
	}
	

	/**
	 * Decides whether the external report tool can run. When os.name lacks 'windows', the tool is
	 * usable only if SystemConfigurations has a nipperLocation row, whose CONF_VALUE becomes the
	 * tool path. On Windows the default path under server.dir is kept and marked usable. A missing
	 * os.name or a failed query leaves the tool unusable.
	 */
	public void intializeNipper() {
		nipperInitialized = false;
		String os = System.getProperty("os.name");
		if (os == null) {
			nipperInitialized = false;
			return;
		}
		os = os.toLowerCase();

		// The name is lowercased first, so both 'Windows Server' and 'windows 10' reach the else
		// branch.
		if (os.indexOf("windows") == -1) {
			try {
				SelectQueryImpl sql = new SelectQueryImpl(new Table("SystemConfigurations"));
				sql.addSelectColumn(new Column("SystemConfigurations", "*"));
				sql.setCriteria(new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "nipperLocation", QueryConstants.EQUAL));
				DataObject dobj = DataAccess.get(sql);
				if (!dobj.isEmpty()) {
					// getFirstValue takes the first row, so when several nipperLocation rows exist
					// only one of them is used.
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
	 * Connection test for the UI. It opens a session, tries enable mode, runs the test commands,
	 * and reports per field in credentialStatus (field name to 'true' or 'false'). The map also
	 * carries commandsExecuted, deviceResponse, commandsOutput, status ('valid' or 'failure'),
	 * errorString and, on failure, the exception. Returns null only for null input. Once the
	 * session is open, the finally block closes it on every path.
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

		// Fields marked 'true' when the session opens. The management-server device type uses its
		// own field names (mgmtServerIP, loginUserName and so on), so its map carries those keys
		// instead.
		String[] keys = new String[] { "protocol", "hostName", "loginName", "password", "prompt", "loginPrompt", "passwordPrompt", "port" };
		if ("Check Point".equals(deviceType)) {
			keys = new String[] { "mgmtServerIP", "loginUserName", "loginPassword", "mgmtAdminUsernme", "mgmtAdminPassword", "domain", "port", "protocol", "prompt", "command" };
		}

		CLISession cli = null;
		try {
			// Outside a testing setup createSession either returns an open session or throws, so
			// reaching the next line means login and banner handling succeeded. In a testing setup
			// cli is null.
			cli = createSession(prop);

			// Every login field is confirmed at once; later steps can still turn individual fields
			// to 'false'.
			updateCredentialStatus(keys, "true", credentialStatus);
			LOGGER.fine("DODO: Created Session .......");

		}
		catch (Exception exp) {
			// The failing field is inferred from the exception text, so the result depends on the
			// CLI library's wording. 'Unable to connect' blames the protocol. A refused or
			// timed-out login connection blames the port and confirms the protocol.
			String errorMsg = (exp.getMessage() != null) ? exp.getMessage() : "";
			if (errorMsg.contains("Unable to connect")) {
				updateCredentialStatus(new String[] { "protocol" }, "false", credentialStatus);
			}
			else if (errorMsg.contains("exception during logging in Connection refused") || errorMsg.contains("exception during logging in Connection timed out")) {
				updateCredentialStatus(new String[] { "port" }, "false", credentialStatus);
				updateCredentialStatus(new String[] { "protocol" }, "true", credentialStatus);
			}
			else if (errorMsg.contains("Exception in login")) {
				// The connection was made but the login was rejected, so user name and password
				// are marked false, and protocol and port true.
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

				// Login succeeded but the prompt was not recognised: only the prompt is marked
				// false, and the connection and credentials true.
				updateCredentialStatus(new String[] { "prompt" }, "false", credentialStatus);
				if ("Check Point".equals(deviceType)) {
					updateCredentialStatus(new String[] { "protocol", "port", "loginUserName", "loginPassword" }, "true", credentialStatus);
				}
				else {
					updateCredentialStatus(new String[] { "protocol", "port", "loginName", "password" }, "true", credentialStatus);
				}

			}
			else {
				// Any other message marks every field of the current key set false.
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
			// Enable mode is tried only when enableCommand holds non-blank text; a value of only
			// spaces counts as no enable command.
			boolean isEnableMode = (enableCmd != null && !"".equals(enableCmd.trim())) ? true : false;
			LOGGER.fine(" ValidateCredentials::::isEnableMode is:::::::" + isEnableMode);
			if (isEnableMode) {
				keys = new String[] { "enableUsername", "enablePassword", "enablePrompt", "enableUserPrompt", "enablePasswordPrompt" };
				// Passing responseMap makes enterEnableMode append each command it sends, and the
				// trimmed reply, to this map's commandsExecuted and deviceResponse lists, so the
				// UI sees the whole enable dialogue.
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

			try {
				// A host whose address is in the VDOM device list is tested with the
				// virtual-domain command set.
				List vdomList = FAServerUtil.getVdomDevicesList();
				String ip = (String) prop.get("hostName");
				boolean isVdom = vdomList.contains(ip);

				// sendCommandForTestConnection catches command failures itself and records them in
				// the JSON; only errors thrown before its own try block reach the catch below.
				JSONObject commandsOutput = sendCommandForTestConnection(cli, prop, deviceType, isVdom);
				responseMap.put("commandsOutput", commandsOutput);

			}
			catch (Exception exp) {
				responseMap.put("status", "failure");
				responseMap.put("errorString", "TDC.ErrorString3");

				// The login, enable and command fields are marked false; for the management-server
				// device type its own full field set is marked instead.
				keys = new String[] { "loginName", "password", "enableUsername", "enablePassword", "enablePrompt", "enableUserPrompt", "enablePasswordPrompt", "command" };
				if ("Check Point".equals(deviceType)) {
					keys = new String[] { "mgmtServerIP", "loginUserName", "loginPassword", "mgmtAdminUsernme", "mgmtAdminPassword", "domain", "port", "protocol", "prompt", "command" };
				}
				updateCredentialStatus(keys, "false", credentialStatus);

				return responseMap;
			}

			String rules = msg != null ? msg.getData() : "null";

			String cmd = prop.getProperty("command");

			sentCommands.add(cmd);

			// getInvalidCmdMsg gives a comma-separated list of error markers for the device type,
			// and finding any marker in the output flags it. With markers 'Invalid input,Unknown
			// command', output containing 'Unknown command' fails.
			String invalidCmdMsg = dcp.getInvalidCmdMsg(deviceType);
			boolean validOutput = true;
			if (invalidCmdMsg != null) {
				String[] errorString = invalidCmdMsg.split(",");
				// String.split does not return null, so size is the number of markers.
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

			// The trimmed output is added for the user first; the exception then jumps to the
			// outer catch, which marks the command false.
			if (!validOutput) {
				rules = trimString(cmd, rules);
				deviceResponse.add(rules);
				throw new Exception(" Problem while executing command :::" + cmd);
			}

			// Reaching here means no marker was found, so the command field is confirmed and the
			// test counts as valid.
			updateCredentialStatus(new String[] { "command" }, "true", credentialStatus);
			responseMap.put("status", "valid");

			if (cmd != null && rules != null) {
				rules = trimString(cmd, rules);
				int length = rules.length();

				// Long output is shortened for display to its first 150 and last 100 characters
				// around a dotted line. For a 1000-character reply that is characters 0 to 149 and
				// 900 to 999.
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
				// Without a resourceID the closure is counted under id 0, the same key
				// createSession used for this session. Close failures are printed and do not
				// change the returned map.
				closeSession(cli, (prop.getProperty("resourceID") != null) ? new Long(prop.getProperty("resourceID")) : null);
			}
			catch (Exception exp) {
				exp.printStackTrace();
			}
		}

		return responseMap;
	}

	/**
	 * For profile-based devices, reloads the device through one query joining Resources,
	 * DIPToResourcesMapping, DeviceDetails, DeviceInfoProfiles and DIPCredentials. It adds
	 * DeviceCredentials when PROF_VAL_OVERWRITTEN is set, so the fetch sees both profile and
	 * device-level credentials. An empty or failed lookup keeps the caller's object. Either way,
	 * the two-argument overload then schedules the fetch.
	 */
	public void fetchAndUpdateRules(DataObject doo, String hostName, boolean isProfileBased) throws Exception {
		if (isProfileBased) {
			try {
				Row deviceDetailsRow = doo.getFirstRow("DeviceDetails");
				Long rid = (Long) deviceDetailsRow.get("RID");
				boolean overridden = ((Boolean) deviceDetailsRow.get("PROF_VAL_OVERWRITTEN")).booleanValue();

				SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
				sql.addSelectColumn(new Column("Resources", "*"));
				sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rid, QueryConstants.EQUAL));
				String[] jCols = new String[] { "RID" };
				Join j1 = new Join("Resources", "DIPToResourcesMapping", new String[] { "RESOURCEID" }, jCols, Join.INNER_JOIN);
				sql.addJoin(j1);
				sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));

				String[] jCols2 = new String[] { "DDID" };
				Join j2 = new Join("DIPToResourcesMapping", "DeviceDetails", jCols2, jCols2, Join.INNER_JOIN);
				sql.addJoin(j2);
				sql.addSelectColumn(new Column("DeviceDetails", "*"));

				String[] jCols3 = new String[] { "DIPID" };
				Join j3 = new Join("DIPToResourcesMapping", "DeviceInfoProfiles", jCols3, jCols3, Join.INNER_JOIN);
				sql.addJoin(j3);
				sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));

				String[] jCols4 = new String[] { "DIPID" };
				Join j4 = new Join("DeviceInfoProfiles", "DIPCredentials", jCols4, jCols4, Join.INNER_JOIN);
				sql.addJoin(j4);
				sql.addSelectColumn(new Column("DIPCredentials", "*"));

				// This is an inner join, so when the flag is set the query returns rows only if
				// the device has DeviceCredentials rows. Otherwise the result is empty and the
				// original object is kept.
				if (overridden) {
					String[] jCols5 = new String[] { "DDID" };
					Join j5 = new Join("DeviceDetails", "DeviceCredentials", jCols5, jCols5, Join.INNER_JOIN);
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
		// doo is now either the joined object or the caller's original.
		fetchAndUpdateRules(doo, hostName);
	}

	/**
	 * Schedules a FetcherTask one second later on the shared timer, then sets STATUS to 0 in the
	 * database at once; the task writes 1 or -1 when it ends. A null object does nothing. If the
	 * status update throws, the task stays scheduled and the exception reaches the caller.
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
	 * Reads the rule listing over the caller's session, rejects output that contains the device
	 * type's error markers, and parses the rest into rule name to description list, adding hashes
	 * to rulesVsHash. The session is not closed here. Any failure is printed and rethrown.
	 */
	public Map fetchFromDevice(Properties prop, Long rid, Map rulesVsHash,CLISession cli,Boolean isVirDom) throws Exception {
		Map rulesVsDescriptionMap = null;
		try {
			String rules = fetchRules(prop,cli,isVirDom);
			if (rules == null) {
				// fetchRules gives null when enable mode fails or the key command produced no
				// data.
				throw new Exception("Unable to obtaine rules from device:::" + rid);
			}

			String deviceType = (String) prop.get("deviceType");
			
			// Same marker check as in validateCredentials: a marker anywhere in the output rejects
			// the whole fetch.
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

			// The rid lets parseRules store this device's no-hit descriptions for the updateDB
			// call that follows.
			rulesVsDescriptionMap = parseRules(rules,deviceType,rulesVsHash,rid);
			return rulesVsDescriptionMap;
		}
		catch (Exception exp) {
			exp.printStackTrace();
			throw exp;
		}
	}

	/**
	 * Returns the Rules_<rid>.txt file from the report tool's folder under server.dir, with lines
	 * joined by the platform line separator. The session and VDOM flag are ignored. A missing file
	 * throws FileNotFoundException before the try, so nothing needs closing.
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
	
	/**
	 * Per resource id, which of two test configuration files reteriveConfigurationData_dummy reads
	 * next; the map is created on first use.
	 */
	public static HashMap<Long,Boolean> dummyRuleSwap = null; 
	/**
	 * When true, devices are not contacted: createSession returns null, enterEnableMode succeeds
	 * at once, and rules and configurations are read from files under server.dir.
	 */
	public static boolean isTestingSetup= false;
	/** Devices whose scheduled configuration backup is running. */
	public static List<Long> backupProgressList = java.util.Collections.synchronizedList(new ArrayList<Long>());
	/** Set at start from the system property skipComplianceGeneration (see DService). */
	public static boolean skipComplianceGeneration = false;


	/**
	 * Gets the rule listing from the device. It enters enable mode when an enable command is
	 * configured, then runs the device type's rule commands through sendCommand and returns the
	 * key command's output. Returns null for null properties or a failed enable step; command
	 * exceptions propagate unchanged.
	 */
	public String fetchRules(Properties prop, CLISession cli,Boolean isVirtualDom) throws Exception {
	
		// in a testing setup the rules are read from a local file instead of the device
		if(isTestingSetup) {
			String rid=prop.getProperty("resourceID");
			String inputFile = System.getProperty("server.dir") +File.separator+"Nipper"+File.separator+"Rules_"+ rid +".txt";
	        // The reader is opened before the try, so a missing file throws before anything needs
	        // closing.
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
			// Enable mode is entered only for a non-blank enableCommand; enterEnableMode itself
			// returns early when the session is already marked enabled.
			String enableCmd = prop.getProperty("enableCommand");
			boolean isEnableMode = (enableCmd != null && !"".equals(enableCmd.trim())) ? true : false;

			LOGGER.fine(" Inside fetchRules Method::::isEnableMode is:::::::" + isEnableMode);

			if (isEnableMode) {
				if (!enterEnableMode(cli, prop, null)) {
					LOGGER.info("Error: Unable to ENTER ENABLE MODE ");
					return null;
				}
			}

			// toReturn is null when sendCommand returned null or the message carries no data.
			CLIMessage msg = sendCommand(cli, prop, deviceType,isVirtualDom);

			toReturn = msg != null ? msg.getData() : null;
			return toReturn;
		}
		catch (Exception exp) {
			throw exp;
		}
	}

	/**
	 * Imports rules from a text file in the name[,0xhash],description format. The first line must
	 * match, otherwise the whole import fails; later lines that do not match are skipped. Hashes
	 * go into rulesVsHash, and descriptions pile up per rule name.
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

			// validate parses and records the first line, so the loop below starts with the
			// second.
			if (!validate(line, rulesVsDescriptionMap,rulesVsHash)) {
				throw new Exception("Invalid Format supplied for RulesFile Import");
			}

			// Repeated names add descriptions. 'r1,0x1f,permit tcp' followed by 'r1,deny udp'
			// gives r1 -> [permit tcp, deny udp] with hash 1f, because a line without a hash
			// leaves the stored hash alone.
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
	

	
	/**
	 * Loads one device by DDID with its Resources row. This is an inner join, so a device without
	 * that row yields an empty result. Left joins add any credentials, file details, schedules,
	 * change-management settings and notifications.
	 */
	public DataObject getDO(Long frid) throws Exception {
		SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
		final String[] fridCol = {"DDID"};	
		Join fri2Resources = new Join("DeviceDetails","Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN);
		Join fri2DeviceCredentials = new Join("DeviceDetails","DeviceCredentials", fridCol, fridCol, Join.LEFT_JOIN);
		Join fri2RulesFileInfo = new Join("DeviceDetails","FileDetails", fridCol, fridCol, Join.LEFT_JOIN);
	
		Join fri2FRSchedules = new Join("DeviceDetails","DDSchedules", fridCol, fridCol, Join.LEFT_JOIN);
		Join fri2FRCMSchedules = new Join("DeviceDetails","ChangeMgmtSchedules", fridCol, fridCol, Join.LEFT_JOIN);
		
                Join fri2FRCM2RprCnfg = new Join("DeviceDetails","ChangeMgmt2RptConfig", fridCol, fridCol, Join.LEFT_JOIN);
                Join fri2Notifications = new Join("DeviceDetails","DDNotifications", fridCol, fridCol, Join.LEFT_JOIN);

		sql.addJoin(fri2Resources);
		sql.addJoin(fri2DeviceCredentials);
		sql.addJoin(fri2RulesFileInfo);
		sql.addJoin(fri2FRSchedules);
		sql.addJoin(fri2FRCMSchedules);
		sql.addJoin(fri2FRCM2RprCnfg);
		sql.addJoin(fri2Notifications);

		sql.addSelectColumn(new Column("DeviceDetails", "*"));
		sql.addSelectColumn(new Column("Resources", "*"));
		sql.addSelectColumn(new Column("DeviceCredentials", "*"));
		sql.addSelectColumn(new Column("FileDetails", "*"));
		sql.addSelectColumn(new Column("DDSchedules", "*"));
		sql.addSelectColumn(new Column("ChangeMgmtSchedules", "*"));
                sql.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));
                sql.addSelectColumn(new Column("DDNotifications", "*"));
		Criteria crt = new Criteria(new Column("DeviceDetails", "DDID"), frid, QueryConstants.EQUAL);		
		sql.setCriteria(crt);
		return DataAccess.get(sql);
		
	}
	
	/**
	 * Without isEdit, selects a profile by DIPID together with its credentials. With isEdit it
	 * also joins the mapped devices with their resources, schedules, credentials and
	 * notifications. The filter then moves to DeviceDetails.DDID, so the id argument is matched
	 * against device ids instead.
	 */
	public DataObject getProfileDO(Long dipid,boolean isEdit) throws Exception {
		SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
		sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
		final String[] joinColumn = { "DIPID" };
		final Join dipTodipCred = new Join("DeviceInfoProfiles", "DIPCredentials",
				joinColumn, joinColumn, Join.INNER_JOIN);
		sql.addJoin(dipTodipCred);
		sql.addSelectColumn(new Column("DIPCredentials", "*"));
		String tableName = "DeviceInfoProfiles";
		String columnName= "DIPID";
		if(isEdit){
		final String[] j1Cols = { "DIPID" };
		final Join j1 = new Join("DeviceInfoProfiles", "DIPToResourcesMapping",
				j1Cols, j1Cols, Join.INNER_JOIN);
		sql.addJoin(j1);
		sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
		final String[] j2Cols = { "DDID" };
		final Join j2= new Join("DIPToResourcesMapping","DeviceDetails", j2Cols, j2Cols, Join.INNER_JOIN);
		sql.addJoin(j2);
		sql.addSelectColumn(new Column("DeviceDetails", "*"));
		final Join j3= new Join("DIPToResourcesMapping","Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN);
		sql.addJoin(j3);
		sql.addSelectColumn(new Column("Resources", "*"));
		final Join j4= new Join("DeviceDetails","DDSchedules", j2Cols, j2Cols, Join.LEFT_JOIN);
		sql.addJoin(j4);
		sql.addSelectColumn(new Column("DDSchedules", "*"));
		final Join j5= new Join("DeviceDetails","DeviceCredentials", j2Cols, j2Cols, Join.LEFT_JOIN);
		sql.addJoin(j5);
		sql.addSelectColumn(new Column("DeviceCredentials", "*"));
		final Join j6= new Join("DeviceDetails","DDNotifications", j2Cols, j2Cols, Join.LEFT_JOIN);
		sql.addJoin(j6);
		sql.addSelectColumn(new Column("DDNotifications", "*"));
		final Join j7= new Join("DeviceDetails","ChangeMgmtSchedules", j2Cols, j2Cols, Join.LEFT_JOIN);
		sql.addJoin(j7);
		sql.addSelectColumn(new Column("ChangeMgmtSchedules", "*"));
		final Join j8= new Join("DeviceDetails","ChangeMgmt2RptConfig", j2Cols, j2Cols, Join.LEFT_JOIN);
		sql.addJoin(j8);
		sql.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));
		tableName = "DeviceDetails";
		columnName = "DDID";
		}
		// tableName and columnName point at the profile id, or at the device id after the isEdit
		// block.
		final Criteria crt = new Criteria(new Column(tableName, columnName), dipid,
				QueryConstants.EQUAL);
		sql.setCriteria(crt);
		return DataAccess.get(sql);
	}
	
	
	public DataObject getProfileDO(Long dipid) throws Exception {
		return getProfileDO(dipid,false);
	}

	/** This is intended for only the deletion and addns related to DeviceRules */
	public void updateDB(Long rID, Long frid, Map rulesVsDescriptionMap) {
		// An empty hash map means no RULEHASH values are written.
		updateDB( rID,  frid,  rulesVsDescriptionMap,new HashMap(0));
	}	
	
	public void updateDB(final DataObject doo, final Map rulesVsDescriptionMap) {
		// Same as above, for callers that hold a device DataObject.
		updateDB( doo,  rulesVsDescriptionMap,new HashMap(0));
	}	
	
	/**
	 * Reads RID and DDID from the DeviceDetails row and delegates. A null rule map only logs a
	 * warning. Errors while reading the ids are printed, not thrown.
	 */
	private void updateDB(final DataObject doo, final Map rulesVsDescriptionMap,Map rulesVsHash ) {
		if (rulesVsDescriptionMap == null) {
			LOGGER.warning("rulesVsDescriptionMap is NULL ");
			return;
		}
		try {
			 Long rID = (Long) doo.getFirstValue("DeviceDetails", "RID");
			Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
			updateDB( rID,  frid,  rulesVsDescriptionMap,rulesVsHash);
		}catch (Exception exp) {
			exp.printStackTrace();
		}
	}
	
	/**
	 * Replaces all DeviceRules rows of the resource. It deletes them, then adds one row per rule
	 * with its joined description, its hash when one was parsed, and the no-hit description
	 * parseRules stored for this id. The delete and the add are separate calls. Data access errors
	 * are printed, not thrown.
	 */
	public void updateDB(final Long rID, final Long frid, final Map rulesVsDescriptionMap,Map rulesVsHash) {
		
		DataObject absRulesDO = null;
		try {
			
			// Deletion is by RID, so rules of the resource are removed whatever their DDID.
			DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID,QueryConstants.EQUAL));
			 // remove rather than get: the stored no-hit map is consumed, so a second updateDB for
			 // the same id without a new parseRules writes a null NOHITCOUNTDESC.
			 HashMap noHitRulesVsDescMap = ridVsNoHitRulesDescMap.remove(rID);
			absRulesDO = DataAccess.constructDataObject();
			Integer seqCount = new Integer(1);
			for (final Iterator itr = rulesVsDescriptionMap.entrySet().iterator(); itr
					.hasNext();) {
				final Map.Entry entry = (Map.Entry) itr.next();
				// Entries with a null rule name are skipped.
				if ((String) entry.getKey() == null) {
					continue;
				}
				final String ruleName = (String) entry.getKey();
				final List descriptions = (List) entry.getValue();
				String ruleDesc = null;
				 // The device type decides the joining. For the four types listed, every
				 // description line gets a trailing '<br>'; for the rest, the first line does not.
				 // ['a','b'] gives 'a<br>b<br>' in the first case and 'ab<br>' in the second.
				 String deviceType = getDeviceType(rID);
				if(deviceType.equals("Paloalto") || deviceType.equals("WatchGuard Firewall") || deviceType.equals("SonicWall")|| deviceType.equals("HUAWEI")){
				    ruleDesc = modifiedDescription(descriptions,false);
				}
				else{
				    ruleDesc = modifiedDescription(descriptions, true);
				}
				String noHitRuleDesc = null;
				if(noHitRulesVsDescMap != null){
				    List noHitRuleDescription = (List)noHitRulesVsDescMap.get(ruleName);
				     if(noHitRuleDescription != null){
					noHitRuleDesc = modifiedDescription(noHitRuleDescription,false);
				    }
				}
				
				final Row r = new Row("DeviceRules");
				r.set("RID", rID);
				r.set("DDID", frid);
				
				r.set("RULE", ruleName);
				// RULEHASH stays unset for rules without a parsed hash.
				if(rulesVsHash.containsKey(ruleName)){
					r.set("RULEHASH", rulesVsHash.get(ruleName));
				}
				r.set("DESCRIPTION", ruleDesc);
				// Null when the rule had no zero-hit lines.
				r.set("NOHITCOUNTDESC", noHitRuleDesc);
				absRulesDO.addRow(r);
			}
			// All rows go into the database in one add call.
			DataAccess.add(absRulesDO);
		} catch (final DataAccessException dExp) {
			dExp.printStackTrace();
		}
	}

    /**
     * Joins description lines, appending '<br>' after each. With noFirstBreak the first line gets
     * none and runs straight into the second. An empty list gives ''.
     */
    private String modifiedDescription(final List descriptions,boolean noFirstBreak) {
	final StringBuffer sb = new StringBuffer();
	final int size = descriptions.size();
	for(int i = 0; i < size; i++){
	    sb.append((String) descriptions.get(i));
	    if(noFirstBreak && i == 0){
	    }else{
	    sb.append("<br>");
	    }
	}
	return sb.toString();
    }
    
    	public CLISession createSession_dummy(Properties prop) throws Exception
	{
	// Returns null without connecting.
	return null;
	}
    


	/**
	 * Opens a CLI session from the properties. It builds Telnet or SSH options, sets prompts,
	 * timeouts and the transport class, opens the session, sends any banner answer, and counts it
	 * against resourceID (0 when absent). The caller owns the session and must release it with
	 * closeSession or cleanUp. Returns null in a testing setup; login and connection failures are
	 * logged and rethrown.
	 */
	public CLISession createSession(Properties prop) throws Exception {
	        if(isTestingSetup){
	        return null;
	        }
		 String expMsg = "Error while establishing connection to device. UserName/Password Field is empty";
		
		final String protocol = prop.getProperty("protocol");
		final String mode = prop.getProperty("mode");
		final boolean isVdom = "4".equals(mode);
		// Any protocol containing 'TELNET' selects Telnet (type 1); everything else, such as 'SSH'
		// or 'SSH-TFTP', selects SSH (type 2).
		final int type = (protocol.indexOf("TELNET")>-1) ? 1 : 2;
		int port = 23;
		try{
			// A missing port gives 23 for Telnet and 22 for SSH. An unparsable value picks the
			// same defaults.
			port = Integer.parseInt(prop.getProperty("port", (type == 1) ? "23" : "22"));
		}catch(NumberFormatException nfe){
			LOGGER.info("Error: Unable to convert the port information. So defaulting to 23");
			port = (type == 1) ? 23 : 22;
		}
		final String deviceType = prop.getProperty("deviceType");
		 Object o= null;
		if (type == 1) {
			o = new TelnetProtocolOptionsImpl();
			((TelnetProtocolOptionsImpl) o).setRemotePort(port);
			((TelnetProtocolOptionsImpl) o).setRemoteHost(prop.getProperty("hostName"));
			 String loginName = prop.getProperty("loginName");
			loginName = (loginName != null) ? loginName : null;
			((TelnetProtocolOptionsImpl) o).setLoginName(loginName);
			 // A missing password defaults to 'n/a', which is rejected, so Telnet needs a password
			 // property. The value is trimmed first, so ' n/a ' is rejected too.
			 String password = prop.getProperty("password", "n/a");
			 if("n/a".equals(password.trim())){
			 	throw new Exception(expMsg);
			 }
			((TelnetProtocolOptionsImpl) o).setPassword(password);
			((TelnetProtocolOptionsImpl) o).setLoginPrompt(prop.getProperty("loginPrompt" , "ogin:"));
			((TelnetProtocolOptionsImpl) o).setPasswdPrompt(prop.getProperty("passwordPrompt" , "word:"));
					
		        // The default login and password prompts set above, 'ogin:' and 'word:', leave out
		        // the first letter, so 'Login:' and 'login:' both match, as do 'Password:' and
		        // 'password:'.
		        String bannerInput = prop.getProperty("bannerInput");
		       
		        // With a banner answer configured, its bannerPrompt is appended to the prompt
		        // array once, so the Telnet login also stops at the banner.
		        if( bannerInput!=null && !"".equals(bannerInput.trim())){ //No I18N
				String bannerPrompt = prop.getProperty("bannerPrompt");
				if(bannerPrompt!=null && !Arrays.asList(prompts).contains(bannerPrompt)){
					prompts = Arrays.copyOf(prompts, prompts.length+1);
					prompts[prompts.length-1 ] = bannerPrompt;
				}
			}
						
			((TelnetProtocolOptionsImpl) o).setPromptList(prompts);
		} else {
			o = new SshProtocolOptionsImpl();
			((SshProtocolOptionsImpl) o).setRemotePort(port);
			((SshProtocolOptionsImpl) o).setRemoteHost(prop.getProperty("hostName"));
			 String loginName = prop.getProperty("loginName");
			loginName = (loginName != null) ? loginName : null;
			((SshProtocolOptionsImpl) o).setLoginName(loginName);
			 String password = prop.getProperty("password", "n/a");
			 // Unlike the Telnet branch, this check is not trimmed: only a missing password or
			 // exactly 'n/a' is rejected.
			 if("n/a".equals(password)){
				throw new Exception(expMsg);
			}	
			((SshProtocolOptionsImpl) o).setPassword(password);
			
		        String bannerInput = prop.getProperty("bannerInput");
		        // With a banner answer, login waits for bannerPrompt so that handleBanner can
		        // answer it afterwards; a blank bannerPrompt falls back to prompt.
		        String promptToMatch = (bannerInput!=null && !"".equals(bannerInput.trim()))? prop.getProperty("bannerPrompt") : prop.getProperty("prompt");
			promptToMatch = promptToMatch!=null && !"".equals(promptToMatch.trim()) ? promptToMatch : prop.getProperty("prompt");
			
			if(debug){ LOGGER.info("bannerInput::"+bannerInput+" and bannerPrompt:::"+prop.getProperty("bannerPrompt")); LOGGER.info("finally PromptToMatchAfterLogin is:::"+promptToMatch); }
			
		
			// A comma list such as '>,#' becomes a prompt list, so either prompt ends the login
			// wait.
			if(promptToMatch.contains(",")){
				((SshProtocolOptionsImpl) o).setPromptList(promptToMatch.split(","));		// No I18N
			}else{
				((SshProtocolOptionsImpl) o).setPrompt(promptToMatch);
			}
			
			((SshProtocolOptionsImpl) o).setTerminalEcho(false);

			// Terminal echo was set off for SSH sessions; it is switched back on only for the
			// device type tested here.
			if (("Paloalto").equals(deviceType)) {
				((SshProtocolOptionsImpl) o).setTerminalEcho(true);
			}
			// A positive socket timeout from the device type's settings becomes the login timeout;
			// zero or less keeps the library's default.
			if (dcp.getSoTimeout(deviceType) > 0) {
				((SshProtocolOptionsImpl) o).setLoginTimeout(dcp.getSoTimeout(deviceType));
			}
		}
		CLISession cli = null;
		try {
			cli = new CLISession((CLIProtocolOptions)o);

			if (type == 1) {
				cli
						.setTransportProviderClassName("com.adventnet.cli.transport.TelnetTransportImpl");
			} else {
				cli
						.setTransportProviderClassName("com.adventnet.cli.transport.ssh.SshTransportProviderImpl");
			}
			// When the type's settings name a multiPromptAction, the session gets a map from
			// prompt to reply. The prompt list is enablePrompt, else prompt, else '$,>,#,%,:'. A
			// comma list maps each prompt to ''. A single prompt maps to '', and the
			// multiPromptAction text maps to a single space, so that text is answered with a
			// space.
			final Map configs = dcp.getConfigForType(deviceType);
			final String multiPromptAction =  (configs != null) ? (String)configs.get("multiPromptAction") : null;
			if (multiPromptAction != null) {
				 String prompt = prop.getProperty("enablePrompt");
				 prompt = prompt!=null && !"".equals(prompt)? prompt : prop.getProperty("prompt", "$,>,#,%,:");
				final Properties p = new Properties();
				// '#,>' gives {'#':'', '>':''}; a single '#' with action 'A' gives {'A':' ',
				// '#':''}.
				if(prompt.contains(",")){		// No I18N
					String[] promptArray = prompt.split(",");
					for(int count=0; count<promptArray.length;count++){
						p.setProperty(promptArray[count], "");
					}
				}else{
					p.setProperty(multiPromptAction, " ");
					p.setProperty(prompt, "");
				}
				cli.setCLIPromptAction(p);
			}
			cli.setKeepAliveTimeout(60);
			// The configured timeout is in minutes and is turned into milliseconds below. Mode '4'
			// (VDOM) raises it to at least 120. Exact 'TELNET' or 'SSH' with adminPriv 'No' raises
			// it to at least 30. A configured 10 becomes 600000 ms normally, 1800000 ms in the
			// second case and 7200000 ms for a VDOM.
			int timeoutConfiguredIs = dcp.getTimeout(deviceType); 
			LOGGER.log(Level.FINE," Value of timeout configured in the xml is ::::::: {0} ", new Long(timeoutConfiguredIs)); 
			if(isVdom && timeoutConfiguredIs < 120){
				timeoutConfiguredIs = 120;     // vdom check
			}else if( (("TELNET".equals(protocol))||("SSH".equals(protocol))) && ("No".equals(prop.getProperty("adminPriv"))) ){
				if(timeoutConfiguredIs < 30){
					timeoutConfiguredIs = 30; 
				}
			}
			LOGGER.log(Level.FINE," Finally timeout configured is ::::::: {0} ",new Long(timeoutConfiguredIs)); 
			cli.setRequestTimeout(timeoutConfiguredIs*60*1000);
			LOGGER.log(Level.FINE," Value of timeout configured in session is ::::::::::: {0} ", new Long(cli.getRequestTimeout())); 
			
			// LoginException and ConnectException thrown from here are logged with their own
			// messages at the end of this method and rethrown unchanged.
			cli.open();	
			// The session is recorded as not yet in enable state before the banner runs. If
			// handleBanner throws, the session is dropped from the record and closed.
			sessionVsEnableStatusMap.put(cli,Boolean.FALSE);
			
			try {
				handleBanner(cli,prop);
			} catch (Exception bExp) {
				sessionVsEnableStatusMap.remove(cli);
				try {
					cli.close();
				} catch (Exception cExp) {
					cExp.printStackTrace();
				}
				throw bExp;
			}
			
			// The resource id decides which count this session joins; closeSession must be given
			// the same id to balance it.
			Long rID = null;
			if(prop.getProperty("resourceID")!=null){
				rID = new Long(prop.getProperty("resourceID"));
			}
			// A session without an id counts under 0, the same default closeSession uses.
			rID = rID!=null ? rID : new Long(0);
			LOGGER.log(Level.INFO, " Session Opened for rid ::::::: {0} , and the session NO: is --> {1}", new Object[]{rID,++sessionOpened});

			int  connCount =0;
			// The read, increment and store happen under the map's lock, the same lock
			// closeSession takes to decrement. The log line after the block reads outside the
			// lock.
			synchronized(deviceSessionCountMap){
			 Integer devSessionCnt = deviceSessionCountMap.remove(rID);
			if(devSessionCnt != null){
				connCount = devSessionCnt.intValue();
			}
			deviceSessionCountMap.put(rID,++connCount);
			}
			LOGGER.info("No of sessions alive in the device with rid ::: " + rID + " is --> " + deviceSessionCountMap.get(rID));
			
			return cli;

		}  catch(LoginException lExp){
			LOGGER.warning("Error: Unable to Login device with the LoginName/Password provided.");
			throw lExp;

		} catch(ConnectException cExp){
			LOGGER.warning("Error: Unable to Connect to device ");
			throw cExp;

		} catch (Exception ee) {
			LOGGER.warning("Error: UnKnown Exception while connecting to device ");	
			throw ee;
		}
	}
	
	/**
	 * Answers a login banner by sending bannerInput and waiting for prompt; it runs only when both
	 * are non-blank. A failure is wrapped with the resource name, and createSession then closes
	 * the session and rethrows.
	 */
	void handleBanner(final CLISession session,Properties prop) throws Exception{
		final String bannerInput = prop.getProperty("bannerInput");
		final String promptToMatch = prop.getProperty("prompt") ;
		 if(bannerInput!=null && !"".equals(bannerInput.trim())){
		 	if(promptToMatch!=null && !"".equals(promptToMatch.trim())){
		 		try{
		 		 	executeCommand(session,bannerInput,promptToMatch);
		 		}catch(Exception exp){
		 			throw new Exception("Error occured while executing banner input for the device:::"+prop.getProperty("resourceName"), exp);
		 		}
		 	}		
		}
	}
	
	private  CLIMessage executePaloAltoConfigCommand(final CLISession session,final String command,final String promptToMatch) throws Exception {

		// Ordinary fetches pass false: no per-message timeout override and no partial replies.
		return executePaloAltoConfigCommand(session, command,promptToMatch, Boolean.FALSE);
	}

    /**
     * Runs an export command that may first ask to confirm a host key ('(yes/no)?') and then ask
     * for a password. It answers 'yes' when asked, sends the fixed password reply when a password
     * prompt appears, and then waits for the device prompt. Credential tests give each message 60
     * seconds and accept partial replies; otherwise the timeout is 0. Returns the last reply, or
     * null for a null session.
     */
    public CLIMessage executePaloAltoConfigCommand(CLISession session, String command, String promptToMatch, Boolean isTestCredentialAction) throws Exception      {
		LOGGER.fine("*** inside executePaloAltoConfigCommand...cmd is-->"+command+"@@nd promptToMatch is:::"+(promptToMatch));
		if (session == null) {
		    LOGGER.warning("Error in executeCommand(), CLISession is NULL");

                    return null;
                }
		CLIMessage msg = null;

		try {
			msg  = new  CLIMessage(command);
			// Credential tests bound each message to 60 seconds and accept a partial reply; other
			// callers set 0.
			if(isTestCredentialAction.booleanValue()) {
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
			// The first send stops at either the host-key question (ending in 'no)?') or a
			// password prompt ('assword:' covers both capitalisations).
			String[] promptToMatchList = new String[2];
			promptToMatchList[0] = "no)?";
			promptToMatchList[1] = "assword:";
			msg.setCLIPromptList(promptToMatchList);
			msg = session.syncSend(msg); 
			
			String data = (msg != null) ? msg.getData(): "null";
			// After 'yes', the reply is expected to end in a password prompt; if it does not, the
			// reply to 'yes' is returned as the result.
			if(data != null && data.indexOf("(yes/no)?") > -1){
				msg = new CLIMessage("yes");
				if(isTestCredentialAction.booleanValue()) {
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
				msg.setCLIPrompt("assword:");
				msg = session.syncSend(msg);
				
				data = (msg != null) ? msg.getData(): "null";
				// Only when the password prompt shows does the password reply go out, followed by
				// a wait for the caller's prompt.
				if(data != null && data.indexOf("assword:") > -1){
					msg = new CLIMessage("SCPDeviceExpert");
					if(isTestCredentialAction.booleanValue()) {
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
					msg.setCLIPrompt(promptToMatch);
					msg = session.syncSend(msg);
				}
			}
			else if(data != null && data.indexOf("assword:") > -1){
				// Without the host-key question, a password prompt is answered straight away.
				msg = new CLIMessage("SCPDeviceExpert");
				if(isTestCredentialAction.booleanValue()) {
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
				msg.setCLIPrompt(promptToMatch);
				msg = session.syncSend(msg);
			}
		}
		catch (MaxConnectionException mExp) {
		    LOGGER.warning("Error: MaxConnectionException while executing command .... ");
		    mExp.printStackTrace();
		    throw mExp;
                }
                catch (Exception exp) {
                    LOGGER.warning("Error: Exception while executig command ::"+command);
                    exp.printStackTrace();
                    throw exp;
                }
		return msg;
    }

	private CLIMessage executeCommand(CLISession session, String command, String promptToMatch) throws Exception
	{	
		return executeCommand(session,command,promptToMatch, Boolean.FALSE);
	}
    /**
     * Sends one command and waits for the prompt. A comma-separated prompt such as '#,>' is split
     * into a list, so any of its entries ends the wait. Returns the reply message, or null for a
     * null session. Failures are logged and rethrown, with MaxConnectionException kept as its own
     * type.
     */
    public CLIMessage executeCommand(CLISession session, String command, String promptToMatch, Boolean isTestCredentialAction) throws Exception      {
		LOGGER.fine("*** inside execute cmd...cmd is-->"+command+"@@nd promptToMatch is:::"+(promptToMatch));
		if (session == null) {
		    LOGGER.warning("Error in executeCommand(), CLISession is NULL");

                    return null;
                }
		CLIMessage msg = null;

		try {
			msg  = new  CLIMessage(command);
			// Credential tests cap each command at 60 seconds and accept a partial reply; other
			// callers set 0.
			if(isTestCredentialAction.booleanValue()) {
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
			// A prompt without a comma, such as '#', is matched on its own.
			if(promptToMatch.indexOf(",") > -1)
			{
				String[] promptToMatchList = promptToMatch.split(",");
				msg.setCLIPromptList(promptToMatchList);
			}
			else
			{
				msg.setCLIPrompt(promptToMatch);
			}
			msg = session.syncSend(msg); 
		}
		catch (MaxConnectionException mExp) {
		    LOGGER.warning("Error: MaxConnectionException while executing command .... ");
		    mExp.printStackTrace();
		    throw mExp;
                }
                catch (Exception exp) {
                    LOGGER.warning("Error: Exception while executig command ::"+command);
                    exp.printStackTrace();
                    throw exp;
                }
		return msg;
    }

    private CLIMessage executeVdomCommands(CLISession session, String command, String promptToMatch, Properties prop) throws Exception{
	// Delegates with no per-message timeout override.
	return executeVdomCommands(session,command,promptToMatch,prop,Boolean.FALSE);
    }
    public CLIMessage executeVdomCommands(CLISession session, String command, String promptToMatch, Properties prop, Boolean isTestCredentialAction) throws Exception	{
		LOGGER.fine("*** inside execute vdom cmds...cmd is-->"+command+"@@nd promptToMatch is:::"+(promptToMatch));
		LOGGER.log(Level.FINE,"the vdomname is:::"+(String)prop.get("vdomName"));
		if (session == null) {
		    LOGGER.warning("Error in executeCommand(), CLISession is NULL");
                    return null;
                }
		boolean changeToContextCmd = false;
		// The name is vdomName with the physical device prefix removed by getVdomName;
		// replaceVdomName then fills it into the command.
		if(command.indexOf("@@vdom_name@@")>0)
		{
			String vdomName = (String)prop.get("vdomName");
			String ipAddress = (String)prop.get("hostName");
			String deviceType = (String)prop.get("deviceType");
			vdomName = getVdomName(ipAddress,vdomName);
			LOGGER.fine("finally vdom name going to replace is:::"+vdomName);
			command = replaceVdomName(command,vdomName,deviceType,ipAddress);
			changeToContextCmd = true;
		}
		CLIMessage msg = null;

		try {
			msg  = new  CLIMessage(command);
			if(isTestCredentialAction.booleanValue()) {
				msg.setRequestTimeout(60 * 1000); //60 seconds 
				msg.setPartialResponse(true);
			}
			else{
				msg.setRequestTimeout(0);
			}
			if(promptToMatch.indexOf(",") > -1)
			{
				String[] promptToMatchList = promptToMatch.split(",");
				msg.setCLIPromptList(promptToMatchList);
			}
			else
			{
				msg.setCLIPrompt(promptToMatch);
			}
			msg = session.syncSend(msg); 
			// Only the command that switched context is checked here; callers judge the output of
			// later commands.
			if(changeToContextCmd)
			{
				String output = msg.getData();
				if(output.indexOf("error")>-1 || output.indexOf("ERROR")>-1)
				{
					throw new Exception("Context "+(String)prop.get("vdomName")+" doesn't exist");
				}
				changeToContextCmd = false;
			}
		}
		catch (MaxConnectionException mExp) {
		    LOGGER.warning("Error: MaxConnectionException while executing command .... ");
		    mExp.printStackTrace();
		    throw mExp;
                }
                catch (Exception exp) {
                    LOGGER.warning("Error: Exception while executig command ::"+command);
                    exp.printStackTrace();
                    throw exp;
                }
		return msg;
    }
    /**
     * Strips '<physical device name>-' from a VDOM resource name. With device 'fw1', 'fw1-dmz'
     * becomes 'dmz'. A name with no dash after its first character, or without that prefix, is
     * only trimmed.
     */
    public String getVdomName(String ipAddress,String vdomName)
	{
		// A dash at position 0 does not count.
		if(vdomName.indexOf("-")>0)
		{
			String physicalDevName = FAServerUtil.getPhysicalDeviceName(ipAddress);
			if( vdomName.indexOf(physicalDevName+"-")>-1)
			{
				String[] splitValues = vdomName.split(Pattern.quote(physicalDevName+"-"));
				vdomName = splitValues[1];
			}
		}
		vdomName = vdomName.trim();
		return vdomName;
	}

	private String replaceVdomName(String command,String vdomName,String deviceType,String ipAddress)
	{
		String baseDeviceResName = ("FortiGate".equalsIgnoreCase(deviceType)) ? getBaseDeviceResName(ipAddress) : "";
		String findPattern = "@@(\\w+)@@";
		Pattern p = Pattern.compile(findPattern);
		StringBuffer sb = new StringBuffer();
		Matcher m = p.matcher(command);
		while (m.find())
		{
			vdomName = vdomName.equals(baseDeviceResName)?"root":vdomName;
			m.appendReplacement(sb, vdomName);
		}
		m.appendTail(sb);
		command = sb.toString();
		LOGGER.fine("Modified command<->"+command);
		return command;
	}

	/** The backup task names the VDOM too; the base device is the one of the IP whatever the VDOM. */
	public String getBaseDeviceResName(String ip, String vdomName)
	{
		return getBaseDeviceResName(ip);
	}

	/**
	 * Finds the resource at the address whose PHYSICALDEVIP is empty and returns its name; returns
	 * '' when there is none or the query fails.
	 */
	private String getBaseDeviceResName(String ip)
	{
		String resName = "";
		try
		{
			Criteria tempCrit = new Criteria(new Column("Resources", "IPADDRESS" ), ip, QueryConstants.EQUAL);
			tempCrit = tempCrit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP" ), "", QueryConstants.EQUAL));

			DataObject tempDO = DataAccess.get("Resources",tempCrit);
			if (!tempDO.isEmpty())
			{
				resName = (String)tempDO.getFirstValue("Resources","RESOURCENAME");
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		return resName;
	}

    /**
     * Runs the device type's rule command list on the session and returns the key command's
     * message; output of the other commands is discarded. The prompt is enablePrompt when
     * non-blank, else prompt. Throws when the key command gives no message, and returns null if
     * the key index lies outside the list.
     */
    private CLIMessage sendCommand(CLISession cli, Properties prop, String deviceType, Boolean isVirtualDom) throws Exception	{
		LOGGER.fine("the devicetype is-->"+deviceType);
		boolean isVdom = isVirtualDom.booleanValue();
		int keyCmdIndex=0,size=0;
		String promptToMatch = prop.getProperty("enablePrompt");
		promptToMatch = (promptToMatch != null && !"".equals(promptToMatch.trim())) ? promptToMatch : prop.getProperty("prompt");
		CLIMessage msg = null;
		if(isVdom)
		{
			// VDOM devices use their own rule list and key index, and executeVdomCommands fills in
			// the domain name.
			List ruleCmdList = dcp.getVdomRuleCmds(deviceType);
			size = ruleCmdList.size();
			keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);
			String command="";
			for(int i=0; i<size; i++)
			{
				command = (String)ruleCmdList.get(i);
				// Non-key commands run only for their effect on the session; their output is
				// dropped.
				if (i != keyCmdIndex) {
					executeVdomCommands(cli, command, promptToMatch, prop);
				}
				else
				{
					msg = executeVdomCommands(cli, command, promptToMatch, prop);
					if( msg == null ){
						throw new Exception("Exception while fetching vdom rules...");
					}		
				}
			}
		}
		else
		{
			List ruleCmdList = dcp.getRuleCmds(deviceType);
			// For one device type the configured list is replaced by three commands: a terminal
			// rows setting of 0, a management login with quoted user, password and optional
			// domain, and 'show configuration'. With user u and password p the login reads 'mgmt
			// login user "u" password "p" ', followed by ' domain "d"' when a domain is set.
			if("Check Point".equals(deviceType)){
				String mgmtUserName = prop.getProperty("mgmtUserName");
				String mgmtPassword = prop.getProperty("mgmtPassword");

				StringBuilder command = new StringBuilder("mgmt login user ");
				command.append("\"").append(mgmtUserName).append("\"");
				command.append(" password ").append("\"").append(mgmtPassword).append("\" ");

				String domain = null;
				if(prop.containsKey("domain")){
					domain = prop.getProperty("domain");
					command.append(" domain ").append("\"").append(domain).append("\"");
				}

				ruleCmdList = new ArrayList();
				ruleCmdList.add("set clienv rows 0");
				ruleCmdList.add(command.toString());
				ruleCmdList.add("show configuration");
			}
			
			size = ruleCmdList.size();
			keyCmdIndex = dcp.getKeyCmdIndex(deviceType);
			for(int i=0; i<size; i++)
			{
				if (i != keyCmdIndex) {
					executeCommand(cli, (String)ruleCmdList.get(i), promptToMatch);
				}
				else
				{
					msg = executeCommand(cli, (String)ruleCmdList.get(i), promptToMatch);
					// Over Telnet, that type waits 3 seconds after the key command before its
					// message is checked.
					if("Check Point".equals(deviceType) && prop.containsKey("protocol") && "TELNET".equalsIgnoreCase(prop.getProperty("protocol"))){
						TimeUnit.SECONDS.sleep(3);
					}
					if( msg == null ){
						throw new Exception("Exception while fetching rules..");
					}		
				}
			}
		}
		return msg;
    }
	/**
	 * Closes the session, forgets its enable flag and lowers the session count of the resource,
	 * using id 0 when none is given. A resource with no recorded count is stored as 0, not -1. A
	 * null session only logs a warning.
	 */
	public void closeSession(CLISession session, Long rID) throws Exception {
		if (session == null) {
		    LOGGER.warning("Error: CLISession is NULL ");
			return;
		}
		sessionVsEnableStatusMap.remove(session);
		session.close();
		rID = ((rID != null) ? rID : new Long(0));
		LOGGER.log(Level.INFO," Session closed for rid ::::: {0} , and the closed session NO: is --> {1}",new Object[]{rID,new Integer(++sessionclosed)});
		int connCount=0;
		synchronized(deviceSessionCountMap)
		{
		// Same lock as createSession; remove followed by put keeps one entry per id.
		Integer devSessionCnt = deviceSessionCountMap.remove(rID);
		if(devSessionCnt != null)
		{
			connCount = devSessionCnt.intValue();
			connCount--;
		}
		deviceSessionCountMap.put(rID,connCount);
		}
		LOGGER.info("After closing the session, No of sessions alive in the device with rid ::: "+rID+" is --> "+deviceSessionCountMap.get(rID));
	}
    /**
     * Drives the enable sequence and returns whether it was accepted. It returns true at once in a
     * testing setup or when the session is marked enabled. Without an enable user name or password
     * it sends enableCommand and waits for enablePrompt. Otherwise it sends enableCommand, answers
     * a user-name prompt if one appears, then a password prompt, and fails on 'Invalid input
     * detected' or 'Invalid password'. It never marks the session enabled itself; callers do that.
     * Exceptions become false.
     */
    boolean enterEnableMode(CLISession cli, Properties prop, Map responseMap)   {
		if(isTestingSetup)
			return true;
                // This is the flag createSession set to false and FetcherTask sets to true after
                // its batches.
                if (sessionVsEnableStatusMap.get(cli).booleanValue()) {
                    LOGGER.info("Already in enable mode...hence skipping enable section..");
					return true;
                }
		LOGGER.fine("** inside enablemode...prop is::::"+prop.keySet()+"@@and responsemap is:::"+responseMap);
		boolean credentialsValid = true;
		List sentCommands = (responseMap!=null)?(ArrayList)responseMap.get("commandsExecuted"):null;
		List commandResponse = (responseMap!=null)?(ArrayList)responseMap.get("deviceResponse"):null;
		CLIMessage msg = null; 
		String promptToMatch = null;
		String data = null,cmdToExecute=null;
		boolean isEnableUserName = false;
		boolean isEnablePassword = false;
		boolean noEnableCredentials = false;
		String enableCMD = prop.getProperty("enableCommand");
		String enableUserName = prop.getProperty("enableUserName");
		String enablePassword = prop.getProperty("enablePassword");
		// The user name wins: when enableUserName is set, the first wait is for enableUserPrompt
		// even if a password is also set. A password alone selects enablePasswordPrompt.
		if(enableUserName != null)
			isEnableUserName = true;
		else if(enablePassword != null)
			isEnablePassword = true;
		else
			noEnableCredentials = true;
		try{
			// No enable credentials: one command is sent, and it counts as success whatever the
			// output says.
			if(noEnableCredentials == true)
			{
				promptToMatch = prop.getProperty("enablePrompt");
				cmdToExecute = enableCMD;
				msg = executeCommand(cli, enableCMD, promptToMatch);
				data = (msg != null) ? msg.getData(): "null";
				LOGGER.fine("** the result of command executed is-->"+data);
				if(responseMap != null)
				{
					sentCommands.add(enableCMD);
					
					data = trimString(enableCMD, data);
					LOGGER.fine("** the result after trimmed is-->"+data);
					commandResponse.add(data);
				}
				return credentialsValid;
			}
			// Both prompts default to ':', which ends the wait at the first colon in the output.
			promptToMatch = (isEnableUserName==true) ? prop.getProperty("enableUserPrompt", ":"):prop.getProperty("enablePasswordPrompt", ":");
			cmdToExecute = enableCMD;
			msg = executeCommand(cli, enableCMD, promptToMatch);
			data = (msg != null) ? msg.getData(): "null";
			// This check runs on the raw output, before any trimming.
			if(data != null && data.contains("Invalid input detected")){
				return false;
			}
			LOGGER.fine("** the result of execute command is-->"+data);
			if(responseMap != null)
			{
				sentCommands.add(enableCMD);

				data = trimString(enableCMD, data);
				LOGGER.fine("** the result after trimmed is-->"+data);
				commandResponse.add(data);
			}
			
			// 'sername:' matches both 'Username:' and 'username:'; only then is the user name
			// sent.
			if(data != null && data.indexOf("sername:") >= 0)
			{
				promptToMatch = prop.getProperty("enablePasswordPrompt", ":");
				cmdToExecute = enableUserName;
				msg = executeCommand(cli, enableUserName, promptToMatch);
				data = (msg != null) ? msg.getData(): "null";
				LOGGER.fine("** the result of execute command is-->"+data);
				if(responseMap != null)
				{
					sentCommands.add(enableUserName);

					data = trimString(enableUserName, data);
					LOGGER.fine("** the result after trimmed is-->"+data);
					commandResponse.add(data);
				}
			}

			// The password is sent when the latest output shows 'assword:', whether that came
			// right after the enable command or after the user name.
			if(data != null && data.indexOf("assword:") >= 0)
			{
				promptToMatch = prop.getProperty("enablePrompt");
				cmdToExecute = enablePassword;
				msg = executeCommand(cli, enablePassword, promptToMatch);
				data = (msg != null) ? msg.getData(): "null";
				LOGGER.fine("** the result of execute command is-->"+data);
				if(responseMap != null)
				{
					// Every character becomes '*', so a four-character password is listed as
					// '****' in the responses shown to the user.
					sentCommands.add(enablePassword.replaceAll(".", "*"));

					data = trimString(enablePassword.replaceAll(".", "*"), data);
					LOGGER.fine("** the result after trimmed is-->"+data);
					commandResponse.add(data);
				}

				// Only this exact text counts as a rejected password; any other reply is accepted.
				if(data != null && data.indexOf("Invalid password") >= 0)
				{
					return false;
				}
			}
			else{
				// No password prompt appeared: the output is still recorded and the result is
				// success.
				if(responseMap != null)
				{
					commandResponse.add(data);
				}
			}
		}
		catch(Exception ee)
		{
			LOGGER.info("** Error while executing the command:::"+cmdToExecute);
			ee.printStackTrace();
			return false;
		}
		return credentialsValid; 
    }

	

    /**
     * Sets each key to the same value; null keys or a null value do nothing. Later calls overwrite
     * earlier ones, which is how the failure branches correct the initial 'true'.
     */
    private void updateCredentialStatus(String[] keys, String value, Map credentialStatus) {
			if(keys == null || value == null) {
				return;
			}
			for(int i=0,length=keys.length;i<length;i++){
				credentialStatus.put(keys[i],value);
			}
		}


    /**
     * Public entry point that discards the parsed hashes.
     */
    public Map parseRules(String rules, String deviceType, Long rid)	throws Exception
    {
	Map rulesVsHash = new HashMap(); 
	return parseRules(rules,deviceType,rulesVsHash,rid);
    }

    /**
     * Turns a rule listing into rule name to description lines, choosing the parser by device
     * type. Two types use table layouts, and three API-based types use the
     * name[,0xhash],description line format. All others use the name and description patterns
     * configured for the type. Returns null when the type has no parser settings. For the isCisco
     * types, hashes go into rulesVsHash and zero-hit lines are stored under rid for updateDB.
     */
    private Map parseRules(String rules, String deviceType, Map rulesVsHash, Long rid) throws Exception{
        // deviceType is dereferenced here, so a null type cannot be passed in.
        boolean isCisco=(deviceType.equals("Cisco")||"Firepower".equals(deviceType));
        Map rulesVsDescriptionMap = new HashMap();
        HashMap noHitRulesVsDescMap = new HashMap();
        // The table and line-format branches return early, so no no-hit map is stored for them.
        if("WatchGuard Firewall".equals(deviceType))
        {
            populateRuleForWatchguard(rules,rulesVsDescriptionMap);
            return rulesVsDescriptionMap;
        }
        if ("HUAWEI".equals(deviceType)) 
        {
            populateRuleForHuawei(rules,rulesVsDescriptionMap);
            return rulesVsDescriptionMap;
        }
        // These three types share the line-format parser that fetchRulesFromFileforCheckPoint
        // applies to text in memory.
        if ("Check Point".equals(deviceType)) 
        {
            return fetchRulesFromFileforCheckPoint(rules,rulesVsHash);
        }
        if("Sophos".equals(deviceType)|| "Sophos XG".equals(deviceType)){
            return fetchRulesFromFileforCheckPoint(rules,rulesVsHash);
        }

        // Settings are looked up per call; a type without them yields null instead of an empty
        // map.
        Map configs = dcp.getConfigForType(deviceType);                
        if(configs == null) {
            LOGGER.warning("Error: Unable to fetch parser configurations for device type "+deviceType);
            return null;
        }
        
        ParserRule rnPR = (ParserRule) configs.get("rnp");
        ParserRule rdPR = (ParserRule) configs.get("rdp");
        Vector<ParserRule> rdPRSet = (Vector<ParserRule>) configs.get("rdpSet");

        // A set of description patterns takes over: parseRulesWithMultipleDesc handles the
        // listing, and no no-hit map is stored.
        if(rdPRSet != null ){
            parseRulesWithMultipleDesc(rules, rnPR, rdPRSet, rulesVsDescriptionMap);
            return rulesVsDescriptionMap;
        }
        Pattern ruleNamePattern = rnPR.getPattern();
        Pattern ruleDescPattern = null;
        if (rdPR != null) {
            ruleDescPattern =  rdPR.getPattern();
        }
        
        // Splitting on '\n' leaves any '\r' at line ends; the trim below removes it.
        String[] rulesArray = rules.split("\n");
        int length = rulesArray.length;
        String str = null;
        Matcher m = null;
        String ruleName = null;
        boolean matches = false;
        boolean descriptionMatches = false;
        for (int i = 0; i < length; i++) {
            str = rulesArray[i];
            if(str == null) {
                continue;
            }
            str = str.trim();
            // matches() requires the pattern to cover the whole trimmed line.
            m = ruleNamePattern.matcher(str);
            matches = m.matches();
            
            if (matches) {//Rule name line
                
                ArrayList list = rnPR.getAttributes();
                int size = list.size();
                StringBuffer ruleDescription = new StringBuffer();
                String value = null;
                // Attribute 0 is the rule name. The following attributes hold the hash for isCisco
                // types, or description pieces otherwise, which are concatenated without
                // separators.
                for (int j = 0; j < size; j++) {
                    Attribute atr = (Attribute) list.get(j);
                    atr.getGroupName();
                    value = m.group(atr.getGroupNumber().intValue());
                    if (value != null) {
                        if (j == 0) {
                            ruleName = value;
                            // The name is registered with an empty list at once, so a rule with no
                            // description still appears in the result.
                            populateRulesDescMap(ruleName, null, rulesVsDescriptionMap);
                            continue;
                        } else if (isCisco) {
                            // Each further matched group overwrites the stored hash, so the last
                            // non-null group wins.
                            String ruleHash = m.group(atr.getGroupNumber().intValue());
                            LOGGER.log(Level.FINE,"ruleHash in netflow is {0} its name is : {1} ",new Object[]{ruleHash,ruleName});
                            rulesVsHash.put(ruleName, ruleHash);
                            continue;
                        } else {
                            String desc = m.group(atr.getGroupNumber().intValue());
                            ruleDescription.append(desc);
                        }
                    }
                }
                // Adds the concatenated description pieces. The string is empty when no piece
                // matched, and the empty entry is still added.
                populateRulesDescMap(ruleName, ruleDescription.toString(), rulesVsDescriptionMap);
            } else if (ruleDescPattern != null){ //Rule Description line
                m = ruleDescPattern.matcher(str);
                descriptionMatches = m.matches();
                if (descriptionMatches) {
                    ArrayList list = rdPR.getAttributes();
                    int attrbuteListSize = (list!=null)?list.size():0;
                    // With one attribute, the group is a description of the latest rule name. With
                    // more, group 1 is taken as the rule name and group 2 as its description,
                    // whatever group numbers the attributes list.
                    if(attrbuteListSize == 1){
                        String description = m.group(((Attribute)list.get(0)).getGroupNumber().intValue());                    
                        populateRulesDescMap(ruleName, description, rulesVsDescriptionMap);
                    } else if(attrbuteListSize > 1){
                        String name = m.group(1); //hack used since there are multiple description patterns in singlerule and capturing same name 
                        String description = m.group(2);                    
                        populateRulesDescMap(name, description, rulesVsDescriptionMap);
                        if (isCisco) {
                            populateNoHitRulesDescMap(str,noHitRulesVsDescMap); //capture the hit count rules line from rule description
                        }
                    }else {
                        LOGGER.info("WARNING: ERROR CONDITION AttributeList size is NOT 1 OR 2 !!");
                    }                    
                }
            } else { //No Rule Description only ruleName
                // For one device type, lines that match neither pattern are ignored.
                if (deviceType.equals("Netscreen Native")) {
                    continue;
                }
                // Other unmatched lines become descriptions of the latest rule, except the block
                // keywords 'next' and 'end'; lines before the first rule name are dropped.
                if (ruleName != null && str != null && (!"next".equals(str) && !"end".equals(str))) {
                    populateRulesDescMap(ruleName, str.trim(), rulesVsDescriptionMap);
                }
            }
        }
        // Stored even when empty; the next updateDB for this rid consumes it.
        ridVsNoHitRulesDescMap.put(rid, noHitRulesVsDescMap);
        return rulesVsDescriptionMap;
    }

    /**
     * Parses a fixed-width table that starts at the header line containing 'Index'. Column offsets
     * come from where each header word sits in the header. A line starting with a digit opens a
     * new rule and is cut into cells at those offsets. A line starting with whitespace continues
     * the previous rule, and its non-empty cells are appended to the matching columns after a
     * comma. Each finished rule goes to populateDescMap.
     */
    private void populateRuleForWatchguard(String rules,Map rulesVsDescriptionMap)
    { 
       int ruleNamePos = 0,i=0;
       // Everything before the first 'Index' is dropped.
       rules=rules.substring(rules.indexOf("Index"));
        String[] rulesArray = rules.split("\n");
        String[] header=null;
        String value = null;
        String line= null;
        List<Integer> position=new ArrayList<Integer>();
        LinkedHashMap<String, String> ruleData= new LinkedHashMap();
        for(i=0;i<rulesArray.length;i++)
        {
        // The last two characters of each line are cut off; lines of two characters or fewer are
        // skipped.
        if(rulesArray[i].length() > 2 ) 
            line=(rulesArray[i].substring(0,rulesArray[i].length()-2));
            else
            continue;
        
           if(line.indexOf("Index") > -1)
           {
            // For the header 'Index Name Action' the words are [Index, Name, Action] at offsets
            // [0, 6, 11]. Each offset is the first occurrence of the word in the header line.
            header=line.split("\\s+");ruleNamePos=line.indexOf(" Name")+1;
            for(int h=0;h<header.length;h++)
            {
              position.add(line.indexOf(header[h]));
            }
           }
           else 
           {
               value = null;
               // A digit at the start of a line marks a new rule, so the rule collected so far is
               // flushed first.
               if(line.matches("^\\d+.*"))
               {
               if(!ruleData.isEmpty())
                populateDescMap(ruleData,rulesVsDescriptionMap);
                for(int l=0;l<position.size();l++)
                 {
                     // The first column runs from its offset to the next one, and the last column
                     // to the line end. A column whose boundary lies beyond the line keeps the
                     // value null.
                     if(l==0)
                     {
                        if(position.get(l+1)< line.length())
                        value=line.substring(position.get(l),position.get(l+1)).trim();
                     }
                     else if(l==position.size()-1)
                     {
                        if(position.get(l) < line.length())
                        value=line.substring(position.get(l)).trim();
                     }
                    else
                    {
                    if(position.get(l+1)< line.length())
                    {
                    // Middle columns are cut from one character before their offset. If that
                    // character is not a space, the previous cell ran over the boundary, and the
                    // overflow is moved back to the previous column before this column's value is
                    // kept.
                    value=line.substring(position.get(l)-1, position.get(l+1));
                    if(value.matches("\\s.*"))
                    value=value.trim();
                    else
                    {
                        // When the previous cell's first four characters reappear in the slice,
                        // the text before them is appended to the previous cell, and the slice
                        // from them on becomes this cell.
                        String ch=(ruleData.get(header[l-1])).substring(0,4);
                        if(value.indexOf(ch) > -1)
                        {
                           ruleData.put(header[l-1],(ruleData.get(header[l-1]))+value.substring(1, value.indexOf(ch)).trim());
                           value= value.substring(value.indexOf(ch)).trim();
                        }
                        else if(value.matches("^\\S+\\s+\\S+.*"))
                        {
                            // Otherwise the first word of the slice, after its first character,
                            // goes to the previous column and the rest stays here. For the slice
                            // 'eb Allow', the previous cell gains 'b' and this cell becomes
                            // 'Allow'.
                            Pattern p=Pattern.compile("^(\\S+)\\s+(\\S+.*)");
                            Matcher m=p.matcher(value.substring(1));
                            if(m.find())
                            {
                                ruleData.put(header[l-1],(ruleData.get(header[l-1]))+m.group(1).trim());
                                value= m.group(2).trim();
                            }
                        }
                    }
                    }
                    }
                    // A cell left null is stored as null and later skipped by populateDescMap.
                    ruleData.put(header[l], value) ;
                 }
                }
                 else if(line.matches("^\\s+.*"))
                 {
                    // Continuation lines: each non-empty cell is appended with a comma to its
                    // column, but only if that column already holds a value. 'web' followed by a
                    // continuation 'api' gives 'web,api'.
                    for(int p=0;p<position.size();p++)
                    {
                        if(p==position.size()-1)
                        value=line.substring(position.get(p)).trim();
                        else
                        value=line.substring(position.get(p),position.get(p+1)).trim();
                       if(value.length() > 0 && ruleData.get(header[p])!=null )
                       ruleData.put(header[p],ruleData.get(header[p])+","+value);
                      }
                 } 
               // The last line of the array also flushes the rule being built.
               if(i==rulesArray.length-1)
                   populateDescMap(ruleData,rulesVsDescriptionMap);
            }
          }

    } 
           /**
            * Turns one parsed row into a result entry. The 'Name' cell becomes the key, and each
            * other non-empty cell becomes 'column=value', in column order. {Index:1, Name:web,
            * Action:Allow} gives web -> [Index=1, Action=Allow]. The row map is then cleared for
            * the next rule.
            */
           private void populateDescMap(HashMap<String,String> ruleData,Map rulesVsDescriptionMap)
{   
            List temp=new ArrayList();
            rulesVsDescriptionMap.put(ruleData.remove("Name"),temp);
            final Set<String> entry = ruleData.keySet();
            for(final String key : entry) 
             {
             if(ruleData.get(key) == null || "".equals(ruleData.get(key))) {

             }else{   
             temp.add(key+"="+ruleData.get(key));
             }
             }
             ruleData.clear();
    
}
    /**
     * Parses a table that starts at the header containing 'RULE ID'. Header and data lines are
     * split on runs of two or more spaces, so single spaces stay inside a cell. Each data line
     * becomes one rule keyed by its 'RULE NAME' cell. The previous rule is flushed when the next
     * data line starts, and the final one at the last line.
     */
    private void populateRuleForHuawei(String rules,Map rulesVsDescriptionMap)
    { 
       int i=0;
        rules=rules.substring(rules.indexOf("RULE ID"));
        String[] rulesArray = rules.split("\n");
        String[] header=null,data=null;
        String line= null;
        LinkedHashMap<String, String> ruleData= new LinkedHashMap();
        for(i=0;i<rulesArray.length;i++)
        {
        // Whole lines are kept here; lines of two characters or fewer are skipped.
        if(rulesArray[i].length() > 2 ) 
        line=(rulesArray[i].substring(0,rulesArray[i].length()));
        else
        continue;
        
           if(line.indexOf("RULE ID") > -1)
           {
            // 'RULE ID  RULE NAME  ACTION' gives [RULE ID, RULE NAME, ACTION].
            header=line.split("\\s\\s+");
           }
           else 
           {   
               // '5  allow-web  permit' then pairs up as RULE ID=5, RULE NAME=allow-web and
               // ACTION=permit.
               data=line.split("\\s\\s+");
               if(!ruleData.isEmpty()){
                populateDescMapHuawei(ruleData,rulesVsDescriptionMap);}
                for(int l=0;l<data.length;l++)
                 {
                   ruleData.put(header[l],data[l].trim()) ;
                 }
               if(i==rulesArray.length-1)
                   populateDescMapHuawei(ruleData,rulesVsDescriptionMap);
            }
          }
    }
           /**
            * Same as populateDescMap with 'RULE NAME' as the key; the example above becomes
            * allow-web -> [RULE ID=5, ACTION=permit].
            */
           private void populateDescMapHuawei(HashMap<String,String> ruleData,Map rulesVsDescriptionMap){   
            List temp=new ArrayList();
            rulesVsDescriptionMap.put(ruleData.remove("RULE NAME"),temp);
            final Set<String> entry = ruleData.keySet();
            for(final String key : entry) 
             {
              if(ruleData.get(key) == null || "".equals(ruleData.get(key))) {

              }else{  
              temp.add(key+"="+ruleData.get(key));
              }
             }
             ruleData.clear(); 
    }


    /**
     * This method is called only if <code>rdPRSet != null</code>
     * @param rules
     * @param rnPR
     * @param rdPRSet
     * @param rulesVsDescriptionMap
     */
     private void parseRulesWithMultipleDesc(String rules, ParserRule rnPR, Vector<ParserRule> rdPRSet, Map rulesVsDescriptionMap) {
        // Walks the listing once with find(), so a name pattern may match anywhere in a line. The
        // name rule's groups are collected by group name: 'ruleName' holds the rule name and
        // 'ruleConfigLine' an extra configuration line. Lines that are not name lines feed the
        // current rule through the description patterns.
        Pattern ruleNamePattern = rnPR.getPattern();
        String[] rulesArray= rules.split("\n");
        Pattern ruleNamePatternSonicWall = Pattern.compile("\\d+");
        String ruleName = null;
        List ruleDesc = new ArrayList();
        HashMap<String,String> resultMap =  new HashMap<String,String>();
        for(String rule : rulesArray){
            Matcher mat = ruleNamePattern.matcher(rule);
            // resultMap is reset for each name line, so groups from an earlier line do not carry
            // over.
            boolean matches = mat.find();
            if(matches){
                resultMap.clear();                
                ArrayList list = rnPR.getAttributes();
                for (int i = 0; i < list.size(); i++) {
                    Attribute atr = (Attribute) list.get(i);
                    String groupName = atr.getGroupName();
                    String value = mat.group(atr.getGroupNumber().intValue());  
                    resultMap.put(groupName, value);                             
                }
                // A name line whose 'ruleName' group is null is ignored.
                String data = resultMap.get("ruleName");
                if(data!=null){                   
                    if(data.contains("index")){
                        // '"web; index=3"' loses '; index=3"' here and its remaining quote below,
                        // leaving 'web'.
                        data = data.replaceAll("\\;\\sindex.*", "");//To handle those conditions which have rule names like (policynam1; index=1) to display only rule name
                    }                  
                    data = data.trim().replaceAll("\"", "");
                    // The same name again adds its config line to the current rule, unless the
                    // name contains a digit. In that case it is treated as a new rule, which
                    // replaces the stored entry of that name.
                    if(data.equals(ruleName)&&!ruleNamePatternSonicWall.matcher(data).find()){//This condition deals with addition of rule description to hashmap and this works only if multiple rule descriptions                                      
                        if(ruleName != null){                            
                            data = resultMap.get("ruleConfigLine");
                            data = data.trim();
                            ruleDesc.add(data);
                        } 
                    }
                    else{//This condition works for change in rule name                        
                        // A new name stores the previous rule's lines and starts a fresh list.
                        if(ruleName != null){
                            rulesVsDescriptionMap.put(ruleName, ruleDesc);
                            ruleDesc = new ArrayList();
                        }                       
                        ruleName = data;
                    }
                }
            }
            else if(ruleName != null){// This else works if the line is multiple description if condition at rdPRSet != null
                // The first description pattern that captures something decides the line's text.
                String ruleDescStr = executeParserRuleList(rule, rdPRSet);
                if(ruleDescStr != null){
                    ruleDescStr =  ruleDescStr.trim();
                    // A closing brace on its own is stored as '};'.
                    if(ruleDescStr.equals("}")){
                        ruleDesc.add("};");
                    }
                    else{
                        ruleDesc.add(ruleDescStr);
                    }
                }
            }                    
        }
        // The final rule is stored only when it has lines; earlier rules are stored even with
        // empty lists.
        if(ruleName != null&& !ruleDesc.isEmpty()){
            rulesVsDescriptionMap.put(ruleName, ruleDesc);
        }
    }
    /**
     * This method executes all the rules inside the vector and returns the string 
     * when first pattern is successfully matched with the input  
     * @param ruleConfigLine
     * @param rdPRSet
     * @return String
     */ 
    private String executeParserRuleList(String ruleConfigLine, Vector<ParserRule> rdPRSet){
        // The order of the vector matters: the first pattern whose group is non-null wins.
        for(ParserRule pr: rdPRSet){
            String expression = pr.getRegex();       
            ArrayList attributes = pr.getAttributes();
            Pattern pattern = pr.getPattern();
            String parseResult = executeParserRule(ruleConfigLine,expression, attributes, pattern);
            if(parseResult != null)
                return parseResult;
        }
        return null;
    }
    
    /**
     * Compiles the expression when the rule has no precompiled pattern. Returns the group of the
     * first attribute from the first match, or null.
     */
    private String executeParserRule(String ruleConfigLine, String expression, ArrayList groups, Pattern pattern ){
        if(pattern == null){
            pattern = Pattern.compile(expression);            
        }
        Matcher m = pattern.matcher(ruleConfigLine);
        boolean found = m.find();
        if(found){
            Attribute attr = (Attribute) groups.get(0);
            attr.getGroupName();
            String result = m.group(attr.getGroupNumber().intValue());
            if(result != null)
                return result;
        }        
        return null;
    }
        
    /**
     * Adds the zero-hit part of an access-list line to the entry of its list, keyed by the
     * access-list name; a line that does not match adds nothing.
     */
    private void populateNoHitRulesDescMap(String str,HashMap noHitRulesVsDescMap) {
        Matcher noHitMatcher = noHitRulesDescPattern.matcher(str);
        if(noHitMatcher.matches()) {
            String noHitRuleName=noHitMatcher.group(1);
            String ruleDesc=noHitMatcher.group(2);
            if(noHitRuleName!=null) {
                List rd = (List)noHitRulesVsDescMap.get(noHitRuleName);
                if(rd==null) {
                    rd = new ArrayList();
                    noHitRulesVsDescMap.put(noHitRuleName, rd);
                }
                if(ruleDesc!=null) {LOGGER.fine("Adding norule desc............................. "+ruleDesc);
                    rd.add(ruleDesc.trim());
                }
            }
        }
    }
    
    /**
     * Creates the name's list on first sight and appends the trimmed description when it is
     * non-null; null names are ignored. Called with a null description, it only registers the
     * name.
     */
    private void populateRulesDescMap(String ruleName, String description, Map rulesVsDescriptionMap) {
        if(ruleName!=null) {
            List rd = (List)rulesVsDescriptionMap.get(ruleName);
            if(rd==null) {
                rd = new ArrayList();
                rulesVsDescriptionMap.put(ruleName, rd);
            }
            if(description!=null) {
                rd.add(description.trim());
            }
        }
    }
    /**
     * Checks the first line of a rule import and records it like any other line; an empty or
     * non-matching line fails the whole import.
     */
    private boolean validate(String line, Map rulesVsDescriptionMap,Map rulesVsHash) {
        if(line == null || "".equals(line)) {
            return false;
        }
        Matcher m = p.matcher(line);
        if (m.matches()) {
            String name = m.group(1);
            String hash = m.group(3);
            String description = m.group(4);
            if(hash!=null)
                rulesVsHash.put(name,hash);
            populateRulesDescMap(name, description, rulesVsDescriptionMap);
            return true;
        }
        return false;
    }
    
    /**
     * Credentials come from DeviceCredentials, the device-level table.
     */
    public Properties getPropertiesFromDO(DataObject doo) throws Exception {
        return getPropertiesFromDO(doo, "DeviceCredentials");
    }
    
    /**
     * Flattens a device DataObject into the properties that the session code reads. Resources
     * supplies hostName, deviceType and resourceName. The given table supplies every credential
     * name/value pair, followed by device-level overrides. DeviceDetails adds flags, ids and mode,
     * and DDNotifications the notification settings. A credential named mgmtIp replaces hostName
     * at the end.
     */
    public Properties getPropertiesFromDO(DataObject doo, String tableName) throws Exception {
        Properties toReturn = new Properties();
        List tableNames = doo.getTableNames();
        // Without a Resources table there is no hostName or deviceType in the result unless a
        // credential supplies one.
        if(tableNames.contains("Resources")) {
            String device = (String)doo.getFirstValue("Resources", "IPADDRESS");
            toReturn.put("hostName", device);
            String type = (String)doo.getFirstValue("Resources", "VENDOR_TYPE");
            toReturn.put("deviceType", type);
            String resName = (String)doo.getFirstValue("Resources", "RESOURCENAME");
            toReturn.put("resourceName", resName);
        }
        // Rows with a null name or value are skipped; a later row with the same name overwrites an
        // earlier one.
        Iterator itr = doo.getRows(tableName);
        while(itr.hasNext()) {
            Row dcRow = (Row)itr.next();
            String key = (String)dcRow.get("CREDENTIAL_NAME");
            String value = (String)dcRow.get("CREDENTIAL_VALUE");
            if(key != null && value != null) {
                toReturn.put(key,value);
            }
        }
        // With DeviceCredentials rows present and PROF_VAL_OVERWRITTEN true, those rows are
        // applied after the named table, so a device value beats a profile value of the same name.
        // Without DeviceCredentials in the object the flag is treated as false.
        Boolean profileOverridden=doo.getTableNames().contains("DeviceCredentials")? (Boolean) doo.getFirstValue("DeviceDetails", "PROF_VAL_OVERWRITTEN") : Boolean.FALSE;
        if(profileOverridden){
          itr = doo.getRows("DeviceCredentials");     
            while (itr.hasNext()) {
                Row dcRow = (Row) itr.next();
                String key = (String) dcRow.get("CREDENTIAL_NAME");
                String value = (String) dcRow.get("CREDENTIAL_VALUE");
                if (key != null && value != null) {
                    toReturn.put(key, value);
                }
            }
        }
        if(tableNames.contains("DeviceDetails")) {
            // Booleans are stored as the strings 'true' and 'false', which callers compare with
            // "true".equals.
            String genCompRpt = ((Boolean)doo.getFirstValue("DeviceDetails", "GEN_COMP_RPT")).toString();
            toReturn.put("genCompRpt", genCompRpt);
            String genConfMgmtReport = ((Boolean)doo.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT")).toString();
            toReturn.put("genConfMgmtReport", genConfMgmtReport);
            String fetchRules = ((Boolean)doo.getFirstValue("DeviceDetails", "FETCH_RULES")).toString();
            toReturn.put("fetchRules", fetchRules);
            
            Long rID = (Long)doo.getFirstValue("DeviceDetails", "RID");
            // resourceID is stored as a String, so getProperty returns it.
            toReturn.setProperty("resourceID", rID.toString());
            
            Long ddID = (Long)doo.getFirstValue("DeviceDetails", "DDID");
            // DDID is stored as a Long object. Properties.getProperty returns null for non-String
            // values, so it must be read with get.
            toReturn.put("DDID", ddID);

            Integer mode = (Integer)doo.getFirstValue("DeviceDetails", "MODE");
            // MODE is stored as text: 4 becomes '4', which createSession compares for the VDOM
            // timeout.
            String ddMode = Integer.toString(mode);
            toReturn.put("mode",ddMode);            
        }
        // Only the first notification row is read.
        if(tableNames.contains("DDNotifications"))
        {
            String toMailId = (String) doo.getFirstValue("DDNotifications", "TO_ADDRESS");
            String toNo = (String) doo.getFirstValue("DDNotifications", "TO_NUMBER");
            String alertType = (String) doo.getFirstValue("DDNotifications", "ALERTTYPE");
            String enabled = ((Boolean)doo.getFirstValue("DDNotifications", "ENABLED")).toString();
            toReturn.put("toMailId",toMailId);
            toReturn.put("toNo",toNo);
            toReturn.put("alertType",alertType);
            toReturn.put("enableNotify",enabled);
        }
        // A management address takes over hostName, so sessions connect to that address instead of
        // the resource address.
        if(toReturn.containsKey("mgmtIp")) {
            toReturn.put("hostName",(String)toReturn.get("mgmtIp"));
        }
        return toReturn;
    }
    
    /**
     * In 'auto' mode, opens its own session, enters enable mode when configured, runs each command
     * and returns the output of the one at keyCmdIndex. Other modes return null without
     * connecting. On failure the session is closed in the catch and a generic exception is thrown.
     * The finally block records the key and closes any session still held.
     */
    public String execCmds(Properties props, String mode, List<String> complianceCmds, int keyCmdIndex) throws Exception {
        String toReturn = null;

        if ("auto".equals(mode)) {
            CLISession session = null;
            Long rID = new Long(props.getProperty("resourceID"));
            try {
                session = createSession(props);

                String deviceType = props.getProperty("deviceType");
                String enableCmd = props.getProperty("enableCommand");
                boolean isEnableMode = (enableCmd != null && !"".equals(enableCmd.trim())) ? true : false;
                LOGGER.fine(" Inside execCmds Method::::isEnableMode is:::::::" + isEnableMode);

                String promptToMatch = props.getProperty("enablePrompt");
                // With an enable command, enablePrompt is used as it stands, even when blank;
                // otherwise prompt is used.
                promptToMatch = (isEnableMode ? promptToMatch : props.getProperty("prompt"));

                if (isEnableMode && (!enterEnableMode(session, props, null))) {
                    throw new Exception("Exception while logging into enable mode");
                }


                CLIMessage msg = null;
                int size = complianceCmds.size();
                // Only the command at keyCmdIndex keeps its output; the others run for their
                // effect on the session.
                for (int i = 0; i < complianceCmds.size(); i++) {
                    if (i != keyCmdIndex) {
                        executeCommand(session, complianceCmds.get(i), promptToMatch);
                    } else {
                        msg = executeCommand(session, complianceCmds.get(i), promptToMatch);
                        if (msg == null) {
                            throw new Exception("Exception while fetching cmd-output from device");
                        }
                    }
                }
                toReturn = msg.getData();
            } catch (Exception exp) {
                exp.printStackTrace();
                // session is set to null after closing, so the finally block does not close it a
                // second time.
                cleanUp(session, rID);
                session = null;
                throw new Exception("Exception while fetching cmd-output from device");
            } finally {
                // The key is the rid followed by the login name, so 42 and 'admin' give '42admin';
                // it is passed to FwConfigMgmt.updateConfigFetcherMap.
                String dummyKey = rID.toString() + props.getProperty("loginName");
                LOGGER.fine("@@DeviceConnection:::: ExecCmds method :::: before closing session, updating the lastFetchTimeMap for the key:::"
                        + dummyKey);
                FwConfigMgmt.updateConfigFetcherMap(dummyKey);
                cleanUp(session, rID);
            }
        }
        return toReturn;
    }

    /**
     * Reads a configuration file from the report tool's folder instead of the device. The name is
     * Config_<rid> with an extension chosen by device type (.exp, .xml, .cfg, else .txt), or
     * Config_<vdom>.txt for a VDOM. Calls for one rid alternate between that file and its '.1'
     * variant, and the same post-processing as the live path follows.
     */
    public String reteriveConfigurationData_dummy(Properties props, String mode, List complianceCmds, Long rID, String configType, Boolean isFrmCM, CLISession session, Boolean isVirtualDom) throws Exception
    {
         boolean isSonicWall = false;
         String inputFile = null;
         String deviceType = props.getProperty("deviceType");
         // This type's file is later re-encoded through saveSonicwallConfigForNipper and
         // readAndDecode, like the live export.
         if("SonicWall".equals(deviceType))
         {
             isSonicWall = true;
             inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID +".exp";
         }
         else if("Paloalto".equals(deviceType) || "WatchGuard Firewall".equals(deviceType)|| "Pfsense".equals(deviceType))
         {
            inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID + ".xml";
         }
         else if("HUAWEI".equals(deviceType)){
              inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID +".cfg";
         }
         else if(configType.equals("running"))
         {
            inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID +".txt";
         }
         else
         {
            inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID +".txt";
         }
         
         // For a VDOM the name from getVdomName replaces the rid, and the extension is always
         // .txt.
         boolean isVdom =  isVirtualDom;
         if(isVdom)
         {
             String vdomName = (String)props.get("vdomName");
             String ipAddress = (String)props.get("hostName");
             vdomName = getVdomName(ipAddress, vdomName);
             inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + vdomName + ".txt";
         }

         // testCases will be handled as follows:
         // 1st case : if 'dummyRuleSwap is null'
         //            Create the map, add the 'rid' and set its value as 'true'.
         // 2nd case : if 'dummyRuleSwap' doesnt contain the 'rid'
         //            Add the 'rid' and set its value as 'true'.
         // 3rd case : if 'dummyRuleSwap' contains the 'rid'
         //            If the value is 'true', the ".1" variant of the file is read and the value becomes 'false';
         //            if it is 'false', the value becomes 'true' again.
         if(dummyRuleSwap == null)
         {
             dummyRuleSwap = new HashMap();
             dummyRuleSwap.put(rID,true);
         }
         else if(!dummyRuleSwap.containsKey(rID))
         {
             dummyRuleSwap.put(rID,true);
         }
         else
         {
             // The flag flips on each call: the first call reads Config_42.txt, the second
             // Config_42.txt.1, and the third Config_42.txt again.
             boolean swapStatus = dummyRuleSwap.remove(rID);
             if(swapStatus)
             {
                 // the map contained the rid with the value 'true'
                 // re-add the same 'rid' with the value 'false'
                 inputFile = inputFile + ".1";
                 dummyRuleSwap.put(rID, false);
             }
             else
             {
                 dummyRuleSwap.put(rID, true);
             }
         }
         // The reader opens before the try, so a missing file throws FileNotFoundException to the
         // caller.
         BufferedReader br = new BufferedReader( new FileReader(inputFile));
         StringBuilder sb = new StringBuilder();
         try 
         {
            String line = br.readLine();
            String lineSeparator = System.getProperty("line.separator");
            while (line != null) 
            {
                sb.append(line);
                sb.append(lineSeparator);
                line = br.readLine();
            }
            sb.toString();
         } 
         finally 
         {
            br.close();
         }
         String configData = sb.toString();
             // For this type the text is written to configData/<rid>/<resource
             // name>_ConfigFile.exp and read back decoded by readAndDecode.
             if(isSonicWall)
                    {
                        String dirPath = System.getProperty("server.dir")+File.separator+"server"+File.separator+"configData"+File.separator+rID;
                        String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                        String fileName = resourceName+"_ConfigFile.exp";
                        String storagePath = dirPath+File.separator+fileName;
                        saveSonicwallConfigForNipper(configData,dirPath,fileName);
                        configData = readAndDecode(storagePath);
                    }
                    // Output with text before the XML is cut to the span from the first '<' to the
                    // last '>'.
                    if ("WatchGuard Firewall".equalsIgnoreCase(deviceType) && configData.indexOf("<")>0) {
                            configData = configData.substring(configData.indexOf("<"), configData.lastIndexOf(">")+1);    
                    }
         return configData;
    }

    /**
     * Writes the text to dirPath/fileName, creating the folder and file when missing and replacing
     * any old content. Bytes use the platform default charset. Errors are printed only.
     */
    private void saveSonicwallConfigForNipper(String configData, String dirPath, String fileName) {
        FileOutputStream fOut = null;
        try{
            File f = new File(dirPath,fileName);
            if (!f.exists()) {
                new File(dirPath).mkdirs();
                f.createNewFile();
            }
            // false means overwrite, not append.
            fOut = new FileOutputStream(f, false);
            fOut.write(configData.getBytes());
        }
        catch(Exception ex){
            ex.printStackTrace();
        } finally{
            try{
                if(fOut!=null)
                    fOut.close();
            }catch(Exception exp){
                fOut = null;
                exp.printStackTrace();
             }
        }
    }
    
    /**
     * Reads the file, Base64-decodes it, URL-decodes the result and turns every '&' into a line
     * break, so 'a=1&b=2' comes out as the two lines 'a=1' and 'b=2'. URL decoding also turns '+'
     * into a space and '%3D' into '='. Any failure returns null.
     */
    private String readAndDecode(String fileLocation) {
        try {
            String encodedConfig = new String(Files.readAllBytes(Paths.get(fileLocation)));
            URLCodec url = new URLCodec();
            return url.decode(new String(Base64.decodeBase64(Files.readAllBytes(Paths.get(fileLocation))))).replaceAll("&", "\n");
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Fetches one configuration ('running' or 'startup') over the caller's session. In 'auto' mode
     * it enters enable mode when configured. It then either has the device export the file over
     * TFTP or SCP and reads it from disk, or runs the command list and takes the key command's
     * output. Output shorter than 700 characters is rejected except for one type, and
     * type-specific reshaping follows. Any failure becomes one exception naming the rid, and other
     * modes return null. The session is not closed here.
     */
    public String reteriveConfigurationData(Properties props, String mode, List complianceCmds, Long rID, String configType, Boolean isFrmCM, CLISession session, Boolean isVirtualDom) throws Exception
    {
         // A testing setup reads local files instead.
         if(isTestingSetup)
         {
            return reteriveConfigurationData_dummy(props, mode, complianceCmds, rID, configType, isFrmCM, session, isVirtualDom);
         }

        String toReturn = null;
        boolean FetchFrmCM = isFrmCM;
        String dummyKey = rID.toString()+configType;
        String date = format.format(new Date());
        long currentTime = format.parse(date).getTime();
        if ("auto".equals(mode)) {
            try {
                String deviceType = props.getProperty("deviceType");

                String enableCmd = props.getProperty("enableCommand");
                // Same rule as elsewhere: a non-blank enableCommand means enable mode and
                // enablePrompt.
                boolean isEnablePrompt = (enableCmd != null && !"".equals(enableCmd.trim())) ? true : false;
                LOGGER.fine(" Inside reteriveConfigurationData Method::::isEnableMode is:::::::" + isEnablePrompt);

                String promptToMatch = props.getProperty("enablePrompt");
                promptToMatch = (isEnablePrompt ? promptToMatch : props.getProperty("prompt"));

                if (isEnablePrompt && (!enterEnableMode(session, props, null))) {
                    throw new Exception("Problem while logging in to enable mode for rid ::" + rID);
                }

                CLIMessage msg = null;
                String configData = null;
                String protocol = props.getProperty("protocol");
                // A protocol value that names TFTP or SCP, such as 'SSH-TFTP', switches to file
                // export over the session createSession opened.
                if((protocol.indexOf("TFTP") > (-1)) || (protocol.indexOf("SCP") > (-1))){
                    configData = getConfigUsingTFTPOrSCP(session, isVirtualDom, rID, deviceType, configType, props, protocol, promptToMatch);
                }
                else{
                    int size = complianceCmds.size();
                    int keyCmdIndex = 0;
                    // An empty command list is an error, since there would be no key command
                    // output.
                    if (size <= 0) {
                        throw new Exception("Problem while processing commands for rid :::" + rID);
                    }
                    boolean isVdom = isVirtualDom;
                    // VDOM devices run their commands through executeVdomCommands so that the
                    // domain placeholder is filled in.
                    if (isVdom) 
                    {
                        keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);
                        String command = "";
                        for (int i = 0; i < size; i++) {
                            command = (String) complianceCmds.get(i);
                            if (i != keyCmdIndex)
                            {
                                executeVdomCommands(session, command, promptToMatch, props);
                            } 
                            else 
                            {
                                msg = executeVdomCommands(session, command, promptToMatch, props);
                                if (msg == null)
                                {
                                    throw new Exception("Exception while fetching cmd-output from device for rid :::" + rID);
                                }
                            }
                        }
                    } 
                    else 
                    {
                        keyCmdIndex = dcp.getKeyCmdIndex(deviceType);
                        for (int i = 0; i < complianceCmds.size(); i++) {
                        if (i != keyCmdIndex) {
                            executeCommand(session, (String) complianceCmds.get(i), promptToMatch);
                        } else {
                                msg = executeCommand(session, (String) complianceCmds.get(i), promptToMatch);
                                // Over Telnet, that type waits 3 seconds after the key command
                                // before its message is checked.
                                if ("Check Point".equals(deviceType) && props.containsKey("protocol") && "TELNET".equalsIgnoreCase(props.getProperty("protocol"))) {
                                    TimeUnit.SECONDS.sleep(3);
                                }
                            if (msg == null) {
                                throw new Exception("Exception while fetching cmd-output from device for rid ::" + rID);
                            }
                        }
                     }
                }
                    configData = msg.getData();
                }
                // A 699-character output fails and a 700-character one passes; one type is exempt
                // from the length check.
                if ((configData.length() < 700) && !("Check Point".equalsIgnoreCase(deviceType))) {
                    LOGGER.info("The faulty configuration is::::" + configData);
                    throw new Exception("Unable to fetch the Configuration from device :::" + rID + ". Try again");
                }

                // For one type, or when the system property replaceConfig is 'true', '<' and '>'
                // are escaped as '&lt;' and '&gt;', so 'a<b>' becomes 'a&lt;b&gt;'.
                if ("FortiGate".equalsIgnoreCase(deviceType) || "true".equals(System.getProperty("replaceConfig"))) {
                    configData = configData.replaceAll("<", "&lt;");
                    configData = configData.replaceAll(">", "&gt;");
                }
                // The encoded export is stored as <name>_ConfigFile.exp under configData/<rid>,
                // where the name is the VDOM name for virtual domains, and is replaced by its
                // decoded text.
                if("SonicWall".equalsIgnoreCase(deviceType))
                    {
                        String dirPath = System.getProperty("server.dir")+File.separator+"server"+File.separator+"configData"+File.separator+rID;
                        String fileName = isVirtualDom ? (String)props.get("vdomName") : (String) LaCacheManager.getInstance().getResourceName(rID);
                        String fileNameWithExtn = fileName+"_ConfigFile.exp";
                        String storagePath = dirPath+File.separator+fileNameWithExtn;
                        saveSonicwallConfigForNipper(configData,dirPath,fileNameWithExtn);
                        configData = readAndDecode(storagePath);
                    }
                // Drops anything outside the first '<' and the last '>'; output that already
                // starts with '<' is left alone.
                if ("WatchGuard Firewall".equalsIgnoreCase(deviceType) && configData.indexOf("<") > 0) {
                    configData = configData.substring(configData.indexOf("<"), configData.lastIndexOf(">") + 1);
                }
                // Keeps the text between the first '{' and the last '}' and wraps it in braces on
                // their own lines: 'junk{a:{b}}tail' becomes '{', 'a:{b}' and '}' on three lines.
                if ("Check Point".equalsIgnoreCase(deviceType)){
                    configData = StringUtils.substringAfter(configData, "{");
                    configData = StringUtils.substringBeforeLast(configData, "}");
                    StringBuilder configBuilder = new StringBuilder("{").append("\n").append(configData).append("\n").append("}");
                    configData = configBuilder.toString();
                }
                toReturn = configData;
            } catch (Exception exp) {
                exp.printStackTrace();
                throw new Exception("Problem while fetching configuration from device :::" + rID);
            }
        }
        return toReturn;
    }
  
    /**
     * Address of the resource from Resources, or null when the row is missing or the query fails.
     */
    String getFirewallIP(Long rID)
    {
        String ipAdd = null;
        try{
            DataObject resDO = DataAccess.get("Resources",new Criteria(new Column("Resources", "RESOURCEID"), rID, QueryConstants.EQUAL));
            if(!resDO.isEmpty()){
                ipAdd = (String) resDO.getFirstValue("Resources", "IPADDRESS");
            }
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
        return ipAdd;
    }
    
    /**
     * Has the device push its configuration to this server over TFTP or SCP, then reads the pushed
     * file from disk and returns its text. The file is '<configType>_<rid>' with an extension
     * chosen by device type, such as 'running_42.txt', or uses the VDOM name for virtual domains.
     * Commands come from the type's TFTP or SCP list for running or startup, with UserInput
     * placeholders filled by getModifiedCommand.
     */
    private String getConfigUsingTFTPOrSCP(CLISession session, Boolean isVirtualDom, Long rID, String deviceType, String configType, Properties props, String protocol, String promptToMatch) throws Exception{
        boolean isVdom = isVirtualDom;
        ArrayList<String> complianceCmds = null;
        boolean isPaloAlto = "Paloalto".equals(deviceType);
        boolean isSonicwall = "SonicWall".equals(deviceType);
        
        String fileName = null;
        // .xml for two types, .exp for one, .cfg for one, and .txt for the rest.
        if(isPaloAlto || "WatchGuard Firewall".equals(deviceType)){
            fileName = configType+"_"+rID+".xml";
        }
        else if(isSonicwall){
            fileName = configType+"_"+rID+".exp";
        }
        else if("HUAWEI".equals(deviceType)){
            fileName = configType+"_"+rID+".cfg";
        }
        else{
            fileName = configType+"_"+rID+".txt";
        }
        String firewallIP = null;
        if(isPaloAlto){
            firewallIP = getFirewallIP(rID);
        }
        // For a VDOM the name becomes, for example, 'running_dmz.txt'.
        if(isVdom){
            String vdomName = (String)props.get("vdomName");
            fileName = configType+"_"+vdomName+".txt";
            if(isPaloAlto || "WatchGuard Firewall".equals(deviceType)){
                fileName = configType+"_"+vdomName+".xml";
            }
            else if(isSonicwall){
                fileName = configType+"_"+vdomName+".exp";
            }
            else if("HUAWEI".equals(deviceType)){
                // This type keeps the rid in the name even for a VDOM.
                fileName = configType+"_"+rID+".cfg";
            }
            if(protocol.indexOf("TFTP") > (-1)){
                complianceCmds = "startup".equals(configType) ? dcp.getVdomTFTPStartupCommands(deviceType) : dcp.getVdomTFTPRunningCommands(deviceType);
            }
            else if(protocol.indexOf("SCP") > (-1)){
                complianceCmds = "startup".equals(configType) ? dcp.getVdomSCPStartupCommands(deviceType) : dcp.getVdomSCPRunningCommands(deviceType);
            }
            // Each command waits for the prompt before the next one starts, and the file is read
            // only after the loop.
            for (String cmd : complianceCmds) {
                if(cmd.indexOf("UserInput") > (-1)){
                    cmd = getModifiedCommand(cmd, protocol, fileName, firewallIP);
                }
                executeVdomCommands(session, cmd, promptToMatch, props);
            }
        }
        else {
            if(protocol.indexOf("TFTP") > (-1)){
                complianceCmds = "startup".equals(configType) ? dcp.getTFTPStartupCommands(deviceType) : dcp.getTFTPRunningCommands(deviceType);
            }
            else if(protocol.indexOf("SCP") > (-1)){
                complianceCmds = "startup".equals(configType) ? dcp.getSCPStartupCommands(deviceType) : dcp.getSCPRunningCommands(deviceType);
            }
            for (String cmd : complianceCmds) {
                if(cmd.indexOf("UserInput") > (-1)){
                    cmd = getModifiedCommand(cmd, protocol, fileName, firewallIP);
                }
                // Two types go through executePaloAltoConfigCommand, which answers the host-key
                // and password questions of the copy.
                if(isPaloAlto || isSonicwall){
                    executePaloAltoConfigCommand(session, cmd, promptToMatch);
                }
                else{
                executeCommand(session, cmd, promptToMatch);
                }
            }
        }
        // The file name given to the device is the same one read back here, so both sides refer to
        // one file.
        return readConfigFromFile(fileName, protocol);
    }
	
	/**
	 * If the output of the command string is to be stored in a file. To support naming
	 * the file, this method will replace the file name in user input.
	 */
	private String getModifiedCommand(String cmd, String protocol, String fileName, String firewallIP ) throws Exception
	{
		// Fills ${UserInput:...} tokens. TFTP commands get this server's address and the file
		// name. SCP commands also get the firewall address, a fixed account name and a fixed
		// password. With fileName 'running_42.txt', '${UserInput:file_name}' becomes
		// 'running_42.txt'. replaceAll treats '$' and '\' in the replacement specially.
		String serverIP = FAServerUtil.getServerIPAddress();
		
		if(protocol.indexOf("TFTP") > -1)
		{
			cmd = cmd.replaceAll("\\$\\{UserInput:tftp_server_address\\}", serverIP);
			cmd = cmd.replaceAll("\\$\\{UserInput:file_name\\}", fileName);
		}
		else if(protocol.indexOf("SCP") > -1)
		{
			cmd = cmd.replaceAll("\\$\\{UserInput:FirewallIP\\}", firewallIP);
			cmd = cmd.replaceAll("\\$\\{UserInput:scp_server_address\\}", serverIP);
			cmd = cmd.replaceAll("\\$\\{UserInput:scp_username\\}", "deviceexpert");
			cmd = cmd.replaceAll("\\$\\{UserInput:scp_password\\}", "<SCP_PASSWORD>");
			cmd = cmd.replaceAll("\\$\\{UserInput:file_name\\}", fileName);
		}
		
		return cmd;
	}
	
	/**
	 * Reads an exported file from server.dir/tftp_files, or, for TFTP, from the folder in the
	 * tftpRootDir system property when it is set to anything but 'default'. Lines are joined with
	 * the platform line separator. The file is deleted after reading. Read failures become one
	 * generic exception, and a failed delete is only logged.
	 */
	private String readConfigFromFile(String fileName, String protocol) throws Exception
	{
		String inputFile = System.getProperty("server.dir")+File.separator+"tftp_files"+File.separator+fileName;
		
		String tftpRoot = System.getProperty("tftpRootDir");
		
    
    // 'default' and an unset property both keep the tftp_files folder.
    if( protocol.indexOf("TFTP")>-1 && ( tftpRoot != null && !"default".equals(tftpRoot) ))
    {
			inputFile = tftpRoot + File.separator + fileName;
    }
		BufferedReader br = null;
		
		StringBuilder sb = new StringBuilder();
		
		try
		{
			br = new BufferedReader( new FileReader(inputFile));

	  		String line = br.readLine();
	  		String lineSeparator = System.getProperty("line.separator");

	  		while (line != null) 
	  		{
	  			sb.append(line);
	  			sb.append(lineSeparator);
	  			line = br.readLine();
	  		}
		}
		catch(Exception ee)
		{
			throw new Exception("Problem while reading the config from file...");
		}
		finally
		{
			if(br != null)
			{
				br.close();
			}
		}
		
		//delete the file
		try
		{
			// The file is deleted after reading, so another read of the same name fails until the
			// device exports again.
			File configFile = new File(inputFile);
			boolean delStatus = configFile.delete();
			LOGGER.fine("Fetched Config File delete status..."+delStatus);
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		return sb.toString();
	}
	
	/**
	 * Stores a configuration as a version, first fetching it over the given session when
	 * configData is null. The text is also kept in runningConfig or startupConfig. If versions
	 * already exist, checkInNewVersionIfDiffExists handles it and false is returned. Otherwise
	 * version 1 is stored encrypted in ConfigVersions, a LatestConfig row points at it, policy
	 * processing starts for supported types unless already done, and true is returned. FetcherTask
	 * uses true to decide whether to diff startup against running.
	 */
	public boolean checkInConfigurationData(Properties props, String mode, List complianceCmds, String configType, Long rID, CLISession cli, Boolean isVirtualDom, Boolean isPolicyParsingDone, String configData) throws Exception 
	{
		try
		{
		if(configData == null)
		{
			configData = reteriveConfigurationData(props, "auto", complianceCmds, rID, configType, Boolean.TRUE, cli, isVirtualDom);
		}
	    
		if(configData == null)
		{
			return false;
		}

		// Anything other than 'running' is stored as the startup text.
		if("running".equals(configType))
		{
			runningConfig = configData;
		}
		else
		{
			startupConfig = configData;
		}
		
		// Formatting and then parsing drops milliseconds: 12:00:05.789 becomes 12:00:05.000.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		String date = format.format(new Date());
		long time = format.parse(date).getTime();
		Timestamp timestamp = new Timestamp( time );
		
		FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
		
		/**
		 * Now that the config is downloaded, check in a new version of it...
		 */
		Long versionNo = confMgmt.getMaxConfigVersion(rID, configType);
		
		// Version 0 means there is no version yet; any other value goes through the diff path and
		// returns false.
		if(! versionNo.equals(new Long(0)))
		{
			confMgmt.checkInNewVersionIfDiffExists(configData, rID, configType, "N/A" , props, false, versionNo );
			return false;
		}
		
    // The encrypted text is stored as UTF-8 bytes in FILE_CONTENTS.
    String encryptedConfigFile = encryptionObj.encryptLog(configData);
    InputStream is = new ByteArrayInputStream( encryptedConfigFile.getBytes("UTF-8") );
		
		// Now, its sure that first version of the config file need to be updated ...
		versionNo = new Long(versionNo.longValue()+1);
		
		// Insert a new version 
		Row confRow = new Row("ConfigVersions");
		// versionNo is 1 here, since this point is reached only when the maximum was 0.
		confRow.set("VERSION_NO", versionNo);
		confRow.set("RID", rID);
		confRow.set("FILE_CONTENTS", is );
		confRow.set("CHANGED_BY", "N/A");
		confRow.set("ANNOTATION", "-");
		confRow.set("CONFIG_TYPE", configType);
		confRow.set("MODIFIED_TIME", timestamp);
		confRow.set("DIFF_CONTENTS", "-");
		confRow.set("DIFF_COUNT", new Integer(0));
		DataObject confDo = DataAccess.constructDataObject();
		confDo.addRow(confRow);
		DataAccess.add(confDo);
		
		// update the latest version information to then latest config table...
		Row latestConfRow = new Row("LatestConfig");
		// LatestConfig gets a new row here, not an update, since this is the device's first
		// version of this type.
		latestConfRow.set("RID", rID ); 
		latestConfRow.set("VERSION_NO", versionNo);
		latestConfRow.set("CONFIG_TYPE", configType );
		DataObject doo = DataAccess.constructDataObject();
		doo.addRow( latestConfRow );
		DataAccess.add(doo);
		
		String deviceType = props.getProperty("deviceType");
		// isPolicyParsingDone prevents a second processing run when the caller already started one
		// for this configuration.
		if(!isPolicyParsingDone && ( policyParsingSupportedDevList.contains(deviceType) || apiPolicyParsingSupportedDevList.contains(deviceType)))
		{
			FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
			configMgmt.initiatePolicyProcessing(rID, deviceType, configData, configType, versionNo, null, true);
		}
		return true;
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
		throw ex;
	}
}

	/**
	 * Closes a session if there is one, printing any error instead of throwing, so it can run in
	 * finally blocks.
	 */
	public void cleanUp(CLISession session, Long rID)
	{
		try 
		{
			if(session!= null)
			{
				closeSession(session, rID);
			}
		} 
		catch (Exception exp)
		{
			exp.printStackTrace();
			session = null;
		}
	}
	//To trim the command echo followed by the prompt
	private String trimString(String cmd, String response) 
	{
		LOGGER.fine("inside trimstring..cmd is-->"+cmd+"@@response is-->"+response);
		// Drops everything up to and including the first echo of the command; without an echo the
		// reply is only trimmed. For 'show run' and 'fw# show run\nhostname x' the result is
		// '\nhostname x'.
		int index  = response.indexOf(cmd);
        	if( index < 0)
        	{
	        	return response.trim();
        	}

		return response.substring(index+cmd.length(), response.length() );
	}
	
	/*
	 * This method initiates the process for generating the Check Point policy report.
	 * It would receive the resource ID whose configuration files are stored in the config data directory, and the report type.
	 */
	public String generateCheckPointPolicyReport(Long resourceID, String compRptType) throws Exception 
	{
		
		// The tool must be usable; see intializeNipper.
		if(!nipperInitialized)
		{
			LOGGER.log(Level.WARNING, " Nipper is not initialized, hence returning without creating compliance report");
			return null;
		}
		
		String outputFile = null;
		BufferedReader errorReader = null;
		
		try
		{
			long start = System.currentTimeMillis();
			//Now Preparing the command 
			List<String> cmd = new ArrayList<String>();
			// Builds the tool's argument list: resource folder, automatic input detection,
			// optional report-type switches, the input folder configData/<rid>, the output HTML
			// path, company and device names, layout switches and the stylesheet.
			cmd.add(command);
			cmd.add("--resource-dir="+System.getProperty("server.dir")+File.separator+"Nipper");
			cmd.add("--auto");
			
			String reportName = "";
			
			if(compRptType != null && !compRptType.equals(""))
			{
				// 'securityAudit' passes --no-config and names the file SecurityAuditReport. Any
				// other non-empty type passes --no-audit with many section exclusions and names
				// the file ConfigAnalysisReport. addOptions splits on whitespace, so '--no-audit
				// --no-bestpractice ...' becomes separate arguments.
				String rptParam = "no-audit --no-bestpractice --excl-general --excl-admin --excl-auth --excl-banner --excl-printer --excl-dns --excl-snmp --excl-logging --excl-ntp --excl-ids --excl-interfaces --excl-nat --excl-protocols --excl-routing --excl-vpn";
				reportName = "ConfigAnalysisReport";
				if(compRptType.equals("securityAudit"))
				{
					rptParam = "no-config";
					reportName = "SecurityAuditReport";
				}
				
				addOptions(cmd, "--"+rptParam);
			}
			
			// The input is the device's whole configData folder.
			cmd.add("--input="+baseStoreDir+File.separator+"configData"+File.separator+resourceID);
			
			String resourceName = (String)LaCacheManager.getInstance().getResourceName(new Long(resourceID.longValue()));
			String displayName = FACacheManager.getInstance().getDisplayName(new Long(resourceID.longValue()));
			
			String dirPath = baseStoreDir + File.separator+"configData"+File.separator+resourceID;
			
      File dirFilePath = new File(dirPath);
			if ( !(dirFilePath.exists()) )
			{
				dirFilePath.mkdirs();
			}
			
			// For rid 42 named fw1, the report is configData/42/fw1_ComplianceReport.html, or
			// fw1_SecurityAuditReport.html and the like when a report type is given.
			outputFile = baseStoreDir + File.separator+"configData"+File.separator+resourceID+File.separator+ resourceName + "_ComplianceReport.html";
			
			if(!reportName.equals(""))
			{
				outputFile = baseStoreDir + File.separator+"configData"+File.separator+resourceID+File.separator+ resourceName + "_"+reportName+".html";
			}
			
			cmd.add("--report="+outputFile);
			
			cmd.add("--force");
			cmd.add("--company-name="+getCompanyName());
			cmd.add("--device-name="+displayName);
			
			// 'analyzeConfig' leaves out --bestpractice; every other type includes it.
			if("analyzeConfig".equals(compRptType))
			{
				addOptions(cmd, " --no-appendix --order-by-rating --rule-comments --no-timezones ");
			}
			else
			{
				addOptions(cmd, " --no-appendix --bestpractice --order-by-rating --rule-comments --no-timezones ");
			}
			
			cmd.add("--stylesheet="+System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"NReport.css");

		      LOGGER.log(Level.INFO, " CommandLine Options Provided are  {0}", cmd.toString());
		      
    	  //Running the command and collecting the error outputs for any failure
			Runtime runtime = Runtime.getRuntime();
			LOGGER.info(" NipperExportAction::::::  Step :::: 2 Start ,...... ");

			// exec with an array passes each argument as it is, without a shell splitting it
			// again.
			Process p = runtime.exec(cmd.toArray(new String[cmd.size()]));

			// Despite its name, this reader takes the tool's standard output. Any output line
			// counts as failure: the lines are joined and logged, and an exception is thrown
			// before waitFor. A successful run therefore prints nothing.
			errorReader = new BufferedReader(new InputStreamReader(p.getInputStream()));

			String error = errorReader.readLine();
			LOGGER.log(Level.INFO, " Error String received is :::: " + error);
			if (error != null)
			{
				LOGGER.log(Level.WARNING, " Inside ERROR Processing Block ... ");
				StringBuffer sb = new StringBuffer(error);
				while ((error = errorReader.readLine()) != null)
				{
					sb.append(error);
				}
				LOGGER.log(Level.WARNING, "ERROR: Unable to generate compliance reports :::: " + sb.toString());
				throw new Exception("Unable to generate compliance reports for "+resourceID);
			}

			// Reached only when the tool printed nothing; waits for it to finish.
			p.waitFor();
			long totalTimeTaken = System.currentTimeMillis() - start;
			
			LOGGER.info(" Total Time Taken to complete the compliance generation process is :::::: " + totalTimeTaken);
			
			boolean dontDelete = ("true".equals(System.getProperty("dontDeleteCheckPointFiles")));
			
			// Unless the system property read above is 'true', the six intermediate files listed
			// are deleted from the device folder; File.delete ignores the ones that do not exist.
			if(!dontDelete)
			{
				String []fileNames = { "objects.C","objects.C_41","objects_5_0.C","rules.C","rulebases.fws","rulebases_5_0.fws" };
				  String fileName = "";

				  String completeFilePath = "";
				
				  for(int i=0; i <fileNames.length; i++)
				  {
				    fileName = fileNames[i];
				    completeFilePath = dirPath + File.separator + fileName;
          
					File fileToDel = new File(completeFilePath);
					fileToDel.delete();
					}
			}
		}
		catch (Exception exp) 
		{
			exp.printStackTrace();
			throw exp;
		}
		finally
		{
			try 
			{
				if(errorReader != null)
				{
					errorReader.close();
				}
				
			}
			catch (Exception exp)
			{
				errorReader = null;
				exp.printStackTrace();
			}
		}
		return outputFile;	
	}

	public String generateComplianceReport(String configurationFile, Long resourceID) throws Exception
	{
		// No device type (it is looked up later), deletion of the input switched on, and no report
		// type.
		return generateComplianceReport(configurationFile, resourceID, null,true,null);
	}


	public String generateComplianceReport(String configurationFile, Long resourceID, String compRptType) throws Exception
	{
		// As above, with a report type.
		return generateComplianceReport(configurationFile, resourceID, null,true,compRptType);
	}


	public String generateComplianceReport(String configurationFile, Long resourceID, String deviceType,Boolean toDelete ) throws Exception
	{
		// Passes true for toDelete and no report type.
		return generateComplianceReport(configurationFile, resourceID, deviceType,true,null);
	}

		/*
		 * This method initiates the process for generating the compliance report. 
		 * It would receive the path of the file in which the configuration is stored, the resource ID, the device type and the report type.
		 */
	public String generateComplianceReport(String configurationFile, Long resourceID, String deviceType,Boolean toDelete, String compRptType) throws Exception 
	{
		// Runs the report tool on one configuration file, or on the device's configData folder for
		// a .zip, and writes the HTML report under configData/<rid>. It can then delete the input
		// and intermediate files, and it copies the report into the ComplianceReports backup
		// folder. Returns the report path, or null when the tool is unusable. Any output from the
		// tool counts as failure.
		if(!nipperInitialized)
		{
			LOGGER.log(Level.WARNING, " Nipper is not initialized, hence returning without creating compliance report");
			return null;
		}

		String outputFile = null;
		BufferedReader errorReader = null;
		
		try
		{
			long start = System.currentTimeMillis();
		    
			// A .zip input switches the tool's input to the device folder, and the intermediate
			// files are cleaned up afterwards.
			boolean isZip = configurationFile.endsWith(".zip");
			//Now Preparing the command 
			List<String> cmd = new ArrayList<String>();
			cmd.add(command);
			cmd.add("--resource-dir="+System.getProperty("server.dir")+File.separator+"Nipper");
			String devTypeForConfig =  System.getProperty("devTypeForConfigFetch");

			// A null type is looked up from Resources.
			deviceType = (deviceType==null) ? getDeviceType(resourceID) : deviceType;

			// A format switch by device type. Two types have fixed switches, one takes its switch
			// from the devTypeForConfigFetch property when that is set, and the rest use automatic
			// detection.
			if ("FortiGate".equalsIgnoreCase(deviceType)) 
			{
				cmd.add("--fortigate");
			} 
			else if ("SonicWall".equalsIgnoreCase(deviceType))
			{
				cmd.add("--sonicos");
			} 
			else if (("WatchGuard Firewall".equals(deviceType)) && (devTypeForConfig !=null))
			{
				cmd.add("--"+devTypeForConfig);
			}
			else
			{
				cmd.add("--auto");
			}
			
			String reportName = "";
			
			// Same file naming as generateCheckPointPolicyReport, without the section exclusions.
			if(compRptType != null && !compRptType.equals(""))
			{
				String rptParam = "no-audit";
				reportName = "ConfigAnalysisReport";
				if(compRptType.equals("securityAudit"))
				{
					rptParam = "no-config";
					reportName = "SecurityAuditReport";
				}
				
				cmd.add("--"+rptParam);
			}
			
			// A plain file is passed directly; for a .zip the folder is passed instead.
			cmd.add("--input="+(!isZip ? configurationFile : baseStoreDir+File.separator+"configData"+File.separator+resourceID));
			
			String resourceName = (String)LaCacheManager.getInstance().getResourceName(new Long(resourceID.longValue()));
			String displayName = FACacheManager.getInstance().getDisplayName(new Long(resourceID.longValue()));
			
			String dirPath = baseStoreDir + File.separator+"configData"+File.separator+resourceID;
			
            File dirFilePath = new File(dirPath);
			if ( !(dirFilePath.exists()) )
			{
				dirFilePath.mkdirs();
			}
			
			outputFile = baseStoreDir + File.separator+"configData"+File.separator+resourceID+File.separator+ resourceName + "_ComplianceReport.html";
			
			if(!reportName.equals(""))
			{
				outputFile = baseStoreDir + File.separator+"configData"+File.separator+resourceID+File.separator+ resourceName + "_"+reportName+".html";
			}
			
			cmd.add("--report="+outputFile);
			cmd.add("--force");
			cmd.add("--company-name="+getCompanyName());
			cmd.add("--device-name="+displayName);
			addOptions(cmd, " --no-appendix --bestpractice --order-by-rating --rule-comments --no-timezones ");
			cmd.add("--stylesheet="+System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"NReport.css");

			LOGGER.log(Level.INFO, " CommandLine Options Provided are  {0}", cmd.toString());
		      
    	  //Running the command and collecting the error outputs for any failure
    	  
			Runtime runtime = Runtime.getRuntime();

			Process p = runtime.exec(cmd.toArray(new String[cmd.size()]));

			// As in the other generator, any standard output is treated as an error.
			errorReader = new BufferedReader(new InputStreamReader(p.getInputStream()));

			String error = errorReader.readLine();
			LOGGER.log(Level.INFO, " Error String received is :::: " + error);
			if (error != null)
			{
				LOGGER.log(Level.WARNING, " Inside ERROR Processing Block ... ");
				StringBuffer sb = new StringBuffer(error);
				while ((error = errorReader.readLine()) != null)
				{
					sb.append(error);
				}
				LOGGER.log(Level.WARNING, "ERROR: Unable to generate compliance reports :::: " + sb.toString());
				throw new Exception("Unable to generate compliance reports for "+resourceID);
			}

			p.waitFor();
			long totalTimeTaken = System.currentTimeMillis() - start;
			// With toDelete the input file is removed. For a .zip or the management-server type,
			// the listed intermediate files are removed too when present.
			if(toDelete)
			{
				File configFile = new File(configurationFile);
				configFile.delete();
			
				if ( isZip || "Check Point".equals(deviceType) )
				{
					String[] fileNames = { "objects.C","objects.C_41","objects_5_0.C","rules.C","rulebases.fws","rulebases_5_0.fws" };
					String fileName = "";
				
					String completeFilePath = "";
				
				  for( int i = 0; i < fileNames.length; i++  )
				  {
					  fileName = fileNames[i];
					  completeFilePath = dirPath + File.separator + fileName;
          
					  File fileToDel = new File(completeFilePath);
					  if ( fileToDel.exists() )
						{
						fileToDel.delete();
					  }
				  }
				}
			}
			
		// The backup copy is made only after a successful run.
		takeBackup(outputFile, resourceID, resourceName);
		}
		catch (Exception exp) 
		{
			exp.printStackTrace();
			throw exp;
		}
		finally
		{
			try 
			{
				if(errorReader != null)
				{
					errorReader.close();
				}
				
			}
			catch (Exception exp)
			{
				errorReader = null;
				exp.printStackTrace();
			}
		}
		return outputFile;	
	}
	/**
	 * Splits an option string on whitespace and adds each non-empty piece: ' --a  --b ' gives
	 * '--a' and '--b', and an empty string adds nothing.
	 */
	private static void addOptions(List<String> args, String options)
	{
		for (String option : options.trim().split("\\s+"))
		{
			if (option.length() > 0)
			{
				args.add(option);
			}
		}
	}
	/**
	 * VENDOR_TYPE of the resource; null when the row is missing or the query fails.
	 */
	public String getDeviceType(Long resourceID)
	{
		String toReturn = null;
		try{

			Criteria ridCrit = new Criteria ( new Column( "Resources", "RESOURCEID") , resourceID , QueryConstants.EQUAL );

			DataObject dObj  = DataAccess.get("Resources",ridCrit);

			if(!dObj.isEmpty()){
				toReturn = (String)dObj.getFirstValue("Resources", "VENDOR_TYPE");

			}

		}catch(Exception ee){
			ee.printStackTrace();
		}
		return toReturn;
	}
	/**
	 * Copies the report into server/reports/ComplianceReports/<name>/ComplianceReport_<time>.html,
	 * where the time follows the pattern MMM_dd_yyyy_HH_mm_ss, so runs in different seconds keep
	 * separate copies. Folder and file are created when missing. Errors are logged, not thrown.
	 */
	private void takeBackup(String srFile, Long resourceID, String displayName)
	{
		try
		{
			File f1 = new File(srFile);
			String destDirLoc = System.getProperty("server.dir")+File.separator+"server"+File.separator+"reports"+File.separator+"ComplianceReports"+File.separator+displayName;
			Date currentTime = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("MMM_dd_yyyy_HH_mm_ss");
			String fileName = "ComplianceReport_"+dateFormat.format(currentTime)+".html";
			File f2 = new File(destDirLoc, fileName);
			if(!f2.exists()){
				LOGGER.log(Level.FINE," DeviceConnection: takeBackup:::File does not exists ... creating new one .... !!");
				File destDir = new File(destDirLoc);
				if(!destDir.exists())
				{
					LOGGER.log(Level.FINE," DeviceConnection: takeBackup:::No Directory exists ... creating new one .... !!");
					destDir.mkdirs();
				}
				f2.createNewFile();
			}
			InputStream in = new FileInputStream(f1);
			OutputStream out = new FileOutputStream(f2);
	
	    	  	// Copies in 1024-byte chunks until read returns no more bytes.
	    	  	byte[] buf = new byte[1024];
		    	int len;
	
	    	  	while ((len = in.read(buf)) > 0)
		    	{
				   out.write(buf, 0, len);
			   }
			in.close();
			out.close();
		}
		catch (FileNotFoundException ex)
		{
			ex.printStackTrace();
			LOGGER.log(Level.WARNING, "ERROR: FileNotFound... Unable to takeBackup of generateed compliance report for resource :::: "+displayName);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			LOGGER.log(Level.WARNING, "ERROR: Unable to takeBackup of generateed compliance report for resource :::: "+displayName);
		}
	}


    /**
     * One scheduled fetch for a device, run on the shared timer thread. Whatever happens, its
     * finally block closes the session and waits for any policy parsing it started. It then writes
     * STATUS (1 on success, -1 on error) with any error text to DeviceDetails.
     */
    class FetcherTask extends TimerTask {

        private DataObject doo = null;
        /**
         * Host name, optionally followed by '|_|' and the device type and, for file imports, by
         * '|_|' and the rules file path, as in 'fw1|_|TypeA|_|/tmp/rules.txt'.
         */
        private String detail = null;
        /**
         * Command list of the current fetch, kept so the later check-ins reuse the commands that
         * produced the configuration.
         */
        List complianceCmds = null;

        public FetcherTask(DataObject doo, String detail) {
            this.doo = doo;
            this.detail = detail;
        }

        @Override
        public void run() {

            boolean error = false;
            String errStr = null;
            FileOutputStream fOut = null;
            CLISession cli = null;
            Long rID = null;
            boolean isPolicyParsingDone = false;
            Properties prop = null;
            String currentThreadName = Thread.currentThread().getName();
            String tableName = null;
            Long id = null;

            try {
                id = (Long) doo.getFirstValue("DeviceDetails", "DDID"); //No i18n
                Integer mode = (Integer) doo.getFirstValue("DeviceDetails", "MODE"); //No i18n
                Map rulesVsDesc = null;
                Map rulesVsHash = new HashMap();
                String deviceType = null;
                String hostName = null;
                String ip = null;
                String data[] = null;

                if (detail != null) {
                    data = detail.split("\\|_\\|"); //No i18n
                    if (data != null && data.length > 1) {
                        deviceType = data[1];
                        hostName = data[0];
                    } else {
                        hostName = detail;
                    }
                    ip = LaCacheManager.getInstance().getResourceIp(hostName);
                }

                List vdomList = FAServerUtil.getVdomDevicesList();
                boolean isVdom = vdomList.contains(ip);
                tableName = "DIPCredentials"; //No i18n
                List tableNames = doo.getTableNames();
                tableName = tableNames.contains(tableName) ? "DIPCredentials" : "DeviceCredentials"; //No i18n

                prop = getPropertiesFromDO(doo, tableName);

                if (prop.containsKey("mgmtIp")) { //No i18n
                    ip = (String) prop.get("mgmtIp");
                }

                String resourceID = prop.getProperty("resourceID");
                rID = new Long(resourceID);

                if (data.length > 1) {
                    prop.put("deviceType", deviceType); //No i18n
                    prop.put("hostName", ip); //No i18n
                }
                deviceType = prop.getProperty("deviceType"); //No i18n
                if ((deviceType == null) || ("null".equals(deviceType))) { //No i18n
                    deviceType = getDeviceType(rID);
                }

                if (isVdom) {
                    List resList = FAServerUtil.getResForDDID(id);

                    cli = createSession(prop);

                    for (Iterator itr = resList.iterator(); itr.hasNext(); ) {
                        Long rid = (Long) (itr.next());
                        String vdomName = (String) (LaCacheManager.getInstance().getResourceName(rid));
                        prop.put("vdomName", vdomName); //No i18n
                        complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
                        String configData = reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", false, cli, true); //No i18n
                        sessionVsEnableStatusMap.put(cli, true);

                        if (configData != null && (policyParsingSupportedDevList.contains(deviceType) || apiPolicyParsingSupportedDevList.contains(deviceType)) && (!("true".equals(prop.getProperty("genConfMgmtReport", "false"))))) { //No i18n
                            FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                            configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), null, true); //No i18n
                            isPolicyParsingDone = true;
                        }

                        try {
                            if ("true".equals(prop.getProperty("fetchRules", "false"))) { //No i18n
                                rulesVsDesc = fetchFromDevice(prop, rid, rulesVsHash, cli, true);

                                Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID"); //No i18n

                                updateDB(rid, frid, rulesVsDesc, rulesVsHash);
                                sessionVsEnableStatusMap.put(cli, true);
                            }

                            if ("true".equals(prop.getProperty("genCompRpt", "false"))) { //No i18n
                                String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rid.toString(); //No i18n
                                String fileName = null;
                                if ("Paloalto".equals(deviceType) || "WatchGuard Firewall".equals(deviceType) || "Pfsense".equals(deviceType)) { //No i18n
                                    fileName = rid + "_config.xml"; //No i18n
                                } else if ("SonicWall".equals(deviceType)) { //No i18n
                                    fileName = rid + "_config.exp"; //No i18n
                                } else if ("HUAWEI".equals(deviceType)) {
                                    fileName = rid + "_config.cfg";
                                } else {
                                    fileName = rid + "_config.txt"; //No i18n
                                }
                                String storagePath = dirPath + File.separator + fileName;
                                if (!"SonicWall".equals(deviceType)) {
                                    try {
                                        File f = new File(dirPath, fileName);
                                        if (!f.exists()) {
                                            new File(dirPath).mkdirs();
                                            f.createNewFile();
                                        }

                                        fOut = new FileOutputStream(f, false);
                                        fOut.write(configData.getBytes());

                                        if (fOut != null) {
                                            fOut.close();
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                generateComplianceReport(storagePath, rid);
                            }
                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rid, cli, true, isPolicyParsingDone, configData); //No i18n
                                sessionVsEnableStatusMap.put(cli, true);

                                if ("Cisco".equals(deviceType)) { //No i18n
                                    configData = null;
                                    complianceCmds = dcp.getVdomStartupComplianceCommands(deviceType);
                                    shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "startup", rid, cli, true, isPolicyParsingDone, configData); //No i18n
                                    sessionVsEnableStatusMap.put(cli, true);
                                }
                                if (shouldInsertIntoConflictTable && "Cisco".equals(deviceType)) { //No i18n
                                    byte[] startupContents = DeviceConnection.this.startupConfig.getBytes();
                                    byte[] runningContents = DeviceConnection.this.runningConfig.getBytes();
                                    FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                                    HashMap conflictContents = confMgmt.getDiff(startupContents, runningContents, "Cisco");
                                    boolean conflictExists = confMgmt.checkForDiff(conflictContents);
                                    if (conflictExists) {
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //No i18n
                                        String date = format.format(new Date());
                                        long time = format.parse(date).getTime();
                                        Timestamp timestamp = new Timestamp(time);
                                        String conflictContentData = confMgmt.getDiffContentsOnly(conflictContents);
                                        String dbContents[] = conflictContentData.split("<->"); //No i18n
                                        String dbDiffContents = dbContents[0];
                                        String diffCount = dbContents[1];
                                        int tempCount = Integer.parseInt(diffCount);
                                        Integer diff_count = new Integer(tempCount);
                                        try {
                                            DataObject conflictDO = DataAccess.constructDataObject();
                                            Row conflictRow = new Row("StartupRunningConflict"); //No i18n
                                            conflictRow.set("RID", rid); //No i18n
                                            conflictRow.set("STARTUP_VNO", new Long(1)); //No i18n
                                            conflictRow.set("RUNNING_VNO", new Long(1)); //No i18n
                                            conflictRow.set("CHANGED_BY", "N/A"); //No i18n
                                            conflictRow.set("ANNOTATION", "-"); //No i18n
                                            conflictRow.set("MODIFIED_TIME", timestamp); //No i18n
                                            conflictRow.set("DIFF_CONTENTS", dbDiffContents); //No i18n  
                                            conflictRow.set("DIFF_COUNT", diff_count); //No i18n
                                            conflictDO.addRow(conflictRow);
                                            DataAccess.add(conflictDO);
                                        } catch (Exception e) {
                                            LOGGER.info("*** Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->" + rID); //No i18n
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Exception ee) {
                            error = true;
                            errStr = ee.getMessage();
                            errStr += " for rid::" + rid.toString(); //No i18n
                            ee.printStackTrace();
                        }

                    }    // VDOM for loop ends here

                } else {

                    String configData = null;
                    if (doo.containsTable("FileDetails")) { //No i18n

                        String configFileLoc = (String) doo.getFirstValue("FileDetails", "CONFIG_FILE_NAME"); //No i18n
                        LOGGER.log(Level.INFO, " FetchRulesAction ConfigFile name in DB is <---> {0} ", configFileLoc); //No i18n
                        if (configFileLoc != null) {
                            if ("SonicWall".equals(deviceType)) {
                                configData = readAndDecode(configFileLoc);
                            } else {
                                configData = getConfigDataFromFile(configFileLoc);
                            }
                            DeviceCommandParser parser = dcp;
                            if (DeviceCommandParser.nSupportedList.indexOf(deviceType) > -1) {
                                generateComplianceReport(configFileLoc, rID, deviceType, true);
                            }
                        }
                    } else if ("100".equals(prop.getProperty("mode"))) {
                        if ("Check Point".equals(deviceType)) {
                            configData = CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rID);
                            if (configData != null) {
                                FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                                configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), null, true); //No i18n
                                isPolicyParsingDone = true;
                            }
                            String resourceName = (String) (LaCacheManager.getInstance().getResourceName(rID));
                        } else if ("Sophos XG".equals(deviceType)) {
                            if (isTestingSetup)
                                configData = SophosXGRuleMgmtUtil.getSophosXGConfigData_dummy(rID);
                            else
                                configData = SophosXGRuleMgmtUtil.getSophosXGConfigData(rID);
                            if (configData != null) {
                                FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                                configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), null, true); //No i18n
                                isPolicyParsingDone = true;
                            }
                        } else if ("Sophos".equals(deviceType)) {

                            configData = SophosRuleMgmtUtil.getSophosUTMConfigData(rID);
                            if (configData != null) {
                                FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                                configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), null, true); //No i18n
                                isPolicyParsingDone = true;
                            }
                        } else if ("Paloalto".equals(deviceType)) {
                            configData = PaloaltoRuleMgmtUtil.getPaloaltoConfigData(rID);
                            if (configData != null) {
                                FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                                configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), null, true); //No i18n
                                isPolicyParsingDone = true;
                            }
                        }
                    } else {

                        if ("Check Point".equals(deviceType)) {
                            Properties apiProps = CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rID);
                            if (apiProps.containsKey("webServerPath")) { //No i18n
                                prop.setProperty("hostName", apiProps.getProperty("webServerPath")); //No i18n
                            }

                            if (apiProps.containsKey("domain")) { //No i18n
                                prop.setProperty("domain", apiProps.getProperty("domain"));
                            }

                            if (apiProps.containsKey("keyname")) { //No i18n
                                prop.setProperty("mgmtUserName", apiProps.getProperty("keyname")); //No i18n
                            }

                            if (apiProps.containsKey("value")) { //No i18n
                                prop.setProperty("mgmtPassword", apiProps.getProperty("value")); //No i18n
                            }

                            if (apiProps.containsKey("userName")) { //No i18n
                                prop.setProperty("loginName", apiProps.getProperty("userName")); //No i18n
                            }

                            if (apiProps.containsKey("password")) { //No i18n
                                prop.setProperty("password", apiProps.getProperty("password")); //No i18n
                            }
                        }

                        cli = createSession(prop);

                        complianceCmds = dcp.getRunningComplianceCommands(deviceType);

                        if ("Check Point".equals(deviceType)) {
                            StringUtils sp = new StringUtils();
                            String mgmtUserName = prop.getProperty("mgmtUserName");
                            String mgmtPassword = prop.getProperty("mgmtPassword");
                            String domain = null;
                            if (prop.containsKey("domain")) {
                                domain = prop.getProperty("domain");
                            }

                            // Fill the credential placeholders into the commands
                            List newComplianceCmds = new ArrayList();
                            for (int i = 0; i < complianceCmds.size(); i++) {
                                String command = (String) complianceCmds.get(i);
                                if (command.contains("@@user@@")) {
                                    command = command.replaceAll("@@user@@", Matcher.quoteReplacement(mgmtUserName));
                                    command = command.replaceAll("@@password@@", Matcher.quoteReplacement(mgmtPassword));
                                    if (domain != null) {
                                        command = command.replaceAll("@@domain@@", domain);
                                    } else {
                                        command = sp.substringBefore(command, " domain ");
                                    }
                                    newComplianceCmds.add(command);
                                } else {
                                    newComplianceCmds.add(command);
                                }
                            }

                            complianceCmds = newComplianceCmds;
                        }

                        if ("true".equals(prop.getProperty("genConfMgmtRpt", "false")) || "true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                            configData = reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", false, cli, false);
                        }
                        sessionVsEnableStatusMap.put(cli, true);

                        if ("Check Point".equals(deviceType)) {
                            String resourceName = (String) (LaCacheManager.getInstance().getResourceName(rID));
                            String promptToMatch = prop.getProperty("enablePrompt");
                            if (promptToMatch == null || "".equals(promptToMatch)) {
                                promptToMatch = ">";
                            }
                            if ("true".equals(prop.getProperty("genCompRpt", "false"))) { //No i18n
                                String protocol = "SSH";
                                if (prop.containsKey("protocol")) {
                                    protocol = prop.getProperty("protocol");
                                }
                            }
                        }
                    }

                    if (configData != null && (policyParsingSupportedDevList.contains(deviceType) || apiPolicyParsingSupportedDevList.contains(deviceType)) && (!("true".equals(prop.getProperty("genConfMgmtReport", "false"))))) { //No i18n
                        FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                        if (currentThreadName != null) {
                            FAServerUtil.addToPolicyParsingThreadWaitList(currentThreadName);
                        }
                        boolean runAnomaly = true;
                        if(doo.containsTable("FileDetails") && RuleReorderDeviceHolder.getInstance().isDeviceAlreadyProcessing(rID)){ //No i18n
                            runAnomaly = false;
                        }
                        configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running", new Long(0), currentThreadName, runAnomaly); //No i18n
                        isPolicyParsingDone = true;
                    }

                    if (mode.intValue() == 0) {

                        String fileNameInDB = (String) doo.getFirstValue("FileDetails", "FILE_NAME"); //No i18n

                        LOGGER.log(Level.INFO, " FetchRulesAction RuleFile name in DB is <---> {0} ", fileNameInDB); //No i18n
                        if (fileNameInDB != null) {
                            String fileName = data[2];
                            rulesVsDesc = fetchRulesFromFile(fileName, rulesVsHash);
                            updateDB(doo, rulesVsDesc, rulesVsHash);
                            LOGGER.log(Level.INFO, " DeviceConnection.FetcherTask.run() rulesVsDesc is :: {0}  ", rulesVsDesc); //No i18n
                        }
                    } else if (mode.intValue() == 100) {

                        if ("Check Point".equals(deviceType)) {
                            CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
                            if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                                JSONObject configJson = new JSONObject(configData);
                                String resourceName = (String) (LaCacheManager.getInstance().getResourceName(rID));
                                String ruleData = cpUtil.getCPRuleDetails(configJson, resourceName);
                                rulesVsDesc = fetchRulesFromFileforCheckPoint(ruleData, rulesVsHash);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }

                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                            }
                        } else if ("Sophos XG".equals(deviceType)) {
                            if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                                String ruleData = "";
                                if (isTestingSetup)
                                    ruleData = SophosXGRuleMgmtUtil.getSophosXGRuleData_dummy(rID);
                                else
                                    ruleData = SophosXGRuleMgmtUtil.getSophosXGRuleData(rID);
                                rulesVsDesc = fetchRulesFromFileforCheckPoint(ruleData, rulesVsHash);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }
                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                            }
                        } else if ("Sophos".equals(deviceType)) {
                            if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                                JSONObject configJson = new JSONObject(configData);
                                String ruleData = SophosRuleMgmtUtil.getSophosUTMRuleData(configJson);
                                rulesVsDesc = fetchRulesFromFileforCheckPoint(ruleData, rulesVsHash);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }

                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                            }
                        } else if ("Paloalto".equals(deviceType)) {

                            if ("true".equals(prop.getProperty("fetchRules", "false"))) {
                                String rules = PaloaltoRuleMgmtUtil.getPaloaltoRuleData(rID);
                                rulesVsDesc = parseRules(rules, deviceType, rulesVsHash, rID);
                                sessionVsEnableStatusMap.put(cli, true);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }
                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                            }
                        }
                    } else {
                        if (cli == null) {
                            cli = createSession(prop);
                        }
                        if (mode.intValue() == 1) {

                            if ("Check Point".equals(deviceType)) {
                                CheckPointRuleMgmtUtil cpUtil = new CheckPointRuleMgmtUtil();
                                if ("true".equals(prop.getProperty("fetchRules", "false"))) { //No i18n
                                    JSONObject configJson = new JSONObject(configData);
                                    String resourceName = (String) (LaCacheManager.getInstance().getResourceName(rID));
                                    String ruleData = cpUtil.getCPRuleDetails(configJson, resourceName);
                                    rulesVsDesc = fetchRulesFromFileforCheckPoint(ruleData, rulesVsHash);
                                    updateDB(doo, rulesVsDesc, rulesVsHash);
                                }
                            } else if ("true".equals(prop.getProperty("fetchRules", "false"))) { //No i18n
                                rulesVsDesc = fetchFromDevice(prop, rID, rulesVsHash, cli, false);
                                sessionVsEnableStatusMap.put(cli, true);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }

                            if ("true".equals(prop.getProperty("genCompRpt", "false")) && !"Check Point".equals(deviceType)) { //No i18n
                                // The configuration is read from the session when the earlier
                                // retrieval was skipped.
                                if (configData == null && !"SonicWall".equals(deviceType)) {
                                    configData = reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", false, cli, false);
                                }

                                String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID.toString(); //No i18n
                                String fileName = null;
                                if ("Paloalto".equals(deviceType) || "WatchGuard Firewall".equals(deviceType) || "Pfsense".equals(deviceType)) { //No i18n
                                    fileName = rID + "_config.xml"; //No i18n
                                } else if ("SonicWall".equals(deviceType)) { //No i18n
                                    fileName = hostName + "_ConfigFile.exp"; //No i18n
                                } else if ("HUAWEI".equals(deviceType)) {
                                    fileName = rID + "_config.cfg";
                                } else {
                                    fileName = rID + "_config.txt"; //No i18n
                                }

                                String storagePath = dirPath + File.separator + fileName;

                                if (!"SonicWall".equals(deviceType)) {
                                    try {
                                        File f = new File(dirPath, fileName);
                                        if (!f.exists()) {
                                            new File(dirPath).mkdirs();
                                            f.createNewFile();
                                        }

                                        fOut = new FileOutputStream(f, false);
                                        fOut.write(configData.getBytes());

                                        if (fOut != null) {
                                            fOut.close();
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                generateComplianceReport(storagePath, rID);
                            }
                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                boolean shouldInsertIntoConflictTable = true;
                                shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                                sessionVsEnableStatusMap.put(cli, true);


                                if ("Cisco".equals(deviceType) || "Firepower".equals(deviceType)) { //No i18n
                                    configData = null;
                                    complianceCmds = dcp.getStartupComplianceCommands(deviceType);
                                    shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "startup", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                                    sessionVsEnableStatusMap.put(cli, true);
                                }
                                if (shouldInsertIntoConflictTable && ("Cisco".equals(deviceType) || "Firepower".equals(deviceType))) { //No i18n
                                    byte[] startupContents = DeviceConnection.this.startupConfig.getBytes();
                                    byte[] runningContents = DeviceConnection.this.runningConfig.getBytes();
                                    FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                                    HashMap conflictContents = configMgmt.getDiff(startupContents, runningContents, deviceType);
                                    boolean conflictExists = configMgmt.checkForDiff(conflictContents);
                                    if (conflictExists) {
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //No i18n
                                        String date = format.format(new Date());
                                        long time = format.parse(date).getTime();
                                        Timestamp timestamp = new Timestamp(time);
                                        String conflictContentData = configMgmt.getDiffContentsOnly(conflictContents);
                                        String dbContents[] = conflictContentData.split("<->"); //No i18n
                                        String dbDiffContents = dbContents[0];
                                        String diffCount = dbContents[1];
                                        int tempCount = Integer.parseInt(diffCount);
                                        Integer diff_count = new Integer(tempCount);
                                        try {
                                            DataObject conflictDO = DataAccess.constructDataObject();
                                            Row conflictRow = new Row("StartupRunningConflict"); //No i18n
                                            conflictRow.set("RID", rID); //No i18n
                                            conflictRow.set("STARTUP_VNO", new Long(1)); //No i18n
                                            conflictRow.set("RUNNING_VNO", new Long(1)); //No i18n
                                            conflictRow.set("CHANGED_BY", "N/A"); //No i18n
                                            conflictRow.set("ANNOTATION", "-"); //No i18n
                                            conflictRow.set("MODIFIED_TIME", timestamp); //No i18n
                                            conflictRow.set("DIFF_CONTENTS", dbDiffContents); //No i18n  
                                            conflictRow.set("DIFF_COUNT", diff_count); //No i18n
                                            conflictDO.addRow(conflictRow);
                                            DataAccess.add(conflictDO);
                                        } catch (Exception e) {
                                            LOGGER.log(Level.INFO, "*** Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->" + rID); //No i18n
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        } else if (mode.intValue() == 2) {

                            String fileNameInDB = (String) doo.getFirstValue("FileDetails", "FILE_NAME"); //No i18n

                            LOGGER.log(Level.INFO, " MODE 2 FetchRulesAction RuleFile name in DB is <---> {0} ", fileNameInDB); //No i18n
                            if (fileNameInDB != null) {
                                String fileName = data[2];
                                rulesVsDesc = fetchRulesFromFile(fileName, rulesVsHash);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                                LOGGER.log(Level.INFO, " MODE 2 DeviceConnection.FetcherTask.run() rulesVsDesc is :: {0}  ", rulesVsDesc); //No i18n
                            }

                            if ("true".equals(prop.getProperty("genCompRpt", "false"))) { //No i18n   

                                String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID.toString(); //No i18n
                                String fileName = null;
                                if ("Paloalto".equals(deviceType) || "WatchGuard Firewall".equals(deviceType) || "Pfsense".equals(deviceType)) { //No i18n
                                    fileName = rID + "_config.xml";
                                } else if ("SonicWall".equals(deviceType)) { //No i18n
                                    fileName = hostName + "_ConfigFile.exp"; //No i18n
                                } else if ("HUAWEI".equals(deviceType)) {
                                    fileName = rID + "_config.cfg"; //No i18n
                                } else {
                                    fileName = rID + "_config.txt"; //No i18n
                                }

                                String storagePath = dirPath + File.separator + fileName;

                                if (!"SonicWall".equals(deviceType)) {

                                    try {
                                        File f = new File(dirPath, fileName);
                                        if (!f.exists()) {
                                            LOGGER.log(Level.INFO, " DeviceConnection: File does not exists ... creating new one .... !!"); //No i18n
                                            new File(dirPath).mkdirs();
                                            f.createNewFile();
                                        }

                                        fOut = new FileOutputStream(f, false);
                                        fOut.write(configData.getBytes());

                                        if (fOut != null) {
                                            fOut.close();
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                generateComplianceReport(storagePath, rID);
                            }
                            if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) { //No i18n
                                if (complianceCmds == null && "Vyatta".equals(deviceType)) { //No i18n
                                    complianceCmds = dcp.getRunningComplianceCommands(deviceType);
                                }
                                boolean shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli, false, isPolicyParsingDone, configData); //No i18n
                                sessionVsEnableStatusMap.put(cli, true);
                            }
                        } else if (mode.intValue() == 3) {
                            if ("true".equals(prop.getProperty("fetchRules", "false"))) { //No i18n
                                rulesVsDesc = fetchFromDevice(prop, rID, rulesVsHash, cli, false);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                            }
                        } else {
                            String fileNameInDB = (String) doo.getFirstValue("FileDetails", "FILE_NAME"); //No i18n

                            LOGGER.log(Level.INFO, " FetchRulesAction RuleFile name in DB is <---> {0} ", fileNameInDB); //No i18n
                            if (fileNameInDB != null) {
                                String fileName = data[2];
                                rulesVsDesc = fetchRulesFromFile(fileName, rulesVsHash);
                                updateDB(doo, rulesVsDesc, rulesVsHash);
                                LOGGER.log(Level.INFO, " DeviceConnection.FetcherTask.run() rulesVsDesc is :: {0}  ", rulesVsDesc); //No i18n
                            }
                        }
                    }
                    if (!rulesVsHash.isEmpty()) {
                        V9Template.populateRuleHashFromDB(ip);
                    }

                    LOGGER.log(Level.INFO, " DeviceConnection.FetcherTask() Completed Parsing of Rules and Configuration file."); //No i18n

                }
            } catch (Exception exp) {
                error = true;
                errStr = exp.getMessage();
                exp.printStackTrace();
            } finally {

                if (prop != null) {
                    String dummyKey = rID.toString() + prop.getProperty("loginName");
                    LOGGER.fine("@@DeviceConnection:::: after creating device rule... before closing session, updating the lastFetchTimeMap for the key:::" + dummyKey); //No i18n
                    FwConfigMgmt.updateConfigFetcherMap(dummyKey);
                }
                cleanUp(cli, rID);
                //Start to update the status for this particular device/file
                try {

                    // Blocks this timer thread on the per-thread lock until policy parsing takes
                    // it off the wait list (under that lock, then notifying it), so STATUS is
                    // written only after policy parsing started for this thread ends.
                    // The thread was put on the wait list before initiatePolicyProcessing; without
                    // that entry this check is false and no wait happens.
                    if (FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName)) {
                        Object lock = DynamicLocks.getLockFor(currentThreadName);
                        synchronized (lock) {
                            while (FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName)) lock.wait();
                        }
                        FAServerUtil.removeFromPolicyParsingThreadWaitList(currentThreadName);
                    }

                    LOGGER.log(Level.FINER, " Starting to update the status .... "); //No i18n
                    Row dd = doo.getFirstRow("DeviceDetails"); //No i18n
                    int statusInt = (error == true) ? -1 : 1;
                    LOGGER.fine("Abt: to update the status frm FetcherTask with STATUS VALUE AS " + statusInt); //No i18n
                    dd.set("STATUS", new Integer(statusInt)); //No i18n

                    if (errStr != null) {
                        dd.set("ERRORSTRING", errStr); //No i18n
                    }

                    if (fOut != null)
                        fOut.close();

                    doo.updateRow(dd);
                    DataAccess.update(doo);

                } catch (Exception exp) {
                    fOut = null;
                    exp.printStackTrace();
                }
            }
        }

    }

    
	public String getConfigDataFromFile(String configFileLoc)
    {
    	BufferedReader reader = null;
    	StringBuffer fileData = new StringBuffer(1000);
    	try
    	{
    		reader = new BufferedReader(new FileReader(configFileLoc));
    		char[] buf = new char[1024];
    		int numRead = 0;
    		while((numRead=reader.read(buf)) != -1){
    			String readData = String.valueOf(buf, 0, numRead);
    			fileData.append(readData);
    			buf = new char[1024];
    		}
    		reader.close();
    	}
    	catch(Exception ee)
    	{
    		ee.printStackTrace();
    	}
    	finally
    	{
    		try
    		{                                
    			if (reader != null)
    			{                        
    				reader.close();
    			}
    		}
    		catch (Exception exp) 
    		{
    			exp.printStackTrace();
    			reader = null;
    		}                                                                
    	}
    	return fileData.toString();
    }
    
    public static void main(String[] args) throws Exception
    {
        Properties p = new Properties();
        p.put("protocol","TELNET");
        p.put("hostName","firewall.example");
        p.put("loginName","");
        p.put("password","<PASSWORD>");
        p.put("enablePassword","<PASSWORD>");
        p.put("enablePrompt","#");
        p.put("command","show access-list");
        DeviceConnection dc = new DeviceConnection();
        dc.validateCredentials(p);
    }
    
    public Map fetchRulesFromFileforCheckPoint(String ruleContent,Map rulesVsHash) throws Exception
    {
        Map rulesVsDescriptionMap=new HashMap();
        BufferedReader bRead = null;
        FileReader fRead=null;
        try{
        	  String[] dataAray=ruleContent.split("\n");
        	  String line =dataAray[0];
        	  if (!validate(line,rulesVsDescriptionMap,rulesVsHash)) {
        		  throw new Exception("Invalid Format supplied for RulesFile Import");
        	  }
        	  for (int i=0;i<dataAray.length;i++){
        		  line=dataAray[i];
        		  Matcher m= p.matcher(line);
        		  if (m.matches()) {
        			  String name = m.group(1);
        			  String hash = m.group(3);
        			  String description=m.group(4);
        			  if (hash != null) {
        				  rulesVsHash.put(name,hash);
        			  }
        			  populateRulesDescMap(name,description,rulesVsDescriptionMap);
        		  }
        	  }
        }
        catch(Exception exp){
        	 exp.printStackTrace();
        	 throw exp;
        }
        
        return rulesVsDescriptionMap;
   
    }
    
    public Map validateAPICredentials(Properties prop)
    {
    	
    	if(prop == null){
    		LOGGER.log(Level.WARNING,"Error: Properties object is NULL.So return.");
            return null;
    	}
    	
        String deviceType = (String) prop.get("deviceType");
        Map responseMap = new HashMap();
        
        
        Map credentialStatus = new HashMap();
        List sentCommands = new ArrayList();
        responseMap.put("commandsExecuted",sentCommands);
        List deviceResponse = new ArrayList();
        responseMap.put("deviceResponse",deviceResponse);
        responseMap.put("credentialStatus",credentialStatus);
        String[] keys = new String[]{"webServerPath","loginName","password","LoginStatus"};
        
        try
        {
            updateCredentialStatus(keys,"true",credentialStatus);
            LOGGER.fine("DODO: Created Session .......");
        }
        catch(Exception exp)
        {
           
            updateCredentialStatus(keys,"false",credentialStatus);
            responseMap.put("status","failure");
            responseMap.put("errorString", "TDC.ErrorString1");
            responseMap.put("exception", exp);
            return responseMap;
        }
        try{
	        boolean validOutput = true;
	        if("Check Point".equals(deviceType))
	        {
	        	Properties apiProps = new Properties();
	        	apiProps.setProperty("webServerPath",(String)prop.get("webServerPath"));
	        	apiProps.setProperty("userName",(String)prop.get("loginName"));
	        	apiProps.setProperty("password",(String)prop.get("password"));
	        	if(prop.containsKey("domain") && !"-".equals(prop.get("domain"))){
	        		apiProps.setProperty("domain",(String)prop.get("domain"));
	        	}
	        	
	        	// testConnection answers only whether the API took the credentials, so it stands for both.
	        	String apiStatus = String.valueOf(CheckPointRuleMgmtUtil.testConnection(apiProps));
	        	JSONObject outputObj = new JSONObject().put("isAPIWorking", apiStatus).put("credentialStatusStr", apiStatus);
	        	
	        	responseMap.put("commandsOutput", outputObj);
	        	
	        	if(outputObj.has("isAPIWorking") && outputObj.get("isAPIWorking").equals("true")){
	        		credentialStatus.put("webServerPath","true");
	        	}
	        	else{
	        		credentialStatus.put("webServerPath","false");
	        	}
	        	boolean loginStatus=false;
	    		if(outputObj.has("credentialStatusStr") && outputObj.get("credentialStatusStr").equals("true")){
	    			loginStatus = true;
	    			credentialStatus.put("loginName","true");
	    			credentialStatus.put("password","true");
	    			credentialStatus.put("LoginStatus","true");
	    		}
	    		else{
	    			credentialStatus.put("loginName","false");
	    			credentialStatus.put("password","false");
	    			credentialStatus.put("LoginStatus","false");
	    		}
	    		
	        	validOutput = loginStatus;
	        }
	        else if("Sophos XG".equals(deviceType))
	        {
	        	Properties apiProps = new Properties();
	        	apiProps.setProperty("webServerPath",(String)prop.get("webServerPath"));
	        	apiProps.setProperty("userName",(String)prop.get("loginName"));
	        	apiProps.setProperty("password",(String)prop.get("password"));
	        	// testConnection answers only whether the API took the credentials, so it stands for both.
	        	String apiStatus = String.valueOf(SophosXGRuleMgmtUtil.testConnection(apiProps));
	        	JSONObject outputObj = new JSONObject().put("isAPIWorking", apiStatus).put("credentialStatusStr", apiStatus);
	        	
	        	responseMap.put("commandsOutput", outputObj);
	        	
	        	if(outputObj.has("isAPIWorking") && outputObj.get("isAPIWorking").equals("true")){
	        	
	        		credentialStatus.put("webServerPath","true");
	        	}
	        	else{
	        		credentialStatus.put("webServerPath","false");
	        	}
	        	boolean loginStatus=false;
	    		if(outputObj.has("credentialStatusStr") && outputObj.get("credentialStatusStr").equals("true")){
	    			loginStatus = true;
	    			credentialStatus.put("loginName","true");
	    			credentialStatus.put("password","true");
	    			credentialStatus.put("LoginStatus","true");
	    		}
	    		else{
	    			credentialStatus.put("loginName","false");
	    			credentialStatus.put("password","false");
	    			credentialStatus.put("LoginStatus","false");
	    		}
	    		
	        	validOutput = loginStatus;
	        }
	        else if("Sophos".equals(deviceType))
	        {
	        	Properties apiProps = new Properties();
	        	apiProps.setProperty("webServerPath",(String)prop.get("webServerPath"));
	        	boolean isTokenBased=false;
	        	if(prop.containsKey("loginName")){
	        		apiProps.setProperty("userName",(String)prop.get("loginName"));
	        	}
	        	if(prop.containsKey("password")){
	        		apiProps.setProperty("password",(String)prop.get("password"));
	        	}
	        	if(prop.containsKey("apiToken")){
	        		apiProps.setProperty("apiToken",(String)prop.get("apiToken"));
	        		isTokenBased = true;
	        	}
	        	// testConnection answers only whether the API took the credentials, so it stands for both.
	        	String apiStatus = String.valueOf(SophosRuleMgmtUtil.testConnection(apiProps));
	        	JSONObject outputObj = new JSONObject().put("isAPIWorking", apiStatus).put("credentialStatusStr", apiStatus);
	        	
	        	responseMap.put("commandsOutput", outputObj);
	        	
	        	if(outputObj.has("isAPIWorking") && outputObj.get("isAPIWorking").equals("true")){
	        		credentialStatus.put("webServerPath","true");
	        	}
	        	else{
	        		credentialStatus.put("webServerPath","false");
	        	}
	        	boolean loginStatus=false;
	    		if(outputObj.has("credentialStatusStr") && outputObj.get("credentialStatusStr").equals("true")){
	    			loginStatus = true;
	    			if(isTokenBased){
	    				credentialStatus.put("apiToken","true");
	    			}
	    			else{
	    				credentialStatus.put("loginName","true");
	    				credentialStatus.put("password","true");
	    			}
	    			credentialStatus.put("LoginStatus","true");
	    		}
	    		else{
	    			if(isTokenBased){
	    				credentialStatus.put("apiToken","false");
	    			}
	    			else{
		    			credentialStatus.put("loginName","false");
		    			credentialStatus.put("password","false");
	    			}
	    			credentialStatus.put("LoginStatus","false");
	    		}
	    		
	        	validOutput = loginStatus;
	        	
	        }
	        else if ("Paloalto".equals(deviceType))
	        {
	            Properties apiProps = new Properties();
	            apiProps.setProperty("webServerPath",(String)prop.get("webServerPath"));
	            if(prop.containsKey("loginName")){
	                apiProps.setProperty("userName",(String)prop.get("loginName"));
	            }
	            if(prop.containsKey("password")){
	                apiProps.setProperty("password",(String)prop.get("password"));
	            }
	            JSONObject outputObj = PaloaltoRuleMgmtUtil.testConnection(apiProps);
	            
	            responseMap.put("commandsOutput", outputObj);
	            
	            if(outputObj.has("isAPIWorking") && outputObj.get("isAPIWorking").equals("true")){
	                credentialStatus.put("webServerPath","true");
	            }
	            else{
	                credentialStatus.put("webServerPath","false");
	            }
	            boolean loginStatus=false;
	            if(outputObj.has("credentialStatusStr") && outputObj.get("credentialStatusStr").equals("true")){
	                loginStatus = true;
	                credentialStatus.put("loginName","true");
	                credentialStatus.put("password","true");
	                credentialStatus.put("LoginStatus","true");
	            }
	            else{
	                credentialStatus.put("loginName","false");
	                credentialStatus.put("password","false");
	                credentialStatus.put("LoginStatus","false");
	            }
	            
	            validOutput = loginStatus;
	        }
			String rules = null;
	        
	        if(!validOutput) {
				rules = "Failure";
				deviceResponse.add(rules);
				throw new Exception (" Problem while executing login command :::");
			}
			responseMap.put("status","valid");
			rules = "Success";
			deviceResponse.add(rules);
			return responseMap;
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
            updateCredentialStatus(new String[]{"command"},"false",credentialStatus);
            responseMap.put("status","failure");  
            responseMap.put("exception", exp);
            responseMap.put("errorString","Error while executing the given command !!");
            return responseMap;
        }
        
    }
	
	/**
	 * The progress of a device's rule and configuration fetches is kept as one JSON document per
	 * device, server/configData/<rid>/validation.json: the commands of each fetch with their status
	 * (completeRuleDetail, completeConfigDetail) and the overall ruleStatus and configStatus.
	 */
	private static File getValidationJSONFile(Long rID) {
		return new File(System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID + File.separator + "validation.json");
	}

	public synchronized void addOrUpdateValidationJSONFile(Long rID, String key, Object value) {
		try {
			JSONObject validationObj = getDeviceRuleValidationData(rID);
			validationObj = (validationObj != null) ? validationObj : new JSONObject();
			validationObj.put(key, value);
			File file = getValidationJSONFile(rID);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), validationObj.toString().getBytes("UTF-8"));
		} catch (Exception exp) {
			LOGGER.log(Level.WARNING, "Unable to update the validation data of rid " + rID, exp);
		}
	}

	/**
	 * null when nothing was recorded for the device.
	 */
	public static synchronized JSONObject getDeviceRuleValidationData(Long rID) {
		File file = getValidationJSONFile(rID);
		try {
			return file.exists() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null;
		} catch (Exception exp) {
			LOGGER.log(Level.WARNING, "Unable to read the validation data of rid " + rID, exp);
			return null;
		}
	}

	/**
	 * One entry (command, status) per command, each not yet run.
	 */
	public JSONArray getCommandsArrayWithStatus(ArrayList commands) {
		JSONArray commandsArray = new JSONArray();
		for (Object command : commands) {
			commandsArray.put(new JSONObject().put("command", command).put("status", "pending"));
		}
		return commandsArray;
	}

	/** Who holds each device's CLI: 1 while a fetch or comparison works on it, 0 when it is free. */
	private static final Map<Long, Integer> fwaCliStatus = new java.util.concurrent.ConcurrentHashMap<Long, Integer>();

	/** Marks the device's CLI as taken by the caller before it opens a session. */
	public static void checkFWACLIStatus(String className, String methodName, Long rID, String type) {
		LOGGER.log(Level.FINE, "{0}.{1} takes the CLI of rid {2} for {3}", new Object[]{className, methodName, rID, type});
		addOrUpdateFWACLIConnectionStatus(rID, type, 1);
	}

	public static void addOrUpdateFWACLIConnectionStatus(Long rID, String type, Integer status) {
		fwaCliStatus.put(rID, status);
	}

	/** Whether sessions to the device are still open. */
	public static boolean getFWACLIStatus(Long rID) {
		Integer sessions = getInstance().deviceSessionCountMap.get(rID);
		return sessions != null && sessions > 0;
	}

	/** The access layer of a Check Point policy package: the layer "<package> Network", else one named after the package. */
	public String getCPAccessLayerName(ArrayList layerList, String packageName) {
		if (layerList.contains(packageName + " Network")) {
			return packageName + " Network";
		}
		for (Object layer : layerList) {
			if (((String) layer).startsWith(packageName)) {
				return (String) layer;
			}
		}
		return packageName;
	}

	/** The API fetches give their request properties as well; the command list is the same. */
	public JSONArray getCommandsArrayWithStatus(ArrayList commands, Properties props) {
		return getCommandsArrayWithStatus(commands);
	}

	/** In a testing setup the configuration (or the rules) of a device come from Nipper/Config_<rid>.txt (Rules_<rid>.txt). */
	public static String getDummyConfigData(Long rID, boolean isConfig) throws Exception {
		File file = new File(System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + (isConfig ? "Config_" : "Rules_") + rID + ".txt");
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/** The Meraki network of the device, kept with its credentials as "networkName". */
	public String getMerakiNetworkName(Long rID) {
		return getDeviceCredential(rID, "networkName");
	}

	/** The Check Point gateway of the device, kept with its credentials as "gatewayName". */
	public static String getGatewayName(Long rID) {
		return getDeviceCredential(rID, "gatewayName");
	}

	/** The Check Point cluster of the device, kept with its credentials as "clusterName". */
	public static String getClusterName(Long rID) {
		return getDeviceCredential(rID, "clusterName");
	}

	private static String getDeviceCredential(Long rID, String name) {
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceCredentials"));
			sql.addSelectColumn(new Column("DeviceCredentials", "*"));
			sql.addJoin(new Join("DeviceCredentials", "DeviceDetails", new String[]{"DDID"}, new String[]{"DDID"}, Join.INNER_JOIN));
			sql.setCriteria(new Criteria(new Column("DeviceDetails", "RID"), rID, QueryConstants.EQUAL).and(new Criteria(new Column("DeviceCredentials", "CREDENTIAL_NAME"), name, QueryConstants.EQUAL)));
			DataObject dobj = DataAccess.get(sql);
			return dobj.isEmpty() ? null : (String) dobj.getFirstValue("DeviceCredentials", "CREDENTIAL_VALUE");
		} catch (Exception exp) {
			LOGGER.log(Level.WARNING, "Unable to read " + name + " of rid " + rID, exp);
			return null;
		}
	}

	/**
	 * Records the outcome of a fetch ("Config" or "rule"): "true" when every command of it
	 * succeeded, otherwise "false".
	 */
	public void updateCommandStatus(Long rID, JSONArray commands, String fetchType) {
		String status = "true";
		for (int i = 0; i < commands.length(); i++) {
			if (!"true".equals(commands.getJSONObject(i).optString("status"))) {
				status = "false";
			}
		}
		addOrUpdateValidationJSONFile(rID, "Config".equalsIgnoreCase(fetchType) ? "configStatus" : "ruleStatus", status);
	}

	private String getCompanyName() {
		List<String> productNameList = Arrays.asList("Firewall Analyzer","OpManager Plus","OpManager");
		String companyName = RebrandingUtil.getInstance().getRebrandProps().getProperty("productName");
		if(productNameList.contains(companyName)){
			companyName = RebrandingUtil.getInstance().getRebrandProps().getProperty("companyName");
		}
		// Spaces become &nbsp; so the name stays on one line when placed in HTML.
		companyName = companyName.replaceAll(" ", "&nbsp;");
		return companyName;
	}

    /**
     * Runs the configuration and rule commands of the device as a connection test, either
     * as VDOM or plain commands, and collects the status and error details into a JSON result.
     */
    private JSONObject sendCommandForTestConnection(final CLISession cli, final Properties prop, final String deviceType, Boolean isVirtualDom) throws Exception {
    	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
        boolean credentialStatus = false;
        int i = 0;
        JSONObject ouputObj = new JSONObject();
        LOGGER.fine("the devicetype is-->" + deviceType);
        boolean isVdom = isVirtualDom;
        boolean isRuleTested = false;
        int keyCmdIndex = 0, size = 0;

        if(isTestingSetup) {
        	JSONArray configOutputArray = new JSONArray();
            JSONArray mainConfigOutputArray = new JSONArray();
            JSONArray mainRuleOutputArray = new JSONArray();
            JSONArray ruleOutputArray = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("command", "testing command");
            json.put("status", "true");
            json.put("desc", "");
            configOutputArray.put(json);
            mainConfigOutputArray.put(json);
            ruleOutputArray.put(json);
            mainRuleOutputArray.put(json);
            ouputObj.put("completeConfigDetail", configOutputArray);
            ouputObj.put("configDetail", mainConfigOutputArray);
            ouputObj.put("configStatus", String.valueOf(true));
            ouputObj.put("ruleDetail", mainRuleOutputArray);
            ouputObj.put("completeRuleDetail", ruleOutputArray);
            ouputObj.put("ruleStatus", String.valueOf(true));
            ouputObj.put("credentialStatusStr", String.valueOf(true));
            return ouputObj;
        }

        String removeValidationTimeOut = FirewallStatusNotifier.getInstance().getStatusConfigurations("removeValidationTimeOut");
        boolean timeOutHandlReq = Boolean.TRUE;
        if( removeValidationTimeOut != null && "true".equalsIgnoreCase(removeValidationTimeOut)) {
        	timeOutHandlReq = Boolean.FALSE;
        }

        try {

            String promptToMatch = prop.getProperty("enablePrompt");
            promptToMatch = (promptToMatch != null && !"".equals(promptToMatch.trim())) ? promptToMatch : prop.getProperty("prompt");
            CLIMessage msg = null;
            String protocol = prop.getProperty("protocol");

            if (protocol.indexOf("TFTP") > -1 || protocol.indexOf("SCP") > -1) {
                JSONArray configOutputArray = new JSONArray();
                JSONArray mainConfigOutputArray = new JSONArray();
                String configError = "";
                boolean fetchConfigStatus = true;
                Long rID = (Long) prop.get("resourceID");
                ArrayList<String> complianceCmds = null;

                boolean isPaloAlto = "Paloalto".equals(deviceType);
                boolean isSonicwall = "SonicWall".equals(deviceType);
                String configType = "running";
                String fileName = null;
                if (isPaloAlto || "WatchGuard Firewall".equals(deviceType)) {
                    fileName = configType + "_" + rID + ".xml";
                } else if (isSonicwall) {
                    fileName = configType + "_" + rID + ".exp";
                } else if("HUAWEI".equals(deviceType)) {
                    fileName = configType + "_" + rID + ".cfg";
                } else {
                    fileName = configType + "_" + rID + ".txt";
                }
                String firewallIP = isPaloAlto ? this.getFirewallIP(rID) : null;

                if (isVdom) {
                    String vdomName = (String) prop.get("vdomName");
                    fileName = configType + "_" + vdomName + ".txt";
                    if (isPaloAlto || "WatchGuard Firewall".equals(deviceType)) {
                        fileName = configType + "_" + vdomName + ".xml";
                    } else if (isSonicwall) {
                        fileName = configType + "_" + vdomName + ".exp";
                    } else if ("HUAWEI".equals(deviceType)) {
                        fileName = configType + "_" + rID + ".cfg";
                    }
                    if(protocol.indexOf("TFTP") > -1) {
                        complianceCmds = "startup".equals(configType) ? dcp.getVdomTFTPStartupCommands(deviceType) : dcp.getVdomTFTPRunningCommands(deviceType);
                    } else if(protocol.indexOf("SCP") > -1) {
                        complianceCmds = "startup".equals(configType) ? dcp.getVdomSCPStartupCommands(deviceType) : dcp.getVdomSCPRunningCommands(deviceType);
                    }

                    boolean isTested = false;

                    for (String cmd : complianceCmds) {
                        JSONObject configOutput = new JSONObject();
                        String commandError = "";
                        if (cmd.indexOf("UserInput") > -1) {
                            cmd = this.getModifiedCommand(cmd, protocol, fileName, firewallIP);
                        }
                        configOutput.put("command", cmd);
                        msg = executeVdomCommands(cli, cmd, promptToMatch, prop, timeOutHandlReq);
                        isTested = true;
                        if (msg != null) {
                            credentialStatus = true;
                            try {
                                String messageData = msg.getData();
                                if (messageData != null && messageData.contains("Error")) {
                                    fetchConfigStatus = false;
                                    configError = messageData;
                                    commandError = messageData;
                                    configOutput.put("status", "false");
                                } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                    fetchConfigStatus = false;
                                    configError = bundle.getString("TDC.invalidSyntax");
                                    commandError = bundle.getString("TDC.invalidSyntax");
                                    configOutput.put("status", "false");
                                }
								else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                    fetchConfigStatus = false;
                                    configError = bundle.getString( "TDC.invalidInput" );
                                    commandError = bundle.getString( "TDC.invalidInput" );
                                    configOutput.put( "status", "false" );
                                } else if (messageData != null && messageData.contains("assword:")) {
                                    fetchConfigStatus = false;
                                    configError = bundle.getString("TDC.loginIssue");
                                    commandError = configError;
                                    configOutput.put("status", "false");
                                } else {
                                    fetchConfigStatus = true;
                                    configOutput.put("status", "true");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                fetchConfigStatus = false;
                                configError = bundle.getString("TDC.fileExportFailed");
                                commandError = configError;
                                configOutput.put("status", "false");
                            }
                        } else {
                            fetchConfigStatus = false;
                            configError = bundle.getString("TDC.foundNullValue");
                            commandError = configError;
                            configOutput.put("status", "false");
                        }
                        configOutput.put("desc", commandError);
                        configOutputArray.put(configOutput);
                        mainConfigOutputArray.put(configOutput);
                    }

                    ouputObj.put("completeConfigDetail", configOutputArray);
                    ouputObj.put("configDetail", mainConfigOutputArray);
                    if (isTested) {
                        ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
                    } else {
                        ouputObj.put("configStatus", String.valueOf(false));
                    }
                    ouputObj.put("configError", configError);

                    //rule testing
                    JSONArray ruleOutputArray = new JSONArray();
                    JSONArray mainRuleOutputArray = new JSONArray();
                    String ruleError = "";
                    boolean fetchRuleStatus = false;

                    List al = dcp.getVdomRuleCmds(deviceType);
                    size = al.size();
                    keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);
                    String command = "";
                    for (i = 0; i < size; i++) {

                        isRuleTested = true;
                        String commandError = "";
                        command = (String) al.get(i);
                        JSONObject ruleOutput = new JSONObject();
                        ruleOutput.put("command", command);
                        try {
                            msg = executeVdomCommands(cli, command, promptToMatch, prop, timeOutHandlReq);
                            if (msg != null) {
                                String messageData = msg.getData();
                                if (messageData != null && messageData.contains("Error")) {
                                    commandError = messageData;
                                    ruleError = messageData;
                                    ruleOutput.put("status", "false");
                                } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                    commandError = bundle.getString("TDC.invalidSyntax");
                                    ruleError = bundle.getString("TDC.invalidSyntax");
                                    ruleOutput.put("status", "false");
                                }
								else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                    commandError = bundle.getString( "TDC.invalidInput" );
                                    ruleError = bundle.getString( "TDC.invalidInput" );
                                    ruleOutput.put( "status", "false" );
                                } else {
                                    credentialStatus = true;
                                    if (i == keyCmdIndex) {
                                        fetchRuleStatus = true;
                                    }
                                    ruleOutput.put("status", "true");
                                }
                            } else {
                                commandError = bundle.getString("TDC.foundNullValue");
                                ruleError = bundle.getString("TDC.foundNullValue");
                                ruleOutput.put("status", "false");
                            }
                        } catch (MaxConnectionException mExp) {
                            commandError = mExp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = mExp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        } catch (Exception exp) {
                            commandError = exp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = exp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        }
                        if (i == keyCmdIndex) {
                            JSONObject mainRuleOutput = new JSONObject();
                            mainRuleOutput.put("command", ruleOutput.get("command"));
                            mainRuleOutput.put("status", ruleOutput.get("status"));
                            mainRuleOutput.put("desc", commandError);
                            mainRuleOutputArray.put(mainRuleOutput);

                        }
                        ruleOutput.put("desc", commandError);
                        ruleOutputArray.put(ruleOutput);
                    }
                    ouputObj.put("ruleDetail", mainRuleOutputArray);
                    ouputObj.put("completeRuleDetail", ruleOutputArray);
                    ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
                    ouputObj.put("ruleError", ruleError);
                } else {


                    if(protocol.indexOf("TFTP") > -1) {
                        complianceCmds = "startup".equals(configType) ? dcp.getTFTPStartupCommands(deviceType) : dcp.getTFTPRunningCommands(deviceType);
                    } else if(protocol.indexOf("SCP") > -1) {
                        complianceCmds = "startup".equals(configType) ? dcp.getSCPStartupCommands(deviceType) : dcp.getSCPRunningCommands(deviceType);
                    }

                    boolean isTested = false;

                    for (String cmd : complianceCmds) {
                        JSONObject configOutput = new JSONObject();
                        String commandError = "";
                        if (cmd.indexOf("UserInput") > -1) {
                            cmd = this.getModifiedCommand(cmd, protocol, fileName, firewallIP);
                        }
                        configOutput.put("command", cmd);
                        if (isPaloAlto || isSonicwall) {
                            msg = executePaloAltoConfigCommand(cli, cmd, promptToMatch, timeOutHandlReq);
                        } else {
                            msg = executeCommand(cli, cmd, promptToMatch, timeOutHandlReq);
                        }
                        isTested = true;
                        if (msg != null) {

                            try {
                                String messageData = msg.getData();
                                credentialStatus = true;
                                if (messageData != null && ((messageData.contains("Error") || messageData.contains("Network is unreachable") || messageData.contains("lost connection") || messageData.contains("Invalid syntax")))) {
                                    fetchConfigStatus = false;
                                    configError = messageData;
                                    if (messageData.contains("Network is unreachable")) {
                                        configError = MessageFormat.format(bundle.getString("TDC.networkUnreachable"), FAServerUtil.getServerIPAddress());
                                    } else if (messageData.contains("lost connection")) {
                                        configError = bundle.getString("TDC.lostConnection");
                                    } else if (messageData.contains("Invalid syntax")) {
                                        configError = bundle.getString("TDC.invalidSyntax");
                                    }
									else if( messageData.contains( "Invalid input" ) ) {
                                        configError = bundle.getString( "TDC.invalidInput" );
                                    }
                                    commandError = configError;

                                    configOutput.put("status", "false");
                                } else if (messageData != null && messageData.contains("assword:")) {
                                    fetchConfigStatus = false;
                                    configError = bundle.getString("TDC.loginIssue");
                                    commandError = configError;
                                    configOutput.put("status", "false");
                                } else {
                                    fetchConfigStatus = true;
                                    configOutput.put("status", "true");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                fetchConfigStatus = false;
                                configError = bundle.getString("TDC.fileExportFailed");
                                commandError = configError;
                                configOutput.put("status", "false");
                            }
                        } else {
                            fetchConfigStatus = false;
                            configError = bundle.getString("TDC.foundNullValue");
                            commandError = configError;
                            configOutput.put("status", "false");
                        }
                        configOutput.put("desc", commandError);
                        configOutputArray.put(configOutput);
                        mainConfigOutputArray.put(configOutput);
                    }
                    ouputObj.put("completeConfigDetail", configOutputArray);
                    ouputObj.put("configDetail", mainConfigOutputArray);
                    if (isTested) {
                        ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
                    } else {
                        ouputObj.put("configStatus", String.valueOf(false));
                    }
                    ouputObj.put("configError", configError);

                    //rule testing
                    JSONArray ruleOutputArray = new JSONArray();
                    JSONArray mainRuleOutputArray = new JSONArray();
                    String ruleError = "";
                    boolean fetchRuleStatus = false;

                    List al = dcp.getRuleCmds(deviceType);
                    size = al.size();
                    keyCmdIndex = dcp.getKeyCmdIndex(deviceType);
                    String command = "";
                    for (i = 0; i < size; i++) {

                        isRuleTested = true;
                        JSONObject ruleOutput = new JSONObject();
                        String commandError = "";
                        command = (String) al.get(i);
                        ruleOutput.put("command", command);
                        try {
                            msg = executeCommand(cli, command, promptToMatch, timeOutHandlReq);
                            if( msg != null ) {

                                String messageData = msg.getData();
                                if (messageData != null && messageData.contains("Error")) {
                                    commandError = messageData;
                                    ruleError = messageData;
                                    ruleOutput.put("status", "false");
                                } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                    commandError = bundle.getString("TDC.invalidSyntax");
                                    ruleError = bundle.getString("TDC.invalidSyntax");
                                    ruleOutput.put("status", "false");
                                }
								else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                    commandError = bundle.getString( "TDC.invalidInput" );
                                    ruleError = bundle.getString( "TDC.invalidInput" );
                                    ruleOutput.put( "status", "false" );
                                } else {
                                    credentialStatus = true;
                                    if (i == keyCmdIndex) {
                                        fetchRuleStatus = true;
                                    }
                                    ruleOutput.put("status", "true");
                                }
                            } else {
                                commandError = bundle.getString("TDC.foundNullValue");
                                ruleError = bundle.getString("TDC.foundNullValue");
                                ruleOutput.put("status", "false");
                            }
                        } catch (MaxConnectionException mExp) {
                            commandError = mExp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = mExp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        } catch (Exception exp) {
                            commandError = exp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = exp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        }
                        if (i == keyCmdIndex) {
                            JSONObject mainRuleOutput = new JSONObject();
                            mainRuleOutput.put("command", ruleOutput.get("command"));
                            mainRuleOutput.put("status", ruleOutput.get("status"));
                            mainRuleOutput.put("desc", commandError);
                            mainRuleOutputArray.put(mainRuleOutput);

                        }
                        ruleOutput.put("desc", commandError);
                        ruleOutputArray.put(ruleOutput);
                    }


                    ouputObj.put("ruleDetail", mainRuleOutputArray);
                    ouputObj.put("completeRuleDetail", ruleOutputArray);
                    ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
                    ouputObj.put("ruleError", ruleError);
                }
            } else if (isVdom) {

                List al = dcp.getVdomRunningComplianceCommands(deviceType);
                size = al.size();
                keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);
                String command = "";
                JSONArray configOutputArray = new JSONArray();
                JSONArray mainConfigOutputArray = new JSONArray();
                String configError = "";
                boolean fetchConfigStatus = false;
                for (i = 0; i < size; i++) {
                    JSONObject configOutput = new JSONObject();
                    String commandError = "";
                    command = (String) al.get(i);
                    configOutput.put("command", command);
                    try {
                    	msg = executeVdomCommands(cli, command, promptToMatch, prop, timeOutHandlReq);
                    	if (msg != null) {
                            String messageData = msg.getData();
                            if (messageData != null && messageData.contains("Error")) {
                                commandError = messageData;
                                configError = messageData;
                                configOutput.put("status", "false");
                            } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                commandError = bundle.getString("TDC.invalidSyntax");
                                configError = bundle.getString("TDC.invalidSyntax");
                                configOutput.put("status", "false");
                            }
							else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                commandError = bundle.getString( "TDC.invalidInput" );
                                configError = bundle.getString( "TDC.invalidInput" );
                                configOutput.put( "status", "false" );
                            } else {
                                credentialStatus = true;
                                if (i == keyCmdIndex) {
                                    fetchConfigStatus = true;
                                }
                                configOutput.put("status", "true");
                            }
                        } else {
                            configError = bundle.getString("TDC.foundNullValue");
                            commandError = configError;
                            configOutput.put("status", "false");
                        }
                    } catch (MaxConnectionException mExp) {
                        commandError = mExp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchConfigStatus = false;
                            configError = mExp.getMessage();
                        }
                        configOutput.put("status", "false");
                    } catch (Exception exp) {
                        commandError = exp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchConfigStatus = false;
                            configError = exp.getMessage();
                        }
                        configOutput.put("status", "false");
                    }
                    if (i == keyCmdIndex) {
                        JSONObject mainConfigOutput = new JSONObject();
                        mainConfigOutput.put("command", configOutput.get("command"));
                        mainConfigOutput.put("status", configOutput.get("status"));
                        mainConfigOutput.put("desc", commandError);
                        mainConfigOutputArray.put(mainConfigOutput);

                    }
                    configOutput.put("desc", commandError);
                    configOutputArray.put(configOutput);
                }
                ouputObj.put("completeConfigDetail", configOutputArray);
                ouputObj.put("configDetail", mainConfigOutputArray);
                ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
                ouputObj.put("configError", configError);

                //rule testing
                JSONArray ruleOutputArray = new JSONArray();
                JSONArray mainRuleOutputArray = new JSONArray();
                String ruleError = "";
                boolean fetchRuleStatus = false;

                List al1 = dcp.getVdomRuleCmds(deviceType);
                size = al1.size();
                keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);
                for (i = 0; i < size; i++) {
                    JSONObject ruleOutput = new JSONObject();
                    String commandError = "";
                    isRuleTested = true;
                    command = (String) al1.get(i);
                    ruleOutput.put("command", command);
                    try {
                        msg = executeVdomCommands(cli, command, promptToMatch, prop, timeOutHandlReq);
                        if (msg != null) {
                            String messageData = msg.getData();
                            if (messageData != null && messageData.contains("Error")) {
                                commandError = messageData;
                                ruleError = messageData;
                                ruleOutput.put("status", "false");
                            } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                commandError = bundle.getString("TDC.invalidSyntax");
                                ruleError = bundle.getString("TDC.invalidSyntax");
                                ruleOutput.put("status", "false");
                            }
							else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                commandError = bundle.getString( "TDC.invalidInput" );
                                ruleError = bundle.getString( "TDC.invalidInput" );
                                ruleOutput.put( "status", "false" );
                            } else {
                                credentialStatus = true;
                                if (i == keyCmdIndex) {
                                    fetchRuleStatus = true;
                                }
                                ruleOutput.put("status", "true");
                            }
                        } else {
                            ruleError = bundle.getString("TDC.foundNullValue");
                            commandError = bundle.getString("TDC.foundNullValue");
                            ruleOutput.put("status", "false");
                        }
                    } catch (MaxConnectionException mExp) {
                        commandError = mExp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchRuleStatus = false;
                            ruleError = mExp.getMessage();
                        }
                        ruleOutput.put("status", "false");
                    } catch (Exception exp) {
                        commandError = exp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchRuleStatus = false;
                            ruleError = exp.getMessage();
                        }
                        ruleOutput.put("status", "false");
                    }
                    if (i == keyCmdIndex) {
                        JSONObject mainRuleOutput = new JSONObject();
                        mainRuleOutput.put("command", ruleOutput.get("command"));
                        mainRuleOutput.put("status", ruleOutput.get("status"));
                        mainRuleOutput.put("desc", commandError);
                        mainRuleOutputArray.put(mainRuleOutput);

                    }
                    ruleOutput.put("desc", commandError);
                    ruleOutputArray.put(ruleOutput);
                }
                ouputObj.put("completeRuleDetail", ruleOutputArray);
                ouputObj.put("ruleDetail", mainRuleOutputArray);
                ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
                ouputObj.put("ruleError", ruleError);
            } else {

                List al = dcp.getRunningComplianceCommands(deviceType);
                String mgmtPassword = null;

                if("Check Point".equals(deviceType)) {
                    new StringUtils();
                    String mgmtUserName = prop.getProperty("mgmtUserName");
                    mgmtPassword = prop.getProperty("mgmtPassword");
                    String domain = null;
                    if (prop.containsKey("domain")) {
                        domain = prop.getProperty("domain");
                    }

                    // fill the management credentials into the command templates
                    List newCmds = new ArrayList<>();
                    for(i = 0; i < al.size(); i++) {
                        String cmd = (String) al.get(i);
                        if (cmd.contains("@@user@@")) {
                            cmd = cmd.replace("@@user@@", mgmtUserName);
                            cmd = cmd.replace("@@password@@", mgmtPassword);
                            if(domain != null) {
                                cmd = cmd.replace("@@domain@@", domain);
                            }
                            else {
                                cmd = StringUtils.substringBefore(cmd," domain ");
                            }

                        }
                        newCmds.add(cmd);
                    }
                    al = newCmds;
                }

                size = al.size();
                keyCmdIndex = dcp.getKeyCmdIndex(deviceType);
                String command = "";
                JSONArray configOutputArray = new JSONArray();
                JSONArray mainConfigOutputArray = new JSONArray();
                String configError = "";
                boolean fetchConfigStatus = false;
                for (i = 0; i < size; i++) {
                    JSONObject configOutput = new JSONObject();
                    String commandError = "";
                    command = (String) al.get(i);
                    configOutput.put("command", command);
                    try {
                    	msg = executeCommand(cli, command, promptToMatch, timeOutHandlReq);
                        if ("Check Point".equals(deviceType) && prop.containsKey("protocol")
                                && "TELNET".equalsIgnoreCase(prop.getProperty("protocol"))) {
                            TimeUnit.SECONDS.sleep(3L);
                        }
                    	if (msg != null) {
                            String messageData = msg.getData();
                            // hide the management password in the reported command
                            if ("Check Point".equals(deviceType) && mgmtPassword != null && command.contains(mgmtPassword)) {
                                command = command.replace(mgmtPassword, "*****");
                            }
                            if (messageData != null && messageData.contains("Error")) {
                                configOutput.put("command", command);
                                configOutput.put("status", "false");
                                commandError = messageData;
                            } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                configOutput.put("command", command);
                                configOutput.put("status", "false");
                                commandError = bundle.getString("TDC.invalidSyntax");
                            }
							else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                configOutput.put("command", command);
                                configOutput.put( "status", "false" );
                                commandError = bundle.getString( "TDC.invalidInput" );
                            } else {
                                credentialStatus = true;
                                if (i == keyCmdIndex) {
                                    fetchConfigStatus = true;
                                }
                                configOutput.put("command", command);
                                configOutput.put("status", "true");
                            }
                        } else {
                            configError = bundle.getString("TDC.foundNullValue");
                            commandError = bundle.getString("TDC.foundNullValue");
                            if ("Check Point".equals(deviceType) && mgmtPassword != null && command.contains(mgmtPassword)) {
                                command = command.replace(mgmtPassword, "*****");
                            }
                            configOutput.put("command", command);
                            configOutput.put("status", "false");
                        }
                    } catch (MaxConnectionException mExp) {
                        commandError = mExp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchConfigStatus = false;
                            configError = mExp.getMessage();
                        }
                        if ("Check Point".equals(deviceType) && mgmtPassword != null && command.contains(mgmtPassword)) {
                            command = command.replace(mgmtPassword, "*****");
                        }
                        configOutput.put("command", command);
                        configOutput.put("status", "false");
                    } catch (Exception exp) {
                        commandError = exp.getMessage();
                        if (i == keyCmdIndex) {
                            fetchConfigStatus = false;
                            configError = exp.getMessage();
                        }
                        if ("Check Point".equals(deviceType) && mgmtPassword != null && command.contains(mgmtPassword)) {
                            command = command.replace(mgmtPassword, "*****");
                        }
                        configOutput.put("command", command);
                        configOutput.put("status", "false");
                    }
                    if (i == keyCmdIndex) {
                        JSONObject mainConfigOutput = new JSONObject();
                        mainConfigOutput.put("command", configOutput.get("command"));
                        mainConfigOutput.put("status", configOutput.get("status"));
                        mainConfigOutput.put("desc", commandError);
                        mainConfigOutputArray.put(mainConfigOutput);

                    }
                    configOutput.put("desc", commandError);
                    configOutputArray.put(configOutput);
                }
                ouputObj.put("configDetail", mainConfigOutputArray);
                ouputObj.put("completeConfigDetail", configOutputArray);
                ouputObj.put("configStatus", String.valueOf(fetchConfigStatus));
                ouputObj.put("configError", configError);

                if ("Check Point".equals(deviceType) ){

                    // the configuration commands also cover the rules
                    isRuleTested = true;
                    ouputObj.put("completeRuleDetail", configOutputArray);
                    ouputObj.put("ruleStatus", String.valueOf(fetchConfigStatus));
                    ouputObj.put("ruleError", configError);
                }
                else{
                    //rule testing
                    JSONArray ruleOutputArray = new JSONArray();
                    JSONArray mainRuleOutputArray = new JSONArray();
                    String ruleError = "";
                    boolean fetchRuleStatus = false;

                    List al1 = dcp.getRuleCmds(deviceType);
                    size = al1.size();
                    keyCmdIndex = dcp.getKeyCmdIndex(deviceType);
                    for (i = 0; i < size; i++) {
                        JSONObject ruleOutput = new JSONObject();
                        String commandError = "";
                        isRuleTested = true;
                        command = (String) al1.get(i);
                        ruleOutput.put("command", command);
                        try {
                            msg = executeCommand(cli, command, promptToMatch, timeOutHandlReq);
                            if (msg != null) {
                                String messageData = msg.getData();
                                if (messageData != null && messageData.contains("Error")) {
                                    commandError = messageData;
                                    ruleError = messageData;
                                    ruleOutput.put("status", "false");
                                } else if (messageData != null && messageData.contains("Invalid syntax")) {
                                    commandError = bundle.getString("TDC.invalidSyntax");
                                    ruleError = bundle.getString("TDC.invalidSyntax");
                                    ruleOutput.put("status", "false");
                                }
								else if( messageData != null && messageData.contains( "Invalid input" ) ) {
                                    commandError = bundle.getString( "TDC.invalidInput" );
                                    ruleError = bundle.getString( "TDC.invalidInput" );
                                    ruleOutput.put( "status", "false" );
                                } else {
                                    credentialStatus = true;
                                    if (i == keyCmdIndex) {
                                        fetchRuleStatus = true;
                                    }
                                    ruleOutput.put("status", "true");
                                }
                            } else {
                                ruleError = bundle.getString("TDC.foundNullValue");
                                commandError = bundle.getString("TDC.foundNullValue");
                                ruleOutput.put("status", "false");
                            }
                        } catch (MaxConnectionException mExp) {
                            commandError = mExp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = mExp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        } catch (Exception exp) {
                            commandError = exp.getMessage();
                            if (i == keyCmdIndex) {
                                fetchRuleStatus = false;
                                ruleError = exp.getMessage();
                            }
                            ruleOutput.put("status", "false");
                        }
                        if (i == keyCmdIndex) {
                            JSONObject mainRuleOutput = new JSONObject();
                            mainRuleOutput.put("command", ruleOutput.get("command"));
                            mainRuleOutput.put("status", ruleOutput.get("status"));
                            mainRuleOutput.put("desc", commandError);
                            mainRuleOutputArray.put(mainRuleOutput);

                        }
                        ruleOutput.put("desc", commandError);
                        ruleOutputArray.put(ruleOutput);
                    }
                    ouputObj.put("completeRuleDetail", ruleOutputArray);
                    ouputObj.put("ruleDetail", mainRuleOutputArray);
                    ouputObj.put("ruleStatus", String.valueOf(fetchRuleStatus));
                    ouputObj.put("ruleError", ruleError);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!isRuleTested) {
            ouputObj.put("ruleStatus", "noData");
        }
        ouputObj.put("credentialStatusStr", String.valueOf(credentialStatus));
        return ouputObj;
    }
	/** Runs each command on the session; the output of each, by command, in command order. */
	public HashMap<String, String> executeAllCommands(Properties props, List complianceCmds, Long rID, CLISession session) throws Exception {
		HashMap<String, String> outputs = new LinkedHashMap<String, String>();
		String enableCmd = props.getProperty("enableCommand");
		String promptToMatch = (enableCmd != null && !"".equals(enableCmd.trim())) ? props.getProperty("enablePrompt") : props.getProperty("prompt");
		for (Object cmd : complianceCmds) {
			CLIMessage msg = executeCommand(session, (String) cmd, promptToMatch);
			outputs.put((String) cmd, msg == null ? "" : msg.getData());
		}
		return outputs;
	}

	/** Fetches the device's configuration again in a thread of its own (a new version when it differs). */
	public void executeConfigFetcherThread(final String resourceName, final String userName, final Long rID, final String source) {
		new Thread("ConfigFetcher-" + rID + "-" + source) {
			public void run() {
				FwConfigMgmt.getInstance().insertIfDiffExists(resourceName, userName, rID, getName());
			}
		}.start();
	}

	public Object getClobToStringValue(java.sql.Clob clob) throws Exception {
		return clob == null ? null : clob.getSubString(1, (int) clob.length());
	}

	/** The FortiOS version in the header line of the device's latest running configuration, or null. */
	public static String getFortiVersionData(Long rID) {
		try {
			FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
			DataObject configDO = confMgmt.getLatestConfigFromDB(confMgmt.getMaxConfigVersion(rID, "running"), "running", rID);
			if (configDO == null || configDO.isEmpty()) return null;
			java.io.InputStream in = (java.io.InputStream) configDO.getFirstValue("ConfigVersions", "FILE_CONTENTS");
			String config = getInstance().encryptionObj.decryptLog(new String(in.readAllBytes(), "UTF-8"));
			Matcher m = Pattern.compile("#config-version=([^\\r\\n:]+)").matcher(config);
			return m.find() ? m.group(1) : null;
		} catch (Exception e) {
			LOGGER.log(Level.INFO, "No FortiOS version for " + rID, e);
			return null;
		}
	}

	public static Boolean hasDeviceRuleConfigured(Long rID) {
		try {
			return !DataAccess.get("DeviceDetails", new Criteria(new Column("DeviceDetails", "RID"), rID, QueryConstants.EQUAL)).isEmpty();
		} catch (Exception e) {
			return false;
		}
	}

	/** CLI, API or None: how the device's rules are fetched. */
	public static String getModeValue(Long rID) {
		String mode = com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil.getModeValue(rID);
		return mode == null ? "None" : mode;
	}

	/** Whether a Palo Alto device has virtual systems: its name is one of several resources at its address. */
	public static Boolean getPaloaltoVsysData(Long rID) {
		try {
			DataObject res = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCEID"), rID, QueryConstants.EQUAL));
			if (res.isEmpty()) return false;
			String ip = (String) res.getFirstValue("Resources", "IPADDRESS");
			return DataAccess.get("Resources", new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL)).size("Resources") > 1;
		} catch (Exception e) {
			return false;
		}
	}

	/** A Palo Alto configuration with only the named virtual system left under its vsys entries. */
	public static String removePaloaltoUnwantedVsysData(String configData, String vsysName) throws Exception {
		javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		org.w3c.dom.Document doc = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(configData)));
		org.w3c.dom.NodeList vsysLists = doc.getElementsByTagName("vsys");
		for (int i = 0; i < vsysLists.getLength(); i++) {
			org.w3c.dom.NodeList entries = vsysLists.item(i).getChildNodes();
			for (int j = entries.getLength() - 1; j >= 0; j--) {
				org.w3c.dom.Node entry = entries.item(j);
				if (entry instanceof org.w3c.dom.Element && "entry".equals(entry.getNodeName()) && !vsysName.equals(((org.w3c.dom.Element) entry).getAttribute("name"))) {
					vsysLists.item(i).removeChild(entry);
				}
			}
		}
		java.io.StringWriter out = new java.io.StringWriter();
		javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(out));
		return out.toString();
	}

	/** The vdom placeholders of a command filled in ("root" for the base device of the VDOM's resource). */
	String replaceVdomName(String command, String vdomName, String deviceType, String ipAddress, String resName)
	{
		String baseDeviceResName = ("FortiGate".equalsIgnoreCase(deviceType)) ? getBaseDeviceResName(ipAddress, resName) : "";
		return command.replaceAll("@@(\\w+)@@", Matcher.quoteReplacement(vdomName.equals(baseDeviceResName) ? "root" : vdomName));
	}

	/** The reply to an empty line: the device's prompt as it stands. */
	public String getExactPromptValue(CLISession session, String promptToMatch) throws Exception
	{
		CLIMessage msg = executeCommand(session, "", promptToMatch);
		return msg == null ? "" : msg.getData();
	}

	/** The last line of a reply: the prompt. */
	public String getExactPrompt(String reply)
	{
		String[] lines = reply.trim().split("\n");
		return lines[lines.length - 1];
	}

	/** Kept for FwaCLIHandler's call; nothing in this product reads the stored settings. */
	public void storePropsForIsdb(Long rID, Properties prop)
	{
	}
}
