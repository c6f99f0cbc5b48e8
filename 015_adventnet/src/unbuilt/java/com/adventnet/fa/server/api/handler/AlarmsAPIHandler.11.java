package com.adventnet.fa.server.api.handler;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AlarmsAPIHandler extends DefaultApiHandler
{
    private static final Logger LOGGER=Logger.getLogger(AlarmsAPIHandler.class.getName());
    private APIUtil apiUtil = APIUtil.getInstance();
    Map countryList=new HashMap();

    /**
     * Only acts when advNotifierSelected is exactly "true"; a non-custom timer value is stored as
     * given, without validation.
     */
    private void setAdvNotifierDetail(Row row,HttpServletRequest request){
        if("true".equals(request.getParameter("advNotifierSelected"))){
            String pauseTime=request.getParameter("advNotiTimer");
            if("Custom".equals(pauseTime)){
                // Each part must be a parseable integer; a missing or blank parameter throws
                // NumberFormatException out of this method.
                int notificationDays=Integer.parseInt(request.getParameter("notificationDays"));
                int notificationHours=Integer.parseInt(request.getParameter("notificationHours"));
                int notificationMins=Integer.parseInt(request.getParameter("notificationMins"));
                // Converts the custom pause to minutes, e.g. 1 day, 2 hours, 30 minutes gives 1440
                // + 120 + 30 = 1590; the arithmetic is int before widening to long.
                long val=(notificationDays*24*60 + notificationHours*60 + notificationMins);
                // A zero-length custom pause leaves ADV_NOTIFIER unset rather than storing
                // "0_<millis>".
                if(val==0){
                    return;
                }else{
                    pauseTime=Long.toString(val);
                }
            }
            // Stored as "<pause time>_<current time millis>"
            StringBuffer buff=new StringBuffer();
            buff.append(pauseTime);
            buff.append("_");
            buff.append(System.currentTimeMillis());
            row.set("ADV_NOTIFIER",buff.toString());
        }
    }

    /**
     * filePath and uId are not used beyond LOCATION; the row is returned unattached to any
     * DataObject.
     */
    private Row getScriptSettingsRow(String filePath,Long uId, HttpServletRequest request){
        Row scriptSettings= new Row("ScriptSettings");
        scriptSettings.set("LOCATION",filePath);
        // scriptArgs must be present or trim throws; blank arguments are stored as null rather
        // than an empty string.
        String args=request.getParameter("scriptArgs").trim();
        args= "".equals(args)?null:args;
        scriptSettings.set("ARGUMENTS",args);
        return scriptSettings;
    }

    public String storeScriptFile(HashMap map, HttpServletRequest request) throws Exception
    {
        InputStream is = null;
        OutputStream os = null;
        String filePath = "";
        FileItem fileItem = FwaApiUtil.getFileInputStream(request);
        // Uploads of 5 MB (5 * 1024 * 1024 = 5242880 bytes) or more are skipped without setting a
        // failure message in the map; only a disallowed extension reports failure.
        if (fileItem != null && fileItem.getSize() < 1024*1024*5L)
        {

            String dirPath = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()+ File.separator + "script";
            File dir = new File(dirPath);
            if (!dir.exists())
            {
                LOGGER.log(Level.INFO, "Creating temp folder " + dir.getPath());
                dir.mkdirs();
            }
            String extension = FilenameUtils.getExtension(fileItem.getName());
            // Only these extensions are copied into the script folder; the comparison ignores
            // case, so "SH" and "Py" pass too.
            if(!(extension.equalsIgnoreCase("bat") || extension.equalsIgnoreCase("sh") || extension.equalsIgnoreCase("vbs") || extension.equalsIgnoreCase("py") || extension.equalsIgnoreCase("jar") || extension.equalsIgnoreCase("bin") || extension.equalsIgnoreCase("exe"))){
                map.put("message","Failed to add alarm profile");
                map.put("isSuccess","false");
            }
            else
            {
                // The millisecond timestamp keeps stored names distinct, e.g.
                // "Add_Alarms_1700000000000.sh"; two uploads in the same millisecond with the same
                // extension would write to one file.
                filePath= dirPath + File.separator + "Add_Alarms_"+ System.currentTimeMillis() +"." + extension;
                File localFile = new File(filePath);
                try
                {
                    is = fileItem.getInputStream();
                    os = new FileOutputStream(localFile);
                    byte buff[] = new byte[8*1024];
                    int bytesRead = 0;
                    // Copies in 8 KB chunks until read reports end of stream; a read of zero bytes
                    // also ends the loop.
                    while ((bytesRead = is.read(buff)) > 0)
                    {
                        os.write(buff, 0, bytesRead);
                    }
                }
                catch (Exception e)
                {
                    OpManagerLogger.printErr(1,"Problem while saving file locally",e);
                }
                finally
                {
                    try
                    {
                        if (is != null)
                        {
                            is.close();
                        }
                        if (os != null)
                        {
                            os.close();
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

        }
        // The returned path is always wrapped in double quotes, even when nothing was stored and
        // the path is empty, so callers get "\"\"" on a missing, oversized or rejected file and
        // must treat that as no script.
        filePath = "\"" + filePath + "\"";
        return filePath;
    }

    /**
     * The row is added to the DataObject here but not persisted; saving the DataObject is left to
     * the caller.
     */
    public void addExpression(Row r, DataObject dobj, String tableName, String columnName, String condition, String value) throws Exception
    {
        r.set("TABLE_NAME",tableName);
        r.set("COLUMN_NAME",columnName);
        r.set("COMPARATOR",getOpSymbol(condition));
        r.set("VALUE",value);
        dobj.addRow(r);
    }

    public void addCriteria2Expression(DataObject doo, Object critid, Object expid, boolean matchAll) throws Exception
    {
        Row rr = new Row("LACriteria2Expressions");
        rr.set("CRIT_ID", critid);
        rr.set("EXP_ID", expid);
        rr.set("MATCH_ALL",matchAll);
        doo.addRow(rr);
    }

    /**
     * Maps the UI condition words to stored comparator symbols; any unrecognised condition,
     * including null, is returned unchanged and stored as the comparator.
     */
    public String getOpSymbol(String condition)
    {
        if ("is".equals(condition))
        {
            return "=";
        }
        else if ("isn't".equals(condition))
        {
            return "!=";
        }
        else if("contains".equals(condition))
        {
            return "*";
        }
        else if("not contains".equals(condition))
        {
            return "!*";
        }
        else if("starts with".equals(condition))
        {
            return ">*";
        }
        else if("ends with".equals(condition))
        {
            return "*<";
        }
        else if("is before".equals(condition))
        {
            return "<";
        }
        else if("is after".equals(condition))
        {
            return ">";
        }
        else if("is on or before".equals(condition))
        {
            return "<=";
        }
        else if("is on or after".equals(condition))
        {
            return ">=";
        }
        else if("not starts with".equals(condition))
        {
            return "!>*";
        }
        else if("not ends with".equals(condition))
        {
            return "!*<";
        }
        return condition;
    }

    /**
     * Lazily fills the shared map once; if loading throws or finds only "Reserved"/"Unknown" rows,
     * it stays empty and the query runs again on the next call.
     */
    private Map getCountryList()
    {
        if(countryList.isEmpty())
        {
            try
            {
                SelectQueryImpl sql= new SelectQueryImpl(new Table("GeoLocation"));
                sql.addSelectColumn(new Column("GeoLocation", "*"));

                DataObject dobj=DataAccess.get(sql);
                Iterator itr=dobj.getRows("GeoLocation");

                Long cntry_id=0L;
                String cntry_name=null;
                while(itr.hasNext())
                {
                    Row row=(Row) itr.next();
                    cntry_id=(Long)row.get("COUNTRY_ID");
                    cntry_name=(String)row.get("COUNTRY_NAME");
                    // A null COUNTRY_NAME throws here and aborts loading of the remaining rows,
                    // leaving a partly filled map.
                    if(!((cntry_name.equals("Reserved"))||(cntry_name.equals("Unknown"))))
                    {
                        // Keyed by name, so a repeated country name keeps the last COUNTRY_ID
                        // read.
                        countryList.put(cntry_name,cntry_id);
                    }
                }
            }
            catch(Exception exp)
            {
                exp.printStackTrace();
            }
        }
        return countryList;
    }

    /**
     * Returns an empty string when the id has no filter or the lookup fails.
     */
    public String getNotificationFilterName(Long nfid){
        String filterName="";
        try{
            Criteria crit=new Criteria(new Column("NotificationFilters", "NF_ID"), nfid, QueryConstants.EQUAL);
            DataObject dobj=DataAccess.get("NotificationFilters", crit);
            if(!dobj.isEmpty()){
                Row row=dobj.getFirstRow("NotificationFilters");
                filterName=(String) row.get("FILTER_NAME");
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return filterName;
    }

    /**
     * The "All" entry is always first, even when the query fails, so callers get at least one
     * item.
     */
    private java.util.List getPredefinedAlertCategoryList(){
        java.util.List predefinedAlertCat=new java.util.ArrayList();
        java.util.List catList=new ArrayList();
        ResultSet rs = null;
        Connection conn = null;
        Statement stmt = null;
        try{
            String query="select DISTINCT ALERT_CATEGORY from FWAPredefinedAlerts where ALERT_TYPE='normal'";
            conn = RelationalAPI.getInstance().getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);
            while (rs.next())
            {
                catList.add(rs.getString(1));
            }
            java.util.Map temp=new HashMap();
            temp.put("category", "All");
            temp.put("displayCategory", bundle.getString("UnAssigned.Option6"));
            predefinedAlertCat.add(temp);
            for(int i=0;i<catList.size();i++){
                temp=new HashMap();
                String category=(String) catList.get(i);
                temp.put("category", category);
                // Each category needs a "PredefinedAlert.<category>" bundle key; a missing key
                // throws and drops this and all later categories from the list.
                temp.put("displayCategory", bundle.getString("PredefinedAlert." + category));
                predefinedAlertCat.add(temp);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            try {
                if(rs != null) {
                    rs.close();
                }
                if(stmt != null) {
                    stmt.close();
                }
                if(conn != null) {
                    conn.close();
                }
            } catch(Exception e) {
            }
        }
        return predefinedAlertCat;
    }

    public void getPredefinedAlertList(FWAApiRequestParams params, HttpServletRequest request,HttpServletResponse res) throws Exception{
        String alertCategory=request.getParameter("alertcategory");
        String alertType=request.getParameter("alertType");
        // Only "normal" alerts get ID, criteria and paging fields in the list response.
        boolean isNormal= "normal".equals(alertType)?true:false;
        Criteria crt=new Criteria(new Column("FWAPredefinedAlerts","ALERT_TYPE"),alertType,QueryConstants.EQUAL);
        // A null alertcategory is not "All", so it adds an ALERT_CATEGORY = null criterion.
        if(!"All".equals(alertCategory)){
            crt=crt.and(new Criteria(new Column("FWAPredefinedAlerts","ALERT_CATEGORY"),alertCategory,QueryConstants.EQUAL));
        }
        String predefinedAlertName=request.getParameter("predefinedAlertName");
        // Asking for one alert by name returns its parsed criteria instead of the list; if several
        // rows match, only the first is used.
        boolean getAlertCrt=predefinedAlertName!=null?true:false;
        if(getAlertCrt){
            crt=crt.and(new Criteria(new Column("FWAPredefinedAlerts","ALERT_NAME"),predefinedAlertName,QueryConstants.EQUAL));
        }
        DataObject doo=fwaDBUtil.getFWATableDO("FWAPredefinedAlerts",crt);
        JSONObject obj= new JSONObject();
        // No matching rows sends an empty JSON object.
        if(!doo.isEmpty()){
            if(getAlertCrt){
                Row r=doo.getFirstRow("FWAPredefinedAlerts");
                Map alertMap= new HashMap();
                alertMap.put("predefinedAlertDesc", r.get("DESCRIPTION"));
                getPredefinedCriteria((String)r.get("CRITERIA"),alertMap);
                obj=apiUtil.mapToJSONObject(alertMap);
            }else{
                JSONArray returnJSON=null;
                List<JSONObject>  prdefinedAlertList= new ArrayList<JSONObject>();
                java.util.Iterator itr= doo.getRows("FWAPredefinedAlerts");
                while(itr.hasNext()){
                    JSONObject alertMap = new JSONObject();
                    Row row=(Row)itr.next();
                    if(isNormal){
                        alertMap.put("predefinedAlertID",row.get("PDA_ID"));
                        alertMap.put("predefinedAlertCriteria", row.get("DISPLAY_CRITERIA"));
                    }
                    alertMap.put("predefinedAlertName",row.get("ALERT_NAME"));
                    alertMap.put("predefinedAlertDesc",row.get("DESCRIPTION"));
                    prdefinedAlertList.add(alertMap);
                }
                returnJSON = new JSONArray(prdefinedAlertList);
                obj.put("data",returnJSON);
                if(isNormal){
                    obj.put("page","1");
                    // All matching rows go into one page, so records, cdCount and TotalRecords all
                    // carry the same count.
                    String alertCount=doo.size("FWAPredefinedAlerts")+"";
                    obj.put("records",alertCount);
                    obj.put("cdCount",alertCount);
                    obj.put("TotalRecords",alertCount);
                }
            }
        }
        params.resp.sendResponse(res, obj);
    }


    private Map getNfTemplateAndType(String table,String filterId,Object value){
        Map templateMap=new HashMap();
        try{
            SelectQueryImpl sql = new SelectQueryImpl(new Table("NotificationProfile"));
            sql.addSelectColumn(new Column("NotificationProfile", "*"));
            sql.addSelectColumn(new Column(table, "*"));
            // Joins profile PROFILEID to the given table's TEMPLATEID; the type value 2 is passed
            // as given.
            Join colJoin = new Join("NotificationProfile", table, new String[]{"PROFILEID"}, new String[]{"TEMPLATEID"}, 2);
            sql.addJoin(colJoin);
            Criteria crit=new Criteria(new Column(table,filterId),value,QueryConstants.EQUAL);
            sql.setCriteria(crit);
            DataObject obj=DataAccess.get(sql);
            if(!obj.isEmpty()){
                java.util.Iterator itr=obj.getRows("NotificationProfile");
                while(itr.hasNext()){
                    Row r=(Row) itr.next();
                    // Keyed by profile name, so profiles sharing a name keep only the last action;
                    // "SDPOnDemand" is shown as "Log a Ticket".
                    templateMap.put(r.get("PROFILENAME"), "SDPOnDemand".equalsIgnoreCase((String)r.get("ACTIONNAME"))?"Log a Ticket":r.get("ACTIONNAME"));
                 }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return templateMap;
    }

    private void getPredefinedCriteria(String predefinedCriteria,Map alertMap){
        // Defaults go in first so parsed pieces override them; source, destination, protocol,
        // user, VPN group and country fields get no default.
        setDefaultValues(alertMap);
        String[] andCriteria=predefinedCriteria.split("&&");
        for(String criteriaData:andCriteria){
            // Splitting on every colon cuts a value that itself contains a colon, keeping only the
            // text before it.
            String[] criteria=criteriaData.split(":");
            if("SRC".equals(criteria[0])){
                alertMap.put("sourceCondition", criteria[1]);
                alertMap.put("sourceValue", criteria[2]);
            }else if("DEST".equals(criteria[0])){
                alertMap.put("destinationCondition", criteria[1]);
                alertMap.put("destinationValue", criteria[2]);
            }else if("PROTOCOL".equals(criteria[0])){
                alertMap.put("protocolCondition", criteria[1]);
                alertMap.put("protocolValue", criteria[2]);
            }else if("USER".equals(criteria[0])){
                alertMap.put("userCondition", criteria[1]);
                alertMap.put("userValue", criteria[2]);
            }else if("RULE".equals(criteria[0])){
                alertMap.put("ruleCondition", criteria[1]);
                alertMap.put("ruleValue", criteria[2]);
            }else if("ATTACK".equals(criteria[0])){
                alertMap.put("attackCondition", criteria[1]);
                alertMap.put("attackValue", criteria[2]);
            }else if("VIRUS".equals(criteria[0])){
                alertMap.put("virusCondition", criteria[1]);
                alertMap.put("virusValue", criteria[2]);
            }else if("VPN_NAME".equals(criteria[0])){
                alertMap.put("vpnCondition", criteria[1]);
                alertMap.put("vpnValue", criteria[2]);
            }else if("REQUEST".equals(criteria[0])){
                alertMap.put("RequestCondition", criteria[1]);
                alertMap.put("RequestValue", criteria[2]);
            }else if("MSG".equals(criteria[0])){
                alertMap.put("messageCondition", criteria[1]);
                alertMap.put("messageValue", criteria[2]);
            }else if("PRIORITY".equals(criteria[0])){
                alertMap.put("severityCondition", criteria[1]);
                alertMap.put("severityValue", criteria[2]);
            }else if("TIME".equals(criteria[0])){
                alertMap.put("TimeCondition", criteria[1]);
                alertMap.put("timeValue", criteria[2]);
            }else if("CATEGORY".equals(criteria[0])){
                alertMap.put("categoryCondition", criteria[1]);
                alertMap.put("categoryValue", criteria[2]);
            }else if("GROUP_VPN".equals(criteria[0])){
                alertMap.put("groupVpnCondition", criteria[1]);
                alertMap.put("groupVpnValue", criteria[2]);
            }else if("APP_NAME".equals(criteria[0])){
                alertMap.put("appCondition", criteria[1]);
                alertMap.put("appValue", criteria[2]);
            }else if("SRC_CNTRYID".equals(criteria[0])){
                alertMap.put("sourceCountryCondition", criteria[1]);
                alertMap.put("sourceCountryValue", criteria[2]);
            }else if("DST_CNTRYID".equals(criteria[0])){
                alertMap.put("destCountryCondition", criteria[1]);
                alertMap.put("destCountryValue", criteria[2]);
            }
        }
    }

    private void setDefaultValues(Map alertMap){
        alertMap.put("TimeCondition", "is");
        alertMap.put("timeValue", "No Criteria");
        alertMap.put("severityCondition", "is");
        alertMap.put("severityValue", "");
        alertMap.put("categoryCondition", "is");
        alertMap.put("categoryValue", "");
        alertMap.put("appCondition", "is");
        alertMap.put("appValue", "");
        alertMap.put("ruleCondition", "is");
        alertMap.put("ruleValue", "");
        alertMap.put("attackCondition", "is");
        alertMap.put("attackValue", "");
        alertMap.put("virusCondition", "is");
        alertMap.put("virusValue", "");
        alertMap.put("vpnCondition", "is");
        alertMap.put("vpnValue", "");
        alertMap.put("RequestCondition", "is");
        alertMap.put("RequestValue", "");
        alertMap.put("messageCondition", "is");
        alertMap.put("messageValue", "");
    }

    /**
     * True only when a row links this user to the alert; anomaly alerts use the anomaly link
     * table, any other type the notification one, and a non-numeric userId yields false.
     */
    private boolean isOprAlert(String userId,Long alertId,String alertType){
        try{
            DataObject alertObj=null;
            if("Anomaly".equals(alertType)){
                Criteria crt=new Criteria(new Column("UserToAnomalyFilters","AF_ID"),alertId,QueryConstants.EQUAL);
                crt=crt.and(new Criteria(new Column("UserToAnomalyFilters","USER_ID"),Long.parseLong(userId),QueryConstants.EQUAL));
                alertObj=DataAccess.get("UserToAnomalyFilters",crt);
            }else{
                Criteria crt=new Criteria(new Column("UserToNotificationFilters","NF_ID"),alertId,QueryConstants.EQUAL);
                crt=crt.and(new Criteria(new Column("UserToNotificationFilters","USER_ID"),Long.parseLong(userId),QueryConstants.EQUAL));
                alertObj=DataAccess.get("UserToNotificationFilters",crt);
            }
            if(alertObj==null || alertObj.isEmpty()){
                return false;
            }
            return true;
        } catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any failure while fetching names, including a missing "profileNames" list, counts as the
     * profile not existing.
     */
    private boolean isProfileExists(String profName){
        try{
            HashMap profileMap=new HashMap();
            fetchProfileNames(profileMap);
            List profList=(List) profileMap.get("profileNames");
            if(!profList.contains(profName))
            {
                return false;
            }
            return true;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
