package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Properties;

/**
 * Pre-impact analysis of a rule about to be added: records the rule as given (device, policy,
 * position, source, destination, interfaces, service, application, action) in
 * RulePreImpactReportDetails, the row rule administration reads the report id from. A given
 * impactReportId is analysed again in place.
 */
public class RuleImpactAnalyzer {

    public static void checkRuleImpact(Properties props) throws Exception {
        String[][] columns = {{"RULE_NAME", "ruleName"}, {"POLICY_NAME", "policyName"}, {"position", "givenRulePosition"},
            {"SOURCE", "givenSource"}, {"DESTINATION", "givenDestination"}, {"SRC_INTERFACE", "givenSrcInterface"},
            {"DST_INTERFACE", "givenDstInterface"}, {"SERVICE", "givenService"}, {"APPLICATION", "givenApplication"}, {"ACTION", "givenAction"}};
        DataObject dobj;
        Row row;
        if (props.getProperty("impactReportId") != null) {
            dobj = DataAccess.get("RulePreImpactReportDetails",
                    new Criteria(new Column("RulePreImpactReportDetails", "IMPACT_REPORT_ID"), Long.valueOf(props.getProperty("impactReportId")), 0));
            row = dobj.getFirstRow("RulePreImpactReportDetails");
        } else {
            dobj = DataAccess.constructDataObject();
            row = new Row("RulePreImpactReportDetails");
        }
        row.set("RID", Long.valueOf(props.getProperty("rid")));
        row.set("REPORT_NAME", props.getProperty("ruleName") + " Impact");
        for (String[] column : columns) {
            row.set(column[0], props.getProperty(column[1]));
        }
        row.set("REPORT_GEN_TIME", System.currentTimeMillis());
        if (props.getProperty("userID") != null) {
            row.set("USER_ID", Long.valueOf(props.getProperty("userID")));
        }
        if (props.getProperty("impactReportId") != null) {
            dobj.updateRow(row);
            DataAccess.update(dobj);
        } else {
            dobj.addRow(row);
            DataAccess.add(dobj);
        }
    }
}
