package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A service object added through rule administration is kept as a local change, pushed to the
 * device's REST API (a stand-in HTTPS server on 127.0.0.1 whose address is the device's web server
 * path) and written to the change history under its push.
 */
public class RuleAdministrationTest {
    /**
     * Shared by every test in the class: started once before them and stopped once after them.
     */
    static HttpsServer device;
    /**
     * Scheme, host and the port actually bound, read after start; tests pass it as webServerPath
     * so pushes reach this server.
     */
    static String base;
    /**
     * Each request as "METHOD URI body", in arrival order, kept across tests and never cleared, so
     * tests look only at the last entry.
     */
    static final List<String> requests = new ArrayList<String>();

    @BeforeClass
    public static void startDevice() throws Exception {
        // A new temporary directory means the keystore file does not exist yet, so keytool creates
        // it holding only this key pair.
        File store = new File(Files.createTempDirectory("utm").toFile(), "utm.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "utm", "-keyalg", "RSA",
                "-dname", "CN=127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start();
        // Exit code 0 is required before loading, so a keytool failure shows here and not as an
        // unreadable store.
        assertEquals(0, keytool.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new FileInputStream(store), "changeit".toCharArray());
        // The key managers present the generated key to clients; the null trust managers and
        // random source in init leave those to the JDK defaults.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default.
        device = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        device.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // Every path goes to answer, which decides by method, path and credentials.
        device.createContext("/", RuleAdministrationTest::answer);
        device.start();
        base = "https://127.0.0.1:" + device.getAddress().getPort();
    }

    @AfterClass
    public static void stopDevice() {
        device.stop(0);
    }

    /** The UTM's REST API: a new service object is answered with the object and its reference; wrong credentials are refused. */
    static void answer(HttpExchange x) throws java.io.IOException {
        // The body is read before any reply so it can be both recorded and echoed back.
        String body = new String(x.getRequestBody().readAllBytes(), "UTF-8");
        // True only when the Authorization header equals exactly "Basic " plus the Base64 of the
        // expected user and password; a missing header gives null, so false.
        boolean auth = ("Basic " + Base64.getEncoder().encodeToString("admin:pw1".getBytes())).equals(x.getRequestHeaders().getFirst("Authorization"));
        // Recorded before the credential check matters, so refused requests also show up in
        // requests.
        requests.add(x.getRequestMethod() + " " + x.getRequestURI() + " " + body);
        String out = null;
        // A POST to the TCP service collection returns the posted object with a _ref added; the
        // first test later finds that reference in EXISTING_DATA.
        if (auth && "POST".equals(x.getRequestMethod()) && x.getRequestURI().getPath().equals("/api/objects/service/tcp/")) {
            JSONObject obj = new JSONObject(body);
            obj.put("_ref", "REF_ServiTcpWeb8080");
            out = obj.toString();
        } else if (auth && x.getRequestURI().getPath().equals("/api/objects/packetfilter/packetfilter/REF_PacAllowWeb")) {
            // On the rule's reference path, a GET returns a rule whose action is drop, so an edit
            // to accept is a real change; any other method, such as the PUT, gets its own body
            // echoed with the _ref.
            out = new JSONObject("GET".equals(x.getRequestMethod()) ? "{\"name\":\"allow-web\",\"action\":\"drop\"}" : body).put("_ref", "REF_PacAllowWeb").toString();
        }
        // out stays null both for bad credentials and for any other path, so both get the same
        // error array.
        byte[] b = (out == null ? "[{\"fatal\":true,\"name\":\"Access denied\"}]" : out).getBytes("UTF-8");
        // Every answered request gets 201, the GET included; the rest get 401.
        x.sendResponseHeaders(out == null ? 401 : 201, b.length);
        x.getResponseBody().write(b);
        // Closing ends the exchange; without it the client would keep waiting for the response to
        // finish.
        x.close();
    }

    @Test
    public void serviceAddPushedAndRecorded() throws Exception {
        // Empties the staged objects and both histories so getFirstRow below finds only this
        // test's rows.
        TestDatabase.empty("LocalFirewallObjects", "FirewallObjChangeHistory", "FirewallObjPushHistory");
        // Removes a device of this name left by an earlier run before adding it again.
        DataAccess.delete(new Criteria(new Column("Resources", "RESOURCENAME"), "utm-ra", 0));
        DataObject d = DataAccess.constructDataObject();
        Row res = new Row("Resources");
        res.set("RESOURCENAME", "utm-ra");
        res.set("IPADDRESS", "127.0.0.1");
        res.set("VENDOR_TYPE", "Sophos");
        d.addRow(res);
        DataAccess.add(d);
        // The test reads RESOURCEID back from the row after the add and uses it as the device id
        // everywhere below.
        Long rid = (Long) res.get("RESOURCEID");

        // Form values all arrive as strings, ports included.
        HashMap change = new HashMap();
        change.put("serviceType", "tcp");
        change.put("serviceName", "web-8080");
        change.put("src_low", "1");
        change.put("src_high", "65535");
        change.put("dst_low", "8080");
        change.put("dst_high", "8080");
        change.put("user", "admin");
        JSONObject local = RuleAdministrationUtil.populateAdministrationCommands(change, "Sophos", rid, "serviceObject", "add", "API");
        assertTrue(local.getBoolean("result"));
        Row pending = DataAccess.get("LocalFirewallObjects", new Criteria(new Column("LocalFirewallObjects", "RID"), rid, 0)).getFirstRow("LocalFirewallObjects");
        // Expected staged row: name, then DETAILS with the protocol upper-cased and the source
        // range written as 1 to 65535 while the single destination port 8080 appears once, then
        // the mode API.
        assertEquals("web-8080|TCP srcPort=1 to 65535,dstPort=8080|API", pending.get("OBJ_NAME") + "|" + pending.get("DETAILS") + "|" + pending.get("MODE"));

        Properties credentials = new Properties();
        credentials.setProperty("webServerPath", base);
        credentials.setProperty("userName", "admin");
        credentials.setProperty("password", "pw1");
        // Each entry is "type-localId", tying the push to the staged row by its LOCAL_OBJ_ID.
        ArrayList order = new ArrayList();
        order.add("serviceObject-" + pending.get("LOCAL_OBJ_ID"));
        JSONObject pushed = RuleAdministrationUtil.executeAdministrationCommands(credentials, order, "API", rid, "admin");

        assertTrue(pushed.getBoolean("status"));
        // The last request must be a POST to the TCP service collection, with the ports sent as
        // JSON numbers although the map held strings, and with no comment key since none was
        // given.
        assertEquals("POST /api/objects/service/tcp/ {\"name\":\"web-8080\",\"src_low\":1,\"src_high\":65535,\"dst_low\":8080,\"dst_high\":8080}", requests.get(requests.size() - 1));
        Row history = DataAccess.get("FirewallObjChangeHistory", new Criteria(new Column("FirewallObjChangeHistory", "RID"), rid, 0)).getFirstRow("FirewallObjChangeHistory");
        assertEquals("web-8080|serviceObject|add|admin", history.get("NAME") + "|" + history.get("TYPE") + "|" + history.get("CHANGE_TYPE") + "|" + history.get("FIREWALL_USER"));
        // EXISTING_DATA holds the object as the device answered it, so it carries the _ref the
        // server added.
        assertTrue(new JSONObject((String) history.get("EXISTING_DATA")).toString().contains("REF_ServiTcpWeb8080"));
        // The push result names the same local id as the history row's OBJID.
        assertEquals(pushed.getString("localObjId"), history.get("OBJID").toString());
        // After a successful push, no staged object is left for this device.
        assertTrue(DataAccess.get("LocalFirewallObjects", new Criteria(new Column("LocalFirewallObjects", "RID"), rid, 0)).isEmpty());
    }

    /** A rule edit is kept as a local rule change, pushed (PUT of the rule's reference) and written to the change history. */
    @Test
    public void ruleEditPushedAndRecorded() throws Exception {
        // Rule changes are staged in LocalRuleDetails, not LocalFirewallObjects, so that table is
        // emptied instead.
        TestDatabase.empty("LocalRuleDetails", "FirewallObjChangeHistory", "FirewallObjPushHistory");
        DataAccess.delete(new Criteria(new Column("Resources", "RESOURCENAME"), "utm-rule", 0));
        DataObject d = DataAccess.constructDataObject();
        Row res = new Row("Resources");
        res.set("RESOURCENAME", "utm-rule");
        res.set("IPADDRESS", "127.0.0.1");
        res.set("VENDOR_TYPE", "Sophos");
        d.addRow(res);
        DataAccess.add(d);
        Long rid = (Long) res.get("RESOURCEID");

        HashMap change = new HashMap();
        // The name carries the rule's reference in parentheses, and uuid gives the reference that
        // forms the PUT path.
        change.put("ruleName", "allow-web (REF_PacAllowWeb)");
        change.put("ruleAction", "accept");
        change.put("sourceList", "REF_NetLan");
        change.put("serviceList", "REF_ServiTcpWeb8080");
        change.put("uuid", "REF_PacAllowWeb");
        change.put("user", "admin");
        assertTrue(RuleAdministrationUtil.populateAdministrationCommands(change, "Sophos", rid, "ruleObject", "edit", "API").getBoolean("result"));
        Row pending = DataAccess.get("LocalRuleDetails", new Criteria(new Column("LocalRuleDetails", "RID"), rid, 0)).getFirstRow("LocalRuleDetails");

        Properties credentials = new Properties();
        credentials.setProperty("webServerPath", base);
        credentials.setProperty("userName", "admin");
        credentials.setProperty("password", "pw1");
        ArrayList order = new ArrayList();
        order.add("ruleObject-" + pending.get("LOCAL_RULE_ID"));
        JSONObject pushed = RuleAdministrationUtil.executeAdministrationCommands(credentials, order, "API", rid, "admin");

        // The result JSON is the failure message, so a failed push shows its remarks.
        assertTrue(pushed.toString(), pushed.getBoolean("status"));
        String put = requests.get(requests.size() - 1);
        assertTrue(put, put.startsWith("PUT /api/objects/packetfilter/packetfilter/REF_PacAllowWeb "));
        // The body starts at the first '{' of the recorded line, after the method and the URI.
        JSONObject sent = new JSONObject(put.substring(put.indexOf('{')));
        // The sent rule must carry action accept, REF_NetLan as its first source and status true.
        assertEquals("accept|REF_NetLan|true", sent.get("action") + "|" + sent.getJSONArray("sources").get(0) + "|" + sent.get("status"));
        Row history = DataAccess.get("FirewallObjChangeHistory", new Criteria(new Column("FirewallObjChangeHistory", "RID"), rid, 0)).getFirstRow("FirewallObjChangeHistory");
        assertEquals("allow-web (REF_PacAllowWeb)|ruleObject|edit|admin", history.get("NAME") + "|" + history.get("TYPE") + "|" + history.get("CHANGE_TYPE") + "|" + history.get("FIREWALL_USER"));
        // As with objects, a pushed rule change leaves no staged row.
        assertTrue(DataAccess.get("LocalRuleDetails", new Criteria(new Column("LocalRuleDetails", "RID"), rid, 0)).isEmpty());
    }

    /** A service's name and comment reach the request body as typed, quotes and dollar sign included. */
    @Test
    public void serviceValuesKeptInTheBody() throws Exception {
        TestDatabase.empty("LocalFirewallObjects");
        HashMap change = new HashMap();
        change.put("serviceType", "tcp");
        change.put("serviceName", "pay$roll");
        change.put("src_low", "1");
        change.put("src_high", "65535");
        change.put("dst_low", "443");
        change.put("dst_high", "443");
        change.put("serviceDescription", "Opened for the \"web\" team");
        change.put("user", "admin");
        // Device id 1 has no Resources row here; only staging is checked, with no push.
        assertTrue(RuleAdministrationUtil.populateAdministrationCommands(change, "Sophos", 1L, "serviceObject", "add", "API").getBoolean("result"));
        // A null criteria reads every row, and the table was just emptied, so the first row is
        // this test's.
        String commands = (String) DataAccess.get("LocalFirewallObjects", (Criteria) null).getFirstValue("LocalFirewallObjects", "EXECUTION_COMMANDS");
        // EXECUTION_COMMANDS is JSON whose data field is itself a JSON string, so it is parsed
        // twice.
        JSONObject body = new JSONObject(new JSONObject(commands).getString("data"));
        // After both parses, the dollar sign and the quotes must come back exactly as typed.
        assertEquals("pay$roll|Opened for the \"web\" team|443", body.get("name") + "|" + body.get("comment") + "|" + body.get("dst_low"));
    }

    /** CLI commands take a quoted name as typed (its quotes escaped) and a prepared member list as it is. */
    @Test
    public void cliValuesKeptInTheCommand() throws Exception {
        // <@name@> marks a placeholder; the template puts quotes around the group name but not
        // around the member list.
        JSONObject template = new JSONObject().put("commandsList", new org.json.JSONArray().put("add group name \"<@addressGroupName@>\" <@membersList@>"));
        HashMap values = new HashMap();
        values.put("addressGroupName", "lab \"east\"");
        values.put("membersList", "members.1 \"web\"");
        // The third argument lists which keys of values are filled into the template.
        JSONObject filled = RuleAdministrationUtil.replacedCommandsList(template, values, new org.json.JSONArray().put("addressGroupName").put("membersList"), "Check Point", "CLI");
        // Worked case: lab "east" becomes lab \"east\" inside the template's quotes, while
        // members.1 "web" is inserted unchanged, quotes unescaped.
        assertEquals("add group name \"lab \\\"east\\\"\" members.1 \"web\"", filled.getJSONArray("commandsList").getString(0));
    }

    /**
     * A Palo Alto change with member deletes (its XML API on a stand-in HTTP server on 127.0.0.1)
     * keeps the main command's result, and each delete's own result.
     */
    @Test
    public void paloaltoMemberDeletesReportEachResult() throws Exception {
        // Plain HTTP this time, on a port the system picks.
        HttpServer pa = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pa.createContext("/api/", x -> {
            // Only a query ending in xpath=gone gets an error; both answers use HTTP 200, so
            // success must be read from the XML status attribute.
            byte[] b = (x.getRequestURI().getQuery().endsWith("xpath=gone") ? "<response status=\"error\"><msg>No such node</msg></response>"
                    : "<response status=\"success\"><msg>command succeeded</msg></response>").getBytes("UTF-8");
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        pa.start();
        try {
            Properties credentials = new Properties();
            credentials.setProperty("webServerPath", "http://127.0.0.1:" + pa.getAddress().getPort());
            credentials.setProperty("apiToken", "pa1");
            // The main call and its two deletes each give a url with the <@webServerPath@>
            // placeholder and the query as data.
            JSONObject data = new JSONObject().put("url", "<@webServerPath@>/api/?").put("data", "type=config&action=set&xpath=rule")
                    .put("memberDelCommandsArray", new org.json.JSONArray()
                            .put(new JSONObject().put("url", "<@webServerPath@>/api/?").put("data", "type=config&action=delete&xpath=old"))
                            .put(new JSONObject().put("url", "<@webServerPath@>/api/?").put("data", "type=config&action=delete&xpath=gone")));
            JSONObject result = PaloaltoRuleMgmtUtil.executeAdministrationAPICall(credentials, 1L, data, null);

            // The main command's status and message are kept even though one delete fails.
            assertEquals("true command succeeded", result.get("status") + " " + result.get("remarks"));
            // memberDelCmdStatus is a JSON array in string form, one entry per delete in the order
            // they were given.
            org.json.JSONArray deletes = new org.json.JSONArray(result.getString("memberDelCmdStatus"));
            assertEquals("true command succeeded|false No such node", deletes.getJSONObject(0).get("status") + " " + deletes.getJSONObject(0).get("remarks")
                    + "|" + deletes.getJSONObject(1).get("status") + " " + deletes.getJSONObject(1).get("remarks"));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            pa.stop(0);
        }
    }

    /** A Palo Alto commit job that finished with result OK, its result inside the answer's outer result, counts as done. */
    @Test
    public void paloaltoFinishedCommitJobSucceeds() throws Exception {
        // The job's status is FIN and its result OK, nested inside the outer result element; its
        // details line is expected as the remarks.
        String answer = "<response status=\"success\"><result><job><tenq>2024/01/05 10:00:00</tenq><id>7</id><type>Commit</type>"
                + "<status>FIN</status><result>OK</result><details><line>Configuration committed successfully</line></details></job></result></response>";
        JSONObject result = PaloaltoRuleAdminUtil.getValidateCommitForApi(answer);
        assertEquals("true Configuration committed successfully", result.get("status") + " " + result.get("remarks"));
    }

    /** The cleanup schedule is made with the days to keep; the task then removes only the history older than that. */
    @Test
    public void cleanupKeepsTheConfiguredDays() throws Exception {
        TestDatabase.empty("FirewallObjChangeHistory");
        // The days to keep are passed as a string.
        assertTrue(RuleAdministrationUtil.createCleanupTask("30"));
        // The scheduled task's row is found by its name and must point to the cleanup task class.
        assertEquals("com.adventnet.fa.server.ruleAdministration.RuleAdminDataCleanupTask", DataAccess.get("TaskEngine_Task",
                new Criteria(new Column("TaskEngine_Task", "TASK_NAME"), "RuleAdminDataCleanupTask", 0)).getFirstValue("TaskEngine_Task", "CLASS_NAME"));
        DataObject d = DataAccess.constructDataObject();
        // Rows aged 40 and 2 days: with 30 days kept, only the 40-day row is old enough to go.
        for (long age : new long[] {40, 2}) {
            Row row = new Row("FirewallObjChangeHistory");
            row.set("NAME", "obj" + age);
            // age is a long, so the product is computed in long; 40 days is 3,456,000,000 ms,
            // which would overflow int.
            row.set("EXECUTED_TIME", System.currentTimeMillis() - age * 24 * 3600 * 1000);
            d.addRow(row);
        }
        DataAccess.add(d);
        // The task is run directly with a null argument instead of waiting for the schedule.
        new RuleAdminDataCleanupTask().executeTask(null);
        DataObject left = DataAccess.get("FirewallObjChangeHistory", (Criteria) null);
        assertEquals("obj2", left.getFirstValue("FirewallObjChangeHistory", "NAME"));
        // Exactly one row must remain, the 2-day one.
        assertEquals(1, left.size("FirewallObjChangeHistory"));
    }
}
