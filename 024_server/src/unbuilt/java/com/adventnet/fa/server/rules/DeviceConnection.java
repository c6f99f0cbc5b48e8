/*
 * Connects to network devices over Telnet or SSH through the CLI library, logs in, optionally
 * enters enable mode, runs configured command sequences, and turns the output into rule names with
 * lists of description lines that are written to the DeviceRules table. One shared instance holds
 * per-session enable-mode flags, per-resource session counts, no-hit rule descriptions waiting for
 * updateDB, and the last running and startup configurations stored by checkInConfigurationData.
 * fetchAndUpdateRules schedules a FetcherTask on a single Timer, and that task opens a session,
 * fetches configuration and rules, feeds compliance reporting and configuration versioning, and
 * finally writes STATUS back to DeviceDetails. Compliance reports come from an external executable
 * whose path is resolved in the constructor and which is started with an argument array built in
 * this class.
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
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.lc.V9Template;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.pe.Attribute;
import com.adventnet.la.util.pe.ParserRule;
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
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class maintains all the required API that are needed to carry out
 * Validation of the Credentials, Fetching the rules. It also exposes some
 * utility method.
 */
public class DeviceConnection {

  private static final Logger LOGGER = Logger.getLogger(DeviceConnection.class.getName());

  /**
   * Prompt strings handed to Telnet sessions as the list of acceptable prompts. createSession can
   * append a banner prompt to this array. Because the field belongs to the shared instance, an
   * appended prompt stays in the list for every later Telnet session.
   */
  String prompts[] = new String[] {
    "$", ">", "#", "%", ":"
  };

  /**
   * Evaluated once, when the singleton is built, by splitting the loader's comma-separated device
   * list. A list such as "A,B" gives two entries, and spaces are kept as part of the names.
   */
  String[] policyParsingSupportedDevArray = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices().split(",");

  /**
   * Built from the array in the constructor. checkInConfigurationData and FetcherTask use it to
   * decide whether a device type's configuration is sent on for policy processing.
   */
  ArrayList<String> policyParsingSupportedDevList = null;

  /**
   * The lazily created singleton. getInstance builds it under the class lock.
   */
  private static DeviceConnection dv = null;
  private DeviceCommandParser dcp = null;

  /**
   * Line format for imported rule files: a name, an optional ",0x" hash, a comma, and then the
   * description, which runs to the end of the line and may contain commas. For "r1,0xab12,allow
   * tcp", group 1 is "r1", group 3 is "ab12" and group 4 is "allow tcp". For "r1,allow", group 3
   * is null and group 4 is "allow".
   */
  private Pattern p = Pattern.compile("([^\\,]+)(,0x([^\\,]+))?,([^\\n]+)");

  private Pattern noHitRulesDescPattern = Pattern.compile("access-list\\s([^\\s]+)\\s(line(.)*hitcnt=0\\).*)");

  /**
   * One Timer thread for the instance, so scheduled FetcherTasks run one after another and never
   * in parallel with each other.
   */
  private Timer timer = null;

  /**
   * Running totals of opened and closed sessions. They only feed the log messages in createSession
   * and closeSession.
   */
  private int sessionOpened = 0;

  private int sessionclosed = 0;

  /**
   * Resource id mapped to the number of sessions currently open on it. createSession increments
   * and closeSession decrements it, both under the instance lock. Sessions without a resourceID
   * are counted under id 0.
   */
  private HashMap<Long, Integer> deviceSessionCountMap = null;

  /**
   * Root for per-resource configData directories that hold the report inputs and outputs.
   */
  private String baseStoreDir = System.getProperty("server.dir") + File.separator + "server";
  /**
   * Default path of the report executable. On platforms other than Windows, intializeNipper
   * replaces it with the configured location. Because the field is static, the replacement is seen
   * by every later report run.
   */
  private static String command = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator+"nipper";

  /**
   * Gates both report generators: while false, they log a warning and return null without running
   * anything.
   */
  private boolean nipperInitialized = false;
  private String from = "firewallreport@localdomain.example";
  private String mailHost = "smtp";
  private String mailPort = "25";
  private String user = null;
  private String password = null;
  private String tls = "no";
  private String smsPort = "COM1";

  /**
   * Filled by checkInConfigurationData according to config type. FetcherTask reads both fields to
   * diff the startup configuration against the running one. They hold whatever the most recent
   * check-in of each type stored, from whichever fetch made it.
   */
  private String runningConfig = null;
  private String startupConfig = null;

  private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  private EncryptionAPI encryptionObj = null;
  private DNSResolverThread dnsThread = DNSResolverThread.getInstance();

  /**
   * Resource id mapped to that resource's no-hit descriptions per rule. parseRules puts an entry
   * here and updateDB removes it, so each parse is consumed by at most one database update.
   */
  private HashMap<Long, HashMap> ridVsNoHitRulesDescMap = new HashMap<Long, HashMap>();
  private static boolean debug=false;
  /**
   * Records whether each open session has already entered enable mode. enterEnableMode returns
   * early when the flag is TRUE. createSession sets it to FALSE, callers set it to TRUE after
   * commands that entered enable mode, and closeSession removes the entry.
   */
  private HashMap<CLISession,Boolean> sessionVsEnableStatusMap=new HashMap<CLISession,Boolean>();
  static{
      // Connection limits for the CLI library are set once per class load: 10 through
      // setMaxConnections and 50 system wide. The library's debug logging follows the
      // FWA_CLI_DEBUG system property, and only the exact value "true" turns it on.
      CLIResourceManager.getInstance().setMaxConnections(10);
      CLIResourceManager.getInstance().setSystemWideMaxConnections(50);
      debug = "true".equals(System.getProperty("FWA_CLI_DEBUG"));
      CLILogMgr.setDebugOption(debug);
  }

  /**
   * Private Constructor to support Singleton Usage
   */
  private DeviceConnection() {
    // intializeNipper runs a database query, so building the singleton needs the persistence layer
    // to be available already. The supported-device list is copied from the array that the field
    // initializer split.
    dcp = DeviceCommandParser.getInstance();
    encryptionObj = EncryptionAPI.getEncryptionObj();
    deviceSessionCountMap = new HashMap<Long, Integer>();
    timer = new Timer();
    intializeNipper();

    policyParsingSupportedDevList = new ArrayList<String>( Arrays.asList(policyParsingSupportedDevArray) );
  }

  /**
   * Returns an instance of DeviceConnection class.
   *
   * @return DeviceConnection instance.
   */
  public  synchronized static DeviceConnection getInstance() {
    // The synchronized static method keeps two threads from each building an instance. Every
    // caller shares the returned object and all of its maps.
    if (dv == null) {
      dv = new DeviceConnection();
    }
    return dv;
  }
   /**
    * Callers mark a session TRUE once the commands they sent have left it in enable mode, so the
    * next enterEnableMode on that session sends nothing.
    */
   public synchronized void setEnableModeStatus(CLISession cli, Boolean status){
       sessionVsEnableStatusMap.put(cli, status);
   }

   /**
    * Returns null for a session that createSession never registered or that closeSession has
    * already removed.
    */
   private synchronized Boolean getEnableModeStatus(CLISession cli){
       return sessionVsEnableStatusMap.get(cli);
   }
    
  /**
   * Methods to check if the nipper command is fit enough to use in the server.
   */
  public void intializeNipper() {
    // Resets the flag first, so calling this again re-evaluates from scratch. When the os.name
    // property is missing, the report tool stays disabled.
    nipperInitialized = false;
    String os = System.getProperty("os.name");
    if (os == null) {
      nipperInitialized = false;
      return;
    }
    os = os.toLowerCase();
    // On Windows the default command path is accepted without a database check. On other systems
    // the tool is enabled only when SystemConfigurations has a row named nipperLocation, and that
    // row's CONF_VALUE becomes the command.
    if (os.indexOf("windows") == -1) {
      try {
        SelectQueryImpl sql = new SelectQueryImpl(new Table("SystemConfigurations"));
        sql.addSelectColumn(new Column("SystemConfigurations", "*"));
        sql.setCriteria(new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "nipperLocation", 0));
        DataObject dobj = DataAccess.get(sql);
        if (dobj.isEmpty() == false) {
          command = (String) dobj.getFirstValue("SystemConfigurations", "CONF_VALUE");
          nipperInitialized = true;
        }

      } catch (DataAccessException dExp) {
        // A failed lookup leaves the tool disabled. Both report methods then return null instead
        // of running anything.
        nipperInitialized = false;
        dExp.printStackTrace();
      }
    } else {
      nipperInitialized = true;
    }
  }

  /**
   * Method to check nipperinstance.
   * @return nipperInitialized.
   */
  public boolean isNipperInitialized() {
    return nipperInitialized;
  }

  /**
   * Method to validate the credential of the user.
   *
   * @param prop
   * @return Map. This Map contains information to specify the success or status
   * of the operation. If the credentials provided are invalid then the
   * key 'credentialStatus' having value as List containing the
   * credential of the gui in key-value pair whose value is <code>false</code> .
   * The keys are "password","loginName","command". If the credentials provided
   * are valid then the key 'credentialStatus' having value as List containing
   * the credential of the gui in key-value pair whose value is <code>true</code>.
   * If any ERROR occured then the map will contain status as "failure" else it
   * will have status as "valid".
   * If there is any ERROR then the key status woll be set as false,the field
   * "errorString will have details related to the ERROR.Otherwise the Message
   * may be used to display that the device-connection is sucessfull.
   * The key 'commandExecuted' will contain the list of Commands executed in
   * the KEY-VALUE pair and the key 'deviceResponse' will contain
   * the device response in KEY-Value pair.
   */
  public Map validateCredentials(Properties prop) {
    // Returns null when prop is null. In every other case it returns a map whose "status" key is
    // "valid" or "failure". The lists and map stored under commandsExecuted, deviceResponse and
    // credentialStatus are the same objects filled later, so entries added after the put calls
    // still appear in the result.
    LOGGER.fine(" the prop keys iside validatecredentials are:::::::"+(prop != null ? prop.keySet() : null));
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
    // Connection-level keys. All of them are marked true once a session opens and false if opening
    // fails, because one exception cannot tell which of them was wrong.
    String keys[] = new String[] {
      "protocol", "hostName", "loginName", "password", "prompt", "loginPrompt", "passwordPrompt", "port"
    };
    CLISession cli = null;
    try {
      // Any exception from createSession (login, connect or a missing password) ends validation at
      // once, with errorString set to the resource key TDC.ErrorString1 and the exception stored
      // under "exception". No session exists yet at that point, so there is nothing to close.
      cli = createSession(prop);
      updateCredentialStatus(keys, "true", credentialStatus);
      LOGGER.fine("DODO: Created Session .......");
    } catch (Exception exp) {
      /**
       * exception occurred when creating the session..either
       * protocoltype/login/password combination may be WRONG !!!
       */
      updateCredentialStatus(keys, "false", credentialStatus);
      responseMap.put("status", "failure");
      responseMap.put("errorString", "TDC.ErrorString1");

      responseMap.put("exception", exp);
      return responseMap;
    }

    try {
      /**
       * got the CLISession..now enter into enable mode only if required.
       */
      String enableCmd = prop.getProperty("enableCommand");
      // Enable mode is attempted only when enableCommand is present and not blank. When it is
      // absent, the enable keys are not added to credentialStatus at all.
      boolean isEnableMode = enableCmd != null && !"".equals(enableCmd.trim());
      LOGGER.fine(" ValidateCredentials::::isEnableMode is:::::::"+isEnableMode);
      if (isEnableMode) {
        keys = new String[] {
          "enableUsername", "enablePassword", "enablePrompt", "enableUserPrompt", "enablePasswordPrompt"
        };
        // Passing responseMap makes enterEnableMode record each command it sends, and the device's
        // trimmed reply, in the commandsExecuted and deviceResponse lists.
        if (!enterEnableMode(cli, prop, responseMap)) {
          /**
           * some exception has occurred while entering into enable mode..either
           * enable username/password is wrong
           */
          updateCredentialStatus(keys, "false", credentialStatus);
          responseMap.put("status", "failure");
          responseMap.put("errorString", "TDC.ErrorString2");
          return responseMap;
        }
        updateCredentialStatus(keys, "true", credentialStatus);
      }
      CLIMessage msg = null;

      try {
        // A host whose address is in the vdom device list runs the vdom command sequence, with
        // @@vdom_name@@ substitution, instead of the plain rule commands.
        List vdomList = FAServerUtil.getVdomDevicesList();
        String ip = (String) prop.get("hostName");
        boolean isVdom = vdomList.contains(ip);
        msg = sendCommand(cli, prop, deviceType, isVdom);
      } catch (Exception exp) {
        responseMap.put("status", "failure");
        responseMap.put("errorString", "TDC.ErrorString3");
        keys = new String[] {
          "loginName", "password", "enableUsername", "enablePassword", "enablePrompt", "enableUserPrompt", "enablePasswordPrompt", "command"
        };
        updateCredentialStatus(keys, "false", credentialStatus);
        return responseMap;
      }
      // A missing message becomes the text "null", so the substring checks below still run. No
      // configured error text is likely to match it, so it counts as valid output.
      String rules = msg != null ? msg.getData() : "null";

      String cmd = prop.getProperty("command");
      sentCommands.add(cmd);
      String invalidCmdMsg = dcp.getInvalidCmdMsg(deviceType);
      boolean validOutput = true;
      // The device type's invalid-command text is a comma-separated list, and the output is
      // rejected if it contains any one entry. For example, with "% Invalid,% Unknown", output
      // containing "% Unknown command" fails.
      if (invalidCmdMsg != null) {
        String[] errorString = invalidCmdMsg.split(",");
        int size = errorString != null ? errorString.length : -1;
        for (int i = 0; i < size; i++) {
          String tempString = errorString[i];
          if (rules.indexOf(tempString) >= 0) {
            validOutput = false;
            break;
          }
        }
      }
      if (!validOutput) {
        rules = trimString(cmd, rules);
        deviceResponse.add(rules);
        // The trimmed output is added to deviceResponse before the throw. The catch below then
        // marks the command false and sets status "failure", and the caller still sees what the
        // device answered.
        throw new Exception(" Problem while executing command :::" + cmd);
      } else {
        updateCredentialStatus(new String[] {
          "command"
        },
                "true", credentialStatus);
      }
      responseMap.put("status", "valid");
      // trimString drops everything up to and including the echoed command, so only the device's
      // answer is shown.
      rules = trimString(cmd, rules);
      /* return only a part of the response if it is longer than
       * 400 characters
       */
      int length = rules.length();
      // Long replies are cut to their first 150 and last 100 characters. For example, a
      // 1000-character reply keeps characters 0 to 149, the dotted separator, and characters 900
      // to 999.
      if (length > 400) {
        StringBuffer sb = new StringBuffer();
        sb.append(rules.substring(0, 150));
        sb.append("\n ............ \n");
        sb.append(rules.substring(length - 100, length));
        rules = sb.toString();
      }

      deviceResponse.add(rules);
    } catch (Exception exp) {
      exp.printStackTrace();
      updateCredentialStatus(new String[] {
        "command"
      },
              "false", credentialStatus);
      responseMap.put("status", "failure");
      responseMap.put("exception", exp);
      responseMap.put("errorString", "Error while executing the given command !!");
      return responseMap;
    } finally {
      try {
        // The session was opened without a resource id here, so closing with null decrements the
        // counter kept under id 0, the same key createSession used when resourceID was absent.
        closeSession(cli, null);
      } catch (Exception exp) {
        exp.printStackTrace();
      }
    }
    return responseMap;
  }

    
  /**
   * Fetch the rules from the device , and update the db.
   *
   * @param doo
   * @param hostName
   * @param isProfileBased
   * @throws java.lang.Exception if any error occurs.
   */
  public void fetchAndUpdateRules(DataObject doo, String hostName, boolean isProfileBased) throws Exception {
    // In profile mode the DataObject is rebuilt around the device's resource, joining its profile,
    // the profile's credentials and, only when PROF_VAL_OVERWRITTEN is true, the device's own
    // credentials. getPropertiesFromDO later reads the profile credentials first and the device
    // credentials after them.
    if(isProfileBased){
      try{
        Row deviceDetailsRow = doo.getFirstRow("DeviceDetails");
        Long rid = (Long)deviceDetailsRow.get("RID");
        // Unboxes the column directly, so a null PROF_VAL_OVERWRITTEN fails here. The catch below
        // then keeps the original DataObject.
        boolean overridden = (Boolean)deviceDetailsRow.get("PROF_VAL_OVERWRITTEN");

        SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
        sql.addSelectColumn(new Column("Resources", "*"));
        sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rid, 0));

        String jCols[] = {"RID"};
        Join j1 = new Join("Resources","DIPToResourcesMapping",new String[]{"RESOURCEID"} ,jCols,2);
        sql.addJoin(j1);
        sql.addSelectColumn(new Column("DIPToResourcesMapping","*"));

        String jCols2[] = {"DDID"};
        Join j2 = new Join("DIPToResourcesMapping","DeviceDetails",jCols2,jCols2,2);
        sql.addJoin(j2);
        sql.addSelectColumn(new Column("DeviceDetails","*"));

        String jCols3[] = {"DIPID"};
        Join j3 = new Join("DIPToResourcesMapping","DeviceInfoProfiles",  jCols3, jCols3, 2);
        sql.addJoin(j3);
        sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));


        String jCols4[] = {"DIPID"};
        Join j4 = new Join("DeviceInfoProfiles", "DIPCredentials", jCols4, jCols4, 2);
        sql.addJoin(j4);
        sql.addSelectColumn(new Column("DIPCredentials", "*"));

        if(overridden){
          String jCols5[] = {"DDID"};          
          Join j5 = new Join("DeviceDetails","DeviceCredentials", jCols5, jCols5, 2);
          sql.addJoin(j5);
          sql.addSelectColumn(new Column("DeviceCredentials", "*"));
        }

        // An empty result or any exception leaves the caller's DataObject in place, so the fetch
        // still runs with whatever credentials it already carried.
        DataObject dobj = DataAccess.get(sql);
        if(dobj.isEmpty()){
          LOGGER.log(Level.INFO,"DeviceConnection ..... DataObject is EMPTY while trying to fetch details ... for :::: "+hostName);
        }else{
          doo = dobj;
        }
      }catch(Exception exp){ exp.printStackTrace(); }
    }
    fetchAndUpdateRules(doo, hostName);
  }

  /**
   * Fetch the rules from the device , and update the db.
   *
   * @param doo
   * @param hostName
   * @throws java.lang.Exception if any error occurs.
   */
  public void fetchAndUpdateRules(DataObject doo, String hostName) throws Exception {
     // A null DataObject schedules nothing and leaves the database untouched.
     if(doo == null ){
       return ;
     }
    try {
      // use a timer task which will run once

      FetcherTask ft = new FetcherTask(doo, hostName);
      // The task runs once, about one second later, on the shared Timer thread. STATUS is set to 0
      // right after scheduling. Given that delay, the 0 is normally stored before the task writes
      // its final status of 1 or -1.
      timer.schedule(ft, 1000);

      Row deviceDetails = doo.getFirstRow("DeviceDetails");
      deviceDetails.set("STATUS", new Integer(0));
      doo.updateRow(deviceDetails);
      DataAccess.update(doo);
    } catch (Exception exp) {
      exp.printStackTrace();
      // The exception is rethrown, so a failure to set STATUS 0 reaches the caller even though the
      // task may already be scheduled.
      throw exp;
    }
  }

  /**
   * fetch the Rules from the device.
   *
   * @param prop
   * @param rid
   * @param rulesVsHash
   * @param cli
   * @return rules in a Map.
   * @throws java.lang.Exception if occues
   */
  public Map fetchFromDevice(Properties prop, Long rid, Map rulesVsHash, CLISession cli ,Boolean isVirDom) throws Exception {
    // Sends the rule commands on an existing session, checks the output against the device type's
    // invalid-command texts, then parses it. rulesVsHash is filled as a side effect, and the
    // returned map goes from rule name to a list of description lines.
    Map rulesVsDescriptionMap = null;
    try {
      String rules = fetchRules(prop, cli,isVirDom);
      // fetchRules returns null when enable mode fails or no key command output came back. Both
      // cases are reported here as a failure for this resource.
      if (rules == null) {
        throw new Exception("Unable to obtaine rules from device:::" + rid);
      }

      String deviceType = (String) prop.get("deviceType");
      String invalidCmdMsg = dcp.getInvalidCmdMsg(deviceType);
      boolean validOutput = true;
      // Uses the same comma-separated substring test as validateCredentials. A single matching
      // error text rejects the whole output.
      if (invalidCmdMsg != null) {
        String[] errorString = invalidCmdMsg.split(",");
        int size = errorString != null ? errorString.length : -1;
        for (int i = 0; i < size; i++) {
          String tempString = errorString[i];
          if (rules.indexOf(tempString) >= 0) {
            validOutput = false;
            break;
          }
        }
      }
      if (!validOutput) {
        throw new Exception("Invalid Command provided for fetching rules/access control list for rid ::" + rid);
      }
      // parseRules also stores this rid's no-hit descriptions in ridVsNoHitRulesDescMap, ready for
      // the next updateDB on the same rid.
      rulesVsDescriptionMap = parseRules(rules, deviceType, rulesVsHash,rid);
      return rulesVsDescriptionMap;

    } catch (Exception exp) {
      exp.printStackTrace();
      throw exp;
    }
  }

    /**
     * Reads rule text from the Rules_<resourceID>.txt file under the server's Nipper directory
     * instead of a device. Lines are joined with the platform line separator, and the session and
     * vdom arguments are not consulted.
     */
    public String fetchRules_dummy(Properties prop, CLISession  cli,Boolean isVirtualDom)throws Exception {
              
        String rid = prop.getProperty("resourceID");
        String inputFile = System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"Rules_"+rid+".txt";
        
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
            String everything = sb.toString();
        } finally {
            br.close();
        }
        return sb.toString();
    }

    /**
     * Returns null for null properties or when enable mode cannot be entered. Otherwise it returns
     * the key command's output from sendCommand, which is null when that command produced no
     * message.
     */
    public String fetchRules(Properties prop, CLISession  cli,Boolean isVirtualDom)throws Exception {
    if(prop == null){
      return null;
    }
    String deviceType = (String) prop.get("deviceType");
    String device = (String) prop.get("hostName");
    String toReturn = null;
    
    try{
        String enableCmd =prop.getProperty("enableCommand");
        boolean isEnableMode = enableCmd != null && !"".equals(enableCmd.trim())  ;
        LOGGER.fine(" Inside fetchRules Method::::isEnableMode is:::::::"+isEnableMode);
        // enterEnableMode returns true at once for a session already flagged as enabled, so
        // calling this repeatedly on one session sends the enable command only once.
        if(isEnableMode){
            if(!enterEnableMode(cli,prop,null)){
                LOGGER.info("Error: Unable to ENTER ENABLE MODE ");
                return null;
            }
        }
        CLIMessage msg = sendCommand(cli,prop,deviceType,isVirtualDom);
        toReturn = msg!=null?msg.getData():null;
    }catch(Exception exp){
      throw exp;
    }
    return toReturn;
  }

  /**
   * Reads the rules from file and populates the rulesVsHash and rulesVsDescriptionMap
   *
   * @param location
   * @param rulesVsHash
   * @return
   * @throws java.lang.Exception
   */
  public Map fetchRulesFromFile(String location, Map rulesVsHash) throws Exception {
    // The first line must match the rule line format. If it does not, or if the file is empty, the
    // import is rejected with an exception. Later lines that do not match are skipped without
    // notice, and only lines carrying a hash add to rulesVsHash.
    Map rulesVsDescriptionMap = new HashMap();
    BufferedReader bRead = null;
    String line = null;
    FileReader fRead = null;
    try {

      File f = new File(location);
      fRead = new FileReader(f);
      bRead = new BufferedReader(fRead);

      // read the first row to validate the format of the file.
      line = bRead.readLine();
      // validate also records the first line's rule, so the first line is data, not a header.
      if (!validate(line, rulesVsDescriptionMap, rulesVsHash)) {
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
          populateRulesDescMap(name, description, rulesVsDescriptionMap);
        }
      }
    } catch (Exception exp) {
      exp.printStackTrace();
      throw exp;
    } finally {
      // close the readers.
      try {
        // The FileReader is closed before the BufferedReader that wraps it. The outer close would
        // also close it, so the order has no effect on the result.
        if (fRead != null) {
          fRead.close();
        }
        if (bRead != null) {
          bRead.close();
        }
      } catch (Exception exp) {
        exp.printStackTrace();
        fRead = null;
        bRead = null;
      }
    }
    return rulesVsDescriptionMap;
  }

  /**
   * Get the DataObject corresponding to the ID provided.
   *
   * @param frid The id of the Row in the Devicedetails with the same id.
   * @return the DataObject.
   * @throws java.lang.Exception The DataAccessExcetion.
   */
  public DataObject getDO(Long frid) throws Exception {

    // Loads one DeviceDetails row by DDID together with its resource and its credential, file,
    // schedule, change-management and notification rows. The Resources join uses a different join
    // type from the other six. getPropertiesFromDO and FetcherTask read these table names from the
    // result.
    SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
    String[] fridCol = {"DDID"};
    Join fri2Resources = new Join("DeviceDetails", "Resources", new String[]{"RID"},
            new String[]{"RESOURCEID"},
            2);
    Join fri2DeviceCredentials = new Join("DeviceDetails", "DeviceCredentials", fridCol, fridCol, 1);
    Join fri2RulesFileInfo = new Join("DeviceDetails", "FileDetails", fridCol, fridCol, 1);
    Join fri2FRSchedules = new Join("DeviceDetails", "DDSchedules", fridCol, fridCol, 1);
    Join fri2FRCMSchedules = new Join("DeviceDetails", "ChangeMgmtSchedules", fridCol, fridCol, 1);
    Join fri2FRCM2RprCnfg = new Join("DeviceDetails", "ChangeMgmt2RptConfig", fridCol, fridCol, 1);
    Join fri2Notifications = new Join("DeviceDetails", "DDNotifications", fridCol, fridCol, 1);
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
    Criteria crt = new Criteria(new Column("DeviceDetails", "DDID"), frid, 0);
    sql.setCriteria(crt);
    return DataAccess.get(sql);
  }
    /**
     * Without isEdit, only the profile and its credentials are loaded, filtered by DIPID. With
     * isEdit, device, resource, schedule and notification tables are joined through the mapping,
     * and the filter moves to DeviceDetails.DDID. The dipid argument is then compared against DDID
     * values.
     */
    public DataObject getProfileDO(Long dipid,boolean isEdit) throws Exception {        
        SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
        sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));

        String joinColumn[]={"DIPID"};
        Join dipTodipCred = new Join("DeviceInfoProfiles","DIPCredentials",joinColumn,joinColumn,2);
        sql.addJoin(dipTodipCred);
        sql.addSelectColumn(new Column("DIPCredentials", "*"));

        String tableName = "DeviceInfoProfiles";
        String columnName = "DIPID";
        if(isEdit){
            String j1Cols[]={"DIPID"};
            Join j1 = new Join("DeviceInfoProfiles","DIPToResourcesMapping",j1Cols,j1Cols,2);
            sql.addJoin(j1);
            sql.addSelectColumn(new Column("DIPToResourcesMapping","*"));
            
            String j2Cols[]={"DDID"};
            Join j2 = new Join("DIPToResourcesMapping","DeviceDetails",j2Cols,j2Cols,2);
            sql.addJoin(j2);
            sql.addSelectColumn(new Column("DeviceDetails","*"));
            
            Join j3 = new Join("DIPToResourcesMapping","Resources",new String[]{"RID"}, new String[]{"RESOURCEID"},2);
            sql.addJoin(j3);
            sql.addSelectColumn(new Column("Resources","*"));
            
            Join j4 = new Join("DeviceDetails", "DDSchedules", j2Cols, j2Cols, 1);
            sql.addJoin(j4);        
            sql.addSelectColumn(new Column("DDSchedules", "*"));                                    
                                                
            Join j8 = new Join("DeviceDetails", "DeviceCredentials", j2Cols, j2Cols, 1);
            sql.addJoin(j8);
            sql.addSelectColumn(new Column("DeviceCredentials", "*"));                                                                                    
            
            Join j9 = new Join("DeviceDetails", "DDNotifications", j2Cols, j2Cols, 1);
            sql.addJoin(j9);
            sql.addSelectColumn(new Column("DDNotifications", "*"));                                    
            
            Join j10 = new Join("DeviceDetails", "ChangeMgmtSchedules", j2Cols, j2Cols, 1);
            sql.addJoin(j10);
            sql.addSelectColumn(new Column("ChangeMgmtSchedules", "*"));                                                                                    

            Join j11 = new Join("DeviceDetails", "ChangeMgmt2RptConfig", j2Cols, j2Cols, 1);
            sql.addJoin(j11);        
            sql.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));                                    
            
            tableName = "DeviceDetails";
            columnName= "DDID";
        }
       
        sql.setCriteria(new Criteria(new Column(tableName, columnName ), dipid, 0));
        return DataAccess.get(sql);                
    }
    public DataObject getProfileDO(Long dipid) throws Exception {
      return getProfileDO(dipid,false);
    }

  /**
   * Stores the rules without any hashes, by passing an empty hash map.
   */
  public void updateDB(Long rID, Long frid, Map rulesVsDescriptionMap) {
    updateDB(rID, frid, rulesVsDescriptionMap, new HashMap(0));
  }

  /**
   * Puts the entries that are present in the rulesVsDescMap into the db.
   *
   * @param doo the DataObject corresponding to the device.
   * @param rulesVsDescriptionMap the HashMap containing the rule details.
   */
  public void updateDB(DataObject doo, Map rulesVsDescriptionMap) {
    updateDB(doo, rulesVsDescriptionMap, new HashMap(0));
  }

  /**
   * Reads RID and DDID from the DataObject's first DeviceDetails row. An IllegalStateException
   * from the database write reaches the caller, while any other exception, such as a missing row,
   * is only printed.
   */
  private void updateDB(DataObject doo, Map rulesVsDescriptionMap, Map rulesVsHash) {
    if (rulesVsDescriptionMap == null) {
      LOGGER.warning("rulesVsDescriptionMap is NULL ");
      return;
    }
    try {
      Long rID = (Long) doo.getFirstValue("DeviceDetails", "RID");
      Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
      updateDB(rID, frid, rulesVsDescriptionMap, rulesVsHash);
    } catch (IllegalStateException isExp) {
      throw isExp;
    } catch (Exception exp) {
      exp.printStackTrace();
    }
  }

  /**
   * Puts the entries that are present in the rulesVsDescMap into the db.
   * The values of the map are Lists of description lines.
   *
   * @param rID The id of the Resource.
   * @param frid the id involved in the many-to-one with the DeviceDetails.
   * @param rulesVsDescriptionMap the HashMap containing the rule details.
   * @param rulesVsHash the HashMap containing the CheckPoint hashes mapped to rules.
   */
  public void updateDB(Long rID, Long frid, Map rulesVsDescriptionMap, Map rulesVsHash) {
    DataObject absRulesDO = null;
    try {
      // Every existing DeviceRules row for the resource is deleted before the new set is inserted,
      // so the table ends up holding exactly the latest parse. An empty map leaves the resource
      // with no rules.
      DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
      // Removing the entry means no-hit data is attached only on the first update after a parse. A
      // later update without a new parse stores null in NOHITCOUNTDESC.
      HashMap noHitRulesVsDescMap = ridVsNoHitRulesDescMap.remove(rID);
      absRulesDO = DataAccess.constructDataObject();
      Integer syslogSng = new Integer(1);
      Iterator itr = rulesVsDescriptionMap.entrySet().iterator();
      while (itr.hasNext()) {
        Map.Entry entry = (Map.Entry) itr.next();
        String ruleName = (String) entry.getKey();

        List descriptions = (List) entry.getValue();
        String ruleDesc = null;
        // Queries the resource's vendor type once per rule, with the same result every time. A
        // null type takes the else branch.
        String deviceType = getDeviceType(rID);
        
        // For the one device type compared by name here, every description line gets a break after
        // it. All other types join the first line directly to the second.
        if("PaloAlto".equals(deviceType)){
            ruleDesc = modifiedDescription(descriptions,false);
        }
        else{
            ruleDesc = modifiedDescription(descriptions,true);
        }
        String noHitRuleDesc = null;
        if (noHitRulesVsDescMap != null) {
          List noHitRuleDescription = (List) noHitRulesVsDescMap.get(ruleName);
          if (noHitRuleDescription != null) {
            noHitRuleDesc = modifiedDescription(noHitRuleDescription,false);
          }
        }
        Row r = new Row("DeviceRules");
        r.set("RID", rID);
        r.set("DDID", frid);
        r.set("RULE", ruleName);
        // A hash is stored only for rules that had one, either from a Cisco-style parse or from
        // the 0x field of an imported file.
        if (rulesVsHash.containsKey(ruleName)) {
          r.set("RULEHASH", rulesVsHash.get(ruleName));
        }
        r.set("DESCRIPTION", ruleDesc);
        r.set("NOHITCOUNTDESC", noHitRuleDesc);
        absRulesDO.addRow(r);
      }
      DataAccess.add(absRulesDO);
    } catch (DataAccessException dExp) {
      dExp.printStackTrace();
      // Wraps database failures in an IllegalStateException. The private DataObject overload
      // rethrows it while swallowing other errors.
      throw new IllegalStateException("Unable to update the rules for rid ::" + rID, dExp);
    }
  }
  
    // joins the description lines with <br>, optionally without a break after the first line
    private String modifiedDescription(List descriptions,boolean noFirstBreak){
        StringBuffer sb = new StringBuffer();
        int size=descriptions.size();
      for (int i = 0; i < size; i++) {
        sb.append((String)descriptions.get(i));
        if(noFirstBreak && i == 0){
            continue;
        }
        sb.append("<br>");
      }
      return sb.toString();
    }

  public CLISession createSession_dummy(Properties prop) throws Exception {
      CLISession cli = null;
      return cli;
  }
  /**
   * Get a session to talk to required device using the information in the Property set.
   *
   * @param prop the set of properties describing the device
   * @return The CLISession
   * @throws java.lang.Exception If any error occurs,say like username/password/protocol is invalid.
   */
  public CLISession createSession(Properties prop) throws Exception {
    // Builds Telnet or SSH options from the properties, opens the session, handles any banner
    // input, and counts the session under its resource id. Any exception is logged by kind and
    // rethrown, so callers get a session that is already logged in, or an exception.
    String expMsg = "Error while establishing connection to device. UserName/Password Field is empty";
    String protocol = prop.getProperty("protocol");
    String mode = prop.getProperty("mode");
    boolean isVdom = "4".equals(mode);
    // assume the port number is correct
    int type = protocol.indexOf("TELNET") > -1 ? 1 : 2;
    // the default values are 22 and 23 for ssh/telnet
    int port = 23;
    try {
      // The fallback is used only when the "port" property is absent: 23 for telnet, 22 for SSH.
      port = Integer.parseInt(prop.getProperty("port", type == 1 ? "23" : "22"));
    } catch (NumberFormatException nfe) {
      LOGGER.info("Error: Unable to convert the port information. So defaulting to 23");
      // default the port as 23/22 when the port information is not correct
      port = type == 1 ? 23 : 22;
    }
    CLIProtocolOptions options = null;
    if (type == 1) {
      options = new TelnetProtocolOptionsImpl();
      ((TelnetProtocolOptionsImpl) options).setRemotePort(port);
      ((TelnetProtocolOptionsImpl) options).setRemoteHost(prop.getProperty("hostName"));
      String loginName = prop.getProperty("loginName");
      loginName = loginName != null ? loginName : null;
      ((TelnetProtocolOptionsImpl) options).setLoginName(loginName);
      // A missing password defaults to "n/a" and is rejected as empty. Telnet trims it before
      // comparing, so " n/a " is also rejected there, while the SSH branch compares the value
      // untrimmed.
      String password = prop.getProperty("password", "n/a");
      if ("n/a".equals(password.trim())) {
        Exception exp = new Exception(expMsg);
        throw exp;
      }
      ((TelnetProtocolOptionsImpl) options).setPassword(password);
      ((TelnetProtocolOptionsImpl) options).setLoginPrompt(prop.getProperty("loginPrompt", "ogin:"));
      ((TelnetProtocolOptionsImpl) options).setPasswdPrompt(prop.getProperty("passwordPrompt", "word:"));
      String bannerInput = prop.getProperty("bannerInput");
      if(bannerInput != null && !"".equals(bannerInput.trim())){
          String bannerPrompt = prop.getProperty("bannerPrompt");
          // The banner prompt joins the shared prompt list only when banner input is set and the
          // prompt is not already in it. That check stops repeated sessions from growing the array
          // with duplicates.
          if(bannerPrompt != null && ! Arrays.asList(prompts).contains(bannerPrompt)){
              prompts = Arrays.copyOf(prompts, prompts.length+1);
              prompts[prompts.length - 1] = bannerPrompt;
          }
      }
      ((TelnetProtocolOptionsImpl) options).setPromptList(prompts);
    } else {
      options = new SshProtocolOptionsImpl();
      ((SshProtocolOptionsImpl) options).setRemotePort(port);
      ((SshProtocolOptionsImpl) options).setRemoteHost(prop.getProperty("hostName"));
      String loginName = prop.getProperty("loginName");
      loginName = loginName != null ? loginName : null;
      ((SshProtocolOptionsImpl) options).setLoginName(loginName);
      String password = prop.getProperty("password", "n/a");
      if ("n/a".equals(password)) {
        Exception exp = new Exception(expMsg);
        throw exp;
      }
      ((SshProtocolOptionsImpl) options).setPassword(password);
      String bannerInput = prop.getProperty("bannerInput");
      // SSH waits after login for the banner prompt when banner input exists. It falls back to the
      // normal prompt when there is no banner input, or when the banner prompt is null or blank.
      String promptToMatch = (bannerInput != null && !"".equals(bannerInput.trim()))?prop.getProperty("bannerPrompt"):prop.getProperty("prompt");
      promptToMatch = (promptToMatch != null && !"".equals(promptToMatch.trim()))?promptToMatch:prop.getProperty("prompt");
      if(debug){
        LOGGER.info("bannerInput::"+bannerInput+" and bannerPrompt:::"+prop.getProperty("bannerPrompt"));
        LOGGER.info("finally PromptToMatchAfterLogin is:::"+promptToMatch);
      }
      ((SshProtocolOptionsImpl) options).setPrompt(promptToMatch);
    }
    CLISession cli = null;
    try {
      cli = new CLISession(options);
      if (type == 1) {
        cli.setTransportProviderClassName("com.adventnet.cli.transport.TelnetTransportImpl");
      } else {
        cli.setTransportProviderClassName("com.adventnet.cli.transport.ssh.SshTransportProviderImpl");
      }
      String deviceType = (String) prop.getProperty("deviceType");
      Map configs = dcp.getConfigForType(deviceType);
      String multiPromptAction = configs != null?(String)configs.get("multiPromptAction"):null;

      // Device types configured with a multi-prompt action get a prompt-action table holding that
      // action (mapped to a space) and the enable prompt, or failing that the normal prompt or "#"
      // (mapped to an empty string).
      if(multiPromptAction != null){
          String prompt= prop.getProperty("enablePrompt");
          prompt= (prompt != null && ! "".equals(prompt))?prompt:prop.getProperty("prompt","#");
          Properties p= new Properties();
          p.setProperty(multiPromptAction," ");
          p.setProperty(prompt,"");

          cli.setCLIPromptAction( p);
      }

      cli.setKeepAliveTimeout(60);
      // The configured value is in minutes. A vdom session gets at least 120, and a plain TELNET
      // or SSH login with adminPriv "No" gets at least 30. For example, 10 becomes 120 in vdom
      // mode and then 120 * 60 * 1000 = 7,200,000 ms.
      int timeoutConfiguredIs = dcp.getTimeout(deviceType);
      LOGGER.log(Level.FINE," Value of timeout configured in the xml is ::::::: {0} ", new Long(timeoutConfiguredIs));
      if(isVdom && timeoutConfiguredIs < 120 ){
          timeoutConfiguredIs = 120;
      }
      else if((("TELNET".equals(protocol)) || ("SSH".equals(protocol))) && ("No".equals(prop.getProperty("adminPriv"))) && (timeoutConfiguredIs < 30)){
          timeoutConfiguredIs = 30;
      }
      LOGGER.log(Level.FINE," Finally timeout configured is ::::::: {0} ", new Long(timeoutConfiguredIs));
      cli.setRequestTimeout(timeoutConfiguredIs * 60 * 1000);
      LOGGER.log(Level.FINE," Value of timeout configured in session is ::::::::::: {0} ", new Long(cli.getRequestTimeout()));

      cli.open();
      // A new session starts outside enable mode, so the first enterEnableMode call on it really
      // sends the enable command.
      setEnableModeStatus(cli, Boolean.FALSE);
      handleBanner(cli,prop);
      Long rID = null;
      if (prop.getProperty("resourceID") != null) {
        rID = new Long(prop.getProperty("resourceID"));
      }
      // A missing resourceID is counted under 0. A non-numeric one throws NumberFormatException
      // after the session is already open.
      rID = rID != null ? rID : new Long(0);
      synchronized (this) {
        LOGGER.log(Level.INFO, " Session Opened for rid ::::::: {0} , and the session NO: is --> {1}", new Object[]{rID, new Integer(++sessionOpened)});
        int connCount = 0;
        // The count is read, removed and put back under the instance lock. For example, two
        // concurrent opens for rid 7 give a count of 2, not 1.
        Integer devSessionCnt = deviceSessionCountMap.remove(rID);
        if (devSessionCnt != null) {
          connCount = devSessionCnt.intValue();
        }
        deviceSessionCountMap.put(rID, ++connCount);
        LOGGER.info("No of sessions alive in the device with rid ::: " + rID + " is --> " + deviceSessionCountMap.get(rID));
      }
    } catch (LoginException lExp) {
      LOGGER.warning("Error: Unable to Login device with the LoginName/Password provided.");
      throw lExp;
    } catch (ConnectException cExp) {
      LOGGER.warning("Error: Unable to Connect to device ");
      throw cExp;
    } catch (Exception ee) {
      LOGGER.warning("Error: UnKnown Exception while connecting to device ");
      throw ee;
    }
    return cli;
  }

  private void handleBanner(com.adventnet.cli.CLISession session, Properties prop) throws Exception {
      // The banner input is sent only when both it and the normal prompt are non-blank, and the
      // reply must end at that prompt. A failure is wrapped with the resource name so the cause
      // shows which device it was.
      String bannerInput = prop.getProperty("bannerInput");
      String promptToMatch = prop.getProperty("prompt");
      if (bannerInput != null && !"".equals(bannerInput.trim())
          && promptToMatch != null && !"".equals(promptToMatch.trim())) {
          try{
            executeCommand(session,bannerInput,promptToMatch);
          }catch(Exception exp){
              throw new Exception("Error occured while executing banner input for the device:::"+prop.getProperty("resourceName"),exp);
          }
      }
  }
  /**
   * execute the command provided using the session.
   *
   * @param session the session to be used for execution..
   * @param command the command which needs to be executed.
   * @param promptToMatch the prompt, or comma separated prompts, expected after the command.
   * @return the CLIMessage retured by the device as a response.
   * @throws java.lang.Exception
   */
  private CLIMessage executeCommand(CLISession session, String command,String promptToMatch) throws Exception {
    // Logs the command text itself. enterEnableMode uses the four-argument form so that a password
    // is logged masked.
    return executeCommand(session, command, promptToMatch, command);
  }

  // as above, but logs logCommand in place of the command text
  private CLIMessage executeCommand(CLISession session, String command,String promptToMatch,String logCommand) throws Exception {
    LOGGER.fine("*** inside execute cmd...cmd is-->"+logCommand+"@@nd promptToMatch is:::"+promptToMatch);
    if (session == null) {
      LOGGER.warning("Error in executeCommand(), CLISession is NULL");
      return null;
    }
    CLIMessage msg = null;
    try {
      msg = new CLIMessage(command);
      msg.setRequestTimeout(0);
      if(promptToMatch.indexOf(",") > -1){
        String promptToMatchList[]=promptToMatch.split(",");
        msg.setCLIPromptList(promptToMatchList);
      }
      else{
        msg.setCLIPrompt(promptToMatch);
      }

      // syncSend blocks until a prompt matches or the session's request timeout set in
      // createSession expires. The reply message, not the request, is returned.
      msg = session.syncSend(msg);

    } catch (MaxConnectionException mExp) {
      LOGGER.warning("Error: MaxConnectionException while executing command .... ");
      mExp.printStackTrace();
      throw mExp;
    } catch (Exception exp) {
      LOGGER.warning("Error: Exception while executig command ::" + logCommand);
      exp.printStackTrace();
      throw exp;
    }
    return msg;
  }

    
  private CLIMessage executeVdomCommands(CLISession session, String command,String promptToMatch,Properties prop) throws Exception {
    LOGGER.fine("*** inside execute vdom cmds...cmd is-->"+command+"@@nd promptToMatch is:::"+promptToMatch);
    LOGGER.log(Level.FINE,"the vdomname is:::"+(String)prop.get("vdomName"));
    if (session == null) {
      LOGGER.warning("Error in executeCommand(), CLISession is NULL");
      return null;
    }
    boolean changeToContextCmd = false;
    // indexOf must be greater than 0, so a command that starts with the placeholder is sent
    // unchanged.
    if(command.indexOf("@@vdom_name@@") > 0){
        String  vdomName = (String)prop.get("vdomName");
        String ipAddress = (String)prop.get("hostName");
        String deviceType =  (String) prop.get("deviceType");
        vdomName = getVdomName(ipAddress,vdomName);        
        LOGGER.fine("finally vdom name going to replace is:::"+vdomName);
        command = replaceVdomName(command,vdomName,deviceType,ipAddress);
        changeToContextCmd = true;
    }

    CLIMessage msg = null;
    try {
      msg = new CLIMessage(command);
      msg.setRequestTimeout(0);
      if(promptToMatch.indexOf(",") > -1){
        String promptToMatchList[]=promptToMatch.split(",");
        msg.setCLIPromptList(promptToMatchList);
      }
      else{
        msg.setCLIPrompt(promptToMatch);
      }
      msg = session.syncSend(msg);
      if(changeToContextCmd){
          String output = msg.getData();
          if(output.indexOf("error") > -1 || output.indexOf("ERROR") > -1){
              throw new Exception("Context "+(String)prop.get("vdomName")+" doesn't exist");
          }
          changeToContextCmd = false;
      }
    } catch (MaxConnectionException mExp) {
      LOGGER.warning("Error: MaxConnectionException while executing command .... ");
      mExp.printStackTrace();
      throw mExp;
    } catch (Exception exp) {
      LOGGER.warning("Error: Exception while executig command ::" + command);
      exp.printStackTrace();
      throw exp;
    }
    return msg;
  }

    /**
     * Strips a "<physical device name>-" prefix from a vdom name. For example, device "fw1" with
     * vdom "fw1-dmz" splits into ["", "dmz"] and returns "dmz". A name whose hyphen is at index 0,
     * or that has no hyphen, is only trimmed.
     */
    public String getVdomName(String ipAddress,String vdomName){
        // if the vdom name is prefixed with the physical device name and a hyphen,
        // take only the part after that prefix
        if (vdomName.indexOf("-") > 0) {
            String physicalDevName=FAServerUtil.getPhysicalDeviceName(ipAddress);
            if (vdomName.indexOf(physicalDevName+"-") > -1) {
                // String.split takes a regular expression, so characters in the physical device
                // name that have regex meaning are treated as pattern syntax, not as literal text.
                String[] splitValues = vdomName.split((physicalDevName+"-"));
                vdomName = splitValues[1];
            }

        }     
        vdomName = vdomName.trim();
        return vdomName;
    }
    private String replaceVdomName(String command,String vdomName,String deviceType,String ipAddress){
        String baseDeviceResName="FortiGate".equalsIgnoreCase(deviceType)?getBaseDeviceResName(ipAddress):"";
        String findPattern = "@@(\\w+)@@";
        Pattern p = Pattern.compile(findPattern);
        StringBuffer sb = new StringBuffer();
        Matcher m = p.matcher(command);
        while (m.find()) {
            vdomName = (vdomName.equals(baseDeviceResName))?"root":vdomName;
            m.appendReplacement(sb, vdomName);
        }
        m.appendTail(sb);
        command = sb.toString();
        LOGGER.fine("Modified command<->"+command);
        return command;
    }

    /**
     * Returns RESOURCENAME of the first Resources row whose IPADDRESS equals the address and that
     * also matches the PHYSICALDEVIP criterion, or "" when no row matches or the lookup fails.
     */
    private String getBaseDeviceResName(String ip){
        String resName = "";
        try{
            Criteria tempCrit=new Criteria(new Column("Resources","IPADDRESS"),ip,0);
            tempCrit=tempCrit.and(new Criteria(new Column("Resources","PHYSICALDEVIP"),"",0));

            DataObject tempDO=DataAccess.get("Resources",tempCrit);
            if (!tempDO.isEmpty()) {
                resName=(String)tempDO.getFirstValue("Resources","RESOURCENAME");
            }  
        }catch(Exception ee){ee.printStackTrace();}
        return resName;
    }

  /**
   * Runs the device type's whole rule command list in order on one session and keeps only the
   * reply to the command at the key index. For example, with [setup, show rules] and key index 1,
   * the setup reply is discarded and the second reply is returned. If the key index is outside the
   * list, null is returned.
   */
  private CLIMessage sendCommand(CLISession cli, Properties prop, String deviceType,Boolean isVirtualDom) throws Exception {
    LOGGER.fine("the devicetype is-->"+deviceType);
    boolean isVdom = isVirtualDom;
    int keyCmdIndex = 0;
    int size = 0;
    // The enable prompt is expected when one is set and non-blank. Otherwise the normal login
    // prompt is expected.
    String promptToMatch = (prop.getProperty("enablePrompt"));
    promptToMatch=(promptToMatch != null && !"".equals(promptToMatch.trim()))?promptToMatch:prop.getProperty("prompt");
    CLIMessage msg = null;
    // Vdom devices use their own command list and key index, and each command goes through
    // executeVdomCommands for @@vdom_name@@ substitution.
    if(isVdom){
          List ruleCmdList = dcp.getVdomRuleCmds(deviceType);
          size = ruleCmdList.size();
          keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);        
        String command = "";
        for (int i = 0; i < size; i++) {
              command = (String) ruleCmdList.get(i);
              if (i != keyCmdIndex) {
                  executeVdomCommands(cli, command,promptToMatch,prop);
              } else {
                  msg = executeVdomCommands(cli, command,promptToMatch,prop);
                  if (msg == null) {
                      throw new Exception("Exception while fetching vdom rules...");
                  }
              }
          }
    }
    else{            
        List ruleCmdList = dcp.getRuleCmds(deviceType);
        size = ruleCmdList.size();
        keyCmdIndex = dcp.getKeyCmdIndex(deviceType);

        for (int i = 0; i < size; i++) {            
            if (i != keyCmdIndex) {
                executeCommand(cli, (String) ruleCmdList.get(i),promptToMatch);
            } else {
                msg = executeCommand(cli, (String) ruleCmdList.get(i),promptToMatch);
                if (msg == null) {
                    throw new Exception("Exception while fetching rules..");
                }
            }
        }
    }
    return msg;
  }

  /**
   * Close the CLISession.
   *
   * @param session the CLISession which needs to be closed..
   * @param rID is used is to update the connection count
   * @throws java.lang.Exception if occurs.
   */
  public void closeSession(CLISession session, Long rID) throws Exception {
    // A null session is logged and ignored. Otherwise the enable flag is dropped before closing,
    // so the map does not keep a closed session, and the resource's count is decremented. For
    // example, a count of 2 becomes 1, and a rid with no entry is set to 0.
    if (session == null) {
      LOGGER.warning("Error: CLISession is NULL ");
      return ;
    }
    synchronized (this) {
      sessionVsEnableStatusMap.remove(session);
    }
    session.close();
    rID = rID != null ? rID : new Long(0);
    synchronized (this) {
      LOGGER.log(Level.INFO, " Session closed for rid ::::: {0} , and the closed session NO: is --> {1}", new Object[]{rID, new Integer(++sessionclosed)});
      int connCount = 0;
      Integer devSessionCnt = deviceSessionCountMap.remove(rID);
      if (devSessionCnt != null) {
        connCount = devSessionCnt.intValue();
        --connCount;
      }
      deviceSessionCountMap.put(rID, connCount);
      LOGGER.info("After closing the session, No of sessions alive in the device with rid ::: " + rID + " is --> " + deviceSessionCountMap.get(rID));
    }
    
  }

  /**
   * 
   * @param cli
   * @param prop
   * @param responseMap
   * @return
   */
  private boolean enterEnableMode(CLISession cli, Properties prop, Map responseMap) {
      // Unboxes the stored flag, so it depends on the session having been registered by
      // createSession. A TRUE flag skips every command and counts as success.
      if(getEnableModeStatus(cli)){
          LOGGER.info("Already in enable mode...hence skipping enable section..");
          return true;
      }
      LOGGER.fine("** inside enablemode...prop keys are::::"+(prop != null ? prop.keySet() : null)+"@@and responsemap is:::"+responseMap);
    boolean credentialsValid = true;

    // With a null responseMap, as from fetchRules and the config fetchers, nothing is recorded.
    // With a map, each command and its trimmed reply are appended to the caller's lists.
    List sentCommands = responseMap != null ? (ArrayList) responseMap.get("commandsExecuted") : null;
    List commandResponse = responseMap != null ? (ArrayList) responseMap.get("deviceResponse") : null;

    CLIMessage msg = null;
    String promptToMatch = null;
    String data = null;
    String cmdToExecute = null;
    boolean isEnableUserName = false;
    boolean isEnablePassword = false;
    boolean noEnableCredentials = false;
    String enableCMD = prop.getProperty("enableCommand");
    String enableUserName = prop.getProperty("enableUserName");
    String enablePassword = prop.getProperty("enablePassword");

    // A non-null enable user name selects the username flow even when a password is also set. The
    // password is still sent later, if the device asks for it. Only when both are null is the
    // enable command sent alone, expecting the enable prompt.
    if (enableUserName != null) {
      isEnableUserName = true;
    } else if (enablePassword != null) {
      isEnablePassword = true;
    } else {
      noEnableCredentials = true;
    }
    try {
      if (noEnableCredentials) {
        promptToMatch = prop.getProperty("enablePrompt");
        cmdToExecute = enableCMD;
        msg = executeCommand(cli, enableCMD,promptToMatch);
        data = msg != null ? msg.getData() : "null";
        LOGGER.fine("** the result of command executed is-->"+data);
        if (responseMap != null) {
          sentCommands.add(enableCMD);
          data = trimString(enableCMD, data);
          LOGGER.fine("** the result after trimmed is-->"+data);
          commandResponse.add(data);
        }
        return credentialsValid;
      } else {
        // The first reply is awaited at the user or password prompt, which defaults to ":". The
        // step that follows depends on the text of that reply.
        promptToMatch = isEnableUserName ? prop.getProperty("enableUserPrompt", ":") : prop.getProperty("enablePasswordPrompt", ":");
        cmdToExecute = enableCMD;
        msg = executeCommand(cli, enableCMD,promptToMatch);
        data = msg != null ? msg.getData() : "null";
        LOGGER.fine("** the result of execute command is-->"+data);
        if (responseMap != null) {
          sentCommands.add(enableCMD);
          data = trimString(enableCMD, data);
          LOGGER.fine("** the result after trimmed is-->"+data);
          commandResponse.add(data);
        }
        // A reply containing "sername:" gets the user name and then waits for the password prompt.
        // Its reply becomes the data checked for "assword:" next.
        if (data != null && data.indexOf("sername:") >= 0) {
          promptToMatch = prop.getProperty("enablePasswordPrompt", ":");
          cmdToExecute = enableUserName;
          msg = executeCommand(cli, enableUserName,promptToMatch);
          data = msg != null ? msg.getData() : "null";
          LOGGER.fine("** the result of execute command is-->"+data);
          if (responseMap != null) {
            sentCommands.add(enableUserName);
            data = trimString(enableUserName, data);
            LOGGER.fine("** the result after trimmed is-->"+data);
            commandResponse.add(data);
          }
        }
        // The password is sent with a masked copy for logs and for commandsExecuted.
        // replaceAll(".", "*") replaces every character, so a 6-character password appears as
        // "******". The reply is awaited at the enable prompt.
        if (data != null && data.indexOf("assword:") >= 0) {
          promptToMatch = prop.getProperty("enablePrompt");
          cmdToExecute = enablePassword != null ? enablePassword.replaceAll(".", "*") : null;
          msg = executeCommand(cli, enablePassword,promptToMatch,cmdToExecute);
          data = msg != null ? msg.getData() : "null";
          LOGGER.fine("** the result of execute command is-->"+data);
          if (responseMap != null) {
            sentCommands.add(enablePassword.replaceAll(".", "*"));
            data = trimString((enablePassword.replaceAll(".", "*")), data);
            LOGGER.fine("** the result after trimmed is-->"+data);
            commandResponse.add(data);
          }
          // Only the text "Invalid password" in the reply fails the check. Any other reply is
          // taken as success.
          if (data != null && data.indexOf("Invalid password") >= 0) {
            credentialsValid = false;
          }
          return credentialsValid;
        }
        else {
          // If no password prompt ever appeared, the reply is recorded and the method still
          // returns true, since credentialsValid was never cleared.
          if (responseMap != null) {
            commandResponse.add(data);
          }
        }
      }

    } catch (Exception ee) {
      LOGGER.info("** Error while executing the command:::" + cmdToExecute);
      ee.printStackTrace();
      // Any exception during the exchange, such as a timeout waiting for a prompt, reports invalid
      // enable credentials. The command that failed is logged first.
      credentialsValid = false;

    }
    return credentialsValid;
  }

  /**
   * Sets every listed key to the same "true" or "false" string. Null keys or value change nothing,
   * and later calls overwrite earlier values for the same key.
   */
  private void updateCredentialStatus(String[] keys, String value, Map credentialStatus) {
    if (keys == null || value == null) {
      return;
    }
    int length = keys.length;
    for (int i = 0; i < length; i++) {
      credentialStatus.put(keys[i], value);
    }
  }

  /**
   * Parses the input rules one by one and returns the list of rules and its descr in a Map.
   *
   * @param rules the list of rules which needs to be parsed
   * @param deviceType the type of the device from where the rules are fetched.
   * @return the map containing the rules.
   */
  public Map parseRules(String rules, String deviceType,Long rid) {
    // A fresh hash map is passed in, so any hashes the parse finds are discarded by this public
    // form.
    Map rulesVsHash = new HashMap();
    return parseRules(rules, deviceType, rulesVsHash,rid);
  }

  /**
   * Fetch the details from the rules.
   *
   * @param rules the entire set of rules in a string format.
   * @param deviceType the type of the device.
   * @param rulesVsHash the Map in which the rules and its hash values are added.
   * @return Map of rules and its description.
   */
  private Map parseRules(String rules, String deviceType, Map rulesVsHash,Long rid) {

      boolean isCisco=deviceType.equals("Cisco");
    Map rulesVsDescriptionMap = new HashMap();
    HashMap noHitRulesVsDescMap = new HashMap();
    Map configs = dcp.getConfigForType(deviceType);

    if (configs == null) {
      LOGGER.warning("Error: Unable to fetch parser configurations for device type " + deviceType);
      return null;
    }
    ParserRule rnPR = (ParserRule) configs.get("rnp");
    ParserRule rdPR = (ParserRule) configs.get("rdp");
    Vector<ParserRule> rdPRSet = (Vector<ParserRule>) configs.get("rdpSet");
    // When a description rule set is configured, the multi-description parser handles the whole
    // text. No no-hit map is stored for this rid in that case, so updateDB finds none for it.
    if(rdPRSet != null){
        parseRulesWithMultipleDesc(rules,rnPR,rdPRSet,rulesVsDescriptionMap);
        return rulesVsDescriptionMap;
    }
    Pattern ruleNamePattern = rnPR.getPattern();
    Pattern ruleDescPattern = rdPR != null ? rdPR.getPattern() : null;

    // Splits on "\n" only. Each line is trimmed, which also removes a trailing "\r" from CRLF
    // output.
    String[] rulesArray = rules.split("\n");
    int length = rulesArray.length;
    String ruleName = null;
    for (int i = 0; i < length; i++) {
      String str = rulesArray[i];
      if (str == null) {
        continue;
      } else {
        str = str.trim();
      }
      Matcher m = ruleNamePattern.matcher(str);
      boolean matches = m.matches();
      if (matches) {
        ArrayList list = rnPR.getAttributes();
        int size = list.size();
        StringBuffer ruleDescription = new StringBuffer();
        for (int j = 0; j < size; j++) {
          Attribute atr = (Attribute) list.get(j);
          String w = atr.getGroupName();
          // Attribute 0 names the rule and also creates its list. For the isCisco type, later
          // groups are stored as that rule's hash, with the last non-null group winning. For other
          // types they are concatenated into one description line, and an empty concatenation
          // still adds "" to the list.
          String value = m.group(atr.getGroupNumber().intValue());
          if (value != null) {
            if (j == 0) {
              ruleName = value;
              populateRulesDescMap(ruleName, null, rulesVsDescriptionMap);
            } else {
                // for Cisco the further groups hold the rule hash
                if( isCisco ){
                    String ruleHash = m.group(atr.getGroupNumber().intValue());
                    LOGGER.log(Level.FINE,"ruleHash in netflow is {0} its name is : {1} ",new Object[]{ruleHash,ruleName});
                    rulesVsHash.put(ruleName, ruleHash);
                }
                else{
                  String desc = m.group(atr.getGroupNumber().intValue());
                  ruleDescription.append(desc);
                }
            }

          }
        }
        populateRulesDescMap(ruleName, ruleDescription.toString(), rulesVsDescriptionMap);
      } else if (ruleDescPattern != null) {
        m = ruleDescPattern.matcher(str);
        boolean descriptionMatches = m.matches();
        if (descriptionMatches) {
          ArrayList list = rdPR.getAttributes();
          int attrbuteListSize = list != null ? list.size() : 0;
          // A description rule with one attribute attaches its group to the most recent rule name,
          // and lines before any rule name are dropped. With more attributes, groups 1 and 2 are
          // read as name and description, whatever the attribute numbers say, so such lines can
          // create rules of their own.
          if(attrbuteListSize == 1){
              String description = m.group(((Attribute) list.get(0)).getGroupNumber().intValue());
              populateRulesDescMap(ruleName, description, rulesVsDescriptionMap);
          }
          else if(attrbuteListSize > 1){
              String name = m.group(1);
              String description = m.group(2);
              populateRulesDescMap(name, description, rulesVsDescriptionMap);
              // For the isCisco type, each two-group description line is also tested against the
              // zero-hit access-list pattern and collected separately for NOHITCOUNTDESC.
              if(isCisco){
                  populateNoHitRulesDescMap(str,noHitRulesVsDescMap);
              }
          }
          else{
                LOGGER.info("WARNING: ERROR CONDITION AttributeList size is NOT 1 OR 2 !!");
          }
        }
      } else if(!deviceType.equals("Netscreen Native")){
          // populate the description just after the rulename.
          // the lines "next" and "end" are skipped
          if (ruleName != null && str != null) {
            if (!("next".equals(str) || "end".equals(str))) {
               populateRulesDescMap(ruleName, str.trim(), rulesVsDescriptionMap);
            }
          }
      }
    }
    // Replaces any earlier no-hit map for this rid, even with an empty one, so the next updateDB
    // uses only this parse's data.
    ridVsNoHitRulesDescMap.put(rid,noHitRulesVsDescMap);
    return rulesVsDescriptionMap;
  }

  /**
   * Here rule-name matching uses find, so the pattern may match anywhere in the line. A match
   * whose ruleName group contains a double quote starts a new rule: the previous rule's list is
   * stored and the quotes are stripped, so "\"web\"" becomes web. A match without a quote adds its
   * ruleConfigLine group to the current rule.
   */
  private void parseRulesWithMultipleDesc(String rules, ParserRule rnPR, Vector<ParserRule> rdPRSet,Map rulesVsDescriptionMap){
      Pattern ruleNamePattern = rnPR.getPattern();
      String[] rulesArray = rules.split("\n");
      String ruleName = null;
      List ruleDesc = new ArrayList();
      HashMap<String,String> resultMap = new HashMap<String, String>();
      for (String rule : rulesArray) {
          Matcher mat = ruleNamePattern.matcher(rule);
          boolean matches = mat.find();
          if (matches) {
              // resultMap is reused, so it is cleared for each matching line to keep groups from
              // an earlier line out of this one.
              resultMap.clear();
              ArrayList list = rnPR.getAttributes();
              for (int i=0;i<list.size();i++) {
                  Attribute atr = (Attribute) list.get(i);
                  String groupName = atr.getGroupName();
                  String value = mat.group(atr.getGroupNumber().intValue());
                  resultMap.put(groupName,value);
              }
              String data = resultMap.get("ruleName");
              if(data != null){
                  data = data.trim();
                  if(data.indexOf("\"") > -1){
                      if(ruleName != null){
                          rulesVsDescriptionMap.put(ruleName,ruleDesc);
                          ruleDesc = new ArrayList();
                      }
                      data = data.replaceAll("\"", "");
                      ruleName=data;
                      
                  }
                  else{
                      if(ruleName != null){
                          data = resultMap.get("ruleConfigLine");
                          data = data.trim();
                          ruleDesc.add(data);
                      }
                  }
              }
          }
          else{
              if(ruleName != null){
                  // Lines that are not name lines go through the ordered description rules, and
                  // the first rule that captures something wins. A lone "}" is stored as "};".
                  // Lines before the first quoted name are ignored.
                  String ruleDescStr=executeParserRuleList(rule,rdPRSet);
                  if(ruleDescStr != null){
                      ruleDescStr = ruleDescStr.trim();
                      if(ruleDescStr.equals("}")){
                          ruleDesc.add("};");
                      }
                      else{
                          ruleDesc.add(ruleDescStr);
                      }
                  }
              }
          }
      }
      // The last rule is stored only if it gathered at least one line. Earlier rules are stored
      // even when their list is empty.
      if(ruleName != null && !ruleDesc.isEmpty())
        {
          rulesVsDescriptionMap.put(ruleName,ruleDesc);
        }
  }

  /**
   * Tries each rule in vector order and returns the first non-null capture, or null when none
   * matches.
   */
  private String executeParserRuleList(String ruleConfigLine, Vector<ParserRule> rdPRSet){
      String result = null;
      String expression = null;
      String value = null;
      Pattern pattern = null;
      ArrayList attributes = null;
      for(ParserRule pr : rdPRSet){          
        expression = pr.getRegex();
        attributes = pr.getAttributes();
        pattern = pr.getPattern();
        value = executeParserRule(ruleConfigLine,expression,attributes,pattern);
        if(value != null){
            result = value;
            break;
        }
      }
      return result;
  }

   /**
    * Compiles the regex only when the rule has no precompiled pattern. Only the group of the first
    * attribute is returned, from the first match found anywhere in the line.
    */
   private String executeParserRule(String ruleConfigLine, String expression, ArrayList groups,Pattern pattern){
      if(pattern == null){
        pattern = Pattern.compile(expression);
      }
      Matcher m = pattern.matcher(ruleConfigLine);
      boolean found = m.find();
      String result = null;
      if (found) {
          Attribute attr = (Attribute)groups.get(0);
          String groupName = attr.getGroupName();
          result = m.group(attr.getGroupNumber().intValue());
          if(result != null){
            return result;
          }
      }
      return null;
   }

    /**
     * Creates the list for a matching rule name before checking the description. group 2 always
     * takes part in a match of this pattern, so each matching line adds one trimmed entry.
     */
    private void populateNoHitRulesDescMap(String str, HashMap noHitRulesVsDescMap) {
        Matcher noHitMatcher = noHitRulesDescPattern.matcher(str);
        if (noHitMatcher.matches()) {
            String noHitRuleName = noHitMatcher.group(1);
            String ruleDesc = noHitMatcher.group(2);
            if (noHitRuleName != null) {
                List rd = (List)noHitRulesVsDescMap.get(noHitRuleName);
                if(rd == null){
                    rd = new ArrayList();
                    noHitRulesVsDescMap.put(noHitRuleName,rd);
                }
                if(ruleDesc != null){
                    LOGGER.fine("Adding norule desc............................. "+ruleDesc);
                    rd.add(ruleDesc.trim());
                }
            }

        }
    }

  /**
   * Populates the rulesVsDescriptionMap with the given details.
   *
   * @param ruleName The name of the rule
   * @param description The description of the rule
   * @param rulesVsDescriptionMap The Map in which the above values are added.
   */
  private void populateRulesDescMap(String ruleName, String description, Map rulesVsDescriptionMap) {
      if (ruleName != null) {
          List rd = (List)rulesVsDescriptionMap.get(ruleName);
          if(rd == null){
              rd = new ArrayList();
              rulesVsDescriptionMap.put(ruleName,rd);
          }
          if(description != null){
              rd.add(description.trim());
          }
      }
  }

  /**
   * Rejects a null or empty first line, or one that does not match the rule format. A valid first
   * line is added to both maps, just like every later line.
   */
  private boolean validate(String line, Map rulesVsDescriptionMap, Map rulesVsHash) {
    if (line == null || "".equals(line)) {
      return false;
    }
    Matcher m = p.matcher(line);
    if (m.matches()) {
      String name = m.group(1);
      String hash = m.group(3);
      String description = m.group(4);
      if (hash != null) {
        rulesVsHash.put(name, hash);
      }
      populateRulesDescMap(name, description, rulesVsDescriptionMap);
    } else {
      return false;
    }
    return true;
  }

  /**
   * Builds the device properties from the DeviceCredentials rows of the DataObject.
   *
   * @param doo
   * @return
   * @throws java.lang.Exception
   */
  public Properties getPropertiesFromDO(DataObject doo) throws Exception {
    return getPropertiesFromDO(doo,"DeviceCredentials");
  }

  /**
   * Reads Resources fields first, then the credential rows of the given table. Device-level
   * DeviceCredentials rows are applied afterwards when the profile is overridden, so a device
   * value replaces a profile value with the same key. Rows with a null name or value are skipped.
   */
  public Properties getPropertiesFromDO(DataObject doo,String tableName) throws Exception {
    Properties toReturn = new Properties();
    List tableNames = doo.getTableNames();

    if (tableNames.contains("Resources")) {
      String device = (String) doo.getFirstValue("Resources", "IPADDRESS");
      toReturn.put("hostName", device);
      String type = (String) doo.getFirstValue("Resources", "VENDOR_TYPE");
      toReturn.put("deviceType", type);
      String resName = (String) doo.getFirstValue("Resources", "RESOURCENAME");
      toReturn.put("resourceName", resName);
    }

    Iterator itr = doo.getRows(tableName);
    while (itr.hasNext()) {
      Row dcRow = (Row) itr.next();
      String key = (String) dcRow.get("CREDENTIAL_NAME");
      String value = (String) dcRow.get("CREDENTIAL_VALUE");
      if(key != null && value != null){
          toReturn.put(key, value);
      }
    }
    // The override flag is read only when a DeviceCredentials table is present, so a profile-only
    // DataObject keeps the profile values.
    Boolean profileOverridden = doo.getTableNames().contains("DeviceCredentials") ? ((Boolean)doo.getFirstValue("DeviceDetails","PROF_VAL_OVERWRITTEN")) : Boolean.FALSE;
        if(profileOverridden){
          itr = doo.getRows("DeviceCredentials");
          while (itr.hasNext()) {
            Row dcRow = (Row) itr.next();
            String key = (String) dcRow.get("CREDENTIAL_NAME");
            String value = (String) dcRow.get("CREDENTIAL_VALUE");
            if(key != null && value != null){
                toReturn.put(key, value);
            }
          }
        }
    if (tableNames.contains("DeviceDetails")) {
      // The Boolean columns are stored as "true" or "false" strings, which the callers compare
      // with "true".equals. Each unboxing needs a non-null column value.
      String genCompRpt = ((Boolean) doo.getFirstValue("DeviceDetails", "GEN_COMP_RPT")).toString();
      toReturn.put("genCompRpt", genCompRpt);
      String genConfMgmtReport = ((Boolean) doo.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT")).toString();
      toReturn.put("genConfMgmtReport", genConfMgmtReport);
      String fetchRules = ((Boolean) doo.getFirstValue("DeviceDetails", "FETCH_RULES")).toString();
      toReturn.put("fetchRules", fetchRules);
      Long rID = (Long) doo.getFirstValue("DeviceDetails", "RID");
      toReturn.setProperty("resourceID", rID.toString());
      Long ddID = (Long) doo.getFirstValue("DeviceDetails", "DDID");
      // DDID is stored as a Long rather than a String. Properties.getProperty returns null for
      // non-String values, so it has to be read with get.
      toReturn.put("DDID", ddID);
      Integer mode = (Integer) doo.getFirstValue("DeviceDetails", "MODE");
      String ddMode = Integer.toString(mode.intValue());
      // MODE is stored as decimal text. For example, 4 becomes "4", which createSession reads as
      // vdom mode.
      toReturn.put("mode", ddMode);
    }

    if (tableNames.contains("DDNotifications")) {
      String toMailId = (String) doo.getFirstValue("DDNotifications", "TO_ADDRESS");
      String toNo = (String) doo.getFirstValue("DDNotifications", "TO_NUMBER");
      String alertType = (String) doo.getFirstValue("DDNotifications", "ALERTTYPE");
      String enabled = ((Boolean) doo.getFirstValue("DDNotifications", "ENABLED")).toString();
      toReturn.put("toMailId", toMailId);
      toReturn.put("toNo", toNo);
      toReturn.put("alertType", alertType);
      toReturn.put("enableNotify", enabled);
    }

    return toReturn;
  }

  /**
   * Runs only for mode "auto", and any other mode returns null. It opens its own session, enters
   * enable mode when configured, runs the commands in order, and returns the reply of the command
   * at keyCmdIndex. Every failure is rethrown as one generic exception, after the stack trace is
   * printed.
   */
  public String execCmds(Properties props, String mode,List<String> complianceCmds,int keyCmdIndex) throws Exception {
    String toReturn = null;
    if ("auto".equals(mode)) {
      // get the connection to CLI
      CLISession session = null;
      Long rID = new Long (props.getProperty("resourceID"));
      try {
        session = createSession(props);
        String deviceType = props.getProperty("deviceType");
        String enableCmd =props.getProperty("enableCommand");
        boolean isEnableMode = enableCmd != null && !"".equals(enableCmd.trim())  ;
        LOGGER.fine(" Inside execCmds Method::::isEnableMode is:::::::"+isEnableMode);
        String promptToMatch = (props.getProperty("enablePrompt"));
        // With an enable command set, the enable prompt is expected as stored, with no fallback to
        // the normal prompt when it is blank, unlike sendCommand.
        promptToMatch = isEnableMode?promptToMatch:props.getProperty("prompt");
        if(isEnableMode){
            if(!enterEnableMode(session,props,null)){
                throw new Exception("Exception while logging into enable mode");
            }
        }
        CLIMessage msg = null;
        int size = complianceCmds.size();
        for (int i = 0; i < complianceCmds.size(); i++) {
          if (i != keyCmdIndex) {
            executeCommand(session, complianceCmds.get(i),promptToMatch);
          } else {
            msg = executeCommand(session, complianceCmds.get(i),promptToMatch);
            if (msg == null) {
              throw new Exception("Exception while fetching cmd-output from device");
            }
          }
        }
        toReturn = msg.getData();
      } catch (Exception exp) {
        exp.printStackTrace();
        // Closing here and then clearing the local reference means the cleanUp in finally receives
        // null and does nothing, so the session is closed only once.
        cleanUp(session, rID);
        session = null;
        throw new Exception("Exception while fetching cmd-output from device");
      } finally {
          // The fetcher map is updated under the resource id joined with the login name, on both
          // success and failure, before the session closes.
          String dummyKey = rID.toString() + props.getProperty("loginName");
          LOGGER.fine("@@DeviceConnection:::: ExecCmds method :::: before closing session, updating the lastFetchTimeMap for the key:::"+ dummyKey);
          FwConfigMgmt.updateConfigFetcherMap(dummyKey);
          cleanUp(session, rID);
      }
    }

    return toReturn;
  }
    
  /**
   * Reads configuration text from a Config_<resource id>.txt file under the server's Nipper
   * directory, or from Config_<vdom name>.txt for a vdom, instead of querying a device. Line
   * endings become the platform separator.
   */
  public String reteriveConfigurationData_dummy(Properties props, String mode, List complianceCmds, Long rID, String configType,Boolean isFrmCM,CLISession session,Boolean isVirtualDom) throws Exception {
        String inputFile=null;        
        if(configType.equals("running")){
            inputFile = System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"Config_"+rID+".txt";
        }
        else{
            inputFile = System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"Config_"+rID+".txt";
        }
        boolean isVdom = isVirtualDom;
        if(isVdom){
                String  vdomName = (String)props.get("vdomName");
                String ipAddress = (String)props.get("hostName");
                vdomName = getVdomName(ipAddress,vdomName);
                inputFile = System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"Config_"+vdomName+".txt";
        }

        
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
            String everything = sb.toString();
        } finally {
            br.close();
        }
        return sb.toString();
    }

  /**
   * Only mode "auto" does anything, and other modes return null. On an already-open session it
   * enters enable mode if needed, fetches the configuration either from command output or through
   * a TFTP/SCP transfer, rejects results under 700 characters, and escapes angle brackets for one
   * device type or when the replaceConfig property is "true".
   */
  public String reteriveConfigurationData(Properties props, String mode, List complianceCmds, Long rID, String configType,Boolean isFrmCM,CLISession session,Boolean isVirtualDom) throws Exception {

    String toReturn = null;
    isFrmCM.booleanValue();
    String dummyKey = rID.toString() + configType;
    String date=format.format(new Date());
    long time=format.parse(date).getTime();
    if ("auto".equals(mode)) {
        try {            
            String deviceType = props.getProperty("deviceType");
            String enableCmd =props.getProperty("enableCommand");
            boolean isEnablePrompt = enableCmd != null && !"".equals(enableCmd.trim())  ;
            LOGGER.fine(" Inside reteriveConfigurationData Method::::isEnableMode is:::::::"+isEnablePrompt);
            String promptToMatch = (props.getProperty("enablePrompt"));
            promptToMatch = isEnablePrompt?promptToMatch:props.getProperty("prompt");
            if(isEnablePrompt){
                if(!enterEnableMode(session,props,null)){
                    throw new Exception("Problem while logging in to enable mode for rid ::"+rID);
                }
            }
            CLIMessage msg = null;
            String configData = null;
            String protocol = props.getProperty("protocol");
            // A protocol string containing neither "TFTP" nor "SCP" reads the configuration from
            // the key command's reply. A string containing either one has the device push a file
            // to this server, which is then read back.
            if(protocol.indexOf("TFTP") <= -1 && protocol.indexOf("SCP") <= -1){
                int size = complianceCmds.size();
                int keyCmdIndex=0;
                // An empty command list is an error, because no key reply could exist. If the key
                // index lies outside the list, msg stays null and getData fails below.
                if(size >0){
                    boolean isVdom = isVirtualDom;
                    if(isVdom){
                        keyCmdIndex = dcp.getVdomKeyCmdIndex(deviceType);
                        String command = "";
                        for (int i = 0; i < size; i++) {
                            command = (String)complianceCmds.get(i);
                            if (i != keyCmdIndex) {
                              executeVdomCommands(session, command,promptToMatch,props);
                            } else {
                              msg = executeVdomCommands(session, command,promptToMatch,props);
                              if (msg == null) {
                                    throw new Exception("Exception while fetching cmd-output from device for rid :::" + rID);
                              }
                            }
                        }
                    }
                    else{
                         keyCmdIndex = dcp.getKeyCmdIndex(deviceType);
                         for (int i = 0; i < complianceCmds.size(); i++) {
                              if (i != keyCmdIndex) {
                                executeCommand(session, (String)complianceCmds.get(i),promptToMatch);
                              } else {
                                msg = executeCommand(session, (String)complianceCmds.get(i),promptToMatch);
                                if (msg == null) {
                                  throw new Exception("Exception while fetching cmd-output from device for rid ::" + rID);
                                }
                              }
                            }
                    }

                }
                else{
                    throw new Exception("Problem while processing commands for rid :::" + rID);
                }
                configData = msg.getData();
            }
            else{
                 configData = getConfigUsingTFTPOrSCP(session,isVirtualDom,rID,deviceType,configType,props,protocol,promptToMatch);
            }
              // The length check rejects short replies, such as an error message or a bare prompt.
              // For example, a 650-character reply throws and is logged in full.
              if (configData.length() < 700) {
                    LOGGER.info("The faulty configuration is::::"+configData);
                    throw new Exception("Unable to fetch the Configuration from device :::" + rID + ". Try again");
              }
              if("FortiGate".equalsIgnoreCase(deviceType) || "true".equals(System.getProperty("replaceConfig"))){
                  // Escapes "<" before ">" so the result can be shown as HTML text. For example,
                  // "<a>" becomes "&lt;a&gt;".
                  configData = configData.replaceAll("<", "&lt;");
                  configData = configData.replaceAll(">", "&gt;");
              }
              toReturn = configData;

          } catch (Exception exp) {
              exp.printStackTrace();
          // Every failure is rethrown as one generic message for the rid. The original cause is
          // only printed.
          throw new Exception("Problem while fetching configuration from device :::" + rID);
        } 
    }
    return toReturn;
  }

  /**
   * The file is named <configType>_<rid>.txt, or <configType>_<vdomName>.txt for a vdom. For
   * example, a running fetch of rid 42 uses running_42.txt. Startup or running transfer commands
   * are chosen by protocol, their placeholders are filled, they are sent in order, and the
   * transferred file is read from tftp_files.
   */
  public String getConfigUsingTFTPOrSCP(CLISession session,Boolean isVirtualDom,Long rID, String deviceType,String configType,Properties props,String protocol,String promptToMatch) throws Exception{
      boolean isVdom = isVirtualDom;
      ArrayList<String> complianceCmds= null;
      String fileName = configType+"_"+rID+".txt";
      if(isVdom){
          String vdomName = (String)props.get("vdomName");
          fileName = configType+"_"+vdomName+".txt";
          if(protocol.indexOf("TFTP") > -1){
              complianceCmds = "startup".equals(configType)?dcp.getVdomTFTPStartupCommands(deviceType):dcp.getVdomTFTPRunningCommands(deviceType);
          }
          else if(protocol.indexOf("SCP") > -1){
              complianceCmds = "startup".equals(configType)?dcp.getVdomSCPStartupCommands(deviceType):dcp.getVdomSCPRunningCommands(deviceType);
          }
          for(String cmd : complianceCmds){
                if(cmd.indexOf("UserInput") > -1){
                    cmd = getModifiedCommand(cmd,protocol,fileName);
                }              
                executeVdomCommands(session,cmd,promptToMatch,props);                
          }
      }
      else{
          if(protocol.indexOf("TFTP") > -1){
              complianceCmds = "startup".equals(configType)?dcp.getTFTPStartupCommands(deviceType):dcp.getTFTPRunningCommands(deviceType);
          }
          else if(protocol.indexOf("SCP") > -1){
              complianceCmds = "startup".equals(configType)?dcp.getSCPStartupCommands(deviceType):dcp.getSCPRunningCommands(deviceType);
          } 
          for(String cmd : complianceCmds){
              if(cmd.indexOf("UserInput") > -1){
                    cmd = getModifiedCommand(cmd,protocol,fileName);
                }
              executeCommand(session,cmd,promptToMatch);
          } 
      }
      return readConfigFromFile(fileName);
  }

  /**
   * Fills the ${UserInput:...} placeholders. TFTP gets the server address and the file name. SCP
   * gets the server address, fixed user and password values, and the file name. For example,
   * "${UserInput:file_name}" becomes "running_42.txt".
   */
  private String getModifiedCommand(String cmd,String protocol,String fileName) throws Exception{
      String serverIP = FAServerUtil.getServerIPAddress();
      if(protocol.indexOf("TFTP") > -1){
          cmd = cmd.replaceAll("\\$\\{UserInput:tftp_server_address\\}", serverIP);
          cmd = cmd.replaceAll("\\$\\{UserInput:file_name\\}", fileName);
      }
      else if(protocol.indexOf("SCP") > -1){
          cmd = cmd.replaceAll("\\$\\{UserInput:scp_server_address\\}", serverIP);
          cmd = cmd.replaceAll("\\$\\{UserInput:scp_username\\}", "FWASCPUser");
          cmd = cmd.replaceAll("\\$\\{UserInput:scp_password\\}", "SCP_PASSWORD_PLACEHOLDER");
          
          cmd = cmd.replaceAll("\\$\\{UserInput:file_name\\}", fileName);
      }
      return cmd;
  }

  /**
   * Reads server.dir/tftp_files/<fileName> line by line and re-joins the lines with the platform
   * separator, so CRLF and LF files give the same text. A missing or unreadable file becomes one
   * generic exception.
   */
  private String readConfigFromFile(String fileName) throws Exception{
      String inputFile=System.getProperty("server.dir")+File.separator+"tftp_files"+File.separator+fileName;
      BufferedReader br = null;
      StringBuilder sb = new StringBuilder();
      try {
          br = new BufferedReader(new FileReader(inputFile));
          String line = br.readLine();
          String lineSeparator = System.getProperty("line.separator");
          while (line != null) {
              sb.append(line);
              sb.append(lineSeparator);
              line = br.readLine();
          }
      String everything = sb.toString();
      }catch(Exception ee){
          throw new Exception("Problem while reading the config from file...");
      }
      finally {
          if (br != null) {
              br.close();
          }
      }
      return sb.toString();
  }

  /**
   * Fetches the configuration when none is given, and stores it in runningConfig or startupConfig.
   * It returns true only when it stores the first version for this rid and type. With an existing
   * version, it hands the data to checkInNewVersionIfDiffExists and returns false, which the
   * callers use to decide whether to record a startup/running conflict.
   */
  public boolean checkInConfigurationData(Properties props, String mode, List complianceCmds, String configType, Long rID, CLISession cli,Boolean isVirtualDom, Boolean isPolicyParsingDone, String configData) throws Exception {
            try{
                if(configData == null){
                    configData = reteriveConfigurationData(props, "auto", complianceCmds, rID, configType, Boolean.TRUE, cli, isVirtualDom);
                }
                if(configData == null){
                    return false;
                }
                if("running".equals(configType)){
                    runningConfig= configData;
                }
                else{
                    startupConfig = configData;
                }
                // Formatting and re-parsing at second precision drops the milliseconds. For
                // example, a time of 10:15:30.789 is stored as 10:15:30.000.
                SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
                String date=format.format(new Date());
                long time=format.parse(date).getTime();
                Timestamp timestamp = new Timestamp(time);
                  // check with the db
                  // if there content are equal then dont add it into db
                  FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                  Long versionNo = confMgmt.getMaxConfigVersion(rID, configType);
                  if (!versionNo.equals(new Long(0))) {
                      confMgmt.checkInNewVersionIfDiffExists(configData, rID, configType, "N/A", props, Boolean.FALSE, versionNo);
                      return false;
                  } else {
                      // The first version is stored encrypted as a UTF-8 stream with version
                      // number 1 (0 + 1). A LatestConfig row pointing at it is added separately.
                      String encryptedConfigFile = encryptionObj.encryptLog(configData);
                      InputStream is = new ByteArrayInputStream(encryptedConfigFile.getBytes("UTF-8"));
                      versionNo = new Long(versionNo.longValue() + 1);
                      Row confRow = new Row("ConfigVersions");
                      confRow.set("VERSION_NO", versionNo);
                      confRow.set("RID", rID);
                      confRow.set("FILE_CONTENTS", is);
                      confRow.set("CHANGED_BY", "N/A");
                      confRow.set("ANNOTATION", "-");
                      confRow.set("CONFIG_TYPE", configType);
                      confRow.set("MODIFIED_TIME", timestamp);
                      confRow.set("DIFF_CONTENTS", "-");
                      confRow.set("DIFF_COUNT", new Integer(0));

                      DataObject confDo = DataAccess.constructDataObject();
                      confDo.addRow(confRow);
                      DataAccess.add(confDo);

                      Row latestConfRow = new Row("LatestConfig");
                      latestConfRow.set("RID", rID);
                      latestConfRow.set("VERSION_NO", versionNo);
                      latestConfRow.set("CONFIG_TYPE", configType);
                      DataObject doo = DataAccess.constructDataObject();
                      doo.addRow(latestConfRow);
                      DataAccess.add(doo);
                      String deviceType = props.getProperty("deviceType");
                      // Policy processing starts here only when the fetch path did not already
                      // start it and the device type is in the supported list.
                      if(!isPolicyParsingDone && policyParsingSupportedDevList.contains(deviceType) ){
                          FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                          configMgmt.initiatePolicyProcessing(rID, deviceType, configData, configType,versionNo,null);
                      }

                      return true;
                  }              
            }catch(Exception ex){
                ex.printStackTrace();
                throw ex;
            }
    }


  /**
   * Close the CLISession and empty the Map.
   *
   * @param session
   * @param rID is used is to update the connection count
   */
  public void cleanUp(CLISession session, Long rID) {
    // Closes the session and swallows any exception, so it is safe to call from finally blocks. A
    // null session is skipped.
    try {
      if (session != null) {
        closeSession(session, rID);
      }
    } catch (Exception exp) {
      exp.printStackTrace();
      session = null;
    }
  }

  // closes the stream, logging any error
  private void closeStream(OutputStream out) {
    try {
      if (out != null) {
        out.close();
      }
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
  }

  // returns the part of the response after the echoed command, or the trimmed response if the command is not found
  private String trimString(String cmd, String response) {
    LOGGER.fine("inside trimstring..cmd is-->"+cmd+"@@response is-->"+response);
    int index = response.indexOf(cmd);
    if (index < 0) {
      return response.trim();
    }
    return response.substring(index + cmd.length(), response.length());
  }

  /**
   * Generate the compliance report for a given resource Id with nipper tool.
   * @param resourceID
   * @return the Absolute path where the report is stored.
   * @throws java.lang.Exception on any if any error occurs.
   */
  public String generateCheckPointPolicyReport(Long resourceID, String compRptType) throws Exception {

      if (nipperInitialized == false) {
         LOGGER.log(Level.WARNING, " Nipper is not initialized, hence returning without creating compliance report");
         return null;
      }
      String outputFile = null;
      BufferedReader errorReader = null;
      try {
          long start = System.currentTimeMillis();
          StringBuffer cmd = new StringBuffer(command);
          cmd.append(" --resource-dir=");
          cmd.append(System.getProperty("server.dir") + File.separator + "Nipper");
        
          cmd.append(" --auto");
          String reportName = "";
          // A non-empty report type adds its exclusion flags, which are split into separate
          // arguments. "securityAudit" uses only "--no-config" and the name SecurityAuditReport,
          // and every other type uses the longer flag list and ConfigAnalysisReport.
          if(compRptType != null && !compRptType.equals("")){
              String rptParam = "no-audit --no-bestpractice --excl-general --excl-admin --excl-auth --excl-banner --excl-printer --excl-dns --excl-snmp --excl-logging --excl-ntp --excl-ids --excl-interfaces --excl-nat --excl-protocols --excl-routing --excl-vpn";
              reportName = "ConfigAnalysisReport";
              if(compRptType.equals("securityAudit")){
                  rptParam = "no-config";
                  reportName = "SecurityAuditReport";
              }
              cmd.append(" --"+rptParam);
          }
          List<String> cmdArgs = new ArrayList<String>();
          addCommandTokens(cmdArgs, cmd.toString());
          String inputDir = baseStoreDir + File.separator + "configData" + File.separator  +  resourceID;
          cmd.append(" --input=");
          cmd.append(inputDir);
          cmdArgs.add("--input=" + inputDir);

          String resourceName = (String) LaCacheManager.getInstance().getResourceName(new Long(resourceID));
          String displayName = FACacheManager.getInstance().getDisplayName(new Long(resourceID));
          String dirPath = baseStoreDir + File.separator + "configData" + File.separator  +  resourceID;
          File dirFilePath = new File(dirPath);
          if(! dirFilePath.exists() ){
            dirFilePath.mkdirs();
          }
          outputFile = baseStoreDir + File.separator + "configData" + File.separator + resourceID + File.separator + resourceName + "_ComplianceReport.html";
                    
          if (!reportName.equals("")) {
                outputFile = baseStoreDir + File.separator + "configData" + File.separator + resourceID + File.separator + resourceName + "_" + reportName + ".html";
          }
          cmd.append(" --report=");
          cmd.append(outputFile);
          cmdArgs.add("--report=" + outputFile);
          cmd.append("  --force");
          cmdArgs.add("--force");
          cmd.append(" --company-name=\"");
          String companyName = ProductBundle.getInstance().getRebrandingString("CompanyName");
          // One specific rebranding value is swapped for a fixed name. Spaces become "&nbsp;", and
          // the literal quote characters stay inside the argument, since exec passes the array
          // directly without a shell.
          companyName = "Acme Inc.".equals(companyName) ? "AcmeSoft" : companyName;
          companyName = companyName != null ? companyName.replaceAll(" ", "&nbsp;") : companyName;
          cmd.append(companyName);
          cmd.append("\"");
          cmdArgs.add("--company-name=\"" + companyName + "\"");

          cmd.append(" --device-name=\"");
          cmd.append(displayName);
          cmd.append("\"");
          cmdArgs.add("--device-name=\"" + displayName + "\"");

          if("analyzeConfig".equals(compRptType)){
            cmd.append(" --no-appendix --order-by-rating --rule-comments --no-timezones ");
            addCommandTokens(cmdArgs, " --no-appendix --order-by-rating --rule-comments --no-timezones ");
          }
          else {
            cmd.append(" --no-appendix --bestpractice --order-by-rating --rule-comments --no-timezones ");
            addCommandTokens(cmdArgs, " --no-appendix --bestpractice --order-by-rating --rule-comments --no-timezones ");
          }
          String styleSheet = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "NReport.css";
          cmd.append(" --stylesheet=");
          cmd.append(styleSheet);
          cmdArgs.add("--stylesheet=" + styleSheet);
          LOGGER.log(Level.INFO, " CommandLine Options Provided are  {0}", cmd.toString());

          Runtime runtime = Runtime.getRuntime();
          LOGGER.info(" NipperExportAction::::::  Step :::: 2 Start ,...... ");
          // Any line on the tool's standard output is treated as failure, and the rest is read and
          // logged. The output is read before waitFor, so the tool is not blocked writing to a
          // full pipe.
          Process p = runtime.exec(cmdArgs.toArray(new String[cmdArgs.size()]));

          // input stream of the Process object execution
          errorReader =
                  new BufferedReader(new InputStreamReader(p.getInputStream()));
          // any output of the process is treated as an error
          String error = errorReader.readLine();
          LOGGER.log(Level.INFO, " Error String received is :::: " + error);
          
          if (error != null) {
              LOGGER.log(Level.WARNING, " Inside ERROR Processing Block ... ");
              StringBuffer sb = new StringBuffer(error);
              while ((error = errorReader.readLine()) != null) {
                    sb.append(error);
              }
              LOGGER.log(Level.WARNING, "ERROR: Unable to generate compliance reports :::: " + sb.toString());
              throw (new Exception("Unable to generate compliance reports for " + resourceID));
          }
          p.waitFor();
          
          long totalTimeTaken = (System.currentTimeMillis() - start);
          LOGGER.info(" Total Time Taken to complete the compliance generation process is :::::: " + totalTimeTaken);

          // Unless dontDeleteCheckPointFiles is "true", the fixed set of policy files in the
          // resource directory is deleted after the report. Files that do not exist are skipped
          // without error.
          boolean dontDelete=("true".equals(System.getProperty("dontDeleteCheckPointFiles")));
          if(!dontDelete){
              String fileNames[] = {"objects.C","objects.C_41","objects_5_0.C","rules.C","rulebases.fws","rulebases_5_0.fws"};
              String fileName = "";
              String completeFilePath = "";
              for (int i=0; i<fileNames.length; i++) {
                  fileName = fileNames[i];
                  completeFilePath = dirPath + File.separator + fileName;
                  File fileToDel = new File( completeFilePath );
                  fileToDel.delete();
              }
          }
      } catch (Exception exp) {
              exp.printStackTrace();
              throw exp;
      } finally {
        try {
          if (errorReader != null) {
            errorReader.close();
          }
        } catch (Exception exp) {
          errorReader = null;
          exp.printStackTrace();
        }
      }
    return outputFile;
  }

  /**
   * These overloads pass toDelete TRUE, so the configuration file given as input is deleted once
   * the report is generated.
   */
  public String generateComplianceReport(String configurationFile, Long resourceID) throws Exception {
      return generateComplianceReport(configurationFile, resourceID, null, Boolean.TRUE, null);
  }
  public String generateComplianceReport(String configurationFile, Long resourceID,String compRptType) throws Exception {
      return generateComplianceReport(configurationFile, resourceID, null, Boolean.TRUE, compRptType);
  }
  public String generateComplianceReport(String configurationFile, Long resourceID, String deviceType,Boolean toDelete) throws Exception {
      return generateComplianceReport(configurationFile, resourceID, deviceType, toDelete, null);
  }
  /**
   * Generate the compliance report for a given resource Id with nipper tool.
   * @param configurationFile Absolute path to configuration/policy/rule file
   * @param resourceID ResourceID to be used in genrating name of the report
   * @return the Absolute path where the report is stored.
   * @throws java.lang.Exception on any if any error occurs.
   */
  public String generateComplianceReport(String configurationFile, Long resourceID, String deviceType, Boolean toDelete,String compRptType) throws Exception {

    if (nipperInitialized == false) {
        LOGGER.log(Level.WARNING, " Nipper is not initialized, hence returning without creating compliance report");
        return null;
    }
    String outputFile = null;
    BufferedReader errorReader = null;
    try {
      long start = System.currentTimeMillis();
      boolean isZip = configurationFile.endsWith(".zip");
      StringBuffer cmd = new StringBuffer(command);
      cmd.append(" --resource-dir=");
      cmd.append(System.getProperty("server.dir") + File.separator + "Nipper");

      String devTypeForConfig = System.getProperty("devTypeForConfigFetch");
      deviceType = (deviceType == null)?getDeviceType(resourceID):deviceType;
      // One device type gets its own parser flag. The type compared next gets the flag named by
      // the devTypeForConfigFetch property when that property is set. Everything else uses
      // "--auto".
      if("FortiGate".equalsIgnoreCase(deviceType)){
          cmd.append(" --fortigate" );
      }
      else if("WatchGuard Firewall".equals(deviceType) && devTypeForConfig != null ){
          cmd.append(" --"+devTypeForConfig);
      }
      else{
        cmd.append(" --auto" );
      }
      String reportName = "";
      if(compRptType != null && !compRptType.equals("")){
              String rptParam = "no-audit";
              reportName = "ConfigAnalysisReport";
              if(compRptType.equals("securityAudit")){
                  rptParam = "no-config";
                  reportName = "SecurityAuditReport";
              }
              cmd.append(" --"+rptParam);
          }
      List<String> cmdArgs = new ArrayList<String>();
      addCommandTokens(cmdArgs, cmd.toString());
      String inputLocation = !isZip ? configurationFile : baseStoreDir + File.separator + "configData" + File.separator + resourceID;
      cmd.append(" --input=");
      cmd.append(inputLocation);
      cmdArgs.add("--input=" + inputLocation);

      String resourceName = (String) LaCacheManager.getInstance().getResourceName(new Long(resourceID));
      String displayName = FACacheManager.getInstance().getDisplayName(new Long(resourceID));
      String dirPath = baseStoreDir + File.separator + "configData" + File.separator  +  resourceID;
      File dirFilePath = new File(dirPath);
      if(! dirFilePath.exists() ){
            dirFilePath.mkdirs();
      }
      outputFile = baseStoreDir + File.separator + "configData" + File.separator + resourceID + File.separator + resourceName + "_ComplianceReport.html";
      if (!reportName.equals("")) {
          outputFile = baseStoreDir + File.separator + "configData" + File.separator + resourceID + File.separator + resourceName + "_" + reportName + ".html";
      }
      cmd.append(" --report=");
      cmd.append(outputFile);
      cmdArgs.add("--report=" + outputFile);
      cmd.append("  --force");
      cmdArgs.add("--force");
      cmd.append(" --company-name=\"");
      String companyName = ProductBundle.getInstance().getRebrandingString( "CompanyName");
      companyName = "Acme Inc.".equals(companyName) ? "AcmeSoft" : companyName;
      companyName = companyName != null ? companyName.replaceAll(" ", "&nbsp;") : companyName;
      cmd.append(companyName );
      cmd.append("\"");
      cmdArgs.add("--company-name=\"" + companyName + "\"");

      cmd.append(" --device-name=\"");
      cmd.append(displayName);
      cmd.append("\"");
      cmdArgs.add("--device-name=\"" + displayName + "\"");

      cmd.append(" --no-appendix --bestpractice --order-by-rating --rule-comments --no-timezones ");
      addCommandTokens(cmdArgs, " --no-appendix --bestpractice --order-by-rating --rule-comments --no-timezones ");
      String styleSheet = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "NReport.css";
      cmd.append(" --stylesheet=");
      cmd.append(styleSheet);
      cmdArgs.add("--stylesheet=" + styleSheet);
      LOGGER.log(Level.INFO, " CommandLine Options Provided are  {0}", cmd.toString());

      Runtime runtime = Runtime.getRuntime();
      Process p = runtime.exec(cmdArgs.toArray(new String[cmdArgs.size()]));

      // input stream of the Process object execution
      errorReader =
              new BufferedReader(new InputStreamReader(p.getInputStream()));
      // any output of the process is treated as an error
      String error = errorReader.readLine();
      LOGGER.log(Level.INFO, " Error String received is :::: " + error);
      if (error != null) {
        LOGGER.log(Level.WARNING, " Inside ERROR Processing Block ... ");
        StringBuffer sb = new StringBuffer(error);
        while ((error = errorReader.readLine()) != null) {
          sb.append(error);
        }
        LOGGER.log(Level.WARNING, "ERROR: Unable to generate compliance reports :::: " + sb.toString());
        throw (new Exception("Unable to generate compliance reports for " + resourceID));
      }
      p.waitFor();
      long totalTimeTaken = (System.currentTimeMillis() - start);
      // Deletes the input file, and for a zip input also the extracted policy files, before the
      // backup copy is taken. The backup reads the report, not the input.
      if (toDelete) {
        File configFile = new File(configurationFile);
        configFile.delete();
        if (isZip) {
            String fileNames[] = {"objects.C","objects.C_41","objects_5_0.C","rules.C","rulebases.fws","rulebases_5_0.fws"};
            String fileName = "";
            String completeFilePath = "";
            for (int i=0; i<fileNames.length; i++) {
                fileName = fileNames[i];
                completeFilePath = dirPath + File.separator + fileName;
                File fileToDel = new File( completeFilePath );
                fileToDel.delete();
            }
        }
        
        
      }
      takeBackup(outputFile,resourceID,resourceName);

    } catch (Exception exp) {
      exp.printStackTrace();
      throw exp;
    } finally {
      try {
        if (errorReader != null) {
          errorReader.close();
        }
      } catch (Exception exp) {
        errorReader = null;
        exp.printStackTrace();
      }
    }
    return outputFile;
  }

  /**
   * Splits on whitespace with no quote handling. For example, " --a --b " adds "--a" and "--b",
   * which is why values that may contain spaces are added as single arguments instead.
   */
  private static void addCommandTokens(List<String> args, String options) {
      StringTokenizer st = new StringTokenizer(options);
      while (st.hasMoreTokens()) {
          args.add(st.nextToken());
      }
  }

  /**
   * Returns the resource's VENDOR_TYPE, or null when the row is missing or the query fails.
   */
  private String getDeviceType(Long resourceID) {
      String toReturn = null;
      try{
          Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), resourceID, 0);
          DataObject dObj = DataAccess.get("Resources", ridCrit);
          if(!dObj.isEmpty()){
            toReturn = (String)dObj.getFirstValue("Resources", "VENDOR_TYPE");
          }
      }
      catch(Exception ee){ee.printStackTrace();}
      return toReturn;
  }

    /**
     * Copies the report into reports/ComplianceReports/<name>, creating the folder first. The file
     * name carries a timestamp in MMM_dd_yyyy_HH_mm_ss form, so two backups in the same second
     * share a name and the later overwrites the earlier. I/O errors are logged, not thrown.
     */
    private void takeBackup(String srFile, Long resourceID,String displayName) {        
        try { 
            File f1 = new File(srFile); 
            String destDirLoc=System.getProperty("server.dir")+File.separator+"server"+File.separator+"reports"+File.separator+"ComplianceReports"+File.separator+displayName;              
            Date currentTime=new Date();
            SimpleDateFormat dateFormat=new SimpleDateFormat("MMM_dd_yyyy_HH_mm_ss");
            String fileName="ComplianceReport_"+dateFormat.format(currentTime)+".html";
            File f2 = new File(destDirLoc, fileName);
            if (!f2.exists()) {
                LOGGER.log(Level.FINE," DeviceConnection: takeBackup:::File does not exists ... creating new one .... !!");
                // create the backup directory
                 File destDir=new File(destDirLoc);
                 if(!destDir.exists()){
                    LOGGER.log(Level.FINE," DeviceConnection: takeBackup:::No Directory exists ... creating new one .... !!");
                    destDir.mkdirs();
                 }
                f2.createNewFile();
            }
            InputStream in = null;
            OutputStream out = null;
            try {
            in = new FileInputStream(f1);
         
            //For Overwrite the file.
            out = new FileOutputStream(f2); 
         
            // Copies in 1024-byte blocks until read returns -1. The finally block closes both
            // streams again, which has no effect once they are closed.
            byte[] buf = new byte[1024]; 
            int len; 
            while ((len = in.read(buf)) > 0){ 
                out.write(buf, 0, len); 
            } 
            in.close(); 
            out.close(); 
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            }
         
          } catch(FileNotFoundException ex){
        ex.printStackTrace();
        LOGGER.log(Level.WARNING, "ERROR: FileNotFound... Unable to takeBackup of generateed compliance report for resource :::: "+ displayName);          
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.log(Level.WARNING, "ERROR: Unable to takeBackup of generateed compliance report for resource :::: "+ displayName);
        }        
    }
  /**
   * One-shot job scheduled by fetchAndUpdateRules. detail has the form host, or
   * host|_|deviceType|_|ruleFile. A failure anywhere sets STATUS to -1 and stores the message in
   * ERRORSTRING, while success sets STATUS to 1.
   */
  class FetcherTask extends TimerTask {

    private DataObject doo = null;
    private String detail = null;
    /**
     * The compliance command list is kept across steps, so a later check-in can re-fetch with the
     * same commands.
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
      try {
        Long id = (Long) doo.getFirstValue("DeviceDetails", "DDID");
        Integer mode = (Integer) doo.getFirstValue("DeviceDetails", "MODE");
        Map rulesVsDesc = null;
        Map rulesVsHash = new HashMap();
        String deviceType = null;
        String hostName = null;
        String ip = null;
        String data[]=null;
        if (detail != null) {
            // The separator "|_|" is escaped because split takes a regex. For example,
            // "fw1|_|T|_|/tmp/r.txt" gives host "fw1", type "T" and rule file "/tmp/r.txt", and
            // the file modes read index 2.
            data = detail.split("\\|_\\|");
            if(data.length > 1){
                deviceType = data[1];
                hostName = data[0];
            }
            else{
                hostName = detail;
            }
          ip = LaCacheManager.getInstance().getResourceIp(hostName);
        }

        List vdomList = FAServerUtil.getVdomDevicesList();
        boolean isVdom = vdomList.contains(ip);
        List tableNames = doo.getTableNames();
        
        // A profile-based DataObject carries DIPCredentials, which supply the credentials.
        // Otherwise the device's own credential rows are used.
        String tableName = tableNames.contains("DIPCredentials")?"DIPCredentials":"DeviceCredentials";

        prop = getPropertiesFromDO(doo,tableName);
        String resourceID = prop.getProperty("resourceID");
        rID  = new Long(resourceID);
        // When detail carries a device type, that type and the resolved IP replace the values read
        // from Resources for the connection.
        if(data.length > 1){
            prop.put("deviceType", deviceType);
            prop.put("hostName", ip);
        }
        deviceType = prop.getProperty("deviceType");
        // A vdom device uses one session for all of its vdom resources, and sets vdomName before
        // each one so the @@vdom_name@@ substitution targets it. An exception in one vdom sets the
        // error flag and the loop continues with the next.
        if(isVdom){
          List resList = FAServerUtil.getResForDDID(id);
          cli=createSession(prop);
          Iterator itr = resList.iterator();
          while(itr.hasNext()){
               Long rid = (Long)itr.next();
               String vdomName = (String) LaCacheManager.getInstance().getResourceName(rid);
               prop.put("vdomName", vdomName);
               complianceCmds = dcp.getVdomRunningComplianceCommands(deviceType);
               String configData = reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli,Boolean.TRUE);
                // Marking the session enabled after each fetch means later steps in this loop skip
                // the enable exchange the fetch already did.
                setEnableModeStatus(cli, Boolean.TRUE);
                // Policy processing starts here only when configuration management is off. With it
                // on, checkInConfigurationData starts processing for a first version.
                if(configData != null && policyParsingSupportedDevList.contains(deviceType) && !"true".equals(prop.getProperty("genConfMgmtReport", "false"))){
                    FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                    configMgmt.initiatePolicyProcessing(rid, deviceType, configData, "running",new Long(0),null);
                    isPolicyParsingDone = true;
                }
                try{
                    if ("true".equals(prop.getProperty("fetchRules","false"))) {
                      rulesVsDesc = fetchFromDevice(prop, rid, rulesVsHash,cli,Boolean.TRUE);
                      Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
                      updateDB(rid, frid, rulesVsDesc, rulesVsHash);
                      setEnableModeStatus(cli, Boolean.TRUE);
                    } 
                    // The configuration is written, overwriting, to <vdomName>_ConfigFile.txt.
                    // That file is then deleted by generateComplianceReport's default toDelete
                    // once the report exists.
                    if ("true".equals(prop.getProperty("genCompRpt"))) {
                      String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rid.toString();
                      String fileName = vdomName + "_ConfigFile.txt";
                      String storagePath = dirPath + File.separator + fileName;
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
                            closeStream(fOut);
                            fOut = null;
                      }
                      generateComplianceReport(storagePath, rid);
                    }

                    if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) {
                      boolean shouldInsertIntoConflictTable = true;
                      // For the isCisco type the startup check-in runs second with null data, so
                      // it fetches the startup configuration. Its return value replaces the
                      // running one, and the conflict diff then runs only when the startup version
                      // was the first stored.
                      shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rid, cli,Boolean.TRUE, isPolicyParsingDone, configData);
                      setEnableModeStatus(cli, Boolean.TRUE);
                      if("Cisco".equals(deviceType)){
                        configData =null;
                        complianceCmds  = dcp.getVdomStartupComplianceCommands(deviceType);
                        shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "startup", rid, cli,Boolean.TRUE, isPolicyParsingDone, configData);
                        setEnableModeStatus(cli, Boolean.TRUE);
                      }
                      if (shouldInsertIntoConflictTable) {
                              if ("Cisco".equals(deviceType)) {
                                byte[] startupContents = startupConfig.getBytes();
                                byte[] runningContents = runningConfig.getBytes();
                                FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
                                HashMap conflictContents = confMgmt.getDiff(startupContents, runningContents, "Cisco");
                                boolean conflictExists = confMgmt.checkForDiff(conflictContents);
                                if (conflictExists) {
                                  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                  String date = format.format(new Date());
                                  long time = format.parse(date).getTime();
                                  Timestamp timestamp = new Timestamp(time);

                                  String conflictContentData = confMgmt.getDiffContentsOnly(conflictContents);
                                  // The diff text is expected to carry the contents and the count
                                  // separated by "<->". For example, "lines...<->3" gives
                                  // DIFF_CONTENTS "lines..." and DIFF_COUNT 3.
                                  String[] dbContents = conflictContentData.split("<->");
                                  String dbDiffContents = dbContents[0];
                                  String diffCount = dbContents[1];
                                  int tempCount = Integer.parseInt(diffCount);
                                  Integer diff_count = new Integer(tempCount);
                                  try {
                                    DataObject conflictDO = DataAccess.constructDataObject();
                                    Row conflictRow = new Row("StartupRunningConflict");
                                    conflictRow.set("RID", rid);
                                    conflictRow.set("STARTUP_VNO", new Long(1));
                                    conflictRow.set("RUNNING_VNO", new Long(1));
                                    conflictRow.set("CHANGED_BY", "N/A");
                                    conflictRow.set("ANNOTATION", "-");
                                    conflictRow.set("MODIFIED_TIME", timestamp);
                                    conflictRow.set("DIFF_CONTENTS", dbDiffContents);
                                    conflictRow.set("DIFF_COUNT", diff_count);
                                    conflictDO.addRow(conflictRow);
                                    DataAccess.add(conflictDO);
                                  } catch (Exception e) {
                                      LOGGER.info("*** Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->" + rID);
                                    e.printStackTrace();
                                  }
                                }
                              }
                      }
                    }
                }catch(Exception ee){
                      error = true;
                      errStr = ee.getMessage();
                      errStr = errStr+" for rid::" + rid.toString();
                      ee.printStackTrace();
                }                
          }
        }
        else{
            String configData = null;
            // When a configuration file is on record, it is read and reported on, and toDelete
            // TRUE removes it afterwards. Otherwise a session is opened and the running
            // configuration is fetched from the device.
            if (doo.containsTable("FileDetails")) {
                String configFileLoc = (String) doo.getFirstValue("FileDetails", "CONFIG_FILE_NAME");
                LOGGER.log(Level.INFO, " FetchRulesAction ConfigFile name in DB is <---> {0} ", configFileLoc);
                if (configFileLoc != null) {
                    configData = getConfigDataFromFile(configFileLoc);
                    generateComplianceReport(configFileLoc, rID, deviceType, Boolean.TRUE);
                }
            }
            else{
                 cli=createSession(prop);
                 complianceCmds = dcp.getRunningComplianceCommands(deviceType);
                 configData = reteriveConfigurationData(prop, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli,Boolean.FALSE);
                 setEnableModeStatus(cli, Boolean.TRUE);
            }              
            if(configData != null && policyParsingSupportedDevList.contains(deviceType) && !("true".equals(prop.getProperty("genConfMgmtReport", "false")))){
                    FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                    // The thread name is registered before policy processing starts. The finally
                    // block then waits until the policy processing side removes it, so STATUS is
                    // written only after that processing has released this task.
                    if(currentThreadName != null){
                        FAServerUtil.addToPolicyParsingThreadWaitList(currentThreadName);
                    }
                    configMgmt.initiatePolicyProcessing(rID, deviceType, configData, "running",new Long(0),currentThreadName);
                    isPolicyParsingDone = true;
            }

            // Mode 0 only imports rules from the file named in detail, and does so only when
            // FileDetails has a FILE_NAME.
            if(mode.intValue() == 0)
            {
                String fileNameInDB = (String) doo.getFirstValue("FileDetails", "FILE_NAME");
                LOGGER.log(Level.INFO, " FetchRulesAction RuleFile name in DB is <---> {0} ", fileNameInDB);
                if (fileNameInDB != null) {
                    String fileName = data[2];
                    rulesVsDesc = fetchRulesFromFile(fileName, rulesVsHash);
                    updateDB(doo, rulesVsDesc, rulesVsHash);
                    LOGGER.log(Level.INFO, " DeviceConnection.FetcherTask.run() rulesVsDesc is :: {0}  ", rulesVsDesc);
                }
            }
            else{
              // The file-config branch may not have opened a session yet. The device modes below
              // need one, so it is opened here.
              if(cli == null){
                 cli=createSession(prop);
              }
              // Mode 1 fetches rules from the device, writes the configuration for a compliance
              // report, and versions the configuration, with the same startup/running conflict
              // check as the vdom path.
              if (mode.intValue() == 1) {
                if ("true".equals(prop.getProperty("fetchRules","false"))) {
                  rulesVsDesc = fetchFromDevice(prop, rID, rulesVsHash, cli,Boolean.FALSE);
                  setEnableModeStatus(cli, Boolean.TRUE);
                  updateDB(doo, rulesVsDesc, rulesVsHash);
                }
                if ("true".equals(prop.getProperty("genCompRpt"))) {
                  String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + resourceID;
                  String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                  String fileName = resourceName + "_ConfigFile.txt";
                  String storagePath = dirPath + File.separator + fileName;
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
                    closeStream(fOut);
                    fOut = null;
                  }
                  generateComplianceReport(storagePath, rID);
                }

                if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) {
                  boolean shouldInsertIntoConflictTable = true;
                  shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli,Boolean.FALSE, isPolicyParsingDone, configData);
                  setEnableModeStatus(cli, Boolean.TRUE);
                  if("Cisco".equals(deviceType)){
                    configData =null;
                    complianceCmds  = dcp.getStartupComplianceCommands(deviceType);
                    shouldInsertIntoConflictTable = checkInConfigurationData(prop, "auto", complianceCmds, "startup", rID, cli,Boolean.FALSE, isPolicyParsingDone, configData);
                    setEnableModeStatus(cli, Boolean.TRUE);
                  }
                  if (shouldInsertIntoConflictTable) {
                    if ("Cisco".equals(deviceType)) {
                      byte[] startupContents = startupConfig.getBytes();
                      byte[] runningContents = runningConfig.getBytes();
                      FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
                      HashMap conflictContents = configMgmt.getDiff(startupContents, runningContents, "Cisco");
                      boolean conflictExists = configMgmt.checkForDiff(conflictContents);
                      if (conflictExists) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = format.format(new Date());
                        long time = format.parse(date).getTime();
                        Timestamp timestamp = new Timestamp(time);

                        String conflictContentData = configMgmt.getDiffContentsOnly(conflictContents);
                        String[] dbContents = conflictContentData.split("<->");
                        String dbDiffContents = dbContents[0];
                        String diffCount = dbContents[1];
                        int tempCount = Integer.parseInt(diffCount);
                        Integer diff_count = new Integer(tempCount);
                        try {
                          DataObject conflictDO = DataAccess.constructDataObject();
                          Row conflictRow = new Row("StartupRunningConflict");
                          conflictRow.set("RID", rID);
                          conflictRow.set("STARTUP_VNO", new Long(1));
                          conflictRow.set("RUNNING_VNO", new Long(1));
                          conflictRow.set("CHANGED_BY", "N/A");
                          conflictRow.set("ANNOTATION", "-");
                          conflictRow.set("MODIFIED_TIME", timestamp);
                          conflictRow.set("DIFF_CONTENTS", dbDiffContents);
                          conflictRow.set("DIFF_COUNT", diff_count);
                          conflictDO.addRow(conflictRow);
                          DataAccess.add(conflictDO);
                        } catch (Exception e) {
                          LOGGER.log(Level.INFO, "*** Exception while putting an entry in conflict table as conflict table has an entry with resourceID--->" + rID);
                          e.printStackTrace();
                        }
                      }
                    }
                  }
                }
              }else if(mode.intValue() == 2)
              {
                String fileNameInDB = (String) doo.getFirstValue("FileDetails", "FILE_NAME");
                LOGGER.log(Level.INFO, " MODE 2 FetchRulesAction RuleFile name in DB is <---> {0} ", fileNameInDB);
                if (fileNameInDB != null) {
                    String fileName = data[2];
                    rulesVsDesc = fetchRulesFromFile(fileName, rulesVsHash);
                    updateDB(doo, rulesVsDesc, rulesVsHash);
                    LOGGER.log(Level.INFO, " MODE 2 DeviceConnection.FetcherTask.run() rulesVsDesc is :: {0}  ", rulesVsDesc);
                }
                if ("true".equals(prop.getProperty("genCompRpt"))) {
                  String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + resourceID;
                  String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                  String fileName = resourceName + "_ConfigFile.txt";
                  String storagePath = dirPath + File.separator + fileName;
                  try {
                    File f = new File(dirPath, fileName);
                    if (!f.exists()) {
                      LOGGER.log(Level.INFO, " DeviceConnection: File does not exists ... creating new one .... !!");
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
                    closeStream(fOut);
                    fOut = null;
                  }
                  generateComplianceReport(storagePath, rID);
                }
                if ("true".equals(prop.getProperty("genConfMgmtReport", "false"))) {
                  checkInConfigurationData(prop, "auto", complianceCmds, "running", rID, cli,Boolean.FALSE, isPolicyParsingDone, configData);
                  setEnableModeStatus(cli, Boolean.TRUE);
                }
              } else if(mode.intValue() == 3)
              {
                if ("true".equals(prop.getProperty("fetchRules","false"))) {
                  rulesVsDesc = fetchFromDevice(prop, rID, rulesVsHash, cli,Boolean.FALSE);
                  updateDB(doo, rulesVsDesc, rulesVsHash);
                }
              }
              else
              {
                String fileNameInDB = (String) doo.getFirstValue("FileDetails", "FILE_NAME");
                LOGGER.log(Level.INFO, " FetchRulesAction RuleFile name in DB is <---> {0} ", fileNameInDB);
                if (fileNameInDB != null) {
                    String fileName = data[2];
                    rulesVsDesc = fetchRulesFromFile(fileName, rulesVsHash);
                    updateDB(doo, rulesVsDesc, rulesVsHash);
                    LOGGER.log(Level.INFO, " DeviceConnection.FetcherTask.run() rulesVsDesc is :: {0}  ", rulesVsDesc);
                }
              }
        }
        // Refreshes the cached rule hashes for this IP only when the parse collected at least one
        // hash.
        if (!rulesVsHash.isEmpty()) {
          V9Template.populateRuleHashFromDB(ip);
        }
        LOGGER.log(Level.INFO, " DeviceConnection.FetcherTask() Completed Parsing of Rules and Configuration file." );
      }
      }catch (Exception exp) {
        error = true;
        errStr = exp.getMessage();
        exp.printStackTrace();
    } finally {
        // The finally block runs on success and on failure. It updates the fetcher map, closes the
        // session, waits for policy parsing, and then stores STATUS (1 or -1) and any error string
        // on the DeviceDetails row.
        if(prop != null){
                    String dummyKey = rID.toString() + prop.getProperty("loginName");
                    LOGGER.fine("@@DeviceConnection:::: after creating device rule... before closing session, updating the lastFetchTimeMap for the key:::"+ dummyKey);
                    FwConfigMgmt.updateConfigFetcherMap(dummyKey);
        }
        cleanUp(cli, rID);
        try {
          if (FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName)) {
            // The lock is looked up by thread name, so both sides use the same object for the wait
            // and for the notify. The while loop sends a wake-up back to waiting if the thread is
            // still listed.
            Object lock = DynamicLocks.getLockFor(currentThreadName);
            synchronized (lock) {
              // The task thread blocks until the policy parsing side takes this thread off the wait
              // list, which it does under this thread's lock before notifying it.
              while (FAServerUtil.shouldWaitTillPolicyParsing(currentThreadName)) lock.wait();
            }
            FAServerUtil.removeFromPolicyParsingThreadWaitList(currentThreadName);
          }

          LOGGER.log(Level.FINER, " Starting to update the status .... ");
          Row dd = doo.getFirstRow("DeviceDetails");
          // Any earlier failure gives -1. STATUS changes from the 0 written when the task was
          // scheduled only here, at the end.
          int statusInt = error ? -1 : 1;
          LOGGER.fine("Abt: to update the status frm FetcherTask with STATUS VALUE AS " + statusInt);
          dd.set("STATUS", new Integer(statusInt));
          if (errStr != null) {
            dd.set("ERRORSTRING", errStr);
          }
          if (fOut != null) {
            fOut.close();
          }
          doo.updateRow(dd);
          DataAccess.update(doo);
        } catch (Exception exp) {
          fOut = null;
          exp.printStackTrace();
        }
      }
    }
  }

  /**
   * Reads the whole file in 1024-character chunks, keeping the original line endings, unlike
   * readConfigFromFile. Any error returns null, and the finally block closes the reader again,
   * which has no effect once it is closed.
   */
  public String getConfigDataFromFile(String configFileLoc) {
    BufferedReader reader = null;
    StringBuffer fileData = new StringBuffer(1000);
    try {
      reader = new BufferedReader(new FileReader(configFileLoc));
      char[] buf = new char[1024];
      int numRead = 0;
      while ((numRead = reader.read(buf)) != -1) {
        String readData = String.valueOf(buf, 0, numRead);
        fileData.append(readData);
        buf = new char[1024];
      }
      reader.close();
    } catch (Exception ee) {
      ee.printStackTrace();
      return null;
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (Exception exp) {
        exp.printStackTrace();
        reader = null;
      }
    }
    return fileData.toString();
  }

  /**
   * Builds sample Telnet properties and calls validateCredentials on an instance made directly,
   * outside the singleton.
   */
  public static void main(String[] args) throws Exception {
    Properties p = new Properties();
    p.put("protocol", "TELNET");
    p.put("hostName", "firewall.example");
    p.put("loginName", "");
    p.put("password", "PASSWORD_PLACEHOLDER");
    p.put("enablePassword", "PASSWORD_PLACEHOLDER");
    p.put("enablePrompt", "#");
    p.put("command", "show access-list");
    DeviceConnection dc = new DeviceConnection();
    dc.validateCredentials(p);
  }

}
