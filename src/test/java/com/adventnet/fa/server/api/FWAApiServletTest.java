/*
 * Drives the API servlet end to end against the test database. A once-per-class setup stores one
 * user with an API key, a widget list and two resources of different types. Each test then sends a
 * request through call and reads back the status and JSON body. call builds the request and
 * response as dynamic proxies that answer only a handful of servlet methods, and every other
 * method returns null. GlobalDataApiTest and ReportTabApiTest also use call, so its signature and
 * the status and body keys of its map are shared.
 */
package com.adventnet.fa.server.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.adventnet.db.TestDatabase.row;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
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

public class FWAApiServletTest {
    /**
     * Each test class uses its own user id and key, and deletes here only touch rows with this id.
     */
    private static final Long USER = 9061L;
    private static final String KEY = "test-key-9061";

    @BeforeClass
    public static void user() throws Exception {
        // Resources and UserVsWidgetList are emptied entirely, not just for this user, so the
        // counts read in the dispatch test come only from the rows added here.
        TestDatabase.empty("Resources", "UserVsWidgetList");
        for (String t : new String[] {"ApiKey", "AaaLogin", "AaaUser"}) {
            // Rows of this user left by an earlier run are removed before the same rows are added
            // again, so a rerun does not add a second copy.
            DataAccess.delete(new Criteria(new Column(t, "USER_ID"), USER, QueryConstants.EQUAL));
        }
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row("AaaUser", "USER_ID", USER, "FIRST_NAME", "Operator"));
        d.addRow(row("AaaLogin", "USER_ID", USER, "NAME", "apitest"));
        d.addRow(row("ApiKey", "USER_ID", USER, "APIKEY", KEY));
        // The dispatch test expects NIST, the first name in this comma list, as REPORT_NAME.
        d.addRow(row("UserVsWidgetList", "USER_ID", USER, "WIDGET_LIST", "NIST,ISO"));
        // The dispatch test's inventory numbers (2, then 1) are read from the tabs reply built
        // over these two resources, so changing them changes those expected values.
        d.addRow(row("Resources", "DISPLAYNAME", "fw1", "RESOURCETYPE", "Firewall", "VENDOR_TYPE", "FortiGate"));
        d.addRow(row("Resources", "DISPLAYNAME", "proxy1", "RESOURCETYPE", "Proxy", "VENDOR_TYPE", "Squid"));
        DataAccess.add(d);
    }

    /** The module's handler is found in ApiModules.properties and the operation called by name, for the key's user. */
    @Test
    public void dispatchesAnOperationToItsHandler() throws Exception {
        // No extra parameters are passed, so getParameter answers only apiKey.
        Map<String, Object> reply = call("/fwatabs/getFWATabsList", KEY);
        // 200 here only means setStatus was never called with another value, since call starts the
        // map at 200.
        assertEquals(200, reply.get("status"));
        JSONObject tabs = new JSONObject((String) reply.get("body"));
        JSONArray inventory = tabs.getJSONArray("inventory");
        assertEquals(2, inventory.getJSONObject(0).getInt("data"));
        assertEquals(1, inventory.getJSONObject(1).getInt("data"));
        assertEquals("NIST", tabs.getString("REPORT_NAME"));
    }

    /** A key that is no user's gets the error reply and reaches no handler. */
    @Test
    public void refusesAnUnknownKey() throws Exception {
        Map<String, Object> reply = call("/fwatabs/getFWATabsList", "no-such-key");
        assertEquals(401, reply.get("status"));
        JSONObject error = new JSONObject((String) reply.get("body")).getJSONObject("error");
        assertEquals(401, error.getInt("code"));
        // The body carries no inventory key, so no tabs data was written beside the error.
        assertFalse(new JSONObject((String) reply.get("body")).has("inventory"));
    }

    /** Calls the servlet with a request for the path, key and parameters (name, value, ...); the reply's status and body come back. */
    static Map<String, Object> call(String pathInfo, String apiKey, String... params) throws Exception {
        // The status starts at 200 because a servlet that succeeds need not call setStatus; the
        // response proxy overwrites it when one is set.
        Map<String, Object> reply = new HashMap<String, Object>();
        reply.put("status", 200);
        StringWriter body = new StringWriter();
        PrintWriter out = new PrintWriter(body);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(FWAApiServletTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getPathInfo": return pathInfo;
                        // Parameters are scanned as name-value pairs, so for params
                        // {"resourceId","5"} getParameter("resourceId") returns "5". Because
                        // params is checked first, an apiKey pair in params wins over the key
                        // argument. With an odd count, a match on the last name reads past the
                        // array and throws ArrayIndexOutOfBoundsException.
                        case "getParameter": for (int i = 0; i < params.length; i += 2) if (params[i].equals(a[0])) return params[i + 1];
                            return "apiKey".equals(a[0]) ? apiKey : null;
                        // getParameterNames, getHeader and every other request method return null.
                        default: return null;
                    }
                });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(FWAApiServletTest.class.getClassLoader(),
                new Class<?>[] {HttpServletResponse.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getWriter": return out;
                        // The boxed Integer passed to setStatus is stored as is, so it compares
                        // equal to the 200 in assertEquals(Object, Object).
                        case "setStatus": reply.put("status", a[0]); return null;
                        // A proxy returning null for a boolean method throws NullPointerException
                        // on unboxing, so isCommitted is answered false explicitly.
                        case "isCommitted": return false;
                        default: return null;
                    }
                });
        // A new servlet is built and initialised on every call, so no servlet instance is shared
        // between requests.
        FWAApiServlet servlet = new FWAApiServlet();
        servlet.init();
        servlet.service(request, response);
        // Flushing passes anything the writer still holds on to the StringWriter before it is
        // read.
        out.flush();
        reply.put("body", body.toString());
        return reply;
    }
}
