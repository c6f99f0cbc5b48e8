package com.adventnet.fa.server.rules;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CiscoPolicyProcessor implements PolicyProcessor
{
    ResourceBundle bundle = ProductBundle.getInstance().getBundle();
    
    private NetworkObject currentNetworkObject = null;
    private String currentNATObjName = null;
    private ServiceObject currentServiceObject = null;
    private InterfaceDetails currentInterfaceDetailsObject = null;
    
    private FirewallGroupObject currentGroupObject = null;
    private String currentServiceProtocol = null;
    private String currentPolicyName = null;
    private String currentACEComment = null;
    private Long rID = null;
    
    private String deviceType = "Cisco";
    private String resourceName = null;
    private String configData = null;
    private Long versionNo = null;
    
    private LinkedHashMap<String, NetworkObject> netObjMap = null;
    private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
    private LinkedHashMap<String, ServiceObject> icmpObjMap = null;
    private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
    private HashMap<String, String> nameObjMap = null;
    private LinkedHashMap<String, ArrayList<String>> netObjGroupMemberDetailsMap = null;
    private LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;
    
    private HashMap<String, String> netObjInfoMap = null;
    private HashMap<String, String> serviceObjInfoMap = null;
    private HashMap<String, String> protocolObjInfoMap = null;
    private HashMap<String, String> icmpObjInfoMap = null; 
    private ArrayList<String> netObjList = null;
    private ArrayList<String> serviceObjList = null;
    
    private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> protoObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
    private LinkedHashMap<String, FirewallGroupObject> icmpObjGroupMap = null; 
    private ArrayList<String> allObjects = null;
    private Set<String> usedObjects = null;
    private HashMap<String, Long> policyNameVsIDMap = null;
    
    private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
    
    private HashMap<String, String> aclInterfaceConfigMap = null;
    
    private HashMap<String, String> interfaceAliasVsOriginalNamesMap = null;
    private HashMap<String, String> interfaceVsZoneMap = null;
    private HashMap<String, String> interfaceVsIPAddrMap = null;
    // Security level per interface
    private HashMap<String, Integer> interfaceVsSecurityLevel = null;
    private ArrayList<String> allInterfaces = null;
    private Set<String> usedInterfaces = null;
    private List<String> wanInterfaceList = null;
    private HashSet<String> vpnACLs = null;
    private HashSet<String> siteToSiteVPNACLs = null;
    private HashMap<String, String> groupPolicyVsACLMap = null;
    private HashMap<String, String> ipPoolMap = null;
    private ArrayList<String> vpnIPPoolList = null;
    private ArrayList<long[]> vpnIPPoolDetails = null;
    private HashSet<String> unIdentifiedIPList = null;
    private HashSet<String> unIdentifiedIPIDList = null;
    private HashMap<String, ArrayList<String[]>> staticNATConfig = null;
    private HashMap<String, ArrayList<String[]>> dynamicNATConfig = null;
    //Dynamic NAT pool Mapping
    private HashMap<String, ArrayList<String[]>> dynamicGlobalNATConfig = null;
    //Local Objects Mapping
    private HashMap<String, TreeMap<Integer, Set<String>>> dynamicLocalNATConfig = null;
    //Local Objects Mapping on Separate Map
    private HashMap<String, TreeMap<Integer, Set<String>>> dynamicOutsideNATLocalConfig = null;
    private ArrayList<String> natIPPool = null;
    private HashMap<String, String> staticRouteTable = null;
    private HashMap<String, Long> defaultStaticRouteTable = null;

    private static final Logger LOGGER = Logger.getLogger(CiscoPolicyProcessor.class.getName());
    private EncryptionAPI decryptionObj = null;
    private boolean isPIX = false;
    private boolean oldASA = false;
    private static byte[] completeSubnetAddr = new byte[] {(byte)255,(byte)255,(byte)255,(byte)255};
    private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;

    private FirewallPolicyFormat fpf = null;

    //Pattern for getting ASA version
    private static Pattern asaVersionPattern = Pattern.compile("ASA\\s+Version\\s+(\\d+)\\.(\\d+).*");
    /**
     * Captures the source object and an optional destination object from text of the form
     * "Source:X and Destination:Y". Group 2 is null when only a source is present.
     */
    private static Pattern srcAndDstObjExtractPatternFromRuleService = Pattern.compile("^Source:(\\S+)\\s*(?:and\\s+Destination:(\\S+))?");
    private static Pattern fwaCustomObjNameExractPattern = Pattern.compile("fwaCreatedCustomObject_(.*)");
    private static Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");
    //Regex for extracting Services and their Ports
    private static Pattern tcpudpPortExtractPattern = Pattern.compile("(?:\\S+\\(Group\\):\\s*)?(?i)(tcp|udp)\\s+(?:srcPort(=|!=|<|>)([^\\,]+)(?:\\,)?)?(?:dstPort(=|!=|<|>)([^\\,]+))?");
    private static Pattern icmpPortExtractPattern = Pattern.compile("(?:\\S+\\(Group\\):\\s*)?(?i)(icmp|icmp6)\\s+(?:dstPort(?:=|<|>|!=))?(\\S+)(?:\\s+(\\S+))?");
    private static Pattern anyProtocolExtractPattern = Pattern.compile("(?:\\S+\\(Group\\):\\s*)?(?i)(?:Any)\\s+(\\S+)");
    private static Pattern otherProtocolPortExtractPattern = Pattern.compile("(?:\\S+\\(Group\\):\\s*)?(\\S+)(?:\\s+(\\S+))?");
    private static Pattern srcAndDstPortOperatorPattern = Pattern.compile("^(<|>|!=)(.*)");
    
    private ArrayList<Pattern> portExtractPatternList = null;
    private HashMap<String, String> portOperatorMap = null;
    private HashMap<String, String> serviceToPortMap = null;

    //Interfaces not found while resolving policies
    private HashSet<String> unFoundDstInterfaceSet = null;
    private HashSet<String> unFoundSrcInterfaceSet = null;
    //Non applied Policies
    private HashSet<String> nonAppliedPolicySet = null;
    public HashSet<String> unknownPorts = null;
    private boolean isInDebugMode = false;
    private boolean hasInterfaceVsZoneMap = false;
    private boolean hasUnknownPorts = false;
    private HashSet<String> unResolvedObjectsSet = null;
    
    /**
     * Address keywords that stand for every address. Matches compare lowercase text exactly.
     */
    private final String[] anyIPArray = new String[] {"any", "any4", "any6", "all"};
    private final List<String> anyIPList = Arrays.asList(anyIPArray);

    HashMap<String, String> ruleDetailsDataMap = null;
    HashMap<String, String> ruleMappingDataMap = null;
    HashMap<String, String> firewallObjDataMap = null;
    HashMap<String, String> objMappingDataMap = null;
    
    public CiscoPolicyProcessor(Long rID, String resourceName, String configData, Long versionNo)
    {
        Level loggerLevel = LOGGER.getLevel();
        // A level whose numeric value is below 0 (for example Level.ALL) turns on debug mode. A
        // logger with no level of its own inherits one, so getLevel returns null and debug mode
        // stays off.
        if (loggerLevel != null && loggerLevel.intValue() < 0)
        {
            isInDebugMode = true;
        }
        initialize();
        
        this.decryptionObj = EncryptionAPI.getDecryptionObj();
        
        this.rID = rID;
        this.resourceName = resourceName;
        this.configData = configData;
        this.versionNo = versionNo;
        this.policyProcessorUtilityObject = PolicyProcessorUtilityClass.getInstance();
        this.serviceToPortMap = policyProcessorUtilityObject.getServiceToPortMap(this.deviceType);
        this.fpf = policyProcessorUtilityObject.getVendorSpecificPolicyFormat(deviceType);
        
        // Interface-to-zone mappings are taken from the per-resource cache first and from the
        // database only when the cache has none. hasInterfaceVsZoneMap is set only when the result
        // is non-empty.
        interfaceVsZoneMap = PolicyProcessorUtilityClass.getResourceSpecificInterfaceVsZoneMap(rID);
        
        if (interfaceVsZoneMap == null)
        {
            interfaceVsZoneMap = policyProcessorUtilityObject.populateInterfaceVsZoneMapFromDB(rID);
        }
        
        if (interfaceVsZoneMap != null && !interfaceVsZoneMap.isEmpty())
        {
            hasInterfaceVsZoneMap = true;
        }
        
        // Patterns are tried in this order, so the generic otherProtocol pattern, which matches
        // almost anything, must stay last. The tcp/udp, icmp and Any forms must be recognised
        // first.
        portExtractPatternList = new ArrayList<Pattern>();
        portExtractPatternList.add(tcpudpPortExtractPattern);
        portExtractPatternList.add(icmpPortExtractPattern);
        portExtractPatternList.add(anyProtocolExtractPattern);
        portExtractPatternList.add(otherProtocolPortExtractPattern);
        
        // Converts Cisco port keywords to the operators used by the port extract patterns. For
        // example, "eq 80" becomes "=80" and "neq 23" becomes "!=23".
        portOperatorMap = new HashMap<String, String>();
        portOperatorMap.put("eq", "=");
        portOperatorMap.put("lt", "<");
        portOperatorMap.put("gt", ">");
        portOperatorMap.put("neq", "!=");
    }
    
    /**
     * This lighter constructor skips initialize(), the decryption object, the service-to-port map
     * and the zone map. Every collection stays null, so startParsing must not be called on an
     * instance built this way.
     */
    public CiscoPolicyProcessor(Long rID, String resourceName, String configData, Long versionNo, Boolean noDefaultInitialization)
    {
        this.rID = rID;
        this.resourceName = resourceName;
        this.configData = configData;
        this.versionNo = versionNo;        
        this.policyProcessorUtilityObject = PolicyProcessorUtilityClass.getInstance();
        this.fpf = policyProcessorUtilityObject.getVendorSpecificPolicyFormat(deviceType);
    }

    /**
     * Creates every collection fresh. The zone map made here is replaced in the full constructor
     * by the cached or stored mapping.
     */
    private void initialize()
    {
        this.netObjMap = new LinkedHashMap<String, NetworkObject>(50);
        this.serviceObjMap = new LinkedHashMap<String, ServiceObject>(50);
        this.icmpObjMap = new LinkedHashMap<String, ServiceObject>(20);
        this.policyObjMap = new LinkedHashMap<String, Vector<RuleObject>>(25);
        this.nameObjMap = new HashMap<String, String>(50);
        this.netObjGroupMemberDetailsMap = new LinkedHashMap<String, ArrayList<String>>(50);
        this.objGroupUnResolvedMembers = new LinkedHashMap<String, HashSet<String>>();
        this.netObjInfoMap = new HashMap<String, String>(50);
        this.serviceObjInfoMap = new HashMap<String, String>(50);
        this.protocolObjInfoMap = new HashMap<String, String>(50);
        this.icmpObjInfoMap = new HashMap<String, String>(20);
        this.netObjList = new ArrayList<String>(30);
        this.serviceObjList = new ArrayList<String>(30);
        this.netObjGroupMap = new LinkedHashMap<String, FirewallGroupObject>(50);
        this.protoObjGroupMap = new LinkedHashMap<String, FirewallGroupObject>(50);
        this.serviceObjGroupMap = new LinkedHashMap<String, FirewallGroupObject>(50);
        this.icmpObjGroupMap = new LinkedHashMap<String, FirewallGroupObject>(50);
        this.allObjects = new ArrayList<String>(100);
        this.usedObjects = new HashSet<String>(100);
        this.policyNameVsIDMap = new HashMap<String, Long>();
        this.interfaceDetailsObjMap = new LinkedHashMap<String,  InterfaceDetails>(25);
        this.aclInterfaceConfigMap = new HashMap<String, String>(25);
        this.interfaceAliasVsOriginalNamesMap = new HashMap<String, String> ();
        this.interfaceVsZoneMap = new HashMap<String, String> ();
        this.interfaceVsIPAddrMap = new HashMap<String, String> ();
        this.interfaceVsSecurityLevel = new HashMap<String, Integer>();
        this.allInterfaces = new ArrayList<String> ();
        this.usedInterfaces = new HashSet<String> ();
        this.wanInterfaceList = new ArrayList<String>();
        this.vpnACLs = new HashSet<String>();
        this.siteToSiteVPNACLs = new HashSet<String>();
        this.groupPolicyVsACLMap = new HashMap<String, String>();
        this.ipPoolMap = new HashMap<String, String>();
        this.vpnIPPoolList = new ArrayList<String>();
        this.vpnIPPoolDetails = new ArrayList<long[]>();
        this.unIdentifiedIPList = new HashSet<String>();
        this.unIdentifiedIPIDList = new HashSet<String>();
        this.dynamicGlobalNATConfig = new HashMap<String, ArrayList<String[]>>();
        this.dynamicLocalNATConfig = new HashMap<String, TreeMap<Integer,Set<String>>>();
        this.dynamicOutsideNATLocalConfig = new HashMap<String, TreeMap<Integer,Set<String>>> ();
        this.staticNATConfig = new HashMap<String, ArrayList<String[]>>();
        this.dynamicNATConfig = new HashMap<String, ArrayList<String[]>>();
        this.natIPPool = new ArrayList<String>();
        this.staticRouteTable = new HashMap<String, String>();
        this.defaultStaticRouteTable = new HashMap<String, Long>();
        unFoundDstInterfaceSet = new HashSet<String>();
        unFoundSrcInterfaceSet = new HashSet<String>();
        nonAppliedPolicySet = new HashSet<String>();
        this.unknownPorts = new HashSet<String>();
        unResolvedObjectsSet = new HashSet<String>();
    }
    
    @Override
    public void startParsing() throws Exception
    {
        FwConfigMgmt confMgmt= FwConfigMgmt.getInstance();

        // A null configData means the latest stored "running" config for this resource is loaded
        // from the database. A non-null value is used as given and is not decrypted.
        if(this.configData == null)
        {
            Long maxVersion = confMgmt.getMaxConfigVersion(this.rID, "running");
            DataObject confDo= confMgmt.getLatestConfigFromDB(maxVersion, "running", this.rID);
            InputStream dbConfigDataStream =(InputStream) confDo.getFirstValue("ConfigVersions","FILE_CONTENTS");

            if(dbConfigDataStream == null)
            {
                    throw new Exception("Unable to Parse the Config as no Config exists....for the firewall "+resourceName+" of "+deviceType+" Vendor...");
            }
            
            Reader reader = null;
            Writer writer = new StringWriter();
            
            char[] buffer = new char[1024];
            try {
                reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
                this.configData = writer.toString();
            }
            finally
            {
                // Runs in the finally block, so decryption is attempted even when reading the
                // stream fails. If the read threw before completing, configData is still null at
                // this point.
                this.configData = this.decryptionObj.decryptLog(this.configData);
                try
                {
                    if (reader != null)
                    {
                        reader.close();
                    }
                    dbConfigDataStream.close();
                    writer.close();
                }
                catch (Exception ee)
                {
                    ee.printStackTrace();
                }
            }
        }
        
        if (this.fpf != null)
        {
            detectDeviceType(configData);
            LinkedHashMap<FWAEnumConstants.ParserKeys,String> resultMap = new LinkedHashMap<FWAEnumConstants.ParserKeys,String>();

            parseAndProcessInterfaceDetails(configData, resultMap);
            parseAndProcessInterfaceIPDetailsForPIX(configData, resultMap);
            parseAndProcessAccessListInterfaceConfig(configData, resultMap);
            parseAndProcessNameObjects(configData, resultMap);
            parseAndProcessObjects(configData, resultMap);
            parseAndProcessOldNetworkObjects(configData, resultMap);
            parseAndProcessObjectGroups(configData, resultMap);
            parseAndProcessIPPoolConfig(configData, resultMap);
            parseAndProcessSiteToSiteVPNConfig(configData, resultMap);
            parseAndProcessGroupPolicyConfig(configData, resultMap);
            parseAndProcessTunnelGroupConfig(configData, resultMap);
            parseAndProcessDAPRecordConfig(configData, resultMap);
            // Merges every VPN pool range collected by the VPN parsers into one group, then stores
            // that group as numeric address ranges. Nothing is done when no pool was found.
            groupVPNIPPool();
            parseAndProcessPolicyObjects(configData, resultMap);
            // The object lists are dropped once policy parsing is done. The management-config
            // parsers that follow must not use netObjList or serviceObjList.
            netObjList = null;
            serviceObjList = null;
            
            StringBuilder resultBuilder = new StringBuilder();
            parseAndProcessSnmpConfig(configData, fpf, resultMap, resultBuilder);
            parseAndProcessHttpConfig(configData, this.fpf, resultMap, resultBuilder);
            parseAndProcessTelnetConfig(configData, this.fpf, resultMap, resultBuilder);
            parseAndProcessSSHConfig(configData, this.fpf, resultMap, resultBuilder);
            parseAndProcessUserAccessConfig(configData, this.fpf, resultMap, resultBuilder);
            parseAndProcessNTPConfig(configData, fpf, resultMap, resultBuilder);
            parseAndProcessSyslogLoggingConfig(configData, fpf, resultMap, resultBuilder);
            resultMap= null;
            resultBuilder = null;
            return;
        }
        else
        {
            throw new Exception("No Policy Format exists for the firewall "+resourceName+" of "+deviceType+" Vendor...");
        }
    }
    
    public void groupVPNIPPool()
    {
        if (!vpnIPPoolList.isEmpty())
        {
            String vpnIPPool = policyProcessorUtilityObject.toGroup(vpnIPPoolList);
            vpnIPPoolDetails =  getIPLongDetailsList(vpnIPPool);
        }
    }

    //Detect device model and version
    private void detectDeviceType(String configData) throws Exception
    {
        BufferedReader reader = null;
        try
        {
            // The ASA banner is checked before the PIX banner. A config containing both is treated
            // as ASA, and isPIX stays false.
            int startIndex = configData.indexOf("ASA Version ");
            
            if (startIndex > -1)
            {
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                String strLine = null;
                int i = 0;
                while ((strLine = reader.readLine()) != null)
                {
                    strLine = strLine.trim();
                    // Only the first five lines after "ASA Version " are tried against the version
                    // pattern. If none match, oldASA keeps its default of false.
                    if (i < 5)
                    {
                        Matcher mat = asaVersionPattern.matcher(strLine);
                        if (mat.matches())
                        {
                          long baseVersion  = Long.parseLong(mat.group(1));
                          long subVersion = Long.parseLong(mat.group(2));
                          //Setting old ASA Flag
                          oldASA = (baseVersion <= 8 && (baseVersion != 8 || subVersion < 3));
                          LOGGER.log(Level.FINER, "baseVersion::"+baseVersion+" and subVersion::"+subVersion+" and oldASA:::"+oldASA);
                          break;
                        }
                        i++;
                    }
                    else
                    {
                        break;
                    }
                }
            }
            else if (configData.indexOf("PIX Version ") > -1)
            {
                isPIX = true;
            }
        }
        catch(Exception exp)
        {
            throw new Exception("Problem while parsing model type and version Details for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally
        {
            try
            {
               if(reader != null)
               {
                    reader.close();
               }
            }
            catch(Exception ee)
            {
               throw ee; 
            }
        } 
    }


    //Processing Interface Details
    private void parseAndProcessInterfaceDetails (String configData, LinkedHashMap<FWAEnumConstants.ParserKeys,String> resultMap) throws Exception{
        
        BufferedReader reader = null;
        
        try{
                // The leading newline makes this find "interface" only at the start of a line,
                // never inside another line. A config with no such line leaves all interface data
                // empty without error.
                int startIndex = configData.indexOf("\ninterface ");
                if (startIndex > -1)
                {
                    String startExpression = this.fpf.getInterfaceStartExpression();
                    Pattern startPattern = this.fpf.getInterfaceStartPattern();
                    String endDecideExpression = this.fpf.getEndDecideExpression();
                    Pattern endDecidePattern = this.fpf.getEndDecidePattern();
                    boolean patternMatched = false;
                    
                    String configToBeProcessed = configData.substring(startIndex);
                    reader = new BufferedReader(new StringReader(configToBeProcessed));
                    String strLine = null;
                    
                    while ((strLine = reader.readLine()) != null){
                        
                        strLine = strLine.trim();
                        
                        //Checking for entry to this block
                        patternMatched = this.policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                        
                        if (patternMatched){
                            String strToProcess = strLine;
                            //Prepare Parser Rule 
                            Vector<FirewallPolicyParserRule> asaInterfaceNamePR = fpf.getASAInterfaceNameParserRules();
                            Vector<FirewallPolicyParserRule> asaInterfaceElementsPR = fpf.getASAInterfaceElementsParserRules();
                            Vector<FirewallPolicyParserRule> pixInterfaceDetailsPR = fpf.getPIXInterfaceDetailsParserRules();

                            // Reads one line ahead: strToProcess holds the line being parsed while
                            // strLine already holds the next one, so each iteration handles the
                            // previous line. The last line of the config is therefore read but
                            // never parsed.
                            while ((strLine = reader.readLine()) != null){
                                
                                patternMatched = false;
                                String origLine = strToProcess;
                                strToProcess = strToProcess.trim();
                                
                                if (isPIX)
                                {
                                    patternMatched = executeParserRuleList(strToProcess, pixInterfaceDetailsPR, "pixInterfaceDetails" , resultMap);
                                    if (!patternMatched){
                                        break;
                                    }
                                }
                                else{

                                    patternMatched = executeParserRuleList(strToProcess, asaInterfaceElementsPR, "asaInterfaceElements" , resultMap);
                                    if (!patternMatched)
                                    {
                                        patternMatched = executeParserRuleList(strToProcess, asaInterfaceNamePR, "asaInterfaceName" , resultMap);
                                        if (!patternMatched)
                                        {
                                            patternMatched = executeParserRuleList(strToProcess, pixInterfaceDetailsPR, "pixInterfaceDetails" , resultMap);
                                            if (!patternMatched){
                                                if (strToProcess.equals("!") || strToProcess.equals("")){
                                                    patternMatched = true;
                                                    strToProcess = strLine;
                                                    continue;
                                                }
                                                // origLine is the untrimmed text, so the end-decide
                                                // pattern can depend on leading whitespace. A match
                                                // here means the line belongs to the interface
                                                // section, and parsing continues instead of
                                                // stopping.
                                                patternMatched = this.policyProcessorUtilityObject.matchPattern(origLine, endDecideExpression, endDecidePattern);
                                                if (patternMatched){
                                                    patternMatched = true;
                                                    strToProcess = strLine;
                                                    continue;
                                                }
                                                // Any other unmatched line ends the interface
                                                // section, and the rest of the config is left to the
                                                // later parsers.
                                                break;
                                            }
                                            // A PIX-format interface line was recognised on a
                                            // config not flagged as PIX, so the device is switched
                                            // to PIX mode from here on. Later lines then use only
                                            // the PIX rules, and the first line that does not
                                            // match them ends the loop.
                                            isPIX = true;
                                        }
                                    }
                                }
                                
                                // Blank lines and "!" separators never replace the pending line,
                                // so the line before a separator gets a second pass on the next
                                // iteration. Together with the "!" check above, this lets
                                // separators between interface blocks be skipped without ending
                                // the loop.
                                if (!strLine.equals("!") && !strLine.equals(""))
                                {
                                    strToProcess = strLine;
                                }
                            }
                            //Only the first interface block is processed
                            break;
                        }
                    }
                    
                }
        }
        catch(Exception exp)
        {
            throw new Exception("Problem while processing Interface Details for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
         }
        finally
        {
            try
            {
               if(reader != null)
               {
                    reader.close();
               }
            }
            catch(Exception ee)
            {
               throw ee; 
            } 
        } 
    
    }

}
