/*
 * Serves the cloud-control HTTP API calls, each method reading the servlet request and writing a
 * JSON result or an error through the shared response helpers. Calls that are scoped to a user
 * resolve the `apiKey` parameter to a USERID, and from there to a device map or a user device.
 * Dashboard and bubble-chart calls build a report context from the request. Usage, table and
 * per-user calls instead fill a parameter object and run it through the graph or table report
 * wrappers. Any exception inside a method is logged and answered with a generic error message
 * using code 0, so the client never receives a partial result.
 */
package com.adventnet.fa.server.api.handler;

import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwCloudDataUtil;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.GraphTagAPIWrapper;
import com.adventnet.fa.server.api.TableTagAPIWrapper;
import com.adventnet.fa.server.api.util.FWAWidgetUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.widgets.SnapshotDetails;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudControlApiHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(CloudControlApiHandler.class.getName());
    /**
     * Singleton helpers fetched once when the handler is built and shared by every request this
     * instance serves.
     */
    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
    FwCloudDataUtil cloudUtil = FwCloudDataUtil.getInstance();
    APIUtil apiUtil = APIUtil.getInstance();
    /**
     * Rounds to at most two decimals with no trailing zeros, so 1000 MB shown as GB (1000/1024 =
     * 0.9765625) becomes "0.98" and 2048 becomes "2".
     */
    DecimalFormat df = new DecimalFormat("#.##");
    private ProductBundle bundle = ProductBundle.getInstance();

    /**
     * Returns cloud control device list that is mapped with cloud control instance along with the respective resource id's.
     *
     *
     */
    public void getCloudControlDevices(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            // All request parameters are read as a map, but only `apiKey` is used here, to find
            // the calling user.
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);

            Properties prop = apiUtil.getUserDetailsForKey((String) requestParams.get("apiKey"));
            String loginUserId = prop.getProperty("USERID");
            // `new Long` throws if USERID is missing or not numeric, and a null Properties fails
            // one line earlier; either way the catch block sends the generic device error.
            HashMap deviceMap = cloudUtil.getCloudControlDeviceMap(new Long(loginUserId));
            JSONObject dataJson = jsonUtil.mapToJSONObject(deviceMap);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getCloudControlDeviceMap >>>> Exception occurred while getting Cloud device details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching cloud device details");
        }
    }
    
    
    /**
     * Works like getCloudControlDevices, resolving `apiKey` to a USERID, but returns the cloud
     * device id map instead of the device map, serialised the same way.
     */
    public void getCloudDeviceIdDisplayNames(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            Properties prop = apiUtil.getUserDetailsForKey((String) requestParams.get("apiKey"));
            String loginUserId = prop.getProperty("USERID");
            HashMap deviceMap = cloudUtil.getCloudControlDeviceIdMap(new Long(loginUserId));
            JSONObject dataJson = jsonUtil.mapToJSONObject(deviceMap);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            // The log text and error message are shared with getCloudControlDevices, so the log
            // line does not tell the two calls apart.
            LOGGER.log(Level.INFO, "<<<< getCloudControlDeviceMap >>>> Exception occurred while getting Cloud device details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching cloud device details");
        }
    }    

    /**
     * Returns cloud control repository table details.
     *
     *
     */
    public void getCloudControlRepositoryTableData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            // Copies only the paging, sorting and filter keys that the client actually sent;
            // absent keys stay unset. A non-String value fails the cast and ends in the error
            // response.
            Properties props = new Properties();            
            if (requestParams.containsKey("rows")) {
            	props.setProperty("rows", (String)requestParams.get("rows"));
            }
            if (requestParams.containsKey("page")) {
            	props.setProperty("page", (String)requestParams.get("page"));
            }
            if (requestParams.containsKey("sortByColumn")) {
            	props.setProperty("sortByColumn", (String)requestParams.get("sortByColumn"));
            }
            if (requestParams.containsKey("sortByType")) {
            	props.setProperty("sortByType", (String)requestParams.get("sortByType"));
            }
            if (requestParams.containsKey("filters")) {
            	props.setProperty("filters", (String)requestParams.get("filters"));
            }            
            JSONObject obj = cloudUtil.getCloudRepository(props);
            // The repository page counter is bumped only after the repository query succeeds, so
            // failed fetches are not counted.
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("repository_page");
            params.resp.sendResponse(response, obj);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getCloudControlRepositoryTableData >>>> Exception occurred while getting Cloud details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching cloud repository details");
        }
    }

    /**
     * Returns cloud control category details. This will help to fill the
     * category dropdown.
     *
     *
     */
    public void getCloudCategoryListDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            // Takes no request parameters; the same category list comes back for every caller.
            JSONArray jsonArr = cloudUtil.getCloudCategoryList();
            params.resp.sendResponse(response, jsonArr);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getCloudCategoryListDetails >>>> Exception while getting Cloud category details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching cloud category details");
        }
    }

    /**
     * handle cloud control repository details related activities like addition,
     * deletion and modification
     *
     *
     */
    public void handleCloudRepositoryChanges(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            // The change is applied before the audit entry and statistics, so a failing change
            // throws first and is neither audited nor counted.
            JSONObject jsonObj = cloudUtil.handleRepositoryChanges(requestParams);
            String operationID = "";
            String description = "";
            String action = (String) requestParams.get("action");
            String serName = (String) requestParams.get("serName");
            String propertyName = "";
            // Picks the audit keys and statistics counter from `action`: "delete" and "edit" match
            // exactly, and any other value, or no action at all, is recorded as an add.
            if ("delete".equals(action)) {
                operationID = "webclient.audit.fwa.deleteCloudRepoData";
                description = "webclient.audit.fwa.cloudServiceDelete";
                propertyName = "repository_delete";
            } else if ("edit".equals(action)) {
                operationID = "webclient.audit.fwa.editCloudRepoData";
                description = "webclient.audit.fwa.cloudServiceUpdate";
                propertyName = "repository_edit";
            } else {
                operationID = "webclient.audit.fwa.addCloudRepoData";
                description = "webclient.audit.fwa.cloudServiceAdd";
                propertyName = "repository_add";
            }
            // `serName` from the request is passed into the audit entry and may be null if the
            // client did not send it.
            FWAAudit.getInstance().putAudit(operationID, null, description, 3, serName);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
            params.resp.sendResponse(response, jsonObj);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< handleCloudRepositoryChanges >>>> Exception occurred while changing Cloud details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while changing cloud repository details");
        }
    }

    /**
     * Returns cloud control dashboard details
     *
     *
     */
    public void getCloudControlDashBoardData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            Map reportCtxt = new HashMap();
            // The context comes from getPrePopulatedReportContext, which fills it from the request
            // through cloudUtil.
            reportCtxt = getPrePopulatedReportContext(request);
            JSONObject jsonObj = cloudUtil.getCloudDashboardData(reportCtxt, false);
            // Echoes the context's timeFrame and its startDate/endDate under the keys timeFrame,
            // startTime and endTime, so the client sees the window that was actually used.
            jsonObj.put("timeFrame", (String) reportCtxt.get("timeFrame"));
            jsonObj.put("startTime", (String) reportCtxt.get("startDate"));
            jsonObj.put("endTime", (String) reportCtxt.get("endDate"));
            params.resp.sendResponse(response, jsonObj);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<<getCloudControlDashBoardData>>>>Exception occurred while getting cloud dash board details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching cloud dash board details"); 
        }
    }

    /**
     * Returns cloud control bubble chart details
     *
     *
     */
    public void getCloudBubbleChartData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            Map reportCtxt = new HashMap();
            reportCtxt = getPrePopulatedReportContext(request);
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String reportType = (String) requestParams.get("repType");
            // Only the presence of `repType` matters here; with no `repType` an empty object is
            // returned, and any value at all leads to the same fixed graph.
            if (reportType == null) {
                params.resp.sendResponse(response, new JSONObject());
                return;
            }
            String rbbName = "Cloud Category Usage Graph";
            // Called before populateJSONObject with the same report name and context, so whatever
            // columns it sets up are in place when the graph data is built.
            cloudUtil.populateXYcolumns(rbbName, reportCtxt);
            Object jsonArray = cloudUtil.populateJSONObject(rbbName, reportCtxt, false);
            JSONObject dataJson = new JSONObject();
            dataJson.put("timeFrame", (String) reportCtxt.get("timeFrame"));
            dataJson.put("startTime", (String) reportCtxt.get("startDate"));
            dataJson.put("endTime", (String) reportCtxt.get("endDate"));
            dataJson.put("graphData", jsonArray);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getCloudBubbleChartData >>>> Exception occurred while getting cloud usage details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching cloud usage details");
        }
    }

    /**
     * Returns cloud control usage details
     *
     *
     */
    public void getCloudControlMultiChartData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            JSONObject jsonParams = new JSONObject();
            // Every request parameter is copied into jsonParams, which becomes the query
            // description handed to GraphTagAPIWrapper.
            fwaUtil.fillJSONParamsWithReqParams(request, jsonParams);
            String reportType = jsonParams.getString("repType");
            String userDev = FwUtil.getUserDevice(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));

            if (reportType == null || userDev == null) {
                params.resp.sendResponse(response, new JSONObject());
                return;
            }
            String rbbName = null;

            // The usage map translates `repType` into a report name. An unknown `repType` leaves
            // RBBNAME unset and passes the parameters on without it.
            Map<String, String> cloudDrilldownMap = cloudUtil.getCloudUsageMap();
            if (cloudDrilldownMap.containsKey(reportType)) {
                rbbName = cloudDrilldownMap.get(reportType);
                jsonParams.put("RBBNAME", rbbName);
                jsonParams.put("reportName", rbbName);
            }
            // "all" is treated like a missing `rid`, so the query then falls back to the user's
            // device scope below.
            if("all".equals(jsonParams.opt("rid"))) {
                jsonParams.remove("rid");
            }
            // Scope precedence: a `resId` becomes a `reportId` through a lookup in the resource
            // table. Otherwise, with no `rid`, the user's device restricts the query. When a
            // specific `rid` is given, it passes through unchanged.
            if(jsonParams.opt("resId") != null){
            	jsonParams.put("reportId", fwaUtil.getValFromResTable("RESOURCEID", jsonParams.opt("resId"), "REPORTID"));
            }else if (jsonParams.opt("rid") == null) {
                jsonParams.put("userDev", userDev);
            }
            jsonParams.put("applyTimeCriteria", "true");
            JSONObject dataJson = GraphTagAPIWrapper.getInstance().getResultData(jsonParams);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("startTime", dataJson.get("startTime"));
            jsonObj.put("endTime", dataJson.get("endTime"));
            jsonObj.put("timeFrame", jsonParams.get("timeFrame"));
            // Only the `chartData` part of GraphData is returned; if GraphData is absent,
            // optJSONObject yields null and the resulting exception leads to the error response.
            jsonObj.put("GraphData", dataJson.optJSONObject("GraphData").opt("chartData"));

            // The y-axis unit is always reported as MB, whatever the report.
            jsonObj.put("yAxis", "MB");

            String snapshotName = null;
            // When `snapType` is sent, the snapshot's details are attached together with the
            // current DNS resolution option, turned into a String by concatenation.
            if(params.request.getParameter("snapType") != null){
                snapshotName = params.request.getParameter("snapType");
                JSONObject snapDetails = SnapshotDetails.getSnapDetailsList(snapshotName);
                DNSResolverThread dnsThread = DNSResolverThread.getInstance();
                String dnsOption = dnsThread.getDNSOption() + "";
                snapDetails.put("fwaresolveDNSOpt", dnsOption);
                jsonObj.put("snapDetails", snapDetails);
            }

            params.resp.sendResponse(response, jsonObj);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getCloudControlMultiChartData >>>> Exception occurred while getting cloud chart details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching cloud multi usage details");
        }
    }

    /**
     * Returns Table details.
     *
     *
     */
    public void getCloudControlTableData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            JSONObject jsonParams = new JSONObject();
            fwaUtil.fillJSONParamsWithReqParams(request, jsonParams);
            String reportType = jsonParams.getString("repType");
            String userDev = FwUtil.getUserDevice(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));

            if (reportType == null || userDev == null) {
                params.resp.sendResponse(response, new JSONObject());
                return;
            }
            String rbbName = null;

            // Same flow as getCloudControlMultiChartData, except that `repType` is looked up in
            // the drilldown map and the query runs through TableTagAPIWrapper.
            Map<String, String> cloudDrilldownMap = cloudUtil.getCloudDrilldownMap();
            if (cloudDrilldownMap.containsKey(reportType)) {
                rbbName = cloudDrilldownMap.get(reportType);
                jsonParams.put("RBBNAME", rbbName);
                jsonParams.put("reportName", rbbName);
            }
            if("all".equals(jsonParams.opt("rid"))) {
                jsonParams.remove("rid");
            }
            if(jsonParams.opt("resId") != null){
            	jsonParams.put("reportId", fwaUtil.getValFromResTable("RESOURCEID", jsonParams.opt("resId"), "REPORTID"));
            }else if (jsonParams.opt("rid") == null) {
                jsonParams.put("userDev", userDev);
            }
            jsonParams.put("applyTimeCriteria", "true");
            JSONObject dataJson = TableTagAPIWrapper.getInstance().getResultData(jsonParams);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("startTime", dataJson.get("startTime"));
            jsonObj.put("endTime", dataJson.get("endTime"));
            jsonObj.put("timeFrame", jsonParams.get("timeFrame"));
            JSONArray jsonList = new JSONArray();
            // Without a `data` entry, `tableData` is sent as an empty array rather than omitted.
            if (dataJson.opt("data") != null) {
                JSONArray colNames = dataJson.getJSONArray("SelectColumns");
                JSONArray arr = dataJson.getJSONArray("data");
                List dataList ;
                // Each row is a positional List whose columns pair up by index with SelectColumns.
                // For example, with SelectColumns ["A","B"] and the row [10,20], the output is
                // {"A":10,"B":20}.
                for (int i = 0; i < arr.length(); i++) {
                    dataList = (List) arr.get(i);
                    JSONObject dataMap = new JSONObject();
                    for(int col = 0;col < dataList.size();col++){
                        String columnName = (String)colNames.get(col);
                        Object dataValue = dataList.get(col);    
                        dataMap.put(columnName, dataValue);
                    }
                    jsonList.put(dataMap);
                }
            }
            jsonObj.put("tableData", jsonList);

            params.resp.sendResponse(response, jsonObj);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getCloudControlTableData >>>> Exception occurred while getting cloud table details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching cloud table usage details");
        }
    }
    
    /**
     * Returns cloud service and application usage for a user or IP address.
     *
     *
     */
    @SuppressWarnings("unchecked")
	public void getCloudDataForUser(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
        	String userName = request.getParameter("userName");
        	String ip = request.getParameter("ipAddress");
        	// Either a user name or an IP is enough to run the query. When both are absent, the
        	// try block writes nothing to the response.
        	if(ip != null || userName != null) {
        		List cloudSvc = new ArrayList();
        		List apps = new ArrayList();
	        	// With no device for the caller, both lists stay empty, and a response with empty
	        	// `apps` and `services` is still sent.
	        	String userDev = FwUtil.getUserDevice(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
	        	if (userDev != null) {
	        		Map reportCtxt = new HashMap();
	    			reportCtxt.put("timeFrame",request.getParameter("timeFrame"));
	    			// The time window is worked out from `timeFrame` into the same context, and
	    			// that window covers both reports below.
	    			cloudUtil.calculateStartAndEndTime(reportCtxt);
	    			reportCtxt.put("userRid", userDev);
	    			reportCtxt.put("RBBNAME","UserCloud");
	    			reportCtxt.put("applyTimeCriteria", "true");
	    			reportCtxt.put("isApiCall", "true");
	    			reportCtxt.put("noLimit", "true");
	    			// Quotes are doubled so the values stay inside their SQL string literals
	    			reportCtxt.put("value", String.valueOf(userName).replace("'", "''") +"' OR User_Vs_Protocol_Dy.SRC='" +String.valueOf(ip).replace("'", "''"));
	    			// Total Bytes for cloud services by User
	    			TableDatasetModel data = TableTagAPIWrapper.getInstance().getFinalDatasetModel(reportCtxt);
	    			for(Object l : data.getResultData()) {
	    				Map row = (Map) l;
	    				Map services = new HashMap();
	    				// Rows with a null or empty CloudServices value are skipped.
	    				if (row.get("CloudServices") != null && ! "".equals(row.get("CloudServices"))) {
	    					services.put("serviceName",row.get("CloudServices"));
	    					// Total_Bytes appears to be in MB: values that isValueInGB accepts are
	    					// divided by 1024 and formatted by df, and the rest are sent unchanged
	    					// with unit MB.
	    					if(FWAWidgetUtil.getInstance().isValueInGB(row.get("Total_Bytes"))){
	    						services.put("usage", 
	    								df.format(Double.valueOf(row.get("Total_Bytes").toString())/1024));
	    						services.put("unit", "GB");
	    					} else {
	    						services.put("usage",row.get("Total_Bytes"));
	        					services.put("unit","MB");
	    					}
	    					cloudSvc.add(services);					
	    				}
	    			}
	    			
	    			// Total Bytes for Applications by User
	    			reportCtxt.put("RBBNAME","UserAppUsage");
	    			// The context is reused with only RBBNAME changed, so the application report
	    			// runs with the same time window and user/IP filter.
	    			data = TableTagAPIWrapper.getInstance().getFinalDatasetModel(reportCtxt);
	    			for(Object l : data.getResultData()) {
	    				Map row = (Map) l;
	    				Map appl = new HashMap();
	    				// Application rows are skipped when the name is null or "N/A", which is a
	    				// different rule from the empty-string check on cloud services.
	    				if (row.get("Applications") != null && ! "N/A".equals(row.get("Applications"))) {
	    					appl.put("appName",row.get("Applications"));
		    				if(FWAWidgetUtil.getInstance().isValueInGB(row.get("Total_Bytes"))){
		    					appl.put("usage", 
	    								df.format(Double.valueOf(row.get("Total_Bytes").toString())/1024));
		    					appl.put("unit", "GB");
		    				} else {
		    					appl.put("usage",row.get("Total_Bytes"));
		    					appl.put("unit","MB");
		    				}
		        			apps.add(appl);					
	    				}
	    			}
	    		}
	        	JSONObject dataJson = new JSONObject().put("apps", apps);
	 			dataJson.put("services", cloudSvc);
	 			params.resp.sendResponse(response, dataJson);
        	}
        } catch (Exception ee) {
            // Unlike the other methods, nothing is logged here, and the error message is the same
            // text that the table usage call uses.
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching cloud table usage details");
        }
    }

    /**
     * Shared by the dashboard and bubble-chart calls: it builds a fresh context and lets cloudUtil
     * fill it from the request parameters and the request itself.
     */
    private Map getPrePopulatedReportContext(HttpServletRequest request) {
        Map reportCtxt = new HashMap();
        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
        cloudUtil.prePopulateReportContext(reportCtxt, requestParams, request);
        return reportCtxt;
    }

}
