package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwSettingsUtil;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.la.ReportExporter;
import com.adventnet.la.util.SimulateRecords;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handlers for firewall settings: import and export of profiles, PDF password
 * settings, archive settings, the firewall simulator, and lookups of names
 * for various stored entities.
 */
public class FwSettingsApiHandler extends DefaultApiHandler{
    
    private static final java.util.logging.Logger LOGGER =
        java.util.logging.Logger.getLogger(FwSettingsApiHandler.class.getName());

    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
    FwaApiDBUtil fwaDBUtil = FwaApiDBUtil.getInstance();
    
    public void exportFirewallProfiles(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String action = request.getParameter("action");
        String type = request.getParameter("type");

        String error  = FwSettingsUtil.getInstance().importExportProf(action, request, response, type);            

        JSONObject ouputData = new JSONObject();
        if (error == null) {
            ouputData.put("response","Profile "+ action +" completed Successfully");
            String operationID = "",description = "";
            if("report".equals(type)){
                operationID = "webclient.audit.fwa.reportOperations";  
                description = "webclient.audit.fwa.exportReport";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("custom_report_export");
            } else if("alert".equals(type)){
                operationID = "webclient.audit.fwa.exportAlarmProfile";  
                description = "webclient.audit.fwa.exportAlert";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_export");
            } else {
                operationID = "webclient.audit.fwa.exportProtocolData";  
                description = "webclient.audit.fwa.exportProtocol";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_groups_export");
            }
            FWAAudit.getInstance().putAudit(operationID, null, description, 3,null);
        }else{
            ouputData.put("response",error);
        }
        params.resp.sendResponse(response, ouputData);
    }
    
    public void importFirewallProfiles(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String action = request.getParameter("action");
        String type = request.getParameter("type");

        String error  = FwSettingsUtil.getInstance().importExportProf(action, request, response, type);            

        JSONObject ouputData = new JSONObject();
        if (error == null) {
            String operationID = "",description = "";
            if("report".equals(type)){
                ouputData.put("response",bundle.getString("ReportList.ImportCompleted"));
                operationID = "webclient.audit.fwa.reportOperations";  
                description = "webclient.audit.fwa.ImportReport";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("custom_report_import");
            } else if("alert".equals(type)){
                ouputData.put("response",bundle.getString("AlertList.ImportCompleted"));
                operationID = "webclient.audit.fwa.importAlarmProfile";   
                description = "webclient.audit.fwa.ImportAlert";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_import");
            } else {
                ouputData.put("response",bundle.getString("ProtocolList.ImportCompleted"));
                operationID = "webclient.audit.fwa.importProtocolData";
                description = "webclient.audit.fwa.ImportProtocol";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_groups_import");
            }
            FWAAudit.getInstance().putAudit(operationID, null, description, 3,null);
        }else{
            ouputData.put("response",error);
        }
        params.resp.sendResponse(response, ouputData);
    }
    
    public void getPDFSettings(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Object userId = fwaUtil.getUserId(request);
        JSONObject ouputData = null;
        if("Administrator".equals(fwaDBUtil.getUserRole(userId))) {//No I18N
            ouputData = getPDFSettings();
            ouputData.remove("pwd");
            ouputData.put("status", "success");//No I18N
        } else {
            ouputData = new JSONObject();
            ouputData.put("status", "failure");//No I18N
            LOGGER.log(Level.INFO, "getPDFSettings : The user doesn't have the Administrator previledge");//No I18N
        }

        params.resp.sendResponse(response, ouputData);
    }
    
    public void getPDFSecurityCode(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Object userId = fwaUtil.getUserId(request);
        JSONObject ouputData = null;
        if ("Administrator".equals(fwaDBUtil.getUserRole(userId))) {//No I18N
            ouputData = getPDFSettings();
            ouputData.put("status", "success");//No I18N
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.showPDFPassword", null, "webclient.audit.fwa.showPDFPassword",3,null); //No I18N
        } else {
            ouputData = new JSONObject();
            ouputData.put("status", "failure");//No I18N
            LOGGER.log(Level.INFO, "getPDFSecurityCode : The user doesn't have the Administrator previledge");//No I18N
        }

        params.resp.sendResponse(response, ouputData);
    }
    
    public void updatePDFSettings(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        JSONObject ouputData = new JSONObject();
        try {
            Object userId = fwaUtil.getUserId(request);
            if ("Administrator".equals(fwaDBUtil.getUserRole(userId))) {//No I18N
                HttpSession session = request.getSession();
                String userName = (String) session.getAttribute("userName");//No I18N
                String type = request.getParameter("type");//No I18N
                String pwd = request.getParameter("pwd");//No I18N
                Properties props = new Properties();
                props.setProperty("TYPE", type);//No I18N
                props.setProperty("VALUE", pwd);//No I18N
                props.setProperty("CHANGED_BY", userName);//No I18N
                props.setProperty("FEATURE_ID", "1");//No I18N
                ReportExporter.getInstance().addFWAChangeInfoData(props);
                ouputData = getPDFSettings();
                ouputData.put("status", "success");//No I18N
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.updatePDFPassword",null,"webclient.audit.fwa.updatePDFPassword",1,null);//No I18N
            } else {
                ouputData = new JSONObject();
                ouputData.put("status", "failure");//No I18N
                LOGGER.log(Level.INFO, "updatePDFSettings : The user doesn't have the Administrator previledge");//No I18N
             }
        }catch(Exception ex){
        ouputData.put("status", "failure");//No I18N
        ex.printStackTrace();
        }
        
        params.resp.sendResponse(response, ouputData);
    }
    
    public JSONObject getPDFSettings() throws Exception {
        JSONObject ouputData = new JSONObject();
        Properties props = ReportExporter.getInstance().getChangeInfoData(new Integer(1));
        if(!props.isEmpty()) {
            String pdfPwd = props.getProperty("pwdStr");//No I18N
            String type = props.getProperty("type");//No I18N
            ouputData.put("type", type);//No I18N
            if("2".equals(type)) {//No I18N
                String[] dataAry = pdfPwd.split("-");//No I18N
                String pattrn = "";//No I18N
                String pwd = "";//No I18N
                for(int i=0; i< dataAry.length; i++){
                    if(i==0) {
                        pwd = dataAry[i];
                    } else if("".equals(pattrn)) {//No I18N
                        pattrn = dataAry[i];
                    } else {
                        pattrn += "-"+dataAry[i];//No I18N
                    }
                }
                ouputData.put("pwd", pwd);//No I18N
                ouputData.put("pattern", pattrn);//No I18N
            } else {
                ouputData.put("pwd", pdfPwd);//No I18N
            }
        }
        return ouputData;
    }
    
    public String getFASyslogServerName(Long sys_id){

        String serverName =null;
        try{
            Criteria crit = new Criteria(new Column("FASyslogCollectors", "SYSLOGCOLLECTOR_ID"), sys_id, 0);//No I18N
            DataObject dobj = DataAccess.get("FASyslogCollectors", crit); //No I18N
            if(!dobj.isEmpty()){
                Row row = dobj.getFirstRow("FASyslogCollectors"); //No I18N
                serverName = (String)row.get("SYSLOGSERVERNAME");//No I18N
            }
        
        }catch(Exception ex){
        
        ex.printStackTrace();
        }
    return serverName;
    
    }
    
    public ArrayList getExcludeCritName(String[] critId){
        ArrayList critNameList = new ArrayList();
        try{
             Long[] critArry = new Long[critId.length];
            for(int i=0;i<critId.length; i++){
                critArry[i] = new Long(critId[i]);
            }
            Criteria crit = new Criteria(new Column("ExcludeRule", "CRIT_ID"), critArry, 8);//No I18N
            DataObject dobj = DataAccess.get("ExcludeRule",crit); //No I18N
            if(!dobj.isEmpty()){
                Iterator iter = dobj.getRows("ExcludeRule"); //No I18N
                while(iter.hasNext()) {
                    Row row = (Row) iter.next();
                    String critName = (String)row.get("CRITERIA_NAME");//No I18N
                    critNameList.add(critName);
                }
            }
        }catch(Exception ex){
        
            ex.printStackTrace();
        }
        return critNameList;
    }
    
    public ArrayList getAvailabilityAlertResources(Long id)
    {
    ArrayList resList = new ArrayList();
   
    try{
       SelectQuery query = new SelectQueryImpl(new Table("FWAvailabilityAlert")); //No I18N
       query.addJoin(new Join("FWAvailabilityAlert", "FWAAToResources", new String[] {"FAA_ID"}, new String[] {"FAA_ID"}, 2)); //No I18N
       query.addJoin(new Join("FWAAToResources", "Resources", new String[] {"RID" }, new String[] { "RESOURCEID" }, 2)); //No I18N
        Criteria crit = new Criteria(new Column("FWAAToResources", "FAA_ID"), id, 0); //No I18N
        query.setCriteria(crit);
        query.addSelectColumn(new Column("Resources","*")); //No I18N
        
        DataObject dobj = DataAccess.get(query);
        if(!dobj.isEmpty()){
            Iterator iter = dobj.getRows("Resources"); //No I18N
            while(iter.hasNext()) {
                Row row = (Row) iter.next();
                String resName = (String)row.get("RESOURCENAME");//No I18N
                resList.add(resName);
            }
        }
    }
    catch(Exception ex)
    {
    ex.printStackTrace();
    }
    return resList;
    }
    
    public String getImportFileName(Long id)
    {
    String fileName = "";
    try{
        Criteria crit = new Criteria(new Column("ImportedLogs", "IL_ID"),id, 0);//No I18N
        DataObject dobj = DataAccess.get("ImportedLogs", crit); //No I18N
        if(!dobj.isEmpty()){
            Row row = dobj.getFirstRow("ImportedLogs"); //No I18N
            fileName = (String)row.get("FILE_NAME");//No I18N
        
            
        }
    }
    catch(Exception ex)
    {
    ex.printStackTrace();
    }
    return fileName;    
    }
    
    public String getProfileName(Long reportId){
    
    String profileName = "";
    try{
        Criteria crit = new Criteria(new Column("ReportConfig", "REPORTID"), reportId, 0);//No I18N
        DataObject dobj = DataAccess.get("ReportConfig",crit); //No I18N
        if(!dobj.isEmpty()) {
            Row row = dobj.getFirstRow("ReportConfig"); //No I18N
            profileName  = (String)row.get("PROFILENAME");//No I18N
        }
    }
    catch(Exception ex){
    
    ex.printStackTrace();
    }
    return profileName;
    
    }
    
    public String getDNSName(Long dnsid)
    {
    
    String dnsName = "";
    try{
        Criteria crit = new Criteria(new Column("ManualDNSMapping", "DNSID"), dnsid, 0);//No I18N
        DataObject dobj = DataAccess.get("ManualDNSMapping", crit); //No I18N
        if(!dobj.isEmpty()){
            Row row = dobj.getFirstRow("ManualDNSMapping"); //No I18N
            dnsName = (String)row.get("DNSNAME");//No I18N
            
         }
    }
    catch(Exception ex){
    ex.printStackTrace();
    }
    
    return dnsName;
    }
    
    public ArrayList getADServername(String[] ids)
    {
         ArrayList adServerNameList = new ArrayList();
        
    try{
        
        Criteria crit = new Criteria(new Column("ActiveDirectoryInfo", "AD_ID"), ids, 8);//No I18N
        DataObject dobj = DataAccess.get("ActiveDirectoryInfo",crit); //No I18N
        if(!dobj.isEmpty()){
            Iterator iter = dobj.getRows("ActiveDirectoryInfo"); //No I18N
            while(iter.hasNext()) {
                Row row = (Row) iter.next();
                String resName = (String) row.get("SERVERNAME");//No I18N
                adServerNameList.add(resName);
                
            }
            
        }
    }
    catch(Exception ex){
    ex.printStackTrace();
    }
    return adServerNameList;
    }
    
    public void updateArchiveSettingValues(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String statusMess= "webclient.fwa.changes.updated";
        String temp  = request.getParameter("archiveEncryption");
        String dataJson = "";

        try {
            FirewallConstants.enableEncryption(Boolean.valueOf(temp));
            temp  = request.getParameter("timeStamping");

            FirewallConstants.enableTimeStamping(Boolean.valueOf(temp));
            dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString(statusMess)); //No I18n
        } catch (Exception ee) {
            dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString("")); //No I18n
            ee.printStackTrace();
        }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("archive_encryption_update");    //No I18N
        params.resp.sendResponse(response, dataJson);
    }
    
    public void getSimulatorFWDetails(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            SelectQuery query = new SelectQueryImpl(new Table("FWSimulator")); //NO I18N
            query.addSelectColumn(new Column("FWSimulator", "*")); //No I18N
            DataObject resultDO = DataAccess.get(query); //Gets all the simulator rows
            HashMap toRetMap = new HashMap();
            List<HashMap> resList = new ArrayList();

            if (resultDO.isEmpty()) {
                toRetMap.put("isSimultorEnabled", "false"); //No I18N
                toRetMap.put("firewallType", FwSettingsUtil.getSimulatorFWType()); //No I18N
            } else {
                Row row = resultDO.getFirstRow("FWSimulator"); //No I18N
                toRetMap.put("vendorType", (String) row.get("VENDOR_TYPE")); //No I18N
                String[] srcRange = ((String) row.get("SRC_RANGE")).split(","); //No I18N
                toRetMap.put("startIp", srcRange[0]); //No I18N
                toRetMap.put("netMask", srcRange[1]); //No I18N
                boolean status = (Boolean) row.get("STATUS"); //No I18N
                String simStatus = status ? "Started" : "Stopped"; //No I18N
                toRetMap.put("status", simStatus); //No I18N
                toRetMap.put("isSimultorEnabled", "true"); //No I18N
            }

            resList.add(toRetMap);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("simulate_page"); //No I18N
            JSONArray jsonData = FwJsonUtil.listToJSONArray(resList);
            params.resp.sendResponse(params.response, jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void handleSimulatorFWAction(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String action = request.getParameter("action"); //No I18N 
        String vendorType = request.getParameter("vendor"); //No I18N
        String srcRange = request.getParameter("srcRange"); //No I18N
        HashMap toRetMap = new HashMap();
        boolean status = true;
        try {
            if (action.equals("save")) { //No I18N
                DataObject dObj = DataAccess.constructDataObject();
                Row simulatorFW = new Row("FWSimulator"); //No I18N
                simulatorFW.set("VENDOR_TYPE", vendorType); //No I18N
                simulatorFW.set("SRC_RANGE", srcRange); //No I18N
                simulatorFW.set("STATUS", status); //No I18N
                dObj.addRow(simulatorFW);
                DataAccess.add(dObj);
                Thread t = SimulateRecords.getInstance(vendorType,srcRange);
                t.start();
                toRetMap.put("statusMsg", bundle.getString("Home.NoLogs.SimStart")); //No I18N
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("start_simulate");    //No I18N
            } else if (action.equals("start")) { //No I18N
                Thread t1 = SimulateRecords.getInstance(vendorType, srcRange);
                t1.start();
                updateSimulatorStatus(vendorType, status);
                toRetMap.put("statusMsg", bundle.getString("Home.NoLogs.SimStart")); //No I18N
            } else if (action.equals("stop")) { //No I18N
                status = false;
                SimulateRecords.stopSimulate(vendorType);
                updateSimulatorStatus(vendorType, status);
                toRetMap.put("statusMsg", bundle.getString("FWSimulator.stop")); //No I18N
            } else if (action.equals("delete")) { //No I18N
                SimulateRecords.stopSimulate(vendorType);
                Criteria delCrit = new Criteria(new Column("FWSimulator", "VENDOR_TYPE"), vendorType, 0); //No I18N
                DataAccess.delete(delCrit);
                toRetMap.put("statusMsg", bundle.getString("FWSimulator.delete")); //No I18N
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(toRetMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void updateSimulatorStatus(String type, boolean status) {
        try {
            UpdateQueryImpl uq = new UpdateQueryImpl("FWSimulator"); //No I18N
            Criteria crit = new Criteria(new Column("FWSimulator", "VENDOR_TYPE"), type, 0); //No I18N
            uq.setCriteria(crit);
            uq.setUpdateColumn("STATUS", status); //No I18N
            DataAccess.update(uq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void sendUnParsedLog(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            JSONObject jsonParams = new JSONObject();
            fwaUtil.fillJSONParamsWithReqParams(request, jsonParams);
            String mailCtnt = jsonParams.getString("msg");
            String toAddr = jsonParams.getString("toAddr");
            String frm = jsonParams.getString("frmAddr");
            String fwType = jsonParams.getString("fwType");
            Properties activeMailProps = OpManagerUtil.getInstance().getActiveMailProps();
            if (activeMailProps != null && activeMailProps.size() == 0) {
                APIError.sendResponse(request, response, 0, NmsUtil.GetString("webclient.wf.tasks.sendmail.servernotconfig"));
                return;
            }
            OpManagerUtil.getInstance().sendMail(mailCtnt, null, "HTML", null, "Unsupported syslog received from " + fwType, new String[]{toAddr}, frm, null);
            params.resp.sendResponse(params.response, new JSONObject().put("message", NmsUtil.GetString("webclient.support.upload.mail.success"))); //No I18N
        } catch (Exception e) {
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, NmsUtil.GetString("webclient.support.upload.mail.failure"));
        }
    }
    
}
