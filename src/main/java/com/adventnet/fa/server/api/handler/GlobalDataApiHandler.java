/*
 * Serves JSON API endpoints for global firewall data: device lists limited to the caller's
 * permitted resources, a live syslog snapshot, search-index and logger settings, device summaries,
 * report and log-learning maintenance, live packet counts, and firewall rule comparison. Each
 * public method reads servlet request parameters, queries the Resources table or a singleton
 * manager, builds a map or list, and writes it as JSON through params.resp. Rule comparison is a
 * two-step flow. getDiffResourceDetails lists the vendors and devices that have running-config
 * versions. getRuleDiffDetails then loads two configurations from uploads or stored versions,
 * parses and diffs them through FwConfigMgmt, and turns each line into per-column cells with
 * getDiffDetailsMap. Most handlers catch their own exceptions and print the stack trace rather
 * than rethrow.
 */
package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.StandardComplianceScheduleTask;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.FWAReportUtil;
import com.adventnet.fa.server.lc.LCManager;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;
import com.adventnet.mfw.logging.LoggerUtil;
import com.adventnet.ncm.api.APIUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.codec.net.URLCodec;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalDataApiHandler extends DefaultApiHandler{
    private static final Logger LOGGER = Logger.getLogger(GlobalDataApiHandler.class.getName());
    FwaApiUtil fwaApiUtil = FwaApiUtil.getInstance();
	private FirewallLicenseManager fwLic = FirewallLicenseManager.getInstance();
	/**
	 * Shared 24-hour pattern used only for the lastPacket column in getLivePacketCount.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	FWAReportUtil reportUtil = FWAReportUtil.getInstance();
	/**
	 * Decrypts stored configuration text for the conffile and twoconf comparisons in
	 * getRuleDiffDetails.
	 */
	private EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
	
	//To fetch the vendors supported in rule comparison
	List<String> ruleComparisonSupportedDevices=Arrays.asList("Check Point","Cisco","Firepower","FortiGate","HUAWEI","Netfilter",
																"SRX Log Format","Netscreen Native","Paloalto","Pfsense","SonicWall",
																"Sophos XG","Sophos","Stormshield","WatchGuard Firewall","Vyatta");
	
	//Display names of the vendors supported in rule comparison
	List<String> ruleComparisonSupportedDevicesDisplayName=Arrays.asList("Check Point","Cisco","Cisco FirePower","FortiGate","Huawei","iptables",
																"Juniper SRX","Juniper NetScreen","PaloAlto","pfSense","SonicWall",
																"Sophos XG","Sophos UTM","Stormshield","WatchGuard","Vyatta");
	
	/**
	 * Lists the Resources rows the API key's user may see, as a JSON array of device maps. The
	 * user's device string decides the filter. A null string yields an empty array. "1=1" means no
	 * device restriction. Any other value is a comma-separated list of resource IDs used in an IN
	 * clause. For example, resourceId=5 with "3,5" builds RESOURCEID=5 AND RESOURCEID IN (3,5) and
	 * returns one row, while "3,4" returns none.
	 */
	public void getResourcesTableInfo(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
        try{ 
            List devList = new ArrayList();
            String rid = request.getParameter("resourceId");
            String apiKey = request.getParameter("apiKey");
            // The user's device scope is looked up from the USERID property tied to the apiKey
            // parameter.
            String userDev = FwUtil.getUserDevice(util.getUserDetailsForKey(apiKey).getProperty("USERID"));
            Criteria crt =null;
            if(userDev != null){
                if(rid != null) {
                    crt = new Criteria(new Column("Resources", "RESOURCEID"), rid, QueryConstants.EQUAL);
                    if(!"1=1".equals(userDev)) {
                        crt = crt.and(new Criteria(new Column("Resources", "RESOURCEID"), (Object) userDev.split(","), QueryConstants.IN));
                    }
                } else if(!"1=1".equals(userDev)) {
                    crt = new Criteria(new Column("Resources", "RESOURCEID"), (Object) userDev.split(","), QueryConstants.IN);
                }
                DataObject doo = fwaDBUtil.getFWATableDO("Resources", crt);
                if(!doo.isEmpty()) {
                    Iterator  itr=doo.getRows("Resources");
                    while(itr.hasNext()){
                        HashMap res = new HashMap();
                        Row row = (Row)itr.next();
                        res.put("deviceName", row.get("DISPLAYNAME"));
		    	          res.put("resourceId", row.get("RESOURCEID"));
		    	          res.put("ipAddress", row.get("IPADDRESS"));
		    	          res.put("vendorName", row.get("VENDOR_TYPE"));
		    	          res.put("type", row.get("RESOURCETYPE"));
		    	          res.put("resourceName", row.get("RESOURCENAME"));
                      // Each device map also carries the compliance report ID looked up for its
                      // resource ID.
                      res.put("reportId", StandardComplianceScheduleTask.getReportIdforRID((Long)row.get("RESOURCEID")));
		    	          devList.add(res);
                    }
                }
            }
            // When userDev is null or no row matches, devList stays empty and the response is
            // "[]".
            JSONArray jsonArray = FwJsonUtil.listToJSONArray(devList);
            LOGGER.log(Level.FINE, "jsonData " + jsonArray);
            params.resp.sendResponse(response, jsonArray.toString());
        }catch(Exception e){
        	e.printStackTrace();
        	try{
        		response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        	}catch(Exception ex){
        		ex.printStackTrace();
        	}
        }
    }
	
	/**
	 * Returns a snapshot of recent syslog entries for one collector, identified by the key
	 * parameter in the cached collector map. Only a collector whose status is "UP" is read. A down
	 * collector gets isSuccess false with a localized alert text. An unknown key produces an empty
	 * JSON object.
	 */
	public void showLiveSyslog(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
		try{
			String key = request.getParameter("key");
			Map jsonMap = new HashMap();
			Map sysCol = FACacheManager.getInstance().getSyslogCollectorMap();
			if(sysCol.containsKey(key)){
				Properties prop = (Properties)sysCol.get(key);
				if("UP".equals(prop.get("status"))){
					ArrayList sysData = new ArrayList();
					LCManager lc = LCManager.getInstance();
					// Viewing is switched on and the thread waits 200 ms so the collector can fill
					// the per-key syslog map before it is read.
					lc.enableViewer(key,true);
					Thread.sleep(200);
					Map m = lc.getSyslogMap(key);
					Set sysId = m.keySet();
					// Iteration runs while holding the map's monitor, matching the lock the map's
					// writers are expected to take.
					synchronized(m){
						Iterator i = sysId.iterator();
						while(i.hasNext()){
							Object k = i.next();
							// Each entry becomes a two-element list: the map value first, then its
							// key.
							ArrayList data = new ArrayList();
							data.add(m.get(k));
							data.add(k);
							sysData.add(data);
						}
						m = null;	
					}
					// Viewing is switched off again once the snapshot has been copied into
					// sysData.
					lc.enableViewer(key,false);
					jsonMap.put("isSuccess",true);
					jsonMap.put("syslog",sysData);
				}
				else {
					jsonMap.put("isSuccess",false);
					jsonMap.put("syslog",bundle.getString("syslogView.alert"));
				}
			}
            // The usage counter is incremented for every call, including unknown keys and down
            // collectors.
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("live_syslog_viewer");
			params.resp.sendResponse(response,util.mapToJSON(jsonMap));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads, and with mode=save first updates, the raw-search indexing flags for traffic and
	 * security logs. In save mode each parameter is applied only when present.
	 * Boolean.parseBoolean turns any value other than a case-insensitive "true" into false. The
	 * response always reflects the flags as they are after the update.
	 */
	public void getIndexInfo(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
		String mode=request.getParameter("mode");
		try{
			if ("save".equals(mode)){
				String indexAll=request.getParameter("indexAll");
				String indexSecurity=request.getParameter("indexSecurity");
				if(indexAll!=null){
					// Traffic indexing is toggled through FAServerUtil and security indexing
					// through FirewallConstants. Both are then persisted under their own keys.
					FAServerUtil.indexTrafficChanges(Boolean.parseBoolean(indexAll));
	                FirewallConstants.updateDatabase("indexTrafficLog",indexAll);
				}
				if(indexSecurity!=null){
					FirewallConstants.setSecurityIndex(Boolean.parseBoolean(indexSecurity));
					FirewallConstants.updateDatabase("indexSecurityLog",indexSecurity);
				}
                // The audit entry reflects the combined state after both updates. For example,
                // indexAll=false while security indexing stays on is logged as an enable.
                if(!FirewallConstants.getTrafficIndex() && !FirewallConstants.getSecurityIndex()) {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editSearchSettings", (String)null, "webclient.audit.fwa.disableRawSearchSettings", 3, null);
                    
                } else {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editSearchSettings", (String)null, "webclient.audit.fwa.enableRawSearchSettings", 3, null);
                }
			}
			Map jsonMap = new HashMap();
			jsonMap.put("rawSearch", "disabled");
			// rawSearch is "enabled" when at least one of the two index flags is on.
			if(FirewallConstants.getTrafficIndex() || FirewallConstants.getSecurityIndex()){
				jsonMap.put("rawSearch", "enabled");
			}
			jsonMap.put("indexAll", FirewallConstants.getTrafficIndex());
			jsonMap.put("indexSecurity", FirewallConstants.getSecurityIndex());
			JSONObject jsonData = FwJsonUtil.mapToJSONObject(jsonMap);
			LOGGER.log(Level.FINE, "jsonData " + jsonData);
			params.resp.sendResponse(response, jsonData.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the request parameters into a JSON object and hands both to FWAReportUtil for the
	 * summary. On failure the pre-built empty map is still sent, so the client receives "{}".
	 */
	public void getDeviceSummary(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
        Map devMap=new HashMap();
        try{
            JSONObject jsonParams = new JSONObject();
			fwaApiUtil.fillJSONParamsWithReqParams(request, jsonParams);
			devMap=reportUtil.loadDeviceSummaryDetails(request, jsonParams);
        }catch(Exception e){
            e.printStackTrace();
        }
		params.resp.sendResponse(response,APIUtil.getInstance().mapToJSONObject(devMap).toString(),request);
    }
	
	/**
	 * Sets one java.util.logging level on each name in the comma-separated loggerName parameter.
	 * Level.parse accepts standard level names or integer values and throws on a null or unknown
	 * level, which marks that logger as failed. isSuccess stays false once any logger fails, but
	 * statusMsg holds only the outcome of the last name processed. With no loggerName the reply is
	 * isSuccess true with an empty message.
	 */
	public void setLogLevel(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
		Map jsonMap = new HashMap();
		String statusMsg = "";
		Boolean issuccess = true;
		try{
			String loggerName = request.getParameter("loggerName");
			if(loggerName!=null){
				String[] loggerNames=loggerName.split(",");
				String level = request.getParameter("level");
				for(int j=0;j<loggerNames.length;j++){
					String lName=loggerNames[j];
					try{
					Level l=Level.parse(level);
					// The third argument false is passed through to LoggerUtil unchanged for every
					// logger in the list.
					LoggerUtil.setLoggerLevel(lName, l, false);
					statusMsg = "Log Level changed to"+level;
					}catch(Exception exp){
						issuccess = false;
						statusMsg = "Exception while setting log Level";
						exp.printStackTrace();
					}
				}
			}
		}catch(Exception e){
			issuccess = false;
			statusMsg = "Exception while setting log Level";
			e.printStackTrace();
		}
		jsonMap.put("isSuccess", issuccess);
		jsonMap.put("statusMsg", statusMsg);
		params.resp.sendResponse(response,util.mapToJSON(jsonMap));
	}
	
	/**
	 * Lists the names of child loggers under three package prefixes, together with the standard
	 * level names, for the log-level settings screen.
	 */
	public void getLogLevel(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
		JSONObject jsonData = new JSONObject();
		ArrayList loggerList = new ArrayList();
		ArrayList levelList = new ArrayList();
		Map logLevel = new HashMap();
		try{
			String[] logModules= {"com.adventnet.la","com.adventnet.fa","com.adventnet.logsearch"};
			for(int i=0;i<logModules.length;i++){
				List logger=LoggerUtil.getLogger(logModules[i]);
				for(int j=0;j<logger.size();j++){
					Logger log=(Logger) logger.get(j);
					// Reflection reads Logger's private "kids" field, a list of WeakReferences to
					// child loggers; accessibility must be forced because the field is not public.
					Field f = log.getClass().getDeclaredField("kids");
                    f.setAccessible(true);
                    ArrayList list = (ArrayList) f.get(log);
                    if(list!=null){
                    	Iterator iter = list.iterator();
                        while(iter.hasNext()){
                        	WeakReference ref = (WeakReference) iter.next();
                        	Logger kid = (Logger) ref.get();
                        	// A cleared reference means the child logger was garbage-collected, so
                        	// it is skipped rather than listed.
                        	if(kid != null){
                        		loggerList.add(kid.getName());
                        	}
                        }
                    	
                    }
				}
        	}
			// Levels are listed from most verbose to off, the order of the Level constants;
			// setLogLevel accepts these names.
			levelList.add("ALL");
			levelList.add("FINEST");
			levelList.add("FINER");
			levelList.add("FINE");
			levelList.add("CONFIG");
			levelList.add("INFO");
			levelList.add("WARNING");
			levelList.add("SEVERE");
			levelList.add("OFF");
			logLevel.put("logLevelList",levelList);
			logLevel.put("loggerList",loggerList);
			params.resp.sendResponse(response,APIUtil.getInstance().mapToJSONObject(logLevel).toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs a fixed set of populator task groups through PacketUtil and reports success once
	 * executeTaskGroups returns without throwing. Any exception turns the status into an error
	 * message, and the response is sent in both cases.
	 */
	public void generateReport(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
		Map obj = new HashMap();
		try{
			String[] array = {"ConfigurationTablePopulator-1","ConfigurationTablePopulator-2",
								"ConfigurationTablePopulator-3","ConfigurationTablePopulator-4","ConfigurationTablePopulator-5",
								"ConfigurationTablePopulator-6","ConfigurationTablePopulator-7","Hourly_Trend_Table_Populator",
								"Daily_Trend_Table_Populator","DOW_Trend_Table_Populator"};
			//On high flow setups only the last configuration populators are run
			if("true".equals(System.getProperty("highFlow","false"))){
				// The highFlow check is case-sensitive, so only the exact system property value
				// "true" selects the reduced three-group list.
				array = new String[]{"ConfigurationTablePopulator-5","ConfigurationTablePopulator-6",
								"ConfigurationTablePopulator-7"};
			}
			PacketUtil.executeTaskGroups(array);
			obj.put("Status","Report generated successfully");
		}catch(Exception e){
			obj.put("Status","Error: Exception while generating report");
			e.printStackTrace();
		}
		params.resp.sendResponse(response,APIUtil.getInstance().mapToJSONObject(obj).toString());
	}
	
	/**
	 * Discards learned log formats. For every resource IP with a learned format, each handler of
	 * that format flushes its per-IP memory, and then all learnings are removed at once. When the
	 * Resources table is empty only a message is returned and removeAllLearnings is not called.
	 */
	public void removeLearning(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
		Map obj = new HashMap();
		try{
			DataObject resObj = fwaDBUtil.getFWATableDO("Resources", null);
			if(resObj.isEmpty()){
				obj.put("Status","There is no devices to remove Log Learnings.");
			}else{
				ParserEngineContext context = FwParserEngine.getInstance().getContext();
				// This iterates the IPADDRESS column values of every Resources row, not whole
				// rows.
				Iterator resItr = resObj.get("Resources","IPADDRESS");
				while(resItr.hasNext()){
					String resIP = (String)resItr.next();
					int index = context.findFormatFromLearnings(resIP);
					// findFormatFromLearnings returns -1 when the IP has no learned format; those
					// IPs have nothing to flush.
					if(index > -1){
						Vector handlers = context.getHandlerInstances(index);
						if(handlers != null){
							for(int ii=0;ii<handlers.size();ii++){
								ParserEngineHandler handler = (ParserEngineHandler)handlers.elementAt(ii);
								handler.flushMemory(resIP);
							}
						}
					}
				}
				// Clearing happens after the per-IP flushes so handlers can still resolve each
				// IP's format index while flushing.
				context.removeAllLearnings();
				obj.put("Status","Old Log Learnings Removed");
			}
		}catch(Exception e){
			obj.put("Status","Exception while removing log learnings");
			e.printStackTrace();
		}
		params.resp.sendResponse(response,APIUtil.getInstance().mapToJSONObject(obj).toString());
	}
	
	/**
	 * Returns the current flow-rate text and per-device packet statistics, limited to the user's
	 * devices. A null device scope answers with empty text and an empty list. "1=1" lists all
	 * devices, and any other value is treated as comma-separated resource IDs.
	 */
	public void getLivePacketCount(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception{
		try{
			Object userId = util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID");
			String userDev = FwUtil.getUserDevice(userId);
			Map data = new HashMap();
			if(userDev == null){
				data.put("packetTxt","");
				data.put("packetDetails",new JSONArray());
				params.resp.sendResponse(response,util.mapToJSON(data));
				return;
			}
			//Flow rate is returned as "rate,logCount,timeDiff"
			String str = FAServerUtil.getFlowRate();
			// getFlowRate yields three comma-separated fields. For example, "15,900,60" gives rate
			// 15, logCount 900 and timeDiff 60, which is localized by getI18nTimeValue.
			String[] elements = str.split(",");
			String rate = elements[0];
			String logCount = elements[1];
			String timeDiff = elements[2];
			String timeVal = FwUtil.getI18nTimeValue(timeDiff);
			Map timeMap = PacketUtil.getLastUpdateMap();
			// When the rate is "0" the text shows the raw log count with the second unit instead.
			// For example, "0,120,300" displays 120 for the past localized 300.
			if("0".equals(rate)){
				data.put("packetTxt", logCount + " " + bundle.getString("StatusIcon.FlowRateUnit2") + "  "
						+ bundle.getString("StatusIcon.ForThePast") + " " + timeVal);
			}else{
				data.put("packetTxt", rate + " " + bundle.getString("StatusIcon.FlowRateUnit1") + "  "
						+ bundle.getString("StatusIcon.ForThePast") + " " + timeVal);
			}
			List pktDetails = new ArrayList();
			try{
				Criteria crt = null;
				if(!"1=1".equals(userDev)){
					crt = new Criteria(new Column("Resources", "RESOURCEID"), (Object) userDev.split(","), QueryConstants.IN);
				}
				DataObject dobj = fwaDBUtil.getFWATableDO("Resources", crt);
				if(!dobj.isEmpty()){
					Iterator rowItr = dobj.getRows("Resources");
					while(rowItr.hasNext()){
						Map row = new HashMap();
						Row resRow = (Row)rowItr.next();
						row.put("devName", resRow.get("DISPLAYNAME"));
						String resName = (String)resRow.get("RESOURCENAME");
						// Packet counts and last-update times are both keyed by RESOURCENAME, not
						// by resource ID.
						row.put("packetCount", PacketUtil.getCount(resName));
						String formatedTime = "";
						Long lastUpdateTime = (Long)timeMap.get(resName);
						if(lastUpdateTime != null){
							formatedTime = sdf.format(new Date(lastUpdateTime.longValue()));
						}else{
							// A device with no entry in the last-update map shows "-" instead of a
							// timestamp.
							formatedTime = "-";
						}
						row.put("lastPacket", formatedTime);
						row.put("licenseStatus", resRow.get("LIC_STATUS"));
						pktDetails.add(row);
					}
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			data.put("packetDetails", pktDetails);
			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("live_packet_count");
			params.resp.sendResponse(response,util.mapToJSON(data));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/* Rule comparison of files and running configs*/
	public void getDiffResourceDetails(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Supplies the rule-comparison screen: the supported vendor list, and licensed devices of
		// those vendors that have at least one stored running-config version. With
		// configbackup=true only devices whose PHYSICALDEVIP is empty or null are considered.
		// hasDeviceRuleConfigured is true exactly when deviceList is non-empty.
		String isConfigBackup = request.getParameter("configbackup");
		try {
			Map data = new HashMap();
			ArrayList vendorList = new ArrayList();
			// The display-name and value lists are paired by index, so both must keep the same
			// length and order. The loop is bounded by the display list alone.
			for(int i=0;i<ruleComparisonSupportedDevicesDisplayName.size();i++){
				HashMap vendorMap = new HashMap();
				vendorMap.put("dispName", ruleComparisonSupportedDevicesDisplayName.get(i));
				vendorMap.put("value", ruleComparisonSupportedDevices.get(i));
				vendorList.add(vendorMap);
			}
			data.put("vendorList", vendorList);
			
			SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
			resSQL.addSelectColumn(new Column("Resources", "RESOURCEID"));
			resSQL.addSelectColumn(new Column("Resources", "VENDOR_TYPE"));
			resSQL.addSelectColumn(new Column("Resources", "DISPLAYNAME"));
			// Only rows whose VENDOR_TYPE is one of the supported internal vendor values and whose
			// LIC_STATUS equals 1 are fetched.
			Criteria c1 = new Criteria(new Column("Resources","VENDOR_TYPE"), (Object)ruleComparisonSupportedDevices.toArray(), QueryConstants.IN);
    		c1 = c1.and(new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), QueryConstants.EQUAL));
    		if(isConfigBackup != null && "true".equals(isConfigBackup)){
    			 Criteria c2 = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL);
	                c2 = c2.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, QueryConstants.EQUAL));
	                c1 = c1.and(c2);
    		}
			resSQL.setCriteria(c1);

			DataObject dobj = DataAccess.get(resSQL);
			
			JSONArray resDet = new JSONArray();
			if(!dobj.isEmpty()){
				Iterator iter = dobj.getRows("Resources");
				while(iter.hasNext()){
					Row row = (Row)iter.next();
					Long rid = (Long) row.get("RESOURCEID");
					
					JSONObject configVer = new JSONObject();
					configVer.put("rid", rid);
					configVer.put("deviceName", (String)row.get("DISPLAYNAME"));
					configVer.put("vendor", (String)row.get("VENDOR_TYPE"));
					// Devices without any running version are dropped, so every listed device can
					// be chosen for a version comparison.
					List versionList = (List) ComplianceAPIHandler.getVersions("running",rid).get("versions");
					configVer.put("runnConfList", versionList);
		        	if(!versionList.isEmpty()){
						resDet.put(configVer);
		        	}
				}
			}
			data.put("deviceList", resDet);
			if (resDet.length() > 0) {
				data.put("hasDeviceRuleConfigured", true);
			} else {
				data.put("hasDeviceRuleConfigured", false);
			}
			params.resp.sendResponse(response, util.mapToJSON(data));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares two firewall configurations rule by rule. type selects the sources: twofile uses
	 * two uploads, conffile compares one upload with the highest-numbered stored running config,
	 * and twoconf compares two stored running versions, version1 and version2. The texts are
	 * parsed for deviceType, diffed, and turned into rows with per-column cells and added,
	 * modified and deleted counts. A missing rid defaults to 0. A missing vendorName is resolved
	 * from the resource.
	 */
	public void getRuleDiffDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res)
			throws Exception {
		Map resultMap = new HashMap();
		FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
		try {
			Map streamMap = FwaApiUtil.getFilesFromRequest(request);
			String rid = request.getParameter("rid");
			String type = request.getParameter("type");
			Long rID = 0L;
			if (rid != null) {
				rID = new Long(rid);
			}
			LOGGER.log(Level.INFO, "getRuleDiffDetails----------for the resource:::"+rID+"----type:::"+type);
			String diffOnly = request.getParameter("diffOnly");
			String deviceType = request.getParameter("vendorName");
			if(deviceType == null){
				deviceType = ComplianceAPIHandler.getDeviceTypeFor(rID);
			}
			String version1 = request.getParameter("version1");
			String version2 = request.getParameter("version2");

			String file1Data = null;
			String file2Data = null;
			String dbConfigData = null;
			FileItem fileItem = null;
			if ("twofile".equals(type)) {
				// An upload slot may hold the literal string "undefined" instead of a FileItem;
				// that case, like an empty file, leaves the data null.
				fileItem = !"undefined".equals(streamMap.get("file1")) ? (FileItem) streamMap.get("file1") : null;
				if (fileItem != null && fileItem.getSize() > 0) {
					file1Data = fileItem.getString();
                    String extension = FilenameUtils.getExtension(fileItem.getName());
					// Files with the "exp" extension hold encoded contents and are decoded by
					// readAndDecode before parsing.
					if("exp".equals(extension)){
						file1Data = this.readAndDecode(file1Data);
					}
				}
				fileItem = !"undefined".equals(streamMap.get("file2")) ? (FileItem) streamMap.get("file2") : null;
				if (fileItem != null && fileItem.getSize() > 0) {
					file2Data = fileItem.getString();
                    String extension = FilenameUtils.getExtension(fileItem.getName());
					if("exp".equals(extension)){
						file2Data = this.readAndDecode(file2Data);
					}
				}
			} else if ("conffile".equals(type)) {
				fileItem = !"undefined".equals(streamMap.get("file1")) ? (FileItem) streamMap.get("file1") : null;
				if (fileItem != null && fileItem.getSize() > 0) {
					file1Data = fileItem.getString();
                    String extension = FilenameUtils.getExtension(fileItem.getName());
					if("exp".equals(extension)){
						file1Data = this.readAndDecode(file1Data);
					}
				}
				// The stored side is the running config with the highest version number for this
				// resource, read and then decrypted.
				Long maxVersion = configMgmt.getMaxConfigVersion(rID, "running");
				DataObject confDo = configMgmt.getLatestConfigFromDB(maxVersion, "running", rID);
				dbConfigData = getConfigFileContents(confDo);
				file2Data = decryptionObj.decryptLog(dbConfigData);
			} else if ("twoconf".equals(type)) {
				DataObject dObj1 = ComplianceAPIHandler.getDO(new Long(version1),rID,"running");
				dbConfigData = getConfigFileContents(dObj1);
				file1Data = decryptionObj.decryptLog(dbConfigData);
				DataObject dObj2 = ComplianceAPIHandler.getDO(new Long(version2),rID,"running");
				dbConfigData = getConfigFileContents(dObj2);
				file2Data = decryptionObj.decryptLog(dbConfigData);
			}
			LOGGER.log(Level.INFO, "getRuleDiffDetails----------file1Data len:::"+file1Data.length());
			LOGGER.log(Level.INFO, "getRuleDiffDetails----------file2Data len:::"+file2Data.length());

			String[] fileData = { file1Data, file2Data };
			// The parser reports whether both texts were in a recognised format and returns the
			// parsed text for each side in the same order as fileData.
			HashMap map = configMgmt.getParsedDataForRuleComparison(fileData, deviceType,rID);
			boolean isInFormat = (Boolean) map.get("isInFormat");
			String[] parsedData = (String[]) map.get("parsedData");
			if (isInFormat) {
				byte[] startupContents = parsedData[0].getBytes();
				byte[] runningContents = parsedData[1].getBytes();
				// The first parsed text is passed as the startup side and the second as the
				// running side, so file1 lands in firstFile/firstDiff and file2 in
				// secondFile/secondDiff.
				HashMap conflictContents = configMgmt.getDiff(startupContents, runningContents, deviceType);
				boolean conflictExists = configMgmt.checkForDiff(conflictContents);
				LOGGER.log(Level.INFO, "getRuleDiffDetails----------conflictExists:::"+conflictExists);
				if (conflictExists) {
					conflictContents = FwConfigMgmt.getContextSpecificDiff(conflictContents, deviceType, 0);
					Vector file1Contents = (Vector) conflictContents.get("firstFile");
					Vector file2Contents = (Vector) conflictContents.get("secondFile");
					Vector firstDiff = (Vector) conflictContents.get("firstDiff");
					Vector secondDiff = (Vector) conflictContents.get("secondDiff");
					boolean isFilesDiffers = false;
					String val = "";
					String diff1 = null;
					String diff2 = null;
					// The files count as differing if any position has unequal codes or a first
					// code other than "0". For example, ("0","0") leaves the flag false, while
					// ("0","2") sets it.
					for (int k = 0; k < firstDiff.size(); k++) {
						diff1 = (String) firstDiff.get(k);
						diff2 = (String) secondDiff.get(k);
						if ((!diff1.equals(diff2)) || (!diff1.equals(new String("0")))) {
							isFilesDiffers = true;
						}
					}
					
					int addedCount = 0;
					int modifiedCount = 0;
					int deltedCount = 0;
					String tmpVal = "";
					List diff_array = new ArrayList();
					int i = 0;
					String[] columns = {"source","destination","srcInt","dstInt","service","action","rulestatus","log"};
					ArrayList diffContent = new ArrayList();
					int lineno = 1;
					// Rows are walked by position, and i indexes file1Contents, file2Contents and
					// secondDiff together, so the three vectors must line up.
					for (Object rowData: file2Contents) {
						tmpVal = "";
						val = (String)secondDiff.elementAt(i);
						// The style class for each row comes from the second file's diff code and
						// drives both the counters and getDiffDetailsMap.
						tmpVal = ComplianceAPIHandler.getStyleClass(val);
						boolean isNormalLine = "diffNormalLine".equals(tmpVal);
						boolean isModifiedLine = "diffModifiedLine".equals(tmpVal);
						modifiedCount = isModifiedLine ? modifiedCount + 1 : modifiedCount;
						deltedCount = ("diffDeletedLine".equals(tmpVal)) ? deltedCount + 1 : deltedCount;
						addedCount = ("diffNewLine".equals(tmpVal)) ? addedCount + 1 : addedCount;
						rowData =(rowData != null & rowData.equals("")) ? " " : rowData;
						HashMap diffMap = new HashMap();
						diffMap.put("lineno", ""+lineno);
						lineno++;
						String leftLine = (String)file1Contents.get(i);
						String rightLine = (String)file2Contents.get(i);
						// Each parsed line is ";;"-separated. Field 0 is the policy name, field 1
						// the rule name, and fields 2 to 12 the column values read below.
						String[] leftArray = leftLine.split(";;");
						String[] rightArray = rightLine.split(";;");
						//TODO:will show modified line as added/deleted if there is line count difference
						if((rightArray.length < 5) && (isNormalLine || isModifiedLine)){
							tmpVal = "diffDeletedLine";
							deltedCount++;
							if(isModifiedLine){
								modifiedCount--;
							}
							isNormalLine = false;
						}else if((leftArray.length < 5) && (isNormalLine || isModifiedLine)){
							tmpVal = "diffNewLine";
							addedCount++;
							if(isModifiedLine){
								modifiedCount--;
							}
							isNormalLine = false;
						}
						diffMap.put("policyName1", leftArray[0]);
						diffMap.put("policyName2", rightArray[0]);
						String leftRule = leftArray.length > 1 ? leftArray[1] : "";
						String rightRule = rightArray.length > 1 ? rightArray[1] : "";
						diffMap.put("ruleName1", leftRule);
						diffMap.put("ruleName2", rightRule);
						diffMap.put("rowClass", "staticTable__row " + tmpVal);
						ArrayList lineDiff = new ArrayList();
						// Source, destination and service read two fields each, the displayed
						// value and a drill-down value, while the other columns read one field.
						for(String cols : columns){
							switch (cols) {
							case "source":
								lineDiff.add(getDiffDetailsMap(leftArray, rightArray, new int[]{2,3}, "Source", tmpVal));
								break;
							case "destination":
								lineDiff.add(getDiffDetailsMap(leftArray, rightArray, new int[]{4,5}, "Destination", tmpVal));
								break;
							case "srcInt":
								lineDiff.add(getDiffDetailsMap(leftArray, rightArray, new int[]{6}, "From", tmpVal));
								break;
							case "dstInt":
								lineDiff.add(getDiffDetailsMap(leftArray, rightArray, new int[]{7}, "To", tmpVal));
								break;
							case "service":
								lineDiff.add(getDiffDetailsMap(leftArray, rightArray, new int[]{8,9}, "Service", tmpVal));
								break;
							case "action":
								lineDiff.add(getDiffDetailsMap(leftArray, rightArray, new int[]{10}, "Action", tmpVal));
								break;
							case "rulestatus":
								lineDiff.add(getDiffDetailsMap(leftArray, rightArray, new int[]{11}, "Status", tmpVal));
								break;
							case "log":
								lineDiff.add(getDiffDetailsMap(leftArray, rightArray, new int[]{12}, "Log", tmpVal));
								break;
							default:
								break;
							}
						}
						i++;
						diffMap.put("lineDiff", lineDiff);
						// Unchanged rows are included only when diffOnly is exactly "false", so a
						// missing diffOnly hides them; changed rows are always included.
						if(isNormalLine){
							if("false".equals(diffOnly)){
								diffContent.add(diffMap);
							}
						}else{
							diffContent.add(diffMap);
						}
					}
					resultMap.put("diffContent",diffContent);
					
					// diffArray collects 1-based row positions whose showStatus text is longer
					// than two characters and which either have a non-normal first-file style or a
					// second-file code of 1, 2 or 3.
					if (isFilesDiffers) {
						Vector showStatus = (Vector) conflictContents.get("showStatus");
						String showData = "";
						for (int j = 0; j < showStatus.size(); j++) {
							showData = String.valueOf(showStatus.get(j));
							if (showData.length() > 2) {
								val = (String) firstDiff.get(j);
								tmpVal = ComplianceAPIHandler.getStyleClass(val);
								boolean populateScript = !tmpVal.equals("diffNormalLine");
								val = (String) secondDiff.elementAt(j);
								populateScript = populateScript || val.equals("3") || val.equals("2") || val.equals("1");
								if(populateScript){
									diff_array.add(Integer.valueOf(j + 1));
								}
							}
						}
					}
					resultMap.put("diffArray", diff_array);
					// Counts are formatted by ComplianceAPIHandler.getCountInK before being sent.
					resultMap.put("modicount", ComplianceAPIHandler.getCountInK(modifiedCount));
					resultMap.put("deletecount", ComplianceAPIHandler.getCountInK(deltedCount));
					resultMap.put("addcount", ComplianceAPIHandler.getCountInK(addedCount));
					resultMap.put("isDiffOnly",diffOnly);
					resultMap.put("hasDiff", true);
				} else {
					resultMap.put("hasDiff", false);
					if(!resultMap.containsKey("message")){
						resultMap.put("message", "Both the files selected for viewing diff are the same. Choose a different file.");					
					}
				}
			}
			// An unrecognised format overrides any earlier result with hasDiff false and an
			// import-format message.
			if(!isInFormat){
				resultMap.put("hasDiff", false);
				resultMap.put("message", "Invalid Format supplied for Config File Import. Please import the valid configuration file.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.log(Level.SEVERE,"Error while storing files due to, ", e);
			resultMap.put("isSuccess", false);
		}
		LOGGER.log(Level.INFO, "getRuleDiffDetails----------finished successfully...");
        JSONObject jsonData = util.mapToJSONObject(resultMap);
		params.resp.sendResponse(res, jsonData, request);
	}
	
	/**
	 * Builds one comparison cell for a column: its label, a change type, and single-element lists
	 * val1 and val2 for the left and right sides. Each side has dispText from the first index. For
	 * two-index columns it also has val and drillNeed when the second field differs from the
	 * first, which sets paramDrill. For example, left fields "hostA" and "groupA" give dispText
	 * "hostA", val "groupA", and paramDrill true. Both arrays must hold every requested index.
	 */
	private HashMap getDiffDetailsMap(String[] left, String[] right, int[]col, String colName, String styleClass){
		HashMap map = new HashMap();
		HashMap val1 = new HashMap();
		HashMap val2 = new HashMap();
		ArrayList value1 = new ArrayList();
		ArrayList value2 = new ArrayList();
		String leftVal1,leftVal2,rightVal1,rightVal2;
		map.put("param", colName);
		map.put("paramDrill", false);
		// Normal and modified rows compare both sides and gain type "modified" only when a value
		// differs, so an unchanged cell has no type key.
		if ("diffNormalLine".equals(styleClass) || "diffModifiedLine".equals(styleClass)) {
			leftVal1 = left[col[0]];
			rightVal1 = right[col[0]];
			val1.put("dispText", leftVal1);
			val2.put("dispText", rightVal1);
			if(!leftVal1.equals(rightVal1)){
				map.put("type", "modified");
			}
			if(col.length==2){
				leftVal2 = left[col[1]];
				rightVal2 = right[col[1]];
				if(!leftVal2.equals(rightVal2)){
					map.put("type", "modified");
				}
				if(!leftVal1.equals(leftVal2)){
					val1.put("val", leftVal2);
					val1.put("drillNeed", true);
					map.put("paramDrill", true);
				}
				if(!rightVal1.equals(rightVal2)){
					val2.put("val", rightVal2);
					val2.put("drillNeed", true);
					map.put("paramDrill", true);
				}
			}
		}else if ("diffNewLine".equals(styleClass)) {
			map.put("type", "added");
			rightVal1 = right[col[0]];
			val1.put("dispText", "");
			val2.put("dispText", rightVal1);
			if(col.length==2){
				rightVal2 = right[col[1]];
				if(!rightVal1.equals(rightVal2)){
					val2.put("val", rightVal2);
					val2.put("drillNeed", true);
					map.put("paramDrill", true);
				}
			}
		}else{
			map.put("type", "deleted");
			leftVal1 = left[col[0]];
			val1.put("dispText", leftVal1);
			val2.put("dispText", "");
			if(col.length==2){
				leftVal2 = left[col[1]];
				if(!leftVal1.equals(leftVal2)){
					val1.put("val", leftVal2);
					val1.put("drillNeed", true);
					map.put("paramDrill", true);
				}
			}
		}
		value1.add(val1);
		value2.add(val2);
		map.put("val1", value1);
		map.put("val2", value2);
		return map;
	}
	
	/**
	 * Reads FILE_CONTENTS of the first ConfigVersions row as UTF-8 text in 1024-character chunks.
	 * It returns null when the DataObject or stream is null or when fetching the value fails. The
	 * stream is closed in the finally block. A read error keeps the characters already copied, so
	 * partial text can be returned.
	 */
	private String getConfigFileContents(DataObject confDo){
		String dbConfigData = null;
		if(confDo != null){
			try{
				InputStream dbConfigDataStream = (InputStream) confDo.getFirstValue("ConfigVersions", "FILE_CONTENTS");
				if(dbConfigDataStream != null){
					Writer writer = new StringWriter();
					char[] buffer = new char[1024];
					try {
					    Reader reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
					    int n;
					    while ((n = reader.read(buffer)) != -1) {
					        writer.write(buffer, 0, n);
					    }
					}catch(Exception ee){
						ee.printStackTrace();
					}finally {
						dbConfigDataStream.close();
					}
					dbConfigData = writer.toString();
				}
			}catch(Exception ee){
				ee.printStackTrace();
			}
		}
		return dbConfigData;
	}
	
	/**
	 * Reverses the encoding of exported config files. The text is Base64-decoded, then
	 * URL-decoded, where %xx escapes become bytes and '+' becomes a space, then read as UTF-8, and
	 * finally every '&' becomes a line break. For example, data whose decoded form is "a&b" yields
	 * "a" and "b" on separate lines. Any decoding failure returns null.
	 */
	private String readAndDecode(String data){
		try {
			String contents = new String(data);
			new URLCodec();
			return StringUtils.newStringUtf8(URLCodec.decodeUrl(Base64.decodeBase64(contents.getBytes()))).replaceAll("&", "\n");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
