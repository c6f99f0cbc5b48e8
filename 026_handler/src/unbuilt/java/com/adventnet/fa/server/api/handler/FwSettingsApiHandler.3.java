package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.DWSManager;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.iam.security.UploadedFileItem;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

// Handlers for working-hour, DNS resolve, manual DNS mapping and data storage settings.
public class FwSettingsApiHandler extends DefaultApiHandler
{
    private static final Logger LOGGER = Logger.getLogger(FwSettingsApiHandler.class.getName()); 
    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
    
    /**
     * Saves working hours in one of two ways. With advSelect "true" it takes a free-form list of
     * hours and ranges; otherwise it takes a simple start/end pair. On success it records an audit
     * entry and a usage statistic, then replies with a message.
     */
    public void updateWorkingHourConfig(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
        String advSelect = (String) requestParams.get("advSelect");
        // Usage statistic key recorded on success. It switches to the advanced key when advSelect
        // is "true".
        String propertyName = "fwa_working_hours_gen_save";
    	
    	try
        {
            if ("true".equals(advSelect)) 
            {
                propertyName = "fwa_working_hours_advanced_save";
                // Advanced working-hour entries selected
                String advEntries = (String) requestParams.get("advHours");
                String timeRange = getTimeRange(advEntries,request);
                // Errors from getTimeRange are told apart from hour lists only by this "Invalid"
                // prefix, so the WorkingHour.InvalidRange message must begin with that word.
                // Otherwise the error text reaches the split and parseInt below and ends in the
                // generic error response.
                if(timeRange.startsWith("Invalid")) 
                {
                    String dataJson = jsonUtil.keyMessToJSON("error",timeRange);
                    params.resp.sendResponse(response,dataJson);
                    return;
                }
                String[] timeValues = timeRange.split(",");
                if(timeRange !=null && !"".equals(timeRange)) 
                {
                    // The list from getTimeRange is sorted ascending, so its first and last values
                    // are the earliest and latest hours. For example, "8,9,13,14" gives start 8
                    // and end 14.
                    DepartmentUtil.setWorkingHourStartTime(Integer.parseInt(timeValues[0]));
                    DepartmentUtil.setWorkingHourEndTime(Integer.parseInt(timeValues[timeValues.length-1]));
                    DepartmentUtil.setAdvCheck("true");
                    DepartmentUtil.setWorkingHours(timeRange);
                    DepartmentUtil.updateWorkingHours();
                    DepartmentUtil.populateWorkNonWorkList();
                }
            }
            else 
            {
                String startTime = (String) requestParams.get("workStart");
                String endTime = (String) requestParams.get("workEnd");
                
                int startTimeValue = Integer.parseInt(startTime);
                int endTimeValue = Integer.parseInt(endTime);
                
                // Both hours must be 0..23. A missing or non-numeric value makes parseInt throw
                // first, so the client gets the generic error instead of this message.
                if (startTimeValue < 0 || startTimeValue > 23 || endTimeValue < 0 || endTimeValue > 23) 
                {
                    String dataJson = jsonUtil.keyMessToJSON("error",bundle.getString("WorkingHour.InvalidRange") + " " + startTime + "-" + endTime);
                    params.resp.sendResponse(response,dataJson);
                    return;
                }
                
                StringBuffer workingHours = new StringBuffer();
                // Lists every hour from start through end inclusive, so 9 and 17 give
                // "9,10,...,16,17". When start equals end only that hour is stored. When start is
                // later than end the loop is skipped and only the end hour is stored.
                for (int i = startTimeValue; i < endTimeValue; i++) 
                {
                    workingHours.append(i);
                    workingHours.append(",");
                }
                workingHours.append(endTime); 

                DepartmentUtil.setWorkingHourStartTime(startTimeValue);
                DepartmentUtil.setWorkingHourEndTime(endTimeValue);
                DepartmentUtil.setWorkingHours(workingHours.toString());
                DepartmentUtil.setAdvCheck("false");
                DepartmentUtil.updateWorkingHours();
                DepartmentUtil.populateWorkNonWorkList();
            }
            String dataJson = jsonUtil.keyMessToJSON("message",NmsUtil.GetString("webclient.fwa.workhour.updated"));
            // The audit entry and usage statistic are recorded only after the update succeeded.
            // Any exception above skips both.
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.editWorkingHours", null, "webclient.audit.fwa.workingHours", 3, null);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
            params.resp.sendResponse(response,dataJson);    
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< updateWorkingHourConfig >>>> Exception occurred while getting Working-Hour details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while updating Working-Hour configuration.");   
        }
    }
    
    // Expands comma-separated hours and hour ranges into a sorted, de-duplicated list;
    // returns an error message for an invalid entry.
    private String getTimeRange(String inputTime, HttpServletRequest request)
    {
        String wrongEntry = "";
        StringTokenizer stk = new StringTokenizer(inputTime, ",");
        List myTimeList = new ArrayList();
        while (stk.hasMoreElements()) 
        {
            String time = stk.nextToken();
            // Only a dash after the first character makes a range. A leading dash such as "-3"
            // goes to the single-hour branch, parses as negative and is rejected.
            if (time.indexOf("-") > 0) 
            {
                int separator = time.indexOf("-");
                // A non-numeric part throws NumberFormatException. It is not caught here and ends
                // in the caller's generic error response.
                int start = Integer.parseInt(time.substring(0, separator));
                int end = Integer.parseInt(time.substring(separator + 1));
                
                if (start > end) 
                {
                    wrongEntry = bundle.getString("WorkingHour.InvalidRange") + " " + time;
                    return wrongEntry;
                }
                // A range must lie within 0..23 and cannot end at hour 0. So "0-0" is rejected
                // while "0" alone is accepted.
                if (!(start >= 0 && start <= 23 && end > 0 && end <= 23)) 
                {
                    wrongEntry = bundle.getString("WorkingHour.InvalidRange") + " " + time;
                    return wrongEntry;
                }
                
                // Ranges are inclusive, so "9-11" adds 9, 10 and 11. Overlaps with other entries
                // add duplicates, which are dropped after sorting.
                for (int i = start; i <= end; i++) 
                {
                    myTimeList.add(new Integer(i));
                }
            } 
            else 
            {
                int t = Integer.parseInt(time);
                if (t < 0 || t > 23) 
                {
                    wrongEntry = bundle.getString("WorkingHour.InvalidRange") + " " + t;
                    return wrongEntry;
                } 
                else 
                {
                    myTimeList.add(Integer.valueOf(t));
                }
            }
        }
        // Sorting Integer objects orders them numerically. For example, "14,9-11,10" gives
        // 9,10,10,11,14 and is emitted as "9,10,11,14".
        Object[] myObjList = myTimeList.toArray();
        Arrays.sort(myObjList);
        List showlist = Arrays.asList(myObjList);
        StringBuffer showTime = new StringBuffer();
        // Stops one short of the end and compares each value with its predecessor as text. The
        // final value is appended below without that comparison.
        for (int i = 0; i < (showlist.size() - 1); i++) 
        {
            if (i == 0) 
            {
                String uniqtime = showlist.get(i).toString();
                showTime.append(uniqtime);
                showTime.append(",");
            } 
            else 
            {
                String current = showlist.get(i).toString();
                String previous = showlist.get(i - 1).toString();
                if (!current.equals(previous)) 
                {
                    showTime.append(current);
                    showTime.append(",");
                }
            }
        }
        // With no tokens the list is empty and get(-1) throws. The caller reports this as a
        // generic update failure.
        String lastEntry = showlist.get(showlist.size() - 1).toString();
        showTime.append(lastEntry);
        return showTime.toString();
    }
    
    public void getDnsResolveConfigData(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            DNSResolverThread dnsThread = DNSResolverThread.getInstance();
            // Concatenating with "" gives the option's string form for the JSON map.
            String dnsOption = dnsThread.getDNSOption() + "";
            String dnsMemorySize = dnsThread.getDNSMemory();
            
            HashMap dnsMap = new HashMap();
            dnsMap.put("dnsOption", dnsOption);
            dnsMap.put("dnsMemory", dnsMemorySize);
            JSONObject dataJson = jsonUtil.mapToJSONObject(dnsMap);
            params.resp.sendResponse(response,dataJson); 
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< getDnsResolveConfigData >>>> Exception occurred while getting Configure DNS details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Configure DNS details");   
        }
    }
    
    public void updateDnsResolveConfig(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String dnsOption = (String) requestParams.get("dnsOption");
            String dnsMemorySize = (String) requestParams.get("dnsMemory");
            
            DepartmentUtil.updateDNSConfigurations(dnsOption, dnsMemorySize);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("fwa_dns_save");
            
            String dataJson = jsonUtil.keyMessToJSON("message",NmsUtil.GetString("webclient.fwa.dns.configured.success"));
            params.resp.sendResponse(response,dataJson);    
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< updateDnsResolveConfig >>>> Exception occurred while updating DNS details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while updating DNS Configuration.");   
        }
    }

    public void getManualDnsMappingData(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            HashMap dnsMap = null;
            List<HashMap> dnsList = new ArrayList<HashMap>();
            
            SelectQuery selQuery = new SelectQueryImpl(new Table("ManualDNSMapping"));
            selQuery.addSelectColumn(new Column("ManualDNSMapping", "*"));
            DataObject doo = DataAccess.get(selQuery);
            Iterator result = doo.getRows("ManualDNSMapping");
            
            while (result.hasNext())
            {
                dnsMap = new HashMap();
                
                Row rRow = (Row) result.next();
                Long dnsid = (Long) rRow.get("DNSID");
                String ipAddress = (String) rRow.get("IPADDRESS");
                String dnsName = (String) rRow.get("DNSNAME");
                
                // Concatenation turns the Long id into text, and a null DNSID would become "null".
                dnsMap.put("dnsId", dnsid + "");
                dnsMap.put("dnsIp", ipAddress);
                dnsMap.put("dnsName", dnsName);
                
                dnsList.add(dnsMap);
                dnsMap = null;
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("fwa_dns_page");
            JSONArray dataJson = jsonUtil.listToJSONArray(dnsList);
            params.resp.sendResponse(response,dataJson); 
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< getManualDnsMappingData >>>> Exception occurred while getting ManualDNSMapping details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching ManualDNSMapping details");   
        }
    }
    
    public void handleManualDnsMappingEntries(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String mode = (String) requestParams.get("mode");
            String dnsIp = (String) requestParams.get("dnsIp");
            String dnsName = (String) requestParams.get("dnsName");
            String dnsId = (String) requestParams.get("dnsId");
            
            String dnsResult = null;
            DNSResolverThread dnsThread = DNSResolverThread.getInstance();
            String operationID = "";
            String description = "";
            
            // Any other mode leaves dnsResult null and operationID empty. An audit entry is still
            // written and the reply key becomes "fwa.dns.null".
            if ("add".equals(mode))
            {
                dnsResult = dnsThread.addToDNSMapping(dnsIp, dnsName);
                operationID = "webclient.audit.fwa.addDNSData";
                description = "webclient.audit.fwa.dnsAdd";
            }
            else if ("edit".equals(mode))
            {
                dnsResult = dnsThread.updateDNSMapping(dnsId, dnsIp ,dnsName);
                operationID = "webclient.audit.fwa.editDNSData";
                description = "webclient.audit.fwa.dnsUpdate";
            }
            else if ("delete".equals(mode))
            {
                // The name is looked up before the mapping is deleted, so the audit entry below
                // can still record it.
                dnsName = getDNSName(new Long(dnsId));
                dnsResult = dnsThread.deleteFromDNSMapping(dnsId, dnsIp);
                operationID = "webclient.audit.fwa.deleteDNSData";
                description = "webclient.audit.fwa.dnsDelete";
            }
            else if ("import".equals(mode))
            {
                File fileName = null;
                List dnsIpsList = new ArrayList();
                List dnsNamesList = new ArrayList();
                
                try
                {
                    if(request.getAttribute("MULTIPART_FORM_REQUEST") != null)
                    {
                        ArrayList<UploadedFileItem> filesList = (ArrayList<UploadedFileItem>) request.getAttribute("MULTIPART_FORM_REQUEST");
                        // When several files are uploaded, only the last one is read. Without the
                        // multipart attribute fileName stays null, opening it throws, and the
                        // client gets the import failure reply.
                        for(UploadedFileItem uploadedFileItem : filesList)
                        {
                            fileName = uploadedFileItem.getUploadedFile();
                        }
                    }
                    BufferedReader br = new BufferedReader(new FileReader(fileName));
                    String line = null;
                    while ((line = br.readLine()) != null)
                    {
                        // Each line is "ip,name" or "ip=name". Fields after the second are ignored
                        // and lines with a single field are logged and skipped.
                        String[] dns = line.split(",|=");
                        if (dns.length > 1)
                        {
                            dnsIpsList.add(dns[0]);
                            dnsNamesList.add(dns[1]);
                        }
                        else
                        {
                            LOGGER.log(Level.INFO,"<<<< handleManualDnsMappingEntries >>>> Format Mismatch, Ignore this entry ::  "+line);
                        }
                        
                    }
                    dnsResult = dnsThread.addToDNSMapping(dnsIpsList, dnsNamesList);
                    operationID = "webclient.audit.fwa.addDNSData";
                    description = "webclient.audit.fwa.dnsAdd";
                }
                catch(Exception e)
                {
                    LOGGER.log(Level.INFO,"<<<< handleManualDnsMappingEntries >>>> Inside File-Import >>> Problem while updating Manual-DNS configuration ######");
                    e.printStackTrace();
                    APIError.sendResponse(request, response, 0, "Problem while importing Manual-DNS Configuration file. Please import the file once again.");   
                    // An error response has already been sent, so returning here skips the audit
                    // entry and the success reply.
                    return;
                }
                
            }
            FWAAudit.getInstance().putAudit(operationID, null, description, 3, dnsName);
            // The reply message key is "fwa.dns." followed by the string returned from the DNS
            // mapping call.
            String dataJson = jsonUtil.keyMessToJSON("message","fwa.dns."+dnsResult);
            params.resp.sendResponse(response,dataJson);    
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< handleManualDnsMappingEntries >>>> Problem while updating Manual-DNS configuration for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while updating Manual-DNS Configuration.");   
        }
    }

    public void getDataStorageConfigData(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            // Either value is -1 when its row is missing or unreadable, and that -1 is sent to the
            // client unchanged.
            int archiveDWS = getDataValueFromDB("SystemConfigurations", "CONF_NAME", "archiveDWS", "CONF_VALUE");
            int dbDWS = getDataValueFromDB("SystemConfigurations", "CONF_NAME", "dbDWS", "CONF_VALUE");
            HashMap dbMap = new HashMap();
            dbMap.put("archiveDWS",archiveDWS+"");
            dbMap.put("dbDWS",dbDWS+"");
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("data_storage_page");
            JSONObject dataJson = jsonUtil.mapToJSONObject(dbMap);
            params.resp.sendResponse(response,dataJson); 
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< getDataStorageConfigData >>>> Exception occurred while getting Data-Storage details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Data-Storage details");   
        }
    }
    
    /**
     * Returns the first matching row's dataCol parsed as an int. It returns -1 when no row
     * matches, when the value is not numeric, or when the query fails, because every exception is
     * swallowed here.
     */
    private int getDataValueFromDB(String tableName, String crtCol, String crtVal, String dataCol)
    {
        int dws = -1;
        try
        {
            SelectQuery query = new SelectQueryImpl(new Table(tableName));
            query.addSelectColumn(new Column(tableName, "*"));
            Criteria crt = new Criteria(new Column(tableName, crtCol), crtVal, 0);
            query.setCriteria(crt);
            DataObject obj = DataAccess.get(query);

            Iterator iter = obj.getRows(tableName);
            if (iter.hasNext())
            {
                Row row = (Row)iter.next();
                dws = Integer.parseInt((String)row.get(dataCol));
            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return dws;
    }

    public void updateDataStorageConfig(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        
        ArrayList dropTableKey  = new ArrayList();
        ArrayList truncateTableKey = new ArrayList();
        boolean runSplitter = false;
        
        try
        {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            // A missing or non-numeric value throws here, before any setting is changed.
            int dbDWS = Integer.parseInt((String) requestParams.get("dbDWS"));
            int archiveDWS = Integer.parseInt((String) requestParams.get("archiveDWS"));
            
            String disableMonthly = "";
            String disableYearly = "";
            String disableDaily = "";
            
            // Retention tiers by dbDWS: 1 keeps no aggregate tables, up to 7 keeps daily only, up
            // to 90 keeps daily and monthly, and above 90 keeps all. The "<= 7" test also matches
            // 0 and every negative value except -1, so those fall in the daily-only tier.
            if (dbDWS != -1 && dbDWS == 1)
            {
                disableYearly = "true";
                disableMonthly = "true";
                disableDaily = "true";
                
                // Each tier removed adds a pattern with a trailing underscore to dropTableKey and
                // the same pattern without it to truncateTableKey.
                dropTableKey.add("_Dy_");
                truncateTableKey.add("_Dy");
                
                dropTableKey.add("_Mo_");
                truncateTableKey.add("_Mo");
                
                dropTableKey.add("_Year_");
                truncateTableKey.add("_Year");
            }
            else if (dbDWS != -1 && dbDWS <= 7)
            {
                
                disableDaily = "false";
                disableMonthly = "true";
                disableYearly = "true";
                
                dropTableKey.add("_Mo_");
                truncateTableKey.add("_Mo");
                
                dropTableKey.add("_Year_");
                truncateTableKey.add("_Year");
            }
            else if (dbDWS != -1 && dbDWS <= 90)
            {
                disableDaily = "false";
                disableMonthly = "false";
                disableYearly = "true";
                
                dropTableKey.add("_Year_");
                truncateTableKey.add("_Year");
                
                // The splitter runs for 8 to 89 days but not for exactly 90.
                runSplitter = dbDWS != 90 ? true : false;
            }
            else
            {
                disableDaily = "false";
                disableMonthly = "false";
                disableYearly = "false";
                
                // A dbDWS of -1 lands here, so all tiers stay enabled and the splitter does not
                // run.
                runSplitter = dbDWS != -1 ? true : false;
            }
            
            // Settings are stored before any table is dropped or truncated. If storing throws,
            // dropAndTruncate never runs.
            storeInDB(disableDaily, disableMonthly, disableYearly, archiveDWS, dbDWS);
            
            DWSManager dwsm = DWSManager.getInstance();
            dwsm.dropAndTruncate(dropTableKey, truncateTableKey, runSplitter);
                
            String dataJson = jsonUtil.keyMessToJSON("message",NmsUtil.GetString("webclient.datastorage.update.success"));
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.editDataStorage", null, "webclient.audit.fwa.dataStorageUpdate", 3, null);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("data_storage_save");
            params.resp.sendResponse(response,dataJson);    
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< updateDataStorageConfig >>>> Exception occurred while updating data storage details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while updating data storage configuration.");   
        }
    }
    
    private void storeInDB(String disableDaily, String disableMonthly, String disableYearly, int archiveDWS, int dbDWS) throws Exception
    {
        // One update query is reused. Each step replaces its criteria and its CONF_VALUE, so each
        // call changes only the named row.
        UpdateQuery uquery = new UpdateQueryImpl("SystemConfigurations");
        Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "disableDaily", 0);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE", disableDaily);
        DataAccess.update(uquery);
        
        crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "disableMonthly", 0);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE", disableMonthly);
        DataAccess.update(uquery);
        
        crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "disableYearly", 0);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE", disableYearly);
        DataAccess.update(uquery);
        
        crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "archiveDWS", 0);
        uquery.setCriteria(crt);
        // Numbers are stored as decimal strings because getDataValueFromDB reads them back with
        // parseInt.
        uquery.setUpdateColumn("CONF_VALUE", String.valueOf(archiveDWS));
        DataAccess.update(uquery);
        
        crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "dbDWS", 0);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE", String.valueOf(dbDWS));
        DataAccess.update(uquery);
    }
}
