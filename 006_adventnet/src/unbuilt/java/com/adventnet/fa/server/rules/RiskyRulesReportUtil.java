/*
 * Serves risky-rule report data for a single device (key "rid-<id>") or a device group (key
 * "group-<id>"): it starts report generation, reads stored rows from RiskyRulesTrendDetails and
 * shapes them into JSON for a summary dial, severity charts and time series. It also writes, lists
 * and deletes exclusion records in ExcludeRulesFromRiskSections, and reads the detailed analysis
 * from a per-id file whose contents are decrypted. Every table lookup matches a TYPE string built
 * as view type, hyphen, id, so readers must pass the same "group" or "rid" view type used when the
 * rows were written. A typical read path is getRiskSummaryDO for the newest rows, then
 * getRiskSummaryInfoDetails to flatten them into counts, then getRiskSeverityDetails to turn those
 * counts into chart series. One lazily created instance is shared through a static field, which
 * retrieveRiskAnalysisData calls into.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.PureFirewallConstants;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RiskyRulesReportUtil {

    private static final Logger LOGGER = Logger.getLogger(RiskyRulesReportUtil.class.getName());
    /**
     * Shared instance created by getInstance; retrieveRiskAnalysisData goes through this field
     * rather than through the object it is called on.
     */
    private static RiskyRulesReportUtil riskUtil = null;

    /**
     * Synchronized so that concurrent first calls create only one instance; the public constructor
     * still lets callers build others.
     */
    public static synchronized RiskyRulesReportUtil getInstance()
    {
        if (riskUtil == null)
        {
            riskUtil = new RiskyRulesReportUtil();
        }
        return riskUtil;
    }

    public RiskyRulesReportUtil()
    {
        // Creating this utility also forces the check-list singleton to exist before any report
        // work starts.
        RiskyRulesReportCheckList.getInstance();
    }

    /**
     * Expects string values under "rid" or "deviceGroupID"; a present deviceGroupID wins over rid.
     * The whole map is also handed on to the generator.
     */
    public void generateRiskReport(Map temp)
    {
        try {
            String resId = (String) temp.get("rid");
            String deviceGroupID = (String) temp.get("deviceGroupID");
            Long id = 0L;
            String type = null;
            if (deviceGroupID != null) {
                // A non-numeric id throws NumberFormatException here, which the catch below only
                // prints, so no generation runs.
                id = new Long(deviceGroupID);
                type = "group";
                LOGGER.info("@@RiskyRulesReportGenerator:::: going to assess risk...for groupID:" + id);
            }
            else {
                id = new Long(resId);
                type = "rid";
                LOGGER.info("@@RiskyRulesReportGenerator:::: going to assess risk...for rID:" + id);
            }
            // The worker thread is joined at once, so the caller blocks until generation ends; the
            // thread only isolates the work, it does not make the call asynchronous.
            Thread riskUtilThread = new Thread(new RiskyRulesReportGenerator(id, temp, type));
            riskUtilThread.start();
            riskUtilThread.join();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two queries: the first finds the latest GEN_TIME for the TYPE key, the second loads every
     * row with that key and that time. Returns null if the second query fails.
     */
    public DataObject getRiskSummaryDO(Long id, String uiType) {
        DataObject resDO = null;
        try {
            Date riskGenTime = null;
            Connection conn = null;
            DataSet ds = null;
            RelationalAPI relAPI = RelationalAPI.getInstance();
            SelectQuery dbQuery = new SelectQueryImpl(Table.getTable("RiskyRulesTrendDetails"));
            // uiType should be "group" or "rid" to match how rows are keyed, e.g. "rid-42".
            String type = uiType + "-" + id;
            dbQuery.setCriteria(new Criteria(new Column("RiskyRulesTrendDetails", "TYPE"), type, 0));
            Column c2 = new Column("RiskyRulesTrendDetails", "GEN_TIME").maximum();
            c2.setColumnAlias("LASTGEN_TIME");
            dbQuery.addSelectColumn(c2);
            try {
                conn = relAPI.getConnection();
                ds = relAPI.executeQuery(dbQuery, conn);
                // The MAX aggregate yields a single row; the loop keeps the last non-null value it
                // sees.
                while (ds.next()) {
                    if (ds.getValue("LASTGEN_TIME")!=null) {
                        riskGenTime = (Date) ds.getValue("LASTGEN_TIME");
                    }
                }
                // This query goes through DataAccess, not the connection opened above, which the
                // finally block closes on its own.
                SelectQueryImpl rSQL = new SelectQueryImpl(new Table("RiskyRulesTrendDetails"));
                rSQL.addSelectColumn(new Column("RiskyRulesTrendDetails", "*"));
                Criteria c3 = new Criteria(new Column("RiskyRulesTrendDetails", "TYPE"), type, 0);
                c3 = c3.and(new Criteria(new Column("RiskyRulesTrendDetails", "GEN_TIME"), riskGenTime, 0));
                rSQL.setCriteria(c3);
                resDO = DataAccess.get(rSQL);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                try {
                    if (ds != null)
                    {
                        ds.close();
                    }
                    if (conn != null)
                    {
                        conn.close();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resDO;
    }


    /**
     * Converts trend rows into a flat JSON of severity counts under the lower-case keys "risk",
     * "critical", "high", "medium", "low" and "attention". These are the keys that
     * getRiskSeverityDetails looks up. When type is "count" it also adds the generation time, the
     * dial percentage and the rule total.
     */
    public JSONObject getRiskSummaryInfoDetails(DataObject riskDO, String type) {
        JSONObject riskPercObj = new JSONObject();
        try {
            if (riskDO != null && !riskDO.isEmpty()) {
                Iterator itr = riskDO.getRows("RiskyRulesTrendDetails");
                // Every row writes the same keys, so when several rows match, the last one
                // iterated decides the values.
                while (itr.hasNext()) {
                    Row countRow = (Row) itr.next();
                    // Each count column is unboxed straight from an Integer; any failure is caught
                    // below and the partly filled object is returned.
                    int totalRiskCount = ((Integer) countRow.get("TOTALRISK_COUNT")).intValue();
                    int cricCount = ((Integer) countRow.get("CRITICAL_COUNT")).intValue();
                    int highCount = ((Integer) countRow.get("HIGH_COUNT")).intValue();
                    int mediumCount = ((Integer) countRow.get("MEDIUM_COUNT")).intValue();
                    int lowCount = ((Integer) countRow.get("LOW_COUNT")).intValue();
                    int attCount = ((Integer) countRow.get("ATTENTION_COUNT")).intValue();
                    int totalRulesCount = ((Integer) countRow.get("TOTALRULES")).intValue();
                    riskPercObj.put("risk", totalRiskCount);
                    riskPercObj.put("critical", cricCount);
                    riskPercObj.put("high", highCount);
                    riskPercObj.put("medium", mediumCount);
                    riskPercObj.put("low", lowCount);
                    riskPercObj.put("attention", attCount);
                    if (type.equals("count")) {
                        Date riskGenTime = (Date)countRow.get("GEN_TIME");
                        String genTime = riskGenTime.toString();
                        // Keeps only the text before the first '.', which drops the fractional
                        // seconds from the timestamp's string form.
                        genTime = genTime.substring(0,genTime.indexOf('.'));
                        riskPercObj.put("generatedTime", genTime);
                        // Integer percentage, truncated toward zero: 7 risky of 30 rules gives 700
                        // / 30 = 23. A TOTALRULES of 0 gives 0.
                        int riskPercentage = totalRulesCount > 0 ? (totalRiskCount * 100) / totalRulesCount : 0;
                        riskPercObj.put("dialPercentage", riskPercentage);
                        riskPercObj.put("totalRules", totalRulesCount);
                    }
        	}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return riskPercObj;
    }

    /**
     * Builds six chart series (Total, Critical, High, Medium, Low, Attention) from every stored
     * row for the key. Each point is a [epochMillis, count] pair. If the query returns null the
     * result is an empty array, while an existing but empty result gives six series with empty
     * data.
     */
    public JSONArray getRiskTrendDetails(Long id, String type) {
        JSONArray trendRptArray = new JSONArray();
        DataObject trendDO = null;
        try {
            trendDO = getTrendDataObject(id, type);
            if (trendDO != null) {
                Iterator itr = trendDO.getRows("RiskyRulesTrendDetails");
                JSONObject trendJSON = new JSONObject();      //Total Risk
                JSONArray trendArr = new JSONArray();
                JSONArray trendCriticalArr = new JSONArray(); // For Critical
                JSONArray trendHighArr = new JSONArray();     // For High
                JSONArray trendMediumArr = new JSONArray();   // For Medium
                JSONArray trendLowArr = new JSONArray();      // For Low
                JSONArray trendAttArr = new JSONArray();      // For Attention
                // Points are added in the order DataAccess returns the rows; nothing here sorts
                // them by time.
                while (itr.hasNext()) {
                    Row countRow = (Row) itr.next();
                    int totalRiskCount = ((Integer) countRow.get("TOTALRISK_COUNT")).intValue();
                    int criCount = ((Integer) countRow.get("CRITICAL_COUNT")).intValue();
                    int highCount = ((Integer) countRow.get("HIGH_COUNT")).intValue();
                    int mediumCount = ((Integer) countRow.get("MEDIUM_COUNT")).intValue();
                    int lowCount = ((Integer) countRow.get("LOW_COUNT")).intValue();
                    int attCount = ((Integer) countRow.get("ATTENTION_COUNT")).intValue();
                    Date date = (Date) countRow.get("GEN_TIME");
                    // Setting the row's date on a Calendar and reading getTimeInMillis gives the
                    // same epoch milliseconds as the date itself, and that value is the x
                    // coordinate of every series point.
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

                //Total Risk trend
                trendJSON.put("data", trendArr);
                trendJSON.put("seriesname", "Total");
                // All six series share this one array instance, so they all place their values on
                // the first y axis.
                JSONArray yAxisArr = new JSONArray();
                yAxisArr.put(0);
                trendJSON.put("yaxiscolumnorder", yAxisArr);

                //Critical Risk trend
                JSONObject trendCriticlJSON = new JSONObject();
                trendCriticlJSON.put("data", trendCriticalArr);
                trendCriticlJSON.put("seriesname", "Critical");
                trendCriticlJSON.put("yaxiscolumnorder", yAxisArr);

                //High Risk trend
                JSONObject trendHighJSON = new JSONObject();
                trendHighJSON.put("data", trendHighArr);
                trendHighJSON.put("seriesname", "High");
                trendHighJSON.put("yaxiscolumnorder", yAxisArr);

                //Medium Risk trend
                JSONObject trendMediumJSON = new JSONObject();
                trendMediumJSON.put("data", trendMediumArr);
                trendMediumJSON.put("seriesname", "Medium");
                trendMediumJSON.put("yaxiscolumnorder", yAxisArr);

                //Low Risk trend
                JSONObject trendLowJSON = new JSONObject();
                trendLowJSON.put("data", trendLowArr);
                trendLowJSON.put("seriesname", "Low");
                trendLowJSON.put("yaxiscolumnorder", yAxisArr);

                // Attention Risk trend
                JSONObject trendAttJSON = new JSONObject();
                trendAttJSON.put("data", trendAttArr);
                trendAttJSON.put("seriesname", "Attention");
                trendAttJSON.put("yaxiscolumnorder", yAxisArr);

                // frame output array
                trendRptArray.put(trendJSON);
                trendRptArray.put(trendCriticlJSON);
                trendRptArray.put(trendHighJSON);
                trendRptArray.put(trendMediumJSON);
                trendRptArray.put(trendLowJSON);
                trendRptArray.put(trendAttJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trendRptArray;
    }


    //Exclude Rules code starts here
    public void insertMarkAsFalsePositiveRulesIntoDB(Long id, String user, String secName, JSONArray ruleDetailsArray, String severity, String viewType) {
        try {
            DataObject doo = DataAccess.constructDataObject();
            for (int i = 0; i < ruleDetailsArray.length(); i++) {
                JSONObject objects = ruleDetailsArray.getJSONObject(i);
                String policyName = objects.getString("policyname");
                String ruleName = objects.getString("rulename");
                //Insert in Rules db
                Row excludeRulesRow = new Row("ExcludeRulesFromRiskSections");
                // This key uses the same view-type-hyphen-id format that getRulesData and
                // deleteRiskDetailsForResources match on.
                excludeRulesRow.set("TYPE", viewType + "-" + id);
                if (viewType.equals("group")) {
                    String devName = objects.getString("devname");
                    excludeRulesRow.set("DEV_DISPLAYNAME", devName);
                }
                excludeRulesRow.set("EXCLUDED_BY", user);
                excludeRulesRow.set("RISKSECTIONNAME", secName);
                excludeRulesRow.set("SEVERITY", severity);
                excludeRulesRow.set("POLICYNAME", policyName);
                excludeRulesRow.set("RULENAME", ruleName);
                doo.addRow(excludeRulesRow);
            }
            DataAccess.add(doo);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Problem while excluding rules for " + viewType + "::::" + id, e);
        }
    }
    /**
     * Deletes exclusion rows by their EXCLUDED_RISKYRULE_ID values, the "excludeId" values that
     * getMarkFalsePositiveRules returns. A null or empty list does nothing. rID and viewType only
     * appear in the error message.
     */
    public void deleteMarkFalsePositiveRulesFromDB(List excludeIDs, String rID, String viewType) throws Exception {
        try {
            if (excludeIDs != null && excludeIDs.size() > 0) {
                Criteria crt = null;
                Column column = new Column("ExcludeRulesFromRiskSections", "EXCLUDED_RISKYRULE_ID");
                // Chains one criterion per id with OR into a single delete; ids 5, 9 give (ID=5)
                // OR (ID=9).
                for (int i = 0; i < excludeIDs.size(); i++) {
                    Criteria c = new Criteria(column, excludeIDs.get(i), 0);
                    if (crt == null) {
                        crt = c;
                    } else {
                        crt = crt.or(c);
                    }
                }
                if (crt != null) {
                    FAServerUtil.getPersistence().delete(crt);
                }
            }
        } catch (Exception e) {
            throw new Exception("Problem while deleting excluded rules for " + viewType + "::::" + rID, e);
        }
    }
    //Exclude Rules code ends here

    public JSONArray getRiskSeverityDetails(JSONObject summaryJSON) {
        try {
            String[] sevKeys = {"Critical", "High", "Medium", "Low", "Attention"};
            JSONArray resArr = new JSONArray();
            for (String key : sevKeys) {
                JSONObject seveJSON = new JSONObject();
                JSONArray sevArr = new JSONArray();
                JSONArray arr = new JSONArray();
                arr.put(key);
                arr.put(summaryJSON.get(key.toLowerCase()));
                sevArr.put(arr);
                seveJSON.put("data", sevArr);
                seveJSON.put("seriesname", key);
                resArr.put(seveJSON);
            }
            return resArr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the detailed analysis file for a group or a device and decrypts its text when the file
     * exists. Any failure while locating or reading returns a JSON string {"error": message}
     * instead of throwing. Errors from decryption, which runs outside the try, do propagate.
     */
    public String getRiskJSONStringFromFile(String id, String viewType) throws Exception {
        boolean isEncrypted = false;
        StringBuffer jsonData = new StringBuffer();
        try {
            String path = null;
            String fileName = null;
            String baseDir = null;
            if (viewType.equals("group")) {
                baseDir = String.valueOf(PureFirewallConstants.GROUPCONFIGDATA_DIR);
                // The id is appended straight to the base directory to form a per-id folder; for a
                // group with id "12" the file is that folder plus separator plus
                // "GroupID_12_RiskyRules_JSON.enc".
                path = PureFirewallConstants.GROUPCONFIGDATA_DIR + id;
                fileName = File.separator + "GroupID_" + id + "_RiskyRules_JSON.enc";
            }
            else {
                baseDir = String.valueOf(PureFirewallConstants.CONFIGDATA_DIR);
                path = PureFirewallConstants.CONFIGDATA_DIR + id;
                fileName = File.separator + "ResID_" + id + "_RiskyRules_JSON.enc";
            }

            File fileAvil = new File(path+fileName);
            // Runs before any read, so an id that resolves outside the base directory is turned
            // into the error JSON and no file is opened.
            if (!isWithinDirectory(baseDir, fileAvil)) {
                throw new IOException("Invalid id: " + id);
            }
            if(fileAvil.exists()) {
                isEncrypted = true;
            }

            BufferedReader file = new BufferedReader(new FileReader(path+fileName));
            try {
            String val = "";
            String lineSeparator = System.getProperty("line.separator");
            // Lines are joined with the platform separator, which leaves a trailing separator
            // after the last line.
            while ((val = file.readLine()) != null) {
                jsonData.append(val);
                jsonData.append(lineSeparator);
            }
            } finally {
            file.close();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            JSONObject errorJson = new JSONObject();
            errorJson.put("error",ee.getMessage());
            return errorJson.toString();
        }

        if (isEncrypted == true) {
            EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
            String decryptStr = decryptionObj.decryptLog(jsonData.toString());
            return decryptStr;
        } else
            return jsonData.toString();
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
     * test.
     */
    private static boolean isWithinDirectory(String baseDir, File file) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = file.getCanonicalPath();
        // A canonical path has no trailing separator, so one is added back before the prefix test.
        // With base "/data/conf/", target "/data/conf12/x" is rejected while "/data/conf/12/x"
        // passes.
        if (baseDir.endsWith("/") || baseDir.endsWith(File.separator)) {
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        }
        // Without a trailing separator on baseDir, a plain prefix match is used, so "/data/conf12"
        // would pass for base "/data/conf".
        return target.startsWith(base);
    }

    /**
     * Parses the file text into a JSON object; error text from getRiskJSONStringFromFile parses
     * into an object holding only "error". Returns null when parsing or the read throws.
     */
    public JSONObject retrieveRiskAnalysisData(String id, String viewType) {
        JSONObject riskObj = null;
        try {
            String riskData = riskUtil.getRiskJSONStringFromFile(id, viewType);
            riskObj = new JSONObject(riskData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return riskObj;
    }

    /**
     * Lists the exclusions stored for the key as JSON. "devname" is included only for the "group"
     * view. A null result from getRulesData raises an exception here, which is caught, and an
     * empty array is returned.
     */
    public JSONArray getMarkFalsePositiveRules(Long id, String type) {
        JSONArray excludeRulesArray = new JSONArray();
        try {
            DataObject dobj = getRulesData(id, type);
            if (!dobj.isEmpty()) {
                Iterator itr = dobj.getRows("ExcludeRulesFromRiskSections");
                while (itr.hasNext()) {
                    Row row = (Row) itr.next();
                    JSONObject json = new JSONObject();
                    json.put("excludeId", (Long) row.get("EXCLUDED_RISKYRULE_ID"));
                    if (type.equals("group")) {
                        json.put("devname", (String) row.get("DEV_DISPLAYNAME"));
                    }
                    json.put("riskInfo", (String) row.get("RISKSECTIONNAME"));
                    json.put("severity", (String) row.get("SEVERITY"));
                    json.put("policyName", (String) row.get("POLICYNAME"));
                    json.put("ruleName", (String) row.get("RULENAME"));
                    json.put("user", (String) row.get("EXCLUDED_BY"));
                    excludeRulesArray.put(json);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return excludeRulesArray;
    }

    /**
     * Loads every exclusion row whose TYPE matches type + "-" + id; returns null if the query
     * fails.
     */
    public DataObject getRulesData(Long id, String type) {
        DataObject dobj = null;
        try {
            SelectQueryImpl schSQL = new SelectQueryImpl(new Table("ExcludeRulesFromRiskSections"));
            schSQL.addSelectColumn(new Column("ExcludeRulesFromRiskSections", "*"));
            Criteria crt = new Criteria(new Column("ExcludeRulesFromRiskSections", "TYPE"), type + "-" + id, 0);
            schSQL.setCriteria(crt);
            dobj = DataAccess.get(schSQL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dobj;
    }

    /**
     * Removes both the trend rows and the exclusion rows for one device or group. If the first
     * delete throws, the second is skipped and the error is only printed.
     */
    public void deleteRiskDetailsForResources(boolean isDeviceGroup, Long id) {
        try {
            String type = null;
            if (isDeviceGroup) {
                type = "group-" + id;
            }
            else {
                type = "rid-" + id;
            }
            LOGGER.info("@@RiskyRulesReportGenerator:::: going to delete risk db entries...for " + type);
            Criteria deleteRiskCrt = new Criteria(new Column("RiskyRulesTrendDetails", "TYPE"), type, 0);
            DataAccess.delete(deleteRiskCrt);
            deleteRiskCrt = new Criteria(new Column("ExcludeRulesFromRiskSections", "TYPE"), type, 0);
            DataAccess.delete(deleteRiskCrt);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every trend row stored for the key, across all generation times; getRiskTrendDetails
     * uses this. Returns null if the query fails.
     */
    public DataObject getTrendDataObject(Long id, String type) {
        DataObject dobj = null;
        try {
            SelectQueryImpl trSQL = new SelectQueryImpl(new Table("RiskyRulesTrendDetails"));
            trSQL.addSelectColumn(new Column("RiskyRulesTrendDetails", "*"));
            Criteria crt = new Criteria(new Column("RiskyRulesTrendDetails", "TYPE"), type + "-" + id, 0);
            trSQL.setCriteria(crt);
            dobj = DataAccess.get(trSQL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dobj;
    }
}
