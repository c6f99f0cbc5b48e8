package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.rules.PolicyProcessorUtilityClass;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the compliance report keeps between runs: the user's inputs (the interfaces marked LAN, WAN,
 * DMZ and PCI zone, the services allowed and those excluded, in ComplianceUserInputs) and the parsed
 * rules of the device that it checks.
 */
public class ComlianceScheduleUtility {

    private static ComlianceScheduleUtility csu = null;

    public static synchronized ComlianceScheduleUtility getInstance() {
        if (csu == null) {
            csu = new ComlianceScheduleUtility();
        }
        return csu;
    }

    /**
     * Whether the rules of the device's configuration are parsed and stored already.
     */
    public boolean checkForParsing(Long versionNo, Long rID, String displayName, String reportName) throws Exception {
        return !getRuleDetailsDO(rID, displayName).isEmpty();
    }

    public DataObject getRuleDetailsDO(Long rID, String displayName) throws Exception {
        return DataAccess.get("RuleDetails", new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL));
    }

    /**
     * The inputs come as a JSON object of names (LAN, WAN, DMZ, PCI Zone, Service Allowed,
     * ServiceExclude) to a list or a value; a list becomes its comma separated items.
     */
    public HashMap<String, String> parseUserInput(String userInput) {
        HashMap<String, String> userInputMap = new HashMap<String, String>();
        JSONObject inputs = new JSONObject(userInput);
        for (Iterator<String> itr = inputs.keys(); itr.hasNext(); ) {
            String name = itr.next();
            JSONArray values = inputs.optJSONArray(name);
            userInputMap.put(name, (values != null) ? join(values) : inputs.get(name).toString());
        }
        return userInputMap;
    }

    private static String join(JSONArray values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length(); i++) {
            sb.append(i > 0 ? "," : "").append(values.get(i));
        }
        return sb.toString();
    }

    public void dumpUserInputsIntoDB(Long rID, HashMap<String, String> userInputMap, String deviceType, String displayName) throws Exception {
        DataObject doo = DataAccess.get("ComplianceUserInputs", new Criteria(new Column("ComplianceUserInputs", "RID"), rID, QueryConstants.EQUAL));
        boolean exists = !doo.isEmpty();
        Row row = exists ? doo.getFirstRow("ComplianceUserInputs") : new Row("ComplianceUserInputs");
        row.set("RID", rID);
        row.set("LAN_INTERFACE", userInputMap.get("LAN"));
        row.set("WAN_INTERFACE", userInputMap.get("WAN"));
        row.set("DMZ_INTERFACE", userInputMap.get("DMZ"));
        row.set("PCIZone_INTERFACE", userInputMap.get("PCI Zone"));
        row.set("SERVICES_ALLOWED", userInputMap.get("Service Allowed"));
        if (exists) {
            doo.updateRow(row);
        } else {
            doo.addRow(row);
        }
        DataAccess.update(doo);
    }

    public boolean checkForUserInputs(Long rID, String displayName) throws Exception {
        return !DataAccess.get("ComplianceUserInputs", new Criteria(new Column("ComplianceUserInputs", "RID"), rID, QueryConstants.EQUAL)).isEmpty();
    }

    /**
     * The excluded services are kept with the device's inputs (EXTRA_COLUMN1), comma separated.
     */
    public void handleExcludeServices(Long rID, String excludedServices, String displayName, boolean isRegenerate) throws Exception {
        DataObject doo = DataAccess.get("ComplianceUserInputs", new Criteria(new Column("ComplianceUserInputs", "RID"), rID, QueryConstants.EQUAL));
        if (!doo.isEmpty()) {
            Row row = doo.getFirstRow("ComplianceUserInputs");
            row.set("EXTRA_COLUMN1", excludedServices);
            doo.updateRow(row);
            DataAccess.update(doo);
        }
    }

    /**
     * The zones of the device's rules follow the interfaces' roles in the inputs: a rule's source
     * (destination) zone is the role of its source (destination) interface.
     */
    public void updateRuleDetailsBasedOnUserInput(Long rID, String displayName, String deviceType, Long versionNo) throws Exception {
        HashMap<String, String> interfaceVsZoneMap = PolicyProcessorUtilityClass.getInstance().populateInterfaceVsZoneMapFromDB(rID);
        if (interfaceVsZoneMap == null) {
            return;
        }
        DataObject rules = getRuleDetailsDO(rID, displayName);
        for (Iterator itr = rules.getRows("RuleDetails"); itr.hasNext(); ) {
            Row rule = (Row) itr.next();
            rule.set("SRC_ZONE", interfaceVsZoneMap.get((String) rule.get("SRC_INT")));
            rule.set("DST_ZONE", interfaceVsZoneMap.get((String) rule.get("DST_INT")));
            rules.updateRow(rule);
        }
        DataAccess.update(rules);
    }

    /**
     * The device's interfaces, by name.
     */
    public JSONArray getActiveInterfaceJSONArray(Long rID) throws Exception {
        JSONArray interfaces = new JSONArray();
        DataObject doo = DataAccess.get("InterfaceDetails", new Criteria(new Column("InterfaceDetails", "RID"), rID, QueryConstants.EQUAL));
        for (Iterator itr = doo.getRows("InterfaceDetails"); itr.hasNext(); ) {
            interfaces.put(((Row) itr.next()).get("INTERFACE_NAME"));
        }
        return interfaces;
    }

    /** Drops the device's status rows of those sections (they are checked again at the next run). */
    public void deleteExcludeServicesEntriesFromSummaryTable(Long[] sectionIDs, String displayName) throws Exception {
        Object rid = DataAccess.get("Resources", new Criteria(new Column("Resources", "DISPLAYNAME"), displayName, QueryConstants.EQUAL)).getFirstValue("Resources", "RESOURCEID");
        DataAccess.delete("ComplianceStatusSummary", new Criteria(new Column("ComplianceStatusSummary", "FWA_SECTION_ID"), sectionIDs, QueryConstants.IN)
                .and(new Criteria(new Column("ComplianceStatusSummary", "RID"), rid, QueryConstants.EQUAL)));
    }

    /**
     * The version number of the device's latest running configuration (LatestConfig), -1 when
     * there is none.
     */
    public Long getLatestConfigVersionNo(Long rID, String displayName) throws Exception {
        Criteria crit = new Criteria(new Column("LatestConfig", "RID"), rID, com.adventnet.ds.query.QueryConstants.EQUAL);
        crit = crit.and(new Criteria(new Column("LatestConfig", "CONFIG_TYPE"), "running", com.adventnet.ds.query.QueryConstants.EQUAL));
        DataObject latestConfigDO = DataAccess.get("LatestConfig", crit);
        return latestConfigDO.isEmpty() ? Long.valueOf(-1) : (Long) latestConfigDO.getFirstValue("LatestConfig", "VERSION_NO");
    }

    /**
     * The device's compliance report (ResourcesToReportConfig), or null; as the standard
     * compliance schedule task (019) looks it up.
     */
    public static Long getReportIdforRID(Long rid) {
        try {
            DataObject doo = DataAccess.get("ResourcesToReportConfig", new Criteria(new Column("ResourcesToReportConfig", "RESOURCEID"), rid, QueryConstants.EQUAL));
            return doo.isEmpty() ? null : (Long) doo.getFirstValue("ResourcesToReportConfig", "REPORTID");
        } catch (Exception dae) {
            dae.printStackTrace();
            return null;
        }
    }
}
