/*
 * Runs a local HTTPS server that records each request's method and path and answers the login, the
 * IPv4 access rules and every other path. It then stores the device's REST API details and fetches
 * its configuration. The test checks that the fetch opens with a login and ends with a logout, and
 * that the returned JSON turns into one rule line. The server is stopped in a finally block so a
 * failed assertion still releases its port.
 */
package com.adventnet.fa.server.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.adventnet.db.TestDatabase;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.security.KeyStore;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;
import org.junit.Test;

public class SonicwallRuleMgmtUtilTest {
    /**
     * One IPv4 rule: allow from LAN to WAN, a named source address, any destination and a named
     * service.
     */
    static final String RULES = "{\"access_rules\":[{\"ipv4\":{\"uuid\":\"r-1\",\"action\":\"allow\",\"from\":\"LAN\",\"to\":\"WAN\","
            + "\"source\":{\"address\":{\"name\":\"lan-hosts\"}},\"destination\":{\"address\":{\"any\":true}},\"service\":{\"name\":\"HTTPS\"}}}]}";

    /**
     * The configuration of a SonicWall is read over its REST API (a stand-in on 127.0.0.1 whose
     * address is the device's API setting): log in with the device's credentials, read the rules,
     * objects, interfaces and zones, log out; its access rules then read as rule lines.
     */
    @Test
    public void configurationIsReadOverTheRestApi() throws Exception {
        // Records each request as method plus path, in arrival order, for the first and last
        // checks below.
        List<String> calls = new ArrayList<String>();
        // Port 0 takes a free port, read back below into the stored path; backlog 0 takes the
        // default.
        HttpsServer device = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        device.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
        device.createContext("/api/sonicos/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            calls.add(exchange.getRequestMethod() + " " + path);
            // Paths ending in /auth get a success status, the IPv4 access rules get RULES, and all
            // others an empty JSON object, which the fetch has to accept.
            String body = path.endsWith("/auth") ? "{\"status\":{\"success\":\"true\"}}" : path.endsWith("/access-rules/ipv4") ? RULES : "{}";
            byte[] b = body.getBytes("UTF-8");
            // Content length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, b.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(b);
            }
        });
        device.start();
        try {
            TestDatabase.empty("FWDeviceRestAPIDetails");
            DataObject d = DataAccess.constructDataObject();
            Row api = new Row("FWDeviceRestAPIDetails");
            // Device id 23001 is used only in this table in this test.
            api.set("RID", 23001L);
            // The API path carries the port the server actually got.
            api.set("WEB_SERVER_PATH", "https://127.0.0.1:" + device.getAddress().getPort());
            api.set("USERNAME", "admin");
            api.set("PASSWORD", "secret");
            d.addRow(api);
            DataAccess.add(d);

            String config = SonicwallRuleMgmtUtil.getSonicallConfigData(23001L);
            assertNotNull(config);
            // The first request is the login POST and the last the logout DELETE, on the same
            // path.
            assertEquals("POST /api/sonicos/auth", calls.get(0));
            assertEquals("DELETE /api/sonicos/auth", calls.get(calls.size() - 1));
            // allow is written as permit and an any destination as Any, the line starts with its
            // position from 1 and ends with a space.
            assertEquals("1,uuid=r-1 Source=lan-hosts Destination=Any Service=HTTPS Action=permit From=LAN To=WAN ",
                    SonicwallRuleMgmtUtil.getSonicwallRuleData(new JSONObject(config)));
        } finally {
            device.stop(0);
        }
    }

    /** The device's certificate: a self-signed one made with the JDK's keytool. */
    static SSLContext selfSigned() throws Exception {
        File store = File.createTempFile("device", ".p12");
        store.delete();
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair", "-alias", "device",
                "-keyalg", "RSA", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-validity", "2").inheritIO().start();
        // The exit code is not checked; a keytool failure shows up when the store file is opened
        // or loaded.
        p.waitFor();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
