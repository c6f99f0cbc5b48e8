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
    }

    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
