/*
 * Builds a risky-rules report for one firewall device or one device group, keyed by a single id.
 * The constructor resolves the vendor type and display name and loads that vendor's checklist. run
 * then takes one fixed path. It reads every rule row and groups the stored exclusions by section
 * name. It tests each rule against each checklist section, filling shared counters and drill-down
 * structures held in instance fields. Finally it stores a count row and writes the encrypted JSON.
 * Each step reads fields filled by the steps before it, so their order matters, and cleanupMemory
 * releases all of that state once the file is written.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one risky-rules report for a single device or a device group: it reads the rules, matches
 * them against the vendor checklist, saves a count row to RiskyRulesCountDetails and writes the
 * encrypted JSON result to a file.
 */
public class RiskyRulesReportGenerator implements Runnable {

	private static final Logger LOGGER = Logger.getLogger(RiskyRulesReportGenerator.class.getName());
	/**
	 * Checklist sections for the vendor. Each section holds a sectionName, riskID, bundle keys for
	 * findings and recommendation, a rating, a criteriaOperation and the actionCheck conditions.
	 */
	JSONArray checkListArray = null;
	private String  deviceType = null;
	private Long id = 0l;
	/**
	 * Section name to a JSON array of {policyName, ruleName, deviceName} exclusions. Lookups use
	 * the resource-bundle text of a section's name, so stored section names only match when they
	 * equal that text.
	 */
	private HashMap<String,JSONArray> excludedRiskSecRulesMap = null;
	/**
	 * One entry per risky rule, keyed "rid-policyName-ruleName". A LinkedHashMap keeps first-match
	 * order, and that order becomes the row order of the view-by-rules grid.
	 */
	private LinkedHashMap<String,ViewByRulesObject> riskObjMap = null;
	/**
	 * Per matched section: view-by-risk summary rows, findings and recommendation by section name,
	 * and the section's grid data by section name.
	 */
	private JSONArray viewByRiskArray = null;
	private JSONObject viewByRulesSecDrill = null;
	private JSONObject viewByRiskDrill =  null;
	/**
	 * Sets of rule keys, so each size counts distinct rules. A rule matched by two High sections
	 * adds 2 to its own High counter but appears once in highRiskyRules.
	 */
	private HashSet totalRiskyRules = null;
	private HashSet highRiskyRules = null;
	private HashSet criticalRiskyRules = null;
	private HashSet mediumRiskyRules = null;
	private HashSet lowRiskyRules = null;
	private HashSet attRiskyRules = null;
	/**
	 * Number of rules read, before exclusions or checks; it is stored as TOTALRULES.
	 */
	private int totalRules = 0;
	private String displayName = null;
	private boolean isGroupView = false;
	private String viewType = null;
	/**
	 * Columns shown for each rule in the view-by-rules grid; colNameJsonArr is the same list as a
	 * JSONArray for getRuleTableColumnValuesMap.
	 */
	private String[] colNameArray = {"policyName","ruleName","risk","src","dst","srcInt","dstInt","service","action","application"};
	JSONArray colNameJsonArr = new JSONArray(Arrays.asList(colNameArray));
	private ProductBundle bundle = ProductBundle.getInstance();
	private ResourceBundle rb = bundle.getBundle();
	/**
	 * Exclusions are applied unless the constructor's map carries "maintainExcludeRules".
	 * Boolean.valueOf turns that text into true only for "true", in any case.
	 */
	private boolean maintainExcludeRules =true;
	/**
	 * Inclusive "min-max" pairs of numeric IP ids. checkForPrivateIPs reports a rule address id
	 * inside any pair as private.
	 */
	private String [] privateIPIDrange = {"167772160-184549375","2886729728-2887778303","3232235520-3232301055"};
	/**
	 * Selects how schedule end times are read: from display text for Paloalto, from a stored
	 * Timestamp for other vendors.
	 */
	private boolean isPaloalto = false;


	/**
	 * A type of "group" makes id a device-group id; any other value treats id as a single device
	 * id. A null type throws here.
	 */
	public RiskyRulesReportGenerator(Long id, Map temp,String type) {
		this.id = id;
		this.viewType = type;
		if(type.equals("group")){
			this.isGroupView = true;
		}
		// isGroupView must already be set at this point, because getDevNameTypeMap branches on it
		// to choose how the vendor type and name are looked up.
		HashMap devNameTypeMap = getDevNameTypeMap();
		this.deviceType = (String) devNameTypeMap.get("deviceType");
		// If the lookup threw, the map has no deviceType, and equals on null throws, so the
		// constructor fails.
		if(deviceType.equals("Paloalto")) {
			isPaloalto = true;
		}
		this.displayName = (String) devNameTypeMap.get("displayName");
		this.checkListArray = RiskyRulesReportCheckList.getVendorRiskyRulesCheckList(deviceType);
		if(temp.containsKey("maintainExcludeRules")) {
			String exMaintain = (String)temp.get("maintainExcludeRules");
			this.maintainExcludeRules = Boolean.valueOf(exMaintain);
		}
		LOGGER.fine("riskgen-------RiskyRulesReportGenerator----checkListArray:"+checkListArray);
		// Gives every accumulator a fresh empty container before run fills them.
		init();
	}

	/**
	 * Creates the empty collections that getExcludedRulesList and getRuleRiskSectionsData fill and
	 * that the two save steps read.
	 */
	public void init(){
		excludedRiskSecRulesMap = new HashMap<String,JSONArray>(50);
		riskObjMap = new LinkedHashMap<String,ViewByRulesObject>();
		viewByRiskArray = new JSONArray();
		viewByRulesSecDrill = new JSONObject();
		viewByRiskDrill = new JSONObject();
		totalRiskyRules = new HashSet() ;
		highRiskyRules = new HashSet() ;
		criticalRiskyRules = new HashSet() ;
		mediumRiskyRules = new HashSet() ;
		lowRiskyRules = new HashSet() ;
		attRiskyRules = new HashSet() ;
	}



	/**
	 * Any exception in the steps is only printed. An early failure therefore leaves no count row
	 * and no file, and cleanupMemory is skipped.
	 */
	@Override
	public void run() {
		try {
			if(isGroupView) {
				LOGGER.info("Going to generate risky rules report for groupID:"+this.id+"----deviceType:"+this.deviceType+"------displayname:"+displayName);
			}else {
				LOGGER.info("Going to generate risky rules report for rID:"+this.id+"----deviceType:"+this.deviceType+"------displayname:"+displayName);
			}

			List ruleDataList = getRuleDetailsMap();
			// Exclusions must be loaded before the section scan, which reads
			// excludedRiskSecRulesMap for each section.
			getExcludedRulesList();
			getRuleRiskSectionsData(ruleDataList);
			// The count row is stored before the file. An insert failure throws out of run, so the
			// JSON file is then not rewritten.
			saveRiskStatsDetailsIntoDB();
			constructAndSaveRiskDataToFile();
			if(isGroupView) {
				LOGGER.info("Finished generating risky rules report for groupID:"+this.id+"----deviceType:"+this.deviceType+"------displayname:"+displayName);
			}else {
				LOGGER.info("Finished generating risky rules report for rID:"+this.id+"----deviceType:"+this.deviceType+"------displayname:"+displayName);
			}
			cleanupMemory();

		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns one map of strings per rule, with device, policy and rule fields. A query failure
	 * is passed on, so the run stops before anything is saved.
	 */
	private List getRuleDetailsMap() throws Exception {

		// A failure anywhere in the query or row reading is logged and rethrown, so run stops
		// before anything is saved.
		List ruleDataList = new ArrayList();
		DataObject rulesDO = null;
		try {

			ArrayList ridList = new ArrayList();
			if(isGroupView) {
				// The group's devices come as comma-separated ids, each parsed to a Long. A
				// non-numeric entry throws, which ends the report.
				String deviceList = ResourceDetails.getGroupDevices(id);
				for (String deviceID : deviceList.split(",")) {
					ridList.add(new Long(deviceID));
				}
			}else {
				ridList.add(id);
			}
			SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
			resSQL.addSelectColumn(Column.getColumn("RuleDetails", "*"));
			resSQL.addSelectColumn(Column.getColumn("PolicyDetails", "*"));
			Criteria crit = new Criteria(new Column("RuleDetails", "RID"), ridList.toArray(), QueryConstants.IN);/*IN instead of EQUAL so that the criteria takes the whole list of RIDs*/
			Join join1 = new Join("RuleDetails", "PolicyDetails",
					new String[] { "POLICYID" }, new String[] { "POLICYID" }, Join.INNER_JOIN);
			resSQL.addJoin(join1);
			resSQL.setCriteria(crit);
			rulesDO = DataAccess.get(resSQL);


			// One map per rule row, all values as strings. The policy name comes from the
			// inner-joined PolicyDetails row, so rules without a policy row are not returned.
			Iterator itr = rulesDO.getRows("RuleDetails");
			while(itr.hasNext()) {
				HashMap ruleDetailsMap = new HashMap();
				Row ruleDetailsRow = (Row)itr.next();
				Row policyDetailsRow = rulesDO.getRow("PolicyDetails",ruleDetailsRow);
				String policyName = (String) policyDetailsRow.get("POLICYNAME");
				ruleDetailsMap.put("policyName", policyName);
				Long rID = (Long)ruleDetailsRow.get("RID");
				String devName = FACacheManager.getInstance().getDisplayName(rID);//using cache instead of hitting DB
				ruleDetailsMap.put("devname", devName);
				ruleDetailsMap.put("rid", String.valueOf(rID));
				ruleDetailsMap.put("ruleName", (String)ruleDetailsRow.get("RULENAME"));
				ruleDetailsMap.put("src", (String) ruleDetailsRow.get("RULE_SRC"));
				ruleDetailsMap.put("dst", (String) ruleDetailsRow.get("RULE_DST"));
				ruleDetailsMap.put("service", (String) ruleDetailsRow.get("SERVICE"));
				ruleDetailsMap.put("detSrc", (String) ruleDetailsRow.get("DETAILED_SRC"));
				ruleDetailsMap.put("detDst", (String) ruleDetailsRow.get("DETAILED_DST"));
				ruleDetailsMap.put("detService", (String) ruleDetailsRow.get("DETAILED_SERVICE"));
				ruleDetailsMap.put("srcInt", (String) ruleDetailsRow.get("SRC_INT"));
				ruleDetailsMap.put("dstInt", (String) ruleDetailsRow.get("DST_INT"));
				ruleDetailsMap.put("action", (String) ruleDetailsRow.get("ACTION"));
				ruleDetailsMap.put("log", (String) ruleDetailsRow.get("LOG"));
				ruleDetailsMap.put("status", (String) ruleDetailsRow.get("RULE_STATUS"));
				ruleDetailsMap.put("schedule", (String) ruleDetailsRow.get("SCHEDULE"));
				ruleDetailsMap.put("srcZone", (String) ruleDetailsRow.get("SRC_ZONE"));
				ruleDetailsMap.put("dstZone", (String) ruleDetailsRow.get("DST_ZONE"));
				ruleDetailsMap.put("groupedPorts", (String) ruleDetailsRow.get("GROUPED_PORTS"));
				ruleDetailsMap.put("src_groupedIP", (String) ruleDetailsRow.get("GROUPED_SRCID"));
				ruleDetailsMap.put("dst_groupedIP", (String) ruleDetailsRow.get("GROUPED_DSTID"));
				ruleDetailsMap.put("protocol", (String) ruleDetailsRow.get("PROTOCOL"));
				ruleDetailsMap.put("application", (String) ruleDetailsRow.get("APPLICATION"));
				ruleDetailsMap.put("detApplication", (String) ruleDetailsRow.get("DETAILED_APPLICATION"));
				ruleDataList.add(ruleDetailsMap);

			}



		}catch(Exception ee) {
			if(isGroupView) {
				LOGGER.log(Level.INFO, "Exception while getting RuleDetailsDO for Risky Rules Report..for the firewall group::: "+displayName);
			}else {
				LOGGER.log(Level.INFO, "Exception while getting RuleDetailsDO for Risky Rules Report..for the firewall resourceid::: "+displayName);
			}

			ee.printStackTrace();
			throw ee;
		}
		// Counts every rule read, before exclusions or checks.
		totalRules = ruleDataList.size();
		return ruleDataList;
	}


	/**
	 * For each checklist section, tests every rule and records the matches in the shared fields.
	 * Bundle keys are resolved with rb.getString, so a missing key throws. That failure, or any
	 * other, is rethrown as a RuntimeException and ends the run before anything is saved.
	 */
	private void getRuleRiskSectionsData(List ruleList){
		try {
			for(int i=0; i<checkListArray.length();i++){ //checkListArray contains all the risk section checks
				JSONObject objects = checkListArray.getJSONObject(i);
				JSONObject dataProcessedObj = new JSONObject();
				ViewByRulesObject riskObj = null;

				String sectionName = objects.getString("sectionName");
				sectionName = rb.getString(sectionName);
				String riskID = objects.getString("riskID");
				String riskAnalysisKey = objects.getString("riskAnalysisKey");
				String riskRecommKey = objects.getString("riskRecommKey");
				String riskRating = objects.getString("fwaRiskRating");
				riskAnalysisKey = rb.getString(riskAnalysisKey);
				riskRecommKey = rb.getString(riskRecommKey);

				dataProcessedObj.put("findings", riskAnalysisKey);
				dataProcessedObj.put("recommendation", riskRecommKey);
				JSONObject secFindRecomObj = new JSONObject();
				secFindRecomObj.put("findings", riskAnalysisKey);
				secFindRecomObj.put("recommendation", riskRecommKey);
				JSONArray tableColumnNameDetails = new JSONArray();
				if(objects.has("tableColumnNameDetails")) {
					tableColumnNameDetails =  objects.getJSONArray("tableColumnNameDetails");//column names shown for the rules of this section
				}
				JSONObject ruleRiskCountDrill = new JSONObject();
				ruleRiskCountDrill.put("id", riskID);
				ruleRiskCountDrill.put("level", riskRating);
				ruleRiskCountDrill.put("info", sectionName);

				JSONObject showByRisk = new JSONObject();
				showByRisk.put("riskid", riskID);
				showByRisk.put("level", riskRating);
				showByRisk.put("info", sectionName);
				// Null when no exclusion exists for this section's bundle text.
				JSONArray excludedPoliciesArr = excludedRiskSecRulesMap.get(sectionName);
				ArrayList ruleRiskDataList = new ArrayList();

				// Only sections whose actionCheckValueDataType is "JSONArray" are evaluated. Other
				// sections add nothing to any output.
				String actionCheckValueDataType = objects.getString("actionCheckValueDataType");
				String criteriaOperation = objects.getString("criteriaOperation");
				if("JSONArray".equals(actionCheckValueDataType)){
					JSONArray actionCheckArray = objects.getJSONArray("actionCheck");/*array of check objects, each keyed by a rule detail field
					 * with the value(s) that make a rule risky*/
					
					
					/*Every rule from ruleList is checked against the checks of this section.
					 * A rule that matches is added to the section's grid data and counted for its risk rating.
					 *  */
					Iterator itr = ruleList.iterator();
					while(itr.hasNext()) {
						HashMap<String,String> ruleDetailsMap = (HashMap)itr.next(); //gets each rule map from list 
						String policyName = ruleDetailsMap.get("policyName");
						String ruleName = ruleDetailsMap.get("ruleName");
						String devname = ruleDetailsMap.get("devname");
						String rid = ruleDetailsMap.get("rid");
						// For example rid 5, policy "P1", rule "r2" gives "5-P1-r2". Including the
						// rid keeps equal policy and rule names on different group devices apart.
						String uniqueName = rid+"-"+policyName+"-"+ruleName;
						boolean isNotInExcludeRuleList = true;
						// Exclusions are skipped entirely when maintainExcludeRules is false.
						if(maintainExcludeRules){
							if(excludedPoliciesArr != null && !excludedPoliciesArr.isEmpty()) {
								isNotInExcludeRuleList = checkPolicyInExcludeList(excludedPoliciesArr,policyName,ruleName,devname);
							}
						}
						if(isNotInExcludeRuleList){
							boolean isSectionPass = getValidatedData(actionCheckArray,criteriaOperation,ruleDetailsMap);//checks the rule's details against the section's checks
							if(isSectionPass) {
								// Two maps are built: one with the section's own columns for the
								// view-by-risk grid, and one with the fixed columns for the
								// view-by-rules grid.
								HashMap ruleRiskMap = getRuleTableColumnValuesMap(tableColumnNameDetails,ruleDetailsMap);				
								ruleRiskDataList.add(ruleRiskMap);
								HashMap ruleMap = getRuleTableColumnValuesMap(colNameJsonArr, ruleDetailsMap);
								if(uniqueName != null){
									riskObj = riskObjMap.get(uniqueName);
									if(riskObj == null){
										riskObj = new ViewByRulesObject(uniqueName);
										riskObjMap.put(uniqueName, riskObj); // For viewByRules riskOjb for each unique rule name and counters
									}
									totalRiskyRules.add(uniqueName);

									// Only the first matching section supplies a rule's column
									// values; later matches keep that map.
									if(riskObj.getRuleDetailsMap() == null || riskObj.getRuleDetailsMap().isEmpty()) {
										riskObj.setRuleDetailsMap(ruleMap); //column values of the rule for the view-by-rules grid
									}
									// Every section the rule matches appends its {id, level, info}
									// object, giving the rule's drill-down list of sections.
									JSONArray ruleRiskSecArray = riskObj.getRuleRiskSecListArray();
									ruleRiskSecArray = (ruleRiskSecArray == null || ruleRiskSecArray.isEmpty()) ? new JSONArray() : ruleRiskSecArray;
									ruleRiskSecArray.put(ruleRiskCountDrill);
									riskObj.setRuleRiskSecListArray(ruleRiskSecArray);

									riskObj.setPolicyName(policyName);
									riskObj.setRuleName(ruleName);

									// A rating other than these five raises no level counter, yet
									// the rule still counts in totalRiskyRules.
									switch(riskRating){
									case "Critical" :
										int cCount = riskObj.getCriticalCount();
										cCount += 1;
										riskObj.setCriticalCount(cCount);
										criticalRiskyRules.add(uniqueName);
										break;
									case "High":
										int hCount = riskObj.getHighCount();
										hCount += 1;
										riskObj.setHighCount(hCount);
										highRiskyRules.add(uniqueName);
										break;
									case "Medium":
										int mCount = riskObj.getMediumCount();
										mCount += 1;
										riskObj.setMediumCount(mCount);
										mediumRiskyRules.add(uniqueName);
										break;
									case "Low":
										int lCount = riskObj.getLowCount();
										lCount += 1;
										riskObj.setLowCount(lCount);
										lowRiskyRules.add(uniqueName);
										break;
									case "Attention":
										int aCount = riskObj.getAttCount();
										aCount += 1;
										riskObj.setAttCount(aCount);
										attRiskyRules.add(uniqueName);
										break;
									}
								}
							}
						}
					}
					// A section that no rule matched is left out of all three section outputs, so
					// the report lists only sections with findings.
					if(!ruleRiskDataList.isEmpty()){
						dataProcessedObj.put("gridData", ruleRiskDataList); 
						int totalRulesCount = ruleRiskDataList.size();
						dataProcessedObj.put("totalRules", totalRulesCount);
						viewByRiskDrill.put(sectionName, dataProcessedObj);
						viewByRulesSecDrill.put(sectionName, secFindRecomObj);
						showByRisk.put("ruleCount", totalRulesCount);
						viewByRiskArray.put(showByRisk);
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}


	/**
	 * Groups the exclusions of the report's devices by risk section name.
	 */
	private void getExcludedRulesList() {
		// Only rows with TYPE "Device" are read. In a group view the ids are passed as the split
		// strings, not as Longs.
		DataObject excludeDO = null;
		try {
			SelectQueryImpl exSQL = new SelectQueryImpl(new Table("ExcludeRulesFromRiskSections"));
			exSQL.addSelectColumn(new Column("ExcludeRulesFromRiskSections", "*"));
			// Exclusions are kept per device (TYPE "Device", ID the device), as RiskyRulesReportUtil stores them.
			Criteria c = new Criteria(new Column("ExcludeRulesFromRiskSections", "TYPE"), "Device", QueryConstants.EQUAL)
					.and(new Criteria(new Column("ExcludeRulesFromRiskSections", "ID"), isGroupView ? ResourceDetails.getGroupDevices(id).split(",") : new Object[]{id}, QueryConstants.IN));
			exSQL.setCriteria(c);
			excludeDO = DataAccess.get(exSQL);
			if(excludeDO != null){
				Iterator itr = excludeDO.getRows("ExcludeRulesFromRiskSections");
				while(itr.hasNext()){
					Row ruleRow = (Row) itr.next();
					String secName = (String)ruleRow.get("RISKSECTIONNAME");
					String policyName = (String)ruleRow.get("POLICYNAME");
					String ruleName = (String)ruleRow.get("RULENAME");
					String deviceName = (String)ruleRow.get("DEV_DISPLAYNAME");

					JSONObject policyDet = new JSONObject();
					policyDet.put("policyName",policyName); 
					policyDet.put("ruleName", ruleName); 
					policyDet.put("deviceName", deviceName);
					// Several exclusions for the same section accumulate in one array, in row
					// order.
					if(excludedRiskSecRulesMap.containsKey(secName)){
						JSONArray arr = excludedRiskSecRulesMap.get(secName);
						arr.put(policyDet);
						excludedRiskSecRulesMap.put(secName, arr);
					}else{
						JSONArray excludeArr = new JSONArray();
						excludeArr.put(policyDet);
						excludedRiskSecRulesMap.put(secName, excludeArr);
					}
				}
			}	 
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}



	/**
	 * Returns false as soon as any entry matched, because nothing sets the flag back. In a group
	 * view the device name must match too, so excluding a rule on one device leaves same-named
	 * rules on other devices in the report. An exception, such as a null name, ends the scan and
	 * returns the result so far.
	 */
	private boolean checkPolicyInExcludeList(JSONArray excludedPoliciesArr,
			String policyName, String ruleName, String devname) {
		boolean isNotExcluded = true;
		try{
			for(int i=0;i<excludedPoliciesArr.length();i++){
				JSONObject objects = excludedPoliciesArr.getJSONObject(i);
				String policy = (String) objects.get("policyName");
				String rule = (String) objects.get("ruleName");
				if(isGroupView) {
					String deviceName = (String) objects.get("deviceName");
					if(devname.equals(deviceName) && (policyName.equals(policy)) && (ruleName.equals(rule))){
						isNotExcluded = false;
					}
				}else {
					if(policyName.equals(policy) && (ruleName.equals(rule))){
						isNotExcluded = false;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return isNotExcluded;
	}


	/**
	 * Adds up comma-separated "min-max" entries as max-min, and a zero-width entry counts as 1.
	 * For example "10-20,30-30" gives 10 + 1 = 11. Empty text returns 0, and a bad entry stops
	 * the sum at what was added so far.
	 */
	public long getIPOrPortCount(String ipOrPort){
		long count = 0l;
		try{
			if(ipOrPort.length() > 0) {
				String[] portsSplit = ipOrPort.split(",");
				// An entry without "-" throws at portArr[1], which ends the loop through the catch
				// below.
				for(String p:portsSplit){//each entry is a min-max range
					String [] portArr = p.split("-");
					long min = Long.parseLong(portArr[0]);
					long max = Long.parseLong(portArr[1]);
					long sub = max-min;
					sub = sub == 0 ? 1l:sub;
					count = count+sub;
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		
		return count;
	}

	/**
	 * Only ">=" can pass; for example 300 against 256 passes. Any other symbol returns false, and
	 * a null symbol throws in the switch and also returns false.
	 */
	public boolean isCheckCountValuePass(String countSymbol, long valCount, long checkCount){
		boolean isPass = false;
		try{
			switch(countSymbol) {
			case ">=":
				int ret = (new Long(valCount)).compareTo(new Long(checkCount));
				if(ret >= 0) {
					isPass = true;
				}
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return isPass;
	}

	private boolean getValidatedData(JSONArray actionCheckArray,
			String criteriaOperation, HashMap<String,String> ruleDetailsMap) { /*actionCheckArray = array of objects where each object holds rule fields and their risk values.
	 * criteriaOperation = how the checks combine. With 'and' every check has to pass, with 'or' one passing check makes the rule risky.
	 * ruleDetailsMap has details of the rule 
	 * */
		boolean isRisk = false;
		// Holds the result of the latest port or IP count check. It is not reset between keys or
		// check objects, so an earlier pass can still satisfy a later 'or' value test.
		boolean isPass = false;
		try{
			for(int i=0; i<actionCheckArray.length();i++){
				JSONObject check = (JSONObject)actionCheckArray.get(i);
				Iterator<String>  checkIterator = check.keySet().iterator();
				// Under 'and' the loop over the keys of a check object stops at the first key that
				// leaves isRisk false, and under 'or' at the first key that sets it. The outer loop
				// then stops at the first check object that fails under 'and' or passes under 'or'.
				while(checkIterator.hasNext()) {//if you add more values to check details in checklist json, make sure to add it somewhere here as well
					String checkColName = checkIterator.next();
					Object obj = check.get(checkColName);
					// The check key names a field of the rule map; a key the map lacks gives null,
					// which no value match accepts.
					String ruleVal = ruleDetailsMap.get(checkColName);
					ruleVal = ruleVal != null ? ruleVal.trim() : ruleVal;
					// Object form: "value" lists the values to match, "valueCriteria" says how
					// they combine, and the count keys give a threshold and its comparison symbol.
					if(obj instanceof JSONObject){
						JSONObject checkVal = (JSONObject) check.get(checkColName);
						Iterator<String>  checkValIterator = checkVal.keySet().iterator();
						JSONArray value = null;
						String valueCriteria = null;
						String checkPortCount = null;
						String portCountSymbol = null;
						String checkIpCount = null;
						String checkIpCountSymbol = null;
						while(checkValIterator.hasNext()) { //reads the check's values from the checklist, for example "value": ["Trust"]
							String objName = checkValIterator.next();
							switch(objName) {
							case "value":
								value = checkVal.getJSONArray(objName);  //get value to check from checklist like Trust
								break;
							case "valueCriteria":
								valueCriteria = checkVal.getString(objName); //get criteria to compare with DB entry
								break;
							case "portCount":
								checkPortCount = checkVal.getString(objName);
								break;
							case "portCountSymbol":
								portCountSymbol = checkVal.getString(objName);
								break;
							case "ipCount":
								checkIpCount = checkVal.getString(objName);
								break;
							case "ipCountSymbol":
								checkIpCountSymbol = checkVal.getString(objName);
								break;
							}
						}
						// Port count: groupedPorts is split on '#', and for each segment with
						// "dstPort" the text after '=' is summed. "dstPort=80-90" gives 10, which
						// passes portCount "5" with ">=". "Any" counts as 0, and a later dstPort
						// segment replaces an earlier sum.
						if(checkColName.equals("service") && checkPortCount != null) {
							long cpCount = Long.parseLong(checkPortCount);
							String portVal = ruleDetailsMap.get("groupedPorts");
							long portCount = 0l;
							if(portVal != null){
								for(String port:portVal.split("\\#")){
									if(port.contains("dstPort")){
										port = port.substring(port.indexOf("=")+1);
										if(!port.equalsIgnoreCase("Any")) {
											portCount = getIPOrPortCount(port);	
										}
									}
								}
							}
							isPass = isCheckCountValuePass(portCountSymbol, portCount, cpCount);
						}
						// IP count: reads src_groupedIP or dst_groupedIP for the key. "Any" or
						// "all" counts 0, so such a rule passes only with a threshold of 0.
						if(checkIpCount != null && (checkColName.equals("src") || checkColName.equals("dst"))) {
							long cipCount = Long.parseLong(checkIpCount);
							long ipCount = 0l;
							String ipVal = ruleDetailsMap.get(checkColName+"_groupedIP");
							if(ipVal != null) {
								if(!ipVal.equalsIgnoreCase("Any") && !ipVal.equalsIgnoreCase("all")) {
									ipCount = getIPOrPortCount(ipVal);	
								}
							}
							isPass = isCheckCountValuePass(checkIpCountSymbol, ipCount, cipCount);
						}
						boolean ischeckArrValPass = false;
						if(value != null && !value.isEmpty()) {
							for(int v=0; v<value.length(); v++) { 
								String checkArrVal = (String) value.get(v);
								checkArrVal  = checkArrVal.trim();
								// "privateIPs" makes the rule risky when its address list holds an
								// id inside a private range. "Any" or "all" is not risky and ends
								// the value loop.
								if(checkArrVal.equals("privateIPs")){ //risky when at least one ip of the rule is private
									String ipVal = ruleDetailsMap.get(checkColName+"_groupedIP");
									if(ipVal != null) {
										if(ipVal.equalsIgnoreCase("Any") || ipVal.equalsIgnoreCase("all")) {
											isRisk = false;
											break;
										}else {
											isRisk = checkForPrivateIPs(ipVal);
										}
									}
								}else if(checkArrVal.equals("!privateIPs")) {
									String ipVal = ruleDetailsMap.get(checkColName+"_groupedIP");
									if(ipVal != null) {
										if(ipVal.equalsIgnoreCase("Any") || ipVal.equalsIgnoreCase("all")) {
											isRisk = true;
										}else {
											isRisk = checkForPrivateIPs(ipVal);
											if(isRisk) {
												isRisk = false;
												break;
											}
											isRisk = true;
										}
									}
								}else { //if not for private ips
									// A value beginning with dstPort is compared with ')'
									// appended, so it only matches rule text with that parenthesis
									// right after the value.
									if(checkArrVal.startsWith("dstPort")) {
										checkArrVal = checkArrVal+")";
									}
									// Match is an equals ignoring case, or a case-sensitive
									// contains. The value "any" only matches by equals, so it does
									// not hit every text containing "any".
									if((ruleVal != null) && (ruleVal.equalsIgnoreCase(checkArrVal))) {
										ischeckArrValPass=true;
									}else if((ruleVal != null) && (!(checkArrVal.equalsIgnoreCase("any")))&& ruleVal.contains(checkArrVal)){
										ischeckArrValPass=true;
									}
									// With "or", one matching value (or a count check that passed)
									// makes the rule risky. With any other criteria, every value
									// has to match, and the first one that does not ends the loop
									// and clears the risk. A null
									// valueCriteria throws here and the rule is treated as not
									// risky.
									if(valueCriteria.equals("or") && (ischeckArrValPass || isPass)) {/*multiple values for a single column with 'or' criteria: matching any of them makes the rule risky*/
										isRisk = true;
										break;
									}else if(!valueCriteria.equals("or")) {
										isRisk = ischeckArrValPass;
										ischeckArrValPass = false;
										if(!isRisk) {
											break;
										}
									}else {
										isRisk = false;
									}
								}
							}
						}else {//if only to check for count of service or IPs then you will not give list ofvalues but will give rule value to check.
							if(!isPass) {
								isRisk = false;
								if(!criteriaOperation.equals("or")) {
									break;
								}
							}else if(isPass) {
								isRisk=true;
							}
						}
					}
					else if(obj instanceof String){
						// String form: a leading "!" negates the test. The text after the first
						// '!' is the value, or the schedule sub type when the key is "schedule".
						String checkVal = (String) check.get(checkColName);
						boolean isNegate = false;
						if(checkVal.contains("!")){
							isNegate=true;
							checkVal = checkVal.substring(checkVal.indexOf("!")+1);
						}
						if(checkColName.equals("schedule")){
							// Schedule objects of that sub type are queried again for every rule
							// this check reaches.
							HashMap schMapDetails = getScheduleDetails(checkVal);
							if(ruleVal != null){
								Timestamp endTime = null;
								if(isPaloalto) {
									String schValue = (String)schMapDetails.get(ruleVal);
									if(schValue != null) {
										// Palo Alto end times come from display text: the part
										// after the last '-', with '/' turned into '-' and '@'
										// into a space, plus seconds. This is parsed as yyyy-MM-dd
										// HH:mm:ss, and a parse failure ends the whole check as
										// not risky unless already set.
										schValue = schValue.substring(schValue.lastIndexOf("-")+1);
										schValue = schValue.replaceAll("/", "-");
										schValue = schValue.replaceAll("@", " ");
										schValue = schValue+":00";
										SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
										Date parsedDate = dateFormat.parse(schValue);
										endTime  = new Timestamp(parsedDate.getTime());
									}

								}else {
									endTime = (Timestamp)schMapDetails.get(ruleVal);//end time of the schedule object
								}
								Timestamp currentTime = new Timestamp(System.currentTimeMillis());
								boolean expired = false;
								// Risky only when now is after the end time. An unknown schedule
								// name or a null end time leaves isRisk with its previous value.
								if(endTime != null) {
									int compare = currentTime.compareTo(endTime);
									if(compare > 0) {
										expired = true;
									}
								}
								if(expired){
									isRisk=true;
									if(criteriaOperation.equals("or")) {
										break;
									}
								}
							}
						}else{
							// Not negated: equals ignoring case or a case-sensitive contains.
							// Negated: risky whenever the text differs ignoring case, with no
							// contains test. A null rule value is never risky.
							if(!isNegate && ruleVal != null && ((ruleVal.equalsIgnoreCase(checkVal)) || (ruleVal.contains(checkVal)))){
								isRisk=true;
								if(criteriaOperation.equals("or")) {
									break;
								}
							}else if(isNegate && ruleVal != null && (!ruleVal.equalsIgnoreCase(checkVal))) {
								isRisk = true;
								if(criteriaOperation.equals("or")) {
									break;
								}
							}else {
								isRisk = false;
								if(criteriaOperation.equals("and")) {
									break;
								}
							}
						}
					}
					if(criteriaOperation.equals("or") ? isRisk : !isRisk) {
						break;	
					}
				}
				if(criteriaOperation.equals("or") == isRisk) {
					break;
				}
			}
		}catch(Exception e){
			// Any exception returns isRisk as it stood, so a half-evaluated check may still report
			// a risk.
			e.printStackTrace();
		}
		return isRisk;
	} 

	/**
	 * Splits the list on ',' and each entry on '-', testing only the listed ends. "5-9" tests 5
	 * and 9, not the ids between them. A non-numeric piece throws and returns false unless an
	 * earlier id already returned true.
	 */
	public  boolean checkForPrivateIPs(String ruleVal) {
		try {
			String[] values = ruleVal.split(",");
			for(String value : values) {
				String[] ipIdsSplit = value.split("-");
				for(String ipid : ipIdsSplit) {
					Long id = Long.valueOf(ipid);
					for(String privateIP : privateIPIDrange) {
						String[] mixMaxprivateIP = privateIP.split("-");
						String min = mixMaxprivateIP[0];
						String max = mixMaxprivateIP[1];
						Long minVal = Long.valueOf(min);
						Long maxVal = Long.valueOf(max);
						if(id.compareTo(minVal)>=0 && id.compareTo(maxVal) <=0) {
							return true;
						}
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * Builds the map of column name to value of the rule for the given columns.
	 * src, dst, service and application values are turned into object detail links.
	 */
	private HashMap getRuleTableColumnValuesMap(JSONArray tableColumnNameDetails, HashMap<String,String> ruleDetailsMap) {
		HashMap ruleRiskMap = new HashMap();  //column name and its value for the rule
		String deviceId = ruleDetailsMap.get("rid");
		try {
			if(isGroupView) {
				// In a group view "devname" is appended to the passed array itself, so the column
				// list held by the caller grows as well.
				tableColumnNameDetails.put("devname");	
			}
			for(int i=0; i<tableColumnNameDetails.length();i++){
				String name = tableColumnNameDetails.getString(i);
				String value = ruleDetailsMap.get(name);
				if(name.equals("src")) {
					// Concatenating with "" turns a null into the text "null", which findLink
					// returns as "-".
					value = findLink(value+"",ruleDetailsMap.get("detSrc")+"",deviceId);
				}else if(name.equals("dst")) {
					value = findLink(value+"",ruleDetailsMap.get("detDst")+"",deviceId);
				}else if(name.equals("service")) {
					value = findLink(value+"",ruleDetailsMap.get("detService")+"",deviceId);
				}else if(name.equals("application")) {
					value = findLink(value+"",ruleDetailsMap.get("detApplication")+"",deviceId);
				}
				ruleRiskMap.put(name, value);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}

		return ruleRiskMap;
	}


	/**
	 * When the shown value equals the detailed value, ignoring case, the text is returned
	 * HTML-escaped with its <br> separators kept. Otherwise each <br>-separated part becomes a
	 * link to showObjectDetails with the part and device id escaped for a JavaScript string.
	 */
	private String findLink(String values, String detailedValue, String devId){
		StringBuffer sb = null;
		try{
			if("null".equals(values) || "-".equals(values)){
				return "-";
			}
			if(values.equalsIgnoreCase(detailedValue)){
				String[] parts = values.split("<br>", -1);
				StringBuilder plain = new StringBuilder();
				for(int i=0; i<parts.length; i++){
					if(i > 0){
						plain.append("<br>");
					}
					plain.append(escapeHtml(parts[i]));
				}
				return plain.toString();
			}else{
				sb = new StringBuffer();
				String[] splitValues = values.split("<br>");
				for(String data : splitValues){
					sb.append("<a href=\"javascript:showObjectDetails('"+escapeJsString(data)+"','','"+escapeJsString(devId)+"','false','false',this.target)\" style=\"color:blue\" class=\"ruleRiskLink\">"+escapeHtml(data)+"</a>");
					sb.append("<br>");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		// Drops the trailing "<br>", which is 4 characters. If no buffer was built, the result is
		// "-".
		return (sb !=null ? (sb.substring(0, sb.length()-4)):"-");
	}

	/**
	 * Escapes the five HTML-special characters. For example, a<b becomes a&lt;b.
	 */
	private static String escapeHtml(String s) {
		if(s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(s.length());
		for(int i=0; i<s.length(); i++) {
			char c = s.charAt(i);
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

	private static String escapeJsString(String s) {
		if(s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(s.length());
		for(int i=0; i<s.length(); i++) {
			char c = s.charAt(i);
			if(c < 128 && Character.isLetterOrDigit(c)) {
				out.append(c);
			}else {
				out.append(String.format("\\u%04x", (int) c));
			}
		}
		return out.toString();
	}


	/**
	 * Turns riskObjMap and the section fields into one JSON object and writes it. With no risky
	 * rule, the result is an empty object "{}". Errors, including a failed write, are only
	 * printed, and run still logs completion.
	 */
	private void constructAndSaveRiskDataToFile() {
		JSONObject resultMap = new JSONObject();
		JSONArray viewByRulesArray = new JSONArray();
		JSONObject viewByRulesDrill = new JSONObject();
		try{
			if(riskObjMap != null && !riskObjMap.isEmpty()){
				String ruleName = null;
				ViewByRulesObject ruleObj = null;
				HashMap ruleDetMap = null;
				String policyName="";
				for(Map.Entry<String, ViewByRulesObject> entry :riskObjMap.entrySet() ){
					int criticalCount = 0;
					int highCount = 0;
					int mediumCount = 0;
					int lowCount = 0;
					int attCount = 0;
					ruleObj = entry.getValue();
					ruleDetMap = ruleObj.getRuleDetailsMap();
					policyName = ruleObj.getPolicyName();
					ruleName = ruleObj.getRuleName();


					JSONArray risk = new JSONArray();

					// The per-rule risk array lists only non-zero levels, always in the order
					// Critical, High, Medium, Low, Attention.
					criticalCount = ruleObj.getCriticalCount();
					if(criticalCount>0){
						JSONObject ruleRiskCriCount = new JSONObject();
						ruleRiskCriCount.put("level", "Critical");
						ruleRiskCriCount.put("count", criticalCount);
						risk.put(ruleRiskCriCount);
					}

					highCount = ruleObj.getHighCount(); 
					if(highCount>0){
						JSONObject ruleRiskHighCount = new JSONObject();
						ruleRiskHighCount.put("level", "High");
						ruleRiskHighCount.put("count", highCount);
						risk.put(ruleRiskHighCount);
					}

					mediumCount = ruleObj.getMediumCount();
					if(mediumCount>0){
						JSONObject ruleRiskMediumCount = new JSONObject();
						ruleRiskMediumCount.put("level", "Medium");
						ruleRiskMediumCount.put("count", mediumCount);
						risk.put(ruleRiskMediumCount);
					}

					lowCount = ruleObj.getLowCount();
					if(lowCount>0){
						JSONObject ruleRiskLowCount = new JSONObject();
						ruleRiskLowCount.put("level", "Low");
						ruleRiskLowCount.put("count", lowCount);
						risk.put(ruleRiskLowCount);
					}

					attCount = ruleObj.getAttCount();
					if(attCount>0){
						JSONObject ruleRiskAttCount = new JSONObject();
						ruleRiskAttCount.put("level", "Attention");
						ruleRiskAttCount.put("count", attCount);
						risk.put(ruleRiskAttCount);
					}
					// Adds "risk" to the rule's stored column map itself before it becomes a grid
					// row.
					ruleDetMap.put("risk", risk);
					viewByRulesArray.put(new JSONObject(ruleDetMap));

					JSONArray firstDrillArray = ruleObj.getRuleRiskSecListArray();
					// Drill data is nested by policy name, then rule name, giving each rule's list
					// of matched sections.
					JSONObject viewByRulesFirstDrillData = viewByRulesDrill.has(policyName) ? viewByRulesDrill.getJSONObject(policyName) : new JSONObject();
					viewByRulesFirstDrillData.put(ruleName,firstDrillArray);
					viewByRulesDrill.put(policyName, viewByRulesFirstDrillData);
				}
				resultMap.put("viewByRulesGridData", viewByRulesArray);
				resultMap.put("viewByRulesRiskData",viewByRulesDrill);
				resultMap.put("riskSectionInfo", viewByRulesSecDrill); 
				resultMap.put("viewByRiskGridData", viewByRiskArray);
				resultMap.put("viewByRiskDrill", viewByRiskDrill);
			}
			saveJSONToFlatFile(resultMap.toString()); 
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Stores the distinct-rule counts from the sets with the current time. Every run adds a new
	 * row rather than updating one, and any failure is rethrown with the view type and id.
	 */
	private void saveRiskStatsDetailsIntoDB() throws Exception {
		try{
			int totalRiskCount = totalRiskyRules.size();
			int criticalRiskCount = criticalRiskyRules.size();
			int highRiskCount = highRiskyRules.size();
			int mediumRiskCount = mediumRiskyRules.size();
			int lowRiskCount = lowRiskyRules.size();
			int attentionRiskCount = attRiskyRules.size();
			DataObject doo =  DataAccess.constructDataObject();
			// The counts are kept where the risk report's readers (RiskyRulesReportUtil) look for them.
			Row riskTrendRow = new Row("RiskyRulesCountDetails");
			riskTrendRow.set("ID", id);
			riskTrendRow.set("ISDEVICEGROUP", isGroupView);
			riskTrendRow.set("GEN_TIME", new Timestamp(System.currentTimeMillis()));
			riskTrendRow.set("TOTALRISK_COUNT", totalRiskCount);
			riskTrendRow.set("CRITICAL_COUNT", criticalRiskCount);
			riskTrendRow.set("HIGH_COUNT", highRiskCount);
			riskTrendRow.set("MEDIUM_COUNT", mediumRiskCount);
			riskTrendRow.set("LOW_COUNT", lowRiskCount);
			riskTrendRow.set("ATTENTION_COUNT", attentionRiskCount);
			riskTrendRow.set("TOTALRULES", totalRules);

			doo.addRow(riskTrendRow);
			DataAccess.add(doo);
		}catch(Exception e){
			throw new Exception("Problem while inserting risk count details into RiskyRulesCountDetails table for the --> "+viewType+"id="+id,e);
		}
	}

	/**
	 * Writes to a per-id directory under the group or device config path, creating it if needed.
	 * Each run overwrites the file with the encrypted JSON in UTF-8. Only IOExceptions are
	 * wrapped; others pass out unchanged.
	 */
	private void saveJSONToFlatFile(String riskJson) throws Exception {
		FileOutputStream fop = null;
		BufferedWriter bw = null;
		String dirPath = null;
		try {
			if(isGroupView) {
				dirPath = PureFirewallConstants.GROUPCONFIGDATA_DIR+id ;

			}else {
				dirPath = PureFirewallConstants.CONFIGDATA_DIR + id ;
			}

			File fileDirPath = new File(dirPath);
			if (!fileDirPath.exists()) {
				fileDirPath.mkdirs();
			}
			String filePath = null;
			if(isGroupView) {
				filePath =  dirPath + File.separator + "GroupID_"+id+"_RiskyRules_JSON.enc";
			}else {
				filePath =  dirPath + File.separator + "ResID_"+id+"_RiskyRules_JSON.enc";
			}
			File file = new File(filePath);
			if(!file.exists()){
				file.createNewFile();
			}
			fop = new FileOutputStream(file);
			bw = new BufferedWriter(new OutputStreamWriter(fop,"UTF8"));
			EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
			riskJson = encryptionObj.encryptLog(riskJson);
			bw.write(riskJson.toCharArray());
			bw.flush();
			bw.close();
		} catch (IOException ee) {
			throw new Exception("RiskyRulesGenerator:::Exception while saving JSON to flatfile...for the firewall "+displayName+" and for the report::",ee);
		}finally{
			try {
				if (fop != null) {
					fop.close();
				}if(bw != null){
					bw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}


	/**
	 * Maps schedule object names of this id's device (or the group's devices) to an end time. Palo Alto stores the display
	 * text, and other vendors store the ENDTIME Timestamp. A failed query gives an empty map.
	 */
	private HashMap getScheduleDetails(String scheduleType) throws Exception{
		DataObject objectsDO = null;
		HashMap ruleDetailsMap = new HashMap();
		try {				
			SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FirewallObjects"));
			schSQL.addSelectColumn(Column.getColumn("FirewallObjects", "*"));
			// The filter uses this generator's id as the RID, and in a group view the RIDs of
			// the group's devices.
			Object ridVal = id;
			int ridOp = QueryConstants.EQUAL;
			if(isGroupView) {
				ArrayList ridList = new ArrayList();
				for (String deviceID : ResourceDetails.getGroupDevices(id).split(",")) {
					ridList.add(new Long(deviceID));
				}
				ridVal = ridList.toArray();
				ridOp = QueryConstants.IN;
			}
			Criteria crit = new Criteria(new Column("FirewallObjects","RID"), ridVal,
					ridOp);
			// SUB_TYPE must equal the checklist's schedule value, so only that kind of object is
			// mapped.
			crit = crit.and((new Criteria(new Column("FirewallObjects","SUB_TYPE"), scheduleType,
					QueryConstants.EQUAL)));
			schSQL.setCriteria(crit);
			objectsDO = DataAccess.get(schSQL);
			Iterator itr = objectsDO.getRows("FirewallObjects");

			while(itr.hasNext()) {
				Row schDetailsRow = (Row)itr.next();
				if(isPaloalto) {
					ruleDetailsMap.put((String)schDetailsRow.get("NAME"), (String)schDetailsRow.get("TO_DISPLAY"));
				}else {
					ruleDetailsMap.put((String)schDetailsRow.get("NAME"), (Timestamp)schDetailsRow.get("ENDTIME"));
				}

			}
		}catch(Exception ee) {
			LOGGER.log(Level.INFO, "Exception while getting FirewallObjects DO for Risky Rules Report..for the firewall "+viewType+"id::: "+id);
			ee.printStackTrace();

		}
		return ruleDetailsMap;
	}


	/**
	 * Returns "deviceType" and "displayName". For a group, the vendor type of the first listed
	 * device is used, so the whole group is checked with that vendor's checklist. On any exception
	 * the map lacks whichever keys were not yet set.
	 */
	public HashMap getDevNameTypeMap() {
		HashMap devDetailsMap = new HashMap();
		String deviceType = null;
		String displayName = null;
		try{

			if(isGroupView) {
				String deviceList = ResourceDetails.getGroupDevices(id);
				String[] deviceID = deviceList.split(",");
				FwaApiUtil apiUtilObj = FwaApiUtil.getInstance();
				deviceType = (String)apiUtilObj.getValFromResTable("RESOURCEID",deviceID[0],"VENDOR_TYPE");
				displayName = ResourceDetails.getDeviceGroupName(id); 
			}else {
				FwaApiUtil apiUtilObj = FwaApiUtil.getInstance();
				deviceType = (String)apiUtilObj.getValFromResTable("RESOURCEID",id,"VENDOR_TYPE");
				displayName = FACacheManager.getInstance().getDisplayName(id);
			}

			devDetailsMap.put("deviceType", deviceType);
			devDetailsMap.put("displayName", displayName);

		}catch(Exception e){
			e.printStackTrace();
		}
		return devDetailsMap;
	}
	
	/**
	 * Releases everything a run built, together with id and the device fields, so the instance
	 * cannot produce another report afterwards.
	 */
	public void cleanupMemory() {
		excludedRiskSecRulesMap = null;
		riskObjMap = null;
		viewByRiskArray = null;
		viewByRulesSecDrill = null;
		viewByRiskDrill = null;
		totalRiskyRules = null;
		highRiskyRules = null;
		criticalRiskyRules = null;
		mediumRiskyRules = null;
		lowRiskyRules = null;
		attRiskyRules = null;
		id = null;
		viewType = null;
		isGroupView = false;
		deviceType = null;
		displayName = null;
		checkListArray = null;
		maintainExcludeRules = false;
	}

}
