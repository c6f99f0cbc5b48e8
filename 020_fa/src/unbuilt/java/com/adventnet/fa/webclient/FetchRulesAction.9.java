package com.adventnet.fa.webclient;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

public class FetchRulesAction extends Action
{
    private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());
    
	/**
	 * Maps the selected resources to a device profile and refreshes schedules and notifications.
	 * @param request instance of HttpServletRequest
	 * @param response instance of HttpServletResponse
	 * @param form instance of ActionForm
	 * @throws Exception
	 */
	private void addDeviceProfileToDeviceMapping(HttpServletRequest request, HttpServletResponse response, ActionForm form) throws Exception {
		try {
			DynaActionForm dForm = (DynaActionForm) form;
			String dipidStr = request.getParameter("dipid");
			// Throws NumberFormatException when the "dipid" parameter is missing or not a number;
			// the catch below prints the trace and rethrows it.
			Long dipid = new Long(dipidStr);

			String[] selectedResources = (String[])dForm.get("selectedDevices");
			List selectedResourcesList  = Arrays.asList(selectedResources);
			boolean genCompReport = "true".equals(request.getParameter("genCompRpt"));
			boolean devRules = "true".equals(request.getParameter("devRules"));
			
			Boolean genConfMgmtReport = ("changeMgmt".equals(request.getParameter("genConfMgmtRpt"))) ? Boolean.TRUE : Boolean.FALSE;
			
			String alertType = request.getParameter("notifyType");

            LOGGER.log(Level.FINE, " FetchRulesAction.addDeviceProfileToDeviceMapping() About to fetch previously mapped list !!! ");
            
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
			sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
			String [] jCols = {"DDID"};
			Join j1 = new Join("DIPToResourcesMapping", "DeviceDetails", jCols, jCols, 2);
			sql.addJoin(j1);
			sql.addSelectColumn(new Column("DeviceDetails", "*"));
			// Criteria operator 0 is the equality match used throughout this class; 8 matches any
			// value in an array and 9 matches values not in it.
			sql.setCriteria(new Criteria( new Column("DIPToResourcesMapping", "DIPID"), dipid, 0 ));
			// The mappings are read before any deletes so the branch below can decide whether this
			// profile was already mapped.
			DataObject alreadyMappedResources = DataAccess.get(sql);
			//delete all DD based rules already fetched for the devices in the selectedResourceList
			deleteDDsAssocToSelResList(selectedResourcesList);
			boolean mappingAlreadyExists = !(alreadyMappedResources.isEmpty());
			
			//If no DP is mapped to devices selected..its 1st time of DP mapping
			if( !mappingAlreadyExists ){ //1st time DP mapping...code path
				//delete device details of the selected devices

				Long	ridArray [] =  new Long [selectedResourcesList.size() ]; 
				for (int i=0 ; i < selectedResourcesList.size() ; i++){
					ridArray[i] = new Long( (String)selectedResourcesList.get(i) );
				}
				Criteria deleteCriteria = new Criteria(new Column("DeviceDetails", "RID"), ridArray, 8);
				FAServerUtil.getPersistence().delete(deleteCriteria);
				
				// A null result makes the method return before anything is added, scheduled or
				// fetched.
				DataObject dobj = addNewMappingRow(selectedResourcesList, dipid, true, request); 	
				if(dobj == null){
					return;
				}
				dobj = DataAccess.add(dobj);
				// Must follow DataAccess.add so the DeviceDetails rows carry their stored DDID
				// values when the resource lists are cached.
				populateRIDSForDDID(dobj);
				String schedule = (String)((DynaActionForm)form).get("schedule");				
				if( (genCompReport || devRules) && "Periodic".equals(schedule) ) {
					addPeriodicScheduleInformation(form, dobj);
				}
				
				if(genConfMgmtReport){
					populateDDNotificationsForProfile(form, dobj, alertType);
					addChangeMgmtSchedulingForProfile(form, dobj, request);
				}
				//ready to initate
				initiateRuleFetching(dobj);				
			}
			else{
				//the profile condition is that profile values are already overwritten on a device
				Criteria crt = new Criteria( new Column("DeviceDetails", "PROF_VAL_OVERWRITTEN"),  Boolean.TRUE,  0 );
				// Only mapped devices whose profile values were overwritten are picked here; the
				// rest are handled further down with operator 9.
				Iterator itr = alreadyMappedResources.getRows("DeviceDetails", crt);
				boolean overriddenDDExists =  itr.hasNext();

				//already DD exist based on this profile, and profile values have been overriden on the same..
				if( overriddenDDExists ){
					List ddWithProfValuesOverridden = new ArrayList();
					List deleteScheulesForDD = new ArrayList();
					List deviceNameList = new ArrayList(); //this will be used to populate schedule information for these devices

					// The iterator is not restarted after the hasNext check above, so the loop
					// starts with the first matching row.
					while( itr.hasNext() ){
						Row r = (Row)itr.next();
						Long rid = (Long) r.get("RID");
						Long ddid = (Long) r.get("DDID");
						deleteScheulesForDD.add(ddid);
						ddWithProfValuesOverridden.add(rid);
						// The name list is built in the same order as the DDID list, so entry i in
						// both refers to the same device.
						deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
					}

	 				Long tempArray [] =  new Long [deleteScheulesForDD.size() ];
					tempArray = (Long [])deleteScheulesForDD.toArray (tempArray);
					
					Criteria deleteSchedulesCrt = new Criteria( new Column("DDSchedules",  "DDID"),  tempArray, 8 );
					// Old schedules, notifications and change management settings for overwritten
					// devices are removed before new ones are added, so each DDID keeps one set of
					// rows.
					DataAccess.delete(deleteSchedulesCrt);
					
					
					String schedule = (String)((DynaActionForm)form).get("schedule");
					if( (genCompReport || devRules) && "Periodic".equals(schedule) ) {
						addSchedule(form, new WritableDataObject(), deviceNameList, deleteScheulesForDD );
					}
					
					Criteria deleteNotification = new Criteria( new Column("DDNotifications",  "DDID"),  tempArray, 8 );
					DataAccess.delete(deleteNotification);

                    Criteria deleteCM2RptCnfgSchedule = new Criteria( new Column("ChangeMgmt2RptConfig",  "DDID"),  tempArray, 8 );
                    DataAccess.delete(deleteCM2RptCnfgSchedule);

                    Criteria deleteCMSchedule = new Criteria( new Column("ChangeMgmtSchedules",  "DDID"),  tempArray, 8 );
                    DataAccess.delete(deleteCMSchedule);

					
					if(genConfMgmtReport){
						populateDDNotifications(form, new WritableDataObject(), deleteScheulesForDD, alertType);
						addChangeMgmtScheduledReporting(form, new WritableDataObject(), deviceNameList, deleteScheulesForDD, request);
					}

					//on remaining DD, remapping
					Criteria restOfDD = new Criteria( new Column("DeviceDetails", "DDID"),  tempArray, 9 );
					itr = alreadyMappedResources.getRows("DeviceDetails", restOfDD);
					
					if( itr.hasNext() ){

						List ddidsToDelete = new ArrayList();
						deviceNameList = new ArrayList();
						List ridsToMap = new ArrayList(); 
											
						while( itr.hasNext() ){
							Row r = (Row)itr.next();
							Long rid = (Long) r.get("RID");
							Long ddid = (Long) r.get("DDID");
							ddidsToDelete.add(ddid);
							ridsToMap.add(rid);
							deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
						}

						//remove the resList kept for each DDID
						for (int k =0 ; k < ddidsToDelete.size(); k++){
							Long toRemove = (Long)ddidsToDelete.get(k);
							// Each cached resource list is dropped before its DeviceDetails row is
							// deleted, so the cache holds no DDID that no longer exists.
							FAServerUtil.removeResListForDDID(toRemove);
						}
						
						// Only the non-overwritten rows are deleted; the overwritten devices keep
						// their DeviceDetails and their values.
						deleteSchedulesCrt = new Criteria( new Column("DeviceDetails", "DDID"),  tempArray, 9 );
						FAServerUtil.getPersistence().delete(deleteSchedulesCrt);
						
						// Passes false where the other calls pass true; its null return is not
						// checked on this path.
						DataObject dobj = addNewMappingRow(ridsToMap, dipid, false, request);	
						dobj = DataAccess.add(dobj); 
						populateRIDSForDDID(dobj);
						
						schedule = (String)((DynaActionForm)form).get("schedule");
						if( (genCompReport || devRules) && "Periodic".equals(schedule) ) {
							addSchedule(form, new WritableDataObject(), deviceNameList, ddidsToDelete );
						}
						
						// These deletes reuse tempArray, which holds the overwritten DDIDs, not
						// ddidsToDelete.
						deleteNotification = new Criteria( new Column("DDNotifications",  "DDID"),  tempArray, 8 );
						DataAccess.delete(deleteNotification);

                        deleteCM2RptCnfgSchedule = new Criteria( new Column("ChangeMgmt2RptConfig",  "DDID"),  tempArray, 8 );
                        DataAccess.delete(deleteCM2RptCnfgSchedule);

                        deleteCMSchedule = new Criteria( new Column("ChangeMgmtSchedules",  "DDID"),  tempArray, 8 );
                        DataAccess.delete(deleteCMSchedule);
			
						if(genConfMgmtReport){
							populateDDNotifications(form, new WritableDataObject(), ddidsToDelete, alertType);
							addChangeMgmtScheduledReporting(form, new WritableDataObject(), deviceNameList, ddidsToDelete, request);
						}
					}
				}
				else{	// no ddid overriden					 
					// With no overwritten devices the whole mapping for this profile is rebuilt
					// from the selected list.
					removeDDIDRelatedStuffAssociatedToDIP(dipid); 
					// An empty selection leaves the profile with no devices, so it is treated as
					// an un-map request.
					if( selectedResourcesList.size() > 0 ){
				
						DataObject dobj = addNewMappingRow(selectedResourcesList, dipid, true, request);
					   	dobj = DataAccess.add(dobj);
					   	populateRIDSForDDID(dobj);
                        LOGGER.log(Level.FINE, "FetchRulesAction.addDeviceProfileToDeviceMapping() DataObject is :::::: "+dobj);
					   	String schedule = (String)((DynaActionForm)form).get("schedule");
					   	if( (genCompReport || devRules) && "Periodic".equals(schedule) ) {
													        			
					        addPeriodicScheduleInformation(form, dobj);
					   	}				
					   	
					   	if(genConfMgmtReport){
					   		populateDDNotificationsForProfile(form, dobj, alertType);
							addChangeMgmtSchedulingForProfile(form, dobj, request);
						}
					   	
					  //ready to initiate
					   	initiateRuleFetching(dobj);					
					}
					else{	//selectedResourcesList size is Zero, believe this is an un-map request

                        LOGGER.log(Level.INFO, " Selected Resources List size is ZERO, believe this is un-map request !!");

					}
				}
			}
		}
		catch(Exception exp) {
			// The trace is printed and the exception rethrown so the caller still sees the
			// failure.
			exp.printStackTrace();
			throw exp;
		}

	}
	
	
	/**
	 * Errors are printed and swallowed, so a failed lookup or delete does not stop the mapping
	 * that follows.
	 */
	private void deleteDDsAssocToSelResList(List selectedResourcesList) 
	{
		try{
			LaCacheManager lac = LaCacheManager.getInstance();
			Set<String> ipSet = new HashSet<String>();
			for (int i=0; i < selectedResourcesList.size() ;i++ ){
				// Devices are matched by IP, not by RID, so any resource with the same IP loses
				// its non-profile rows too.
				ipSet.add((String)lac.getResourceIp( new Long((String)selectedResourcesList.get(i)) ));
			}							
			
			
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
			sql.addSelectColumn(new Column("DeviceDetails", "*"));
			String [] jCols1 = {"RID"};
			String [] jCols2 = {"RESOURCEID"};
			Join j1 = new Join("DeviceDetails", "Resources", jCols1, jCols2, 2);
			sql.addJoin(j1);
			Criteria crit = new Criteria(new Column("DeviceDetails", "ISPROFILEBASED"), Boolean.FALSE, 0);
			// Operator 8 matches any of the collected IPs.
			crit = crit.and(new Criteria(new Column("Resources", "IPADDRESS"), ipSet.toArray(), 8));
			sql.setCriteria(crit);
			
			DataObject devRuleDelDO = DataAccess.get(sql);
			if( !devRuleDelDO.isEmpty() ){
				//delete the non profile based DeviceDetails rows of the IPs of the selected resources
				Criteria deleteCriteria = null;
				Long ddid = null;
				Iterator itr = devRuleDelDO.getRows("DeviceDetails");
				while (itr.hasNext()) {
					Row row = (Row) itr.next();
					ddid = (Long) row.get("DDID");
					// Rows are deleted one DDID at a time so each DDID's cached resource list can
					// be dropped right after.
					deleteCriteria = new Criteria(new Column("DeviceDetails", "DDID"), ddid, 0);
					FAServerUtil.getPersistence().delete(deleteCriteria);
					FAServerUtil.removeResListForDDID(ddid);
				}	
			}
		}
		catch(Exception ee){
			ee.printStackTrace();
		}
	}
	
    /**
     * Deletes every DeviceDetails row mapped to the profile and clears the cached resource list
     * for each DDID; errors are printed and swallowed.
     */
    private void removeDDIDRelatedStuffAssociatedToDIP(Long dipid) {
    	try {
			FAServerUtil.getVdomDevicesList();
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
			sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
			sql.setCriteria(new Criteria( new Column("DIPToResourcesMapping", "DIPID"), dipid, 0 ));

			DataObject doo = DataAccess.get(sql);
			Iterator itr = doo.getRows("DIPToResourcesMapping");
			Row dipToResRow=null;
			Long ddid=null;
			Criteria deleteCriteria; 
			while(itr.hasNext()){
				dipToResRow = (Row)itr.next();
				ddid = (Long)dipToResRow.get("DDID");
				
				deleteCriteria = new Criteria(new Column("DeviceDetails", "DDID"), ddid, 0);
				FAServerUtil.getPersistence().delete(deleteCriteria);
				FAServerUtil.removeResListForDDID(ddid);			
			}			
    	}
    	catch (Exception ee){
    		ee.printStackTrace();
    	}
	}
    
    /**
     * Caches the list of mapped RIDs only for devices whose IP is in the vdom list; other devices
     * get no cache entry.
     */
    private void populateRIDSForDDID(DataObject dobj ) {
		try {
			List vdomList = FAServerUtil.getVdomDevicesList();
			Iterator itr = dobj.getRows("DeviceDetails");
			while (itr.hasNext()) {
				Row ddRow = (Row)itr.next();
				Long ddid = (Long)ddRow.get("DDID");
				Long resID = (Long)ddRow.get("RID");
				List resList = new ArrayList();
				String resIP = (String)LaCacheManager.getInstance().getResourceIp(resID);
				boolean isVdom = vdomList.contains(resIP);
				if(isVdom) {
					SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
					sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
					sql.setCriteria(new Criteria( new Column("DIPToResourcesMapping", "DDID"), ddid, 0 ));

					DataObject doo = DataAccess.get(sql);
					if(!doo.isEmpty()) {
						Iterator iter = doo.getRows("DIPToResourcesMapping");
						while(iter.hasNext()) {
							Row dipResMapRow = (Row)iter.next();
							Long temp = (Long) dipResMapRow.get("RID");
							resList.add(temp);
						}
					}
					// An empty list is still cached when no mapping rows exist for the DDID.
					FAServerUtil.addResListForDDID(ddid, resList); 
				}
			}
		}
		catch (Exception ee) {
				ee.printStackTrace();
		}
        
    	}

    /**
     * Builds the device names and DDIDs in matching order from the newly added rows and passes
     * them on to addSchedule.
     */
    private void addPeriodicScheduleInformation(ActionForm form, DataObject dobj) throws Exception {
    	
    	List deviceNameList = new ArrayList();
    	List ddidList = new ArrayList();
    	
    	Iterator itr = dobj.getRows("DeviceDetails");
    	
    	while(itr.hasNext()){
    		Row r = (Row)itr.next();
    		Long rid = (Long) r.get("RID");
    		Long ddid = (Long) r.get("DDID");
    		ddidList.add(ddid);
    		deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
    	}
    	
        addSchedule(form, new WritableDataObject(), deviceNameList, ddidList );
    }
    
    
    private void addChangeMgmtSchedulingForProfile(ActionForm form, DataObject dobj, HttpServletRequest request){
    	    	
    	List deviceNameList = new ArrayList();
    	List ddidList = new ArrayList();
    	
    	DynaActionForm dForm = (DynaActionForm) form;
    	int day = 0;
    	String dayString = (String)dForm.get("selectedCMDay");
    	// A "-" day means none was chosen and leaves day at 0, so no change management schedule is
    	// added; any other value that is not an integer throws NumberFormatException outside the
    	// try.
    	if(! "-".equals(dayString) ){
    		day = Integer.parseInt(dayString);
    	}
    	if( day > 0){
    		try{
    			Iterator itr = dobj.getRows("DeviceDetails");
    			while(itr.hasNext()){
    				Row r = (Row)itr.next();
    				Long rid = (Long) r.get("RID");
    				Long ddid = (Long) r.get("DDID");
    				ddidList.add(ddid);
    				deviceNameList.add((String)LaCacheManager.getInstance().getResourceName(rid));
    			}
    			addChangeMgmtScheduledReporting(form, new WritableDataObject(), deviceNameList, ddidList, request);
    		}
    		catch(Exception ee){
    			ee.printStackTrace();
    		}
    	}
    }
    
    private void populateDDNotificationsForProfile(ActionForm form, DataObject dobj, String alertType){
    	
    	DynaActionForm dynaForm = (DynaActionForm) form;
		 
		List ddidList = new ArrayList();
		
		// A missing type or the literal "undefined" means no notification was chosen, so nothing
		// is stored.
		if(alertType!=null && !"undefined".equals(alertType)){
			try{
				Iterator itr = dobj.getRows("DeviceDetails");
				while(itr.hasNext()){
					Row r = (Row)itr.next();
					Long ddid = (Long) r.get("DDID");
					ddidList.add(ddid);
				}
				populateDDNotifications(form, new WritableDataObject(), ddidList, alertType);
			}
			catch(Exception ee){
				ee.printStackTrace();
			}
		}
    }
}
