/*
 * Serves cloud-service usage reports and maintains the CloudRepository table of named services,
 * categories and IP ranges. On the report side, prePopulateReportContext fills a shared
 * report-context map, populateXYcolumns adds the chart columns for each building block, and
 * populateJSONObject or getTableJsonArrayObject turns SQLConstructor report rows into JSON arrays
 * or lists for dashboard widgets and tables. On the repository side, methods list, page, filter,
 * add, edit and delete CloudRepository rows, and after each change they update LaUtil's in-memory
 * cloud service map. An offline CSV under the server conf directory can be merged in bulk;
 * afterwards the file is deleted and the in-memory data is repopulated. Many methods catch every
 * exception, print or log it, and return an empty, null or status-string result instead of
 * throwing.
 */
package com.adventnet.fa.server.api;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.DataFormatter;
import com.adventnet.la.HtmlTimePack;
import com.adventnet.la.LaUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TimePack;
import com.adventnet.la.util.IPRange;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONArray;
import org.json.JSONObject;

public class FwCloudDataUtil {

    /**
     * Used by the offline-file and repository maintenance helpers; most report helpers print stack
     * traces instead.
     */
    private static final Logger LOG = Logger.getLogger(FwCloudDataUtil.class.getName());
    /**
     * Maps usage-report keys to display titles. The map is public and static, so any caller can
     * change its contents, and the getter below hands out this same instance.
     */
    public static final Map<String, String> CLOUD_USAGE_MAP = new HashMap<>();
    public static final Map<String, String> CLOUD_DRILLDOWN_MAP = new HashMap<>();
    public static final Map<String, String> PDF_EXPORT_MAP = new HashMap<>();
    /**
     * Shared pattern holder. The ADD_DATE writers build a fresh SimpleDateFormat from its pattern
     * instead of formatting through this one instance, because SimpleDateFormat is not thread-safe
     * and these static methods can run concurrently.
     */
    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * sendMailNotification splits this on commas to build the recipient array.
     */
    private static String mail_to = "support@notify.example";
    /**
     * The host, port, user, password and TLS values start as defaults, and checkMailSettings
     * overwrites them from the first MailServerSettings row.
     */
    private static String mail_Host = "smtp";
    private static String mail_Port = "25";
    private static String user = null;
    private static String password = null;
    private static String tls = "no";
    /**
     * Resolves to <server.dir>/server/conf/validatedDomains.csv. If the server.dir system property
     * is unset, string concatenation makes the first segment the text "null".
     */
    public static String cloudRepoToolFile = System.getProperty("server.dir") + File.separator + "server" + File.separator + "conf" + File.separator + "validatedDomains.csv";
    /**
     * Lazily created by getInstance and never reset.
     */
    private static FwCloudDataUtil cloudUtil = null;

    static {
        // Runs once at class load, so the three title maps are filled before any static getter can
        // return them.
        CLOUD_USAGE_MAP.put("serviceUsage", "Cloud Service - Usage");
        CLOUD_USAGE_MAP.put("appUsage", "Cloud Applications - Usage");
        CLOUD_USAGE_MAP.put("userUsage", "Cloud Users - Usage");

        CLOUD_DRILLDOWN_MAP.put("serviceUser", "Cloud Service - Top Users");
        CLOUD_DRILLDOWN_MAP.put("serviceApp", "Cloud Service - Top Applications");
        CLOUD_DRILLDOWN_MAP.put("appUser", "Cloud Applications - Top Users");
        CLOUD_DRILLDOWN_MAP.put("appService", "Cloud Applications - Top Services");
        CLOUD_DRILLDOWN_MAP.put("userService", "Cloud Users - Top Services");
        CLOUD_DRILLDOWN_MAP.put("userApp", "Cloud Users - Top Applications");
        CLOUD_DRILLDOWN_MAP.put("usageTable", "Cloud Category Usage Table");
        CLOUD_DRILLDOWN_MAP.put("catDrill", "Cloud Category Usage Drilldown Details");
        CLOUD_DRILLDOWN_MAP.put("catSerDrill", "Cloud Category-Service Drilldown");

        // "dash" names the same report group that getCloudDashboardData loads by name.
        PDF_EXPORT_MAP.put("dash", "CloudControl-Dashboard");
        PDF_EXPORT_MAP.put("usage", "Cloud Category Usage1");

    }

    private FwCloudDataUtil() {
    }

    /**
     * Synchronized, so two threads making the first call cannot create two instances.
     */
    public static synchronized FwCloudDataUtil getInstance() {
        if (cloudUtil == null) {
            cloudUtil = new FwCloudDataUtil();
        }
        return cloudUtil;
    }

    /**
     * Copies the first MailServerSettings row into the static mail fields; with an empty table the
     * defaults stay. Fields are assigned one by one, so an exception part way, such as
     * SMTPSERVERPORT not being a Long, leaves the host already replaced and the later fields
     * unchanged; the exception is only printed.
     */
    private static void checkMailSettings() {
        try {
            SelectQuery sql = new SelectQueryImpl(new Table("MailServerSettings"));
            sql.addSelectColumn(new Column("MailServerSettings", "*"));
            DataObject doo = DataAccess.get(sql);
            if (!doo.isEmpty()) {
                Row r = doo.getFirstRow("MailServerSettings");
                mail_Host = (String) r.get("SMTPSERVER");
                mail_Port = ((Long) r.get("SMTPSERVERPORT")).toString();
                user = (String) r.get("USERNAME");
                password = (String) r.get("PASSWORD");
                tls = (String) r.get("ENCRYPTPROT");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the live static map, not a copy, so changes by a caller are seen by all others.
     */
    public static Map getCloudUsageMap() {
        return CLOUD_USAGE_MAP;
    }

    public static Map getCloudDrilldownMap() {
        return CLOUD_DRILLDOWN_MAP;
    }

    public static Map getPDFExportMap() {
        return PDF_EXPORT_MAP;
    }

    /**
     * Loads every building block of the "CloudControl-Dashboard" group in ascending ORDERID order
     * and builds one widget per block. reportCtxt is shared across blocks and is changed as a side
     * effect: show_percent plus the Title, xCol, yCol and label keys written by populateXYcolumns
     * stay in it after the call. Returns an empty object if the group has no blocks or the query
     * fails.
     */
    public static JSONObject getCloudDashboardData(Map reportCtxt, boolean formatDate) {
        JSONObject dashboardJson = new JSONObject();
        Long rbbgId = LaUtil.getRBBGID("CloudControl-Dashboard");
        DataObject dobj = null;
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportBuildingBlock"));
            sql.addSelectColumn(new Column("ReportBuildingBlock", "*"));
            Criteria crt = new Criteria(new Column("ReportBuildingBlock", "RBBGID"), rbbgId, QueryConstants.EQUAL);
            sql.setCriteria(crt);
            sql.addSortColumn(new SortColumn("ReportBuildingBlock", "ORDERID", true));
            dobj = DataAccess.get(sql);
            // The CloudPercent system property defaults to "true". While it is "true",
            // populateJSONObject charts Perc_Bytes and returns a List of pairs rather than a
            // JSONArray.
            String show_percent = System.getProperty("CloudPercent", "true");
            if (!dobj.isEmpty()) {
                Iterator rowIt = dobj.getRows("ReportBuildingBlock");
                // Incremented before use, so widget keys run "1", "2", "3" and so on in ORDERID
                // order.
                int i = 0;
                while (rowIt.hasNext()) {
                    i++;
                    Row row = (Row) rowIt.next();
                    String rbb_Name = (String) row.get("RBBNAME");
                    String rbb_Title = (String) row.get("TITLE");
                    reportCtxt.put("show_percent", show_percent);
                    // Must run before populateJSONObject, which reads xCol, yCol, the labels and
                    // mCol from the context. mCol is written only when a block defines one, so
                    // otherwise an earlier block's value stays in the map.
                    populateXYcolumns(rbb_Name, reportCtxt);
                    Object dataObj = populateJSONObject(rbb_Name, reportCtxt, formatDate);
                    List dataJsonArr = null;
                    // populateJSONObject returns a JSONArray, a List in percent mode, or null on
                    // failure. Both non-null forms are normalised to a List here. A null result
                    // becomes a null List, and getDashboardWidgetJsonObject then returns an empty
                    // object under that widget key.
                    if (dataObj instanceof JSONArray) {
                        JSONArray dataArr = (JSONArray) dataObj;
                        dataJsonArr = new ArrayList();
                        for (int j = 0; j < dataArr.length(); j++) {
                            dataJsonArr.add(dataArr.get(j));
                        }
                    } else {
                        dataJsonArr = (List) dataObj;
                    }
                    dashboardJson.put(i + "", getDashboardWidgetJsonObject(rbb_Name, rbb_Title, dataJsonArr));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dashboardJson;
    }

    /**
     * Returns RESOURCENAME to DISPLAYNAME for the resources in the user's device list. The whole
     * Resources table is read and filtered in memory with List.contains. If two permitted rows
     * share a name, the later row's display name wins. On any failure, whatever was collected so
     * far is returned.
     */
    public static HashMap getCloudControlDeviceMap(Long userId) {
        HashMap devNameDisMap = new HashMap();
        try {
            List devIds = FwUtil.getUserDeviceIdList(userId);
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
            sql.addSelectColumn(new Column("Resources", "*"));
            DataObject dobj = DataAccess.get(sql);
            Iterator resourceItr = dobj.getRows("Resources");
            while (resourceItr.hasNext()) {
                Row r = (Row) resourceItr.next();
                String resName = (String) r.get("RESOURCENAME");
                String disName = (String) r.get("DISPLAYNAME");
                Long resId = (Long) r.get("RESOURCEID");
                if (devIds.contains(resId)) {
                    devNameDisMap.put(resName, disName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devNameDisMap;
    }

    /**
     * Same filtering as getCloudControlDeviceMap, but keyed by the resource id as text; for
     * example, id 301 gives the key "301".
     */
    public static HashMap getCloudControlDeviceIdMap(Long userId) {
        HashMap devNameDisMap = new HashMap();
        try {
            List devIds = FwUtil.getUserDeviceIdList(userId);
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
            sql.addSelectColumn(new Column("Resources", "*"));
            DataObject dobj = DataAccess.get(sql);
            Iterator resourceItr = dobj.getRows("Resources");
            while (resourceItr.hasNext()) {
                Row r = (Row) resourceItr.next();
                String resName = (String) r.get("RESOURCENAME");
                String disName = (String) r.get("DISPLAYNAME");
                Long resId = (Long) r.get("RESOURCEID");
                if (devIds.contains(resId)) {
                    devNameDisMap.put(resId + "", disName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devNameDisMap;
    }

    /**
     * Reads the session attribute "appDevMap", a TreeMap from Long id to Properties holding rName
     * and dName, and emits one {DeviceName, DisplayName} object per entry in the TreeMap's key
     * order. The ids themselves are not included. The result is never null: a missing or empty
     * map, or any exception, yields an empty array.
     */
    public static JSONArray getDropdownDeviceList(HttpSession session) {
        TreeMap deviceMap = (TreeMap) session.getAttribute("appDevMap");
        JSONArray devJsonArray = null;
        List<JSONObject> devList = null;
        try {
            if (deviceMap != null && !deviceMap.isEmpty()) {
                Iterator iter = deviceMap.entrySet().iterator();
                devList = new ArrayList<>();
                while (iter.hasNext()) {
                    JSONObject devJSON = new JSONObject();
                    Map.Entry entry = (Map.Entry) iter.next();
                    Long id = (Long) entry.getKey();
                    Properties prop = (Properties) entry.getValue();
                    String devName = (String) prop.get("rName");
                    String disName = (String) prop.get("dName");
                    devJSON.put("DeviceName", devName);
                    devJSON.put("DisplayName", disName);
                    devList.add(devJSON);
                    devJSON = null;
                }
                devJsonArray = new JSONArray(devList);
                devList = null;
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        if (devJsonArray == null) {
            devJsonArray = new JSONArray();
        }
        return devJsonArray;
    }

    /**
     * Runs the named report through SQLConstructor and turns each row into an object keyed by
     * column name, with each value passed through the report's default formatter and then
     * converted to a string. generateReport is called outside the try, so its exceptions reach the
     * caller. A null report, or any failure while building rows such as a null formatted value,
     * returns null.
     */
    public static JSONArray getTableJsonArrayObject(String rbbName, Map reportCtxt) {
        JSONArray tabaleJSON = null;
        List<JSONObject> jsonList = null;

        TableDatasetModel data = SQLConstructor.generateReport(rbbName, reportCtxt);
        try {
            if (data != null) {
                jsonList = new ArrayList<>();
                List tableData = data.tableData;
                List colNames = data.columnNames;
                DataFormatter dataFormatter = data.defaultFormatter;

                int dataSize = tableData.size();
                int colSize = colNames.size();

                for (int ii = 0; ii < dataSize; ii++) {
                    List dataList = (List) tableData.get(ii);
                    JSONObject dataMap = new JSONObject();
                    // Relies on every row holding at least as many cells as there are column
                    // names, in the same order.
                    for (int jj = 0; jj < colSize; jj++) {
                        String columnName = (String) colNames.get(jj);
                        Object dataValue = dataList.get(jj);
                        Object formatVal = dataFormatter.format(columnName, dataValue);
                        dataMap.put(columnName, formatVal.toString());
                    }
                    jsonList.add(dataMap);
                    dataMap = null;
                }
                tabaleJSON = new JSONArray(jsonList);
                jsonList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tabaleJSON;
    }

    /**
     * Wraps one block's data as {"WidgetDetails": {...}} with fixed thresholds of 80 (critical)
     * and 60 (attention) and forward page "TopNUtil". A null data list gives an empty object, not
     * an error.
     */
    private static JSONObject getDashboardWidgetJsonObject(String rbb_Name, String rbb_Title, List rbb_json) {
        JSONObject returnJson = new JSONObject();
        try {
            if (rbb_json != null) {
                HashMap<String, Object> dataMap = new HashMap<>();
                dataMap.put("WidgetName", rbb_Title);
                dataMap.put("Name", rbb_Name);
                JSONObject temObj = new JSONObject();
                temObj.put("criticalValue", 80);
                temObj.put("attentionValue", 60);
                dataMap.put("WidgetAdditionalData", temObj);
                dataMap.put("WidgetForwardPage", "TopNUtil");
                dataMap.put("WidgetHeaders", "");
                dataMap.put("WidgetType", "");
                JSONObject widgetJson = new JSONObject(dataMap);
                // WidgetData is added after the map-based constructor as a JSONArray built from
                // the list, so elements that are already JSONArrays, such as percentage pairs,
                // stay nested as inner arrays.
                widgetJson.put("WidgetData", new JSONArray(rbb_json));
                returnJson.put("WidgetDetails", widgetJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnJson;
    }

    /**
     * Builds the parameter set for a PDF export of the named report group. The time window comes
     * from the request through HtmlTimePack; reportId and res_name come from a context filled
     * earlier by prePopulateReportContext. A missing reportId is written as the text "null". Row
     * count, format and the time flags are fixed values.
     */
    public static JSONObject getExportLinkDetails(String rbbgName, Map reportCtxt, HttpServletRequest request) {
        JSONObject expoJSON = new JSONObject();
        try {
            HtmlTimePack hPack = new HtmlTimePack(request);
            TimePack pack = hPack.getTimePack();
            String startDate = pack.getStartDate();
            String endDate = pack.getEndDate();
            expoJSON.put("reportId", ((Long) reportCtxt.get("reportId")) + "");
            expoJSON.put("reportName", (String) reportCtxt.get("res_name"));
            expoJSON.put("rowCount", "10");
            expoJSON.put("applyTimeCriteria", "true");
            expoJSON.put("DateRange", "true");
            expoJSON.put("startDate", startDate);
            expoJSON.put("endDate", endDate);
            expoJSON.put("FORMAT", "pdf");
            expoJSON.put("qRBBGID", LaUtil.getRBBGID(rbbgName) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expoJSON;
    }

    /**
     * Lists CloudRepository rows for a paged grid. Optional props: rows and page for the window,
     * sortByColumn and sortByType for ordering, and filters as a JSON rule set. The result carries
     * data, page, records, cdCount, TotalRecords and, when rows is positive, total pages. The
     * three count fields share one value from getCloudRepositoryRowCount.
     */
    public static JSONObject getCloudRepository(Properties props) {
        JSONObject obj = new JSONObject();
        List<JSONObject> dataList = null;
        try {
            SelectQuery selectSQL = new SelectQueryImpl(new Table("CloudRepository"));
            selectSQL.addSelectColumn(new Column("CloudRepository", "*"));
            //For pagination 
            if (props.containsKey("rows") && props.containsKey("page")) {
                int row = Integer.parseInt(props.getProperty("rows"));
                int page = Integer.parseInt(props.getProperty("page"));
                // The window applies only when both rows and page are given. Example: rows 10 and
                // page 3 give endRowCount 30 and startRowCount 21, which are passed to Range.
                // Non-numeric values throw, and the outer catch returns an empty object.
                int endRowCount = (row * page);
                int startRowCount = endRowCount - row + 1;
                selectSQL.setRange(new Range(startRowCount, endRowCount));
            }
            // Translates grid field names to CloudRepository columns for both sorting and
            // filtering. A field not in this map makes get return null, the toString call throws,
            // and the outer catch returns whatever was put into obj so far.
            HashMap columnNameMapping = new HashMap();
            columnNameMapping.put("ServiceName", "SERVICE_NAME");
            columnNameMapping.put("Category", "SERVICE_CATEGORY");
            columnNameMapping.put("Network_Start", "DISPLAY_START");
            columnNameMapping.put("Network_End", "DISPLAY_END");
            columnNameMapping.put("AddDate", "ADD_DATE");
            columnNameMapping.put("ServiceId", "SERVICE_ID");
            //For Sorting
            if (props.containsKey("sortByColumn") && !"Starton".equals(props.getProperty("sortByColumn")) && props.containsKey("sortByType")) {
                String sortByColumn = props.getProperty("sortByColumn");
                String sortByType = props.getProperty("sortByType");
                boolean isAscending = true;
                // Any sortByType other than exactly "desc" sorts ascending.
                if ("desc".equals(sortByType)) {
                    isAscending = false;
                }
                SortColumn sortCol = new SortColumn(new Column("CloudRepository", columnNameMapping.get(sortByColumn).toString()), isAscending);
                selectSQL.addSortColumn(sortCol);
            } else {
                SortColumn sortCol = new SortColumn(new Column("CloudRepository", "USER_MODIFIED"), false);
                selectSQL.addSortColumn(sortCol);
            }

            Criteria crit = null;
            //For Filter
            if (props.containsKey("filters")) {
                JSONObject filterObj = new JSONObject(props.getProperty("filters"));
                JSONArray filterArray = filterObj.getJSONArray("rules");
                for (int i = 0; i < filterArray.length(); i++) {
                    JSONObject objects = filterArray.getJSONObject(i);
                    String field = objects.getString("field");
                    String data = objects.getString("data");
                    String columnName = columnNameMapping.get(field).toString();
                    if (i == 0) {
                        crit = new Criteria(new Column("CloudRepository", columnName), data, QueryConstants.CONTAINS);
                    } else {
                        crit = crit.and(new Criteria(new Column("CloudRepository", columnName), data, QueryConstants.CONTAINS));
                    }
                    selectSQL.setCriteria(crit);
                }
            }
            DataObject doo = DataAccess.get(selectSQL);
            JSONArray returnJSON = null;
            if (!doo.isEmpty()) {
                dataList = new ArrayList<>();
                Iterator itr = doo.getRows("CloudRepository");
                while (itr.hasNext()) {
                    JSONObject dataMap = new JSONObject();
                    Row row = (Row) itr.next();
                    Long serviceId = (Long) row.get("SERVICE_ID");
                    String serviceName = (String) row.get("SERVICE_NAME");
                    String serviceCat = (String) row.get("SERVICE_CATEGORY");
                    String ip_dis_start = (String) row.get("DISPLAY_START");
                    String ip_dis_end = (String) row.get("DISPLAY_END");
                    boolean user_modified = (Boolean) row.get("USER_MODIFIED");
                    boolean show_service = (Boolean) row.get("SHOW_SERVICE");
                    String addDate = (String) row.get("ADD_DATE");

                    dataMap.put("ServiceName", serviceName);
                    dataMap.put("Category", serviceCat);
                    dataMap.put("Network_Start", ip_dis_start);
                    dataMap.put("Network_End", ip_dis_end);
                    dataMap.put("AddDate", addDate);
                    dataMap.put("ServiceId", serviceId);
                    dataList.add(dataMap);
                    dataMap = null;
                }
                returnJSON = new JSONArray(dataList);
                dataList = null;
            }

            // Counts with the same criteria but without the Range, so the count is every matching
            // service, not just this page.
            int completeCount = getCloudRepositoryRowCount(crit);
            // returnJSON stays null when the page has no rows. org.json's put removes a key for a
            // null value, so the "data" key is then absent rather than present with an empty
            // array.
            obj.put("data", returnJSON);
            obj.put("page", props.getProperty("page"));
            obj.put("records", String.valueOf(completeCount));
            obj.put("cdCount", String.valueOf(completeCount));
            obj.put("TotalRecords", String.valueOf(completeCount));
            String rows = props.getProperty("rows");
            if (rows != null && !"".equals(rows) && Integer.parseInt(rows) > 0) {
                int rowCount = Integer.parseInt(rows);
                // Ceiling division gives the page count. Example: 45 records at 10 rows gives 4
                // with remainder 5, so total is "5"; 40 records gives exactly 4.
                int count = completeCount / rowCount;
                if ((completeCount % rowCount) != 0) {
                    count++;
                }
                obj.put("total", String.valueOf(count));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Returns the distinct SERVICE_CATEGORY values by passing every CloudRepository row through a
     * HashSet. The order is therefore unspecified, and a null category can appear once. Returns
     * null if the query fails.
     */
    public static JSONArray getCloudCategoryList() {
        JSONArray categoryJSON = null;
        try {
            Set<String> categorySet = new HashSet<>();
            SelectQuery selectSQL = new SelectQueryImpl(new Table("CloudRepository"));
            selectSQL.addSelectColumn(new Column("CloudRepository", "*"));
            DataObject result = DataAccess.get(selectSQL);
            Iterator itr = result.getRows("CloudRepository");
            while (itr.hasNext()) {
                Row row = (Row) itr.next();
                String category = (String) row.get("SERVICE_CATEGORY");
                categorySet.add(category);
            }
            List<String> catList = new ArrayList<>();
            for (String cat : categorySet) {
                catList.add(cat);
            }
            categoryJSON = new JSONArray(catList);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return categoryJSON;
    }

    /**
     * Dispatches on the request action. "delete" with a ServiceId removes that row and its memory
     * entry. "edit" without oldSerId only returns the row's current values for the edit popup.
     * "edit" with oldSerId deletes the old row and then falls through to the add. Any other
     * action, including none, adds a new row, sends an optional mail, and registers the range in
     * memory. Exceptions return whatever was put into actionJSON before the failure.
     */
    public static JSONObject handleRepositoryChanges(HashMap requestParams) {
        JSONObject actionJSON = new JSONObject();
        try {
            String action = (String) requestParams.get("action");
            String serName = (String) requestParams.get("serName");
            String serviceId = (String) requestParams.get("ServiceId");
            if ("delete".equals(action) && serviceId != null) {
                Properties dataProb = new Properties();
                dataProb.setProperty("SERVICE_ID", serviceId);
                // The row is read before deletion to capture START_IP, because the memory update
                // after the delete needs that value and it is gone from the table once the row is
                // removed.
                Criteria crit = new Criteria(new Column("CloudRepository", "SERVICE_ID"), new Long(serviceId), QueryConstants.EQUAL);
                DataObject dobjeTmp = DataAccess.get("CloudRepository", crit);
                String startIp = (String) dobjeTmp.getFirstValue("CloudRepository", "START_IP");
                String message = deleteCloudRepoData(dataProb);
                actionJSON.put("message", message);
                if ("success".equals(message)) {
                    LaUtil.getInstance();
                    // The memory map is updated only when the delete reports "success", using mode
                    // 2 and just the numeric start address; the add path below uses mode 1 with
                    // the full details.
                    LaUtil.addOrUpdateCloudServicesMap(new Long(startIp), null, null, null, 2);
                }
                return actionJSON;
            }
            String category = (String) requestParams.get("cat");

            String startip = (String) requestParams.get("startip");
            String endip = (String) requestParams.get("endip");
            String email = (String) requestParams.get("email");
            String comment = (String) requestParams.get("comment");

            //For Edit Options request..
            if ("edit".equals(action)) {
                String oldSerId = (String) requestParams.get("oldSerId");
                // For Edit Option Popup..  
                if (oldSerId == null) {
                    SelectQuery selectSQL = new SelectQueryImpl(new Table("CloudRepository"));
                    selectSQL.addSelectColumn(new Column("CloudRepository", "*"));
                    Criteria crt = new Criteria(new Column("CloudRepository", "SERVICE_ID"), serviceId, QueryConstants.EQUAL);
                    selectSQL.setCriteria(crt);
                    DataObject doo = DataAccess.get(selectSQL);
                    if (!doo.isEmpty()) {
                        Row row = doo.getFirstRow("CloudRepository");
                        String ser_name = (String) row.get("SERVICE_NAME");
                        String cat_name = (String) row.get("SERVICE_CATEGORY");
                        String start_ip = (String) row.get("START_IP");
                        String end_ip = (String) row.get("END_IP");

                        actionJSON.put("serviceName", ser_name);
                        actionJSON.put("category", cat_name);
                        // START_IP and END_IP are stored as numeric strings, so they are parsed to
                        // long and converted back to dotted text for the popup.
                        actionJSON.put("startip", IPRange.convertAddr(Long.parseLong(start_ip)));
                        actionJSON.put("endip", IPRange.convertAddr(Long.parseLong(end_ip)));
                    }
                    return actionJSON;
                }
                //deleting the old data in db & memory.
                Properties dataProb = new Properties();
                // In an edit, the old row and its memory entry are removed first; a "fail" from
                // the delete returns at once and skips the add.
                dataProb.setProperty("SERVICE_ID", oldSerId);
                Criteria crit = new Criteria(new Column("CloudRepository", "SERVICE_ID"), new Long(oldSerId), QueryConstants.EQUAL);
                DataObject dobjeTmp = DataAccess.get("CloudRepository", crit);
                String startIp = (String) dobjeTmp.getFirstValue("CloudRepository", "START_IP");
                String stat = deleteCloudRepoData(dataProb);
                if ("fail".equals(stat)) {
                    actionJSON.put("message", "fail");
                    return actionJSON;
                } else {
                    LaUtil.getInstance();
                    LaUtil.addOrUpdateCloudServicesMap(new Long(startIp), null, null, null, 2);
                }

            }
            //Adding to the new data in db & memory
            DataObject newDO = DataAccess.constructDataObject();
            Row newRow = new Row("CloudRepository");
            newRow.set("SERVICE_NAME", serName);
            // SERVICE_DOMAIN is set to the service name, so getCloudRepoData and the offline
            // merge, which group rows by SERVICE_DOMAIN, treat a hand-added service under its own
            // name.
            newRow.set("SERVICE_DOMAIN", serName);
            newRow.set("SERVICE_CATEGORY", category);
            newRow.set("DISPLAY_START", startip);
            newRow.set("DISPLAY_END", endip);
            // The numeric address forms are stored as strings here, while the memory update below
            // passes the same numbers as Long.
            newRow.set("START_IP", IPRange.getAddrLong(startip) + "");
            newRow.set("END_IP", IPRange.getAddrLong(endip) + "");
            newRow.set("USER_MODIFIED", Boolean.TRUE);
            // ADD_DATE is today's date in yyyy-MM-dd, formatted by a new instance built from SDF's
            // pattern.
            newRow.set("ADD_DATE", new SimpleDateFormat(SDF.toPattern()).format(new Date(System.currentTimeMillis())));
            newDO.addRow(newRow);
            DataAccess.add(newDO);
            // Mail is sent only when an email parameter is present, and before the memory update.
            // Mail errors are swallowed inside sendMailNotification, so they cannot block the
            // update.
            if (email != null) {
                sendMailNotification(action, serName, category, startip, endip, email, comment);
            }
            actionJSON.put("message", "changes successfully done.");
            LaUtil.getInstance();
            LaUtil.addOrUpdateCloudServicesMap(new Long(IPRange.getAddrLong(startip)), new Long(IPRange.getAddrLong(endip)), serName, category, 1);
            return actionJSON;

        } catch (Exception e) {
            e.printStackTrace();
            return actionJSON;
        }
    }

    /**
     * Deletes every CloudRepository row whose SERVICE_NAME equals serName, returning "success" or
     * "fail". Unlike handleRepositoryChanges, it does not touch the in-memory cloud map.
     */
    public static String deleteCloudService(String serName) {
        try {
            Criteria crit = new Criteria(new Column("CloudRepository", "SERVICE_NAME"), serName, QueryConstants.EQUAL);
            DataAccess.delete(crit);
            return "success";
        } catch (Exception e) {
            e.printStackTrace();
            return "fail";
        }
    }

    /**
     * Builds an HTML body describing the change, labelled "modified" for edit and "added" for
     * anything else, and sends it to the mail_to recipients. Every user-supplied value goes
     * through escapeHtml first, so markup in a name or comment is shown as text. Any sending error
     * is only printed.
     */
    private static void sendMailNotification(String action, String serName, String category, String startip, String endip, String email, String comment) {
        String subject = "Cloud-Control database update notification";
        String user_action = "added";
        if ("edit".equals(action)) {
            user_action = "modified";
        }
        try {
            String messages = "Cloud Control service <b>" + escapeHtml(serName) + "</b> is " + user_action + " as below,<br><br><ul>"
                    + "<li>ServiceName : " + escapeHtml(serName) + "</li>"
                    + "<li>Category : " + escapeHtml(category) + "</li>"
                    + "<li>Start Ip : " + escapeHtml(startip) + "</li>"
                    + "<li>End Ip : " + escapeHtml(endip) + "</li>"
                    + "<li>E-Mail : " + escapeHtml(email) + "</li>"
                    + "<li>User Comment : " + escapeHtml(comment) + "</li>";
            // Only the body, subject and recipient list are passed; the host, port and credential
            // fields of this class are not given to sendMail here.
            OpManagerUtil.getInstance().sendMail(null, messages, "", null, subject, mail_to.split(","), null, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the five HTML-significant characters with entities; for example, a<b & "c" becomes
     * a&lt;b &amp; &quot;c&quot;. A null input returns null, which string concatenation then
     * prints as "null".
     */
    private static String escapeHtml(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Finds the REPORTID linked to a resource name through an inner join of Resources and
     * ResourcesToReportConfig on RESOURCEID. If several rows match, the last one iterated wins;
     * with no match or on error it returns null.
     */
    public static Long getReportId(String resourceName) {
        Long rptId = null;
        try {
            SelectQuery selectSQL = new SelectQueryImpl(new Table("Resources"));
            selectSQL.addSelectColumn(new Column("Resources", "*"));
            selectSQL.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
            Join myJoin = new Join("Resources", "ResourcesToReportConfig", new String[]{"RESOURCEID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN);
            selectSQL.addJoin(myJoin);
            Criteria crt = new Criteria(new Column("Resources", "RESOURCENAME"), resourceName, QueryConstants.EQUAL);
            selectSQL.setCriteria(crt);
            DataObject result = DataAccess.get(selectSQL);
            Iterator itr = result.getRows("ResourcesToReportConfig");
            while (itr.hasNext()) {
                Row row = (Row) itr.next();
                rptId = (Long) row.get("REPORTID");
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return rptId;
    }

    /**
     * Reads the building block and its RBBGraphOptions row for the context's reportId and writes
     * Title, xCol, yCol, xLabel, yLabel, linkingRbbgname and, when non-null, mCol into reportCtxt
     * for populateJSONObject to use. An empty result leaves the context untouched, and errors are
     * only printed.
     */
    public static void populateXYcolumns(String rbbname, Map reportCtxt) {
        try {
            Long reportId = (Long) reportCtxt.get("reportId");
            DataObject dobj = LaUtil.getDO(rbbname, reportId);
            if (!dobj.isEmpty()) {
                Row row = dobj.getFirstRow("ReportBuildingBlock");
                String rbb_name = (String) row.get("RBBNAME");
                reportCtxt.put("Title", (String) row.get("TITLE"));
                Row graphRow = dobj.getFirstRow("RBBGraphOptions", row);
                reportCtxt.put("xCol", (String) graphRow.get("XCOLUMN"));
                reportCtxt.put("yCol", (String) graphRow.get("YCOLUMN"));
                if (graphRow.get("MCOLUMN") != null) {
                    reportCtxt.put("mCol", (String) graphRow.get("MCOLUMN"));
                }
                reportCtxt.put("xLabel", (String) graphRow.get("XLABEL"));
                reportCtxt.put("yLabel", (String) graphRow.get("YLABEL"));
                reportCtxt.put("linkingRbbgname", (String) graphRow.get("LINKINGRBBGNAME"));
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Runs the report and reduces each row to an x value and a y value picked by column name,
     * producing one of four shapes. With repType "cloudUsage" the shape is a bubble object with
     * unit text and util. In percent mode it is either a v2 object or an [x, y] pair. Otherwise it
     * is an epoch-second {x, y} point when formatDate is set, or a label-keyed object when it is
     * not.
     */
    public static Object populateJSONObject(String rbbName, Map reportCtxt, boolean formatDate) {
        TableDatasetModel data = SQLConstructor.generateReport(rbbName, reportCtxt);
        JSONArray returnJSON = null;
        List<Object> dataList = null;
        List<Object> tempList = null;
        boolean returnArrayList = false;
        // These defaults appear only in the v2 output shape.
        String timePeriod = "today", deviceID = "all";
        try {
			if (reportCtxt.containsKey("timeFrame")) {
				timePeriod = (String) reportCtxt.get("timeFrame");
			}
			if (reportCtxt.get("reportId") != null) {
				// Looks up RESOURCEID for the context's reportId. String.valueOf turns a null
				// lookup result into the text "null".
				deviceID = String.valueOf(FwaApiUtil.getValFromResTable("REPORTID", Long.parseLong(String.valueOf(reportCtxt.get("reportId"))), "RESOURCEID")); 
			}
            if (data != null) {
                dataList = new ArrayList<>();
                String xColumn = (String) reportCtxt.get("xCol");
                String yColumn = (String) reportCtxt.get("yCol");
                String mColumn = null;
                String xLabel = (String) reportCtxt.get("xLabel");
                String yLabel = (String) reportCtxt.get("yLabel");
                // Percent mode overrides the graph options: y becomes Perc_Bytes labelled %Usage,
                // and the method returns a plain List instead of a JSONArray.
                if ("true".equals(reportCtxt.get("show_percent"))) {
                    yColumn = "Perc_Bytes";
                    yLabel = "%Usage";
                    returnArrayList = true;
                }
                List tableData = data.tableData;
                // indexOf returns -1 for a column missing from the report, and the first
                // rowData.get(-1) then throws; the catch returns null.
                int xcolumnid = data.columnNames.indexOf(xColumn);
                int ycolumnid = data.columnNames.indexOf(yColumn);
                int mcolumnid = 0;
                Iterator iter = tableData.iterator();
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                DecimalFormat df = new DecimalFormat("#.00");
                boolean bubbleC = false;
                if ("cloudUsage".equals(reportCtxt.get("repType"))) {
                    bubbleC = true;
                    mColumn = (String) reportCtxt.get("mCol");
                    mcolumnid = data.columnNames.indexOf(mColumn);
                }
                while (iter.hasNext()) {
                    JSONObject dataMap = new JSONObject();
                    List rowData = (List) iter.next();
                    String xvalue = rowData.get(xcolumnid).toString();
                    String yvalue = rowData.get(ycolumnid).toString();
                    // The y text is parsed as a float and truncated toward zero, so "12.9" becomes
                    // 12 and "0.4" becomes 0.
                    Float f = Float.parseFloat(yvalue);
                    Long longY = (long) f.floatValue();
                    // The bubble shape takes precedence over percent mode, but returnArrayList
                    // still decides the return type, so percent mode with cloudUsage returns a
                    // List of these objects.
                    if (bubbleC) {
                        dataMap.put(xLabel, xvalue);
                        dataMap.put(yLabel, FwCloudDataUtil.getByteValueUnits(longY.longValue()));
                        String mvalue = rowData.get(mcolumnid).toString();
                        Double doVal = new Double(mvalue);
                        // Math.round returns a long that is widened back to double, so "util"
                        // always has a ".0" suffix; for example, mvalue "42.6" gives "43.0".
                        double perValue = Math.round(doVal.doubleValue());
                        dataMap.put("util", perValue + "");
                        dataList.add(dataMap);
                        dataMap = null;
                    } else if (returnArrayList) {
                    	// apiVersion "v2", compared case-insensitively, gives objects with
                    	// displayName, name, value, timePeriod and deviceId; any other value gives
                    	// two-element string arrays such as ["Mail", "57"].
                    	if (reportCtxt.get("apiVersion") != null && "v2".equalsIgnoreCase((String) reportCtxt.get("apiVersion"))) {
	                    	dataMap.put("displayName", xvalue);
	                    	dataMap.put("name", xvalue);
	                    	dataMap.put("value", longY + "");
	                    	dataMap.put("timePeriod", timePeriod);
	                    	dataMap.put("deviceId", deviceID);
	                    	dataList.add(dataMap);
                    	}
                    	else {
	                        tempList = new ArrayList<>();
	                        tempList.add(xvalue);
	                        tempList.add(longY + "");
	                        JSONArray temJSONArray = new JSONArray(tempList);
	                        dataList.add(temJSONArray);
                    	}
                    } else {
                        if (formatDate) {
                            // The x value must be in the "yyyy-MM-dd HH:mm:ss.S" form, as produced
                            // by java.sql.Timestamp.toString; a parse failure aborts the whole
                            // method through the catch. Milliseconds are divided away to leave
                            // epoch seconds.
                            Date date = formatter.parse(xvalue);
                            long dateInLong = date.getTime() / 1000;
                            dataMap.put("x", dateInLong);
                            dataMap.put("y", longY.longValue());
                        } else {
                            dataMap.put(xLabel, xvalue);
                            dataMap.put(yLabel, longY + "");
                        }
                        dataList.add(dataMap);
                        dataMap = null;
                    }
                }
                // Callers must check the runtime type, since this returns a JSONArray normally and
                // an ArrayList in percent mode; getCloudDashboardData does this with instanceof.
                if (!returnArrayList) {
                    returnJSON = new JSONArray(dataList);
                    dataList = null;
                    return returnJSON;
                } else {
                    return dataList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the report returned null or an exception was caught, and returns null
        // in both cases.
        return returnJSON;
    }

    /**
     * Uses strict greater-than thresholds and integer division, so values truncate: 1024 gives
     * "1024 Bytes", 1536 gives "1 KB", and 3221225472 gives "3 GB". The largest threshold,
     * 1073741824, still fits in int, so the products do not overflow.
     */
    private static String getByteValueUnits(long byteValue) {
        if (byteValue > (1024 * 1024 * 1024)) {
            return (byteValue / (1024 * 1024 * 1024)) + " GB";
        } else if (byteValue > (1024 * 1024)) {
            return (byteValue / (1024 * 1024)) + " MB";
        } else if (byteValue > 1024) {
            return (byteValue / 1024) + " KB";
        } else {
            return byteValue + " Bytes";
        }
    }

    /**
     * Fills the report context in a fixed order. First reportId is resolved from resName, or from
     * resId unless it is "all". Then the first value of every request parameter is copied in. Then
     * the time keys from requestParams overwrite those copies. Then the dates are normalised, and
     * last the raw "value" parameter is replaced by its decoded form. If no timeFrame, startDate
     * or endDate reaches the context, the date step throws, and the catch skips the "value" step.
     */
    public static void prePopulateReportContext(Map reportCtxt, HashMap requestParams, HttpServletRequest request) {
        try {
            Long reportId = null;
            String resName = (String) requestParams.get("resName");
            String resId = (String) requestParams.get("resId");
            if (resName != null) {
                reportId = (Long) FwaApiUtil.getValFromResTable("RESOURCENAME", resName, "REPORTID");
            } else if (!"all".equals(resId)) {
                reportId = (Long) FwaApiUtil.getValFromResTable("RESOURCEID", resId, "REPORTID");
            }
            reportCtxt.put("reportId", reportId);
            reportCtxt.put("res_name", resName);
            reportCtxt.put("applyTimeCriteria", "true");
            Map map = request.getParameterMap();
            Iterator it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                String[] array = (String[]) map.get(key);
                // Only the first value of a repeated parameter is kept.
                String value = array[0];
                reportCtxt.put(key, value);
            }
            updateTimeParams(reportCtxt, request, requestParams);
			handleStartEndDateValues(reportCtxt);
			reportCtxt.put("value", getDecodedString(request, "value"));
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Scans the raw query string rather than the container's decoded parameters and decodes the
	 * match twice, which unwraps a doubly encoded value. For example, value=a%2520b becomes
	 * "a%20b" and then "a b". Matching is by prefix, so any parameter starting with the name
	 * counts, and the last match wins. A match with nothing after "=" throws inside the try and
	 * leaves the earlier result. The final result always has its backslashes doubled.
	 */
	private static String getDecodedString(HttpServletRequest request, String paramName) {
        String queryStr = request.getQueryString();
		String outputString = "";
        if (queryStr != null) {
            String[] params = queryStr.split("&");
            for (int i = 0; i < params.length; i++) {
                if (params[i].startsWith(paramName)) {
                    try {
                        outputString = URLDecoder.decode(params[i].split("=")[1], "UTF-8");
                        outputString = URLDecoder.decode(outputString, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        outputString = escapeBackslash(outputString);
		return outputString;
	}

	/**
	 * Doubles every backslash. The search index moves past each inserted pair, so a\b becomes
	 * a\\b, and two adjacent backslashes become four. A string without backslashes, including the
	 * empty string, is returned unchanged.
	 */
	private static String escapeBackslash(String str) {
        StringBuffer s = new StringBuffer(str);
        try {
            int index = 0;
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '\\') {
                    index = s.indexOf("\\", index);
                    if (index < 0) {
                        break;
                    }
                    s.insert(index, '\\');
                    index += 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		return s.toString();
    }

    /**
     * Copies DateRange, startDate, endDate and timeFrame from requestParams into the context,
     * skipping keys that are absent so that earlier context values survive.
     */
    public static void updateTimeParams(Map reportCtxt, HttpServletRequest request, HashMap requestParams) {
        String[] array = {"DateRange", "startDate", "endDate", "timeFrame"};
        for (int i = 0; i < array.length; ++i) {
            String value = FwCloudDataUtil.getTimeParameter(array[i], request, requestParams);
            if (value == null) continue;
            reportCtxt.put(array[i], value);
        }
    }

    /**
     * Reads only requestParams; returns null when the key is absent.
     */
    public static String getTimeParameter(String key, HttpServletRequest request, HashMap requestParams) {
        if (requestParams.get(key) != null) {
            return (String)requestParams.get(key);
        }
        return null;
    }

	/**
	 * Recomputes the window when timeFrame is set, then pads values that lack seconds: a start
	 * ending in "10:15" becomes "10:15:00", and an end ending in "10:15" becomes "10:15:59".
	 * Values already matching the full date-time pattern are left alone. A null startDate or
	 * endDate makes the matcher throw to the caller.
	 */
	public static void handleStartEndDateValues(Map reportCtxt) throws Exception {
		SimpleDateFormat newTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (reportCtxt.containsKey("timeFrame")) {
			calculateStartAndEndTime(reportCtxt);
		}
		String startDate = (String) reportCtxt.get("startDate");
		String endDate = (String) reportCtxt.get("endDate");
		Pattern pat = Pattern.compile("\\d{1,4}-\\d{1,2}-\\d{1,2}\\s+\\d{1,2}:\\d{1,2}:\\d{1,2}");
		Matcher startMat = pat.matcher(startDate);
		Matcher endMat = pat.matcher(endDate);
		if (!startMat.matches()) {
			reportCtxt.put("startDate", startDate + ":00");
		}
		if (!endMat.matches()) {
			reportCtxt.put("endDate", endDate + ":59");
		}
	}

	/**
	 * Sets startDate and endDate in JVM local time using "yyyy-MM-dd HH:mm:ss". "7Days" is now
	 * minus one week, "30Days" is now minus 30 days, and "24Hour" is now minus one day. "custom"
	 * keeps the map's own values. Any other or missing timeFrame means midnight today until now.
	 * The map is written only when both ends are non-null, so a custom frame missing either date
	 * leaves the map unchanged.
	 */
	public static void calculateStartAndEndTime(Map<String, Object> map) throws Exception {
		String timeFrame = (String) map.get("timeFrame");
		SimpleDateFormat newTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = null;
		String startDate = null;
		String endDate = null;
		if ("7Days".equals(timeFrame)) {
			calendar = new GregorianCalendar();
			endDate = newTimeFormat.format(calendar.getTime());
			calendar.add(Calendar.WEEK_OF_MONTH, -1);
			startDate = newTimeFormat.format(calendar.getTime());
		} else if ("30Days".equals(timeFrame)) {
			calendar = new GregorianCalendar();
			endDate = newTimeFormat.format(calendar.getTime());
			calendar.add(Calendar.DATE, -30);
			startDate = newTimeFormat.format(calendar.getTime());
		} else if ("24Hour".equals(timeFrame)) {
			calendar = new GregorianCalendar();
			endDate = newTimeFormat.format(calendar.getTime());
			calendar.add(Calendar.DATE, -1);
			startDate = newTimeFormat.format(calendar.getTime());
		} else if ("custom".equals(timeFrame)) {
			startDate = (String) map.get("startDate");
			endDate = (String) map.get("endDate");
		} else {
			calendar = new GregorianCalendar();
			endDate = newTimeFormat.format(calendar.getTime());
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			startDate = newTimeFormat.format(calendar.getTime());
		}
		if (startDate != null && endDate != null) {
			map.put("startDate", (Object) startDate);
			map.put("endDate", (Object) endDate);
		}
	}

    /**
     * Merges the offline CSV into CloudRepository. For each domain that is both in the database
     * and in the file, each distinct stored service entry has its rows deleted and is then
     * re-added once per range in the file, with masked display addresses. After all domains are
     * handled, the file is deleted and the in-memory cloud data is rebuilt. Returns "Success",
     * "FileNotAvailable" or "Failed".
     */
    public static String processClosedNetworkCludRepoData() {
        String returnValue = "";
        try {
            File dataFile = new File(cloudRepoToolFile);
            if (dataFile.exists()) {
                LOG.log(Level.INFO, "processClosedNetworkCludRepoData: {0} - File available, Going to process cloud repository tool file ", cloudRepoToolFile);

                HashMap offlineDataMap = FwCloudDataUtil.getDataFromOfflineFile(dataFile);

                HashMap<String, HashMap> cloudDataMap = getCloudRepoData();

                for (Map.Entry cloudEntry : cloudDataMap.entrySet()) {
                    String domain = (String) cloudEntry.getKey();
                    // Database domains missing from the file are only logged and keep their rows;
                    // file domains with no database rows are never read.
                    if (offlineDataMap.containsKey(domain)) {
                        ArrayList dataArray = (ArrayList) cloudEntry.getValue();
                        for (Object dataArrayObj : dataArray) {
                            Properties propData = (Properties) dataArrayObj;
                            // Adding the domain narrows the delete to this domain, and
                            // addCloudRepoData also writes it to the new rows.
                            propData.setProperty("SERVICE_DOMAIN", domain);

                            ArrayList offLineDataAry = (ArrayList) offlineDataMap.get(domain);
                            if (!offLineDataAry.isEmpty() && (offLineDataAry.size() > 0)) {
                                deleteCloudRepoData(propData);
                            }

                            for (Object offlineObj : offLineDataAry) {
                                Properties offProps = (Properties) offlineObj;
                                String startAddress = offProps.getProperty("startIp");
                                String endAddress = offProps.getProperty("endIp");
                                Long startIPNum = IPRange.getIPNumber(startAddress);
                                Long endIPNum = IPRange.getIPNumber(endAddress);

                                // Display forms mask the low octets: a start of a.b.c.d shows as
                                // a.b.xx.xx and an end of e.f.g.h as e.f.g.xx. The full numeric
                                // values go to START_IP and END_IP. An address with fewer than
                                // three dots makes the array index throw, which the outer catch
                                // turns into "Failed" with the file kept.
                                String[] startIPArry = startAddress.split("\\.");
                                String[] endIPArry = endAddress.split("\\.");

                                startAddress = startIPArry[0] + "." + startIPArry[1] + ".xx.xx";
                                endAddress = endIPArry[0] + "." + endIPArry[1] + "." + endIPArry[2] + ".xx";

                                propData.setProperty("DISPLAY_START", startAddress);
                                propData.setProperty("DISPLAY_END", endAddress);
                                propData.setProperty("START_IP", startIPNum.toString());
                                propData.setProperty("END_IP", endIPNum.toString());

                                // The same Properties object is reused for every range, so each
                                // iteration overwrites the address keys before adding.
                                // addCloudRepoData skips a row that already exists with identical
                                // values.
                                addCloudRepoData(propData);
                                LOG.log(Level.INFO, "processClosedNetworkCludRepoData: Below data popuation is completed : {0}", propData.toString());
                            }
                        }
                    } else {
                        LOG.log(Level.INFO, "processClosedNetworkCludRepoData: Offline data not contains : {0} - domain data ", domain);
                    }
                }

                LOG.log(Level.INFO, "processClosedNetworkCludRepoData: Cloud repository offline tool data process completed, Going to delete {0} - File", cloudRepoToolFile);

                // The file is deleted only after every domain has been processed; an exception
                // before this point returns "Failed" and leaves the file for a later run.
                dataFile.delete();
                LaUtil.flushAndRePopulateCloudMemory();

                LOG.log(Level.INFO, "processClosedNetworkCludRepoData: flushAndRePopulateCloudMemory() method call completed");
                returnValue = "Success";
            } else {
                LOG.log(Level.INFO, "processClosedNetworkCludRepoData : {0} - file not available", cloudRepoToolFile);
                returnValue = "FileNotAvailable";
            }
        } catch (Exception e) {
            LOG.log(Level.INFO, "Exception while in processClosedNetworkCludRepoData() method , Exception : {0}", e);
            returnValue = "Failed";
        }
        return returnValue;
    }

    /**
     * Parses each line as comma-separated fields and keeps field 0 as the domain and fields 2 and
     * 3 as the start and end of a range. Lines with fewer than four fields are skipped, and a
     * repeated start/end pair for the same domain is stored once. On a read error, the ranges
     * gathered so far are returned and the error is logged.
     */
    public static HashMap getDataFromOfflineFile(File dataFile) {
        HashMap<String, ArrayList> hm = new HashMap();
        DataInputStream in = null;
        FileInputStream fstream = null;
        BufferedReader br = null;
        try {
            fstream = new FileInputStream(dataFile);
            in = new DataInputStream(fstream);
            br = new BufferedReader(new InputStreamReader(in));

            String strLine;
            while ((strLine = br.readLine()) != null) {
                String[] dataStr = strLine.split(",");
                if (dataStr.length < 4) {
                    continue;
                }
                String domain = dataStr[0];
                String ip = dataStr[1];
                String startIp = dataStr[2];
                String endIp = dataStr[3];

                if (hm.containsKey(domain)) {
                    ArrayList dataArray = hm.get(domain);
                    boolean dataAvailability = false;
                    for (Object dataArrayObj : dataArray) {
                        Properties propData = (Properties) dataArrayObj;
                        if (startIp.equals(propData.getProperty("startIp")) && endIp.equals(propData.getProperty("endIp"))) {
                            dataAvailability = true;
                            break;
                        }
                    }
                    if (!dataAvailability) {
                        Properties propData = new Properties();
                        propData.setProperty("startIp", startIp);
                        propData.setProperty("endIp", endIp);
                        dataArray.add(propData);
                        hm.put(domain, dataArray);
                    }
                } else {
                    ArrayList dataArray = new ArrayList();
                    Properties propData = new Properties();
                    propData.setProperty("startIp", startIp);
                    propData.setProperty("endIp", endIp);
                    dataArray.add(propData);
                    hm.put(domain, dataArray);
                }
            }
        } catch (Exception e) {
            LOG.log(Level.INFO, "Exception while executing getDataFromOfflineFile() method , Exception : {0}", e);
        } finally {
            try {
                // The wrapper streams close the underlying FileInputStream as well, so the later
                // close calls act on an already closed stream, which Java streams permit.
                if (in != null) {
                    in.close();
                }
                if (fstream != null) {
                    fstream.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                LOG.log(Level.INFO, "Exception while closing inputStream in getDataFromOfflineFile() method , Exception : {0}", e.getMessage());
            }

        }
        return hm;
    }

    /**
     * Groups CloudRepository rows by SERVICE_DOMAIN into Properties with SERVICE_NAME,
     * SERVICE_CATEGORY and SERVICE_SUBCATEGORY when present. A row counts as a duplicate only if
     * its subcategory is non-null and equal, so rows without a subcategory are always appended
     * even when identical. A null name or category makes equals throw; the catch logs it and
     * returns the partial map.
     */
    public static HashMap getCloudRepoData() {
        HashMap<String, ArrayList> hm = new HashMap();
        try {
            SelectQuery query = new SelectQueryImpl(new Table("CloudRepository"));
            query.addSelectColumn(new Column("CloudRepository", "*"));
            // only rows that have a SERVICE_DOMAIN
            Criteria crit = new Criteria(new Column("CloudRepository", "SERVICE_DOMAIN"), null, QueryConstants.NOT_EQUAL);
            query.setCriteria(crit);

            DataObject dataObj = DataAccess.get(query);

            Iterator itr = dataObj.getRows("CloudRepository");

            while (itr.hasNext()) {
                Row row = (Row) itr.next();
                String domain = (String) row.get("SERVICE_DOMAIN");
                String servicename = (String) row.get("SERVICE_NAME");
                String category = (String) row.get("SERVICE_CATEGORY");
                String subCategory = (String) row.get("SERVICE_SUBCATEGORY");

                if (hm.containsKey(domain)) {
                    ArrayList dataArray = hm.get(domain);
                    boolean dataAvailability = false;
                    for (Object dataArrayObj : dataArray) {
                        Properties propData = (Properties) dataArrayObj;
                        if (servicename.equals(propData.getProperty("SERVICE_NAME")) && category.equals(propData.getProperty("SERVICE_CATEGORY"))) {
                            if (subCategory != null && subCategory.equals(propData.getProperty("SERVICE_SUBCATEGORY"))) {
                                dataAvailability = true;
                                break;
                            }
                        }
                    }
                    if (!dataAvailability) {
                        Properties propData = new Properties();
                        propData.setProperty("SERVICE_NAME", servicename);
                        propData.setProperty("SERVICE_CATEGORY", category);
                        if (subCategory != null) {
                            propData.setProperty("SERVICE_SUBCATEGORY", subCategory);
                        }
                        dataArray.add(propData);
                        hm.put(domain, dataArray);
                    }
                } else {
                    ArrayList dataArray = new ArrayList();
                    Properties propData = new Properties();
                    propData.setProperty("SERVICE_NAME", servicename);
                    propData.setProperty("SERVICE_CATEGORY", category);
                    if (subCategory != null) {
                        propData.setProperty("SERVICE_SUBCATEGORY", subCategory);
                    }
                    dataArray.add(propData);
                    hm.put(domain, dataArray);
                }
            }
        } catch (Exception ex) {
            LOG.log(Level.INFO, "Exception while getting data from CloudRepository table, Exception : " + ex);
        }
        return hm;
    }

    /**
     * ANDs one equality test for each key present, in the order SERVICE_NAME, SERVICE_ID,
     * SERVICE_DOMAIN, SERVICE_CATEGORY, SERVICE_SUBCATEGORY, and deletes every matching row; for
     * example, {SERVICE_ID: "17"} deletes only service 17. With none of these keys nothing is
     * deleted, yet "success" is still returned. A non-numeric SERVICE_ID throws and returns
     * "fail".
     */
    public static String deleteCloudRepoData(Properties dataProb) {
        Criteria crit = null;
        try {
            if (dataProb.containsKey("SERVICE_NAME")) {
                String servicename = dataProb.getProperty("SERVICE_NAME");
                if (crit != null) {
                    crit = crit.and(new Criteria(new Column("CloudRepository", "SERVICE_NAME"), servicename, QueryConstants.EQUAL));
                } else {
                    crit = new Criteria(new Column("CloudRepository", "SERVICE_NAME"), servicename, QueryConstants.EQUAL);
                }
            }
            if (dataProb.containsKey("SERVICE_ID")) {
                String servicId = dataProb.getProperty("SERVICE_ID");
                if (crit != null) {
                    crit = crit.and(new Criteria(new Column("CloudRepository", "SERVICE_ID"), new Long(servicId), QueryConstants.EQUAL));
                } else {
                    crit = new Criteria(new Column("CloudRepository", "SERVICE_ID"), new Long(servicId), QueryConstants.EQUAL);
                }
            }
            if (dataProb.containsKey("SERVICE_DOMAIN")) {
                String domain = dataProb.getProperty("SERVICE_DOMAIN");
                if (crit != null) {
                    crit = crit.and(new Criteria(new Column("CloudRepository", "SERVICE_DOMAIN"), domain, QueryConstants.EQUAL));
                } else {
                    crit = new Criteria(new Column("CloudRepository", "SERVICE_DOMAIN"), domain, QueryConstants.EQUAL);
                }
            }
            if (dataProb.containsKey("SERVICE_CATEGORY")) {
                String category = dataProb.getProperty("SERVICE_CATEGORY");
                if (crit != null) {
                    crit = crit.and(new Criteria(new Column("CloudRepository", "SERVICE_CATEGORY"), category, QueryConstants.EQUAL));
                } else {
                    crit = new Criteria(new Column("CloudRepository", "SERVICE_CATEGORY"), category, QueryConstants.EQUAL);
                }
            }
            if (dataProb.containsKey("SERVICE_SUBCATEGORY")) {
                String subCategory = dataProb.getProperty("SERVICE_SUBCATEGORY");
                if (crit != null) {
                    crit = crit.and(new Criteria(new Column("CloudRepository", "SERVICE_SUBCATEGORY"), subCategory, QueryConstants.EQUAL));
                } else {
                    crit = new Criteria(new Column("CloudRepository", "SERVICE_SUBCATEGORY"), subCategory, QueryConstants.EQUAL);
                }
            }
            if (crit != null) {
                LOG.log(Level.INFO, "CloudRepository Delete Criteria is : {0} ", crit.toString());
                DataAccess.delete(crit);
            }
            return "success";
        } catch (Exception e) {
            LOG.log(Level.INFO, "Exception while deleting entries from CloudRepository table, Exception : {0}", e);
            return "fail";
        }
    }

    /**
     * Inserts a row unless one already exists with the same name, domain, category, start and end,
     * plus the subcategory when one is given. It returns true both after inserting and after
     * skipping, and false only on an exception. New rows are marked USER_MODIFIED and stamped with
     * today's date.
     */
    public static boolean addCloudRepoData(Properties dataProb) {
        try {
            String servicename = dataProb.getProperty("SERVICE_NAME");
            String domain = dataProb.getProperty("SERVICE_DOMAIN");
            String category = dataProb.getProperty("SERVICE_CATEGORY");
            String displayStart = dataProb.getProperty("DISPLAY_START");
            String displayEnd = dataProb.getProperty("DISPLAY_END");
            String startIp = dataProb.getProperty("START_IP");
            String endIp = dataProb.getProperty("END_IP");

            Criteria crit = new Criteria(new Column("CloudRepository", "SERVICE_NAME"), servicename, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("CloudRepository", "SERVICE_DOMAIN"), domain, QueryConstants.EQUAL));
            crit = crit.and(new Criteria(new Column("CloudRepository", "SERVICE_CATEGORY"), category, QueryConstants.EQUAL));
            crit = crit.and(new Criteria(new Column("CloudRepository", "START_IP"), startIp, QueryConstants.EQUAL));
            crit = crit.and(new Criteria(new Column("CloudRepository", "END_IP"), endIp, QueryConstants.EQUAL));
            if (dataProb.containsKey("SERVICE_SUBCATEGORY")) {
                crit = crit.and(new Criteria(new Column("CloudRepository", "SERVICE_SUBCATEGORY"), dataProb.getProperty("SERVICE_SUBCATEGORY"), QueryConstants.EQUAL));
            }
            DataObject dataObj = DataAccess.get("CloudRepository", crit);
            if (dataObj.isEmpty()) {
                Row row = new Row("CloudRepository");
                row.set("SERVICE_NAME", servicename);
                row.set("SERVICE_DOMAIN", domain);
                row.set("SERVICE_CATEGORY", category);
                if (dataProb.containsKey("SERVICE_SUBCATEGORY")) {
                    row.set("SERVICE_SUBCATEGORY", dataProb.getProperty("SERVICE_SUBCATEGORY"));
                }
                row.set("DISPLAY_START", displayStart);
                row.set("DISPLAY_END", displayEnd);
                row.set("START_IP", startIp);
                row.set("END_IP", endIp);
                row.set("USER_MODIFIED", Boolean.TRUE);
                row.set("ADD_DATE", new SimpleDateFormat(SDF.toPattern()).format(new Date(System.currentTimeMillis())));

                // The empty DataObject from the existence check is reused as the container for the
                // insert.
                dataObj.addRow(row);
                DataAccess.add(dataObj);
            } else {
                LOG.log(Level.INFO, "Below data already availble in DB, so we are skipping the data population {0} : ", dataProb.toString());
            }
            return true;
        } catch (Exception e) {
            LOG.log(Level.INFO, "Exception while deleting entries from CloudRepository table, Exception : {0}", e);
            return false;
        }
    }

    /**
     * Counts distinct SERVICE_IDs, optionally under the given criteria, through a raw connection
     * from RelationalAPI. The dataset and connection are closed in finally. On any error the
     * method returns 0.
     */
    public static int getCloudRepositoryRowCount(Criteria crit) {
        int count = 0;
        Connection conn = null;
        DataSet ds = null;
        try {
            SelectQuery query = new SelectQueryImpl(Table.getTable("CloudRepository"));
            Column selCol = new Column("CloudRepository", "SERVICE_ID");
            selCol = selCol.distinct();
            selCol = selCol.count();
            query.addSelectColumn(selCol);
            if (crit != null) {
                query.setCriteria(crit);
            }

            conn = RelationalAPI.getInstance().getConnection();
            ds = RelationalAPI.getInstance().executeQuery(query, conn);
            String sql = RelationalAPI.getInstance().getSelectSQL(query);

            // The count query yields one row; the loop keeps the value of the last row read.
            while (ds.next()) {
                count = ((Integer) ds.getValue(1)).intValue();
            }
        } catch (Exception e) {
            LOG.log(Level.INFO, "Exception while getting  count from CloudRepository table, Exception : {0}", e);
        } finally {
            try {
                if (ds != null) {
                    ds.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }
}
