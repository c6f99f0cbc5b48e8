/*
 * Reads and writes risky-rule report data for either one device or one device group, chosen by an
 * ID plus a "Group" or "Device" kind. RiskyRulesCountDetails rows hold severity counts per report
 * run: getRiskSummaryDO picks the rows of the latest run, getRiskSummaryInfoDetails flattens them
 * into a JSON object, and getRiskSeverityDetails turns that object into one chart series per
 * severity. getRiskTrendDetails turns every stored run into time series. Rules marked as false
 * positives are inserted, listed and deleted in ExcludeRulesFromRiskSections, always keyed by
 * device ID, and the full report is read from a per-ID file. Most methods print exceptions and
 * return null or an empty or partial result instead of throwing.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RiskyRulesReportUtil
{
    private static final Logger LOGGER = Logger.getLogger(RiskyRulesReportUtil.class.getName());

    /**
     * Lazily created by getInstance. retrieveRiskAnalysisData reads this field directly, so
     * getInstance must have run before that method is called.
     */
    private static RiskyRulesReportUtil riskUtil = null;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized RiskyRulesReportUtil getInstance()
    {
        if (riskUtil == null)
        {
            riskUtil = new RiskyRulesReportUtil();
        }
        return riskUtil;
    }

    /**
     * When the map holds "deviceGroupID", that key wins and "rid" is ignored. For example,
     * {"rid":"12"} gives id 12 and kind Device, while {"deviceGroupID":"5","rid":"12"} gives id 5
     * and kind Group. When neither key is present, new Long(null) throws NumberFormatException,
     * which is only printed. A non-numeric value is handled the same way.
     */
    public void generateRiskReport(Map temp)
    {
        try
        {
            String resId = (String) temp.get("rid");

            String deviceGroupID = (String) temp.get("deviceGroupID");

            Long id = 0L;

            String type = null;
            if (deviceGroupID != null)
            {
                id = new Long(deviceGroupID);
                type = "Group";
                LOGGER.info("@@RiskyRulesReportGenerator:::: going to assess risk...for groupID:" + id);
            }
            else
            {
                id = new Long(resId);
                type = "Device";
                LOGGER.info("@@RiskyRulesReportGenerator:::: going to assess risk...for rID:" + id);
            }

            Thread riskUtilThread = new Thread(new RiskyRulesReportGenerator(id,temp,type));
            riskUtilThread.start();
            // join blocks the caller until the generator thread finishes, so the work runs on a
            // separate thread but the call is still synchronous.
            riskUtilThread.join();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Runs two queries. The first finds MAX(GEN_TIME) for this ID and kind. The second fetches
     * every column of the rows stamped with exactly that time, so all rows written in the latest
     * run come back together. Returns null if anything throws.
     */
    public DataObject getRiskSummaryDO(Long id,String uiType)
    {
        DataObject resDO = null;

        try
        {
            Date riskGenTime = null;

            Connection conn = null;

            DataSet ds = null;
            RelationalAPI relAPI = RelationalAPI.getInstance();
            SelectQuery dbQuery = new SelectQueryImpl(Table.getTable("RiskyRulesCountDetails"));
            Criteria c1 = new Criteria(new Column("RiskyRulesCountDetails","ID"),id,QueryConstants.EQUAL);
            // Compared case-insensitively. Any other value, "Device" included, selects
            // ISDEVICEGROUP false. A null uiType throws, and the method then returns null.
            if (uiType.equalsIgnoreCase("Group"))
            {
                c1 = c1.and(new Criteria(new Column("RiskyRulesCountDetails","ISDEVICEGROUP"),true,QueryConstants.EQUAL));
            }
            else
            {
                c1 = c1.and(new Criteria(new Column("RiskyRulesCountDetails","ISDEVICEGROUP"),false,QueryConstants.EQUAL));
            }
            dbQuery.setCriteria(c1);

            // Aggregate column read back below through its alias LASTGEN_TIME.
            Column c2 = new Column("RiskyRulesCountDetails","GEN_TIME").maximum();
            c2.setColumnAlias("LASTGEN_TIME");
            dbQuery.addSelectColumn(c2);
            try
            {
                conn = relAPI.getConnection();
                ds = relAPI.executeQuery(dbQuery, conn);
                // The aggregate yields a single row. When no rows match, MAX is null and
                // riskGenTime stays null for the second query.
                while (ds.next())
                {
                    if(ds.getValue ("LASTGEN_TIME") != null){
                        riskGenTime = (Date) ds.getValue ("LASTGEN_TIME");
                    } 
                }
                
                SelectQueryImpl rSQL = new SelectQueryImpl(new Table("RiskyRulesCountDetails"));
                rSQL.addSelectColumn(new Column("RiskyRulesCountDetails","*"));
                Criteria c3 = new Criteria(new Column("RiskyRulesCountDetails","ID"),id,QueryConstants.EQUAL);
                if (uiType.equalsIgnoreCase("Group"))
                {
                    c3 = c3.and(new Criteria(new Column("RiskyRulesCountDetails","ISDEVICEGROUP"),true,QueryConstants.EQUAL));
                }
                else
                {
                    c3 = c3.and(new Criteria(new Column("RiskyRulesCountDetails","ISDEVICEGROUP"),false,QueryConstants.EQUAL));
                }
                c3 = c3.and(new Criteria(new Column("RiskyRulesCountDetails","GEN_TIME"),riskGenTime,QueryConstants.EQUAL));
                rSQL.setCriteria(c3);
                resDO = DataAccess.get(rSQL);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // The data set is closed before its connection. Failures while closing are only
                // printed.
                try
                {
                    if (ds != null)
                    {
                        ds.close();
                    }
                    if (conn != null)
                    {
                        conn.close();
                    }
                }
                catch (Exception ee)
                {
                    ee.printStackTrace();
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return resDO;
    }
    
    /**
     * Every row writes to the same keys, so when the DataObject holds several rows the last one
     * iterated wins. A null or empty DataObject gives an empty object. Only a type of exactly
     * "count" (case-sensitive) adds generatedTime, dialPercentage and totalRules.
     */
    public JSONObject getRiskSummaryInfoDetails(DataObject riskDO,String type){
        JSONObject riskPercObj = new JSONObject();
        try
        {
            if (riskDO != null && !riskDO.isEmpty()) 
            {
                Iterator itr = riskDO.getRows("RiskyRulesCountDetails");
                while (itr.hasNext()) 
                {
                    Row countRow = (Row) itr.next();
                    // Unboxing a null column throws NullPointerException. The catch then returns
                    // whatever keys were already put.
                    int totalRiskCount = (Integer)countRow.get("TOTALRISK_COUNT");
                    int cricCount = (Integer)countRow.get("CRITICAL_COUNT");
                    int highCount = (Integer)countRow.get("HIGH_COUNT");
                    int mediumCount = (Integer)countRow.get("MEDIUM_COUNT");
                    int lowCount = (Integer)countRow.get("LOW_COUNT");
                    int attCount = (Integer)countRow.get("ATTENTION_COUNT");
                    int totalRulesCount = (Integer)countRow.get("TOTALRULES");
                    
                    riskPercObj.put("risk", totalRiskCount);
                    riskPercObj.put("critical", cricCount);
                    riskPercObj.put("high", highCount);
                    riskPercObj.put("medium", mediumCount);
                    riskPercObj.put("low", lowCount);
                    riskPercObj.put("attention", attCount);
                    if (type.equals("count"))
                    {
                        Date riskGenTime = (Date) countRow.get("GEN_TIME");
                        String genTime = riskGenTime.toString();
                        // Cuts at the first '.', which drops the fractional seconds that
                        // java.sql.Timestamp.toString appends. If the text has no '.', indexOf
                        // gives -1, substring throws, and the partly filled object is returned.
                        genTime = genTime.substring(0, genTime.indexOf("."));
                        riskPercObj.put("generatedTime", genTime);
                        // Integer division truncates the percentage: 7 risky rules out of 40 gives
                        // 700 / 40 = 17, not 17.5. A TOTALRULES of 0 gives 0.
                        int riskPercentage = totalRulesCount > 0 ? ((totalRiskCount * 100) / totalRulesCount) : 0;
                        riskPercObj.put("dialPercentage", riskPercentage);
                        riskPercObj.put("totalRules", totalRulesCount);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return riskPercObj;
    }  
    
    /**
     * Each stored run becomes one flat object for export and one [epochMillis, count] point in
     * each of six series. Points keep the order in which DataAccess returns the rows, because no
     * sort is applied. isExcelExport chooses which of the two arrays is returned.
     */
    public JSONArray getRiskTrendDetails(Long id,String type,boolean isExcelExport){
        JSONArray trendRptArray = new JSONArray();
        JSONArray trendExportArray = new JSONArray();
        DataObject trendDO = null;
        try
        {
           trendDO = getTrendDataObject(id,type);
           if (trendDO !=null)
           {
               Iterator itr = trendDO.getRows("RiskyRulesCountDetails");

               JSONObject trendJSON = new JSONObject();
                JSONArray trendArr = new JSONArray();
               
               JSONObject trendCriticlJSON = new JSONObject();
               JSONArray trendCriticalArr = new JSONArray();
               
               JSONObject trendHighJSON = new JSONObject();
               JSONArray trendHighArr = new JSONArray();
               
               JSONObject trendMediumJSON = new JSONObject();
               JSONArray trendMediumArr = new JSONArray();
               
               JSONObject trendLowJSON = new JSONObject();
               JSONArray trendLowArr = new JSONArray();
               
               JSONObject trendAttJSON = new JSONObject();
               JSONArray trendAttArr = new JSONArray();
               while (itr.hasNext()) 
               {
                   Row countRow = (Row) itr.next();
                   JSONObject trendObj = new JSONObject();
                   int totalRiskCount = (Integer)countRow.get("TOTALRISK_COUNT");
                   int criCount = (Integer)countRow.get("CRITICAL_COUNT");
                   int highCount = (Integer)countRow.get("HIGH_COUNT");
                   int mediumCount = (Integer)countRow.get("MEDIUM_COUNT");
                   int lowCount = (Integer)countRow.get("LOW_COUNT");
                   int attCount = (Integer)countRow.get("ATTENTION_COUNT");
                   Date date = (Date)countRow.get("GEN_TIME");
                   // The Calendar serves only to get epoch milliseconds, which match date's own
                   // time value.
                   Calendar calendar = Calendar.getInstance();
                   calendar.setTime(date);
                   
                   // The export keeps the Date's toString text, while the chart points use
                   // milliseconds.
                   trendObj.put("time", date.toString());
                   trendObj.put("total", totalRiskCount);
                   trendObj.put("critical", criCount);
                   trendObj.put("high", highCount);
                   trendObj.put("medium", mediumCount);
                   trendObj.put("low", lowCount);
                   trendObj.put("attention", attCount);
                   trendExportArray.put(trendObj);
                   
                   JSONArray arr = new JSONArray();
                   arr.put(calendar.getTimeInMillis());
                   arr.put(totalRiskCount);
                   trendArr.put(arr);
                   
                   
                   JSONArray criticalArr = new JSONArray();
                   criticalArr.put(calendar.getTimeInMillis());
                   criticalArr.put(criCount);
                   trendCriticalArr.put(criticalArr);
                   
                   
                   JSONArray highArr = new JSONArray();
                   highArr.put(calendar.getTimeInMillis());
                   highArr.put(highCount);
                   trendHighArr.put(highArr);
                   
                   JSONArray mediumArr = new JSONArray();
                   mediumArr.put(calendar.getTimeInMillis());
                   mediumArr.put(mediumCount);
                   trendMediumArr.put(mediumArr);
                   
                   JSONArray lowArr  = new JSONArray();
                   lowArr.put(calendar.getTimeInMillis());
                   lowArr.put(lowCount);
                   trendLowArr.put(lowArr);
                   
                   JSONArray attArr = new JSONArray();
                   attArr.put(calendar.getTimeInMillis());
                   attArr.put(attCount);
                   trendAttArr.put(attArr);
                   
                }
               trendJSON.put("data", trendArr);
               trendJSON.put("seriesname", "Total");
               // One array instance is shared by all six series, so every series is drawn on axis
               // 0.
               JSONArray yAxisArr = new JSONArray();
               yAxisArr.put(0);
               trendJSON.put("yaxiscolumnorder", yAxisArr);
               
               trendCriticlJSON.put("data", trendCriticalArr);
               trendCriticlJSON.put("seriesname", "Critical");
               trendCriticlJSON.put("yaxiscolumnorder", yAxisArr);
               
               trendHighJSON.put("data", trendHighArr);
               trendHighJSON.put("seriesname", "High");
               trendHighJSON.put("yaxiscolumnorder", yAxisArr);
               
               trendMediumJSON.put("data", trendMediumArr);
               trendMediumJSON.put("seriesname", "Medium");
               trendMediumJSON.put("yaxiscolumnorder", yAxisArr);
               
               trendLowJSON.put("data", trendLowArr);
               trendLowJSON.put("seriesname", "Low");
               trendLowJSON.put("yaxiscolumnorder", yAxisArr);
               
               trendAttJSON.put("data", trendAttArr);
               trendAttJSON.put("seriesname", "Attention");
               trendAttJSON.put("yaxiscolumnorder", yAxisArr);
               
               // The series are added only after the loop, in the order Total, Critical, High,
               // Medium, Low, Attention. A failure midway through the rows therefore leaves this
               // array empty while the export array is partly filled.
               trendRptArray.put(trendJSON);
               trendRptArray.put(trendCriticlJSON);
               trendRptArray.put(trendHighJSON);
               trendRptArray.put(trendMediumJSON);
               trendRptArray.put(trendLowJSON);
               trendRptArray.put(trendAttJSON);
           }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        // A null trendDO, returned when the query fails, gives an empty array on both paths.
        if (isExcelExport)
        {
            return trendExportArray;
        }
        return trendRptArray;
    }
    
    /**
     * Each row takes its ID from the element's "rid" rather than from the id argument, and TYPE is
     * always "Device". All rows go into one DataAccess.add call. A missing "policyname",
     * "rulename" or "rid" key throws before anything is added, and the error is rethrown.
     */
    public void insertMarkAsFalsePositiveRulesIntoDB(Long id, String user, String secName, JSONArray ruleDetailsArray,String severity, String viewType){
            
            try
            {
                // All rows are gathered into one DataObject so that a single add writes the whole
                // batch.
                DataObject doo=DataAccess.constructDataObject();
                for(int i=0;i<ruleDetailsArray.length();i++){
                    JSONObject objects = ruleDetailsArray.getJSONObject(i);
                    String policyName = objects.getString("policyname");
                    String ruleName = objects.getString("rulename");
                    Row excludeRulesRow = new Row ("ExcludeRulesFromRiskSections");
                    excludeRulesRow.set("TYPE", "Device");
                    // org.json's getLong accepts a number or a numeric string. A missing key
                    // throws JSONException.
                    Long rid = objects.getLong("rid");
                    excludeRulesRow.set("ID",rid);
                    excludeRulesRow.set("EXCLUDED_BY",user);
                    excludeRulesRow.set("RISKSECTIONNAME",secName);
                    excludeRulesRow.set("SEVERITY",severity);
                    excludeRulesRow.set("POLICYNAME",policyName);
                    excludeRulesRow.set("RULENAME",ruleName);
                    doo.addRow(excludeRulesRow);
                }
                DataAccess.add(doo);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                throw new RuntimeException("Problem while excluding rules for " + viewType + "::::" + id, e);
            }
    }
    
    /**
     * Builds one OR chain with an EQUAL term per exclusion ID. For example, [3, 8] becomes
     * EXCLUDED_RISKYRULE_ID = 3 OR = 8. A null or empty list deletes nothing. rID and viewType
     * appear only in the wrapped exception message.
     */
    public void deleteMarkFalsePositiveRulesFromDB(List excludeIDs,String rID,String viewType)throws Exception
    {
            try
            {
                if(excludeIDs!=null && excludeIDs.size()>0){
               
                Criteria crt = null;
                Column column= new Column("ExcludeRulesFromRiskSections","EXCLUDED_RISKYRULE_ID");
          
                for(int i=0; i<excludeIDs.size(); i++)
                {
                    Criteria c=new Criteria(column,excludeIDs.get(i),QueryConstants.EQUAL);
                    if(crt==null)
                    {
                        crt=c;
                    }
                else
                    {
                        crt=crt.or(c);
                    }
                }
                
                // crt is non-null whenever the list had elements, so this test only guards the
                // loop's starting value.
                if(crt!=null){
                    FAServerUtil.getPersistence().delete(crt);
                }
            }
        }catch(Exception e){
             throw new Exception("Problem while deleting excluded rules for " + viewType + "::::" + rID,e);
        }
    }
    
     /**
      * Reads the lowercase severity keys written by getRiskSummaryInfoDetails and builds one
      * series per severity, each holding a single [label, count] point. For example, "critical":2
      * gives data [["Critical",2]]. A missing key throws JSONException, and the method then
      * returns null rather than an empty array. This means a summary built without rows, which is
      * an empty object, yields null.
      */
     public JSONArray getRiskSeverityDetails(JSONObject summaryJSON)
     {

        try
        { 
            String[] sevKeys = {"Critical","High","Medium","Low","Attention"};
            JSONArray resArr = new JSONArray();
            for (String key : sevKeys)
            {
                JSONObject seveJSON = new JSONObject();
                JSONArray sevArr = new JSONArray();

                JSONArray arr = new JSONArray();
                arr.put(key);
                arr.put(summaryJSON.get(key.toLowerCase()));
                sevArr.put(arr);

                seveJSON.put("data", sevArr);
                seveJSON.put("seriesname", key);

                resArr.put(seveJSON);
            }
            return resArr;
        }catch(Exception e)
        {
          e.printStackTrace();
        }
        
        return null;
    }  
     
    /**
     * The file name is built from the kind and the ID under the group or device config directory.
     * Lines are joined with the platform separator, which is also appended after the last line.
     * Failures while building the path or reading the file come back as a JSON string with one
     * "error" key. Decryption failures after the read propagate to the caller.
     */
    public String getRiskJSONStringFromFile(String id,String viewType) throws Exception
    {
            
             boolean isEncrypted = false;
             StringBuffer jsonData = new StringBuffer();
        try
        {
           // Rejects null, empty, ".", ".." and any value containing '/' or '\', so the path
           // cannot leave the per-ID directory. For example, "12" passes, while "../12" yields
           // {"error":"Invalid id: ../12"}.
           if (!isSingleNameComponent(id))
           {
              throw new Exception("Invalid id: " + id);
           }
           String path = null;
           String fileName = null;
           if (viewType.equals("Group"))
           {
              path = PureFirewallConstants.GROUPCONFIGDATA_DIR + id;
              fileName = File.separator + "GroupID_" + id + "_RiskyRules_JSON.enc";
           }
           else
           {
              path = PureFirewallConstants.CONFIGDATA_DIR + id;
              fileName = File.separator + "ResID_" + id + "_RiskyRules_JSON.enc";
           }
           File fileAvil = new File(path + fileName);
           // The existence check and the open use the same path. A missing file makes FileReader
           // throw before the read, so any successful read has isEncrypted true and goes through
           // decryptLog.
           if (fileAvil.exists())
           {
               isEncrypted = true;
           }
           BufferedReader file = new BufferedReader(new FileReader(path + fileName));
           try
           {
           String val = "";
           String lineSeparator = System.getProperty("line.separator");
           while ((val = file.readLine()) != null)
           {
             jsonData.append(val);
             jsonData.append(lineSeparator);
           }
           }
           finally
           {
           file.close();
           }
        }
        catch(Exception ee)
        {
            ee.printStackTrace();  
            JSONObject errorJson = new JSONObject();
            errorJson.put("error",ee.getMessage());
            return errorJson.toString();
        }
        
        if (isEncrypted)
        {
          EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
          return decryptionObj.decryptLog(jsonData.toString());
        }
        return jsonData.toString();
    }
    
    /**
     * The final check compares the name with File.getName, which keeps only the last path
     * component, so any name the platform would split into components fails.
     */
    private static boolean isSingleNameComponent(String name)
    {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.equals(new File(name).getName());
    }

    /**
     * The error JSON from the file reader also parses, so a missing file gives {"error":...}
     * rather than null. Null comes back only when parsing, decryption or the shared-instance call
     * throws.
     */
    public JSONObject retrieveRiskAnalysisData(String id,String viewType)
    {
        
        JSONObject riskObj = null;
        try
        {
            String riskData = riskUtil.getRiskJSONStringFromFile(id,viewType);
            riskObj = new JSONObject(riskData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return riskObj;
    }

    /**
     * For a group, the exclusions of all member devices are listed, and each entry gets devname
     * from the device's display name. The comparison here is case-sensitive while getRulesData
     * ignores case, so "group" lists member devices without devname. A null from getRulesData
     * makes isEmpty throw, and the method returns an empty array.
     */
    public JSONArray getMarkFalsePositiveRules(Long id, String type)
    {
        JSONArray excludeRulesArray = new JSONArray();
        try
        {
           DataObject dobj = getRulesData(id,type);
            
            if(!dobj.isEmpty())
            {
                 Iterator itr = dobj.getRows("ExcludeRulesFromRiskSections");

                 while(itr.hasNext())
                 {
                     Row row = (Row)itr.next();
                     JSONObject json = new JSONObject();
                     json.put("excludeId",(Long)row.get("EXCLUDED_RISKYRULE_ID"));
                     if(type.equals("Group")){
                        Long rid = (Long)row.get("ID");
                        String deviceName = FAServerUtil.getIdDispNameMap(rid);
                        json.put("devname", deviceName); 
                     }
                     json.put("riskInfo",(String)row.get("RISKSECTIONNAME"));
                     json.put("severity",(String)row.get("SEVERITY"));
                     json.put("policyName",(String)row.get("POLICYNAME"));
                     json.put("ruleName",(String)row.get("RULENAME"));
                     json.put("user",(String)row.get("EXCLUDED_BY"));
                     excludeRulesArray.put(json);
                 }
            
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return excludeRulesArray;
    }  
    
    /**
     * Matches ExcludeRulesFromRiskSections.ID against a list of device IDs using IN. For a group,
     * the comma-separated string from getGroupDevices is parsed, so "4,9" becomes IN (4, 9). An
     * empty or non-numeric element throws NumberFormatException, and the method then returns null.
     */
    public DataObject getRulesData(Long id, String type)
    {
        DataObject dobj = null;
        try
        {
             SelectQueryImpl schSQL = new SelectQueryImpl(new Table("ExcludeRulesFromRiskSections"));
             schSQL.addSelectColumn(new Column("ExcludeRulesFromRiskSections","*"));
            ArrayList ridList = new ArrayList();

            if(type.equalsIgnoreCase("Group"))
            {
                String deviceList = ResourceDetails.getGroupDevices(id);
                for(String deviceID:deviceList.split(","))
                {
                    ridList.add(new Long(deviceID));
                }
            }
            else
            {
                ridList.add(id);
            }

            Criteria c=new Criteria(new Column("ExcludeRulesFromRiskSections","ID"),ridList.toArray(),QueryConstants.IN);
            schSQL.setCriteria(c);
            
            dobj = DataAccess.get(schSQL);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return dobj;
    }
    
    /**
     * Deletes the count rows for this ID and kind first, then the exclusion rows. The two deletes
     * are separate calls, so if the second one fails (for example, an unparsable device list) the
     * count rows stay deleted.
     */
    public void deleteRiskDetailsForResources(boolean isDeviceGroup,Long id)
    {
        try
        {
            String type = null;
            if(isDeviceGroup){
                type = "Group";
            }else{
                type = "Device";
            }
            LOGGER.info("@@RiskyRulesReportGenerator:::: going to delete risk db entries...for "+type);
            Criteria deleteRiskCrt = new Criteria(new Column("RiskyRulesCountDetails","ISDEVICEGROUP"),isDeviceGroup,QueryConstants.EQUAL);
            deleteRiskCrt = deleteRiskCrt.and(new Criteria(new Column("RiskyRulesCountDetails","ID"),id,QueryConstants.EQUAL)); 
            DataAccess.delete(deleteRiskCrt); 
            
            ArrayList ridList = new ArrayList();
            if (isDeviceGroup)
            {
                String deviceList = ResourceDetails.getGroupDevices(id);
                for(String deviceID:deviceList.split(","))
                {
                    ridList.add(new Long(deviceID));
                }
            }
            else
            {
                ridList.add(id);
            }
            // Exclusions are stored under device IDs with TYPE Device, so clearing a group also
            // removes the exclusions that the group's member devices show in their own device
            // view.
            deleteRiskCrt=new Criteria(new Column("ExcludeRulesFromRiskSections","ID"),ridList.toArray(),QueryConstants.IN);
            DataAccess.delete(deleteRiskCrt);
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns every stored run for this ID and kind, with no time limit or ordering applied.
     * Returns null when the query throws.
     */
    public DataObject getTrendDataObject(Long id,String type)
    {
        DataObject dobj = null;
        try
        {
            SelectQueryImpl trSQL = new SelectQueryImpl(new Table("RiskyRulesCountDetails"));
            trSQL.addSelectColumn(new Column("RiskyRulesCountDetails","*"));
            Criteria c1 = new Criteria(new Column("RiskyRulesCountDetails","ID"),id,QueryConstants.EQUAL);
            if(type.equalsIgnoreCase("Group"))
            {
                c1 = c1.and(new Criteria(new Column("RiskyRulesCountDetails","ISDEVICEGROUP"),true,QueryConstants.EQUAL));
            }
            else
            {
                c1 = c1.and(new Criteria(new Column("RiskyRulesCountDetails","ISDEVICEGROUP"),false,QueryConstants.EQUAL));
            }
            trSQL.setCriteria(c1);
             

            dobj = DataAccess.get(trSQL);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return dobj;
    }


}
