package com.adventnet.fa.server.api;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import javax.servlet.http.HttpServletRequest;

/**
 * Helpers the API handlers share for reading their requests.
 */
public class FwaApiUtil {
    private static FwaApiUtil fwaApiUtil = null;

    public static synchronized FwaApiUtil getInstance() {
        if (fwaApiUtil == null) {
            fwaApiUtil = new FwaApiUtil();
        }
        return fwaApiUtil;
    }

    /** A request value as sent URL-encoded by the client, decoded (UTF-8); null stays null. */
    public String getDecodedString(String value) throws java.io.UnsupportedEncodingException {
        return value == null ? null : java.net.URLDecoder.decode(value, "UTF-8");
    }

    /**
     * The report groups the report lists leave out: the internal ones that every report carries
     * besides the user's choice.
     */
    public java.util.List getExcludeRbbgList() {
        return java.util.Arrays.asList("LiveReports", "Firewall Drill Down", "Security Overview", "Security Overview License Based",
                "Lucene_Resource_View_RS", "Ask Me Questions", "OUT Traffic Report Drilldown", "Application- IN Traffic Drilldown",
                "Application- All Traffic Drilldown", "Total Traffic Report Drilldown", "Application- Out Traffic Drilldown",
                "Firewall Rules Details With Pre-Defined Filters", "Policy Optimization Queries", "IN Traffic Report Drilldown",
                "Firewall Rules Summary Details", "Compliance Queries for PDF");
    }

    /**
     * The report filter of a report ("<profile>_ReportFilter", as addReportFilter stores it): per
     * column (SRC, DEST, PROTOCOL_NAME) its values and whether they are included or excluded
     * (<column>_COMP).
     */
    public org.json.JSONObject loadReportFilterDetails(HttpServletRequest request) throws Exception {
        org.json.JSONObject filter = new org.json.JSONObject();
        String profile = com.adventnet.fa.server.FACacheManager.getInstance().getReportProfileNameForID(Long.valueOf(request.getParameter("reportId")));
        DataObject links = DataAccess.get("FilterToLAExpression", new Criteria(new Column("FilterToLAExpression", "FILTERNAME"), profile + "_ReportFilter", QueryConstants.EQUAL));
        java.util.List ids = new java.util.ArrayList();
        for (java.util.Iterator it = links.getRows("FilterToLAExpression"); it.hasNext();) ids.add(((com.adventnet.persistence.Row) it.next()).get("EXP_ID"));
        if (ids.isEmpty()) return filter;
        DataObject exps = DataAccess.get("LAExpression", new Criteria(new Column("LAExpression", "EXP_ID"), ids.toArray(), QueryConstants.IN));
        for (java.util.Iterator it = exps.getRows("LAExpression"); it.hasNext();) {
            com.adventnet.persistence.Row r = (com.adventnet.persistence.Row) it.next();
            String col = (String) r.get("COLUMN_NAME");
            filter.append(col, ((String) r.get("VALUE")).replaceAll("%", "*"));
            filter.put(col + "_COMP", "=".equals(r.get("COMPARATOR")) ? "Include" : "Exclude");
        }
        return filter;
    }

    /** The id of the user whose API key the request carries. */
    public Long getUserId(HttpServletRequest request) {
        return Long.valueOf(APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
    }

    /** The fetchColumn value of the Resources row whose column equals value, or null when there is none. */
    public static Object getValFromResTable(String column, Object value, String fetchColumn) throws Exception {
        DataObject dobj = DataAccess.get("Resources", new Criteria(new Column("Resources", column), value, QueryConstants.EQUAL));
        return dobj.isEmpty() ? null : dobj.getFirstValue("Resources", fetchColumn);
    }

    /** The values of a request parameter given as a JSON array (["a","b"]) or as a comma-separated list. */
    public String[] getAsStringArray(String value) {
        if (value == null) {
            return new String[0];
        }
        if (value.trim().startsWith("[")) {
            org.json.JSONArray array = new org.json.JSONArray(value.trim());
            String[] values = new String[array.length()];
            for (int i = 0; i < values.length; i++) values[i] = String.valueOf(array.get(i));
            return values;
        }
        return value.split(",");
    }

    /** The parts of a multipart request: each uploaded file as its FileItem, each form field as its text. */
    public static java.util.Map getFilesFromRequest(HttpServletRequest request) throws Exception {
        java.util.Map parts = new java.util.HashMap();
        for (Object o : new org.apache.commons.fileupload.servlet.ServletFileUpload(new org.apache.commons.fileupload.disk.DiskFileItemFactory()).parseRequest(request)) {
            org.apache.commons.fileupload.FileItem item = (org.apache.commons.fileupload.FileItem) o;
            parts.put(item.getFieldName(), item.isFormField() ? item.getString("UTF-8") : item);
        }
        return parts;
    }

    /** A device group: its name ("grpName") and each device's id, name and vendor ("devDetail"); null when there is no such group. */
    public java.util.Map getGroupDevicesDetails(long groupId) throws Exception {
        String name = com.adventnet.fa.server.ResourceDetails.getDeviceGroupName(groupId);
        if (name == null) {
            return null;
        }
        java.util.List devices = new java.util.ArrayList();
        String list = com.adventnet.fa.server.ResourceDetails.getGroupDevices(groupId);
        for (String rid : list == null ? new String[0] : list.split(",")) {
            if (rid.trim().isEmpty()) continue;
            java.util.Map device = new java.util.HashMap();
            device.put("rid", rid.trim());
            device.put("displayName", getValFromResTable("RESOURCEID", Long.valueOf(rid.trim()), "DISPLAYNAME"));
            device.put("vendor", getValFromResTable("RESOURCEID", Long.valueOf(rid.trim()), "VENDOR_TYPE"));
            devices.add(device);
        }
        java.util.Map details = new java.util.HashMap();
        details.put("grpName", name);
        details.put("devDetail", devices);
        return details;
    }

    /** Copies each request parameter (its first value) into the JSON parameters. */
    public void fillJSONParamsWithReqParams(HttpServletRequest request, org.json.JSONObject jsonParams) {
        for (Object o : request.getParameterMap().entrySet()) {
            java.util.Map.Entry e = (java.util.Map.Entry) o;
            jsonParams.put((String) e.getKey(), ((String[]) e.getValue())[0]);
        }
    }

    /**
     * The report period of a request: its timeFrame, else its startDate and endDate ("yyyy-MM-dd
     * HH:mm", the end taken to its last second), also as startDateObject and endDateObject (Dates
     * when asDate is true); asDate also sets applyTimeCriteria.
     */
    public java.util.Map populateTimeCriteria(HttpServletRequest request, boolean asDate) throws Exception {
        java.util.Map ctx = new java.util.HashMap();
        if (asDate) ctx.put("applyTimeCriteria", "true");
        String start = request.getParameter("startDate");
        String end = request.getParameter("endDate");
        if (request.getParameter("timeFrame") != null) {
            ctx.put("DateRange", "false");
            ctx.put("timeFrame", request.getParameter("timeFrame"));
        } else if (start != null && end != null) {
            ctx.put("startDate", start);
            ctx.put("endDate", end);
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ctx.put("startDateObject", asDate ? format.parse(start + ":00") : start + ":00");
            ctx.put("endDateObject", asDate ? format.parse(end + ":59") : end + ":59");
        }
        return ctx;
    }

    /** The first file uploaded with the multipart request, or null. */
    public static org.apache.commons.fileupload.FileItem getFileInputStream(HttpServletRequest request) throws Exception {
        for (Object part : getFilesFromRequest(request).values()) {
            if (part instanceof org.apache.commons.fileupload.FileItem) return (org.apache.commons.fileupload.FileItem) part;
        }
        return null;
    }

    /**
     * The report context of JSON parameters: the parameters themselves, and the period of their
     * reportParams (startDate, endDate "yyyy-MM-dd HH:mm") as startDateObject and endDateObject.
     */
    public java.util.Map getDateObj(org.json.JSONObject jsonParams) throws Exception {
        java.util.Map ctx = new java.util.HashMap(jsonParams.toMap());
        org.json.JSONObject period = jsonParams.optJSONObject("reportParams");
        if (period != null && period.optString("startDate", null) != null && period.optString("endDate", null) != null) {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ctx.put("startDate", period.getString("startDate"));
            ctx.put("endDate", period.getString("endDate"));
            ctx.put("startDateObject", format.parse(period.getString("startDate") + ":00"));
            ctx.put("endDateObject", format.parse(period.getString("endDate") + ":59"));
            ctx.put("applyTimeCriteria", period.optString("applyTimeCriteria", "true"));
        }
        return ctx;
    }
}
