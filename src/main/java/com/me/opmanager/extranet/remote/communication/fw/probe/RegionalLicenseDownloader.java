/*
 * Downloads a license from a central server and applies it on a probe, inside a standalone
 * database session. Control runs from downloadAndValidateLicense through runStandAlone, which
 * starts the database and calls postPopulation. postPopulation calls initialize, which loads the
 * central server details and the auth key into fields. It then calls getLicenseDO to check the
 * server and send the request, storeLicense to write the reply to a file, and the license
 * validator on that file. The database is stopped in every case, and the process exits with status
 * 10 once a license is applied.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.me.opmanager.certificate.OPMCertificateManager;
import com.adventnet.nms.util.LicenseValidatorIfc;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.nms.util.RegisterLicenseCMD;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.StandAlonePersistence;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ProxyServerAuthenticator;
import com.me.opmanager.extranet.remote.communication.fw.SPPRegionalCommIfc;
import com.me.opmanager.extranet.remote.communication.http.probe.SPPHttpRequest;
import com.me.opmanager.extranet.remote.communication.https.probe.SPPHttpsRequest;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

public class RegionalLicenseDownloader extends StandAlonePersistence implements
		LicenseValidatorIfc {

	/**
	 * Path of the written license file; storeLicense sets it and postPopulation hands it to the
	 * validator.
	 */
	String dir = null;
	/**
	 * Set only by postPopulation; read after the database work to decide the exit and the
	 * "dbstopped" property.
	 */
	boolean isLicenseApplied = false;

	String authKey = null;

	/**
	 * Primary server fields come from CentralDetails; getLicenseDO overwrites them with the
	 * standby values when it fails over, and later calls keep that choice.
	 */
	String centralProtocol = "";

	int centralPort;

	String centralHostName = "";

	String secondaryCentralProtocol = "";

	int secondaryCentralPort;

	String secondaryCentralHostName = "";

	/**
	 * Stays "" when EEPIKDetails has no row; it is sent as the regionID attribute of the request.
	 */
	String regionID = "";
	private static Logger logger = Logger
			.getLogger(RegionalLicenseDownloader.class.getName());

	/**
	 * Must run before getLicenseDO, because the connection and request use the fields filled here.
	 */
	private void initialize() throws Exception {
		getCentralDetails();
		getAuthKey();
		Authenticator.setDefault(ProxyServerAuthenticator.getAuthenticator());
	}

	/**
	 * Returns false when the interfaces list is null or serverRole differs; on a match it also
	 * sets the server role to 2 as a side effect.
	 */
	public boolean isProbeServer() {
		Properties serverType = NmsUtil.loadInterfacesList();
		if (serverType != null
				&& serverType
						.getProperty("serverRole", "")
						.equals("com.me.opmanager.extranet.remote.operations.probe.InitializeProbe")) {
			NmsUtil.setServerRole(2);
			return true;
		}
		return false;
	}

	/**
	 * The properties are set before runStandAlone so they already hold when the database starts.
	 * On success System.exit ends the process, so in practice the return value is only ever false.
	 */
	public boolean downloadAndValidateLicense() {
		System.setProperty("concurrent.tablecreation", "false");
		System.setProperty("skipOpmPreProcessor", "true");
		runStandAlone();
		logger.log(Level.INFO, "isLicense applied in Probe ::"
				+ isLicenseApplied);
		if (isLicenseApplied) {
			System.exit(10);
		}
		return isLicenseApplied;
	}

	/**
	 * Returns null when neither server answers the check; the standby is tried only when its name
	 * is non-empty. Only the exact string "http" selects plain HTTP; any other value, such as
	 * "HTTPS" or "Http", builds an HTTPS request.
	 */
	private DataObject getLicenseDO() throws Exception {
		try {
			if (!checkWebServerConnection(centralHostName, centralPort,
					centralProtocol)) {
				if (secondaryCentralHostName != null
						&& !secondaryCentralHostName.equals("")
						&& checkWebServerConnection(secondaryCentralHostName,
								secondaryCentralPort, secondaryCentralProtocol)) {
					centralHostName = secondaryCentralHostName;
					centralPort = secondaryCentralPort;
					centralProtocol = secondaryCentralProtocol;
				} else {
					return null;
				}
			}
			SPPRegionalCommIfc connObject = null;
			if ("http".equals(centralProtocol)) {
				connObject = new SPPHttpRequest(centralHostName, centralPort);
			} else {
				connObject = new SPPHttpsRequest(centralHostName, centralPort);
			}
			connObject.initialize(null);
			Element ale = formLicenseDataObject();
			DataObject dataObj = DataObjectUtil.getDataObject(ale);
			dataObj.setAuthKey(authKey);
			return connObject.write(dataObj);
		} catch (Exception e) {
			logger.log(Level.INFO,
					"Exception in getting license from Central::"
							+ e.getMessage());
			throw e;
		}
	}

	/**
	 * Reads the first EEPIKDetails row; when the table is empty, authKey stays null and regionID
	 * stays "".
	 */
	private void getAuthKey() throws Exception {
		try {
			SelectQuery sq = new SelectQueryImpl(new Table("EEPIKDetails"));
			sq.addSelectColumn(new Column("EEPIKDetails", "*"));
			com.adventnet.persistence.DataObject dataObj = DataAccess.get(sq);
			if (!dataObj.isEmpty()) {
				Row row = dataObj.getRow("EEPIKDetails");
				authKey = (String) row.getOriginalValue("AUTHKEY");
				regionID = (String) row.getOriginalValue("REGIONID");
			}
		} catch (Exception e) {
			logger.log(Level.INFO,
					"Exception in getting Data from DB::" + e.getMessage());
			throw e;
		}
	}

	/**
	 * The port columns go through Integer.parseInt, so a null or non-numeric port throws;
	 * initialize then fails, and postPopulation logs the failure and downloads nothing.
	 */
	private void getCentralDetails() throws Exception {
		try {
			SelectQuery sq = new SelectQueryImpl(new Table("CentralDetails"));
			sq.addSelectColumn(new Column("CentralDetails", "*"));
			com.adventnet.persistence.DataObject dataObj = DataAccess.get(sq);
			if (!dataObj.isEmpty()) {
				Row row = dataObj.getRow("CentralDetails");
				centralHostName = (String) row.getOriginalValue("NOCSERVERNAME");
				centralProtocol = (String) row
						.getOriginalValue("NOCSERVERPROTOCOL");
				centralPort = Integer.parseInt((String) row
						.getOriginalValue("NOCSERVERPORT"));
				secondaryCentralHostName = (String) row
						.getOriginalValue("STANDBYNOCSERVERNAME");
				secondaryCentralProtocol = (String) row
						.getOriginalValue("STANDBYNOCSERVERPROTOCOL");
				secondaryCentralPort = Integer.parseInt((String) row
						.getOriginalValue("STANDBYNOCSERVERPORT"));
			}
		} catch (Exception e) {
			logger.log(Level.INFO,
					"Exception in getting Data from DB::" + e.getMessage());
			throw e;
		}
	}

	/**
	 * Builds a Root element carrying regionID and priority 0, with one getLicense child carrying
	 * regionID and notificationType 13. On an exception it returns whatever root was built so far,
	 * or null.
	 */
	private Element formLicenseDataObject() {
		Element root = null;
		try {
			Document doc = XmlParseUtil.createNewDocument();
			root = doc.createElement("Root");

			root.setAttribute("regionID", regionID);
			root.setAttribute("priority", String.valueOf(0));

			Element rootlet = doc.createElement("getLicense");
			rootlet.setAttribute("regionID", regionID);

			doc.appendChild(root);

			rootlet.setAttribute("notificationType",
					String.valueOf(13));
			root.appendChild(rootlet);
		} catch (Exception e) {
			logger.log(Level.INFO,
					"Exception in forming license DO::" + e.getMessage());
		}
		return root;
	}

	/**
	 * Probes the connection-check servlet with 5-second connect and read timeouts, trusting the
	 * server certificate first for https. The result is true only when the first response line
	 * containing "Successfully" also names the central server. If that line lacks the name, the
	 * method throws internally, logs it and returns false, as it does when no such line arrives.
	 */
	private static boolean checkWebServerConnection(String host, int port,
			String strProtocol) {
		HttpURLConnection uc = null;
		InputStream content = null;
		BufferedReader in = null;
		try {
			URL url = new URL(strProtocol + "://" + host + ":" + port
					+ "/unauthenticatedservlets"
					+ "/com.adventnet.nms.servlets.ConnectionCheckServlet");
			if (strProtocol.equalsIgnoreCase("https")) {
				OPMCertificateManager.getInstance().trustCertificateFromURL(
						strProtocol + "://" + host + ":" + port, true);
				uc = (HttpsURLConnection) url.openConnection();
			} else {
				uc = (HttpURLConnection) url.openConnection();
			}
			uc.setConnectTimeout(5000);
			uc.setReadTimeout(5000);
		} catch (Exception e) {
			logger.log(Level.INFO, "Exception in creating URL object with Central::"
					+ e.getMessage());
		}
		try {
			content = uc.getInputStream();
			in = new BufferedReader(new InputStreamReader(content));
			String line = null;
			while ((line = in.readLine()) != null) {
				if (line.indexOf("Successfully") != -1) {
					if (line.indexOf("OpManagerCentral") == -1) {
						throw new Exception(
								"Server Contacting OpManager/OpManagerProbe server.");
					}
					return true;
				}
			}
		} catch (Exception e) {
			logger.log(Level.INFO, "Exception in establishing connection with Central::"
					+ e.getMessage());
		} finally {

			// Runs on every path; an error while closing the reader is ignored.
			if (uc != null) {
				uc.disconnect();
			}

			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {

				}
			}
		}
		return false;
	}

	/**
	 * Takes the first child of the reply as the file descriptor and reads its path, DTD and
	 * encoding attributes from it. Its own first child is the license content, which is written to
	 * dir. The method returns true only when isLicenseDownload is "true" in any case; otherwise
	 * the file may still be written, but the caller skips validation.
	 */
	private boolean storeLicense(DataObject dataObject) {
		try {
			Element elt = dataObject.getElementData();
			Element fileDoc = XmlParseUtil.getFirstChild(elt);
			fileDoc.getAttribute("fileName");
			String probePath = fileDoc.getAttribute("probePath");
			String destFileName = fileDoc.getAttribute("destFileName");
			String dtdname = fileDoc.getAttribute("dtdName");
			String encoding = fileDoc.getAttribute("encoding");

			// Example: rootDir "/opt/app/" with probePath "conf/" and destFileName "lic.xml" gives
			// "/opt/app/conf/lic.xml". dir is set even when the check below rejects it, but the
			// caller reads it only after a true return.
			dir = PureUtils.rootDir + probePath + destFileName;

			// Checked both as given and with backslashes turned into slashes, because a
			// Windows-style separator could resolve differently on each platform.
			if (!isInsideRootDir(dir)
					|| !isInsideRootDir(dir.replace('\\', '/'))) {
				logger.log(Level.INFO,
						"License file path is outside the product directory ::"
								+ dir);
				return false;
			}

			String isLicenseDownload = fileDoc.getAttribute("isLicenseDownload");

			if (isLicenseDownload != null
					&& isLicenseDownload.equalsIgnoreCase("true")) {
				try {
					File licenseDir = new File(PureUtils.rootDir
							+ "temp_license");
					if (!licenseDir.isDirectory()) {
						licenseDir.mkdirs();
					}
					// Off Windows, backslashes are turned into slashes so the path resolves into
					// directories rather than one odd file name.
					if (System.getProperty("os.name").toLowerCase()
							.indexOf("win") == -1) {
						dir = dir.replace('\\', '/');
					}
					File licenseFile = new File(dir);
					if (!licenseFile.exists()) {
						licenseFile.createNewFile();
					}
				} catch (Exception ex) {
					logger.log(Level.INFO,
							"Exception in storing the License file ::"
									+ ex.getMessage());
				}
			}

			Element fileDocs = XmlParseUtil.getFirstChild(fileDoc);

			Document doc = XmlParseUtil.createNewDocument();
			if (doc == null) {
				return false;
			}
			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			DOMImplementation domImpl = doc.getImplementation();
			// A DOCTYPE is emitted only when dtdName is neither empty nor a single space; the
			// system identifier is dtdName.
			if (dtdname != null && dtdname != "" && !dtdname.equals("")
					&& !dtdname.equals(" ")) {
				DocumentType doctype = domImpl.createDocumentType("doctype",
						null, dtdname);

				transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC,
						doctype.getPublicId());

				transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,
						doctype.getSystemId());
			}
			// adoptNode moves the node out of the reply's document first; appending a node owned
			// by another document raises a DOM WRONG_DOCUMENT_ERR. When there is no content, an
			// empty document is written.
			if (fileDocs != null) {
				doc.adoptNode(fileDocs);
				doc.appendChild(fileDocs);
			}

			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(dir);
			// A blank or missing encoding falls back to ISO-8859-1.
			if (encoding != null && !encoding.trim().equals("")) {
				transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			} else {
				transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			}
			transformer.transform(source, result);
			if (isLicenseDownload != null
					&& isLicenseDownload.equalsIgnoreCase("true")) {
				return true;
			}
		} catch (Exception e) {
			logger.log(Level.INFO, "Exception while storing license ::"
					+ e.getMessage());
		}
		return false;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the comparison. Path.startsWith
	 * compares whole name elements, so "/opt/app2/x" does not count as inside "/opt/app".
	 */
	private static boolean isInsideRootDir(String path) throws IOException {
		File base = new File(PureUtils.rootDir).getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		return target.toPath().startsWith(base.toPath());
	}

	/**
	 * The finally block stops the database whether startup or the download failed. It sets
	 * "eelicense.download.dbstopped" only when no license was applied.
	 */
	public void runStandAlone() {
		try {
			startServer();
			postPopulation();
		} catch (Exception e) {
			logger.log(Level.INFO, "Exception while starting DB ::"
					+ e.getMessage());
		} finally {
			try {
				if (!isLicenseApplied) {
					System.setProperty("eelicense.download.dbstopped", "true");
				}
				stopDB();
			} catch (Exception e) {
				logger.log(Level.INFO,
						"Exception while stopping DB server::" + e.getMessage());
			}
		}
	}

	/**
	 * Every exception is logged here and not rethrown, so the caller sees only isLicenseApplied.
	 * The validator runs only when storeLicense reports a completed download.
	 */
	public void postPopulation() {
		try {
			initialize();
			DataObject dataObj = getLicenseDO();
			if (dataObj == null) {
				return;
			}
			if (storeLicense(dataObj)) {
				isLicenseApplied = RegisterLicenseCMD.getInstance()
						.parseAndValidate(dir);
			}
		} catch (Exception e) {
			logger.log(Level.INFO,
					"Exception in post operation Downloading and Applying license::"
							+ e.getMessage());
		}
	}
}
