/*
 * Runs only on a server with role 2 and removes entries from conf/ncm/conf-files.xml. The entries
 * to remove are the ConfFile urls listed in conf/ncm/NCMEEConfFileChanges.xml. It first reads
 * CENTRAL_BASE_BUILD_NO from NCMClientProps and goes on for proType NCMEE or OPMMSP, or when that
 * base build is at least 125311. updateChanges parses both files into the static elements, calls
 * parseXML to delete matching children of conf-files.xml's root, then writes that document back.
 * Any parse, XPath or write error makes updateChanges return false.
 */
package com.adventnet.me.opmanager.tools.confchanges;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.nms.tools.confchanges.AbstractConfChanges;
import com.adventnet.nms.tools.confchanges.ConfNode;
import com.adventnet.nms.tools.confchanges.ConfUpgradeException;
import com.adventnet.nms.tools.confchanges.XMLUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NCMEEDataUpdater extends AbstractConfChanges {

	private static final Logger LOGGER = Logger.getLogger(NCMEEDataUpdater.class.getName());

	/**
	 * Root of NCMEEConfFileChanges.xml, whose ConfFile url attributes name the entries to delete;
	 * set by updateChanges before parseXML runs.
	 */
	private static Element additionElement;
	/**
	 * Root of conf-files.xml, edited in place by parseXML and then written back.
	 */
	private static Element removalElement;

	String rootDir;
	String srcXMLPath;
	String destXMLPath;

	/**
	 * Stays null when CENTRAL_BASE_BUILD_NO is missing or not an integer.
	 */
	private Integer baseBuildNumber = null;
	/**
	 * Cache for getBuildVersionFromDB; -1 means the build could not be read.
	 */
	private Integer currentBuildNumber = null;

	@Override
	public boolean updateChanges(ConfNode node, File productConfHome, File productHome, File backupDir) throws ConfUpgradeException {
		// server role 2 is the NCM probe
		if(NmsUtil.getServerRole() != 2) {
			LOGGER.log(Level.INFO, "Returning from NCMEEDataUpdater without performing any action since installed product in not NCM Probe");
			return true;
		}

		Criteria cri = new Criteria(new Column("NCMClientProps", "PROPERTYNAME"),"CENTRAL_BASE_BUILD_NO",QueryConstants.EQUAL);
		String baseBuild = null;
		DataObject dObj;
		try {
			dObj = DataAccess.get("NCMClientProps", cri);
			// An empty result leaves baseBuild null, so the parseInt below throws and the proType
			// check decides whether to continue.
			baseBuild = (String) (dObj.isEmpty() ? null : dObj.getFirstRow("NCMClientProps").get("PROPERTYVALUE"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		LOGGER.log(Level.INFO,"Base Build No. : "+baseBuild);
		try {
			baseBuildNumber = Integer.parseInt(baseBuild);
		} catch (Exception e) {
			if(!System.getProperty("proType").equals("NCMEE") && !System.getProperty("proType").equals("OPMMSP")) {
				LOGGER.log(Level.INFO,"Return as Base Build No. is not valid");
				return true;
			}
		}

		// For NCMEE and OPMMSP the build comparison is never reached, so a null baseBuildNumber is
		// not unboxed. Example: any other proType with base build 125310 logs and returns true,
		// while 125311 goes ahead.
		if(System.getProperty("proType").equals("NCMEE") || System.getProperty("proType").equals("OPMMSP") || baseBuildNumber >= 125311)
		{

			// The working directory is used only when productHome is null.
			rootDir = System.getProperty("user.dir");

			if(productHome != null) {
				rootDir = productHome.getAbsolutePath();
			}

			srcXMLPath = rootDir+File.separator+"conf"+File.separator+"ncm"+File.separator+"NCMEEConfFileChanges.xml";
			destXMLPath = rootDir+File.separator+"conf"+File.separator+"ncm"+File.separator+"conf-files.xml";

			try {
				Document doc=XMLUtil.parse(new File(srcXMLPath));
				doc.getDocumentElement().normalize();
				additionElement = doc.getDocumentElement();

				// doc now holds conf-files.xml, and that is the document the transformer below
				// writes.
				doc = XMLUtil.parse(new File(destXMLPath));
				doc.getDocumentElement().normalize();	

				removalElement = doc.getDocumentElement();

				parseXML();

				//writing into conf-files.xml
				TransformerFactory transformerFactory = TransformerFactory.newInstance();
				Transformer transformer = transformerFactory.newTransformer();	
				DOMSource source = new DOMSource(doc);
				StreamResult result = new StreamResult(destXMLPath);
				transformer.transform(source, result);				

			}catch (Exception e) {
				LOGGER.log(Level.SEVERE, "Exception occurred while doing NCMEEConfFile Changes ::: ", e);
				e.printStackTrace();
				return false;
			}
		} else {
			LOGGER.log(Level.INFO, "Return as Base Build No. is less than the valid value");
		}
		return true;
	}	

	/**
	 * For each ConfFile listed in the change file, removes the first direct child of the
	 * conf-files.xml root with the same url.
	 */
	private void parseXML() throws Exception {
		LOGGER.log(Level.INFO, "Entered into parseXML() ::: NCMEEConfFileChanges");

		NodeList dataRemList = additionElement.getElementsByTagName("ConfFile");

		if(dataRemList == null ) {
			return;
		}

		XPathFactory xpathFactory = XPathFactory.newInstance();
		XPath xpath = xpathFactory.newXPath();
		for(int i=0;i<dataRemList.getLength();i++) {
		  Node e=dataRemList.item(i);
		  String url = e.getAttributes().getNamedItem("url").getTextContent();
		  // NCMEE always removes every listed url, and OPMMSP does so when the database build is
		  // at least 125565. Thanks to short-circuiting, the database is queried only for OPMMSP.
		  // In all other cases the two urls below are kept.
		  if(System.getProperty("proType").equals("NCMEE") || (System.getProperty("proType").equals("OPMMSP") && getBuildVersionFromDB() >= 125565)) {

		    if (e.getNodeName().equals("ConfFile")) {
		      NodeList nodes;
		      // The url goes straight into the XPath string, so a url holding a single quote
		      // breaks the expression. Only entries whose url equals this text are matched.
		      String xpathExpression = "ConfFile[@url='" + url + "']";
		      XPathExpression expr = xpath.compile(xpathExpression);
		      // The relative path is evaluated against the root, so it matches only the root's
		      // direct children; only the first match is removed, and any duplicates stay.
		      nodes = (NodeList) expr.evaluate(removalElement, XPathConstants.NODESET);
		      if (nodes.getLength() > 0) {
		        removalElement.removeChild(nodes.item(0));
		      }
		    }
		  } else {
		    // The comparison ignores case, so these two entries are kept whatever their casing.
		    if(!"ncmclient/devicegroup/default_devicegroup.xml".equalsIgnoreCase(url) && !"devicemgmt/compliance/CiscoIOSPolicy.xml".equalsIgnoreCase(url)) {
		      if (e.getNodeName().equals("ConfFile")) {
		        NodeList nodes;
		        String xpathExpression = "ConfFile[@url='" + url + "']";
		        XPathExpression expr = xpath.compile(xpathExpression);
		        nodes = (NodeList) expr.evaluate(removalElement, XPathConstants.NODESET);
		        if (nodes.getLength() > 0) {
		          removalElement.removeChild(nodes.item(0));
		        }
		      }
		    } else {
		      LOGGER.log(Level.INFO, "Skipping files for OPM setup");
		    }
		  }
		}



		LOGGER.log(Level.INFO, "Process inside the NCMEEConfFileChanges has been completed successfully");

	}

  /**
   * Always reports the node as updated.
   */
  @Override
  public boolean isNodeUpdated() {
    return true;
  }
  
   /**
    * Reads the first row's CURRENT_BUILD_VERSION once and caches it. No row, a null value, a
    * non-integer value or any SQL error all yield and cache -1.
    */
   private int getBuildVersionFromDB() {
        if (currentBuildNumber != null) {
            return currentBuildNumber;
        }

    String query = "SELECT CURRENT_BUILD_VERSION FROM BuildDetails";
        try (Statement stmt = ConnectionPool.getInstance().getConnection().createStatement();
                ResultSet rs = stmt.executeQuery(query)) {
            if (!rs.next()) {
                currentBuildNumber = -1;
                return currentBuildNumber;
            }
            String currentBuildVersion = rs.getString(1);

            if (currentBuildVersion == null) {
                currentBuildNumber = -1;
                return currentBuildNumber;
            }

            try {
                LOGGER.log(Level.SEVERE, "CurrentBuildVersion :: " + currentBuildVersion);
                currentBuildNumber = Integer.parseInt(currentBuildVersion);
                return currentBuildNumber;
            } catch (Exception ex) {
                currentBuildNumber = -1;
                return currentBuildNumber;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        currentBuildNumber = -1;
        return currentBuildNumber;
    }
}
