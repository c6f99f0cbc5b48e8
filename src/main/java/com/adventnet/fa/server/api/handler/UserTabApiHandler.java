/*
 * Builds the list of user snapshot tabs for a report request and writes it as JSON. It parses the
 * reportParams request parameter and merges other request parameters into it, picks the internal
 * or proxy snapshot report group from resType, and has the report utility fill a map with that
 * group's tabs. The map is converted to JSON and enriched with drill-down parameters. Parse
 * failures and other exceptions are answered through APIError with a message from the product
 * resource bundle.
 */
package com.adventnet.fa.server.api.handler;

import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.FWAReportUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTabApiHandler extends DefaultApiHandler {
	private static final Logger LOGGER = Logger.getLogger(UserTabApiHandler.class.getName());
	APIUtil apiUtil =  APIUtil.getInstance();
	FwaApiDBUtil fwaDBUtil = FwaApiDBUtil.getInstance();
	FwaApiUtil fwaAPIUtil =  FwaApiUtil.getInstance();
	FWAReportUtil reportUtil = FWAReportUtil.getInstance();
	
	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	
	/* This method is used to getting UserSnapshot tab for both Internal and Proxy User Snapshot tab
	 * 
	 * Based on resType the rbbg of the Proxy or the Internal User Snapshot reports is used.
	 * */
	public void getUserSnapshotTabList(FWAApiRequestParams params, HttpServletRequest request , HttpServletResponse response){
		try 
		{
			JSONObject jsonParams = null;
			try
			{
				// Parsing runs before merging, so a malformed reportParams string stops here with
				// the params-specific error and no tab lookup runs.
				jsonParams = new JSONObject(request.getParameter("reportParams"));
				fwaAPIUtil.fillJSONParamsWithReqParams(request, jsonParams);
			}
			catch(JSONException ee)
			{
				ee.printStackTrace();
				APIError.sendResponse(request, response, 0, bundle.getString("UserReportParamsError"));
				return;
			}
			
			JSONObject responseJSON = new JSONObject();
			List drilldownForvalue = new ArrayList();
			// opt returns null for an absent key, so the drill-down list stays empty when no value
			// was supplied.
			if( (jsonParams.opt("value") != null)){
				drilldownForvalue.add(jsonParams.opt("value"));
			}
			String resType = (String) jsonParams.opt("resType");
			Long rbbgID = null;
			// The match is exact and case-sensitive: a missing resType, or one such as "proxy",
			// falls back to the internal user group.
			if("Proxy".equals(resType)){
				rbbgID = fwaDBUtil.getRBBGID("Proxy User Snapshot");
			}else{
				rbbgID = fwaDBUtil.getRBBGID("UserSnapshotReports");
			}
			
			if(rbbgID != null) 
			{
				
				Map responseMap = new HashMap();
				reportUtil.constructDynamicSnapshotList(rbbgID, responseMap, false, drilldownForvalue);
				responseJSON = apiUtil.mapToJSONObject(responseMap);
				reportUtil.fillResponseWithDrillDownParams(jsonParams, responseJSON, drilldownForvalue);
			}
				// This runs even when no group id was found, in which case an empty JSON object is
				// sent.
				params.resp.sendResponse(response, responseJSON);
		} 
		catch (Exception ee) 
		{
			LOGGER.log(Level.INFO,"##### getDrilldownReportData - Exception occurred while getting Drilldown Report Data for the Report ::: "+request.getParameter("reportName"));
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, bundle.getString("UserReportError"));
		}
	}

}
