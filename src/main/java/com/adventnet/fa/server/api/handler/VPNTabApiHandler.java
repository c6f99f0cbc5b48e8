/*
 * Returns the VPN snapshot tabs for one resource as JSON. It parses reportParams, stopping with a
 * params error if that fails. It then has the report utility fill a map with the tabs of the VPN
 * Usage Trend report group. Finally it adds the rid parameter plus that resource's report id and
 * display name, both read from the resource table. Any later exception is logged and answered with
 * a tab-generation error from the resource bundle.
 */
package com.adventnet.fa.server.api.handler;

import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.FWAReportUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class VPNTabApiHandler extends DefaultApiHandler {
	private static final Logger LOGGER = Logger.getLogger(VPNTabApiHandler.class.getName());
	APIUtil apiUtil =  APIUtil.getInstance();
	FwaApiDBUtil fwaDBUtil = FwaApiDBUtil.getInstance();
	FwaApiUtil fwaAPIUtil =  FwaApiUtil.getInstance();
	FWAReportUtil reportUtil = FWAReportUtil.getInstance();
	
	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	
	public void getVPNSnapshotTabList(FWAApiRequestParams params, HttpServletRequest request , HttpServletResponse response){
		try 
		{
			JSONObject jsonParams = null;
			try
			{
				// The parsed and merged parameters are not read again below, so this block only
				// rejects a malformed reportParams before any lookup.
				jsonParams = new JSONObject(request.getParameter("reportParams"));
				fwaAPIUtil.fillJSONParamsWithReqParams(request, jsonParams);
			}
			catch(JSONException ee)
			{
				ee.printStackTrace();
				APIError.sendResponse(request, response, 0, bundle.getString("VPNReportParamsError"));
				return;
			}
			
			Map<Object, Object> vpnSnapshotTabs = new HashMap<Object, Object>();
			Long rbbgID = fwaDBUtil.getRBBGID("VPN Usage Trend");
			reportUtil.constructDynamicSnapshotList(rbbgID, vpnSnapshotTabs, false, null);
			String resID = request.getParameter("rid");
			// A missing or non-numeric rid makes new Long throw, which the outer catch turns into
			// the tab-generation error.
			String resDispName = (String) FwaApiUtil.getValFromResTable("resourceid", new Long(resID), "displayname");
			Long rptID = (Long) FwaApiUtil.getValFromResTable("resourceid", new Long(resID), "reportid");
			
			// These keys are put after the tabs are built, so they replace any entries of the same
			// name; rptID must be non-null or toString throws into the outer catch.
			vpnSnapshotTabs.put("rid", resID);
			vpnSnapshotTabs.put("reportId", rptID.toString());
			vpnSnapshotTabs.put("resDispName", resDispName);
			
			JSONObject jsonData = apiUtil.mapToJSONObject(vpnSnapshotTabs);
			params.resp.sendResponse(response, jsonData);
			
		} 
		catch (Exception ee) {
			LOGGER.log(Level.INFO,"##### getFWATabsList - Exception occurred while getting FWA Tabs for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, bundle.getString("VPNTabGenerationError"));
		}
		
	}

}
