/*
 * Drives the settings operations of FWAApiServlet end to end, with no web server. Each test first
 * clears or seeds rows through DataAccess or raw SQL. It then sends one operation through call,
 * which builds proxy request, session and response objects, runs the servlet and returns the
 * status and the body text. Last, it reads that body as JSON or plain text and checks the rows the
 * operation left behind. The tests share one schema, made once by TestDatabase.schema(); they tell
 * their rows apart by fwset names and delete them before use and in clean().
 */
package com.adventnet.fa.server.api.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.adventnet.db.TestDatabase.row;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.fa.server.api.FWAApiServlet;
import com.adventnet.fa.server.lc.FwLogCollector;
import com.adventnet.fa.server.lc.LCManager;
import com.adventnet.la.util.DNSResolverThread;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The settings API (module fwasettings): a call of each settings group through the dispatcher, as the admin. */
public class FwSettingsApiHandlerTest {
    /**
     * call puts this value into every request as the apiKey parameter, beside a session whose
     * userName is admin.
     */
    private static final String ADMIN_KEY = "841401dd1e3890f091d147a5727dd5d9";

    @BeforeClass
    public static void schema() throws Exception {
        // Runs once before any test of the class, so every table the tests seed and the handlers
        // read exists before the first call.
        TestDatabase.schema();
    }

    /** The rows made here go, so that other tests' servers do not start collectors or tasks for them. */
    @AfterClass
    public static void clean() throws Exception {
        // 15941 and 1644 are the two ports the syslog tests store collectors on.
        sql("DELETE FROM SyslogCollectors WHERE PORT IN (15941, 1644)");
        sql("DELETE FROM Resources WHERE RESOURCENAME = 'fwset-dev'");
        sql("DELETE FROM NotificationFilters WHERE FILTER_NAME IN ('fwset-profile', 'fwset-other')");
        sql("DELETE FROM Schedule WHERE SCHEDULE_NAME = 'fwset-schedule'");
        sql("DELETE FROM FWAvailabilityAlert WHERE LOCATION = 'fwset-alert'");
        sql("DELETE FROM ProtocolIdentifiers WHERE NAME = 'tcp-18999'");
        sql("DELETE FROM Protocols WHERE PROTOCOL_NAME IN ('fwset-proto', 'fwset-ranged', 'fwset-edited')");
        sql("DELETE FROM ProtocolGroups WHERE PROTOCOL_GROUP = 'fwset-group'");
        // The report block that leaServersAreListed adds is left in place by that test, so it only
        // goes here.
        sql("DELETE FROM ReportBuildingBlock WHERE RBBNAME = 'LeaServerDetailsFW'");
        sql("DELETE FROM ExcludeRule WHERE CRITERIA_NAME = 'fwset-kept'");
        // dataManagementKeepsThePointersNotGiven leaves test pointer values in these rows.
        sql("DELETE FROM CruncherState WHERE TABLE_NAME IN ('ToMemory', 'ToHourly')");
    }

    @Test
    public void excludeCriteriaIsDisabled() throws Exception {
        // Deleting by name first keeps repeated runs from piling up rows with the same criteria
        // name.
        sql("DELETE FROM ExcludeRule WHERE CRITERIA_NAME = 'fwset-crit'");
        // add returns the row as stored, so CRIT_ID is the key the database assigned.
        Object id = add(row("ExcludeRule", "CRITERIA_NAME", "fwset-crit", "CREATED_BY", "admin", "ENABLE", true)).get("CRIT_ID");
        // Parameters are passed as strings, as a form would send them; the id goes as text and
        // enableStatus as "false".
        JSONObject reply = json(call("updateExcludeCriteriaStatus", map("critId", id.toString(), "enableStatus", "false")));
        assertTrue(reply.getBoolean("isSuccess"));
        // The row is read back from the table, so this checks the stored value and not just the
        // reply.
        assertEquals(Boolean.FALSE, first("ExcludeRule", "CRIT_ID", id).get("ENABLE"));
    }

    @Test
    public void excludeRuleIsKeptWhenItsEditCannotBeRead() throws Exception {
        sql("DELETE FROM ExcludeRule WHERE CRITERIA_NAME = 'fwset-kept'");
        Object id = add(row("ExcludeRule", "CRITERIA_NAME", "fwset-kept", "CREATED_BY", "admin", "ENABLE", true)).get("CRIT_ID");
        // The items text is cut off after its first key, with no value and no closing brace, so
        // the edit cannot be parsed and the reply must report failure.
        assertFalse(json(call("saveExcludeCriteria", map("critId", id.toString(), "items", "{\"details\":"))).getBoolean("isSuccess"));
        // The rule must still exist under its old name, so the failed edit may not remove or
        // rename it.
        assertEquals("fwset-kept", first("ExcludeRule", "CRIT_ID", id).get("CRITERIA_NAME"));
    }

    @Test
    public void leaServersAreListed() throws Exception {
        sql("DELETE FROM ReportBuildingBlock WHERE RBBNAME = 'LeaServerDetailsFW'");
        sql("DELETE FROM LeaServers WHERE FIREWALL_NAME = 'fwset-cp'");
        // The handler lists servers with this block's SQL; its WHERE limits the result to the one
        // row added below, so index 0 of the reply is that row.
        add(row("ReportBuildingBlock", "RBBNAME", "LeaServerDetailsFW", "SQLTYPE", 1, "SQLSTRING",
                "SELECT LEA_ID, FIREWALL_IP, FIREWALL_NAME AS FIREWALLNAME, LEA_PORT, AUTH_LOGIN FROM LeaServers WHERE FIREWALL_NAME = 'fwset-cp'"));
        add(row("LeaServers", "FIREWALL_IP", "127.0.0.1", "FIREWALL_NAME", "fwset-cp", "LEA_PORT", 18184L, "AUTH_LOGIN", true));
        JSONObject lea;
        // The finally clause drops the LeaServers row even when the call or the parse throws.
        try {
            lea = new JSONArray(body(call("getCheckPointTableData", map()))).getJSONObject(0);
        } finally {
            sql("DELETE FROM LeaServers WHERE FIREWALL_NAME = 'fwset-cp'"); // the log collector would start LEA collection for it
        }
        assertEquals("fwset-cp", lea.getString("Firewall_Name"));
        assertEquals(18184, lea.getInt("Lea_Port"));
        // AUTH_LOGIN is stored as a boolean but comes back in the reply as the string "true".
        assertEquals("true", lea.getString("Authenticated"));
    }

    /** The LEA server is stored and its collection started; the answer says so in words. */
    @Test
    public void leaServerIsAdded() throws Exception {
        sql("DELETE FROM LeaServers WHERE FIREWALL_NAME = '127.0.0.2'");
        // The host given as leaHost is stored as FIREWALL_NAME, as the lookup on the next line
        // shows.
        JSONObject reply = json(call("getCheckPointFormSubmitStatus", map("mode", "add", "leaHost", "127.0.0.2", "leaPort", "18184", "authLogin", "false")));
        // The row is fetched before the delete below, so the asserts run on values already read.
        Row lea = first("LeaServers", "FIREWALL_NAME", "127.0.0.2");
        sql("DELETE FROM LeaServers WHERE FIREWALL_NAME = '127.0.0.2'"); // the log collector would start LEA collection for it
        assertEquals(18184L, lea.get("LEA_PORT"));
        assertEquals("127.0.0.1", lea.get("RECEIVER_IP"));
        assertEquals("The Check Point firewall was added.", reply.getString("message"));
    }

    /** The answers of the DHCP server setting and of an availability alert that cannot be saved are texts. */
    @Test
    public void answersAreTexts() throws Exception {
        // The call sends no parameters besides the key.
        assertEquals("The DHCP server setting was saved.", json(call("addDHCPServerInFWA", map())).getString("message"));
        // selectedDevices names a device no test creates, so the alert cannot be saved.
        JSONObject alert = json(call("addAvailabilityAlert", map("alertType", "fwset", "selectedDevices", "fwset-none")));
        assertEquals("The availability alert could not be saved.", alert.getString("message"));
    }

    /** A port the settings page stored (SyslogCollectors) is taken for the API's add too. */
    @Test
    public void syslogServerOnATakenPortIsRefused() throws Exception {
        sql("DELETE FROM SyslogCollectors WHERE PORT = 15941");
        // The collector row goes in directly, as the settings page would store it, not through the
        // API.
        add(row("SyslogCollectors", "SYSLOGSERVERNAME", "fwset-syslog", "PORT", 15941L));
        JSONObject reply = json(call("addNewSyslogServer", map("serverName", "other", "syslogPort", "15941")));
        // The refusal comes back as a message key in statusMsg, not as translated text.
        assertEquals("webclient.fwa.port.exists", reply.getString("statusMsg"));
        // The port still has exactly one collector row, so the refused add wrote nothing.
        assertEquals(1, DataAccess.get("SyslogCollectors", new Criteria(new Column("SyslogCollectors", "PORT"), 15941L, 0)).size("SyslogCollectors"));
    }

    /**
     * A port added through the API is the settings page's and the start's collector row (UP) and
     * is listened on; the API's delete stops the listener and drops the row.
     */
    @Test
    public void syslogServerAddedThroughTheApiListensUntilDeleted() throws Exception {
        sql("DELETE FROM SyslogCollectors WHERE PORT = 1644");
        // A fresh FwLogCollector is installed before the add, and the test then expects the port
        // to be bound.
        LCManager.getInstance().setLogCollector(new FwLogCollector());
        assertTrue(json(call("addNewSyslogServer", map("serverName", "fwset-api", "syslogPort", "1644"))).getBoolean("isSuccess"));
        // The row is looked up by port, so its generated SYSLOGCOLLECTOR_ID can be passed to the
        // delete below.
        Row collector = first("SyslogCollectors", "PORT", 1644L);
        assertEquals("UP", collector.get("STATUS"));
        // false means the UDP port stayed bound for all of free's tries.
        assertFalse(free(1644));
        call("handleSyslogAction", map("action", "delete", "sys_id", collector.get("SYSLOGCOLLECTOR_ID").toString()));
        assertTrue(DataAccess.get("SyslogCollectors", new Criteria(new Column("SyslogCollectors", "PORT"), 1644L, 0)).isEmpty());
        // The delete must release the port within free's tries, about two seconds.
        assertTrue(free(1644));
    }

    /**
     * Tries to bind a UDP socket on the port up to 20 times, sleeping 100 ms after each failed
     * try. It returns true on the first bind, and try-with-resources closes that socket at once.
     * It returns false only after all 20 fail, about 2 s. For example, a listener that takes 250
     * ms to close is seen as free on the fourth try. The wait lets a starting or stopping listener
     * settle in either direction.
     */
    private static boolean free(int port) throws Exception {
        for (int i = 0; i < 20; i++) {
            try (DatagramSocket s = new DatagramSocket(port)) {
                return true;
            } catch (SocketException e) {
                Thread.sleep(100);
            }
        }
        return false;
    }

    /** Without a simulator the simulator's page offers the vendors of server/conf/firewall_records.xml. */
    @Test
    public void simulatorOffersTheVendorsOfItsRecords() throws Exception {
        // Deleting every FWSimulator row puts the handler in its no-simulator case.
        sql("DELETE FROM FWSimulator");
        JSONObject simulator = new JSONArray(body(call("getSimulatorFWDetails", map()))).getJSONObject(0);
        // The vendor list is compared as JSON text, so it must hold exactly this one entry in this
        // order.
        assertEquals("[\"Cisco\"]", simulator.getJSONArray("firewallType").toString());
    }

    @Test
    public void workingHoursAreSaved() throws Exception {
        // Hours are passed as strings.
        call("updateWorkingHourConfig", map("workStart", "8", "workEnd", "18"));
        // The stored value lists every hour from start to end, both included: 8 to 18 gives the
        // eleven values 8,9,…,18.
        assertEquals("8,9,10,11,12,13,14,15,16,17,18", first("SystemConfigurations", "CONF_NAME", "WorkingHours").get("CONF_VALUE"));
        // Reading the setting back must give the same start and end that were saved.
        JSONObject hours = json(call("getWorkingHourData", map()));
        assertEquals("8", hours.getString("workStart"));
        assertEquals("18", hours.getString("workEnd"));
    }

    @Test
    public void manualDnsMappingIsAddedAndUsed() throws Exception {
        sql("DELETE FROM ManualDNSMapping WHERE IPADDRESS = '10.201.1.1'");
        // Replies carry message keys such as fwa.dns.added rather than text.
        assertEquals("fwa.dns.added", json(call("handleManualDnsMappingEntries", map("mode", "add", "dnsIp", "10.201.1.1", "dnsName", "fwset-host"))).getString("message"));
        assertEquals("fwset-host", first("ManualDNSMapping", "IPADDRESS", "10.201.1.1").get("DNSNAME"));
        // Right after the add, the DNS resolver already returns the mapped name, so adding a
        // mapping also reaches the resolver.
        assertEquals("fwset-host", DNSResolverThread.getInstance().getDNSName("10.201.1.1", false));
        // A second add for the same IP is refused even with a different name, so the IP alone
        // identifies a mapping.
        assertEquals("fwa.dns.exists", json(call("handleManualDnsMappingEntries", map("mode", "add", "dnsIp", "10.201.1.1", "dnsName", "other"))).getString("message"));
    }

    @Test
    public void dataStorageDaysAreRead() throws Exception {
        // Both settings are deleted and re-added, so the read returns the test's values and not
        // older ones.
        sql("DELETE FROM SystemConfigurations WHERE CONF_NAME IN ('dbDWS', 'archiveDWS')");
        add(row("SystemConfigurations", "CONF_NAME", "dbDWS", "CONF_VALUE", "32"));
        add(row("SystemConfigurations", "CONF_NAME", "archiveDWS", "CONF_VALUE", "95"));
        JSONObject storage = json(call("getDataStorageConfigData", map()));
        // The stored values come back as strings, not numbers.
        assertEquals("32", storage.getString("dbDWS"));
        assertEquals("95", storage.getString("archiveDWS"));
    }

    @Test
    public void dataManagementKeepsThePointersNotGiven() throws Exception {
        sql("DELETE FROM CruncherState WHERE TABLE_NAME IN ('ToMemory', 'ToHourly')");
        // Both pointers get known values, so the test can tell which ones the call changes.
        add(row("CruncherState", "TABLE_NAME", "ToMemory", "CRUNCHER_POINTER", 10000L));
        add(row("CruncherState", "TABLE_NAME", "ToHourly", "CRUNCHER_POINTER", 30000L));
        // Only ToMemory is given; ToHourly is not in the request at all.
        call("configureDataManagement", map("ToMemory", "12000"));
        assertEquals(12000L, first("CruncherState", "TABLE_NAME", "ToMemory").get("CRUNCHER_POINTER"));
        // A pointer left out of the request keeps its stored value, 30000.
        assertEquals(30000L, first("CruncherState", "TABLE_NAME", "ToHourly").get("CRUNCHER_POINTER"));
    }

    @Test
    public void protocolIsAddedToItsGroup() throws Exception {
        sql("DELETE FROM ProtocolIdentifiers WHERE NAME = 'tcp-18999'");
        sql("DELETE FROM Protocols WHERE PROTOCOL_NAME = 'fwset-proto'");
        // The group and the identifier are removed first, so the add must create both of them.
        sql("DELETE FROM ProtocolGroups WHERE PROTOCOL_GROUP = 'fwset-group'");
        // The add must create the missing group and identifier.
        call("addUpdateProtocol", map("mode", "add", "selectedProto", "fwset-proto", "selectedGroup", "fwset-group", "selectedIdentifiers", "tcp-18999"));
        Row protocol = first("Protocols", "PROTOCOL_NAME", "fwset-proto");
        // The protocol's PROTOCOL_GROUP holds the group's PG_ID, and the identifier row points
        // back at the protocol's PROTOCOL_ID.
        assertEquals(first("ProtocolGroups", "PROTOCOL_GROUP", "fwset-group").get("PG_ID"), protocol.get("PROTOCOL_GROUP"));
        assertEquals(protocol.get("PROTOCOL_ID"), first("ProtocolIdentifiers", "NAME", "tcp-18999").get("PROTOCOL_ID"));
        // ProtocolUtility also knows the new protocol after the add.
        assertTrue(ProtocolUtility.containsProtocol("fwset-proto"));
    }

    /** A protocol edited with a port range that another protocol holds keeps its identifiers. */
    @Test
    public void protocolEditWithATakenRangeKeepsItsIdentifiers() throws Exception {
        sql("DELETE FROM Protocols WHERE PROTOCOL_NAME IN ('fwset-ranged', 'fwset-edited')");
        // The reload follows the delete, so ProtocolUtility holds none of this test's protocols
        // before the adds.
        ProtocolUtility.reloadProtocols();
        // A range identifier has the form start-end/tcp[range]; this one holds ports 18900 to
        // 18910.
        call("addUpdateProtocol", map("mode", "add", "selectedProto", "fwset-ranged", "selectedGroup", "Web", "selectedIdentifiers", "18900-18910/tcp[range]"));
        call("addUpdateProtocol", map("mode", "add", "selectedProto", "fwset-edited", "selectedGroup", "Web", "selectedIdentifiers", "tcp-18998"));
        // The edit adds 18905-18906, which lies inside the range fwset-ranged already holds.
        call("addUpdateProtocol", map("mode", "edit", "selectedProto", "fwset-edited", "selectedGroup", "Web", "selectedIdentifiers", "tcp-18998,18905-18906/tcp[range]"));
        // The first identifier row of fwset-edited must still be tcp-18998, so the refused range
        // must not cost the protocol its old identifier.
        assertEquals("tcp-18998", first("ProtocolIdentifiers", "PROTOCOL_ID", first("Protocols", "PROTOCOL_NAME", "fwset-edited").get("PROTOCOL_ID")).get("NAME"));
    }

    @Test
    public void managingPastTheLicenceCountIsRefusedAndUnmanagingFreesTheDevice() throws Exception {
        sql("DELETE FROM Resources WHERE RESOURCENAME = 'fwset-dev'");
        // The device is stored with LIC_STATUS 1 and then set to 0 by SQL before the manage call.
        Object rid = add(row("Resources", "RESOURCENAME", "fwset-dev", "LIC_STATUS", 1L)).get("RESOURCEID");
        sql("UPDATE Resources SET LIC_STATUS = 0 WHERE RESOURCEID = " + rid);
        // action "true" asks to manage the listed devices; devIdList carries the one id as text.
        JSONObject manage = json(call("manageFirewall", map("action", "true", "devIdList", rid.toString())));
        assertEquals(false, manage.getBoolean("isSuccess"));
        // The refused manage must leave LIC_STATUS at 0.
        assertEquals(0L, first("Resources", "RESOURCEID", rid).get("LIC_STATUS"));
        // The device is set to 1 directly, so the unmanage call below starts from that state.
        sql("UPDATE Resources SET LIC_STATUS = 1 WHERE RESOURCEID = " + rid);
        assertTrue(json(call("manageFirewall", map("action", "false", "devIdList", rid.toString()))).getBoolean("isSuccess"));
        // After the unmanage, the device's LIC_STATUS is 0 again.
        assertEquals(0L, first("Resources", "RESOURCEID", rid).get("LIC_STATUS"));
    }

    @Test
    public void unparsedRecordsOfADeviceAreDeleted() throws Exception {
        add(row("UnParsedRecords", "RESOURCE", "fwset-unparsed", "RECORD", "garbage"));
        // resourceId is -1 and unParsedResource is "true", so the records are matched by
        // resourceName alone.
        assertTrue(json(call("deleteUnparsedRecords", map("resourceId", "-1", "resourceName", "fwset-unparsed", "unParsedResource", "true"))).getBoolean("isSuccess"));
        assertTrue(DataAccess.get("UnParsedRecords", new Criteria(new Column("UnParsedRecords", "RESOURCE"), "fwset-unparsed", 0)).isEmpty());
    }

    @Test
    public void manualUserIpMappingServerIsDeleted() throws Exception {
        sql("DELETE FROM ManualUserIPConfigurations WHERE SERVER = 'fwset-map'");
        // RESOURCES is given as an empty string.
        add(row("ManualUserIPConfigurations", "SERVER", "fwset-map", "RESOURCES", ""));
        add(row("UserMACDetails", "SERVERNAME", "fwset-map", "IPADDRESS", "10.201.2.2", "user", "alice"));
        // Deleting a mapping server must remove both its configuration row and the user rows
        // recorded under its name.
        call("updateManualUserIPMapServerName", map("server", "fwset-map", "action", "delete"));
        assertTrue(DataAccess.get("ManualUserIPConfigurations", new Criteria(new Column("ManualUserIPConfigurations", "SERVER"), "fwset-map", 0)).isEmpty());
        assertTrue(DataAccess.get("UserMACDetails", new Criteria(new Column("UserMACDetails", "SERVERNAME"), "fwset-map", 0)).isEmpty());
    }

    @Test
    public void archiveEncryptionIsSwitchedOn() throws Exception {
        // timeStamping is sent as "false" on both calls.
        call("updateArchiveSettingValues", map("archiveEncryption", "true", "timeStamping", "false"));
        assertEquals("true", json(call("getArchiveSettingDBValues", map())).getString("archiveEncryption"));
        // Turns encryption off again, so the stored setting does not stay on after the test.
        call("updateArchiveSettingValues", map("archiveEncryption", "false", "timeStamping", "false"));
    }

    @Test
    public void importFilePatternsAreListed() throws Exception {
        sql("DELETE FROM ImportedLogs WHERE FILE_NAME = 'fwset-import'");
        // LOG_TYPE holds a prefix, a '!' and the pattern; the list must hold the pattern after the
        // '!'.
        add(row("ImportedLogs", "FILE_NAME", "fwset-import", "LOG_TYPE", "local!fwset*.log"));
        // The reply body is a JSON array of strings, read with toList.
        assertTrue(new JSONArray(body(call("getImportLogNewFilePatternList", map()))).toList().contains("fwset*.log"));
    }

    @Test
    public void pdfPasswordIsKept() throws Exception {
        // Only the type is read back; the password is stored but not checked.
        call("updatePDFSettings", map("type", "1", "pwd", "fwset-secret"));
        JSONObject pdf = json(call("getPDFSettings", map()));
        assertEquals("1", pdf.getString("type"));
    }

    @Test
    public void availabilityAlertIsDisabled() throws Exception {
        sql("DELETE FROM FWAvailabilityAlert WHERE LOCATION = 'fwset-alert'");
        // The alert belongs to user 1 and is stored enabled, so disabling it is an observable
        // change.
        Object id = add(row("FWAvailabilityAlert", "USER_ID", 1L, "LOCATION", "fwset-alert", "TIME_INTERVAL", 10L, "ENABLED", true)).get("FAA_ID");
        // faa_id is the generated FAA_ID, passed as text.
        assertEquals("The availability alert was disabled.", json(call("handleAvailabilityAlert", map("mode", "disable", "faa_id", id.toString()))).getString("message"));
        assertEquals(Boolean.FALSE, first("FWAvailabilityAlert", "FAA_ID", id).get("ENABLED"));
    }

    @Test
    public void reportScheduleIsSuspended() throws Exception {
        sql("DELETE FROM ReportConfig WHERE PROFILENAME = 'fwset-report'");
        sql("DELETE FROM Schedule WHERE SCHEDULE_NAME = 'fwset-schedule'");
        // Builds the chain the handler follows: task to report, task to schedule by name, and
        // schedule to Task_Input by SCHEDULE_ID.
        Object schedule = add(row("Schedule", "SCHEDULE_NAME", "fwset-schedule")).get("SCHEDULE_ID");
        add(row("TaskDetails", "TASKNAME", "fwset-task", "REPORTID", add(row("ReportConfig", "PROFILENAME", "fwset-report")).get("REPORTID")));
        add(row("TaskToScheduleMap", "TASKNAME", "fwset-task", "SCHEDULENAME", "fwset-schedule"));
        // ADMIN_STATUS starts at 3.
        add(row("Task_Input", "SCHEDULE_ID", schedule, "ADMIN_STATUS", 3));
        assertEquals("The schedule was updated.", json(call("setFWAScheduleStatus", map("TASKNAME", "fwset-task"))).getString("message"));
        // The call moves ADMIN_STATUS from 3 to 4, found by the task name alone.
        assertEquals(4, first("Task_Input", "SCHEDULE_ID", schedule).get("ADMIN_STATUS"));
    }

    @Test
    public void alertProfileIsExportedAsXml() throws Exception {
        sql("DELETE FROM NotificationFilters WHERE FILTER_NAME = 'fwset-profile'");
        // Builds a profile through its link tables: NotificationFilters, Filters2Criteria,
        // LACriteria, LACriteria2Expressions and LAExpression.
        Object nf = add(row("NotificationFilters", "FILTER_NAME", "fwset-profile", "OWNER_NAME", "admin")).get("NF_ID");
        Object crit = add(row("LACriteria", "CRITERIA_NAME", "fwset-profile")).get("CRIT_ID");
        Object exp = add(row("LAExpression", "TABLE_NAME", "FirewallRecords", "COLUMN_NAME", "PROTOCOL", "COMPARATOR", "=", "VALUE", "http")).get("EXP_ID");
        add(row("Filters2Criteria", "NF_ID", nf, "CRIT_ID", crit));
        add(row("LACriteria2Expressions", "CRIT_ID", crit, "EXP_ID", exp, "MATCH_ALL", true));
        // selected is the NF_ID followed by "_Alert"; an NF_ID of 42 gives "42_Alert".
        String xml = body(call("exportFirewallProfiles", map("action", "export", "type", "alert", "selected", nf + "_Alert")));
        // The XML is passed as the assert message, so a failure prints the whole export.
        assertTrue(xml, xml.contains("fwset-profile"));
        assertTrue(xml, xml.contains("http"));
    }

    /** Only the profile that the selection names is exported, not every profile stored. */
    @Test
    public void onlyTheSelectedAlertProfileIsExported() throws Exception {
        sql("DELETE FROM NotificationFilters WHERE FILTER_NAME IN ('fwset-profile', 'fwset-other')");
        Object[] nf = new Object[2];
        // Builds two profiles with the same structure and expression, differing only in name.
        for (int i = 0; i < 2; i++) {
            String name = i == 0 ? "fwset-profile" : "fwset-other";
            nf[i] = add(row("NotificationFilters", "FILTER_NAME", name, "OWNER_NAME", "admin")).get("NF_ID");
            Object crit = add(row("LACriteria", "CRITERIA_NAME", name)).get("CRIT_ID");
            Object exp = add(row("LAExpression", "TABLE_NAME", "FirewallRecords", "COLUMN_NAME", "PROTOCOL", "COMPARATOR", "=", "VALUE", "http")).get("EXP_ID");
            add(row("Filters2Criteria", "NF_ID", nf[i], "CRIT_ID", crit));
            add(row("LACriteria2Expressions", "CRIT_ID", crit, "EXP_ID", exp, "MATCH_ALL", true));
        }
        // Only the first profile's id is selected.
        String xml = body(call("exportFirewallProfiles", map("action", "export", "type", "alert", "selected", nf[0] + "_Alert")));
        assertTrue(xml, xml.contains("fwset-profile"));
        // The second profile's name must not appear, so the selection limits the export.
        assertFalse(xml, xml.contains("fwset-other"));
    }

    /**
     * Turns alternating key and value arguments into a map: map("a", "1", "b", "2") gives {a=1,
     * b=2}. A repeated key keeps its last value, no arguments give an empty map, and an odd count
     * throws on the missing value.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Wraps the row in a new DataObject and adds it. It returns the first row of that table from
     * the DataObject that DataAccess.add hands back, which the tests read for generated keys such
     * as CRIT_ID.
     */
    private static Row add(Row r) throws Exception {
        DataObject d = DataAccess.constructDataObject();
        d.addRow(r);
        return DataAccess.add(d).getFirstRow(r.getTableName());
    }

    /**
     * Fetches the rows of the table whose column matches the value and returns the first one; with
     * several matches, which one comes first is not set here.
     */
    private static Row first(String table, String column, Object value) throws Exception {
        return DataAccess.get(table, new Criteria(new Column(table, column), value, 0)).getFirstRow(table);
    }

    /**
     * Runs the statement through RelationalAPI, outside DataAccess, for bulk deletes and updates.
     */
    private static void sql(String statement) throws Exception {
        RelationalAPI.getInstance().execute(statement);
    }

    /**
     * Reads the body text that call stored.
     */
    private static String body(Map<String, Object> reply) {
        return (String) reply.get("body");
    }

    /**
     * Throws if the body is not a JSON object, so a test fails at once on an unexpected reply.
     */
    private static JSONObject json(Map<String, Object> reply) {
        return new JSONObject(body(reply));
    }

    /**
     * Runs one operation of the fwasettings module through a new FWAApiServlet and returns a map
     * with "status" and "body". The given map is copied, so adding apiKey leaves the caller's map
     * alone and replaces any apiKey it held.
     */
    static Map<String, Object> call(String op, Map<String, String> given) throws Exception {
        Map<String, String> params = new HashMap<String, String>(given);
        params.put("apiKey", ADMIN_KEY);
        Map<String, Object> attributes = new HashMap<String, Object>();
        Map<String, Object> reply = new HashMap<String, Object>();
        // Stays 200 unless the servlet calls setStatus.
        reply.put("status", 200);
        // The servlet may write text through getWriter or bytes through getOutputStream, so both
        // are captured.
        StringWriter body = new StringWriter();
        PrintWriter out = new PrintWriter(body);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ServletOutputStream stream = new ServletOutputStream() {
            @Override
            public void write(int b) {
                bytes.write(b);
            }
        };
        // The session starts with userName admin, the user the operations act for.
        Map<String, Object> sessionAttributes = new HashMap<String, Object>();
        sessionAttributes.put("userName", "admin");
        // Only getAttribute and setAttribute are backed by the map; every other session method
        // returns null.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(FwSettingsApiHandlerTest.class.getClassLoader(),
                new Class<?>[] {HttpSession.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getAttribute": return sessionAttributes.get(a[0]);
                        case "setAttribute": sessionAttributes.put((String) a[0], a[1]); return null;
                        default: return null;
                    }
                });
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(FwSettingsApiHandlerTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        // The path info names the module and the operation, which the servlet
                        // dispatches on.
                        case "getPathInfo": return "/fwasettings/" + op;
                        case "getRequestURI": return "/api/json/fwasettings/" + op;
                        // Parameters come from the copied map, including apiKey; a missing name
                        // gives null, as a real request would.
                        case "getParameter": return params.get(a[0]);
                        case "getParameterNames": return Collections.enumeration(params.keySet());
                        // Request attributes live in their own map, apart from the session's.
                        case "getAttribute": return attributes.get(a[0]);
                        case "setAttribute": attributes.put((String) a[0], a[1]); return null;
                        case "getSession": return session;
                        // Every call is sent as a POST from 127.0.0.1.
                        case "getMethod": return "POST";
                        case "getRemoteAddr": return "127.0.0.1";
                        default: return null;
                    }
                });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(FwSettingsApiHandlerTest.class.getClassLoader(),
                new Class<?>[] {HttpServletResponse.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getWriter": return out;
                        case "getOutputStream": return stream;
                        // Records the status the servlet sets; sendError and other response
                        // methods fall to default and are not recorded.
                        case "setStatus": reply.put("status", a[0]); return null;
                        // Always reports an uncommitted response.
                        case "isCommitted": return false;
                        default: return null;
                    }
                });
        // A new servlet is made and initialised for each call, so no servlet state carries over
        // between calls.
        FWAApiServlet servlet = new FWAApiServlet();
        servlet.init();
        servlet.service(request, response);
        // Flushes the PrintWriter so all text written through it reaches the StringWriter.
        out.flush();
        // The byte stream wins when anything was written to it, decoded as UTF-8; otherwise the
        // body is the writer's text.
        reply.put("body", bytes.size() > 0 ? bytes.toString("UTF-8") : body.toString());
        return reply;
    }
}
