package com.adventnet.la.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web sign-in: the login page posts to j_security_check, the container's realm runs the login
 * module over the Aaa tables, and the signed-in user reaches the index page and the view dropdown.
 */
public class LARelationalLoginModuleTest {
    private static final String BASE = "http://127.0.0.1:18091/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.schema();
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18091");
        Starter.start();
    }

    @AfterClass
    public static void stop() {
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    @Before
    public void newSession() {
        CookieHandler.setDefault(new CookieManager());
    }

    /** admin/admin (the seeded user) signs in and reaches the index page with the header and the view dropdown. */
    @Test
    public void seededAdminSignsIn() throws Exception {
        assertTrue(get("").contains("j_security_check"));
        HttpURLConnection c = post("j_security_check", "j_username=admin&j_password=admin");
        assertEquals(302, c.getResponseCode());
        String index = get("");
        assertTrue(index, index.contains("Welcome&nbsp;&nbsp;<strong>admin"));
        String dropdown = get("viewDropdownPage.do");
        assertTrue(dropdown, dropdown.contains("<select name=\"selectedView\""));
        assertTrue(dropdown, dropdown.contains("All Devices</option>"));
    }

    /** A wrong password comes back to the login page with the login module's message. */
    @Test
    public void wrongPasswordShowsTheLoginPageWithTheError() throws Exception {
        get("");
        HttpURLConnection c = post("j_security_check", "j_username=admin&j_password=wrong");
        assertEquals(200, c.getResponseCode());
        String page = read(c);
        assertTrue(page, page.contains("Invalid Login Name or Password. Access denied !"));
        assertTrue(page, page.contains("name=\"loginForm\""));
    }

    /** A page asked for without a session gets the login page, not the page. */
    @Test
    public void protectedPageWithoutSessionShowsTheLoginPage() throws Exception {
        String page = get("viewDropdownPage.do");
        assertTrue(page, page.contains("name=\"loginForm\""));
        assertTrue(page, !page.contains("selectedView"));
    }

    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        assertEquals(200, c.getResponseCode());
        return read(c);
    }

    private static HttpURLConnection post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.ISO_8859_1));
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
