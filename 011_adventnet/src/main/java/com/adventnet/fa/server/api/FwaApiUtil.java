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

    /** The report context for the request's period: its timeFrame, else its startDate and endDate; apply sets applyTimeCriteria. */
    public java.util.Map populateTimeCriteria(HttpServletRequest request, boolean apply) {
        java.util.Map ctx = new java.util.HashMap();
        if (apply) ctx.put("applyTimeCriteria", "true");
        if (request.getParameter("timeFrame") != null) {
            ctx.put("DateRange", "false");
            ctx.put("timeFrame", request.getParameter("timeFrame"));
        } else if (request.getParameter("startDate") != null) {
            ctx.put("startDate", request.getParameter("startDate"));
            ctx.put("endDate", request.getParameter("endDate"));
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
}
