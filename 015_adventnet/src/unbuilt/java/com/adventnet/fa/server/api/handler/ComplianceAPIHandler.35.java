package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class ComplianceAPIHandler extends DefaultApiHandler{

	/**
	 * Builds the review tab payload for one resource: the review rows under "data", the object and
	 * rule option lists for its device type and mode, device specific lists, and "ddid" when one
	 * can be found.
	 */
	public void getRuleAdministrationReviewData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)throws Exception{
		try {
			JSONObject resultObj = new JSONObject();
			// A missing or non-numeric "rId" makes parseLong throw; the catch below only prints
			// the stack trace, so no response is sent.
			Long rID=Long.parseLong(request.getParameter("rId"));
			String type = null;
			if(request.getParameter("type")!= null) {
				type = request.getParameter("type");
			}
			String selMode = null;
			if(request.getParameter("mode") != null) {
				selMode = request.getParameter("mode");
			}
			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_review_tab");			
			Properties props = new Properties();
			props.put("rId", rID);
			if(type!=null) {
				props.put("type",type);
			}
			if (selMode != null) {
				props.put("mode",selMode);
			}
				Long userID = this.getUserId(request);
				props.put("userID", userID);
				JSONArray dataList = RuleAdministrationUtil.getInstance().getRuleAdministrationReviewData(props);
			String deviceType = this.getDeviceTypeFor(rID);
			String mode="CLI";
			// Device types in the API based list read their UI parameters in "API" mode; every
			// other type falls back to "CLI".
			if(RuleAdministrationUtil.getInstance().apiBasedAdministrationSupportedFWList.contains(deviceType)) {
				mode = "API";
			}

			Properties prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "NetworkObject");
			
			if(prop.containsKey("allNetworkTypes")) {
				resultObj.put("allNetworkTypes", prop.get("allNetworkTypes"));
			}
			if(prop.containsKey("typeWiseColumnNames")) {
				resultObj.put("typeWiseNetworkColumnNames", prop.get("typeWiseColumnNames"));
			}
			if(prop.containsKey("typeWiseOptionsList")) {
				resultObj.put("typeWiseNetworkOptionsList", prop.get("typeWiseOptionsList"));
			}
			

			prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "serviceObject");
			
			if(prop.containsKey("allServiceTypes")) {
				resultObj.put("allServiceTypes", prop.get("allServiceTypes"));
			}
			if(prop.containsKey("typeWiseColumnNames")) {
				resultObj.put("typeWiseServiceColumnNames", prop.get("typeWiseColumnNames"));
			}
			if(prop.containsKey("typeWiseOptionsList")) {
				// For Sophos the service options are rebuilt so each protocol list starts with
				// "sourcePort" and "destinationPort" and drops the four low/high bound entries;
				// the other device types get the list unchanged.
				if(deviceType.equals("Sophos")) {
					JSONObject serviceObjTmp = (JSONObject) prop.get("typeWiseOptionsList");
					// Works on a copy made through toString so the remove/put below never alter
					// the object held in the returned Properties, which may be reused on later
					// calls.
					JSONObject serviceObj = new JSONObject(serviceObjTmp.toString());
					if(serviceObj.has("tcp")) {
						JSONArray tcpArray = serviceObj.getJSONArray("tcp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<tcpArray.length(); i++) {
							String param = tcpArray.getString(i);
							// The four port bound fields are left out here because the two
							// combined port entries put at the head of the list stand for them;
							// every other entry keeps its original order after those two.
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						// Removing and re-adding the key swaps in the rebuilt array; put alone
						// would also replace it, so the remove only makes the swap explicit.
						serviceObj.remove("tcp");
						serviceObj.put("tcp", tempArray);
					}
					if(serviceObj.has("udp")) {
						JSONArray udpArray = serviceObj.getJSONArray("udp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<udpArray.length(); i++) {
							String param = udpArray.getString(i);
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						serviceObj.remove("udp");
						serviceObj.put("udp", tempArray);
					}
					if(serviceObj.has("tcpOrUdp")) {
						JSONArray tcpOrUdpArray = serviceObj.getJSONArray("tcpOrUdp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<tcpOrUdpArray.length(); i++) {
							String param = tcpOrUdpArray.getString(i);
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						serviceObj.remove("tcpOrUdp");
						serviceObj.put("tcpOrUdp", tempArray);
					}
					resultObj.put("typeWiseServiceOptionsList", serviceObj);
				} else {
					resultObj.put("typeWiseServiceOptionsList", prop.get("typeWiseOptionsList"));
				}
				
				
			}

			prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "ruleObject");
			
			if(prop.containsKey("ruleActionsList")) {
				resultObj.put("ruleActionsList", prop.get("ruleActionsList"));
			}
			if(prop.containsKey("policyActionsList")) {
				resultObj.put("policyActionsList", prop.get("policyActionsList"));
			}
			if(prop.containsKey("ruleOptions")) {
				resultObj.put("ruleOptions", prop.get("ruleOptions"));
			}
			if(prop.containsKey("policyOptions")) {
				resultObj.put("policyOptions", prop.get("policyOptions"));
			}
			if(prop.containsKey("ipPoolOptions")) {
				resultObj.put("ipPoolOptions", prop.get("ipPoolOptions"));
			}
				
				
			if(deviceType.equals("Paloalto")) {
				ArrayList logProfileList = RuleAdministrationUtil.getInstance().getCompleteLogProfileObjectList(rID);
				JSONArray logProfileArray = new JSONArray(logProfileList);
				resultObj.put("logProfileList", logProfileArray);			
			} else if(deviceType.equals("Check Point")){
				ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
				JSONArray policyNamesArray = new JSONArray(policyNamesList);
				resultObj.put("policyNamesList", policyNamesArray);
				// The first policy target is the gateway name, falling back to the cached resource
				// name when there is none; it may still be null if neither lookup finds a name.
				String resourceName = DeviceConnection.getInstance().getGatewayName(rID);
				if(resourceName == null){
					resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
				}
				JSONArray policyList = new JSONArray();
				policyList.put(resourceName);
				String clusterName = DeviceConnection.getInstance().getClusterName(rID);
				if(clusterName != null){
					policyList.put(clusterName);
				}
				// The fixed "Policy Targets" entry always comes last, after the optional cluster
				// name.
				policyList.put("Policy Targets");
				resultObj.put("policyList", policyList);				
			} else if(deviceType.equals("Sophos")){
				ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
				resultObj.put("interfaceList", ifaceList);
			} else if(deviceType.equals("Vyatta")){
				ArrayList addGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"addressGroup");
				resultObj.put("addGrpList", addGrpList);
				ArrayList netGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"networkGroup");
				resultObj.put("netGrpList", netGrpList);
				ArrayList srvGrpList = RuleAdministrationUtil.getInstance().getCompleteServiceObjectList(rID);
				resultObj.put("srvGrpList", srvGrpList);
				ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
				ArrayList localPolicyList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"policyObject");
				// Local policy objects are added to the policy names only when both lists are
				// non-null; if only the policy names list is null, a null list goes into the
				// JSONArray.
				if(localPolicyList != null && policyNamesList !=null) {
					policyNamesList.addAll(localPolicyList);
				}
				JSONArray policyNamesArray = new JSONArray(policyNamesList);
				resultObj.put("policyNamesList", policyNamesArray);				
			} else if(deviceType.equals("FortiGate")){
				ArrayList ipPoolList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"ipPool");
				resultObj.put("ipPoolList", ipPoolList);
				String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
				if(versionData != null){
					resultObj.put("firewallVersion", versionData);
				}
				ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
				resultObj.put("interfaceList", ifaceList);
			} else if(deviceType.equals("Cisco")){
				// Fetches the same "ruleObject" parameters already read above, this time for the
				// Cisco log options.
				prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "ruleObject");
				if(prop.containsKey("logOptions")) {
					resultObj.put("logProfileList", prop.get("logOptions"));
				}
				ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
				JSONArray policyNamesArray = new JSONArray(policyNamesList);
				resultObj.put("policyNamesList", policyNamesArray);				
			} else if(deviceType.equals("Firepower")) {
				prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "ruleObject");
				if(prop.containsKey("logOptionDetails")) {
					resultObj.put("logOptionDetails", prop.get("logOptionDetails"));
				}
				JSONArray policyNamesList = RuleAdministrationUtil.getInstance().getFirepowerPolicyNamesList(rID);
				resultObj.put("firepowerPolicyNamesList", policyNamesList);
			}
				
				resultObj.put("data", dataList);
				
				if(rID != null) {
					Long ddid = getDDIDUsingResourceId(rID);
					if(ddid != null) {
					 resultObj.put("ddid", ddid);
				   } else {
					 // No device id for this resource: for vdom devices, look up active device details by IP address
					 List vdomList = FAServerUtil.getVdomDevicesList();
					 String device = (String)LaCacheManager.getInstance().getResourceName(rID);
					 String ipAddress = LaCacheManager.getInstance().getResourceIp(device);
					 if(vdomList.contains(ipAddress)) {
						 SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
						 sql.addSelectColumn(new Column("DeviceDetails","*"));
						 Join devRuleToRes = new Join("DeviceDetails", "Resources",new String[]{"RID"},new String[]{"RESOURCEID"},2);
						 sql.addJoin(devRuleToRes);
						 sql.addSelectColumn(new Column("Resources","*"));
						 Criteria crit = new Criteria(new Column("Resources", "IPADDRESS"), ipAddress, 0);
						 // Keeps only DeviceDetails rows whose MODE is one of 1, 2, 100 or 4 and
						 // whose STATUS is 1, on top of the IP address match.
						 crit = crit.and(new Criteria(new Column("DeviceDetails","MODE"),new Integer[]{1,2,100,4},8));
						 crit = crit.and(new Criteria(new Column("DeviceDetails","STATUS"),new Integer(1),0));
						 sql.setCriteria(crit);
						 DataObject tempDO = DataAccess.get(sql);
						 if(!tempDO.isEmpty()) {
						 // When several rows match, the first one returned is used; the query sets
						 // no ordering, so which row that is may vary.
						 ddid = (Long)tempDO.getFirstValue("DeviceDetails", "DDID"); 
						  resultObj.put("ddid", ddid);
						 }
					 }
					
				   }
				}

				// FortiGate already set "firewallVersion" in the device branch above; this second
				// lookup puts the same key again, so the later value wins if the two differ.
				if(deviceType.equals("FortiGate")){
					String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
					if(versionData != null){
						resultObj.put("firewallVersion", versionData);
					}
				}
				params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the change history tab payload the same way as the review tab, except that the data
	 * comes from the change history query, optionally filtered by type and numeric status, and
	 * "ddid" has no vdom fallback.
	 */
	public void getChangeHistoryData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
		try {
			Long rID=Long.parseLong(request.getParameter("rId"));
			Properties props=new Properties();
			props.put("rId",rID);

			String type = null;
			if(request.getParameter("type") != null) {
				props.put("type",request.getParameter("type"));
			}
			if(request.getParameter("status")!= null) {
				// A non-numeric "status" throws here and, through the catch below, leaves the
				// request without a response.
				int status=Integer.parseInt(request.getParameter("status"));
				props.put("status",status);
			}
			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_admin_changeHistory_tab");
				JSONArray dataList = RuleAdministrationUtil.getInstance().getChangeHistoryData(props);
				JSONObject resultObj = new JSONObject();
			String deviceType = this.getDeviceTypeFor(rID);
			String mode="CLI";
			if(RuleAdministrationUtil.getInstance().apiBasedAdministrationSupportedFWList.contains(deviceType)) {
				mode = "API";
			}

			Properties prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "NetworkObject");
			
			if(prop.containsKey("allNetworkTypes")) {
				resultObj.put("allNetworkTypes", prop.get("allNetworkTypes"));
			}
			if(prop.containsKey("typeWiseColumnNames")) {
				resultObj.put("typeWiseNetworkColumnNames", prop.get("typeWiseColumnNames"));
			}
			if(prop.containsKey("typeWiseOptionsList")) {
				resultObj.put("typeWiseNetworkOptionsList", prop.get("typeWiseOptionsList"));
			}
			

			prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "serviceObject");
			
			if(prop.containsKey("allServiceTypes")) {
				resultObj.put("allServiceTypes", prop.get("allServiceTypes"));
			}
			if(prop.containsKey("typeWiseColumnNames")) {
				resultObj.put("typeWiseServiceColumnNames", prop.get("typeWiseColumnNames"));
			}
			if(prop.containsKey("typeWiseOptionsList")) {
				if(deviceType.equals("Sophos")) {
					JSONObject serviceObjTmp = (JSONObject) prop.get("typeWiseOptionsList");
					JSONObject serviceObj = new JSONObject(serviceObjTmp.toString());
					if(serviceObj.has("tcp")) {
						JSONArray tcpArray = serviceObj.getJSONArray("tcp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<tcpArray.length(); i++) {
							String param = tcpArray.getString(i);
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						serviceObj.remove("tcp");
						serviceObj.put("tcp", tempArray);
					}
					if(serviceObj.has("udp")) {
						JSONArray udpArray = serviceObj.getJSONArray("udp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<udpArray.length(); i++) {
							String param = udpArray.getString(i);
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						serviceObj.remove("udp");
						serviceObj.put("udp", tempArray);
					}
					if(serviceObj.has("tcpOrUdp")) {
						JSONArray tcpOrUdpArray = serviceObj.getJSONArray("tcpOrUdp");
						JSONArray tempArray = new JSONArray();
						tempArray.put("sourcePort");
						tempArray.put("destinationPort");
						for(int i=0; i<tcpOrUdpArray.length(); i++) {
							String param = tcpOrUdpArray.getString(i);
							if(param.equals("dst_low") || param.equals("dst_high") || param.equals("src_low") || param.equals("src_high")) {
								continue;
							}
							tempArray.put(param);
						}
						serviceObj.remove("tcpOrUdp");
						serviceObj.put("tcpOrUdp", tempArray);
					}
					resultObj.put("typeWiseServiceOptionsList", serviceObj);
				} else {
					resultObj.put("typeWiseServiceOptionsList", prop.get("typeWiseOptionsList"));
				}
				
				
			}

			prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "ruleObject");
			
			if(prop.containsKey("ruleActionsList")) {
				resultObj.put("ruleActionsList", prop.get("ruleActionsList"));
			}
			if(prop.containsKey("policyActionsList")) {
				resultObj.put("policyActionsList", prop.get("policyActionsList"));
			}
			if(prop.containsKey("ruleOptions")) {
				resultObj.put("ruleOptions", prop.get("ruleOptions"));
			}
			if(prop.containsKey("policyOptions")) {
				resultObj.put("policyOptions", prop.get("policyOptions"));
			}
			if(prop.containsKey("ipPoolOptions")) {
				resultObj.put("ipPoolOptions", prop.get("ipPoolOptions"));
			}
				
				
			if(deviceType.equals("Paloalto")) {
				ArrayList logProfileList = RuleAdministrationUtil.getInstance().getCompleteLogProfileObjectList(rID);
				JSONArray logProfileArray = new JSONArray(logProfileList);
				resultObj.put("logProfileList", logProfileArray);			
			} else if(deviceType.equals("Check Point")){
				ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
				JSONArray policyNamesArray = new JSONArray(policyNamesList);
				resultObj.put("policyNamesList", policyNamesArray);
				String resourceName = DeviceConnection.getInstance().getGatewayName(rID);
				if(resourceName == null){
					resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
				}
				JSONArray policyList = new JSONArray();
				policyList.put(resourceName);
				String clusterName = DeviceConnection.getInstance().getClusterName(rID);
				if(clusterName != null){
					policyList.put(clusterName);
				}
				policyList.put("Policy Targets");
				resultObj.put("policyList", policyList);				
			} else if(deviceType.equals("Sophos")){
				ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
				resultObj.put("interfaceList", ifaceList);
			} else if(deviceType.equals("Vyatta")){
				ArrayList addGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"addressGroup");
				resultObj.put("addGrpList", addGrpList);
				ArrayList netGrpList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"networkGroup");
				resultObj.put("netGrpList", netGrpList);
				ArrayList srvGrpList = RuleAdministrationUtil.getInstance().getCompleteServiceObjectList(rID);
				resultObj.put("srvGrpList", srvGrpList);
				ArrayList policyNamesList = RuleAdministrationUtil.getInstance().getPolicyNamesList(rID);
				ArrayList localPolicyList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"policyObject");
				if(localPolicyList != null && policyNamesList !=null) {
					policyNamesList.addAll(localPolicyList);
				}
				JSONArray policyNamesArray = new JSONArray(policyNamesList);
				resultObj.put("policyNamesList", policyNamesArray);				
			} else if(deviceType.equals("FortiGate")){
				ArrayList ipPoolList = RuleAdministrationUtil.getInstance().getCompleteNetworkObjectList(rID,"ipPool");
				resultObj.put("ipPoolList", ipPoolList);
				String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
				if(versionData != null){
					resultObj.put("firewallVersion", versionData);
				}
				ArrayList ifaceList = RuleAdministrationUtil.getInstance().getCompleteIfaceObjectList(rID);
				resultObj.put("interfaceList", ifaceList);
			} else if(deviceType.equals("Firepower")) {
				prop = RuleAdministrationUtil.getInstance().getAdministrationUIParams(deviceType, mode, "ruleObject");
				if(prop.containsKey("logOptionDetails")) {
					resultObj.put("logOptionDetails", prop.get("logOptionDetails"));
				}
				JSONArray policyNamesList = RuleAdministrationUtil.getInstance().getFirepowerPolicyNamesList(rID);
				resultObj.put("firepowerPolicyNamesList", policyNamesList);
			}
				
				resultObj.put("data", dataList);
				// Unlike the review tab, there is no vdom lookup here: when the resource has no
				// device id, "ddid" is left out.
				if(rID != null) {
					Long ddid = getDDIDUsingResourceId(rID);
					if(ddid != null) {
					 resultObj.put("ddid", ddid); 
				   }
				}

				if(deviceType.equals("FortiGate")){
					String versionData = DeviceConnection.getInstance().getFortiVersionData(rID);
					if(versionData != null){
						resultObj.put("firewallVersion", versionData);
					}
				}
				params.resp.sendResponse(response, resultObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	

}
