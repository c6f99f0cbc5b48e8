/*
 * Checks at startup whether both the web server port and the MySQL port are already taken. It
 * exits with status 1 only when both are busy, and with status 0 otherwise. The web port comes
 * from a bindings file read by PortCheckerUtil. The MySQL port is parsed from the connection-url
 * of a datasources file, with a default that depends on the product.
 */
package com.adventnet.la.util;

import com.adventnet.mickey.installutils.PortCheckerUtil;

import java.io.File;
import java.io.FileReader;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** <p> This Util checks the availibility of resources(port) and stops execution
 * if requested resources are already in use by some other process
 */
public class ResourceCheckerUtil
{
    private static final Logger LOGGER = Logger.getLogger(ResourceCheckerUtil.class.getName());
	private static final String WEB_SERVICE_NAME="jboss.web:service=WebServer";
	private static PortCheckerUtil pcUtil = null;
    private static void usage()
    {
        System.out.println("USAGE: ResourceCheckerUtil <AbsolutePath of sample-bindings.xml> <AbsolutePath of mysql-ds.xml> <firewallanalyzer/eventloganalyzer>");
        System.exit(1);
    }

    public static int getMysqlPort(String dbConFile,String product)
    {
		String url = null;
		// Default port when no URL is read: 33335 for EventLogAnalyzer in any letter case, 33336
		// for any other product.
		int mysqlPort = 33336;
		if(product.equalsIgnoreCase("EventLogAnalyzer"))
		{
			mysqlPort  = 33335;
		}
		File dbFile = new File(dbConFile);
		try
		{
			Document doc = null;
			DocumentBuilderFactory documentbuilderfactory = DocumentBuilderFactory.newInstance();
			// no external entities or DTDs are resolved while parsing
			documentbuilderfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentbuilderfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentbuilderfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder documentbuilder = documentbuilderfactory.newDocumentBuilder();
			try (FileReader dbReader = new FileReader(dbFile))
			{
				doc = documentbuilder.parse(new InputSource(dbReader));
			}
			Element rootNode;
			NodeList nodes;
			Element rootElement;
			rootNode=doc.getDocumentElement();
			rootNode.normalize();
			rootElement=rootNode;
			// Only the first datasources element and its first connection-url are read, and only
			// that element's first child node gives the URL text.
			nodes=doc.getElementsByTagName("datasources");
			int dslength=nodes.getLength();
			if(dslength!=0)
			{
				Element localElement;
				Element urlElement; 
				Node localNode;
				localNode=nodes.item(0);
				if(localNode.getNodeType()==Node.ELEMENT_NODE)
				{
					localElement=(Element)localNode;
					NodeList urlList = localElement.getElementsByTagName("connection-url");
					urlElement = (Element)urlList.item(0);	   
					NodeList textUrlList = urlElement.getChildNodes();
					Node urlNode = textUrlList.item(0);
					url = ((Node)urlNode).getNodeValue().trim();
				}
			}

		}
		catch(Exception ee)
		{
			System.out.println(ee.getMessage());
			ee.printStackTrace();
		}
		if(url != null)
		{
			mysqlPort = Integer.parseInt(url.substring(url.lastIndexOf(":")+1, url.lastIndexOf("/")));
		}
		return mysqlPort;
    }

    public static void main(String args[])
    {
        if(args.length<3)
        {
            // usage() exits, so the code below never runs with fewer than three arguments.
            usage();
        }
	pcUtil = new PortCheckerUtil();
	// parseXml must run before getPort, which reads the port from the parsed bindings.
	pcUtil.parseXml(args[0]);
	int webport = pcUtil.getPort(WEB_SERVICE_NAME);
	int mysqlport = getMysqlPort(args[1],args[2]);
	boolean webFail = !(pcUtil.checkPortAvailability(webport, true));
	boolean mysqlFail = !(pcUtil.checkPortAvailability(mysqlport, true));
	boolean result = false;
	// Only when both ports are occupied does the process exit with status 1.
	if(mysqlFail && webFail)
	{
		System.out.println("\nWeb server port \""+webport+"\" occupied\n");
		System.out.println("MySQL server port \""+mysqlport+"\" occupied\n");
		System.out.println("It is possible that another instance of "+args[2]+" is already running\n");
		System.exit(1);
	}
	System.exit(0);
    }
}
