package com.adventnet.fa.server.rules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckPointPolicyProcessor implements PolicyProcessor {
	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	private LinkedHashMap<String, InterfaceDetails> zoneDetailsObjMap = null;
	private LinkedHashMap<String, NetworkObject> netObjMap = null;
	private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
	private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
	private ArrayList<String> netObjList = null;
	private ArrayList<String> serviceObjList = null;
	private HashMap vpnDataList = new HashMap();
	private HashMap securityAuditDataMap = null;

	/**
	 * Turns each "objects-dictionary" entry into a NetworkObject. Each entry is stored in
	 * netObjMap by name, and the name is also appended to netObjList. A repeated name replaces the
	 * map entry but is appended to the list again. Types not matched below, and ranges, networks
	 * or hosts missing their address keys, are skipped.
	 */
	private void parseAndProcessNetworkObjects(JSONObject jsonData, HashMap uidMap) {
		try {
			if (jsonData.has("objects-dictionary")) {
				JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
				for(int i = 0; i < dataArray.length(); ++i) {
					JSONObject dataJson = (JSONObject)dataArray.get(i);
					String type = dataJson.get("type").toString();
					String name = dataJson.get("name").toString();

					String comments = "";
					if (!dataJson.isNull("comments")) {
						comments = dataJson.get("comments").toString();
					}

					String uid = dataJson.get("uid").toString();
					NetworkObject netObj = new NetworkObject(name);
					netObj.setComment(comments);
					netObj.setNetworkObjType("Network");
					netObj.setUuid(uid);
					if ("dns-domain".equals(type)) { 
						netObj.setValueInConf(name);
						netObj.setMembers(name);
						netObj.setSubType("domain");
						this.netObjMap.put(name, netObj);
						this.netObjList.add(name);
					} else if ("security-zone".equals(type)) {
						if (this.zoneDetailsObjMap.containsKey(name)) {
							InterfaceDetails ifaceObj = this.zoneDetailsObjMap.get(name);
							String ipAndMask = ifaceObj.getIP();
							// The zone's interface IP must have the form "addr/mask". Without a
							// slash, ipArray[1] throws, and the outer catch then abandons the rest
							// of the dictionary.
							String[] ipArray = ipAndMask.split("/");
							netObj.setValueInConf(ipAndMask);
							netObj.setSubnet(ipArray[0]);
							netObj.setSubnetMask(ipArray[1]);
							this.policyProcessorUtilityObject.setIPAndIPIDInNetObj(ipArray[1], ipArray[0], netObj);
							this.netObjMap.put(name, netObj);
							this.netObjList.add(name);
						} else {
							// A zone with no known interface falls back to its own name as its
							// value and member.
							netObj.setValueInConf(name);
							netObj.setMembers(name);
							this.netObjMap.put(name, netObj);
							this.netObjList.add(name);
						}
					} else if (("address-range".equals(type) || "multicast-address-range".equals(type)) && dataJson.has("ipv4-address-first") && dataJson.has("ipv4-address-last")) { 
						String startIP = dataJson.get("ipv4-address-first").toString();
						String endIP = dataJson.get("ipv4-address-last").toString();
						netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(startIP, endIP));
						netObj.setValueInConf(startIP + "-" + endIP);
						if ("address-range".equals(type)) { 
							netObj.setSubType("ipRange");
						} else {
							netObj.setSubType(type);
						}

						netObj.setStartIP(startIP);
						netObj.setEndIP(endIP);
						netObj.setIPRange(startIP + "-" + endIP);
						this.netObjMap.put(name, netObj);
						this.netObjList.add(name);
					} else if ("network".equals(type) && dataJson.has("subnet4") && dataJson.has("subnet-mask")) {
						String subnet = dataJson.get("subnet4").toString();
						String subnetMask = dataJson.get("subnet-mask").toString();
						netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(subnet, subnet));
						netObj.setIPRange(subnet + "-" + subnet);
						netObj.setValueInConf(subnet + "/" + subnetMask);
						netObj.setSubnet(subnet);
						netObj.setSubnetMask(subnetMask);	
						netObj.setSubType("ipNetwork");
						this.netObjMap.put(name, netObj);
						this.netObjList.add(name);
					} else if ("host".equals(type) && dataJson.has("ipv4-address")) { 
						String ipAddress = dataJson.get("ipv4-address").toString();
						if (ipAddress != null) {
							netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(ipAddress, ipAddress));
							netObj.setIPRange(ipAddress + "-" + ipAddress);
							netObj.setValueInConf(ipAddress);
							netObj.setMembers(ipAddress);
							netObj.setSubType("ipHost");
							this.netObjMap.put(name, netObj);
							this.netObjList.add(name);
						}
					} else if (("vpn-community-star".equals(type) || "vpn-community-meshed".equals(type)) || "CpmiSrCommunity".equals(type)) {
						netObj.setNetworkObjType("VPNCommunity");
						netObj.setValueInConf(name);
						netObj.setMembers(name);
						netObj.setSubType(type);
						this.netObjMap.put(name, netObj);
						this.netObjList.add(name);
						if ("vpn-community-star".equals(type) || "vpn-community-meshed".equals(type)) {
							String description = "";
							if (dataJson.has("comments")) {
								description = dataJson.get("comments").toString();
							}

							Properties vpnProps = new Properties();
							vpnProps.setProperty("vpnName", name);
							vpnProps.setProperty("vpnDescription", description);
							StringBuilder encryptionAlgo = null;
							StringBuilder authAlgo = null;
							JSONObject vpnObj;
							String encryptStr;
							// Each phase has at most one encryption key and one integrity key, so
							// each builder holds a single value. A missing phase or key is
							// recorded as an empty string.
							if (dataJson.has("ike-phase-1")) {
								vpnObj = dataJson.getJSONObject("ike-phase-1");
								if (vpnObj.has("encryption-algorithm")) {
									encryptStr = vpnObj.get("encryption-algorithm").toString();
									if (encryptionAlgo == null) {
										encryptionAlgo = new StringBuilder();
									} else {
										encryptionAlgo.append(",");
									}

									encryptionAlgo.append(encryptStr);
								}

								if (vpnObj.has("data-integrity")) {
									encryptStr = vpnObj.get("data-integrity").toString();
									if (authAlgo == null) {
										authAlgo = new StringBuilder();
									} else {
										authAlgo.append(",");
									}

									authAlgo.append(encryptStr);
								}
							}

							vpnProps.setProperty("phase1VpnAlgorithm", authAlgo != null ? authAlgo.toString() : "");
							vpnProps.setProperty("phase1VpnEncryption", encryptionAlgo != null ? encryptionAlgo.toString() : "");
							StringBuilder encryptionAlgo1 = null;
							StringBuilder authAlgo1 = null;
							if (dataJson.has("ike-phase-2")) {
								vpnObj = dataJson.getJSONObject("ike-phase-2");
								if (vpnObj.has("encryption-algorithm")) {
									encryptStr = vpnObj.get("encryption-algorithm").toString();
									if (encryptionAlgo1 == null) {
										encryptionAlgo1 = new StringBuilder();
									} else {
										encryptionAlgo1.append(",");
									}

									encryptionAlgo1.append(encryptStr);
								}

								if (vpnObj.has("data-integrity")) {
									encryptStr = vpnObj.get("data-integrity").toString();
									if (authAlgo1 == null) {
										authAlgo1 = new StringBuilder();
									} else {
										authAlgo1.append(",");
									}

									authAlgo1.append(encryptStr);
								}
							}

							vpnProps.setProperty("phase2VpnAlgorithm", authAlgo1 != null ? authAlgo1.toString() : "");
							vpnProps.setProperty("phase2VpnEncryption", encryptionAlgo1 != null ? encryptionAlgo1.toString() : "");
							this.vpnDataList.put(name, vpnProps);
							// The same vpnDataList map is re-put after every community, so
							// securityAuditDataMap always refers to the live, growing map.
							this.securityAuditDataMap.put("vpnDataList", this.vpnDataList);
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds network groups. A member is either a uid string resolved to a name through uidMap, or
	 * an inline object. A uid string not in uidMap is silently left out of the member list. Inline
	 * members not yet in netObjList are registered as NetworkObjects before being listed.
	 */
	public void parseAndProcessNetworkObjectGroups(JSONObject jsonData, HashMap uidMap) {
		try {
			if (jsonData.has("objects-dictionary")) {

				JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
				for(int i = 0; i < dataArray.length(); ++i) {
					JSONObject dataJson = (JSONObject)dataArray.get(i);
					String name = dataJson.get("name").toString();
					String type = dataJson.get("type").toString();
					// A group with null or absent "members" is not created. Its "groups" array
					// below is still processed.
					if ("group".equals(type) && !dataJson.isNull("members")) {
						String uid = dataJson.get("uid").toString();
						FirewallGroupObject groupObj = new FirewallGroupObject(name);
						groupObj.setUuid(uid);
						StringBuffer membersData = null;
						JSONArray membersArray = dataJson.getJSONArray("members");

						for(int k = 0; k < membersArray.length(); ++k) {
							Object memObj = membersArray.get(k);
							String memberName;
							if (memObj instanceof String && uidMap.containsKey(memObj.toString())) {
								Properties props = (Properties)uidMap.get(memObj.toString());
								memberName = props.getProperty("name");
								if (membersData == null) {
									membersData = (new StringBuffer()).append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							} else if (memObj instanceof JSONObject) {
								JSONObject memberJson = (JSONObject)membersArray.get(k);
								memberName = memberJson.get("name").toString();
								if (!this.netObjList.contains(memberName)) {
									String memComments = "";
									// The comment comes from the enclosing group entry, not from
									// the member.
									if (!dataJson.isNull("comments")) {
										memComments = dataJson.get("comments").toString();
									}
									
									// The result is discarded, but a member without "uid" throws
									// here and ends the whole method through the catch.
									memberJson.get("uid").toString();
									NetworkObject netObj = new NetworkObject(memberName);
									netObj.setComment(memComments);
									if (!memberJson.isNull("ipv4-address-first") && !memberJson.isNull("ipv4-address-last")) {
										String memStartIP = memberJson.get("ipv4-address-first").toString();
										String memEndIP = memberJson.get("ipv4-address-last").toString();
										netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(memStartIP, memEndIP));
										netObj.setValueInConf(memStartIP + "-" + memEndIP);
										netObj.setStartIP(memStartIP);
										netObj.setEndIP(memEndIP);
										netObj.setIPRange(memStartIP + "-" + memEndIP);
										netObj.setSubType("ipRange");
										this.netObjMap.put(memberName, netObj);
										this.netObjList.add(memberName);
									} else if (!memberJson.isNull("subnet4") && !memberJson.isNull("subnet-mask")) {
										String memSubnet = memberJson.get("subnet4").toString();
										String memSubnetMask = memberJson.get("subnet-mask").toString();
										netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(memSubnet, memSubnet));
										netObj.setIPRange(memSubnet + "-" + memSubnet);
										netObj.setValueInConf(memSubnet + "/" + memSubnetMask);
										netObj.setSubnet(memSubnet);
										netObj.setSubnetMask(memSubnetMask);
										netObj.setSubType("ipNetwork");
										this.netObjMap.put(memberName, netObj);
										this.netObjList.add(memberName);
									} else if (!memberJson.isNull("ipv4-address")) {
										String memIpAddress = memberJson.get("ipv4-address").toString();
										netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(memIpAddress, memIpAddress));
										netObj.setIPRange(memIpAddress + "-" + memIpAddress);
										netObj.setValueInConf(memIpAddress);
										netObj.setSubType("ipHost");
										this.netObjMap.put(memberName, netObj);
										this.netObjList.add(memberName);
									} else {
										netObj.setValueInConf(memberName);
										netObj.setSubType(type);
										this.netObjMap.put(memberName, netObj);
										this.netObjList.add(memberName);
									}
								}

								// Members are joined with commas in array order. For example,
								// members A and B give "A,B". A group whose members all fail to
								// resolve keeps no members at all.
								if (membersData == null) {
									membersData = (new StringBuffer()).append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							}
						}

						if (membersData != null) {
							groupObj.setMembers(membersData.toString());
						}

						String comments = "";
						if (!dataJson.isNull("comments")) {
							comments = dataJson.get("comments").toString();
						}

						groupObj.setType("Network");
						groupObj.setComment(comments);
						groupObj.setSubType("networkGroup");
						// Groups go into netObjGroupMap, not netObjMap. Their names still share
						// netObjList, and are added only once.
						this.netObjGroupMap.put(name, groupObj);
						if (!this.netObjList.contains(name)) {
							this.netObjList.add(name);
						}
					}

					// Any entry carrying a "groups" array is handed to populateMemberData,
					// whatever its type.
					if (dataJson.has("groups")) {

						JSONArray groupArray = dataJson.getJSONArray("groups");

						for(int count = 0; count < groupArray.length(); ++count) {
							JSONObject dataObj = groupArray.getJSONObject(count);
							populateMemberData(dataObj, uidMap);
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds ServiceObjects from the dictionary. TCP, UDP and the GTP types parse "port" into a
	 * start and an end. SCTP uses the port text verbatim. Other, ICMP, ICMP6 and RPC entries get
	 * no port. Every other type is skipped.
	 */
	private void parseAndProcessServiceObjects(JSONObject jsonData) {
		try {
			if (jsonData.has("objects-dictionary")) {
				new StringUtils();
				JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
				for(int i = 0; i < dataArray.length(); ++i) {
					JSONObject dataJson = (JSONObject)dataArray.get(i);
					String type = dataJson.get("type").toString();
					String name = dataJson.get("name").toString();
					String protocol = null;
					String comments = "";
					if (!dataJson.isNull("comments")) {
						comments = dataJson.get("comments").toString();
					}

					String uid = dataJson.get("uid").toString();
					if ("service-tcp".equals(type)) {
						protocol = "TCP";
						String port = dataJson.get("port").toString();
						ServiceObject serviceObj = new ServiceObject(name);
						serviceObj.setUuid(uid);
						serviceObj.setServiceObjType("Service");
						serviceObj.setComment(comments);
						serviceObj.setProtocol(protocol);
						serviceObj.setDSTPort(port);
						// ">N" and "<N" are open-ended ranges, "N-M" an explicit range
						if (port.startsWith(">")) {
							// For example, ">1024" gives 1024 to 65535, "<1024" gives 0 to 1024,
							// and "1000-2000" gives 1000 to 2000. DSTPort keeps the raw text.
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
						} else if (!"Any".equalsIgnoreCase(port)) {
							serviceObj.setServiceStartPort(port);
							serviceObj.setServiceEndPort(port);
						}

						// "Any" leaves both ends unset, so both default to "0"; "0" to "0"
						// therefore stands for any port.
						if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort("0");
						}

						serviceObj.setSubType("tcp");
						this.serviceObjMap.put(name, serviceObj);
						this.serviceObjList.add(name);
					} else if ("service-udp".equals(type)) {
						protocol = "UDP";
						String port = dataJson.get("port").toString();
						ServiceObject serviceObj = new ServiceObject(name);
						serviceObj.setUuid(uid);
						serviceObj.setServiceObjType("Service");
						serviceObj.setComment(comments);
						serviceObj.setProtocol(protocol);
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
						} else if (!"Any".equalsIgnoreCase(port)) {
							serviceObj.setServiceStartPort(port);
							serviceObj.setServiceEndPort(port);
						}

						if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort("0");
						}

						serviceObj.setSubType("udp");
						this.serviceObjMap.put(name, serviceObj);
						this.serviceObjList.add(name);
					} else if ("service-sctp".equals(type)) {
						protocol = "SCTP";
						String port = dataJson.get("port").toString();
						ServiceObject serviceObj = new ServiceObject(name);
						serviceObj.setUuid(uid);
						serviceObj.setServiceObjType("Service");
						serviceObj.setComment(comments);
						serviceObj.setProtocol(protocol);
						// The SCTP port is not parsed for ">", "<" or "-", so a range string lands
						// unchanged in both ends. The null check that follows applies only if
						// "port" holds no value.
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort(port);
						serviceObj.setDSTPort(port);
						if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort("0");
						}

						serviceObj.setSubType("sctp");
						this.serviceObjMap.put(name, serviceObj);
						this.serviceObjList.add(name);
					} else if (!"CpmiGtpMmV0Service".equals(type) && !"CpmiGtpMmV1Service".equals(type) && !"CpmiGtpService".equals(type) && !"CpmiGtpV1Service".equals(type)) {
						if (!"service-other".equals(type) && !"service-icmp".equals(type) && !"service-icmp6".equals(type) && !"service-rpc".equals(type)) {
							continue;
						}

						ServiceObject serviceObj = new ServiceObject(name);
						serviceObj.setUuid(uid);
						serviceObj.setServiceObjType("Service");
						serviceObj.setComment(comments);
						// The object is new, so both ends are always unset here. These services
						// always end up with "0" to "0".
						if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort("0");
						}

						serviceObj.setSubType(type);
						this.serviceObjMap.put(name, serviceObj);
						this.serviceObjList.add(name);
					} else {
						// GTP entries must carry "port". A missing key throws, and the outer catch
						// then abandons all remaining services.
						String port = dataJson.get("port").toString();
						ServiceObject serviceObj = new ServiceObject(name);
						serviceObj.setUuid(uid);
						serviceObj.setServiceObjType("Service");
						serviceObj.setComment(comments);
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
						} else if (!"Any".equalsIgnoreCase(port)) {
							serviceObj.setServiceStartPort(port);
							serviceObj.setServiceEndPort(port);
						}

						if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort("0");
						}

						// The subtype is the raw dictionary type, not a protocol name, and no
						// protocol is set.
						serviceObj.setSubType(type);
						this.serviceObjMap.put(name, serviceObj);
						this.serviceObjList.add(name);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
