/*
 * Builds the data behind firewall risky-rule reports: summary and trend figures from
 * RiskyRulesCountDetails, per-rule and per-risk-section grids from joined rule tables, and the
 * list of rules excluded from risk sections. Callers use the shared instance from getInstance.
 * generateRiskReport runs a RiskyRulesReportGenerator, and the getters then read what it stored.
 * Device and group views differ only in their type string, "Group" or something else, or an
 * isDeviceGroup flag; group views expand to member device ids through
 * ResourceDetails.getGroupDevices. Most methods catch their own exceptions, print the stack trace
 * and return null, an empty result or a partly filled one, so callers must handle missing data.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no per-request state; the only fields are the logger, the shared instance and the resource
 * bundle used to turn risk section names into display text.
 */
public class RiskyRulesReportUtil {

	private static final Logger LOGGER = Logger.getLogger(RiskyRulesReportUtil.class.getName());

    /**
     * Shared instance created lazily by getInstance; retrieveRiskAnalysisData reads it directly
     * when it falls back to the stored file.
     */
    private static RiskyRulesReportUtil riskUtil = null;
	private ProductBundle bundle = ProductBundle.getInstance();
	/**
	 * Looked up once per instance. The risk section name, name plus "_Find" and name plus
	 * "_Remedies" are its keys for section title, findings and recommendation text.
	 */
	private ResourceBundle rb = bundle.getBundle();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RiskyRulesReportUtil getInstance() 
    {
        if(riskUtil == null)
            riskUtil = new RiskyRulesReportUtil();
        return riskUtil;
    }

	/**
	 * Expects "rid" or "deviceGroupID" in the map as decimal strings. The group id wins when both
	 * are present, and the whole map goes on to the generator. The worker thread is joined, so
	 * this call blocks until generation ends. A failure, such as a missing id or one that does not
	 * parse, is printed and not rethrown.
	 */
	public void generateRiskReport(Map temp) 
	{
		try 
		{
			String resId = (String) temp.get("rid");
			String deviceGroupID = (String) temp.get("deviceGroupID");

			Long id = 0L;
			String type = null;

			if (deviceGroupID != null) 
			{
				id = new Long(deviceGroupID);
				type = "Group";
				LOGGER.info("@@RiskyRulesReportGenerator:::: going to assess risk...for groupID:" + id);
			} 
			else 
			{ 
				id = new Long(resId);
				type = "Device";
				LOGGER.info("@@RiskyRulesReportGenerator:::: going to assess risk...for rID:" + id);
			}

			// start followed at once by join means the caller waits for the full run, just as with
			// a direct call, but the work runs on its own thread.
			Thread riskUtilThread = new Thread(new RiskyRulesReportGenerator(id, temp,type));
			riskUtilThread.start();
			riskUtilThread.join();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the newest GEN_TIME among the count rows for this id and view, or null when there
	 * are none. Unlike most methods here, query failures are rethrown as RuntimeException.
	 */
	public Date getRiskLastGenTime(Long id,String uiType)
    {
        Date riskGenTime = null;
        try
        {
            Connection conn = null;
            DataSet ds = null;
            RelationalAPI relAPI = RelationalAPI.getInstance();
            SelectQuery dbQuery = new SelectQueryImpl(Table.getTable("RiskyRulesCountDetails"));

            // Device and group ids can collide, so every RiskyRulesCountDetails lookup pairs ID
            // with the ISDEVICEGROUP flag that matches the view.
            Criteria c1 = new Criteria(new Column("RiskyRulesCountDetails", "ID"),id, 0);
            if(uiType.equalsIgnoreCase("Group"))
                c1 = c1.and(new Criteria(new Column("RiskyRulesCountDetails", "ISDEVICEGROUP"),Boolean.valueOf(true), 0));
            else
                c1 = c1.and(new Criteria(new Column("RiskyRulesCountDetails", "ISDEVICEGROUP"),Boolean.valueOf(false), 0));
    
            dbQuery.setCriteria(c1);
            
			// Asks the database for MAX(GEN_TIME) rather than loading every row; the alias is the
			// name read back from the DataSet.
			Column c2 = new Column("RiskyRulesCountDetails","GEN_TIME").maximum();
			c2.setColumnAlias("LASTGEN_TIME");
			dbQuery.addSelectColumn(c2);
			
			try {
				conn = relAPI.getConnection();
				ds = relAPI.executeQuery(dbQuery, conn);

				// An aggregate query yields one row. The loop keeps the last non-null value, so an
				// empty table leaves the result null.
				while (ds.next()) {
					if(ds.getValue("LASTGEN_TIME")!=null){
					riskGenTime = (Date) ds.getValue("LASTGEN_TIME");
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				// Closes the DataSet before the connection. A close failure is only printed so
				// that it cannot hide the query result or error.
				try {
					if (ds != null) {
						ds.close();
					}
					if (conn != null) {
						conn.close();
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
        return riskGenTime;
    }

	/**
	 * Loads the latest count row(s) for an id: first find the newest generation time, then select
	 * rows with exactly that GEN_TIME. Errors, including the RuntimeException from
	 * getRiskLastGenTime, are printed and null is returned.
	 */
	public DataObject getRiskSummaryDO(Long id, String uiType) 
	{
		DataObject resDO = null;

		try 
		{
			// Must come before the main query because its result becomes part of the criteria;
			// with no earlier report this is null.
			Date riskGenTime = getRiskLastGenTime(id,uiType);

			SelectQueryImpl rSQL = new SelectQueryImpl(new Table("RiskyRulesCountDetails"));
            rSQL.addSelectColumn(new Column("RiskyRulesCountDetails", "*"));

			Criteria c3 = new Criteria(new Column("RiskyRulesCountDetails", "ID"),id, 0);
            if(uiType.equalsIgnoreCase("Group"))
                c3 = c3.and(new Criteria(new Column("RiskyRulesCountDetails", "ISDEVICEGROUP"),Boolean.valueOf(true), 0));
            else
                c3 = c3.and(new Criteria(new Column("RiskyRulesCountDetails", "ISDEVICEGROUP"),Boolean.valueOf(false), 0));
            
			c3 = c3.and(new Criteria(new Column("RiskyRulesCountDetails","GEN_TIME"), riskGenTime,0));

			rSQL.setCriteria(c3);
			resDO = DataAccess.get(rSQL);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return resDO;
	}

	/**
	 * Turns count rows into a flat JSON object of severity counts. If several rows are present,
	 * each later row overwrites the keys of the earlier ones. With type "count" it also adds
	 * generation time, total rule count and a percentage for a dial. Null or empty input gives an
	 * empty object.
	 */
	public JSONObject getRiskSummaryInfoDetails(DataObject riskDO, String type) 
	{
		JSONObject riskPercObj = new JSONObject();
		try 
		{
			if (riskDO != null && (riskDO.isEmpty() == false)) 
			{
				Iterator itr = riskDO.getRows("RiskyRulesCountDetails");
				while (itr.hasNext()) 
				{
					Row countRow = (Row) itr.next();

					// Each count column is unboxed straight to int, so a null column raises an
					// exception. It is caught below, and the keys written so far are returned.
					int totalRiskCount = (Integer) countRow.get("TOTALRISK_COUNT");
					int cricCount = (Integer) countRow.get("CRITICAL_COUNT");
					int highCount = (Integer) countRow.get("HIGH_COUNT");
					int mediumCount = (Integer) countRow.get("MEDIUM_COUNT");
					int lowCount = (Integer) countRow.get("LOW_COUNT");
					int attCount = (Integer) countRow.get("ATTENTION_COUNT");
					int totalRulesCount = (Integer) countRow.get("TOTALRULES");

					riskPercObj.put("risk", totalRiskCount);
					riskPercObj.put("critical", cricCount);
					riskPercObj.put("high", highCount);
					riskPercObj.put("medium", mediumCount);
					riskPercObj.put("low", lowCount);
					riskPercObj.put("attention", attCount);

					// Only the "count" type reads GEN_TIME, so other callers do not need that
					// column to be set.
					if (type.equals("count")) 
					{
						Date riskGenTime = (Date) countRow.get("GEN_TIME");
						String genTime = riskGenTime.toString();
						// Keeps the text of the timestamp up to the first '.', dropping the
						// fractional seconds from the displayed time.
						genTime = genTime.substring(0, genTime.indexOf("."));
						riskPercObj.put("generatedTime", genTime);
						// Integer percentage of rules that carry risk, rounded down: 12 risky of
						// 48 rules gives 1200/48 = 25. Zero total rules yields 0 instead of
						// dividing by zero.
						int riskPercentage = totalRulesCount > 0 ? (totalRiskCount * 100) / totalRulesCount : 0;
						riskPercObj.put("dialPercentage", riskPercentage);
						riskPercObj.put("totalRules", totalRulesCount);
					}
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return riskPercObj;
	}

	/**
	 * Builds two shapes from every stored count row for the id: chart series, one per severity
	 * plus total, each a list of [epochMillis, count] points; and flat per-row objects for
	 * spreadsheet export. isExcelExport picks which one is returned. On error either array may
	 * hold only part of the rows.
	 */
	public JSONArray getRiskTrendDetails(Long id, String type, boolean isExcelExport) 
	{
		JSONArray trendRptArray = new JSONArray();
		JSONArray trendExportArray = new JSONArray();
		DataObject trendDO = null;

		try 
		{
			// Points appear in the order the DataObject returns rows, since no sort is set on the
			// trend query.
			trendDO = getTrendDataObject(id, type);
			if (trendDO != null) 
			{
				Iterator itr = trendDO.getRows("RiskyRulesCountDetails");
				JSONObject trendJSON = new JSONObject();
				JSONArray trendArr = new JSONArray();

				JSONArray trendCriticalArr = new JSONArray();
				JSONArray trendHighArr = new JSONArray();
				JSONArray trendMediumArr = new JSONArray();
				JSONArray trendLowArr = new JSONArray();
				JSONArray trendAttArr = new JSONArray();

				while (itr.hasNext()) 
				{
					Row countRow = (Row) itr.next();
					JSONObject trendObj = new JSONObject();

					int totalRiskCount = (Integer) countRow.get("TOTALRISK_COUNT");

					int criCount = (Integer) countRow.get("CRITICAL_COUNT");
					int highCount = (Integer) countRow.get("HIGH_COUNT");
					int mediumCount = (Integer) countRow.get("MEDIUM_COUNT");
					int lowCount = (Integer) countRow.get("LOW_COUNT");
					int attCount = (Integer) countRow.get("ATTENTION_COUNT");

					// The Calendar only converts the generation time to epoch milliseconds, the x
					// value of every series point.
					Date date = (Date) countRow.get("GEN_TIME");
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					trendObj.put("time", date.toString());
					trendObj.put("total", totalRiskCount);
					trendObj.put("critical", criCount);
					trendObj.put("high", highCount);
					trendObj.put("medium", mediumCount);
					trendObj.put("low", lowCount);
					trendObj.put("attention", attCount);
					trendExportArray.put(trendObj);

					JSONArray arr = new JSONArray();
					// All six series get the same millisecond value for a row, so the points line
					// up on the time axis.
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
				// One [0] array is shared by all six series objects, so changing it changes every
				// series.
				JSONArray yAxisArr = new JSONArray();
				yAxisArr.put(0);
				trendJSON.put("yaxiscolumnorder", yAxisArr);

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

				// Series order is Total, Critical, High, Medium, Low, Attention; chart code that
				// works by position depends on this order.
				trendRptArray.put(trendJSON);

				trendRptArray.put(trendCriticlJSON);
				trendRptArray.put(trendHighJSON);
				trendRptArray.put(trendMediumJSON);
				trendRptArray.put(trendLowJSON);
				trendRptArray.put(trendAttJSON);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// Both arrays are built on every call, so the result is whichever was asked for, even when
		// the query failed and both are empty.
		if (isExcelExport) 
			return trendExportArray;
		else 
			return trendRptArray;
	}

	/**
	 * Adds one ExcludeRulesFromRiskSections row per entry in ruleDetailsArray, which must have
	 * "policyname", "rulename" and a numeric "rid". All rows share the user, section name and
	 * severity. The id and viewType parameters appear only in the error message.
	 */
	public void insertMarkAsFalsePositiveRulesIntoDB(Long id, String user, String secName, JSONArray ruleDetailsArray,String severity, String viewType) 
	{
		try 
		{
			DataObject doo = DataAccess.constructDataObject();

			for (int i = 0; i < ruleDetailsArray.length(); i++) 
			{
				JSONObject objects = ruleDetailsArray.getJSONObject(i);
				String policyName = objects.getString("policyname");
				String ruleName = objects.getString("rulename");

				// TYPE is always "Device" and ID is the entry's own rid, so in a group view
				// exclusions are still stored per member device.
				Row excludeRulesRow = new Row("ExcludeRulesFromRiskSections");
				excludeRulesRow.set("TYPE", "Device");
				Long rid = objects.getLong("rid");
				excludeRulesRow.set("ID", rid);
				excludeRulesRow.set("EXCLUDED_BY", user);
				excludeRulesRow.set("RISKSECTIONNAME", secName);
				excludeRulesRow.set("SEVERITY", severity);
				excludeRulesRow.set("POLICYNAME", policyName);
				excludeRulesRow.set("RULENAME", ruleName);
				doo.addRow(excludeRulesRow);

			}
			// All rows are written in one add call after the loop, so a bad entry found while
			// building rows stops the call before anything is written.
			DataAccess.add(doo);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new RuntimeException("Problem while excluding rules for " + viewType + "::::" + id, e);
		}
	}

	/**
	 * Deletes exclusion rows by their EXCLUDED_RISKYRULE_ID values. A null or empty list does
	 * nothing. Failures are rethrown with viewType and rID added to the message.
	 */
	public void deleteMarkFalsePositiveRulesFromDB(List excludeIDs,String rID, String viewType) throws Exception 
	{
		try 
		{
			if (excludeIDs != null && excludeIDs.size() > 0) 
			{
				Criteria crt = null;
				Column column = new Column("ExcludeRulesFromRiskSections","EXCLUDED_RISKYRULE_ID");
				// Builds an OR chain of equality tests, for example ids [5, 9] give ID = 5 OR ID =
				// 9. The first id starts the chain.
				for (int i = 0; i < excludeIDs.size(); i++) 
				{
					Criteria c = new Criteria(column, excludeIDs.get(i),0);
					if (crt == null) 
						crt = c;
					else 
						crt = crt.or(c);
				}
				if (crt != null) 
					FAServerUtil.getPersistence().delete(crt);
			}
		} 
		catch (Exception e) 
		{
			throw new Exception("Problem while deleting excluded rules for "+ viewType+ "::::"+ rID, e);
		}
	}

	/**
	 * Reshapes a summary object from getRiskSummaryInfoDetails into five single-bar chart series,
	 * one per severity, in the order Critical, High, Medium, Low, Attention. Returns null if a key
	 * is missing.
	 */
	public JSONArray getRiskSeverityDetails(JSONObject summaryJSON) 
	{
		try 
		{
			String sevKeys[] = { "Critical", "High", "Medium", "Low",
					"Attention" };
			JSONArray resArr = new JSONArray();

			for (String key : sevKeys) 
			{
				JSONObject seveJSON = new JSONObject();
				JSONArray sevArr = new JSONArray();
				JSONArray arr = new JSONArray();
				arr.put(key);
				// The summary stores its keys in lower case, so "Critical" reads "critical"; a
				// missing key throws, and the whole method then returns null.
				arr.put(summaryJSON.get(key.toLowerCase()));
				sevArr.put(arr);
				seveJSON.put("data", sevArr);
				seveJSON.put("seriesname", key);
				resArr.put(seveJSON);
			}
			return resArr;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the stored risky-rules JSON for a device or group from its config data directory. The
	 * file is read line by line, joined with the platform line separator, then decrypted. When
	 * reading fails the method returns a JSON string {"error": message} instead of throwing.
	 */
	public String getRiskJSONStringFromFile(String id, String viewType) throws Exception 
	{
		boolean isEncrypted = false;
		StringBuffer jsonData = new StringBuffer();
		try 
		{
			String path = null;
			String fileName = null;
			// viewType must equal "Group" exactly here, while other methods compare ignoring case.
			if (viewType.equals("Group")) 
			{
				path = PureFirewallConstants.GROUPCONFIGDATA_DIR + id;
				fileName = File.separator + "GroupID_" + id+ "_RiskyRules_JSON.enc";
			} 
			else 
			{
				path = PureFirewallConstants.CONFIGDATA_DIR + id;
				fileName = File.separator + "ResID_" + id+ "_RiskyRules_JSON.enc";
			}

			File fileAvil = new File(path + fileName);
			// isEncrypted is set only when the file exists. A missing file makes the FileReader
			// below throw and the error JSON is returned, so decryption runs whenever reading
			// succeeds.
			if (fileAvil.exists()) 
				isEncrypted = true;

			// The reader is closed in the inner finally whether or not a readLine call fails.
			BufferedReader file = new BufferedReader(new FileReader(path+ fileName));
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
		catch (Exception ee) 
		{
			// The error is reported as JSON text so that callers which parse the result still get
			// a valid object.
			ee.printStackTrace();
			JSONObject errorJson = new JSONObject();
			errorJson.put("error", ee.getMessage());
			return errorJson.toString();
		}
		if (isEncrypted) 
		{
			EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
			String decryptStr = decryptionObj.decryptLog(jsonData.toString());
			return decryptStr;
		} 
		else 
		{
			return jsonData.toString();
		}
	}

	/**
	 * Returns rule and risk grid data for a device or group. It builds the data live from the
	 * database when matching rule rows exist and falls back to the stored file when they do not.
	 * category picks which grids are filled, as in getViewByRulesOrRiskData. Returns null when the
	 * lookup throws.
	 */
	public JSONObject retrieveRiskAnalysisData(String id,String viewType, String category) 
	{
		JSONObject riskObj = null;
		try 
		{
			// id must be a decimal string; a parse error is caught below and null is returned.
			DataObject dobj = getRiskyRulesDataFromDB(new Long(id), viewType);
			if (!dobj.isEmpty()) 
			{
				riskObj = getViewByRulesOrRiskData(new Long(id), viewType,category, dobj);
			} 
			else 
			{
				// Reaches the file through the static instance field, not this, so it relies on
				// getInstance having created that instance.
				String riskData = riskUtil.getRiskJSONStringFromFile(id, viewType);
				riskObj = new JSONObject(riskData);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return riskObj;
	}

	/**
	 * Lists the rules excluded from risk sections for a device or group as JSON rows. Group views
	 * also carry each rule's device display name. If the lookup fails, dobj is null, the exception
	 * is caught and an empty array is returned.
	 */
	public JSONArray getMarkFalsePositiveRules(Long id, String type) 
	{
		JSONArray excludeRulesArray = new JSONArray();
		try 
		{
			DataObject dobj = getRulesData(id, type);
			if (!dobj.isEmpty()) 
			{
				Iterator itr = dobj.getRows("ExcludeRulesFromRiskSections");
				while (itr.hasNext()) 
				{
					Row row = (Row) itr.next();
					JSONObject json = new JSONObject();
					json.put("excludeId",(Long) row.get("EXCLUDED_RISKYRULE_ID"));

					// Group exclusions are stored per member device (see
					// insertMarkAsFalsePositiveRulesIntoDB), so the device name tells rows from
					// different members apart.
					if (type.equals("Group")) 
					{
						Long rid = (Long) row.get("ID");
						String deviceName = FAServerUtil.getIdDispNameMap(rid);
						json.put("devname", deviceName);
					}

					json.put("riskInfo", (String) row.get("RISKSECTIONNAME"));
					json.put("severity", (String) row.get("SEVERITY"));
					json.put("policyName", (String) row.get("POLICYNAME"));
					json.put("ruleName", (String) row.get("RULENAME"));
					json.put("user", (String) row.get("EXCLUDED_BY"));
					excludeRulesArray.put(json);
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return excludeRulesArray;
	}

	/**
	 * Selects every exclusion row whose ID is the device id or, for a group, any member device id.
	 * Returns null on failure, for example when a member id in the comma-separated list does not
	 * parse.
	 */
	public DataObject getRulesData(Long id, String type) 
	{
		DataObject dobj = null;
		try 
		{
			SelectQueryImpl schSQL = new SelectQueryImpl(new Table("ExcludeRulesFromRiskSections"));
			schSQL.addSelectColumn(new Column("ExcludeRulesFromRiskSections","*"));

			ArrayList ridList = new ArrayList();

			if (type.equalsIgnoreCase("Group")) 
			{
				// getGroupDevices yields comma-separated device ids. Each is parsed to a Long so
				// that it matches the numeric ID column in the array-valued criterion below.
				String deviceList = ResourceDetails.getGroupDevices(id);
				for (String deviceID : deviceList.split(",")) 
					ridList.add(new Long(deviceID));
			} 
			else 
			{
				ridList.add(id);
			}

			Criteria c = new Criteria(new Column("ExcludeRulesFromRiskSections","ID"), ridList.toArray(), 8);
			schSQL.setCriteria(c);
			dobj = DataAccess.get(schSQL);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return dobj;
	}

	/**
	 * Removes a device's or group's stored risk counts, then the exclusion rows of the device or
	 * of every member device. The two deletes are separate calls, so a failure in the second
	 * leaves the first done.
	 */
	public void deleteRiskDetailsForResources(boolean isDeviceGroup, Long id) 
	{
		try 
		{
			String type = null;

			if (isDeviceGroup) 
				type = "Group";
			else 
				type = "Device";

			LOGGER.info("@@RiskyRulesReportUtil:::: going to delete risk db entries...for "+ type);

			// Matches both ISDEVICEGROUP and ID so that deleting a group's counts never removes a
			// device that has the same numeric id.
			Criteria deleteRiskCrt = new Criteria(new Column("RiskyRulesCountDetails", "ISDEVICEGROUP"),Boolean.valueOf(isDeviceGroup), 0);
			deleteRiskCrt = deleteRiskCrt.and(new Criteria(new Column("RiskyRulesCountDetails", "ID"),id, 0));
			DataAccess.delete(deleteRiskCrt);

			ArrayList ridList = new ArrayList();
			if (isDeviceGroup) 
			{
				String deviceList = ResourceDetails.getGroupDevices(id);
				for (String deviceID : deviceList.split(",")) 
					ridList.add(new Long(deviceID));
			} 
			else 
			{
				ridList.add(id);
			}
			// The same list-of-ids criterion as getRulesData, so exactly the rows that
			// getMarkFalsePositiveRules would list are deleted.
			deleteRiskCrt = new Criteria(new Column("ExcludeRulesFromRiskSections", "ID"),ridList.toArray(), 8);
			DataAccess.delete(deleteRiskCrt);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Deletes RiskyRulesDetails rows for every resource id in the list; failures are only printed.
	 */
	public void deleteRiskDataFromDB(ArrayList rIDList) 
	{
		try 
		{
			LOGGER.info("@@RiskyRulesReportUtil:::: going to delete risk db entries...for resourcelist: "+ rIDList);
			Criteria deleteRiskCrt = new Criteria(new Column("RiskyRulesDetails", "RID"),rIDList.toArray(), 8);
			DataAccess.delete(deleteRiskCrt);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Loads every count row for the id and view, all generations and all columns;
	 * getRiskTrendDetails uses it to plot history. Returns null on failure.
	 */
	public DataObject getTrendDataObject(Long id, String type) 
	{
		DataObject dobj = null;
		try 
		{
			SelectQueryImpl trSQL = new SelectQueryImpl(new Table("RiskyRulesCountDetails"));
            trSQL.addSelectColumn(new Column("RiskyRulesCountDetails", "*"));

			Criteria c1 = new Criteria(new Column("RiskyRulesCountDetails", "ID"),id, 0);
            if(type.equalsIgnoreCase("Group"))
                c1 = c1.and(new Criteria(new Column("RiskyRulesCountDetails", "ISDEVICEGROUP"),Boolean.valueOf(true), 0));
            else
                c1 = c1.and(new Criteria(new Column("RiskyRulesCountDetails", "ISDEVICEGROUP"),Boolean.valueOf(false), 0));
            trSQL.setCriteria(c1);
			dobj = DataAccess.get(trSQL);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return dobj;
	}

	/**
	 * Maps each FWARiskSection RISK_ID to a JSON object with its risk name and a level name. Built
	 * fresh on each call and used to resolve the ASSOCIATED_RISKID values of a rule.
	 */
	private HashMap getRiskSecDetailsMap(){
		
		DataObject excludeDO = null;
		HashMap riskSecIDMap = new HashMap();
		
		try {
			SelectQueryImpl exSQL = new SelectQueryImpl(new Table("FWARiskSection"));
			exSQL.addSelectColumn(new Column("FWARiskSection", "*"));
			excludeDO = DataAccess.get(exSQL);
			
			if (excludeDO != null) {
				Iterator itr = excludeDO.getRows("FWARiskSection");
				while (itr.hasNext()) {
					Row ruleRow = (Row) itr.next();
					String riskName = (String) ruleRow.get("RISKNAME");
					Integer rlevel = (Integer) ruleRow.get("LEVEL");
					String level = null;
					
					// LEVEL 1 to 5 runs from Attention up to Critical; any other value leaves
					// level null, and a null LEVEL makes the switch throw.
					switch (rlevel) {
					case 1:
						level = "Attention";
						break;
					case 2:
						level = "Low";
						break;
					case 3:
						level = "Medium";
						break;
					case 4:
						level = "High";
						break;
					case 5:
						level = "Critical";
						break;
					}
					
					Long riskId = (Long) ruleRow.get("RISK_ID");
					JSONObject secObj = new JSONObject();
					
					secObj.put("riskName", riskName);
					secObj.put("level", level);
					riskSecIDMap.put(riskId, secObj);
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return riskSecIDMap;
	}
		
		/**
		 * Runs one joined query for all rules of a device or group's member devices, with their
		 * policy, resource, tracking, risky-rule and associated-risk rows, so that
		 * getViewByRulesOrRiskData can look up related rows in memory. The JSON array declared
		 * here is never filled. Returns null on failure.
		 */
		public DataObject getRiskyRulesDataFromDB(Long id, String type) 
		{
			JSONArray riskyRulesDetailsArray = new JSONArray();
			DataObject dobj = null;

			try 
			{
				SelectQueryImpl schSQL = new SelectQueryImpl(new Table("RuleDetails"));
				schSQL.addSelectColumn(new Column("RuleDetails", "*"));

				schSQL.addSelectColumn(new Column("RuleTrackInfo","*"));
				schSQL.addSelectColumn(new Column("PolicyDetails","*"));

				ArrayList ridList = new ArrayList();

				if (type.equalsIgnoreCase("Group")) 
				{
					String deviceList = ResourceDetails.getGroupDevices(id);
					for (String deviceID : deviceList.split(",")) 
						ridList.add(new Long(deviceID));
				} 
				else 
				{
					ridList.add(id);
				}
				Criteria c = new Criteria(new Column("RuleDetails", "RID"),ridList.toArray(), 8);

				// RuleDetails is joined to its policy through POLICYID and to its resource through
				// RID = RESOURCEID; the resource row supplies vendor and display name later.
				Join join1 = new Join("RuleDetails", "PolicyDetails",new String[] { "POLICYID" }, new String[] { "POLICYID" },2);

				Join join2 = new Join("RuleDetails", "Resources",
						new String[] { "RID" }, new String[] { "RESOURCEID" },
						2);
				schSQL.addJoin(join1);
				schSQL.addJoin(join2);

				// RuleTrackInfo has no shared key column, so its join matches on rule name and
				// policy name together and only takes tracking rows whose RULE_AVAILABILITY is 1.
				Criteria joinCriteria1 = new Criteria(Column.getColumn("RuleDetails", "RULENAME"),Column.getColumn("RuleTrackInfo", "RULE_NAME"), 0);
				Criteria joinCriteria2 = new Criteria(Column.getColumn("PolicyDetails", "POLICYNAME"),Column.getColumn("RuleTrackInfo", "POLICY_NAME"), 0);

				Criteria availableCrit = new Criteria(Column.getColumn("RuleTrackInfo","RULE_AVAILABILITY"),new Integer(1), 0);

				Join join3 = new Join("RuleDetails","RuleTrackInfo",joinCriteria1.and(joinCriteria2).and(availableCrit),1);

				schSQL.addJoin(join3);

				Join join4 = new Join("RuleTrackInfo","ExcludedSecurityRulesDetails",new String[] { "TRACK_ID"},new String[]{"TRACK_ID"},1);
				schSQL.addJoin(join4);
			
				// Together with join4, this keeps only rows with no TRACK_ID in
				// ExcludedSecurityRulesDetails, so rules listed there drop out of the risk data.
				Criteria c1 = new Criteria(new Column("ExcludedSecurityRulesDetails", "TRACK_ID"),null, 0);
				schSQL.setCriteria(c.and(c1));

				// RiskyRulesDetails and then AssociatedRuleRisks hang off the tracking row through
				// TRACK_ID and RISKYRULE_ID, giving each risky rule its list of risk section ids.
				Join join5 = new Join("RuleTrackInfo","RiskyRulesDetails",new String[] { "TRACK_ID"},new String[]{"TRACK_ID"},1);

				schSQL.addJoin(join5);

				Join join6 = new Join("RiskyRulesDetails","AssociatedRuleRisks",new String[] { "RISKYRULE_ID"},new String[]{"RISKYRULE_ID"},1);

				schSQL.addJoin(join6);

				schSQL.addSelectColumn(new Column("RiskyRulesDetails", "*"));
				schSQL.addSelectColumn(new Column("AssociatedRuleRisks", "*"));
				schSQL.addSelectColumn(new Column("Resources", "*"));

				// Sets the same criteria a second time, after the extra joins and select columns
				// are added.
				schSQL.setCriteria(c.and(c1));
				dobj = DataAccess.get(schSQL);

			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return dobj;
		}

		/**
		 * Walks every RuleDetails row and builds the per-rule display map. It then resolves the
		 * rule's risk section ids through RuleTrackInfo, RiskyRulesDetails and AssociatedRuleRisks
		 * held in dobj. category "Rule" fills the by-rule grid and its policy-and-rule drill-down;
		 * "Risk" fills the by-section grid and its drill-down. Any other value leaves both grids
		 * empty. Rules without a tracking or risky row are skipped.
		 */
		public JSONObject getViewByRulesOrRiskData(Long id,String type, String category,DataObject dobj) 
		{
			JSONArray viewByRulesArray = new JSONArray();
			JSONArray viewByRiskArray = null;
			JSONObject viewByRulesDrill = new JSONObject();
			JSONObject resultMap = new JSONObject();
			HashMap viewByRulesSecDrill = new HashMap();
			HashMap viewByRiskDrill = new HashMap();
			HashMap viewByRiskMap = new HashMap();

			boolean viewByRules = false;
			boolean viewByRisk = false;

			try 
			{
				// Only one of the two views is built per call; the keys of the other view still
				// appear in the result, holding empty containers or null.
				if (category.equals("Rule")) 
					viewByRules = true;
				else if (category.equals("Risk")) 
					viewByRisk = true;

				// Loaded once per call and shared by all rules, so the section table is read only
				// once.
				HashMap riskSecIDMap = getRiskSecDetailsMap();

				if ((dobj.isEmpty() == false)) 
				{
					Iterator itr = dobj.getRows("RuleDetails");
					while (itr.hasNext()) 
					{
						Row ruleDetailsRow = (Row) itr.next();
						// Resolves the Resources row joined to this rule. It is used without a
						// null check, so a rule without a resource row throws and ends the walk.
						Row resourceDetailsRow = dobj.getRow("Resources",ruleDetailsRow);

						HashMap ruleDetailsMap = new HashMap();

						Long rID = (Long) ruleDetailsRow.get("RID");

						Long policyId = (Long) ruleDetailsRow.get("POLICYID");

						String vendor = (String) resourceDetailsRow.get("VENDOR_TYPE");

						String policyName = (String) ruleDetailsRow.get("POLICYNAME");

						// When the rule row has no policy name, the joined PolicyDetails row with
						// the same POLICYID supplies it. The name is needed to match RuleTrackInfo
						// below.
						if (policyName == null) 
						{
							Criteria pc = new Criteria(Column.getColumn("PolicyDetails", "POLICYID"),policyId, 0);
							Row policyRow = dobj.getRow("PolicyDetails", pc);
							policyName = (String) policyRow.get("POLICYNAME");
						}

						String devName = (String) resourceDetailsRow.get("DISPLAYNAME");

						if (type.equalsIgnoreCase("Group")) 
							ruleDetailsMap.put("devname", devName);

						String deviceId = String.valueOf(rID);
						ruleDetailsMap.put("rid", deviceId);

						ruleDetailsMap.put("vendor",vendor);
	                    ruleDetailsMap.put("policyName", policyName);
						String ruleName = (String) ruleDetailsRow.get("RULENAME");
						ruleDetailsMap.put("ruleName", ruleName);

						String src = (String) ruleDetailsRow.get("RULE_SRC");
						// Appending "" turns a null column into the text "null", which findLink
						// shows as "-".
						ruleDetailsMap.put("src",findLink(src + "",(String) ruleDetailsRow.get("DETAILED_SRC")+ "", deviceId));

						String dst = (String) ruleDetailsRow.get("RULE_DST");
						ruleDetailsMap.put("dst",findLink(dst + "",(String) ruleDetailsRow.get("DETAILED_DST")+ "", deviceId));

						String service = (String) ruleDetailsRow.get("SERVICE");
						ruleDetailsMap.put("service",findLink(service + "",(String) ruleDetailsRow.get("DETAILED_SERVICE")+ "", deviceId));

						String application = (String) ruleDetailsRow.get("APPLICATION");
						ruleDetailsMap.put("application",findLink(application + "",(String) ruleDetailsRow.get("DETAILED_APPLICATION")+ "", deviceId));

						ruleDetailsMap.put("srcInt",(String) ruleDetailsRow.get("SRC_INT"));
						ruleDetailsMap.put("dstInt",(String) ruleDetailsRow.get("DST_INT"));
						ruleDetailsMap.put("action",(String) ruleDetailsRow.get("ACTION"));

						// retrieving riskSecIDs for each ruleDetails.
						Criteria c = new Criteria(Column.getColumn("RuleTrackInfo", "RULE_NAME"),ruleName, 0);
						c = c.and(new Criteria(Column.getColumn("RuleTrackInfo","POLICY_NAME"), policyName,0));
						// Rule and policy name together identify the tracking row, as in the join
						// criteria of getRiskyRulesDataFromDB; getRow returns only one row even
						// when several match.
						Row ruleTrackRow = dobj.getRow("RuleTrackInfo", c);

						if (ruleTrackRow != null) 
						{
							Long trackId = (Long) ruleTrackRow.get("TRACK_ID");
							Criteria c1 = new Criteria(Column.getColumn("RiskyRulesDetails", "TRACK_ID"),trackId, 0);
							Row riskRow = dobj.getRow("RiskyRulesDetails", c1);

							if (riskRow != null) 
							{
								Object val = riskRow.get("RISKYRULE_ID");
								Long riskyRuleId = (Long) val;

								Criteria c2 = new Criteria(Column.getColumn("AssociatedRuleRisks","RISKYRULE_ID"), riskyRuleId,0);
								Iterator associatedRuleRiskItr = dobj.getRows("AssociatedRuleRisks", c2);

								// Collects every associated risk section id of the rule;
								// duplicates stay, so they count twice in the tallies.
								ArrayList<Long> secIdList = new ArrayList();

								while (associatedRuleRiskItr.hasNext()) 
								{
									Row r = (Row) associatedRuleRiskItr.next();
									Long idVal = (Long) r.get("ASSOCIATED_RISKID");
									secIdList.add(idVal);
								}

								// The rule's risk tally goes into its grid row before the row is
								// turned into JSON, so the row holds a copy of the map as it
								// stands now.
								if (viewByRules) 
								{
									HashMap viewByRulesMap = getViewRulesRiskCountArray(secIdList,riskSecIDMap,viewByRulesSecDrill);

									ruleDetailsMap.put("risk",viewByRulesMap.get("ruleRisks"));
									viewByRulesArray.put(new JSONObject(ruleDetailsMap));

									JSONArray firstDrillArray = (JSONArray) viewByRulesMap.get("ruleRisksDrill");

									// The drill-down nests rule names under their policy name; a
									// rule with the same name seen twice under one policy replaces
									// the earlier entry.
									if (viewByRulesDrill.has(policyName)) 
									{
										JSONObject rulesFirstDrillData = new JSONObject();
										rulesFirstDrillData = (JSONObject) viewByRulesDrill.get(policyName);
										rulesFirstDrillData.put(ruleName,firstDrillArray);
										viewByRulesDrill.put(policyName,rulesFirstDrillData);

									} else 
									{
										JSONObject viewByRulesFirstDrillData = new JSONObject();
										viewByRulesFirstDrillData.put(ruleName,firstDrillArray);
										viewByRulesDrill.put(policyName,viewByRulesFirstDrillData);
									}
								}
								if (viewByRisk) 
								{
									getViewByRiskCountArray(secIdList,riskSecIDMap,viewByRiskDrill, ruleDetailsMap,viewByRiskMap);
									// Rebuilt from all section objects after every rule, so the
									// final array holds one entry per section seen across all
									// rules.
									Collection<String> values = viewByRiskMap.values();
									viewByRiskArray = new JSONArray(values);
								}
							}
						}
					}
				}
				// Result keys: by-rule grid rows, policy/rule drill-down, section findings and
				// recommendations, by-section grid (null unless category is "Risk" and some risky
				// rule was found) and by-section drill-down.
				resultMap.put("viewByRulesGridData", viewByRulesArray);
				resultMap.put("viewByRulesRiskData", viewByRulesDrill);
				resultMap.put("riskSectionInfo", viewByRulesSecDrill);
				resultMap.put("viewByRiskGridData", viewByRiskArray);
				resultMap.put("viewByRiskDrill", viewByRiskDrill);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return resultMap;
		}

		/**
		 * Counts a rule's risk sections by level and returns them under "ruleRisks", one {level,
		 * count} per level present, from Critical down to Attention. Also returns each section's
		 * level and localized title under "ruleRisksDrill", and records findings and
		 * recommendations per title in viewByRulesSecDrill. On error the map may come back empty
		 * or partial.
		 */
		public HashMap getViewRulesRiskCountArray(ArrayList<Long> riskIds,HashMap riskSecIDMap, HashMap viewByRulesSecDrill) 
		{
			int criticalCount = 0;
			int highCount = 0;
			int mediumCount = 0;
			int lowCount = 0;
			int attCount = 0;
			String riskAnalysisKey = null;
			String riskRecommKey = null;
			String sectionName = null;
			String level = null;

			JSONArray risk = new JSONArray();
			JSONArray ruleRiskSecArray;

			HashMap viewByRulesMap = new HashMap();

			try 
			{
				ruleRiskSecArray = new JSONArray();
				JSONObject ruleRiskCountDrill;
				// Each id must be in riskSecIDMap and have bundle keys for name, name_Find and
				// name_Remedies; otherwise an exception ends the loop and later sections are not
				// counted.
				for (Long assoIds : riskIds) 
				{
					JSONObject data = (JSONObject) riskSecIDMap.get(assoIds);

					level = data.getString("level");
					sectionName = data.getString("riskName");
					riskAnalysisKey = sectionName + "_Find";
					riskAnalysisKey = rb.getString(riskAnalysisKey);
					riskRecommKey = sectionName + "_Remedies";
					riskRecommKey = rb.getString(riskRecommKey);
					sectionName = rb.getString(sectionName);

					// A null level (LEVEL outside 1 to 5) throws in this string switch; a non-null
					// unknown name is still listed in the drill-down but counted under no level.
					switch (level) 
					{
						case "Critical":
							criticalCount++;
							break;
						case "High":
							highCount++;
							break;
						case "Medium":
							mediumCount++;
							break;
						case "Low":
							lowCount++;
							break;
						case "Attention":
							attCount++;
							break;
						default:
							break;
					}
					ruleRiskCountDrill = new JSONObject();
					ruleRiskCountDrill.put("level", level);
					ruleRiskCountDrill.put("info", sectionName);
					ruleRiskSecArray.put(ruleRiskCountDrill);

					JSONObject secFindRecomObj = new JSONObject();
					secFindRecomObj.put("findings", riskAnalysisKey);
					secFindRecomObj.put("recommendation", riskRecommKey);
					// Keyed by localized title, and the first entry stays: later rules with the
					// same section do not change its text.
					if (!viewByRulesSecDrill.containsKey(sectionName)) 
						viewByRulesSecDrill.put(sectionName, secFindRecomObj);
				}

				// Only non-zero levels are emitted, in fixed order; for example sections High,
				// High, Low give [{High, 2}, {Low, 1}].
				if (criticalCount > 0) 
				{
					JSONObject ruleRiskCriCount = new JSONObject();
					ruleRiskCriCount.put("level", "Critical");
					ruleRiskCriCount.put("count", criticalCount);
					risk.put(ruleRiskCriCount);
				}

				if (highCount > 0) 
				{
					JSONObject ruleRiskHighCount = new JSONObject();
					ruleRiskHighCount.put("level", "High");
					ruleRiskHighCount.put("count", highCount);
					risk.put(ruleRiskHighCount);
				}

				if (mediumCount > 0) 
				{
					JSONObject ruleRiskMediumCount = new JSONObject();
					ruleRiskMediumCount.put("level", "Medium");
					ruleRiskMediumCount.put("count", mediumCount);
					risk.put(ruleRiskMediumCount);
				}

				if (lowCount > 0) 
				{
					JSONObject ruleRiskLowCount = new JSONObject();
					ruleRiskLowCount.put("level", "Low");
					ruleRiskLowCount.put("count", lowCount);
					risk.put(ruleRiskLowCount);
				}

				if (attCount > 0) 
				{
					JSONObject ruleRiskAttCount = new JSONObject();
					ruleRiskAttCount.put("level", "Attention");
					ruleRiskAttCount.put("count", attCount);
					risk.put(ruleRiskAttCount);
				}

				viewByRulesMap.put("ruleRisks", risk);
				viewByRulesMap.put("ruleRisksDrill", ruleRiskSecArray);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return viewByRulesMap;
		}

		/**
		 * Adds one rule to the per-section grouping: each of the rule's risk sections, keyed by
		 * localized title, gets the rule's map appended to its "gridData" and its rule count
		 * raised. viewByRiskDrill holds the detail objects and viewByRiskMap the grid summaries;
		 * both persist across calls for the same report.
		 */
		public void getViewByRiskCountArray(ArrayList<Long> riskIds,HashMap riskSecIDMap, HashMap viewByRiskDrill, HashMap ruleDetailsMap,HashMap viewByRiskMap) 
		{
			JSONObject riskObj;
			String riskAnalysisKey = null;
			String riskRecommKey = null;
			String sectionName = null;

			String level = null;
			JSONObject secObj;
			JSONArray ruleArray;

			try 
			{
				for (Long assoIds : riskIds) 
				{
					JSONObject data = (JSONObject) riskSecIDMap.get(assoIds);

					level = data.getString("level");
					sectionName = data.getString("riskName");

					riskAnalysisKey = sectionName + "_Find";
					riskAnalysisKey = rb.getString(riskAnalysisKey);
					riskRecommKey = sectionName + "_Remedies";
					riskRecommKey = rb.getString(riskRecommKey);
					sectionName = rb.getString(sectionName);

					// First rule in a section creates both objects with count 1. For example, when
					// a second rule hits the same section, the else branch raises totalRules to 2
					// and copies it into ruleCount.
					if (!viewByRiskDrill.containsKey(sectionName)) 
					{
						secObj = new JSONObject();
						secObj.put("findings", riskAnalysisKey);
						secObj.put("recommendation", riskRecommKey);

						ruleArray = new JSONArray();
						ruleArray.put(ruleDetailsMap);

						secObj.put("gridData", ruleArray);
						secObj.put("totalRules", 1);

						viewByRiskDrill.put(sectionName, secObj);

						riskObj = new JSONObject();
						riskObj.put("level", level);
						riskObj.put("ruleCount", 1);
						riskObj.put("info", sectionName);

						viewByRiskMap.put(sectionName, riskObj);
					} 
					else 
					{
						// Appends to the existing section. If one rule lists a section twice, it
						// is added twice and counted twice.
						secObj = (JSONObject) viewByRiskDrill.get(sectionName);

						ruleArray = secObj.getJSONArray("gridData");
						ruleArray.put(ruleDetailsMap);

						secObj.put("gridData", ruleArray);
						int totalRules = secObj.getInt("totalRules");
						totalRules++;
						secObj.put("totalRules", totalRules);
						viewByRiskDrill.put(sectionName, secObj);

						// level is set only when the section is created, so the first rule's level
						// stays for the whole section.
						riskObj = (JSONObject) viewByRiskMap.get(sectionName);
						riskObj.put("ruleCount", totalRules);
						riskObj.put("info", sectionName);

						viewByRiskMap.put(sectionName, riskObj);
					}
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}

		/**
		 * Formats one rule field (source, destination, service or application) for HTML. "null" or
		 * "-" becomes "-". A value equal to its detailed form, ignoring case, is escaped as plain
		 * text, keeping its "<br>" breaks. Otherwise each "<br>"-separated part becomes a link
		 * that calls showObjectDetails with that part and the device id.
		 */
		private String findLink(String values, String detailedValue, String devId) 
		{
			StringBuffer sb = null;
			try 
			{
				if ("null".equals(values) || "-".equals(values)) 
					return "-";
				if (values.equalsIgnoreCase(detailedValue)) 
				{
					StringBuffer plain = new StringBuffer();
					// The -1 limit keeps empty trailing parts, so "a<br>" stays "a<br>" after
					// escaping.
					String[] parts = values.split("<br>", -1);
					for (int i = 0; i < parts.length; i++) 
					{
						if (i > 0) 
							plain.append("<br>");
						plain.append(escapeHtml(parts[i]));
					}
					return plain.toString();
				}

				sb = new StringBuffer();
				// Each link is followed by "<br>", and the 4-character "<br>" after the last one
				// is cut off when returning: parts "h1" and "h2" give link(h1)<br>link(h2).
				for (String data : values.split("<br>")) 
				{
					sb.append("<a href=\"javascript:showObjectDetails('" + escapeJsString(data)+ "','','"+ devId+ "','false','false',this.target)\" style=\"color:blue\" class=\"ruleRiskLink\">"+ escapeHtml(data)+ "</a>");
					sb.append("<br>");
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			// sb is still null when an exception came before the loop, giving "-".
			return sb != null ? sb.substring(0, sb.length() - 4) : "-";
		}

		/**
		 * Replaces the five HTML-special characters with entities, so for example a<b & "c"
		 * becomes a&lt;b &amp; &quot;c&quot;. It does not accept null.
		 */
		private static String escapeHtml(String s) 
		{
			StringBuilder out = new StringBuilder(s.length());
			for (int i = 0; i < s.length(); i++) 
			{
				char ch = s.charAt(i);
				switch (ch) 
				{
					case '&': out.append("&amp;"); break;
					case '<': out.append("&lt;"); break;
					case '>': out.append("&gt;"); break;
					case '"': out.append("&quot;"); break;
					case '\'': out.append("&#39;"); break;
					default: out.append(ch);
				}
			}
			return out.toString();
		}

		private static String escapeJsString(String s) 
		{
			StringBuilder out = new StringBuilder(s.length());
			for (int i = 0; i < s.length(); i++) 
			{
				char ch = s.charAt(i);
				if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')) 
					out.append(ch);
				else 
					out.append(String.format("\\u%04x", (int) ch));
			}
			return out.toString();
		}
		
		/**
		 * Counts RuleDetails rows (by RULEID) for a device or for every member of a group. Returns
		 * 0 when the query fails or yields no row.
		 */
		public Long getRuleDetailsTotalCount(Long id, boolean isGroupView) 
		{
			Long count = 0L;
			Connection conn = null;
			DataSet ds = null;
			try 
			{
				ArrayList ridList = new ArrayList();
				if (isGroupView) 
				{
					String deviceList = ResourceDetails.getGroupDevices(id);
					for (String deviceID : deviceList.split(",")) 
						ridList.add(new Long(deviceID));
				} 
				else 
				{
					ridList.add(id);
				}

				SelectQuery selquery = new SelectQueryImpl(new Table("RuleDetails", "RuleDetails"));
				// COUNT is typed as BIGINT so the value read back can be cast to Long below.
				Column ruleCnt = Column.getColumn("RuleDetails", "RULEID").count();
				ruleCnt.setType(Types.BIGINT);

				selquery.addSelectColumn(ruleCnt);

				Criteria crit = new Criteria(new Column("RuleDetails", "RID"),ridList.toArray(), 8);
				selquery.setCriteria(crit);
				conn = RelationalAPI.getInstance().getConnection();
				ds = RelationalAPI.getInstance().executeQuery(selquery, conn);

				while (ds.next()) 
				{
					// Column index 1 is the single count column, as JDBC numbering starts at 1.
					count = (Long) ds.getValue(1);
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			} 
			finally {
				try {
					if (ds != null) 
						ds.close();
					if (conn != null) 
						conn.close();
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			return count;
		}
	}
