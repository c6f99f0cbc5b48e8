/*
 * Serves the rule-reorder page for one device, chosen by the rID request parameter. perform stores
 * rID, deviceType and a fresh dashboardJSON in instance fields, which the private helpers read and
 * fill. It then takes one branch: export the reordered config, start or continue a reorder task,
 * list unresolved objects, return a finished report, or ask for the default page. Progress per
 * device is a comma-joined status string kept in the RuleReorderDeviceHolder singleton, which also
 * records which user holds the device. Report data joins ReorderDetails rows with rule text read
 * from an encrypted per-device config file.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.ruleReorder.OperationUtility;
import com.adventnet.fa.server.ruleReorder.RuleDetailsUpdater;
import com.adventnet.fa.server.ruleReorder.RuleReorderDeviceHolder;
import com.adventnet.fa.server.ruleReorder.RuleReorderManager;
import com.adventnet.fa.server.ruleReorder.RuleReorderUtilityClass;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RuleReorderGenerateAction extends Action {
	
	private static final Logger LOGGER = Logger.getLogger(RuleReorderGenerateAction.class.getName());
	/**
	 * Gives both the user messages and the localized column headers; in the report JSON the header
	 * strings also serve as the row keys.
	 */
	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	/**
	 * Per-request state, set at the start of perform and read by every helper below; it is only
	 * consistent while perform holds this instance's lock.
	 */
	private Long rID;
	private String deviceType;
	private RuleReorderDeviceHolder rrdh;
	private JSONObject dashboardJSON;
	private RuleReorderUtilityClass ruleReorderUtilityObject;
	
	/**
	 * Synchronized so that concurrent requests on this one instance cannot overwrite rID,
	 * deviceType or dashboardJSON while another request is still running. Every path returns null,
	 * so the reply is only what is written to the response body, or status 500 on an exception.
	 */
	public synchronized ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		boolean debug = false;
		if(debug)
		{
		LOGGER.info("\n\nYEP!!!! in RuleReorderGenerateAction for device rID::"+rID);
		}
		try {
			ruleReorderUtilityObject = RuleReorderUtilityClass.getInstance();
			String mode = request.getParameter("mode");
			// A missing or non-numeric rID throws NumberFormatException, which the outer catch
			// turns into a 500 response.
			rID = Long.parseLong(request.getParameter("rID"));
			deviceType = request.getParameter("deviceType");
			String job = request.getParameter("job");
			
			// Palo Alto devices are not supported
			if("Paloalto".equals(deviceType)) {
				// This device type is refused before any state changes, with devSupport set to
				// false so the page can show alertMsg.
				try {
					dashboardJSON = new JSONObject();
					dashboardJSON.put("alertMsg", deviceType+" device not supported");
					dashboardJSON.put("devSupport", "false");
					response.getWriter().write(dashboardJSON.toString());
					return null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			// for Export Config
			if("exportConfig".equals(mode)){
				// Export runs before the holder lookup, so it neither registers the device nor
				// checks whether another user holds it; it only reads finished reorder data and
				// the config file.
				response.setContentType("text/html");
				PrintWriter responseWriter = response.getWriter();
				String config = exportConfig();
				// writeIntoFile returns null on failure; on success its URL is appended to the
				// message after a line break.
				String url = ruleReorderUtilityObject.writeIntoFile(request.getParameter("displayName"), config);
				if(url == null) {
					String failedString = bundle.getString("exportConfigFailedString");
					responseWriter.write(failedString);
					request.setAttribute("result", "failed");
					return null;
				}
				else {
					String successString = bundle.getString("exportConfigSuccessString");
					successString = successString+ "<br>" + url;
					responseWriter.write(successString);
					request.setAttribute("result", "success");
					return null;
				}
			}
			rrdh = RuleReorderDeviceHolder.getInstance();
			dashboardJSON = new JSONObject();
			HttpSession session = request.getSession();
			String userName = (String) session.getAttribute("LoginName");
			String urOption = request.getParameter("urOption"); // for processUnresolved page
			// A non-null result is another user's name; it is sent back to the client and the
			// request stops without changing any status.
			String deviceEngaged = rrdh.isDeviceAlreadyProcessing(rID, userName);
			if(deviceEngaged != null) {
					try {
						dashboardJSON.put("alert", "Already processing by someother user");
						dashboardJSON.put("username", deviceEngaged);
						response.getWriter().write(dashboardJSON.toString());
						return null;
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			
			String status = rrdh.getStatus(rID);
			// Only "0" selects dev file mode; "1", any other value or a missing parameter selects
			// production mode.
			boolean devFileMode = "0".equals(request.getParameter("devRuleMode")); // checking for dev file or production mode (1 is for production and 0 is for dev)
			String onDemand = request.getParameter("onDemand");
			// For this device type the date range is fixed to "N/A"; other types take the request
			// values, which may be null.
			String startDate = deviceType.equals("Cisco") ? "N/A" : request.getParameter("startDate");
			String endDate = deviceType.equals("Cisco") ? "N/A" : request.getParameter("endDate");
			boolean isReorderDetailsAvailable = ruleReorderUtilityObject.isReorderDataAlreadyAvailable(rID);
			boolean isChangeMgmtEnable = Boolean.parseBoolean(request.getParameter("gcm")); // change management activated/deactivated
			boolean isUnresolvedAvailable = ruleReorderUtilityObject.isUnresolvedAvailableCheck(rID);
			// For example, a dev-mode device whose status contains fetchRuleDone and which now has
			// unresolved rows gets status unresolvedFoundNow. If no on-demand run is requested,
			// the status branch below then serves the unresolved page.
			if(status != null && devFileMode && status.contains("fetchRuleDone") && isUnresolvedAvailable) { // in dev file mode, recheck for unresolved data after the rule fetch
				status = "unresolvedFoundNow";
			}
			String statusUpdate = null;
			// Defaults for the task: anomaly on, no unresolved check, no unresolved work. The
			// branches below only override these keys.
			if("true".equals(onDemand) || "update".equals(job)) {	// on-demand run or report update
				// Registers the device only if it has no status yet, so a device that is already
				// held keeps its current entry.
				addDevice(userName);
				HashMap<String, Object> actionMap = new HashMap<String, Object>();
				actionMap.put("doAnomaly", true);
				actionMap.put("checkForUnresolvedData", false);
				actionMap.put("unResolveWork", false);
				actionMap.put("startDate", startDate);
				actionMap.put("endDate", endDate);
				actionMap.put("isChangeMgmtEnable", isChangeMgmtEnable);
				if("processUnResolved".equals(urOption)) { // user submitted the unresolved ip/service data
					if(debug)
					{
					LOGGER.log(Level.INFO, "I am in processUnResolved");
					}
					// Malformed or missing ipData or serviceData throws here, before any status
					// change, and ends in the 500 handler.
					JSONObject jsonIp = new JSONObject(request.getParameter("ipData"));
					JSONObject jsonService = new JSONObject(request.getParameter("serviceData"));
					actionMap.put("unResolveWork", true);
					actionMap.put("ipData", jsonIp);
					actionMap.put("serviceData", jsonService);
					// The status is set before the task is created, so the status that
					// doRuleReorder reads back reflects this step.
					rrdh.updateStatus(rID, "unresolveDone,anomalyStart");
					doRuleReorder(actionMap);
				}
				else if("skipUnResolved".equals(urOption)){ // when user skip unresolved data
					if(debug)
					{
					LOGGER.log(Level.INFO, "I am in skipUnResolved");
					}
					// Skipping with gcm false yields "unresolveSkip,anomalyStart". With gcm true
					// it yields "unresolveSkip,reorderStart" and turns anomaly analysis off.
					statusUpdate = "unresolveSkip";
					if(!isChangeMgmtEnable) {	//check for chgMgt true/false if false go for anomaly
						if(debug)
						{
						LOGGER.log(Level.INFO, "I am in skipUnResolved chgmgt=false");
						}
						statusUpdate += ",anomalyStart";
					}
					else {	// change management only needs reorder, so anomaly is skipped
						if(debug)
						{
						LOGGER.log(Level.INFO, "I am in skipUnResolved chgmgt=true");
						}
						actionMap.put("doAnomaly", false);
						statusUpdate += ",reorderStart";
					}
					rrdh.updateStatus(rID, statusUpdate);
					doRuleReorder(actionMap);
				}
				else { // single time on-demand run
					if(debug)
					{
					LOGGER.log(Level.INFO, "I am in single time onDemand");
					}
					if(!isChangeMgmtEnable) {	//if chgMgt=false
						if(debug)
						{
						LOGGER.log(Level.INFO, "I am in single time onDemand & chmgt=false");
						}
						// Production mode fetches and stores the rules synchronously before the
						// task starts, and asks the task to look for unresolved data. Dev mode
						// skips both.
						if(!devFileMode) {	// production mode: fetch the rules and populate the database
							actionMap.put("checkForUnresolvedData", true);
							fetchAndUpdateRuleDetails();
						}
						rrdh.updateStatus(rID, "fetchRuleStart");
						doRuleReorder(actionMap);
					}
					else {
						if(debug)
						{
						LOGGER.log(Level.INFO, "I am in single time onDemand & chmgt=true");
						}
						actionMap.put("doAnomaly", false);
						rrdh.updateStatus(rID, "reorderStart");
						doRuleReorder(actionMap);
					}
				}
			}
			else if(status != null) { // a job is already in progress
				// These two statuses are compared exactly; reorderDone below uses contains because
				// a status can be a comma-joined list.
				if(status.equals("unresolvedFoundNow") || status.equals("unresolveStart")) { // When job is running and it get unresolved data
					if(debug)
					{
					LOGGER.log(Level.INFO, "I am in unresolvedFoundNow");
					}
					rrdh.updateStatus(rID, "unresolveStart");
					// Also re-saves the status as unresolveStart, which turns unresolvedFoundNow
					// into unresolveStart for the next poll.
					generateUnresolvedData();
				}
				else if(status.contains("reorderDone")) { // job is running and generated reorder report
					if(debug)
					{
					LOGGER.log(Level.INFO, "I am in isReorderDetailsAvailable2");
					}
					generateReorderData();
				}
				else { 
					if(debug)
					{
					LOGGER.log(Level.INFO, "I am in status getting place");
					}
					// Any other in-progress status is returned as it is, so the page can keep
					// polling.
					dashboardJSON.put("status", status); // report the current status
				}
			}
			else if(isReorderDetailsAvailable && job == null) { // reorder data from an earlier run
				if(debug)
				{
				LOGGER.log(Level.INFO, "I am in isReorderDetailsAvailable1");
				}
				// Reached only when no status is held, so an earlier report is served without
				// starting any work.
				generateReorderData();
				
			}
			else if(isChangeMgmtEnable && isUnresolvedAvailable) { // unresolved data available and gcm=true  
				if(debug)
				{
				LOGGER.log(Level.INFO, "I am in chnmgt=true and unresolved=true");
				}
				// The device is held while the user fills in the unresolved page.
				addDevice(userName);
				generateUnresolvedData();
			}
			else { // default page
				if(debug)
				{
				LOGGER.log(Level.INFO, "I am in DefaultPage");
				}
				// In dev mode the device is held with fetchRuleStart already set, so the next poll
				// goes to the status branch.
				if(devFileMode){
					addDevice(userName);
					rrdh.updateStatus(rID, "fetchRuleStart");
				}
				dashboardJSON.put("showDefaultPage", "true");
			}
			if(debug)
			{
			LOGGER.log(Level.INFO, "Final Status::"+rrdh.getStatus(rID));
			}
			// The JSON is written once, after whichever branch ran has filled it.
			response.getWriter().write(dashboardJSON.toString());
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Rule reorder request failed", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		return null;
	}
	
	private void addDevice(String userName)
	{
		// Leaves an existing entry alone, so the first holder and the current status are kept.
		String status = rrdh.getStatus(rID);
		if(status == null) {
			rrdh.addDevice(rID,userName);
		}
	}
	
	private String exportConfig() {
		// Builds the export text in the row order given by getExportDataFromReorder. For example,
		// rows with REORDERPK 3 and 7 append the config text stored under "3" and then under "7".
		// A missing config file makes getConfigJSON return null, and the resulting exception is
		// caught here, so the method returns null.
		DataObject dObj = ruleReorderUtilityObject.getExportDataFromReorder(rID);
		JSONObject configJSON =  getConfigJSON();
		try {
			JSONObject ruleJSON = configJSON.getJSONObject("reorderedConfigJSON");
			Iterator itr = dObj.getRows("ReorderDetails");
			Row row = null;
			StringBuilder resultConfig = new StringBuilder();
			String reorderPk = null;
			if("FortiGate".equals(deviceType)) { // FortiGate policy config header
				resultConfig.append("config firewall policy");
				resultConfig.append("\n");
			}
			while (itr.hasNext()) {
				row = (Row) itr.next();
				reorderPk = String.valueOf((Long)row.get("REORDERPK"));
				// Entries are joined as stored, with no separator added between them.
				resultConfig.append(ruleJSON.get(reorderPk));
			} 
			if("FortiGate".equals(deviceType)) { // FortiGate policy config footer
				resultConfig.append("end");
			}
			return resultConfig.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//To get reorderdetails data for showing in Reorder Details page
	private void generateReorderData()
	{
		// Exceptions that constructReorderDetails does not catch are caught here, which leaves
		// dashboardJSON without the report.
		JSONObject reorderDetailsJSON = new JSONObject();
		try {
			constructReorderDetails(rID, deviceType, reorderDetailsJSON);
			LOGGER.log(Level.INFO, "I am in generateReorderData");
			dashboardJSON.put("ReorderDetails", reorderDetailsJSON);
			getLastGenerationDate();	// it is for lastGenerated date to show on page
			// Once a finished report has been served, the device is released so that another user
			// can start a run.
			if(rrdh.isDeviceAlreadyProcessing(rID)) {
				rrdh.removeDevice(rID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getLastGenerationDate() {
		try {
			// Copies LAST_UPDATED_ON, START_DATE and END_DATE from the first ReorderStatus row. A
			// null column throws in toString and is caught, so only the keys added before it stay
			// in the reply.
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ReorderStatus"));
			sql.addSelectColumn(new Column("ReorderStatus", "*"));
			Criteria c = new Criteria(new Column("ReorderStatus", "RID"), this.rID, QueryConstants.EQUAL);
			sql.setCriteria(c);
			DataObject ruleObj = DataAccess.get(sql);
			if (ruleObj != null && !ruleObj.isEmpty()) {
			Row row = ruleObj.getFirstRow("ReorderStatus");
				dashboardJSON.put("lastGen",row.get("LAST_UPDATED_ON").toString());
				dashboardJSON.put("startDate",row.get("START_DATE").toString());
				dashboardJSON.put("endDate",row.get("END_DATE").toString());
			}
			else
			{
				LOGGER.log(Level.INFO, "Some problem while getting getLastGenerationDate()");
			}
		} catch (Exception e) {	
			e.printStackTrace();
		}
	}
	
	//data for showing in ProcessUnresolved page
	private void generateUnresolvedData() {
		// Collects the distinct unresolved addresses and services from every matching rule, sends
		// them to the page, and marks the device as unresolveStart.
		JSONObject unresolvedJSON = new JSONObject();
		DataObject dObj = null;
		try {
			dObj = getUnresolvedData();
			// Every part is optional, so find always succeeds, at worst with an empty match. For
			// example, "SRC:::a,b@@@DST:::c@@@Service:::http" gives group 2 "a,b", group 5 "c" and
			// group 8 "http", while an absent part leaves its group null.
			String PATTERN = "(SRC:::([^@]+))?(@@@)?(DST:::([^@]+))?(@@@)?(Service:::([^@]+))?(@@@)?";
			Pattern R = Pattern.compile(PATTERN);
			HashSet<String> ips = new HashSet<String>();
			HashSet<String> services = new HashSet<String>();
			Iterator itr = dObj.getRows("RuleDetails");
			while(itr.hasNext()) {
				Row ruleRow = (Row)itr.next();
				Matcher m = R.matcher((String)ruleRow.get("UNRESOLVED_OBJECTS"));
				m.find();
				if(m.group(2) != null) {
					// Source and destination values go into one set, so an address used by several
					// rules is listed once; HashSet keeps no order.
					ips.addAll(Arrays.asList(m.group(2).split(",")));
				}
				if(m.group(5) != null) {
					ips.addAll(Arrays.asList(m.group(5).split(",")));
				}
				if(m.group(8) != null) {
					services.addAll(Arrays.asList(m.group(8).split(",")));
				}
			}
			JSONArray unresolvedIps = new JSONArray(ips);
			unresolvedJSON.put("unresolvedIps", unresolvedIps);
			JSONArray unresolvedServices = new JSONArray(services);
			unresolvedJSON.put("unresolvedServices", unresolvedServices);
			rrdh.updateStatus(rID, "unresolveStart");
			LOGGER.log(Level.INFO, "Unresolved Status::"+rrdh.getStatus(rID));
			dashboardJSON.put("status", rrdh.getStatus(rID));
			dashboardJSON.put("UnresolvedData", unresolvedJSON);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//To get ruledetails data having unresolved objects
	private DataObject getUnresolvedData() {
		// Selects only rows of this device that have both SRC_INT and DST_INT set and
		// IS_UNRESOLVED_DATA true. On DataAccessException it returns null, and the caller's
		// getRows call then throws into its own catch.
		SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
		resSQL.addSelectColumn(new Column("RuleDetails", "RULEID"));
		resSQL.addSelectColumn(new Column("RuleDetails", "UNRESOLVED_OBJECTS"));
		Criteria c1 = new Criteria(new Column("RuleDetails", "SRC_INT"), null, QueryConstants.NOT_EQUAL);
		Criteria c2 = c1.and(new Criteria(new Column("RuleDetails", "DST_INT"), null, QueryConstants.NOT_EQUAL));
		Criteria c = c2.and(new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL));
		Criteria c4 = new Criteria(new Column("RuleDetails", "IS_UNRESOLVED_DATA"), Boolean.TRUE, QueryConstants.EQUAL);
        c = c.and(c4);
		resSQL.setCriteria(c);
		DataObject resDO = null;
		try {
			resDO = DataAccess.get(resSQL);
			return resDO;
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The display name comes from the cache. The status is read after the task has been created,
	 * so the reply shows whatever the holder holds at that moment.
	 */
	private void doRuleReorder(HashMap<String, Object> actionMap) {
		try {
			RuleReorderManager ruleReorderMgr = RuleReorderManager.getInstance();
			String displayName = FACacheManager.getInstance().getDisplayName(rID); // getting device name 
			ruleReorderMgr.createRuleReorderTask(rID, displayName, deviceType, actionMap);
			dashboardJSON.put("status", rrdh.getStatus(rID));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void fetchAndUpdateRuleDetails() {
		try {
			boolean isVdom = false;
			OperationUtility opUtil = new OperationUtility();
			// isVdom is fixed to false, so the device row and the rule fetch both use that mode.
			Row deviceRow = opUtil.getDeviceDetailsRow(rID, isVdom);
			RuleDetailsUpdater rdu = new RuleDetailsUpdater();
			rdu.getRuleAndDoPopulate(deviceRow, rID, deviceType, isVdom, false);
			dashboardJSON.put("status", rrdh.getStatus(rID));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//To get reorderdetails data for showing in view page
	private void constructReorderDetails(Long rID, String deviceType, JSONObject reorderDetailsJSON) {
		// Fills two reports from rows sorted by REORDERPK. reorderReport holds only the rows whose
		// PERFIMPV is non-null, with their old and new positions; reorderFullReport holds every
		// row with its previous position. For this device type a policy-name column is added to
		// both.
		DataObject reorderObj = getReorderDetails(rID);
		try {
			Iterator itr = reorderObj.getRows("ReorderDetails");
			JSONObject configJSON = getConfigJSON();
			try {
				JSONObject ruleJSON = configJSON.getJSONObject("reorderedConfigJSON");
				JSONArray firstLevelArray = new JSONArray();
				JSONArray secondLevelArray = new JSONArray();
				Row reorderRow = null;
				Long perfImpv = 0l;
				String reorderPk = null;
				boolean isCisco = deviceType.equals("Cisco");
				while (itr.hasNext()) {
					reorderRow = (Row) itr.next();
					JSONObject singleSecJSON = new JSONObject();
					reorderPk = String.valueOf((Long)reorderRow.get("REORDERPK"));
					perfImpv = ((Long) reorderRow.get("PERFIMPV")); // first level rows
					if(perfImpv != null) {
						JSONObject singleFirstJSON = new JSONObject();
						if(isCisco) {
							singleFirstJSON.put(bundle.getString("Anomaly.policyName"), (String)reorderRow.get("POLICYNAME"));
						}
						singleFirstJSON.put("ReorderPK", reorderPk);
						singleFirstJSON.put("Description", ruleJSON.get(reorderPk));
						singleFirstJSON.put(bundle.getString("Reorder.rulename"), (String)reorderRow.get("RULENAME"));
						// For example, OLDPOSITION 12 and NEWPOSITION 3 give the text "12", then
						// the arrow image markup, then "3".
						singleFirstJSON.put(bundle.getString("Reorder.position"), (Long)reorderRow.get("OLDPOSITION")+"<img src=\"images/spacer.gif\" class=\"policyArrowImg\" />"+(Long)reorderRow.get("NEWPOSITION"));
						singleFirstJSON.put(bundle.getString("Reorder.hitcount"), (Long)reorderRow.get("HITCOUNT"));
						singleFirstJSON.put(bundle.getString("Reorder.perfimpv"), perfImpv);
						firstLevelArray.put(singleFirstJSON);
					}
					// secondLevelRows
					if(isCisco) {
						singleSecJSON.put(bundle.getString("Anomaly.policyName"), (String)reorderRow.get("POLICYNAME"));
					}
					singleSecJSON.put("ReorderPK", reorderPk);
					singleSecJSON.put("Description", ruleJSON.get(reorderPk));
					singleSecJSON.put(bundle.getString("Reorder.rulename"), (String)reorderRow.get("RULENAME"));
					singleSecJSON.put(bundle.getString("Reorder.prevpos"), (Long)reorderRow.get("OLDPOSITION"));
					singleSecJSON.put(bundle.getString("Reorder.hitcount"), (Long)reorderRow.get("HITCOUNT"));
					secondLevelArray.put(singleSecJSON);
				}
				JSONObject firstLevelJSON = new JSONObject();
				firstLevelJSON.put("results", firstLevelArray);
				// The order here sets the order of the page columns. ReorderPK and Description are
				// in each row but are not listed, so they are not shown as columns.
				JSONArray selectedColumn1 = new JSONArray();
				if(isCisco) {
					selectedColumn1.put(bundle.getString("Anomaly.policyName"));
				}
				selectedColumn1.put(bundle.getString("Reorder.rulename"));
				selectedColumn1.put(bundle.getString("Reorder.position")); // oldPosition -> newPosition
				selectedColumn1.put(bundle.getString("Reorder.hitcount"));
				selectedColumn1.put(bundle.getString("Reorder.perfimpv"));
				firstLevelJSON.put("selectedColumn", selectedColumn1);
				JSONObject secLevelJSON = new JSONObject(); 
				secLevelJSON.put("results", secondLevelArray);
				JSONArray selectedColumn2 = new JSONArray();
				if(isCisco) {
					selectedColumn2.put(bundle.getString("Anomaly.policyName"));
				}
				selectedColumn2.put(bundle.getString("Reorder.rulename"));
				selectedColumn2.put(bundle.getString("Reorder.prevpos"));
				selectedColumn2.put(bundle.getString("Reorder.hitcount"));
				secLevelJSON.put("selectedColumn", selectedColumn2);
				reorderDetailsJSON.put("reorderReport", firstLevelJSON);
				reorderDetailsJSON.put("reorderFullReport", secLevelJSON);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
	}
	
	private JSONObject getConfigJSON() {
		// For example, rID 5 reads <server.dir>/server/configData/5/RuleConfigJSON_5.csv. The
		// method returns null if the file is missing or if reading, decrypting or parsing fails.
		String dirPath = System.getProperty("server.dir")  + File.separator + "server" +File.separator + "configData"+ File.separator+rID;
		String filePath = dirPath + File.separator + "RuleConfigJSON_"+rID+".csv";
		File file = new File(filePath);
		if(!file.exists()) {
			LOGGER.log(Level.INFO, "RULEREORDER:::Some problem in file reading");
			return null;
		}
		try (BufferedReader files = new BufferedReader(new FileReader(filePath))) {
			StringBuilder configData= new StringBuilder();
			String val = null;
			while((val = files.readLine()) != null) { 
				// Line breaks are dropped, so the decryption gets all lines joined into one
				// string.
				configData.append(val); 
			}
			EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
			val = decryptionObj.decryptLog(configData.toString());
			return new JSONObject(val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	private DataObject getReorderDetails(Long rID) {
		SelectQueryImpl resSQL = new SelectQueryImpl(new Table("ReorderDetails"));
		resSQL.addSelectColumn(new Column("ReorderDetails", "REORDERPK"));
		resSQL.addSelectColumn(new Column("ReorderDetails", "RULENAME"));
		resSQL.addSelectColumn(new Column("ReorderDetails", "OLDPOSITION"));
		resSQL.addSelectColumn(new Column("ReorderDetails", "NEWPOSITION"));
		resSQL.addSelectColumn(new Column("ReorderDetails", "PERFIMPV"));
		resSQL.addSelectColumn(new Column("ReorderDetails", "HITCOUNT"));
		resSQL.addSelectColumn(new Column("ReorderDetails", "POLICYNAME"));
		Criteria c = new Criteria(new Column("ReorderDetails", "RID"), rID, QueryConstants.EQUAL);
		resSQL.setCriteria(c);
		// Ascending REORDERPK order fixes the row order of both report arrays.
		resSQL.addSortColumn(new SortColumn("ReorderDetails", "REORDERPK", true));
		DataObject resDO = null;
		try {
			resDO = DataAccess.get(resSQL);
			return resDO;
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
}
