/*
 * Serves the Struts page that creates, edits and previews two kinds of notification profile. Alert
 * and Bandwidth profiles are threshold alerts kept in NotificationFilters; every other type is an
 * anomaly profile kept in AnomalyFilters, together with a generated report query and a periodic
 * schedule. execute dispatches on the form's mode and action: submit writes the profile (an edit
 * first deletes the old rows, then re-adds them under the same id), refresh rebuilds the anomaly
 * graph preview, and any other action fills the form for display. Filters are stored as LACriteria
 * rows linked to LAExpression rows through LACriteria2Expressions, and the fill methods read those
 * rows back into form fields and request attributes. The anomaly SQL is built as text in one of
 * three dialects, chosen once from the DBType system property.
 */
package com.adventnet.fa.webclient;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.dataCollection.DeviceConfig;
import com.adventnet.fa.server.dataCollection.DeviceManager;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.IPRange;
import com.adventnet.la.util.nf.NFConfHandler;
import com.adventnet.la.util.nf.NFManager;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.taskengine.Scheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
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
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Has no instance fields. Each call works only on the AlertProfileForm and request passed in,
 * apart from the static dialect flags and the cached Scheduler.
 */
public final class AlertProfileAction extends Action {
    private static final Logger LOGGER = Logger.getLogger(AlertProfileAction.class.getName());
    
    /**
     * True only when DBType is exactly "mssql"; the default "mysql" keeps it false when the
     * property is absent. Both flags are read once when the class loads, so changing the property
     * later has no effect.
     */
    private static boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));
    /**
     * True only for DBType "postgres". When neither flag is set, the query builders emit
     * MySQL-style SQL with NOW(), DATE_SUB, HOUR() and LIMIT.
     */
    private static boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
    
	/**
	 * Dispatches on mode ("edit" or anything else) and on action ("submit", "refresh" or anything
	 * else). Submit saves and forwards to the page named by the form's ref. Refresh rebuilds the
	 * preview and then falls through to the "new" forward. An exception takes the same forward
	 * after it is printed and exposed as the "error" request attribute.
	 */
	public ActionForward execute (ActionMapping mapping, ActionForm actionForm,HttpServletRequest request, HttpServletResponse response) throws Exception {
	    AlertProfileForm form = (AlertProfileForm)actionForm;
	    String type = form.getProfileType();
	    String action = form.getAction();
	    String mode = form.getMode();
        form.getAlertOwner();
        form.getCriticality();
        
        
	    try {
            if("edit".equals( mode ) ) 
            {
                if("submit".equals(action))
                {
                    // Alert and Bandwidth share NotificationFilters, and any other type is handled
                    // as an anomaly profile. An edit deletes the old profile and re-adds it with
                    // the id from the form, so the profile keeps its id. Both steps catch their
                    // own failures and only set the error attribute, so the forward still happens.
                    if("Alert".equalsIgnoreCase(type) || "Bandwidth".equalsIgnoreCase(type))
                    {
                        deleteAlertProfile(form,request);
                        addNewAlertProfile(form,request,form.getProfileId());
                    }
                    else
                    {
                        deleteAnomalyProfile(form,request);
                        addNewAnomalyProfile(form,request,form.getProfileId());
                    }
                    // The ref field of the form names the page to return to after a save.
                    return mapping.findForward(form.getRef());
                }
                else if (!"refresh".equals(action))
                {
                    if("Alert".equalsIgnoreCase(type))
                    {
                        fillAlertProfileForm(form,request);
                    }
                    else if("Bandwidth".equalsIgnoreCase(type))
                    {
                        setInterfaceDetails(request, form);
                        fillAlertProfileForm(form,request);
                    }
                    else
                    {
                        fillAnomalyProfileForm(form,request);
                    }
                    return mapping.findForward("new"); 
                }
                else 
                {
                    // Refresh comes from the edit page itself. It recomputes the preview from the
                    // posted values and leaves the stored profile alone.
                    refreshGraph(form, request);
                }
            }
            else 
            {
                if("submit".equals(action))
                {
                    if("Alert".equalsIgnoreCase(type) || "Bandwidth".equalsIgnoreCase(type))
                    {
                        addNewAlertProfile(form,request,null);
                    }
                    else
                    {
                        addNewAnomalyProfile(form,request,null);
                    }
                    return mapping.findForward(form.getRef());
                }
                else if (!"refresh".equals(action))
                {
                    // setInterfaceDetails must run first. Through getDeviceDetails it fills the
                    // form's all-devices set, which fillNewActionForm then selects as the default.
                    setInterfaceDetails(request, form);
                    fillNewActionForm(form,request);
                    return mapping.findForward("new"); 
                }
                else 
                {
                    refreshGraph(form, request);
                }
            }
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
            request.setAttribute("error", ee.toString());
        }
		return mapping.findForward("new");
	}
    /**
     * Sets two request attributes. devInterfaces maps each device display name to its interface
     * display names joined by "|*|". snmpResources is a comma list of the display names of devices
     * in the LiveReports group that the session user can see. Only resources that have at least
     * one InterfaceInfo row come back from the inner join.
     */
    private void setInterfaceDetails(HttpServletRequest request, AlertProfileForm form)
     {
        SelectQueryImpl sel= new SelectQueryImpl (new Table("InterfaceInfo"));         
          sel.addSelectColumn(new Column("InterfaceInfo", "*"));
          sel.addSelectColumn(new Column("Resources", "*"));         
          Join ifInfoResJoin = new Join("InterfaceInfo","Resources",new String [] {"RID"},new String []
                                        {"RESOURCEID"}, Join.INNER_JOIN);
          sel.addJoin(ifInfoResJoin);      
        DataObject dObj = null;
         try
         {
             dObj = DataAccess.get(sel);
             Iterator resIter = dObj.getRows("Resources");
             Map<String, String> map = new HashMap<String, String>();
             while(resIter.hasNext())
             {
                 Row resourceRow = (Row) resIter.next();
                 String resDispName = (String)resourceRow.get("DISPLAYNAME");
                 String interfaces = "";
                 // Passing the resource row limits the iterator to the InterfaceInfo rows joined
                 // to that resource in the fetched DataObject.
                 Iterator ifInfoIter = dObj.getRows("InterfaceInfo",resourceRow);
                 while (ifInfoIter.hasNext())
                 {
                     Row ifInfoRow = (Row) ifInfoIter.next();
                     interfaces += "|*|" + ifInfoRow.get("IF_DISPLAY");                     
                 }
                 // Each name was added with a leading "|*|", so the first three characters are
                 // dropped: "|*|eth0|*|eth1" becomes "eth0|*|eth1".
                 if (!"".equals(interfaces)){
                     interfaces = interfaces.substring(3);
                 }
                 LOGGER.log(Level.FINE, "resDispName {0}, ifDispName {1}", new Object[]{resDispName, interfaces});
                 map.put(resDispName,interfaces);
             }
             request.setAttribute("devInterfaces",map);
         }
         catch(DataAccessException dae)
         {
             dae.printStackTrace();
         }
         
         // The keys of this map are RESOURCEID values as strings, which is why each rid below is
         // looked up with toString(). If loading fails, snmpResources is not set at all.
         Map resToDispMap = null;     
         try {
             resToDispMap=getDeviceDetails(form, request, "RESOURCEID");
         }
         catch(Exception e) {
             e.printStackTrace();
             return;
         }
         Long rbbgId = DeviceConfig.getRbbgId("LiveReports");
         DeviceManager dman = DeviceManager.getInstance();
         // These are the ids in the LiveReports group. Devices the user cannot see have no entry
         // in resToDispMap and are skipped.
         Set<Long> rids = dman.getAllRids(rbbgId);
         
         String result="";
         for(Long rid:rids){
             String dispName = (String)resToDispMap.get(rid.toString());
             if(dispName != null) 
                 result += ","+dispName;
         }
         // Drops the leading comma, so ",fw1,fw2" becomes "fw1,fw2". When no device matches, the
         // attribute is an empty string.
         if(!"".equals(result))
         result=result.substring(1);
         request.setAttribute("snmpResources", result);
     }

	/**
	 * Rebuilds the anomaly graph preview from the posted form without saving anything. It works
	 * out which devices are selected and passes them to formAnomalyQuery, which builds the report
	 * rows into a throwaway DataObject exposed as ANOMALY_DO. It then sets the threshold line
	 * marker.
	 */
	private void refreshGraph(AlertProfileForm form, HttpServletRequest request) throws Exception
	{
	    Set<String> selectedDevices=new HashSet<>();
	    Set<String> allDevices=new HashSet<>();
	    HttpSession session=request.getSession();
	    Long userId = (Long)session.getAttribute("USER_ID");
	    DataObject resObject = FwUtil.getResourceObject(userId);
	    Iterator iter = resObject.getRows("Resources");
	    // Maps display name to RESOURCEID string, limited to the devices FwUtil.getResourceObject
	    // returns for the session user. A repeated display name keeps the last id.
	    HashMap disToIdMap = new HashMap();
	    while(iter.hasNext())
	    {
	        Row row = (Row)iter.next();
	        String disName = (String)row.get("DISPLAYNAME");
	        String resId = row.get("RESOURCEID").toString();
	        disToIdMap.put(disName,resId);
	        allDevices.add(disName);
	    }
	    form.setAllDevices(allDevices);
	    
        StringBuffer idBuffer=new StringBuffer();
	    // firewallName holds display names, one value for each device picked in the list.
	    String[] array = request.getParameterValues("firewallName");
	    if(array != null)
	    {
	        int length = array.length;
	        int size = disToIdMap.size();
	        for(int i=0;i<array.length;i++)
	            selectedDevices.add(array[i]);
		    // A RID list is built only when some, but not all, visible devices are picked. Picking
		    // every device, or a user with no devices, leaves idBuffer empty, so no RID condition
		    // is added. Two picked devices with ids 4 and 9 give "4,9".
		    if(length != size && size > 0)
		    {
		        for(int i=0;i<length;i++)
		        {
		            String id = disToIdMap.get(array[i].trim()).toString();
		            idBuffer.append(id);
		            if(i!= length-1)
		                idBuffer.append(",");
		        }
		    }
	    }
	    // With no firewallName parameter, the whole device set is shown as selected.
	    if(selectedDevices.isEmpty()){
            form.setSelectedDevices(form.getAllDevices());
        }
        else{
            form.setSelectedDevices(selectedDevices);
        }
	    DataObject obj = DataAccess.constructDataObject();
	    form.prepareForEdit();
        // The DataObject only collects the ReportBuildingBlock and RBBGraphOptions rows for
        // display and is not written to the database here.
        formAnomalyQuery(form, request, idBuffer.toString(), obj);
        setSumThreshold(form, request);
	}

    /**
     * Converts the sum threshold into the unit of the graph's y axis and publishes it as the
     * lineMarker request attribute. Duration reports use hours and traffic reports use megabytes,
     * matching the axis labels set in formAnomalyQuery. A missing or empty threshold sets no
     * marker. A non-numeric threshold throws NumberFormatException to the caller.
     */
    private void setSumThreshold(AlertProfileForm form, HttpServletRequest request) 
    {
        //setting SUM_THRESHOLD
        String report = form.getSubReportType();
        String thresholdString = form.getSumThreshold();
        if(thresholdString == null || thresholdString.equals(""))
            return;
        double threshold = Double.parseDouble(thresholdString); 
        double result = threshold;
        // For Duration, 90 mins gives 1.5, 7200 secs gives 2.0 and 2 days gives 48.0. Any other
        // unit is taken to be hours and used as it is.
        if("Duration".equals(report))
        {
	        String unit = form.getSumThresholdUnit();
	        if("mins".equals(unit))
		        result = threshold/60.0;
	        else if("secs".equals(unit))
			    result = threshold/3600.0;
	        else if("days".equals(unit))
			    result = threshold*24.0;
        }
        else if(report.indexOf("Traffic") > -1)
        {
	        // Covers any sub report whose name contains "Traffic". 2 GB gives 2048.0 and 512 KB
	        // gives 0.5; any other unit counts as MB and is unchanged. Other sub reports, such as
	        // Hits, keep the raw number.
	        String unit = form.getSumThresholdUnit();
	        if("GB".equals(unit))
			    result = threshold*1024;
	        else if("KB".equals(unit))
			    result = threshold/1024;
        }
        request.setAttribute("lineMarker", new Double(result));
    }

    /**
     * Loads one anomaly profile by the profileID request parameter and copies it into the form for
     * editing. It copies the filter settings and the notification settings, then folds the
     * LAExpression rows back into a condition and value pair for each column. getDeviceDetails
     * runs first so that the all-devices set exists as the fallback selection.
     */
    private void fillAnomalyProfileForm(AlertProfileForm form,HttpServletRequest request) throws Exception {
	    HashMap idToDisMap = getDeviceDetails(form,request,"RESOURCEID");
	    String profileID = request.getParameter ( "profileID" );
	    DataObject obj = getAnomalyFilterByID(profileID);
	    Iterator iter = obj.getRows("AnomalyFilters");
	    while(iter.hasNext()) {
	    	Row row = (Row)iter.next();
            // AF_ID is kept as the raw column value and used as the key when querying the mail,
            // script and SMS link tables.
            Object id = row.get("AF_ID");
	    	form.setProfileType("Anomaly");
	    	form.setProfileName((String)row.get("FILTER_NAME"));
	    	form.setProfileId(row.get("AF_ID").toString());
            String method = (String)row.get("NOTIFICATION_METHOD");
            // NOTIFICATION_METHOD is the comma list written by addNewAnomalyProfile, such as
            // "email,sms", and each method is found by substring. Each selected flag is set before
            // its loader, because setMailId, setScriptDetails and setSmsno query nothing unless
            // their flag is already set.
            if(method.indexOf("email") > -1)
            {
                form.setMailSelected("email");
                setMailId(form,"AFToMailSettings","AF_ID",id);
            }
            if(method.indexOf("script") > -1)
            {
                form.setRunScriptSelected("runScript");
                setScriptDetails(form,"AFToScriptSettings","AF_ID",id);
            }
            if(method.indexOf("sms") > -1)
            {
                form.setSmsselected("sms");
                setSmsno(form, "AFToSmsSettings","AF_ID",id);
            }
		    form.setAnomalyCriticality((String)row.get("CRITICALITY"));
            form.setAnomalyAlertOwner((String)row.get("OWNER_NAME"));
	    	form.setReportType((String)row.get("REPORT_TYPE"));
	    	// stored "Number of Hits" for the measure "Hits" (addNewAnomalyProfile), shown as the form's list names it
	    	form.setSubReportType("Number of Hits".equals(row.get("SUB_REPORT_TYPE")) ? "Hits" : (String)row.get("SUB_REPORT_TYPE"));
	    	form.setSumThreshold(row.get("SUM_THRESHOLD").toString());
	    	form.setSumThresholdUnit((String)row.get("SUM_THRESHOLD_UNIT"));
	    	form.setTimeThreshold(row.get("TIME_THRESHOLD").toString());
	    	form.setQueryInterval(row.get("QUERY_INTERVAL").toString());
	    	form.setNotiFrequency(row.get("NOTI_FREQUENCY").toString());
            
	    	form.setSubCritType((String)row.get("SUB_CRITERIA_TYPE"));
	    	// setAdvNotifierDetail stores ADV_NOTIFIER as "<pause>_<millis>". Only a value that
	    	// splits into exactly two parts is restored, and only the pause part is used.
	    	String advNotifier = (String)row.get("ADV_NOTIFIER");
	    	if(advNotifier!=null){
	    		String []vals = advNotifier.split("_");
	    		if(vals.length==2){
	    			form.setAdvNotifierSelected(Boolean.TRUE);
	    			fillAdvNotifierTimeDetails(form,vals[0]);
	    		}
	    	}
	    	
        }
        
        //setting columns...
        HashMap valueMap = new HashMap();
        // Each column maps to all of its expression values joined by commas. Two PROTOCOL rows
        // "tcp" and "udp" give "tcp,udp", which populateLAExpressions splits again on save.
        // conditionMap keeps one label per column; with several rows, the comparator read last
        // wins.
        HashMap conditionMap = new HashMap();
        Set<String> selectedDevices = new HashSet<String>();
        StringBuffer resIdBuffer = new StringBuffer();
        
        iter = obj.getRows("LAExpression");
        while(iter.hasNext()){
        	Row row = (Row)iter.next();
        	String colName = (String)row.get("COLUMN_NAME");
        	String comp = (String)row.get("COMPARATOR");
        	String value = (String)row.get("VALUE");
        	String match = null;
        	
        	// RID expressions hold the device restriction, not a column filter. A RESOURCEID the
        	// user can no longer see is left out of both the selection and the id list.
        	if(colName.equals("RID")){
        		String disName = (String)idToDisMap.get(value);
        		if(disName != null)
        		{
                	selectedDevices.add(disName);
        			resIdBuffer.append(value);
        			resIdBuffer.append(",");
        		}
        		continue;
        	}
        	
        	StringBuffer result = null;
        	// The first value for a column is stored as it is; later values are appended after a
        	// comma.
        	String temp = (String)valueMap.get(colName);
        	if(temp == null){
        		result = new StringBuffer();
        		valueMap.put(colName,value);
        	}
        	else{
        		result = new StringBuffer();
        		result.append(temp);
        		result.append(",");
        		result.append(value);	
        		valueMap.put(colName,result.toString());
        	}
        	// getOpString turns the stored symbol back into the label the condition list uses, so
        	// "*" becomes "contains".
        	conditionMap.put(colName,getOpString(comp));
        }
        
        // Each stored column goes to its own condition and value pair on the form, and a key not
        // listed here is ignored. Anomaly profiles store the destination column as DEST, while
        // alert profiles use DST.
        iter = valueMap.entrySet().iterator();
        while(iter.hasNext()){
        	Map.Entry entry = (Map.Entry)iter.next();
        	String key = (String)entry.getKey();
        	String value = (String)entry.getValue();
        	
        	if("SRC".equals(key)){
	        	form.setSourceCondition((String)conditionMap.get("SRC"));
	        	form.setSourceValue(value);		
	        }
        	else if("DEST".equals(key)){
	        	form.setDestinationCondition((String)conditionMap.get("DEST"));
	        	form.setDestinationValue(value);		
	        }
        	else if("PROTOCOL".equals(key)){
	        	form.setProtocolCondition((String)conditionMap.get("PROTOCOL"));
	        	form.setProtocolValue(value);		
	        }
        	else if("USER".equals(key)){
	        	form.setUserCondition((String)conditionMap.get("USER"));
	        	form.setUserValue(value);		
	        }
            else if("RULE".equals(key)){
	        	form.setRuleCondition((String)conditionMap.get("RULE"));
	        	form.setRuleValue(value);		
	        }
        	else if("ATTACK".equals(key)){
	        	form.setAttackCondition((String)conditionMap.get("ATTACK"));
	        	form.setAttackValue(value);		
	        }
	        else if("VIRUS".equals(key)){
	        	form.setVirusCondition((String)conditionMap.get("VIRUS"));
	        	form.setVirusValue(value);		
	        }
            else if("VPN_NAME".equals(key)){
	        	form.setVpnCondition((String)conditionMap.get("VPN_NAME"));
	        	form.setVpnValue(value);		
	        }
            else if("REQUEST".equals(key)){
	        	form.setUrlCondition((String)conditionMap.get("REQUEST"));
	        	form.setUrlValue(value);		
	        }
            else if("MSG".equals(key)){
	        	form.setMessageCondition((String)conditionMap.get("MSG"));
	        	form.setMessageValue(value);		
	        }
            else if("PRIORITY".equals(key)){
	        	form.setSeverityCondition((String)conditionMap.get("PRIORITY"));
	        	form.setSeverityValue(value);		
	        }
            else if("TIME".equals(key)){
	        	form.setTimeCondition((String)conditionMap.get("TIME"));
	        	form.setTimeValue(value);		
	        }
            else if("CATEGORY".equals(key)){
	        	form.setCategoryCondition((String)conditionMap.get("CATEGORY"));
	        	form.setCategoryValue(value);		
	        }
            else if("GROUP_VPN".equals(key)){
	        	form.setGroupVpnCondition((String)conditionMap.get("GROUP_VPN"));
	        	form.setGroupVpnValue(value);		
	        }
            else if("APP_NAME".equals(key)){
	        	form.setAppCondition((String)conditionMap.get("APP_NAME"));
	        	form.setAppValue(value);		
	        }
        }
        
        // The trailing comma left by the RID loop is removed only when at least one device
        // matched. When none matched, every device is shown as selected.
        if(selectedDevices.isEmpty()) {
        	form.setSelectedDevices(form.getAllDevices());
        }
        else {
        	form.setSelectedDevices(selectedDevices);
        	resIdBuffer.deleteCharAt(resIdBuffer.length()-1);
        }
        
        form.prepareForEdit();
        
        // ANOMALY_DO carries the whole fetched profile, including its stored report block and
        // graph options, for the page to render.
        request.setAttribute("ANOMALY_DO",obj);
        // Runs after the form is filled, so the marker reflects the saved threshold and unit.
        setSumThreshold(form, request);
    }
    
	/**
	 * Fetches the profile and all its related rows in one query. Because of the inner joins, the
	 * profile is returned only if it has a criteria, an expression and an AFToRBB link whose
	 * report block exists. Graph options and script settings are optional. A failed query is
	 * printed and yields null. A missing or non-numeric profileID makes Long.valueOf throw
	 * NumberFormatException before the try is reached.
	 */
	private DataObject getAnomalyFilterByID(String profileID){
		Table ent = new Table("AnomalyFilters");
        SelectQuery selectquery = new SelectQueryImpl(ent);

        Column selectAtt = new Column("AnomalyFilters", "*");
        selectquery.addSelectColumn(selectAtt);
        
        Column critAtt = new Column("AnomalyFilters","AF_ID");
        Criteria fCrit = new Criteria (critAtt,Long.valueOf(profileID),QueryConstants.EQUAL );
        selectquery.setCriteria(fCrit);
        
        Column selectAtt2 = new Column("AF2Criteria", "*");
        selectquery.addSelectColumn(selectAtt2);
        
        Column selectAtt3 = new Column("LACriteria", "*");
        selectquery.addSelectColumn(selectAtt3);
        
        Column selectAtt4 = new Column("LACriteria2Expressions", "*");
        selectquery.addSelectColumn(selectAtt4);
        
        Column selectAtt5 = new Column("LAExpression", "*");
        selectquery.addSelectColumn(selectAtt5);
        
        Column selectAtt6 = new Column("AFToRBB", "*");
        selectquery.addSelectColumn(selectAtt6);
        
        Column selectAtt7 = new Column("ReportBuildingBlock", "*");
        selectquery.addSelectColumn(selectAtt7);
        
        Column selectAtt8 = new Column("RBBGraphOptions", "*");
        selectquery.addSelectColumn(selectAtt8);
        
        Column selectAtt9 = new Column("AFToScriptSettings", "*");
        selectquery.addSelectColumn(selectAtt9);
        
        Column selectAtt10 = new Column("ScriptSettings", "*");
        selectquery.addSelectColumn(selectAtt10);
        
        Join critJoin = new Join("AnomalyFilters","AF2Criteria",new String [] {"AF_ID"},new String [] {"AF_ID"},Join.INNER_JOIN);
        selectquery.addJoin(critJoin);
        
        Join critJoin2 = new Join("AF2Criteria","LACriteria",new String [] {"CRIT_ID"},new String [] {"CRIT_ID"},Join.INNER_JOIN);
        selectquery.addJoin(critJoin2);
        
        Join critJoin3 = new Join("LACriteria","LACriteria2Expressions",new String [] {"CRIT_ID"},new String [] {"CRIT_ID"},Join.INNER_JOIN);
        selectquery.addJoin(critJoin3);
        
        Join critJoin4 = new Join("LACriteria2Expressions","LAExpression",new String [] {"EXP_ID"},new String [] {"EXP_ID"},Join.INNER_JOIN);
        selectquery.addJoin(critJoin4);
        
        Join critJoin5 = new Join("AnomalyFilters","AFToRBB",new String [] {"AF_ID"},new String [] {"AF_ID"},Join.INNER_JOIN);
        selectquery.addJoin(critJoin5);
        
        Join critJoin6 = new Join("AFToRBB","ReportBuildingBlock",new String [] {"RBBNAME"},new String [] {"RBBNAME"},Join.INNER_JOIN);
        selectquery.addJoin(critJoin6);
        
        // join type 1 is a left outer join
        Join critJoin7 = new Join("ReportBuildingBlock","RBBGraphOptions",new String [] {"RBBNAME"},new String [] {"RBBNAME"},Join.LEFT_JOIN);
        selectquery.addJoin(critJoin7);
        
        Join critJoin8 = new Join("AnomalyFilters","AFToScriptSettings",new String [] {"AF_ID"},new String [] {"AF_ID"},Join.LEFT_JOIN);
        selectquery.addJoin(critJoin8);
        
        Join critJoin9 = new Join("AFToScriptSettings","ScriptSettings",new String [] {"SCRIPTID"},new String [] {"SCRIPTID"},Join.LEFT_JOIN);
        selectquery.addJoin(critJoin9);
        
        DataObject nfConfig = null;
        try {
            nfConfig = DataAccess.get(selectquery);
        }
        catch(Exception exc){
            exc.printStackTrace();
        }
        return nfConfig;
	}
    
    /**
     * Loads a notification filter (Alert or Bandwidth) through NFManager by the profileID request
     * parameter, copies it into the form and passes its expressions to fillAlertCriteria. Device
     * lookups here are keyed by RESOURCENAME, because alert expressions store resource names while
     * anomaly expressions store ids.
     */
    private void fillAlertProfileForm(AlertProfileForm form,HttpServletRequest request) throws Exception
    {
        HashMap resToDisMap = getDeviceDetails(form,request,"RESOURCENAME");
        String profileID = request.getParameter ( "profileID" );
        DataObject obj = NFManager.getInstance().getFilterByNameOrID(null, profileID);
        Iterator iter = obj.getRows("NotificationFilters");
        while(iter.hasNext()) {
        	Row row = (Row)iter.next();
            Object id = row.get("NF_ID");
        	form.setProfileType(row.get("FILTER_TYPE").toString());
        	form.setProfileName(row.get("FILTER_NAME").toString());
        	form.setEventCount((row.get("THRESHOLD").toString()));
        	form.setProfileId(row.get("NF_ID").toString());
        	// PERIOD is stored in milliseconds, so 900000 becomes 15 minutes. Integer division
        	// drops any partial minute.
        	long timeInMins = ((Long)row.get("PERIOD") / (60*1000));
        	form.setTimeInMinutes(String.valueOf(timeInMins));
        	form.setCriticality(row.get("CRITICALITY").toString());
            form.setAlertOwner(row.get("OWNER_NAME").toString());
            
            String method = (String)row.get("NOTIFICATION_METHOD");
            // As for anomaly profiles, each selected flag is set first, because its loader queries
            // nothing unless the flag is set.
            if(method.indexOf("email") > -1)
            {
                form.setMailSelected("email");
                setMailId(form,"NFToMailSettings","NF_ID",id);
            }
            if(method.indexOf("script") > -1)
            {
                form.setRunScriptSelected("runScript");
                setScriptDetails(form,"NFToScriptSettings","NF_ID",id);
            }
            if(method.indexOf("sms") > -1)
            {
                form.setSmsselected("sms");
                setSmsno(form, "NFToSmsSettings", "NF_ID", id);
            }
            // MULTIPLE true restores the allFw choice and false restores singleFw, the reverse of
            // the mapping addNewAlertProfile uses when saving.
            boolean multiple = ((Boolean)row.get("MULTIPLE")).booleanValue();
            if(multiple)
                form.setApplyThresholdFor("allFw");
            else
                form.setApplyThresholdFor("singleFw");
            String advNotifier = (String)row.get("ADV_NOTIFIER");
            if(advNotifier!=null){
                String []vals = advNotifier.split("_");
                if(vals.length==2){
                    form.setAdvNotifierSelected(Boolean.TRUE);
                    fillAdvNotifierTimeDetails(form,vals[0]);
                }
            }
        }
        fillAlertCriteria(form, request, obj, resToDisMap);
    }
    private String getDecodedString(HttpServletRequest request, String paramName)
    {
        String queryStr = request.getQueryString();
        String outputString = "";
        if(queryStr == null) return outputString;
        String [] params = queryStr.split("&");
        for(int i=0;i<params.length;i++)
        {
            if(params[i].startsWith(paramName))
            {
                try
                {
                    outputString = URLDecoder.decode(params[i].split("=")[1],"UTF-8");
                }
                catch(Exception e){ }
            }
        }
        return outputString;
    }
	/**
	 * Fills the form's mail address, subject and comment from the MailSettings row linked to a
	 * profile through joinTable, which is NFToMailSettings or AFToMailSettings; this lets one
	 * method serve both kinds of profile. It does nothing unless email is already selected on the
	 * form. If several rows match, the last one read wins. Any failure is printed and leaves the
	 * fields as they were.
	 */
	private void setMailId(AlertProfileForm form,String joinTable,String pkCol,Object pkValue)
	{
        try
        {
            if("email".equals(form.getMailSelected()))
            {
                SelectQuery query = new SelectQueryImpl (new Table("MailSettings"));
                query.addSelectColumn(new Column("MailSettings","*"));
                query.addSelectColumn(new Column(joinTable,"*"));
                query.addJoin(new Join("MailSettings",joinTable, new String[]
                        {"MAILSETTINGSID"},new String[] {"MAILSETTINGSID"},Join.INNER_JOIN)); 
                // The filter is on the link table's key column, so only settings linked to this
                // profile are returned.
                Criteria fCrit = new Criteria(new Column(joinTable,pkCol),pkValue,QueryConstants.EQUAL);
                query.setCriteria(fCrit);
                DataObject moDO=DataAccess.get(query);
                Iterator mailIter= moDO.getRows("MailSettings");
                while(mailIter.hasNext())
                {
                    Row mailRow =(Row) mailIter.next();
                    String to = (String) mailRow.get("TO_ADDRESS");
                    String sub = (String) mailRow.get("SUBJECT");
                    String note = (String) mailRow.get("COMMENT");
                    form.setMailId(to);
                    form.setAlertSub(sub);
                    form.setComment(note);
                }
            }
        }
        catch(Exception ee)
        {
            ee.printStackTrace();
        }
        
	}
    
	/**
	 * Follows the same pattern as setMailId for SmsSettings. It reads TO_NUMBER through the given
	 * link table, and only when sms is selected.
	 */
	private void setSmsno(AlertProfileForm form,String joinTable,String pkCol,Object pkValue)
	{
        try
        {
            if("sms".equals(form.getSmsselected()))
            {
                SelectQuery query = new SelectQueryImpl (new Table("SmsSettings"));
                query.addSelectColumn(new Column("SmsSettings","*"));
                query.addSelectColumn(new Column(joinTable,"*"));
                query.addJoin(new Join("SmsSettings",joinTable, new String[]
                        {"SMSSETTINGSID"},new String[] {"SMSSETTINGSID"},Join.INNER_JOIN)); 
                Criteria fCrit = new Criteria(new Column(joinTable,pkCol),pkValue,QueryConstants.EQUAL);
                query.setCriteria(fCrit);
                DataObject moDO=DataAccess.get(query);
                Iterator mailIter= moDO.getRows("SmsSettings");
                while(mailIter.hasNext())
                {
                    Row mailRow =(Row) mailIter.next();
                    String to = (String) mailRow.get("TO_NUMBER");
                    form.setSmsno(to);
                }
            }
        }
        catch(Exception ee)
        {
            ee.printStackTrace();
        }
        
	}
    
    /**
     * Follows the same pattern for ScriptSettings and fills the stored script location and
     * arguments, only when runScript is selected. getScriptSettingsRow reuses these values when an
     * edit keeps the existing script.
     */
    private void setScriptDetails(AlertProfileForm form,String joinTable,String pkCol,Object pkValue)
    {
        try
        {
            if("runScript".equals(form.getRunScriptSelected()))
            {
                SelectQuery query = new SelectQueryImpl (new Table("ScriptSettings"));
                query.addSelectColumn(new Column("ScriptSettings","*"));
                query.addSelectColumn(new Column(joinTable,"*"));
                query.addJoin(new Join("ScriptSettings",joinTable, new String[] 
                        {"SCRIPTID"},new String[] {"SCRIPTID"},Join.INNER_JOIN)); 
                Criteria fCrit = new Criteria(new Column(joinTable,pkCol),pkValue,QueryConstants.EQUAL);
                query.setCriteria(fCrit);
                DataObject moDO=DataAccess.get(query);
                Iterator mailIter= moDO.getRows("ScriptSettings");
                while(mailIter.hasNext())
                {
                    Row scriptRow =(Row) mailIter.next();
                    String location = (String) scriptRow.get("LOCATION");
                    String args = (String) scriptRow.get("ARGUMENTS");
                    form.setArgs(args);
                    form.setScriptFName(location);
                }
            }
        }
        catch(Exception ee)
        {
            ee.printStackTrace();
        }
        
    }
	/**
	 * Turns a notification filter's LAExpression rows back into the numbered request attributes
	 * the search rows read, such as searchfieldN with textconditionN/searchtextN or
	 * numconditionN/searchnumN, and sets rowCount and match. For Bandwidth profiles it builds
	 * instead, for each device, a map from interface display name to "column|comparator|value".
	 * The loop relies on row order: a RESOURCE row and then an IF_NAME row must come before the
	 * BPS row they describe.
	 */
	private void fillAlertCriteria(AlertProfileForm form,HttpServletRequest request,DataObject obj, Map resToDisMap) throws Exception
	{
        int rowCount = 0;
        Set<String> selectedDevices = new HashSet<String>();
	    Iterator iter = obj.getRows("LAExpression");
        String type = form.getProfileType();
        String resDispName = null;
        String ifName =null;
        Long rid = null;
        // Covers all resources, not only the user's, so any RESOURCENAME in an expression can be
        // turned into the RESOURCEID the interface lookup needs.
        DataObject resDObj = getAllResources();
        DataObject ifInfoObj = null;
        // All InterfaceInfo rows are fetched once and searched in memory for each BPS row. If the
        // fetch fails, ifInfoObj stays null.
        SelectQuery query = new SelectQueryImpl(new Table("InterfaceInfo"));
        query.addSelectColumn(new Column("InterfaceInfo","*"));
        try
        {            
            ifInfoObj = DataAccess.get(query);
        }
        catch (DataAccessException dae)
        {
            dae.printStackTrace();
        }
	    while(iter.hasNext()) {
    		Row row = (Row)iter.next();
    		String colName = (String)row.get("COLUMN_NAME");
    		String comp = (String)row.get("COMPARATOR");
    		String value = (String)row.get("VALUE");
    		String match = null;
    		
            // RESOURCE rows hold the device restriction and are not numbered as search rows. Each
            // one marks its device as selected and keeps its display name and RESOURCEID for the
            // BPS rows that follow.
            if(colName.equals("RESOURCE"))
            {
        		resDispName = (String)resToDisMap.get(value);
        		if(resDispName != null)
        		{
                    selectedDevices.add(resDispName);
        		}
                Criteria crit1 = new Criteria(new Column("Resources","RESOURCENAME"),value,QueryConstants.EQUAL);
                // rid is kept for the interface lookup of later BPS rows in the same criteria.
                rid = (Long)resDObj.getValue("Resources","RESOURCEID",crit1);
        		continue;
    		}
    		
    		// rowCount numbers the search rows from 1 and becomes the rowCount attribute.
    		// addNewAlertProfile reads the same numbering back when the form is posted.
    		rowCount++;
            // match is reset to null at the top of every pass, so this lookup runs for every
            // expression. The match attribute ends up holding the MATCH_ALL of the last
            // non-RESOURCE row read: true shows AND, false shows OR.
            if(match == null)
            {
    		    Criteria crit = new Criteria(new Column("LACriteria2Expressions","EXP_ID"),row.get("EXP_ID"),QueryConstants.EQUAL);
    		    boolean matchAll = (Boolean)obj.getValue("LACriteria2Expressions","MATCH_ALL",crit);
            	if(matchAll)
            		match = "AND";
            	else
            		match = "OR";
    		    request.setAttribute("match",match);
            }
            if(!"Bandwidth".equalsIgnoreCase(type))
            {
        		// Each stored column is mapped back to the label used in the searchfield list, the
        		// reverse of the label-to-column mapping in addNewAlertProfile. The numeric
        		// columns RCVD, SENT and DURATION keep the raw comparator symbol. PRI and the text
        		// columns get its label through getOpString.
        		if("PRI".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Severity");
            	    request.setAttribute("pricondition"+rowCount,getOpString(comp));
            	    request.setAttribute("searchpri"+rowCount,value);
        		}
        		else if("PROTOCOL".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Protocol");
            	    request.setAttribute("textcondition"+rowCount,getOpString(comp));
            	    request.setAttribute("searchtext"+rowCount,value);
        		}
        		else if("SRC".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Source");
            	    request.setAttribute("textcondition"+rowCount,getOpString(comp));
            	    request.setAttribute("searchtext"+rowCount,value);
        		}
        		else if("DST".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Destination");
            	    request.setAttribute("textcondition"+rowCount,getOpString(comp));
            	    request.setAttribute("searchtext"+rowCount,value);
        		}
        		else if("RCVD".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Received (in Bytes)");
            	    request.setAttribute("numcondition"+rowCount,comp);
            	    request.setAttribute("searchnum"+rowCount,value);
        		}
        		else if("SENT".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Sent (in Bytes)");
            	    request.setAttribute("numcondition"+rowCount,comp);
            	    request.setAttribute("searchnum"+rowCount,value);
        		}
            	else if("TIME".equals(colName)) {
        	        // TIME values are stored as "yyyy-MM-dd HH-mm-ss", with dashes in the time
        	        // part too. They are split into month name, two-digit day and year for the
        	        // three date pickers. A value in another pattern throws ParseException out of
        	        // this method.
        	        SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                	Calendar cal = new GregorianCalendar();
                	cal.setTime( dbFormat.parse(value) );
                	int month = cal.get( Calendar.MONTH );
                	int day = cal.get( Calendar.DAY_OF_MONTH );
                	int year = cal.get( Calendar.YEAR );
                	request.setAttribute("searchfield"+rowCount,"Date");
                    request.setAttribute("datecondition"+rowCount,getOpString(comp));
                    request.setAttribute("searchmonth"+rowCount,getMonthString(month));
                    request.setAttribute("searchday"+rowCount,getTwoDigitDay(day));
                    request.setAttribute("searchyear"+rowCount,String.valueOf(year));
        		}
        		else if("REQUEST".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"URL");
            	    request.setAttribute("textcondition"+rowCount,getOpString(comp));
            	    request.setAttribute("searchtext"+rowCount,value);
        		}
                else if("STATUS".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Status");
            	    request.setAttribute("textcondition"+rowCount,getOpString(comp));
            	    request.setAttribute("searchtext"+rowCount,value);
        		}
        		else if("USER".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"User");
            	    request.setAttribute("textcondition"+rowCount,getOpString(comp));
            	    request.setAttribute("searchtext"+rowCount,value);
        		}
                else if("FILENAME".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"FileName");
            	    request.setAttribute("textcondition"+rowCount,getOpString(comp));
            	    request.setAttribute("searchtext"+rowCount,value);
        		}
        		else if("RULE".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Rule");
        		    request.setAttribute("textcondition"+rowCount,getOpString(comp));
        		    request.setAttribute("searchtext"+rowCount,value);
        		}
                else if("VPN".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"VPN");
        		    request.setAttribute("textcondition"+rowCount,getOpString(comp));
        		    request.setAttribute("searchtext"+rowCount,value);
        		}
                else if("VIRUS".equals(colName)) {
                    // VIRUS is shown under the Attack label; on save, both Virus and Attack map
                    // back to VIRUS.
                    request.setAttribute("searchfield"+rowCount,"Attack");
        		    request.setAttribute("textcondition"+rowCount,getOpString(comp));
        		    request.setAttribute("searchtext"+rowCount,value);
        		}
                else if("LEARNME".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Protocol Identifier");
        		    request.setAttribute("textcondition"+rowCount,getOpString(comp));
        		    request.setAttribute("searchtext"+rowCount,value);
        		}
                else if("MSG".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Message");
        		    request.setAttribute("textcondition"+rowCount,getOpString(comp));
        		    request.setAttribute("searchtext"+rowCount,value);
        		}
                else if("DURATION".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Duration (in secs)");
            	    request.setAttribute("numcondition"+rowCount,comp);
            	    request.setAttribute("searchnum"+rowCount,value);
        		}
                else if("TYPE".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Record Type");
        		    request.setAttribute("textcondition"+rowCount,getOpString(comp));
        		    request.setAttribute("searchtext"+rowCount,value);
        		}
                else if("PIX_LOG_ID".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Log ID");
        		    request.setAttribute("textcondition"+rowCount,getOpString(comp));
        		    request.setAttribute("searchtext"+rowCount,value);
        		}
                else if("CATEGORY".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"URL Category");
        		    request.setAttribute("textcondition"+rowCount,getOpString(comp));
        		    request.setAttribute("searchtext"+rowCount,value);
        		}
                else if("TRAN_PORT".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Application");
        		    request.setAttribute("textcondition"+rowCount,getOpString(comp));
        		    request.setAttribute("searchtext"+rowCount,value);
        		}
                else if("SRC_CNTRYID".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Source Country");
        		    request.setAttribute("textcondition"+rowCount,getOpString(comp));
        		    request.setAttribute("searchtext"+rowCount,getCountryName(value));
        		}
                else if("DST_CNTRYID".equals(colName)) {
                    request.setAttribute("searchfield"+rowCount,"Destination Country");
        		    request.setAttribute("textcondition"+rowCount,getOpString(comp));
        		    request.setAttribute("searchtext"+rowCount,getCountryName(value));
        		}
            }
            else {
                // Bandwidth expressions come in threes per criteria: RESOURCE, IF_NAME, then the
                // BPS attribute with its comparator and value. The per-device map is stored as a
                // request attribute named after the device display name. It is keyed by the
                // IF_DISPLAY found for the remembered ifName and rid.
                if(colName.startsWith("BPS")) 
                {
                    Map map = (Map)request.getAttribute(resDispName);
                    if(map == null){
                        map = new HashMap<String, String>();
                        request.setAttribute(resDispName, map);
                    }
                    Criteria crit = new Criteria(new Column("InterfaceInfo","IF_NAME"),ifName,QueryConstants.EQUAL);
                    crit = crit.and(new Criteria(new Column("InterfaceInfo","RID"),rid,QueryConstants.EQUAL));
                    String ifDispName = (String)ifInfoObj.getValue("InterfaceInfo","IF_DISPLAY",crit); 
                    String result = colName+"|"+comp+"|"+value;
                    map.put(ifDispName,result);
                }
                else 
                { 
                    if("IF_NAME".equals(colName))
                    ifName = value;
                }    
             }
	    }
        // If no RESOURCE row named a visible device, the profile applies to all devices and the
        // whole set is shown as selected.
        if(selectedDevices.isEmpty()) {
            form.setSelectedDevices(form.getAllDevices());
        }
        else {
            form.setSelectedDevices(selectedDevices);
        }
        request.setAttribute("rowCount",String.valueOf(rowCount));
	}
	
	/**
	 * Maps a zero-based Calendar month to its English name; an out-of-range number comes back as
	 * its decimal string.
	 */
	private String getMonthString(int month)
    {
        if(month == Calendar.JANUARY) return "January";
        else if(month == Calendar.FEBRUARY) return "February";
        else if(month == Calendar.MARCH) return "March";
        else if(month == Calendar.APRIL) return "April";
        else if(month == Calendar.MAY) return "May";
        else if(month == Calendar.JUNE) return "June";
        else if(month == Calendar.JULY) return "July";
        else if(month == Calendar.AUGUST) return "August";
        else if(month == Calendar.SEPTEMBER) return "September";	
        else if(month == Calendar.OCTOBER) return "October";
        else if(month == Calendar.NOVEMBER) return "November";
	    else if(month == Calendar.DECEMBER) return "December";
		return String.valueOf(month);
	}
	/**
	 * Pads days 1 to 9 with a zero, so 7 becomes "07". Month, day and year then join into the
	 * fixed MMMMMMddyyyy text that addNewAlertProfile parses.
	 */
	private String getTwoDigitDay(int day)
    {
        if(day < 10)
            return "0"+day;
        return String.valueOf(day);
	}
	
	/**
	 * Clears an alert profile before the edit re-adds it. The filter is dropped from NFConfHandler
	 * first, then the link rows are deleted, then the NotificationFilters row. Any failure is
	 * printed and reported as the error attribute, and the caller still goes on to the add.
	 */
	private void deleteAlertProfile(AlertProfileForm form,HttpServletRequest request){
        try
        {
            Object id = form.getProfileId();
            NFConfHandler.getInstance().removeFilter(id);
            // its criteria, notification and user links go with it, so the edit's add (same NF_ID) stands with its own
            for (String t : new String[]{"Filters2Criteria", "NFToMailSettings", "NFToSmsSettings", "NFToScriptSettings", "UserToNotificationFilters"}) DataAccess.delete(t, new Criteria(new Column(t,"NF_ID"),id,QueryConstants.EQUAL));
            Criteria cr = new Criteria(new Column("NotificationFilters","NF_ID"),id,QueryConstants.EQUAL);
            // The filter row is deleted last, after the link rows naming its NF_ID are gone.
            DataAccess.delete(cr);
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
            request.setAttribute("error", "Error while Deleting AlertProfile :: " + ee.toString());
        }
	}
	
	/**
	 * Builds a complete notification filter in one DataObject: the filter row, the user link,
	 * optional mail, script and SMS settings with their links, and the device and search criteria
	 * with their expressions. It writes everything with a single DataAccess.add and hands the
	 * stored result to NFConfHandler. profileId is null for a new profile and the existing id on
	 * edit. Any failure is caught, printed and reported as the error attribute; a failure before
	 * the add writes nothing.
	 */
	private void addNewAlertProfile(AlertProfileForm form,HttpServletRequest request,String profileId)
    {
        try
        {
            String alertName = form.getProfileName();
            String alertType = "";
            
            // Builds the method list with trailing commas and then trims the last one. Email plus
            // SMS gives "email,sms", and email alone gives "email," trimmed to "email".
            if("email".equals(form.getMailSelected()))
                alertType += "email" + ",";
            if("runScript".equals(form.getRunScriptSelected()))
                alertType += "script" + ",";
            if("sms".equals(form.getSmsselected()))
                alertType += "sms";
            if(alertType.endsWith(","))
                alertType = alertType.substring(0, alertType.length() - 1);
            // With no method chosen, the stored method is "empty" rather than an empty string,
            // unlike anomaly profiles.
            if("".equals(alertType))
                alertType = "empty";
                
            String criticality = form.getCriticality();
            String alertOwner = form.getAlertOwner();
            long timeFrame = 0;
            // Converts minutes to milliseconds, so 15 becomes 900000; fillAlertProfileForm divides
            // it back. A non-numeric value is rethrown and ends in the outer catch, so nothing is
            // saved.
            try 
            {
                timeFrame = Long.parseLong(form.getTimeInMinutes());
                timeFrame = timeFrame * 60 * 1000;
            }
            catch(Exception ee)
            {
                throw ee;
            }
            String thCount = form.getEventCount();
            String allFws = form.getApplyThresholdFor();
            boolean forAllFws = true;
            // Only an Alert profile can be per firewall. Bandwidth profiles are always stored with
            // MULTIPLE true, whatever applyThresholdFor says.
            if("Alert".equalsIgnoreCase(form.getProfileType()) && "singleFw".equals(allFws))
                forAllFws = false;
            String stringMatch = request.getParameter("matchStatus");
            boolean matchAll = false;
            // dbFormat is the pattern of stored TIME values. uiFormat parses the month name,
            // two-digit day and four-digit year joined together from the date pickers.
            SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
            SimpleDateFormat uiFormat = new SimpleDateFormat("MMMMMMddyyyy");
            
            if("AND".equals(stringMatch))
                matchAll = true;
        
            DataObject doo = DataAccess.constructDataObject();
            Row nFilter = new Row("NotificationFilters");
            // NF_ID is set only on edit, so the re-added filter keeps its old id; for a new
            // profile it is left unset here.
            if(profileId !=null)
                nFilter.set("NF_ID",new Long(profileId));
            nFilter.set("FILTER_NAME",alertName);
            nFilter.set("NOTIFICATION_METHOD",alertType);
            nFilter.set("CRITICALITY",criticality);
            nFilter.set("OWNER_NAME",alertOwner);
            nFilter.set("THRESHOLD",new Integer(thCount));
            nFilter.set("MULTIPLE",new Boolean(forAllFws));
            // The filter row records the same AND/OR choice posted as matchStatus that each search
            // expression also carries in LACriteria2Expressions.
            nFilter.set("MATCH_ALL",Boolean.valueOf(matchAll));
            nFilter.set("PERIOD",new Long(timeFrame));
            nFilter.set("ENABLED",new Boolean(true));
            // Writes ADV_NOTIFIER only when advanced notification is selected on the form.
            setAdvNotifierDetail(nFilter,form);
            nFilter.set("FILTER_TYPE",form.getProfileType());
            doo.addRow(nFilter);
            // Every link row copies NF_ID from nFilter, so all rows in this DataObject refer to
            // the same filter.
            Row userTonf = new Row("UserToNotificationFilters");
            userTonf.set("NF_ID",nFilter.get("NF_ID"));
            Long uId = (Long) request.getSession().getAttribute("USER_ID");
            // Without a USER_ID in the session, no user link row is written.
            if(uId != null)
            {
                userTonf.set("USER_ID",uId );
                doo.addRow(userTonf);
            }
            // The address, subject and comment come from the form, while cc and bcc are read
            // directly from request parameters.
            if(alertType.indexOf("email") > -1)
            {
                Row mailSettings = new Row("MailSettings");
                String to = form.getMailId();
                String subject = form.getAlertSub();
                String note = form.getComment();
                String cc = request.getParameter("cc");
                String bcc = request.getParameter("bcc");
                mailSettings.set("TO_ADDRESS",to);
                mailSettings.set("CC_ADDRESS",cc);
                mailSettings.set("BCC_ADDRESS",bcc);
                mailSettings.set("SUBJECT",subject);
                mailSettings.set("COMMENT",note);
                doo.addRow(mailSettings);
                Row nfToFilter = new Row("NFToMailSettings");
                nfToFilter.set("MAILSETTINGSID",mailSettings.get("MAILSETTINGSID"));
                nfToFilter.set("NF_ID",nFilter.get("NF_ID"));
                doo.addRow(nfToFilter);
            }
            if(alertType.indexOf("script") > -1)
            {
                // getScriptSettingsRow either reuses the stored script, on an edit that keeps it,
                // or saves the uploaded file and points at the saved copy.
                Row scriptSettings = getScriptSettingsRow(form, uId, request);
                doo.addRow(scriptSettings);
                Row nfToScript = new Row("NFToScriptSettings");
                nfToScript.set("NF_ID",nFilter.get("NF_ID"));
                nfToScript.set("SCRIPTID",scriptSettings.get("SCRIPTID"));
                doo.addRow(nfToScript);
            }
            if(alertType.indexOf("sms") > -1)
            {
                Row smsSettings = new Row("SmsSettings");
                String to = form.getSmsno();
                smsSettings.set("TO_NUMBER",to);
                doo.addRow(smsSettings);
                Row nfToFilter = new Row("NFToSmsSettings");
                nfToFilter.set("SMSSETTINGSID",smsSettings.get("SMSSETTINGSID"));
                nfToFilter.set("NF_ID",nFilter.get("NF_ID"));
                doo.addRow(nfToFilter);
            }
            DataObject obj = getAllResources();
            List resList = Arrays.asList(request.getParameterValues("firewallName"));
            // For Bandwidth, every posted interface gets its own LACriteria with three
            // expressions: device RESOURCENAME, interface IF_NAME, and the attribute with its
            // comparator and value. The arrays interfaces, bwAlertAttrs, bwAlertOper, bwAlertValue
            // and bwAlertUnit are read at the same index, so each needs at least as many entries
            // as interfaces. Only the first selected firewall is used.
            if("Bandwidth".equalsIgnoreCase(form.getProfileType()))
            {
               String interfaces[] = request.getParameterValues("interfaces");
               String bwAlertAttrs[] = request.getParameterValues("bwAlertAttrs");
               String bwAlertOper[] = request.getParameterValues("bwAlertOper");
               String bwAlertValue[] = request.getParameterValues("bwAlertValue");
               String bwAlertUnit[] = request.getParameterValues("bwAlertUnit");
               Criteria crt1 = new Criteria(new Column("Resources","DISPLAYNAME"),resList.get(0),QueryConstants.EQUAL);
               String resName = (String)obj.getValue("Resources","RESOURCENAME",crt1);
               SelectQuery query = new SelectQueryImpl(new Table("InterfaceInfo"));
               query.addSelectColumn(new Column("InterfaceInfo","*"));
               DataObject ifInfoObj = DataAccess.get(query);
               for(int i = 0; i< interfaces.length; i++)
               {
                   String alertAttr = bwAlertAttrs[i];
                   // A "%" unit selects the percentage form of the attribute, stored as the
                   // attribute name with "_PERC" appended.
                   if("%".equalsIgnoreCase(bwAlertUnit[i]))
                   {
                       alertAttr = alertAttr+"_PERC";
                   }
                   String ifDisplay = interfaces[i];
                   crt1 = new Criteria(new Column("InterfaceInfo","IF_DISPLAY"),ifDisplay,QueryConstants.EQUAL); 
                   String ifName = (String) ifInfoObj.getValue("InterfaceInfo","IF_NAME",crt1);
                   Row crit = new Row("LACriteria");
                   crit.set("CRITERIA_NAME",System.currentTimeMillis()+"bw");
                   doo.addRow(crit);
                   Row filter2Crt = new Row("Filters2Criteria");
                   filter2Crt.set("NF_ID",nFilter.get("NF_ID"));
                   filter2Crt.set("CRIT_ID",crit.get("CRIT_ID"));
                   doo.addRow(filter2Crt);
                   Row r = new Row("LAExpression");
                   // All three expressions are linked with MATCH_ALL true, so the device, the
                   // interface and the threshold comparison must all hold together.
                   addExpression(r, doo, "FirewallRecords", "RESOURCE", "=", resName);
                   addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), true);
                   r = new Row("LAExpression");
                   addExpression(r, doo, "InterfaceInfo", "IF_NAME", "=", ifName);
                   addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), true);
                   r = new Row("LAExpression");
                   addExpression(r, doo, "Live_Report_Hr", alertAttr, bwAlertOper[i], bwAlertValue[i]);
                   addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), true);
               }
            }
            else 
            {
                // A device criteria is written only when the number of selected names differs from
                // the number of rows in Resources. It holds one RESOURCE = name expression per
                // selected device, linked with MATCH_ALL false so that any one device matches.
                // Selecting every device writes no device criteria.
                if(obj.size("Resources")!=resList.size())
                {
			Row crit = new Row("LACriteria");
			crit.set("CRITERIA_NAME",""+System.currentTimeMillis());
			doo.addRow(crit);
			Row filter2Crt = new Row("Filters2Criteria");
			filter2Crt.set("NF_ID",nFilter.get("NF_ID"));
			filter2Crt.set("CRIT_ID",crit.get("CRIT_ID"));
			doo.addRow(filter2Crt);
			Iterator disIter = resList.iterator();
			while(disIter.hasNext())
        		{
        		    Row r = new Row("LAExpression");
        			Criteria crt = new Criteria(new Column("Resources","DISPLAYNAME"),disIter.next(),QueryConstants.EQUAL);
        			String fwName = (String)obj.getValue("Resources","RESOURCENAME",crt);
        			addExpression(r, doo, "FirewallRecords", "RESOURCE", "=", fwName);
			        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), false);
        		}
                }
                // The search rows go in a separate criteria, so matchAll combines only them and
                // not the device list.
                Row crit = new Row("LACriteria");
                crit.set("CRITERIA_NAME",""+System.currentTimeMillis());
                doo.addRow(crit);
                Row filter2Crt = new Row("Filters2Criteria");
                filter2Crt.set("NF_ID",nFilter.get("NF_ID"));
                filter2Crt.set("CRIT_ID",crit.get("CRIT_ID"));
                doo.addRow(filter2Crt);
                // rowCount is the number of search rows on the page. An empty value means one row,
                // and a non-numeric value is printed and also leaves one.
                String rowCount = request.getParameter("rowCount");
                if(rowCount.equals(""))
                    rowCount = "1";
            
                int count = 1;
                try
                {
            	    count = Integer.parseInt(rowCount);
                }
                catch(NumberFormatException nfe)
                {
                    nfe.printStackTrace();
                }
            	
                // Rows are numbered from 1. A missing searchfieldN, left by a removed row, is
                // skipped, and an unknown label adds nothing. The label chooses the stored column
                // and which posted pair to read: pricondition/searchpri for Severity,
                // numcondition/searchnum for byte counts and duration, datecondition and the date
                // parts for Date, and textcondition/searchtext for the rest.
                for(int i=1;i<=count;i++)
                {
                    String columnNames = request.getParameter("searchfield"+i);
                    if(columnNames != null)
                    {
                        Row r = new Row("LAExpression");
                	if ("Severity".equalsIgnoreCase(columnNames)) {
                                String condition = request.getParameter("pricondition"+i);
                                String value = request.getParameter("searchpri"+i);
                                addExpression(r, doo, "FirewallRecords", "PRI", condition, value);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("Protocol".equals(columnNames)) {
                                String condition = request.getParameter("textcondition"+i);
                                String value = request.getParameter("searchtext"+i);
                                addExpression(r, doo, "FirewallRecords", "PROTOCOL", condition, value);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("Source".equals(columnNames)) {
                                String condition = request.getParameter("textcondition"+i);
                                String value = request.getParameter("searchtext"+i);
                                addExpression(r, doo, "FirewallRecords", "SRC", condition, value);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("Destination".equals(columnNames)) {
                                String condition = request.getParameter("textcondition"+i);
                                String value = request.getParameter("searchtext"+i);
                                addExpression(r, doo, "FirewallRecords", "DST", condition, value);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if (columnNames.startsWith("Received")) {
                                String numCondn = request.getParameter("numcondition"+i);
                                String numVal = request.getParameter("searchnum"+i);
                                addExpression(r, doo, "FirewallRecords", "RCVD", numCondn, numVal);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if (columnNames.startsWith("Sent")) {
                                String numCondn = request.getParameter("numcondition"+i);
                                String numVal = request.getParameter("searchnum"+i);
                                addExpression(r, doo, "FirewallRecords", "SENT", numCondn, numVal);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("Date".equals(columnNames)) {
             		       String dateCondn = request.getParameter("datecondition"+i);
                                String month = request.getParameter("searchmonth"+i);
                                String day = request.getParameter("searchday"+i);
             		       String year = request.getParameter("searchyear"+i);
             		       // The pickers give a month name such as "March", a two-digit day and a
             		       // four-digit year. They are parsed as one string and rewritten in the
             		       // stored pattern, with the time set to midnight.
             		       String dateVal = dbFormat.format(uiFormat.parse(month+day+year));
             		       addExpression(r, doo, "FirewallRecords", "TIME", dateCondn, dateVal);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("URL".equals(columnNames)) {
                                String condition = request.getParameter("textcondition"+i);
                                String value = request.getParameter("searchtext"+i);
                                addExpression(r, doo, "FirewallRecords", "REQUEST", condition, value);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("Status".equals(columnNames)) {
                                String condition = request.getParameter("textcondition"+i);
                                String value = request.getParameter("searchtext"+i);
                                addExpression(r, doo, "FirewallRecords", "STATUS", condition, value);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("User".equals(columnNames)) {
                                String condition = request.getParameter("textcondition"+i);
                                String value = request.getParameter("searchtext"+i);
                                addExpression(r, doo, "FirewallRecords", "USER", condition, value);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("FileName".equals(columnNames)) {
                                String condition = request.getParameter("textcondition"+i);
                                String value = request.getParameter("searchtext"+i);
                                addExpression(r, doo, "FirewallRecords", "FILENAME", condition, value);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("Rule".equals(columnNames)) {
                                String condition = request.getParameter("textcondition"+i);
                                String value = request.getParameter("searchtext"+i);
                                addExpression(r, doo, "FirewallRecords", "RULE", condition, value);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                                
                    }
                	else if("VPN".equals(columnNames)) {
                		String condition = request.getParameter("textcondition"+i);
                        String value = request.getParameter("searchtext"+i);
                        addExpression(r, doo, "FirewallRecords", "VPN", condition, value);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("Virus".equals(columnNames) || "Attack".equals(columnNames)) {
                                String condition = request.getParameter("textcondition"+i);
                                String value = request.getParameter("searchtext"+i);
                                addExpression(r, doo, "FirewallRecords", "VIRUS", condition, value);
                                addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if("Protocol Identifier".equals(columnNames)) {
                	        String condition = request.getParameter("textcondition"+i);
                            String value = request.getParameter("searchtext"+i);
                            addExpression(r, doo, "FirewallRecords", "LEARNME", condition, value);
                            addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if("Message".equals(columnNames)) {
                	        String condition = request.getParameter("textcondition"+i);
                            String value = request.getParameter("searchtext"+i);
                            addExpression(r, doo, "FirewallRecords", "MSG", condition, value);
                            addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if (columnNames.startsWith("Duration")) {
                	        String numCondn = request.getParameter("numcondition"+i);
                            String numVal = request.getParameter("searchnum"+i);
                            addExpression(r, doo, "FirewallRecords", "DURATION", numCondn, numVal);
                            addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("Record Type".equals(columnNames)) {
                		String condition = request.getParameter("textcondition"+i);
                        String value = request.getParameter("searchtext"+i);
                        addExpression(r, doo, "FirewallRecords", "TYPE", condition, value);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("Log ID".equals(columnNames)) {
                		String condition = request.getParameter("textcondition"+i);
                        String value = request.getParameter("searchtext"+i);
                        addExpression(r, doo, "FirewallRecords", "PIX_LOG_ID", condition, value);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("URL Category".equals(columnNames)) {
                		String condition = request.getParameter("textcondition"+i);
                        String value = request.getParameter("searchtext"+i);
                        addExpression(r, doo, "FirewallRecords", "CATEGORY", condition, value);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("Application".equals(columnNames)) {
                		String condition = request.getParameter("textcondition"+i);
                        String value = request.getParameter("searchtext"+i);
                        addExpression(r, doo, "FirewallRecords", "TRAN_PORT", condition, value);
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                	else if ("Source Country".equals(columnNames)) {
                		String condition = request.getParameter("textcondition"+i);
                        // Country names are stored as the numeric id from FACacheManager;
                        // fillAlertCriteria turns them back into names.
                        Integer value = FACacheManager.getInstance().getCountryId(request.getParameter("searchtext"+i));
                        addExpression(r, doo, "FirewallRecords", "SRC_CNTRYID", condition, value.toString());
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }else if ("Destination Country".equals(columnNames)) {
                		String condition = request.getParameter("textcondition"+i);
                        Integer value = FACacheManager.getInstance().getCountryId(request.getParameter("searchtext"+i));
                        addExpression(r, doo, "FirewallRecords", "DST_CNTRYID", condition, value.toString());
                        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
                    }
                    }
                }
            }
            // All rows are written in one add, and the DataObject it returns is the one
            // NFConfHandler receives.
            DataObject added = DataAccess.add(doo);
            NFConfHandler nfHandler = NFConfHandler.getInstance();
            nfHandler.addFilterConfiguration(added);
        }
	    catch (Exception ee)
        {
	       	request.setAttribute("error","Error while submitting request " + ee.toString());
	        ee.printStackTrace();
        }
    }
	
	/**
	 * Deletes the anomaly profile by its numeric id through AFConfManager before the edit re-adds
	 * it. A failure, including a non-numeric id, only sets the error attribute.
	 */
	private void deleteAnomalyProfile(AlertProfileForm form,HttpServletRequest request){
        try
        {
        	AFConfManager.deleteFromDB(new Long(form.getProfileId()));
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
            request.setAttribute("error", "Error while deleting AnomalyProfile " + form.getProfileName() + " :: " + ee.toString());
        }
	}
	
	/**
	 * Picks the summary-table prefix that formAnomalyQuery then extends with a period suffix (Hr,
	 * Dy, Mo or Year). A report type other than the six named falls back to the user tables. It
	 * uses User_Vs_Bandwidth_ when no protocol, destination or application filter is set and the
	 * sub criteria is All, and User_Vs_Protocol_ otherwise. For example, "Event Report" at "1
	 * Hour" reads Evt_Vs_Cli_Hr.
	 */
	private String getTableName(AlertProfileForm form){
		
		String reportType = form.getReportType();
    
		if ("Event Report".equals(reportType))
			return "Evt_Vs_Cli_";
		else if ("Rule Report".equals(reportType))
			return "Rules_Vs_Pro_";
		else if ("Attack Report".equals(reportType))
			return "Attack_Vs_Cli_";
		else if ("Virus Report".equals(reportType))
			return "Virus_Vs_Cli_";
        else if("VPN Report".equals(reportType))
			return "VPN_Evt_Vs_Pro_";
		else if("URL Report".equals(reportType))
			return "Req_Vs_Cli_";
		else if ( !checkValidity(form.getProtocolValue()) && !checkValidity(form.getDestinationValue()) && !checkValidity(form.getAppValue()) && "All".equals(form.getSubCritType()))
			return "User_Vs_Bandwidth_";
		else
			return "User_Vs_Protocol_";
	}
    
	/**
	 * True for non-null text with at least one non-space character.
	 */
	private boolean checkValidity(String value){
		if(value == null || value.trim().equals(""))
			return false;
		return true;
	}
	
	/**
	 * Builds two SQL strings for an anomaly profile. buffer is the graph query, stored as the
	 * SQLSTRING of a ReportBuildingBlock named <profile>_anomaly and added to obj with its
	 * RBBGraphOptions. tBuffer is the threshold check over a shorter window and is handed back
	 * through form.setThresholdQuery. The time threshold picks the tables, time bucket and
	 * windows, the sub report picks the summed column, and the sub criteria picks grouping by time
	 * or by address columns.
	 */
	private void formAnomalyQuery(AlertProfileForm form,HttpServletRequest request,String resIds,DataObject obj) throws Exception {
		String tableName = getTableName(form);
		String extension = null;
		String tExtension = null;
		String groupByColumn = "Time";
		String yColumn = null;
		String ylabel = null;
		String xlabel = null;
		String selectCol1 = null;
		String title = null;
		
		String graphType = "verticalBar3D";
		String timeUnit = form.getTimeThreshold();
		String timeCriteria = null;
		String tTimeCriteria = null;
		
		// Each time threshold sets five things: the graph table suffix (extension), the check
		// table suffix (tExtension), the time bucket on the x axis (selectCol1), the graph's
		// look-back (timeCriteria) and the window the threshold is checked over (tTimeCriteria). A
		// value not listed leaves them all null.
		if(timeUnit.equals("1 Hour")){
			extension = "Hr";
			tExtension = "Hr";
			title = "Last Day ";
			xlabel = "Hour";
            // This is the query interval in seconds. For 1 Hour, the check window is the hour
            // ending one interval ago; with a 300 second interval it runs from now-3900s to
            // now-300s.
            Long longPeriod = new Long(AFConfManager.getTimeLong(form.getQueryInterval())/1000);
            int period = longPeriod.intValue();
            String startTime = "";
            String endTime = "";
            if(isPostgres)
            {
                selectCol1 = "DATE_PART('hour',HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '1 DAY') AND localtimestamp(0))";                
                endTime = "(localtimestamp(0) - INTERVAL '"+ period + " SECOND')";
                startTime = "(localtimestamp(0) - INTERVAL '"+ (period+3600) + " SECOND')";
            }
            else if(isMssql)
            {
		        selectCol1 = "DATEPART(hour,HOUR) as Time,";
        	    timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -1, GETDATE()) AND GETDATE())";
                // DATEADD works here in minutes, so the seconds are divided by 60: 300 becomes 5
                // and 3900 becomes 65. Intervals that are not whole minutes are truncated.
                endTime = "DATEADD(MINUTE, -" + period/60 + " , GETDATE())";
                startTime = "DATEADD(MINUTE, -" + (period+3600)/60 + " , GETDATE())";
            }
            else
            {
                selectCol1 = "HOUR(HOUR) as Time,";
        	    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 1 DAY) AND NOW())";
                endTime = "DATE_SUB(NOW(), INTERVAL "+ period + " SECOND)";
                startTime = "DATE_SUB(NOW(), INTERVAL "+ (period+3600) + " SECOND)";
            }
            tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";

		}
		else if(timeUnit.equals("2 Hours")){
			extension = "Hr";
			tExtension = "Hr";
			title = "Last Day ";
			xlabel = "Hour";
            Long longPeriod = new Long(AFConfManager.getTimeLong(form.getQueryInterval())/1000);
            int period = longPeriod.intValue();
            if(isPostgres)
            {
            	// The bucket is the hour rounded up to an even number and joined to the date, so
            	// 03:00 falls into bucket 4 of its day.
            	selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/2)*2)) as Time,";
            	timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '1 DAY') AND localtimestamp(0))";
                // An interval of up to 30 minutes shifts the two-hour window back by one interval,
                // as in the 1 Hour case. Longer intervals use the plain last two hours.
                if(period <= 1800)
                {
                    String endTime = "(localtimestamp(0) - INTERVAL '"+ period + " SECOND')";
                    String startTime = "(localtimestamp(0) - INTERVAL '"+ (period+7200) + " SECOND')";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                    tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '2 HOUR') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                // Divides by 2.0 so SQL Server does not do integer division, then builds the
                // bucket text as date, space, bucket hour and ":00:00".
                selectCol1 = "(CONVERT(varchar(10),HOUR,121) +  ' ' + CAST((CEILING(DATEPART(hour,HOUR)/2.0)*2) as varchar(2)))+':00:00' as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -1, GETDATE()) AND GETDATE())";
                if(period <= 1800)
                {
                    String endTime = "DATEADD(MINUTE, -" + period/60 + " , GETDATE())";
                    String startTime = "DATEADD( MINUTE, -" + (period+7200)/60 + " , GETDATE())";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                    tTimeCriteria = "(HOUR BETWEEN DATEADD(HOUR, -2, GETDATE()) AND GETDATE())";              
            }
            else
            {
	            selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/2)*2)) as Time,";
    	        timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 1 DAY) AND NOW())";
        	    if(period <= 1800)
                {
                    String endTime = "DATE_SUB(NOW(), INTERVAL "+ period + " SECOND)";
                    String startTime = "DATE_SUB(NOW(), INTERVAL "+ (period+7200) + " SECOND)";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                    tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 2 HOUR) AND NOW())";
            }
		}
		else if(timeUnit.equals("4 Hours")){
			// Same pattern as 2 Hours with four-hour buckets over two days. The graph reads the
			// day table while the check reads the hourly one.
			extension = "Dy";
			tExtension = "Hr";
			title = "Last 2 Days ";
			xlabel = "Hour";
            Long longPeriod = new Long(AFConfManager.getTimeLong(form.getQueryInterval())/1000);
            int period = longPeriod.intValue();
            if(isPostgres)
            {
            	selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/4)*4)) as Time,";
            	timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '2 DAY') AND localtimestamp(0))";
                if(period <= 1800)
                {
                    String endTime = "(localtimestamp(0) - INTERVAL '"+ period + " SECOND')";
                    String startTime = "(localtimestamp(0) - INTERVAL '"+ (period+14400) + " SECOND')";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                    tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '4 HOUR') AND localtimestamp(0))";                
            }
            else if(isMssql)
            {
                selectCol1 = "(CONVERT(varchar(10),HOUR,121) +  ' ' + CAST((CEILING(DATEPART(hour,HOUR)/4.0)*4) as varchar(2)))+':00:00' as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -2, GETDATE()) AND GETDATE())";
                if(period <= 1800)
                {
                    String endTime = "DATEADD(MINUTE, -" + period/60 + " , GETDATE())";
                    String startTime = "DATEADD( MINUTE, -" + (period+14400)/60 + " , GETDATE())";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                    tTimeCriteria = "(HOUR BETWEEN DATEADD(HOUR, -4, GETDATE()) AND GETDATE())";           
            }
            else
            {
	            selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/4)*4)) as Time,";
    	        timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 2 DAY) AND NOW())";
        	    if(period <= 1800)
                {
                    String endTime = "DATE_SUB(NOW(), INTERVAL "+ period + " SECOND)";
                    String startTime = "DATE_SUB(NOW(), INTERVAL "+ (period+14400) + " SECOND)";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                    tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 4 HOUR) AND NOW())";
        	}
		}
		else if(timeUnit.equals("6 Hours")){
			// Six-hour buckets over four days; the check window shifts back by one interval when
			// the interval is at most 30 minutes.
			extension = "Dy";
			tExtension = "Hr";
			title = "Last 4 Days ";
			xlabel = "Hour";
            Long longPeriod = new Long(AFConfManager.getTimeLong(form.getQueryInterval())/1000);
            int period = longPeriod.intValue();
            if(isPostgres)
            {
            	selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/6)*6)) as Time,";
            	timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '4 DAY') AND localtimestamp(0))";
                if(period <= 1800)
                {
                    String endTime = "(localtimestamp(0) - INTERVAL '"+ period + " SECOND')";
                    String startTime = "(localtimestamp(0) - INTERVAL '"+ (period+21600) + " SECOND')";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                    tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '6 HOUR') AND localtimestamp(0))"; 
            }
            else if(isMssql)
            {
            	selectCol1 = "(CONVERT(varchar(10),HOUR,121) +  ' ' + CAST((CEILING(DATEPART(hour,HOUR)/6.0)*6) as varchar(2)))+':00:00' as Time,";
            	timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -4, GETDATE()) AND GETDATE())";
                if(period <= 1800)
                {
                    String endTime = "DATEADD(MINUTE, -" + period/60 + " , GETDATE())";
                    String startTime = "DATEADD( MINUTE, -" + (period+21600)/60 + " , GETDATE())";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                    tTimeCriteria = "(HOUR BETWEEN DATEADD(HOUR, -6, GETDATE()) AND GETDATE())";
            }
            else
            {
	            selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/6)*6)) as Time,";
    		    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 4 DAY) AND NOW())";
            	if(period <= 1800)
                {
                    String endTime = "DATE_SUB(NOW(), INTERVAL "+ period + " SECOND)";
                    String startTime = "DATE_SUB(NOW(), INTERVAL "+ (period+21600) + " SECOND)";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                    tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 6 HOUR) AND NOW())"; 
            }
		}
		else if(timeUnit.equals("12 Hours")){
			// From 12 Hours upward the query interval is not read, and the check window always
			// ends now.
			extension = "Dy";
			tExtension = "Hr";
			title = "Last Week ";
			xlabel = "Hour";
            if(isPostgres)
            {
			    selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/12)*12)) as Time,";
    			timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '7 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '12 HOUR') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "(CONVERT(varchar(10),HOUR,121) + ' ' + CAST((CEILING(DATEPART(hour,HOUR)/12.0)*12) as varchar(2)))+':00:00' as Time,";
            	timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -7, GETDATE()) AND GETDATE())";
                tTimeCriteria = "(HOUR BETWEEN DATEADD(HOUR, -12, GETDATE()) AND GETDATE())";
            }
            else
            {
    			selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/12)*12)) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 7 DAY) AND NOW())";
                tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 12 HOUR) AND NOW())";
            }
		}
		else if(timeUnit.equals("1 Day")){
			// One bar per day over the last week; the check covers the last day.
			extension = "Dy";
			tExtension = "Hr";
			title = "Last Week ";
			xlabel = "Day";
            if(isPostgres)
            {
			    selectCol1 = "DATE(HOUR) as Time,";
    			timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '7 DAY') AND localtimestamp(0))";
	    		tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '1 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "(CONVERT(varchar(10),HOUR,121)+' 00:00:00') as Time,";
            	timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -7, GETDATE()) AND GETDATE())";
	    		tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -1 , GETDATE()) AND GETDATE())";
            }
            else
            {
			    selectCol1 = "Date(HOUR) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 7 DAY) AND NOW())";
    			tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 1 DAY) AND NOW())";
            }
		}
		else if(timeUnit.equals("2 Days")){
			// The day number is rounded up to a multiple of 2 and turned back into a date, so days
			// 101 and 102 both fall into 102. The graph spans 14 days and the check spans 2.
			extension = "Mo";
			tExtension = "Dy";
			title = "Last 2 Week's ";
			xlabel = "Day";
            if(isPostgres)
            {
                selectCol1 = "(DATE '1970-01-01' + (CEIL((DATE(HOUR) - DATE '1970-01-01')/2.0)*2)::int) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '14 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '2 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "DATEADD(DAY, CEILING(DATEDIFF(DAY, 0, HOUR)/2.0)*2, 0) as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -14, GETDATE()) AND GETDATE())";
                tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -2, GETDATE()) AND GETDATE())";
            }
            else
            {
			    selectCol1 = "FROM_DAYS(CEIL(TO_DAYS(HOUR)/2)*2) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 14 DAY) AND NOW())";
			    tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 2 DAY) AND NOW())";
            }
		}
		else if(timeUnit.equals("4 Days")){
			extension = "Mo";
			tExtension = "Dy";
			title = "Last 4 Weeks ";
			xlabel = "Day";
            if(isPostgres)
            {
                selectCol1 = "(DATE '1970-01-01' + (CEIL((DATE(HOUR) - DATE '1970-01-01')/4.0)*4)::int) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '28 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '4 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "DATEADD(DAY, CEILING(DATEDIFF(DAY, 0, HOUR)/4.0)*4, 0) as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -28, GETDATE()) AND GETDATE())";
                tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -4, GETDATE()) AND GETDATE())";
            }
            else
            {
			    selectCol1 = "FROM_DAYS(CEIL(TO_DAYS(HOUR)/4)*4) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 28 DAY) AND NOW())";
			    tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 4 DAY) AND NOW())";
            }
		}
		else if(timeUnit.equals("6 Days")){
			extension = "Mo";
			tExtension = "Dy";
			title = "Last 6 Weeks ";
			xlabel = "Day";
            if(isPostgres)
            {
                selectCol1 = "(DATE '1970-01-01' + (CEIL((DATE(HOUR) - DATE '1970-01-01')/6.0)*6)::int) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '42 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '6 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "DATEADD(DAY, CEILING(DATEDIFF(DAY, 0, HOUR)/6.0)*6, 0) as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -42, GETDATE()) AND GETDATE())";
                tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -6, GETDATE()) AND GETDATE())";
            }
            else
            {
			    selectCol1 = "FROM_DAYS(CEIL(TO_DAYS(HOUR)/6)*6) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 42 DAY) AND NOW())";
			    tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 6 DAY) AND NOW())";
            }
		}
	
		else if(timeUnit.equals("7 Days")){
			// Week numbers form the x axis over 49 days, and the SQL Server week number is reduced
			// by 1. The check covers the last 7 days.
			extension = "Mo";
			tExtension = "Dy";
			title = "Last 7 Weeks ";
			xlabel = "Week Number";
            if(isPostgres)
            {
			    selectCol1 = "DATE_PART('week',HOUR) as Time,";
			    timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '49 DAY') AND localtimestamp(0))";
    			tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '7 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "(DATEPART(wk, HOUR)-1) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -49, GETDATE()) AND GETDATE())";
    			tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -7, GETDATE()) AND GETDATE())";
            }
            else
            {
    			selectCol1 = "WEEK(HOUR) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 49 DAY) AND NOW())";
    			tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 7 DAY) AND NOW())";
            }
		}

		else if(timeUnit.equals("14 Days")){
			// Week numbers are rounded up to even, giving two-week buckets. Both graph and check
			// read the month table.
			extension = "Mo";
			tExtension = "Mo";
			title = "Last 14 Weeks ";
			xlabel = "Week Number";
            if(isPostgres)
            {
                selectCol1 = "(CEIL(DATE_PART('week',HOUR)/2)*2) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '98 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '14 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
    			selectCol1 = "(CEILING((DATEPART(wk, HOUR)-1)/2.0)*2) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -98, GETDATE()) AND GETDATE())";
	    		tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -14 , GETDATE()) AND GETDATE())";
            }
            else
            {
			    selectCol1 = "(CEIL(WEEK(HOUR)/2)*2) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 98 DAY) AND NOW())";
			    tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 14 DAY) AND NOW())";
            }
		}
	
		else if(timeUnit.equals("30 Days")){
			// Bars are three-letter month names over 360 days; the check covers the last 30 days.
			extension = "Year";
			tExtension = "Mo";
			xlabel = "Month";
			title = "Last Year ";
            if(isPostgres)
            {
			    selectCol1 = "TO_CHAR(HOUR,'Mon') as Time,";
			    timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '360 DAY') AND localtimestamp(0))";
			    tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '30 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
    			selectCol1 = "SUBSTRING(DATENAME(m,HOUR),1,3) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -360, GETDATE()) AND GETDATE())";
			    tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -30, GETDATE()) AND GETDATE())";
            }
            else
            {
			    selectCol1 = "DATE_FORMAT(HOUR,\"%b\") as Time,";
			    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 360 DAY) AND NOW())";
			    tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 30 DAY) AND NOW())";
            }
		}
	
		else if(timeUnit.equals("This Week")){
			// The check window starts at midnight on the Sunday of the current week. Postgres
			// counts Sunday as DOW 0, MySQL as DAYOFWEEK 1, and SQL Server as dw 1 under the
			// default DATEFIRST.
			extension = "Mo";
			tExtension = "Dy";
			title = "Last 4 Weeks ";
			xlabel = "Week Number";
            if(isPostgres)
            {
			    selectCol1 = "DATE_PART('week',HOUR) as Time,";
			    timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '28 DAY') AND localtimestamp(0))";
			    tTimeCriteria = "(HOUR BETWEEN CONCAT((CURRENT_DATE - DATE_PART('DOW',now())::int),' 00:00:00')::timestamp AND localtimestamp(0))";
            }
            else if(isMssql)
            {
			    selectCol1 = "(DATEPART(wk, HOUR)-1) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -28, GETDATE()) AND GETDATE())";
			    tTimeCriteria = "(HOUR BETWEEN CONVERT(VARCHAR(10),DATEADD(DAY, -(DATEPART(dw,GETDATE())-1), GETDATE()),120)+' 00:00:00' AND GETDATE())";
            }
            else
            {
			    selectCol1 = "WEEK(HOUR) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 28 DAY) AND NOW())";
			    tTimeCriteria = "(HOUR BETWEEN CONCAT(DATE(SUBDATE(now(),DAYOFWEEK(now())-1)),\" 00:00:00\") AND NOW())";
            }
		}
		else if(timeUnit.equals("This Month")){
			// The check window starts at midnight on the first day of the current month, and the
			// graph shows month names over 120 days.
			extension = "Year";
			tExtension = "Mo";
			xlabel = "Month";
			title = "Last 4 Months ";
            if(isPostgres)
            {
                selectCol1 = "TO_CHAR(HOUR,'Mon') as Time,";
			    timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '120 DAY') AND localtimestamp(0))";
			    tTimeCriteria = "(HOUR BETWEEN CONCAT((CURRENT_DATE - (DATE_PART('day',now())-1)::int),' 00:00:00')::timestamp AND localtimestamp(0))";
            }
            else if(isMssql)
            {
			    selectCol1 = "SUBSTRING(DATENAME(m,HOUR),1,3) as Time,";
			    timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -120, GETDATE()) AND GETDATE())";
			    tTimeCriteria = "(HOUR BETWEEN CONVERT(VARCHAR(10),DATEADD(DAY, -(DATEPART(dd,GETDATE())-1), GETDATE()),120)+' 00:00:00' AND GETDATE())";
            }
            else
            {
    			selectCol1 = "DATE_FORMAT(HOUR,\"%b\") as Time,";
			    timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 120 DAY) AND NOW())";
			    tTimeCriteria = "(HOUR BETWEEN CONCAT(DATE(SUBDATE(now(),DAYOFMONTH(now())-1)),\" 00:00:00\") AND NOW())";
            }
		}
		
		
		
		title = title + form.getReportType();
		String selectCol2 = null;
		String deniedCriteria = null;
		String outerColumn = "";
		
		//subReportType is Total Traffic, Sent Traffic, Received Traffic, Hits, Denied Requests or Duration
		//setting yColumn,ylabel, selectCol2
		String subReportType = form.getSubReportType();
		// Each sub report sets the inner aggregate (selectCol2), the same sum over the alias for
		// SQL Server's outer query (outerColumn), the y column and its axis label. A sub report
		// not listed leaves them null.
		if ("Total Traffic".equals(subReportType)){
			selectCol2 = "sum(TOTAL_BYTES) as Total_Bytes";
			outerColumn = "sum(Total_Bytes) as Total_Bytes";
			yColumn = "Total_Bytes";
			ylabel = "Total Bytes[MB]";
		}
		else if ("Sent Traffic".equals(subReportType)){
			selectCol2 = "sum(BYTES_OUTBOUND) as Bytes_Sent";
			outerColumn = "sum(Bytes_Sent) as Bytes_Sent";
	        yColumn = "Bytes_Sent";
			ylabel = "Sent Bytes[MB]";
        }
        else if ("Received Traffic".equals(subReportType)){
			selectCol2 = "sum(BYTES_INBOUND) as Bytes_Received";
			outerColumn = "sum(Bytes_Received) as Bytes_Received";
			yColumn = "Bytes_Received";
			ylabel = "Received Bytes[MB]";
		}
		else if ("Hits".equals(subReportType)){
			// Hits sums the count column of the chosen table: EVENT_COUNT for event tables, COUNT
			// for rule tables and REQUEST_COUNT for the others.
			if ("Evt_Vs_Cli_".equals(tableName))
				selectCol2 = "sum(EVENT_COUNT) as Total_Requests";
			else if ("Rules_Vs_Pro_".equals(tableName))
				selectCol2 = "sum(COUNT) as Total_Requests";
			else
				selectCol2 = "sum(REQUEST_COUNT) as Total_Requests";
			outerColumn = "sum(Total_Requests) as Total_Requests";
			yColumn = "Total_Requests";
			ylabel = "Hits";
		}
		else if ("Denied Requests".equals(subReportType)) {
			// Denied Requests sums COUNT and later adds STATUS = 'deny' to both queries.
			selectCol2 = "sum(COUNT) as Total_Requests";
			outerColumn = "sum(Total_Requests) as Total_Requests";
			yColumn = "Total_Requests";
			ylabel = "Hits";
			deniedCriteria = " STATUS = 'deny' ";
		}
		else if ("Duration".equals(subReportType)){
			selectCol2 = "sum(DURATION) as TimeConsumed";
			outerColumn = "sum(TimeConsumed) as TimeConsumed";
			yColumn = "TimeConsumed";
			ylabel = "Time Consumed (Hrs)";
		}
		
		// The suffixes are added only now, after the Hits branch has compared the bare prefix.
		// "Evt_Vs_Cli_" with Hr becomes "Evt_Vs_Cli_Hr".
		String tTableName = tableName+tExtension;
		tableName = tableName+extension;
		
		//determing the criteria type
		String []subCrit = new String []{"","SRC","DEST","PROTOCOL","SRC,DEST","SRC,DEST,PROTOCOL"};
		// Index 0 of both arrays means no sub criteria, so results are grouped by time. Indexes 1
		// to 5 give the grouping columns and their x-axis labels.
		String []subCritLabelName = new String []{"","Source","Destination","Protocol","Src.Dst","Src.Dst.Proto" };
		int subCritInt = 0;
		String subCritType = form.getSubCritType();
		
		// A null or "All" sub criteria keeps 0. AnySRC gives 1, AnyDEST gives 2, the two
		// Transaction values give 4 and 5, and any other value falls to 3, PROTOCOL.
		if(subCritType != null && !"All".equals(subCritType)){
			if("AnySRC".equals(subCritType))
				subCritInt = 1;
			else if("AnyDEST".equals(subCritType))
				subCritInt = 2;
            else if("Transaction(SRC,DST)".equals(subCritType))
				subCritInt = 4;
            else if("Transaction(SRC,DST,PRO)".equals(subCritType))
				subCritInt = 5;
			else
				subCritInt = 3;
		}
		
		boolean isInline = false;
		
		StringBuffer buffer = new StringBuffer("select ");
        StringBuffer tBuffer = new StringBuffer("select ");		
        
		// SQL Server has no LIMIT, so the row cap is a TOP clause at the start. It is 25 rows
		// without a sub criteria or with a single-column one, and 10 for the Transaction
		// groupings, matching the LIMIT values used for the other dialects.
		if(isMssql)
		{		    
		    if(subCritInt < 4)
		        tBuffer.append(" TOP 25 ");
	        else
	            tBuffer.append(" TOP 10 ");      
		}
		
		// With a sub criteria, the select starts with the grouping columns, with TOP 10 on SQL
		// Server. Without one on SQL Server, the time bucket is computed in an inline view grouped
		// by HOUR and summed again by Time outside it, because SQL Server does not accept a select
		// alias in GROUP BY.
		if(subCritInt > 0){
		    if(isMssql)
			    buffer.append(" TOP 10 ");
		    buffer.append(subCrit[subCritInt]);
			buffer.append(",");
		}
		else{
			if(isMssql)
			{
				isInline = true;
				buffer.append(" Time,");
				buffer.append(" ");
				buffer.append(outerColumn);
				buffer.append(" from");
				buffer.append(" (");
				buffer.append("select ");
			}
    			buffer.append(selectCol1);
		}
		
		buffer.append(selectCol2);
        
		// On SQL Server the threshold query is wrapped the same way, so its outer WHERE can
		// compare the alias yColumn with the threshold.
		if(isMssql)
        {
            tBuffer.append(yColumn);
            if(subCritInt > 0)
            {
            	tBuffer.append(",");
                tBuffer.append(subCrit[subCritInt]);
            }
            tBuffer.append(" from");
            tBuffer.append(" (");
            tBuffer.append("select ");  
        } 
        tBuffer.append(selectCol2);
		
		String orderByStr = "Time DESC";
		String limitVal = "";
		if(isMssql)
			groupByColumn = "HOUR";
			
		// With a sub criteria, the graph becomes a top-10 ranking by the summed value over the
		// check window itself. Its title names that window, for example "Last 1 Hour Event Report"
		// or "This Week Event Report".
		if(subCritInt > 0){
			orderByStr = yColumn + " DESC";
			groupByColumn = subCrit[subCritInt];
			xlabel = subCritLabelName[subCritInt];
            tBuffer.append(",");
            tBuffer.append(subCrit[subCritInt]);
			limitVal = " limit 10"; 
            timeCriteria = tTimeCriteria;
            if(timeUnit.startsWith("This"))
			    title = timeUnit + " " + form.getReportType();
		    else
			    title = "Last " + timeUnit + " " + form.getReportType();
		}
		buffer.append( " from " );
        buffer.append(tableName);
                
        tBuffer.append(" from ");
        tBuffer.append(tTableName);
        
        // A category filter needs the Categories table joined in. Its id is matched against the
        // summary table's ERROR_COUNT column in both queries.
        if(form.getCategoryValue() != null && form.getCategoryValue().trim().length() > 0) {
            buffer.append(" inner join Categories on Categories.CATEGORY_ID="+tableName+".ERROR_COUNT ");
            tBuffer.append(" inner join Categories on Categories.CATEGORY_ID="+tTableName+".ERROR_COUNT ");
        }
		
        // criteria is either empty or starts with " where ", which decides whether the time window
        // is joined with " where " or with " AND ".
        String criteria = appendCriteria(form, resIds);
        
		if(criteria.length() == 0) {
     	    if(timeCriteria != null){
    		    buffer.append(" where ");
       		    buffer.append(timeCriteria);
	        }
            if(tTimeCriteria != null){
    		    tBuffer.append(" where ");
       		    tBuffer.append(tTimeCriteria);
	        }
	    }
	    else {
	        buffer.append(criteria);
            tBuffer.append(criteria);
     	    if(timeCriteria != null){
    		    buffer.append(" AND ");
       		    buffer.append(timeCriteria);
	        }
            if(tTimeCriteria != null){
    		    tBuffer.append(" AND ");
       		    tBuffer.append(tTimeCriteria);
	        }
	    }
	    
	    // The denied condition is always appended with AND, after the filters and the time window.
	    if(deniedCriteria != null) {
	        buffer.append(" AND ");
	        buffer.append(deniedCriteria);
	        tBuffer.append(" AND ");
	        tBuffer.append(deniedCriteria);
	    }
	    buffer.append(" group by ");
	    buffer.append(groupByColumn);
        
	    // SQL Server closes the inline view and regroups by Time before ordering. The other
	    // dialects order and then add limitVal, which is " limit 10" only when a sub criteria is
	    // set.
	    if (isMssql)
	    {
	    	if(isInline)
	    	{
	    	    buffer.append(")as inLineView ");
	    	    buffer.append("group by Time ");
	     
	    	}
	    	buffer.append(" order by ");
	    	buffer.append(orderByStr);
	    }
	    else
	    {
	    	buffer.append(" order by ");
        	buffer.append(orderByStr);
	    	buffer.append(limitVal);
	    }
        // The threshold query is grouped only when a sub criteria is set; without one it yields a
        // single total for the whole window.
        if(subCritInt > 0) {
            tBuffer.append(" group by ");
            tBuffer.append(groupByColumn);
        }
		// The threshold is compared in the tables' base units: seconds for Duration, bytes for
		// traffic and plain counts otherwise. 2 GB of Total Traffic gives "having
		// Total_Bytes>2147483648 order by Total_Bytes desc limit 25" on MySQL. A threshold that is
		// not a whole number throws NumberFormatException here.
		if(form.getSumThreshold().length() > 0)
        {
            String thresholdStr = getConvertedThreshold(subReportType, form.getSumThresholdUnit(),Long.parseLong(form.getSumThreshold()))+"";
			if(isMssql)
            {	
                tBuffer.append(")as inLineView where ");
                tBuffer.append(yColumn);
                tBuffer.append(" > ");
                tBuffer.append(thresholdStr);
                tBuffer.append(" order by ");
                tBuffer.append(yColumn);
                tBuffer.append(" desc ");
            }
            else
            {	
                tBuffer.append(" having ");
            	// Postgres does not accept the select alias in HAVING, so the aggregate itself is
            	// repeated: "sum(TOTAL_BYTES) as Total_Bytes" gives "sum(TOTAL_BYTES)".
            	if(isPostgres)
                    tBuffer.append(selectCol2.substring(0,selectCol2.indexOf(" as")));
                else           
                    tBuffer.append(yColumn);
    	        tBuffer.append(">");
                tBuffer.append(thresholdStr);
                tBuffer.append(" order by ");
                tBuffer.append(yColumn);
                if(subCritInt < 4)// Limiting to 25 records
                    tBuffer.append(" desc limit 25 ");
                else
                    tBuffer.append(" desc limit 10 ");
                
            }
        }
        
	    String query = buffer.toString();

        // addNewAnomalyProfile reads this back right after the call and stores it as the filter's
        // QUERY.
        form.setThresholdQuery(tBuffer.toString());
	    String rbbName = form.getProfileName() + "_anomaly";
	    String colX = subCritInt > 0 ? groupByColumn : "Time";
		String colY = yColumn;
		
        // Postgres folds unquoted aliases to lower case, so the column names given to the graph
        // are lowered to match the result set.
        if(isPostgres)
        {
            colX = colX.toLowerCase();
            colY = colY.toLowerCase();
        }
	    
        // The block is named <profile>_anomaly. addNewAnomalyProfile links the filter to it
        // through an AFToRBB row with the same name, and getAnomalyFilterByID joins through that
        // link.
        Row row = new Row("ReportBuildingBlock");
	    row.set("RBBNAME",rbbName);
	    row.set("SQLSTRING",query);
	    row.set("RBBGID",FwUtil.getOthersRBBGId());
	    row.set("DISPLAYTYPE","BOTH");
	    row.set("TITLE",title);
	    row.set("SQLTYPE",new Integer(1));
	    
	    Row graph = new Row("RBBGraphOptions");
	    graph.set("RBBNAME",rbbName);
	    graph.set("GRAPHTYPE",graphType);
	    graph.set("YCOLUMN",colY);
	    graph.set("XCOLUMN",colX);
	    graph.set("XLABEL",xlabel);
	    graph.set("YLABEL",ylabel);
	    
	    obj.addRow(row);
	    obj.addRow(graph);
	    request.setAttribute("ANOMALY_DO",obj);
	}

    /**
     * Turns the entered threshold into the units the summary tables hold. Duration becomes
     * seconds: hours by default, so 2 mins gives 120 and 1 days gives 86400. Traffic becomes
     * bytes: MB by default, so 3 KB gives 3072 and 1 MB gives 1048576. Other sub reports, such as
     * Hits, come back unchanged.
     */
    private long getConvertedThreshold(String subReportType, String unit, long threshold) 
    {
        long compThreshold =  threshold;
        if("Duration".equals(subReportType)){
            if("mins".equals(unit))
                compThreshold =  threshold*60 ;
            else if("secs".equals(unit))
                compThreshold =  threshold ;
            else if("days".equals(unit)){
                compThreshold =  threshold*24*3600;
            }
            else
                compThreshold =  threshold*3600 ;
        }
        else if(subReportType.indexOf("Traffic") > -1){
            if("GB".equals(unit))
                compThreshold =  threshold*1024*1024*1024;
            else if("KB".equals(unit))
                compThreshold =  threshold*1024;
            else
                compThreshold =  threshold*1024*1024; //.. defaultly  MBytes
        }
        return compThreshold;
    }
    
	/**
	 * Prepares text for a single-quoted SQL literal. Single quotes are doubled in every dialect,
	 * so "it's" becomes "it''s". Backslashes are doubled only in the MySQL-style default, whose
	 * string literals treat a backslash as an escape. Null stays null.
	 */
	private String escapeLiteral(String value){
		if(value == null)
			return null;
		String escaped = value;
		if(!isPostgres && !isMssql)
			escaped = escaped.replace("\\", "\\\\");
		return escaped.replace("'", "''");
	}
	
	/**
	 * Returns the comparison that follows a column name, with the value escaped first. "isn't"
	 * gives != 'v', "contains" gives like '%v%', "starts with" gives like 'v%' and "ends with"
	 * gives like '%v'. Every other condition, null included, gives = 'v'.
	 */
	private String getConditionalValue(String condition,String value){
		value = escapeLiteral(value);
		StringBuffer result = new StringBuffer();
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
	 * Appends one parenthesised condition for a column. The first condition opens the clause with
	 * " where ( " and later ones use " AND ( ". firstTime is a list shared across calls and used
	 * only as a flag that becomes non-empty once a where is written. A blank value adds nothing.
	 * With tokenize, each comma value gets its own comparison joined by OR, or by AND for "isn't":
	 * PROTOCOL contains "tcp,udp" gives ( PROTOCOL like '%tcp%' OR PROTOCOL like '%udp%' ). Tokens
	 * are not trimmed.
	 */
	private void appendCriteria(ArrayList firstTime,StringBuffer query,String colName,String condition,String value,boolean tokenize){
	    if(!checkValidity(value))
			return ;
		if(firstTime.size() == 0){
			query.append(" where ( ");
			firstTime.add("true");	
		}
		else {
			query.append(" AND ( ");
		}
		if(tokenize){
			StringTokenizer token = new StringTokenizer(value,",");
			while(token.hasMoreTokens()){
    			// USER is double-quoted for Postgres, and USER and RULE are bracketed for SQL
    			// Server, because those dialects reserve the words.
    			if (isPostgres && "USER".equalsIgnoreCase(colName)) {
				    query.append("\"");
    				query.append(colName);
	    			query.append("\"");
		    	}
                else if(isMssql && ("USER".equalsIgnoreCase(colName) || "RULE".equalsIgnoreCase(colName))) {
                    query.append("[");
				    query.append(colName);
    				query.append("]");
                }
                else
                    query.append(colName);
	    		query.append(getConditionalValue(condition,token.nextToken()));
		    	if(token.hasMoreTokens()){
			    	if("isn't".equals(condition))
			    		query.append(" AND ");
    				else
	    				query.append(" OR ");
		    	} 
			}
		}
		else{
		    if (isPostgres && "USER".equalsIgnoreCase(colName)) {
				query.append("\"");
				query.append(colName);
				query.append("\"");
			}
            else if(isMssql && ("USER".equalsIgnoreCase(colName) || "RULE".equalsIgnoreCase(colName))) {
                query.append("[");
				query.append(colName);
				query.append("]");
            }
			else
                query.append(colName);
			query.append(getConditionalValue(condition,value));
		}
		query.append(" ) ");
	}
    
	/**
	 * Builds the whole filter clause for both anomaly queries from the form, joining every part
	 * with AND. It adds the source and destination ranges, each text column, severity ids,
	 * category names, group VPN, application, the RID list and the weekday or working-hours
	 * filter. It returns an empty string when nothing is set, and otherwise text starting with "
	 * where ".
	 */
	private String appendCriteria(AlertProfileForm form,String resIds){
	    StringBuffer query = new StringBuffer();
        String value=form.getSourceValue();
        String condition=form.getSourceCondition();
		ArrayList firstTime = new ArrayList();
        
        String criteria = getIPRangeCriterias(form, "SRC");
        appendAbsoluteCriteria( criteria, query, firstTime);
        
        criteria = getIPRangeCriterias(form, "DEST");
        appendAbsoluteCriteria( criteria, query, firstTime);
        
        value=form.getProtocolValue();
        condition=form.getProtocolCondition();
        appendCriteria(firstTime, query, "PROTOCOL", condition, value, true);
        
		value=form.getUserValue();
        condition=form.getUserCondition();
        appendCriteria(firstTime, query, "USER", condition, value, true);
        
        value=form.getRuleValue();
        condition=form.getRuleCondition();
        appendCriteria(firstTime, query, "RULE", condition, value, true);
        
        value=form.getAttackValue();
        condition=form.getAttackCondition();
        appendCriteria(firstTime, query, "ATTACK", condition, value, true);
        
        value=form.getVirusValue();
        condition=form.getVirusCondition();
        appendCriteria(firstTime, query, "VIRUS", condition, value, true);
        
        value=form.getVpnValue();
        condition=form.getVpnCondition();
        appendCriteria(firstTime, query, "VPN_NAME", condition, value, true);
        
        value=form.getUrlValue();
        condition=form.getUrlCondition();
        appendCriteria(firstTime, query, "REQUEST", condition, value, true);
        
        value=form.getMessageValue();
        condition=form.getMessageCondition();
        appendCriteria(firstTime, query, "MSG", condition, value, true);
        
        value=form.getSeverityValue();
        condition=form.getSeverityCondition();
        // Severity names are turned into PRIORITY_ID values first, so the filter compares ids with
        // the PRIORITY_ID column.
        value=getSeverityIds(value);
        appendCriteria(firstTime, query, "PRIORITY_ID", condition, value, true);
        
        value=form.getCategoryValue();
        condition=form.getCategoryCondition();
        // Matches names in the Categories table, which formAnomalyQuery joins whenever a category
        // value is set.
        appendCriteria(firstTime, query, "Categories.CATEGORY_NAME", condition, value, true);
        
        value=form.getGroupVpnValue();
        condition=form.getGroupVpnCondition();
        appendCriteria(firstTime, query, "GROUP_VPN", condition, value, true);
        
        value=form.getAppValue();
        condition=form.getAppCondition();
        appendCriteria(firstTime, query, "APP_NAME", condition, value, true);
        
        // resIds is the comma list of device ids. It is empty when all devices are selected, and
        // then no RID condition is added.
        appendCriteria(firstTime, query, "RID", "=", resIds, true);
        
        
        
        String timeValue = form.getTimeValue();
        StringBuffer timeCriteria= new StringBuffer();
    	// Week days exclude Saturday and Sunday. Postgres DOW counts Sunday as 0 and Saturday as
    	// 6; MySQL DAYOFWEEK and SQL Server dw under the default DATEFIRST count them as 1 and 7.
    	if( "Week Days".equals( timeValue ) ){
            if(isPostgres)
    			timeCriteria.append( " (DATE_PART('dow',HOUR) != 0 AND DATE_PART('dow',HOUR) != 6) " );
            else if(isMssql)
    			timeCriteria.append( " (DATEPART(dw, HOUR) != 1 AND DATEPART(dw, HOUR) != 7) " );
            else
            	timeCriteria.append( " (DAYOFWEEK(HOUR) != 1 AND DAYOFWEEK(HOUR) != 7) " );
        }
    	else if( "Week Ends".equals( timeValue )) { 
            if(isPostgres)
    		    timeCriteria.append( " (DATE_PART('dow',HOUR) = 0 OR DATE_PART('dow',HOUR) = 6) " );
            else if(isMssql)
    		    timeCriteria.append( " (DATEPART(dw, HOUR) = 1 OR DATEPART(dw, HOUR) = 7) " );
            else
    		    timeCriteria.append( " (DAYOFWEEK(HOUR) = 1 OR DAYOFWEEK(HOUR) = 7) " );
        }
    	else if( "Working Hours".equals( timeValue ) ){ 
            // DepartmentUtil.getWorkingHours supplies the hour list placed inside IN (...), which
            // is compared with each row's hour. Non Working Hours uses NOT IN with the same list.
            if(isPostgres)
        		timeCriteria.append( " (DATE_PART('hour',HOUR) IN (" );
            else if(isMssql)
            	timeCriteria.append( " (DATEPART(hour,HOUR) IN  (" );
        	else    		
				timeCriteria.append( " (HOUR(HOUR) IN  (" );
			timeCriteria.append( DepartmentUtil.getWorkingHours() );
			timeCriteria.append( " )) " );
        }
    	else if( "Non Working Hours".equals( timeValue ) ){
            if(isPostgres)
        		timeCriteria.append( " (DATE_PART('hour',HOUR) NOT IN (" );
            else if(isMssql)
            	timeCriteria.append( " (DATEPART(hour,HOUR) NOT IN (" );
            else
            	timeCriteria.append( " (HOUR(HOUR) NOT IN  (" );

			timeCriteria.append( DepartmentUtil.getWorkingHours() );
			timeCriteria.append( " )) " );
		}
        
		// An unknown or empty time value leaves timeCriteria empty, so nothing is added.
		appendAbsoluteCriteria( timeCriteria.toString() , query, firstTime);
        
		return query.toString();
	}
    
 	/**
 	 * Appends a ready-made condition. If nothing has been written yet it uses " where " and marks
 	 * firstTime; otherwise it uses " AND ". Null or empty text is ignored.
 	 */
 	private void appendAbsoluteCriteria(String criteria, StringBuffer query, ArrayList firstTime) 
    {
 		if (criteria != null && criteria.length() != 0)
        {
            if(firstTime.size() > 0)
            {
                query.append( " AND " );
                query.append( criteria  );
            }
            else
            {
                query.append( " where " );
                query.append( criteria  );
                firstTime.add( "true" );
            }
        }
	}
    
	/**
	 * Builds the condition for SRC, or for DEST when the field is anything else. Entries
	 * containing a slash become a numeric range from IPRange.getSlashRange on the <field>_ID
	 * column; other entries compare the <field> column through getConditionalValue. Entries are
	 * joined with OR, or with AND for "isn't", which also turns BETWEEN into NOT BETWEEN. A blank
	 * value returns null so the caller skips it. A slash entry uses BETWEEN even under "contains".
	 */
	private String getIPRangeCriterias ( AlertProfileForm form, String field ) 
    {
        String value="";
        String condition="";
        if("SRC".equals(field)){
            value=form.getSourceValue();
            condition=form.getSourceCondition();
        }
        else{
            value=form.getDestinationValue();
            condition=form.getDestinationCondition();
        }
		StringBuffer buffer=new StringBuffer(" ( ");
        boolean negativeCond=false;
        String rangeCondition=condition;
        if(!checkValidity(value))
            return null;
        if ("isn't".equals(condition)){
            rangeCondition=" NOT BETWEEN ";
            negativeCond=true;
        }
        else{
            rangeCondition=" BETWEEN ";
        }
        
        String[] array=value.split(",");
        int length = array.length;
        for(int i=0;i<length;i++) {
            String range = array[i];
            if(range.indexOf("/") > -1) {
                long [] ranges = IPRange.getSlashRange(array[i]);
                if(range != null) {
        			buffer.append(" ("+field+"_ID ");
		        	buffer.append(rangeCondition);
                    buffer.append(ranges[0]);
			        buffer.append(" AND ");
                    buffer.append(ranges[1]);
                    buffer.append( " ) ");
                } 
            } 
            else {
        		buffer.append(" (  "+field);
                buffer.append(getConditionalValue(condition,range));
                buffer.append( " ) ");
            }
            
            if(i != length-1) {
                if(!negativeCond)
        			buffer.append(" OR ");
        		else
	        		buffer.append(" AND ");
            }
        }
	    buffer.append(" )");    
        return buffer.toString();
    }
	
	/**
	 * Replaces each comma-separated severity name with its PRIORITY_ID from the Priorities table
	 * and joins the results with commas in the same order. A name with no exact, untrimmed match
	 * passes through unchanged. Blank input or any failure returns null, which makes
	 * appendCriteria skip the severity condition.
	 */
	private String getSeverityIds(String severityStrings){
		try{
			if(!checkValidity(severityStrings))
				return null;
			SelectQuery query = new SelectQueryImpl(new Table("Priorities"));
			query.addSelectColumn(new Column("Priorities","*"));
			DataObject obj = DataAccess.get(query);
			HashMap map = new HashMap();
			Iterator iter = obj.getRows("Priorities");
			while(iter.hasNext()){
				Row row = (Row)iter.next();
				map.put(row.get("PRIORITY").toString(),row.get("PRIORITY_ID").toString());
			}
			StringBuffer result = new StringBuffer();
			String []array = severityStrings.split(",");
			int length = array.length;
			for(int i=0;i<length;i++){
				String severity = array[i];
				String id = (String)map.get(severity);
				if (id == null)
					id = severity;
				if(i == length-1)
					result.append(id);
				else {
					result.append(id);
					result.append(",");
				}
			}
			return result.toString();
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Builds a complete anomaly profile in one DataObject: the AnomalyFilters row, the user link,
	 * and optional mail, script and SMS settings. It adds a device criteria when only some devices
	 * are picked, one criteria holding every column filter, the generated report block with its
	 * graph options, and the AFToRBB link. After DataAccess.add it creates the periodic schedule.
	 * Failures are caught, printed and reported as the error attribute.
	 */
	private void addNewAnomalyProfile(AlertProfileForm form,HttpServletRequest request,String profileId)
    {
        try
        {
            String alertType = "";
            if("email".equals(form.getMailSelected()))
                alertType += "email" + ",";
            if("runScript".equals(form.getRunScriptSelected()))
                alertType += "script" + ",";
            if("sms".equals(form.getSmsselected()))
                alertType += "sms";
            // When no method is chosen, an empty string is stored, unlike alert profiles, which
            // store "empty".
            if(alertType.endsWith(","))
                alertType = alertType.substring(0, alertType.length() - 1);
            String anomalyAlertOwner = form.getAnomalyAlertOwner();
            
            DataObject doo = DataAccess.constructDataObject();
            Row nFilter = new Row("AnomalyFilters");
            // AF_ID is set only on edit, so the re-added profile keeps its id; link rows below
            // copy it from nFilter.
            if(profileId !=null)
                nFilter.set("AF_ID",new Long(profileId));
            nFilter.set("FILTER_NAME",form.getProfileName());
            nFilter.set("NOTIFICATION_METHOD",alertType);
            nFilter.set("CRITICALITY",form.getAnomalyCriticality());
            nFilter.set("OWNER_NAME",anomalyAlertOwner);
            nFilter.set("REPORT_TYPE",form.getReportType());
            String subReportT = "Hits".equalsIgnoreCase(form.getSubReportType())?"Number of Hits":form.getSubReportType();
            nFilter.set("SUB_REPORT_TYPE",subReportT);
            nFilter.set("SUM_THRESHOLD",form.getSumThreshold());
            nFilter.set("SUM_THRESHOLD_UNIT",form.getSumThresholdUnit());
            nFilter.set("TIME_THRESHOLD",form.getTimeThreshold());
            nFilter.set("QUERY_INTERVAL",form.getQueryInterval());
            // A notification frequency that is not an integer throws here, and the outer catch
            // stops the save.
            nFilter.set("NOTI_FREQUENCY",new Integer(form.getNotiFrequency()));
            nFilter.set("ENABLED",new Boolean(true));
            nFilter.set("SUB_CRITERIA_TYPE",form.getSubCritType());
            setAdvNotifierDetail(nFilter,form);
            doo.addRow(nFilter);
            
            Row userTonf = new Row("UserToAnomalyFilters");
            userTonf.set("AF_ID",nFilter.get("AF_ID"));
            Long uId = (Long) request.getSession().getAttribute("USER_ID");
            if(uId != null)
            {
                userTonf.set("USER_ID",uId );
                doo.addRow(userTonf);
            }
            if(alertType.indexOf("email") > -1)
            {
                Row mailSettings = new Row("MailSettings");
                String to = form.getMailId();
                String subject = form.getAlertSub();
                String note = form.getComment();
                String cc = request.getParameter("cc");
                String bcc = request.getParameter("bcc");
                mailSettings.set("TO_ADDRESS",to);
                mailSettings.set("CC_ADDRESS",cc);
                mailSettings.set("BCC_ADDRESS",bcc);
                mailSettings.set("SUBJECT",subject);
                mailSettings.set("COMMENT",note);
                doo.addRow(mailSettings);
                Row nfToFilter = new Row("AFToMailSettings");
                nfToFilter.set("MAILSETTINGSID",mailSettings.get("MAILSETTINGSID"));
                nfToFilter.set("AF_ID",nFilter.get("AF_ID"));
                doo.addRow(nfToFilter);
            }
            if(alertType.indexOf("script") > -1)
            {
                
                Row scriptSettings = getScriptSettingsRow(form, uId, request);
                doo.addRow(scriptSettings);
                Row afToScript = new Row("AFToScriptSettings");
                afToScript.set("AF_ID",nFilter.get("AF_ID"));
                afToScript.set("SCRIPTID",scriptSettings.get("SCRIPTID"));
                doo.addRow(afToScript);
            }
            if(alertType.indexOf("sms") > -1)
            {
                Row mailSettings = new Row("SmsSettings");
                String to = form.getSmsno();
                mailSettings.set("TO_NUMBER",to);
                doo.addRow(mailSettings);
                Row nfToFilter = new Row("AFToSmsSettings");
                nfToFilter.set("SMSSETTINGSID",mailSettings.get("SMSSETTINGSID"));
                nfToFilter.set("AF_ID",nFilter.get("AF_ID"));
                doo.addRow(nfToFilter);
            }
            DataObject obj = getAllResources();
            List resList = Arrays.asList(request.getParameterValues("firewallName"));
		    StringBuffer resIdBuffer = new StringBuffer();
		    
		    // Works like the alert device criteria, but each expression stores the RESOURCEID
		    // under RID. The same ids are collected in resIdBuffer, for example "4,9" for two
		    // devices, for the RID condition of the generated queries. With every device selected,
		    // both stay empty.
		    if(obj.size("Resources")!=resList.size())
		    {
			    Row crit = new Row("LACriteria");
			    crit.set("CRITERIA_NAME",""+System.currentTimeMillis());
			    doo.addRow(crit);
			    Row filter2Crt3= new Row("AF2Criteria");
			    filter2Crt3.set("AF_ID",nFilter.get("AF_ID"));
			    filter2Crt3.set("CRIT_ID",crit.get("CRIT_ID"));
			    doo.addRow(filter2Crt3);
			    Iterator disIter = resList.iterator();
			    while(disIter.hasNext())
	        	{
	        	    Row r = new Row("LAExpression");
	     		    String disName = (String)disIter.next();
	        	    Criteria crt = new Criteria(new Column("Resources","DISPLAYNAME"),disName,QueryConstants.EQUAL);
	        	    String resId = obj.getValue("Resources","RESOURCEID",crt).toString();
	        	    resIdBuffer.append(resId);
	        	    if(disIter.hasNext())
	        		    resIdBuffer.append(",");
	        		addExpression(r, doo, "FirewallRecords", "RID", "=", resId);
			        addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), false);
			    }
		    }
            // All column filters share this one criteria (critid). populateLAExpressions adds each
            // comma value as its own expression with MATCH_ALL true.
            Row crit = new Row("LACriteria");
		    crit.set("CRITERIA_NAME",""+System.currentTimeMillis());
		    doo.addRow(crit);
		    Object critid = crit.get("CRIT_ID");
		    Row filter2Crt2= new Row("AF2Criteria");
		    filter2Crt2.set("AF_ID",nFilter.get("AF_ID"));
		    filter2Crt2.set("CRIT_ID",crit.get("CRIT_ID"));
		    doo.addRow(filter2Crt2);
            
            String value = form.getSourceValue();
            String condition = form.getSourceCondition();
            populateLAExpressions( "SRC", condition, value, doo, critid );
            
            value = form.getDestinationValue();
            condition = form.getDestinationCondition();
            populateLAExpressions( "DEST", condition, value, doo, critid );
            
            value = form.getProtocolValue();
            condition = form.getProtocolCondition();
            populateLAExpressions( "PROTOCOL", condition, value, doo, critid );
            
            value = form.getUserValue();
            condition = form.getUserCondition();
            populateLAExpressions( "USER", condition, value, doo, critid );
            
            value = form.getRuleValue();
            condition = form.getRuleCondition();
            populateLAExpressions( "RULE", condition, value, doo, critid );
            
            value = form.getAttackValue();
            condition = form.getAttackCondition();
            populateLAExpressions( "ATTACK", condition, value, doo, critid );
            
            value = form.getVirusValue();
            condition = form.getVirusCondition();
            populateLAExpressions( "VIRUS", condition, value, doo, critid );
            
            value = form.getVpnValue();
            condition = form.getVpnCondition();
            populateLAExpressions( "VPN_NAME", condition, value, doo, critid );
            
            value = form.getUrlValue();
            condition = form.getUrlCondition();
            populateLAExpressions( "REQUEST", condition, value, doo, critid );
            
            value = form.getMessageValue();
            condition = form.getMessageCondition();
            populateLAExpressions( "MSG", condition, value, doo, critid );
            
            value = form.getSeverityValue();
            condition = form.getSeverityCondition();
            populateLAExpressions( "PRIORITY", condition, value, doo, critid );
            
            value = form.getCategoryValue();
            condition = form.getCategoryCondition();
            populateLAExpressions( "CATEGORY", condition, value, doo, critid );
            
            value = form.getTimeValue();
            condition = form.getTimeCondition();
            populateLAExpressions( "TIME", condition, value, doo, critid );
            
            value = form.getGroupVpnValue();
            condition = form.getGroupVpnCondition();
            populateLAExpressions( "GROUP_VPN", condition, value, doo, critid );
            
            value = form.getAppValue();
            condition = form.getAppCondition();
            populateLAExpressions( "APP_NAME", condition, value, doo, critid );
            
		    // Must run before QUERY is set: it produces the form's threshold query and adds the
		    // report block and graph options to doo, where the AFToRBB link below expects them.
		    formAnomalyQuery(form,request,resIdBuffer.toString(),doo);
            Row af2rbb = new Row("AFToRBB");
            af2rbb.set("AF_ID",nFilter.get("AF_ID"));
            af2rbb.set("RBBNAME",form.getProfileName()+"_anomaly");
            doo.addRow(af2rbb);
            nFilter.set("QUERY",form.getThresholdQuery());
            // The schedule is created after the add because AFConfManager is given the stored
            // rows.
            DataObject added = DataAccess.add(doo);
            //and adding the reference to the Schedule class
            addSchedule(form,added);            
        }
        catch (Exception ee)
        {
            request.setAttribute("error", "Error while adding Anomaly Profiles " + ee.toString());
            ee.printStackTrace();
        }
    }
    
    /**
     * Creates a periodic schedule named after the profile that runs the AFWorkFlow task once every
     * query interval. The first run is at the next whole multiple of the interval counted from
     * midnight. The schedule id is then recorded with AFConfManager for the stored profile. The
     * schedule must be created first, because its id goes into both the task input and the
     * Scheduled_Task row.
     */
    private void addSchedule(AlertProfileForm form,DataObject obj) throws Exception{
    	DataObject doo = DataAccess.constructDataObject();
        Row sch = new Row("Schedule");                     
    	sch.set("SCHEDULE_NAME",form.getProfileName());
    	doo.addRow(sch);
    	Long period = new Long(AFConfManager.getTimeLong(form.getQueryInterval())/1000);
    	GregorianCalendar cal= new GregorianCalendar();
        // Counts seconds since midnight. With a 900 second interval at 10:07:30 (36450 s) the
        // remainder is 450, so 450 s are added and the first run is 10:15:00. On an exact boundary
        // a full interval is added. An interval of zero makes the modulo throw
        // ArithmeticException.
        int seconds = (cal.get(Calendar.HOUR_OF_DAY)*3600)+(cal.get(Calendar.MINUTE)*60)+cal.get(Calendar.SECOND);
        int secsToAdd=period.intValue()-(seconds%period.intValue());
        cal.add(Calendar.SECOND,secsToAdd);
        Row per = new Row("Periodic");
        per.set("SCHEDULE_ID", sch.get("SCHEDULE_ID"));     
        per.set("START_DATE", new Timestamp(cal.getTimeInMillis()));
        per.set("TIME_PERIOD", period);
        per.set("UNIT_OF_TIME", "seconds");
        doo.addRow(per);
        // createSchedule returns the schedule id that the task input and the Scheduled_Task row
        // refer to.
        long scheduleID = getScheduler().createSchedule(doo);
        Row taskInput = new Row("Task_Input");
      	taskInput.set(2, new Long(scheduleID));
      	DataObject tIDO = new WritableDataObject();
      	tIDO.addRow(taskInput);
        String scheduleName = form.getProfileName();
 		String taskName = "AFWorkFlow";
        Long taskID = getTaskID(taskName); 
        Row scheduledTaskRow = new Row("Scheduled_Task");
        scheduledTaskRow.set(1, new Long(scheduleID));
        scheduledTaskRow.set(2, taskID);
        // ReportTimeOut comes from the system properties, defaults to 1500, and must parse as an
        // integer.
        scheduledTaskRow.set(7,new Integer(Integer.parseInt(System.getProperty("ReportTimeOut","1500"))));
        doo.addRow(scheduledTaskRow);
        DataAccess.update(doo);
        getScheduler().scheduleTask(scheduleName, taskName, tIDO, 0, 5); 
        AFConfManager.addScheduledProfile(obj,sch.get("SCHEDULE_ID")); 
    	
    }
    /**
     * Shared by every instance and filled on first use by getScheduler.
     */
    static Scheduler scheduler=null;
    /**
     * Looks up the Scheduler bean the first time and returns the cached instance after that.
     */
    public static Scheduler getScheduler() throws Exception {
    	if (scheduler==null) {
    		scheduler = (Scheduler)BeanUtil.lookup("Scheduler");
    	}
    	return scheduler;
    }
    /**
     * Returns the value at column index 1 of the first TaskEngine_Task row whose name matches, or
     * null when none matches.
     */
    public Long getTaskID(String taskName) throws Exception{
         // comparator 2 matches the task name with LIKE
         DataObject taskDO = DataAccess.get("TaskEngine_Task", new Criteria(new Column("TaskEngine_Task", "TASK_NAME"), taskName, QueryConstants.LIKE));
         Long taskID = null;
         Row taskEngTaskRow = taskDO.getRow("TaskEngine_Task",(Row)null);
         if (taskEngTaskRow != null) {
             taskID = (Long)taskEngTaskRow.get(1);
         }
         return taskID;
     }
    /**
     * Adds one FirewallRecords expression per comma-separated value to the given criteria, each
     * with MATCH_ALL true. An empty value adds nothing. A null value fails in the StringTokenizer,
     * is printed, and also adds nothing. Values are not trimmed, so "tcp, udp" stores " udp" with
     * its leading space.
     */
    private void populateLAExpressions( String colName, String condition, String values, DataObject doo, Object critid )
    {
        try
        {
            if( colName == null || colName.trim().equals(""))
                return;
                
    	    StringTokenizer token = new StringTokenizer(values,",");
    	    while(token.hasMoreTokens()){
    	        Row r = new Row("LAExpression");
                String value = token.nextToken();
                addExpression(r,doo,"FirewallRecords",colName,condition,value);
                addCriteria2Expression(doo,critid,r.get("EXP_ID"),true);
    	    }
        }
        catch(Exception ee)
        {
            ee.printStackTrace();
        }
    }
	
	/**
	 * Prepares the form for a new profile. It flags allProxyOrNoDevice when the user has no
	 * firewalls, selects every device, marks the request as new and loads the existing profile
	 * names. It relies on getDeviceDetails having filled allDevices earlier in the same request.
	 */
	private void fillNewActionForm(AlertProfileForm form,HttpServletRequest request){
		try{
			HttpSession session=request.getSession();
            Long userId = (Long)session.getAttribute("USER_ID");
		    Set userRids = FwUtil.getFirewallNames(userId).keySet();
            if(userRids == null || userRids.isEmpty()) { 
			    request.setAttribute("allProxyOrNoDevice","true");
            }
            form.setSelectedDevices(form.getAllDevices());
            form.setNewRequest("true");
            fetchProfileNames(form);
		}
		catch(Exception ee){
		    request.setAttribute("error","Error while loading Device Names from db " + ee.toString());
		    ee.printStackTrace();
		}
	}
	
	/**
	 * Collects every filter name from both profile tables into the form's profileNames list; UNION
	 * drops a name that appears in both. It uses plain JDBC and closes the result set, statement
	 * and connection in finally. On failure the list keeps whatever was read before the error.
	 */
	private void fetchProfileNames(AlertProfileForm form) {
	    Connection conn = null;
        Statement stmt = null;
        ResultSet set = null;
        ArrayList list = new ArrayList();
        String query = "select FILTER_NAME from AnomalyFilters union select FILTER_NAME from NotificationFilters";
        try {
            RelationalAPI relAPI = RelationalAPI.getInstance();
            conn = relAPI.getConnection();
            stmt = conn.createStatement();
            set = stmt.executeQuery(query);
            while(set.next())
                list.add(set.getString(1));
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
        finally {
            try {
                if(set != null)
                    set.close();
                if(stmt != null)
                    stmt.close();
                if(conn != null)
                    conn.close();
            }
            catch (Exception ee) {}
        }
        form.setProfileNames( list);
	}
	
	/**
	 * Returns every row of Resources regardless of user. It is used to map display names to
	 * resource names or ids and to tell whether all devices were picked.
	 */
	private DataObject getAllResources()throws Exception{
        SelectQuery query = new SelectQueryImpl (new Table("Resources"));
        query.addSelectColumn(new Column("Resources","*"));
        return DataAccess.get(query);
	}
	
	/**
	 * Maps a condition label to the symbol stored in LAExpression.COMPARATOR, for example "starts
	 * with" to ">*". Anything not listed, including a value that is already a symbol, passes
	 * through unchanged.
	 */
	public String getOpSymbol(String condition){
		if("is".equals(condition))
			return "=";
		if("isn't".equals(condition))
			return "!=";
		if("contains".equals(condition))
			return "*";
		if("not contains".equals(condition))
			return "!*";
		if("starts with".equals(condition))
			return ">*";
		if("ends with".equals(condition))
			return "*<";
		if("is before".equals(condition))
			return "<";
		if("is after".equals(condition))
			return ">";
		if("is on or before".equals(condition))
			return "<=";
		if("is on or after".equals(condition))
			return ">=";
		return condition;
	}
	
	/**
	 * Reverses getOpSymbol, so ">*" becomes "starts with"; a symbol not listed passes through
	 * unchanged.
	 */
	public String getOpString(String symbol){
		if("=".equals(symbol))
			return "is";
		if("!=".equals(symbol))
			return "isn't";
		if("*".equals(symbol))
			return "contains";
		if("!*".equals(symbol))
			return "not contains";
		if(">*".equals(symbol))
			return "starts with";
		if("*<".equals(symbol))
			return "ends with";
		if("<".equals(symbol))
			return "is before";
		if(">".equals(symbol))
			return "is after";
		if("<=".equals(symbol))
			return "is on or before";
		if(">=".equals(symbol))
			return "is on or after";
		return symbol;
	}
	
	/**
	 * Fills an LAExpression row and adds it to dobj, storing the condition as its symbol. Callers
	 * read r's EXP_ID afterwards to link it to a criteria.
	 */
	public void addExpression(Row r,DataObject dobj,String tableName,String columnName,String condition,String value)throws Exception{
		r.set("TABLE_NAME",tableName);
		r.set("COLUMN_NAME",columnName);
		r.set("COMPARATOR",getOpSymbol(condition));
		r.set("VALUE",value);
		dobj.addRow(r);
	}
	
	
	/**
	 * Adds the LACriteria2Expressions row that ties an expression to a criteria. fillAlertCriteria
	 * reads MATCH_ALL back as AND when true and OR when false.
	 */
	public void addCriteria2Expression(DataObject doo,Object critid,Object expid,boolean matchAll)throws Exception{
	    Row rr = new Row("LACriteria2Expressions");
		rr.set("CRIT_ID",critid);
		rr.set("EXP_ID",expid);
		rr.set("MATCH_ALL",new Boolean(matchAll));
		doo.addRow(rr);
	}
	
    
    /**
     * Builds a ScriptSettings row without adding it anywhere. On an edit with editScript=false it
     * keeps the stored location from the form and the args request parameter; otherwise it saves
     * the uploaded file and uses its trimmed arguments. Empty arguments are stored as null. An
     * upload too large to save leaves the location null.
     */
    private Row getScriptSettingsRow(AlertProfileForm form,Long uId, HttpServletRequest request)
	{
	    String filePath ="";
        String args = "";
        if("edit".equals(form.getMode()) && "false".equals(request.getParameter("editScript")))
        {
            filePath = form.getScriptFName();
            args=request.getParameter("args");
        }
        else
        {
            filePath = storeScript(form,uId);
            args=form.getScriptArgs();
            args = args.trim();
        }
        Row scriptSettings = new Row("ScriptSettings");
	    scriptSettings.set("LOCATION",filePath);
	    if("".equals(args))
	    			args = null;
		scriptSettings.set("ARGUMENTS",args);
	    return scriptSettings;
	}
    
    private String storeScript(AlertProfileForm form,Long uId)
    {
        return storeScript(form,uId,null);
    }
    
    /**
     * Saves an uploaded script under server.dir and returns its path, creating the folder if
     * needed. A form upload goes in the script folder; a FormFile passed in explicitly goes in
     * availalert. Files of 5 MiB (5242880 bytes) or more are not written, and null is returned. A
     * copy failure is logged and printed, but the path is still returned.
     */
    public String storeScript(AlertProfileForm form,Long uId,FormFile scriptFile)
    {
		FormFile myFile =  scriptFile != null ? scriptFile :form.getScriptFile();
		String fileName = myFile.getFileName();
		int fileSize = myFile.getFileSize();
		String filePath = null;
		if(fileSize < 5*1024*1024)
		{
			String dirPath = scriptFile != null ? System.getProperty("server.dir")+File.separator+"availalert": System.getProperty("server.dir")+File.separator+"script";
			File dir =new File(dirPath);
			if(!dir.exists()) {
				LOGGER.log(Level.INFO,"Creating temp folder " + dir.getPath());
				dir.mkdirs();
			}
	        filePath = dirPath + File.separator + fileName;
			File localFile = new File(filePath);
			InputStream is = null;
			OutputStream os = null;
			try {
				is = myFile.getInputStream();
				os = new FileOutputStream(localFile);
	            byte [] buff = new byte[8192];
	            int bytesRead = 0;
	            // Copies in 8 KB chunks and stops at the first read that returns 0 or less; read
	            // returns -1 at the end of the stream.
	            while((bytesRead = is.read(buff)) > 0) {
	                os.write(buff, 0, bytesRead);
	            }
			}
			catch(Exception e){
				LOGGER.log(Level.INFO,"Problem while saving file locally");
				e.printStackTrace();
			} 
	        finally{
	            try{
	            	if(is != null)
					is.close();
	                if(os != null)
	                    os.close();
				}
				catch(IOException e){
					e.printStackTrace();
				} 
	        } 
        }
        return filePath;
    }

    
	/**
	 * Lists the devices visible to the session user and stores their display names and count on
	 * the form. It returns a map from the chosen column's value as a string (RESOURCEID or
	 * RESOURCENAME) to display name. Callers rely on the allDevices set it leaves on the form as
	 * the default selection. With colName null the map is empty.
	 */
	private HashMap getDeviceDetails(AlertProfileForm form,HttpServletRequest request, String colName)throws Exception{
        int deviceCount = 0;  
        Set<String> allDevices = new HashSet<String>();
		HashMap idToDisMap = new HashMap();
        HttpSession session=request.getSession();
        Long userId = (Long)session.getAttribute("USER_ID");
        DataObject resObject = FwUtil.getResourceObject(userId);
        Iterator iter = resObject.getRows("Resources");
        while(iter.hasNext()) {
        	deviceCount++;
        	Row row = (Row)iter.next();
        	String disName = (String)row.get("DISPLAYNAME");
        	
			if(colName != null){
				String resObj = row.get(colName).toString();
				idToDisMap.put(resObj,disName);
			}
			allDevices.add(disName);
        }
        form.setAllDevices(allDevices);
        form.setDeviceCount(deviceCount);
		return idToDisMap;
	}
	
	/**
	 * When advanced notification is selected, stores ADV_NOTIFIER as "<pause>_<current millis>". A
	 * Custom pause is converted to minutes: 1 day, 2 hours and 30 minutes give 1440 + 120 + 30 =
	 * 1590. Any other choice is stored as its own text. A non-numeric custom part throws
	 * NumberFormatException to the caller's catch.
	 */
	private void setAdvNotifierDetail(Row row, AlertProfileForm form){
		if(form.getAdvNotifierSelected()){
			String pauseTime=form.getAdvNotiTimer();
			if("Custom".equals(pauseTime)){
				int notificationDays = Integer.parseInt(form.getNotificationDays());
				int notificationHours = Integer.parseInt(form.getNotificationHours());
				int notificationMins = Integer.parseInt(form.getNotificationMins());
				long val =(notificationDays*24*60) + (notificationHours*60)+ notificationMins;
				if(val == 0)//none of the fields are given a value
					return;
				pauseTime=Long.toString(val);
			}
			StringBuffer buff = new StringBuffer();
			buff.append(pauseTime);
			buff.append("_");
			buff.append(System.currentTimeMillis());
			row.set("ADV_NOTIFIER", buff.toString());
		}
	}
	
	/**
	 * Reverses setAdvNotifierDetail for display. A numeric pause is shown as Custom and split into
	 * days, hours and minutes, so 1590 gives 1 day, 2 hours and 30 minutes. Text that is not a
	 * number is restored as the timer choice itself.
	 */
	private void fillAdvNotifierTimeDetails(AlertProfileForm form, String pauseTimeStr){
		try{
			long pauseTime = Long.valueOf(pauseTimeStr);
			form.setAdvNotiTimer("Custom");
			form.setNotificationMins(Long.toString(pauseTime%60));
			pauseTime/=60;
			form.setNotificationHours(Long.toString(pauseTime%24));
			pauseTime/=24;
			form.setNotificationDays(Long.toString(pauseTime));
		}
		catch(NumberFormatException exp){
			form.setAdvNotiTimer(pauseTimeStr);
		}
		catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Looks up a country name in GeoLocation by numeric id. A non-numeric id or any lookup failure
	 * gives "UnKnown".
	 */
	private String getCountryName(String value)
	{
	    try
	    {
	        Criteria tempCrit = new Criteria(new Column("GeoLocation", "COUNTRY_ID"), Integer.parseInt(value), QueryConstants.EQUAL);
	        DataObject dO = DataAccess.get("GeoLocation", tempCrit);
	        return (String)dO.getFirstValue("GeoLocation", "COUNTRY_NAME");
	    }
	    catch(Exception e)
	    {
	        e.printStackTrace();
	    }
	    return "UnKnown";
	}
}
