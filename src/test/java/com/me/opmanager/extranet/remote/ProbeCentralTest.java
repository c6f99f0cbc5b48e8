/*
 * Starts a central and a probe as separate JVMs, each over its own layered home and its own
 * PostgreSQL database, and checks their exchanges by polling those databases and the files
 * ProbeCentralHook writes in each home. start must finish first. It forks the central, waits for
 * the central's installation key, writes that key into the probe's AuthenticationKey.properties,
 * and only then forks the probe with the PPM to download. Other tests drive single handlers inside
 * this JVM against TestDatabase and restore any static they change, such as PureUtils.rootDir or
 * the server role. Tests run in name order; the two "when..." tests come last, and the restart
 * comes before the shutdown, which ends the probe.
 */
package com.me.opmanager.extranet.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.startnms.MainSocketSessionBE;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.persistence.DataAccess;
import com.me.opmanager.extranet.remote.communication.di.noc.NocSAServer;
import com.me.opmanager.extranet.remote.communication.di.noc.NocSASessionBE;
import com.me.opmanager.extranet.remote.communication.di.noc.NocSNMPDataHandler;
import com.me.opmanager.extranet.remote.communication.di.noc.NocTopoListener;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.MibBrowserData;
import com.me.opmanager.extranet.remote.communication.fw.NotifyMonitorEvents;
import com.me.opmanager.extranet.remote.communication.fw.noc.NocDownloadHandler;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPConfDownload;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPIDRequestListener;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalHandler;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.utils.common.LicenseQueryUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.FileHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.w3c.dom.Element;

/**
 * Two instances of the program, a Central Server and a probe (homes/central, homes/probe over the
 * product's conf), each with its own database and port, started by the Starter as separate JVMs.
 * The probe's shutdown comes last (names in order).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProbeCentralTest {
    /**
     * Relative to the working directory; both homes and each test's scratch folders live under it.
     */
    private static final File BASE = new File("target/probecentral");
    private static String dbBase;
    /**
     * Must be forked before the first waitFor, which calls central.isAlive() with no null check.
     */
    private static Process central;
    /**
     * Stays null until start forks it, and waitFor skips its liveness check while it is null.
     */
    private static Process probe;
    /**
     * Plays the SNMP device: its port reaches the central as snmp.device.port, and the relay test
     * answers whatever arrives on it.
     */
    private static DatagramSocket device;
    /**
     * Used as the central's http.port, and reused when the central is restarted.
     */
    private static int centralPort;
    /**
     * The central is expected to store this as the probe's NATPORT.
     */
    private static int probePort;

    @BeforeClass
    public static void start() throws Exception {
        // These connection settings serve only the admin connection to the "postgres" database;
        // query and the direct inserts connect as postgres with an empty password.
        Properties params = new Properties();
        try (InputStream in = new FileInputStream("conf/database_params.conf")) {
            params.load(in);
        }
        // A db.url system property takes precedence over the url in the file.
        String url = System.getProperty("db.url", params.getProperty("url"));
        dbBase = url.substring(0, url.lastIndexOf('/') + 1);
        centralPort = freePort();
        // Each home is built in layers: product conf, then server/conf, then homes/<role> on top,
        // whose files replace those copied before because copy overwrites.
        for (String role : new String[] {"central", "probe"}) {
            File home = new File(BASE, role);
            // Clears what an earlier run left, so each JVM starts from the copied files only.
            delete(home.toPath());
            copy(new File("conf").toPath(), new File(home, "conf").toPath());
            copy(new File("server/conf").toPath(), new File(home, "server/conf").toPath());
            copy(new File("homes/" + role).toPath(), home.toPath());
            // Services.conf is replaced by just two services, so the hook starts after
            // StartServerRole.
            Files.write(new File(home, "server/conf/Services.conf").toPath(), ("StartServerRole=com.adventnet.nms.startnms.StartServerRole\n"
                    + "ProbeCentralHook=" + ProbeCentralHook.class.getName() + "\n").getBytes(StandardCharsets.UTF_8));
            // A PostgreSQL database cannot be dropped while connected to it, so drop and create go
            // through the "postgres" database.
            try (Connection c = DriverManager.getConnection(dbBase + "postgres", params.getProperty("username"), params.getProperty("password")); Statement s = c.createStatement()) {
                s.execute("DROP DATABASE IF EXISTS " + db(role));
                s.execute("CREATE DATABASE " + db(role));
            }
        }
        // the central's licence file (no key: the licence stand-in grants nothing), handed to each probe
        Files.write(new File(BASE, "central/conf/AdventNetLicense.xml").toPath(), "<AdventNetLicense><Probes count=\"1\"/></AdventNetLicense>".getBytes(StandardCharsets.UTF_8));
        // The probe's shipped details file names port 18180; that number is swapped for the
        // central's chosen port so the probe reaches this run's central.
        Path details = new File(BASE, "probe/conf/NOCServerDetails.xml").toPath();
        Files.write(details, new String(Files.readAllBytes(details), StandardCharsets.UTF_8).replace("\"18180\"", "\"" + centralPort + "\"").getBytes(StandardCharsets.UTF_8));
        // Bound to loopback on a system-chosen port.
        device = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        central = fork("central", centralPort, "-Dsnmp.device.port=" + device.getLocalPort());
        // The central creates its installation key on first start; it is polled for up to 60 s,
        // and the probe cannot register without it.
        String key = waitFor(() -> query("central", "select AUTHKEY from EEPIKDetails where REGIONID = 'installationKey'"), 60);
        Path keyFile = new File(BASE, "probe/conf/AuthenticationKey.properties").toPath();
        Files.write(keyFile, ("AuthenticationKey=" + key + "\n").getBytes(StandardCharsets.UTF_8));
        // 120 KiB of bytes from Random seeded with 1, the same on every run; the test later
        // compares the probe's copy byte for byte.
        byte[] ppm = new byte[120 * 1024];
        new java.util.Random(1).nextBytes(ppm);
        new File(BASE, "central/SUM").mkdirs();
        Files.write(new File(BASE, "central/SUM/upgrade.ppm").toPath(), ppm);
        // Lowercase hex of the SHA-256 digest, passed with the name and size so the hook's
        // downloadPpm can give them to the download manager.
        String sha = java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-256").digest(ppm));
        // Chosen only now, after the central has bound its port.
        probePort = freePort();
        probe = fork("probe", probePort, "-Dppm.name=upgrade.ppm", "-Dppm.size=" + ppm.length, "-Dppm.checksum=" + sha);
    }

    /**
     * Runs even when start failed part way, so every step checks for null first.
     */
    @AfterClass
    public static void stop() throws Exception {
        if (device != null) device.close();
        // The probe is stopped before the central. destroy asks each process to end, and after 20
        // s it is killed and awaited.
        for (Process p : new Process[] {probe, central}) {
            if (p == null) continue;
            p.destroy();
            if (!p.waitFor(20, java.util.concurrent.TimeUnit.SECONDS)) p.destroyForcibly().waitFor();
        }
        // The settings are read again because start kept only dbBase.
        Properties params = new Properties();
        try (InputStream in = new FileInputStream("conf/database_params.conf")) {
            params.load(in);
        }
        // Both databases are dropped through the "postgres" database, as in start.
        try (Connection c = DriverManager.getConnection(dbBase + "postgres", params.getProperty("username"), params.getProperty("password")); Statement s = c.createStatement()) {
            for (String role : new String[] {"central", "probe"}) s.execute("DROP DATABASE IF EXISTS " + db(role));
        }
    }

    /**
     * Relies on the probe's first licence download having happened.
     */
    @Test
    public void licenceIsTakenAgainFromTheCentralByTheProbesDownloader() throws Exception {
        File licence = new File(BASE, "probe/temp_license/AdventNetLicense.xml");
        // Waits for the first download to land before deleting it, so the file found later can
        // only come from the new request.
        waitFor(() -> licence.isFile() && licence.length() > 0 ? "" : null, 60);
        assertTrue(licence.delete());
        // The hook on the probe deletes this file and calls
        // RegionalLicenseDownloader.postPopulation once it sees it.
        assertTrue(new File(BASE, "probe/licence.request").createNewFile());
        String xml = waitFor(() -> licence.isFile() && licence.length() > 0 ? new String(Files.readAllBytes(licence.toPath()), StandardCharsets.UTF_8) : null, 60);
        // The central's licence file, written in start, holds this element.
        assertTrue(xml, xml.contains("<Probes count=\"1\"/>"));
    }

    @Test
    public void probeRegistersAndItsStatusAndLicenceCountsReachTheCentral() throws Exception {
        // The central records the registered probe as a ManagedObject of TYPE Region.
        assertEquals("Region", waitFor(() -> query("central", "select TYPE from ManagedObject where NAME = 'probe1'"), 60));
        // where the central reaches the probe's web server
        assertEquals(String.valueOf(probePort), query("central", "select NATPORT from RegionalServerInfo where NAME = 'probe1'"));
        // registered on the probe's side: it keeps its key under its region
        waitFor(() -> query("probe", "select AUTHKEY from EEPIKDetails where REGIONID = 'probe1'"), 30);
        // its failover row holds the server mode it registered from
        assertEquals("PRIMARY", query("central", "select SERVERMODE from FailOverDetails"));
        // LASTUPDATETIME at registration; the wait below needs a later value, which proves that a
        // status push arrived after registering.
        long registered = Long.parseLong(query("central", "select LASTUPDATETIME from RegionalServerInfo where NAME = 'probe1'"));
        waitFor(() -> Long.parseLong(query("central", "select LASTUPDATETIME from RegionalServerInfo where NAME = 'probe1'")) > registered ? "" : null, 90);
        // each status push rewrites the probe's row; it stays the size it was
        String pushed = query("central", "select LASTUPDATETIME || ' ' || length(USERPROPERTIES) from ManagedObject join RegionalServerInfo using (NAME) where NAME = 'probe1'");
        // Pairs each push's time with the length of the probe's USERPROPERTIES, as in
        // "1700000000000 812", and waits for a new time with that length unchanged.
        String next = waitFor(() -> {
            String v = query("central", "select LASTUPDATETIME || ' ' || length(USERPROPERTIES) from ManagedObject join RegionalServerInfo using (NAME) where NAME = 'probe1'");
            return v.split(" ")[0].equals(pushed.split(" ")[0]) ? null : v;
        }, 120);
        // An equal length after the next push shows the row was rewritten and not appended to.
        assertEquals(pushed.split(" ")[1], next.split(" ")[1]);
        Properties counts = new Properties();
        // The hook rewrites this file on the central every second. counts is loaded inside the
        // check so userCount can be read after it.
        waitFor(() -> {
            File f = new File(BASE, "central/licence-counts.properties");
            if (!f.isFile()) return null;
            try (InputStream in = new FileInputStream(f)) {
                counts.load(in);
            }
            // A missing fwaDeviceCount counts as -1, so the wait goes on until the central reports
            // a count of zero or more.
            return Integer.parseInt(counts.getProperty("fwaDeviceCount", "-1")) >= 0 ? "" : null;
        }, 60);
        assertTrue(Integer.parseInt(counts.getProperty("userCount")) >= 0);
    }

    @Test
    public void deviceCountAskedByTheProbeIsAnsweredByTheCentral() throws Exception {
        // The hook on the probe writes the count it got from the central, or -1 when unanswered.
        File f = new File(BASE, "probe/device-count.txt");
        // the central counts dev1, which the probe sent it; the probe's own fallback would be -1
        waitFor(() -> f.isFile() && new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).matches("[1-9][0-9]*") ? "" : null, 90);
    }

    /**
     * Runs entirely inside this JVM: the central's answer is built from an empty root, then handed
     * straight to the probe's downloader.
     */
    @Test
    public void licenceDownloadFromACentralWithoutLicenceFileWritesNothingOnTheProbe() throws Exception {
        // An empty home, so the central side finds no licence file under it.
        File home = new File(BASE, "nolicence").getAbsoluteFile();
        delete(home.toPath());
        home.mkdirs();
        String root = PureUtils.rootDir;
        // rootDir is swapped to this home and restored in finally, so later tests keep the
        // original root.
        PureUtils.rootDir = home.getPath() + File.separator;
        try {
            // the central's answer to a probe's licence download, handed to the probe's downloader
            DataObject answer = LicenseQueryUtil.getInstance().getLicenseDOForProbe("probe1", "AdventNetLicense.xml");
            new SPPConfDownload(home.getPath()).setRequest(answer);
            // No licence file may appear under temp_license.
            assertTrue(!new File(home, "temp_license/AdventNetLicense.xml").exists());
        } finally {
            PureUtils.rootDir = root;
        }
    }

    @Test
    public void buildMismatchAnsweredToAProbeWithoutStoredIdsLeavesItsIdRequestFailed() throws Exception {
        // An IDRequest answer with the verdict "Build Mismatch", as the central would send it.
        Element root = XmlParseUtil.createNewDocument().createElement("Root");
        Element answer = root.getOwnerDocument().createElement("IDRequest");
        answer.setAttribute("message", "Build Mismatch");
        root.appendChild(answer);
        // this JVM's probe holds no region IDs
        new SPPIDRequestListener().setRequest(DataObjectUtil.getDataObject(root));
        // Both flags are static on SPPRegionalSession: the request has ended, and it has ended
        // without success.
        assertTrue(SPPRegionalSession.ID_REQUEST_OVER);
        assertTrue(!SPPRegionalSession.ID_REQUEST_STATUS);
    }

    @Test
    public void dataForACentralWhoseSessionCannotBeBuiltIsNotReportedSent() throws Exception {
        // Its serverparameters.conf gives CENTRAL_CONNECTION_WAIT_TIMEOUT an empty value.
        File home = new File(BASE, "blanktimeout").getAbsoluteFile();
        delete(home.toPath());
        new File(home, "conf").mkdirs();
        Files.write(new File(home, "conf/serverparameters.conf").toPath(), "CENTRAL_CONNECTION_WAIT_TIMEOUT=\n".getBytes(StandardCharsets.UTF_8));
        String root = PureUtils.rootDir;
        PureUtils.rootDir = home.getPath() + File.separator;
        try {
            // Reloads server parameters from the swapped root; finally reloads them again from the
            // original one.
            NmsUtil.readServerParams();
            Element status = XmlParseUtil.createNewDocument().createElement("Status");
            // Nothing listens on a freshly freed port, so no session can be built, and
            // sendDataToPeer must answer false.
            assertTrue(!SPPRegionalHandler.getInstance().sendDataToPeer("127.0.0.1", freePort(), DataObjectUtil.getDataObject(status), 16, 0));
        } finally {
            PureUtils.rootDir = root;
            NmsUtil.readServerParams();
        }
    }

    @Test
    public void objectDataOfTheProductsOwnClassesIsReadAndOfOtherClassesNot() throws Exception {
        // Two payloads: a Vector holding a String and one of the product's MibBrowserData, and an
        // ImmutablePair from commons-lang3.
        for (Object sent : new Object[] {new java.util.Vector<Object>(Arrays.asList("a", new com.me.opmanager.extranet.remote.communication.fw.MibBrowserData())),
                org.apache.commons.lang3.tuple.ImmutablePair.of("a", "b")}) {
            // as a peer's DataObject arrives: over a stream
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            // Serialized and read back through streams, as a DataObject arrives from a peer.
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
                out.writeObject(DataObjectUtil.getDataObject(sent));
            }
            DataObject got = (DataObject) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
            // Object data survives the read only for the Vector; for the pair, getObjectData comes
            // back null.
            assertEquals(sent instanceof java.util.Vector, got.getObjectData() != null);
        }
    }

    @Test
    public void fileWithADtdAnsweredByTheCentralIsWrittenByTheProbesDownloader() throws Exception {
        // Separate homes, so the central reads from one root and the probe writes into the other.
        File centralHome = new File(BASE, "dtdcentral").getAbsoluteFile();
        File probeHome = new File(BASE, "dtdprobe").getAbsoluteFile();
        delete(centralHome.toPath());
        delete(probeHome.toPath());
        new File(centralHome, "conf").mkdirs();
        new File(probeHome, "conf").mkdirs();
        // Mail.xml names Mail.dtd by a relative SYSTEM id, so the central must resolve it beside
        // the file.
        Files.write(new File(centralHome, "conf/Mail.dtd").toPath(), "<!ELEMENT Mail EMPTY>\n<!ATTLIST Mail host CDATA #REQUIRED>\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(centralHome, "conf/Mail.xml").toPath(), "<?xml version=\"1.0\"?>\n<!DOCTYPE Mail SYSTEM \"Mail.dtd\">\n<Mail host=\"mx1\"/>\n".getBytes(StandardCharsets.UTF_8));
        Element request = XmlParseUtil.createNewDocument().createElement("DownloadRequest");
        // The file's name, its folders on both sides and its name on the probe; localUpdate is
        // off.
        request.setAttribute("fileName", "Mail.xml");
        request.setAttribute("nocPath", "conf/");
        request.setAttribute("probePath", "conf/");
        request.setAttribute("destFileName", "Mail.xml");
        request.setAttribute("localUpdate", "false");
        String root = PureUtils.rootDir;
        // The central resolves nocPath against rootDir, which is restored before the probe's
        // downloader runs, since that downloader takes its home through its constructor.
        PureUtils.rootDir = centralHome.getPath() + File.separator;
        DataObject answer;
        try {
            // the central's answer to a probe's download of a file that names its DTD
            answer = NocDownloadHandler.getInstance().processDownloadRequest(request);
        } finally {
            PureUtils.rootDir = root;
        }
        // The probe side writes what the central answered into probeHome.
        new SPPConfDownload(probeHome.getPath()).setRequest(answer);
        File written = new File(probeHome, "conf/Mail.xml");
        assertTrue(written.isFile());
        String xml = new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8);
        // The written file must keep both its DOCTYPE reference and its content.
        assertTrue(xml, xml.contains("Mail.dtd") && xml.contains("host=\"mx1\""));
    }

    @Test
    public void archiveDataFileOfAProbeWithAUncStateFolderIsWrittenInTheShare() throws Exception {
        // The share's archivedata/data folder, emptied so only this test's file can be found in
        // it.
        File data = new File(BASE, "share/communication/archivedata/data").getAbsoluteFile();
        delete(data.toPath());
        data.mkdirs();
        // Makes sure the tables exist before the direct SQL.
        TestDatabase.schema();
        RelationalAPI.getInstance().execute("DELETE FROM SharedStateFolderDetails");
        // SHAREDURL is the share's absolute path with one more '/' in front; BATCHID is -1 and
        // SHAREDTYPE is '1'.
        RelationalAPI.getInstance().execute("INSERT INTO SharedStateFolderDetails (BATCHID, SHAREDTYPE, SHAREDURL) VALUES (-1, '1', '/" + new File(BASE, "share").getAbsolutePath() + "')");
        // This row's columns should appear tab-separated at the start of the written file.
        RelationalAPI.getInstance().execute("INSERT INTO StatsData (POLLID, TTIME, INSTANCE, VAL) VALUES (90551, 1700000000000, 'eth0', '42')");
        // Run after the insert so FileHandler reads the share row; it runs again in finally after
        // the rows are deleted.
        FileHandler.initializerForStaticBlock(1);
        // Role 2 is the role the hook treats as the probe; role and central DB name are reset in
        // finally to -1 and null.
        NmsUtil.setServerRole(2);
        NmsUtil.setCentralDBName("POSTGRESQL");
        try {
            // The table, criteria and target table, then two values that appear in the file name
            // after the target table.
            NotifyMonitorEvents.getInstance().notifyArchiveEvent("StatsData", "POLLID = 90551", "STATSDATA_T", "1", "2");
            // The name is the target table and the two trailing values joined by commas.
            File written = new File(data, "STATSDATA_T,1,2");
            assertTrue(written.isFile());
            assertTrue(new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8).startsWith("90551\t1700000000000\teth0\t42"));
        } finally {
            NmsUtil.setCentralDBName(null);
            NmsUtil.setServerRole(-1);
            RelationalAPI.getInstance().execute("DELETE FROM StatsData WHERE POLLID = 90551");
            RelationalAPI.getInstance().execute("DELETE FROM SharedStateFolderDetails");
            FileHandler.initializerForStaticBlock(1);
        }
    }

    @Test
    public void bulkAddFromAProbeAddsEachDeviceAndLeavesNoDiscoveryThreadRunning() throws Exception {
        // Makes sure the tables exist, then removes any devices an earlier run left behind.
        TestDatabase.schema();
        RelationalAPI.getInstance().execute("DELETE FROM ManagedObject WHERE NAME IN ('bulkdev1', 'bulkdev2')");
        org.w3c.dom.Document doc = XmlParseUtil.createNewDocument();
        Element bulk = XmlParseUtil.createNode(doc, new Properties(), "TopologyBulk");
        doc.appendChild(bulk);
        for (String name : new String[] {"bulkdev1", "bulkdev2"}) {
            Properties p = new Properties();
            // Each device's Properties attribute packs its name and type in the product's
            // separator format.
            p.setProperty("Properties", "name#opmp#" + name + "#opmpp#type#opmp#Firewall#opmpp#");
            Element dev = XmlParseUtil.createNode(doc, p, "Topology");
            dev.setAttribute("implClassName", OpManagerObject.class.getName());
            bulk.appendChild(dev);
        }
        // The bulk names probeB as the sending region, and its requestID is BulkAdded.
        bulk.setAttribute("region", "probeB");
        bulk.setAttribute("requestID", "BulkAdded");
        NocTopoListener.getInstance().setRequest(DataObjectUtil.getDataObject(bulk));
        long end = System.currentTimeMillis() + 30000;
        int added = 0;
        boolean running = true;
        // Polls every 200 ms for up to 30 s until both devices exist and no thread named
        // NetworkDiscovery_ is alive; the loop ends early only when both hold.
        while (System.currentTimeMillis() < end && (running || added != 2)) {
            Thread.sleep(200);
            added = DataAccess.get("ManagedObject", new Criteria(new Column("ManagedObject", "NAME"), new String[] {"bulkdev1", "bulkdev2"}, QueryConstants.IN)).size("ManagedObject");
            running = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("NetworkDiscovery_"));
        }
        // The rows are deleted before the asserts, so a failing assert still leaves the table
        // clean.
        RelationalAPI.getInstance().execute("DELETE FROM ManagedObject WHERE NAME IN ('bulkdev1', 'bulkdev2')");
        assertEquals(2, added);
        assertTrue(!running);
    }

    @Test
    public void snmpReplyFromAProbeReachesTheClientConnectionWhoseSessionAskedIt() throws Exception {
        // Device sasdev (PROBEID 9056) and region probeS (STARTID 9056) link the device to a
        // probe.
        TestDatabase.schema();
        RelationalAPI.getInstance().execute("DELETE FROM ManagedObject WHERE NAME = 'sasdev'");
        RelationalAPI.getInstance().execute("DELETE FROM RegionalServerInfo WHERE NAME = 'probeS'");
        RelationalAPI.getInstance().execute("INSERT INTO ManagedObject (NAME, TYPE, CLASSNAME, MOID, PROBEID) VALUES ('sasdev', 'Firewall', 'OpManagerObject', 90561, 9056)");
        RelationalAPI.getInstance().execute("INSERT INTO RegionalServerInfo (NAME, LASTUPDATETIME, TIMEDIFF, STARTID) VALUES ('probeS', 0, 0, 9056)");
        // Backlog 2 holds both pending connections; each accept pairs the server side with the
        // client created just before it.
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getByName("127.0.0.1"));
             Socket clientA = new Socket("127.0.0.1", server.getLocalPort()); Socket connA = server.accept();
             Socket clientB = new Socket("127.0.0.1", server.getLocalPort()); Socket connB = server.accept()) {
            // Both sessions share one server object, which must pick A's connection for a reply
            // addressed to uA.
            NocSAServer sas = new NocSAServer();
            NocSASessionBE sessionA = new NocSASessionBE(new MainSocketSessionBE(connA), sas);
            NocSASessionBE sessionB = new NocSASessionBE(new MainSocketSessionBE(connB), sas);
            // each client opens a session and asks the device a probe manages
            for (Object[] c : new Object[][] {{sessionA, "uA"}, {sessionB, "uB"}}) {
                ((NocSASessionBE) c[0]).receive((String) c[1], sasFrame(100, null));
                // Payload for request 2: an int 2, the length-prefixed device name, port 161, then
                // the SNMP bytes.
                ByteArrayOutputStream send = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(send);
                out.writeInt(2);
                out.writeInt("sasdev".length());
                out.writeBytes("sasdev");
                out.writeInt(161);
                out.writeBytes("get sysName");
                ((NocSASessionBE) c[0]).receive((String) c[1], sasFrame(2, send.toByteArray()));
            }
            // the probe's answer for client A's session
            MibBrowserData reply = new MibBrowserData();
            // The session id is the client id "c1" and the user "uA" joined by '|', so only
            // session A's socket may get it.
            reply.sessionID = "c1|uA";
            reply.hostName = "sasdev";
            reply.port = 161;
            reply.snmpData = "sysName=fw1".getBytes(StandardCharsets.UTF_8);
            NocSNMPDataHandler.getInstance().setRequest(DataObjectUtil.getDataObject(new java.util.Vector<Object>(Arrays.asList(reply))));
            // A reply sent elsewhere fails the read after 10 s instead of blocking it.
            clientA.setSoTimeout(10000);
            DataInputStream in = new DataInputStream(clientA.getInputStream());
            // Frame layout: a UTF tag, the user id, then an int length and that many bytes ending
            // with the reply.
            assertEquals("SAS_CLIENT", in.readUTF());
            assertEquals("uA", in.readUTF());
            byte[] frame = new byte[in.readInt()];
            in.readFully(frame);
            assertTrue(new String(frame, StandardCharsets.UTF_8).endsWith("sysName=fw1"));
            // Closed inside the try, before the sockets that the try closes.
            sessionA.close();
            sessionB.close();
        } finally {
            RelationalAPI.getInstance().execute("DELETE FROM ManagedObject WHERE NAME = 'sasdev'");
            RelationalAPI.getInstance().execute("DELETE FROM RegionalServerInfo WHERE NAME = 'probeS'");
        }
    }

    /** A client's message to its SNMP session "c1": the client id, the request type and, for data, its length and bytes. */
    private static byte[] sasFrame(int type, byte[] data) throws Exception {
        // For sasFrame(100, null) the frame is writeUTF("c1"), which takes 2 length bytes plus 2,
        // then an int of 4 bytes: 8 bytes in all.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("c1");
        out.writeInt(type);
        // Control requests carry no data; data requests add an int length and the bytes
        // themselves.
        if (data != null) {
            out.writeInt(data.length);
            out.write(data);
        }
        return bytes.toByteArray();
    }

    @Test
    public void licenceFileOfTheCentralIsDownloadedByTheProbeAtItsFirstStart() throws Exception {
        File licence = new File(BASE, "probe/temp_license/AdventNetLicense.xml");
        // Waits for a non-empty file, which the probe fetched from the central at its first start.
        String xml = waitFor(() -> licence.isFile() && licence.length() > 0 ? new String(Files.readAllBytes(licence.toPath()), StandardCharsets.UTF_8) : null, 60);
        assertTrue(xml, xml.contains("<Probes count=\"1\"/>"));
    }

    @Test
    public void archiveWrittenOnTheProbeIsUploadedAndLoadedByTheCentral() throws Exception {
        // Uploads start only once the probe has registered and holds its key.
        waitFor(() -> query("probe", "select AUTHKEY from EEPIKDetails where REGIONID = 'probe1'"), 90);
        File data = new File(BASE, "probe/state/communication/archivedata/data");
        data.mkdirs();
        // Written in the parent folder first, then moved atomically into data, so the uploader
        // never sees a half-written file.
        File tmp = new File(data.getParentFile(), "1_StatsData");
        // Two rows for POLLID 7 with '^' between fields; the central should load exactly these
        // two.
        Files.write(tmp.toPath(), "7^1700000000000^eth0^42\n7^1700000060000^eth0^43\n".getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), new File(data, tmp.getName()).toPath(), StandardCopyOption.ATOMIC_MOVE);
        assertEquals("2", waitFor(() -> {
            String n = query("central", "select count(*) from StatsData where POLLID = 7");
            return "2".equals(n) ? n : null;
        }, 60));
        // The probe removes the file once it is uploaded.
        assertTrue(!new File(data, "1_StatsData").exists());
    }

    @Test
    public void intervalQueuedAtTheCentralIsPulledAndAppliedByTheProbe() throws Exception {
        // The hook on the central sets the interval to 45 s after the probe's first status; the
        // probe applies it to its own row once it pulls the change.
        assertEquals("45", waitFor(() -> {
            String v = query("probe", "select POLLINTERVAL from ManagedObject where NAME = 'probe1'");
            return "45".equals(v) ? v : null;
        }, 120));
    }

    @Test
    public void apiCallOnTheCentralIsAnsweredByTheProbeThroughItsProxy() throws Exception {
        // The probe's MOID on the central is the eeProbeID the API call names.
        String probeID = waitFor(() -> query("central", "select MOID from ManagedObject where NAME = 'probe1'"), 90);
        // a firewall that only the probe's database holds
        try (Connection c = DriverManager.getConnection(dbBase + db("probe"), "postgres", ""); Statement s = c.createStatement()) {
            // Inserted straight into the probe's database, so only the probe can answer with this
            // row.
            s.execute("insert into Resources (RESOURCENAME, DISPLAYNAME, RESOURCETYPE) values ('fwAtProbe', 'fwAtProbe', 'Firewall')");
        }
        // asked of the central, answered once the probe's web server is up
        String answer = waitFor(() -> {
            // A request to the central's API; the central must pass it on to the probe for an
            // answer.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + centralPort
                    + "/client/api/json/fwaglobal/getResourcesTableInfo?apiKey=84ca6b3dfb97da97e90d33d81f7ee130&eeProbeID=" + probeID).openConnection();
            // Polled until a 200 arrives with a body that is not empty; a content length of -1,
            // meaning unknown, is accepted.
            return c.getResponseCode() == 200 && c.getContentLength() != 0 ? new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : null;
        }, 60);
        assertTrue(answer, answer.contains("\"resourceName\":\"fwAtProbe\""));
    }

    @Test
    public void devicePollAndEventAddedOnTheProbeReachTheCentral() throws Exception {
        // WEBNMS names the probe that sent the device to the central.
        assertEquals("probe1", waitFor(() -> query("central", "select WEBNMS from ManagedObject where NAME = 'dev1'"), 90));
        // the probe added dev1 twice: it stands once on both sides
        assertEquals("1", query("probe", "select count(*) from ManagedObject where NAME = 'dev1'"));
        // The hook added dev1 twice, yet it must exist once on each side.
        assertEquals("1", query("central", "select count(*) from ManagedObject where NAME = 'dev1'"));
        // Events and polls are waited for separately, since each travels by its own path.
        waitFor(() -> query("central", "select ENTITY from Event where ENTITY = 'dev1_CPU'"), 30);
        // an event without an alarm code passes the probe's alert filter too
        waitFor(() -> query("central", "select ENTITY from Event where ENTITY = 'dev1_Status'"), 30);
        // polls changed on the probe are sent once a minute
        waitFor(() -> query("central", "select NAME from PolledData where AGENT = 'dev1' and NAME = 'CPU'"), 90);
    }

    @Test
    public void deviceOnlyOnTheProbeIsSentToTheCentralByADataSync() throws Exception {
        // Needs dev1 on the central first, because dev2 is built from dev1's rows.
        waitFor(() -> query("central", "select NAME from ManagedObject where NAME = 'dev1'"), 90);
        // a device the probe keeps but never sent: dev1's rows copied, without a topology notification
        try (Connection c = DriverManager.getConnection(dbBase + db("probe"), "postgres", ""); Statement s = c.createStatement()) {
            // A temporary copy of dev1's rows renamed dev2 and inserted directly, so no topology
            // change is announced.
            s.execute("create temp table d as select * from ManagedObject where NAME = 'dev1'; update d set NAME = 'dev2', DISPLAYNAME = 'dev2';"
                    + " insert into ManagedObject select * from d; insert into OpManagerObject select 'dev2', CATEGORY from OpManagerObject where NAME = 'dev1'");
        }
        // The hook on the central starts a sync with probe1 when it sees this file, and deletes
        // the file once startSync returns an empty result.
        assertTrue(new File(BASE, "central/sync.request").createNewFile());
        assertEquals("probe1", waitFor(() -> query("central", "select WEBNMS from ManagedObject where NAME = 'dev2'"), 90));
    }

    @Test
    public void snmpPacketFromTheCentralIsRelayedByTheProbeAndAnswered() throws Exception {
        // The hook sends the packet soon after the probe's first status; the wait allows up to 120
        // s for it to arrive.
        device.setSoTimeout(120000);
        DatagramPacket in = new DatagramPacket(new byte[1500], 1500);
        device.receive(in);
        assertEquals("get sysName", new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
        byte[] answer = "sysName=fw1".getBytes(StandardCharsets.UTF_8);
        // The answer goes back to the sender's address, the probe's socket, which hands it on to
        // the central.
        device.send(new DatagramPacket(answer, answer.length, in.getSocketAddress()));
        // The central's return-data listener writes the relayed reply here.
        File reply = new File(BASE, "central/snmp-relay.reply");
        assertEquals("sysName=fw1", waitFor(() -> reply.isFile() ? new String(Files.readAllBytes(reply.toPath()), StandardCharsets.UTF_8) : null, 30));
    }

    @Test
    public void upgradeIsOfferedAndItsPpmDownloadedByTheProbe() throws Exception {
        // The probe's upgrade check made by hand; the answer is one serialized Properties.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + centralPort
                + "/servlets/com.me.opmanager.extranet.remote.operations.server.fe.SumWrapperServlet").openConnection();
        c.setRequestMethod("POST");
        Properties answer;
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(c.getInputStream())) {
            answer = (Properties) in.readObject();
        }
        // The offered upgrade carries build number 1000.
        assertEquals("1000", answer.getProperty("buildNumber"));
        // the probe reports the finished download to the central
        assertEquals("201", waitFor(() -> {
            String status = query("central", "select STATUS from EEUpgradeDetails where PROBENAME = 'probe1'");
            return "201".equals(status) ? status : null;
        }, 90));
        // Both copies must be identical byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(new File(BASE, "central/SUM/upgrade.ppm").toPath()),
                Files.readAllBytes(new File(BASE, "probe/SUM/upgrade.ppm").toPath())));
    }

    @Test
    public void whenTheCentralIsRestartedOverAnEmptyDataIdFileItTakesTheProbesStatusAgain() throws Exception {
        // Ends the running central and waits up to 60 s for it to exit.
        central.destroy();
        assertTrue(central.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
        // its state file of the data ids, left empty as by a crash while it was written
        Files.write(new File(BASE, "central/state/communication/DataID.dmp").toPath(), new byte[0]);
        // Taken before the fork, so any row time after it comes from the new central.
        long restarted = System.currentTimeMillis();
        // Reassigned before waitFor, so waitFor's liveness check watches the new process.
        central = fork("central", centralPort, "-Dsnmp.device.port=" + device.getLocalPort());
        waitFor(() -> query("central", "select NAME from RegionalServerInfo where NAME = 'probe1' and LASTUPDATETIME > " + restarted), 180);
    }

    @Test
    public void whenTheCentralQueuesAShutdownTheProbeMarksItsRegionAndStops() throws Exception {
        // Only a registered probe holds its key, and the shutdown is queued for probe1.
        waitFor(() -> query("probe", "select AUTHKEY from EEPIKDetails where REGIONID = 'probe1'"), 90);
        // The hook on the central deletes this file and sends a Shutdown with requestID SHUTDOWN
        // to probe1.
        assertTrue(new File(BASE, "central/shutdown.request").createNewFile());
        // The probe process must exit by itself within 120 s.
        assertTrue(probe.waitFor(120, java.util.concurrent.TimeUnit.SECONDS));
        // Read after the probe has stopped; its database stays up on the database server.
        assertTrue(query("probe", "select USERPROPERTIES from ManagedObject where NAME = 'probe1'").contains("shutdown=true"));
    }

    /**
     * Starts a role's JVM with its home as both server.dir and server.home and as the working
     * directory; its output and errors go to run.log in that home.
     */
    private static Process fork(String role, int port, String... props) throws Exception {
        File home = new File(BASE, role).getAbsoluteFile();
        // Same classpath as the tests; the two exports open the JDK's http and https protocol
        // packages to the classpath.
        List<String> cmd = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Xmx384m",
                "--add-exports", "java.base/sun.net.www.protocol.http=ALL-UNNAMED",
                "--add-exports", "java.base/sun.net.www.protocol.https=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"), "-Dserver.dir=" + home, "-Dserver.home=" + home, "-DDBType=postgres",
                "-Ddb.url=" + dbBase + db(role), "-Dhttp.port=" + port));
        // Extra system properties are placed before the main class, since arguments after it go to
        // the program.
        cmd.addAll(Arrays.asList(props));
        cmd.add("com.adventnet.mfw.Starter");
        return new ProcessBuilder(cmd).directory(home).redirectErrorStream(true).redirectOutput(new File(home, "run.log")).start();
    }

    /**
     * Answers the first column of the first row, or null when there is no row or any error occurs,
     * for example while a database is still unreachable, so waitFor keeps polling.
     */
    private static String query(String role, String sql) {
        try (Connection c = DriverManager.getConnection(dbBase + db(role), "postgres", "");
             Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls check every 500 ms until it answers non-null, and returns that answer; with 60 s it
     * gives up after 60000 ms.
     */
    private static String waitFor(Callable<String> check, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            String v = check.call();
            if (v != null) return v;
            // Stops waiting at once when either JVM has died, since no answer can come.
            if (!central.isAlive() || (probe != null && !probe.isAlive())) break;
            Thread.sleep(500);
        }
        // The message points to each home's run.log for the JVM's output.
        throw new AssertionError("timed out; see " + BASE + "/*/run.log");
    }

    /** Each run's own databases, as other runs may share the database server. */
    private static String db(String role) {
        // The process id keeps databases apart, for example security_probe_test12345.
        return "security_" + role + "_test" + ProcessHandle.current().pid();
    }

    /**
     * Port 0 picks a free port; the socket closes before returning so a forked JVM can bind to it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Files.walk visits each folder before its contents, so the target folder exists before any
     * file is copied into it.
     */
    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // The path relative to from, resolved as a string against to, so each file keeps
                // its place below the target.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void delete(Path dir) throws Exception {
        // A missing folder is nothing to delete.
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts each child before its parent, so every folder is already empty
            // when its own delete runs.
            files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        }
    }
}
