package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwSettingsUtil;
import com.adventnet.fa.server.imp.ImportLogManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.iam.security.UploadedFileItem;
import com.adventnet.la.DefaultDataFormatter;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class FwSettingsApiHandler extends DefaultApiHandler{
	private static final Logger LOGGER = Logger.getLogger(FwSettingsApiHandler.class.getName());
	FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
	private byte[] ipv4Arr = new byte[] { 127, 0, 0, 1 };
	
	/* fetching Imported Log's Table data*/
	public void getImportedLogTableData(FWAApiRequestParams params,  HttpServletRequest request, HttpServletResponse response) {
		List<HashMap> impList = new ArrayList<>();	
		try {
			SelectQueryImpl query = new SelectQueryImpl(new Table("ImportedLogs"));
            query.addSelectColumn(new Column("ImportedLogs", "*"));
            SortColumn sort = new SortColumn("ImportedLogs", "LAST_MODIFIED_TIME", false);
            query.addSortColumn(sort);
            DataObject doo = DataAccess.get(query);
            if (!doo.isEmpty()) {
                Iterator<Row> itr = doo.getRows("ImportedLogs");
                while(itr.hasNext()) {
                	Row r = itr.next();
                	HashMap rowMap = new HashMap();
                	rowMap.put("imp_id", r.get("IL_ID"));
                	StringBuffer fileName = new StringBuffer((String) r.get("FILE_NAME"));
                    fileName.append("<br/>");
                    fileName.append("(");
                    long records = r.get("RECORDS") != null ? (Long) r.get("RECORDS"): 0;
                    fileName.append(records+ " ");
                    fileName.append(bundle.getString("ImportLogList.Records"));
                    fileName.append(")");
                	rowMap.put("FileName", fileName.toString());
                	String logType = (String) r.get("LOG_TYPE");
                	if(logType.indexOf("local") > -1) {
                		rowMap.put("RemoteHost", r.get("REMOTE_CLIENT"));
                	} else {
                		rowMap.put("RemoteHost", r.get("REMOTE_HOSTNAME"));
                	}
                	long time = (r.get("TIME_INTERVAL") == null || "".equals(r.get("TIME_INTERVAL"))) ? 0 : (Long) r.get("TIME_INTERVAL");  // timeinterval for disabling expand arrows
                    String proto = (String) r.get("PROTOCOL");
                	if("HTTP".equals(proto) && time < 1) {
                    	rowMap.put("Protocol", proto);
                    	rowMap.put("ProtoLink", "false");
                    } else {
                    	rowMap.put("Protocol", proto);
                    	rowMap.put("ProtoLink", "true");
                    }
                    Long status1 = (Long) r.get("STATUS");
                    Long ttaken =(Long) r.get("TIME_TAKEN");
                    long status = -1;
                    long timeTaken = 0;
                    try {
                        status = status1;
                        timeTaken = ttaken;
                    } catch (Exception e) {
                        status = -1;
                    }
                    String I18nStatusKey = FwSettingsUtil.getImportStatusMessageKey((int) status);
                    String timeTakenStr = new DefaultDataFormatter().formatDurationFromMillis(timeTaken);
                    String timeVal = FwUtil.getI18nTimeValue(timeTakenStr);
                    String errMsg = (String)r.get("MESSAGE");
                    if(status == 1016){
                    	rowMap.put("Status", errMsg);
                    } else {
                    	rowMap.put("Status", bundle.getString(I18nStatusKey));
                    }
                	rowMap.put("ImportedTime", r.get("IMPORTED_TIME"));
                	rowMap.put("Size", r.get("SIZE"));
                	rowMap.put("TimeTaken", timeVal);
                	Object startDate = (String) r.get("STARTDATE");
                			
                	// To enable/disable the view report link
                	if(startDate != null && !"".equals(startDate)){
                		rowMap.put("startDate", startDate+ " 00:00");
                		rowMap.put("endDate", r.get("ENDDATE")+ " 23:59");
                		rowMap.put("timeFrame", "custom");
                		rowMap.put("ViewReport", "true");
                	} else {
                		rowMap.put("ViewReport", "false");
                	}
                	// Display disable or enable link 
                	if(time > 0) {
                		if(status == 1011) {
                			rowMap.put("Action", "disableSchedule");
                			rowMap.put("toolTip",bundle.getString("ImportLogList.EnableLink"));
                		} else {
                			rowMap.put("Action", "enableSchedule");
                			rowMap.put("toolTip",bundle.getString("ImportLogList.DiableLink"));
                		}
                	} else {
                		rowMap.put("Action", "-");
                	} 
                    impList.add(rowMap);
                    rowMap = null;
                }
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("import_log_files_page");
            JSONArray dataJson = jsonUtil.listToJSONArray(impList);
            params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< getImportedLogTableData >>>> Exception occurred while getting imported log details for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while fetching imported log details");
		}
	}
	
	
	/* Enable/disable the Import schedule */
	public void handleImportScheduleAction(FWAApiRequestParams params,  HttpServletRequest request, HttpServletResponse response) {
		try {
			HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
			String status = (String)requestParams.get("status");
			String imp_id = (String)requestParams.get("imp_id");
			String msg = "ImportAction.EmptyMess";
			try{
				Long il_id = Long.valueOf(imp_id);
				if("enable".equalsIgnoreCase(status)){
					int outVal = ImportLogManager.getInstance().enableImport(il_id);
					if(outVal == 1010){
						msg = "ImportAction.EnableMess";
					} else if(outVal == 1013){
						msg = "ImportAction.AlreadyEnable";
					} else if(outVal == 1014){
						msg = "ImportAction.NoImportLog";
					}
				}else{
					int outVal = ImportLogManager.getInstance().disableImport(il_id);
					if(outVal == 1011){
						msg = "ImportAction.DisableSuccess";
					} else if(outVal == 1012) {
						msg = "ImportAction.AlreadyDisable";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg = "ImportAction.UnableToProcess";
			}
			String dataJson = jsonUtil.keyMessToJSON("message", bundle.getString(msg));
			params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< handleImportScheduleAction >>>> Exception occurred while enable/disable import schedule for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while enable/disable import schedule action");
		}
	}
	
	
	/* Delete imported log files */
	public void deleteImportedFiles(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
		try {
			HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
			String imp_ids = (String)requestParams.get("imp_id");
        	String[] il_id  = imp_ids.split(",");
        	DataObject dobj = null;
            
            String fileName = null;
            ImportLogManager ilm = ImportLogManager.getInstance();
            int size = il_id.length;
            for (int z = 0; z < size; z++) {
                fileName = getImportFileName(new Long(il_id[z]));
                dobj = ilm.getConfiguration(new Long(Long.parseLong(il_id[z])));
                ilm.disableImport(new Long(Long.parseLong(il_id[z])));
                dobj.deleteRow(dobj.getFirstRow("ImportedLogs"));
                DataAccess.update(dobj);
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteLogEntries", null, "webclient.audit.fwa.deletefileImportEntry", 3, fileName);
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("import_logs_delete");
            String dataJson = jsonUtil.keyMessToJSON("message", "successfully deleted.");
            params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< deleteImportedFiles >>>> Exception occurred while deleting the imported files for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while deleting imported files");
		}
	}
	
	
	/* Get Protocol popup details */
	public void getProtocolPopupDetails(FWAApiRequestParams params,  HttpServletRequest request, HttpServletResponse response) {
		HashMap popupData = new HashMap();

		HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
		String protocol = (String)requestParams.get("protocol");
		String id = (String)requestParams.get("imp_id");
		try {
			SelectQueryImpl query = new SelectQueryImpl(new Table("ImportedLogs"));
            query.addSelectColumn(new Column("ImportedLogs", "*"));
            Criteria crt = new Criteria(new Column("ImportedLogs", "IL_ID"), new Long(id), 0);
            query.setCriteria(crt);
            DataObject doo = DataAccess.get(query);
            if(! doo.isEmpty()) {
        		Row r = doo.getFirstRow("ImportedLogs");
                String fileName = (String)r.get("FILE_NAME");
            	Long logcount = (Long)r.get("RECORDS");
            	if(logcount == null){
            		logcount = 0L;
            	}
            	popupData.put(bundle.getString("ImportLog.RemoteInfo.Col1"), fileName+"<br>( "+logcount+" records)");
            	if("FTP".equals(protocol) || "SFTP".equals(protocol)){
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col2"), (String)r.get("REMOTE_HOSTNAME"));
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col3"), (String)r.get("REMOTE_USERNAME"));
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col11"), (String)r.get("PROTOCOL"));
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col4"), (String)r.get("REMOTE_DIR"));
            	} else {
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col9"), (String)r.get("REMOTE_CLIENT"));
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col10"), (String)r.get("LOG_TYPE"));
            	}
            	popupData.put(bundle.getString("ImportLog.RemoteInfo.Col5"), (Long)r.get("TIME_INTERVAL"));
            	popupData.put(bundle.getString("ImportLog.RemoteInfo.Col6"), (Object)r.get("LAST_MODIFIED_TIME"));
            	popupData.put(bundle.getString("ImportLog.RemoteInfo.Col7"), (String)r.get("RECORD_MARKER"));
        	}
            JSONObject dataJson = jsonUtil.mapToJSONObject(popupData);
            params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< getProtocolPopupDetails >>>> Exception occurred while getting Protocol popup details for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while fetching Protocol popup details");
		}
	}
	
	
	/* Get Local import options */
	public void getLocalImportOptions(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
		try {
			boolean isLocal = false;
			HashMap localDet = new HashMap();
			String impOption = "file";
			String hostName = request.getRemoteHost();
			java.util.Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
			while (nics.hasMoreElements()) {
				NetworkInterface nic = (NetworkInterface) nics.nextElement();
				java.util.Enumeration<InetAddress> addrs = nic.getInetAddresses();
				if(isLocal){
					break;
				}
				while (addrs.hasMoreElements()) {
					InetAddress addr = (InetAddress) addrs.nextElement();
					String ipAdd =addr.getHostAddress();			    
					if(ipAdd.indexOf("%")>0){
						ipAdd = ipAdd.substring(0, ipAdd.indexOf("%"));
					}
					if(hostName.equals(ipAdd)){
						isLocal = true;
					}
				}
			}	
			if(isLocal || (System.getProperty("EnableDirImport") != null) || (System.getProperty("isDemo") !=null)) {
				impOption = "all";
			}
			localDet.put("importOptions", impOption);
			localDet.put("hostName", hostName);
			JSONObject dataJson = jsonUtil.mapToJSONObject(localDet);
            params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< getLocalImportOptions >>>> Exception occurred while getting local import options for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while getting local import options");
		}
	}
	
	
	/* Get newly added file patterns */
	public void getImportLogNewFilePatternList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
		try {
			List newPatterns = FwUtil.getImportNewPatternList();
			JSONArray dataJson = jsonUtil.listToJSONArray(newPatterns);
            params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< getImportLogNewFilePatterList >>>> Exception occurred while getting import file pattern for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while getting import file patterns");
		}
	}
	
	
	/* Import local files */
	public void handleLocalHostImport(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
		String fileName = "";
		try {
			HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
			
			Hashtable myMap = new Hashtable();
			myMap.putAll(requestParams);
			String hostName = request.getRemoteHost();
			java.util.Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
			boolean skip = false;
			while (nics.hasMoreElements()) {
				NetworkInterface nic = (NetworkInterface) nics.nextElement();
				java.util.Enumeration<InetAddress> addrs = nic.getInetAddresses();
				if(skip) {
					break;
				}
				while (addrs.hasMoreElements()) {
					InetAddress addr = (InetAddress) addrs.nextElement();
					if(hostName.equals(addr.getHostAddress())){
						hostName=InetAddress.getByAddress(ipv4Arr).getHostAddress();
						skip = true;
					}
				}
			}
			myMap.put("REMOTE_CLIENT", hostName);
			String localLocation = System.getProperty("server.dir")+File.separator+"server"+File.separator+"tmp";
			File saveDir = new File(localLocation);
			if(!saveDir.exists()){
				saveDir.mkdir();
			}
			String importType = (String)myMap.get("importType");
			
			String fileLocation;
			if("dir".equals(importType)){
				String completePath = (String)myMap.get("dirName");
				File temp = new File(completePath);
				if(temp.isDirectory()){
					localfolderImport(temp, myMap);
				} else {
					LOGGER.log(Level.INFO,"ImportLogAction: Directory path {0} is invalid.", completePath);
					APIError.sendResponse(request, response, 0,"Please provide the valid directory path.");
					return;
				}
			} else if("file".equals(importType)){
				if(request.getAttribute("MULTIPART_FORM_REQUEST") != null){
					ArrayList<UploadedFileItem> filesList = (ArrayList<UploadedFileItem>)request.getAttribute("MULTIPART_FORM_REQUEST");
					for (UploadedFileItem uploadedFileItem : filesList) {
						fileName = uploadedFileItem.getFileName();
						File srcFile = uploadedFileItem.getUploadedFile();
						fileLocation = localLocation + File.separator + srcFile.getName();
						myMap.put("FILE_NAME", fileName);
						myMap.put("LOCATION", fileLocation);
						myMap.put("IS_LOCAL_FILE", true);
						Files.move(Paths.get(srcFile.getPath()), Paths.get(fileLocation), StandardCopyOption.REPLACE_EXISTING);
						File file = new File(fileLocation);
						myMap.put("SIZE_IN_BYTES", file.length());
					}
				}
				FAServerUtil.doRemoveLearning(hostName);
				updateParams(myMap);
				LOGGER.log(Level.FINER, "ImportLogAction: Local File Import Hashtable parameters<->{0}", myMap);
				ImportLogManager.getInstance().importLog(myMap);
			} else if("schedule".equals(importType)){
				FAServerUtil.doRemoveLearning(hostName);
				try {
					myMap.put("FILE_NAME", myMap.get("schFile"));
					if(myMap.get("scheduleTime") != null){
						myMap.put("TIME_INTERVAL", myMap.get("scheduleTime"));
					}
					myMap.put("LOCATION", myMap.get("schFile"));
					updateParams(myMap);
					LOGGER.log(Level.FINER, "ImportLogAction: Local Schedule Import Hashtable parameters<->{0}", myMap);
					ImportLogManager.getInstance().importLog(myMap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString("webclient.fwa.import.local.success"));
			FWAAudit.getInstance().putAudit("webclient.audit.fwa.importLogs", null, "webclient.audit.fwa.fileImport", 3, fileName);
			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("import_logs_action");
			params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< handleLocalHostImport >>>> Exception occurred while schedule local import for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while local import action");
		}
	}

}
