/*
 * Serves JSON endpoints for the firewall analyzer web client. Each public method reads servlet
 * parameters, gathers data from the Resources table (fwaDBUtil), in-memory collectors, the logging
 * framework or server singletons, builds a Map or List, converts it to JSON and writes it with
 * requestParams.resp.sendResponse. The fields util, fwaDBUtil and bundle are not declared here and
 * so come from DefaultApiHandler; the date formatter and utility singletons below are shared by
 * every call on the same handler instance. The device-scoped methods restrict rows by the caller's
 * device string from FwUtil.getUserDevice: null yields no devices, "1=1" yields all, and anything
 * else is read as a comma list of resource IDs.
 */
package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.StandardComplianceScheduleTask;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.FWAReportUtil;
import com.adventnet.fa.server.lc.LCManager;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;
import com.adventnet.ncm.api.APIUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalDataApiHandler extends DefaultApiHandler {




    private static final Logger LOGGER = java.util.logging.Logger.getLogger(GlobalDataApiHandler.class.getName());

    FwaApiUtil fwaApiUtil=FwaApiUtil.getInstance();
    private com.adventnet.fa.server.FirewallLicenseManager fwLic = com.adventnet.fa.server.FirewallLicenseManager.getInstance();
    /**
     * Formats last-packet timestamps in getLivePacketCount as year-month-day 24-hour time to the
     * second.
     */
    private java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    FWAReportUtil reportUtil = FWAReportUtil.getInstance();



    /**
     * Get the resource table information 
     * @param requestParams   
     * @param request  
     * @param response  
     */
    public void getResourcesTableInfo(FWAApiRequestParams requestParams, HttpServletRequest request, HttpServletResponse response) {

        try {
        	// Stays empty when the user has no device string, so that caller receives an empty
        	// JSON array rather than an error.
        	java.util.List devList = new ArrayList();
        	String rid = request.getParameter("resourceId");

        	String apiKey = request.getParameter("apiKey");
    		// The USERID is looked up from the apiKey's user details; any failure here, such as an
    		// unknown key, drops into the catch and yields HTTP 500.
    		String userDev = FwUtil.getUserDevice(util.getUserDetailsForKey(apiKey).getProperty("USERID"));
    		Criteria crt = null;
    		
    		if(userDev != null){
    			
        	// An optional resourceId narrows the result to one device; without it every device the
        	// user may see is returned.
        	if (rid != null) {
        		crt = new Criteria(new Column("Resources", "RESOURCEID"), rid, QueryConstants.EQUAL);
        	}
        	if (!"1=1".equals(userDev)) {
        		// Access scoping is ANDed onto any resourceId filter. For example resourceId "5"
        		// with userDev "3,5" gives RESOURCEID = 5 AND RESOURCEID IN (3,5), one row;
        		// resourceId "7" with the same userDev gives no rows.
        		Criteria devCrt = new Criteria(new Column("Resources", "RESOURCEID"), userDev.split(","),QueryConstants.IN);
        		crt = (crt == null) ? devCrt : crt.and(devCrt);
        	}
        	
            // When crt is still null, meaning no resourceId and an all-devices user, the table is
            // queried with no criteria.
            DataObject doo = fwaDBUtil.getFWATableDO("Resources", crt);

            if (!doo.isEmpty()) {
               java.util.Iterator itr = doo.getRows("Resources");
               while(itr.hasNext())
               {
            	   java.util.HashMap res = new java.util.HashMap();
                   com.adventnet.persistence.Row row = (com.adventnet.persistence.Row) itr.next();
                   res.put("deviceName", row.get("DISPLAYNAME"));
                   res.put("resourceId", row.get("RESOURCEID"));
                   res.put("ipAddress",  row.get("IPADDRESS"));
                   res.put("vendorName", row.get("VENDOR_TYPE"));
                   res.put("type", row.get("RESOURCETYPE"));
                   res.put("resourceName", row.get("RESOURCENAME"));
                   // Each row costs one extra report-id lookup keyed by the numeric RESOURCEID.
                   res.put("reportId", StandardComplianceScheduleTask.getReportIdforRID((Long) row.get("RESOURCEID")));
                   devList.add(res);
               }
            }
        }
            org.json.JSONArray jsonArray=FwJsonUtil.listToJSONArray(devList);
            LOGGER.log(Level.FINE, "jsonData "+jsonArray);
            requestParams.resp.sendResponse(response, jsonArray.toString());

        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Any failure while querying or serializing turns into a bare 500 with no JSON
                // body.
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Method to fetch the syslog data of any device
     * @param requestParams   
     * @param request  
     * @param response  
     */
    
    public void showLiveSyslog(FWAApiRequestParams requestParams, HttpServletRequest request, HttpServletResponse response) {

        try {
            // key selects a syslog collector in the cached collector map; an unknown key leaves
            // jsonMap empty, so an empty JSON object is sent.
            String key = request.getParameter("key");

            java.util.Map jsonMap = new HashMap();
            java.util.Map sysCol = FACacheManager.getInstance().getSyslogCollectorMap();
            if(sysCol.containsKey(key))
            {
                java.util.Properties prop = (java.util.Properties) sysCol.get(key);
                // Live data is read only from collectors whose cached status is exactly "UP";
                // otherwise the response carries isSuccess false and a localized alert.
                if("UP".equals(prop.get("status")))
                {
                	ArrayList sysData = new ArrayList();
                    LCManager lc = LCManager.getInstance();
                    // The viewer is switched on, then the thread waits 200 ms so the collector can
                    // fill the syslog map before it is read; the viewer is switched off again
                    // after the copy.
                    lc.enableViewer(key, true);
                    Thread.sleep(200);
                    java.util.Map m = lc.getSyslogMap(key);
                    java.util.Set sysId = m.keySet();
                    // Iteration holds the map's own monitor so entries are copied as one
                    // consistent set while the collector may still be writing.
                    synchronized(m){
                    java.util.Iterator i = sysId.iterator();
                    while(i.hasNext())
                    {
                        Object k = i.next();
                        ArrayList data1 = new ArrayList();
                        // Each entry becomes a two-element list of [value, key], giving sysData a
                        // list of pairs.
                        data1.add(m.get(k));
                        data1.add(k);
                        sysData.add(data1);
                    }
                    m = null;
                    }
                    lc.enableViewer(key, false);
                    jsonMap.put("isSuccess",true);
                	jsonMap.put("syslog",sysData );
                }
                else
                {
                    jsonMap.put("isSuccess",false);
                	jsonMap.put("syslog", bundle.getString("syslogView.alert"));
                }
            }
            // Usage is counted for every call that gets this far, including calls with an unknown
            // key.
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("live_syslog_viewer");
            requestParams.resp.sendResponse(response, util.mapToJSON(jsonMap));

        } catch (Exception e) {
            // On an exception only the stack trace is printed and no response body is written.
            e.printStackTrace();
        }

    }

    
    /**
     * Method to get the current status (enabled/disabled) of raw search,
     * saving the index settings first when mode is "save"
     * @param requestParams   
     * @param request  
     * @param response  
     */
    public void getIndexInfo(FWAApiRequestParams requestParams, HttpServletRequest request, HttpServletResponse response) {
        
    	String mode = request.getParameter("mode");
        try {

            // Only mode "save" changes settings; any other or missing mode just reports the
            // current state.
            if("save".equals(mode))
            {
                String indexAll = request.getParameter("indexAll");
                
                String indexSecurity = request.getParameter("indexSecurity");
                
                if(indexAll != null) 
                {
                    // Boolean.parseBoolean gives true only for "true" in any letter case, so any
                    // other value turns indexing off. Each setting is applied in memory and also
                    // persisted.
                    FAServerUtil.indexTrafficChanges(Boolean.parseBoolean(indexAll));
                    FirewallConstants.updateDatabase("indexTrafficLog",indexAll);
                }
                if(indexSecurity != null) 
                {
                    FirewallConstants.setSecurityIndex(Boolean.parseBoolean(indexSecurity));
                    FirewallConstants.updateDatabase("indexSecurityLog",indexSecurity);
                }
                // The audit entry records the combined state after both updates: enabled if either
                // index is on.
                if(FirewallConstants.getTrafficIndex() || FirewallConstants.getSecurityIndex())
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editSearchSettings",null,"webclient.audit.fwa.enableRawSearchSettings",3,null);
                else
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editSearchSettings",null,"webclient.audit.fwa.disableRawSearchSettings",3,null);
            }
            java.util.Map jsonMap = new java.util.HashMap();

            // rawSearch starts as "disabled" and becomes "enabled" if either index is on. For
            // example indexAll false and indexSecurity true gives rawSearch "enabled", indexAll
            // false, indexSecurity true.
            jsonMap.put("rawSearch", "disabled");
            if(FirewallConstants.getTrafficIndex() || FirewallConstants.getSecurityIndex())
            {
                jsonMap.put("rawSearch", "enabled");
            }
            jsonMap.put("indexAll",FirewallConstants.getTrafficIndex());
            jsonMap.put("indexSecurity",FirewallConstants.getSecurityIndex());
            
            JSONObject jsonData = FwJsonUtil.mapToJSONObject((java.util.Map) jsonMap);
            LOGGER.log(Level.FINE, "jsonData "+jsonData);
            requestParams.resp.sendResponse(response, jsonData.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the device summary list
     * @param requestParams   
     * @param request  
     * @param response  
     */
	public void getDeviceSummary(FWAApiRequestParams requestParams, HttpServletRequest request, HttpServletResponse response) throws Exception {

    	java.util.Map devMap = new HashMap();
    	try{   	
    		JSONObject jsonParams=new JSONObject();
    		// Request parameters are copied into jsonParams, which loadDeviceSummaryDetails reads
    		// together with the request.
    		fwaApiUtil.fillJSONParamsWithReqParams(request,jsonParams);
    		devMap = reportUtil.loadDeviceSummaryDetails(request,jsonParams);  		
    	}catch(Exception e){
    		e.printStackTrace();		
    	} 	
		// Sent outside the try, so a failed load still answers, with an empty JSON object.
		requestParams.resp.sendResponse(response,APIUtil.getInstance().mapToJSONObject(devMap).toString(),request);
	}


	
	 /**
     * Method for setting Log Level of FWA Logger
     * @param requestParams   
     * @param request  
     * @param response  
     */
	public void setLogLevel(FWAApiRequestParams requestParams, HttpServletRequest request, HttpServletResponse response) throws Exception {

		java.util.Map jsonMap = new HashMap();
		String statusMsg = "";
		// Starts true, so a request without loggerName answers isSuccess true with an empty
		// statusMsg.
		Boolean issuccess = true;
		try {

			String loggerName = request.getParameter("loggerName");

			if (loggerName != null) {
				// loggerName may hold several comma-separated names, and all of them get the same
				// level.
				String[] loggerNames = loggerName.split(",");
				String level = request.getParameter("level");

				for (int j = 0; j < loggerNames.length; j++) {
					String lName = loggerNames[j];
					try { 
						// Level.parse accepts standard names such as "FINE" or integer strings. A
						// bad or missing level throws for each logger, setting issuccess false,
						// and the loop goes on with the next name.
						java.util.logging.Level l = java.util.logging.Level.parse(level);
						com.adventnet.mfw.logging.LoggerUtil.setLoggerLevel(lName, l, false);
						// statusMsg keeps only the outcome of the last logger processed, while a
						// single failure leaves issuccess false for the whole request.
						statusMsg = "Log Level changed to" + level;
					} catch (Exception exp) {
						issuccess = false;
						statusMsg = "Exception while setting log Level";
						exp.printStackTrace();

					}
				}
			}

		} catch (Exception e) {
			issuccess = false;
			statusMsg = "Exception while setting log Level";
			e.printStackTrace();
		}
		jsonMap.put("isSuccess", issuccess);
		jsonMap.put("statusMsg", statusMsg);
		requestParams.resp.sendResponse(response, util.mapToJSON(jsonMap));
	}
	
	/**
	 * Method for getting Log Level of FWA Logger
	 * @param requestParams
	 * @param request
	 * @param response
	 */
	public void getLogLevel(FWAApiRequestParams requestParams, HttpServletRequest request, HttpServletResponse response) {

		org.json.JSONObject jsonData = new org.json.JSONObject();
		java.util.ArrayList loggerList = new java.util.ArrayList();
		java.util.ArrayList levelList = new java.util.ArrayList();
		java.util.Map logLevel = new java.util.HashMap();

		try {

			// Only loggers under these three package roots are listed.
			java.lang.String[] logModules = {"com.adventnet.la", "com.adventnet.fa","com.adventnet.logsearch"} ;
			for(int i=0;i<logModules.length;i++)
			{
				java.util.List logger = com.adventnet.mfw.logging.LoggerUtil.getLogger(logModules[i]);

				for(int j=0;j < logger.size();j++){

					java.util.logging.Logger log = (java.util.logging.Logger) logger.get(j);
					// Child loggers are read through reflection on the private "kids" field of the
					// Logger's runtime class. The entries are weak references, and cleared
					// references are skipped; only direct children of each returned logger are
					// listed. A missing field throws into the outer catch, and then no response is
					// sent.
					java.lang.reflect.Field f = log.getClass().getDeclaredField("kids");
					f.setAccessible(true);
					java.util.ArrayList list = (java.util.ArrayList) f.get(log);

					if(list!=null){
						java.util.Iterator iter = list.iterator();
						while(iter.hasNext()){
							java.lang.ref.WeakReference ref = (java.lang.ref.WeakReference) iter.next();
							java.util.logging.Logger kid = (java.util.logging.Logger) ref.get();
							if (kid != null) {
								loggerList.add(kid.getName());
							}
						}
					}

				}

			}

			// The selectable level names are listed from most verbose to silent, matching the
			// standard java.util.logging levels that Level.parse in setLogLevel accepts.
			levelList.add("ALL");
			levelList.add("FINEST");
			levelList.add("FINER");
			levelList.add("FINE");
			levelList.add("CONFIG");
			levelList.add("INFO");
			levelList.add("WARNING");
			levelList.add("SEVERE");
			levelList.add("OFF");
			logLevel.put("logLevelList", levelList);
			logLevel.put("loggerList", loggerList);
			requestParams.resp.sendResponse(response,APIUtil.getInstance().mapToJSONObject(logLevel).toString());	




		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void generateReport(FWAApiRequestParams requestParams, HttpServletRequest request, HttpServletResponse response) throws Exception {
		java.util.Map obj = new HashMap();
		
		try
		{
			// Task group names handed to PacketUtil.executeTaskGroups: seven configuration
			// populators and three trend populators.
			String[] array = {"ConfigurationTablePopulator-1", "ConfigurationTablePopulator-2", "ConfigurationTablePopulator-3", 
					"ConfigurationTablePopulator-4", "ConfigurationTablePopulator-5", "ConfigurationTablePopulator-6", "ConfigurationTablePopulator-7",
					"Hourly_Trend_Table_Populator", "Daily_Trend_Table_Populator", "DOW_Trend_Table_Populator"};
			// With the system property highFlow set to "true", only the last three configuration
			// populators run and the trend populators are skipped.
			if("true".equals(System.getProperty("highFlow", "false")))
			{
		    		array = new String[]{"ConfigurationTablePopulator-5", "ConfigurationTablePopulator-6", "ConfigurationTablePopulator-7"};
			}
			PacketUtil.executeTaskGroups(array);
			obj.put("Status", "Report generated successfully");
		}
		catch(Exception e)
		{
			// Any exception from the task run is reported in Status instead of as an HTTP error.
			obj.put("Status", "Error: Exception while generating report");
			e.printStackTrace();
		}
		
		requestParams.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(obj).toString());
	}
	
	public void removeLearning(FWAApiRequestParams requestParams, HttpServletRequest request, HttpServletResponse response) throws Exception {
		java.util.Map obj = new HashMap();
		
		try
		{
			// All resources are read, with no per-user scoping, because learnings are cleared
			// globally.
			DataObject resObj = fwaDBUtil.getFWATableDO("Resources", null);
			if(resObj.isEmpty())
			{
				obj.put("Status", "There is no devices to remove Log Learnings.");
			}
			else
			{
				ParserEngineContext context = FwParserEngine.getInstance().getContext();
				// The iterator yields the IPADDRESS value of every Resources row; each IP is used
				// to look up its learned log format.
				java.util.Iterator resItr = resObj.get("Resources", "IPADDRESS");
				while(resItr.hasNext())
				{
					String resIP = (String)resItr.next();
					// An index of -1 means no format was learned for that IP, so there are no
					// handlers to flush.
					int index = context.findFormatFromLearnings(resIP);
					if(index > -1)
					{
						java.util.Vector handlers = context.getHandlerInstances(index);
						if(handlers != null)
				        {
							for(int ii = 0; ii < handlers.size(); ii++)
					        {
								ParserEngineHandler noti = (ParserEngineHandler)handlers.elementAt(ii);
								// Each handler drops what it holds in memory for this IP. This
								// must happen before removeAllLearnings, because the index lookup
								// that finds the handlers depends on the learnings still being
								// present.
								noti.flushMemory(resIP);
					        }
				        }
					}
				}
				context.removeAllLearnings();
				obj.put("Status", "Old Log Learnings Removed");
			}
		}
		catch(Exception e)
		{
			obj.put("Status", "Exception while removing log learnings");
			e.printStackTrace();
		}
		
		requestParams.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(obj).toString());
	}
	
	
	public void getLivePacketCount(FWAApiRequestParams requestParams, HttpServletRequest request, HttpServletResponse response) throws Exception{
		try{
	    		String apiKey = request.getParameter("apiKey");	
	    		
	    		// A failed user lookup throws into the outer catch, which only prints the trace,
	    		// so no response is sent.
	    		Object userId = util.getUserDetailsForKey(apiKey).getProperty("USERID");
	    		
	    		String userDev = FwUtil.getUserDevice(userId);
	
	            java.util.Map data = new HashMap();
	            
	            // A user with no device string gets empty text and an empty array straight away,
	            // and the usage counter is not incremented.
	            if (userDev == null) {
	                data.put("packetTxt", "");
	                data.put("packetDetails", new JSONArray());
	                requestParams.resp.sendResponse(response, util.mapToJSON(data));
	                return;
	            }
	            
	            String flowRateStr = FAServerUtil.getFlowRate();
	            
	            // getFlowRate's string is read as "rate,logCount,timeDiff"; fewer than three parts
	            // throws into the outer catch. For example "0,120,300" gives rate "0", logCount
	            // "120" and timeDiff "300".
	            String[] elements=flowRateStr.split(",");
	            
	            String rate = elements[0];
	            String logCount = elements[1];
	            String timeDiff = elements[2];
	            
	            String timeVal = FwUtil.getI18nTimeValue(timeDiff);
	            java.util.Map timeMap = com.adventnet.fa.server.lc.PacketUtil.getLastUpdateMap();
	            
	            // A zero rate shows the raw log count over the period; with "0,120,300" the text
	            // is "120", FlowRateUnit2, ForThePast, then the localized form of "300". Any other
	            // rate shows the rate with FlowRateUnit1.
	            if("0".equals(rate))
	            {
	            	data.put("packetTxt",logCount+" "+bundle.getString("StatusIcon.FlowRateUnit2") + "  "+bundle.getString("StatusIcon.ForThePast")+" "+ timeVal);
	            	}
	            else
	            {
	            	data.put("packetTxt",rate+" "+bundle.getString("StatusIcon.FlowRateUnit1") +"  "+ bundle.getString("StatusIcon.ForThePast")+" "+ timeVal );
	            }
	            
	            java.util.List pktDetails = new java.util.ArrayList();
	            // A failure while reading devices is kept inside this block, so the summary text
	            // is still sent, with whatever rows were built before the failure.
	            try {
	                
	                Criteria crt = null;
	                
	          		// Same scoping as getResourcesTableInfo: "1=1" leaves crt null, and any other
	          		// string restricts to the listed resource IDs.
	          		if (!"1=1".equals(userDev)) {
	          			crt = new Criteria(new Column("Resources", "RESOURCEID"), userDev.split(","), QueryConstants.IN);
	                }
	          		
	                DataObject dobj = fwaDBUtil.getFWATableDO("Resources", crt);
	                if (!dobj.isEmpty()) {
	                    java.util.Iterator e = (java.util.Iterator) dobj.getRows("Resources");

	                    while (e.hasNext()) {
	                        java.util.Map row = new HashMap();
	                        Row r = (Row) e.next();
	                        row.put("devName", r.get("DISPLAYNAME"));
	                        String resName = (String) r.get("RESOURCENAME");
	                        // Packet counts and last-update times are both keyed by RESOURCENAME,
	                        // not by the numeric ID.
	                        row.put("packetCount", PacketUtil.getCount(resName));
	                        String formatedTime = "";
	                        Long lastUpdateTime = (Long) timeMap.get(resName);
	                        if (lastUpdateTime != null) {
	                            // The map value is read as epoch milliseconds; a device with no
	                            // entry shows "-".
	                            formatedTime = sdf.format(new Date(lastUpdateTime));
	                        } else {
	                            formatedTime = "-";
	                        }
	                        row.put("lastPacket", formatedTime);
	                        row.put("licenseStatus", r.get("LIC_STATUS"));
	                        pktDetails.add(row);
	                    }
	                }
	            } catch (Exception r) {
	                r.printStackTrace();
	            }
	            data.put("packetDetails", pktDetails);
	            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("live_packet_count");
	            requestParams.resp.sendResponse(response, util.mapToJSON(data));
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	        }
	}
	
}
