/*
 * Serves the alarm REST API: each public handler reads request parameters, checks the caller's
 * rights through ITOMAAAUtil and the user-to-filter link tables, reads or writes alarm audit rows,
 * note history and alert or anomaly profiles through DataAccess, and sends a JSON reply through
 * params.resp. Normal alert profiles live in NotificationFilters and are also registered with the
 * in-memory NFConfHandler. Anomaly profiles live in AnomalyFilters; each carries a generated
 * threshold SQL query and a report definition built by formAnomalyQuery, and gets a periodic
 * scheduler task. Profile criteria are stored as LACriteria, LACriteria2Expressions and
 * LAExpression rows, and the fill methods read them back into the same form keys the add methods
 * consume, so the two sides must change together. Dialect flags read once from the DBType system
 * property choose SQL text for MySQL-style, PostgreSQL or SQL Server databases.
 */
package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.i18n.I18N;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.util.nf.NFConfHandler;
import com.adventnet.la.util.nf.NFManager;
import com.adventnet.me.itom.framework.usermgmnt.ITOMAAAUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.ncm.util.NCMUserMgmtUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONObject;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import org.json.JSONArray;
import java.util.Arrays;
import com.adventnet.db.api.RelationalAPI;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.GregorianCalendar;
import com.adventnet.me.opmanager.server.util.NotificationUtil;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.ncm.api.RESTApiQueryUtil;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.taskengine.Scheduler;
import com.adventnet.fa.server.dataCollection.DeviceConfig;
import com.adventnet.fa.server.dataCollection.DeviceManager;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccessException;
import java.util.StringTokenizer;
import java.util.Calendar;
import javax.servlet.http.HttpSession;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;

// This excerpt is one part of a larger class that handles alarm and alert profile requests.
// It covers the threshold and unit helpers, profile form population and submission,
// deletion of profiles and alarm records, and audit-style listing of alarm history.
// Members used here but declared elsewhere in the class:
//   private Long getUserId(String apikey)
//   private Map<String, String> getUserMap()
//   private void refreshGraph(HashMap map, HttpServletRequest request) throws Exception
//   private void fillAnomalyProfileForm(HashMap map, HttpServletRequest request) throws Exception
//   private void addNewAnomalyProfile(HashMap map, HttpServletRequest request, String profileId, String loc)
//   private void setInterfaceDetails(HashMap map, HttpServletRequest request)
//   private void fillAlertProfileForm(HashMap map, HttpServletRequest request) throws Exception
//   private void init(HashMap map, FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res)
//   private void addNewAlertProfile(HashMap map, HttpServletRequest request, String profileId, String loc)
//   private Map getCountryList()
//   private boolean isOprAlert(String userId, Long alertId, String alertType)
/*
 * This class handles all the operations for Device Alerts API.
 */
// This file shows one part of the AlarmsAPIHandler class. This part builds and saves an
// alert profile from the submitted request: its notification filter, user and template
// links, mail, script and SMS settings, and the criteria expressions that select resources.
// Members of the class used here, declared in other parts:
//   private Long getUserId(String apikey)
//   private DataObject getAllResources() throws Exception
//   private void setAdvNotifierDetail(Row row, HttpServletRequest request)
//   private Row getScriptSettingsRow(String filePath, Long uId, HttpServletRequest request)
//   public String storeScriptFile(HashMap map, HttpServletRequest request) throws Exception
//   public void addExpression(Row r, DataObject dobj, String tableName, String columnName, String condition, String value) throws Exception
//   public void addCriteria2Expression(DataObject doo, Object critid, Object expid, boolean matchAll) throws Exception
//   private boolean isProfileExists(String profName)
@SuppressWarnings({ "unchecked", "rawtypes" })
public class AlarmsAPIHandler extends DefaultApiHandler {
    private static final Logger LOGGER = Logger.getLogger(AlarmsAPIHandler.class.getName());
    // True only when DBType is exactly mssql. An unset property defaults to mysql, which leaves
    // both dialect flags false, so every SQL branch below falls through to its MySQL-style text.
    private static boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));
    // Needs DBType set explicitly to postgres. Both flags are static and read once when the class
    // loads, so changing the property later has no effect on the generated SQL.
    private static boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
    private APIUtil apiUtil = APIUtil.getInstance();
    FwaApiUtil fwaAPIUtil = FwaApiUtil.getInstance();
    // Cache from country name to COUNTRY_ID, filled lazily by getCountryList. It belongs to one
    // handler instance and stays empty until the first load that succeeds.
    Map countryList = new HashMap();

    // Lists alert audit entries from the report that getRbbName chooses, within the time range
    // populateTimeCriteria derives from the request. The caller's user id and the optional
    // ProfileName, completeData and value filters are passed into the report context.
    public void listAlarms(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        Map reportCtxt = fwaAPIUtil.populateTimeCriteria(request, true);
        String pName = request.getParameter("ProfileName");
        String completeData = request.getParameter("completeData");
        String value = request.getParameter("value");
        reportCtxt.put("loginUserID", prop.getProperty("USERID"));

        if (pName != null) {
            reportCtxt.put("ProfileName", pName);
        }
        if (completeData != null) {
            reportCtxt.put("completeData", completeData);
        }
        if (value != null) {
            reportCtxt.put("value", value);
        }
        // Report rows are read by position from result.values(), so the mapping below depends on
        // the report's column order. Index 9 is skipped, and NOTIFIEDTIME at index 3 must hold
        // epoch milliseconds as a Long for the Date conversion.
        List<Map> resultList = SQLConstructor.getReportResultList(getRbbName(params, request, res), reportCtxt, 0);
        HashMap resultMap = new HashMap();
        ArrayList<HashMap<String, Object>> alarmProfiles = new ArrayList<HashMap<String, Object>>();
        for (Map result : resultList) {
            HashMap alarmProfile = new HashMap();
            ArrayList rs = new ArrayList(result.values());
            alarmProfile.put("AUDIT_ID", rs.get(0));//NO I18n
            alarmProfile.put("FILTER_ID", rs.get(1));//NO I18n
            alarmProfile.put("FILTER_NAME", rs.get(2));//NO I18n
            alarmProfile.put("NOTIFIEDTIME", new java.util.Date((Long) rs.get(3)));//NO I18n
            alarmProfile.put("RESOURCE", rs.get(4));//NO I18n
            alarmProfile.put("CRITICALITY", rs.get(5));//NO I18n
            alarmProfile.put("STATUS", rs.get(6));//NO I18n
            alarmProfile.put("ERROR_DETAILS", rs.get(7));//NO I18n
            alarmProfile.put("RECORD_COLUMN", rs.get(8));//NO I18n
            alarmProfile.put("OWNERNAME", rs.get(10)); //NO I18n
            // Every row is labelled Alert, whichever audit report produced it.
            alarmProfile.put("PROFILE_TYPE", "Alert"); //NO I18n
            alarmProfiles.add(alarmProfile);
        }
        // startDate and endDate are the values populateTimeCriteria left in the context; they are
        // echoed so the client can show the effective range.
        resultMap.put("FROM_DATE", reportCtxt.get("startDate")); //NO I18n
        resultMap.put("TO_DATE", reportCtxt.get("endDate")); //NO I18n
        resultMap.put("gridData", alarmProfiles); //NO I18n
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    // Appends one history entry to an audit record. alertType anomaly writes to AnomalyNote and
    // any other value to AlertNote. The owner column is taken from the request only when action is
    // owner.
    public void updateAlert(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String alertType = request.getParameter("alertType");
        String action = request.getParameter("action");

        String historyTable = "AlertNote";
        if ("anomaly".equals(alertType)) {
            historyTable = "AnomalyNote";
        }
        Boolean isSuccess = true;
        // Any failure while building or saving the note row becomes isSuccess false with a fixed
        // message in the reply; nothing is thrown to the caller.
        try {
            populateNoteTable(historyTable, request, "owner".equals(action));
        } catch (Exception e) {
            isSuccess = false;
            resultMap.put("errorMessage", "Error in updating alarm.");    //I18N 
        }
        resultMap.put("isSuccess", isSuccess);
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());

    }

    // Resolves an API key to the numeric user id. The key's user details must carry a USERID
    // property, because Long.valueOf throws NumberFormatException on a null string.
    private Long getUserId(String apikey) {
        Properties userDetailsForKey = APIUtil.getInstance().getUserDetailsForKey(apikey);
        return Long.valueOf(userDetailsForKey.getProperty("USERID"));
    }

    // Returns the USERNAME property stored with the API key's user details.
    private String getUserName(String apikey) {
        Properties userDetailsForKey = APIUtil.getInstance().getUserDetailsForKey(apikey);
        return userDetailsForKey.getProperty("USERNAME");
    }

    // Writes one row to AlertNote or AnomalyNote for the request's auditId. The row is always a
    // note, and it is also an ownership change when ownerUpdate is true.
    private void populateNoteTable(String historyTable, HttpServletRequest request, boolean ownerUpdate) throws Exception {
        String auditId = request.getParameter("auditId");//NO I18N
        // The admin name stored on the row is the login name of the API key's user, not a request
        // parameter, so the client cannot set it.
        long userId = getUserId(request.getParameter("apiKey"));
        String userName = NCMUserMgmtUtil.getInstance().getLoginName(userId);
        String alertNote = request.getParameter("alertNote");//NO I18N
        if (alertNote != null) {
            // The note arrives URL-encoded and is decoded as UTF-8 before saving; a%20b is stored
            // as a b.
            alertNote = URLDecoder.decode(alertNote, "UTF-8");
        }
        // The owner stays the placeholder - for a plain note. getAlertHistoryMap treats - as "not
        // an assignment" and files such rows under noteList rather than assignList.
        String alertOwner = "-";
        if (ownerUpdate) {
            alertOwner = request.getParameter("alertOwner");//NO I18N
        }

        // An absent or empty note is stored as -, so the ALERTNOTE column never holds empty text.
        if (alertNote == null || "".equals(alertNote)) {
            alertNote = "-";
        }

        DataObject doo = DataAccess.constructDataObject();
        Row row = new Row(historyTable);
        row.set("AUDIT_ID", new Long(auditId));
        row.set("OWNERNAME", alertOwner);
        row.set("ADMINNAME", userName);
        // TIME is the server clock in epoch milliseconds. getAlertOwner sorts on it to find the
        // latest owner, and getAlertHistoryMap uses it as the ordering key.
        row.set("TIME", new Long(System.currentTimeMillis()));
        row.set("ALERTNOTE", alertNote);
        doo.addRow(row);

        DataAccess.add(doo);
    }

    // Returns one audit entry's details with its profile description and note history. Alert_type
    // starting with anomaly, in any case, reads AnomalyAudit; every other value, including none,
    // reads LAAlertAudit.
    public void getAlertDetails(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String auditString = request.getParameter("auditId");//NO I18N
        String type = request.getParameter("Alert_type");//NO I18N
        String entity = request.getParameter("entity");
        // An entity id overrides auditId. An entity ending in _digits yields those digits;
        // otherwise the text after the last # is used. So prof_5#42, as built by
        // viewAlarmProfileDetails, yields 42 because the digits do not reach the end after the
        // underscore, while prof_5 yields 5.
        if (entity != null) {
            if (entity.matches("\\S+_(\\d+)$")) {
                auditString = entity.substring(entity.lastIndexOf("_") + 1);
            } else {
                auditString = entity.substring(entity.lastIndexOf("#") + 1);
            }
        }

        String tableName = type != null && type.toLowerCase().startsWith("anomaly") ? "AnomalyAudit" : "LAAlertAudit";
        DataObject auditObj = getAuditObject(auditString, tableName);
        // A missing audit row returns an error text instead of failing. This includes an
        // LAAlertAudit row whose SOURCE no longer joins to a resource in getAuditObject.
        if (auditObj == null || auditObj.isEmpty()) {
            resultMap.put("error", "    No Details Found");
            JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
            return;
        }
        Row auditRow = auditObj.getFirstRow(tableName);
        String criticality = (String) auditRow.get("CRITICALITY");    //NO I18N
        String resource = (String) auditRow.get("SOURCE");      //NO I18N
        long time = ((Long) auditRow.get("NOTIFIEDTIME")).longValue();//NO I18N

        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy HH:mm:ss");//NO I18N
        java.util.Date date = new java.util.Date(time);
        String timeString = format.format(date);

        String status = "Success";//NO I18N
        // STATUS 0 maps to the localized failure text and 3 to the error text; every other value
        // is shown as Success.
        int statusInt = ((Integer) auditRow.get("STATUS")).intValue();//NO I18N
        if (statusInt == 0) {
            status = bundle.getString("Alert.Audit.Failure");//NO I18N
        } else if (statusInt == 3) {
            status = bundle.getString("AlertPage.Error1");//NO I18N
        }
        Map alertDetailsMap = new HashMap();
        String message = (String) auditRow.get("ERROR_DETAILS");//NO I18N
        alertDetailsMap.put("status", status);//NO I18N
        alertDetailsMap.put("alertMessage", message);//NO I18N
        alertDetailsMap.put("timeString", timeString);//NO I18N
        alertDetailsMap.put("criticality", criticality);//NO I18N
        alertDetailsMap.put("source", resource);//NO I18N
        // The full user list is sent so the client can offer owner reassignment from the details
        // view.
        alertDetailsMap.put("usersList", new ArrayList(getUserMap().values()));//NO I18N
        String userId = ((Properties) APIThreadLocal.get()).getProperty("USERID");
        if (type != null && type.toLowerCase().startsWith("anomaly")) {
            Long afid = (Long) auditRow.get("AF_ID");//NO I18N
            // A non-admin with a user id must be linked to the anomaly profile through
            // UserToAnomalyFilters, as tested by isOprAlert. Otherwise a no-privilege reply is
            // sent and no details are returned.
            if (!ITOMAAAUtil.checkUserPermission("adminAccess") && userId != null && !isOprAlert(userId, afid, "Anomaly")) {
                resultMap.put("message", false);
                resultMap.put("statusMsg", NmsUtil.GetString("webclient.general.noprivilege"));
                JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
                params.resp.sendResponse(params.response, jsonData.toString());
                return;
            }
            DataObject filterObj = AFConfManager.getAnomalyProfile(afid);
            Row filterRow = filterObj.getFirstRow("AnomalyFilters");//NO I18N
            String filterName = (String) filterRow.get("FILTER_NAME");  //NO I18N
            alertDetailsMap.put("profileName", filterName);//NO I18N
            alertDetailsMap.put("reportType", (String) filterRow.get("REPORT_TYPE"));//NO I18N
            alertDetailsMap.put("subReportType", (String) filterRow.get("SUB_REPORT_TYPE"));//NO I18N
            // Threshold value and unit are joined with a space for display, for example 500 MB.
            alertDetailsMap.put("sumThreshold", (filterRow.get("SUM_THRESHOLD").toString()) + " " + (String) filterRow.get("SUM_THRESHOLD_UNIT"));//NO I18N
            alertDetailsMap.put("queryInterval", (filterRow.get("QUERY_INTERVAL").toString()));//NO I18N
            StringBuffer resources = new StringBuffer();
            StringBuffer criteria = new StringBuffer();
            // fillFromLAExpression fills the two buffers with the device list and the criteria
            // text taken from the profile's expression rows.
            AFConfManager.fillFromLAExpression(resources, criteria, filterObj);
            alertDetailsMap.put("criteria", criteria.toString());//NO I18N
            alertDetailsMap.put("devices", resources.toString());//NO I18N
            alertDetailsMap.put("afId", afid.toString());//NO I18N
            alertDetailsMap.put("profileType", "Anomaly"); //NO I18N
            String historyTable = "AnomalyNote";
            alertDetailsMap.putAll(getAlertHistoryMap(auditString, historyTable));

        } else {
            Long nfid = (Long) auditRow.get("NF_ID");//NO I18N

            // Same ownership rule as the anomaly branch, checked against UserToNotificationFilters
            // for normal alerts.
            if (!ITOMAAAUtil.checkUserPermission("adminAccess") && userId != null && !isOprAlert(userId, nfid, "Normal")) {
                resultMap.put("message", false);
                resultMap.put("statusMsg", NmsUtil.GetString("webclient.general.noprivilege"));
                JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
                params.resp.sendResponse(params.response, jsonData.toString());
                return;
            }

            HashMap criMap = FwUtil.getMatchingCriteria(String.valueOf(nfid));
            List matchCriteria = (List) criMap.get("mc");  //NO I18N
            String filterName = (String) criMap.get("filterName");  //NO I18N
            // assignMessage adds message and recordDetails for the log record that raised this
            // alert.
            assignMessage(auditObj, alertDetailsMap, auditString, String.valueOf(nfid), bundle);
            alertDetailsMap.put("matchCriteria", matchCriteria);
            alertDetailsMap.put("profileName", filterName); //NO I18N
            alertDetailsMap.put("profileType", "Normal Alert"); //NO I18N
            alertDetailsMap.put("nfId", nfid); //NO I18N
            String historyTable = "AlertNote";
            alertDetailsMap.putAll(getAlertHistoryMap(auditString, historyTable));
        }
        JSONObject jsonData = apiUtil.mapToJSONObject(alertDetailsMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    // Returns the current owner of an audit entry together with all selectable users. The owner
    // comes from the latest note row, falling back to the audit row itself when there are no
    // notes.
    public void populateAlertUsers(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String auditId = request.getParameter("auditId");//NO I18N
        String alertType = request.getParameter("alertType");
        request.getParameter("action");

        String auditTable = "LAAlertAudit";
        String historyTable = "AlertNote";
        if ("anomaly".equals(alertType)) {
            auditTable = "AnomalyAudit";
            historyTable = "AnomalyNote";
        }
        resultMap.put("alertOwner", getAlertOwner(auditId, historyTable, auditTable));
        resultMap.put("usersList", new ArrayList(getUserMap().values()));

        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    // Deletes one audit entry and all of its note rows. anomaly uses AnomalyAudit and AnomalyNote;
    // any other type uses LAAlertAudit and AlertNote.
    public void deleteAlert(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String auditId = request.getParameter("auditId");//NO I18N
        String alertType = request.getParameter("alertType");
        String auditTable = "LAAlertAudit";
        String historyTable = "AlertNote";
        if ("anomaly".equals(alertType)) { //NO I18N
            auditTable = "AnomalyAudit";
            historyTable = "AnomalyNote";
        }
        Boolean isSuccess = true;
        try {
            Criteria crit1 = new Criteria(new Column(auditTable, "AUDIT_ID"), (new Long(auditId)), QueryConstants.EQUAL);
            String userId = ((Properties) APIThreadLocal.get()).getProperty("USERID");
            // A non-admin must own the profile that raised the entry. An unknown audit id leaves
            // filterId null and is refused in the same way as a profile the user does not own.
            if (!ITOMAAAUtil.checkUserPermission("adminAccess") && userId != null) {
                boolean isAnomaly = "anomaly".equals(alertType); //NO I18N
                DataObject auditObj = DataAccess.get(auditTable, crit1);
                Long filterId = auditObj.isEmpty() ? null : (Long) auditObj.getFirstValue(auditTable, isAnomaly ? "AF_ID" : "NF_ID");
                if (filterId == null || !isOprAlert(userId, filterId, isAnomaly ? "Anomaly" : "Normal")) {
                    resultMap.put("isSuccess", false);
                    resultMap.put("errorMessage", NmsUtil.GetString("webclient.general.noprivilege"));
                    JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
                    params.resp.sendResponse(params.response, jsonData.toString());
                    return;
                }
            }
            // The audit row is deleted first, then its notes. An exception from either delete
            // lands in the catch, and the reply reports Database Update Failed.
            FAServerUtil.getPersistence().delete(crit1);
            Criteria crit2 = new Criteria(new Column(historyTable, "AUDIT_ID"), (new Long(auditId)), QueryConstants.EQUAL);
            FAServerUtil.getPersistence().delete(crit2);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }

        resultMap.put("isSuccess", isSuccess);
        resultMap.put("errorMessage", (isSuccess ? "Success" : "Database Update Failed"));
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    // Deletes a whole profile by nf_id. Types Alert and Bandwidth are NotificationFilters
    // profiles; any other type is treated as an anomaly profile and removed through AFConfManager.
    public void deleteAlertProfile(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String filterid = request.getParameter("nf_id");//NO I18N
        String alertType = request.getParameter("alertType");
        boolean isSuccess = false;
        String statusMsg = "webclient.qcw.del.success";
        try {
            String userId = ((Properties) APIThreadLocal.get()).getProperty("USERID");
            // Without a user id in the thread-local login details nothing is deleted, isSuccess
            // stays false, and the reply carries the no-privilege message.
            if (userId != null) {
                // A non-admin may delete only profiles linked to their own user id in the
                // user-to-filter table for that type; otherwise the method replies at once.
                if (!(ITOMAAAUtil.checkUserPermission("adminAccess"))) {
                    String userTable = ("Anomaly".equalsIgnoreCase(alertType) ? "UserToAnomalyFilters" : "UserToNotificationFilters");
                    String idCol = ("Anomaly".equalsIgnoreCase(alertType) ? "AF_ID" : "NF_ID");//NO I18N
                    Criteria crt = new Criteria(new Column(userTable, idCol), Long.parseLong(filterid), QueryConstants.EQUAL);
                    crt = crt.and(new Criteria(new Column(userTable, "USER_ID"), Long.valueOf(Long.parseLong(userId)), QueryConstants.EQUAL));
                    DataObject alertObj = DataAccess.get(userTable, crt);
                    if (alertObj.isEmpty()) {
                        resultMap.put("statusMsg", NmsUtil.GetString("webclient.general.noprivilege"));
                        resultMap.put("isSuccess", isSuccess);
                        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
                        params.resp.sendResponse(params.response, jsonData.toString());
                        return;
                    }
                }
                if ("Alert".equalsIgnoreCase(alertType) || "Bandwidth".equalsIgnoreCase(alertType)) {
                    String filterName = getNotificationFilterName(new Long(filterid));
                    // The filter is removed from the in-memory NFConfHandler first, and then its
                    // stored row is deleted.
                    NFConfHandler.getInstance().removeFilter(new Long(filterid));
                    Criteria cr = new Criteria(new Column("NotificationFilters", "NF_ID"), (new Long(filterid)), QueryConstants.EQUAL);
                    FAServerUtil.getPersistence().delete(cr);
                    // The name was read before the delete so the audit entry can still show it.
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteAlarmProfile", null, "webclient.audit.fwa.alarmProfileDelete", 2, filterName);
                } else {
                    AFConfManager.deleteFromDB(new Long(filterid));
                }
                isSuccess = true;
            }
            if(!isSuccess)
            	statusMsg = "webclient.general.noprivilege";
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Error while deleting alert profile due to,", e);
            statusMsg = "webclient.fwa.alert.failed.delete";
        }
        resultMap.put("statusMsg", NmsUtil.GetString(statusMsg));
        resultMap.put("isSuccess", isSuccess);
        // The delete counter is increased on every call that reaches this point, including refused
        // and failed ones.
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_delete");
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    // Enables or disables a profile. enable must be exactly the string true to enable; any other
    // value, including none, disables.
    public void updateAlertProfileStatus(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        String filterid = request.getParameter("nf_id");//NO I18N
        String alertType = request.getParameter("alertType");
        String filterName = getNotificationFilterName(new Long(filterid));
        String enable = request.getParameter("enable");
        boolean isSuccess = true;

        try {
            String userId = ((Properties) APIThreadLocal.get()).getProperty("USERID");
            // isOprAlert treats any type other than anomaly as a normal alert when it checks
            // ownership.
            if (!(ITOMAAAUtil.checkUserPermission("adminAccess")) && userId != null && !isOprAlert(userId, Long.parseLong(filterid), alertType)) {
                resultMap.put("isSuccess", false);
                resultMap.put("statusMsg", NmsUtil.GetString("webclient.general.noprivilege"));
                JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
                params.resp.sendResponse(params.response, jsonData.toString());
                return;
            }

            if ("anomaly".equalsIgnoreCase(alertType)) {
                if ("true".equals(enable)) {
                    AFConfManager.changeAnomalyStatus(new Long(filterid), true);
                } else {
                    AFConfManager.changeAnomalyStatus(new Long(filterid), false);
                }
            } else {
                if ("true".equals(enable)) {
                    // Enabling a normal alert acts only when the stored row says it is disabled:
                    // it sets ENABLED in the database and registers the filter with NFConfHandler.
                    // An already enabled filter is left alone and still reports success.
                    DataObject obj = NFManager.getInstance().getFilter(new Long(filterid));
                    Row row = obj.getFirstRow("NotificationFilters");
                    boolean enabled = ((Boolean) row.get("ENABLED")).booleanValue(); //NO I18N

                    if (!enabled) {
                        row.set("ENABLED", new Boolean(true)); //NO I18N
                        UpdateQuery query = new UpdateQueryImpl("NotificationFilters");
                        query.setUpdateColumn("ENABLED", true); //No I18N
                        Criteria cr = new Criteria(new Column("NotificationFilters", "NF_ID"), (new Long(filterid)), QueryConstants.EQUAL);
                        query.setCriteria(cr);
                        FAServerUtil.getPersistence().update(query);
                        NFConfHandler.getInstance().addFilterConfiguration(obj);
                    }
                } else {
                    // Disabling writes ENABLED false only when NFConfHandler actually removed the
                    // filter. If the filter was not registered, the call reports failure and the
                    // row is unchanged.
                    if (NFConfHandler.getInstance().removeFilter(new Long(filterid))) {
                        UpdateQuery query = new UpdateQueryImpl("NotificationFilters");
                        query.setUpdateColumn("ENABLED", false);
                        Criteria cr = new Criteria(new Column("NotificationFilters", "NF_ID"), (new Long(filterid)), QueryConstants.EQUAL);
                        query.setCriteria(cr);
                        FAServerUtil.getPersistence().update(query);
                    } else {
                        isSuccess = false;
                        System.out.println(" WARNING: Unable to Enable the Filter   " + filterid); //NO I18N
                    }
                }
            }
        } catch (Exception dae) {
            isSuccess = false;
            dae.printStackTrace();
        }
        // The audit entry and usage counter are written only on success; the enable or disable
        // text follows the same flag.
        if (isSuccess) {
            if ("true".equals(enable)) { //NO I18N    
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editAlarmProfile", null, "webclient.audit.fwa.alarmProfileEnable", 2, filterName);
            } else {
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editAlarmProfile", null, "webclient.audit.fwa.alarmProfileDisable", 2, filterName);
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_enableordisable");
        }

        resultMap.put("isSuccess", isSuccess);
        resultMap.put("statusMsg", I18N.getMsg(isSuccess ? "fwa.alarmsProfiles.disabled.success" : "fwa.alarmsProfiles.disabled.failure", new Object[0]));
        JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    // Owner from the latest history entry, else from the audit entry itself
    private String getAlertOwner(String auditId, String historyTable, String auditTable) {
        String ownerName = null;
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table(historyTable));
            sql.addSelectColumn(new Column(historyTable, "*"));
            Criteria crit = new Criteria(new Column(historyTable, "AUDIT_ID"), new Long(auditId), QueryConstants.EQUAL);
            // A descending TIME sort makes getFirstRow return the most recent note. The latest row
            // wins even when it is a plain note, so the owner can come back as the placeholder -.
            SortColumn sort = new SortColumn(new Column(historyTable, "TIME"), false);
            sql.setCriteria(crit);
            sql.addSortColumn(sort);
            DataObject dataObj = DataAccess.get(sql);
            if (!dataObj.isEmpty()) {
                Row row = dataObj.getFirstRow(historyTable);
                ownerName = (String) row.get("OWNERNAME");
            } else {
                // With no history rows the owner comes from the audit table. If several rows
                // matched, the last one read wins; no row at all leaves null, and any error is
                // printed and also returns null.
                SelectQueryImpl select = new SelectQueryImpl(new Table(auditTable));
                select.addSelectColumn(new Column(auditTable, "*"));
                Criteria cri = new Criteria(new Column(auditTable, "AUDIT_ID"), new Long(auditId), QueryConstants.EQUAL);
                select.setCriteria(cri);
                dataObj = DataAccess.get(select);
                Iterator iter = dataObj.getRows(auditTable);
                while (iter.hasNext()) {
                    Row row = (Row) iter.next();
                    ownerName = (String) row.get("OWNERNAME");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ownerName;
    }

    private Map<String, String> getUserMap() {
        // Maps login id, as text, to login name for every user except those whose first name is
        // IntegrationUser. Callers use only the values, as the user picker list. An error leaves
        // the map empty or partly filled.
        Map<String, String> userMap = new HashMap<String, String>();
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("AaaLogin"));
            String[] colNames = {"USER_ID"};
            Join join = new Join("AaaLogin", "AaaUser", colNames, colNames, Join.INNER_JOIN);
            Criteria cri = new Criteria(new Column("AaaUser", "FIRST_NAME"), "IntegrationUser", QueryConstants.NOT_EQUAL);
            sql.addJoin(join);
            sql.setCriteria(cri);
            sql.addSelectColumn(new Column("AaaLogin", "*"));
            sql.addSelectColumn(new Column("AaaUser", "*"));
            DataObject dataObj = DataAccess.get(sql);
            Iterator iter = dataObj.getRows("AaaLogin");
            while (iter.hasNext()) {
                Row row = (Row) iter.next();
                String userName = (String) row.get("NAME");
                String userId = row.get("LOGIN_ID").toString();
                userMap.put(userId, userName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userMap;
    }

    private Map getAlertHistoryMap(String auditId, String historyTable) {
        // Three views of the same note rows are keyed by TIME, so each lists entries oldest first.
        // history holds all rows, assignList only rows whose owner is not -, and noteList the
        // rest. Two rows with the same millisecond collapse into the one read later.
        TreeMap userHistory = new TreeMap();
        TreeMap noteHistory = new TreeMap();
        TreeMap history = new TreeMap();
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table(historyTable));
            sql.addSelectColumn(new Column(historyTable, "*"));
            Criteria crit = new Criteria(new Column(historyTable, "AUDIT_ID"), new Long(auditId), QueryConstants.EQUAL);
            sql.setCriteria(crit);
            DataObject dataObj = DataAccess.get(sql);
            Iterator iter = dataObj.getRows(historyTable);
            while (iter.hasNext()) {
                Row row = (Row) iter.next();
                String ownerName = (String) row.get("OWNERNAME");
                String adminName = (String) row.get("ADMINNAME");
                Long time = (Long) row.get("TIME");
                String note = (String) row.get("ALERTNOTE");
                // Times are formatted in the server's default time zone.
                DateFormat df = new SimpleDateFormat("MMM d, yyyy HH:mm:ss"); //No I18N
                String noteTime = df.format(new Date(time.longValue()));
                Map alertProp = new HashMap();
                alertProp.put("owner", ownerName);
                alertProp.put("admin", adminName);
                alertProp.put("time", noteTime);
                alertProp.put("note", note);
                history.put(time, alertProp);
                if (!"-".equals(ownerName)) {
                    userHistory.put(time, alertProp);
                } else {
                    noteHistory.put(time, alertProp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a query error the lists hold what was read before the failure, possibly nothing.
        Map resultMap = new HashMap();
        resultMap.put("historyList", history.values());
        resultMap.put("assignList", userHistory.values());
        resultMap.put("noteList", noteHistory.values());
        return resultMap;
    }

    private DataObject getAuditObject(String auditString, String tableName) throws Exception {
        // For normal alerts an inner join to Resources on SOURCE = RESOURCENAME adds RESOURCEID.
        // The same join drops audit rows whose source is not a known resource name. Anomaly audits
        // are read from their own table alone.
        SelectQuery sel = new SelectQueryImpl(new Table(tableName));
        sel.addSelectColumn(new Column(tableName, "*"));
        if ("LAAlertAudit".equals(tableName)) {
            sel.addSelectColumn(new Column("Resources", "RESOURCEID"));
            sel.addJoin(new Join(tableName, "Resources", new String[]{"SOURCE"}, new String[]{"RESOURCENAME"}, Join.INNER_JOIN));
        }
        Criteria crit = new Criteria(new Column(tableName, "AUDIT_ID"), auditString, QueryConstants.EQUAL);
        sel.setCriteria(crit);
        return DataAccess.get(sel);
    }

    private void assignMessage(DataObject auditObj, Map map, String auditString, String nfid, ResourceBundle rb) {
        // Finds the log record that triggered a normal alert and puts its message and column
        // details into map. Any lookup failure leaves the localized no-data text as the message,
        // and details are then left out.
        String message = rb.getString("Alert.Details.No.Data"); //No I18N
        List recordDetails = new ArrayList();
        String recordTable = "FirewallRecords";
        try {
            String recordCol = (String) auditObj.getFirstValue("LAAlertAudit", "RECORD_COLUMN");
            Object recordId = (Long) auditObj.getFirstValue("LAAlertAudit", "RECORD_ID");
            String idColumn = "LRID"; //No I18N
            String messageColumn = null;
            Long ifIndex = 0L;
            // RECORD_COLUMN names the source table. Squid and Radius records use their own table
            // and id column; firewall records keep the defaults and read MSG as the message;
            // Live_Report records are matched by hour.
            if (recordCol.indexOf("SquidRecords") != -1) {
                recordTable = "SquidRecords";
                idColumn = "SQID";
                messageColumn = "REQUEST";
            } else if (recordCol.indexOf("RadiusRecords") != -1) {
                recordTable = "RadiusRecords";
                idColumn = "RASID";
            } else if (recordCol.indexOf("FirewallRecords") != -1) {
                messageColumn = "MSG";
            } else if (recordCol.startsWith("Live_Report")) {
                recordTable = "Live_Report_Hr"; //No I18N
                idColumn = "HOUR"; //No I18N
                // For live reports RECORD_ID holds epoch milliseconds. It is turned into a
                // Timestamp so it can match the HOUR column.
                recordId = new Timestamp(((Long) recordId).longValue());
                // A #n suffix gives the interface index; Live_Report_Hr#12 adds IF_IND = 12. With
                // no suffix the index stays 0 and no interface condition is added.
                if (recordCol.contains("#")) {
                    ifIndex = Long.parseLong(recordCol.substring(recordCol.indexOf("#") + 1));
                }
            }
            SelectQuery sel = new SelectQueryImpl(new Table(recordTable));
            sel.addSelectColumn(new Column(recordTable, "*"));
            Criteria crit = new Criteria(new Column(recordTable, idColumn), recordId, QueryConstants.EQUAL);
            if (ifIndex.longValue() != 0) {
                crit = crit.and(new Criteria(new Column(recordTable, "IF_IND"), ifIndex, QueryConstants.EQUAL));
            }
            sel.setCriteria(crit);
            DataObject recordObj = DataAccess.get(sel);
            Row recordRow = recordObj.getFirstRow(recordTable);
            // Radius and live-report records have no message column, so the default no-data text
            // stays.
            if (messageColumn != null) {
                String temp = (String) recordRow.get(messageColumn);
                if (temp != null) {
                    message = temp;
                }
            }
            // Bandwidth alerts list every non-null column of the hourly row and tell the client to
            // hide the time. Other alerts list only non-key columns through getRecordDetails.
            if (recordCol.startsWith("Live_Report")) {
                map.put("bwAlert", true); //No I18N
                List map1 = getInterfaceDetails(recordRow);
                map.put("recordDetails", map1);
                map.put("hideTime", "true");
            } else {
                map.put("recordDetails", getRecordDetails(recordRow));
            }
        } catch (Exception ee) {
            LOGGER.log(Level.FINER, " Unabled to Find Record for Audit:: {0} NFID ::{1} RecordTable ::{2}", new Object[]{auditString, nfid, recordTable});
            message = rb.getString("Alert.Details.No.Data");
            recordDetails.add(rb.getString("Alert.Details.No.Data"));
        }
        map.put("message", message); //No I18N
    }

    private List getRecordDetails(Row recordRow) {
        // Lists each non-null, non-primary-key column of the record as a columnName and value
        // pair, with values turned into text. PIX_LOG_ID is renamed LOG_ID for display.
        List recordDetails = new ArrayList();
        try {
            StringBuffer message = new StringBuffer();
            List list = recordRow.getColumns();
            for (int i = 0; i < list.size(); i++) {
                String columnName = (String) list.get(i);
                Object value = recordRow.get(columnName);
                // isPKColumn takes a 1-based column position while the loop index is 0-based,
                // hence i + 1.
                if (value != null && !recordRow.isPKColumn(i + 1)) {
                    if ("PIX_LOG_ID".equalsIgnoreCase(columnName)) { //No I18N
                        columnName = "LOG_ID"; //No I18N
                    }
                    String msg = new String(columnName + " : " + value.toString()); //No I18N
                    Map recordDetailsMap = new HashMap();
                    recordDetailsMap.put("columnName", columnName);
                    recordDetailsMap.put("value", value.toString());
                    recordDetails.add(recordDetailsMap);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return recordDetails;
    }

    private String getIf_RbbName(String ifName, DataObject obj) throws Exception {
        // Picks the drill-down report for one interface of a bandwidth profile. It scans each
        // LACriteria, finding its IF_NAME expression and its BPS-prefixed expression. At the first
        // criterion whose interface equals ifName it maps BPS, BPS_OUT and BPS_IN to the combined,
        // outbound and inbound reports. Other BPS columns, or no match at all, keep
        // LastDayIfDrillDown.
        String rbbName = "LastDayIfDrillDown"; //No I18N

        Iterator critIter = obj.getRows("LACriteria");
        while (critIter.hasNext()) {
            Row critRow = (Row) critIter.next();

            Iterator critToExpIter = obj.getRows("LACriteria2Expressions", critRow);
            String crit = null;
            String ifName_laexp = null;

            while (critToExpIter.hasNext()) {
                Row critToExp = (Row) critToExpIter.next();
                Row expRow = obj.getRow("LAExpression", critToExp);
                if ("IF_NAME".equals((String) expRow.get("COLUMN_NAME"))) //No I18N
                {
                    ifName_laexp = (String) expRow.get("VALUE");
                }
                if (((String) expRow.get("COLUMN_NAME")).startsWith("BPS")) //No I18N
                {
                    crit = (String) expRow.get("COLUMN_NAME");
                }
            }
            // Every criterion scanned is expected to hold both an IF_NAME and a BPS expression,
            // since both values are dereferenced here before any comparison.
            if (!ifName_laexp.equals(ifName)) {
                continue;
            }
            if (crit.equals("BPS")) //No I18N
            {
                rbbName = "LastDayIfDrillDown"; //No I18N
            } else if (crit.equals("BPS_OUT")) //No I18N
            {
                rbbName = "LastDayIfOutDrillDown"; //No I18N
            } else if (crit.equals("BPS_IN")) //No I18N
            {
                rbbName = "LastDayIfInDrillDown"; //No I18N
            }
            break;
        }
        return rbbName;
    }

    private List getInterfaceDetails(Row recordRow) {
        // Unlike getRecordDetails, keeps key columns and the raw value objects, skipping only
        // nulls.
        List resultList = new ArrayList();
        List list = recordRow.getColumns();
        for (int i = 0; i < list.size(); i++) {
            Map result = new HashMap();
            String columnName = (String) list.get(i);
            Object value = recordRow.get(columnName);
            if (value != null) {
                result.put("columnName", columnName);
                result.put("value", value);
                resultList.add(result);
            }
        }
        return resultList;
    }

    private void refreshGraph(HashMap map, HttpServletRequest request) throws Exception {
        // Rebuilds the anomaly preview for the form without saving anything. It collects the
        // user's devices, works out the selected resource ids, regenerates the threshold query
        // into map, and then adds the line marker.
        Set<String> selectedDevices = new HashSet<String>();
        Set<String> allDevices = new HashSet<String>();
        Long userId = getUserId(request.getParameter("apiKey"));
        DataObject resObject = FwUtil.getResourceObject(userId);
        Iterator iter = resObject.getRows("Resources");
        HashMap disToIdMap = new HashMap();
        while (iter.hasNext()) {
            Row row = (Row) iter.next();
            String disName = (String) row.get("DISPLAYNAME");
            String resId = row.get("RESOURCEID").toString();
            disToIdMap.put(disName, resId);
            allDevices.add(disName);
        }
        map.put("allDevices", allDevices);
        StringBuffer idBuffer = new StringBuffer();
        // firewallName must be a JSON array of device display names.
        JSONArray array = new JSONArray(request.getParameter("firewallName"));
        if (array != null) {
            int length = array.length();
            int size = disToIdMap.size();
            for (int i = 0; i < array.length(); i++) {
                selectedDevices.add(array.getString(i));
            }
            // Ids are listed only when the selection is smaller than the full device set. Choosing
            // every device, or a user having none, leaves the id list empty, which means no RID
            // filter. Example: five devices, with a and b chosen and ids 3 and 7, gives 3,7.
            if (length != size && size > 0) {
                for (int i = 0; i < length; i++) {
                    // Each chosen name, after trimming, must be one of the user's devices, because
                    // its id is looked up in disToIdMap.
                    String id = disToIdMap.get(array.getString(i).trim()).toString();
                    idBuffer.append(id);
                    if (i != length - 1) {
                        idBuffer.append(",");
                    }
                }
            }
        }
        if (selectedDevices.isEmpty()) {
            map.put("selectedDevices", map.get("allDevices"));
        } else {
            map.put("selectedDevices", selectedDevices);
        }
        // A throwaway DataObject receives the report rows. Only the QUERY entry that
        // formAnomalyQuery puts into map is used by the preview.
        DataObject obj = DataAccess.constructDataObject();
        formAnomalyQuery(map, request, idBuffer.toString(), obj);
        // setSumThreshold adds lineMarker, the threshold scaled into the graph's unit.
        setSumThreshold(map, request);
    }

    private DataObject getAnomalyFilterByID(String profileID) {

        // Loads one anomaly profile with its criteria, expressions, report block, optional graph
        // options and optional script. The inner joins mean a profile lacking criteria,
        // expressions or an AFToRBB link comes back empty. A query error returns null.
        com.adventnet.ds.query.Table ent = new com.adventnet.ds.query.Table("AnomalyFilters");
        SelectQuery selectquery = new SelectQueryImpl(ent);
        Column selectAtt = new Column("AnomalyFilters", "*");//No I18N
        selectquery.addSelectColumn(selectAtt);
        Column critAtt = new Column("AnomalyFilters", "AF_ID");//No I18N
        Criteria fCrit = new Criteria(critAtt, Long.valueOf(profileID), QueryConstants.EQUAL);
        selectquery.setCriteria(fCrit);

        Column selectAtt2 = new Column("AF2Criteria", "*");//No I18N
        selectquery.addSelectColumn(selectAtt2);

        Column selectAtt3 = new Column("LACriteria", "*");//No I18N
        selectquery.addSelectColumn(selectAtt3);

        Column selectAtt4 = new Column("LACriteria2Expressions", "*");//No I18N
        selectquery.addSelectColumn(selectAtt4);

        Column selectAtt5 = new Column("LAExpression", "*");//No I18N
        selectquery.addSelectColumn(selectAtt5);

        Column selectAtt6 = new Column("AFToRBB", "*");//No I18N
        selectquery.addSelectColumn(selectAtt6);

        Column selectAtt7 = new Column("ReportBuildingBlock", "*");//No I18N
        selectquery.addSelectColumn(selectAtt7);

        Column selectAtt8 = new Column("RBBGraphOptions", "*");//No I18N
        selectquery.addSelectColumn(selectAtt8);

        Column selectAtt9 = new Column("AFToScriptSettings", "*");//No I18N
        selectquery.addSelectColumn(selectAtt9);

        Column selectAtt10 = new Column("ScriptSettings", "*");//No I18N
        selectquery.addSelectColumn(selectAtt10);

        selectquery.addJoin(new Join("AnomalyFilters", "AF2Criteria", new String[]{"AF_ID"}, new String[]{"AF_ID"}, Join.INNER_JOIN));//No I18N
        selectquery.addJoin(new Join("AF2Criteria", "LACriteria", new String[]{"CRIT_ID"}, new String[]{"CRIT_ID"}, Join.INNER_JOIN));//No I18N
        selectquery.addJoin(new Join("LACriteria", "LACriteria2Expressions", new String[]{"CRIT_ID"}, new String[]{"CRIT_ID"}, Join.INNER_JOIN));//No I18N
        selectquery.addJoin(new Join("LACriteria2Expressions", "LAExpression", new String[]{"EXP_ID"}, new String[]{"EXP_ID"}, Join.INNER_JOIN));//No I18N
        selectquery.addJoin(new Join("AnomalyFilters", "AFToRBB", new String[]{"AF_ID"}, new String[]{"AF_ID"}, Join.INNER_JOIN));//No I18N
        selectquery.addJoin(new Join("AFToRBB", "ReportBuildingBlock", new String[]{"RBBNAME"}, new String[]{"RBBNAME"}, Join.INNER_JOIN));//No I18N
        selectquery.addJoin(new Join("ReportBuildingBlock", "RBBGraphOptions", new String[]{"RBBNAME"}, new String[]{"RBBNAME"}, Join.LEFT_JOIN));//No I18N
        selectquery.addJoin(new Join("AnomalyFilters", "AFToScriptSettings", new String[]{"AF_ID"}, new String[]{"AF_ID"}, Join.LEFT_JOIN));//No I18N
        selectquery.addJoin(new Join("AFToScriptSettings", "ScriptSettings", new String[]{"SCRIPTID"}, new String[]{"SCRIPTID"}, Join.LEFT_JOIN));//No I18N

        DataObject nfConfig = null;
        try {
            nfConfig = DataAccess.get(selectquery);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return nfConfig;
    }

    private void fillAnomalyProfileForm(HashMap map, HttpServletRequest request)
            throws Exception {
        // Fills the edit form for an anomaly profile. Device lists, keyed by resource id, come
        // first; then the profile fields and notification settings; then the criteria values read
        // back from LAExpression rows.
        HashMap idToDisMap = getDeviceDetails(map, request, "RESOURCEID");
        String profileID = request.getParameter("profileId");
        DataObject obj = getAnomalyFilterByID(profileID);
        Iterator iter = obj.getRows("AnomalyFilters");
        while (iter.hasNext()) {
            Row row = (Row) iter.next();
            Object id = row.get("AF_ID");
            map.put("profileType", "Anomaly");
            map.put("profileName", (String) row.get("FILTER_NAME"));
            map.put("profileId", row.get("AF_ID").toString());
            String method = (String) row.get("NOTIFICATION_METHOD");
            boolean notificationSelected = false;
            // NOTIFICATION_METHOD is a comma list such as email,sms or ,script built by
            // addNewAnomalyProfile, so substring checks find each channel.
            if (method.indexOf("email") > -1) {
                notificationSelected = true;
                map.put("emailselected", true);
                setMailId(map, "AFToMailSettings", "AF_ID", id, request);
            }
            if (method.indexOf("script") > -1) {
                notificationSelected = true;
                map.put("runscriptselected", true);
                setScriptDetails(map, "AFToScriptSettings", "AF_ID", id, request);
            }
            if (method.indexOf("sms") > -1) {
                notificationSelected = true;
                map.put("smsselected", true);
                setSmsno(map, "AFToSmsSettings", "AF_ID", id, request);
            }

            // Linked notification templates also count as a chosen notification.
            if (fillTemplateDetails(map, id, "AFTemplateMapping", "AF_ID")) {
                notificationSelected = true;
            }

            map.put("criticality", (String) row.get("CRITICALITY"));
            map.put("anomalyAlertOwner", (String) row.get("OWNER_NAME"));
            map.put("reportType", (String) row.get("REPORT_TYPE"));
            // A stored Number of Hits is shown as Hits, reversing the renaming done when saving.
            String subReportT = "Number of Hits".equalsIgnoreCase((String) row.get("SUB_REPORT_TYPE")) ? "Hits":(String) row.get("SUB_REPORT_TYPE");
            map.put("subReportType", subReportT);
            map.put("sumThreshold", row.get("SUM_THRESHOLD").toString());
            map.put("sumThresholdUnit", (String) row.get("SUM_THRESHOLD_UNIT"));
            map.put("timeThreshold", row.get("TIME_THRESHOLD").toString());
            map.put("queryInterval", row.get("QUERY_INTERVAL").toString());
            map.put("notiFrequency", row.get("NOTI_FREQUENCY").toString());
            map.put("subCritType", (String) row.get("SUB_CRITERIA_TYPE"));
            // ADV_NOTIFIER has the form pause_millis, written by setAdvNotifierDetail. Only values
            // that split into exactly two parts are used, and only the pause part is sent on.
            String advNotifier = (String) row.get("ADV_NOTIFIER");
            if (advNotifier != null) {
                String[] vals = advNotifier.split("_");
                if (vals.length == 2) {
                    map.put("advNotifierSelected", Boolean.TRUE);
                    fillAdvNotifierTimeDetails(map, vals[0]);
                }
            }
            map.put("notificationselected", notificationSelected);
        }
        HashMap valueMap = new HashMap();
        HashMap conditionMap = new HashMap();
        Set<String> selectedDevices = new HashSet<String>();
        StringBuffer resIdBuffer = new StringBuffer();
        iter = obj.getRows("LAExpression");
        String alertCriteria = "Custom";
        while (iter.hasNext()) {
            Row row = (Row) iter.next();
            String colName = (String) row.get("COLUMN_NAME");
            String comp = (String) row.get("COMPARATOR");
            String value = (String) row.get("VALUE");
            String match = null;
            // RID expressions hold resource ids. Ids that are not among the caller's devices are
            // skipped, so the form shows only devices the user can see.
            if (colName.equals("RID")) {
                String disName = (String) idToDisMap.get(value);
                if (disName != null) {
                    selectedDevices.add(disName);
                    resIdBuffer.append(value);
                    resIdBuffer.append(",");
                }
                continue;
            } 
            // A PREDEFINEDALERTNAME row marks the profile as predefined and carries the chosen
            // alert's name.
            if (colName.equals("PREDEFINEDALERTNAME")) {
                alertCriteria = "Predefined";
                map.put("predefinedAlertName", value);
                continue;
            }
            // Several rows for one column are joined back into one comma list; SRC rows a and b
            // give a,b, the form populateLAExpressions split them from. The condition of the last
            // row read for a column wins.
            String temp = (String) valueMap.get(colName);
            StringBuffer result = new StringBuffer();
            if (temp == null) {
                valueMap.put(colName, value);
            } else {
                result.append(temp);
                result.append(",");
                result.append(value);
                valueMap.put(colName, result.toString());
            }
            // Comparator symbols are turned back into form words by getOpString; * becomes
            // contains.
            conditionMap.put(colName, getOpString(comp));
        }
        map.put("alertCriteria", alertCriteria);
        // Each stored column maps to a fixed pair of form keys. Columns outside this list are read
        // but not sent to the form.
        iter = valueMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if ("SRC".equals(key)) {
                map.put("sourceCondition", (String) conditionMap.get("SRC"));
                map.put("sourceValue", value);
            } else if ("DEST".equals(key)) {
                map.put("destinationCondition", (String) conditionMap.get("DEST"));
                map.put("destinationValue", value);
            } else if ("PROTOCOL".equals(key)) {
                map.put("protocolCondition", (String) conditionMap.get("PROTOCOL"));
                map.put("protocolValue", value);
            } else if ("USER".equals(key)) {
                map.put("userCondition", (String) conditionMap.get("USER"));
                map.put("userValue", value);
            } else if ("RULE".equals(key)) {
                map.put("ruleCondition", (String) conditionMap.get("RULE"));
                map.put("ruleValue", value);
            } else if ("ATTACK".equals(key)) {
                map.put("attackCondition", (String) conditionMap.get("ATTACK"));
                map.put("attackValue", value);
            } else if ("VIRUS".equals(key)) {
                map.put("virusCondition", (String) conditionMap.get("VIRUS"));
                map.put("virusValue", value);
            } else if ("VPN_NAME".equals(key)) {
                map.put("vpnCondition", (String) conditionMap.get("VPN_NAME"));
                map.put("vpnValue", value);
            } else if ("REQUEST".equals(key)) {
                map.put("RequestCondition", (String) conditionMap.get("REQUEST"));
                map.put("RequestValue", value);
            } else if ("MSG".equals(key)) {
                map.put("messageCondition", (String) conditionMap.get("MSG"));
                map.put("messageValue", value);
            } else if ("PRIORITY".equals(key)) {
                map.put("severityCondition", (String) conditionMap.get("PRIORITY"));
                map.put("severityValue", value);
            } else if ("TIME".equals(key)) {
                map.put("TimeCondition", (String) conditionMap.get("TIME"));
                map.put("timeValue", value);
            } else if ("CATEGORY".equals(key)) {
                map.put("categoryCondition", (String) conditionMap.get("CATEGORY"));
                map.put("categoryValue", value);
            } else if ("GROUP_VPN".equals(key)) {
                map.put("groupVpnCondition", (String) conditionMap.get("GROUP_VPN"));
                map.put("groupVpnValue", value);
            } else if ("APP_NAME".equals(key)) {
                map.put("appCondition", (String) conditionMap.get("APP_NAME"));
                map.put("appValue", value);
            } else if ("SRC_CNTRYID".equals(key)) {
                map.put("sourceCountryCondition", (String) conditionMap.get("SRC_CNTRYID"));
                map.put("sourceCountryValue", value);
            } else if ("DST_CNTRYID".equals(key)) {
                map.put("destCountryCondition", (String) conditionMap.get("DST_CNTRYID"));
                map.put("destCountryValue", value);
            }
        }
        // No device rows means the profile covers all devices, so the whole device list is shown
        // as selected.
        if (selectedDevices.isEmpty()) {
            map.put("selectedDevices", map.get("allDevices"));
            map.put("isAllDevSel", true);
        } else {
            map.put("selectedDevices", selectedDevices);
            resIdBuffer.deleteCharAt(resIdBuffer.length() - 1);
            map.put("isAllDevSel", false);
        }
    }

    private void assignSubReportsList(HashMap map, ResourceBundle bundle, HttpServletRequest request) {
        // Lists the measures offered for the request's reportType, with localized labels in the
        // same order. Unknown report types, traffic reports among them, get the full five
        // measures.
        String[] actionArray = null;
        String[] actionLabels = null;
        String reportType = request.getParameter("reportType");
        if ("Rule Report".equals(reportType)) {
        actionArray = new String[] {"Hits", "Denied Requests"};
        actionLabels = new String[] {bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.DeniedRequests")};
        } else if ("Attack Report".equals(reportType)) {
            actionArray = new String[] {"Hits"};
            actionLabels = new String[] {bundle.getString("Anomaly.Hits")};
        } else if ("Virus Report".equals(reportType)) {
            actionArray = new String[] {"Hits"};
            actionLabels = new String[] {bundle.getString("Anomaly.Hits")};
        } else if ("VPN Report".equals(reportType)) { //NO I18N
            actionArray = new String[] {"Total Traffic", "Sent Traffic", "Received Traffic", "Hits", "Duration"};
            actionLabels = new String[] {bundle.getString("Anomaly.TotalTraffic"), bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"), bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.Duration")};
        } else if ("URL Report".equals(reportType)) {
            actionArray = new String[] {"Hits", "Total Traffic", "Sent Traffic", "Received Traffic", "Duration"};
            actionLabels = new String[] {bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.TotalTraffic"), bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"), bundle.getString("Anomaly.Duration")};
        } else if ("Event Report".equals(reportType)) {
            actionArray = new String[] {"Hits"};
            actionLabels = new String[] {bundle.getString("Anomaly.Hits")};
        } else {
            actionArray = new String[] {"Total Traffic", "Sent Traffic", "Received Traffic", "Hits", "Duration"};
            actionLabels = new String[] {bundle.getString("Anomaly.TotalTraffic"), bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"), bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.Duration")};
        }
        map.put("subReportTypes", Arrays.asList(actionArray));
        map.put("subReportLabels", Arrays.asList(actionLabels));
    }

    public void prepareForEdit(HashMap map, HttpServletRequest request) {
    // Fills the dependent dropdowns of the edit page. Each helper prefers a value already in map,
    // from a loaded profile, and falls back to the request parameter.
    assignSubReportsList(map, this.bundle, request);
    assignTimeThresholds(map, this.bundle, request);
    assignSumThresholdUnits(map, this.bundle, request);
    assignQueryIntervals(map, this.bundle, request);
    assignNotiFrequencies(map, request);
    }

    private void assignTimeThresholds(HashMap map, ResourceBundle bundle, HttpServletRequest request) {
    String[] array = null;
    String[] labels = null;

    // Time-window choices depend on the day filter. No Criteria offers up to 30 days plus this
    // week and this month; week days or week ends offer up to 1 day plus this week and this month;
    // any other filter offers only up to 1 day.
    String timeValue = map.get("timeValue") != null ? map.get("timeValue").toString() : request.getParameter("timeValue");

    if ("No Criteria".equals(timeValue)) {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day", "7 Days", "14 Days", "30 Days", "This Week", "This Month"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day"), "7 " + bundle.getString("Anomaly.Days"), "14 " + bundle.getString("Anomaly.Days"), "30 " + bundle.getString("Anomaly.Days"), bundle.getString("Anomaly.ThisWeek"), bundle.getString("Anomaly.ThisMonth")};
    } else if ("Week Days".equals(timeValue) || "Week Ends".equals(timeValue)) {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day", "This Week", "This Month"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day"), bundle.getString("Anomaly.ThisWeek"), bundle.getString("Anomaly.ThisMonth")};
    } else {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    }

    List list = Arrays.asList(array);
    map.put("timeThresholds", list);
    map.put("timeThresholdLabels", Arrays.asList(labels));
    }

    private void assignNotiFrequencies(HashMap map, HttpServletRequest request) {
    String[] array = null;

    // Notification frequencies start at the query interval and grow in its multiples; 15 Mins
    // gives 15 Mins up to 2 Hours. Only the eight listed intervals have a list.
    String queryInterval = map.get("queryInterval") != null ? map.get("queryInterval").toString() : request.getParameter("queryInterval");

    if ("15 Mins".equals(queryInterval)) {
        array = new String[]{"15 Mins", "30 Mins", "1 Hour", "2 Hours"};
    } else if ("30 Mins".equals(queryInterval)) {
        array = new String[]{"30 Mins", "1 Hour", "2 Hours", "3 Hours"};
    } else if ("1 Hour".equals(queryInterval)) {
        array = new String[]{"1 Hour", "2 Hours", "3 Hours", "4 Hours", "5 Hours", "6 Hours"};
    } else if ("2 Hours".equals(queryInterval)) {
        array = new String[]{"2 Hours", "4 Hours", "6 Hours", "8 Hours", "10 Hours", "12 Hours"};
    } else if ("4 Hours".equals(queryInterval)) {
        array = new String[]{"4 Hours", "8 Hours", "12 Hours", "1 Day"};
    } else if ("6 Hours".equals(queryInterval)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day", "2 Days"};
    } else if ("12 Hours".equals(queryInterval)) {
        array = new String[]{"12 Hours", "1 Day", "2 Days", "4 Days"};
    } else if ("1 Day".equals(queryInterval)) {
        array = new String[]{"1 Day", "2 Days", "3 Days", "4 Days", "5 Days", "6 Days", "7 Days"};
    }

    List list = Arrays.asList(array);
    map.put("NOTI_FREQUENCIES", list);
    }

    private void assignQueryIntervals(HashMap map, ResourceBundle bundle, HttpServletRequest request) {
    String[] array = null;
    String[] labels = null;

    // Query-interval choices are shorter than the chosen time threshold. 1 Hour allows 15 or 30
    // minutes, and windows of 4 days or more allow 6 hours to 1 day.
    String timeThreshold = map.get("timeThreshold") != null ? map.get("timeThreshold").toString() : request.getParameter("timeThreshold");

    if ("1 Hour".equals(timeThreshold)) {
        array = new String[]{"15 Mins", "30 Mins"};
        labels = new String[]{"15 " + bundle.getString("Anomaly.Mins"), "30 " + bundle.getString("Anomaly.Mins")};
    } else if ("2 Hours".equals(timeThreshold)) {
        array = new String[]{"15 Mins", "30 Mins", "1 Hour"};
        labels = new String[]{"15 " + bundle.getString("Anomaly.Mins"), "30 " + bundle.getString("Anomaly.Mins"), "1 " + bundle.getString("Anomaly.Hour")};
    } else if ("4 Hours".equals(timeThreshold)) {
        array = new String[]{"30 Mins", "1 Hour", "2 Hours"};
        labels = new String[]{"30 " + bundle.getString("Anomaly.Mins"), "1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours")};
    } else if ("6 Hours".equals(timeThreshold)) {
        array = new String[]{"30 Mins", "1 Hour", "2 Hours"};
        labels = new String[]{"30 " + bundle.getString("Anomaly.Mins"), "1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours")};
    } else if ("12 Hours".equals(timeThreshold)) {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours")};
    } else if ("1 Day".equals(timeThreshold)) {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours")};
    } else if ("2 Days".equals(timeThreshold)) {
        array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"), "6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("4 Days".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("7 Days".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("14 Days".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("30 Days".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("This Week".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    } else if ("This Month".equals(timeThreshold)) {
        array = new String[]{"6 Hours", "12 Hours", "1 Day"};
        labels = new String[]{"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"), "1 " + bundle.getString("Anomaly.Day")};
    }

    List list = Arrays.asList(array);
    map.put("queryIntervals", list);
    map.put("queryIntervalLabels", Arrays.asList(labels));
    }
	private void assignSumThresholdUnits(HashMap map, ResourceBundle bundle, HttpServletRequest request)
	{
		String[] array = null;
		String[] labels = null;
		// Any measure containing Traffic gets MB, GB and KB; Duration gets seconds to days;
		// everything else counts occurrences, in times.
		String subReportType =  map.get("subReportType")!=null?map.get("subReportType").toString():request.getParameter("subReportType");
		if (subReportType.indexOf("Traffic") > -1)
		{
			array = new String[]{"MB", "GB", "KB"};
			labels = new String[]{"MB", "GB", "KB"};
		}
		else if (subReportType.equals("Duration"))
		{
			array = new String[]{"secs", "mins", 
			"hours", "days"};
			labels = new String[]{bundle.getString("Anomaly.secs"), bundle.getString("Anomaly.mins"), 
			bundle.getString("Anomaly.hours"), bundle.getString("Anomaly.days")};
		}
		else
		{
			array = new String[]{"times"};
			labels = new String[]{bundle.getString("Anomaly.times")};
		}
		map.put("sumThresholdUnits", Arrays.asList(array));
		map.put("sumThresholdUnit_Labels", Arrays.asList(labels));
	}

	private void setSumThreshold(HashMap map, HttpServletRequest request)
	{
		// Scales the threshold into the graph's units for lineMarker: durations become hours and
		// traffic becomes MB. 90 mins gives 1.5, 7200 secs gives 2, 2 days gives 48, 2 GB gives
		// 2048 and 512 KB gives 0.5. Hours, MB and counts pass unchanged.
		String report = request.getParameter("subReportType");
		// The threshold may come from map, for a loaded profile, but the measure and unit are
		// always read from the request.
		String thresholdString =  map.get("sumThreshold")!=null?map.get("sumThreshold").toString():request.getParameter("sumThreshold");
		// No threshold means no marker is added.
		if ((thresholdString == null) || (thresholdString.equals("")))
		{
			return;
		}
		double threshold = Double.parseDouble(thresholdString);
		double result = threshold;
		if ("Duration".equals(report))
		{
			String unit = request.getParameter("sumThresholdUnit");
			if ("mins".equals(unit))
			{
				result = threshold / 60.0D;
			}
			else if ("secs".equals(unit))
			{
				result = threshold / 3600.0D;
			}
			else if ("days".equals(unit))
			{
				result = threshold * 24.0D;
			}
		}
		else if (report.indexOf("Traffic") > -1)
		{
			String unit = request.getParameter("sumThresholdUnit");
			if ("GB".equals(unit))
			{
				result = threshold * 1024.0D;
			}
			else if ("KB".equals(unit))
			{
				result = threshold / 1024.0D;
			}
		}
		map.put("lineMarker",new Double(result));
	}

	private void deleteAlertProfile(HashMap map, HttpServletRequest request)
	{
		try
		{
			// Used by the edit path. It drops the filter from NFConfHandler and deletes its
			// NotificationFilters row by the request's profileId, passed as the raw string, before
			// addNewAlertProfile recreates the profile with the same id. A failure sets isSuccess
			// false in map.
			Object id = request.getParameter("profileId");
	
			NFConfHandler.getInstance().removeFilter(id);
	
			Criteria cr = new Criteria(new Column("NotificationFilters",
					"NF_ID"), id, QueryConstants.EQUAL);
			DataAccess.delete(cr);
		} catch (Exception ee)
		{
			map.put("isSuccess", false);
			map.put("errorMessage", "Edit Alert Profile failed.");
		}
	}

	public void populateAlertForm(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) throws Exception 
	{
		// Single entry for the profile form. In edit mode, submit replaces a profile, refresh
		// rebuilds the anomaly preview, and any other action loads the stored profile. Without
		// edit mode, submit creates a profile, refresh previews, and anything else loads an empty
		// form.
		String type = request.getParameter("profileType");
		String action = request.getParameter("profileAction");
		String mode = request.getParameter("mode");
		HashMap map = new HashMap();
		boolean isSuccess = true;
		String operationID ="";
		String description = "";
		String alertName =  request.getParameter("profileName");
		String loc = "";
		try {
			if ("edit".equals(mode)) {
				if ("submit".equals(action)) {

					// The existing script's location is read before the old profile is deleted,
					// while its script link still exists, so the new profile can point at the same
					// file without a fresh upload.
					if(Boolean.valueOf(request.getParameter("runscriptselected")).booleanValue()){
						loc = getScriptLocation(request);
					}

					// Alert and Bandwidth profiles are NotificationFilters; every other type is
					// treated as anomaly.
					if (("Alert".equalsIgnoreCase(type)) || ("Bandwidth".equalsIgnoreCase(type))) {
						// The delete must come first: the add methods reject a name that already
						// exists, and the old profile still holds its name until it is removed.
						deleteAlertProfile(map, request);
						addNewAlertProfile(map, request, request.getParameter("profileId"),loc);
					}
					else 
					{
						deleteAnomalyProfile(map, request);
						addNewAnomalyProfile(map, request, request.getParameter("profileId"),loc);
					}
					operationID = "webclient.audit.fwa.editAlarmProfile";
					description =  "webclient.audit.fwa.alarmProfileEdit";
				} else if ("refresh".equals(action)) {
					// Preview only; nothing is stored.
					refreshGraph(map, request);
				} else {
					if ("Alert".equalsIgnoreCase(type)) 
					{
						fillAlertProfileForm(map, request);
					} else if ("Bandwidth".equalsIgnoreCase(type)) {
						setInterfaceDetails(map, request);
						fillAlertProfileForm(map, request);
					} else 
					{
						fillAnomalyProfileForm(map, request);
					}
					
					map.put("usersList", new ArrayList<>(getUserMap().values()));
					map.put("countryList", getCountryList());
					
				}
				// The edit counter is increased for every edit-mode call, whether it loads,
				// refreshes or submits.
				FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_edit");
			} else if ("submit".equals(action)) {
				if (("Alert".equalsIgnoreCase(type)) ||("Bandwidth".equalsIgnoreCase(type))) {
					addNewAlertProfile(map, request,null,loc);
				}
				else
				{
					addNewAnomalyProfile(map, request,null,loc);
				}
				operationID = "webclient.audit.fwa.addAlarmProfile";
				description = "webclient.audit.fwa.alarmProfileAdd";
				FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_add");
			} else if ("refresh".equals(action)) {
				refreshGraph(map, request);
			} else {
				init(map, params, request, res);
				setInterfaceDetails(map,request);
				fillNewActionForm(map, request);
	
				map.put("usersList", new ArrayList<>(getUserMap().values()));
				map.put("countryList", getCountryList());
			}
		} catch (Exception ee) {
			map.put("isSuccess", false);
			map.put("errorMessage",NmsUtil.GetString("webclient.fwa.alert.update.failed"));
			ee.printStackTrace();
		}
		// Helpers write isSuccess only on failure, so its absence means success.
		if(!map.keySet().contains("isSuccess")) {
			map.put("isSuccess", true);                 
			map.put("successMessage",NmsUtil.GetString("webclient.fwa.alert.update.success"));
		}
		isSuccess = Boolean.parseBoolean(String.valueOf(map.get("isSuccess")));
		if (isSuccess) {				
			// Only submits are audited, using the operation and description texts set by the
			// branch taken.
			if ("submit".equals(action)) {
				FWAAudit.getInstance().putAudit(operationID, null, description, 3, alertName);
			}
		}
		JSONObject jsonData = apiUtil.mapToJSONObject(map);
		params.resp.sendResponse(params.response, jsonData.toString());     
	}

	private void fillNewActionForm(HashMap map, HttpServletRequest request)
	{
		try
		{
			// Marks the form when the user has no firewall names. It then copies allDevices, put
			// there earlier by setInterfaceDetails through getDeviceDetails, as the default
			// selection, and adds every existing profile name so the client can check for
			// duplicates.
			Long userId = getUserId(request.getParameter("apiKey"));
			Set userRids = FwUtil.getFirewallNames(userId).keySet();
			if ((userRids == null) || (userRids.isEmpty()))
			{
				map.put("allProxyOrNoDevice", "true");
			}

			map.put("selectedDevices", map.get("allDevices"));
			map.put("isNewRequest", "true");

			fetchProfileNames(map);

		} catch (Exception ee)
		{
			map.put("error","Error while loading Device Names from db " + ee.toString());
			ee.printStackTrace();
		}
	}

	private String getScriptLocation(HttpServletRequest request){

		// Reads the LOCATION of the script linked to the request's profileId, through
		// NFToScriptSettings for Alert and Bandwidth or AFToScriptSettings otherwise. It returns
		// empty text when no script is linked or on error, which makes the add methods store a new
		// upload instead.
		String loc = "";
		try{
			String type = request.getParameter("profileType");
			boolean isAlert = "Alert".equalsIgnoreCase(type) || "Bandwidth".equalsIgnoreCase(type);
			String joinTable = isAlert ? "NFToScriptSettings" : "AFToScriptSettings";
			String idCol = isAlert ? "NF_ID" : "AF_ID";
			SelectQuery sq = new SelectQueryImpl(new Table("ScriptSettings"));
			sq.addSelectColumn(new Column("ScriptSettings", "*"));
			sq.addSelectColumn(new Column(joinTable, "*"));
			sq.addJoin(new Join("ScriptSettings", joinTable, new String[]{"SCRIPTID"}, new String[]{"SCRIPTID"}, Join.INNER_JOIN));
			Criteria criteria1=new Criteria(new Column(joinTable, idCol),Long.valueOf(request.getParameter("profileId")),QueryConstants.EQUAL);
			sq.setCriteria(criteria1);
			DataObject dobj= DataAccess.get(sq);
			if (!dobj.isEmpty()){
				loc= (String) dobj.getFirstValue("ScriptSettings", "LOCATION");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return loc;
	}

	public void viewAlarmProfileDetails(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Lists the audit entries of one profile, optionally paged. The SQL comes from the
		// FAAnomalyAudit or FAAlertAudit report block, and its quoted value placeholder is
		// replaced by a bind parameter set to the alarm id.
		Map resultMap = new HashMap();
		List resultList = new ArrayList();
		ResultSet rs = null;
		Connection con = null;
		PreparedStatement pstmt = null;
		DateFormat df = new SimpleDateFormat("dd:MMM:yyyy:HH:mm:ss");
		String alarm_id = request.getParameter("alarmID");
		String alarm_type = request.getParameter("alarmType");
		String alarm_name = request.getParameter("alarmName");
		// Pagination parameters
		String page=request.getParameter("page") != null ? request.getParameter("page"):"1";
		String rows=request.getParameter("rows") != null ? request.getParameter("rows"):"50";
		String rbbName = ( request.getParameter("alarmType").equalsIgnoreCase("Anomaly") == true ) ? "FAAnomalyAudit" : "FAAlertAudit";
		int range = Integer.parseInt(rows);
		int pageNum = Integer.parseInt(page);  
		// Paging is 1-based: page 3 with 50 rows covers indexes 100 to 149, clipped to the number
		// of rows found.
		int frmIndex = (pageNum - 1) * range;
		int endIndex = (frmIndex) + range;
		String status = "Success";
		try {
			String sql = null;
			Criteria queryCrit = new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), rbbName, QueryConstants.EQUAL);
			DataObject dObj = DataAccess.get("ReportBuildingBlock", queryCrit);
			if (!dObj.isEmpty()){
				sql = (String) dObj.getFirstValue("ReportBuildingBlock","SQLSTRING");
			}
			// A missing report block leaves sql null; the resulting exception is caught below, and
			// the list stays empty.
			sql = sql.replace("'${value}'", "?");
			resultMap.put("rbbName", rbbName);
			RelationalAPI relAPI = RelationalAPI.getInstance();
			con = relAPI.getConnection();
			pstmt = con.prepareStatement(sql);
			pstmt.setLong(1, Long.parseLong(alarm_id));
			rs = pstmt.executeQuery();
			while(rs.next()){
				HashMap deviceAlarm = new HashMap();
				// entity has the form name_filterId#auditId, which getAlertDetails parses by
				// taking the text after the last #.
				deviceAlarm.put("entity", alarm_name+"_" + rs.getString("FILTER_ID") + "#" + rs.getString("AUDIT_ID"));
				deviceAlarm.put("alarmType", alarm_type);
				deviceAlarm.put("AlarmID", rs.getString("FILTER_ID"));
				GregorianCalendar gc = new GregorianCalendar();
				long alarmTime =  Long.parseLong(rs.getString("NOTIFIEDTIME"));
				Date alarmDate = new Date(alarmTime);
				deviceAlarm.put("Generated_Time", df.format(alarmDate));
				deviceAlarm.put("Device", rs.getString("RESOURCE"));
				deviceAlarm.put("Priority", rs.getString("CRITICALITY"));
				// Same status mapping as getAlertDetails: 0 is failure, 3 is error, and any other
				// value is Success.
				int statusInt = Integer.parseInt(rs.getString("STATUS"));
				status = "Success";
				if(statusInt == 0) {
					status = bundle.getString("Alert.Audit.Failure");
				} else if(statusInt == 3) {
					status = bundle.getString("AlertPage.Error1");
				} 
				deviceAlarm.put("Status", status);
				deviceAlarm.put("alertOwner", rs.getString("OWNERNAME"));
				resultList.add(deviceAlarm);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally {
			try { 
				if(rs != null) rs.close(); 
				if(pstmt != null) pstmt.close();
				if(con != null) con.close();
			}catch(Exception e) {e.printStackTrace();}
		}
		// All rows are fetched first and then sliced in memory.
		List resList = new ArrayList();
		int totalRecords = resultList.size();
		endIndex = (endIndex>totalRecords) ? totalRecords:endIndex;
		for(int count=frmIndex; count<endIndex; count++){
			resList.add(resultList.get(count));
		}
		// The slice is returned only when page was sent; otherwise every row is returned, while
		// total is still computed from rows.
		if(request.getParameter("page")!=null)
			resultMap.put("data", resList);
		else resultMap.put("data", resultList);
		resultMap.put("TotalRecords",totalRecords);
		resultMap.put("page",page);
		resultMap.put("records",totalRecords+"");
		resultMap.put("cdCount",totalRecords+"");
		// The page count rounds up: 120 rows at 50 per page gives 2 + 1 = 3.
		resultMap.put("total",(totalRecords/range) + ((totalRecords%range)>0 ? 1:0));
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString(), request);  
	}

	public void deleteAlarmProfileDetails(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Clears the alarm history of one profile: all its audit rows, plus Alert rows whose
		// ALARMCODE is FWA_ followed by the profile name.
		HashMap resultMap = new HashMap();
		String alarm_id = request.getParameter("alarmID");
		String message = "Success";
		String statusMsg = "webclient.workflow.tasks.alarmdelsucc";
		String alarm_type = request.getParameter("alarmType");
		String alarm_name = request.getParameter("alarmName");
		String tableName = ( request.getParameter("alarmType").equalsIgnoreCase("Anomaly") == true ) ? "AnomalyAudit" : "LAAlertAudit";
		Criteria crt = null;
		Criteria crit = null;
		try {
			Properties loginParams = (Properties) APIThreadLocal.get();
			String userId = loginParams.getProperty("USERID");
			// A non-admin must send the profile's real name, so the Alert rows deleted by name
			// belong to the id being checked, and must also own that profile.
			if(!ITOMAAAUtil.checkUserPermission("adminAccess") && userId != null && !getProfileName(Long.parseLong(alarm_id), alarm_type).equals(alarm_name)) {
				resultMap.put("message",false);
				resultMap.put("statusMsg",NmsUtil.GetString("webclient.general.noprivilege"));
				JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
				params.resp.sendResponse(params.response, jsonData.toString());
				return;
			}
			if(!ITOMAAAUtil.checkUserPermission("adminAccess") && userId != null && !isOprAlert(userId, Long.parseLong(alarm_id), alarm_type)) {  
				resultMap.put("message",false);
				resultMap.put("statusMsg",NmsUtil.GetString("webclient.general.noprivilege"));
				JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
				params.resp.sendResponse(params.response, jsonData.toString());
				return;
			}
	    	crit = new Criteria( new Column("Alert","ALARMCODE"),"FWA_"+alarm_name, QueryConstants.EQUAL);
			// Anomaly audits are keyed by AF_ID and all others by NF_ID; alarm_id is compared as
			// sent.
			if(alarm_type.equalsIgnoreCase("anomaly")) {	
		    		crt = new Criteria(new Column(tableName,"AF_ID"),alarm_id, QueryConstants.EQUAL);
			       	}
			else {
			       crt = new Criteria(new Column(tableName,"NF_ID"),alarm_id, QueryConstants.EQUAL);
		     	}
			DataAccess.delete(tableName,crt);
			DataAccess.delete("Alert",crit);
		} catch (Exception e) {
			message = "failed";
			statusMsg = "Exception while deleting alerts";
			e.printStackTrace();
		}
		resultMap.put("message",message);
		resultMap.put("statusMsg",NmsUtil.GetString(statusMsg));
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString(), request);  
	}

	private void fetchProfileNames(HashMap map){
		// UNION drops duplicates, so profileNames holds each name once across anomaly and normal
		// profiles. An error leaves the list partial or empty.
		Connection conn = null;
		Statement stmt = null;
		ResultSet set = null;
		ArrayList list = new ArrayList();
		String query = "select FILTER_NAME from AnomalyFilters union select FILTER_NAME from NotificationFilters";
				
		try{
			RelationalAPI relAPI = RelationalAPI.getInstance();
			conn = relAPI.getConnection();
			stmt = conn.createStatement();
			set = stmt.executeQuery(query);
			while(set.next()){
				list.add(set.getString(1));
			}

		} catch (Exception ee) {
			ee.printStackTrace();
		}
		finally{
			try{
				if(set!=null)set.close();
				if(stmt!=null)stmt.close();
				if (conn != null)conn.close();
			}catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		map.put("profileNames",list);
	}

	private void deleteAnomalyProfile(HashMap map, HttpServletRequest request)
	{
		try
		{
		  // Edit path for anomaly profiles, paired with addNewAnomalyProfile. A failure marks map
		  // so the reply reports it.
		  AFConfManager.deleteFromDB(new Long(request.getParameter("profileId")));
		}
		catch (Exception ee)
		{
		  map.put("isSuccess", false);
		  map.put("errorMessage", "Edit Anomaly Profile failed.");
		}
	}
	
	private void addNewAnomalyProfile(HashMap map, HttpServletRequest request, String profileId, String loc){
		// Builds every row of an anomaly profile in one DataObject: the filter, owner link,
		// templates, channel settings, device and field criteria, and report block. It saves them
		// with a single add and then schedules the profile. Any error sets isSuccess false in map.
		try {
			String alertName = request.getParameter("profileName");	
			// Names are unique across both profile kinds, because isProfileExists checks the union
			// of both tables.
			if (isProfileExists(alertName)) {
				map.put("isSuccess",false);
				map.put("errorMessage", bundle.getString("AddReport.Page1.Alert2"));
				return;
			}

			String predefinedAlertName = request.getParameter("predefinedAlertName");
			
			String alertType = "";

			// Builds a channel list such as email,sms. Script alone gives ,script and no channel
			// gives empty; readers test by substring, so the leading comma does no harm.
			if (Boolean.valueOf(request.getParameter("emailselected"))) {
				alertType = alertType + "email";
			}
			if (Boolean.valueOf(request.getParameter("runscriptselected"))) {
				alertType = alertType + ",script";
			}
			if (Boolean.valueOf(request.getParameter("smsselected"))) {
				alertType = alertType + ",sms";
			}
			if ("".equals(alertType)) {
				alertType = "empty";
			}
			String anomalyAlertOwner = request.getParameter("anomalyAlertOwner");
			if(anomalyAlertOwner == null)
			{
				// Without an owner parameter, the super admin becomes the owner.
				anomalyAlertOwner = ITOMAAAUtil.getSuperAdminUserName();
			}
			DataObject doo = DataAccess.constructDataObject();
			Row nFilter = new Row("AnomalyFilters");
			// An edit keeps the old AF_ID, so anything else keyed by that id still refers to the
			// profile; a new profile leaves the id unset.
			if(profileId != null) {
				nFilter.set("AF_ID", new Long(profileId));
			}
			nFilter.set("FILTER_NAME", request.getParameter("profileName"));
			nFilter.set("NOTIFICATION_METHOD", alertType);
			nFilter.set("CRITICALITY",request.getParameter("anomalyCriticality"));
			nFilter.set("OWNER_NAME",anomalyAlertOwner);
			nFilter.set("REPORT_TYPE",request.getParameter("reportType"));
			
			// Hits is stored as Number of Hits; fillAnomalyProfileForm reverses this.
			String subReportT = "Hits".equalsIgnoreCase(request.getParameter("subReportType")) ? "Number of Hits" : request.getParameter("subReportType");
			nFilter.set("SUB_REPORT_TYPE",subReportT);
			nFilter.set("SUM_THRESHOLD", request.getParameter("sumThreshold"));
			nFilter.set("SUM_THRESHOLD_UNIT",request.getParameter("sumThresholdUnit"));
			nFilter.set("TIME_THRESHOLD",  request.getParameter("timeThreshold"));
			nFilter.set("QUERY_INTERVAL", request.getParameter("queryInterval"));
			// notiFrequency must be numeric text; anything else aborts the add.
			nFilter.set("NOTI_FREQUENCY",  new Integer(request.getParameter("notiFrequency")));
			nFilter.set("ENABLED",Boolean.TRUE);
			nFilter.set("SUB_CRITERIA_TYPE", request.getParameter("subCritType"));
			
			setAdvNotifierDetail(nFilter,request);
			
			doo.addRow(nFilter);
			
			Row userTonf = new Row("UserToAnomalyFilters");
			// Link rows copy AF_ID from the filter row, so every row in doo refers to the same
			// profile.
			userTonf.set("AF_ID", nFilter.get("AF_ID"));
			
			Long uId = getUserId(request.getParameter("apiKey"));
			// The owner link row is added only when the API key resolves to a user.
			if(uId != null) {
				userTonf.set("USER_ID", uId);
				doo.addRow(userTonf);
			}
            if(request.getParameter("templates")!=null) {

                org.json.JSONArray array = new JSONArray(request.getParameter("templates"));

                for(int i=0;i<array.length();i++)
                {
                    JSONObject obj = array.getJSONObject(i);

                    // For non-admins each template must be valid for the user. Invalid ones are
                    // logged and skipped, and the rest of the profile is still saved.
                    if(!ITOMAAAUtil.checkUserPermission("adminAccess") && !NotificationUtil.isNotificationTemplateValid(obj.getLong("id"), uId))
                    {
                        LOGGER.log(Level.SEVERE, "Invalid Template Id found for this User");
                    }
                    else {

                        Row mapRow = new Row("AFTemplateMapping");
                        mapRow.set("AF_ID", nFilter.get("AF_ID"));
                        mapRow.set("TEMPLATEID", Long.valueOf(obj.getLong("id")));
                        mapRow.set("TEMPLATE_TYPE", obj.getString("type"));

                        doo.addRow(mapRow);
                    }
                }

            }
			if (alertType.indexOf("email") > -1) {
				Row mailSettings = new Row("MailSettings");
				String to = request.getParameter("mailId");
				String subject = request.getParameter("alertSub");
				String note = request.getParameter("comment");
				String cc = request.getParameter("cc");
				String bcc = request.getParameter("bcc");
				mailSettings.set("TO_ADDRESS", to);
				mailSettings.set("CC_ADDRESS", cc);
				mailSettings.set("BCC_ADDRESS", bcc);
				mailSettings.set("SUBJECT", subject);
				mailSettings.set("COMMENT", note);
				doo.addRow(mailSettings);
				Row nfToFilter = new Row("AFToMailSettings");
				nfToFilter.set("MAILSETTINGSID",mailSettings.get("MAILSETTINGSID"));
				nfToFilter.set("AF_ID", nFilter.get("AF_ID"));
				doo.addRow(nfToFilter);
			}

			if (alertType.indexOf("script") > -1) {
				Row scriptSettings;
				// An edit reuses the old script location from getScriptLocation; otherwise the
				// uploaded file is stored first and its path is used.
				if(!loc.equals("")) {
					scriptSettings = getScriptSettingsRow(loc,uId,request);
				} else {
					String filePath = storeScriptFile(map, request);
					scriptSettings = getScriptSettingsRow(filePath,uId,request);
				}
				doo.addRow(scriptSettings);
				Row afToScript = new Row("AFToScriptSettings");
				afToScript.set("AF_ID", nFilter.get("AF_ID"));
				afToScript.set("SCRIPTID", scriptSettings.get("SCRIPTID"));
				doo.addRow(afToScript);
			}
			
			if (alertType.indexOf("sms") > -1) {
				Row mailSettings = new Row("SmsSettings");
				String to = request.getParameter("smsno");
				mailSettings.set("TO_NUMBER", to);
				doo.addRow(mailSettings);
				Row nfToFilter = new Row("AFToSmsSettings");
				nfToFilter.set("SMSSETTINGSID",
						mailSettings.get("SMSSETTINGSID"));
				nfToFilter.set("AF_ID", nFilter.get("AF_ID"));
				doo.addRow(nfToFilter);
			}

			// The Following section determine the Resource IDs
			DataObject obj = getAllResources();
			// isAllDevSel arrives as text, and only true, in any case, sets the flag.
			boolean isAllDevSelected = Boolean.parseBoolean(request.getParameter("isAllDevSel"));
			List resList = new ArrayList();
			if (request.getParameter("firewallName") != null) {
				// firewallName lists device display names. A non-admin may name only devices
				// returned for them by FwUtil.getFirewallNames; otherwise nothing is saved and a
				// no-privilege error is returned.
				resList = Arrays.asList(RESTApiQueryUtil.getInstance().getAsStringArray(request.getParameter("firewallName")));
				if(!ITOMAAAUtil.checkUserPermission("adminAccess")) {
					Map devMap = FwUtil.getFirewallNames(uId);
					if(!devMap.values().containsAll(resList)) {
						map.put("isSuccess", false);
						map.put("errorMessage", NmsUtil.GetString("webclient.general.noprivilege"));
						return;
					}
				}
			}
			StringBuffer resIdBuffer = new StringBuffer();
			// A device criterion is written only when isAllDevSel is set or the selection size
			// differs from the count of all resources. Choosing every device with the flag false
			// stores no device rows, which means all devices. Each name becomes an RID expression
			// with MATCH_ALL false, so any one of them matches.
			if (isAllDevSelected || obj.size("Resources") != resList.size()) {
				
				Row crit = new Row("LACriteria");
				crit.set("CRITERIA_NAME", "" + System.currentTimeMillis());
				doo.addRow(crit);

				Row filter2Crt = new Row("AF2Criteria");
				filter2Crt.set("AF_ID", nFilter.get("AF_ID"));
				filter2Crt.set("CRIT_ID", crit.get("CRIT_ID"));
				doo.addRow(filter2Crt);

				Iterator disIter = resList.iterator();
				while (disIter.hasNext()) {
					Row r = new Row("LAExpression");
					String disName = (String) disIter.next();
					Criteria crt = new Criteria(new Column("Resources",
							"DISPLAYNAME"), disName, 0);
					// Display names must exist in Resources, because each id is read from that
					// table.
					String resId = obj.getValue("Resources", "RESOURCEID", crt)
							.toString();
					// The same ids, such as 3,7, are passed to formAnomalyQuery for its RID
					// filter.
					resIdBuffer.append(resId);
					if (disIter.hasNext()) {
						resIdBuffer.append(",");
					}
					this.addExpression(r, doo, "FirewallRecords", "RID", "=",resId);
					this.addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), false);
				}
			}

			// Expression and Criteria for Row Level condition
			Row crit = new Row("LACriteria");
			// A second criterion holds the field conditions, and populateLAExpressions links each
			// value with MATCH_ALL true. CRITERIA_NAME is the current time in milliseconds, so two
			// criteria made in the same millisecond share a name.
			crit.set("CRITERIA_NAME", "" + System.currentTimeMillis());
			doo.addRow(crit);
			Object critid = crit.get("CRIT_ID");
			Row filter2Crt = new Row("AF2Criteria");
			filter2Crt.set("AF_ID", nFilter.get("AF_ID"));
			filter2Crt.set("CRIT_ID", crit.get("CRIT_ID"));
			doo.addRow(filter2Crt);
			
			String value = request.getParameter("sourceValue");
			String condition = request.getParameter("sourceCondition");
			populateLAExpressions("SRC",condition,value,doo,critid);
			
			value = request.getParameter("destinationValue");
			condition = request.getParameter("destinationCondition");
			populateLAExpressions("DEST",condition,value,doo,critid);
			
			value = request.getParameter("protocolValue");
			condition = request.getParameter("protocolCondition");
			populateLAExpressions("PROTOCOL",condition,value,doo,critid);
			
			value = request.getParameter("userValue");
			condition = request.getParameter("userCondition");
			populateLAExpressions("USER",condition,value,doo,critid);

			value = request.getParameter("ruleValue");
			condition = request.getParameter("ruleCondition");
			populateLAExpressions("RULE",condition,value,doo,critid);

			value = request.getParameter("attackValue");
			condition = request.getParameter("attackCondition");
			populateLAExpressions("ATTACK",condition,value,doo,critid);
			
			value = request.getParameter("virusValue");
			condition = request.getParameter("virusCondition");
			populateLAExpressions("VIRUS",condition,value,doo,critid);
			
			value = request.getParameter("vpnValue");
			condition = request.getParameter("vpnCondition");
			populateLAExpressions("VPN_NAME",condition,value,doo,critid);

			value = request.getParameter("messageValue");
			condition = request.getParameter("messageCondition");
			populateLAExpressions("MSG",condition,value,doo,critid);

			value = request.getParameter("severityValue");
			condition = request.getParameter("severityCondition");
			populateLAExpressions("PRIORITY",condition,value,doo,critid);

			value = request.getParameter("categoryValue");
			condition = request.getParameter("categoryCondition");
			populateLAExpressions("CATEGORY",condition,value,doo,critid);
			
			value = request.getParameter("timeValue");
			condition = request.getParameter("timeCondition");
			populateLAExpressions("TIME",condition,value,doo,critid);
			
			value = request.getParameter("groupVpnValue");
			condition = request.getParameter("groupVpnCondition");
			populateLAExpressions("GROUP_VPN",condition,value,doo,critid);
			
			value = request.getParameter("appValue");
			condition = request.getParameter("appCondition");
			populateLAExpressions("APP_NAME",condition,value,doo,critid);
			
			value = request.getParameter("sourceCountryValue");
			condition = request.getParameter("sourceCountryCondition");
			populateLAExpressions("SRC_CNTRYID",condition,value,doo,critid);
			
			value = request.getParameter("destCountryValue");
			condition = request.getParameter("destCountryCondition");
			populateLAExpressions("DST_CNTRYID",condition,value,doo,critid);
			

			// The predefined alert name is stored under PREDEFINEDALERTNAME, so the edit form can
			// tell predefined criteria from custom ones.
			populateLAExpressions("PREDEFINEDALERTNAME","=",predefinedAlertName,doo,critid);

			// Adds the report block and graph rows to doo and puts the threshold query into map as
			// QUERY. It must therefore run before QUERY is copied into the filter row below.
			formAnomalyQuery(map,request,resIdBuffer.toString(),doo);
			
			Row af2rbb = new Row("AFToRBB");
			af2rbb.set("AF_ID",nFilter.get("AF_ID"));
			// The report block name is profileName_anomaly, the same name formAnomalyQuery gives
			// the ReportBuildingBlock row.
			af2rbb.set("RBBNAME", request.getParameter("profileName")+"_anomaly");
			doo.addRow(af2rbb);
			
			nFilter.set("QUERY", map.get("QUERY"));
			
			// The DataObject returned by the add is passed on to addSchedule, which registers the
			// scheduled profile.
			DataObject added = DataAccess.add(doo);

			addSchedule(request, added);
		} catch (Exception ee) {
			map.put("isSuccess",false);
			map.put("errorMessage","Add Anomaly Profile failed.");
			ee.printStackTrace();
		}

	}

	private void addSchedule(HttpServletRequest request, DataObject obj) throws Exception {

		// Creates a periodic schedule named after the profile that fires every query interval. It
		// attaches the AFWorkFlow task to the schedule and registers the profile with
		// AFConfManager under the new schedule id.
		DataObject doo = DataAccess.constructDataObject();
		Row sch = new Row("Schedule");
		sch.set("SCHEDULE_NAME", request.getParameter("profileName"));
		doo.addRow(sch);

		// getTimeLong gives milliseconds; dividing by 1000 makes the period seconds.
		Long period = new Long(AFConfManager.getTimeLong(request.getParameter("queryInterval")) / 1000);
		GregorianCalendar cal = new GregorianCalendar();
		int seconds = cal.get(GregorianCalendar.HOUR_OF_DAY) * 3600;
		seconds += cal.get(GregorianCalendar.MINUTE) * 60;
		seconds += cal.get(GregorianCalendar.SECOND);

		// The first run is aligned to the next multiple of the period since local midnight. With
		// period 900 at 10:07:30, seconds is 36450 and 36450 % 900 = 450, so 450 seconds are added
		// and the first run is at 10:15:00. A time already aligned waits one full period.
		int secsToAdd = period.intValue() - (seconds % period.intValue());
		cal.add(GregorianCalendar.SECOND, secsToAdd);
		Row per = new Row("Periodic");
		per.set("SCHEDULE_ID", sch.get("SCHEDULE_ID"));
		per.set("START_DATE", new Timestamp(cal.getTimeInMillis()));
		per.set("TIME_PERIOD", period);
		per.set("UNIT_OF_TIME", "seconds");
		doo.addRow(per);
			
        // createSchedule returns the id that the task input and the Scheduled_Task row both refer
        // to.
        long scheduleID = getScheduler().createSchedule(doo);

        Row taskInput = new Row("Task_Input");
        taskInput.set(2, new Long(scheduleID));
        DataObject tIDO = new WritableDataObject();
        tIDO.addRow(taskInput);
        
        // Scheduling the analysis job

        String scheduleName = request.getParameter("profileName");
        String taskName = "AFWorkFlow";

        // Getting the taskId from TaskEngine_Task table based on task name.
        Long taskID = getTaskID(taskName);

        // Scheduling the job
        Row scheduledTaskRow = new Row("Scheduled_Task");
        scheduledTaskRow.set(1, Long.valueOf(scheduleID));
        scheduledTaskRow.set(2, taskID);
        // This value comes from the ReportTimeOut system property, 1500 when the property is
        // unset.
        scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
        doo.addRow(scheduledTaskRow);
        // doo still holds the Schedule and Periodic rows as well as the new Scheduled_Task row
        // when it is passed to DataAccess.update.
        DataAccess.update(doo);
        
        getScheduler().scheduleTask(scheduleName, taskName, tIDO, 0,  5);
        
        AFConfManager.addScheduledProfile(obj, sch.get("SCHEDULE_ID"));
        
	}
	
	// Scheduler bean cached across calls and instances, filled on first use by getScheduler.
	static Scheduler scheduler = null;

	// Looks the Scheduler bean up once and returns the cached one on later calls.
	public static Scheduler getScheduler() throws Exception {
		if (scheduler == null) {
			scheduler = (Scheduler) BeanUtil.lookup("Scheduler");
		}
		return scheduler;
	}
	
	 public Long getTaskID(String taskName) throws Exception{

	        // Matches TASK_NAME with LIKE and returns column 1 of the first row found, or null
	        // when no task has that name.
	        DataObject taskDO = DataAccess.get("TaskEngine_Task",new Criteria(new Column("TaskEngine_Task","TASK_NAME"),taskName,QueryConstants.LIKE));
	        Long taskID=null;
	        Row taskEngTaskRow = taskDO.getRow("TaskEngine_Task",(Row) null);
	        if(taskEngTaskRow != null){
	        	taskID = (Long)taskEngTaskRow.get(1);
	        }

	        return taskID;
	    }
	  private String getTableName(HttpServletRequest request){
			// Maps the report type to the summary-table prefix that formAnomalyQuery extends with
			// a period suffix such as Hr or Dy. Traffic reports use the protocol table when a
			// protocol, destination, application or destination-country filter is set, or when
			// subCritType is anything other than All, including absent; otherwise they use the
			// bandwidth table.
			String reportType = request.getParameter("reportType");
			if("Event Report".equals(reportType)){
				return "Evt_Vs_Cli_";
			}else if ("Rule Report".equals(reportType)){
				return "Rules_Vs_Pro_";
			}else if ("Attack Report".equals(reportType)){
				return "Attack_Vs_Cli_";
			}else if ("Virus Report".equals(reportType)){
				return "Virus_Vs_Cli_";
			}else if ("VPN Report".equals(reportType)){
				return "VPN_Evt_Vs_Pro_";
			}else if ("URL Report".equals(reportType)){
				return "Req_Vs_Cli_";
			}else {
				if(checkValidity(request.getParameter("protocolValue")) || checkValidity(request.getParameter("destinationValue")) || checkValidity(request.getParameter("appValue"))|| checkValidity(request.getParameter("destCountryValue")) || !("All".equals(request.getParameter("subCritType")))){
					return "User_Vs_Protocol_";
				}else{
					return "User_Vs_Bandwidth_";
				}
			}
	  }
	  
	  // True for non-null text that is not blank after trimming.
	  private boolean checkValidity(String value){
	  	if(value != null && !(value.trim().equals(""))){
			return true;
		}
	  	return false;
	  }

    private void formAnomalyQuery(HashMap reportQueries, HttpServletRequest request, String resIds, DataObject upDob) throws Exception
    {
        // Generates two SQL strings for an anomaly profile. The graph query in buffer covers a
        // longer history, grouped by time bucket or by the chosen source, destination or protocol
        // columns, and is saved as a ReportBuildingBlock with graph options. The check query in
        // tBuffer covers one threshold window, keeps groups above the converted threshold, and is
        // returned in reportQueries under QUERY.
        String tableName = getTableName(request);
        String extension = null;
        String tExtension = null;
        String selectCol1 = null;
        String groupByColumn = "Time";
        String graphType = "verticalBar3D";
        String title = null;
        String xlabel = null;
        String ylabel = null;
        String yColumn   =  null;
        // timeThreshold chooses the history length, the time-bucket column and the table period;
        // each branch sets text for all three dialects.
        String timeUnit = request.getParameter("timeThreshold");
        String timeCriteria = null;
        String tTimeCriteria = null;

        // 1 Hour draws the last day by hour, and its check window is one hour ending one query
        // interval ago. An interval of 15 Mins (900 s) gives now-4500 s to now-900 s.
        if(timeUnit.equals("1 Hour"))
        {
            extension = "Hr";
            tExtension = "Hr";
            title = "Last Day ";
            xlabel = "Hour";

            Long longPeriod = new Long(AFConfManager.getTimeLong(request.getParameter("queryInterval"))/1000);
            int period = longPeriod.intValue();

            String startTime ="";
            String endTime ="";

            if(isPostgres){
                selectCol1 =  "DATE_PART('hour',HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '1 DAY') AND localtimestamp(0))";
                endTime ="(localtimestamp(0) - INTERVAL '"+period+" SECOND')";
                startTime="(localtimestamp(0) - INTERVAL '"+(period+3600)+" SECOND')";
            }
            else if(isMssql){
                selectCol1 = "DATEPART(hour,HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -1, GETDATE()) AND GETDATE())";
                // SQL Server text uses minutes here, so the seconds are divided by 60.
                endTime = "DATEADD(MINUTE, -"+(period / 60)+" , GETDATE())";
                startTime = "DATEADD(MINUTE, -"+((period + 3600) / 60)+" , GETDATE())";
            }
            else
            {
                selectCol1 = "HOUR(HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 1 DAY) AND NOW())";
                endTime = "DATE_SUB(NOW(), INTERVAL "+period+" SECOND)";
                startTime = "DATE_SUB(NOW(), INTERVAL "+(period+3600)+" SECOND)";
            }
            tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
        }
        else if(timeUnit.equals("2 Hours"))
        {
            extension = "Hr";
            tExtension = "Hr";
            title = "Last Day ";
            xlabel = "Hour";

            Long longPeriod = new Long(AFConfManager.getTimeLong(request.getParameter("queryInterval"))/1000);
            int period = longPeriod.intValue();

            if(isPostgres){
                // Hours are bucketed into two-hour blocks by rounding up, so hour 5 falls into
                // block 6.
                selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/2)*2)) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '1 DAY') AND localtimestamp(0))";
                // Intervals of 30 minutes or less shift the two-hour check window back by one
                // interval; longer intervals use the last two hours up to now.
                if(period <= 1800)
                {
                    String endTime = "(localtimestamp(0) - INTERVAL '"+period+" SECOND')";
                    String startTime = "(localtimestamp(0) - INTERVAL '"+(period +7200)+" SECOND')";

                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '2 HOUR') AND localtimestamp(0))";
                }
            }
            else if(isMssql)
            {
                selectCol1 ="(CONVERT(varchar(10),HOUR,121) +  ' ' + CAST((CEILING(DATEPART(hour,HOUR)/2.0)*2) as varchar(2)))+':00:00' as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -1, GETDATE()) AND GETDATE())";

                if(period <= 1800)
                {
                    String endTime = "DATEADD(MINUTE, -" + (period / 60) + " , GETDATE())";
                    String startTime = "DATEADD( MINUTE, -" + ((period +7200) / 60) + " , GETDATE())";

                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria= "(HOUR BETWEEN DATEADD(HOUR, -2, GETDATE()) AND GETDATE())";
                }
            }
            else
            {
                selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/2)*2)) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 1 DAY) AND NOW())";

                if(period <=  1800)
                {
                    String endTime = "DATE_SUB(NOW(), INTERVAL "+period+" SECOND)";
                    String startTime = "DATE_SUB(NOW(), INTERVAL "+(period+7200)+" SECOND)";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria= "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 2 HOUR) AND NOW())";
                }
            }

        }
        else if(timeUnit.equals("4 Hours"))
        {
            // 4 Hours reads daily tables for the graph but hourly tables for the check; the same
            // window shift applies to intervals of 30 minutes or less.
            extension = "Dy";
            tExtension = "Hr";
            title = "Last 2 Days ";
            xlabel = "Hour";

            Long longPeriod = new Long(AFConfManager.getTimeLong(request.getParameter("queryInterval"))/1000);
            int period = longPeriod.intValue();

            if(isPostgres){
                selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/4)*4)) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '2 DAY') AND localtimestamp(0))";

                if(period <=  1800)
                {
                    String endTime = "(localtimestamp(0) - INTERVAL '"+period+" SECOND')";
                    String startTime = "(localtimestamp(0) - INTERVAL '"+(period+14400)+" SECOND')";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '4 HOUR') AND localtimestamp(0))";
                }
            }
            else if(isMssql)
            {
                selectCol1 = "(CONVERT(varchar(10),HOUR,121) +  ' ' + CAST((CEILING(DATEPART(hour,HOUR)/4.0)*4) as varchar(2)))+':00:00' as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -2, GETDATE()) AND GETDATE())";

                if(period <=  1800)
                {
                    String endTime = "DATEADD(MINUTE, -"+ (period / 60) + " , GETDATE())";
                    String startTime = "DATEADD( MINUTE, -"+ ((period+14400) / 60) +" , GETDATE())";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria = "(HOUR BETWEEN DATEADD(HOUR, -4, GETDATE()) AND GETDATE())";
                }
            }
            else
            {
                selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/4)*4)) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 2 DAY) AND NOW())";

                if(period <= 1800)
                {
                    String endTime = "DATE_SUB(NOW(), INTERVAL "+period+" SECOND)";
                    String startTime = "DATE_SUB(NOW(), INTERVAL "+(period+14400)+" SECOND)";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria ="(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 4 HOUR) AND NOW())";
                }
            }
        }
        else if(timeUnit.equals("6 Hours"))
        {
            extension = "Dy";
            tExtension = "Hr";
            title = "Last 4 Days ";
            xlabel = "Hour";
            Long longPeriod = new Long(AFConfManager.getTimeLong(request.getParameter("queryInterval"))/1000);
            int period = longPeriod.intValue();

            if(isPostgres){
                selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/6)*6)) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '4 DAY') AND localtimestamp(0))";

                if(period <=  1800)
                {
                    String endTime = "(localtimestamp(0) - INTERVAL '"+period+" SECOND')";
                    String startTime = "(localtimestamp(0) - INTERVAL '"+(period+21600)+" SECOND')";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '6 HOUR') AND localtimestamp(0))";
                }
            }
            else if(isMssql)
            {
                selectCol1 = "(CONVERT(varchar(10),HOUR,121) +  ' ' + CAST((CEILING(DATEPART(hour,HOUR)/6.0)*6) as varchar(2)))+':00:00' as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -4, GETDATE()) AND GETDATE())";

                if(period <=  1800)
                {
                    String endTime = "DATEADD(MINUTE, -"+( period /  60 ) + " , GETDATE())";
                    String startTime = "DATEADD( MINUTE, -"+ ((period+21600) / 60 ) +" , GETDATE())";

                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria= "(HOUR BETWEEN DATEADD(HOUR, -6, GETDATE()) AND GETDATE())";
                }

            }
            else
            {
                selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/6)*6)) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 4 DAY) AND NOW())";

                if(period <= 1800)
                {
                    String endTime = "DATE_SUB(NOW(), INTERVAL "+period+" SECOND)";
                    String startTime = "DATE_SUB(NOW(), INTERVAL "+(period+21600)+" SECOND)";
                    tTimeCriteria = "( HOUR BETWEEN "+startTime+" AND "+endTime+" )";
                }
                else
                {
                    tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 6 HOUR) AND NOW())";
                }
            }
        }
        else if(timeUnit.equals("12 Hours"))
        {
            // From 12 Hours up, the check window always ends now, without any shift.
            extension = "Dy";
            tExtension = "Hr";
            title = "Last Week ";
            xlabel = "Hour";

            if(isPostgres){
                selectCol1 = "CONCAT(DATE(HOUR),' ',(CEIL(DATE_PART('hour',HOUR)/12)*12)) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '7 DAY') AND localtimestamp(0))";

                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '12 HOUR') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 = "(CONVERT(varchar(10),HOUR,121) + ' ' + CAST((CEILING(DATEPART(hour,HOUR)/12.0)*12) as varchar(2)))+':00:00' as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -7, GETDATE()) AND GETDATE())";
                tTimeCriteria= "(HOUR BETWEEN DATEADD(HOUR, -12, GETDATE()) AND GETDATE())";
            }
            else
            {
                selectCol1 = "CONCAT(DATE(HOUR),\" \",(CEIL(HOUR(HOUR)/12)*12)) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 7 DAY) AND NOW())";
                tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 12 HOUR) AND NOW())";
            }
        }
        else if(timeUnit.equals("1 Day"))
        {
            extension = "Dy";
            tExtension = "Hr";
            title = "Last Week ";
            xlabel = "Day";

            if(isPostgres){
                selectCol1 =  "DATE(HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '7 DAY') AND localtimestamp(0))";
                tTimeCriteria = "(HOUR BETWEEN (localtimestamp(0) - INTERVAL '1 DAY') AND localtimestamp(0))";
            }
            else if(isMssql)
            {
                selectCol1 =  "(CONVERT(varchar(10),HOUR,121)+' 00:00:00') as Time,";
                timeCriteria = "(HOUR BETWEEN DATEADD(DAY, -7, GETDATE()) AND GETDATE())";
                tTimeCriteria = "(HOUR BETWEEN DATEADD(DAY, -1 , GETDATE()) AND GETDATE())";
            }
            else
            {
                selectCol1 =  "Date(HOUR) as Time,";
                timeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 7 DAY) AND NOW())";
                tTimeCriteria = "(HOUR BETWEEN DATE_SUB(NOW(), INTERVAL 1 DAY) AND NOW())";
            }

        }
        else if(timeUnit.equals("2 Days"))
        {
            extension = "Mo";
            tExtension = "Dy";
            title = "Last 2 Week's ";
            xlabel = "Day";

            if(isPostgres){
                // Day buckets are rounded up to multiples of two days counted from a fixed origin
                // day, so each bucket is labelled by its last day.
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
        else if(timeUnit.equals("4 Days"))
        {
            extension = "Mo";
            tExtension = "Dy";
            title = "Last 4 Weeks ";
            xlabel = "Day";

            if(isPostgres){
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
        else if(timeUnit.equals("6 Days"))
        {
            extension = "Mo";
            tExtension = "Dy";
            title = "Last 6 Weeks ";
            xlabel = "Day";

            if(isPostgres){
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
        else if(timeUnit.equals("7 Days"))
        {
            extension = "Mo";
            tExtension = "Dy";
            title = "Last 7 Weeks ";
            xlabel = "Week Number";

            if(isPostgres){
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
        else if(timeUnit.equals("14 Days"))
        {
            extension = "Mo";
            tExtension = "Mo";
            title = "Last 14 Weeks ";
            xlabel = "Week Number";

            if(isPostgres){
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
        else if(timeUnit.equals("30 Days"))
        {
            // 30 Days groups the last 360 days by month abbreviation.
            extension = "Year";
            tExtension = "Mo";
            xlabel = "Month";
            title = "Last Year ";
            if(isPostgres){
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
        else if(timeUnit.equals("This Week"))
        {
            // This Week checks from midnight of the current week's first day up to now; each
            // dialect derives that day with its own weekday function.
            extension = "Mo";
            tExtension = "Dy";
            title = "Last 4 Weeks ";
            xlabel = "Week Number";

            if(isPostgres){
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
        else if(timeUnit.equals("This Month"))
        {
            // This Month checks from midnight on the first day of the current month up to now.
            extension = "Year";
            tExtension = "Mo";
            xlabel = "Month";
            title = "Last 4 Months ";

            if(isPostgres){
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

        // The title ends with the report type, such as Last Day Rule Report.
        title = title + request.getParameter("reportType");
        String selectCol2 = null;
        String deniedCriteria =null;
        String outerColumn="";

        String subReportType = request.getParameter("subReportType");
        // subReportType picks the summed column. The inner query aliases the sum, and outerColumn
        // re-sums the alias for the SQL Server inline view. Hits reads a different count column
        // per table family, and Denied Requests also restricts rows to STATUS = 'deny'.
        if("Total Traffic".equals(subReportType))
        {
            selectCol2   =  "sum(TOTAL_BYTES) as Total_Bytes";
            outerColumn = "sum(Total_Bytes) as Total_Bytes";
            yColumn     = "Total_Bytes";
            ylabel = "Total Bytes[MB]";
        }
        else if("Sent Traffic".equals(subReportType))
        {
            selectCol2   =  "sum(BYTES_OUTBOUND) as Bytes_Sent";
            outerColumn = "sum(Bytes_Sent) as Bytes_Sent";
            yColumn     = "Bytes_Sent";
            ylabel = "Sent Bytes[MB]";
        }
        else if("Received Traffic".equals(subReportType))
        {
            selectCol2   =  "sum(BYTES_INBOUND) as Bytes_Received";
            outerColumn = "sum(Bytes_Received) as Bytes_Received";
            yColumn     = "Bytes_Received";
            ylabel = "Received Bytes[MB]";
        }
        else if("Hits".equals(subReportType))
        {
            if("Evt_Vs_Cli_".equals(tableName))
            {
                selectCol2   =  "sum(EVENT_COUNT) as Total_Requests";
            }
            else if("Rules_Vs_Pro_".equals(tableName))
            {
                selectCol2   =  "sum(COUNT) as Total_Requests";
            }
            else
            {
                selectCol2   =  "sum(REQUEST_COUNT) as Total_Requests";
            }
            outerColumn = "sum(Total_Requests) as Total_Requests";
            yColumn     = "Total_Requests";
            ylabel = "Hits";
        }
        else if("Denied Requests".equals(subReportType))
        {
            selectCol2   =  "sum(COUNT) as Total_Requests";
            outerColumn = "sum(Total_Requests) as Total_Requests";

            yColumn     = "Total_Requests";
            ylabel = "Hits";
            deniedCriteria = " STATUS = 'deny' ";
        }
        else if("Duration".equals(subReportType))
        {
            selectCol2  = "sum(DURATION) as TimeConsumed";
            outerColumn = "sum(TimeConsumed) as TimeConsumed";
            yColumn    = "TimeConsumed";
            ylabel = "Time Consumed (Hrs)";
        }

        // Graph and check queries may read different period tables; 4 Hours with no extra filters
        // uses User_Vs_Bandwidth_Dy for the graph and User_Vs_Bandwidth_Hr for the check.
        String tTableName = tableName + tExtension;
        tableName = tableName + extension;
        // subCrit and its labels are indexed together by subCritInt: 0 means no grouping, 1
        // source, 2 destination, 3 protocol, 4 source and destination, and 5 all three.
        String[] subCrit = { "" , "SRC" , "DEST" , "PROTOCOL","SRC,DEST","SRC,DEST,PROTOCOL" };
        String[] subCritLabelName = { "" , "Source" , "Destination" , "Protocol","Src.Dst","Src.Dst.Proto" };
        int subCritInt = 0;

        String subCritType = request.getParameter("subCritType");
        // AnySRC, AnyDEST and the two Transaction values pick their own index; any other value
        // except All groups by protocol.
        if(subCritType != null && !"All".equals(subCritType))
        {
            if("AnySRC".equals(subCritType))
            {
                subCritInt = 1;
            }
            else if("AnyDEST".equals(subCritType))
            {
                subCritInt = 2;
            }
            else if("Transaction(SRC,DST)".equals(subCritType))
            {
                subCritInt = 4;
            }
            else if("Transaction(SRC,DST,PRO)".equals(subCritType))
            {
                subCritInt = 5;
            }
            else
            {
                subCritInt = 3;
            }
        }
        else {
            subCritInt = 0;
        }


        StringBuffer buffer = new StringBuffer("select ");
        StringBuffer tBuffer = new StringBuffer("select ");
        boolean isInline = false;

        //in mssql  having clause uses only columns involved in group by or aggregated in select, so we need to use inner query select ((select Time,sum(value) as sum from table1 table1 group by Time)as inLineView group by Time having sum(value) > 100)
        if(isMssql)
        {
            // SQL Server has no LIMIT, so the check query uses TOP: 25 rows for single-column
            // groupings and 10 for transactions. MySQL and PostgreSQL add the matching LIMIT at
            // the end instead.
            if(subCritInt < 4)
            {
                tBuffer.append(" TOP 25 ");
            }
            else
            {
                 tBuffer.append(" TOP 10 ");
            }

        }

        // Grouped mode selects the grouping columns first. Time mode selects the bucket column,
        // and on SQL Server wraps the query in an inline view that regroups by Time.
        if(subCritInt >0)
        {
            if(isMssql)
                buffer.append(" TOP 10 ");

            buffer.append(subCrit[subCritInt]);
                buffer.append(",");
        }
        else
        {
            if(isMssql)
            {
                isInline = true;
                buffer.append(" Time, ");
                buffer.append(outerColumn);
                buffer.append(" from (select ");
            }
            buffer.append(selectCol1);
        }
        buffer.append(selectCol2);
        if(isMssql)
        {
            tBuffer.append(yColumn);
            if(subCritInt >0)
            {
                tBuffer.append(",");
                tBuffer.append(subCrit[subCritInt]);
            }
            tBuffer.append(" from (select ");
        }
        tBuffer.append(selectCol2);

        String orderByStr = "Time DESC";
        String limitVal = "";

        // SQL Server does not accept a select alias in GROUP BY, so the inner query groups by the
        // raw HOUR column and the outer view regroups by Time.
        if(isMssql)
        {
            groupByColumn = "HOUR";
        }

        // Grouped mode ranks groups by the measure, keeps the top 10, limits the graph to the
        // check window as well, and retitles it, for example Last 2 Hours Rule Report.
        if(subCritInt > 0)
        {
            orderByStr = yColumn + " DESC";
            groupByColumn = subCrit[subCritInt];
            xlabel = subCritLabelName[subCritInt];
            tBuffer.append(",");
            tBuffer.append(subCrit[subCritInt]);
            limitVal = " limit 10";
            timeCriteria = tTimeCriteria;
            if(timeUnit.startsWith("This")){
                title = timeUnit + " " +request.getParameter("reportType");
            }else{
                title = "Last "+timeUnit+" " +request.getParameter("reportType");
            }
        }

        buffer.append(" from ");
        buffer.append(tableName);
        tBuffer.append(" from ");
        tBuffer.append(tTableName);

        // A URL-category filter needs the Categories join, and the category id is read from the
        // table's ERROR_COUNT column.
        if(request.getParameter("categoryValue") != null && request.getParameter("categoryValue").trim().length() > 0)
        {
            buffer.append(" inner join Categories on Categories.CATEGORY_ID="+tableName+".ERROR_COUNT ");
            tBuffer.append(" inner join Categories on Categories.CATEGORY_ID="+tTableName+".ERROR_COUNT ");
        }

        // appendCriteria returns either empty text or a clause starting with where, so the time
        // conditions either open the where clause or join it with AND. The same field criteria go
        // into both queries.
        String criteria  = appendCriteria(request, resIds);
        if(criteria.length() == 0)
        {
             if(timeCriteria != null)
             {
                 buffer.append(" where ");
                 buffer.append(timeCriteria);
             }
             if(tTimeCriteria != null)
             {
                 tBuffer.append(" where ");
                 tBuffer.append(tTimeCriteria);
             }
        }
        else
        {
            buffer.append(criteria);
            tBuffer.append(criteria);
            if(timeCriteria != null)
            {
                buffer.append(" AND ");
                buffer.append(timeCriteria);
            }
            if(tTimeCriteria != null)
            {
                tBuffer.append(" AND ");
                tBuffer.append(tTimeCriteria);
            }
        }

        // For every listed threshold the time criteria open a where clause, so the deny filter can
        // always join with AND.
        if(deniedCriteria != null){
            buffer.append(" AND ");
            buffer.append(deniedCriteria);

            tBuffer.append(" AND ");
            tBuffer.append(deniedCriteria);
        }

        buffer.append(" group by ");
        buffer.append(groupByColumn);

        if(isMssql)
        {
            //close the mssql inline view and regroup by Time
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

        // The check query is grouped only in grouped mode; in time mode it sums the whole window
        // into one value.
        if(subCritInt > 0)
        {
            tBuffer.append(" group by ");
            tBuffer.append(groupByColumn);
        }
        // sumThreshold must be present, and a non-empty value must be a whole number because
        // Long.parseLong reads it. 2 GB of Total Traffic becomes a test of Total_Bytes against
        // 2147483648.
        if(request.getParameter("sumThreshold").length() > 0)
        {
            String thresholdStr = getConvertedThreshold(subReportType,request.getParameter("sumThresholdUnit"),Long.parseLong(request.getParameter("sumThreshold"))) +"";

            if(isMssql)
            {

                // SQL Server closes the inline view and filters the alias in an outer WHERE,
                // because its HAVING cannot use the alias.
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
                // PostgreSQL does not accept output aliases in HAVING, so the aggregate expression
                // before " as" is repeated, for example sum(TOTAL_BYTES).
                if(isPostgres){
                    tBuffer.append(selectCol2.substring(0,selectCol2.indexOf(" as")));
                }else{
                    tBuffer.append(yColumn);
                }

                tBuffer.append(">");
                tBuffer.append(thresholdStr);
                tBuffer.append(" order by ");
                tBuffer.append(yColumn);
                if(subCritInt < 4)
                {
                    tBuffer.append(" desc limit 25 ");
                }
                else
                {
                    tBuffer.append(" desc limit 10 ");
                }
            }

        }


        String query = buffer.toString();
        // Only the check query leaves through the map; the graph query is stored in the
        // ReportBuildingBlock row below.
        reportQueries.put("QUERY" , tBuffer.toString());
        String rbbName =request.getParameter("profileName")+"_anomaly";
        String colX = (subCritInt > 0 ?  groupByColumn : "Time");
        String colY = yColumn;

        // PostgreSQL folds unquoted aliases to lower case, so the graph's column names are lowered
        // to match the result labels.
        if(isPostgres)
        {
            colX = colX.toLowerCase();
            colY = colY.toLowerCase();
        }
        Row row = new Row("ReportBuildingBlock");
        row.set("RBBNAME",rbbName);
        row.set("SQLSTRING", query);
        row.set("RBBGID", FwUtil.getOthersRBBGId());
        row.set("DISPLAYTYPE", "BOTH");
        row.set("TITLE",title);
        row.set("SQLTYPE", new Integer(1));

        //Graph options
        Row graph = new Row("RBBGraphOptions");
        graph.set("RBBNAME",rbbName);
        graph.set("GRAPHTYPE",graphType);
        graph.set("YCOLUMN",colY);
        graph.set("XCOLUMN",colX);
        graph.set("XLABEL", xlabel);
        graph.set("YLABEL",ylabel);

        upDob.addRow(row);
        upDob.addRow(graph);
    }
    
    private long getConvertedThreshold(String subReportType, String unit, long threshold){
        // Converts the form threshold into the stored units the check query compares against:
        // seconds for Duration and bytes for traffic. 5 mins gives 300, 2 in hours or any other
        // unit gives 7200, 1 day gives 86400, 3 KB gives 3072, 2 GB gives 2147483648 and 10 MB by
        // default gives 10485760. Counts pass unchanged.
        long compThreshold = threshold;
        if("Duration".equals(subReportType)){
            if ("mins".equals(unit))
                compThreshold = threshold * 60;
            else if("secs".equals(unit))
                compThreshold = threshold;
            else if ("days".equals(unit))
                compThreshold = threshold * 24 * 3600;
            else
                compThreshold = threshold * 3600;
        }
        else if(subReportType.indexOf("Traffic")>-1){
            if ("GB".equals(unit))
                compThreshold =  threshold * 1024 * 1024 * 1024;
            else if ("KB".equals(unit))
                compThreshold =  threshold * 1024;
            else
                compThreshold =  threshold * 1024 * 1024;
        }        
        return compThreshold;
    }
    
    private String getIPRangeCriterias(HttpServletRequest request, String field){
        // Builds the bracketed source or destination condition. Each comma-separated entry in
        // slash notation becomes a numeric range test on the matching _ID column using the bounds
        // from IPRange.getSlashRange; any other entry becomes a text test through
        // getConditionalValue. Blank input returns null, and the caller then skips it.
        String value = "";
        String condition = "";
        if("SRC".equals(field)){
            value = request.getParameter("sourceValue");
            condition = request.getParameter("sourceCondition");
        }
        else{
            value = request.getParameter("destinationValue");
            condition = request.getParameter("destinationCondition");
        }
        StringBuffer buffer = new StringBuffer(" ( ");
        boolean negativeCond = false;
        String strBetween = condition;
        
        if(!checkValidity(value)){
            return null;
        }
        
        if("isn't".equals(condition)){
            strBetween = " NOT BETWEEN ";
            negativeCond = true;
        }
        else
            strBetween = " BETWEEN ";
        
        String[] array = value.split(",");
        int length = array.length;
        for(int i=0;i<length;i++){
            String range = array[i];
            
            if(range.indexOf("/")>-1){
                long[] ranges = IPRange.getSlashRange(array[i]);
                if(range!=null){
                    buffer.append(" ("+field+"_ID ");
                    buffer.append(strBetween);
                    buffer.append(ranges[0]);
                    buffer.append(" AND ");
                    buffer.append(ranges[1]);
                    buffer.append(" ) ");
                }
            }
            else{
                buffer.append(" (  "+field);
                buffer.append(getConditionalValue(condition, range));
                buffer.append(" ) ");
            }
            if(i!=length-1){
                if(!negativeCond)
                    buffer.append(" OR ");
                else
                    buffer.append(" AND ");
            }
        }
        
        buffer.append(" )");
        return buffer.toString();
    }
    
    private String getConditionalValue(String condition, String value){
        // backslashes are escaped (MySQL) and quotes are doubled so the value stays inside its SQL literal
        if(value!=null){
            if(!isPostgres && !isMssql){
                value = value.replace("\\", "\\\\");
            }
            value = value.replace("'", "''");
        }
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
    
    private String appendCriteria(HttpServletRequest request, String resIds){
        
        // Assembles the WHERE clause shared by both anomaly queries from the form's field
        // conditions, the selected resource ids, and the day or hour filter. firstTime is a flag
        // shared by the helpers: it is empty until the first condition is written with where, and
        // after that every condition joins with AND.
        StringBuffer query = new StringBuffer();
        
        String value = request.getParameter("sourceValue");
        String condition = request.getParameter("sourceCondition");
        
        ArrayList firstTime = new ArrayList();
        
        String criteria =getIPRangeCriterias(request,"SRC");
        appendAbsoluteCriteria(criteria, query, firstTime);
        
        criteria =getIPRangeCriterias(request,"DEST");
        appendAbsoluteCriteria(criteria, query, firstTime);
        
        value = request.getParameter("protocolValue");
        condition = request.getParameter("protocolCondition");
        appendCriteria(firstTime, query, "PROTOCOL", condition, value, true);
        
        value = request.getParameter("userValue");
        condition = request.getParameter("userCondition");
        appendCriteria(firstTime, query, "USER", condition, value, true);
        
        value = request.getParameter("ruleValue");
        condition = request.getParameter("ruleCondition");
        appendCriteria(firstTime, query, "RULE", condition, value, true);
        
        value = request.getParameter("attackValue");
        condition = request.getParameter("attackCondition");
        appendCriteria(firstTime, query, "ATTACK", condition, value, true);
        
        value = request.getParameter("virusValue");
        condition = request.getParameter("virusCondition");
        appendCriteria(firstTime, query, "VIRUS", condition, value, true);
        
        value = request.getParameter("vpnValue");
        condition = request.getParameter("vpnCondition");
        appendCriteria(firstTime, query, "VPN_NAME", condition, value, true);
        
        value = request.getParameter("messageValue");
        condition = request.getParameter("messageCondition");
        appendCriteria(firstTime, query, "MSG", condition, value, true);
        
        value = request.getParameter("severityValue");
        condition = request.getParameter("severityCondition");
        // Severity names are replaced by PRIORITY_ID values before comparison.
        value = getSeverityIds(value);
        appendCriteria(firstTime, query, "PRIORITY_ID", condition, value, true);
        
        value = request.getParameter("categoryValue");
        condition = request.getParameter("categoryCondition");
        appendCriteria(firstTime, query, "Categories.CATEGORY_NAME", condition, value, true);
        
        value = request.getParameter("groupVpnValue");
        condition = request.getParameter("groupVpnCondition");
        appendCriteria(firstTime, query, "GROUP_VPN", condition, value, true);
        
        value = request.getParameter("appValue");
        condition = request.getParameter("appCondition");
        appendCriteria(firstTime, query, "APP_NAME", condition, value, true);
        
        value = request.getParameter("sourceCountryValue");
        condition = request.getParameter("sourceCountryCondition");
        appendCriteria(firstTime, query, "SRC_CNTRYID", condition, value, true);
        
        value = request.getParameter("destCountryValue");
        condition = request.getParameter("destCountryCondition");
        appendCriteria(firstTime, query, "DST_CNTRYID", condition, value, true);
        
        // resIds is a comma list such as 3,7, giving RID = '3' OR RID = '7'; an empty list adds
        // nothing.
        appendCriteria(firstTime, query, "RID", "=", resIds, true);
        
        // Time Criteria
        String timeValue = request.getParameter("timeValue");
        StringBuffer timeCriteria = new StringBuffer();
        // Day numbering differs: PostgreSQL counts Sunday as 0 and Saturday as 6, while MySQL
        // DAYOFWEEK counts Sunday as 1 and Saturday as 7. The SQL Server text also tests 1 and 7.
        if("Week Days".equals(timeValue)){
            if(isPostgres) 
              timeCriteria.append(" (DATE_PART('dow',HOUR) != 0 AND DATE_PART('dow',HOUR) != 6) "); 
            else if(isMssql) 
              timeCriteria.append(" (DATEPART(dw, HOUR) != 1 AND DATEPART(dw, HOUR) != 7) ");
            else
            timeCriteria.append(" (DAYOFWEEK(HOUR) != 1 AND DAYOFWEEK(HOUR) != 7) ");
        }
        else if("Week Ends".equals(timeValue)){
            if(isPostgres) 
              timeCriteria.append(" (DATE_PART('dow',HOUR) = 0 OR DATE_PART('dow',HOUR) = 6) "); 
          else if(isMssql) 
            timeCriteria.append(" (DATEPART(dw, HOUR) = 1 OR DATEPART(dw, HOUR) = 7) ");
            else
            timeCriteria.append(" (DAYOFWEEK(HOUR) = 1 OR DAYOFWEEK(HOUR) = 7) ");
        }
        else if("Working Hours".equals(timeValue)){
            if(isPostgres) 
              timeCriteria.append(" (DATE_PART('hour',HOUR) IN ("); 
            else if(isMssql) 
              timeCriteria.append(" (DATEPART(hour,HOUR) IN  (");
                else 
          timeCriteria.append(" (HOUR(HOUR) IN  (");              
            // Working hours come from DepartmentUtil as a list placed inside IN ( ... ).
            timeCriteria.append(DepartmentUtil.getWorkingHours());
            timeCriteria.append(" )) ");
        }
        else if("Non Working Hours".equals(timeValue)){
            if(isPostgres) 
              timeCriteria.append(" (DATE_PART('hour',HOUR) NOT IN (");
            else if(isMssql) 
              timeCriteria.append(" (DATEPART(hour,HOUR) NOT IN (");
            else
              timeCriteria.append(" (HOUR(HOUR) NOT IN  (");
            timeCriteria.append(DepartmentUtil.getWorkingHours());
            timeCriteria.append(" )) ");
        }
        appendAbsoluteCriteria(timeCriteria.toString(), query, firstTime);
        
        return query.toString();
    }
    
    private void appendAbsoluteCriteria(String criteria, StringBuffer query, ArrayList firstTime){
        // Appends a ready-made condition and skips null or empty text. The first condition opens
        // with where, and later ones join with AND.
        if(criteria!=null && criteria.length() != 0){
            if(firstTime.size()>0){
                query.append(" AND ");
                query.append(criteria);
            }
            else{
                query.append(" where ");
                query.append(criteria);
                firstTime.add("true");
            }
        }
    }
    
    private String getSeverityIds(String severityStrings){
        // Maps comma-separated severity names to PRIORITY_ID values through the Priorities table
        // and keeps unknown names as given; names whose ids are 2 and 4 give 2,4. Blank input or
        // any error gives null, which makes appendCriteria skip severity.
        try{
            if(!checkValidity(severityStrings)){
            	return null;
            }
            
            SelectQuery query = new SelectQueryImpl(new Table("Priorities"));
            query.addSelectColumn(new Column("Priorities", "*"));
            DataObject obj = DataAccess.get(query);
            
            HashMap map = new HashMap();
            Iterator iter = obj.getRows("Priorities");
            while(iter.hasNext()){
                Row row = (Row)iter.next();
                map.put(row.get("PRIORITY").toString(), row.get("PRIORITY_ID").toString());
            }
            
            StringBuffer result = new StringBuffer();
            String[] array = severityStrings.split(",");
            int length = array.length;
            
            for(int i=0;i<length;i++){
                String severity = array[i];
                String id = (String)map.get(severity);
                if(id==null)
                    id = severity;
                if(i==length-1){
                    result.append(id);
                }
                else {
                    result.append(id);
                    result.append(",");
                }
            }
            return result.toString();
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
        return null;
    }
    
    private void appendCriteria(ArrayList firstTime, StringBuffer query, String colName, String condition, String value, boolean tokenize){
        // Appends one bracketed condition for a column. With tokenize, each comma-separated value
        // is tested, and the tests are joined by OR, or by AND for isn't. PROTOCOL with tcp,udp
        // and is gives ( PROTOCOL = 'tcp' OR PROTOCOL = 'udp' ). Blank values add nothing.
        if(!checkValidity(value)){
        	return;
        }
        if(firstTime.size()==0){
            query.append(" where ( ");
            firstTime.add("true");
        }
        else{
            query.append(" AND ( ");
        }
        if(tokenize){
            StringTokenizer token = new StringTokenizer(value, ",");
            while(token.hasMoreTokens()){
                // USER is a reserved word, so it is double-quoted for PostgreSQL; USER and RULE
                // are bracketed for SQL Server.
                if(isPostgres && "USER".equalsIgnoreCase(colName)){
                  query.append("\"");
                  query.append(colName);
                  query.append("\"");
                }
                else if(isMssql && ("USER".equalsIgnoreCase(colName)||"RULE".equalsIgnoreCase(colName))){
                  query.append("[");
                  query.append(colName);
                  query.append("]");
                }  
                else
                  query.append(colName);
                query.append(getConditionalValue(condition, token.nextToken()));
                if(token.hasMoreTokens()){
                    if("isn't".equals(condition))
                        query.append(" AND ");
                    else
                        query.append(" OR ");
                }
            }
        }
        else{
            if(isPostgres && "USER".equalsIgnoreCase(colName)){
              query.append("\"");
              query.append(colName);
              query.append("\"");
            }
            else if(isMssql && ("USER".equalsIgnoreCase(colName)||"RULE".equalsIgnoreCase(colName))){
              query.append("[");
              query.append(colName);
              query.append("]");
            }  
            else
              query.append(colName);
            query.append(getConditionalValue(condition, value));
        }
        query.append(" ) ");
    }
    
    private void populateLAExpressions(String colName, String condition, String values, DataObject doo, Object critid) {
        // Stores each comma-separated value of one form field as an LAExpression on
        // FirewallRecords, linked to critid with MATCH_ALL true. A null value makes
        // StringTokenizer throw, which is caught here, so an absent parameter stores nothing.
        try {
            if(colName==null || colName.trim().equals("")){
                return;
            }
            Row r = null;
            StringTokenizer token = new StringTokenizer(values,",");
            while(token.hasMoreTokens()){
                r = new Row("LAExpression");
                String value = token.nextToken();
                addExpression(r, doo, "FirewallRecords", colName, condition, value);
                addCriteria2Expression(doo, critid,
                        r.get("EXP_ID"), true);
            }

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    
    private void setInterfaceDetails(HashMap map, HttpServletRequest request) {
        //interface details
        
        SelectQueryImpl sel = new SelectQueryImpl(new Table("InterfaceInfo"));
        // Builds devInterfaces, mapping each resource that has interface rows from its display
        // name to its interface display names. It then lists as snmpResources the user's devices
        // that belong to the LiveReports group. Both feed the bandwidth profile form.
        sel.addSelectColumn(new Column("InterfaceInfo","*"));
        sel.addSelectColumn(new Column("Resources","*"));
        Join ifInfoResJoin =  new Join("InterfaceInfo","Resources",new String[] {"RID"},new String[] {"RESOURCEID"},Join.INNER_JOIN);
        sel.addJoin(ifInfoResJoin);
        DataObject dObj = null;
        try {
            dObj = DataAccess.get(sel);
            Iterator resIter = dObj.getRows("Resources");
            Map devInterfaces = new HashMap();
            while(resIter.hasNext()){
                Row resourceRow = (Row)resIter.next();
                String resDispName = (String) resourceRow.get("DISPLAYNAME");
                Iterator ifInfoIter = dObj.getRows("InterfaceInfo",resourceRow);
                List interfaces = new ArrayList();
                while(ifInfoIter.hasNext()){
                    Row ifInfoRow = (Row)ifInfoIter.next();
                    interfaces.add(ifInfoRow.get("IF_DISPLAY"));
                }
                LOGGER.log(Level.FINE, "resDispName {0}, ifDispName {1}",new Object[]{resDispName,interfaces});
                devInterfaces.put(resDispName,interfaces);
            }
            map.put("devInterfaces", devInterfaces);
        } catch (DataAccessException dae) {
            dae.printStackTrace();
        }
        //snmp devices details
        Map resToDispMap = null;
        try {
            // getDeviceDetails also puts allDevices and deviceCount into map; if it fails,
            // snmpResources is left out.
            resToDispMap = getDeviceDetails(map,request,"RESOURCEID");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Long rbbgId = DeviceConfig.getRbbgId("LiveReports");
        DeviceManager dman = DeviceManager.getInstance();
        Set<Long> rids = dman.getAllRids(rbbgId);
        List snmpResources = new ArrayList();
        for(Long rid : rids){
            String dispName = (String)resToDispMap.get(rid.toString());
            if(dispName!=null)
                snmpResources.add(dispName);
        }
        map.put("snmpResources", snmpResources);
    }

    private HashMap getDeviceDetails(HashMap map, HttpServletRequest request, String colName) throws Exception {
        // Reads the resources visible to the API key's user and puts their display names as
        // allDevices and their count as deviceCount. It returns a map from the chosen column's
        // value as text, RESOURCEID or RESOURCENAME, to the display name.
        int deviceCount = 0;
        Set<String> allDevices = new HashSet<String>();
        HashMap idToDisMap = new HashMap();
        Long userId = getUserId(request.getParameter("apiKey"));
        DataObject resObject = FwUtil.getResourceObject(userId);
        Iterator iter = resObject.getRows("Resources");
        while(iter.hasNext()){
            deviceCount++;
            Row row =(Row)iter.next();
            String disName = (String)row.get("DISPLAYNAME");
            if(colName!=null){
                String resObj = row.get(colName).toString();
                idToDisMap.put(resObj,disName);
            }
            allDevices.add(disName);
        }
        map.put("allDevices", allDevices);
        map.put("deviceCount", deviceCount);
        return idToDisMap;
    }
    private void fillAlertProfileForm(HashMap map, HttpServletRequest request)throws Exception{
        // Fills the edit form for a normal or bandwidth alert profile. Devices are keyed by
        // RESOURCENAME because those profiles store their RESOURCE expressions by resource name.
        HashMap resToDisMap = getDeviceDetails(map,request, "RESOURCENAME");
        String profileID = request.getParameter("profileId");
        DataObject obj = NFManager.getInstance().getFilterByNameOrID(null, profileID);
        Iterator iter = obj.getRows("NotificationFilters");
        while(iter.hasNext()){
            Row row = (Row) iter.next();
            Object id = row.get("NF_ID");
            map.put("profileType", row.get("FILTER_TYPE").toString());
            map.put("profileName", row.get("FILTER_NAME").toString());
            map.put("eventCount",row.get("THRESHOLD").toString());
            map.put("profileId", row.get("NF_ID").toString());
            // PERIOD is stored in milliseconds and shown in minutes; 300000 gives 5.
            long timeInMins = (Long) row.get("PERIOD")/(60*1000);
            map.put("timeInMinutes", String.valueOf(timeInMins));
            map.put("criticality", row.get("CRITICALITY").toString());
            map.put("alertOwner", row.get("OWNER_NAME").toString());
            String method = (String)row.get("NOTIFICATION_METHOD");
            boolean notificationSelected = false;
            if(method.indexOf("email")>-1) {
                notificationSelected = true;
                map.put("emailselected", true);
                setMailId(map, "NFToMailSettings", "NF_ID", id, request);            
            }
            if(method.indexOf("script")>-1){
                notificationSelected = true;
                map.put("runscriptselected", true);
                setScriptDetails(map, "NFToScriptSettings", "NF_ID", id, request);
            }
            if(method.indexOf("sms") >-1){
                notificationSelected = true;
                map.put("smsselected", true);
                setSmsno(map, "NFToSmsSettings", "NF_ID", id, request);
            }
            if(fillTemplateDetails(map,id,"NFTemplateMapping","NF_ID")){
                notificationSelected = true;
            }
            // MULTIPLE true means the threshold counts events across all firewalls together.
            boolean multiple = (Boolean) row.get("MULTIPLE");
            if(multiple)
                map.put("applyThresholdFor", "allFw");
            else
                map.put("applyThresholdFor", "singleFw");
            String advNotifier = (String) row.get("ADV_NOTIFIER");
            if(advNotifier!=null) {
                String [] vals = advNotifier.split("_");
                if(vals.length == 2) {
                    map.put("advNotifierSelected",Boolean.TRUE);
                    fillAdvNotifierTimeDetails(map, vals[0]);
                }
            }
            map.put("notificationselected", notificationSelected);
        }
        map.put("predefinedAlertCategory", getPredefinedAlertCategoryList());
        fillAlertCriteria(map,request,obj, resToDisMap);
    }

    private boolean fillTemplateDetails(HashMap map, Object id,String table,String column) {
        try{
        // Returns true and puts templateId entries, each with profileID and profType, when the
        // profile has links in the given mapping table. No links or an error return false.
        DataObject nfObj = DataAccess.get(table, new Criteria(new Column(table, column), id, QueryConstants.EQUAL));
        if(nfObj.isEmpty()) {
            return false;
        }
        List templist = new ArrayList();
        Iterator ir = nfObj.getRows(table);
        while(ir.hasNext()) {
            Row r = (Row) ir.next();
            Map temp = new HashMap();
        temp.put("profileID", r.get("TEMPLATEID"));
        temp.put("profType", r.get("TEMPLATE_TYPE"));
        templist.add(temp);
        }
        
        map.put("templateId", templist);
        return true;
    }
    catch(Exception e){
        e.printStackTrace();
        return false;
    }
      
    }
 

    // Reads every Resources row, not only the caller's, so the add methods can resolve any display
    // name.
    private DataObject getAllResources()throws Exception{
        SelectQuery query = new SelectQueryImpl(new Table("Resources"));
        query.addSelectColumn(new Column("Resources","*"));
        return DataAccess.get(query);
    }

	private void fillAlertCriteria(HashMap map, HttpServletRequest request, DataObject obj, Map resToDisMap) throws Exception
	{
		// Reads a normal or bandwidth profile's expressions back into form keys. RESOURCE rows
		// give the selected devices, PREDEFINEDALERT rows the predefined choice, BPS rows the
		// bandwidth conditions, and every other column an alertCriList entry.
		Set<String> selectedDevices = new HashSet<String>();
		// bw_interfaces collects one entry per bandwidth condition and is reused when map already
		// holds it.
		List map1 = (List)map.get("bw_interfaces");
		if(map1 == null)
		{
			map1 = new ArrayList();
			map.put("bw_interfaces", map1);
		}
		Iterator iter = obj.getRows("LAExpression");
		String type = map.get("profileType").toString();
		String resName = null;
		String resDispName = null;
		String ifName = null;
		Long rid = null;
		DataObject resDObj = getAllResources();
		DataObject ifInfoObj = null;
		SelectQuery query = new SelectQueryImpl(new Table("InterfaceInfo"));
		query.addSelectColumn(new Column("InterfaceInfo", "*"));
		try
		{
			ifInfoObj = DataAccess.get(query);
		}
		catch(DataAccessException dae)
		{
			dae.printStackTrace();
		}
		List alertCriList = new ArrayList();
		List predefinedList = new ArrayList();
		while(iter.hasNext())
		{
			Row row = (Row)iter.next();
			
			String colName = (String) row.get("COLUMN_NAME");
			String comp = (String) row.get("COMPARATOR");
			String value = (String) row.get("VALUE");
			String match = null;
			// rid keeps the id of the latest RESOURCE row read; later BPS rows use it to find
			// their interface.
			if(colName.equals("RESOURCE"))
			{
				resName = value;
				resDispName = (String)resToDisMap.get(resName);
				if(resDispName != null)
				{
					selectedDevices.add(resDispName);
				}
				Criteria crit1 = new Criteria(new Column("Resources", "RESOURCENAME"), value, QueryConstants.EQUAL);
				rid = (Long)resDObj.getValue("Resources", "RESOURCEID", crit1);
				
			}
			else
			{
				// match is declared inside the loop, so this lookup runs for every non-resource
				// row, and the last such row processed sets map's match: AND when MATCH_ALL is
				// true, else OR.
				if(match == null){
					Criteria crit = new Criteria(new Column("LACriteria2Expressions", "EXP_ID"), row.get("EXP_ID"), QueryConstants.EQUAL);
					boolean matchAll = (Boolean) obj.getValue("LACriteria2Expressions", "MATCH_ALL", crit);
					if(matchAll)
					{
						match = "AND";
					}
					else
					{
						match = "OR";
					}
					map.put("match", match);
				}
				
				if(colName.startsWith("PREDEFINEDALERT"))
				{
					if("PREDEFINEDALERT".equals(colName))
					{
						predefinedList.add(value);
					}
					else if("PREDEFINEDALERT_CATEGORY".equals(colName))
					{
						map.put("alertCategory", value);
					}
					else if("PREDEFINEDALERT_INDEX".equals(colName))
					{
						 map.put("selCriteriaIndex", Arrays.asList(RESTApiQueryUtil.getInstance().getAsStringArray(value)));
					}
				}
				else if("Bandwidth".equalsIgnoreCase(type))
				{
					// A BPS row needs the IF_NAME and RESOURCE rows of its criterion to have been
					// read earlier in this loop, because ifName and rid come from them.
					if(colName.startsWith("BPS"))
					{
						Criteria crit = new Criteria(new Column("InterfaceInfo", "IF_NAME"), ifName, QueryConstants.EQUAL);
						crit = crit.and(new Criteria(new Column("InterfaceInfo", "RID"), rid, QueryConstants.EQUAL));
	
						String ifDispName = (String)ifInfoObj.getValue("InterfaceInfo", "IF_DISPLAY", crit);
	
						Map valueMap = new HashMap();
						// Percentage conditions are stored with a _PERC suffix, so BPS_IN_PERC
						// becomes attribute BPS_IN with unit %.
						if(colName.contains("PERC"))
						{
							valueMap.put("attr", (colName.replace("_PERC", "")));
							valueMap.put("unit", "%");
						}
						else
						{
							valueMap.put("attr", colName);
							
							String unit = "bps";
							// value stored as "<number> <unit>", e.g. "10 Kbps"
							if(value.contains("bps")){
								String[] bwValue = value.split(" ");
								value = bwValue[0];
								unit = bwValue[1];
							}
							
							valueMap.put("unit", unit);
							
						}
						valueMap.put("comp", comp);
						valueMap.put("value", value);
						valueMap.put("ifDispName", ifDispName);
						
						map1.add(valueMap);
					}
					else if("IF_NAME".equals(colName))
					{
						ifName = value;
					}
				}
				else
				{
					Map mapTemp = new HashMap();
					// Column-to-label mapping is the reverse of the one in addNewAlertProfile.
					// VIRUS is shown as Attack, and RCVD, SENT and DURATION keep the raw
					// comparator symbol instead of a word.
					if("PRI".equals(colName))
					{
						mapTemp.put("searchfield", "Severity");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("PROTOCOL".equals(colName))
					{
						mapTemp.put("searchfield", "Protocol");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("SRC".equals(colName))
					{
						mapTemp.put("searchfield", "Source");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("DST".equals(colName))
					{
						mapTemp.put("searchfield", "Destination");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("RCVD".equals(colName))
					{
						mapTemp.put("searchfield", "Received (in Bytes)");
						mapTemp.put("pricondition", comp);
						mapTemp.put("searchpri", value);
					}
					else if("SENT".equals(colName))
					{
						mapTemp.put("searchfield", "Sent (in Bytes)");
						mapTemp.put("pricondition", comp);
						mapTemp.put("searchpri", value);
					}
					else if("TIME".equals(colName))
					{
						// TIME values are stored as yyyy-MM-dd HH-mm-ss and are split into month
						// name, two-digit day and year for the date picker.
						SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
						Calendar cal = new GregorianCalendar();
						cal.setTime(dbFormat.parse(value));
			        	int month = cal.get(GregorianCalendar.MONTH);
			        	int day = cal.get(GregorianCalendar.DAY_OF_MONTH);
			        	int year = cal.get(GregorianCalendar.YEAR);
			        	
			        	mapTemp.put("searchfield", "Date");
						mapTemp.put("datecondition", getOpString(comp));
			        	mapTemp.put("searchmonth", getMonthString(month));
			        	mapTemp.put("searchday", day < 10 ? "0" + day : String.valueOf(day));
			        	mapTemp.put("searchyear", String.valueOf(year));
					}
					else if("REQUEST".equals(colName))
					{
						mapTemp.put("searchfield", "URL");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("STATUS".equals(colName))
					{
						mapTemp.put("searchfield", "Status");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("USER".equals(colName))
					{
						mapTemp.put("searchfield", "User");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("FILENAME".equals(colName))
					{
						mapTemp.put("searchfield", "FileName");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("RULE".equals(colName))
					{
						mapTemp.put("searchfield", "Rule");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("VPN".equals(colName))
					{
						mapTemp.put("searchfield", "VPN");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("VIRUS".equals(colName))
					{
						mapTemp.put("searchfield", "Attack");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("LEARNME".equals(colName))
					{
						mapTemp.put("searchfield", "Protocol Identifier");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("MSG".equals(colName))
					{
						mapTemp.put("searchfield", "Message");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("DURATION".equals(colName))
					{
						mapTemp.put("searchfield", "Duration (in secs)");
						mapTemp.put("pricondition", comp);
						mapTemp.put("searchpri", value);
					}
					else if("TYPE".equals(colName))
					{
						mapTemp.put("searchfield", "Record Type");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("PIX_LOG_ID".equals(colName))
					{
						mapTemp.put("searchfield", "Log ID");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("CATEGORY".equals(colName))
					{
						mapTemp.put("searchfield", "URL Category");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("TRAN_PORT".equals(colName))
					{
						mapTemp.put("searchfield", "Application");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("SRC_CNTRYID".equals(colName))
					{
						mapTemp.put("searchfield", "Source Country");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("DST_CNTRYID".equals(colName))
					{
						mapTemp.put("searchfield", "Destination Country");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					else if("HOUR".equals(colName))
					{
						mapTemp.put("searchfield", "Time");
						mapTemp.put("pricondition", getOpString(comp));
						mapTemp.put("searchpri", value);
					}
					alertCriList.add(mapTemp);	
				}
			}
					
		}
		
		// No RESOURCE rows means all devices.
		if(selectedDevices.isEmpty())
		{
			map.put("selectedDevices", map.get("allDevices"));
			map.put("isAllDevSel", true);
		} 
		else
		{
			map.put("selectedDevices", selectedDevices);
			map.put("isAllDevSel", false);
		}
		map.put("alertCriList", alertCriList);
		map.put("alertCriteria", "Custom");
		// Any PREDEFINEDALERT row switches the form to Predefined.
		if(!predefinedList.isEmpty())
		{
			map.put("selCriteria", predefinedList);
			map.put("alertCriteria", "Predefined");
		}
	}
	private String getMonthString(final int month){
		// Calendar months are 0-based, with JANUARY as 0, so this maps 0 to January through 11 to
		// December. Any other number is returned as text.
		if(month == Calendar.JANUARY){
			return "January";
		}
		else if(month == Calendar.FEBRUARY){
			return "February";
		}
		else if(month == Calendar.MARCH){
			return "March";
		}
		else if(month == Calendar.APRIL){
			return "April";
		}
		else if(month == Calendar.MAY){
			return "May";
		}
		else if(month == Calendar.JUNE){
			return "June";
		}
		else if(month == Calendar.JULY){
			return "July";
		}
		else if(month == Calendar.AUGUST){
			return "August";
		}
		else if(month == Calendar.SEPTEMBER){
			return "September";
		}
		else if(month == Calendar.OCTOBER){
			return "October";
		}
		else if(month == Calendar.NOVEMBER){
			return "November";
		}
		else if(month == Calendar.DECEMBER){
			return "December";
		}
		else{
			return String.valueOf(month);
		}
	}
	
	public String getOpString(String symbol)
	{
		// Turns a stored comparator symbol into its form word, the inverse of getOpSymbol. Unknown
		// symbols pass through unchanged.
		if("=".equals(symbol))
		{
			return "is";
		}
		else if("!=".equals(symbol))
		{
			return "isn't";
		}
		else if("*".equals(symbol))
		{
			return "contains";
		}
		else if("!*".equals(symbol))
		{
			return "not contains";
		}
		else if(">*".equals(symbol))
		{
			return "starts with";
		}
		else if("*<".equals(symbol))
		{
			return "ends with";
		}
		else if("<".equals(symbol))
		{
			return "is before";
		}
		else if(">".equals(symbol))
		{
			return "is after";
		}
		else if("<=".equals(symbol))
		{
			return "is on or before";
		}
		else if(">=".equals(symbol))
		{
			return "is on or after";
		}
		else if("!>*".equals(symbol))
		{
			return "not starts with";
		}
		else if("!*<".equals(symbol))
		{
			return "not ends with";
		}
		else
		{
			return symbol;
		}
	}
	
	private void setMailId(HashMap map, String joinTable, String pkCol, Object pkValue, HttpServletRequest request)
	{
		try
		{
			// Copies TO_ADDRESS, SUBJECT and COMMENT of the first mail-settings row linked to the
			// profile into map; CC and BCC are not read back. Errors are printed and leave map
			// unchanged.
			SelectQuery query = new SelectQueryImpl(new Table("MailSettings"));
			query.addSelectColumn(new Column("MailSettings", "*"));
			query.addSelectColumn(new Column(joinTable, "*"));
			query.addJoin(new Join("MailSettings", joinTable, new String[]{"MAILSETTINGSID"}, new String[]{"MAILSETTINGSID"}, Join.INNER_JOIN));
			Criteria fCrit = new Criteria(new Column(joinTable, pkCol), pkValue, QueryConstants.EQUAL);
			query.setCriteria(fCrit);
			DataObject mailObj = DataAccess.get(query);
			Iterator mailIter = mailObj.getRows("MailSettings");
			if(mailIter.hasNext())
			{
				Row mailRow = (Row)mailIter.next();
				String to = (String)mailRow.get("TO_ADDRESS");
				String sub = (String)mailRow.get("SUBJECT");
				String note = (String)mailRow.get("COMMENT");
				
				map.put("mailId",to);
				map.put("alertSub", sub);
				map.put("comment", note);
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
	}
	
	private void setSmsno(HashMap map, String joinTable, String pkCol, Object pkValue, HttpServletRequest request)
	{
		try
		{
			// If several SMS rows are linked, the last one read sets smsno.
			SelectQuery query = new SelectQueryImpl(new Table("SmsSettings"));
			query.addSelectColumn(new Column("SmsSettings", "*"));
			query.addSelectColumn(new Column(joinTable, "*"));
			query.addJoin(new Join("SmsSettings", joinTable, new String[]{ "SMSSETTINGSID" }, new String[]{ "SMSSETTINGSID" }, Join.INNER_JOIN));
			Criteria fCrit = new Criteria(new Column(joinTable, pkCol), pkValue, QueryConstants.EQUAL);
			query.setCriteria(fCrit);
			DataObject mailObj = DataAccess.get(query);
			Iterator mailIter = mailObj.getRows("SmsSettings");
			while(mailIter.hasNext())
			{
				Row mailRow = (Row)mailIter.next();
				String to = (String)mailRow.get("TO_NUMBER");
				map.put("smsno",to);
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
	}
	
	private void setScriptDetails(HashMap map, String joinTable, String pkCol, Object pkValue, HttpServletRequest request)
	{
		try
		{
			// Only the script arguments go back to the form; the last linked row read wins.
			SelectQuery query = new SelectQueryImpl(new Table("ScriptSettings"));
			query.addSelectColumn(new Column("ScriptSettings", "*"));
			query.addSelectColumn(new Column(joinTable, "*"));
			query.addJoin(new Join("ScriptSettings", joinTable, new String[]{ "SCRIPTID" }, new String[]{ "SCRIPTID" }, Join.INNER_JOIN));
			Criteria fCrit = new Criteria(new Column(joinTable, pkCol), pkValue, QueryConstants.EQUAL);
			query.setCriteria(fCrit);
			DataObject mailObj = DataAccess.get(query);
			Iterator mailIter = mailObj.getRows("ScriptSettings");
			while(mailIter.hasNext())
			{
				Row scriptRow = (Row)mailIter.next();
				String args = (String)scriptRow.get("ARGUMENTS");
				map.put("scriptArgs", args);
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
	}
	
	
	/**
	 * Used for fill advanced notification time in Edit page
	 * @param map
	 * @param pauseTimeStr pause time in minutes, or a non-numeric timer name
	 */
	private void fillAdvNotifierTimeDetails(HashMap map,String pauseTimeStr)
	{
		try
		{
		    // Numeric pause minutes are split into days, hours and minutes. 1530 gives 30 minutes;
		    // 25 whole hours leave 1 hour; and 1 day.
		    long pauseTime = Long.valueOf(pauseTimeStr);
		    map.put("advNotiTimer", "Custom");
			map.put("notificationMins", Long.toString(pauseTime%60));
			pauseTime /= 60L;
			map.put("notificationHours", Long.toString(pauseTime%24));
			pauseTime = pauseTime/24L;
			map.put("notificationDays", Long.toString(pauseTime));
		}
		catch(NumberFormatException exp)
		{
			// A non-numeric value is a named timer and is passed through as advNotiTimer.
			map.put("advNotiTimer", pauseTimeStr);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Retrieve the report name depending on the roles for the user
	 * 
	 * @param params
	 * @param request
	 * @param res
	 * @return
	 * @throws DataAccessException 
	 */
	private String getRbbName(final FWAApiRequestParams params, HttpServletRequest request, final HttpServletResponse res) throws DataAccessException {
    	
		// Default report, listing all alert audit rows.
		String rbbName = "FAAlertAudit_All";
		
    	final String value = request.getParameter("value");
    	// Without value the call lists audit rows; with a value it reads one profile's audit rows
    	// below.
    	if(value == null || "".equals(value)) {
    		
    		// Admin-server mode is on when the isAdminServer property is set at all, or in demo
    		// mode when the session attribute says so.
    		boolean isAdminServer = System.getProperty("isAdminServer") != null;
			HttpSession session = request.getSession();
            if("true".equals(System.getProperty("isDemo", "false")) && 
            		"true".equals(session.getAttribute("isAdminServer")) )
            {
            	isAdminServer = true;
            }
			
    		String generatedTime = null;
    		String notiType = request.getParameter("notiConfType");
    		
    		boolean shouldDisplayListCollectors = false;
    		if(notiType == null) {
    			shouldDisplayListCollectors = isAdminServer;
    			rbbName = isAdminServer ? "FAAlertAudit_All_For_AdminServer" : rbbName;
    		}else {
    	    	// For admins, a caller-supplied rbbName is used as given. If it is absent, the default
    	    	// depends on admin-server mode.
    	    	rbbName = ITOMAAAUtil.checkUserPermission("adminAccess") ? request.getParameter("rbbName") : null;
    			if(rbbName == null) {
    				rbbName = isAdminServer ? "FAAlertAudit_For_AdminServer" : "FAAlertAudit";
    			}
    		}
    		boolean isADmin = ITOMAAAUtil.checkUserPermission("adminAccess");
    		// Non-admins never get an All report. The test index > 0 works because every name
    		// chosen here starts with FAAlertAudit.
    		if(rbbName.indexOf("All") > 0 && !isADmin) {
    			rbbName = "FAAlertAudit_All For Login User";
            }
    	    // Operator or alarms-read permission overrides every earlier choice, for admins too,
    	    // with the report of alerts assigned to the user.
    	    if( ITOMAAAUtil.checkUserHasAnyPermission(Arrays.asList(new String[] {"operatorAccess", "alarmsRead"})) ) {
    	    	rbbName = "LoginUser_Assigned_Alerts";
    		}
    		
    		return rbbName;	
    	}
    	
    	// This reads Alert_Type, not alertType: anomaly selects FAAnomalyAudit and anything else
    	// FAAlertAudit.
    	final String type = request.getParameter("Alert_Type");
    	
    	if("anomaly".equals(type)) {
    		rbbName = "FAAnomalyAudit";
    	}
    	else {
        	rbbName = "FAAlertAudit";
    	}
		return rbbName;
	}
	

	@SuppressWarnings("unused")
	private void init(HashMap map, FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) {
		// Fills the fixed localized label lists for a new profile form, with Alert as the default
		// profile type.
		map.put("defaultReportLabel", Arrays.asList(bundle.getString("Anomaly.TrafficReport"),
				bundle.getString("Anomaly.AttackReport"), bundle.getString("Anomaly.VirusReport"),
				bundle.getString("Anomaly.VPNReport"), bundle.getString("Anomaly.URLReport"),
				bundle.getString("Anamoly.RuleReport"), bundle.getString("Anomaly.EventReport")));
		map.put("subReportLabels", Arrays.asList(bundle.getString("Anomaly.TotalTraffic"),
				bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"),
				bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.Duration")));
		map.put("subCritLabels",
				Arrays.asList(bundle.getString("Anomaly.all"), bundle.getString("Anomaly.anySRC"),
						bundle.getString("Anomaly.anyDEST"), bundle.getString("Anomaly.anyProtocol"),
						bundle.getString("Anomaly.Transaction.SRC.DST"),
						bundle.getString("Anomaly.Transaction.SRC.DST.PROTO")));
		map.put("timeLabels",
				Arrays.asList(bundle.getString("Anomaly.NoCriteria"), bundle.getString("Anomaly.WorkingHours"),
						bundle.getString("Anomaly.NonWorkingHours"), bundle.getString("Anomaly.WeekDays"),
						bundle.getString("Anomaly.WeekEnds")));
		map.put("conditionLabels",
				Arrays.asList(bundle.getString("Anomaly.is"), bundle.getString("Anomaly.isnot"),
						bundle.getString("Anomaly.contains"), bundle.getString("Anomaly.startswith"),
						bundle.getString("Anomaly.endswith")));
		map.put("timeThresholdLabels",
				Arrays.asList("1 " + bundle.getString("Anomaly.Hour"), "2 " + bundle.getString("Anomaly.Hours"),
						"6 " + bundle.getString("Anomaly.Hours"), "12 " + bundle.getString("Anomaly.Hours"),
						"1 " + bundle.getString("Anomaly.Day"), "7 " + bundle.getString("Anomaly.Days"),
						"14 " + bundle.getString("Anomaly.Days"), "30 " + bundle.getString("Anomaly.Days")));
		map.put("queryIntervalLabels",
				Arrays.asList("15 " + bundle.getString("Anomaly.Mins"), "30 " + bundle.getString("Anomaly.Mins")));

		map.put("sumThresholdUnitLabels", Arrays.asList("MB", "GB", "KB"));

		map.put("advNotiTimerLabels",
				Arrays.asList(bundle.getString("Anomaly.ThisDay"), bundle.getString("Anomaly.ThisWeek"),
						bundle.getString("Anomaly.ThisMonth"), bundle.getString("Anomaly.CustomPeriod")));

		// Alert Profile Type
		map.put("profileTypeLabels", Arrays.asList(bundle.getString("AddAlert.NormalAlertReport"),
				bundle.getString("AddAlert.AnomalyAlertReport"), bundle.getString("AddAlert.BandwidthAlertReport")));
		map.put("profileTypes", Arrays.asList("Alert", "Anomaly", "Bandwidth"));
		map.put("profileType", "Alert");
		map.put("predefinedAlertCategory", getPredefinedAlertCategoryList());
	}
	
	public void getAlarmTabs(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res)
			throws Exception {
		// Builds the profile list page. It takes per-profile hit counts from two count reports,
		// then one row per profile from the details report with its channels and hits, and finally
		// the total of all hits.
		String apiKey = request.getParameter("apiKey");
		Properties prop = APIUtil.getInstance().getUserDetailsForKey(apiKey);
		Map reportCtxt = new HashMap();
		String completeData = request.getParameter("completeData");
		reportCtxt.put("loginUserID", prop.getProperty("USERID"));
		if (completeData != null) {
			reportCtxt.put("completeData", completeData);
		}
		
		boolean isADmin = ITOMAAAUtil.checkUserPermission("adminAccess");
		// Non-admins get the login-user variant of the details report.
		String alertRBBName = "AlertDetails_FW For Login User";
		if(isADmin) {
			alertRBBName = "AlertDetails_FW";
		}

		TableDatasetModel resultMap = SQLConstructor.generateReport("AlertCountDetails_FW", new HashMap(reportCtxt));
		List<List> countMap = resultMap.tableData;
		HashMap alarmCountMap = new HashMap<>();
		for(List result : countMap) {
			// Alert counts are keyed id_FILTER_TYPE, with the type looked up per row and null when
			// the filter is gone; anomaly counts are keyed id_Anomaly. Both match the id_type key
			// built from each details row below, for example 12_Alert.
			String alertType = getAlertType(result.get(0));
			alarmCountMap.put(result.get(0) + "_" + alertType, result.get(1));
		}
		
		resultMap = SQLConstructor.generateReport("AnomalyCountDetails",new HashMap(reportCtxt));
		countMap = resultMap.tableData;
		for(List result : countMap) {
			alarmCountMap.put(result.get(0) + "_Anomaly", result.get(1));
		}
		
		resultMap = SQLConstructor.generateReport(alertRBBName, new HashMap(reportCtxt));
		Map result1 = new HashMap<>();
		List tabResults = new ArrayList<>();
		Long allcount = 0L;

		// An error stops the loop; the rows built so far are still returned.
		try {
			for (Object result : resultMap.tableData) {
				Map map = new HashMap<>();
				ArrayList<Object> results = (ArrayList<Object>) result;
				// Column 8 is the profile type: anomaly templates come from AFTemplateMapping and
				// all others from NFTemplateMapping.
				Map MailDetails= "Anomaly".equals(results.get(8))?getNfTemplateAndType("AFTemplateMapping", "AF_ID", results.get(0)) : getNfTemplateAndType("NFTemplateMapping", "NF_ID", results.get(0));
				map.put("NF_ID", results.get(0));
				map.put("FILTER_NAME", results.get(1));
				map.put("CRITICALITY", results.get(2));
				map.put("Apply_For_All_Firewalls", results.get(3));
				// Template names and actions are taken from the key and value views of one map
				// with the brackets removed, so [A, B] becomes A, B and the two lists line up.
				map.put("Notification_Types", MailDetails.keySet().toString().replaceAll("\\[|\\]", ""));
				map.put("Alert_Type", results.get(8));
				map.put("MailTo", MailDetails.values().toString().replaceAll("\\[|\\]", ""));
				// A profile without a count entry has 0 hits.
				long hits = alarmCountMap.get(results.get(0) + "_" + results.get(8)) !=null?new Long(alarmCountMap.get(results.get(0) + "_" + results.get(8)) + "").longValue():0L;
				map.put("Hits", hits);
				map.put("Enabled", results.get(7));
				tabResults.add(map);
				allcount+=hits;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		result1.put("FROM_DATE", reportCtxt.get("startDate"));
		result1.put("TO_DATE", reportCtxt.get("endDate"));
		result1.put("alarmProfiles", tabResults);
		result1.put("allCount", allcount);
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_page");
		JSONObject jsonData = apiUtil.mapToJSONObject(result1);
		params.resp.sendResponse(params.response, jsonData.toString());

	}

	private String getMailId(Object id) {

		// Returns TO_ADDRESS for a MailSettings id, or empty text when the id is null or unknown
		// or the lookup fails.
		try {

			if (id == null) {
				return "";
			}
			DataObject doo = DataAccess.get("MailSettings",
					new Criteria(new Column("MailSettings", "MAILSETTINGSID"), ((Long) id), QueryConstants.EQUAL));
			if (doo.isEmpty()) {
				return "";
			}
			return (String) doo.getFirstValue("MailSettings", "TO_ADDRESS");

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	private String getAlertType(Object nfId) {
		// Returns the FILTER_TYPE of a NotificationFilters row; unknown ids and errors give null.
		try {
			DataObject doo = DataAccess.get("NotificationFilters",
					new Criteria(new Column("NotificationFilters", "NF_ID"), Long.parseLong(nfId + ""), QueryConstants.EQUAL));
			if (doo.isEmpty()) {
				return null;
			}
			
			return (String) doo.getFirstValue("NotificationFilters", "FILTER_TYPE");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String getCountryName(String value) {
		// Looks a country up by numeric id; non-numeric text or any error gives UnKnown.
		try {
			Criteria tempCrit = new Criteria(new Column("GeoLocation", "COUNTRY_ID"), Integer.parseInt(value),
					QueryConstants.EQUAL);
			DataObject dO = DataAccess.get("GeoLocation", tempCrit);
			return (String) dO.getFirstValue("GeoLocation", "COUNTRY_NAME");
		} catch (Exception e) {
			e.printStackTrace();
			return "UnKnown";
		}
	}
	
	private void addNewAlertProfile(HashMap map, HttpServletRequest request, String profileId, String loc)
	{
		// Builds and saves a normal or bandwidth alert profile in one DataObject, then registers
		// the saved rows with NFConfHandler so the profile starts matching. Any failure sets
		// isSuccess false in map.
		try {
		
			String alertName = request.getParameter("profileName");
			// Names are unique across normal and anomaly profiles.
			if (isProfileExists(alertName)) {
				map.put("isSuccess", false);
				map.put("errorMessage", bundle.getString("AddReport.Page1.Alert2"));
				return;
			}

			String alertType = "";
			if (Boolean.valueOf(request.getParameter("emailselected"))) {
				alertType += "email";
			}
			if (Boolean.valueOf(request.getParameter("runscriptselected"))) {
				alertType += ",script";
			}
			if (Boolean.valueOf(request.getParameter("smsselected"))) {
				alertType += ",sms";
			}
			if ("".equals(alertType)) {
				alertType = "empty";
			}
			String criticality = request.getParameter("criticality");
			String alertOwner = request.getParameter("alertOwner");
			if (alertOwner == null) {
				alertOwner = ITOMAAAUtil.getSuperAdminUserName();
			}
			long timeFrame = 0;
			try {
				// timeInMinutes is converted to milliseconds for PERIOD, so 5 gives 300000; a bad
				// number aborts the whole add.
				timeFrame = Long.parseLong(request.getParameter("timeInMinutes"));
				timeFrame = timeFrame * 60 * 1000;
			} catch (Exception ee) {
				throw ee;
			}
			String thCount = request.getParameter("eventCount");
			
			String allFws = request.getParameter("applyThresholdFor");
			String profileType = request.getParameter("profileType");
			boolean forAllFws = true;
			// Only Alert profiles can count per firewall; bandwidth profiles always count across
			// all firewalls.
			if ("Alert".equalsIgnoreCase(profileType) && "singleFw".equals(allFws)) {
				forAllFws = false;
			}

			// matchStatus AND makes every field condition required; any other value means any one
			// of them matches.
			String stringMatch = request.getParameter("matchStatus");
			boolean matchAll = false;
			SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
			// Dates arrive as month name, day and year joined together and are saved in the
			// database text format above.
			SimpleDateFormat uiFormat = new SimpleDateFormat("MMMMMMddyyyy");
			if ("AND".equals(stringMatch)) {
				matchAll = true;
			}

			DataObject doo = DataAccess.constructDataObject();

			Row nFilter = new Row("NotificationFilters");
			// An edit keeps the old NF_ID; a new profile leaves it unset.
			if (profileId != null) {
				nFilter.set("NF_ID", new Long(profileId));
			}
			nFilter.set("FILTER_NAME", alertName);
			nFilter.set("NOTIFICATION_METHOD", alertType);
			nFilter.set("CRITICALITY", criticality);
			nFilter.set("OWNER_NAME", alertOwner);
			nFilter.set("THRESHOLD", new Integer(thCount));
			nFilter.set("MULTIPLE", Boolean.valueOf(forAllFws));
			nFilter.set("MATCH_ALL", Boolean.valueOf(matchAll));
			nFilter.set("PERIOD", new Long(timeFrame));
			nFilter.set("ENABLED", Boolean.valueOf(true));

			setAdvNotifierDetail(nFilter, request);
			
			nFilter.set("FILTER_TYPE", profileType);
			doo.addRow(nFilter);

			Row userTonf = new Row("UserToNotificationFilters");
			userTonf.set("NF_ID", nFilter.get("NF_ID"));
			Long uId = getUserId(request.getParameter("apiKey"));
			if (uId != null) {
				userTonf.set("USER_ID", uId);
				doo.addRow(userTonf);
			}

			// Same template rule as for anomaly profiles: templates a non-admin may not use are
			// logged and skipped.
			if (request.getParameter("templates") != null) {
				JSONArray array = new JSONArray(request.getParameter("templates"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					if (!ITOMAAAUtil.checkUserPermission("adminAccess")
							&& !NotificationUtil.isNotificationTemplateValid(obj.getLong("id"), uId)) {
						LOGGER.log(Level.SEVERE, "Invalid Template Id found for this User");
					} else {
						Row mapRow = new Row("NFTemplateMapping");
						mapRow.set("NF_ID", nFilter.get("NF_ID"));
						mapRow.set("TEMPLATEID", Long.valueOf(obj.getLong("id")));
						mapRow.set("TEMPLATE_TYPE", obj.getString("type"));
						doo.addRow(mapRow);
					}
				}
			}

			if (alertType.indexOf("email") > -1) {
				Row mailSettings = new Row("MailSettings");
				String to = request.getParameter("mailId");
				String subject = request.getParameter("alertSub");
				String note = request.getParameter("comment");
				String cc = request.getParameter("cc");
				String bcc = request.getParameter("bcc");
				mailSettings.set("TO_ADDRESS", to);
				mailSettings.set("CC_ADDRESS", cc);
				mailSettings.set("BCC_ADDRESS", bcc);
				mailSettings.set("SUBJECT", subject);
				mailSettings.set("COMMENT", note);
				doo.addRow(mailSettings);
				Row nfToFilter = new Row("NFToMailSettings");
				nfToFilter.set("MAILSETTINGSID", mailSettings.get("MAILSETTINGSID"));
				nfToFilter.set("NF_ID", nFilter.get("NF_ID"));
				doo.addRow(nfToFilter);
			}

			if (alertType.indexOf("script") > -1) {
				Row scriptSettings = null;
				if (!loc.equals("")) {
					scriptSettings = getScriptSettingsRow(loc, uId, request);
				} else {
					String filePath = storeScriptFile(map, request);
					scriptSettings = getScriptSettingsRow(filePath, uId, request);
				}
				doo.addRow(scriptSettings);
				Row nfToScript = new Row("NFToScriptSettings");
				nfToScript.set("NF_ID", nFilter.get("NF_ID"));
				nfToScript.set("SCRIPTID", scriptSettings.get("SCRIPTID"));
				doo.addRow(nfToScript);
			}

			if (alertType.indexOf("sms") > -1) {
				Row smsSettings = new Row("SmsSettings");
				String to = request.getParameter("smsno");
				smsSettings.set("TO_NUMBER", to);
				doo.addRow(smsSettings);
				Row nfToFilter = new Row("NFToSmsSettings");
				nfToFilter.set("SMSSETTINGSID", smsSettings.get("SMSSETTINGSID"));
				nfToFilter.set("NF_ID", nFilter.get("NF_ID"));
				doo.addRow(nfToFilter);
			}

			DataObject obj = getAllResources();
			boolean isAllDevSelected = Boolean.parseBoolean(request.getParameter("isAllDevSel"));
			List<String> resList = new ArrayList<String>();
			if (request.getParameter("firewallName") != null) 
			{
				resList = Arrays.asList(RESTApiQueryUtil.getInstance().getAsStringArray(request.getParameter("firewallName")));
				if (!ITOMAAAUtil.checkUserPermission("adminAccess")) 
				{
					Map devMap = FwUtil.getFirewallNames(uId);
					if (!devMap.values().containsAll(resList)) 
					{
						map.put("isSuccess", false);
						map.put("errorMessage", NmsUtil.GetString("webclient.general.noprivilege"));
						return;
					}
				}
			}

			// Bandwidth profiles get one criterion per searched row, each holding three
			// expressions that must all hold: resource name, interface name and the attribute
			// condition. Only the first selected device is used to resolve the resource name.
			if ("Bandwidth".equalsIgnoreCase(request.getParameter("profileType")))
			{
				JSONArray array = new JSONArray(request.getParameter("BWsearchFields"));

				Criteria crt1 = new Criteria(new Column("Resources", "DISPLAYNAME"), resList.get(0), QueryConstants.EQUAL);
				String resName = (String) obj.getValue("Resources", "RESOURCENAME", crt1);

				SelectQuery query = new SelectQueryImpl(new Table("InterfaceInfo"));
				query.addSelectColumn(new Column("InterfaceInfo", "*"));
				DataObject ifInfoObj = DataAccess.get(query);

				for (int i = 0; i < array.length(); i++) 
				{
					JSONObject jsonobj = array.getJSONObject(i);
					String alertAttr = jsonobj.getString("bwAlertAttrs");
					String alertUnit = jsonobj.getString("bwAlertUnit");
					String alertValue = jsonobj.get("bwAlertValue").toString();
					// A % unit switches to the _PERC attribute. Units other than bps stay with the
					// value, so 10 and Kbps become 10 Kbps, which fillAlertCriteria splits again.
					if ("%".equalsIgnoreCase(alertUnit))
						alertAttr = alertAttr + "_PERC";
					else if (!"bps".equalsIgnoreCase(alertUnit))
						alertValue = alertValue + " " + alertUnit;

					String ifDisplay = jsonobj.getString("interfaces");
					crt1 = new Criteria(new Column("InterfaceInfo", "IF_DISPLAY"), ifDisplay, QueryConstants.EQUAL);
					String ifName = (String) ifInfoObj.getValue("InterfaceInfo", "IF_NAME", crt1);

					Row crit = new Row("LACriteria");
					crit.set("CRITERIA_NAME", System.currentTimeMillis() + "bw");
					doo.addRow(crit);

					Row filter2Crt = new Row("Filters2Criteria");
					filter2Crt.set("NF_ID", nFilter.get("NF_ID"));
					filter2Crt.set("CRIT_ID", crit.get("CRIT_ID"));
					doo.addRow(filter2Crt);

					Row r = new Row("LAExpression");
					addExpression(r, doo, "FirewallRecords", "RESOURCE", "=", resName);
					addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), true);

					r = new Row("LAExpression");
					addExpression(r, doo, "InterfaceInfo", "IF_NAME", "=", ifName);
					addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), true);

					r = new Row("LAExpression");
					addExpression(r, doo, "Live_Report_Hr", alertAttr, jsonobj.getString("bwAlertOper"), alertValue);
					addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), true);
				}
			}
			else
			{
				// Same device-criterion rule as addNewAnomalyProfile, but normal profiles store
				// RESOURCE expressions with resource names instead of ids.
				if (isAllDevSelected || obj.size("Resources") != resList.size()) 
				{
					Row crit = new Row("LACriteria");
					crit.set("CRITERIA_NAME", "" + System.currentTimeMillis());
					doo.addRow(crit);

					Row filter2Crt = new Row("Filters2Criteria");
					filter2Crt.set("NF_ID", nFilter.get("NF_ID"));
					filter2Crt.set("CRIT_ID", crit.get("CRIT_ID"));
					doo.addRow(filter2Crt);

					Iterator disIter = resList.iterator();
					while(disIter.hasNext())
					{
						Row r = new Row("LAExpression");
						Criteria crt = new Criteria(new Column("Resources", "DISPLAYNAME"), disIter.next(), QueryConstants.EQUAL);
						String fwName = (String)obj.getValue("Resources", "RESOURCENAME", crt);
						addExpression(r, doo, "FirewallRecords", "RESOURCE", "=", fwName);
						addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), false);
					}
				}

				Row crit = new Row("LACriteria");
				crit.set("CRITERIA_NAME", "" + System.currentTimeMillis());
				doo.addRow(crit);
				Row filter2Crt = new Row("Filters2Criteria");
				filter2Crt.set("NF_ID", nFilter.get("NF_ID"));
				filter2Crt.set("CRIT_ID", crit.get("CRIT_ID"));
				doo.addRow(filter2Crt);

				String alertCriteria = request.getParameter("alertCriteria");
				// Predefined criteria store each selected alert, plus the category and the
				// selected indexes, as separate expressions that all use the request's match mode.
				if ("Predefined".equals(alertCriteria)) {

					List selCriteria = Arrays.asList(RESTApiQueryUtil.getInstance().getAsStringArray(request.getParameter("selCriteria")));
					for (int i = 0; i < selCriteria.size(); i++) {
						Row r = new Row("LAExpression");
						addExpression(r, doo, "FirewallRecords", "PREDEFINEDALERT", "is", (String) selCriteria.get(i));
						addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
					}
					String alertCategory = request.getParameter("alertCategory");
					Row catRow = new Row("LAExpression");
					addExpression(catRow, doo, "FirewallRecords", "PREDEFINEDALERT_CATEGORY", "is", alertCategory);
					addCriteria2Expression(doo, crit.get("CRIT_ID"), catRow.get("EXP_ID"), matchAll);

					String selCriteriaIndex = request.getParameter("selCriteriaIndex");
					Row indexRow = new Row("LAExpression");
					addExpression(indexRow, doo, "FirewallRecords", "PREDEFINEDALERT_INDEX", "is", selCriteriaIndex);
					addCriteria2Expression(doo, crit.get("CRIT_ID"), indexRow.get("EXP_ID"), matchAll);
				} else {
					// searchFields is a JSON array of objects with searchfield, pricondition and
					// searchpri. Each label maps to one FirewallRecords column, and unknown labels
					// are ignored.
					JSONArray array = new JSONArray(request.getParameter("searchFields"));

					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonobj = array.getJSONObject(i);
						String columnNames = String.valueOf(jsonobj.get("searchfield"));
						String condition = String.valueOf(jsonobj.get("pricondition"));
						String value = String.valueOf(jsonobj.get("searchpri"));
						if (columnNames != null) {
							Row r = new Row("LAExpression");
							if ("Severity".equalsIgnoreCase(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "PRI", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Protocol".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "PROTOCOL", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Source".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "SRC", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Destination".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "DST", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if (columnNames.startsWith("Received")) {
								addExpression(r, doo, "FirewallRecords", "RCVD", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if (columnNames.startsWith("Sent")) {
								addExpression(r, doo, "FirewallRecords", "SENT", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Date".equals(columnNames)) {
								// Date rows take their parts from request parameters numbered by
								// the row's index, such as datecondition0, not from the JSON
								// entry.
								String dateCondn = request.getParameter("datecondition" + i);
								String month = request.getParameter("searchpri" + i);
								String day = request.getParameter("searchday" + i);
								String year = request.getParameter("searchyear" + i);
								String dateVal = dbFormat.format(uiFormat.parse(month + day + year));
								addExpression(r, doo, "FirewallRecords", "TIME", dateCondn, dateVal);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("URL".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "REQUEST", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Status".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "STATUS", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("User".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "USER", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("FileName".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "FILENAME", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Rule".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "RULE", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("VPN".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "VPN", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Virus".equals(columnNames) || "Attack".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "VIRUS", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Protocol Identifier".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "LEARNME", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Message".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "MSG", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if (columnNames.startsWith("Duration")) {
								addExpression(r, doo, "FirewallRecords", "DURATION", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Record Type".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "TYPE", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Log ID".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "PIX_LOG_ID", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("URL Category".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "CATEGORY", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Application".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "TRAN_PORT", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Source Country".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "SRC_CNTRYID", condition, value.toString());
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Destination Country".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "DST_CNTRYID", condition, value.toString());
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							} else if ("Time".equals(columnNames)) {
								addExpression(r, doo, "FirewallRecords", "HOUR", condition, value);
								addCriteria2Expression(doo, crit.get("CRIT_ID"), r.get("EXP_ID"), matchAll);
							}
						}
					}
				}
			}
			// All rows are saved together, and the DataObject returned by the add is what
			// NFConfHandler registers.
			DataObject added = DataAccess.add(doo);
			NFConfHandler nfHandler = NFConfHandler.getInstance();
			nfHandler.addFilterConfiguration(added);

		} catch (Exception ee) {
			map.put("isSuccess", false);
			map.put("errorMessage", "Add Alert Profile failed."); 
			LOGGER.log(Level.SEVERE, "Error due to ," , ee);
		}
	}

    private void setAdvNotifierDetail(Row row,HttpServletRequest request){
        // Acts only when advNotifierSelected is true. A custom period is converted to minutes, so
        // 1 day, 1 hour and 30 minutes gives 1440 + 60 + 30 = 1530, and a zero period stores
        // nothing. Named timers are stored as given.
        if("true".equals(request.getParameter("advNotifierSelected"))){
            String pauseTime=request.getParameter("advNotiTimer");
            if("Custom".equals(pauseTime)){
                int notificationDays=Integer.parseInt(request.getParameter("notificationDays"));
                int notificationHours=Integer.parseInt(request.getParameter("notificationHours"));
                int notificationMins=Integer.parseInt(request.getParameter("notificationMins"));
                long val=(notificationDays*24*60 + notificationHours*60 + notificationMins);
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

    private Row getScriptSettingsRow(String filePath,Long uId, HttpServletRequest request){
        // scriptArgs must be sent; blank arguments are stored as null.
        Row scriptSettings= new Row("ScriptSettings");
        scriptSettings.set("LOCATION",filePath);
        String args=request.getParameter("scriptArgs").trim();
        args= "".equals(args)?null:args;
        scriptSettings.set("ARGUMENTS",args);
        return scriptSettings;
    }

    public String storeScriptFile(HashMap map, HttpServletRequest request) throws Exception
    {
        // Saves the uploaded script into a script folder under the shared or home directory,
        // creating the folder when needed, and returns its path.
        InputStream is = null;
        OutputStream os = null;
        String filePath = "";
        FileItem fileItem = FwaApiUtil.getFileInputStream(request);
        // No file, or a file of 5 MB (5242880 bytes) or more, is not stored.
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
            // Only bat, sh, vbs, py, jar, bin and exe extensions, in any case, are accepted. A
            // name without an extension is refused too, and a refusal marks map and then throws.
            if(!(extension.equalsIgnoreCase("bat") || extension.equalsIgnoreCase("sh") || extension.equalsIgnoreCase("vbs") || extension.equalsIgnoreCase("py") || extension.equalsIgnoreCase("jar") || extension.equalsIgnoreCase("bin") || extension.equalsIgnoreCase("exe"))){
                map.put("message","Failed to add alarm profile");
                map.put("isSuccess","false");
                throw new Exception("Failed to add alarm profile");
            }
            else
            {
                // The stored name is Add_Alarms_ followed by the current milliseconds and the
                // original extension, so the uploaded file name is never used as the path.
                filePath= dirPath + File.separator + "Add_Alarms_"+ System.currentTimeMillis() +"." + extension;
                File localFile = new File(filePath);
                try
                {
                    is = fileItem.getInputStream();
                    os = new FileOutputStream(localFile);
                    byte buff[] = new byte[8*1024];
                    int bytesRead = 0;
                    // Copies in 8 KB chunks until read returns no bytes.
                    while ((bytesRead = is.read(buff)) > 0)
                    {
                        os.write(buff, 0, bytesRead);
                    }
                }
                catch (Exception e)
                {
                    OpManagerLogger.printErr(1,"Problem while saving file locally",e);
                    throw e;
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
        // the path is empty, so callers get "\"\"" on a missing or oversized file and
        // must treat that as no script.
        filePath = "\"" + filePath + "\"";
        return filePath;
    }

    public void addExpression(Row r, DataObject dobj, String tableName, String columnName, String condition, String value) throws Exception
    {
        // Stores one condition row with the comparator converted to its symbol by getOpSymbol, so
        // contains becomes *, and adds the row to dobj.
        r.set("TABLE_NAME",tableName);
        r.set("COLUMN_NAME",columnName);
        r.set("COMPARATOR",getOpSymbol(condition));
        r.set("VALUE",value);
        dobj.addRow(r);
    }

    public void addCriteria2Expression(DataObject doo, Object critid, Object expid, boolean matchAll) throws Exception
    {
        // Links an expression to a criterion. MATCH_ALL true means all expressions of the
        // criterion must hold; false means any one of them is enough.
        Row rr = new Row("LACriteria2Expressions");
        rr.set("CRIT_ID", critid);
        rr.set("EXP_ID", expid);
        rr.set("MATCH_ALL",matchAll);
        doo.addRow(rr);
    }

    public String getOpSymbol(String condition)
    {
        // Inverse of getOpString. Unknown words, including symbols that are already converted, are
        // returned unchanged.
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

    private Map getCountryList()
    {
        // Loads country names and ids once per handler instance, leaving out the Reserved and
        // Unknown entries. A failed load leaves the map empty, so the next call tries again.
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
                    if(!((cntry_name.equals("Reserved"))||(cntry_name.equals("Unknown"))))
                    {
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

    public String getNotificationFilterName(Long nfid){
        // Empty text when the id is unknown or the lookup fails.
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

    private String getProfileName(Long id, String alertType) throws Exception {
        // Anomaly names come from AnomalyFilters through AFConfManager and all other types from
        // NotificationFilters; a missing profile gives empty text.
        if ("anomaly".equalsIgnoreCase(alertType)) {
            DataObject obj = AFConfManager.getAnomalyProfile(id);
            return (obj == null || obj.isEmpty()) ? "" : (String) obj.getFirstValue("AnomalyFilters", "FILTER_NAME");
        }
        return getNotificationFilterName(id);
    }

    private java.util.List getPredefinedAlertCategoryList(){
        // Returns an All entry followed by each distinct normal-alert category, with its localized
        // label from the key PredefinedAlert plus the category. A category without a bundle key
        // throws, which is caught and ends the list there.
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
        // Lists the predefined alerts of the requested type and category, where All means any
        // category. When predefinedAlertName is sent, it returns that alert's description and its
        // criteria split into form keys instead.
        String alertCategory=request.getParameter("alertcategory");
        String alertType=request.getParameter("alertType");
        boolean isNormal= "normal".equals(alertType)?true:false;
        Criteria crt=new Criteria(new Column("FWAPredefinedAlerts","ALERT_TYPE"),alertType,QueryConstants.EQUAL);
        if(!"All".equals(alertCategory)){
            crt=crt.and(new Criteria(new Column("FWAPredefinedAlerts","ALERT_CATEGORY"),alertCategory,QueryConstants.EQUAL));
        }
        String predefinedAlertName=request.getParameter("predefinedAlertName");
        boolean getAlertCrt=predefinedAlertName!=null?true:false;
        if(getAlertCrt){
            crt=crt.and(new Criteria(new Column("FWAPredefinedAlerts","ALERT_NAME"),predefinedAlertName,QueryConstants.EQUAL));
        }
        DataObject doo=fwaDBUtil.getFWATableDO("FWAPredefinedAlerts",crt);
        JSONObject obj= new JSONObject();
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
                    // Normal alerts also carry their id and display criteria, and the reply adds
                    // grid paging fields.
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
        // Maps each linked notification profile's name to its action name for one filter id; one
        // particular action name is shown as Log a Ticket. Errors give an empty map.
        Map templateMap=new HashMap();
        try{
            SelectQueryImpl sql = new SelectQueryImpl(new Table("NotificationProfile"));
            sql.addSelectColumn(new Column("NotificationProfile", "*"));
            sql.addSelectColumn(new Column(table, "*"));
            Join colJoin = new Join("NotificationProfile", table, new String[]{"PROFILEID"}, new String[]{"TEMPLATEID"}, Join.INNER_JOIN);
            sql.addJoin(colJoin);
            Criteria crit=new Criteria(new Column(table,filterId),value,QueryConstants.EQUAL);
            sql.setCriteria(crit);
            DataObject obj=DataAccess.get(sql);
            if(!obj.isEmpty()){
                java.util.Iterator itr=obj.getRows("NotificationProfile");
                while(itr.hasNext()){
                    Row r=(Row) itr.next();
                    templateMap.put(r.get("PROFILENAME"), "SDPOnDemand".equalsIgnoreCase((String)r.get("ACTIONNAME"))?"Log a Ticket":r.get("ACTIONNAME"));
                 }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return templateMap;
    }

    private void getPredefinedCriteria(String predefinedCriteria,Map alertMap){
        // Defaults are set first, so fields absent from the text stay is and empty. The text has
        // the form COL:condition:value joined by &&, such as SRC:is:hostA&&PROTOCOL:is:tcp, and
        // unknown columns are ignored.
        setDefaultValues(alertMap);
        String[] andCriteria=predefinedCriteria.split("&&");
        for(String criteriaData:andCriteria){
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
        // Time defaults to No Criteria. Source, destination, protocol, user and the country fields
        // get no default here.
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

    private boolean isOprAlert(String userId,Long alertId,String alertType){
        // True only when a link row ties the user to the profile. Anomaly, in any case, checks
        // UserToAnomalyFilters, and every other type checks UserToNotificationFilters. A
        // non-numeric user id or any error gives false.
        try{
            DataObject alertObj=null;
            if("Anomaly".equalsIgnoreCase(alertType)){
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

    private boolean isProfileExists(String profName){
        // Exact, case-sensitive match against all anomaly and normal profile names; an error
        // counts as not existing.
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
