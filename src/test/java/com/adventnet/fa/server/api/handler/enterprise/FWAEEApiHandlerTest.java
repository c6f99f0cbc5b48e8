/*
 * Calls the collector operations of the API servlet through request and response proxies. It
 * checks the collector-to-device listing and the deletion of one collector. Setup runs before each
 * test, writing the API-key user, two collectors with START_ID 1000 and 2000, and one device just
 * above each start. call puts apiKey, plus cid and action when given, on the request, runs
 * FWAApiServlet and returns the written body.
 */
package com.adventnet.fa.server.api.handler.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.junit.Before;
import org.junit.Test;

/** The admin server's collector operations (module fwaenterprise) through the API dispatcher. */
public class FWAEEApiHandlerTest {
    private static final Long USER = 9122L;
    private static final String KEY = "test-key-9122";

    /**
     * Runs before every test rather than once, because deletesACollector removes rows that the
     * listing test needs.
     */
    @Before
    public void data() throws Exception {
        TestDatabase.empty("Collectors", "DataCollectionStatus", "Resources");
        for (String t : new String[] {"ApiKey", "AaaLogin", "AaaUser"}) {
            DataAccess.delete(new Criteria(new Column(t, "USER_ID"), USER, QueryConstants.EQUAL));
        }
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row("AaaUser", "USER_ID", USER, "FIRST_NAME", "Administrator"));
        d.addRow(row("AaaLogin", "USER_ID", USER, "NAME", "eetest"));
        d.addRow(row("ApiKey", "USER_ID", USER, "APIKEY", KEY));
        // The device ids 1001 and 2001 sit just above START_ID 1000 and 2000. The listing test
        // expects that pairing: fw-a under collector 41 and fw-b under 42.
        d.addRow(row("Collectors", "CID", 41L, "HOSTNAME", "coll-a", "DISPLAYNAME", "Branch A", "START_ID", 1000L));
        d.addRow(row("Collectors", "CID", 42L, "HOSTNAME", "coll-b", "DISPLAYNAME", "Branch B", "START_ID", 2000L));
        d.addRow(row("Resources", "RESOURCEID", 1001L, "RESOURCENAME", "10.1.0.1", "DISPLAYNAME", "fw-a", "RESOURCETYPE", "Firewall"));
        d.addRow(row("Resources", "RESOURCEID", 2001L, "RESOURCENAME", "10.2.0.1", "DISPLAYNAME", "fw-b", "RESOURCETYPE", "Firewall"));
        DataAccess.add(d);
    }

    /** Each collector is listed with the devices of its id range. */
    @Test
    public void listsCollectorsWithTheirDevices() throws Exception {
        // Sends neither cid nor action. The body is a JSON array with one object per collector.
        JSONArray list = new JSONArray(call("/fwaenterprise/getCollectorVsResourceList", null, null));
        assertEquals(2, list.length());
        for (int i = 0; i < 2; i++) {
            JSONObject c = list.getJSONObject(i);
            JSONArray devices = c.getJSONArray("deviceList");
            assertEquals(1, devices.length());
            // The test does not rely on the order of collectors in the array, so the expected
            // device is chosen by cid: 41 expects fw-a and 42 expects fw-b.
            assertEquals(c.getLong("cid") == 41L ? "fw-a" : "fw-b", devices.getJSONArray(0).getString(0));
        }
    }

    /** Removing a collector answers at once; the collector task then drops it and its devices. */
    @Test
    public void deletesACollector() throws Exception {
        // Sends cid 41 with action delete. The reply is read at once, while the row may still be
        // there.
        JSONObject reply = new JSONObject(call("/fwaenterprise/handleCollector", "41", "delete"));
        assertEquals("true", reply.getString("isSuccess"));
        assertEquals("The collector is removed.", reply.getString("message"));
        // The reply comes before the collector row is gone, so the test polls up to 50 times with
        // 100 ms pauses, about five seconds, until no row with CID 41 remains.
        for (int i = 0; i < 50 && !DataAccess.get("Collectors", new Criteria(new Column("Collectors", "CID"), 41L, 0)).isEmpty(); i++) Thread.sleep(100);
        assertTrue(DataAccess.get("Collectors", new Criteria(new Column("Collectors", "CID"), 41L, 0)).isEmpty());
        // Exactly one resource, fw-b, must remain. The device in collector 41's range went with
        // it, while collector 42's device stayed.
        DataObject left = DataAccess.get("Resources", (Criteria) null);
        assertEquals(1, left.size("Resources"));
        assertEquals("fw-b", left.getFirstValue("Resources", "DISPLAYNAME"));
    }

    /**
     * The request proxy answers only getPathInfo and getParameter, and the response only getWriter
     * and isCommitted; all else returns null. Only the body text is returned.
     */
    private static String call(String pathInfo, String cid, String action) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apiKey", KEY);
        if (cid != null) params.put("cid", cid);
        if (action != null) params.put("action", action);
        StringWriter body = new StringWriter();
        PrintWriter out = new PrintWriter(body);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(FWAEEApiHandlerTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getPathInfo": return pathInfo;
                        case "getParameter": return params.get(a[0]);
                        default: return null;
                    }
                });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(FWAEEApiHandlerTest.class.getClassLoader(),
                new Class<?>[] {HttpServletResponse.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getWriter": return out;
                        case "isCommitted": return false;
                        default: return null;
                    }
                });
        // A new servlet is built and initialised for each call.
        FWAApiServlet servlet = new FWAApiServlet();
        servlet.init();
        servlet.service(request, response);
        out.flush();
        return body.toString();
    }
}
