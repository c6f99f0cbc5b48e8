package com.adventnet.fa.server.rules;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.fa.server.FWAEnumConstants.ParserKeys;
import com.adventnet.la.util.IPRange;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Builds policy objects by feeding config text through parser rules one block at a time; state in
 * the current* fields links a "name" match to the "elements" matches that follow it, so calls must
 * arrive in config order.
 */
public class FortiGatePolicyProcessor implements PolicyProcessor {
	private NetworkObject currentNetworkObject = null;
	private StaticNATObject currentStaticNATObject = null;
	private ServiceObject currentServiceObject = null;
	private RuleObject currentRuleObject = null;
	private InterfaceDetails currentInterfaceDetailsObject = null;
	private FirewallGroupObject currentGroupObject = null;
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
	
	private LinkedHashMap<String,NetworkObject> netObjMap = null;
	private LinkedHashMap<String,StaticNATObject> staticNATObjMap = null;
	private LinkedHashMap<String,ServiceObject> serviceObjMap = null;
	private LinkedHashMap<String,Vector<RuleObject>> policyObjMap = null;
	private ArrayList<String> netObjList = null;
	private ArrayList<String> serviceObjList = null;
	private LinkedHashMap<String,FirewallGroupObject> netObjGroupMap = null;
	private LinkedHashMap<String,FirewallGroupObject> staticNATObjGroupMap = null;
	private LinkedHashMap<String,FirewallGroupObject> serviceObjGroupMap = null;
	
	//Map of interface name to its details
	private LinkedHashMap<String,InterfaceDetails> interfaceDetailsObjMap = null;
	private HashMap<String,String> interfaceAliasVsOriginalNamesMap = null;
	
	private static final Logger LOGGER = Logger.getLogger(FortiGatePolicyProcessor.class.getName());
	
	private byte[] completeSubnetAddr = {(byte)255,(byte)255,(byte)255,(byte)255};
	private ArrayList<String> staticNATObjList = new ArrayList<String>();
	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	
	// Runs the parser rules of the given type against the data and stores the first match in the matching policy object
	private boolean executeParserRuleList(String data, Vector<FirewallPolicyParserRule> parserRules, String parserRuleType, LinkedHashMap<ParserKeys, String> resultMap) throws Exception
	{
		FirewallPolicyParserRule rule = null;
		String expression = null;
		Pattern pattern = null ;
		ArrayList<FirewallPolicyParserRuleAttribute> attributes = null;
		boolean patternMatched = false;
		Iterator<ParserKeys> itr = null;
		ParserKeys key = null;
		String value = null;
		for (Iterator<FirewallPolicyParserRule> i = parserRules.iterator(); i.hasNext(); )
		{
			rule = i.next();
			expression = rule.getRegex();
			pattern = rule.getPattern();
			attributes = rule.getAttributes();
			patternMatched = policyProcessorUtilityObject.executeParserRule(data,expression,attributes,pattern,resultMap);
			
			if (!patternMatched)
				continue;
			
			String objName = null;
			String ifName = null;
			if(parserRuleType.equals("netObjName"))
			{
				NetworkObject netObj = null;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.NETOBJNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.NETOBJDETECTIONSTRING)
					{
						// The first detection string seen for a type is kept, and later matches
						// must carry the same one or are rejected, so one object type cannot be
						// picked up from a different config section.
						if(netObjDetectionStr == null)
						{
							netObjDetectionStr = value;
						}
						else if(!netObjDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					return false;
				}
				
				// A name seen again reuses the existing object, so its element lines add to it
				// rather than replace it; the name list only gets the first occurrence.
				netObj = netObjMap.get(objName);
				if(netObj == null)
				{
					netObj = new NetworkObject(objName);
					netObjMap.put(objName, netObj);
					netObjList.add(objName);
				}
				
				currentNetworkObject = netObj;
			}
			else if(parserRuleType.equals("netObjElements"))
			{
				String subnet = null;
				// Element blocks assume a prior name match set the current object; if none has,
				// this is null and the setters throw.
				NetworkObject netObj = currentNetworkObject;

				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					switch(key)
					{
                        case INTERFACE:
                            netObj.setInterfaceName(value);
                            break;
					// Start and end IPs may come in either order, so each side builds the range
					// only once both are known and no range is set yet; the first complete pair
					// wins.
					case STARTIP:
						netObj.setStartIP(value);
						String maxIP = netObj.getEndIP();
						if(maxIP != null)
						{
							if(netObj.getIPRange() == null)
							{
								netObj.setIPRange(value + "-" + maxIP);
								netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(value, maxIP));
							}
						}
						break;
					case ENDIP:
						netObj.setEndIP(value);
						String minIP = netObj.getStartIP();
						if(minIP != null)
						{
							if(netObj.getIPRange() == null)
							{
								netObj.setIPRange(minIP + "-" + value);
								netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(minIP, value));
							}
						}
						break;
					// The subnet value is only held here and used when SUBNETMASK arrives, so the
					// result map must put SUBNET before SUBNETMASK or the subnet stored is null.
					case SUBNET:
						subnet = value;
						break;
					case SUBNETMASK:
						netObj.setSubnet(subnet);
						netObj.setSubnetMask(value);
						policyProcessorUtilityObject.setIPAndIPIDInNetObj(value, subnet,netObj);
						break;
					case COMMENT:
						netObj.setComment(value);
						break;
					}
				}

			}
			else if(parserRuleType.equals("staticNATObjName"))
			{
				StaticNATObject staticNATObj = null;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.STATICNATOBJNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.STATICNATOBJDETECTIONSTRING)
					{
						if(staticNATObjDetectionStr == null)
						{
							staticNATObjDetectionStr = value;
						}
						else if(!staticNATObjDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					return false;
				}
				
				staticNATObj = staticNATObjMap.get(objName);
				if(staticNATObj == null)
				{
					staticNATObj = new StaticNATObject(objName);
					staticNATObjMap.put(objName, staticNATObj);
					staticNATObjList.add(objName);
				}
				
				currentStaticNATObject = staticNATObj;
			}
			else if(parserRuleType.equals("staticNATObjElements"))
			{
				StaticNATObject staticNATObj = currentStaticNATObject;

				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					switch(key)
					{
					case EXTINTERFACE:
						staticNATObj.setExtInterface(value);
						break;
					case EXTIP:
						staticNATObj.setExternalIP(value);
						break;
					case MAPPEDIP:
						staticNATObj.setMappedIP(value);
						String completeNetwork = InetAddress.getByAddress(completeSubnetAddr).getHostAddress();
						staticNATObj.setSubnet(value);
						staticNATObj.setSubnetMask(completeNetwork);
						String network = IPRange.getNetwork(completeNetwork,value);
						long[] minMaxIPLong = IPRange.getMinMaxLong(network,completeNetwork);
						// A null min/max leaves the range fields unset rather than failing the
						// match.
						if(minMaxIPLong != null)
						{
							staticNATObj.setIPRangeID(minMaxIPLong[0] + "-" + minMaxIPLong[1]);
							staticNATObj.setIPRange(IPRange.convertAddr(minMaxIPLong[0]) + "-" + IPRange.convertAddr(minMaxIPLong[1]));
						}
						break;
					case EXTPORT:
						staticNATObj.setExternalPort(value);
						break;
					case MAPPEDPORT:
						staticNATObj.setMappedPort(value);
						break;
					case PROTOCOL:
						staticNATObj.setProtocol(value);
						break;
					case STATICNATCOMMENT:
						staticNATObj.setComment(value);
						break;
					}
				}

			}
			else if(parserRuleType.equals("serviceObjName"))
			{
				ServiceObject serviceObj = null;;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.SERVICEOBJNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.SERVICEOBJDETECTIONSTRING)
					{
						if(serviceObjDetectionStr == null)
						{
							serviceObjDetectionStr = value;
						}
						else if(!serviceObjDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					return false;
				}
				
				serviceObj = serviceObjMap.get(objName);
				if(serviceObj == null)
				{
					serviceObj = new ServiceObject(objName);
					serviceObjMap.put(objName, serviceObj);
					serviceObjList.add(objName);
				}
				
				currentServiceObject = serviceObj;
			}
			else if(parserRuleType.equals("serviceObjElements"))
			{
				String tmpProto = null;
				ServiceObject serviceObj = currentServiceObject;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					switch(key)
					{
					case PROTOCOL:
						// The combined value TCP/UDP/SCTP is skipped because the port range cases
						// below append each protocol themselves; other values turn slashes into
						// commas, e.g. TCP/UDP becomes TCP,UDP.
						if(!value.equals("TCP/UDP/SCTP"))
						{
							serviceObj.setProtocol(value.replaceAll("/", ","));
						}
						break;
					case ICMPTYPE:
						serviceObj.setICMPType(value);
						break;
					case ICMPCODE:
						// An ICMP code is appended to the type with a space, e.g. type 3 and code
						// 1 give "3 1"; a code with no type clears the field to null.
						String icmpType = serviceObj.getICMPType();
						value = (icmpType != null) ? icmpType + " " + value : null;
						serviceObj.setICMPType(value);
						break;
					case IPPROTOCOLNUMBER:
						serviceObj.setService(value);
						break;
					// Each port range adds its protocol to the list, so a service with TCP and UDP
					// ranges ends up with protocol "TCP,UDP".
					case TCP_PORTRANGE:
						value = getProcessedValue(value);
						serviceObj.setTCPPortRange(value);
						tmpProto = serviceObj.getProtocol();
						tmpProto = (tmpProto != null) ? tmpProto + ",TCP" : "TCP"; 
						serviceObj.setProtocol(tmpProto);
						break;
					case UDP_PORTRANGE:
						value = getProcessedValue(value);
						serviceObj.setUDPPortRange(value);
						tmpProto = serviceObj.getProtocol();
						tmpProto = (tmpProto != null) ? tmpProto + ",UDP" : "UDP"; 
						serviceObj.setProtocol(tmpProto);
						break;
					case SCTP_PORTRANGE:
						value = getProcessedValue(value);
						serviceObj.setSCTPPortRange(value);
						tmpProto = serviceObj.getProtocol();
						tmpProto = (tmpProto != null) ? tmpProto + ",SCTP" : "SCTP"; 
						serviceObj.setProtocol(tmpProto);
						break;
					case SERVICEOBJCOMMENT:
						serviceObj.setComment(value);
						break;
					}
				}

			}
			else if(parserRuleType.equals("interfaceName"))
			{
				InterfaceDetails interfaceDetailsObj = null;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.INTERFACENAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.INTERFACEDETECTIONSTRING)
					{
						if(interfaceDetectionStr == null)
						{
							interfaceDetectionStr = value;
						}
						else if(!interfaceDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					LOGGER.log(Level.FINER,"No interfaceName...hence returning false..");
					return false;
				}
				
				interfaceDetailsObj = interfaceDetailsObjMap.get(objName);
				if(interfaceDetailsObj == null)
				{
					interfaceDetailsObj = new InterfaceDetails(objName);
					interfaceDetailsObjMap.put(objName, interfaceDetailsObj);
				}
				
				currentInterfaceDetailsObject = interfaceDetailsObj;
			}
			else if(parserRuleType.equals("interfaceElements"))
			{
				InterfaceDetails interfaceDetailsObj = currentInterfaceDetailsObject;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					switch(key)
					{
					// The alias maps back to the bare name before the name is rewritten as "name
					// (alias)", so lookups by alias still find the original name.
					case ALIASNAME:
						ifName = interfaceDetailsObj.getInterfaceName();
						interfaceAliasVsOriginalNamesMap.put(value, ifName);
						ifName = ifName + " (" + value + ")";
						interfaceDetailsObj.setInterfaceName(ifName);
						interfaceDetailsObj.setAliasName(value);
						break;
					case VDOMNAME:
						interfaceDetailsObj.setVdomName(value);
						break;
					case ALLOWACCESSVALUE:
						interfaceDetailsObj.setAllowAccess(value);
						break;
					case IPVALUE:
						interfaceDetailsObj.setIP(value);
						break;
					case LOG:
						interfaceDetailsObj.setLogging(value);
						break;
					case STATUS:
						interfaceDetailsObj.setStatus(value);
						break;
					case TYPE:
						interfaceDetailsObj.setType(value);
						break;	
					case MODE:
						interfaceDetailsObj.setMode(value);
						break;
					case ARPFORWARD:
						interfaceDetailsObj.setArpForwardStatus(value);
						break;		
					}
				}

			}
			else if(parserRuleType.equals("netObjGroupName"))
			{
				FirewallGroupObject groupObj = null;;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.NETOBJGROUPNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.NETOBJGROUPDETECTIONSTRING)
					{
						if(netObjGroupDetectionStr == null)
						{
							netObjGroupDetectionStr = value;
						}
						else if(!netObjGroupDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					return false;
				}

				groupObj = netObjGroupMap.get(objName);
				if(groupObj == null)
				{
					// Network groups share netObjList with plain network objects, so names are
					// listed in the order they are first seen across both kinds.
					groupObj = new FirewallGroupObject(objName);
					groupObj.setType("Network");
					netObjGroupMap.put(objName, groupObj);
					netObjList.add(objName);
				}

				currentGroupObject = groupObj;
			}
			else if(parserRuleType.equals("netObjGroupElements"))
			{
				FirewallGroupObject groupObj = currentGroupObject;

				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.NETOBJGROUPCOMMENT)
					{
						groupObj.setComment(value);
					}
					else if(key == ParserKeys.MEMBERS)
					{
						groupObj.setMembers(value);
					}
				}
				// The type is set again here, as the current group may have been created by
				// another group kind's name match.
				groupObj.setType("Network");
			}
			else if(parserRuleType.equals("staticNATObjGroupName"))
			{
				FirewallGroupObject groupObj = null;;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.STATICNATOBJGROUPNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.STATICNATOBJGROUPDETECTIONSTRING)
					{
						if(staticNATObjGroupDetectionStr == null)
						{
							staticNATObjGroupDetectionStr = value;
						}
						else if(!staticNATObjGroupDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					return false;
				}

				groupObj = staticNATObjGroupMap.get(objName);
				if(groupObj == null)
				{
					groupObj = new FirewallGroupObject(objName);
					groupObj.setType("StaticNAT");
					staticNATObjGroupMap.put(objName, groupObj);
					staticNATObjList.add(objName);
				}

				currentGroupObject = groupObj;
			}
			else if(parserRuleType.equals("staticNATObjGroupElements"))
			{
				FirewallGroupObject groupObj = currentGroupObject;

				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.INTERFACENAME)
					{
						groupObj.setInterfaceName(value);
					}
					else if(key == ParserKeys.MEMBERS)
					{
						groupObj.setMembers(value);
					}
				}
				groupObj.setType("StaticNAT");
			}
			else if(parserRuleType.equals("serviceObjGroupName"))
			{
				FirewallGroupObject groupObj = null;;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);
					LOGGER.log(Level.FINER,"serviceObjGroupName:::::For attributes...the key is::"+key+" and the val is::"+value);

					if(key == ParserKeys.SERVICEOBJGROUPNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.SERVICEOBJGROUPDETECTIONSTRING)
					{
						if(serviceObjGroupDetectionStr == null)
						{
							serviceObjGroupDetectionStr = value;
						}
						else if(!serviceObjGroupDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					LOGGER.log(Level.FINER,"No serviceObjGroupName...hence returning false..");
					return false;
				}

				// Service groups are not added to serviceObjList, unlike network and static NAT
				// groups.
				groupObj = serviceObjGroupMap.get(objName);
				if(groupObj == null)
				{
					groupObj = new FirewallGroupObject(objName);
					groupObj.setType("Service");
					serviceObjGroupMap.put(objName, groupObj);
				}

				currentGroupObject = groupObj;
			}
			else if(parserRuleType.equals("serviceObjGroupElements"))
			{
				FirewallGroupObject groupObj = currentGroupObject;

				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.SERVICEOBJGROUPCOMMENT)
					{
						groupObj.setComment(value);
					}
					else if(key == ParserKeys.MEMBERS)
					{
						groupObj.setMembers(value);
					}
				}
				groupObj.setType("Service");
			}
			else if(parserRuleType.equals("ruleObjName"))
			{
				// A rule is only stored when the next rule name arrives, so the last rule of the
				// config stays in currentRuleObject until stored elsewhere. Rules flagged as
				// duplicates are dropped here.
				if((currentRuleObject != null) && (!duplicateRuleObj))
				{
					// Removing and putting back moves the policy key to the end of the insertion
					// order of the linked map.
					Vector<RuleObject> ruleObjList = policyObjMap.remove(currentPolicyName);
					if(ruleObjList == null)
					{
						ruleObjList = new Vector<RuleObject>();
					}
					ruleObjList.add(currentRuleObject);
					policyObjMap.put(currentPolicyName, ruleObjList);
				}

				RuleObject ruleObj = null;;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.RULENAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.RULEDETECTIONSTRING)
					{
						if(ruleObjDetectionStr == null)
						{
							ruleObjDetectionStr = value;
						}
						else if(!ruleObjDetectionStr.equals(value))
						{
							// A differing detection string marks the current rule as a duplicate,
							// so it is not stored on the next name match; the flag clears only
							// when a new rule object is made.
							duplicateRuleObj = true;
							return false;
						}
					}
				}
				if(objName == null)
				{
					return false;
				}

				// Unlike other objects, rules are never looked up by name; each match makes a new
				// object, so repeated names give separate rules.
				ruleObj = new RuleObject();
				ruleObj.setName(objName);
				
				currentRuleObject = ruleObj;
				duplicateRuleObj = false;
				LOGGER.log(Level.FINER, "the current ruleobj name is:::"+currentRuleObject.getName());
			}
			else if(parserRuleType.equals("ruleObjElements"))
			{
				RuleObject ruleObj = currentRuleObject;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);
					
					switch(key)
					{
						// Log, schedule and UTM status values that repeat are joined with commas,
						// while services are joined with spaces; other fields keep only the last
						// value.
						case LOG:
							String log = ruleObj.getLog();
							log = (log != null) ? log + "," + value : value;
							ruleObj.setLog(log);
							break;
						case STATUS:
							ruleObj.setStatus(value);
							break;
						case SRCINT:
							ruleObj.setSrcInt(value);
							break;
						case DSTINT:
							ruleObj.setDstInt(value);
							break;
						case SRCADDR:
							ruleObj.setSrcAddr(value);
							break;
						case DSTADDR:
							ruleObj.setDstAddr(value);
							break;
						case SERVICE:
							String service = ruleObj.getService();
							service = (service != null) ? service + " " + value : value;
							ruleObj.setService(service);
							break;
						case ACTION:
							ruleObj.setAction(value);
							break;
						case SCHEDULE:
							String schedule = ruleObj.getSchedule();
							schedule = (schedule != null) ? schedule + "," + value : value;
							ruleObj.setSchedule(schedule);
							break;
						case SCHEDULE_TIMEOUT:
							ruleObj.setScheduleTimeout(value);
							break;
						case UTM_STATUS:
							String utmStatus = ruleObj.getUTMStatus();
							utmStatus = (utmStatus != null) ? utmStatus + "," + value : value;
							ruleObj.setUTMStatus(utmStatus);
							break;
						case TRAFFIC_SHAPER:
							ruleObj.setTrafficShaper(value);
							break;
						case NAT_STATUS:
							ruleObj.setNATStatus(value);
							break;
						case USER_GROUP:
							ruleObj.setUserGroup(value);
							break;
						case RULECOMMENT:
							ruleObj.setRuleComment(value);
							break;
					}
				}
			}
			// Stops after the first matching rule so later rules in the list cannot apply the same
			// line twice.
			break;
		}
		return patternMatched;
	}

}
