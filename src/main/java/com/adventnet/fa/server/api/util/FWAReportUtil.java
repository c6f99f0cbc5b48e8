/*
 * Turns API requests into report data: a device summary, interface bandwidth readings over a named
 * period, the snapshot tabs of a building-block group, and generic report rows. The bandwidth
 * report needs two calls in order. loadInterfaceBandwidthParamDetails writes "table" and "from"
 * into rbbDetailsMap, and loadInterfaceBandwidthData reads those keys back to build its query. The
 * device summary and the bandwidth readings both narrow rows by the user's device list: "1=1" adds
 * no device filter, and null yields no rows. The class keeps one lazily created instance and no
 * other state.
 */
package com.adventnet.fa.server.api.util;

/**
 * The API's report data helpers.
 */
public class FWAReportUtil {
    /**
     * The shared instance; it stays null until the first getInstance call.
     */
    private static FWAReportUtil instance = null;

    public static synchronized FWAReportUtil getInstance() {
        if (instance == null) {
            instance = new FWAReportUtil();
        }
        return instance;
    }

    /**
     * The device summary of the API user's devices (or of the device "rid"): each device's name,
     * address, vendor, type, licence status and last log time, and their count.
     */
    public java.util.Map loadDeviceSummaryDetails(javax.servlet.http.HttpServletRequest request, org.json.JSONObject jsonParams) throws Exception {
        String userDev = com.adventnet.fa.webclient.FwUtil.getUserDevice(com.adventnet.fa.server.api.FwaApiUtil.getInstance().getUserId(request));
        com.adventnet.ds.query.Criteria crit = null;
        // rid is optional; a non-numeric rid makes Long.valueOf throw out of the method.
        if (jsonParams.has("rid")) {
            crit = new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("Resources", "RESOURCEID"), Long.valueOf(jsonParams.getString("rid")), com.adventnet.ds.query.QueryConstants.EQUAL);
        }
        // userDev is a comma-separated list of resource ids, and "1=1" is treated as no
        // restriction. When rid is also given, the two criteria are ANDed, so a rid outside the
        // user's list yields no devices.
        if (userDev != null && !"1=1".equals(userDev)) {
            com.adventnet.ds.query.Criteria devCrit = new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("Resources", "RESOURCEID"), (Object) userDev.split(","), com.adventnet.ds.query.QueryConstants.IN);
            crit = crit == null ? devCrit : crit.and(devCrit);
        }
        java.util.List devices = new java.util.ArrayList();
        // A null device list skips the query, so the summary reports deviceCount 0 and an empty
        // list.
        if (userDev != null) {
            for (java.util.Iterator it = com.adventnet.persistence.DataAccess.get("Resources", crit).getRows("Resources"); it.hasNext();) {
                com.adventnet.persistence.Row r = (com.adventnet.persistence.Row) it.next();
                java.util.Map dev = new java.util.HashMap();
                dev.put("resourceId", r.get("RESOURCEID"));
                dev.put("deviceName", r.get("DISPLAYNAME"));
                dev.put("ipAddress", r.get("IPADDRESS"));
                dev.put("vendorName", r.get("VENDOR_TYPE"));
                dev.put("type", r.get("RESOURCETYPE"));
                dev.put("licenseStatus", r.get("LIC_STATUS"));
                Object last = r.get("LAST_UPDATE_TIME");
                // A null LAST_UPDATE_TIME is shown as "-"; any other value is formatted as
                // "yyyy-MM-dd HH:mm:ss".
                dev.put("lastLogTime", last == null ? "-" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(last));
                devices.add(dev);
            }
        }
        java.util.Map summary = new java.util.HashMap();
        // The count is taken from the list itself, so it always matches the number of
        // deviceDetails entries.
        summary.put("deviceCount", devices.size());
        summary.put("deviceDetails", devices);
        return summary;
    }

    /** Report periods of the interface bandwidth report: hours back from now. */
    private static final java.util.Map<String, Integer> PERIOD_HOURS = new java.util.HashMap<String, Integer>();
    static {
        PERIOD_HOURS.put("1Hour", 1);
        PERIOD_HOURS.put("24Hour", 24);
        // Periods are stored in hours, so 7 days is 168 and 30 days is 720.
        PERIOD_HOURS.put("7Days", 24 * 7);
        PERIOD_HOURS.put("30Days", 24 * 30);
    }

    /**
     * The bandwidth report's parameters: the device (rid) and interface (interfaceID, optional)
     * and the period of the report name; a report name that is no period throws.
     */
    public void loadInterfaceBandwidthParamDetails(String reportName, org.json.JSONObject jsonParams, java.util.HashMap<String, String> rbbDetailsMap) throws org.json.JSONException {
        // The lookup matches the key exactly, so "24hour" is not found and throws.
        Integer hours = PERIOD_HOURS.get(reportName);
        if (hours == null) {
            throw new org.json.JSONException("No bandwidth report " + reportName);
        }
        rbbDetailsMap.put("table", "Live_Report_Hr");
        // The multiplication uses a long literal so it cannot overflow: "30Days" gives 720 ×
        // 3600000 = 2,592,000,000 ms, which is more than the int maximum of 2,147,483,647. The
        // start time is stored as epoch milliseconds in text form.
        rbbDetailsMap.put("from", String.valueOf(System.currentTimeMillis() - hours * 3600000L));
    }

    /**
     * The interface readings of the period (Live_Report_Hr): one entry per reading with its time,
     * interface index and bytes and bits per second in and out, oldest first.
     */
    public org.json.JSONObject loadInterfaceBandwidthData(String reportName, org.json.JSONObject jsonParams, java.util.HashMap<String, String> rbbDetailsMap, javax.servlet.http.HttpServletRequest request) throws Exception {
        // The "table" and "from" keys come from loadInterfaceBandwidthParamDetails. If that call
        // did not run first, Long.parseLong(null) throws below.
        com.adventnet.ds.query.SelectQuery query = new com.adventnet.ds.query.SelectQueryImpl(new com.adventnet.ds.query.Table(rbbDetailsMap.get("table")));
        query.addSelectColumn(new com.adventnet.ds.query.Column(rbbDetailsMap.get("table"), "*"));
        // The criteria and the sort name Live_Report_Hr directly, so they line up with the
        // selected table only while "table" holds that name.
        com.adventnet.ds.query.Criteria crit = new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("Live_Report_Hr", "HOUR"), new java.sql.Timestamp(Long.parseLong(rbbDetailsMap.get("from"))), com.adventnet.ds.query.QueryConstants.GREATER_EQUAL);
        if (jsonParams.has("rid")) {
            crit = crit.and(new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("Live_Report_Hr", "RID"), Long.valueOf(jsonParams.getString("rid")), com.adventnet.ds.query.QueryConstants.EQUAL));
        }
        String userDev = com.adventnet.fa.webclient.FwUtil.getUserDevice(com.adventnet.fa.server.api.FwaApiUtil.getInstance().getUserId(request));
        // The same device-list rule as the device summary applies here.
        if (userDev != null && !"1=1".equals(userDev)) {
            crit = crit.and(new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("Live_Report_Hr", "RID"), (Object) userDev.split(","), com.adventnet.ds.query.QueryConstants.IN));
        }
        if (jsonParams.has("interfaceID")) {
            crit = crit.and(new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("Live_Report_Hr", "IF_IND"), Long.valueOf(jsonParams.getString("interfaceID")), com.adventnet.ds.query.QueryConstants.EQUAL));
        }
        query.setCriteria(crit);
        // Readings are sorted ascending on HOUR, so the oldest reading comes first.
        query.addSortColumn(new com.adventnet.ds.query.SortColumn("Live_Report_Hr", "HOUR", true));
        org.json.JSONArray readings = new org.json.JSONArray();
        // A null device list yields an empty data array without querying.
        for (java.util.Iterator it = userDev == null ? java.util.Collections.emptyIterator() : com.adventnet.persistence.DataAccess.get(query).getRows("Live_Report_Hr"); it.hasNext();) {
            com.adventnet.persistence.Row r = (com.adventnet.persistence.Row) it.next();
            org.json.JSONObject reading = new org.json.JSONObject();
            // Values keep their column names as keys. A null column is left out, because
            // JSONObject.put with a null value removes the key.
            for (String col : new String[]{"IF_IND", "BYTES_INBOUND", "BYTES_OUTBOUND", "BPS_IN", "BPS_OUT"}) reading.put(col, r.get(col));
            reading.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(r.get("HOUR")));
            readings.put(reading);
        }
        return new org.json.JSONObject().put("reportName", reportName).put("data", readings);
    }

    /**
     * The snapshot tabs of a building-block group: "tabs", one entry per block in its order with
     * its id, name, title and display type (and description when asked). A title written as a
     * pattern ({0}) takes the drill-down values.
     */
    public void constructDynamicSnapshotList(Long rbbgID, java.util.Map tabsMap, boolean withDescription, java.util.List drilldownValues) throws Exception {
        com.adventnet.ds.query.SelectQuery query = new com.adventnet.ds.query.SelectQueryImpl(new com.adventnet.ds.query.Table("ReportBuildingBlock"));
        query.addSelectColumn(new com.adventnet.ds.query.Column("ReportBuildingBlock", "*"));
        query.setCriteria(new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("ReportBuildingBlock", "RBBGID"), rbbgID, com.adventnet.ds.query.QueryConstants.EQUAL));
        // Tabs follow the blocks' ORDERID, ascending.
        query.addSortColumn(new com.adventnet.ds.query.SortColumn("ReportBuildingBlock", "ORDERID", true));
        java.util.List<java.util.Map> tabs = new java.util.ArrayList<java.util.Map>();
        for (java.util.Iterator it = com.adventnet.persistence.DataAccess.get(query).getRows("ReportBuildingBlock"); it.hasNext();) {
            com.adventnet.persistence.Row r = (com.adventnet.persistence.Row) it.next();
            java.util.Map tab = new java.util.HashMap();
            String title = (String) r.get("TITLE");
            tab.put("rbbId", r.get("RBBID"));
            tab.put("name", r.get("RBBNAME"));
            // The title is formatted only when drill-down values exist and a title is present;
            // otherwise it is kept as stored. For example, "Traffic of {0}" with ["eth0"] becomes
            // "Traffic of eth0". MessageFormat treats single quotes as escapes, so apostrophes in
            // a title are changed.
            tab.put("title", drilldownValues == null || drilldownValues.isEmpty() || title == null ? title : java.text.MessageFormat.format(title, drilldownValues.toArray()));
            tab.put("displayType", r.get("DISPLAYTYPE"));
            if (withDescription) tab.put("description", r.get("DESCRIPTION"));
            tabs.add(tab);
        }
        // Results go into the caller's map; nothing is returned.
        tabsMap.put("rbbgId", rbbgID);
        tabsMap.put("tabs", tabs);
    }

    /** The drill-down a tab list was made for: its values and the request's parameters, for the client's next call. */
    public void fillResponseWithDrillDownParams(org.json.JSONObject jsonParams, org.json.JSONObject responseJSON, java.util.List drilldownValues) throws org.json.JSONException {
        // Without drill-down values neither key is added, so the client can tell a drilled-down
        // tab list from a plain one.
        if (drilldownValues != null && !drilldownValues.isEmpty()) {
            responseJSON.put("drilldownFor", new org.json.JSONArray(drilldownValues));
            responseJSON.put("reportParams", jsonParams);
        }
    }

    /** The widget's report parameters: the request's parameters and its period (startDate, endDate or timeFrame). */
    public org.json.JSONObject loadReportDataDefaultJsonParams(com.adventnet.fa.server.api.FWAApiRequestParams params, javax.servlet.http.HttpServletRequest request, org.json.JSONObject jsonParams, javax.servlet.http.HttpServletResponse res) throws Exception {
        com.adventnet.fa.server.api.FwaApiUtil util = com.adventnet.fa.server.api.FwaApiUtil.getInstance();
        // Request parameters are copied first, so the time entries written next replace any
        // request value under the same key.
        util.fillJSONParamsWithReqParams(request, jsonParams);
        for (Object e : util.populateTimeCriteria(request, false).entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) e;
            jsonParams.put((String) entry.getKey(), entry.getValue());
        }
        // The caller's jsonParams object is filled in and returned.
        return jsonParams;
    }

    /** The rows of the report block the parameters name (reportName), over their period and device (rid). */
    public org.json.JSONObject loadGetReportDataDetails(org.json.JSONObject jsonParams, javax.servlet.http.HttpServletRequest request) throws Exception {
        // The parameters are copied into a mutable map that serves as the query context for
        // SQLConstructor.
        java.util.Map ctx = new java.util.HashMap(jsonParams.toMap());
        // A missing reportName becomes the empty string through optString.
        java.util.List<java.util.Map> rows = com.adventnet.la.SQLConstructor.getReportResultList(jsonParams.optString("reportName"), ctx, 1);
        return new org.json.JSONObject().put("reportName", jsonParams.optString("reportName")).put("data", new org.json.JSONArray(rows));
    }
}
