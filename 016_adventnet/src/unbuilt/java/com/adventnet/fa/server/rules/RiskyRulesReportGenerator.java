/*
 * Builds a risky-rules report for one firewall. It loads the firewall's rules joined to their
 * policies and tests each rule against every section of a vendor checklist. It then stores
 * per-rating counts as a trend row and writes an encrypted JSON report to a file. run drives these
 * steps in a fixed order, because each step reads instance fields that earlier steps fill: the
 * rule list and totalRules come first, exclusions must be loaded before sections are tested, and
 * the counting sets and drill-down maps are complete only after the section pass. getValidatedData
 * decides whether a rule matches a section's checks, using the count, private-range and schedule
 * helpers.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.PureFirewallConstants;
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
 * All results are kept in instance fields, so each run uses its own instance or calls init first.
 */
public class RiskyRulesReportGenerator implements Runnable{
    
    private static final Logger LOGGER = Logger.getLogger(RiskyRulesReportGenerator.class.getName());
    
    /**
     * Vendor checklist in which each element is one risk section. Each carries sectionName,
     * riskID, riskAnalysisKey, riskRecommKey, fwaRiskRating, actionCheckValueDataType,
     * criteriaOperation, actionCheck and, optionally, tableColumnNameDetails, as read in
     * getRuleRiskSectionsData.
     */
    JSONArray checkListArray=null;
    private String deviceType = null;
    private Long rID =null;
    /**
     * Maps a section name to the policyName and ruleName pairs excluded from it. Lookups use the
     * localized section name, so a stored RISKSECTIONNAME matches only when it equals the text
     * from the resource bundle.
     */
    private HashMap<String,JSONArray> excludedRiskSecRulesMap =null;
    /**
     * Holds one entry per rule name, in the order rules are first flagged. Rules that share a name
     * across policies share an entry, and its policy name is the last one seen.
     */
    private LinkedHashMap<String,ViewByRulesObject> riskObjMap =null;
    private JSONArray viewByRiskArray =null;
    private JSONObject viewByRulesSecDrill =null;
    private JSONObject viewByRiskDrill =null;
    /**
     * Sets of distinct rule names, so a rule flagged by several sections of one rating counts once
     * here. A flagged rule whose rating matches none of the five levels lands only in
     * totalRiskyRules.
     */
    private HashSet totalRiskyRules = null;
    private HashSet highRiskyRules = null;
    private HashSet criticalRiskyRules = null;
    private HashSet mediumRiskyRules = null;
    private HashSet lowRiskyRules = null;
    private HashSet attRiskyRules = null;
    /**
     * Number of rule rows loaded for this firewall, excluded rules included; it is written to the
     * trend row as TOTALRULES.
     */
    private int totalRules=0;
    private String displayName= null;
    /**
     * Columns kept per rule for the view-by-rules grid. "risk" has no value in the rule map, so it
     * starts null and is filled with the level counts when the report is built.
     */
    private String [] colNameArray = {"policyName","ruleName","risk","src","dst","srcInt","dstInt","service","action"};
    JSONArray colNameJsonArr = new JSONArray(Arrays.asList(colNameArray));
    private ProductBundle bundle = ProductBundle.getInstance();
    private ResourceBundle rb = bundle.getBundle();
    /**
     * When false, the exclusion lists are still loaded but ignored, so every rule is tested in
     * every section.
     */
    private boolean maintainExcludeRules = true;
    /**
     * Three inclusive min-max pairs. checkForPrivateIPs compares them numerically with the numeric
     * IDs found in a rule's grouped source or destination value.
     */
    private String[] privateIPIDrange={"167772160-184549375","2886729728-2887778303","3232235520-3232301055"};
    
    /**
     * temp must be non-null, and if it holds maintainExcludeRules the value must be a String.
     * Boolean.valueOf turns only "true", in any letter case, into true, so any other text turns
     * exclusions off. The checklist and display name are looked up once here.
     */
    public RiskyRulesReportGenerator(Long rID,String deviceType,Map temp) {
        checkListArray = RiskyRulesReportCheckList.getVendorRiskyRulesCheckList(deviceType);
        this.deviceType = deviceType;
        this.rID = rID;
        this.displayName =  FACacheManager.getInstance().getDisplayName(rID);
        if(temp.containsKey("maintainExcludeRules")){
            String exMaintain = (String)temp.get("maintainExcludeRules");
            maintainExcludeRules = Boolean.valueOf(exMaintain);
        }
        LOGGER.fine("riskgen-------RiskyRulesReportGenerator----checkListArray:"+checkListArray);
        init();
    }
    
    /**
     * Replaces every result collection with an empty one. The constructor calls it, and without it
     * a rerun on the same instance would add to the previous run's sets and maps. totalRules is
     * not reset here but is overwritten by the next load.
     */
    public void init(){
        excludedRiskSecRulesMap = new HashMap<>(50);
        riskObjMap = new LinkedHashMap<>();
        viewByRiskArray = new JSONArray();
        viewByRulesSecDrill = new JSONObject();
        viewByRiskDrill = new JSONObject();
        totalRiskyRules = new HashSet<>();
        highRiskyRules = new HashSet<>();
        criticalRiskyRules = new HashSet<>();
        mediumRiskyRules = new HashSet<>();
        lowRiskyRules = new HashSet<>();
        attRiskyRules = new HashSet<>();
    }

    @Override
    public void run() {
        try{
            LOGGER.info("Going to generate risky rules report for rID:"+rID+"----deviceType:"+deviceType+"------displayname:"+ displayName);
            // The order matters: exclusions must be loaded before sections are tested, and both
            // saving steps read what the section pass filled. Any exception ends the run at that
            // step and is only printed, so a failed trend insert also means no report file is
            // written.
            List ruleDataList = getRuleDetailsMap(rID);
            getExcludedRulesList();
            getRuleRiskSectionsData(ruleDataList);
            saveRiskStatsDetailsIntoDB(rID);
            constructAndSaveRiskDataToFile();
            LOGGER.info("Finished generating risky rules report for rID:"+rID+"----deviceType:"+deviceType+"------displayname:"+ displayName);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

 
    
    /**
     * Returns one string map per rule row, keyed by the names other methods use. src_groupedIP and
     * dst_groupedIP are named so that a check column name plus "_groupedIP" finds them. Each
     * rule's policy row comes from the join on POLICYID and supplies policyName. A firewall with
     * no rules gives an empty list and leaves totalRules at zero.
     */
    private List getRuleDetailsMap(Long rID) throws Exception{
        List ruleDataList=new ArrayList();
        DataObject rulesDO =null;
        try{
            SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
            resSQL.addSelectColumn(Column.getColumn("RuleDetails", "*"));
            resSQL.addSelectColumn(Column.getColumn("PolicyDetails", "*"));
            Criteria crit = new Criteria(new Column("RuleDetails","RID"), rID, 0);
            Join join1 = new Join("RuleDetails", "PolicyDetails", new String[]{"POLICYID"}, new String[]{"POLICYID"}, 2);
            resSQL.addJoin(join1);
            resSQL.setCriteria(crit);
            rulesDO = DataAccess.get(resSQL);
            Iterator itr = rulesDO.getRows("RuleDetails");
            while (itr.hasNext()) {
                HashMap<String, String> ruleDetailsMap = new HashMap<>();
                Row ruleDetailsRow = (Row) itr.next();
                Row policyDetailsRow = rulesDO.getRow("PolicyDetails", ruleDetailsRow);
                String policyName = (String)policyDetailsRow.get("POLICYNAME");
                ruleDetailsMap.put("policyName", policyName);
                ruleDetailsMap.put("ruleName", (String)ruleDetailsRow.get("RULENAME"));
                ruleDetailsMap.put("src", (String)ruleDetailsRow.get("RULE_SRC"));
                ruleDetailsMap.put("dst", (String)ruleDetailsRow.get("RULE_DST"));
                ruleDetailsMap.put("service", (String)ruleDetailsRow.get("SERVICE"));
                ruleDetailsMap.put("detSrc",(String)ruleDetailsRow.get("DETAILED_SRC"));
                ruleDetailsMap.put("detDst",(String)ruleDetailsRow.get("DETAILED_DST"));
                ruleDetailsMap.put("detService",(String)ruleDetailsRow.get("DETAILED_SERVICE"));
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
                ruleDataList.add(ruleDetailsMap);
	    }
        }catch(Exception ee){
            // A query failure is passed on, so the run stops before anything is saved.
            LOGGER.log(Level.INFO,"Exception while getting RuleDetailsDO for Risky Rules Report..for the firewall resourceid::: "+rID);
            ee.printStackTrace();
            throw ee;
        }
        // Counted after the loop, so totalRules is set only when the query succeeds.
        totalRules = ruleDataList.size();
        return ruleDataList;
    }
    
    /**
     * For each checklist section, tests every rule and records the flagged ones in several places:
     * the section's grid rows in viewByRiskDrill, its findings in viewByRulesSecDrill, a summary
     * row in viewByRiskArray, and the per-rule entries and rating sets. Any failure is rethrown as
     * a RuntimeException, which ends run before the trend row is saved.
     */
    private void getRuleRiskSectionsData( List ruleList) {
        try{
            // Sections are processed in checklist order, which becomes the row order of the
            // view-by-risk grid.
            for(int i=0; i<checkListArray.length();i++){
                JSONObject objects = checkListArray.getJSONObject(i);
                JSONObject dataProcessedObj = new JSONObject();
                ViewByRulesObject riskObj = null;
                String sectionName = objects.getString("sectionName");
                // The section name, findings and recommendation are replaced by resource bundle
                // text; a missing key throws and ends the whole pass.
                sectionName = rb.getString(sectionName);
                String riskID = objects.getString("riskID");
                String riskAnalysisKey = objects.getString("riskAnalysisKey");
                String riskRecommKey = objects.getString("riskRecommKey");
                String riskRating = objects.getString("fwaRiskRating");
                riskAnalysisKey = rb.getString(riskAnalysisKey);
                riskRecommKey = rb.getString(riskRecommKey);
                dataProcessedObj.put("findings", riskAnalysisKey);
                dataProcessedObj.put("recommendation",riskRecommKey);
                JSONObject secFindRecomObj = new JSONObject();
                secFindRecomObj.put("findings", riskAnalysisKey);
                secFindRecomObj.put("recommendation",riskRecommKey);
                JSONArray tableColumnNameDetails = new JSONArray();
                // Without tableColumnNameDetails the section's grid rows are empty objects.
                if(objects.has("tableColumnNameDetails")){
                    tableColumnNameDetails = objects.getJSONArray("tableColumnNameDetails");
                }
                
                // This single object is appended to the drill-down list of every rule flagged in
                // this section, so all those rules share it.
                JSONObject ruleRiskCountDrill = new JSONObject();
                ruleRiskCountDrill.put("id", riskID);
                ruleRiskCountDrill.put("level", riskRating);
                ruleRiskCountDrill.put("info", sectionName);
                
                JSONObject showByRisk = new JSONObject();
                showByRisk.put("riskid", riskID);
                showByRisk.put("level", riskRating);
                showByRisk.put("info", sectionName);
                
                // Null when nothing is excluded from this section.
                JSONArray excludedPoliciesArr = excludedRiskSecRulesMap.get(sectionName);
                JSONArray ruleRiskDataList = new JSONArray();
                String actionCheckValueDataType = objects.getString("actionCheckValueDataType");
                String criteriaOperation = objects.getString("criteriaOperation");
                // Only sections whose checks are a JSONArray are evaluated; any other data type
                // yields no findings for that section.
                if("JSONArray".equals(actionCheckValueDataType)){ //No I18N
                    JSONArray actionCheckArray = objects.getJSONArray("actionCheck");
                    Iterator itr = ruleList.iterator(); 
                    while (itr.hasNext()) {
                        HashMap<String, String> ruleDetailsMap =(HashMap<String, String>) itr.next();
                        String policyName = (String)ruleDetailsMap.get("policyName");
                        String ruleName = (String)ruleDetailsMap.get("ruleName");
                        
                        // A rule is skipped only when exclusions are kept and this section's list
                        // has an entry with the same policy and rule name.
                        boolean isNotInExcludeRuleList = true;
                        if (maintainExcludeRules) {
                            if (excludedPoliciesArr != null && !excludedPoliciesArr.isEmpty()) {
                                isNotInExcludeRuleList = checkPolicyInExcludeList(excludedPoliciesArr, policyName, ruleName);
                            }
                        }
                        if (isNotInExcludeRuleList) {
                            // getValidatedData returns false unless the section's checks mark the
                            // rule risky, and also when evaluation throws before any check set the
                            // verdict.
                            boolean isSectionPass = getValidatedData(actionCheckArray,criteriaOperation, ruleDetailsMap);
                            if(isSectionPass){
                            // The section grid row holds only the section's own columns, while
                            // ruleMap holds the fixed view-by-rules columns.
                            HashMap ruleRiskMap = getRuleTableColumnValuesMap(tableColumnNameDetails,ruleDetailsMap);
                                ruleRiskDataList.put(new JSONObject(ruleRiskMap));
                                HashMap ruleMap = getRuleTableColumnValuesMap(colNameJsonArr,ruleDetailsMap);
                                // A flagged rule with a null name still appears in the section
                                // grid, but it gets no per-rule entry and is counted in none of
                                // the sets.
                                if(ruleName!=null){
                                    riskObj = riskObjMap.get(ruleName);
                                    if(riskObj==null){
                                        riskObj = new ViewByRulesObject(ruleName);
                                        riskObjMap.put(ruleName, riskObj);
                                    }
                                    totalRiskyRules.add(ruleName);
                                    // A rule's detail columns come from the first section that
                                    // flags it; later sections only add to its drill list and
                                    // counts.
                                    if(riskObj.getRuleDetailsMap()==null || riskObj.getRuleDetailsMap().isEmpty()){
                                        riskObj.setRuleDetailsMap(ruleMap);
                                    }

                                    JSONArray ruleRiskSecArray = riskObj.getRuleRiskSecListArray();
                                    // A missing or empty list is replaced by a new array, and a
                                    // non-empty one is appended to in place.
                                    ruleRiskSecArray = ruleRiskSecArray!=null && !ruleRiskSecArray.isEmpty()?ruleRiskSecArray:new JSONArray();
                                    ruleRiskSecArray.put(ruleRiskCountDrill);
                                    riskObj.setRuleRiskSecListArray(ruleRiskSecArray);
                                    riskObj.setPolicyName(policyName);
                                    // Each case adds one per flagged section, so a rule flagged by
                                    // two High sections ends with highCount 2 while highRiskyRules
                                    // holds its name once. A rating outside the five cases adds to
                                    // no count, although the rule is already in totalRiskyRules.
                                    switch (riskRating){
                                        case "Critical": int cCount = riskObj.getCriticalCount();
                                                      cCount++;
                                                      riskObj.setCriticalCount(cCount);
                                                      criticalRiskyRules.add(ruleName);
                                                      break;
                                        case "High":    int hCount = riskObj.getHighCount();
                                                     hCount++;
                                                     riskObj.setHighCount(hCount);
                                                     highRiskyRules.add(ruleName);
                                                     break;
                                        case "Medium":   int mCount = riskObj.getMediumCount();
                                                      mCount++;
                                                      riskObj.setMediumCount(mCount);
                                                      mediumRiskyRules.add(ruleName);
                                                      break;
                                        case "Low":    int lCount = riskObj.getLowCount();
                                                    lCount++;
                                                    riskObj.setLowCount(lCount);  
                                                    lowRiskyRules.add(ruleName);
                                                    break;
                                        case "Attention":    int aCount = riskObj.getAttCount();
                                                    aCount++;
                                                    riskObj.setAttCount(aCount);   
                                                    attRiskyRules.add(ruleName);
                                                    break;
                                    }
                                }  
                            } 
                        }
                    }
                    
                    // Sections that flag no rule are left out of all three report structures, so
                    // the view-by-risk grid lists only sections with findings. ruleCount and
                    // totalRules here are the number of rules flagged in the section.
                    if(!ruleRiskDataList.isEmpty()){
                    dataProcessedObj.put("gridData",ruleRiskDataList);
                    int totalRulesCount = ruleRiskDataList.length();
                    dataProcessedObj.put("totalRules",totalRulesCount);
                    viewByRiskDrill.put(sectionName, dataProcessedObj);
                    viewByRulesSecDrill.put(sectionName,secFindRecomObj);
                    showByRisk.put("ruleCount", totalRulesCount);
                    viewByRiskArray.put(showByRisk);
                    }
                }
            }

        }catch(Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Loads this firewall's exclusions, stored under TYPE "rid-" plus the resource ID, and groups
     * them by section name, so two rows for one section give one array of two pairs. A query
     * failure is rethrown as a RuntimeException and ends run before any section is tested.
     */
    private void getExcludedRulesList(){
        DataObject excludeDO = null;
        try{
            SelectQueryImpl exSQL = new SelectQueryImpl(new Table("ExcludeRulesFromRiskSections"));
            exSQL.addSelectColumn(new Column("ExcludeRulesFromRiskSections","*"));
            Criteria c = new Criteria(new Column("ExcludeRulesFromRiskSections","TYPE"),"rid-"+rID,0);
            exSQL.setCriteria(c);
            excludeDO = DataAccess.get(exSQL);
            if(excludeDO!=null){
                Iterator itr = excludeDO.getRows("ExcludeRulesFromRiskSections");
                while(itr.hasNext()){
                    Row ruleRow = (Row) itr.next();
                    String secName = (String)ruleRow.get("RISKSECTIONNAME");
                    String policyName = (String)ruleRow.get("POLICYNAME");
                    String ruleName = (String)ruleRow.get("RULENAME");
                    JSONObject policyDet = new JSONObject();
                    policyDet.put("policyName", policyName);
                    policyDet.put("ruleName", ruleName);
                    if(excludedRiskSecRulesMap.containsKey(secName)){
                        JSONArray arr = excludedRiskSecRulesMap.get(secName);
                        arr.put(policyDet);
                        excludedRiskSecRulesMap.put(secName,arr);
                    }else{
                        JSONArray excludeArr = new JSONArray();
                        excludeArr.put(policyDet);
                        excludedRiskSecRulesMap.put(secName,excludeArr);
                    } 
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Returns false when any entry equals both the policy name and the rule name exactly, letter
     * case included. If the tested rule's policy or rule name is null, the comparison can throw;
     * the exception is caught and the result stays as it was, which is true unless an earlier
     * entry matched.
     */
    private boolean checkPolicyInExcludeList(JSONArray excludedPoliciesArr, String policyName, String ruleName) {
        boolean isNotExcluded = true;
        try{
            for (int i = 0; i < excludedPoliciesArr.length(); i++) {
                JSONObject objects = excludedPoliciesArr.getJSONObject(i);
                String policy = (String) objects.get("policyName");
                String rule = (String) objects.get("ruleName");
                if (policyName.equals(policy) && ruleName.equals(rule)) {
                    isNotExcluded = false;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return isNotExcluded;
    }
    
    /**
     * Sums range widths over a comma-separated list of min-max parts. Each part adds max minus
     * min, and a part whose ends are equal adds 1. For "80-80,1000-1010" the sum is 1 + 10 = 11,
     * and "10-20" alone gives 10.
     */
    public long getIPOrPortCount(String ipOrPort){
        long count = 0l;
        try{
            // Input with a range after its first character is counted, a lone range such as
            // "10-20" included. Malformed parts throw, and the sum so far is returned.
            if(ipOrPort.indexOf("-")>0){
                String[] tempArr = ipOrPort.split(",");
                for (String p : tempArr) {
                    String [] portArr = p.split("-");
                    long min = Long.parseLong(portArr[0]);
                    long max = Long.parseLong(portArr[1]);
                    long sub = max - min;
                    sub = sub == 0l ? 1l: sub;
                    count += sub;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return count;
    }
    
    /**
     * Only ">=" is understood, and it passes when valCount is at least checkCount: 5 against 3
     * passes, 2 against 3 does not. Any other symbol returns false. A null symbol throws inside
     * the switch, is caught, and also gives false.
     */
    public boolean isCheckCountValuePass(String countSymbol,long valCount,long checkCount){
        boolean isPass = false;
        try{
            switch(countSymbol){
                case ">=": int ret = (new Long(valCount)).compareTo(new Long(checkCount));
                                if(ret>=0){
                                    isPass = true;
                                }
                                break;
                default:break;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return isPass;
    }

   /**
    * Decides whether one rule is risky for a section. Each element of actionCheckArray maps column
    * names to a check. With "or" the loops stop at the first check that sets isRisk. Otherwise they
    * stop as soon as a check leaves isRisk false, so every check must hold for the rule to be flagged.
    */
   private boolean getValidatedData(JSONArray actionCheckArray,String criteriaOperation,HashMap<String,String> ruleDetailsMap){
       // isRisk is the running verdict that is returned at the end. isPass holds the latest port
       // or IP count result and is never reset, so it carries over to later columns and checks of
       // the same call.
       boolean isRisk = false;
       boolean isPass = false ;
        try{
            for(int i=0; i<actionCheckArray.length();i++){
                JSONObject check = (JSONObject) actionCheckArray.get(i);
                for(String checkColName: check.keySet()){
                    Object obj = check.get(checkColName);
                    // A check column missing from the rule map gives a null value, which no plain
                    // value or string check matches.
                    String ruleVal = ruleDetailsMap.get(checkColName);
                    ruleVal = ruleVal!=null?ruleVal.trim():ruleVal;
                    // Object checks may combine a value list and its valueCriteria with a port or
                    // IP count and its comparison symbol; unknown keys are ignored.
                    if(obj instanceof JSONObject){
                            JSONObject checkVal = (JSONObject) check.get(checkColName);
                            JSONArray value = null;
                            String valueCriteria = null;
                            String checkPortCount = null;
                            String portCountSymbol = null;
                            String checkIpCount = null;
                            String checkIpCountSymbol = null;
                            for(String objName : checkVal.keySet()){
                                    switch(objName){
                                    case "value": value = checkVal.getJSONArray(objName);
                                                    break;
                                    case "valueCriteria": valueCriteria = checkVal.getString(objName);
                                                    break;
                                    case "portCount": checkPortCount = checkVal.getString(objName);
                                                    break;
                                    case "portCountSymbol": portCountSymbol = checkVal.getString(objName);
                                                    break;
                                    case "ipCount": checkIpCount = checkVal.getString(objName);
                                                    break;
                                    case "ipCountSymbol": checkIpCountSymbol = checkVal.getString(objName);
                                                    break;
                                    default:break;
                                    }
                            }
                            // Port counts come from groupedPorts. Its '#'-separated parts are read
                            // only when they contain dstPort, and the text after '=' is counted
                            // unless it is Any. Each such part replaces the previous count, so the
                            // last dstPort part decides: for "x#dstPort=100-110" the count is 10.
                            if(checkColName.equals("service")){
                                if(checkPortCount!=null){
                                    long cpCount = Long.parseLong(checkPortCount);
                                    String portVal = ruleDetailsMap.get("groupedPorts");
                                    long portCount = 0l;
                                    if(portVal!=null){
                                        for(String port :portVal.split("\\#")){
                                            if(port.contains("dstPort")){
                                                port = port.substring(port.indexOf("=") + 1);
                                                if(!port.equalsIgnoreCase("Any")){
                                                     portCount = getIPOrPortCount(port);
                                                }
                                            }
                                        }
                                    }
                                    // isPass is set even when portCountSymbol is absent, and in
                                    // that case it is false.
                                    isPass = isCheckCountValuePass(portCountSymbol, portCount, cpCount);
                                 }
                             }
                            
                            // IP counts apply only to src and dst and read the matching grouped IP
                            // value. Any or all counts as 0, so with ">=" the check passes only
                            // when the required count is 0 or less.
                            if(checkIpCount!=null && ((checkColName.equals("src")|| checkColName.equals("dst")))){
                                    long cipCount = Long.parseLong(checkIpCount);
                                    long ipCount = 0l;
                                    String ipVal = ruleDetailsMap.get(checkColName+"_groupedIP");
                                    if(ipVal!=null && !ipVal.equalsIgnoreCase("Any") && !ipVal.equalsIgnoreCase("all")){
                                        ipCount = getIPOrPortCount(ipVal);
                                    }
                                    isPass = isCheckCountValuePass(checkIpCountSymbol, ipCount, cipCount);
                             }
                            
                            // Set true by the first plain value that matches, and it stays true
                            // for the rest of the list.
                            boolean ischeckArrValPass = false;
                            if(value!=null && !value.isEmpty()){
                                for(int v=0; v<value.length();v++){
                                    String checkArrVal= (String) value.get(v);
                                    checkArrVal =  checkArrVal.trim();
                                    // privateIPs flags the rule when its grouped IP value holds an
                                    // ID inside a private range. Any or all clears the verdict and
                                    // stops the value scan, and a missing grouped value leaves the
                                    // verdict unchanged.
                                    if(checkArrVal.equals("privateIPs")){
                                            String ipVal = ruleDetailsMap.get(checkColName+"_groupedIP");
                                            if(ipVal!=null){
                                                if(ipVal.equalsIgnoreCase("Any") || ipVal.equalsIgnoreCase("all")){
                                                    isRisk = false;
                                                    break;
                                                }
                                                isRisk = checkForPrivateIPs(ipVal);
                                            }
                                    }else if(checkArrVal.equals("!privateIPs")){
                                            String ipVal = ruleDetailsMap.get(checkColName+"_groupedIP");
                                            if(ipVal!=null){
                                                if(ipVal.equalsIgnoreCase("Any") || ipVal.equalsIgnoreCase("all")){
                                                    isRisk = true;
                                                }else{
                                                    isRisk = checkForPrivateIPs(ipVal);
                                                    if(isRisk){
                                                        isRisk = false;
                                                        break;
                                                    }else{
                                                        isRisk = true;
                                                    }
                                                }
                                             
                                            }
                                    } else{  
                                        // A value starting with dstPort gets a closing
                                        // parenthesis, so it matches only where the rule text has
                                        // one right after it.
                                        if(checkArrVal.startsWith("dstPort")){
                                            checkArrVal = checkArrVal+")";
                                        }
                                        // A plain value matches when it equals the rule value
                                        // ignoring case or, unless it is "any", when the rule
                                        // value contains it with case respected. So "tcp" matches
                                        // "tcp/80" but "TCP" does not, and "any" matches only a
                                        // rule value of any.
                                        if(ruleVal!=null && ruleVal.equalsIgnoreCase(checkArrVal)){
                                             ischeckArrValPass = true;
                                        }else if(ruleVal!=null && !checkArrVal.equalsIgnoreCase("any") && ruleVal.contains(checkArrVal)){
                                            ischeckArrValPass = true;
                                        }

                                        // Under "or" the scan stops at the first value that
                                        // matches, or at the first value when the count check
                                        // already passed; a non-matching value clears the verdict
                                        // and the scan moves on. valueCriteria must be present
                                        // once plain values are listed, or the comparison throws
                                        // and the verdict so far is returned.
                                        if(valueCriteria.equals("or") && (ischeckArrValPass || isPass)){
                                            isRisk = true;
                                            break;
                                        } else if(!valueCriteria.equals("or")){
                                            isRisk = false;
                                            break;
                                        } else {
                                            isRisk = false;
                                        }
                                    }
                                }
                            }else{//for ipcount only validation without any checkvalues
                                // Without a value list the count result alone decides: a failed
                                // count clears the verdict and, unless criteriaOperation is "or",
                                // ends this check's column loop.
                                if(!isPass){
                                    isRisk = false;
                                    if(!criteriaOperation.equals("or")){
                                        break;
                                    }
                                }else{
                                     if(isPass){
                                         isRisk = true;
                                     }
                                }
                            }
                    }
                    
                    else if(obj instanceof String){ 
                        // For string checks, a "!" anywhere in the text marks negation, and only
                        // the text after the first "!" is compared.
                        String checkVal = (String) check.get(checkColName);
                        boolean isNegate = false;
                        if(checkVal.contains("!")){
                            isNegate = true;
                            checkVal = checkVal.substring(checkVal.indexOf("!")+1);
                        }
                        
                        // For schedule checks the string names a FirewallObjects sub-type, and the
                        // rule is risky when its schedule name maps to an end time earlier than
                        // now. A schedule that is not found, has no end time or has not yet
                        // expired leaves the verdict unchanged. The lookup queries the database
                        // once for each rule tested.
                        if(checkColName.equals("schedule")){
                            HashMap schMapDetails = getScheduleDetails(checkVal);
                            if(ruleVal!=null){
                                Timestamp endTime = (Timestamp)schMapDetails.get(ruleVal);
                                Timestamp currentTime = new Timestamp(System.currentTimeMillis());
                                boolean expired = endTime!=null?currentTime.compareTo(endTime)>0:false;
                                if(expired){
                                    isRisk = true;
                                    if(criteriaOperation.equals("or")){
                                        break;
                                    }
                                }
                            }
                        }else if((!isNegate && (ruleVal!=null && (ruleVal.equalsIgnoreCase(checkVal) || ruleVal.contains(checkVal)))) ||
                                (isNegate && (ruleVal!=null && !ruleVal.equalsIgnoreCase(checkVal)))){ 
                            // A plain match means equal ignoring case, or contained. A negated
                            // check needs a non-null rule value that differs ignoring case, so
                            // "!any" flags every rule whose value is not any.
                            isRisk = true;
                            if(criteriaOperation.equals("or")){
                                break;
                            }
                        }else{
                            // A non-match clears the verdict. With "and" the column loop ends
                            // here, and with any other operation except "or" the test after this
                            // branch ends it.
                            isRisk = false;
                           if(criteriaOperation.equals("and")){
                                break;
                            }
                        } 
                    } if(criteriaOperation.equals("or") ? isRisk : !isRisk){
                        break;
                    }
                }
                if(criteriaOperation.equals("or") ? isRisk : !isRisk){
                    break;
                }
            }
        }catch(Exception e){
            // A parse or type error anywhere is printed, and the verdict reached so far is
            // returned.
            e.printStackTrace();
        }
       return isRisk;
    }
   
   /**
    * Splits on commas and then on "-", so both ends of a range are tested; a range whose two ends
    * lie outside every private range is not flagged even if it spans one. Returns true at the
    * first ID inside an inclusive range: "5-167772160" is flagged because its upper end equals the
    * first minimum. A part that is not a number ends the scan with false unless an earlier ID
    * already matched.
    */
   public boolean checkForPrivateIPs(String ruleVal) {
       try{
            String[]ipid = ruleVal.split(",");
            for(String value:ipid){
                for(String ipids:value.split("-")){
                    Long id = Long.valueOf(ipids);
                    for(String privateIP:privateIPIDrange){
                        String[] mixMaxprivateIP = privateIP.split("-");
                                String min = mixMaxprivateIP[0];
                                String max = mixMaxprivateIP[1];
                        Long minVal = Long.valueOf(min);
                        Long maxVal = Long.valueOf(max);
                        if (id.compareTo(minVal) >= 0 && id.compareTo(maxVal) <= 0){
                                    return true;
                         }
                    }
                }
            }
            return false;
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
   }
   
    /**
     * Builds a map of the requested columns for one rule. src, dst and service become HTML through
     * findLink, and a missing summary turns into "null" through string concatenation, which
     * findLink shows as "-". Columns absent from the rule map, such as risk, are stored with a
     * null value.
     */
    private HashMap getRuleTableColumnValuesMap(JSONArray tableColumnNameDetails, HashMap<String, String> ruleDetailsMap) {
         HashMap ruleRiskMap = new HashMap();
         String deviceId = String.valueOf(rID);
	   try {
		for (int i = 0; i < tableColumnNameDetails.length(); i++) {
                    String name = tableColumnNameDetails.getString(i);
                    String value = ruleDetailsMap.get(name);
                    if(name.equals("src")){
                            value = findLink(value+"",ruleDetailsMap.get("detSrc") + "",deviceId);
                    }else if(name.equals("dst")){
                           value = findLink(value+"",ruleDetailsMap.get("detDst") + "",deviceId);
                    }else if(name.equals("service")){
                           value = findLink(value+"",ruleDetailsMap.get("detService") + "",deviceId);
                    }
                    ruleRiskMap.put(name, value);
                }
	   }catch(Exception e){
            e.printStackTrace();
        } 
        return ruleRiskMap;
    }
    
    /**
     * Returns "-" for a missing or dash value. When the summary equals the detailed value ignoring
     * case, the text is returned HTML-escaped with its <br> separators kept. Otherwise each
     * <br>-separated entry becomes a link that calls showObjectDetails with the entry and the
     * device ID; the entry is script-escaped inside the call and HTML-escaped as the link text.
     */
    private String findLink(String values, String detailedValue, String devId) {
        StringBuffer sb = null;
        try{
            if ("null".equals(values) || "-".equals(values)) {
                return "-";
            }
            if (values.equalsIgnoreCase(detailedValue)) {
                StringBuilder plain = new StringBuilder();
                // The limit of -1 keeps empty parts, so a trailing <br> survives in the output.
                String[] parts = values.split("<br>", -1);
                for (int i = 0; i < parts.length; i++) {
                    if (i > 0) {
                        plain.append("<br>");
                    }
                    plain.append(escapeHtml(parts[i]));
                }
                return plain.toString();
            }
            sb = new StringBuffer();
            // Without a limit, trailing empty entries are dropped; an empty value still gives one
            // entry and so one empty link.
            for (String data : values.split("<br>")) {
                sb.append("<a href=\"javascript:showObjectDetails('" + escapeJsString(data) + "','','" + escapeJsString(devId) + "','false','false',this.target)\" style=\"color:blue\" class=\"ruleRiskLink\">" + escapeHtml(data) + "</a>");
                sb.append("<br>");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Each entry was followed by a four-character <br>, and the last one is cut off here, so
        // "a<br>b" gives two links joined by one <br>. If anything throws before sb exists, "-" is
        // returned.
        return sb!=null?sb.substring(0, sb.length() - 4):"-";
    }

    /**
     * Replaces the five characters &, <, >, double quote and single quote with entities, so "a<b"
     * becomes "a&lt;b". A null argument throws.
     */
    private static String escapeHtml(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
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

    /**
     * Keeps only ASCII letters, digits and spaces, and writes every other character as a
     * backslash-u escape with four hex digits, so a single quote becomes backslash-u0027. The
     * result holds no quote, angle bracket or ampersand, so it stays inside the single-quoted
     * script string and the double-quoted href around it.
     */
    private static String escapeJsString(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    /**
     * Turns riskObjMap into the view-by-rules grid and drill-down, and packs it with the section
     * data into one JSON object. With no flagged rules the object stays empty, and "{}" is still
     * written, replacing an older report. Exceptions, including a failed file write, are only
     * printed.
     */
    private void constructAndSaveRiskDataToFile() {
        JSONObject resultMap = new JSONObject();
        JSONArray viewByRulesArray = new JSONArray();
        JSONObject viewByRulesDrill = new JSONObject();
        JSONObject viewByRulesFirstDrillData = new JSONObject();
        try{
            if (riskObjMap != null && !riskObjMap.isEmpty()) {
                String ruleName = null;
                ViewByRulesObject ruleObj = null;
                HashMap ruleDetMap= null;
                String policyName = "";
               for (Map.Entry<String, ViewByRulesObject> entry : riskObjMap.entrySet()) {
                    int criticalCount = 0 , highCount = 0, mediumCount = 0,lowCount=0,attCount=0;
                    ruleName = entry.getKey();
                    ruleObj = entry.getValue();
                    ruleDetMap = ruleObj.getRuleDetailsMap();
                    policyName = ruleObj.getPolicyName();
                    // Levels appear in the fixed order Critical, High, Medium, Low, Attention, and
                    // only when their count is above zero; a rule with two High sections and one
                    // Low section gets a High entry with count 2 and then a Low entry with count
                    // 1.
                    JSONArray risk = new JSONArray();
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
                       // This changes the map held by the rule object itself before that map is
                       // copied into the grid row.
                       ruleDetMap.put("risk",risk);
                       viewByRulesArray.put(new JSONObject(ruleDetMap));
                       JSONArray firstDrillArray = ruleObj.getRuleRiskSecListArray();     
                       // A rule's drill-down is its list of flagged sections, each entry carrying
                       // the section's id, level and info.
                       viewByRulesFirstDrillData.put(ruleName, firstDrillArray);
                       viewByRulesDrill.put(policyName, viewByRulesFirstDrillData);
               }
                resultMap.put("viewByRulesGridData",viewByRulesArray);
                resultMap.put("viewByRulesRiskData",viewByRulesDrill);
                resultMap.put("riskSectionInfo",viewByRulesSecDrill);
                resultMap.put("viewByRiskGridData",viewByRiskArray);
                resultMap.put("viewByRiskDrill", viewByRiskDrill);
            } 
            saveJSONToFlatFile(rID,resultMap.toString(),displayName);        
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds one RiskyRulesTrendDetails row per run under TYPE "rid-" plus the resource ID. The row
     * holds the generation time as text in the default time zone and the sizes of the
     * distinct-name sets. Any failure is wrapped and rethrown, so run stops before the report file
     * is written.
     */
    private void saveRiskStatsDetailsIntoDB(Long rID) throws Exception{
        try{
            int totalRiskCount = totalRiskyRules.size();
            int criticalRiskCount = criticalRiskyRules.size();
            int highRiskCount = highRiskyRules.size();
            int mediumRiskCount = mediumRiskyRules.size();
            int lowRiskCount = lowRiskyRules.size();
            int attentionRiskCount = attRiskyRules.size();
            DataObject doo = DataAccess.constructDataObject();
            Row riskTrendRow = new Row("RiskyRulesTrendDetails");
            riskTrendRow.set("TYPE", "rid-"+rID);
            String pattern = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            String formated =  sdf.format(new Date());
            riskTrendRow.set("GEN_TIME", formated);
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
            throw new Exception("Problem while inserting risk count details into RiskyRulesStatsDetails table for the rID --> " + rID, e);
        }
    }

    /**
     * Writes the report into the firewall's folder under CONFIGDATA_DIR, creating folders as
     * needed. Opening the FileOutputStream truncates any earlier report, so each run replaces the
     * file. The JSON is encrypted with encryptLog and written as UTF-8 text. IOExceptions are
     * wrapped with the display name, and other failures pass through unchanged.
     */
    private void saveJSONToFlatFile(Long rID, String riskJson, String displayName) throws Exception{
     FileOutputStream fop=null;
     File file;
     BufferedWriter bw=null;    
     try{
         String dirPath= PureFirewallConstants.CONFIGDATA_DIR+rID;
         File fileDirPath=new File(dirPath);
         if(!fileDirPath.exists()){
             fileDirPath.mkdirs();
         }        
         // The file name carries the resource ID, so one report file is kept per firewall.
         String filePath=dirPath+File.separator+"ResID_"+rID+"_RiskyRules_JSON.enc";// No I18N
         file=new File(filePath);
         if(!file.exists()){
             file.createNewFile();
         }
         fop=new FileOutputStream(file);
         bw = new BufferedWriter(new OutputStreamWriter(fop, "UTF8"));
         EncryptionAPI encryptionObj = EncryptionAPI.getEncryptionObj();
         riskJson = encryptionObj.encryptLog(riskJson);
         bw.write(riskJson.toCharArray()); 
         bw.flush();
         bw.close();
     }catch(IOException ee){
         throw new Exception("RiskyRulesGenerator:::Exception while saving JSON to flatfile...for the firewall " + displayName+" and for the report::", ee);
     }finally {
         try {
             if (fop != null) {
                 fop.close();
             }

             if (bw != null) {
                 bw.close();
             }
         } catch (IOException ioe2) {
             ioe2.printStackTrace();
         }
     }  
    }

    /**
     * Maps each FirewallObjects NAME of this firewall with the given SUB_TYPE to its ENDTIME. A
     * failed query is logged and yields an empty or partial map, so missing schedules count as not
     * expired.
     */
    private HashMap getScheduleDetails(String scheduleType) throws Exception{
        HashMap ruleDetailsMap = new HashMap();
        DataObject objectsDO =null;
        try{
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("FirewallObjects"));
            schSQL.addSelectColumn(Column.getColumn("FirewallObjects", "*"));
            Criteria crit = new Criteria(new Column("FirewallObjects","RID"), rID, 0);
            crit = crit.and((crit = new Criteria(new Column("FirewallObjects","SUB_TYPE"), scheduleType, 0)));
            schSQL.setCriteria(crit);
            objectsDO = DataAccess.get(schSQL);
            Iterator itr = objectsDO.getRows("FirewallObjects");
            while (itr.hasNext()) {
                Row schDetailsRow = (Row) itr.next();
                // A later row with the same name replaces the earlier end time.
                ruleDetailsMap.put((String)schDetailsRow.get("NAME"),(Timestamp)schDetailsRow.get("ENDTIME"));
                }
        }catch(Exception ee){
            LOGGER.log(Level.INFO,"Exception while getting FirewallObjects DO for Risky Rules Report..for the firewall resourceid::: "+rID);
            ee.printStackTrace();
        }
         return ruleDetailsMap;
    }
}
