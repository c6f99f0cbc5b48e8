package com.calvodex.opmanager.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.netflow.dbutils.ToolHome;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OpManagerInstallUtilTest {

    /**
     * Each run call names this class and then passes the operation number and that operation's
     * values; the int it returns is compared as the tool's exit status.
     */
    private static final String TOOL = "com.calvodex.opmanager.install.OpManagerInstallUtil";
    /**
     * Started once before all tests and stopped after them; its chosen port is written into every
     * probe details file.
     */
    private static HttpsServer central;
    /** What the stand-in central server answers to a probe's ID request; null: it fails with status 500. */
    private static volatile String answer;

    /** A central server on 127.0.0.1 over TLS, whose certificate carries that address: the connection check and the regional listener. */
    @BeforeClass
    public static void startCentral() throws Exception {
        // keytool will not load an existing empty file as a keystore, so the empty temp file's
        // name plus ".p12" gives a path that does not exist yet.
        File ks = new File(File.createTempFile("central", "").getPath() + ".p12");
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                "-alias", "central", "-dname", "CN=central", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", ks.getPath(),
                "-storepass", "central", "-keypass", "central").inheritIO().start().waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            store.load(in, "central".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "central".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        // Only key managers are needed because the server presents its certificate and asks none
        // of clients; null trust managers and a null random take the defaults.
        ctx.init(kmf.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, which is read back later through getAddress;
        // backlog 0 takes the system default.
        central = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        central.setHttpsConfigurator(new HttpsConfigurator(ctx));
        // Any request to this path gets 200 and the same fixed body, whatever its method.
        central.createContext("/unauthenticatedservlets/com.adventnet.nms.servlets.ConnectionCheckServlet", x -> {
            byte[] b = "Successfully contacted OpManagerCentral\n".getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        central.createContext("/servlet/com.me.opmanager.extranet.remote.communication.fw.fe.RegionalListener", x -> {
            try {
                // A null answer throws here, before the body is read, and ends in the catch that
                // replies 500.
                if (answer == null) throw new IllegalStateException("the central server failed");
                // The request body is one serialized DataObject; the first "Element" in its
                // element data carries the probe's ProbeDBType, which is echoed back as
                // askedDBType.
                DataObject request = (DataObject) new ObjectInputStream(x.getRequestBody()).readObject();
                Element asked = (Element) request.getElementData().getElementsByTagName("Element").item(0);
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element root = doc.createElement("Root");
                Element e = doc.createElement("Element");
                // message carries the verdict the test set. centralBuild 200 and
                // CENTRAL_BASE_BUILD_NUMBER 150 are the values the tests later find in
                // EEBuildNo.properties and startup.properties.
                e.setAttribute("message", answer);
                e.setAttribute("centralBuild", "200");
                e.setAttribute("CENTRAL_BASE_BUILD_NUMBER", "150");
                e.setAttribute("askedDBType", asked.getAttribute("ProbeDBType"));
                root.appendChild(e);
                doc.appendChild(root);
                DataObject reply = new DataObject();
                reply.setElementData(root);
                // Length 0 means a chunked body of unknown length, since the serialized size is
                // not known before writing.
                x.sendResponseHeaders(200, 0);
                ObjectOutputStream out = new ObjectOutputStream(x.getResponseBody());
                out.writeObject(reply);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Length -1 sends headers with no body.
                x.sendResponseHeaders(500, -1);
            }
            x.close();
        });
        central.start();
    }

    @AfterClass
    public static void stopCentral() {
        // central stays null when startup failed before create, and then there is nothing to stop.
        if (central != null) central.stop(0);
    }

    /** What a probe key holds: the central server's details and the probe's key, written into dir of the home. */
    private static void probeDetails(ToolHome h, String dir) throws Exception {
        // The folder is made first so the three files can be written into it: "conf" puts them
        // where the tool reads them, and "key" puts them where a test zips them.
        new File(h.home, dir).mkdirs();
        // The XML names this DTD by a relative SYSTEM id, so the DTD is written beside it.
        h.write(dir + "/NOCServerDetails.dtd", "<!ELEMENT NOCServerDetails (Details, CustomerDetails)>\n"
                + "<!ELEMENT Details EMPTY>\n<!ATTLIST Details NOCServerName CDATA #REQUIRED NOCServerPort CDATA #REQUIRED DMSID CDATA #REQUIRED>\n"
                + "<!ELEMENT CustomerDetails EMPTY>\n<!ATTLIST CustomerDetails startID CDATA #REQUIRED customerName CDATA #IMPLIED>\n");
        h.write(dir + "/NOCServerDetails.xml", "<?xml version=\"1.0\"?>\n<!DOCTYPE NOCServerDetails SYSTEM \"NOCServerDetails.dtd\">\n"
                + "<NOCServerDetails><Details NOCServerName=\"127.0.0.1\" NOCServerPort=\"" + central.getAddress().getPort()
                + "\" DMSID=\"probe1\"/><CustomerDetails startID=\"5000001\" customerName=\"acme\"/></NOCServerDetails>\n");
        h.write(dir + "/AuthenticationKey.properties", "AuthenticationKey=key-1\n");
    }

    @Test
    public void portProtocolChangeGoesThroughTheNetFlowInstaller() throws Exception {
        ToolHome h = new ToolHome();
        // Operation 2 takes a protocol, then name/value pairs: the quoted "8181" ends up in
        // server.xml as port="8181", and 9997 ends up in nfa.properties.
        assertEquals(0, h.run(null, TOOL, "2", "http", "HTTP_PORT", "\"8181\"", "NETFLOW_LISTENER_PORT", "9997"));
        assertTrue(h.read("conf/server.xml").contains("port=\"8181\""));
        assertEquals("9997", h.props("conf/netflow/nfa.properties").getProperty("NETFLOW_LISTENER_PORT"));
    }

    @Test
    public void collectorSettingsGoThroughTheNetFlowInstaller() throws Exception {
        ToolHome h = new ToolHome();
        // The existing nfa.properties gives the tool its working mode and protocol before
        // operation 3 writes the collector IP and key.
        h.write("conf/netflow/nfa.properties", "WORKING_MODE=2\nProtocol=http\n");
        assertEquals(0, h.run(null, TOOL, "3", "central.local", "8443", "127.0.0.1", "key-9"));
        assertEquals("127.0.0.1", h.props("conf/NFAEE/Collector.properties").getProperty("COLLECTOR_IP"));
        assertEquals("key-9", h.props("conf/NFAEE/Collector.properties").getProperty("CENTRAL_INSTALLATION_KEY"));
    }

    @Test
    public void portChecksAnswerThroughTheExitStatus() throws Exception {
        ToolHome h = new ToolHome();
        // Operation 10 checks one port: "80a", which is not a number, gives 4; a twelve-digit
        // number gives 3; and 13310 gives 2.
        assertEquals(4, h.run(null, TOOL, "10", "80a", "true"));
        assertEquals(3, h.run(null, TOOL, "10", "123456789012", "true"));
        assertEquals(2, h.run(null, TOOL, "10", "13310", "true"));
        // Operation 15 compares two ports: " 8060" with its leading space still counts as equal to
        // 8060 and gives 2, while 8060 and 9996 give 0.
        assertEquals(2, h.run(null, TOOL, "15", "8060", " 8060"));
        assertEquals(0, h.run(null, TOOL, "15", "8060", "9996"));
    }

    @Test
    public void freeSpaceIsCheckedOnTheNearestExistingFolder() throws Exception {
        ToolHome h = new ToolHome();
        // The folder does not exist yet, so the check falls back to its nearest existing parent,
        // the home, and succeeds; a relative path gives 1.
        assertEquals(0, h.run(null, TOOL, "11", h.home + "/not/yet/made"));
        assertEquals(1, h.run(null, TOOL, "11", "relative/dir"));
    }

    @Test
    public void proxyDetailsAreWritten() throws Exception {
        ToolHome h = new ToolHome();
        // Operation 12 answers 21 once the proxy details are written, and the stored password is
        // compared with a fixed expected string rather than the plain value passed in; an empty
        // host answers 23 instead.
        assertEquals(21, h.run(null, TOOL, "12", "proxy.local", "3128", "user", "secret"));
        assertEquals("proxy.local", h.props("conf/ProxyServer.properties").getProperty("host"));
        assertEquals("c2VjcmV0", h.props("conf/ProxyServer.properties").getProperty("password"));
        assertEquals(23, h.run(null, TOOL, "12", "", "3128", "user", "secret"));
        // Operation 13 takes key/value pairs. Here "proxy.port" is followed by another key name,
        // and the test expects proxy.port stored empty while context still gets fw.
        assertEquals(21, h.run(null, TOOL, "13", "proxy.host", "p1", "proxy.port", "proxy.username", "context", "fw"));
        assertEquals("p1", h.props("enterprise.txt").getProperty("proxy.host"));
        assertEquals("", h.props("enterprise.txt").getProperty("proxy.port"));
        assertEquals("fw", h.props("enterprise.txt").getProperty("context"));
    }

    @Test
    public void extractTimeIsAppended() throws Exception {
        ToolHome h = new ToolHome();
        h.write("install.log", "a=1\n");
        // From 10:00:00 to 11:02:03 is 1 h 2 min 3 s, which is appended after the existing line
        // with unpadded fields as "1:2:3".
        assertEquals(0, h.run(null, TOOL, "14", "10:00:00", "11:02:03", h.home + "/install.log"));
        assertEquals("a=1\nZipExtract_Duration = 1:2:3\n", h.read("install.log"));
    }

    @Test
    public void processRenameNamesTheTrayIconAfterTheProbe() throws Exception {
        ToolHome h = new ToolHome();
        h.write("bin/OpManagerProbeTrayIcon.exe", "");
        h.write("conf/DefaultBrandProps.properties", "trayDisplayName=CalvoDex OpManager Probe\n");
        // Operation 16 with probe name p1 renames the tray executable with "-p1" added, and adds
        // the same suffix to trayDisplayName.
        assertEquals(0, h.run(null, TOOL, "16", "p1"));
        assertTrue(new File(h.home, "bin/OpManagerProbeTrayIcon-p1.exe").exists());
        assertEquals("CalvoDex OpManager Probe-p1", h.props("conf/DefaultBrandProps.properties").getProperty("trayDisplayName"));
    }

    @Test
    public void probeKeyIsUnpackedIntoConfAndRegistersWithTheCentral() throws Exception {
        ToolHome h = new ToolHome();
        probeDetails(h, "key");
        File src = new File(h.home, "key");
        File zip = new File(h.home, "PROBE_KEY.zip");
        // The zip holds the three detail files flat, with no folder in their entry names.
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File f : src.listFiles()) {
                z.putNextEntry(new ZipEntry(f.getName()));
                z.write(Files.readAllBytes(f.toPath()));
                z.closeEntry();
            }
        }
        new File(h.home, "conf/ncm").mkdirs();
        // The tool edits CommunicationInfo.xml and About.properties in conf, so they are copied in
        // from the probe home when it holds them and from the product conf otherwise.
        for (String f : new String[] {"CommunicationInfo.xml", "About.properties"}) {
            File probe = new File(System.getProperty("server.home"), "homes/probe/conf/" + f);
            Files.copy((probe.isFile() ? probe : new File(System.getProperty("server.home"), "conf/" + f)).toPath(), new File(h.home, "conf/" + f).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        answer = "Registered";
        // Operation 101 takes the home with a trailing slash and the zip path in quotes. It
        // unpacks the zip into conf, registers with the central using the answer "Registered", and
        // writes the central's port and base build 150.
        assertEquals(0, h.run(null, TOOL, "101", h.home + "/", "\"" + zip + "\""));
        assertEquals("key-1", h.props("conf/AuthenticationKey.properties").getProperty("AuthenticationKey"));
        assertTrue(h.read("conf/NOCServerDetails.xml").contains("DMSID=\"probe1\""));
        assertTrue(h.read("conf/customer-config.xml").contains("value=\"5000001\""));
        assertEquals("" + central.getAddress().getPort(), h.props("conf/Installation.properties").getProperty("Port"));
        assertEquals("150", h.props("conf/ncm/startup.properties").getProperty("CENTRAL_BASE_BUILD"));
        assertTrue(h.read("conf/CommunicationInfo.xml").contains("InitImpl=\"com.me.opmanager.extranet.remote.communication.https.probe.HTTPSProbeCommInit\""));
        // No probekey folder may be left behind once unpacking is done.
        assertTrue(!new File(h.home, "probekey").exists());
        // A zip path that does not exist gives 2.
        assertEquals(2, h.run(null, TOOL, "101", h.home + "/", h.home + "/missing.zip"));
    }

    @Test
    public void dbCheckAsksTheCentralAndAnswersItsVerdict() throws Exception {
        ToolHome h = new ToolHome();
        probeDetails(h, "conf");
        new File(h.home, "conf/ncm").mkdirs();
        answer = "Database Mismatch";
        // Operation 102 takes the web port and the DB type. "Database Mismatch" gives 25; "Build
        // Mismatch" gives 26 and stores central build 200; a pass gives 0 and stores base build
        // 150.
        assertEquals(25, h.run(null, TOOL, "102", "8060", "pgsql"));
        answer = "Build Mismatch";
        assertEquals(26, h.run(null, TOOL, "102", "8060", "pgsql"));
        assertTrue(h.read("conf/EEBuildNo.properties").contains("CENTRAL_BUILD_NO=\"200\""));
        answer = "Build and DB check Pass";
        assertEquals(0, h.run(null, TOOL, "102", "8060", "pgsql"));
        assertEquals("150", h.props("conf/ncm/startup.properties").getProperty("CENTRAL_BASE_BUILD"));
    }

    @Test
    public void dbCheckFailsWhenTheCentralIsNamedByANameItsCertificateDoesNotCarry() throws Exception {
        ToolHome h = new ToolHome();
        probeDetails(h, "conf");
        // Naming the central "localhost" fails host-name checking against the certificate's
        // IP-only SAN, so the check answers 4 before any verdict is read.
        h.write("conf/NOCServerDetails.xml", h.read("conf/NOCServerDetails.xml").replace("\"127.0.0.1\"", "\"localhost\""));
        new File(h.home, "conf/ncm").mkdirs();
        answer = "Build and DB check Pass";
        assertEquals(4, h.run(null, TOOL, "102", "8060", "pgsql"));
    }

    @Test
    public void dbCheckFailsWhenTheCentralAnswersAnError() throws Exception {
        ToolHome h = new ToolHome();
        probeDetails(h, "conf");
        new File(h.home, "conf/ncm").mkdirs();
        // A null answer makes the central reply 500, and the check answers that with 1.
        answer = null;
        assertEquals(1, h.run(null, TOOL, "102", "8060", "pgsql"));
    }
}
