package com.adventnet.la.enterprise;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.enterprise.dc.DCManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Embedded;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The collector's start-up tool registers with the admin server named in enterprise.txt and keeps
 * the start id the admin server gives it. The admin server is the web application's
 * /servlet/Register at the root context of a web host on 127.0.0.1 (server.type AS); the tool runs
 * in its own JVM, as it ends with System.exit. Registering again keeps the collector's start id.
 */
public class EnterpriseStartUpUtilTest {

    @Test
    public void collectorRegistersAndKeepsItsStartId() throws Exception {
        // Cleared first, so the single-row count at the end counts only this test's registrations.
        TestDatabase.empty("Collectors", "DataCollectionStatus");
        int port;
        // Port 0 lets the system choose a free port, and the socket is closed at once so the
        // connector can bind the same number.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Embedded web = new Embedded();
        File webHome = new File(System.getProperty("server.dir"), "target/webhost-admin");
        webHome.mkdirs();
        web.setCatalinaHome(webHome.getAbsolutePath());
        Engine engine = web.createEngine();
        engine.setDefaultHost("localhost");
        // The host's app base is target/webhost-admin under server.dir, and the context at the
        // empty path serves webapps/fw, so its servlets answer from the root.
        Host host = web.createHost("localhost", webHome.getAbsolutePath());
        engine.addChild(host);
        host.addChild(web.createContext("", new File(System.getProperty("server.dir"), "webapps/fw").getAbsolutePath()));
        web.addEngine(engine);
        // false asks Embedded for a plain, non-secure HTTP connector on the loopback address only.
        Connector connector = web.createConnector("127.0.0.1", port, false);
        web.addConnector(connector);
        // Set before web.start(), so it is in place while the web application starts in this JVM.
        System.setProperty("server.type", "AS");
        web.start();

        File home = Files.createTempDirectory("collector").toFile();
        File enterprise = new File(home, "enterprise.txt");
        String oldHome = System.getProperty("server.home");
        try {
            // CollectorIP and webserver.port here are what the admin side must store as HOSTNAME
            // and WEBSERVERPORT, checked below as collector-1 and 8600.
            Files.write(enterprise.toPath(), ("server.type=DS\nadminserver.hostname=127.0.0.1\nadminserver.webserver.port=" + port
                    + "\nCollectorIP=collector-1\nwebserver.port=8600\n").getBytes(StandardCharsets.ISO_8859_1));
            new File(home, "conf").mkdirs();
            Files.write(new File(home, "conf/database_params.conf").toPath(), "databasename=postgres\n".getBytes(StandardCharsets.ISO_8859_1));
            Properties saved = register(home);
            // The range the admin server handed out; the same value must appear as the collector
            // row's START_ID.
            assertEquals("1000000000", saved.getProperty("server.startidrange"));
            DataObject collectors = DataAccess.get("Collectors", (Criteria) null);
            assertEquals("collector-1 8600 false 1000000000", collectors.getFirstValue("Collectors", "HOSTNAME") + " " + collectors.getFirstValue("Collectors", "WEBSERVERPORT")
                    + " " + collectors.getFirstValue("Collectors", "USEHTTPS") + " " + collectors.getFirstValue("Collectors", "START_ID"));
            // the collector keeps its registration id encrypted, the admin server keeps it as the collector's UID
            System.setProperty("server.home", home.getPath());
            // The decryption runs with server.home set to the collector home, the same value the
            // tool's JVM got through -Dserver.home.
            assertEquals(collectors.getFirstValue("Collectors", "UID"), AuthUtil.decryptString(saved.getProperty("UID")));

            Properties again = register(home);
            assertEquals("1000000000", again.getProperty("server.startidrange"));
            assertEquals(saved.getProperty("adminserver.id"), again.getProperty("adminserver.id"));
            // Exactly one row, so the second registration reused the collector's row instead of
            // adding one.
            assertEquals(1, DataAccess.get("Collectors", (Criteria) null).size("Collectors"));
        } finally {
            // The finally block restores properties, stops each collector's task and the web host,
            // and removes the temporary home.
            System.setProperty("server.home", oldHome);
            System.clearProperty("server.type");
            for (Iterator it = DataAccess.get("Collectors", (Criteria) null).getRows("Collectors"); it.hasNext(); ) {
                DCManager.getInstance().stopCollectorTask((Long) ((Row) it.next()).get("CID"), true, false);
            }
            try {
                web.stop();
            } catch (RuntimeException e) {
                // Tomcat 6 clears the web application's thread locals by reflection, which this JDK refuses
            }
            // conf is emptied first because File.delete removes only empty directories; the next
            // loop then deletes the now empty conf along with the other files.
            for (File f : new File(home, "conf").listFiles()) f.delete();
            for (File f : home.listFiles()) f.delete();
            home.delete();
        }
    }

    /** Runs the tool on the collector's home; what enterprise.txt then holds. */
    private static Properties register(File home) throws Exception {
        // Uses the same java binary and classpath as this JVM; redirectErrorStream merges stderr
        // into stdout, so the success check sees all of the tool's output.
        Process tool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
                "-Dserver.home=" + home, EnterpriseStartUpUtil.class.getName(), home.getPath()).redirectErrorStream(true).start();
        // Reading to the end before waitFor keeps the child from blocking on a full output pipe;
        // only the 60 second deadline is asserted, never the exit code.
        String output = new String(tool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(tool.waitFor(60, TimeUnit.SECONDS));
        assertTrue(output, output.contains("Successfully registered with the AdminServer"));
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(new File(home, "enterprise.txt"))) {
            saved.load(in);
        }
        return saved;
    }
}
