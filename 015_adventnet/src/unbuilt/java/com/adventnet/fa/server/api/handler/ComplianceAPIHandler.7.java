package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {


	private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    String nSupportedList ="3COM,Check Point,Unknown (WELF),Netscreen Native,WatchGuard Firewall";
	DeviceCommandParser dcp = DeviceCommandParser.getInstance();
    String supportedDevicesForRules = dcp.getSupportedDevForRules();
    String supportedDevicesForConfig = dcp.getSupportedDevicesForConfig();
	List<String> apiSupportedDevicesForRules = Arrays.asList("Check Point","Sophos XG","Sophos","Paloalto","SonicWall","FortiGate","Firepower");
    List<String> apiSupportedDevicesForConfig = Arrays.asList("Check Point","Sophos XG","Sophos","Paloalto","SonicWall","FortiGate","Firepower");

	private void getResDetails(String dev,String vendor,String ip,Map dynaForm,String resName) {
		try {
			dynaForm.put("deviceType" , vendor);
			dynaForm.put("selectedDeviceName", resName);
			dynaForm.put("deviceIP", ip);

			// Vendors in neither parser list get no CLI option. For them "file" is always offered,
			// and "API" only when the vendor is in both API lists and the resource is not a
			// simulated "_Sim" device.
			if ( supportedDevicesForRules.indexOf(vendor)  == -1 && supportedDevicesForConfig.indexOf(vendor) == -1 ) {
				Map tempMap = new HashMap();
				tempMap.put("key", "file");
				tempMap.put("value", bundle.getString("ImportLogFile.LocalFile"));
				if(apiSupportedDevicesForRules.contains(vendor) && apiSupportedDevicesForConfig.contains(vendor)){
					List deviceRuleOptions = new ArrayList();
					if(!resName.contains("_Sim")){
						Map tempMap1 = new HashMap();
						tempMap1.put("key", "api");
						tempMap1.put("value", "API");
						deviceRuleOptions.add(tempMap1);
					}
					deviceRuleOptions.add(tempMap);
					dynaForm.put("deviceRuleOptionList", deviceRuleOptions);
				}else{
					// The JSONArray holds the single "file" option at index 0, matching the list
					// shape of the other branch.
					dynaForm.put("deviceRuleOptionList", (new JSONArray()).put(0, tempMap));
				}
				// This substring check on a comma-joined string also matches a vendor that is only
				// part of an entry. For example, "Check" matches "Check Point", and an empty
				// vendor matches everything.
				if (!nSupportedList.contains(vendor))
					dynaForm.put("securityAdt", bundle.getString("DC.NotSupported") );
			} else {
				List deviceRuleOptions = new ArrayList();
				Map tempMap = new HashMap();
				// Simulated "_Sim" resources cannot be reached over CLI or API, so they are
				// offered only local file import.
				if(!resName.contains("_Sim")){
					tempMap.put("key", "device");
					tempMap.put("value", bundle.getString("Raw.CLI"));
					deviceRuleOptions.add(tempMap);
				}
				if(apiSupportedDevicesForRules.contains(vendor) && apiSupportedDevicesForConfig.contains(vendor) && !resName.contains("_Sim")){
					tempMap = new HashMap();
					tempMap.put("key", "api");
					tempMap.put("value", "API");
					deviceRuleOptions.add(tempMap);
				}
				tempMap = new HashMap();
				tempMap.put("key", "file");
				tempMap.put("value", bundle.getString("ImportLogFile.LocalFile"));
				deviceRuleOptions.add(tempMap);
				dynaForm.put("deviceRuleOptionList", deviceRuleOptions);
				dynaForm.put("protoList", populateProtoList(vendor,false));
				dynaForm.put("cmd", dcp.getCommand(vendor.toString().trim()));

				// Only these two vendors need a command to enter a privileged mode before
				// fetching; all others get an empty string.
				dynaForm.put("enCmd","Cisco".equals(vendor) ? "enable" :"Stormshield".equals(vendor)?"cli":"");
				dynaForm.put("fetchRule", supportedDevicesForRules.indexOf(vendor)  > -1);
				dynaForm.put("changeMgmt",  supportedDevicesForConfig.indexOf(vendor) > -1);
				// The order of these puts matters because the later ones overwrite "securityAdt".
				// It ends as the not-supported text, false when config is unsupported, or true.
				dynaForm.put("securityAdt", true);
				if (!nSupportedList.contains(vendor))
					dynaForm.put("securityAdt", bundle.getString("DC.NotSupported") );
				else if ( supportedDevicesForConfig.indexOf(vendor)  == -1 )
					dynaForm.put("securityAdt", false );
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	private void getResDetailsForRuleAdmin(String dev,String vendor,String ip,Map dynaForm,String resName) {
		try {
			dynaForm.put("deviceType" , vendor);
			dynaForm.put("selectedDeviceName", resName);
			dynaForm.put("deviceIP", ip);

			List deviceRuleOptions = new ArrayList();
			Map tempMap = new HashMap();
			// getInstance() is called before the static lists are read, presumably so they are
			// populated first.
			RuleAdministrationUtil.getInstance();
			if (RuleAdministrationUtil.cliBasedAdministrationSupportedFWList.contains(vendor)) {
				tempMap.put("key", "device");
				tempMap.put("value", bundle.getString("Raw.CLI"));
				deviceRuleOptions.add(tempMap);
			}
			RuleAdministrationUtil.getInstance();
			if (RuleAdministrationUtil.apiBasedAdministrationSupportedFWList.contains(vendor)) {
				tempMap = new HashMap();
				tempMap.put("key", "api");
				tempMap.put("value", "API");
				deviceRuleOptions.add(tempMap);
			}
			dynaForm.put("deviceRuleOptionList", deviceRuleOptions);
			// The true flag selects the protocol list for rule administration rather than for rule
			// fetching.
			dynaForm.put("protoList", populateProtoList(vendor,true));
			dynaForm.put("cmd", dcp.getCommand(vendor.toString().trim()));
			dynaForm.put("enCmd", "Cisco".equals(vendor) ? "enable" : "Stormshield".equals(vendor) ? "cli" : "");

		} catch (Exception e){
			e.printStackTrace();
		}

	}

	public void getDIPDetails(FWAApiRequestParams params, HttpServletRequest request,
							  HttpServletResponse response) throws Exception {
		Map resultMap = new HashMap();
		String selectedProfile = request.getParameter("profId");
		LOGGER.log(Level.FINE," FetchRulesAction.populateDIPDetails() .... selected profile name is ::::::::::::::: "+selectedProfile);
		Long dipid = null;
		try {
			// A missing or non-numeric profId ends the request without sending any response.
			dipid = new Long(selectedProfile);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return;
		}
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
			sql.addSelectColumn(new Column("DeviceInfoProfiles", "*"));
			String[] jCols = new String[] {"DIPID"};
			// All credential rows joined to the profile are returned, with the profile limited to
			// the requested DIPID.
			Join j = new Join("DeviceInfoProfiles", "DIPCredentials", jCols, jCols, 2);
			sql.addJoin(j);
			sql.addSelectColumn(new Column("DIPCredentials", "*"));
			sql.setCriteria(new Criteria(new Column("DeviceInfoProfiles", "DIPID"), dipid, 0));
			DataObject dobj = DataAccess.get(sql);
			Iterator itr = dobj.getRows("DIPCredentials");
			while (itr.hasNext()) {
				Row r = (Row) itr.next();
				String name = (String) r.get("CREDENTIAL_NAME");
				String value = (String) r.get("CREDENTIAL_VALUE");
				// password values are masked before being sent to the client
				if (name.endsWith("assword") && value != null && !"".equals(value)) {
					value = "*****";
				}
				resultMap.put(name, value);
			}
		} catch (Exception dExp) {
			dExp.printStackTrace();
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}

	public void addOrEditDCPreRender(FWAApiRequestParams params, HttpServletRequest request,
									 HttpServletResponse response) throws Exception {
		String ddidStr = request.getParameter("ddid");
		request.getParameter("devName");
		Long ddid = null;
		if (ddidStr != null) {
			// A non-numeric ddid throws here, before the try block, so no JSON error response is
			// sent.
			ddid = Long.valueOf(ddidStr);

		}
		Map resultMap = new HashMap();
		try {
			populateFields(ddid, request, resultMap);
			// Without a ddid this is an add, so default device-profile details are loaded into the
			// form.
			if(ddidStr == null){
				setDeviceProfileDetails(null, resultMap,true);
			}
			resultMap.put("isSuccess", true);
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.log(Level.SEVERE, "Error in updating credential.", e);
			resultMap.put("statusMsg", "Error in populating credential.");
			resultMap.put("isSuccess", false);
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}


	public void addOrEditDC(FWAApiRequestParams params, HttpServletRequest request,
							HttpServletResponse response) throws Exception {
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		Map resultMap = new HashMap();
		Map statusMap = new HashMap();
		// This throws when the API key has no user or USERID is not numeric, which stops the
		// request before any change is made.
		Long.valueOf(prop.getProperty("USERID"));
		Map paramMap = request.getParameterMap();
		Map temp = new HashMap();
		ArrayList passList = new ArrayList();
		Iterator<Map.Entry<String, String[]>> iter = paramMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String[]> entry = iter.next();
			String key = entry.getKey();
			// Only the first value of each request parameter is kept; repeated parameters are
			// dropped.
			String value = entry.getValue()[0];
			temp.put(key, value);
			if (key.endsWith("assword")) {
				passList.add(key);
			}
		}
		// masked passwords are replaced with the values stored in the selected profile
		if (request.getParameter("associatedDeviceProfileName") != null && !"-1".equals(request.getParameter("associatedDeviceProfileName"))) {
			if (passList.size() > 0) {
				String profileIdStr = request.getParameter("associatedDeviceProfileName");
				for (int k = 0; k < passList.size(); k++) {
					String keyName = (String) passList.get(k);
					if (temp.containsKey(keyName)) {
						String value = (String) temp.get(keyName);
						// Only the literal "*****" sent back by the client is swapped for the
						// stored value; an empty or newly typed password is kept as submitted.
						if (!"".equals(value) && "*****".equals(value)) {
							String dbValue = getDIPDetails(new Long(profileIdStr), keyName);
							temp.put(keyName, dbValue);
						}
					}
				}
			}
		}
		resultMap.putAll(temp);
		try {
			boolean isEdit = false;
			// An edit needs both a ddid and mode=edit; anything else is handled as an add.
			if (request.getParameter("ddid") != null && ("edit".equalsIgnoreCase(request.getParameter("mode")))) {
				handleEdit(resultMap, request);
				isEdit = true;
			} else {
				handleAdd(resultMap, request);
			}
			statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.credential.update.success"));
			statusMap.put("isSuccess", true);
			String device = request.getParameter("selectedDeviceName");
			if (isEdit) {
				FWAAudit.getInstance().putAudit(
						"webclient.audit.fwa.addRuleInfo", device,
						"webclient.audit.fwa.updateDeviceRule", 1, device);
				FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_rule_edit");
			} else {
				FWAAudit.getInstance().putAudit(
						"webclient.audit.fwa.addRuleInfo", device,
						"webclient.audit.fwa.addDeviceRule", 1, device);
				String fetchFrom = request.getParameter("fetchFrom");
				// Any fetchFrom other than "api" or "device", including none at all, is counted as
				// a file-based add.
				String propertyName = "device_rule_addwith_file";
				if("api".equals(fetchFrom)) {
					propertyName = "device_rule_addwith_api";
				}else if("device".equals(fetchFrom)){
					propertyName = "device_rule_addwith_cli";
				}
				FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
			}
		} catch (Exception e) {
			statusMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.credential.update.failed"));
			statusMap.put("isSuccess", false);
		}
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(statusMap);
		params.resp.sendResponse(params.response, jsonData.toString());
	}
}
