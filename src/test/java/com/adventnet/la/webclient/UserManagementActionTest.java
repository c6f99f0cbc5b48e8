/*
 * Drives user management over HTTP on port 18223: the admin adds user ops7 through
 * userManagementForm.do, a second identical add is refused with a duplication page, ops7 signs in,
 * then the admin changes the password and ops7 signs in with the new one. Each sign-in installs a
 * new CookieManager first so it starts a session of its own. post leaves redirects unfollowed so
 * the 302 and its Location header can be checked, and body supplies the response text as the
 * assertion message when a status is wrong.
 */
package com.adventnet.la.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.mfw.Starter;
import com.adventnet.persistence.DataAccess;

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
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The administrator adds a user on the Add New User form; the user then signs in, and the name cannot
 * be added twice. The administrator then changes the user's password, which the user signs in with.
 */
public class UserManagementActionTest {
    private static final String BASE = "http://127.0.0.1:18223/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.schema();
        // Removes ops7 left over from an earlier run so the first add is not taken as a duplicate;
        // AaaUser goes first because its rows are found through AaaLogin, which the next statement
        // empties of that name.
        RelationalAPI.getInstance().execute("DELETE FROM AaaUser WHERE USER_ID IN (SELECT USER_ID FROM AaaLogin WHERE NAME = 'ops7')");
        RelationalAPI.getInstance().execute("DELETE FROM AaaLogin WHERE NAME = 'ops7'");
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18223");
        Starter.start();
    }

    @AfterClass
    public static void stop() {
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    @Test
    public void addedUserSignsInAndIsNotAddedTwice() throws Exception {
        // A fresh cookie store means a new session, so the admin sign-in does not depend on state
        // from other tests.
        CookieHandler.setDefault(new CookieManager());
        assertEquals(302, signIn("admin", "admin"));
        // addField=true makes the form add a user; the password is repeated in pwd1, and %40 is
        // the URL-encoded at sign of the email.
        String form = "addField=true&userName=ops7&password=Secret-77&pwd1=Secret-77&userGroup=Operator&email=ops7%40example.com";
        HttpURLConnection add = post("userManagementForm.do", form);
        assertEquals(body(add), 302, add.getResponseCode());
        // A successful add redirects to a location naming usermgmt; the Location value is also the
        // failure message.
        assertTrue(add.getHeaderField("Location"), add.getHeaderField("Location").contains("url=usermgmt"));

        HttpURLConnection again = post("userManagementForm.do", form);
        // The same form again answers 200 with a page mentioning duplication instead of
        // redirecting.
        assertEquals(200, again.getResponseCode());
        try (InputStream in = again.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("duplication"));
        }

        // Dropping the cookies ends the admin session, so the next login is made as ops7 alone.
        CookieHandler.setDefault(new CookieManager());
        assertEquals(302, signIn("ops7", "Secret-77"));

        CookieHandler.setDefault(new CookieManager());
        assertEquals(302, signIn("admin", "admin"));
        // The user's id is read from AaaLogin by name, because the change form below identifies
        // the user by USER_ID.
        Object id = DataAccess.get("AaaLogin", new Criteria(new Column("AaaLogin", "NAME"), "ops7", 0)).getFirstValue("AaaLogin", "USER_ID");
        // addField=false with USER_ID edits the existing user; unlike the add, no pwd1
        // confirmation is sent.
        HttpURLConnection change = post("userManagementForm.do", "addField=false&USER_ID=" + id + "&userName=ops7&password=Changed-88&userGroup=Operator&email=ops7%40example.com");
        assertEquals(body(change), 302, change.getResponseCode());
        CookieHandler.setDefault(new CookieManager());
        assertEquals(302, signIn("ops7", "Changed-88"));
    }

    /**
     * Fetches a page to open a session, posts the credentials, then fetches again so the session
     * is checked as usable; the result is the login post's status, 302 when the sign-in succeeds.
     */
    private static int signIn(String user, String password) throws Exception {
        get("");
        int code = post("j_security_check", "j_username=" + user + "&j_password=" + password).getResponseCode();
        get("");
        return code;
    }

    private static HttpURLConnection post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        // Not following redirects keeps the 302 and its Location header visible to the caller.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.ISO_8859_1));
        }
        return c;
    }

    private static String body(HttpURLConnection c) throws Exception {
        // Status 400 and above has no input stream, so the error stream is read instead; a null
        // stream yields an empty string.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    private static void get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The body is read to the end and discarded; only the 200 status matters here.
            in.readAllBytes();
        }
    }
}
