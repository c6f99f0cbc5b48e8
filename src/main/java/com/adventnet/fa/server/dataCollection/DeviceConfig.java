package com.adventnet.fa.server.dataCollection;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The default report profile of each firewall vendor, read at start from
 * server/conf/DeviceConfig.xml: <profile vendor="..."><report name="..." protocol="..."/></profile>,
 * one profile for each vendor of a comma-separated list; a report is the report group of its name
 * (ReportBuildingBlockGroup). An SNMP report (protocol "snmp") also names the lowest SNMP version
 * it needs (v1, v2, v3), its MIB, the MIBs that one imports (dependencyMib) and the columns it reads
 * (oids), comma separated; a report's <property name="..." value="..."/> children are its
 * properties. Once read, the resources' report settings are loaded and scheduled.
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
                    Report report = "snmp".equals(r.getAttribute("protocol"))
                            ? new SnmpReport(r.getAttribute("name"), getRbbgId(r.getAttribute("name")), "snmp", getVersion(r.getAttribute("version")), r.getAttribute("mib"),
                                    r.getAttribute("dependencyMib").isEmpty() ? Collections.<String>emptyList() : Arrays.asList(r.getAttribute("dependencyMib").split(",")), r.getAttribute("oids").split(","))
                            : new Report(r.getAttribute("name"), getRbbgId(r.getAttribute("name")), r.getAttribute("protocol"));
                    Properties props = new Properties();
                    NodeList properties = r.getElementsByTagName("property");
                    for (int k = 0; k < properties.getLength(); k++) {
                        props.setProperty(((Element) properties.item(k)).getAttribute("name"), ((Element) properties.item(k)).getAttribute("value"));
                    }
                    report.setProperties(props);
                    profile.addReport(report);
                }
                for (String vendor : p.getAttribute("vendor").split(",")) {
                    PROFILES.put(vendor.trim(), profile);
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Unable to read " + f, e);
        }
        DeviceManager.getInstance().loadAllResProf();
    }

    public static Profile getDefaultProfile(String vendor) {
        return PROFILES.get(vendor);
    }

    /** The SNMP library's version number of v1, v2 (v2c) or v3. */
    public static int getVersion(String version) {
        return "v3".equals(version) ? 3 : "v2".equals(version) ? 1 : 0;
    }

    /** The id of the report group of that name (ReportBuildingBlockGroup.RBBGNAME), or null. */
    public static Long getRbbgId(String rbbgName) {
        try {
            com.adventnet.persistence.DataObject doo = com.adventnet.persistence.DataAccess.get("ReportBuildingBlockGroup",
                    new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("ReportBuildingBlockGroup", "RBBGNAME"), rbbgName, com.adventnet.ds.query.QueryConstants.EQUAL));
            return doo.isEmpty() ? null : (Long) doo.getFirstValue("ReportBuildingBlockGroup", "RBBGID");
        } catch (com.adventnet.persistence.DataAccessException e) {
            LOGGER.log(Level.WARNING, "Cannot read report group " + rbbgName, e);
            return null;
        }
    }
}
