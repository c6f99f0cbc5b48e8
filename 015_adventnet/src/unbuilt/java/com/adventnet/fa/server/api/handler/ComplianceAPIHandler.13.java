package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.ncm.api.RESTApiQueryUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

    DeviceConnection dCon = DeviceConnection.getInstance();
    private void addDeviceProfileToDeviceMapping(HttpServletRequest request, HttpServletResponse response, Map form) throws Exception {
        try{
            String dipidStr = request.getParameter("dipid");
            Long dipid = new Long(dipidStr);
            String[] selectedResources =  RESTApiQueryUtil.getInstance().getAsStringArray(request.getParameter("selectedDevices")); 
            List selectedResourcesList = Arrays.asList(selectedResources);
            boolean genCompReport= "true".equals(request.getParameter("genCompRpt"));
            boolean devRules= "true".equals(request.getParameter("devRules"));
            Boolean genConfMgmtReport = "true".equals(request.getParameter("genConfMgmtRpt")) ? Boolean.TRUE : Boolean.FALSE;
            String alertType = request.getParameter("notifyType");
            
            DataObject deviceDO = null;
            LOGGER.log(Level.FINE," FetchRulesAction.addDeviceProfileToDeviceMapping() About to fetch previously mapped list !!! ");
            //Fetch the details of Resources which were prev mapped with this DIPID.
            SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
            sql.addSelectColumn(new Column("DIPToResourcesMapping","*"));
            String[] jCols = {"DDID"};
            Join j1 = new Join("DIPToResourcesMapping","DeviceDetails",jCols,jCols,Join.INNER_JOIN);
            sql.addJoin(j1);
            sql.addSelectColumn(new Column("DeviceDetails","*"));
            sql.setCriteria(new Criteria(new Column("DIPToResourcesMapping","DIPID"),dipid,QueryConstants.EQUAL));
            DataObject alreadyMappedResources = DataAccess.get(sql);
               
            
            deleteDDsAssocToSelResList(selectedResourcesList);
            

            boolean mappingAlreadyExists = !alreadyMappedResources.isEmpty(); 
            if(!mappingAlreadyExists){
                Long[] ridArray = new Long[selectedResourcesList.size()];
                for(int i=0;i<selectedResourcesList.size();i++)
                    ridArray[i] = new Long((String)selectedResourcesList.get(i));
                Criteria deleteCriteria = new Criteria(new Column("DeviceDetails","RID"),ridArray,QueryConstants.IN);
                FAServerUtil.getPersistence().delete(deleteCriteria);
                
                 //addNewMapping
              DataObject dobj = addNewMappingRow(selectedResourcesList,dipid,true,request);
              if(dobj == null){return;} 
              dobj = DataAccess.add(dobj);
              populateRIDSForDDID(dobj);
              String schedule = request.getParameter("schedule");
              if( ( genCompReport || devRules ) && "Periodic".equals(schedule) ){
                  addPeriodicScheduleInformation(form, dobj);
              }
              if( genConfMgmtReport ) {                   
                  populateDDNotificationsForProfile(form,dobj, alertType);
                  addChangeMgmtSchedulingForProfile(form, dobj, request);
              }
              initiateRuleFetching(dobj);        
                
              return;
            }
            
            //Device details whose profile values were overridden keep their own schedules and notifications
            Criteria crt = new Criteria(new Column("DeviceDetails","PROF_VAL_OVERWRITTEN"),Boolean.TRUE,QueryConstants.EQUAL);
            Iterator itr = alreadyMappedResources.getRows("DeviceDetails", crt);
            boolean overriddenDDExists = itr.hasNext();
            if(overriddenDDExists){
                List ddWithProfValuesOverridden = new ArrayList();
                List deleteScheulesForDD = new ArrayList();
                List deviceNameList = new ArrayList();
                while(itr.hasNext()){
                    Row r = (Row)itr.next();
                    Long rid = (Long) r.get("RID");
                    Long ddid = (Long)r.get("DDID");
                    deleteScheulesForDD.add(ddid);
                    ddWithProfValuesOverridden.add(rid);
                    deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
                }
                Long[] tempArray = new Long[deleteScheulesForDD.size()];
                tempArray = (Long[])(Long[])deleteScheulesForDD.toArray(tempArray);
                Criteria deleteSchedulesCrt = new Criteria(new Column("DDSchedules","DDID"),tempArray,QueryConstants.IN);
                DataAccess.delete(deleteSchedulesCrt);
                String schedule = request.getParameter("schedule");
                if( ( genCompReport || devRules ) && "Periodic".equals(schedule) ){
                    addSchedule(form, new WritableDataObject(), deviceNameList, deleteScheulesForDD);
                }
                Criteria deleteNotification = new Criteria(new Column("DDNotifications","DDID"),tempArray,QueryConstants.IN);
                DataAccess.delete(deleteNotification);
                Criteria deleteCM2RptCnfgSchedule = new Criteria(new Column("ChangeMgmt2RptConfig","DDID"),tempArray,QueryConstants.IN);
                DataAccess.delete(deleteCM2RptCnfgSchedule);
                Criteria deleteCMSchedule = new Criteria(new Column("ChangeMgmtSchedules","DDID"),tempArray,QueryConstants.IN);
                DataAccess.delete(deleteCMSchedule);
                if( genConfMgmtReport){                    
                    populateDDNotifications(form, new WritableDataObject(), deleteScheulesForDD, alertType);
                    addChangeMgmtScheduledReporting(form, new WritableDataObject(), deviceNameList, deleteScheulesForDD, request);
                }
                //Remap the rest of the device details of this profile
                Criteria restOfDD = new Criteria(new Column("DeviceDetails","DDID"),tempArray,QueryConstants.NOT_IN);
                itr = alreadyMappedResources.getRows("DeviceDetails", restOfDD);
                if(itr.hasNext()){
                    List ddidsToDelete = new ArrayList();
                    deviceNameList = new ArrayList();
                    List ridsToMap = new ArrayList();
                    while(itr.hasNext()){
                        Row r = (Row)itr.next();
                        Long rid = (Long) r.get("RID");
                        Long ddid = (Long)r.get("DDID");
                        ddidsToDelete.add(ddid);
                        ridsToMap.add(rid);
                        deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
                    }
                    for(int k=0;k<ddidsToDelete.size();k++){
                        Long toRemove = (Long)ddidsToDelete.get(k);
                        FAServerUtil.removeResListForDDID(toRemove);
                    }
                    deleteSchedulesCrt = new Criteria(new Column("DeviceDetails","DDID"),tempArray,QueryConstants.NOT_IN);
                    FAServerUtil.getPersistence().delete(deleteSchedulesCrt);
                    
                    DataObject dobj = addNewMappingRow(ridsToMap,dipid,false,request);
                    dobj = DataAccess.add(dobj);
                    populateRIDSForDDID(dobj);
                    schedule = request.getParameter("schedule");
                    if( ( genCompReport || devRules ) && "Periodic".equals(schedule) ){
                        addSchedule(form, new WritableDataObject(), deviceNameList, ddidsToDelete);
                    }
                    deleteNotification = new Criteria(new Column("DDNotifications","DDID"),tempArray,QueryConstants.IN);
                    DataAccess.delete(deleteNotification);
                    deleteCM2RptCnfgSchedule = new Criteria(new Column("ChangeMgmt2RptConfig","DDID"),tempArray,QueryConstants.IN);
                    DataAccess.delete(deleteCM2RptCnfgSchedule);
                    deleteCMSchedule = new Criteria(new Column("ChangeMgmtSchedules","DDID"),tempArray,QueryConstants.IN);
                    DataAccess.delete(deleteCMSchedule);
                    if(genConfMgmtReport){                        
                        populateDDNotifications(form, new WritableDataObject(), ddidsToDelete, alertType);
                        addChangeMgmtScheduledReporting(form, new WritableDataObject(), deviceNameList, ddidsToDelete, request);
                    }
                }
                
                                    
            }
                
            //Remove all the DD mappings existing for this profile and map the selected resources again.
            else{
            
                removeDDIDRelatedStuffAssociatedToDIP(dipid);
                if(selectedResourcesList.size()>0){
                    deviceDO = addNewMappingRow(selectedResourcesList,dipid,true,request);
                    deviceDO = DataAccess.add(deviceDO);
                    populateRIDSForDDID(deviceDO);
                    LOGGER.log(Level.FINE,"FetchRulesAction.addDeviceProfileToDeviceMapping() DataObject is :::::: "+deviceDO);
                    String schedule = request.getParameter("schedule");
                    if( ( genCompReport || devRules ) && "Periodic".equals(schedule) ){
                        addPeriodicScheduleInformation(form, deviceDO);
                    }
                    if( genConfMgmtReport) {                        
                       populateDDNotificationsForProfile(form, deviceDO, alertType );
                       addChangeMgmtSchedulingForProfile(form, deviceDO, request);
                    }
                    initiateRuleFetching(deviceDO);
                }else{
                    LOGGER.log(Level.INFO," Selected Resources List size is ZERO, believe this is un-map request !!");
                }
            }   
        }catch(Exception exp){
            exp.printStackTrace();
            throw exp;
        }        
    }
    
    private Long addOrEditDeviceProfile(HttpServletRequest request){
	    Long toReturn = null;	
	    boolean shdUpdate = false;
	    Object dipPKValue = null;
	    boolean isAdd = request.getParameter("dipid") == null ;
	    Long dipid = !isAdd ? new Long(request.getParameter("dipid")).longValue() : -1L;
	    String deviceType = request.getParameter("deviceTypeInfo");
        try {
            LOGGER.log(Level.FINE," FetchRulesAction.addOrEditDeviceProfile() Value of isEdit attribute is :::: "+isAdd);

            DataObject deviceProfileDO;            
                        
            //Fetch the DIP Information           
            String profileName = request.getParameter("deviceInfoProfileName");                                                       
            String profileDesc = request.getParameter("deviceInfoProfileDesc");                                                       
            String protocolInDP = request.getParameter("protocol");
            
            deviceProfileDO = !isAdd ? dCon.getProfileDO(dipid) : new WritableDataObject();            
            Row deviceProfileRow = !isAdd ? deviceProfileDO.getFirstRow("DeviceInfoProfiles"): new Row("DeviceInfoProfiles");                        
            String profileDescriptionFrmDB = !isAdd ?  (String)deviceProfileRow.get("DESCRIPTION") : null;                        
            Integer frmDB = !isAdd?(Integer)deviceProfileDO.getFirstValue("DeviceInfoProfiles","PROTOCOL") : null;
            String protocolFrmDB =  frmDB != null ? (2 == frmDB.intValue() ? "SSH" : "TELNET") : null;                        
            if(isAdd){
                deviceProfileRow.set(2 , profileName );
                deviceProfileRow.set(3 , profileDesc );
                deviceProfileRow.set(4 , new Integer(protocolInDP != null && protocolInDP.indexOf("SSH") > -1 ? 2 : 1) );
                deviceProfileDO.addRow(deviceProfileRow);
                dipPKValue=deviceProfileRow.get(1);
            }else{                
                dipPKValue=deviceProfileRow.get(1);
                if(profileDesc != null ? !profileDesc.equals(profileDescriptionFrmDB) : profileDescriptionFrmDB != null){                                         
                    deviceProfileRow.set(3 , profileDesc );
                    deviceProfileDO.updateRow(deviceProfileRow);
                    shdUpdate=true;
                }
                if(!protocolInDP.equals(protocolFrmDB)){                                           
                    deviceProfileRow.set(4 , new Integer(protocolInDP != null && protocolInDP.indexOf("SSH") > -1 ? 2 : 1) );                    
                    deviceProfileDO.updateRow(deviceProfileRow);                                                               
                    shdUpdate = true;
                }
            }
            int size = keys.length;
            for(int i=0;i<size;i++) {
                String key = keys[i];
                String value = request.getParameter(key);
                
                if(isAdd){
                    populateDC(key,value,deviceProfileDO,dipPKValue,"DIPCredentials","DIPID" );
                }else{    
                    Row criteriaRow = new Row("DIPCredentials");
                    criteriaRow.set(1,dipPKValue);
                    criteriaRow.set(2,key);
                    Row r = deviceProfileDO.getRow("DIPCredentials",criteriaRow);
                    LOGGER.log(Level.FINE," FetchRulesAction.addOrEditDeviceProfile() Row fetched for credential :::::::::::::: "+key+" , found : "+(r != null));
                    String valueFrmDB = r != null ? (String)r.get("CREDENTIAL_VALUE") : null;
                    if( valueFrmDB == null && value != null ){
                        Row newRow = new Row("DIPCredentials");
                        newRow.set(1, dipPKValue );
                        newRow.set(2, key);
                        newRow.set(3, value);
						deviceProfileDO.addRow(newRow);
						shdUpdate = true;
                    }else if(key.endsWith("assword") ){
                        // A masked password sent back unchanged keeps the stored value
                        String encryptedValue = valueFrmDB != null ? valueFrmDB.replaceAll(".","*") : null;
                        value = ( encryptedValue != null ? ( encryptedValue.trim().equals(value) ? valueFrmDB : value ) : value );                       
                        r.set("CREDENTIAL_VALUE",value);
                        deviceProfileDO.updateRow(r);                                    
                        shdUpdate= true;
                    }else if((value != null && !value.equals(valueFrmDB)) || (value == null && valueFrmDB != null)){
                        if("isPanoramaMgd".equals(key) && !"Paloalto".equals(deviceType)){
                            deviceProfileDO.deleteRow(r);
							shdUpdate = true;
						}else{
							r.set("CREDENTIAL_VALUE",value);
                            deviceProfileDO.updateRow(r);
                            shdUpdate = true;
						}
                    }                    
                }
            }

            LOGGER.log(Level.FINE,"FetchRulesAction.addOrEditDeviceProfile() Final DO is prepared, update required ::::::::::::: "+shdUpdate);
            //Once updated or added to populate DO back
            
            deviceProfileDO = !isAdd && shdUpdate ? DataAccess.update(deviceProfileDO) : (isAdd ? DataAccess.add(deviceProfileDO) : deviceProfileDO );                
            toReturn = isAdd ? (Long)deviceProfileDO.getFirstValue("DeviceInfoProfiles","DIPID") : dipid;
        } catch (Exception exp) {
           exp.printStackTrace();
        }
        
        return toReturn;
    }            
    
    private void populateDC(String key,Object value, DataObject doo,Object fk, String tableName,String columnName){
        if(value == null){return;}
        try{
            Row devCrd = new Row( tableName );
            devCrd.set( columnName , fk );
            devCrd.set("CREDENTIAL_NAME" , key);
            devCrd.set( "CREDENTIAL_VALUE" , value );
            doo.addRow(devCrd);
        }catch(Exception exp){
            LOGGER.log(Level.INFO,"Error: while creating DeviceCredentials Row object !!");
            exp.printStackTrace();
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
        public static Long getUserId(HttpServletRequest request){ 
            Properties prop =com.adventnet.me.opmanager.server.api.APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
            return Long.valueOf(prop.getProperty("USERID"));    
        }
        public void listFirewalls(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
            Long userID = getUserId(request);
            Map resultMap = new HashMap();
            try{
                SelectQuery select = new SelectQueryImpl(new Table("Resources"));
                select.addSelectColumn(new Column("Resources", "*"));
                Criteria assignedResources = new Criteria (new Column("Resources","RESOURCEID"), FwUtil.getUserCompleteDeviceArray(userID), QueryConstants.IN);
                Criteria firewallAsTypeAlone = new Criteria (new Column ("Resources","RESOURCETYPE"),"Firewall",QueryConstants.EQUAL);
                Criteria licenseCrit = new Criteria( new Column("Resources", "LIC_STATUS"), new Long("1"), QueryConstants.EQUAL);
                select.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
                select.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
                Join join = new Join("Resources", "ResourcesToReportConfig", new String[]{"RESOURCEID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN);
                select.addJoin(join);
                DataObject result = DataAccess.get(select);
                List fireHash = new ArrayList();
                Iterator resourceIter = result.getRows("Resources");
                while (resourceIter.hasNext()) { 
                	HashMap device=new HashMap();
			        Row rRow = ( Row ) resourceIter.next();
                	Row reportRow = result.getFirstRow("ResourcesToReportConfig",rRow);
			        Long reportId = (Long) reportRow.get("REPORTID");
			        String resourceName = (String) rRow.get("RESOURCENAME");
			        String displayName = (String) rRow.get("DISPLAYNAME");
			        String resourceType = (String) rRow.get("RESOURCETYPE");
			        String vendorType = (String) rRow.get("VENDOR_TYPE");
			        float speed = (Float) rRow.get("BANDWIDTH");
			        String resIP = (String) rRow.get("IPADDRESS");
			        Long resourceId = (Long) rRow.get("RESOURCEID");
			        if (resourceType.equalsIgnoreCase("Firewall")) {
				         device.put("resourceId", resourceId);
				         device.put("reportId", reportId + "");
				         device.put("resourceName", resourceName);   
				         device.put("displayName", displayName);
				         device.put("resourceType", resourceType);
				         device.put("vendorType", vendorType); 
				         device.put("speed",speed+""); 
				         device.put("resIP",resIP);	  
				         fireHash.add(device);
			        }
		        }
		        resultMap.put("Resources", fireHash);
                List<String> selectedWidgetList = new ArrayList<>();
                Criteria widgetCrit = new Criteria(new Column("UserVsWidgetList","USER_ID"),userID,QueryConstants.EQUAL);
                DataObject widgetDO = DataAccess.get("UserVsWidgetList",widgetCrit);
                if(!widgetDO.isEmpty()){
                    String userWidgetList =  (String)widgetDO.getFirstValue("UserVsWidgetList","WIDGET_LIST");
                    if(!"".equals(userWidgetList.trim())){
                        String[] userWidgetArray=userWidgetList.split(",");
                        for(String widgetName:userWidgetArray)
                           selectedWidgetList.add(widgetName);
                    }
                }else{
                    selectedWidgetList.add("SANS");
                    selectedWidgetList.add("NIST");
                    selectedWidgetList.add("PCI DSS");
                    selectedWidgetList.add("ISO");
                    selectedWidgetList.add("NERC-CIP");
                    selectedWidgetList.add("SOX");
                    selectedWidgetList.add("HIPAA");
                    selectedWidgetList.add("GDPR");
                }
                if (selectedWidgetList.size()>0) {
                   resultMap.put("loadStandard", true);
                   resultMap.put("REPORT_NAME", selectedWidgetList.get(0));
                } else {
                   resultMap.put("loadStandard", false);
                   resultMap.put("REPORT_NAME", "");
                }
            } catch (Exception e) {
                LOGGER.log(Level.SEVERE,"Error: while creating DeviceCredentials Row object !!", e);
                e.printStackTrace();
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response,jsonData.toString());
        }
        public Map getDateList(long startTime, long endTime) {
            Map resultMap = new HashMap();
            LinkedHashMap map = new LinkedHashMap();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                long dayCount = 24*60*60*1000;
                String fromDateStr = "";
                String toDateStr = "";
                Calendar c = GregorianCalendar.getInstance();
                c.setTime(new Date(startTime));
                c.clear(Calendar.HOUR_OF_DAY); 
                c.clear(Calendar.MINUTE);
                c.clear(Calendar.SECOND);
                c.clear(Calendar.MILLISECOND);
                Date day = c.getTime();
		        startTime = day.getTime();
                while(startTime <= endTime) {
                    String dateStr = sdf.format(new Date(startTime));
                    if ("".equals(fromDateStr)) {
                        fromDateStr = dateStr;
                    } else {
                        toDateStr = dateStr;
                    }
                    HashMap changesMap = new HashMap();
                    changesMap.put("x",(startTime/1000));
                    changesMap.put("y",new Integer(0));
                    map.put(dateStr,changesMap);
                    startTime = startTime + dayCount;
                }
                resultMap.put("FROM_DATE",fromDateStr);
                resultMap.put("TO_DATE",toDateStr);
                resultMap.put("data",map);
                LOGGER.log(Level.FINEST,"Successfully constructed the Date Map "+map);
            }catch(Exception ex) {
                LOGGER.log(Level.SEVERE,"Exception while constructiong the Date Map "+ex);
            }
            return resultMap;
        } 
}
