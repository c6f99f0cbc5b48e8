/*
 * Exercises the fwacompliance module on one firewall device built in the class setup. The device
 * has details, an encrypted running configuration recorded as its latest version, firewall
 * objects, a parsed rule under a policy, a device rule and a startup/running conflict. It also has
 * a pre-impact report, a report mapping and a compliance result. Every request goes through call,
 * which prefixes the operation with /fwacompliance/ and fails the test unless the status stays
 * 200. Several tests add their own rows first, and two call UnusedObjectUtil directly, one of them
 * on a private method by reflection; the after-class step deletes the schedule that the first test
 * saves.
 */
package com.adventnet.fa.server.api.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.adventnet.db.TestDatabase.row;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.api.FWAApiServlet;
import com.adventnet.fa.server.rules.UnusedObjectUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The compliance API (module fwacompliance) on a FortiGate device row and configuration made here. */
public class ComplianceAPIHandlerTest {
    private static final Long USER = 9151L;
    private static final String KEY = "test-key-9151";
    /**
     * A fixed resource id, so the setup can delete every row of this device by RID before adding
     * them again.
     */
    private static final Long RID = 915101L;
    /**
     * The running configuration stored encrypted in ConfigVersions; getRawConfig must give back
     * exactly this text.
     */
    private static final String CONFIG = "#config-version=FGT60E-6.4.5-FW-build1828-210217:opmode=0\nconfig firewall policy\nend\n";

    @BeforeClass
    public static void data() throws Exception {
        TestDatabase.reseed();
        // These tables are emptied wholesale, while the device's other tables are cleared below
        // only for RID.
        TestDatabase.empty("DeviceInfoProfiles", "FWAConfigBackupSchedule", "RulePreImpactReportDetails", "RuleSuggestionReportDetails",
                "ComplianceDashboardInfo", "LocalFirewallObjects");
        // Adds a TaskEngine_Task row named CBWorkFlow for the configuration backup task class, and
        // only when none exists, so repeated runs insert it once; the schedule check later expects
        // Task_Input rows for the saved schedule.
        com.adventnet.db.api.RelationalAPI.getInstance().execute("INSERT INTO TaskEngine_Task (TASK_NAME, CLASS_NAME) SELECT 'CBWorkFlow', 'com.adventnet.fa.server.rules.ConfigBackupFetcherTask'"
                + " WHERE NOT EXISTS (SELECT 1 FROM TaskEngine_Task WHERE TASK_NAME = 'CBWorkFlow')");
        // UserResourceView is included, so the user starts with no stored views.
        for (String t : new String[] {"ApiKey", "AaaLogin", "AaaUser", "UserResourceView"}) {
            DataAccess.delete(new Criteria(new Column(t, "USER_ID"), USER, QueryConstants.EQUAL));
        }
        DataAccess.delete(new Criteria(new Column("Resources", "RESOURCEID"), RID, QueryConstants.EQUAL));
        // The schedule left by an earlier run is removed under the same name that dropSchedule
        // deletes.
        DataAccess.delete(new Criteria(new Column("Schedule", "SCHEDULE_NAME"), "ConfigBackup_nightly", QueryConstants.EQUAL));
        DataAccess.delete(new Criteria(new Column("ResourcesToReportConfig", "RESOURCEID"), RID, QueryConstants.EQUAL));
        for (String t : new String[] {"DeviceDetails", "ConfigVersions", "LatestConfig", "FirewallObjects", "RuleDetails", "PolicyDetails", "DeviceRules", "StartupRunningConflict", "LocalFirewallObjects"}) {
            DataAccess.delete(new Criteria(new Column(t, "RID"), RID, QueryConstants.EQUAL));
        }
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row("AaaUser", "USER_ID", USER, "FIRST_NAME", "Auditor"));
        d.addRow(row("AaaLogin", "USER_ID", USER, "NAME", "compliancetest"));
        d.addRow(row("ApiKey", "USER_ID", USER, "APIKEY", KEY));
        d.addRow(row("Resources", "RESOURCEID", RID, "RESOURCENAME", "fgt-915101", "DISPLAYNAME", "fgt-915101", "RESOURCETYPE", "Firewall",
                "VENDOR_TYPE", "FortiGate", "IPADDRESS", "127.0.0.151", "LIC_STATUS", 1L));
        d.addRow(row("DeviceDetails", "RID", RID, "MODE", 0, "STATUS", 1, "GEN_CONF_MGMT_RPT", false, "ISPROFILEBASED", false));
        // FILE_CONTENTS is CONFIG encrypted with encryptLog, encoded as UTF-8 and passed as a
        // stream; getRawConfig returning the plain text checks the decryption.
        d.addRow(row("ConfigVersions", "VERSION_NO", 1L, "RID", RID, "CONFIG_TYPE", "running", "CHANGED_BY", "N/A", "ANNOTATION", "-",
                "MODIFIED_TIME", new Timestamp(System.currentTimeMillis()), "DIFF_CONTENTS", "-", "DIFF_COUNT", 0,
                "FILE_CONTENTS", new ByteArrayInputStream(EncryptionAPI.getEncryptionObj().encryptLog(CONFIG).getBytes("UTF-8"))));
        // LatestConfig marks version 1 running as the device's latest, the version getRawConfig is
        // expected to read.
        d.addRow(row("LatestConfig", "RID", RID, "VERSION_NO", 1L, "CONFIG_TYPE", "running"));
        d.addRow(row("DeviceInfoProfiles", "PROFILENAME", "FortiGate SSH", "DESCRIPTION", "admin over SSH"));
        // Two network objects on port1 and port2: getRuleBasedObjectList for port1 expects only
        // lan-net, while the impact form expects both.
        d.addRow(row("FirewallObjects", "RID", RID, "NAME", "lan-net", "INTERFACE_NAME", "port1", "OBJECT_TYPE", "Network"));
        d.addRow(row("FirewallObjects", "RID", RID, "NAME", "dmz-net", "INTERFACE_NAME", "port2", "OBJECT_TYPE", "Network"));
        // policy is kept so that its POLICYID can be put on the rule row before the add.
        com.adventnet.persistence.Row policy = row("PolicyDetails", "RID", RID, "POLICYNAME", "root");
        d.addRow(policy);
        // Rule 7 is the rule loadAllRules must list under its name.
        d.addRow(row("RuleDetails", "RID", RID, "POLICYID", policy.get("POLICYID"), "RULENAME", "7", "RULE_SRC", "lan-net", "RULE_DST", "all", "SERVICE", "HTTP", "ACTION", "accept"));
        // Rule 9 exists only in DeviceRules, and the unused rule report expects it.
        d.addRow(row("DeviceRules", "RID", RID, "RULE", "9", "DESCRIPTION", "deny all"));
        // DIFF_COUNT 2 is what getStartuRunningConflicts returns as Total_Changes.
        d.addRow(row("StartupRunningConflict", "RID", RID, "CHANGED_BY", "admin", "DIFF_COUNT", 2, "MODIFIED_TIME", new Timestamp(System.currentTimeMillis())));
        d.addRow(row("RulePreImpactReportDetails", "REPORT_NAME", "allow-web Impact", "RID", RID, "RULE_NAME", "allow-web", "ACTION", "accept",
                "USER_ID", USER, "REPORT_GEN_TIME", System.currentTimeMillis()));
        // 915102 is the device's report id, expected inside the ISO pdf link.
        d.addRow(row("ResourcesToReportConfig", "RESOURCEID", RID, "REPORTID", 915102L));
        // Only PCI DSS has a result, so loadedWidgetlist holds just that one standard.
        d.addRow(row("ComplianceDashboardInfo", "RID", RID, "VERSION_NO", "1", "COMPLIANCE_TYPE", "PCI DSS", "COMPLIANT_PERCENTAGE", "80"));
        DataAccess.add(d);
    }

    /** The backup schedule made by the test is not left for the scheduler to run. */
    @AfterClass
    public static void dropSchedule() throws Exception {
        DataAccess.delete(new Criteria(new Column("Schedule", "SCHEDULE_NAME"), "ConfigBackup_nightly", QueryConstants.EQUAL));
    }

    /** Each operation group answers one call on the device, its configuration and its rows. */
    @Test
    public void eachGroupAnswersOnTheDevice() throws Exception {
        // The operations take the device id as a string parameter under several names (DEVICEID,
        // rID, rid, rId).
        String rid = String.valueOf(RID);

        // device credential profiles
        JSONArray profiles = json(call("listDIP")).getJSONArray("gridData");
        assertEquals(1, profiles.length());
        assertEquals("FortiGate SSH", profiles.getJSONObject(0).getString("PROFILENAME"));

        // configuration versions: the latest running configuration, decrypted
        assertEquals(CONFIG, json(call("getRawConfig", "DEVICEID", rid)).getString("RawConfig"));

        // scheduled configuration backup profiles: saved, put on the scheduler for the backup task, listed
        assertTrue(json(call("saveFWAConfigScheduleProfile", "IS_ADD", "true", "SCHEDULE_NAME", "nightly", "DEVICE_LIST", "fgt-915101",
                "RECURRENCE_TYPE", "Daily", "RECURRENCE_DETAILS", "02:30", "BACKUP_TYPE", "all", "EMAIL_ADDRESS", "ops@example.test")).getBoolean("isSuccess"));
        // The schedule list's first entry is the one just saved, and createdby is the login name
        // of the key's user.
        JSONObject schedule = json(call("getConfigScheduleList")).getJSONArray("scheduleList").getJSONObject(0);
        assertEquals("nightly", schedule.getString("schedule_name"));
        assertEquals("compliancetest", schedule.getString("createdby"));
        assertFalse(DataAccess.get("Task_Input", new Criteria(new Column("Task_Input", "SCHEDULE_ID"), schedule.getLong("sch_id"), 0)).isEmpty());

        // policy cleanup: the object usage report of the device's parsed rules
        JSONObject generated = json(call("generateRuleSuggestionReport", "DEVICEID", rid, "reportName", "usage", "rptType", "objectusage",
                "startDate", "2026-12-01 00:00", "endDate", "2026-12-02 00:00"));
        assertEquals("success", generated.getString("status"));
        // The saved report is found by RID, and its REPORT_TYPE is the rptType that was sent.
        DataObject report = DataAccess.get("RuleSuggestionReportDetails", new Criteria(new Column("RuleSuggestionReportDetails", "RID"), RID, 0));
        assertEquals("objectusage", report.getFirstValue("RuleSuggestionReportDetails", "REPORT_TYPE"));

        // the device's rules as the rule pages' report blocks read them: allowed rules, startup/running conflicts, unused rules
        assertTrue(json(call("loadAllRules", "DEVICEID", rid)).getJSONObject("data").has("7"));
        assertEquals(2, json(call("getStartuRunningConflicts", "DEVICEID", rid)).getJSONArray("gridData").getJSONObject(0).getInt("Total_Changes"));
        JSONArray unused = json(call("getDeviceUnusedDetails", "DEVICEID", rid, "startDate", "2026-12-01 00:00", "endDate", "2026-12-02 00:00")).getJSONArray("UnusedRules");
        assertEquals("9", unused.getJSONObject(0).getString("Rule"));

        // rule reorder: a device read from a file is taken in to have its rules fetched
        String reorder = call("getRuleReorderList", "rID", rid);
        assertEquals(reorder, "true", json(reorder).optString("showDefaultPage"));

        // compliance standards: the device's report and the standards it has results for
        JSONObject standards = json(call("getComplianceStandards", "rID", rid));
        // Both sides are rendered with JSONArray.toString, so the compare is on the same JSON
        // text.
        assertEquals(new JSONArray("[\"PCI DSS\"]").toString(), standards.getJSONArray("loadedWidgetlist").toString());
        assertTrue(standards.getJSONObject("pdfUrl").getString("ISO").contains("reportId=915102"));

        // rule impact analysis: the user's pre-impact reports of the device
        JSONArray impacts = new JSONArray(call("loadPreImpactAnalyzedListJSON", "rid", rid));
        assertEquals(1, impacts.length());
        assertEquals("allow-web", impacts.getJSONObject(0).getString("ruleName"));

        // rule administration: the network objects a FortiGate rule on interface port1 may use
        JSONArray objects = json(call("getRuleBasedObjectList", "rId", rid, "type", "Network", "interfaceName", "port1")).getJSONArray("dataArray");
        assertEquals("[\"lan-net\"]", objects.toString());
        assertFalse(objects.toString().contains("dmz-net"));
    }

    /**
     * Past the trial (the licence stand-in grants no evaluation days) the rule impact form has no
     * report limit and the evaluation's report counter is dropped; the form lists the device's
     * interfaces and network objects.
     */
    @Test
    public void impactFormPastTheTrialDropsTheEvaluationCounter() throws Exception {
        Criteria counter = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "ruleImpactCount", QueryConstants.EQUAL);
        // The counter is deleted and then set to 10, and the test expects the form to have removed
        // it again.
        DataAccess.delete(counter);
        // The device's interfaces are cleared and only port1 is added, so the form's interface
        // list is exactly ["port1"].
        DataAccess.delete(new Criteria(new Column("InterfaceDetails", "RID"), RID, QueryConstants.EQUAL));
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row("SystemConfigurations", "CONF_NAME", "ruleImpactCount", "CONF_VALUE", "10"));
        d.addRow(row("InterfaceDetails", "RID", RID, "INTERFACE_NAME", "port1"));
        DataAccess.add(d);

        JSONObject form = json(call("getRuleImpactInputDetails", "DEVICEID", String.valueOf(RID)));
        assertFalse(form.getBoolean("limitExceeds"));
        assertEquals("[\"port1\"]", form.getJSONArray("interface").toString());
        // The two are lan-net and dmz-net from the setup, so the form's network objects are not
        // limited to one interface.
        assertEquals(2, form.getJSONArray("networkObject").length());
        assertTrue(DataAccess.get("SystemConfigurations", counter).isEmpty());
    }

    /** A page of the full configuration comparison asked past its last row is empty and still carries the comparison's counts. */
    @Test
    public void comparisonPagePastTheEndKeepsTheCounts() throws Exception {
        // start 10 and offset 50 ask for rows past the end of comparing version 1 running with
        // itself.
        JSONObject diff = json(call("getDiffdetails", "rID", String.valueOf(RID), "viewType", "specificDiff", "version1", "1", "version2", "1",
                "configType1", "running", "configType2", "running", "start", "10", "offset", "50"));
        // The three values are joined so that one assert checks an empty LEFT_DIFF, an addedCount
        // of 0 and noDiff true.
        assertEquals("[] 0 true", diff.get("LEFT_DIFF") + " " + diff.get("addedCount") + " " + diff.get("noDiff"));
    }

    /** A startup version compared with the running version of the same number shows the startup configuration on its side. */
    @Test
    public void startupComparedWithRunningReadsTheStartupVersion() throws Exception {
        DataObject d = DataAccess.constructDataObject();
        // A startup version 1 with its own configuration, next to the running version 1 from the
        // setup.
        d.addRow(row("ConfigVersions", "VERSION_NO", 1L, "RID", RID, "CONFIG_TYPE", "startup", "CHANGED_BY", "N/A", "MODIFIED_TIME", new Timestamp(System.currentTimeMillis()),
                "FILE_CONTENTS", new ByteArrayInputStream(EncryptionAPI.getEncryptionObj().encryptLog("config system global\nend\n").getBytes("UTF-8"))));
        DataAccess.add(d);
        JSONObject diff = json(call("getDiffdetails", "rID", String.valueOf(RID), "viewType", "specificDiff", "version1", "1", "version2", "1",
                "configType1", "startup", "configType2", "running"));
        // The first left row is the startup file's first line, and noDiff is false, so the two
        // sides came from different versions.
        assertEquals("config system global false", diff.getJSONArray("allLeft").getJSONObject(0).getString("rowData") + " " + diff.optBoolean("noDiff"));
    }

    /** A port range of a rule that starts at a one-digit port counts the hits inside it: tcp 1-10 hit on 5 leaves 1-4 and 6-10 unused. */
    @Test
    public void unusedPortsOfARangeFromPortOneLeaveOutItsHits() {
        Map<String, AtomicLong> hits = new HashMap<String, AtomicLong>();
        hits.put("tcp/5", new AtomicLong(3));
        // hits keys take the form protocol/port; for the range 1-10 with a hit on tcp/5, the
        // expected unused text is tcp/(1-4),(6-10) followed by <br>.
        assertEquals("tcp/(1-4),(6-10)<br>", UnusedObjectUtil.getInstance().handleUnusedPortsOfRule("1-10", hits.keySet(), "tcp", hits).get("unused"));
    }

    /** A service object whose first member has no hits and whose second has is counted used only, not unused as well. */
    @Test
    public void serviceWithAHitOnALaterMemberIsOnlyUsed() throws Exception {
        Map<String, AtomicLong> hits = new HashMap<String, AtomicLong>();
        hits.put("tcp/80", new AtomicLong(3));
        // getUnusedService is private, so it is looked up by its five parameter types and made
        // accessible; a change to that signature makes getDeclaredMethod throw
        // NoSuchMethodException.
        Method unusedService = UnusedObjectUtil.class.getDeclaredMethod("getUnusedService", String.class, Set.class, Map.class, String.class, String.class);
        unusedService.setAccessible(true);
        // Members are separated by "|_|": tcp 8080 has no hit and tcp 80 has one, and the result
        // expects 0 unused and 1 used.
        Map result = (Map) unusedService.invoke(UnusedObjectUtil.getInstance(), "tcp 8080|_|tcp 80", hits.keySet(), hits, "web", String.valueOf(RID));
        assertEquals("0 1", result.get("unusedServiceCount") + " " + result.get("usedServiceCount"));
    }

    /** The association screen asked for a profile id that no stored profile has opens with no profile selected. */
    @Test
    public void associationScreenOfAnUnknownProfileSelectsNone() throws Exception {
        // The test takes 915199 as an id that no stored profile has.
        JSONObject screen = json(call("associatePrerender", "dipid", "915199"));
        assertTrue(screen.getBoolean("isSuccess"));
        assertFalse(screen.has("associatedDeviceProfileName"));
    }

    /** The HTML message of a local object still used by a local rule shows an "&" of their names as text. */
    @Test
    public void localObjectUsageMessageEscapesTheNames() throws Exception {
        // The device's local rules are cleared, so the rule added below is the only one that uses
        // the object.
        DataAccess.delete(new Criteria(new Column("LocalRuleDetails", "RID"), RID, QueryConstants.EQUAL));
        DataObject d = DataAccess.constructDataObject();
        com.adventnet.persistence.Row object = row("LocalFirewallObjects", "RID", RID, "OBJ_NAME", "R&D-web", "TYPE", "serviceObject", "DETAILS", "tcp/8080", "CHANGE_TYPE", "add");
        d.addRow(object);
        d.addRow(row("LocalRuleDetails", "RID", RID, "RULENAME", "allow R&D", "RULE_SRC", "all", "RULE_DST", "all", "SERVICE", "R&D-web", "CHANGE_TYPE", "add"));
        DataAccess.add(d);
        // LOCAL_OBJ_ID is read from the same Row object after the add.
        String message = json(call("checkObjectUsages", "rId", String.valueOf(RID), "typeStr", "local", "localObjId", String.valueOf(object.get("LOCAL_OBJ_ID")))).getString("message");
        // Both names contain "&", which the message must show as "&amp;"; the message itself is
        // the assert text on failure.
        assertTrue(message, message.startsWith("Object\"R&amp;D-web\"") && message.contains("1. \"allow R&amp;D\" - Security rule."));
    }

    private static JSONObject json(String body) {
        return new JSONObject(body.trim());
    }

    private static String call(String operation, String... nameValues) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apiKey", KEY);
        for (int i = 0; i < nameValues.length; i += 2) params.put(nameValues[i], nameValues[i + 1]);
        StringWriter body = new StringWriter();
        PrintWriter out = new PrintWriter(body);
        // A one-element array, because the lambda can only use effectively final locals; setStatus
        // writes into its slot.
        int[] status = {200};
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(ComplianceAPIHandlerTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        // The operation is appended to the module path, so each test names only
                        // the operation.
                        case "getPathInfo": return "/fwacompliance/" + operation;
                        case "getParameter": return params.get(a[0]);
                        default: return null;
                    }
                });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(ComplianceAPIHandlerTest.class.getClassLoader(),
                new Class<?>[] {HttpServletResponse.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getWriter": return out;
                        case "setStatus": status[0] = (Integer) a[0]; return null;
                        case "isCommitted": return false;
                        default: return null;
                    }
                });
        FWAApiServlet servlet = new FWAApiServlet();
        servlet.init();
        servlet.service(request, response);
        out.flush();
        // Any status other than 200 fails here, with the operation and body in the message, so
        // callers only ever see bodies of successful calls.
        assertEquals(operation + ": " + body, 200, status[0]);
        return body.toString();
    }
}
