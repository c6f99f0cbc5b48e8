/*
 * Starts the server on port 18207 with an empty services list and signs in as admin through the
 * login form. It then checks that a report block of display type GRAPH appears on the dashboard
 * page and that the image the page links to is served as a PNG. The JVM-wide cookie manager
 * installed during setup keeps the session, so every later request in the test runs signed in.
 */
package com.adventnet.fa.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.mfw.Starter;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** A report block's graph on the dashboard page (GraphTag, RSDatasetModel, ChartUtil) and its image. */
public class ChartPageTest {
    /**
     * Every request path is appended to this base, so its port must match the http.port property
     * set before Starter.start.
     */
    private static final String BASE = "http://127.0.0.1:18207/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.schema();
        // The services list is written under server.dir and named relative to it in the services
        // property; holding only a comment line, it names no service.
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18207");
        Starter.start();
        // HttpURLConnection stores cookies through the default CookieHandler, so the session
        // cookie from the first request is sent with the login post and with every later request;
        // without it each request would get a new session.
        CookieHandler.setDefault(new CookieManager());
        get("");
        // The login is posted only after a first request to the site; redirects are not followed,
        // so the login's 302 answer can be asserted directly.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "j_security_check").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("j_username=admin&j_password=admin".getBytes(StandardCharsets.ISO_8859_1));
        }
        // A 302 here is the successful login's redirect; any other code fails the setup before a
        // test runs.
        assertEquals(302, c.getResponseCode());
        get("");
    }

    @AfterClass
    public static void stop() {
        // Shutting down and clearing the two properties lets another test class in the same JVM
        // start the server with its own port and services list.
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    /** The devices by log format, read from Resources, drawn as a pie the page links as a PNG. */
    @Test
    public void dashboardDrawsTheBlocksGraph() throws Exception {
        // These tables are emptied first so the GROUP BY below sees only the three devices
        // inserted next.
        TestDatabase.empty("RBBGraphOptions", "ReportBuildingBlock", "ResourcesToReportConfig", "Resources");
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            // Two Fortinet devices and one SonicWall give the block's query two groups: Fortinet
            // with 2 and SonicWall with 1.
            c.prepareStatement("INSERT INTO Resources (RESOURCEID, RESOURCENAME, RESOURCETYPE, DISPLAYNAME, LOG_FORMAT) VALUES (7201, 'fw1', 'Firewall', 'fw1', 'Fortinet'), (7202, 'fw2', 'Firewall', 'fw2', 'Fortinet'), (7203, 'fw3', 'Firewall', 'fw3', 'SonicWall')").executeUpdate();
            c.prepareStatement("INSERT INTO ReportBuildingBlock (RBBID, RBBNAME, SQLSTRING, SQLTYPE, DISPLAYTYPE, TITLE, DESCRIPTION) VALUES (7201, 'Devices_By_Format', "
                    + "'SELECT LOG_FORMAT AS \"Format\", COUNT(*) AS \"Devices\" FROM Resources GROUP BY LOG_FORMAT', 1, 'GRAPH', 'Devices by format', '')").executeUpdate();
            // XCOLUMN and YCOLUMN must match the quoted aliases Format and Devices in the block's
            // SQL.
            c.prepareStatement("INSERT INTO RBBGraphOptions (RBBID, RBBNAME, GRAPHTYPE, XCOLUMN, YCOLUMN, XLABEL, YLABEL) VALUES (7201, 'Devices_By_Format', 'pie', 'Format', 'Devices', 'Format', 'Devices')").executeUpdate();
        }
        String page = get("DashboardReport.do?RBBNAME=Devices_By_Format");
        // The first src attribute whose value contains "graphs" is taken as the chart image.
        Matcher img = Pattern.compile("src=\"([^\"]*graphs[^\"]*)\"").matcher(page);
        assertTrue(page, img.find());
        assertTrue(page, page.contains("Fortinet"));
        // The page writes the link HTML-escaped and may prefix it with /fw/; unescaping &amp; and
        // dropping that prefix make it relative to BASE, e.g. "/fw/graphs?a=1&amp;b=2" becomes
        // "graphs?a=1&b=2".
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + img.group(1).replace("&amp;", "&").replaceFirst("^/fw/", "")).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/png", c.getContentType());
    }

    /**
     * Asserts status 200 and reads the body as ISO-8859-1, so every byte maps to one character and
     * decoding can never fail.
     */
    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
