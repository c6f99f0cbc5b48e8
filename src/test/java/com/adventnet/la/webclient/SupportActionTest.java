/*
 * Starts the web server once on port 18227, signs in as admin, then asks the Support action for a
 * support file and checks that the gzip-wrapped zip it writes holds a log placed in the logs
 * folder beforehand. The class setup installs a process-wide CookieManager before the first
 * request, so every later get rides on the signed-in session. stop shuts the server and clears the
 * two system properties so later test classes start from their own settings.
 */
package com.adventnet.la.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.mfw.Starter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Support tab's "create support file": the program's logs packed into support/*.zip.gz under the web application. */
public class SupportActionTest {
    private static final String BASE = "http://127.0.0.1:18227/fw/";

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.schema();
        // The service list holds only a comment line, and the services property points the server
        // at it by a path relative to the server folder.
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18227");
        Starter.start();
        // The cookie manager must be in place before the first get, or the session cookie it
        // returns would not be sent with j_security_check and the login would not stick.
        CookieHandler.setDefault(new CookieManager());
        get("");
        // Form login needs an existing session, which is why the page is fetched before the
        // credentials are posted and fetched again afterwards.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "j_security_check").openConnection();
        // Redirects are not followed, so the 302 that a successful login answers with can be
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
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    @Test
    public void supportFileHoldsTheLogs() throws Exception {
        File logs = new File(System.getProperty("server.dir"), "logs");
        logs.mkdirs();
        Files.write(new File(logs, "support-test.log").toPath(), "collector started\n".getBytes(StandardCharsets.UTF_8));
        File support = new File(System.getProperty("server.dir"), "webapps/fw/support");
        File[] old = support.listFiles();
        // Earlier archives are removed so the wait loop below cannot pick up a stale file from
        // another run.
        if (old != null) for (File f : old) if (f.isFile()) f.delete();

        get("supportAction.do?action=file");

        File gz = null;
        // Polls up to 100 times at 200 ms, about 20 seconds; a file counts only once
        // SupportAction.alreadyStarted is false, so an archive is not opened while the action may
        // still be writing it.
        for (int i = 0; i < 100 && gz == null; i++) {
            Thread.sleep(200);
            File[] found = support.listFiles((d, n) -> n.endsWith(".zip.gz"));
            if (found != null && found.length > 0 && !SupportAction.alreadyStarted) gz = found[0];
        }
        assertTrue("no support file was made", gz != null);
        List<String> names = new ArrayList<String>();
        // The file is a zip inside gzip, so the gzip layer is undone first and the zip entries are
        // then walked.
        try (ZipInputStream zip = new ZipInputStream(new GZIPInputStream(new FileInputStream(gz)))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) names.add(e.getName());
        }
        // Entry names may carry folder prefixes, so the check looks for the log name in the joined
        // list text, which also serves as the failure message.
        assertTrue(names.toString(), names.toString().contains("support-test.log"));
    }

    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        // Any status but 200 fails the test here; ISO-8859-1 maps each byte to one character, so
        // decoding the body cannot fail.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
