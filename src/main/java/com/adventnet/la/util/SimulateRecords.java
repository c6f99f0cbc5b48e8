/*
 * Generates sample records from an XML description and sends each one as a UDP datagram to a
 * destination host and port, on its own thread. parseXML collects comma-separated param values
 * into paramHash and builds one text line per packet element. sendRecords hands each line to
 * replace, which fills every ${name} placeholder with each value in turn and passes finished lines
 * to sendRecord. A static map keeps one simulator per event source, and stopSimulate clears the
 * volatile simulate flag that every loop checks. The file name EventLog instead runs an external
 * script whose output a SimProcess thread drains.
 */
package com.adventnet.la.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This class simulates the XML passed to i..e all records are generated as per
 * the specifications of the XML
 *
 */
public class SimulateRecords extends Thread {

    private static final Logger LOGGER = Logger.getLogger(SimulateRecords.class.getName());

    /**
     * Most recently created simulator; set only in getInstance.
     */
    private static SimulateRecords lastInstance = null;
    /**
     * Static, so each constructed simulator overwrites it; stopSimulate falls back to it for a
     * source with no simulator.
     */
    static String xmlName = null;
    private final String xmlFile;
    Document doc = null;
    HashMap<String, Vector> paramHash = null;
    /**
     * Number the next sent record is logged with, starting at 1; also the value substituted for
     * ${count}.
     */
    int count = 1;
    /**
     * Milliseconds slept after every datagram, recomputed from each packet's rate in sendRecords.
     */
    int timeToSleep = 500;
    InetAddress dst_ip = null;
    int dst_port = 514;
    /**
     * Passes over all packet elements; -1 repeats until stopped.
     */
    int iteration_count = 1;
    DatagramSocket temp_sock = null;
    boolean debug = false;
    SimpleDateFormat sdf = null;
    /**
     * Next local UDP port to bind; each constructed simulator takes one and advances it, so the
     * first binds 1111 and the next 1112.
     */
    static int localSock = 1111;
    /**
     * Volatile so a false written by stopSimulate on another thread is seen by the sending loops.
     */
    private volatile boolean simulate = true;
    /**
     * Label returned by getSimulate, set to started or ended.
     */
    private String status = "";
    private static HashMap instances = new HashMap();
    /**
     * Static: shared by all simulators and replaced by each EventLog start.
     */
    static SimProcess startSimProcess = null;

    /**
     * Binds the local socket during construction; the port counter is advanced even if binding
     * fails. The debug system property, with any value, turns on extra logging.
     */
    public SimulateRecords(final InetAddress ip, final int port, final String fileName) throws Exception {
        dst_ip = ip;
        dst_port = port;
        SimulateRecords.xmlName = fileName;
        xmlFile = fileName;
        paramHash = new HashMap<String, Vector>();
        temp_sock = new DatagramSocket(localSock++);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (System.getProperty("debug") != null) {
            debug = true;
        }
    }

    /**
     * One simulator is kept per event source. The simulator of eventSource is returned.
     */
    public static SimulateRecords getInstance(final String eventSource, final InetAddress ip, final int port, final String fileName) throws Exception {
        // An existing simulator is reused as is, so the ip, port and fileName of later calls for
        // that source are ignored.
        if (instances.get(eventSource) == null) {
            lastInstance = new SimulateRecords(ip, port, fileName);
            instances.put(eventSource, lastInstance);
        }
        // Status is reset to started on every call, including reuse.
        SimulateRecords.setSimulate((SimulateRecords) instances.get(eventSource), "started");
        return (SimulateRecords) instances.get(eventSource);
    }

    /**
     * The simulator of the settings API: the sample records of server/conf/firewall_records.xml
     * sent to the local syslog port 1514 as the vendor's device.
     */
    public static SimulateRecords getInstance(final String vendor, final String srcRange) throws Exception {
        // The file path is built from the server.home system property, or from the current
        // directory when it is unset.
        return getInstance(vendor, InetAddress.getLoopbackAddress(), 1514, System.getProperty("server.home", ".") + File.separator + "server" + File.separator + "conf" + File.separator + "firewall_records.xml");
    }

    public static void stopSimulate(final String eventSource) {
        LOGGER.log(Level.FINER, "Stop Simulation for{0}", eventSource);
        // The branch depends on the file of the given source's simulator, or on the static xmlName
        // when the source has none.
        SimulateRecords simulator = (SimulateRecords) instances.get(eventSource);
        if (simulator != null ? "EventLog".equals(simulator.xmlFile) : "EventLog".equals(SimulateRecords.xmlName)) {
            try {
                SimulateRecords.stopEventLogSimulation();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            instances.remove(eventSource);
        } else {
            // Clearing the flag makes parseXML and replace return at their next check; a datagram
            // already sent still finishes its sleep first.
            simulator.simulate = false;
            SimulateRecords.setSimulate(simulator, "ended");
            instances.remove(eventSource);
        }
    }

    /**
     * Only the status label changes; the simulate flag is untouched.
     */
    public static void setSimulate(SimulateRecords slr, final String option) {
        final SimulateRecords simulator = slr;
        simulator.status = option;
    }

    public static String getSimulate(final String eventSource) {
        final SimulateRecords simulator = (SimulateRecords) instances.get(eventSource);
        // A source with no simulator reports an empty status.
        if (simulator == null) {
            return "";
        } else {
            return simulator.status;
        }
    }

    public void parseXML() throws Exception {
        if ("EventLog".equals(xmlFile)) {
            startEventLogSimulation();
        } else {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities or DTDs
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            // The whole file is parsed before any record is sent.
            doc = docBuilder.parse(new InputSource(new FileReader(new File(xmlFile))));

            //normalize text representation
            Element rootNode = doc.getDocumentElement();
            rootNode.normalize();

            // Only the first simulator_config element is read; an empty or non-numeric iterations
            // attribute falls back to 1 pass.
            Element tempNode = (Element) rootNode.getElementsByTagName("simulator_config").item(0);
            if (debug) {
                LOGGER.log(Level.FINER, "iterations<->{0}", tempNode.getAttribute("iterations"));
            }
            try {
                iteration_count = Integer.valueOf(tempNode.getAttribute("iterations")).intValue();
            } catch (Exception ex) {
                ex.printStackTrace();
                iteration_count = 1;
            }

            NodeList nodes = rootNode.getElementsByTagName("param");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element curr = (Element) nodes.item(i);
                String name = curr.getAttribute("name");
                if (debug) {
                    LOGGER.log(Level.FINER, "Name:{0}", name);
                }
                // Only the first child's text is taken as the value.
                String value = curr.getFirstChild() == null ? null : curr.getFirstChild().getNodeValue();
                if (value != null) {
                    value = value.trim();
                    if (debug) {
                        LOGGER.log(Level.FINER, "Value:{0}", value);
                    }
                    // Tokens are split on commas, with empty tokens skipped, and appended to any
                    // list already held for the name, so two param elements named ip with texts
                    // a,,b and c give [a, b, c].
                    StringTokenizer st = new StringTokenizer(value, ",");

                    Vector valueVector = paramHash.get(name);
                    if (valueVector == null) {
                        valueVector = new Vector<String>();
                    }
                    while (st.hasMoreTokens()) {
                        valueVector.addElement(st.nextToken());
                    }
                    paramHash.put(name, valueVector);
                } else {
                    LOGGER.log(Level.FINER, "Value is null for+{0}... but still proceeding...", name);
                }
            }

            // With iterations of -1 the condition stays true and the packets repeat until simulate
            // is cleared.
            for (int it = 0; (it < iteration_count || iteration_count == -1) && simulate; it++) {
                nodes = rootNode.getElementsByTagName("packet");
                LOGGER.log(Level.FINER, "Simulation:{0}", new Boolean(simulate));
                for (int i = 0; i < nodes.getLength() && simulate; i++) {
                    Element curr = (Element) nodes.item(i);
                    if (debug) {
                        LOGGER.log(Level.FINER, "Rate:{0}", curr.getAttribute("recordpersec"));
                    }
                    String id = curr.getAttribute("id");
                    String rate = curr.getAttribute("recordspersec");

                    // get key value separator
                    String key_sep = curr.getAttribute("key_val_separator");
                    if (debug && (key_sep != null)) {
                        LOGGER.log(Level.FINER, "key_sep={0}<->", key_sep);
                    }
                    // getAttribute returns an empty string for a missing attribute, so absence
                    // selects the default equals sign; the literal none selects no separator at
                    // all.
                    if ((key_sep == null) || "".equals(key_sep)) {
                        key_sep = "=";
                    } else {
                        if ("none".equals(key_sep)) {
                            key_sep = "";
                        }
                    }

                    // get field separator
                    String field_separator = curr.getAttribute("field_separator");
                    if (debug && (field_separator != null)) {
                        LOGGER.log(Level.FINER, "field_separator={0}<->", field_separator);
                    }
                    // Same rule for the field separator, with a tab as the default.
                    if ((field_separator == null) || "".equals(field_separator)) {
                        field_separator = "\t";
                    } else {
                        if ("none".equals(field_separator)) {
                            field_separator = "";
                        }
                    }

                    // get display key
                    boolean displayKey = true;
                    String tempStr = curr.getAttribute("display_key");
                    if (debug && (tempStr != null)) {
                        LOGGER.log(Level.FINER, "displayKey={0}<->", tempStr);
                    }
                    // Only the literal none hides element names; any other value, or no attribute,
                    // shows them.
                    if ("none".equals(tempStr)) {
                        displayKey = false;
                    }

                    if (debug) {
                        LOGGER.log(Level.FINER, "id:{0}<->{1}", new Object[]{id, rate});
                    }

                    // go through field nodes
                    NodeList nodes2 = curr.getChildNodes();
                    StringBuffer record = new StringBuffer();
                    for (int j = 0; j < nodes2.getLength(); j++) {
                        Node mynode = nodes2.item(j);
                        // Each element child with content becomes a field, and the separator is
                        // appended even after the last one; with defaults, children tag holding X
                        // and user holding ${u} give X\tuser=${u}\t. Text nodes between elements
                        // are skipped.
                        if ((mynode.getNodeType() == Node.ELEMENT_NODE) && (mynode.getFirstChild() != null)) {
                            if (!("tag".equals(mynode.getNodeName()))) {
                                if (displayKey) {
                                    record.append(mynode.getNodeName());
                                    record.append(key_sep);
                                }
                                record.append(mynode.getFirstChild().getNodeValue());
                                record.append(field_separator);
                            } else {
                                record.append(mynode.getFirstChild().getNodeValue());
                                record.append(field_separator);
                            }
                        }
                    }
                    // A packet with no filled element children sends nothing.
                    if (record.length() > 0) {
                        sendRecords(id, rate, record.toString());
                    }
                }
            }
        }
    }

    public void sendRecords(final String packetId, final String eventRate, final String record) throws Exception {
        LOGGER.log(Level.FINER, "sending record for packet type[{0}]", packetId);
        // An empty or non-numeric rate falls back to 2 per second.
        int rate_int = 2;
        try {
            rate_int = Integer.valueOf(eventRate).intValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            rate_int = 2;
        }
        // 1000 / rate gives the sleep in milliseconds after each datagram, e.g. a rate of 4 gives
        // 250 ms. A rate of 0 falls back to 2 per second, and a rate above 1000 gives 0 ms.
        if (rate_int == 0) {
            rate_int = 2;
        }
        timeToSleep = 1000 / rate_int;

        // Placeholders are expanded and each resulting line is sent; this returns only after all
        // of them went out or simulate was cleared.
        replace(record, null, null);
    }

    public void sendRecord(final String record) throws Exception {
        LOGGER.log(Level.FINER, "sending record[{0}]", new Integer(count++));
        if (debug) {
            LOGGER.log(Level.FINER, "record:{0}", record);
        }
        // Encoded with the platform default charset.
        byte[] bytes = record.toString().getBytes();
        DatagramPacket dp = new DatagramPacket(bytes, bytes.length);
        dp.setAddress(dst_ip);
        dp.setPort(dst_port);
        temp_sock.send(dp);
        // sleep is static, so this pauses the simulator thread itself and paces records at the
        // packet's rate.
        Thread.currentThread().sleep(timeToSleep);
    }

    /**
     * replaces all parameters in the input String record with the values
     * in paramValues
     *
     * parameters are written in the format : ${param}
     *
     */
    public void replace(String record, String paramName, Vector<String> paramValues) throws Exception {
        // Checked at every recursion level so that a stop cuts the expansion short.
        if (!simulate) {
            return;
        }
        String toBeReplaced = paramName;

        /*
         * logic to extract param from record prepares for matching the paramter
         * structure "${paramstring}"
         */
        if (toBeReplaced == null) {
            // With no name given, the first ${word} placeholder left in the record is chosen; when
            // none is left the record is complete and is sent.
            String findPattern = "\\$\\{(\\w+)\\}";
            Pattern p = Pattern.compile(findPattern);
            Matcher m = p.matcher(record);
            if (m.find()) {
                toBeReplaced = m.group(1);
            }
            if (toBeReplaced == null) {
                sendRecord(record);
                return;
            }
        }
        // Values come from paramValues when given, else from the param elements.
        Vector values = paramValues;
        if (values == null) {
            values = paramHash.get(toBeReplaced);
        }

        // the following is for some default replacement
        if (values == null) {
            values = new Vector();
            if ("time".equals(toBeReplaced)) {
                values.addElement(sdf.format(new Date()));
            } else if ("count".equals(toBeReplaced)) {
                values.addElement(count + "");
            } else {
                LOGGER.log(Level.FINER, "Replace param missing for param{0}", toBeReplaced);
                values.addElement(toBeReplaced);
            }
        }

        // Each value replaces every occurrence of this placeholder, then the next placeholder is
        // expanded recursively, so all combinations are sent: a=${x} b=${y} with x as 1,2 and y as
        // p,q sends a=1 b=p, a=1 b=q, a=2 b=p and a=2 b=q.
        for (int i = 0; i < values.size() && simulate; i++) {
            String findPattern = "\\$\\{(" + (toBeReplaced) + ")\\}";
            Pattern p = Pattern.compile(findPattern);
            StringBuffer sb = new StringBuffer();
            Matcher m = p.matcher(record);
            while (m.find()) {
                Object replacement = values.get(i);
                if (System.getProperty("debug") != null) {
                    LOGGER.log(Level.FINER, "tobeReplaced<->{0}<->{1}", new Object[]{toBeReplaced, replacement});
                }
                // quoteReplacement makes $ and backslash in values literal text instead of group
                // references.
                m.appendReplacement(sb, Matcher.quoteReplacement(replacement.toString()));
            }
            m.appendTail(sb);
            replace(sb.toString(), null, null);
        }
    }

    public void run() {
        try {
            LOGGER.log(Level.FINER, "Simulation Thread started:");
            parseXML();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The socket is closed once parsing ends, fails or is stopped, so this instance cannot
            // send again.
            temp_sock.close();
        }
    }

    private void startEventLogSimulation() throws Exception {
        // Runs the script through the Windows command shell, resolved against the working
        // directory; no datagrams are sent for EventLog.
        String commandToExecute = "cmd  /c .\\SimEventLog.vbs";
        Process pr = Runtime.getRuntime().exec(commandToExecute);
        startSimProcess = new SimProcess(pr);
        Thread processThread = new Thread(startSimProcess);
        processThread.start();
    }

    private static void stopEventLogSimulation() throws Exception {
        if (startSimProcess != null) {
            startSimProcess.flag = false;
        }
        // Deleted relative to the working directory, if it exists.
        File file = new File("..\\data\\simevtlog.txt");
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Polls the script process's output about once a second until flag is cleared.
     */
    class SimProcess implements Runnable {

        Process pr = null;
        /**
         * Volatile so that the write from stopEventLogSimulation on another thread ends the loop;
         * it is checked only between reads.
         */
        volatile boolean flag = true;

        public SimProcess(Process pr) {
            this.pr = pr;
        }

        public void run() {
            while (flag) {
                ByteArrayOutputStream bos = null;
                try {
                    byte[] mess = new byte[(2000)];
                    InputStream is = pr.getInputStream();
                    is.available();
                    // read blocks until output arrives or the stream ends; up to 2000 bytes are
                    // taken and then dropped, which drains the script's output.
                    is.read(mess);
                    bos = new ByteArrayOutputStream();
                    bos.write(mess);
                    bos.close();
                    Thread.sleep(1000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        bos.close();
                    } catch (Exception ae) {
                        ae.printStackTrace();
                    }
                }
            }
        }
    }
}
