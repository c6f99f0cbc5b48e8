/*
 * Starts one HTTPS server for the class with a freshly generated key, and it answers API requests
 * only when the basic authorization header carries the expected token. One test stores a device
 * and its REST API row and fetches the configuration. That test checks that the rule order and the
 * packet filter rules land under securityPolicyDetails and that the network section comes back
 * empty. The other test builds a configuration by hand and checks the rule lines made from it.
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
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Sophos UTM configuration fetch over its REST API (what the rule fetch calls behind its licence
 * check): the device is a stand-in HTTPS server on 127.0.0.1 (key pair made here) at the stored
 * web server path, answering with an API token in basic authorization.
 */
public class SophosRuleMgmtUtilTest {
    /**
     * Shared by both tests; created once in startDevice and stopped in stopDevice.
     */
    static HttpsServer utm;
    /**
     * https URL with the port the server got, stored as the device's web server path.
     */
    static String base;

    @BeforeClass
    public static void startDevice() throws Exception {
        File store = new File(Files.createTempDirectory("utm").toFile(), "utm.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "utm", "-keyalg", "RSA",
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
        utm = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        utm.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // Every path under /api/ goes to answer.
        utm.createContext("/api/", SophosRuleMgmtUtilTest::answer);
        utm.start();
        base = "https://127.0.0.1:" + utm.getAddress().getPort();
    }

    @AfterClass
    public static void stopDevice() {
        utm.stop(0);
    }

    /** The rule order node and the packet filter rules; every other object type is empty. */
    static void answer(HttpExchange x) throws java.io.IOException {
        String path = x.getRequestURI().getPath();
        // The expected header is Basic followed by the Base64 form of user token with the stored
        // VALUE as password, compared as a whole string.
        boolean token = ("Basic " + Base64.getEncoder().encodeToString("token:tok1".getBytes())).equals(x.getRequestHeaders().getFirst("Authorization"));
        // Without that header the body stays null and a 401 follows; the node path gives the rule
        // order as references, the packet filter object path the rule itself, anything else an
        // empty array.
        String body = !token ? null
                : path.equals("/api/nodes/packetfilter.rules") ? "[\"REF_PacPacWeb\"]"
                : path.equals("/api/objects/packetfilter/packetfilter/") ? "[{\"_ref\":\"REF_PacPacWeb\",\"name\":\"web\",\"action\":\"accept\"}]"
                : "[]";
        byte[] b = (body == null ? "{\"name\":\"unauthorized\"}" : body).getBytes("UTF-8");
        x.sendResponseHeaders(body == null ? 401 : 200, b.length);
        x.getResponseBody().write(b);
        // Closing the exchange ends the response.
        x.close();
    }

    @Test
    public void configurationIsGatheredByObjectType() throws Exception {
        TestDatabase.empty("Resources", "FWDeviceRestAPIDetails");
        DataObject d = DataAccess.constructDataObject();
        Row res = new Row("Resources");
        res.set("RESOURCENAME", "utm1");
        res.set("IPADDRESS", "127.0.0.1");
        d.addRow(res);
        Row rest = new Row("FWDeviceRestAPIDetails");
        // The REST row's RID is the Resources row's RESOURCEID.
        rest.set("RID", res.get("RESOURCEID"));
        rest.set("WEB_SERVER_PATH", base);
        // VALUE holds the API token that the fetch sends in the authorization header.
        rest.set("VALUE", "tok1");
        d.addRow(rest);
        DataAccess.add(d);
        JSONObject config = new JSONObject(SophosRuleMgmtUtil.getSophosUTMConfigData((Long) res.get("RESOURCEID")));
        JSONObject policy = config.getJSONObject("securityPolicyDetails");
        // The node's reference list comes through as ruleObjectData and the packet filter objects
        // as ruleData.
        assertEquals("REF_PacPacWeb", policy.getJSONArray("ruleObjectData").getString(0));
        assertEquals("web", policy.getJSONArray("ruleData").getJSONObject(0).getString("name"));
        // Network objects came back as an empty array, so this section has no keys.
        assertEquals(0, config.getJSONObject("networkDatails").length());
    }

    /** A rule whose source is no fetched object keeps its line, and so do the rules after it. */
    @Test
    public void ruleWithAnUnresolvedSourceIsListed() throws Exception {
        // R1 names a source reference absent from the configuration; R2 has no sources at all.
        JSONObject config = new JSONObject("{\"securityPolicyDetails\":{\"ruleObjectData\":[\"R1\",\"R2\"],\"ruleData\":["
                + "{\"_ref\":\"R1\",\"name\":\"a\",\"_type\":\"packetfilter/packetfilter\",\"action\":\"accept\",\"sources\":[\"REF_NetHosGone\"]},"
                + "{\"_ref\":\"R2\",\"name\":\"b\",\"_type\":\"packetfilter/packetfilter\",\"action\":\"drop\"}]}}");
        // An unresolved source is printed as its raw reference and a missing list as Any; accept
        // becomes permit and drop deny, with lines numbered from 1 in ruleObjectData order and
        // joined by newlines.
        assertEquals("1,Source=REF_NetHosGone Destination=Any Service=Any Action=permit \n2,Source=Any Destination=Any Service=Any Action=deny ",
                SophosRuleMgmtUtil.getSophosUTMRuleData(config));
    }
}
