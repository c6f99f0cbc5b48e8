package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.audit.AuditUtil;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.ncm.api.RESTApiQueryUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

/**
 * Handles compliance REST calls that map device profiles to resources, and the related
 * device-detail, cache and schedule bookkeeping.
 */
public class ComplianceAPIHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());

    /**
     * Associates the device profile given by the dipid parameter with the selected devices
     * and writes an audit entry for each device.
     */
    public void associateDIP(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Map resultMap = new HashMap();
        Map statusMap = new HashMap();
        // The result is discarded, but a missing or non-numeric USERID still throws here and
        // aborts the request before any mapping work.
        Long.valueOf(prop.getProperty("USERID"));
        // A missing or non-numeric dipid throws NumberFormatException here, so it never reaches
        // the else branch below; only zero or negative ids get the error status.
        Long dipId = Long.valueOf( request.getParameter("dipid") );
        if( dipId!= null && dipId >0) {
            Map paramMap = request.getParameterMap();
            Map temp = new HashMap();
            // Only the first value of each request parameter is kept, so repeated parameters
            // collapse to one entry.
            Iterator iter = paramMap.entrySet().iterator();
            while(iter.hasNext()){
                Map.Entry<String,String[]> entry = (Map.Entry) iter.next();
                String key = entry.getKey();
                String value = entry.getValue()[0];
                temp.put(key,value);
            }
            resultMap.putAll( temp );

            try {
                addDeviceProfileToDeviceMapping(request, response, resultMap);
                // Success is recorded before the audit loop, so an audit failure below flips the
                // status to false even though the mapping was already written.
                statusMap.put("statusMsg","Credential Profile associated succesefully.");
                statusMap.put("isSuccess",true);
                String dipidStr = request.getParameter("dipid");
                List profileIDList = new ArrayList();
                profileIDList.add(new Long(dipidStr));
                // The audit text uses the first name returned for the single profile id.
                ArrayList profileList = getCredentialProfileName(profileIDList);
                // Each selected resource id must parse as a long, or the whole request reports an
                // error.
                String[] selectedResources = RESTApiQueryUtil.getInstance().getAsStringArray(request.getParameter("selectedDevices"));
                Map auditOperations = OpManagerServerUtil.auditOperations;
                for (int i = 0; i < selectedResources.length; i++) {
                    String rid = selectedResources[i];
                    String resourceName = (String)LaCacheManager.getInstance().getResourceName(new Long(rid));
                    Properties auditProps = new Properties();
                    auditProps.put("TIME",System.currentTimeMillis()+"");
                    auditProps.put("MOID",MODBUtil.getInstance().getMoID(resourceName)+"");
                    auditProps.put("LEVEL",3);
                    auditProps.put("OPERATIONID",auditOperations.get("webclient.audit.fwa.editCredentialProfileData")+"");
                    auditProps.put("DESCRIPTION",MessageFormat.format(NmsUtil.GetString("webclient.audit.fwa.assignCridenProfile"), profileList.get(0), resourceName));
                    AuditUtil.getInstance().auditEntry(auditProps);
                }
            }catch (Exception e){
                LOGGER.log(Level.SEVERE, "Error in associating credential profile.",e);
                statusMap.put("statusMsg","Error in associating credential profile.");
                statusMap.put("isSuccess",false);
            }
        }else{
            statusMap.put("statusMsg","Error in associating credential profile.");
            statusMap.put("isSuccess",false);
        }

        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(statusMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    /**
     * Deletes the DeviceDetails row behind every mapping of this profile and drops the cached
     * resource list for each DDID. Errors are printed and swallowed, so callers cannot tell a
     * partial cleanup from a full one.
     */
    private void removeDDIDRelatedStuffAssociatedToDIP(Long dipid){
        try{
            FAServerUtil.getVdomDevicesList();
            SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
            sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
            sql.setCriteria(new Criteria(new Column("DIPToResourcesMapping", "DIPID"), dipid, 0));
            DataObject doo = DataAccess.get(sql);
            Iterator itr = doo.getRows("DIPToResourcesMapping");

            Long ddid = null;
            while(itr.hasNext()) {//removing the device details of every device mapped to the profile
                Row dipToResRow = (Row)itr.next();
                ddid = (Long)dipToResRow.get("DDID");

                Criteria deleteCriteria = new Criteria(new Column("DeviceDetails", "DDID"), ddid, 0);
                FAServerUtil.getPersistence().delete(deleteCriteria);
                FAServerUtil.removeResListForDDID(ddid);
            }
        }catch(Exception ee){ee.printStackTrace();}
    }

    /**
     * Old device rows for the profile are removed before the new mapping is added. A cleanup
     * failure is logged and rethrown, so no new mapping is written on top of stale rows.
     */
    private void handleDIPAssociation(HttpServletRequest request, HttpServletResponse response, Map form) throws Exception {
        String dipidStr = request.getParameter("dipid");
        try {
            Long dipid = new Long(dipidStr);
            removeDDIDRelatedStuffAssociatedToDIP(dipid);
        } catch (Exception exp) {
            LOGGER.log(Level.WARNING, new StringBuilder(" Problem occurred while deleting mapping information b/w of device profile. ").toString(),
                    exp);
            throw exp;
        }
        addDeviceProfileToDeviceMapping(request, response, form);
    }

    /**
     * Removes non-profile DeviceDetails rows whose resource IP matches the IP of any selected
     * resource, so profile-based rows can replace them. Each selected entry must be a numeric
     * string.
     */
    private void deleteDDsAssocToSelResList(List selectedResourcesList){
        try{
            LaCacheManager lac = LaCacheManager.getInstance();

            // A set is used so that several resources sharing one IP produce a single criteria
            // value.
            final Set<String> ipSet = new HashSet<>();
            for (int i = 0; i < selectedResourcesList.size(); i++) {
                ipSet.add((String) lac.getResourceIp(new Long((String) selectedResourcesList.get(i))));
            }

            SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
            sql.addSelectColumn(new Column("DeviceDetails", "*"));
            String[] jCols1 = new String[] { "RID" };
            String[] jCols2 = new String[] { "RESOURCEID" };
            Join j1 = new Join("DeviceDetails","Resources",jCols1,jCols2,2);
            sql.addJoin(j1);
            Criteria crit = new Criteria(new Column("DeviceDetails", "ISPROFILEBASED"), Boolean.FALSE, 0);
            crit=crit.and(new Criteria(new Column("Resources", "IPADDRESS"), ipSet.toArray(), 8));
            sql.setCriteria(crit);

            DataObject devRuleDelDO = DataAccess.get(sql);
            if (!devRuleDelDO.isEmpty()) {
                Criteria deleteCriteria=null;
                Long ddid = null;
                Iterator itr = devRuleDelDO.getRows("DeviceDetails");

                while(itr.hasNext()){
                    Row row = (Row)itr.next();
                    ddid = (Long)row.get("DDID");
                    deleteCriteria = new Criteria(new Column("DeviceDetails", "DDID"), ddid, 0);
                    FAServerUtil.getPersistence().delete(deleteCriteria);
                    FAServerUtil.removeResListForDDID(ddid);
                }
            }
        }catch(Exception ee){ee.printStackTrace();}
    }

    /**
     * Returns the RID of every existing profile mapping, for all profiles. On a query failure it
     * returns the ids gathered so far, often none, and no RID is then treated as already mapped.
     */
    private List getRidsInDIPToResMap(){
        List tt = new ArrayList();
        try{
            SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
            dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
            DataObject dobj = DataAccess.get(dipToResourcesSQL);
            if(!dobj.isEmpty()) {
                Iterator dipItr = dobj.getRows("DIPToResourcesMapping");
                while(dipItr.hasNext()) {
                    Row dipRow = (Row)dipItr.next();
                    tt.add((Long)dipRow.get("RID"));
                }
            }
            return tt;
        }catch(Exception ee){ee.printStackTrace(); return tt;}
    }

    /**
     * Builds, without saving, the DeviceDetails and DIPToResourcesMapping rows for the given
     * resources. Entries are parsed from strings when shdTypeCast is true, and are Long values
     * otherwise. Returns null when no row was added. Only DataAccessException is caught, so a bad
     * id or a failed cache lookup propagates.
     */
    private DataObject addNewMappingRow(List newlyAddedList,Long dipid,boolean shdTypeCast, HttpServletRequest request){
        DataObject mappingDO = new WritableDataObject();
        try{
            Boolean devRules="true".equals(request.getParameter("devRules")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean genCompReport="true".equals(request.getParameter("genCompRpt")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean genConfMgmtReport="true".equals(request.getParameter("genConfMgmtRpt")) ? Boolean.TRUE : Boolean.FALSE;
            Boolean showAllVdoms="true".equals(request.getParameter("showAllDevNames")) ? Boolean.TRUE : Boolean.FALSE; //true when all device names are to be shown
            boolean showVdoms=showAllVdoms;

            java.util.List vdomList = FAServerUtil.getVdomDevicesList();
            LaCacheManager dd = LaCacheManager.getInstance();

            //the following HashMap stores the parent IP as key and the list of
            //the selected resource ids having that IP as value
            java.util.HashMap ipToSelectedResIDMap = new java.util.HashMap();

            List<Long> ridsInDIPToResMap = getRidsInDIPToResMap();
            List<String> handledIPList = new ArrayList<>();
            String ridsAssociated;

            Long rid=null;
            String resIP=null;
            boolean isVdom=false;
            int size = newlyAddedList.size();
            for (int i = 0; i < size; i++) {
                // A wrong shdTypeCast setting for the list contents fails with ClassCastException.
                rid = shdTypeCast ? new Long((String) newlyAddedList.get(i)) :(Long) newlyAddedList.get(i);
                resIP = (String)dd.getResourceIp(rid);
                isVdom = vdomList.contains(resIP);
                if(showVdoms) {
                    ArrayList resIDList = (ArrayList)ipToSelectedResIDMap.get(resIP);
                    if(resIDList == null) {
                        resIDList = new ArrayList();
                    }
                    resIDList.add(rid);
                    ipToSelectedResIDMap.put(resIP, resIDList);
                }
                else {
                    if (isVdom) {
                        // All resources on one vdom IP share one device row. Later selections with
                        // the same IP are skipped because the first one already mapped every RID
                        // on that IP.
                        if (handledIPList.contains(resIP)) {
                            continue;
                        }
                        Row ddRow = new Row("DeviceDetails");
                        ddRow.set("RID", rid);
                        ddRow.set("MODE", new Integer(4));
                        ddRow.set("STATUS", new Integer(0));
                        ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
                        ddRow.set("ISPROFILEBASED", Boolean.TRUE);
                        ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE);
                        ddRow.set("GEN_COMP_RPT", genCompReport);
                        ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
                        ddRow.set("FETCH_RULES", devRules);
                        mappingDO.addRow(ddRow);
                        // The value is a comma-separated list of resource ids on this IP. Each id
                        // must parse as a long. A null value fails at the split below.
                        ridsAssociated = FAServerUtil.getIPResMap(resIP);
                        LOGGER.log(Level.FINE, new StringBuilder("FetchRulesAction:addNewMappingRow()::::ridsAssociated from getIPResMap is::: ").append(ridsAssociated).toString());
                        String[] rIDs = ridsAssociated.split(",");
                        List resList = Arrays.asList(rIDs);
                        Iterator itr = resList.iterator();
                        while (itr.hasNext()) {
                            String resID = (String) itr.next();
                            Long rID = new Long(resID);
                            // A RID already mapped to any profile is left alone, so it is never
                            // mapped twice.
                            if (ridsInDIPToResMap.contains(rID)) {
                                continue;
                            }
                            Row dipToResMap = new Row("DIPToResourcesMapping");
                            dipToResMap.set("RID", rID);
                            // Every mapping row copies the DDID value carried by its device row,
                            // which links them to the same device entry.
                            dipToResMap.set("DDID", ddRow.get("DDID"));
                            dipToResMap.set("DIPID", dipid);
                            dipToResMap.set("ShowAllDev", Boolean.FALSE);
                            mappingDO.addRow(dipToResMap);
                        }
                        handledIPList.add(resIP);
                    } else {
                        Row ddRow = new Row("DeviceDetails");
                        ddRow.set("RID", rid);
                        ddRow.set("MODE", new Integer(1));
                        ddRow.set("STATUS", new Integer(0));
                        ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
                        ddRow.set("ISPROFILEBASED", Boolean.TRUE);
                        ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE);
                        ddRow.set("GEN_COMP_RPT", genCompReport);
                        ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
                        ddRow.set("FETCH_RULES", devRules);
                        mappingDO.addRow(ddRow);
                        Row dipToResMap = new Row("DIPToResourcesMapping");
                        dipToResMap.set("RID", rid);
                        dipToResMap.set("DDID", ddRow.get("DDID"));
                        dipToResMap.set("DIPID", dipid);
                        dipToResMap.set("ShowAllDev", Boolean.FALSE);
                        mappingDO.addRow(dipToResMap);
                    }
                }
            }
            // One device row per IP group, keyed on the first RID selected for that IP. For
            // example, RIDs 11 and 12 on one IP give one device row with RID 11 and two mapping
            // rows. Mode is 4 for a vdom IP and 1 otherwise.
            if(showVdoms) {
                Iterator it = ipToSelectedResIDMap.values().iterator();
                while(it.hasNext()) {
                    ArrayList resList = (ArrayList)it.next();
                    int length = resList.size();
                    Long resID = (Long)resList.get(0);
                    resIP = (String)dd.getResourceIp(resID);
                    isVdom = vdomList.contains(resIP);
                    String mode = isVdom?"4":"1";
                    Row ddRow = new Row("DeviceDetails");
                    ddRow.set("RID", resID);
                    ddRow.set("MODE", new Integer(mode));
                    ddRow.set("STATUS", new Integer(0));
                    ddRow.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
                    ddRow.set("ISPROFILEBASED", Boolean.TRUE);
                    ddRow.set("PROF_VAL_OVERWRITTEN", Boolean.FALSE);
                    ddRow.set("GEN_COMP_RPT", genCompReport);
                    ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
                    ddRow.set("FETCH_RULES", devRules);
                    mappingDO.addRow(ddRow);
                    for(int j=0;j<length;j++) {
                        resID = (Long)resList.get(j);
                        Row dipToResMap = new Row("DIPToResourcesMapping");
                        dipToResMap.set("RID", resID);
                        dipToResMap.set("DDID", ddRow.get("DDID"));
                        dipToResMap.set("DIPID", dipid);
                        // Unlike the per-IP path, existing mappings are not checked here, and
                        // every selected RID in the group is mapped.
                        dipToResMap.set("ShowAllDev", Boolean.TRUE);
                        mappingDO.addRow(dipToResMap);
                    }
                }
            }
        }catch(DataAccessException dExp){dExp.printStackTrace();}
        return mappingDO.isEmpty() ? null : mappingDO;
    }

    /**
     * For each vdom device row, caches the RIDs mapped to its DDID. Non-vdom rows are skipped.
     * Errors are printed and swallowed.
     */
    private void populateRIDSForDDID(DataObject dobj){
        try{
            java.util.List vdomList = FAServerUtil.getVdomDevicesList();
            Iterator itr = dobj.getRows("DeviceDetails");
            LaCacheManager dd = LaCacheManager.getInstance();
            while(itr.hasNext()) {
                Row ddRow = (Row)itr.next();
                Long ddid = (Long)ddRow.get("DDID");
                Long resID = (Long)ddRow.get("RID");

                List resList = new ArrayList();

                String resIP = (String)dd.getResourceIp(resID);
                boolean isVdom = vdomList.contains(resIP);

                if(isVdom) {
                    SelectQueryImpl sql = new SelectQueryImpl(new Table("DIPToResourcesMapping"));
                    sql.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
                    sql.setCriteria(new Criteria(new Column("DIPToResourcesMapping", "DDID"), ddid, 0));
                    DataObject doo = DataAccess.get(sql);
                    if(!doo.isEmpty()) {
                        Iterator iter = doo.getRows("DIPToResourcesMapping");
                        while(iter.hasNext()) {
                            Row dipResMapRow = (Row)iter.next();
                            Long temp = (Long)dipResMapRow.get("RID");
                            resList.add(temp);
                        }
                    }
                    FAServerUtil.addResListForDDID(ddid,resList);
                }
            }
        }catch(Exception ee){ee.printStackTrace();}
    }

    /**
     * Returns TRUE when the table has no row for the RID, and also when the lookup fails, so an
     * error reads the same as "no schedule".
     */
    private Boolean checkSchedule(Long rid,String tableName){
        try{
            SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
            sql.addSelectColumn(new Column(tableName, "*"));
            sql.setCriteria(new Criteria(new Column(tableName, "RID"), rid, 0));
            DataObject dobj = DataAccess.get(sql);
            if(dobj.isEmpty()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }catch(Exception exp){exp.printStackTrace(); return Boolean.TRUE;}
    }

    /**
     * Creates one schedule for the vdoms at positions start to end-1 of vdomList, then recurses
     * for the next block of scheduleLimit entries. For example, with size 25 and limit 10,
     * starting from set 0 with start 0 and end 10, the calls cover 0-9, 10-19 and 20-24, and the
     * third call returns. startTime and repeatFrequency must be numeric properties, or parsing
     * throws.
     */
    private void addVdomSchedule(Properties scheduleProp, Long ddid, List vdomList, int set, int start, int end, int size, int scheduleLimit) throws Exception {
            DataObject schDO=null;
            String scheduleName=null,resName=null;
            long scheduleID=0;

            String sTime = scheduleProp.getProperty("startTime");
            long startTime = Long.parseLong(sTime.trim());
            String rptFreq = scheduleProp.getProperty("repeatFrequency");
            long repeatFrequency = Long.parseLong(rptFreq.trim());
            String description = scheduleProp.getProperty("description");
            String setNumber = Integer.toString(set);

            Row schRow=null;
            // An empty vdomList throws here before anything is written.
            Long rid = (Long)vdomList.get(0);

            schDO = DataAccess.constructDataObject();
            schRow = new Row("Schedule");
            // Clamps end so the last, shorter block does not run past the list.
            end = (size > end)? end : size;

            for(int i = start;i < end; i++) {

                if(i == start) {

                    resName = (String)LaCacheManager.getInstance().getResourceName((Long)vdomList.get(i));
                    // The schedule is named after the first vdom of the block plus the block
                    // number, so each block gets a distinct name.
                    scheduleName = resName + "_vdom_schedule" + setNumber;
                    schRow.set("SCHEDULE_NAME", scheduleName);
                    schDO.addRow(schRow);

                    Row pRow = new Row("Periodic");
                    // The Periodic and DDSchedules rows take SCHEDULE_ID from the schedule row so
                    // they all belong to one schedule.
                    pRow.set("SCHEDULE_ID", schRow.get("SCHEDULE_ID"));
                    pRow.set("START_DATE", new Timestamp(startTime));
                    pRow.set("TIME_PERIOD", new Long(repeatFrequency));
                    schDO.addRow(pRow);
                }

                Row frSch = new Row("DDSchedules");
                frSch.set("DDID",ddid);
                frSch.set("RID", (Long)vdomList.get(i));
                frSch.set("DESCRIPTION",description);
                frSch.set("SCHEDULEID", schRow.get("SCHEDULE_ID"));
                schDO.addRow(frSch);
            }

            LOGGER.log(Level.FINE, new StringBuilder("FetchRulesAction.addVdomSchedule() DataObject is :::::::::::::: ").append(schDO).toString());
            scheduleID = getScheduler().createSchedule(schDO);

            Row taskInput = new Row("Task_Input");
            taskInput.set(2, (new Long(scheduleID)));
            DataObject tIDO = new WritableDataObject();
            tIDO.addRow(taskInput);
            String taskName="RFWorkFlow";
            Long taskID = getTaskID(taskName);

            Row scheduledTaskRow = new Row("Scheduled_Task");
            scheduledTaskRow.set(1, Long.valueOf(scheduleID));
            scheduledTaskRow.set(2, taskID);
            // Timeout comes from the ReportTimeOut system property, 1500 when unset. A non-numeric
            // value throws.
            scheduledTaskRow.set(7,  new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))) );
            schDO.addRow(scheduledTaskRow);
            DataAccess.update(schDO);
            // Scheduling happens only after the rows are stored by DataAccess.update.
            getScheduler().scheduleTask(scheduleName,taskName,tIDO,1,5);
            // set now counts the blocks done, and tempEnd is the end of the block after the next
            // one. For example, with set 0, limit 10 and size 25: set becomes 1 and tempEnd is 20.
            // Since 20 - 25 is below 10, the next block is 10 to 20.
            set += 1;

            int nextSet = set + 1;
            int tempEnd = nextSet * scheduleLimit;

        // schedule the next set of vdoms while some remain
        if(tempEnd - size == scheduleLimit || tempEnd - size > scheduleLimit) {
            return;
        }

        // The next block starts where this one ended when start was set*limit. Its end is capped
        // at size.
        start = set * scheduleLimit;
        end = (size > tempEnd)? tempEnd:size;
        addVdomSchedule(scheduleProp, ddid, vdomList,set,start,end,size,scheduleLimit);
    }
}
