package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ComlianceScheduleUtility;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.me.opmanager.server.util.UserUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());

    ComlianceScheduleUtility csu = ComlianceScheduleUtility.getInstance();

    public void getComplianceDashboard(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {
        final String policyParsingSupportedDevices =  FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_rpt_page");
        Long latestConfigVersionNo = new Long(-1L);
        Long cid=null;
        final String resID = request.getParameter("rID");
        String displayName = request.getParameter("displayName");
        request.getParameter("deviceType");

        Long rID =null;
        if (resID != null && !"".equals(resID)) {
            rID = Long.valueOf(resID);
        } else {
        	
        	final Long userID = getUserId(request);
	         final long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
	         final SelectQueryImpl resSQL =  new SelectQueryImpl(new Table("Resources"));
	         resSQL.addSelectColumn(new Column("Resources", "*"));
	         final Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8);
	         final Criteria firewallAsTypeAlone = new Criteria(new Column("Resources","RESOURCETYPE"),"Firewall",0);
	         final Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
	         resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
	         final Join join1 = new Join("Resources","DeviceDetails",new String[]{"RESOURCEID"},new String[]{"RID"},2);
	         resSQL.addJoin(join1);
	         resSQL.addSelectColumn(new Column("DeviceDetails","*"));
	         final Join join2 = new Join("Resources","ComplianceDashboardInfo",new String[]{"RESOURCEID"},new String[]{"RID"},2);
	         resSQL.addJoin(join2);
	         resSQL.addSelectColumn(new Column("ComplianceDashboardInfo","*"));
	         final DataObject doo = DataAccess.get(resSQL);
	         if(!doo.isEmpty()){	
	        	 final Row rw = doo.getFirstRow("ComplianceDashboardInfo");
	        	 rID = (Long)rw.get("RID");
	         }else {
	        	 DataObject obj=getDeviceDetailsDo("ruleDeviceList");
	        	 if(!obj.isEmpty()) {
	        		 Row ddRow=obj.getFirstRow("Resources");
	        		 rID = (Long)ddRow.get("RESOURCEID");
	        	 }  
	         }
           }
       

        try {
            final JSONObject dashboardJSON = new JSONObject();
            	
            final java.util.ArrayList<String> widgetList = new ArrayList<String>();
            widgetList.add ("PCI DSS");
            widgetList.add ("SANS");
            widgetList.add ("NIST");
            widgetList.add ("ISO");
            widgetList.add ("NERC-CIP");
            widgetList.add ("SOX");
            widgetList.add ("HIPAA");
            widgetList.add ("GDPR");
           
            final JSONArray widgetJSONArray    =   new JSONArray(widgetList);
            dashboardJSON.put("allWidgets", widgetJSONArray);

            final Long userID = getUserId(request);
            List<String> selectedWidgetList =   new ArrayList<String>();;
            final String selWidgetsFromRequest   =   request.getParameter("selectedWidgets");
            if(selWidgetsFromRequest != null && !"".equals(selWidgetsFromRequest.trim()))
            {
                selectedWidgetList   =   Arrays.asList(selWidgetsFromRequest.split(","));
            }
            // If user has earlier used the option, Get selected widget list from DB
            else
            {
                final Criteria widgetCrit          =   new Criteria(new Column("UserVsWidgetList","USER_ID"), userID, 0);
                final DataObject widgetDO          =   DataAccess.get("UserVsWidgetList", widgetCrit);
                if(!widgetDO.isEmpty())
                {
                    final String userWidgetList    =   (String)widgetDO.getFirstValue("UserVsWidgetList", "WIDGET_LIST");
                    if(!"".equals(userWidgetList.trim()))
                    {
                        final String userWidgetArray[]  =   userWidgetList.split(",");
                        for(final String widgetName:userWidgetArray)
                        {
                            selectedWidgetList.add(widgetName);
                        }
                    }
                }
                // All widgets are selected.
                else
                {
                    selectedWidgetList.add("SANS");
                    selectedWidgetList.add("NIST");
                    selectedWidgetList.add("PCI DSS");
                    selectedWidgetList.add("ISO");
                    selectedWidgetList.add("NERC-CIP");
                    selectedWidgetList.add("SOX");
                    selectedWidgetList.add("HIPAA");
                    selectedWidgetList.add("GDPR");

                }
            }


                final JSONArray selectedWidgetJSONArray    =   new JSONArray(selectedWidgetList);
                dashboardJSON.put("selectedWidgets", selectedWidgetJSONArray);


                LOGGER.log(Level.FINER, "Inside loading dashboard page..");
                DataObject dObj =   getResourceComplianceDO(request, false, cid);
                 // If no firewall is in managed state than Firewall not in managed state
                // page will be shown
                if(dObj == null || dObj.isEmpty()) {//Firewall with Managed state not present
                    // Check whether all are in unknown or inactive or not.
                	final boolean allFwUnmanaged = getFirewallTypeDo(request);
                    if(allFwUnmanaged) {
                        dashboardJSON.put("allFwUnmanaged", allFwUnmanaged);
                    }
                    params.resp.sendResponse(params.response, dashboardJSON.toString());
                    return;
                }
                final List vdomList = FAServerUtil.getVdomDevicesList();
                Iterator itr                =   dObj.getRows("Resources");
                int i=0;
                boolean isVdom = false;
                String dispName             =   null;
               
                String deviceDetail         =   null;
                final ArrayList<String> resList      =   new ArrayList<String>();
                final JSONObject deviceSpecificJSONObj   =   new JSONObject();
                while (itr.hasNext())
                {
                    isVdom = false;
                    final JSONObject deviceDetailsObj    =   new JSONObject();
                    final Row row        = ((Row) itr.next());
                    dispName    =   (String) row.get("DISPLAYNAME");
                    final Long thisRID           =   (Long) row.get("RESOURCEID");
                    /*If rID is null then take the first resource RID
                     *as the selected resource.
                     */
                    if(rID   ==  null)
                    {
                        rID      =   thisRID;
                        dashboardJSON.put("selectedDevice", dispName);
                    }
                    else if(thisRID.longValue()    ==  rID.longValue())
                    {
                        dashboardJSON.put("selectedDevice", dispName);
                    }
                    deviceDetail     =   thisRID.toString();
                    deviceDetailsObj.put("RID", deviceDetail);
                    deviceDetail     =   (String) row.get("RESOURCENAME");
                    deviceDetailsObj.put("RESOURCENAME", deviceDetail);
                    deviceDetail     =   (String) row.get("VENDOR_TYPE");
                    deviceDetailsObj.put("DEVICETYPE", deviceDetail);
                    final String ip = (String) row.get("IPADDRESS");
                    if(vdomList.contains(ip)) {
                      isVdom = true;
                    }
                    final Row rptCnfgRow =   dObj.getRow("ResourcesToReportConfig", row);
                    if(rptCnfgRow!=null) {
                        deviceDetail =   ((Long) rptCnfgRow.get("REPORTID")).toString();
                        deviceDetailsObj.put("REPORTID", deviceDetail);
                    }
                    Row ddRow=null;
                    if(isVdom) {
                        ddRow = FAServerUtil.getDDRow(thisRID,ip);
                    } else {
                        ddRow = dObj.getRow("DeviceDetails", row);
                    }
                    if(ddRow!=null){
                        deviceDetail =   ((Long) ddRow.get("DDID")).toString();
                        deviceDetailsObj.put("DDID", deviceDetail);
                        deviceDetail =   ((Boolean) ddRow.get("ISPROFILEBASED")).toString();
                        deviceDetailsObj.put("ISPROFILEBASED", deviceDetail);
                        deviceDetail =   ((Integer) ddRow.get("MODE")).toString();
                        deviceDetailsObj.put("MODE", deviceDetail);
                        deviceDetail =   ((Boolean) ddRow.get("GEN_CONF_MGMT_RPT")).toString();
                        deviceDetailsObj.put("GCM", deviceDetail);
                    }
                    deviceSpecificJSONObj.put(dispName, deviceDetailsObj);
                    resList.add(dispName);
                    i++;
                }
                if(displayName != null && !"".equals(displayName))
                {
                    dashboardJSON.put("selectedDevice",displayName);
                }
                final JSONArray resJSONArray    =   new JSONArray(resList);
                dashboardJSON.put("device", resJSONArray);
                dashboardJSON.put("deviceDetails", deviceSpecificJSONObj);

                final java.util.ArrayList<String> reportList = new ArrayList<String>();
                reportList.add (bundle.getString("CompTab.PolicyOverview"));
                reportList.add (bundle.getString("CompTab.ChangeMgmt"));
                reportList.add (bundle.getString("FireTop.Compliance"));
                reportList.add (bundle.getString("PolicyTab.Anomaly"));

                final JSONArray reportsJSONArray    =   new JSONArray(reportList);
                dashboardJSON.put("reports", reportsJSONArray);


                /* Construct the JSONObject which will hold
                 * the user inputs stored for the device.
                 */
                final JSONObject userInputJSON       =   new JSONObject();

                userInputJSON.put("netSuggest", csu.getActiveInterfaceJSONArray(rID));

                final Criteria crit = new Criteria(new Column("ComplianceUserInputs","RID"), rID, 0);
                final DataObject userInputDO    =   DataAccess.get("ComplianceUserInputs", crit);
                if(!userInputDO.isEmpty())
                {
                    final HashMap<String,String> userInputMap    =   new HashMap<String,String>();
                    userInputMap.put("LAN", (String)userInputDO.getFirstValue("ComplianceUserInputs","LAN_INTERFACE"));
                    userInputMap.put("WAN", (String)userInputDO.getFirstValue("ComplianceUserInputs", "WAN_INTERFACE"));
                    userInputMap.put("DMZ", (String)userInputDO.getFirstValue("ComplianceUserInputs", "DMZ_INTERFACE"));
                    userInputMap.put("PCI Zone", (String)userInputDO.getFirstValue("ComplianceUserInputs", "PCIZone_INTERFACE"));
                    userInputMap.put("Service Allowed", (String)userInputDO.getFirstValue("ComplianceUserInputs", "SERVICES_ALLOWED"));
                    String inputInfo =   null;
                    List<String> inputList   =   null;
                    JSONArray   inputJSONArray = null;
                    for(final Map.Entry<String, String> mapEntry : userInputMap.entrySet())
                    {
                        inputInfo    =   mapEntry.getValue();
                        if(inputInfo != null)
                        {
                            inputList    =   Arrays.asList(inputInfo.split(","));
                            inputJSONArray   =   new JSONArray(inputList);

                            userInputJSON.put(mapEntry.getKey(), inputJSONArray);
                        }
                    }
                }

                dashboardJSON.put("netWorkDetails", userInputJSON);

                //**construct the compliant dashboard information**/
                final Criteria dashboardCrit    =   new Criteria(new Column("ComplianceDashboardInfo","RID"), rID, 0);
                final DataObject dashboardDO   =   DataAccess.get("ComplianceDashboardInfo", dashboardCrit);

                if(!dashboardDO.isEmpty())
                {
                    Row complianceDashboardDetailsRow       =   null;

                    final Iterator iter = dashboardDO.getRows("ComplianceDashboardInfo");
                    while(iter.hasNext())
                    {
                        complianceDashboardDetailsRow           =   (Row) iter.next();
                        final String compliantType              =   (String)complianceDashboardDetailsRow.get("COMPLIANCE_TYPE");
                        if(selectedWidgetList.contains(compliantType))
                        {
                            final JSONObject dataObject             =   new JSONObject();

                            dataObject.put("lastGenerated","on "+(String)complianceDashboardDetailsRow.get("LAST_GENERATED"));
                            dataObject.put("recommendation", (String)complianceDashboardDetailsRow.get("COMPLIANT_DESCRIPTION"));
                            dataObject.put("totalCount", (String)complianceDashboardDetailsRow.get("TOTAL_COUNT"));
                            dataObject.put("passCount", (String)complianceDashboardDetailsRow.get("PASS_COUNT"));
                            dataObject.put("failedCount", (String)complianceDashboardDetailsRow.get("FAILED_COUNT"));
                            dataObject.put("userCallCount", (String)complianceDashboardDetailsRow.get("USERCALL_COUNT"));
                            dataObject.put("versionNO", (String)complianceDashboardDetailsRow.get("VERSION_NO"));

                            

                            final JSONObject failedDetails   =    getFailedInfoJSONObject(rID,compliantType,dataObject,displayName);

                            if(failedDetails != null){
                                dataObject.put("failedRules", failedDetails);
                            }

                            final JSONObject pieDataObject          =   new JSONObject();
                            pieDataObject.put("label","Appeared");
                            pieDataObject.put("data", (String)complianceDashboardDetailsRow.get("COMPLIANT_PERCENTAGE"));
                            pieDataObject.put("color","#D9868C");
                            dataObject.put("pieData",pieDataObject);

                            dashboardJSON.put(compliantType, dataObject);
                        }
                    }
                }

                latestConfigVersionNo = getLatestConfigVersionNo(rID,displayName);

                final String displayGraph = FirewallConstants.getDisplayCompPercSetting();
                dashboardJSON.put("displayGraph", displayGraph);
                dashboardJSON.put("latestConfigVersion", latestConfigVersionNo);
                dashboardJSON.put("policyParsingSupportedDevices", policyParsingSupportedDevices);
                final Map mailAttributes = FwUtil.getMailAttributes(getUserId(request));
                String serverName = null;
                String serverPort = "25";
                int mailConfigure = 1;
                if(mailAttributes != null)
                {
                    serverName = (String) mailAttributes.get("SmtpServer");
                    serverPort = (String) mailAttributes.get("SmtpServerPort");
                }
                if(serverName == null)
                {
                    mailConfigure = 0;
                }

                dashboardJSON.put("mailConfigure", mailConfigure);

                final String exportFWAV2WidData = request.getParameter("exportFWAV2WidData");
                if("true".equals(exportFWAV2WidData)){
                    final JSONObject jsonData = getlastGenReport(request);
                    dashboardJSON.put("completeDetail", jsonData);
                    final ArrayList objDetails = getCompleteObjectDetails(resID);
                    dashboardJSON.put("compObjectDetail",objDetails);

                }
                params.resp.sendResponse(params.response, dashboardJSON.toString(),request);
        }
        catch(final Exception ee)
        {
            ee.printStackTrace();
            final JSONObject errorJson    =   new JSONObject();
            String errStringToDisplay = ee.getMessage();
            if (errStringToDisplay == null){
                errStringToDisplay = ee.toString();
                if (errStringToDisplay == null){
                    errStringToDisplay = bundle.getString("CompTab.TryAgain");
                }
            }
            errorJson.put("error", errStringToDisplay);
            response.getWriter().write(errorJson.toString());
        }
    }

         public void changeWidgetView(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {
           final String policyParsingSupportedDevices =  FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
                Long latestConfigVersionNo = new Long(-1L);
                Long cid=null;
                final String resID = request.getParameter("rID");
                final String displayName = request.getParameter("displayName");


                String userInput    =   request.getParameter("userInput");
                  try{
                      userInput = (userInput != null) ? URLDecoder.decode(userInput, "UTF-8") : null;
                    }catch (final Exception ee){
                    ee.printStackTrace();
                }

                Long rID            =   null;
                Long rptID          =   null;

                if(resID != null && !"".equals(resID))
                {
                    rID =   new Long(resID);
                }

                try {
                    //**store the user choice widget list in db**/
                    final Long userID    =   getUserId(request);
                    final String selWidgetsFromRequest   =   request.getParameter("selectedWidgets");
                    if(!"true".equals(request.getAttribute("reqFrmAdmin"))){
                        final Criteria criteria = new Criteria(new Column("UserVsWidgetList", "USER_ID"),userID,0);
                        DataAccess.delete(criteria);

                        final DataObject userWidgetDobj = DataAccess.constructDataObject();
                        final Row userWidgetRow         = new Row("UserVsWidgetList");
                        userWidgetRow.set("USER_ID",userID);
                        userWidgetRow.set("WIDGET_LIST",selWidgetsFromRequest);
                        userWidgetDobj.addRow(userWidgetRow);
                        DataAccess.add(userWidgetDobj);
                    }

                    final String[] selectedWidgetArray   =   selWidgetsFromRequest.split(",");
                    final ArrayList<String> selectedWidgetList   =   new ArrayList<String>();

                    for(final String selWidget  :   selectedWidgetArray)
                    {
                        selectedWidgetList.add(selWidget);
                    }



                    final JSONArray selectedWidgetJSONArray    =   new JSONArray(selectedWidgetList);

                    final JSONObject dashboardJSON      =   constructWidgetSpecificDashBoardJSON(rID,displayName,selectedWidgetArray);

                    dashboardJSON.put("selectedWidgets", selectedWidgetJSONArray);

                    // The complete list of widgets will be open to the user for editing

                    final java.util.ArrayList<String> widgetList = new ArrayList<String>();
                    widgetList.add ("PCI DSS");
                    widgetList.add ("SANS");
                    widgetList.add ("NIST");
                    widgetList.add ("ISO");
                    widgetList.add ("NERC-CIP");
                    widgetList.add ("SOX");
                    widgetList.add ("HIPAA");
                    widgetList.add ("GDPR");


                    final JSONArray widgetJSONArray    =   new JSONArray(widgetList);
                    dashboardJSON.put("allWidgets", widgetJSONArray);

                    dashboardJSON.put("loadWidgetDataOnly", "true");

                    final JSONObject userInputJSON       =   new JSONObject();

                    userInputJSON.put("netSuggest", csu.getActiveInterfaceJSONArray(rID));

                    final Criteria crit = new Criteria(new Column("ComplianceUserInputs","RID"), rID, 0);
                    final DataObject userInputDO    =   DataAccess.get("ComplianceUserInputs", crit);
                    if(!userInputDO.isEmpty())
                    {
                        final HashMap<String,String> userInputMap    =   new HashMap<String,String>();
                        userInputMap.put("LAN", (String)userInputDO.getFirstValue("ComplianceUserInputs","LAN_INTERFACE"));
                        userInputMap.put("WAN", (String)userInputDO.getFirstValue("ComplianceUserInputs", "WAN_INTERFACE"));
                        userInputMap.put("DMZ", (String)userInputDO.getFirstValue("ComplianceUserInputs", "DMZ_INTERFACE"));
                        userInputMap.put("PCI Zone", (String)userInputDO.getFirstValue("ComplianceUserInputs", "PCIZone_INTERFACE"));
                        userInputMap.put("Service Allowed", (String)userInputDO.getFirstValue("ComplianceUserInputs", "SERVICES_ALLOWED"));
                        String inputInfo =   null;
                        List<String> inputList   =   null;
                        JSONArray   inputJSONArray = null;
                        for(final Map.Entry<String, String> mapEntry : userInputMap.entrySet())
                        {
                            inputInfo    =   mapEntry.getValue();
                            if(inputInfo != null)
                            {
                                inputList    =   Arrays.asList(inputInfo.split(","));
                                inputJSONArray   =   new JSONArray(inputList);

                                userInputJSON.put(mapEntry.getKey(), inputJSONArray);
                            }
                        }
                    }
                    dashboardJSON.put("netWorkDetails", userInputJSON);

                    dashboardJSON.put("selectedDevice",displayName);
                    latestConfigVersionNo = getLatestConfigVersionNo(rID,displayName);

                    final String displayGraph = FirewallConstants.getDisplayCompPercSetting();
                    dashboardJSON.put("displayGraph", displayGraph);
                    dashboardJSON.put("latestConfigVersion", latestConfigVersionNo);
                    dashboardJSON.put("policyParsingSupportedDevices", policyParsingSupportedDevices);
                    final Map mailAttributes = FwUtil.getMailAttributes(getUserId(request));
                    String serverName = null;
                    String serverPort = "25";
                    int mailConfigure = 1;
                    if(mailAttributes != null)
                    {
                        serverName = (String) mailAttributes.get("SmtpServer");
                        serverPort = (String) mailAttributes.get("SmtpServerPort");
                    }
                    if(serverName == null)
                    {
                        mailConfigure = 0;
                    }
                    dashboardJSON.put("mailConfigure", mailConfigure);
                    final String resourceName = (String) LaCacheManager.getInstance().getResourceName(new Long(resID));
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editReport", resourceName, "webclient.audit.fwa.editWidget", 3, null);
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("standard_edit_widget");

                    params.resp.sendResponse(params.response, dashboardJSON.toString());
                }
                catch(final Exception ee)
                {
                    ee.printStackTrace();
                    final JSONObject errorJson    =   new JSONObject();
                    String errStringToDisplay = ee.getMessage();
                    if (errStringToDisplay == null){
                        errStringToDisplay = ee.toString();
                        if (errStringToDisplay == null){
                            errStringToDisplay = bundle.getString("CompTab.TryAgain");
                        }
                    }
                    errorJson.put("error", errStringToDisplay);
                    params.resp.sendResponse(params.response, errorJson.toString());
                }
        }

        public void serviceExclude(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {
          final String displayName = request.getParameter("displayName");
                final String resID  =   request.getParameter("rID");
                Long rID            =   null;
                if(resID != null && !"".equals(resID))
                {
                    rID =   new Long(resID);
                }

                try {
                    final String excludedServices    =   request.getParameter("excludedServices");
                    csu.handleExcludeServices(rID, excludedServices,displayName,false);
                    final Long userID = getUserId(request);
                    final String userName    =   (String)UserUtil.getInstance().getUserDetailsForUserId(userID+"").getProperty("USERNAME");
                    insertIntoInfoTable(excludedServices, userName,displayName);
                   final  JSONObject responseJson = new JSONObject() ;
                   responseJson.put("success", "success");
                   params.resp.sendResponse(params.response, responseJson.toString());
                }
                catch(final Exception ee)
                {
                    ee.printStackTrace();
                    final JSONObject errorJson    =   new JSONObject();
                    String errStringToDisplay = ee.getMessage();
                    if (errStringToDisplay == null){
                        errStringToDisplay = ee.toString();
                        if (errStringToDisplay == null){
                            errStringToDisplay = bundle.getString("CompTab.TryAgain");
                        }
                    }
                    errorJson.put("error", errStringToDisplay);
                    params.resp.sendResponse(params.response, errorJson.toString());
                }
        }


}
