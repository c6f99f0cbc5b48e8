/*
 * Stand-in for the host product's XmlUtil, which no registry serves: reads and writes XML files
 * with a parser that loads no external entities.
 */
package com.adventnet.me.opmanager.server.util;

import java.io.File;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class XmlUtil {
    public static DocumentBuilder getSafeDocumentBuilder() {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            f.setExpandEntityReferences(false);
            return f.newDocumentBuilder();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Document parseXML(String path) {
        try {
            return getSafeDocumentBuilder().parse(new File(path));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + path + ": " + e.getMessage(), e);
        }
    }

    public static Document parseXML(File file) {
        return parseXML(file.getPath());
    }

    public static Document createDocument(String path) {
        return parseXML(path);
    }

    public static Document createDocument() {
        return getSafeDocumentBuilder().newDocument();
    }

    public static void saveDocument(Document doc, File file) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            file.getAbsoluteFile().getParentFile().mkdirs();
            t.transform(new DOMSource(doc), new StreamResult(file));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file + ": " + e.getMessage(), e);
        }
    }

    public static void saveDocument(Document doc, String path) {
        saveDocument(doc, new File(path));
    }
}
