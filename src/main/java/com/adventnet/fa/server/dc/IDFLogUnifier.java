/*
 * Normalises IDF log records. The constructor reads id-keyed property sets from idf-ids.xml under
 * the server home, and unifyData merges the sets matching a record's TYPE and MSGID into it before
 * converting time, byte counts, ports and protocol. A record is dropped, by returning null, when
 * DROP_LOG is true or when SRC is absent after processing. The lookup maps are filled once per
 * instance and only read afterwards, so every record handled by one instance sees the same XML
 * content.
 */
package com.adventnet.fa.server.dc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IDFLogUnifier extends AbstractLogUnifier {

    private static final Logger LOGGER = Logger.getLogger(IDFLogUnifier.class.getName());
    private static final Integer TYPE = new Integer(1);
    private String dateFormat = "yyyy-MM-dd HH:mm:ss"; //No I18N
    private HashMap l3ProtocolMap = new HashMap();
    /**
     * Maps an id attribute to the Properties built from its param children, and stays empty if the
     * XML could not be loaded; typeMap works the same way for type entries.
     */
    private HashMap msgIdMap = new HashMap();
    private HashMap typeMap = new HashMap();

    public IDFLogUnifier() {
        l3ProtocolMap.put("17", "udp");
        l3ProtocolMap.put("6", "tcp");
        l3ProtocolMap.put("1", "icmp");
        loadXML();
    }

    private void loadXML() {
        DocumentBuilder dBuild = null;
        Document doc = null;
        Element rootNode = null;

        try {
            DocumentBuilderFactory dBuildFac = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities or DTDs
            dBuildFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dBuildFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dBuildFac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dBuildFac.setExpandEntityReferences(false);
            dBuild = dBuildFac.newDocumentBuilder();
            // If server.home is not set, the path begins with the text null.
            String fileName = System.getProperty("server.home") + File.separator + "server" + File.separator + "conf" + File.separator + "idf-ids.xml";
            File fwRules = new File(fileName);
            try (InputStream is = new FileInputStream(fwRules)) {
                doc = dBuild.parse(is);
            }
            rootNode = doc.getDocumentElement();
            NodeList typeList = rootNode.getElementsByTagName("type");
            parseIdElementList(typeList, typeMap);
            NodeList msgList = rootNode.getElementsByTagName("msgid");
            parseIdElementList(msgList, msgIdMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseIdElementList(NodeList typeList, HashMap map) {
        for (int i = 0; i < typeList.getLength(); i++) {
            Element type = (Element) typeList.item(i);
            // getElementsByTagName searches all descendants, so id elements nested at any depth
            // are collected. A repeated id replaces the earlier Properties in the map.
            NodeList idList = type.getElementsByTagName("id");
            int length = idList.getLength();
            for (int j = 0; j < length; j++) {
                Element idElement = (Element) idList.item(j);
                String id = idElement.getAttribute("id");
                Properties prop = new Properties();
                NodeList paramList = idElement.getElementsByTagName("param");
                int pLength = paramList.getLength();
                for (int k = 0; k < pLength; k++) {
                    Element paramElement = (Element) paramList.item(k);
                    prop.put(paramElement.getAttribute("key"), paramElement.getAttribute("value"));
                }
                map.put(id, prop);
            }
        }
    }

    @Override
    public Hashtable unifyData(String host, Hashtable data) {

        if (data.get("FW") == null) {
            data.put("FW", host);
        }
        // A dropped record returns before rtype or any other field is set; only FW may already
        // have been filled in.
        if ("true".equals((String) data.get("DROP_LOG"))) // No I18N
        {
            return null;
        }
        data.put("rtype", TYPE);
        // XML values are merged first, so any key in a matching property set overwrites the
        // record's value, including keys the later steps convert and check.
        loadXMLData(data);
        handleTime(data);
        // BYTES, when present, replaces RECEIVED before RECEIVED is converted to a long.
        handleBytes(data);

        data.put("SYSLOGIP", host);
        String[] strToInt = {"SRC_PORT", "DEST_PORT", "EVENT_TYPE"};
        this.strToInt(strToInt, data);

        String[] strToLong = {"SENT", "RECEIVED"};
        strToLong(strToLong, data);
        checkForLearnMe(data);
        this.checkPriority(data);

        // SRC is checked last, so a record lacking it is discarded only after all the steps above.
        // The changes already made to data stay in the caller's table.
        if (data.get("SRC") == null) {
            return null;
        }
        data.put("FW_TYPE", "IDF"); // no i18n
        data.put("LOG_FORMAT", "IDF");

        return data;
    }

    @Override
    public void checkForLearnMe(Hashtable data) {
         String service = (String) data.get("SERVICE");
         String proto = (String) data.get("PROTOCOL");
         
         // Protocol number 47 is GRE
         if(proto != null && proto.equals("47"))
         {
             data.put("PROTOCOL", "gre");
         }
         else if (service == null)
         {
            // Prefix the destination port to the L3 protocol name
            if (proto != null) {
                // The converted value is stored as L3_PROTOCOL. When DEST_PORT exists, the value
                // is then prefixed with it in the form port/protocol.
                proto = getStringL3Protocol(proto);
                data.put("L3_PROTOCOL", proto);
                Object destPort = data.get("DEST_PORT");
                if (destPort != null) {
           proto = destPort.toString() + "/" + proto; // No I18N 
                }
                data.put("PROTOCOL", proto);
            }
        }
        else
        {// service is of the form l3proto/port; extract the L3 protocol and
            // turn it into port/l3proto
            int index = service.indexOf("/");
            // Values with no slash, or with a slash in first position, are stored unchanged. For
            // example, tcp/80 gives L3_PROTOCOL tcp and PROTOCOL 80/tcp, while tcp/ gives /tcp.
            if (index > 0) {
                String l3Proto = service.substring(0, index);
                data.put("L3_PROTOCOL", l3Proto); // No I18N
                if (service.length() > index) {
                    String port = service.substring(index + 1);
                    service = port + "/" + l3Proto; // No I18N
                }
            }
            data.put("PROTOCOL", service);
        }
        super.checkForLearnMe(data);
    }

    private void handleBytes(Hashtable data) {
        String bytes = (String) data.get("BYTES");
        if (bytes != null) {
            data.put("RECEIVED", bytes);
        }
    }

    private void loadXMLData(Hashtable data) {
        String type = (String) data.get("TYPE"); // No I18N
        if (type != null) {
            Properties temp = (Properties) typeMap.get(type);
            if (temp != null) {
                // putAll overwrites existing keys. MSGID is read only after this merge, so a
                // type's param with key MSGID changes which msgid set is applied next.
                data.putAll(temp);
                data.put("li", "1"); // No I18N
            }
        }
        String msgid = (String) data.get("MSGID"); // No I18N
        if (msgid != null) {
            Properties temp = (Properties) msgIdMap.get(msgid);
            if (temp != null) {
                // This merge comes after the TYPE merge, so the MSGID set wins on any key both
                // sets define. li becomes 1 whenever either lookup matched.
                data.putAll(temp);
                data.put("li", "1");// No I18N
            }
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default time zone. On failure, TIME becomes the current time.
     */
    private void handleTime(Hashtable data) {
        String time = (String) data.get("TIME");
        // A missing TIME stays missing here; only a TIME that is present but cannot be parsed is
        // replaced.
        if (time == null) {
            return;
        }
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        sdf.setTimeZone(TimeZone.getDefault());
        try {
            data.put("TIME", new Timestamp(sdf.parse(time).getTime()));
        } catch (Exception ex) {
            ex.printStackTrace();
            data.put("TIME", new Timestamp(System.currentTimeMillis()));
        }
    }

}
