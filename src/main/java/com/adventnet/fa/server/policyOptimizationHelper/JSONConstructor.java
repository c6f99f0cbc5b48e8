/*
 * Builds, in the background, a JSON report of the rules involved in each anomaly found for one
 * resource id and writes it to a text file. createJSONConstructionTask queues a
 * JSONConstructionTask that runs one second later. run then builds SQL with getQuery, executes it
 * with getQueryResult, groups the rows by policy and anomaly in constructJSON and writes the text
 * with saveJSONToFlatFile. The connection and statement opened by getQueryResult are task fields
 * that constructJSON closes, so the calls must run in that order on one task.
 */
package com.adventnet.fa.server.policyOptimizationHelper;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.QueryConstructionException;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ComplianceGenerator;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.ProductBundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONConstructor extends ComplianceGenerator {
	
	private static final Logger LOGGER = Logger.getLogger(JSONConstructor.class.getName());
	/**
	 * Three worker threads; each task runs once, one second after it is scheduled.
	 */
	private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(3);
	private static JSONConstructor jsonConstructor;
	
	public static JSONConstructor getInstance() {
		if(jsonConstructor == null) {
			jsonConstructor = new JSONConstructor();
		}
		return jsonConstructor;
	}
	
	private JSONConstructor(){}
	
	/**
	 * Returns at once; the task runs on the scheduler, and its failures never reach the caller.
	 */
	public void createJSONConstructionTask(Long rID, String deviceType) {
		LOGGER.info("@@JSONConstructor::: inside creating new JSONConstructionTask for the anomaly JSON ");
		JSONConstructionTask ppt = new JSONConstructionTask(rID, deviceType);
		scheduler.schedule(ppt, 1, TimeUnit.SECONDS);
    }
	
	class JSONConstructionTask implements Runnable 
    {
		private Long rID;
		private String deviceType;
		/**
		 * Resolved when the task is created; supplies the column headings.
		 */
		ResourceBundle bundle = ProductBundle.getInstance().getBundle();
		JSONConstructionTask(Long rID, String deviceType) 
		{
			this.deviceType = deviceType;
			this.rID = rID;
		}
		
		
	    /**
	     * Any exception from the cache lookups, query, JSON building or file write is printed here
	     * and not rethrown, so the task ends without a file. The close in finally has no effect
	     * once constructJSON has closed the ResultSet.
	     */
	    @SuppressWarnings("unchecked")
		@Override
	    public void run() 
	    {
	    	ResultSet queryResult = null;
	    	try
	    	{
	    		// resourceName goes into the file name; displayName goes into the file-write error
	    		// message.
	    		String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
	    		String displayName = FACacheManager.getInstance().getDisplayName(rID);
	    		String query = getQuery();
	    		queryResult = getQueryResult(query);
	    		JSONObject finalJSON = constructJSON(queryResult);
	    		saveJSONToFlatFile(rID, finalJSON.toString(), displayName, resourceName);
	    	}
	    	catch (Exception ee)
	    	{
	    		ee.printStackTrace();
	    	}
	    	finally
	    	{
	    		if(queryResult!=null) {
					try {
						queryResult.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
		    	}
	    	}
	    }
	    
	    /**
	     * Produces selectedDevice, anomalyList, results and allColumn, where results maps each
	     * policy name to anomaly entries keyed rule name_anomaly type_n, each holding a
	     * description and data rows. Rows arrive sorted by policy, anomaly and rule id, so a new
	     * AnomalyPK closes the current anomaly, and a policy name change at that point closes the
	     * policy.
	     */
	    @SuppressWarnings("unchecked")
		private JSONObject constructJSON(ResultSet queryResult) throws Exception
	    {
	    	JSONObject finalJSON = new JSONObject();
	    	finalJSON.put("selectedDevice", "DeviceName");
	    	
	    	//For Anomaly list 
	    	JSONArray anomalyListArray;
	    	ArrayList<String> anomalyList = new ArrayList<String>();
	    	anomalyList.add("Redundancy");
	    	anomalyList.add("Generalization");
	    	anomalyList.add("Correlation");
	    	anomalyList.add("Shadow");
	    	anomalyList.add("Grouping");
	    	anomalyListArray = new JSONArray(anomalyList);
	    	finalJSON.put("anomalyList", anomalyListArray);
	    	
	    	// A null ResultSet is only logged here; the next() call below then throws and ends the
	    	// build.
	    	if(queryResult==null)
	    	{
	    		LOGGER.info("ResultSet is empty ");
	    	}
	    	
	    	String currentPolicyName = "", oldPolicyName = "";
	    	String ruleID = "", ruleSet = "";
	    	long currentAnomalyPK = 0, oldAnomalyPK = 0;
	    	ArrayList<JSONObject> dataList = new ArrayList<JSONObject>();
	    	String typeKey = "", description = "";
	    	// Handling for repeated Anomalytype
	    	HashMap<String,Integer> ddiMap = new HashMap<>();
	    	int ddiTempCount = 0;
	    	String ddiMapKey = "";
	    	
	    	String objValue = "", details = "", value = "", detailValue = "", displayName = FACacheManager.getInstance().getDisplayName(rID);
	    	try 
	    	{
	    		// Indexes follow the select order in getQuery: 1 RULEID, 2 RULENAME, 3 to 8 plain
	    		// and detailed source, destination and service, 9 ACTION, 11 POLICYNAME, 12
	    		// AnomalyPK, 13 ANOMALYTYPE, 14 RULESET, 15 ASSOCIATEDRULES. The first row seeds
	    		// the policy and anomaly trackers.
	    		if(queryResult.next()) 
	    		{
	    			currentPolicyName = queryResult.getString(11);
	    			oldPolicyName = currentPolicyName;
	    			currentAnomalyPK =queryResult.getLong(12);
					oldAnomalyPK = currentAnomalyPK;
					JSONObject dataJSON = new JSONObject();
		    		dataJSON.put("Rule",queryResult.getString(2));
		    		value = queryResult.getString(3);
					detailValue = queryResult.getString(4);
					value = generateLink(value,detailValue, rID, displayName,"RULE_SRC", deviceType);
		    		dataJSON.put("Source",value);
		    		value = queryResult.getString(5);
					detailValue = queryResult.getString(6);
					value = generateLink(value,detailValue, rID, displayName,"Destination", deviceType);
		    		dataJSON.put("Destination",value);
		    		value = queryResult.getString(7);
					detailValue = queryResult.getString(8);
					value = generateLink(value,detailValue, rID, displayName,"SERVICE", deviceType);
		    		dataJSON.put("Service",value);
		    		dataJSON.put("Action",queryResult.getString(9));
		    		// The anomaly's description is the ASSOCIATEDRULES value of the last row read
		    		// for it.
		    		description = queryResult.getString(15);
		    		
		    		ruleID = queryResult.getString(1);
                    ruleSet = queryResult.getString(14);
                    // Surrounding commas match whole ids: rule 2 against RULESET "3,12" tests
                    // ",3,12," for ",2,", finds nothing and is highlighted. Only rules outside
                    // RULESET set typeKey, so the last such row names the anomaly; with none, the
                    // key is only the counter suffix, "_1".
                    if(!(","+ruleSet+",").contains(","+ruleID+",")) {
                		dataJSON.put("highlight", "true");
                		typeKey = queryResult.getString(2)+"_"+queryResult.getString(13);
                    }
	    			
		    		dataList.add(dataJSON);
		    		
	    		}
	    		JSONObject resultJSON = new JSONObject();
	    		JSONObject typeJSON = new JSONObject();
	    		while(queryResult.next()) 
	    		{
					currentAnomalyPK =queryResult.getLong(12);
					// Closing uses the typeKey, description and rows gathered before this row;
					// this row then starts the fresh list.
					if(currentAnomalyPK != oldAnomalyPK) 
					{
						JSONArray dataArray = new JSONArray(dataList);
						JSONObject anomalyJSON = new JSONObject();
						anomalyJSON.put("description", description);
						anomalyJSON.put("data", dataArray);
						dataList=null;
						dataList = new ArrayList<JSONObject>();
						oldAnomalyPK = currentAnomalyPK;
						
						// Handling for repeated Anomalytype
						ddiMapKey = oldPolicyName+"_"+typeKey;
						if(ddiMap.containsKey(ddiMapKey)) {
							ddiTempCount= (ddiMap.get(ddiMapKey));
							ddiTempCount++;
							typeKey = typeKey+"_"+ddiTempCount;
							ddiMap.put(ddiMapKey, new Integer(ddiTempCount));
						}
						else {
							typeKey = typeKey+"_"+1;
							ddiMap.put(ddiMapKey, new Integer(1));
						}
						
						typeJSON.put(typeKey, anomalyJSON);
						// Reset so the next anomaly's key comes only from its own highlighted
						// rows.
						typeKey = "";
						currentPolicyName = queryResult.getString(11);
						// The policy check runs only when an anomaly closes, and oldPolicyName
						// still names the policy of the anomalies in typeJSON.
						if(!currentPolicyName.equals(oldPolicyName)) 
						{
							// Copies typeJSON through its text before typeJSON is replaced by a
							// fresh object.
							JSONObject policyJSON = new JSONObject(typeJSON.toString());
							resultJSON.put(oldPolicyName, policyJSON);
							typeJSON=null;
							typeJSON = new JSONObject();
							oldPolicyName = currentPolicyName;
						}
					}
					
					JSONObject dataJSON = new JSONObject();
		    		dataJSON.put("Rule",queryResult.getString(2));
		    		value = queryResult.getString(3);
					detailValue = queryResult.getString(4);
					value = generateLink(value,detailValue, rID, displayName,"RULE_SRC", deviceType);
		    		dataJSON.put("Source",value);
		    		value = queryResult.getString(5);
					detailValue = queryResult.getString(6);
					value = generateLink(value,detailValue, rID, displayName,"Destination", deviceType);
		    		dataJSON.put("Destination",value);
		    		value = queryResult.getString(7);
					detailValue = queryResult.getString(8);
					value = generateLink(value,detailValue, rID, displayName,"SERVICE", deviceType);
		    		dataJSON.put("Service",value);
		    		dataJSON.put("Action",queryResult.getString(9));
		    		description = queryResult.getString(15);
		    		
		    		ruleID = queryResult.getString(1);
                    ruleSet = queryResult.getString(14);
                    if(!(","+ruleSet+",").contains(","+ruleID+",")) {
                		dataJSON.put("highlight", "true");
                		typeKey = queryResult.getString(2)+"_"+queryResult.getString(13);
                    }
	    			
		    		dataList.add(dataJSON);
	    		}
	    		// The last anomaly and policy are never closed inside the loop and must be flushed
	    		// here, when any rows were read.
	    		if(!dataList.isEmpty()) {
	    		JSONArray dataArray = new JSONArray(dataList);
				JSONObject anomalyJSON = new JSONObject();
				anomalyJSON.put("description", description);
				anomalyJSON.put("data", dataArray);
				dataList.clear();
				oldAnomalyPK = currentAnomalyPK;
				
				// Handling for repeated Anomalytype
				ddiMapKey = oldPolicyName+"_"+typeKey;
				if(ddiMap.containsKey(ddiMapKey)) {
					ddiTempCount= (ddiMap.get(ddiMapKey));
					ddiTempCount++;
					typeKey = typeKey+"_"+ddiTempCount;
					ddiMap.put(ddiMapKey, new Integer(ddiTempCount));
				}
				else {
					typeKey = typeKey+"_"+1;
					ddiMap.put(ddiMapKey, new Integer(1));
				}
				typeJSON.put(typeKey, anomalyJSON);
	    		
	    		// Files the last policy; with no rows at all, results stays an empty object.
	    		JSONObject policyJSON = new JSONObject(typeJSON.toString());
	    		resultJSON.put(oldPolicyName, policyJSON);
	    		}
	    		finalJSON.put("results", resultJSON);
	    	}
	    	catch(SQLException e){
				e.printStackTrace();
				throw e;
			}finally {
				// Closing the statement also closes its ResultSet, so the later ResultSet close
				// has no effect.
				try {
					if (stmt != null) {
						stmt.close();
					}
					if (con != null) {
						con.close();
					}
					if(queryResult!=null) {
						queryResult.close();
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
		    }
	    	
	    	//For All Column 
			JSONArray allColJSONArray;
	    	// Headings come from the product bundle; a missing key throws
	    	// MissingResourceException.
	    	ArrayList<String> allColList = new ArrayList<String>();
	    	allColList.add(bundle.getString("Anomaly.rule"));
	    	allColList.add(bundle.getString("Anomaly.source"));
	    	allColList.add(bundle.getString("Anomaly.destination"));
	    	allColList.add(bundle.getString("Anomaly.service"));
	    	allColList.add(bundle.getString("Anomaly.action"));
	    	allColJSONArray = new JSONArray(allColList);
	    	finalJSON.put("allColumn", allColJSONArray);
	    	
	    	return finalJSON;
	    }
	    
	    /**
	     * Opened by getQueryResult and closed by constructJSON.
	     */
	    Connection con = null;
    	Statement stmt = null;
	    
		/**
		 * Selects every rule tied to an anomaly of this resource id, joining RuleDetails to
		 * PolicyDetails on POLICYID, to AnomalyRuleDetails on RULEID and on to AnomalyDetails on
		 * AnomalyPK. The sort keys POLICYID, AnomalyPK and RULEID give the row order that
		 * constructJSON groups by. Returns null when the query cannot be built.
		 */
		private String getQuery() 
		{
			try 
			{
				SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
				
				resSQL.addSelectColumn(new Column("RuleDetails","RULEID"));
				resSQL.addSelectColumn(new Column("RuleDetails","RULENAME"));
				resSQL.addSelectColumn(new Column("RuleDetails","RULE_SRC"));
				resSQL.addSelectColumn(new Column("RuleDetails","DETAILED_SRC"));
				resSQL.addSelectColumn(new Column("RuleDetails","RULE_DST"));
				resSQL.addSelectColumn(new Column("RuleDetails","DETAILED_DST"));
				resSQL.addSelectColumn(new Column("RuleDetails","SERVICE"));
				resSQL.addSelectColumn(new Column("RuleDetails","DETAILED_SERVICE"));
				resSQL.addSelectColumn(new Column("RuleDetails","ACTION"));
				
				Join join1 = new Join("RuleDetails","PolicyDetails",new String[]{"POLICYID"},new String[]{"POLICYID"},Join.INNER_JOIN);
				resSQL.addJoin(join1);
				resSQL.addSelectColumn(new Column("PolicyDetails","POLICYID"));
				resSQL.addSelectColumn(new Column("PolicyDetails","POLICYNAME"));
				resSQL.addSortColumn(new SortColumn("PolicyDetails", "POLICYID", true));
				
				Join join2 = new Join("RuleDetails","AnomalyRuleDetails",new String[]{"RULEID"},new String[]{"RULEID"},Join.INNER_JOIN);
				resSQL.addJoin(join2);
				Join join3 = new Join("AnomalyRuleDetails","AnomalyDetails",new String[]{"AnomalyPK"},new String[]{"AnomalyPK"},Join.INNER_JOIN);
				resSQL.addJoin(join3);
				
				resSQL.addSelectColumn(new Column("AnomalyDetails","AnomalyPK"));
				resSQL.addSelectColumn(new Column("AnomalyDetails","ANOMALYTYPE"));
				resSQL.addSelectColumn(new Column("AnomalyDetails","RULESET"));
				resSQL.addSelectColumn(new Column("AnomalyDetails","ASSOCIATEDRULES"));
				resSQL.addSortColumn(new SortColumn("AnomalyDetails", "AnomalyPK", true));
				
				Criteria c = new Criteria(new Column("AnomalyDetails","RID"),rID, QueryConstants.EQUAL);
				resSQL.setCriteria(c);
				resSQL.addSortColumn(new SortColumn("AnomalyRuleDetails", "RULEID", true));
				return RelationalAPI.getInstance().getSelectSQL(resSQL);
			} 
			catch (QueryConstructionException e) 
			{
				e.printStackTrace();
				return null;
			}
		}
		
		/**
		 * Stores the connection and statement in the task's fields for constructJSON to close. On
		 * any failure it prints the exception and returns null, leaving anything already opened
		 * for constructJSON's finally.
		 */
		private ResultSet getQueryResult(String query) {
			con = null;
	    	stmt = null;
	    	ResultSet resultSet = null;
			try {
				RelationalAPI rapi = RelationalAPI.getInstance();
				con = rapi.getConnection();
				stmt = con.createStatement();
				resultSet = stmt.executeQuery(query);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			return resultSet;
			
		}
		
		/**
		 * Writes to <server.dir>/server/configData/<rID>/<resourceName>_Anomaly_JSON.txt, creating
		 * the directory when missing; FileOutputStream replaces any earlier content, and the bytes
		 * use the platform default charset. An IOException is rethrown wrapped with the display
		 * name, and the close in finally has no effect after the close in the try.
		 */
		private void saveJSONToFlatFile(Long rID, String mainJson, String displayName, String resourceName) throws Exception
		{
			FileOutputStream fop = null;
			try 
			{
			  String dirPath = System.getProperty("server.dir")+File.separator+"server"+File.separator+"configData"+File.separator+rID;
			  File fileDirPath = new File(dirPath);
			  if(!fileDirPath.exists()) {
				  fileDirPath.mkdirs();
			  }
			  String filePath = dirPath+File.separator+resourceName+"_Anomaly_JSON.txt";
			  File file = new File(filePath);
			  
			  //If does not exist, create a new file
			  if(!file.exists()){
				  file.createNewFile();
			  }
			  
			  //Write the JSON to the file
				fop = new FileOutputStream(file);
				byte[] contentInBytes = (mainJson).getBytes();
				fop.write(contentInBytes);
				fop.flush();
				fop.close();
			} 
			catch (IOException ee) 
			{
				throw new Exception("ComplianceGenerator:::Exception while saving JSON to flatfile...for the firewall "+displayName+" and for the report::", ee); 
			}
			finally 
			{
				try 
				{
					if (fop != null) 
					{
						fop.close();
					}
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
    }
}
