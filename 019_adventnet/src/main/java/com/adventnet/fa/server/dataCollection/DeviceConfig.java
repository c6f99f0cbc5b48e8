package com.adventnet.fa.server.dataCollection;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The default report profile of each firewall vendor, read at start from
 * server/conf/DeviceConfig.xml: <profile vendor="..."><report name="..." rbbgid="..."
 * protocol="..."/></profile>.
 */
public class DeviceConfig {
    private static final Logger LOGGER = Logger.getLogger(DeviceConfig.class.getName());
    static final Map<String, Profile> PROFILES = new ConcurrentHashMap<String, Profile>();

    public static void init() {
        File f = new File(System.getProperty("server.dir") + File.separator + "server" + File.separator + "conf" + File.separator + "DeviceConfig.xml");
        if (!f.exists()) {
            return;
        }
        try {
            NodeList profiles = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement().getElementsByTagName("profile");
            for (int i = 0; i < profiles.getLength(); i++) {
                Element p = (Element) profiles.item(i);
                Profile profile = new Profile(p.getAttribute("vendor"));
                NodeList reports = p.getElementsByTagName("report");
                for (int j = 0; j < reports.getLength(); j++) {
                    Element r = (Element) reports.item(j);
                    profile.addReport(new Report(r.getAttribute("name"), Long.valueOf(r.getAttribute("rbbgid")), r.getAttribute("protocol")));
                }
                PROFILES.put(p.getAttribute("vendor"), profile);
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Unable to read " + f, e);
        }
    }
}
