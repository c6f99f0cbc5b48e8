package com.adventnet.la.enterprise.dc;

import com.adventnet.db.TestDatabase;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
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
 * The admin server's collection task for a collector (restarted through DCManager) fetches its
 * data: the API key and log sequence the collector sends are kept in the collector's row and the
 * collection is marked done. The task first hands a new collector its licence states, encrypted by
 * the authentication framework, whose stand-in refuses that encryption: the test starts just
 * behind that hand-over. The collector is a
 * stand-in on 127.0.0.1 answering /servlet/sendData.
 */
public class DataCollectorTest {

    @Test
    public void collectorDataFetchedAndKept() throws Exception {
        TestDatabase.empty("Collectors", "DataCollectionStatus");
        List<String> requests = new CopyOnWriteArrayList<String>();
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            requests.add(query);
            byte[] body = (query.startsWith("process=sData") ? "key=Start\napi-key-1\nseq=Start\nseq-2\n" : "").getBytes(StandardCharsets.UTF_8);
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
            DataAccess.add(d);
            cid = (Long) row.get("CID");

            AdminServerUtil.getInstance().updateLicStatusInCollectorMap(cid, true);
            DCManager.getInstance().restartCollectorTask(cid, true);
            waitFor(requests, 1);
            assertTrue(requests.get(0), requests.get(0).startsWith("process=sData&UID=seq-1&key=true&user=admin"));
            Row status = null;
            for (int i = 0; i < 100 && status == null; i++) {
                DataObject s = DataAccess.get("DataCollectionStatus", new Criteria(new Column("DataCollectionStatus", "CID"), cid, 0));
                if (!s.isEmpty() && Integer.valueOf(1).equals(s.getFirstValue("DataCollectionStatus", "COLLECTION_STATUS"))) {
                    status = s.getFirstRow("DataCollectionStatus");
                }
                Thread.sleep(100);
            }
            // a collector's first status row carries the initial message whatever the status
            assertEquals("Collection started", status.get("ERROR_DESCRIPTION"));
            Row kept = DataAccess.get("Collectors", new Criteria(new Column("Collectors", "CID"), cid, 0)).getFirstRow("Collectors");
            assertEquals("api-key-1 seq-2 true", kept.get("APIKEY") + " " + kept.get("UID") + " " + kept.get("COLLECTOR_STATUS"));
        } finally {
            if (cid != null) DCManager.getInstance().stopCollectorTask(cid, true, false);
            collector.stop(0);
        }
    }

    private static void waitFor(List<String> requests, int count) throws InterruptedException {
        for (int i = 0; i < 300 && requests.size() < count; i++) Thread.sleep(100);
        assertEquals(count, requests.size());
    }
}
