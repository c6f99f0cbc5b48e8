package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.opmanager.server.util.UserUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

// Handlers that commit and install rule-administration changes, build the request
// properties for firewall connections, and list or delete rule-administration objects.
public class ComplianceAPIHandler extends DefaultApiHandler{

	public void commitChanges(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			final Long rId = Long.parseLong(request.getParameter("rId"));
			final String deviceType = getDeviceTypeFor(rId);

			String mode = request.getParameter("mode");


			Properties props = null;

			if(mode != null){

				props = new Properties();

				long resourceID = 0;
				boolean isAPiBased = false;

				if("API".equalsIgnoreCase(request.getParameter("mode"))){
					isAPiBased = true;
				}

				if(!isAPiBased){

					for (int i=0 , size = keys.length; i<size; i++) {
						String key = keys[i];
						String value  = request.getParameter(key);
						if(value != null){
							props.put(key , value);
						}
					}

					if("Check Point".equals(deviceType)){
						props.remove("hostName");
						if(request.getParameter("mgmtServerIp") != null && !"-".equals(request.getParameter("mgmtServerIp"))){
							props.put("hostName", request.getParameter("mgmtServerIp"));
							props.put("mgmtServerIP", request.getParameter("mgmtServerIp"));
						}
						if(request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))){
							props.put("domain", request.getParameter("domain"));
						}

						if(request.getParameter("mgmtUserName") != null && !"-".equals(request.getParameter("mgmtUserName"))){
							props.put("mgmtUserName", request.getParameter("mgmtUserName"));
							props.put("mgmtAdminUsernme", request.getParameter("mgmtUserName"));
						}
						if(request.getParameter("mgmtPassword") != null && !"-".equals(request.getParameter("mgmtPassword"))){
							props.put("mgmtPassword", request.getParameter("mgmtPassword"));
							props.put("mgmtAdminPassword", request.getParameter("mgmtPassword"));
						}
						if(request.getParameter("mgmtLoginUserName") != null && !"-".equals(request.getParameter("mgmtLoginUserName"))){
							props.put("mgmtLoginUserName", request.getParameter("mgmtLoginUserName"));
							props.put("loginName", request.getParameter("mgmtLoginUserName"));
							props.put("loginUserName", request.getParameter("mgmtLoginUserName"));
						}
						if(request.getParameter("mgmtLoginPassword") != null && !"-".equals(request.getParameter("mgmtLoginPassword"))){
							props.put("mgmtLoginPassword", request.getParameter("mgmtLoginPassword"));
							props.put("password", request.getParameter("mgmtLoginPassword"));
							props.put("loginPassword", request.getParameter("mgmtLoginPassword"));
						}
						props.put("command", "show configuration");

					}else{
						props.put("hostName", request.getParameter("deviceIP"));
					}

					if(request.getParameter("devType") != null){
						props.put("deviceType", request.getParameter("devType"));
					}else{
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}

					props.put("enableUsername", request.getParameter("enableUserName") + "");

					String deviceName = request.getParameter("selectedDeviceName");

					if(deviceName != null){
						resourceID =  (Long)LaCacheManager.getInstance().getFirewallId(deviceName);
					}else if(props.containsKey("resourceID")){
						resourceID = Long.parseLong((String)props.get("resourceID"));
					}

					props.put("resourceID", resourceID);

				}else{

					String webserverPath = request.getParameter("webServerPath");

					String domain = null;
					if(request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))){
						domain = request.getParameter("domain");
					}
					String userName = null;
					if(request.getParameter("userName") != null && !"-".equals(request.getParameter("userName"))){
						userName = request.getParameter("userName");
					}
					String password = null;
					if(request.getParameter("password") != null && !"-".equals(request.getParameter("password"))){
						password = request.getParameter("password");
					}
					String apiToken = null;
					if(request.getParameter("apiToken") != null && !"-".equals(request.getParameter("apiToken"))){
						apiToken = request.getParameter("apiToken");
					}

					props.put("webServerPath", webserverPath);
					if(userName != null){
						props.put("loginName", userName);
					}
					if(password != null){
						props.put("password", password);
					}
					if(domain != null && !"-".equals(domain) && !"".equals(domain)){
						props.put("domain", domain);
					}
					if(apiToken != null){
						props.put("apiToken", apiToken);
					}

					if(request.getParameter("devType") != null){
						props.put("deviceType", request.getParameter("devType"));
					}else{
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}
				}
			}

			String user = request.getParameter("user");

			if(user == null){
				user = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
			}

			RuleAdministrationUtil.getInstance();
			JSONObject resultObj = RuleAdministrationUtil.commitChanges(rId, deviceType, mode, props);

			if(resultObj == null){
				resultObj = new JSONObject();
				resultObj.put("result", "failure");
			}

			String resourceName = (String)LaCacheManager.getInstance().getResourceName(rId);
			FWAAudit.getInstance().putAudit("webclient.audit.fwa.paloaltoCommitChanges", resourceName, "webclient.audit.fwa.commitChanges", 1, null);

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void installPolicyChanges(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			final Long rId = Long.parseLong(request.getParameter("rId"));
			final String deviceType = getDeviceTypeFor(rId);

			String mode = request.getParameter("mode");
			String accessControl = request.getParameter("accessControl");
			String threatPrevention = request.getParameter("threatPrevention");
			String layerName = request.getParameter("layerName").replaceAll(" Network", "");
			if(layerName.equals("Network")){
				layerName = "standard";
			}

			String resourceName = (String)LaCacheManager.getInstance().getResourceName(rId);

			String tmpResName = DeviceConnection.getInstance().getGatewayName(rId);
			if(tmpResName != null) {
				resourceName = tmpResName;
			}

			HashMap dataMap = new HashMap();

			dataMap.put("accessControl", accessControl);
			dataMap.put("threatPrevention", threatPrevention);
			dataMap.put("targets", resourceName);
			dataMap.put("layerName", layerName);

			Properties props = null;

			if(mode != null){

				props = new Properties();

				long resourceID = 0;
				boolean isAPiBased = false;

				if("API".equalsIgnoreCase(request.getParameter("mode"))){
					isAPiBased = true;
				}

				if(!isAPiBased){

					for (int i=0 , size = keys.length; i<size; i++) {
						String key = keys[i];
						String value  = request.getParameter(key);
						if(value != null){
							props.put(key , value);
						}
					}

					if("Check Point".equals(deviceType)){
						props.remove("hostName");
						if(request.getParameter("mgmtServerIp") != null && !"-".equals(request.getParameter("mgmtServerIp"))){
							props.put("hostName", request.getParameter("mgmtServerIp"));
							props.put("mgmtServerIP", request.getParameter("mgmtServerIp"));
						}
						if(request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))){
							props.put("domain", request.getParameter("domain"));
						}

						if(request.getParameter("mgmtUserName") != null && !"-".equals(request.getParameter("mgmtUserName"))){
							props.put("mgmtUserName", request.getParameter("mgmtUserName"));
							props.put("mgmtAdminUsernme", request.getParameter("mgmtUserName"));
						}
						if(request.getParameter("mgmtPassword") != null && !"-".equals(request.getParameter("mgmtPassword"))){
							props.put("mgmtPassword", request.getParameter("mgmtPassword"));
							props.put("mgmtAdminPassword", request.getParameter("mgmtPassword"));
						}
						if(request.getParameter("mgmtLoginUserName") != null && !"-".equals(request.getParameter("mgmtLoginUserName"))){
							props.put("mgmtLoginUserName", request.getParameter("mgmtLoginUserName"));
							props.put("loginName", request.getParameter("mgmtLoginUserName"));
							props.put("loginUserName", request.getParameter("mgmtLoginUserName"));
						}
						if(request.getParameter("mgmtLoginPassword") != null && !"-".equals(request.getParameter("mgmtLoginPassword"))){
							props.put("mgmtLoginPassword", request.getParameter("mgmtLoginPassword"));
							props.put("password", request.getParameter("mgmtLoginPassword"));
							props.put("loginPassword", request.getParameter("mgmtLoginPassword"));
						}
						props.put("command", "show configuration");

					}else{
						props.put("hostName", request.getParameter("deviceIP"));
					}

					if(request.getParameter("devType") != null){
						props.put("deviceType", request.getParameter("devType"));
					}else{
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}

					props.put("enableUsername", request.getParameter("enableUserName") + "");

					String deviceName = request.getParameter("selectedDeviceName");

					if(deviceName != null){
						resourceID =  (Long)LaCacheManager.getInstance().getFirewallId(deviceName);
					}else if(props.containsKey("resourceID")){
						resourceID = Long.parseLong((String)props.get("resourceID"));
					}

					props.put("resourceID", resourceID);

				}else{

					String webserverPath = request.getParameter("webServerPath");

					String domain = null;
					if(request.getParameter("domain") != null && !"-".equals(request.getParameter("domain"))){
						domain = request.getParameter("domain");
					}
					String userName = null;
					if(request.getParameter("userName") != null && !"-".equals(request.getParameter("userName"))){
						userName = request.getParameter("userName");
					}
					String password = null;
					if(request.getParameter("password") != null && !"-".equals(request.getParameter("password"))){
						password = request.getParameter("password");
					}
					String apiToken = null;
					if(request.getParameter("apiToken") != null && !"-".equals(request.getParameter("apiToken"))){
						apiToken = request.getParameter("apiToken");
					}

					props.put("webServerPath", webserverPath);
					if(userName != null){
						props.put("loginName", userName);
					}
					if(password != null){
						props.put("password", password);
					}
					if(domain != null && !"-".equals(domain) && !"".equals(domain)){
						props.put("domain", domain);
					}
					if(apiToken != null){
						props.put("apiToken", apiToken);
					}

					if(request.getParameter("devType") != null){
						props.put("deviceType", request.getParameter("devType"));
					}else{
						props.put("deviceType", DeviceConnection.getInstance().getDeviceType(rId));
					}
				}
			}

			String user = request.getParameter("user");

			if(user == null){
				user = UserUtil.getInstance().getUserDetailsForUserId(getUserId(request)+"").getProperty("USERNAME");
			}

			RuleAdministrationUtil.getInstance();
			JSONObject resultObj = RuleAdministrationUtil.installPolicyChanges(rId, deviceType, mode, props, dataMap);

			if(resultObj == null){
				resultObj = new JSONObject();
				resultObj.put("message", "Install policy action got failed.");
			}else{
				resultObj = new JSONObject();
				resultObj.put("message", "Install policy action successfully executed.");
			}

			FWAAudit.getInstance().putAudit("webclient.audit.fwa.installPolicyChanges", resourceName, "webclient.audit.fwa.installPolicy", 1, null);

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void generateRuleAdministrationImpactReport(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			final Long rId = Long.parseLong(request.getParameter("rId"));
			final Long localRuleId = Long.parseLong(request.getParameter("localRuleId"));

			Long impactReportId = null;

			if(request.getParameter("impactReportId") != null){
				impactReportId = Long.parseLong(request.getParameter("impactReportId"));
			}

			Long userID = getUserId(request);

			RuleAdministrationUtil.getInstance();
			impactReportId = RuleAdministrationUtil.generateImpactReport(rId, impactReportId, localRuleId, userID);

			JSONObject resultObj = new JSONObject();

			if(impactReportId != null){
				resultObj.put("result", "success");
				resultObj.put("impactReportId", impactReportId);
			}else{
				resultObj.put("result", "failure");
			}

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void createRuleAdminCleanupTask(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			String ruleAdminCleanupValue = request.getParameter("ruleAdminCleanupValue");

			boolean result = false;

			if(ruleAdminCleanupValue != null){

				RuleAdministrationUtil.getInstance();
				result = RuleAdministrationUtil.createCleanupTask(ruleAdminCleanupValue);
			}

			JSONObject resultObj = new JSONObject();


			if(result){
				resultObj.put("result", "success");
				FWAAudit.getInstance().putAudit("webclient.audit.fwa.configuredCleanupSettings", null, "webclient.audit.fwa.configureCleanupSettings", 1, null);
			}else{
				resultObj.put("result", "failure");
			}

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void getRuleAdminCleanupTaskDetails(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			Criteria Crit=new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "RuleAdminCleanupValue", 0);
			DataObject dobj=DataAccess.get("SystemConfigurations", Crit);
			String ruleAdminCleanupValue = null;
			if(!dobj.isEmpty()) {
				Row row=dobj.getFirstRow("SystemConfigurations");
				ruleAdminCleanupValue = (String)row.get("CONF_VALUE");
			}

			JSONObject resultObj = new JSONObject();
			resultObj.put("ruleAdminCleanupValue", ruleAdminCleanupValue);

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void getRuleBasedObjectList(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			Long rID = Long.parseLong(request.getParameter("rId"));
			String type = request.getParameter("type");
			String parentAction = request.getParameter("parentAction");
			String interfaceName  = request.getParameter("interfaceName");

			ArrayList dataList = null;

			JSONObject resultObj = new JSONObject();

			String deviceType = getDeviceTypeFor(rID);

			if("Network".equals(type)){

				if("FortiGate".equals(deviceType) && interfaceName != null ){
					RuleAdministrationUtil.getInstance();
					dataList  = RuleAdministrationUtil.getCompleteNetworkObjectList(rID , parentAction,interfaceName);
				}else{
					RuleAdministrationUtil.getInstance();
					dataList  = RuleAdministrationUtil.getCompleteNetworkObjectList(rID , parentAction);
				}

				if("Check Point".equals(deviceType)){
					RuleAdministrationUtil.getInstance();
					ArrayList ifaceList = RuleAdministrationUtil.getCompleteIfaceObjectList(rID);
					dataList.addAll(ifaceList);
				}

				JSONArray	dataArray = new JSONArray(dataList);

				resultObj.put("dataArray", dataArray);

			}else if("Service".equals(type)){

				RuleAdministrationUtil.getInstance();
				dataList  = RuleAdministrationUtil.getCompleteServiceObjectList(rID);
				JSONArray	dataArray = new JSONArray(dataList);

				resultObj.put("dataArray", dataArray);

			}else if("Application".equals(type)){

				RuleAdministrationUtil.getInstance();
				dataList  = RuleAdministrationUtil.getCompleteApplicationObjectList(rID);
				JSONArray	dataArray = new JSONArray(dataList);

				resultObj.put("dataArray", dataArray);

			}else if("Interface".equals(type)){

				if("Firepower".equals(deviceType)){

					RuleAdministrationUtil.getInstance();
					JSONArray dataList1  = RuleAdministrationUtil.getFirepowerZoneObjectList(rID);
					resultObj.put("dataArray", dataList1);

				}else{
					RuleAdministrationUtil.getInstance();
					dataList  = RuleAdministrationUtil.getCompleteIfaceObjectList(rID);

					if("Sophos XG".equals(deviceType)) {
						dataList.remove("LOCAL");
					}

					JSONArray	dataArray = new JSONArray(dataList);

					resultObj.put("dataArray", dataArray);
				}

			}else if("VPNCommunity".equals(type)){

				RuleAdministrationUtil.getInstance();
				dataList  = RuleAdministrationUtil.getCompleteVPNCommunityObjectList(rID);
				JSONArray	dataArray = new JSONArray(dataList);

				resultObj.put("dataArray", dataArray);
			}else if("LogProfile".equals(type)){
				RuleAdministrationUtil.getInstance();
				dataList  = RuleAdministrationUtil.getCompleteLogProfileObjectList(rID);
				JSONArray	dataArray = new JSONArray(dataList);

				resultObj.put("dataArray", dataArray);
			}

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	public void deleteFirewallObjChangeHistory(final FWAApiRequestParams params,
			final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		try {

			JSONObject resultObj = new JSONObject();

			Long objId = Long.parseLong(request.getParameter("objId"));
			Long rID = null;
			String name = null;
			Criteria Crit = new Criteria(new Column("FirewallObjChangeHistory", "OBJID"), objId, 0);
			DataObject dobj=DataAccess.get("FirewallObjChangeHistory", Crit);
			if(!dobj.isEmpty()) {
				Row row=dobj.getFirstRow("FirewallObjChangeHistory");
				rID = (Long)row.get("RID");
				name = (String)row.get("NAME");
			}
			RuleAdministrationUtil.getInstance();
			Boolean status =  RuleAdministrationUtil.deleteFirewallObjChangeHistory(objId);


			if(status & rID != null & name != null){
				String resourceName = (String)LaCacheManager.getInstance().getResourceName(rID);
				FWAAudit.getInstance().putAudit("webclient.audit.fwa.deletedHistoryValue", resourceName, "webclient.audit.fwa.deleteHistoryValue", 1, name);
			}

			resultObj.put("result",status.toString());

			if(status){
				resultObj.put("remarks", "The given \"object or rule\" has been successfully removed from the \"Commit\" tab. ");
			}else{
				resultObj.put("remarks", "Unable to delete the \"object or rule\" from the \"Commit\" tab.");
			}

			params.resp.sendResponse(response, resultObj);

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

}
