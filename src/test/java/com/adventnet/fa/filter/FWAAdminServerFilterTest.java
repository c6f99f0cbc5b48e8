/*
 * Starts the web server once with a fresh operator account, then drives it over HTTP as that
 * operator or as the administrator. The tests check page access, role checks on actions, sign-out
 * and the plug-in's user sync. Sessions live in the process-wide default cookie handler; each
 * sign-in installs a new one, so every test starts from its own login. The operator's user id,
 * read once at start, is shared by the tests for building requests and checking his rows. The
 * start method must run first, since it sets the port and service list the server reads.
 */
package com.adventnet.fa.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.mfw.Starter;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Iterator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The access filter lets a user who is not an administrator open his own pages only, and the
 * actions' roles refuse him the administrator's actions; the sign-out, his own or the plug-in's,
 * ends the session.
 */
public class FWAAdminServerFilterTest {
    /**
     * The port here must match the http.port property set before the server starts.
     */
    private static final String BASE = "http://127.0.0.1:18092/fw/";
    /**
     * Key of the operator's user row, set once in start and read by every test.
     */
    private static Long userId;

    @BeforeClass
    public static void start() throws Throwable {
        TestDatabase.schema();
        // An earlier run may have left a webop login; its user and view rows are removed by user
        // id first, then the login by name, so the account is created anew.
        DataObject old = DataAccess.get("AaaLogin", new Criteria(new Column("AaaLogin", "NAME"), "webop", 0));
        for (Iterator it = old.getRows("AaaLogin"); it.hasNext(); ) {
            Object id = ((Row) it.next()).get("USER_ID");
            DataAccess.delete(new Criteria(new Column("AaaUser", "USER_ID"), id, 0));
            DataAccess.delete(new Criteria(new Column("UserResourceView", "USER_ID"), id, 0));
        }
        DataAccess.delete(new Criteria(new Column("AaaLogin", "NAME"), "webop", 0));
        DataObject d = DataAccess.constructDataObject();
        // The account is built as one data object: a user, a login, an account on the System
        // service with Profile 2, a password equal to the login name, and the Operator role;
        // createUserAccount stores it.
        Row user = row(d, "AaaUser", "FIRST_NAME", "Operator");
        row(d, "AaaLogin", "NAME", "webop");
        Row account = row(d, "AaaAccount", "SERVICE_ID", AuthUtil.getServiceId("System"));
        account.set("ACCOUNTPROFILE_ID", AuthUtil.getAccountProfileId("Profile 2"));
        Row password = row(d, "AaaPassword", "PASSWORD", "webop");
        // row returns the row it adds, so set can chain a second column onto it.
        row(d, "AaaAccPassword", "ACCOUNT_ID", account.get("ACCOUNT_ID")).set("PASSWORD_ID", password.get("PASSWORD_ID"));
        row(d, "AaaAuthorizedRole", "ACCOUNT_ID", account.get("ACCOUNT_ID")).set("ROLE_ID", AuthUtil.getRoleId("Operator"));
        AuthUtil.createUserAccount(d);
        // The id is read only after createUserAccount has stored the rows.
        userId = (Long) user.get("USER_ID");

        // The service list holds only a comment line, so it names no service; the services
        // property points the server at it.
        File list = new File(System.getProperty("server.dir"), "target/test-services.conf");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "# no service\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("services", "target/test-services.conf");
        System.setProperty("http.port", "18092");
        Starter.start();
    }

    @AfterClass
    public static void stop() {
        // The properties are cleared after shutdown so that later test classes in the same JVM do
        // not inherit them.
        Starter.shutdown();
        System.clearProperty("http.port");
        System.clearProperty("services");
    }

    /** An operator asking for another user's page gets the error page; his own page is shown. */
    @Test
    public void operatorMayOpenOnlyHisOwnPages() throws Exception {
        signIn();
        // userId + 1 is a user id other than the operator's own; the filter answers it with status
        // 500 and puts the error page in the error stream.
        HttpURLConnection other = request("index2.do?loginUserID=" + (userId + 1), null);
        assertEquals(500, other.getResponseCode());
        String page = new String(other.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Unauthorized to view this page"));
        assertEquals(200, request("index2.do?loginUserID=" + userId, null).getResponseCode());
    }

    /** An operator who posts the user form to make himself an administrator is refused and stays an operator. */
    @Test
    public void operatorIsRefusedTheAdministratorsActions() throws Exception {
        signIn();
        // The form asks for the Administrator group on the operator's own id; a 400 means the
        // action refused it, and the first name set at start shows his user row is unchanged.
        String form = "addField=false&USER_ID=" + userId + "&userName=webop&password=webop&userGroup=Administrator&email=op%40example.com";
        assertEquals(400, request("userManagementForm.do", form).getResponseCode());
        assertEquals("Operator", DataAccess.get("AaaUser", new Criteria(new Column("AaaUser", "USER_ID"), userId, 0)).getFirstValue("AaaUser", "FIRST_NAME"));
        // The user management page is refused with 500 while the alert audit page still opens, so
        // the refusal is per page and does not end the whole session.
        HttpURLConnection list = request("index2.do?url=usermgmtForm", null);
        assertEquals(500, list.getResponseCode());
        assertTrue(new String(list.getErrorStream().readAllBytes(), StandardCharsets.UTF_8).contains("Unauthorized to view this page"));
        assertEquals(200, request("index2.do?url=alertAudit", null).getResponseCode());
    }

    /** The admin server's marker (reqFrm) on an operator's own request does not lift the check of his role. */
    @Test
    public void operatorsRequestWithTheAdminServersMarkerIsStillChecked() throws Exception {
        signIn();
        // This connection follows redirects and carries the session cookie from signIn; the header
        // alone must not let the request through.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "index2.do?url=usermgmtForm").openConnection();
        c.setRequestProperty("reqFrm", "fwaas");
        assertEquals(500, c.getResponseCode());
    }

    /** The reports overview asked by an operator with the admin server's marker and device list keeps to his view's device. */
    @Test
    public void operatorsReportsOverviewKeepsToHisView() throws Exception {
        // Two firewalls with fixed ids; ON CONFLICT DO NOTHING keeps a rerun from failing on their
        // report links, and the view row gives the operator only 9771.
        RelationalAPI.getInstance().execute("DELETE FROM Resources WHERE RESOURCEID IN (9771, 9772)");
        RelationalAPI.getInstance().execute("INSERT INTO Resources (RESOURCEID, RESOURCENAME, DISPLAYNAME, RESOURCETYPE, VENDOR_TYPE, BANDWIDTH, IPADDRESS) VALUES"
                + " (9771, 'edge77a', 'Edge 77a', 'Firewall', 'Fortinet', 100, '10.77.0.1'), (9772, 'edge77b', 'Edge 77b', 'Firewall', 'Fortinet', 100, '10.77.0.2')");
        RelationalAPI.getInstance().execute("INSERT INTO ResourcesToReportConfig (RESOURCEID, REPORTID) VALUES (9771, 9771), (9772, 9772) ON CONFLICT DO NOTHING");
        DataAccess.delete(new Criteria(new Column("UserResourceView", "USER_ID"), userId, 0));
        DataObject view = DataAccess.constructDataObject();
        Row viewRow = row(view, "UserResourceView", "USER_ID", userId);
        viewRow.set("VIEW_NAME", "view77");
        viewRow.set("VIEW_RESOURCE", "9771");
        DataAccess.add(view);
        // Sign-in follows the view's insert, so the session starts with the view in place.
        signIn();
        // The device list is sent as Base64 of query text; for a user id of 7 it is the encoding
        // of dList=-1&ut=Operator&ui=7.
        String list = Base64.getEncoder().encodeToString(("dList=-1&ut=Operator&ui=" + userId).getBytes(StandardCharsets.ISO_8859_1));
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "reports_overview.do?reqFrm=fwaas&wtahsm=" + list).openConnection();
        c.setRequestProperty("reqFrm", "fwaas");
        String page = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Only the view's device may appear, so the name of 9771 must be in the page and the name
        // of 9772 must be absent.
        assertTrue(page, page.contains("Edge 77a") && !page.contains("Edge 77b"));
    }

    /** After the header's sign-out the session's pages ask to sign in again. */
    @Test
    public void signOutEndsTheSession() throws Exception {
        signIn();
        // request does not follow redirects, so the sign-out's 302 is seen as is.
        assertEquals(302, request("logout.do", null).getResponseCode());
        // A plain connection follows the redirect to the sign-in page, whose form posts to
        // j_security_check and carries the logged-out message.
        HttpURLConnection after = (HttpURLConnection) new URL(BASE + "index2.do?product=firewall").openConnection();
        String page = new String(after.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("j_security_check") && page.contains("successfully logged out"));
    }

    /** The plug-in's sign-out of a signed-in user, asked by another signed-in user, sends him to the sign-in page. */
    @Test
    public void pluginSignOutEndsTheUsersSession() throws Exception {
        signIn();
        // The operator's cookie handler is kept aside while a fresh one holds the administrator's
        // session, then put back so the last request goes out with the operator's cookies.
        CookieHandler user = CookieHandler.getDefault();
        CookieHandler.setDefault(new CookieManager());
        request("", null);
        assertEquals(302, request("j_security_check", "j_username=admin&j_password=admin").getResponseCode());
        assertEquals(200, request("", null).getResponseCode());
        // R_TYPE 1003 with uName names the signed-in user whose session the plug-in ends.
        assertEquals(200, request("servlet/PluginServlet?R_TYPE=1003&uName=webop", null).getResponseCode());
        CookieHandler.setDefault(user);
        HttpURLConnection after = (HttpURLConnection) new URL(BASE + "index2.do?url=alertAudit").openConnection();
        String page = new String(after.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("j_security_check"));
    }

    /** The plug-in's user sync, sent chunked (so with no content length), adds the user it names. */
    @Test
    public void pluginUserSyncSentChunkedAddsTheUser() throws Exception {
        DataAccess.delete(new Criteria(new Column("AaaLogin", "NAME"), "syncop", 0));
        // Passing true makes the body go without a content length; one AaaLogin row for the name
        // shows the user was added.
        assertEquals(200, syncUsers("[{\"syncop\":{\"userType\":\"Operator\",\"emailid\":\"syncop@example.com\"}}]", true));
        assertEquals(1, DataAccess.get("AaaLogin", new Criteria(new Column("AaaLogin", "NAME"), "syncop", 0)).size("AaaLogin"));
    }

    /** The plug-in's user sync of a new user stores the email address it sends. */
    @Test
    public void pluginUserSyncStoresTheNewUsersEmail() throws Exception {
        DataAccess.delete(new Criteria(new Column("AaaLogin", "NAME"), "mailop", 0));
        assertEquals(200, syncUsers("[{\"mailop\":{\"userType\":\"Operator\",\"emailid\":\"mailop@example.com\"}}]", false));
        // The address is found by following the user id to the contact link, then its contact info
        // id to the stored email.
        Object user = DataAccess.get("AaaLogin", new Criteria(new Column("AaaLogin", "NAME"), "mailop", 0)).getFirstValue("AaaLogin", "USER_ID");
        Object info = DataAccess.get("AaaUserContactInfo", new Criteria(new Column("AaaUserContactInfo", "USER_ID"), user, 0)).getFirstValue("AaaUserContactInfo", "CONTACTINFO_ID");
        assertEquals("mailop@example.com", DataAccess.get("AaaContactInfo", new Criteria(new Column("AaaContactInfo", "CONTACTINFO_ID"), info, 0)).getFirstValue("AaaContactInfo", "EMAILID"));
    }

    /** The plug-in's user sync of a user who stands already stores the new email address it sends. */
    @Test
    public void pluginUserSyncStoresAnExistingUsersNewEmail() throws Exception {
        // An old address is linked to the operator first; the check reads that same contact info
        // row by its id, so the sync must change that row rather than link a new one.
        DataObject d = DataAccess.constructDataObject();
        Row info = row(d, "AaaContactInfo", "EMAILID", "old@example.com");
        row(d, "AaaUserContactInfo", "USER_ID", userId).set("CONTACTINFO_ID", info.get("CONTACTINFO_ID"));
        DataAccess.add(d);
        assertEquals(200, syncUsers("[{\"webop\":{\"userType\":\"Operator\",\"emailid\":\"new@example.com\"}}]", false));
        assertEquals("new@example.com", DataAccess.get("AaaContactInfo", new Criteria(new Column("AaaContactInfo", "CONTACTINFO_ID"), info.get("CONTACTINFO_ID"), 0)).getFirstValue("AaaContactInfo", "EMAILID"));
    }

    /** The plug-in's user sync of the given users, sent by a signed-in administrator; its response code. */
    private static int syncUsers(String users, boolean chunked) throws Exception {
        // A new cookie manager replaces the default, so the administrator signs in with an empty
        // cookie jar and any earlier session is dropped for later requests.
        CookieHandler.setDefault(new CookieManager());
        request("", null);
        assertEquals(302, request("j_security_check", "j_username=admin&j_password=admin").getResponseCode());
        assertEquals(200, request("", null).getResponseCode());
        HttpURLConnection sync = (HttpURLConnection) new URL(BASE + "servlet/PluginServlet?R_TYPE=1004").openConnection();
        sync.setDoOutput(true);
        // Chunk length 0 picks the default chunk size; the body then goes in chunks and no
        // Content-Length is sent.
        if (chunked) sync.setChunkedStreamingMode(0);
        sync.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
        try (OutputStream out = sync.getOutputStream()) {
            out.write(users.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code completes the request after the body has been written.
        return sync.getResponseCode();
    }

    private static void signIn() throws Exception {
        CookieHandler.setDefault(new CookieManager());
        // The first GET gives the container a session before the login form is posted; the 302
        // answers a good login, and the last GET's 200 shows the session is signed in.
        request("", null);
        assertEquals(302, request("j_security_check", "j_username=webop&j_password=webop").getResponseCode());
        assertEquals(200, request("", null).getResponseCode());
    }

    /**
     * Sets only one column; callers chain set for more, as with the account links.
     */
    private static Row row(DataObject d, String table, String column, Object value) throws Exception {
        Row r = new Row(table);
        r.set(column, value);
        d.addRow(r);
        return r;
    }

    private static HttpURLConnection request(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        // Redirects are off so callers see 302 answers rather than the page they lead to.
        c.setInstanceFollowRedirects(false);
        // A form is posted as ISO-8859-1 bytes and its response is left for the caller to read.
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.ISO_8859_1));
            }
        } else if (c.getResponseCode() == 200) {
            try (InputStream in = c.getInputStream()) {
                in.readAllBytes();
            }
        }
        return c;
    }
}
