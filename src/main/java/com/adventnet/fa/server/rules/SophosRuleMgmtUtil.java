/*
 * Reads a firewall's rule configuration over its REST API and renders it as numbered text rule
 * lines, and sends single administration requests to the same API. getRuleMgmtApiDetails loads the
 * stored base path and credentials for a resource id. getSophosUTMConfigData calls every endpoint
 * listed by getCompleteAPIConfigMethodDetails and joins the answers into one JSON text grouped by
 * those keys. getSophosUTMRuleData takes that JSON back, resolves each "_ref" through
 * getRefDataMap (which uses getInterfaceDetails for interface addresses) and writes one line per
 * rule. The file-based variant keeps a per-resource toggle in a map held on DeviceConnection.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.download.DownloadManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.util.Base64;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every method is static and wraps its work in a catch of Exception, so callers see a failure as a
 * null, false, empty or partial result, or a status of false, rather than as a thrown exception.
 */
public class SophosRuleMgmtUtil {

    /**
     * Returns true only when the rules node endpoint answers with a non-null body. Missing
     * credentials give false without any request. A null webServerPath makes the StringBuilder
     * constructor throw, and that gives false through the catch, as does any other exception.
     */
    public static boolean testConnection(Properties apiProps){
        boolean status = false;
        try{
            StringBuilder webServerPath = new StringBuilder(apiProps.getProperty("webServerPath"));
            String userName = null;
            String password = null;
            String apiToken = null;
            if(apiProps.containsKey("userName")){
                userName = apiProps.getProperty("userName");
            }
            if(apiProps.containsKey("password")){
                password = apiProps.getProperty("password");
            }
            if(apiProps.containsKey("apiToken")){
                apiToken = apiProps.getProperty("apiToken");
            }

            // A full user and password pair or a token is needed; with neither, no request is made
            // and the method returns false.
            if((userName != null && password != null) || (apiToken != null)){
                webServerPath.append("/api/nodes/packetfilter.rules");
                String encodedStr = null;
                // A token wins over user and password when both are present. It is sent as the
                // Basic user "token" with the token as password. Without a token, user "admin" and
                // password "pw" become "admin:pw", which Base64 turns into "YWRtaW46cHc=".
                if(apiToken != null){
                    encodedStr = "token:"+apiToken;
                }else{
                    encodedStr = userName+":"+password;
                }                
                // getBytes uses the platform default charset, so credentials with non-ASCII
                // characters are encoded as that charset dictates.
                byte[] bytesEncoded = Base64.encodeBase64(encodedStr.getBytes());

                Properties headers = new Properties();
                headers.put("Authorization", "Basic " + new String(bytesEncoded));
                headers.put("content-Type", "application/json");
                headers.put("Accept", "application/json");

                JSONObject dataJson = new JSONObject();
                // The answer's content is not inspected; only whether getURLData returned
                // something decides the status.
                String data = DownloadManager.getInstance().getURLData(webServerPath.toString(), null, headers, false, true);
                if(data != null){
                    status = true;
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return status;
    }

    /**
     * Maps the stored REST details of one resource onto the Properties keys the other methods
     * read. webServerPath is always set. userName, password and apiToken are set only when their
     * columns are non-null. Returns null when no row matches or on any error.
     */
    public static Properties getRuleMgmtApiDetails(Long resourceId){
        try{
            Criteria crit = new Criteria(new Column("FWDeviceRestAPIDetails", "RID"), resourceId, QueryConstants.EQUAL);
            DataObject dObj = DataAccess.get("FWDeviceRestAPIDetails", crit);
            // With no stored row the result is null, and getSophosUTMConfigData then fails on its
            // first getProperty and returns null.
            if(dObj.isEmpty()){
                return null;
            }
            // Only the row that getRow hands back is used; the criteria filters on RID alone.
            Row row = dObj.getRow("FWDeviceRestAPIDetails");
            String webServerPath = (String) row.get("WEB_SERVER_PATH");
            String userName = null;
            if(row.get("USERNAME") != null){
                userName = (String) row.get("USERNAME");
            }
            String password = null;
            if(row.get("PASSWORD") != null){
                password = (String) row.get("PASSWORD");
            }
            String apiToken = null;
            // The API token is kept in the VALUE column.
            if(row.get("VALUE") != null){
                apiToken = (String) row.get("VALUE");
            }
            
            Properties props = new Properties();
            // Properties rejects null values, so a row without WEB_SERVER_PATH throws here and the
            // method returns null through the catch.
            props.setProperty("webServerPath", webServerPath);
            if(userName != null){
                props.setProperty("userName", userName);
            }
            if(password != null){
                props.setProperty("password", password);
            }
            if(apiToken != null){
                props.setProperty("apiToken", apiToken);
            }
            return props;
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a fresh table of endpoints on each call. It has five groups, keyed by the names the
     * config JSON uses as top-level keys. Each group maps an inner key, which becomes the JSON key
     * under that group, to a path relative to webServerPath + "/api/".
     */
    public static HashMap<String, Properties> getCompleteAPIConfigMethodDetails(){
        HashMap<String, Properties> apiMethods = new HashMap();
        try{
            Properties ruleProps = new Properties();
            // ruleObjectData answers with the ordered list of rule refs, which
            // getSophosUTMRuleData walks by index. ruleData answers with the rule objects
            // themselves, which are looked up by those refs.
            ruleProps.setProperty("ruleObjectData", "nodes/packetfilter.rules");
            ruleProps.setProperty("ruleData", "objects/packetfilter/packetfilter/");
            apiMethods.put("securityPolicyDetails", ruleProps);
            
            Properties networkProps = new Properties();
            
            networkProps.setProperty("aaa-networkData", "objects/network/aaa/");
            networkProps.setProperty("interface-address-networkData", "objects/network/interface_address/");
            networkProps.setProperty("interface-broadcast-networkData", "objects/network/interface_broadcast/");
            networkProps.setProperty("interface-network-networkData", "objects/network/interface_network/");
            networkProps.setProperty("host-networkData", "objects/network/host/");
            networkProps.setProperty("dns-host-networkData", "objects/network/dns_host/");
            networkProps.setProperty("dns-group-networkData", "objects/network/dns_group/");
            networkProps.setProperty("network-networkData", "objects/network/network/");
            networkProps.setProperty("range-networkData", "objects/network/range/");
            networkProps.setProperty("multicast-networkData", "objects/network/multicast/");
            networkProps.setProperty("group-networkData", "objects/network/group/");
            networkProps.setProperty("availability-group-networkData", "objects/network/availability_group/");
            networkProps.setProperty("any-networkData", "objects/network/any/");
            // Group keys such as "networkDatails" must match the literal names compared in
            // getRefDataMap and getInterfaceDetails; changing one here without the other stops
            // those groups from being read.
            apiMethods.put("networkDatails", networkProps);

            Properties serviceProps = new Properties();
            serviceProps.setProperty("any-serviceData", "objects/service/any/");
            serviceProps.setProperty("tcp-serviceData", "objects/service/tcp/");
            serviceProps.setProperty("udp-serviceData", "objects/service/udp/");
            serviceProps.setProperty("tcpudp-serviceData", "objects/service/tcpudp/");
            serviceProps.setProperty("icmp-serviceData", "objects/service/icmp/");
            serviceProps.setProperty("icmpv6-serviceData", "objects/service/icmpv6/");
            serviceProps.setProperty("ip-serviceData", "objects/service/ip/");
            serviceProps.setProperty("esp-serviceData", "objects/service/esp/");
            serviceProps.setProperty("ah-serviceData", "objects/service/ah/");
            serviceProps.setProperty("group-serviceData", "objects/service/group/");
            apiMethods.put("serviceDatails", serviceProps);

            Properties ifaceProps = new Properties();
            ifaceProps.setProperty("group-ifaceData", "objects/interface/group/");
            ifaceProps.setProperty("ppp3g-ifaceData", "objects/interface/ppp3g/");
            ifaceProps.setProperty("pppoa-ifaceData", "objects/interface/pppoa/");
            ifaceProps.setProperty("pppoe-ifaceData", "objects/interface/pppoe/");
            ifaceProps.setProperty("ethernet-ifaceData", "objects/interface/ethernet/");
            ifaceProps.setProperty("bridge-ifaceData", "objects/interface/bridge/");
            ifaceProps.setProperty("vlan-ifaceData", "objects/interface/vlan/");
            ifaceProps.setProperty("pppmodem-ifaceData", "objects/interface/pppmodem/");
            ifaceProps.setProperty("tunnel-ifaceData", "objects/interface/tunnel/");
            apiMethods.put("interfaceDatails", ifaceProps);

            Properties ifaceParamsProps = new Properties();
            ifaceParamsProps.setProperty("bridge-port-ifaceParamsData", "objects/itfparams/bridge_port/");
            ifaceParamsProps.setProperty("group-ifaceParamsData", "objects/itfparams/group/");
            ifaceParamsProps.setProperty("link-aggregation-group-ifaceParamsData", "objects/itfparams/link_aggregation_group/");
            ifaceParamsProps.setProperty("primary-ifaceParamsData", "objects/itfparams/primary/");
            ifaceParamsProps.setProperty("secondary-ifaceParamsData", "objects/itfparams/secondary/");
            
            // getInterfaceDetails reads this group to attach addresses and netmasks to interfaces;
            // getRefDataMap stores no entries from it.
            apiMethods.put("interfaceParamsDatails", ifaceParamsProps);

        }catch(Exception ex){
            ex.printStackTrace();
        }

        return apiMethods;
    }
    
    /**
     * Fetches every endpoint of getCompleteAPIConfigMethodDetails for one resource. It returns
     * JSON text indented by two spaces, shaped as {group: {innerKey: [objects]}}. It returns null
     * when credentials are missing or when anything fails.
     */
    public static String getSophosUTMConfigData(Long rID) {
        String configData = null;
        try {
            // A null result here (no stored row) makes the next line throw, which ends in the
            // catch with a null return.
            Properties apiProps = SophosRuleMgmtUtil.getRuleMgmtApiDetails(rID);
            String webServerPath = apiProps.getProperty("webServerPath");            
            boolean isApiTokenBased = false;
            String userName = null;
            String password = null;
            String apiToken = null;
            // Because && binds tighter than ||, this reads as (userName and password) or apiToken.
            // When a token is present it is used even if a user and password also exist.
            if(apiProps.containsKey("userName") && apiProps.containsKey("password") || (apiProps.containsKey("apiToken"))){
                if(apiProps.containsKey("apiToken")){
                    isApiTokenBased = true;
                    apiToken = apiProps.getProperty("apiToken");
                }else{
                    userName = apiProps.getProperty("userName");
                    password = apiProps.getProperty("password");
                }
                String encodedStr = null;
                if(isApiTokenBased){
                    encodedStr = "token:"+apiToken;
                }else{
                    encodedStr = userName+":"+password;
                }                
                byte[] bytesEncoded = Base64.encodeBase64(encodedStr.getBytes());

                Properties headers = new Properties();
                headers.put("Authorization", "Basic " + new String(bytesEncoded));
                headers.put("content-Type", "application/json");
                headers.put("Accept", "application/json");
                
                // Each request URL is the base path, then "/api/", then the relative path, e.g.
                // webServerPath + "/api/objects/service/tcp/".
                StringBuilder webServerPathBuilder = new StringBuilder(webServerPath);
                webServerPathBuilder.append("/api/");

                HashMap<String, Properties> apiMethods = SophosRuleMgmtUtil.getCompleteAPIConfigMethodDetails();
                JSONObject dataJson = new JSONObject();
                // HashMap order is unspecified, so groups are fetched and written in no fixed
                // order; consumers look keys up by name.
                for (Map.Entry<String, Properties> entry : apiMethods.entrySet()) {
                   String keyName = entry.getKey();
                   Properties props = entry.getValue();
                   JSONObject jsonObject = new JSONObject();
                   Set<Map.Entry<Object, Object>> entries = props.entrySet();
                   for(Map.Entry<Object, Object> propEntry : entries){
                        String objName = (String) propEntry.getKey();
                        String objValue = (String) propEntry.getValue();
                        String apiURL = webServerPathBuilder.toString()+objValue;                        
                        // A null answer (a failed request) leaves that key out, and the other
                        // requests still run.
                        String data = DownloadManager.getInstance().getURLData(apiURL, null, headers, false, true);
                        if(data != null){
                            // Each answer must be a JSON array. Any other body throws, skips the
                            // remaining requests and makes the method return null. Empty arrays
                            // are dropped, so any inner key present in the output holds at least
                            // one object.
                            JSONArray dataArray = new JSONArray(data);
                            if(dataArray.length() > 0){
                                jsonObject.put(objName, dataArray);
                            }
                        }
                   }
                   // A group is written even when none of its requests returned data, as an empty
                   // object. getRefDataMap then finds the group key but no inner keys.
                   dataJson.put(keyName, jsonObject);
                }
                if(dataJson != null){
                    configData = dataJson.toString(2);
                }                
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return configData;
    }

    /**
     * Flattens each object of the network, service, interface and rule groups into a map from its
     * "_ref" to a Properties of string fields. Arrays become comma-joined strings, and absent or
     * null fields are left out. getSophosUTMRuleData resolves rule refs and member refs through
     * this map. An object lacking "_ref", "name" or another field read with getString stops the
     * whole walk, and the map built so far is returned.
     */
    public static HashMap<String, Properties> getRefDataMap(JSONObject configJson){
        HashMap<String, Properties> dataMap = new HashMap();
        try{
            StringUtils stringUtils = new StringUtils();
            HashMap<String, Properties> apiMethods = SophosRuleMgmtUtil.getCompleteAPIConfigMethodDetails();
            // Built first so that interface entries can copy the address and netmask of their
            // primary address object.
            HashMap ifaceMap = getInterfaceDetails(configJson);
            for (Map.Entry<String, Properties> entry : apiMethods.entrySet()) {
                String keyName = entry.getKey();
                // isNull is true both for an absent key and for a JSON null, so a group missing
                // from the config is skipped.
                if(!configJson.isNull(keyName)){
                    JSONObject keyObject = configJson.getJSONObject(keyName);
                    Iterator<String> itr = keyObject.keys();
                    while(itr.hasNext()){
                        String key = itr.next();
                        // ruleObjectData holds plain ref strings, not objects, and would fail
                        // getJSONObject below, so it is skipped. The rule objects arrive under
                        // ruleData instead.
                        if("ruleObjectData".equals(key) || "interfaceParamsDatails".equals(key)){
                            continue;
                        }
                        JSONArray valueArray = keyObject.getJSONArray(key);
                        for(int i=0; i < valueArray.length(); i++){
                            JSONObject objects = valueArray.getJSONObject(i);
                            // A later object with the same ref replaces the earlier one in
                            // dataMap.
                            String refName = objects.getString("_ref");
                            String name = objects.getString("name");
                            Properties dataProps = new Properties();
                            dataProps.setProperty("name", name);
                            // The group key selects which fields are copied. Objects under
                            // interfaceParamsDatails match none of the branches and are not
                            // stored.
                            if(keyName.equals("serviceDatails")){
                                String type = objects.getString("_type");
                                // Only the part after the first slash of "_type" is kept, e.g.
                                // "service/tcp" gives "tcp". A type without a slash gives an empty
                                // string.
                                dataProps.setProperty("type", StringUtils.substringAfter(type, "/"));
                                if(!objects.isNull("src_low")){
                                    dataProps.setProperty("src_low", objects.getString("src_low"));                            
                                }
                                if(!objects.isNull("src_high")){
                                    dataProps.setProperty("src_high", objects.getString("src_high"));                            
                                }
                                if(!objects.isNull("dst_low")){
                                    dataProps.setProperty("dst_low", objects.getString("dst_low"));                            
                                }
                                if(!objects.isNull("dst_high")){
                                    dataProps.setProperty("dst_high", objects.getString("dst_high"));                            
                                }
                                if(!objects.isNull("comment")){
                                    dataProps.setProperty("comment", objects.getString("comment"));
                                }
                                if(!objects.isNull("members")){
                                    // Members are joined in array order with commas, e.g.
                                    // ["REF_a","REF_b"] becomes "REF_a,REF_b". An empty array sets
                                    // no property.
                                    JSONArray memberArray = objects.getJSONArray("members");
                                    StringBuilder memberStr = null;
                                    for(int k=0; k < memberArray.length(); k++){
                                        String member = memberArray.getString(k);
                                        if(memberStr == null){
                                            memberStr = new StringBuilder();
                                            memberStr.append(member);
                                        }else{
                                            memberStr.append(",").append(member);
                                        }
                                    }
                                    if(memberStr != null){
                                        dataProps.setProperty("members", memberStr.toString());
                                    }
                                }
                                dataMap.put(refName, dataProps);
                            }else  if(keyName.equals("networkDatails")){
                                String type = objects.getString("_type");
                                dataProps.setProperty("type", StringUtils.substringAfter(type, "/"));
                                // Stored under the key "addressesStr", unlike the other array
                                // fields, which keep their JSON names or short forms.
                                if(!objects.isNull("addresses")){
                                    JSONArray addressesArray = objects.getJSONArray("addresses");
                                    StringBuilder addressesStr = null;
                                    for(int k=0; k < addressesArray.length(); k++){
                                        String member = addressesArray.getString(k);
                                        if(addressesStr == null){
                                            addressesStr = new StringBuilder();
                                            addressesStr.append(member);
                                        }else{
                                            addressesStr.append(",").append(member);
                                        }
                                    }
                                    if(addressesStr != null){
                                        dataProps.setProperty("addressesStr", addressesStr.toString());
                                    }
                                }
                                if(!objects.isNull("comment")){
                                    dataProps.setProperty("comment", objects.getString("comment"));
                                }
                                if(!objects.isNull("resolved")){
                                    dataProps.setProperty("resolved", objects.getString("resolved"));
                                }
                                if(!objects.isNull("address")){
                                    dataProps.setProperty("address", objects.getString("address"));
                                }
                                if(!objects.isNull("interface")){
                                    String interfaceStr = objects.getString("interface");
                                    // An empty interface string is left out, so
                                    // containsKey("interface") is true only when an interface is
                                    // actually named.
                                    if(!"".equals(interfaceStr)){
                                        dataProps.setProperty("interface", interfaceStr);
                                    }                                    
                                }
                                if(!objects.isNull("netmask")){
                                    dataProps.setProperty("netmask", objects.getString("netmask"));
                                }
                                if(!objects.isNull("hostname")){
                                    dataProps.setProperty("hostname", objects.getString("hostname"));
                                }
                                if(!objects.isNull("members")){
                                    JSONArray memberArray = objects.getJSONArray("members");
                                    StringBuilder memberStr = null;
                                    for(int k=0; k < memberArray.length(); k++){
                                        String member = memberArray.getString(k);
                                        if(memberStr == null){
                                            memberStr = new StringBuilder();
                                            memberStr.append(member);
                                        }else{
                                            memberStr.append(",").append(member);
                                        }
                                    }
                                    if(memberStr != null){
                                        dataProps.setProperty("members", memberStr.toString());
                                    }
                                }
                                if(!objects.isNull("from")){
                                    dataProps.setProperty("from", objects.getString("from"));
                                }
                                if(!objects.isNull("to")){
                                    dataProps.setProperty("to", objects.getString("to"));
                                }
                                dataMap.put(refName, dataProps);
                            }else  if(keyName.equals("interfaceDatails")){
                                // comment, _type and link are read with getString, so an interface
                                // object missing any of them ends the whole walk.
                                String ifaceComment = objects.getString("comment");
                                String ifaceType = StringUtils.substringAfter(objects.getString("_type"), "/").trim();
                                String ifaceLink = objects.getString("link");
                                dataProps.setProperty("ifaceComment", ifaceComment);
                                dataProps.setProperty("ifaceType", ifaceType);
                                dataProps.setProperty("ifaceLink", ifaceLink);
                                if(!objects.isNull("bandwidth")){
                                    dataProps.setProperty("bandwidth", objects.getString("bandwidth"));
                                }
                                if(!objects.isNull("inbandwidth")){
                                    dataProps.setProperty("inbandwidth", objects.getString("inbandwidth"));
                                }
                                if(!objects.isNull("outbandwidth")){
                                    dataProps.setProperty("outbandwidth", objects.getString("outbandwidth"));
                                }
                                 if(!objects.isNull("status")){
                                    dataProps.setProperty("status", objects.getString("status"));
                                }
                                 if(!objects.isNull("proxyarp")){
                                    dataProps.setProperty("proxyarp", objects.getString("proxyarp"));
                                }
                                // A group interface takes its primary_addresses value as a single
                                // string, as given. Any other interface names one ref in
                                // primary_address, and that ref's address and netmask are copied
                                // from the map built by getInterfaceDetails.
                                if("group".equals(ifaceType)){
                                    String primaryAddr = objects.getString("primary_addresses");
                                    dataProps.setProperty("primaryAddr", primaryAddr);
                                    if(!objects.isNull("members")){
                                        JSONArray memberArray = objects.getJSONArray("members");
                                        StringBuilder memberStr = null;
                                        for(int k=0; k < memberArray.length(); k++){
                                            String member = memberArray.getString(k);
                                            if(memberStr == null){
                                                memberStr = new StringBuilder();
                                                memberStr.append(member);
                                            }else{
                                                memberStr.append(",").append(member);
                                            }
                                        }
                                        if(memberStr != null){
                                            dataProps.setProperty("members", memberStr.toString());
                                        }
                                    }
                                }else{
                                    String primaryAddr = objects.getString("primary_address");
                                    dataProps.setProperty("primaryAddr", primaryAddr);
                                    // A ref that is missing from ifaceMap, or whose parameters had
                                    // no address, leaves address and netmask unset on the
                                    // interface.
                                    if(ifaceMap.containsKey(primaryAddr)){
                                        Properties ifaceDataProps = (Properties) ifaceMap.get(primaryAddr);
                                        if(ifaceDataProps.containsKey("address")){
                                            dataProps.setProperty("address", ifaceDataProps.getProperty("address"));
                                        }
                                        if(ifaceDataProps.containsKey("netmask")){
                                            dataProps.setProperty("netmask", ifaceDataProps.getProperty("netmask"));
                                        }
                                    }
                                }                                
                                dataMap.put(refName, dataProps);
                            }else if(keyName.equals("securityPolicyDetails")){
                                String type = objects.getString("_type");
                                dataProps.setProperty("type", StringUtils.substringAfter(type, "/"));
                                if(!objects.isNull("action")){
                                    dataProps.setProperty("action", objects.getString("action"));
                                }
                                if(!objects.isNull("comment")){
                                    dataProps.setProperty("comment", objects.getString("comment"));
                                }
                                if(!objects.isNull("destinations")){
                                    JSONArray dstArray = objects.getJSONArray("destinations");
                                    StringBuilder dstStr = null;
                                    for(int k=0; k < dstArray.length(); k++){
                                        String member = dstArray.getString(k);
                                        if(dstStr == null){
                                            dstStr = new StringBuilder();
                                            dstStr.append(member);
                                        }else{
                                            dstStr.append(",").append(member);
                                        }
                                    }
                                    if(dstStr != null){
                                        dataProps.setProperty("dst", dstStr.toString());
                                    }
                                }
                                if(!objects.isNull("log")){
                                    dataProps.setProperty("log", objects.getString("log"));
                                }
                                if(!objects.isNull("services")){
                                    JSONArray serviceArray = objects.getJSONArray("services");
                                    StringBuilder serviceStr = null;
                                    for(int k=0; k < serviceArray.length(); k++){
                                        String member = serviceArray.getString(k);
                                        if(serviceStr == null){
                                            serviceStr = new StringBuilder();
                                            serviceStr.append(member);
                                        }else{
                                            serviceStr.append(",").append(member);
                                        }
                                    }
                                    if(serviceStr != null){
                                        dataProps.setProperty("services", serviceStr.toString());
                                    }
                                }
                                if(!objects.isNull("sources")){
                                    JSONArray srcArray = objects.getJSONArray("sources");
                                    StringBuilder srcStr = null;
                                    for(int k=0; k < srcArray.length(); k++){
                                        String member = srcArray.getString(k);
                                        if(srcStr == null){
                                            srcStr = new StringBuilder();
                                            srcStr.append(member);
                                        }else{
                                            srcStr.append(",").append(member);
                                        }
                                    }
                                    if(srcStr != null){
                                        dataProps.setProperty("src", srcStr.toString());
                                    }
                                }
                                if(!objects.isNull("status")){
                                    dataProps.setProperty("status", objects.getString("status"));
                                }
                                dataMap.put(refName, dataProps);
                            }
                        }
                    }
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }        

        return dataMap;
    }

    /**
     * Maps the "_ref" of each interface-parameter object that has an address to that address and
     * its optional netmask; objects without an address are skipped. Returns an empty map when the
     * group is absent, and a partial one when an object lacks "_ref".
     */
    public static HashMap<String, Properties> getInterfaceDetails(JSONObject configJson){
        HashMap<String, Properties> ifaceMap = new HashMap();
        try{
            if(!configJson.isNull("interfaceParamsDatails")){
                JSONObject ifaceDetails = configJson.getJSONObject("interfaceParamsDatails");
                Iterator<String> itr = ifaceDetails.keys();
                while(itr.hasNext()){
                    String key = itr.next();
                    // Every inner key of the group is read, whatever its name, so all parameter
                    // kinds land in one map.
                    JSONArray valueArray = ifaceDetails.getJSONArray(key);
                    for(int i=0; i < valueArray.length(); i++){
                        JSONObject objects = valueArray.getJSONObject(i);
                        String refName = objects.getString("_ref");
                        if(!objects.isNull("address")){
                            String address = objects.getString("address");
                            Properties ifaceDataProps = new Properties();
                            ifaceDataProps.setProperty("address", address);
                            if(!objects.isNull("netmask")){
                                ifaceDataProps.setProperty("netmask", objects.getString("netmask"));
                            }
                            ifaceMap.put(refName, ifaceDataProps);
                        }
                    }
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return ifaceMap;
    }

    /**
     * Turns the grouped config JSON, as produced by getSophosUTMConfigData and parsed back, into
     * one line per resolvable rule, in the order of the ruleObjectData list and joined by
     * newlines. Example: a rule with action "accept", one source ref named "LAN", no destinations
     * and one service named "HTTP" gives "1,Source=LAN Destination=Any Service=HTTP Action=permit
     * " with a trailing space. Returns null without a securityPolicyDetails group.
     */
    public static String getSophosUTMRuleData(JSONObject jsonData){
        String ruleStr = null;
        try{
            StringBuilder ruleBuilder = null;
            if(!jsonData.isNull("securityPolicyDetails")){
                JSONObject ruleDetails = jsonData.getJSONObject("securityPolicyDetails");
                // ruleObjectData must be present; without it getJSONArray throws and null is
                // returned.
                JSONArray ruleNodeArray = ruleDetails.getJSONArray("ruleObjectData");
                // The whole config is passed because rules refer to network and service objects
                // from other groups.
                HashMap<String, Properties> refObjDetails = getRefDataMap(jsonData);
                Integer ruleNum = 1;
                for(int i=0; i < ruleNodeArray.length(); i++){
                    String ruleRefNode = ruleNodeArray.getString(i);
                    if(refObjDetails.containsKey(ruleRefNode)){
                        Properties ruleProps = refObjDetails.get(ruleRefNode);
                        String ruleName = ruleProps.getProperty("name");
                        String action = ruleProps.getProperty("action");
                        // Any action other than accept, in any letter case and including a missing
                        // action, is written as deny; e.g. "drop" and "reject" both become "deny".
                        if("accept".equalsIgnoreCase(action)){
                            action = "permit";
                        }else{
                            action = "deny";
                        }
                        StringBuilder srcStr = null;
                        // A rule with no sources is written as "Any". Refs that do not resolve are
                        // dropped from the list. If none of them resolves, srcStr stays null and
                        // the raw refs are written instead. Destinations and services follow the
                        // same rule.
                        if(ruleProps.containsKey("src")){
                            String[] srcArray = ruleProps.getProperty("src").split(",");
                            for(int j=0; j<srcArray.length; j++){
                                String src = srcArray[j];
                                if(refObjDetails.containsKey(src)){
                                    Properties srcProps = refObjDetails.get(src);
                                    String srcName = srcProps.getProperty("name");
                                    if(srcStr == null){
                                        srcStr = new StringBuilder().append(srcName);
                                    }else{
                                        srcStr.append(",").append(srcName);
                                    }
                                }
                            }
                        }else{
                            srcStr = new StringBuilder().append("Any");
                        }
                        StringBuilder dstStr = null;
                        if(ruleProps.containsKey("dst")){
                            String[] dstArray = ruleProps.getProperty("dst").split(",");
                            for(int j=0; j<dstArray.length; j++){
                                String dst = dstArray[j];
                                if(refObjDetails.containsKey(dst)){
                                    Properties dstProps = refObjDetails.get(dst);
                                    String dstName = dstProps.getProperty("name");
                                    if(dstStr == null){
                                        dstStr = new StringBuilder().append(dstName);
                                    }else{
                                        dstStr.append(",").append(dstName);
                                    }
                                }
                            }
                        }else{
                            dstStr = new StringBuilder().append("Any");
                        }
                        StringBuilder serviceStr = null;
                        if(ruleProps.containsKey("services")){
                            String[] serviceArray = ruleProps.getProperty("services").split(",");
                            for(int j=0; j<serviceArray.length; j++){
                                String service = serviceArray[j];
                                if(refObjDetails.containsKey(service)){
                                    Properties serviceProps = refObjDetails.get(service);
                                    String serviceName = serviceProps.getProperty("name");
                                    if(serviceStr == null){
                                        serviceStr = new StringBuilder().append(serviceName);
                                    }else{
                                        serviceStr.append(",").append(serviceName);
                                    }
                                }
                            }
                        }else{
                            serviceStr = new StringBuilder().append("Any");
                        }
                        // The newline goes before every rule except the first, so the text has no
                        // trailing newline.
                        if(ruleBuilder == null){
                            ruleBuilder = new StringBuilder();
                        }else{
                            ruleBuilder.append("\n");
                        }
                        ruleBuilder.append(ruleNum).append(",");
                        // When the list is present but no ref in it resolved, srcStr is still null
                        // and the raw comma-joined refs are written.
                        ruleBuilder.append("Source=").append(srcStr != null ? srcStr.toString() : ruleProps.getProperty("src")).append(" ");
                        ruleBuilder.append("Destination=").append(dstStr != null ? dstStr.toString() : ruleProps.getProperty("dst")).append(" ");
                        ruleBuilder.append("Service=").append(serviceStr != null ? serviceStr.toString() : ruleProps.getProperty("services")).append(" ");
                        ruleBuilder.append("Action=").append(action).append(" ");
                        ruleNum++;
                    }
                }
            }
            if(ruleBuilder != null){
                ruleStr = ruleBuilder.toString();
            }
            
        }catch(Exception ex){
            // errors are ignored; null is returned when no rule could be built
        }
        return ruleStr;
    }
    
    /**
     * Reads a stored config text instead of calling the device. The path is
     * server.dir/Nipper/Config_<rID>.txt, and successive calls for the same rID alternate between
     * that file and the same name with ".1" appended. A missing file or any error returns null.
     */
    public static String getSophosUTMConfigData_dummy(Long rID) {
        String configData = null;
        try {
            String inputFile = System.getProperty("server.dir") + File.separator + "Nipper" + File.separator + "Config_" + rID +".txt";
            // The map lives on DeviceConnection and is created on first use. The first call for a
            // resource stores true and reads the base file.
            if(DeviceConnection.dummyRuleSwap == null){
                DeviceConnection.dummyRuleSwap = new HashMap<>();
                DeviceConnection.dummyRuleSwap.put(rID, true);
            }else{
                if(!DeviceConnection.dummyRuleSwap.containsKey(rID)){
                    DeviceConnection.dummyRuleSwap.put(rID, true);
                }else{
                    // remove returns the stored flag and clears it, and the opposite flag is put
                    // back at once. Trace for rID 5: call 1 stores true and reads Config_5.txt;
                    // call 2 removes true, reads Config_5.txt.1 and stores false; call 3 removes
                    // false, reads Config_5.txt and stores true.
                    boolean swapStatus = DeviceConnection.dummyRuleSwap.remove(rID);
                    if(swapStatus){
                        inputFile+=".1";
                        DeviceConnection.dummyRuleSwap.put(rID, false);
                    }else{
                        DeviceConnection.dummyRuleSwap.put(rID, true);
                    }
                }
            }
            BufferedReader br = new BufferedReader(new FileReader(inputFile));
            StringBuilder sb = new StringBuilder();
            try {
                String line = br.readLine();
                // Each line is followed by the platform line separator, so the result always ends
                // with one, even when the file did not.
                String lineSeparator = System.getProperty("line.separator");
                while (line != null) {
                    sb.append(line);
                    sb.append(lineSeparator);
                    line = br.readLine();
                }
            } finally {
                // Closing in finally releases the reader even when readLine throws.
                br.close();
            }
            configData = sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return configData;
    }

    /**
     * One rule administration request to the UTM's REST API (Basic authentication with the user
     * and password, or "token" and the API token): the show request first when there is one (its
     * answer is the object as it stood), then the change itself with its method. The device's
     * JSON answer is the remark; an error status gives no answer and a failed change.
     */
    public static JSONObject executeAdministrationAPICall(Properties apiProps, Long rId, JSONObject dataObj, JSONObject showCmdObj) {
        // resultObj is returned in every case, with "status" and "remarks" always set; an
        // exception message of null still gives the text "Exception : null".
        JSONObject resultObj = new JSONObject();
        try {
            String webServerPath = apiProps.getProperty("webServerPath");
            // The user name falls back to "loginName" when "userName" is absent; with neither, the
            // text "null" is encoded as the user name.
            String encodedStr = apiProps.containsKey("apiToken") ? "token:" + apiProps.getProperty("apiToken")
                    : apiProps.getProperty("userName", apiProps.getProperty("loginName")) + ":" + apiProps.getProperty("password");
            Properties headers = new Properties();
            headers.put("Authorization", "Basic " + new String(Base64.encodeBase64(encodedStr.getBytes())));
            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");
            // The show request runs before the change, so rawData holds the object as it stood. If
            // the show request fails, only rawData is left out, and the change still goes ahead.
            if (showCmdObj != null && showCmdObj.has("url")) {
                String showData = DownloadManager.getInstance().getURLData(showCmdObj.getString("url").replaceAll("<@webServerPath@>", webServerPath), null, headers, false, true);
                if (showData != null) {
                    resultObj.put("rawData", showData);
                }
            }
            // The URL carries a <@webServerPath@> placeholder that is filled with the stored base
            // path. A dataObj without "url" throws here, and the result reports status false.
            String url = dataObj.getString("url").replaceAll("<@webServerPath@>", webServerPath);
            String requestType = dataObj.optString("requestType", "POST");
            // Maps the method name, compared case-sensitively, to the numeric code passed to
            // getURLData: GET gives 1, PUT or PATCH give 3, DELETE gives 4, and anything else
            // gives 2, including the default POST and a lower-case "put".
            int reqMethod = "GET".equals(requestType) ? 1 : "PUT".equals(requestType) || "PATCH".equals(requestType) ? 3 : "DELETE".equals(requestType) ? 4 : 2;
            String data = dataObj.optString("data", null);
            // No body is sent for DELETE or for an empty data string; an absent "data" is already
            // null. E.g. requestType "DELETE" with data "{}" still sends no body.
            String answer = DownloadManager.getInstance().getURLData(url, null, headers, false, true, reqMethod, reqMethod == 4 || "".equals(data) ? null : data);
            resultObj.put("command", url);
            // status records only whether an answer came back; the answer body is not checked for
            // an error field.
            resultObj.put("status", answer != null);
            resultObj.put("remarks", answer != null ? answer : "Request failed: " + requestType + " " + url);
            if (answer != null) {
                resultObj.put("completeOutput", answer);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            resultObj.put("status", false);
            resultObj.put("remarks", "Exception : " + ex.getMessage());
        }
        return resultObj;
    }
}
