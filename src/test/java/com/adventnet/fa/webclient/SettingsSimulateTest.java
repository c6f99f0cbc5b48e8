/*
 * Starts the server on its own port with an empty service list, signs in once for the class
 * through the form login, then follows the settings page's simulate links and reads the firewall
 * simulation state back from SimulateRecords. The default cookie manager holds the session, so
 * every get() made after setup runs signed in.
 */
package com.adventnet.fa.webclient;

import static org.junit.Assert.assertEquals;

import com.adventnet.db.TestDatabase;
import com.adventnet.la.util.SimulateRecords;
import com.adventnet.mfw.Starter;

import java.io.File;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The settings page's Simulate / Stop Simulate links, followed by the signed-in administrator. */
public class SettingsSimulateTest {
    private static final String BASE = "http://127.0.0.1:18171/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.schema();
        // The service list holds only a comment line, so the starter is given no service to
        // launch.
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18171");
        Starter.start();
        // Installed before the first request so that the session cookie it receives is kept and
        // sent again with the login post.
        CookieHandler.setDefault(new CookieManager());
        get("");
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "j_security_check").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.getOutputStream().write("j_username=admin&j_password=admin".getBytes(StandardCharsets.ISO_8859_1));
        // Redirects are not followed, so a successful form login shows as 302; the next get("")
        // then loads the page inside the signed-in session.
        assertEquals(302, c.getResponseCode());
        get("");
    }

    @AfterClass
    public static void stop() {
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    /** The link's simulate=true starts the firewall log simulation and simulate=false stops it. */
    @Test
    public void simulateLinkStartsAndStops() throws Exception {
        get("index2.do?tab=system&simulate=true");
        assertEquals("started", SimulateRecords.getSimulate("firewall"));
        get("index2.do?tab=system&simulate=false");
        assertEquals("", SimulateRecords.getSimulate("firewall"));
    }

    private static void get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setInstanceFollowRedirects(false);
        // HttpURLConnection.getInputStream throws for 4xx and 5xx answers, so the body is drained
        // only below 400.
        if (c.getResponseCode() < 400) {
            try (InputStream in = c.getInputStream()) {
                in.readAllBytes();
            }
        }
    }
}
