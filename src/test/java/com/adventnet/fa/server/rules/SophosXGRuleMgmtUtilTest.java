package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Sophos XG configuration fetch through its XML API controller (login and one Get a request):
 * the device is a stand-in on 127.0.0.1 at the stored web server path (plain HTTP: the HTTPClient
 * 0.3-3 library the requests go through has no https).
 */
public class SophosXGRuleMgmtUtilTest {
    static HttpServer xg;
    static String base;

    @BeforeClass
    public static void startDevice() throws Exception {
        xg = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        xg.createContext("/webconsole/APIController", SophosXGRuleMgmtUtilTest::answer);
        xg.start();
        base = "http://127.0.0.1:" + xg.getAddress().getPort();
    }

    @AfterClass
    public static void stopDevice() {
        xg.stop(0);
    }

    /** A login with admin/pw1 (or admin/p&w+1, written as XML) gets the security policies; any other Get gets an empty answer. */
    static void answer(HttpExchange x) throws java.io.IOException {
        String req = URLDecoder.decode(x.getRequestURI().getRawQuery(), "UTF-8");
        boolean login = req.contains("<Username>admin</Username><Password>pw1</Password>") || req.contains("<Username>admin</Username><Password>p&amp;w+1</Password>");
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Response APIVersion=\"1800.1\">\n<Login>\n<status>"
                + (login ? "Authentication Successful" : "Authentication Failure") + "</status>\n</Login>\n"
                + (login && req.contains("<Get><SecurityPolicy></SecurityPolicy></Get>") ? "<SecurityPolicy><Name>web</Name><Action>Accept</Action></SecurityPolicy>\n" : "")
                + "</Response>";
        byte[] b = body.getBytes("UTF-8");
        x.sendResponseHeaders(200, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    @Test
    public void securityPoliciesComeUnderTheirSection() throws Exception {
        String config = SophosXGRuleMgmtUtil.getSophosXGConfigData(addDevice("pw1")).replaceAll("\\s+", "");
        assertTrue(config, config.contains("<CompleteSecurityPolicyDetails><SecurityPolicyDetails><SecurityPolicy><Name>web</Name>"));
        assertTrue(config, !config.contains("<InterfaceDetails>"));
    }

    /** With a wrong password every Get is refused, so there is no configuration to keep. */
    @Test
    public void aRefusedLoginGivesNoConfiguration() throws Exception {
        assertNull(SophosXGRuleMgmtUtil.getSophosXGConfigData(addDevice("wrong")));
    }

    /** A password with characters that mean something in a URL and in XML still logs in. */
    @Test
    public void aPasswordWithAmpersandAndPlusLogsIn() throws Exception {
        String config = SophosXGRuleMgmtUtil.getSophosXGConfigData(addDevice("p&w+1"));
        assertTrue(config, config != null && config.replaceAll("\\s+", "").contains("<SecurityPolicy><Name>web</Name>"));
    }

    /** The device xg1 at the stand-in, logging in as admin with this password; its RESOURCEID. */
    static Long addDevice(String password) throws Exception {
        TestDatabase.empty("Resources", "FWDeviceRestAPIDetails");
        DataObject d = DataAccess.constructDataObject();
        Row res = new Row("Resources");
        res.set("RESOURCENAME", "xg1");
        res.set("IPADDRESS", "127.0.0.1");
        d.addRow(res);
        Row rest = new Row("FWDeviceRestAPIDetails");
        rest.set("RID", res.get("RESOURCEID"));
        rest.set("WEB_SERVER_PATH", base);
        rest.set("USERNAME", "admin");
        rest.set("PASSWORD", password);
        d.addRow(rest);
        DataAccess.add(d);
        return (Long) res.get("RESOURCEID");
    }
}
