/*
 * Builds and serves risky-rule reports for a device identified by a resource ID, stored in the
 * database under a TYPE key of the form "rid-<id>" ("groupid-<id>" is also used when deleting).
 * Report generation runs RiskyRulesReportGenerator on a new thread and waits for it to finish.
 * Reads use the rows of RiskyRulesTrendDetails (the newest run for a summary, every run for trend
 * series) and the rows of ExcludeRulesFromRiskSections for rules marked as false positives. The
 * summary JSON built here feeds getRiskSeverityDetails, which depends on its lowercase keys, and
 * many methods print failures and return an empty or null result instead of throwing.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RiskyRulesReportUtil
{

	private static final Logger LOGGER = Logger.getLogger(RiskyRulesReportUtil.class.getName());
	
	/**
	 * Lazily created shared instance; retrieveRiskAnalysisData reads this field directly, so it
	 * relies on getInstance having been called first.
	 */
	private static RiskyRulesReportUtil riskUtil = null;
	
	/**
	 * Synchronized so concurrent first calls create only one instance through this path, although
	 * the public constructor still lets callers build others.
	 */
	public static synchronized RiskyRulesReportUtil getInstance()
	{
		if(riskUtil == null)
		{
			riskUtil = new RiskyRulesReportUtil();
		}
		return riskUtil;
	}
	
	public  RiskyRulesReportUtil()
	{
		// Obtains the RiskyRulesReportCheckList singleton whenever a report util is constructed.
		RiskyRulesReportCheckList.getInstance();
	}
	
	/**
	 * Expects the map to hold the resource ID as a decimal string under "rid"; a missing or
	 * non-numeric value fails in the Long conversion and is only printed.
	 */
	public void generateRiskReport(Map temp)
	{
	
		try
		{
			
			String resId = (String)temp.get("rid");
			
			Long rID = new Long(resId);
			
			String deviceType = (String)FwaApiUtil.getInstance().getValFromResTable("RESOURCEID", rID, "VENDOR_TYPE");
			
			LOGGER.info("@@RiskyRulesReportGenerator:::: going to assess risk...for rID:" +rID);
			
			// The generator receives the whole map as well as the ID and vendor type, and join
			// makes this call block until the report thread ends, so callers see a finished
			// report.
			Thread riskUtilThread = new Thread(new RiskyRulesReportGenerator(rID, deviceType,temp));
			riskUtilThread.start();
			riskUtilThread.join();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
		}
	}
	
	/**
	 * Two steps: first find the latest GEN_TIME for "rid-<id>", then load every trend row carrying
	 * exactly that time, which gives the rows of the most recent run.
	 */
	public DataObject getRiskSummaryDO(Long rID) 
	{
	
		DataObject resDO = null;
		Date riskGenTime = null;
		Connection conn =null;
		DataSet ds = null;
		try
		{
		
			RelationalAPI relAPI =RelationalAPI.getInstance();
			Criteria crit = null;
			SelectQuery dbQuery = new SelectQueryImpl(Table.getTable("RiskyRulesTrendDetails"));
			
			String type = "rid-"+rID; 
			
			crit = new Criteria(new Column("RiskyRulesTrendDetails", "TYPE"), type, QueryConstants.EQUAL);
			
			dbQuery.setCriteria(crit);
			Column c2 = new Column("RiskyRulesTrendDetails", "GEN_TIME").maximum();
	        c2.setColumnAlias("LASTGEN_TIME");
	        dbQuery.addSelectColumn(c2);
	        conn = relAPI.getConnection();
	        ds = relAPI.executeQuery(dbQuery, conn);
	        // The aggregate query yields at most one row; riskGenTime stays null when the device
	        // has no trend rows.
	        while (ds.next()) 
	        {
	        	if(ds.getValue("LASTGEN_TIME")!=null)
	        	{
	        		riskGenTime = (Date) ds.getValue("LASTGEN_TIME");
	        	}
	        }
	        SelectQueryImpl rSQL = new SelectQueryImpl(new Table("RiskyRulesTrendDetails"));
			rSQL.addSelectColumn(new Column("RiskyRulesTrendDetails","*"));
			Criteria c = new Criteria(new Column("RiskyRulesTrendDetails", "TYPE"), type, QueryConstants.EQUAL);
			 c = c.and(new Criteria(new Column("RiskyRulesTrendDetails", "GEN_TIME"), riskGenTime, QueryConstants.EQUAL));
		    rSQL.setCriteria(c);
		    
	        resDO = DataAccess.get(rSQL);
	        
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			 // The dataset is closed before the connection it was read through; DataAccess.get
			 // below does not use this connection.
			 try{
		        	if(ds !=null)ds.close();
		        	if(conn !=null)conn.close();
		        }
		        catch(Exception ee)
		        {
		        	ee.printStackTrace();
		        }
			
		}
		return resDO;
	}
	
	
	/**
	 * Copies the severity counts of each row into one object under lowercase keys, so with several
	 * rows the last row's values win; type "count" also adds the generated time, dial percentage
	 * and total rules.
	 */
	public JSONObject getRiskSummaryInfoDetails(DataObject riskDO,String type) 
	{
		JSONObject riskPercObj = new JSONObject();
		
		try
		{
			if(riskDO!=null && !riskDO.isEmpty())
			{
				Iterator itr = riskDO.getRows("RiskyRulesTrendDetails");
				while (itr.hasNext())
				{
					Row countRow = (Row) itr.next();
					int totalRiskCount = (Integer) countRow.get("TOTALRISK_COUNT");
					int cricCount = (Integer) countRow.get("CRITICAL_COUNT");
					int highCount = (Integer) countRow.get("HIGH_COUNT");
					int mediumCount = (Integer) countRow.get("MEDIUM_COUNT");
					int lowCount = (Integer) countRow.get("LOW_COUNT");
					int attCount = (Integer) countRow.get("ATTENTION_COUNT");
					int totalRulesCount = (Integer) countRow.get("TOTALRULES");
					   
					riskPercObj.put("risk", totalRiskCount);
					riskPercObj.put("critical",cricCount);
					riskPercObj.put("high", highCount);
					riskPercObj.put("medium", mediumCount);
					riskPercObj.put("low", lowCount);
					riskPercObj.put("attention", attCount);

					if(type.equals("count"))
					{
						Date riskGenTime = (Date)countRow.get("GEN_TIME");
						String genTime = riskGenTime.toString();
						// Keeps the text before the first dot, which removes a fractional-seconds
						// part; a time string with no dot makes substring throw, and the catch
						// returns whatever keys were already put.
						genTime = genTime.substring(0,genTime.indexOf("."));
						riskPercObj.put("generatedTime",genTime);
						
						// Integer percentage, rounded down: 7 risky of 30 rules gives 700/30 = 23.
						// A TOTALRULES of zero gives a percentage of zero.
						int riskPercentage = totalRulesCount > 0 ? (totalRiskCount*100)/totalRulesCount : 0;
						riskPercObj.put("dialPercentage",riskPercentage);
						riskPercObj.put("totalRules", totalRulesCount);
					}
					
					
				}
			}
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return riskPercObj;
	}

	/**
	 * Returns six chart series (Total, Critical, High, Medium, Low, Attention) whose data points
	 * are [epoch millis, count] pairs taken from every trend row of the device; for example a row
	 * whose CRITICAL_COUNT is 3 adds [its GEN_TIME in millis, 3] to the Critical series.
	 */
	public JSONArray getRiskTrendDetails(Long rID) 
	{
		JSONArray trendRptArray = new JSONArray();
		DataObject trendDO = null;
		
		try
		{
			 trendDO = getTrendDataObject(rID);
			 // A null DataObject from a failed query leaves the result as an empty array.
			 if(trendDO!=null)
			 {
				 Iterator itr = trendDO.getRows("RiskyRulesTrendDetails");
				 JSONObject trendJSON = new JSONObject();
				 JSONArray trendArr = new JSONArray();
				 JSONArray trendCriticalArr = new JSONArray();
				 JSONArray trendHighArr = new JSONArray();
				 JSONArray trendMediumArr = new JSONArray();
				 JSONArray trendLowArr = new JSONArray();
				 JSONArray trendAttArr = new JSONArray();
				 
				while(itr.hasNext())
				  {
					Row countRow = (Row) itr.next();
					int totalRiskCount = (Integer) countRow.get("TOTALRISK_COUNT");
					int criCount = (Integer) countRow.get("CRITICAL_COUNT");
					int highCount = (Integer) countRow.get("HIGH_COUNT");
					int mediumCount = (Integer) countRow.get("MEDIUM_COUNT");
					int lowCount = (Integer) countRow.get("LOW_COUNT");
					int attCount = (Integer) countRow.get("ATTENTION_COUNT");
					Date date = (Date) countRow.get("GEN_TIME");
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					
					JSONArray arr = new JSONArray();
					arr.put(calendar.getTimeInMillis());
					arr.put(totalRiskCount);
					trendArr.put(arr);
					
					JSONArray criticalArr = new JSONArray();
					criticalArr.put(calendar.getTimeInMillis());
					criticalArr.put(criCount);
					trendCriticalArr.put(criticalArr);
					
					JSONArray highArr = new JSONArray();
					highArr.put(calendar.getTimeInMillis());
					highArr.put(highCount);
					trendHighArr.put(highArr);
					
					JSONArray mediumArr = new JSONArray();
					mediumArr.put(calendar.getTimeInMillis());
					mediumArr.put(mediumCount);
					trendMediumArr.put(mediumArr);
					
					JSONArray lowArr = new JSONArray();
					lowArr.put(calendar.getTimeInMillis());
					lowArr.put(lowCount);
					trendLowArr.put(lowArr);
					
					JSONArray attArr = new JSONArray();
					attArr.put(calendar.getTimeInMillis());
					attArr.put(attCount);
					trendAttArr.put(attArr);
				  }
				
				trendJSON.put("data", trendArr);
	  	        trendJSON.put("seriesname", "Total");
	  	        // One [0] array is shared by all six series as their yaxiscolumnorder, so they all
	  	        // plot against the first axis.
	  	        JSONArray yAxisArr = new JSONArray();
	  	        yAxisArr.put(0);
	  	        trendJSON.put("yaxiscolumnorder",yAxisArr);
	  	        
	  	        JSONObject trendCriticlJSON = new JSONObject();
	  	        trendCriticlJSON.put("data", trendCriticalArr);
		  	    trendCriticlJSON.put("seriesname", "Critical");
		  	    trendCriticlJSON.put("yaxiscolumnorder", yAxisArr);
		  	    
		  	    JSONObject trendHighJSON = new JSONObject();
	  	        trendHighJSON.put("data", trendHighArr);
		  	    trendHighJSON.put("seriesname", "High");
		  	    trendHighJSON.put("yaxiscolumnorder", yAxisArr);
		  	    
		  	    JSONObject trendMediumJSON = new JSONObject();
	  	        trendMediumJSON.put("data", trendMediumArr);
		  	    trendMediumJSON.put("seriesname", "Medium");
		  	    trendMediumJSON.put("yaxiscolumnorder", yAxisArr);
		  	    
		  	    JSONObject trendLowJSON = new JSONObject();
	  	        trendLowJSON.put("data", trendLowArr);
		  	    trendLowJSON.put("seriesname", "Low");
		  	    trendLowJSON.put("yaxiscolumnorder", yAxisArr);
		  	    
		  	    JSONObject trendAttJSON = new JSONObject();
	  	        trendAttJSON.put("data", trendAttArr);
		  	    trendAttJSON.put("seriesname", "Attention");
		  	    trendAttJSON.put("yaxiscolumnorder", yAxisArr);
		  	 
		  	    trendRptArray.put(trendJSON);
		  	    trendRptArray.put(trendCriticlJSON);
		  	    trendRptArray.put(trendHighJSON);
		  	    trendRptArray.put(trendMediumJSON);
		  	    trendRptArray.put(trendLowJSON);
		  	    trendRptArray.put(trendAttJSON);
			 }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return trendRptArray;
		
	}

	/**
	 * Builds one exclusion row per array entry and adds them all in a single DataAccess.add, so an
	 * entry lacking "policyname" or "rulename" throws before anything is stored and is rethrown
	 * wrapped with the resource ID.
	 */
	public void insertMarkAsFalsePositiveRulesIntoDB(Long rID,String user,String secName,JSONArray ruleDetailsArray,String severity)
	{
		
		try
		{
			
			DataObject doo = DataAccess.constructDataObject();
			for(int i=0;i<ruleDetailsArray.length();i++)
			{
				JSONObject objects = ruleDetailsArray.getJSONObject(i);
				String policyName = objects.getString("policyname");
				String ruleName = objects.getString("rulename");
				Row excludeRulesRow = new Row("ExcludeRulesFromRiskSections");
				excludeRulesRow.set("TYPE", "rid-"+rID);
				excludeRulesRow.set("EXCLUDED_BY", user);
				excludeRulesRow.set("RISKSECTIONNAME", secName);
				excludeRulesRow.set("SEVERITY", severity);
				excludeRulesRow.set("POLICYNAME", policyName);
				excludeRulesRow.set("RULENAME", ruleName);
				doo.addRow(excludeRulesRow);
			}
			
			DataAccess.add(doo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException("Problem while excluding rules for rid-" + rID, e);
		}
	
	}
	
	
	
	/**
	 * Deletes exclusion rows by primary key; rID only labels the error message. A null or empty
	 * list deletes nothing.
	 */
	public void deleteMarkFalsePositiveRulesFromDB(List excludeIDs, Long rID) throws Exception
	{
		
		try
		{
			if(excludeIDs !=null && excludeIDs.size() >0)
			{
				 Criteria crt = null;
				 Column column = new Column("ExcludeRulesFromRiskSections", "EXCLUDED_RISKYRULE_ID");
		    	 // Chains one equality test per ID with OR, so IDs [4, 9] become ID = 4 OR ID = 9
		    	 // and are removed in a single delete.
		    	 for (int i = 0; i < excludeIDs.size(); i++)
		    	 {
		    		Criteria c = new Criteria(column,excludeIDs.get(i),QueryConstants.EQUAL);
		    		if (crt == null)
		    		{
		    				crt = c;
		    		} 
		    		else 
		    		{
		    		 		crt = crt.or(c);
		    		}	
		    	 }
		    	 if (crt != null)
		    	 {
		    		 FAServerUtil.getPersistence().delete(crt);
		    	 }
			}
		
		}
		catch(Exception e)
		{
			throw new Exception("Problem while deleting excluded rules for RID::::"+rID,e);
		}
		
	}
	
	/**
	 * Turns a summary from getRiskSummaryInfoDetails into five single-point series; for "High" it
	 * reads key "high", so a summary with high 5 yields {data:[["High",5]], seriesname:"High"}.
	 */
	public JSONArray getRiskSeverityDetails(JSONObject summaryJSON) 
	{
		
		try
		{
			String[] sevKeys = {"Critical","High","Medium","Low","Attention"};
			JSONArray resArr = new JSONArray();
			for(String key : sevKeys)
			{
				JSONObject seveJSON = new JSONObject();
				JSONArray sevArr = new JSONArray();
				JSONArray arr = new JSONArray();
				arr.put(key);
				// A missing lowercase key makes get throw, which is caught and turns the whole
				// result into null.
				arr.put(summaryJSON.get(key.toLowerCase()));
				sevArr.put(arr);
				seveJSON.put("data", sevArr);
				seveJSON.put("seriesname", key);
				resArr.put(seveJSON);
			}
			
			return resArr;
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	
	
	 /**
	  * Resolved once at class loading from the shared path or home directory, and ends with a
	  * separator so a device ID can be appended directly.
	  */
	 private static final String CONFIGDATA_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()+File.separator+"server"+File.separator+"configData"+File.separator;
	    
	    
	 /**
	  * Reads ResID_<id>_RiskyRules_JSON.enc from the device's folder under CONFIGDATA_DIR, joins
	  * its lines with the platform line separator, and decrypts the text when the file was found.
	  */
	 public String getRiskJSONStringFromFile(String deviceId) throws Exception
	 {
	    	boolean isEncrypted = false;
	    	StringBuffer jsonData = new StringBuffer();
	    	try
			{
	    		String rID = deviceId;
	    		String path = CONFIGDATA_DIR+rID;
	    		String fileName = File.separator+"ResID_"+rID+"_RiskyRules_JSON"+".enc";
			    File fileAvil =   new File(path+fileName);
	    		String baseDir = new File(CONFIGDATA_DIR).getCanonicalPath();
	    		// Comparing canonical paths rejects any device ID whose resolved file would fall
	    		// outside CONFIGDATA_DIR, for example one containing "..".
	    		if(!fileAvil.getCanonicalPath().startsWith(baseDir+File.separator))
	    		{
	    			throw new Exception("Invalid device id: "+rID);
	    		}
	    		if(fileAvil.exists())
	    		{
	    			isEncrypted = true;
	    		}
	    		// The file is opened even when exists() was false; a missing file then throws here
	    		// and the catch returns an {"error": message} JSON string instead of file content.
	    		BufferedReader file = new BufferedReader(new FileReader(path+fileName));
				try
				{
				String val = "";
				String lineSeparator = System.getProperty("line.separator");
				while ((val = file.readLine()) != null)
				{
					jsonData.append(val);
					jsonData.append(lineSeparator);
				}
				}
				finally
				{
				file.close();
				}
			}
			catch(Exception ee)
			{
				ee.printStackTrace();
				JSONObject errorJson = new JSONObject();
				errorJson.put("error", ee.getMessage());
				return errorJson.toString();
			}	
	    	// Decryption runs outside the try, so a decryption failure propagates to the caller as
	    	// an exception.
	    	if(isEncrypted)
	    	{
	    		EncryptionAPI encryptionObj = EncryptionAPI.getDecryptionObj();
	    		String deStr= encryptionObj.decryptLog(jsonData.toString());
	    	return deStr;
	    	}
	    	
			return jsonData.toString();
	    }

	    
	    /**
	     * Parses the string from getRiskJSONStringFromFile; an error JSON from a failed read
	     * parses as a normal object, while invalid text leaves the result null.
	     */
	    public JSONObject retrieveRiskAnalysisData(String rID)
	    {
	    	JSONObject riskObj = null;
	    	try
	    	{
	    		String riskData = riskUtil.getRiskJSONStringFromFile(rID);
	    		riskObj = new JSONObject(riskData);
	    		
	    	}
	    	catch(Exception e)
			{
				e.printStackTrace();
			}
	    	return riskObj;
	    }

	    
	/**
	 * Maps each exclusion row of the device to a JSON object, using excludeId as the key
	 * deleteMarkFalsePositiveRulesFromDB expects.
	 */
	public JSONArray getMarkFalsePositiveRules(Long rID) 
	{
		JSONArray excludeRulesArray = new JSONArray();
		try
		{
			DataObject dobj = getRulesData(rID);
			// getRulesData returns null when its query fails, which throws here and yields an
			// empty array.
			if(!dobj.isEmpty())
			{
				 Iterator itr = dobj.getRows("ExcludeRulesFromRiskSections");
				 while(itr.hasNext())
				 {
					 Row row = (Row)itr.next();
					 JSONObject json = new JSONObject();
					 json.put("excludeId", (Long)row.get("EXCLUDED_RISKYRULE_ID"));
					 json.put("riskInfo", (String)row.get("RISKSECTIONNAME"));
					 json.put("severity", (String)row.get("SEVERITY"));
					 json.put("policyName", (String)row.get("POLICYNAME"));
					 json.put("ruleName", (String)row.get("RULENAME"));
					 json.put("user", (String)row.get("EXCLUDED_BY"));
					 
					 excludeRulesArray.put(json);
				 }
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return excludeRulesArray;
	}
	
	public DataObject getRulesData(Long rID) 
	{
		DataObject dobj = null;
		try
		{
			SelectQueryImpl schSQL = new SelectQueryImpl(new Table("ExcludeRulesFromRiskSections"));
			schSQL.addSelectColumn(new Column("ExcludeRulesFromRiskSections","*"));
			Criteria crt = new Criteria(new Column("ExcludeRulesFromRiskSections", "TYPE"), "rid-"+rID, QueryConstants.EQUAL);
		    schSQL.setCriteria(crt);
		  
		    dobj =  DataAccess.get(schSQL);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return dobj;
		
	}
	
	/**
	 * Removes both trend rows and exclusion rows for one TYPE key; if the first delete fails, the
	 * second is skipped.
	 */
	public void deleteRiskDetailsForResources(boolean isDeviceGroup, Long id) 
	{
		try
		{
			String type = null;
			if(isDeviceGroup)
			{
				type = "groupid-"+id;
				
			}
			else
			{
				type = "rid-"+id;
			}
			Criteria deleteRiskCrt = new Criteria(new Column("RiskyRulesTrendDetails", "TYPE"), type, QueryConstants.EQUAL);
			DataAccess.delete(deleteRiskCrt);
			
			deleteRiskCrt = new Criteria(new Column("ExcludeRulesFromRiskSections", "TYPE"), type, QueryConstants.EQUAL);
			DataAccess.delete(deleteRiskCrt);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Loads every trend row of the device with no ordering criteria; getRiskTrendDetails builds
	 * its series from these rows.
	 */
	public DataObject getTrendDataObject(Long rID) 
	{
		DataObject dobj = null;
		try
		{
			SelectQueryImpl trSQL = new SelectQueryImpl(new Table("RiskyRulesTrendDetails"));
			trSQL.addSelectColumn(new Column("RiskyRulesTrendDetails","*"));
			Criteria crt = new Criteria(new Column("RiskyRulesTrendDetails", "TYPE"), "rid-"+rID, QueryConstants.EQUAL);
			trSQL.setCriteria(crt);
		    
		    dobj =  DataAccess.get(trSQL);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return dobj;
		
	}
	
}
