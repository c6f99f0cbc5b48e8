/*
 * Tests the cloud service repository in two ways. One is through the fwacloudcontrol API
 * operations, sent by call with the test user's key. The other is FwCloudDataUtil's offline
 * import, which reads the file named by the static cloudRepoToolFile. The @Before setup empties
 * CloudRepository and stores the user again before every test, so each test starts with no
 * services. The offline tests write a comma file of one domain and three addresses per line, point
 * cloudRepoToolFile at it and run the import, then read the stored rows back.
 */
package com.adventnet.fa.server.api.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.adventnet.db.TestDatabase.row;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.api.FWAApiServlet;
import com.adventnet.fa.server.api.FwCloudDataUtil;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** The cloud service repository (module fwacloudcontrol) and its offline domain file. */
public class CloudControlApiTest {
    private static final Long USER = 9123L;
    private static final String KEY = "test-key-9123";

    /**
     * The tests add services and the import rewrites rows, so the table is reset before each test
     * rather than once per class.
     */
    @Before
    public void data() throws Exception {
        TestDatabase.empty("CloudRepository");
        for (String t : new String[] {"ApiKey", "AaaLogin", "AaaUser"}) {
            DataAccess.delete(new Criteria(new Column(t, "USER_ID"), USER, QueryConstants.EQUAL));
        }
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row("AaaUser", "USER_ID", USER, "FIRST_NAME", "Operator"));
        d.addRow(row("AaaLogin", "USER_ID", USER, "NAME", "cloudtest"));
        d.addRow(row("ApiKey", "USER_ID", USER, "APIKEY", KEY));
        DataAccess.add(d);
    }

    /** A service added through the API is kept in the repository and listed in its table. */
    @Test
    public void addsAndListsARepositoryService() throws Exception {
        // startip and endip are sent as dotted addresses, and the table is expected to return
        // Network_Start in the same dotted form.
        JSONObject added = new JSONObject(call("/fwacloudcontrol/handleCloudRepositoryChanges", "action", "add", "serName", "FileDrop",
                "cat", "Storage", "startip", "203.0.113.0", "endip", "203.0.113.255"));
        assertEquals("changes successfully done.", added.getString("message"));
        // records in the table reply is compared as a string count.
        JSONObject table = new JSONObject(call("/fwacloudcontrol/getCloudControlRepositoryTableData", "rows", "10", "page", "1"));
        JSONArray data = table.getJSONArray("data");
        assertEquals(1, data.length());
        // The three fields are joined with "|" so that one assert checks them together.
        assertEquals("FileDrop|Storage|203.0.113.0", data.getJSONObject(0).getString("ServiceName") + "|"
                + data.getJSONObject(0).getString("Category") + "|" + data.getJSONObject(0).getString("Network_Start"));
        assertEquals("1", table.getString("records"));
    }

    /** The offline file's ranges replace those of the repository's domain; the file is then removed. */
    @Test
    public void offlineDomainFileReplacesTheRanges() throws Exception {
        DataObject d = DataAccess.constructDataObject();
        // START_IP and END_IP start as the strings 1 and 2, values the import is expected to
        // replace.
        d.addRow(row("CloudRepository", "SERVICE_NAME", "FileDrop", "SERVICE_DOMAIN", "filedrop.example", "SERVICE_CATEGORY", "Storage",
                "START_IP", "1", "END_IP", "2"));
        DataAccess.add(d);
        // Each test gets a fresh temporary directory holding a file named validatedDomains.csv.
        File csv = new File(Files.createTempDirectory("cloud").toFile(), "validatedDomains.csv");
        Files.write(csv.toPath(), "filedrop.example,198.51.100.7,198.51.100.0,198.51.100.255\n".getBytes());
        // cloudRepoToolFile is static, so this path stays set for later code in the same JVM; each
        // offline test sets it again.
        FwCloudDataUtil.cloudRepoToolFile = csv.getPath();

        assertEquals("Success", FwCloudDataUtil.processClosedNetworkCludRepoData());
        Row r = DataAccess.get("CloudRepository", (Criteria) null).getFirstRow("CloudRepository");
        assertEquals(String.valueOf(IPRange.getIPNumber("198.51.100.0")), r.get("START_IP"));
        // DISPLAY_START shows the first two octets of the start address followed by xx.xx.
        assertEquals("198.51.xx.xx", r.get("DISPLAY_START"));
        // One row remains, so the import changed the existing row instead of adding another.
        assertEquals(1, DataAccess.get("CloudRepository", (Criteria) null).size("CloudRepository"));
        // The import deletes the file after a successful run.
        assertFalse(csv.exists());
    }

    /** A blank line in the offline file is passed over; the entries after it are still taken. */
    @Test
    public void offlineFileBlankLineKeepsLaterEntries() throws Exception {
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row("CloudRepository", "SERVICE_NAME", "FileDrop", "SERVICE_DOMAIN", "filedrop.example", "SERVICE_CATEGORY", "Storage",
                "START_IP", "1", "END_IP", "2"));
        d.addRow(row("CloudRepository", "SERVICE_NAME", "MailBox", "SERVICE_DOMAIN", "mailbox.example", "SERVICE_CATEGORY", "Mail",
                "START_IP", "3", "END_IP", "4"));
        DataAccess.add(d);
        File csv = new File(Files.createTempDirectory("cloud").toFile(), "validatedDomains.csv");
        // Two entries separated by an empty line; the test checks that the second domain's row was
        // still updated.
        Files.write(csv.toPath(), ("filedrop.example,198.51.100.7,198.51.100.0,198.51.100.255\n\n"
                + "mailbox.example,203.0.113.9,203.0.113.0,203.0.113.255\n").getBytes());
        FwCloudDataUtil.cloudRepoToolFile = csv.getPath();

        assertEquals("Success", FwCloudDataUtil.processClosedNetworkCludRepoData());
        Row r = DataAccess.get("CloudRepository", new Criteria(new Column("CloudRepository", "SERVICE_DOMAIN"), "mailbox.example", QueryConstants.EQUAL))
                .getFirstRow("CloudRepository");
        assertEquals(String.valueOf(IPRange.getIPNumber("203.0.113.0")), r.get("START_IP"));
    }

    /**
     * nameValues is read in pairs after apiKey is put, so a pair named apiKey would replace the
     * test key; an odd count throws on the last name.
     */
    private static String call(String pathInfo, String... nameValues) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apiKey", KEY);
        for (int i = 0; i < nameValues.length; i += 2) params.put(nameValues[i], nameValues[i + 1]);
        StringWriter body = new StringWriter();
        PrintWriter out = new PrintWriter(body);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(CloudControlApiTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getPathInfo": return pathInfo;
                        case "getParameter": return params.get(a[0]);
                        // getParameterNames is answered from the same map that getParameter reads.
                        case "getParameterNames": return Collections.enumeration(params.keySet());
                        default: return null;
                    }
                });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(CloudControlApiTest.class.getClassLoader(),
                new Class<?>[] {HttpServletResponse.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getWriter": return out;
                        // There is no setStatus case, so only the body is returned, and a failed
                        // call is seen only in its content.
                        case "isCommitted": return false;
                        default: return null;
                    }
                });
        FWAApiServlet servlet = new FWAApiServlet();
        servlet.init();
        servlet.service(request, response);
        out.flush();
        return body.toString();
    }
}
