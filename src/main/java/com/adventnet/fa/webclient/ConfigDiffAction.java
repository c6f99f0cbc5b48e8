package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/**
 *
 * Struts action that shows the differences between stored device configuration versions
 */
public class ConfigDiffAction extends Action
{
    private static final Logger LOGGER = Logger.getLogger(ConfigDiffAction.class.getName());
    private DeviceConnection dCon = null;
    private DeviceCommandParser dcp= null;
    private FwConfigMgmt configMgmt = null;
    private EncryptionAPI encryptionObj=null;
    private EncryptionAPI decryptionObj=null;
    List supportedDeviceTypes = Arrays.asList(new String[]{"Cisco","Fortigate","Netscreen"});//No I18N
    
    public ConfigDiffAction()
    {
        dCon = DeviceConnection.getInstance();
        dcp = DeviceCommandParser.getInstance();
        configMgmt = FwConfigMgmt.getInstance();
        encryptionObj=EncryptionAPI.getEncryptionObj();
        decryptionObj=EncryptionAPI.getDecryptionObj();
        
    }
    
    /**
     * Builds the configuration diff requested by the report type
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The optional ActionForm bean for this request (if any)
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     * @return forward to show the Config
     */
    
    public ActionForward perform(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response)
    {
        
        DynaActionForm dynaForm = (DynaActionForm)form;
        String resourceID = request.getParameter("id");//NO I18N
        String DDID = request.getParameter("ddid");//NO I18N
        String deviceName = request.getParameter("displayName");//NO I18N
        String file1_configType = request.getParameter("file1_configType");//NO I18N
        String file2_configType = request.getParameter("file2_configType");//NO I18N
        String file1_versionNo = request.getParameter("file1_versionNo");//NO I18N
        String file2_versionNo = request.getParameter("file2_versionNo");//NO I18N
        String reportType = request.getParameter("reportType");//NO I18N
        String specificDiff = request.getParameter("specificDiff");//NO I18N
        request.getParameter("fromLeftTree");//NO I18N
        String configTypeChange =  request.getParameter("configChange");//NO I18N
        String deviceType = getDeviceTypeFor(deviceName);
        Long rID = new Long(0);
        HashMap diffContents = new HashMap();
        if(resourceID == null){
            rID = getResourceID(deviceName);
            resourceID = rID +"";//NO I18N
            
        }
        else{
            rID = new Long(resourceID);
        }
            if(EnterpriseStartUpUtil.isConvertedCollector()){
                    long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
                    enterpriseId = Long.parseLong(resourceID) - enterpriseId;
                    if(enterpriseId > 0){
                        resourceID= enterpriseId+"";
                        rID = new Long(resourceID);
                    }
            }
        LOGGER.log(Level.FINE, "@ConfigDiffAction...the form values is::::resourceID -->{0},file1_configType -->{1},file2_configType-->{2},file1_versionNo-->{3},file2_versionNo-->{4},specificDiff-->{5}"//NO I18N
                ,new Object[]{resourceID,file1_configType,file2_configType,file1_versionNo,file2_versionNo,specificDiff});
        DataObject existingConfDo = null;  
        DataObject file1DO = null;
        DataObject file2DO = null;
        Hashtable newRunningDetails = null;
        Boolean diffExists = false;
        String changedBy = new String();
        String createdOn = new String();
        try{
            if("true".equals(configTypeChange)){//NO I18N
                String configTypeChanged = request.getParameter("cType");
                if("null".equals(configTypeChanged)){//NO I18N
                    configTypeChanged = "startup";//NO I18N
                }
                SelectQueryImpl versionSQL = new SelectQueryImpl(new Table("ConfigVersions"));//NO I18N
                versionSQL.addSelectColumn(new Column("ConfigVersions" ,"*"));//NO I18N
                Criteria crit = new Criteria(new Column("ConfigVersions", "CONFIG_TYPE"), configTypeChanged, QueryConstants.EQUAL);//NO I18N
                crit = crit.and(new Criteria(new Column("ConfigVersions", "RID"), rID, QueryConstants.EQUAL));//NO I18N
                versionSQL.setCriteria(crit);
                DataObject versionDO = DataAccess.get(versionSQL);
                Iterator itr = versionDO.getRows("ConfigVersions");//NO I18N
                StringBuffer versionBuffer = new StringBuffer();
                String versionNo = new String();
                    while (itr.hasNext()) {
                        Row r = (Row) itr.next();
                        versionNo = ((Long)r.get("VERSION_NO")).toString();//NO I18N
                        versionBuffer.append(versionNo);
                        versionBuffer.append(",");
                    }
                    String totalVersions = versionBuffer.toString();
                    response.setContentType("text/html");//NO I18N
                    PrintWriter writer = response.getWriter();
                    writer.write(totalVersions);
                    return mapping.findForward(null);
            }
            else if("specificDiff".equals(reportType))//NO I18N
            {
                boolean isLeftTreeRelated = "mindex.do".equals(request.getParameter("baseURL"));//NO I18N
                file1DO = this.configMgmt.getLatestConfigFromDB(new Long(file1_versionNo), file1_configType, rID);
                file2DO = this.configMgmt.getLatestConfigFromDB(new Long(file2_versionNo), file2_configType, rID);
                boolean diffInConfig = getSpecificDiff(request, response, file1DO, file2DO, deviceName, rID, Boolean.TRUE, deviceType);
                if(!diffInConfig){
                    dynaForm.set("noSpecDiff", "true");
                }
                String mappingPage = "showDiff";//NO I18N
                if(isLeftTreeRelated){
                    request.setAttribute("baseURL", "mindex.do");//NO I18N
                    mappingPage = "leftTreeDiff";//NO I18N
                }
                return mapping.findForward(mappingPage);
            }
            else if("fromLeftTree".equals(reportType) || "general".equals(reportType))
            {
                String reportID = request.getParameter("reportId");
                String configType = request.getParameter("configType");
                String modTime = request.getParameter("modTime");
                String isConflictReport = request.getParameter("conflictReport");
                String baseURL = null;
                if(reportID == null){
                try{
                    SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));//NO I18N
                    sql.addSelectColumn(new Column("Resources" ,"*"));//NO I18N
                    Criteria crit = new Criteria(new Column("Resources" , "DISPLAYNAME") , deviceName, QueryConstants.EQUAL);//NO I18N
                    sql.setCriteria(crit);
                    DataObject doo = DataAccess.get(sql);
                    rID = (Long) doo.getFirstValue("Resources" , "RESOURCEID" );//NO I18N
                    }catch(Exception ee){
                        ee.printStackTrace();
                   }     
                }
                else{
                    rID = getResourceIDFromReportID(new Long(reportID));
                }    
                List versionList = new ArrayList();
                if("true".equals(isConflictReport)){
                    diffExists = handleConflictDiff(request, response, rID, deviceName, deviceType);
                    if(diffExists){
                        versionList = getVersionList("startup", rID);//NO I18N
                        request.setAttribute("versionList1", versionList);//NO I18N
                        versionList = getVersionList("running", rID);//NO I18N
                        request.setAttribute("versionList2", versionList);//NO I18N
                        baseURL = "fromLeftTree".equals(reportType)?"mindex.do":"nothing";//NO I18N
                        request.setAttribute("baseURL", baseURL);//NO I18N
                        return mapping.findForward("showDiff");//NO I18N
                    }
                }
                else if(configType.indexOf("startup") > -1){//NO I18N
                    diffExists = getStartupConfigDiffContents(request, response, modTime, rID, "startup", deviceName, deviceType);//NO I18N
                    if(diffExists){
                        versionList = getVersionList("startup", rID);//NO I18N
                        request.setAttribute("versionList1", versionList);//NO I18N
                        request.setAttribute("versionList2", versionList);//NO I18N
                        baseURL = "fromLeftTree".equals(reportType)?"mindex.do":"nothing";//NO I18N
                        request.setAttribute("baseURL", baseURL);//NO I18N
                        return mapping.findForward("showDiff");//NO I18N
                    }
                }
                else{
                    diffExists = setRunningConfigDiffContents(request, response, modTime, rID, "running", deviceName, deviceType);//NO I18N
                    if(diffExists){
                        versionList = getVersionList("running", rID);//NO I18N
                        request.setAttribute("versionList1", versionList);//NO I18N
                        request.setAttribute("versionList2", versionList);//NO I18N
                        baseURL = "fromLeftTree".equals(reportType)?"mindex.do":"nothing";//NO I18N
                        request.setAttribute("baseURL", baseURL);//NO I18N
                        return mapping.findForward("showDiff");//NO I18N
                    }
                }
                
            }
            else{
                if("latest".equals(reportType)){//NO I18N
                    Long version2 = configMgmt.getMaxConfigVersion(rID, "running");//NO I18N
                    file2DO = this.configMgmt.getLatestConfigFromDB(version2, "running", rID);//NO I18N
                    long temp = version2;
                    temp--;
                    Long version1 = new Long(temp);
                    file1DO = this.configMgmt.getLatestConfigFromDB(version1, "running", rID);//NO I18N
                    boolean diffInConfig = getSpecificDiff(request, response, file1DO, file2DO, deviceName, rID, Boolean.FALSE,deviceType);
                    if(diffInConfig){
                        return mapping.findForward("showDiff");//NO I18N
                    }
                    else{
                        dynaForm.set("noSpecDiff", "true");
                        return mapping.findForward("showDiff");//NO I18N
                    }
                }                    
                newRunningDetails = configMgmt.insertIfDiffExists(deviceName, "Unknown",rID);//NO I18N
                if(newRunningDetails != null){
                    Long maxVersion = (Long)(newRunningDetails.get("MAXVERSION"));//NO I18N
                    request.setAttribute("file2_configType", "running");//NO I18N
                    request.setAttribute("file2_versionNo", maxVersion.toString());//NO I18N
                    request.setAttribute("file2_changedBy", "N/A");//NO I18N
                    request.setAttribute("file2_createdOn", newRunningDetails.get("CREATED_ON").toString());//NO I18N
                    long newVersion = maxVersion-1;
                    maxVersion = new Long(newVersion);
                    existingConfDo = configMgmt.getLatestConfigFromDB(maxVersion, "running",rID);//NO I18N
                    String configType = (String)existingConfDo.getFirstValue("ConfigVersions","CONFIG_TYPE");//NO I18N
                    String versionNo = ((Long)existingConfDo.getFirstValue("ConfigVersions","VERSION_NO")).toString();//NO I18N
                    changedBy = (String)existingConfDo.getFirstValue("ConfigVersions","CHANGED_BY");//NO I18N
                    createdOn = ((Timestamp)existingConfDo.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();//NO I18N
                    request.setAttribute("file1_configType", configType);//NO I18N
                    request.setAttribute("file1_versionNo", versionNo);//NO I18N
                    request.setAttribute("file1_changedBy", changedBy);//NO I18N
                    request.setAttribute("file1_createdOn", createdOn);//NO I18N
                    request.setAttribute("deviceName", deviceName);//NO I18N
                    request.setAttribute("deviceType", deviceType);//NO I18N
                    List versionList = getVersionList("running", rID);//NO I18N
                    request.setAttribute("versionList1", versionList);//NO I18N
                    request.setAttribute("versionList2", versionList);//NO I18N
                    diffContents = (HashMap)(newRunningDetails.get("diffContents"));//NO I18N
                    request.setAttribute("diffContents", diffContents);//NO I18N
                    diffExists = true;
                }
                
            }
        }
        catch(Exception dExp){
            dExp.printStackTrace();
            // the page shows the failure, not that the versions do not differ
            request.setAttribute("error", dExp.toString());//NO I18N
            return mapping.findForward("showDiff");//NO I18N
        }
        LOGGER.fine("@ConfigDiffAction...diffExists-->"+diffExists);//NO I18N
        if(!diffExists){
            request.setAttribute("diffExists", "false");//NO I18N
            request.setAttribute("resourceID", resourceID);//NO I18N
            request.setAttribute("DDID", DDID);//NO I18N
            request.setAttribute("deviceName", deviceName);//NO I18N
            try{
                Long latestVersion = configMgmt.getMaxConfigVersion(rID, "running");//NO I18N
                if(!latestVersion.equals(new Long(1))){
                    DataObject fileDO = this.configMgmt.getLatestConfigFromDB(latestVersion, "running", rID);//NO I18N
                    createdOn = ((Timestamp)fileDO.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();//NO I18N
                    request.setAttribute("latestConfigChange", createdOn);//NO I18N
                }
            }catch(Exception ee){
                ee.printStackTrace();
            }     
                                
        }
        return mapping.findForward("showDiff");//NO I18N
    }

    /**
     * Looks up the resource mapped to a report
     *
     * @param reportID The report ID
     * @return Long resourceID for the reportID, or 0 on failure
     */
    private Long getResourceIDFromReportID(Long reportID) {
        try{
                SelectQueryImpl select = new SelectQueryImpl(new Table("ResourcesToReportConfig"));//NO I18N
                select.addSelectColumn(new Column("ResourcesToReportConfig" ,"*"));//NO I18N
                Criteria cri = new Criteria(new Column("ResourcesToReportConfig" , "REPORTID") , reportID, QueryConstants.EQUAL);//NO I18N
                select.setCriteria(cri);
                DataObject rDO = DataAccess.get(select);
                return (Long) rDO.getFirstValue("ResourcesToReportConfig" , "RESOURCEID" );//NO I18N
        }catch(Exception ee){
            ee.printStackTrace();
            return new Long(0);
        }
}

 /**
     * Looks up the resource ID of a device by its display name
     *
     * @param deviceName The Name of the device
     * @return Long resourceID, or 0 on failure
     */
    private Long getResourceID(String deviceName) {
        try{
                SelectQueryImpl select = new SelectQueryImpl(new Table("Resources"));//NO I18N
                select.addSelectColumn(new Column("Resources" ,"*"));//NO I18N
                Criteria cri = new Criteria(new Column("Resources" , "DISPLAYNAME") , deviceName, QueryConstants.EQUAL);//NO I18N
                select.setCriteria(cri);
                DataObject rDO = DataAccess.get(select);
                return (Long) rDO.getFirstValue("Resources" , "RESOURCEID" );//NO I18N
        }catch(Exception ee){
            ee.printStackTrace();
            return new Long(0);
        }
    }
    
    /**
     * Looks up the vendor type of a device
     *
     * @param deviceName The Name of the device
     * @return String The type of the device
     */
    private String getDeviceTypeFor(String deviceName){
        String toReturn = null;
        try{
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));//NO I18N
            sql.addSelectColumn(new Column("Resources","*"));//NO I18N
            sql.setCriteria(new Criteria(new Column("Resources","DISPLAYNAME"),deviceName,QueryConstants.EQUAL));//NO I18N
            DataObject dobj = DataAccess.get(sql);
            toReturn = (String)dobj.getFirstValue("Resources","VENDOR_TYPE");//NO I18N
        }
        catch(Exception exp){
            exp.printStackTrace();
            toReturn = null;
        }
        return toReturn;
    }
/*
 * Gets the versionNumber List based on the config type and resourceID
 */
    private List getVersionList(String configType, Long rID) {
        List versionList = new ArrayList();
            try{
                Criteria crit = new Criteria(new Column("LatestConfig", "CONFIG_TYPE"), configType, QueryConstants.EQUAL);//NO I18N
                crit = crit.and(new Criteria(new Column("LatestConfig", "RID"), rID, QueryConstants.EQUAL));//NO I18N
                DataObject latestConfigDO = DataAccess.get("LatestConfig", crit);//NO I18N
                if(!latestConfigDO.isEmpty()){
                    long latestVerNo = ((Long)latestConfigDO.getFirstValue("LatestConfig", "VERSION_NO")).longValue();//NO I18N
                    for(int i = 1; i <= latestVerNo; i++){
                        versionList.add(""+i);
                    }
                }
            }catch(Exception ee){
                ee.printStackTrace();
            }    
            return versionList;
    }
    
    /**
     * Get the diff of two running configurations
     *
     * @param request HttpServletRequest
     * @param response HttpResponse
     * @param modTime modified time of the latter running configuration
     * @param rID ResourceID of the two configurations that we are going to compare
     * @param configType startup/running 
     * @param deviceName The Name of device
     * @return boolean true if two running configurations have been diffed and returned
     */
 private boolean setRunningConfigDiffContents(HttpServletRequest request, HttpServletResponse response, String modTime, Long rID, String configType, String deviceName,String deviceType) {
        try{
            DataObject dObj2 = getDO(modTime, rID, configType);//NO I18N
            String vNO2 = ((Long)dObj2.getFirstValue("ConfigVersions","VERSION_NO")).toString();//NO I18N
            Long v2 = new Long(vNO2);
            long temp = v2;
            temp--;
            Long v1 = new Long(temp);
            String vNO1 = v1.toString()  ;
            DataObject dObj1 = getDO(v1, rID, configType);//NO I18N
            
            String changedBy = (String)dObj1.getFirstValue("ConfigVersions","CHANGED_BY");//NO I18N
            String changedOn = ((Timestamp)dObj1.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();//NO I18N
            
            request.setAttribute("file1_configType", configType);//NO I18N
            request.setAttribute("file1_versionNo", vNO1);//NO I18N
            request.setAttribute("file1_changedBy", changedBy);//NO I18N
            request.setAttribute("file1_createdOn", changedOn);//NO I18N
            
            changedBy = (String)dObj2.getFirstValue("ConfigVersions","CHANGED_BY");//NO I18N
            changedOn = ((Timestamp)dObj2.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();//NO I18N
            
            request.setAttribute("file2_configType", configType);//NO I18N
            request.setAttribute("file2_versionNo", vNO2);//NO I18N
            request.setAttribute("file2_changedBy", changedBy);//NO I18N
            request.setAttribute("file2_createdOn", changedOn);//NO I18N
            
            
            InputStream dbConfigDataStream = (InputStream)dObj1.getFirstValue("ConfigVersions","FILE_CONTENTS");//NO I18N
            String configData=new String();
            if (dbConfigDataStream != null){
                Writer writer1 = new StringWriter();
                char[] buffer1 = new char[1024];
                try{
                    Reader reader1 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8")); //No I18N
                    int n;
                    while ((n = reader1.read(buffer1)) != -1) {
                        writer1.write(buffer1, 0, n);
                    }
                } finally {
                    dbConfigDataStream.close();
                }
                configData=writer1.toString();
            }
            configData=decryptionObj.decryptLog(configData);
            byte[] file1Contents = configData.getBytes();                       
            
            dbConfigDataStream = (InputStream)dObj2.getFirstValue("ConfigVersions","FILE_CONTENTS");//NO I18N
            if (dbConfigDataStream != null){
                Writer writer2 = new StringWriter();
                char[] buffer2 = new char[1024];
                try{
                    Reader reader2 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8")); //No I18N
                    int m;
                    while ((m = reader2.read(buffer2)) != -1) {
                        writer2.write(buffer2, 0, m);
                    }
                } finally {
                    dbConfigDataStream.close();
                }
                configData = writer2.toString();
            }
            configData = decryptionObj.decryptLog(configData);
            byte[] file2Contents = configData.getBytes();
            
            HashMap diffContents = this.configMgmt.getDiff(file1Contents, file2Contents, deviceType);
            request.setAttribute("diffContents", diffContents);//NO I18N
            request.setAttribute("deviceName", deviceName);//NO I18N
            request.setAttribute("deviceType", deviceType);//NO I18N
            
            return true;
        }catch(Exception ee){
            ee.printStackTrace();
            return false;
        }
}

 /**
     * Get the diff of two startup configurations
     *
     * @param request HttpServletRequest
     * @param response HttpResponse
     * @param modTime modified time of the latter startup configuration
     * @param rID ResourceID of the two configurations that we are going to compare
     * @param configType startup/running 
     * @param deviceName The Name of device
     * @return boolean true if two startup configurations have been diffed and returned
     */
    private boolean getStartupConfigDiffContents(HttpServletRequest request, HttpServletResponse response, String modTime, Long rID, String configType, String deviceName,String deviceType) {
        try{
            DataObject dObj2 = getDO(modTime, rID, configType);//NO I18N
            String vNO2 = ((Long)dObj2.getFirstValue("ConfigVersions","VERSION_NO")).toString();//NO I18N
            Long v2 = new Long(vNO2);
            long temp = v2;
            temp--;
            Long v1 = new Long(temp);
            String vNO1 = v1.toString()  ;
            DataObject dObj1 = getDO(v1, rID, configType);//NO I18N
            
            String changedBy = (String)dObj1.getFirstValue("ConfigVersions","CHANGED_BY");//NO I18N
            String changedOn = ((Timestamp)dObj1.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();//NO I18N
            
            request.setAttribute("file1_configType", configType);//NO I18N
            request.setAttribute("file1_versionNo", vNO1);//NO I18N
            request.setAttribute("file1_changedBy", changedBy);//NO I18N
            request.setAttribute("file1_createdOn", changedOn);//NO I18N
            
            changedBy = (String)dObj2.getFirstValue("ConfigVersions","CHANGED_BY");//NO I18N
            changedOn = ((Timestamp)dObj2.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();//NO I18N
            
            request.setAttribute("file2_configType", configType);//NO I18N
            request.setAttribute("file2_versionNo", vNO2);//NO I18N
            request.setAttribute("file2_changedBy", changedBy);//NO I18N
            request.setAttribute("file2_createdOn", changedOn);//NO I18N
            
            
            InputStream dbConfigDataStream = (InputStream)dObj1.getFirstValue("ConfigVersions","FILE_CONTENTS");//NO I18N
            String configData=new String();
            if (dbConfigDataStream != null){
                Writer writer1 = new StringWriter();
                char[] buffer1 = new char[1024];
                try{
                    Reader reader1 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8")); //No I18N
                    int n;
                    while ((n = reader1.read(buffer1)) != -1) {
                        writer1.write(buffer1, 0, n);
                    }
                } finally {
                    dbConfigDataStream.close();
                }
                configData=writer1.toString();
            }
            configData=decryptionObj.decryptLog(configData);
            byte[] file1Contents = configData.getBytes();                       
            
            dbConfigDataStream = (InputStream)dObj2.getFirstValue("ConfigVersions","FILE_CONTENTS");//NO I18N
            if (dbConfigDataStream != null){
                Writer writer2 = new StringWriter();
                char[] buffer2 = new char[1024];
                try{
                    Reader reader2 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8")); //No I18N
                    int m;
                    while ((m = reader2.read(buffer2)) != -1) {
                        writer2.write(buffer2, 0, m);
                    }
                } finally {
                    dbConfigDataStream.close();
                }
                configData = writer2.toString();
            }
            configData = decryptionObj.decryptLog(configData);
            byte[] file2Contents = configData.getBytes();
            
            HashMap diffContents = this.configMgmt.getDiff(file1Contents, file2Contents, "Cisco");
            request.setAttribute("diffContents", diffContents);//NO I18N
            request.setAttribute("deviceName", deviceName);//NO I18N
            request.setAttribute("deviceType", deviceType);//NO I18N
            
            return true;
        }catch(Exception ee){
            ee.printStackTrace();
            return false;
        }
}

/**
     * Get the diff of startup and running configurations
     *
     * @param request HttpServletRequest
     * @param response HttpResponse
     * @param rID ResourceID of the two configurations that we are going to compare
     * @param deviceName The Name of device
     * @return boolean true if startup &running configurations have been diffed and returned
     */
 private boolean handleConflictDiff(HttpServletRequest request, HttpServletResponse response, Long rID, String deviceName, String deviceType) {
        try{
            DataObject conflictDO = getConflictDO(rID);
            String vNO1 = ((Long)conflictDO.getFirstValue("StartupRunningConflict","STARTUP_VNO")).toString();//NO I18N
            String vNO2 = ((Long)conflictDO.getFirstValue("StartupRunningConflict","RUNNING_VNO")).toString();//NO I18N
            Long v1 = new Long(vNO1);
            Long v2 = new Long(vNO2);
            DataObject dObj1 = getDO(v1, rID, "startup");//NO I18N
            DataObject dObj2 = getDO(v2, rID, "running");//NO I18N
            
            String changedBy = (String)dObj1.getFirstValue("ConfigVersions","CHANGED_BY");//NO I18N
            String changedOn = ((Timestamp)dObj1.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();//NO I18N
            
            request.setAttribute("file1_configType", "startup");//NO I18N
            request.setAttribute("file1_versionNo", vNO1);//NO I18N
            request.setAttribute("file1_changedBy", changedBy);//NO I18N
            request.setAttribute("file1_createdOn", changedOn);//NO I18N
            
            changedBy = (String)dObj2.getFirstValue("ConfigVersions","CHANGED_BY");//NO I18N
            changedOn = ((Timestamp)dObj2.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();//NO I18N
            
            request.setAttribute("file2_configType", "running");//NO I18N
            request.setAttribute("file2_versionNo", vNO2);//NO I18N
            request.setAttribute("file2_changedBy", changedBy);//NO I18N
            request.setAttribute("file2_createdOn", changedOn);//NO I18N
            
            
            InputStream dbConfigDataStream = (InputStream)dObj1.getFirstValue("ConfigVersions","FILE_CONTENTS");//NO I18N
            String configData=new String();
            if (dbConfigDataStream != null){
                Writer writer1 = new StringWriter();
                char[] buffer1 = new char[1024];
                try{
                    Reader reader1 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8")); //No I18N
                    int n;
                    while ((n = reader1.read(buffer1)) != -1) {
                        writer1.write(buffer1, 0, n);
                    }
                } finally {
                    dbConfigDataStream.close();
                }
                configData=writer1.toString();
            }
            configData=decryptionObj.decryptLog(configData);
            byte[] file1Contents = configData.getBytes();                       
            
            dbConfigDataStream = (InputStream)dObj2.getFirstValue("ConfigVersions","FILE_CONTENTS");//NO I18N
            if (dbConfigDataStream != null){
                Writer writer2 = new StringWriter();
                char[] buffer2 = new char[1024];
                try{
                    Reader reader2 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8")); //No I18N
                    int m;
                    while ((m = reader2.read(buffer2)) != -1) {
                        writer2.write(buffer2, 0, m);
                    }
                } finally {
                    dbConfigDataStream.close();
                }
                configData = writer2.toString();
            }
            configData = decryptionObj.decryptLog(configData);
            byte[] file2Contents = configData.getBytes();
            
            HashMap diffContents = this.configMgmt.getDiff(file1Contents, file2Contents, "Cisco");
            request.setAttribute("diffContents", diffContents);//NO I18N
            request.setAttribute("deviceName", deviceName);//NO I18N
            request.setAttribute("deviceType", deviceType);//NO I18N
            
            return true;
        }catch(Exception ee){
            ee.printStackTrace();
            return false;
        }
   
    }

/**
 * Get the specific diff chosen by the user
     * @param request HttpServletRequest
     * @param response HttpResponse
     * @param file1DO DataObject based on file1_configType,file1_versionNo
     * @param file2DO DataObject based on file2_configType,file2_versionNo
     * @param deviceName The Name of device
     * @param rID ResourceID of the two configurations that we are going to compare
     * @param specificDiff whether specific diff or latest diff
     * @return boolean true if the two configurations differ
 */

    private boolean getSpecificDiff(HttpServletRequest request, HttpServletResponse response, DataObject file1DO, DataObject file2DO, String deviceName, Long rID, Boolean specificDiff, String deviceType) {
        String file1_configType = request.getParameter("file1_configType");//NO I18N
        String file2_configType = request.getParameter("file2_configType");//NO I18N
        String file1_versionNo = request.getParameter("file1_versionNo");//NO I18N
        String file2_versionNo = request.getParameter("file2_versionNo");//NO I18N
        try{
            boolean isSpecificDiff = specificDiff.booleanValue();
            if(!isSpecificDiff){
               file1_versionNo = (file1DO.getFirstValue("ConfigVersions", "VERSION_NO")).toString();//NO I18N
               file2_versionNo = (file2DO.getFirstValue("ConfigVersions", "VERSION_NO")).toString();//NO I18N
               file1_configType = "running";//NO I18N
               file2_configType = "running";//NO I18N
            }
          
            InputStream dbConfigDataStream = (InputStream)file1DO.getFirstValue("ConfigVersions","FILE_CONTENTS");//NO I18N
            String configData=new String();
            if (dbConfigDataStream != null){
                Writer writer1 = new StringWriter();
                char[] buffer1 = new char[1024];
                try{
                    Reader reader1 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8")); //No I18N
                    int n;
                    while ((n = reader1.read(buffer1)) != -1) {
                        writer1.write(buffer1, 0, n);
                    }
                } finally {
                    dbConfigDataStream.close();
                }
                configData=writer1.toString();
            }
            configData=decryptionObj.decryptLog(configData);
            byte[] file1Contents = configData.getBytes();
            
             dbConfigDataStream = (InputStream)file2DO.getFirstValue("ConfigVersions","FILE_CONTENTS");//NO I18N
            if (dbConfigDataStream != null){
                Writer writer2 = new StringWriter();
                char[] buffer2 = new char[1024];
                try{
                    Reader reader2 = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8")); //No I18N
                    int m;
                    while ((m = reader2.read(buffer2)) != -1) {
                        writer2.write(buffer2, 0, m);
                    }
                } finally {
                    dbConfigDataStream.close();
                }
                configData = writer2.toString();
            }
            configData = decryptionObj.decryptLog(configData);
            byte[] file2Contents = configData.getBytes();
            
             String changedBy = (String)file1DO.getFirstValue("ConfigVersions","CHANGED_BY");//NO I18N
             String createdOn = ((Timestamp)file1DO.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();//NO I18N
             request.setAttribute("file1_changedBy", changedBy);//NO I18N
             request.setAttribute("file1_createdOn", createdOn);//NO I18N
            
             changedBy = (String)file2DO.getFirstValue("ConfigVersions","CHANGED_BY");//NO I18N
             createdOn = ((Timestamp)file2DO.getFirstValue("ConfigVersions","MODIFIED_TIME")).toString();//NO I18N
             
             List versionList1 = getVersionList(file1_configType, rID) ;
             List versionList2 = getVersionList(file2_configType, rID) ;
             
             request.setAttribute("file2_changedBy", changedBy);//NO I18N
             request.setAttribute("file2_createdOn", createdOn);//NO I18N
             request.setAttribute("deviceName", deviceName);//NO I18N
             request.setAttribute("deviceType", deviceType);//NO I18N
             request.setAttribute("versionList1", versionList1);//NO I18N
             request.setAttribute("versionList2", versionList2);//NO I18N
             request.setAttribute("file1_configType", file1_configType);//NO I18N
             request.setAttribute("file2_configType", file2_configType);//NO I18N
             request.setAttribute("file1_versionNo", file1_versionNo);//NO I18N
             request.setAttribute("file2_versionNo", file2_versionNo);//NO I18N
             
              HashMap diffContents = this.configMgmt.getDiff(file1Contents, file2Contents, deviceType);
              boolean diffInConfig = this.configMgmt.checkForDiff(diffContents);
              if(diffInConfig){
                request.setAttribute("diffContents", diffContents);//NO I18N
              }    
               return diffInConfig;
           }catch(Exception ee){
            ee.printStackTrace();
            return false;
         }    
            
    }   

    /*
     * Returns the DataObject of a particular configversion corrosponding to a resourceID
     */
    private DataObject getDO(String modTime, Long rID, String configType) {
        try{
              SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//No I18N
              long msTime = format.parse(modTime).getTime();
              Timestamp changedOn = new Timestamp(msTime);
          
          SelectQueryImpl select = new SelectQueryImpl(new Table("ConfigVersions"));//NO I18N
          select.addSelectColumn(new Column("ConfigVersions" ,"*"));//NO I18N
          Criteria crit = new Criteria(new Column("ConfigVersions", "MODIFIED_TIME"), changedOn, QueryConstants.EQUAL);//NO I18N
          crit = crit.and(new Criteria(new Column("ConfigVersions","RID"),rID,QueryConstants.EQUAL));//NO I18N
          crit = crit.and(new Criteria(new Column("ConfigVersions","CONFIG_TYPE"),configType,QueryConstants.EQUAL));//NO I18N
          select.setCriteria(crit);
          return DataAccess.get(select);
        }catch(Exception ee){
            ee.printStackTrace();
            return null;
        }     
    }

    private DataObject getConflictDO(Long rID) {
        try{
          SelectQueryImpl select = new SelectQueryImpl(new Table("StartupRunningConflict"));//NO I18N
          select.addSelectColumn(new Column("StartupRunningConflict" ,"*"));//NO I18N
          Criteria crit = new Criteria(new Column("StartupRunningConflict", "RID"), rID, QueryConstants.EQUAL);//NO I18N
          select.setCriteria(crit);
          return DataAccess.get(select);
        }catch(Exception ee){
            ee.printStackTrace();
            return null;
        }     
    }
public static DataObject getDO(Long versionNo, Long rID, String configType) {
        try{
          SelectQueryImpl select = new SelectQueryImpl(new Table("ConfigVersions"));//NO I18N
          select.addSelectColumn(new Column("ConfigVersions" ,"*"));//NO I18N
          Criteria crit = new Criteria(new Column("ConfigVersions", "VERSION_NO"), versionNo, QueryConstants.EQUAL);//NO I18N
          crit = crit.and(new Criteria(new Column("ConfigVersions","RID"),rID,QueryConstants.EQUAL));//NO I18N
          crit = crit.and(new Criteria(new Column("ConfigVersions","CONFIG_TYPE"),configType,QueryConstants.EQUAL));//NO I18N
          select.setCriteria(crit);
          return DataAccess.get(select);
        }catch(Exception ee){
            ee.printStackTrace();
            return null;
        }     
    }
    
}
