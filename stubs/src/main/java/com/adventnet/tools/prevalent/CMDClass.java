/*
 * Stand-in for the maker's licence library, which no registry serves: the licence file's users
 * (the Name of each User element).
 */
package com.adventnet.tools.prevalent;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CMDClass {
    public Vector getUserList(String licenseFile) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        NodeList users = f.newDocumentBuilder().parse(new File(licenseFile)).getElementsByTagName("User");
        Vector names = new Vector();
        for (int i = 0; i < users.getLength(); i++) names.add(((Element) users.item(i)).getAttribute("Name"));
        return names;
    }
}
