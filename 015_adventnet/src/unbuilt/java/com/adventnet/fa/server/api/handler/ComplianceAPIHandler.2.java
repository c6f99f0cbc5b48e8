package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.rules.CheckPointRuleMgmtUtil;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.ncm.api.RESTApiQueryUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    private static final String CONFIGDATA_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server" + File.separator + "configData" + File.separator;
    APIUtil apiUtil = APIUtil.getInstance();
    private ArrayList<String> nonProfBasedConfiguredDevices = new ArrayList<>();
    private HashMap<String, Long> nonProfBasedDDIDToIPMap = new HashMap<>();

    Pattern p = Pattern.compile("Every\\s([\\d]+)\\s([^\\s]+)\\s([\\d]+)\\sHrs\\s([\\d]+)\\sMin");
    Pattern cmPattern = Pattern.compile("Every\\s+([\\d]+)\\s+([^\\s]+)\\s+([\\d]+)\\s+Hrs\\s+([\\d]+)\\s+Min\\s+For\\s+(.*)");
    private String[] rptFor = new String[]{"Previous Week", "Last 7 Days", "Previous Month", "Last 30 Days"};


    /* Populate Associations screen */
    private void populateValuesForAssociationScreen(HttpServletRequest request, HttpServletResponse response, Map dForm, Long selectedDIPID) throws Exception {

        selectedDIPID = setDeviceProfileDetails(selectedDIPID, dForm, false);
        Boolean showAllVdoms = wannaShowAllVdoms(selectedDIPID);
        List lhsNameHolder = new ArrayList();
        List lhsIDHolder = new ArrayList();
        List rhsNameHolder = new ArrayList();
        List rhsIDHolder = new ArrayList();
        List vdomList = FAServerUtil.getVdomDevicesList();
        dForm.put("LHSSourceIds", lhsIDHolder);
        dForm.put("LHSSourceNames", lhsNameHolder);
        dForm.put("RHSSourceNames", rhsNameHolder);
        dForm.put("RHSSourceIds", rhsIDHolder);

        /* For Association Screen */
        nonProfBasedConfiguredDevices.clear();
        nonProfBasedDDIDToIPMap.clear();
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Long userID = Long.valueOf(prop.getProperty("USERID"));
        long rIDs[] = FwUtil.getUserCompleteDeviceArray(userID);
        List supportedDeviceTypes = getCompleteSupportedDevices();
        ArrayList configuredVdoms = getConfiguredVdoms(userID, supportedDeviceTypes);
        SelectQueryImpl dipToResourcesSQL = new SelectQueryImpl(new Table("Resources"));
        Criteria ridCrit = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN);
        Criteria supportedFormats = new Criteria(new Column("Resources", "VENDOR_TYPE"), supportedDeviceTypes.toArray(), QueryConstants.IN);
        Criteria resCrit = ridCrit.and(supportedFormats);
        if(!showAllVdoms) {
            Criteria physicalDevicesAlone = new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL);
            physicalDevicesAlone = physicalDevicesAlone.or(new Criteria(new Column("Resources", "PHYSICALDEVIP"), null, QueryConstants.EQUAL));
            Criteria resIPCrit = new Criteria(new Column("Resources", "IPADDRESS"), configuredVdoms.toArray(), QueryConstants.IN);
            Criteria temp = physicalDevicesAlone.or(resIPCrit);
            resCrit = resCrit.and(temp);
        }

        dipToResourcesSQL.setCriteria(resCrit);
        Join join = new Join("Resources", "DIPToResourcesMapping", new String[]{"RESOURCEID"}, new String[]{"RID"}, Join.LEFT_JOIN);
        dipToResourcesSQL.addJoin(join);
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
		  String[] j1Cols = {"DDID"};
		  Join j1 = new Join("DIPToResourcesMapping", "DeviceDetails", j1Cols, j1Cols, Join.LEFT_JOIN);
		  Join j2 = new Join("DeviceDetails", "DDSchedules", j1Cols, j1Cols, Join.LEFT_JOIN);
		  Join j3 = new Join("DeviceDetails", "DDNotifications", j1Cols, j1Cols, Join.LEFT_JOIN);
		  Join j4 = new Join("DeviceDetails", "ChangeMgmtSchedules", j1Cols, j1Cols, Join.LEFT_JOIN);
		  Join j5 = new Join("DeviceDetails", "ChangeMgmt2RptConfig", j1Cols, j1Cols, Join.LEFT_JOIN);
		 		  
		  dipToResourcesSQL.addJoin(j1);
		  dipToResourcesSQL.addJoin(j2);
		  dipToResourcesSQL.addJoin(j3);
		  dipToResourcesSQL.addJoin(j4);
		  dipToResourcesSQL.addJoin(j5);
	 
        dipToResourcesSQL.addSelectColumn(new Column("Resources", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DIPToResourcesMapping", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DeviceDetails", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DDSchedules", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("DDNotifications", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmtSchedules", "*"));
        dipToResourcesSQL.addSelectColumn(new Column("ChangeMgmt2RptConfig", "*"));
        
        DataObject resourcesToDIP = DataAccess.get(dipToResourcesSQL);
        if (resourcesToDIP.isEmpty()) {
            LOGGER.log(Level.INFO, "FetchRulesAction.populateValuesForAssociationScreen() resourcesToDIP DO is EMPTY !!! ");
        } else {
            String genCompRpt = "false";
            String genConfMgmtRpt = "false";
            String fetchRules = "false";
            String showAllVdomDevs = "false";
            boolean firstTimeCheck = true;
            List splittedDOs = ((WritableDataObject) resourcesToDIP).getDataObjects();
            LOGGER.log(Level.FINE, "FetchRulesAction.populateValuesForAssociationScreen() List of splitted DO's is ::::::::::::::::: " + splittedDOs);
            for (int i = 0, size = splittedDOs.size(); i < size; i++) {
                DataObject dobj = (DataObject) splittedDOs.get(i);
                if (dobj.isEmpty()) {
                    continue;
                }

                boolean belongsTo = false;
                if (dobj.getTableNames().contains("DIPToResourcesMapping")) {
                    Long currentDIPID = (Long) dobj.getFirstValue("DIPToResourcesMapping", "DIPID");
                    belongsTo = selectedDIPID != null ? selectedDIPID.compareTo(currentDIPID) == 0 : false;
                } else {
                    /*If resources is not mapped to any profiles*/
                    String displayName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");
                    Long resourceID = (Long) dobj.getFirstValue("Resources", "RESOURCEID");
                    String ip = (String) dobj.getFirstValue("Resources", "IPADDRESS");
                    if(nonProfBasedConfiguredDevices.contains(ip)) {
                        if(vdomList.contains(ip)) {
                            Long ddid = nonProfBasedDDIDToIPMap.get(ip);
                            List associatedRIDs = FAServerUtil.getResForDDID(ddid);
                            if(associatedRIDs != null) {
                                if(!associatedRIDs.contains(resourceID)) {
                                    lhsNameHolder.add(displayName);
                                    lhsIDHolder.add(resourceID);
                                }
                            }
                        } else {
                            lhsNameHolder.add(displayName);
                            lhsIDHolder.add(resourceID);
                        }
                    } else {
                        lhsNameHolder.add(displayName);
                        lhsIDHolder.add(resourceID);
                    }
                }

                if (belongsTo) {
                    if(!showAllVdoms) {
                        Long rid = (Long)dobj.getFirstValue("Resources", "RESOURCEID");
                        String ip = (String)dobj.getFirstValue("Resources", "IPADDRESS");
                        String dispName = (String)dobj.getFirstValue("Resources", "DISPLAYNAME");

                        /* Vdom resources are listed only when they are added to the selected profile */
                        if(vdomList.contains(ip)) {
                            /* Check whether the resource is present in the profile or not */
                            SelectQuery query = new SelectQueryImpl(new Table("DeviceDetails"));
                            query.addSelectColumn(new Column("DeviceDetails","*"));
                            query.addSelectColumn(new Column("DIPToResourcesMapping","*"));
                            Join ttJoin = new Join("DeviceDetails","DIPToResourcesMapping",new String[]{"DDID"},new String[]{"DDID"},Join.INNER_JOIN);
                            Criteria crit = new Criteria(new Column("DIPToResourcesMapping", "DIPID"), selectedDIPID, QueryConstants.EQUAL);
                            crit = crit.and(new Criteria(new Column("DeviceDetails", "RID"), rid, QueryConstants.EQUAL));
                            query.addJoin(ttJoin);
                            query.setCriteria(crit);
                            DataObject doo = DataAccess.get(query);
                            if(doo.isEmpty()) {
                                continue;
                            }
                            rhsNameHolder.add(dispName);
                            rhsIDHolder.add(rid);
                        } else {
                            rhsNameHolder.add(dispName);
                            rhsIDHolder.add(rid);
                        }

                    } else {
                        String displayName = (String) dobj.getFirstValue("Resources", "DISPLAYNAME");
                        Long resourceID = (Long) dobj.getFirstValue("Resources", "RESOURCEID");
                        rhsNameHolder.add(displayName);
                        rhsIDHolder.add(resourceID);
                    }
                    if (firstTimeCheck) {
                        if (dobj.containsTable("DeviceDetails")) {
                            genCompRpt = ((Boolean) dobj.getFirstValue("DeviceDetails", "GEN_COMP_RPT")).toString();
                            genConfMgmtRpt = ((Boolean) dobj.getFirstValue("DeviceDetails", "GEN_CONF_MGMT_RPT")).toString();
                            fetchRules = ((Boolean) dobj.getFirstValue("DeviceDetails", "FETCH_RULES")).toString();
                            showAllVdomDevs = showAllVdoms.toString();
                            firstTimeCheck = false;
                        }
                    }
                }
            }

            LOGGER.log(Level.FINE, " FetchRulesAction Size of rhsNameHolder is :::: " + rhsNameHolder.size());
            if (rhsNameHolder.size() > 0) {
                LOGGER.log(Level.FINE, " FetchRulesAction details of rhsIDHolder is ::::::: " + rhsIDHolder);
                Row crtRow = new Row("Resources");
                crtRow.set("RESOURCEID", (Long) rhsIDHolder.get(0));
                dForm.put("schedule", "Ones");

                DataObject tempDO = resourcesToDIP.getDataObject(resourcesToDIP.getTableNames(), crtRow);
                Iterator itr = tempDO.getRows("DDSchedules");
                if (itr.hasNext()) {
                    Row ddScheduleRow = (Row) itr.next();
                    String description = (String) ddScheduleRow.get("DESCRIPTION");
                    Matcher m = p.matcher(description);
                    if (m.matches()) {
                        String day = m.group(1);
                        String hour = m.group(3);
                        String min = m.group(4);
                        dForm.put("selectedDay", day);
                        dForm.put("selectedHour", hour);
                        dForm.put("selectedMinute", min);
                        dForm.put("schedule", "Periodic");
                    }
                }
                itr = tempDO.getRows("ChangeMgmtSchedules");
                if (itr.hasNext()) {
                    Row scheduleCMRow = (Row) itr.next();
                    String description = (String) scheduleCMRow.get("DESCRIPTION");
                    Matcher m = cmPattern.matcher(description);
                    if (m.matches()) {
                        String day = m.group(1);
                        String hour = m.group(3);
                        String min = m.group(4);
                        String rptFor = m.group(5);
                        dForm.put("selectedCMDay", day);
                        dForm.put("selectedCMHour", hour);
                        dForm.put("selectedCMMinute", min);
                        dForm.put("selRptOption", rptFor);
                    }
                }
                itr = tempDO.getRows("ChangeMgmt2RptConfig");
                if (itr.hasNext()) {
                    Row cm2RptConfigRow = (Row) itr.next();
                    String rptFormat = (String) cm2RptConfigRow.get("REPORTFORMAT");
                    dForm.put("reportType", rptFormat);
                }
                itr = tempDO.getRows("DDNotifications");
                if (itr.hasNext()) {
                    Row notificationRow = (Row) itr.next();
                    String toMailId = (String) notificationRow.get("TO_ADDRESS");
                    if(toMailId != null){
                            String mailIds[] = toMailId.split("##");
                            String notiMail = mailIds[0].toString();
                            String scheduleMail = mailIds[1].toString();
                            notiMail = "-".equals(notiMail) ? "" : notiMail;
                            scheduleMail = "-".equals(scheduleMail) ? "" : scheduleMail;
                            dForm.put("NotiMailId", notiMail);
                            dForm.put("ScheduleMailId", scheduleMail);
                    }
                    String toNumber = (String) notificationRow.get("TO_NUMBER");
                    dForm.put("toNumber", toNumber);
                    String alertType = (String) notificationRow.get("ALERTTYPE");
                    dForm.put("notifyType", alertType);
                }
                dForm.put("genCompRptChecked", Boolean.valueOf(genCompRpt));
                dForm.put("genChangeMgmtRptChecked", Boolean.valueOf(genConfMgmtRpt));
                dForm.put("fetchRules", Boolean.valueOf(fetchRules));
                dForm.put("showAllVdoms", Boolean.valueOf(showAllVdomDevs));
            }
        }
    }

    public void associatePrerender(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Map resultMap = new HashMap();
        Long.valueOf(prop.getProperty("USERID"));
        Long dipId=null;
        if(request.getParameter("dipid")!=null){
        	dipId=Long.valueOf(request.getParameter("dipid"));
        }
        populateValuesForAssociationScreen(request,response,resultMap, dipId);
        resultMap.put("dipId",dipId);
        resultMap.put("isSuccess", true);
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void deleteVDOM(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String frid = request.getParameter("ddid");
        String resID = request.getParameter("rid");
        String profBasedVal = request.getParameter("isProfBased");
        Long ddid = new Long(frid);
        Long rid = new Long(resID);
        boolean isProfBased = "true".equals(profBasedVal)?true:false;
        boolean isSuccess = true;
        String statusMsg = "ImportAction.DeleteMess";
        try {
            if(isProfBased) {
                Column column = new Column("DIPToResourcesMapping", "RID");
                Criteria crt = new Criteria(column, rid, QueryConstants.EQUAL);
                FAServerUtil.getPersistence().delete(crt);

                column = new Column("DDSchedules", "RID");
                crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                column = new Column("ChangeMgmtSchedules", "RID");
                crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                column = new Column("ChangeMgmt2RptConfig", "RID");
                crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                FAServerUtil.removeResForDDID(ddid, rid);
            } else {
                SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
                sql.addSelectColumn(new Column("DeviceDetails","*"));
                sql.setCriteria(new Criteria(new Column("DeviceDetails", "DDID"), ddid, QueryConstants.EQUAL));
                DataObject doo = DataAccess.get(sql);
                Row ddRow = doo.getFirstRow("DeviceDetails");
                /* Update the excluded vdom IDs to ignore in future */
                String excludedRIDs = (String)ddRow.get("EXCLUDED_VDOMS");
                if(excludedRIDs != null) {
                    excludedRIDs = excludedRIDs + "," + resID;
                    ddRow.set("EXCLUDED_VDOMS", excludedRIDs);                        
                } else {
                    ddRow.set("EXCLUDED_VDOMS", resID);
                }
                doo.updateRow(ddRow);
                DataAccess.update(doo);
                
                Column column = new Column("DDSchedules", "RID");
                Criteria crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                column = new Column("ChangeMgmtSchedules", "RID");
                crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                column = new Column("ChangeMgmt2RptConfig", "RID");
                crt = new Criteria(column, rid, QueryConstants.EQUAL);
                DataAccess.delete(crt);

                FAServerUtil.removeResForDDID(ddid, rid);
            }
        } catch( Exception e) {
            LOGGER.log(Level.SEVERE, "Error while deleting vdom due to," ,e);
            statusMsg = "ListDC.DeleteError";
            isSuccess = false;
        }
        resultMap.put("statusMsg", bundle.getString(statusMsg));
        resultMap.put("isSuccess", isSuccess);
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void deleteDC(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Map resultMap = new HashMap();
        Long.valueOf(prop.getProperty("USERID"));

        try {
            List ids = RESTApiQueryUtil.getInstance().getAsLongList(request.getParameter("ddid"));
            ArrayList resNameList = getResourceNameList(ids);
            if ((ids != null) && (ids.size() > 0)) {

                Criteria crt = null;
                Column column = new Column("DeviceDetails", "DDID");
                for (int i = 0; i < ids.size(); i++) {
                    Criteria c = new Criteria(column, ids.get(i), QueryConstants.EQUAL);
                    if (crt == null) {
                        crt = c;
                    } else {
                        crt = crt.or(c);
                    }
                }
                if (crt != null) {
                    DataObject dobj = null;
                    try {
                        SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
                        sql.addSelectColumn(new Column("DeviceDetails","*"));
                        sql.setCriteria(crt);
                        dobj = DataAccess.get(sql);
                        Iterator itr = dobj.getRows("DeviceDetails");
                        while (itr.hasNext()) {
                            Row r = (Row) itr.next();
                            boolean complianceConfig = (Boolean) r.get("GEN_COMP_RPT");
                            Long id = (Long) r.get("RID");
                            int mode = (Integer)r.get("MODE");
                            if (complianceConfig) {
                                File f = new File(CONFIGDATA_DIR + File.separator + id.toString());
                                if (f.exists()) {
                                    File tempFile = null;
                                    File[] files = f.listFiles();
                                    int noOfFiles = files != null ? files.length : 0;
                                    for (int i = 0; i < noOfFiles; i++) {
                                        tempFile = files[i];
                                        tempFile.delete();
                                    }
                                    f.delete();
                                }
                            }
                            if (mode == 100 || mode == 1) {
                                CheckPointRuleMgmtUtil.deleteRuleMgmtApiDetails(id);
                            }
                        }
                        dobj = null;
                    }
                    catch (Exception exp) {
                        exp.printStackTrace();
                        dobj = null;
                    }
                    finally {
                        dobj = null;
                    }
                    FAServerUtil.getPersistence().delete(crt);
                    removeFromDDIDToResMap(ids);
                    resultMap.put("statusMsg", "Successfully Deleted");
                    resultMap.put("isSuccess", true);
                    FWAAudit.getInstance().addAuditDB(resNameList ,"webclient.audit.fwa.deleteRuleInfo", "webclient.audit.fwa.deleteDeviceRule", 1);
                }
            }
        }
        catch (Exception exp) {
            resultMap.put("statusMsg", "Error in updating credential profile.");
            resultMap.put("isSuccess", false);
            LOGGER.log(Level.SEVERE, "Error in deleting credential profile.", exp);
        }

        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }
    
    public void updateNotiStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        String ddId = request.getParameter("Id");
        Long id = new Long(ddId);
        Boolean newNotiStatus = false;
        String notiStatus = request.getParameter("status");
        if("true".equals(notiStatus)){
            newNotiStatus = true;
        } 
        try {
            UpdateQueryImpl uq = new UpdateQueryImpl("DDNotifications");
            Criteria crit = new Criteria(new Column("DDNotifications", "DDID"), id, QueryConstants.EQUAL);
            uq.setCriteria(crit);
            uq.setUpdateColumn("ENABLED", newNotiStatus);
            DataAccess.update(uq);
            String msg = newNotiStatus?"webclient.fwa.notification.enabled":"webclient.fwa.notification.disabled";
            resultMap.put("statusMsg", NmsUtil.GetString(msg));
            resultMap.put("isSuccess", true);
        } catch(Exception ee){
            ee.printStackTrace();
            resultMap.put("statusMsg", NmsUtil.GetString("webclient.fwa.notification.failed"));
            resultMap.put("isSuccess", false);
        }
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

}
