/*
 * Integration tests that boot the server through the Starter on port 18231 with an empty services
 * list, sign in as admin once for the whole class, then drive pages over plain HTTP. The session
 * cookie is held by a process-wide CookieManager installed in start, so every later get carries
 * the sign-in. The bookmark test reads back the row that addbookmark.do writes. The tree test
 * seeds a report and two groups straight into the database and checks that firetree.do shows both
 * titles. stop shuts the server and clears the two properties, so another test class can start its
 * own.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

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
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Pages that keep a user's rows through the host's configuration record: a bookmark, and the boxes of the report tree. */
public class BookmarkPagesTest {
    /**
     * Must agree with the http.port value set in start; changing one means changing both.
     */
    private static final String BASE = "http://127.0.0.1:18231/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.empty("Bookmark", "Portlet");
        // A services list whose only line is a comment; the services property below points the
        // Starter at it.
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18231");
        // Both properties are set first, so the Starter sees the test list and port 18231.
        Starter.start();
        // Without this default CookieManager each HttpURLConnection would start a fresh session,
        // and the sign-in would be lost after the post.
        CookieHandler.setDefault(new CookieManager());
        get("");
        // The get just before opened a session, and the credentials are posted into that same
        // session.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "j_security_check").openConnection();
        // Redirects are not followed, so the 302 that answers accepted credentials can be asserted
        // itself.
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
        // Properties are cleared after shutdown so a later class in the same JVM does not inherit
        // this port or list.
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    @Test
    public void bookmarkIsKeptForTheUser() throws Exception {
        // bk_url is URL-encoded, so %3F and %3D reach the server as ? and =, which is the form the
        // row check expects.
        String page = get("addbookmark.do?title=Denied+traffic&bk_url=mindex.do%3Furl%3Dfirereport&module=FIREWALL");
        assertTrue(page, page.contains("Bookmark added successfully"));
        try (Connection c = RelationalAPI.getInstance().getConnection();
             ResultSet r = c.prepareStatement("SELECT URL, MODULE, USER_ID FROM Bookmark WHERE TITLE = 'Denied traffic'").executeQuery()) {
            assertTrue(r.next());
            // URL and MODULE are joined with | so one assertion checks both and its failure
            // message shows both.
            assertEquals("mindex.do?url=firereport|FIREWALL", r.getString(1) + "|" + r.getString(2));
            // Only a positive user id is required, not a particular one.
            assertTrue(r.getLong(3) > 0);
        }
    }

    /** The report tree shows a box, titled, for each group of blocks of the report. */
    @Test
    public void treeShowsTheReportsGroups() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            // Deleting the ids first lets a rerun start from the same report and group rows.
            c.prepareStatement("DELETE FROM ReportConfig WHERE REPORTID = 7401").executeUpdate();
            c.prepareStatement("DELETE FROM ReportBuildingBlockGroup WHERE RBBGID IN (7401, 7402)").executeUpdate();
            c.prepareStatement("INSERT INTO ReportConfig (REPORTID, PROFILENAME, USERID, REPORTTYPE) VALUES (7401, 'Edge traffic', 1, 'FIREWALL')").executeUpdate();
            // Each title carries its id, so the page check cannot match text from other groups.
            c.prepareStatement("INSERT INTO ReportBuildingBlockGroup (RBBGID, RBBGNAME, TITLE, REPORTTYPE) VALUES (7401, 'Traffic', 'TrafficGroup7401', 'FIREWALL'), (7402, 'Security', 'SecurityGroup7402', 'FIREWALL')").executeUpdate();
            c.prepareStatement("INSERT INTO ReportConfigToRBBGMapping (REPORTID, RBBGID) VALUES (7401, 7401), (7401, 7402)").executeUpdate();
        }
        String page = get("firetree.do?reportId=7401");
        assertTrue(page, page.contains("TrafficGroup7401") && page.contains("SecurityGroup7402"));
    }

    /**
     * Reads the body as ISO-8859-1, which maps each byte to one char, so contains checks on ASCII
     * text work whatever charset the page declares.
     */
    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        // Redirects are followed here by default, so this is the status of the final answer.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
