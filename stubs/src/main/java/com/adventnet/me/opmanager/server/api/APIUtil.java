/*
 * Stand-in for the host product's REST API layer (APIUtil): API keys are checked against the
 * ApiKey table (one key a user, the user's login name from AaaLogin), and maps become JSON.
 */
package com.adventnet.me.opmanager.server.api;

import com.adventnet.db.api.RelationalAPI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class APIUtil {
    private static final Logger LOGGER = Logger.getLogger(APIUtil.class.getName());
    private static final APIUtil INSTANCE = new APIUtil();

    public static APIUtil getInstance() {
        return INSTANCE;
    }

    /** USERID and USERNAME of the key's user, or null for a missing or unknown key. */
    public Properties getUserDetailsForKey(String apiKey) {
        if (apiKey == null) return null;
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement ps = c.prepareStatement("SELECT l.USER_ID, l.NAME FROM ApiKey k JOIN AaaLogin l ON l.USER_ID = k.USER_ID WHERE k.APIKEY = ?")) {
            ps.setString(1, apiKey);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) return null;
                Properties user = new Properties();
                user.setProperty("USERID", String.valueOf(rs.getLong(1)));
                user.setProperty("USERNAME", rs.getString(2));
                return user;
            }
        } catch (SQLException e) {
            LOGGER.log(Level.WARNING, "Cannot check the API key", e);
            return null;
        }
    }

    /** The last dial values per device, as the snapshot pages cache them. */
    public static Map dialsMap = new java.util.concurrent.ConcurrentHashMap();

    /** A monitored device of the topology, or null. */
    public com.adventnet.me.opmanager.topodb.OpManagerObject getMO(String name) throws Exception {
        Object mo = ((com.adventnet.nms.topodb.TopoAPI) com.adventnet.nms.util.NmsUtil.getAPI("TopoAPI")).getByName(name);
        return mo instanceof com.adventnet.me.opmanager.topodb.OpManagerObject ? (com.adventnet.me.opmanager.topodb.OpManagerObject) mo : null;
    }

    /** Sets whether a device (or interface) is managed; 1 when it changed, 0 when it already was so, -1 when unknown. */
    public int setManaged(String user, String name, String type, boolean managed) throws Exception {
        com.adventnet.nms.topodb.TopoAPI topo = (com.adventnet.nms.topodb.TopoAPI) com.adventnet.nms.util.NmsUtil.getAPI("TopoAPI");
        com.adventnet.nms.topodb.ManagedObject mo = topo.getByName(name);
        if (mo == null) return -1;
        if (mo.getManaged() == managed) return 0;
        topo.setManaged(name, managed);
        return 1;
    }

    public JSONObject mapToJSONObject(Map map) {
        return new JSONObject(map);
    }

    public org.json.JSONArray listToJSON(java.util.List list) {
        return new org.json.JSONArray(list);
    }

    public org.json.JSONArray listToJSONArray(java.util.List list) {
        return new org.json.JSONArray(list);
    }

    public JSONObject mapToJSON(Map map) {
        return new JSONObject(map);
    }

    /**
     * Sends the rows (arrays, or objects read in header order) as an Excel sheet named by the
     * title, the headers in its first row, as the download fileName.xls.
     */
    public void generatexlsFile(org.json.JSONArray data, String fileName, org.json.JSONArray headers, String title, String subTitle,
            javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException {
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook book = new org.apache.poi.hssf.usermodel.HSSFWorkbook()) {
            org.apache.poi.ss.usermodel.Sheet sheet = book.createSheet(title == null || title.isEmpty() ? "Sheet1" : title);
            org.apache.poi.ss.usermodel.Row head = sheet.createRow(0);
            for (int c = 0; c < headers.length(); c++) head.createCell(c).setCellValue(headers.optString(c));
            for (int r = 0; r < data.length(); r++) {
                org.apache.poi.ss.usermodel.Row row = sheet.createRow(r + 1);
                Object line = data.get(r);
                for (int c = 0; c < headers.length(); c++) {
                    Object v = line instanceof org.json.JSONArray ? ((org.json.JSONArray) line).opt(c) : ((JSONObject) line).opt(headers.optString(c));
                    row.createCell(c).setCellValue(v == null ? "" : String.valueOf(v));
                }
            }
            response.setContentType("application/vnd.ms-excel");
            response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + ".xls\"");
            book.write(response.getOutputStream());
        }
    }
}
