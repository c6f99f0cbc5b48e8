/*
 * Drives installer-time configuration changes from the command line: main reads a numeric action
 * from args[0], runs one handler, and every recognised action ends in System.exit so the calling
 * script reads the result from the exit status. Settings are kept in nfa.properties,
 * oem.properties, Collector.properties, ReportingServerInfo.xml, serviceStart.conf and the live
 * server.xml, all located through getConfDir and getProductHomeDir, which resolve relative to
 * user.dir and step up one level when started from bin, lib or troubleshooting. Port edits use the
 * shared static pcUtil, and the code always calls parseXml on it before changePort or getPort.
 * Other helpers validate listener and port lists, and query a UDP browser service for database
 * instance names, logging to npmlogout.
 */
package com.adventnet.netflow.dbutils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NFInstallUtil {

    /**
     * Key passed to pcUtil.getPort by getWebServerPort for the plain web port when the stored
     * protocol is not HTTPS.
     */
    public static final String WEB_SERVICE_NAME = "WEBSERVER_PORT";

    /**
     * Property key that setPortProtoConf forwards to changePort with the comma-separated listener
     * port list.
     */
    public static final String NETFLOW_SERVICE_NAME = "NETFLOW_LISTENER_PORT";

    /**
     * HTTP_PORT and HTTPS_PORT are accepted on the command line as KEY=value and forwarded to
     * changePort; changeWebServerPort picks one of them from the connector's scheme attribute.
     */
    public static final String HTTP_PORT = "HTTP_PORT";

    public static final String HTTPS_PORT = "HTTPS_PORT";

    /**
     * Shared port checker; setPortProtoConf builds a new instance while isPortUsable and
     * getWebServerPort take the one from getInstance, so each of these calls replaces the
     * reference.
     */
    private static PortCheckerUtil pcUtil = null;

    /**
     * Result codes of isPortUsable, which also become the process exit status for the CHK_PORT
     * action.
     */
    public static final int NO_PROBLEM = 0;

    public static final int PORT_OCCUPIED_BY_OTHERS = 1;

    public static final int PORT_OCCUPIED_BY_NETFLOW = 2;
    
    public static final int PORT_OUT_OF_RANGE = 3;

    /**
     * Ports reserved by the product itself; isPortUsable reports PORT_OCCUPIED_BY_NETFLOW for any
     * of them.
     */
    private static final int[] NETFLOW_USE_PORTS = {13310};

    /**
     * Action codes read from args[0] by main.
     */
    public static final int SET_WORKING_MODE = 1;

    public static final int SET_PORT_PROTO = 2;

    public static final int SET_COLL_CONFIG = 3;

    public static final int UPDATE_CONF = 4;

    public static final int SET_PROXY_CONF = 5;

    public static final int CHK_LISTNER = 6;

    public static final int CHK_PROTOCOL = 7;

    public static final int CHK_DBTYPE = 8;

    public static final int CHANGE_WEBSERVER_PORT = 9;

    public static final int CHK_PORT = 10;

    /**
     * WORKING_MODE values kept in nfa.properties; writeServiceType maps 1, 2 and 3 to a service
     * name and writes nothing for 0.
     */
    public static final int STANDALONE = 0;

    public static final int REPORTING_SERVER = 1;

    public static final int COLLECTOR_SERVER = 2;

    public static final int NCM_SERVER = 3;

    /**
     * Starts as user.dir/conf; getConfDir overwrites it when the process runs from bin, lib or
     * troubleshooting.
     */
    public static String confDir = System.getProperty("user.dir")+ File.separator + "conf";

    /**
     * getProductHomeDir replaces this with user.dir/.. in the same cases.
     */
    public static String prodHomeDir = System.getProperty("user.dir");

    public static String npmDBLog = "npmDBLog.log";

    /**
     * Used only by getNamedInstance, where each write sits in its own try so a failed write only
     * prints a stack trace.
     */
    public static BufferedWriter npmlogout = null;

    public static void main(String[] args) {

        // Only the argument count is checked here; each handler indexes args directly.
        if (args.length < 1) {
            System.out
                    .println("USAGE: com.adventnet.netflow.dbutils.NFInstallUtil"
                            + " < <nfahome>/conf/server.xml > WEBSERVER=<portno> NETFLOWPORT=<portno> ");
            System.exit(1);
        }

        // A non-numeric first argument throws NumberFormatException out of main instead of
        // reaching the usage message.
        int action = Integer.parseInt(args[0]);

        switch (action) {
        case SET_WORKING_MODE:
            setWorkingMode(args);
            break;
        case SET_PORT_PROTO:
            setPortProtoConf(args);
            break;
        case SET_COLL_CONFIG:
            // Collector settings are written only when nfa.properties already holds WORKING_MODE
            // 2; otherwise the action does nothing and the process exits 0.
            if (getWorkingMode() == COLLECTOR_SERVER) {
                setCollectorConf(args);
            }
            break;
        case UPDATE_CONF:
            // Accepted but performs no work, so it exits 0.
            break;
        case CHK_LISTNER: {
            // The listener check result becomes the exit status, e.g. 96 when a listener port
            // equals the web port.
            System.exit(checkListenPort(args));
        }
            break;
        case CHK_PROTOCOL: {
            // Exit status 130 when the stored protocol is HTTPS, 131 otherwise.
            System.exit(checkProtocol());
        }
        case CHK_DBTYPE: {
            System.exit(ConnectionUtil.checkDBType());
        }
        case CHANGE_WEBSERVER_PORT: {
            // changeWebServerPort ends the process itself, either through setPortProtoConf or
            // through its own error path.
            changeWebServerPort(args);
        }
            break;
        case CHK_PORT: {
            System.exit(isPortUsable(args));
        }
            break;
        default: {
            System.out
                    .println("USAGE: com.adventnet.netflow.dbutils.NFInstallUtil < <nfahome>/conf/server.xml > "
                            + "WEBSERVER=<portno> NETFLOWPORT=<portno> ");
            System.exit(1);
        }
        }

        // Reached by actions that return normally, giving exit status 0.
        System.exit(0);

    }

    /**
     * Reads conf/server.xml to decide whether the web server runs HTTP or HTTPS, then hands the
     * new port to setPortProtoConf as HTTP_PORT=port or HTTPS_PORT=port. Expects arg[1] to hold
     * the port; arg[0] is passed through unchanged.
     */
    private static void changeWebServerPort(String[] arg) {
        try {
            String fileName = NFInstallUtil.getServerXML();
            File xmlFile = new File(fileName);
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(xmlFile);
            Element rootElement = document.getDocumentElement();
            NodeList connNodeList = rootElement
                    .getElementsByTagName("Connector");
            Element connEle = null;
            String protocol = "";
            // Only the last Connector element decides: with a scheme attribute the protocol is
            // https, without one http. With no Connector at all the protocol stays empty,
            // HTTPS_PORT is chosen, and setProtocol later exits 1 on the empty value.
            for (int i = 0; i < connNodeList.getLength(); i++) {
                connEle = (Element) connNodeList.item(i);
                if (connEle.hasAttribute("scheme")) {
                    protocol = "https";
                } else {
                    protocol = "http";
                }
            }
            String portType = protocol.equals("http") ? HTTP_PORT
                    : HTTPS_PORT;
            // The array copies main's argument layout, so setPortProtoConf reads the protocol from
            // index 1 and KEY=value pairs from index 2 on.
            NFInstallUtil.setPortProtoConf(new String[] { arg[0], protocol,
                    portType + "=" + arg[1] });
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    public static int checkProtocol() {
        return NFInstallUtil.isHTTPS() ? 130 : 131;
    }

    /**
     * Expects params[1] as the comma-separated listener ports and params[2] as the web port; any
     * other length gives -1.
     */
    public static int checkListenPort(String[] params) {
        if (params.length != 3) {
            return -1;
        }
        return checkListenPort(params[1], params[2]);
    }

    /**
     * Codes: 95 for a missing or non-numeric web port, 97 for an empty list, 99 for more than five
     * entries, 96 when an entry equals the web port, 98 for a non-numeric entry, else 0. Entries
     * are checked in order, so "9996,abc" with web port 9996 returns 96 before abc is reached.
     */
    public static int checkListenPort(String listnerPort, String webPt) {
        if (webPt == null)
            return 95;
        if ((listnerPort == null) || ("".equals(listnerPort))) {
            return 97;
        }
        int webPort = -1;
        try {
            webPort = Integer.parseInt(webPt.trim());
        } catch (NumberFormatException ex) {
            return 95;
        }
        // Only the whole string is trimmed, not each entry, so "9996, 9997" returns 98 because "
        // 9997" does not parse.
        String[] values = listnerPort.trim().split(",");
        if (values.length > 5) {
            return 99;
        } else {
            for (int count = 0; count < values.length; count++) {
                try {
                    if (Integer.parseInt(values[count]) == webPort) {
                        return 96;
                    }
                } catch (NumberFormatException ex) {
                    return 98;
                }
            }
        }
        return 0;
    }

    /**
     * Returns null when the Protocol key is absent; when the file cannot be read it prints the
     * error and also returns null.
     */
    public static String getProtocol() {
        File f = new File(getNFPropertiesFile());
        Properties nfaProp = new Properties();
        String protocol = null;
        try {
            loadProps(nfaProp, f);
            if (nfaProp.getProperty("Protocol") == null)
                return null;
            protocol = nfaProp.getProperty("Protocol");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return protocol;
    }

    /**
     * Both file helpers close their stream through try-with-resources, so a failed load or store
     * still releases the file.
     */
    private static void loadProps(Properties p, File f) throws IOException {
        try (FileInputStream in = new FileInputStream(f)) {
            p.load(in);
        }
    }

    /**
     * The file is rewritten from p alone, so comments and key order from the original are not
     * kept; the null argument adds no comment line beyond the timestamp.
     */
    private static void storeProps(Properties p, File f) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        }
    }

    /**
     * Matches ignoring case and depends on getProtocol returning a value.
     */
    public static boolean isHTTPS() {
        return getProtocol().equalsIgnoreCase("https");
    }

    public static boolean isReportingServer() {
        return (getWorkingMode() == REPORTING_SERVER);
    }

    /**
     * A missing key, unreadable file or non-numeric value all return -1 after printing the stack
     * trace, and -1 matches none of the mode constants.
     */
    public static int getWorkingMode() {
        Properties aboutP = new Properties();
        File outFile = null;
        try {
            loadProps(aboutP, outFile = new File(getNFPropertiesFile()));

            String workMode = aboutP.getProperty("WORKING_MODE");
            return Integer.parseInt(workMode);
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Expects params[1] as WORKING_MODE=n and ignores any other key or a value equal to the stored
     * one. Modes other than 3 are saved to nfa.properties; mode 3 leaves the file untouched but,
     * like the others, goes to writeServiceType. A missing =, a non-numeric value or an I/O error
     * exits 1.
     */
    private static void setWorkingMode(String[] params) {
        Properties aboutP = new Properties();
        File aboutPFile = new File(getNFPropertiesFile());
        try {
            loadProps(aboutP, aboutPFile);
            String[] values = params[1].split("=");
            if (!values[0].trim().equals("WORKING_MODE"))
                return;
            String newWorkMode = values[1].trim();
            // Compared as strings, so "02" counts as a change from "2" even though both parse to
            // the same mode.
            if (newWorkMode.equals(aboutP.getProperty("WORKING_MODE")))
                return;
            int seType = Integer.parseInt(newWorkMode.trim());
            if( seType !=  3){
                aboutP.setProperty("WORKING_MODE", newWorkMode);
                storeProps(aboutP, aboutPFile);
            }
            writeServiceType(newWorkMode);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(1);
        }

    }

    /**
     * Maps the mode to a service name written as the whole content of serviceStart.conf: 1 gives
     * CServ, 2 COLLServ, 3 NCMServ. STANDALONE returns true without touching the file; any failure
     * returns false after printing the error.
     */
    private static boolean writeServiceType(String serType) {
        FileWriter fw = null;
        try {
            int seType = Integer.parseInt(serType);
            String toApp = null;
            if (STANDALONE == seType) {
                return true;
            } else if (seType == REPORTING_SERVER) {
                toApp = "CServ";
            } else if (seType == COLLECTOR_SERVER) {
                toApp = "COLLServ";
            } else if (seType == 3) {
        		toApp = "NCMServ";
            }
            // FileWriter truncates the file first, so afterwards it holds only the new name with
            // no line ending.
            fw = new FileWriter(getServerserviceFile());
            fw.write(toApp);
            fw.flush();
            // The finally block closes again for the case where an exception skipped this line.
            fw.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            try {
                if (fw != null) {
                    fw.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }
    }

    /**
     * Stores Protocol in nfa.properties unless it already matches ignoring case. A null or empty
     * argument exits 1 before anything is read, and a load or store failure also exits 1.
     */
    public static void setProtocol(String protocol) {
        if ((protocol == null) || (protocol.equals(""))) {
            System.exit(1);
        }
        if (protocol.equalsIgnoreCase(getProtocol())) {
            return;
        }

        Properties p = new Properties();
        File nfaPropFile = null;
        try {
            loadProps(p, nfaPropFile = new File(getNFPropertiesFile()));
            p.setProperty("Protocol", protocol);
            storeProps(p, nfaPropFile);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * params[1] is the protocol; params[2] onward are KEY=value pairs such as HTTPS_PORT=8443 or
     * NETFLOW_LISTENER_PORT=9996,9997, or the bare word plugin. Always ends the process: exit 0
     * only when p holds at least one entry (plugin counts as one) and changePort succeeds,
     * otherwise exit 1.
     */
    private static void setPortProtoConf(String[] params) {

        String protocol = params[1].trim();

        if (protocol == null) {
            if (NFInstallUtil.isReportingServer()) {
                protocol = "http";
            } else {
                System.exit(1);
            }
        }

        // On a reporting server the live server.xml is first overwritten with the cs_server.xml
        // template, so ports are applied to that layout.
        String serverxml = NFInstallUtil.getServerXML();

        if (NFInstallUtil.isReportingServer()) {
            System.out
                    .println("NFA Central Server installation, copying cs_server.xml...");
            copyFile(new File(NFInstallUtil.getCSServerXMLFile()), new File(
                    serverxml));
        }

        // The new checker must load server.xml before changePort runs further down.
        pcUtil = new PortCheckerUtil();

        pcUtil.parseXml(serverxml);

        Properties p = new Properties();
        try {

            for (int i = 2; i < params.length; i++) {
                // Keys other than the three port keys and plugin are still number-checked, then
                // dropped.
                String[] values = params[i].split("=");
                String key = values[0].trim();
                if ("plugin".equalsIgnoreCase(key)) {
                    // isNPM goes into the set passed to changePort, while
                    // changePropertiesforPlugin records isNpm in nfa.properties, the key
                    // isNPMBuild reads.
                    p.setProperty("isNPM", "true");
                    changePropertiesforPlugin();
                } else {
                    // Double quotes are stripped, so a value given in quotes as "9996,9997"
                    // becomes 9996,9997; each entry is then parsed and a non-numeric one exits 1
                    // through the handler below.
                    String value = values[1].trim().replaceAll("\"", "");
                    String[] portList = value.split(",");
                    checkPort(portList);
                    if (key.equals(HTTP_PORT) || key.equals(HTTPS_PORT)) {
                        p.setProperty(key, value);
                    } else if (key.equals(NETFLOW_SERVICE_NAME)) {
                        p.setProperty(key, value);
                    }
                }
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            System.exit(1);
        }
        if (p.size() > 0) {
            boolean result = pcUtil.changePort(p, false);
            if (result) {
                // The protocol is stored only after the port change succeeds, so a failed change
                // leaves nfa.properties as it was.
                setProtocol(protocol);
                System.exit(0);
            } else {
                System.exit(1);
            }
        } else {
            System.exit(1);
        }
    }

    /**
     * Sets isNpm=true in nfa.properties, then copies Plugin_TopLink to TopLink and Plugin_Tabs to
     * Tabs in oem.properties when those keys exist. Errors in either file are printed and do not
     * stop the other step.
     */
    public static void changePropertiesforPlugin() {
        Properties p = new Properties();
        File nfaPropFile = null;
        try {
            loadProps(p, nfaPropFile = new File(getNFPropertiesFile()));
            p.setProperty("isNpm", "true");
            storeProps(p, nfaPropFile);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            p = new Properties();
            File propFile = new File(NFInstallUtil.getOemPropertiesFile());
            loadProps(p, propFile);
            if (p.getProperty("Plugin_TopLink") != null) {
                // Splitting and rejoining with commas reproduces the value except that split drops
                // trailing empty entries, e.g. "a,b,," becomes "a,b".
                String[] tabs = p.getProperty("Plugin_TopLink").split(",");
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < tabs.length; i++) {
                    sb.append(tabs[i]);
                    if (i < (tabs.length - 1)) {
                        sb.append(",");
                    }
                }
                p.setProperty("TopLink", sb.toString());
                storeProps(p, propFile);
            }
            // p still holds the TopLink change, so this second store writes both copies.
            if (p.getProperty("Plugin_Tabs") != null) {
                String[] tabs = p.getProperty("Plugin_Tabs").split(",");
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < tabs.length; i++) {
                    sb.append(tabs[i]);
                    if (i < (tabs.length - 1)) {
                        sb.append(",");
                    }
                }
                p.setProperty("Tabs", sb.toString());
                storeProps(p, propFile);
            }
        } catch (Exception e) {
        	e.printStackTrace();
		}
        
    }

    /**
     * Validation only: Integer.parseInt throws NumberFormatException at the first non-numeric
     * entry and each parsed value is discarded; no range check is made.
     */
    public static void checkPort(String[] portList) {
        for (int i = 0; i < portList.length; i++) {
            Integer.parseInt(portList[i]);
        }

    }

    /**
     * Collects SERVER_IP, HTTPS_PORT, COLLECTOR_NAME, COLLECTOR_IP and CENTRAL_INSTALLATION_KEY
     * from KEY=value arguments starting at params[1], then writes them to ReportingServerInfo.xml
     * and Collector.properties. Unknown keys and empty values are skipped; a non-numeric
     * HTTPS_PORT exits 1.
     */
    private static void setCollectorConf(String[] params) {
        Properties p = new Properties();
        try {

            for (int i = 1; i < params.length; i++) {
                String[] values = params[i].split("=");
                String key = values[0].trim();
                String value = null;
                // Requires exactly one =, so "KEY=" and a value that itself contains = are both
                // skipped.
                if ((values.length == 2)
                        && ((values[1] != null) && (!"".equals(values[1]
                                .trim())))) {
                    value = values[1].trim();
                    if (key.equals("SERVER_IP")) {
                        p.setProperty(key, value);
                    } else if (key.equals(HTTPS_PORT)) {
                        Integer.parseInt(value);
                        p.setProperty(key, value);
                    } else if (key.equals("COLLECTOR_NAME")) {
                        p.setProperty(key, value);
                    } else if (key.equals("COLLECTOR_IP")) {
                        p.setProperty(key, value);
                    } else if (key.equals("CENTRAL_INSTALLATION_KEY")) {
                        p.setProperty(key, value);
                    }
                }

            }
            updateRepServerDetails(p);
            updateCollDetails(p);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Edits the first Reporting_Server_Info element in ReportingServerInfo.xml and writes the
     * document back. An unreadable file or a missing element returns without writing anything.
     */
    private static void updateRepServerDetails(Properties p) {
        String repServerFile = NFInstallUtil.getRepServerInfoFile();
        Element rootEle = NFInstallUtil.parseXMLFile(repServerFile);
        if (rootEle == null) {
            return;
        }
        NodeList nlist = rootEle
                .getElementsByTagName("Reporting_Server_Info");
        if (nlist.getLength() == 0) {
            return;
        }
        Element ele = (Element) (nlist.item(0));
        String https_port = p.getProperty(HTTPS_PORT);
        // An attribute keeps its stored value when SERVER_IP or HTTPS_PORT was not supplied.
        if (p.getProperty("SERVER_IP") != null) {
            ele.setAttribute("SERVER_IP", p.getProperty("SERVER_IP"));
        }
        if (https_port != null) {
            ele.setAttribute(HTTPS_PORT, https_port);
        }
        // writeXML exits 1 if the transform fails.
        writeXML(repServerFile, rootEle);
    }

    /**
     * Merges the three collector keys into Collector.properties, leaving every other loaded key as
     * it was; a load or store failure exits 1.
     */
    private static void updateCollDetails(Properties p) {
        File propFile = new File(getCollPropFile());
        Properties collProp = new Properties();
        try {
            loadProps(collProp, propFile);
            if (p.get("COLLECTOR_NAME") != null) {
                collProp.setProperty("COLLECTOR_NAME", p
                        .getProperty("COLLECTOR_NAME"));
            }
            if (p.get("COLLECTOR_IP") != null) {
                collProp.setProperty("COLLECTOR_IP", p
                        .getProperty("COLLECTOR_IP"));
            }

            if (p.get("CENTRAL_INSTALLATION_KEY") != null) {
                collProp.setProperty("CENTRAL_INSTALLATION_KEY", p
                        .getProperty("CENTRAL_INSTALLATION_KEY"));
            }
            storeProps(collProp, propFile);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Restores the live server.xml from the template that getServerXML(String) chooses for the
     * stored protocol.
     */
    private static void updateServerConf(String[] params) {
        String srcFile = getServerXML(getProtocol());
        copyFile(new File(srcFile), new File(NFInstallUtil.getServerXML()));
    }

    /**
     * Copies src to dst in 1 KB blocks, truncating dst first. A copy failure only prints the
     * source file name, so callers carry on with whatever dst then holds.
     */
    public static void copyFile(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {

            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which the > 0 test also stops on.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

        } catch (IOException eex) {
            System.out.println("Could not copy the file :" + src.getName());
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException erx) {
                erx.printStackTrace();
            }
        }
    }

    /**
     * Serialises the element, normally the document root, over the named file with indentation on;
     * any failure exits 1.
     */
    public static void writeXML(String fileName, Element docEle) {
        TransformerFactory fac = TransformerFactory.newInstance();
        Transformer trans;
        try {
            trans = fac.newTransformer();
            trans.setOutputProperty(OutputKeys.INDENT, "yes");
            trans.transform(new DOMSource(docEle), new StreamResult(new File(
                    fileName)));
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * cs_server.xml is chosen for a reporting server whatever the protocol, server.xml for http,
     * ssl_server.xml for https, and cs_server.xml for any other protocol value.
     */
    public static String getServerXML(String protocol) {
        if (NFInstallUtil.isReportingServer()) {
            return getCSServerXMLFile();
        }

        if (protocol.equalsIgnoreCase("http")) {
            return getServerXMLFile();
        } else if (protocol.equalsIgnoreCase("https")) {
            return getSSLServerXMLFile();
        }

        return getCSServerXMLFile();
    }

    /**
     * From a home directory H started in H/bin this returns H/bin/../conf; from H itself it
     * returns the initial H/conf. The field is updated on each matching call.
     */
    public static String getConfDir() {
        String loc = System.getProperty("user.dir");
        if (loc.endsWith("bin") || loc.endsWith("lib") || loc.endsWith("troubleshooting")) {
            confDir = loc + File.separator + ".." + File.separator + "conf";
            return confDir;

        }
        return confDir;

    }

    /**
     * Same rule as getConfDir, giving user.dir/.. from bin, lib or troubleshooting and user.dir
     * otherwise.
     */
    public static String getProductHomeDir() {
        String loc = System.getProperty("user.dir");
        if (loc.endsWith("bin") || loc.endsWith("lib") || loc.endsWith("troubleshooting")) {
            prodHomeDir = loc + File.separator + "..";
            return prodHomeDir;

        }
        return prodHomeDir;

    }

    /**
     * Goes through conf/.. to reach bin, so the path is right from either starting directory.
     */
    public static String getServerserviceFile() {

        return getConfDir() + File.separator + ".." + File.separator + "bin"
                + File.separator + "serviceStart.conf";
    }

    /**
     * server_xml_bkp holds the templates that getServerXML(String) chooses among.
     */
    public static String getServerXMLFile() {
        return getProductHomeDir() + File.separator + "server_xml_bkp"
                + File.separator + "server.xml";
    }

    /**
     * The live file that changeWebServerPort reads and that setPortProtoConf and updateServerConf
     * overwrite.
     */
    public static String getServerXML() {
        return getConfDir() + File.separator + "server.xml";
    }

    public static String getCSServerXMLFile() {
        return getProductHomeDir() + File.separator + "server_xml_bkp"
                + File.separator + "cs_server.xml";
    }

    public static String getSSLServerXMLFile() {
        return getProductHomeDir() + File.separator + "server_xml_bkp"
                + File.separator + "ssl_server.xml";
    }

    public static String getCollPropFile() {
        return getConfDir() + File.separator + "NFAEE" + File.separator
                + "Collector.properties";
    }

    public static String getRepServerInfoFile() {
        return getConfDir() + File.separator + "NFAEE" + File.separator
                + "ReportingServerInfo.xml";
    }

    public static String getNFPropertiesFile() {
        return getConfDir() + File.separator + "netflow" + File.separator
                + "nfa.properties";
    }

    public static String getOemPropertiesFile() {
        return getConfDir() + File.separator + "netflow" + File.separator
                + "oem.properties";
    }

    public static String getNPMDataParams() {
        return getConfDir() + File.separator + "database_params.conf";
    }

    /**
     * conf/../.. leaves the product home, so this is the conf directory one level above it.
     */
    public static String getOPMDataParams() {
        return getConfDir() + File.separator + ".." + File.separator + ".."
                + File.separator + "conf" + File.separator
                + "database_params.conf";
    }

    /**
     * Only an os.name equal to Linux, ignoring case, gets the .sh script; every other OS gets the
     * .bat file.
     */
    public static String getCommonEnvFile() {
        String OS = System.getProperty("os.name");
        if (OS.equalsIgnoreCase("LINUX")) {
            return getConfDir() + File.separator + ".." + File.separator + "bin"
                    + File.separator + "setCommonEnv.sh";
        } else {
            return getConfDir() + File.separator + ".." + File.separator + "bin"
                    + File.separator + "setcommonenv.bat";

        }
    }

    /**
     * Returns the root element, or null after printing the error when the file cannot be read or
     * parsed.
     */
    public static Element parseXMLFile(String filePath) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        Document doc = null;
        File xmlFile = new File(filePath);
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.parse(xmlFile);
            return doc.getDocumentElement();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Expects params[1] as a comma-separated port list and params[2] as the TCP flag; any other
     * length gives -1.
     */
    public static int isPortUsable(String[] params) {
        if (params.length != 3) {
            return -1;
        }
        return isPortUsable(params[1], params[2]);
    }

    /**
     * t is parsed as Boolean("true") to mean TCP; any other text means UDP. The port is checked
     * against 13310, then against the range, then against the system. Any exception,
     * including a non-numeric port, is reported as PORT_OCCUPIED_BY_OTHERS. Zero and negative
     * ports are out of range.
     */
    public static int isPortUsable(String portNumber, String t) {

        try {
            boolean tcp = new Boolean(t);
            // Every port must pass; the first failing one decides the code, e.g. "8080,13310"
            // returns PORT_OCCUPIED_BY_NETFLOW when 8080 is free, and "70000,13310" returns
            // PORT_OUT_OF_RANGE.
            String[] lstPort = portNumber.split(",");
            pcUtil = PortCheckerUtil.getInstance();
            for (int i = 0; i < NETFLOW_USE_PORTS.length; i++) {
                int usedPort = NETFLOW_USE_PORTS[i];

                for (int count = 0; count < lstPort.length; count++) {
                    
                        int port = Integer.parseInt(lstPort[count]);
                        if(port < 1 || port > 65535){
                        	return PORT_OUT_OF_RANGE;
                        }
                        if (port == usedPort) {
                            return PORT_OCCUPIED_BY_NETFLOW;
                        }

                        // The availability probe runs only for ports that passed both earlier
                        // tests, so reserved and out-of-range ports are never probed.
                        if (!pcUtil.checkPortAvailability(port, tcp)) {
                            return PORT_OCCUPIED_BY_OTHERS;
                        }
                }
            }
            return NO_PROBLEM;
        } catch (Exception e) {
            return PORT_OCCUPIED_BY_OTHERS;
        }
    }

    /**
     * Parses the given server.xml with the shared checker and returns HTTPS_PORT when
     * nfa.properties says https, else the WEBSERVER_PORT entry. A missing or non-numeric port
     * throws NumberFormatException to the caller.
     */
    public static int getWebServerPort(String sampleBindingPath) {
        pcUtil = PortCheckerUtil.getInstance();
        pcUtil.parseXml(sampleBindingPath);
        if (isHTTPS()) {
            return Integer.parseInt(pcUtil.getPort(HTTPS_PORT,false));
        } else {
            return Integer.parseInt(pcUtil.getPort(WEB_SERVICE_NAME,false));
        }
    }

    /**
     * True only when isNpm in nfa.properties equals true ignoring case; a missing key or
     * unreadable file gives false.
     */
    public static boolean isNPMBuild() {
        File f = new File(getNFPropertiesFile());
        Properties nfaProp = new Properties();
        String protocol = "false";
        try {
            loadProps(nfaProp, f);
            if (nfaProp.getProperty("isNpm") != null)
                protocol = nfaProp.getProperty("isNpm");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return protocol.equalsIgnoreCase("true");
    }

    /**
     * false selects NmsServerClasses.jar in the classes directory one level above the product
     * home; true selects framework-tools.jar in the product's lib.
     */
    public static String getEncDecFile(boolean isnfapass) {

        if (!isnfapass) {
            return getConfDir() + File.separator + ".." + File.separator + ".."
                    + File.separator + "classes" + File.separator
                    + "NmsServerClasses.jar";
        } else {
            return getConfDir() + File.separator + ".." + File.separator
                    + "lib" + File.separator + "framework-tools.jar";
        }
    }

    public static boolean checkBCPFiles() {
        boolean showBCPAlert = true;
        String mysqlDir = getConfDir() + File.separator + ".."
                + File.separator + "bin";

        // These paths name files inside bin. Returns true, meaning an alert should be shown,
        // unless both files exist.
        File bcpexe = new File(mysqlDir + File.separator + "bcp.exe");
        File bcprll = new File(mysqlDir + File.separator + "bcp.rll");

        if (bcpexe.exists() && bcprll.exists()) {
            showBCPAlert = false;
        }
        return showBCPAlert;
    }

    /**
     * Uses port 1434 and turns any exception escaping the two-argument form into null.
     */
    public static Object[] getNamedInstance(String hostName) {

        try {
            return getNamedInstance(hostName, 1434);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a one-byte UDP request to host:port and parses the single reply into entries of the
     * form server;instance;tcp-port. receive waits at most six seconds. On failure the cause is
     * logged to npmlogout and the untouched buffer yields no entries, so an empty array is
     * returned.
     */
    public static Object[] getNamedInstance(String hostName, int port) {
        DatagramSocket ds = null;
        byte[] bytBuffer = new byte[1024];
        String message = "";
        try {
            // Query the SQL Server browser service for its instance list
            ds = new DatagramSocket();
            ds.setSoTimeout(6000);
            InetAddress iadd = InetAddress.getByName(hostName);
            // connect fixes the peer, so only datagrams from that host and port are accepted, and
            // an unreachable port can surface as PortUnreachableException.
            ds.connect(iadd, port);
            byte[] msg = { 2 };
            DatagramPacket dp = new DatagramPacket(msg, msg.length);
            ds.send(dp);
            DatagramPacket dpr = new DatagramPacket(bytBuffer,
                    bytBuffer.length);
            ds.receive(dpr);
        } catch (PortUnreachableException ure) {
            message = "Unable to fetch the SQL server instances\n\nRoot Causes:\n";
            message = message + "1) SQL server is not installed in " + hostName
                    + "\n";
            message = message + "2) There is a firewall blocking port" + port
                    + " on the server\n";
            message = message
                    + "3) If you are using SQL Server 2005, "
                    + "Please start the 'SQL Server Browser' from the Services\n";
            try {
                npmlogout.write(message);
            } catch (Exception ex5) {
                ex5.printStackTrace();
            }
        } catch (UnknownHostException uhe) {
            try {
                npmlogout.write("\n Unknown host : " + hostName);
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        } catch (SocketTimeoutException ste) {
            try {
                npmlogout
                        .write("\n Socket Time out while fetching the database instances from host : "
                                + hostName);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ds != null) {
                ds.close();
            }
        }
        // The whole 1024-byte buffer is decoded, including unused trailing zero bytes; trim
        // removes them, so they never form an entry of their own.
        String instances = new String(bytBuffer);
        // Entries are separated by ;; and fields inside an entry alternate name;value, so j steps
        // by two over the names. For ServerName;H1;InstanceName;I1;tcp;1433 the entry becomes
        // H1;I1;1433.
        String[] instance = instances.split(";;");
        int len = instance.length;
        Vector v = new Vector();
        for (int i = 0; i < len; i++) {
            if (!instance[i].trim().equals("")) {
                String[] temp = instance[i].split(";");
                int l = temp.length;
                String val = "";
                for (int j = 0; j < l; j = j + 2) {
                    if (temp[j].indexOf("ServerName") >= 0) {
                        val = val + temp[j + 1].trim();
                    } else if (temp[j].indexOf("InstanceName") >= 0) {
                        val = val + ";" + temp[j + 1].trim();
                    } else if (temp[j].indexOf("tcp") >= 0) {
                        val = val + ";" + temp[j + 1].trim();
                    }
                }
                // An entry whose fields match none of the three names still adds an empty string.
                v.add(val);
            }
        }
        try {
            npmlogout.write("\n The vector array is  " + v);
        } catch (Exception ex4) {
            ex4.printStackTrace();
        }
        // Each element is a String built above.
        return v.toArray();

    }

}
