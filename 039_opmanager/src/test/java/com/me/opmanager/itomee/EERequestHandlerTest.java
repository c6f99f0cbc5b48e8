package com.me.opmanager.itomee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeAuthenticationHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/** The Central Server's API proxy: a client's API call about a probe is answered by that probe's web server. */
public class EERequestHandlerTest {

    @Test
    public void apiCallIsForwardedToTheProbeWithItsKeyAndAnswered() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        HttpServer probeWeb = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        probeWeb.createContext("/api/json/", x -> {
            byte[] body = x.getRequestBody().readAllBytes();
            seen.set(x.getRequestURI().getPath() + " " + x.getRequestHeaders().getFirst("reqFrm") + " " + x.getRequestURI().getRawQuery() + new String(body, StandardCharsets.UTF_8));
            byte[] answer = "{\"devices\":[\"fw1\"]}".getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().add("Content-Type", "application/json");
            x.sendResponseHeaders(200, answer.length);
            x.getResponseBody().write(answer);
            x.close();
        });
        probeWeb.start();
        try {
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
            RelationalAPI.getInstance().execute("INSERT INTO ManagedObject (NAME, TYPE, MOID, PROBEID, SITEID) VALUES ('probeP', 'Region', 901, 901, 1)");
            RelationalAPI.getInstance().execute("INSERT INTO RegionalServerInfo (NAME, NATNAME, NATPORT, NATPROTOCOL) VALUES ('probeP', '127.0.0.1', "
                    + probeWeb.getAddress().getPort() + ", 'http')");
            OpmeeHandler.getInstance().reInitializeCache();
            ProbeAuthenticationHandler.getInstance().updateAuthCache("probeP", "keyP");

            Map<String, String[]> params = Collections.singletonMap("eeProbeID", new String[] {"901"});
            HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpSession.class},
                    (p, m, a) -> m.getName().equals("getId") ? "s1" : null);
            HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
                switch (m.getName()) {
                    case "getParameter": return a[0].equals("apiKey") ? "841401dd1e3890f091d147a5727dd5d9" : params.containsKey(a[0]) ? params.get(a[0])[0] : null;
                    case "getParameterMap": return params;
                    case "getRequestURI": return "/client/api/json/device/listDevices";
                    case "getQueryString": return "apiKey=841401dd1e3890f091d147a5727dd5d9";
                    case "getMethod": return "GET";
                    case "getSession": return session;
                    case "getContentLength": return -1;
                    default: return null;
                }
            });
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            ServletOutputStream out = new ServletOutputStream() {
                public void write(int b) {
                    body.write(b);
                }
            };
            HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpServletResponse.class},
                    (p, m, a) -> m.getName().equals("getOutputStream") ? out : null);

            EERequestHandler.getInstance().eeProbeRequestHandler(req, resp);

            assertEquals("{\"devices\":[\"fw1\"]}", body.toString("UTF-8"));
            assertTrue(seen.get(), seen.get().startsWith("/api/json/device/listDevices CServ "));
            assertTrue(seen.get(), seen.get().contains("eeAuthKey=keyP"));
        } finally {
            probeWeb.stop(0);
        }
    }
}
