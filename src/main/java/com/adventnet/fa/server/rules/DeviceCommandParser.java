/*
 * Loads a table of per-device-type commands and settings from an XML file under the server.home
 * directory and answers lookups by device type. The shared instance is created on the first
 * getInstance call, and its constructor runs parseFile. parseFile walks the file from the root
 * down: each Device element, then each recognised child block, whose children are passed to the
 * populate helpers. Those helpers fill one settings map per type and separate command lists for
 * the rule, running, startup, TFTP, SCP and Vdom variants. They also append to comma-terminated
 * lists of supported types, which the public getters only read.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.la.util.pe.Attribute;
import com.adventnet.la.util.pe.ParserRule;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds every parsed table in instance fields; nothing is filled after construction unless
 * parseFile is called again.
 */
public class DeviceCommandParser {

	/**
	 * Created on first use by getInstance and kept for the life of the class, even when loading
	 * the file failed and every map is empty.
	 */
	private static DeviceCommandParser dcp = null;

	// Device types whose configuration the compliance tool (Nipper) can read
	public static String nSupportedList = "Cisco,3COM,Check Point,FortiGate,Unknown (WELF),Netscreen Native,WatchGuard Firewall,Netfilter,SonicWall";
	
	/**
	 * Each of these eight typed maps goes from a device type to its commands in file order. A key
	 * appears only once a command for it has been read, so the matching getters return null, not
	 * an empty list, for types without commands.
	 */
	private Map<String,ArrayList<String>> deviceTypeToTFTPRunningComplicanceCmds=null;
	private Map<String,ArrayList<String>> deviceTypeToTFTPStartupComplicanceCmds=null;
	private Map<String,ArrayList<String>> deviceTypeToSCPRunningComplicanceCmds=null;
	private Map<String,ArrayList<String>> deviceTypeToSCPStartupComplicanceCmds=null;
	private Map<String,ArrayList<String>> deviceTypeToTFTPVdomRunningComplicanceCmds=null;
	private Map<String,ArrayList<String>> deviceTypeToTFTPVdomStartupComplicanceCmds=null;
	private Map<String,ArrayList<String>> deviceTypeToSCPVdomRunningComplicanceCmds=null;
	private Map<String,ArrayList<String>> deviceTypeToSCPVdomStartupComplicanceCmds=null;
	
	/**
	 * Raw maps from device type to an ArrayList of command strings; their values are added through
	 * the populate helpers below and read back by casting to List.
	 */
	private Map deviceTypeToRunningComplicanceCmds = null;
	private Map deviceTypeToVdomRunningComplicanceCmds = null;
	private Map deviceTypeToStartupComplicanceCmds = null;
	private Map deviceTypeToVdomStartupComplicanceCmds = null;
	private Map deviceTypeToRuleCmds = null;
	private Map deviceTypeToVdomRuleCmds = null;
	/**
	 * Device type to the index text of its last CommandIndex element, kept as a String and parsed
	 * on every getKeyCmdIndex call.
	 */
	private Map deviceToCmdIndex = null; 
	private Map vdomDeviceToCmdIndex = null; //CommandIndex for Vdom devices
	/**
	 * Comma-terminated lists of type names, built by appending "type," as elements are read; for
	 * example, types A then B give "A,B,".
	 */
	private String supportedDevicesForRules = "";
	private String supportedDevicesForConfig = "";
	private String supportedDevicesForTFTP = "";
	private String supportedDevicesForSCP = "";

	/**
	 * Set by parseFile before visitDocument runs; the visit methods read the tree from here.
	 */
	private Document document;

	/**
	 * Device type to a settings map whose values are Strings (keys em, bc, errorMessage,
	 * multiPromptAction, timeout, soTimeout and any names from Command Attributes), ParserRule
	 * objects (rnp, cp, rhc, rdp) or a Vector of ParserRule (rdpSet).
	 */
	private Map deviceToConfiguration = null;

	/**
	 * Synchronized so that concurrent first calls build and parse only one instance; the file is
	 * read on the first call, not when the class loads.
	 */
	public static synchronized DeviceCommandParser getInstance()
	{
		if(dcp == null)
		{
			dcp = new DeviceCommandParser();
		}
		return dcp;
	}

	/**
	 * Every map must exist before parseFile runs, because the visit methods write into them
	 * without null checks.
	 */
	private DeviceCommandParser()
	{
		deviceTypeToTFTPRunningComplicanceCmds =new HashMap<String,ArrayList<String>>();
		deviceTypeToTFTPStartupComplicanceCmds =new HashMap<String,ArrayList<String>>();
		deviceTypeToTFTPVdomRunningComplicanceCmds = new HashMap<String,ArrayList<String>>();
		deviceTypeToTFTPVdomStartupComplicanceCmds = new HashMap<String,ArrayList<String>>();
	
		deviceTypeToSCPRunningComplicanceCmds =new HashMap<String,ArrayList<String>>();
		deviceTypeToSCPStartupComplicanceCmds =new HashMap<String,ArrayList<String>>();
		deviceTypeToSCPVdomRunningComplicanceCmds = new HashMap<String,ArrayList<String>>();
		deviceTypeToSCPVdomStartupComplicanceCmds = new HashMap<String,ArrayList<String>>();
		
		deviceToConfiguration = new HashMap();
		deviceTypeToRunningComplicanceCmds = new HashMap();
		deviceTypeToVdomRunningComplicanceCmds = new HashMap();
		deviceTypeToStartupComplicanceCmds = new HashMap();
		deviceTypeToVdomStartupComplicanceCmds = new HashMap();
		deviceTypeToRuleCmds = new HashMap();
		deviceTypeToVdomRuleCmds = new HashMap();
		deviceToCmdIndex = new HashMap();
		vdomDeviceToCmdIndex = new HashMap();
		
		parseFile();
	}

	/**
	 * Appends to the type's list, creating the list on first use; duplicates are kept, so a
	 * command listed twice is returned twice.
	 */
	private void populateRuleCmds(String deviceType, String cmd)
	{
		ArrayList ruleCmds = (ArrayList)deviceTypeToRuleCmds.get(deviceType);
		if(ruleCmds == null)
		{
			ruleCmds = new ArrayList();
			deviceTypeToRuleCmds.put(deviceType, ruleCmds);
		}
		ruleCmds.add(cmd);
	}

	private void populateVdomRuleCmds(String deviceType, String cmd)
	{
		ArrayList ruleCmds = (ArrayList)deviceTypeToVdomRuleCmds.get(deviceType);
		if(ruleCmds == null)
		{
			ruleCmds = new ArrayList();
			deviceTypeToVdomRuleCmds.put(deviceType, ruleCmds);
		}
		ruleCmds.add(cmd);
	}
	
	/**
	 * Any configType other than "startup" goes to the running table. Unlike the TFTP and SCP
	 * variants, this method does not touch any supported-types string.
	 */
	private void populateComplianceCommands(String deviceType, String cmd, String configType)
	{
		if(configType.equals("startup"))
		{
			ArrayList startupConfigCmds = 
				(ArrayList) deviceTypeToStartupComplicanceCmds.get(deviceType);
			if(startupConfigCmds == null)
			{
				startupConfigCmds = new ArrayList();
				deviceTypeToStartupComplicanceCmds.put(deviceType, startupConfigCmds);
			}
			startupConfigCmds.add(cmd);
		}
		else
		{
			ArrayList runningConfigCmds = 
				(ArrayList) deviceTypeToRunningComplicanceCmds.get(deviceType);			
			if(runningConfigCmds == null)
			{				
				runningConfigCmds = new ArrayList();
				deviceTypeToRunningComplicanceCmds.put(deviceType, runningConfigCmds);
			}
			runningConfigCmds.add(cmd);
		}
	}

	/**
	 * The type is added to supportedDevicesForTFTP only when its running list is first created. A
	 * type with two running blocks appears once, and a type with only startup TFTP commands does
	 * not appear at all.
	 */
	private void populateTFTPComplianceCommands(String deviceType, String cmd, String configType)
	{
		if(configType.equals("startup"))
		{
			ArrayList<String> startupConfigCmds =  deviceTypeToTFTPStartupComplicanceCmds.get(deviceType);
			if(startupConfigCmds == null)
			{
				startupConfigCmds = new ArrayList<String>();
				deviceTypeToTFTPStartupComplicanceCmds.put(deviceType, startupConfigCmds);
			}
			startupConfigCmds.add(cmd);
		}
		else
		{
			ArrayList<String> runningConfigCmds =  deviceTypeToTFTPRunningComplicanceCmds.get(deviceType);
			if(runningConfigCmds == null)
			{
				runningConfigCmds = new ArrayList<String>();
				deviceTypeToTFTPRunningComplicanceCmds.put(deviceType, runningConfigCmds);
				supportedDevicesForTFTP =supportedDevicesForTFTP+deviceType+",";
			}
			runningConfigCmds.add(cmd);
		}
	}
	
	/**
	 * Same layout as the TFTP variant; supportedDevicesForSCP likewise records a type once, on its
	 * first running command.
	 */
	private void populateSCPComplianceCommands(String deviceType, String cmd, String configType)
	{
		if(configType.equals("startup"))
		{
			ArrayList<String> startupConfigCmds =  deviceTypeToSCPStartupComplicanceCmds.get(deviceType);
			if(startupConfigCmds == null)
			{
				startupConfigCmds = new ArrayList<String>();
				deviceTypeToSCPStartupComplicanceCmds.put(deviceType, startupConfigCmds);
			}
			startupConfigCmds.add(cmd);
		}
		else
		{
			ArrayList<String> runningConfigCmds =  deviceTypeToSCPRunningComplicanceCmds.get(deviceType);
			if(runningConfigCmds == null)
			{
				runningConfigCmds = new ArrayList<String>();
				deviceTypeToSCPRunningComplicanceCmds.put(deviceType, runningConfigCmds);
				supportedDevicesForSCP =supportedDevicesForSCP+deviceType+",";
			}
			runningConfigCmds.add(cmd);
		}
	}
	
	/**
	 * Vdom TFTP commands keep separate startup and running tables and change no supported-types
	 * string.
	 */
	private void populateTFTPVdomComplianceCommands(String deviceType, String cmd, String configType)
	{
		if(configType.equals("startup"))
		{
			ArrayList<String> startupConfigCmds =  deviceTypeToTFTPVdomStartupComplicanceCmds.get(deviceType);
			if(startupConfigCmds == null)
			{
				startupConfigCmds = new ArrayList<String>();
				deviceTypeToTFTPVdomStartupComplicanceCmds.put(deviceType, startupConfigCmds);
			}
			startupConfigCmds.add(cmd);
		}
		else
		{
			ArrayList<String> runningConfigCmds =  deviceTypeToTFTPVdomRunningComplicanceCmds.get(deviceType);			
			if(runningConfigCmds == null)
			{
				runningConfigCmds = new ArrayList<String>();
				deviceTypeToTFTPVdomRunningComplicanceCmds.put(deviceType, runningConfigCmds);
			}
			runningConfigCmds.add(cmd);
		}
	}
	
	private void populateSCPVdomComplianceCommands(String deviceType, String cmd, String configType)
	{
		if(configType.equals("startup"))
		{
			ArrayList<String> startupConfigCmds =  deviceTypeToSCPVdomStartupComplicanceCmds.get(deviceType);
			if(startupConfigCmds == null)
			{
				startupConfigCmds = new ArrayList<String>();
				deviceTypeToSCPVdomStartupComplicanceCmds.put(deviceType, startupConfigCmds);
			}
			startupConfigCmds.add(cmd);
		}
		else
		{
			ArrayList<String> runningConfigCmds =  deviceTypeToSCPVdomRunningComplicanceCmds.get(deviceType);			
			if(runningConfigCmds == null)
			{
				runningConfigCmds = new ArrayList<String>();
				deviceTypeToSCPVdomRunningComplicanceCmds.put(deviceType, runningConfigCmds);
			}
			runningConfigCmds.add(cmd);
		}
	}
	
	/**
	 * Shared by the VdomRunningCommands and VdomStartupCommands visits, which differ only in the
	 * configType they pass.
	 */
	private void populateVdomComplianceCommands(String deviceType, String cmd, String configType)
	{
		if(configType.equals("startup"))
		{
			ArrayList startupConfigCmds = 
				(ArrayList) deviceTypeToVdomStartupComplicanceCmds.get(deviceType);
			if(startupConfigCmds == null)
			{
				startupConfigCmds = new ArrayList();
				deviceTypeToVdomStartupComplicanceCmds.put(deviceType, startupConfigCmds);
			}
			startupConfigCmds.add(cmd);
		}
		else
		{
			ArrayList runningConfigCmds = 
				(ArrayList) deviceTypeToVdomRunningComplicanceCmds.get(deviceType);			
			if(runningConfigCmds == null)
			{				
				runningConfigCmds = new ArrayList();
				deviceTypeToVdomRunningComplicanceCmds.put(deviceType, runningConfigCmds);
			}
			runningConfigCmds.add(cmd);
		}
	}

	/**
	 * Two Device elements with the same type write into one map, and a later put under an existing
	 * key replaces the earlier value.
	 */
	private void populate(String deviceType, String key, Object value)
	{
		Map configMap = (Map)deviceToConfiguration.get(deviceType);
		if(configMap == null)
		{
			configMap = new HashMap();
			deviceToConfiguration.put(deviceType, configMap);
		}
		configMap.put(key, value);
	}

	/**
	 * Public and not idempotent: the lists are never cleared, so each extra call appends every
	 * command again and repeats entries in the supported-types strings. Any exception during
	 * loading is printed and swallowed, leaving whatever was filled before it.
	 */
	public void parseFile()
	{
		DocumentBuilder dBuild = null;
		Document doc = null;
		InputStream is = null;
		try
		{
			// The server.home property must be set; if it is not, the concatenation yields a path
			// starting with the text null, the open fails, and all maps stay empty.
			String start = System.getProperty("server.home");
			String end = File.separator + "server" + File.separator
					+ "conf" + File.separator +"DeviceCommand.xml";
			File fileName = new File(start + end);
			is= new FileInputStream(fileName);

			// setFeature throws when the platform parser does not know one of the named features;
			// the catch below then ends loading before anything is read.
			DocumentBuilderFactory dBuildFac = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs
			dBuildFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dBuildFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dBuildFac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dBuildFac.setExpandEntityReferences(false);
			dBuild = dBuildFac.newDocumentBuilder();
			// The whole file is read into memory at this point; the stream is closed in the
			// finally block whether or not parsing succeeded.
			doc = dBuild.parse(is);

			document = doc;

			visitDocument();
			
			// Stores the map parsed for the first type named here under the second name as well,
			// replacing any map that name had. The same object now sits under both keys, so a
			// later populate under either name changes both, while command lists are not copied.
			Object unknowWELFConfig = deviceToConfiguration.get("Unknown (WELF)");
			if(unknowWELFConfig != null){
				deviceToConfiguration.put("FortiGate", unknowWELFConfig);
			}

		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
		finally
		{
			if(is != null)
			{
				try
				{
					is.close();
				}
				catch(Exception exp)
				{
					exp.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Only String values can come back; calling this with a key that holds a ParserRule or Vector
	 * throws ClassCastException.
	 */
	private String get(String deviceType, String key){
		Map configs = (Map)deviceToConfiguration.get(deviceType);
		if(configs == null){ return null; }
		return (String)configs.get(key);
	}

	public String getCommand(String type)
	{	
		return get(type, "ruleCmd");
	}

    public String getBannerCommand(String type){
    	return get(type, "bc");
    }
    
    /**
     * Matches exactly the lowercase text true; a missing attribute is stored as an empty string
     * and gives false.
     */
    public boolean isEnableModeRequired(String type){
    	String enableMode = get(type, "em");
    	return "true".equals(enableMode);
    }
    
    /**
     * The only lookup that trims its argument: " X " finds the map stored under "X" here but not
     * in the other getters. It returns the live map, so changes made by callers are seen by every
     * other lookup.
     */
    public Map getConfigForType(String deviceType){
    	return (Map)deviceToConfiguration.get(deviceType.trim());
    }
    
    public String getInvalidCmdMsg(String deviceType){
    	return get(deviceType, "errorMessage");
    }
    
    /**
     * A parsed type always has a timeout entry, because visitElement_Device stores "3" when the
     * attribute is missing, so 10 is returned only for types absent from the file. For example,
     * "15" gives 15, "-1" gives 3, "abc" gives 3, and an unknown type gives 10.
     */
    public int getTimeout(String deviceType)
    {
    	int toReturn = 10;
		String time = get(deviceType, "timeout");
		if(time != null)
		{
			try{
				toReturn = Integer.parseInt(time);
				toReturn = toReturn < 0 ? 3 : toReturn;
			}catch(NumberFormatException nfe){
				toReturn = 3;
			}
		}
		return toReturn;
    }

    /**
     * The SSH login timeout (ms) from the Device element's soTimeout attribute; 0 when it has none.
     */
    public int getSoTimeout(String deviceType)
    {
    	String soTimeout = get(deviceType, "soTimeout");
    	// A value that is present but not a number throws NumberFormatException to the caller; for
    	// example "5000" gives 5000 and a missing attribute gives 0.
    	return (soTimeout == null || "".equals(soTimeout)) ? 0 : Integer.parseInt(soTimeout);
    }

	/**
	 * Returns the stored list itself or null; adding to it changes what every later caller sees.
	 */
	public List getRunningComplianceCommands(String deviceType)
	{
		return (List)deviceTypeToRunningComplicanceCmds.get(deviceType);
	}

	/**
	 * Exposes the internal running-command table itself, keyed by device type.
	 */
	public Map getRunningConfigDetailsMap()
	{
		return deviceTypeToRunningComplicanceCmds;
	}

	public List getStartupComplianceCommands(String deviceType)
	{
		return (List)deviceTypeToStartupComplicanceCmds.get(deviceType);
	}
	
	/**
	 * Command strings from RuleCommands blocks in file order, repeated across blocks of the same
	 * type; null when the type has none.
	 */
	public List getRuleCmds(String deviceType)
	{
		return (List)deviceTypeToRuleCmds.get(deviceType);
	}

	//Vdom Tftp Startup commands
	public ArrayList<String> getVdomTFTPStartupCommands(String deviceType)
	{
		return deviceTypeToTFTPVdomStartupComplicanceCmds.get(deviceType);
	}

	//Non Vdom Tftp Startup commands
	public ArrayList<String> getTFTPStartupCommands(String deviceType)
	{
		return deviceTypeToTFTPStartupComplicanceCmds.get(deviceType);
	}
	
	//Vdom Tftp Running commands
	public ArrayList<String> getVdomTFTPRunningCommands(String deviceType)
	{
		return deviceTypeToTFTPVdomRunningComplicanceCmds.get(deviceType);
	}

	//Non Vdom Tftp Running commands
	public ArrayList<String> getTFTPRunningCommands(String deviceType)
	{
		return deviceTypeToTFTPRunningComplicanceCmds.get(deviceType);
	}

	//Scp Vdom Startup commands
	public ArrayList<String> getVdomSCPStartupCommands(String deviceType)
	{
		return deviceTypeToSCPVdomStartupComplicanceCmds.get(deviceType);
	}
	
	//Scp Non Vdom Startup commands
	public ArrayList<String> getSCPStartupCommands(String deviceType)
	{
		return deviceTypeToSCPStartupComplicanceCmds.get(deviceType);
	}
	
	//Scp Vdom Running commands
	public ArrayList<String> getVdomSCPRunningCommands(String deviceType)
	{
		return deviceTypeToSCPVdomRunningComplicanceCmds.get(deviceType);
	}
	
	//Scp Non Vdom Running commands
	public ArrayList<String> getSCPRunningCommands(String deviceType)
	{
		return deviceTypeToSCPRunningComplicanceCmds.get(deviceType);
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException when the type had no CommandIndex, since the
	 * map lookup then yields null, or when the index text is empty or not a number.
	 */
	public int getKeyCmdIndex(String deviceType)
	{
		String cmdIndex=(String)deviceToCmdIndex.get(deviceType);
		return Integer.parseInt(cmdIndex);
	}

	public List getVdomRuleCmds(String deviceType)
	{
		return (List)deviceTypeToVdomRuleCmds.get(deviceType);
	}

	public List getVdomRunningComplianceCommands(String deviceType)
	{
		return (List)deviceTypeToVdomRunningComplicanceCmds.get(deviceType);
	}

	public List getVdomStartupComplianceCommands(String deviceType)
	{
		return (List)deviceTypeToVdomStartupComplicanceCmds.get(deviceType);
	}
	
	/**
	 * Reads vdomDeviceToCmdIndex, filled from VdomKeyCmdIndex blocks, and fails in the same ways
	 * as getKeyCmdIndex.
	 */
	public int getVdomKeyCmdIndex(String deviceType)
	{
		String cmdIndex=(String)vdomDeviceToCmdIndex.get(deviceType);
		return Integer.parseInt(cmdIndex);
	}
	
	/**
	 * The string ends with a comma, and a type appears once for every direct Command child of its
	 * Device, so duplicates are possible.
	 */
	public String getSupportedDevForRules()
	{
		return supportedDevicesForRules;
	}

	public String getSupportedDevicesForConfig()
	{
		return supportedDevicesForConfig;
	}
	
	public String getSupportedDevForTFTP()
	{
		return supportedDevicesForTFTP;
	}
	
	public String getSupportedDevForSCP()
	{
		return supportedDevicesForSCP;
	}

    /**
     * Relies on document having been set by parseFile. A root with any tag other than
     * DeviceCommands loads nothing and reports no error.
     */
    public void visitDocument()
	{
		// Get the document element node
		Element element = document.getDocumentElement();
	
		// Visit the root element
		if ( element != null && element.getTagName().equals("DeviceCommands") )
		{
			visitElement_DeviceCommands( element );
		}
	}
	
	/**
	 * Only direct Device children are visited; text, comments and other tags between them are
	 * skipped.
	 */
	void visitElement_DeviceCommands(Element element)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Device"))
					{
						visitElement_Device(nodeElement);
					}
					break;
			}
		}
	}

	/**
	 * Device attributes are stored before the children are walked, so an Attributes entry under
	 * Command with a name such as timeout or em overwrites the attribute value. getAttribute
	 * returns an empty string for a missing attribute, so every key here is stored even when
	 * absent.
	 */
	void visitElement_Device(Element element)
	{
		String type = element.getAttribute("type");

		String enableMode = element.getAttribute("enableMode");
		populate(type, "em", enableMode);
		
		String enableCommand = element.getAttribute("bannerCommand");
		populate(type, "bc", enableCommand);
		
		String errorMessage = element.getAttribute("errorMessage");
		populate(type, "errorMessage", errorMessage);
		
		String multiPromptAction = element.getAttribute("multiPromptAction");
		populate(type, "multiPromptAction", multiPromptAction);
		
		String timeout = element.getAttribute("timeout");
		//If timeout attribute missing or null value
		timeout = timeout == null || "".equals(timeout) ? "3" : timeout;
		populate(type, "timeout" , timeout );

		populate(type, "soTimeout", element.getAttribute("soTimeout"));
	
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					String tagName = nodeElement.getTagName();
					// Tag names are compared case-sensitively, and unrecognised children are
					// ignored without error.
					if(tagName.equals("RuleName") ||  tagName.equals("Connection") || tagName.equals("RuleHitCount"))
					{
						visitElement_Regex(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("RuleDescription"))
					{
						visitElement_RuleDescription(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("RuleDescriptionSet"))
					{
						visitElement_RuleDescriptionSet(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("Command")) 
					{
						// Appended before visiting and once per Command element, so a Device with
						// two Command children appears twice in the rules list.
						supportedDevicesForRules = supportedDevicesForRules + type + ",";
						visitElement_Cmd(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("RuleCommands"))
					{
						visitElement_RuleCmds(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("RunningCommands"))
					{
						// One entry per RunningCommands block; StartupCommands blocks add nothing
						// to supportedDevicesForConfig.
						supportedDevicesForConfig = supportedDevicesForConfig + type + ",";
						visitElement_RunningCmds(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("StartupCommands"))
					{
						visitElement_StartupCmds(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("keyCmdIndex"))
					{
						visitElement_keyCmdIndex(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("TFTPRunningConfigCommands"))
					{
						visitElement_TFTPCmds(nodeElement, type, "running");
					}
					else if (nodeElement.getTagName().equals("TFTPStartupConfigCommands"))
					{
						visitElement_TFTPCmds(nodeElement, type, "startup");
					}
					else if (nodeElement.getTagName().equals("SCPRunningConfigCommands"))
					{
						visitElement_SCPCmds(nodeElement, type, "running");
					}
					else if (nodeElement.getTagName().equals("SCPStartupConfigCommands"))
					{
						visitElement_SCPCmds(nodeElement, type, "startup");
					}
					else if (nodeElement.getTagName().equals("VdomRuleCommands"))
					{
						visitElement_VdomRuleCmds(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("VdomRunningCommands"))
					{
						visitElement_VdomRunningCmds(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("VdomStartupCommands"))
					{
						visitElement_VdomStartupCmds(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("VdomKeyCmdIndex"))
					{
						visitElement_VdomkeyCmdIndex(nodeElement, type);
					}
					else if (nodeElement.getTagName().equals("VdomTFTPRunningConfigCommands"))
					{
						visitElement_VdomTFTPCmds(nodeElement, type, "running");
					}
					else if (nodeElement.getTagName().equals("VdomTFTPStartupConfigCommands"))
					{
						visitElement_VdomTFTPCmds(nodeElement, type, "startup");
					}
					else if (nodeElement.getTagName().equals("SCPVdomRunningConfigCommands"))
					{
						visitElement_VdomSCPCmds(nodeElement, type, "running");
					}
					else if (nodeElement.getTagName().equals("SCPVdomStartupConfigCommands"))
					{
						visitElement_VdomSCPCmds(nodeElement, type, "startup");
					}
					break;
			}
		}
	}
	
	/**
	 * Serves the RuleName, Connection and RuleHitCount elements. If several regEx attributes could
	 * match, the last one read wins; without one, the rule's regex stays null.
	 */
	void visitElement_Regex(Element element, String type)
	{
		String regEx = null;
		// Visit the regex attribute.
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
		{
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("regEx"))
			{
				regEx = attr.getValue();
			}
		}
	
		ParserRule pr = new ParserRule();
		String tagName = element.getTagName();
		pr.setName(tagName);
		pr.setRegex(regEx);
		
		
		// The rule is stored before its Attributes children are read. That still works, because
		// the settings map holds a reference to this same ParserRule, so attributes added
		// afterwards show up in it.
		if("RuleName".equals(tagName)){
			populate(type, "rnp", pr);
		}else if("Connection".equals(tagName)){
			populate(type, "cp", pr);
		}else if("RuleHitCount".equals(tagName)){
			populate(type, "rhc", pr);
		}
	
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Attributes"))
					{
						// Each Attributes child becomes one Attribute on this rule, in document
						// order.
						visitElement_Attributes(nodeElement, pr);
					}
					break;
			}
		}
	}
	
	/**
	 * Copies each Attributes child's name and value pair into the type's settings map; for
	 * example, name ruleCmd is what getCommand later returns.
	 */
	void visitElement_Cmd(Element element, String type)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Attributes"))
					{
						// A missing name yields an empty-string key and a missing value an
						// empty-string value; both are stored as they are.
						String key = nodeElement.getAttribute("name");
						String value = nodeElement.getAttribute("value");
						populate(type, key, value);
					}
					break;
			}
		}
	}
	
	void visitElement_Attributes(Element element,
				ParserRule pr)
	{
	
		// Visit the group and name attributes.
		String group = null;
		String name = null;
	
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
		{
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("group"))
			{
				group = attr.getValue();
			}
			if (attr.getName().equals("name"))
			{
				name = attr.getValue();
			}
		}
		
		// Integer(String) throws NumberFormatException when group is missing or not a number. That
		// exception passes up to parseFile's catch and stops the rest of the file from loading,
		// unlike getParserRule, which falls back to 0.
		Attribute attr = new Attribute(name, new Integer(group));
		pr.addAttribute(attr);
	
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					break;
			}
		}
	}
	
	/**
	 * Same regEx attribute scan as visitElement_Regex, but the rule's name is always
	 * RuleDescription and it is stored under rdp.
	 */
	void visitElement_RuleDescription(Element element, String type)
	{
		String regEx = null;
		// Visit the regex attribute.
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
		{
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("regEx"))
			{
				regEx = attr.getValue();
			}
		}
	
		ParserRule pr = new ParserRule();
		pr.setName("RuleDescription");
		pr.setRegex(regEx);
	
		populate(type, "rdp", pr);
	
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Attributes"))
					{
						visitElement_Attributes(nodeElement, pr);
					}
					break;
			}
		}
	}
	
	/**
	 * Stores the whole Vector under rdpSet; a second RuleDescriptionSet for the same type replaces
	 * the first.
	 */
	void visitElement_RuleDescriptionSet(Element element, String type)
	{
		Vector<ParserRule> prSet = getParserRuleSet(element);
		populate(type, "rdpSet", prSet);
	}
	
	/**
	 * getElementsByTagName finds Parser-Rule elements at any depth below this element, not only
	 * direct children, and returns them in document order.
	 */
	Vector<ParserRule> getParserRuleSet(Element element)
	{
		// Initialize the Parser-Rule set
		Vector<ParserRule> prs = new Vector<ParserRule>();
	
		// Find the Parser-Rule elements
		NodeList nodes = element.getElementsByTagName("Parser-Rule");
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element nodeElement = (Element) nodes.item(i);
			prs.addElement(getParserRule(nodeElement));
		}
		return prs;
	}
	
	/**
	 * Also searches all descendants, so the last regex element found sets the regex, and the name
	 * comes from the last Attributes element that has one.
	 */
	ParserRule getParserRule(Element element)
	{
		ParserRule pr = new ParserRule();
	
		// Find the regex element
		NodeList regexNodes = element.getElementsByTagName("regex");
		for (int j = 0; j < regexNodes.getLength(); j++)
		{
			Element nodeElement = (Element) regexNodes.item(j);
			pr.setRegex(processRegexBlock(nodeElement));
		}
	
		// Find the Attributes element
		NodeList nodes = element.getElementsByTagName("Attributes");
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element nodeElement = (Element) nodes.item(i);
			NamedNodeMap attrs2 = nodeElement.getAttributes();
			String name = null;
			String groupNumber = null;
	
			for (int j = 0; j < attrs2.getLength(); j++)
			{
				Attr attr = (Attr) attrs2.item(j);
				if (attr.getName().equals("name"))
				{
					name = attr.getValue();
					// The rule's name is taken from the Attributes name attribute, so every
					// Attributes element that carries a name overwrites it.
					pr.setName(name);
				}
				else if (attr.getName().equals("group"))
				{
					groupNumber = attr.getValue();
				}
			}
	
			// A missing or non-numeric group is printed and becomes 0, so loading goes on; for
			// example group="2" gives 2 and no group gives 0.
			Integer groupInteger = new Integer(0);
			try
			{
				groupInteger = Integer.valueOf(groupNumber);
			}
			catch (NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
			Attribute attr = new Attribute(name, groupInteger);
			pr.addAttribute(attr);
		}
		return pr;
	}
	
	/**
	 * Reads only CDATA children, so plain text inside regex is ignored. The last CDATA section
	 * wins and is trimmed, and a block without one gives null.
	 */
	String processRegexBlock(Element element)
	{
		String exp = null;
		// Find the CDATA section
		NodeList nodes = element.getChildNodes();
		for (int j = 0; j < nodes.getLength(); j++)
		{
			Node node = nodes.item(j);
			switch(node.getNodeType())
			{
				// getData returns the raw characters, so regex text needs no XML escaping inside
				// the section.
				case Node.CDATA_SECTION_NODE:
					exp = ((CDATASection) node).getData();
					break;
				default:
					break;
			}
		}
	
		if (exp != null)
		{
			exp = exp.trim();
		}
		return exp;
	}
	
	/**
	 * Only direct Command children count, and a missing cmd attribute adds an empty string to the
	 * list.
	 */
	void visitElement_RuleCmds(Element element, String type)
	{
	 	// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Command"))
					{
						String command = nodeElement.getAttribute("cmd");
						populateRuleCmds(type, command);
					}
					break;
			}
		}
	}

	void visitElement_VdomRuleCmds(Element element, String type)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Command"))
					{
						String command = nodeElement.getAttribute("cmd");
						populateVdomRuleCmds(type, command);
					}
					break;
			}
		}
	}

	/**
	 * Each command goes to the running table; the order in the file is the order returned by
	 * getRunningComplianceCommands.
	 */
	void visitElement_RunningCmds(Element element, String type)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Command"))
					{
						String command = nodeElement.getAttribute("cmd");
						populateComplianceCommands(type, command, "running");
					}
					break;
			}
		}
	}
	
	void visitElement_VdomRunningCmds(Element element, String type)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Command"))
					{
						String command = nodeElement.getAttribute("cmd");
						populateVdomComplianceCommands(type, command, "running");
					}
					break;
			}
		}
	}
	
	void visitElement_StartupCmds(Element element, String type)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Command"))
					{
						String command = nodeElement.getAttribute("cmd");
						populateComplianceCommands(type, command, "startup");
					}
					break;
			}
		}
	}
	
	/**
	 * configType is chosen by the caller from the tag name, running or startup, and passed through
	 * unchanged.
	 */
	void visitElement_TFTPCmds(Element element, String type, String configType)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Command"))
					{
						String command = nodeElement.getAttribute("cmd");
						populateTFTPComplianceCommands(type, command, configType);
					}
					break;
			}
		}
	}
	
	void visitElement_SCPCmds(Element element, String type, String configType)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Command"))
					{
						String command = nodeElement.getAttribute("cmd");
						populateSCPComplianceCommands(type, command, configType);
					}
					break;
			}
		}
	}
	
    void visitElement_VdomTFTPCmds(Element element, String type, String configType)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Command"))
					{
						String command = nodeElement.getAttribute("cmd");
						populateTFTPVdomComplianceCommands(type, command, configType);
					}
					break;
			}
		}
	}
	
	void visitElement_VdomSCPCmds(Element element, String type, String configType)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Command"))
					{
						String command = nodeElement.getAttribute("cmd");
						populateSCPVdomComplianceCommands(type, command, configType);
					}
					break;
			}
		}
	}
	
	void visitElement_VdomStartupCmds(Element element, String type)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Command"))
					{
						String command = nodeElement.getAttribute("cmd");
						populateVdomComplianceCommands(type, command, "startup");
					}
					break;
			}
		}
	}
	
	/**
	 * Each CommandIndex child replaces the previous one, so the last one in the file decides the
	 * type's index.
	 */
	void visitElement_keyCmdIndex(Element element, String type)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("CommandIndex"))
					{
						String cmdIndex = nodeElement.getAttribute("index");
						// Stored as text and not checked here; a bad value only fails later, when
						// getKeyCmdIndex parses it.
						deviceToCmdIndex.put(type, cmdIndex);
					}
					break;
			}
		}
	}
	
	void visitElement_VdomkeyCmdIndex(Element element, String type)
	{
		// Visit the nodes
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			switch(node.getNodeType())
			{
				case Node.ELEMENT_NODE:
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("CommandIndex"))
					{
						String cmdIndex = nodeElement.getAttribute("index");
						vdomDeviceToCmdIndex.put(type, cmdIndex);
					}
					break;
			}
		}
	}
	
	/**
	 * Builds its own parser instance, separate from the shared one, and loads the file into it
	 * twice, once in the constructor and once through the explicit call, so its lists hold every
	 * command twice; getInstance then builds and loads the shared instance.
	 */
	public static void main(String[] args)
	{
		DeviceCommandParser dcp = new DeviceCommandParser();
		dcp.parseFile();
		getInstance();
	}
}
