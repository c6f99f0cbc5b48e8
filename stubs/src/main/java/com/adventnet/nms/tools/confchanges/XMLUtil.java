/*
 * Stand-in for the host platform's upgrade framework, which no registry serves: XML parsing.
 */
package com.adventnet.nms.tools.confchanges;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class XMLUtil {
    public static Document parse(File file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }
}
