package com.adventnet.fa.server.rules;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class PolicyProcessorUtilityClass {

   private static final Logger LOGGER = Logger.getLogger(PolicyProcessorUtilityClass.class.getName());

    private static PolicyProcessorUtilityClass policyProcessorUtilityObject = null;

    private HashMap<String,HashMap<String, String>> deviceTypeVsserviceToPortMap = new HashMap<String,HashMap<String, String>>();

    private Vector<ChecklistServiceObject> checkListServices = new Vector<ChecklistServiceObject>();
    private ArrayList<Pattern> servicePatternList = new ArrayList<Pattern>();

    private HashMap<String, String> ipNumberToProtocolMap = new HashMap<String, String>();
    public HashMap<String, String> prioritiesMap = new HashMap<String, String>();

    private HashMap<String, String> icmpNameVsTypeMap = new HashMap<String, String>();

    /**
     * These maps are static and shared by every instance, so they are wrapped as synchronized
     * maps.
     */
    private static Map<Long,HashMap<String, String>> ridVsInterfaceVsZoneMap = Collections.synchronizedMap(new HashMap<Long,HashMap<String, String>>());
    private static Map<String, String>  appProtocolPortMap = Collections.synchronizedMap(new HashMap<String, String>());

    private ArrayList<String> vyattaProtocolList = new ArrayList<String>();

    /**
     * Each entry is a network address and a dotted netmask separated by "/", with entries
     * separated by commas.
     */
    private String privateIPRange = "10.0.0.0/255.0.0.0,172.16.0.0/255.240.0.0,192.168.0.0/255.255.0.0";
    private String localhostIPRange = "127.0.0.0/255.0.0.0,0.0.0.0/255.255.255.255,169.254.0.0/255.255.0.0";

    private Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");
    private Pattern objNamePattern = Pattern.compile("(\\S+)(?:\\((?:\\S+)\\))?");
    private Pattern objGroupNamePattern = Pattern.compile("(\\S+)\\(Group\\):.*(?:(?:\\S+)\\))?");
    /**
     * Group 1 captures a dotted IPv4 address, and group 2 captures an optional "/mask" that is
     * also in dotted form.
     */
    private Pattern ipPattern = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)(?:\\/(\\d+\\.\\d+\\.\\d+\\.\\d+))?");
    private Pattern invalidIPPattern = Pattern.compile("(\\d+)\\.(.*)");
    private Pattern ipCheckPattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
    private Pattern ipv6CheckPattern = Pattern.compile("((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)::((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)");
    /**
     * Matches "name:dstPort=X#srcPort=Y", where either the port part or the "#" may be absent, so
     * groups 2 to 6 can be null.
     */
    private Pattern groupPortPattern = Pattern.compile("([^:]+):(?:(dstPort)=([^#]+))?(#)?(?:(srcPort)=([^#]+))?");
    /**
     * The lowercase tokens accepted as a wildcard address or service; anyList exposes them as a
     * fixed-size list backed by this array.
     */
    private final String[] anyArray = { "any", "any4", "any6", "all", "any-ipv4" };
    public final List<String> anyList = Arrays.asList(anyArray);
    public Object firewallObjAutoGenKeyLock = new Object();
    public Object ruleDetailsAutoGenKeyLock = new Object();
    public Object ruleObjMappingAutoGenKeyLock = new Object();
    public Object objOneToNMappingAutoGenKeyLock = new Object();

    private static HashMap<Long, String> ridToVdomNameMap = new HashMap<Long, String>();

    private HashMap<String, HashMap<String, HashMap<String, String>>> rIdvsIsdbMap = new HashMap<String, HashMap<String, HashMap<String, String>>>();

    private static String appFile = System.getProperty("server.home") +File.separator+ "conf"+File.separator+"FirewallAnalyzer"+File.separator+"PolicyApp.csv";

    public PolicyProcessorUtilityClass()
    {
        // Every construction reloads the protocol numbers, services, patterns and priorities, so
        // use getInstance() rather than new.
        loadStartupDetails();
    }
    
    /**
     * Synchronized so that concurrent first calls still build only one instance.
     */
    public static synchronized PolicyProcessorUtilityClass getInstance() {
        if (policyProcessorUtilityObject == null) {
            policyProcessorUtilityObject = new PolicyProcessorUtilityClass();
        }
        return policyProcessorUtilityObject;
    }
    
    public void loadStartupDetails()
    {
        // The parser rules loader is initialised before any of the lookup tables are filled.
        FWAPolicyParserRulesLoader.getInstance();
        // Maps IP protocol numbers to names: 17 is UDP, 6 is TCP and 1 is ICMP.
        ipNumberToProtocolMap.put("17", "UDP");
        ipNumberToProtocolMap.put("6", "TCP");
        ipNumberToProtocolMap.put("1", "ICMP");
        populateCheckListServiceDetails();
        initServiceListPatterns();
        loadPriorities();
        loadPreDefinedServices();
        SecurityAuditUtilityClass.getInstance();
    }
}
