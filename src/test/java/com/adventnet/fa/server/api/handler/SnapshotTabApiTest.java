/*
 * Drives the API servlet with hand-built request and response proxies to check the snapshot tab
 * lists of two modules, and the error answer for report parameters that do not parse. The class
 * setup runs once and writes an API-key user, one resource whose id is read back into rid, and
 * three building-block groups with titled blocks. Every test goes through call, which puts the
 * path and parameters on the request proxy, runs FWAApiServlet.init and service, and returns the
 * captured status and body. The tests only read the rows written at setup.
 */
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

/** The user and VPN tabs' snapshot lists (modules fwausers, fwavpn) through the API dispatcher. */
public class SnapshotTabApiTest {
    /**
     * USER and KEY are fixed so that setup can delete whatever rows an earlier run left for this
     * user before adding them again. KEY is sent as apiKey on every call.
     */
    private static final Long USER = 9121L;
    private static final String KEY = "test-key-9121";
    /**
     * Holds the RESOURCEID of the single resource, read back after insert. vpnSnapshotTabs sends
     * it as the rid parameter.
     */
    private static Long rid;

    @BeforeClass
    public static void data() throws Exception {
        // Called with the three tables this setup fills. The getFirstValue on Resources below
        // relies on that table holding only the row added here.
        TestDatabase.empty("ReportBuildingBlock", "ReportBuildingBlockGroup", "Resources");
        // The login tables are not emptied as a whole. Only the rows of USER are deleted, so a
        // rerun does not add a second key row for the same user.
        for (String t : new String[] {"ApiKey", "AaaLogin", "AaaUser"}) {
            DataAccess.delete(new Criteria(new Column(t, "USER_ID"), USER, QueryConstants.EQUAL));
        }
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row("AaaUser", "USER_ID", USER, "FIRST_NAME", "Operator"));
        d.addRow(row("AaaLogin", "USER_ID", USER, "NAME", "tabstest"));
        d.addRow(row("ApiKey", "USER_ID", USER, "APIKEY", KEY));
        // No RESOURCEID is given, so the id is read back in a later step. REPORTID 77 and
        // DISPLAYNAME edge-fw are what vpnSnapshotTabs expects back as reportId and resDispName.
        d.addRow(row("Resources", "RESOURCENAME", "10.0.0.1", "DISPLAYNAME", "edge-fw", "RESOURCETYPE", "Firewall", "REPORTID", 77L));
        DataAccess.add(d);
        // A null Criteria reads every Resources row. The first row is the resource just added only
        // because the table holds nothing else.
        rid = (Long) DataAccess.get("Resources", (Criteria) null).getFirstValue("Resources", "RESOURCEID");
        // Both proxy titles carry a {0} placeholder, which proxyUserSnapshotTabs expects to be
        // filled with the user drilled into.
        group("Proxy User Snapshot", "Top Sites of {0}", "Top Categories of {0}");
        // This group holds a single block. The proxy test's tab count of 2 therefore shows that
        // the proxy group was chosen, not this one.
        group("UserSnapshotReports", "Top Hosts");
        group("VPN Usage Trend", "VPN Users", "VPN Sessions");
    }

    /**
     * Adds one group row and reads its RBBGID back by name. It then adds one block per title, with
     * ORDERID counting from 1 in title order and RBBNAME set to the group name plus the zero-based
     * index. For example, "VPN Users" becomes ORDERID 1 and RBBNAME "VPN Usage Trend0".
     */
    private static void group(String name, String... titles) throws Exception {
        DataObject g = DataAccess.constructDataObject();
        g.addRow(row("ReportBuildingBlockGroup", "RBBGNAME", name));
        DataAccess.add(g);
        // The lookup by RBBGNAME needs names to be unique; each call of group passes a different
        // name.
        Long id = (Long) DataAccess.get("ReportBuildingBlockGroup", new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), name, QueryConstants.EQUAL)).getFirstValue("ReportBuildingBlockGroup", "RBBGID");
        DataObject b = DataAccess.constructDataObject();
        // Blocks are inserted last title first. tabs[0] can only be the first title if the handler
        // sorts by ORDERID rather than by insert order.
        for (int i = titles.length - 1; i >= 0; i--) {
            b.addRow(row("ReportBuildingBlock", "RBBGID", id, "ORDERID", i + 1, "RBBNAME", name + i, "TITLE", titles[i]));
        }
        DataAccess.add(b);
    }

    /** A proxy drill-down: the proxy group's tabs in their order, titled for the user drilled into. */
    @Test
    public void proxyUserSnapshotTabs() throws Exception {
        // resType Proxy selects the proxy group, and value alice fills its placeholder. No rid is
        // sent.
        Map<String, Object> reply = call("/fwausers/getUserSnapshotTabList", "{\"resType\":\"Proxy\",\"value\":\"alice\"}", null);
        JSONObject body = new JSONObject((String) reply.get("body"));
        JSONArray tabs = body.getJSONArray("tabs");
        assertEquals(2, tabs.length());
        // "Top Sites of {0}" with alice gives "Top Sites of alice". It comes first because its
        // ORDERID is 1.
        assertEquals("Top Sites of alice", tabs.getJSONObject(0).getString("title"));
        assertEquals("alice", body.getJSONArray("drilldownFor").getString(0));
    }

    /** The VPN tabs come with the device's report id and display name. */
    @Test
    public void vpnSnapshotTabs() throws Exception {
        // The report parameters are empty, so the device is known only through rid.
        Map<String, Object> reply = call("/fwavpn/getVPNSnapshotTabList", "{}", String.valueOf(rid));
        JSONObject body = new JSONObject((String) reply.get("body"));
        assertEquals(2, body.getJSONArray("tabs").length());
        assertEquals("77", body.getString("reportId"));
        assertEquals("edge-fw", body.getString("resDispName"));
    }

    /** Report parameters that are no JSON are answered with the handler's message. */
    @Test
    public void malformedReportParams() throws Exception {
        // The text is not JSON, so the body carries error.message instead of tabs.
        Map<String, Object> reply = call("/fwausers/getUserSnapshotTabList", "not json", null);
        assertEquals("The user report parameters are not valid.", new JSONObject((String) reply.get("body")).getJSONObject("error").getString("message"));
    }

    /**
     * getParameterMap gets one-element arrays built from the same map that answers getParameter,
     * so both views agree. rid is added only when given. Status starts at 200 and changes only if
     * the servlet calls setStatus.
     */
    private static Map<String, Object> call(String pathInfo, String reportParams, String rid) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apiKey", KEY);
        params.put("reportParams", reportParams);
        if (rid != null) params.put("rid", rid);
        Map<String, String[]> paramMap = new HashMap<String, String[]>();
        for (Map.Entry<String, String> e : params.entrySet()) paramMap.put(e.getKey(), new String[] {e.getValue()});
        Map<String, Object> reply = new HashMap<String, Object>();
        reply.put("status", 200);
        StringWriter body = new StringWriter();
        PrintWriter out = new PrintWriter(body);
        // The request proxy answers only getPathInfo, getParameter and getParameterMap. Every
        // other method returns null.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(SnapshotTabApiTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getPathInfo": return pathInfo;
                        case "getParameter": return params.get(a[0]);
                        case "getParameterMap": return paramMap;
                        default: return null;
                    }
                });
        // getWriter hands out the writer whose text is read after service returns, and setStatus
        // stores its argument in reply.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(SnapshotTabApiTest.class.getClassLoader(),
                new Class<?>[] {HttpServletResponse.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getWriter": return out;
                        case "setStatus": reply.put("status", a[0]); return null;
                        case "isCommitted": return false;
                        default: return null;
                    }
                });
        FWAApiServlet servlet = new FWAApiServlet();
        // No container runs the servlet, so init is called by hand, on a new servlet for each
        // call.
        servlet.init();
        servlet.service(request, response);
        // Flushed so that all text the servlet wrote is in body before it is read.
        out.flush();
        reply.put("body", body.toString());
        return reply;
    }
}
