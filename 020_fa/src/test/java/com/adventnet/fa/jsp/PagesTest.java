package com.adventnet.fa.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.sql.PreparedStatement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Part 020's pages after sign-in, reached as the shell reaches them (mindex.do?url=x includes x.do),
 * rendering the devices put in the database through the report tags and the web-client table tags.
 */
public class PagesTest {
    private static final String BASE = "http://127.0.0.1:18117/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.schema();
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18117");
        Starter.start();
        CookieHandler.setDefault(new CookieManager());
        get("");
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "j_security_check").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("j_username=admin&j_password=admin".getBytes(StandardCharsets.ISO_8859_1));
        }
        assertEquals(302, c.getResponseCode());
        get("");
    }

    @AfterClass
    public static void stop() {
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    /** The licence page lists the device from its report block's rows. */
    @Test
    public void licensePageListsTheDevices() throws Exception {
        TestDatabase.empty("ResourcesToReportConfig", "Resources", "ReportBuildingBlock");
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            PreparedStatement r = c.prepareStatement("INSERT INTO Resources (RESOURCEID, RESOURCENAME, RESOURCETYPE, DISPLAYNAME, LOG_FORMAT, BANDWIDTH, IPADDRESS, LIC_STATUS) VALUES (?, ?, 'Firewall', ?, 'Fortinet', 100, '127.0.0.1', 1)");
            r.setLong(1, 9171);
            r.setString(2, "edge17");
            r.setString(3, "Edge firewall 17");
            r.executeUpdate();
            c.prepareStatement("INSERT INTO ResourcesToReportConfig VALUES (9171, 1)").executeUpdate();
            PreparedStatement b = c.prepareStatement("INSERT INTO ReportBuildingBlock (RBBNAME, SQLSTRING, SQLTYPE) VALUES (?, ?, 1)");
            b.setString(1, "Resources_Column");
            b.setString(2, "SELECT r.RESOURCEID AS \"RESOURCEID\", r.DISPLAYNAME AS \"DISPLAYNAME\", r.RESOURCENAME AS \"resname\", r.LOG_FORMAT AS \"format\", r.LIC_STATUS AS \"LIC_STATUS\", m.REPORTID AS \"REPORTID\" FROM Resources r JOIN ResourcesToReportConfig m ON m.RESOURCEID = r.RESOURCEID");
            b.executeUpdate();
        }
        String page = get("mindex.do?url=licenseMgmt");
        assertTrue(page, page.contains("Edge firewall 17"));
        assertFalse(page, page.replace("???indexPage???", "").contains("???")); // the help link reads its own bundle, WEB-INF/helpLink
    }

    /** The alert list (mindex.do?url=alertProfile) shows the alert profiles its block selects. */
    @Test
    public void alertListShowsTheProfiles() throws Exception {
        block("AlertDetails_FW", "SELECT NF_ID AS \"NF_ID\", FILTER_NAME AS \"Alert_Name\", CRITICALITY AS \"CRITICALITY\", 'true' AS \"Apply_For_All_Firewalls\","
                + " 'Alert' AS \"Alert_Type\", '-' AS \"MAILTO\", HITS AS \"Hits\", ENABLED AS \"ENABLED\", 'Alert' AS \"Type\" FROM NotificationFilters WHERE FILTER_NAME = 'Alert page 17'");
        String page = get("mindex.do?url=alertProfile");
        assertTrue(page, page.contains("Alert page 17"));
    }

    /** A block's complete data (cd.do) lists its rows, a page at a time. */
    @Test
    public void completeDataListsTheRows() throws Exception {
        block("CompleteData17", "SELECT FILTER_NAME AS \"Name\", HITS AS \"Hits\" FROM NotificationFilters WHERE FILTER_NAME = 'Alert page 17'");
        String page = get("cd.do?RBBNAME=CompleteData17&completeData=true");
        assertTrue(page, page.contains("Alert page 17"));
    }

    /** A report block of that name with that query, and the alert profile "Alert page 17" it selects. */
    private static void block(String name, String sql) throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            PreparedStatement d = c.prepareStatement("DELETE FROM ReportBuildingBlock WHERE RBBNAME = ?");
            d.setString(1, name);
            d.executeUpdate();
            c.prepareStatement("DELETE FROM NotificationFilters WHERE FILTER_NAME = 'Alert page 17'").executeUpdate();
            c.prepareStatement("INSERT INTO NotificationFilters (FILTER_NAME, HITS, CRITICALITY, ENABLED) VALUES ('Alert page 17', 3, 'High', true)").executeUpdate();
            PreparedStatement b = c.prepareStatement("INSERT INTO ReportBuildingBlock (RBBNAME, TITLE, SQLSTRING, SQLTYPE) VALUES (?, ?, ?, 1)");
            b.setString(1, name);
            b.setString(2, name);
            b.setString(3, sql);
            b.executeUpdate();
        }
    }

    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
