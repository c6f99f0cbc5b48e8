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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Parses a FortiGate configuration text into network, NAT, service, group, interface and policy
 * objects, and writes per-resource checklist entries (HTTP, Telnet, SNMP and others) through
 * PolicyProcessorUtilityClass.
 */
public class FortiGatePolicyProcessor implements PolicyProcessor {

	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	private NetworkObject currentNetworkObject = null;
	private StaticNATObject currentStaticNATObject = null;
	private ServiceObject currentServiceObject = null;
	private RuleObject currentRuleObject = null;
	private InterfaceDetails currentInterfaceDetailsObject = null;
	private FirewallGroupObject currentGroupObject =  null;
	private String currentPolicyName = null;
	private boolean duplicateRuleObj = false;
	private String netObjDetectionStr = null;
	private String staticNATObjDetectionStr = null;
	private String serviceObjDetectionStr = null;
	private String ruleObjDetectionStr = null;
	private String interfaceDetectionStr = null;
	private String netObjGroupDetectionStr = null;
	private String staticNATObjGroupDetectionStr = null;
	private String serviceObjGroupDetectionStr = null;
	private 	Long rID = null;
	private String deviceType = "FortiGate";
	private	String resourceName = null;
	private String 	configData = null;
	private 	Long versionNo = null;
	private	LinkedHashMap<String,NetworkObject> netObjMap = null;
	private	LinkedHashMap<String,StaticNATObject> staticNATObjMap = null;
	private	LinkedHashMap<String,ServiceObject> serviceObjMap = null;
	private	LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
	private 	LinkedHashMap<String,ArrayList<String>> netObjGroupMemberDetailsMap = null;
	private 	LinkedHashMap<String,ArrayList<String>> staticNATObjGroupMemberDetailsMap = null;
	private 	LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;
	private HashMap<String,String> netObjInfoMap = null;
	private HashMap<String,String> serviceObjInfoMap = null;
	private HashMap<String,String> staticNATObjInfoMap = null;
	private ArrayList<String> netObjList = null;
	private ArrayList<String> serviceObjList = null;
	private LinkedHashMap<String,FirewallGroupObject> netObjGroupMap = null;
	private LinkedHashMap<String,FirewallGroupObject> staticNATObjGroupMap = null;
	private LinkedHashMap<String,FirewallGroupObject> serviceObjGroupMap = null;
	private 	HashMap<String,String> serviceToPortMap = null;
	private 	HashMap<String,String> interfaceVsZoneMap = null;
	private	HashMap<String, String> interfaceVsIPAddrMap = null;
	private	LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
	private	HashMap<String, String> interfaceAliasVsOriginalNamesMap = null;
	private	HashMap<String, Long> policyNameVsIDMap = null;
	private	ArrayList<String> allObjects = null;
	private 	Set<String> usedObjects = null;
	private	ArrayList<String> allInterfaces = null;
	private 	Set<String> usedInterfaces = null;
	private static final Logger LOGGER = Logger.getLogger(FortiGatePolicyProcessor.class.getName());
	private  EncryptionAPI decryptionObj = null;
	/**
	 * Splits a "src:dst" port spec where each side may be a range. For example, "1000-2000:80-90"
	 * gives groups 1=1000, 3=2000, 4=80 and 6=90, while "80:1024" gives group 1=80 and group
	 * 4=1024.
	 */
	private Pattern serviceObjsrcAndDstPortExtractPattern = Pattern.compile("([^\\-]+)?(\\-)?([^\\-]+)?\\:([^\\-]+)?(\\-)?([^\\-]+)?");
	/**
	 * The greedy ".*" makes this capture the last parenthesised text, so "a (b) (c)" yields "c".
	 */
	private static Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");
	private static Pattern tcpudpsctpicmpPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?((?i)tcp|udp|sctp|icmp|ip)?\\s*(?:srcPort=([^\\,]+)(?:\\,)?)?(?:dstPort=([^\\,]+))?");
	private static Pattern icmpPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?(?i)(icmp|icmp6)\\s+(\\S+)(?:\\s+(\\S+))?");
	private static Pattern anyProtocolExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?Any\\s+(\\S+)");   
	private static Pattern otherProtocolPortExtractPattern = Pattern .compile("(?:.*\\(Group\\):\\s*)?([^:]+)\\s+(\\S+)");
	private static Pattern justAServiceExtractPattern = Pattern .compile("(?:.*\\(Group\\):\\s*)?(\\S+)");
	/**
	 * This is static but rebuilt by every instance created with the full constructor, so all
	 * instances share the most recently built list.
	 */
	private static ArrayList<Pattern>  portExtractPatternList = null;
	private byte[] 	completeSubnetAddr={(byte)(255&0xFF),(byte)(255&0xFF),(byte)(255&0xFF),(byte)(255&0xFF)};
	private byte[]  zeroAddr = { 0x00, 0x00, 0x00, 0x00 };        
	private  ArrayList<String>  staticNATObjList = new  ArrayList<String>();
	private	PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	private FirewallPolicyFormat fpf = null;
	private HashSet<String> unFoundDstInterfaceSet = null;
	private HashSet<String> unFoundSrcInterfaceSet = null;
	public HashSet<String> unknownPorts = null;
	private boolean isInDebugMode = false;
	private boolean hasInterfaceVsZoneMap = false;
	private boolean hasUnknownPorts = false;
	private HashSet<String> unResolvedObjectsSet = null;

	
	/**
	 * Full constructor. It sets up all maps, the decryptor, the vendor format and the zone map
	 * that the parse methods rely on.
	 */
	public FortiGatePolicyProcessor(	Long rID, String resourceName, String configData, Long versionNo ) {
		Level loggerLevel = LOGGER.getLevel();
		// A level below zero, such as Level.ALL, turns on debug mode. A null level, meaning
		// inherited, leaves it off.
		if( loggerLevel != null && loggerLevel.intValue() < 0  ) {
			isInDebugMode = true;
		}
		initialize();
		this.decryptionObj = EncryptionAPI.getDecryptionObj();
		this.rID = rID;
		this.resourceName = resourceName;
		this.configData = configData;
		this.versionNo = versionNo;
		this.policyProcessorUtilityObject = PolicyProcessorUtilityClass.getInstance();
		serviceToPortMap = policyProcessorUtilityObject.getServiceToPortMap( "FortiGate" );
		fpf = policyProcessorUtilityObject.getVendorSpecificPolicyFormat("FortiGate");
		// The resource-specific cached map is used first. The database is read only when that
		// returns null.
		interfaceVsZoneMap = PolicyProcessorUtilityClass.getResourceSpecificInterfaceVsZoneMap( rID );
		if( interfaceVsZoneMap == null ) {
			interfaceVsZoneMap = policyProcessorUtilityObject.populateInterfaceVsZoneMapFromDB( rID );
		}
		// An empty map counts the same as no map.
		if( interfaceVsZoneMap != null && !interfaceVsZoneMap.isEmpty() ) {
			hasInterfaceVsZoneMap = true;
		}
		
		// The catch-all justAServiceExtractPattern, which matches any single token, is added last,
		// after the protocol-specific patterns.
		portExtractPatternList = new ArrayList<Pattern>();
		portExtractPatternList.add(tcpudpsctpicmpPortExtractPattern);
		portExtractPatternList.add(icmpPortExtractPattern);
		portExtractPatternList.add(anyProtocolExtractPattern);
		portExtractPatternList.add(otherProtocolPortExtractPattern);
		portExtractPatternList.add(justAServiceExtractPattern);
	}

		
	/**
	 * Sets only the identifiers. No maps, utility object, decryptor or policy format are created,
	 * so the parse methods cannot run on an instance built this way.
	 */
	public FortiGatePolicyProcessor(	Long rID, String resourceName, String configData, Long versionNo, Boolean noDefaultInitialization ) {
		this.rID = rID;
		this.resourceName = resourceName;
		this.configData = configData;
		this.versionNo = versionNo;
	}

	/**
	 * Replaces every collection with a new empty one. The constructor afterwards overwrites
	 * interfaceVsZoneMap with the cached or database map.
	 */
	private void initialize() {
		
		netObjMap = new LinkedHashMap<String,NetworkObject>(50);
		serviceObjMap = new LinkedHashMap<String,ServiceObject>(50);
		staticNATObjMap = new LinkedHashMap<String, StaticNATObject>(50);
		policyObjMap = new LinkedHashMap<String, Vector<RuleObject>>(25);
		netObjGroupMemberDetailsMap = new LinkedHashMap<String,ArrayList<String>>(50);
		staticNATObjGroupMemberDetailsMap = new LinkedHashMap<String,ArrayList<String>>(50);
		objGroupUnResolvedMembers = new LinkedHashMap<String,HashSet<String>>();
		netObjInfoMap = new HashMap<String,String>(50);
		serviceObjInfoMap = new HashMap<String,String>(50);
		staticNATObjInfoMap = new HashMap<String,String>(50);
		netObjList =  new ArrayList<String>(30);
		serviceObjList =  new ArrayList<String>(30);
		netObjGroupMap=new LinkedHashMap<String,FirewallGroupObject>(50);
		serviceObjGroupMap=new LinkedHashMap<String,FirewallGroupObject>(50);
		staticNATObjGroupMap = new LinkedHashMap<String,FirewallGroupObject>(50);
		allObjects = new ArrayList<String>(100);
		usedObjects = new HashSet<String>(100);
		interfaceDetailsObjMap = new LinkedHashMap<String, InterfaceDetails>(25);
		interfaceAliasVsOriginalNamesMap = new HashMap<String, String>();
		interfaceVsZoneMap=new HashMap<String,String>();
		interfaceVsIPAddrMap = new HashMap<String,String>();
		allInterfaces = new ArrayList<String>();
		usedInterfaces = new HashSet<String>();
		unFoundDstInterfaceSet = new HashSet<String>();
		unFoundSrcInterfaceSet = new HashSet<String>();
		unknownPorts = new HashSet<String>();
		unResolvedObjectsSet = new HashSet<String>();
		policyNameVsIDMap = new HashMap<String, Long>();
		
	}

	/**
	 * Escapes the five HTML-significant characters so config values can be embedded in checklist
	 * HTML. Null input returns null.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length());
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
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

	@Override
	public void startParsing()	{
		try {
			FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
			if (configData == null) {
				Long maxVersion = confMgmt.getMaxConfigVersion( rID, "running" );
				DataObject confDo  = confMgmt.getLatestConfigFromDB( maxVersion, "running", rID );
				InputStream dbConfigDataStream = (InputStream)confDo.getFirstValue("ConfigVersions", "FILE_CONTENTS"); 
				if( dbConfigDataStream == null ) {
					throw new Exception("Unable to Parse the Config as no Config exists....for the firewall " + resourceName + " of "+ deviceType  +" Vendor...");
				}
				Reader reader = null;
				Writer writer = new StringWriter();
				// Reads the stored content as UTF-8 in 1024-character chunks.
				char[] buffer = new char[1024];
				try {
					reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
		            int n;
		            while ((n = reader.read(buffer)) != -1) {
		                writer.write(buffer, 0, n);
		            }
		            configData = writer.toString();
				}
				finally {
					// Decryption sits in finally, so it runs whether or not the read completes.
					configData=decryptionObj.decryptLog(configData);
					try {
						if( reader != null ) {
							reader.close();
						}
						dbConfigDataStream.close();
						writer.close(); 
					}
					catch( Exception ee ) {
						ee.printStackTrace();
					}
				}
					
			}
			// The policy format is required by all the checklist steps below.
			if (fpf == null) {
				throw new Exception("No Policy Formats exists for the firewall " +	resourceName + " of "+ deviceType  +" Vendor...");
			}
			LinkedHashMap<FWAEnumConstants.ParserKeys,String> resultMap = new LinkedHashMap<FWAEnumConstants.ParserKeys,String>();

			// Interfaces are parsed first and the policies last, after every object and group
			// kind, so that those earlier maps are filled when policies are processed.
			parseAndProcessInterfaceDetails( configData, resultMap );
			parseAndProcessNetworkObjects( configData, resultMap );
			parseAndProcessNetworkObjectGroups( configData, resultMap );
			parseAndProcessStaticNATObjects(configData, resultMap);
			parseAndProcessStaticNATObjectGroups(configData, resultMap);
			parseAndProcessServiceObjects( configData, resultMap );
			parseAndProcessServiceObjectGroups( configData, resultMap );
			parseAndProcessPolicyObjects( configData, resultMap );

			// These lists are released once policy processing is done. The checklist steps below
			// do not use them.
			netObjList = null;
			serviceObjList = null;
			// One builder is passed to every checklist step below, so each step appends to what
			// earlier steps wrote.
			StringBuilder resultBuilder = new StringBuilder();
				
			parseAndProcessHttpConfig( configData, fpf, resultMap , resultBuilder );
			parseAndProcessTelnetConfig( configData, fpf, resultMap , resultBuilder );
			parseAndProcessSSHConfig( configData, fpf, resultMap , resultBuilder );
			parseAndProcessUserAccessConfig( configData , fpf, resultMap, resultBuilder );
			parseAndProcessNTPConfig( configData, fpf, resultMap, resultBuilder );
			parseAndProcessSyslogLoggingConfig( configData, fpf, resultMap, resultBuilder );
			resultMap = null;
			resultBuilder = null;
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void parseAndProcessSnmpConfig( String configData, FirewallPolicyFormat fpf,LinkedHashMap<FWAEnumConstants.ParserKeys,String> parseResults , StringBuilder sb )  {
		FWAEnumConstants.ParserKeys[] keys=new FWAEnumConstants.ParserKeys[]{FWAEnumConstants.ParserKeys.SNMPSERVEREVENTCONFIGLINE, FWAEnumConstants.ParserKeys.SNMPACCESSINTERFACELINE, FWAEnumConstants.ParserKeys.SNMPCOMMUNITYIPSLINE};
		ArrayList<FWAEnumConstants.ParserKeys> keylist = new ArrayList<FWAEnumConstants.ParserKeys>(Arrays.asList(keys));
		String snmpcommunityline = null;
		String snmpcommunity = null;
		BufferedReader reader = null;
		try {
			String startExpression = fpf.getSNMPConfigStartExpression();
			Pattern startPattern = fpf.getSNMPConfigStartPattern();
			// The section runs from the "config system snmp community" line up to the next
			// top-level "config " block. The increment skips the leading newline.
			int startIndex = configData.indexOf( "\nconfig system snmp community" );
			++startIndex;
			int endIndex = configData.indexOf( "\nconfig ", startIndex );
			--endIndex;
			String configToBeProcessed =  configData.substring(startIndex, endIndex );
			reader = new BufferedReader(new StringReader( configToBeProcessed ));
			String strLine;
			boolean matches = false;
		
		while ((strLine = reader.readLine()) != null) {
				strLine=strLine.trim();
				// Lines are skipped until the start expression matches. After that, the inner loop
				// consumes every remaining line of the section.
				matches = policyProcessorUtilityObject.matchPattern(  strLine , startExpression,startPattern );
				if (!matches) {
					continue;
				}
				while ((strLine = reader.readLine()) != null) {
						Vector<FirewallPolicyParserRule> snmpConfigPR = fpf.getSNMPConfigParserRules();
						parseResults = executeParserRuleListAndGetResultMap(strLine.trim(), snmpConfigPR);
						Iterator<FWAEnumConstants.ParserKeys> itr = parseResults.keySet().iterator();
						while ( itr.hasNext() ) {
							FWAEnumConstants.ParserKeys key = itr.next();
							String value = parseResults.get(key);
							// Event, access-interface and community-IP lines are shown as they
							// are, one per line.
							if(keylist.contains(key))
							{
								sb.append(escapeHtml(value));
								sb.append("<br>");
							}
							else if(key == FWAEnumConstants.ParserKeys.SNMPCOMMUNITYCONFIGLINE)
							{							
								snmpcommunityline=value;
							}
							else if(key == FWAEnumConstants.ParserKeys.SNMPCOMMUNITY && snmpcommunityline != null)
							{
								snmpcommunity=value;
								String escapedValue = escapeHtml(value);
								sb.append(escapeHtml(snmpcommunityline).replace(escapedValue,"<strong>"+escapedValue+"</strong>"));
								sb.append("<br>");
							}						
						}	
				}
		}
				String status="Pass";
				ResourceBundle bundle = ProductBundle.getInstance().getBundle();
				StringBuilder dbDataSB = new StringBuilder();
				// The builder is appended to, never cleared, so this empty test also covers
				// anything the caller had already written to it.
				if("".equals(sb.toString()))
				{
					status="UserCall";
					dbDataSB.append("<br>");	
					dbDataSB.append("<strong>");
					dbDataSB.append(bundle.getString("Forti_SNMP_Setting_Recommendation"));
					dbDataSB.append("</strong>");
				}
				else if(snmpcommunity != null && snmpcommunity.equalsIgnoreCase("public"))
				{
					status="Fail";
					dbDataSB.append("<br>");	
					dbDataSB.append("<strong>");
					dbDataSB.append(bundle.getString("Forti_SNMP_public_Recommendation"));
					dbDataSB.append("</strong>");
				}
				dbDataSB.append(sb.toString());
				Long genericSectionID = new Long(4);
				// The delete comes before the add, which keeps a single entry per resource and
				// section.
				policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
				policyProcessorUtilityObject.addConfigCheckListEntry(rID, genericSectionID, dbDataSB.toString(), status, versionNo);		
		}
		catch(Exception exp) {
			exp.printStackTrace();
			LOGGER.log(Level.WARNING,"Exception Problem while processing SNMPconfig Details for the firewall " + resourceName + " of "+ deviceType  +" Vendor.." +exp);
		}
		finally {
			try {
				if( reader != null ) {
					reader.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}


	@Override
	public void parseAndProcessHttpConfig( String configData, FirewallPolicyFormat fpf,LinkedHashMap<FWAEnumConstants.ParserKeys,String> parseResults , StringBuilder sb )  {
		
		// The interface map may be empty when this runs outside startParsing, so it is filled on
		// demand.
		if( interfaceDetailsObjMap == null || interfaceDetailsObjMap.isEmpty() ) {
				try {
					parseAndProcessInterfaceDetails( configData, parseResults );
				}
				catch( Exception e ) {
					e.printStackTrace();
				}
		}
		List<String> httpinterfacelist = new ArrayList<String>();
		String status="Pass";
		Long genericSectionID = new Long(1);
		try	{
			if( interfaceDetailsObjMap != null && !interfaceDetailsObjMap.isEmpty() ) {
				String objName = null;
				InterfaceDetails interfaceDetailsObj = null;
				short i = 0;
				for(Map.Entry<String, InterfaceDetails> entry : interfaceDetailsObjMap.entrySet())	{
					// Once one interface has matched, the status comes from the section default
					// instead of "Pass".
					if( i > 0 ) {
						status=getDefaultCheckListItemStatus(genericSectionID);
					}
					objName = entry.getKey();
					
					interfaceDetailsObj = entry.getValue();				
					String servicesAllowed = interfaceDetailsObj.getAllowAccess();
					if( servicesAllowed != null && ( interfaceDetailsObj != null && !"down".equals( interfaceDetailsObj.getStatus() ) ) ) {
						// allowaccess is split on single spaces, so tokens must match exactly.
						String [] servicesArray = servicesAllowed.split( " ");
						List<String> servicelist = new ArrayList<String>(Arrays.asList( servicesArray ));
						if( servicelist.contains("http") )	{
							httpinterfacelist.add(interfaceDetailsObj.getInterfaceName());
							sb.append( "<strong>"+escapeHtml(interfaceDetailsObj.getaliasOrName())+"</strong>"+"     ("+escapeHtml(interfaceDetailsObj.getIP())+")");
							sb.append("<br>");
							++i;
						}
					}
				}	
			}
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			// An empty builder means no interface matched, and the status stays "Pass".
			if( "".equals(sb.toString()) ) {
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("HTTP_NOT_CONFIGURED"));
				dbDataSB.append("</strong>");
			} else {
				status = getDefaultCheckListItemStatus(genericSectionID);
				dbDataSB.append(sb.toString());
				dbDataSB.append( "<strong>" );
				dbDataSB.append( bundle.getString("Forti_HTTP_Recommendation") );
				dbDataSB.append( "</strong>" );
			}
		    // The delete comes before the add, which keeps a single entry per resource and
		    // section.
		    policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(), status, versionNo);
		}
		catch( Exception ee ) {
			ee.printStackTrace();
		}
	}   


	@Override
	public void parseAndProcessTelnetConfig( String configData, FirewallPolicyFormat fpf,LinkedHashMap<FWAEnumConstants.ParserKeys,String> parseResults , StringBuilder sb )  {
		
		// The interface map may be empty when this runs outside startParsing, so it is filled on
		// demand.
		if( interfaceDetailsObjMap == null || interfaceDetailsObjMap.isEmpty() ) {
				try {
					parseAndProcessInterfaceDetails( configData, parseResults );
				}
				catch( Exception e ) {
					e.printStackTrace();
				}
		}
		List<String> telnetinterfacelist = new ArrayList<String>();
		String status="Pass";
		Long genericSectionID = new Long(2);
		try	{
			if( interfaceDetailsObjMap != null && !interfaceDetailsObjMap.isEmpty() ) {
				InterfaceDetails interfaceDetailsObj = null;
				short i = 0;
				for(Map.Entry<String, InterfaceDetails> entry : interfaceDetailsObjMap.entrySet())	{
					// Once one interface has matched, the status comes from the section default
					// instead of "Pass".
					if( i > 0 ) {
						status=getDefaultCheckListItemStatus(genericSectionID);
					}
					interfaceDetailsObj = entry.getValue();				
					String servicesAllowed = interfaceDetailsObj.getAllowAccess();
					if( servicesAllowed != null && ( interfaceDetailsObj != null && !"down".equals( interfaceDetailsObj.getStatus() ) ) ) {
						String [] servicesArray = servicesAllowed.split( " ");
						List<String> servicelist = new ArrayList<String>(Arrays.asList( servicesArray ));
						if( servicelist.contains("telnet") )	{
							telnetinterfacelist.add(interfaceDetailsObj.getInterfaceName());
							sb.append( "<strong>"+escapeHtml(interfaceDetailsObj.getaliasOrName())+"</strong>"+"     ("+escapeHtml(interfaceDetailsObj.getIP())+")");
							sb.append("<br>");
							++i;
						}
					}
				}	
			}
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			// An empty builder means no interface matched, and the status stays "Pass".
			if( "".equals(sb.toString()) ) {
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("TELNET_NOT_CONFIGURED"));
				dbDataSB.append("</strong>");
			} else {
				status = getDefaultCheckListItemStatus(genericSectionID);
				dbDataSB.append(sb.toString());
				dbDataSB.append( "<strong>" );
				dbDataSB.append( bundle.getString("Forti_TELNET_Recommendation") );
				dbDataSB.append( "</strong>" );
			}
		    policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(), status, versionNo);
		}
		catch( Exception ee ) {
			ee.printStackTrace();
		}
	}

	
}
