package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CiscoPolicyProcessor implements PolicyProcessor {
	private LinkedHashMap<String, NetworkObject> netObjMap = null;
	private HashMap<String, String> netObjInfoMap = null;
	private ArrayList<String> allObjects = null;
	private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;  
    private HashMap<String, String> interfaceVsZoneMap = null;
    private HashMap<String, String> interfaceVsIPAddrMap = null;
    private HashMap<String,Integer> interfaceVsSecurityLevel = null;
	private ArrayList<String> allInterfaces = null;
	
	private HashMap<String, ArrayList<String[]>> staticNATConfig = null;
	private HashMap<String, ArrayList<String[]>> dynamicNATConfig = null;
	private static final Logger LOGGER = Logger.getLogger(CiscoPolicyProcessor.class.getName());
	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	private static Pattern srcAndDstPortOperatorPattern = Pattern.compile("^(<|>|!=)(.*)");
	private boolean hasInterfaceVsZoneMap = false;
	private void updatePolicyDetailsNotes(Long policyID, String interfaceName){
		try{
			UpdateQueryImpl uq = new UpdateQueryImpl("PolicyDetails");
			Criteria crit = new Criteria(new Column("PolicyDetails", "POLICYID"), policyID, 0);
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
}
