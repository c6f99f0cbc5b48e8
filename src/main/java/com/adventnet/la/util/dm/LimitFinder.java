package com.adventnet.la.util.dm;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Row limits of the data tables, from server/conf/limits.xml (one <table name limit minlimit/>
 * a table, as the data crunch setting writes it): a table's limit grows with the number of
 * licensed firewalls and is never below its minlimit.
 */
public class LimitFinder {
    private static final Logger LOGGER = Logger.getLogger(LimitFinder.class.getName());
    static final Map<String, Long> LIMITS = new ConcurrentHashMap<String, Long>();

    public static void resetTableLimits(int fwCount) {
        File f = new File(System.getProperty("server.dir") + File.separator + "server" + File.separator + "conf" + File.separator + "limits.xml");
        if (!f.exists()) {
            return;
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
            NodeList tables = root.getElementsByTagName("table");
            for (int i = 0; i < tables.getLength(); i++) {
                Element t = (Element) tables.item(i);
                long limit = "".equals(t.getAttribute("limit")) ? 0 : Long.parseLong(t.getAttribute("limit")) * Math.max(fwCount, 1);
                long min = "".equals(t.getAttribute("minlimit")) ? 0 : Long.parseLong(t.getAttribute("minlimit"));
                LIMITS.put(t.getAttribute("name"), Math.max(limit, min));
            }
            LOGGER.log(Level.INFO, "Table limits for {0} firewalls: {1}", new Object[]{fwCount, LIMITS});
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Unable to read " + f, e);
        }
    }

    /** The limits read again after the data crunch screen wrote its value into limits.xml. */
    public static void resetTableLimitsFromUI(String value, int fwCount) {
        resetTableLimits(fwCount);
    }
}
