package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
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
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the rule-reorder dashboard pieces (unresolved objects, reorder report, last generation
 * dates) and starts reorder or rule-refresh tasks, keeping per-device status in the shared
 * RuleReorderDeviceHolder keyed by rID.
 */
public class ComplianceAPIHandler extends DefaultApiHandler {
    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    private EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
    private static final String CONFIGDATA_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server" + File.separator + "configData" + File.separator;
    private RuleReorderUtilityClass ruleReorderUtilityObject = RuleReorderUtilityClass.getInstance();
    private RuleReorderDeviceHolder rrdh = RuleReorderDeviceHolder.getInstance();
    
    
    /**
     * Reads the encrypted rule config saved for this device under configData/<rID>/ and decrypts
     * it into JSON. Returns null when the file is absent, unreadable, or not valid JSON after
     * decryption, so callers must handle null.
     */
    private JSONObject getConfigJSON(long rID){
	JSONObject configJSON;
        String dirPath = CONFIGDATA_DIR + rID;
        String filePath = dirPath + File.separator +  "RuleConfigJSON_"+rID+".csv";
        File file = new File(filePath);
        if (!file.exists()) {
            LOGGER.log(Level.INFO,"RULEREORDER:::Some problem in file reading");
            
            return null;
            
        } 
	
	try{
	    // The reader is never closed, including when decryption or parsing throws.
	    BufferedReader files = new BufferedReader(new FileReader(filePath));
	    StringBuilder configData = new StringBuilder();
	    String val = null;
	    // Lines are joined without separators, so the encrypted text must not depend on line
	    // breaks.
	    while((val = files.readLine()) != null) {
		configData.append(val);
	    }
	    
	    EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
	    val = decryptionObj.decryptLog(configData.toString());
	    configJSON = new JSONObject(val);
	}catch(Exception e){
	    e.printStackTrace();
	    return null;
	}
	
	return configJSON;
	
    }
    
    /**
     * Joins the saved config text of each reordered rule in ReorderDetails row order. FortiGate
     * output is wrapped in "config firewall policy" ... "end". Returns null on any failure,
     * including a missing config file.
     */
    private String exportConfig(long rID,String deviceType){
	
	DataObject dObj = ruleReorderUtilityObject.getExportDataFromReorder(rID);
	JSONObject configJSON = getConfigJSON(rID);
	try{
	    JSONObject ruleJSON = configJSON.getJSONObject("reorderedConfigJSON");
	    Iterator itr = dObj.getRows("ReorderDetails");
	    Row row = null;
	    StringBuilder resultConfig = new StringBuilder();
	    String reorderPk = null;
	  
	    if("FortiGate".equals(deviceType)){
		resultConfig.append("config firewall policy");
		resultConfig.append("\n");
	    }
	  
	    while(itr.hasNext()){
		row = (Row)itr.next();
		reorderPk = String.valueOf((Long)row.get("REORDERPK"));
		// A REORDERPK absent from ruleJSON makes get() throw, so one missing entry fails the whole
		// export.
		resultConfig.append(ruleJSON.get(reorderPk));
	    }
	    
	    if("FortiGate".equals(deviceType)){
		resultConfig.append("end");
	    }

	    return resultConfig.toString();  		
	}catch(Exception e){
	    e.printStackTrace();
	}
	
	return null;
    }
    
    
    private DataObject getUnresolvedData(long rID){
	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
	resSQL.addSelectColumn(new Column("RuleDetails", "RULEID"));
	resSQL.addSelectColumn(new Column("RuleDetails", "UNRESOLVED_OBJECTS")); 	
	// Operator 1 with null selects rows whose SRC_INT and DST_INT are not null; operator 0 is
	// equality on RID and IS_UNRESOLVED_DATA.
	Criteria c1 = new Criteria(new Column("RuleDetails", "SRC_INT"), null,1);
	Criteria c2 = c1.and(new Criteria(new Column("RuleDetails", "DST_INT"),null,1)) ;
	Criteria c = c2.and(new Criteria(new Column("RuleDetails", "RID"), rID, 0));
	Criteria c4=new Criteria(new Column("RuleDetails","IS_UNRESOLVED_DATA"),Boolean.TRUE,0);
	c=c.and(c4);
	resSQL.setCriteria(c);	
	
	DataObject resDO = null;
	try{
	   resDO = DataAccess.get(resSQL); 
	}catch(DataAccessException e){
	    e.printStackTrace();
	    return null;
	}
	
	return resDO;
    }
    
    private void generateUnresolvedData(JSONObject dashboardJSON,long rID){
	JSONObject unresolvedJSON = new JSONObject();
	DataObject dObj = null;
	try{
	    dObj = getUnresolvedData(rID);
	    // Groups 2, 5, 8 and 11 hold the comma-separated source, destination, service and application lists
	    String PATTERN = "(SRC:::([^@]+))?(@@@)?(DST:::([^@]+))?(@@@)?(Service:::([^@]+))?(@@@)?(Application:::([^@]+))?(@@@)?";
	    Pattern R = Pattern.compile(PATTERN);
	    // Sets drop duplicates across rules; source and destination addresses share one set, so an
	    // address unresolved in both appears once.
	    HashSet<String> ips = new HashSet<String>();
	    HashSet<String> services = new HashSet<String>();
	    HashSet<String> applications = new HashSet<String>();
	    Matcher m;
	    // If the query failed, dObj is null and this throws; the catch swallows it.
	    Iterator itr = dObj.getRows("RuleDetails");
	    while(itr.hasNext()){
		Row ruleRow = (Row)itr.next();
		// A null UNRESOLVED_OBJECTS makes matcher() throw; the outer catch then leaves
		// dashboardJSON without status or UnresolvedData.
		m = R.matcher((String)ruleRow.get("UNRESOLVED_OBJECTS")); 
		m.find();
		if(m.group(2) != null)
		    ips.addAll(Arrays.asList(m.group(2).split(",")));
		if(m.group(5) != null) 
		    ips.addAll(Arrays.asList(m.group(5).split(",")));
		if(m.group(8) != null) 
		    services.addAll(Arrays.asList(m.group(8).split(",")));
		if(m.group(11) != null) 
		    applications.addAll(Arrays.asList(m.group(11).split(","))); 
	    }
	    JSONArray unresolvedIps = new JSONArray(ips);
	    unresolvedJSON.put("unresolvedIps", unresolvedIps);
	    JSONArray unresolvedServices = new JSONArray(services);
	    unresolvedJSON.put("unresolvedServices", unresolvedServices);
	    JSONArray unresolvedApplications = new JSONArray(applications);
	    unresolvedJSON.put("unresolvedApplications", unresolvedApplications);
            // The status is moved to "unresolveStart" only after all rows have parsed, and the new
            // value is what is reported back.
            rrdh.updateStatus(rID,"unresolveStart");
	    LOGGER.log(Level.INFO,"Unresolved Status::"+rrdh.getStatus(rID));
	    dashboardJSON.put("status", rrdh.getStatus(rID));
	    dashboardJSON.put("UnresolvedData", unresolvedJSON);
	    
	}catch(Exception e){
	    e.printStackTrace();
	}
	
    }
    private DataObject getReorderDetails(Long rID){
	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("ReorderDetails"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "REORDERPK"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "RULENAME"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "OLDPOSITION"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "NEWPOSITION"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "PERFIMPV"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "HITCOUNT"));
        resSQL.addSelectColumn(new Column("ReorderDetails", "POLICYNAME"));
        
        Criteria c = new Criteria(new Column("ReorderDetails", "RID"), rID, 0);
	resSQL.setCriteria(c);
	// Ascending REORDERPK keeps both reports in a stable order.
	resSQL.addSortColumn(new SortColumn("ReorderDetails", "REORDERPK", true));
	DataObject resDO = null;
	try{
	    resDO = DataAccess.get(resSQL);
	}catch(DataAccessException e){
	    e.printStackTrace();
	    return null;
	}
	return resDO;
    }
    
    /**
     * Fills reorderReport (only rules with a PERFIMPV value, showing old to new position) and
     * reorderFullReport (every rule with its previous position). The policy-name column is added
     * only for Cisco, Check Point and Firepower, and selectedColumn/columnFormat must stay
     * parallel to the keys put into each row.
     */
    private void constructReorderDetails(Long rID,String deviceType,JSONObject reorderDetailsJSON){
	JSONArray firstLevelArray,secondLevelArray;
	DataObject reorderObj = getReorderDetails(rID);
	
	try{
	    Iterator itr = reorderObj.getRows("ReorderDetails");
	    // A null config throws NullPointerException on the next line; it is not caught here, so it
	    // reaches generateReorderData's catch and ReorderDetails is left unset.
	    JSONObject configJSON = getConfigJSON(rID);
	    try{
		JSONObject ruleJSON = configJSON.getJSONObject("reorderedConfigJSON");
		firstLevelArray = new JSONArray();
		secondLevelArray = new JSONArray();
		Row reorderRow=null;
		Long perfImpv=0l; 
		String reorderPk=null;
		boolean isCisco = deviceType.equals("Cisco"),isCheckPoint = deviceType.equals("Check Point"), isFirepower = deviceType.equals("Firepower");
		while(itr.hasNext()){
		    reorderRow=(Row)itr.next();
		    JSONObject singleSecJSON = new JSONObject();
		    reorderPk = String.valueOf((Long)reorderRow.get("REORDERPK"));
		    perfImpv = (Long)reorderRow.get("PERFIMPV");
		    if(perfImpv!=null){
			JSONObject singleFirstJSON = new JSONObject();
			if(isCisco || isCheckPoint || isFirepower){
			    singleFirstJSON.put(bundle.getString("Anomaly.policyName"),(String) reorderRow.get("POLICYNAME"));							        
			}
			singleFirstJSON.put("ReorderPK",reorderPk);
			String desc = null;
			// A rule without saved config gets a null Description instead of failing the report.
			if(ruleJSON.has(reorderPk))
			    desc = ruleJSON.get(reorderPk).toString();
			singleFirstJSON.put("Description",desc);
			singleFirstJSON.put(bundle.getString("Reorder.rulename"), (String)reorderRow.get("RULENAME"));
			// The HTML arrow is embedded in the value, so this column is typed "string", not
			// "int".
			singleFirstJSON.put(bundle.getString("Reorder.position"),(Long)reorderRow.get("OLDPOSITION")+"<img src=\"/apiclient/fluidicv2/img/spacer.gif\" class=\"policyArrowImg\" />"+(Long)reorderRow.get("NEWPOSITION"));
			singleFirstJSON.put(bundle.getString("Reorder.hitcount"),(Long)reorderRow.get("HITCOUNT"));
			singleFirstJSON.put(bundle.getString("Reorder.perfimpv"),perfImpv);				
			firstLevelArray.put(singleFirstJSON);
		    }
		    if(isCisco || isCheckPoint || isFirepower){
			singleSecJSON.put(bundle.getString("Anomaly.policyName"),(String) reorderRow.get("POLICYNAME"));			       
		    }
		    singleSecJSON.put("ReorderPK",reorderPk);
		    String desc = null;
		    if(ruleJSON.has(reorderPk))
			desc = ruleJSON.get(reorderPk).toString();
		    singleSecJSON.put("Description",desc);
		    singleSecJSON.put(bundle.getString("Reorder.rulename"), (String)reorderRow.get("RULENAME"));
		    singleSecJSON.put(bundle.getString("Reorder.prevpos"), (Long)reorderRow.get("OLDPOSITION"));
		    singleSecJSON.put(bundle.getString("Reorder.hitcount"), (Long)reorderRow.get("HITCOUNT"));
		    secondLevelArray.put(singleSecJSON);
		} 
		JSONObject firstLevelJSON = new JSONObject();
		firstLevelJSON.put("results", firstLevelArray);
		JSONArray selectedColumn1 = new JSONArray();
		JSONArray columnFormat1= new JSONArray();
		if(isCisco || isCheckPoint || isFirepower){
		    selectedColumn1.put(bundle.getString("Anomaly.policyName"));
		    columnFormat1.put("string");
		}
		selectedColumn1.put(bundle.getString("Reorder.rulename"));
		columnFormat1.put("string");
		selectedColumn1.put(bundle.getString("Reorder.position"));
		columnFormat1.put("string");
		selectedColumn1.put(bundle.getString("Reorder.hitcount"));
		columnFormat1.put("int");
		selectedColumn1.put(bundle.getString("Reorder.perfimpv"));
		columnFormat1.put("int");
		firstLevelJSON.put("selectedColumn",selectedColumn1);
		firstLevelJSON.put("columnFormat",columnFormat1);
		JSONObject secLevelJSON = new JSONObject();
		secLevelJSON.put("results",secondLevelArray);
		JSONArray selectedColumn2 = new JSONArray();
		JSONArray columnFormat2= new JSONArray();
		if(isCisco || isCheckPoint || isFirepower){
		    selectedColumn2.put(bundle.getString("Anomaly.policyName"));
		    columnFormat2.put("string");
		}
		selectedColumn2.put(bundle.getString("Reorder.rulename"));
		columnFormat2.put("string");
		selectedColumn2.put(bundle.getString("Reorder.prevpos"));
		columnFormat2.put("int");
		selectedColumn2.put(bundle.getString("Reorder.hitcount"));
		columnFormat2.put("int");
		secLevelJSON.put("selectedColumn",selectedColumn2);
		secLevelJSON.put("columnFormat",columnFormat2);
		reorderDetailsJSON.put("reorderReport",firstLevelJSON);
		reorderDetailsJSON.put("reorderFullReport",secLevelJSON);
	   }catch(JSONException e){
		e.printStackTrace();
	   }
		    
	}catch(DataAccessException e){
	    e.printStackTrace();
	}
	
    }
    
    private void getLastGenerationDate(JSONObject dashboardJSON,long rID){
	try{
	    SelectQueryImpl sql = new SelectQueryImpl(new Table("ReorderStatus"));	 
	    sql.addSelectColumn(new Column("ReorderStatus", "*"));	 	 
	    Criteria c = new Criteria(new Column("ReorderStatus", "RID"), rID, 0);
	    sql.setCriteria(c);
	    DataObject ruleObj = DataAccess.get(sql);
	    if(ruleObj == null || ruleObj.isEmpty()){
		LOGGER.log(Level.INFO,"Some problem while getting getLastGenerationDate()");
		return;	    
	    }
	    
	    Row row = ruleObj.getFirstRow("ReorderStatus");
	    // A null date column throws here; dates put before the failure stay in dashboardJSON.
	    dashboardJSON.put("lastGen", (row.get("LAST_UPDATED_ON")).toString());
	    dashboardJSON.put("startDate", (row.get("START_DATE")).toString());
            dashboardJSON.put("endDate", (row.get("END_DATE")).toString());
	    
	}catch(Exception e){
	   e.printStackTrace();
	}

    }
    
    private void generateReorderData(JSONObject dashboardJSON, long rID, String deviceType){
	
	JSONObject reorderDetailsJSON = new JSONObject();
	try{
	    constructReorderDetails(rID,deviceType,reorderDetailsJSON);
	    LOGGER.log(Level.INFO,"I am in generateReorderData");
	    dashboardJSON.put("ReorderDetails", reorderDetailsJSON);
	    getLastGenerationDate(dashboardJSON,rID);
            // The device is released from the processing holder once its report has been built, so
            // a later request can start a new reorder.
            if(rrdh.isDeviceAlreadyProcessing(rID))
                rrdh.removeDevice(rID);
	
	}catch(Exception e){
	    e.printStackTrace();
	}
	
    }
    
     /**
      * Registers the user against the device only when no status exists, so a second request never
      * replaces a running entry.
      */
     private void addDevice(String userName,long rID){
        String status = rrdh.getStatus(rID);
        if (status == null){
            rrdh.addDevice(rID, userName);
        }
   
    }
   
    
     /**
      * Hands the reorder off to RuleReorderManager and reports whatever status the holder has
      * right afterwards, which may still be an earlier one.
      */
     private void doRuleReorder(HashMap <String, Object> actionMap,JSONObject dashboardJSON,long rID,String deviceType){
        try{
            RuleReorderManager ruleReorderMgr = RuleReorderManager.getInstance();
            FACacheManager faCacheMgr = FACacheManager.getInstance();
            String displayName = faCacheMgr.getDisplayName(rID);
            ruleReorderMgr.createRuleReorderTask(rID, displayName,deviceType,actionMap);
            dashboardJSON.put("status", rrdh.getStatus(rID));
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    
    private void fetchAndUpdateRuleDetails(JSONObject dashboardJSON, long rID, String deviceType){
        try{
            // Always false here, so only the non-VDOM device row is fetched and populated.
            boolean isVdom = false;
            OperationUtility opUtil = new OperationUtility();
            Row deviceRow = opUtil.getDeviceDetailsRow(rID,isVdom);
            RuleDetailsUpdater rdu = new RuleDetailsUpdater();
            rdu.getRuleAndDoPopulate(deviceRow, rID, deviceType, isVdom, false);
            dashboardJSON.put("status", rrdh.getStatus(rID));
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
   
}
