/*
 * Tests the fwaalarms module through the API servlet. The class setup stores one user with a key
 * and two predefined alerts of different types. Each request goes through call, whose parameters
 * start with apiKey, alertType normal and alertcategory All, followed by the test's own pairs. The
 * anomaly test saves a profile with populateAlertForm and reads its AF_ID from AnomalyFilters. It
 * then sends the same form again in edit mode under a new name. named and concat only build the
 * criteria and the parameter arrays for these steps.
 */
package com.adventnet.fa.server.api.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.adventnet.db.TestDatabase.row;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.api.FWAApiServlet;
import com.adventnet.fa.util.AFConfManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class AlarmsAPIHandlerTest {
    private static final Long USER = 9141L;
    private static final String KEY = "test-key-9141";

    @BeforeClass
    public static void data() throws Exception {
        // FWAPredefinedAlerts is emptied wholesale, so the listing test's count of 1 sees no
        // alerts but these two.
        TestDatabase.empty("FWAPredefinedAlerts");
        for (String t : new String[] {"ApiKey", "AaaLogin", "AaaUser"}) {
            DataAccess.delete(new Criteria(new Column(t, "USER_ID"), USER, QueryConstants.EQUAL));
        }
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row("AaaUser", "USER_ID", USER, "FIRST_NAME", "Operator"));
        d.addRow(row("AaaLogin", "USER_ID", USER, "NAME", "alarmstest"));
        d.addRow(row("ApiKey", "USER_ID", USER, "APIKEY", KEY));
        // The listing test, sent with call's defaults alertType normal and alertcategory All,
        // expects only this first alert and not the anomaly one below.
        d.addRow(row("FWAPredefinedAlerts", "ALERT_NAME", "Denied traffic", "DESCRIPTION", "Many denies",
                "DISPLAY_CRITERIA", "Status = Denied", "ALERT_TYPE", "normal", "ALERT_CATEGORY", "Security"));
        d.addRow(row("FWAPredefinedAlerts", "ALERT_NAME", "Traffic spike", "DESCRIPTION", "Unusual volume",
                "ALERT_TYPE", "anomaly", "ALERT_CATEGORY", "Traffic"));
        DataAccess.add(d);
    }

    /** The predefined alert list of one type, through the API dispatcher's fwaalarms module. */
    @Test
    public void listsPredefinedAlertsOfTheType() throws Exception {
        Map<String, Object> reply = call("/fwaalarms/getPredefinedAlertList");
        assertEquals(200, reply.get("status"));
        JSONObject list = new JSONObject((String) reply.get("body"));
        JSONArray data = list.getJSONArray("data");
        assertEquals(1, data.length());
        assertEquals("Denied traffic", data.getJSONObject(0).getString("predefinedAlertName"));
        assertEquals("Status = Denied", data.getJSONObject(0).getString("predefinedAlertCriteria"));
        // TotalRecords is compared with the string "1", so the reply carries the count as text.
        assertEquals("1", list.getString("TotalRecords"));
    }

    /** An anomaly profile renamed on its edit stands once, under the new name and its own id. */
    @Test
    public void anomalyProfileRenamedOnEdit() throws Exception {
        // Both names are removed first, because the test stores under one name and renames to the
        // other; a row left by an earlier run under either name would disturb the checks.
        AFConfManager.deleteFromDB("Spike 9141");
        AFConfManager.deleteFromDB("Spike 9141b");
        // The anomaly form fields as name-value pairs (eleven pairs, 22 strings); each call
        // appends the profile name and, for the edit, mode and profileId.
        String[] profile = {"profileType", "Anomaly", "profileAction", "submit", "anomalyCriticality", "High", "anomalyAlertOwner", "admin",
                "reportType", "Traffic", "subReportType", "Total Traffic", "subCritType", "All", "sumThreshold", "1", "sumThresholdUnit", "MB",
                "timeThreshold", "1 Hour", "queryInterval", "15 Mins", "notiFrequency", "1"};
        call("/fwaalarms/populateAlertForm", concat(profile, "profileName", "Spike 9141"));
        Object afId = DataAccess.get("AnomalyFilters", named("Spike 9141")).getFirstValue("AnomalyFilters", "AF_ID");
        // The same form is sent with a new name, mode edit and the saved id; the asserts expect
        // the old name gone and the new name holding the same AF_ID.
        call("/fwaalarms/populateAlertForm", concat(profile, "profileName", "Spike 9141b", "mode", "edit", "profileId", String.valueOf(afId)));
        assertTrue(DataAccess.get("AnomalyFilters", named("Spike 9141")).isEmpty());
        assertEquals(afId, DataAccess.get("AnomalyFilters", named("Spike 9141b")).getFirstValue("AnomalyFilters", "AF_ID"));
    }

    private static Criteria named(String name) {
        return new Criteria(new Column("AnomalyFilters", "FILTER_NAME"), name, QueryConstants.EQUAL);
    }

    /**
     * Returns a new array of a's elements followed by b's, for example a of length 22 and b of 2
     * give 24 elements, with b at indexes 22 and 23.
     */
    private static String[] concat(String[] a, String... b) {
        String[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /**
     * extra is read in pairs after the defaults are put, so a pair such as alertType anomaly
     * replaces the default; with an odd count the last name reads past the array and throws.
     */
    private static Map<String, Object> call(String pathInfo, String... extra) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apiKey", KEY);
        params.put("alertType", "normal");
        params.put("alertcategory", "All");
        for (int i = 0; i < extra.length; i += 2) {
            params.put(extra[i], extra[i + 1]);
        }
        Map<String, Object> reply = new HashMap<String, Object>();
        // The status starts at 200 and is replaced only if the servlet calls setStatus.
        reply.put("status", 200);
        StringWriter body = new StringWriter();
        PrintWriter out = new PrintWriter(body);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(AlarmsAPIHandlerTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getPathInfo": return pathInfo;
                        // Names not in the map give null.
                        case "getParameter": return params.get(a[0]);
                        default: return null;
                    }
                });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(AlarmsAPIHandlerTest.class.getClassLoader(),
                new Class<?>[] {HttpServletResponse.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getWriter": return out;
                        case "setStatus": reply.put("status", a[0]); return null;
                        case "isCommitted": return false;
                        default: return null;
                    }
                });
        FWAApiServlet servlet = new FWAApiServlet();
        servlet.init();
        servlet.service(request, response);
        out.flush();
        reply.put("body", body.toString());
        return reply;
    }
}
