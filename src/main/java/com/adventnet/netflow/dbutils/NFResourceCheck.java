/*
 * Checks ports before start-up and lets the console user replace busy ones. main passes the
 * bindings file to checkResource, which has PortCheckerUtil parse it and tests the HTTP and HTTPS
 * web ports. Unless this is a reporting server or a central NOC role, it also tests the NetFlow
 * listener ports. It prompts for a new value for each busy port, collects the changes in one
 * Properties object and hands them to PortCheckerUtil.changePort. Declining a change, running out
 * of input or a failed change exits with status 1. parseServerxml is separate: it picks the web
 * protocol from server.xml Connectors and writes it, with the keystore password, into
 * nfa.properties through setNfaProp.
 */
package com.adventnet.netflow.dbutils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFResourceCheck {

    /**
     * Set by checkResource; checkWebServerPort, checkNetFlowPort and getUserInputPort all use it,
     * so they work only after that call.
     */
    private static PortCheckerUtil pcUtil = null;
    
    public static void main(String[] args) {
        if (args.length != 1) {
            System.out.println(" Sample binding file path not given");
            System.exit(1);
        }

        // Every failure path exits with status 1 inside the checks, so reaching the next line
        // means all ports were free or the replacements were saved.
        checkResource(args[0]);
        System.exit(0);
    }

    private static void checkResource(String fileName) {
        String serverXml = fileName;

        if (serverXml == null) {
            serverXml = NFInstallUtil.getServerXML();
        }

        pcUtil = new PortCheckerUtil();
        pcUtil.parseXml(serverXml);

        Properties confP = new Properties();

        checkWebServerPort(confP);
        // An empty result means neither web port needed changing. The flag records that for
        // changePort, and Protocol from NFInstallUtil is added only when a web port did change.
        boolean exclServerXML = (confP.size() == 0);
        if (!exclServerXML)
        {
            confP.setProperty("Protocol", NFInstallUtil.getProtocol());
        }
        String serverRole = readOpMangerServerRole();
        // Reporting servers, and installs whose nmsInterfaces.conf role is the central NOC
        // initializer, skip the NetFlow listener check; a missing file or role gives null, and the
        // check runs.
        if( NFInstallUtil.isReportingServer() || "com.me.opmanager.extranet.remote.operations.server.noc.InitializeCentral".equals(serverRole))   { // NO I18N          
             System.out.println("No need to check for NetFlow Port");
        }else{
            checkNetFlowPort(confP);
        }        

        // changePort is called only when some port got a new value, and a false result from it
        // ends the process with status 1.
        if (confP.size() > 0) {
            if (!pcUtil.changePort(confP, exclServerXML)) {
                System.exit(1);
            }
        }
    }

    private static Properties checkWebServerPort(Properties p) {
        HashMap webPortMap = pcUtil.getWebServerPort();
        // With no web port configured at all, the process exits with status 1; a missing HTTP or
        // HTTPS entry on its own is just skipped.
        if (webPortMap == null || webPortMap.size() == 0) {
            System.out.println(" No web server port Configured");
            System.exit(1);
        }

        String httpPort = (String)webPortMap.get("HTTP_PORT");
        String httpsPort = (String)webPortMap.get("HTTPS_PORT");

        System.out.println("Check webServerPort http value : " + httpPort + " https Port : " + httpsPort);
        // Web ports are checked as TCP. A busy port triggers the console prompt, and the answer is
        // recorded under the same key.
        if (httpPort != null && !pcUtil.checkPortAvailability(Integer.parseInt(httpPort), true)) {
            String newHttpPort = getUserInputPort("HTTP_PORT", true);
            if (newHttpPort != null) {
                p.setProperty("HTTP_PORT", newHttpPort);
            }
        }

        if (httpsPort != null && !pcUtil.checkPortAvailability(Integer.parseInt(httpsPort), true)) {
            String newHttpsPort = getUserInputPort("HTTPS_PORT", true);
            if (newHttpsPort != null) {
                p.setProperty("HTTPS_PORT", newHttpsPort);
            }
        }
        return p;
    }

    private static Properties checkNetFlowPort(Properties p) {
        // The listener setting may hold several comma-separated ports, and replacements for them
        // are checked as non-TCP.
        String nfaPort = pcUtil.getPort("NETFLOW_LISTENER_PORT", true);
        if (nfaPort == null || nfaPort.equals("")) {
          System.out.println("NFResourceCheck NetFlow Listener Port is not configured or not available.");
           System.exit(1);
        }

        // check for netflowPort
        System.out.println(" Check for NetFlow Port with value :" + nfaPort);
        String[] nfPort = nfaPort.split(",");

        try {
            String unavailablePorts = PortCheckerUtil.checkPorts(nfaPort);

            // checkPorts returns the busy ports as a comma-separated list; null or blank means all
            // are free, and nothing is recorded.
            boolean nfPortFail = (unavailablePorts != null && !unavailablePorts.trim().equals(""));
            if (nfPortFail) {
                System.out.println(" NFResourceCheck current netflow listener Port :" + nfaPort);
                String[] exclPortList = unavailablePorts.split(",");
                for (int i = 0; i < exclPortList.length; i++) {

                    System.out.println("Port " + exclPortList[i] + " is occupied");
                    // There is one prompt per busy port, each applied to the running list: with
                    // 9996,9995 and 9995 busy, answering 9990 gives 9996,9990.
                    String newNfPort = getUserInputPort("NETFLOW_LISTENER_PORT", false);
                    if (newNfPort != null) {
                        // Only list entries equal to the occupied port are replaced.
                        nfaPort = replacePort(nfaPort, exclPortList[i], newNfPort);
                    }                    
                }
                System.out.println(" NFResourceCheck updates netflow listener Port :" + nfaPort);
                p.setProperty("NETFLOW_LISTENER_PORT", nfaPort);
            }
        } catch (Exception ex) {
            // Any exception during the check or the prompts exits with status 1.
            ex.printStackTrace();
            System.exit(1);
        }

        return p;
    }

    private static String replacePort(String ports, String oldPort, String newPort) {
        // Limit -1 keeps empty entries, so the separators stay as they were. Matching trims both
        // sides, but unmatched entries are copied unchanged: 9996, 9995 with 9995 replaced by 9990
        // becomes 9996,9990.
        String[] list = ports.split(",", -1);
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < list.length; j++) {
            if (j > 0) {
                sb.append(",");
            }
            sb.append(list[j].trim().equals(oldPort.trim()) ? newPort : list[j]);
        }
        return sb.toString();
    }

    /**
     * This keeps asking until the answer is exactly y, followed by a port that
     * checkPortAvailability accepts. n or end of input exits with status 1, and any other answer
     * repeats the question.
     */
    private static String getUserInputPort(String portName, boolean tcp) {
        String input = null;
        String portVal = null;

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

        try {
            while (true) {
                System.out.print("Do you want to change the " + portName + " port ? Enter y/n ");
                
                input = in.readLine();
                if (input == null || "n".equals(input)) {
                    System.exit(1);
                    break;
                }
                else if ("y".equals(input)) {
                    System.out.println("Enter the " + portName + " port");
                    portVal = in.readLine();
                    if (portVal != null) {
                        int port = -1;
                        try {
                            // A non-integer leaves port at -1 and portVal null. If -1 is rejected
                            // the question repeats; otherwise the null check after the loop exits
                            // with status 1.
                            port = Integer.parseInt(portVal);
                        }
                        catch (NumberFormatException nfe) {
                            System.out.println("A non integer port was given.");
                            portVal = null;
                        }
                        if (pcUtil.checkPortAvailability(port, tcp)) {
                            break;
                        }
                    }
                }
            }
        } 
        catch (Exception e) {
            System.out.println(" Error reading input");
            System.exit(1);
        }
        if(portVal==null) {
            System.exit(1);
        }
        return portVal;
    }
    /**
     * Reads conf/server.xml one level above user.dir and saves the chosen web protocol with its
     * keystore password into nfa.properties; errors are printed, and nfa.properties is not
     * touched.
     */
    public static void parseServerxml()
    {

         DocumentBuilderFactory dbf = null;
        DocumentBuilder db = null;
        Document doc = null;


        try{

            String fs = System.getProperty("file.separator")+File.separator; //NO i18N
            String Path = System.getProperty("user.dir")+fs+".."+fs+"conf"+fs+"server.xml"; //No I18N

            File file = new File(Path);
            dbf = DocumentBuilderFactory.newInstance();
            // external entities are not resolved while reading the config
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            db = dbf.newDocumentBuilder();
            doc = db.parse(file);
            doc.getDocumentElement().normalize();

            // The walk goes through Server, then Service, then Connector elements. Each Connector
            // is stored under its scheme attribute with its keystorePass, and a later one replaces
            // an earlier one with the same scheme.
            NodeList nodeLst = doc.getElementsByTagName("Server");

        HashMap val = new HashMap();

        for (int s = 0; s < nodeLst.getLength(); s++) {

                Node fstNode = nodeLst.item(s);

                    if (fstNode.getNodeType() == Node.ELEMENT_NODE) {


                        Element fstElmnt = (Element) fstNode;
                        NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("Service");

                        for (int j = 0; j < fstNmElmntLst.getLength(); j++) {


                        Node fstNode1 = fstNmElmntLst.item(j);

                            if (fstNode1.getNodeType() == Node.ELEMENT_NODE) {


                            Element fstElmnt1 = (Element) fstNode1;
                            NodeList fstNmElmntLst1 = fstElmnt1.getElementsByTagName("Connector");
        
                                for (int k = 0; k < fstNmElmntLst1.getLength(); k++) {

                                    Element fstNmElmnt2 = (Element) fstNmElmntLst1.item(k);
                                    String connProtocol = fstNmElmnt2.getAttribute("scheme");
                                    String keyPass = fstNmElmnt2.getAttribute("keystorePass");
                                    // getAttribute returns an empty string for a missing
                                    // attribute, so a Connector without a scheme counts as http
                                    // with an empty password.
                                    if(connProtocol == null || connProtocol.equals("")) {
                                        connProtocol = "http";
                                        keyPass = "";
                                    }


                                    val.put(connProtocol,keyPass);
                                }
                    }
                }
            }
        }
            // http wins whenever any Connector is http; otherwise the https entry is used. If
            // there is none, the null password makes setProperty throw inside setNfaProp, which
            // prints the error and leaves the file unchanged.
            if(!val.isEmpty())
            {
                if(val.containsKey("http")) {
                    setNfaProp("http", (String) val.get("http"));
                }
                else
                {
                    setNfaProp("https",(String) val.get("https"));
                }
                }

        }
        catch (Exception e)
        {
            System.out.println("Exception caught = " + e);
        }
        finally
        {
            try{
                doc = null;
                db = null;
                dbf = null;
            }
            catch(Exception e)
            {

            }
         }

    }

    private static void setNfaProp(String prot, String kPass)
    {
        String fs = System.getProperty("file.separator")+File.separator; //NO i18N
        String Path = System.getProperty("user.dir")+fs+".."+fs+"conf"+fs+"netflow"+fs+"nfa.properties"; //No I18N
        String loc = System.getProperty("user.dir");
        if(loc.indexOf("OpManager")!=-1)
        {
        Path = loc+fs+".."+fs+"conf"+fs+"netflow"+fs+"nfa.properties"; //No I18N
        }
        File propFile = new File(Path);
        Properties p = new Properties();
        FileInputStream fis = null;
             FileOutputStream fos = null;

    try{
    // The file must already exist. It is read fully before the output stream opens, because
    // opening a FileOutputStream truncates the file, so a failed read never empties it.
    fis = new FileInputStream(propFile);
    p.load(fis);
    p.setProperty("KeyPass",kPass);
      p.setProperty("Protocol",prot);  //NOI18N
    fos = new FileOutputStream(propFile);
    // store rewrites the whole file with a timestamp header and drops any comments and the
    // original key order.
    p.store(fos, null);


    }
    catch(Exception e)
    {
            e.printStackTrace();
            System.out.println("couldnt able to set keyPass "+e);

    }
    finally
    {
        try{
        if(fis != null) {
            fis.close();
        }
        if (fos != null)
             fos.close();
    }
    catch(Exception ee)
    {
    }
    }

    }   

/**
 * Returns the serverRole attribute of the first INTERFACES element in
 * conf/OpManager/nmsInterfaces.conf, or an empty string when that attribute is absent. It returns
 * null when the file is missing, cannot be read or has no INTERFACES element.
 */
private static String readOpMangerServerRole() {
       String serverRole = null;
        
        try {
            String filePath = System.getProperty("user.dir") + File.separator + ".." + File.separator + "conf" + File.separator + "OpManager" + File.separator + "nmsInterfaces.conf";    // No I18N   
            Element root = null;
            File nmsConf = new File(filePath);
            if(!nmsConf.exists())
            {
                return serverRole;
            }
            DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
            // external entities are not resolved while reading the config
            dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder builder = dbfactory.newDocumentBuilder();
            Document doc = builder.parse(nmsConf);
            
            root = doc.getDocumentElement();
            root.normalize();
            NodeList nList = doc.getElementsByTagName("INTERFACES");    // No I18N
            Element intfElem = (Element) nList.item(0);
            serverRole = intfElem.getAttribute("serverRole");   // No I18N
                    
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return serverRole;
    }
}
