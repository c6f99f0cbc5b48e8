/*
 * Integration tests that boot the server on port 18219 with an empty services list and sign in as
 * admin in start, keeping the session in a process-wide CookieManager. Every page is read through
 * read, which requires a 200 before taking the body. The techInfo test checks that the page names
 * the licence information and shows the port set through http.port. The upload test builds a
 * multipart body by hand, with a file part named browse and a text part named filename. It posts
 * that body to licenseUpgrade.do, then checks both the page message and the bytes stored under
 * license/.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.junit.BeforeClass;
import org.junit.Test;

/** The licence pages after sign-in: the technical details, and a licence file taken while the checks stay in force. */
public class LicensePagesTest {
    /**
     * Must agree with the http.port value set in start.
     */
    private static final String BASE = "http://127.0.0.1:18219/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.schema();
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18219");
        Starter.start();
        // Holds the session cookie for all later connections, so the post and the pages after it
        // are signed in.
        CookieHandler.setDefault(new CookieManager());
        get("");
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "j_security_check").openConnection();
        // Redirects are not followed, so the 302 that answers accepted credentials can be
        // asserted.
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
        // Properties are cleared so a later class in the same JVM sets its own port and list.
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    @Test
    public void techInfoShowsTheLicenceAndWebPort() throws Exception {
        String page = read((HttpURLConnection) new URL(BASE + "techInfo.do").openConnection());
        assertTrue(page, page.contains("License Information"));
        // The same value given to http.port in start, so the page reports the port the server was
        // started on.
        assertTrue(page, page.contains("18219"));
    }

    /** The posted file is kept under license/, and the page tells it was not applied. */
    @Test
    public void uploadedLicenceIsKeptButNotApplied() throws Exception {
        // A relative path, resolved against the working directory of the test run.
        File kept = new File("license", "fw-upgrade.xml");
        // Removes any file left by an earlier run, so the content check reads this run's upload;
        // delete on a missing file only returns false.
        kept.delete();
        // Each part opens with "--" plus this boundary and the body closes with it followed by
        // "--", so the boundary must not occur inside any part.
        String boundary = "----licenceboundary";
        // Multipart needs CRLF line ends and a blank line between a part's headers and its
        // content.
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"browse\"; filename=\"fw-upgrade.xml\"\r\nContent-Type: text/xml\r\n\r\n"
                + "<License><User name=\"ops\"/></License>\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"filename\"\r\n\r\n/home/ops/fw-upgrade.xml\r\n--" + boundary + "--\r\n";
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "licenseUpgrade.do?pro=fw&posted=applyLic").openConnection();
        c.setDoOutput(true);
        // The boundary named in this header has to be the one used in the body, or the parts
        // cannot be split.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.ISO_8859_1));
        }
        String page = read(c);
        assertTrue(page, page.contains("Invalid License applied"));
        // The page must not also report success.
        assertFalse(page, page.contains("successfully"));
        // The stored file must equal the part content exactly, without the CRLF that comes before
        // the next boundary.
        assertEquals("<License><User name=\"ops\"/></License>", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.ISO_8859_1));
    }

    private static String get(String path) throws Exception {
        return read((HttpURLConnection) new URL(BASE + path).openConnection());
    }

    /**
     * Requires a 200 first, then decodes the body as ISO-8859-1, one char per byte.
     */
    private static String read(HttpURLConnection c) throws Exception {
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
