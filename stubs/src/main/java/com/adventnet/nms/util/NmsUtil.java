/*
 * Stand-in for the host network-management platform's NmsUtil, which no registry serves: the
 * product home (AIM_ROOT, ending in a separator), the language and its message strings (read from
 * server/conf/MessageResources.properties under the product home; a key without a text is
 * returned as it is), the interfaces list conf/OpManager/nmsInterfaces.conf (the attributes of its
 * INTERFACES element, or properties: serverRole names the class that starts the server's role,
 * SERVER_ROLE its number, else 1 for the Central Server's class and 2 for the probe's), server
 * parameters (conf/serverparameters.conf), the registry of back-end APIs, the ids the probe was
 * given by its Central Server, and compression of transferred data. The product runs as the
 * distributed edition when enterprise.txt stands in its home (as DService and the start checker test).
 */
package com.adventnet.nms.util;

import com.adventnet.nms.store.relational.RelationalAPI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class NmsUtil {
    /** Whether the host runs the product's standard edition (system property isFWAStdEdition). */
    public static boolean isFWAStdEdition = Boolean.getBoolean("isFWAStdEdition");

    public static final String CENTRAL_ROLE = "com.me.opmanager.extranet.remote.operations.server.noc.InitializeCentral";
    public static final String PROBE_ROLE = "com.me.opmanager.extranet.remote.operations.probe.InitializeProbe";

    public static RelationalAPI relapi = new RelationalAPI();
    public static String AIM_ROOT = new File(System.getProperty("server.dir", ".")).getAbsolutePath() + File.separator;
    public static boolean isFWADistributed = new File(AIM_ROOT, "enterprise.txt").isFile();
    public static String language = "en";
    private static Properties messages;
    public static String localHostName = FailOverUtil.getLocalHostName();
    /** The back-end processes started (RunProcessInterface); the host adds each one it starts. */
    public static Vector runProcessModules = new Vector();
    /** Set by the host once the back-end modules have started. */
    public static boolean webNMSModulesStarted = false;

    private static int serverRole = -1;
    public static boolean isCentral = getServerRole() == 1;
    public static boolean isProbe = getServerRole() == 2;
    public static boolean isOPMCentral = isCentral;
    public static boolean isOPMProbe = isProbe;
    public static boolean isMSPCentral = false;
    public static boolean isMSPProbe = false;
    public static boolean isMSPEdition = false;
    public static boolean isRMMCentral = false;
    public static boolean isOPMEE = false;
    public static boolean isNCMEE = false;
    public static boolean isNCM = false;
    public static boolean isNetFlow = false;
    public static boolean isNetFlowDE = false;
    public static boolean isOPMStandardEdition = false;
    public static boolean isEEConsole = false;
    public static boolean isOpmeeDistributed_Probe = false;

    private static final Map<String, Object> APIS = new ConcurrentHashMap<String, Object>();
    private static Properties serverParams;
    private static String probeKey;
    private static long batchStartID = -1;
    private static long netflowID = -1;
    private static String csTimeZone;
    private static long timeDiff;
    private static String centralDBName;

    public static Properties loadInterfacesList() {
        Properties p = new Properties();
        File f = new File(FileConstants.CONF_DIR + "OpManager/nmsInterfaces.conf");
        try {
            if (!new String(java.nio.file.Files.readAllBytes(f.toPath())).trim().startsWith("<")) {
                try (InputStream in = new FileInputStream(f)) {
                    p.load(in);
                }
                return p;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            NodeList list = factory.newDocumentBuilder().parse(f).getElementsByTagName("INTERFACES");
            if (list.getLength() > 0) {
                NamedNodeMap attrs = ((Element) list.item(0)).getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) p.setProperty(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
            }
        } catch (Exception e) {
            System.err.println("Cannot read nmsInterfaces.conf: " + e.getMessage());
        }
        return p;
    }

    /** 1 for a Central Server, 2 for a probe, 0 for a stand-alone server (unless set). */
    public static int getServerRole() {
        if (serverRole >= 0) return serverRole;
        Properties p = loadInterfacesList();
        String role = p.getProperty("serverRole", "");
        return p.getProperty("SERVER_ROLE") != null ? Integer.parseInt(p.getProperty("SERVER_ROLE").trim())
            : CENTRAL_ROLE.equals(role) ? 1 : PROBE_ROLE.equals(role) ? 2 : 0;
    }

    public static void setServerRole(int role) {
        serverRole = role;
        isCentral = isOPMCentral = role == 1;
        isProbe = isOPMProbe = role == 2;
    }

    /** The platform's own APIs are created on first use; others are those set with setAPI. */
    public static Object getAPI(String name) {
        Object api = APIS.get(name);
        if (api == null) {
            api = "TopoAPI".equals(name) ? new com.adventnet.nms.topodb.TopoAPI()
                : "PollAPI".equals(name) ? new com.adventnet.nms.poll.PollAPI()
                : "EventAPI".equals(name) ? new com.adventnet.nms.eventdb.EventAPI()
                : "AlertAPI".equals(name) ? new com.adventnet.nms.alertdb.AlertAPI()
                : "SeverityAPI".equals(name) ? new com.adventnet.nms.severity.SeverityAPI() : null;
            if (api != null) {
                Object old = APIS.putIfAbsent(name, api);
                if (old != null) api = old;
            }
        }
        return api;
    }

    public static void setAPI(String name, Object api) {
        if (api == null) APIS.remove(name);
        else APIS.put(name, api);
    }

    public static void readServerParams() throws IOException {
        Properties p = new Properties();
        File f = new File(PureUtils.rootDir + "conf" + File.separator + "serverparameters.conf");
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            }
        }
        serverParams = p;
    }

    public static String getParameter(String name) {
        if (serverParams == null) {
            try {
                readServerParams();
            } catch (IOException e) {
                serverParams = new Properties();
            }
        }
        return serverParams.getProperty(name);
    }

    public static synchronized String GetString(String key) {
        if (messages == null) {
            messages = new Properties();
            File f = new File(AIM_ROOT, "server/conf/MessageResources.properties");
            if (f.isFile()) {
                try (InputStream in = new FileInputStream(f)) {
                    messages.load(in);
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot read " + f, e);
                }
            }
        }
        return messages.getProperty(key, key);
    }

    public static String getProtocolName() {
        String p = getParameter("WEBSERVER_PROTOCOL");
        return p == null ? "http" : p;
    }

    public static boolean isFreshStart() {
        return com.adventnet.persistence.PersistenceInitializer.isColdStart();
    }

    public static String getProbeKey() {
        return probeKey;
    }

    public static void setProbeKey(String key) {
        probeKey = key;
    }

    public static long getBatch_StartID() {
        return batchStartID;
    }

    public static void setBatch_StartID(long id) {
        batchStartID = id;
    }

    /** Flow records of a probe are numbered from its start id. */
    public static void setNetflowID() {
        netflowID = batchStartID;
    }

    public static String getCSTimeZone() {
        return csTimeZone == null ? getTimeZoneID() : csTimeZone;
    }

    public static void setCSTimeZone(String zone) {
        csTimeZone = zone;
    }

    public static String getTimeZoneID() {
        return TimeZone.getDefault().getID();
    }

    public static void setTimeDiff(long diff) {
        timeDiff = diff;
    }

    public static String getCentralDBName() {
        return centralDBName;
    }

    public static void setCentralDBName(String name) {
        centralDBName = name;
    }

    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) {
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return gz.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] serializeObject(Object o) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(out)) {
            oos.writeObject(o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
