/*
 * Loads CommunicationInfo.xml from the configuration directory into two property maps: the
 * attributes of the MainProps element, and the Name/Value pairs of the Property elements under
 * UserProps. The single shared instance parses the file when it is first requested, and the lookup
 * methods then read from the cached maps. A combined lookup tries the main map first and then the
 * user map. editInitImpl rewrites the InitImpl attribute in the file itself and then always
 * reloads, so the maps follow whatever is on disk.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import com.adventnet.management.log.SystemUtil;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.start.checks.FileCorruptionHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.io.File;
import java.util.Properties;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The utility which provides information stored in CommunicationInfo.xml
 */
public class SPPCommParser {
    /**
     * Absolute path to the file, built once in the constructor by appending the file name to
     * FileConstants.CONF_DIR.
     */
    private String fileName = null;
    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static SPPCommParser sppUtil = null;
    /**
     * Attribute name to value pairs from MainProps; values are stored exactly as read, without
     * trimming.
     */
    private Properties communicationProps = null;
    /**
     * Name to Value pairs from the Property children of UserProps, with both keys and values
     * trimmed.
     */
    private Properties userProps = null;

    /**
     * Private so instances come only from getInstance; the file is parsed right here, so a bad
     * file is reported when the instance is first requested.
     */
    private SPPCommParser() {
        fileName = FileConstants.CONF_DIR + "CommunicationInfo.xml";
        loadFile();
    }

    /**
     * Synchronized so concurrent first callers share one instance and the file is parsed once.
     */
    public static synchronized SPPCommParser getInstance() {
        if (sppUtil == null) {
            sppUtil = new SPPCommParser();
        }
        return sppUtil;
    }

    /**
     * Builds a new merged map; user entries are added last and so win on a shared key.
     * getCommunicationProperty does the reverse: if key K is in both maps with values a (main) and
     * b (user), this map gives b and getCommunicationProperty(K) gives a.
     */
    public Properties getCommunicationProps() {
        Properties toReturn = new Properties();
        toReturn.putAll(communicationProps);
        toReturn.putAll(userProps);
        return toReturn;
    }

    /**
     * Returns the map the parser itself holds, so changes made by a caller show up in later
     * lookups until the next loadFile replaces it.
     */
    public Properties getMainProps() {
        return this.communicationProps;
    }

    public Properties getUserProps() {
        return this.userProps;
    }

    /**
     * Fills fresh maps and swaps them in once parsing ends, even after a failure, so a failure
     * partway through leaves them empty or partly filled rather than null. Exactly one
     * Communication element is required; zero or several throw, and the catch below reports it.
     */
    private void loadFile() {
        Properties mainProps = new Properties();
        Properties usrProps = new Properties();
        try {
            Element comm;
            File file = new File(fileName);
            // Re-reads the file on every call; nothing is cached between loads except the two
            // resulting maps.
            Element root = XmlParseUtil.getXmlDocument(file, true);
            NodeList commNode = root.getElementsByTagName("Communication");

            if (commNode.getLength() == 0) {
                SystemUtil.cout.println("");
                SystemUtil.cout.println(NmsUtil.GetString("CommunicationInfo.xml contains no entries. Please configure the CommunicationInfo.xml properly and restart"));
                throw new IllegalArgumentException("CommunicationInfo Xml contains no entries");
            } else if (commNode.getLength() > 1) {
                SystemUtil.cout.println("");
                SystemUtil.cout.println(NmsUtil.GetString("CommunicationInfo.xml contains duplicate entries. Please configure the CommunicationInfo.xml properly and restart"));
                throw new IllegalArgumentException("CommunicationInfo Xml contains duplicate entries or more than one two way communication in Central server is not supported");
            }

            comm = (Element) commNode.item(0);
            // Only the first MainProps and first UserProps are used; if either is absent, item(0)
            // is null, the next dereference throws, and the catch reports it with whatever was
            // parsed so far.
            NodeList mainNode = comm.getElementsByTagName("MainProps");
            NodeList userNode = comm.getElementsByTagName("UserProps");
            Node mainElement = mainNode.item(0);
            NamedNodeMap mainMap = mainElement.getAttributes();
            Node prop;
            int size = mainMap.getLength();

            for (int i = 0; i < size; i++) {
                prop = mainMap.item(i);
                // Each attribute becomes one entry; e.g. <MainProps InitImpl="X" Port="9"/> yields
                // InitImpl=X and Port=9.
                mainProps.put(prop.getNodeName(), prop.getNodeValue());
            }

            Element userElement = (Element) userNode.item(0);
            // getElementsByTagName searches all descendants, so Property elements nested deeper
            // under UserProps are also collected.
            NodeList childProperties = userElement.getElementsByTagName("Property");
            size = childProperties.getLength();
            for (int i = 0; i < size; i++) {
                Element prop1 = (Element) childProperties.item(i);
                String key = prop1.getAttribute("Name");
                String value = prop1.getAttribute("Value");
                // On a repeated Name, the later Property overwrites the earlier one.
                usrProps.put(key.trim(), value.trim());
            }
        } catch (Exception excp) {
            SystemUtil.cout.println("");
            SystemUtil.cout.println(NmsUtil.GetString("Please configure the CommunicationInfo.xml properly and restart"));
            DistributedLogManager.DISTERR.fail("Cannot load CommunicationConf ", excp);
            // Reports the failure to the file corruption handler after logging it, then execution
            // falls through to the swap below.
            FileCorruptionHandler.getInstance().handleError(1031);
        }
        communicationProps = mainProps;
        userProps = usrProps;
    }

    /**
     * The reload only runs while the map is null, which in practice is just before the first load,
     * because loadFile always assigns both maps. Returns null for a key that is absent.
     */
    public String getMainProperty(String key) {
        String value = null;
        try {
            if (this.communicationProps == null) {
                loadFile();
            }

            value = (String) this.communicationProps.get(key);
        } catch (Exception e) {
            SystemUtil.cout.println("");
            SystemUtil.cout.println(NmsUtil.GetString("Please configure the CommunicationInfo.xml properly and restart"));
            DistributedLogManager.DISTERR.fail("Error in loading file and the error is :" + e.getMessage(), null);
        }
        return value;
    }

    /**
     * Mirrors getMainProperty for the user map; any failure is logged and null is returned.
     */
    public String getUserProperty(String key) {
        String value = null;
        try {
            if (this.userProps == null) {
                loadFile();
            }
            value = (String) this.userProps.get(key);
        } catch (Exception e) {
            SystemUtil.cout.println("");
            SystemUtil.cout.println(NmsUtil.GetString("Please configure the CommunicationInfo.xml properly and restart"));
            DistributedLogManager.DISTERR.fail("Error in loading file and the error is :" + e.getMessage(), null);
        }
        return value;
    }

    /**
     * Looks in the main map first and falls back to the user map only when the key is absent
     * there. It reloads if either map is null.
     */
    public String getCommunicationProperty(String key) {
        String value = null;
        try {
            if ((this.userProps == null) || (this.communicationProps == null)) {
                loadFile();
            }
            value = (String) this.communicationProps.get(key);
            if (value == null) {
                value = (String) this.userProps.get(key);
            }
        } catch (Exception e) {
            SystemUtil.cout.println("");
            SystemUtil.cout.println(NmsUtil.GetString("Please configure the CommunicationInfo.xml properly and restart"));
            DistributedLogManager.DISTERR.fail("Error in loading file and the error is :" + e.getMessage(), null);
        }
        return value;
    }

    /**
     * Sets the InitImpl attribute of MainProps to implName and writes the whole document back to
     * the same file. It returns false on any parse or write failure. If there is no InitImpl
     * attribute, the file is rewritten unchanged and true is still returned.
     */
    public boolean editInitImpl(String implName) {
        try {
            Element comm;
            File file = new File(fileName);
            // Parses the file again instead of using the cached maps, so edits made on disk since
            // the last load are kept when the file is written.
            Element root = XmlParseUtil.getXmlDocument(file, true);
            NodeList commNode = root.getElementsByTagName("Communication");

            if (commNode.getLength() == 0) {
                SystemUtil.cout.println("");
                SystemUtil.cout.println(NmsUtil.GetString("CommunicationInfo.xml contains no entries. Please configure the CommunicationInfo.xml properly and restart"));
                throw new IllegalArgumentException("CommunicationInfo Xml contains no entries");
            } else if (commNode.getLength() > 1) {
                SystemUtil.cout.println("");
                SystemUtil.cout.println(NmsUtil.GetString("CommunicationInfo.xml contains duplicate entries. Please configure the CommunicationInfo.xml properly and restart"));
                throw new IllegalArgumentException("CommunicationInfo Xml contains duplicate entries or more than one two way communication in Central server is not supported");
            }

            comm = (Element) commNode.item(0);
            NodeList mainNode = comm.getElementsByTagName("MainProps");
            Node mainElement = mainNode.item(0);
            NamedNodeMap mainMap = mainElement.getAttributes();
            Node prop;
            int size = mainMap.getLength();
            for (int i = 0; i < size; i++) {
                prop = mainMap.item(i);
                String nodeName = prop.getNodeName();
                if (nodeName.equals("InitImpl")) {
                    prop.setNodeValue(implName);
                }
            }

            // Writes with indentation, a system DOCTYPE of CommunicationInfo.dtd and UTF-8
            // encoding, overwriting fileName in place.
            try {
                TransformerFactory fac = TransformerFactory.newInstance();
                Transformer trans = fac.newTransformer();
                trans.setOutputProperty(OutputKeys.INDENT, "yes");
                trans.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "CommunicationInfo.dtd");
                trans.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                DOMSource domSource = new DOMSource(root);
                StreamResult result = new StreamResult(new File(fileName));
                trans.transform(domSource, result);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and on both failure returns, so the cached maps always reflect the
            // file as it now stands on disk.
            loadFile();
        }
        return true;
    }
}
