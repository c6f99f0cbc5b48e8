/*
 * Serves the firewall compliance pages as a Struts action: the request's "action" parameter picks
 * one branch in perform, and most branches answer by writing JSON straight to the response and
 * returning null, while the raw-config and last-generated views forward to a JSP. The private
 * helpers do the table work for those branches: resolving which devices the session user may see,
 * reading the latest running-config version, building per-report dashboard data with the leading
 * failed sections, and recording user actions in an audit-style table. Several branches coordinate
 * with report generation elsewhere through shared monitors from FAServerUtil and DynamicLocks,
 * waiting on or notifying them so that user edits and false-positive marks do not overlap a
 * running generation.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.ComlianceScheduleUtility;
import com.adventnet.fa.server.ComplianceGenerator;
import com.adventnet.fa.server.DynamicLocks;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.la.LaUtil;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Struts 1 keeps one Action instance per mapping and reuses it across requests, so every instance
 * field below is shared by concurrent requests, and per-request values are kept in locals inside
 * perform.
 */
public class StandardComplianceReportAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(StandardComplianceReportAction.class.getName());
    /**
     * Obtained once in the constructor; it parses and stores user inputs, handles excluded
     * services and clears summary entries for the compliance branches.
     */
    private ComlianceScheduleUtility csu = null;
    /**
     * Used only by the raw-config branch, to turn the stored config text back into readable form
     * before it is shown.
     */
    EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
    /**
     * Localized strings for the report names in the dashboard, the fallback error texts and the
     * failed-section descriptions, which are stored as bundle keys.
     */
    ResourceBundle bundle = ProductBundle.getInstance().getBundle();
    Long versionNo=new Long(0);
    String dbConfigData=null;
    JSONObject mainJson = new JSONObject();

    /**
     * Zero-length array used purely as a monitor; because the instance is shared, it serializes
     * the false-positive branch across all requests handled by this action.
     */
    private final byte[] syncObj = new byte[0];


    /**
     * Fetches the shared ComlianceScheduleUtility up front so that no branch has to look it up per
     * request.
     */
    public StandardComplianceReportAction() {
        csu = ComlianceScheduleUtility.getInstance();
    }

    /**
     * Dispatches on the "action" parameter: showRawConfig, changeWidgetView, lastGen, regenerate,
     * saveUserInput, serviceExclude and nonServiceFalsePositive each have a branch, and any other
     * value, including none, builds the full dashboard JSON. Each branch catches its own
     * exceptions and writes an error response, and the outer catch handles failures that happen
     * before dispatch, such as a non-numeric rID.
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Admin-server mode depends only on whether the system property exists, whatever its
        // value.
        boolean isAdminServer = (System.getProperty("isAdminServer") != null);
        String policyParsingSupportedDevices = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
        request.setAttribute("policyParsingSupportedDevices",policyParsingSupportedDevices);
        Long cid = null;
        // On the admin server a collector must be chosen: the collectorSelected parameter wins and
        // is saved in the session as "CID", so later requests without the parameter fall back to
        // the saved one.
        if(isAdminServer) {
            String cidStr = null;
            cidStr = request.getParameter("collectorSelected");
            if(cidStr != null) {
                cid = new Long(cidStr);
                request.getSession().setAttribute("CID", new Long(cidStr));
            }
            else {
                cid = (Long)request.getSession().getAttribute("CID");
            }
            // With no collector from the request or the session, the page is flagged with
            // noCollectors and cid stays null, which later makes getDO and isAssignedDevice find
            // no devices.
            if(cid == null) {
                request.setAttribute("noCollectors", "true");
            }
        }
        String action = request.getParameter("action");
        String resID = request.getParameter("rID");
        String reportID = request.getParameter("reportID");
        String displayName = request.getParameter("displayName");
        String resourceName = request.getParameter("resourceName");

        //These attributes are for compliance Report generation
        String complianceReportName = request.getParameter("reportName");
        String userInput = request.getParameter("userInput");
        try{
            // The user input arrives URL-encoded; if decoding fails the stack trace is printed and
            // the raw value is used unchanged.
            userInput = (userInput != null) ? URLDecoder.decode(userInput, "UTF-8"): null;
        }catch(Exception ee){
            ee.printStackTrace();
        }
        request.getParameter("configType");
        String deviceType = request.getParameter("deviceType");
        // -1 marks "no running config version known" and is overwritten by
        // getLatestConfigVersionNo in the branches that need it.
        Long latestConfigVersionNo = new Long(-1);
        //ends here

        try {
        Long rID = null;
        Long rptID = null;
        // reportID is parsed only when a non-empty rID is present, so a request with an rID but no
        // numeric reportID throws NumberFormatException here and is answered by the outer catch.
        if(resID != null && !"".equals(resID)) {
            rID = new Long(resID);
            rptID = new Long(reportID);
        }
            // to show the raw config in a new window
            if("showRawConfig".equals( action) ) {
                try {
                    
                    // On a converted collector, IDs may arrive offset by the collector's start ID,
                    // so the offset is removed when that gives a positive result. For example,
                    // with a start ID of 10000 an rID of 10005 becomes 5, while an rID of 7 gives
                    // -9993 and stays 7.
                    if (EnterpriseStartUpUtil.isConvertedCollector()) {
                        long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
                        enterpriseId = rID - enterpriseId;
                        if (enterpriseId > 0) {
                            rID = enterpriseId; // No I18N
                        }
                    }
                    // Checks the (possibly rebased) rID against the devices the session user may
                    // see before anything is read.
                    if(!isAssignedDevice(request, rID, isAdminServer, cid)) {
                        return mapping.findForward(null);
                    }
                    
                    // The "running" config is requested through ConfigDiffAction.getDO, so the raw
                    // view and the diff pages read the same ConfigVersions row.
                    DataObject configDO = ConfigDiffAction.getDO(new Long(1), rID, "running"); //No I18N
                    if(!configDO.isEmpty()) {
                        // FILE_CONTENTS is read as a stream; when it is null, configData stays an
                        // empty string and that empty string is still passed to decryptLog.
                        InputStream dbConfigDataStream = (InputStream) configDO.getFirstValue("ConfigVersions", "FILE_CONTENTS");
                        String configData = new String();
                        if (dbConfigDataStream != null) {
                            final Writer writer1 = new StringWriter();
                            final char[] buffer1 = new char[1024];
                            try {
                                final Reader reader1 = new BufferedReader(new InputStreamReader( dbConfigDataStream, "UTF-8"));
                                int n;
                                // Copies the stream as UTF-8 in 1024-character chunks into a
                                // StringWriter until read returns -1, so configs of any length are
                                // read whole.
                                while ((n = reader1.read(buffer1)) != -1) {
                                    writer1.write(buffer1, 0, n);
                                }
                            } finally {
                                // The database stream is closed in finally so it is released even
                                // when decoding or reading throws partway.
                                dbConfigDataStream.close();
                            }
                            configData = writer1.toString();
                        }
                        // The stored text is decrypted before it reaches the JSP; without this
                        // step the view would show the stored form.
                        configData = decryptionObj.decryptLog(configData);
                        request.setAttribute("rawConfig", configData);
                        return mapping.findForward("rawConfig");
                    }
                    else {
                        return mapping.findForward(null);
                    }
                }
                catch (Exception ee) {
                    ee.printStackTrace();
                    return mapping.findForward(null);
                }
            }
            // change the widget view for the dashboard
            else if("changeWidgetView".equals( action) ) {
                try {
                    HttpSession session = request.getSession();
                    Long userID = (Long) session.getAttribute("USER_ID");
                    String selWidgetsFromRequest = request.getParameter("selectedWidgets");
                    // Deleting the user's existing row before adding a new one keeps at most one
                    // UserVsWidgetList row per user, which the default branch reads with
                    // getFirstValue.
                    DataAccess.delete(new Criteria((new Column("UserVsWidgetList", "USER_ID")), userID,QueryConstants.EQUAL));
                    DataObject userWidgetDobj = DataAccess.constructDataObject();
                    Row userWidgetRow = new Row("UserVsWidgetList");
                    userWidgetRow.set("USER_ID",userID);
                    userWidgetRow.set("WIDGET_LIST",selWidgetsFromRequest);
                    userWidgetDobj.addRow(userWidgetRow);
                    DataAccess.add(userWidgetDobj);
                    // The comma-separated list is stored as received, then split into names that
                    // select which COMPLIANCE_TYPE rows constructWidgetSpecificDashBoardJSON
                    // returns.
                    String[] selectedWidgetArray =  selWidgetsFromRequest.split(",");
                    ArrayList<String> selectedWidgetList = new ArrayList<String>();
                    for(String selWidget : selectedWidgetArray) {
                        selectedWidgetList.add(selWidget);
                    }
                    JSONArray selectedWidgetJSONArray = new JSONArray(selectedWidgetList);
                    // rID here is used as parsed from the request, without the collector offset
                    // adjustments made in other branches.
                    JSONObject dashboardJSON = constructWidgetSpecificDashBoardJSON(rID, displayName, selectedWidgetArray);
                    dashboardJSON.put("selectedWidgets", selectedWidgetJSONArray);
                    ArrayList<String> widgetList = new ArrayList<String>();
                    widgetList.add("PCI DSS");
                    widgetList.add("SANS");
                    widgetList.add("NIST");
                    widgetList.add("ISO");
                    widgetList.add("NERC-CIP");
                    JSONArray widgetJSONArray = new JSONArray(widgetList);
                    dashboardJSON.put("allWidgets",widgetJSONArray);
                    // loadWidgetDataOnly tells the page that this response carries widget data
                    // only, unlike the full dashboard response from the default branch.
                    dashboardJSON.put("loadWidgetDataOnly","true");
                    response.getWriter().write(dashboardJSON.toString());
                    return null;
                } catch(Exception ee) {
                    ee.printStackTrace();
                    JSONObject errorJson = new JSONObject();
                    // The error text falls back from the message to the exception's toString and
                    // then to the localized "try again" text, so the JSON error field is filled
                    // whenever any of these is non-null.
                    String errStringToDisplay = ee.getMessage(); 
                    if(errStringToDisplay == null)
                    {
                        errStringToDisplay = ee.toString();
                        if(errStringToDisplay == null) {
                            errStringToDisplay = bundle.getString("CompTab.TryAgain"); //No i18n
                        }
                    }
                    errorJson.put("error",errStringToDisplay);
                    response.getWriter().write(errorJson.toString());
                    return null;
                }
            }
            else if("lastGen".equals( action) ) {
                try {
                    if (EnterpriseStartUpUtil.isConvertedCollector()) {
                        long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
                        enterpriseId = rID - enterpriseId;
                        if (enterpriseId > 0) {
                            rID = enterpriseId; // No I18N
                        }
                    }
                    // The folder for PCI DSS uses an underscore instead of the space, while every
                    // other report name is used as the folder name unchanged.
                    String folderName = "PCI DSS".equals(complianceReportName) ? "PCI_DSS" : complianceReportName;//No I18N
                    // The file path is
                    // server.dir/server/configData/<rID>/<folder>/<resourceName>_JSON.txt; for
                    // example rID 5, report "PCI DSS" and resource fw1 give
                    // .../configData/5/PCI_DSS/fw1_JSON.txt.
                    String inputFile = System.getProperty("server.dir")+ File.separator +"server" + File.separator + "configData" + File.separator +rID + File.separator +folderName+ File.separator +resourceName+ "_JSON.txt";//No I18N
                    // keep the requested file inside the configData directory
                    File configDataDir = new File(System.getProperty("server.dir")+ File.separator +"server" + File.separator + "configData");//No I18N
                    // Both paths are made canonical before comparing, so ".." segments or links in
                    // resourceName or the report name are resolved first; any file that does not
                    // end up below configData plus a separator is refused with an exception and
                    // reported as a JSON error.
                    if(!new File(inputFile).getCanonicalPath().startsWith(configDataDir.getCanonicalPath() + File.separator)) {
                        throw new Exception("Invalid compliance report path");//No I18N
                    }
                    // Reads the file line by line and rejoins the lines with the platform line
                    // separator, so the stored JSON text reaches the view as one string.
                    BufferedReader br = new BufferedReader(new FileReader(inputFile));
                    StringBuilder sb = new StringBuilder();
                    try {
                        String line1 = br.readLine();
                        String lineSep = System.getProperty("line.separator");
                        while (line1 != null) {
                            sb.append(line1);
                            sb.append(lineSep);
                            line1 = br.readLine();
                        }
                    }
                    finally {
                        br.close();
                    }
                    // The file content is passed on as a string, not parsed here, and the filter
                    // attribute makes the report view open on failed items.
                    request.setAttribute("resultJSONObject", sb.toString());
                    request.setAttribute("filter", "Fail");
                    // The latest running-config version lets the view compare it with the version
                    // the report was generated from.
                    latestConfigVersionNo = getLatestConfigVersionNo(rID,displayName);
                    request.setAttribute("latestConfigVersion",latestConfigVersionNo);
                    return mapping.findForward("report");
                } catch(Exception ee) {
                    ee.printStackTrace();
                    JSONObject errorJson = new JSONObject();
                    String errStringToDisplay = ee.getMessage(); 
                    if(errStringToDisplay == null)
                    {
                        errStringToDisplay = ee.toString();
                        if(errStringToDisplay == null) {
                            errStringToDisplay = bundle.getString("CompTab.TryAgain"); //No i18n
                        }
                    }
                    errorJson.put("error",errStringToDisplay);
                    response.getWriter().write(errorJson.toString());
                    return null;
                }
            }
            else if("regenerate".equals( action) ) {
                try {
                    long start = System.currentTimeMillis();
                    String isServiceChanged = request.getParameter("isServiceChanged");
                    // The version is read before regenerating so that ComplianceGenerator works
                    // against the latest running config known at that moment.
                    latestConfigVersionNo = getLatestConfigVersionNo(rID,displayName);
                    String regenerateStatus = new ComplianceGenerator().regenerate(rID, displayName, complianceReportName, userInput,rptID,isServiceChanged,resourceName,latestConfigVersionNo,deviceType);
                    LOGGER.fine("regenerateStatus::"+regenerateStatus);//No i18n
                    // A non-null status ends the request here: exactly "success" gives the success
                    // JSON, and any other string is sent back to the page as the error text.
                    if(regenerateStatus != null) {

                        // Regeneration finished; send success status to client if it succeeded, otherwise send the error
                        if(regenerateStatus.equals("success")) {
                            JSONObject responseJson = new JSONObject();
                            responseJson.put("success", "success");
                            response.getWriter().write(responseJson.toString());
                            // When the change involved services, the user input is recorded with
                            // the user's name after the success JSON has already been written, so
                            // a failure while recording does not change the response.
                            if("true".equals(isServiceChanged)){
                                HttpSession session = request.getSession();
                                Long userID = (Long) session.getAttribute("USER_ID");
                                String userName = (userID != null) ? getUserName(userID) : "";
                                insertIntoInfoTable(userInput, userName, displayName);
                            }
                            return null;
                        }
                        JSONObject errorJson = new JSONObject();
                        errorJson.put("error",regenerateStatus);
                        response.getWriter().write(errorJson.toString());
                        return null;
                    }
                    // With a null status, the dashboard JSON is built for this single report,
                    // using the one-element array in the IN criteria of
                    // constructWidgetSpecificDashBoardJSON.
                    String[] complianceReportNames = { complianceReportName };
                    JSONObject dashboardJSON = constructWidgetSpecificDashBoardJSON(rID, displayName, complianceReportNames);
                    request.setAttribute("latestConfigVersion",latestConfigVersionNo);
                    response.getWriter().write(dashboardJSON.toString());
                    // The elapsed time is logged only on this path, not when a status string was
                    // returned.
                    long totalTimeTaken = System.currentTimeMillis() - start;
                    LOGGER.info("Time taken to generate "+complianceReportName+" compliance report is::" + totalTimeTaken);
                    return null;
                }
                catch(Exception ee) {
                    ee.printStackTrace();
                    JSONObject errorJson = new JSONObject();
                    String errStringToDisplay = ee.getMessage(); //No i18n
                    if(errStringToDisplay == null)
                    {
                        errStringToDisplay = ee.toString();
                        if(errStringToDisplay == null) {
                            errStringToDisplay = bundle.getString("CompTab.TryAgain"); //No i18n
                        }
                    }
                    errorJson.put("error",errStringToDisplay);
                    response.getWriter().write(errorJson.toString());
                    return null;
                }
            }

            else if("saveUserInput".equals( action)) {
                try {
                    // The decoded user input is parsed into named values; the ServiceExclude entry
                    // is read below when services changed.
                    HashMap<String,String> userInputHashMap = csu.parseUserInput(userInput);
                    csu.dumpUserInputsIntoDB(rID,userInputHashMap,deviceType,displayName);
                    // update rule details based on the user input
                    latestConfigVersionNo = getLatestConfigVersionNo(rID,displayName);
                    csu.updateRuleDetailsBasedOnUserInput(rID, displayName, deviceType, latestConfigVersionNo);
                    // The device is taken out of the user-input processing list before the lock is
                    // notified, so a woken waiter that checks the list no longer finds this device
                    // in it.
                    FAServerUtil.removeFromCurrentUserInputProcesses(rID);
                    // Notifies threads waiting on the "<rID>_policyProcess" lock; this runs only
                    // after the inputs and rule details are stored, so waiters resume with the new
                    // data.
                    releaseLocks(rID, displayName, "policyProcess");
                    String isServiceChanged = request.getParameter("isServiceChanged"); 
                    if("true".equals(isServiceChanged))
                    {
                        // The excluded services come from the parsed input rather than a separate
                        // parameter, and the same text is written to the info table with the
                        // user's name.
                        String excludedServices = userInputHashMap.get("ServiceExclude");
                        csu.handleExcludeServices(rID,excludedServices,displayName,false);
                        HttpSession session = request.getSession();
                        Long userID = (Long) session.getAttribute("USER_ID");
                        String userName = (userID != null) ? getUserName(userID) : "";
                        insertIntoInfoTable(excludedServices, userName,displayName );
                    }
                    JSONObject responseJson = new JSONObject();
                    responseJson.put("success", "success");  //No i18n
                    response.getWriter().write(responseJson.toString());
                    return null;
                }
                catch(Exception ee) {
                    ee.printStackTrace();
                    // On failure the device is still removed from the processing list, and the
                    // client gets the fixed localized error text rather than the exception
                    // message.
                    FAServerUtil.removeFromCurrentUserInputProcesses(rID);
                    JSONObject errorJson = new JSONObject();
                    String errStringToDsiplay = bundle.getString("CompTab.UserInputUpdateError"); //No i18n 
                    errorJson.put("error",errStringToDsiplay);
                    response.getWriter().write(errorJson.toString());
                    return null;
                }
            }
            else if("serviceExclude".equals( action) ) {
                try {
                    // The excluded-services string is passed on to handleExcludeServices and the
                    // info table as received, without parsing here.
                    String excludedServices = request.getParameter("excludedServices");
                    csu.handleExcludeServices(rID,excludedServices,displayName,false);
                    HttpSession session = request.getSession();
                    Long userID = (Long) session.getAttribute("USER_ID");
                    String userName = (userID != null) ? getUserName(userID) : "";
                    insertIntoInfoTable(excludedServices, userName,displayName );
                    JSONObject responseJson = new JSONObject();
                    responseJson.put("success", "success");
                    response.getWriter().write(responseJson.toString());
                    return null;
                }
                catch(Exception ee) {
                    ee.printStackTrace();
                    JSONObject errorJson = new JSONObject();
                    String errStringToDisplay = ee.getMessage(); //No i18n
                    if(errStringToDisplay == null)
                    {
                        errStringToDisplay = ee.toString();
                        if(errStringToDisplay == null) {
                            errStringToDisplay = bundle.getString("CompTab.TryAgain"); //No i18n
                        }
                    }
                    errorJson.put("error",errStringToDisplay);
                    response.getWriter().write(errorJson.toString());
                    return null;
                }
            }

            else if("nonServiceFalsePositive".equals( action) ) {
                // check whether there are any Compliance Report generating Now. If there, we cannot false positive the check list item. Wait until all the compliance report generation threads are completed
                try {
                    // Marking a non-service check as a false positive must not overlap report
                    // generation, so while FAServerUtil reports generation in progress the request
                    // waits.
                    if(FAServerUtil.isComplianceGeneratingNow()) {
                        try {
                            // Wait until all the compliance report generation threads are completed...
                            Object globalFalsePositiveLock = FAServerUtil.GLOBALNONSERVICEFALSEPOSITIVELOCK;
                            synchronized (globalFalsePositiveLock) {
                                while(FAServerUtil.isComplianceGeneratingNow()) {
                                    globalFalsePositiveLock.wait();
                                }
                            }
                        }
                        catch(Exception lockExp) {
                            LOGGER.info("StandardComplianceReportAction:::Exception while waiting on Global Non Service Based False Positive Lock...");
                            lockExp.printStackTrace();
                            // If the wait is interrupted or fails, the client gets the plain text
                            // "error" and nothing is changed.
                            response.getWriter().write("error");
                            return null;
                        }
                    }
                    // Mark this firewall as being processed for the false positive operation
                    synchronized(syncObj) {
                        FAServerUtil.addToCurrentNonServiceFalsePositiveProcessesingList(rID);
                        String excludedSectionID = request.getParameter("genericSectionID");
                        String markFalsePositive = request.getParameter("markFalsePositive");
                        // "true" for markFalsePositive sets STATUS_DECIDER to "UserCall"; any
                        // other value, including none, sets it back to "Fail".
                        String toUpdate = "true".equals(markFalsePositive) ? "UserCall":"Fail";
                        // Without a genericSectionID nothing is changed, but the device is still
                        // marked and unmarked and the response is still "success".
                        if (excludedSectionID != null) {
                            Long[] genericIDArrayToDel = new Long[] {new Long(excludedSectionID)};
                            csu.deleteExcludeServicesEntriesFromSummaryTable(genericIDArrayToDel,displayName);
                            updateCheckListStatusDecider(excludedSectionID,displayName,toUpdate);
                            HttpSession session = request.getSession();
                            Long userID = (Long) session.getAttribute("USER_ID");
                            String userName = (userID != null) ? getUserName(userID) : "";
                            insertIntoInfoTable(excludedSectionID, userName, displayName);
                        }
                        // The processing mark is removed before the response is written, so the
                        // device is no longer listed by the time the client sees "success".
                        FAServerUtil.removeFromCurrentNonServiceFalsePositiveProcessesingList(rID);
                        response.getWriter().write("success");//No i18n
                    }
                    // After the change, threads waiting on the global compliance lock are woken so
                    // that generation waiting on false-positive processing can continue.
                    releaseGlobalLock();
                    return null;
                }
                catch(Exception ee) {
                    // Any failure removes the processing mark and answers with the plain text
                    // "error", matching the plain-text responses of this branch.
                    ee.printStackTrace();
                    FAServerUtil.removeFromCurrentNonServiceFalsePositiveProcessesingList(rID);
                    response.getWriter().write("error");//No i18n

                    return null;
                }
            }
            else {
                // Default branch: builds the full dashboard JSON with the device list, report
                // names, network inputs, widget choices and per-widget compliance data for the
                // selected device.
                try {
                    if(isAdminServer) {
                        LaUtil lu = LaUtil.getInstance();
                        Long[] startid = lu.getIDRangeForCollectors(cid);
                        // On the admin server a local rID below the collector's first ID is
                        // shifted into that collector's range. For example, with a start ID of
                        // 20000, rID 5 becomes 20005, while 0 and IDs already at or above 20000
                        // stay as they are.
                        if(rID!=null&&rID.longValue() != 0  && rID<startid[0] ) {
                            rID=startid[0] + rID;
                        }
                    }
                    JSONObject dashboardJSON = new JSONObject();
                    LOGGER.log(Level.FINER,"Inside loading dashboard page..");
                    Boolean boolObj = isAdminServer ? Boolean.TRUE : Boolean.FALSE;
                    // getDO returns null when no collector is chosen or the user has no devices,
                    // and an empty object when no licensed firewall matches; both cases produce an
                    // empty response.
                    DataObject dObj = getDO(request,boolObj, cid);
                    if(dObj==null || dObj.isEmpty()) {
                        response.getWriter().write("");
                        return null;
                    }
                    // IPs in this list mark virtual firewalls; on the admin server the list is
                    // rebuilt from the fetched devices instead of using the global list.
                    List vdomList = FAServerUtil.getVdomDevicesList();
                    if(isAdminServer) {
                        vdomList = FAServerUtil.populateVirtualFirewallList(dObj);
                    }
                    Iterator itr = dObj.getRows("Resources");
                    int i = 0;
                    boolean isVdom = false;
                    String dispName = null;
                    String deviceDetail = null ;
                    ArrayList<String> resList = new ArrayList<String>();
                    ArrayList <JSONObject> resDetailsList = new ArrayList<JSONObject>();
                    // Builds one JSON entry per device, keyed by display name, with the resource,
                    // report and device-detail IDs as strings.
                    while(itr.hasNext()){
                        isVdom = false;
                        JSONObject deviceDetailsObj = new JSONObject();
                        JSONObject deviceSpecificJSONObj = new JSONObject();
                        Row row = (Row) itr.next();
                        dispName = (String)row.get("DISPLAYNAME");
                        Long thisRID = (Long)row.get("RESOURCEID");
                        // When the request named no device, the first returned resource becomes
                        // the device whose inputs and compliance data are loaded below.
                        if(rID == null) {
                            rID = thisRID;
                        }
                        deviceDetail = thisRID.toString();
                        deviceDetailsObj.put("RID",deviceDetail);
                        deviceDetail = (String)row.get("RESOURCENAME");
                        deviceDetailsObj.put("RESOURCENAME",deviceDetail);
                        deviceDetail = (String)row.get("VENDOR_TYPE");
                        deviceDetailsObj.put("DEVICETYPE",deviceDetail);
                        String ip = (String)row.get("IPADDRESS");
                        // A device whose IP is in the virtual-firewall list takes its
                        // DeviceDetails row from FAServerUtil.getDDRow by resource ID and IP,
                        // because the joined row in dObj cannot be matched per virtual firewall.
                        if(vdomList.contains(ip)) {
                            isVdom = true;
                        }
                        // The report-config row is optional; when it is missing, REPORTID is left
                        // out of the device entry.
                        Row rptCnfgRow = dObj.getRow("ResourcesToReportConfig",row);
                        if(rptCnfgRow != null) {
                            deviceDetail = ((Long)rptCnfgRow.get("REPORTID")).toString();
                            deviceDetailsObj.put("REPORTID",deviceDetail);
                        }
                        Row ddRow = null;
                        if(isVdom) {
                            ddRow = FAServerUtil.getDDRow(thisRID, ip);
                        }
                        else {
                            ddRow = dObj.getRow("DeviceDetails",row);
                        }
                        if(ddRow != null) {
                            deviceDetail = ((Long)ddRow.get("DDID")).toString();
                            deviceDetailsObj.put("DDID",deviceDetail);
                            deviceDetail = ((Boolean)ddRow.get("ISPROFILEBASED")).toString();
                            deviceDetailsObj.put("ISPROFILEBASED",deviceDetail);
                            deviceDetail = ((Integer)ddRow.get("MODE")).toString();
                            deviceDetailsObj.put("MODE",deviceDetail);
                            deviceDetail =  ((Boolean)ddRow.get("GEN_CONF_MGMT_RPT")).toString();
                            deviceDetailsObj.put("GCM",deviceDetail);
                        }
                        // The first device becomes the default selection, and a non-empty
                        // displayName parameter overrides it after the loop.
                        if(i==0){
                            dashboardJSON.put("selectedDevice",dispName);
                        }
                        deviceSpecificJSONObj.put(dispName,deviceDetailsObj);
                        resList.add(dispName);
                        resDetailsList.add(deviceSpecificJSONObj);
                        i++;
                    }
                    if( displayName != null && !("".equals(displayName))) {
                        dashboardJSON.put("selectedDevice",displayName);
                    }
                    JSONArray resJSONArray = new JSONArray(resList);
                    dashboardJSON.put("device",resJSONArray);

                    JSONArray resDetailsJSONArray = new JSONArray(resDetailsList);
                    dashboardJSON.put("deviceDetails",resDetailsJSONArray);

                    // The report names are localized bundle texts, so their displayed order here
                    // is fixed by these calls.
                    ArrayList<String> reportList = new ArrayList<String>(); 
                    reportList.add(bundle.getString("CompTab.PolicyOverview"));
                    reportList.add(bundle.getString("CompTab.ChangeMgmt"));
                    reportList.add(bundle.getString("FireTop.Compliance"));
                    reportList.add(bundle.getString("PolicyTab.Anomaly"));
                    JSONArray reportsJSONArray = new JSONArray(reportList);
                    dashboardJSON.put("reports",reportsJSONArray);

                    JSONObject userInputJSON = new JSONObject();
                    // netSuggest holds the active interfaces of the selected device, suggested in
                    // the user-input form, and is sent even when no inputs are stored yet.
                    userInputJSON.put("netSuggest",csu.getActiveInterfaceJSONArray(rID));
                    Criteria crit = new Criteria(new Column("ComplianceUserInputs", "RID"),rID, QueryConstants.EQUAL);
                    DataObject userInputDO = DataAccess.get("ComplianceUserInputs",crit);
                    // Each stored input column is split on commas into a JSON array under its
                    // display key; null columns are left out of the JSON.
                    if(!userInputDO.isEmpty()) {
                        HashMap<String,String> userInputMap = new HashMap<String,String>();
                        userInputMap.put("LAN",(String)userInputDO.getFirstValue("ComplianceUserInputs","LAN_INTERFACE"));
                        userInputMap.put("WAN",(String)userInputDO.getFirstValue("ComplianceUserInputs","WAN_INTERFACE"));
                        userInputMap.put("DMZ",(String)userInputDO.getFirstValue("ComplianceUserInputs","DMZ_INTERFACE"));
                        userInputMap.put("PCI Zone",(String)userInputDO.getFirstValue("ComplianceUserInputs","PCIZone_INTERFACE"));
                        userInputMap.put("Service Allowed",(String)userInputDO.getFirstValue("ComplianceUserInputs","SERVICES_ALLOWED"));
                        String inputInfo = null;
                        List<String> inputList = null;
                        JSONArray  inputJSONArray = null;
                        for (Map.Entry<String, String> mapEntry : userInputMap.entrySet()) {
                            inputInfo = mapEntry.getValue();
                            if(inputInfo != null) {
                                inputList = Arrays.asList(inputInfo.split(","));
                                inputJSONArray = new JSONArray(inputList);
                                userInputJSON.put(mapEntry.getKey(), inputJSONArray);
                            }
                        }
                    }
                    dashboardJSON.put("netWorkDetails",userInputJSON);
                    ArrayList<String> widgetList = new ArrayList<String>(); 
                    widgetList.add("PCI DSS");
                    widgetList.add("SANS");
                    widgetList.add("NIST");
                    widgetList.add("ISO");
                    widgetList.add("NERC-CIP");
                    JSONArray widgetJSONArray = new JSONArray(widgetList);
                    dashboardJSON.put("allWidgets",widgetJSONArray);

                    // Widget choice order: a non-blank selectedWidgets parameter first, then the
                    // user's stored list, and all five standards when the user has no stored row.
                    List<String> selectedWidgetList = new ArrayList<String>();
                    HttpSession session = request.getSession();
                    Long userID = (Long) session.getAttribute("USER_ID");
                    String selWidgetsFromRequest = request.getParameter("selectedWidgets");
                    if((selWidgetsFromRequest != null) && !("".equals(selWidgetsFromRequest.trim()))) {
                        selectedWidgetList =  Arrays.asList(selWidgetsFromRequest.split(","));
                    } else {
                        Criteria widgetCrit = new Criteria(new Column("UserVsWidgetList", "USER_ID"),userID, QueryConstants.EQUAL);
                        DataObject widgetDO = DataAccess.get("UserVsWidgetList",widgetCrit);
                        if(!widgetDO.isEmpty()) {
                            String userWidgetList = (String)widgetDO.getFirstValue("UserVsWidgetList","WIDGET_LIST");
                            // A stored list that is blank after trimming yields no selected
                            // widgets, which differs from having no row at all.
                            if(!"".equals(userWidgetList.trim())) {
                                String[] userWidgetArray =  userWidgetList.split(",");
                                for(String widgetName : userWidgetArray) {
                                    selectedWidgetList.add(widgetName);
                                }
                            }
                        } else {
                            selectedWidgetList.add("SANS");
                            selectedWidgetList.add("NIST");                            
                            selectedWidgetList.add("PCI DSS");
                            selectedWidgetList.add("ISO");
                            selectedWidgetList.add("NERC-CIP");
                        }
                    }  
                    JSONArray selectedWidgetJSONArray = new JSONArray(selectedWidgetList);
                    dashboardJSON.put("selectedWidgets",selectedWidgetJSONArray);

                    // Only rows whose COMPLIANCE_TYPE is among the selected widgets are added,
                    // keyed by that type, so names must match exactly, such as "PCI DSS" with a
                    // space.
                    Criteria dashboardCrit = new Criteria(new Column("ComplianceDashboardInfo", "RID"),rID, QueryConstants.EQUAL);
                    DataObject dashboardDO = DataAccess.get("ComplianceDashboardInfo",dashboardCrit);
                    if(!dashboardDO.isEmpty()) {
                        Row complianceDashboardDetailsRow = null;
                        Iterator iter = dashboardDO.getRows("ComplianceDashboardInfo");
                        while (iter.hasNext()) {
                            complianceDashboardDetailsRow = (Row)iter.next();
                            String compliantType = (String)complianceDashboardDetailsRow.get("COMPLIANCE_TYPE");
                            if(selectedWidgetList.contains(compliantType)) {
                                JSONObject dataObject=new JSONObject();
                                dataObject.put("lastGenerated", "on "+(String)complianceDashboardDetailsRow.get("LAST_GENERATED"));
                                dataObject.put("recommendation", (String)complianceDashboardDetailsRow.get("COMPLIANT_DESCRIPTION"));
                                dataObject.put("totalCount", (String)complianceDashboardDetailsRow.get("TOTAL_COUNT"));
                                dataObject.put("passCount", (String)complianceDashboardDetailsRow.get("PASS_COUNT"));
                                dataObject.put("failedCount", (String)complianceDashboardDetailsRow.get("FAILED_COUNT"));
                                dataObject.put("userCallCount", (String)complianceDashboardDetailsRow.get("USERCALL_COUNT"));
                                dataObject.put("versionNO", (String)complianceDashboardDetailsRow.get("VERSION_NO"));
                                // getFailedInfoJSONObject also puts failedSectionDisplayOrder into
                                // dataObject, giving the client the section order that the
                                // failedRules object does not keep.
                                JSONObject failedDetails = getFailedInfoJSONObject(rID, compliantType, dataObject, displayName);
                                if(failedDetails != null) {
                                    dataObject.put("failedRules", failedDetails);
                                }
                                // The pie entry carries the stored compliance percentage as a
                                // string with a fixed label and colour.
                                JSONObject pieDataObject=new JSONObject();
                                pieDataObject.put("label", "Appeared");
                                pieDataObject.put("data", (String)complianceDashboardDetailsRow.get("COMPLIANT_PERCENTAGE"));
                                pieDataObject.put("color", "#D9868C");
                                dataObject.put("pieData",pieDataObject);
                                dashboardJSON.put(compliantType,dataObject);
                            }
                        }
                    }
                    // The latest version is stored as a request attribute although the JSON is
                    // written directly to the response.
                    latestConfigVersionNo = getLatestConfigVersionNo(rID,displayName);
                    request.setAttribute("latestConfigVersion",latestConfigVersionNo);
                    response.getWriter().write(dashboardJSON.toString());
                    return null;
                }
                catch(Exception ee) {
                    ee.printStackTrace();
                    JSONObject errorJson = new JSONObject();
                    String errStringToDisplay = ee.getMessage(); //No i18n
                    if(errStringToDisplay == null)
                    {
                        errStringToDisplay = ee.toString();
                        if(errStringToDisplay == null) {
                            errStringToDisplay = bundle.getString("CompTab.TryAgain"); //No i18n
                        }
                    }
                    errorJson.put("error",errStringToDisplay);
                    response.getWriter().write(errorJson.toString());
                    return null;
                }
            } }
        catch(Exception ee) {
            ee.printStackTrace();
            try {
                JSONObject errorJson = new JSONObject();
                errorJson.put("error", ee.getMessage()); //No i18n
                response.getWriter().write(errorJson.toString());
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Returns true only when rID is among the device IDs the session user may see: the collector's
     * devices on the admin server, otherwise the user's complete device array from FwUtil.
     */
    private boolean isAssignedDevice(HttpServletRequest request, Long rID, boolean isAdminServer, Long cid) throws Exception {
        if(rID == null) {
            return false;
        }
        Long userID = (Long)request.getSession().getAttribute("USER_ID");
        // On the admin server with no chosen collector the array is null, so every device is
        // refused.
        long[] rIDs = isAdminServer ? ((cid != null) ? getCollectorBasedRIDs(request, cid) : null) : FwUtil.getUserCompleteDeviceArray(userID);
        if(rIDs != null) {
            // A linear scan over the allowed IDs; an empty or null array means no match and false.
            for(long id : rIDs) {
                if(id == rID.longValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Wakes all threads waiting on FAServerUtil's global compliance lock; any exception is logged
     * and swallowed so the caller's response is not affected.
     */
    private void releaseGlobalLock() {
        Object waitLock = FAServerUtil.GLOBALCOMPLIANCELOCK;
        try {
            synchronized(waitLock) {
                waitLock.notifyAll();
            }
       } catch(Exception ee) {
            // No need to throws exception, mearly ignore it.
            LOGGER.info("StandardComplianceReportAction:::Exception while releasing global compliance lock...");//No i18n
            ee.printStackTrace();
       }
    }

    /**
     * Splits a comma-separated list of lock types and notifies all waiters on each per-device
     * lock. For example, resID 42 and "policyProcess" notify the lock named "42_policyProcess".
     */
    private void releaseLocks( Long resID, String displayName, String lockTypes) { 
        String[] locks = lockTypes.split(",");
        for(String lockType : locks) {
            try {
                Object waitLock = DynamicLocks.getLockFor(resID + "_"+lockType); //No I18N
                synchronized(waitLock) {
                    waitLock.notifyAll();
                }
           } catch(Exception ee) {
                // No need to throws exception, mearly ignore it.
                LOGGER.info("StandardComplianceReportAction:::Exception while releasing "+lockType+" lock for the firewall ..."+displayName);//No i18n
                ee.printStackTrace();
           }
        }
    }

    /**
     * Sets STATUS_DECIDER on every FWAConfigCheckListDetails row with the given
     * GENERIC_SECTION_ID; a non-numeric ID or a failed update is rethrown with the firewall name
     * added.
     */
    private void updateCheckListStatusDecider(String excludedSectionID, String displayName, String statusDecider) throws Exception {
        try {
            UpdateQueryImpl uq=new UpdateQueryImpl("FWAConfigCheckListDetails");
            Criteria crit = new Criteria(new Column("FWAConfigCheckListDetails","GENERIC_SECTION_ID"), new Long(excludedSectionID),QueryConstants.EQUAL);
            uq.setCriteria(crit);
            uq.setUpdateColumn("STATUS_DECIDER",statusDecider);
            DataAccess.update(uq);
        }
        catch(Exception ee) {
            throw new Exception("StandardComplianceReportAction:::Exception while updating checklist ID status Decider in FWAConfigCheckListDetails table...for the firewall "+displayName,ee);//No i18n
        }
    }

    /**
     * Looks up the login name for a user ID, returning the first matching NAME value; when no row
     * exists or the lookup throws, the numeric ID as a string is returned instead.
     */
    public String getUserName(Long userID) {
        try {
            Criteria crit = new Criteria(new Column("AaaLogin", "USER_ID"), userID, QueryConstants.EQUAL);
            DataObject doo = DataAccess.get("AaaLogin", crit);
            if (!doo.isEmpty()) {
                return (String) doo.getFirstValue("AaaLogin", "NAME");
            }
        }catch(Exception ee) {
            ee.printStackTrace();
        }
        return userID.toString();
    }

    /**
     * Records who changed what in UserVsFalsePostiveHandlings; failures are printed and swallowed
     * so the user's request still succeeds.
     */
    public void insertIntoInfoTable(String dataToInsert, String userName, String displayName) {
        try {
            java.sql.Timestamp reportDate = new java.sql.Timestamp(System.currentTimeMillis());
            String reportGenTime = reportDate.toString();
            // Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.fffffffff", so cutting at the last
            // colon keeps date, hour and minute, for example "... 14:05:33.0" becomes "... 14:05".
            int colonIndex = reportGenTime.lastIndexOf(":");
            if(colonIndex > -1)
            {
                reportGenTime = reportGenTime.substring(0,colonIndex);
            }
            Row falsePositiveRow = new Row("UserVsFalsePostiveHandlings");
            falsePositiveRow.set("USER_NAME",userName);
            falsePositiveRow.set("CRITERIA",dataToInsert);
            falsePositiveRow.set("CREATED_ON",reportGenTime);
            DataObject dObj = DataAccess.constructDataObject();
            dObj.addRow(falsePositiveRow);
            DataAccess.add(dObj);
        }
        catch(Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Fetches the licensed firewall resources the session user may see, with their device details
     * and report config, returning null when there are no device IDs to query.
     */
    private DataObject getDO(HttpServletRequest request, Boolean isAS, Long cid) throws Exception {
        boolean isAdminServer = isAS;
        boolean isDistributedDemo = ("true".equals(System.getProperty("isDemo","false")) && isAdminServer);//No i18n
        Long userID = (Long)request.getSession().getAttribute("USER_ID");
        // In admin or distributed-demo mode a collector must be chosen; without one there is
        // nothing to query.
        if((isAdminServer || isDistributedDemo) && (cid == null)) {
            return null;
        }
        // Device IDs come from the chosen collector in admin or demo mode, otherwise from the
        // user's complete device list.
        long[] rIDs = (isAdminServer || isDistributedDemo) ? getCollectorBasedRIDs(request, cid) : FwUtil.getUserCompleteDeviceArray(userID);
        if(rIDs == null || rIDs.length < 1) {
            return null;
        }
        SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
        resSQL.addSelectColumn(new Column("Resources", "*"));
        // Only resources that are in the allowed ID list, have RESOURCETYPE "Firewall" and have
        // LIC_STATUS equal to 1 are returned.
        Criteria assignedResources = new Criteria(new Column("Resources" , "RESOURCEID") , rIDs,QueryConstants.IN);
        Criteria firewallAsTypeAlone = new Criteria(new Column("Resources","RESOURCETYPE"),"Firewall",QueryConstants.EQUAL);//No I18N
        Criteria licenseCrit = new Criteria(new Column("Resources" , "LIC_STATUS"),new Long("1"),QueryConstants.EQUAL);
        resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
        Join join1=new Join("Resources","DeviceDetails",new String[]{"RESOURCEID"},new String[]{"RID"},1);//No I18N
        resSQL.addJoin(join1);
        resSQL.addSelectColumn(new Column("DeviceDetails","*"));//No I18N

        Join join2=new Join("Resources","ResourcesToReportConfig",new String[]{"RESOURCEID"},new String[]{"RESOURCEID"},2);//No I18N
        resSQL.addJoin(join2);
        resSQL.addSelectColumn(new Column("ResourcesToReportConfig","*"));//No I18N

        // The file and notification tables are joined only outside admin and demo mode, so callers
        // on the admin server must not expect those rows.
        if(!isAdminServer && !isDistributedDemo) {
            Join join3=new Join("DeviceDetails","FileDetails",new String[]{"DDID"},new String[]{"DDID"},1);//No I18N
            resSQL.addJoin(join3);
            resSQL.addSelectColumn(new Column("FileDetails","*"));//No I18N

            Join join4 = new Join("DeviceDetails","DDNotifications",new String[]{"DDID"},new String[]{"DDID"},1); 
            resSQL.addJoin(join4);
            resSQL.addSelectColumn(new Column("DDNotifications","*"));//No I18N

        }
        DataObject resDO=DataAccess.get(resSQL);
        return resDO;
    }

    /**
     * Returns the device IDs of a collector that the session user may see: all of them for an
     * Administrator or for a view of "1=1", otherwise the devices named in the user's resource
     * view.
     */
    private long[] getCollectorBasedRIDs(HttpServletRequest request, Long cid) {
        String userType = (String)request.getSession().getAttribute("USER_TYPE");
        // USER_TYPE "Administrator" skips the per-user view entirely.
        if("Administrator".equals(userType)) {
            return FwUtil.getCollectorBasedResIDs(cid);
        }
        try {
            Long userId = (Long)request.getSession().getAttribute("USER_ID");
            SelectQuery query = new SelectQueryImpl(new Table("UserResourceView"));
            query.addSelectColumn(new Column("UserResourceView","*"));
            Criteria crit1 = new Criteria(new Column("UserResourceView","USER_ID"), userId, QueryConstants.EQUAL);
            query.setCriteria(crit1);
            DataObject resultDO = DataAccess.get(query);
            // VIEW_RESOURCE is read from the first view row, and "1=1" means the user may see
            // every device of the collector.
            if(resultDO.containsTable("UserResourceView")) {//No i18n
                String completeDevice = (String)resultDO.getFirstRow("UserResourceView").get("VIEW_RESOURCE");//No i18n
                if("1=1".equals(completeDevice)) {//No I18N
                    return FwUtil.getCollectorBasedResIDs(cid);
                } else {
                    long[] deviceArray = FwUtil.getUserDeviceArray(completeDevice);
                    return deviceArray;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            return new long[0];
        }
        // A user without a view row falls back to all of the collector's devices.
        return FwUtil.getCollectorBasedResIDs(cid);
    }

    /**
     * Returns the VERSION_NO of the device's running config in LatestConfig, or -1 when there is
     * no such row; failures are rethrown with the firewall name.
     */
    private Long getLatestConfigVersionNo(Long rID, String displayName ) throws Exception {
        Long latestConfVerNo = new Long(-1);
        try {
            Criteria crit = new Criteria(new Column("LatestConfig", "RID"), rID,QueryConstants.EQUAL);//No I18N
            // Only the running config type is considered; other config types of the same device
            // are ignored.
            crit = crit.and(new Criteria(new Column("LatestConfig", "CONFIG_TYPE"), "running",QueryConstants.EQUAL));//No I18N
            DataObject latestConfigDO = DataAccess.get("LatestConfig",crit);
            if (!latestConfigDO.isEmpty())
            {
                latestConfVerNo = (Long)latestConfigDO.getFirstValue("LatestConfig", "VERSION_NO");
            }
            return latestConfVerNo;
        }
        catch(Exception ee) {
            throw new Exception("StandardComplianceReportAction:::Exception while checking for latest config parsed results..for the firewall "+displayName,ee);//No i18n
        }
    }

    /**
     * Builds dashboard data for the named compliance types of one device: its network inputs under
     * netWorkDetails and one object per type, each with counts, pie data and its leading failed
     * sections.
     */
    private JSONObject constructWidgetSpecificDashBoardJSON(Long rID, String displayName, String[] complianceReportNames) throws Exception {
        JSONObject dashboardJSON = new JSONObject();
        try {
            Criteria crit = new Criteria(new Column("ComplianceUserInputs", "RID"),rID,QueryConstants.EQUAL);
            DataObject userInputDO = DataAccess.get("ComplianceUserInputs",crit);
            // When no user inputs are stored, netWorkDetails is left out entirely rather than sent
            // empty.
            if(!userInputDO.isEmpty()) {
               HashMap<String,String> userInputMap = new HashMap<String,String>();
               userInputMap.put("LAN",(String)userInputDO.getFirstValue("ComplianceUserInputs","LAN_INTERFACE"));
               userInputMap.put("WAN",(String)userInputDO.getFirstValue("ComplianceUserInputs","WAN_INTERFACE"));
               userInputMap.put("DMZ",(String)userInputDO.getFirstValue("ComplianceUserInputs","DMZ_INTERFACE"));
               userInputMap.put("PCI Zone",(String)userInputDO.getFirstValue("ComplianceUserInputs","PCIZone_INTERFACE"));
               userInputMap.put("Service Allowed",(String)userInputDO.getFirstValue("ComplianceUserInputs","SERVICES_ALLOWED"));
               JSONObject userInputJSON = new JSONObject();
               String inputInfo = null;
               List<String> inputList = null;
               JSONArray  inputJSONArray = null;
               // Each non-null input column is split on commas into a JSON array, for example
               // "port1,port2" under LAN becomes ["port1","port2"].
               for (Map.Entry<String, String> mapEntry : userInputMap.entrySet()) {
                   inputInfo = mapEntry.getValue();
                   if(inputInfo != null) {
                       inputList = Arrays.asList(inputInfo.split(","));
                       inputJSONArray = new JSONArray(inputList);
                       userInputJSON.put(mapEntry.getKey(), inputJSONArray);
                   }
               }
               dashboardJSON.put("netWorkDetails",userInputJSON);
            }
            Criteria dashboardCrit = new Criteria(new Column("ComplianceDashboardInfo", "RID"),rID,QueryConstants.EQUAL);
            // The IN criteria on COMPLIANCE_TYPE limits the rows to the requested types; names
            // without a stored row are absent from the result.
            dashboardCrit = dashboardCrit.and(new Criteria(new Column("ComplianceDashboardInfo", "COMPLIANCE_TYPE"),complianceReportNames,QueryConstants.IN));
            DataObject dashboardDO = DataAccess.get("ComplianceDashboardInfo",dashboardCrit);
            if(!dashboardDO.isEmpty()) {
                Row complianceDashboardDetailsRow = null;
                Iterator iter = dashboardDO.getRows("ComplianceDashboardInfo");
                while (iter.hasNext()) {
                    JSONObject dataObject=new JSONObject();
                    complianceDashboardDetailsRow = (Row)iter.next();
                    String compliantType = (String)complianceDashboardDetailsRow.get("COMPLIANCE_TYPE");
                    dataObject.put("lastGenerated", "on "+(String)complianceDashboardDetailsRow.get("LAST_GENERATED"));
                    dataObject.put("recommendation", (String)complianceDashboardDetailsRow.get("COMPLIANT_DESCRIPTION"));
                    dataObject.put("totalCount", (String)complianceDashboardDetailsRow.get("TOTAL_COUNT"));
                    dataObject.put("passCount", (String)complianceDashboardDetailsRow.get("PASS_COUNT"));
                    dataObject.put("failedCount", (String)complianceDashboardDetailsRow.get("FAILED_COUNT"));
                    dataObject.put("userCallCount", (String)complianceDashboardDetailsRow.get("USERCALL_COUNT"));
                    dataObject.put("versionNO", (String)complianceDashboardDetailsRow.get("VERSION_NO"));
                    // The failed-section lookup writes failedSectionDisplayOrder into dataObject
                    // and returns the name-to-description map stored as failedRules.
                    JSONObject failedDetails = getFailedInfoJSONObject(rID, compliantType, dataObject, displayName);
                    if(failedDetails != null) {
                        dataObject.put("failedRules", failedDetails);
                    }
                    JSONObject pieDataObject=new JSONObject();
                    pieDataObject.put("label", "Appeared");
                    pieDataObject.put("data", (String)complianceDashboardDetailsRow.get("COMPLIANT_PERCENTAGE"));
                    pieDataObject.put("color", "#D9868C");
                    dataObject.put("pieData",pieDataObject);
                    dashboardJSON.put(compliantType,dataObject);
                }
            }
            return dashboardJSON;
        } catch(Exception ee) {
            throw new Exception("StandardComplianceReportAction:::Exception while constructing widget specific dashboard JSON...for the firewall "+displayName,ee);//No i18n
        }
    }

    /**
     * Finds the device's failed sections for one compliance type and returns them as section name
     * to localized description, also putting their order into dataObject as
     * failedSectionDisplayOrder.
     */
    private JSONObject getFailedInfoJSONObject(Long rID, String compliantType, JSONObject dataObject, String displayName) throws Exception {
         JSONObject failedDetails = new JSONObject();
         try {
            SelectQueryImpl sql =  new SelectQueryImpl(new Table("FWAComplianceSectionDetails"));
            String[] sectionCol = { "FWA_SECTION_ID" };
            // The inner join keeps only sections that have a status-summary row, so sections never
            // evaluated for the device are not listed.
            Join j1 = new Join("FWAComplianceSectionDetails","ComplianceStatusSummary", sectionCol, sectionCol,Join.INNER_JOIN);
            sql.addJoin(j1);
            sql.addSelectColumn(new Column("FWAComplianceSectionDetails","*"));
            Criteria crt = new Criteria(new Column("FWAComplianceSectionDetails","COMPLIANCE_TYPE"), compliantType,QueryConstants.EQUAL);
            // Rows are filtered by device and by STATUS "Fail", so passed and user-call sections
            // are not listed.
            crt=crt.and(new Criteria(new Column("ComplianceStatusSummary","RID"), rID,QueryConstants.EQUAL));
            crt=crt.and(new Criteria(new Column("ComplianceStatusSummary","STATUS"), "Fail",QueryConstants.EQUAL));
            sql.setCriteria(crt);
            // Sorting by FWA_SECTION_ID ascending together with the range limit means the
            // dashboard shows the leading failed sections in section-ID order, not all of them.
            sql.addSortColumn(new SortColumn(new Column("FWAComplianceSectionDetails","FWA_SECTION_ID"),true));
            sql.setRange(new Range(0,5));
            DataObject failedSectionDO = DataAccess.get(sql);
            if(!failedSectionDO.isEmpty()) {
                ArrayList<String> failedSectionList = new ArrayList<String>();
                Iterator itr = failedSectionDO.getRows("FWAComplianceSectionDetails");
                while(itr.hasNext()){
                    Row failedSectionRow = (Row)itr.next();
                    String failedSectionName = (String)failedSectionRow.get("SECTION_NAME");
                    failedSectionList.add(failedSectionName);
                    String desc = (String)failedSectionRow.get("DESCRIPTION");
                    // DESCRIPTION holds a bundle key, so a key missing from the bundle throws and
                    // is rethrown with the firewall and report names; rows sharing a section name
                    // overwrite one map entry but both stay in the order list.
                    failedDetails.put((String)failedSectionRow.get("SECTION_NAME"), bundle.getString(desc));
                }
                JSONArray failedSectionDisplayOrder = new JSONArray(failedSectionList);
                dataObject.put("failedSectionDisplayOrder",failedSectionDisplayOrder);
                return failedDetails;
            } else {
                 dataObject.put("failedSectionDisplayOrder", new JSONArray());
            }
        } catch(Exception ee) {
            throw new Exception("StandardComplianceReportAction:::Exception while getting failed Info JSON for the firewall "+displayName+" and for the report::"+compliantType,ee);//No i18n
        }
        return failedDetails;

    }
}
