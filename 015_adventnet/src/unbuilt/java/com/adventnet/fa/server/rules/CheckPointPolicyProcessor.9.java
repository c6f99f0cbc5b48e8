package com.adventnet.fa.server.rules;
import com.adventnet.fa.server.FWAEnumConstants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns Check Point objects delivered as JSON into the shared network, service and group maps; the
 * text-config entry points of PolicyProcessor are not supported here.
 */
public class CheckPointPolicyProcessor implements PolicyProcessor {

	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	private LinkedHashMap<String, NetworkObject> netObjMap = null;
	private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
	private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
	private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
	private ArrayList<String> netObjList = null;
	private ArrayList<String> serviceObjList = null;
	private java.util.HashMap vpnDataList = new HashMap<>();
	private java.util.HashMap securityAuditDataMap = null;

	// Reads one Check Point JSON object into the network, service and group maps; group members are read recursively.
	public void populateMemberData(JSONObject dataJson, java.util.HashMap uidMap) {
		try {
			NetworkObject netObj = null;
			ServiceObject serviceObj = null;
			String objectName = null;
			StringUtils objectUtil = new StringUtils();

			if (dataJson.has("name") && dataJson.has("type")) {
				String type = dataJson.get("type").toString();
				objectName = dataJson.get("name").toString();
				// "uid" is read with get(), so an object that has a name and type but no uid
				// throws here and is skipped as a whole.
				String uid = dataJson.get("uid").toString();
				String comments = null;
				if (!dataJson.isNull("comments")) {
					comments = dataJson.get("comments").toString();
				}
				// Both types are kept by name only, with the name as value and member; only
				// dns-domain gets a subtype.
				if ("dns-domain".equals(type) || "security-zone".equals(type)) {
					netObj = new NetworkObject(objectName);
					netObj.setUuid(uid);
					netObj.setValueInConf(objectName);
					netObj.setMembers(objectName);
					netObj.setNetworkObjType("Network");
					if ("dns-domain".equals(type)) {
						netObj.setSubType("domain");
					}
					// netObjList is shared by plain network objects and network groups, so the
					// first object seen under a name wins and later ones of either kind are
					// ignored.
					if (!netObjList.contains(objectName)) {
						netObjMap.put(objectName, netObj);
						netObjList.add(objectName);
					}
				} else if ("address-range".equals(type) || "multicast-address-range".equals(type)) {
					// Ranges without both IPv4 bounds are skipped, so IPv6-only ranges never reach
					// the map. Only "address-range" gets the ipRange subtype; multicast ranges
					// have none.
					if (dataJson.has("ipv4-address-first") && dataJson.has("ipv4-address-last")) {
						netObj = new NetworkObject(objectName);
						netObj.setUuid(uid);
						String startIP = dataJson.get("ipv4-address-first").toString();
						String endIP = dataJson.get("ipv4-address-last").toString();
						netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(startIP, endIP));
						netObj.setValueInConf(startIP + "-" + endIP);
						netObj.setStartIP(startIP);
						netObj.setEndIP(endIP);
						netObj.setIPRange(startIP + "-" + endIP);
						netObj.setNetworkObjType("Network");
						if ("address-range".equals(type)) {
							netObj.setSubType("ipRange");
						}
						if (!netObjList.contains(objectName)) {
							netObjMap.put(objectName, netObj);
							netObjList.add(objectName);
						}
					}
				} else if ("network".equals(type)) {
					// Networks need both "subnet4" and "subnet-mask"; IPv6-only networks are
					// skipped.
					if (dataJson.has("subnet4") && dataJson.has("subnet-mask")) {
						netObj = new NetworkObject(objectName);
						netObj.setUuid(uid);
						String subnet = dataJson.get("subnet4").toString();
						String subnetMask = dataJson.get("subnet-mask").toString();
						netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(subnet, subnet));
						netObj.setIPRange(subnet + "-" + subnet);
						netObj.setValueInConf(subnet + "/" + subnetMask);
						netObj.setSubnet(subnet);
						netObj.setSubnetMask(subnetMask);
						netObj.setNetworkObjType("Network");
						netObj.setSubType("ipNetwork");
						if (!netObjList.contains(objectName)) {
							netObjMap.put(objectName, netObj);
							netObjList.add(objectName);
						}
					}
				} else if ("host".equals(type)) {
					if (dataJson.has("ipv4-address")) {
						netObj = new NetworkObject(objectName);
						netObj.setUuid(uid);
						String ipAddress = dataJson.get("ipv4-address").toString();
						if (ipAddress != null) {
							netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(ipAddress, ipAddress));
							netObj.setIPRange(ipAddress + "-" + ipAddress);
							netObj.setValueInConf(ipAddress);
							// A host lists its own address as its member, so the same address is
							// both range and member.
							netObj.setMembers(ipAddress);
							netObj.setNetworkObjType("Network");
							netObj.setSubType("ipHost");
							if (!netObjList.contains(objectName)) {
								netObjMap.put(objectName, netObj);
								netObjList.add(objectName);
							}
						}
					}
				} else if ("vpn-community-star".equals(type) || "vpn-community-meshed".equals(type) || "CpmiSrCommunity".equals(type)) {
					// All three community types become VPNCommunity network objects with the raw
					// type as subtype; only star and meshed ones also produce VPN properties
					// below.
					netObj = new NetworkObject(objectName);
					netObj.setUuid(uid);
					netObj.setValueInConf(objectName);
					netObj.setMembers(objectName);
					netObj.setNetworkObjType("VPNCommunity");
					netObj.setSubType(type);
					if (!netObjList.contains(objectName)) {
						netObjMap.put(objectName, netObj);
						netObjList.add(objectName);
					}

					if ("vpn-community-star".equals(type) || "vpn-community-meshed".equals(type)) {

						// Unlike the "comments" read above, this uses has(), so a JSON null
						// comment would be stored as its string form.
						String description = "";
						if (dataJson.has("comments")) {
							description = dataJson.get("comments").toString();
						}

						Properties vpnProps = new Properties();
						vpnProps.setProperty("vpnName", objectName);
						vpnProps.setProperty("vpnDescription", description);

						// The builders start as null so the first algorithm is added without a
						// leading comma; a second one in the same phase is joined with ",".
						StringBuilder encryptionAlgo = null;
						StringBuilder authAlgo = null;

						if (dataJson.has("ike-phase-1")) {
							JSONObject vpnObj = dataJson.getJSONObject("ike-phase-1");
							if (vpnObj.has("encryption-algorithm")) {
								String encryptStr = vpnObj.get("encryption-algorithm").toString();
								if (encryptionAlgo == null) {
									encryptionAlgo = new StringBuilder();
								} else {
									encryptionAlgo.append(",");
								}
								encryptionAlgo.append(encryptStr);
							}
							if (vpnObj.has("data-integrity")) {
								String authAlgoStr = vpnObj.get("data-integrity").toString();
								if (authAlgo == null) {
									authAlgo = new StringBuilder();
								} else {
									authAlgo.append(",");
								}
								authAlgo.append(authAlgoStr);
							}
						}

						vpnProps.setProperty("phase1VpnAlgorithm", authAlgo.toString());
						vpnProps.setProperty("phase1VpnEncryption", encryptionAlgo.toString());

						StringBuilder encryptionAlgo1 = null;
						StringBuilder authAlgo1 = null;

						if (dataJson.has("ike-phase-2")) {
							JSONObject vpnObj = dataJson.getJSONObject("ike-phase-2");
							if (vpnObj.has("encryption-algorithm")) {
								String encryptStr = vpnObj.get("encryption-algorithm").toString();
								if (encryptionAlgo1 == null) {
									encryptionAlgo1 = new StringBuilder();
								} else {
									encryptionAlgo1.append(",");
								}
								encryptionAlgo1.append(encryptStr);
							}
							if (vpnObj.has("data-integrity")) {
								String authAlgoStr = vpnObj.get("data-integrity").toString();
								if (authAlgo1 == null) {
									authAlgo1 = new StringBuilder();
								} else {
									authAlgo1.append(",");
								}
								authAlgo1.append(authAlgoStr);
							}
						}
						vpnProps.setProperty("phase2VpnAlgorithm", authAlgo1.toString());
						vpnProps.setProperty("phase2VpnEncryption", encryptionAlgo1.toString());
						// Properties are kept by community name, so a later community with the
						// same name replaces the earlier one. The whole map is put into
						// securityAuditDataMap again after each community.
						vpnDataList.put(objectName, vpnProps);
						securityAuditDataMap.put("vpnDataList", vpnDataList);
					}
				} else if ("service-tcp".equals(type)) {
					String protoVal = "TCP";
					// Port strings take four forms. ">1024" gives 1024 to 65535, "<1024" gives 0
					// to 1024, "1000-2000" gives 1000 to 2000, and anything else is both start and
					// end. The raw text is always kept as DSTPort.
					String port = dataJson.get("port").toString();
					serviceObj = new ServiceObject(objectName);
					serviceObj.setUuid(uid);
					serviceObj.setServiceObjType("Service");
					serviceObj.setSubType("tcp");
					if (comments != null) {
						serviceObj.setComment(comments);
					}
					serviceObj.setProtocol(protoVal);
					// DSTPort is set before the prefix is stripped, so it keeps the ">" or "<"
					// form.
					serviceObj.setDSTPort(port);
					if (port.startsWith(">")) {
						port = StringUtils.substringAfter(port, ">").trim();
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort("65535");
					} else if (port.startsWith("<")) {
						port = StringUtils.substringAfter(port, "<").trim();
						serviceObj.setServiceStartPort("0");
						serviceObj.setServiceEndPort(port);
					} else if (port.contains("-")) {
						serviceObj.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
						serviceObj.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
					} else {
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort(port);
					}
					if (!serviceObjList.contains(objectName)) {
						serviceObjMap.put(objectName, serviceObj);
						serviceObjList.add(objectName);
					}
				} else if ("service-udp".equals(type)) {
					String protoVal = "UDP";
					String port = dataJson.get("port").toString();
					serviceObj = new ServiceObject(objectName);
					serviceObj.setUuid(uid);
					serviceObj.setServiceObjType("Service");
					serviceObj.setSubType("udp");
					if (comments != null) {
						serviceObj.setComment(comments);
					}
					serviceObj.setProtocol(protoVal);
					serviceObj.setDSTPort(port);
					if (port.startsWith(">")) {
						port = StringUtils.substringAfter(port, ">").trim();
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort("65535");
					} else if (port.startsWith("<")) {
						port = StringUtils.substringAfter(port, "<").trim();
						serviceObj.setServiceStartPort("0");
						serviceObj.setServiceEndPort(port);
					} else if (port.contains("-")) {
						serviceObj.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
						serviceObj.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
					} else {
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort(port);
					}
					if (!serviceObjList.contains(objectName)) {
						serviceObjMap.put(objectName, serviceObj);
						serviceObjList.add(objectName);
					}
				} else if ("service-sctp".equals(type)) {
					String protoVal = "SCTP";
					String port = dataJson.get("port").toString();
					serviceObj = new ServiceObject(objectName);
					serviceObj.setUuid(uid);
					serviceObj.setServiceObjType("Service");
					serviceObj.setSubType("sctp");
					if (comments != null) {
						serviceObj.setComment(comments);
					}
					serviceObj.setProtocol(protoVal);
					serviceObj.setDSTPort(port);
					if (port.startsWith(">")) {
						port = StringUtils.substringAfter(port, ">").trim();
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort("65535");
					} else if (port.startsWith("<")) {
						port = StringUtils.substringAfter(port, "<").trim();
						serviceObj.setServiceStartPort("0");
						serviceObj.setServiceEndPort(port);
					} else if (port.contains("-")) {
						serviceObj.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
						serviceObj.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
					} else {
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort(port);
					}
					if (!serviceObjList.contains(objectName)) {
						serviceObjMap.put(objectName, serviceObj);
						serviceObjList.add(objectName);
					}
				} else if ("CpmiGtpMmV0Service".equals(type) || "CpmiGtpMmV1Service".equals(type) || "CpmiGtpService".equals(type) || "CpmiGtpV1Service".equals(type)) {
					// GTP services use the same port rules as TCP/UDP but set no protocol; their
					// subtype is the raw Check Point type.
					String port = dataJson.get("port").toString();
					serviceObj = new ServiceObject(objectName);
					serviceObj.setUuid(uid);
					serviceObj.setServiceObjType("Service");
					if (comments != null) {
						serviceObj.setComment(comments);
					}
					serviceObj.setDSTPort(port);
					if (port.startsWith(">")) {
						port = StringUtils.substringAfter(port, ">").trim();
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort("65535");
					} else if (port.startsWith("<")) {
						port = StringUtils.substringAfter(port, "<").trim();
						serviceObj.setServiceStartPort("0");
						serviceObj.setServiceEndPort(port);
					} else if (port.contains("-")) {
						serviceObj.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
						serviceObj.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
					} else {
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort(port);
					}
					serviceObj.setSubType(type);
					if (!serviceObjList.contains(objectName)) {
						serviceObjMap.put(objectName, serviceObj);
						serviceObjList.add(objectName);
					}
				} else if ("service-other".equals(type) || "service-icmp".equals(type) || "service-icmp6".equals(type) || "service-rpc".equals(type)) {
					serviceObj = new ServiceObject(objectName);
					serviceObj.setUuid(uid);
					// These service types carry no port, so 0 to 0 marks them as port-less.
					serviceObj.setServiceStartPort(String.valueOf(0));
					serviceObj.setServiceEndPort(String.valueOf(0));
					serviceObj.setServiceObjType("Service");
					serviceObj.setSubType(type);
					if (comments != null) {
						serviceObj.setComment(comments);
					}
					if (!serviceObjList.contains(objectName)) {
						serviceObjMap.put(objectName, serviceObj);
						serviceObjList.add(objectName);
					}
				} else if ("group".equals(type)) {
					// Group member names are joined with "," in array order, e.g. two members give
					// "a,b".
					FirewallGroupObject groupObj = new FirewallGroupObject(objectName);
					groupObj.setUuid(uid);
					Object memObj;
					Properties props;
					StringBuffer membersData = null;
					if (dataJson.has("members")) {
						JSONArray memArray = dataJson.getJSONArray("members");
						String memberName;
						for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
							memObj = memArray.get(tempCount);
							// A string member is a uid resolved through uidMap to its "name"
							// property; uids not in uidMap, or a null uidMap, drop the member
							// without notice.
							if (memObj instanceof String && (uidMap != null && uidMap.containsKey(memObj.toString()))) {
								props = (Properties) uidMap.get(memObj.toString());
								memberName = props.getProperty("name");
								if (membersData == null) {
									membersData = new StringBuffer().append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							} else if (memObj instanceof JSONObject) {
								JSONObject memObjValue = (JSONObject) memObj;
								// An inline member object is registered first, then its name is
								// added; nested groups are therefore read depth first.
								populateMemberData(memObjValue, uidMap);
								memberName = memObjValue.get("name").toString();
								if (membersData == null) {
									membersData = new StringBuffer().append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							}
						}
					}
					// A network group with no resolvable members is not stored at all, whereas a
					// service group is stored even when empty.
					if (membersData != null) {
						groupObj.setMembers(membersData.toString());
						groupObj.setType("Network");
						groupObj.setComment(comments);
						groupObj.setSubType("networkGroup");
						if (!netObjList.contains(objectName)) {
							netObjGroupMap.put(objectName, groupObj);
							netObjList.add(objectName);
						}
					}
				} else if ("service-group".equals(type)) {
					FirewallGroupObject groupObj = new FirewallGroupObject(objectName);
					groupObj.setUuid(uid);
					groupObj.setType("Service");
					groupObj.setSubType("serviceGroup");
					groupObj.setComment(comments);
					Object memObj;
					Properties props;
					StringBuffer membersData = null;
					if (dataJson.has("members")) {
						JSONArray memArray = dataJson.getJSONArray("members");
						String memberName;
						for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
							memObj = memArray.get(tempCount);
							if (memObj instanceof String && (uidMap != null && uidMap.containsKey(memObj.toString()))) {
								props = (Properties) uidMap.get(memObj.toString());
								memberName = props.getProperty("name");
								if (membersData == null) {
									membersData = new StringBuffer().append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							} else if (memObj instanceof JSONObject) {
								JSONObject memObjValue = (JSONObject) memObj;
								populateMemberData(memObjValue, uidMap);
								memberName = memObjValue.get("name").toString();
								if (membersData == null) {
									membersData = new StringBuffer().append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							}
						}
					}
					if (membersData != null) {
						groupObj.setMembers(membersData.toString());
					}
					
					// Service objects and service groups share serviceObjList, so a name already
					// used by either blocks the other.
					if (!serviceObjList.contains(objectName)) {
						serviceObjGroupMap.put(objectName, groupObj);
						serviceObjList.add(objectName);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a "TCP:dstPort=...#srcPort=Any#" string from newline-separated lines. The text after
	 * the first ":" is taken, and the value is whatever lies between the last "(" and the first
	 * ")". E.g. "a:http (80)\nb:https (443)" gives "TCP:dstPort=80,443#srcPort=Any#". A line
	 * without both parentheses adds "0-0", so an empty input gives "TCP:dstPort=0-0#srcPort=Any#".
	 */
	private String getPortInfo(String data) {
		String[] dataAry;
		StringBuilder portData = new StringBuilder("");
		StringUtils objectUtil = new StringUtils();
		try {
			dataAry = data.split("\n");
			for (int i = 0; i < dataAry.length; i++) {
				// The prefix is written only before the first line, and the suffix only after the
				// last, so the ports in between are joined by ",".
				if (i == 0) {
					portData.append("TCP:dstPort=");
				}
				String portInfo = dataAry[i];
				if (portInfo.contains(":")) {
					portInfo = StringUtils.substringAfter(portInfo, ":");
				}
				if (portInfo.contains("(") && portInfo.contains(")")) {
					portInfo = StringUtils.substringBefore(portInfo, ")");
					portInfo = StringUtils.substringAfterLast(portInfo, "(");
					portData.append(portInfo);
				} else {
					portData.append("0-0");
				}
				if (i == dataAry.length - 1) {
					portData.append("#srcPort=Any#");
				} else {
					portData.append(",");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return portData.toString();
	}

	/**
	 * This processor reads only JSON objects; every text-config parser of the interface throws
	 * UnsupportedOperationException.
	 */
	@Override
	public void parseAndProcessTelnetConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder resultBuilder) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessSnmpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessHttpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessSSHConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessUserAccessConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessNTPConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessSyslogLoggingConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

}
