/*
 * Runs one HTTPS server for the class that answers as a FortiGate and as the Meraki API at once,
 * choosing its answer by path and by the credentials each request carries. The FortiGate test
 * stores a device with a user name and password. It then fetches the configuration backup, the
 * validation data and the policy list, all of which need the cookie and CSRF token set at login.
 * The Meraki test passes connection settings as Properties and checks that a right key finds the
 * named network and a wrong one reports failed API access.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The vendor utilities fetch a device's configuration and rules over its REST API: the device is
 * a stand-in HTTPS server on 127.0.0.1 (self-signed key made here) whose address is the device's
 * stored web server path.
 */
public class VendorApiFetchTest {
    /**
     * Created once in startDevice and stopped in stopDevice.
     */
    static HttpsServer device;
    /**
     * https URL with the port the server got, stored as each device's web server path or passed as
     * webServerPath.
     */
    static String base;

    @BeforeClass
    public static void startDevice() throws Exception {
        File store = new File(Files.createTempDirectory("device").toFile(), "device.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "device", "-keyalg", "RSA",
                "-dname", "CN=127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start();
        // keytool must exit with 0, so a failed key generation stops the class before any test
        // runs.
        assertEquals(0, keytool.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new FileInputStream(store), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        device = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        device.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // The root context sends every path to answer, so both vendors share one server.
        device.createContext("/", VendorApiFetchTest::answer);
        device.start();
        base = "https://127.0.0.1:" + device.getAddress().getPort();
    }

    @AfterClass
    public static void stopDevice() {
        device.stop(0);
    }

    /** FortiGate: form login sets the session cookies, Meraki: an API key header; anything else is refused. */
    static void answer(HttpExchange x) throws java.io.IOException {
        // toString of the URI keeps the query, so the FortiGate paths below match together with
        // their ?scope=global part.
        String path = x.getRequestURI().toString();
        String cookie = x.getRequestHeaders().getFirst("Cookie");
        // A request counts as FortiGate when it sends back the session cookie and puts in
        // X-CSRFTOKEN the value set in ccsrftoken at login, without its quotes.
        boolean forti = cookie != null && cookie.contains("APSCOOKIE_1=s1") && "tok1".equals(x.getRequestHeaders().getFirst("X-CSRFTOKEN"));
        boolean meraki = "key1".equals(x.getRequestHeaders().getFirst("X-Cisco-Meraki-API-Key"));
        String body = null;
        // Because of the &&, the request body is read only for /logincheck, and it must carry the
        // expected secretkey.
        if (path.equals("/logincheck") && new String(x.getRequestBody().readAllBytes()).contains("secretkey=pw1")) {
            x.getResponseHeaders().add("Set-Cookie", "APSCOOKIE_1=s1; Path=/");
            // Two Set-Cookie headers are added, one per cookie.
            x.getResponseHeaders().add("Set-Cookie", "ccsrftoken=\"tok1\"; Path=/");
            body = "1document.location=\"/ng/\";";
        } else if (forti && path.equals("/api/v2/monitor/system/config/backup?scope=global")) {
            // The backup is plain configuration text, whose first line the test checks.
            body = "config firewall policy\n    edit 1\n        set name \"web\"\n    next\nend\n";
        } else if (forti && path.equals("/api/v2/cmdb/firewall/policy?scope=global")) {
            // One policy with two services, which the rule line lists joined by a comma.
            body = "{\"results\":[{\"policyid\":1,\"name\":\"web\",\"action\":\"accept\",\"srcaddr\":[{\"name\":\"lan\"}],"
                    + "\"dstaddr\":[{\"name\":\"all\"}],\"service\":[{\"name\":\"HTTP\"},{\"name\":\"HTTPS\"}]}]}";
        } else if (forti && path.equals("/logout")) {
            body = "";
        } else if (meraki && path.equals("/api/v1/organizations")) {
            body = "[{\"id\":\"549\",\"name\":\"Branches\"}]";
        } else if (meraki && path.equals("/api/v1/organizations/549/networks")) {
            body = "[{\"id\":\"N_1\",\"name\":\"Head Office\"},{\"id\":\"N_2\",\"name\":\"Store 7\"}]";
        }
        // Any unmatched request, including a refused login, gets a 401 with a plain text body.
        byte[] b = (body == null ? "denied" : body).getBytes("UTF-8");
        x.sendResponseHeaders(body == null ? 401 : 200, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    /**
     * Adds a Resources row and its REST API row for the name; api holds column name and value
     * pairs set on the REST row, and an odd count makes api[i + 1] throw.
     */
    private static Long device(String name, String... api) throws Exception {
        DataObject d = DataAccess.constructDataObject();
        Row res = new Row("Resources");
        res.set("RESOURCENAME", name);
        res.set("IPADDRESS", "127.0.0.1");
        d.addRow(res);
        Row rest = new Row("FWDeviceRestAPIDetails");
        rest.set("RID", res.get("RESOURCEID"));
        rest.set("WEB_SERVER_PATH", base);
        for (int i = 0; i < api.length; i += 2) rest.set(api[i], api[i + 1]);
        d.addRow(rest);
        DataAccess.add(d);
        return (Long) res.get("RESOURCEID");
    }

    @Test
    public void fortigateConfigurationAndRules() throws Exception {
        TestDatabase.empty("Resources", "FWDeviceRestAPIDetails");
        Long rid = device("fgt1", "USERNAME", "admin", "PASSWORD", "pw1");
        String config = FortigateRuleMgmtUtil.getConfigData(rid, null, false);
        assertEquals("config firewall policy", config.split("\n")[0]);
        // After the fetch, the device's validation data reports configStatus as the string true.
        assertEquals("true", DeviceConnection.getInstance().getDeviceRuleValidationData(rid).getString("configStatus"));
        // The rule line holds the id, the name, source and destination, both services joined by a
        // comma and the action kept as accept, then a trailing space.
        assertEquals("1,Name=web Source=lan Destination=all Service=HTTP,HTTPS Action=accept ", FortigateRuleMgmtUtil.getRuleData(rid, null));
    }

    @Test
    public void merakiConnectionFindsTheNetwork() throws Exception {
        Properties api = new Properties();
        api.setProperty("webServerPath", base);
        api.setProperty("apiToken", "key1");
        // The name differs in case from the server's Store 7, and the test still expects success.
        api.setProperty("networkName", "store 7");
        JSONObject out = CiscoMerakiRuleMgmtUtil.testConnection(api);
        assertEquals("true|true", out.getString("configStatus") + "|" + out.getString("credentialStatusStr"));
        api.setProperty("apiToken", "wrong");
        // A wrong key gets a 401 from every path, and that comes back as this configError text.
        assertEquals("API access failed.", CiscoMerakiRuleMgmtUtil.testConnection(api).getString("configError"));
    }
}
