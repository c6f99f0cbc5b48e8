/*
 * Converts between Properties and DOM elements, and reads, serializes and writes XML. createNode
 * stores each property as an attribute. It prefixes keys that do not start with a letter and
 * escapes characters XML cannot carry, and loadAttributes undoes both, so the two work as a pair.
 * createNodeFromProperties and getProperties form a second pair, which keeps each entry as a child
 * Property element with name and value attributes. Overloads without a Document build into one
 * lazily created shared document, and createDocElement copies an element into its own document for
 * getBytes or saveDocument.
 */
package com.me.opmanager.extranet.utils.common;

import com.adventnet.me.opmanager.server.util.XmlUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility methods to convert between properties and DOM elements and to
 * load, serialize and save XML documents
 *
 */
public class XmlParseUtil {

    /**
     * Created on first use by getDefaultDoc, then reused as the owner of every element built
     * without a Document; this class does not append those elements to it.
     */
    private static Document defaultDoc = null;

    /**
     * Undoes createNode: each attribute becomes one entry, with escapes decoded, one leading
     * MSPPREFIX removed and the key trimmed. Example: MSPPREFIX1st="a&#x1A9b" gives key "1st" and
     * the value a, tab, b. A "&#x" not followed by a count, "A" and that many digits makes
     * substring or parseInt throw.
     */
    public static Properties loadAttributes(final Element currNode) {

        final Properties testProperties = new Properties();
        final NamedNodeMap testAttributes = currNode.getAttributes();
        for (int j = 0; j < testAttributes.getLength(); j++) {
            final Node currentAttribute = testAttributes.item(j);
            String value = currentAttribute.getNodeValue();
            final StringBuffer sb = new StringBuffer(value.length());
            int index = -1;
            // Each escape is "&#x", then the digit count of the decimal code, then "A", then the
            // code itself. For example "&#x1A9" becomes char 9 (a tab), and "&#x2A31" becomes char
            // 31. The count matters because the code digits can be followed directly by ordinary
            // digits in the value.
            while ((index = value.indexOf("&#x")) != -1) {
                sb.append(value.substring(0, index));
                value = value.substring(index + 3);
                final int len = Integer.parseInt(value.substring(0, value.indexOf("A")));
                value = value.substring(value.indexOf("A") + 1);
                final int intVal = Integer.parseInt(value.substring(0, len));
                value = value.substring(len);
                sb.append((char) intVal);
            }
            sb.append(value);
            String key = currentAttribute.getNodeName();
            if (key.startsWith("MSPPREFIX")) {
                // Only one prefix is removed, matching the one createNode adds, so a key that
                // itself began with MSPPREFIX comes back whole.
                key = key.substring(new String("MSPPREFIX").length());
            }
            testProperties.put(key.trim(), sb.toString());
        }
        return testProperties;
    }

    /**
     * The element belongs to the shared default document and has no parent, so it must be imported
     * before it can be appended under another document's nodes.
     */
    public static Element createNode(final Properties prop, final String name) {
        return createNode(getDefaultDoc(), prop, name);
    }

    public static Element createNode(final Document doc, final Properties prop, final String name) {
        final Element childNode = doc.createElement(name);
        final Enumeration e = prop.keys();
        while (e.hasMoreElements()) {
            final String key = (String) e.nextElement();
            final String value = prop.getProperty(key);
            //changed to avoid setattribute exceptions for key starts with numbers
            if (!Character.isLetter(key.charAt(0)) || key.startsWith("MSPPREFIX")) {
                childNode.setAttribute("MSPPREFIX" + key, encodeStringForXml(value));
            }
            else {
                childNode.setAttribute(key, encodeStringForXml(value));
            }
        }
        return childNode;
    }

    /**
     * Escapes characters that XML 1.0 cannot carry in an attribute: controls below 0x20 (tab, LF
     * and CR included), UTF-16 surrogates, and 0xFFFE and above; also the '&' of a literal "&#x",
     * so that it reads back as text. Only loadAttributes understands this custom escape format.
     */
    private static String encodeStringForXml(final String text) {
        final StringBuffer encStr = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            final int ch = text.charAt(i);
            // Example: the surrogate 0xD800 is 55296, five decimal digits, so it becomes
            // "&#x5A55296"; the '&' of an input "&#x" is 38 and becomes "&#x2A38".
            if (ch < 0x20 || (ch > 0xD7FF && ch < 0xE000) || ch > 0xFFFD
                || (ch == '&' && text.startsWith("&#x", i))) {
                encStr.append("&#x");
                // ch is an int, so this gives decimal digits, which loadAttributes parses back as
                // decimal.
                final String tempStr = String.valueOf(ch);
                encStr.append(tempStr.length());
                encStr.append("A");
                encStr.append(tempStr);
            }
            else {
                encStr.append((char) ch);
            }
        }
        return new String(encStr);
    }

    /**
     * Reverses createNodeFromProperties: each child element with both a name and a value attribute
     * adds one entry, decoded by loadAttributes. Children missing either attribute are skipped,
     * and so are non-element nodes such as whitespace text. A later duplicate name replaces an
     * earlier one.
     */
    public static Properties getProperties(final Element resultNode) {
        final Properties retProp = new Properties();
        final NodeList propertyList = resultNode.getChildNodes();
        for (int i = 0; i < propertyList.getLength(); i++) {
            final Node nextProp = propertyList.item(i);
            if (nextProp.getNodeType() == Node.ELEMENT_NODE) {
                final Properties properProp = loadAttributes((Element) nextProp);
                final String key = (String) properProp.get("name");
                if (key != null) {
                    final String value = (String) properProp.get("value");
                    if (value != null) {
                        retProp.put(key, value);
                    }
                }
            }
        }
        return retProp;
    }

    public static Element createNodeFromProperties(final Properties prop, final String tag) {
        return createNodeFromProperties(getDefaultDoc(), prop, tag);
    }

    /**
     * Example: {host=a, port=1} yields an element named tag with two Property children,
     * name="host" value="a" and name="port" value="1", in the table's key order; getProperties
     * reads them back into equal Properties.
     */
    public static Element createNodeFromProperties(final Document doc, final Properties prop, final String tag) {
        final Element currentProperty = createNode(doc, new Properties(), tag);
        final Enumeration en = prop.keys();

        while (en.hasMoreElements()) {
            final Properties tempProp = new Properties();
            final String key = (String) en.nextElement();
            tempProp.put("name", key);
            tempProp.put("value", prop.getProperty(key));
            currentProperty.appendChild(createNode(doc, tempProp, "Property"));
        }
        return currentProperty;
    }

    /**
     * If createNewDocument failed, the field stays null and the next call tries again.
     */
    private static Document getDefaultDoc() {
        if (defaultDoc == null) {
            defaultDoc = createNewDocument();
        }
        return defaultDoc;
    }

    public static Document createNewDocument() {
        try {
            final DocumentBuilder docBuilder = XmlUtil.getSafeDocumentBuilder();
            return docBuilder.newDocument();
        }
        catch (final Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * The new document cannot own elt, so a deep copy is always imported and made the root; the
     * copy is returned, and later changes to it do not reach elt.
     */
    public static Element createDocElement(Element elt) {
        final Document doc = createNewDocument();
        if (doc != elt.getOwnerDocument()) {
            elt = (Element) doc.importNode(elt, true);
        }
        doc.appendChild(elt);
        return doc.getDocumentElement();
    }

    /**
     * Serializes the whole owner document of root, not only root's subtree, with default
     * transformer settings, then turns the text into bytes through UTF8Parser.parse. Any failure
     * is rethrown as a plain Exception carrying only the original message.
     */
    public static byte[] getBytes(final Element root) throws Exception {
        byte[] b = null;
        if (root == null) {
            return null;
        }
        try {
            final Document doc = root.getOwnerDocument();
            final Source source = new DOMSource(doc);
            final StringWriter strWriter = new StringWriter();
            final Result result = new StreamResult(strWriter);
            final TransformerFactory factory = TransformerFactory.newInstance();
            final Transformer transformer = factory.newTransformer();
            transformer.transform(source, result);
            String ss = strWriter.getBuffer().toString();
            b = UTF8Parser.parse(ss);
        }
        catch (final Exception e) {
            throw new Exception(e.getMessage());
        }
        return b;
    }

    /**
     * Returns the parsed root after normalize, which merges adjacent text nodes; failures are
     * rethrown as a plain Exception with the original message.
     */
    public static Element getXmlDocument(final File file) throws Exception {
        Element root = null;
        try {
            final DocumentBuilder builder = XmlUtil.getSafeDocumentBuilder();
            final Document doc = builder.parse(file);
            root = doc.getDocumentElement();
            root.normalize();
        }
        catch (final Exception e) {
            throw new Exception(e.getMessage());
        }

        return root;
    }

    public static Element getXmlDocument(final File file, final boolean validating) throws Exception {
        Element root = null;
        try {
            final DocumentBuilder builder = XmlUtil.getSafeDocumentBuilder();
            final Document doc = builder.parse(file);
            root = doc.getDocumentElement();
            root.normalize();
        }
        catch (final Exception e) {
            throw new Exception(e.getMessage());
        }

        return root;
    }

    /**
     * Text, comment and other non-element nodes are skipped, and null is returned when elt has no
     * element child; getLastChild does the same from the end.
     */
    public static Element getFirstChild(final Element elt) {
        Element child = null;
        final NodeList nodeList = elt.getChildNodes();
        final int len = nodeList.getLength();
        for (int i = 0; i < len; i++) {
            final Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                child = (Element) node;
                break;
            }
        }
        return child;
    }

    public static Element getLastChild(final Element elt) {
        Element child = null;
        final NodeList nodeList = elt.getChildNodes();
        final int len = nodeList.getLength();
        for (int i = len - 1; i >= 0; i--) {
            final Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                child = (Element) node;
                break;
            }
        }
        return child;
    }

    /**
     * A null or empty array gives null without parsing, and a parse failure is printed and also
     * gives null.
     */
    public static Element getElement(final byte[] b) {
        Element root = null;
        if ((b != null) && (b.length > 0)) {
            try {
                final DocumentBuilder builder = XmlUtil.getSafeDocumentBuilder();
                final Document doc = builder.parse(new ByteArrayInputStream(b));
                root = doc.getDocumentElement();
                root.normalize();
            }
            catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return root;
    }

    /**
     * Writes only the document element, so nodes outside it are dropped, including any doctype the
     * document had; a doctype is written only when dtdName is non-null. Output goes to the path
     * part of f's file URI, and any failure becomes a RuntimeException.
     */
    public static void saveDocument(final Document doc, final File f, final String encoding, final String dtdName) {
        try {
            final TransformerFactory fac = TransformerFactory.newInstance();
            final Transformer trans = fac.newTransformer();
            trans.setOutputProperty("indent", "yes");
            if (dtdName != null) {
                trans.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, dtdName);
            }
            trans.setOutputProperty(OutputKeys.ENCODING, encoding);
            final DOMSource domSource = new DOMSource(doc.getDocumentElement());
            final StreamResult result = new StreamResult(f.toURI().getPath());
            trans.transform(domSource, result);
        }
        catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void saveDocument(final Element rootElement, final File f, final String encoding, final String dtdName) {
        try {
            final TransformerFactory fac = TransformerFactory.newInstance();
            final Transformer trans = fac.newTransformer();
            trans.setOutputProperty("indent", "yes");
            if (dtdName != null) {
                trans.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, dtdName);
            }
            trans.setOutputProperty(OutputKeys.ENCODING, encoding);
            final DOMSource domSource = new DOMSource(rootElement);
            final StreamResult result = new StreamResult(f.toURI().getPath());
            trans.transform(domSource, result);
        }
        catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shortens a system id to a DTD name. If it contains "../", everything from the last "../" is
     * kept: "x/../../conf/b.dtd" gives "../conf/b.dtd". Otherwise the text after the last "/" is
     * kept, or after the last "\" when there is no "/": "file:/opt/a/b.dtd" gives "b.dtd".
     */
    private static String getDTDName(String fileName) {
        int index = fileName.lastIndexOf("../");
        if (index >= 0) {
            fileName = fileName.substring(index);
            return fileName;
        }

        index = fileName.lastIndexOf("/");
        if (index < 0) {
            index = fileName.lastIndexOf("\\");
        }
        if (index >= 0) {
            fileName = fileName.substring(index + 1);
        }
        return fileName;
    }

    /**
     * Returns null when the file has no doctype or on any failure; a doctype without a system id
     * fails inside getDTDName and is printed.
     */
    public static String getDTDName(final File file) throws Exception {
        String dtdName = null;
        try {
            final DocumentBuilder builder = XmlUtil.getSafeDocumentBuilder();
            final Document doc = builder.parse(file);
            final DocumentType docType = doc.getDoctype();
            if (docType != null) {
                dtdName = getDTDName(docType.getSystemId());
            }
        }
        catch (final Exception e) {
            e.printStackTrace();
        }

        return dtdName;
    }
}
