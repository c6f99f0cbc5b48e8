package com.adventnet.fa.server.api.handler;

import static org.junit.Assert.assertEquals;
import static com.adventnet.db.TestDatabase.row;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.api.FWAApiServlet;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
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
        TestDatabase.empty("FWAPredefinedAlerts");
        for (String t : new String[] {"ApiKey", "AaaLogin", "AaaUser"}) {
            DataAccess.delete(new Criteria(new Column(t, "USER_ID"), USER, QueryConstants.EQUAL));
        }
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row("AaaUser", "USER_ID", USER, "FIRST_NAME", "Operator"));
        d.addRow(row("AaaLogin", "USER_ID", USER, "NAME", "alarmstest"));
        d.addRow(row("ApiKey", "USER_ID", USER, "APIKEY", KEY));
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
        assertEquals("1", list.getString("TotalRecords"));
    }

    private static Map<String, Object> call(String pathInfo) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apiKey", KEY);
        params.put("alertType", "normal");
        params.put("alertcategory", "All");
        Map<String, Object> reply = new HashMap<String, Object>();
        reply.put("status", 200);
        StringWriter body = new StringWriter();
        PrintWriter out = new PrintWriter(body);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(AlarmsAPIHandlerTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getPathInfo": return pathInfo;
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
