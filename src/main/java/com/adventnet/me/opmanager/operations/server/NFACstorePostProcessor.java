/*
 * Runs a patch through the DefaultPostProcessor install and revert lifecycle. preInstall reads the
 * HighPerf version from a system property into a static field. installPatch then uses that field,
 * after the parent install, to create a SQL helper function, store the version in a
 * System_Properties row and append a Version entry to HighperfVersions.xml. Only after those steps
 * does installPatch mark the audit entry SUCCESS. postInstall creates a ppm-applied.txt marker and
 * copies upgrade files. On revert, preRevert loads persistence settings, exits the JVM if the
 * server is running and redirects stdout and stderr to the logger. revertPatch marks the audit
 * FAILURE and raises the transaction timeout before the parent revert.
 */
package com.adventnet.me.opmanager.operations.server;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.me.opmanager.operations.server.ppmaudit.PPMAuditUtil;
import com.adventnet.me.opmanager.operations.util.OpmPostInvocationUtil;
import com.adventnet.me.opmanager.operations.util.PostInvocationUtil;
import com.adventnet.me.opmanager.server.util.ExePpmCommonUtil;
import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.DefaultPostProcessor;
import com.adventnet.persistence.PersistenceInitializer;
import com.adventnet.persistence.Row;
import com.zoho.cp.TxMgr;

import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NFACstorePostProcessor extends DefaultPostProcessor {
	private static final Logger LOGGER = Logger.getLogger(NFACstorePostProcessor.class.getName());
	private int buildNumber = 0;
	private static int highPerfPPMBuildNumber = 0;
	private static String mode = null;
	private static String patchDir = null;

	@Override
	public int preInstall(Properties patchProp) throws Exception {
		LOGGER.log(Level.INFO,"Entering Into :: CstorePatchPostProcessor :: preInstall");
		// Integer.parseInt throws if the property is missing or not numeric, which aborts
		// preInstall before the parent runs.
		highPerfPPMBuildNumber = Integer.parseInt(System.getProperty("NFACstore.HighPerf.version"));
		return super.preInstall(patchProp);
	}

	@Override
	public void installPatch(Properties patchProp) throws Exception {
		setPatchDir(patchProp);
		super.installPatch(patchProp);
		// The pattern gives day, short month name, year and a 12-hour time with an AM/PM marker;
		// the same string is logged and stored as Installed_date.
		SimpleDateFormat sf = new SimpleDateFormat("dd MMM yyyy hh:mm:ss aaa");
		String preEndTime = sf.format(new Date());
		LOGGER.log(Level.INFO, "CstorePatchPostProcessor :: Install Completed at : " + preEndTime);
		// Each of these steps can throw, which stops the ones after it, so the audit is marked
		// SUCCESS only when all three finish.
		createNFACeilingMinutesFunction();
		addHighPerfVersion(patchProp);
		updateCstoreVersionInXML(patchProp, preEndTime);
		PPMAuditUtil.getInstance().updatePatchEntry("SUCCESS");
	}

	@Override
	public void postInstall(Properties patchProp, int returnVal) throws Exception {
		File ppmApplied = new File(PureUtils.rootDir + "ppm-applied.txt");
		// createNewFile returns false without error when the file already exists, so a repeated
		// postInstall does not fail here.
		ppmApplied.createNewFile();
		OpmPostInvocationUtil.getInstance().trayIcon("start");
		super.postInstall(patchProp, returnVal);
		ExePpmCommonUtil.getInstance().copyUpgradeFiles();
		ExePpmCommonUtil.getInstance().checkAndDeleteProgressFile();
	}


	@Override
	public void revertPatch(Properties patchProp) throws Exception
	{
		PPMAuditUtil.getInstance().updatePatchEntry("FAILURE");
		((TxMgr)DataAccess.getTransactionManager()).setTransactionTimeout(600000);
		LOGGER.log(Level.INFO,"The transaction timeout is increased to 600000 seconds for both transaction global and current");
		super.revertPatch(patchProp);
	}
	
	@Override
	public int preRevert(Properties patchProp) {
		try{
			PersistenceInitializer.loadPersistenceConfigurations();
			PersistenceInitializer.loadDBParams();
			// Defaults to "false"; only the exact string "true" shows the Swing warning dialog
			// below.
			mode = patchProp.getProperty("mode", "false");
			String rootDir = PureUtils.rootDir;
			if (PostInvocationUtil.getInstance().isServerRunning(rootDir)) {
				String serverRunMsg = "";
				try {
					String localMsg = PostInvocationUtil.getInstance().getErrorMessage();
					// If getErrorMessage throws, serverRunMsg stays empty, and both the dialog and
					// the exit still happen.
					serverRunMsg = "Kindly uninstall the patch after shutting down the " + localMsg;
					LOGGER.log(Level.INFO, serverRunMsg);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if ((mode != null) && (mode.equals("true"))) {
					JOptionPane.showMessageDialog(null, serverRunMsg, "Warning", JOptionPane.WARNING_MESSAGE);
				}
				// Ends the JVM with -1 while the server is running, so no revert step runs after
				// this point.
				System.exit(-1);
			}
			// After this, printStackTrace output and any other stdout or stderr writes go to
			// LOGGER at INFO.
			redirectOutErrLog();
			System.setProperty("JAVAHOME", "dummy");
			buildNumber = PostInvocationUtil.getInstance().getCurrentBuildNumber();
			return super.preRevert(patchProp);

		} catch(Exception ex){
			ex.printStackTrace();
			LOGGER.log(Level.INFO,"Error while reverting");
			// Any failure during preparation returns 2 after printing the trace, which stops the revert.
			return 2;
		}

	}

	private void redirectOutErrLog() {
		LoggingOutputStream los = new LoggingOutputStream(LOGGER, Level.INFO);
		System.setOut(new PrintStream(los, true));
		LoggingOutputStream los1 = new LoggingOutputStream(LOGGER, Level.INFO);
		System.setErr(new PrintStream(los1, true));
	}

	private void setPatchDir(Properties patchProp) {
		patchDir = patchProp.getProperty("home") + File.separator + "Patch" + File.separator + patchProp.getProperty("patchversion") + File.separator + patchProp.getProperty("context") + File.separator;
	}

	public int getTransactionTimeoutInSeconds() {
		// Uses 7200 when the system property is absent; a non-numeric value throws
		// NumberFormatException.
		int txnTimeoutInSeconds = Integer.parseInt(System.getProperty("database.transactiontimeout.seconds","7200"));
		LOGGER.log(Level.INFO, "CstorePatchPostProcessor.getTransactionTimeoutInSeconds :: Increased TimeOut in seconds :: " + txnTimeoutInSeconds);
		return txnTimeoutInSeconds;
	}

	private void updateCstoreVersionInXML(Properties patchProp, String date) throws Exception {
		String xmlFilePath = System.getProperty("server.home") + File.separator + "conf" + File.separator + "netflow" + File.separator + "HighperfVersions.xml";
		DocumentBuilder documentBuilder = XmlUtil.getSafeDocumentBuilder();
		Document document = null;
		// A missing file is created empty and given a fresh document with a Highperf-Versions
		// root; an existing file is parsed instead.
		if (!(new File(xmlFilePath)).exists()) {
			(new File(xmlFilePath)).createNewFile();
			document = documentBuilder.newDocument();
			Element rootElement = document.createElement("Highperf-Versions");
			document.appendChild(rootElement);
		} else {
			document = XmlUtil.parseXML(xmlFilePath);
		}
		Element rootElement = document.getDocumentElement();
		// Each install appends one more Version element without checking for duplicates, so the
		// file keeps a history of installs.
		Element version = document.createElement("Version");
		version.setAttribute("Build_version", String.valueOf(PostInvocationUtil.getInstance().getCurrentBuildNumber()));
		// This is the static value set in preInstall; it stays 0 if preInstall did not run in this
		// JVM.
		version.setAttribute("HighPerf_version", String.valueOf(highPerfPPMBuildNumber));
		version.setAttribute("Installed_date", date);
		rootElement.appendChild(version);
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		Transformer transformer = transformerFactory.newTransformer();
		DOMSource domSource = new DOMSource(document);
		StreamResult streamResult = new StreamResult(new File(xmlFilePath));
		transformer.setOutputProperty(OutputKeys.INDENT,"yes");
		// The whole document is written back over the file, indented.
		transformer.transform(domSource, streamResult);
	}

	// Defines ceiling_minutes(ts, n): the timestamp truncated to the start of its n-minute slot within the hour.
	private void createNFACeilingMinutesFunction() {
		Connection conn = null;
		Statement stmt = null;
		try {
			conn = RelationalAPI.getInstance().getConnection();
			stmt = conn.createStatement();
			// For 10:47 with n = 15, minute 47 divided by 15 in integer arithmetic is 3, and 3 ×
			// 15 min added to 10:00 gives 10:45. CREATE OR REPLACE lets a repeated install
			// redefine the function without error.
			stmt.executeUpdate("CREATE OR REPLACE FUNCTION ceiling_minutes( TIMESTAMP WITHOUT TIME ZONE, integer) RETURNS TIMESTAMP WITHOUT TIME ZONE AS $$  SELECT date_trunc('hour', $1) + (cast(($2::varchar||' min') as interval) * ( (date_part('minute',$1)::int) / cast($2 as int)))$$ LANGUAGE SQL;");
		} catch(Exception e) {
			e.printStackTrace();
			// Wrapping the error in an unchecked exception stops installPatch before it records
			// the version or marks the audit.
			throw new RuntimeException(e);
		} finally {
			// The statement and the connection are closed in separate try blocks, so a failure
			// closing one still lets the other close.
			try {
				if(stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void addHighPerfVersion(Properties patchProp) throws Exception{
		SelectQuery sq = new SelectQueryImpl(new Table("System_Properties"));
		sq.addSelectColumn(new Column("System_Properties", "*"));
		sq.setCriteria(new Criteria(new Column("System_Properties", "CATEGORY"), "Application", QueryConstants.EQUAL)
				.and(new Criteria(new Column("System_Properties", "PARAMETER"), "HighPerfVersion", QueryConstants.EQUAL)));
		DataObject sysDataObj = DataAccess.get(sq);
		Row sysConfStatus = null;
		// An existing row has only its PARAMVALUE overwritten with the new version; otherwise a
		// new Application/HighPerfVersion row is added.
		if(sysDataObj != null && sysDataObj.containsTable("System_Properties")){
			sysConfStatus = sysDataObj.getFirstRow("System_Properties");
			sysConfStatus.set("PARAMVALUE", String.valueOf(highPerfPPMBuildNumber));
			sysDataObj.updateRow(sysConfStatus);
		} else {
			sysConfStatus = new Row("System_Properties");
			sysConfStatus.set("CATEGORY", "Application");
			sysConfStatus.set("PARAMETER", "HighPerfVersion");
			sysConfStatus.set("PARAMVALUE", String.valueOf(highPerfPPMBuildNumber));
			sysDataObj.addRow(sysConfStatus);
		}
		LOGGER.info("Adding SystemProperty for  HighPerf Version : " + sysConfStatus);
		// Persists either the update or the new row from the branch above in one call.
		DataAccess.update(sysDataObj);
	}
}
