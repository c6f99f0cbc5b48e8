/*
 * Switches the connection properties in an XML file between two presets and saves the file.
 * parseXml loads the DOM and records the path. changeProperty must follow it: it edits the text of
 * matching connection-property elements in place and, only if one changed, uses writeToFile to
 * serialise the root element back over the same path. The shared instance from getInstance carries
 * the loaded document between these calls.
 */
package com.adventnet.netflow.dbutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PropertyCheckUtil {
  Element rootElement = null;
  String fileName = null;
  private static PropertyCheckUtil pUtil = null;
  private static final Logger LOG = Logger.getLogger("com.adventnet.netflow");

  public static PropertyCheckUtil getInstance() {
    if (PropertyCheckUtil.pUtil == null) {
      PropertyCheckUtil.pUtil = new PropertyCheckUtil();
    }
    return PropertyCheckUtil.pUtil;
  }

  /**
   * There is no fallback path. A missing or unparsable file only logs a warning, and fileName is
   * set before parsing, so it holds the new path even when parsing fails.
   */
  public void parseXml(final String filePath) {
    try {
      this.fileName = filePath;
      final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities or DTDs
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      final File xmlFile = new File(filePath);
      final Document document = factory.newDocumentBuilder().parse(xmlFile);
      this.rootElement = document.getDocumentElement();
    }
    catch (Exception e) {
      PropertyCheckUtil.LOG.log(Level.WARNING, " Error reading/parsing file " + filePath);
    }
  }

  /**
   * Needs a document loaded by parseXml, because rootElement is used without a null check.
   * Case-insensitively, "english" maps to false and ISO-8859-1, and "native" maps to true and
   * UTF-8. Any other value returns false with nothing changed.
   */
  public boolean changeProperty(final String value) {
    boolean result = false;
    String value2;
    String value3;
    if (value.equalsIgnoreCase("english")) {
      value2 = "false";
      value3 = "ISO-8859-1";
    }
    else {
      if (!value.equalsIgnoreCase("native")) {
        return false;
      }
      value2 = "true";
      value3 = "UTF-8";
    }
    final NodeList nlist = this.rootElement.getElementsByTagName("connection-property");
    for (int j = 0; j < nlist.getLength(); ++j) {
      final Node nl = nlist.item(j);
      final String nodeName = ((Element) nl).getAttribute("name");
      // useUnicode and autoReconnect receive the boolean text, and characterEncoding receives the
      // encoding. Elements with any other name, or with no children, are skipped.
      if (!nodeName.equalsIgnoreCase("useUnicode") && !nodeName.equalsIgnoreCase("autoReconnect")) {
        if (!nodeName.equalsIgnoreCase("characterEncoding") || !nl.hasChildNodes()) {
          continue;
        }
        // The new value is written into the first child node, which is the element's text when
        // that is its only content.
        final Node firstChild = nl.getFirstChild();
        try {
          firstChild.setNodeValue(value3);
          result = true;
        }
        catch (Exception ex) {
          PropertyCheckUtil.LOG.log(Level.WARNING,
              "Cannot set the connection property value to " + value3);
          // A failed set returns false at once; edits already made stay in memory, but the file is
          // not written.
          return false;
        }
      }
      else {
        if (!nl.hasChildNodes()) {
          continue;
        }
        final Node firstChild = nl.getFirstChild();
        try {
          firstChild.setNodeValue(value2);
          result = true;
        }
        catch (Exception ex) {
          PropertyCheckUtil.LOG.log(Level.WARNING,
              "Cannot set the connection property value to " + value2);
          return false;
        }
      }
    }
    // The file is rewritten only when at least one property changed, and the outcome of the write
    // becomes the return value.
    if (result) {
      result = writeToFile();
    }
    return result;
  }

  /**
   * Serialises the root element with indentation over fileName, and the stream is closed even on
   * error. Any exception is logged and gives false.
   */
  private boolean writeToFile() {
    try {
      final TransformerFactory fac = TransformerFactory.newInstance();
      final Transformer trans = fac.newTransformer();
      trans.setOutputProperty("indent", "yes");
      final DOMSource domSource = new DOMSource(this.rootElement);
      try (final OutputStream writer = new FileOutputStream(new File(this.fileName))) {
        final StreamResult streamResult = new StreamResult(writer);
        trans.transform(domSource, streamResult);
      }
      return true;
    }
    catch (Exception ex) {
      PropertyCheckUtil.LOG.log(Level.WARNING, "Exception while writing file " + ex);
      return false;
    }
  }
}
