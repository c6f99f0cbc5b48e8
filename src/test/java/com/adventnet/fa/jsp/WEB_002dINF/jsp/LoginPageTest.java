/*
 * Starts the server on port 18089 inside the test itself, with an empty services list. It then
 * fetches /fw/ without signing in and expects the login form posting to j_security_check. The
 * @After method shuts the server and clears both properties, so the port and settings do not carry
 * over.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.mfw.Starter;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/** The program started through the Starter answers /fw/ with the login page. */
public class LoginPageTest {
    /**
     * Runs even when an assertion fails, so the server is always shut and the port freed.
     */
    @After
    public void stop() {
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    @Test
    public void welcomePageIsTheLoginForm() throws Throwable {
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        // The URL below uses the same port, so the two must change together.
        System.setProperty("http.port", "18089");
        Starter.start();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18089/fw/").openConnection();
        assertEquals(200, c.getResponseCode());
        String page;
        try (InputStream in = c.getInputStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        // The body is passed as the message, so a failure shows the whole page.
        assertTrue(page, page.contains("name=\"loginForm\""));
        assertTrue(page, page.contains("j_security_check"));
    }
}
