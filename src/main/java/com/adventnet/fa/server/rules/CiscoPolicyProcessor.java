package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FWAEnumConstants.ParserKeys;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.IPRange;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

		/**
		 * Collects PIX interface IP lines starting at the first "ip address" line. The search
		 * needs a leading newline, so a match at the very start of configData is not found and
		 * nothing is parsed.
		 */
		private void parseAndProcessInterfaceIPDetailsForPIX(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{ 
			BufferedReader reader = null;
			try
			{
				int startIndex = configData.indexOf("\nip address ");

				if(startIndex > -1)
				{
					String startExpression = fpf.getPixInterfaceIPStartExpression();
					Pattern startPattern = fpf.getPixInterfaceIPStartPattern();
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
						// Reading starts at the newline, so the first line returned is empty and
						// the start-pattern scan has to skip it.
						String configToBeProcessed = configData.substring(startIndex);
						reader = new BufferedReader(new StringReader(configToBeProcessed));
						while ((strLine = reader.readLine()) != null) 
						{
							strLine = strLine.trim();
							patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
							if(patternMatched)
							{
								strToProcess = strLine;
								break;
							}
						}
						Vector<FirewallPolicyParserRule> pixInterfaceIPDetailsPR = fpf.getPIXInterfaceIPDetailsParserRules();
						// Each pass parses the line held from the previous read, not the one just
						// read, so parsing always lags the reader by one line.
						while ((strLine = reader.readLine()) != null) 
						{
							patternMatched = false;
							strToProcess = strToProcess.trim();
							// When isPIX is false, the loop still reads to the end of the text but
							// runs no rules and never stops early.
							if(isPIX)
							{
								patternMatched = executeParserRuleList(strToProcess, pixInterfaceIPDetailsPR,"pixInterfaceIPDetails",resultMap);
								if(!patternMatched)
								{
									break;
								}
							}
							// Lines that are "!" or empty do not replace the held line, so
							// separators inside the block do not end it.
							if(!strLine.equals("!") && !strLine.equals(""))
								strToProcess = strLine;
						}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing Interface IP Details for the pix firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				// An exception from close is rethrown as is, so it can replace an exception
				// already thrown from the try block.
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}

		/**
		 * Collects access-group bindings of access lists to interfaces, starting at the first
		 * "access-group" line. The block ends at the first held line that no rule accepts.
		 */
		private void parseAndProcessAccessListInterfaceConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{ 
			BufferedReader reader = null;
			try
			{ 
				int startIndex = configData.indexOf("\naccess-group ");

				if(startIndex > -1)
				{
					Pattern startPattern = fpf.getAccessListConfigStartPattern();
					String startExpression = fpf.getAccessListConfigStartExpression();
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
					String configToBeProcessed = configData.substring(startIndex);
					reader = new BufferedReader(new StringReader(configToBeProcessed));
					while ((strLine = reader.readLine()) != null) 
					{
						strLine = strLine.trim();
						patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);					
						if(patternMatched)
						{
							strToProcess = strLine;
							break;
						}
					}
					Vector<FirewallPolicyParserRule> aclInterfaceConfigPR = fpf.getACLInterfaceConfigParserRules();
					// This loop uses the same one-line lag as the other parsers: the held line is
					// parsed, then replaced by the line just read.
					while ((strLine = reader.readLine()) != null) 
					{
						patternMatched = false;
						strLine = strLine.trim();
						patternMatched = executeParserRuleList(strToProcess, aclInterfaceConfigPR,"aclInterfaceConfigDetails",resultMap);
						if(!patternMatched)
						{
							break;
						}
						strToProcess = strLine;
					}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing ACLInterfaceConfigs for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}

		/**
		 * Parses the block of "static (" NAT lines in the same way: it finds the start line, then
		 * parses lines until one matches no rule.
		 */
		private void parseAndProcessStaticNATConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{
			BufferedReader reader = null;
			try
			{
				int startIndex = configData.indexOf("\nstatic (");

				if(startIndex > -1)
				{
					String startExpression = fpf.getStaticNATConfigStartExpression();
					Pattern startPattern = fpf.getStaticNATConfigStartPattern();
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
					String configToBeProcessed = configData.substring(startIndex);
					reader = new BufferedReader(new StringReader(configToBeProcessed));
					while ((strLine = reader.readLine()) != null) 
					{
						strLine = strLine.trim();
						patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
						if(patternMatched)
						{
							strToProcess = strLine;
							break;
						}
					}
					Vector<FirewallPolicyParserRule> natConfigPR = fpf.getStaticNATConfigParserRules();
					while ((strLine = reader.readLine()) != null) 
					{
						patternMatched = false;
						strLine = strLine.trim();
						patternMatched = executeParserRuleList(strToProcess, natConfigPR,"staticNATConfigDetails",resultMap);
						if(!patternMatched)
						{
							break;
						}
						strToProcess = strLine;
					}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing static NAT Config for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}

		/**
		 * Parses the block of "global (" dynamic NAT lines in the same way as the static NAT
		 * parser.
		 */
		private void parseAndProcessDynamicNATConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{
			BufferedReader reader = null;
			try
			{
				int startIndex = configData.indexOf("\nglobal (");

				if(startIndex > -1)
				{
					String startExpression = fpf.getDynamicNATConfigStartExpression();
					Pattern startPattern = fpf.getDynamicNATConfigStartPattern();
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
						String configToBeProcessed = configData.substring(startIndex);
						reader = new BufferedReader(new StringReader(configToBeProcessed));
						while ((strLine = reader.readLine()) != null) 
						{
							strLine = strLine.trim();
							patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
							if(patternMatched)
							{
								strToProcess = strLine;
								break;
							}
						}
						Vector<FirewallPolicyParserRule> natConfigPR = fpf.getDynamicNATConfigParserRules();
						while ((strLine = reader.readLine()) != null) 
						{
							patternMatched = false;
							strLine = strLine.trim();
							patternMatched = executeParserRuleList(strToProcess, natConfigPR,"dynamicNATConfigDetails",resultMap);
							if(!patternMatched)
							{
								break;
							}
							strToProcess = strLine;
						}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing dynamic NAT Config for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}

		/**
		 * Builds dynamicNATConfig by pairing each NAT id's global (translated) ranges with the
		 * local interfaces that share that id. Local entries on an interface whose security level
		 * is at least the target interface's level are translated. Outside-local entries are
		 * translated only toward an interface with a higher level. For example, with inside at 100
		 * and outside at 0, a global on outside gets inside's local set, because 100 >= 0.
		 */
		public void correlateGlobalAndLocalNATConfigs()
		{
			Integer secLevel = null;
			Integer toInterfaceSecLevel = null;
			Iterator<Integer> secLevelItr = null;
			Set<String> fromInterfaceSet = null;
			ArrayList<String[]> globalNATDetailsList = null;
			TreeMap<Integer,Set<String>> localNATConfigInterfaceDetailsMap = null;
			TreeMap<Integer,Set<String>> localOutsideNATConfigInterfaceDetailsMap = null;
			Iterator<String> natIDIterator = dynamicGlobalNATConfig.keySet().iterator();
			while(natIDIterator.hasNext())
			{
				String natID = natIDIterator.next();
				globalNATDetailsList = dynamicGlobalNATConfig.get(natID);
				localNATConfigInterfaceDetailsMap = dynamicLocalNATConfig.get(natID);
				localOutsideNATConfigInterfaceDetailsMap = dynamicOutsideNATLocalConfig.get(natID);
				// dynamicGlobalNATConfig must hold a list for every id it keys; each entry is
				// {toInterface, translated range}.
				for(String[] globalNATDetails : globalNATDetailsList)
				{
					String toInterface = globalNATDetails[0];
					toInterfaceSecLevel = interfaceVsSecurityLevel.get(toInterface);
					if(localNATConfigInterfaceDetailsMap != null)
					{
						// TreeMap keys come back in ascending order, so matching sets are added
						// from the lowest qualifying level upward.
						secLevelItr = localNATConfigInterfaceDetailsMap.keySet().iterator();
						while(secLevelItr.hasNext())
						{
							secLevel = secLevelItr.next();
							if(secLevel.compareTo(toInterfaceSecLevel) >= 0)
							{
								String tranIPRange = globalNATDetails[1];
								fromInterfaceSet = localNATConfigInterfaceDetailsMap.get(secLevel);
								updateNATTable(tranIPRange, fromInterfaceSet, toInterface);
							}
						}
					}
					if(localOutsideNATConfigInterfaceDetailsMap != null)
					{
						secLevelItr = localOutsideNATConfigInterfaceDetailsMap.keySet().iterator();
						while(secLevelItr.hasNext())
						{
							secLevel = secLevelItr.next();
							if(secLevel.compareTo(toInterfaceSecLevel) < 0)
							{
								String tranIPRange = globalNATDetails[1];
								fromInterfaceSet = localOutsideNATConfigInterfaceDetailsMap.get(secLevel);
								updateNATTable(tranIPRange, fromInterfaceSet, toInterface);
							}
						}
					}
				}
			}
		}

		/**
		 * Appends one {fromInterface, toInterface} pair per element of fromInterfaceSet under
		 * tranIPRange. The list is created on first use, and repeated calls add repeated pairs.
		 */
		public void updateNATTable(String tranIPRange, Set<String> fromInterfaceSet, String toInterface)
		{
			ArrayList<String[]> natInterfaceDetails = dynamicNATConfig.get(tranIPRange);
			if(natInterfaceDetails == null)
			{
				natInterfaceDetails = new ArrayList<String[]>();
				dynamicNATConfig.put(tranIPRange, natInterfaceDetails);
			}
			Iterator<String> fromInterfaceItr = fromInterfaceSet.iterator();
			while(fromInterfaceItr.hasNext())
			{
				String[] interfaceDetails = new String[2];
				interfaceDetails[0] = fromInterfaceItr.next();
				interfaceDetails[1] = toInterface;
				natInterfaceDetails.add(interfaceDetails);
			}
		}

		/**
		 * Parses ASA object NAT lines from the reader, starting at strLine. Nothing is parsed
		 * unless strLine itself matches the start pattern.
		 */
		private void parseAndProcessASASourceNATMappings(String strLine, BufferedReader reader, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{
			try
			{
				String startExpression = fpf.getASASourceNATStartExpression();
				Pattern startPattern = fpf.getASASourceNATStartPattern();
				String strToProcess = null;
				boolean patternMatched = false;
				strLine = strLine.trim();
				patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
				if(patternMatched)
				{
					strToProcess = strLine;
					Vector<FirewallPolicyParserRule> natObjNamePR = fpf.getASASourceNATObjNameParserRules();
					Vector<FirewallPolicyParserRule> natObjElementsPR = fpf.getASASourceNATConfigParserRules();
					// The element rules are tried before the object-name rules. A line ends the
					// block only when neither rule list accepts it.
					while ((strLine = reader.readLine()) != null) 
					{
						patternMatched = false;
						strLine = strLine.trim();
						patternMatched = executeParserRuleList(strToProcess, natObjElementsPR,"asaSourceNATConfigDetails",resultMap);
						if(!patternMatched)
						{
							patternMatched = executeParserRuleList(strToProcess, natObjNamePR,"natObjName",resultMap);
							if(!patternMatched)
							{
								break;
							}
						}
						strToProcess = strLine;
					}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing Firewall Object for the resource "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				// This closes the reader that was passed in, so the caller cannot read from it
				// after this call returns.
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}		

		/**
		 * Parses ASA "nat (" lines, then hands the same reader to the source NAT parser. The order
		 * matters: both parsers share one stream position.
		 */
		private void parseAndProcessASAMultiNATMappings(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{
			BufferedReader reader = null;
			try
			{
				int startIndex = configData.indexOf("\nnat (");

				if(startIndex > -1)
				{
					String startExpression = fpf.getASAMultiNATStartExpression();
					Pattern startPattern = fpf.getASAMultiNATStartPattern();
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
					String configToBeProcessed = configData.substring(startIndex);
					reader = new BufferedReader(new StringReader(configToBeProcessed));
					while ((strLine = reader.readLine()) != null) 
					{
						strLine = strLine.trim();
						patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
						if(patternMatched)
						{
							strToProcess = strLine;
							break;
						}
					}
					Vector<FirewallPolicyParserRule> asaMultiNATConfigPR = fpf.getASAMultiNATConfigParserRules();
					while ((strLine = reader.readLine()) != null) 
					{
						patternMatched = false;
						strLine = strLine.trim();
						patternMatched = executeParserRuleList(strToProcess, asaMultiNATConfigPR,"asaMultiNATConfigDetails",resultMap);
						if(!patternMatched)
						{
							break;
						}
						strToProcess = strLine;
					}
					// the line that ended the multi NAT block starts the source NAT mappings
					parseAndProcessASASourceNATMappings(strLine, reader, resultMap);
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing ASA Source NAT Config for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}

		/**
		 * Parses the "route" block. A line counts toward the block if it matches either the
		 * default-route rules or the general route rules.
		 */
		private void parseAndProcessStaticRouteConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception
		{
			BufferedReader reader = null;
			try
			{ 
				String startExpression = fpf.getStaticRouteConfigStartExpression();
				Pattern startPattern = fpf.getStaticRouteConfigStartPattern();
				int startIndex = configData.indexOf("\nroute ");

				if(startIndex > -1)
				{
					String configToBeProcessed = configData.substring(startIndex);
					reader = new BufferedReader(new StringReader(configToBeProcessed));
					String strLine = null;
					String strToProcess = null;
					boolean patternMatched = false;
					while ((strLine = reader.readLine()) != null) 
					{
						strLine = strLine.trim();
						patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
						if(patternMatched)
						{
							strToProcess = strLine;
							break;
						}
					}
					Vector<FirewallPolicyParserRule> staticRouteConfigPR = fpf.getStaticRouteConfigParserRules();
					Vector<FirewallPolicyParserRule> defaultStaticRouteConfigPR = fpf.getDefaultStaticRouteConfigParserRules();
					while ((strLine = reader.readLine()) != null) 
					{
						patternMatched = false;
						strLine = strLine.trim();
						// Default-route rules are tried first, so a default route is recorded
						// under defaultStaticRouteDetails rather than staticRouteDetails.
						patternMatched = executeParserRuleList(strToProcess, defaultStaticRouteConfigPR,"defaultStaticRouteDetails",resultMap);
						if(!patternMatched)
						{
							patternMatched = executeParserRuleList(strToProcess, staticRouteConfigPR,"staticRouteDetails",resultMap);
							if(!patternMatched)
							{
								break;
							}
						}
						strToProcess = strLine;
					}
				}
			}
			catch(Exception exp)
			{
				throw new Exception("Problem while processing ASA Static Routing Config for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
			}
			finally
			{
				try
				{
					if(reader != null)
						reader.close();
				} 
				catch (Exception ee)
				{
					throw ee;
				}
			}
		}
	
	/**
	 * The parser method to parse and process the old Network Objects of Cisco Firewall
	 * @param configData
	 * @param resultMap
	 * @throws Exception
	 */
	private void parseAndProcessOldNetworkObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception{
		BufferedReader reader = null;
		try{
			// Searching for a newline followed by the keyword means a "name" statement on the very
			// first line of configData, with no newline before it, is not found.
			int startIndex =  configData.indexOf("\nname ");
			if(startIndex == -1){
				//Not valid Old Network Object Configurations
				return;
			}
			else{
				String configToBeProcessed = configData.substring(startIndex);
				reader = new BufferedReader(new StringReader(configToBeProcessed));
			}
			String strLine = null;
			
			Vector<FirewallPolicyParserRule> objNamePR = fpf.getNetworkObjectNameParserRules();
			
			String expression = null;
			ArrayList<FirewallPolicyParserRuleAttribute> attributes = null;
			Pattern pattern = null;
			boolean patternMatched = false;
			NetworkObject netObj = null;
			
			long[] minMaxIPLong = new long[2];
			
			while(((strLine = reader.readLine()) != null)){
				//Getting object
				patternMatched = false;
				//Trimming the line
				strLine = strLine.trim();
				
				if(strLine.equals("")){
					continue;
				}
				//Matching rule with object name pattern
				for(FirewallPolicyParserRule rule : objNamePR){
					expression = rule.getRegex();
					attributes = rule.getAttributes();
					pattern = rule.getPattern();

					//Execute the rule against data, got from data and setup into resultMap
					patternMatched = policyProcessorUtilityObject.executeParserRule(strLine, expression, attributes, pattern, resultMap);
					if(patternMatched){
						netObj = null;
						//Getting name
						String objName = resultMap.get(FWAEnumConstants.ParserKeys.NETOBJNAME);
						// A matched line with no object name adds nothing. An existing object of
						// the same name is reused, so a repeated name overwrites that object's
						// subnet and range rather than creating a duplicate.
						if(objName != null){
							netObj = netObjMap.get(objName);
							if(netObj == null){
								//Network Object Map doesn't have object-name, create new one and add it to the map
								netObj = new NetworkObject(objName);
								netObjMap.put(objName, netObj);
							}
							//Getting the single IP value
							String singleIP = resultMap.get(FWAEnumConstants.ParserKeys.SINGLEIP);
							
							//Constructing complete subnet address from byte array
							String completeNetwork = InetAddress.getByAddress(completeSubnetAddr).getHostAddress();
							
							//setting up subnet by singleIP
							netObj.setSubnet(singleIP);
							
							//Setting up complete subnet
							netObj.setSubnetMask(completeNetwork);
							
							// Each old-style name entry is a single host. With the all-ones mask,
							// min and max are the same address; a host whose address converts to
							// 3232235777 gives the IP range ID "3232235777-3232235777".
							String network = IPRange.getNetwork(completeNetwork, singleIP);

							//Getting min-max value of IP range
							minMaxIPLong = IPRange.getMinMaxLong(network, completeNetwork);

							// When the range cannot be derived, the object keeps its subnet and
							// mask but gets no IP range or range ID.
							if(minMaxIPLong != null){
								//Network object details
								//Setting up the IPRANGE to find the match and to get the ID values
								String ipRangeIDDBVal = minMaxIPLong[0]+"-"+minMaxIPLong[1];
								netObj.setIPRangeID(ipRangeIDDBVal);
								//setting up IPRANGE for DB
								String ipRangeDBVal = IPRange.convertAddr(minMaxIPLong[0])+"-"+IPRange.convertAddr(minMaxIPLong[1]);
								netObj.setIPRange(ipRangeDBVal);
							}
						}
					}
				}
				// Only the outcome of the last rule in objNamePR is kept. A line that fails that
				// rule ends the whole section, even if an earlier rule matched it.
				if(!patternMatched){
					break;
				}
			}
		}
		catch(Exception exp){
			// Any failure, including a null or malformed IP from the parser rules, is rethrown
			// with the resource name and vendor so the failing device can be identified.
			throw new Exception("Problem while processing Firewall Object for the resource "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
		finally{
			try{
				if(reader !=null){
					reader.close();
				}
			}
			catch(Exception ee){
				// A failure while closing the reader is rethrown, which would replace any
				// exception already propagating from the try block.
				throw ee;
			}
		}
	}
	
	/**
	 * The parser method to parse and process the Name Objects of Network Objects of Cisco Firewall
	 * @param configData
	 * @param resultMap
	 * @throws Exception
	 */
	public void parseAndProcessNameObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception{
		BufferedReader reader = null;
		try{
			//Getting name object start expression and pattern
			String startExpression = fpf.getASANameObjectStartExpression();
			Pattern startPattern = fpf.getASANameObjectStartPattern();
			
			// Looking for Start of name objects, lines starting with "name"
			int startIndex =  configData.indexOf("\nname ");
			if(startIndex == -1){
				//Not valid Name Object Configurations
				return;
			}
			else{
				String configToBeProcessed = configData.substring(startIndex);
				reader = new BufferedReader(new StringReader(configToBeProcessed));
			}
			String strLine = null;
			
			//Getting name object start and then nameObjectElements
			boolean patternMatched = false;
			while(((strLine = reader.readLine()) != null)){
				//Trimming the line
				strLine = strLine.trim();
				
				//First check whether the line contains the start of pattern/line
				patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
				if(patternMatched){
					break;
				}
			}
			//Checking for match result
			if(!patternMatched){
				return;
			}
			
			String strToProcess = strLine;
			
			Vector<FirewallPolicyParserRule> asaNameObjConfigPR = fpf.getASANameObjectConfigParserRules();
			patternMatched = false;
			while(((strLine = reader.readLine()) != null)){
				//Trimming the line
				strLine = strLine.trim();

				patternMatched = false;
				//Begin Processing nameObjectElements
				patternMatched = executeParserRuleList(strToProcess, asaNameObjConfigPR, "nameObjectElements", resultMap);
				
				if(patternMatched){
					// Processing always lags one line behind the read, so the final line of the
					// config never reaches the rule list; a line that matches no rule ends the
					// name section.
					strToProcess = strLine;
				}
				else{
					break;
				}
			}
		}
		catch(Exception exp){
			throw new Exception("Problem while processing Firewall Object for the resource "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
		finally{
			try{
				if(reader !=null){
					reader.close();
				}
			}
			catch(Exception ee){
				throw ee;
			}
		}
	}
	
    /**
     * The parser method to parse and process the Network and Service Objects of Cisco Firewall
     * @param configData
     * @param resultMap
     * @throws Exception
     */
    private void parseAndProcessObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception{
        BufferedReader reader = null;
        try{
            // Looking for Start of Objects starts with "object"
            int startIndex =  configData.indexOf("\nobject ");
            if(startIndex == -1){
                //Not valid Network Object Configurations
                return;
            }
            else{
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
            }
            String strLine = null;
            
            String objNameTypeToPass = "";
            String objElementTypeToPass = "";
            Vector<FirewallPolicyParserRule> objNamePR = null;
            Vector<FirewallPolicyParserRule> objElementsPR = null;
            Vector<FirewallPolicyParserRule> netObjnamePR = fpf.getNetworkObjectNameParserRules();
            Vector<FirewallPolicyParserRule> netObjElementsPR = fpf.getNetworkObjectElementsParserRules();
            Vector<FirewallPolicyParserRule> serviceObjnamePR = fpf.getServiceObjectNameParserRules();
            Vector<FirewallPolicyParserRule> serviceObjElementsPR = fpf.getServiceObjectElementsParserRules();
            Vector<FirewallPolicyParserRule> objTypeDetectionPRs = fpf.getObjectTypeDetectionParserRules();
            
            // Only the first type-detection rule is used; any other rules in that list are
            // ignored.
            FirewallPolicyParserRule rule = objTypeDetectionPRs.get(0);
            
            boolean objTypePatternMatched = false;
            boolean patternMatched = false;
            
            String expression = null;
            ArrayList<FirewallPolicyParserRuleAttribute> attributes = null;
            Pattern pattern = null;
            
            while(((strLine = reader.readLine()) != null)){
                //Trimming the line
                strLine = strLine.trim();
                
                if(strLine.equals("")){
                    continue;
                }
                
                //First Detecting the Object type
                objTypePatternMatched = false;
                patternMatched = false;
                
	            expression = rule.getRegex();
	            attributes = rule.getAttributes();
	            pattern = rule.getPattern();
                
	            objTypePatternMatched = policyProcessorUtilityObject.executeParserRule(strLine, expression, attributes, pattern, resultMap);
                
                if(objTypePatternMatched){
                    String objType = resultMap.get(FWAEnumConstants.ParserKeys.OBJTYPE);
                    // Headers of any type other than network or service keep the previously
                    // selected rule lists, so their lines are parsed with the last known type's
                    // rules.
                    if("network".equals(objType)){
                        objNamePR = netObjnamePR;
                        objElementsPR = netObjElementsPR;
                        objNameTypeToPass = "netObjName";
                        objElementTypeToPass = "netObjElements";
                    }
                    else if("service".equals(objType)){
                        objNamePR = serviceObjnamePR;
                        objElementsPR = serviceObjElementsPR;
                        objNameTypeToPass = "serviceObjName";
                        objElementTypeToPass = "serviceObjElements";
                    }
                }
                
                //Begin Processing objElements
                patternMatched = executeParserRuleList(strLine, objElementsPR, objElementTypeToPass, resultMap);
                if(!patternMatched){
                    //If patternMatched elements, then IGNORE...
                    //Begin Processing objNames ONLY If No matched with objElements...
                    patternMatched = executeParserRuleList(strLine, objNamePR, objNameTypeToPass, resultMap);
                    if(!patternMatched){
                        //If patternMatched object name, then IGNORE...
                        //If No matched with object name element, is it something new...
                        patternMatched = policyProcessorUtilityObject.matchPattern(strLine, expression);
                        if(!patternMatched){
                            //something new, break/stop from here...
                            break;
                        }
                    }
                }
            }
        }
        catch(Exception exp){
            throw new Exception("Problem while processing Firewall Object for the resource "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader !=null){
                    reader.close();
                }
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }
    
	/**
	 * The parser method to parse and process the Object Groups of Cisco Firewall
	 * @param configData
	 * @param resultMap
	 * @throws Exception
	 */
    private void parseAndProcessObjectGroups(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception{
        BufferedReader reader = null;
        try{
            // Looking for Start of Object Groups starts with "object-group"
            int startIndex =  configData.indexOf("\nobject-group ");
            if(startIndex == -1){
                //Not valid Object Group Configurations
                return;
            }
            else{
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
            }
            String strLine = null;
            
            String objGroupNameTypeToPass = "";
            String objGroupElementTypeToPass = "";
            
            Vector<FirewallPolicyParserRule> objGroupNamePR = null;
            Vector<FirewallPolicyParserRule> objGroupElementsPR = null;
            
            Vector<FirewallPolicyParserRule> netObjGroupNamePR = fpf.getNetworkObjectGroupNameParserRules();
            Vector<FirewallPolicyParserRule> netObjGroupElementsPR = fpf.getNetworkObjectGroupElementsParserRules();
            
            Vector<FirewallPolicyParserRule> serviceObjGroupNamePR = fpf.getServiceObjectGroupNameParserRules();
            Vector<FirewallPolicyParserRule> serviceObjGroupElementsPR = fpf.getServiceObjectGroupElementsParserRules();
            
            Vector<FirewallPolicyParserRule> protoObjGroupNamePR = fpf.getProtocolObjectGroupNameParserRules();
            Vector<FirewallPolicyParserRule> protoObjGroupElementsPR = fpf.getProtocolObjectGroupElementsParserRules();
            
            Vector<FirewallPolicyParserRule> icmpObjGroupNamePR = fpf.getICMPObjectGroupNameParserRules();
            Vector<FirewallPolicyParserRule> icmpObjGroupElementsPR = fpf.getICMPObjectGroupElementsParserRules();
            
            Vector<FirewallPolicyParserRule> objGroupTypeDetectionPRs = fpf.getObjectGroupTypeDetectionParserRules();
            
            // Only the first group-type detection rule is used.
            FirewallPolicyParserRule rule = objGroupTypeDetectionPRs.get(0);
            
            ArrayList<FirewallPolicyParserRuleAttribute> attributes = null;
            
            Pattern pattern = null;
            
            while(((strLine = reader.readLine()) != null)){
                //Trimming the line
                strLine = strLine.trim();
                
                if(strLine.equals("")){
                    continue;
                }
                
                //First Detecting the Object Group type
                boolean objGroupTypePatternMatched = false;
                
                boolean patternMatched = false;
	            String expression = rule.getRegex();
	            attributes = rule.getAttributes();
	            pattern = rule.getPattern();
                
	            objGroupTypePatternMatched = policyProcessorUtilityObject.executeParserRule(strLine, expression, attributes, pattern, resultMap);
                
                if(objGroupTypePatternMatched){
                    // The type string must match exactly; any other group type keeps the rule
                    // lists chosen for the previous group.
                    String objGroupType = resultMap.get(FWAEnumConstants.ParserKeys.OBJGROUPTYPE);;
                    if("network".equals(objGroupType)){
                        objGroupNamePR = netObjGroupNamePR;
                        objGroupElementsPR = netObjGroupElementsPR;
                        objGroupNameTypeToPass = "netObjGroupName";
                        objGroupElementTypeToPass = "netObjGroupElements";
                    }
                    else if("service".equals(objGroupType)){
                        objGroupNamePR = serviceObjGroupNamePR;
                        objGroupElementsPR = serviceObjGroupElementsPR;
                        objGroupNameTypeToPass = "serviceObjGroupName";
                        objGroupElementTypeToPass = "serviceObjGroupElements";
                    }
                    else if("protocol".equals(objGroupType)){
                        objGroupNamePR = protoObjGroupNamePR;
                        objGroupElementsPR = protoObjGroupElementsPR;
                        objGroupNameTypeToPass = "protocolObjGroupName";
                        objGroupElementTypeToPass = "protocolObjGroupElements";
                    }
                    else if("icmp-type".equals(objGroupType)){
                        objGroupNamePR = icmpObjGroupNamePR;
                        objGroupElementsPR = icmpObjGroupElementsPR;
                        objGroupNameTypeToPass = "icmpObjGroupName";
                        objGroupElementTypeToPass = "icmpObjGroupElements";
                    }
                }
                
                //Begin Processing objElements
                patternMatched = executeParserRuleList(strLine, objGroupElementsPR, objGroupElementTypeToPass, resultMap);
                if(!patternMatched){
                    //If patternMatched elements, then IGNORE...
                    //Begin Processing objNames ONLY If No matched with Group Type...
                    patternMatched = executeParserRuleList(strLine, objGroupNamePR, objGroupNameTypeToPass, resultMap);
                    if(!patternMatched){
                        //If patternMatched object name, then IGNORE...
                        //If No matched with object name element, is it something new...
                        patternMatched = policyProcessorUtilityObject.matchPattern(strLine, expression);
                        if(!patternMatched){
                            //something new, break/stop from here...
                            break;
                        }
                    }
                }
            }
        }
        catch(Exception exp){
            throw new Exception("Problem while processing Network Object Groups for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader !=null){
                    reader.close();
                }
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }
    
    /**
     * The parser method to parse and process the Policy Objects of Cisco Firewall
     * @param configData
     * @param resultMap
     * @throws Exception
     */
    private void parseAndProcessPolicyObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception{
        BufferedReader reader = null;
        try{
            //Getting access-list or policy start expression and pattern
            String startExpression = fpf.getPolicyStartExpression();
            Pattern startPattern = fpf.getPolicyStartPattern();
            
            //Looking for Start of Policy starts with "access-list"
            int startIndex =  configData.indexOf("\naccess-list ");
            if(startIndex == -1){
                //NOT valid Policy Config
                return;
            }
            else{
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
            }
            String strLine = null;
            
            //First Check whether the line is a Policy line or Others
            boolean patternMatched = false;
            // The policy section is entered at the first line matching the start pattern. These
            // lines are not trimmed, unlike in the other parsers, so indented access-list lines
            // will not match.
            while(((strLine = reader.readLine()) != null)){
                //First check whether the line contains the start of pattern/line
                patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                if(patternMatched){
                    //Matching Access-List lines found, breaking from the loop
                    break;
                }
            }
            //Checking for match result
            if(!patternMatched){
                //Not valid Policy Configurations
                return;
            }
            
            String strToProcess = strLine;
            
            Vector<FirewallPolicyParserRule> ruleObjElementsPR = fpf.getRuleElementsParserRules();
            
            patternMatched = false;
            while(((strLine = reader.readLine()) != null)){
                patternMatched = false;
                //Begin Processing ruleObjElements
                patternMatched = executeParserRuleList(strToProcess, ruleObjElementsPR, "ruleObjElements", resultMap);
                
                if(patternMatched){
                    // The rule list runs on the previous line while strLine is one ahead, so the
                    // last line of the config is never handed to the rule list.
                    strToProcess = strLine;
                }
                else{
                    // A header line that no element rule matches is skipped rather than ending the
                    // scan, so every access-list line is tried even when its form matches no rule.
                    if(strToProcess.startsWith("access-list ")){
                    	strToProcess = strLine;
                        continue;
                    }
                    break;
                }
            }
        }
        catch(Exception exp){
            throw new Exception("Problem while processing Policy Objects for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader !=null){
                    reader.close();
                }
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }

	public void parseAndProcessSiteToSiteVPNConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults) throws Exception{
		BufferedReader reader = null;
		try{
			//Getting site to site vpn start expression and pattern
			String startExpression = fpf.getSiteToSiteVPNStartExpression();
			Pattern startPattern = fpf.getSiteToSiteVPNStartPattern();
			
			// Looking for Start of site to site vpn starts with "crypto map"
			int startIndex =  configData.indexOf("\ncrypto map ");
			Vector<FirewallPolicyParserRule> siteToSiteVPNPR = null;
			if(startIndex == -1){
				//Not valid 
				return;
			}
			else{
				siteToSiteVPNPR = fpf.getSiteToSiteVPNConfigParserRules();
				
				String configToBeProcessed = configData.substring(startIndex);
				reader = new BufferedReader(new StringReader(configToBeProcessed));
			}
			String strLine = null;
			
			boolean patternMatched = false;
			while(((strLine = reader.readLine()) != null)){
				//Trimming the line
				strLine = strLine.trim();
				//First check whether the line contains the start of pattern/line
				patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
				if(patternMatched){
					break;
				}
			}
			//Checking for match result
			if(!patternMatched){
				return;
			}
			String strToProcess = strLine;
			//Match with ACL
			String siteToSiteACL = null;
			while(((strLine = reader.readLine()) != null)){
				//Trimming the line
				strLine = strLine.trim();

				patternMatched = false;
				//Begin Processing site to site vpn
				executeParserRuleListAndGetResultMap(strToProcess, siteToSiteVPNPR, parseResults);
				
				// The loop ends on the first line for which the rule list leaves parseResults
				// empty, so the site-to-site section must be contiguous; a blank line or any
				// unmatched statement stops it.
				if(parseResults.isEmpty()){
					break;
				}
				// An ACL name found on any line of the section is collected. Being a set, it
				// stores each ACL once, however many crypto map entries use it.
				siteToSiteACL = parseResults.get(FWAEnumConstants.ParserKeys.ACLFORSITETOSITEVPN);
				if(siteToSiteACL != null){
					siteToSiteVPNACLs.add(siteToSiteACL);
				}
				strToProcess = strLine;
			}
		}
		catch(Exception exp){
			throw new Exception("Problem while processing Site to Site VPN config for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
		finally{
			try{
				if(reader !=null){
					reader.close();
				}
			}
			catch(Exception ee){
				throw ee;
			}
		}
	}
	
	public void parseAndProcessGroupPolicyConfig(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults) throws Exception{
		BufferedReader reader = null;
		try{
			//Getting group policy start expression and pattern
			String startExpression = fpf.getGroupPolicyStartExpression();
			Pattern startPattern = fpf.getGroupPolicyStartPattern();
			
			// Looking for Start of group policy starts with "group-policy"
			int startIndex =  configData.indexOf("\ngroup-policy ");
			if(startIndex == -1){
				//Not valid 
				return;
			}
			else{
				String configToBeProcessed = configData.substring(startIndex);
				reader = new BufferedReader(new StringReader(configToBeProcessed));
			}
			String strLine = null;
			
			boolean matches = false;
			while(((strLine = reader.readLine()) != null)){
				//Trimming the line
				strLine = strLine.trim();
				//First check whether the line contains the start of pattern/line
				matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
				if(matches){
					break;
				}
			}
			//Checking for match result
			if(!matches){
				return;
			}
			Vector<FirewallPolicyParserRule> groupPolicyPR = fpf.getGroupPolicyConfigParserRules();
			
			String strToProcess = strLine;
			//Group policy that the following ACL entries belong to
			String currentGroupPolicyName = null;
			while(((strLine = reader.readLine()) != null)){
				//Begin Processing group policy
				executeParserRuleListAndGetResultMap(strToProcess, groupPolicyPR, parseResults);
				
				 // Keys are walked in parseResults' insertion order, so when one line yields both
				 // a policy name and an ACL, the name must have been put first for the ACL to land
				 // under that line's policy rather than the previous one.
				 Iterator<FWAEnumConstants.ParserKeys> itr = parseResults.keySet().iterator();
				 while(itr.hasNext()){
       				FWAEnumConstants.ParserKeys key = itr.next();
       				String value = parseResults.get(key);
       				if(key == FWAEnumConstants.ParserKeys.GROUPPOLICYNAME){
       					currentGroupPolicyName = value;
       				}
       				else if(key == FWAEnumConstants.ParserKeys.GROUPPOLICYACL){
       					// ACL entries seen before any group-policy name are dropped. A later ACL
       					// under the same policy replaces the earlier one, because the map holds
       					// one ACL per policy.
       					if(currentGroupPolicyName != null){
       						groupPolicyVsACLMap.put(currentGroupPolicyName, value);
       					}
       				}
				 }
				
				// Unlike the site-to-site parser, the keys are read before the emptiness check, so
				// the line that ends the section has already been processed.
				if(parseResults.isEmpty()){
					break;
				}
				strToProcess = strLine;
			}
		}
		catch(Exception exp){
			// The wrapped message names site-to-site VPN even though this method parses
			// group-policy config.
			throw new Exception("Problem while processing Site to Site VPN config for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
		finally{
			try{
				if(reader !=null){
					reader.close();
				}
			}
			catch(Exception ee){
				throw ee;
			}
		}
	}

    /**
     * Escapes the five HTML-special characters so that configuration text can be put inside the
     * HTML markup built below. A null input returns null.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Builds ipPoolMap from pool name to a "min-max" numeric range. This must run before
     * parseAndProcessTunnelGroupConfig, which looks pools up in that map.
     */
    public void parseAndProcessIPPoolConfig(String configData,LinkedHashMap<ParserKeys, String> parseResults) throws Exception {
    BufferedReader reader = null;
        try {
            String startExpression = fpf.getIPPoolConfigStartExpression();
            Pattern startPattern = fpf.getIPPoolConfigStartPattern();
            // The search includes the leading newline so that only a command at the start of a
            // line matches. Because the substring starts at that newline, the first line read is
            // empty.
            int startIndex = configData.indexOf("\nip local pool ");
            if (startIndex > -1) {
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;
                boolean matches = false;
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    LOGGER.log(Level.FINER,"IP Pool config line..."+strLine);
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    // Only the first line that matches the start pattern opens a block. The break
                    // after the inner loop means only one block is processed.
                    if (matches) {
                        Vector<FirewallPolicyParserRule> ipPoolConfigPR = fpf.getIPPoolConfigParserRules();
                        String strToProcess = strLine;
                        Iterator<ParserKeys> itr = null;                        
                        // Parsing runs one line behind reading: strToProcess holds the previous
                        // line and strLine the look-ahead. An empty result from the rules ends the
                        // block.
                        while ((strLine = reader.readLine()) != null) {
                            String ipPoolName = null;
                            String ipPoolStart = null;
                            String ipPoolEnd = null;
                            long minIPID = 0;
                            long maxIPID = 0;
                            // This fills parseResults for the current line. The branches below
                            // read its keys in map order, so the start IP has to come before the
                            // end IP and the mask.
                            executeParserRuleListAndGetResultMap(strToProcess, ipPoolConfigPR, parseResults);
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if(key == ParserKeys.IPPOOLNAME){
                                    ipPoolName = value;                                    
                                }
                                else if(key == ParserKeys.IPPOOLSTARTIP){
                                    // a non-IP value is an object name; resolve it
                                    if(!policyProcessorUtilityObject.checkForValidIP(value)){
                                        // Object names used by the pool are recorded in
                                        // usedObjects, and the name is replaced by its address
                                        // from nameObjMap.
                                        usedObjects.add(value);
                                        value = nameObjMap.get(value);
                                    }                                    
                                    ipPoolStart = value;                             
                                    
                                }
                                else if(key == ParserKeys.IPPOOLENDIP && ipPoolStart != null){
                                    if(!policyProcessorUtilityObject.checkForValidIP(value)){
                                        usedObjects.add(value);
                                        value = nameObjMap.get(value);
                                    }                                    
                                    ipPoolEnd = value;                                    
                                }
                                else if(key == ParserKeys.IPPOOLMASK && ipPoolStart != null){
                                    // The mask gives the network range. An explicit end IP
                                    // overrides the range maximum. For example, a minimum of 100
                                    // and an end of 200 are stored as "100-200".
                                    String network =IPRange.getNetwork(value,ipPoolStart);
                                    long[] minMaxIPLong = IPRange.getMinMaxLong(network,value);
                                    minIPID = minMaxIPLong[0];
                                    maxIPID = ipPoolEnd != null ? IPRange.getIPNumber(ipPoolEnd) : minMaxIPLong[1];                                    
                                    String ipRangeDBVal = minIPID+"-"+maxIPID;        
                                    ipPoolMap.put(ipPoolName,ipRangeDBVal);
                                }
                            }
                            if (parseResults.isEmpty()) {
                              break;                  
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
        } catch (Exception exp) {
             throw new Exception("Problem while processing Site to Site VPN config for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader != null) reader.close();
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }

    /**
     * Sorts the ACLs of group policies into site-to-site and other VPN sets, and collects the
     * ranges of the address pools used. It depends on groupPolicyVsACLMap and ipPoolMap being
     * filled already.
     */
    public void parseAndProcessTunnelGroupConfig(String configData, LinkedHashMap<ParserKeys, String> parseResults) throws Exception{
        BufferedReader reader = null;
        try {
            String startExpression = fpf.getTunnelGroupStartExpression();
            Pattern startPattern = fpf.getTunnelGroupStartPattern();
            int startIndex = configData.indexOf("\ntunnel-group ");
            if (startIndex > -1) {
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;
                boolean matches = false;
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        Vector<FirewallPolicyParserRule> tunnelGroupPR = fpf.getTunnelGroupConfigParserRules();
                        String strToProcess = strLine;                        
                        String currentTunnelType = null;
                        Iterator<ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            executeParserRuleListAndGetResultMap(strToProcess, tunnelGroupPR, parseResults);
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if(key == ParserKeys.TUNNELTYPE){
                                    currentTunnelType = value;                                    
                                }
                                else if(key == ParserKeys.GROUPPOLICYNAME && currentTunnelType != null){
                                    String tunnelACL = groupPolicyVsACLMap.get(value);
                                    if(tunnelACL != null){
                                        // The "ipsec-l2l" type marks a site-to-site tunnel. Any
                                        // other type counts as remote-access VPN.
                                        if(currentTunnelType.equals("ipsec-l2l")){
                                            siteToSiteVPNACLs.add(tunnelACL);
                                        }
                                        else{
                                            vpnACLs.add(tunnelACL);
                                        }                     
                                    }                               
                                }
                                else if(key == ParserKeys.VPNADDRPOOL){
                                    // Adds the stored "min-max" range of the named pool. A pool
                                    // missing from ipPoolMap adds null.
                                    String ipPool = ipPoolMap.get(value);
                                    vpnIPPoolList.add(ipPool);                                    
                                }
                            }
                            if (parseResults.isEmpty()) {
                              break;                  
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Site to Site VPN config for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader != null) reader.close();
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }

    /**
     * Adds every ACL referenced by a dynamic-access-policy-record block to vpnACLs.
     */
    public void parseAndProcessDAPRecordConfig(String configData, LinkedHashMap<ParserKeys, String> parseResults) throws Exception{
        BufferedReader reader = null;
        try {                               
            String startExpression = fpf.getDAPRecordStartExpression();
            Pattern startPattern = fpf.getDAPRecordStartPattern();
            int startIndex = configData.indexOf("\ndynamic-access-policy-record ");
            if (startIndex > -1) {
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;
                boolean matches = false;
                while ((strLine = reader.readLine()) != null) {
                    // The rules are fetched again for every line read, but only the first matching
                    // block uses them.
                    Vector<FirewallPolicyParserRule> dapRecordPR = fpf.getDAPRecordConfigParserRules();
                    strLine = strLine.trim();
                    Iterator<ParserKeys> itr = null;
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;                        
                        while ((strLine = reader.readLine()) != null) {
                            executeParserRuleListAndGetResultMap(strToProcess, dapRecordPR, parseResults);
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if(key == ParserKeys.DAPRECORDACL){
                                    vpnACLs.add(value);
                                }
                            }
                            if (parseResults.isEmpty()) {
                              break;                  
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Site to Site VPN config for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
        }
        finally{
            try{
                if(reader != null) reader.close();
            }
            catch(Exception ee){
                throw ee;
            }
        }
    }

    @Override
    public void parseAndProcessSnmpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);
        String snmpCommunityStr = null;
        String snmpCommunityConfigLine = null;
        BufferedReader reader = null;
        try {
            int startIndex = configData.indexOf("\nsnmp-server ");
            if (startIndex > -1) {
                String startExpression = fpf.getSNMPConfigStartExpression();
                Pattern startPattern = fpf.getSNMPConfigStartPattern();
                boolean matches = false;
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;

                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;                        
                        Vector<FirewallPolicyParserRule> snmpConfigPR = fpf.getSNMPConfigParserRules();
                        Iterator<ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            // Here, unlike in the IP pool and tunnel group methods, the look-ahead
                            // line is trimmed before it becomes strToProcess.
                            strLine = strLine.trim();
                            executeParserRuleListAndGetResultMap(strToProcess, snmpConfigPR, parseResults);
                            if (parseResults.isEmpty()) {
                              break;                  
                            }

                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                switch (key) {
                                    case SNMPSERVERCONFIGLINE:
                                        sb.append("<strong>"+escapeHtml(value)+"</strong>");
                                        break;
                                    case SNMPACCESSCONFIGLINE:
                                        sb.append("<strong>"+escapeHtml(value)+"</strong>");
                                        break;
                                    case SNMPCOMMUNITYCONFIGLINE:
                                        // The community line is held back and written only when a
                                        // community value follows it in the same result. Otherwise
                                        // the line is dropped.
                                        snmpCommunityConfigLine = escapeHtml(value);
                                        break;
                                    case SNMPCOMMUNITY:
                                        snmpCommunityStr = value;
                                        if (snmpCommunityStr != null && snmpCommunityConfigLine != null) {
                                            sb.append("<strong>"+snmpCommunityConfigLine+"</strong>");
                                        }
                                        break;
                                    case SNMPMISCELLANEOUS:
                                        sb.append(escapeHtml(value));
                                        break;
                                }
                                // A break is added after every key, including ones that wrote
                                // nothing. Only the final trailing break is removed below.
                                sb.append("<br>");
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
            Long genericSectionID = new Long(4L);
            String snmpServerData = policyProcessorUtilityObject.removeLastDelimeter(sb, "<br>");
            String status = null;
            // When no SNMP text was found, the stored text is the bundle message and the status
            // passes.
            if(snmpServerData == null || "".equals(snmpServerData.trim())){
                snmpServerData = bundle.getString("SNMP_NOT_CONFIGURED");
                status = "Pass";
            }
            else{
                // the default "public" community fails the check
                status = (snmpServerData.indexOf("public") > 0) ? "Fail":"Pass";          
            }
            // The old entry is deleted before the new one is added, so each resource and version
            // keeps a single entry for this section.
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID,genericSectionID,snmpServerData,status,versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        finally{
            try{
                if ( reader != null){
                    reader.close();
                }
            }
            catch(Exception ee){
                ee.printStackTrace();
            }
        }
    }

    @Override
    public void parseAndProcessHttpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);
        String httpServerStatus = null;
        String httpServerConfigLine = null;
        BufferedReader reader = null;
        try {                               
            int startIndex = configData.indexOf("\nhttp server ");                    
            if (startIndex > -1) {               
                String startExpression = fpf.getHTTPConfigStartExpression();
                Pattern startPattern = fpf.getHTTPConfigStartPattern();
                boolean matches = false;
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;                        
                        Vector<FirewallPolicyParserRule> httpConfigPR = fpf.getHTTPConfigParserRules();
                        Iterator<ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            executeParserRuleListAndGetResultMap(strToProcess, httpConfigPR, parseResults);
                            if (parseResults.isEmpty()) {
                              break;                  
                            }
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if(key == ParserKeys.HTTPACCESSCONFIGLINE){
                                    sb.append(escapeHtml(value));
                                }
                                else if(key == ParserKeys.HTTPSERVERCONFIGLINE){
                                    // The server line is kept until the status arrives so that the
                                    // status word inside it can be bolded. Without a status, the
                                    // line is not shown.
                                    httpServerConfigLine = escapeHtml(value);  
                                }
                                else if(key == ParserKeys.HTTPSERVERSTATUS){
                                    httpServerStatus = escapeHtml(value);
                                    if (httpServerConfigLine != null && httpServerStatus != null) {
                                        // The status is used as a regular expression by
                                        // replaceAll, and every occurrence in the line is wrapped.
                                        httpServerConfigLine = httpServerConfigLine.replaceAll(httpServerStatus, "<strong>"+httpServerStatus+"</strong>");                                
                                        sb.append(httpServerConfigLine);
                                    }
                                }
                                sb.append("<br>");
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
            Long genericSectionID = new Long(1L);
            String httpServerData = policyProcessorUtilityObject.removeLastDelimeter(sb, "<br>");
            String status = null;
            if(httpServerData == null || "".equals(httpServerData.trim())){
                httpServerData = bundle.getString("HTTP_NOT_CONFIGURED");
                status = "Pass";
            }
            else{
                String defaultStatus = getDefaultCheckListItemStatus(genericSectionID);    
                // When "enable" appears after the first character, the section gets the configured
                // default status instead of "Pass".
                status = (httpServerData != null && httpServerData.indexOf("enable") > 0) ? defaultStatus : "Pass";                
            }
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID,genericSectionID,httpServerData,status,versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        finally{
            try{
                if ( reader != null){
                    reader.close();
                }
            }
            catch(Exception ee){
                ee.printStackTrace();
            }
        }
    }

    @Override
    public void parseAndProcessTelnetConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);
        BufferedReader reader = null;
        try {                    
            int startIndex = configData.indexOf("\ntelnet ");
            if (startIndex > -1) {
                String startExpression = fpf.getTelnetConfigStartExpression();
                Pattern startPattern = fpf.getTelnetConfigStartPattern();
                boolean matches = false;
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));        
                String strLine = null;
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;                        
                        Vector<FirewallPolicyParserRule> telnetConfigPR = fpf.getTelnetConfigParserRules();
                        Iterator<ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            executeParserRuleListAndGetResultMap(strToProcess, telnetConfigPR, parseResults);
                            if (parseResults.isEmpty()) {
                              break;                  
                            }
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if(key == ParserKeys.TELNETACCESSCONFIGLINE){
                                    sb.append(escapeHtml(value));
                                }
                                sb.append("<br>");
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
            Long genericSectionID = new Long(2L);
            String telnetServerData = policyProcessorUtilityObject.removeLastDelimeter(sb, "<br>");
            // Text that is only whitespace counts as no data.
            boolean dataExists = (telnetServerData == null || "".equals(telnetServerData.trim()))? false:true;
            String statusIfData = getDefaultCheckListItemStatus(genericSectionID);
            String statusToBeInDB = null;

            if(dataExists){
                statusToBeInDB = statusIfData;
            }
            else{
                telnetServerData = bundle.getString("TELNET_NOT_CONFIGURED");
                statusToBeInDB = "Pass";
            }
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID,genericSectionID,telnetServerData,statusToBeInDB,versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        finally{
            try{
                if ( reader != null){
                    reader.close();
                }
            }
            catch(Exception ee){
                ee.printStackTrace();
            }
        }
    }

    /**
     * This method will process SSHConfig and populate config compliance check
     * list.
     *
     * @param configData Configuration Data.
     * @param fpf RuleFile Instance.
     * @param parseResults Parseresults map
     * @param sb Buffer collecting the SSH config lines found.
     */
    @Override
    public void parseAndProcessSSHConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);

        BufferedReader reader = null;
        try {
            int startIndex = configData.indexOf("\nssh ");
            if (startIndex > -1) {
                String startExpression = fpf.getSSHConfigStartExpression();
                Pattern startPattern = fpf.getSSHConfigStartPattern();
                boolean matches = false;
                String strLine;
                // Starting at the first "\nssh " skips the earlier part of the config; a match on
                // the very first line (no leading newline) is not found, and nothing is parsed.
                String configToBeProcessed = configData.substring(startIndex);//whole Config should not be transfered to the Buffer reader.
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;
                        Vector<FirewallPolicyParserRule> sshConfigPR = fpf.getSSHConfigParserRules();
                        Iterator<FWAEnumConstants.ParserKeys> itr = null;
                        // Lookahead loop: the rules are run on the previous line (strToProcess)
                        // while strLine already holds the next one, so the last line of the config
                        // is read but never parsed.
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            // parseResults is shared and not cleared here; executeParserRule
                            // decides what the map holds after each call, and the empty check
                            // below relies on that.
                            executeParserRuleListAndGetResultMap(strToProcess, sshConfigPR, parseResults);
                            // An empty result ends the section: the first line no rule matches
                            // stops the scan.
                            if (parseResults.isEmpty()) {
                                break;
                            } else {
                                itr = parseResults.keySet().iterator();
                                while (itr.hasNext()) {
                                    FWAEnumConstants.ParserKeys key = itr.next();
                                    String value = parseResults.get(key);
                                    if (key == FWAEnumConstants.ParserKeys.SSHACCESSCONFIGLINE) {
                                        sb.append(value);
                                    }
                                    // A "<br>" is appended for every key, not only for
                                    // SSHACCESSCONFIGLINE, so several keys from one line leave
                                    // consecutive separators in sb.
                                    sb.append("<br>");
                                }
                            }
                            strToProcess = strLine;
                        }
                        // Only the first block that matches the start pattern is processed; later
                        // matching lines are ignored.
                        break;
                    }
                }
            }
            // Section 3 is the SSH checklist item.
            Long genericSectionID = new Long(3);
            String sshServerData = policyProcessorUtilityObject.removeLastDelimeter(sb, "<br>");
            // Data counts as present only if what remains after removing the trailing delimiter is
            // non-blank.
            boolean dataExists = sshServerData == null || "".equals(sshServerData.trim()) ? false : true;
            // The status stored when data exists comes from the checklist table; it may be null
            // when no decider is set or the lookup fails.
            String statusIfData = getDefaultCheckListItemStatus(genericSectionID);
            String statusToBeInDB = null;
            if (!dataExists) {
                sshServerData = bundle.getString("SSH_NOT_CONFIGURED");
                statusToBeInDB = "UserCall";
            } else {
                statusToBeInDB = statusIfData;
            }
            // Delete then add replaces the single entry for this rule file and section; if add
            // throws, the entry stays deleted.
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID, genericSectionID, sshServerData, statusToBeInDB, versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * This method is to get default status decider of check list item <code>
     * Query : select STATUS_DECIDER from "FWAConfigCheckListDetails" where
     * GENERIC_SECTION_ID=genericSectionID;</code>.
     *
     * @param genericSectionID GenericSection ID
     * @return the trimmed status decider, or null if none is set or on error
     */
    public String getDefaultCheckListItemStatus(Long genericSectionID) {
        try {
            // Comparison code 0 is taken as equality, matching the query in the method comment.
            Criteria crit = new Criteria(
                    new Column("FWAConfigCheckListDetails", "GENERIC_SECTION_ID"),
                    genericSectionID, QueryConstants.EQUAL);
            DataObject complianceCheckListSectionDO = DataAccess.get(
                    "FWAConfigCheckListDetails", crit);
            if (complianceCheckListSectionDO.isEmpty()) {
                return null;
            }
            String defaultStatus = (String) complianceCheckListSectionDO.getFirstValue(
                    "FWAConfigCheckListDetails", "STATUS_DECIDER");
            // A null STATUS_DECIDER throws here; the catch turns that into a null return.
            defaultStatus = defaultStatus.trim();
            // A blank decider is reported as null, the same as a missing row.
            defaultStatus = "".equals(defaultStatus) ? null : defaultStatus;
            return defaultStatus;
        } catch (Exception ee) {
            ee.printStackTrace();
            return null;
        }
    }

    /**
     * This method will process UserAccessConfig and populate config compliance
     * check list.
     *
     * @param configData Configuration Data.
     * @param fpf RuleFile Instance.
     * @param parseResults Parseresults map.
     */
    @Override
    public void parseAndProcessUserAccessConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);
        BufferedReader reader = null;
        try {
            int startIndex = configData.indexOf("\nusername ");
            if (startIndex > -1) {
                String startExpression = fpf.getUserAccessConfigStartExpression();
                Pattern startPattern = fpf.getUserAccessConfigStartPattern();
                boolean matches = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex);//whole Config should not be transfered to the Buffer reader.
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;
                        Vector<FirewallPolicyParserRule> userAccessConfigPR = fpf.getUserAccessConfigParserRules();
                        Iterator<FWAEnumConstants.ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            // Unlike the SSH and NTP loops there is no empty-result break, so
                            // scanning runs to the end of the config and every non-matching line
                            // still adds "<br>" for each key left in parseResults.
                            executeParserRuleListAndGetResultMap(strToProcess, userAccessConfigPR, parseResults);
                            itr = parseResults.keySet().iterator();
                            while (itr.hasNext()) {
                                FWAEnumConstants.ParserKeys key = itr.next();
                                String value = parseResults.get(key);
                                if (key == FWAEnumConstants.ParserKeys.USERACCESSCONFIGLINE) {
                                    sb.append(value);
                                }
                                sb.append("<br>");
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
            // Section 5 is the user access checklist item.
            Long genericSectionID = new Long(5);
            String userAccessServerData = policyProcessorUtilityObject.removeLastDelimeter(sb, "<br>");
            String status = null;
            if (userAccessServerData == null || "".equals(userAccessServerData.trim())) {
                userAccessServerData = bundle.getString("UserAccess_NOT_CONFIGURED");
                // This "Pass" is overwritten on the next line; the stored status is always
                // "UserCall".
                status = "Pass";
            }
            status = "UserCall";
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID, genericSectionID, userAccessServerData, status, versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * This method will process NTP configuration and populate ntp config
     * compliance check list.
     *
     * @param configData Configuration Data.
     * @param fpf RuleFile Instance.
     */
    @Override
    public void parseAndProcessNTPConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
        sb.setLength(0);

        String ntpAuthConfigLine = null;
        String ntpAuthKeyID = null;
        String ntpTrustedKeyConfigLine = null;
        String ntpTrustedKeyID = null;
        String ntpServerConfigLine = null;
        String ntpServerTrustedKeyID = null;

        boolean isTrusted = false;
        boolean isAuthName = false;

        BufferedReader reader = null;
        try {

            // The NTP section is found by its first "\nntp " line, the same way as the SSH
            // section.
            int startIndex = configData.indexOf("\nntp ");
            if (startIndex > -1) {
                String startExpression = fpf.getNTPConfigStartExpression();
                Pattern startPattern = fpf.getNTPConfigStartPattern();
                boolean matches = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex);//whole Config should not be transfered to the Buffer reader.
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;
                        Vector<FirewallPolicyParserRule> ntpConfigPR = fpf.getNTPConfigParserRules();
                        Iterator<FWAEnumConstants.ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            executeParserRuleListAndGetResultMap(strToProcess, ntpConfigPR, parseResults);
                            if (parseResults.isEmpty()) {
                                break;
                            } else {
                                itr = parseResults.keySet().iterator();
                                while (itr.hasNext()) {
                                    FWAEnumConstants.ParserKeys key = itr.next();
                                    String value = parseResults.get(key);

                                    switch (key) {
                                        case NTPAUTHCONFIGLINE:
                                            ntpAuthConfigLine = value;
                                            break;
                                        case NTPAUTHKEYID:
                                            ntpAuthKeyID = value;
                                            isTrusted = true;
                                            // Lines whose key id already contains "*" are left as
                                            // they are; otherwise the first occurrence of the id
                                            // as a separate word is replaced by "x".
                                            if (ntpAuthConfigLine != null && ntpAuthKeyID != null && ntpAuthKeyID.indexOf("*") < 0) {
                                                // Example: with key id 5, "ntp authentication-key 5
                                                // md5 secret 7" becomes "ntp authentication-key x
                                                // md5 secret 7".
                                                ntpAuthConfigLine = ntpAuthConfigLine.replaceFirst(" " + Pattern.quote(ntpAuthKeyID) + "(?= |$)", " x");
                                            }

                                            // the key name case appends the line itself
                                            if (!parseResults.containsKey(FWAEnumConstants.ParserKeys.NTPAUTHKEYNAME)) {
                                                sb.append(ntpAuthConfigLine);
                                            }
                                            break;
                                        case NTPAUTHKEYNAME:
                                            isAuthName = true;
                                            isTrusted = true;
                                            if (ntpAuthConfigLine != null && value != null && !"".equals(value.trim()) && value.indexOf("*") < 0) {
                                                // The key name is replaced with "xxxxx" so the
                                                // stored text does not contain it; this builds on
                                                // any key id masking done earlier for the same line.
                                                ntpAuthConfigLine = ntpAuthConfigLine.replaceAll(value, "xxxxx");
                                            }
                                            // Appended even when ntpAuthConfigLine is null, which
                                            // writes the text "null".
                                            sb.append(ntpAuthConfigLine);
                                            break;
                                        case NTPTRUSTEDKEYCONFIGLINE:
                                            ntpTrustedKeyConfigLine = value;
                                            break;
                                        case NTPTRUSTEDKEYID:
                                            isTrusted = true;
                                            ntpTrustedKeyID = value;
                                            if (ntpTrustedKeyConfigLine != null && ntpTrustedKeyID != null && ntpTrustedKeyID.indexOf("*") < 0) {
                                                // Mask the trusted key id in the same way as the
                                                // auth key id.
                                                ntpTrustedKeyConfigLine = ntpTrustedKeyConfigLine.replaceAll(ntpTrustedKeyID, "x");
                                            }
                                            sb.append(ntpTrustedKeyConfigLine);
                                            break;
                                        case NTPSERVERCONFIGLINE:
                                            ntpServerConfigLine = value;
                                            break;
                                        case NTPSERVERTRUSTEDKEYID:
                                            ntpServerTrustedKeyID = value;
                                            if (ntpServerConfigLine != null && ntpServerTrustedKeyID != null && ntpServerTrustedKeyID.indexOf("*") < 0) {
                                                ntpServerConfigLine = ntpServerConfigLine.replaceAll(" " + ntpServerTrustedKeyID + " ", " x ");
                                            }
                                            sb.append(ntpServerConfigLine);
                                            break;
                                        case NTPCONFIGLINE:
                                            sb.append(value);
                                            break;
                                        default:
                                            break;
                                    }
                                    // One "<br>" per key, including keys that append nothing, so
                                    // the stored text may have extra separators.
                                    sb.append("<br>");
                                }
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }

            // The trailing "<br>" is kept here, unlike in the SSH and user access sections.
            String ntpServerData = sb.toString();
            String dataToPutInToDB = null;
            String status = null;
            if (!"".equals(ntpServerData.trim())) {
                dataToPutInToDB = ntpServerData;
                // Any NTP data counts as a pass; missing trust or an unnamed auth key only adds a
                // recommendation and does not change the status.
                status = "Pass";
                StringBuilder dbDataSB = new StringBuilder();
                // isTrusted is set by any key id, key name or trusted key id; isAuthName only by a
                // key name, so the else branch means key ids without a named authentication key.
                if (!isTrusted) {
                    dbDataSB.append(dataToPutInToDB);
                    dbDataSB.append("<br>");
                    dbDataSB.append("<strong>");
                    dbDataSB.append(bundle.getString("NTP_Recommendation_String"));
                    dbDataSB.append("</strong>");
                    dbDataSB.append("<br>");
                    dbDataSB.append(bundle.getString("NTP_NO_TRUSTED_KEY_ID"));
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp authenticate");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp trusted-key <key_id>");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp authentication-key <key_id> md5 <key>");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp server <ip_address> [key key_id] [source interface_name] [prefer]");
                    dataToPutInToDB = dbDataSB.toString();
                } else if (!isAuthName) {
                    dbDataSB.append(dataToPutInToDB);
                    dbDataSB.append("<br>");
                    dbDataSB.append("<strong>");
                    dbDataSB.append(bundle.getString("NTP_Recommendation_String"));
                    dbDataSB.append("</strong>");
                    dbDataSB.append("<br>");
                    dbDataSB.append(bundle.getString("NTP_NO_AUTH_KEY"));
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp authenticate");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp trusted-key <key_id>");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp authentication-key <key_id> md5 <key>");
                    dbDataSB.append("<br>");
                    dbDataSB.append("ntp server <ip_address> [key key_id] [source interface_name] [prefer]");
                    dataToPutInToDB = dbDataSB.toString();
                }

            } else {
                status = "UserCall";
                dataToPutInToDB = bundle.getString("No_NTP_Generic_Messsage");
                // The generic message names another vendor; it is rewritten with deviceType for
                // this device.
                dataToPutInToDB = dataToPutInToDB.replaceAll("FortiGate", deviceType);
                StringBuilder dbDataSB = new StringBuilder();
                dbDataSB.append(dataToPutInToDB);
                // No "<br>" is placed between the message and the first command, so the message
                // text must end with its own separator.
                dbDataSB.append("ntp authenticate");
                dbDataSB.append("<br>");
                dbDataSB.append("ntp trusted-key <key_id>");
                dbDataSB.append("<br>");
                dbDataSB.append("ntp authentication-key <key_id> md5 <key>");
                dbDataSB.append("<br>");
                dbDataSB.append("ntp server <ip_address> [key key_id] [source interface_name] [prefer]");
                dataToPutInToDB = dbDataSB.toString();
            }
            // Section 6 is the NTP checklist item.
            Long genericSectionID = new Long(6);
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID, genericSectionID, dataToPutInToDB, status, versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * This method will process Syslog Configuration and populate config
     * compliance check list.
     *
     * @param configData Configuration Data.
     * @param fpf RuleFile Instance.
     * @param parseResults Parseresults map.
     *
     */
    @Override
    public void parseAndProcessSyslogLoggingConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {

        // Unlike the other methods, sb is neither cleared nor used here; the result is built only
        // from the logging flag and severity.
        BufferedReader reader = null;
        try {
            boolean isLoggingEnable = false;
            String severity = null;

            int startIndex = configData.indexOf("\nlogging ");
            if (startIndex > -1) {
                String startExpression = fpf.getSyslogConfigStartExpression();
                Pattern startPattern = fpf.getSyslogConfigStartPattern();
                boolean matches = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                while ((strLine = reader.readLine()) != null) {
                    strLine = strLine.trim();
                    matches = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (matches) {
                        String strToProcess = strLine;
                        Vector<FirewallPolicyParserRule> syslogLoggingConfigPR = fpf.getSyslogLoggingConfigParserRules();
                        Iterator<FWAEnumConstants.ParserKeys> itr = null;
                        while ((strLine = reader.readLine()) != null) {
                            strLine = strLine.trim();
                            executeParserRuleListAndGetResultMap(strToProcess, syslogLoggingConfigPR, parseResults);
                            // LOGENABLE and LOGSEVERITY may come from different lines; the last
                            // severity seen wins.
                            itr = parseResults.keySet().iterator();
                            if (parseResults.isEmpty()) {
                                break;
                            } else {
                                while (itr.hasNext()) {
                                    FWAEnumConstants.ParserKeys key = itr.next();
                                    String value = parseResults.get(key);

                                    if (key == FWAEnumConstants.ParserKeys.LOGENABLE) {
                                        isLoggingEnable = true;
                                    } else if (key == FWAEnumConstants.ParserKeys.LOGSEVERITY) {
                                        severity = value;
                                    }
                                }
                            }
                            strToProcess = strLine;
                        }
                        break;
                    }
                }
            }
            // Section 8 is the logging checklist item.
            Long genericSectionID = new Long(8);
            // Without a LOGENABLE match the result is "Fail" even if a severity was parsed.
            String status = "Fail";
            String data = bundle.getString("No_Logging_Messsage");
            if (isLoggingEnable) {
                status = "Pass";
                data = bundle.getString("Logging_Enabled");

                if (severity != null) {
                    // The severity text is mapped to a number by getPriorityFrmMem; a non-numeric
                    // result makes parseInt throw, and the catch then skips the checklist update.
                    String severityNumber = policyProcessorUtilityObject.getPriorityFrmMem(severity);
                    int sev = Integer.parseInt(severityNumber);
                    // Levels 0 to 3 count as too low and fail; 4 and above pass. Example: severity
                    // "3" gives Fail with Change_Logging_Severity, "6" gives Pass.
                    if (sev < 4) {
                        status = "Fail";
                        data = bundle.getString("Change_Logging_Severity");
                    } else {
                        data = bundle.getString("Logging_Enabled_With_Severity");
                    }
                    // severity is used as a regex replacement, so a "$" or "\" in it would be read
                    // as a group reference or escape.
                    data = data.replaceAll("<data>", severity);
                }
            }
            policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
            policyProcessorUtilityObject.addConfigCheckListEntry(rID, genericSectionID, data, status, versionNo);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Tries rules in order and stops at the first one executeParserRule reports as matched, so
     * earlier rules take priority over later ones. What ends up in parseResults depends entirely
     * on executeParserRule.
     */
    private void executeParserRuleListAndGetResultMap(String data, Vector<FirewallPolicyParserRule> parserRules, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults) throws Exception {
        for (FirewallPolicyParserRule rule : parserRules) {
            String expression = rule.getRegex();
            ArrayList<FirewallPolicyParserRuleAttribute> attributes = rule.getAttributes();
            Pattern pattern = rule.getPattern();
            boolean patternMatched = policyProcessorUtilityObject.executeParserRule(data, expression, attributes, pattern, parseResults);
            if (patternMatched) {
                break;
            }
        }
    }


    /**
     * Parses one configuration line against the rules of one kind (parserRuleType) and folds the
     * captured fields from resultMap into this processor's state. Returns true only if some rule
     * matched. It also returns false when a name-defining rule matched but its name key was
     * absent. Several branches depend on state left by earlier lines: the current object, group,
     * policy, NAT object or ACE comment. Lines must therefore be fed in configuration order.
     */
    private boolean executeParserRuleList(String data, Vector<FirewallPolicyParserRule> parserRules, String parserRuleType, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {
        boolean patternMatched = false;
        for (FirewallPolicyParserRule rule : parserRules) {
            String expression = rule.getRegex();
            ArrayList<FirewallPolicyParserRuleAttribute> attributes = rule.getAttributes();
            Pattern pattern = rule.getPattern();
            patternMatched = policyProcessorUtilityObject.executeParserRule(data, expression, attributes, pattern, resultMap);
            if (patternMatched) {//Break after first match.
                String objName = null;
                if (parserRuleType.equals("ruleObjElements")) {
                    boolean isRuleCommentConfigLine = false;
                    RuleObject ruleObj = new RuleObject();
                    String aclType = "extended";
                    // resultMap is a LinkedHashMap, so keys come back in the order the rule
                    // inserted them. The port and mask cases below rely on that. An operator or
                    // range start must be seen before its value or range end, and an address
                    // before its mask.
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        String tmp = null;
                        String subnet = null;
                        switch (key) {
                            case POLICYNAME:
                                currentPolicyName = value;
                                break;
                            case RULENAME:
                                ruleObj.setName(value);
                                break;
                            case RULECOMMENT:
                                currentACEComment = value;
                                isRuleCommentConfigLine = true;
                                break;
                            case ACTION:
                                ruleObj.setAction(value);
                                break;
                            case ACLTYPE:
                                aclType = value;
                                break;
                            default:
                                break;
                        }
                        // The first switch handles keys common to every ACL type. The second part
                        // then dispatches on aclType, which starts as "extended" and is replaced
                        // if an ACLTYPE key appears. Keys seen before ACLTYPE in iteration order
                        // are therefore handled under the "extended" rules. A remark line
                        // (RULECOMMENT) skips all field handling.
                        if (aclType != null && !isRuleCommentConfigLine) {
                            ruleObj.setType(aclType);
                            if (aclType.equals("extended")) {
                                switch (key) {
                                    case PROTOCOL:
                                        // A protocol token may be the name of a service object or
                                        // service object group. Names already registered in
                                        // serviceObjList are stored as the service, and anything
                                        // else is treated as a raw protocol. The object must
                                        // therefore be defined before the ACL line that uses it.
                                        if (serviceObjList.contains(value)) {
                                            ruleObj.setService(value);
                                        } else {
                                            ruleObj.setProtocol(value);
                                        }
                                        break;
                                    case PROTOCOLOBJ:
                                        if (serviceObjList.contains(value)) {
                                            ruleObj.setService(value);
                                        } else {
                                            ruleObj.setProtocol(value);
                                        }
                                        break;
                                    case PROTOCOLOBJGRP:
                                        if (serviceObjList.contains(value)) {
                                            ruleObj.setService(value);
                                        } else {
                                            ruleObj.setProtocol(value);
                                        }
                                        break;
                                    case ANYSRC:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case SRCNETWORK:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case SRCADDR:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case SRCOBJ:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case SRCOBJGRP:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case USERGRPASSRC:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case USERASSRC:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case USEROBJGRPASSRC:
                                        ruleObj.setSrcAddr(value);
                                        break;
                                    case SRCNETWORKMASK:
                                        subnet = ruleObj.getSrcAddr();
                                        if (subnet != null) {
                                            String network = IPRange.getNetwork(value, subnet);
                                            long[] minMaxIPLong = IPRange.getMinMaxLong(network, value);
                                            if (minMaxIPLong != null) {
                                                String ipRangeIDDBVal = minMaxIPLong[0] + "-" + minMaxIPLong[1];
                                                ruleObj.setSrcIPIDRange(ipRangeIDDBVal);
                                            }
                                            value = subnet + "/" + value;
                                            ruleObj.setSrcAddr(value);
                                        }
                                        break;
                                    // Stores the mapped operator symbol from portOperatorMap.
                                    // SRCPORT then joins it with the port, so operator "eq" and
                                    // port 80 become "srcPort" + mapped operator + "80". An
                                    // operator with no entry in the map yields null, and the
                                    // following SRCPORT is then dropped.
                                    case SRCPORTOPERATOR://It will be encountered first
                                        ruleObj.setSrcPort(portOperatorMap.get(value.toLowerCase()));
                                        break;
                                    case SRCPORT:
                                        tmp = ruleObj.getSrcPort();
                                        if (tmp != null) {
                                            value = "srcPort" + tmp + value;
                                            ruleObj.setSrcPort(value);
                                        }
                                        break;
                                    case SRCPORTFROM://Range encountered first
                                        ruleObj.setSrcPort(value);
                                        break;
                                    case SRCPORTTO://Range encountered second
                                        tmp = ruleObj.getSrcPort();
                                        if (tmp != null) {
                                            // Example: a range from 1024 to 2048 becomes
                                            // "srcPort=1024 to 2048".
                                            value = "srcPort=" + tmp + " to " + value;
                                            ruleObj.setSrcPort(value);
                                        }
                                        break;
                                    case SRCSERVICEOBJGRP:
                                        // A source service-object-group key that names a known
                                        // network object is treated as the destination address.
                                        // Otherwise it is recorded as the service, prefixed with
                                        // "Source:".
                                        if (netObjList.contains(value)) {
                                            ruleObj.setDstAddr(value);
                                        } else {
                                            ruleObj.setService("Source:" + value);
                                        }
                                        break;
                                    case ICMPVALUE:
                                        // Keywords captured in this slot (log, time-range,
                                        // inactive) are not ICMP types and are left out. Otherwise
                                        // the protocol is upper-cased and prefixed, for example
                                        // "ICMP echo". This assumes PROTOCOL was set earlier on
                                        // this rule.
                                        tmp = ruleObj.getProtocol();
                                        if (!(value.equals("log") || value.equals("time-range") || value.equals("inactive"))) {
                                            value = tmp.toUpperCase() + " " + value;
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    case ICMPOBJECT:
                                        // Object and object-group tokens in this position are
                                        // ambiguous. Names known as network objects or groups
                                        // become the destination, and anything else becomes the
                                        // service.
                                        if (netObjList.contains(value)) {
                                            ruleObj.setDstAddr(value);
                                        } else {
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    case ICMPOBJECTGROUP:
                                        if (netObjList.contains(value)) {
                                            ruleObj.setDstAddr(value);
                                        } else {
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    //DST
                                    case ANYDST:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DSTNETWORK: //Value can be Host IP or SubNet IP
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DSTADDR:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DSTOBJ:
                                        if (netObjList.contains(value)) {
                                            ruleObj.setDstAddr(value);
                                        } else {
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    case DSTOBJGRP:
                                        if (netObjList.contains(value)) {
                                            ruleObj.setDstAddr(value);
                                        } else {
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    case USERGRPASDST:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case USERASDST:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case USEROBJGRPASDST:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DSTNETWORKMASK:
                                        subnet = ruleObj.getDstAddr();
                                        if (subnet != null) {
                                            String network = IPRange.getNetwork(value, subnet);
                                            long[] minMaxIPLong = IPRange.getMinMaxLong(network, value);
                                            if (minMaxIPLong != null) {
                                                String ipRangeIDDBVal = minMaxIPLong[0] + "-" + minMaxIPLong[1];
                                                ruleObj.setDstIPIDRange(ipRangeIDDBVal);
                                            }
                                            value = subnet + "/" + value;
                                            ruleObj.setDstAddr(value);
                                        }
                                        break;
                                    case DSTPORTOPERATOR: //It will be encountered first
                                        value = portOperatorMap.get(value.toLowerCase());
                                        ruleObj.setDstPort(value);
                                        break;
                                    case DSTPORT:
                                        tmp = ruleObj.getDstPort();
                                        // Unlike the source side, there is no null check here. If
                                        // no operator was captured first, the text "null" ends up
                                        // inside the port string.
                                        value = "dstPort" + tmp + value;
                                        ruleObj.setDstPort(value);
                                        break;
                                    case DSTPORTFROM://Range encountered
                                        ruleObj.setDstPort(value);
                                        break;
                                    case DSTPORTTO://Range encountered second
                                        tmp = ruleObj.getDstPort();
                                        if (tmp!=null) {
                                            value = "dstPort=" + tmp + " to " + value;
                                            ruleObj.setDstPort(value);
                                        }
                                        break;
                                    case DSTSERVICEOBJGRP:
                                        // When a source service group was already recorded, the
                                        // destination group is appended. The result reads like
                                        // "Source:A and Destination:B".
                                        tmp = ruleObj.getService();
                                        if (tmp != null) {
                                            value = tmp + " and Destination:" + value;
                                            ruleObj.setService(value);
                                        } else {
                                            ruleObj.setService(value);
                                        }
                                        break;
                                    case LOGGING:
                                        ruleObj.setLog(value);
                                        break;
                                    case LOGSTATUS:
                                        // "default" logging is expanded to an explicit log flag
                                        // with interval 300 and level notifications. "disable"
                                        // clears the log flag, and other values leave it
                                        // unchanged.
                                        if (value.equalsIgnoreCase("default")) {
                                            ruleObj.setLog("log");
                                            ruleObj.setLogInterval("300");
                                            ruleObj.setLogLevel("notifications");
                                        } else if (value.equalsIgnoreCase("disable")) {
                                            ruleObj.setLog(null);
                                        }
                                        break;
                                    case LOGLEVEL:
                                        ruleObj.setLogLevel(value);
                                        break;
                                    case LOGINTERVAL:
                                        ruleObj.setLogInterval(value);
                                        break;
                                    case SCHEDULE:
                                        ruleObj.setSchedule(value);
                                        break;
                                    case INACTIVE:
                                        ruleObj.setStatus(value);
                                        break;
                                }
                                continue;
                            }
                            // Web-type ACLs carry only a destination server, URL and port. The
                            // protocol is always stored as tcp whatever value the key holds.
                            if (aclType.equals("webtype")) {
                                switch (key) {
                                    case WEBTYPEPROTO:
                                        ruleObj.setProtocol("tcp");
                                        break;
                                    case ANYDESTSERVER:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERIP:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNETWORK:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNAME:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNETWORKMASK:
                                        subnet = ruleObj.getDstAddr();
                                        if (subnet != null) {
                                            String network = IPRange.getNetwork(value, subnet);
                                            long[] minMaxIPLong = IPRange.getMinMaxLong(network, value);
                                            if (minMaxIPLong != null) {
                                                String ipRangeIDDBVal = minMaxIPLong[0] + "-" + minMaxIPLong[1];
                                                ruleObj.setDstIPIDRange(ipRangeIDDBVal);
                                            }
                                            value = subnet + "/" + value;
                                            ruleObj.setDstAddr(value);
                                        }
                                        break;
                                    case ANYURL:
                                        ruleObj.setURL(value);
                                        break;
                                    case URL:
                                        ruleObj.setURL(value);
                                        break;
                                    case OPERATOR: //It will be encountered first
                                        value = portOperatorMap.get(value.toLowerCase());
                                        ruleObj.setDstPort(value);
                                        break;
                                    case PORT:
                                        tmp = ruleObj.getDstPort();
                                        if (tmp != null && value != null) {
                                            value = "dstPort" + tmp + value;
                                            ruleObj.setDstPort(value);
                                        }
                                        break;
                                    case FROMPORT: //Range encountered
                                        ruleObj.setDstPort(value);
                                        break;
                                    case TOPORT: //Range encountered second
                                        tmp = ruleObj.getDstPort();
                                        if (tmp != null && value != null) {
                                            value = "dstPort=" + tmp + " to " + value;
                                            ruleObj.setDstPort(value);
                                        }
                                        break;
                                    default:
                                        break;
                                    case LOGGING:
                                        ruleObj.setLog(value);
                                        break;
                                    case LOGSTATUS:
                                        // This branch sets only the interval and level for
                                        // "default"; it does not set the log flag as the extended
                                        // branch does.
                                        if (value.equalsIgnoreCase("default")) {
                                            ruleObj.setLogInterval("300");
                                            ruleObj.setLogLevel("notifications");
                                        } else if (value.equalsIgnoreCase("disable")) {
                                            ruleObj.setLog(null);
                                        }
                                        break;
                                    case LOGLEVEL:
                                        ruleObj.setLogLevel(value);
                                        break;
                                    case LOGINTERVAL:
                                        ruleObj.setLogInterval(value);
                                        break;
                                    case SCHEDULE:
                                        ruleObj.setSchedule(value);
                                        break;
                                    case INACTIVE:
                                        ruleObj.setStatus(value);
                                        break;
                                }
                                continue;
                            }
                            // Standard ACLs record only the destination address keys; every other
                            // key is ignored.
                            if (aclType.equals("standard")) {
                                switch (key) {
                                    case ANYDESTSERVER:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERIP:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNETWORK:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNAME:
                                        ruleObj.setDstAddr(value);
                                        break;
                                    case DESTSERVERNETWORKMASK:
                                        subnet = ruleObj.getDstAddr();
                                        if (subnet != null) {
                                            String network = IPRange.getNetwork(value, subnet);
                                            long[] minMaxIPLong = IPRange.getMinMaxLong(network, value);
                                            if (minMaxIPLong != null) {
                                                String ipRangeIDDBVal = minMaxIPLong[0] + "-" + minMaxIPLong[1];
                                                ruleObj.setDstIPIDRange(ipRangeIDDBVal);
                                            }
                                            value = subnet + "/" + value;
                                            ruleObj.setDstAddr(value);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                continue;
                            }
                        }
                    }

                    // The rule is appended to its policy's list. The remove and put moves the
                    // policy to the end of the LinkedHashMap, so iteration order follows the most
                    // recently extended policy. The pending remark is attached to this rule and
                    // then cleared, so a remark applies to exactly one following ACE.
                    if (!isRuleCommentConfigLine) {
                        Vector<RuleObject> ruleObjList = policyObjMap.remove(currentPolicyName);
                        if (ruleObjList == null) {
                            ruleObjList = new Vector<RuleObject>();
                        }
                        ruleObj.setRuleComment(currentACEComment);
                        ruleObjList.add(ruleObj);
                        currentACEComment = null;//Re-init to collect the next ACE comment
                        policyObjMap.put(currentPolicyName, ruleObjList);
                        // A policy seen before any access-group line binds it is marked as not
                        // applied. Removal from this set is not done here.
                        if (!aclInterfaceConfigMap.containsKey(currentPolicyName)) {
                            nonAppliedPolicySet.add(currentPolicyName);
                        }
                    }
                } else if (parserRuleType.equals("netObjName")) {//Network Object Name
                    // Starts a network object definition. The object becomes the target for
                    // following "netObjElements" lines until another name line arrives. Repeated
                    // definitions reuse the existing object instead of creating a duplicate.
                    NetworkObject netObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.NETOBJNAME);
                    if (objName == null) {
                        return false;
                    }
                    netObj = netObjMap.get(objName);
                    if (netObj == null) {
                        netObj = new NetworkObject(objName);
                        netObjMap.put(objName, netObj);
                        netObjList.add(objName);
                    }
                    currentNetworkObject = netObj;
                } else if (parserRuleType.equals("netObjElements")) {//Net Obj Elements
                    String subnet = null;
                    // Uses the object from the last "netObjName" or "nameObjectElements" line. An
                    // element line with no preceding name line would dereference null.
                    NetworkObject netObj = currentNetworkObject;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case STARTIP:
                                netObj.setStartIP(value);
                                break;
                            case ENDIP:
                                netObj.setEndIP(value);
                                String minIP = netObj.getStartIP();
                                // The IP range is set from start and end only when no range exists
                                // yet, so the first computed range is kept.
                                if (minIP != null && netObj.getIPRange() == null) {
                                    netObj.setIPRange(minIP + "-" + value);//For Extended mapping, where ip range is not available, start and end ips comes as ip range in model.
                                    netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(minIP, value));
                                }
                                break;
                            case SUBNET:
                                // A subnet given as a name rather than an IP is resolved through
                                // the name table. The name is also recorded as used. An unknown
                                // name resolves to null.
                                if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                    usedObjects.add(value);
                                    value = nameObjMap.get(value);
                                }
                                subnet = value;
                                break;
                            case SUBNETMASK:
                                // Relies on SUBNET having been iterated before SUBNETMASK in this
                                // same line.
                                netObj.setSubnet(subnet);
                                netObj.setSubnetMask(value);
                                policyProcessorUtilityObject.setIPAndIPIDInNetObj(value, subnet, netObj);
                                break;
                            case SINGLEIP:
                                String completeNetwork = java.net.InetAddress.getByAddress(completeSubnetAddr).getHostAddress();
                                netObj.setSubnet(value);
                                netObj.setSubnetMask(completeNetwork);
                                policyProcessorUtilityObject.setIPAndIPIDInNetObj(completeNetwork, value, netObj);
                                break;
                            case COMMENT:
                                netObj.setComment(value);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("serviceObjName")) {//Service Object Name
                    ServiceObject serviceObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.SERVICEOBJNAME);
                    if (objName == null) {
                        return false;
                    }
                    serviceObj = serviceObjMap.get(objName);
                    if (serviceObj == null) {
                        serviceObj = new ServiceObject(objName);
                        serviceObjMap.put(objName, serviceObj);
                        serviceObjList.add(objName);
                    }
                    currentServiceObject = serviceObj;
                } else if (parserRuleType.equals("serviceObjElements")) {//Service Elements
                    // Element lines apply to the service object set by the most recent
                    // "serviceObjName" line.
                    ServiceObject serviceObj = currentServiceObject;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case PROTOCOL:
                                serviceObj.setProtocol(value);
                                break;
                            case COMMENT:
                                serviceObj.setComment(value);
                                break;
                            case SRCOPERATOR:
                                serviceObj.setSRCPortOperator(value);
                                break;
                            case SRCPORTVALUE:
                                serviceObj.setSRCPort(value);
                                break;
                            case DSTOPERATOR:
                                serviceObj.setDSTPortOperator(value);
                                break;
                            case DSTPORTVALUE:
                                serviceObj.setDSTPort(value);
                                break;
                            case SRCRANGESTR:
                                serviceObj.setSRCPortRangeStr(value);
                                break;
                            case SRCRANGESTART:
                                serviceObj.setSrcStartPort(value);
                                break;
                            case SRCRANGEEND:
                                serviceObj.setSrcEndPort(value);
                                break;
                            case DSTRANGESTR:
                                serviceObj.setDSTPortRangeStr(value);
                                break;
                            case DSTRANGESTART:
                                serviceObj.setDstStartPort(value);
                                break;
                            case DSTRANGEEND:
                                serviceObj.setDstEndPort(value);
                                break;
                            case PROTOCOLSERVICE:
                                serviceObj.setService(value);
                                break;
                            case ICMPTYPE:
                                serviceObj.setICMPType(value);
                                break;
                            case ICMPCODE:
                                // A code is appended to an already captured type as "type code".
                                // Without a type it becomes null.
                                String icmpType = serviceObj.getICMPType();
                                icmpType = icmpType != null ? icmpType + " " + value : null;
                                serviceObj.setICMPType(icmpType);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("netObjGroupName")) {//Group Name
                    FirewallGroupObject groupObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.NETOBJGROUPNAME);
                    if (objName == null) {
                        return false;
                    }
                    groupObj = netObjGroupMap.get(objName);
                    if (groupObj == null) {
                        groupObj = new FirewallGroupObject(objName);
                        netObjGroupMap.put(objName, groupObj);
                        netObjList.add(objName);
                    }
                    currentGroupObject = groupObj;
                } else if (parserRuleType.equals("netObjGroupElements")) {//Group Elements
                    // Group element lines apply to the group from the most recent group-name line
                    // of any kind, because currentGroupObject is shared by all group types.
                    FirewallGroupObject groupObj = currentGroupObject;
                    String subnet = "";
                    String members = null;
                    String tempObjectName = null;
                    NetworkObject netObj = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case COMMENT:
                                groupObj.setComment(value);
                                break;
                            case SUBNET:
                                if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                    usedObjects.add(value);
                                    value = nameObjMap.get(value);
                                }
                                subnet = value;
                                break;
                            case SUBNETMASK://It comes after subnet. So it can be used to form object name like IP/NetMask
                                // Inline subnet or host members are built in a scratch object
                                // under the fixed key "fwaCreatedCustomObject". It is renamed
                                // after the loop, so only one inline member per line is supported.
                                netObj = netObjMap.get("fwaCreatedCustomObject");//No I18N
                                if (netObj == null) {
                                    netObj = new NetworkObject("fwaCreatedCustomObject");//No I18N
                                    netObjMap.put("fwaCreatedCustomObject", netObj);//No I18N
                                }
                                tempObjectName = subnet + "/" + value;
                                netObj.setSubnet(subnet);
                                netObj.setSubnetMask(value);
                                policyProcessorUtilityObject.setIPAndIPIDInNetObj(value, subnet, netObj);
                                break;
                            case SINGLEIP://Host member, object name is formed like IP/255.255.255.255
                                if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                    usedObjects.add(value);
                                    value = nameObjMap.get(value);
                                }
                                netObj = netObjMap.get("fwaCreatedCustomObject");//No I18N
                                if (netObj == null) {
                                    netObj = new NetworkObject("fwaCreatedCustomObject");//No I18N
                                    netObjMap.put("fwaCreatedCustomObject", netObj);//No I18N
                                }
                                tempObjectName = value + "/255.255.255.255";
                                String completeNetwork = java.net.InetAddress.getByAddress(completeSubnetAddr).getHostAddress();
                                netObj.setSubnet(value);
                                netObj.setSubnetMask(completeNetwork);
                                policyProcessorUtilityObject.setIPAndIPIDInNetObj(completeNetwork, value, netObj);
                                break;
                            case MEMBERS:
                                // Members are accumulated as a comma-separated list on top of what
                                // the group already holds. Group lines can therefore repeat and
                                // keep adding.
                                members = groupObj.getMembers();
                                members = members != null ? members + "," + value : value;
                                break;
                        }
                    }
                    // Moves the scratch object to its final name and appends that name to the
                    // member list. The scratch key must not survive, or the next inline member
                    // would overwrite the same object.
                    if (tempObjectName != null) {//Custom object creation - when group is ad-hoc and single host objects, network objects are mentioned along with group
                        tempObjectName = "fwaCreatedCustomObject" + "_" + tempObjectName;
                        //Replace ip and netmask with fictious object shifting ref to custom object
                        netObj = netObjMap.remove("fwaCreatedCustomObject");//No I18N
                        netObj.setFWACreatedStatus(true); //Custom netobj created for single host/subnet objects.
                        netObjMap.put(tempObjectName, netObj);
                        members = groupObj.getMembers();
                        members = members != null ? members + "," + tempObjectName : tempObjectName;
                        tempObjectName = null;
                    }
                    groupObj.setMembers(members);
                    groupObj.setType("Network");//No I18N
                } else if (parserRuleType.equals("protocolObjGroupName")) {
                    FirewallGroupObject groupObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.PROTOOBJGROUPNAME);
                    if (objName == null) {
                        return false;
                    }
                    // Protocol groups are not added to serviceObjList or netObjList, so ACL tokens
                    // naming them are stored as protocols.
                    groupObj = protoObjGroupMap.get(objName);
                    if (groupObj == null) {
                        groupObj = new FirewallGroupObject(objName);
                        protoObjGroupMap.put(objName, groupObj);
                    }
                    currentGroupObject = groupObj;
                } else if (parserRuleType.equals("protocolObjGroupElements")) {
                    String members = null;
                    FirewallGroupObject groupObj = currentGroupObject;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case PROTOCOLOBJECTGROUPCOMMENT:
                                groupObj.setComment(value);
                                break;
                            case PROTO:
                                // Numeric protocol values are converted to a protocol name first,
                                // and all members are stored upper-cased.
                                value = policyProcessorUtilityObject.isDigit(value) ? policyProcessorUtilityObject.getIPProtocol(value) : value;
                                value = value.toUpperCase();
                                members = groupObj.getMembers();
                                members = members != null ? members + "," + value : value;
                                break;
                            case MEMBERS:
                                members = groupObj.getMembers();
                                members = members != null ? members + "," + value : value;
                                break;
                        }
                    }
                    groupObj.setMembers(members);
                    groupObj.setType("Protocol");//No I18N
                } else if (parserRuleType.equals("serviceObjGroupName")) {
                    FirewallGroupObject groupObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.SERVICEOBJGROUPNAME);
                    // The protocol given on the service group's name line, if any, applies to
                    // every bare port member of that group until the next group name line.
                    currentServiceProtocol = resultMap.get(FWAEnumConstants.ParserKeys.SERVICEOBJPROTOCOL);
                    if (objName == null) {
                        return false;
                    }
                    groupObj = serviceObjGroupMap.get(objName);
                    if (groupObj == null) {
                        groupObj = new FirewallGroupObject(objName);
                        serviceObjGroupMap.put(objName, groupObj);
                        serviceObjList.add(objName);
                    }
                    currentGroupObject = groupObj;
                } else if (parserRuleType.equals("serviceObjGroupElements")) {
                    String members = null;
                    String tempObjectName = null;
                    String protocol = null;
                    String startPort = null;
                    String endPort = null;
                    FirewallGroupObject groupObj = currentGroupObject;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    ServiceObject serviceObj = null;
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        //Service Port Object creation - defered check, when group is ad-hoc
                        if (currentServiceProtocol != null && (key == FWAEnumConstants.ParserKeys.SERVICEPORT || key == FWAEnumConstants.ParserKeys.PORTRANGE)) {
                            value = key == FWAEnumConstants.ParserKeys.PORTRANGE ? value.replaceAll(" ", " to ") : value;//Range String with ' ' is replaced with required ' to ' string
                            String serviceObjectName = "fwaCreatedCustomObject";//No I18N
                            serviceObj = serviceObjMap.get(serviceObjectName);
                            if (serviceObj == null) {
                                serviceObj = new ServiceObject(serviceObjectName);
                                serviceObjMap.put(serviceObjectName, serviceObj);
                            }
                            tempObjectName = value;
                            serviceObj.setProtocol(currentServiceProtocol);
                            if (value != null) {
                                if (key == FWAEnumConstants.ParserKeys.SERVICEPORT) {//A single service port sets the DST port, a range sets the DST range.
                                    serviceObj.setDSTPortOperator("eq");
                                    serviceObj.setDSTPort(value);
                                } else {
                                    serviceObj.setDSTPortRangeStr("range");//No I18N
                                    String[] portRangeArr = value.split(" to ");//No I18N
                                    serviceObj.setDstStartPort(portRangeArr[0]);
                                    serviceObj.setDstEndPort(portRangeArr[1]);
                                }
                            }
                        } else if (key == FWAEnumConstants.ParserKeys.PROTOCOL) {
                            String serviceObjectName = "fwaCreatedCustomObject";//No I18N
                            serviceObj = serviceObjMap.get(serviceObjectName);
                            if (serviceObj == null) {
                                serviceObj = new ServiceObject(serviceObjectName);
                                serviceObjMap.put(serviceObjectName, serviceObj);
                            }
                            // A per-member protocol starts a new scratch service object. The
                            // following port, ICMP and service keys of the line extend its name,
                            // for example "TCP srcPort=1 to 2 and dstPort=80" when the mapped
                            // operator is "=".
                            value = value.toUpperCase();
                            tempObjectName = value;
                            protocol = value;
                            serviceObj.setProtocol(value);
                        } else if (key == FWAEnumConstants.ParserKeys.COMMENT) {
                            groupObj.setComment(value);
                        } else if (key == FWAEnumConstants.ParserKeys.MEMBERS) {
                            members = groupObj.getMembers();
                            members = members != null ? members + "," + value : value;
                        } else if (serviceObj != null) {
                            switch (key) {
                                case PROTOCOLSERVICE:
                                    tempObjectName = protocol + " " + value;
                                    serviceObj.setService(value);
                                    break;
                                case ICMPTYPE:
                                    tempObjectName = protocol + " " + value;
                                    serviceObj.setICMPType(value);
                                    break;
                                case ICMPCODE:
                                    tempObjectName = tempObjectName + " " + value;
                                    String icmpType = serviceObj.getICMPType();
                                    value = icmpType != null ? icmpType + " " + value : null;
                                    serviceObj.setICMPType(value);
                                    break;
                                case SRCOPERATOR://It will be encountered first
                                    value = portOperatorMap.get(value.toLowerCase());
                                    serviceObj.setSRCPortOperator(value);
                                    tempObjectName = tempObjectName + " srcPort" + value; //No I18N
                                    break;
                                case SRCPORTVALUE:
                                    serviceObj.setSRCPort(value);
                                    tempObjectName = tempObjectName + value;
                                    break;
                                case SRCRANGESTR:
                                    serviceObj.setSRCPortRangeStr(value);
                                    tempObjectName = tempObjectName + " srcPort="; //No I18N
                                    break;
                                case SRCRANGESTART:
                                    startPort = value;
                                    serviceObj.setSrcStartPort(value);
                                    break;
                                case SRCRANGEEND:
                                    endPort = value;
                                    tempObjectName = tempObjectName + startPort + " to " + endPort; //No I18N
                                    serviceObj.setSrcEndPort(value);
                                    break;
                                case DSTOPERATOR:
                                    value = portOperatorMap.get(value.toLowerCase());
                                    serviceObj.setDSTPortOperator(value);
                                    // "and" joins the destination part only when a source port
                                    // part is already in the name.
                                    tempObjectName = tempObjectName != null && tempObjectName.indexOf("srcPort") > -1 ? tempObjectName + " and dstPort" + value : tempObjectName + " dstPort" + value; //No I18N
                                    break;
                                case DSTPORTVALUE:
                                    tempObjectName = tempObjectName + value;
                                    serviceObj.setDSTPort(value);
                                    break;
                                case DSTRANGESTR:
                                    serviceObj.setDSTPortRangeStr(value);
                                    tempObjectName = tempObjectName != null && tempObjectName.indexOf("srcPort") > -1 ? tempObjectName + " and dstPort=" : tempObjectName + " dstPort="; //No I18N
                                    break;
                                case DSTRANGESTART:
                                    startPort = value;
                                    serviceObj.setDstStartPort(value);
                                    break;
                                case DSTRANGEEND:
                                    endPort = value;
                                    tempObjectName = tempObjectName + (startPort + " to " + endPort); //No I18N
                                    serviceObj.setDstEndPort(value);
                                    break;
                            }
                        }
                    }
                    if (tempObjectName != null) {
                        //Custom object creation - object name format for ad-hoc group - "fwaCreatedCustomObject.." + "_protocol". Protocol is added only when the group has one, to form a unique name.
                        tempObjectName = currentServiceProtocol != null ? "fwaCreatedCustomObject" + "_" + tempObjectName + "_" + currentServiceProtocol : "fwaCreatedCustomObject" + "_" + tempObjectName;
                        //Rename the temporary custom object to its final name
                        serviceObj = serviceObjMap.remove("fwaCreatedCustomObject");//No I18N
                        serviceObj.setFWACreatedStatus(true); //Custom service object created for service port members.
                        serviceObjMap.put(tempObjectName, serviceObj);
                        members = groupObj.getMembers();
                        members = members != null ? members + "," + tempObjectName : tempObjectName;
                        tempObjectName = null;
                    }
                    groupObj.setMembers(members);
                    groupObj.setType("Service");//No I18N
                } else if (parserRuleType.equals("icmpObjGroupName")) {
                    FirewallGroupObject groupObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.ICMPOBJGROUPNAME);
                    if (objName == null) {
                        return false;
                    }
                    groupObj = icmpObjGroupMap.get(objName);
                    if (groupObj == null) {
                        groupObj = new FirewallGroupObject(objName);
                        icmpObjGroupMap.put(objName, groupObj);
                    }
                    currentGroupObject = groupObj;
                } else if (parserRuleType.equals("icmpObjGroupElements")) {
                    String members = null;
                    String tempObjectName = null;
                    FirewallGroupObject groupObj = currentGroupObject;
                    ServiceObject serviceObj = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    //ICMP type member name format - prefixed by ICMP followed by type value - ICMP ICMPType
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case ICMPOBJECTGROUPCOMMENT:
                                groupObj.setComment(value);
                                break;
                            case ICMPTYPE:
                                // ICMP type members use a separate map, icmpObjMap, under the same
                                // scratch key. Each becomes an "ICMP <type>" object named with the
                                // "fwaCreatedCustomObject_" prefix.
                                serviceObj = icmpObjMap.get("fwaCreatedCustomObject");//No I18N
                                if (serviceObj == null) {
                                    serviceObj = new ServiceObject("fwaCreatedCustomObject");//No I18N
                                    icmpObjMap.put("fwaCreatedCustomObject", serviceObj);//No I18N
                                }
                                tempObjectName = "ICMP " + value; //No I18N
                                serviceObj.setProtocol("ICMP");
                                serviceObj.setICMPType(value);
                                break;
                            case MEMBERS:
                                members = groupObj.getMembers();
                                members = members != null ? members + "," + value : value;
                                break;
                        }
                    }
                    if (tempObjectName != null) {
                        tempObjectName = "fwaCreatedCustomObject" + "_" + tempObjectName;//No I18N
                        //Rename the temporary custom object to its final name
                        serviceObj = icmpObjMap.remove("fwaCreatedCustomObject");//No I18N
                        serviceObj.setFWACreatedStatus(true); //Custom service object created for ICMP type members.
                        icmpObjMap.put(tempObjectName, serviceObj);
                        members = groupObj.getMembers();
                        members = members != null ? members + "," + tempObjectName : tempObjectName;
                        tempObjectName = null;
                    }
                    groupObj.setMembers(members);
                    groupObj.setType("ICMP");//No I18N
                } else if (parserRuleType.equals("asaInterfaceName")) {
                    InterfaceDetails interfaceDetailsObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.INTERFACEPHYSICALNAME);
                    if (objName == null) {
                        return false;
                    }
                    interfaceDetailsObj = interfaceDetailsObjMap.get(objName);
                    if (interfaceDetailsObj == null) {
                        interfaceDetailsObj = new InterfaceDetails(objName);
                        interfaceDetailsObjMap.put(objName, interfaceDetailsObj);
                    }
                    currentInterfaceDetailsObject = interfaceDetailsObj;
                } else if (parserRuleType.equals("asaInterfaceElements")) {
                    InterfaceDetails interfaceDetailsObj = currentInterfaceDetailsObject;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case SHUTDOWN:
                                interfaceDetailsObj.setStatus(value);
                                break;
                            case INTERFACENAME:
                                // The alias is mapped back to the physical name for later IP
                                // lines. The display name becomes "physical (alias)".
                                String ifName = interfaceDetailsObj.getInterfaceName();
                                interfaceAliasVsOriginalNamesMap.put(value, ifName);
                                ifName = ifName + " (" + value + ")";
                                interfaceDetailsObj.setInterfaceName(ifName);
                                interfaceDetailsObj.setAliasName(value);
                                break;
                            case SECURITYLEVEL:
                                interfaceDetailsObj.setSecurityLevel(value);
                                break;
                            case IPADD:
                                interfaceDetailsObj.setIP(value);
                                break;
                            case SPEED:
                                interfaceDetailsObj.setSpeed(value);
                                break;
                            case DUPLEX:
                                interfaceDetailsObj.setDuplex(value);
                                break;
                            case INTERFACEDESC:
                                interfaceDetailsObj.setInterfaceDesc(value);
                                break;
                            case VLAN:
                                interfaceDetailsObj.setVdomName(value);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("pixInterfaceDetails")) {
                    InterfaceDetails interfaceDetailsObj = null;
                    objName = resultMap.get(FWAEnumConstants.ParserKeys.INTERFACEPHYSICALNAME);
                    if (objName == null) {
                        return false;
                    }
                    interfaceDetailsObj = interfaceDetailsObjMap.get(objName);
                    if (interfaceDetailsObj == null) {
                        interfaceDetailsObj = new InterfaceDetails(objName);
                        interfaceDetailsObjMap.put(objName, interfaceDetailsObj);
                    }
                    currentInterfaceDetailsObject = interfaceDetailsObj;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case INTERFACENAME:
                                String ifName = interfaceDetailsObj.getInterfaceName();
                                interfaceAliasVsOriginalNamesMap.put(value, ifName);
                                ifName = ifName + " (" + value + ")";
                                interfaceDetailsObj.setInterfaceName(ifName);
                                interfaceDetailsObj.setAliasName(value);
                                break;
                            case SECURITYLEVEL:
                                interfaceDetailsObj.setSecurityLevel(value);
                                break;
                            case SHUTDOWN:
                                interfaceDetailsObj.setStatus(value);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("pixInterfaceIPDetails")) {
                    // PIX IP lines refer to interfaces by alias. If the alias was never declared,
                    // the line is rejected with false.
                    String aliasName = resultMap.get(FWAEnumConstants.ParserKeys.INTERFACENAME);
                    String origName = interfaceAliasVsOriginalNamesMap.get(aliasName);
                    InterfaceDetails interfaceDetailsObj = null;
                    if (origName == null) {
                        return false;
                    }
                    interfaceDetailsObj = interfaceDetailsObjMap.get(origName);
                    String net = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.IPADDRESS) {
                            net = value;
                            interfaceDetailsObj.setIP(value);
                        } else if (key == FWAEnumConstants.ParserKeys.IPNETWORKMASK && net != null) {
                            value = net + "/" + value;
                            interfaceDetailsObj.setIP(value);
                        }
                    }
                } else if (parserRuleType.equals("aclInterfaceConfigDetails")) {
                    String tempPolicyName = "";
                    String tmpValue = "";
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.POLICYNAME) {
                            tempPolicyName = value;
                        } else if (key == FWAEnumConstants.ParserKeys.DIRECTION) {
                            // The direction is encoded with the tag "1:" and the interface with
                            // "2:", for example "1:in,2:outside". Later bindings of the same
                            // policy replace earlier ones.
                            tmpValue = "1" + ":" + value;
                        } else if (key == FWAEnumConstants.ParserKeys.INTERFACE) {
                            usedInterfaces.add(value);
                            value = "2" + ":" + value;
                            tmpValue = tmpValue != null ? tmpValue + "," + value : value;
                            aclInterfaceConfigMap.put(tempPolicyName, tmpValue);
                        }
                    }
                } else if (parserRuleType.equals("defaultStaticRouteDetails")) {
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    String interfaceName = null;
                    // If no metric is captured, -1 is stored.
                    String metric = "-1";
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.INTERFACENAME) {
                            interfaceName = value;
                        } else if (key == FWAEnumConstants.ParserKeys.METRIC) {
                            metric = value;
                        }
                    }
                    defaultStaticRouteTable.put(interfaceName, new Long(metric));
                } else if (parserRuleType.equals("staticRouteDetails")) {
                    String interfaceName = null;
                    String networkIP = null;
                    String networkMask = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.INTERFACENAME) {
                            interfaceName = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NETWORKIP) {
                            if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                usedObjects.add(value);
                                value = nameObjMap.get(value);
                            }
                            networkIP = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NETWORKMASK) {
                            networkMask = value;
                        }
                    }
                    // Each static route adds a numeric "min-max" range to the comma-separated list
                    // for its interface. A name resolved through the name table must already be
                    // defined.
                    String network = IPRange.getNetwork(networkMask, networkIP);
                    long[] minMaxIPLong = IPRange.getMinMaxLong(network, networkMask);
                    String routingIPs = staticRouteTable.remove(interfaceName);
                    routingIPs = routingIPs != null ? routingIPs + "," + minMaxIPLong[0] + "-" + minMaxIPLong[1] : minMaxIPLong[0] + "-" + minMaxIPLong[1];
                    staticRouteTable.put(interfaceName, routingIPs);
                } else if (parserRuleType.equals("nameObjectElements")) {
                    NetworkObject netObj = null;
                    String ip = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        // The name line carries the IP before the name, and the IP must be seen
                        // first. The name becomes a host network object with an all-ones mask, and
                        // that object becomes current for later element lines.
                        if (key == FWAEnumConstants.ParserKeys.SINGLEIP) {
                            ip = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NETOBJNAME) {
                            nameObjMap.put(value, ip);
                            netObj = netObjMap.get(value);
                            if (netObj == null) {
                                netObj = new NetworkObject(value);
                                netObjMap.put(value, netObj);
                                netObjList.add(value);
                            }
                            currentNetworkObject = netObj;
                            String completeNetwork = java.net.InetAddress.getByAddress(completeSubnetAddr).getHostAddress();
                            netObj.setSubnet(ip);
                            netObj.setSubnetMask(completeNetwork);
                            String network = IPRange.getNetwork(completeNetwork, ip);
                            long[] minMaxIPLong = IPRange.getMinMaxLong(network, completeNetwork);
                            if (minMaxIPLong != null) {
                                String ipRangeIDDBVal = "" + minMaxIPLong[0] + "-" + "" + minMaxIPLong[1];
                                netObj.setIPRangeID(ipRangeIDDBVal);
                                String ipRangeDBVal = IPRange.convertAddr(minMaxIPLong[0]) + "-" + IPRange.convertAddr(minMaxIPLong[1]);
                                netObj.setIPRange(ipRangeDBVal);
                            }
                        } else if (key == FWAEnumConstants.ParserKeys.COMMENT) {
                            netObj.setComment(value);
                        }
                    }
                } else if (parserRuleType.equals("staticNATConfigDetails")) {
                    String fromInterface = null;
                    String toInterface = null;
                    String translatedIP = null;
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case FROMINTERFACE:
                                fromInterface = value;
                                break;
                            case TOINTERFACE:
                                toInterface = value;
                                break;
                            case TRANSLATEDIP:
                                translatedIP = value;
                                break;
                            case ORIGINALIPNETMASK:
                                // Static NAT entries are keyed by the translated IP as a
                                // one-address numeric range "n-n". Each key holds a list of [from,
                                // to] interface pairs.
                                long translatedIPNumber = IPRange.getIPNumber(translatedIP);
                                String tranIP = translatedIPNumber + "-" + translatedIPNumber;//No I18N
                                ArrayList<String[]> natDetailsList = staticNATConfig.get(tranIP);
                                if (natDetailsList == null) {
                                    natDetailsList = new ArrayList<String[]>();
                                    staticNATConfig.put(tranIP, natDetailsList);
                                }
                                String[] natDetails = new String[2];
                                natDetails[0] = fromInterface;
                                natDetails[1] = toInterface;
                                natDetailsList.add(natDetails);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("dynamicNATConfigDetails")) {
                    String toInterface = null;
                    String fromInterface = null;
                    String dynamicNatRuleID = null;
                    String translatedIP = null;
                    boolean isDynamicNATLocal = false;
                    ArrayList<String[]> globalNATDetailsList = null;
                    String[] globalNATDetails = null;
                    //PAT entry does not have net mask. If net mask is present, then it should be treated as subnet network and treated as a pool.
                    Set<FWAEnumConstants.ParserKeys> st = resultMap.keySet();
                    Iterator<FWAEnumConstants.ParserKeys> itr = st.iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        switch (key) {
                            case FROMINTERFACE:
                                fromInterface = value;
                                break;
                            case TOINTERFACE:
                                toInterface = value;
                                break;
                            case TRANSLATEDIP:
                                translatedIP = value;
                                // Without a netmask the translated IP is a single address stored
                                // as "n-n". With a mask, TRANSLATEDIPNETMASK records the whole
                                // subnet instead.
                                if (!st.contains(FWAEnumConstants.ParserKeys.TRANSLATEDIPNETMASK)) {
                                    long tranIPLong = IPRange.getAddrLong(translatedIP);
                                    globalNATDetailsList = dynamicGlobalNATConfig.get(dynamicNatRuleID);
                                    if (globalNATDetailsList == null) {
                                        globalNATDetailsList = new ArrayList<String[]>();
                                    }
                                    globalNATDetails = new String[2];
                                    globalNATDetails[0] = toInterface;
                                    globalNATDetails[1] = tranIPLong + "-" + tranIPLong;
                                    globalNATDetailsList.add(globalNATDetails);
                                    dynamicGlobalNATConfig.put(dynamicNatRuleID, globalNATDetailsList);
                                }
                                break;
                            case DYNAMICNATGLOBAL:
                                isDynamicNATLocal = false;
                                break;
                            case DYNAMICNATLOCAL:
                                isDynamicNATLocal = true;
                                break;
                            case NATRULEID:
                                dynamicNatRuleID = value;
                                if (isDynamicNATLocal) {
                                    boolean outsideNAT = st.contains("outsideNAT");
                                    TreeMap<Integer, Set<String>> localNATConfigInterfaceDetailsMap = null;
                                    if (outsideNAT) {
                                        localNATConfigInterfaceDetailsMap = dynamicOutsideNATLocalConfig.get(dynamicNatRuleID);
                                        if (localNATConfigInterfaceDetailsMap == null) {
                                            localNATConfigInterfaceDetailsMap = new TreeMap<Integer, Set<String>>();
                                            dynamicOutsideNATLocalConfig.put(dynamicNatRuleID, localNATConfigInterfaceDetailsMap);
                                        }
                                    } else {
                                        localNATConfigInterfaceDetailsMap = dynamicLocalNATConfig.get(dynamicNatRuleID);
                                        if (localNATConfigInterfaceDetailsMap == null) {
                                            localNATConfigInterfaceDetailsMap = new TreeMap<Integer, Set<String>>();
                                            dynamicLocalNATConfig.put(dynamicNatRuleID, localNATConfigInterfaceDetailsMap);
                                        }
                                    }
                                    // Local NAT sources are grouped by the interface's security
                                    // level, kept sorted by the TreeMap.
                                    Integer secLevel = interfaceVsSecurityLevel.get(fromInterface);
                                    Set<String> setOfInterfaces = localNATConfigInterfaceDetailsMap.get(secLevel);
                                    if (setOfInterfaces == null) {
                                        setOfInterfaces = new HashSet<String>();
                                        localNATConfigInterfaceDetailsMap.put(secLevel, setOfInterfaces);
                                    }
                                    setOfInterfaces.add(fromInterface);
                                }
                                break;
                            case TRANSLATEDIPNETMASK:
                                String tranIPNetwork = IPRange.getNetwork(value, translatedIP);
                                long[] array = IPRange.getMinMaxLong(tranIPNetwork, value);
                                globalNATDetailsList = dynamicGlobalNATConfig.get(dynamicNatRuleID);
                                if (globalNATDetailsList == null) {
                                    globalNATDetailsList = new ArrayList<String[]>();
                                }
                                globalNATDetails = new String[2];
                                globalNATDetails[0] = toInterface;
                                globalNATDetails[1] = array[0] + "-" + array[1];
                                globalNATDetailsList.add(globalNATDetails);
                                dynamicGlobalNATConfig.put(dynamicNatRuleID, globalNATDetailsList);
                                break;
                            case TRANSLATEDIPPOOL:
                                // A pool captured as "start-end" is stored as the numeric range of
                                // both ends.
                                String[] trannIPPool = value.split("-");
                                long tranIPPoolMin = IPRange.getAddrLong(trannIPPool[0]);
                                long tranIPPoolMax = IPRange.getAddrLong(trannIPPool[1]);
                                globalNATDetailsList = dynamicGlobalNATConfig.get(dynamicNatRuleID);
                                if (globalNATDetailsList == null) {
                                    globalNATDetailsList = new ArrayList<String[]>();
                                }
                                globalNATDetails = new String[2];
                                globalNATDetails[0] = toInterface;
                                globalNATDetails[1] = tranIPPoolMin + "-" + tranIPPoolMax;
                                globalNATDetailsList.add(globalNATDetails);
                                dynamicGlobalNATConfig.put(dynamicNatRuleID, globalNATDetailsList);
                                break;
                        }
                    }
                } else if (parserRuleType.equals("natObjName")) {//NAT Object Name
                    Iterator<FWAEnumConstants.ParserKeys> itr = resultMap.keySet().iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.NATTEDNETWORKOBJ) {
                            usedObjects.add(value);
                            // Remembers the object named on the NAT object line. The next source
                            // NAT line consumes and clears it.
                            currentNATObjName = value;
                        }
                    }
                } else if (parserRuleType.equals("asaSourceNATConfigDetails")) {
                    String natSRCInterface = null;
                    String natDSTInterface = null;
                    Set<FWAEnumConstants.ParserKeys> st = resultMap.keySet();
                    Iterator<FWAEnumConstants.ParserKeys> itr = st.iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.NATSRCINTERFACE) {
                            natSRCInterface = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NATDSTINTERFACE) {
                            natDSTInterface = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NATTEDNETWORKINFO) {
                            if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                usedObjects.add(value);
                            }
                        }
                    }
                    // The object's addresses are added to the NAT pool only when the NAT points to
                    // a WAN interface.
                    if (currentNATObjName != null && wanInterfaceList != null && wanInterfaceList.contains(natDSTInterface)) {
                        updateNATIPPoolWithNetworkObjDetails(currentNATObjName);
                    }
                    currentNATObjName = null;
                } else if (parserRuleType.equals("asaMultiNATConfigDetails")) {
                    String natObjName = null;
                    String natSRCInterface = null;
                    String natDSTInterface = null;
                    Set<FWAEnumConstants.ParserKeys> st = resultMap.keySet();
                    Iterator<FWAEnumConstants.ParserKeys> itr = st.iterator();
                    while (itr.hasNext()) {
                        FWAEnumConstants.ParserKeys key = itr.next();
                        String value = resultMap.get(key);
                        if (key == FWAEnumConstants.ParserKeys.NATTEDNETWORKOBJ) {
                            usedObjects.add(value);
                            natObjName = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NATSRCINTERFACE) {
                            natSRCInterface = value;
                        } else if (key == FWAEnumConstants.ParserKeys.NATDSTINTERFACE) {
                            natDSTInterface = value;
                        } else if (key == FWAEnumConstants.ParserKeys.SRCORIGNETWORKOBJ) {
                            if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                usedObjects.add(value);
                            }
                        } else if (key == FWAEnumConstants.ParserKeys.DSTORIGNETWORKOBJ) {
                            if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                usedObjects.add(value);
                            }
                        } else if (key == FWAEnumConstants.ParserKeys.DSTNATTEDNETWORKOBJ) {
                            if (!policyProcessorUtilityObject.checkForValidIP(value)) {
                                usedObjects.add(value);
                            }
                        }
                    }
                    if (wanInterfaceList != null && wanInterfaceList.contains(natDSTInterface)) {
                        updateNATIPPoolWithNetworkObjDetails(natObjName);
                    }
                }
                break;
            }
        }
        return patternMatched;
    }

    /**
     * Adds the IP range IDs of the named network object to natIPPool. A comma-separated ID such as
     * "3,7" adds two entries. If the object cannot be resolved, nothing is added.
     */
    public void updateNATIPPoolWithNetworkObjDetails(String objName ) {
        String networkObjIPID = getNetworkObjectIPID(objName, rID, "Network");
        if (networkObjIPID != null) {
            if (networkObjIPID.indexOf(",") > -1) {
                String[] netObjIPID = networkObjIPID.split(",");
                for(String ipID:netObjIPID) {
                    natIPPool.add(ipID );
                }
            }else{
                natIPPool.add(networkObjIPID );
            }
        }
    }
    /**
     * Looks in the parsed in-memory objects first, then falls back to the stored FirewallObjects
     * rows for this rID. Returns null if neither has the name or if the lookup throws.
     */
    private String getNetworkObjectIPID(String objName, Long rID, String objType) {
        try {
            NetworkObject netObj = netObjMap.get(objName);
            if (netObj != null) {
                return netObj.getIPRangeID();
            } else {
                // The 0 comparator is an equality match, so the row must match both RID and NAME
                // exactly.
                Criteria detailsCrit = new Criteria(new Column("FirewallObjects", "RID"), rID, QueryConstants.EQUAL);
                detailsCrit = detailsCrit.and(new Criteria(new Column("FirewallObjects", "NAME"), objName, QueryConstants.EQUAL));
                DataObject doo = DataAccess.get("FirewallObjects", detailsCrit);
                if (doo.isEmpty()) {
                    return null;
                }
                // When several rows match, only the first row's IPRANGE_ID is used.
                return (String) doo.getFirstValue("FirewallObjects", "IPRANGE_ID");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    @Override
    public void processResultsAndPopulateIntoDB(Long rID, String deviceType, String resourceName) throws Exception {

        // Objects are written first and committed on their own, so the group rows added next can
        // refer to members that are already stored.
        DataObject doo = DataAccess.constructDataObject();

        populateInterfaceDetailsIntoDB(rID, this.interfaceDetailsObjMap, deviceType, resourceName );
        
        populateNetworkObjectsDataIntoDB(doo, rID, this.netObjMap, deviceType, resourceName);
        populateServiceObjectsDataIntoDB(doo, rID, this.serviceObjMap, deviceType, resourceName);
        populateICMPObjectsDataIntoDB(doo, rID, this.icmpObjMap, deviceType, resourceName);

        DataAccess.add(doo);

        // A fresh DataObject is used for the groups so the rows already committed above are not
        // added a second time.
        doo = DataAccess.constructDataObject();

        populateObjectsGroup(doo, this.netObjGroupMap, rID, deviceType, resourceName, "Network");
        populateObjectsGroup(doo, this.protoObjGroupMap, rID, deviceType, resourceName, "Protocol");
        populateObjectsGroup(doo, this.serviceObjGroupMap, rID, deviceType, resourceName, "Service");
        populateObjectsGroup(doo, this.icmpObjGroupMap, rID, deviceType, resourceName, "ICMP");
        
        DataAccess.add(doo);
        
        // Shared by every parse step below so each one sees the keys the earlier ones wrote; the
        // ordering is kept because it is a LinkedHashMap.
        LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap = new LinkedHashMap<FWAEnumConstants.ParserKeys, String>();
        parseAndProcessStaticRouteConfig( this.configData, resultMap );
        
        // Routes must be grouped before NAT parsing, and NAT must be resolved before rules are
        // written, because the rule rows depend on both.
        groupStaticRoutingTable();
        
        parseAndProcessStaticNATConfig( this.configData, resultMap );
        parseAndProcessDynamicNATConfig( this.configData, resultMap );
        
        //Correlation needs both local and global dynamic NAT configs.
        if( !dynamicLocalNATConfig.isEmpty() && !dynamicGlobalNATConfig.isEmpty() ){
            correlateGlobalAndLocalNATConfigs();
        }
        
        // Multi-NAT mappings are parsed only for newer ASA configs; PIX and older ASA versions
        // skip this step.
        if(!oldASA && !isPIX){
            parseAndProcessASAMultiNATMappings( this.configData, resultMap );
        }
        resultMap = null;
        // Policies are inserted before rules so that policyNameVsIDMap holds the generated IDs
        // that the rule rows need.
        populatePolicyInfoIntoDB( policyObjMap, rID, deviceType, resourceName );
        
        doo = DataAccess.constructDataObject();
        populateRuleInfoIntoDB(doo, this.policyObjMap, rID, deviceType, resourceName);
        LOGGER.info("unIdentifiedIPList for resource <-> " + resourceName + " is:::" + unIdentifiedIPList);
        LOGGER.fine("unIdentifiedIPIDList for resource <-> " + resourceName + " is:::" + unIdentifiedIPIDList);
        DataAccess.add(doo);
        
        // Usage flags are updated last because usedObjects and usedInterfaces only fill up while
        // the rules are being populated.
        policyProcessorUtilityObject.updateObjectsWithUsageInfo( rID, deviceType, resourceName, usedObjects );
        policyProcessorUtilityObject.updateInterfaceDetailsWithUsageInfo(rID, deviceType, resourceName, usedInterfaces);
        
        LOGGER.log( Level.FINER, " ### IPs for which SRC Interfaces can not be determined ### " + unFoundSrcInterfaceSet );
        LOGGER.log( Level.FINER, " ### IPs for which DST Interfaces can not be determined ### " + unFoundDstInterfaceSet );
        LOGGER.log( Level.FINER, " ### ACLs that were not applied on any interface ### " + nonAppliedPolicySet );
        LOGGER.log( Level.INFO, " ### Services for which ports are not resolved ### " + unknownPorts );
        
    }

    /**
     * Writes one PolicyDetails row per ACL name in a single batch. Any failure is rethrown with
     * the firewall and vendor named in the message.
     */
    private void populatePolicyInfoIntoDB(LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID, 
            String deviceType, String resourceName ) throws Exception{
        try{
            LOGGER.fine("populating Policy Details...");
            DataObject dObj = DataAccess.constructDataObject();
            
            Set<String> st = policyObjMap.keySet();
            Iterator<String> itr = st.iterator();
            String policyName = null;
            while(itr.hasNext()){
                policyName = itr.next();
                Row policyDetailsRow = new Row("PolicyDetails");
                policyDetailsRow.set("POLICYNAME", policyName );
                policyDetailsRow.set("RID", rID);
                LOGGER.log(Level.FINE, " CiscoPolicyProcessor :::: PolicyDetails ROW is :::::::: {0} ", policyDetailsRow );
                dObj.addRow(policyDetailsRow);
            }
            
            // The returned DataObject holds the stored rows with their generated IDs, and those
            // IDs are then put into policyNameVsIDMap.
            dObj = DataAccess.add(dObj);
            policyProcessorUtilityObject.updatePolicyDetailsMap(dObj, rID, resourceName, policyNameVsIDMap);
        }catch (Exception exp){
            throw new Exception("Problem while populating Policy Details into DB for the firewall " + resourceName + " of " + deviceType +" Vendor..", exp );
        }
    }
    
    /**
     * Handles the task of populating rule details into the DataBase.
     *
     * @param doo RID DataObject.
     * @param policyObjMap LinkedHashMap<String,Vector<RuleObject>>, keeps track of all the policies (key) and their corresponding rules (value) for the given firewall with RID.
     * @param rID resource id of the firewall.
     * @param deviceType - Vendor of the firewall.
     * @param resourceName - resourceName of the firewall.
     * @exception Exception This method throws an exception "Problem while
     * populating Rule Details into DB for the firewall + resourceName" if any exception
     * is encountered during populating the the Rule Details into the DB,
     */
    private void populateRuleInfoIntoDB( DataObject doo, LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID,
            String deviceType, String resourceName ) throws Exception {
        RuleObject currentRuleObj = null;
        HashSet<String> srcUnResolved = new HashSet<String>();
        HashSet<String> dstUnResolved = new HashSet<String>();
        HashSet<String> serviceUnResolved = new HashSet<String>();
        HashMap <String, HashSet<String>> protoVsSRCPortSet = null;
        HashMap <String, HashSet<String>> protoVsDSTPortSet = null;
        try {
            LOGGER.fine("populating Rule Details..." + resourceName);
            // Derives the RULE_DETAILS information for each rule and populates them
            // to the table..
            ruleDetailsDataMap = new HashMap<String, String> ();
            protoVsSRCPortSet = new HashMap <String, HashSet<String>> ();
            protoVsDSTPortSet = new HashMap <String, HashSet<String>> ();
            HashSet<String> protoSetFromService = new HashSet<String> ();
            boolean isNAT = false;
            StringBuilder zoneBuilder = new StringBuilder();
            StringBuilder serviceBuilder = new StringBuilder();
            StringBuilder protoBuilder = new StringBuilder();
            HashSet<String> dstPortSet = new HashSet<String>();
            HashSet<String> srcInterface = new HashSet<String>();
            HashSet<String> srcZone = new HashSet<String>();
            HashSet<String> dstInterface = new HashSet<String>();
            HashSet<String> dstZone = new HashSet<String>();
            boolean isVPNRule = false;
            boolean isAnySRC = false,isAnyDST = false, isAnyService = false;
            boolean hasExplicitDenyRule = false;

            // Populates the RULE_DETAILS information for all the FW rules in
            // the form of rows and adds it to the dataObject..
            for (Map.Entry<String, Vector<RuleObject>> entry : policyObjMap.entrySet()) {
                // The flag is reset per policy because updatePolicyDetailsNotes is decided once
                // per policy after all its rules are seen.
                hasExplicitDenyRule = false;
                String policyObjName = entry.getKey();
                String appliedOnInterface = null;
                String appliedDirection = null;
                // The in-memory map is tried first; only a miss costs a DataAccess lookup by RID
                // and POLICYNAME, and a policy with no ID at all is skipped entirely.
                Long policyID = policyNameVsIDMap.get(policyObjName);
                if (policyID == null) {
                    Criteria policyIDCrit = new Criteria(new Column("PolicyDetails", "RID"), rID, QueryConstants.EQUAL);
                    policyIDCrit = policyIDCrit.and(new Criteria(new Column("PolicyDetails", "POLICYNAME"), policyObjName, QueryConstants.EQUAL));
                    DataObject dObj = DataAccess.get("PolicyDetails", policyIDCrit);
                    if (!dObj.isEmpty()) {
                        policyID = (Long) dObj.getFirstValue("PolicyDetails", "POLICYID");
                    }
                }
                Vector<RuleObject> ruleObjList = entry.getValue();
                if (policyID != null) {
                    if (aclInterfaceConfigMap != null) {
                        String policyInterfaceConfigDetails = aclInterfaceConfigMap.get(policyObjName);
                        if (policyInterfaceConfigDetails != null) {
                            // Config details look like "1:in,2:outside"; both parts are optional,
                            // so either group can come back null and the rule keeps a null
                            // direction or interface.
                            Pattern p = Pattern.compile("(?:1:(in|out),)?(?:2:(\\S+))?");
                            Matcher m = p.matcher(policyInterfaceConfigDetails);
                            if (m.find()) {
                                appliedDirection = m.group(1);
                                appliedOnInterface = m.group(2);
                                appliedOnInterface = appliedOnInterface!=null?appliedOnInterface.trim():null;
                            }
                        }
                    }
                    // One-based position of the rule inside its policy, used as the rule name when
                    // the rule has none.
                    int i = 1;
                    for (RuleObject ruleObj : ruleObjList) {
                        // All per-rule scratch sets, builders and flags are reused across rules,
                        // so each must be cleared here or values leak from the previous rule into
                        // this row.
                        protoSetFromService.clear();
                        currentRuleObj = ruleObj;
                        hasUnknownPorts = false;
                        unResolvedObjectsSet.clear();
                        srcUnResolved.clear();
                        dstUnResolved.clear();                        
                        serviceUnResolved.clear();
                        isNAT = false;
                        isVPNRule = false;
                        isAnySRC = false;
                        isAnyDST = false;
                        isAnyService = false;
                        String []srcDetails = null;
                        String []dstDetails = null;
                        String []serviceDetails = null;
                        srcInterface.clear();
                        srcZone.clear();
                        dstInterface.clear();
                        dstZone.clear();
                        dstPortSet.clear();
                        protoSetFromService.clear();
                        zoneBuilder.setLength(0);
                        serviceBuilder.setLength(0);
                        protoBuilder.setLength(0);

                        Row ruleDetailsRow = new Row("RuleDetails");
                        ruleDetailsRow.set("RID", rID);
                        ruleDetailsRow.set("POLICYID", policyID);
                        String ruleName = ruleObj.getName();
                        ruleName = (ruleName != null && !"".equals(ruleName.trim()))? ruleName: ""+i;
                        ruleDetailsRow.set("RULENAME", ruleName);
                        ruleDetailsRow.set("INTERFACE", appliedOnInterface);                        
                        String ruleType = ruleObj.getType();
                        String src = ruleObj.getSrcAddr();
                        String srcIPIDRange = ruleObj.getSrcIPIDRange();
                        String srcIPIDRangeStr = null;
                        String ruleSrc = src;
                        // A precomputed IP-ID range on the rule object wins over looking up the
                        // named network object.
                        if (srcIPIDRange != null) {
                            srcIPIDRangeStr = srcIPIDRange;
                            ruleDetailsRow.set("RULE_SRC", src);
                            ruleDetailsRow.set("DETAILED_SRC", src);
                            ruleDetailsRow.set("SRCID_RANGE", srcIPIDRange);
                        } else if (src != null) {
                            srcDetails = getObjectDetails(src, rID, "Network");
                            if (srcDetails != null) {
                                ruleSrc = srcDetails[0];
                                ruleDetailsRow.set("RULE_SRC", ruleSrc);
                                String temp = srcDetails[1];
                                ruleDetailsRow.set("DETAILED_SRC", temp);
                                if (temp != null) {
                                    temp = temp.replace("<br>", "\n");
                                    temp = temp.replace("&nbsp;", " ");
                                }
                                // Index 5 of the object details holds the IP-ID range; the literal
                                // string "null" is treated the same as a missing value.
                                srcIPIDRangeStr = srcDetails[5];
                                if(srcIPIDRangeStr == null || srcIPIDRangeStr.equals("null") || "".equals(srcIPIDRangeStr.trim())){//checking if we found range string from the object details
                                    //we didn't get anything from details so lets go ahead and find from here
                                    if(ruleSrc != null && policyProcessorUtilityObject.anyList.contains(ruleSrc.toLowerCase())){
                                        srcIPIDRangeStr = "Any";
                                    } else if(policyProcessorUtilityObject.matchPattern(ruleSrc, "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")){
                                        long ipNumber = IPRange.getIPNumber(ruleSrc);
                                        // A single host becomes a one-address range, for example
                                        // an address whose IP number is N gives "N-N".
                                        srcIPIDRangeStr = ""+ipNumber+"-"+""+ipNumber;
                                        
                                    } else{
                                        // Neither an Any keyword nor a dotted IPv4 address, so the
                                        // source is recorded as unresolved for the
                                        // UNRESOLVED_OBJECTS column.
                                        unResolvedObjectsSet.add(src);
                                    }
                                }
                                
                                ruleDetailsRow.set("SRCID_RANGE", srcIPIDRangeStr);
                            } else if(policyProcessorUtilityObject.matchPattern(ruleSrc, "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")){
                                ruleDetailsRow.set("RULE_SRC", src);
                                ruleDetailsRow.set("DETAILED_SRC", src);
                                long ipNumber = IPRange.getIPNumber(src);
                                srcIPIDRangeStr = ipNumber+"-"+ipNumber;
                                ruleDetailsRow.set("SRCID_RANGE", srcIPIDRangeStr);
                            }
                        }
                        if (srcIPIDRangeStr != null) {
                            ruleDetailsRow.set("GROUPED_SRCID",policyProcessorUtilityObject.toGroup(srcIPIDRangeStr));
                        }

                        // unResolvedObjectsSet is shared by the source, destination and service
                        // steps; it is copied and cleared after each so the three lists stay
                        // apart.
                        srcUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();

                        boolean appliedIn = false;
                        String thisInterfaceZone = null;
                        if(hasInterfaceVsZoneMap) {
                            thisInterfaceZone = interfaceVsZoneMap.get(appliedOnInterface);
                        }

                        // An ACL bound inbound fixes the source side to the bound interface, so no
                        // per-address interface lookup is done; the branches below are checked in
                        // this order and only the first match applies.
                        if ("in".equals(appliedDirection)) {
                            appliedIn = true;
                            ruleDetailsRow.set("SRC_INT", appliedOnInterface);
                            ruleDetailsRow.set("SRC_ZONE", thisInterfaceZone);
                        } else if (vpnACLs.contains(policyObjName) && appliedOnInterface == null) {
                            isVPNRule = true;
                            ruleDetailsRow.set("SRC_ZONE", "LAN");
                        } else if (siteToSiteVPNACLs.contains(policyObjName) && appliedOnInterface == null) {
                            isVPNRule = true;
                            // An unbound site-to-site VPN ACL is retyped, which also keeps it out
                            // of the ACEForNAT branch further down.
                            ruleType = "LanToLanVPN";
                        }else if(ruleSrc != null && policyProcessorUtilityObject.anyList.contains(ruleSrc.toLowerCase())) {
                            ruleDetailsRow.set("RULE_SRC", "Any");
                            ruleDetailsRow.set("SRC_INT", "Any");
                            ruleDetailsRow.set("SRC_ZONE", "Any");
                            isAnySRC = true;
                        }
                        else if (srcIPIDRangeStr != null && !"null".equals(srcIPIDRangeStr) && !"".equals(srcIPIDRangeStr)) {        //No I18N
                            String srcZoneStr = null;
                            // Ranges are comma separated and each part may hold several IDs joined
                            // by " && "; every ID is resolved to an interface on its own.
                            String []ipIDArray = srcIPIDRangeStr.split(",");        //No I18N
                            for(String ipID : ipIDArray){
                                String[]srcIPIDArray = ipID.split(" && ");  //No I18N
                                for (String srcipID : srcIPIDArray) {
                                    // Interface lookup order: a physical interface IP, then the
                                    // routing tables, then the VPN pool, and finally the default
                                    // static route.
                                    String srcInterfaceStr = getInterfaceUsingPhysicalIP(srcipID);
                                    if(srcInterfaceStr == null) {
                                        srcInterfaceStr = getInterfaceUsingRoutingTables(appliedOnInterface, srcipID);
                                    }
                                    if(srcInterfaceStr == null){ //No Interface found even with the Routing tables
                                        //check whether its a VPN IP
                                        if(policyProcessorUtilityObject.isIPInRange(srcipID,vpnIPPoolDetails)){
                                            srcZoneStr = "LAN";        //No I18N
                                        }
                                        else{
                                            // Addresses found only through the default route are
                                            // recorded as unidentified for later reporting.
                                            srcInterfaceStr = getFromDefaultStaticRoute();
                                            unIdentifiedIPList.add(ruleSrc);
                                            unIdentifiedIPIDList.add(convertIpIDToIP(srcipID));
                                        }
                                    }
                                    if(srcInterfaceStr != null){
                                        // Once an interface is known, the zone comes only from the
                                        // interface-to-zone map, which overrides a LAN zone set
                                        // for an earlier VPN address.
                                        srcZoneStr = null;
                                        if(hasInterfaceVsZoneMap) {
                                            srcZoneStr = interfaceVsZoneMap.get(srcInterfaceStr);
                                        }
                                    }
                                    // A null interface or zone may be added here;
                                    // converSetToString is left to handle it.
                                    srcInterface.add(srcInterfaceStr);
                                    srcZone.add(srcZoneStr);
                                }
                            }
                            String srcIntToBeInDB = policyProcessorUtilityObject.converSetToString(srcInterface);
                            String srcZoneToBeInDB = policyProcessorUtilityObject.converSetToString(srcZone);
                            ruleDetailsRow.set("SRC_INT", srcIntToBeInDB);
                            ruleDetailsRow.set("SRC_ZONE", srcZoneToBeInDB);

                        }
                        System.currentTimeMillis();
                        String dst = ruleObj.getDstAddr();
                        String dstIPIDRange = ruleObj.getDstIPIDRange();
                        String tmpService = ruleObj.getService();
                        // A rule with no destination but a service has the service moved into the
                        // destination slot, on the rule object as well, so later reads see the
                        // shifted values.
                        if (dst == null && tmpService != null) {
                            ruleObj.setDstAddr(tmpService);
                            ruleObj.setService(null);
                            dst = tmpService;
                        }
                        String dstIPIDRangeStr = null;
                        String ruleDst = dst;
                        if (dstIPIDRange != null) {
                            ruleDetailsRow.set("RULE_DST", dst);
                            ruleDetailsRow.set("DETAILED_DST", dst);
                            ruleDetailsRow.set("DSTID_RANGE", dstIPIDRange);
                            dstIPIDRangeStr = dstIPIDRange;
                        } else if (dst != null) {
                            dstDetails = getObjectDetails(dst, rID, "Network");
                            if (dstDetails != null) {
                                ruleDst = dstDetails[0];
                                ruleDetailsRow.set("RULE_DST", ruleDst);
                                String temp = dstDetails[1];
                                ruleDetailsRow.set("DETAILED_DST", temp);
                                if (temp != null) {
                                    temp = temp.replace("<br>", "\n");
                                    temp = temp.replace("&nbsp;", " ");
                                }
                                dstIPIDRangeStr = dstDetails[5];
                                if(dstIPIDRangeStr == null || dstIPIDRangeStr.equals("null") || "".equals(dstIPIDRangeStr.trim())){//checking if we found range string from the object details
                                    //we didn't get anything from details so lets go ahead and find from here
                                    if(ruleDst != null && policyProcessorUtilityObject.anyList.contains(ruleDst.toLowerCase())){
                                        dstIPIDRangeStr = "Any";
                                    } else if(policyProcessorUtilityObject.matchPattern(ruleDst, "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")){
                                        long ipNumber = IPRange.getIPNumber(ruleDst);
                                        dstIPIDRangeStr = ""+ipNumber+"-"+""+ipNumber;
                                    } else{
                                        unResolvedObjectsSet.add(dst);
                                    }
                                }
                                ruleDetailsRow.set("DSTID_RANGE", dstIPIDRangeStr);
                            } else if(policyProcessorUtilityObject.matchPattern(ruleDst, "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")){
                                    ruleDetailsRow.set("RULE_DST", dst);
                                    ruleDetailsRow.set("DETAILED_DST", dst);
                                    long ipNumber = IPRange.getIPNumber(dst);
                                    dstIPIDRangeStr = ""+ipNumber+"-"+""+ipNumber;
                                    ruleDetailsRow.set("DSTID_RANGE", dstIPIDRangeStr);
                            }
                        }
                        // Unlike GROUPED_SRCID, this is set even when the range is null.
                        ruleDetailsRow.set("GROUPED_DSTID",policyProcessorUtilityObject.toGroup(dstIPIDRangeStr));

                        dstUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();
                        
                        thisInterfaceZone = null;
                        if(hasInterfaceVsZoneMap) {
                            thisInterfaceZone = interfaceVsZoneMap.get(appliedOnInterface);
                        }

                        // Mirror of the inbound case: an outbound ACL fixes the destination side
                        // to the bound interface.
                        if ("out".equals(appliedDirection)) {
                            ruleDetailsRow.set("DST_INT", appliedOnInterface);
                            ruleDetailsRow.set("DST_ZONE", thisInterfaceZone);
                        } else if (!isVPNRule && appliedOnInterface == null && ruleType.equals("extended")) {
                            ruleType = "ACEForNAT";
                            ruleDetailsRow.set("SRC_INT", null);
                            ruleDetailsRow.set("SRC_ZONE", null);
                        } else if(ruleDst != null && policyProcessorUtilityObject.anyList.contains(ruleDst.toLowerCase())) {
                            ruleDetailsRow.set("RULE_DST", "Any");
                            ruleDetailsRow.set("DST_INT", "Any");
                            ruleDetailsRow.set("DST_ZONE", "Any");
                            isAnyDST = true;
                        } else if (dstIPIDRangeStr != null  && !"null".equals(dstIPIDRangeStr) && !"".equals(dstIPIDRangeStr)) {     //No I18N
                            String dstZoneStr = null;
                            String []ipIDArray = dstIPIDRangeStr.split(",");
                            for(String ipID : ipIDArray){
                                String[]dstIPIDArray = ipID.split(" && ");      //No I18N
                                for (String dstipID : dstIPIDArray) {
                                    String dstInterfaceStr = getInterfaceUsingPhysicalIP(dstipID);
                                    if(dstInterfaceStr == null) {
                                        dstInterfaceStr = getInterfaceUsingRoutingTables(appliedOnInterface, dstipID);
                                    }
                                    if(dstInterfaceStr == null){  //No Interface found even with the Routing tables
                                        //check whether its a VPN IP
                                        if(policyProcessorUtilityObject.isIPInRange(dstipID,vpnIPPoolDetails)){
                                            dstZoneStr = "LAN";     //No I18N
                                        }
                                        else{
                                            dstInterfaceStr = getFromDefaultStaticRoute();
                                            unIdentifiedIPList.add(ruleDst);
                                            unIdentifiedIPIDList.add(convertIpIDToIP(dstipID));
                                        }
                                    }
                                    if(dstInterfaceStr != null){
                                        dstZoneStr = null;
                                        if(hasInterfaceVsZoneMap) {
                                            dstZoneStr = interfaceVsZoneMap.get(dstInterfaceStr);
                                        }
                                    }
                                    dstInterface.add(dstInterfaceStr);
                                    dstZone.add(dstZoneStr);
                                }
                            }
                            String dstIntToBeInDB = policyProcessorUtilityObject.converSetToString(dstInterface);
                            String dstZoneToBeInDB = policyProcessorUtilityObject.converSetToString(dstZone);
                            ruleDetailsRow.set("DST_INT", dstIntToBeInDB);
                            ruleDetailsRow.set("DST_ZONE", dstZoneToBeInDB);
                        }
 
                        // The Any check is repeated on the raw, trimmed names so RULE_SRC,
                        // RULE_DST and their detailed columns read Any even when an earlier branch
                        // took precedence.
                        if (src != null && dst != null) {
                            src = src.trim();
                            dst = dst.trim();
                            if (policyProcessorUtilityObject.anyList.contains(src.toLowerCase())) {
                                ruleDetailsRow.set("RULE_SRC", "Any");
                                ruleDetailsRow.set("DETAILED_SRC", "Any");
                                isAnySRC = true;
                            }
                            if (policyProcessorUtilityObject.anyList.contains(dst.toLowerCase())){
                                ruleDetailsRow.set("RULE_DST", "Any");
                                ruleDetailsRow.set("DETAILED_DST", "Any");
                                isAnyDST = true;
                            }

                            // Traffic from a WAN zone counts as inbound, traffic into a WAN zone
                            // as outbound, and the direction stays null when neither side is WAN.
                            String direction = srcZone.contains("WAN")?"inbound":(dstZone.contains("WAN")?"outbound":null);	//No I18N
                            ruleDetailsRow.set("DIRECTION", direction);
                        }
                        if (isNAT) {
                            ruleDetailsRow.set("NAT", "enable");
                        }

                        String status = ruleObj.getStatus();
                        // Any status other than "inactive", including null, counts as enabled.
                        status = "inactive".equals(status)?"No":"Yes";
                        ruleDetailsRow.set("RULE_STATUS", status);
                        String ruleProtocol = ruleObj.getProtocol();
                        if (ruleProtocol != null) {
                            if (protocolObjInfoMap.containsKey(ruleProtocol)) {
                                // A protocol object expands to a comma-separated upper-case list,
                                // for example "icmp<br>tcp" gives "ICMP,TCP".
                                String []protocolDetailsArray = getObjectDetails(ruleProtocol, rID, "Protocol");
                                String protoDetails = protocolDetailsArray[1]; // possibly something like icmpecho<br>icmp-unreach     No I18N
                                String []protoDetailsArray = protoDetails.split("<br>");        //No I18N
                                for(String protocol: protoDetailsArray) {
                                    protoBuilder.append(protocol.toUpperCase());
                                    protoBuilder.append(",");                                   //No I18N
                                }
                                ruleProtocol = policyProcessorUtilityObject.removeLastChar(protoBuilder, protoBuilder.length());
                            } else if(icmpObjInfoMap.containsKey(ruleProtocol)) {
                                // An ICMP type name given as the protocol is moved into the
                                // service slot so it is looked up as an ICMP service below.
                                ruleObj.setService(ruleProtocol);
                                ruleProtocol = "ICMP";                              //No I18N
                            } else {
                                ruleProtocol = ruleProtocol.toUpperCase();
                            }
                            ruleDetailsRow.set("PROTOCOL", ruleProtocol);
                        } else {
                            ruleDetailsRow.set("PROTOCOL", "Any");              //No I18N
                            ruleProtocol = "Any";
                        }

                        String ruleAction = ruleObj.getAction();
                        String service = ruleObj.getService();

                        if (service != null) {
                            String temp = null;
                            // A service such as "Source:obj1 and Destination:obj2" names separate
                            // source- and destination-port objects; the destination part is
                            // optional.
                            Matcher mat = srcAndDstObjExtractPatternFromRuleService.matcher(service);
                            if(mat.matches()){
                                try {
                                    String srcObj = mat.group(1);
                                    String dstObj = mat.group(2);
                                    serviceDetails = getObjectDetails(srcObj, rID, "Service");
                                    String detailedSRCObj = serviceDetails[1];
                                    // The source object's details are written as destination
                                    // ports, so they are relabelled to be read as source ports.
                                    detailedSRCObj = detailedSRCObj.replaceAll("dstPort", "srcPort");
                                    detailedSRCObj = detailedSRCObj.replaceAll("<br>","\n");                //No I18N
                                    detailedSRCObj = detailedSRCObj.replaceAll("&nbsp"," " );               //No I18N
                                    extractPortInfo(srcObj, detailedSRCObj, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, "Cisco", true, protoSetFromService);          //No I18N
                                    // TCP and UDP ports are merged into one set; the UDP set is
                                    // added into the TCP set stored in the map, changing that map
                                    // entry.
                                    HashSet<String> srcPorts = protoVsSRCPortSet.get("TCP");        //No I18N
                                    if(srcPorts!=null && protoVsSRCPortSet.get("UDP") != null) {    //No I18N
                                        srcPorts.addAll(protoVsSRCPortSet.get("UDP"));      //No I18N
                                    } else if(srcPorts == null) {
                                        srcPorts = protoVsSRCPortSet.get("UDP");        //No I18N
                                    }
                                    if(dstObj != null) {
                                        serviceDetails = getObjectDetails(dstObj, rID, "Service");
                                        String detailedDSTObj = serviceDetails[1];
                                        detailedDSTObj = detailedDSTObj.replaceAll("<br>","\n");            //No I18N
                                        detailedDSTObj = detailedDSTObj.replaceAll("&nbsp"," ");            //No I18N
                                        extractPortInfo(dstObj, detailedDSTObj, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, "Cisco", true, protoSetFromService);        //No I18N
                                        // dstPortSet is replaced by a set held in the map, so the
                                        // later clear() at the start of the next rule empties that
                                        // map entry; when neither TCP nor UDP ports exist it is
                                        // replaced by an empty set.
                                        dstPortSet = protoVsDSTPortSet.get("TCP");          //No I18N
                                        if(dstPortSet!=null && protoVsDSTPortSet.get("UDP") != null) {      //No I18N
                                            dstPortSet.addAll(protoVsDSTPortSet.get("UDP"));        //No I18N
                                        } else if(dstPortSet == null) {
                                            dstPortSet = protoVsDSTPortSet.get("UDP");          //No I18N
                                        }
                                        if(dstPortSet == null) {
                                            dstPortSet = new HashSet<String>();
                                        }
                                    }
                                    else{
                                        // With no destination object the destination ports are
                                        // Any.
                                        dstPortSet.add("Any");
                                    }
                                    temp = getDetailedServiceFromSrcAndDstObjects(ruleProtocol, srcPorts, dstPortSet);
                                    ruleDetailsRow.set("SERVICE", service);
                                    ruleDetailsRow.set("DETAILED_SERVICE", temp);
                                    temp = temp.replace("<br>","\n");   //No I18N
                                    temp = temp.replace("&nbsp;", " "); //No I18N
                                    String port_info = getGroupedSrcAndDstPortsWithProtocols(ruleProtocol, srcPorts, dstPortSet);
                                    ruleDetailsRow.set("PORT_INFO", port_info);
                                    // Ports are grouped only when extractPortInfo did not flag an
                                    // unknown port for this rule.
                                    if(!hasUnknownPorts) {
                                        ruleDetailsRow.set("GROUPED_PORTS", policyProcessorUtilityObject.portGroup(port_info));
                                    }
                                } catch (Exception ee) {
                                    throw new Exception(
                                            "Problem while dealing with src and dst service objects for the service::" + service + " for the firewall::: " + resourceName + " of Cisco Vendor..", ee);        //No I18N
                                }
                            }
                            else {
                                if (ruleProtocol.contains("ICMP")) { 				//No I18N
                                    serviceDetails = getObjectDetails(service,rID,"ICMP"); 		//No I18N
                                } else {
                                    serviceDetails = getObjectDetails(service, rID, "Service");
                                }

                                ruleDetailsRow.set("SERVICE", serviceDetails[0]);
                                temp = serviceDetails[1];
                                if(ruleProtocol.equals("TCP")||ruleProtocol.equals("UDP")) {
                                    temp = modifyServiceObjDetailsBasedOnProtocol(temp, ruleProtocol);
                                }
                                ruleDetailsRow.set("DETAILED_SERVICE", temp);
                                if (temp != null) {
                                    temp = temp.replace("<br>","\n");   //No I18N
                                    temp = temp.replace("&nbsp;", " "); //No I18N
                                }
                                String port_info = extractPortInfo(service , temp, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, "Cisco", false, protoSetFromService);		//No I18N
                                ruleDetailsRow.set("PORT_INFO",port_info);
                                if(!hasUnknownPorts) {
                                    ruleDetailsRow.set("GROUPED_PORTS", policyProcessorUtilityObject.portGroup(port_info));
                                }

                                //Override protocol with TCP,UDP or ICMP.. If the protocol is not available/it is Any in the Rule
                                if(ruleProtocol.equals("Any") && !protoSetFromService.isEmpty()) {
                                    ruleDetailsRow.set("PROTOCOL",policyProcessorUtilityObject.convertHashSetToString(protoSetFromService));
                                }
                            }

                        } 
                        else if (ruleProtocol != null && !"Any".equals(ruleProtocol)) {
                            String srcPorts = ruleObj.getSrcPort();
                            String dstPorts = ruleObj.getDstPort();
                            if (srcPorts == null && dstPorts == null) {
                                // A protocol with no ports means every port of that protocol, for
                                // example "Any TCP"; IP with no ports means any service.
                                String serviceNameinBig = "Any " + ruleProtocol;
                                if("IP".equals(ruleProtocol)) {
                                    ruleDetailsRow.set("SERVICE","Any");
                                    ruleDetailsRow.set("DETAILED_SERVICE","Any");
                                    ruleDetailsRow.set("PORT_INFO","Any:dstPort=Any#srcPort=Any#");
                                    ruleDetailsRow.set("GROUPED_PORTS","Any:dstPort=Any#srcPort=Any#");
                                    isAnyService = true;
                                } else {
                                    ruleDetailsRow.set("SERVICE", serviceNameinBig);
                                    ruleDetailsRow.set("DETAILED_SERVICE", serviceNameinBig);
                                    ruleDetailsRow.set("PORT_INFO",ruleProtocol+":dstPort=Any#srcPort=Any#");
                                    ruleDetailsRow.set("GROUPED_PORTS",ruleProtocol+":dstPort=Any#srcPort=Any#");
                                }

                            } else {
                                // Builds a service string per protocol joined by " |_| ", for
                                // example protocols "TCP,UDP" with port "eq 80" give "TCP eq 80
                                // |_| UDP eq 80".
                                String []protoDetailsArray = ruleProtocol.split(",");       //No I18N+
                                for(String protocol: protoDetailsArray){
                                    boolean srcPortExists = false;
                                    serviceBuilder.append(protocol);
                                    serviceBuilder.append(" ");                      //No I18N+
                                    if (srcPorts != null) {
                                        srcPortExists = true;
                                        srcPorts = srcPorts.trim();
                                        serviceBuilder.append(srcPorts);
                                    }
                                    if (dstPorts != null) {
                                        dstPorts = dstPorts.trim();
                                        if (srcPortExists) {
                                            serviceBuilder.append(",");                 //No I18N+
                                        }
                                        serviceBuilder.append(dstPorts);
                                    }
                                    serviceBuilder.append(" |_| ");          //No I18N+
                                }
                                service = serviceBuilder.substring(0, serviceBuilder.lastIndexOf(" |_| "));    //No I18N+
                                ruleDetailsRow.set("SERVICE", service);
                                ruleDetailsRow.set("DETAILED_SERVICE", service);
                                String port_info = extractPortInfo(service, service, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, deviceType, false, protoSetFromService);
                                ruleDetailsRow.set("PORT_INFO",port_info);
                                if(!hasUnknownPorts) {
                                    ruleDetailsRow.set("GROUPED_PORTS", policyProcessorUtilityObject.portGroup(port_info));
                                }
                            }
                        } else {
                            ruleDetailsRow.set("SERVICE","Any");
                            ruleDetailsRow.set("DETAILED_SERVICE","Any");
                            ruleDetailsRow.set("PORT_INFO","Any:dstPort=Any#srcPort=Any#");
                            ruleDetailsRow.set("GROUPED_PORTS","Any:dstPort=Any#srcPort=Any#");
                            isAnyService = true;
                        }
                        String cklServices = null;

                        // Checklist services are worked out only for enabled rules that do not
                        // deny; a failure there is printed and does not stop the row from being
                        // written.
                        if(!"deny".equals(ruleAction) && "Yes".equals(status)) { //Checklist service for only enabled rules which allow traffic..               //No I18N
                            try {
                                cklServices = policyProcessorUtilityObject.getAllowedChecklistServices((String)ruleDetailsRow.get("PORT_INFO"));
                                ruleDetailsRow.set("CHECKLIST_SERVICE", cklServices);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        serviceUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();

                        String unResolvedObjects =  policyProcessorUtilityObject.getFinalUnResolvedObjs(srcUnResolved, dstUnResolved, serviceUnResolved);
                        ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects);

                        String logStatus = ruleObj.getLog();
                        logStatus = "log".equals(logStatus) ? "enable" : "disable";     //No I18N+
                        ruleDetailsRow.set("LOG", logStatus);
                        //Assigning log level here..
                        String logLevelValue =  getLogLevelValue(ruleObj.getLogLevel());
                        ruleDetailsRow.set("LOG_LEVEL", logLevelValue);
                        ruleDetailsRow.set("LOG_INTERVAL", ruleObj.getLogInterval());
                        ruleDetailsRow.set("ACTION", ruleAction);
                        ruleDetailsRow.set("SCHEDULE", ruleObj.getSchedule());
                        ruleDetailsRow.set("AUTHETICATION", ruleObj.getUserGroup());
                        ruleDetailsRow.set("COMMENTS", ruleObj.getRuleComment());
                        ruleDetailsRow.set("RULE_TYPE", ruleType);

                        // Webtype and standard ACLs carry no source address of their own, so the
                        // source is shown as Any; webtype rules are also treated as
                        // LAN-to-outbound.
                        if("webtype".equals(ruleType) || "standard".equals(ruleType))
                        {         
                            ruleDetailsRow.set("RULE_SRC", "Any");
                            ruleDetailsRow.set("DETAILED_SRC", "Any");
                            if("webtype".equals(ruleType)){
                                ruleDetailsRow.set("SRC_ZONE", "LAN");
                                ruleDetailsRow.set("DIRECTION", "outbound");
                            }
                        }
                        String url = ruleObj.getURL();
                        // A URL rule always points at the WAN zone.
                        if (url != null) {
                            ruleDetailsRow.set("DST_ZONE", "WAN");
                            ruleDetailsRow.set("URL", url);
                        }
                        
                        if(isInDebugMode && appliedOnInterface != null) {
                            String tempSrcInt = (String)ruleDetailsRow.get("SRC_INT");
                            String tempDstInt = (String) ruleDetailsRow.get("DST_INT");
                            String tempRuleType = (String) ruleDetailsRow.get("RULE_TYPE");
                            if("extended".equals(tempRuleType)) {  // NOI18N
                                if((tempDstInt == null || "".equals(tempDstInt.trim()))) {
                                    unFoundDstInterfaceSet.add((String)ruleDetailsRow.get("RULE_DST") );
                                }
                                if(tempSrcInt == null || "".equals(tempSrcInt.trim())) {
                                    unFoundSrcInterfaceSet.add((String)ruleDetailsRow.get("RULE_SRC") );
                                }
                            }
                        }
                        
                        // A policy counts as having an explicit deny once any rule is not an
                        // extended rule on a bound interface, the interface has no or zero
                        // security level, or the rule denies Any to Any for any service; otherwise
                        // notes are written for the policy after its last rule.
                        if(!hasExplicitDenyRule && "extended".equals(ruleType) && appliedOnInterface != null ) { // Explicit Deny Rule in ACL            //No I18N
                            Integer securityLevel = interfaceVsSecurityLevel.get(appliedOnInterface);
                            if(securityLevel == null || securityLevel == 0 || (isAnySRC && isAnyDST && isAnyService && "deny".equals(ruleAction))){                         //No I18N
                                hasExplicitDenyRule = true;
                            }
                        } else{
                            hasExplicitDenyRule = true;
                        }

                        String srcVal = (String)ruleDetailsRow.get("RULE_SRC");
                        String dstVal = (String)ruleDetailsRow.get("RULE_DST");
                        String serviceVal = (String) ruleDetailsRow.get("SERVICE");
                        String unResolvedVal = (String)ruleDetailsRow.get("UNRESOLVED_OBJECTS");
                        
                        if("Any".equals(srcVal) || "All".equals(srcVal)){
                            ruleDetailsRow.set("ANY_SRC", Boolean.TRUE);
                        }
                        if("Any".equals(dstVal) || "All".equals(dstVal)){
                            ruleDetailsRow.set("ANY_DST", Boolean.TRUE);
                        }
                        if("Any".equals(serviceVal) ||  "All".equals(serviceVal) || "Any TCP".equals(serviceVal) || "Any UDP".equals(serviceVal)){
                            ruleDetailsRow.set("ANY_SERVICE", Boolean.TRUE);
                        }
                        if(unResolvedVal != null && !"".equals(unResolvedVal.trim())) {
                            ruleDetailsRow.set("IS_UNRESOLVED_DATA", Boolean.TRUE);
                        }

                        LOGGER.log(Level.FINER, " CiscoPolicyProcessor :::: RuleDetails ROW is :::::::: {0} ", ruleDetailsRow);

                        // Key generation is serialized on a shared lock because several firewalls
                        // may be processed at the same time.
                        synchronized(policyProcessorUtilityObject.ruleDetailsAutoGenKeyLock) {
                            DataAccess.generateValues(ruleDetailsRow);
                        }
                        doo.addRow(ruleDetailsRow);

                        // For the RULES vs GROUP computation..
                        String[] srcGrps = null;
                        String[] dstGrps = null;
                        String[] serviceGrps = null;
                        String srcGrpStr = null;
                        String dstGrpStr = null;
                        String serviceGrpStr = null;
                        if (srcDetails != null) {
                            srcGrpStr = srcDetails[0];
                        }
                        if (dstDetails != null) {
                            dstGrpStr = dstDetails[0];
                        }
                        if (serviceDetails != null) {
                            serviceGrpStr = serviceDetails[0];
                        }
                        int srcGrpLen=1, dstGrpLen=1, serviceGrpLen=1;

                        if(srcGrpStr != null) {
                            // Grouped object names are joined by "<br>"; one mapping row is
                            // written per member, up to the longest of the three lists, for
                            // example 3 sources, 1 destination and 2 services give 3 rows.
                            srcGrps = srcGrpStr.split("<br>");                  //No I18N+
                            srcGrpLen = srcGrps.length;
                        }
                        if(dstGrpStr != null) {
                            dstGrps = dstGrpStr.split("<br>");                  //No I18N+
                            dstGrpLen = dstGrps.length;
                        }
                        if(serviceGrpStr != null) {
                            serviceGrps = serviceGrpStr.split("<br>");                  //No I18N+
                            serviceGrpLen = serviceGrps.length;
                        }
                        int maxLength = srcGrpLen > dstGrpLen?(srcGrpLen > serviceGrpLen? srcGrpLen: serviceGrpLen):(dstGrpLen > serviceGrpLen?dstGrpLen:serviceGrpLen);

                        Object RULEID = ruleDetailsRow.get("RULEID");
                        String srcElement = null, dstElement = null, serviceElement = null;
                        for(int k = 0; k < maxLength; k++) {
                            Row ruleVsDetailsRow = new Row("RuleToObjOneToNMapping");
                            ruleVsDetailsRow.set("RULEID", RULEID);
                            if (k < srcGrpLen) {
                                // With no object details the single row takes the final value from
                                // the rule row.
                                if ((srcGrpLen == 1) && (srcGrps == null)) {
                                    ruleVsDetailsRow.set("RULE_SRC", srcVal);
                                } else {
                                    srcElement = srcGrps[k];
                                    ruleVsDetailsRow.set("RULE_SRC", srcElement);
                                }
                            }
                            if(k < dstGrpLen) {
                                if ((dstGrpLen == 1) && (dstGrps == null)) {
                                    ruleVsDetailsRow.set("RULE_DST", dstVal);
                                } else {
                                    dstElement = dstGrps[k];
                                    ruleVsDetailsRow.set("RULE_DST", dstElement);
                                }
                            }
                            if(k < serviceGrpLen) {
                                if ((serviceGrpLen == 1) && (serviceGrps == null)) {
                                    ruleVsDetailsRow.set("SERVICE", serviceVal);
                                } else {
                                    serviceElement = serviceGrps[k];
                                    ruleVsDetailsRow.set("SERVICE", serviceElement);
                                }
                            }
                            synchronized(policyProcessorUtilityObject.ruleObjMappingAutoGenKeyLock) {
                                DataAccess.generateValues(ruleVsDetailsRow);
                            }
                            doo.addRow(ruleVsDetailsRow);
                        }
                        
                        i++;
                    }
                    if (!hasExplicitDenyRule) {
                        updatePolicyDetailsNotes(policyID, appliedOnInterface);
                    }
                }
            }
        } catch (Exception exp) {
            // The failing rule is dumped before the error is rethrown with the firewall name
            // attached.
            policyProcessorUtilityObject.printRuleObjDetails(currentRuleObj);
            throw new Exception("Problem while populating Rule Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
        protoVsSRCPortSet = null;
        protoVsDSTPortSet = null;
    }
	private void updatePolicyDetailsNotes(Long policyID, String interfaceName){
		try{
			UpdateQueryImpl uq = new UpdateQueryImpl("PolicyDetails");
			Criteria crit = new Criteria(new Column("PolicyDetails", "POLICYID"), policyID, QueryConstants.EQUAL);
			uq.setCriteria(crit);
			uq.setUpdateColumn("NON_EXPLICIT_DENY_INTERFACE",interfaceName);
			DataAccess.update(uq);
		}catch (Exception ee){
			ee.printStackTrace();
		}
	}
	/**
	 * Keeps only the service entries of the rule's protocol and returns them joined by "<br>". A
	 * null ruleProtocol throws NullPointerException.
	 */
	private String modifyServiceObjDetailsBasedOnProtocol(String temp, String ruleProtocol)throws Exception{
		boolean isTCP = ruleProtocol.equals("TCP") ? true : false;
		String[] protoElements = null;
		StringBuilder modifiedServiceBuilder = new StringBuilder();
		String[] data = temp.split("<br>");
		boolean isBracketData = false;
		String bracketData = null;
		for(String line : data){
			isBracketData = false;
			bracketData = getDataFromBracket(line);
			// getDataFromBracket returns "Group" for group objects and the line unchanged when
			// there is no bracket. Only a real bracket payload replaces the line.
			if(!bracketData.equals(line) && !bracketData.equals("Group")){//When no bracket data its returning like for Group object
				isBracketData = true;
				line = bracketData;
			}

			// Entries within one line are joined by " |_| ", which is the same separator
			// getDetailedServiceFromSrcAndDstObjects writes.
			protoElements = line.split(" \\|_\\| ");

			for(String protoElement : protoElements){
				// A substring test, so any entry containing "TCP" or "UDP" anywhere is kept. Every
				// protocol other than exactly "TCP" is filtered as UDP.
				if(isTCP){
					if(protoElement.indexOf("TCP") > -1){
						modifiedServiceBuilder.append(protoElement);
						modifiedServiceBuilder.append("<br>");
					}
				}else{
					if(protoElement.indexOf("UDP") > -1){
						modifiedServiceBuilder.append(protoElement);
						modifiedServiceBuilder.append("<br>");
					}
				}
			}
		}
		return policyProcessorUtilityObject.removeLastDelimeter(modifiedServiceBuilder,"<br>");
	}
	/**
	 * Builds one line per distinct src/dst port pair and one entry per protocol on each line. For
	 * example, protocols "TCP,UDP" with src {"Any"} and dst {">1024"} gives "TCP
	 * srcPort=Any,dstPort>1024 |_| UDP srcPort=Any,dstPort>1024". Returns null if any argument is
	 * null.
	 */
	private String getDetailedServiceFromSrcAndDstObjects(String protocols,HashSet<String> srcPorts, HashSet<String> dstPorts) throws Exception {
		Matcher mat = null;
		if(protocols != null && srcPorts != null && dstPorts != null){
			HashSet<String> srcAndDstPortCombinations = new HashSet<String>();
			StringBuilder sb = new StringBuilder();
			for(String srcPort : srcPorts){
				for(String dstPort : dstPorts) {
					srcPort = srcPort.trim();
					dstPort = dstPort.trim();
					sb.append("srcPort");
					mat = srcAndDstPortOperatorPattern.matcher(srcPort);
					// Ports that already start with <, > or != carry their own operator, so "=" is
					// added only for plain values.
					if(!mat.matches()){
						sb.append("=");
					}
					sb.append(srcPort);

					sb.append(",dstPort");
					mat = srcAndDstPortOperatorPattern.matcher(dstPort);
					if(!mat.matches()){
						sb.append("=");
					}
					sb.append(dstPort);

					// The HashSet drops duplicate combinations, so line order follows hash order
					// and not input order.
					srcAndDstPortCombinations.add(sb.toString());
					sb.setLength(0);
				}
			}
			String [] protoArray = protocols.split(",");
			StringBuilder protoBuilder = new StringBuilder();
			StringBuilder serviceBuilder = new StringBuilder();
			for(String portCombo : srcAndDstPortCombinations){
				for(String protocol : protoArray){
					protoBuilder.append(protocol);
					protoBuilder.append(" ");
					protoBuilder.append(portCombo);
					protoBuilder.append(" |_| ");
				}
				serviceBuilder.append(policyProcessorUtilityObject.removeLastDelimeter(protoBuilder, " |_| "));
				serviceBuilder.append("<br>");
				protoBuilder.setLength(0);
			}
			return policyProcessorUtilityObject.removeLastDelimeter(serviceBuilder, "<br>");
		}
		return null;
	}
	/**
	 * Builds "proto:dstPort=...#srcPort=...#" per protocol, joined by "&&". For example, "TCP,UDP"
	 * gives "TCP:dstPort=80#srcPort=Any#&&UDP:dstPort=80#srcPort=Any#". A null joined port set
	 * becomes "Any".
	 */
	private String getGroupedSrcAndDstPortsWithProtocols(String protocols, HashSet<String> srcPorts, HashSet<String> dstPorts) throws Exception{
		if(protocols != null && srcPorts != null && dstPorts != null){
			String srcPortString = policyProcessorUtilityObject.convertHashSetToString(srcPorts);
			srcPortString = (srcPortString != null) ? "srcPort="+srcPortString : "srcPort=Any";

			String dstPortString = policyProcessorUtilityObject.convertHashSetToString(dstPorts);
			dstPortString = (dstPortString != null) ? "dstPort="+dstPortString : "dstPort=Any";

			String [] protoArray = protocols.split(",");
			StringBuilder sb = new StringBuilder();
			for(String proto : protoArray){
				sb.append(proto);
				sb.append(":");
				sb.append(dstPortString);
				sb.append("#");
				sb.append(srcPortString);
				sb.append("#");
				sb.append("&&");
			}
			return policyProcessorUtilityObject.removeLastDelimeter(sb,"&&");	 

		}
		return null;
	}
	/**
	 * Finds the interface on the far side of a NAT rule from knownInterface. Static NAT is tried
	 * first and dynamic only if static finds nothing. Any exception is printed and turned into
	 * null.
	 */
	public String getInterfaceUsingNATRules(String knownInterface, String ipID){
		try{
			String foundInterface = matchWithNATRules(ipID,"static",knownInterface);
			if(foundInterface == null){
				foundInterface = matchWithNATRules(ipID,"dynamic",knownInterface);
			}
			return foundInterface;
		}catch (Exception ee){
			ee.printStackTrace();
		}
		return null;
	}
	private String matchWithNATRules(String ipID, String natType, String knownInterface) {
		String matchedKey = null;
		HashMap<String, ArrayList<String[]>> natConfig = natType.equals("static") ? staticNATConfig : dynamicNATConfig;

		if(natConfig.containsKey(ipID)){
			matchedKey = ipID;
		}else{
			// A key that is not an exact match must look like "lowId-highId". A value with no "-"
			// throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
			// NumberFormatException.
			String[] ipIDRange = ipID.split("-");
			long lowerIP = Long.parseLong(ipIDRange[0]);
			long higherIP = Long.parseLong(ipIDRange[1]);
			
			Iterator<String> itr = natConfig.keySet().iterator();
			String key = null;
			String[] translatedIPNumStrArr = null;
			long tranIPNumMin = -1L;
			long tranIPNumMax = -1L;
			while(itr.hasNext()){
				key = itr.next();
				// NAT keys use the same "lowId-highId" form as ipID and are parsed the same way,
				// so one badly formed key ends the whole lookup with an exception.
				translatedIPNumStrArr = key.split("-");

				tranIPNumMin = Long.parseLong(translatedIPNumStrArr[0]);
				tranIPNumMax = Long.parseLong(translatedIPNumStrArr[1]);

				// Two ranges overlap if either end of one lies inside the other. Stops at the
				// first overlapping key in the HashMap's iteration order, so with several
				// overlapping keys the choice is not fixed.
				if(tranIPNumMin>= lowerIP && tranIPNumMin <= higherIP){
					matchedKey = key;
					break;
				}else if (tranIPNumMax >= lowerIP && tranIPNumMax <= higherIP){
					matchedKey = key;
					break;
				}else if (lowerIP >= tranIPNumMin && lowerIP <= tranIPNumMax){
					matchedKey = key;
					break;
				}else if ( higherIP >= tranIPNumMin && higherIP <= tranIPNumMax){
					matchedKey = key;
					break;
				}
			}
		}

		if(matchedKey != null){
			ArrayList<String[]> natDetailsList = natConfig.get(matchedKey);
			// With a null knownInterface there is no side to match on, so null is returned even
			// when a NAT entry matches.
			if(knownInterface != null){
				// Each NAT entry holds [fromInterface, toInterface]. Matching either side returns
				// the opposite side, and the first entry in list order that matches wins.
				for(String[] natDetails : natDetailsList){
					String fromInterface = natDetails[0];
					String toInterface = natDetails[1];
					if(knownInterface.equals(fromInterface)){
						return toInterface;
					}else if(knownInterface.equals(toInterface)){
						return fromInterface;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Maps syslog severity keywords, in any case, to their numeric levels 0 to 7. Unknown text is
	 * returned lowercased and unchanged, and null gives null.
	 */
	private String getLogLevelValue(String logLevelString) {
		String toReturn = null;
		if(logLevelString!= null){
			logLevelString = logLevelString.toLowerCase();
			if(logLevelString.equals("emergencies")){
				toReturn = "0";
			}else if (logLevelString.equals("alerts")){
				toReturn = "1";
			}else if(logLevelString.equals("critical")){
				toReturn = "2";
			}else if(logLevelString.equals("errors")){
				toReturn = "3";
			}else if(logLevelString.equals("warnings")){
				toReturn = "4";
			}else if(logLevelString.equals("notifications")){
				toReturn = "5";
			}else if(logLevelString.equals("informational")){
				toReturn = "6";
			}else if(logLevelString.equals("debugging")){
				toReturn = "7";
			}else{
				toReturn = logLevelString;
			}
		}
		return toReturn;
	}
	/**
	 * Writes one InterfaceDetails row per entry in a single add. It also fills allInterfaces,
	 * interfaceVsIPAddrMap and interfaceVsSecurityLevel, which must be initialised beforehand.
	 */
	private void populateInterfaceDetailsIntoDB(Long rID, LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap,String deviceType,String resourceName)throws Exception {
           try{
			DataObject doo = DataAccess.constructDataObject();
			if (interfaceDetailsObjMap != null && !interfaceDetailsObjMap.isEmpty()) {
				LOGGER.fine("populating Interface Details.....");
				boolean hasIP = false;
                String objName = null;
                String vlan = null;
                InterfaceDetails interfaceDetailsObj = null;
				for (Map.Entry<String, InterfaceDetails> entry : interfaceDetailsObjMap.entrySet()) {
					hasIP = false;
                    objName = entry.getKey();
					interfaceDetailsObj = entry.getValue();
                    // The interface name comes from the object, not the map key. The alias falls
                    // back to this name and keys every per-interface map.
                    objName = interfaceDetailsObj.getInterfaceName();
					String aliasName = interfaceDetailsObj.getAliasName();
					aliasName = aliasName != null ? aliasName : objName;

                    allInterfaces.add(objName);
					Row interfaceDetailsRow = new Row("InterfaceDetails");
					interfaceDetailsRow.set("RID", rID);
					interfaceDetailsRow.set("INTERFACE_NAME", objName);
					interfaceDetailsRow.set("ALIAS_NAME", aliasName);
					if(hasInterfaceVsZoneMap){
						interfaceDetailsRow.set("INTERFACE_NETWORK_ZONE", interfaceVsZoneMap.get(aliasName));
					}
					String ip = interfaceDetailsObj.getIP();
					if(ip != null && !"".equals(ip) && !"null".equals(ip)){
						hasIP = true;
						ip = ip.replaceAll(" ", "/");
						interfaceVsIPAddrMap.put(aliasName, ip);
					}
                    interfaceDetailsRow.set("IPADDRESS", ip);
					
					String status = interfaceDetailsObj.getStatus();
                    // Only the exact status "shutdown" marks the interface inactive, and null
                    // counts as active. USED is set only for active interfaces that have an
                    // address.
                    status = "shutdown".equals(status) ? "No" : "Yes";
                    interfaceDetailsRow.set("ACTIVE", status);
					if(status.equals("Yes") && hasIP){
						interfaceDetailsRow.set("USED", Integer.valueOf(1));
					}
                    vlan = interfaceDetailsObj.getVdomName();
                    interfaceDetailsRow.set("VDOM_NAME", vlan);
					if(vlan == null){
						interfaceDetailsRow.set("INTERFACE_TYPE", "physical");
					}else{
						interfaceDetailsRow.set("INTERFACE_TYPE", "logical");
					}
					String securityLevel = interfaceDetailsObj.getSecurityLevel();
					if(securityLevel != null){
						// A non-numeric security level throws NumberFormatException, which aborts
						// the whole interface load.
						interfaceVsSecurityLevel.put(aliasName, new Integer(securityLevel));
					}
					interfaceDetailsRow.set("SECURITY_LEVEL", securityLevel);
					interfaceDetailsRow.set("SPEED", interfaceDetailsObj.getSpeed());
					interfaceDetailsRow.set("DUPLEX", interfaceDetailsObj.getDuplex());
					interfaceDetailsRow.set("DESCRIPTION", interfaceDetailsObj.getInterfaceDesc());
					LOGGER.log(Level.FINER, " CiscoPolicyProcessor :::: InterfaceDetails ROW is :::::::: {0} ", interfaceDetailsRow);
					doo.addRow(interfaceDetailsRow);
					
				}
				DataAccess.add(doo);
			}else{
				LOGGER.info("No Interfaces Found.....");
			}
		}catch (Exception exp) {
			throw new Exception("Problem while populating Interface Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
		}
 
    }
	/**
	 * Adds a FirewallObjects row per network object into doo without committing it. Non-generated
	 * objects also get a one-to-N mapping row and are recorded in allObjects.
	 */
	private void populateNetworkObjectsDataIntoDB(DataObject doo, Long rID, LinkedHashMap<String, NetworkObject> netObjMap, String deviceType, String resourceName) throws Exception {
		try{
			if (netObjMap != null && !netObjMap.isEmpty()) {
				LOGGER.fine("populating Network Objects.....");
				String objName = null, subnet = null, subnetMask = null, startIP = null, endIP = null, ipIDRange = null;
				String[] minMaxID = null;
				NetworkObject netObj = null;
				for (Map.Entry<String, NetworkObject> entry : netObjMap.entrySet()) {
					objName = entry.getKey();
					netObj = entry.getValue();

					subnet = netObj.getSubnet();
					subnetMask = netObj.getSubnetMask();
					startIP = netObj.getStartIP();
					endIP = netObj.getEndIP();

					// Prefers "subnet/mask", then "start-end", and otherwise null. This value is
					// both shown to users and stored in netObjInfoMap.
					String value = (subnet != null && subnetMask != null) ? subnet + "/" + subnetMask : ((startIP != null && endIP != null) ? startIP + "-" + endIP : null);
					Row networkObjRow = new Row("FirewallObjects");
					networkObjRow.set("RID", rID);
					networkObjRow.set("NAME", netObj.getName());
					networkObjRow.set("VALUE_IN_CONFIG", value);
					subnet = IPRange.getNetwork(subnetMask, subnet);
					networkObjRow.set("SUBNET", subnet);
					networkObjRow.set("SUBNETWORK_ID", String.valueOf(IPRange.getIPNumber(subnet)));
					networkObjRow.set("SUBNET_MASK", subnetMask);
					networkObjRow.set("START_IP", startIP);
					networkObjRow.set("END_IP", endIP);
					ipIDRange	= netObj.getIPRangeID();
					
					if(startIP != null) {
						if(ipIDRange != null){
							// IPRange IDs have the form "minId-maxId" and are split into the start
							// and end columns only for range objects.
							minMaxID = ipIDRange.split("-");
							networkObjRow.set("STARTIP_ID", minMaxID[0]);
							networkObjRow.set("ENDIP_ID", minMaxID[1]);	
						}
					}
					networkObjRow.set("IP_RANGE", netObj.getIPRange());
					networkObjRow.set("IPRANGE_ID", ipIDRange);
					networkObjRow.set("OBJECT_TYPE","Network");
					networkObjRow.set("TO_DISPLAY", value);

					netObjInfoMap.put(objName, value);
					LOGGER.log(Level.FINER, " CiscoPolicyProcessor :::: FirewallObjects ROW is :::::::: {0} ", networkObjRow);
					
					// Generating keys shares a lock across processors so concurrent imports do not
					// get the same OBJID.
					synchronized(policyProcessorUtilityObject.firewallObjAutoGenKeyLock){ 
						DataAccess.generateValues(networkObjRow);
					}
					doo.addRow(networkObjRow);
					if (!netObj.isFWACreatedObject()) {
						// OBJID exists only after generateValues, so the mapping row must be built
						// after it.
						Object objID = networkObjRow.get("OBJID");
						Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
						objToChildOneToNMapRow.set("RID", rID);
						objToChildOneToNMapRow.set("OBJID", objID);
						objToChildOneToNMapRow.set("NAME", objName);
						objToChildOneToNMapRow.set("OBJECT_DETAILS", value);
						objToChildOneToNMapRow.set("LINK_NEEDED", "No");
						
						synchronized(policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock){ 
							DataAccess.generateValues(objToChildOneToNMapRow);
						}
						doo.addRow(objToChildOneToNMapRow);
						this.allObjects.add(objName);
					}
				}
			}else{
				LOGGER.info("No Network Objects Found.....");
			}
		}catch (Exception exp) {
			throw new Exception("Problem while populating Network Objects Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
		}

	}
    
    /**
     * Writes one FirewallObjects row per service object and records its display string in
     * serviceObjInfoMap or icmpObjInfoMap under the map key. Rows are only added to doo; nothing
     * here commits them. Any failure is rethrown wrapped with the firewall name and vendor.
     */
    private void populateServiceObjectsDataIntoDB( DataObject doo,Long rID, LinkedHashMap<String,ServiceObject> serviceObjMap , String deviceType , String resourceName ) throws Exception{
        try{
           
            if(serviceObjMap != null && !serviceObjMap.isEmpty()){
                LOGGER.fine("populating Service Objects.....");
                String objName = null;
                ServiceObject serviceObj = null;
                boolean isICMP = false;
                for (Map.Entry<String,ServiceObject> entry : serviceObjMap.entrySet()) {
                  
                    objName = entry.getKey();
                    serviceObj = entry.getValue();
                    Row serviceObjRow = new Row("FirewallObjects");
                    serviceObjRow.set("RID",rID);
                    serviceObjRow.set("NAME", serviceObj.getName());
                    
                    String serviceProtocol = serviceObj.getProtocol();
                    String service = serviceObj.getService();
                    String valueToBeInDB = null;
                    boolean bothTCPAndUDP = false;
                    isICMP = false;

                    if( serviceProtocol != null )
                    {
                            //if serviceProtocol is not null ( tcp,udp,icmp....)
                            serviceProtocol = serviceProtocol.toUpperCase() ;
                            // Substring match, so "TCP", "UDP" and "TCP-UDP" all enter this
                            // branch. For "TCP-UDP" the protocol prefix is left off the port text
                            // here and added once per protocol further down.
                            if( serviceProtocol.indexOf("TCP") > -1 || serviceProtocol.indexOf("UDP") > -1 ) //TCP OR UDP OR 'TCP-UDP'
                            {
                                    //TCP  OR UDP
                                    if(serviceProtocol.equals("TCP-UDP"))bothTCPAndUDP = true;
                                    String srcPortOperator = serviceObj.getSRCPortOperator();
                                    // A null operator with a null range string writes no source
                                    // part at all, so valueToBeInDB can still be null when the
                                    // destination is handled.
                                    if( srcPortOperator == null )
                                    {
                                            //no operator: only a port range is written for the source
                                            if( serviceObj.getSRCPortRangeStr() != null )
                                            {
                                                    String srcStartPort = serviceObj.getSrcStartPort();
                                                    String srcEndPort = serviceObj.getSrcEndPort();
                                                    // Example: protocol TCP with source ports 1024 to
                                                    // 2048 gives "TCP srcPort=1024 to 2048".
                                                    valueToBeInDB =  !bothTCPAndUDP ?  serviceProtocol +" "+ "srcPort="+srcStartPort +" to "+ srcEndPort : "srcPort="+srcStartPort +" to "+ srcEndPort;
                                            }
                                    }
                                    else
                                    {
                                            //operator is not null and thus value is a single port.
                                            srcPortOperator = srcPortOperator.toLowerCase();
                                            // Operators outside lt/gt/eq/neq pass through
                                            // unchanged in lower case, so a "range" operator would
                                            // be written as e.g. "srcPortrange1024".
                                            if("lt".equals(srcPortOperator) ) srcPortOperator = "<";
                                            else if("gt".equals(srcPortOperator) ) srcPortOperator = ">";
                                            else if("eq".equals(srcPortOperator) )  srcPortOperator = "=";
                                            else if("neq".equals(srcPortOperator) ) srcPortOperator = "!=";
                                            String srcPort = serviceObj.getSRCPort();
                                            // Example: "eq" with port 80 gives "srcPort=80".
                                            srcPort = "srcPort"+srcPortOperator+srcPort;
                                            valueToBeInDB = !bothTCPAndUDP ?  serviceProtocol + " "+srcPort : srcPort;
                                            
                                    }
                                    // The destination part is appended after a comma when a source
                                    // part exists; otherwise it starts the string, with the
                                    // protocol prefix unless the object is TCP-UDP.
                                    String dstPortOperator = serviceObj.getDSTPortOperator();
                                    if( dstPortOperator == null )
                                    {
                                            //no operator: only a port range is written for the destination
                                            if( serviceObj.getDSTPortRangeStr() != null )
                                            {
                                                    String dstStartPort = serviceObj.getDstStartPort();
                                                    String dstEndPort = serviceObj.getDstEndPort();
                                                    String destVal = "dstPort="+dstStartPort +" to "+ dstEndPort;
                                                    // Example: TCP with srcPort=80 and destination 1 to
                                                    // 1024 gives "TCP srcPort=80,dstPort=1 to 1024".
                                                    if( !bothTCPAndUDP )
                                                            valueToBeInDB =  valueToBeInDB!= null ? valueToBeInDB+","+destVal : serviceProtocol + " "+ destVal;
                                                    else
                                                            valueToBeInDB =  valueToBeInDB!= null ? valueToBeInDB+","+destVal : destVal;
                                            }
                                    }
                                    else
                                    {
                                            //operator is not null and thus value is a single port.
                                            dstPortOperator = dstPortOperator.toLowerCase();
                                            if( "lt".equals(dstPortOperator) ) dstPortOperator = "<";
                                            else if("gt".equals(dstPortOperator) ) dstPortOperator = ">";
                                            else if("eq".equals(dstPortOperator) )  dstPortOperator = "=";
                                            else if( "neq".equals(dstPortOperator) ) dstPortOperator = "!=";
                                            String dstPort = serviceObj.getDSTPort();
                                            dstPort = "dstPort"+dstPortOperator+dstPort;
                                            if( !bothTCPAndUDP )
                                                    valueToBeInDB =  valueToBeInDB!= null ? valueToBeInDB+","+dstPort : serviceProtocol + " "+ dstPort;
                                            else
                                                    valueToBeInDB =  valueToBeInDB!= null ? valueToBeInDB+","+dstPort : dstPort;
                                    }
                                //Adding the Protocol information to the valueToBeInDB for TCP-UDP objects.
                                if( bothTCPAndUDP && valueToBeInDB!= null)
                                {
                                        // The port text is written twice, once per protocol.
                                        // Example: "srcPort=53" becomes "TCP srcPort=53 |_| UDP
                                        // srcPort=53".
                                        valueToBeInDB ="TCP "+valueToBeInDB+" |_| "+"UDP "+valueToBeInDB;
                                }
                                // With no port data at all, the value falls back to the bare
                                // protocol name, e.g. "TCP-UDP". This line runs before the rename
                                // below, so the value keeps the hyphenated form.
                                valueToBeInDB = ( valueToBeInDB == null &&  serviceProtocol!= null ) ? serviceProtocol : valueToBeInDB;
                                // Only the PROTOCOL column gets the comma form "TCP,UDP";
                                // VALUE_IN_CONFIG keeps what was built above.
                                serviceProtocol = serviceProtocol.replaceAll("TCP-UDP" , "TCP,UDP");
                            }
                            else
                            {
                                    //ICMP or something else.. 
                                    if( (serviceProtocol.indexOf("ICMP") > -1) || (serviceProtocol.indexOf("ICMP6") > -1) ) //icmp or icmpV6
                                    {
                                            isICMP = true;
                                            String icmpType = serviceObj.getICMPType();
                                            // A null ICMP type means any type. Example: "Any
                                            // ICMP", or "ICMP echo" when the type is echo.
                                            valueToBeInDB = icmpType == null ?  "Any "+serviceProtocol : serviceProtocol+" "+icmpType;
                                    }
                                    else
                                    {
                                            //service object with other protocol values
                                            valueToBeInDB = service != null ?   serviceProtocol+" "+service  : serviceProtocol;
                                    }
                            }
                            // Leaves a null value null, so the row and the info map can both hold
                            // null.
                            valueToBeInDB = (valueToBeInDB == null) ? null : valueToBeInDB.trim();
                    }

                    serviceObjRow.set("PROTOCOL", serviceProtocol);
                    serviceObjRow.set("VALUE_IN_CONFIG",valueToBeInDB);
                    serviceObjRow.set("COMMENTS", serviceObj.getComment());
                    serviceObjRow.set("OBJECT_TYPE", "Service");
                    serviceObjRow.set("TO_DISPLAY", valueToBeInDB);
                    
                    // isICMP is reset for every entry, so ICMP service objects go only into
                    // icmpObjInfoMap and all others only into serviceObjInfoMap.
                    if(isICMP){
                        icmpObjInfoMap.put(objName,valueToBeInDB);
                    }else{
                        serviceObjInfoMap.put(objName,valueToBeInDB);
                    }
                    
                    LOGGER.log(Level.FINE, " CiscoPolicyProcessor :::: Firewall Service Objects ROW is :::::::: {0} " , serviceObjRow);
                    //adding to DB
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(serviceObjRow);
                    }
                    doo.addRow(serviceObjRow);
                    
                    // Objects created by the processor itself get no child-mapping row and are not
                    // added to allObjects.
                    if(!serviceObj.isFWACreatedObject()){
                        // OBJID is read after generateValues, which fills in the generated key.
                        Object objID  = serviceObjRow.get("OBJID");

                        Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");

                        objToChildOneToNMapRow.set("RID",rID);
                        objToChildOneToNMapRow.set("OBJID", objID);
                        objToChildOneToNMapRow.set("NAME", serviceObj.getName());
                        objToChildOneToNMapRow.set("OBJECT_DETAILS", valueToBeInDB);
                        // A plain service object has no members, so its single child row never
                        // needs a link.
                        objToChildOneToNMapRow.set("LINK_NEEDED", "No");
                        
                        synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                            DataAccess.generateValues(objToChildOneToNMapRow);
                        }
                        doo.addRow(objToChildOneToNMapRow);
                        allObjects.add(serviceObj.getName());
                    }
                }
            } else {
                LOGGER.info("No Service Objects Found.....");
            }   
        }catch(Exception exp){            
            throw new Exception("Problem while populating Service Objects Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp); 
        }
    }
    
    /**
     * Writes rows for the temporary ICMP objects created during processing. These rows have no
     * COMMENTS and no child-mapping row, and their names are not added to allObjects.
     */
    private void populateICMPObjectsDataIntoDB( DataObject doo,Long rID, LinkedHashMap<String,ServiceObject> icmpObjMap , String deviceType , String resourceName ) throws Exception{
        try{
           
            if(icmpObjMap != null && !icmpObjMap.isEmpty()){
                LOGGER.fine("populating FWA created temporary ICMP Objects.....");
                String objName = null;
                ServiceObject serviceObj = null;
                
                for (Map.Entry<String,ServiceObject> entry : icmpObjMap.entrySet()) {
                  
                    objName = entry.getKey();
                    serviceObj = entry.getValue();
                    
                    // A null ICMP type is concatenated as the text "null" here, unlike the "Any
                    // ICMP" form used for service objects.
                    String valueToBeInDB = "ICMP "+serviceObj.getICMPType(); 
                    
                    Row serviceObjRow = new Row("FirewallObjects");
                    serviceObjRow.set("RID",rID);
                    serviceObjRow.set("NAME", serviceObj.getName());
                    serviceObjRow.set("PROTOCOL", "ICMP");
                    serviceObjRow.set("VALUE_IN_CONFIG",valueToBeInDB);
                    serviceObjRow.set("OBJECT_TYPE", "Service");
                    serviceObjRow.set("TO_DISPLAY", valueToBeInDB);
                    
                    icmpObjInfoMap.put(objName,valueToBeInDB);
 			
                    LOGGER.log(Level.FINE, " CiscoPolicyProcessor :::: Firewall ICMP Objects ROW is :::::::: {0} " , serviceObjRow);
                    //adding to DB
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(serviceObjRow);
                    }
                    doo.addRow(serviceObjRow);
                    
                }
            } else {
                LOGGER.info("No ICMP Service Objects Found.....");
            }   
        }catch(Exception exp){            
            throw new Exception("Problem while populating Service Objects Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp); 
        }
    }
    
    
    /**
     * Writes one FirewallObjects row per group, plus one ObjectToChildOneToNMapping row per
     * member. objectGroupType selects the columns and the info map used; an unmatched type still
     * writes the row, with only RID and NAME set.
     */
    private void populateObjectsGroup( DataObject doo, LinkedHashMap<String,FirewallGroupObject> objGroupMap , Long rID, String deviceType , String resourceName, String objectGroupType) throws Exception{
        // Kept outside the try so the wrapped exception can name the group that failed.
        String objName = "" ;
        try{
            LOGGER.fine("populating "+objectGroupType+" Objects Groups.....");
            if(objGroupMap != null && !objGroupMap.isEmpty()){
                for (Map.Entry<String,FirewallGroupObject> entry : objGroupMap.entrySet()) {
                  // unResolvedObjectsSet is shared state filled by getMembersRelatedInfoForDB, so
                  // it is cleared before each group to keep one group's unresolved members out of
                  // the next.
                  unResolvedObjectsSet.clear();
                    objName = entry.getKey();
                    FirewallGroupObject groupObj = entry.getValue();
                    String members = groupObj.getMembers();
                    String objGroupType = groupObj.getType();
                    String objGroupName = groupObj.getName();
                    // Get Group Members related information foe each of the type and store it in a String array for later use.
                    String  results[] = null;
                    if(members != null){
                        results = getMembersRelatedInfoForDB(members,rID,objGroupType);
                        if(!unResolvedObjectsSet.isEmpty()){
                            // A copy is stored because the shared set is cleared on the next
                            // iteration. The group's own name is added to the copy too.
                            HashSet<String> toMemorize = (HashSet)unResolvedObjectsSet.clone();
                            toMemorize.add(objName);
                            objGroupUnResolvedMembers.put(objName, toMemorize);
                        }
                    }
                    // To Display of Object Group Members.
                    String memberDetails = null;
                    String  memberSubNetworkDetails = null;
                    String  memberSubnetMaskDetails = null;
                    String  memberIPRangeDetails = null;
                    String  memberIDDetails = null;
                    if (results != null) {
                        // results[0] replaces members with the resolved form, which is later split
                        // on "<br>". Indices 2 to 5 are read only for Network groups.
                        members = results[0];
                        memberDetails = results[1];
                        // Unlike the objectGroupType checks below, this compares the group's own
                        // type and throws if that type is null.
                        if (objGroupType.equals("Network")){
                            memberSubNetworkDetails = results[2];
                            memberSubnetMaskDetails = results[3];
                            memberIPRangeDetails = results[4];
                            memberIDDetails = results[5];
                            ArrayList<String> netObjGroupMemberDetails = new ArrayList<String>();
                            netObjGroupMemberDetails.add(memberSubNetworkDetails);
                            netObjGroupMemberDetails.add(memberSubnetMaskDetails);
                            netObjGroupMemberDetails.add(memberIPRangeDetails);
                            netObjGroupMemberDetails.add(memberIDDetails);
                            // Stored list order is subnet, subnet mask, IP range, IP range ID, and
                            // readers depend on it.
                            netObjGroupMemberDetailsMap.put(objName, netObjGroupMemberDetails);

                        }
                    }
                    
                    Row firewallObjRow = new Row("FirewallObjects");
                    firewallObjRow.set("RID",rID);                    
                    firewallObjRow.set("NAME", objGroupName);
	                   
                    if( "Network".equals(objectGroupType)){
                        firewallObjRow.set("VALUE_IN_CONFIG",members);
                        firewallObjRow.set("SUBNET",memberSubNetworkDetails);
                        firewallObjRow.set("SUBNET_MASK",memberSubnetMaskDetails);
                        firewallObjRow.set("IP_RANGE",memberIPRangeDetails);
                        firewallObjRow.set("IPRANGE_ID",memberIDDetails);
                        firewallObjRow.set("OBJECT_TYPE", "Network");
			            firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        netObjInfoMap.put(objGroupName,memberDetails);

                    }else if( "Protocol".equals(objectGroupType)){
                        firewallObjRow.set("VALUE_IN_CONFIG",members);
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("OBJECT_TYPE", "Protocol");
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        protocolObjInfoMap.put(objGroupName,memberDetails);
                    }else if( "Service".equals(objectGroupType)){
                        firewallObjRow.set("VALUE_IN_CONFIG",members);
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("OBJECT_TYPE", "Service");
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        serviceObjInfoMap.put(objGroupName,memberDetails);
                    }else if( "ICMP".equals(objectGroupType)){
                        firewallObjRow.set("VALUE_IN_CONFIG",members);
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("OBJECT_TYPE", "ICMP");
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        icmpObjInfoMap.put(objGroupName,memberDetails);
                    }

                    LOGGER.log(Level.FINE, " CiscoPolicyProcessor :::: FirewallObjectsGroup ROW is :::::::: {0} " , firewallObjRow);
                    //adding to DB
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(firewallObjRow);
                    }
                    doo.addRow(firewallObjRow);
                    
                    
                    String[] ObjGrps = null;
                    int objGrpLen = 0;
                    if(members != null){
                        //Update ObjectToChildOneToNMapping Table
                        ObjGrps = members.split("<br>");
                        objGrpLen = ObjGrps.length;
                    }
                    Object objID  = firewallObjRow.get("OBJID");
                    
                    String objElement = null;
                    for(int k = 0 ; k<objGrpLen ; k++){
                        objElement = ObjGrps[k];
                        
                        Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
                        
                        objToChildOneToNMapRow.set("RID",rID);
                        objToChildOneToNMapRow.set("OBJID", objID);
                        objToChildOneToNMapRow.set("NAME", objGroupName);
                        objToChildOneToNMapRow.set("OBJECT_DETAILS", objElement);
                        // A member that is itself a group in this same map is marked for linking;
                        // anything else is treated as a leaf.
                        if ( objGroupMap.containsKey (objElement) ) {
                            objToChildOneToNMapRow.set("LINK_NEEDED", "Yes");
                        }else{
                            objToChildOneToNMapRow.set("LINK_NEEDED", "No");
                        }
                        //adding to DB.
                        synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                            DataAccess.generateValues(objToChildOneToNMapRow);
                        }
                        doo.addRow(objToChildOneToNMapRow);
                    }
                    // This adds the map key, while the rows above use groupObj.getName(); the two
                    // are assumed to match.
                    allObjects.add(objName);
                }
            }
        }catch(Exception exp){            
            throw new Exception("Problem while populating "+objectGroupType+" Objects Groups Details with group name as::"+objName+" into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp); 
        }
    }
	
	
	
	
	
	/**
	 * Builds the six display and storage strings for a comma-separated member list. Index 0 holds
	 * the names, 1 the details, and 2 to 5 the subnet, mask, IP range and IP ID lists. Indexes 2
	 * to 5 are filled only for the "Network" type and stay null for other types.
	 */
	private String[] getMembersRelatedInfoForDB(String members,Long rID,String objGroupType) throws Exception
	{
        String[] results = new String[6];		

		try
		{			
			StringBuilder memberBuffer=new StringBuilder();
			StringBuilder memberDetailsBuffer=new StringBuilder();			
			StringBuilder memberSubNetworkDetailsBuffer=new StringBuilder();
			StringBuilder memberSubNetMaskDetailsBuffer=new StringBuilder();
			StringBuilder memberIPRangeDetailsBuffer=new StringBuilder();
			StringBuilder memberIPIDDetailsBuffer=new StringBuilder();
			
			// A list with no comma becomes a one-element array, so a single member goes through
			// the same loop as a list.
			String membersArray[] = null;
            if (members.indexOf(",") > -1) {
                membersArray = members.split(",");
            }
			else 
            {
			   membersArray = new String[1];
			   membersArray[0] = members;
			}

			int memberCount=membersArray.length;
			String member=null;
			String value=null;
			String temp = null;
			int length = 0;
			boolean fwaCreatedObject = false;
			boolean isServiceObj = false;
			
			for(int i=0;i<memberCount;i++)
			{
				fwaCreatedObject = false;
				member=membersArray[i];				
				member=member.trim();

				if(member != null)
				{	
					// A name such as "fwaCreatedCustomObject_X" is shown as "X". Such objects are
					// not counted as used and are not reported as unresolved.
					Matcher mat = fwaCustomObjNameExractPattern.matcher(member);
					
					if(mat.find())
                    {
                       memberBuffer.append(mat.group(1));
					   fwaCreatedObject = true;
				    }
					else
					{
						memberBuffer.append(member);
					}

					// The test uses the full member name, so a stripped custom name never marks an
					// object as used.
					if (!fwaCreatedObject && allObjects.contains(member))
                    {
                       usedObjects.add(member);
				    }
					
                    // "Any" and "All" are matched in any letter case and are not looked up. They
                    // are shown exactly as written.
                    if(member.equalsIgnoreCase("Any") || member.equalsIgnoreCase("All"))
                    {
                      value = member;
                    }
					else
					{
						 HashMap<String,String> objInfoMap = null;

						 // The lookup map depends on objGroupType. The type string must match one
						 // of these four exactly.
						 if("Network".equals(objGroupType))
						 {
                           objInfoMap = netObjInfoMap;
						 }
						 else if("Protocol".equals(objGroupType))
						 {
                           objInfoMap = protocolObjInfoMap;
						 }
                         else if("Service".equals(objGroupType))
                         {
                           isServiceObj = true;
                           objInfoMap = serviceObjInfoMap;
                         }
						 else if("ICMP".equals(objGroupType))
						 {
                           objInfoMap = icmpObjInfoMap;
						 }
           
						 value = objInfoMap.get(member);
                          
						if(value == null)
						{
	                       // A service member with no entry in the service map is tried again
	                       // against the ICMP map.
	                       if(isServiceObj)
						   {
                         	value = icmpObjInfoMap.get(member);
						   }	

						   if(value == null)
						   {
							   // Retry with the name part before the protocol suffix
							   int protoIndex = member.indexOf("(");
                               // A name like "obj(tcp)" is tried again as "obj". The check is ">
                               // 0", so a name that starts with "(" is not cut down to an empty
                               // string.
                               if(protoIndex > 0)
						       {
                                 String objNameHead =  member.substring(0,protoIndex);
                                 value = objInfoMap.get(objNameHead);
						       }
						   }
						}
					}
					
                    // A value that holds "<br>" is a group, and it is printed one member per line.
                    // Continuation lines are indented to sit under the label. For member "G1" the
                    // label "G1(Group): " is 11 characters long, so each later line gets 8 spaces
                    // (the label length minus 3).
                    if(value != null && value.indexOf("<br>") > 0)
                    {
                      temp = member + "(Group): "; // NO I18N
                      memberDetailsBuffer.append(temp);
		              length = temp.length();

                      String spaceString = "";
                        
                        for(int k=0;k<length;k++)
                        {
                            spaceString = spaceString+" "; //No i18n
                        }

                        spaceString = spaceString.substring(3);
                        String[] valArray = value.split("<br>");
                        int valLength = valArray.length;
                        
                        for(int j=0;j<valLength;j++)
                        {                           
                           temp = valArray[j];
                           memberDetailsBuffer.append(temp);

                           if(j < valLength - 1)     
                           {
                             memberDetailsBuffer.append("<br>");
                             memberDetailsBuffer.append(spaceString);
                           }
                         } 		                
                                           
                    }
                    else
                    {
                      // A value equal to the member name, or a missing value, adds the bare name.
                      // This avoids output such as "X(X)".
                      if (!member.equals(value) && value!=null)
                      {
					    if(fwaCreatedObject)
					    {
                          memberDetailsBuffer.append(value);
                        }
                        else
                        {
                          memberDetailsBuffer.append(member);
					      memberDetailsBuffer.append("(");
					      memberDetailsBuffer.append(value);
					      memberDetailsBuffer.append(")");
                        }
                      }
                      else
                      {
                        memberDetailsBuffer.append(member);
                      }
					}
					
					// Only network members carry address metadata. Each kind goes into its own
					// comma-separated list.
					if (objGroupType.equals("Network")) 
                    {	
                      String[] networkObjMetaData = getNetworkSpecificValuesFromObjectsTable(member,rID,objGroupType); 
                      
					  if(networkObjMetaData != null)
                      {
                        temp = networkObjMetaData[0];
                        memberSubNetworkDetailsBuffer.append(temp);
                        memberSubNetworkDetailsBuffer.append(",");
                               
                        temp = networkObjMetaData[1];
                        memberSubNetMaskDetailsBuffer.append(temp);
                        memberSubNetMaskDetailsBuffer.append(",");
                               
                        temp = networkObjMetaData[2];
					    // An IP range that is null or the text "null" is left out, so this list
					    // can be shorter than the subnet list.
					    if (temp != null && !"null".equals(temp)) 
                        {
					      memberIPRangeDetailsBuffer.append(temp);
					      memberIPRangeDetailsBuffer.append(",");
			            }
                                
                        temp = networkObjMetaData[3];
					    // A member with no usable IP ID is recorded as unresolved, unless it is a
					    // custom-created object.
					    if (temp != null && !"null".equals(temp) && !"".equals(temp.trim())) 
                        {
                         memberIPIDDetailsBuffer.append(temp);
					     memberIPIDDetailsBuffer.append(",");
                        }
					    else
					    {
                          if(!fwaCreatedObject)
						  {
					        unResolvedObjectsSet.add(member);
						  }	
                        }
			          }
					 } 
					
					 // Every member ends with "<br>" here, and the last one is stripped below.
					 memberBuffer.append("<br>");
                     memberDetailsBuffer.append("<br>");
                   }
                }

                // removeLastDelimeter strips the trailing separator added in the loop.
                results[0] = policyProcessorUtilityObject.removeLastDelimeter(memberBuffer,"<br>");

                results[1] = policyProcessorUtilityObject.removeLastDelimeter(memberDetailsBuffer,"<br>");

                if (objGroupType.equals("Network")) 
				{
                  results[2] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetworkDetailsBuffer,",");				
                  results[3] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetMaskDetailsBuffer,",");
                  results[4] = policyProcessorUtilityObject.removeLastDelimeter(memberIPRangeDetailsBuffer,",");			
                  results[5] = policyProcessorUtilityObject.removeLastDelimeter(memberIPIDDetailsBuffer,",");			
	            }				
            } 
			catch (Exception ee) 
		    {
             ee.printStackTrace();
             throw ee;
		    }

            return results;
        }

  /**
   * Single-object form of getMembersRelatedInfoForDB. It returns the same six-slot layout but with
   * no list separators. For a group, the value is added as it is, with no re-indentation.
   */
  private String[] getObjectDetails(String objName,Long rID,String objGroupType) throws Exception
  {  	
	  String[] results = new String[6];		

		try
		{
            StringBuffer memberBuffer=new StringBuffer();
            StringBuffer memberDetailsBuffer=new StringBuffer();
            StringBuffer memberSubNetworkDetailsBuffer=new StringBuffer();
            StringBuffer memberSubNetMaskDetailsBuffer=new StringBuffer();
            StringBuffer memberIPRangeDetailsBuffer=new StringBuffer();
            StringBuffer memberIPIDDetailsBuffer=new StringBuffer();
            
            boolean fwaCreatedObject = false;
            String member = objName.trim();

            String value = null;
						
			if(member != null)
			{	
				Matcher mat = fwaCustomObjNameExractPattern.matcher(member);
					
				if(mat.find())
                {
                   memberBuffer.append(mat.group(1));
				   fwaCreatedObject = true;
				}
				else
				{
					memberBuffer.append(member);
				}
				
				// Unlike the list form, custom-created names are also checked against allObjects
				// here.
				if (allObjects.contains(member))
                {
                  usedObjects.add(member);
				}	

				
                if(member.equalsIgnoreCase("Any") || member.equalsIgnoreCase("All"))
                {
                   value = member;
                }
				else
				{
					 HashMap<String,String> objInfoMap = null;

					 if("Network".equals(objGroupType))
					 {
                        objInfoMap = netObjInfoMap;
					 }
					 else if("Protocol".equals(objGroupType))
					 {
                        objInfoMap = protocolObjInfoMap;
					 }
                     else if("Service".equals(objGroupType))
                     {
                        objInfoMap = serviceObjInfoMap;
                     }
					 else if("ICMP".equals(objGroupType))
					 {
                        objInfoMap = icmpObjInfoMap;
					 }
                                    
                     // If objGroupType matches none of the four types, objInfoMap stays null at
                     // this point.
                     value = objInfoMap.get(member);
                                        
					 if(value == null)
					 {
                       int protoIndex = member.indexOf("(");
                       if(protoIndex > 0)
					   {
                         String objNameHead =  member.substring(0,protoIndex);
                         value = objInfoMap.get(objNameHead);
					   }
                     }
				}
					
                      
                 if(value != null)
                 {
                   memberDetailsBuffer.append(value);
                 }
                 else
                 {
                   memberDetailsBuffer.append(member);
                 }
					
				 String temp = null;
				 
				 if (objGroupType.equals("Network")) 
                 {	
                    String[] networkObjMetaData = getNetworkSpecificValuesFromObjectsTable(member,rID,objGroupType); 

					// When this object is a group with members that were already unresolved, those
					// members are carried into the unresolved set. The group itself is added too,
					// unless it is custom-created.
					if(objGroupUnResolvedMembers.containsKey(member))
					{
                       unResolvedObjectsSet.addAll(objGroupUnResolvedMembers.get(member));

					   if(!fwaCreatedObject)
					   {
						 unResolvedObjectsSet.add(member); 
					  	}	
                    }
					
					if(networkObjMetaData != null)
                    {
                      temp = networkObjMetaData[0];
                      memberSubNetworkDetailsBuffer.append(temp);
                               
                      temp = networkObjMetaData[1];
                      memberSubNetMaskDetailsBuffer.append(temp);
                   
                      temp = networkObjMetaData[2];
					  memberIPRangeDetailsBuffer.append(temp);
                                                            
                      temp = networkObjMetaData[3];
					  // A custom-created object always has its IP ID appended, even when that ID
					  // is empty or null.
					  if ((temp != null && !"null".equals(temp) && !"".equals(temp.trim())) || fwaCreatedObject) 
                      {
                       memberIPIDDetailsBuffer.append(temp);
                      }
					  else
					  {
                       unResolvedObjectsSet.add(member);
                      }
			        }
                 }					  
              }

                results[0] = memberBuffer.toString();
                results[1] = memberDetailsBuffer.toString();

                if (objGroupType.equals("Network")) 
				{
                  results[2] = memberSubNetworkDetailsBuffer.toString();
                  results[3] = memberSubNetMaskDetailsBuffer.toString();
                  results[4] = memberIPRangeDetailsBuffer.toString();
                  results[5] = memberIPIDDetailsBuffer.toString();			
	            }				
            } 
			catch (Exception ee) 
		    {
             ee.printStackTrace();
             throw ee;
		    }

            return results;
        }

   	
	/**
	 * Looks up the name in the network-object map first, then in the group-details map. Returns
	 * null when neither has it. A group entry must hold at least four items, in the order subnet,
	 * mask, range, IP ID.
	 */
	private String[] getNetworkSpecificValuesFromObjectsTable(String objName,Long rID,String objType) throws Exception
	{
			long endTime = 0l;		
			String[] netObjMetaData = null;
		
			try
			{
				NetworkObject netObj = netObjMap.get(objName);

				if(netObj != null)
				{
					netObjMetaData = new String[4];
					netObjMetaData[0] = netObj.getSubnet();
					netObjMetaData[1] = netObj.getSubnetMask();
					netObjMetaData[2] = netObj.getIPRange();
					netObjMetaData[3] = netObj.getIPRangeID();
				}
				else
				{
					ArrayList<String> tempObjGrpDetails = netObjGroupMemberDetailsMap.get(objName); 
					
					if(tempObjGrpDetails == null)
					{
                      return null;
					}

					netObjMetaData = new String[4];
					netObjMetaData[0] = tempObjGrpDetails.get(0);
					netObjMetaData[1] = tempObjGrpDetails.get(1);
					netObjMetaData[2] = tempObjGrpDetails.get(2);
					netObjMetaData[3] = tempObjGrpDetails.get(3);
				}
			}
			catch(Exception ex)
			{
			    ex.printStackTrace();
				throw ex;	
			}

			return netObjMetaData;
	}

	/**
	 * Replaces each interface's route string with the grouped form from toGroup. The loop only
	 * overwrites values for existing keys, so it does not structurally change the map during
	 * iteration.
	 */
	private void groupStaticRoutingTable()
	{
       Iterator<String> itr = staticRouteTable.keySet().iterator();

       while(itr.hasNext())
	   {
        String interfaceName = itr.next();

        String groupedInterfaceRoutes = policyProcessorUtilityObject.toGroup(staticRouteTable.get(interfaceName));
		
		staticRouteTable.put(interfaceName,groupedInterfaceRoutes);
	   }
	}

	// Picks the interface (other than appliedOn) whose overlapping static route has the narrowest range
	private String getInterfaceUsingRoutingTables(String appliedOn,String ipID)
	{
       try
	   {	   
	     // The text "null" is treated the same as a null reference.
	     if(ipID == null || "null".equals(ipID))
		 {
            return null;
		 }
	
		 long lowerIP = -1;
		 long higherIP = -1;

		 // The test is "> 0", so a string that starts with "-" is parsed as a single value.
		 if(ipID.indexOf("-") > 0)
		 {
            String[] ipIDRange = ipID.split("-");
            lowerIP = Long.parseLong(ipIDRange[0]);
            higherIP = Long.parseLong(ipIDRange[1]);
		 }
		 else
	     {
           lowerIP = Long.parseLong(ipID);
		   higherIP = lowerIP;
		 }


		  String interfaceToRoute = null;
		  boolean firstTime = true;

		  long prefixLength = -1;
		  long prevPrefixLength = -1;

		  Iterator<String> itr = staticRouteTable.keySet().iterator();

		  while(itr.hasNext())
		  {	
            String interfaceName = itr.next();

			// The interface the rule is applied on is never chosen as the route target.
			if(interfaceName.equals(appliedOn))
			{
                continue;
			}

            String routeInfo = staticRouteTable.get(interfaceName);
            String[] routeArray = routeInfo.split(",");
            
			String[] routeRange = null;
			long routeIPMin = -1;
            long routeIPMax = -1;

			for(String route : routeArray)
		    {		  
              // Each route entry must contain "-". A bare value would fail on routeRange[1] and
              // make the method return null.
              routeRange = route.split("-");

              routeIPMin = Long.parseLong(routeRange[0]);
              routeIPMax = Long.parseLong(routeRange[1]);		 

              if(routeIPMin >= lowerIP && routeIPMin <= higherIP) 
             {
                prefixLength = routeIPMax - routeIPMin; 

				if(firstTime)
                {
                  prevPrefixLength = prefixLength;
                  interfaceToRoute = interfaceName;
                  firstTime = false;		  
				}
                else if(prefixLength < prevPrefixLength)
                {
                  prevPrefixLength = prefixLength;
                  interfaceToRoute = interfaceName;
                }
			 }
			 else if(routeIPMax >= lowerIP && routeIPMax <= higherIP)
			 {
                 prefixLength = routeIPMax - routeIPMin; 

				 if(firstTime)
                 {
                   prevPrefixLength = prefixLength;
                   interfaceToRoute = interfaceName;
                   firstTime = false;		  
				  }
                  else if(prefixLength < prevPrefixLength)
                  {
                    prevPrefixLength = prefixLength;
                    interfaceToRoute = interfaceName;
                  }
			  }
			  else if(lowerIP >= routeIPMin && lowerIP <= routeIPMax)
			  {
                 prefixLength = routeIPMax - routeIPMin; 

				 if(firstTime)
                 {
                    prevPrefixLength = prefixLength;
                    interfaceToRoute = interfaceName;
                    firstTime = false;		  
				 }
                 else if(prefixLength < prevPrefixLength)
                 {
                   prevPrefixLength = prefixLength;
                   interfaceToRoute = interfaceName;
                 }
			   }
			   else if(higherIP >= routeIPMin && higherIP <= routeIPMax)
			   {
                  prefixLength = routeIPMax - routeIPMin; 

				  if(firstTime)
                  {
                     prevPrefixLength = prefixLength;
                     interfaceToRoute = interfaceName;
                     firstTime = false;		  
				   }
                   else if(prefixLength < prevPrefixLength)
                   {
                     prevPrefixLength = prefixLength;
                     interfaceToRoute = interfaceName;
                   }
			   }
			}
		 }

		 return interfaceToRoute;
	   }
	   catch(Exception ee)
	   {
		   ee.printStackTrace();
	       return null;
	   }
	}

	// Returns the default-route interface with the lowest metric
	private String getFromDefaultStaticRoute()
	{
		 boolean firstTime = true;	
		 String defaultInterface = null;
         long minMetric = -1;

		 if(!defaultStaticRouteTable.isEmpty())
		 {		
            long metric = -1l;

            Set<Map.Entry<String, Long>> entrySet = defaultStaticRouteTable.entrySet();

            for(Map.Entry<String, Long> entry : entrySet) 
            {
              metric = entry.getValue().longValue();
		
			  if(firstTime)
              {
                minMetric = metric;
                defaultInterface = entry.getKey();
                firstTime = false;
              }
              else if(metric < minMetric)
              {
                minMetric = metric;
                defaultInterface = entry.getKey();
               }
			 }	
		 
		 }
		
		 return defaultInterface;
	}

	/**
	 * Returns the first interface whose address network contains ipID, in map iteration order. An
	 * exception is logged and the method then returns null, so a failure looks the same as no
	 * match.
	 */
	private String getInterfaceUsingPhysicalIP(String ipID)
	{
       try
	   {	   
         Iterator<String> itr = interfaceVsIPAddrMap.keySet().iterator();
	
		 while(itr.hasNext())
		 {
           String interfaceName = itr.next();
		   String interfaceNetwork = interfaceVsIPAddrMap.get(interfaceName);
		   ArrayList<long[]> interfaceIPDetails = policyProcessorUtilityObject.getIPLongDetails(interfaceNetwork);
		
           if(policyProcessorUtilityObject.isIPInRange(ipID,interfaceIPDetails))
		   {
             return interfaceName;
		   }
		 }
	   }
	   catch(Exception ee)
	   {
         LOGGER.log(Level.FINER,"getInterfaceUsingPhysicalIP::::Exception while getting interface using physical IP::"+resourceName);
           ee.printStackTrace();
	   }

       return null;
	}

	/**
	 * Turns a numeric ID, or an "a-b" pair of IDs, into dotted addresses. Null and the text "null"
	 * are passed back unchanged.
	 */
	private String convertIpIDToIP(String ipID)
	{
		if(ipID == null || "null".equals(ipID))
		{
           return ipID;
		}
	
		if(ipID.indexOf("-") > -1)
		{
           String[] ipIDArr = ipID.split("-");
		   String lowerIP = IPRange.convertAddr(Long.parseLong(ipIDArr[0])); 
		   String higherIP = IPRange.convertAddr(Long.parseLong(ipIDArr[1])); 
		   return  lowerIP+ "-" + higherIP;
		}

		return IPRange.convertAddr(Long.parseLong(ipID));
	}
		
    /**
     * Parses "a-b,c-d" into an array of {low, high} pairs. Entries without "-" are skipped. A null
     * or empty input gives an empty list.
     */
    private ArrayList<long[]> getIPLongDetailsList(String ipDetails)
	{
		ArrayList<long[]> list = new ArrayList<long[]>();

		if(ipDetails != null && !"".equals(ipDetails))
		{
                String[] ipAdds = ipDetails.split(",");

                for (int i = 0; i < ipAdds.length; i++) 
                {
        		String val = ipAdds[i];
					
                if (val.indexOf("-") > -1) 
                {
           		  String[] vals = val.split("-");

                  long[] array = new long[2];					
                  array[0] = Long.parseLong(vals[0]);

				  array[1] = Long.parseLong(vals[1]);
					
                  list.add(array);
				 }
			   }
		  }

	    return list;
	}

    /**
     * Parses the port details of a service object into per-protocol source and destination port sets
     * and, unless ignoreConstruct is set, builds the combined port string for all protocols.
     */
    private String extractPortInfo(String service, String detailedService, HashMap<String, HashSet<String>> protoVsSRCPortSet, HashMap<String, HashSet<String>> protoVsDSTPortSet, String resourceName, String deviceType, boolean ignoreConstruct, HashSet<String> protoSetFromService) throws Exception{
        // Both output maps are cleared on entry, so anything the caller put in them is lost and
        // they hold only this service's ports on return, even when the method throws.
        protoVsSRCPortSet.clear();
        protoVsDSTPortSet.clear();
        try {
            if (detailedService != null && !"".equals(detailedService)){
                String protocol = null;
                String srcPortInfo = null;
                String dstPortInfo = null;
                int matchedpatternIndex = -1;
                ArrayList matcherInfo = null;
                // Splits a port token such as "1000 to 2000" into group 1 (start) and group 3
                // (end); a lone port leaves group 3 null.
                Pattern portSplit = Pattern.compile("([^\\s]*)( to ([^.]*))?");   
                // Each line of the detailed service is one member; a member may carry several
                // protocol/port entries joined by "|_|".
                String[] memberArray = detailedService.split("\n");
                for (String member: memberArray){
                    member = member.trim();
                    // Only a bracket after the first character is unwrapped; a member that starts
                    // with "(" is kept as is.
                    if (member.indexOf("(") > 0){
                        member = getDataFromBracket(member);
                    }
                    String[] protocolPortsArray = member.split("\\|_\\|");
                    ArrayList<String> protocolPortsList = new ArrayList<String>(Arrays.asList(protocolPortsArray));
                    for(String protocolPortData: protocolPortsList){
                        protocolPortData = protocolPortData.trim();
                        // The returned index is 1-based and follows the order of
                        // portExtractPatternList, so the switch cases below depend on that list's
                        // order.
                        matcherInfo = getTheMatchedPattern(protocolPortData);
                            if (matcherInfo != null){
                                 matchedpatternIndex = ((Integer)(matcherInfo.get(0))).intValue();
                                 Matcher mat = (Matcher)(matcherInfo.get(1));
                                 // Protocol names are upper-cased so that entries differing only
                                 // in case share one key in the port maps.
                                 protocol = mat.group(1).toUpperCase();
                                 protocol = protocol.trim();
                                 protoSetFromService.add(protocol);
                                 srcPortInfo = null;
                                 dstPortInfo = null;
                                 switch(matchedpatternIndex){
                                    // Case 1 carries an operator and port for both source and
                                    // destination; either pair may be absent, and then that side
                                    // is skipped.
                                    case 1:
                                            String srcPortOperator = mat.group(2); 
                                         srcPortInfo = mat.group(3);
                                         String dstPortOperator = mat.group(4);
                                         dstPortInfo = mat.group(5);
                                         if (srcPortInfo != null && srcPortOperator != null){
                                             srcPortInfo = srcPortInfo.trim();
                                             srcPortOperator = srcPortOperator.trim();
                                             Matcher m=portSplit.matcher(srcPortInfo);
                                             m.find();
                                             // A named port is resolved through getPortNumber; if
                                             // the name is not known, the name itself comes back
                                             // and is recorded as an unknown port.
                                             if(!policyProcessorUtilityObject.isDigit(m.group(1))){
                                                 String portNumber = getPortNumber(m.group(1),protocol);
                                                 srcPortInfo = portNumber;
                                             }else{
                                                 srcPortInfo = m.group(1);
                                             }

                                             // For a range end, a null resolution replaces the
                                             // whole value with null, so the range is dropped from
                                             // the set rather than stored half-resolved.
                                             if(m.group(3) != null){
                                                if(!policyProcessorUtilityObject.isDigit(m.group(3))){
                                                    String portNumber = getPortNumber(m.group(3),protocol);
                                                    if (portNumber != null){
                                                        srcPortInfo += "-" + portNumber;
                                                    }else{
                                                        srcPortInfo = portNumber;
                                                    }
                                                }else{
                                                    srcPortInfo += "-" + m.group(3);
                                                }
                                             }
                                            HashSet<String> tempSRCPortSet = protoVsSRCPortSet.get(protocol);
                                            if (tempSRCPortSet == null){
                                                    tempSRCPortSet = new HashSet<String>();
                                            }
                                            if(srcPortInfo != null){
                                                // "<" becomes the range below the port, for example
                                                // "< 1024" gives "1-1023"; a non-numeric value keeps
                                                // the operator as a prefix instead.
                                                if (srcPortOperator.equals("<")){
                                                    try{
                                                        int srcPort = Integer.parseInt(srcPortInfo);
                                                        srcPort--;
                                                        srcPortInfo = "1-"+srcPort;
                                                    }catch (NumberFormatException nfe){
                                                        srcPortInfo = srcPortOperator+srcPortInfo;
                                                    }
                                                    tempSRCPortSet.add(srcPortInfo);
                                                }else if(srcPortOperator.equals(">")){
                                                    try{
                                                        int srcPort =Integer.parseInt(srcPortInfo);
                                                        srcPort++;
                                                        srcPortInfo = srcPort+"-65535";
                                                    }catch (NumberFormatException nfe){
                                                        srcPortInfo = srcPortOperator+srcPortInfo;
                                                    }
                                                    tempSRCPortSet.add(srcPortInfo);
                                                }else if(srcPortOperator.equals("!=")){
                                                       try{
                                                            int srcPort =Integer.parseInt(srcPortInfo);
                                                            srcPort--;
                                                            srcPortInfo = "1-"+srcPort;
                                                            tempSRCPortSet.add(srcPortInfo);
                                                            // Adding 2 steps from one below the port to one
                                                            // above it.
                                                            srcPort+=2; 
                                                            srcPortInfo = srcPort+"-65535";
                                                            tempSRCPortSet.add(srcPortInfo);
                                                       }catch (NumberFormatException nfe){
                                                           srcPortInfo = srcPortOperator+srcPortInfo;
                                                           tempSRCPortSet.add(srcPortInfo);
                                                       }
                                                }else{
                                                    // "=" keeps the bare port; any other operator is
                                                    // stored as a prefix on the port text.
                                                    srcPortInfo = srcPortOperator.equals("=") ? srcPortInfo : srcPortOperator + srcPortInfo;
                                                    tempSRCPortSet.add(srcPortInfo);
                                                }
                                            }
                                            // The set is put back even when nothing was added, so
                                            // the protocol still shows up as a key with an empty
                                            // source set.
                                            protoVsSRCPortSet.put(protocol, tempSRCPortSet);
                                         }
                                         // The destination side follows the same rules as the
                                         // source side above, including the range handling and the
                                         // null drop.
                                         if (dstPortInfo != null && dstPortOperator != null){
                                             dstPortOperator = dstPortOperator.trim();
                                             dstPortInfo = dstPortInfo.trim();
                                             Matcher m=portSplit.matcher(dstPortInfo);
                                             m.find();
                                             if(!policyProcessorUtilityObject.isDigit(m.group(1))){
                                                     String portNumber = getPortNumber(m.group(1),protocol);
                                                     dstPortInfo = portNumber;
                                             }else{
                                                     dstPortInfo = m.group(1);
                                             }

                                             if(m.group(3) != null){
                                                if(!policyProcessorUtilityObject.isDigit(m.group(3))){
                                                    String portNumber = getPortNumber(m.group(3),protocol);
                                                    if (portNumber != null){
                                                        dstPortInfo += "-" + portNumber;
                                                    }else{
                                                        dstPortInfo = portNumber;
                                                    }
                                                }else{
                                                    dstPortInfo += "-" + m.group(3);
                                                }
                                             }
                                            HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(protocol);
                                            if (tempDSTPortSet == null){
                                                    tempDSTPortSet = new HashSet<String>();
                                            }
                                            if(dstPortInfo != null){
                                                if (dstPortOperator.equals("<")){
                                                    try{
                                                        int dstPort = Integer.parseInt(dstPortInfo);
                                                        dstPort--;
                                                        dstPortInfo = "1-"+dstPort;
                                                    }catch (NumberFormatException nfe){
                                                        dstPortInfo = dstPortOperator+dstPortInfo;
                                                    }
                                                    tempDSTPortSet.add(dstPortInfo);
                                                }else if(dstPortOperator.equals(">")){
                                                    try{
                                                        int dstPort = Integer.parseInt(dstPortInfo);
                                                        dstPort++;
                                                        dstPortInfo =dstPort+"-65535";
                                                    }catch (NumberFormatException nfe){
                                                        dstPortInfo = dstPortOperator+dstPortInfo;
                                                    }
                                                    tempDSTPortSet.add(dstPortInfo);
                                                }else if(dstPortOperator.equals("!=")){
                                                   try{
                                                        int dstPort = Integer.parseInt(dstPortInfo);
                                                        dstPort--;
                                                        dstPortInfo = "1-"+dstPort;
                                                        tempDSTPortSet.add(dstPortInfo);
                                                        dstPort+=2;
                                                        dstPortInfo = dstPort+"-65535";
                                                        tempDSTPortSet.add(dstPortInfo);
                                                   }catch(NumberFormatException nfe){
                                                        dstPortInfo = dstPortOperator+dstPortInfo;
                                                        tempDSTPortSet.add(dstPortInfo);
                                                   }
                                                }else{
                                                    dstPortInfo =  dstPortOperator.equals("=") ? dstPortInfo:dstPortOperator+dstPortInfo;
                                                    tempDSTPortSet.add(dstPortInfo);
                                                }
                                            }
                                            protoVsDSTPortSet.put(protocol, tempDSTPortSet);
                                         }
                                            break;
                                    // Case 2 is ICMP: the type is mapped through the ICMP table
                                    // and stored as the destination value; the code in group 3 is
                                    // read but not used.
                                    case 2:
                                            String icmpType = mat.group(2);
                                            String icmpCode = mat.group(3);
                                            dstPortInfo = icmpType.trim();
                                            dstPortInfo = getPortNumber(dstPortInfo, "ICMP");
                                            HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(protocol);
                                            if (tempDSTPortSet == null){
                                               tempDSTPortSet = new HashSet<String>();
                                            }
                                            tempDSTPortSet.add(dstPortInfo);                                               
                                            protoVsDSTPortSet.put(protocol, tempDSTPortSet);
                                            break;
                                    // Case 3 records a protocol with no port restriction as
                                    // destination "Any".
                                    case 3:
                                            tempDSTPortSet = protoVsDSTPortSet.get(protocol);
                                            if (tempDSTPortSet == null){
                                                   tempDSTPortSet = new HashSet<String>();
                                            }
                                            tempDSTPortSet.add("Any");
                                            protoVsDSTPortSet.put(protocol, tempDSTPortSet);
                                            break;
                                    // Case 4 records the service captured with the protocol as the
                                    // destination value.
                                    case 4:
                                            String protoService = mat.group(2);
                                            tempDSTPortSet = protoVsDSTPortSet.get(protocol);
                                            if (tempDSTPortSet == null){
                                                tempDSTPortSet = new HashSet<String>();
                                            }
                                            if(protoService != null){
                                                protoService = protoService.trim();
                                                tempDSTPortSet.add(protoService);
                                            }
                                            protoVsDSTPortSet.put(protocol,tempDSTPortSet);
                                            break;
                                 }
                            } else{
                                // A line that matches none of the patterns stops the whole
                                // service; the outer catch wraps this with the service and device
                                // details.
                                throw new Exception("Problem while matching the portExtract Patterns for the line:::"+protocolPortData+" of service object::: "+service+" that have the data as:::"+detailedService+" for the firewall::: "+resourceName+" of Cisco Vendor..");
                            }
                        }
                 }
                // With ignoreConstruct set, only the port maps and protocol set are filled;
                // getPortNumber uses this to look up a named service without building strings.
                if (!ignoreConstruct){
                    HashSet<String> dstPortSet = null;
                    HashSet<String> srcPortSet = null;
                    String completePortInfo = null;
                    StringBuilder servicePortBuilder = new StringBuilder();
                    StringBuilder protocolPortBuilder = new StringBuilder();
                    String tempValue = null;
                    // Protocols with destination ports are written first; each one removes its
                    // source set, so the second loop sees only protocols that have source ports
                    // alone.
                    for (String proto: protoVsDSTPortSet.keySet()){
                        dstPortSet = protoVsDSTPortSet.get(proto);
                        srcPortSet = protoVsSRCPortSet.remove(proto);
                        // Each protocol yields "PROTO:dstPort=...#srcPort=...#", joined by "&&",
                        // for example "TCP:dstPort=80#srcPort=Any#&&UDP:dstPort=53#srcPort=Any#"
                        // before the trailing "&&" is removed.
                        completePortInfo = constructProtocolSpecificPorts(dstPortSet, srcPortSet, protocolPortBuilder, tempValue);
                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }

                    for (String proto: protoVsSRCPortSet.keySet()){
                        srcPortSet = protoVsSRCPortSet.get(proto);
                        completePortInfo = constructProtocolSpecificPorts(null, srcPortSet, protocolPortBuilder, tempValue);
                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }
                    return policyProcessorUtilityObject.removeLastDelimeter(servicePortBuilder,"&&");
                } else {
                    return "";
                }
            } else {
                // An empty or null detail string marks the service as unresolved and unknown and
                // yields an empty port string instead of an error.
                hasUnknownPorts =true;
                unResolvedObjectsSet.add(service);
                unknownPorts.add(service);
                return "";
            }
        } catch (Exception ee){
            throw new Exception("Problem while matching the portExtract Patterns for the service object "+service+" having the data:: "+detailedService+" for the firewall::: "+resourceName+" of "+deviceType+" Vendor..",ee);
        }
    }

    /**
     * The shared builder is cleared first and reused; tempValue is only scratch space, so whatever
     * the caller passes for it is ignored.
     */
    private String constructProtocolSpecificPorts(HashSet<String> dstPortSet, HashSet<String> srcPortSet, StringBuilder protocolPortBuilder, String tempValue) throws Exception{
        protocolPortBuilder.setLength(0);
        Iterator<String> itr = null;
        if(dstPortSet != null && !dstPortSet.isEmpty()){
            protocolPortBuilder.append("dstPort=");
            itr = dstPortSet.iterator();
            while(itr.hasNext()){
                protocolPortBuilder.append(itr.next());
                protocolPortBuilder.append(",");
            }
            // Removes the trailing comma left by the loop before the "#" separator is added.
            tempValue = policyProcessorUtilityObject.removeLastChar(protocolPortBuilder, protocolPortBuilder.length());
            protocolPortBuilder.setLength(0);
            protocolPortBuilder.append(tempValue);
            protocolPortBuilder.append("#");
        } else{ 
            // A missing or empty set is written as "Any", so the result always contains both the
            // dstPort and srcPort fields.
            protocolPortBuilder.append("dstPort=Any");
            protocolPortBuilder.append("#");
        }

       if(srcPortSet != null && !srcPortSet.isEmpty()){
            protocolPortBuilder.append("srcPort=");
            itr = srcPortSet.iterator();
            while(itr.hasNext()){
                protocolPortBuilder.append(itr.next());
                protocolPortBuilder.append(",");
            }
            tempValue = policyProcessorUtilityObject.removeLastChar(protocolPortBuilder, protocolPortBuilder.length());
            protocolPortBuilder.setLength(0);
            protocolPortBuilder.append(tempValue);
            protocolPortBuilder.append("#");
        }else{
            protocolPortBuilder.append("srcPort=Any");
            protocolPortBuilder.append("#");
        }
        return protocolPortBuilder.toString();
    }

    /**
     * Resolves a named port or ICMP type to its number for the given protocol; on any failure the
     * original name is returned and recorded as an unknown port.
     */
    private String getPortNumber(String service, String protocol){
        String toReturn = null;
        String upperService = service.toUpperCase();
        // For ICMP only the ICMP type table is used; the general service map is not checked.
        if("ICMP".equals(protocol)){
            String icmpTypeNumber = policyProcessorUtilityObject.getICMPType(upperService);
            if (icmpTypeNumber != null){
                return icmpTypeNumber;
            }
        }else{
            if (serviceToPortMap.containsKey(upperService)){
                toReturn = serviceToPortMap.get(upperService);
               HashMap<String, HashSet<String>> tt1 = new HashMap<String, HashSet<String>>();
               HashMap<String, HashSet<String>> tt2 = new HashMap<String, HashSet<String>>();
               HashSet<String> tt3 = new HashSet<String>();
                try {
                    // The service's definition is parsed recursively with ignoreConstruct set, so
                    // it fills tt2 and tt3 without building a port string.
                    extractPortInfo(upperService, toReturn, tt1, tt2, resourceName, "Cisco", true, tt3);
                } catch (Exception e) {
                     e.printStackTrace();
                }
                // A number is returned only when the named service defines the asked-for protocol;
                // otherwise the lookup falls through and counts as unknown.
                for (String proto: tt3){
                    if (proto.equals(protocol)){
                        String portNumber ="";
                        try {
                            // All destination ports of that protocol are merged into one string,
                            // so a name with several ports yields them all.
                            portNumber = policyProcessorUtilityObject.convertHashSetToString(tt2.get(proto));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return portNumber;
                    }   
                }
            }
        }
        // Reached for unknown names and for names with no matching protocol; the original name is
        // returned so callers still have a value to show.
        hasUnknownPorts =true;
        unResolvedObjectsSet.add(service);
        unknownPorts.add(service);
        return service;
    }

    /**
     * Get the data within the parenthesis(brackets) of the input string
     * @param member whose data needs to be obtained within the brackets.
     * @return data within the brackets given the string- member.
     */
    private String getDataFromBracket(String member) throws Exception{
        // The pattern is greedy up to the last "(", so for nested brackets only the innermost last
        // group is taken; input without brackets is returned unchanged.
        Matcher mat = bracketExtractPattern.matcher(member);
        if(mat.matches()){
             member = mat.group(1);
        }               
        return member;
    }

    /**
     * Get the Matching Pattern for the corresponding
     * @param protocolPortData
     * @return ArrayList with the MatchedPatternIndex which is Needed to get the Matched Data for the Corresponding data given PortdetailsData
     */
    private ArrayList getTheMatchedPattern(String protocolPortData){
        // The result holds the 1-based pattern index and then the Matcher, whose groups are
        // already filled by find().
        ArrayList matcherInfo = new ArrayList();
        int i = 1;
        for (Pattern pat: portExtractPatternList){
            Matcher mat = pat.matcher(protocolPortData);
            // find() is used, not matches(), so a pattern may match part of the line; the first
            // pattern in list order that matches wins.
            if(mat.find()){
                matcherInfo.add(Integer.valueOf(i));
                matcherInfo.add(mat);
                return matcherInfo;
            }
            i++;
        }
        return null;
    }

    @Override
    public void cleanupMemory(){
        currentNetworkObject = null;
        currentServiceObject = null;
        currentInterfaceDetailsObject = null;
        currentGroupObject = null;
        rID = null;
        versionNo = null;
       
        netObjMap=null;
        
        serviceObjMap=null;
        icmpObjMap=null;
        
        policyObjMap=null;
        
        netObjGroupMemberDetailsMap = null;
        
        netObjInfoMap = null;
        serviceObjInfoMap = null;
        protocolObjInfoMap = null;
        icmpObjInfoMap = null;
        
        netObjList=null;
        serviceObjList=null;
       
        netObjGroupMap = null; // Contains all NetworkObject and Group with NetworkObject Names 
        protoObjGroupMap = null; // Contains all Protocol Object Group Names  
        serviceObjGroupMap = null;
        icmpObjGroupMap = null;
        allObjects = null; // Contains All the NetworkObject and ServiceObject
        usedObjects = null; // Contains all the Used NetworkObject and ServiceObject
        nameObjMap = null;
       
       
        policyNameVsIDMap = null;
       
        interfaceDetailsObjMap = null;
                
        aclInterfaceConfigMap = null;
        interfaceAliasVsOriginalNamesMap = null;
        interfaceVsZoneMap = null;
        interfaceVsIPAddrMap = null;
        interfaceVsSecurityLevel = null;
        allInterfaces = null;
        usedInterfaces = null;
        wanInterfaceList = null;
        staticNATConfig = null;
        dynamicNATConfig = null;
        dynamicGlobalNATConfig = null;
        dynamicLocalNATConfig = null;
        dynamicOutsideNATLocalConfig = null;
        natIPPool = null;
        staticRouteTable = null;
        defaultStaticRouteTable = null;
       
       netObjGroupMemberDetailsMap = null;

        decryptionObj = null;
        
        fpf = null;
        
        portExtractPatternList = null;
        portOperatorMap = null;
        serviceToPortMap = null;
        unFoundSrcInterfaceSet = null;
        unFoundDstInterfaceSet = null;
        nonAppliedPolicySet = null;
        unknownPorts = null;
        
        vpnACLs = null;
        siteToSiteVPNACLs = null;
        groupPolicyVsACLMap = null;
        ipPoolMap = null;
        vpnIPPoolList = null;
        vpnIPPoolDetails = null;
        
        unIdentifiedIPList = null;
        unIdentifiedIPIDList = null;
        
        unResolvedObjectsSet = null;
        objGroupUnResolvedMembers = null;
    }}
