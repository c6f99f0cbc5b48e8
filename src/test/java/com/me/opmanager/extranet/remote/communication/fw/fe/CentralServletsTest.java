/*
 * Runs two probe-facing servlets, RegionalListener and FileCollector, through their service method
 * with proxy-built requests and records the status each one answers. central() runs once before
 * the tests: it empties two tables, sets server role 1, marks the server as started and puts
 * probeA with keyA in the authentication cache. Every test shares that static state, and each
 * asserts 401 or 403 for a given set of headers.
 */
package com.me.opmanager.extranet.remote.communication.fw.fe;

import static org.junit.Assert.assertEquals;

import com.adventnet.db.TestDatabase;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeAuthenticationHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The checks the Central Server's probe servlets make before they take anything from a probe. */
public class CentralServletsTest {
    /**
     * Read from the handler during setup and sent by the FileCollector test, so that the file-name
     * check, not the key, decides its first case.
     */
    private static String installationKey;

    @BeforeClass
    public static void central() throws Exception {
        TestDatabase.empty("EEPIKDetails", "EESettings");
        NmsUtil.setServerRole(1);
        NmsUtil.webNMSModulesStarted = true;
        NmsWrapperUtil.setIsServerInitialized(true);
        ProbeAuthenticationHandler auth = ProbeAuthenticationHandler.getInstance();
        installationKey = auth.getInstallationKey();
        auth.updateAuthCache("probeA", "keyA");
    }

    @AfterClass
    public static void done() {
        // Resets the static server role set in central(), which would otherwise stay in effect for
        // later classes in the same JVM.
        NmsUtil.setServerRole(-1);
    }

    @Test
    public void regionalListenerAnswersOnlyACentralServerAndAProbeWithItsKey() throws Exception {
        // With no headers the answer is 401. probeA with a wrong key gets 403, while probeB, which
        // is not in the cache, gets 401 for the same wrong key.
        assertEquals(401, post(new RegionalListener(), headers(null, null, null)));
        assertEquals(403, post(new RegionalListener(), headers("probeA", "wrong", "Post")));
        assertEquals(401, post(new RegionalListener(), headers("probeB", "wrong", "Post")));
        // Under role 2 even probeA's right key gets 401. The finally block restores role 1 even
        // when the assert fails.
        NmsUtil.setServerRole(2);
        try {
            assertEquals(401, post(new RegionalListener(), headers("probeA", "keyA", "Post")));
        } finally {
            NmsUtil.setServerRole(1);
        }
    }

    @Test
    public void fileCollectorRefusesAWrongKeyAndANameLeavingTheRegionFolder() throws Exception {
        Map<String, String> h = headers("probeB", installationKey, null);
        // A name that climbs out of the folder gets 403 even with the installation key.
        h.put("FILENAME", "../../conf/x.zip");
        assertEquals(403, post(new FileCollector(), h));
        // The map is reused, so regionID stays probeB while the key and name change.
        h.put("authKey", "wrong");
        h.put("FILENAME", "x.zip");
        assertEquals(401, post(new FileCollector(), h));
        // The registered probeA also gets 401 when its key is wrong.
        h.put("regionID", "probeA");
        assertEquals(401, post(new FileCollector(), h));
    }

    /**
     * A null argument leaves that header out, which tests a missing header; Content-Type is always
     * application/zip.
     */
    private static Map<String, String> headers(String region, String key, String method) {
        Map<String, String> h = new HashMap<>();
        if (region != null) h.put("regionID", region);
        if (key != null) h.put("authKey", key);
        if (method != null) h.put("method", method);
        h.put("Content-Type", "application/zip");
        return h;
    }

    /** Calls the servlet with a POST carrying these headers; the status it answered (200 if none). */
    private static int post(javax.servlet.http.HttpServlet servlet, Map<String, String> headers) throws Exception {
        // The proxy handler answers only the methods listed below and returns null for every other
        // call.
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(CentralServletsTest.class.getClassLoader(), new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getHeader": return headers.get(a[0]);
                case "getContentType": return headers.get("Content-Type");
                case "getMethod": return "POST";
                case "getRemoteHost": return "127.0.0.1";
                case "getProtocol": return "HTTP/1.1";
                default: return null;
            }
        });
        // A one-element array lets the lambda write the status. It stays 200 if neither sendError
        // nor setStatus is called, and a later call overwrites an earlier one.
        int[] status = {200};
        HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(CentralServletsTest.class.getClassLoader(), new Class<?>[] {HttpServletResponse.class}, (p, m, a) -> {
            if (m.getName().equals("sendError") || m.getName().equals("setStatus")) status[0] = (Integer) a[0];
            return null;
        });
        servlet.service(req, resp);
        return status[0];
    }
}
