/*
 * Sets up, once per class, an API user with a key and a Cisco device whose configuration is parsed
 * into rules and rule track rows. The tests then drive the rules module through FWAApiServlet with
 * proxy request and response objects. Each test names an operation, passes parameters as name and
 * value pairs and parses the JSON body written to the response. The other rule tests in this
 * package also use call, rid and the setup method.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.api.FWAApiServlet;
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
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static com.adventnet.db.TestDatabase.row;

/** The rule management API (module fwarules) reached through the REST dispatcher. */
public class RuleManagementApiTest {
    /**
     * Fixed user id; its rows are deleted before they are added again, so the setup can run more
     * than once.
     */
    static final Long USER = 9091L;
    /**
     * Sent as the apiKey parameter on every call.
     */
    static final String KEY = "rules-key-9091";
    /**
     * Set by the setup to the generated RESOURCEID of the asa device; other classes read it after
     * calling the setup.
     */
    static Long rid;

    @BeforeClass
    public static void deviceWithParsedRules() throws Exception {
        // Empties the device, rule, risk and exclusion tables, so the counts the tests assert see
        // only rows made here.
        TestDatabase.empty("Resources", "RuleDetails", "PolicyDetails", "FirewallObjects", "InterfaceDetails", "RuleTrackInfo",
                "RiskyRulesCountDetails", "ExcludeRulesFromRiskSections", "ManualFirewallDevice", "ExcludedSecurityRulesDetails");
        // Removes any earlier rows for the fixed user from all three tables before they are
        // inserted anew.
        for (String t : new String[] {"ApiKey", "AaaLogin", "AaaUser"}) {
            DataAccess.delete(new Criteria(new Column(t, "USER_ID"), USER, QueryConstants.EQUAL));
        }
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row("AaaUser", "USER_ID", USER, "FIRST_NAME", "Rules"));
        d.addRow(row("AaaLogin", "USER_ID", USER, "NAME", "rulesapi"));
        d.addRow(row("ApiKey", "USER_ID", USER, "APIKEY", KEY));
        Row res = row("Resources", "RESOURCENAME", "asa", "DISPLAYNAME", "asa", "VENDOR_TYPE", "Cisco", "IPADDRESS", "10.1.1.1");
        d.addRow(res);
        DataAccess.add(d);
        rid = (Long) res.get("RESOURCEID");
        // Parses the shared Cisco configuration for the new device; the returned processor then
        // writes its results to the database.
        PolicyProcessor pp = FwConfigMgmt.getInstance().deleteExistingAndProcessLatestConfig(rid, "Cisco", "asa", CiscoDevice.CONFIG, 1L);
        pp.processResultsAndPopulateIntoDB(rid, "Cisco", "asa");
        // Fills RuleTrackInfo, from which excludedRuleIsListed takes a track id.
        RuleChangeUtil.getInstance().checkAndPopulateRuleTrackInfoValues(rid, 1L);
    }

    /** Risk analysis: generated for the device, then its summary and its risky rules read back. */
    @Test
    public void riskAnalysisIsGeneratedAndRead() throws Exception {
        assertEquals(true, new JSONObject(call("generateRiskyRulesData", "rid", rid)).getBoolean("isSuccess"));
        JSONObject summary = new JSONObject(call("getRiskAnalysisDetails", "rId", rid, "type", "count")).getJSONObject("summary");
        // Four rules in all, three of them risky: none critical and one high, joined so one
        // failure shows all four.
        assertEquals("4 3 0 1", summary.get("totalRules") + " " + summary.get("risk") + " " + summary.get("critical") + " " + summary.get("high"));
        JSONObject byRule = new JSONObject(call("getRiskRuleDetails", "rid", rid, "category", "Rule"));
        assertEquals(3, byRule.getJSONArray("gridData").length());
        // Risk data is keyed by policy name and then by rule name; rule 1 of INSIDE_OUT carries
        // two findings, in the order checked.
        JSONArray insideOut = byRule.getJSONObject("riskData").getJSONObject("INSIDE_OUT").getJSONArray("1");
        assertEquals("Any service allowed, Traffic not logged", insideOut.getJSONObject(0).getString("info") + ", " + insideOut.getJSONObject(1).getString("info"));
    }

    /** Risk analysis of a device without rules: its summary gives 0 rules and a risk of 0 percent. */
    @Test
    public void riskSummaryOfDeviceWithoutRules() throws Exception {
        // A second device with no configuration parsed, so it has no rule rows.
        DataObject d = DataAccess.constructDataObject();
        Row res = row("Resources", "RESOURCENAME", "asa-empty", "DISPLAYNAME", "asa-empty", "VENDOR_TYPE", "Cisco", "IPADDRESS", "10.1.1.2");
        d.addRow(res);
        DataAccess.add(d);
        Object empty = res.get("RESOURCEID");
        assertEquals(true, new JSONObject(call("generateRiskyRulesData", "rid", empty)).getBoolean("isSuccess"));
        JSONObject summary = new JSONObject(call("getRiskAnalysisDetails", "rId", empty, "type", "count")).getJSONObject("summary");
        // opt gives null for a missing key instead of throwing, so an absent field shows up in the
        // compared string.
        assertEquals("0 0", summary.opt("totalRules") + " " + summary.opt("dialPercentage"));
    }

    /** A device added by hand is refused while the licence allows no more devices (the licence grants none). */
    @Test
    public void manualDeviceAddWaitsForTheLicence() throws Exception {
        JSONObject reply = new JSONObject(call("addManualDevice", "deviceType", "Firewall", "selectedDeviceName", "fw-hand", "devType", "FortiGate", "deviceIP", "10.2.2.2"));
        // deviceCountExceeded separates the licence refusal from other failures.
        assertEquals("false true", reply.getBoolean("isSuccess") + " " + reply.getBoolean("deviceCountExceeded"));
        // No Resources row was made under the new name.
        assertEquals(true, DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCENAME"), "fw-hand", QueryConstants.EQUAL)).isEmpty());
    }

    /** A rule excluded from the reports is listed with the device's excluded rules. */
    @Test
    public void excludedRuleIsListed() throws Exception {
        // Takes the first track row of the device; its TRACK_ID and RULE_NAME drive the exclusion
        // and the check.
        Row track = (Row) DataAccess.get("RuleTrackInfo", new Criteria(new Column("RuleTrackInfo", "RID"), rid, QueryConstants.EQUAL)).getRows("RuleTrackInfo").next();
        // Each entry names the device and the rule's track id.
        JSONArray rules = new JSONArray().put(new JSONObject().put("rid", rid).put("trackId", track.get("TRACK_ID")));
        assertEquals(true, new JSONObject(call("excludeRuleFromGenReport", "type", "add", "RuleList", rules)).getBoolean("isSuccess"));
        JSONArray listed = new JSONObject(call("getExcludedRuleList", "DEVICEID", rid)).getJSONArray("data");
        // Exactly one excluded rule is listed, and it carries the same rule name as the track row.
        assertEquals(1, listed.length());
        assertEquals(track.get("RULE_NAME"), listed.getJSONObject(0).getString("ruleName"));
    }

    /** An exclusion entry without the rule's track id is not stored, and the reply says so. */
    @Test
    public void exclusionWithoutTrackIdIsRefused() throws Exception {
        // The entry has the device but no trackId.
        JSONArray rules = new JSONArray().put(new JSONObject().put("rid", rid));
        assertEquals(false, new JSONObject(call("excludeRuleFromGenReport", "type", "add", "RuleList", rules)).getBoolean("isSuccess"));
    }

    /** Risky rules marked as false positives: an entry lacking its rule name stores nothing, and the reply says so. */
    @Test
    public void falsePositiveEntryWithoutRuleNameIsReportedFailed() throws Exception {
        // The entry names the device and a policy but carries no rule name.
        JSONArray rules = new JSONArray().put(new JSONObject().put("rid", rid).put("policyname", "outside_access_in"));
        JSONObject reply = new JSONObject(call("ExcludeFalsePositiveRules", "rid", rid, "riskSectionName", "INSIDE_OUT", "severity", "1", "excludedRules", rules));
        assertEquals("The rules could not be marked as false positives.", reply.getString("statusMsg"));
    }

    /** Calls /fwarules/<operation> with the key of the test user and the given parameters; gives the reply body. */
    static String call(String operation, Object... params) throws Exception {
        // Path is the module prefix plus the operation, e.g. getExcludedRuleList requests
        // /fwarules/getExcludedRuleList.
        return callPath("/fwarules/" + operation, params);
    }

    /** Calls the API at the path (module/operation). */
    static String callPath(String path, Object... params) throws Exception {
        // The API key goes in first, so a params pair named apiKey would replace it.
        Map<String, String> p = new HashMap<String, String>();
        p.put("apiKey", KEY);
        // Parameters come as alternating names and values, each value turned to text with
        // String.valueOf, so numbers, JSON arrays and objects travel as their string forms; an odd
        // count makes params[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) p.put((String) params[i], String.valueOf(params[i + 1]));
        Map<String, String[]> pm = new HashMap<String, String[]>();
        // Gives each name a one-element array, the shape getParameterMap returns in the servlet
        // API.
        for (Map.Entry<String, String> e : p.entrySet()) pm.put(e.getKey(), new String[] {e.getValue()});
        StringWriter body = new StringWriter();
        PrintWriter out = new PrintWriter(body);
        // The dynamic proxy answers only path info, single parameters and the parameter map; every
        // other request method returns null.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(RuleManagementApiTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (x, m, a) -> {
                    switch (m.getName()) {
                        case "getPathInfo": return path;
                        case "getParameter": return p.get(a[0]);
                        case "getParameterMap": return pm;
                        default: return null;
                    }
                });
        // The response proxy hands out the shared writer and reports not committed; other methods
        // return null, so status codes and headers set by the servlet go nowhere.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(RuleManagementApiTest.class.getClassLoader(),
                new Class<?>[] {HttpServletResponse.class}, (x, m, a) -> "getWriter".equals(m.getName()) ? out : m.getName().equals("isCommitted") ? false : null);
        FWAApiServlet servlet = new FWAApiServlet();
        // init runs before service, as a servlet container would call them.
        servlet.init();
        servlet.service(request, response);
        // Flushing pushes buffered output into the StringWriter before its text is read.
        out.flush();
        return body.toString();
    }
}
