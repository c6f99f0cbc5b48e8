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

    private LinkedHashMap<String, NetworkObject> netObjMap = null;
    private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;

    private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
    private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;

    private ArrayList<String> netObjList = null;
    private ArrayList<String> serviceObjList = null;

    //vpn additional data to process for security audit
    private HashMap vpnDataList = new HashMap();
    private HashMap securityAuditDataMap = null;

    /**
     * Reads confJson's "unusedObjects.objects" array and files each entry by its "type" into the
     * network, network-group, service or service-group maps; entries of any other type are
     * skipped. The maps, name lists and securityAuditDataMap must already be set, or the first
     * matching entry throws and the catch below stops the whole pass. localHmap maps a uid string
     * to Properties holding at least "name", and is used to resolve group members given as bare
     * uids.
     */
    private void populateUnUsedObjects(JSONObject confJson, HashMap localHmap) {
        try {

            new StringUtils();

            JSONObject jsonObj = null;
            JSONArray jarray;

            //Unused Objects block
            if (!confJson.isNull("unusedObjects")) {

                jsonObj = confJson.getJSONObject("unusedObjects");
                jarray = jsonObj.getJSONArray("objects");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject tempJSonObj = (JSONObject) jarray.get(i);

                    String type = tempJSonObj.get("type").toString();
                    String name = tempJSonObj.get("name").toString();
                    String uid = tempJSonObj.get("uid").toString();

                    //checking for comments
                    String comments = null;
                    if (!tempJSonObj.isNull("comments")) {
                        comments = tempJSonObj.get("comments").toString();
                    }
                    if (("dns-domain".equals(type)) || ("security-zone".equals(type))) {
                        NetworkObject networkObj = new NetworkObject(name);
                        networkObj.setUuid(uid);
                        networkObj.setValueInConf(name);
                        networkObj.setMembers(name);
                        networkObj.setNetworkObjType("Network");
                        if ("dns-domain".equals(type)) {
                            networkObj.setSubType("domain");
                        }

                        // Names are unique across netObjMap and netObjGroupMap because both
                        // register in netObjList; the first entry seen for a name wins and later
                        // duplicates are dropped.
                        if (!netObjList.contains(name)) {
                            netObjMap.put(name, networkObj);
                            netObjList.add(name);
                        }

                    } else if (("address-range".equals(type)) || ("multicast-address-range".equals(type))) {
                        // A range that lacks either IPv4 end is skipped entirely, so IPv6-only
                        // ranges never reach the map.
                        if ((tempJSonObj.has("ipv4-address-first")) && (tempJSonObj.has("ipv4-address-last"))) {
                            NetworkObject networkObj = new NetworkObject(name);
                            networkObj.setUuid(uid);
                            String startIP = tempJSonObj.get("ipv4-address-first").toString();
                            String endIp = tempJSonObj.get("ipv4-address-last").toString();
                            int ipidrange = policyProcessorUtilityObject.getIPIDRange(startIP, endIp);
                            networkObj.setIPRangeID(ipidrange);
                            networkObj.setValueInConf(startIP + "-" + endIp);
                            networkObj.setStartIP(startIP);
                            networkObj.setEndIP(endIp);
                            networkObj.setIPRange(startIP + "-" + endIp);
                            networkObj.setNetworkObjType("Network");
                            if ("address-range".equals(type)) {
                                networkObj.setSubType("ipRange");
                            }
                            if (!netObjList.contains(name)) {
                                netObjMap.put(name, networkObj);
                                netObjList.add(name);
                            }
                        }
                    } else if (("network".equals(type)) && (tempJSonObj.has("subnet4")) && (tempJSonObj.has("subnet-mask"))) {
                        NetworkObject networkObj1 = new NetworkObject(name);
                        networkObj1.setUuid(uid);
                        String subnet = tempJSonObj.get("subnet4").toString();
                        String subnetMask = tempJSonObj.get("subnet-mask").toString();
                        // The range ID is computed from the subnet address alone, not from the
                        // span of the mask, so both ends of the IP range equal the subnet address.
                        int ipid = policyProcessorUtilityObject.getIPIDRange(subnet, subnet);
                        networkObj1.setIPRangeID(ipid);
                        networkObj1.setIPRange(subnet + "-" + subnet);
                        networkObj1.setValueInConf(subnet + "/" + subnetMask);
                        networkObj1.setSubnet(subnet);
                        networkObj1.setSubnetMask(subnetMask);
                        networkObj1.setNetworkObjType("Network");
                        networkObj1.setSubType("ipNetwork");
                        if (!netObjList.contains(name)) {
                            netObjMap.put(name, networkObj1);
                            netObjList.add(name);
                        }
                    } else if (("host".equals(type)) && (tempJSonObj.has("ipv4-address"))) {
                        NetworkObject networkObj1 = new NetworkObject(name);
                        networkObj1.setUuid(uid);
                        String HostIp = tempJSonObj.get("ipv4-address").toString();
                        if (HostIp != null) {
                            int ipidrange = policyProcessorUtilityObject.getIPIDRange(HostIp, HostIp);
                            networkObj1.setIPRangeID(ipidrange);
                            networkObj1.setIPRange(HostIp + "-" + HostIp);
                            networkObj1.setValueInConf(HostIp);
                            networkObj1.setMembers(HostIp);
                            networkObj1.setNetworkObjType("Network");
                            networkObj1.setSubType("ipHost");
                            if (!netObjList.contains(name)) {
                                netObjMap.put(name, networkObj1);
                                netObjList.add(name);
                            }
                        }

                    } else if (("vpn-community-star".equals(type)) || ("vpn-community-meshed".equals(type)) || ("CpmiSrCommunity".equals(type))) { /*VPN Service*/

                        NetworkObject networkObj = new NetworkObject(name);
                        networkObj.setUuid(uid);
                        networkObj.setValueInConf(name);
                        networkObj.setMembers(name);

                        networkObj.setNetworkObjType("VPNCommunity");
                        networkObj.setSubType(type);
                        if (!netObjList.contains(name)) {
                            netObjMap.put(name, networkObj);
                            netObjList.add(name);
                        }

                        // Only star and meshed communities get VPN audit data; a CpmiSrCommunity
                        // is recorded as a network object only.
                        if ("vpn-community-star".equals(type) || "vpn-community-meshed".equals(type)) {
                            String vpnDescription = "";
                            if (tempJSonObj.has("comments")) {
                                String comment = tempJSonObj.get("comments").toString();
                                vpnDescription = comment;
                            }

                            Properties vpnProp = new Properties();
                            vpnProp.setProperty("vpnName", name);

                            vpnProp.setProperty("vpnDescription", vpnDescription);

                            StringBuilder encryptionAlgo = null;
                            StringBuilder authAlgo = null;
                            // Each builder holds at most one value here, since each key is read
                            // once; a missing phase or key gives an empty string, never null, in
                            // the Properties.
                            if (tempJSonObj.has("ike-phase-1")) {
                                JSONObject tempJSonObj1 = tempJSonObj.getJSONObject("ike-phase-1");
                                if (tempJSonObj1.has("encryption-algorithm")) {
                                    String str1 = tempJSonObj1.get("encryption-algorithm").toString();
                                    if (encryptionAlgo == null) {
                                        encryptionAlgo = new StringBuilder();
                                    } else {
                                        encryptionAlgo.append(",");
                                    }
                                    encryptionAlgo.append(str1);
                                }

                                if (tempJSonObj1.has("data-integrity")) {
                                    String authAlgoStr = tempJSonObj1.get("data-integrity").toString();
                                    if (authAlgo == null) {
                                        authAlgo = new StringBuilder();
                                    } else {
                                        authAlgo.append(",");
                                    }
                                    authAlgo.append(authAlgoStr);
                                }

                            }
                            vpnProp.setProperty("phase1VpnAlgorithm", authAlgo != null ? authAlgo.toString() : "");
                            vpnProp.setProperty("phase1VpnEncryption", encryptionAlgo != null ? encryptionAlgo.toString() : "");
                            //-----Phase-2 data

                            StringBuilder encryptionAlgo1 = null;
                            StringBuilder authAlgo1 = null;
                            if (tempJSonObj.has("ike-phase-2")) {
                                JSONObject tempJSonObj1 = tempJSonObj.getJSONObject("ike-phase-2");
                                if (tempJSonObj1.has("encryption-algorithm")) {
                                    String str1 = tempJSonObj1.get("encryption-algorithm").toString();
                                    if (encryptionAlgo1 == null) {
                                        encryptionAlgo1 = new StringBuilder();
                                    } else {
                                        encryptionAlgo1.append(",");
                                    }
                                    encryptionAlgo1.append(str1);
                                }

                                if (tempJSonObj1.has("data-integrity")) {
                                    String authAlgoStr = tempJSonObj1.get("data-integrity").toString();
                                    if (authAlgo1 == null) {
                                        authAlgo1 = new StringBuilder();
                                    } else {
                                        authAlgo1.append(",");
                                    }
                                    authAlgo1.append(authAlgoStr);
                                }
                            }
                            vpnProp.setProperty("phase2VpnAlgorithm", authAlgo1 != null ? authAlgo1.toString() : "");
                            vpnProp.setProperty("phase2VpnEncryption", encryptionAlgo1 != null ? encryptionAlgo1.toString() : "");
                            // A later community with the same name replaces the earlier VPN
                            // properties here, even though the network map kept the first one.
                            vpnDataList.put(name, vpnProp);
                            // The shared vpnDataList is put again after each community, so the
                            // audit map always points at the full, current list.
                            securityAuditDataMap.put("vpnDataList", vpnDataList);
                        }

                    } else if ("service-tcp".equals(type)) { /*service tcp*/
                        String protocol = "TCP";
                        String port = tempJSonObj.get("port").toString();
                        ServiceObject serviceObject = new ServiceObject(name);
                        serviceObject.setUuid(uid);
                        serviceObject.setServiceObjType("Service");
                        serviceObject.setSubType("tcp");
                        if (comments != null) {
                            serviceObject.setComment(comments);
                        }
                        serviceObject.setProtocol(protocol);
                        serviceObject.setDSTPort(port);
                        // Port strings are read as ">N" meaning N to 65535, "<N" meaning 0 to N,
                        // and "A-B" meaning A to B; otherwise a single port is used for both ends.
                        // For example "1000-2000" gives start 1000 and end 2000. The DST port
                        // keeps the raw text.
                        if (port.startsWith(">")) {
                            port = StringUtils.substringAfter(port, ">").trim();
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort("65535");
                        } else if (port.startsWith("<")) {
                            port = StringUtils.substringAfter(port, "<").trim();
                            serviceObject.setServiceStartPort("0");
                            serviceObject.setServiceEndPort(port);
                        } else if (port.contains("-")) {
                            serviceObject.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
                            serviceObject.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
                        } else if (!("Any".equalsIgnoreCase(port))) {
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort(port);
                        }

                        // Service names share one list with service groups, so a service and a
                        // group with the same name cannot both be stored; whichever comes first is
                        // kept.
                        if (!serviceObjList.contains(name)) {
                            serviceObjMap.put(name, serviceObject);
                            serviceObjList.add(name);
                        }
                    } else if ("service-udp".equals(type)) {/*service udp*/
                        String protocol = "UDP";
                        String port = tempJSonObj.get("port").toString();
                        ServiceObject serviceObject = new ServiceObject(name);
                        serviceObject.setUuid(uid);
                        serviceObject.setServiceObjType("Service");
                        serviceObject.setSubType("udp");
                        if (comments != null) {
                            serviceObject.setComment(comments);
                        }
                        serviceObject.setProtocol(protocol);
                        serviceObject.setDSTPort(port);
                        if (port.startsWith(">")) {
                            port = StringUtils.substringAfter(port, ">").trim();
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort("65535");
                        } else if (port.startsWith("<")) {
                            port = StringUtils.substringAfter(port, "<").trim();
                            serviceObject.setServiceStartPort("0");
                            serviceObject.setServiceEndPort(port);
                        } else if (port.contains("-")) {
                            serviceObject.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
                            serviceObject.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
                        } else {
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort(port);
                        }
                        if (!serviceObjList.contains(name)) {
                            serviceObjMap.put(name, serviceObject);
                            serviceObjList.add(name);
                        }

                    } else if ("service-sctp".equals(type)) { /*service sctp*/
                        String protocol = "SCTP";
                        String port = tempJSonObj.get("port").toString();
                        ServiceObject serviceObject = new ServiceObject(name);
                        serviceObject.setUuid(uid);
                        serviceObject.setServiceObjType("Service");
                        serviceObject.setSubType("sctp");
                        if (comments != null) {
                            serviceObject.setComment(comments);
                        }
                        serviceObject.setProtocol(protocol);
                        serviceObject.setDSTPort(port);
                        if (port.startsWith(">")) {
                            port = StringUtils.substringAfter(port, ">").trim();
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort("65535");
                        } else if (port.startsWith("<")) {
                            port = StringUtils.substringAfter(port, "<").trim();
                            serviceObject.setServiceStartPort("0");
                            serviceObject.setServiceEndPort(port);
                        } else if (port.contains("-")) {
                            serviceObject.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
                            serviceObject.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
                        } else {
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort(port);
                        }

                        if (!serviceObjList.contains(name)) {
                            serviceObjMap.put(name, serviceObject);
                            serviceObjList.add(name);
                        }

                    } else if (("CpmiGtpMmV0Service".equals(type)) || ("CpmiGtpMmV1Service".equals(type)) || ("CpmiGtpService".equals(type)) || ("CpmiGtpV1Service".equals(type))) {
                        // GTP services set no protocol, and the Check Point type name itself is
                        // used as the subtype.
                        String port = tempJSonObj.get("port").toString();
                        ServiceObject serviceObject = new ServiceObject(name);
                        serviceObject.setUuid(uid);
                        serviceObject.setServiceObjType("Service");
                        serviceObject.setSubType(type);
                        if (comments != null) {
                            serviceObject.setComment(comments);
                        }
                        serviceObject.setDSTPort(port);
                        if (port.startsWith(">")) {
                            port = StringUtils.substringAfter(port, ">").trim();
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort("65535");
                        } else if (port.startsWith("<")) {
                            port = StringUtils.substringAfter(port, "<").trim();
                            serviceObject.setServiceStartPort("0");
                            serviceObject.setServiceEndPort(port);
                        } else if (port.contains("-")) {
                            serviceObject.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
                            serviceObject.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
                        } else {
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort(port);
                        }

                        if (!serviceObjList.contains(name)) {
                            serviceObjMap.put(name, serviceObject);
                            serviceObjList.add(name);
                        }

                    } else if (("service-other".equals(type)) || ("service-icmp".equals(type)) || ("service-icmp6".equals(type))
                            || ("service-rpc".equals(type))) {
                        // These types carry no port range, so both ends are fixed at 0.
                        ServiceObject serviceObject = new ServiceObject(name);
                        serviceObject.setUuid(uid);
                        serviceObject.setServiceObjType("Service");
                        serviceObject.setServiceStartPort(String.valueOf(0));
                        serviceObject.setServiceEndPort(String.valueOf(0));
                        serviceObject.setSubType(type);
                        if (comments != null) {
                            serviceObject.setComment(comments);
                        }

                        if (!serviceObjList.contains(name)) {
                            serviceObjMap.put(name, serviceObject);
                            serviceObjList.add(name);
                        }
                    } else if ("group".equals(type)) { /*network group*/
                        FirewallGroupObject groupObject = new FirewallGroupObject(name);
                        groupObject.setUuid(uid);
                        StringBuffer memberName = null;
                        if (tempJSonObj.has("members")) {
                            JSONArray memberArray = tempJSonObj.getJSONArray("members");
                            for (int tempCount = 0; tempCount < memberArray.length(); tempCount++) {
                                Object idObject = (Object) memberArray.get(tempCount);
                                // A member may be a uid string resolved through localHmap, or an
                                // inline object. A uid that is not in localHmap, or any other
                                // member kind, is silently left out of the member list.
                                if ((idObject instanceof String) && (localHmap != null) && (localHmap.containsKey(idObject.toString()))) {

                                    Properties uidProperty = (Properties) localHmap.get(idObject.toString());
                                    String nameValue1 = uidProperty.getProperty("name");
                                    if (memberName == null) {
                                        // Members are joined with commas, for example "a,b,c", in
                                        // array order.
                                        memberName = new StringBuffer().append(nameValue1);
                                    } else {
                                        memberName.append(",").append(nameValue1);
                                    }
                                } else if (idObject instanceof JSONObject) {
                                    JSONObject memberJsonObject = (JSONObject) idObject;
                                    // Inline members are registered on their own through
                                    // populateMemberData before their name is added to the group.
                                    populateMemberData(memberJsonObject, localHmap);
                                    String mName = memberJsonObject.get("name").toString();
                                    if (memberName == null) {
                                        memberName = new StringBuffer().append(mName);
                                    } else {
                                        memberName.append(",").append(mName);
                                    }
                                }
                            }
                        }

                        // A network group that ends up with no resolvable members is not stored at
                        // all, unlike service groups.
                        if (memberName != null) {
                            groupObject.setMembers(memberName.toString());
                            groupObject.setType("Network");
                            groupObject.setComment(comments);
                            groupObject.setSubType("networkGroup");

                            if (!netObjList.contains(name)) {
                                netObjGroupMap.put(name, groupObject);
                                netObjList.add(name);
                            }
                        }
                    } else if ("service-group".equals(type)) { /*service group*/
                        FirewallGroupObject groupObject = new FirewallGroupObject(name);
                        groupObject.setUuid(uid);
                        groupObject.setType("Service");
                        groupObject.setSubType("serviceGroup");
                        // The comment may be null here, because it is only read when present.
                        groupObject.setComment(comments);
                        StringBuffer memberName = null;

                        if (tempJSonObj.has("members")) {
                            JSONArray mtempJsonArr = tempJSonObj.getJSONArray("members");
                            for (int tempCount = 0; tempCount < mtempJsonArr.length(); tempCount++) {
                                Object mtempJsonObj = (Object) mtempJsonArr.get(tempCount);
                                if ((mtempJsonObj instanceof String) && (localHmap != null) && (localHmap.containsKey(mtempJsonObj.toString()))) {
                                    Properties uidProperty = (Properties) localHmap.get(mtempJsonObj.toString());
                                    String nameValue1 = uidProperty.getProperty("name");
                                    if (memberName == null) {
                                        memberName = new StringBuffer().append(nameValue1);
                                    } else {
                                        memberName.append(",").append(nameValue1);
                                    }
                                } else if (mtempJsonObj instanceof JSONObject) {
                                    JSONObject memberJsonObject = (JSONObject) mtempJsonObj;
                                    populateMemberData(memberJsonObject, localHmap);
                                    String mName = memberJsonObject.get("name").toString();
                                    if (memberName == null) {
                                        memberName = new StringBuffer().append(mName);
                                    } else {
                                        memberName.append(",").append(mName);
                                    }
                                }
                            }
                        }
                        // A service group is stored even when it has no members; in that case its
                        // member list is never set.
                        if ((memberName != null)) {
                            groupObject.setMembers(memberName.toString());
                        }

                        if (!serviceObjList.contains(name)) {
                            serviceObjGroupMap.put(name, groupObject);
                            serviceObjList.add(name);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing "type", "name", "uid" or "port" key, ends
            // processing of every remaining entry; entries added before the failure stay in the
            // maps.
            e.printStackTrace();
            return;
        }
    }

}
