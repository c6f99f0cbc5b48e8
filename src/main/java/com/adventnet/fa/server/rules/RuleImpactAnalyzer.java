/*
 * Stores and reads the pre-impact report rows in RulePreImpactReportDetails, and separately keeps
 * an in-memory list of blacklist address ranges. checkRuleImpact maps request properties onto
 * columns through a name table, then either rewrites the row found by impactReportId or adds a new
 * one. toJSON maps a row back to JSON keys through a second table and serves both getters. The
 * blacklist list is shared static state that convertBlacklistIPTOLong replaces as a whole while
 * holding the list's own lock.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pre-impact analysis of a rule about to be added: records the rule as given (device, policy,
 * position, source, destination, interfaces, service, application, action) in
 * RulePreImpactReportDetails, the row rule administration reads the report id from. A given
 * impactReportId is analysed again in place.
 */
public class RuleImpactAnalyzer {

    public static void checkRuleImpact(Properties props) throws Exception {
        // Each pair maps a table column to the property it is read from, and the column takes
        // whatever getProperty returns, which is null when the property is absent.
        String[][] columns = {{"RULE_NAME", "ruleName"}, {"POLICY_NAME", "policyName"}, {"position", "givenRulePosition"},
            {"SOURCE", "givenSource"}, {"DESTINATION", "givenDestination"}, {"SRC_INTERFACE", "givenSrcInterface"},
            {"DST_INTERFACE", "givenDstInterface"}, {"SERVICE", "givenService"}, {"APPLICATION", "givenApplication"}, {"ACTION", "givenAction"}, {"OBJ_REP_COUNT", "givenobjRepRowCount"}};
        DataObject dobj;
        Row row;
        // With an impactReportId the existing row is fetched and rewritten, so the id is expected
        // to name a row; Long.valueOf throws on a non-numeric id before anything is written.
        if (props.getProperty("impactReportId") != null) {
            dobj = DataAccess.get("RulePreImpactReportDetails",
                    new Criteria(new Column("RulePreImpactReportDetails", "IMPACT_REPORT_ID"), Long.valueOf(props.getProperty("impactReportId")), QueryConstants.EQUAL));
            row = dobj.getFirstRow("RulePreImpactReportDetails");
        } else {
            dobj = DataAccess.constructDataObject();
            row = new Row("RulePreImpactReportDetails");
        }
        // rid is required, because Long.valueOf throws NumberFormatException when it is absent or
        // not a number.
        row.set("RID", Long.valueOf(props.getProperty("rid")));
        // For example, ruleName "AllowWeb" gives the report name "AllowWeb Impact".
        row.set("REPORT_NAME", props.getProperty("ruleName") + " Impact");
        for (String[] column : columns) {
            row.set(column[0], props.getProperty(column[1]));
        }
        row.set("REPORT_GEN_TIME", System.currentTimeMillis());
        // USER_ID is set only when userID is given, so an update without it keeps the user stored
        // earlier.
        if (props.getProperty("userID") != null) {
            row.set("USER_ID", Long.valueOf(props.getProperty("userID")));
        }
        // The same impactReportId test that chose how dobj and row were obtained now picks update
        // versus add, so a fetched row is never added twice.
        if (props.getProperty("impactReportId") != null) {
            dobj.updateRow(row);
            DataAccess.update(dobj);
        } else {
            dobj.addRow(row);
            DataAccess.add(dobj);
        }
    }

    /** The address ranges (start, end as numbers) of the last blacklist imported. */
    static final List<long[]> blacklistIPRanges = new ArrayList<long[]>();

    /**
     * These are the column-to-key pairs used for output; the keys differ from checkRuleImpact's
     * input names (rulePosition rather than givenRulePosition), so a report cannot be fed back as
     * input unchanged.
     */
    private static final String[][] KEYS = {{"IMPACT_REPORT_ID", "impactReportId"}, {"REPORT_NAME", "reportName"}, {"RULE_NAME", "ruleName"},
        {"POLICY_NAME", "policyName"}, {"position", "rulePosition"}, {"SOURCE", "source"}, {"DESTINATION", "destination"},
        {"SRC_INTERFACE", "srcInterface"}, {"DST_INTERFACE", "dstInterface"}, {"SERVICE", "service"}, {"APPLICATION", "application"},
        {"ACTION", "action"}, {"OBJ_REP_COUNT", "objRepCount"}, {"REPORT_FILE_NAME", "fileName"}, {"REPORT_GEN_TIME", "reportGenTime"}};

    /**
     * A null column becomes JSONObject.NULL, because put with a null value would drop the key;
     * this way every key in KEYS appears in the output.
     */
    private static JSONObject toJSON(Row row) {
        JSONObject obj = new JSONObject();
        for (String[] key : KEYS) {
            obj.put(key[1], row.get(key[0]) == null ? JSONObject.NULL : row.get(key[0]));
        }
        return obj;
    }

    /** The user's pre-impact reports of a device. */
    public static JSONArray getRulePreImpactReportDetailsList(long rID, Long userID) throws Exception {
        // Both criteria must match, so only this user's reports for this device are listed, in the
        // order the query returns them.
        Criteria crit = new Criteria(new Column("RulePreImpactReportDetails", "RID"), rID, QueryConstants.EQUAL)
                .and(new Criteria(new Column("RulePreImpactReportDetails", "USER_ID"), userID, QueryConstants.EQUAL));
        JSONArray list = new JSONArray();
        for (Iterator it = DataAccess.get("RulePreImpactReportDetails", crit).getRows("RulePreImpactReportDetails"); it.hasNext(); ) {
            list.put(toJSON((Row) it.next()));
        }
        return list;
    }

    /**
     * Looks up one report by id and converts it with toJSON; the id is expected to match a row.
     */
    public static JSONObject getRulePreImpactReportDetails(long impactReportId) throws Exception {
        DataObject dobj = DataAccess.get("RulePreImpactReportDetails", new Criteria(new Column("RulePreImpactReportDetails", "IMPACT_REPORT_ID"), impactReportId, QueryConstants.EQUAL));
        return toJSON(dobj.getFirstRow("RulePreImpactReportDetails"));
    }

    /** Deletes a pre-impact report with its file; false when there was none. */
    public static boolean deleteOrUpdateRulePreImpactReportDetails(long impactReportId) throws Exception {
        Criteria crit = new Criteria(new Column("RulePreImpactReportDetails", "IMPACT_REPORT_ID"), impactReportId, QueryConstants.EQUAL);
        DataObject dobj = DataAccess.get("RulePreImpactReportDetails", crit);
        if (dobj.isEmpty()) {
            return false;
        }
        // File.delete reports a missing file by returning false rather than throwing, and that
        // result is ignored, so the row is deleted either way.
        Object path = dobj.getFirstValue("RulePreImpactReportDetails", "REPORT_FILE_PATH");
        if (path != null) {
            new java.io.File(path.toString()).delete();
        }
        // The delete uses the same criteria as the lookup, so it removes whatever rows carry this
        // id.
        DataAccess.delete(crit);
        return true;
    }

    /** Whether a pre-impact report of this rule name exists already. */
    public static boolean checkReportNameAvailability(String ruleName) throws Exception {
        // The result is true when at least one report has exactly this rule name, so true means
        // the name is taken.
        return !DataAccess.get("RulePreImpactReportDetails", new Criteria(new Column("RulePreImpactReportDetails", "RULE_NAME"), ruleName, QueryConstants.EQUAL)).isEmpty();
    }

    /** Keeps the blacklist's addresses (one a line: an address, a range a-b or a network a/bits) as number ranges. */
    public static void convertBlacklistIPTOLong(String ipList) {
        // The ranges are built in a local list and swapped in only at the end, so if parsing
        // throws, the earlier ranges stay in place.
        List<long[]> ranges = new ArrayList<long[]>();
        // Splitting on runs of whitespace accepts spaces, tabs and newlines as separators; leading
        // whitespace yields an empty first token, which is skipped.
        for (String line : ipList.split("\\s+")) {
            if (line.isEmpty()) continue;
            // A dash marks a start-end pair, and only the parts before and after the first dash
            // are used.
            if (line.contains("-")) {
                ranges.add(new long[]{com.adventnet.la.util.IPRange.getAddrLong(line.split("-")[0]), com.adventnet.la.util.IPRange.getAddrLong(line.split("-")[1])});
            } else if (line.contains("/")) {
                // The part after the slash gives the mask, the network is taken from the part
                // before it, and getMinMaxLong supplies the two-element pair that is stored.
                String mask = com.adventnet.la.util.IPRange.getSubNetMask(line.split("/")[1]);
                ranges.add(com.adventnet.la.util.IPRange.getMinMaxLong(com.adventnet.la.util.IPRange.getNetwork(mask, line.split("/")[0]), mask));
            } else {
                // A lone address is stored as a one-address range whose start and end are equal.
                long ip = com.adventnet.la.util.IPRange.getAddrLong(line);
                ranges.add(new long[]{ip, ip});
            }
        }
        // Clear and addAll run under the list's lock, so code that synchronizes on the same list
        // never sees it half replaced.
        synchronized (blacklistIPRanges) {
            blacklistIPRanges.clear();
            blacklistIPRanges.addAll(ranges);
        }
    }
}
