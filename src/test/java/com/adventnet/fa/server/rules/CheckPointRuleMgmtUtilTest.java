/*
 * Tests CheckPointRuleMgmtUtil against an in-process HttpServer that answers the management web
 * API on a free local port. answer serves each request under /web_api/ and records its call name
 * in calls, with "+sid" when the session header matched, so the tests can assert the exact order
 * of login, work, discard, publish and logout. device stores a resource whose REST details point
 * at this server. The server is started once for the class, and calls is shared static state, so
 * each test clears it first.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;


import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Check Point rule management through the management web API: the management server is a
 * stand-in on 127.0.0.1 at the device's stored web server path (plain HTTP: the HTTPClient 0.3-3
 * library the requests go through has no https).
 * The fetch is what the premium rule fetch calls once its licence check has passed.
 */
public class CheckPointRuleMgmtUtilTest {
    static HttpServer mgmt;
    static String base;
    /**
     * Guarded by its own lock in answer, since requests are handled off the test thread.
     */
    static final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        mgmt = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mgmt.createContext("/web_api/", CheckPointRuleMgmtUtilTest::answer);
        mgmt.start();
        base = "http://127.0.0.1:" + mgmt.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        mgmt.stop(0);
    }

    /** login gives a session id for admin/pw1; every other call needs it in X-chkp-sid. */
    static void answer(HttpExchange x) throws java.io.IOException {
        // The call name is the path after the prefix, e.g. "/web_api/show-access-rulebase" gives
        // "show-access-rulebase".
        String call = x.getRequestURI().getPath().substring("/web_api/".length());
        JSONObject in = new JSONObject(new String(x.getRequestBody().readAllBytes(), "UTF-8"));
        // A session counts only when the header equals "sid-7", the one id that login hands out.
        boolean session = "sid-7".equals(x.getRequestHeaders().getFirst("X-chkp-sid"));
        String body = null;
        // Only admin/pw1 gets a session id; any other login falls through to the refusal below.
        if (call.equals("login") && "admin".equals(in.optString("user")) && "pw1".equals(in.optString("password"))) {
            body = "{\"sid\":\"sid-7\"}";
        } else if (session && call.equals("show-access-rulebase") && "Network".equals(in.optString("name"))) {
            body = "{\"name\":\"Network\",\"rulebase\":[{\"rule-number\":1,\"name\":\"web\",\"action\":\"Accept\"}]}";
        } else if (session && call.equals("logout")) {
            body = "{\"message\":\"OK\"}";
        }
        // Every call is recorded, answered or not, so refused calls show up in the asserted order
        // too.
        synchronized (calls) {
            calls.add(call + (session ? "+sid" : ""));
        }
        // Any unmatched call gets 401 with an error-code body; this produces both the refused
        // login and the refused set-access-rule.
        byte[] b = (body == null ? "{\"code\":\"generic_err_wrong_session_id\"}" : body).getBytes("UTF-8");
        x.sendResponseHeaders(body == null ? 401 : 200, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    /**
     * Stores a resource and its FWDeviceRestAPIDetails row with WEB_SERVER_PATH set to base, so
     * the util sends its requests to this server, and returns the stored resource id.
     */
    private static Long device(String name, String user, String password) throws Exception {
        DataObject d = DataAccess.constructDataObject();
        Row res = new Row("Resources");
        res.set("RESOURCENAME", name);
        res.set("IPADDRESS", "127.0.0.1");
        d.addRow(res);
        Row rest = new Row("FWDeviceRestAPIDetails");
        rest.set("RID", res.get("RESOURCEID"));
        rest.set("WEB_SERVER_PATH", base);
        rest.set("DOMAIN_NAME", "-");
        rest.set("USERNAME", user);
        rest.set("PASSWORD", password);
        d.addRow(rest);
        DataAccess.add(d);
        return (Long) res.get("RESOURCEID");
    }

    @Test
    public void rulebaseIsFetchedInOneSession() throws Exception {
        TestDatabase.empty("Resources", "FWDeviceRestAPIDetails");
        calls.clear();
        Long rid = device("cp1", "admin", "pw1");
        JSONObject rulebase = new JSONObject(CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rid));
        assertEquals("web", rulebase.getJSONArray("rulebase").getJSONObject(0).getString("name"));
        // The list's toString gives the bracketed form; logout carrying the session shows the
        // session was closed after the fetch.
        assertEquals("[login, show-access-rulebase+sid, logout+sid]", calls.toString());
    }

    @Test
    public void refusedLoginFetchesNothing() throws Exception {
        TestDatabase.empty("Resources", "FWDeviceRestAPIDetails");
        calls.clear();
        Long rid = device("cp2", "admin", "wrong");
        // With a wrong password, the fetch returns null and testConnection returns false; each
        // stops after its one refused login, giving "[login, login]".
        assertNull(CheckPointRuleMgmtUtil.fetchCheckPointRuleDetails(rid));
        assertFalse(CheckPointRuleMgmtUtil.testConnection(CheckPointRuleMgmtUtil.getRuleMgmtApiDetails(rid)));
        assertEquals("[login, login]", calls.toString());
    }

    /** The management API gives rule numbers as JSON numbers. */
    @Test
    public void ruleWithANumericRuleNumberIsListed() throws Exception {
        JSONObject rulebase = new JSONObject("{\"objects-dictionary\":["
                + "{\"uid\":\"t1\",\"name\":\"Policy Targets\",\"type\":\"Global\",\"comments\":\"\"},"
                + "{\"uid\":\"a1\",\"name\":\"Accept\",\"type\":\"RulebaseAction\",\"comments\":\"\"},"
                + "{\"uid\":\"any\",\"name\":\"Any\",\"type\":\"CpmiAnyObject\",\"comments\":\"\"}],"
                + "\"rulebase\":[{\"type\":\"access-rule\",\"rule-number\":1,\"name\":\"web\",\"action\":\"a1\",\"install-on\":[\"t1\"],"
                + "\"source\":[\"any\"],\"destination\":[\"any\"],\"service\":[\"any\"]}]}");
        // Expected: the rule name, a comma, then Source, Destination, Service and Action, where
        // action a1 resolves to Accept and is written as permit, ending in " \n".
        assertEquals("web,Source=Any Destination=Any Service=Any Action=permit \n", new CheckPointRuleMgmtUtil().getCPRuleDetails(rulebase, "cp1"));
    }

    /** A refused administration call is discarded in its session before the publish. */
    @Test
    public void refusedAdministrationCallIsDiscarded() throws Exception {
        calls.clear();
        Properties api = new Properties();
        api.setProperty("webServerPath", base);
        api.setProperty("userName", "admin");
        api.setProperty("password", "pw1");
        // The url holds the placeholder "<@webServerPath@>"; the asserted call list shows the
        // request reaching set-access-rule on this server, so the placeholder is replaced with the
        // webServerPath property.
        JSONObject call = new JSONObject().put("data", "{}").put("url", "<@webServerPath@>/web_api/set-access-rule");
        JSONObject result = CheckPointRuleMgmtUtil.executeAdministrationAPICall(api, 1L, call, null);
        // The server answers set-access-rule with 401, so status is false.
        assertFalse(result.getBoolean("status"));
        assertEquals("[login, set-access-rule+sid, discard+sid, publish+sid, logout+sid]", calls.toString());
    }
}
