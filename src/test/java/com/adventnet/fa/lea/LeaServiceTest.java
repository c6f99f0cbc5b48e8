/*
 * Integration tests that boot the server on port 18228 with an empty services list and sign in as
 * admin once, keeping the session in a process-wide CookieManager. request builds connections that
 * never follow redirects and post a form only when one is given. One test makes the LEA service by
 * class name and runs it through create, start and stop, checking the LeaManager flag in between.
 * The other adds a server on the LEA settings page and checks its row in LeaServers. It then finds
 * the delete link on the answering page, follows it with its id, and checks that the row is gone.
 */
package com.adventnet.fa.lea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.mfw.Starter;
import com.adventnet.mfw.service.Service;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LeaServiceTest {
    /**
     * Must agree with the http.port value set in start.
     */
    private static final String BASE = "http://127.0.0.1:18228/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.schema();
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18228");
        Starter.start();
        CookieHandler.setDefault(new CookieManager());
        // Only opens the session; getResponseCode makes the request go out, and its status is not
        // checked.
        request("", null).getResponseCode();
        // A non-null form makes request post it; redirects are not followed, so the 302 is seen
        // directly.
        assertEquals(302, request("j_security_check", "j_username=admin&j_password=admin").getResponseCode());
        assertEquals(200, request("", null).getResponseCode()); // the saved request: the sign-in is kept in the session from here on
    }

    @AfterClass
    public static void stop() {
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    /** The service, made and started as the Starter does from its list, loads the native LEA client and starts it. */
    @Test
    public void startLoadsTheNativeLeaClient() throws Exception {
        // Made by name through its no-argument constructor, so the test only compiles against the
        // Service type.
        Service service = (Service) Class.forName("com.adventnet.fa.lea.LeaService").getDeclaredConstructor().newInstance();
        // create runs before start and is given null here.
        service.create(null);
        service.start();
        assertTrue(LeaManager.isDllSupported);
        // Stops the service so it does not keep running into other tests.
        service.stop();
    }

    /**
     * A Check Point server added on the LEA settings page is stored, its collection started and the
     * page lists it; the page's delete link stops the collection and removes the row.
     */
    @Test
    public void leaServerIsAddedAndDeletedOnTheSettingsPage() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            // Clears rows from earlier runs, so the select below finds only the row added now.
            c.prepareStatement("DELETE FROM LeaServers WHERE FIREWALL_NAME = '127.0.0.7'").executeUpdate();
            HttpURLConnection added = request("addLeaSettings.do", "leaHostName=127.0.0.7&leaPort=18184&authType=false");
            assertEquals(200, added.getResponseCode());
            // The stored id is what the page's delete link must carry and what the delete request
            // sends.
            ResultSet rs = c.prepareStatement("SELECT LEA_ID FROM LeaServers WHERE FIREWALL_NAME = '127.0.0.7' AND LEA_PORT = 18184").executeQuery();
            assertTrue(rs.next());
            long id = rs.getLong(1);
            Matcher delete = Pattern.compile("deleteFirewall\\('127\\.0\\.0\\.7','(\\d+)'").matcher(body(added));
            assertTrue(delete.find());
            assertEquals(String.valueOf(id), delete.group(1));

            // Sends the same id and host as the page's link would.
            assertEquals(200, request("addLeaSettings.do", "mode=delete&leaid=" + id + "&fwName=127.0.0.7").getResponseCode());
            // After the delete, no row may remain for this id.
            assertFalse(c.prepareStatement("SELECT 1 FROM LeaServers WHERE LEA_ID = " + id).executeQuery().next());
        }
    }

    /**
     * Posts form as the request body when it is non-null and sends a GET otherwise; redirects are
     * never followed, so callers see a 302 as it is.
     */
    private static HttpURLConnection request(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setInstanceFollowRedirects(false);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return c;
    }

    /**
     * Reads the body as ISO-8859-1, one char per byte; getInputStream throws on an error status,
     * so callers check the status first.
     */
    private static String body(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
