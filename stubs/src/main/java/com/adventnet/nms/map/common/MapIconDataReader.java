/*
 * Stand-in for the host network-management platform's MapIconDataReader, which no registry
 * serves: reads mapIcon.data, an XML file whose elements carry a TYPE attribute and the icon
 * settings of that device type as further attributes (iconName, ...).
 */
package com.adventnet.nms.map.common;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class MapIconDataReader {
    private final Map<String, Properties> byType = new HashMap<String, Properties>();

    public MapIconDataReader(String file) {
        try {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file))
                    .getDocumentElement().getElementsByTagName("*");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                Properties p = new Properties();
                NamedNodeMap attrs = e.getAttributes();
                for (int j = 0; j < attrs.getLength(); j++) {
                    p.setProperty(attrs.item(j).getNodeName(), attrs.item(j).getNodeValue());
                }
                byType.put(e.getAttribute("TYPE"), p);
            }
        } catch (Exception e) {
            System.err.println("Cannot read " + file + ": " + e.getMessage());
        }
    }

    public Properties getPropertiesForType(String type) {
        return byType.get(type);
    }
}
