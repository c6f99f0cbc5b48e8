/*
 * Tests the Central Server's API proxy by starting a real JDK HttpServer as probe 901's web server
 * and registering its address and key in the database and caches. Each test then calls
 * eeProbeRequestHandler with request, response and session objects built as dynamic proxies.
 * probe() must run before forward(), because the handler finds the probe only through the rows and
 * caches that probe() fills. forward() captures the response body in a buffer and the status in a
 * field. Each test stops the server in a finally block so that its port is freed even when an
 * assertion fails.
 */
package com.me.opmanager.itomee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeAuthenticationHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/** The Central Server's API proxy: a client's API call about a probe is answered by that probe's web server. */
public class EERequestHandlerTest {

    /**
     * Written only by the response proxy's setStatus. JUnit 4 builds a new instance for each test,
     * so the field starts at 0 every time.
     */
    private int status;

    @Test
    public void apiCallIsForwardedToTheProbeWithItsKeyAndAnswered() throws Exception {
        // The handler runs on the server's thread, so the atomic reference carries the captured
        // line back to the test thread.
        AtomicReference<String> seen = new AtomicReference<>();
        HttpServer probeWeb = probe(x -> {
            byte[] body = x.getRequestBody().readAllBytes();
            // Layout: path, space, reqFrm header, space, raw query, then the body appended with no
            // separator.
            seen.set(x.getRequestURI().getPath() + " " + x.getRequestHeaders().getFirst("reqFrm") + " " + x.getRequestURI().getRawQuery() + new String(body, StandardCharsets.UTF_8));
            answer(x, 200, "{\"devices\":[\"fw1\"]}");
        });
        try {
            assertEquals("{\"devices\":[\"fw1\"]}", forward("GET", null, Collections.singletonMap("eeProbeID", new String[] {"901"})));
            // The client called /client/api/json/device/listDevices; the probe must see the path
            // without /client, with reqFrm set to CServ.
            assertTrue(seen.get(), seen.get().startsWith("/api/json/device/listDevices CServ "));
            // keyP is the key that probe() put in ProbeAuthenticationHandler's cache.
            assertTrue(seen.get(), seen.get().contains("eeAuthKey=keyP"));
        } finally {
            probeWeb.stop(0);
        }
    }

    @Test
    public void probeErrorStatusReachesTheClient() throws Exception {
        // Answers 404 with an empty body, so the test depends on the status and not on content.
        HttpServer probeWeb = probe(x -> answer(x, 404, ""));
        try {
            forward("GET", null, Collections.singletonMap("eeProbeID", new String[] {"901"}));
            // Only setStatus is recorded; a status set any other way would leave 0 here.
            assertEquals(404, status);
        } finally {
            probeWeb.stop(0);
        }
    }

    /**
     * The timeout fails the test if forwarding a multipart request blocks instead of finishing.
     */
    @Test(timeout = 30000)
    public void multipartPostWithoutFilesIsForwardedWithItsValuesAndAnswered() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpServer probeWeb = probe(x -> {
            // The request body is drained before the answer is sent; the values are read from the
            // query string.
            x.getRequestBody().readAllBytes();
            // Pairs are split on & before decoding, so the forwarder must send R&D encoded; a bare
            // & would split it into "name=R" and "D office", and the check below would fail.
            for (String pair : x.getRequestURI().getRawQuery().split("&")) {
                seen.add(URLDecoder.decode(pair, "UTF-8"));
            }
            answer(x, 200, "{\"result\":\"ok\"}");
        });
        try {
            Map<String, String[]> params = new HashMap<>();
            params.put("eeProbeID", new String[] {"901"});
            params.put("name", new String[] {"R&D office"});
            // The content type names a boundary, but there is no body; the values come from
            // getParameterMap only.
            assertEquals("{\"result\":\"ok\"}", forward("POST", "multipart/form-data; boundary=b1", params));
            assertTrue(seen.toString(), seen.contains("name=R&D office"));
        } finally {
            probeWeb.stop(0);
        }
    }

    private static void answer(HttpExchange x, int code, String json) throws IOException {
        byte[] answer = json.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().add("Content-Type", "application/json");
        // For the JDK server, -1 means no body, while 0 would mean chunked output, so an empty
        // answer must pass -1.
        x.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        x.getResponseBody().write(answer);
        x.close();
    }

    /** Starts a probe's web server answering /api/json/ and registers it as probe 901 (probeP, key keyP). */
    private HttpServer probe(HttpHandler api) throws Exception {
        // Port 0 lets the OS choose a free port, which is read back when the RegionalServerInfo
        // row is written.
        HttpServer probeWeb = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        probeWeb.createContext("/api/json/", api);
        probeWeb.start();
        TestDatabase.schema();
        try {
            RelationalAPI.getInstance().execute("SELECT NAME, PROBEID, SITEID FROM ManagedObject WHERE 1 = 0");
        } catch (java.sql.SQLException e) {
            // a shared test database may still hold the narrower ManagedObject of an older schema
            RelationalAPI.getInstance().execute("DROP TABLE ManagedObject");
            try (java.io.InputStream in = new java.io.FileInputStream("conf/FirewallAnalyzer/postgres/DatabaseSchema.conf")) {
                new com.adventnet.db.util.CreateSchema(RelationalAPI.getInstance().getDataSource()).createSchemas(true, false, in);
            }
        }
        TestDatabase.empty("ManagedObject", "RegionalServerInfo");
        // Ties the name probeP to MOID and PROBEID 901, the eeProbeID the tests send.
        RelationalAPI.getInstance().execute("INSERT INTO ManagedObject (NAME, TYPE, MOID, PROBEID, SITEID) VALUES ('probeP', 'Region', 901, 901, 1)");
        // NATNAME, NATPORT and NATPROTOCOL give the address at which the proxy reaches this
        // probe's server.
        RelationalAPI.getInstance().execute("INSERT INTO RegionalServerInfo (NAME, NATNAME, NATPORT, NATPROTOCOL) VALUES ('probeP', '127.0.0.1', "
                + probeWeb.getAddress().getPort() + ", 'http')");
        // Reloaded after the rows are written, so the cache sees probeP.
        OpmeeHandler.getInstance().reInitializeCache();
        ProbeAuthenticationHandler.getInstance().updateAuthCache("probeP", "keyP");
        return probeWeb;
    }

    /** A client's call of device/listDevices through the Central Server's proxy; returns the body the client gets, and keeps the status set. */
    private String forward(String method, String contentType, Map<String, String[]> params) throws Exception {
        // The session proxy answers getId with "s1" and returns null for every other method.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpSession.class},
                (p, m, a) -> m.getName().equals("getId") ? "s1" : null);
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
            switch (m.getName()) {
                // apiKey gets a fixed value; other names return the first value in params, and
                // unknown names return null.
                case "getParameter": return a[0].equals("apiKey") ? "84ca6b3dfb97da97e90d33d81f7ee130" : params.containsKey(a[0]) ? params.get(a[0])[0] : null;
                case "getParameterMap": return params;
                case "getRequestURI": return "/client/api/json/device/listDevices";
                case "getQueryString": return "appDqb=192036cb8o5794h019o675o2360dl4s3";
                case "getMethod": return method;
                case "getContentType": return contentType;
                case "getSession": return session;
                // -1 reports the content length as unknown.
                case "getContentLength": return -1;
                // Any other method returns null; a method with a primitive return type would then
                // throw NullPointerException when the proxy unboxes the null.
                default: return null;
            }
        });
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ServletOutputStream out = new ServletOutputStream() {
            public void write(int b) {
                body.write(b);
            }
        };
        HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpServletResponse.class}, (p, m, a) -> {
            if (m.getName().equals("setStatus")) {
                status = (Integer) a[0];
            }
            // The response exposes only getOutputStream, so a handler writing through getWriter
            // would receive null.
            return m.getName().equals("getOutputStream") ? out : null;
        });

        EERequestHandler.getInstance().eeProbeRequestHandler(req, resp);
        return body.toString("UTF-8");
    }
}
