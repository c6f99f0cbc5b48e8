package com.adventnet.fa.server.rules;

import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FortiGatePolicyProcessor implements PolicyProcessor
{

	private LinkedHashMap<String,NetworkObject> netObjMap = null;
	private LinkedHashMap<String,StaticNATObject> staticNATObjMap = null; 
	private LinkedHashMap<String,ServiceObject> serviceObjMap = null;
	private LinkedHashMap<String,ArrayList<String>> netObjGroupMemberDetailsMap = null;
	private LinkedHashMap<String,ArrayList<String>> staticNATObjGroupMemberDetailsMap = null;
	private LinkedHashMap<String,HashSet<String>> objGroupUnResolvedMembers = null;
	private HashMap<String,String> netObjInfoMap = null; 
	private HashMap<String,String> serviceObjInfoMap = null; 
	private HashMap<String,String> staticNATObjInfoMap = null; 
	private ArrayList<String> allObjects = null;
	private static final Logger LOGGER = Logger.getLogger(FortiGatePolicyProcessor.class.getName());
	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	private HashSet<String> unResolvedObjectsSet = null;
	
	private void populateNetworkObjectsDataIntoDB(DataObject doo,Long rID,LinkedHashMap<String,NetworkObject> netObjMap,String deviceType,String resourceName)throws Exception
	{
		try
		{
			if(netObjMap != null && !netObjMap.isEmpty())
			{
				LOGGER.fine("populating Network Objects.....");
				String objName = null;
				NetworkObject netObj = null;
				for(Map.Entry<String,NetworkObject> entry : netObjMap.entrySet())
				{
					objName = entry.getKey();
					netObj = entry.getValue();
				
					String subnet = netObj.getSubnet();
					String subnetMask = netObj.getSubnetMask();
					String startIP = netObj.getStartIP();
					String endIP = netObj.getEndIP();
					// A subnet and mask pair takes precedence over a start/end pair, giving
					// "subnet/mask" or "start-end". If neither pair is complete, the value is
					// null.
					String value = (subnet != null && subnetMask != null) ? (subnet+"/"+subnetMask) : ((startIP != null && endIP != null) ? (startIP+"-"+endIP) :null);
					
					Row networkObjRow = new Row("FirewallObjects");
					networkObjRow.set("RID", rID);
					networkObjRow.set("NAME", netObj.getName());
					networkObjRow.set("INTERFACE_NAME", netObj.getInterfaceName());
					networkObjRow.set("VALUE_IN_CONFIG", value);
					
					subnet = IPRange.getNetwork(subnetMask, subnet);
					networkObjRow.set("SUBNET", subnet);
					networkObjRow.set("SUBNETWORK_ID",String.valueOf(IPRange.getIPNumber( subnet)));
					
					networkObjRow.set("SUBNET_MASK",subnetMask);
					networkObjRow.set("START_IP",startIP);
					networkObjRow.set("END_IP",endIP);
					String ipIDRange = netObj.getIPRangeID();
					if(startIP != null && ipIDRange != null )
					{
						// The range id is expected in "min-max" form with both parts present. A
						// value without a '-' fails at index 1, and that failure is rethrown as a
						// population error for the firewall.
						String[] minMaxID = ipIDRange.split("-");
						networkObjRow.set("STARTIP_ID",minMaxID[0]);
						networkObjRow.set("ENDIP_ID",minMaxID[1]);
					}
					networkObjRow.set("IP_RANGE",netObj.getIPRange());
					networkObjRow.set("IPRANGE_ID",ipIDRange);
					
					networkObjRow.set("OBJECT_TYPE","Network");
					networkObjRow.set("TO_DISPLAY",value);
					
					// The config name is mapped to its display value so later lookups can resolve
					// members by name.
					netObjInfoMap.put(objName,value);
					LOGGER.log(Level.FINE," FortigatePolicyProcessor :::: FirewallObjects ROW is :::::::: {0} ", networkObjRow);  
					
					// The key generator is shared across processors, so generation runs under this
					// common lock. OBJID must be generated before it is read below, because the
					// mapping row refers to it.
					synchronized(policyProcessorUtilityObject.firewallObjAutoGenKeyLock)
					{
						DataAccess.generateValues(networkObjRow);
					}
					doo.addRow(networkObjRow);
					
					// OBJID is only present after generateValues. Moving this read above that call
					// would leave the mapping row without a parent id.
					Object objID = networkObjRow.get("OBJID");
					
					Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
					objToChildOneToNMapRow.set("RID", rID);
					objToChildOneToNMapRow.set("OBJID",objID);
					objToChildOneToNMapRow.set("NAME",objName);
					objToChildOneToNMapRow.set("OBJECT_DETAILS",value);
					objToChildOneToNMapRow.set("LINK_NEEDED","No");
					
					synchronized(policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock)
					{
						DataAccess.generateValues(objToChildOneToNMapRow);
					}
					doo.addRow(objToChildOneToNMapRow);
					
					// allObjects records the map key, not netObj.getName(). This keeps it aligned
					// with the keys used for lookups.
					allObjects.add(objName);
				}
			}
			else
				LOGGER.info("No Network Objects Found.....");
		}
		catch(Exception exp)
		{
			// The cause is kept so the underlying failure stays visible. The message names only
			// the firewall and vendor, not the object being processed.
			throw new Exception("Problem while populating Network Objects Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
	}
	
	private void populateStaticNATObjectsDataIntoDB(DataObject doo,Long rID,LinkedHashMap<String,StaticNATObject> staticNATObjMap, String deviceType,String resourceName) throws Exception
	{
		try
		{
			if(staticNATObjMap != null && !staticNATObjMap.isEmpty())
			{
				LOGGER.fine("populating Static NAT Objects.....");
				
				String objName = null;
				String externalIP = null;
				String mappedIP = null;
				String externalPort = null;
				String mappedPort = null;
				String staticNATDetails = null;
				
				StaticNATObject staticNATObj = null;
				
				for(Map.Entry<String,StaticNATObject> entry : staticNATObjMap.entrySet())
				{
					objName = entry.getKey();
					staticNATObj = entry.getValue();
					
					externalIP = staticNATObj.getExternalIP();
					mappedIP = staticNATObj.getMappedIP();
					externalPort = staticNATObj.getExternalPort();
					mappedPort = staticNATObj.getMappedPort();
					if(externalIP != null && mappedIP != null)
						staticNATDetails = "IPMap:"+externalIP+"-->"+mappedIP;
					if(externalPort != null && mappedPort != null)
						staticNATDetails = staticNATDetails+"and PortMap:"+externalPort+"-->"+mappedPort;
					
					Row staticNATObjRow = new Row("FirewallObjects");
					staticNATObjRow.set("RID", rID);
					staticNATObjRow.set("NAME", staticNATObj.getName());
					staticNATObjRow.set("INTERFACE_NAME",staticNATObj.getExtInterface());
					staticNATObjRow.set("EXTERNAL_IP", staticNATObj.getExternalIP());
					staticNATObjRow.set("EXTERNAL_PORT", staticNATObj.getExternalPort());
					staticNATObjRow.set("MAPPED_IP", staticNATObj.getMappedIP());
					staticNATObjRow.set("MAPPED_PORT", staticNATObj.getMappedPort());
					staticNATObjRow.set("PROTOCOL", staticNATObj.getProtocol());
					staticNATObjRow.set("COMMENTS", staticNATObj.getComment());
					staticNATObjRow.set("OBJECT_TYPE","StaticNAT");
					staticNATObjRow.set("VALUE_IN_CONFIG", staticNATDetails);
					staticNATObjRow.set("TO_DISPLAY", staticNATDetails);
					staticNATObjRow.set("IP_RANGE",staticNATObj.getIPRange());
					staticNATObjRow.set("IPRANGE_ID",staticNATObj.getIPRangeID());
					// This map is keyed by the object's own name, whereas allObjects below uses
					// the map key.
					staticNATObjInfoMap.put(staticNATObj.getName(),staticNATDetails);
					
					synchronized(policyProcessorUtilityObject.firewallObjAutoGenKeyLock)
					{
						DataAccess.generateValues(staticNATObjRow);
					}
					doo.addRow(staticNATObjRow);
					
					Object objID = staticNATObjRow.get("OBJID");
					
					Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
					objToChildOneToNMapRow.set("RID", rID);
					objToChildOneToNMapRow.set("OBJID",objID);
					objToChildOneToNMapRow.set("NAME",staticNATObj.getName());
					objToChildOneToNMapRow.set("OBJECT_DETAILS",staticNATDetails);
					objToChildOneToNMapRow.set("LINK_NEEDED","No");
					
					synchronized(policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock)
					{
						DataAccess.generateValues(objToChildOneToNMapRow);
					}
					doo.addRow(objToChildOneToNMapRow);
					
					allObjects.add(objName);
				}
			}
			else
				LOGGER.info("No Static NAT Objects Found.....");
		}
		catch(Exception exp)
		{
			throw new Exception("Problem while populating Static NAT Objects Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
	}
	
	private void populateServiceObjectsDataIntoDB(DataObject doo,Long rID,LinkedHashMap<String,ServiceObject> serviceObjMap, String deviceType,String resourceName) throws Exception
	{
		try
		{
			if(serviceObjMap != null && !serviceObjMap.isEmpty())
			{
				LOGGER.fine("populating Service Objects.....");
				String objName = null;
				ServiceObject serviceObj = null;
				for(Map.Entry<String,ServiceObject> entry : serviceObjMap.entrySet())
				{
					objName = entry.getKey();
					serviceObj = entry.getValue();
					
					LOGGER.log(Level.FINER,"serviceObj Details:::key::"+objName+" and Name::"+serviceObj.getName()+" and Protocol::"+serviceObj.getProtocol()+" and TCPPortRange::"+serviceObj.getTCPPortRange()+" and UDPPortRange::"+serviceObj.getUDPPortRange()+" and SCTPPortRange::"+serviceObj.getSCTPPortRange()+" and Comment::"+serviceObj.getComment());
					
					Row serviceObjRow = new Row("FirewallObjects");
					serviceObjRow.set("RID", rID);
					
					serviceObjRow.set("NAME", serviceObj.getName());
					
					String protocol = serviceObj.getProtocol();
					serviceObjRow.set("PROTOCOL", protocol);
					
					// Port ranges for each protocol are joined with " |_| ". An empty range means
					// any port. For example, TCP "80" with an empty UDP range gives "TCP 80 |_|
					// Any UDP".
					String portDetails = null;
					String tcpPortRange = serviceObj.getTCPPortRange();
					if(tcpPortRange != null)
					{
						if("".equals(tcpPortRange.trim()))
							portDetails = portDetails != null ? (portDetails+" |_| "+"Any TCP") : "Any TCP";
						else
							portDetails = portDetails != null ? (portDetails+" |_| "+"TCP "+tcpPortRange) : "TCP "+tcpPortRange;
					}
					String udpPortRange = serviceObj.getUDPPortRange();
					if(udpPortRange != null)
					{
						if("".equals(udpPortRange.trim()))
							portDetails = portDetails != null ? (portDetails+" |_| "+"Any UDP") : "Any UDP";
						else
							portDetails = portDetails != null ? (portDetails+" |_| "+"UDP "+udpPortRange) : "UDP "+udpPortRange;
					}
					String sctpPortRange = serviceObj.getSCTPPortRange();
					if(sctpPortRange != null)
					{
						if("".equals(sctpPortRange.trim()))
							portDetails = portDetails != null ? (portDetails+" |_| "+"Any SCTP") : "Any SCTP";
						else
							portDetails = portDetails != null ? (portDetails+" |_| "+"SCTP "+sctpPortRange) : "SCTP "+sctpPortRange;
					}
					// The protocol-based fallback applies only when no TCP, UDP or SCTP range was
					// given at all.
					if(portDetails == null)
					{
						if(protocol != null)
						{
							// Example: an ICMP protocol with no type gives "Any ICMP"; with a type
							// it gives "ICMP <type>".
							if(protocol.indexOf("ICMP") > -1)
							{
								String icmpType = serviceObj.getICMPType();
								portDetails = icmpType != null ? (protocol+" "+icmpType) : "Any "+protocol;
							}
							else
							{
								// For non-ICMP protocols the service text is used. Blank text
								// becomes "Any", and other text becomes "Any <service>". If the
								// service is null, the value stays null.
								portDetails = serviceObj.getService();
								if(portDetails != null)
								{
									portDetails = portDetails.trim();
									if("".equals(portDetails))
										portDetails = "Any";
									else
										portDetails = "Any "+portDetails;
								}
							}
						}
					}
					serviceObjRow.set("VALUE_IN_CONFIG", portDetails);
					serviceObjRow.set("COMMENTS", serviceObj.getComment());
					serviceObjRow.set("OBJECT_TYPE", "Service");
					serviceObjRow.set("TO_DISPLAY", portDetails);
					
					serviceObjInfoMap.put(serviceObj.getName(),portDetails);
					
					LOGGER.log(Level.FINE," FortiGatePolicyProcessor :::: FirewallObjects ROW is :::::::: {0} ", serviceObjRow);  
					
					synchronized(policyProcessorUtilityObject.firewallObjAutoGenKeyLock)
					{
						DataAccess.generateValues(serviceObjRow);
					}
					doo.addRow(serviceObjRow);
					
					Object objID = serviceObjRow.get("OBJID");
					
					Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
					objToChildOneToNMapRow.set("RID", rID);
					objToChildOneToNMapRow.set("OBJID",objID);
					objToChildOneToNMapRow.set("NAME",serviceObj.getName());
					objToChildOneToNMapRow.set("OBJECT_DETAILS",portDetails);
					objToChildOneToNMapRow.set("LINK_NEEDED","No");
					
					synchronized(policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock)
					{
						DataAccess.generateValues(objToChildOneToNMapRow);
					}
					doo.addRow(objToChildOneToNMapRow);
					
					allObjects.add(objName);
				}
			}
			else
				LOGGER.info("No Service Objects Found.....");
		}
		catch(Exception exp)
		{
			throw new Exception("Problem while populating Service Objects Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
	}
	
	private void populateObjectsGroup(DataObject doo, LinkedHashMap<String,FirewallGroupObject> objGroupMap, Long rID, String deviceType, String resourceName, String objectGroupType) throws Exception
	{
		// objName starts as "" rather than null so the error message reads cleanly when a failure
		// happens before the first entry is reached.
		String objName = "";
		try
		{
			LOGGER.fine("populating "+objectGroupType+" Objects Groups.....");
			if(objGroupMap != null && !objGroupMap.isEmpty())
			{
				for(Map.Entry<String,FirewallGroupObject> entry : objGroupMap.entrySet())
				{
					// unResolvedObjectsSet is a shared field that getMembersRelatedInfoForDB
					// fills. It must be emptied for each group, otherwise unresolved names from
					// earlier groups would be attributed to this one.
					unResolvedObjectsSet.clear();
					
					objName = entry.getKey();
					FirewallGroupObject groupObj = entry.getValue();
					String members = groupObj.getMembers();
					String objGroupType = groupObj.getType();
					String objGroupName = groupObj.getName();
					
					String[] results = null;
					if(members != null)
					{
						results = getMembersRelatedInfoForDB(members,rID,objGroupType,false);
						if(!unResolvedObjectsSet.isEmpty())
						{
							// A copy is stored because the shared set is cleared again for the
							// next group. Storing the set itself would leave every entry empty.
							HashSet<String> toMemorize = (HashSet<String>)unResolvedObjectsSet.clone();
							objGroupUnResolvedMembers.put(objName,toMemorize);
						}
					}
					
					String memberDetails = null;

					String memberSubNetworkDetails = null;
					String memberSubnetMaskDetails = null;
					String memberIPRangeDetails = null;
					String memberIDDetails = null;
					
					// results[0] replaces the raw member list and results[1] holds the display
					// text. Indexes 2 to 5 are read only for Network and StaticNAT groups, so
					// service results need only two entries.
					if(results != null)
					{
						members = results[0];
						memberDetails = results[1];
						
						if(objGroupType.equals("Network") || objGroupType.equals("StaticNAT"))
						{
							memberSubNetworkDetails = results[2];
							memberSubnetMaskDetails = results[3];
							memberIPRangeDetails = results[4];
							memberIDDetails = results[5];
							
							// The order is fixed: subnet, mask, IP range, id. Readers of these
							// maps depend on these positions.
							ArrayList<String> objGroupMemberDetails = new ArrayList<String>();
							objGroupMemberDetails.add(memberSubNetworkDetails);
							objGroupMemberDetails.add(memberSubnetMaskDetails);
							objGroupMemberDetails.add(memberIPRangeDetails);
							objGroupMemberDetails.add(memberIDDetails);
							if(objGroupType.equals("Network"))
								netObjGroupMemberDetailsMap.put(objName,objGroupMemberDetails);
							else
								staticNATObjGroupMemberDetailsMap.put(objName,objGroupMemberDetails);
						}
					}
					
					Row firewallObjRow = new Row("FirewallObjects");
					firewallObjRow.set("RID", rID);
					firewallObjRow.set("NAME", objGroupName);
					
					// Any group type other than these three still gets a row, but only with RID
					// and NAME, and it is not added to any info map.
					if(objGroupType.equals("Network"))
					{
						firewallObjRow.set("INTERFACE_NAME", groupObj.getInterfaceName());
						firewallObjRow.set("VALUE_IN_CONFIG", members);
						firewallObjRow.set("SUBNET", memberSubNetworkDetails);
						firewallObjRow.set("SUBNET_MASK", memberSubnetMaskDetails);
						firewallObjRow.set("IP_RANGE", memberIPRangeDetails);
						firewallObjRow.set("IPRANGE_ID", memberIDDetails);
						firewallObjRow.set("OBJECT_TYPE", "Network");
						firewallObjRow.set("COMMENTS", groupObj.getComment());
						firewallObjRow.set("TO_DISPLAY", memberDetails);
						
						netObjInfoMap.put(objGroupName, memberDetails);
					}
					else if(objGroupType.equals("StaticNAT"))
					{
						firewallObjRow.set("INTERFACE_NAME", groupObj.getInterfaceName());
						firewallObjRow.set("VALUE_IN_CONFIG", members);
						firewallObjRow.set("SUBNET", memberSubNetworkDetails);
						firewallObjRow.set("SUBNET_MASK", memberSubnetMaskDetails);
						firewallObjRow.set("IP_RANGE", memberIPRangeDetails);
						firewallObjRow.set("IPRANGE_ID", memberIDDetails);
						firewallObjRow.set("COMMENTS", groupObj.getComment());
						firewallObjRow.set("OBJECT_TYPE", "StaticNAT");
						firewallObjRow.set("TO_DISPLAY", memberDetails);
						
						staticNATObjInfoMap.put(objGroupName, memberDetails); 
					}
					else if(objGroupType.equals("Service"))
					{
						firewallObjRow.set("VALUE_IN_CONFIG", members);
						firewallObjRow.set("COMMENTS", groupObj.getComment());
						firewallObjRow.set("OBJECT_TYPE", "Service");
						firewallObjRow.set("TO_DISPLAY", memberDetails);
						
						serviceObjInfoMap.put(objGroupName, memberDetails);
					}
					
					synchronized(policyProcessorUtilityObject.firewallObjAutoGenKeyLock)
					{
						DataAccess.generateValues(firewallObjRow);
					}
					doo.addRow(firewallObjRow);
					
					// The cast assumes the generator produced a Long for OBJID.
					Long objID = (Long)firewallObjRow.get("OBJID");
					
					// Each member becomes one mapping row under the group's OBJID, and members are
					// separated by "<br>". When members is null, the group row is written without
					// any child rows.
					String[] ObjGrps = null;
					if(members != null)
					{
						ObjGrps = members.split("<br>");
						for(String objElement:ObjGrps)
						{
							objElement = objElement != null ? objElement.replace("<br>","\n"): objElement;
							Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
							objToChildOneToNMapRow.set("RID", rID);
							objToChildOneToNMapRow.set("OBJID",objID);
							objToChildOneToNMapRow.set("NAME",objGroupName);
							objToChildOneToNMapRow.set("OBJECT_DETAILS",objElement);
							// LINK_NEEDED is "Yes" only when the member names another group in
							// this same map. Members that are plain objects or groups of another
							// type get "No".
							if(objGroupMap.containsKey(objElement))
								objToChildOneToNMapRow.set("LINK_NEEDED","Yes");
							else
								objToChildOneToNMapRow.set("LINK_NEEDED","No");
							
							synchronized(policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock)
							{
								DataAccess.generateValues(objToChildOneToNMapRow);
							}
							doo.addRow(objToChildOneToNMapRow);
						}
					}
					
					// The group is recorded by its map key, in the same way as the plain objects.
					allObjects.add(objName);
				}
			}
		}
		catch(Exception exp)
		{
			throw new Exception("Problem while populating "+objectGroupType+" Objects Groups Details with group name as::"+objName+" into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
	}
	
}
