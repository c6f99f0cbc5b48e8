/*
 * Serves the collector-management API calls: listing collectors with their device flags, returning
 * or editing one collector's connection settings, acting on a collector (delete, up, reset, stop)
 * and listing resources per collector. Each public handler reads request parameters, gathers rows
 * through AdminServerUtil, DataAccess or DCManager into plain Maps and Lists, turns them into JSON
 * with apiUtil and writes the result through params.resp. The handlers share only the singleton
 * helper fields and keep no state between calls. Most handlers catch any exception and print it
 * without sending a reply. updateCollectorDetails and handleCollector instead build a failure
 * JSON, and getFWAInventoryDeviceList answers through APIError.
 */
package com.adventnet.fa.server.api.handler.enterprise;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FWAADCredentialHandler;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.fa.server.api.TableTagAPIWrapper;
import com.adventnet.fa.server.api.handler.DefaultApiHandler;
import com.adventnet.fa.server.api.handler.FWAAudit;
import com.adventnet.fa.server.api.util.FWAInventoryUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.enterprise.HTTPUtil;
import com.adventnet.la.enterprise.dc.CollectorTask;
import com.adventnet.la.enterprise.dc.DCManager;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.me.opmanager.server.util.LicenseUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.me.opmanager.extranet.utils.common.LicenseQueryUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class FWAEEApiHandler extends DefaultApiHandler{

	/**
	 * Singleton helpers fetched once per handler instance; apiUtil resolves API keys to user
	 * details and converts Maps and Lists to JSON.
	 */
	APIUtil apiUtil = APIUtil.getInstance();
    FwaApiDBUtil fwDbUtil = FwaApiDBUtil.getInstance();
    FWAInventoryUtil inventoryUtil = FWAInventoryUtil.getInstance();


    /**
     * Replies with colList, allCollDown and selColId; colList stays empty when no collector has
     * been added, and on any exception nothing is sent.
     */
    public void getCollectorDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HashMap collectorMap = new HashMap();
        JSONObject jsonResponse = null;
        List<HashMap> collList = new ArrayList<HashMap>();
        try {
        	 String userId = apiUtil.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID");
        	 
            String selColId = request.getParameter("selColId");
            AdminServerUtil adminUtil = AdminServerUtil.getInstance();
            boolean isCollAdded = adminUtil.isCollectorAdded();
            // Stores in the session whether any collector exists, before the collector rows are
            // read.
            request.getSession().setAttribute("FWACollectorAdded", isCollAdded);
            if (isCollAdded) {
                Hashtable collRows = null;
                // Operator users get only the collector rows assigned to them, and every other
                // role gets all collector rows.
                if (fwaDBUtil.isOperator(userId)) {
                    collRows = adminUtil.getCollRowForOprUser(userId);
                } else {
                    collRows = adminUtil.getCollectorRow();
                }
                Iterator itr = collRows.values().iterator();
                while (itr.hasNext()) {
                    Row r = (Row) itr.next();
                    HashMap collMap = new HashMap();
                    long cid = (Long) r.get("CID");
                    collMap.put("CID", cid);
                    collMap.put("NAME", (String) r.get("DISPLAYNAME"));
                    collMap.put("STATUS", r.get("COLLECTOR_STATUS"));
                    // A collector owns the resources whose RESOURCEID falls in the range that
                    // AdminServerUtil derives from its CID, so this fetch returns that collector's
                    // devices.
                    DataObject dobj = DataAccess.get("Resources", AdminServerUtil.getRangeCriteria(cid, "Resources", "RESOURCEID"));
                    if (!dobj.isEmpty()) {
                        collMap.put("RESOURCE_AVAIL", true);
                        // hasFirewallDev and hasProxyDev are only put when a matching type is
                        // found, so a collector that has resources but no Squid device has no
                        // hasProxyDev key rather than false.
                        Row fwRow = dobj.getRow("Resources", new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", QueryConstants.EQUAL));
                        if (fwRow != null) {
                            collMap.put("hasFirewallDev", true);
                        }
                        fwRow = dobj.getRow("Resources", new Criteria(new Column("Resources", "RESOURCETYPE"), "Squid", QueryConstants.EQUAL));
                        if (fwRow != null) {
                            collMap.put("hasProxyDev", true);
                        }
                    } else {
                        collMap.put("RESOURCE_AVAIL", false);
                        collMap.put("hasFirewallDev", false);
                        collMap.put("hasProxyDev", false);
                    }
                    collList.add(collMap);
                }
            }
            // allCollDown starts true and becomes false only when getActiveCollectorID returns a
            // positive value; a result of 0 or -1 leaves it true.
            collectorMap.put("allCollDown", (boolean)true);
            long activeCollId = adminUtil.getActiveCollectorID(userId);
            if (activeCollId > 0) {
                collectorMap.put("allCollDown", false);
            }
            // "-1" means no collector was selected, so the active collector is used
            Object selCollectorIndex = "-1".equals(selColId) ? activeCollId : selColId;
            collectorMap.put("colList", collList);
            // selColId is sent as a Long when it defaults to the active collector, but as the raw
            // request String otherwise, for example "5".
            collectorMap.put("selColId", selCollectorIndex);
            jsonResponse = apiUtil.mapToJSONObject(collectorMap);
            params.resp.sendResponse(response, jsonResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With a cid parameter it returns that one collector's connection settings and stops; without
     * one it lists every collector the user may see, built from the UsrSpecificCollectorSettings
     * report dataset.
     */
    public void getCollectorList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	JSONArray jsonResponse = null;
        List<HashMap> collList = new ArrayList<HashMap>();
        try {
            String colId = request.getParameter("cid");
            // A missing or non-numeric USERID makes parseLong throw, which lands in the catch
            // below, so no response is written.
            Long userId = Long.parseLong(apiUtil.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
            AdminServerUtil adminUtil = AdminServerUtil.getInstance();
                
           
            if (colId != null) {
                Row colRow = adminUtil.getCollectorDetails(Long.parseLong(colId));
                Map colDetail = new HashMap();
                colDetail.put("uName", colRow.get("USERNAME"));
                // The stored USEHTTPS boolean is shown as a protocol string: true gives "https"
                // and false gives "http".
                colDetail.put("protocol", (Boolean) colRow.get("USEHTTPS") ? "https" : "http");
                colDetail.put("port", colRow.get("WEBSERVERPORT"));
                colDetail.put("hostName", colRow.get("HOSTNAME"));
                colDetail.put("dName", colRow.get("DISPLAYNAME"));
                

                params.resp.sendResponse(response, apiUtil.mapToJSONObject(colDetail));
                return;
            }
            Map reportCtxt = new HashMap();
            reportCtxt.put("RBBNAME", "UsrSpecificCollectorSettings");
            reportCtxt.put("applyTimeCriteria", "false");

            if ("Operator".equals(fwDbUtil.getUserRole(userId))) {
                // The operator's collector list is turned into SQL by stripping its brackets, e.g.
                // [3, 7] becomes "3, 7" and then the criteria "Collectors.CID in (3, 7)"; an empty
                // list gives "1=0", which matches no collector.
                String oprColIds = adminUtil.getColIdForOprUser(userId.toString()).toString().replaceAll("\\[|\\]", "");
                reportCtxt.put("userSpecCid", oprColIds.trim().isEmpty() ? "1=0" : "Collectors.CID in (" + oprColIds + ")");
            } else {
                // Non-operators get "1=1", so the report is not narrowed by collector.
                reportCtxt.put("userSpecCid", "1=1");
            }
            TableDatasetModel data = TableTagAPIWrapper.getInstance().getFinalDatasetModel(reportCtxt);
            if (!data.tableData.isEmpty()) {
                Map flowMap = adminUtil.getFlowMap();
                // Report rows are positional: 0 cid, 1 name, 3 port, 4 status, 5 HTTPS flag, 6
                // last collection time, 7 collection status, 8 status description, 9 display name.
                for (Object l : data.tableData) {
                    List colList = (List) l;
                    HashMap collMap = new HashMap();
                    long cid = (Long) colList.get(0);
                    collMap.put("cid", cid);
                    collMap.put("name", (String) colList.get(1));
                    collMap.put("displayName", (String) colList.get(9));
                    collMap.put("status", colList.get(4));
                    collMap.put("lastCollTime", colList.get(6));
                    collMap.put("collectionStatus", colList.get(7));
                    collMap.put("colStatusDesc", colList.get(8));

                    // resCount is the number of resource IDs tied to the collector, and 0 when the
                    // lookup returns null or an empty array.
                    long[] rid = FwUtil.getCollectorBasedResIDs(cid);
                    if (rid != null && rid.length > 0) {
                        collMap.put("resCount", rid.length);
                    } else {
                        collMap.put("resCount", 0);
                    }
                    // cid is boxed to a Long for the lookup, so flowRate is null unless the flow
                    // map has a Long key for this collector.
                    collMap.put("flowRate", flowMap.get(cid));
                    collMap.put("collTimeZone", adminUtil.getCollectorTimeZone(cid));
                    // The user name needs a separate collector-details query for each row.
                    collMap.put("user", adminUtil.getCollectorDetails(cid).get("USERNAME"));
                    collMap.put("proto", (Boolean) colList.get(5) ? "https" : "http");
                    collMap.put("port", colList.get(3));
                    collList.add(collMap);
                }
            }
            // The usage counter is bumped only on the list path, because the single-collector path
            // returns earlier.
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("collector_settings_page");
            jsonResponse = apiUtil.listToJSONArray(collList);
            params.resp.sendResponse(response, jsonResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks that the collector answers on the requested protocol and port before changing
     * anything, then sets only the columns whose values differ. It saves the row only when some
     * column changed. If cid is absent or no row is found, an empty JSON object is sent.
     */
    public void updateCollectorDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String colId = request.getParameter("cid");
        JSONObject json = new JSONObject();
        try {
            if (colId != null) {
                String uName = request.getParameter("uName");
                request.getParameter("accessKey");
                String proto = request.getParameter("protocol");
                String port = request.getParameter("port");
                String displayName = request.getParameter("dName");

                Row r = AdminServerUtil.getInstance().getCollectorDetails(Long.parseLong(colId));
                if (r != null) {
                    // Reachability is tested against the stored HOSTNAME, so this call cannot
                    // change the host, only the user name, protocol, port and display name.
                    boolean colStatus = HTTPUtil.getInstance().validateRequest(proto, (String) r.get("HOSTNAME"), port);
                    if(!colStatus){
                    	json.put("isSuccess", false);
                        json.put("message", "Unable to contact collector with given credentials"); //NO I18N
                        params.resp.sendResponse(response, json);
                        return;
                    }
                    String existingProto = (Boolean) r.get("USEHTTPS") ? "https" : "http";
                    // A missing uName, protocol, port or dName parameter makes these equals calls
                    // throw, and the catch then replies with the failure message.
                    if (!uName.equals(r.get("USERNAME"))) {
                        r.set("USERNAME", uName);
                    }
                    if (!proto.equals(existingProto)) {
                        r.set("USEHTTPS", Boolean.valueOf("https".equals(proto)));
                    }
                    if (!port.equals(r.get("WEBSERVERPORT"))) {
                        // A non-numeric port makes Integer.valueOf throw NumberFormatException,
                        // which is reported as an update failure.
                        r.set("WEBSERVERPORT", Integer.valueOf(port));
                    }
                    if (!displayName.equals(r.get("DISPLAYNAME"))) {
                        r.set("DISPLAYNAME", displayName);
                    }
                    // updateRow runs only when the Row reports changed columns; the audit entry
                    // and success reply below are written either way.
                    if (r.getChangedColumnIndices() != null) {
                        AdminServerUtil.getInstance().updateRow(colId,r);
                    }
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.collectorDataUpdate", null, "webclient.audit.fwa.collector_data_update", 1, displayName);
                    json.put("isSuccess", true);
                    json.put("message", "Collector details are updated successfully"); //NO I18N
                }
            }
        } catch (Exception e) {
            json.put("isSuccess", false);
            json.put("message", "Error occured while updating Collector details"); //NO I18N
            e.printStackTrace();
        }
        // Runs on every path except the unreachable-collector return, including failures.
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("edit_collector_option");
        params.resp.sendResponse(response, json);
    }

    /**
     * selectedDevices is always an empty map and only remainingDevices is filled. An absent cid
     * parameter is null, not the string "null", so getCollDevices is still called with null.
     */
    public void getResourcesList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            String colId = request.getParameter("cid");
            Map devMap = new HashMap();
            Map remainingDev = new HashMap();
            Map selDev = new HashMap();
            if (!"null".equalsIgnoreCase(colId)) {
                remainingDev = AdminServerUtil.getInstance().getCollDevices(colId);
            }
            devMap.put("selectedDevices", selDev);
            devMap.put("remainingDevices", remainingDev);
            Map resultMap = new HashMap();
            resultMap.put("resourcesMap", devMap);
            params.resp.sendResponse(response, apiUtil.mapToJSON(resultMap));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Applies the requested action to one collector, audits it and bumps a usage counter, then
     * builds the reply message key from the action and outcome, e.g. action "stop" succeeding
     * looks up "Collstop_true".
     */
    public void handleCollector(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        JSONObject json = new JSONObject();
        String colId = request.getParameter("cid");
        String action = request.getParameter("action");
        String isSuccess = null;
        String propertyName = "";
        try {
            // A null cid or "-1" skips all work and leaves isSuccess null, so an empty JSON object
            // is returned.
            if (colId != null && !"-1".equals(colId)) {
                String auditOper;
                String auditDesc;
                // The name is read before any action runs, so it can still be looked up for the
                // audit after a delete.
                String collectorName = getCollectorName(colId);
                auditOper = auditDesc = "";
                DCManager dcManagerObj = DCManager.getInstance();
                if ("delete".equals(action)) {
                    deleteCollectorInfo(colId);
                    auditOper = "webclient.audit.fwa.deleteCollector";
                    auditDesc = "webclient.audit.fwa.delete_collector";
                    propertyName = "collector_delete";
                } else if ("up".equals(action)) {
                    // "up" first marks the collector's DataCollectionStatus row with status 3 and
                    // a trigger message, then restarts its collection task.
                    UpdateQueryImpl query = new UpdateQueryImpl("DataCollectionStatus");
                    Criteria crit = new Criteria(new Column("DataCollectionStatus", "CID"), new Long(colId), QueryConstants.EQUAL);
                    query.setCriteria(crit);
                    query.setUpdateColumn("COLLECTION_STATUS", new Integer(3));
                    query.setUpdateColumn("ERROR_DESCRIPTION", bundle.getString("Collector.Setting.Request.Trig"));
                    DataAccess.update(query);
                    dcManagerObj.restartCollectorTask(new Long(colId),true);
                    auditOper = "webclient.audit.fwa.upCollector";
                    auditDesc = "webclient.audit.fwa.up_collector";
                    propertyName = "collector_start_or_stop";
                } else if ("reset".equals(action)) {
                    // Reset stops the task, records status 3 with the reset message and queues a
                    // "reset" CollectorTask for this CID.
                    dcManagerObj.stopCollectorTask(new Long(colId),true,false);
                    dcManagerObj.updateDataCollectionStatus(new Long(colId), 3, bundle.getString("Collector.Setting.Reset.Trig"));
                    CollectorTask.addTask(new String[]{colId}, "reset");
                    auditOper = "webclient.audit.fwa.resetCollector";
                    auditDesc = "webclient.audit.fwa.reset_collector";
                    propertyName = "collector_reset";
                } else if ("stop".equals(action)) {
                    dcManagerObj.stopCollectorTask(new Long(colId),false,true);
                    auditOper = "webclient.audit.fwa.stopCollector";
                    auditDesc = "webclient.audit.fwa.stop_collector";
                    propertyName = "collector_start_or_stop";
                }
                // An unrecognized action with a valid cid still counts as success but writes no
                // audit entry and bumps no counter.
                isSuccess = "true";
                // Both audit keys are set only by the four known actions, so this skips the audit
                // for any other action.
                if (!("".equals(auditOper) || "".equals(auditDesc))) {
                    FWAAudit.getInstance().putAudit(auditOper, null, auditDesc, 1, collectorName);
                }
                if (!"".equals(propertyName)) {
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
                }
            }
        } catch (Exception e) {
            // Any failure in an action, including the RuntimeException rethrown by
            // deleteCollectorInfo, is reported as "false".
            isSuccess = "false";
            e.printStackTrace();
        }
        // With no action parameter the reply stays an empty JSON object even when isSuccess was
        // set.
        if (isSuccess != null && action != null) {
        	json.put("isSuccess", isSuccess);
        	json.put("message", bundle.getString(("Coll" + action) + "_" + isSuccess)); //NO I18N     	
        }
        
        
        params.resp.sendResponse(response, json);
    }

    /**
     * Deletion steps run in order: stop the collector task, record status 3 with the delete
     * message, queue a "delete" CollectorTask, then drop the collector's firewall credential
     * entries. Errors are printed and rethrown wrapped in RuntimeException, so the caller reports
     * failure. A non-numeric colId fails at the Long conversion, before anything is stopped.
     */
    private void deleteCollectorInfo(String colId) {
        try {
            DCManager dcManagerObj = DCManager.getInstance();
            Long cid = new Long(colId);
            String[] cidArr = new String[]{colId};
            dcManagerObj.stopCollectorTask(cid, true, false);
            dcManagerObj.updateDataCollectionStatus(cid, 3, bundle.getString("Collector.Setting.Delete.Trig"));
            CollectorTask.addTask(cidArr, "delete");
            FWAADCredentialHandler.getInstance().removeDeletedFirewall(colId);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Unlike the other handlers, the user ID comes from the map held in APIThreadLocal, not from
     * an apiKey parameter. Operators receive a plain-text refusal, and failures are answered
     * through APIError with code 0.
     */
    public void getFWAInventoryDeviceList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            String colId = request.getParameter("selColId");
            String userId =  (String) ((Map) APIThreadLocal.get()).get("USERID");
            if(fwaDBUtil.isOperator(userId)){

            	params.resp.sendResponse(response, "You are not authorised to perform this action");
                return;
            }
            Map resList = getColToResourceList(colId);
            params.resp.sendResponse(response, apiUtil.mapToJSONObject(resList));

        } catch (Exception ee) {
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, bundle.getString("InventoryDeviceFetchError"));
        }
    }
    
    /**
     * Returns the HOSTNAME column of the matching Collectors row, and an empty string when the
     * query throws.
     */
    private String getCollectorName(String colId) {
        String collect = "";
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Collectors"));
            Column col = new Column("Collectors", "*");
            sql.addSelectColumn(col);
            sql.setCriteria(new Criteria(new Column("Collectors", "CID"), new Long(colId), QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get(sql);
            collect = (String)dobj.getFirstValue("Collectors", "HOSTNAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return collect;
    }

	/**
	 * Lists every collector regardless of user role, each with cid, collectorName and a deviceList
	 * of [display name, resource ID] pairs. The deviceList key is left out for a collector with no
	 * resources.
	 */
	public void getCollectorVsResourceList(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Hashtable collectorDetails = new Hashtable();
		List<HashMap> collList = new ArrayList<HashMap>();
        JSONArray jsonResponse = null;

		try {
			AdminServerUtil adminUtil = AdminServerUtil.getInstance();
			SelectQueryImpl deviceSql = new SelectQueryImpl(new Table("Resources"));
			deviceSql.addSelectColumn(new Column("Resources", "*"));
			
				 	collectorDetails = adminUtil.getCollectorRow();
				Iterator itr = collectorDetails.values().iterator();
				while (itr.hasNext()) {
					Row r = (Row) itr.next();

					HashMap collectorMap = new HashMap();
					long cid =  (Long)r.get("CID");
					collectorMap.put("cid", cid);
					collectorMap.put("collectorName",(String) r.get("DISPLAYNAME"));
					
					Criteria rangeCrit = AdminServerUtil.getRangeCriteria(new Long(cid), "Resources",
							"RESOURCEID");
					// One query object is reused, and its criteria are replaced with each
					// collector's resource range before each fetch, so there is one database read
					// per collector.
					deviceSql.setCriteria(rangeCrit);
					DataObject deviceDO = DataAccess.get(deviceSql);
					if(!deviceDO.isEmpty()) {
						List deviceList = new ArrayList();
						Iterator deviceItr = deviceDO.getRows("Resources");
						while (deviceItr.hasNext()) {
							List resIdVsResName = new ArrayList();
							Row row = (Row) deviceItr.next();
							resIdVsResName.add(row.get("DISPLAYNAME"));
							resIdVsResName.add(row.get("RESOURCEID"));
							deviceList.add(resIdVsResName);
						}
						collectorMap.put("deviceList", deviceList);
					}
					collList.add(collectorMap);
				}
				
				jsonResponse = apiUtil.listToJSONArray(collList);
				params.resp.sendResponse(response, jsonResponse);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads all Resources rows once and filters them in memory per collector by RESOURCEID range.
	 * The result holds deviceList, the licensed firewall count, the managed-device count and the
	 * number of licensed devices. If an exception occurs, the map is returned with only the keys
	 * put before it.
	 */
	private Map getColToResourceList(String colId) {
        HashMap collectorMap = new HashMap();
		Hashtable collectorDetails = new Hashtable();
        try {
            AdminServerUtil adminUtil = AdminServerUtil.getInstance();
            SelectQueryImpl deviceSql = new SelectQueryImpl(new Table("Resources"));
            deviceSql.addSelectColumn(new Column("Resources", "*"));
            DataObject deviceDO = DataAccess.get(deviceSql);
            // "-1" selects every collector; any other value selects the single collector with that
            // CID.
            if ("-1".equals(colId)) {
        		 collectorDetails = adminUtil.getCollectorRow();
            } else {
            	// A null or non-numeric colId makes parseLong throw, and an empty map is returned.
            	collectorDetails.put(colId, adminUtil.getCollectorDetails(Long.parseLong(colId)));
            }

			// Keys are iterated in sorted order so devices come out grouped by collector in a
			// stable order; this needs the keys to be mutually comparable.
			Iterator itr = collectorDetails.keySet().stream().sorted().iterator();
			List<Map> deviceList =new ArrayList();
			
			while (itr.hasNext()) {
			  Row r = (Row) collectorDetails.get(itr.next());
			  long cid =  (Long)r.get("CID");
			  Criteria rangeCrit = AdminServerUtil.getRangeCriteria(new Long(cid), "Resources","RESOURCEID");
			  if(!deviceDO.isEmpty()) {
				// getRows with the range criteria filters the rows already loaded, so no extra
				// query is made per collector.
				Iterator deviceItr = deviceDO.getRows("Resources",rangeCrit);
				while (deviceItr.hasNext()) {
					Map resMap = new HashMap();
					Row row = (Row) deviceItr.next();
					resMap.put("rid", row.get("RESOURCEID"));
					resMap.put("dispName", row.get("DISPLAYNAME"));
					resMap.put("licenseStatus", row.get("LIC_STATUS"));
					resMap.put("resName", row.get("RESOURCENAME"));
					resMap.put("resType", row.get("RESOURCETYPE"));
					resMap.put("cid",cid);
					resMap.put("collName",(String) r.get("DISPLAYNAME"));

					deviceList.add(resMap);					
				}
			  }
            }
			collectorMap.put("deviceList",deviceList);
			LicenseUtil licenseUtil = LicenseUtil.getInstance();
			collectorMap.put("FWA",licenseUtil.getFireWallLicensedCount());
			collectorMap.put("managedDev",LicenseQueryUtil.getManagedFWADeviceCount());
			// Counts devices whose LIC_STATUS is 1; for example, three devices with statuses 1, 0
			// and 1 give 2. A null LIC_STATUS makes the unboxing throw, which leaves this key out
			// of the returned map.
			collectorMap.put("fwaDeviceCount",deviceList.stream().filter(s -> (Long) s.get("licenseStatus") == 1).count());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return collectorMap; 
	}

}
