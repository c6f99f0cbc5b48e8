/*
 * Tests the fwareports operations: the profile listing, a refused rename and the custom report
 * form. The first two tests empty the report tables, then store their rows together with the user
 * from apiUser. The rename test sends its request through this class's own call, which takes
 * parameters from a map and also answers getParameterNames. The other two use
 * FWAApiServletTest.call. Replies are read as JSON, and the rename is also checked against the
 * stored row.
 */
package com.adventnet.fa.server.api;

import static org.junit.Assert.assertEquals;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ReportTabApiTest {
    private static final Long USER = 9063L;
    private static final String KEY = "test-key-9063";

    /** fwareports/getReportProfiles: the user's report profiles with their group; a device's default report is no profile. */
    @Test
    public void listsTheReportProfiles() throws Exception {
        // Every report table is emptied, so the count below sees only this test's two ReportConfig
        // rows.
        TestDatabase.empty("ReportConfigToRBBGMapping", "ReportConfigToFilters", "ReportConfigToDF", "TaskDetails",
                "ResourcesToReportConfig", "ReportConfig", "UserResourceView");
        DataObject d = apiUser();
        // PROFILENAME comes back as repName; REPORTFORMAT is set on this report but not on the
        // device's report below.
        Row mine = TestDatabase.row("ReportConfig", "PROFILENAME", "weekly-top", "USERID", USER, "REPORTTYPE", "FIREWALL", "REPORTFORMAT", "pdf");
        d.addRow(mine);
        Row group = TestDatabase.row("ReportBuildingBlockGroup", "RBBGNAME", "Top Talkers", "REPORTTYPE", "FIREWALL");
        d.addRow(group);
        // The mapping ties the profile to the group using ids read from the unsaved rows, and the
        // reply's rbbgid is compared with the same group value.
        d.addRow(TestDatabase.row("ReportConfigToRBBGMapping", "REPORTID", mine.get("REPORTID"), "RBBGID", group.get("RBBGID")));
        Row device = TestDatabase.row("ReportConfig", "PROFILENAME", "fw1", "USERID", USER, "REPORTTYPE", "FIREWALL");
        d.addRow(device);
        // A second report of the same user, tied to resource id 1 through ResourcesToReportConfig;
        // a myrepcount of 1 shows it is not counted as a profile.
        d.addRow(TestDatabase.row("ResourcesToReportConfig", "RESOURCEID", 1L, "REPORTID", device.get("REPORTID")));
        DataAccess.add(d);

        JSONObject reply = new JSONObject((String) FWAApiServletTest.call("/fwareports/getReportProfiles", KEY).get("body"));
        assertEquals(1, reply.getInt("myrepcount"));
        JSONArray profiles = reply.getJSONArray("myRep");
        assertEquals("weekly-top", profiles.getJSONObject(0).getString("repName"));
        // The stored id is cast to Number and compared as a long, so the integer type the row
        // holds does not matter.
        assertEquals(((Number) group.get("RBBGID")).longValue(), profiles.getJSONObject(0).getLong("rbbgid"));
    }

    /** fwareports/addRptProfile: an edit that renames a report to the name of another report is refused, and the report stays. */
    @Test
    public void renamingAReportToATakenNameKeepsTheReport() throws Exception {
        TestDatabase.empty("ReportConfigToRBBGMapping", "ReportConfigToFilters", "ReportConfigToDF", "TaskDetails",
                "ResourcesToReportConfig", "ReportConfig", "UserResourceView");
        DataObject d = apiUser();
        Row mine = TestDatabase.row("ReportConfig", "PROFILENAME", "weekly-top", "USERID", USER, "REPORTTYPE", "FIREWALL", "REPORTFORMAT", "pdf");
        d.addRow(mine);
        // The two reports share a user, and the edit below tries to rename weekly-top to
        // daily-top.
        d.addRow(TestDatabase.row("ReportConfig", "PROFILENAME", "daily-top", "USERID", USER, "REPORTTYPE", "FIREWALL", "REPORTFORMAT", "pdf"));
        DataAccess.add(d);

        Map<String, String> params = new HashMap<String, String>();
        // type is add even though reportId names a report that already exists.
        params.put("type", "add");
        params.put("reportId", mine.get("REPORTID").toString());
        params.put("profName", "daily-top");
        String body = call("/fwareports/addRptProfile", params);
        // The whole body is the assertion message, so a failing run shows what the servlet
        // answered.
        assertEquals(body, "A report of this name exists already.", new JSONObject(body).getJSONObject("error").getString("message"));
        // Reading the row back from the database checks that the refused edit left PROFILENAME as
        // weekly-top.
        assertEquals("weekly-top", DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "REPORTID"), mine.get("REPORTID"), QueryConstants.EQUAL))
                .getFirstValue("ReportConfig", "PROFILENAME"));
    }

    /** fwareports/addCustomReport: the kinds of custom report and the columns of the first, as CustomReport.xml gives them. */
    @Test
    public void offersTheCustomReportColumns() throws Exception {
        // Only the user is stored, and no report table is emptied; the expected values come from
        // the form's definitions, not from rows.
        DataAccess.add(apiUser());
        JSONObject reply = new JSONObject((String) FWAApiServletTest.call("/fwareports/addCustomReport", KEY).get("body"));
        assertEquals("Traffic", reply.getJSONArray("personalities").getJSONObject(0).getString("disval"));
        assertEquals("Protocol", reply.getJSONArray("availHeaders").getJSONObject(1).getString("disval"));
        assertEquals(8, reply.getJSONArray("yaxis").length()); // the sum and average of each of the four aggregate columns
    }

    /** The API's answer to a request with these parameters besides the test user's API key. */
    private static String call(String pathInfo, Map<String, String> params) throws Exception {
        // params is changed in place, so the caller's map gains the apiKey entry.
        params.put("apiKey", KEY);
        StringWriter body = new StringWriter();
        PrintWriter out = new PrintWriter(body);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(ReportTabApiTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getPathInfo": return pathInfo;
                        // Missing names get null straight from the map, and the key is just
                        // another entry in it.
                        case "getParameter": return params.get(a[0]);
                        case "getParameterNames": return java.util.Collections.enumeration(params.keySet());
                        default: return null;
                    }
                });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(ReportTabApiTest.class.getClassLoader(),
                new Class<?>[] {HttpServletResponse.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getWriter": return out;
                        // There is no setStatus case, so the status is not recorded and only the
                        // body is returned.
                        case "isCommitted": return false;
                        default: return null;
                    }
                });
        FWAApiServlet servlet = new FWAApiServlet();
        servlet.init();
        servlet.service(request, response);
        out.flush();
        return body.toString();
    }

    /** The test user with its API key, in a DataObject to add (the user's earlier rows deleted). */
    private static DataObject apiUser() throws Exception {
        // Only this user's rows are deleted here; each test empties the report tables itself.
        for (String t : new String[] {"ApiKey", "AaaLogin", "AaaUser"}) {
            DataAccess.delete(new Criteria(new Column(t, "USER_ID"), USER, QueryConstants.EQUAL));
        }
        DataObject d = DataAccess.constructDataObject();
        d.addRow(TestDatabase.row("AaaUser", "USER_ID", USER, "FIRST_NAME", "Reports"));
        d.addRow(TestDatabase.row("AaaLogin", "LOGIN_ID", USER, "USER_ID", USER, "NAME", "reporttest"));
        d.addRow(TestDatabase.row("ApiKey", "USER_ID", USER, "APIKEY", KEY));
        return d;
    }
}
