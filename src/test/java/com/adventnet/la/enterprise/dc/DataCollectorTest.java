/*
 * Four tests, three of which use an HttpServer on a free port of 127.0.0.1. The first two insert a
 * Collectors row pointing at that server and restart the collector's task through DCManager. That
 * task runs on another thread, so the tests poll in 100 ms steps for the recorded requests or for
 * the DataCollectionStatus row, and stop the task and the server in finally. The third checks that
 * HTTPUtil.logoutSessionForCollector leaves HTTPConnection's default timeout as it found it. The
 * fourth calls DataCollector.deleteCompData directly.
 */
package com.adventnet.la.enterprise.dc;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.enterprise.HTTPUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The admin server's collection task for a collector (restarted through DCManager) first hands a
 * new collector the licence states of the devices in its id range (encrypted), then fetches its
 * data: the API key and log sequence the collector sends are kept in the collector's row and the
 * collection is marked done. The collector is a stand-in on 127.0.0.1 answering /servlet/sendData.
 */
public class DataCollectorTest {

    @Test
    public void collectorDataFetchedAndKept() throws Exception {
        TestDatabase.empty("Collectors", "DataCollectionStatus", "Resources");
        // Copy-on-write lists, because the handler thread appends while the test thread reads
        // sizes and entries.
        List<String> requests = new CopyOnWriteArrayList<String>();
        List<String> licences = new CopyOnWriteArrayList<String>();
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (exchange.getRequestHeaders().containsKey("ridvslic")) licences.add(exchange.getRequestHeaders().getFirst("ridvslic"));
            requests.add(query);
            // Only an sData request gets a body, holding a key section with api-key-1 and a seq
            // section with seq-2; every other request gets none.
            byte[] body = (query.startsWith("process=sData") ? "key=Start\napi-key-1\nseq=Start\nseq-2\n" : "").getBytes(StandardCharsets.UTF_8);
            // -1 tells HttpServer there is no body; passing 0 would mean a chunked body instead.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        collector.start();
        Long cid = null;
        try {
            DataObject d = DataAccess.constructDataObject();
            Row row = new Row("Collectors");
            row.set("HOSTNAME", "127.0.0.1");
            row.set("WEBSERVERPORT", collector.getAddress().getPort());
            row.set("USEHTTPS", false);
            row.set("USERNAME", "admin");
            row.set("UID", "seq-1");
            row.set("START_ID", 30000000L);
            row.set("COLLECTOR_STATUS", false);
            d.addRow(row);
            // Resource 30000001 lies just past START_ID 30000000 and has LIC_STATUS 1, which
            // yields the decrypted licence text 30000001=1, with one trailing comma per entry.
            d.addRow(TestDatabase.row("Resources", "RESOURCEID", 30000001L, "RESOURCENAME", "fw-c1", "LIC_STATUS", 1L));
            DataAccess.add(d);
            cid = (Long) row.get("CID");

            // The first restart must produce two requests; only the second is checked, as the
            // licence update carrying the row's UID seq-1.
            DCManager.getInstance().restartCollectorTask(cid, true);
            waitFor(requests, 2);
            assertTrue(requests.get(1), requests.get(1).startsWith("process=licStatusUpdate&UID=seq-1"));
            assertEquals("30000001=1,", AuthUtil.decryptString(licences.get(0)));
            // The second restart fetches data: the third request is sData, still with UID seq-1
            // and user admin.
            DCManager.getInstance().restartCollectorTask(cid, true);
            waitFor(requests, 3);
            assertTrue(requests.get(2), requests.get(2).startsWith("process=sData&UID=seq-1&key=true&user=admin"));
            Row status = null;
            // Polls for at most 100 steps of 100 ms, about 10 seconds, until the status row shows
            // COLLECTION_STATUS 1.
            for (int i = 0; i < 100 && status == null; i++) {
                DataObject s = DataAccess.get("DataCollectionStatus", new Criteria(new Column("DataCollectionStatus", "CID"), cid, 0));
                if (!s.isEmpty() && Integer.valueOf(1).equals(s.getFirstValue("DataCollectionStatus", "COLLECTION_STATUS"))) {
                    status = s.getFirstRow("DataCollectionStatus");
                }
                Thread.sleep(100);
            }
            // a collector's first status row carries the caller's message
            assertEquals("Data collected", status.get("ERROR_DESCRIPTION"));
            Row kept = DataAccess.get("Collectors", new Criteria(new Column("Collectors", "CID"), cid, 0)).getFirstRow("Collectors");
            // APIKEY comes from the key section, UID is replaced by the seq section's seq-2, and
            // COLLECTOR_STATUS is now true.
            assertEquals("api-key-1 seq-2 true", kept.get("APIKEY") + " " + kept.get("UID") + " " + kept.get("COLLECTOR_STATUS"));
        } finally {
            // cid is still null if the insert failed, and then there is no task to stop.
            if (cid != null) DCManager.getInstance().stopCollectorTask(cid, true, false);
            collector.stop(0);
        }
    }

    /** A collector that answers with an error keeps the lines of its trace, up to the completed marker, as the status. */
    @Test
    public void collectorErrorTraceKeptAsStatus() throws Exception {
        TestDatabase.empty("Collectors", "DataCollectionStatus", "Resources");
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/", exchange -> {
            // Only the lines between stackTrace=Start and stackTrace=Completed should be kept;
            // session closed, after the marker, must be dropped.
            byte[] body = "stackTrace=Start\nDisk full\nat Writer.save\nstackTrace=Completed\nsession closed\n".getBytes(StandardCharsets.UTF_8);
            // The status header set to error is what tells the collection task that this answer is
            // a failure.
            exchange.getResponseHeaders().add("status", "error");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        collector.start();
        Long cid = null;
        try {
            DataObject d = DataAccess.constructDataObject();
            Row row = new Row("Collectors");
            row.set("HOSTNAME", "127.0.0.1");
            row.set("WEBSERVERPORT", collector.getAddress().getPort());
            row.set("USEHTTPS", false);
            row.set("USERNAME", "admin");
            row.set("UID", "seq-1");
            row.set("START_ID", 30000000L);
            row.set("COLLECTOR_STATUS", false);
            d.addRow(row);
            DataAccess.add(d);
            cid = (Long) row.get("CID");

            // A status row with 1 is written first, so the poll below can match only the change to
            // 0 made by the task.
            DCManager.getInstance().updateDataCollectionStatus(cid, 1, "Data collected");
            DCManager.getInstance().restartCollectorTask(cid, true);
            Object message = null;
            for (int i = 0; i < 100 && message == null; i++) {
                DataObject s = DataAccess.get("DataCollectionStatus", new Criteria(new Column("DataCollectionStatus", "CID"), cid, 0));
                if (!s.isEmpty() && Integer.valueOf(0).equals(s.getFirstValue("DataCollectionStatus", "COLLECTION_STATUS"))) {
                    message = s.getFirstValue("DataCollectionStatus", "ERROR_DESCRIPTION");
                }
                Thread.sleep(100);
            }
            // The two trace lines, each ending in a newline, with both markers and the trailing
            // line left out.
            assertEquals("Disk full\nat Writer.save\n", message);
        } finally {
            if (cid != null) DCManager.getInstance().stopCollectorTask(cid, true, false);
            collector.stop(0);
        }
    }

    /** A logout from a collector leaves the connection timeout as it was before. */
    @Test
    public void collectorLogoutKeepsTheConnectionTimeout() throws Exception {
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/", exchange -> {
            // Answers with no body and closes the exchange, enough for the logout request to
            // finish.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
        try {
            HTTPUtil util = HTTPUtil.getInstance();
            // Read before the logout, so the assertion shows whether the call changed the shared
            // default and left it changed.
            int timeout = HTTPClient.HTTPConnection.getDefaultTimeout();
            // The row is built in memory only; it is never stored in the Collectors table.
            util.logoutSessionForCollector(TestDatabase.row("Collectors", "CID", 1L, "HOSTNAME", "127.0.0.1", "WEBSERVERPORT", collector.getAddress().getPort(), "USEHTTPS", false));
            assertEquals(timeout, HTTPClient.HTTPConnection.getDefaultTimeout());
        } finally {
            collector.stop(0);
        }
    }

    /** The delete of compliance data empties the compliance tables. */
    @Test
    public void complianceDataDeleted() throws Exception {
        TestDatabase.empty("ComplianceDashboardInfo");
        DataObject d = DataAccess.constructDataObject();
        d.addRow(TestDatabase.row("ComplianceDashboardInfo", "RID", 1L, "VERSION_NO", "1"));
        DataAccess.add(d);
        // Only an in-memory row is needed to construct the DataCollector; port 1 is never
        // contacted by this call.
        Row row = TestDatabase.row("Collectors", "CID", 1L, "HOSTNAME", "127.0.0.1", "WEBSERVERPORT", 1, "USEHTTPS", false);
        new DataCollector(row).deleteCompData(new String[] {"1"});
        // Every ComplianceDashboardInfo row must be gone after deleteCompData.
        assertTrue(DataAccess.get("ComplianceDashboardInfo", (Criteria) null).isEmpty());
    }

    /**
     * Waits at most 300 steps of 100 ms, about 30 seconds; the assertion demands the exact count,
     * so an extra request fails it too.
     */
    private static void waitFor(List<String> requests, int count) throws InterruptedException {
        for (int i = 0; i < 300 && requests.size() < count; i++) Thread.sleep(100);
        assertEquals(count, requests.size());
    }
}
