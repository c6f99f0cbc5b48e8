/*
 * Serves web-client API calls for interface bandwidth report data and for the SNMP polling
 * profiles of firewall devices. Each handler reads servlet request parameters, reads or writes the
 * FAReportSettings, SnmpInfo, SnmpV3 and Resources tables through DataAccess, keeps
 * DeviceManager's profiles in step, and replies with JSON through params.resp. A save runs
 * addOrDeleteSnmpDetails, which removes existing rows while keeping old credentials in a map, then
 * storeInDB, which writes settings and SNMP rows for every chosen device, then
 * DeviceManager.updateProfiles. When FIPS mode is on, SNMPv3 requests with auth codes 20 or 21 or
 * privacy codes 50 or 51 are refused, and showDataFetcher reports substitute codes instead.
 */
package com.adventnet.fa.server.api.handler.v2;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.handler.FWAAudit;
import com.adventnet.fa.server.api.handler.LiveTrafficApiHandler;
import com.adventnet.fa.server.api.util.FWAReportUtil;
import com.adventnet.fa.server.dataCollection.DeviceConfig;
import com.adventnet.fa.server.dataCollection.DeviceManager;
import com.adventnet.fa.server.dataCollection.SnmpFetcher;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.snmp.beans.SnmpTarget;
import com.calvodex.itom.fips.ITOMFIPSHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends LiveTrafficApiHandler and uses its members fwaUtil, util and bundle for request parsing,
 * user lookup, JSON conversion and message text.
 */
public class LiveV2TrafficApiHandler extends LiveTrafficApiHandler {

	private static final Logger LOGGER = Logger.getLogger(LiveV2TrafficApiHandler.class.getName());
	
	FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Shared singleton that does the parameter loading and the data loading for bandwidth reports.
	 */
	FWAReportUtil reportUtil = FWAReportUtil.getInstance();
	
	
		/**
		 * Requires rid or interfaceID. When both are absent it replies with error 5050 and stops.
		 * loadInterfaceBandwidthParamDetails fills rbbDetailsMap, and loadInterfaceBandwidthData
		 * then reads that map, so the two calls must run in that order.
		 */
		@Override
		public void getFWAInterfaceBandwidthData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
			String rid = request.getParameter("rid");
			String ifid = request.getParameter("interfaceID");
			
			// Either RID or Interface ID has to be present in order to obtain data from database
			
			if(rid==null&ifid==null){
				params.resp.sendResponse(response, params.resp.getErrorResponse(5050, NmsUtil.GetString("webclient.general.noprivilege")));
				return;
			}
			
			JSONObject jsonParams = new JSONObject();
			
			String reportName = "24Hour";
			
			try{
				
				HashMap<String, String> rbbDetailsMap = new HashMap<>();				
				fwaUtil.fillJSONParamsWithReqParams(request, jsonParams);
				
				// getString throws JSONException when no reportName parameter was sent. This call
				// sits outside the inner try, so that case reaches the outer catch and gets
				// LiveTrafficReportError, not the params error.
				reportName = jsonParams.getString("reportName");
				
				try {
					// Only a JSONException from this call is reported as LiveTrafficParamsError.
					// Any other exception falls through to the outer catch.
					reportUtil.loadInterfaceBandwidthParamDetails(reportName, jsonParams, rbbDetailsMap);
				}catch (JSONException ee) {
					ee.printStackTrace();
					try{
						JSONObject responseJSON = generateErrorResponse(jsonParams, bundle.getString("LiveTrafficParamsError"));
						params.resp.sendResponse(response, responseJSON);
						return;
					}catch(Exception exp){
						// Runs only when building or sending the JSON error itself fails, and
						// falls back to a plain APIError reply carrying the same message.
						APIError.sendResponse(request, response, 0, bundle.getString("LiveTrafficParamsError"));
						return;
					}

				}
				
				LOGGER.fine("LiveTrafficApiHandler - getBandwidthData ::: input params from request ::: "+jsonParams);
				JSONObject reportDataJSON = new JSONObject();
				// The empty object created on the line above is discarded and replaced by the
				// loaded report data.
				reportDataJSON = reportUtil.loadInterfaceBandwidthData(reportName, jsonParams, rbbDetailsMap, request);

				params.resp.sendResponse(response, reportDataJSON, request);
				
			}catch(Exception ee){
				// Logs the raw request parameter, which is null when reportName was not sent.
				LOGGER.log(Level.INFO,"##### getFWAInterfaceBandwidthData - Exception occurred while getting Interface Bandwidth Data for the Report ::: "+request.getParameter("reportName"));
				ee.printStackTrace();
				try{
					JSONObject responseJSON = generateErrorResponse(jsonParams, bundle.getString("LiveTrafficReportError"));
					params.resp.sendResponse(response, responseJSON);
				}catch(Exception exp){
					APIError.sendResponse(request, response, 0, bundle.getString("LiveTrafficReportError"));
				}
			}
					
		}

		
		
		/**
		 * Lists the devices that have SNMP settings and that the caller's user may see. Each entry
		 * carries rid, display name, SNMP version label, enabled flag and poll interval, and a
		 * usage counter is bumped before the reply.
		 */
		public void listSnmpDevices(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
			// The user's device scope is null when nothing is assigned, which yields an empty
			// object. The value "1=1" means no restriction. Any other value is a comma-separated
			// RID list used in an IN filter.
			String userDev = FwUtil.getUserDevice(util.getUserDetailsForKey(
				    request.getParameter("apiKey")).getProperty("USERID"));
			if (userDev == null) {
				params.resp.sendResponse(response,new JSONObject());
				return;
			} else {
				try{
					SelectQueryImpl sel = new SelectQueryImpl(new Table("FAReportSettings"));
					sel.addSelectColumn(new Column("FAReportSettings", "*"));
					sel.addSelectColumn(new Column("SnmpInfo", "*"));
					// Joins FAReportSettings.SNMPID to SnmpInfo.RID, so only devices with a stored
					// SnmpInfo row appear; storeInDB sets SNMPID to the device's own RID.
					Join join = new Join("FAReportSettings", "SnmpInfo", new String[]{"SNMPID"}, new String[]{"RID"}, Join.INNER_JOIN);
					sel.addJoin(join);
					if (!"1=1".equals(userDev)) {
						Criteria crt = new Criteria (new Column("FAReportSettings", "RID"), userDev.split(","), QueryConstants.IN);
						sel.setCriteria(crt);
					}
					List data = new ArrayList ();
					DataObject doo = DataAccess.get(sel);
					if (!doo.isEmpty()) {
						Iterator itr = doo.getRows("SnmpInfo");
						while (itr.hasNext()) {
							Row r = null;
							Row snmpInfoRow = (Row) itr.next();
							List tabs = new ArrayList ();
							tabs.add("FAReportSettings");
							// Narrows the result to the FAReportSettings rows related to this
							// SnmpInfo row, which is one per selected report group.
							DataObject doj = doo.getDataObject(tabs, snmpInfoRow);
							// With several report groups, the row with a non-zero TIME_INTERVAL is
							// chosen; storeInDB sets an interval only on the LiveReports row. With
							// a single row, that row is used.
							if (doj.size("FAReportSettings") > 1) {
								r = doj.getRow("FAReportSettings", new Criteria(new Column("FAReportSettings", "TIME_INTERVAL"), 0, QueryConstants.NOT_EQUAL));
							} else {
								r = doj.getFirstRow("FAReportSettings");
							}
							Map snmpDev = new HashMap ();
							snmpDev.put("rid", r.get("RID"));
							snmpDev.put("dispName", FwaApiUtil.getValFromResTable("RESOURCEID", r.get("RID"), "DISPLAYNAME"));
							// Maps the stored VERSION to a label: 0 gives v1, 1 gives v2, and 2 or
							// more gives v3.
							int ver = (Integer)doo.getValue("SnmpInfo", "VERSION", new Criteria(new Column("SnmpInfo", "RID"), r.get("RID"), QueryConstants.EQUAL));
							snmpDev.put("version", ver>0?(ver>1?"v3":"v2"):"v1");
							snmpDev.put("status", r.get("ENABLED"));
							snmpDev.put("pollInterval", r.get("TIME_INTERVAL"));
							data.add(snmpDev);
						}
					}
					FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("fwa_snmp_settings_page");
					params.resp.sendResponse(response, util.listToJSON(data));
				}catch(Exception e){
					e.printStackTrace();
					APIError.sendResponse(request, response, 0, bundle.getString("LiveTrafficReportError"));
				}
			}
		}
		
		
		/**
		 * With action "edit" it returns one device's saved SNMP form data. Otherwise it returns
		 * every licensed, online firewall still open to configuration, each with a list of other
		 * firewalls of the same vendor.
		 */
		public void getSnmpDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
			String rid = request.getParameter("resId");
			String action = request.getParameter("action");
			// rIDs holds the user's devices that DeviceManager has no profile for yet, so they are
			// the candidates still to be configured.
			Set<Long> rids = DeviceManager.getInstance().getAllRids();
			List rIDs = new ArrayList();
			for (long id : FwUtil.getUserCompleteDeviceArray(Long.parseLong(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID")))) {
				if (!rids.contains(id)) {
					rIDs.add(id);
				}
			}
			if ("edit".equals(action)) {				
				try{
					Map data = new HashMap ();
					data.put("resId", FwaApiUtil.getValFromResTable("RESOURCEID", rid, "RESOURCEID"));
					data.put("dispName", FwaApiUtil.getValFromResTable("RESOURCEID", rid, "DISPLAYNAME"));
					// The IP saved in the settings row takes precedence, and the Resources IP is
					// used only when no settings row exists.
					DataObject snmpDO = DataAccess.get("FAReportSettings", new Criteria(new Column("FAReportSettings", "RID"), rid, QueryConstants.EQUAL));
					if (!snmpDO.isEmpty()) {
						Row snmpRow = snmpDO.getFirstRow("FAReportSettings");
						data.put("ipAddr", (String)snmpRow.get("FIREWALL_IP"));
					} else {
						data.put("ipAddr", FwaApiUtil.getValFromResTable("RESOURCEID", rid, "IPADDRESS"));
					}					
					data.put("vendor", FwaApiUtil.getValFromResTable("RESOURCEID", rid, "VENDOR_TYPE"));
					// Long.parseLong's result is boxed here, so List.remove(Object) runs and
					// removes the device itself from the similar-device candidates.
					rIDs.remove(Long.parseLong(rid));
					// When rIDs is empty, getMatchingDevices adds no ID filter, so every device of
					// that vendor can match.
					getMatchingDevices(data, rIDs, data.get("vendor"));
					populateReportName(data, rid);
					// Adds port, version and v3 fields only if a live SnmpFetcher exists for this
					// rid; otherwise the reply has none of them.
					showDataFetcher(data, rid);
					params.resp.sendResponse(response, util.mapToJSON(data));
				}catch(Exception e){
					e.printStackTrace();
					APIError.sendResponse(request, response, 0, bundle.getString("LiveTrafficReportError"));
				}
			} else {
				try {
					SelectQueryImpl sel = new SelectQueryImpl(new Table("Resources"));
					sel.addSelectColumn(new Column("Resources", "*"));
					Criteria crt = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", QueryConstants.EQUAL);
					crt = crt.and(new Criteria(new Column("Resources", "LIC_STATUS"), 1, QueryConstants.EQUAL));
					crt = crt.and(new Criteria(new Column("Resources", "IS_OFFLINE_DEVICE"), false, QueryConstants.EQUAL));						
					// The ID filter is added only for a non-empty list, so a user with every
					// device already configured sees all matching firewalls.
					if (!rIDs.isEmpty()) {
						crt = crt.and(new Criteria (new Column("Resources", "RESOURCEID"), rIDs.toArray(), QueryConstants.IN));
					}		
					List vdomList = FAServerUtil.getVdomDevicesList();
					if (vdomList.size() > 0) {
						// Keeps a row if its IP is not in the vdom list or its PHYSICALDEVIP is
						// empty.
						crt = crt.and(new Criteria (new Column("Resources", "IPADDRESS"), vdomList.toArray(), QueryConstants.NOT_IN)
								.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL)));
					}
					sel.setCriteria(crt);
					ArrayList resData = new ArrayList();
					DataObject obj = DataAccess.get(sel);
					if (!obj.isEmpty()) {
						Iterator<Row> iter = obj.getRows("Resources");
						while (iter.hasNext()) {
							Row row = iter.next();
							Map rowData = new HashMap();
							rowData.put("resName", row.get("RESOURCENAME"));
							rowData.put("dispName", row.get("DISPLAYNAME"));
							rowData.put("ipAddr", row.get("IPADDRESS"));
							rowData.put("resId", row.get("RESOURCEID"));
							rowData.put("vendor", row.get("VENDOR_TYPE"));
							
							// Similar devices are found in memory among the rows already fetched:
							// same VENDOR_TYPE, different RESOURCEID. For example, three rows of
							// one vendor each list the other two.
							Criteria vendorCrt = new Criteria(new Column("Resources", "RESOURCEID"), row.get("RESOURCEID"), QueryConstants.NOT_EQUAL);
							Iterator<Row> vendor = obj.getRows("Resources", 
									(vendorCrt.and(new Criteria(new Column("Resources", "VENDOR_TYPE"), row.get("VENDOR_TYPE"), QueryConstants.EQUAL))));
							
							List devList = new ArrayList ();
							while (vendor.hasNext()) {
								Row r = vendor.next();
								Map matchingDev = new HashMap ();
								matchingDev.put("dispName", r.get("DISPLAYNAME"));
								matchingDev.put("resId", r.get("RESOURCEID"));
								devList.add(matchingDev);
							}
							rowData.put("similarDev", devList);
							resData.add(rowData);
						}
					}
					// Exceptions in this branch are only printed, so no reply body is written.
					params.resp.sendResponse(response, util.listToJSONArray(resData));
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * Saves or deletes SNMP profiles for the comma-separated rIds. Existing DB rows are
		 * removed first, and the old credentials are kept in editMap so blank form fields can
		 * reuse them. Delete replies right away. Add or edit clears SnmpInfo, stores new rows,
		 * updates DeviceManager and audits each device.
		 */
		public void addOrDeleteSnmpDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
			try{
				String[] rids = request.getParameter("rIds").split(",");
				String action = request.getParameter("action");
				Set<Long> resIds = new HashSet<Long>();
				DeviceManager dman = DeviceManager.getInstance();	
				JSONObject resultMap = new JSONObject();
				// Becomes false once any listed device already had a profile. It then selects the
				// edit audit keys and is passed to updateProfiles.
				boolean isFirstTime = true;
				Map<String, String> editMap = new HashMap<String, String> ();
				String snmpVersion = request.getParameter("version");
				// FIPS is checked before any row is touched, so a refused request changes nothing.
				// A missing authProto or encProto throws and is only printed.
				if("v3".equals(snmpVersion))
				{
					Integer authProto = Integer.parseInt(request.getParameter("authProto"));
					Integer encProto = Integer.parseInt(request.getParameter("encProto"));
					boolean isFIPSEnabled = ITOMFIPSHandler.isFIPSModeEnabled(false);
					if(isFIPSEnabled && (authProto == 20 || authProto == 21 || encProto == 51 || encProto == 50))
					{
						 params.resp.sendResponse(response, params.resp.getErrorResponse(5050, NmsUtil.GetString("webclient.snmpv3.fips.notSupported")));
						 return;
					}
				}
				try{
					for (String temp : rids) {
						Long rid = Long.parseLong(temp);
						if (dman.isProfileExist(rid)) {
							// Credentials are captured only while editMap is still empty. The
							// first existing profile with a running fetcher that yields a value
							// supplies them for every device.
							if(editMap.isEmpty()){
								String comm = request.getParameter("community");
								Map v3Map = getSnmpV3Map(request);
								SnmpFetcher sf = ((SnmpFetcher)DeviceManager.getInstance().getFetcher(rid+"-snmp"));
								if(sf != null){
									SnmpTarget target = sf.getTarget();
									// A blank community in the form means "keep the current one",
									// so the running target's community is remembered.
									if ((comm == null || "".equals(comm)) && target.getCommunity() != null) {
										editMap.put("comm", target.getCommunity());
									}
									int version = target.getSnmpVersion();
									if (version == 3) {
										if (("".equals(v3Map.get("authPwd"))) && target.getAuthPassword() != null) {
											editMap.put("authPwd", target.getAuthPassword());
										}
										if (("".equals(v3Map.get("encPwd"))) && target.getPrivPassword() != null) {
											editMap.put("encPwd", target.getPrivPassword());
										}
									}
								}
							}
							// Old rows are removed before storeInDB adds fresh ones for the same
							// RID.
							deleteProfileInDB (rid);
							isFirstTime = false;
						}
						resIds.add(rid);
					}
					// Delete needs no new rows. Each profile is dropped from DeviceManager and
					// audited, and the method returns.
					if ("delete".equals(action)) {
						for (Long res : resIds) {
							dman.deleteProfile(res);
							String resourceName = (String)LaCacheManager.getInstance().getResourceName(res);
							FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteSNMPSettings", resourceName, "webclient.audit.fwa.deleteSNMPsettings", 3, resourceName);
						}
						resultMap.put("statusMsg", bundle.getString("snmp.delMsg"));
						resultMap.put("isSuccess", true);
						params.resp.sendResponse(params.response,resultMap);
						return;
					} else {
						// Removes SnmpInfo rows for every listed ID, including devices that had no
						// profile before.
						delSnmpInfo (rids);
					}
				} catch (Exception e) {
					// Any failure in parsing IDs or deleting, including a non-numeric rId, is
					// answered with ListDC.DeleteError.
					resultMap.put("statusMsg", bundle.getString("ListDC.DeleteError"));
					resultMap.put("isSuccess", false);
					params.resp.sendResponse(params.response,resultMap);
					e.printStackTrace();
					return;
				}
				try{	
					// Rows are stored first, then DeviceManager profiles are updated from the same
					// ID set.
					storeInDB (request, resIds, editMap);
					dman.updateProfiles(resIds, isFirstTime);
					resultMap.put("statusMsg", bundle.getString("snmp.addMsg"));
					resultMap.put("isSuccess", true);
					for (Long res : resIds) {
						String resourceName = (String)LaCacheManager.getInstance().getResourceName(res);
						// New profiles are audited as added SNMP settings; changes to existing
						// ones use a different key pair.
						if (isFirstTime) {
							FWAAudit.getInstance().putAudit("webclient.audit.fwa.addSNMPSettings", resourceName, "webclient.audit.fwa.addSNMPsettings", 3, resourceName);
						} else {
							FWAAudit.getInstance().putAudit("webclient.audit.fwa.editExcludeHosts", resourceName, "webclient.audit.fwa.excludeHostUpdate", 3, resourceName);
						}
					}
					params.resp.sendResponse(params.response,resultMap);
					return;
				}catch(Exception dae){
					resultMap.put("statusMsg", bundle.getString("snmp.addErr"));
					resultMap.put("isSuccess", false);
					params.resp.sendResponse(params.response,resultMap);
					dae.printStackTrace();
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * Tests the submitted SNMP credentials against firewallIP and reports a status for each
		 * listed resource, plus anySuccess. Blank community or v3 passwords fall back to those of
		 * the first resource's running fetcher.
		 */
		public void testSnmpCredentials(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
			try {
				String[] matchingRids = request.getParameter("rIds").split(",");
				String comm = request.getParameter("community");
				Map v3Map = getSnmpV3Map(request);
				// Only the first rId's fetcher is consulted for fallback credentials.
				SnmpFetcher sf = ((SnmpFetcher)DeviceManager.getInstance().getFetcher(matchingRids[0]+"-snmp"));
				String snmpVersion = request.getParameter("version");
				if("v3".equals(snmpVersion))
				{
					Integer authProto = Integer.parseInt(request.getParameter("authProto"));
					Integer encProto = Integer.parseInt(request.getParameter("encProto"));
					boolean isFIPSEnabled = ITOMFIPSHandler.isFIPSModeEnabled(false);
					if(isFIPSEnabled && (authProto == 20 || authProto == 21 || encProto == 51 || encProto == 50))
					{
						 params.resp.sendResponse(response, params.resp.getErrorResponse(5050, NmsUtil.GetString("webclient.snmpv3.fips.notSupported")));
						 return;
					}
				}
				if(sf != null){
					SnmpTarget target = sf.getTarget();
					if ((comm == null || "".equals(comm)) && target.getCommunity() != null) {
						comm = target.getCommunity();
					}
					int version = target.getSnmpVersion();
					if (version == 3) {
						if (("".equals(v3Map.get("authPwd"))) && target.getAuthPassword() != null) {
							v3Map.put("authPwd", target.getAuthPassword());
						}
						if (("".equals(v3Map.get("encPwd"))) && target.getPrivPassword() != null) {
							v3Map.put("encPwd", target.getPrivPassword());
						}
					}
				}
				// A missing or non-numeric port throws here and is answered with
				// LiveTrafficParamsError.
				Integer port = new Integer(request.getParameter("port"));
				LaCacheManager.getInstance();
				FACacheManager fcm = FACacheManager.getInstance();
				String failedResources = "";
				String successResources = "";
				String msg ="";
				String failedRids = "";
				String successRid = "";
				List resultDet = new ArrayList ();
				boolean anySuccess = false;
				// Every pass tests the same firewallIP, port and credentials. Only the display
				// name and resource ID differ per entry.
				for (String rid : matchingRids) {
					Long temp = Long.parseLong(rid);
					String firewallIP = request.getParameter("firewallIP");
					boolean success = SnmpFetcher.testNow(firewallIP, port, comm, v3Map);
					// anySuccess is true if at least one test passed. For example, statuses false,
					// true give true.
					if (success) anySuccess = true;
					String dispName = fcm.getDisplayName(temp);
					Map devDetail = new HashMap ();
					devDetail.put("dispName", dispName);
					devDetail.put("resId", temp);
					devDetail.put("status", success);
					resultDet.add(devDetail);
				}
				Map testResult = new HashMap ();
				testResult.put("snmpResult", resultDet);
				testResult.put("anySuccess", anySuccess);
				params.resp.sendResponse(response, util.mapToJSONObject(testResult));
					
			}catch(Exception e) {
				e.printStackTrace();
				APIError.sendResponse(request, response, 0, bundle.getString("LiveTrafficParamsError"));
			}
		}
		
		/**
		 * Sets the ENABLED flag for one device in FAReportSettings and in DeviceManager, then
		 * replies with the matching message.
		 */
		public void updateSnmpStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
			try {
				String rid = request.getParameter("rid");
				// Boolean.valueOf gives true only for "true" in any case; a missing or other value
				// gives false.
				boolean status = Boolean.valueOf(request.getParameter("status"));
				if(rid != null) {
					UpdateQueryImpl uq = new UpdateQueryImpl("FAReportSettings");
					Criteria crit = new Criteria(new Column("FAReportSettings", "RID"),rid, QueryConstants.EQUAL);
					uq.setCriteria(crit);
					uq.setUpdateColumn("ENABLED", status);
					DataAccess.update(uq);
					// disableProfile takes the inverse flag, so status true means not disabled.
					DeviceManager.getInstance().disableProfile(Long.parseLong(rid),!status);
				}
				JSONObject jobj = new JSONObject().put("isSuccess", "true");
				// Chooses message key snmp.enabled or snmp.disabled.
				Object key = status?"enabled":"disabled";
				jobj.put("statusMsg", bundle.getString("snmp."+key));
				params.resp.sendResponse(response, jobj);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * Copies the running fetcher's target settings into data for the edit form. Target version
		 * 1 is shown as v2, 3 as v3, and any other value as v1.
		 */
		private void showDataFetcher (Map data, String rid) {
			SnmpFetcher sf = ((SnmpFetcher)DeviceManager.getInstance().getFetcher(rid+"-snmp"));
			if (sf != null) {
				SnmpTarget target = sf.getTarget();
				data.put("port", target.getTargetPort());
	        	int version = target.getSnmpVersion();
	        	boolean isFIPSEnabled = ITOMFIPSHandler.isFIPSModeEnabled(false);
	        	switch (version) {
	        	case 1: 
	        		data.put("version", "v2");
	        		break;
	        	case 3: 
	        		data.put("version", "v3");
	        		data.put("userName", target.getPrincipal());
	                data.put("ctxName", target.getContextName());
	                int authProto = target.getAuthProtocol();
	                int encProto = target.getPrivProtocol();
	                // Under FIPS mode, auth codes 20 and 21 are shown as 22, and privacy codes 50
	                // and 51 as 49, so the form offers only codes the save path accepts.
	                if(isFIPSEnabled && (authProto == 20 || authProto == 21))
				   {
					   data.put("authProto", 22);
				   }
				   else
				   {
					   data.put("authProto", authProto);
				   }
	                if(isFIPSEnabled && (encProto == 51 || encProto == 50))
				   {
					   data.put("encProto", 49);
				   }
				   else
				   {
					   data.put("encProto", encProto);
				   }
	                break;
	        	default :
	        		data.put("version", "v1");
					break;
	        	}
			}
		}
		/**
		 * Puts into data.similarDev the display name and ID of each resource with the same vendor,
		 * limited to rIDs when non-empty and excluding vdom IPs.
		 */
		private void getMatchingDevices(Map data, List rIDs, Object vendor) {
			try{
				SelectQueryImpl sel = new SelectQueryImpl(new Table("Resources"));
				sel.addSelectColumn(new Column("Resources", "*"));
				// String concatenation turns a null vendor into the text "null".
				Criteria crt = new Criteria(new Column("Resources", "VENDOR_TYPE"), vendor + "" , QueryConstants.EQUAL);
				if (!rIDs.isEmpty()) {
					crt = crt.and(new Criteria (new Column("Resources", "RESOURCEID"), rIDs.toArray(), QueryConstants.IN));
				}
				List vdomList = FAServerUtil.getVdomDevicesList();
				if (vdomList.size() > 0) {
					crt = crt.and(new Criteria (new Column("Resources", "IPADDRESS"), vdomList.toArray(), QueryConstants.NOT_IN));
				}
				sel.setCriteria(crt);
				DataObject obj = DataAccess.get(sel);
				List devList = new ArrayList ();
				Iterator<Row> iter = obj.getRows("Resources");
				while(iter.hasNext()) {
					Row r = iter.next();
					Map matchingDev = new HashMap ();
					matchingDev.put("dispName", r.get("DISPLAYNAME"));
					matchingDev.put("resId", r.get("RESOURCEID"));
					devList.add(matchingDev);
				}
				data.put("similarDev", devList);		
			}catch(DataAccessException exp){
				// On a DataAccessException, data gets no similarDev entry.
				exp.printStackTrace();
			}
		}
		/**
		 * Adds the names of the report groups joined to this device's settings rows, and the
		 * interval from the first settings row. If no row exists, neither key is added.
		 */
		private void populateReportName(Map data, String rid) {
			try{
				SelectQueryImpl sel = new SelectQueryImpl(new Table("FAReportSettings"));
				sel.addSelectColumn(new Column("FAReportSettings", "*"));
				sel.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
				sel.addJoin(new Join(new Table("FAReportSettings"), new Table("ReportBuildingBlockGroup"),
						new String [] {"RBBGID"}, new String [] {"RBBGID"}, Join.INNER_JOIN));
				sel.setCriteria(new Criteria(new Column("FAReportSettings", "RID"), Long.parseLong(rid),
						QueryConstants.EQUAL));
				DataObject dobj = DataAccess.get(sel);
				if(!dobj.isEmpty()){
					Iterator irt = dobj.get("ReportBuildingBlockGroup", "RBBGNAME");
					List rpt = new ArrayList ();
					while(irt.hasNext())
						rpt.add(irt.next());
					data.put("reports", rpt);
					data.put("interval", (Long)dobj.getFirstValue("FAReportSettings", "TIME_INTERVAL"));
				}
			}catch(Exception e){e.printStackTrace();}
		}
		/**
		 * Always records version. The v3 fields are read only for "v3", and there a missing
		 * authProto or encProto throws NumberFormatException.
		 */
		private Map getSnmpV3Map (HttpServletRequest request) {
			Map snmpMap = new HashMap ();
			snmpMap.put("version", request.getParameter("version"));
			if("v3".equals(request.getParameter("version"))){
				snmpMap.put("userName", request.getParameter("userName"));
				snmpMap.put("ctxName", request.getParameter("ctxName"));
				snmpMap.put("authProto", Integer.parseInt(request.getParameter("authProto")));
				snmpMap.put("authPwd", request.getParameter("authPwd"));
				snmpMap.put("encProto", Integer.parseInt(request.getParameter("encProto")));
				snmpMap.put("encPwd", request.getParameter("encPwd"));
			}
			return snmpMap;
		}
		/**
		 * Removes the SnmpInfo row and then the FAReportSettings rows of one resource. Both
		 * deletes run outside any shared transaction here.
		 */
		private void deleteProfileInDB(Long rid) throws DataAccessException{
			Criteria crt = new Criteria (new Column ("SnmpInfo", "RID"), rid, QueryConstants.EQUAL);
			Long snmpId = null;
			DataAccess.delete ("SnmpInfo", crt);
			
			crt = new Criteria(new Column ("FAReportSettings", "RID"), rid, QueryConstants.EQUAL);
			crt = crt.and(new Column ("FAReportSettings", "SNMPID"), snmpId, QueryConstants.NOT_EQUAL);
			DataAccess.delete("FAReportSettings", crt);
		}
		
		/**
		 * Deletes SnmpInfo rows whose RID is in the given string IDs.
		 */
		private void delSnmpInfo (String[] rids) throws DataAccessException {
			Criteria crt = new Criteria(new Column ("SnmpInfo", "RID"), rids, QueryConstants.IN);
			DataAccess.delete("SnmpInfo", crt);
		}
		
		/**
		 * Builds all new rows in one DataObject and adds them with one call. Each report group
		 * gets a settings row for every device, and each device gets one SnmpInfo row plus an
		 * SnmpV3 row for v3. An empty set writes nothing.
		 */
		private void storeInDB (HttpServletRequest request, Set<Long> rids, Map<String, String> editMap) throws DataAccessException {
			if (rids.isEmpty()) return;
			Iterator<Long> iter = rids.iterator();
			// The set's first element gets the freshly built rows, and the rest get clones. The
			// same set is re-iterated below, so "first" stays the same element.
			Long rid = iter.next();
			DataObject dObj = DataAccess.constructDataObject();
			// An empty interval is stored as 0. A missing interval parameter throws
			// NumberFormatException.
			Long interval = new Long(("".equals(request.getParameter("interval"))?"0":request.getParameter("interval")));
			String[] rbbgs = request.getParameter("selectedRbbgs").split(",");
			String firewallIP = request.getParameter("firewallIP");
			boolean snmpInfo = false;
			for (String rbbg : rbbgs) {
				Long rbbgId = DeviceConfig.getRbbgId(rbbg);
				String interface1 = request.getParameter(rbbg);
				Long snmp_id = null, dc_id = null;
				snmpInfo = true;
				snmp_id = rid;
				Row reportSet = new Row ("FAReportSettings");
				reportSet.set("RID", rid);
				reportSet.set("RBBGID", rbbgId);
				// Only the LiveReports group row carries TIME_INTERVAL, which is what
				// listSnmpDevices keys on.
				if (("LiveReports").equals(rbbg)) reportSet.set("TIME_INTERVAL", interval);
				reportSet.set("SNMPID", snmp_id);
				reportSet.set("DIPID", dc_id);
				reportSet.set("FIREWALL_IP",firewallIP);
				dObj.addRow(reportSet);
				// copy the settings row to every other selected device
				iter = rids.iterator();
				// Skipping the first element stops it from getting a duplicate row. For example,
				// devices {5, 7} with groups LiveReports and X give four settings rows.
				iter.next();
				while (iter.hasNext()) {
					Long l = iter.next();
					Row r = (Row) reportSet.clone();
					r.set("RID", l);
					r.set("SNMPID",l);
					dObj.addRow(r);
				}
			}	
			if (snmpInfo) {
				iter = rids.iterator();
				rid = iter.next();
				// A blank community reuses the one captured in editMap; otherwise the request
				// value is stored as sent.
				String community = (("".equals(request.getParameter("community")))&&(editMap.get("comm") != null)?editMap.get("comm"):request.getParameter("community"));
				Long port = new Long(request.getParameter("port"));
				Row snmpRow = new Row ("SnmpInfo");
				snmpRow.set("RID", rid);
				snmpRow.set("SNMP_COMMUNITY", community);
				snmpRow.set("SNMP_PORT", port);
				// VERSION is stored in DeviceConfig's numeric form, and the v3 check compares
				// against the same conversion.
				int version = DeviceConfig.getVersion(request.getParameter("version"));
				snmpRow.set("VERSION", version);
				dObj.addRow(snmpRow);
				Row snmpv3Row = null;
				if (version == DeviceConfig.getVersion("v3")) {
					snmpv3Row = new Row ("SnmpV3");
					snmpv3Row.set("SNMPID", rid);
					snmpv3Row.set("UNAME", request.getParameter("userName"));
					String ctxName = request.getParameter("ctxName");
					if ((ctxName != null) && (!"".equals(ctxName))) {
						snmpv3Row.set("CONTEXT_NAME", ctxName);
					}
					Integer authProto = Integer.parseInt(request.getParameter("authProto"));
					snmpv3Row.set("AUTH_PROTOCOL", authProto);
					// The auth password is stored only when the auth code is not 20, and the
					// privacy password below only when the privacy code is not 51. Blank values
					// fall back to editMap.
					if (authProto != 20) {
						String authPwd = (("".equals(request.getParameter("authPwd")))&& editMap.get("authPwd") != null)?editMap.get("authPwd"):request.getParameter("authPwd");
						snmpv3Row.set("AUTH_PASSWORD", authPwd);
					}
					Integer encProto = Integer.parseInt(request.getParameter("encProto"));
					snmpv3Row.set("ENCRYPT_PROTOCOL", encProto);
					if (encProto != 51) {
						String encPwd = (("".equals(request.getParameter("encPwd")))&& editMap.get("encPwd") != null)?editMap.get("encPwd"):request.getParameter("encPwd");
						snmpv3Row.set("ENCRYPT_PASSWORD", encPwd);
					}
					dObj.addRow(snmpv3Row);
				}
				// Each remaining device gets a clone of the SnmpInfo row, and of the SnmpV3 row
				// when one was built, keyed by its own RID.
				while (iter.hasNext()) {
					Long temp = iter.next();
					Row r = (Row) snmpRow.clone();
					r.set("RID", temp);
					dObj.addRow(r);
					if (snmpv3Row != null){
						r = (Row) snmpv3Row.clone();
						r.set("SNMPID", temp);
						dObj.addRow(r);
					}
				}
			}
			// All settings and SNMP rows for every device are written by this single add call.
			DataAccess.add(dObj);
		}	
}
