package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.dataCollection.DeviceConfig;
import com.adventnet.fa.server.dataCollection.DeviceManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.IPRange;
import com.adventnet.la.util.nf.NFManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/*
 * This class handles all the operations for Device Alerts API.
 */

public class AlarmsAPIHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(AlarmsAPIHandler.class.getName());
    private static boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));
    private static boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
    
    /**
     * Converts a threshold to base units: seconds for "Duration", bytes for any type containing
     * "Traffic". Example: 2 "mins" gives 120, 3 "GB" gives 3 * 1024^3 = 3221225472. Other report
     * types keep the value unchanged.
     */
    private long getConvertedThreshold(String subReportType, String unit, long threshold){
        long compThreshold = threshold;
        if("Duration".equals(subReportType)){
            if ("mins".equals(unit))
                compThreshold = threshold * 60;
            else if("secs".equals(unit))
                compThreshold = threshold;
            else if ("days".equals(unit))
                compThreshold = threshold * 24 * 3600;
            else
                compThreshold = threshold * 3600;
        }
        else if(subReportType.indexOf("Traffic")>-1){
            // Any unit other than GB or KB is treated as MB, e.g. 5 gives 5242880.
            if ("GB".equals(unit))
                compThreshold =  threshold * 1024 * 1024 * 1024;
            else if ("KB".equals(unit))
                compThreshold =  threshold * 1024;
            else
                compThreshold =  threshold * 1024 * 1024;
        }        
        return compThreshold;
    }
    
    private String getIPRangeCriterias(HttpServletRequest request, String field){
        String value = "";
        String condition = "";
        if("SRC".equals(field)){
            value = request.getParameter("sourceValue");
            condition = request.getParameter("sourceCondition");
        }
        else{
            value = request.getParameter("destinationValue");
            condition = request.getParameter("destinationCondition");
        }
        StringBuffer buffer = new StringBuffer(" ( ");
        boolean negativeCond = false;
        String strBetween = condition;
        
        // A null is returned when checkValidity rejects the value, and appendAbsoluteCriteria then
        // adds nothing for this field.
        if(!checkValidity(value)){
            return null;
        }
        
        // Any condition other than "isn't" uses BETWEEN, so only "isn't" negates the range test.
        if("isn't".equals(condition)){
            strBetween = " NOT BETWEEN ";
            negativeCond = true;
        }
        else
            strBetween = " BETWEEN ";
        
        String[] array = value.split(",");
        int length = array.length;
        for(int i=0;i<length;i++){
            String range = array[i];
            
            if(range.indexOf("/")>-1){
                long[] ranges = IPRange.getSlashRange(array[i]);
                // This tests the entry string, which cannot be null inside the loop, so ranges[0]
                // and ranges[1] are read whenever the entry has a slash.
                if(range!=null){
                    buffer.append(" ("+field+"_ID ");
                    buffer.append(strBetween);
                    buffer.append(ranges[0]);
                    buffer.append(" AND ");
                    buffer.append(ranges[1]);
                    buffer.append(" ) ");
                }
            }
            else{
                // Entries without a slash are compared as text against the plain column (SRC or
                // DEST) using the same condition word, e.g. "contains" becomes a LIKE test.
                buffer.append(" (  "+field);
                buffer.append(getConditionalValue(condition, range));
                buffer.append(" ) ");
            }
            if(i!=length-1){
                // Positive conditions join entries with OR (match any); "isn't" joins with AND so
                // the row must avoid every listed entry.
                if(!negativeCond)
                    buffer.append(" OR ");
                else
                    buffer.append(" AND ");
            }
        }
        
        buffer.append(" )");
        return buffer.toString();
    }
    
    private String getConditionalValue(String condition, String value){
        // backslashes are escaped (MySQL) and quotes are doubled so the value stays inside its SQL literal
        if(value!=null){
            // Only MySQL treats backslash as an escape inside string literals, so backslashes are
            // doubled there alone; quotes are doubled for every database.
            if(!isPostgres && !isMssql){
                value = value.replace("\\", "\\\\");
            }
            value = value.replace("'", "''");
        }
        StringBuffer result = new StringBuffer();
        // An unrecognised or null condition falls through to an exact "=" comparison.
        if("isn't".equals(condition)){
            result.append(" != '");
            result.append(value);
            result.append("'");
        }
        else if("contains".equals(condition)){
            result.append(" like '%");
            result.append(value);
            result.append("%'");
        }
        else if("starts with".equals(condition)){
            result.append(" like '");
            result.append(value);
            result.append("%'");
        }
        else if("ends with".equals(condition)){
            result.append(" like '%");
            result.append(value);
            result.append("'");
        }
        else{
            result.append(" = '");
            result.append(value);
            result.append("'");
        }
        return result.toString();
    }
    
    /**
     * Builds a SQL WHERE clause from request filters. The first added clause starts with " where "
     * and later ones with " AND "; firstTime is shared by every helper so exactly one "where" is
     * written.
     */
    private String appendCriteria(HttpServletRequest request, String resIds){
        
        StringBuffer query = new StringBuffer();
        
        String value = request.getParameter("sourceValue");
        String condition = request.getParameter("sourceCondition");
        
        ArrayList firstTime = new ArrayList();
        
        String criteria =getIPRangeCriterias(request,"SRC");
        appendAbsoluteCriteria(criteria, query, firstTime);
        
        criteria =getIPRangeCriterias(request,"DEST");
        appendAbsoluteCriteria(criteria, query, firstTime);
        
        value = request.getParameter("protocolValue");
        condition = request.getParameter("protocolCondition");
        appendCriteria(firstTime, query, "PROTOCOL", condition, value, true);
        
        value = request.getParameter("userValue");
        condition = request.getParameter("userCondition");
        appendCriteria(firstTime, query, "USER", condition, value, true);
        
        value = request.getParameter("ruleValue");
        condition = request.getParameter("ruleCondition");
        appendCriteria(firstTime, query, "RULE", condition, value, true);
        
        value = request.getParameter("attackValue");
        condition = request.getParameter("attackCondition");
        appendCriteria(firstTime, query, "ATTACK", condition, value, true);
        
        value = request.getParameter("virusValue");
        condition = request.getParameter("virusCondition");
        appendCriteria(firstTime, query, "VIRUS", condition, value, true);
        
        value = request.getParameter("vpnValue");
        condition = request.getParameter("vpnCondition");
        appendCriteria(firstTime, query, "VPN_NAME", condition, value, true);
        
        value = request.getParameter("messageValue");
        condition = request.getParameter("messageCondition");
        appendCriteria(firstTime, query, "MSG", condition, value, true);
        
        value = request.getParameter("severityValue");
        condition = request.getParameter("severityCondition");
        // Severity names are swapped for their PRIORITY_ID values before filtering, because
        // PRIORITY_ID is the column being compared.
        value = getSeverityIds(value);
        appendCriteria(firstTime, query, "PRIORITY_ID", condition, value, true);
        
        value = request.getParameter("categoryValue");
        condition = request.getParameter("categoryCondition");
        appendCriteria(firstTime, query, "Categories.CATEGORY_NAME", condition, value, true);
        
        value = request.getParameter("groupVpnValue");
        condition = request.getParameter("groupVpnCondition");
        appendCriteria(firstTime, query, "GROUP_VPN", condition, value, true);
        
        value = request.getParameter("appValue");
        condition = request.getParameter("appCondition");
        appendCriteria(firstTime, query, "APP_NAME", condition, value, true);
        
        value = request.getParameter("sourceCountryValue");
        condition = request.getParameter("sourceCountryCondition");
        appendCriteria(firstTime, query, "SRC_CNTRYID", condition, value, true);
        
        value = request.getParameter("destCountryValue");
        condition = request.getParameter("destCountryCondition");
        appendCriteria(firstTime, query, "DST_CNTRYID", condition, value, true);
        
        // The resource IDs are always compared with "="; since "=" is not "isn't", several
        // comma-separated IDs are joined with OR.
        appendCriteria(firstTime, query, "RID", "=", resIds, true);
        
        // Time Criteria
        String timeValue = request.getParameter("timeValue");
        StringBuffer timeCriteria = new StringBuffer();
        if("Week Days".equals(timeValue)){
            // Weekday numbering differs: PostgreSQL dow counts Sunday as 0 and Saturday as 6,
            // while MySQL DAYOFWEEK and the default MSSQL DATEPART(dw) count Sunday as 1 and
            // Saturday as 7.
            if(isPostgres) 
              timeCriteria.append(" (DATE_PART('dow',HOUR) != 0 AND DATE_PART('dow',HOUR) != 6) "); 
            else if(isMssql) 
              timeCriteria.append(" (DATEPART(dw, HOUR) != 1 AND DATEPART(dw, HOUR) != 7) ");
            else
            timeCriteria.append(" (DAYOFWEEK(HOUR) != 1 AND DAYOFWEEK(HOUR) != 7) ");
        }
        else if("Week Ends".equals(timeValue)){
            if(isPostgres) 
              timeCriteria.append(" (DATE_PART('dow',HOUR) = 0 OR DATE_PART('dow',HOUR) = 6) "); 
          else if(isMssql) 
            timeCriteria.append(" (DATEPART(dw, HOUR) = 1 OR DATEPART(dw, HOUR) = 7) ");
            else
            timeCriteria.append(" (DAYOFWEEK(HOUR) = 1 OR DAYOFWEEK(HOUR) = 7) ");
        }
        else if("Working Hours".equals(timeValue)){
            if(isPostgres) 
              timeCriteria.append(" (DATE_PART('hour',HOUR) IN ("); 
            else if(isMssql) 
              timeCriteria.append(" (DATEPART(hour,HOUR) IN  (");
                else 
          timeCriteria.append(" (HOUR(HOUR) IN  (");              
            // The working-hours list is placed directly inside the IN (...) list, so it must be a
            // comma-separated list of hour numbers.
            timeCriteria.append(DepartmentUtil.getWorkingHours());
            timeCriteria.append(" )) ");
        }
        else if("Non Working Hours".equals(timeValue)){
            if(isPostgres) 
              timeCriteria.append(" (DATE_PART('hour',HOUR) NOT IN (");
            else if(isMssql) 
              timeCriteria.append(" (DATEPART(hour,HOUR) NOT IN (");
            else
              timeCriteria.append(" (HOUR(HOUR) NOT IN  (");
            timeCriteria.append(DepartmentUtil.getWorkingHours());
            timeCriteria.append(" )) ");
        }
        // When timeValue matches none of the options the buffer stays empty, and
        // appendAbsoluteCriteria skips it.
        appendAbsoluteCriteria(timeCriteria.toString(), query, firstTime);
        
        return query.toString();
    }
    
    /**
     * Adds a prebuilt clause as is; null or empty clauses are ignored and leave firstTime
     * unchanged.
     */
    private void appendAbsoluteCriteria(String criteria, StringBuffer query, ArrayList firstTime){
        if(criteria!=null && criteria.length() != 0){
            if(firstTime.size()>0){
                query.append(" AND ");
                query.append(criteria);
            }
            else{
                query.append(" where ");
                query.append(criteria);
                firstTime.add("true");
            }
        }
    }
    
    /**
     * Maps comma-separated priority names to their IDs; a name with no match in Priorities is
     * passed through unchanged. On a lookup failure the result is null, which makes appendCriteria
     * skip the severity filter.
     */
    private String getSeverityIds(String severityStrings){
        try{
            if(!checkValidity(severityStrings)){
            	return null;
            }
            
            SelectQuery query = new SelectQueryImpl(new Table("Priorities"));
            query.addSelectColumn(new Column("Priorities", "*"));
            DataObject obj = DataAccess.get(query);
            
            HashMap map = new HashMap();
            Iterator iter = obj.getRows("Priorities");
            while(iter.hasNext()){
                Row row = (Row)iter.next();
                map.put(row.get("PRIORITY").toString(), row.get("PRIORITY_ID").toString());
            }
            
            StringBuffer result = new StringBuffer();
            String[] array = severityStrings.split(",");
            int length = array.length;
            
            for(int i=0;i<length;i++){
                String severity = array[i];
                String id = (String)map.get(severity);
                if(id==null)
                    id = severity;
                // No comma is added after the last ID, so "A,B" becomes "idA,idB".
                if(i==length-1){
                    result.append(id);
                }
                else {
                    result.append(id);
                    result.append(",");
                }
            }
            return result.toString();
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
        return null;
    }
    
    /**
     * Wraps the clause in parentheses so the OR between tokens stays inside this filter and is not
     * mixed with the AND joins of other filters.
     */
    private void appendCriteria(ArrayList firstTime, StringBuffer query, String colName, String condition, String value, boolean tokenize){
        if(!checkValidity(value)){
        	return;
        }
        if(firstTime.size()==0){
            query.append(" where ( ");
            firstTime.add("true");
        }
        else{
            query.append(" AND ( ");
        }
        if(tokenize){
            StringTokenizer token = new StringTokenizer(value, ",");
            while(token.hasMoreTokens()){
                // USER is a reserved word in PostgreSQL and USER and RULE are reserved in MSSQL,
                // so they are quoted in the database's own style.
                if(isPostgres && "USER".equalsIgnoreCase(colName)){
                  query.append("\"");
                  query.append(colName);
                  query.append("\"");
                }
                else if(isMssql && ("USER".equalsIgnoreCase(colName)||"RULE".equalsIgnoreCase(colName))){
                  query.append("[");
                  query.append(colName);
                  query.append("]");
                }  
                else
                  query.append(colName);
                query.append(getConditionalValue(condition, token.nextToken()));
                if(token.hasMoreTokens()){
                    // "isn't" joins tokens with AND so that none of them may match; every other
                    // condition joins with OR.
                    if("isn't".equals(condition))
                        query.append(" AND ");
                    else
                        query.append(" OR ");
                }
            }
        }
        else{
            if(isPostgres && "USER".equalsIgnoreCase(colName)){
              query.append("\"");
              query.append(colName);
              query.append("\"");
            }
            else if(isMssql && ("USER".equalsIgnoreCase(colName)||"RULE".equalsIgnoreCase(colName))){
              query.append("[");
              query.append(colName);
              query.append("]");
            }  
            else
              query.append(colName);
            query.append(getConditionalValue(condition, value));
        }
        query.append(" ) ");
    }
    
    /**
     * Adds one LAExpression row per comma-separated value and links each one to the criteria
     * critid. A blank column name adds nothing.
     */
    private void populateLAExpressions(String colName, String condition, String values, DataObject doo, Object critid) {
        try {
            if(colName==null || colName.trim().equals("")){
                return;
            }
            Row r = null;
            StringTokenizer token = new StringTokenizer(values,",");
            while(token.hasMoreTokens()){
                r = new Row("LAExpression");
                String value = token.nextToken();
                addExpression(r, doo, "FirewallRecords", colName, condition, value);
                addCriteria2Expression(doo, critid,
                        r.get("EXP_ID"), true);
            }

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    
    private void setInterfaceDetails(HashMap map, HttpServletRequest request) {
        //interface details
        
        SelectQueryImpl sel = new SelectQueryImpl(new Table("InterfaceInfo"));
        sel.addSelectColumn(new Column("InterfaceInfo","*"));
        sel.addSelectColumn(new Column("Resources","*"));
        // Joins InterfaceInfo.RID to Resources.RESOURCEID so interfaces can be grouped under each
        // device's display name.
        Join ifInfoResJoin =  new Join("InterfaceInfo","Resources",new String[] {"RID"},new String[] {"RESOURCEID"},2);
        sel.addJoin(ifInfoResJoin);
        DataObject dObj = null;
        try {
            dObj = DataAccess.get(sel);
            Iterator resIter = dObj.getRows("Resources");
            Map devInterfaces = new HashMap();
            while(resIter.hasNext()){
                Row resourceRow = (Row)resIter.next();
                String resDispName = (String) resourceRow.get("DISPLAYNAME");
                Iterator ifInfoIter = dObj.getRows("InterfaceInfo",resourceRow);
                List interfaces = new ArrayList();
                while(ifInfoIter.hasNext()){
                    Row ifInfoRow = (Row)ifInfoIter.next();
                    interfaces.add(ifInfoRow.get("IF_DISPLAY"));
                }
                LOGGER.log(Level.FINE, "resDispName {0}, ifDispName {1}",new Object[]{resDispName,interfaces});
                // Devices that share a display name overwrite each other's interface list.
                devInterfaces.put(resDispName,interfaces);
            }
            map.put("devInterfaces", devInterfaces);
        } catch (DataAccessException dae) {
            dae.printStackTrace();
        }
        //snmp devices details
        Map resToDispMap = null;
        try {
            // On failure the snmpResources entry is never set, but devInterfaces may already be in
            // the map.
            resToDispMap = getDeviceDetails(map,request,"RESOURCEID");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Long rbbgId = DeviceConfig.getRbbgId("LiveReports");
        DeviceManager dman = DeviceManager.getInstance();
        Set<Long> rids = dman.getAllRids(rbbgId);
        List snmpResources = new ArrayList();
        for(Long rid : rids){
            // Resources the requesting user cannot see are missing from resToDispMap and are
            // skipped.
            String dispName = (String)resToDispMap.get(rid.toString());
            if(dispName!=null)
                snmpResources.add(dispName);
        }
        map.put("snmpResources", snmpResources);
    }

    /**
     * Builds the user's device list and count in the map and returns a colName-value to
     * DISPLAYNAME map; a null colName leaves that map empty.
     */
    private HashMap getDeviceDetails(HashMap map, HttpServletRequest request, String colName) throws Exception {
        int deviceCount = 0;
        Set<String> allDevices = new HashSet<String>();
        HashMap idToDisMap = new HashMap();
        Long userId = getUserId(request.getParameter("apiKey"));
        DataObject resObject = FwUtil.getResourceObject(userId);
        Iterator iter = resObject.getRows("Resources");
        while(iter.hasNext()){
            deviceCount++;
            Row row =(Row)iter.next();
            String disName = (String)row.get("DISPLAYNAME");
            if(colName!=null){
                String resObj = row.get(colName).toString();
                idToDisMap.put(resObj,disName);
            }
            allDevices.add(disName);
        }
        map.put("allDevices", allDevices);
        map.put("deviceCount", deviceCount);
        return idToDisMap;
    }
    private void fillAlertProfileForm(HashMap map, HttpServletRequest request)throws Exception{
        HashMap resToDisMap = getDeviceDetails(map,request, "RESOURCENAME");
        String profileID = request.getParameter("profileId");
        DataObject obj = NFManager.getInstance().getFilterByNameOrID(null, profileID);
        Iterator iter = obj.getRows("NotificationFilters");
        while(iter.hasNext()){
            Row row = (Row) iter.next();
            Object id = row.get("NF_ID");
            map.put("profileType", row.get("FILTER_TYPE").toString());
            map.put("profileName", row.get("FILTER_NAME").toString());
            map.put("eventCount",row.get("THRESHOLD").toString());
            map.put("profileId", row.get("NF_ID").toString());
            // PERIOD is stored in milliseconds; for example, 300000 becomes 5 minutes.
            long timeInMins = (Long) row.get("PERIOD")/(60*1000);
            map.put("timeInMinutes", String.valueOf(timeInMins));
            map.put("criticality", row.get("CRITICALITY").toString());
            map.put("alertOwner", row.get("OWNER_NAME").toString());
            String method = (String)row.get("NOTIFICATION_METHOD");
            boolean notificationSelected = false;
            // NOTIFICATION_METHOD can hold several methods at once, so each one is checked
            // separately with a substring test.
            if(method.indexOf("email")>-1) {
                notificationSelected = true;
                map.put("emailselected", true);
                setMailId(map, "NFToMailSettings", "NF_ID", id, request);            
            }
            if(method.indexOf("script")>-1){
                notificationSelected = true;
                map.put("runscriptselected", true);
                setScriptDetails(map, "NFToScriptSettings", "NF_ID", id, request);
            }
            if(method.indexOf("sms") >-1){
                notificationSelected = true;
                map.put("smsselected", true);
                setSmsno(map, "NFToSmsSettings", "NF_ID", id, request);
            }
            // Linked templates also count as a chosen notification.
            if(fillTemplateDetails(map,id,"NFTemplateMapping","NF_ID")){
                notificationSelected = true;
            }
            boolean multiple = (Boolean) row.get("MULTIPLE");
            if(multiple)
                map.put("applyThresholdFor", "allFw");
            else
                map.put("applyThresholdFor", "singleFw");
            String advNotifier = (String) row.get("ADV_NOTIFIER");
            if(advNotifier!=null) {
                String [] vals = advNotifier.split("_");
                // Only a value with exactly two parts separated by "_" turns on the advanced
                // notifier, and the first part is the one used.
                if(vals.length == 2) {
                    map.put("advNotifierSelected",Boolean.TRUE);
                    fillAdvNotifierTimeDetails(map, vals[0]);
                }
            }
            map.put("notificationselected", notificationSelected);
        }
        map.put("predefinedAlertCategory", getPredefinedAlertCategoryList());
        fillAlertCriteria(map,request,obj, resToDisMap);
    }

    private boolean fillTemplateDetails(HashMap map, Object id,String table,String column) {
        try{
        DataObject nfObj = DataAccess.get(table, new Criteria(new Column(table, column), id, 0));
        if(nfObj.isEmpty()) {
            return false;
        }
        List templist = new ArrayList();
        Iterator ir = nfObj.getRows(table);
        while(ir.hasNext()) {
            Row r = (Row) ir.next();
            Map temp = new HashMap();
        temp.put("profileID", r.get("TEMPLATEID"));
        temp.put("profType", r.get("TEMPLATE_TYPE"));
        templist.add(temp);
        }
        
        map.put("templateId", templist);
        return true;
    }
    catch(Exception e){
        e.printStackTrace();
        return false;
    }
      
    } 

    private DataObject getAllResources()throws Exception{
        SelectQuery query = new SelectQueryImpl(new Table("Resources"));
        query.addSelectColumn(new Column("Resources","*"));
        DataObject result = DataAccess.get(query);
        return result;
    }

}
