/*
 * Reads and changes the ports a server installation listens on. The web connector ports come from
 * a parsed XML server configuration, and the other ports come from properties files. parseXml must
 * run first: it stores the DOM root and the path that changePort later writes back to, and while
 * no document is loaded the getters return "-1" or an empty map. changePort edits connector
 * attributes in memory, rewrites two properties files under the working directory's conf tree,
 * writes the XML, and can separately store the listener port in the properties file named by
 * NFInstallUtil. The remaining methods probe local TCP or UDP ports by binding and then releasing
 * a socket.
 */
package com.adventnet.netflow.dbutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PortCheckerUtil {
  /**
   * The DOM root of the parsed server XML. It stays null until parseXml succeeds, and getPort and
   * getWebServerPort return defaults while it is null.
   */
  Element rootElement = null;
  /**
   * The path the XML is written back to. After the fallback in parseXml it holds the fallback
   * path, not the argument.
   */
  String fileName = null;
  private static PortCheckerUtil pcUtil = null;
  private String fileLoc = null;

  public void setInstallLoc(final String fileL) {
    this.fileLoc = fileL;
  }

  /**
   * Creates the shared instance on the first call and returns that same object afterwards, so
   * state set through parseXml is seen by every later getInstance caller.
   */
  public static PortCheckerUtil getInstance() {
    if (pcUtil == null) {
      PortCheckerUtil.pcUtil = new PortCheckerUtil();
    }
    return PortCheckerUtil.pcUtil;
  }

  public void parseXml(final String filePath) {
    try {
      this.fileName = filePath;
      final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities or DTDs
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      File portFile = new File(filePath);
      // A missing file is replaced by server.xml in the directory from NFInstallUtil.getConfDir().
      // fileName is updated too, so changePort writes back to the file that was actually read.
      if (!portFile.exists()) {
        this.fileName = NFInstallUtil.getConfDir() + File.separator + "server.xml";
        portFile = new File(this.fileName);
      }
      // If parsing throws, the error is printed and rootElement keeps its previous value, which is
      // null on first use.
      final Document document = factory.newDocumentBuilder().parse(portFile);
      this.rootElement = document.getDocumentElement();
    }
    catch (Exception e) {
      e.printStackTrace();
      System.out.println(" Error reading/parsing file " + filePath);
    }
  }

  /**
   * Tests a port by binding a TCP server socket or a UDP socket to it and closing it at once. Any
   * bind failure, including a port above 65535, prints "occupied" and returns false. Port 0 binds
   * an ephemeral port and so returns true.
   */
  public boolean checkPortAvailability(final int portNum, final boolean tcp) {
    if (portNum < 0) {
      return false;
    }
    try {
      if (tcp) {
        final ServerSocket sock = new ServerSocket(portNum);
        sock.close();
      }
      else {
        final DatagramSocket ds = new DatagramSocket(portNum);
        ds.close();
      }
      return true;
    }
    catch (Exception ex) {
      System.out.println("Port " + portNum + " occupied");
      return false;
    }
  }

  /**
   * Synchronized on this instance so that two port changes cannot interleave their file rewrites.
   * Returns true if either the web ports or the listener port were written. Any exception makes it
   * return false, though files already rewritten stay changed.
   */
  public synchronized boolean changePort(final Properties p, final boolean exclServerXML) {
    boolean result = false;
    try {
      // The properties files and the XML are written only when at least one connector attribute
      // changed; exclServerXML set to true skips this whole block.
      if (!exclServerXML && this.setWebServerPort(p)) {
        this.updateOPMPortProps(p);
        this.updateStartupProperties(p);
        System.out.println(" Port Protocol Updated successfully");
        NFInstallUtil.writeXML(this.fileName, this.rootElement);
        result = true;
      }
      // The listener port is written when the caller passes ISINTERNAL_COLL with any value, or
      // when NFInstallUtil reports that this is not a reporting server.
      if (p.getProperty("ISINTERNAL_COLL") != null || !NFInstallUtil.isReportingServer()) {
        final String nfaPort = p.getProperty("NETFLOW_LISTENER_PORT");
        if (nfaPort != null) {
          setNetFlowPort(nfaPort);
          result = true;
        }
      }
    }
    catch (Exception ex) {
      System.out.println("Exception during changing the prot");
      ex.printStackTrace();
      result = false;
    }
    return result;
  }

  public void updateOPMPortProps(final Properties p) {
    FileInputStream fis = null;
    FileOutputStream fos = null;
    try {
      String portPropsFile = System.getProperty("user.dir");
      // Running from the bin directory steps up one level first, so both bin and the install root
      // resolve to the same file.
      if (portPropsFile.endsWith("bin")) {
        portPropsFile += File.separator + "..";
      }
      portPropsFile += File.separator + "conf" + File.separator + "OpManager" + File.separator + "Ports.properties";
      final File opmPortProps = new File(portPropsFile);
      if (opmPortProps.exists()) {
        final Properties prop = new Properties();
        fis = new FileInputStream(opmPortProps);
        prop.load(fis);
        final String httpPort = p.getProperty("HTTP_PORT");
        final String httpsPort = p.getProperty("HTTPS_PORT");
        // HTTPS wins: with HTTP_PORT 8080 and HTTPS_PORT 8443, WEBSERVER_PORT becomes 8443. With
        // neither given, the file is still rewritten with its old values and a new date comment.
        if (httpsPort != null) {
          prop.setProperty("WEBSERVER_PORT", httpsPort);
        }
        else if (httpPort != null) {
          prop.setProperty("WEBSERVER_PORT", httpPort);
        }
        fos = new FileOutputStream(opmPortProps);
        prop.store(fos, new Date().toString());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      try {
        if (fis != null) {
          fis.close();
        }
        if (fos != null) {
          fos.close();
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void updateStartupProperties(final Properties p) {
    FileInputStream fis = null;
    FileOutputStream fos = null;
    try {
      String portPropsFile = System.getProperty("user.dir");
      if (portPropsFile.endsWith("bin")) {
        portPropsFile += File.separator + "..";
      }
      portPropsFile += File.separator + "conf" + File.separator + "OpManager" + File.separator + "Startup.properties";
      final File startupProps = new File(portPropsFile);
      if (startupProps.exists()) {
        final Properties prop = new Properties();
        fis = new FileInputStream(startupProps);
        prop.load(fis);
        final String httpPort = p.getProperty("HTTP_PORT");
        final String httpsPort = p.getProperty("HTTPS_PORT");
        // Only one key changes per call: when HTTPS_PORT is given, ACTUAL_HTTP_PORT is left as it
        // was even if HTTP_PORT is also given.
        if (httpsPort != null) {
          prop.setProperty("ACTUAL_HTTPS_PORT", httpsPort);
        }
        else if (httpPort != null) {
          prop.setProperty("ACTUAL_HTTP_PORT", httpPort);
        }
        fos = new FileOutputStream(startupProps);
        prop.store(fos, new Date().toString());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      try {
        if (fis != null) {
          fis.close();
        }
        if (fos != null) {
          fos.close();
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Treats each Connector element that has a scheme attribute as HTTPS and every other Connector
   * as HTTP, and sets port from the matching property; Protocol is only logged. Returns true when
   * any connector changed. Exceptions are printed and rethrown to changePort.
   */
  private boolean setWebServerPort(final Properties p) throws Exception {
    try {
      final String httpPort = p.getProperty("HTTP_PORT");
      final String httpsPort = p.getProperty("HTTPS_PORT");
      System.out
          .println("HttpPort :" + httpPort + " httpsPort : " + httpsPort + " Protocol = " + p.getProperty("Protocol"));
      final NodeList connNodeList = this.rootElement.getElementsByTagName("Connector");
      Element connEle = null;
      boolean httpUpdated = false;
      boolean httpsUpdated = false;
      for (int i = 0; i < connNodeList.getLength(); ++i) {
        connEle = (Element) connNodeList.item(i);
        if (connEle.hasAttribute("scheme")) {
          if (httpsPort != null) {
            connEle.setAttribute("port", httpsPort);
            httpsUpdated = true;
          }
        }
        else if (httpPort != null) {
          connEle.setAttribute("port", httpPort);
          // The HTTP connector's redirectPort is set to the new HTTPS port whenever one is given.
          if (httpsPort != null) {
            connEle.setAttribute("redirectPort", httpsPort);
          }
          httpUpdated = true;
        }
      }
      System.out.println("httpUpdated = " + httpUpdated + " httpsUpdated = " + httpsUpdated);
      return httpUpdated || httpsUpdated;
    }
    catch (Exception nfex) {
      nfex.printStackTrace();
      throw nfex;
    }
  }

  /**
   * Loads the whole file, replaces only the listener key and stores every entry back, so other
   * settings survive. The stored file has no header comment, and failures are rethrown.
   */
  private void setNetFlowPort(final String nfaPort) throws Exception {
    if (nfaPort == null) {
      return;
    }
    final String nfaPropFile = NFInstallUtil.getNFPropertiesFile();
    final File propFile = new File(nfaPropFile);
    Properties p = new Properties();
    try {
      loadProperties(p, propFile);
      p.setProperty("NETFLOW_LISTENER_PORT", nfaPort);
      storeProperties(p, propFile);
    }
    catch (Exception e) {
      e.printStackTrace();
      System.out.println("couldnt able to set the netflow listener port " + e);
      throw e;
    }
  }

  private void loadProperties(Properties prop, final File propFile)
      throws FileNotFoundException, IOException {
    try (final FileInputStream fis = new FileInputStream(propFile)) {
      prop.load(fis);
    }
  }

  private void storeProperties(Properties prop, final File propFile)
      throws FileNotFoundException, IOException {
    try (final FileOutputStream fos = new FileOutputStream(propFile)) {
      prop.store(fos, null);
    }
  }

  /**
   * For names other than NETFLOW_LISTENER_PORT, scans Connector elements in document order while
   * holding a lock on rootElement and returns the first match. WEBSERVER_PORT takes whichever
   * connector comes first, HTTPS_PORT the first with a scheme attribute, and HTTP_PORT the first
   * without one. An unknown name gives "-1".
   */
  public String getPort(final String serviceName, final boolean flag) {
    String portValue = "-1";
    System.out.println("PortCheckerUtil.getPort : serviceName :" + serviceName + " Flag : " + flag);
    if (!serviceName.equals("NETFLOW_LISTENER_PORT")) {
      if (this.rootElement == null) {
        return portValue;
      }
      synchronized (this.rootElement) {
        final NodeList nlist = this.rootElement.getElementsByTagName("Connector");
        for (int j = 0; j < nlist.getLength(); ++j) {
          final Element portEle = (Element) nlist.item(j);
          if ((serviceName.equalsIgnoreCase("WEBSERVER_PORT") || serviceName.equalsIgnoreCase("HTTPS_PORT"))
              && portEle.hasAttribute("scheme")) {
            // getAttribute returns an empty string, not null, when the connector has no port
            // attribute.
            portValue = portEle.getAttribute("port");
            break;
          }
          if ((serviceName.equalsIgnoreCase("WEBSERVER_PORT") || serviceName.equalsIgnoreCase("HTTP_PORT"))
              && !portEle.hasAttribute("scheme")) {
            portValue = portEle.getAttribute("port");
            break;
          }
        }
        return portValue;
      }
    }
    portValue = getNetFlowPort();
    return portValue;
  }

  /**
   * Builds a map holding at most HTTPS_PORT and HTTP_PORT. When several connectors of one kind
   * exist, the last in document order wins, and connectors with an empty port are skipped.
   */
  public HashMap getWebServerPort() {
    final HashMap webPortMap = new HashMap();
    if (this.rootElement == null) {
      return webPortMap;
    }
    synchronized (this.rootElement) {
      final NodeList nlist = this.rootElement.getElementsByTagName("Connector");
      final int connSize = nlist.getLength();
      NFInstallUtil.isReportingServer();
      if (connSize > 0) {
        for (int i = 0; i < connSize; ++i) {
          final Element connEle = (Element) nlist.item(i);
          if (connEle.hasAttribute("scheme")) {
            final String httpsPort = connEle.getAttribute("port");
            if (httpsPort != null && !httpsPort.equals("")) {
              webPortMap.put("HTTPS_PORT", httpsPort);
            }
          }
          else {
            final String httpPort = connEle.getAttribute("port");
            if (httpPort != null && !httpPort.equals("")) {
              webPortMap.put("HTTP_PORT", httpPort);
            }
          }
        }
      }
    }
    return webPortMap;
  }

  /**
   * Static, so it works without parseXml. Returns "-1" when the file cannot be read. When the file
   * is read but lacks NETFLOW_LISTENER_PORT, the assignment inside the condition leaves portValue
   * null, and null is returned.
   */
  public static String getNetFlowPort() {
    String portValue = "-1";
    try {
      final File propFile = new File(NFInstallUtil.getNFPropertiesFile());
      System.out.println("NFAPropFile :" + propFile.getPath());
      final Properties p = new Properties();
      try (final FileInputStream fis = new FileInputStream(propFile)) {
        p.load(fis);
      }
      if ((portValue = p.getProperty("NETFLOW_LISTENER_PORT")) != null) {
        // A value that is found is also published as a JVM system property of the same name.
        System.setProperty("NETFLOW_LISTENER_PORT", portValue);
      }
    }
    catch (Exception ee) {
      ee.printStackTrace();
    }
    System.out.println("PortValue is : " + portValue);
    return portValue;
  }

  /**
   * Checks each comma-separated port for UDP availability through the shared instance and returns
   * the busy ones, joined by commas as they were written. Example: "9996,1514" with 1514 bound
   * returns "1514"; if all are free it returns an empty string.
   */
  public static String checkPorts(final String ports) throws Exception {
    try {
      System.out.println("PortCheckerUtil.checkPorts :" + ports);
      final String[] portList = ports.split(",");
      String unavailablePortList = "";
      for (int i = 0; i < portList.length; ++i) {
        // Trimming applies only to parsing. A non-numeric entry or an empty input throws
        // NumberFormatException, which is printed and rethrown.
        final int port = Integer.parseInt(portList[i].trim());
        if (!getInstance().checkPortAvailability(port, false)) {
          unavailablePortList = unavailablePortList + "," + portList[i];
        }
      }
      if (!unavailablePortList.equals("")) {
        // Each busy port was appended with a leading comma, so dropping the first character
        // removes the extra separator.
        unavailablePortList = unavailablePortList.substring(1);
      }
      return unavailablePortList;
    }
    catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
  }
}
