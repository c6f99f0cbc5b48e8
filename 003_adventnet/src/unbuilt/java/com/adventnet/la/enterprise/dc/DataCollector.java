/*
 * Pulls data from one remote collector over HTTP and applies it to the local database. run calls
 * fetchData, which builds the request URL, posts it, and reads the response line by line. That
 * response carries delete and update SQL, per-table insert data written to files under locToStore,
 * and flow-rate values. Along the way it checks build compatibility, pushes license and
 * license-status details, and updates the admin virtual IP. Each outcome is recorded through
 * updateCollectionStatus. One instance keeps collector settings, the compatibility flag and the
 * updateLicenseManager flag across runs.
 */
package com.adventnet.la.enterprise.dc;

import HTTPClient.Codecs;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.FwaEEFosUtil;
import com.adventnet.la.enterprise.HTTPUtil;
import com.adventnet.la.enterprise.SUMServer;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.TransactionHandler;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.opmanager.server.util.PatchVersionChecker;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.tools.update.installer.UpdateManager;
import com.calvodex.server.pns.PNSProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class DataCollector implements Runnable {

	private static final Logger LOGGER = Logger.getLogger(DataCollector.class.getName());

	/**
	 * Once a compatibility check passes, this stays true for the life of the instance. Later runs
	 * then skip the adminBuild parameter and the check, and getRequestURL may add
	 * updateSeverityColor.
	 */
	private boolean buildCompatible = false;

	private String serverToContact;

	private int webServerPort;

	private boolean useHttps = false;

	protected long collectorID;

	private Row collectorDetails = null;

	private String userName = null;

	private String servletUrl = "servlet/sendData";

	private String applicationContext = System.getProperty("Context", "fw");

	/**
	 * The same flag picks the charset on both sides. MSSQL reads and writes with the platform
	 * default, and every other database type uses UTF-8.
	 */
	private boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));

	private String accessKey;

	private String baseURL;

	/**
	 * Each collector gets its own directory, server.home/server/tmp/<collectorID>, so insert files
	 * from different collectors never share a path.
	 */
	private String locToStore;

	private DataRetriver dataRetriver;

	private HTTPUtil hUtil = null;

	private SyncUtil sUtil = null;

	private TransactionHandler txn = null;

	/**
	 * Set by process and processInserts when a section end marker is read. run clears it after
	 * each fetch.
	 */
	protected boolean updateLicenseManager = false;

	protected String sshServerParams = null;

	protected boolean filesReceived = false;

	protected boolean resetAfterTransfer = false;

	protected String successAFIDs = "";

	private String colletorFOSVIP = null;

	private boolean isFailOver = false;

	private String collFosVipStatus = null;

	private FwaEEFosUtil fosUtil = null;

	ResourceBundle rb = ProductBundle.getInstance().getBundle();

	public DataCollector(Row details) throws EnterpriseException {

		if (details == null) {
			LOGGER.log(Level.INFO, "WARNING: Collector Row Passed is NULL");
		}

		hUtil = HTTPUtil.getInstance();

		sUtil = SyncUtil.getInstance();
		this.collectorDetails = details;
		this.dataRetriver = DataHandlerUtil.getInstance().getHandlerForDataRetrival();
		// assignValue must run before locToStore is built, because the directory name uses
		// collectorID.
		assignValue(collectorDetails);
		this.isFailOver = ITOMFosUtil.getInstance().isMickeyFosEnabled();
		if (isFailOver) {
			fosUtil = FwaEEFosUtil.getInstance();
		}
		this.locToStore = System.getProperty("server.home") + File.separator + "server" + File.separator + "tmp"
				+ File.separator + this.collectorID;
		try {

			LOGGER.log(Level.INFO, " DataCollector's Constructor Called, localtion to store is :::::::::: {0} ",
					locToStore);

			// mkdirs returns false without throwing when the directory already exists.
			// processInserts creates the directory again if it is gone by the time a file is
			// opened.
			new File(locToStore).mkdirs();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	private void assignValue(Row collectorDetails) {
		// The casts assume the Collectors row types: Long CID, Integer WEBSERVERPORT and Boolean
		// USEHTTPS. A null port or USEHTTPS value fails on unboxing.
		this.collectorID = (Long) collectorDetails.get("CID");
		this.serverToContact = (String) collectorDetails.get("HOSTNAME");
		this.webServerPort = ((Integer)collectorDetails.get("WEBSERVERPORT")).intValue();
		this.userName = (String) collectorDetails.get("USERNAME");
		this.accessKey = (String) collectorDetails.get("ACCESS_KEY");
		this.useHttps = (Boolean)collectorDetails.get("USEHTTPS");
		this.baseURL = (useHttps ? "https://" : "http://") + serverToContact + ":" + webServerPort + "/";
	}

	/**
	 * Reloads settings only when the given id differs from the current collectorID. A changed row
	 * for the same collector is ignored.
	 */
	protected void setCredentials(long collectorID, Row row) {
		if (this.collectorID != collectorID) {
			this.collectorDetails = row;
			assignValue(collectorDetails);
		}
	}

	@Override
	public void run() {

		LOGGER.log(Level.FINE, "Starting data collection process for collector {0} by collector instance {1}",
				new Object[] { serverToContact, this });
		String reqParam = "sData";
		// "sData" becomes the process parameter of the request URL.
		fetchData(reqParam);
		if (updateLicenseManager) {
			updateLicenseManager = false;
		}
		LOGGER.log(Level.FINE, "Successfully completed data collection for collector {0} by collector instance {1}",
				new Object[] { serverToContact, this });
	}

	/**
	 * Reads the SUMChange entry from SystemConfigurations. It returns true only for the exact text
	 * "true". A missing row or a failed lookup yields false.
	 */
	private boolean isSUMChange() {
		try {
			DataObject sumObj = DataAccess.get("SystemConfigurations", new Criteria(
					new Column("SystemConfigurations", "CONF_NAME"), "SUMChange", 0));
			if (!sumObj.isEmpty()) {
				return "true".equals(sumObj.getFirstValue("SystemConfigurations", "CONF_VALUE"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void fetchData(String toFetch) {
		String completeURL = getRequestURL(toFetch);
		completeURL = addSSHParams(completeURL);
		if (!buildCompatible) {
			try {
				// Sent until compatibility is established, so the collector can compare builds.
				// When SUMChange is on, the stored UID is appended as well.
				String adminBuild = AdminServerUtil.getInstance().getAdminBuildNumber();
				completeURL += "&adminBuild=" + adminBuild;
				if (isSUMChange()) {
					completeURL += "&UID=" + getSeq();
				}
			} catch (EnterpriseException e) {
				LOGGER.log(Level.FINE, "Exception in build check");
			}
		}
		LOGGER.log(Level.FINE, " Complete URL formed for fetching data is ::: {0}", completeURL);
		NVPair nvpair1 = new NVPair("Pragma", "no-cache");
		NVPair nvpair2 = new NVPair("Content-Type", "text/html");
		NVPair nvpair4 = new NVPair("reqFrm", "fwaas");
		NVPair nvpair5 = new NVPair("seq", getSeq());

		NVPair headers[] = { nvpair1, nvpair2, nvpair4, nvpair5 };

		HTTPResponse rsp = null;
		BufferedReader br;
		try {
			// Any failure to connect records status 0 and returns before the response is touched.
			rsp = hUtil.Post(new Long(collectorID), completeURL, new NVPair[0], headers);
			br = null;
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, " Unable to contact collector {0}", serverToContact);
			updateCollectionStatus(0/* Error Code */, rb.getString("Collector.Setting.Unable.Connect"));
			return;
		}
		try {
			int responseCode = rsp.getStatusCode();
			if (responseCode == 200) {
				// The collector may report its time zone and a new UID in response headers. Both
				// are stored before anything else is processed.
				if (rsp.getHeader("collTimeZone") != null) { // No i18n
					AdminServerUtil.getInstance().setCollectorTimeZone(collectorID, rsp.getHeader("collTimeZone")); // No
																													// i18n
				}
				if (rsp.getHeader("collComm") != null) {
					AdminServerUtil.getInstance().updateCollector(collectorID, "UID",
							rsp.getHeader("collComm"));
				}
				// Getting a 200 marks the collector as up, even if a later step below fails.
				DCManager.getInstance().updateCollectorStatus(new Long(collectorID), true);
				if (hUtil.isErrorCondition(rsp, br, new Long(collectorID))) {
					return;
				}
				if (!buildCompatible) {
					buildCompatible = buildCompatibility(rsp);
					LOGGER.log(Level.INFO, "BuildCompatibility result for collector ID {0} is {1}",
							new Object[] { this.collectorID, buildCompatible });
					if (!buildCompatible) {
						// Incompatible builds close the stream and mark the collector down with
						// status 5. buildCompatibility has already started SUMServer in that case,
						// and no data is processed.
						closeResponseStream(rsp);
						updateCollectionStatus(5, rb.getString("Collector.Setting.Collector.Down"));
						DCManager.getInstance().updateCollectorStatus(new Long(collectorID), false);
						return;
					}
				}

				String isSeverityColorUpdated = rsp.getHeader("severityColorStatus");
				if (isSeverityColorUpdated != null && isSeverityColorUpdated.equals("true")) {
					LOGGER.log(Level.INFO, "Data collector: Severity colors updated to {0}", this.collectorID);
					sUtil.updateSeverityColorStatus(this.collectorID);
				}

				// For a collector that has not received license management details yet, those
				// details are pushed and the response body is never read on this run.
				if (AdminServerUtil.getInstance().isNonLicMgmtAppliedCollector(collectorID)) {
					closeResponseStream(rsp);
					LOGGER.log(Level.INFO, " Lic status not applied to this collector. Going to Update :::::::::::");
					updateLicMgmtToCollector();
					return;
				}
				if (isMssql) {
					br = new BufferedReader(new InputStreamReader(rsp.getInputStream()));
				} else {
					br = new BufferedReader(new InputStreamReader(rsp.getInputStream(), "UTF-8"));
				}
				// The body is consumed fully here before the follow-up requests below. Each
				// follow-up first closes the response stream.
				processResponse(br);
				if (sUtil.isApplyLicense(collectorID)) {

					closeResponseStream(rsp);

					// applyLicense returns -1 when the license file is missing or the upload
					// fails, so the license status is updated only on an HTTP 200.
					int respCode = applyLicense();

					if (respCode == 200) {
						sUtil.updateLicenseStatus(collectorID);
					}
				}
				if (isFailOver && fosUtil.isUpdateAdminServerVIP(collectorID)) {
					closeResponseStream(rsp);
					this.updateAdminServerVIP();
				}
				// Status 1 is recorded even after a failed license or VIP update, because those
				// steps handle their own errors.
				updateCollectionStatus(1 /*-Success */, rb.getString("Collector.Setting.Collection.Succ"));
			} else {
				closeResponseStream(rsp);
				LOGGER.log(Level.INFO, "WARNING: ERROR Unable to retrieve the data from " + completeURL);
				updateCollectionStatus(0/* Error Code */,
						" " + rb.getString("Collector.Setting.Unable.Retrieve"));
				// Any non-200 reply records status 0, marks the collector down and notifies
				// connected sessions.
				showCollDownPage(collectorID);
			}
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, " Problem occurred while collecting data from collector {0} ", serverToContact);
			updateCollectionStatus(0/* Error Code */,
					rb.getString("Collector.Setting.Collection.Exce") + e);
		} finally {
			// br stays null on every path that returns before the body is read, and
			// closeConnection skips null.
			closeConnection(br);
		}
	}

	/**
	 * Returns true to continue collecting and false to stop. A missing BCResult header, or any
	 * exception, counts as compatible.
	 */
	private boolean buildCompatibility(HTTPResponse rsp) {
		try {
			String buildComp = rsp.getHeader("BCResult");
			if (buildComp == null) {
				LOGGER.log(Level.INFO,
						"Unable to get Build Compatibility from" + " collector ID {0}, "
								+ "so I quit BuildCompatibility check in Datacollector",
						this.collectorID);
				return true;
			}
			// "NC" is escalated to "UP" only when PatchVersionChecker reports that a custom patch
			// applies to the admin service pack and the collector patch. If none applies, the
			// build is accepted.
			if ("NC".equals(buildComp)) {
				String collPatchVersion = rsp.getHeader("patchVersion");
				LOGGER.log(Level.FINE, "collPatchVersion >>>> {0}", collPatchVersion);
				String collIssueIds = rsp.getHeader("patchIssueIds");
				LOGGER.log(Level.FINE, "collIssueIds >>>> {0}", collIssueIds);
				// The UpdateManager is constructed against server.home/conf before the static
				// service-pack lookup on the next line.
				new UpdateManager("conf", System.getProperty("server.home"));
				String adminSevicePackVersion = com.adventnet.tools.update.installer.UpdateManager
						.getCurrentServicePackVersion();
				boolean applyQPM = PatchVersionChecker.getInstance().checkforCustomPatch(adminSevicePackVersion,
						collPatchVersion, this.serverToContact, collIssueIds);
				if (applyQPM == false) {
					LOGGER.log(Level.FINE, "apply qpm is false . Going to return true ");
					return true;
				} else {
					LOGGER.log(Level.INFO, "Going to apply QPM for {0} ", this.serverToContact);
					buildComp = "UP";
				}
			}
			// SUMServer starts with the header value, or with "UP" after escalation, and this run
			// returns false.
			SUMServer sum = new SUMServer(baseURL, this.collectorID, buildComp);
			sum.start();
			return false;
		} catch (Exception e) {
			LOGGER.log(Level.INFO, "Error in BuildCompatibility check for collector ID ", this.collectorID);
			e.printStackTrace();
			return true;
		}
	}

	private void closeConnection(BufferedReader reader) {
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	private String getRequestURL(String toFetch) {
		StringBuffer urlBuffer = new StringBuffer(baseURL);
		try {
			urlBuffer.append(servletUrl);
			urlBuffer.append("?process=" + toFetch);
			if (sUtil.isUnManageFWResolved(this.collectorID)) {
				urlBuffer.append("&fwaDEcountEx=false");
			}	
			if (buildCompatible && sUtil.isUpdateSeverityColor(collectorID)) {
				urlBuffer.append("&updateSeverityColor=true");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlBuffer.toString();
	}

	/**
	 * Returns the UID stored for this collector, or null when the lookup fails. That value is sent
	 * as the seq header on every request.
	 */
	private String getSeq() {
		String seq = null;
		try {
			seq = (String) AdminServerUtil.getInstance().getCollectorDetails(this.collectorID).get("UID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return seq;
	}

	/**
	 * Reads marker lines until end of stream. A marker line starts a section, and lines outside
	 * any section are skipped.
	 */
	private void processResponse(BufferedReader br) throws EnterpriseException, IOException {
		String line = null;
		while ((line = br.readLine()) != null) {
			if ("deleteSQLsProcessing=Start".equals(line)) { // No I18N
				List deleteSQLs = new ArrayList();
				String start = "deleteSQLsProcessing=Start";// No I18N
				String end = "deleteSQLsProcessing=Completed";// No I18N
				process(br, start, end, deleteSQLs);
				// Each section's SQL runs as soon as its end marker is read, so deletes and
				// updates run in the order the collector sent them.
				dataRetriver.executeQueries(deleteSQLs);
				deleteSQLs = null;
			} else if ("updateSQLsProcessing=Start".equals(line)) { // No I18N
				List updateSQLs = new ArrayList();
				String start = "updateSQLsProcessing=Start";// No I18N
				String end = "updateSQLsProcessing=Completed";// No I18N
				process(br, start, end, updateSQLs);
				dataRetriver.executeQueries(updateSQLs);
				updateSQLs = null;
			} else if ("insertSQLsProcessing=Start".equals(line)) { // No I18N
				String end = "insertSQLsProcessing=Completed"; // No I18N
				LinkedHashMap listOfFileNamesToLoad = new LinkedHashMap();
				processInserts(br, listOfFileNamesToLoad, end);
				// The LinkedHashMap keeps table files in arrival order for loading.
				dataRetriver.loadDataIntoDB(listOfFileNamesToLoad);
				listOfFileNamesToLoad = null;
			} else if ("flowRate=Start".equals(line)) {
				// The single line after "flowRate=Start" is stored as this collector's flow value
				// and replaces any earlier value.
				AdminServerUtil.getInstance().getFlowMap().put(new Long(this.collectorID), br.readLine());
			}
		}
	}

	/**
	 * Collects every line up to the end marker into storage. If the stream ends without the
	 * marker, the lines read so far are still returned and the flag stays unchanged.
	 */
	private void process(BufferedReader br, String start, String end, List storage) throws EnterpriseException {
		try {
			String line = null;
			while ((line = br.readLine()) != null) {
				if (line.equals(end)) {
					updateLicenseManager = true;
					break;
				}
				storage.add(line);
			}
		} catch (IOException ioExp) {
			ioExp.printStackTrace();
			throw new EnterpriseException("Error while processing response from Collector", ioExp);
		}
	}

	/**
	 * Each table arrives as "StartedProcessingFor=<table>", then data lines, then
	 * "CompletedProcessingFor". The data lines are written as-is to locToStore/<table>, and the
	 * finished table's path is recorded in listOfFileNamesToLoad.
	 */
	private void processInserts(BufferedReader br, LinkedHashMap listOfFileNamesToLoad, String end) throws IOException {
		String line = null;
		FileOutputStream fOut = null;
		PrintWriter pWriter = null;
		String fileName = null;
		String tableName = null;
		try {
			while ((line = br.readLine()) != null) {
				try {
					if (line.startsWith("StartedProcessingFor")) {
						LOGGER.log(Level.FINER, line);
						// tokens[1] is the text between the first and second "=". For example,
						// "StartedProcessingFor=Alerts" writes to locToStore/Alerts.
						String[] tokens = line.split("=");
						tableName = tokens[1];
						fileName = locToStore + File.separator + tableName;
						// Must run before the file is opened, so a table name that resolves
						// outside locToStore never creates a file.
						checkWithinLocToStore(fileName);
						try {
							fOut = new FileOutputStream(new File(fileName));
							if (isMssql) {
								pWriter = new PrintWriter(new OutputStreamWriter(fOut), false);
							} else {
								pWriter = new PrintWriter(new OutputStreamWriter(fOut, "UTF-8"), false);
							}
						} catch (FileNotFoundException ee) {
							// Recreates the collector directory when it has been removed since
							// construction, then opens the file once more.
							new File(locToStore).mkdirs();
							fOut = new FileOutputStream(new File(fileName));
							if (isMssql) {
								pWriter = new PrintWriter(new OutputStreamWriter(fOut), false);
							} else {
								pWriter = new PrintWriter(new OutputStreamWriter(fOut, "UTF-8"), false);
							}
						}
					} else if (line.startsWith("CompletedProcessingFor")) {
						pWriter.close();
						fOut.close();
						// Only tables that reach their completion line are loaded. A stream that
						// ends mid-table leaves that file written but out of the map.
						listOfFileNamesToLoad.put(tableName, fileName);
					} else if (line.startsWith("NoDataFor")) {
						LOGGER.log(Level.FINER, "No Data Message Received. MSG is " + line);
					} else if (line.equals(end)) {
						updateLicenseManager = true;
						break;
					} else {
						// Data lines before any start line reach a null pWriter, and the catch
						// below turns that into an IOException.
						pWriter.println(line);
					}
				} catch (Exception exp) {
					exp.printStackTrace();
					// Any failure records status 0 with the full stack trace, then rethrows. That
					// aborts processResponse and, through it, fetchData.
					updateCollectionStatus(0/* Error Code */, 
							rb.getString("Collector.Setting.Retrieve.Exce") + " \n "
									+ getErrorString(exp));
					throw new IOException(exp);
				}
			}
		} catch (IOException exp) {
			exp.printStackTrace();
			throw exp;
		} finally {
			// Closes the last opened file on every exit path. Closing an already closed writer or
			// stream again has no effect.
			try {
				if (pWriter != null) {
					pWriter.close();
				}
				if (fOut != null) {
					fOut.close();
				}

			} catch (Exception exp) {
				LOGGER.log(Level.WARNING, " Inside finally block, exception occurred while closing streams ", exp);
			}
		}
	}

	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved first. For example,
	 * "../other" resolves outside the base and is rejected, and an empty table name resolves to
	 * the base itself and is also rejected.
	 */
	private void checkWithinLocToStore(String fileName) throws IOException {
		File base = new File(locToStore).getCanonicalFile();
		File target = new File(fileName).getCanonicalFile();
		if (target.equals(base) || !target.toPath().startsWith(base.toPath())) {
			throw new IOException("Invalid table name in response: " + fileName);
		}
	}

	private void clearInterrupt(String fileToDump) {
		Thread th = Thread.currentThread();
		if (th.isInterrupted()) {
			LOGGER.log(Level.INFO, "Thread was interrupted while running loading File " + fileToDump);
			Thread.interrupted();
			LOGGER.log(Level.INFO, "Interruption cleared ");
		}
	}

	/**
	 * Returns the full stack trace as text, or null for a null error.
	 */
	private String getErrorString(Throwable error) {
		String errorString = null;
		if (error != null) {
			try {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				error.printStackTrace(pw);
				sw.close();
				pw.close();
				errorString = sw.toString();
			} catch (IOException ioExp) {
				ioExp.printStackTrace();
			}
		}
		return errorString;
	}

	private void updateCollectionStatus(int status, String msg) {
		// Status 0 marks an error, 1 success and 5 the down case used after an incompatible build.
		DCManager.getInstance().updateDataCollectionStatus(new Long(collectorID), status, msg);
	}

	private int applyLicense() {
		int responsecode = -1;

		// The license file is read from server.home/lib. If it is absent, nothing is sent and -1
		// is returned.
		String licenseFileLoc = System.getProperty("server.home") + File.separator + "lib" + File.separator
				+ "AdventNetLicense.xml";
		if (!new File(licenseFileLoc).exists()) {
			LOGGER.log(Level.INFO, "WARNING: license file 'AdventNetLicense.xml' not exists in default location");
			return responsecode;
		}
		try {
			// fwaDEcountEx is appended again with the current status, in addition to any value
			// getRequestURL already added.
			String completeUrl = getRequestURL("applyLic") + "&fwaDEcountEx=" + sUtil.getFwaDEDeviceExceedCountStatus();

			NVPair formelements[] = new NVPair[1];
			NVPair[] headers = new NVPair[] { new NVPair("Content-type", "multipart/form-data;"),
					new NVPair("Cache-Control", "no-cache"), new NVPair("seq", getSeq()) };

			NVPair[] files = new NVPair[] { new NVPair("file", licenseFileLoc) };
			// Builds a multipart body with no form fields and the license file under the name
			// "file". It is posted with the same headers.
			byte[] form_data = Codecs.mpFormDataEncode(formelements, files, headers);
			HTTPResponse rsp = hUtil.PostFile(completeUrl, form_data, headers);
			responsecode = rsp.getStatusCode();
			closeResponseStream(rsp);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responsecode;
	}

	private void updateLicMgmtToCollector() {
		try {
			LOGGER.log(Level.INFO, "Sending License Management details to collector :::::::::::");
			String completeUrl = getRequestURL("licStatusUpdate");
			// The resource license map travels encrypted in a request header, not in the body.
			NVPair nvpair1 = new NVPair("ridvslic", getCollectorRIDVsLicStatusMap(collectorID));
			NVPair nvpair2 = new NVPair("Pragma", "no-cache");
			NVPair nvpair3 = new NVPair("Content-Type", "text/html");
			NVPair nvpair5 = new NVPair("reqFrm", "fwaas");
			NVPair nvpair6 = new NVPair("seq", getSeq());
			NVPair headers[] = { nvpair1, nvpair2, nvpair3, nvpair5, nvpair6 };
			HTTPResponse rsp = hUtil.Post(new Long(collectorID), completeUrl, new NVPair[0], headers);
			if (rsp.getStatusCode() == 200) {
				// Only a 200 marks this collector as having license management applied. That stops
				// fetchData from taking the push-only path on later runs.
				AdminServerUtil.getInstance().updateLicStatusInCollectorMap(collectorID, true);
			} else {
				updateCollectionStatus(0/* Error Code */,
						rb.getString("Collector.Setting.Unable.Connect"));
			}
		} catch (Exception e) {
			LOGGER.log(Level.INFO, " Unable to contact collector {0}", serverToContact);
			LOGGER.log(Level.INFO, " Exception Trace is ", e);
			updateCollectionStatus(0/* Error Code */, rb.getString("Collector.Setting.Unable.Connect"));
		}
	}
	private void updateAdminServerVIP() {
		BufferedReader br = null;
		try { 
		// Sends the admin server's virtual IP or host name to the collector in the adminServerVIP
		// header.
		String completeUrl = getRequestURL("updateAdminVIP");
		NVPair[] headers = new NVPair[] { 
				new NVPair("Content-type", "text/html"),
				new NVPair("Pragma", "no-cache"),
				new NVPair("reqFrm", "fwaas"),
				new NVPair("adminServerVIP", ITOMFosUtil.getInstance().getVirtualIPorHost()),
				new NVPair("seq", getSeq())
		};
			HTTPResponse rsp = hUtil.Post(new Long(collectorID), completeUrl, new NVPair[0], headers); // No I18N
			if(rsp.getStatusCode() == 200) {
				String line = null;
				String updateFosVIP=null;
				br = new BufferedReader(new InputStreamReader(rsp.getInputStream()));
				while ( (line = br.readLine()) != null ) {
					if ("updateAdminVIP=status".equals(line)) { // No I18N
						// The line after "updateAdminVIP=status" holds the result. "success"
						// records the VIP as updated and clears the central failure entry, "fail"
						// records a failure, and any other value changes nothing.
						updateFosVIP = br.readLine();
						if (updateFosVIP.equals("success")) // collector updated VIP ,so updating DC obj

						{
							fosUtil.updateFOSVipStatus(collectorID);
							fosUtil.removeCentralFosFailed(serverToContact);
						}
						else if (updateFosVIP.equals("fail")) {
							fosUtil.addCentralFosFailed(serverToContact);
						}
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			return;
		}
		finally
		{
			closeConnection(br);
		}
	}

	/**
	 * Base behavior appends nothing. A subclass can override this to add parameters to the sData
	 * request.
	 */
	protected String addSSHParams(String url) {
		// By default no Params has to be addedd
		return url;
	}

	/**
	 * Closes only the body stream, so the response can be abandoned before another request is
	 * sent. Failures are printed.
	 */
	private void closeResponseStream(HTTPResponse rsp) {
		try {
			rsp.getInputStream().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Empties three compliance tables inside one transaction. Every delete must succeed before
	 * commit, and any failure rolls back and is rethrown as EnterpriseException.
	 */
	public void deleteCompData(String []cidArr) throws EnterpriseException {
		
        Connection con = null;
        Statement stmt = null;
        try {
        	txn = TransactionHandler.getInstance();
        	// Its result is discarded. It runs before the transaction begins.
        	getCollectorDO(cidArr);
            txn.begin();
            con = RelationalAPI.getInstance().getConnection();
            stmt = con.createStatement();
           
            
            /* ----Delete all rows from the compliance tables ----  */
            try {
            	String []tables= {"ComplianceUserInputs","ComplianceStatusSummary","ComplianceDashboardInfo"};  
            	ArrayList<String> tablelist = new ArrayList<>(Arrays.asList(tables));
            	for(int i = 0;i < tablelist.size();i++) {
                    // Each statement is a plain "delete from <table>" with no criteria, so all
                    // rows go.
                    StringBuffer completeString = new StringBuffer(" delete from ");
                    completeString.append(tablelist.get(i));           
                    int returnRowsComp = stmt.executeUpdate(completeString.toString());
                    LOGGER.log(Level.WARNING," DataCollector.deleteCompData() Total Rows delete/update is ::::::::::: "+ returnRowsComp+"  query is"+completeString.toString());
                    completeString=null;
            	}
              
            } catch (Exception e) {

            	e.printStackTrace();
            	throw e;
            }
            
            
            /* Execute queries only if all got executed successfully */
            LOGGER.log(Level.FINE, " Executed all statements. Now commiting them.");
            txn.commit();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                txn.rollback();
            } catch (Exception exp) {
                LOGGER.log(Level.WARNING, "Problem while rolling back the transaction");
                exp.printStackTrace();
            }
            throw new EnterpriseException(e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (con != null) {
                    con.close();
                }
            } catch (Exception exp) {
                // A failure while closing is swallowed so that it cannot hide the outcome of the
                // transaction.
                con = null;
                stmt = null;
            }

        }
	}	
	
	private DataObject getCollectorDO(String []cidArr)
	{
        DataObject dobj = null;
        try {
        	SelectQueryImpl sql = new SelectQueryImpl(new Table("Collectors")); 
    		sql.addSelectColumn(new Column("Collectors","*"));
    		// Matches Collectors rows whose CID is among the given ids. Returns null if the query
    		// fails.
    		Criteria crit = new Criteria(new Column("Collectors","CID"),cidArr,8);
    		sql.setCriteria(crit);
            dobj = DataAccess.get(sql);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return dobj;
		
	}

	/**
	 * Sets one column on this collector's Collectors row. Failures are only printed.
	 */
	private void updateCollector(String column, Object value) {
		try {
			UpdateQueryImpl query = new UpdateQueryImpl("Collectors");
			Criteria crt = new Criteria(new Column("Collectors", "CID"),
					Long.valueOf(this.collectorID), 0);
			query.setCriteria(crt);
			query.setUpdateColumn(column, value);
			DataAccess.update(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds "rid=licStatus," pairs for every Resources row inside the collector's id range, for
	 * example "101=1,102=0,", and returns it encrypted. It returns null on any failure.
	 */
	public static String getCollectorRIDVsLicStatusMap(Long cid) {
		try {
			Criteria crt = null;
			// range[0] and range[1] are used as the lower and upper bounds on RESOURCEID.
			Long range[] = AdminServerUtil.getInstance().getIDRangeForCollector(cid);
			Criteria crtStart = new Criteria(
					new Column("Resources", "RESOURCEID"), range[0],
					4);
			Criteria crtEnd = new Criteria(
					new Column("Resources", "RESOURCEID"), range[1],
					6);
			crt = crtStart.and(crtEnd);
			SelectQuery query = new SelectQueryImpl(new Table("Resources"));
			query.addSelectColumn(new Column("Resources", "*"));
			if (crt != null) {
				query.setCriteria(crt);
			}
			DataObject result = DataAccess.get(query);
			Iterator iter = result.getRows("Resources");
			StringBuilder stringBuilder = new StringBuilder();
			while (iter.hasNext()) {
				Row row = (Row) iter.next();
				// The casts assume RESOURCEID and LIC_STATUS come back as Long, and a null value
				// fails on unboxing.
				long rid = (Long) row.get("RESOURCEID");
				long licStat = (Long) row.get("LIC_STATUS");
				stringBuilder.append(Long.toString(rid));
				stringBuilder.append("=");
				stringBuilder.append(Long.toString(licStat));
				stringBuilder.append(",");
			}
			String ridList = AuthUtil.encryptString(stringBuilder.toString());
			return ridList;
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return null;
	}
	
	// Marks the collector as down and notifies all connected sessions
	private void showCollDownPage(Long colId) {
		try {
			DCManager.getInstance().updateCollectorStatus(colId, false);
			JSONObject notifObj = new JSONObject();
			// The payload looks like {"showFWACollDownMsg":{"cid":"<id>","status":false}}, with
			// the id sent as a string.
			notifObj.put("showFWACollDownMsg", new JSONObject().put("cid", colId+"").put("status", false));
			PNSProvider.sendToAllConnectedSessions(notifObj.toString());
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

}
