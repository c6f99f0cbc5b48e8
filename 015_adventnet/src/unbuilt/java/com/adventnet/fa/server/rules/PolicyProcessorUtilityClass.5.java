package com.adventnet.fa.server.rules;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PolicyProcessorUtilityClass {

    private static final Logger LOGGER = Logger.getLogger(PolicyProcessorUtilityClass.class.getName());

    private static Map<Long, HashMap<String, String>> ridVsInterfaceVsZoneMap = Collections
        .synchronizedMap(new HashMap<Long, HashMap<String, String>>());

    private static Map<String, String> appProtocolPortMap = Collections.synchronizedMap(new HashMap<String, String>());

    private static HashMap<Long, String> ridToVdomNameMap = new HashMap<>();// vdom name per resource ID

    private HashMap<String, HashMap<String, HashMap<String, String>>> rIdvsIsdbMap = new HashMap<>();

    public String getIPIDRange(String minIP, String maxIP) {
        long minIPID = IPRange.getIPNumber(minIP);
        long maxIPID = IPRange.getIPNumber(maxIP);
        return minIPID + "-" + maxIPID;
    }

    /**
     * The IP range is stored twice on the object: as numeric IDs "min-max" and as dotted
     * addresses; nothing is set if the range cannot be computed.
     */
    public void setIPAndIPIDInNetObj(String subnetMask, String subnet, NetworkObject netObj) {
        String network = IPRange.getNetwork(subnetMask, subnet);
        long[] minMaxIPLong = IPRange.getMinMaxLong(network, subnetMask);
        if (minMaxIPLong != null) {
            netObj.setIPRangeID(minMaxIPLong[0] + "-" + minMaxIPLong[1]);
            netObj.setIPRange(IPRange.convertAddr(minMaxIPLong[0]) + "-" + IPRange.convertAddr(minMaxIPLong[1]));
        }
    }

    public static void setResourceSpecificInterfaceVsZoneMap(Long rID, HashMap<String, String> interfaceVsZoneMap) {
        ridVsInterfaceVsZoneMap.put(rID, interfaceVsZoneMap);
    }

    public static HashMap<String, String> getResourceSpecificInterfaceVsZoneMap(Long rID) {
        return ridVsInterfaceVsZoneMap.get(rID);
    }

    public HashMap<String, String> populateInterfaceVsZoneMapFromDB(Long rID) {
        try {
            HashMap<String, String> interfaceZoneInfoMapFromDB = new HashMap<String, String>();
            // The query finds one row per RID; with no row, null is returned and the static cache
            // is left unchanged.
            Criteria crit = new Criteria(new Column("ComplianceUserInputs", "RID"), rID, 0);
            DataObject doo = DataAccess.get("ComplianceUserInputs", crit);
            if (doo.isEmpty()) {
                return null;
            }
            // Zones are applied LAN, DMZ, PCI, WAN in turn, so an interface listed in several
            // columns ends with the last zone written.
            String lanInterfaces = (String) doo.getFirstValue("ComplianceUserInputs", "LAN_INTERFACE");
            if (lanInterfaces != null) {
                String[] lanInterfaceArray = lanInterfaces.split(",");
                for (String interfaceName : lanInterfaceArray) {
                    interfaceZoneInfoMapFromDB.put(interfaceName, "LAN");
                }
            }
            String dmzInterfaces = (String) doo.getFirstValue("ComplianceUserInputs", "DMZ_INTERFACE");
            if (dmzInterfaces != null) {
                String[] dmzInterfaceArray = dmzInterfaces.split(",");
                for (String interfaceName : dmzInterfaceArray) {
                    interfaceZoneInfoMapFromDB.put(interfaceName, "DMZ");
                }
            }
            String pciInterfaces = (String) doo.getFirstValue("ComplianceUserInputs", "PCIZone_INTERFACE");
            if (pciInterfaces != null) {
                String[] pciInterfaceArray = pciInterfaces.split(",");
                for (String interfaceName : pciInterfaceArray) {
                    interfaceZoneInfoMapFromDB.put(interfaceName, "PCI");
                }
            }
            String wanInterfaces = (String) doo.getFirstValue("ComplianceUserInputs", "WAN_INTERFACE");
            if (wanInterfaces != null) {
                String[] wanInterfaceArray = wanInterfaces.split(",");
                for (String interfaceName : wanInterfaceArray) {
                    interfaceZoneInfoMapFromDB.put(interfaceName, "WAN");
                }
            }
            // Caches the result per RID for later getResourceSpecificInterfaceVsZoneMap calls.
            ridVsInterfaceVsZoneMap.put(rID, interfaceZoneInfoMapFromDB);
            return interfaceZoneInfoMapFromDB;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    public void updatePolicyDetailsMap(DataObject policyDetailsDO, Long rID, String resourceName,
        HashMap<String, Long> policyNameVsIDMap) {
        try {
            if (!policyDetailsDO.isEmpty()) {
                Iterator policyDetailsItr = policyDetailsDO.getRows("PolicyDetails");
                Row policyDetailsRow = null;
                String policyName = null;
                Long policyID = null;
                while (policyDetailsItr.hasNext()) {
                    policyDetailsRow = (Row) policyDetailsItr.next();
                    policyName = (String) policyDetailsRow.get("POLICYNAME");
                    policyID = (Long) policyDetailsRow.get("POLICYID");
                    policyNameVsIDMap.put(policyName, policyID);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public String converSetToString(HashSet<String> setData) {
        if (setData == null || setData.isEmpty()) {
            return null;
        }
        Iterator<String> itr = setData.iterator();
        StringBuilder sb = new StringBuilder().append("");
        while (itr.hasNext()) {
            String val = itr.next();
            if (val == null) {
                continue;
            }
            sb.append(val).append(",");
        }
        // Drops only the trailing comma; e.g. {"a","b"} gives "a,b". A set of only nulls returns
        // an empty string, not null.
        return (sb.length() > 0) ? sb.substring(0, sb.lastIndexOf(",")) : null;
    }

    public ArrayList<String> removeUnWantedValuesFromList(List values) {
        ArrayList<String> toReturn = new ArrayList<String>();
        String val = null;
        for (int i = 0; i < values.size(); i++) {
            val = (String) values.get(i);
            // Null, the literal text "null" and blank strings are dropped; values are kept
            // untrimmed in their original order.
            if (val != null && !"null".equals(val) && !"".equals(val.trim())) {
                toReturn.add(val);
            }
        }
        return toReturn;
    }

    public void printRuleObjDetails(RuleObject currentRuleObj) {
        if (currentRuleObj != null) {
            LOGGER.info("Problamatic Rule Object::: ## RuleName --> " + currentRuleObj.getName() + " ## SRC --> "
                + currentRuleObj.getSrcAddr() + " ## DST --> " + currentRuleObj.getDstAddr() + " ## Service --> "
                + currentRuleObj.getService() + " ## Protocol --> " + currentRuleObj.getProtocol() + " ## Action --> "
                + currentRuleObj.getAction());
        }
    }

    public String getFinalUnResolvedObjs(HashSet<String> srcSet, HashSet<String> dstSet, HashSet<String> serviceSet)
        throws Exception {
        StringBuilder sb = new StringBuilder();
        String unResolvedSRC = convertHashSetToString(srcSet);
        String unResolvedDST = convertHashSetToString(dstSet);
        String unResolvedService = convertHashSetToString(serviceSet);
        if (unResolvedSRC != null) {
            sb.append("SRC:::").append(unResolvedSRC).append("@@@");
        }
        if (unResolvedDST != null) {
            sb.append("DST:::").append(unResolvedDST).append("@@@");
        }
        if (unResolvedService != null) {
            sb.append("Service:::").append(unResolvedService).append("@@@");
        }
        // Output looks like "SRC:::a,b@@@Service:::c" with only non-empty sets included.
        return removeLastDelimeter(sb, "@@@");
    }

    public String getFinalUnResolvedObjsSet(HashSet<String> srcSet, HashSet<String> dstSet, HashSet<String> serviceSet,
        HashSet<String> applicationSet) throws Exception {
        StringBuilder sb = new StringBuilder();
        String unResolvedSRC = convertHashSetToString(srcSet);
        String unResolvedDST = convertHashSetToString(dstSet);
        String unResolvedService = convertHashSetToString(serviceSet);
        String unResolvedApplication = convertHashSetToString(applicationSet);
        if (unResolvedSRC != null) {
            sb.append("SRC:::").append(unResolvedSRC).append("@@@");
        }
        if (unResolvedDST != null) {
            sb.append("DST:::").append(unResolvedDST).append("@@@");
        }
        if (unResolvedService != null) {
            sb.append("Service:::").append(unResolvedService).append("@@@");
        }
        if (unResolvedApplication != null) {
            sb.append("Application:::").append(unResolvedApplication).append("@@@");
        }
        return removeLastDelimeter(sb, "@@@");
    }

    protected String getConfigData(EncryptionAPI decryptionObj, Long rID, String resourceName, String deviceType)
        throws Exception {
        FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
        String configData = null;
        Long maxVersion = confMgmt.getMaxConfigVersion(rID, "running");
        DataObject confDo = confMgmt.getLatestConfigFromDB(maxVersion, "running", rID);
        InputStream dbConfigDataStream = (InputStream) confDo.getFirstValue("ConfigVersions", "FILE_CONTENTS");
        if (dbConfigDataStream != null) {
            Reader reader = null;
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
                configData = writer.toString();
            } finally {
                // Runs in finally, so decryption is still attempted with configData null when
                // reading fails before it is assigned.
                configData = decryptionObj.decryptLog(configData);
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    dbConfigDataStream.close();
                    writer.close();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } else {
            // No stored file contents for the latest running version is treated as a hard failure,
            // not an empty config.
            throw new Exception("Unable to Parse the Config as no Config exists....for the firewall " + resourceName
                + " of " + deviceType + " Vendor...");
        }
        return configData;
    }
    
    
    
    public Map  getDefaultApp(String deviceType){
    
    	// The map is shared by all device types, so once filled it is returned for every later
    	// deviceType without reloading.
    	if(appProtocolPortMap.isEmpty())
    	{
		
    		// Two callers can both see an empty map; the lock plus the second emptiness check
    		// inside loadDefaultApp keeps the load from running twice at once.
    		synchronized (appProtocolPortMap) {
    			loadDefaultApp(deviceType);
			}
    	}
    	return appProtocolPortMap;
    }
    
    
    

public void loadDefaultApp(String deviceType) {
        
        // Re-checked here because this method is also public and may be called without the lock.
        if(appProtocolPortMap.isEmpty())
       {
        LOGGER.log(Level.INFO,"PA Application Map is Empty");
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        boolean hasData = false;
        try {
            
            String query = "select APPNAME,DEFAULT_PORTS from FWAPolicyApp where VENDOR_TYPE=?";
            conn = RelationalAPI.getInstance().getConnection();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, deviceType);
            rs = stmt.executeQuery();
            while (rs.next()) {
                appProtocolPortMap.put(rs.getString(1), rs.getString(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                // Ignore
            }
        }
       }
        
    }
    
    
    
    public boolean findValue(String find, String value, String key, String grpObj) {
		boolean search = false;
		try {
			// A null group counts as a restriction; "All"/"Any" or a group holding "dstPort=Any"
			// past index 0 matches anything, so the search is true without comparing values.
			if (!"All".equalsIgnoreCase(grpObj) && !"Any".equalsIgnoreCase(grpObj) && (grpObj ==null || grpObj.indexOf("dstPort=Any") <= 0)) {
				if (find != null && !"".equals(find)) {
					find = find.toLowerCase();
					// A plain case-insensitive substring hit wins first; range overlap is only
					// tried when the text does not contain the searched value.
					if (find.indexOf(value.toLowerCase()) >= 0) {
						search = true;
					} else {
						if (("rule_src".equals(key) || "rule_dst".equals(key))
								&& value
										.matches("(^((?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)(?:\\/|\\-|\\,|)*)*)(?:([0-9]?){2})")) {
							search = searchforIPOrPort(value, grpObj, "network");

						} else {
							if ((("service".equals(key)) || ("application".equals(key)))
									&& value.matches("\\d+(\\-{1}\\d+)?")) {
								search = searchforIPOrPort(value, grpObj, "service");
							}
						}
					}
				}
			} else {
				search = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return search;

	}


    /**
     * Fields of rs at indexes 32, 33 and 34 hold grouped source, destination and port IDs; both
     * the service and application checks use the port group.
     */
    public boolean getSearchDetails(HashMap<String, String> ruleMap, HashMap<String, String> searchMap, ArrayList rs) {

        // Works on a copy so the fixed keys can be removed without changing the caller's
        // searchMap; whatever is left is matched by substring.
        HashMap<String, String> tempMap = new HashMap<>();
        tempMap.putAll(searchMap);

        boolean search = false;
        try {
            String grpSrc = (String) rs.get(32);
            String grpDst = (String) rs.get(33);
            String grpPrt = (String) rs.get(34);
            String find = null;
            String val = null;
            String key = "rule_src";
            if (tempMap.containsKey(key)) {
                find = ruleMap.get(key);
                val = tempMap.get(key);
                tempMap.remove(key);
                search = findValue(find, val, key, grpSrc);
                // Every requested field must match; the first miss returns false at once.
                if (!search) {
                    return search;
                }
            }
            key = "rule_dst";
            if (tempMap.containsKey(key)) {
                find = ruleMap.get(key);
                val = tempMap.get(key);
                tempMap.remove(key);
                search = findValue(find, val, key, grpDst);
                if (!search) {
                    return search;
                }
            }
            key = "service";
            if (tempMap.containsKey(key)) {
                find = ruleMap.get(key);
                val = tempMap.get(key);
                tempMap.remove(key);
                search = findValue(find, val, key, grpPrt);
                if (!search) {
                    return search;
                }
            }
            key = "application";
            if (tempMap.containsKey(key)) {
                find = ruleMap.get(key);
                val = tempMap.get(key);
                tempMap.remove(key);
                search = findValue(find, val, key, grpPrt);
                if (!search) {
                    return search;
                }
            }
            for (Map.Entry entry : tempMap.entrySet()) {
                String mapKey = (String) entry.getKey();
                String mapValue = (String) entry.getValue();
                String match = null;
                if (ruleMap.get(mapKey) != null) {
                    match = ruleMap.get(mapKey);
                    match = match.toLowerCase();
                    // Any remaining search key missing from the rule, or whose value is not
                    // contained in it, rejects the rule.
                    if (!(match != null && !"".equals(match) && (match.indexOf(mapValue.toLowerCase()) >= 0))) {
                        return false;
                    } else {
                        search = true;
                    }
                } else {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With an empty searchMap nothing is checked and the result is false.
        return search;
    }

    public boolean searchforIPOrPort(String obj, String groupedObj, String type) {

        boolean found = false;
        String subnetMask = "255.255.255.255";
        long[] minMaxIPLong = new long[2];
        try {
            if (groupedObj != null) {
                if ("network".equals(type)) {
                    if (obj.contains("-")) {
                        String startip = obj.substring(0, obj.indexOf("-"));
                        String endip = obj.substring(obj.indexOf("-") + 1);
                        Long start = IPRange.getAddrLong(startip);
                        Long end = IPRange.getAddrLong(endip);
                        minMaxIPLong[0] = start;
                        minMaxIPLong[1] = end;
                    } else {
                        if (obj.contains("/")) {
                            subnetMask = obj.substring(obj.indexOf("/") + 1);
                            obj = obj.substring(0, obj.indexOf("/"));
                        }
                        if (subnetMask.matches("\\d+")) {
                            subnetMask = subnetMask.length() > 0 ? IPRange.getSubNetMask(subnetMask)
                                    : IPRange.getSubNetMask(null);
                        }
                        String network = IPRange.getNetwork(subnetMask, obj);
                        minMaxIPLong = IPRange.getMinMaxLong(network, subnetMask);
                    }
                    Long min = new Long(minMaxIPLong[0]);
                    Long max = new Long(minMaxIPLong[1]);
                    Long id0 = 0L, id1 = 0L;

                    // Each group entry must be "min-max" as two longs, for example
                    // "167772160-167772415"; any other shape throws, is caught, and the result
                    // stays false.
                    for (String srcId : groupedObj.split(",")) {
                        String[] ipId = srcId.split("-");
                        id0 = new Long(ipId[0]);
                        id1 = new Long(ipId[1]);
                        // Two ranges overlap when either end of the searched range lies inside the
                        // group range, or the searched range covers it; e.g. 10-20 against group
                        // 15-30 matches through the max end.
                        if ((min >= id0 && min <= id1) || (max >= id0 && max <= id1) || (min <= id0 && max >= id1)) {
                            found = true;
                            break;
                        }
                    }
                } else {
                    String pt[] = null, gobj = null, serv[] = null, val[] = null;
                    // Service groups are "#"-separated "name=ranges" parts whose ranges are comma
                    // lists of "low-high"; an "All"/"Any" part is skipped, not treated as a match.
                    String[] ports = groupedObj.split("#");
                    Long id0 = 0L, id1 = 0L;
                    Long port = 0L;
                    Long portmax = 0L;
                    for (String sv : ports) {
                        pt = sv.split("=");
                        gobj = pt[1];
                        if (!("All".equalsIgnoreCase(gobj) || "Any".equalsIgnoreCase(gobj))) {
                            val = gobj.split(",");
                            for (String p : val) {
                                serv = p.split("-");
                                id0 = new Long(serv[0]);
                                id1 = new Long(serv[1]);
                                if (obj.contains("-")) {
                                    String range[] = obj.split("-");
                                    port = new Long(range[0]);
                                    portmax = new Long(range[1]);
                                    if ((port >= id0 && port <= id1) || (portmax >= id0 && portmax <= id1)
                                            || (port <= id0 && portmax >= id1)) {
                                        found = true;
                                        break;
                                    }
                                } else {
                                    port = new Long(obj);
                                    if (port >= id0 && port <= id1) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (found) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found;
    }
    
    // Returns the vdom name stored for the given rid
    public static String getRidToVdomName(Long rid){ 
    	return ridToVdomNameMap.get(rid);
    }

	// Stores the vdom name for a rid unless one is already stored
	public static void setRidToVdomNameMap(Long rid,String vdomName) {
		// The first vdom name stored for a RID stays; later calls for the same RID are ignored.
		if(!ridToVdomNameMap.containsKey(rid)){
			ridToVdomNameMap.put(rid, vdomName);
		}
	}
    
	
	public HashMap<String, HashMap<String, String>> getrIdvsIsdbMap(String rID){
		return rIdvsIsdbMap.get(rID);
	}
	
	public void setrIdvsIsdbMap(String rID,HashMap<String, HashMap<String, String>> isdbMap ){
		
		// New entries are merged into the existing per-RID map and replace values for equal keys.
		if(rIdvsIsdbMap.containsKey(rID)){
			HashMap<String, HashMap<String, String>> map = rIdvsIsdbMap.get(rID);
			map.putAll(isdbMap);
			rIdvsIsdbMap.putIfAbsent(rID, map);
		}else{
			rIdvsIsdbMap.putIfAbsent(rID, isdbMap);
		}
		
		
	}
	
	
	public Timestamp getCovertedTime( String date){
		
		java.sql.Timestamp timestamp = null;
		String convTime = null;
		try{
		// Input is expected as "<date> <time>" with the time lacking seconds; e.g. "10:30
		// 2020/01/15" becomes "2020/01/15 10:30:00". Parse errors return null.
		String[] s = date.split(" ");
		convTime = s[1]+" "+s[0]+":00";
		// Slashes are turned into dashes so the date matches the yyyy-MM-dd pattern.
		convTime  = convTime.replaceAll("/","-");
		final SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final long time = format.parse(convTime).getTime();
	    timestamp = new java.sql.Timestamp(time);
		
	}catch(Exception e){
		e.printStackTrace();
	}
		return timestamp;
	}
	
	
}
