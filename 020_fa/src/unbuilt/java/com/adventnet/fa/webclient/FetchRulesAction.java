package com.adventnet.fa.webclient;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.apache.struts.action.Action;
import org.w3c.dom.Document;

/**
 * Struts action whose constructor loads the shared singletons and the supported-device lists once,
 * so every field below is ready before any request runs.
 */
public class FetchRulesAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());
    private String[] keys = {"loginName", "password", "prompt", "enableUserName", "enablePassword", "enablePrompt", "port", "loginPrompt", "passwordPrompt", "enableUserPrompt", "enablePasswordPrompt", "command", "protocol", "deviceTypeInfo", "adminPriv", "bannerInput", "bannerPrompt", "enableCommand"};
    private String[] rptFor = {"Previous Week", "Last 7 Days", "Previous Month", "Last 30 Days"};
    private DeviceConnection dCon = null;
    private DeviceCommandParser dcp = null;
    private FwConfigMgmt configMgmt = null;
    /**
     * Delimiters kept as literal text; to use them with regex-based String methods they must be
     * quoted, since '|' is a regex metacharacter.
     */
    private String typeSeparator = "|_|";
    private String typeCommand = "|:|";
    private EncryptionAPI encryptionObj = null;
    /**
     * Instance state shared by every request this action serves.
     */
    private ArrayList<String> nonProfBasedConfiguredDevices = new ArrayList<String>();
    private HashMap<String, Long> nonProfBasedDDIDToIPMap = new HashMap<String, Long>();
    // Schedule text such as "Every <n> <unit> <hours> Hrs <minutes> Min"
    Pattern p = Pattern.compile("Every\\s([\\d]+)\\s([^\\s]+)\\s([\\d]+)\\sHrs\\s([\\d]+)\\sMin");
    // Same schedule text followed by "For <target>"
    Pattern cmPattern = Pattern.compile("Every\\s+([\\d]+)\\s+([^\\s]+)\\s+([\\d]+)\\s+Hrs\\s+([\\d]+)\\s+Min\\s+For\\s+(.*)");
    String supportedDevicesForRules = "";
    String supportedDevicesForConfig = "";
    String supportedDevicesForTFTP = "";
    String supportedDevicesForSCP = "";
    String nSupportedList = "Cisco,3COM,Check Point,FortiGate,Unknown (WELF),Netscreen Native,WatchGuard Firewall,Netfilter,SonicWall";
    /**
     * Built at field initialization, before the constructor body, so the rules loader singleton
     * must already be usable when this action is created; the comma-separated list becomes a
     * fixed-size list.
     */
    List<String> policyParsingSupportedDevicesList = Arrays.asList(FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices().split(","));
    ArrayList supportedDeviceTypes = new ArrayList();
    String ruleString = null;
    /**
     * Matches numbered placeholders such as "{0}" or "{12}", capturing only the digits.
     */
    Pattern subjectPattern = Pattern.compile("\\{(\\d+)\\}");
    ResourceBundle bundle = ProductBundle.getInstance().getBundle();
    private Document document;

    public FetchRulesAction() {
        dCon = DeviceConnection.getInstance();
        dcp = DeviceCommandParser.getInstance();
        configMgmt = FwConfigMgmt.getInstance();
        encryptionObj = EncryptionAPI.getEncryptionObj();
        supportedDevicesForRules = dcp.getSupportedDevForRules();
        supportedDevicesForConfig = dcp.getSupportedDevicesForConfig();
        supportedDevicesForTFTP = dcp.getSupportedDevForTFTP();
        supportedDevicesForSCP = dcp.getSupportedDevForSCP();
        // Must stay after the four supportedDevicesFor assignments above, which are read from dcp
        // and would otherwise still be empty strings.
        getCompleteSupportedDevices();
    }

}
