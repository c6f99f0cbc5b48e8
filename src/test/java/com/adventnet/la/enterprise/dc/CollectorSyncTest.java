/*
 * Three tests drive DefaultDataSynchronizer over FAArchivedFiles. Each sets the table's
 * CruncherState pointer to 30000001, inserts rows, and writes a TablesToSync.xml naming the table
 * with AFID as its key column. That file and db.home exist only while the synchronizer's
 * constructor runs, and both are removed in the finally right after it. The first test runs a
 * DataCollector against an HttpServer whose handler calls sync; the other two call sync straight
 * into a byte buffer and search its text. Each ends by unsubscribing the synchronizer's duListener
 * from PersistenceTopic.
 */
package com.adventnet.la.enterprise.dc;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.mfw.message.Messenger;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A collector's synchronizer sends what changed in the tables to sync (TablesToSync.xml): the
 * rows past the table's cruncher pointer (COPY out) and the deletes its persistence listener
 * recorded; the admin server's collection task loads them. Admin and collector share one database
 * here, so the collector's stand-in web host takes the table's rows away once it has the stream,
 * and they come back through the admin's load.
 */
public class CollectorSyncTest {

    @Test
    public void collectorChangesReachAdmin() throws Exception {
        TestDatabase.empty("Collectors", "DataCollectionStatus", "FAArchivedFiles");
        // Delete then insert, so the table has exactly one CruncherState row, with pointer
        // 30000001.
        RelationalAPI.getInstance().execute("DELETE FROM CruncherState WHERE TABLE_NAME = 'FAArchivedFiles'");
        RelationalAPI.getInstance().execute("INSERT INTO CruncherState (TABLE_NAME, CRUNCHER_POINTER) VALUES ('FAArchivedFiles', 30000001)");
        // 30000001 sits at the pointer and 30000002 lies past it, so only 30000002 is expected to
        // travel as an exported row.
        RelationalAPI.getInstance().execute("INSERT INTO FAArchivedFiles (AFID, FILE_NAME, SIZE) VALUES (30000001, 'old.zip', 1), (30000002, 'archive/fw_1.zip', 2048)");
        // CONF_VALUE AFID names the column the synchronizer keys this table on; the generated
        // statements below use it in their WHERE clauses.
        File tablesToSync = new File(System.getProperty("server.dir"), "server/conf/TablesToSync.xml");
        Files.write(tablesToSync.toPath(), "<SystemConfigurations><SystemConfigurations CONF_NAME=\"FAArchivedFiles\" CONF_VALUE=\"AFID\"/></SystemConfigurations>".getBytes(StandardCharsets.UTF_8));
        // The export files go under db.home's data folder; the second test shows the path
        // data/FAArchivedFiles.txt.
        File dbHome = new File(System.getProperty("server.dir"), "target/collector-db");
        new File(dbHome, "data").mkdirs();
        System.setProperty("db.home", dbHome.getPath());
        DefaultDataSynchronizer sync;
        try {
            sync = new DefaultDataSynchronizer(new PostgresDataRetriver());
        } finally {
            tablesToSync.delete();
            System.clearProperty("db.home");
        }
        // a row deleted on the collector is told on PersistenceTopic
        DataObject old = DataAccess.get("FAArchivedFiles", new Criteria(new Column("FAArchivedFiles", "AFID"), 30000001L, 0));
        old.deleteRow(old.getFirstRow("FAArchivedFiles"));
        DataAccess.update(old);

        // Filled on the server's handler thread and read only after run() has returned.
        StringBuilder sent = new StringBuilder();
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The exception is wrapped because an HttpHandler's handle may throw only IOException.
        collector.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                sync.sync("sData", null, body);
                RelationalAPI.getInstance().execute("DELETE FROM FAArchivedFiles");
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
            sent.append(body.toString("UTF-8"));
            // The length is the buffer size; a size of 0 would make HttpServer switch to chunked
            // encoding, which still delivers an empty body.
            exchange.sendResponseHeaders(200, body.size());
            try (OutputStream out = exchange.getResponseBody()) {
                body.writeTo(out);
            }
        });
        collector.start();
        try {
            // The collector row points at this HttpServer's port; add fills in the generated CID
            // that the next call reads.
            DataObject d = DataAccess.constructDataObject();
            Row row = new Row("Collectors");
            row.set("HOSTNAME", "127.0.0.1");
            row.set("WEBSERVERPORT", collector.getAddress().getPort());
            row.set("USEHTTPS", false);
            row.set("USERNAME", "admin");
            row.set("APIKEY", "k");
            row.set("START_ID", 30000000L);
            row.set("COLLECTOR_STATUS", true);
            d.addRow(row);
            DataAccess.add(d);
            // Marks this CID as licensed in AdminServerUtil's collector map, the state the
            // collection task reads for this collector.
            AdminServerUtil.getInstance().updateLicStatusInCollectorMap((Long) row.get("CID"), true);

            // run() executes on this thread, so when it returns both the sent text and the table
            // contents are final.
            new DataCollector(row).run();

            // The delete recorded by the listener is sent as SQL under its
            // deleteSQLsProcessing=Start marker, with the id list 30000001.
            assertTrue(sent.toString(), sent.toString().contains("deleteSQLsProcessing=Start\nDELETE FROM FAArchivedFiles WHERE AFID IN (30000001)\n"));
            try (Connection c = RelationalAPI.getInstance().getConnection(); Statement s = c.createStatement();
                 ResultSet rs = s.executeQuery("SELECT AFID, FILE_NAME, SIZE FROM FAArchivedFiles ORDER BY AFID")) {
                StringBuilder rows = new StringBuilder();
                while (rs.next()) rows.append(rs.getLong(1)).append(' ').append(rs.getString(2)).append(' ').append(rs.getLong(3)).append(';');
                // After the handler emptied the table, only the exported row 30000002 came back
                // through the admin's load, and the deleted row stayed gone.
                assertEquals("30000002 archive/fw_1.zip 2048;", rows.toString());
            }
            // The pointer moved from 30000001 to 30000002, the AFID of the row sent.
            assertEquals(30000002L, SyncUtil.getInstance().getCruncherPointer("FAArchivedFiles"));
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            collector.stop(0);
            Messenger.unsubscribe("PersistenceTopic", sync.duListener);
        }
    }

    @Test
    public void failedExportKeepsThePointer() throws Exception {
        TestDatabase.empty("FAArchivedFiles");
        RelationalAPI.getInstance().execute("DELETE FROM CruncherState WHERE TABLE_NAME = 'FAArchivedFiles'");
        RelationalAPI.getInstance().execute("INSERT INTO CruncherState (TABLE_NAME, CRUNCHER_POINTER) VALUES ('FAArchivedFiles', 30000001)");
        RelationalAPI.getInstance().execute("INSERT INTO FAArchivedFiles (AFID, FILE_NAME, SIZE) VALUES (30000001, 'old.zip', 1), (30000002, 'archive/fw_1.zip', 2048)");
        File tablesToSync = new File(System.getProperty("server.dir"), "server/conf/TablesToSync.xml");
        Files.write(tablesToSync.toPath(), "<SystemConfigurations><SystemConfigurations CONF_NAME=\"FAArchivedFiles\" CONF_VALUE=\"AFID\"/></SystemConfigurations>".getBytes(StandardCharsets.UTF_8));
        File dbHome = new File(System.getProperty("server.dir"), "target/collector-db");
        new File(dbHome, "data").mkdirs();
        System.setProperty("db.home", dbHome.getPath());
        DefaultDataSynchronizer sync;
        try {
            sync = new DefaultDataSynchronizer(new PostgresDataRetriver());
        } finally {
            tablesToSync.delete();
            System.clearProperty("db.home");
        }
        // the export file can't be written (a folder stands at its path)
        File exportFile = new File(dbHome, "data/FAArchivedFiles.txt");
        // mkdirs creates a directory at the file's path, so opening it for writing fails.
        exportFile.mkdirs();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            sync.sync("sData", null, body);
            // No StartedProcessingFor marker for the table means its export section was left out
            // of the stream.
            assertTrue(body.toString("UTF-8"), !body.toString("UTF-8").contains("StartedProcessingFor=FAArchivedFiles"));
            // The pointer stays at 30000001, so row 30000002 still counts as past it on a later
            // sync.
            assertEquals(30000001L, SyncUtil.getInstance().getCruncherPointer("FAArchivedFiles"));
        } finally {
            // Removes the empty directory so later tests can write the export file again.
            exportFile.delete();
            Messenger.unsubscribe("PersistenceTopic", sync.duListener);
        }
    }

    @Test
    public void clearedColumnIsSentAsNull() throws Exception {
        TestDatabase.empty("FAArchivedFiles");
        RelationalAPI.getInstance().execute("DELETE FROM CruncherState WHERE TABLE_NAME = 'FAArchivedFiles'");
        RelationalAPI.getInstance().execute("INSERT INTO CruncherState (TABLE_NAME, CRUNCHER_POINTER) VALUES ('FAArchivedFiles', 30000001)");
        // A single row, exactly at the pointer, so nothing is past it for the COPY export.
        RelationalAPI.getInstance().execute("INSERT INTO FAArchivedFiles (AFID, FILE_NAME, SIZE) VALUES (30000001, 'old.zip', 1)");
        File tablesToSync = new File(System.getProperty("server.dir"), "server/conf/TablesToSync.xml");
        Files.write(tablesToSync.toPath(), "<SystemConfigurations><SystemConfigurations CONF_NAME=\"FAArchivedFiles\" CONF_VALUE=\"AFID\"/></SystemConfigurations>".getBytes(StandardCharsets.UTF_8));
        File dbHome = new File(System.getProperty("server.dir"), "target/collector-db");
        new File(dbHome, "data").mkdirs();
        System.setProperty("db.home", dbHome.getPath());
        DefaultDataSynchronizer sync;
        try {
            sync = new DefaultDataSynchronizer(new PostgresDataRetriver());
        } finally {
            tablesToSync.delete();
            System.clearProperty("db.home");
        }
        try {
            // the row's size is cleared on the collector
            DataObject d = DataAccess.get("FAArchivedFiles", new Criteria(new Column("FAArchivedFiles", "AFID"), 30000001L, 0));
            Row row = d.getFirstRow("FAArchivedFiles");
            // SIZE is set to null on the row and saved through DataAccess.update, which the
            // listener records as an update.
            row.set("SIZE", null);
            d.updateRow(row);
            DataAccess.update(d);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            sync.sync("sData", null, body);
            // The cleared value must be written as the SQL keyword NULL, with the row keyed by
            // AFID=30000001.
            assertTrue(body.toString("UTF-8"), body.toString("UTF-8").contains("UPDATE FAArchivedFiles SET SIZE=NULL WHERE AFID=30000001\n"));
        } finally {
            Messenger.unsubscribe("PersistenceTopic", sync.duListener);
        }
    }
}
