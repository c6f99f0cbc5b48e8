/*
 * Builds the firewall tab data for OPM as a JSON response. getFWATabsList creates an empty map,
 * has constructOPMFWATabResponse fill it from the rows of the Resources table and the requesting
 * user's saved widget list, then converts the map to JSON and sends it. Each resource row becomes
 * one map that is placed in several tab lists, and rows are counted as firewalls or proxies and
 * per vendor. If the Resources table has no rows, no keys are added.
 */
package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

public class OPMFWATabHandler extends DefaultApiHandler {
	
	private static final Logger LOGGER = java.util.logging.Logger.getLogger(OPMFWATabHandler.class.getName());

	/**
	 * Singletons used for map-to-JSON conversion and for reading FWA tables.
	 */
	APIUtil apiUtil = APIUtil.getInstance();	
	FwaApiDBUtil fwaDBUtil = FwaApiDBUtil.getInstance();


	/**
	 * Gets Firewall related tabs in OPM
	 * @param requestParams
	 * @param request
	 * @param response
	 */
	public void getFWATabsList(FWAApiRequestParams requestParams, HttpServletRequest request, HttpServletResponse response) {
		// Any exception while building or sending, including database errors, is logged and
		// answered with an API error of code 0 rather than thrown to the caller.
		try{

			HashMap<Object, Object> fwaTabs = new HashMap<Object, Object>();
			constructOPMFWATabResponse(fwaTabs, request);
			JSONObject jsonData = apiUtil.mapToJSONObject(fwaTabs);
			requestParams.resp.sendResponse(response, jsonData);

		}
		catch(Exception ee) {
			LOGGER.log(Level.INFO,"##### getFWATabsList - Exception occurred while getting FWA Tabs for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while fetching FWA Tabs.");
		}

	}
	/**
	 * Fills the given map with the FWA tab data for OPM
	 * @param fwaTabs
	 * @param request
	 */
	public void constructOPMFWATabResponse(HashMap<Object, Object> fwaTabs,
			HttpServletRequest request) throws Exception{
		
		// These lists stay null unless the Resources table has rows, since they are only created
		// inside the non-empty branch.
		ArrayList<HashMap<Object, Object>> inventoryDetailsList = null;
		ArrayList<HashMap<Object, Object>> firewallResList = null;
		ArrayList<HashMap<Object, Object>> completeResList = null;
		ArrayList<HashMap<Object, Object>> vendorResList = null;
		
		// Maps vendor type to its number of resources; a null VENDOR_TYPE is counted under a null
		// key, which HashMap allows.
		HashMap<String, Integer> vendorCountMap = new HashMap<String, Integer>();
		
		DataObject resDO = fwaDBUtil.getFWATableDO("Resources",null);
		
		if (!resDO.isEmpty()) {
			
			inventoryDetailsList = new ArrayList<HashMap<Object, Object>>();
			firewallResList = new ArrayList<HashMap<Object,Object>>();
			completeResList = new ArrayList<HashMap<Object,Object>>();
			vendorResList = new ArrayList<HashMap<Object,Object>>();

			
			
			int firewallCount = 0;
			int proxyCount = 0;
			Iterator resItr = resDO.getRows("Resources");
			while(resItr.hasNext()){
				Row resRow = (Row) resItr.next();
				Long resID = (Long) resRow.get("RESOURCEID");
				String dispName = (String) resRow.get("DISPLAYNAME");
				String resType = (String) resRow.get("RESOURCETYPE");
				String vendorType = (String) resRow.get("VENDOR_TYPE");
				
			
				HashMap<Object, Object> resourceDetailsMap = new HashMap<Object, Object>();
				resourceDetailsMap.put("rid", resID);
				resourceDetailsMap.put("dispName", dispName);
				
				//construct Inventory Details
	
				if("Firewall".equals(resType)){
					firewallCount++;
					resourceDetailsMap.put("resType", "Firewall");
					// Proxies are kept out of this list, so the cloudControl and vpn tabs list
					// firewalls only.
					firewallResList.add(resourceDetailsMap);
				}
				else{
					proxyCount++;
					resourceDetailsMap.put("resType", "Proxy");
				}
				
				
				//construct Live Traffic Details
				completeResList.add(resourceDetailsMap);
				
				//construct Vendor specific Information
                
				Integer vendorCount = vendorCountMap.get(vendorType);
				// Counts per vendor, e.g. rows with vendors A, B, A give A→2 and B→1.
				if(vendorCount != null) {
					int vc = vendorCount.intValue();
					vc++;
					vendorCountMap.put(vendorType, new Integer(vc));
					
				} else {
					vendorCountMap.put(vendorType, new Integer(1));
				}
			}
			
			// HashMap key order is unspecified, so vendor entries come out in no fixed order.
			Set<String> vendors = vendorCountMap.keySet();
			Iterator<String> vendorItr = vendors.iterator();
			
			while(vendorItr.hasNext()){
				HashMap<Object, Object> vendorDetailsMap = new HashMap<Object, Object>();
				String vendorName = vendorItr.next();
				int vendorCount = vendorCountMap.get(vendorName).intValue();
				vendorDetailsMap.put("VendorName", vendorName);
				vendorDetailsMap.put("count", vendorCount);
				vendorResList.add(vendorDetailsMap);
			}
			
			
			// The inventory list holds four entries in this order: total, firewalls, proxies,
			// vendor breakdown; 3 firewalls and 2 proxies give data 5, 3 and 2.
			HashMap<Object, Object> allDevMap = new HashMap<Object, Object>();
			allDevMap.put("group", "allDevCount");
			allDevMap.put("data", firewallCount + proxyCount);
			HashMap<Object, Object> fwDevMap = new HashMap<Object, Object>();
			fwDevMap.put("group", "firewallCount");
			fwDevMap.put("data", firewallCount);
			HashMap<Object, Object> proxyDevMap = new HashMap<Object, Object>();
			proxyDevMap.put("group", "proxyCount");
			proxyDevMap.put("data", proxyCount);
			HashMap<Object, Object> vendorDetailsMap = new HashMap<Object, Object>();
			vendorDetailsMap.put("group", "vendorCount");
			vendorDetailsMap.put("data", vendorResList);
			inventoryDetailsList.add(allDevMap);
			inventoryDetailsList.add(fwDevMap);
			inventoryDetailsList.add(proxyDevMap);
			inventoryDetailsList.add(vendorDetailsMap);
			
			
			// liveTraffic and users share one list object, cloudControl and vpn another, and the
			// resource maps inside are shared too, so changing one entry changes it under every
			// key.
			fwaTabs.put("inventory", inventoryDetailsList);
			fwaTabs.put("liveTraffic", completeResList);
			fwaTabs.put("cloudControl", firewallResList);
			fwaTabs.put("users", completeResList);
			fwaTabs.put("vpn", firewallResList);
			
			List<String> selectedWidgetList=new ArrayList();
			// Looks up the saved widget row for the user making the request.
			Criteria widgetCrit = new Criteria(new Column("UserVsWidgetList","USER_ID"),FwaApiUtil.getInstance().getUserId(request),QueryConstants.EQUAL);
			DataObject widgetDO = DataAccess.get("UserVsWidgetList",widgetCrit);
			if(!widgetDO.isEmpty()){
				// Only the first row's value is read; the split does not trim items, so "SANS,
				// NIST" yields " NIST" with a leading space.
				String userWidgetList=(String)widgetDO.getFirstValue("UserVsWidgetList","WIDGET_LIST");
				// A blank saved list leaves the selection empty, giving loadStandard false,
				// whereas a user with no saved row gets the defaults below.
				if(!"".equals(userWidgetList.trim())){
					String[] userWidgetArray=userWidgetList.split(",");
					for(String widgetName:userWidgetArray){
						selectedWidgetList.add(widgetName);
					}
				}

			}
			else{
				// Users with no saved row get these five standards, so loadStandard is true and
				// REPORT_NAME is SANS.
				selectedWidgetList.add("SANS"); 
				selectedWidgetList.add("NIST"); 
				selectedWidgetList.add("PCI DSS"); 
				selectedWidgetList.add("ISO");
				selectedWidgetList.add("NERC-CIP");
			}
			
			// REPORT_NAME is the first selected widget, or an empty string when none are selected.
			if(selectedWidgetList.size()>0){
				fwaTabs.put("loadStandard", true);
				fwaTabs.put("REPORT_NAME", selectedWidgetList.get(0));
			}
			else{
				fwaTabs.put("loadStandard",false);
				fwaTabs.put("REPORT_NAME", "");
			}
		}
		
	}
}
