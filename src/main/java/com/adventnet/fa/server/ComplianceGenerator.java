/*
 * Builds a compliance report (PCI DSS, SANS, NIST, ISO or NERC-CIP) for one firewall resource and
 * stores it three ways: a dashboard row, per-section summary rows, and a JSON flat file.
 * regenerate is the entry point. It waits for competing false-positive and policy-processing work,
 * and makes sure a parsed configuration exists, reading it from ConfigVersions, fetching it over
 * CLI or triggering a parse. It then loads section, RBB query and checklist definitions from
 * tables into instance maps. generateComplianceReport walks the sections in FWA_SECTION_ID order,
 * runs each section's RBB SQL and checklist IDs, and folds subsection output into its base
 * section. The per-run maps and mainJson are instance fields that regenerate fills and
 * cleanupMemory nulls, while two static monitors serialize parsing and checklist execution across
 * instances.
 */
package com.adventnet.fa.server;

import com.adventnet.cli.CLISession;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.rules.CiscoPolicyProcessor;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FirewallPolicyFormat;
import com.adventnet.fa.server.rules.FortiGatePolicyProcessor;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.server.rules.PolicyProcessor;
import com.adventnet.fa.server.rules.PolicyProcessorUtilityClass;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Based on user selection compliance report for PCI/NERC-CIP frameworks are generated after checking for the availability of policy rules in the db..
 */
@SuppressWarnings({"unused","rawtypes","unchecked"})
public class ComplianceGenerator {

	private static final Logger LOGGER = Logger.getLogger(ComplianceGenerator.class.getName());

	// Decrypts the FILE_CONTENTS text that loadLatestConfigIntoMemory reads from ConfigVersions.
	EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();

	// Source of every user-visible string. Many keys are built at run time from the report name,
	// section name and status, so a key missing from the bundle makes getString throw
	// MissingResourceException.
	ResourceBundle bundle = ProductBundle.getInstance().getBundle();

	// Zero-length static array used only as a monitor. parseNow holds it, so on-demand parses from
	// all instances of this class run one after another.
	private static final byte[] SYNCOBJ = new byte[0];

	// Static monitor held while pending checklists are looked up and executed, so lookup and
	// execution from different report runs do not interleave.
	private static final byte[] CHECKLIST_SYNCOBJ = new byte[0];

	// Generic section IDs whose failed checklist entries map to a service name through
	// genericIDVsServiceMap. getExcludeServicesJSONArray uses them to build the exclude-service
	// list and the generic recommendation.
	private static final String[] ALL_SERVICEBASED_FALSEPOSITIVE_CHECKLIST_ARRAY = new String[]{"10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","30"};
	private static final List<String> SERVICEBASED_FALSEPOSITIVE_GENERIC_CHECKLIST = Arrays.asList(ALL_SERVICEBASED_FALSEPOSITIVE_CHECKLIST_ARRAY);

	// Generic section IDs whose checklist rows get the showFalsePositive and genericSectionID
	// fields in constructJSONWithCheckList.
	private static final String[] ALL_NON_SERVICEBASED_FALSEPOSITIVE_CHECKLIST_ARRAY = new String[]{"1","2"};

	private static final List<String> NON_SERVICEBASED_FALSEPOSITIVE_GENERIC_CHECKLIST = Arrays.asList(ALL_NON_SERVICEBASED_FALSEPOSITIVE_CHECKLIST_ARRAY);

	// Per-report sections whose Fail status is shown as UserCall, and whose empty result replaces
	// ruleDetail with the section-specific NoData text. getDefaultUserCallSectionList picks the
	// array by report name.
	private static final String[] PCI_DEFAULT_USERCALL_SECTION_ARRAY = new String[]{"1.1.1","1.1.6","10.1","10.2.1","10.2.2","10.2.4","10.2.6 a","10.2.6 b","10.6","11.5"};

	private static final String[] NIST_DEFAULT_USERCALL_SECTION_ARRAY = new String[]{"3.1"};

	private static final String[] ISO_DEFAULT_USERCALL_SECTION_ARRAY = new String[]{"12.3","12.4.3"};

	private static final String[] NERC_DEFAULT_USERCALL_SECTION_ARRAY = new String[]{"CIP-003-R6","CIP-005-R3","CIP-005-R3.2.a","CIP-005-R3.2.b","CIP-005-R4.5","CIP-005-R5.3","CIP-007-R5.1.1","CIP-007-R5.1.2","CIP-007-R5.6.2","CIP-007-R6.2","CIP-007-R6.4","CIP-007-R8.2","CIP-008-R1.2","CIP-009-R4"};

	private static final String[] SANS_DEFAULT_USERCALL_SECTION_ARRAY = new String[]{"24"};

	// Entries have the form "<report name>_<section>". For these sections the "<report name>_No
	// Explicit Deny Rule" RBB is skipped unless deviceType is "Cisco".
	private static final String[] NO_EXPLICIT_DENY_RULE_SECTION_ARRAY = new String[]{"PCI DSS_1.2.1 b","NIST_2.1","ISO_13.1.2","NERC-CIP_CIP-005-R2.1","NERC-CIP_CIP-007-R2.2"};

	// Enabled section name to its comma-separated RBB names. loadSectionVsRBBMap stores an entry
	// only when the list is not blank.
	private LinkedHashMap<String,String> sectionVsRBBs = null;

	private LinkedHashMap<String,String> sectionVsBriefDesc = null;

	// Section name to FWA_SECTION_ID for every enabled section. Its insertion order (ascending ID)
	// is the order in which generateComplianceReport processes sections, and its size is the
	// section total before appended subsections are subtracted.
	private LinkedHashMap<String,Long> sectionVsFWASectionID = null;

	// Section name to its comma-separated generic checklist IDs, stored only when the list is not
	// blank.
	private HashMap<String,String> sectionVsGenericIDs = null;

	// RBB name to its GENSQL text, loaded by loadQueriesIntoMemory for the current report ID and
	// RBB group.
	private HashMap<String,String> rbbVsQuery = null;

	// RBB name to its localized TITLE. The title becomes the key of that RBB's result array and
	// column list inside ruleDetail.
	private HashMap<String,String> rbbVsTitle = null;

	// RBB name to the comma-separated result columns to show, parsed from RBB_DETAILS_TO_DISPLAY.
	private HashMap<String,String> rbbVsColList = null;

	// RBB name to its status decider. "Fail" means returned rows mean failure, "Pass" means
	// returned rows mean success, and "UserCall" ignores the rows.
	private HashMap<String,String> rbbVsStatusDeciderMap = null;

	// RBB name to its display type. "Table" shows one JSON object per result row; any other value
	// shows one Details/Status object per configured column.
	private HashMap<String,String> rbbVsDataDisplayType = null;

	// RBB name to its "COL=vals" highlight pairs, present only when the RBB's details block has a
	// fourth "&&" part.
	private HashMap<String,String> rbbVsHighlightColList = null;

	// Sections whose CHECKLIST_DISPLAY_TYPE is "Data". Their checklist rows show the stored DATA
	// instead of the generic description.
	private ArrayList<String> genericSecurityAuditDataDisplayList = null;

	// Sections with STATUS_SPECIFIC_DESC set. Their titles come from the bundle key
	// "<report>_<section>_<status>".
	private ArrayList<String> statusBasedSectionDescList = null;

	// Generic IDs whose ENABLE flag is false. They are removed before checklist execution and
	// skipped when stored checklist rows are read back.
	private ArrayList<Long> disabledGenericIDList = null;

	// Generic ID, held as a string, to SERVICENAME. Used to name the services behind failed
	// service-based checklists.
	private HashMap<String,String> genericIDVsServiceMap = null;

	// Subsection name to the base section it is appended to (TO_APPEND). These subsections are not
	// counted as separate sections in the totals.
	private HashMap<String,String> sectionAppendMap = null;

	private HashMap<String,String> sectionVsLinkDetailsMap = null;

	// Names of top-level sections in processing order, written to sectionDisplayOrder.
	private ArrayList<String> sectionList = null;

	// Device configuration text handed to parsing and policy processors. It is set from
	// ConfigVersions by loadLatestConfigIntoMemory or by a live CLI fetch.
	String dbConfigData = null;

	// Vendor string given by the caller. It selects the CLI command lists, the policy processor
	// and the "Cisco"-only SERVICE link handling.
	String deviceType = null;

	// Root of the report JSON that saveJSONToFlatFile writes.
	private JSONObject mainJson = null;

	private ComlianceScheduleUtility csu = null;

	// Splits a SERVICE cell such as "Source:objA and Destination:objB" into group 1 objA and group
	// 2 objB. When the destination part is absent, group 2 is null.
	private java.util.regex.Pattern ciscoSrcAndDstObjExtractPatternFromRuleService = java.util.regex.Pattern.compile("^Source:(\\S+)\\s*(?:and\\s+Destination:(\\S+))?");

	/**
	 * Method to generate the report based on the compliance rpt name(PCI/NIST/SANS...), responsible for calling checks for the resource with each section by loading the information from tables, saving the report JSON to a flat file and returning a status message.
	 *
	 * @param rID the rID to which the report has to be generated..
	 * @param displayName the displayName of the Firewall..
	 * @param complianceReportName the complianceReportName to which the report has to be generated PCI/NIST/SANS etc..
	 * @param userInput the userInput which the user selects in the wizard page to generate the compliance.
	 * @param rptID the report ID of the compliance report..
	 * @param isServiceChanged the isServiceChanged like whether user excluded any service during comliance generation.
	 * @param resourceName the resourceName name of the resource..
	 * @param latestConfigVersionNo the latestConfigVersionNo latest config version no of the resource(rID)..
	 * @param firewallDeviceType the firewallDeviceType devicetype of the firewall..
	 * @throws Exception in case regeneration fails..
	 */
	public String regenerate(Long rID, String displayName, String complianceReportName, String userInput, Long rptID, String isServiceChanged, String resourceName, Long latestConfigVersionNo, String firewallDeviceType) throws Exception {
		// A running service-exclusion or non-service false-positive pass blocks this run. It waits
		// on the global compliance lock until that pass calls notifyAll on it. The wait repeats
		// until neither pass is running.
		if(FAServerUtil.isExcludeServicesProcessingNow() || FAServerUtil.isNonServiceFalsePositivesProcessingNow()) {
			LOGGER.info("ComplianceGenerator....Waiting to generate "+complianceReportName+" compliance report for the device "+displayName+" because of false positive handling has already triggerred..");
			try {
				Object lock = FAServerUtil.GLOBALCOMPLIANCELOCK;
				synchronized(lock) {
					while(FAServerUtil.isExcludeServicesProcessingNow() || FAServerUtil.isNonServiceFalsePositivesProcessingNow())
						lock.wait();
				}
			}
			catch(Exception lockExp) {
				throw new Exception("ComplianceGenerator:::Exception while waiting on Global Compliance Lock while generating "+complianceReportName+" Compliance Report...for firewall "+displayName,lockExp);
			}
		}

		// When policy processing is running for this rid, waits for a single notify on the rid's
		// "<rid>_compliance" lock before going on.
		if(FAServerUtil.isPolicyProcessing(rID)) {
			LOGGER.info("ComplianceGenerator....Waiting to generate "+complianceReportName+" compliance report for the device "+displayName+" because policy processing has already triggerred for this device..");
			try {
				Object lock = DynamicLocks.getLockFor(rID+"_compliance");
				synchronized(lock) {
					lock.wait();
				}
			}
			catch(Exception lockExp) {
				throw new Exception("ComplianceGenerator:::Exception while waiting on rid specific compliance lock while generating "+complianceReportName+" Compliance Report...for firewall "+displayName,lockExp);
			}
		}

		// Every early return below removes the rid from the current compliance processes and
		// releases the "policyProcess" and global locks in that order. The catch block does the
		// same before rethrowing.
		try {
			// Registering the rid lets FAServerUtil report a compliance run in progress. Each exit
			// removes it before releaseGlobalLocks, which notifies the global locks only when no
			// run is left.
			FAServerUtil.addToCurrentComplianceProcesses(rID);
			csu = ComlianceScheduleUtility.getInstance();

			// All per-run maps are recreated here, because the load and generate methods below
			// write into these instance fields instead of passing state as arguments.
			deviceType = firewallDeviceType;
			sectionVsRBBs = new LinkedHashMap<String,String>(30);
			sectionVsBriefDesc = new LinkedHashMap<String,String>(30);
			sectionVsFWASectionID = new LinkedHashMap<String,Long>(30);
			sectionVsGenericIDs = new HashMap<String,String>(30);
			rbbVsQuery = new HashMap<String,String>(30);
			rbbVsTitle = new HashMap<String,String>(30);
			rbbVsColList = new HashMap<String,String>(30);
			rbbVsStatusDeciderMap = new HashMap<String,String>(30);
			rbbVsDataDisplayType = new HashMap<String,String>(30);
			rbbVsHighlightColList = new HashMap<String,String>(30);
			genericSecurityAuditDataDisplayList = new ArrayList<String>();
			statusBasedSectionDescList = new ArrayList<String>();
			sectionAppendMap = new HashMap<String,String>(30);
			sectionVsLinkDetailsMap = new HashMap<String,String>(30);
			sectionList = new ArrayList<String>();
			disabledGenericIDList = new ArrayList<Long>();
			genericIDVsServiceMap = new HashMap<String,String>();
			mainJson = new JSONObject();

			// fileImport skips the parse branch below, so a file-imported device's report is built
			// from what is already stored in the tables.
			boolean fileImport = false;
			// A null or negative version means no stored running config was given, so the config
			// has to come from the device itself. A VDOM device instead ends the run with the
			// Configure_ChangeMgmt_Message text.
			if(latestConfigVersionNo == null || latestConfigVersionNo < 0) {
				String resIP = null;
				Criteria crit = new Criteria(new Column("Resources","RESOURCEID"), rID,QueryConstants.EQUAL);
				DataObject resDO = DataAccess.get("Resources",crit);
				if(!resDO.isEmpty()) {
					resIP=(String)resDO.getFirstValue("Resources","IPADDRESS");
				}
				// The VDOM check compares the resource's IPADDRESS with FAServerUtil's VDOM device
				// list; resIP stays null when no Resources row exists.
				List vdomList = FAServerUtil.getVdomDevicesList();
				if(vdomList.contains(resIP)) {
					FAServerUtil.removeFromCurrentComplianceProcesses(rID);
					releaseLocks(rID,displayName,"policyProcess");
					releaseGlobalLocks();
					return bundle.getString("Configure_ChangeMgmt_Message");
				}

				Properties props = getDeviceDetailsToFetchTheConfig(rID);
				
				// No device details, or a mode property of "0", marks the device as file-imported,
				// and no config is fetched.
				if(props == null || "0".equals(props.getProperty("mode"))) {
					fileImport = true;
				}
				else {
					dbConfigData = getConfigByconnectingToDevice(rID, props);
					if(dbConfigData == null) {
						FAServerUtil.removeFromCurrentComplianceProcesses(rID);
						releaseLocks(rID,displayName,"policyProcess");
						releaseGlobalLocks();
						return bundle.getString("CompliancePage_Config_Fetch_Error");
					}
					// Version 0 tags the freshly fetched config, so the version below 1 test later
					// sends it through parseNow.
					latestConfigVersionNo =  new Long(0L);
				}
			}
		
			// When checkForParsing returns false and the device is not file-imported, the config
			// is loaded, user input is stored and, for versions below 1, a parse is run.
			boolean isAlreadyParsed = csu.checkForParsing(latestConfigVersionNo,rID,displayName,complianceReportName);

			if(!isAlreadyParsed && !fileImport) {
				// A positive version reads the stored running config. For version 0, dbConfigData
				// was already set by the device fetch above.
				if(latestConfigVersionNo > 0)
					loadLatestConfigIntoMemory(rID, displayName, latestConfigVersionNo);

				if(dbConfigData == null) {
					FAServerUtil.removeFromCurrentComplianceProcesses(rID);
					releaseLocks(rID,displayName,"policyProcess");
					releaseGlobalLocks();
					return bundle.getString("CompliancePage_Config_Read_Error");
				}

				// User input is parsed and stored. Only when isServiceChanged is the string "true"
				// is its ServiceExclude value passed to handleExcludeServices.
				if(userInput != null) {
					HashMap<String,String> userInputHashMap = csu.parseUserInput(userInput);
					csu.dumpUserInputsIntoDB(rID, userInputHashMap,deviceType,displayName);
					FAServerUtil.removeFromCurrentUserInputProcesses(rID);
					if("true".equals(isServiceChanged)) {
						String excludedServices = userInputHashMap.get("ServiceExclude");
						csu.handleExcludeServices(rID, excludedServices,displayName,true);
					}
				}

				// Only versions below 1 are parsed here. parseNow blocks until policy processing
				// notifies it, and a false result (no rule rows afterwards) ends the run with the
				// parse-error text.
				if(latestConfigVersionNo < 1) {
					long start = System.currentTimeMillis();
					boolean success = parseNow(rID, displayName,latestConfigVersionNo);
					long totalTimeTaken = System.currentTimeMillis() - start;
					LOGGER.info("ComplianceGenerator....Total time taken for parsing and dumping into DB:::"+totalTimeTaken);
					if(!success) {
						FAServerUtil.removeFromCurrentComplianceProcesses(rID);
						releaseLocks(rID,displayName,"policyProcess");
						releaseGlobalLocks();
						return bundle.getString("CompliancePage_Parse_Error");
					}
				}

				// Without stored user inputs for the rid, the run ends with the No_User_Inputs
				// text.
				boolean userInputsExists = csu.checkForUserInputs(rID,displayName);
				if(!userInputsExists) {
					FAServerUtil.removeFromCurrentComplianceProcesses(rID);
					releaseLocks(rID,displayName,"policyProcess");
					releaseGlobalLocks();
					return bundle.getString("CompliancePage_No_User_Inputs");
				}
			}
			else if(userInput != null) { 
				HashMap<String,String> userInputHashMap = csu.parseUserInput(userInput);
				csu.dumpUserInputsIntoDB(rID, userInputHashMap,deviceType,displayName);
				csu.updateRuleDetailsBasedOnUserInput(rID, displayName, deviceType, latestConfigVersionNo);
				FAServerUtil.removeFromCurrentUserInputProcesses(rID);
				if("true".equals(isServiceChanged)) {
					String excludedServices = userInputHashMap.get("ServiceExclude");
					csu.handleExcludeServices(rID, excludedServices,displayName,true);
				}
			}

			// Both loads fill instance maps read by generateComplianceReport. A report name with
			// no enabled sections leaves the section maps empty.
			loadSectionVsRBBMap(complianceReportName,displayName);
			loadCheckListDetails();

			String reportBasicInfo = null;
			String reportNameToDisplay = null;
			String rbbgName = null;
			// Maps the report name to its bundle texts and RBB group name. Any other name leaves
			// all three null, so loadQueriesIntoMemory then filters on a null group name.
			if("PCI DSS".equals(complianceReportName)) {
				reportBasicInfo = bundle.getString("PCIBasicInfo");
				reportNameToDisplay = bundle.getString("PCIComplainceReportName");
				rbbgName = "PCI-DSS Compliance Queries";
			}
			else if("SANS".equals(complianceReportName)) {
				reportBasicInfo = bundle.getString("SANSBasicInfo");
				reportNameToDisplay = bundle.getString("SANSComplainceReportName");
				rbbgName = "SANS Compliance Queries";
			}
			else if("NIST".equals(complianceReportName)) {
				reportBasicInfo = bundle.getString("NISTBasicInfo");
				reportNameToDisplay = bundle.getString("NISTComplainceReportName");
				rbbgName = "NIST Compliance Queries";
			}
			else if("ISO".equals(complianceReportName)) {
				reportBasicInfo = bundle.getString("ISOBasicInfo");
				reportNameToDisplay = bundle.getString("ISOComplainceReportName");
				rbbgName = "ISO Compliance Queries";
			}
			else if("NERC-CIP".equals(complianceReportName)) {
				reportBasicInfo = bundle.getString("NERCBasicInfo");
				reportNameToDisplay = bundle.getString("NERCComplainceReportName");
				rbbgName = "NERC-CIP Compliance Queries";
			}

			loadQueriesIntoMemory(rptID,rbbgName,displayName);

			HashMap<String,String> sectionVsStatusMap = new HashMap<String,String>();
			int[] resultsCount = null;
			// generateComplianceReport fills sectionVsStatusMap with each top-level section's
			// status and returns {passCount, userCallCount}.
			resultsCount = generateComplianceReport(rID, rptID,displayName,complianceReportName,sectionVsStatusMap,latestConfigVersionNo);

			int passCount = resultsCount[0];
			int userCallCount = resultsCount[1];

			int totalSections = sectionVsFWASectionID.size();

			// Appended subsections are folded into their base section, so they are not counted: 12
			// enabled sections with 2 appended give 10.
			totalSections = totalSections - sectionAppendMap.size();

			// UserCall sections are left out of the pass/fail split. With 10 sections, 3 UserCall
			// and 5 Pass, 7 sections carry a decided status and 2 of them failed.
			int totalNonUserCallSectionCount = totalSections - userCallCount;
			int failedCount = totalNonUserCallSectionCount - passCount ;

			String ruleCompliantDesc = null;
			// The division is done on ints before widening, so 5 of 7 gives 500 / 7 = 71, stored
			// as 71.0.
			double compliantPercentage = ((passCount*100) / totalNonUserCallSectionCount);

			String compliantPerc = String.valueOf(Math.round(compliantPercentage));

			// Bands: up to 50 is LessCompliant; above 50 up to 75 is ModerateCompliant; above 75
			// and below 100 is MoreCompliant; 100 is TotallyCompliant. 71.0 falls in the moderate
			// band.
			if(compliantPercentage <= 50.0) {
				ruleCompliantDesc = bundle.getString("LessCompliant");
			}
			else if(compliantPercentage > 50.0 && compliantPercentage <= 75.0) {
				ruleCompliantDesc = bundle.getString("ModerateCompliant");
			}
			else if(compliantPercentage > 75.0 && compliantPercentage < 100.0) {
				ruleCompliantDesc = bundle.getString("MoreCompliant");
			}
			else {
				ruleCompliantDesc = bundle.getString("TotallyCompliant");
			}

			// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f…". Cutting at the last colon drops
			// the seconds and fractions, so the stored and displayed time has minute precision.
			Date reportDate =  new java.sql.Timestamp(System.currentTimeMillis());

			String reportGenTime = reportDate.toString();
			int colonIndex = reportGenTime.lastIndexOf(":");

			if(colonIndex > -1)
				reportGenTime = reportGenTime.substring(0, colonIndex);

			// Dashboard and summary rows are replaced for this rid and report type before the JSON
			// file is written, so the tables are already updated if the file write then throws.
			dumpDashboardInfoIntoDB(rID,displayName,latestConfigVersionNo,reportGenTime,compliantPerc,failedCount,userCallCount,passCount,totalSections,complianceReportName,ruleCompliantDesc);

			dumpSummaryInfoIntoDB(rID,displayName,reportGenTime,latestConfigVersionNo,sectionVsStatusMap,complianceReportName);

			// sectionList becomes the display-order array and is then cleared.
			JSONArray sectionOrderJSONArray = new JSONArray(sectionList);
			sectionList.clear();
			mainJson.put("sectionDisplayOrder",sectionOrderJSONArray);
			mainJson.put("reportName",reportNameToDisplay);
			mainJson.put("reportDate",reportGenTime);
			mainJson.put("reportDesc",reportBasicInfo);
			mainJson.put("ruleConfigPerc",compliantPerc);
			mainJson.put("ruleVer",latestConfigVersionNo.toString());
			mainJson.put("ruleConfigDesc",ruleCompliantDesc);
			mainJson.put("totalSectionCount",""+totalSections);
			mainJson.put("failedSectionCount",""+failedCount);
			mainJson.put("passSectionCount",""+passCount);
			mainJson.put("userCallSectionCount",""+userCallCount);

			// netWorkDetails carries the interface suggestions. For each stored user-input column
			// that is not null, it also carries that column's comma-separated value split into a
			// JSON array, so "eth0,eth1" becomes ["eth0","eth1"].
			JSONObject userInputJSON = new JSONObject();
			userInputJSON.put("netSuggest",csu.getActiveInterfaceJSONArray(rID));
			Criteria crit = new Criteria(new Column("ComplianceUserInputs", "RID"), rID,QueryConstants.EQUAL);
			DataObject userInputDO = DataAccess.get("ComplianceUserInputs",crit);
			if(!userInputDO.isEmpty()) {
				HashMap<String,String> userInputMap = new HashMap<String,String>();
				userInputMap.put("LAN", (String)userInputDO.getFirstValue("ComplianceUserInputs", "LAN_INTERFACE"));
				userInputMap.put("WAN", (String)userInputDO.getFirstValue("ComplianceUserInputs", "WAN_INTERFACE"));
				userInputMap.put("DMZ", (String)userInputDO.getFirstValue("ComplianceUserInputs", "DMZ_INTERFACE"));
				userInputMap.put("PCI Zone", (String)userInputDO.getFirstValue("ComplianceUserInputs", "PCIZone_INTERFACE"));
				userInputMap.put("Service Allowed", (String)userInputDO.getFirstValue("ComplianceUserInputs", "SERVICES_ALLOWED"));

				String inputInfo = null;
				List<String> inputList = null;
				JSONArray inputJSONArray = null;
				for(Map.Entry<String,String> mapEntry: userInputMap.entrySet()) {
					inputInfo = mapEntry.getValue();
					if(inputInfo != null) {
						inputList = Arrays.asList(inputInfo.split(","));
						inputJSONArray = new JSONArray(inputList);
						userInputJSON.put(mapEntry.getKey(),inputJSONArray);
					}
				}
			}
		
			mainJson.put("netWorkDetails",userInputJSON); 

			saveJSONToFlatFile(rID,mainJson.toString(),complianceReportName,displayName,resourceName);

			// cleanupMemory nulls the per-run fields once the file is written; the next regenerate
			// call recreates them.
			cleanupMemory();

			FAServerUtil.removeFromCurrentComplianceProcesses(rID);

			releaseLocks(rID,displayName,"policyProcess");

			releaseGlobalLocks();

			// A call without userInput returns null, and a call with userInput returns "success";
			// the early returns above give a bundle message instead.
			if(userInput == null) {
				return null;
			}
			else {
				return "success";
			}

		}
		catch(Exception ee) {
			FAServerUtil.removeFromCurrentComplianceProcesses(rID);
			releaseLocks(rID,displayName,"policyProcess");
			releaseGlobalLocks();
			throw new Exception("ComplianceScheduleUtility:::Exception while regenerating "+complianceReportName+" Compliant Report...for firewall "+displayName,ee);
		}

	}

	// Notifies every thread waiting on each "<rid>_<type>" lock named in the comma-separated
	// lockTypes; regenerate passes only "policyProcess". An exception on one lock is logged and
	// the loop goes on to the next.
	private void releaseLocks(Long resID, String displayName, String lockTypes) {
		String[] locks = lockTypes.split(",");
		Object waitLock = null;
		for(String lockType: locks) {
			try {
				waitLock = DynamicLocks.getLockFor(resID+"_"+lockType);
				synchronized(waitLock) {
					waitLock.notifyAll();
				}
			}
			catch(Exception ee) {
				LOGGER.info("ComplianceGenerator:::Exception while releasing "+lockType+" lock for the firewall ..."+displayName);
				ee.printStackTrace();
			}
		}
	}

	// Wakes threads waiting on the global exclude-service and non-service false-positive locks,
	// but only when FAServerUtil reports that no compliance run is still registered.
	private void releaseGlobalLocks() {
		if(!FAServerUtil.isComplianceGeneratingNow()) {
			Object[] globalLocks = new Object[2];
			globalLocks[0] = FAServerUtil.GLOBALEXCLUDESERVICELOCK;
			globalLocks[1] = FAServerUtil.GLOBALNONSERVICEFALSEPOSITIVELOCK;
			for(Object waitLock: globalLocks) {
				try {
					synchronized(waitLock) {
						waitLock.notifyAll();
					}
				}
				catch(Exception ee) {
					LOGGER.info("ComplianceGenerator:::Exception while releasing global locks...");
					ee.printStackTrace();
				}
			}
		}
	}

	// Reads stored checklist results for the given generic IDs and turns each enabled row into a
	// Details/Status JSON object, appending its status to checkListStatusList for the caller. In
	// data mode the Details cell is the stored DATA, and failed rows add their
	// GenericID_<id>_Recommendation text. Otherwise the cell is the generic description, and
	// non-Pass rows add sectionData and popUpTitle and are listed in failedGenericServiceList.
	// Returns null when no enabled row was found.
	private JSONArray constructJSONWithCheckList(Long rID,String displayName, ArrayList<Long> genericIDList, ArrayList<String> checkListStatusList,boolean showCheckListAsData, ArrayList<String> failedGenericServiceList, ArrayList<String> sectionBasedGenericIDRecommendationList) throws Exception {
		ArrayList<JSONObject> resultList = new ArrayList<JSONObject>();

		boolean sectionData = false;

		// The IN criteria takes an array, so the ID list is copied into one.
		Long[] genericIDs = new Long[genericIDList.size()];

		int i = 0;

		for(Long genericID:genericIDList) {
			genericIDs[i] = genericID;
			i++;
		}

		// Selects this rid's summary rows for exactly the requested generic IDs.
		Criteria crit = new Criteria(new Column("ConfigCheckListStatusSummary", "RID"), rID,QueryConstants.EQUAL);

		crit = crit.and(new Criteria(new Column("ConfigCheckListStatusSummary", "GENERIC_SECTION_ID"), genericIDs,QueryConstants.IN));


		DataObject configCheckListDO = DataAccess.get("ConfigCheckListStatusSummary",crit);

		if(!configCheckListDO.isEmpty()) {
			Iterator itr = configCheckListDO.getRows("ConfigCheckListStatusSummary");

			while(itr.hasNext()) {

				Row row = (Row)itr.next();
				Long thisGenericID = (Long)row.get("GENERIC_SECTION_ID");
				// Disabled IDs can still have older summary rows; those rows are skipped here.
				if(disabledGenericIDList.contains(thisGenericID)) {
					continue;
				}
				JSONObject rowData = new JSONObject();

				if(!sectionData)
					sectionData = true;

				String status = (String)row.get("STATUS");

				String sectionColumn = bundle.getString("Details");

				if(showCheckListAsData) {
					String data = (String)row.get("DATA");
					if("Fail".equals(status)) {
						sectionBasedGenericIDRecommendationList.add(bundle.getString("GenericID_"+thisGenericID+"_Recommendation"));
					}

					// In data mode, a row without DATA records its status and ends the method at
					// once with null. Later rows are not read, and the caller shows the section's
					// NoData text.
					if(data == null || "".equals(data.trim())) {
						checkListStatusList.add(status);
						return null;
					}
					rowData.put(sectionColumn,data);
				}
				else {
					String description  = bundle.getString("GenericID_"+thisGenericID+"_DESCRIPTION");
					rowData.put(sectionColumn,description);

					if(!"Pass".equals(status)) {
						String data =  (String)row.get("DATA");
						failedGenericServiceList.add(thisGenericID.toString());
						rowData.put("sectionData",data);
						rowData.put("popUpTitle",bundle.getString("GenericID_"+thisGenericID+"_PopupTitle"));
					}

				}


				String genericSecID = thisGenericID.toString();

				// Only non-service-based IDs get false-positive fields. Fail shows the option,
				// UserCall hides it, and Pass sets no flag; genericSectionID is added for all
				// three.
				if(NON_SERVICEBASED_FALSEPOSITIVE_GENERIC_CHECKLIST.contains(genericSecID)) {
					if("Fail".equals(status))
						rowData.put("showFalsePositive", "true");
					else if("UserCall".equals(status))
						rowData.put("showFalsePositive", "false");

					rowData.put("genericSectionID",genericSecID);
				}

				checkListStatusList.add(status);

				sectionColumn = bundle.getString("STATUS");

				rowData.put(sectionColumn,status);

				resultList.add(rowData);

			}
		}
		if(!sectionData) {
			return null;
		}

		return new JSONArray(resultList);
	}

	/**
	* Responsible for calling checks for the resource with each section by loading the information from tables, building the report JSON and returning the pass and user call section counts
	* @param rID Resource ID for which the compliance has to be generated
	* @param reportID rptID of the Compliance Report
	* @param displayName displayName of the resource
	* @param compliantReportType The Compliance type
	* @param sectionVsStatusMap Map containing individual section names as key and its status as value
	* @param versionNo version no of the config.
	* @throws Exception if processing the sections fails.
	*
	*/
	private int[] generateComplianceReport(Long rID, Long reportID, String displayName, String compliantReportType, HashMap<String,String> sectionVsStatusMap, Long versionNo) throws Exception {

		List<String> noExplictDenySectionList = Arrays.asList(NO_EXPLICIT_DENY_RULE_SECTION_ARRAY);

		// countResults[0] is the pass count and countResults[1] the user-call count; regenerate
		// reads them in that order.
		int[] countResults = new int[2];
		int passCount = 0;
		int userCallCount = 0;

		JSONObject allResultObj = new JSONObject();
		List<JSONObject> allQueryResultList = new ArrayList<JSONObject>();
		try {

			String section = null;
			String sectionRBBs = null;
			String sectionGenericIDs = null;
			String sectionStatus = null;
			String queryBasedSectionStatus = null;
			String checkListBasedSectionStatus = null;
			String rbbToSkip = null;

			// Per-section flags, reset at the top of each iteration. sectionRBBData and
			// sectionCheckListData record that a top-level section produced rows. hasRBB and
			// hasCheckList record that it has definitions at all. toAppend marks a subsection.
			boolean sectionRBBData = false;
			boolean sectionCheckListData = false;
			boolean toAppend = false;
			boolean hasRBB = false;
			boolean hasCheckList = false;

			// currentJsonObj and the two current* objects point at the JSON of the latest
			// top-level section. Subsections that follow write into them, so their output ends up
			// inside that section.
			JSONObject currentJsonObj = null;
			JSONObject currentSectionColListObject = null;
			JSONObject currentSectionQueryJsonResult = null;

			// Accumulators for the pending base section, flushed by
			// appendAllSubSectionsToBaseSection when the next top-level section starts or the loop
			// ends. baseJSONMap holds the base section name, the two track maps record which
			// subsections had query or checklist rows, and subSectionStatusMap holds subsection
			// statuses.
			HashMap<String,JSONObject> baseJSONMap = new HashMap<String,JSONObject>();
			HashMap<String,String> subSectionStatusMap = new HashMap<String,String>();
			HashMap<String,String> subSectionHasQueryDataTrackMap = new HashMap<String,String>();
			HashMap<String,String> subSectionHasCheckListDataTrackMap = new HashMap<String,String>();
			// sectionBasedSecurityAuditJSONList collects checklist blocks and
			// sectionSpecificSecurityAuditStatusList collects checklist statuses awaiting a flush.
			// sectionRecommendation maps sections to the recommendation text emitted as
			// checkListRec.
			ArrayList<JSONObject> sectionBasedSecurityAuditJSONList = new ArrayList<JSONObject>();
			ArrayList<String> sectionBasedGenericIDRecommendationList = new ArrayList<String>();
			ArrayList<String> sectionSpecificSecurityAuditStatusList = new ArrayList<String>();
			ArrayList<String> failedGenericServiceList = null;
			HashMap<String,String> sectionRecommendation = new HashMap<String,String>();


			// Order matters: a subsection always writes into whichever top-level section was
			// processed last.
			for(Map.Entry<String,Long> entry: sectionVsFWASectionID.entrySet()) {

				sectionRBBData = false;
				sectionCheckListData = false;
				hasRBB = false;
				hasCheckList = false;
				rbbToSkip = null;
				sectionStatus = null;
				queryBasedSectionStatus = null;
				checkListBasedSectionStatus = null;
				failedGenericServiceList = new ArrayList<String>();

				section = entry.getKey();

				sectionRBBs = sectionVsRBBs.get(section);

				sectionGenericIDs = sectionVsGenericIDs.get(section);

				//Section for which NO_EXPLICIT_DENY_RULE_SECTION_ARRAY remarks has to be shown, for those sections we have to skip the rbb query process if it is not a cisco firewall and show the remarks....													
				if(noExplictDenySectionList.contains(compliantReportType+"_"+section) && !"Cisco".equals(deviceType))
					rbbToSkip = compliantReportType+"_No Explicit Deny Rule";

				JSONObject sectionJsonObj = null;

				// For a subsection, the JSON being built is the last top-level section's object,
				// which is recorded under the base section name taken from TO_APPEND.
				if(sectionAppendMap != null && sectionAppendMap.containsKey(section)) {
					toAppend = true;
					sectionJsonObj = currentJsonObj;
					String baseSection = sectionAppendMap.get(section);
					baseJSONMap.put(baseSection,currentJsonObj);
				}
				else {
					toAppend = false;

					// Starting a new top-level section first flushes the previous base section
					// together with its subsections, and counts the returned status.
					if(!baseJSONMap.isEmpty() || !sectionBasedSecurityAuditJSONList.isEmpty()) {
						String baseSectionStatus = appendAllSubSectionsToBaseSection(currentJsonObj,baseJSONMap,subSectionHasQueryDataTrackMap,subSectionHasCheckListDataTrackMap,compliantReportType,subSectionStatusMap,currentSectionColListObject,currentSectionQueryJsonResult,sectionBasedSecurityAuditJSONList,allQueryResultList,sectionSpecificSecurityAuditStatusList,sectionVsStatusMap,sectionBasedGenericIDRecommendationList,sectionRecommendation);
						if("Pass".equals(baseSectionStatus))
							passCount++;
						else if("UserCall".equals(baseSectionStatus))
							userCallCount++;

						baseJSONMap.clear();

						subSectionHasQueryDataTrackMap.clear();
						subSectionHasCheckListDataTrackMap.clear();
						subSectionStatusMap.clear();
						sectionBasedSecurityAuditJSONList.clear();
						sectionBasedGenericIDRecommendationList.clear();
					}

					// Only top-level sections enter the display order and get their own JSON, with
					// rule and the localized "<report>_<section>" Description.
					sectionList.add(section);

					sectionJsonObj = new JSONObject();

					currentJsonObj = sectionJsonObj;
					currentSectionColListObject = new JSONObject();
					currentSectionQueryJsonResult = new JSONObject();

					sectionJsonObj.put("rule",section);

					String sectionDesc = bundle.getString(compliantReportType+"_"+section);

					sectionJsonObj.put("Description",sectionDesc);
				}

				// RBB queries run here. Subsections reuse the base section's column-list and
				// result objects; top-level sections get new ones and keep them as current.
				if(sectionRBBs != null && !"".equals(sectionRBBs.trim())) {
					hasRBB = true;
					JSONObject sectionColListObject = null;
					JSONObject sectionQueryJsonResult = null;

					if(toAppend) {
						sectionColListObject = currentSectionColListObject;
						sectionQueryJsonResult = currentSectionQueryJsonResult;
					}
					else {
						sectionColListObject = new JSONObject();
						sectionQueryJsonResult = new JSONObject();
						currentSectionColListObject = sectionColListObject;
						currentSectionQueryJsonResult = sectionQueryJsonResult;
					}

					// RBB names are split on commas without trimming, so each must match its key
					// in rbbVsQuery and the other RBB maps exactly.
					String[] sectionRBBArr = sectionRBBs.split(",");

					for(String rbb: sectionRBBArr) {

						if(rbb.equals(rbbToSkip))
							continue;


						boolean hasData = false;

						String thisRbbStatus = "false";

						String query = rbbVsQuery.get(rbb);

						String sectionColListString = rbbVsColList.get(rbb);

						String title = rbbVsTitle.get(rbb);

						String rbbStatusDecider = rbbVsStatusDeciderMap.get(rbb);

						String rbbDataDisplayType = rbbVsDataDisplayType.get(rbb);

						// Runs the RBB's SQL; a null result means execution or conversion failed.
						// In non-table display mode the conversion may already have put a Status
						// on sectionJsonObj.
						JSONArray queryResult = getQueryResultIntoJSONArray(rID, reportID, rbb,query,section,displayName,compliantReportType,sectionJsonObj,sectionVsStatusMap);

						hasData = queryResult != null && queryResult.length() > 0;

						// An RBB whose query could not run is shown as UserCall.
						if(queryResult == null)
							rbbStatusDecider = "UserCall";

						// Per-RBB status, used only for status-specific titles. With decider Fail,
						// rows give Fail and no rows give Pass; with decider Pass it is the
						// reverse.
						if(rbbStatusDecider.equals("Fail"))
							thisRbbStatus = hasData?"Fail":"Pass";
						else if(rbbStatusDecider.equals("UserCall"))
							thisRbbStatus = "UserCall";
						else if(rbbStatusDecider.equals("Pass"))
							thisRbbStatus = hasData?"Pass":"Fail";

						// Section status across RBBs: Fail is final and UserCall is never replaced
						// by Pass. Deciders Fail (no rows), UserCall, Pass (rows) give Pass, then
						// UserCall, then still UserCall. A later Fail-decider RBB with rows would
						// turn the result into Fail.
						if(!"Fail".equals(queryBasedSectionStatus)) {
							if(rbbStatusDecider.equals("Fail"))
								queryBasedSectionStatus = hasData?"Fail":("UserCall".equals(queryBasedSectionStatus)?"UserCall":"Pass");
							else if(rbbStatusDecider.equals("UserCall"))
								queryBasedSectionStatus = "UserCall";
							else if(rbbStatusDecider.equals("Pass") && !"UserCall".equals(queryBasedSectionStatus))
								queryBasedSectionStatus = hasData?"Pass":"Fail";
						}

						boolean statusBasedDesc = statusBasedSectionDescList == null?false:statusBasedSectionDescList.contains(section);

						// A top-level section keeps the RBB title unless it uses status-specific
						// descriptions. A subsection's title is its own description
						// (status-specific if configured) prefixed with the section name, such as
						// "1.2.3 <description>".
						if(!toAppend)
							title = statusBasedDesc?bundle.getString(compliantReportType+"_"+section+"_"+thisRbbStatus):title;
						else {
							title = bundle.getString(compliantReportType+"_"+section);
							title = statusBasedDesc?bundle.getString(compliantReportType+"_"+section+"_"+thisRbbStatus):title;
							title = section+" "+title;
						}

						// An empty result becomes a single {"NoData": text} row. The text is
						// "No_String" plus the title for top-level sections, or the subsection's
						// "<report>_<section>_NoData" text.
						if(!hasData) {
							String  noDataText = null;
							if(!toAppend)
								noDataText  = bundle.getString("No_String") + " " + title ;
							else
								noDataText = bundle.getString(compliantReportType+"_"+section+"_NoData");

							ArrayList<JSONObject>  rowDataList = new ArrayList<JSONObject>();
							JSONObject rowData =  new JSONObject();
							rowData.put("NoData",noDataText);
							rowDataList.add(rowData);
							queryResult = new JSONArray(rowDataList);
						}
						else if(!sectionRBBData) {
							if(!toAppend)
								sectionRBBData = true;
							else
								subSectionHasQueryDataTrackMap.put(section,"true");
						}

						sectionQueryJsonResult.put(title,queryResult);

						String[] sectionColArray = sectionColListString.split(",");

						ArrayList<String> sectionColList = new ArrayList<String>();

						// Column headers: Table mode localizes each configured column, with
						// RULE_SRC and RULE_DST using the RULE_SOURCE and Destination keys as the
						// row data does. Other modes always show Details and Status.
						if(rbbDataDisplayType.equals("Table")) {
							for(String sectionCol :sectionColArray) {
								if(sectionCol.equals("RULE_SRC"))
									sectionCol="RULE_SOURCE";
								else if(sectionCol.equals("RULE_DST"))
									sectionCol="Destination";
								sectionCol = bundle.getString(sectionCol);
								sectionColList.add(sectionCol);
							}
						}
						else {
								String sectionCol = bundle.getString("Details");
								sectionColList.add(sectionCol);
								sectionCol = bundle.getString("Status");
								sectionColList.add(sectionCol);
						}

						JSONArray sectionColListJSONArray = new JSONArray(sectionColList);
						sectionColListObject.put(title,sectionColListJSONArray);
					}

					// Subsections leave colList and ruleDetail to the flush, which attaches the
					// shared objects to the base section.
					if(!toAppend) {
						sectionQueryJsonResult.put("colList",sectionColListObject);
						sectionJsonObj.put("ruleDetail",sectionQueryJsonResult);
					}

				}

				// Checklist IDs are parsed as Long and disabled ones dropped. A non-numeric ID
				// throws, and the catch below logs it, so the section goes on without checklist
				// output.
				if(sectionGenericIDs != null && !"".equals(sectionGenericIDs.trim())) {
					hasCheckList = true;

					try {
						String[] genericIDs = sectionGenericIDs.split(",");
						ArrayList<Long> genericIDList = new ArrayList<Long>();

						for(String genericID: genericIDs) {
							Long genericIDAsLong = new Long(genericID);
							if(disabledGenericIDList.contains(genericIDAsLong))
								continue;
							genericIDList.add(genericIDAsLong);
						}

						// Under the static checklist monitor, checklists whose stored result is
						// missing or older than versionNo are executed. Their results are written
						// to ConfigCheckListStatusSummary before constructJSONWithCheckList reads
						// them back.
						synchronized(CHECKLIST_SYNCOBJ) {
							ArrayList<HashMap<Long,String>> checkListDetailsToExecuteNow = getTheUnExecutedCheckListDetails(rID, versionNo, genericIDList);

							if(checkListDetailsToExecuteNow != null && !checkListDetailsToExecuteNow.isEmpty())
								executeCheckListAndUpdateDataInToDB(rID, reportID, displayName, checkListDetailsToExecuteNow, versionNo);
						}

						// showCheckListAsData switches constructJSONWithCheckList to stored-DATA
						// mode for sections whose CHECKLIST_DISPLAY_TYPE is "Data".
						boolean showCheckListAsData = genericSecurityAuditDataDisplayList.contains(section);

						ArrayList<String> checkListStatusList = new ArrayList<String>();

						JSONArray sectionCheckListJsonResult = constructJSONWithCheckList(rID,displayName,genericIDList,checkListStatusList,showCheckListAsData,failedGenericServiceList,sectionBasedGenericIDRecommendationList);

						JSONObject sectionSecurityAuditJSONObject = new JSONObject();

						// Checklist rows yield a DATA block, marked SpecialTreatment in
						// description mode; otherwise the block carries the section's NoData text.
						if(sectionCheckListJsonResult != null) { 
							sectionCheckListData = true;
							sectionSecurityAuditJSONObject.put("DATA",sectionCheckListJsonResult);
							if(!showCheckListAsData)
								sectionSecurityAuditJSONObject.put("SpecialTreatment","true");
						}

						else {
							String noDataStr = bundle.getString(compliantReportType+"_"+section+"_NoData");
							sectionSecurityAuditJSONObject.put("NoData",noDataStr);
						}

						String checkListTitle = "";

						boolean statusBasedDesc = statusBasedSectionDescList == null?false:statusBasedSectionDescList.contains(section);

						// A subsection's checklist title is its status-specific or plain
						// description prefixed with the section name. A top-level section with
						// RBBs uses CommoncheckListString in description mode or its own
						// description in data mode. A checklist-only section gets an empty title.
						if(toAppend) {

							String thisCheckListStatus = statusDeciderFromList(checkListStatusList);
							checkListTitle = statusBasedDesc?bundle.getString(compliantReportType+"_"+section+"_"+thisCheckListStatus):bundle.getString(compliantReportType+"_"+section);
							checkListTitle = section+" "+checkListTitle;
						}
						else if(hasRBB) {
							if(!showCheckListAsData)
								checkListTitle  = bundle.getString("CommoncheckListString");
							else
								checkListTitle = bundle.getString(compliantReportType+"_"+section);
						}
						else 
							checkListTitle = "";

						String detailsColName = bundle.getString("Details");
						String statusColName = bundle.getString("Status");
						sectionSecurityAuditJSONObject.put("ColList",detailsColName+","+statusColName);

						sectionSecurityAuditJSONObject.put("Title",checkListTitle);
						sectionBasedSecurityAuditJSONList.add(sectionSecurityAuditJSONObject);

						// A top-level section with checklist rows attaches its blocks now and
						// derives its checklist status from the collected statuses. Otherwise the
						// statuses go to sectionSpecificSecurityAuditStatusList, and subsections
						// with rows are recorded in the track map for the flush.
						if(sectionCheckListData && !toAppend) {
							JSONArray sectionBasedSecurityAuditJSONArray = new JSONArray(sectionBasedSecurityAuditJSONList);
							sectionJsonObj.put("checkListDetail",sectionBasedSecurityAuditJSONArray);

							sectionBasedSecurityAuditJSONList.clear();
							sectionBasedGenericIDRecommendationList.clear();
							checkListBasedSectionStatus = statusDeciderFromList(checkListStatusList);

						}
						else {
							sectionSpecificSecurityAuditStatusList.addAll(checkListStatusList); 
							if(sectionCheckListData)
								subSectionHasCheckListDataTrackMap.put(section,"true");
						}

						// A top-level section's checklist blocks are dropped from the shared list
						// here, whether or not they were attached above.
						if(!toAppend && !sectionBasedSecurityAuditJSONList.isEmpty()) {
							sectionBasedSecurityAuditJSONList.clear();
							sectionBasedGenericIDRecommendationList.clear();
						}
					}
					catch(Exception ee) {
						LOGGER.info("ComplianceGenerator::::Problem while processing checklist for the resource..."+displayName+" and for the section::"+section+" of "+compliantReportType+" compliance");
						ee.printStackTrace();
					}
				}

				// With neither a query nor a checklist status, the section's NODATA_STATUS_DECIDER
				// is used; otherwise the two statuses are combined.
				if(queryBasedSectionStatus == null && checkListBasedSectionStatus == null) {
					sectionStatus = getDefaultStatus(section);
				}
				else
					sectionStatus = sectionStatusDeciderBasedOnTwoStatus(queryBasedSectionStatus,checkListBasedSectionStatus);

				// Subsections and base sections stop here. A subsection's status goes to
				// subSectionStatusMap; the base section's status, JSON entry and count come from
				// the flush.
				if(toAppend  || sectionAppendMap.containsValue(section)) {
					if(!sectionAppendMap.containsValue(section))
						subSectionStatusMap.put(section,sectionStatus);

					continue;
				}

				// A Status already set during non-table conversion is kept. Otherwise the computed
				// status is stored, with Fail turned into UserCall for the report's default
				// user-call sections.
				if(!sectionJsonObj.has("Status")) {
					List<String> userCallSectionList = getDefaultUserCallSectionList(compliantReportType);


					if(userCallSectionList.contains(section) && "Fail".equals(sectionStatus))
						sectionStatus = "UserCall";

					sectionJsonObj.put("Status",sectionStatus);
					sectionVsStatusMap.put(section,sectionStatus);
				}

				// Default user-call sections with neither RBB nor checklist rows replace
				// ruleDetail with their section-specific NoData message.
				if(!sectionRBBData && !sectionCheckListData && isSectionSpecificNoDataMsgToBeShown(section, compliantReportType)) {
					sectionJsonObj.remove("ruleDetail");
					String  noDataText  = bundle.getString(compliantReportType+"_"+section+"_"+"NoData");
					sectionJsonObj.put("NoData",noDataText);
				}

				// Failed sections get a recommendation. With checklists it is built from the
				// failed service-based checklists, and none is added if no such service was found;
				// without checklists it is the "<report>_<section>_Recommendation" text.
				if("Fail".equals(sectionStatus)) {


				if(hasCheckList) {

					// failedGenericServiceList is only filled in description mode, so data-mode
					// sections add no service names.
					StringBuilder insecureServiceBuilder = new StringBuilder();
					JSONArray excludeServiceJSONArray = getExcludeServicesJSONArray(failedGenericServiceList, insecureServiceBuilder);

					if(insecureServiceBuilder.length() > 0) {

					// Drops the trailing comma, so "svcA,svcB," becomes "svcA,svcB", which then
					// replaces each "xxx" in the Generic_Recommendation text.
					String insecureServices = insecureServiceBuilder.substring(0,insecureServiceBuilder.lastIndexOf(","));
					String genericRecommendation = bundle.getString("Generic_Recommendation");
					genericRecommendation = genericRecommendation.replaceAll("xxx",insecureServices);

					sectionJsonObj.put("excludeServiceList",excludeServiceJSONArray);

					sectionJsonObj.put("sectionRecommendation",genericRecommendation);

					sectionRecommendation.put(section,genericRecommendation);
					}

				}
				else {
					String recommendation = bundle.getString(compliantReportType+"_"+section+"_"+"Recommendation");
					sectionJsonObj.put("sectionRecommendation",recommendation);
				}
					
				}

				// Counting reads the stored Status, so a status set during non-table conversion is
				// the one counted.
				String statusCountCheck = (String)sectionJsonObj.get("Status");

				if("Pass".equals(statusCountCheck))
					passCount++;
				else if("UserCall".equals(statusCountCheck))
					userCallCount++;

				allQueryResultList.add(sectionJsonObj);

			}

			// The last pending base section is flushed after the loop, since no following
			// top-level section triggers it.
			if(!baseJSONMap.isEmpty() || !sectionBasedSecurityAuditJSONList.isEmpty()) {
				String baseSectionStatus = appendAllSubSectionsToBaseSection(currentJsonObj,baseJSONMap,subSectionHasQueryDataTrackMap,subSectionHasCheckListDataTrackMap,compliantReportType,subSectionStatusMap,currentSectionColListObject,currentSectionQueryJsonResult,sectionBasedSecurityAuditJSONList,allQueryResultList,sectionSpecificSecurityAuditStatusList,sectionVsStatusMap,sectionBasedGenericIDRecommendationList,sectionRecommendation);
				if("Pass".equals(baseSectionStatus))
					passCount++;
				else if("UserCall".equals(baseSectionStatus))
					userCallCount++;

				baseJSONMap.clear();

				subSectionHasQueryDataTrackMap.clear();
				subSectionHasCheckListDataTrackMap.clear();
				subSectionStatusMap.clear();
				sectionBasedSecurityAuditJSONList.clear();
				sectionBasedGenericIDRecommendationList.clear();
			}

			// checkListRec is added only when some section received a checklist-based
			// recommendation.
			if(!sectionRecommendation.isEmpty()) {
				mainJson.put("checkListRec",new JSONObject(sectionRecommendation));
			}


			JSONArray allResultJSONArray = new JSONArray(allQueryResultList);

			// Section results are stored under "<report> Summary" inside reportRes, for example
			// "NIST Summary".
			allResultObj.put(compliantReportType+" Summary",allResultJSONArray);

			mainJson.put("reportRes",allResultObj);

			baseJSONMap = null;

			subSectionStatusMap = null;
			subSectionHasQueryDataTrackMap = null;
			subSectionHasCheckListDataTrackMap = null;
			sectionSpecificSecurityAuditStatusList = null;
			sectionSpecificSecurityAuditStatusList = null;

			countResults[0] = passCount;
			countResults[1] = userCallCount;
			return countResults;

		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Exception while executing "+compliantReportType+" Compliant sections...for firewall "+displayName,ee);
		}
	}

    // Returns the default user-call section list for the report name, or null for any other name.
    private List<String> getDefaultUserCallSectionList(String compliantReportType) {
    
		List<String> listToReturn = null;

		if("PCI DSS".equals(compliantReportType)) {
			listToReturn = Arrays.asList(PCI_DEFAULT_USERCALL_SECTION_ARRAY);
		}
		else if("SANS".equals(compliantReportType)) {	
			listToReturn = Arrays.asList(SANS_DEFAULT_USERCALL_SECTION_ARRAY);
		}
		else if("NIST".equals(compliantReportType)) {	
			listToReturn = Arrays.asList(NIST_DEFAULT_USERCALL_SECTION_ARRAY);
		}
		else if("ISO".equals(compliantReportType)) {	
			listToReturn = Arrays.asList(ISO_DEFAULT_USERCALL_SECTION_ARRAY);
		}
		else if("NERC-CIP".equals(compliantReportType)) {		
			listToReturn = Arrays.asList(NERC_DEFAULT_USERCALL_SECTION_ARRAY);
		}

   		return listToReturn;
    }

    // True when the section is one of the report's default user-call sections; such a section
    // shows its own NoData text when it has no rows.
    private boolean isSectionSpecificNoDataMsgToBeShown(String sectionName, String compliantReportType) {
		
    	List<String> listToReturn = getDefaultUserCallSectionList(compliantReportType);

    	if(listToReturn.contains(sectionName))
    		return true;

    	return false; 
    }


	// Combines subsection statuses: any Fail wins and stops the scan, UserCall beats Pass in
	// either order, and an empty map gives null. {a=Pass, b=UserCall} gives UserCall.
	private String statusDeciderFromMap(HashMap<String,String> statusMap) {

		String status = null;

		for(Map.Entry<String,String> entry: statusMap.entrySet()) {

			String tmpStatus = entry.getValue(); 

			if("Fail".equals(tmpStatus)) {
				status = "Fail";
				break;
			}
			else if("UserCall".equals(tmpStatus))
				status = "UserCall";
			else if("Pass".equals(tmpStatus) && !"UserCall".equals(status))
				status = "Pass";
		}

		return status;
	}

	// Finishes the pending base section. It attaches the ruleDetail and checklist blocks gathered
	// from its subsections, derives its status, adds its JSON to the result list, and returns the
	// status so the caller can count it.
	private String appendAllSubSectionsToBaseSection(JSONObject currentJsonObj,HashMap<String,JSONObject> baseJSONMap,HashMap<String,String> subSectionHasQueryDataTrackMap,HashMap<String,String> subSectionHasCheckListDataTrackMap,String compliantReportType,HashMap<String,String> subSectionStatusMap,JSONObject currentSectionColListObject,JSONObject currentSectionQueryJsonResult,ArrayList<JSONObject>sectionBasedSecurityAuditJSONList,List<JSONObject> allQueryResultList,ArrayList<String> sectionSpecificSecurityAuditStatusList,HashMap<String,String>sectionVsStatusMap, ArrayList<String> sectionBasedGenericIDRecommendationList , Map sectionRec) throws Exception {
		String baseSectionStatus = null;

		JSONObject baseJSONObject = currentJsonObj;
		String baseRBBSectionStatus = null;
		String baseSecurityAuditSectionStatus = null;

		// baseJSONMap keys come only from TO_APPEND values seen since the last flush; its first
		// key names the base section.
		Object[] keySetArray = baseJSONMap.keySet().toArray();

		String baseSectionID = (String)keySetArray[0];

		boolean tmpHasData = false;

		// Query or checklist rows in any subsection make the base section count as having data.
		if(!subSectionHasQueryDataTrackMap.isEmpty() || !subSectionHasCheckListDataTrackMap.isEmpty())
			tmpHasData = true;

		// Without subsection rows, the base section shows its NoData text and its
		// NODATA_STATUS_DECIDER status; this branch does not write sectionVsStatusMap.
		if(!tmpHasData) {
			String	noDataText  = bundle.getString(compliantReportType+"_"+baseSectionID+"_"+"NoData");
			baseJSONObject.put("NoData",noDataText);
			baseSectionStatus = getDefaultStatus(baseSectionID);
			baseJSONObject.put("Status",baseSectionStatus);
		}
		else {
			if(!baseJSONMap.isEmpty()) {
				// ruleDetail is attached only when some subsection returned query rows, and the
				// RBB status then comes from the subsection statuses.
				if(!subSectionHasQueryDataTrackMap.isEmpty()) {
					currentSectionQueryJsonResult.put("colList",currentSectionColListObject);
					baseJSONObject.put("ruleDetail",currentSectionQueryJsonResult);
					baseRBBSectionStatus = statusDeciderFromMap(subSectionStatusMap);
				}
				subSectionStatusMap.clear();
			}

			if(!sectionBasedSecurityAuditJSONList.isEmpty()) {
				baseJSONObject = baseJSONObject != null?baseJSONObject:currentJsonObj;
				JSONArray sectionBasedSecurityAuditJSONArray = new JSONArray(sectionBasedSecurityAuditJSONList);
				baseJSONObject.put("checkListDetail",sectionBasedSecurityAuditJSONArray);
				// The checklist status comes from every subsection checklist status collected
				// since the last flush.
				baseSecurityAuditSectionStatus = statusDeciderFromList(sectionSpecificSecurityAuditStatusList);

				if(!sectionBasedGenericIDRecommendationList.isEmpty()) {

					StringBuilder sectionRecommendationBuilder = new StringBuilder();

					for(String recommendation:sectionBasedGenericIDRecommendationList) {
						sectionRecommendationBuilder.append(recommendation);
						sectionRecommendationBuilder.append("<br>");
					}

					// Joins recommendations with "<br>" and drops the last separator, so
					// ["R1","R2"] gives "R1<br>R2".
					String sectionRecommendation = sectionRecommendationBuilder.substring(0,sectionRecommendationBuilder.lastIndexOf("<br>"));

					baseJSONObject.put("sectionRecommendation",sectionRecommendation);		
					sectionRec.put(baseSectionID, sectionRecommendation);
				}

				
				sectionBasedSecurityAuditJSONList.clear();
				sectionSpecificSecurityAuditStatusList.clear();
			}

			baseSectionStatus = sectionStatusDeciderBasedOnTwoStatus(baseRBBSectionStatus,baseSecurityAuditSectionStatus);

			// When both parts are null, the base section's default status is used.
			if(baseRBBSectionStatus == null && baseSecurityAuditSectionStatus == null) {
				baseSectionStatus = getDefaultStatus(baseSectionID);
			}
			else
				baseSectionStatus = sectionStatusDeciderBasedOnTwoStatus(baseRBBSectionStatus,baseSecurityAuditSectionStatus);

			sectionVsStatusMap.put(baseSectionID,baseSectionStatus);
			baseJSONObject.put("Status",baseSectionStatus);
		}


		// The base section's JSON joins the result list only now, after all its subsections.
		allQueryResultList.add(baseJSONObject);


		return baseSectionStatus;
	}

	// Fail if any entry is Fail, else UserCall if any entry is UserCall, else Pass; an empty list
	// therefore gives Pass.
	private String statusDeciderFromList(ArrayList<String> statusList) {

		String status = null;

		if(statusList.contains("Fail"))
			status = "Fail";
		else if(statusList.contains("UserCall"))
			status = "UserCall";
		else
			status = "Pass";

		return status;
	}


	// Looks up NODATA_STATUS_DECIDER by section name alone; returns null when no row matches or
	// the lookup throws.
	private String getDefaultStatus(String section) {
		try {
			Criteria crit = new Criteria(new Column("FWAComplianceSectionDetails", "SECTION_NAME"),section,QueryConstants.EQUAL);

			DataObject complianceSectionDO = DataAccess.get("FWAComplianceSectionDetails",crit);
			if(complianceSectionDO.isEmpty())
				return null;
			else {
				return (String)complianceSectionDO.getFirstValue("FWAComplianceSectionDetails", "NODATA_STATUS_DECIDER");
			}
		}
		catch(Exception ee) {
			ee.printStackTrace();
			return null;
		}
	}
	
	// Fail on either side wins. Pass needs both sides Pass, or one Pass and the other null. Two
	// nulls give null. Every other mix, such as (UserCall, Pass) or (null, UserCall), gives
	// UserCall.
	private String sectionStatusDeciderBasedOnTwoStatus(String queryBasedSectionStatus,String checkListBasedSectionStatus) {

		String sectionStatus = null;

		if("Fail".equals(queryBasedSectionStatus) || "Fail".equals(checkListBasedSectionStatus))
           	sectionStatus = "Fail";
      	else if("Pass".equals(queryBasedSectionStatus) && "Pass".equals(checkListBasedSectionStatus))
           	sectionStatus = "Pass";
		else if(queryBasedSectionStatus == null && checkListBasedSectionStatus == null)
			sectionStatus = null;
		else if(queryBasedSectionStatus == null && "Pass".equals(checkListBasedSectionStatus))
			sectionStatus = "Pass";
		else if(checkListBasedSectionStatus == null && "Pass".equals(queryBasedSectionStatus))
			sectionStatus = "Pass";
 		else
           	sectionStatus = "UserCall";

		return sectionStatus;
	}


	// Replaces the ComplianceStatusSummary rows of this rid and report type with one row per
	// section in sectionVsStatusMap. Each row carries its FWA_SECTION_ID, config version and
	// minute-precision generation time.
	private void dumpSummaryInfoIntoDB(Long rID, String displayName, String reportGenTime, Long latestConfigVersionNo, HashMap<String,String> sectionVsStatusMap, String complianceReportName) throws Exception {
		try {
		
			Criteria summaryCrit = new Criteria(new Column("ComplianceStatusSummary","RID"),rID,QueryConstants.EQUAL);
			summaryCrit = summaryCrit.and(new Criteria(new Column("ComplianceStatusSummary","COMPLIANCE_TYPE"),complianceReportName,QueryConstants.EQUAL));
	
			FAServerUtil.getPersistence().delete(summaryCrit);

			Row complianceStatusSummaryRow = null;
			String sectionName = null;
			String status = null;

			DataObject dObj = DataAccess.constructDataObject();

			for(Map.Entry  mapEntry: sectionVsStatusMap.entrySet()) {

				complianceStatusSummaryRow = new Row("ComplianceStatusSummary");

				sectionName = (String)mapEntry.getKey();
				status = (String)mapEntry.getValue();

				complianceStatusSummaryRow.set("RID",rID);
				complianceStatusSummaryRow.set("FWA_SECTION_ID",sectionVsFWASectionID.get(sectionName));
				complianceStatusSummaryRow.set("STATUS",status);
				complianceStatusSummaryRow.set("VERSION_NO",latestConfigVersionNo);
				complianceStatusSummaryRow.set("LAST_GENERATED",reportGenTime);
				complianceStatusSummaryRow.set("COMPLIANCE_TYPE",complianceReportName);

				dObj.addRow(complianceStatusSummaryRow);
			}

			DataAccess.add(dObj);
		
		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Exception while dumping complaince results for summary into DB for the firewall "+displayName,ee);
		}
	}


	// Writes the report JSON to
	// <server.dir>/server/configData/<rid>/<folder>/<resourceName>_JSON.txt, creating directories
	// as needed. "PCI DSS" uses the folder "PCI_DSS"; other report names are used as given.
	private void saveJSONToFlatFile(Long rID, String mainJson, String complianceRptName, String displayName, String resourceName) throws Exception {

		FileOutputStream fop = null;
		String folderName = "";
		try {
			folderName = "PCI DSS".equals(complianceRptName)?"PCI_DSS":complianceRptName;
			String dirPath = System.getProperty("server.dir")+File.separator+"server"+File.separator+"configData"+File.separator+rID+File.separator+folderName;

			File fileDirPath = new File(dirPath);

			if(!fileDirPath.exists())
				fileDirPath.mkdirs();

			String filePath = dirPath+File.separator+resourceName+"_JSON.txt"; 
			File file = new File(filePath);

			if (!file.exists())
				file.createNewFile();

			// FileOutputStream truncates an existing file, so each run replaces the previous
			// report; getBytes uses the platform default charset.
			fop = new FileOutputStream(file);
			byte[] contentInBytes = mainJson.getBytes();
			fop.write(contentInBytes);
			fop.flush();
			fop.close();

		}
		catch(IOException ee) {
			throw new Exception("ComplianceGenerator:::Exception while saving JSON to flatfile...for the firewall "+displayName+" and for the report::"+folderName,ee);
		}
		finally {
			try {
				if (fop != null)
					fop.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	// Replaces the single ComplianceDashboardInfo row for this rid and report type; the counts and
	// version are stored as strings.
	private void dumpDashboardInfoIntoDB(Long rID, String displayName, Long latestConfigVersionNo, String reportGenTime, String compliantPerc,int failedCount,int userCallCount,int passCount,int totalSections, String complianceReportName, String ruleCompliantDesc) throws Exception {
		try {
			Criteria dashboardCrit = new Criteria(new Column("ComplianceDashboardInfo","RID"),rID,QueryConstants.EQUAL);
			dashboardCrit = dashboardCrit.and(new Criteria(new Column("ComplianceDashboardInfo","COMPLIANCE_TYPE"),complianceReportName,QueryConstants.EQUAL));

			FAServerUtil.getPersistence().delete(dashboardCrit);

			Row complianceDashboardInfoRow = new Row("ComplianceDashboardInfo");

			complianceDashboardInfoRow.set("RID",rID);
			complianceDashboardInfoRow.set("VERSION_NO",latestConfigVersionNo.toString());
			complianceDashboardInfoRow.set("LAST_GENERATED",reportGenTime);
			complianceDashboardInfoRow.set("COMPLIANT_PERCENTAGE",compliantPerc);
			complianceDashboardInfoRow.set("TOTAL_COUNT",""+totalSections);
			complianceDashboardInfoRow.set("PASS_COUNT",""+passCount);
			complianceDashboardInfoRow.set("FAILED_COUNT",""+failedCount);
			complianceDashboardInfoRow.set("USERCALL_COUNT",""+userCallCount);
			complianceDashboardInfoRow.set("COMPLIANCE_TYPE",complianceReportName);
			complianceDashboardInfoRow.set("COMPLIANT_DESCRIPTION",ruleCompliantDesc);

			DataObject dObj = DataAccess.constructDataObject();

			dObj.addRow(complianceDashboardInfoRow);
			DataAccess.add(dObj);
		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Exception while dumping complaince results for summary into DB for the firewall "+displayName,ee);
		}
	}

	// Converts checklist query rows into JSON objects keyed by localized column names. It uses
	// do-while because executeCheckListQueryAndDumpIntoDB has already called rs.next() once to
	// detect data, so the cursor starts on the first row.
	private JSONArray checkListresultSetToJsonArray(ResultSet rs, Long rID, Long reportID, String genericCheckListColListString, String displayName) throws Exception {
		try {
			String[] genericCheckListColListArray = genericCheckListColListString.split(",");
			List<String> genericCheckListColList = Arrays.asList(genericCheckListColListArray);

			String value = null;
			String trimValue = null;
			String detailValue = null;

			ArrayList<JSONObject> rowDataList = new ArrayList<JSONObject>();

			do{
				JSONObject rowData = new JSONObject(); 
	
				for(int j=0;j<genericCheckListColList.size();j++) {
	
					String sectionColumn = genericCheckListColList.get(j);
					detailValue = null;
	
					value = rs.getString(sectionColumn);
	
					trimValue  = value != null? value.trim():null;
	
					// RULE_SRC and RULE_DST are only renamed for the header lookup. Only SERVICE
					// fetches a DETAILED_SERVICE value and so becomes a link.
					if(sectionColumn.equals("RULE_SRC"))
						sectionColumn="RULE_SOURCE";
					else if(sectionColumn.equals("RULE_DST"))
						sectionColumn="Destination";
					else if(sectionColumn.equals("SERVICE"))
						detailValue = rs.getString("DETAILED_SERVICE");

					if(detailValue != null) {
						value = generateLink(value,detailValue,rID,displayName,sectionColumn,deviceType);
					}
	
					// Null cells show "-", and so do blank ones, because trimValue is checked, so
					// a whitespace-only value also becomes "-".
					if(value == null || "".equals(trimValue))
						value="-";
	
					sectionColumn = bundle.getString(sectionColumn);
					rowData.put(sectionColumn,value);
				}
				rowDataList.add(rowData);

			}while(rs.next());

			return new JSONArray(rowDataList);
		
		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Inside resultSetToJsonArray...exception while processing resultset::"+rs+" for the firewall::"+displayName,ee);
		}
		finally {
			if(rs != null) {
				rs.close();
			}
		}
	}

	// Runs one checklist's SQL, derives its status from the decider and whether rows exist, and
	// replaces this rid's ConfigCheckListStatusSummary row for the generic ID. DATA holds the rows
	// as a JSON string only when rows exist and the status is not Pass; otherwise it is null.
	private void executeCheckListQueryAndDumpIntoDB(String query, Long rID, Long reportID, String rbbColList, String statusDecider, String displayName, Long checkListID, Long versionNo) {

		Connection conn = null;
		Statement stat = null;
		ResultSet rs = null;
		String status = null;
		String data = null;
		boolean hasData = false;

		try {
			try {
				conn = RelationalAPI.getInstance().getConnection();
				stat = conn.createStatement();

				rs = stat.executeQuery(query);
			}
			catch(Exception ee) {
				LOGGER.info("ComplianceGenerator::::Problem while executing generic section ID query:::::"+query);
				ee.printStackTrace();
			}
			
			// This first next() moves onto row one, which checkListresultSetToJsonArray then reads
			// with its do-while.
			if(rs != null && rs.next()) {
				hasData = true;
			}

			// Same rule as for RBBs: decider Fail with rows gives Fail and without rows Pass;
			// decider Pass is the reverse; decider UserCall always gives UserCall.
			if(statusDecider.equals("Fail"))
				status = hasData?"Fail":"Pass";
			else if(statusDecider.equals("UserCall"))
				status = "UserCall";
			else if(statusDecider.equals("Pass"))
				status = hasData?"Pass":"Fail";

			// A check whose query could not run is stored as UserCall.
			if(rs == null)
				status = "UserCall";

			if(hasData) { 
				if(!"Pass".equals(status)) {
					data = checkListresultSetToJsonArray(rs, rID, reportID, rbbColList, displayName).toString();
				}
			}

			Criteria summaryCrit = new Criteria(new Column("ConfigCheckListStatusSummary","RID"),rID,QueryConstants.EQUAL);
			summaryCrit = summaryCrit.and(new Criteria(new Column("ConfigCheckListStatusSummary","GENERIC_SECTION_ID"),checkListID,QueryConstants.EQUAL));

			// Deleting before adding keeps one summary row per rid and generic ID.
			DataAccess.delete(summaryCrit);

			// Generation time with minute precision, cut the same way as in regenerate.
			Date reportDate =  new java.sql.Timestamp(System.currentTimeMillis());

			String reportGenTime = reportDate.toString();

			int colonIndex = reportGenTime.lastIndexOf(":");

			if(colonIndex > -1)
				reportGenTime = reportGenTime.substring(0, colonIndex);

			DataObject dObj = DataAccess.constructDataObject();
			Row configCheckListStatusSummaryRow = new Row("ConfigCheckListStatusSummary");

			configCheckListStatusSummaryRow.set("RID",rID);
			configCheckListStatusSummaryRow.set("GENERIC_SECTION_ID",checkListID);
			configCheckListStatusSummaryRow.set("DATA",data);
			configCheckListStatusSummaryRow.set("STATUS",status);
			configCheckListStatusSummaryRow.set("VERSION_NO",versionNo);
			configCheckListStatusSummaryRow.set("LAST_GENERATED",reportGenTime);

			dObj.addRow(configCheckListStatusSummaryRow);

			DataAccess.add(dObj);
		}
		catch(Exception e) {
			LOGGER.info("ComplianceGenerator::::Problem while getting Query Result Into JSONArray for the resource..."+displayName+" and for the query::"+query);
			e.printStackTrace();
		}
		finally {
			try {
				if(stat != null)
					stat.close();
				if(conn != null) 
					conn.close();
				if(rs != null)
					rs.close();
			}
			catch(Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	// Returns the GENSQL stored for the RBB name under this report ID, or null when there is none
	// or the lookup throws.
	private String getReportConfigQuery(String checkListRBB, Long reportID) {
		try {
			Criteria crit = new Criteria(new Column("ReportConfigToRBBMapping", "REPORTID"), reportID,QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("ReportConfigToRBBMapping", "RBBNAME"), checkListRBB,QueryConstants.EQUAL));
			DataObject doo = DataAccess.get("ReportConfigToRBBMapping",crit);
			if(doo.isEmpty()) {
				return null;
			}
			else
				return (String)doo.getFirstValue("ReportConfigToRBBMapping","GENSQL");	
		}
		catch(Exception ee) {
			ee.printStackTrace();
			return null;
		}
	}

	// Executes each pending checklist. checkListDetailsToExecuteNow holds three maps keyed by
	// generic ID, in the order getTheUnExecutedCheckListDetails builds them: RBB name, display
	// columns, status decider. Checklists with an RBB run SQL; checklists without one are
	// evaluated by a vendor policy processor over the device config.
	private void executeCheckListAndUpdateDataInToDB(Long rID, Long reportID, String displayName, ArrayList<HashMap<Long,String>> checkListDetailsToExecuteNow, Long versionNo) throws Exception {

		Long checkListID = null;
		String checkListRBB = null;
		String checkListRBBColList = null;
		String checkListStatusDecider = null;

		HashMap<Long,String> checkListVsRBB = checkListDetailsToExecuteNow.get(0);
		HashMap<Long,String> checkListVsRBBColList = checkListDetailsToExecuteNow.get(1);
		HashMap<Long,String> checkListVsRBBStatusDecider = checkListDetailsToExecuteNow.get(2);

		for(Map.Entry<Long,String> entry: checkListVsRBB.entrySet()) {
			checkListID = entry.getKey();
			checkListRBB = entry.getValue();

			if(checkListRBB != null) {
				checkListStatusDecider = checkListVsRBBStatusDecider.get(checkListID);
				checkListRBBColList = checkListVsRBBColList.get(checkListID);
				// The SQL is looked up under the current report ID, so a checklist runs the query
				// configured for the report being generated.
				String queryToExecute = getReportConfigQuery(checkListRBB,reportID);
				executeCheckListQueryAndDumpIntoDB(queryToExecute,rID,reportID,checkListRBBColList,checkListStatusDecider,displayName,checkListID,versionNo);
			}
			else  {

				// Config-based checklists need dbConfigData. For version null or -1 it is fetched
				// from the device, and a file-import device (mode "0") or a failed fetch returns
				// at once, leaving this and the remaining checklists unexecuted. A positive
				// version reads it from ConfigVersions.
				if(dbConfigData == null) {

					if(versionNo == null || versionNo == -1)  {
							
						Properties props = getDeviceDetailsToFetchTheConfig(rID);
						if(props != null && "0".equals(props.getProperty("mode")))
							return;
						dbConfigData = getConfigByconnectingToDevice(rID, props);
						if(dbConfigData == null)
							return;
	

					}
					else  {
						if(versionNo > 0)
							loadLatestConfigIntoMemory(rID, displayName, versionNo);
					}
				}

				PolicyProcessor pp = null;

				if("Cisco".equals(deviceType))
                			pp = new CiscoPolicyProcessor(rID,displayName,dbConfigData,versionNo,Boolean.TRUE);
				else if("FortiGate".equals(deviceType))
                			pp = new FortiGatePolicyProcessor(rID,displayName,dbConfigData,versionNo);
			
				// A vendor policy format is required; without one the method throws, and
				// generateComplianceReport's checklist catch logs it.
				FirewallPolicyFormat fpf = PolicyProcessorUtilityClass.getInstance().getVendorSpecificPolicyFormat(deviceType);
			

				if(fpf != null) {

					int checkListIDInt = checkListID.intValue();
				
					LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults = new LinkedHashMap<FWAEnumConstants.ParserKeys, String>();
			
					StringBuilder resultBuilder = new StringBuilder();

					// Generic IDs 1 to 6 and 8 dispatch to the parse method named for HTTP,
					// Telnet, SSH, SNMP, user access, NTP or syslog. Any other ID without an RBB
					// does nothing here.
					switch(checkListIDInt) {
						case 1:
							pp.parseAndProcessHttpConfig(dbConfigData,fpf,parseResults,resultBuilder);
							break;
						case 2:
							pp.parseAndProcessTelnetConfig(dbConfigData,fpf,parseResults,resultBuilder);
							break;
						case 3:
							pp.parseAndProcessSSHConfig(dbConfigData,fpf,parseResults,resultBuilder);
							break;
						case 4:
							pp.parseAndProcessSnmpConfig(dbConfigData,fpf,parseResults,resultBuilder);
							break;	
						case 5:
							pp.parseAndProcessUserAccessConfig(dbConfigData,fpf,parseResults,resultBuilder);
							break;
						case 6:
							pp.parseAndProcessNTPConfig(dbConfigData,fpf,parseResults,resultBuilder);
							break;
						case 8:
							pp.parseAndProcessSyslogLoggingConfig(dbConfigData,fpf,parseResults,resultBuilder);
							break;

					}
				
				}
				else {
					throw new Exception("No Policy Format exists for the firewall "+displayName+" of "+deviceType+" Vendor...");
				}
		

			}
		}

	}

	// Finds the checklists that need to run for this rid. A left join keeps every
	// FWAConfigCheckListDetails row and attaches the rid's summary row, if any. A checklist is
	// pending when that summary is missing (VERSION_NO null), came from version 0 or below, or
	// came from a version older than versionNo. Stored 5 with current 7 reruns, stored 7 with
	// current 7 is skipped, and stored 0 always reruns.
	private ArrayList<HashMap<Long,String>> getTheUnExecutedCheckListDetails(Long rID, Long versionNo, ArrayList<Long> genericIDList) throws Exception {

		ArrayList<HashMap<Long,String>> genericSectionIDDetailList = new ArrayList<HashMap<Long,String>>();

		HashMap<Long,String> genericIDVsRBBQuery = null;
		HashMap<Long,String> genericIDVsRBBCols = null;
		HashMap<Long,String> genericIDVsStatusDecider = null;

		Table fwaConfigCheckListDetailsTable = new Table("FWAConfigCheckListDetails");
		Table ConfigCheckListStatusSummaryTable = new Table("ConfigCheckListStatusSummary");

		Criteria joinCrit = new Criteria(new Column("FWAConfigCheckListDetails","GENERIC_SECTION_ID"),new Column("ConfigCheckListStatusSummary","GENERIC_SECTION_ID"),QueryConstants.EQUAL);
		// The rid test is part of the join condition, not the WHERE clause, so summary rows of
		// other resources leave this rid's checklists with null columns, which counts as pending.
		joinCrit = joinCrit.and(new Criteria(new Column("ConfigCheckListStatusSummary","RID"),rID,QueryConstants.EQUAL));
		
		Join join = new Join(fwaConfigCheckListDetailsTable, ConfigCheckListStatusSummaryTable, joinCrit, Join.LEFT_JOIN);

		SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAConfigCheckListDetails"));

		sql.addJoin(join);
		sql.addSelectColumn(new Column("FWAConfigCheckListDetails","*"));

		// No ENABLE filter is applied here; the caller has already removed disabled IDs from
		// genericIDList.
		Criteria crt = new Criteria(new Column("ConfigCheckListStatusSummary", "VERSION_NO"),null,QueryConstants.EQUAL);
		crt = crt.or(new Criteria(new Column("ConfigCheckListStatusSummary", "VERSION_NO"),new Long("0"),QueryConstants.LESS_EQUAL));
		crt = crt.or(new Criteria(new Column("ConfigCheckListStatusSummary", "VERSION_NO"),versionNo,QueryConstants.LESS_THAN));

		Criteria finalCrit = crt;

		sql.setCriteria(finalCrit);

		DataObject checkListDO = DataAccess.get(sql);
		if(!checkListDO.isEmpty()) {

			genericIDVsRBBQuery = new HashMap<Long,String>();
			genericIDVsRBBCols = new HashMap<Long,String>();
			genericIDVsStatusDecider = new HashMap<Long,String>(); 

			Row fwaCheckListRow = null;
			Long sectionID = null;
			String rbbName = null;
			String statusDecider = null;
			String colsToDisplay = null;

			Iterator itr = checkListDO.getRows("FWAConfigCheckListDetails");

			while(itr.hasNext()) {
				fwaCheckListRow = (Row)itr.next();
				sectionID = (Long)fwaCheckListRow.get("GENERIC_SECTION_ID");

				// The query is not limited to genericIDList, so the requested IDs are picked out
				// here.
				if(genericIDList.contains(sectionID)) {
					rbbName = (String)fwaCheckListRow.get("RBBNAME");
					colsToDisplay = (String)fwaCheckListRow.get("COLUMNS_TO_DISPLAY");
					statusDecider = (String)fwaCheckListRow.get("STATUS_DECIDER");
					genericIDVsRBBQuery.put(sectionID,rbbName);
					genericIDVsRBBCols.put(sectionID,colsToDisplay);
					genericIDVsStatusDecider.put(sectionID,statusDecider);
				}
			}

			// executeCheckListAndUpdateDataInToDB reads index 0 as RBB names, 1 as columns and 2
			// as status deciders. With no joined rows, the returned list stays empty.
			genericSectionIDDetailList.add(genericIDVsRBBQuery);
			genericSectionIDDetailList.add(genericIDVsRBBCols);
			genericSectionIDDetailList.add(genericIDVsStatusDecider);
		}

		return genericSectionIDDetailList;

	}

	private ArrayList<HashMap<Long,String>> getTheUnExecutedCheckListDetails_ori(Long rID, Long versionNo, ArrayList<Long> genericIDList) throws Exception {

		ArrayList<HashMap<Long,String>> genericSectionIDDetailList = new ArrayList<HashMap<Long,String>>();

		HashMap<Long,String> genericIDVsRBBQuery = null;
		HashMap<Long,String> genericIDVsRBBCols = null;
		HashMap<Long,String> genericIDVsStatusDecider = null;

		Table fwaConfigCheckListDetailsTable = new Table("FWAConfigCheckListDetails");
		Table ConfigCheckListStatusSummaryTable = new Table("ConfigCheckListStatusSummary");

		Criteria joinCrit = new Criteria(new Column("FWAConfigCheckListDetails","GENERIC_SECTION_ID"),new Column("ConfigCheckListStatusSummary","GENERIC_SECTION_ID"),QueryConstants.EQUAL);
		joinCrit = joinCrit.and(new Criteria(new Column("ConfigCheckListStatusSummary","RID"),rID,QueryConstants.EQUAL));
		
		Join join = new Join(fwaConfigCheckListDetailsTable, ConfigCheckListStatusSummaryTable, joinCrit, Join.LEFT_JOIN);

		SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAConfigCheckListDetails"));

		sql.addJoin(join);
		sql.addSelectColumn(new Column("FWAConfigCheckListDetails","*"));

		Criteria enableCrt = new Criteria(new Column("FWAConfigCheckListDetails", "ENABLE"),Boolean.TRUE,QueryConstants.EQUAL);
		Criteria crt = new Criteria(new Column("ConfigCheckListStatusSummary", "VERSION_NO"),null,QueryConstants.EQUAL);
		crt = crt.or(new Criteria(new Column("ConfigCheckListStatusSummary", "VERSION_NO"),versionNo,QueryConstants.LESS_THAN));

		Criteria finalCrit = enableCrt.and(crt);

		sql.setCriteria(finalCrit);

		DataObject checkListDO = DataAccess.get(sql);
		if(!checkListDO.isEmpty()) {

			genericIDVsRBBQuery = new HashMap<Long,String>();
			genericIDVsRBBCols = new HashMap<Long,String>();
			genericIDVsStatusDecider = new HashMap<Long,String>(); 

			Row fwaCheckListRow = null;
			Long sectionID = null;
			String rbbName = null;
			String statusDecider = null;
			String colsToDisplay = null;

			Iterator itr = checkListDO.getRows("FWAConfigCheckListDetails");

			while(itr.hasNext()) {
				fwaCheckListRow = (Row)itr.next();
				sectionID = (Long)fwaCheckListRow.get("GENERIC_SECTION_ID");

				if(genericIDList.contains(sectionID)) {
					rbbName = (String)fwaCheckListRow.get("RBBNAME");
					colsToDisplay = (String)fwaCheckListRow.get("COLUMNS_TO_DISPLAY");
					statusDecider = (String)fwaCheckListRow.get("STATUS_DECIDER");
					genericIDVsRBBQuery.put(sectionID,rbbName);
					genericIDVsRBBCols.put(sectionID,colsToDisplay);
					genericIDVsStatusDecider.put(sectionID,statusDecider);
				}
			}

			genericSectionIDDetailList.add(genericIDVsRBBQuery);
			genericSectionIDDetailList.add(genericIDVsRBBCols);
			genericSectionIDDetailList.add(genericIDVsStatusDecider);
		}

		return genericSectionIDDetailList;
	}

	// Turns the highlight spec "COL=vals,COL2=vals" into "<COL label>=vals&&<COL2 label>=vals".
	// For SRC_INT and DST_INT, the values are zone names joined by " and ", each replaced by its
	// interfaces from the rid's interface-to-zone map (the cached one, else loaded from the DB)
	// and joined by commas. "SRC_INT=z1 and z2" gives "<label>=<z1 interfaces>,<z2 interfaces>".
	// Any error returns null, so no highlight is added.
	private String getHighlightedData(Long rID, String sectionColListToHightlight) {

		try {
		StringBuilder mainSB = new StringBuilder();

		String[] sectionCols = sectionColListToHightlight.split(",");

		int i= 0;

		for(String colDetails: sectionCols) {
		
			if(i > 0)
				mainSB.append("&&");

			String[] colDetailsArray = colDetails.split("=");
			String colName = colDetailsArray[0];
			String colValsToHighlight = colDetailsArray[1];

			if(colName.equals("SRC_INT") || colName.equals("DST_INT")) {
				HashMap<String,String> interfaceVsZoneMap = PolicyProcessorUtilityClass.getResourceSpecificInterfaceVsZoneMap(rID);

				if(interfaceVsZoneMap == null){
					interfaceVsZoneMap = PolicyProcessorUtilityClass.getInstance().populateInterfaceVsZoneMapFromDB(rID);
				}
				StringBuilder sb = new StringBuilder();

				int j=0;

				String[] vals = colValsToHighlight.split(" and ");
			
				for(String val: vals) {
					if(j>0)
						sb.append(",");

					PolicyProcessorUtilityClass pp=new PolicyProcessorUtilityClass();
					sb.append(pp.getInterfacesForTheZone(val, interfaceVsZoneMap));
					j++;
				}

				colValsToHighlight = sb.toString();
			}
			mainSB.append(bundle.getString(colName));
			mainSB.append("=");
			mainSB.append(colValsToHighlight);

			i++;
		}
		return mainSB.toString();
		}
		catch(Exception ee) {
			ee.printStackTrace();
			return null;
		}
	}

	// Converts one RBB's result rows. In Table mode each row becomes one object keyed by localized
	// column names, with source, destination and service cells turned into object links. In other
	// modes each configured column of each row becomes its own Details/Status object whose text
	// comes from the "<report>_<section>_DataListDisplayString_<column>" keys. There, a non-Pass
	// status is written straight into sectionJsonObj and sectionVsStatusMap.
	private JSONArray resultSetToJsonArray(ResultSet rs, Long rID,Long reportID, String section, String sectionColListString, String displayName, String sectionColListToHightlight, String displayType, String compliantReportType, JSONObject sectionJsonObj, HashMap<String,String> sectionVsStatusMap) throws Exception {
	try {
			// Columns whose missing value means UserCall rather than Fail.
			String[] defaultUserCallSectionCols = new String[]{"MODIFIED_TIME","TO_ADDRESS","Available_From","GEN_COMP_RPT","TASKNAME","TASK_DETAILS_INFO"};

			List<String> defaultUserCallList = Arrays.asList(defaultUserCallSectionCols);

			String[] sectionColListArray = sectionColListString.split(",");
			List<String> sectionColList = Arrays.asList(sectionColListArray);

			String value = null;
			String trimValue = null; 
			String detailValue = null;

			ArrayList<JSONObject> rowDataList = new ArrayList<JSONObject>();
			
			while(rs.next()) { 

				JSONObject rowData = new JSONObject(); 
	

				// The highlight string depends only on the RBB's spec, so every row receives the
				// same value.
				if(sectionColListToHightlight != null) {
					String dataToHighlight = getHighlightedData(rID,sectionColListToHightlight); 
					if(dataToHighlight != null)
						rowData.put("highlight",dataToHighlight);
				}

				if(displayType.equals("Table")) {
				
					for(int j=0;j<sectionColList.size();j++) {
		
						String sectionColumn = sectionColList.get(j);
						detailValue = null;
		
						// Cells are read by column name, so each configured column must exist in
						// the query's result.
						value = rs.getString(sectionColumn);
		
						trimValue  = value != null? value.trim():null;
		
						// RULE_SRC, RULE_DST and SERVICE are paired with their DETAILED_* columns
						// so that generateLink can make object names clickable; the renames only
						// change the header key.
						if(sectionColumn.equals("RULE_SRC")) {
							detailValue = rs.getString("DETAILED_SRC");
							sectionColumn="RULE_SOURCE";
						}
						else if(sectionColumn.equals("RULE_DST")) {
							detailValue = rs.getString("DETAILED_DST");
							sectionColumn="Destination";
						}

						else if(sectionColumn.equals("SERVICE"))
							detailValue = rs.getString("DETAILED_SERVICE");

						if(detailValue != null) {
							value = generateLink(value,detailValue,rID,displayName,sectionColumn,deviceType);
						}
		
						if(value == null || "".equals(trimValue))
							value="-";
		
						sectionColumn = bundle.getString(sectionColumn);
						rowData.put(sectionColumn,value);
					}
					rowDataList.add(rowData);
				}
				else {
					String tempVal =null;
					for(int j=0;j<sectionColList.size();j++) {
						rowData = new JSONObject(); 
		
						String sectionColumn = sectionColList.get(j);
						detailValue = null;
						Object colValue = rs.getObject(sectionColumn);

						
						// A non-null value passes. A null value is UserCall for the default
						// user-call columns and Fail for all others.
						String status = colValue != null?"Pass":defaultUserCallList.contains(sectionColumn)?"UserCall":"Fail";

						// Writing the status here makes generateComplianceReport keep it, since
						// that method only sets Status when none exists yet.
						if(!status.equals("Pass")) {
							sectionJsonObj.put("Status",status);
							sectionVsStatusMap.put(section,status);
						}

						String valToDisplay = "";

						if(colValue == null) {
							valToDisplay = compliantReportType+"_"+section+"_DataListDisplayString_"+sectionColumn+"_"+"NODATA";
							valToDisplay = bundle.getString(valToDisplay);
						}
						else {
							trimValue  = colValue.toString().trim();

							valToDisplay = compliantReportType+"_"+section+"_DataListDisplayString_"+sectionColumn;  
							valToDisplay = bundle.getString(valToDisplay);
							// Link-building columns use the cell value as the start of the report
							// date range and the current time as its end.
							DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Calendar cal = Calendar.getInstance();
							String endDate =dateFormat.format(cal.getTime());
				
							// The Resources row is read again for every non-null cell, supplying
							// the resource name and IP that the URL parameters carry.
							DataObject resDO = getResDO(rID);
							String resName = null;
							String resIP = null; 
				
							if(!resDO.isEmpty()) {
								resName=(String)resDO.getFirstValue("Resources","RESOURCENAME");
								resIP=(String)resDO.getFirstValue("Resources","IPADDRESS");
							}

							String resDetails = "&resourceName="+resName+"&displayName="+displayName+"&resIP="+resIP;

							String url = null;
                            StringBuilder sb;

								if(sectionColumn.equals("MODIFIED_TIME")) {
									sb = new StringBuilder();
									sb.append("mindex.do?url=firereport&changeMgmtRelated=true&reportId=");
									sb.append(reportID.toString());
									sb.append("&tab=report&subTab=top10&resourceType=Firewall&RBBGID=");
									sb.append(getRBBGID("Change_Mgmt Report"));
									sb.append(resDetails);
									sb.append("&show=block&flushCache=true&DateRange=true&startDate=");
									sb.append(trimValue);
									sb.append("&endDate=");
									sb.append(endDate);
									url = sb.toString();
								}					
								else if(sectionColumn.equals("TO_ADDRESS")) {
									// TO_ADDRESS keeps only the part before the first "##", so
									// "a##b" shows "a".
									String[] tt = trimValue.split("##");
									trimValue = tt[0];
								}
								else if(sectionColumn.equals("Available_From")) {
									sb = new StringBuilder();
									sb.append("mindex.do?url=report&showExport=true&reportId=");
									sb.append(reportID.toString());
									sb.append("&tab=report&subTab=top10&resourceType=Firewall&RBBGID=");
									sb.append(getRBBGID("Firewall Management Report"));
									sb.append(resDetails);
									sb.append("&show=block&flushCache=true&DateRange=true&startDate=");
									sb.append(trimValue);
									sb.append("&endDate=");
									sb.append(endDate);
									url = sb.toString();
								}
								else if(sectionColumn.equals("GEN_COMP_RPT")) {	
									// GEN_COMP_RPT "true" shows a link labelled "here"; any other
									// value shows the NODATA text and forces the section to
									// UserCall.
									if("true".equals(trimValue)) {
										trimValue = "here";
										sb = new StringBuilder();
										sb.append("addDevCrd.do?mode=genCompRpt&FORMAT=html&report=last&resID=");
										sb.append(rID.toString());
										url = sb.toString();
									}
									else { 
										valToDisplay = compliantReportType+"_"+section+"_DataListDisplayString_"+sectionColumn+"_"+"NODATA";	
										valToDisplay = bundle.getString(valToDisplay);
										status = "UserCall";
										sectionJsonObj.remove("Status");
										sectionJsonObj.put("Status",status);
										sectionVsStatusMap.put(section,status);
									}
								}
								else if(sectionColumn.equals("TASKNAME")) {
									// TASKNAME produces no row. It only records whether the
									// scheduled task "ComplianceSTDReport_<rid>_<report>_schtask"
									// exists, for TASK_DETAILS_INFO to read later in the same row,
									// so TASKNAME must come first in the column list.
									String taskName = "ComplianceSTDReport_"+rID+"_"+compliantReportType+"_schtask"; 
									if(taskName.equals(trimValue))
										tempVal = "schExists";
									continue;
								}
								else if(sectionColumn.equals("TASK_DETAILS_INFO")) {
									// Without that task, the whole result becomes an empty array,
									// which the caller treats as no data.
									if(!"schExists".equals(tempVal))
										return new JSONArray();
								}
								else if(sectionColumn.equals("CONF_NAME")) {
									// CONF_NAME likewise produces no row and hands its value to
									// the CONF_VALUE column that follows, so the two must be
									// listed in that order.
									tempVal = trimValue;
									continue;
								}
								else if(sectionColumn.equals("CONF_VALUE")) {
									// For archiveEncryption, "true" passes and anything else
									// fails, using the LogEnc_<name>_Pass and LogEnc_<name>_Fail
									// texts.
									if(tempVal.equalsIgnoreCase("archiveEncryption")) { 
										if("true".equals(trimValue)) {
											sectionJsonObj.put("Status","Pass");
											sectionVsStatusMap.put(section,"Pass");
											status = "Pass";
											valToDisplay = bundle.getString("LogEnc_"+tempVal+"_Pass");
										}
										else {
											sectionJsonObj.put("Status","Fail");
											sectionVsStatusMap.put(section,"Fail");
											status = "Fail";
											valToDisplay = bundle.getString("LogEnc_"+tempVal+"_Fail");
										}
									}
									else {
										// Other settings are read as numbers. 1 to 89 is UserCall
										// (30, for example); 0, negatives, or 90 and above keep
										// Pass (90, for example). A non-numeric value throws, and
										// getQueryResultIntoJSONArray then returns null for the
										// whole RBB.
										int intVal = Integer.parseInt(trimValue);
										if(intVal > 0 && intVal < 90) {  
											sectionJsonObj.remove("Status");
											sectionJsonObj.put("Status","UserCall");
											sectionVsStatusMap.put(section,"UserCall");
											status = "UserCall";
											valToDisplay = bundle.getString("NERC-CIP_"+tempVal+"_Fail");
										}
										else
											valToDisplay = bundle.getString("NERC-CIP_"+tempVal+"_Pass");										
									}
								}
							// A built URL wraps the display value in an anchor that calls
							// showReportData with that URL.
							if(url != null) {
								sb = new StringBuilder();
								sb.append("<a href=\"javascript:showReportData('");
								sb.append(url);
								sb.append("')\">");
								sb.append(trimValue);
								sb.append("</a>");
								trimValue= sb.toString();
							}

							// The "<data>" placeholder in the bundle text is replaced by the
							// value, linked or plain.
							valToDisplay = valToDisplay.replaceAll("<data>",trimValue);
						}
		
						sectionColumn = bundle.getString("Details");
						rowData.put(sectionColumn,valToDisplay);

						sectionColumn = bundle.getString("STATUS");
						rowData.put(sectionColumn,status);

						rowDataList.add(rowData);
					}
				}
			}

			return new JSONArray(rowDataList);
		
		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Inside resultSetToJsonArray...exception while processing resultset::"+rs+" for the firewall::"+displayName,ee);
		}
		finally {
			if(rs != null) {
				rs.close();
			}
		}
	}

	// Flattens a detailed object listing into one string with one "@nd"-separated piece per
	// object, lining up with the "<br>"-separated names in the shown value. A "(Group):" line
	// opens a piece starting with "#", and following lines with deeper indentation are added with
	// "&". The first line that is not deeper closes the group with "#" and becomes its own piece.
	// "X (Group):", "  m1", "  m2", "Y" gives "#X (Group):&m1&m2#@ndY@nd".
	private String processObjForTreeView(String str, String displayName) throws Exception {
		try {
			String[] objs = str.indexOf("<br>") > -1?str.split("<br>"):str.split("\n");

			StringBuffer strBuff = new StringBuffer();
			// Group 1 is the first whitespace run followed by a non-space character. For an
			// indented line that is its indentation; for "X (Group):" it is the single space
			// before "(Group):".
			Pattern pat = Pattern.compile("(\\s+)\\S+");
			boolean groupStarted = false;
			String baseSpace = null;
			String ss = null;		
			for(String obj : objs) {
				if(obj.indexOf("(Group):") > -1) {
					Matcher mat = pat.matcher(obj);
					if(mat.find())
						baseSpace = mat.group(1);
					if(groupStarted)
						strBuff.append("@nd");
					strBuff.append("#");
					strBuff.append(obj.trim());
					groupStarted = true;
				}
				else if(groupStarted) {
					Matcher mat = pat.matcher(obj);
					if(mat.find())
						ss = mat.group(1);
					else
						ss = "";
					if(ss.length() > baseSpace.length()) { 
						strBuff.append("&");
						strBuff.append(obj.trim());
					}
					else {
						strBuff.append("#");
						strBuff.append("@nd");
						strBuff.append(obj.trim());
						strBuff.append("@nd");
						groupStarted = false;
					}	

				}
				else {	
					strBuff.append(obj.trim());
					strBuff.append("@nd");				
				}
			
			}

			return strBuff.toString();
		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Inside processObjForTreeView link for detail object::"+str+" for the firewall::"+displayName,ee);
		}
		
	}
	// Turns a rule cell and its detailed form into HTML. Plain text is escaped. Where the detailed
	// form differs, names become anchors calling showObjectDetails with the name, then its detail
	// or the name again, then the rid and two flag strings.
	public String generateLink(String value, String detailedValue, Long rID, String displayName, String sectionColumn, String deviceType) throws Exception {

		try {
			String resID = ""+rID;

			// A null value becomes an empty string, so the pattern match and the splits below
			// always receive a string.
			value = value != null?value.trim():"";

			detailedValue = detailedValue != null?detailedValue.trim():detailedValue;

			// A link is needed only when a detailed value exists and differs from the shown one.
			boolean linkExists = value != null && detailedValue != null && !value.equals(detailedValue);

			// SERVICE cells of "Cisco" devices are handled on their own. A "Source:… and
			// Destination:…" value links each object with 'Service' as the second argument; the
			// source link passes 'true' and the destination link 'false' as the first flag. Other
			// values are linked as a whole or only escaped.
			if("SERVICE".equals(sectionColumn) && "Cisco".equals(deviceType)) {

				java.util.regex.Matcher mat = ciscoSrcAndDstObjExtractPatternFromRuleService.matcher(value);

				if(mat.matches()) {

                    StringBuilder sb;
                            sb = new StringBuilder();
					String srcObj = mat.group(1);
					String dstObj = mat.group(2);

					sb.append("Source:");

					sb.append("<a href=\"javascript:showObjectDetails('");
					sb.append(escapeJsString(srcObj));
					sb.append("','Service','");
					sb.append(resID);
					sb.append("','true','true',this.target)\">");
					sb.append(escapeHtml(srcObj));
					sb.append("</a>");

					if(dstObj != null) {
						sb.append("<br>");
						sb.append("Destination:");
						sb.append("<a href=\"javascript:showObjectDetails('");
						sb.append(escapeJsString(dstObj));
						sb.append("','Service','");
						sb.append(resID);
						sb.append("','false','true',this.target)\">");
						sb.append(escapeHtml(dstObj));
						sb.append("</a>");
					}

					return sb.toString();
				}
                        
				else if(linkExists) {
                    
					StringBuilder sb;  
                            sb = new StringBuilder();
					sb.append("<a href=\"javascript:showObjectDetails('");
					sb.append(escapeJsString(value));
					sb.append("','");
					sb.append(escapeJsString(detailedValue));
					sb.append("','");
					sb.append(resID);
					sb.append("','false','false',this.target)\">");
					sb.append(escapeHtml(value));
					sb.append("</a>");

					return sb.toString();	

				}
				else if(value.contains("|_|")) {
					// Values joined by " |_| " are shown joined by " and "; in this and the next
					// branch only < and > are escaped.
					value = value.replaceAll(" \\|_\\| "," and ");

					value = value.replaceAll("<","&lt;"); 				
					value = value.replaceAll(">","&gt;");
				
					return value;
				}
				else {
					value = value.replaceAll("<","&lt;"); 
					value = value.replaceAll(">","&gt;");
					return value;
				}
					
			}

			// Without a link, each "<br>"-separated part is HTML-escaped while the <br> markers
			// stay. The -1 limit keeps trailing empty parts, so "a<b<br>" gives "a&lt;b<br>".
			if(!linkExists) {
				String[] parts = value.split("<br>", -1);
				StringBuilder plain = new StringBuilder();
				for(int p=0;p<parts.length;p++) {
					if(p > 0)
						plain.append("<br>");
					plain.append(escapeHtml(parts[p]));
				}
				return plain.toString();
			}

			StringBuilder sb;
			sb = new StringBuilder();

			// Names split on "<br>" are paired by index with the "@nd" pieces of the tree-view
			// string, so both must list the objects in the same order.
			String[] objs = value.split("<br>");

			String valForTreeView = processObjForTreeView(detailedValue,displayName);

			String[] objDetails = valForTreeView.split("@nd");

			String objName = null;
			String objValue = null;
		
			boolean subLink = false;
			boolean queryDB = false;

			for(int z=0;z<objs.length;z++) { 
				queryDB = false;
				if(z > 0)
					sb.append("<br>");

				objName = objs[z];
				objValue = objDetails[z];

				// A name equal to its detail, ignoring case, is plain text; any other name is
				// linked. When the detail mentions "Group", the name is passed again in place of
				// the detail, with 'true' as the last flag.
				subLink = !objName.equalsIgnoreCase(objValue);

				if(subLink) {
				
					queryDB = objValue.indexOf("Group") > -1;

					sb.append("<a href=\"javascript:showObjectDetails('");
					sb.append(escapeJsString(objName));
					sb.append("','");

					if(queryDB) {
						sb.append(escapeJsString(objName));
						sb.append("','");
						sb.append(resID);
						sb.append("','false','true',this.target)\">");
					}
					else {	
						sb.append(escapeJsString(objValue));
						sb.append("','");
						sb.append(resID);
						sb.append("','false','false',this.target)\">");
					}
					sb.append(escapeHtml(objName));
					sb.append("</a>");
				}
				else {
					sb.append(escapeHtml(objName));
				}
			}	

			return sb.toString();
		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Exception while generating link for object::"+value+" for the firewall::"+displayName,ee);
		}
	}

	// Escapes the five HTML-special characters; null stays null.
	private static String escapeHtml(String s) {
		if(s == null)
			return null;
		StringBuilder out = new StringBuilder(s.length());
		for(char c : s.toCharArray()) {
			switch(c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	// Escapes text placed inside a single-quoted JavaScript argument within a double-quoted href.
	// Backslash is doubled, and quotes, angle brackets, ampersand and percent become \xNN escapes.
	// Line breaks, including U+2028 and U+2029, become escape sequences. "it's" becomes "it\x27s".
	private static String escapeJsString(String s) {
		if(s == null)
			return null;
		StringBuilder out = new StringBuilder(s.length());
		for(char c : s.toCharArray()) {
			switch(c) {
				case '\\': out.append("\\\\"); break;
				case '\'': out.append("\\x27"); break;
				case '"': out.append("\\x22"); break;
				case '<': out.append("\\x3c"); break;
				case '>': out.append("\\x3e"); break;
				case '&': out.append("\\x26"); break;
				case '%': out.append("\\x25"); break;
				case '\n': out.append("\\n"); break;
				case '\r': out.append("\\r"); break;
				case '\u2028': out.append("\\u2028"); break;
				case '\u2029': out.append("\\u2029"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	// Runs one RBB's SQL on a fresh connection and converts the rows using the RBB's column list,
	// display type and highlight spec. Returns null when the query cannot run or the conversion
	// throws, and the caller then treats the RBB as UserCall. The statement and connection are
	// closed in finally; resultSetToJsonArray also closes the result set.
	private JSONArray getQueryResultIntoJSONArray(Long rID, Long reportID, String rbb, String query, String section, String displayName,String compliantReportType,JSONObject sectionJsonObj, HashMap<String,String> sectionVsStatusMap) {

		Connection conn = null;
		Statement stat = null;
		ResultSet rs = null;

		try {
			try {
				LOGGER.fine("ComplianceGenerator::::Executing the query:::::"+query+" for RBB:::"+rbb); 
				conn = RelationalAPI.getInstance().getConnection();
				stat = conn.createStatement();
				rs = stat.executeQuery(query);
			}
			catch(Exception ee) {
				LOGGER.info("ComplianceGenerator::::Problem while executing the query:::::"+query);
				ee.printStackTrace();
				return null;
			}

			String sectionColList = rbbVsColList.get(rbb);
			String displayType = rbbVsDataDisplayType.get(rbb);
			String sectionColListToHightlight = rbbVsHighlightColList.get(rbb);
			return resultSetToJsonArray(rs,rID,reportID,section,sectionColList,displayName,sectionColListToHightlight,displayType,compliantReportType,sectionJsonObj,sectionVsStatusMap);
		}
		catch(Exception e) {
			LOGGER.info("ComplianceGenerator::::Problem while getting Query Result Into JSONArray for the resource..."+displayName+" and for the query::"+query);
			e.printStackTrace();
			return null;
		}
		finally {
			try {
				if(stat != null)
					stat.close();
				if(conn != null) 
					conn.close();
				if(rs != null)
					rs.close();
			}
			catch(Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	// Returns the Resources row for the rid, or null if the lookup throws.
	private DataObject getResDO(Long rID) { 
		try {
			Criteria crit= new Criteria(new Column("Resources","RESOURCEID"), rID,QueryConstants.EQUAL);
			return DataAccess.get("Resources",crit);
		}
		catch(Exception ee) {
			ee.printStackTrace();
			return null;
		}
	}

	// Returns the RBBGID of the named report building block group, used in report links; null when
	// the group is absent or the lookup throws.
	private Long getRBBGID(String rbbgName) {
		try {
			Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"), rbbgName,QueryConstants.EQUAL);
			DataObject rbbgDO = DataAccess.get("ReportBuildingBlockGroup",crit);
			if(rbbgDO.isEmpty())
				return null;
			else
				return (Long)rbbgDO.getFirstValue("ReportBuildingBlockGroup","RBBGID");
		}
		catch(Exception ee) {
			ee.printStackTrace();
			return null;
		}

	}

	// Loads each RBB's SQL and localized title for this report ID and RBB group.
	// ReportConfigToRBBMapping is joined to ReportBuildingBlock on RBBNAME, and that to
	// ReportBuildingBlockGroup on RBBGID. Rows missing a name or SQL are not stored.
	private void loadQueriesIntoMemory(Long rptID,String rbbgName, String displayName) throws Exception {
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfigToRBBMapping"));

			sql.addSelectColumn(new Column("ReportConfigToRBBMapping","*")); 	

			String[] jCols1 = new String[] {"RBBNAME"};
            String[] jCols2 = new String[] {"RBBGID"};
		    
			Join j1 = new Join("ReportConfigToRBBMapping","ReportBuildingBlock",jCols1,jCols1, Join.INNER_JOIN);
			sql.addJoin(j1);
			sql.addSelectColumn(new Column("ReportBuildingBlock", "*")); 

			Join j2 = new Join("ReportBuildingBlock","ReportBuildingBlockGroup",jCols2,jCols2, Join.INNER_JOIN);
		    sql.addJoin(j2);
			sql.addSelectColumn(new Column("ReportBuildingBlockGroup","*"));

			Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), rbbgName,QueryConstants.EQUAL);
			crit = crit.and(new Criteria(new Column("ReportConfigToRBBMapping", "REPORTID"), rptID,QueryConstants.EQUAL));

			sql.setCriteria(crit);
			DataObject doo = DataAccess.get(sql); 

			if(!doo.isEmpty()) {
				Iterator itr = doo.getRows("ReportConfigToRBBMapping");

				String key = null;
				String value = null;

				while(itr.hasNext()) {
					Row row = (Row)itr.next();
					key = (String)row.get("RBBNAME");
					value = (String)row.get("GENSQL");
					if(key != null && value != null)
						rbbVsQuery.put(key,value);
				}

				itr = doo.getRows("ReportBuildingBlock");

                while(itr.hasNext()) {
                    Row row = (Row)itr.next();
					key = (String)row.get("RBBNAME");
					value = (String)row.get("TITLE"); 
					// TITLE holds a bundle key; a key missing from the bundle throws and fails the
					// whole load.
					value = bundle.getString(value);
		
					if(key != null && value != null)
						rbbVsTitle.put(key,value);
                }
 			}
		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Exception while loading queries into Memory..for the firewall "+displayName,ee);
		}
	}

	/**
	 * Method to load the information of section vs ListOfRBB(comma separated) to be run to construct the report by reading it from Report Specific Table.
	 *
	 * @param complianceReportName the Compliance report Name like PCI/NIST etc..
	 * @param displayName the displayName of the Firewall..
	 * @throws Exception in case loading of the details fails..
	 */
	public void loadSectionVsRBBMap(String complianceReportName,String displayName) throws Exception {
		try {
			List<String> noExplictDenySectionList = Arrays.asList(NO_EXPLICIT_DENY_RULE_SECTION_ARRAY);
			SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAComplianceSectionDetails"));

			sql.addSelectColumn(new Column("FWAComplianceSectionDetails","*")); 

			// Ascending FWA_SECTION_ID order becomes the insertion order of sectionVsFWASectionID,
			// and so the order of sections in the report.
			SortColumn sc = new SortColumn("FWAComplianceSectionDetails","FWA_SECTION_ID",true);
			sql.addSortColumn(sc);

			Criteria crit = new Criteria(new Column("FWAComplianceSectionDetails", "COMPLIANCE_TYPE"), complianceReportName,QueryConstants.EQUAL);

			crit = crit.and((new Criteria(new Column("FWAComplianceSectionDetails", "ENABLE"),Boolean.TRUE,QueryConstants.EQUAL)));

			sql.setCriteria(crit);

			DataObject doo = DataAccess.get(sql); 

			if(!doo.isEmpty()) {
				Iterator itr = doo.getRows("FWAComplianceSectionDetails");

				String sectionName = null;
				String sectionRBBs = null;
				String sectionBriefDesc = null;
				String sectionGenericIDs = null;
				
				String rbbDetailString = null;
				String checklistDisplayType = null;
				boolean isStatusSpecificString = false;
				String appendTo = null;
				String linkDetails = null;
				
				while(itr.hasNext()) {
					Row row = (Row)itr.next();

					
					sectionName = (String)row.get("SECTION_NAME");

					Long fwaSectionID = (Long)row.get("FWA_SECTION_ID");

					sectionRBBs = (String)row.get("RBBNAME");
					sectionGenericIDs = (String)row.get("GENERIC_SECTION_ID_LIST");
					sectionBriefDesc = (String)row.get("DESCRIPTION");

					rbbDetailString = (String)row.get("RBB_DETAILS_TO_DISPLAY");
					checklistDisplayType = (String)row.get("CHECKLIST_DISPLAY_TYPE");
					isStatusSpecificString = (Boolean)row.get("STATUS_SPECIFIC_DESC");					
					appendTo = (String)row.get("TO_APPEND");					
					linkDetails = (String)row.get("LINK_DETAILS");					

					
					// Rows without a section name are skipped entirely.
					if(sectionName != null) {
						sectionVsFWASectionID.put(sectionName,fwaSectionID);

						if(sectionRBBs != null && !"".equals(sectionRBBs.trim()))
							sectionVsRBBs.put(sectionName,sectionRBBs);

						if(sectionBriefDesc != null) 
							sectionVsBriefDesc.put(sectionName,sectionBriefDesc);

						if(sectionGenericIDs != null && !"".equals(sectionGenericIDs.trim()))
							sectionVsGenericIDs.put(sectionName,sectionGenericIDs);

						// RBB_DETAILS_TO_DISPLAY holds one "|_|"-separated block per RBB, in the
						// order of the comma-separated RBBNAME list, each
						// "columns&&decider&&displayType[&&highlight]". RBBNAME "A,B" with
						// "c1,c2&&Fail&&Table|_|c3&&Pass&&List&&SRC_INT=z1" gives A columns c1,c2,
						// decider Fail and Table. It gives B column c3, decider Pass, a non-table
						// display and the highlight SRC_INT=z1. There must be at least as many
						// blocks as RBBs.
						if(rbbDetailString != null && !"".equals(rbbDetailString.trim())) {

							String[] rbbArray = sectionRBBs.split(",");
							String[] rbbDetailsArray = rbbDetailString.split("\\|\\_\\|");
							String rbb = null;
							String rbbDetails = null;
							String rbbColList = null;
							String rbbStatusDecider = null;
							String rbbDataDisplayType = null;
							String highlightCols = null;

							for(int i=0;i<rbbArray.length;i++) {
								rbb = rbbArray[i];
								rbbDetails = rbbDetailsArray[i];
								String[] detailsArray = rbbDetails.split("&&");
								rbbColList = detailsArray[0].trim();
								rbbStatusDecider = detailsArray[1].trim();
								rbbDataDisplayType = detailsArray[2].trim();

								rbbVsColList.put(rbb,rbbColList);
								rbbVsStatusDeciderMap.put(rbb,rbbStatusDecider);
								rbbVsDataDisplayType.put(rbb,rbbDataDisplayType);
								if(detailsArray.length > 3) {
									highlightCols = detailsArray[3].trim();
									rbbVsHighlightColList.put(rbb,highlightCols);
								}
							}
						}


						if("Data".equals(checklistDisplayType))
							genericSecurityAuditDataDisplayList.add(sectionName);

						if(isStatusSpecificString)
							statusBasedSectionDescList.add(sectionName);

						// TO_APPEND names the base section whose JSON receives this subsection's
						// output.
						if(appendTo != null && !"".equals(appendTo.trim()))
							sectionAppendMap.put(sectionName,appendTo);

						if(linkDetails != null && !"".equals(linkDetails.trim()))
							sectionVsLinkDetailsMap.put(sectionName,linkDetails);
					}
				}
			}
		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Exception while getting section Specific RBBs Info for the firewall "+displayName,ee);
		}
	}


	/**
	 * Method to load the Checklist section related details by reading it from FWAConfigCheckListDetails table.
	 * @throws Exception in case loading of the details fails..
	 */
	public void loadCheckListDetails() throws Exception {
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAConfigCheckListDetails"));

			sql.addSelectColumn(new Column("FWAConfigCheckListDetails","*")); 	

			DataObject doo = DataAccess.get(sql); 

			if(!doo.isEmpty()) {
				Iterator itr = doo.getRows("FWAConfigCheckListDetails");

				Long genericID = null;
				boolean isEnable = true;
				String service = null;
				
				while(itr.hasNext()) {
					Row row = (Row)itr.next();

					genericID = (Long)row.get("GENERIC_SECTION_ID");
					isEnable = (Boolean)row.get("ENABLE");

					// Disabled IDs are only recorded; every row still contributes its service
					// name.
					if(!isEnable) {
						disabledGenericIDList.add(genericID); 
					}
					service = (String)row.get("SERVICENAME");

					// Keys are strings because failed IDs arrive as strings from
					// constructJSONWithCheckList.
					if(service != null)
						genericIDVsServiceMap.put(genericID.toString(),service);
				}
			}
		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Exception while loading details from FWAConfigCheckListDetails table..",ee);
		}
	}

	// Runs an on-demand parse of dbConfigData and returns whether rule rows exist afterwards. The
	// static SYNCOBJ allows one such parse at a time across all instances, and the rid's
	// policy-process flag is set while it runs.
	private boolean parseNow(Long rID, String displayName, Long versionNo) throws Exception {

	try {

		synchronized(SYNCOBJ) {

			FwConfigMgmt configMgmt = FwConfigMgmt.getInstance(); 
			FAServerUtil.setFlagForPolicyProcess(rID,Boolean.TRUE);

			try {

				Object waitLock = DynamicLocks.getLockFor(rID+"_parseNow");
				// initiatePolicyProcessing is called while holding the "<rid>_parseNow" lock, and
				// wait then releases that lock. A completion notify from code synchronizing on the
				// same lock can therefore only arrive once this thread is waiting.
				synchronized(waitLock) {
					configMgmt.initiatePolicyProcessing(rID, deviceType, dbConfigData, "running", versionNo,null);
					waitLock.wait();
				}
			}
			catch(Exception ee) {
				throw new Exception("ComplianceGenerator:::Exception while acquiring lock during onDemand parse and compliance generation..for the firewall "+displayName,ee);
			}
			FAServerUtil.setFlagForPolicyProcess(rID,Boolean.FALSE);

			DataObject rulesDO = csu.getRuleDetailsDO(rID,displayName);

			if(!rulesDO.isEmpty())
				return true;
			}	

		return false;
		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Exception while parsing the config..for the firewall "+displayName,ee);
		}
	}

	// Keeps those failed generic IDs that are in the service-based list and have a service name.
	// It returns those names as a JSON array, or null when there are none, and appends "name," for
	// each to insertServiceBuilder. Failed IDs "10" and "1" keep only "10", since "1" is not
	// service-based.
	private JSONArray getExcludeServicesJSONArray(ArrayList<String> failedGenericIDList, StringBuilder insecureServiceBuilder) {

		JSONArray excludeServiceJSONArray = null;

		try {

			if(failedGenericIDList !=null && !failedGenericIDList.isEmpty()) {
				ArrayList<String> excludeServiceList = new ArrayList<String>();

				for(String genericID: failedGenericIDList) {

					if(SERVICEBASED_FALSEPOSITIVE_GENERIC_CHECKLIST.contains(genericID)) {

						String serviceName = genericIDVsServiceMap.get(genericID);

						if(serviceName != null) {
							excludeServiceList.add(serviceName);
							insecureServiceBuilder.append(serviceName);
							insecureServiceBuilder.append(",");
						}
					}
				}

				if(!excludeServiceList.isEmpty()) {
					excludeServiceJSONArray = new JSONArray(excludeServiceList);
				}



			}

		}
		catch(Exception ee) {
			ee.printStackTrace();
		}

		return excludeServiceJSONArray;
	}

	// Reads the running config of the given version from ConfigVersions as UTF-8 text in
	// 1024-character chunks and decrypts it into dbConfigData. With no matching row, dbConfigData
	// keeps its earlier value.
	private void loadLatestConfigIntoMemory(Long rID, String displayName, Long latestConfigVersionNo) throws Exception {
		try {

			Criteria crit = new Criteria(new Column("ConfigVersions", "RID"), rID, QueryConstants.EQUAL);
            crit = crit.and(new Criteria(new Column("ConfigVersions","CONFIG_TYPE"), "running", QueryConstants.EQUAL));
			crit = crit.and(new Criteria(new Column("ConfigVersions","VERSION_NO"), latestConfigVersionNo, QueryConstants.EQUAL));

			DataObject configDO = DataAccess.get("ConfigVersions", crit);

			if(!configDO.isEmpty()) {
				
				InputStream dbConfigDataStream = (InputStream)configDO.getFirstValue("ConfigVersions","FILE_CONTENTS");

				if(dbConfigDataStream != null) {

					Writer writer = new StringWriter();

					char[] buffer = new char[1024];

					try {
						Reader reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
						int n;
						while ((n = reader.read(buffer)) != -1) {
							writer.write(buffer, 0, n);
						}
					} 
					finally {
						 dbConfigDataStream.close();
					}

					dbConfigData = writer.toString();
				}

				dbConfigData = decryptionObj.decryptLog(dbConfigData);
			}
		}
		catch(Exception ee) {
			throw new Exception("ComplianceGenerator:::Exception while getting latestconfig for the firewall "+displayName,ee);
		}
	}

	// Builds connection properties from the rid's DeviceDetails row. Profile-based devices use the
	// profile data object and others their own. Credentials come from DIPCredentials when that
	// table is present, else from DeviceCredentials. Returns null with no DeviceDetails row or on
	// error, and regenerate treats null like mode "0".
	private Properties getDeviceDetailsToFetchTheConfig(Long rID) {
		Properties props = null;
		try {
			DeviceConnection dCon = DeviceConnection.getInstance();
			DeviceCommandParser dcp = DeviceCommandParser.getInstance();

			Criteria crit = new Criteria(new Column("DeviceDetails","RID"),rID,QueryConstants.EQUAL);
			DataObject devRuleDO = DataAccess.get("DeviceDetails",crit);

			if(!devRuleDO.isEmpty()) {
				Long ddid = (Long)devRuleDO.getFirstValue("DeviceDetails","DDID");
				boolean isProfileBased = (Boolean)devRuleDO.getFirstValue("DeviceDetails","ISPROFILEBASED");

				DataObject doo = isProfileBased?dCon.getProfileDO(ddid,true):dCon.getDO(ddid); 
				List tableNames = doo.getTableNames();
				String tableName = tableNames.contains("DIPCredentials")?"DIPCredentials":"DeviceCredentials";
				props = dCon.getPropertiesFromDO(doo,tableName); 

			}

			return props;
		}
		catch(Exception ee) {
			ee.printStackTrace();
			return null;
		}
	}

	// Fetches the running config over a CLI session, using the VDOM compliance command list when
	// the resource IP is in the VDOM list and the normal list otherwise. Any failure returns null,
	// and the finally block cleans up the session on every path.
	private String getConfigByconnectingToDevice(Long rID,  Properties props) {
		CLISession cli = null;
		
		DeviceConnection dCon = DeviceConnection.getInstance();
		try {

			DeviceCommandParser dcp = DeviceCommandParser.getInstance();

			List vdomList = FAServerUtil.getVdomDevicesList();
			String ip = (String) LaCacheManager.getInstance().getResourceIp(rID);
			boolean isVdom = vdomList.contains(ip);
			List complianceCmds = isVdom?dcp.getVdomRunningComplianceCommands(deviceType):dcp.getRunningComplianceCommands(deviceType);

			Boolean isVDOM = isVdom?Boolean.TRUE:Boolean.FALSE;
		
			cli =  dCon.createSession(props);

			return dCon.reteriveConfigurationData(props, "auto", complianceCmds, rID, "running", Boolean.FALSE, cli,isVDOM);
		}
		catch(Exception ee) {
			ee.printStackTrace();
			return null;
		}

		finally {
			dCon.cleanUp(cli,rID);
		}
	}

	// Nulls the per-run maps and mainJson after the report is saved. dbConfigData, deviceType and
	// csu keep their values, and the next regenerate call recreates the rest.
	private void cleanupMemory() {
		sectionVsRBBs = null;
		sectionVsBriefDesc = null;
		sectionVsFWASectionID = null;
		sectionVsGenericIDs = null;
		rbbVsQuery = null;
		rbbVsTitle = null;
		rbbVsColList = null;
		rbbVsStatusDeciderMap = null;
		rbbVsDataDisplayType = null;
		rbbVsHighlightColList = null;
		genericSecurityAuditDataDisplayList = null;
		statusBasedSectionDescList = null;
		sectionAppendMap = null;
		sectionVsLinkDetailsMap = null;
		sectionList = null;
		disabledGenericIDList = null;
		genericIDVsServiceMap = null;
		mainJson = null;
	}

}
